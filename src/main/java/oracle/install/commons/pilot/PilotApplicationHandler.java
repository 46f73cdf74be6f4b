/*
 * Serves as one shared entry point that turns PILOT requests into calls on AppService,
 * JobExecutionEngine, JobManagementHelper and PilotApplicationHelper. Progress is reported through
 * a PilotProgressListener chosen by the helper's UI type. performOperation works through a set of
 * OperationType values in a fixed order: informational, import, export and response-file steps
 * first, then an optional load, history and delete. It then passes any remaining operations to
 * executeApp, but only when a JobContext was loaded. A job is loaded from a plugin name, a zip
 * archive or the last checkpoint file, and is then executed with its listeners and predefined
 * variables attached. Failures add a FAILURE exit status through Application.
 */
package oracle.install.commons.pilot;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.AppType;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.OperationType;
import oracle.install.commons.pilot.bean.PILOTSettings;
import oracle.install.commons.pilot.bean.SubmittedJobInfo;
import oracle.install.commons.pilot.bean.UpdateHistorySettings;
import oracle.install.commons.pilot.bean.UserInfo;
import oracle.install.commons.pilot.driver.JobExecutionEngine;
import oracle.install.commons.pilot.driver.PilotExportHelper;
import oracle.install.commons.pilot.engine.app.AppService;
import oracle.install.commons.pilot.engine.app.AppServiceProviderFactory;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.pilot.util.FileSystem;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.EventSupport;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.StatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.ErrorMessage;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.message.grid.FixedGridContent;

/**
 * Process-wide singleton with a private constructor. Its only per-instance state is the execution
 * engine reference and the application-level listener registry. Everything else is fetched from
 * other singletons on each call.
 */
public class PilotApplicationHandler {
  /**
   * Created lazily on the first getInstance call and never replaced afterwards.
   */
  private static PilotApplicationHandler instance;

  private static final Logger logger =
    Logger.getLogger(PilotApplicationHandler.class.getName());

  /**
   * Taken once, when the singleton is constructed, and used by executeApp to run jobs.
   * deleteJobAppPlugin instead calls JobExecutionEngine.getInstance() directly to format result
   * details.
   */
  private JobExecutionEngine jobExecutionEngine = JobExecutionEngine.getInstance();

  /**
   * Holds the listeners registered through addPilotApplicationListener. Nothing in this class
   * fires events on its own; an event reaches the listeners only when a caller invokes
   * firePilotApplicationEvent.
   */
  private EventSupport<PilotApplicationEvent> eventSupport =
    new EventSupport<PilotApplicationEvent>();

  /**
   * Get the instance of the PILOT Application Handler
   */
  public static PilotApplicationHandler getInstance() {
    // The outer check skips locking once the instance exists. The inner check, made while holding
    // the class lock, stops two threads that both saw null from each building an instance.
    if (instance == null) {
      synchronized (PilotApplicationHandler.class) {
        if (instance == null) {
          instance = new PilotApplicationHandler();
        }
      }
    }

    return instance;
  }

  /**
   * Singleton instance
   */
  private PilotApplicationHandler() {
  }

  /**
   * Initialize the PILOT Application Handler
   * @param propertiesFile
   * @param jobApplicationMode
   * @param sessionTime
   * @throws PilotException
   */
  public void initialize(URL propertiesFile,
                         PilotApplicationHelper.PilotApplicationUIType jobApplicationMode,
                         Date sessionTime) throws PilotException {
    // Delegates all setup to PilotApplicationHelper. The run mode, job app directories, UI type
    // and version that later methods read come from that helper, not from this class.
    PilotApplicationHelper.getInstance().initialize(propertiesFile, jobApplicationMode, sessionTime);
  }

  /**
   * Initialize the PILOT Application Handler
   * @param properties
   * @param jobApplicationMode
   * @param sessionTime
   * @throws PilotException
   */
  public void initialize(Properties properties,
                         PilotApplicationHelper.PilotApplicationUIType jobApplicationMode,
                         Date sessionTime) throws PilotException {
    // Same as the URL overload, but the settings are supplied as an in-memory Properties object.
    PilotApplicationHelper.getInstance().initialize(properties, jobApplicationMode, sessionTime);
  }

  /**
   * Resolves appName in one of two ways. A path to an existing .zip file is extracted first and
   * then looked up by its extracted directory. Any other value is passed to AppService.getApp
   * unchanged. A null or empty name throws JOB_APP_NAME_EMPTY_ERR.
   */
  public JobContext loadApp(String appName,
                  Properties properties,
                  List<AppOperationListener> listeners) throws PilotException {
    if (appName != null && !appName.isEmpty()) {
      File appPath = new File(appName);
      // Only an existing regular file whose extension matches "zip" in any case takes the
      // extraction branch. A directory or a missing path is treated as a plain name or path.
      if (appPath.exists() && appPath.isFile() &&
          FileSystem.getFileExtension(appPath).equalsIgnoreCase("zip")) {
        //Extract the job app and load it
        String pluginName = appPath.getName();
        // Strips the extension up to the first ".zip", ignoring case, and keeps the original case
        // of the rest. For example, "MyPlugin.ZIP" lowercases to "myplugin.zip", indexOf returns 8
        // and the result is "MyPlugin". For "a.zip.zip" the first match is at 1, so the result is
        // "a".
        pluginName = pluginName.substring(0, pluginName.toLowerCase(Locale.ROOT).indexOf(".zip"));
        // Archives loaded here go into the home job app directory, whereas importPlugin extracts
        // into the base job app directory.
        File pluginBaseDir = PilotApplicationHelper.getInstance().getHomeJobAppDir();

        PilotApplicationHelper.PilotRunMode pilotRunMode = PilotApplicationHelper.getInstance().getPilotRunMode();

        // Looks for an already known plugin under the derived name, so a second load of the same
        // archive is detected before extraction.
        AppSettings existingApp = getApp(pluginName);
        if (existingApp != null) {
          // In STAND_ALONE mode, a clash with an existing plugin is an error that reports both
          // paths. In every other mode, including a null run mode, the existing app is deleted and
          // the archive replaces it.
          if (pilotRunMode == PilotApplicationHelper.PilotRunMode.STAND_ALONE) {
            throw new PilotException(PilotErrorCode.PLUGIN_ALREADY_EXIST_ERR, appPath.getPath(),
                existingApp.getPath());
          } else {
            // Delete the existing job app before extracting the new one
            AppService.getInstance().deleteApp(existingApp);
          }
        }

        FileSystem.extract(appPath, pluginBaseDir);
        // The name becomes the directory named after the archive under the extraction base, for
        // example <home job app dir>/MyPlugin. The lookup below resolves that path, so it succeeds
        // only if the archive produced a folder of that name.
        appName = pluginBaseDir + File.separator + pluginName;
      }

      AppSettings appSettings =
        AppService.getInstance().getApp(appName);
      if (appSettings != null) {
        // Continues through the AppSettings overload, which fills in app details and loads the
        // execution profile for the new context.
        return loadApp(appSettings, properties, listeners);
      }

      throw new PilotException(PilotErrorCode.UNABLE_TO_FIND_JOB_APP_ERR, appName);
    }

    throw new PilotException(PilotErrorCode.JOB_APP_NAME_EMPTY_ERR);
  }

