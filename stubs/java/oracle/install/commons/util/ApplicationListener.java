/* Stand-in for Oracle installer commons: ApplicationListener, a receiver of application events. */
package oracle.install.commons.util;

public interface ApplicationListener extends EventListener<ApplicationEvent> {
}
