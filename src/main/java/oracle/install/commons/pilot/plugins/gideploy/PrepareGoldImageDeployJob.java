/*
 * Prepares a gold image deployment by reading the job context's global variables once, in the
 * constructor, to settle the install node, the remote nodes, the install user, the storage option
 * and whether configuration runs. It then walks the job list, descending into composite jobs, and
 * rewrites each recognised job's execute flag, target nodes, run-as credentials and arguments from
 * those fields. The constructor must process the globals before the job list, because the job
 * rewriting only reads fields the first step sets. At run time, call() validates the context and
 * lets the helper turn the messages into the Boolean result; revert is disabled.
 */
package oracle.install.commons.pilot.plugins.gideploy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.net.NetworkUtility;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.pilot.plugins.util.PrepareGoldImageDeployHelper;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.progress.Status;

public class PrepareGoldImageDeployJob extends DataDrivenJob<Boolean> {
	
	private static final Logger logger = Logger.getLogger(PrepareGoldImageDeployJob.class.getName());
	
	private static final String CLUSTER_NODES       = "CLUSTER_NODES"      ;
	private static final String CONFIG              = "CONFIG"             ;
	private static final String STORAGE_OPTION      = "STORAGE_OPTION"     ;
	private static final String FLEX_ASM_STORAGE    = "FLEX_ASM_STORAGE"   ;
	private static final String ASM_INTERFACE       = "ASM_INTERFACE"      ;
	private static final String ASM_STORAGE         = "ASM_STORAGE"        ;
	private static final String ASM_GENERIC_VALUE   = "ASM"                ;
	private static final String INSTALL_USER_NAME   = "INSTALL_USER_NAME"  ;
	
	/**
	 * Becomes true only when the CONFIG global parses as true; it gates the configuration jobs and
	 * is passed to the validator.
	 */
	private boolean executeConfigJobs = false;
	
	private PrepareGoldImageDeployHelper.GoldImageVersion version;
	
	/*
	 * Nodes given in the CLUSTER_NODES global variable.
	 */
	private String[] clusterNodes;
	/**
	 * Starts empty rather than null. It stays empty when CLUSTER_NODES is missing or empty, and
	 * the single-node lists are then built from this empty name.
	 */
	private String installNode = "";
	/**
	 * Stays null until a non-local node is found, so readers must check for null before using it.
	 */
	private List<String> remoteNodes;
	
	/*
	 * ASM storage used in the storage option for the configuration tools.
	 */
	private boolean isASMStorage;
	
	/**
	 * Taken from the JVM's user.name property; it is compared case-insensitively with
	 * INSTALL_USER_NAME.
	 */
	private String  	pilotUser      						   = System.getProperty("user.name");
	private String  	installUser;
	private boolean  	isInstallUserPilotUser   = false;
	
	private boolean     areRemoteNodes;
	private List<String>	installNodeLst;
	private boolean     workDirUsed;
	private boolean     installNodeIsLocalNode;
	/**
	 * Holds the install node when it is not the local host, followed by every other remote node;
	 * transfer and cleanup jobs target this list.
	 */
	private List<String>	allRemoteNodes;
	private boolean     anyRemoteNode;
	private String      allRemoteNodesStr;
	private List<String>	allNodes;
	
	public PrepareGoldImageDeployJob(JobContext jobContext, JobStatus jobStatus,
			String description) {
		
		super(jobContext, jobStatus, description);
		
		/*
		 * This job cannot be reverted.
		 */
		setRevertEnabled(false);
		
		// Must run before the job list is processed, since the job rewriting reads every field set
		// here.
		processGlobalVariablesForExecution(jobContext);
		
		processJobListForGoldImageDeployExecution(getJobContext().getJobs());
		
	}
	
