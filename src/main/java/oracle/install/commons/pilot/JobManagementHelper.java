/*
 * Keeps a process-wide registry of submitted jobs keyed by a numeric id, and stores the last
 * issued id in lastJob.inf under the configured jobs directory so numbering continues across runs.
 * initialize must run first: it builds the empty registry and restores the counter. After that,
 * createSubmittedJobInfo issues ids, records jobs and rewrites the file. Lookup, removal and
 * listing share one read-write lock, so readers run together while creation and removal run alone.
 */
package oracle.install.commons.pilot;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.SubmittedJobInfo;
import oracle.install.commons.pilot.bean.UserInfo;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.util.progress.Status;

public class JobManagementHelper {

    private static final Logger logger = Logger.getLogger(JobManagementHelper.class.getName());

    /**
     * Lazily created single instance shared by all callers.
     */
    private static JobManagementHelper instance;
    /**
     * Guards both lastJobId and activeSubmittedJobs.
     */
    final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * Last id handed out; it starts from the file value or 0, so the first new job gets that value
     * plus one.
     */
    private long lastJobId;

    /**
     * Insertion-ordered, so listings return jobs in creation order, which is also ascending id
     * order; null until initialize runs.
     */
    private Map<Long, SubmittedJobInfo> activeSubmittedJobs;

    /**
     * Creates the instance on first call, checking again inside the lock so two racing callers do
     * not both construct one.
     */
    public static JobManagementHelper getInstance() {
        if (instance == null) {
            synchronized (PilotApplicationHelper.class) {
                if (instance == null) {
                    instance = new JobManagementHelper();
                }
            }
        }

        return instance;
    }

    public void initialize() throws PilotException {
        try {
            readWriteLock.writeLock().lock();

            // Replaces any previous registry, so calling initialize again drops every job tracked
            // so far.
            activeSubmittedJobs = new LinkedHashMap<Long, SubmittedJobInfo>();

            File jobsMetadataDir = PilotApplicationHelper.getInstance().getBaseConfJobsDir();
            File lastJobInfoFile = new File(jobsMetadataDir, "lastJob.inf");
            Properties property = new Properties();
            // A missing or unreadable file leaves the properties empty and the counter at 0; a
            // read failure is only logged.
            if (lastJobInfoFile.exists() && lastJobInfoFile.canRead()) {
                try {
                    property.load(lastJobInfoFile.toURI().toURL().openStream());
                } catch (IOException e) {
                    logger.log(Level.WARNING,
                            "Unable to load last job information from file:" + lastJobInfoFile.getPath(), e);
                }
            }
            if (property.containsKey("jobId")) {
                // A non-numeric jobId value throws NumberFormatException out of this method; the
                // finally block still releases the lock.
                lastJobId = Long.parseLong(property.getProperty("jobId").toString());
            } else {
                lastJobId = 0L;
            }
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    /**
     * Issues the next id under the write lock, registers the job as PENDING and rewrites
     * lastJob.inf; a counter of 41 gives job 42, and 42 is written. If writing fails, the warning
     * is logged and the job is still registered and returned, so the in-memory counter runs ahead
     * of the file.
     */
    public SubmittedJobInfo createSubmittedJobInfo(JobContext jobContext,
            UserInfo userInfo) {
        SubmittedJobInfo jobInfo = null;

        try {
            readWriteLock.writeLock().lock();

            jobInfo = new SubmittedJobInfo();
            jobInfo.setJobId(++lastJobId);
            jobInfo.setJobName(jobContext.getName());
            // The job status is copied only when a runtime composite job exists; otherwise it
            // keeps SubmittedJobInfo's default.
            if (jobContext.getRunTimeCompositeJob() != null) {
                jobInfo.setJobStatus(jobContext.getRunTimeCompositeJob().getJobStatus());
            }
            jobInfo.setSubmittedUser(userInfo);
            jobInfo.setStatus(Status.PENDING);

            // Requires initialize to have run, since a null registry throws NullPointerException
            // here and it propagates.
            activeSubmittedJobs.put(lastJobId, jobInfo);
            File jobsMetadataDir = PilotApplicationHelper.getInstance().getBaseConfJobsDir();
            // Creates the directory tree on first use so the file write below can succeed.
            if (!jobsMetadataDir.exists()) {
                jobsMetadataDir.mkdirs();
            }
            File lastJobInfoFile = new File(jobsMetadataDir, "lastJob.inf");
            Properties property = new Properties();
            property.put("jobId", String.valueOf(lastJobId));
            property.store(new FileOutputStream(lastJobInfoFile), "last job info");
        } catch (FileNotFoundException e) {
            logger.log(Level.WARNING, "Unable to store new job information to file", e);
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to store new job information to file", e);
        } finally {
            readWriteLock.writeLock().unlock();
        }

        return jobInfo;
    }

    /**
     * Returns the registered job for the id, or null when none is registered.
     */
    public SubmittedJobInfo getSubmittedJobInfo(Long jobId,
            boolean loadOld) {
        try {
            readWriteLock.readLock().lock();

            if (activeSubmittedJobs.get(jobId) == null) {
                return null;
            }
            return activeSubmittedJobs.get(jobId);
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    /**
     * Removes and returns the job, or returns null when the id is not registered; removed ids are
     * never issued again because the counter only grows.
     */
    public SubmittedJobInfo removeSubmittedJobInfo(Long jobId) {
        try {
            readWriteLock.writeLock().lock();

            if (activeSubmittedJobs.get(jobId) == null) {
                return null;
            }
            return activeSubmittedJobs.remove(jobId);
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    /**
     * Returns a new list copied under the read lock, so callers may change it without touching the
     * registry. Null means initialize has not run, and an empty list means no jobs are registered.
     */
    public List<SubmittedJobInfo> getSubmittedJobInfo(boolean loadOld) {
        try {
            readWriteLock.readLock().lock();

            if (activeSubmittedJobs == null) {
                return null;
            }

            List<SubmittedJobInfo> jobs = new ArrayList<SubmittedJobInfo>();
            jobs.addAll(activeSubmittedJobs.values());
            return jobs;
        } finally {
            readWriteLock.readLock().unlock();
        }
    }
}
