/* Stand-in for Oracle installer commons: NetworkUtilityException, a failed network look-up. */
package oracle.install.commons.net;

public class NetworkUtilityException extends Exception {
    private static final long serialVersionUID = 1L;

    public NetworkUtilityException(Throwable cause) {
        super(cause);
    }
}
