package oracle.install.commons.pilot.job;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.PilotApplicationLogHandler;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobExecutionEngine;
import oracle.install.commons.pilot.engine.CommandExecutor;
import oracle.install.commons.pilot.engine.ExecutionEngineFactory;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.message.ContentType;
import oracle.install.commons.util.message.PlainContent;
import oracle.install.commons.util.progress.Status;

/**
 * This is a generic job and it can re-used if user just wants to execute a shell command.
 */

public class CommandExecutionJob extends DataDrivenJob {
  private static final Logger logger = Logger.getLogger(CommandExecutionJob.class.getName());

  public CommandExecutionJob(final JobContext jobContext, final JobStatus jobStatus, final String description) {
    super(jobContext, jobStatus, description);
  }

  @Override
  public Callable<?> getWork() {
    // The job is its own Callable, so running the returned work goes through call(), which sets
    // INPROGRESS first.
    return this;
  }

  /**
   * Retry execution of job execution engine
   *
   * @throws Exception
   */
  @Override
  public void retry() throws Exception {
    // A retry repeats the whole run. The status goes back to INPROGRESS and the settings and exit
    // codes are read again.
    call();
  }

  @Override
  public Boolean call() throws Exception {
    setStatus(Status.INPROGRESS);
    return execute();
  }

