/*
 * Acts as the root view of the PILOT desktop UI: a StackPane that shows one of four child panes at
 * a time (operation choice, plugin definition, progress, completion) by clearing and re-adding its
 * children. It registers itself both as the graphical progress listener and as an
 * AppOperationListener handed to PilotApplicationHandler, and turns operation events into status
 * messages and view switches on the JavaFX thread. User requests arrive as named events on the
 * PilotPropertyChangeSupport bus or from the progress pane. Load, create and delete requests lead
 * to the definition view. Save, execute and delete work runs on one background executor. Retry,
 * revert and skip resubmit the current job context to JobExecutionEngine. When every job succeeds,
 * a message is published that OperationCompletionPane displays.
 */
package oracle.install.commons.pilot.javafx.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;

import oracle.install.commons.pilot.AppOperationEvent;
import oracle.install.commons.pilot.AppOperationListener;
import oracle.install.commons.pilot.PilotApplicationConstants;
import oracle.install.commons.pilot.PilotApplicationHandler;
import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.PilotProgressListener;
import oracle.install.commons.pilot.PilotProgressListenerFactory;
import oracle.install.commons.pilot.PilotProgressMonitor;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.OperationMode;
import oracle.install.commons.pilot.bean.OperationType;
import oracle.install.commons.pilot.bean.PILOTSettings;
import oracle.install.commons.pilot.bean.SubmittedJobInfo;
import oracle.install.commons.pilot.bean.UserInfo;
import oracle.install.commons.pilot.driver.JobExecutionEngine;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.pilot.util.PilotPropertyChangeSupport;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.StatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.DefaultErrorMessage;
import oracle.install.commons.util.exception.ErrorMessage;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.JobHelper;
import oracle.install.commons.util.progress.Status;

public class PilotApplicationPane extends StackPane implements AppOperationListener, PilotProgressListener {

    /**
     * Each constant selects exactly one child pane in setViewMode; the spelling DEFINATION_MODE is
     * used as it stands throughout.
     */
    enum ViewMode {
        WELCOME_MODE, DEFINATION_MODE, PROGRESS_MODE, RESULT_MODE,
    }

    /**
     * A single worker thread serializes the save, execute and delete tasks. A second request
     * submitted while one is running waits in the queue instead of running concurrently against
     * the same handler.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    private static final Logger logger = Logger.getLogger(PilotApplicationPane.class.getName());

    /**
     * The four panes are created once in init and reused. Switching views only re-parents them, so
     * their contents persist unless cleanup or restorePaneState resets them.
     */
    private PluginOperationPane pluginOperationPane;
    private PluginDefinitionPane pluginDefinitionPane;
    private JFXProgressPane progressPage;
    private OperationCompletionPane resultCard;

    public PilotApplicationPane() {
        super();
        init();
    }

    private void init() {

        // Registration happens before progressPage exists. That is why showStatus checks
        // progressPage for null: a status callback arriving during construction would otherwise
        // fail.
        PilotProgressListenerFactory.getInstance().registerProgressListener(
                PilotApplicationHelper.PilotApplicationUIType.DESKTOP_GRAPHICAL, this);

        setMinSize(PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getWidth(),
                PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getHeight());

        // These panes must exist before setViewMode and addListeners run, since both dereference
        // them, for example progressPage.addPropertyChangeListener.
        pluginOperationPane = new PluginOperationPane();
        pluginDefinitionPane = new PluginDefinitionPane();
        progressPage = new JFXProgressPane();
        resultCard = new OperationCompletionPane();

        setViewMode(ViewMode.WELCOME_MODE);
        addListeners();
    }

    /**
     * A null mode is ignored. Every case clears the children first, so exactly one pane is
     * attached after a switch. Only WELCOME_MODE also resets its pane through restorePaneState.
     * Callers reached from worker threads wrap this in Platform.runLater, as update does.
     */
    private void setViewMode(final ViewMode viewMode) {

        if (viewMode != null) {
            switch (viewMode) {
            case WELCOME_MODE:
                getChildren().clear();
                getChildren().add(pluginOperationPane);
                pluginOperationPane.restorePaneState();
                break;

            case DEFINATION_MODE:
                getChildren().clear();
                getChildren().add(pluginDefinitionPane);
                break;

            case PROGRESS_MODE:
                getChildren().clear();
                getChildren().add(progressPage);
                break;

            case RESULT_MODE:
                getChildren().clear();
                getChildren().add(resultCard);
                break;

            default:
                break;
            }
        }
    }

