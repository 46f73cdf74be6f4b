package oracle.install.commons.pilot.javafx.util;

/**
 * <p>
 * PilotTreeItemType represents the types of PilotTreeItem supported
 * in the TreeView.
 * </p>
 * 
 * 
 */
public enum PilotTreeItemType {

    /**
     * Represents the root item of the tree.
     */
    PLUGIN_ROOT,
    /**
     * Container for the list of jobs under project.
     */
    JOB_LIST_WRAPPER,
    /**
     * JobSettings object.
     */
    JOB_SETTING,
    /**
     * Represents the String arguments of a job.
     */
    JOB_ARGS,
    /**
     * Represents the secure arguments of a job. This typically 
     * resolves to a bean or map with key value pairs.
     */
    JOB_SECURE_ARGS,
    /**
     * Represents the arguments values for a job.
     */
    JOB_ARG_PROPERTIES,
    /**
     * Represents a list of environment variables for a job.
     */
    JOB_ENV_VARS,
    /**
     * Represents the execution information of a job.
     */
    JOB_EXECUITON_INFO,
    /**
     * Represents a undo/rollback JobSettings of a job.
     */
    REVERT_JOB_SETTINGS,
    /**
     * Container for global variables defined in a project.
     */
    GLOBAL_VAR_WRAPPER,
    UNKNOWN
}
