/* Stand-in for Oracle installer commons: ProxyFactory. No proxies are configured here, so it hands back null
   and the callers build their default implementation. */
package oracle.install.commons.util;

public class ProxyFactory {
    private static final ProxyFactory INSTANCE = new ProxyFactory();

    public static ProxyFactory getInstance() {
        return INSTANCE;
    }

    public Object createProxy(Class<?> type) {
        return null;
    }
}
