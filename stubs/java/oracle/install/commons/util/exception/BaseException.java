/* Stand-in for Oracle installer commons: BaseException, what the checked and unchecked exceptions share. */
package oracle.install.commons.util.exception;

public interface BaseException {
    ErrorInfo getErrorInfo();
}