	/**
	 * Process the global variables for GIDeploy Execution.
	 * @param jobContext 
	 *
	 */
	private void processGlobalVariablesForExecution(JobContext jobContext) {
		
		if(jobContext != null) {
			
			Map<String, VariableSettings> globalVarsMap = jobContext.getGlobalVariableMap();
			
			if(globalVarsMap != null) {
				
				version = PrepareGoldImageDeployHelper.getVersion(globalVarsMap);
				
				VariableSettings installUserName = globalVarsMap.get(INSTALL_USER_NAME);
				// With a non-empty install user, the pilot counts as that user only on a
				// case-insensitive name match. Otherwise the pilot user becomes the install user,
				// is written back into the variable if it exists, and the pilot runs as that user.
				if(installUserName != null && installUserName.getValue() != null && !installUserName.getValue().isEmpty()) {
					
					installUser = installUserName.getValue();
					
					if(pilotUser != null && !pilotUser.isEmpty() && pilotUser.equalsIgnoreCase(installUser)) {
						isInstallUserPilotUser = true;
					} else {
						isInstallUserPilotUser = false;
					}
					
				} else if(pilotUser != null && !pilotUser.isEmpty()) {
					
					if(installUserName != null) {
						installUserName.setValue(pilotUser);
					}
					isInstallUserPilotUser = true;
				}
				
				VariableSettings clusterNodesVar = globalVarsMap.get(CLUSTER_NODES);
				
				if(clusterNodesVar != null && clusterNodesVar.getValue() != null && !clusterNodesVar.getValue().isEmpty()) {
					
					// Splits on commas without trimming, so "n1,n2" yields two nodes and "n1, n2"
					// yields a second node with a leading space.
					clusterNodes = clusterNodesVar.getValue().split(",");
					
					if(clusterNodes != null && clusterNodes.length > 0) {
						
						NetworkUtility networkUtility = NetworkUtility.getInstance();
						
						
						for(String node : clusterNodes) {
							
							// If more than one entry resolves to the local host, the last one
							// checked becomes the install node.
							if(networkUtility.isLocalHost(node)) {
								
								installNode = node;
								
								logger.log(Level.INFO, "Local node included in the cluster nodes argument: " + node);
								
							} else {
								
								if(remoteNodes == null)
									remoteNodes = new ArrayList<String>();
								
								remoteNodes.add(node);
								
								logger.log(Level.INFO, "Remote node included in the cluster nodes argument: " + node);
							}
							
						}
						
						// When no entry is local, the first remote node is promoted. For example,
						// "a,b" with neither local gives install node "a" and remoteNodes [b].
						if(installNode == null || installNode.trim().isEmpty()) {
							
							logger.log(Level.INFO, "Install node is not the local node, therefore, we will use the first node from the cluster nodes.");
							
							installNode = remoteNodes.remove(0);
							
							logger.log(Level.INFO, "Set install node as: " + installNode);
						}
						
						
					}
					
				}
				
				areRemoteNodes = remoteNodes != null && !remoteNodes.isEmpty();
				
				// Arrays.asList yields a fixed-size one-element list, used wherever a job must run
				// on the install node alone.
				installNodeLst = Arrays.asList(installNode);
				
				workDirUsed = areRemoteNodes || executeConfigJobs;
				
				// Checked again because the install node may have been promoted from the remote
				// list at the step above.
				installNodeIsLocalNode = NetworkUtility.getInstance().isLocalHost(installNode);
				
				allRemoteNodes = new ArrayList<String>();
				
				if(!installNodeIsLocalNode) {
					allRemoteNodes.add(installNode);
				}

				if(areRemoteNodes) {
					allRemoteNodes.addAll(remoteNodes);
				}
				
				anyRemoteNode = allRemoteNodes != null && !allRemoteNodes.isEmpty();
				
				allRemoteNodesStr = PrepareGoldImageDeployHelper.transformList(allRemoteNodes);
				
				// Copies the cluster nodes in their given order; without CLUSTER_NODES it falls
				// back to the install node list alone.
				allNodes = clusterNodes != null ? new ArrayList<String>(Arrays.asList(clusterNodes)) : installNodeLst;
				
				VariableSettings configVar = globalVarsMap.get(CONFIG);                                    
				
				// Boolean.parseBoolean ignores case, so "TRUE" turns configuration on and is
				// normalised to "true".
				if(configVar != null && configVar.getValue() != null && !configVar.getValue().isEmpty() && 
						Boolean.parseBoolean(configVar.getValue())) {
					
					executeConfigJobs = true;
					
					configVar.setValue("true");
					
				}
				
				VariableSettings storageOption = globalVarsMap.get(STORAGE_OPTION);
				
				if(version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204 || version == PrepareGoldImageDeployHelper.GoldImageVersion.v12102) {
					
					if(storageOption != null && storageOption.getValue() != null && !storageOption.getValue().isEmpty() && 
							(storageOption.getValue().equalsIgnoreCase(ASM_STORAGE) || storageOption.getValue().equalsIgnoreCase(FLEX_ASM_STORAGE) || storageOption.getValue().equalsIgnoreCase(ASM_GENERIC_VALUE))) {
						
						if(version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204) {
						
							isASMStorage = true;
							
							storageOption.setValue(ASM_STORAGE);								
						
						} else if (version == PrepareGoldImageDeployHelper.GoldImageVersion.v12102) {
							
							isASMStorage = true;
							
							storageOption.setValue(FLEX_ASM_STORAGE);
							
						}
						
					}
					
				} else {
					
					isASMStorage = true;
					
					if(storageOption != null) {
						
						storageOption.setValue(FLEX_ASM_STORAGE);
						
					}
					
				}

				// The ASM interface is blanked when storage is not ASM, and always for 11.2.0.4.
				if(!isASMStorage || version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204) {
					
					VariableSettings asmInterface = globalVarsMap.get(ASM_INTERFACE);
					
					if(asmInterface != null && asmInterface.getValue() != null && !asmInterface.getValue().isEmpty()) {
						
						asmInterface.setValue("");
						
					}
					
				}
				
			}
			
		}
		
	}

