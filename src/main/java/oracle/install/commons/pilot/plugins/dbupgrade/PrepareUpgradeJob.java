/*
 * Prepares an upgrade plan by reading the job context's global variables once, in the constructor,
 * and rewriting the settings of the other jobs in the plan before they run. It derives the
 * software-install flag, the image version, the install user and the lists of install, remote and
 * all nodes. It then walks the job list, descending into composite jobs, and for each recognised
 * job id switches execution on or off, sets destination or target nodes, or clears run-as
 * credentials. When run, the job itself only validates, and only when software is being installed.
 * The derived fields are written during construction and read afterwards by job processing and
 * validation.
 */
package oracle.install.commons.pilot.plugins.dbupgrade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.net.NetworkUtility;
import oracle.install.commons.net.NetworkUtilityException;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.pilot.plugins.dbdeploy.PrepareGoldImageDeployValidator;
import oracle.install.commons.pilot.plugins.util.PrepareGoldImageDeployHelper;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.progress.Status;

public class PrepareUpgradeJob extends DataDrivenJob<Boolean> {
    

    /**
     * Globals must be processed before the job list, because job processing reads the node lists,
     * anyRemoteNode and the user flag. The field initialisers at the end of the class, such as
     * pilotUser and the lists, run before this body.
     */
    public PrepareUpgradeJob(JobContext jobContext, JobStatus jobStatus, String description) {
        super(jobContext, jobStatus, description);
        // Pairs with revert(), which always returns false.
        setRevertEnabled(false);
        processGlobalVariablesForExecution(jobContext);
        processJobListForUpgradeExecution(getJobContext().getJobs());
    }


    private void processGlobalVariablesForExecution(JobContext jobContext) {
        if (jobContext != null) {
            Map<String, VariableSettings> globalVarsMap = jobContext.getGlobalVariableMap();
            if (globalVarsMap != null) {
                // The version decides how TRANSFER_GOLD_IMAGE, UNZIP_GOLD_IMAGE and SETUP_SOFTWARE
                // are routed.
                version = PrepareGoldImageDeployHelper.getVersion(globalVarsMap);
                VariableSettings installSoftwareVar = globalVarsMap.get(INSTALL_SOFTWARE);
                // Only the exact, case-sensitive string "true" enables installation; any other
                // value leaves it false.
                installSoftware = (installSoftwareVar.getValue().equals("true")) ? true : false;

                VariableSettings clusterNodesVar = globalVarsMap.get(CLUSTER_NODES);
                if (clusterNodesVar != null && clusterNodesVar.getValue() != null && !clusterNodesVar.getValue().isEmpty())
                {
                    // The split does not trim, so "n1,n2" gives ["n1","n2"] but "n1, n2" keeps the
                    // leading space in " n2".
                    clusterNodes = clusterNodesVar.getValue().split(",");
                    isRac = true;
                }
                
                VariableSettings installUserName = globalVarsMap.get(INSTALL_USER_NAME);
                if(installUserName!= null && installUserName.getValue()!= null && !installUserName.getValue().isEmpty()) {
                    installUser = installUserName.getValue();
                    // The comparison ignores case. The resulting flag controls credential clearing
                    // and is also passed to the validator.
                    if(pilotUser != null && !pilotUser.isEmpty() && pilotUser.equalsIgnoreCase(installUser)) 
                        isInstallUserPilotUser = true;
                    else
                        isInstallUserPilotUser = false;
                }
                else {
                    // No install user given: the pilot user becomes the install user
                    if(pilotUser != null && !pilotUser.isEmpty()) {
                        // Writes the pilot user back into the global variable so that later
                        // readers of the context see a value.
                        if (installUserName != null)
                            installUserName.setValue(pilotUser);
                        isInstallUserPilotUser = true;
                    }
                }

                if (clusterNodes != null && clusterNodes.length > 0)
                {
                    List<String> remoteNodes = new ArrayList<String>();

                    NetworkUtility networkUtility = NetworkUtility.getInstance();
                    // Each node that resolves to this host becomes the install node; if several
                    // do, the last one wins. All other nodes are gathered as remote.
                    for (String node : clusterNodes) {
                        if (networkUtility.isLocalHost(node)) {
                            installNode = node;
                            logger.log(Level.INFO, "Local node included in the cluster nodes argument: " + node);
                        } else {
                            if (remoteNodes == null)
                                remoteNodes = new ArrayList<String>();
                            remoteNodes.add(node);
                            logger.log(Level.INFO, "Remote node included in the cluster nodes argument: " + node);
                        }
                    }

                    // Copied before the possible removal below. When no node is local,
                    // allRemoteNodes therefore still holds the chosen install node: for "a,b,c" it
                    // is [a,b,c], installNode is a, and remoteNodes becomes [b,c].
                    allRemoteNodes.addAll(remoteNodes);
                    if (installNode == null || installNode.trim().isEmpty()) {
                        logger.log(Level.INFO, "Install node is not the local node, therefore, we will use the first node from the hostnames.");
                        // Falls back to the first remote node in the order given, and marks the
                        // install node as not local for the validator.
                        installNode = remoteNodes.remove(0);
                        logger.log(Level.INFO, "Set install node as: " + installNode);
                        isInstallNodeLocalNode = false;
                    }
                    // The install node is always first in allNodes. For "a,b,c" with b local this
                    // gives [b,a,c].
                    allNodes.add(installNode);
                    allNodes.addAll(remoteNodes);
                } else
                {
                    // Single-node case: the local host name is used, and if it cannot be resolved,
                    // installNode stays "" and allNodes stays empty.
                    String localNode = null;
                    try {
                        localNode = NetworkUtility.getInstance().getLocalHostName();
                    } catch (NetworkUtilityException e) {
                        logger.log(Level.WARNING, "Could not determine the local hostname.", e);
                    }
                    if (localNode != null && !localNode.isEmpty()) {
                        installNode = localNode;
                        allNodes.add(localNode);
                    }
                }

                // One-element list handed to jobs that must run only on the install node.
                installNodeList.add(installNode);
                anyRemoteNode = (allRemoteNodes != null && !allRemoteNodes.isEmpty()) ? true : false;
                // Gives the string form used as the destinationNodes argument, and null when there
                // are no remote nodes.
                allRemoteNodesStr = anyRemoteNode ? PrepareGoldImageDeployHelper.transformList(allRemoteNodes) : null;
            }
        }
    }

