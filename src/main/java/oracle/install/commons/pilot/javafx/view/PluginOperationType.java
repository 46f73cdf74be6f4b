package oracle.install.commons.pilot.javafx.view;

/**
 * This enum is used to distinguish each plugin operation from one another.
 *
 */
public enum PluginOperationType {
    NONE,
    PLUGIN_CREATION,
    PLUGIN_LOAD,
    PLUGIN_DELETE;
}
