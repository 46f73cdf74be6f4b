/*
 * Represents installer errors built from an error code, optional severity, message arguments and
 * cause. Each constructor hands its arguments unchanged to the matching superclass constructor,
 * and the class keeps no fields.
 */
package oracle.install.commons.pilot.exception;

import oracle.install.commons.util.exception.CheckedException;
import oracle.install.commons.util.exception.ErrorCode;
import oracle.install.commons.util.exception.Severity;

/**
 * <p>
 * PilotException represents the checked class of installer exceptions.
 * </p>
 * 
 * 
 */
public class PilotException extends CheckedException {

    public PilotException(ErrorCode errorCode, Severity severity, Object... messageArgs) {
        super(errorCode, severity, messageArgs);
    }

    /**
     * Omits severity and lets the superclass's two-argument form decide it.
     */
    public PilotException(ErrorCode errorCode, Object... messageArgs) {
        super(errorCode, messageArgs);
    }

    public PilotException(Throwable cause, ErrorCode errorCode, Severity severity, Object... messageArgs) {
        super(cause, errorCode, severity, messageArgs);
    }

    /**
     * Pairs a cause with an error code while leaving severity to the superclass.
     */
    public PilotException(Throwable cause, ErrorCode errorCode, Object... messageArgs) {
        super(cause, errorCode, messageArgs);
    }

    /**
     * Carries just the cause, with no error code or message arguments.
     */
    public PilotException(Throwable cause) {
        super(cause);
    }

}
