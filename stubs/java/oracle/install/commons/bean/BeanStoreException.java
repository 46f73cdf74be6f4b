/* Stand-in for Oracle installer commons: BeanStoreException, a failure to write or read a bean store. */
package oracle.install.commons.bean;

public class BeanStoreException extends Exception {
    private static final long serialVersionUID = 1L;

    public BeanStoreException(String message, Throwable cause) {
        super(message, cause);
    }

    public BeanStoreException(String message) {
        super(message);
    }
}
