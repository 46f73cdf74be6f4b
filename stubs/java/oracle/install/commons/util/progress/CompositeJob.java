/* Stand-in for Oracle installer commons: CompositeJob, a job made of child jobs. Its status and progress follow
   its children's; reverting it reverts its children, last first. */
package oracle.install.commons.util.progress;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public class CompositeJob extends Job {
    private List<Job> jobs = new ArrayList<Job>();
    private final PropertyChangeListener childListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (STATUS_PROPERTY.equals(evt.getPropertyName())) {
                updateStatus();
            } else {
                updateProgress();
            }
        }
    };

    protected CompositeJob(Object id, String description, float weightage) {
        super(id, description, weightage);
    }

    public List<Job> getJobs() {
        return jobs;
    }

    public void setJobs(Job... children) {
        for (Job job : jobs) {
            job.removePropertyChangeListener(STATUS_PROPERTY, childListener);
            job.removePropertyChangeListener(PROGRESS_PROPERTY, childListener);
        }
        jobs = new ArrayList<Job>(Arrays.asList(children));
        for (Job job : jobs) {
            job.addPropertyChangeListener(STATUS_PROPERTY, childListener);
            job.addPropertyChangeListener(PROGRESS_PROPERTY, childListener);
        }
    }

    /** Gives children without a weight an equal share, and recomputes the progress. */
    public void calibrate() {
        for (Job job : jobs) {
            if (job.getWeightage() <= 0) {
                job.setWeightage(1f);
            }
            if (job instanceof CompositeJob) {
                ((CompositeJob) job).calibrate();
            }
        }
        updateProgress();
    }

    @Override
    public void reset() {
        for (Job job : jobs) {
            job.reset();
        }
        super.reset();
    }

    /** Reverts the children that can be, last first; false when one of them fails. */
    @Override
    public boolean revertJob() throws Exception {
        boolean reverted = true;
        for (int i = jobs.size() - 1; i >= 0 && reverted; i--) {
            Job job = jobs.get(i);
            if (JobHelper.isRevertPossible(job)) {
                reverted = job.revertJob();
            }
        }
        updateStatus();
        return reverted && getStatus() != Status.REVERT_FAILED;
    }

    private void updateStatus() {
        EnumSet<Status> states = EnumSet.noneOf(Status.class);
        for (Job job : jobs) {
            states.add(job.getStatus());
        }
        Status status;
        if (states.isEmpty()) {
            return;
        } else if (states.contains(Status.INPROGRESS)) {
            status = Status.INPROGRESS;
        } else if (states.contains(Status.REVERT_INPROGRESS)) {
            status = Status.REVERT_INPROGRESS;
        } else if (states.contains(Status.FAILED) || states.contains(Status.ABORTED)) {
            status = states.contains(Status.FAILED) ? Status.FAILED : Status.ABORTED;
        } else if (states.contains(Status.REVERT_FAILED)) {
            status = Status.REVERT_FAILED;
        } else if (states.contains(Status.REVERTED) || states.contains(Status.REVERTED_PARTIALLY)) {
            status = EnumSet.of(Status.REVERTED, Status.PENDING, Status.IGNORED).containsAll(states)
                ? Status.REVERTED : Status.REVERTED_PARTIALLY;
        } else if (states.size() == 1) {
            status = states.iterator().next();
        } else if (states.contains(Status.PENDING)) {
            status = Status.INPROGRESS;
        } else {
            status = states.contains(Status.SUCCEEDED_PARTIALLY) ? Status.SUCCEEDED_PARTIALLY : Status.SUCCEEDED;
        }
        if (status != getStatus()) {
            setStatus(status);
        }
    }

    private void updateProgress() {
        if (!jobs.isEmpty()) {
            setProgress(progressOf(jobs));
        }
    }

    /** The progress of the jobs together, each counted by its weightage (1 when it has none). */
    static float progressOf(List<? extends Job> jobs) {
        float total = 0f;
        float done = 0f;
        for (Job job : jobs) {
            float weight = job.getWeightage() > 0 ? job.getWeightage() : 1f;
            total += weight;
            done += weight * job.getProgress();
        }
        return total > 0f ? done / total : 0f;
    }
}
