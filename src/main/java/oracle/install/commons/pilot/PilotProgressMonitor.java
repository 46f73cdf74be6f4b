/*
 * Turns job status changes into localized status lines for the progress listener of the current UI
 * mode. propertyChange reacts only to events whose source is a Job. It skips jobs with no
 * description and composite jobs that have children, then maps the job's status to a resource
 * message that includes the job ID. Failed and failed-revert jobs also pass their error messages
 * to ExceptionManager.advise. update returns without output for every AppOperationEvent type.
 */
package oracle.install.commons.pilot;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.progress.CompositeJob;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.Status;

public class PilotProgressMonitor implements AppOperationListener, PropertyChangeListener {
    
    private static PilotProgressMonitor instance;
    /**
     * String bundle loaded once when the instance is built and reused for every message.
     */
    private Resource resource;
    
    
    /**
     * Creates the instance on first call without locking.
     */
    public static PilotProgressMonitor getInstance(){
        if(instance == null ){
            instance = new PilotProgressMonitor();            
        }
        return instance;
    }
    
    private PilotProgressMonitor(){
         resource = 
                Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotStringResourceBundle");
    }
    
    
    @Override
    public void update(AppOperationEvent e) {
        PilotApplicationHelper.PilotApplicationUIType applicationUIType =
                    PilotApplicationHelper.getInstance().getJobApplicationUIType();
        PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(applicationUIType);
        JobContext jobContext = e.getJobContext();
        // Events without a type or job context are ignored before the switch.
        if(e.getType() == null || jobContext == null ){
            return;
        }
        switch ((AppOperationEvent.Type)e.getType()){
            default: break;
        }
    }

   
    /**
     * Looks up the listener again on every event, so a change of UI type or of registered
     * listeners takes effect from the next event on.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        PilotProgressListener progressListener =
                    PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(PilotApplicationHelper.getInstance().getJobApplicationUIType());
        Object source = evt.getSource();
        // Events from sources that are not Job instances produce nothing.
        if(source instanceof Job){
            Job job = (Job)source;
            Status status = job.getStatus();
            

             String description = job.getDescription();
            //do not print the composite descriptions
             if (description != null && description.length() > 0 && (!(job instanceof CompositeJob) || ((CompositeJob)job).getJobs().size() == 0)){
                // Statuses without a case here produce no message.
                switch(status){
                     case INPROGRESS: 
                        if (progressListener != null){
                            // The job ID is the {0} argument of the message.
                            progressListener.showStatus(
                            resource.getString("JobAppProgressMonitor.jobstarted_status","Running {0} job", new Object[] { job.getId() }));
                        }
                        break;
                    case SUCCEEDED:
                    // A partial success is reported with the same text as a full success.
                    case SUCCEEDED_PARTIALLY:
                        if (progressListener != null){
                            progressListener.showStatus(
                            resource.getString("JobAppProgressMonitor.jobcompleted_status","Completed {0} job", new Object[] { job.getId() }));
                        }
                        break;
                    case FAILED : 
                        if (progressListener != null){
                            progressListener.showStatus(
                            resource.getString("JobAppProgressMonitor.jobfailed_status","Execution of {0} failed", new Object[] { job.getId() }));
                            // Error details are advised only when the listener is present and the
                            // job has error messages.
                            if(job.getErrorMessages() != null)                                              
                            {   
                                ExceptionManager.advise(job.getErrorMessages());
                            }
                        }
                        break;
                    case REVERT_INPROGRESS:
                         if (progressListener != null){
                            progressListener.showStatus(
                            resource.getString("JobAppProgressMonitor.jobrevertstarted_status","Reverting {0} job", new Object[] { job.getId() }));
                        }
                        break; 
                    case REVERTED:                    
                    // A partial revert is reported with the same text as a full revert.
                    case REVERTED_PARTIALLY:
                        if (progressListener != null){
                            progressListener.showStatus(
                            resource.getString("JobAppProgressMonitor.revertcompleted_status","Reverted {0} job", new Object[] {job.getId() }));
                        }
                        break;
                    case REVERT_FAILED:
                        if (progressListener != null){
                            progressListener.showStatus(
                            resource.getString("JobAppProgressMonitor.jobrevertfailed_status","Revert operation of job {0} failed", new Object[] {  job.getId() }));
                            if(job.getErrorMessages() != null) 
                            {
                                ExceptionManager.advise(job.getErrorMessages());
                            }
                        }
                        break;
                  }
            }
        }
    }
}
