/* Stand-in for Oracle installer commons: EventListener, the receiver of events. */
package oracle.install.commons.util;

public interface EventListener<E> extends java.util.EventListener {
    void update(E event);
}
