/*
 * Lists when execution pauses: not at all, before, after, or both.
 */
package oracle.install.commons.pilot.bean;

public enum ExecutionPauseType {
    NOT_REQUIRED,
    BEFORE_EXECUTION,
    AFTER_EXECUTION,
    BEFORE_AND_AFTER_EXECUTION
}
