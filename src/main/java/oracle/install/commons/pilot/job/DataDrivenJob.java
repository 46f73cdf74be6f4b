package oracle.install.commons.pilot.job;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import oracle.install.commons.pilot.Checkpointable;
import oracle.install.commons.pilot.PilotCheckPointer;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.bean.SubmittedJobInfo;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.JobHelper;
import oracle.install.commons.util.progress.Retriable;
import oracle.install.commons.util.progress.Revertible;
import oracle.install.commons.util.progress.Status;

public abstract class DataDrivenJob<T> extends Job implements Checkpointable, Callable<T>, Retriable<DataDrivenJob>, Revertible {

  private JobStatus jobStatus;
  private JobContext jobContext;
  private Job revertJob;

  /**
   * @param jobContext
   * @param jobStatus
   * @param description
   */
  public DataDrivenJob(final JobContext jobContext,
      final JobStatus jobStatus, final String description) {
    super(jobStatus.getJobSettings().getId(), description,
        jobStatus.getJobSettings().getWeightage());
    this.jobStatus = jobStatus;
    this.jobContext = jobContext;
    // configure retry and revert support from the job settings
    setRetryEnabled(jobStatus.getJobSettings().isRetriable());
    setRetriable(this);
    setRevertEnabled(jobStatus.getJobSettings().isRevertible());
    setRevertible(this);
  }

  public JobContext getJobContext() {
    return jobContext;
  }

  /**
   * @param jobContext
   */
  public void setJobContext(final JobContext jobContext) {
    this.jobContext = jobContext;
  }

  public JobStatus getJobStatus() {
    return jobStatus;
  }

  /**
   * @param jobStatus
   */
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
            setStatus(Status.REVERT_FAILED);
            break;
          case INPROGRESS:
            setStatus(Status.REVERT_INPROGRESS);
            break;
          case SUCCEEDED:
            setStatus(Status.REVERTED);
            break;
          case SUCCEEDED_PARTIALLY:
            setStatus(Status.REVERTED_PARTIALLY);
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

  @Override
  public boolean loadCheckpoint(final JobContext jobContext) {
    return false;
  }

  /**
   * Returns this job if retry is enabled and its current status allows a retry.
   */
  @Override
  public List<DataDrivenJob> getRetriableJobs() {
    final List<DataDrivenJob> retriableJobs = new ArrayList<DataDrivenJob>();
    final Status status = getStatus();
    if (isRetryEnabled() &&
      (status == Status.PENDING ||
      status == Status.FAILED ||
      status == Status.REVERTED ||
      status == Status.REVERTED_PARTIALLY ||
      status == Status.REVERT_FAILED)) {
      retriableJobs.add(this);
    }
    return retriableJobs;
  }

  @Override
  public Callable<?> getWork() {
    return this;
  }

  @Override
  public boolean createCheckpoint(SubmittedJobInfo submittedJobInfo, JobContext jobContext) throws PilotException {
    return PilotCheckPointer.getInstance().createCheckpoint(submittedJobInfo, jobContext);
  }

  @Override
  public boolean revert() throws Exception {
    final JobSettings jobSettings = getJobStatus().getJobSettings();
    if (jobSettings.isRevertible() && revertJob != null) {
      JobHelper.executeJobs(new Job[] {revertJob});
      return true;
    } else {
      return false;
    }
  }
}