  /**
   * Returns null when pilotSettings is null, when it has no operations, or when no JobContext was
   * loaded. The order of steps below is fixed by the code, not by the order of the enum set. Each
   * handled operation is removed from the set, so what is left at the end is what executeApp runs.
   */
  public SubmittedJobInfo performOperation(PILOTSettings pilotSettings,
                              Properties properties,
                              List<AppOperationListener> listeners) throws PilotException {

    if (pilotSettings != null &&
        pilotSettings.getOperationsToPerform() != null &&
        !pilotSettings.getOperationsToPerform().isEmpty()) {
      //Process operations
      EnumSet<OperationType> operationsToPerform = pilotSettings.getOperationsToPerform();

      JobContext jobContext = null;

      // Informational steps run first, so a version or plugin list is printed even if a later step
      // throws.
      if (operationsToPerform.contains(OperationType.SHOW_VERSION)) {
        showVersion();

        operationsToPerform.remove(OperationType.SHOW_VERSION);
      }

      if (operationsToPerform.contains(OperationType.SHOW_PLUGINS)) {
        showPlugins();

        operationsToPerform.remove(OperationType.SHOW_PLUGINS);
      }

      // Import runs before the export and load steps, so an archive imported in the same call is
      // already extracted when those steps look up plugins.
      if (operationsToPerform.contains(OperationType.IMPORT_PLUGIN)) {
        importPlugin(properties);

        operationsToPerform.remove(OperationType.IMPORT_PLUGIN);
      }

      //Check for export
      if (operationsToPerform.contains(OperationType.EXPORT_PILOT)) {
        // Needs the "exportLocation" property; exportPilot throws if it is absent.
        exportPilot(properties);

        operationsToPerform.remove(OperationType.EXPORT_PILOT);
      }

      if (operationsToPerform.contains(OperationType.EXPORT_PLUGIN)) {
        // EXPORT_PLUGIN, SHOW_PLUGIN_RSP_FILE and EXTRACT_RSP_FILE all act on
        // pilotSettings.getPluginName(). With a null or empty name, each of them returns without
        // doing anything.
        exportPlugin(pilotSettings.getPluginName(), properties);

        operationsToPerform.remove(OperationType.EXPORT_PLUGIN);
      }

      //Check for show or extract response file
      if (operationsToPerform.contains(OperationType.SHOW_PLUGIN_RSP_FILE)) {
        printDefaultResponseFile(pilotSettings.getPluginName(), properties);

        operationsToPerform.remove(OperationType.SHOW_PLUGIN_RSP_FILE);
      }

      if (operationsToPerform.contains(OperationType.EXTRACT_RSP_FILE)) {
        extractDefaultResponseFile(pilotSettings.getPluginName(),
                                   properties);

        operationsToPerform.remove(OperationType.EXTRACT_RSP_FILE);
      }

      //Check for load
      if (operationsToPerform.contains(OperationType.LOAD_LAST_SESSION)) {
        // LOAD_LAST_SESSION takes precedence over LOAD. When both are present, only the checkpoint
        // load runs, and LOAD stays in the set that is later passed to executeApp.
        jobContext = loadLastExecution(pilotSettings.getUserInfo(), pilotSettings.getPluginName(), properties, listeners);

        operationsToPerform.remove(OperationType.LOAD_LAST_SESSION);
      } else if (operationsToPerform.contains(OperationType.LOAD)) {
        jobContext = loadApp(pilotSettings.getPluginName(), properties, listeners);

        operationsToPerform.remove(OperationType.LOAD);
      }

      // The history step prints only when the load step above produced a context with a name.
      // Without a load, jobContext is still null here and nothing is shown.
      if (operationsToPerform.contains(OperationType.SHOW_PLUGIN_HISTORY)) {
        showPluginHistory(pilotSettings, jobContext, properties);

        operationsToPerform.remove(OperationType.SHOW_PLUGIN_HISTORY);
      }

      if (operationsToPerform.contains(OperationType.DELETE_PLUGIN)) {
        // Deletion acts on the context from the load step, and no listeners are attached for it.
        deleteJobAppPlugin(jobContext, null);

        operationsToPerform.remove(OperationType.DELETE_PLUGIN);
      }


      // Remaining operations such as EXECUTE run only if a context was loaded. They always run
      // with waitForCompletion true and checkOnlyMode false. If only informational steps were
      // requested, the set is empty here and null is returned.
      if (jobContext != null && !operationsToPerform.isEmpty()) {
        pilotSettings.setOperationsToPerform(operationsToPerform);
        return executeApp(pilotSettings, jobContext, true, false, listeners);
      }
    }

    return null;
  }

