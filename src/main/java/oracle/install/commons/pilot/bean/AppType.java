/*
 * Enumerates the three application kinds a JobContext records as its type.
 */
package oracle.install.commons.pilot.bean;

public enum AppType {
    TOOL,
    JOB_APP,
    JOB_DEF
}
