/*
 * Event object for application operations: the JobContext serves as the event source and is also
 * kept in its own field, a Type names the lifecycle stage reached, and any extra arguments travel
 * with it as an array.
 */
package oracle.install.commons.pilot;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.util.EventObject;
import oracle.install.commons.util.EventType;

public class AppOperationEvent extends EventObject<JobContext, AppOperationEvent.Type> {

    /**
     * Stages reported while loading, checkpointing, executing, resuming, reverting and validating
     * jobs, and when the job list changes; most come in started and completed pairs.
     */
    public static enum Type implements EventType {
        JOBS_XML_LOAD_STARTED,
        JOB_APP_LOADED,
        VARIABLES_LOAD_STARTED,
        VARIABLES_LOADED,
        EXECUTION_PROFILE_LOAD_STARTED,
        EXECUTION_PROFIILE_LOADED,
        CHECKPOINT_STARTED,
        CHECKPOINT_COMPLETED,
        JOBS_EXECUTION_STARTED,
        JOBS_EXECUTION_COMPLETED,
        JOBS_RESUME_STARTED,
        JOBS_RESUME_COMPLETED,
        JOBS_REVERT_STARTED,
        JOBS_REVERT_COMPLETED,
        JOBS_XML_GENERATED,
        PLUGIN_DELETED,
        VALIDATION_STARTED,
        VALIDATION_COMPLETED,
        JOB_STARTED,
        JOB_EXECUTED,
        JOB_REVERT_STARTED,
        JOB_REVERT_COMPLETED,
        JOBS_LIST_POPULATED,
        JOBS_LIST_MODIFIED;
    }

    /**
     * Holds the varargs array as passed, so a call with no extra arguments leaves an empty array
     * rather than null.
     */
    Object[] args;
    private JobContext jobContext;

    public AppOperationEvent(Type type, JobContext jobApplicationContext, Object... args) {
        super(jobApplicationContext, type);
        this.jobContext = jobApplicationContext;
        this.args = args;
    }

    public JobContext getJobContext() {
        return jobContext;
    }

    public Object[] getArgs() {
        return args;
    }
}