  /**
   * Restores a JobContext from the checkpoint saved for the user, session and app. properties must
   * not be null, because it is read right away.
   */
  public JobContext loadLastExecution(UserInfo userInfo,
                      String appName,
                      Properties properties,
                      List<AppOperationListener> listeners) throws PilotException {

    String sessionIDStr = properties.getProperty("sessionID");

    // Defaults to 0 when "sessionID" is absent or empty. For example, "42" parses to 42. "abc"
    // logs a warning and leaves 0, so the checkpointer is still asked, with session 0.
    Long sessionID = 0L;

    if (sessionIDStr != null && !sessionIDStr.isEmpty()) {
      try {
        sessionID = Long.parseLong(sessionIDStr);

      } catch (NumberFormatException e) {
        logger.log(Level.WARNING, "Invalid sessionID :" + sessionIDStr);
      }
    }

    // A null result or a file that does not exist both end in
    // UNABLE_RETRIEVE_LAST_CHECKPOINT_FILE_ERR at the bottom of the method.
    File lastCheckPointFile =
      PilotCheckPointer.getInstance().getLastCheckPointFile(userInfo, sessionID, appName);

    if (lastCheckPointFile != null && lastCheckPointFile.exists()) {
      try {
        URL jobAppDefFile = lastCheckPointFile.toURI().toURL();
        if (jobAppDefFile == null) {
          throw new PilotException(PilotErrorCode.JOB_DEFINITION_XML_NOT_SPECIFIED_ERR);
        }

        AppSettings appSettings = null;
        // With a name, the app is looked up in the registry. Without one, app settings are built
        // from the checkpoint file itself, so a resume can work with no plugin name given.
        if (appName != null && !appName.isEmpty()) {
          appSettings = AppService.getInstance().getApp(appName);
        } else {
          appSettings = AppService.getInstance().buildApp(jobAppDefFile);
        }

        if (appSettings == null) {
          throw new PilotException(PilotErrorCode.UNABLE_TO_FIND_JOB_APP_ERR, jobAppDefFile.getPath());
        }

        // The checkpoint file, not the app's own definition, is the source the context is loaded
        // from. The execution profile is then applied to that restored context.
        JobContext jobContext = AppService.getInstance().loadApp(jobAppDefFile, appSettings, properties, listeners);
        AppService.getInstance().loadExecutionProfile(jobContext);
        return jobContext;

      } catch (MalformedURLException e) {
        // Any MalformedURLException from turning the file into a URL is reported as the same
        // checkpoint error, wrapping the original cause.
        throw new PilotException(e, PilotErrorCode.UNABLE_RETRIEVE_LAST_CHECKPOINT_FILE_ERR);
      }
    }

    throw new PilotException(PilotErrorCode.UNABLE_RETRIEVE_LAST_CHECKPOINT_FILE_ERR);
  }

  /**
   * Retrieve the app details and load it to the PILOT Application Handler
   * @param appSettings
   * @param properties
   * @param listeners
   * @throws PilotException
   */
  public JobContext loadApp(AppSettings appSettings,
                  Properties properties,
                  List<AppOperationListener> listeners) throws PilotException {
    // A null appSettings returns null instead of throwing. The filled settings returned by
    // fillAppDetails replace the argument before loading.
    if (appSettings != null) {
      appSettings = AppService.getInstance().fillAppDetails(appSettings);

      AppService appServiceInst = AppService.getInstance();
      JobContext jobContext = appServiceInst.loadApp(appSettings, properties, listeners);

      // The execution profile is applied only when AppService returned a context. A null context
      // is passed back to the caller as is.
      if (jobContext != null) {
        appServiceInst.loadExecutionProfile(jobContext);
      }

      return jobContext;
    }

    return null;
  }


  /**
   * Load and execute the specified app
   * @param userInfo
   * @param appName
   * @param properties
   * @param waitForCompletion
   * @param checkOnlyMode
   * @param listeners
   * @throws PilotException
   */
  public SubmittedJobInfo executeApp(UserInfo userInfo,
                   String appName,
                   Properties properties,
                   boolean waitForCompletion,
                   boolean checkOnlyMode,
                   List<AppOperationListener> listeners) throws PilotException {

    // Listeners are attached while loading. The four-argument executeApp passes null listeners, so
    // none are added again at run time.
    JobContext jobContext = loadApp(appName, properties, listeners);

    return executeApp(userInfo, jobContext, waitForCompletion, checkOnlyMode);
  }

  public SubmittedJobInfo executeApp(UserInfo userInfo,
                  AppSettings appSettings,
                  Properties properties,
                  boolean waitForCompletion,
                  boolean checkOnlyMode,
                  List<AppOperationListener> listeners) throws PilotException {

    // Details are filled before loading, so a bare AppSettings, for example one carrying only a
    // name or path, can be passed in.
    appSettings = AppService.getInstance().fillAppDetails(appSettings);

    JobContext jobContext = loadApp(appSettings, properties, listeners);

    return executeApp(userInfo, jobContext, waitForCompletion, checkOnlyMode);
  }

  public SubmittedJobInfo resumeExecution(UserInfo userInfo,
                  String appName,
                  Properties properties,
                  boolean waitForCompletion,
                  boolean checkOnlyMode,
                  List<AppOperationListener> listeners) throws PilotException {

    // Loads from the last checkpoint, as LOAD_LAST_SESSION does, then runs it as a plain EXECUTE.
    JobContext jobContext = loadLastExecution(userInfo, appName, properties, listeners);

    return executeApp(userInfo, jobContext, waitForCompletion, checkOnlyMode);
  }


