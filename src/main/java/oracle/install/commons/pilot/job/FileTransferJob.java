/*
 * Copies files to destination nodes through a new FileTransferEngine and folds the per-node
 * results it returns into one exit code and job status. call does the work and retry simply reruns
 * it. Both write the folded exit code into the ExecutionResult held by the shared JobStatus, and
 * report the outcome through setStatus and addStatusMessage. Revert is switched off in the
 * constructor, and revert always returns false.
 */
package oracle.install.commons.pilot.job;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.PilotApplicationLogHandler;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.driver.JobExecutionEngine;
import oracle.install.commons.pilot.engine.FileTransferEngine;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.message.ContentType;
import oracle.install.commons.util.message.PlainContent;
import oracle.install.commons.util.progress.Status;

/**
 * Job that transfers files to the destination nodes using the file transfer engine.
 */
public class FileTransferJob extends DataDrivenJob<Boolean> {

  /**
   * Public names of the job variables that describe a transfer: source files and user, destination
   * path and nodes, include and exclude lists, transfer mode and permissions.
   */
  public static final String SOURCE_FILE_LIST_VARIABLE_NAME = "filesToTransfer";
  public static final String SOURCE_USER_VARIABLE_NAME = "sourceUserName";
  public static final String DEST_PATH_VARIABLE_NAME = "destinationPath";
  public static final String INCLUDES_FILES_LIST_VARIABLE_NAME = "includeFiles";
  public static final String EXCLUDE_FILES_LIST_VARIABLE_NAME = "excludeFiles";
  public static final String DEST_NODES_VARIABLE_NAME = "destinationNodes";
  public static final String TRANSFER_MODE_VARIABLE_NAME = "fileTransferMode";
  public static final String CUSTOM_PERMISSION_VARIABLE_NAME = "customPermission";
  public static final String PRESERVE_PERMISSION_VARIABLE_NAME = "preservePermission";
  private static final Logger logger = Logger.getLogger(FileTransferJob.class.getName());

  /**
   * @param jobContext
   * @param jobStatus
   * @param description
   */
  public FileTransferJob(final JobContext jobContext, final JobStatus jobStatus, final String description) {
    // The superclass enables revert from the job settings, so the call below must come after it to
    // force file transfers to be non-revertible whatever the settings say.
    super(jobContext, jobStatus, description);

    // Revert is not supported for file transfer
    setRevertEnabled(false);
  }

  @Override
  public void retry() throws Exception {
    call();
  }

  /**
   * @throws Exception
   */
  @Override
  public Boolean call() throws Exception {
    // INPROGRESS is set before any work, so status listeners fire first, such as the one that
    // resets an attached revert job to PENDING.
    setStatus(Status.INPROGRESS);
    JobSettings jobSettings = getJobStatus().getJobSettings();
    ExecutionResult executionResult = getJobStatus().getExecutionResult();

    Map<String, ExecutionResult> resultMap = null;

    try {
      FileTransferEngine fileTransferEngine = new FileTransferEngine();
      resultMap = fileTransferEngine.transferFile(getJobContext(), jobSettings, executionResult);
    } catch (Throwable e) {
      ExceptionManager.advise(new ValidationStatusMessage(e));
      //set the exit code to -1
      executionResult.setExitCode(-1);
      setStatus(Status.FAILED);
      return false;
    }

    // Let us consider all the return values when setting the exitCode and status for the current job.
    // *** if resultMap is null, exit code is -1 ***

    int status = 0;
    boolean succeededPartially = false;
    ExecutionResult result = null;
    if (resultMap != null) {

      // A non-zero node code replaces status and a null node result sets -1, while a later zero
      // never resets it, so the last failing node in map iteration order wins. Example: nodes
      // visited as 0, 2, 0 give 2; visited as 2, null give -1.
      for (String node : resultMap.keySet()) {
        if (resultMap.get(node) != null) {
          result = resultMap.get(node);
          int nodeExitCode = resultMap.get(node).getExitCode();
          if (nodeExitCode != 0) {
            // Non Zero exit code...!
            status = nodeExitCode;
          }
        } else {
          status = -1;
        }
      }
    } else {
      // A null map means the engine returned no per-node results, which counts as failure.
      status = -1;
    }

    // update job status.
    executionResult.setExitCode(status);
    logger.log(Level.INFO, "********Overall result for job execution:" + jobSettings.getId() + " ******");
    logger.log(Level.INFO, JobExecutionEngine.getInstance().getExtraDetailsString(jobSettings.getCommand(), resultMap, null, false));
    logger.log(Level.INFO, "********End of overall result for job execution******");
    // Only a folded status of zero marks the job SUCCEEDED and returns true.
    if (status == 0) {
      setStatus(Status.SUCCEEDED);
      return true;
    } else {
      // check if execution is completed with non-zero status code and exit code is sucessful.
      // if so, log the message, set the job status to SUCCEEDED_PARTIALLY
      if (succeededPartially) {
        ValidationStatusMessage message = new ValidationStatusMessage(
            PilotErrorCode.JOB_COMPLETED_WITH_NON_ZERO_EXIT_CODE_WARN,
            new Object[] {(result != null && result.getCommands() != null ? result.getCommands() : jobSettings.getCommand()), Integer.valueOf(status),
                PilotApplicationLogHandler.getLogFile()});
        addStatusMessage(message);
        setStatus(Status.SUCCEEDED_PARTIALLY);
        return true;
      }

      // log errors and mark job as failed
      ValidationStatusMessage message = new ValidationStatusMessage(PilotErrorCode.JOB_EXECUTION_FAILED_ERR,
          new Object[] {(result != null && result.getCommands() != null) ? result.getCommands() : jobSettings.getCommand()});
      // The failure message carries an HTML extra-details block built from the same per-node map
      // that was logged above, but with the final flag true instead of false.
      PlainContent content = new PlainContent(JobExecutionEngine.getInstance().getExtraDetailsString(jobSettings.getCommand(), resultMap, null, true));
      content.setContentType(ContentType.HTML);
      message.getErrorInfo().setExtraDetails(content);
      addStatusMessage(message);
      setStatus(Status.FAILED);
      return false;
    }
  }

  /**
   * This override never executes a revert job, matching the revert support disabled in the
   * constructor.
   */
  @Override
  public boolean revert() throws Exception {
    return false;
  }
}
