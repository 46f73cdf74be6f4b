/* Stand-in for Oracle installer commons: DefaultErrorMessage, the error message of a throwable. */
package oracle.install.commons.util.exception;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class DefaultErrorMessage implements ErrorMessage {
    private final Throwable throwable;
    private final ErrorInfo errorInfo;

    public DefaultErrorMessage(Throwable throwable) {
        this.throwable = throwable;
        this.errorInfo = throwable instanceof BaseException ? ((BaseException) throwable).getErrorInfo() : null;
    }

    protected DefaultErrorMessage(ErrorInfo errorInfo) {
        this.throwable = null;
        this.errorInfo = errorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    @Override
    public Severity getSeverity() {
        return errorInfo != null ? errorInfo.getSeverity() : Severity.FATAL;
    }

    @Override
    public Level getLevel() {
        return getSeverity() == Severity.WARNING ? Level.WARNING : Level.SEVERE;
    }

    @Override
    public String getMessage() {
        if (errorInfo != null) {
            return errorInfo.getMessage();
        }
        return throwable != null ? String.valueOf(throwable.getLocalizedMessage()) : null;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        if (errorInfo != null && errorInfo.getId() != null) {
            text.append('[').append(errorInfo.getId()).append("] ");
        }
        text.append(getMessage());
        if (errorInfo != null) {
            if (errorInfo.getCause() != null) {
                text.append(System.lineSeparator()).append("   CAUSE: ").append(errorInfo.getCause());
            }
            if (errorInfo.getAction() != null) {
                text.append(System.lineSeparator()).append("   ACTION: ").append(errorInfo.getAction());
            }
        }
        if (throwable != null) {
            List<String> causes = new ArrayList<String>();
            ExceptionManager.enumCauses(throwable.getCause(), causes);
            for (String cause : causes) {
                text.append(System.lineSeparator()).append("   - ").append(cause);
            }
        }
        return text.toString();
    }
}
