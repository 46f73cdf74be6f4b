/*
 * Declares a source of the applications that are currently available.
 */
package oracle.install.commons.pilot.engine.app;

import java.util.List;

import oracle.install.commons.pilot.bean.AppSettings;

public interface AppProvider {
    public abstract List<AppSettings> getAvailableApps();
}