  public SubmittedJobInfo executeApp(UserInfo userInfo,
                  JobContext jobContext,
                  boolean waitForCompletion,
                  boolean checkOnlyMode) throws PilotException {

    // Passes null listeners, so the executing overload skips its listener attachment loop.
    return executeApp(userInfo, jobContext, waitForCompletion, checkOnlyMode, null);
  }

  public SubmittedJobInfo executeApp(UserInfo userInfo,
                  JobContext jobContext,
                  boolean waitForCompletion,
                  boolean checkOnlyMode,
                  List<AppOperationListener> listeners) throws PilotException {

    // Wraps the context in fresh settings whose only operation is EXECUTE and whose plugin name is
    // the context's name.
    if (jobContext != null) {
      PILOTSettings pilotSettings = new PILOTSettings();
      pilotSettings.setUserInfo(userInfo);
      pilotSettings.setPluginName(jobContext.getName());
      pilotSettings.setOperationsToPerform(EnumSet.of(OperationType.EXECUTE));

      return executeApp(pilotSettings, jobContext, waitForCompletion, checkOnlyMode,
                        listeners);
    }

    // A null context, for example from loadApp(AppSettings) given null, records FAILURE before the
    // exception, so the exit status reflects the attempt.
    Application.addExitStatus(Application.CommonExitStatus.FAILURE);
    throw new PilotException(PilotErrorCode.UNABLE_TO_EXECUTE_APP_ERR);
  }

  public SubmittedJobInfo executeApp(PILOTSettings pilotSettings,
                              JobContext jobContext,
                              boolean waitForCompletion,
                              boolean checkOnlyMode,
                              List<AppOperationListener> listeners) throws PilotException {

    if (jobContext != null) {

      // Created before the try block so that the catch can unregister this job by its id if
      // anything fails.
      SubmittedJobInfo submittedJobInfo =
        JobManagementHelper.getInstance().createSubmittedJobInfo(jobContext,
                                                                 pilotSettings.getUserInfo());
      try {

        //Add the listeners to job context
        if (listeners != null && !listeners.isEmpty()) {
          // Each listener is removed before it is added, so calling again with a listener that is
          // already attached re-registers it instead of leaving two copies.
          for (AppOperationListener listener : listeners) {
            jobContext.removeAppOperationListener(listener);
            jobContext.addAppOperationListener(listener);
          }
        }

        //Load the pre-defined variables, as a saved plugin has them
        AppSettings appSettings = AppService.getInstance().getApp(jobContext, true);
        // The provider chosen for these app settings loads the predefined variables into the
        // context before the engine runs, because a saved plugin carries them.
        AppServiceProviderFactory.getAppServiceProvider(appSettings).loadPredefinedVars(jobContext, appSettings);

        //Execute the job
        jobExecutionEngine.run(pilotSettings, submittedJobInfo, jobContext, waitForCompletion, checkOnlyMode);

        //Report the execution errors
        handleExecutionErrors(submittedJobInfo);

        // Reached after the engine run and error reporting. A job that ran but failed still
        // returns its info here; only the exit status and advised errors show the failure.
        return submittedJobInfo;
      } catch (Throwable e) {
        // Any Throwable, including runtime errors, records FAILURE and unregisters the submitted
        // job, so the job list keeps no entry for a run that never completed.
        Application.addExitStatus(Application.CommonExitStatus.FAILURE);
        JobManagementHelper.getInstance().removeSubmittedJobInfo(submittedJobInfo.getJobId());

        // Rethrowing a caught Throwable compiles under the PilotException clause because Java's
        // precise rethrow sees that the try body throws only PilotException and unchecked types.
        throw e;
      }
    }

    Application.addExitStatus(Application.CommonExitStatus.FAILURE);

    throw new PilotException(PilotErrorCode.UNABLE_TO_EXECUTE_APP_ERR);
  }

  /**
   * Assumes the job status and its execution result are non-null. Nothing is reported on success.
   * On failure, FAILURE is added even when there are no messages to show.
   */
  private void handleExecutionErrors(SubmittedJobInfo submittedJobInfo) {
    //Display internal errors
    boolean status = submittedJobInfo.getJobStatus().getExecutionResult().isSuccess();
    StatusMessages<StatusMessage> message = null;

    if (!status) {
      message = submittedJobInfo.getJobStatus().getExecutionResult().getStatusMessages();
    }

    if (!status) {
      if (message != null && !message.isEmpty()) {
        StatusMessages<ErrorMessage> errorMessages = new StatusMessages<ErrorMessage>();
        // Only entries that are ErrorMessage instances are passed to ExceptionManager. Other
        // StatusMessage kinds in the result are dropped from the advice.
        for (StatusMessage m : message) {
          if (m instanceof ErrorMessage) {
            errorMessages.add((ErrorMessage)m);
          }
        }

        if (!errorMessages.isEmpty()) {
          ExceptionManager.advise(errorMessages);
        }
      }

      Application.addExitStatus(Application.CommonExitStatus.FAILURE);
    }
  }

  /**
   * Returns null for a null or empty name. Otherwise it builds a new JOB_APP context with an empty
   * variable map whose LinkedHashMap keeps variables in insertion order.
   */
  public JobContext getJobContextForPluginCreation(String pluginName) {
    JobContext jobContext = null;
    if (pluginName != null && !pluginName.isEmpty()) {
      jobContext = new JobContext();
      jobContext.setName(pluginName);
      jobContext.setType(AppType.JOB_APP);
      jobContext.setGlobalVariableMap(new LinkedHashMap<>());
    }


    return jobContext;
  }

  public String getHelp(AppSettings appSettings) throws PilotException {
    // App details must be filled in before AppService can produce help text for these settings.
    AppService.getInstance().fillAppDetails(appSettings);

    return AppService.getInstance().getHelp(appSettings);
  }

