/* Stand-in for Oracle installer commons: JobHelper, helpers to run and walk jobs. */
package oracle.install.commons.util.progress;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class JobHelper {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private JobHelper() {
    }

    public static Date getDateTime() {
        return new Date();
    }

    /** Sets the status on the job and all its descendants. */
    public static void setStatusRecursively(Job job, Status status) {
        if (job instanceof CompositeJob) {
            for (Job child : ((CompositeJob) job).getJobs()) {
                setStatusRecursively(child, status);
            }
        }
        job.setStatus(status);
    }

    /**
     * Whether the job can be reverted now: it has a revert and a status to revert from; a composite job also when
     * one of its children can.
     */
    public static boolean isRevertPossible(Job job) {
        if (job == null) {
            return false;
        }
        if (job instanceof CompositeJob) {
            for (Job child : ((CompositeJob) job).getJobs()) {
                if (isRevertPossible(child)) {
                    return true;
                }
            }
            return job.isRevertEnabled() && Job.REVERTIBLE_STATES.contains(job.getStatus());
        }
        return job.isRevertEnabled() && job.getRevertible() != null
            && Job.REVERTIBLE_STATES.contains(job.getStatus());
    }

    /** Runs the jobs one after the other, in this thread; a composite job runs its children. */
    public static void executeJobs(Job[] jobs) throws Exception {
        for (Job job : jobs) {
            if (job instanceof CompositeJob) {
                executeJobs(((CompositeJob) job).getJobs().toArray(new Job[0]));
            }
            Callable<?> work = job.getWork();
            if (work != null) {
                try {
                    work.call();
                } catch (Exception e) {
                    job.handleException(e);
                }
            }
        }
    }

    /** The nearest job before the given one, in tree order, that can be reverted; null if none. */
    public static Job getPreviousRevertibleJob(CompositeJob[] roots, Job job) {
        List<Job> order = new ArrayList<Job>();
        for (CompositeJob root : roots) {
            flatten(root, order);
        }
        int index = order.indexOf(job);
        for (int i = index - 1; i >= 0; i--) {
            if (!(order.get(i) instanceof CompositeJob) && isRevertPossible(order.get(i))) {
                return order.get(i);
            }
        }
        return null;
    }

    private static void flatten(Job job, List<Job> order) {
        order.add(job);
        if (job instanceof CompositeJob) {
            for (Job child : ((CompositeJob) job).getJobs()) {
                flatten(child, order);
            }
        }
    }
}
