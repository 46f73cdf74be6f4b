package oracle.install.commons.pilot.bean;

/**
 * Class that holds information related to various opertion for PILOT.
 */
public enum OperationType {
    /**
     * Operation to load the job Setting.
     */
    LOAD,
    /**
     * Operation to load the last session.
     */
    LOAD_LAST_SESSION,
    /**
     * Operation to revert.
     */
    REVERT,
    /**
     * Operation to execute the pilot.
     */
    EXECUTE,
    /**
     * Operation to resume the pilot.
     */
    RESUME,
    /**
     * Operation to extract response file from the XML.
     */
    EXTRACT_RSP_FILE,
    /**
     * Operation to display the list of plugins.
     */
    SHOW_PLUGINS,
    /**
     * Operation to display the plugin response file.
     */
    SHOW_PLUGIN_RSP_FILE,
    /**
     * Operation to import the plug in.
     */
    IMPORT_PLUGIN, 
    /**
     * Operation to export the plugin.
     */
    EXPORT_PLUGIN,
    /**
     * Operation to show the version.
     */
    SHOW_VERSION,
    /**
     * Operation to display the list of plugins history.
     */
    SHOW_PLUGIN_HISTORY,
    /**
     * Operation to delete a plugin.
     */
    DELETE_PLUGIN,
    /**
     * Operation to export PILOT.
     */
    EXPORT_PILOT
}
