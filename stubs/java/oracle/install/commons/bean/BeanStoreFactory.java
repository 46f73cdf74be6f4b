/* Stand-in for Oracle installer commons: BeanStoreFactory, which hands out the factory of a kind of bean store. */
package oracle.install.commons.bean;

public abstract class BeanStoreFactory {
    public static BeanStoreFactory getInstance(Class<? extends BeanStoreFactory> type) throws BeanStoreException {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new BeanStoreException("Unable to create " + type.getName(), e);
        }
    }
}
