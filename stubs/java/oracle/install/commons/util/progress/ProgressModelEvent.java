/* Stand-in for Oracle installer commons: ProgressModelEvent, the event a progress model sends its listeners. */
package oracle.install.commons.util.progress;

import oracle.install.commons.util.EventObject;
import oracle.install.commons.util.EventType;

/** Tells the listeners of a progress model (the source) what changed in it. */
public class ProgressModelEvent extends EventObject<Object, ProgressModelEvent.Type> {
    private static final long serialVersionUID = 1L;

    /** What changed. */
    public enum Type implements EventType {
        /** Jobs were added to or removed from the model. */
        JOBS_CHANGED,
        /** A job of the model changed (status, progress or description). */
        JOB_UPDATED
    }

    public ProgressModelEvent(Object source, Type type) {
        super(source, type);
    }
}
