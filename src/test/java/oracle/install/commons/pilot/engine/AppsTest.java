/*
 * Runs apps of the remote_home test plugins with PILOT_RUN_MODE set to ORACLE_HOME_SELF_EXTRACTED
 * and ORACLE_HOME pointing inside the copied home. Each test then reads the status and captured
 * output of a job found by its id. One JobRuns, built once for the class, serves all four tests,
 * so they share one PILOT_HOME and PILOT_BASE.
 */
package oracle.install.commons.pilot.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.util.progress.Status;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A tool of an Oracle home (ORACLE_HOME_SELF_EXTRACTED mode) and a job-definition app, run like plugins.
 */
class AppsTest {

    private static JobRuns runs;

    @BeforeAll
    static void initialize() throws Exception {
        // The ORACLE_HOME path matches where JobRuns copies remote_home for the name "apps";
        // changing that name without this path would point ORACLE_HOME at a folder that does not
        // exist.
        runs = new JobRuns("apps", "PILOT_RUN_MODE", "ORACLE_HOME_SELF_EXTRACTED",
                           "ORACLE_HOME", new File("target/test-homes/apps/home/oracle_home").getAbsolutePath());
    }

    @Test
    void toolOfTheOracleHomeRunsWithItsArguments() throws Exception {
        JobContext jobContext = runs.run("greet");

        assertEquals(Status.SUCCEEDED, JobRuns.job(jobContext, "greet").getStatus());
        assertEquals(List.of("greet -to tools\n"),
                     JobRuns.job(jobContext, "greet").getJobStatus().getExecutionResult().getOutput());
    }

    @Test
    void databaseToolRunsSilentlyThroughItsServiceProvider() throws Exception {
        JobContext jobContext = runs.run("dbca");

        // The echoed line shows -silent and -ouiInternal following -createDatabase in the command
        // the job launched.
        assertEquals(List.of("greet -createDatabase -silent -ouiInternal\n"),
                     JobRuns.job(jobContext, "dbca").getJobStatus().getExecutionResult().getOutput());
    }

    @Test
    void toolThatFailsFailsTheRun() throws Exception {
        DataDrivenJob<?> job = JobRuns.job(runs.run("missing"), "missing");

        assertEquals(Status.FAILED, job.getStatus());
        // The job's own execution result carries the failure, not just its status.
        assertFalse(job.getJobStatus().getExecutionResult().isSuccess(), "the run reports the failure of its one job");
    }

    @Test
    void jobDefinitionRuns() throws Exception {
        JobContext jobContext = runs.run("onejob");

        assertEquals(Status.SUCCEEDED, JobRuns.job(jobContext, "only").getStatus());
        // The job definition's effect is checked through the file it leaves in PILOT_BASE, not
        // only through its status.
        assertTrue(new File(runs.homes.base, "onejob.done").exists());
    }
}