  public ExecutionResult generateJobAppPlugin(JobContext jobContext,
                            List<AppOperationListener> listeners) throws PilotException {
    // Resolves settings from the context with the true flag, then saves the plugin definition
    // through createAppPlugin.
    AppSettings appSettings = AppService.getInstance().getApp(jobContext, true);

    return createAppPlugin(appSettings,  jobContext, listeners);
  }

  /**
   * Deletes plugin
   * @param jobContext
   * @param listeners
   * @throws PilotException
   */
  public ExecutionResult deleteJobAppPlugin(JobContext jobContext,
                              List<AppOperationListener> listeners) throws PilotException {
    // Shows in-progress, completed or failed messages from the PILOT string bundle; each getString
    // call supplies its English default text.
    Resource resource =
      Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotStringResourceBundle");

    PilotProgressListener progressListener =
      PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(PilotApplicationHelper.getInstance().getJobApplicationUIType());

    progressListener.showStatus(resource.getString("PilotApplicationHandler.deletePlugin.inprogress",
                                      "Deleting plugin..."));

    AppSettings appSettings = AppService.getInstance().getApp(jobContext, false);
    // A PilotException thrown here, such as the extracted-mode refusal, propagates after only the
    // in-progress message has been shown.
    ExecutionResult result = deleteAppPlugin(appSettings, jobContext, listeners);

    // A null result or an unsuccessful one counts as failure. It adds the FAILURE exit status and
    // prints the result's details below the failed message.
    if (result != null && result.isSuccess()) {
      progressListener.showStatus(resource.getString("PilotApplicationHandler.deletePlugin.completed",
                                        "Plugin deleted."));
    } else {
      progressListener.showStatus(resource.getString("PilotApplicationHandler.deletePlugin.failed",
                                        "Plugin deletion failed."));
      Application.addExitStatus(Application.CommonExitStatus.FAILURE);
      progressListener.showStatus(JobExecutionEngine.getInstance().getDetailsFromExecutionResult(result,
                                                                                        false));
    }

    return result;

  }

  public List<AppSettings> getApps() {
    return AppService.getInstance().getApps();
  }

  public List<AppSettings> getApps(AppType appType) {
    // Defaults to cached results; pass reload true, as showPlugins does, to refresh the list.
    return getApps(appType, false);
  }

  public List<AppSettings> getApps(AppType appType, boolean reload) {
    return AppService.getInstance().getApps(appType, reload);
  }

  public AppSettings getApp(String appName) {
    return AppService.getInstance().getApp(appName);
  }

  public List<SubmittedJobInfo> getSubmittedJobs(boolean loadOld) {
    // loadOld is passed through unchanged to JobManagementHelper, which decides what older job
    // records to include.
    return JobManagementHelper.getInstance().getSubmittedJobInfo(loadOld);
  }

  public SubmittedJobInfo getSubmittedJob(long jobId, boolean loadOld) {
    return JobManagementHelper.getInstance().getSubmittedJobInfo(jobId, loadOld);
  }

