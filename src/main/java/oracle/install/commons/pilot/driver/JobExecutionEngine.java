/*
 * Builds a tree of runnable jobs from job settings, validates it, then reverts, runs or resumes it
 * on a small worker pool, and formats per-node execution results into report text. run drives the
 * sequence: it pushes global variable values into the settings, validates through AppService, and
 * records any failure on the submitted job info. Only when validation passes outside check-only
 * mode does it call prepareForSubmission and then submit. prepareForSubmission turns each
 * JobSettings into a Job through populateJobs and populateJob, splitting a multi-node job with
 * children into one composite per node, and attaches status, progress and checkpoint listeners.
 * submit queues a Callable that reverts and/or executes the tree and keeps its Future keyed by the
 * root JobStatus, so abortJob can cancel it. Jobs and settings share state: the listeners copy
 * each job's status into its JobSettings, and isJobToBeExecuted reads that status to decide what
 * still has to run.
 */
package oracle.install.commons.pilot.driver;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.AppOperationEvent;
import oracle.install.commons.pilot.AppOperationListener;
import oracle.install.commons.pilot.Checkpointable;
import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.PilotProgressListener;
import oracle.install.commons.pilot.PilotProgressListenerFactory;
import oracle.install.commons.pilot.PilotProgressMonitor;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionPauseType;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.pilot.bean.OperationType;
import oracle.install.commons.pilot.bean.PILOTSettings;
import oracle.install.commons.pilot.bean.SubmittedJobInfo;
import oracle.install.commons.pilot.engine.app.AppService;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.CommandExecutionJob;
import oracle.install.commons.pilot.job.CompositeDataDrivenJob;
import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.pilot.job.JobBuilder;
import oracle.install.commons.pilot.job.NativeExecutionJob;
import oracle.install.commons.pilot.job.PerlExecutionJob;
import oracle.install.commons.pilot.job.RemoteCommandExecutionJob;
import oracle.install.commons.pilot.job.SQLExecutionJob;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.StringUtils;
import oracle.install.commons.util.exception.BaseException;
import oracle.install.commons.util.exception.ErrorInfo;
import oracle.install.commons.util.exception.ErrorMessage;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.html.HTMLToPlainTextConverter;
import oracle.install.commons.util.message.Content;
import oracle.install.commons.util.message.ContentType;
import oracle.install.commons.util.progress.CompositeJob;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.JobHelper;
import oracle.install.commons.util.progress.Retriable;
import oracle.install.commons.util.progress.Status;
import oracle.install.commons.util.resource.StringResourceBundle;

public class JobExecutionEngine {

  private static final Logger logger =
      Logger.getLogger(JobExecutionEngine.class.getName());
  
  /**
   * Single shared engine, created lazily by getInstance; the constructor is private, so
   * getInstance is the only way to obtain one.
   */
  private static JobExecutionEngine engine;
 
  /**
   * Fixed pool of five worker threads created in the constructor. Each submit call queues one
   * Callable here, so at most five submitted runs execute at a time and later ones wait in the
   * pool's queue.
   */
  private ExecutorService service;
  
  /**
   * Maps each submitted root JobStatus to the Future of its run and is read only by abortJob.
   * Because it is a WeakHashMap, an entry disappears once nothing else holds its JobStatus key,
   * and abortJob can then no longer find that run. Lookups use the equals and hashCode of
   * JobStatus.
   */
  private Map<JobStatus, Future<Boolean>> jobFutureMap = 
      new WeakHashMap<>();
  
  /**
   * Dialog resource bundle looked up once in the constructor. It supplies the localized headings
   * used by getExtraDetailsString and getDetailsFromExecutionResult.
   */
  private Resource resource;
  
  /**
   * Returns the shared engine, creating it, its thread pool and its resource on the first call.
   */
  public static JobExecutionEngine getInstance() {
    if (engine == null) {
      engine = new JobExecutionEngine();
    }
    return engine;
  }

  private JobExecutionEngine() {
    service = Executors.newFixedThreadPool(5);
    resource = 
        Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
  }
  
  /**
   * Cancels the run that submit started for this JobStatus. It returns true only when a Future is
   * found, is not yet done and accepts the cancel. A null status, an unregistered status or a
   * finished run gives false. With force true a worker already running the job is interrupted.
   * With force false a queued run never starts, but a run already in progress is only marked
   * cancelled and keeps going.
   */
  public boolean abortJob(JobStatus jobStatus, boolean force) {
    if (jobStatus != null) {
      if (jobFutureMap.get(jobStatus) != null) {
        Future<Boolean>future = jobFutureMap.get(jobStatus);
        if (!future.isDone()) {
          boolean result = future.cancel(force);
          // ABORTED is written to the settings whatever cancel returned, so the job reads as
          // aborted even when cancel reported false.
          jobStatus.getJobSettings().setStatus(Status.ABORTED);
          return result;
        }
      } else {
        // Reached when the status was never submitted or its weak entry has already gone.
        logger.log(Level.INFO, "Unable to find job status object");
      }
    }
    return false;
  }
  
  /**
   * Stops the pool from accepting new work; runs already queued or running still finish. Because
   * the engine is a singleton, a later submit on it is rejected by the executor.
   */
  public void shutdown() {
    service.shutdown();
  }
  
  /**
   * Validates the job context and, only when validation passes and checkOnlyMode is false, builds
   * the job tree and submits it. A validation failure, whether as messages or as a thrown
   * PilotException, is recorded on the JobStatus of submittedJobInfo and marks it FAILED; nothing
   * then runs. With waitForCompletion the call blocks until the worker finishes, otherwise it
   * returns as soon as the work is queued. The same submittedJobInfo instance is returned in every
   * case.
   */
  public SubmittedJobInfo run(PILOTSettings pilotSettings,
                              SubmittedJobInfo submittedJobInfo,          
                              JobContext jobContext, 
                              boolean waitForCompletion,
                              boolean checkOnlyMode) throws PilotException {
    
    // Update the job settings object passed with the global variable values.
    JobVariableLoader.getInstance().updateGlobalVarValuesToJobs(
        jobContext.getJobs(), jobContext, true);
    
    // Call the validate method for each job
    jobContext.fireAppOperationEvent(
        new AppOperationEvent(AppOperationEvent.Type.VALIDATION_STARTED,
                              jobContext));
    
    // messages stays null when validate throws; ex then carries the failure so it can be recorded
    // after the completion event fires.
    StatusMessages<? extends ErrorMessage> messages = null;
    PilotException ex = null;
    boolean validationFailed = false; 
    try {
      // A PilotException is caught here, not propagated, so that the VALIDATION_COMPLETED event
      // below still fires and the failure is recorded like any other validation message.
      messages = validate(jobContext, checkOnlyMode);
    } catch (PilotException e) {
      ex = e;
    }
    

    // Since && binds tighter than ||, this reads as (non-empty messages) or (an exception). An
    // empty message list with no exception counts as a pass.
    if (messages != null && !messages.isEmpty() || ex != null) {
      validationFailed = true;
      JobStatus jobStatus = submittedJobInfo.getJobStatus();
      // Validation can fail before any JobStatus exists, so one is created and attached to hold
      // the messages.
      if (jobStatus == null) {
        jobStatus = new JobStatus();
        submittedJobInfo.setJobStatus(jobStatus);
      }
      
      // When validation threw, messages is null, so only the exception is recorded, wrapped as a
      // ValidationStatusMessage.
      if (ex != null) {
        jobStatus.getExecutionResult().
              addStatusMessage(new ValidationStatusMessage(ex));
      } else {
        for (ErrorMessage message : messages) {
          jobStatus.getExecutionResult().addStatusMessage(message);
        }
      }
      
      submittedJobInfo.setStatus(Status.FAILED);
    }
  
    /* Fire the validations completed event */
    jobContext.fireAppOperationEvent(
       new AppOperationEvent(AppOperationEvent.Type.VALIDATION_COMPLETED,
                             jobContext, messages));    
    // In check-only mode the method stops after validation and returns without building or running
    // any job.
    if (!validationFailed && !checkOnlyMode) {
      
      // Builds the runtime composite job and stores it on the context, where submit below reads
      // it, so this call must come first. If no job survives filtering, no composite is set and
      // submit returns null.
      prepareForSubmission(submittedJobInfo, jobContext);
      
      // Execute the job if pre-checks don't fail and not in check only mode.
      EnumSet<OperationType> operationsToPermform = pilotSettings.getOperationsToPerform();
      // When REVERT is requested for the whole tree rather than only the failed job, this becomes
      // false. The password prompt below then also covers jobs that already succeeded, because a
      // full revert reaches them too.
      boolean loadOnlyJobToBeExecuted = true;
      if (operationsToPermform != null && operationsToPermform.contains(OperationType.REVERT)) {
        if (!pilotSettings.isRevertOnlyFailedJob()) {
          loadOnlyJobToBeExecuted = false;
        }
      }
      // Settings for every job in the runtime tree, parents before children, leaving out jobs the
      // user switched off; the list is empty when no runtime composite was built.
      List<JobSettings> jobSettingsList = jobContext.getRunTimeCompositeJob() == null ? new ArrayList<JobSettings>() :
          getJobSettingsList(jobContext.getRunTimeCompositeJob().getJobs(),jobContext, true, loadOnlyJobToBeExecuted);
      
      // Secret arguments are prompted for only outside the web UI. The prompt can be turned off
      // with the system property oracle.install.pilot.disablePromptForPasswords, which
      // Boolean.getBoolean treats as set only when its value is "true", ignoring case.
      if (PilotApplicationHelper.getInstance().getJobApplicationUIType() != PilotApplicationHelper.PilotApplicationUIType.WEB_APP) {
        if(!Boolean.getBoolean("oracle.install.pilot.disablePromptForPasswords")){
          JobVariableLoader.getInstance().promptSecreteArgs(jobSettingsList, jobContext, false, true);
        }
      }
      
      // Progress listener for the current UI type. It shows the session id, which is the submitted
      // job id, before the run starts.
      PilotProgressListener progressListener =
                   PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(
                                                       PilotApplicationHelper.getInstance().getJobApplicationUIType());
      Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotStringResourceBundle");
      progressListener.showStatus(resource.getString("JobExecutionEngine.executionSessionID.msg", 
                                                             "Seession id of the current execution is: {0}", 
                                                             new Object[]{submittedJobInfo.getJobId()}));
      
      // Returns the runtime root's JobStatus, or null when populateJobs built nothing. Without
      // waitForCompletion the run may still be in progress at this point.
      JobStatus jobStatus = submit(pilotSettings, jobContext, waitForCompletion);
      // A tool or job definition reports its one job: that job's run fails with the whole run
      if (waitForCompletion && jobStatus != null && !jobStatus.getExecutionResult().isSuccess()) {
        // Only a failure is copied across; a successful run leaves the result on submittedJobInfo
        // as it was.
        submittedJobInfo.getJobStatus().getExecutionResult().setSuccess(false);
      }
    }
    return submittedJobInfo;
  }
  
