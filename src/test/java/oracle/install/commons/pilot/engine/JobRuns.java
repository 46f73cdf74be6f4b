package oracle.install.commons.pilot.engine;

import java.util.Properties;

import oracle.install.commons.pilot.PilotApplicationHandler;
import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.TestHomes;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.UserInfo;
import oracle.install.commons.pilot.job.DataDrivenJob;

/**
 * Runs plugins of a test PILOT_HOME through the handler and finds their jobs afterwards.
 */
final class JobRuns {

    final TestHomes homes;
    final PilotApplicationHandler handler = PilotApplicationHandler.getInstance();

    /** A fresh copy of src/test/resources/remote_home, the handler initialized on it with the extra properties. */
    JobRuns(String name, String... keyValues) throws Exception {
        homes = TestHomes.create(name, "remote_home");
        System.setProperty("oracle.install.pilot.disablePromptForPasswords", "true");
        handler.initialize(properties(keyValues), PilotApplicationHelper.PilotApplicationUIType.DESKTOP_NONE, null);
    }

    /** PILOT_HOME, PILOT_BASE and the given key, value pairs. */
    Properties properties(String... keyValues) {
        Properties properties = homes.properties();
        for (int i = 0; i < keyValues.length; i += 2) {
            properties.setProperty(keyValues[i], keyValues[i + 1]);
        }
        return properties;
    }

    /** Loads the app with these variables and runs it to its end; returns its runtime context. */
    JobContext run(String app, String... variables) throws Exception {
        UserInfo user = new UserInfo();
        user.setName(System.getProperty("user.name"));
        JobContext jobContext = handler.loadApp(app, properties(variables), null);
        handler.executeApp(user, jobContext, true, false);
        return jobContext;
    }

    /** The job of that id in the run. */
    static DataDrivenJob<?> job(JobContext jobContext, String id) {
        DataDrivenJob<?> job = (DataDrivenJob<?>) TestHomes.findJob(jobContext.getRunTimeCompositeJob().getJobs(), id);
        if (job == null) {
            throw new AssertionError("no job " + id);
        }
        return job;
    }
}