    private void processJobListForUpgradeExecution(List<JobSettings> jobSettingsList) {
        if (jobSettingsList != null && !jobSettingsList.isEmpty()) {
            for (JobSettings jobSetting : jobSettingsList) {
                processJobForUpgradeExecution(jobSetting);
            }
        } else {
            logger.log(Level.WARNING, "Invalid job list value, skipping processing.");
        }
    }

    private void processJobForUpgradeExecution(JobSettings jobSettings) {
        if (jobSettings != null) {
            if (jobSettings.getId() != null) {
                GoldImageDeployJob deployJob = null;
                try {
                    // Ids are upper-cased before matching, so "upgrade_db" matches UPGRADE_DB. For
                    // an unknown id, valueOf throws; the job is then logged and left unchanged.
                    deployJob = GoldImageDeployJob.valueOf(jobSettings.getId().toUpperCase());
                } catch (Exception e) {
                    logger.log(Level.INFO, "Job " + jobSettings.getId() + " not processed.");
                }

                if (deployJob != null) {
                    logger.log(Level.INFO, "Processing job : " + jobSettings.getId() + " for RAC Upgrade execution.");

                    // For a purely local run where the pilot user already is the install user,
                    // clearing the credentials makes the job run as the current user. Root scripts
                    // keep theirs.
                    if ((deployJob != GoldImageDeployJob.EXECUTE_ROOT_SCRIPTS) && !anyRemoteNode && isInstallUserPilotUser) {
                        jobSettings.getExecutionInfo().setAuthenticationType(null);
                        jobSettings.getExecutionInfo().setRunAsUserName(null);
                        jobSettings.getExecutionInfo().setRunAsUserPassword(null);
                    }

                    switch (deployJob) {
                    case CREATE_LOCATIONS:
                    case EXECUTE_ROOT_SCRIPTS:
                        // Creating locations and running root scripts only make sense when
                        // software is installed.
                        jobSettings.setExecute(installSoftware);
                        break;
                    case TRANSFER_PLUGIN_SCRIPTS:
                        jobSettings.setExecute(anyRemoteNode);
                        // Assumes the job defines a destinationNodes argument; it receives the
                        // remote-node string.
                        jobSettings.getArgs().get("destinationNodes").setValue(allRemoteNodesStr);
                        break;
                    case TRANSFER_GOLD_IMAGE:
                        if (installSoftware) {
                            // For these three versions the image is pushed to the remote nodes.
                            // For the others the transfer runs only when there are no remote
                            // nodes.
                            if ((version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204)
                                || (version == PrepareGoldImageDeployHelper.GoldImageVersion.v12102)
                                || (version == PrepareGoldImageDeployHelper.GoldImageVersion.v12201)) {
                                jobSettings.setExecute(anyRemoteNode);
                                jobSettings.getArgs().get("destinationNodes").setValue(allRemoteNodesStr);
                            } else {
                                jobSettings.setExecute(!anyRemoteNode);
                            }
                        }
                        else
                            jobSettings.setExecute(false);
                        break;
                    case REMOVE_PLUGIN_SCRIPTS:
                        jobSettings.setExecute(anyRemoteNode);
                        // The destination is set on the revert job's arguments, not on the job's
                        // own.
                        jobSettings.getRevertJob().getArgs().get("destinationNodes").setValue(allRemoteNodesStr);
                        break;
                    case UPGRADE_DB:
                        // The upgrade and its revert both run only on the install node.
                        jobSettings.getExecutionInfo().setRunOnNodes(installNodeList);
                        jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(installNodeList);
                        break;
                    case UNZIP_GOLD_IMAGE:
                    case SETUP_SOFTWARE:
                        if (installSoftware) {
                            if ((version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204)
                                || (version == PrepareGoldImageDeployHelper.GoldImageVersion.v12102)
                                || (version == PrepareGoldImageDeployHelper.GoldImageVersion.v12201)) {
                                // For these versions the unzip and setup run on every node,
                                // because the image was copied to all of them. Otherwise they run
                                // only on the install node.
                                jobSettings.getExecutionInfo().setRunOnNodes(allNodes);
                            } else {
                                jobSettings.getExecutionInfo().setRunOnNodes(installNodeList);
                            }
                        }
                        else 
                            jobSettings.setExecute(false);
                        break;
                    default:
                        break;
                    }
                }
            }
        }

        // Children of a composite job are processed even when the parent's id is not recognised.
        if (jobSettings.getType() != null && jobSettings.getType() == JobType.COMPOSITE_JOB) {
            processJobListForUpgradeExecution(jobSettings.getChildJobs());
        }
    }