    @Override
    public void update(final AppOperationEvent e) {
        // Cast to AppOperationEvent.Type so the switch below can use the constants; jobContext is
        // captured as final for the runLater lambdas.
        final AppOperationEvent.Type type = (AppOperationEvent.Type) e.getType();
        final JobContext jobContext = e.getJobContext();
        final Resource resource = Application.getInstance().getResource(
                "oracle.install.commons.pilot.resource.PilotDialogResID");

        switch (type) {

        // Status-only cases call Application.showStatus and hideStatus directly on the calling
        // thread; only view changes are posted to the FX thread.
        case JOBS_XML_LOAD_STARTED:
            Application.showStatus(resource.getString("JobApplicationPane.jobsxmlload.started", "Loading jobs xml...",
                    new Object[0]));
            break;

        // The pane switch is deferred with runLater, but hideStatus runs immediately, so the
        // status can disappear a moment before the definition view appears.
        case JOB_APP_LOADED:
            Platform.runLater(() -> {
                setViewMode(ViewMode.DEFINATION_MODE);
                pluginDefinitionPane.loadJobContext(jobContext);
            });
            Application.hideStatus();
            break;

        case VARIABLES_LOAD_STARTED:
            Application.showStatus(resource.getString("prereqCheckerPane.jobsvariableload.started",
                    "Loading jobs variables...", new Object[0]));
            break;

        case CHECKPOINT_STARTED:
            Application.showStatus(resource.getString("prereqCheckerPane.checkpoint.started",
                    "Checkpointing current status...", new Object[0]));
            break;

        case CHECKPOINT_COMPLETED:
            Application.hideStatus();
            break;

        // The composite job is handed to the progress page before the page is shown, so it never
        // appears empty.
        case JOBS_EXECUTION_STARTED:
            Platform.runLater(() -> {
                progressPage.setCompositeJobs(jobContext.getRunTimeCompositeJob());
                setViewMode(ViewMode.PROGRESS_MODE);
            });
            break;

        // Both completion kinds share one check. A job counts as successful only with SUCCEEDED or
        // SUCCEEDED_PARTIALLY, and the first other status stops the scan. For example, [SUCCEEDED,
        // SUCCEEDED_PARTIALLY] leads to the result view, while [SUCCEEDED, FAILED] leaves the
        // progress view up with its retry, revert and skip options. An empty job list keeps status
        // true and also shows the result view.
        case JOBS_RESUME_COMPLETED:
        case JOBS_EXECUTION_COMPLETED:
            Platform.runLater(() -> {
                boolean status = true;
                for (Job job : jobContext.getRunTimeCompositeJob().getJobs()) {
                    Status jobStatus = job.getStatus();
                    if (jobStatus != Status.SUCCEEDED && jobStatus != Status.SUCCEEDED_PARTIALLY) {
                        status = false;
                        break;
                    }
                    
                }
                if (status){
                    // The message is published before the switch, so OperationCompletionPane's
                    // listener has already set the label text when the pane appears. The plugin
                    // name fills placeholder {0}, giving for example "Successfully executed plugin
                    // demo ."
                    PilotPropertyChangeSupport.getInstance().firePropertyChange(
                            "PilotPropertyChangeSupport.operationStatusMessageAvailableEvent", "",
                            resource.getString("JobApplication.jobexecution.success.message",
                                    "Successfully executed plugin {0} .", new Object[] { jobContext.getName() }));
                    setViewMode(ViewMode.RESULT_MODE);
                }
            });
            break;

        // A deleted plugin leaves nothing to show, so the UI returns to the welcome view via
        // restartApplication on the FX thread.
        case PLUGIN_DELETED:
            Platform.runLater(() -> restartApplication());
            break;

        default:
            break;
        }
    }

