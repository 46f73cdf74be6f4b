/* Stand-in for Oracle installer commons: Status of a job. */
package oracle.install.commons.util.progress;

public enum Status {
    PENDING, INPROGRESS, SUCCEEDED, SUCCEEDED_PARTIALLY, FAILED, ABORTED, IGNORED,
    REVERTED, REVERTED_PARTIALLY, REVERT_FAILED, REVERT_INPROGRESS
}
