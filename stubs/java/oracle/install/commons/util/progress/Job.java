/* Stand-in for Oracle installer commons: Job, a unit of work with a status, a progress and messages. Status and
   progress changes are fired as the property changes "Job.status" and "Job.progress" with the job as source. */
package oracle.install.commons.util.progress;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.EnumSet;
import java.util.concurrent.Callable;

import oracle.install.commons.util.StatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.DefaultErrorMessage;
import oracle.install.commons.util.exception.ErrorMessage;

public class Job {
    public static final String STATUS_PROPERTY = "Job.status";
    public static final String PROGRESS_PROPERTY = "Job.progress";
    static final EnumSet<Status> REVERTIBLE_STATES =
        EnumSet.of(Status.SUCCEEDED, Status.SUCCEEDED_PARTIALLY, Status.FAILED, Status.REVERT_FAILED);

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private Object id;
    private String description;
    private float weightage;
    private volatile Status status = Status.PENDING;
    private volatile float progress;
    private boolean retryEnabled;
    private Retriable<?> retriable;
    private boolean revertEnabled;
    private Revertible revertible;
    private StatusMessages<StatusMessage> statusMessages = new StatusMessages<StatusMessage>();

    protected Job(Object id, String description, float weightage) {
        this.id = id;
        this.description = description;
        this.weightage = weightage;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getWeightage() {
        return weightage;
    }

    public void setWeightage(float weightage) {
        this.weightage = weightage;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        Status old = this.status;
        this.status = status;
        if (status == Status.SUCCEEDED || status == Status.SUCCEEDED_PARTIALLY) {
            setProgress(100f);
        } else if (status == Status.PENDING) {
            setProgress(0f);
        }
        changeSupport.firePropertyChange(STATUS_PROPERTY, old, status);
    }

    public float getProgress() {
        return progress;
    }

    protected void setProgress(float progress) {
        float old = this.progress;
        this.progress = progress;
        changeSupport.firePropertyChange(PROGRESS_PROPERTY, old, progress);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(property, listener);
    }

    public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(property, listener);
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public Retriable<?> getRetriable() {
        return retriable;
    }

    public void setRetriable(Retriable<?> retriable) {
        this.retriable = retriable;
    }

    public boolean isRevertEnabled() {
        return revertEnabled;
    }

    public void setRevertEnabled(boolean revertEnabled) {
        this.revertEnabled = revertEnabled;
    }

    public Revertible getRevertible() {
        return revertible;
    }

    public void setRevertible(Revertible revertible) {
        this.revertible = revertible;
    }

    /** The work the job does; null when it has none of its own. */
    public Callable<?> getWork() {
        return null;
    }

    /** Back to PENDING, with no progress and no messages. */
    public void reset() {
        statusMessages = new StatusMessages<StatusMessage>();
        setStatus(Status.PENDING);
    }

    /** Records the error and marks the job failed (or its revert failed). */
    public void handleException(Throwable throwable) {
        addStatusMessage(new DefaultErrorMessage(throwable));
        setStatus(status == Status.REVERT_INPROGRESS ? Status.REVERT_FAILED : Status.FAILED);
    }

    /** Runs the job again through its Retriable. */
    public void retryJob() throws Exception {
        if (retriable != null) {
            statusMessages = new StatusMessages<StatusMessage>();
            retriable.retry();
        }
    }

    /**
     * Undoes the job through its Revertible; the status becomes REVERTED, or REVERT_FAILED when the revert fails,
     * unless the revert itself set another final status.
     */
    public boolean revertJob() throws Exception {
        if (revertible == null) {
            return false;
        }
        setStatus(Status.REVERT_INPROGRESS);
        boolean reverted;
        try {
            reverted = revertible.revert();
        } catch (Exception e) {
            setStatus(Status.REVERT_FAILED);
            throw e;
        }
        if (status == Status.REVERT_INPROGRESS) {
            setStatus(reverted ? Status.REVERTED : Status.REVERT_FAILED);
        }
        return reverted && status != Status.REVERT_FAILED;
    }

    public void addStatusMessage(StatusMessage message) {
        statusMessages.add(message);
    }

    protected void setStatusMessages(StatusMessages<StatusMessage> statusMessages) {
        this.statusMessages = statusMessages;
    }

    /** The messages added that are error messages. */
    public StatusMessages<? extends ErrorMessage> getErrorMessages() {
        StatusMessages<ErrorMessage> errors = new StatusMessages<ErrorMessage>();
        for (StatusMessage message : statusMessages) {
            if (message instanceof ErrorMessage) {
                errors.add((ErrorMessage) message);
            }
        }
        return errors;
    }

    @Override
    public String toString() {
        return description != null ? description : String.valueOf(id);
    }
}
