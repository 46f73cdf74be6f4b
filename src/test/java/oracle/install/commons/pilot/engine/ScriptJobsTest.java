/*
 * Runs the sql and perl apps of remote_home and checks job status, exit codes and the files the
 * scripts leave in PILOT_BASE. runSql deletes sql.done first and sets ORACLE_HOME to
 * stubs/oracle_home. A sql.done present afterwards therefore shows that the script ran during that
 * call.
 */
package oracle.install.commons.pilot.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.util.progress.Status;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * SQL_COMMAND jobs through SQL*Plus (the stand-in of stubs/oracle_home) and PERL_SCRIPT jobs through the local perl.
 */
class ScriptJobsTest {

    private static JobRuns runs;

    @BeforeAll
    static void initialize() throws Exception {
        runs = new JobRuns("script-jobs");
    }

    @Test
    void sqlScriptRunsWithItsArguments() throws Exception {
        DataDrivenJob<?> job = JobRuns.job(runSql("ok.sql"), "run_script");

        assertEquals(Status.SUCCEEDED, job.getStatus());
        assertTrue(new File(runs.homes.base, "sql.done").exists(), "the script touched the file of its argument");
    }

    @Test
    void sqlErrorFailsTheJob() throws Exception {
        DataDrivenJob<?> job = JobRuns.job(runSql("fails.sql"), "run_script");

        // Checked before the status: the script ran far enough to touch its file, yet the job
        // still fails.
        assertTrue(new File(runs.homes.base, "sql.done").exists(), "the script ran");
        assertEquals(Status.FAILED, job.getStatus());

        // an ASM error goes on over the lines after it: its end is the end of the script's output
        job = assertTimeoutPreemptively(Duration.ofMinutes(1), () -> JobRuns.job(runSql("asm.sql"), "run_script"));
        assertEquals(Status.FAILED, job.getStatus());
    }

    @Test
    void userWithoutRoleConnectsWithoutAs() throws Exception {
        File log = new File(runs.homes.base, "sql.log");
        // The log path is a system property only for this one run; clearing it in finally keeps
        // the other tests from writing that log.
        System.setProperty("SQL_LOG_FILE", log.getPath());
        try {
            runSql("ok.sql");
        } finally {
            System.clearProperty("SQL_LOG_FILE");
        }
        // The expected connect line has no "as" role clause and shows the password masked.
        assertTrue(Files.readAllLines(log.toPath()).contains("connect \"scott\"/******"),
                   Files.readString(log.toPath()));
    }

    @Test
    void perlScriptRunsWithItsArguments() throws Exception {
        // Removing any earlier perl.out ensures the content check sees only this run's output.
        new File(runs.homes.base, "perl.out").delete();
        DataDrivenJob<?> job = JobRuns.job(runs.run("perl"), "write");

        assertEquals(Status.SUCCEEDED, job.getStatus());
        assertEquals("perl ran\n", Files.readString(new File(runs.homes.base, "perl.out").toPath()));
    }

    @Test
    void perlExitCodeFailsTheJob() throws Exception {
        // EXIT sets the script's exit status; a non-zero 4 fails the job and is kept as the
        // result's exit code.
        DataDrivenJob<?> job = JobRuns.job(runs.run("perl", "EXIT", "4"), "write");

        assertEquals(Status.FAILED, job.getStatus());
        assertEquals(4, job.getJobStatus().getExecutionResult().getExitCode());
    }

    private static oracle.install.commons.pilot.bean.JobContext runSql(String script) throws Exception {
        // Deleting the marker first lets each test tell whether this particular run touched it.
        new File(runs.homes.base, "sql.done").delete();
        return runs.run("sql", "SCRIPT", script, "ORACLE_HOME", new File("stubs/oracle_home").getAbsolutePath());
    }
}
