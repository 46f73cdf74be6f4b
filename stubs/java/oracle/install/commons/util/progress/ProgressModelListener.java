/* Stand-in for Oracle installer commons: ProgressModelListener, the receiver of ProgressModelEvents. */
package oracle.install.commons.util.progress;

import oracle.install.commons.util.EventListener;

/** Told through update(ProgressModelEvent) when a progress model changes. */
public interface ProgressModelListener extends EventListener<ProgressModelEvent> {
}
