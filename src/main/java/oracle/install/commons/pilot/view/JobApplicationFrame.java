/*
 * Builds a Swing window that shows a JobApplicationPane above a row of Save, Submit, Cancel and
 * Close buttons, and changes which buttons are visible as the pane fires card-change events. Save
 * and Submit each wrap their work in a Callable that runs on one background thread, so the Swing
 * event thread is not blocked and a second click waits until the first task ends. Both tasks pass
 * the pane's job context and the list from getJobAppListeners to PilotApplicationHandler. Retry,
 * revert, revert-all and skip events from the progress card send the same job context back to
 * JobExecutionEngine with a RESUME or REVERT operation. Close and Cancel both shut down the whole
 * application.
 */
package oracle.install.commons.pilot.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import oracle.install.commons.pilot.AppOperationListener;
import oracle.install.commons.pilot.PilotApplicationConstants;
import oracle.install.commons.pilot.PilotApplicationHandler;
import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.PilotProgressListenerFactory;
import oracle.install.commons.pilot.PilotProgressMonitor;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.OperationType;
import oracle.install.commons.pilot.bean.PILOTSettings;
import oracle.install.commons.pilot.bean.SubmittedJobInfo;
import oracle.install.commons.pilot.bean.UserInfo;
import oracle.install.commons.pilot.driver.JobExecutionEngine;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.swing.BannerFrame;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.StatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.ErrorMessage;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.JobHelper;
import oracle.install.commons.util.progress.ProgressPane;
import oracle.install.commons.util.progress.Status;

public class JobApplicationFrame extends BannerFrame {
   
   /**
    * Each mode stands for one button set, chosen in updateControlPanels: interview shows Save,
    * Submit and Cancel, progress shows only Cancel, and result shows only Close.
    */
   enum ViewMode {
       INTERVIEW_MODE,
       PROGRESS_MODE,
       RESULT_MODE;
   }
   
