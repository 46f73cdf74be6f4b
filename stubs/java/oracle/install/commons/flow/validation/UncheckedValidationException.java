/* Stand-in for Oracle installer commons: UncheckedValidationException, an unchecked validation failure. */
package oracle.install.commons.flow.validation;

import oracle.install.commons.util.exception.ErrorCode;
import oracle.install.commons.util.exception.UncheckedException;

public class UncheckedValidationException extends UncheckedException {
    public UncheckedValidationException(ErrorCode errorCode, Object... messageArgs) {
        super(errorCode, messageArgs);
    }
}
