/* Stand-in for Oracle installer commons: EventObject, an event with a source and a type. */
package oracle.install.commons.util;

public class EventObject<S, T extends EventType> extends java.util.EventObject {
    private static final long serialVersionUID = 1L;
    private final T type;

    protected EventObject(S source, T type) {
        super(source);
        this.type = type;
    }

    public T getType() {
        return type;
    }
}