  /**
   * Delegates to AppService. An empty or null message list means the context passed, and a
   * PilotException signals a validation that could not be carried out.
   */
  public StatusMessages<? extends ErrorMessage> validate(JobContext jobContext, boolean checkOnlyMode) throws PilotException {
    return  AppService.getInstance().validate(jobContext, checkOnlyMode);
  }
  
  /**
   * Finds the JobSettings for a job. A DataDrivenJob or CompositeDataDrivenJob carries its own
   * settings in its JobStatus, so the id and list are not used for them. Any other job is matched
   * by id, ignoring case, searching depth-first through the list and each entry's child list; the
   * first match wins. A null id or no match gives null.
   */
  private JobSettings getJobSettings(String jobId, Job job, List<JobSettings> jobs) {
    if (jobId != null) {
      if (job != null && DataDrivenJob.class.isAssignableFrom(job.getClass())) {
        return ((DataDrivenJob)job).getJobStatus().getJobSettings();
      } else if (job != null && CompositeDataDrivenJob.class.isAssignableFrom(job.getClass())) {
        return ((CompositeDataDrivenJob)job).getJobStatus().getJobSettings();
      } else if (jobs != null){
        for (JobSettings jobSettings : jobs) {
          if (jobId.equalsIgnoreCase(jobSettings.getId())) {
            return jobSettings;
          } else if (jobSettings.getChildJobs() != null) {
            // The job passed down here is neither data-driven type, so the recursive call goes
            // straight to the list search on the children.
            JobSettings foundJob = getJobSettings(jobId, job, jobSettings.getChildJobs());
            if (foundJob != null) {
              return foundJob;
            }
          }
        }
      }
    }
    return null;
  }
  
  /**
   * Flattens a job tree into settings in pre-order, each parent followed by its descendants. A job
   * and its whole subtree are left out when its settings are missing, when the user skipped it, or
   * when onlyJobToBeExecuted is true and it already SUCCEEDED, SUCCEEDED_PARTIALLY or was IGNORED.
   * Example: composite A with children B and C, where C succeeded, gives [A, B]. A null job list
   * gives null, otherwise a possibly empty list.
   */
  private List<JobSettings> getJobSettingsList(List<Job> jobs, 
                                               JobContext jobContext, 
                                               boolean recursive, 
                                               boolean onlyJobToBeExecuted) {
    List<JobSettings> jobSettingsList = null;
    if (jobs != null) {
      jobSettingsList = new ArrayList<>(); 
      for (Job job : jobs) {
        JobSettings jobSettings = getJobSettings(job.getId().toString(), job, jobContext.getJobs());
        if (jobSettings != null && 
            !isJobSkippedByUser(jobSettings) && 
            (!onlyJobToBeExecuted || isJobToBeExecuted(jobSettings))) {
           jobSettingsList.add(jobSettings);
           // Children are added only when recursive is set and the job is a CompositeJob; leaf
           // jobs have no subtree to visit.
           if (recursive && job instanceof CompositeJob) {
             List<JobSettings> childJobSettingsList = 
                 getJobSettingsList(((CompositeJob)job).getJobs(), jobContext, recursive, onlyJobToBeExecuted);
             if (childJobSettingsList != null && !childJobSettingsList.isEmpty()) {
               jobSettingsList.addAll(childJobSettingsList);
             }
           }
        }
      }
    }
    return jobSettingsList;
  }
  
  /**
   * Builds the runtime root from the context's top-level settings. The root gets fresh
   * COMPOSITE_JOB settings whose id is the context name, its children are the jobs built by the
   * list form of populateJobs, and its JobStatus collects each data-driven child's status. Returns
   * null when the context or its job list is null or when no job was built.
   */
  private CompositeDataDrivenJob populateJobs(SubmittedJobInfo submittedJobInfo, 
                                              JobContext jobContext) throws PilotException {

    CompositeDataDrivenJob compositeJob = null;
    if (jobContext != null && jobContext.getJobs() != null) {
      LinkedHashMap<JobSettings, Job> jobs = 
          populateJobs(submittedJobInfo, jobContext, jobContext.getJobs(),null,null);
      if (jobs != null && !jobs.isEmpty()){
        
        // The context's job list is replaced by the settings that were actually built, so per-node
        // copies stand in for the settings they were made from and skipped jobs drop out. Later
        // getJobSettings lookups by id search this new list.
        jobContext.setJobs(new ArrayList<>(jobs.keySet()));
        
        JobStatus compositeJobStatus = new JobStatus();
        JobSettings jobSettings = new JobSettings();
        jobSettings.setId(jobContext.getName());
        jobSettings.setType(JobType.COMPOSITE_JOB);
        compositeJobStatus.setJobSettings(jobSettings);
        
        compositeJob = new
            CompositeDataDrivenJob(jobContext, compositeJobStatus,jobContext.getName());
        compositeJob.setJobs(jobs.values().toArray(new Job[0]));
        List<JobStatus> jobStatus = new ArrayList<>();
        for (Job job : jobs.values()) {
          // Only data-driven jobs carry a JobStatus; any other job still runs as a child but has
          // no status in the root's child list.
          if (DataDrivenJob.class.isAssignableFrom(job.getClass())) {
            jobStatus.add(((DataDrivenJob)job).getJobStatus());
          } else if (CompositeDataDrivenJob.class.isAssignableFrom(job.getClass())) {
            jobStatus.add(((CompositeDataDrivenJob)job).getJobStatus());
          } else {
            logger.log(Level.WARNING, "childJob:"+job.getDescription()+" is not Data driven job. So not adding jobStatus obect. Its an object of: "+job.getClass().getName());
          }
        }
        compositeJobStatus.setChildJobsStatus(jobStatus);
        compositeJob.calibrate();
        // The root's progress listener compares against getRunTimeCompositeJob when an event
        // arrives. prepareForSubmission stores this composite on the context right after this
        // returns, so the root's progress reaches the UI while the run is going on.
        addListners(submittedJobInfo, compositeJob, jobContext, compositeJobStatus);
      }
    }
    
    return compositeJob;
  }
  
  /**
   * Builds each settings entry in order and merges the results into one insertion-ordered map, so
   * the job order follows the settings order. A node-split entry can add several pairs. A null or
   * empty list gives null; otherwise the map may still be empty when every entry was skipped.
   * Putting a key that is already present replaces its job but keeps its first position.
   */
  private LinkedHashMap<JobSettings, Job> populateJobs(SubmittedJobInfo submittedJobInfo,
                                   JobContext jobContext, 
                                   List<JobSettings> jobSettingsList,
                                   String runOnNode,
                                   List<String> allNodes) throws PilotException {
    LinkedHashMap<JobSettings, Job> jobs = null;
    if (jobSettingsList != null && !jobSettingsList.isEmpty()) {
      
      jobs = new LinkedHashMap<>();
      
      for (JobSettings jobSettings : jobSettingsList) {
        LinkedHashMap<JobSettings, Job> jobsToAdd = populateJob(submittedJobInfo, jobContext, jobSettings,runOnNode,allNodes);
        if (jobsToAdd != null && !jobsToAdd.isEmpty()) {
          jobs.putAll(jobsToAdd);
        }
      }
    }
    return jobs;
  }
  
