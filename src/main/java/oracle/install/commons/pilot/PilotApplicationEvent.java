/*
 * Describes an event that a PilotApplicationHandler raises, typed by one of its two kinds: a node
 * was registered or a node was removed.
 */
package oracle.install.commons.pilot;

import oracle.install.commons.util.EventObject;
import oracle.install.commons.util.EventType;

public class PilotApplicationEvent extends EventObject<PilotApplicationHandler, PilotApplicationEvent.Type> {

    public static enum Type implements EventType {
        NODE_REGISTERED,
        NODE_REMOVED;
    }

    public PilotApplicationEvent(PilotApplicationHandler source, Type type, Object... args) {
        super(source, type);
    }
}
