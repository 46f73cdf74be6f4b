/*
 * Runs a Perl script by giving a copy of the job settings, with the command prefixed by "perl ",
 * to the command executor from ExecutionEngineFactory. It then reduces the per-result exit codes
 * to one int status.
 */
package oracle.install.commons.pilot.engine;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.JobBuilder;

public class PerlExecutionEngine implements PerlExecutor {
    private static final Logger logger = Logger.getLogger(PerlExecutionEngine.class.getName());

    public int execute(JobContext jobContext, JobSettings jobSettings){
        // The status stays 0 unless some result has a nonzero exit code; when several do, the last
        // one visited in values() wins.
        int status = 0;
        // run 'perl <script>' with the job's arguments on the job's nodes through the command engine
        JobSettings perlJobSettings = new JobSettings();
        // The command is rewritten on a fresh copy, so the caller's jobSettings keeps its bare
        // script command.
        JobBuilder.copyJobSettings(jobSettings, perlJobSettings);
        perlJobSettings.setCommand("perl " + jobSettings.getCommand());
        try {
            for (ExecutionResult result : ExecutionEngineFactory.getInstance().getCommandExecutor()
                    .execute(jobContext, perlJobSettings, new ExecutionResult()).values()) {
                if (result.getExitCode() != 0) {
                    status = result.getExitCode();
                }
            }
        } catch (PilotException e) {
            logger.log(Level.WARNING, "Unable to run perl script " + jobSettings.getCommand(), e);
            // A run that fails with PilotException is reported as -1 instead of any exit code.
            status = -1;
        }
        return status;
    }
}