  /**
   * Turns one settings entry into jobs, in one of three shapes. A job with children spread over
   * several nodes becomes one composite per node. Any other job with children becomes one
   * composite. A leaf becomes a typed job from buildJob. runOnNode and allNodes are set only while
   * building inside a per-node composite. The result is null when the user skipped the job or when
   * it does not run on runOnNode, and it is empty when no child could be built.
   */
  private LinkedHashMap<JobSettings, Job> populateJob(SubmittedJobInfo submittedJobInfo,
                   JobContext jobContext, 
                   JobSettings jobSettings,
                   String runOnNode,
                   List<String> allNodes) throws PilotException {
    LinkedHashMap<JobSettings, Job> jobs =  null;
    // Execute the job only if it is set to run
    if (jobSettings != null && !isJobSkippedByUser(jobSettings)) {
      
      jobs = new LinkedHashMap<>();
      
      JobStatus jobStatus = new JobStatus();
      jobStatus.setJobSettings(jobSettings);
      
      List<String> nodesList = new ArrayList<>();

      ExecutionInfo executionInfo = jobSettings.getExecutionInfo();
      
      if (executionInfo != null) {
        if (executionInfo.getRunOnNodes() != null && !executionInfo.getRunOnNodes().isEmpty()) {
          for (String node : executionInfo.getRunOnNodes()) {
            // Each run-on-nodes entry may contain variables and may expand to a comma-separated
            // list. For example, an entry that expands to "n1,n2" adds "n1" and "n2". split does
            // not trim, so a space after a comma stays part of the next node name.
            String nodeAfterVarReplace = JobVariableLoader.getInstance().replaceVariables(node, jobContext.getGlobalVariableMap(), 
                                                                             jobSettings.getArgs(), jobSettings.getEnvVariables());
            nodesList.addAll(Arrays.asList(nodeAfterVarReplace.split(",")));
          }
        }
      }
      
      // Inside a per-node build, a job naming its own nodes must name only nodes from the parent's
      // list, or a CONFLICTING_NODES error is thrown. It is kept only if it includes the current
      // node, and is then narrowed to that node. Example: parent nodes [n1, n2], building for n1:
      // a child on [n2] gives null, a child on [n3] throws, and a child on [n1, n2] runs on n1
      // only.
      if (nodesList != null && !nodesList.isEmpty() && runOnNode != null && !runOnNode.isEmpty()) {
        if (allNodes != null && !allNodes.containsAll(nodesList)) {
          throw new PilotException(PilotErrorCode.CONFLICTING_NODES_INFO_FOR_RUN_ON_NODES_ERR, jobSettings.getId(), nodesList,allNodes);
        }
        if (!nodesList.contains(runOnNode)) {
          return null;
        }
        nodesList.clear();
        nodesList.add(runOnNode);
      }
      if (jobSettings.getChildJobs() != null && !jobSettings.getChildJobs().isEmpty()) {
        // The job is split per node unless its list is a single node that the id already ends with
        // as "-node". That ending marks settings already made for that node and prevents ids such
        // as "stage-n1-n1". Example: id "stage" with nodes [n1, n2] gives "stage-n1" and
        // "stage-n2".
        if (nodesList != null && !nodesList.isEmpty() && ( nodesList.size() != 1 || !jobSettings.getId().endsWith("-"+nodesList.get(0)))) {
          for (String node : nodesList) {
            JobSettings nodeJobSettings = new JobSettings();
            
            String id = jobSettings.getId()+"-"+node;
            // The description comes from the key "<id>.description" of the original id, falling
            // back to the id itself, and then gets the node appended.
            String desc = Application.getInstance().getDefaultResource().getString(jobSettings.getId()+".description",jobSettings.getId());
            desc = desc + "-" + node;
            
            // The new id is set before the copy and applied again with updateJobId after it. The
            // copy's run-on nodes are then narrowed to this single node.
            nodeJobSettings.setId(id);
            JobBuilder.copyJobSettings(jobSettings, nodeJobSettings);
            JobBuilder.updateJobId(id, nodeJobSettings);
            nodeJobSettings.getExecutionInfo().setRunOnNodes(new ArrayList<>(Arrays.asList(node)));
            
            
            JobStatus nodeJobStatus = new JobStatus();
            nodeJobStatus.setJobSettings(nodeJobSettings);
            
            // Per-node composite. Its children are built with this node as runOnNode and the full
            // node list as allNodes, so each child is either kept for this node or left out.
            CompositeDataDrivenJob nodeCompositeJob = new CompositeDataDrivenJob(jobContext, nodeJobStatus,desc);
            
            LinkedHashMap<JobSettings, Job> childJobs = 
                populateJobs(submittedJobInfo, jobContext, nodeJobSettings.getChildJobs(),node,nodesList);
            
            if (childJobs != null && !childJobs.isEmpty()) {
              nodeCompositeJob.setJobs(childJobs.values().toArray(new Job[0]));
              List<JobStatus> childJobStatus = new ArrayList<>();
              for (Job childJob : childJobs.values()) {
                if (DataDrivenJob.class.isAssignableFrom(childJob.getClass())) {
                  childJobStatus.add(((DataDrivenJob)childJob).getJobStatus());
                } else if (CompositeDataDrivenJob.class.isAssignableFrom(childJob.getClass())) {
                  childJobStatus.add(((CompositeDataDrivenJob)childJob).getJobStatus());
                } else {
                  logger.log(Level.WARNING, "childJob:"+childJob.getDescription()+" is not Data driven job. So not adding jobStatus obect. Its an object of: "+childJob.getClass().getName());
                }
              }
              // The per-node settings' child list is replaced by the children actually built,
              // which carry node-suffixed ids.
              nodeJobSettings.setChildJobs(new ArrayList<JobSettings>(childJobs.keySet()));
              nodeJobStatus.setChildJobsStatus(childJobStatus);
            } else {
              // A node whose children were all filtered out gets no composite and no entry in the
              // result.
              nodeCompositeJob = null;
            }
            
            if (nodeCompositeJob != null) {
              // The revert job is built through populateJob for the same node and attached only
              // when exactly one job results; its status is linked as the revert status.
              if (nodeJobSettings.isRevertible() && nodeJobSettings.getRevertJob() != null) {
                LinkedHashMap<JobSettings, Job> revertJobs = populateJob(submittedJobInfo, jobContext, nodeJobSettings.getRevertJob(),node,nodesList);
                if (revertJobs != null && revertJobs.size() == 1) {
                  Job revertJob = revertJobs.values().toArray(new Job[0])[0];
                  nodeCompositeJob.setRevertJob(revertJob);
                  if (revertJob instanceof DataDrivenJob) {
                    nodeCompositeJob.getJobStatus().setRevertJobStatus(((DataDrivenJob)revertJob).getJobStatus());
                  } else if (revertJob instanceof CompositeDataDrivenJob) {
                    nodeCompositeJob.getJobStatus().setRevertJobStatus(((CompositeDataDrivenJob)revertJob).getJobStatus());
                  }
                } else {
                  logger.log(Level.WARNING, "Either revert job construction failed or more than one revert job contructed. So not adding it to revert job bean.");
                }
              }
              addListners(submittedJobInfo, nodeCompositeJob, jobContext, nodeJobStatus);
              
              // A status already stored on the settings is copied onto the job, so the job starts
              // from the recorded state; executeJob runs the work only for PENDING jobs.
              if (nodeJobSettings.getStatus() != null) {
                nodeCompositeJob.setStatus(nodeJobSettings.getStatus());
              }
              
              jobs.put(nodeJobSettings, nodeCompositeJob);
            }
          }
        } else { 
          // A composite built inside a per-node build gets the "-node" suffix and that single
          // node. Unlike the split branch above, this renames the settings object in place instead
          // of copying it.
          if (runOnNode != null && !runOnNode.isEmpty()) {
            String id = jobSettings.getId()+"-"+runOnNode;
            jobSettings.setId(id);
            nodesList = new ArrayList<>(Arrays.asList(runOnNode));
            updateJobForNode(jobSettings, nodesList);
          }
          CompositeDataDrivenJob compositeJob;
          // The description lookup uses the id after any renaming, so its key includes the node
          // suffix.
          String description = Application.getInstance().getDefaultResource().getString(jobSettings.getId()+".description",jobSettings.getId());
          compositeJob = new CompositeDataDrivenJob(jobContext, jobStatus,description);
          LinkedHashMap<JobSettings, Job> childJobs = populateJobs(submittedJobInfo, jobContext, jobSettings.getChildJobs(),runOnNode,allNodes);
          if (childJobs != null && !childJobs.isEmpty()) {
            compositeJob.setJobs(childJobs.values().toArray(new Job[0]));
            List<JobStatus> childJobStatus = new ArrayList<>();
            for (Job childJob : childJobs.values()) {
              if (DataDrivenJob.class.isAssignableFrom(childJob.getClass())) {
                childJobStatus.add(((DataDrivenJob)childJob).getJobStatus());
              } else if (CompositeDataDrivenJob.class.isAssignableFrom(childJob.getClass())) {
                childJobStatus.add(((CompositeDataDrivenJob)childJob).getJobStatus());
              } else {
                logger.log(Level.WARNING, "childJob:"+childJob.getDescription()+" is not Data driven job. So not adding jobStatus obect. Its an object of: "+childJob.getClass().getName());
              }
            }
            jobSettings.setChildJobs(new ArrayList<JobSettings>(childJobs.keySet()));
            jobStatus.setChildJobsStatus(childJobStatus);
          } else {
            // Without any built children, the composite is dropped and the map stays empty.
            compositeJob = null;
          }
          if (compositeJob != null) {
            if (jobSettings.isRevertible() && jobSettings.getRevertJob() != null) {
              LinkedHashMap<JobSettings, Job> revertJobs = populateJob(submittedJobInfo, jobContext, jobSettings.getRevertJob(),runOnNode,allNodes);
              if (revertJobs != null && revertJobs.size() == 1) {
                Job revertJob = revertJobs.values().toArray(new Job[0])[0];
                compositeJob.setRevertJob(revertJob);
                if (revertJob instanceof DataDrivenJob) {
                  compositeJob.getJobStatus().setRevertJobStatus(((DataDrivenJob)revertJob).getJobStatus());
                } else if (revertJob instanceof CompositeDataDrivenJob) {
                  compositeJob.getJobStatus().setRevertJobStatus(((CompositeDataDrivenJob)revertJob).getJobStatus());
                }
                
              } else {
                logger.log(Level.WARNING, "Either revert job construction failed or more than one revert job contructed. So not adding it to revert job bean.");
              }
            }
            if (jobSettings.getStatus() != null) {
              compositeJob.setStatus(jobSettings.getStatus());
            }
            addListners(submittedJobInfo, compositeJob, jobContext, jobStatus);
            jobs.put(jobSettings, compositeJob);
          }
        }
      } else {
        // A leaf inside a per-node build is renamed to "id-node" and pinned to that node, in
        // place, before its job is created.
        if (runOnNode != null && !runOnNode.isEmpty()) {
          String id = jobSettings.getId()+"-"+runOnNode;
          jobSettings.setId(id);
          nodesList = new ArrayList<>(Arrays.asList(runOnNode));
          updateJobForNode(jobSettings, nodesList);
        }
        Job job = buildJob(jobContext, jobStatus, runOnNode);
        if (job != null) {
          // A revert job is attached only to a DataDrivenJob; any other built type just gets a
          // warning and no revert.
          if (jobSettings.isRevertible() && jobSettings.getRevertJob() != null) {
            if (job instanceof DataDrivenJob) {
              LinkedHashMap<JobSettings, Job> revertJobs = populateJob(submittedJobInfo, jobContext, jobSettings.getRevertJob(),runOnNode,allNodes);
              if (revertJobs != null && revertJobs.size() == 1) {
                Job revertJob = revertJobs.values().toArray(new Job[0])[0];
                ((DataDrivenJob)job).setRevertJob(revertJob);
                if (revertJob instanceof DataDrivenJob) {
                  ((DataDrivenJob)job).getJobStatus().setRevertJobStatus(((DataDrivenJob)revertJob).getJobStatus());
                  
                } else if (revertJob instanceof CompositeDataDrivenJob) {
                  ((DataDrivenJob)job).getJobStatus().setRevertJobStatus(((CompositeDataDrivenJob)revertJob).getJobStatus());
                }
                
              } else {
                logger.log(Level.WARNING, "Either revert job construction failed or more than one revert job contructed. So not adding it to revert job bean.");
              }
            } else {
              logger.log(Level.WARNING, "Built job ("+job.getId()+") is not instance of Datadriven job. So not contructing revert job.");
            }
          }
          if (jobSettings.getStatus() != null) {
            job.setStatus(jobSettings.getStatus());
          }
          addListners(submittedJobInfo, job, jobContext, jobStatus);
          jobs.put(jobSettings, job);
        }
      }
    
    } else {
      logger.log(Level.INFO, "Execute job is set to false. So not adding job:"+jobSettings.getId()+" to the execution list");
    }
    return jobs;
  }
  
