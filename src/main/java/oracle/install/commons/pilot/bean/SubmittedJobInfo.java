/*
 * Carries one submitted job as a mutable bean: its numeric id, its name, the submitting user, a
 * job status and a progress status.
 */
package oracle.install.commons.pilot.bean;

import oracle.install.commons.util.progress.Status;

/**
 * A submitted execution of a plugin: its session id, the plugin, who submitted it and how it goes.
 */
public class SubmittedJobInfo {

    /**
     * Zero until setJobId is called, as for any unset long field.
     */
    private long jobId;

    private String jobName;

    /**
     * Starts as a new JobStatus, so getJobStatus returns non-null unless setJobStatus is given
     * null.
     */
    private JobStatus jobStatus = new JobStatus();

    private UserInfo submittedUser;

    private Status status;

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public JobStatus getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(JobStatus jobStatus) {
        this.jobStatus = jobStatus;
    }

    public UserInfo getSubmittedUser() {
        return submittedUser;
    }

    public void setSubmittedUser(UserInfo submittedUser) {
        this.submittedUser = submittedUser;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
