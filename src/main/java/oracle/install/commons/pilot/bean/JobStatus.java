package oracle.install.commons.pilot.bean;

import java.util.Date;
import java.util.List;

/**
 * Class to store the status of a job.
 */
public class JobStatus {
    private JobSettings            jobSettings;
    private Date                   submittedDate;
    private Date                   completedDate;
    private ExecutionResult        executionResult = new ExecutionResult();
    private List<JobStatus>        childJobsStatus;
    private JobStatus              revertJobStatus;

    /**
     * Method to get Result of execution.
     * @return ExecutionResult{@link ExecutionResult}.
     */
    public ExecutionResult getExecutionResult() {
        return executionResult;
    }

    /**
     * Method to set ExecutionResult
     * @param result
     */
    public void setExecutionResult(ExecutionResult result) {
        this.executionResult = result;
    }

    /**
     * Method to get Job Setting.
     * @return JobSettings{@link JobSettings}.
     */
    public JobSettings getJobSettings() {
        return jobSettings;
    }

    /**
     * Method to set Job setting.
     * @param jobSettings
     */
    public void setJobSettings(JobSettings jobSettings) {
        this.jobSettings = jobSettings;
    }

    /**
     * Method to get job status of child jobs.
     * @return List<JobStatus>
     */
    public List<JobStatus> getChildJobsStatus() {
        return childJobsStatus;
    }

    /**
     * Method to set job status of child jobs.
     * @param childJobsStatus
     */
    public void setChildJobsStatus(List<JobStatus> childJobsStatus) {
        this.childJobsStatus = childJobsStatus;
    }

    /**
     * Method to get Submitted date.
     * @return Date
     */
    public Date getSubmittedDate() {
        return submittedDate;
    }

    /**
     * Method to set submitted date.
     * @param submittedDate
     */
    public void setSubmittedDate(Date submittedDate) {
        this.submittedDate = submittedDate;
    }

    /**
     * method to get completed date for execution of the job.
     * @return Date
     */
    public Date getCompletedDate() {
        return completedDate;
    }

    /**
     * Method to set completed date.
     * @param completedDate
     */
    public void setCompletedDate(Date completedDate) {
        this.completedDate = completedDate;
    }
    
    /**
     * @return the revertJobStatus
     */
    public JobStatus getRevertJobStatus() {
        return revertJobStatus;
    }

    /**
     * @param revertJobStatus
     *            the revertJobStatus to set
     */
    public void setRevertJobStatus(JobStatus revertJobStatus) {
        this.revertJobStatus = revertJobStatus;
    }
    
}
