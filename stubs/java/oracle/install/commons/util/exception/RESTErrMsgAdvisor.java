/* Stand-in for Oracle installer commons: RESTErrMsgAdvisor, which posts status messages to the status-back URI
   given by the system property application.commandline.statusbackuri. */
package oracle.install.commons.util.exception;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.util.StatusMessage;
import oracle.install.commons.util.StatusMessages;

public class RESTErrMsgAdvisor {
    private static final String STATUS_BACK_URI_PROPERTY = "application.commandline.statusbackuri";
    private static final Logger logger = Logger.getLogger(RESTErrMsgAdvisor.class.getName());

    public RESTErrMsgAdvisor() {
    }

    /** Posts the messages as text lines "LEVEL: message" to the status-back URI. */
    protected void reportStatus(StatusMessages<? extends StatusMessage> messages) {
        String uri = System.getProperty(STATUS_BACK_URI_PROPERTY);
        if (uri == null || uri.isEmpty() || messages == null || messages.isEmpty()) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (StatusMessage message : messages) {
            body.append(message.getLevel()).append(": ").append(message.getMessage()).append('\n');
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code >= 300) {
                logger.log(Level.WARNING, "Status back URI " + uri + " answered " + code);
            }
            connection.disconnect();
        } catch (Exception e) {
            logger.log(Level.WARNING, "Unable to report the status to " + uri, e);
        }
    }
}