    /**
     * Shared by every handler below. It supplies the job context, receives progress through its
     * listener registration, and emits the card events that switch the button set.
     */
    private JobApplicationPane jobApplicationPane;
    /**
     * Being single-threaded, this executor runs Save and Submit tasks one at a time in click
     * order, all off the Swing event thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    private JButton btnClose;
    private JButton btnCancel;
    private JButton btnSubmit;
    private JButton btnSave;
    
    public JobApplicationFrame(String title) {
        // The empty banner text fails the trim-length check in the other constructor, so the
        // localized default banner is used.
        this(title, "");
    }
    
    public JobApplicationFrame(String title, String bannerText) {
        super(title);
        
        // The pane has to exist before it is registered as the desktop progress listener and
        // before it is placed in the layout below.
        jobApplicationPane = new JobApplicationPane();
        
        // Registering with framework so that the messages during framework
        // execution to be published   
        PilotProgressListenerFactory
            .getInstance()
            .registerProgressListener(
                 PilotApplicationHelper.PilotApplicationUIType.DESKTOP_GRAPHICAL, 
                 jobApplicationPane);
        
        Application application = Application.getInstance();
        // Every label below is read from this resource bundle, and the second argument to
        // getString is the text used when a key is missing.
        Resource resource = 
            application.getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
    
        // Setting Banner name
        if(bannerText == null || bannerText.trim().length() == 0) {
            // Null text, or text of only spaces such as "  " (whose trim has length 0), falls back
            // to the resource value, which defaults to "Job Application Framework".
            bannerText = 
            resource
            .getString("JobApplicationFrame.bannerText.name", "Job Application Framework",
                       new Object[]{});
        }
        super.setBannerText(bannerText);
                
        // GridBagLayout holds two rows. The pane spans the top row, and the bottom row holds Save,
        // a glue filler, then Submit, Cancel and Close from left to right.
        JPanel contentPane = new JPanel(new GridBagLayout());
        
        // Add Close Button
        btnClose = new JButton();
        SwingUtils.setText(btnClose, resource.getString("JobApplicationFrame.btnClose.text", "Close", new Object[]{}));
        
        // Add Cancel Button
        btnCancel = new JButton();
        SwingUtils.setText(btnCancel, resource.getString("JobApplicationFrame.btnCancel.text", "Cancel", new Object[]{}));
        
        // Add Submit Button
        btnSubmit = new JButton();
        SwingUtils.setText(btnSubmit, resource.getString("JobApplicationFrame.btnSubmit.text", "Submit", new Object[]{}));
        
        // Add Save Button
        btnSave = new JButton();
        SwingUtils.setText(btnSave, resource.getString("JobApplicationFrame.btnSave.text", "Save", new Object[]{}));
        
        // The pane spans five cells, the width of the whole button row beneath it, and it gets the
        // spare space in both directions.
        LayoutUtils.addComponent(jobApplicationPane, contentPane, 
                                 0, 0, 5, 1, 1, GridBagConstraints.CENTER,
                                 1, 1, new Insets(0, 0, 0, 0));
        
        LayoutUtils.addComponent(btnSave, contentPane, 
                                 0, 1, 1, 1, 0, GridBagConstraints.WEST,
                                 0, 0, new Insets(5, 5, 5, 5));
        
        // The glue is the only bottom-row cell with horizontal weight, so it takes up the extra
        // width, keeping Save at the left and pushing the other three buttons to the right.
        LayoutUtils.addComponent(Box.createGlue(), contentPane, 
                                 1, 1, 1, 1, 2, GridBagConstraints.WEST,
                                 1, 0, new Insets(0, 5, 5, 5));
        
        LayoutUtils.addComponent(btnSubmit, contentPane, 
                                 2, 1, 1, 1, 0, GridBagConstraints.EAST,
                                 0, 0, new Insets(5, 5, 5, 5));
                    
        LayoutUtils.addComponent(btnCancel, contentPane, 
                                 3, 1, 1, 1, 0, GridBagConstraints.EAST,
                                 0, 0, new Insets(5, 5, 5, 5));  
        
        LayoutUtils.addComponent(btnClose, contentPane, 
                                 4, 1, 1, 1, 0, GridBagConstraints.EAST,
                                 0, 0, new Insets(5, 5, 5, 5)); 

        getContentPane().add(contentPane);
    
        // pack lays out the components first, then setSize replaces the packed size with a fixed
        // window size. The initial call below then shows the interview button set.
        pack();
        setSize(PilotApplicationConstants.JOB_APPLICAITON_DAILOG_SIZE);
        
        // Adjust views
        updateControlPanels(ViewMode.INTERVIEW_MODE);
        
        // Registering action listener for close button
        btnClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Close and Cancel share this action, so Cancel during a running job ends the
                // whole application, not just the job.
                Application.getInstance().shutdown();
            }
        });
        
        // Registering action listener for cancel button
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Application.getInstance().shutdown();
            }
        });
        
        // Registering action listener for Save button
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Runs on the executor thread. It returns true only when plugin generation reports
                // success.
                Callable<Boolean> saveJobApp = new Callable<Boolean>() {
                    public Boolean call() throws Exception {
                        // The status text stays visible while generateJobAppPlugin runs, and it is
                        // hidden before any error dialog appears.
                        Application.showStatus("Saving plugin...");
                        boolean status = false;
                        StatusMessages<StatusMessage> message = null;
                        // The pane and the progress monitor receive the operation events, in the
                        // order getJobAppListeners returns them.
                        ExecutionResult result =
                            PilotApplicationHandler
                                .getInstance()
                                .generateJobAppPlugin(jobApplicationPane.getJobContext(),
                                                      getJobAppListeners());
                        
                        status = result.isSuccess();
        
                        // Status messages are read only on failure. On success, message stays null
                        // and the dialog step is skipped.
                        if(!status) {
                            message = result.getStatusMessages();
                        }
                        
                        Application.hideStatus(); 
                        // Notify the error handler to pop-up dialog
                        if(!status && message != null && !message.isEmpty()) {                            
                            // Only ErrorMessage entries reach ExceptionManager. For example, a
                            // failed result that carries only non-error messages shows no dialog
                            // and just returns false.
                            StatusMessages<ErrorMessage> errorMessages = new StatusMessages<ErrorMessage>();
                            for (StatusMessage m : message) {
                                if (m instanceof ErrorMessage)
                                    errorMessages.add((ErrorMessage)m);
                            }
                            
                            if(!errorMessages.isEmpty())
                                ExceptionManager.advise(errorMessages);
                        }
                        
                        return status;
                    }
                };
                // The click returns at once. The result stays in the Future that submit returns,
                // and nothing here reads that Future.
                executorService.submit(saveJobApp);
            }
        });

        // Registering action listener for Submit button
        btnSubmit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Runs on the same single executor thread, so a Save still in progress finishes
                // before the job starts.
                Callable<Boolean> submitJob = new Callable<Boolean>() {
                    public Boolean call() throws Exception {
                        boolean status = false;
                        // The submitting user is named from the JVM's user.name property.
                        UserInfo userInfo = new UserInfo();
                        userInfo.setName(System.getProperty("user.name"));
                        
                        try {
                            SubmittedJobInfo submittedJobInfo = 
                                PilotApplicationHandler
                                    .getInstance()
                                    .executeApp(
                                            userInfo, 
                                            jobApplicationPane.getJobContext(), 
                                            true, 
                                            false, 
                                            getJobAppListeners());
        
                            // Success is read from the job status's execution result. A
                            // PilotException skips this line and leaves status false.
                            status =  submittedJobInfo.getJobStatus()
                                                      .getExecutionResult()
                                                      .isSuccess();
                        } catch (PilotException e) {
                            // The exception goes to ExceptionManager for reporting instead of
                            // propagating out of the task.
                            ExceptionManager.handle(e);
                        }
                        
                        return status;
                    }
                };
                executorService.submit(submitJob);
            }
        });
        
        // Each card event from the pane maps to a view mode. The interview, progress and result
        // cards select the matching button set.
        jobApplicationPane.addPropertyChangeListener(JobApplicationPane.INTERVIEW_CARD_EVENT_KEY, 
                                              new PropertyChangeListener() {
                                                public void propertyChange(PropertyChangeEvent evt) {
                                                    updateControlPanels(ViewMode.INTERVIEW_MODE);
                                                }
                                        });
        
        jobApplicationPane.addPropertyChangeListener(JobApplicationPane.PROGRESS_CARD_EVENT_KEY, 
                                              new PropertyChangeListener() {
                                                  public void propertyChange(PropertyChangeEvent evt) {
                                                        updateControlPanels(ViewMode.PROGRESS_MODE);
                                                  }
                                          });
        
        jobApplicationPane.addPropertyChangeListener(JobApplicationPane.RESULT_CARD_EVENT_KEY, 
                                             new PropertyChangeListener() {
                                                  public void propertyChange(PropertyChangeEvent evt) {
                                                        updateControlPanels(ViewMode.RESULT_MODE);
                                                  }
                                         });
        
        // Job completion also selects result mode, so only Close stays visible once execution
        // finishes.
        jobApplicationPane.addPropertyChangeListener(JobApplicationPane.JOB_EXECUATION_COMPLETED_KEY, 
                                             new PropertyChangeListener() {
                                                  public void propertyChange(PropertyChangeEvent evt) {
                                                        updateControlPanels(ViewMode.RESULT_MODE);
                                                  }
                                         });
        
        // Listener-based control options are turned on for the progress card. Its retry, revert,
        // revert-all and skip choices are then handled by the four property listeners that follow.
        ProgressPane progressPane = jobApplicationPane.getProgressCard();
        progressPane.setEnableListnerBasedControlOptions(true);
        progressPane.addPropertyChangeListener("ProgressPane.retryOptionSelected", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // The event's new value must be a Job. Any other value, or null, makes the event
                // do nothing.
                if (evt.getNewValue() != null && (evt.getNewValue() instanceof Job)) {
                    final Job failedJob = (Job)evt.getNewValue();
                    // Retry is a RESUME of the plugin named by the current job context, submitted
                    // with the same context object.
                    final PILOTSettings pilotSettings = new PILOTSettings();
                    final JobContext jobContext = jobApplicationPane.getJobContext();
                    pilotSettings.setPluginName(jobContext.getName());
                    pilotSettings.setOperationsToPerform(EnumSet.of(OperationType.RESUME));
                    try {
                        JobExecutionEngine.getInstance().submit(pilotSettings, jobContext, false);
                    } catch (PilotException e) {
                        // A submit failure is reported on the job the user chose to retry.
                        failedJob.handleException(e);
                    }
                }
            }
        });
        
        progressPane.addPropertyChangeListener("ProgressPane.revertOptionSelected", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getNewValue() != null && (evt.getNewValue() instanceof Job)) {
                    final Job lastExecutedJob = (Job)evt.getNewValue();
                    // Only the failed job is reverted because setRevertOnlyFailedJob is true,
                    // which differs from the revert-all handler below.
                    if (lastExecutedJob != null) {
                        final PILOTSettings pilotSettings = new PILOTSettings();
                        final JobContext jobContext = jobApplicationPane.getJobContext();
                        pilotSettings.setPluginName(jobContext.getName());
                        pilotSettings.setOperationsToPerform(EnumSet.of(OperationType.REVERT));
                        pilotSettings.setRevertOnlyFailedJob(true);
                        try { 
                            JobExecutionEngine.getInstance().submit(pilotSettings, jobContext, false);
                        } catch (Exception e) {
                            lastExecutedJob.handleException(e);
                        } 
                    } 
                } 
            }
        });
        
        progressPane.addPropertyChangeListener("ProgressPane.revertAllOptionSelected", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getNewValue() != null && (evt.getNewValue() instanceof Job)) {
                    final Job lastExecutedJob = (Job)evt.getNewValue();
                    final PILOTSettings pilotSettings = new PILOTSettings();
                    final JobContext jobContext = jobApplicationPane.getJobContext();
                    pilotSettings.setPluginName(jobContext.getName());
                    pilotSettings.setOperationsToPerform(EnumSet.of(OperationType.REVERT));
                    // With setRevertOnlyFailedJob false, the REVERT is not limited to the failed
                    // job.
                    pilotSettings.setRevertOnlyFailedJob(false);
                    try { 
                        JobExecutionEngine.getInstance().submit(pilotSettings, jobContext, false);
                    } catch (Exception e) {
                        // The null check guards the error report. The guard above already
                        // guarantees a non-null Job, so this branch always reports.
                        if (lastExecutedJob != null) {
                            lastExecutedJob.handleException(e);
                        }
                    } 
                }
            }
        });
        
        progressPane.addPropertyChangeListener("ProgressPane.skipOptionSelected", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getNewValue() != null && (evt.getNewValue() instanceof Job)) {
                    final Job jobToSkip = (Job)evt.getNewValue();
                    // The chosen job is marked IGNORED through JobHelper before the RESUME is
                    // submitted. The resumed run therefore sees it as IGNORED rather than failed.
                    JobHelper.setStatusRecursively(jobToSkip, Status.IGNORED);
                    PILOTSettings pilotSettings = new PILOTSettings();
                    final JobContext jobContext = jobApplicationPane.getJobContext();
                    pilotSettings.setPluginName(jobContext.getName());
                    pilotSettings.setOperationsToPerform(EnumSet.of(OperationType.RESUME));
                    try { 
                        JobExecutionEngine.getInstance().submit(pilotSettings, jobContext, false);
                    } catch (PilotException e) {
                        jobToSkip.handleException(e);
                    } 
                }
            }
        });
    }
    
    /**
     * A new list is built on each call, with the pane first and the shared progress monitor
     * second, and each Save or Submit task gets its own copy.
     */
    public List<AppOperationListener> getJobAppListeners() {
        List<AppOperationListener> listeners = new ArrayList<AppOperationListener>();
        listeners.add(jobApplicationPane);
        listeners.add(PilotProgressMonitor.getInstance());
        return listeners;
    }
    
    /**
     * A null mode returns without changing any button's visibility.
     */
    public void updateControlPanels(ViewMode viewMode) {
        if(viewMode != null) {
            switch(viewMode) {
                case PROGRESS_MODE:
                    // Show cancel button only
                    btnSave.setVisible(false);
                    btnSubmit.setVisible(false);
                    btnCancel.setVisible(true);
                    btnClose.setVisible(false);
                break;
                  
                case RESULT_MODE:
                    // Show close button only
                    btnSave.setVisible(false);
                    btnSubmit.setVisible(false);
                    btnCancel.setVisible(false);
                    btnClose.setVisible(true);
                   break;
                 
                // Placing default beside INTERVIEW_MODE means any mode not listed above also gets
                // the Save, Submit and Cancel set.
                default:
                case INTERVIEW_MODE:
                    // Show save, submit and cancel button
                    btnSave.setVisible(true);
                    btnSubmit.setVisible(true);
                    btnCancel.setVisible(true);
                    btnClose.setVisible(false);
               break;}
         }
     }
}
