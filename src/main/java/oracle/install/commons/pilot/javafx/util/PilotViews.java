/*
 * Holds constant names used to identify the pilot's JavaFX root panes.
 */
package oracle.install.commons.pilot.javafx.util;

public class PilotViews {

    //Root panes
    public static final String PILOT_MAIN_SCENE = "PilotMainPane";

}