  /**
   * Perform command execution
   *
   * @throws Exception
   */
  public Boolean execute() throws Exception {

    JobSettings jobSettings = getJobStatus().getJobSettings();
    ExecutionResult executionResult = getJobStatus().getExecutionResult();

    Map<String, ExecutionResult> resultMap = null;
    // A system property keyed by job id, e.g. "job1:oracle.install.pilot.successfulExitCodes",
    // wins. The job's environment variable is read only when that property is missing or empty.
    String successFulExitCodesString = System.getProperty(
        String.format("%s:oracle.install.pilot.successfulExitCodes", jobSettings.getId()));
    if ((successFulExitCodesString == null || successFulExitCodesString.isEmpty()) && jobSettings.getEnvVariables() != null) {
      Map<String, VariableSettings> envVars = new HashMap<String, VariableSettings>(jobSettings.getEnvVariables());
      if (envVars != null && envVars.containsKey("oracle.install.pilot.successfulExitCodes") && envVars.get("oracle.install.pilot.successfulExitCodes") != null) {
        successFulExitCodesString = envVars.get("oracle.install.pilot.successfulExitCodes").getValue();
        envVars.remove("oracle.install.pilot.successfulExitCodes");
      }
    }
    try {
      CommandExecutor commandExecutor = ExecutionEngineFactory.getInstance().getCommandExecutor();
      if (commandExecutor == null) {
        logger.log(Level.WARNING, "Command executor object is null");
        throw new PilotException(PilotErrorCode.UNABLE_TO_CREATE_COMMAND_EXECUTOR_OBJ_ERR);
      }
      resultMap = commandExecutor.execute(getJobContext(), jobSettings, executionResult);
    } catch (Throwable e) {
      // Any failure to get the executor or run the command ends here with exit code -1 and FAILED.
      // It is reported through ExceptionManager and adds no status message.
      ExceptionManager.advise(new ValidationStatusMessage(e));
      //set the exit code to -1
      executionResult.setExitCode(-1);
      setStatus(Status.FAILED);
      return false;
    }
    List<Integer> sucessfulExitCodes = new ArrayList<Integer>();
    // initialize list of succeeded exit codes, provided by user
    if (successFulExitCodesString != null && !successFulExitCodesString.isEmpty()) {
      // Entries must be integers separated by commas, with surrounding spaces trimmed, so "1, 3"
      // gives 1 and 3. An empty or non-numeric entry throws NumberFormatException here, after the
      // command has already run.
      String[] exitCodeArray = successFulExitCodesString.split(",");
      for (int i = 0; i < exitCodeArray.length; i++) {
        sucessfulExitCodes.add(Integer.valueOf(exitCodeArray[i].trim()));
      }
    }
    if (jobSettings.getIgnorableErrors() != null) {
      for (String ignorableError : jobSettings.getIgnorableErrors()) {
        // try to parse the error to intger
        // if it is a Integer treat it as exitCode and add it to successfulExitCode list.
        try {
          // Ignorable errors that parse as integers count as accepted exit codes too. Any other
          // text is skipped.
          sucessfulExitCodes.add(Integer.valueOf(ignorableError));
        } catch (Exception e) {
          // ignore
        }
      }
    }

    // Let us consider all the return values when setting the exitCode and status for the current job.
    // *** if resultMap is null, exit code is -1 ***

    int status = 0;
    boolean succeededPartially = false;
    int acceptedExitCode = 0;
    ExecutionResult result = null;
    if (resultMap != null) {
      // status keeps the last rejected non-zero code, and a missing node result counts as -1. An
      // accepted code only marks partial success while no node has failed yet. After a failure it
      // overwrites status instead. With accepted {3}, results 3 then 0 give SUCCEEDED_PARTIALLY,
      // but 5 then 3 give FAILED with exit code 3. The outcome therefore depends on the map's
      // iteration order.
      for (String node : resultMap.keySet()) {
        if (resultMap.get(node) != null) {
          // result ends as the last non-null node result, and its commands name the job in the
          // messages below.
          result = resultMap.get(node);
          int nodeExitCode = resultMap.get(node).getExitCode();
          if (nodeExitCode != 0) {
            // Non Zero exit code...!
            if (sucessfulExitCodes.contains(nodeExitCode) && status == 0) {
              // but successful exit code and no failure so far...!
              succeededPartially = true;
              // When several nodes return accepted codes, only the last one is reported in the
              // warning.
              acceptedExitCode = nodeExitCode;
            } else {
              status = nodeExitCode;
            }
          }
        } else {
          status = -1;
        }
      }
    } else {
      status = -1;
    }

    // update job status.
    executionResult.setExitCode(status);
    logger.log(Level.INFO, "********Overall result for job execution:" + jobSettings.getId() + " ******");
    logger.log(Level.INFO, JobExecutionEngine.getInstance().getExtraDetailsString(jobSettings.getCommand(), resultMap, null, false));
    logger.log(Level.INFO, "********End of overall result for job execution******");
    // Plain success needs every node to return 0.
    if (status == 0 && !succeededPartially) {
      setStatus(Status.SUCCEEDED);
      return true;
    } else {
      // check if execution is completed with non-zero status code and exit code is sucessful.
      // if so, log the message, set the job status to SUCCEEDED_PARTIALLY
      if (succeededPartially && status == 0) {
        ValidationStatusMessage message = new ValidationStatusMessage(
            PilotErrorCode.JOB_COMPLETED_WITH_NON_ZERO_EXIT_CODE_WARN,
            new Object[] {(result != null && result.getCommands() != null ? result.getCommands() : jobSettings.getCommand()), Integer.valueOf(acceptedExitCode),
                PilotApplicationLogHandler.getLogFile()});
        addStatusMessage(message);
        setStatus(Status.SUCCEEDED_PARTIALLY);
        return true;
      }

      // log errors and mark job as failed
      ValidationStatusMessage message = new ValidationStatusMessage(PilotErrorCode.JOB_EXECUTION_FAILED_ERR,
          new Object[] {(result != null && result.getCommands() != null) ? result.getCommands() : jobSettings.getCommand()});
      PlainContent content = new PlainContent(JobExecutionEngine.getInstance().getExtraDetailsString(
          (result != null && result.getCommands() != null && !result.getCommands().isEmpty()) ? result.getCommands().get(0) : jobSettings.getCommand(), resultMap, null, true));
      content.setContentType(ContentType.HTML);
      message.getErrorInfo().setExtraDetails(content);
      addStatusMessage(message);
      setStatus(Status.FAILED);
      return false;
    }
  }
}
