/*
 * Reduces a list of status messages to a single overall status, stopping at the first message that
 * counts as fatal.
 */
package oracle.install.commons.pilot.plugins.util;

import java.util.logging.Level;

import oracle.install.commons.util.StatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.DefaultErrorMessage;
import oracle.install.commons.util.exception.Severity;
import oracle.install.commons.util.progress.Status;

/**
 * Validation processing helper coded to handle the following types of errors:
 * - StatusMessage.Level
 * - DefaultErrorMessage.Severity
 *
 */
public class ValidationHelper {

    /**
     * A DefaultErrorMessage is judged only by its severity (FATAL or FATAL_NOT_IGNORABLE), and any
     * other message only by a SEVERE level. A null or empty list gives SUCCEEDED, a fatal message
     * gives FAILED, and any other non-empty list gives SUCCEEDED_PARTIALLY, including one holding
     * only nulls or only non-severe messages.
     */
    public static Status processValidationMessages(StatusMessages<StatusMessage> validationMessages) {
      Status status;
      boolean fatalErrorsFound = false;
      if (validationMessages != null && !validationMessages.isEmpty()) {
          for (StatusMessage valMessage : validationMessages) {
              if (valMessage != null) {
                  if (valMessage instanceof DefaultErrorMessage) {
                      DefaultErrorMessage errorMessage = (DefaultErrorMessage)valMessage ;
                      Severity severity = errorMessage.getSeverity();
                      if (severity == Severity.FATAL || severity == Severity.FATAL_NOT_IGNORABLE) {
                          fatalErrorsFound = true;
                          break;
                      }
                  } else {
                    Level level = valMessage.getLevel();
                    if (level != null) {
                        if (level == Level.SEVERE) {
                            fatalErrorsFound = true;
                            break;
                        }
                    }
                  }
              }
          }
          if (fatalErrorsFound) {
              status = Status.FAILED;
          } else {
              status = Status.SUCCEEDED_PARTIALLY;
          }
      } else {
          status = Status.SUCCEEDED;
      }
      return status;
    }
}
