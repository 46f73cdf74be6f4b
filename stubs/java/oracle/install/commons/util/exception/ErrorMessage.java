/* Stand-in for Oracle installer commons: ErrorMessage, a status message that reports an error. */
package oracle.install.commons.util.exception;

import oracle.install.commons.util.StatusMessage;

public interface ErrorMessage extends StatusMessage {
    Severity getSeverity();
}
