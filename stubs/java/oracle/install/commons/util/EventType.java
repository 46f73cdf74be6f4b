/* Stand-in for Oracle installer commons: EventType, the marker of event type enums. */
package oracle.install.commons.util;

public interface EventType {
}