  /**
   * Generate the plugin for the job context
   * @param appSettings
   * @param jobContext
   * @param listeners
   * @throws PilotException
   */
  private ExecutionResult createAppPlugin(AppSettings appSettings, JobContext jobContext,
                      List<AppOperationListener> listeners) throws PilotException {

    // success stays false unless saveApp reports no errors. It is also the flag carried by the
    // JOBS_XML_GENERATED event fired below.
    boolean success = false;

    ExecutionResult executionResult = new ExecutionResult();
    StatusMessages<StatusMessage> messages = new StatusMessages<StatusMessage>();

    // With a null context, nothing is saved and no event fires. The untouched ExecutionResult is
    // returned.
    if (jobContext != null) {
      //Add the listeners to the job context
      if (listeners != null && !listeners.isEmpty()) {
        for (AppOperationListener listener : listeners) {
          jobContext.removeAppOperationListener(listener);
          jobContext.addAppOperationListener(listener);
        }
      }

      //Generate the job definition xml file
      if (appSettings != null &&
          appSettings.getPath() != null) {
        // saveApp's messages are treated as errors. Any entry at all means the save failed, and
        // the entries are copied into the result's messages.
        StatusMessages<ErrorMessage> errorMessage =
          (StatusMessages<ErrorMessage>)AppService.getInstance().saveApp(appSettings, jobContext);
        if (errorMessage != null && !errorMessage.isEmpty()) {
          for (ErrorMessage error : errorMessage) {
            messages.add(error);
          }
        } else {
          success = true;
          executionResult.setSuccess(success);
          executionResult.setExitCode(
              success ? Application.CommonExitStatus.SUCCESS.getIntValue() :
              Application.CommonExitStatus.FAILURE.getIntValue());
        }
      } else {
        // Settings without a path cannot be saved. The failure is recorded as a
        // PLUGIN_GENERATION_PATH_EMPTY_ERR message naming the context.
        logger.log(Level.WARNING,
                   "Job XML file is null or empty. So not creating jobs XML file");

        messages.add(new ValidationStatusMessage(PilotErrorCode.PLUGIN_GENERATION_PATH_EMPTY_ERR,
                                                 new Object[] {jobContext.getName()}));
      }

      //Fire application level event
      jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOBS_XML_GENERATED,
                                                             jobContext,
                                                             appSettings.getPath(),
                                                             success));
    }

    // Any collected message overrides the result to unsuccessful with the FAILURE exit code,
    // whichever branch produced it.
    if (messages != null && !messages.isEmpty()) {
      executionResult.setStatusMessages(messages);
      executionResult.setSuccess(false);
      executionResult.setExitCode(Application.CommonExitStatus.FAILURE.getIntValue());
    }

    return executionResult;
  }

  private ExecutionResult deleteAppPlugin(AppSettings appSettings, JobContext jobContext,
                        List<AppOperationListener> listeners) throws
                                                                                  PilotException {

    ExecutionResult executionResult = new ExecutionResult();
    PilotApplicationHelper.PilotRunMode pilotRunMode = PilotApplicationHelper.getInstance().getPilotRunMode();

    // Both self-extracted run modes refuse deletion up front, before any listener is attached or
    // app is looked up. A null run mode is allowed through.
    if (pilotRunMode != null &&
        (pilotRunMode == PilotApplicationHelper.PilotRunMode.ORACLE_HOME_SELF_EXTRACTED ||
          pilotRunMode == PilotApplicationHelper.PilotRunMode.STAND_ALONE_SELF_EXTRACTED)) {
        throw new PilotException(PilotErrorCode.DELETE_PLUGIN_OPERATION_NOT_SUPPORTED_IN_EXTRACTED_MODE_ERR);
    }

    if (jobContext != null) {
      //Add the listeners to the job context
      if (listeners != null && !listeners.isEmpty()) {
        for (AppOperationListener listener : listeners) {
          jobContext.removeAppOperationListener(listener);
          jobContext.addAppOperationListener(listener);
        }
      }

      //Delete the plugin
      if (appSettings != null) {
        try {
          // Errors from deleteApp are caught and recorded in the result instead of being thrown.
          // PLUGIN_DELETED fires only after a deletion that did not throw.
          AppService.getInstance().deleteApp(appSettings);
          executionResult.setSuccess(true);

          //Fire application level event
          jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.PLUGIN_DELETED,
                                                                 jobContext,
                                                                 appSettings));
        } catch (PilotException e) {
          executionResult.addException(e);
          executionResult.setSuccess(false);
          executionResult.setExitCode(Application.CommonExitStatus.FAILURE.getIntValue());

        }
      } else {
        // With null settings, the result is returned without success being set, and
        // deleteJobAppPlugin treats that as a failure unless the result already reports success.
        logger.log(Level.WARNING, "App settings is null");
      }
    }

    return executionResult;
  }

  private void showVersion() {
    PilotProgressListener progressListener =
      PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(PilotApplicationHelper.getInstance().getJobApplicationUIType());

    Resource resource =
      Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotStringResourceBundle");

    PilotApplicationHelper pilotAppHelper = PilotApplicationHelper.getInstance();

    // Only the version is checked for null. When it is present, the build date is formatted with
    // PILOT_BUILT_FARMATER and printed on the next line.
    if (pilotAppHelper.getPilotVersion() != null) {
      progressListener.showStatus("");
      progressListener.showStatus(resource.getString("PilotApplicationHandler.showVersion.version",
                                        "Version:") +
                                  pilotAppHelper.getPilotVersion());

      progressListener.showStatus(resource.getString("PilotApplicationHandler.showVersion.buildDate",
                                        "Build-Date:") +
                                  PilotApplicationConstants.PILOT_BUILT_FARMATER.format(pilotAppHelper.getPilotBuildDate()));
    } else {
      progressListener.showStatus(resource.getString("PilotApplicationHandler.showVersion.notFoundMesg",
                                        "Version information not found."));
    }

  }

  private void showPlugins() {
    PilotProgressListener progressListener =
      PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(PilotApplicationHelper.getInstance().getJobApplicationUIType());

    // Reload true forces a fresh read of JOB_APP plugins, so an archive imported earlier in the
    // same performOperation call is listed.
    List<AppSettings> apps =
      getInstance().getApps(AppType.JOB_APP, true);

    Resource resource =
      Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotStringResourceBundle");

    progressListener.showStatus("");
    if (apps != null && !apps.isEmpty()) {
      progressListener.showStatus(resource.getString("PilotApplicationHandler.showPlugins.header",
                                        "Following are the available plugins"));

      // Sorts by name with String.compareTo, which is case-sensitive, so "Zeta" sorts before
      // "alpha" because uppercase letters come first.
      apps.sort((app1, app2) -> app1.getName().compareTo(app2.getName()));

      for (AppSettings app : apps) {
        progressListener.showStatus(app.getName());
      }

    } else {
      progressListener.showStatus(resource.getString("PilotApplicationHandler.showPlugins.notFoundMesg",
                                        "There are no available plugins"));
    }

  }

  private void importPlugin(Properties properties) throws PilotException {
    PilotProgressListener progressListener =
      PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(PilotApplicationHelper.getInstance().getJobApplicationUIType());

    // Without a "pluginArchive" property, or with an empty one, the step does nothing and prints
    // nothing.
    String pluginArchive = properties.getProperty("pluginArchive");

    Resource resource =
      Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotStringResourceBundle");

    if (pluginArchive != null && !pluginArchive.isEmpty()) {
      progressListener.showStatus("");
      File pluginArchiveFile = new File(pluginArchive);

      //Validate if plugin archive can be used
      if (!pluginArchiveFile.exists() || !pluginArchiveFile.canRead()) {
        throw new PilotException(PilotErrorCode.PLUGIN_ARCHIVE_FILE_DOESNOT_EXIST_OR_NOT_READABLE_ERR,
                                   pluginArchiveFile.getPath());
      }

      progressListener.showStatus(resource.getString("PilotApplicationHandler.importPlugin.inprogress",
                                        "Importing plugin..."));

      File basePluginDir = PilotApplicationHelper.getInstance().getBaseJobAppDir();

      // Unpacks the archive into the base job app directory, which differs from the home directory
      // that loadApp extracts into.
      FileSystem.extract(pluginArchiveFile, basePluginDir);

      progressListener.showStatus(resource.getString("PilotApplicationHandler.importPlugin.completed",
                                        "Imported plugin."));
    }
  }

  private void exportPlugin(String appName, Properties properties) throws PilotException {
    // A null or empty name skips the export silently, while a name that matches no app throws
    // UNABLE_TO_FIND_JOB_APP_ERR.
    if (appName != null && !appName.isEmpty()) {
      PilotProgressListener progressListener =
        PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(PilotApplicationHelper.getInstance().getJobApplicationUIType());

      AppSettings appSettings = AppService.getInstance().getApp(appName);

      if (appSettings != null) {
        Resource resource =
          Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotStringResourceBundle");

        progressListener.showStatus("");
        // The location must be given. An existing regular file is rejected, and a missing
        // directory is created together with its parents.
        if (properties.getProperty("exportLocation") == null) {
          throw new PilotException(PilotErrorCode.EXPORT_LOCATION_NOT_SPECIFIED_ERR);
        }
        File exportLocation = new File(properties.getProperty("exportLocation"));

        if (exportLocation.exists()) {
          if (exportLocation.isFile()) {
            throw new PilotException(PilotErrorCode.INVALID_EXTRACT_LOCATION_SPECIFIED_ERR,
                                       exportLocation.getPath());
          }
        } else {
          if (!exportLocation.mkdirs()) {
            throw new PilotException(PilotErrorCode.UNABLE_TO_CREATE_FILE_OR_DIR_ERR,
                                       exportLocation.getPath());
          }
        }

        // The archive is named after the app, for example "MyPlugin" becomes
        // <exportLocation>/MyPlugin.zip.
        File exportFile =
          new File(exportLocation, appSettings.getName() + "." +
                   "zip");

        progressListener.showStatus(resource.getString("PilotApplicationHandler.exportPlugin.inprogress",
                                          "Exporting plugin..."));

        // The folder archived is the app home reported by the app's service provider, not the
        // registered path in AppSettings.
        FileSystem.archiveFolder(AppServiceProviderFactory.getAppServiceProvider(appSettings).getAppHome(appSettings), exportFile);

        progressListener.showStatus(resource.getString("PilotApplicationHandler.exportPlugin.completed",
                                          "Exported plugin to {0}",
                                          new Object[] { exportFile.getPath() }));
      } else {
        throw new PilotException(PilotErrorCode.UNABLE_TO_FIND_JOB_APP_ERR, appName);
      }
    }
  }

  private void exportPilot(Properties properties) throws PilotException {
    Resource resource =
      Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotStringResourceBundle");

    PilotProgressListener progressListener =
      PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(PilotApplicationHelper.getInstance().getJobApplicationUIType());

    progressListener.showStatus("");
    // Applies the same location rules as exportPlugin: the location is required, must not be a
    // file, and is created if missing.
    if (properties.getProperty("exportLocation") == null) {
      throw new PilotException(PilotErrorCode.EXPORT_LOCATION_NOT_SPECIFIED_ERR);
    }
    File exportLocation = new File(properties.getProperty("exportLocation"));

    if (exportLocation.exists()) {
      if (exportLocation.isFile()) {
        throw new PilotException(PilotErrorCode.INVALID_EXTRACT_LOCATION_SPECIFIED_ERR,
                                   exportLocation.getPath());
      }
    } else {
      if (!exportLocation.mkdirs()) {
        throw new PilotException(PilotErrorCode.UNABLE_TO_CREATE_FILE_OR_DIR_ERR,
                                   exportLocation.getPath());
      }
    }

    progressListener.showStatus(resource.getString("PilotApplicationHandler.exportPilot.inprogress",
                                      "Exporting PILOT..."));

    // Copies from the PILOT home known to PilotApplicationHelper. The completion message then
    // names a "pilot" subdirectory inside the export location.
    PilotExportHelper.exportPilot(PilotApplicationHelper.getInstance().getPilotHome(),
                                  exportLocation);

    progressListener.showStatus(resource.getString("PilotApplicationHandler.exportPilot.completed",
                                      "Exported PILOT to {0}",
                                      new Object[] {
                                        new File(exportLocation.getPath(),
                                                 "pilot").getPath()
                                      }));
  }

  private void printDefaultResponseFile(String appName, Properties properties) throws PilotException {
    if (appName != null && !appName.isEmpty()) {
      PilotProgressListener progressListener =
        PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(PilotApplicationHelper.getInstance().getJobApplicationUIType());

      AppSettings appSettings = AppService.getInstance().getApp(appName);
      if (appSettings != null) {
        Resource resource =
          Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotStringResourceBundle");

        // The response file comes from AppService. A null file or a missing file both raise
        // NO_RESPONSES_FILE_FOUND_FOR_PLUGIN_TO_EXTRACT_WARN with the plugin name.
        File variablesDefaultFile = AppService.getInstance().getVariablesDefaultFile(appSettings);

        if (variablesDefaultFile != null && variablesDefaultFile.exists()) {
          progressListener.showStatus("");
          progressListener.showStatus(resource.getString("PilotApplicationHandler.showRspFile.header",
                                            "Following are the response file properties for the plugin {0}",
                                            new Object[] { appName }));

          // Each line of the file is echoed as its own status line. FileReader decodes with the
          // platform default charset. Both read failures map to UNABLE_TO_READ_RESPONSES_FILE.
          try (BufferedReader br = new BufferedReader(new FileReader(variablesDefaultFile))) {
            String line = null;
            while ((line = br.readLine()) != null) {
              progressListener.showStatus(line);
            }
          } catch (FileNotFoundException e) {
            throw new PilotException(PilotErrorCode.UNABLE_TO_READ_RESPONSES_FILE, appName);
          } catch (IOException e) {
            throw new PilotException(PilotErrorCode.UNABLE_TO_READ_RESPONSES_FILE, appName);
          }
        } else {
          throw new PilotException(PilotErrorCode.NO_RESPONSES_FILE_FOUND_FOR_PLUGIN_TO_EXTRACT_WARN, appName);
        }
      } else {
        throw new PilotException(PilotErrorCode.UNABLE_TO_FIND_JOB_APP_ERR, appName);
      }
    }
  }

  /**
   * Prints nothing unless the context and its name are present. It then prints the plugin version,
   * the last modified date when one is set, and either a history table or a not-defined message.
   */
  private void showPluginHistory(PILOTSettings pilotSettings, JobContext jobContext, Properties properties) throws PilotException {
    if (jobContext != null && jobContext.getName() != null) {
      PilotProgressListener progressListener =
        PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(PilotApplicationHelper.getInstance().getJobApplicationUIType());

      Resource resource =
        Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotStringResourceBundle");

      progressListener.showStatus("");

      if (jobContext.getPluginVersion() != null) {
        progressListener.showStatus(resource.getString("PilotApplicationHandler.showPluginVersion.version",
                                          "Plugin version:") +
                                    jobContext.getPluginVersion());
      } else {
        progressListener.showStatus(resource.getString("PilotApplicationHandler.showPluginVersion.notFoundMesg",
                                          "Version information not found."));
      }

      if (jobContext.getPluginBuiltDate() != null) {
        progressListener.showStatus(resource.getString("PilotApplicationHandler.showPluginVersion.buildDate",
                                          "Last modified date:") +
                                    jobContext.getPluginBuiltDate());
      }

      if (jobContext.getUpdateHistoryList() != null &&
          !jobContext.getUpdateHistoryList().isEmpty()) {
        String userNameHeader = resource.getString("PilotApplicationHandler.showPluginHistory.userNameHeader", "User");
        String dateHeader = resource.getString("PilotApplicationHandler.showPluginHistory.dateHeader", "Date");
        String commentHeader = resource.getString("PilotApplicationHandler.showPluginHistory.commentHeader", "Comment");

        // Passing the "internalDevelop" argument adds a User column. The wrappable index points at
        // the Comment column in both layouts: 2 of 3 columns or 1 of 2.
        boolean internalDevelop = CommandLineArgumentHandler.getInstance().isArgumentPassed("internalDevelop");

        FixedGridContent gridContent = null;

        if (internalDevelop) {
          gridContent = new FixedGridContent(new String[] {userNameHeader, dateHeader, commentHeader});
          gridContent.setWrappable(2, true);
        } else {
          gridContent = new FixedGridContent(new String[] {dateHeader, commentHeader});
          gridContent.setWrappable(1, true);
        }


        gridContent.setTitle(resource.getString("PilotApplicationHandler.showPluginHistory.title",
                                     "Plugin history"));

        // One row per history entry, in list order, with the same column choice as the header.
        for (UpdateHistorySettings update : jobContext.getUpdateHistoryList()) {
          if (internalDevelop) {
            gridContent.addRow(new String[] {update.getUserName(), update.getDate(), update.getComment()});
          } else {
            gridContent.addRow(new String[] {update.getDate(), update.getComment()});
          }
        }

        progressListener.showStatus("");
        progressListener.showStatus(gridContent.getContent());

      } else {
        progressListener.showStatus(resource.getString("PilotApplicationHandler.showPluginHistory.notFoundMesg",
                                          "Plugin history is not defined."));
      }

      progressListener.showStatus("");
    }
  }

  /**
   * The in-progress message is printed before the app lookup, so it appears even when the lookup
   * then throws.
   */
  private boolean extractDefaultResponseFile(String appName, Properties properties) throws PilotException {
    if (appName != null && !appName.isEmpty()) {
      PilotProgressListener progressListener =
        PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(PilotApplicationHelper.getInstance().getJobApplicationUIType());

      Resource resource =
        Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotStringResourceBundle");

      progressListener.showStatus(resource.getString("PilotApplicationHandler.extractResponseFile.inprogress",
                                        "Extracting response file for plugin {0}",
                                        new Object[] { appName }));

      AppSettings appSettings = AppService.getInstance().getApp(appName);
      if (appSettings != null) {

        File variablesDefaultFile = AppService.getInstance().getVariablesDefaultFile(appSettings);

        if (variablesDefaultFile != null && variablesDefaultFile.exists()) {
            // The "extractPluginRspFile" property names the destination file. It is checked only
            // after the plugin's response file is found, and the copy overwrites an existing
            // destination.
            String fileToCopy = properties.getProperty("extractPluginRspFile");
            if (fileToCopy == null || fileToCopy.isEmpty()) {
              throw new PilotException(PilotErrorCode.NO_RESPONSES_FILE_FOUND_FOR_PLUGIN_TO_EXTRACT_WARN);
            }

            FileSystem.copy(true, variablesDefaultFile, new File(fileToCopy), FileSystem.FileTransferMode.OVERWRITE);
          progressListener.showStatus(resource.getString("PilotApplicationHandler.extractResponseFile.completed",
                                            "Extracted response file to : {0}",
                                            new Object[] { fileToCopy }));
        } else {
          throw new PilotException(PilotErrorCode.NO_RESPONSES_FILE_FOUND_FOR_PLUGIN_TO_EXTRACT_WARN, appName);
        }
      } else {
        throw new PilotException(PilotErrorCode.UNABLE_TO_FIND_JOB_APP_ERR,
                                   appName);
      }
    }

    return false;
  }

  /**
   * Returns null for a null context. Otherwise the app is resolved with the false flag, as in
   * deleteJobAppPlugin, and its dependent files are returned.
   */
  public List<File> getAppDependentFiles(JobContext jobContext) throws PilotException {
    if (jobContext != null) {
      AppSettings appSettings = AppService.getInstance().getApp(jobContext, false);

      return AppService.getInstance().getAppDependentFiles(appSettings);
    }

    return null;
  }

  public void shutdown() {
    // Delegates to PilotApplicationHelper. Nothing in this class releases the engine or its
    // listeners here.
    PilotApplicationHelper.getInstance().shutdown();
  }


  public void addPilotApplicationListener(PilotApplicationListener listener) {
    eventSupport.addEventListener(listener);
  }

  public void removePilotApplicationListener(PilotApplicationListener listener) {
    eventSupport.removeEventListener(listener);
  }

  /**
   * Synchronously notifies every listener added through addPilotApplicationListener, using the
   * shared EventSupport.
   */
  public void firePilotApplicationEvent(PilotApplicationEvent e) {
    eventSupport.fireEvent(e);
  }

}