  /**
   * Applies the current id again through JobBuilder.updateJobId and replaces the run-on nodes with
   * the given list, creating ExecutionInfo when the settings have none.
   */
  private void updateJobForNode(JobSettings jobSettings,
                                List<String> nodeList) {
    JobBuilder.updateJobId(jobSettings.getId(), jobSettings);
    ExecutionInfo executionInfo = jobSettings.getExecutionInfo();
    if (executionInfo == null) {
      executionInfo = new ExecutionInfo();
    }
    executionInfo.setRunOnNodes(nodeList);
    jobSettings.setExecutionInfo(executionInfo);
  }
  
  /**
   * Chooses the job class from the settings type. PERL_SCRIPT, PLAIN_COMMAND, REMOTE_JOB and
   * SQL_COMMAND map to their own classes. Every other type goes to createJavaClassTypeObj, and so
   * does a null type after it is rewritten to JAVA_CLASS on the settings. The description comes
   * from the key "<id>.description", defaulting to the id. Returns null only when the status has
   * no settings.
   */
  private DataDrivenJob buildJob(JobContext jobContext,
                   JobStatus jobStatus,
                   String runOnNode) throws PilotException {
    DataDrivenJob job = null;
    
    JobSettings jobSettings = jobStatus.getJobSettings();
    
    if (jobSettings != null) {
      
      String description = Application.getInstance().getDefaultResource().getString(jobSettings.getId()+".description",jobSettings.getId());
            
      if (jobSettings.getType() != null) {
        switch (jobSettings.getType()) {
        case PERL_SCRIPT:
          job = new PerlExecutionJob(jobContext, jobStatus, description);
          break;
        case PLAIN_COMMAND:
          job = new CommandExecutionJob(jobContext, jobStatus,
                                        description);
          break;
        case REMOTE_JOB:
          job = new RemoteCommandExecutionJob(jobContext, jobStatus, 
                                              description);
          break;
        case SQL_COMMAND:
          job = new SQLExecutionJob(jobContext, jobStatus, description);
          break;
        default:
          job = createJavaClassTypeObj(jobContext, jobStatus, description);
          break;
        }
      } else {
        logger.log(Level.INFO, "Since jobtype is null, resetting it to JAVA_CLASS type for job:",jobSettings.getId());
        jobSettings.setType(JobType.JAVA_CLASS);
        job = createJavaClassTypeObj(jobContext, jobStatus, description);
      }
      
    }
    
    return job;
  }

