/* Stand-in for Oracle installer commons: CheckedException, a checked exception carrying an error code. */
package oracle.install.commons.util.exception;

public class CheckedException extends Exception implements BaseException {
    private final ErrorInfo errorInfo;

    public CheckedException(ErrorCode errorCode, Severity severity, Object... messageArgs) {
        this(null, errorCode, severity, messageArgs);
    }

    public CheckedException(ErrorCode errorCode, Object... messageArgs) {
        this(null, errorCode, null, messageArgs);
    }

    public CheckedException(Throwable cause, ErrorCode errorCode, Object... messageArgs) {
        this(cause, errorCode, null, messageArgs);
    }

    public CheckedException(Throwable cause, ErrorCode errorCode, Severity severity, Object... messageArgs) {
        super(cause);
        this.errorInfo = new ErrorInfo(errorCode, severity, messageArgs);
    }

    public CheckedException(Throwable cause) {
        super(cause);
        this.errorInfo = null;
    }

    public ErrorCode getErrorCode() {
        return errorInfo != null ? errorInfo.getErrorCode() : null;
    }

    @Override
    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    @Override
    public String getMessage() {
        return errorInfo != null ? errorInfo.getMessage() : super.getMessage();
    }
}
