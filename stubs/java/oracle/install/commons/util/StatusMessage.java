/* Stand-in for Oracle installer commons: StatusMessage, a message with a log level. */
package oracle.install.commons.util;

import java.util.logging.Level;

public interface StatusMessage {
    Level getLevel();

    String getMessage();
}