  /**
   * Loads the class named by the settings command. A DataDrivenJob subclass is created through its
   * public (JobContext, JobStatus, String) constructor, since getConstructor finds only public
   * ones. Any other class is wrapped in a NativeExecutionJob instead. Each reflective failure is
   * logged and rethrown as a PilotException with UNABLE_TO_CREATE_JOB_ERR, the job id and the
   * command.
   */
  private DataDrivenJob createJavaClassTypeObj(JobContext jobContext, 
                                               JobStatus jobStatus, 
                                               String description) throws PilotException {
    DataDrivenJob job = null;
    JobSettings jobSettings = jobStatus.getJobSettings();
    try {
      // The cast is unchecked, so a loaded class that is not a Job is not rejected here and
      // reaches the NativeExecutionJob branch.
      @SuppressWarnings("unchecked")
      Class<? extends Job> classObj =
        (Class<? extends Job>)Class.forName(jobSettings.getCommand());
      if (DataDrivenJob.class.isAssignableFrom(classObj)) {
        job =
            (DataDrivenJob)classObj.getConstructor(JobContext.class,
                                                   JobStatus.class,
                                                   String.class).newInstance(jobContext,
                                                                             jobStatus,
                                                                             description);
      } else {
        job =
            new NativeExecutionJob(jobContext, jobStatus,description);
      }
    } catch (ClassNotFoundException e) {
      logger.log(Level.SEVERE,
                 "Class not found exception occurred while creating a job object for jod id:" +
                 jobSettings.getId() + " path:" +
                 jobSettings.getCommand(), e);
      throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
                               jobSettings.getId(),jobSettings.getCommand());
    } catch (InstantiationException e) {
      logger.log(Level.SEVERE,
                 "InstantiationException occurred while creating a job object for jod id:" +
                 jobSettings.getId() + " path:" +
                 jobSettings.getCommand(), e);
      throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
                               jobSettings.getId(),jobSettings.getCommand());
    } catch (IllegalAccessException e) {
      logger.log(Level.SEVERE,
                 "IllegalAccessException occurred while creating a job object for jod id:" +
                 jobSettings.getId() + " path:" +
                 jobSettings.getCommand(), e);
      throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
                               jobSettings.getId(),jobSettings.getCommand());
    } catch (IllegalArgumentException e) {
      logger.log(Level.SEVERE,
                 "IllegalArgumentException occurred while creating a job object for jod id:" +
                 jobSettings.getId() + " path:" +
                 jobSettings.getCommand(), e);
      throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
                               jobSettings.getId(),jobSettings.getCommand());
    } catch (InvocationTargetException e) {
      logger.log(Level.SEVERE,
                 "InvocationTargetException occurred while creating a job object for jod id:" +
                 jobSettings.getId() + " path:" +
                 jobSettings.getCommand(), e);
      throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
                               jobSettings.getId(),jobSettings.getCommand());
    } catch (NoSuchMethodException e) {
      logger.log(Level.SEVERE,
                 "NoSuchMethodException occurred while creating a job object for jod id:" +
                 jobSettings.getId() + " path:" +
                 jobSettings.getCommand(), e);
      throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
                               jobSettings.getId(),jobSettings.getCommand());
    } catch (SecurityException e) {
      logger.log(Level.SEVERE,
                 "SecurityException occurred while creating a job object for jod id:" +
                 jobSettings.getId() + " path:" +
                 jobSettings.getCommand(), e);
      throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
                               jobSettings.getId(),jobSettings.getCommand());
    }
    return job;
  }

  /**
   * Attaches three property listeners and, for Checkpointable jobs, one context listener. Status
   * changes are copied into the settings held by jobStatus, which isJobToBeExecuted reads, and are
   * also forwarded to the progress monitor. Progress changes are stored in the execution result
   * and, for the runtime root only, shown in the UI. Each call adds new listeners, so calling it
   * twice for one job doubles them.
   */
  private void addListners(SubmittedJobInfo submittedJobInfo,
                                  Job job, 
                                  final JobContext jobContext,
                                  final JobStatus jobStatus) {
    if (job != null && jobStatus != null) {
      job.addPropertyChangeListener("Job.status", new PropertyChangeListener() {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
          Object source = evt.getSource();

          if (source instanceof Job) {
            Job task = (Job)source;
            Status status = task.getStatus();
            // Writing the status back into the settings is what lets a later resume skip jobs that
            // already SUCCEEDED, because execution decisions read the status from the settings.
            jobStatus.getJobSettings().setStatus(status);

          }
        }
      });
      
      job.addPropertyChangeListener("Job.status", 
                                    PilotProgressMonitor.getInstance());
    
      job.addPropertyChangeListener("Job.progress", new PropertyChangeListener() {
        
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
          Object source = evt.getSource();
          
          if (source instanceof Job) {
            Job task = (Job)source;
            float progress = task.getProgress();
            jobStatus.getExecutionResult().setProgress(progress);
            // Identity comparison, so only the root's progress drives the UI bar. The cast to int
            // truncates, for example 42.7 becomes 42.
            if (task == jobContext.getRunTimeCompositeJob()) {
              PilotProgressListenerFactory.getInstance().getJobAppPgoressListener(
                  PilotApplicationHelper.getInstance().getJobApplicationUIType()).showProgress((int)progress);
            }
          }
          
        }
      });
      
      if (job instanceof Checkpointable) {
        jobContext.addAppOperationListener(new AppOperationListener() {
          @Override
          public void update(AppOperationEvent e) {
            // The context listener receives every job's events, so it acts only while this job is
            // the context's current job; executeJob and revert set the current job before firing
            // their events.
            if (jobContext.getCurrentJob() == job) {
            if (e.getType() == AppOperationEvent.Type.JOB_STARTED ||
                e.getType() == AppOperationEvent.Type.JOB_REVERT_STARTED) {
              
              // The job is starting. Load the checkpoint
              ((Checkpointable)job).loadCheckpoint(jobContext);

                } else if (e.getType() == AppOperationEvent.Type.JOB_EXECUTED ||
                           e.getType() == AppOperationEvent.Type.JOB_REVERT_COMPLETED) {
              try {
                // Create the checkpoint after the execution of the job.
                ((Checkpointable)job).createCheckpoint(submittedJobInfo, 
                                                       jobContext);
              } catch (PilotException e1) {
                // A checkpoint failure goes to the job's own exception handling instead of
                // escaping from the event dispatch.
                job.handleException(e1);
              }
            }
            }
          }
        });
      }
    }
  }
  
  /**
   * Runs sibling jobs in list order and stops at the first failure, leaving later siblings
   * unstarted. A job the user skipped is set to IGNORED, together with all its children, when its
   * status is PENDING, FAILED, REVERTED or REVERTED_PARTIALLY. Jobs whose settings already show
   * success or IGNORED are passed over. Returns true when nothing failed, including for a null or
   * empty list.
   */
  private boolean executeJobs(List<Job> jobs, JobContext jobContext) {
    boolean overallSuccess = true;
    if (jobs != null && jobContext != null) {
      // Loop through for all jobs to execution one after another.
      for (Job job : jobs) {
        JobSettings jobSettings = getJobSettings(job.getId().toString(), job, jobContext.getJobs());
        if (jobSettings != null) {
          if (isJobSkippedByUser(jobSettings)) {
            logger.log(Level.INFO, "Job is marked as not reuqired to be executed:"+jobSettings.getId());
            Status jobStatus = job.getStatus();
            // Any other status, such as SUCCEEDED, is left as it is, so skipping a job does not
            // hide work it already finished.
            if (jobStatus == Status.PENDING || jobStatus == Status.FAILED || jobStatus == Status.REVERTED
                || jobStatus == Status.REVERTED_PARTIALLY) {
              logger.log(Level.INFO, "Since job is maked as not required to be executed, setting status to IGNORED. Previous status was:"+jobStatus);
              JobHelper.setStatusRecursively(job, Status.IGNORED);
            }
          } else if (isJobToBeExecuted(jobSettings)) {
            // The result of the last executed job decides the return value; a false result ends
            // the loop at once.
            overallSuccess = executeJob(job, jobContext);
            if (!overallSuccess) {
              break;
            }
          } else {
            logger.log(Level.INFO,"Job status indicate its not required to run. Id:"+job.getId()+" status:"+job.getStatus());
            
          }
        } else {
          logger.log(Level.INFO, "JobSettings object is null for job:"+job.getId());
        }
      }
    }
    
    return overallSuccess;
  }
  
  /**
   * Runs one job and, when it is a composite, its children. The work runs when the status is
   * PENDING and a work Callable exists. Otherwise the job is retried when retry is enabled and a
   * Retriable exists. A non-composite marked retriable with neither gets
   * RETRIABLE_OBJECT_NOT_SET_ERR, and anything else is only logged. Afterwards the output is
   * scanned for variables, children run, and the result is false unless the final status is
   * SUCCEEDED, SUCCEEDED_PARTIALLY or IGNORED.
   */
  private boolean executeJob(Job job, JobContext jobContext) {
    boolean overallSuccess=true;
    JobSettings jobSettings = getJobSettings(job.getId().toString(), job, jobContext.getJobs());
    if (jobSettings != null) {
      if (isJobSkippedByUser(jobSettings)) {
        logger.log(Level.INFO, "Job is marked as not reuqired to be executed:"+jobSettings.getId());
        if (job.getStatus() == Status.PENDING) {
          logger.log(Level.INFO, "Since job is maked as not required to be executed, setting status to IGNORED");
          JobHelper.setStatusRecursively(job, Status.IGNORED);
        }
      } else if (isJobToBeExecuted(jobSettings)) {
        // The current job is set before JOB_STARTED fires, so the checkpoint listeners recognize
        // this job.
        jobContext.setCurrentJob(job);
        JobStatus jobStatus = null;
        if (DataDrivenJob.class.isAssignableFrom(job.getClass())) {
          jobStatus = ((DataDrivenJob)job).getJobStatus();
        } else if (CompositeDataDrivenJob.class.isAssignableFrom(job.getClass())) {
          jobStatus = ((CompositeDataDrivenJob)job).getJobStatus();
        } else {
          logger.log(Level.WARNING, "job:"+job.getDescription()+" is not Data driven job.");
        }
        if (jobStatus != null) {
          jobStatus.setSubmittedDate(JobHelper.getDateTime());
        }
        // Execute if the job status is PENDING and the work object is not null,
        // else retry the job if retry is enabled
        Retriable retriable = job.getRetriable();
        
        Callable<?> work = job.getWork();
        Status status = job.getStatus();
        if (status == Status.PENDING && work != null) {
          
          long startTime = 0;
          Object jobID = job.getId();
          try {
            jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOB_STARTED, jobContext));
            // Outside the web UI, a BEFORE_EXECUTION or BEFORE_AND_AFTER_EXECUTION pause blocks in
            // waitForConfirmation before the work starts. The after-pause happens only when the
            // job ended in a success status.
            ExecutionPauseType pauseType = jobSettings.getExecutionInfo() != null ? jobSettings.getExecutionInfo().getPauseType() : null;
            if (PilotApplicationHelper.getInstance().getJobApplicationUIType() != PilotApplicationHelper.PilotApplicationUIType.WEB_APP) {
              if (pauseType != null && (pauseType == ExecutionPauseType.BEFORE_EXECUTION ||
                                        pauseType == ExecutionPauseType.BEFORE_AND_AFTER_EXECUTION)) {
                JobExecutionHelper.getInstance().waitForConfirmation(jobSettings, ExecutionPauseType.BEFORE_EXECUTION);
              }
            }
            Date date = JobHelper.getDateTime();
            logger.log(Level.INFO,
                       "Job :" + jobID + "[ Start Time : " +
                       JobHelper.dateFormat.format(date) + "]");
            startTime = date.getTime();
            // The value returned by the work is ignored; the outcome is read from the job's status
            // afterwards.
            work.call();
            Status s = job.getStatus();
            if (s == Status.SUCCEEDED || s == Status.SUCCEEDED_PARTIALLY) {
              if (PilotApplicationHelper.getInstance().getJobApplicationUIType() != PilotApplicationHelper.PilotApplicationUIType.WEB_APP) {
                if (pauseType != null && (pauseType == ExecutionPauseType.AFTER_EXECUTION ||
                                          pauseType == ExecutionPauseType.BEFORE_AND_AFTER_EXECUTION)) {
                  JobExecutionHelper.getInstance().waitForConfirmation(jobSettings, ExecutionPauseType.AFTER_EXECUTION);
                }
              }
            }
          } catch (Throwable jobException) {
            // Any Throwable from the pause, the work or the event is recorded on the result when a
            // JobStatus exists and passed to handleException; it never leaves this method.
            if (jobStatus != null) {
              jobStatus.getExecutionResult().addException(jobException);
            }
            job.handleException(jobException);
          } finally {
            
            // The end time and JOB_EXECUTED are produced even when the job failed, so the
            // checkpoint listeners also save after a failed run. The elapsed time uses integer
            // division, so 2,999 ms is logged as 2 seconds.
            Date date = JobHelper.getDateTime();
            logger.log(Level.INFO,
                       "Job : " + jobID + "[ End Time : " +
                       JobHelper.dateFormat.format(date) + "]");
            long endTime = date.getTime();
            logger.log(Level.INFO,
                       "Job : " + jobID + " - Time Elapsed : " +
                       (endTime - startTime) / 1000 + "seconds.");
            jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOB_EXECUTED, jobContext));
          }
        } else if (job.isRetryEnabled() && retriable != null) {
          long startTime = 0;
          Object jobID = job.getId();
          try {
            jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOB_STARTED, jobContext));
            Date date = JobHelper.getDateTime();
            logger.log(Level.INFO,
                       "Job :" + jobID + "[ Start Time : " +
                       JobHelper.dateFormat.format(date) + "]");
            startTime = date.getTime();
            job.retryJob();
          } catch (Throwable jobException) {
            if (jobStatus != null) {
              jobStatus.getExecutionResult().addException(jobException);
            }
            job.handleException(jobException);
          } finally {
            
            Date date = JobHelper.getDateTime();
            logger.log(Level.INFO,
                       "Job : " + jobID + "[ End Time : " +
                       JobHelper.dateFormat.format(date) + "]");
            long endTime = date.getTime();
            logger.log(Level.INFO,
                       "Job : " + jobID + " - Time Elapsed : " +
                       (endTime - startTime) / 1000 + "seconds.");
            jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOB_EXECUTED, jobContext));
          }
        } else if (jobSettings.getType() != JobType.COMPOSITE_JOB && 
                   jobSettings.isRetriable()) {
          logger.log(Level.WARNING, "Retriable is set to true. But either retriable object is null or work object is null for job:"+job.getId().toString());
          PilotException e = new PilotException(PilotErrorCode.RETRIABLE_OBJECT_NOT_SET_ERR, 
                                                new Object[]{job.getId()});
          if (jobStatus != null) {
            jobStatus.getExecutionResult().addException(e);
          }
          job.handleException(e);
        } else {
          logger.log(Level.WARNING, "Job:"+job.getId()+" has not been executed because of the job status:"+job.getStatus());
        }
        
        if (jobStatus != null) {
          // Variables printed by this job are loaded before its children run, so a parent can pass
          // values to its children.
          loadOutputToPilot(jobStatus.getExecutionResult(), jobContext);
        }
        
        // The children run only when at least one child's settings still need execution; otherwise
        // the composite itself is marked SUCCEEDED without running anything.
        if (job instanceof CompositeJob) {
          boolean requiresExecution = false;
          for (JobSettings childJob : jobSettings.getChildJobs()) {
            if (isJobToBeExecuted(childJob)) {
              requiresExecution = true;
              break;
            }
          }
          if (requiresExecution) {
            // execute the child jobs of the composite job
            
            boolean childJobSuccess =
              executeJobs(((CompositeJob)job).getJobs(), jobContext);
            if (!childJobSuccess) {
              overallSuccess = childJobSuccess;
            }
          } else {
            job.setStatus(Status.SUCCEEDED);
          }
        }
        
        if (jobStatus != null) {
          jobStatus.setCompletedDate(JobHelper.getDateTime());
        }
        
        // The job's own final status is checked after its children, so a composite whose status is
        // not a success counts as a failure even if every child succeeded.
        Status s = job.getStatus();
        if (s != Status.SUCCEEDED && s != Status.SUCCEEDED_PARTIALLY && s != Status.IGNORED) {
          overallSuccess = false;
        }
      } else {
        logger.log(Level.INFO,"Job status indicate its not required to run. Id:"+job.getId()+" status:"+job.getStatus());
        
      }
    } else {
      logger.log(Level.INFO, "JobSettings object is null for job:"+job.getId());
    }
    
    return overallSuccess;
  }
  
  /**
   * Reverts a job subtree from the bottom up: children from last to first, stopping at the first
   * child that fails, and then the job itself. A job the user skipped, or one without settings, is
   * left untouched and counts as a success. The job's own revert runs only if it was revertible
   * before its children were reverted. Failure is a false result from revertJob or a REVERT_FAILED
   * status.
   */
  private boolean revert(Job job, JobContext jobContext) {
    boolean overallSuccess = true;
    JobSettings jobSettings = getJobSettings(job.getId().toString(), job, jobContext.getJobs());
    if (jobSettings != null && !isJobSkippedByUser(jobSettings)) {
      // Asked before the children are reverted, as that marks a composite job reverted
      boolean revertPossible = JobHelper.isRevertPossible(job);
      if (job instanceof CompositeJob) {
        CompositeJob compositeJob = (CompositeJob)job;
        if (compositeJob.getJobs() != null) {
          List<Job> jobs = compositeJob.getJobs();
          // Children are reverted in the reverse of their execution order, undoing the last
          // finished step first.
          for (int i=jobs.size()-1; i >= 0; i--) {
            boolean childJobSuccess = revert(jobs.get(i), jobContext);
            if (!childJobSuccess) {
              overallSuccess = false;
              break;
            }
          }
        }
      }
      
      // A failed child stops the revert here, before the parent's own revert.
      if (!overallSuccess) {
        return overallSuccess;
      }
      
      if (revertPossible) {
        // The current job is set before JOB_REVERT_STARTED, which is the event that makes a
        // Checkpointable job load its checkpoint.
        jobContext.setCurrentJob(job);

        JobStatus jobStatus = null;
        if (DataDrivenJob.class.isAssignableFrom(job.getClass())) {
          jobStatus = ((DataDrivenJob)job).getJobStatus();
        } else if (CompositeDataDrivenJob.class.isAssignableFrom(job.getClass())) {
          jobStatus = ((CompositeDataDrivenJob)job).getJobStatus();
        } else {
          logger.log(Level.WARNING, "job:"+job.getDescription()+" is not Data driven job.");
        }
        
        Object jobID = job.getId();
        long startTime = 0;
        try {
          
          jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOB_REVERT_STARTED, jobContext));
          Date date = JobHelper.getDateTime();
          logger.log(Level.INFO,
                     "Job :" + jobID + " revert operation [ Start Time : " +
                     JobHelper.dateFormat.format(date) + "]");
          startTime = date.getTime();
          overallSuccess = job.revertJob();
          
          if (job.getStatus() == Status.REVERT_FAILED) {
            overallSuccess = false;
          }
          
          if (!overallSuccess && (job.getErrorMessages() == null || job.getErrorMessages().isEmpty())) {
            // Throw an exception if the job failed but the error messages list is empty.
            throw new PilotException(PilotErrorCode.JOB_REVERT_FAILED_ERR, 
                                     new Object[] {job.getDescription()});
          }    
        } catch (Throwable jobException) {
          // An exception is recorded on the revert job's status when one is linked, and is then
          // passed to handleException rather than rethrown.
          if (jobStatus != null && jobStatus.getRevertJobStatus() != null) {
            jobStatus.getRevertJobStatus().getExecutionResult().addException(jobException);
          }
          job.handleException(jobException);
        } finally {
          
          Date date = JobHelper.getDateTime();
          logger.log(Level.INFO,
                     "Job : " + jobID + " revert operation [ End Time : " +
                     JobHelper.dateFormat.format(date) + "]");
          long endTime = date.getTime();
          logger.log(Level.INFO,
                     "Job : " + jobID + " - Time Elapsed : " +
                     (endTime - startTime) / 1000 + "seconds.");
          // JOB_REVERT_COMPLETED fires in every case, so a checkpoint is written even after a
          // failed revert.
          jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOB_REVERT_COMPLETED, jobContext));
        }
      }
    }
    
    return overallSuccess;
  }
  
  /**
   * Scans the result's own output and then each per-node result, recursing into nested node
   * results.
   */
  private void loadOutputToPilot(ExecutionResult executionResult, JobContext jobContext) {
    if (executionResult != null && jobContext != null) {
      if (executionResult.getOutput() != null) {
        loadOutputToPilot(executionResult.getOutput(), jobContext);
      }
      if (executionResult.getNodesResult() != null) {
        for (ExecutionResult nodeResult : executionResult.getNodesResult().values()) {
          loadOutputToPilot(nodeResult, jobContext);
        }
      }
    }
  }
  
  /**
   * Looks for a block of output lines between the marker lines "PILOT_INPUT_BEGIN:\n" and
   * "PILOT_INPUT_END:\n", found through StringUtils ignoring case. Each "key=value" line between
   * the markers becomes a job variable. Example: lines "x", the begin marker, "DIR=/tmp\n",
   * "MODE=fast\n" and the end marker load DIR=/tmp and MODE=fast. Only the list positions of the
   * first begin and first end markers found are used.
   */
  private void loadOutputToPilot(List<String> output, JobContext jobContext) {
    if (output != null && output.size() > 0) {
      if (StringUtils.containsIgnoreCase(output, "PILOT_INPUT_BEGIN:\n") && 
          StringUtils.containsIgnoreCase(output, "PILOT_INPUT_END:\n")) {
          int beginIndex = StringUtils.indexOfIgnoreCase(output, "PILOT_INPUT_BEGIN:\n");
          int endIndex = StringUtils.indexOfIgnoreCase(output, "PILOT_INPUT_END:\n");
      
          // When the end marker comes before the begin marker, a warning is logged and nothing is
          // loaded.
          if (beginIndex < endIndex) {
            Properties properties =  new Properties();
            for (int i = beginIndex+1; i<endIndex;i++) {
              
              // Each line between begin and end holds a key and value separated by "="
              String varAndValue = output.get(i);
              
              if (varAndValue != null && !varAndValue.isEmpty() && varAndValue.contains("=")) {
                // The key ends at the first "=", so the value may itself contain "=": "OPTS=a=b"
                // gives key OPTS and value "a=b". The line is trimmed only as a whole, so "K = v"
                // gives key "K " and value " v".
                varAndValue = varAndValue.trim();
                String key = varAndValue.substring(0, varAndValue.indexOf("="));
                String value = varAndValue.substring(varAndValue.indexOf("=")+1);
                if (value.endsWith("\n")) {
                  value = value.substring(0, value.length()-1);
                }
                logger.log(Level.INFO,"Loading key:"+key+" value:"+value);
                properties.put(key, value);
  
              } else {
                // Lines without "=", empty lines and null lines are logged and skipped; the other
                // pairs in the block are still loaded.
                logger.log(Level.WARNING, "Variable name and values are not properly formated for pilot application to load: " + varAndValue);
              }
            }
            if (!properties.isEmpty()) {
              // Variables are handed to the loader only when at least one pair was parsed.
              JobVariableLoader.getInstance().loadJobVariables(jobContext, properties);
            }
          } else {
            logger.log(Level.WARNING, "Input for Pilot application is not well formated");
          }
      }
    }
    
  }
  
  /**
   * True when settings exist, the user has not skipped the job, and its status is anything other
   * than SUCCEEDED, SUCCEEDED_PARTIALLY or IGNORED. PENDING, FAILED and a null status all give
   * true.
   */
  private boolean isJobToBeExecuted(JobSettings jobSettings) {
    if (jobSettings != null) {
      Status s = jobSettings.getStatus();
      if (s != Status.SUCCEEDED && s != Status.SUCCEEDED_PARTIALLY && s != Status.IGNORED) {
        if (!isJobSkippedByUser(jobSettings)) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * True when the execute flag is off. Null settings also count as skipped, so callers never run a
   * job whose settings are missing.
   */
  private boolean isJobSkippedByUser(JobSettings jobSettings) {
    if (jobSettings != null) {
      if (!jobSettings.isExecute()) {
        return true;
      } else {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Builds the runtime composite, stores it on the context and chooses which JobStatus the
   * submitted info reports. JOB_APP, any other type and an unresolved app use the root's status.
   * JOB_DEF and TOOL use the first child's status. The method then fires JOBS_LIST_POPULATED,
   * mirrors the root's status changes into submittedJobInfo and lets AppService prepare the
   * execution. When nothing was built, the context is returned unchanged.
   */
  private JobContext prepareForSubmission(SubmittedJobInfo submittedJobInfo,
                                          JobContext jobContext) throws PilotException {
    // Goes through getInstance, which returns this same singleton engine.
    JobExecutionEngine jobExecutionEngine = JobExecutionEngine.getInstance();
    // Populate the jobs with the information to execute it
    CompositeDataDrivenJob compositeJob =
      jobExecutionEngine.populateJobs(submittedJobInfo, jobContext);

    if (compositeJob != null) {
      jobContext.setRunTimeCompositeJob(compositeJob);
      AppSettings appSettings = AppService.getInstance().getApp(jobContext, true);
      if (appSettings != null && appSettings.getType() != null) {
        switch (appSettings.getType()) {
          case JOB_APP:
            submittedJobInfo.setJobStatus(compositeJob.getJobStatus());
            break;
          case JOB_DEF:
          case TOOL:
            // For JOB_DEF and TOOL, the first child is cast to DataDrivenJob, so it must be a leaf
            // job for these types.
            if (compositeJob.getJobs() != null && compositeJob.getJobs().get(0) != null) {
              submittedJobInfo.setJobStatus(((DataDrivenJob)compositeJob.getJobs().get(0)).getJobStatus());
            }
            break;
          default:
            submittedJobInfo.setJobStatus(compositeJob.getJobStatus());
            break;
        }
      } else {
        submittedJobInfo.setJobStatus(compositeJob.getJobStatus());
      }
      jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOBS_LIST_POPULATED, 
                                                             jobContext));
      // Callers that do not wait for completion can poll submittedJobInfo, because this listener
      // keeps its status in step with the root's status.
      compositeJob.addPropertyChangeListener("Job.status", new PropertyChangeListener() {
        
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
          Object source = evt.getSource();
          
          if (source instanceof Job) {
            Job task = (Job)source;
            Status status = task.getStatus();
            submittedJobInfo.setStatus(status);
            
          }
        }
      });
      
      AppService.getInstance().prepareForExecution(jobContext);
        
    }
    
    return jobContext;
  }
  
  /**
   * Queues one Callable on the pool that runs the root job according to the requested operations,
   * records its Future for abortJob and, if asked, waits for it. Revert comes first when REVERT is
   * requested and the root is revertible, and a failed revert ends the run with false. EXECUTE or
   * RESUME then run the root's children through executeJobs. A null or empty operation set returns
   * false, and a set with neither EXECUTE nor RESUME returns true once the revert step passes.
   * Returns the root JobStatus, or null when no runtime composite exists.
   */
  public JobStatus submit(final PILOTSettings pilotSettings,
                          final JobContext jobContext, 
                          boolean waitForCompletion) throws PilotException {
    
    if (jobContext.getRunTimeCompositeJob() != null) {
      final CompositeDataDrivenJob compositeJob = jobContext.getRunTimeCompositeJob();
      final JobStatus jobStatus = compositeJob.getJobStatus();
      
      Future<Boolean> future = service.submit(new Callable<Boolean>() {
        
        @Override
        public Boolean call() throws Exception {
          // The submitted date is stamped when a worker thread picks the run up, not when it is
          // queued.
          jobStatus.setSubmittedDate(JobHelper.getDateTime());
          
          // Evaluate the operations to be performed on this job execution
          EnumSet<OperationType> operationsToPermform = pilotSettings.getOperationsToPerform();
          
          if (operationsToPermform != null && !operationsToPermform.isEmpty()) {
            CompositeDataDrivenJob compositeJob = jobContext.getRunTimeCompositeJob();
            boolean revertSuccessful;

            // First perform revert if required
            if (operationsToPermform.contains(OperationType.REVERT) && 
                JobHelper.isRevertPossible(compositeJob)) {
              revertSuccessful = true;
              Job jobToRevert = null;
              // When only the failed job is to be reverted, the last leaf of the tree, found by
              // getLastJob, is the starting point. If that leaf cannot be reverted, the search
              // moves backwards to the nearest earlier job that can.
              if (pilotSettings.isRevertOnlyFailedJob()) {
                // Get the last job to determine which job to revert
                Job lastJob = getLastJob(compositeJob);
                if (lastJob != null) {
                  // If the last job is also revertable then only revert
                  // that job. Else try to find the revertable job starting
                  // the previous job.
                  if (JobHelper.isRevertPossible(lastJob)) {
                    jobToRevert = lastJob;                        
                  } else {
                    // Find the previous job which can be reverted.
                    jobToRevert = 
                        JobHelper.getPreviousRevertibleJob(new CompositeJob[] {compositeJob},
                                                           lastJob);
                  }
                }
              } else {
                jobToRevert = compositeJob;
              }
              
              if (jobToRevert != null) {
                // The root's revert status is set to the job being reverted only when none is
                // linked yet.
                if (jobStatus.getRevertJobStatus() == null) {
                  if (jobToRevert instanceof DataDrivenJob) {
                    jobStatus.setRevertJobStatus(((DataDrivenJob)jobToRevert).getJobStatus());
                  } else if (jobToRevert instanceof CompositeDataDrivenJob) {
                    jobStatus.setRevertJobStatus(((CompositeDataDrivenJob)jobToRevert).getJobStatus());
                  }
                }
                // First perform the revert part
                jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOBS_REVERT_STARTED, jobContext));
                revertSuccessful = revert(jobToRevert, jobContext);
                jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOBS_REVERT_COMPLETED, jobContext));
                // The revert outcome is written to whichever revert status is linked, whether it
                // was set above or already present.
                if (jobStatus.getRevertJobStatus() != null) {
                  jobStatus.getRevertJobStatus().getExecutionResult().setSuccess(revertSuccessful);
                }
                if (!revertSuccessful) {
                  // Dont proceed further since Revert itself failed
                  return revertSuccessful;
                }
              }
            }
            
            // Perform the execution
            if ((operationsToPermform.contains(OperationType.RESUME) || 
                 operationsToPermform.contains(OperationType.EXECUTE)) 
                 && compositeJob != null) {
              boolean result;
              // RESUME wins over EXECUTE in choosing which events fire when both are present. The
              // same executeJobs call runs in both cases, and jobs already marked finished are
              // skipped by their status.
              if (operationsToPermform.contains(OperationType.RESUME)) {
                jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOBS_RESUME_STARTED, jobContext));
              } else {
                jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOBS_EXECUTION_STARTED, jobContext));
              }
              result =
                  executeJobs(compositeJob.getJobs(), jobContext);
              if (operationsToPermform.contains(OperationType.RESUME)) {
                jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOBS_RESUME_COMPLETED, jobContext));
              } else {
                jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOBS_EXECUTION_COMPLETED, jobContext));
              }
              return result;
            }
            return true;
          } 
          return false;
        }
      });
      // The Future is stored right after queuing; a very short run may already be done by then,
      // and abortJob would then return false for it.
      jobFutureMap.put(jobStatus, future);
      if (waitForCompletion) {
        try {
          // Blocks until the worker returns. Success and a progress of 1.0 are then set on the
          // root result; the progress is set even when the run returned false.
          boolean result = future.get().booleanValue();
          jobStatus.getExecutionResult().setSuccess(result);
          jobStatus.getExecutionResult().setProgress(1.0f);
        } catch (InterruptedException | ExecutionException e) {
          logger.log(Level.WARNING,
                     "Exception occurred while executing plugin:" +
                     jobStatus.getJobSettings().getId());
          // An interrupt while waiting, or an exception thrown inside the Callable, is wrapped in
          // a PilotException for the caller.
          throw new PilotException(e);
        }
      }
      return jobStatus;
    } 
    return null;
  }
  
  /**
   * Follows the last child of each composite down to a leaf. Example: root with children [A, B],
   * where B has [B1, B2], gives B2. A non-composite job, or a composite with no children, is
   * returned as it is.
   */
  private Job getLastJob(Job job) {
    if (job != null && job instanceof CompositeJob) {
      List<Job> childJobs = ((CompositeJob)job).getJobs();
      if (childJobs != null && !childJobs.isEmpty()) {
        return getLastJob(childJobs.get(childJobs.size() - 1));
      }
    }
    return job;
  }
  
  /**
   * Builds a report from per-node results. It starts with summary lines for succeeded and failed
   * nodes, then the exception with its causes, then details for each failed node. Plain text also
   * adds details for each succeeded node and a status and exit-code line for every node. In HTML,
   * failed node names in the summary are links to anchors placed before each failed node's
   * details.
   */
  public String getExtraDetailsString(String script,
                                       Map<String, ExecutionResult> resultSet,
                                       Throwable e,
                                       boolean htmlFormat) {
                                       
    StringBuffer stringBuffer = new StringBuffer();
    
    List<String> succeededNodes = new ArrayList<>();
    List<String> failedNodes = new ArrayList<>();
    
    // With no exception and no failed node, only the success summary is written. Otherwise each
    // summary is written when its list is non-empty. A node counts as succeeded only with exit
    // code 0 and its success flag set.
    if (e == null && getStatus(resultSet)) {
      succeededNodes = getSucceededNodes(resultSet);
      // The success summary is built with htmlFormat false, so it never contains links; anchors
      // exist only for failed nodes. Example: script "setup" on [n1, n2] fills the message with
      // "setup" and "[n1, n2]".
      stringBuffer.append(resource.getString("ExecutionJob.successful.nodes.message",
                                             "Execution of {0} script is successful on nodes : {1}",
                                             new Object[]{script, getNodeList(succeededNodes, false)}));
      stringBuffer.append(htmlFormat?"<br><br>":"\n\n");
          
    } else {
      succeededNodes = getSucceededNodes(resultSet);
      if (succeededNodes.size() > 0) {
        stringBuffer.append(resource.getString("ExecutionJob.successful.nodes.message",
                                               "Execution of {0} script is successful on nodes : {1}",
                                               new Object[]{script, getNodeList(succeededNodes, false)}));
        stringBuffer.append(htmlFormat?"<br><br>":"\n\n");
      }

      failedNodes = getFailedNodes(resultSet);
      if (failedNodes.size() > 0) {
        stringBuffer.append(resource.getString("ExecutionJob.failed.nodes.message",
                                             "Execution of {0} script is failed on nodes : {1}",
                                             new Object[]{script, getNodeList(failedNodes, htmlFormat)}));
        stringBuffer.append(htmlFormat?"<br><br>":"\n\n");
      }
    }
    
    if (e != null) {
      ArrayList<String> causes = new ArrayList<String>();
      // The causes collected by ExceptionManager.enumCauses are each listed on their own line
      // under the exception's localized message.
      ExceptionManager.enumCauses(e, causes);
      
      String title = resource.getString("ExecutionJob.exception.details", "Exception Details:");
      stringBuffer.append(htmlFormat?"<b>":"");
      stringBuffer.append(title);
      stringBuffer.append(htmlFormat?"</b>":"");
      stringBuffer.append(htmlFormat?"<br>":"\n");
      stringBuffer.append(htmlFormat?"&nbsp;-&nbsp;":" - ");
      stringBuffer.append(e.getLocalizedMessage());
      if (!causes.isEmpty()) {
        for (String cause : causes) {
           stringBuffer.append(htmlFormat?"<br>":"\n");
           stringBuffer.append(htmlFormat?"&nbsp;-&nbsp;":" - ");
           stringBuffer.append(cause);
         }
      }
      stringBuffer.append(htmlFormat?"<br>":"\n");
     stringBuffer.append(htmlFormat?"<br>":"\n");
    }
    
    if (failedNodes.size() > 0) {
      for (String node: failedNodes) {
        // This named anchor is the target of the link for this node written by getNodeList in the
        // failure summary.
        stringBuffer.append(htmlFormat?("<a name=\""+node+"\"></a>"):"");
        String nodeStatusMsg = resource.getString("ExecutionJob.failed.node.execution.status", "Execution status of failed node:");
        stringBuffer.append(htmlFormat?("<b>"+nodeStatusMsg+"</b>"):nodeStatusMsg);
        stringBuffer.append(node);
        stringBuffer.append(getDetailsFromExecutionResult(resultSet.get(node), htmlFormat));
        stringBuffer.append(htmlFormat?"<br><br>":"\n\n");
      }
    }
    
    // This block runs for plain text only, so the htmlFormat choices inside it always take their
    // plain-text side.
    if (!htmlFormat) {
      if (succeededNodes.size() > 0) {
        for (String node: succeededNodes) {
          stringBuffer.append(htmlFormat?("<a name=\""+node+"\"></a>"):"");
          String nodeStatusMsg = resource.getString("ExecutionJob.succeeded.node.execution.status", "Execution status of succeeded node:");
          stringBuffer.append(htmlFormat?("<b>"+nodeStatusMsg+"</b>"):nodeStatusMsg);
          stringBuffer.append(node);
          stringBuffer.append(getDetailsFromExecutionResult(resultSet.get(node),htmlFormat));
          stringBuffer.append(htmlFormat?"<br><br>":"\n\n");
        }
      }
      
      // This loop reads every entry of resultSet, so resultSet must be non-null on this plain-text
      // path.
      for(String node : resultSet.keySet()) {
        stringBuffer.append(" Execution status of "+node+" is:"+resultSet.get(node).isSuccess()+"\n");
        stringBuffer.append(" Execution exit code of "+node+" is:"+resultSet.get(node).getExitCode()+"\n");
      }
    }
    return stringBuffer.toString();
  }
  
  /**
   * A node fails when its exit code is non-zero or its success flag is false. A null map gives an
   * empty list; each value must be non-null.
   */
  public List<String> getFailedNodes(Map<String, ExecutionResult> resultSet){
    List<String> failedNodes = new ArrayList<>();
    if ( resultSet != null) {
      for (String node : resultSet.keySet()) {
        ExecutionResult nodeStatus = resultSet.get(node);
        if (nodeStatus.getExitCode() != 0 || !nodeStatus.isSuccess()) {
          failedNodes.add(node);
        }
      }
    }
    return failedNodes;
  }


  /**
   * The exact complement of getFailedNodes: exit code 0 and success flag set. A null map gives an
   * empty list.
   */
  public List<String> getSucceededNodes(Map<String, ExecutionResult> resultSet){
    List<String> succeededNodes = new ArrayList<>();
    if ( resultSet != null) {
      for (String node : resultSet.keySet()) {
        ExecutionResult nodeStatus = resultSet.get(node);
        if (nodeStatus.getExitCode() == 0 && nodeStatus.isSuccess()) {
          succeededNodes.add(node);
        }
      }
    }
    return succeededNodes;
  }
  
  /**
   * Joins node names inside brackets. Plain text gives "[n1, n2]". HTML wraps each name in a link
   * to "#name" and separates entries with ", &nbsp;". An empty list gives "[]".
   */
  private String getNodeList(List<String> nodeList, boolean htmlFormat) {
    int n = nodeList.size();
    String node;
    StringBuffer buffer = new StringBuffer();
    buffer.append("[");
    for (int i=0; i<n; i++) {
      node = nodeList.get(i);
      buffer.append(htmlFormat?("<a href=\"#"+node+"\">"):"");
      buffer.append(node);
      buffer.append(htmlFormat?"</a>":"");
      if ((i+1) != n) {
       buffer.append(htmlFormat?", &nbsp;":", "); 
      }
    }
    buffer.append("]");
    return buffer.toString();
  }
  
  /**
   * True when no node failed, which includes a null or empty map.
   */
  private boolean getStatus(Map<String, ExecutionResult> resultSet) {
    return (getFailedNodes(resultSet).size() == 0);
  }

  
  /**
   * Writes up to three sections for one node: errors, standard output and exception details. They
   * appear as table rows in HTML and as lines in plain text. The exception section appears only
   * for a failed node. In HTML, "<" and ">" are escaped and newlines become "<br>".
   */
  public String getDetailsFromExecutionResult(ExecutionResult nodeStatus, boolean htmlFormat) {
    StringBuffer messageBuffer = new StringBuffer();
    
    messageBuffer.append(htmlFormat?"&nbsp;<table border=\"0\">":" ");
    
    String errorHeading = resource.getString("ExecutionJob.errors.text", "Errors");
    List<String> errorString = nodeStatus.getErrors();
    
    if (errorString != null && errorString.size() > 0) {
      
      // List.toString gives "[a, b]" and the substring removes the brackets, giving "a, b". The
      // HTML row uses this text, while plain text appends the list itself in its bracketed form.
      String errors = errorString.toString();
      errors = errors.substring(1, errors.length()-1);
      if (htmlFormat) {
        errors = errors.replaceAll("<", "&lt;");
        errors = errors.replaceAll(">", "&gt;");
      }
      
      messageBuffer.append(htmlFormat?"<tr>":"\n");
      messageBuffer.append(htmlFormat?"<td valign=\"top\" align=\"left\" nowrap>":"").append(htmlFormat?"&nbsp;"+errorHeading+"&nbsp;":" "+errorHeading+" ").append(htmlFormat?"</td>":"");
      messageBuffer.append(htmlFormat?"<td>":"");
      messageBuffer.append(htmlFormat?"&nbsp;:&nbsp;":" : ");
      messageBuffer.append(htmlFormat?errors.replaceAll("\n", "<br>"):errorString);
      messageBuffer.append(htmlFormat?"</td>":"");
      messageBuffer.append(htmlFormat?"</tr>":"");
    }
    
    
    String stdOutHeader = resource.getString("ExecutionJob.standard.output.text","Standard output");
    List<String> outputList = nodeStatus.getOutput();
    if (outputList != null && outputList.size() > 0) {
      String outputString = outputList.toString();
      outputString = outputString.substring(1, outputString.length()-1);
      
      if (htmlFormat) {
        outputString = outputString.replaceAll("<", "&lt;");
        outputString = outputString.replaceAll(">", "&gt;");
      }
      

      messageBuffer.append(htmlFormat?"<tr>":"\n");
      messageBuffer.append(htmlFormat?"<td valign=\"top\" align=\"left\" nowrap>":"").append(htmlFormat?"&nbsp;"+stdOutHeader+"&nbsp;":" "+stdOutHeader+" ").append(htmlFormat?"</td>":"");
      messageBuffer.append(htmlFormat?"<td>":"");
      messageBuffer.append(htmlFormat?"&nbsp;:&nbsp;":" : ");
      messageBuffer.append(htmlFormat?outputString.replaceAll("\n", "<br>"):outputString);
      messageBuffer.append(htmlFormat?"</td>":"");
      messageBuffer.append(htmlFormat?"</tr>":"");
    }
    
    // Exceptions are shown only for a node that counts as failed by the same test used in
    // getFailedNodes.
    if (nodeStatus.getExitCode() != 0 || !nodeStatus.isSuccess()) {
      String exceptionHeader = resource.getString("ExecutionJob.exception.details","Exception details");
      List<Throwable> exceptionsList = nodeStatus.getException();
      
      if (exceptionsList != null && exceptionsList.size() > 0) {
        String exceptionString ="";
        for (Throwable e : exceptionsList) {
          // A BaseException with ErrorInfo contributes its message, cause and action from
          // getDetails plus any extra details. Any other Throwable contributes getMessage. Each
          // entry starts on a new line.
          if (e instanceof BaseException && ((BaseException)e).getErrorInfo() != null) {
            exceptionString += "\n" + getDetails(((BaseException)e).getErrorInfo());
            String extraDetails = getExtraDetails(((BaseException)e).getErrorInfo());
            if (extraDetails != null && !extraDetails.isEmpty()) {
              exceptionString += "\n" + extraDetails;
            }
          } else {
            exceptionString += "\n" + e.getMessage();
          }
        }
        
        if (htmlFormat) {
          exceptionString = exceptionString.replaceAll("<", "&lt;");
          exceptionString = exceptionString.replaceAll(">", "&gt;");
        }
      
        
        messageBuffer.append(htmlFormat?"<tr>":"\n");
        messageBuffer.append(htmlFormat?"<td valign=\"top\" align=\"left\" nowrap>":"").append(htmlFormat?"&nbsp;"+exceptionHeader+"&nbsp;":" "+exceptionHeader+" ").append(htmlFormat?"</td>":"");
        messageBuffer.append(htmlFormat?"<td>":"");
        messageBuffer.append(htmlFormat?"&nbsp;:&nbsp;":" : ");
        messageBuffer.append(htmlFormat?exceptionString.replaceAll("\n", "<br>"):exceptionString);
        messageBuffer.append(htmlFormat?"</td>":"");
        messageBuffer.append(htmlFormat?"</tr>":"");
      }
    }
    
    messageBuffer.append(htmlFormat?"</table>":"");
    
    return messageBuffer.toString();
    
  }
  
  /**
   * Renders ErrorInfo extra details as a "*TITLE*" line followed by the content. Content is used
   * when it is plain text, or when the setting ErrorMessage.extraDetails.printHTMLDetails is true,
   * which is also the default. HTML content is converted to plain text first. A blank title falls
   * back to the localized "More Details". %S uppercases it, giving "*MORE DETAILS*". Returns an
   * empty string when nothing applies.
   */
  private String getExtraDetails(ErrorInfo errorInfo) {
    StringWriter detailsBuffer = new StringWriter();
    if (errorInfo != null) {
      Content extraDetails = errorInfo.getExtraDetails();
      if (extraDetails != null) {
        Resource stringResource = 
          Application.getInstance().getResource(StringResourceBundle.class.getName());
        ContentType contentType = extraDetails.getContentType();
        if (contentType == ContentType.PLAIN_TEXT ||
            Application.getInstance().getBoolean("ErrorMessage.extraDetails.printHTMLDetails", 
                                                 true)) {
          String content = extraDetails.getContent();
          // Content that is null or only whitespace adds nothing, not even the title line.
          if (content != null && content.trim().length() > 0) {
            String title = extraDetails.getTitle();
            title = title == null || title.trim().length() == 0 ?
              stringResource.getString("ErrorMessage.details.titles.extraDetails", 
                                       "More Details") :
              title;
            
            if (contentType == ContentType.HTML) {
              content = new HTMLToPlainTextConverter().convert(content);
            }
            PrintWriter out = new PrintWriter(detailsBuffer);
            out.printf("*%S*\n", title);
            out.printf("%s\n", content);
          }
        }
      }
    }
    return detailsBuffer.toString();
  }
  
  /**
   * Writes the error message on one line, then "   CAUSE: ..." and "   ACTION: ..." lines when
   * those texts are not blank. %S uppercases the localized heading, so "Cause" is printed as
   * "CAUSE". A null ErrorInfo gives an empty string.
   */
  private String getDetails(ErrorInfo errorInfo) {
    String details = "";
    if (errorInfo != null) {
      Resource stringResource = 
        Application.getInstance().getResource(StringResourceBundle.class.getName());
      StringWriter detailsBuffer = new StringWriter();
      PrintWriter out = new PrintWriter(detailsBuffer);
      out.printf("%s\n", errorInfo.getMessage());
      
      String cause = errorInfo.getCause();
      String action = errorInfo.getAction();
      
      if (cause != null && cause.trim().length() > 0) {
        out.printf("   %S: %s\n", 
                   stringResource.getString("ErrorMessage.details.titles.cause", 
                                            "Cause"), cause);
      }
      
      if (action != null && action.trim().length() > 0) {
        out.printf("   %S: %s\n", 
                   stringResource.getString("ErrorMessage.details.titles.action", 
                                            "Action"), action);
      }
      details = detailsBuffer.toString();
    }
    return details;
  }
}
