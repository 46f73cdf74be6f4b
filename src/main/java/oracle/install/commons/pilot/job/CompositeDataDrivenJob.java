package oracle.install.commons.pilot.job;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.util.progress.CompositeJob;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.JobHelper;
import oracle.install.commons.util.progress.Status;

/**
 * Composite job driven by job settings, with an optional job that reverts its changes.
 */

public class CompositeDataDrivenJob extends CompositeJob {

  private JobStatus jobStatus;
  private JobContext jobContext;
  private Job revertJob;

  public CompositeDataDrivenJob(final JobContext jobContext,
      final JobStatus jobStatus, final String description) {
    super(jobStatus.getJobSettings().getId(), description,
        jobStatus.getJobSettings().getWeightage());
    this.jobStatus = jobStatus;
    this.jobContext = jobContext;
    setRevertEnabled(jobStatus.getJobSettings().isRevertible());
  }

  public JobContext getJobContext() {
    return jobContext;
  }

  public void setJobContext(final JobContext jobContext) {
    this.jobContext = jobContext;
  }

  public JobStatus getJobStatus() {
    return jobStatus;
  }

  public void setJobStatus(final JobStatus jobStatus) {
    this.jobStatus = jobStatus;
  }

  /**
   * Returns the job which can revert the changes done by this job
   */
  public Job getRevertJob() {
    return revertJob;
  }

  /**
   * Set a job which can revert the changes done by this job
   *
   * @param revertJob
   */
  public void setRevertJob(final Job revertJob) {
    if (this.revertJob != revertJob) {
      this.revertJob = revertJob;
      // add listener to track revert job status when it complete its execution
      this.revertJob.addPropertyChangeListener("Job.status", new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
          final Status status = revertJob.getStatus();
          switch (status) {
          case FAILED:
            JobHelper.setStatusRecursively(CompositeDataDrivenJob.this, Status.REVERT_FAILED);
            break;
          case INPROGRESS:
            JobHelper.setStatusRecursively(CompositeDataDrivenJob.this, Status.REVERT_INPROGRESS);
            break;
          case SUCCEEDED:
            JobHelper.setStatusRecursively(CompositeDataDrivenJob.this, Status.REVERTED);
            break;
          case SUCCEEDED_PARTIALLY:
            JobHelper.setStatusRecursively(CompositeDataDrivenJob.this, Status.REVERTED_PARTIALLY);
            break;
          default:
            // keep calm
          }
        }
      });
      // add listener to track job status and reset the revert job when
      // this job fails, starts or succeeds.
      addPropertyChangeListener("Job.status", new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
          final Status status = getStatus();
          switch (status) {
          case FAILED:
          case INPROGRESS:
          case SUCCEEDED:
            // enable revert job if the status of primary job performing an action is Failed, InProgress or Succeeded
            // else keep the revert job status in default state
            revertJob.setStatus(Status.PENDING);
            break;
          default:
            // keep calm
          }
        }
      });
    }
  }

  /**
   * @throws Exception
   */
  @Override
  public boolean revertJob() throws Exception {
    final JobSettings jobSettings = getJobStatus().getJobSettings();
    if (jobSettings.isRevertible() && revertJob != null) {
      JobHelper.executeJobs(new Job[] {revertJob});
      return true;
    } else {
      return super.revertJob();
    }
  }
}
