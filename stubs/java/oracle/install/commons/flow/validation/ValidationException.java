/* Stand-in for Oracle installer commons: ValidationException, a checked validation failure. */
package oracle.install.commons.flow.validation;

import oracle.install.commons.util.exception.CheckedException;
import oracle.install.commons.util.exception.ErrorCode;

public class ValidationException extends CheckedException {
    public ValidationException(ErrorCode errorCode, Object... messageArgs) {
        super(errorCode, messageArgs);
    }
}
