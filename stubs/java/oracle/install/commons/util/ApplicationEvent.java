/* Stand-in for Oracle installer commons: ApplicationEvent, an event of the application's life. */
package oracle.install.commons.util;

public class ApplicationEvent extends EventObject<Application, ApplicationEvent.Type> {
    private static final long serialVersionUID = 1L;

    public enum Type implements EventType {
        SHUTDOWN
    }

    public ApplicationEvent(Application source, Type type) {
        super(source, type);
    }
}
