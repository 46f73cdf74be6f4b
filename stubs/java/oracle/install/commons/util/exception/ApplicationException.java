/* Stand-in for Oracle installer commons: ApplicationException, the unchecked error of the application layer. */
package oracle.install.commons.util.exception;

public class ApplicationException extends UncheckedException {
    public ApplicationException(ErrorCode errorCode, Object... messageArgs) {
        super(errorCode, messageArgs);
    }
}