    /**
     * Constant names are the upper-cased job ids this class knows how to adjust.
     */
    public enum GoldImageDeployJob {
        CREATE_LOCATIONS, TRANSFER_PLUGIN_SCRIPTS, TRANSFER_GOLD_IMAGE, UNZIP_GOLD_IMAGE, SETUP_SOFTWARE, EXECUTE_ROOT_SCRIPTS, UPGRADE_DB, REMOVE_PLUGIN_SCRIPTS
    }

    @Override
    public Boolean call() throws Exception {
        // Validation runs only when installing software; otherwise the message list stays empty
        // and goes straight to the helper.
        setStatus(Status.INPROGRESS);
        ExecutionResult executionResult = getJobStatus().getExecutionResult();
        StatusMessages<ValidationStatusMessage> validationMessages = new StatusMessages<ValidationStatusMessage>();

        try {
            if(installSoftware)
            {
                validationMessages.addAll(validate(getJobContext()));
            }
        } catch (Exception e) {
            // A thrown exception is recorded on the execution result and also turned into a
            // validation message, so the helper sees it as a failure message.
            executionResult.addException(e);
            validationMessages.add(new ValidationStatusMessage(e));
        }

        return PrepareGoldImageDeployHelper.processValidationMessages(this, validationMessages);
    }

    private StatusMessages<ValidationStatusMessage> validate(JobContext jobContext) throws PilotException {
        StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();

        // Passes the flags derived in the constructor, so the validator checks against the chosen
        // install node and user.
        messages.addAll(PrepareGoldImageDeployValidator.validate(jobContext, false, isInstallNodeLocalNode, isInstallUserPilotUser));

        return messages;
    }

    @Override
    public void retry() throws Exception {
        // Resets and runs validation again; the Boolean result of call is discarded here.
        reset();
        call();
    }

    @Override
    public boolean revert() throws Exception {
        return false;
    }
    
    /**
     * Set when CLUSTER_NODES holds a value.
     */
    private boolean isRac = false;
    /**
     * Stays true unless no cluster node resolves to this host.
     */
    private boolean isInstallNodeLocalNode = true;
    /**
     * True when allRemoteNodes is non-empty; it gates plugin-script transfer and credential
     * clearing.
     */
    private boolean anyRemoteNode;
    private boolean isInstallUserPilotUser = false;
    private boolean installSoftware = false;

    /**
     * Starts empty so the cluster branch can tell that no local node was found.
     */
    private String installNode = "";
    private String[] clusterNodes;    
    /**
     * The JVM's user.name, captured when the object is created.
     */
    private String pilotUser = System.getProperty("user.name");
    private String installUser;
    /**
     * Null when there are no remote nodes.
     */
    private String allRemoteNodesStr; 
    
    private PrepareGoldImageDeployHelper.GoldImageVersion version;

    private static final String CLUSTER_NODES = "CLUSTER_NODES";
    private static final String INSTALL_USER_NAME = "INSTALL_USER_NAME";
    private static final String INSTALL_SOFTWARE = "INSTALL_SOFTWARE";

    private static final Logger logger = Logger.getLogger(PrepareUpgradeJob.class.getName());

    /**
     * Holds exactly one entry, the install node, even when that entry is "".
     */
    private List<String> installNodeList = new ArrayList<String>();
    /**
     * Every cluster node that is not local, including the fallback install node.
     */
    private List<String> allRemoteNodes = new ArrayList<String>();
    /**
     * The install node first, followed by the remaining remote nodes.
     */
    private List<String> allNodes = new ArrayList<String>();
}
