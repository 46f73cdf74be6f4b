/*
 * Listener type bound to AppOperationEvent so handlers receive job operation events.
 */
package oracle.install.commons.pilot;

import oracle.install.commons.util.EventListener;

public interface AppOperationListener extends EventListener<AppOperationEvent> {
}
