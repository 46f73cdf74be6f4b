/* Stand-in for Oracle installer commons: DefaultStatusMessage, a plain status message. */
package oracle.install.commons.util;

import java.util.logging.Level;

public class DefaultStatusMessage implements StatusMessage {
    private final Level level;
    private final String message;

    public DefaultStatusMessage(Level level, String message) {
        this.level = level;
        this.message = message;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