	/**
	 * Process the list of Job for GIDeploy Execution.
	 * @param jobSettingsList 
	 *
	 */
	private void processJobListForGoldImageDeployExecution(List<JobSettings> jobSettingsList) {
		
		// An empty or null list only logs a warning. This also ends the recursion for composite
		// jobs without children.
		if(jobSettingsList != null && !jobSettingsList.isEmpty()) {
			
			for(JobSettings jobSetting : jobSettingsList) {
				
				processJobForGoldImageDeployExecution(jobSetting);
				  
			}
			
		} else {
			
			logger.log(Level.WARNING, "Invalid job list value, skipping processing.");
			
		}
	}

	/**
	 * Process the Job for GIDeploy Execution.
	 * @param jobSettings 
	 *
	 */
	private void processJobForGoldImageDeployExecution(JobSettings jobSettings) {
		
		if(jobSettings != null && jobSettings.getId() != null) {
			
			GoldImageDeployJob deployJob = null;
			
			try {
				
				// Job ids are matched to enum names after upper-casing. An unknown id throws
				// inside valueOf, is logged, and leaves the job untouched, though its children are
				// still visited below.
				deployJob = GoldImageDeployJob.valueOf(jobSettings.getId().toUpperCase());
				
			} catch(Exception e) {
				
				logger.log(Level.INFO, "Job " + jobSettings.getId() + " not processed.");
				
			}
			
			if(deployJob != null) {
				
				logger.log(Level.INFO, "Processing job : " + jobSettings.getId() + " for Gold Image Deploy execution.");
				
				// When no node is remote and the pilot is the install user, non-root jobs drop
				// their run-as credentials so they run as the current user. The three root-script
				// jobs keep theirs.
				if(!anyRemoteNode && isInstallUserPilotUser && deployJob != GoldImageDeployJob.EXECUTE_ROOT_SCRIPTS
						&& deployJob != GoldImageDeployJob.EXECUTE_FIRST_ROOT_SCRIPT && deployJob != GoldImageDeployJob.EXECUTE_REMOTE_ROOT_SCRIPTS) {
					
					jobSettings.getExecutionInfo().setAuthenticationType(null);
					jobSettings.getExecutionInfo().setRunAsUserName(null);
					jobSettings.getExecutionInfo().setRunAsUserPassword(null);
					
				}
				
				switch(deployJob) {
				
				/*
				 *  The TRANSFER_PLUGIN_SCRIPTS & TRANSFER_GOLD_IMAGE jobs should execute only for remote nodes
				 */
				case TRANSFER_GOLD_IMAGE :
				case TRANSFER_PLUGIN_SCRIPTS :
					
					if(version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204 || version == PrepareGoldImageDeployHelper.GoldImageVersion.v12102) {
						
						// Older versions copy files to every remote node, including a non-local
						// install node. Other versions copy only to the install node, and only
						// when it is not the local host.
						jobSettings.setExecute(anyRemoteNode);
						
						jobSettings.getArgs().get("destinationNodes").setValue(allRemoteNodesStr);
						
						jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(allRemoteNodes);
						
					} else {
						
						jobSettings.setExecute(!installNodeIsLocalNode);
						
						jobSettings.getArgs().get("destinationNodes").setValue(installNode);
						
						jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(installNodeLst);
						
					}
					
					break;
					
				
				/*
				 * The UNZIP_GOLD_IMAGE & SETUP_SOFTWARE run on the install node, or on all nodes for 11.2.0.4 and 12.1.0.2
				 */					
				case UNZIP_GOLD_IMAGE :
				case SETUP_SOFTWARE :
					
					// Both branches set the forward run nodes; the revert below always targets all
					// nodes, whatever the version.
					if(version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204 || version == PrepareGoldImageDeployHelper.GoldImageVersion.v12102) {
						
						/* 
						 * 11.2.0.4 and 12.1.0.2 run on all nodes of the cluster.
						 */
						jobSettings.getExecutionInfo().setRunOnNodes(allNodes);
						
					} else {
						
						jobSettings.getExecutionInfo().setRunOnNodes(installNodeLst);
						
					}
					
					jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(allNodes);
					
					break;		
					
				/*
				 * The EXECUTE_ROOT_SCRIPTS should execute only for 11.2.0.4 and 12.1.0.2
				 */  
				case EXECUTE_ROOT_SCRIPTS:
					
					if(version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204 || version == PrepareGoldImageDeployHelper.GoldImageVersion.v12102) {
						
						jobSettings.getExecutionInfo().setRunOnNodes(allNodes);
						
					} else {
						
						jobSettings.setExecute(false);
						
					}
					break;
	
				/*
				 * The PREPARE_CONFIG, SETUP_CONFIG, EXECUTE_FIRST_ROOT_SCRIPT, CONFIG_TOOLS jobs are executed only if Configuration is 
				 * opted for. 
				 * They run on the install node only.
				 */ 
					
				case PREPARE_CONFIG:
				case SETUP_CONFIG :
				case EXECUTE_FIRST_ROOT_SCRIPT :
				case CONFIG_TOOLS :
					
					// Configuration jobs run only when CONFIG was true, and always on the install
					// node alone.
					jobSettings.setExecute(executeConfigJobs);
					
					jobSettings.getExecutionInfo().setRunOnNodes(installNodeLst);
					
					if(jobSettings.getRevertJob() != null) {
						
						jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(installNodeLst);
						
					}
					
					if(version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204) {
						
						// ASM interface is not used for 11.2.0.4
						PrepareGoldImageDeployHelper.removeArg(jobSettings, ASM_INTERFACE);
						
					}
					
					// Without ASM storage, the configuration tools job runs with its plain and
					// secret arguments removed.
					if(deployJob == GoldImageDeployJob.CONFIG_TOOLS && !isASMStorage) {
						
						if(jobSettings.getArgs() != null) {
							
							jobSettings.getArgs().clear();
							
						}
						
						if(jobSettings.getSecreteArgs() != null) {
							
							jobSettings.getSecreteArgs().clear();
							
						}
						
					}
					
					break;
				
					
				case EXECUTE_REMOTE_ROOT_SCRIPTS:
					
					// Both conditions must hold. When there are no remote nodes, remoteNodes may
					// still be null when it is passed as the run nodes.
					jobSettings.setExecute(executeConfigJobs && areRemoteNodes);
					
					jobSettings.getExecutionInfo().setRunOnNodes(remoteNodes);
					
					jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(remoteNodes);
					
					break;
					
				
				/*
				 * The REMOVE_PLUGIN_SCRIPTS job is executed only when a work directory was used.
				 */
				case REMOVE_PLUGIN_SCRIPTS :
					
					// Cleanup runs when a work directory was used, on the remote nodes. Its revert
					// is enabled only when any remote node exists and targets the same
					// comma-joined list.
					jobSettings.setExecute(workDirUsed);
					
					jobSettings.getExecutionInfo().setRunOnNodes(allRemoteNodes);
					
					jobSettings.getRevertJob().setExecute(anyRemoteNode);
					
					jobSettings.getRevertJob().getArgs().get("destinationNodes").setValue(allRemoteNodesStr);
					
					break;
			   
					
				}
				
			}
			
			// Children are processed after the parent's own settings are rewritten, so nested jobs
			// get the same rules at any depth.
			if(jobSettings.getType() != null && jobSettings.getType() == JobType.COMPOSITE_JOB) {
				
				processJobListForGoldImageDeployExecution(jobSettings.getChildJobs());
				
			}
			
		}
		
	}

