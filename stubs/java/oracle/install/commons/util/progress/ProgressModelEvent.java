/* Stand-in for Oracle installer commons: ProgressModelEvent, the event a progress model sends its listeners. */
package oracle.install.commons.util.progress;

/** Tells the listeners of a progress model what changed in it; the project's model sends none. */
public class ProgressModelEvent {
}
