/*
 * Carries application errors as an error code with optional severity, message arguments and cause.
 * Every constructor forwards its arguments unchanged to the superclass constructor of the same
 * shape, and the class adds no state of its own.
 */
package oracle.install.commons.pilot.exception;

import oracle.install.commons.util.exception.ErrorCode;
import oracle.install.commons.util.exception.Severity;
import oracle.install.commons.util.exception.UncheckedException;

/**
 * <p>
 * PilotAppException represents unchecked application exception.
 * </p>
 * 
 * 
 */
public class PilotAppException extends UncheckedException {

    public PilotAppException(ErrorCode errorCode, Severity severity, Object... messageArgs) {
        super(errorCode, severity, messageArgs);
    }

    /**
     * Passes no severity, so the two-argument superclass form decides it.
     */
    public PilotAppException(ErrorCode errorCode, Object... messageArgs) {
        super(errorCode, messageArgs);
    }

    public PilotAppException(Throwable cause, ErrorCode errorCode, Severity severity, Object... messageArgs) {
        super(cause, errorCode, severity, messageArgs);
    }

    /**
     * Keeps the cause alongside the code, again with the severity left to the superclass.
     */
    public PilotAppException(Throwable cause, ErrorCode errorCode, Object... messageArgs) {
        super(cause, errorCode, messageArgs);
    }

    /**
     * Wraps only a cause and supplies no error code or message arguments.
     */
    public PilotAppException(Throwable cause) {
        super(cause);
    }

}