    @Override
    public void showStatus(String message) {
        if (progressPage != null) {
            progressPage.log(Level.INFO, message);
        }
    }

    @Override
    public void showProgress(int progress) {
    }

    private void addListeners() {
        // The resource bundle is fetched once and captured by the listeners below to build window
        // titles of the form "PILOT - <plugin name>".
        final Resource resource = Application.getInstance().getResource(
                "oracle.install.commons.pilot.resource.PilotDialogResID");
        // Delete-existing requests first load the plugin like a normal load, marked as
        // PLUGIN_DELETE. The view switch happens later, when loadApp reports JOB_APP_LOADED to
        // update through the listener list. Values that are not AppSettings, including null, are
        // ignored.
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener(
                "PilotPropertyChangeSupport.deleteExistingPluginEvent", new PropertyChangeListener() {
                    public void propertyChange(final PropertyChangeEvent evt) {
                        final Object pluginToLoad = evt.getNewValue();
                        if (pluginToLoad != null && pluginToLoad instanceof AppSettings) {
                            final List<AppOperationListener> listeners = getJobAppListeners();
                            try {
                                pluginDefinitionPane.setCurrentOperationType(PluginOperationType.PLUGIN_DELETE);
                                String pluginName = ((AppSettings) pluginToLoad).getName();
                                PilotJFXLauncher
                                .getInstance()
                                .getAppPrimaryFrame()
                                .setTitle(
                                        resource.getString("JobApplicationFrame.bannerText.name",
                                                "PILOT", new Object[0]) + " - " + pluginName);
                                // The operation type and title are set before loadApp, so they are
                                // already in place when the JOB_APP_LOADED event switches to the
                                // definition view.
                                PilotApplicationHandler.getInstance().loadApp((AppSettings) pluginToLoad, null, listeners);
                            } catch (final PilotException e) {
                                // A failed load is logged and handed to ExceptionManager; the view
                                // and title set above are not rolled back.
                                logger.log(Level.SEVERE,
                                        "Exception thrown while trying to load the plugin overviewdetails");
                                ExceptionManager.handle(e);
                            }
                        }
                    }
                });

        // Create requests carry a HashMap of metadata. A missing or empty name makes the event a
        // no-op. Unlike load and delete, this path builds the job context locally and switches the
        // view directly, without waiting for an AppOperationEvent.
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener(
                "PilotPropertyChangeSupport.createNewPluginEvent", new PropertyChangeListener() {
                    public void propertyChange(final PropertyChangeEvent evt) {
                        final HashMap<String, String> newPluginMetadata = (HashMap<String, String>) evt.getNewValue();

                        final String pluginNameToCreate = newPluginMetadata
                                .get("oracle_install_jobapplication_name");
                        if (pluginNameToCreate != null && !pluginNameToCreate.isEmpty()) {
                            pluginDefinitionPane.setCurrentOperationType(PluginOperationType.PLUGIN_CREATION);
                            //Set the pluginName passed in the Main UI
                            final JobContext jobContext = PilotApplicationHandler.getInstance()
                                    .getJobContextForPluginCreation(pluginNameToCreate);
                            final String newPluginDescription = newPluginMetadata
                                    .get("oracle_install_jobapplication_description");
                            // The description is optional: a null or empty value leaves whatever
                            // description getJobContextForPluginCreation produced.
                            if (newPluginDescription != null && !newPluginDescription.isEmpty()) {
                                //Set the pluginDescription given in the Main UI in the JobContext
                                jobContext.setDescription(newPluginDescription);
                            }

                            PilotJFXLauncher
                                    .getInstance()
                                    .getAppPrimaryFrame()
                                    .setTitle(
                                            resource.getString("JobApplicationFrame.bannerText.name",
                                                    "PILOT", new Object[0]) + " - " + pluginNameToCreate);
                            // The definition pane is attached before loadJobContext fills it.
                            setViewMode(ViewMode.DEFINATION_MODE);
                            pluginDefinitionPane.loadJobContext(jobContext);
                        }
                    }
                });

        // Same flow as the delete-existing listener above, except that the operation type is
        // PLUGIN_LOAD.
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener(
                "PilotPropertyChangeSupport.loadExistingPluginEvent", new PropertyChangeListener() {
                    public void propertyChange(final PropertyChangeEvent evt) {
                        final Object pluginToLoad = evt.getNewValue();
                        if (pluginToLoad != null && pluginToLoad instanceof AppSettings) {
                            final List<AppOperationListener> listeners = getJobAppListeners();
                            try {                                
                                String pluginName = ((AppSettings) pluginToLoad).getName();
                                pluginDefinitionPane.setCurrentOperationType(PluginOperationType.PLUGIN_LOAD);
                                PilotJFXLauncher
                                .getInstance()
                                .getAppPrimaryFrame()
                                .setTitle(
                                        resource.getString("JobApplicationFrame.bannerText.name",
                                                "PILOT", new Object[0]) + " - " + pluginName);   
                                PilotApplicationHandler.getInstance().loadApp((AppSettings) pluginToLoad, null, listeners);
                            } catch (final PilotException e) {
                                logger.log(Level.SEVERE,
                                        "Exception thrown while trying to load the plugin overviewdetails");
                                ExceptionManager.handle(e);
                            }
                        }
                    }
                });

        // Saving runs on the executor thread through UIUtil.getJFXWrapper. The Boolean result goes
        // into a Future that nothing here reads, so outcomes are reported only through the status
        // bar and ExceptionManager.
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener(
                "PilotPropertyChangeSupport.savePluginEvent", new PropertyChangeListener() {
                    public void propertyChange(final PropertyChangeEvent evt) {
                        final JobContext jobContext = (JobContext) evt.getNewValue();

                        executorService.submit(UIUtil.getJFXWrapper(new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                Application.showStatus("Saving plugin...");
                                boolean status = false;
                                StatusMessages<StatusMessage> message = null;
                                try {
                                    final ExecutionResult result = PilotApplicationHandler.getInstance()
                                            .generateJobAppPlugin(jobContext, getJobAppListeners());
                                    status = result.isSuccess();
                                    if (!status) {
                                        message = result.getStatusMessages();
                                    }
                                    Application.hideStatus();
                                    // On failure, only ErrorMessage entries among the status
                                    // messages are advised; other message kinds are dropped, and
                                    // nothing is shown if none of them are errors.
                                    if (!status && message != null && !message.isEmpty()) {
                                        StatusMessages<ErrorMessage> errorMessages = new StatusMessages<ErrorMessage>();

                                        for (StatusMessage m : message) {
                                            if (m instanceof ErrorMessage) {
                                                errorMessages.add((ErrorMessage) m);
                                            }
                                        }

                                        if (!errorMessages.isEmpty()) {
                                            ExceptionManager.advise(errorMessages);
                                        }
                                    }

                                    return status;
                                } catch (PilotException e) {
                                    ExceptionManager.advise(new DefaultErrorMessage(e));
                                    return false;
                                }
                            }

                        }));

                    }
                });

        // Execution runs on the executor thread under the operating-system user name from
        // user.name. Progress and completion come back as AppOperationEvents to update, through
        // the listener list. Exceptions are not caught here and leave call().
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener(
                "PilotPropertyChangeSupport.executePluginEvent", new PropertyChangeListener() {
                    public void propertyChange(final PropertyChangeEvent evt) {
                        final JobContext jobContext = (JobContext) evt.getNewValue();
                        executorService.submit(UIUtil.getJFXWrapper(new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                boolean status = false;
                                UserInfo userInfo = new UserInfo();
                                userInfo.setName(System.getProperty("user.name"));
                                SubmittedJobInfo submittedJobInfo = PilotApplicationHandler.getInstance().executeApp(
                                        userInfo, jobContext, true, false, getJobAppListeners());
                                status = submittedJobInfo.getJobStatus().getExecutionResult().isSuccess();
                                return status;
                            }
                        }));
                    }
                });
                
         // Mirrors the save listener but calls deleteJobAppPlugin. A successful delete reports
         // PLUGIN_DELETED, which update answers by returning to the welcome view.
         PilotPropertyChangeSupport.getInstance().addPropertyChangeListener(
                 "PilotPropertyChangeSupport.deletePluginEvent", new PropertyChangeListener() {
                     public void propertyChange(final PropertyChangeEvent evt) {
                         final JobContext jobContext = (JobContext) evt.getNewValue();
                         executorService.submit(UIUtil.getJFXWrapper(new Callable<Boolean>() {
                             @Override
                             public Boolean call() throws Exception {
                                 Application.showStatus("Deleting plugin...");
                                 boolean status = false;
                                 StatusMessages<StatusMessage> message = null;
                                 try {
                                     final ExecutionResult result = PilotApplicationHandler.getInstance()
                                             .deleteJobAppPlugin(jobContext, getJobAppListeners());
                                     status = result.isSuccess();
                                     if (!status) {
                                         message = result.getStatusMessages();
                                     }
                                     Application.hideStatus();
                                     if (!status && message != null && !message.isEmpty()) {
                                         StatusMessages<ErrorMessage> errorMessages = new StatusMessages<ErrorMessage>();

                                         for (StatusMessage m : message) {
                                             if (m instanceof ErrorMessage) {
                                                 errorMessages.add((ErrorMessage) m);
                                             }
                                         }

                                         if (!errorMessages.isEmpty()) {
                                             ExceptionManager.advise(errorMessages);
                                         }
                                     }

                                     return status;
                                 } catch (PilotException e) {
                                     ExceptionManager.advise(new DefaultErrorMessage(e));
                                     return false;
                                 }
                             }

                         }));

                     }
                 });                

        // Each of the four progress-pane listeners below builds a fresh PILOTSettings from the
        // definition pane's current job context (getJobContext(false)) and resubmits it to
        // JobExecutionEngine. A submit failure is passed to the Job that came with the event.
        progressPage.setEnableListnerBasedControlOptions(true);
        progressPage.addPropertyChangeListener("ProgressPane.retryOptionSelected",
                new PropertyChangeListener() {

                    @Override
                    public void propertyChange(final PropertyChangeEvent evt) {
                        // Retry submits RESUME for the same plugin and leaves job statuses
                        // untouched.
                        if (evt.getNewValue() != null && evt.getNewValue() instanceof Job) {
                            final Job failedJob = (Job) evt.getNewValue();
                            final PILOTSettings pilotSettings = new PILOTSettings();
                            final JobContext jobContext = pluginDefinitionPane.getJobContext(false);
                            pilotSettings.setPluginName(jobContext.getName());
                            pilotSettings.setOperationsToPerform(EnumSet.of(OperationType.RESUME));
                            try {
                                JobExecutionEngine.getInstance().submit(pilotSettings, jobContext, false);
                            } catch (final PilotException e) {
                                failedJob.handleException(e);
                            }
                        }
                    }
                });

        progressPage.addPropertyChangeListener("ProgressPane.revertOptionSelected",
                new PropertyChangeListener() {

                    @Override
                    public void propertyChange(final PropertyChangeEvent evt) {
                        if (evt.getNewValue() != null && evt.getNewValue() instanceof Job) {
                            final Job lastExecutedJob = (Job) evt.getNewValue();
                            if (lastExecutedJob != null) {
                                final PILOTSettings pilotSettings = new PILOTSettings();
                                final JobContext jobContext = pluginDefinitionPane.getJobContext(false);
                                pilotSettings.setPluginName(jobContext.getName());
                                pilotSettings.setOperationsToPerform(EnumSet.of(OperationType.REVERT));
                                // Reverts only the failed job; the revert-all listener below
                                // passes false here instead. This listener catches any Exception,
                                // while retry and skip catch only PilotException.
                                pilotSettings.setRevertOnlyFailedJob(true);
                                try {
                                    JobExecutionEngine.getInstance().submit(pilotSettings, jobContext, false);
                                } catch (final Exception e) {
                                    lastExecutedJob.handleException(e);
                                }
                            }
                        }
                    }
                });

        progressPage.addPropertyChangeListener("ProgressPane.revertAllOptionSelected",
                new PropertyChangeListener() {

                    @Override
                    public void propertyChange(final PropertyChangeEvent evt) {
                        if (evt.getNewValue() != null && evt.getNewValue() instanceof Job) {
                            final Job lastExecutedJob = (Job) evt.getNewValue();
                            final PILOTSettings pilotSettings = new PILOTSettings();
                            final JobContext jobContext = pluginDefinitionPane.getJobContext(false);
                            pilotSettings.setPluginName(jobContext.getName());
                            pilotSettings.setOperationsToPerform(EnumSet.of(OperationType.REVERT));
                            pilotSettings.setRevertOnlyFailedJob(false);
                            try {
                                JobExecutionEngine.getInstance().submit(pilotSettings, jobContext, false);
                            } catch (final Exception e) {
                                if (lastExecutedJob != null) {
                                    lastExecutedJob.handleException(e);
                                }
                            }
                        }

                    }
                });

        progressPage.addPropertyChangeListener("ProgressPane.skipOptionSelected", new PropertyChangeListener() {

            @Override
            public void propertyChange(final PropertyChangeEvent evt) {
                if (evt.getNewValue() != null && evt.getNewValue() instanceof Job) {
                    final Job jobToSkip = (Job) evt.getNewValue();
                    // The status is changed before RESUME is submitted, so the resubmitted context
                    // already carries the job and its sub-jobs as IGNORED.
                    JobHelper.setStatusRecursively(jobToSkip, Status.IGNORED);// Change the status to ignored.

                    final PILOTSettings pilotSettings = new PILOTSettings();
                    final JobContext jobContext = pluginDefinitionPane.getJobContext(false);
                    pilotSettings.setPluginName(jobContext.getName());
                    pilotSettings.setOperationsToPerform(EnumSet.of(OperationType.RESUME));
                    try {
                        JobExecutionEngine.getInstance().submit(pilotSettings, jobContext, false);
                    } catch (final PilotException e) {
                        jobToSkip.handleException(e);
                    }
                }
            }
        });

        // Fired by OperationCompletionPane's Close button; shuts the whole application down.
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener(
                "PilotPropertyChangeSupport.closeApplicationEvent", new PropertyChangeListener() {
                    public void propertyChange(final PropertyChangeEvent evt) {
                        Application.getInstance().shutdown();
                    }
                });

        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener(
                "PilotPropertyChangeSupport.restartApplicationEvent", new PropertyChangeListener() {
                    public void propertyChange(final PropertyChangeEvent evt) {
                        restartApplication();
                    }
                });
    }

    /**
     * Resets to the initial state: the definition pane is cleaned up, the title loses its plugin
     * suffix, and the welcome pane is restored. It touches scene nodes, so update reaches it
     * through Platform.runLater.
     */
    private void restartApplication() {
        pluginDefinitionPane.cleanup();
        final Resource resource = Application.getInstance().getResource(
                "oracle.install.commons.pilot.resource.PilotDialogResID");
        PilotJFXLauncher.getInstance().getAppPrimaryFrame()
                .setTitle(resource.getString("JobApplicationFrame.bannerText.name", "PILOT", new Object[0]));
        setViewMode(ViewMode.WELCOME_MODE);
    }

    /**
     * A new list is built on every call, holding this pane (for view switches) followed by the
     * PilotProgressMonitor singleton, so callers cannot alter a shared list.
     */
    public List<AppOperationListener> getJobAppListeners() {
        final List<AppOperationListener> listeners = new ArrayList<AppOperationListener>();
        listeners.add(this);
        listeners.add(PilotProgressMonitor.getInstance());
        return listeners;
    }

    /**
     * A null or empty set is ignored, leaving both panes with their previous modes; otherwise both
     * panes receive the same set.
     */
    public void setOperationModes(final EnumSet<OperationMode> operationModes) {
        if (operationModes != null && !operationModes.isEmpty()) {
            pluginOperationPane.setOperationModes(operationModes);
            pluginDefinitionPane.setOperationModes(operationModes);
        }
    }

}
