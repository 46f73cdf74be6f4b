/* Stand-in for Oracle installer commons: EventSupport, which fires events to its listeners in order. */
package oracle.install.commons.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventSupport<E> {
    private final List<EventListener<E>> listeners = new CopyOnWriteArrayList<EventListener<E>>();

    public EventSupport() {
    }

    public void addEventListener(EventListener<E> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(EventListener<E> listener) {
        listeners.remove(listener);
    }

    public void fireEvent(E event) {
        for (EventListener<E> listener : listeners) {
            listener.update(event);
        }
    }
}
