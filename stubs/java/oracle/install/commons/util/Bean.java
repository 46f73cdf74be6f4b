/* Stand-in for Oracle installer commons: Bean, the base class of persisted beans. */
package oracle.install.commons.util;

public class Bean {
    public Bean() {
    }
}
