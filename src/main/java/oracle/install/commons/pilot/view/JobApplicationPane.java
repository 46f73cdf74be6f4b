/*
 * Holds the three cards of a job application run (interview, progress and result) in a CardLayout
 * and switches between them as operation events arrive through update. setViewMode is the single
 * place that changes the card. It records the current ViewMode, ignores a repeat of that mode, and
 * fires one property change per card, which JobApplicationFrame listens for. The interview card
 * owns the job context that the frame reads through getJobContext. Framework status messages
 * arriving through showStatus are logged to the progress card.
 */
package oracle.install.commons.pilot.view;

import java.awt.CardLayout;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.install.commons.pilot.AppOperationEvent;
import oracle.install.commons.pilot.AppOperationListener;
import oracle.install.commons.pilot.PilotApplicationHandler;
import oracle.install.commons.pilot.PilotProgressListener;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.AppType;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.PilotOperationType;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.view.JobApplicationFrame.ViewMode;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.progress.CompositeJob;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.ProgressPane;
import oracle.install.commons.util.progress.Status;

public class JobApplicationPane 
    extends JPanel implements AppOperationListener, PilotProgressListener {
    private static final Logger logger = Logger.getLogger(JobApplicationPane.class.getName());
    
    private JobApplicationDetailsPane interviewCard; 
    private ProgressPane progressCard;
    private FinishPane resultCard;
    private CardLayout cardLayout; 
    
    private Resource resource;
    private ViewMode viewMode; 
    
    /**
     * These package-private keys name the property changes fired on each card switch and on
     * execution completion. JobApplicationFrame subscribes to all four of them.
     */
    static final String INTERVIEW_CARD_EVENT_KEY = "jobApplicationPane.showing.interviewcard";
    static final String PROGRESS_CARD_EVENT_KEY = "jobApplicationPane.showing.progresscard";
    static final String RESULT_CARD_EVENT_KEY = "jobApplicationPane.showing.resultcard";
    static final String JOB_EXECUATION_COMPLETED_KEY = "jobApplicationPane.jobs.execution.completed";
    
    /**
     * Resource keys for the status-bar texts. Each lookup passes an English default.
     */
    private static final String JOBS_XML_LOADED_STARTED_KEY = "JobApplicationPane.jobsxmlload.started";
    private static final String JOBS_VARIABLE_LOAD_KEY = "prereqCheckerPane.jobsvariableload.started";
    private static final String CHECKPOINT_STARTED_KEY = "prereqCheckerPane.checkpoint.started";
    
    public JobApplicationPane() {
        Application application = Application.getInstance();
        
        resource = 
            application.getResource("oracle.install.commons.pilot.resource.PilotDialogResID");

        cardLayout = new CardLayout();
        setLayout(cardLayout);
        
        // Add JobApplication details pane as first card to set parameters
        interviewCard = new JobApplicationDetailsPane();
        progressCard = new ProgressPane();
        resultCard = new FinishPane();
        
        // These card names must match the names passed to cardLayout.show in setViewMode. The
        // setViewMode call that follows fires its interview event before any outside listener can
        // be registered.
        add(interviewCard, "interview");
        add(progressCard, "progress");
        add(resultCard, "result");
        
        // Set default view as Interview mode
        setViewMode(ViewMode.INTERVIEW_MODE);
        
        // Listen to load existing app handler on the interview pane
        interviewCard.addPropertyChangeListener("JobApplicationDetailsPane.loadApp", 
                                                new PropertyChangeListener() {
            // Lists the saved job apps and lets the user pick one in a JobAppsDialog owned by this
            // pane's window. The chosen app is loaded with this pane as the only listener, so its
            // JOB_APP_LOADED event fills the interview card. A null selection does nothing, and a
            // load failure goes to ExceptionManager.
            public void propertyChange(PropertyChangeEvent evt) {
                List<AppSettings> apps = 
                    PilotApplicationHandler.getInstance().getApps(AppType.JOB_APP, true);
                JobAppsDialog dialog = new JobAppsDialog(
                    (Frame)SwingUtilities.windowForComponent(JobApplicationPane.this));
                dialog.setApps(apps);
                dialog.setVisible(true);
                AppSettings app = dialog.getSelectedApp();
                if (app != null) {
                    List<AppOperationListener> listeners = new ArrayList<AppOperationListener>();
                    listeners.add(JobApplicationPane.this);
                    try {
                        PilotApplicationHandler.getInstance().loadApp(app.getName(), null, listeners);
                    } catch (PilotException e) {
                        ExceptionManager.handle(e);
                    }
                }
            }
        });
    }
    
    private void setViewMode(ViewMode viewMode) {
        // Returning on an unchanged mode suppresses a duplicate property change. The field starts
        // null, so the first call from the constructor always proceeds.
        if (this.viewMode == viewMode)
            return;
        
        this.viewMode = viewMode;
        
        switch(viewMode) {
            case PROGRESS_MODE:
                cardLayout.show(this, "progress");
                // The old value true and new value false always differ, so the event fires on
                // every card switch.
                firePropertyChange(PROGRESS_CARD_EVENT_KEY, true, false);
            break;
              
            case RESULT_MODE:
                cardLayout.show(this, "result");
                firePropertyChange(RESULT_CARD_EVENT_KEY, true, false);
               break;
             
            // The default label falls through to the interview card.
            default:
            case INTERVIEW_MODE: 
                cardLayout.show(this, "interview");
                firePropertyChange(INTERVIEW_CARD_EVENT_KEY, true, false);
           break;}
    }

    @Override
    public void removeNotify()
    {
        // Once the pane leaves the displayable hierarchy, the details dialog opened from the
        // interview card is disposed as well.
        super.removeNotify();
        interviewCard.disposeDetailsDialog();
    }

    public void update(AppOperationEvent e) {
        // Each started event shows a status-bar message, and the matching loaded or completed
        // event hides it.
        AppOperationEvent.Type type = (AppOperationEvent.Type) e.getType();
        final JobContext jobContext = e.getJobContext();
        
        switch(type) {
            case JOBS_XML_LOAD_STARTED :
                Application.showStatus(
                    resource.getString(JOBS_XML_LOADED_STARTED_KEY,
                                       "Loading jobs xml...", new Object[]{}));
            break;
             
            case JOB_APP_LOADED:
                // Fills the interview card from the loaded context and then switches to that card.
                SwingUtils.invokeTask(new Callable<Void>() {
                    public Void call() throws Exception {
                        interviewCard.updateJobApplicationDetails(jobContext);
                        showInterview();
                        return null;
                    }
                });
                Application.hideStatus();
            break;
            
            case VARIABLES_LOAD_STARTED:
                Application.showStatus(
                    resource.getString(JOBS_VARIABLE_LOAD_KEY, 
                                       "Loading jobs variables...", new Object[]{}));
            break;
        
            case VARIABLES_LOADED:
                SwingUtils.invokeTask(new Callable<Void>() {
                    public Void call() throws Exception {
                        interviewCard.updateJobApplicationDetails(jobContext);
                        return null;
                    }
                });
                Application.hideStatus();
            break;
              
            case CHECKPOINT_STARTED:
                Application.showStatus(
                    resource.getString(CHECKPOINT_STARTED_KEY,
                                       "Checkpointing current status...", new Object[]{}));
            break;
               
            case CHECKPOINT_COMPLETED:
                Application.hideStatus();
            break;
               
            case JOBS_EXECUTION_STARTED:
                SwingUtils.invokeTask(new Callable<Void>() {
                    public Void call() throws Exception {
                        // The progress card gets the context's runtime composite job as its only
                        // root before the card is shown.
                        progressCard.setCompositeJobs(new CompositeJob[]{jobContext.getRunTimeCompositeJob()});
                        showProgress();
                        return null;
                    }
                });
            break;
            case JOBS_RESUME_COMPLETED:
            case JOBS_EXECUTION_COMPLETED:
                SwingUtils.invokeTask(new Callable<Void>() {
                    public Void call() throws Exception {
                        // Only the direct children of the runtime composite job are checked, and
                        // each must be SUCCEEDED or SUCCEEDED_PARTIALLY. With children SUCCEEDED,
                        // SUCCEEDED_PARTIALLY and FAILED, the loop stops at the third, no result
                        // card is shown, and the pane stays on progress.
                        boolean status = true;
                        for (Job job : jobContext.getRunTimeCompositeJob().getJobs()) {
                            Status jobStatus = job.getStatus();
                            if (jobStatus != Status.SUCCEEDED && jobStatus != Status.SUCCEEDED_PARTIALLY) {
                                status = false;
                                break;
                            }
                        }
                        if (status) {
                            // The job context name is passed as the format argument of the success
                            // message.
                            setResultMessage(resource.getString(
                                "JobApplication.jobexecution.success.message",
                                "Successfully executed jobs", new Object[]{jobContext.getName()}));
                            showResults();
                        }
                        // This change fires whether or not every job succeeded. Its old value
                        // false and new value true always differ, so every completion notifies the
                        // frame.
                        firePropertyChange(JOB_EXECUATION_COMPLETED_KEY, false, true);
                        return null;
                    }
                });
            break;
               
            default:
            break;
        }
    }
    
    public void showProgress() {
        setViewMode(ViewMode.PROGRESS_MODE);
    }
   
    public void showResults() {
        setViewMode(ViewMode.RESULT_MODE);
    }
   
    public void showInterview() {
        setViewMode(ViewMode.INTERVIEW_MODE);
    }
    
    public void setResultMessage(String text) {         
        resultCard.setStatusMessage(text);
    }
    
    /**
     * The job context is owned by the interview card. The frame reads it here for each save,
     * submit, retry, revert and skip.
     */
    public JobContext getJobContext() {
        return interviewCard.getJobContext();
    }
    
    public PilotOperationType getSelectionOperationType() {
        return interviewCard.getSelectedOperationType();
    }
    
    public String geXMLFileLocation() {
        return interviewCard.geXMLFileLocation();
    }

    @Override
    public void showStatus(String message) {
        // Messages from the framework progress listener are logged at INFO on the progress card,
        // whichever card is showing.
        if (progressCard != null) {
            progressCard.log(Level.INFO, message, new Object[]{});
        }
    }
    
    @Override
    public void showProgress(int progress) {
        
    }
    
    /**
     * Exposed so the frame can enable the control options and listen for retry, revert and skip
     * selections.
     */
    protected ProgressPane getProgressCard() {
        return progressCard;
    }
}