	/**
	 * Each constant name must equal an upper-cased job id in the job list for that job to be
	 * rewritten.
	 */
	public enum GoldImageDeployJob {
		TRANSFER_PLUGIN_SCRIPTS, 
		TRANSFER_GOLD_IMAGE,
		UNZIP_GOLD_IMAGE,
		SETUP_SOFTWARE,
		EXECUTE_ROOT_SCRIPTS,
		PREPARE_CONFIG,
		SETUP_CONFIG,
		EXECUTE_FIRST_ROOT_SCRIPT,
		EXECUTE_REMOTE_ROOT_SCRIPTS,
		CONFIG_TOOLS,
		REMOVE_PLUGIN_SCRIPTS
	}
	
	@Override
	public Boolean call() throws Exception {

		// Any exception thrown by validation is recorded on the execution result and turned into a
		// message, so the helper always decides the outcome from one message list.
		setStatus(Status.INPROGRESS);

		ExecutionResult executionResult = getJobStatus()
				.getExecutionResult();
		StatusMessages<ValidationStatusMessage> validationMessages = new StatusMessages<ValidationStatusMessage>();
		
		try {
			
			validationMessages.addAll(validate(getJobContext()));
		
		} catch (Exception e) {
			
			executionResult.addException(e);
			
			validationMessages.add(new ValidationStatusMessage(e));
			
		}

		return PrepareGoldImageDeployHelper.processValidationMessages(this, validationMessages);
		
	}
	
	private StatusMessages<ValidationStatusMessage> validate(
			JobContext jobContext) throws PilotException {
		
		StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();
		
		// The validator also gets the configuration flag, so its checks can depend on whether
		// configuration jobs run.
		messages.addAll(PrepareGoldImageDeployValidator.validate(jobContext, executeConfigJobs));
		
		return messages;
		
	}

	/**
	 * Resets the job state and runs call() again; the Boolean result of that run is discarded.
	 */
	@Override
	public void retry() throws Exception {
		
		reset();
		
		call();
		
	}

	/**
	 * Always reports no revert, in line with setRevertEnabled(false) in the constructor.
	 */
	@Override
	public boolean revert() throws Exception {
		
		return false;
	}
}
