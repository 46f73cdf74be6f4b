/*
 * Drives PilotApplicationHandler in process against test homes from TestHomes, with one handler,
 * one set of homes and one user created once in initialize and shared by every test. Each test
 * loads a plugin into a job context, or builds a new one, and runs it through the handler. It then
 * checks the execution result, each job's recorded output, and the marker, checkpoint and plugin
 * files left under the base directory.
 */
package oracle.install.commons.pilot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.SubmittedJobInfo;
import oracle.install.commons.pilot.bean.UserInfo;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.StatusMessage;
import oracle.install.commons.util.exception.ErrorInfo;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.Status;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs plugins through the handler, the way PilotApplication joins it.
 */
class PilotApplicationHandlerTest {

    /**
     * Static and created once, so files one test leaves under homes.base, such as the saved
     * plugin, stay visible to the other tests.
     */
    private static TestHomes homes;
    private static PilotApplicationHandler handler;
    private static UserInfo user;

    @BeforeAll
    static void initialize() throws Exception {
        homes = TestHomes.create("handler");
        handler = PilotApplicationHandler.getInstance();
        // Runs once, before any test calls loadApp or executeApp, with the same properties the
        // tests pass again to those calls.
        handler.initialize(homes.properties(), PilotApplicationHelper.PilotApplicationUIType.DESKTOP_NONE, null);
        user = new UserInfo();
        // The user name is the operating-system user running the tests; the checkpoint path
        // checked below is built from it.
        user.setName(System.getProperty("user.name"));
    }

    @Test
    void runsCommandsPassesPrintedValuesOnAndCheckpoints() throws Exception {
        JobContext jobContext = handler.loadApp("hello", homes.properties(), null);
        SubmittedJobInfo info = handler.executeApp(user, jobContext, true, false);

        assertTrue(info.getJobStatus().getExecutionResult().isSuccess());
        // Output is a list holding the printed text with its trailing newline; the 'use' job's
        // line depends on a value passed on from an earlier job.
        assertEquals(List.of("hello world\n"), output(jobContext, "greet"));
        assertEquals(List.of("got hi\n"), output(jobContext, "use"));
        assertTrue(new File(homes.base, "hello.done").exists());
        // Checkpoints are expected under logs/checkpoints/<user>/<plugin>/<job id> of the base
        // directory.
        File checkpoints = new File(homes.base, "logs/checkpoints/" + user.getName() + "/hello/" + info.getJobId());
        assertTrue(checkpoints.list().length > 0, "a checkpoint is written");
    }

    @Test
    void runWithEveryJobSwitchedOffRunsNothing() throws Exception {
        JobContext jobContext = handler.loadApp("hello", homes.properties(), null);
        for (JobSettings job : jobContext.getJobs()) {
            // With every job switched off there is nothing to build, so the run is expected to
            // leave the runtime composite job null.
            job.setExecute(false);
        }
        handler.executeApp(user, jobContext, true, false);

        assertNull(jobContext.getRunTimeCompositeJob());
    }

    @Test
    void undefinedVariableIsReportedAndNothingRuns() throws Exception {
        // Runs the typo plugin by name instead of through a loaded context.
        SubmittedJobInfo info = handler.executeApp(user, "typo", homes.properties(), true, false, null);

        List<Object> codes = new ArrayList<>();
        for (StatusMessage message : info.getJobStatus().getExecutionResult().getStatusMessages()) {
            // Each message is cast to ValidationStatusMessage, so any other kind of message fails
            // the test with a ClassCastException.
            ErrorInfo error = ((ValidationStatusMessage) message).getErrorInfo();
            codes.add(error.getErrorCode());
            assertEquals("NO_SUCH_VARIABLE", error.getMessageArgs()[0]);
        }
        // Exactly one error is expected, and its first message argument must be the undefined
        // variable's name.
        assertEquals(List.of(PilotErrorCode.UNKNOWN_VARIABLE_FOUND_ERR), codes);
        // The missing marker file shows that validation stopped the run before any command ran.
        assertFalse(new File(homes.base, "typo.ran").exists());
    }

    @Test
    void savedPluginLoadsBackWithTheSameJobsAndVariables() throws Exception {
        // Builds a new plugin named saved by hand: one plain command job and one global variable.
        JobContext jobContext = handler.getJobContextForPluginCreation("saved");
        JobSettings job = new JobSettings();
        job.setId("only");
        job.setType(oracle.install.commons.pilot.bean.JobType.PLAIN_COMMAND);
        job.setCommand("echo {WHO}");
        jobContext.setJobs(new ArrayList<>(List.of(job)));
        VariableSettings who = new VariableSettings();
        who.setName("WHO");
        who.setValue("me");
        jobContext.getGlobalVariableMap().put("WHO", who);

        // Saving writes the plugin under libraries/plugins/saved of the base, with the job
        // definition in saved.xml and the variable as a WHO=me line in saved.rsp.
        assertTrue(handler.generateJobAppPlugin(jobContext, null).isSuccess());
        File plugin = new File(homes.base, "libraries/plugins/saved");
        assertTrue(new File(plugin, "saved.xml").exists());
        assertTrue(Files.readAllLines(new File(plugin, "saved.rsp").toPath()).contains("WHO=me"));

        JobContext loaded = handler.loadApp("saved", homes.properties(), null);
        assertEquals(1, loaded.getJobs().size());
        assertEquals("echo {WHO}", loaded.getJobs().get(0).getCommand());
        assertEquals("me", loaded.getGlobalVariableMap().get("WHO").getValue());

        // The plugin is saved again after a run; reloading it must show its job as PENDING, so the
        // next run starts from the beginning.
        assertTrue(handler.executeApp(user, loaded, true, false).getJobStatus().getExecutionResult().isSuccess());
        assertTrue(handler.generateJobAppPlugin(loaded, null).isSuccess());
        assertEquals(Status.PENDING, handler.loadApp("saved", homes.properties(), null).getJobs().get(0).getStatus(),
                     "a plugin saved after a run runs again in full");
    }

    private static List<String> output(JobContext jobContext, String id) {
        // Looks the job up by id in the runtime composite job, which only exists once the context
        // has run.
        Job job = TestHomes.findJob(jobContext.getRunTimeCompositeJob().getJobs(), id);
        return ((DataDrivenJob<?>) job).getJobStatus().getExecutionResult().getOutput();
    }
}
