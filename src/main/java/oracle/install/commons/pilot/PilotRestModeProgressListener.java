/*
 * Sends each status line or progress value as one INFO-level status message through reportStatus,
 * which is inherited from RESTErrMsgAdvisor. A new message list is built for every call, so
 * earlier messages are not resent.
 */
package oracle.install.commons.pilot;

import java.util.logging.Level;

import oracle.install.commons.util.DefaultStatusMessage;
import oracle.install.commons.util.StatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.RESTErrMsgAdvisor;

public class PilotRestModeProgressListener extends RESTErrMsgAdvisor implements PilotProgressListener {
    
    @Override
    public void showStatus(String message) {
        StatusMessage statusMessage = new DefaultStatusMessage(Level.INFO, message);
        StatusMessages<StatusMessage> messages = new StatusMessages<StatusMessage>();
        messages.add(statusMessage);
        reportStatus(messages);
    }

    public void showProgress(int progressPercentatge) {
        // A value of 45 gives "Job Orchestrator progress: 45%"; the value is not checked against
        // the 0–100 range.
        String message = "Job Orchestrator progress: " + progressPercentatge + "%";
        StatusMessage statusMessage = new DefaultStatusMessage(Level.INFO, message);
        StatusMessages<StatusMessage> messages = new StatusMessages<StatusMessage>();
        messages.add(statusMessage);
        reportStatus(messages);
    }
    
}
