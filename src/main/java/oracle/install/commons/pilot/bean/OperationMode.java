package oracle.install.commons.pilot.bean;

/**
 * Class to store operation mode.
 */
public enum OperationMode {
    /**
     * Mode to execute the job settings.
     */
    EXECUTE,
    /**
     * Mode to show the defination of job settings.
     */
    DEFINATION
}
