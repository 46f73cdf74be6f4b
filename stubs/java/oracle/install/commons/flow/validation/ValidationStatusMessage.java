/* Stand-in for Oracle installer commons: ValidationStatusMessage, the error message of a failed validation. */
package oracle.install.commons.flow.validation;

import oracle.install.commons.util.exception.DefaultErrorMessage;
import oracle.install.commons.util.exception.ErrorCode;
import oracle.install.commons.util.exception.ErrorInfo;

public class ValidationStatusMessage extends DefaultErrorMessage {
    public ValidationStatusMessage(Throwable throwable) {
        super(throwable);
    }

    public ValidationStatusMessage(ErrorCode errorCode, Object... messageArgs) {
        super(new ErrorInfo(errorCode, null, messageArgs));
    }
}
