/*
 * Prepares a grid infrastructure upgrade run by rewriting the settings of the jobs it is given
 * before they execute, then validating the job context. On each call it reads hub nodes, leaf
 * nodes, the install user and the IPMP flag from the global variables, and splits the nodes into
 * an install node and remote nodes. Each job, and each child of a composite job, is then matched
 * by id to GoldImageDeployJob and given its target nodes, execute flag and arguments. Which nodes
 * get the image, the unzip and the root scripts depends on the gold image version read in the
 * constructor. The outcome is built from the messages of PrepareUpgradeValidator.
 */
package oracle.install.commons.pilot.plugins.giupgrade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.net.NetworkUtility;
import oracle.install.commons.pilot.PilotApplicationHelper;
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

/**
 * GI Upgrade Job
 *
 */
public class PrepareUpgradeJob extends DataDrivenJob<Boolean> {

    private final static Logger logger =
                Logger.getLogger((PrepareUpgradeJob.class.getName()));
    private static final String NEW_GI_VERSION = "NEW_GI_VERSION";
    private static final String HUB_NODES = "HUB_NODES";
    private static final String LEAF_NODES = "LEAF_NODES";
    private static final String INSTALL_USER_NAME = "INSTALL_USER_NAME";
    private static final String IPMP_CONFIGURED = "IPMP_CONFIGURED";
    private static final String HAIP_STATUS_CHECK_V_ARG = "-v";
    /**
     * Read once in the constructor from NEW_GI_VERSION. Transfer, unzip, setup and root script
     * jobs compare it against v11204 and v12102 to choose between all nodes and the install node
     * only.
     */
    private PrepareGoldImageDeployHelper.GoldImageVersion version;
    private boolean isIPMPConfigured = false;
    private String[] hubNodes;
    private List<String> hubNodesList;
    private String[] leafNodes;
    private List<String> leafNodesList;
    /**
     * Node fields below are rebuilt on every call to processGlobalVariablesForExecution and read
     * afterwards by processJobForGoldImageDeployExecution, so the global variables must be
     * processed before the job list.
     */
    private String installNode = "";
    private List<String> allNodes;
    private String allNodesStr;
    private List<String> remoteNodes;
    private boolean areRemoteNodes;
    private List<String> installNodeLst;
    private boolean installNodeIsLocalNode;
    private List<String> allRemoteNodes;
    private boolean anyRemoteNode;
    private String allRemoteNodesStr;
    /**
     * Remote hub nodes other than the install node, minus the last of them, followed by all leaf
     * nodes. It is cleared and refilled on each pass, and its last hub entry moves to lastNode.
     */
    private List<String> remoteNodesExceptLast = new ArrayList<String>();
    private String lastNode;

    /**
     * The operating system user running this process. It is compared case-insensitively with
     * INSTALL_USER_NAME to decide whether authentication can be dropped.
     */
    private String pilotUser = System.getProperty("user.name");
    
    private String installUser;
    private boolean isInstallUserPilotUser = false;
    private boolean usingExecutionProfile = false;
    /**
     * Set after the first pass over the jobs so that later passes, such as a retry, leave commands
     * as they are.
     */
    private boolean commandsEscaped = false;
    
    public PrepareUpgradeJob(final JobContext jobContext, final JobStatus jobStatus,
                             final String description) {
        super(jobContext, jobStatus, description);
        // Revert is disabled here, and revert() also returns false.
        setRevertEnabled(false);
        
        // Fixed when the job is built. Dollar signs in commands are escaped only when execution
        // profiles exist.
        usingExecutionProfile = PilotApplicationHelper.getInstance().getExecutionProfiles() != null;
                
        // The key is the lowercased EXECUTE_REMOTE_ROOT_SCRIPTS id plus a colon and the property
        // name, giving
        // execute_remote_root_scripts:oracle.install.pilot.enableParallelExecutionOfNodes, and its
        // value is "false".
        System.setProperty(GoldImageDeployJob.EXECUTE_REMOTE_ROOT_SCRIPTS.toString().toLowerCase() +
                           ":oracle.install.pilot.enableParallelExecutionOfNodes",
                           String.valueOf(false));
        
        final Map<String, VariableSettings> globalVarsMap = jobContext.getGlobalVariableMap();
        version = PrepareGoldImageDeployHelper.getVersion(globalVarsMap, NEW_GI_VERSION);
    }

    /**
     * This method will process the global variables for prepare plugin
     *
     * @param jobContext - job context
     */
    private void processGlobalVariablesForExecution(final JobContext jobContext) {
        if (jobContext != null) {
            final Map<String, VariableSettings> globalVarsMap =
                jobContext.getGlobalVariableMap();
            if (globalVarsMap != null) {
                
                // IPMP 
                final VariableSettings ipmpConfiguredVar = globalVarsMap.get(IPMP_CONFIGURED);
                // Boolean.valueOf gives true only for "true" in any case. Any other non-empty text
                // gives false, and a missing or empty value keeps the current flag.
                if(ipmpConfiguredVar != null && ipmpConfiguredVar.getValue() != null && !ipmpConfiguredVar.getValue().isEmpty()) {
                    isIPMPConfigured = Boolean.valueOf(ipmpConfiguredVar.getValue());
                }
                
                final VariableSettings installUserName = globalVarsMap.get(INSTALL_USER_NAME);
                if(installUserName != null && installUserName.getValue() != null && !installUserName.getValue().isEmpty()) {
                    // Installation user passed in the global variables
                    installUser = installUserName.getValue();
                    
                    // A null or empty pilotUser leaves isInstallUserPilotUser false, because no
                    // match is possible.
                    if(pilotUser != null && !pilotUser.isEmpty() && pilotUser.equalsIgnoreCase(installUser)) {
                        isInstallUserPilotUser = true;
                    }
                    else {
                        isInstallUserPilotUser = false;
                    }
                }
                else {
                    // Set pilot user as the install user
                    if(pilotUser != null && !pilotUser.isEmpty()) {
                        // With no INSTALL_USER_NAME entry at all, the pilot user is still treated
                        // as the install user, but nothing is written back.
                        if (installUserName != null) {
                            installUserName.setValue(pilotUser);
                        }
                        isInstallUserPilotUser = true;
                    }
                }
                
                final VariableSettings hubNodesVar = globalVarsMap.get(HUB_NODES);
                if (hubNodesVar != null && hubNodesVar.getValue() != null &&
                    !hubNodesVar.getValue().isEmpty()) {
                    // The split is on plain commas with no trimming, so "n1, n2" yields " n2" with
                    // a leading space.
                    hubNodes = hubNodesVar.getValue().split(",");
                }
                final VariableSettings leafNodesVar = globalVarsMap.get(LEAF_NODES);
                if (leafNodesVar != null && leafNodesVar.getValue() != null &&
                    !leafNodesVar.getValue().isEmpty()) {
                    leafNodes = leafNodesVar.getValue().split(",");
                }
                // Reset before every pass so a retry rebuilds the lists rather than appending to
                // old ones. hubNodes and leafNodes keep their previous values if the variables are
                // later empty.
                allNodes = new ArrayList<String>();
                remoteNodes = null;
                installNode = "";
                if (hubNodes != null && hubNodes.length > 0) {
                    hubNodesList = new ArrayList<String>(Arrays.asList(hubNodes));
                    allNodes.addAll(hubNodesList);
                }
                if (leafNodes != null && leafNodes.length > 0) {
                    leafNodesList = new ArrayList<String>(Arrays.asList(leafNodes));
                    allNodes.addAll(leafNodesList);
                }
                // The install node is the first node of the cluster unless
                // local host is part of the cluster.
                if (!allNodes.isEmpty()) {
                    NetworkUtility networkUtility = NetworkUtility.getInstance();
                    // Each node is checked against the local host. If more than one matches, the
                    // last match becomes installNode and earlier matches are not added to
                    // remoteNodes.
                    for (String node : allNodes) {
                        if (networkUtility.isLocalHost(node)) {
                            installNode = node;
                            logger.log(Level.INFO,
                                       "Local node included in the cluster nodes argument: " +
                                       node);
                        } else {
                            if (remoteNodes == null) {
                                remoteNodes = new ArrayList<String>();
                            }
                            remoteNodes.add(node);
                            logger.log(Level.INFO,
                                       "Remote node included in the cluster nodes argument: " +
                                       node);
                        }
                    }
                    // When no node is local, remoteNodes holds every node, so taking its first
                    // element makes the first cluster node the install node. Example: nodes h1,h2
                    // with neither local give installNode h1 and remoteNodes [h2].
                    if (installNode == null || installNode.trim().isEmpty()) {
                        logger.log(Level.INFO,
                                   "Install node is not the local node, therefore, we will use the first node from the cluster nodes.");
                        installNode = remoteNodes.remove(0);
                        logger.log(Level.INFO,
                                   "Set install node as: " + installNode);
                    }
                }
                // Add the computed values as the jobs arguments        
                allNodesStr =
                        PrepareGoldImageDeployHelper.transformList(allNodes);
                // True only when remote nodes remain after the install node has been taken out.
                areRemoteNodes = remoteNodes != null && !remoteNodes.isEmpty();
                installNodeLst = Arrays.asList(new String[] { installNode });
                installNodeIsLocalNode =
                        NetworkUtility.getInstance().isLocalHost(installNode);
                allRemoteNodes = new ArrayList<String>();
                // A non-local install node is itself remote, so it leads allRemoteNodes. In the
                // h1,h2 example above, allRemoteNodes becomes [h1,h2].
                if (!installNodeIsLocalNode) {
                    allRemoteNodes.add(installNode);
                }
                if (areRemoteNodes) {
                    allRemoteNodes.addAll(remoteNodes);
                }
                anyRemoteNode =
                        allRemoteNodes != null && !allRemoteNodes.isEmpty();
                allRemoteNodesStr =
                        PrepareGoldImageDeployHelper.transformList(allRemoteNodes);
                // Remove the last remote node from this set, and include all the leaf nodes
                remoteNodesExceptLast.clear();
                lastNode = null;
                // Worked example: hubs h1,h2,h3, leaf l1, local host h2. Removing the install node
                // h2 gives [h1,h3], lastNode becomes h3, and adding the leaf gives [h1,l1]. With a
                // single remote hub, lastNode is that hub and the list holds only the leaves.
                if (areRemoteNodes) {
                    if (hubNodesList != null && !hubNodesList.isEmpty()) {
                        for (String node : hubNodesList) {
                            if (!node.equals(installNode)) {
                                remoteNodesExceptLast.add(node);
                            }
                        }
                    }
                    if (!remoteNodesExceptLast.isEmpty()) {
                        lastNode =
                                remoteNodesExceptLast.remove(remoteNodesExceptLast.size() -
                                                             1);
                    }
                    if (leafNodesList != null && !leafNodesList.isEmpty()) {
                        for (String node : leafNodes) {
                            remoteNodesExceptLast.add(node);
                        }
                    }
                }
            }
        }
    }

    /**
     * This method will process each job of the given job list.
     *
     * @param jobSettingsList - job settings list
     */
    private void processJobListForGoldImageDeployExecution(final List<JobSettings> jobSettingsList) {
        // A null or empty list is only logged. This also covers composite jobs with no children.
        if (jobSettingsList != null && !jobSettingsList.isEmpty()) {
            for (JobSettings jobSetting : jobSettingsList) {
                processJobForGoldImageDeployExecution(jobSetting);
            }
        } else {
            logger.log(Level.WARNING,
                       "Invalid job list value, skipping processing.");
        }
    }

    /**
     * This method will process an execution job for gold image deploy.
     *
     * @param jobSettings - job settings value
     */
    private void processJobForGoldImageDeployExecution(final JobSettings jobSettings) {
        if (jobSettings != null && jobSettings.getId() != null) {
            GoldImageDeployJob deployJob = null;
            try {
                // Ids are uppercased before lookup. An id with no matching constant throws, is
                // logged, and leaves deployJob null, so that job's settings stay untouched but its
                // children are still processed below.
                deployJob =
                        GoldImageDeployJob.valueOf(jobSettings.getId().toUpperCase());
            } catch (Exception e) {
                logger.log(Level.INFO,
                           "Job " + jobSettings.getId() + " not processed.");
            }
            if (deployJob != null) {
                logger.log(Level.INFO,
                           "Processing job : " + jobSettings.getId() +
                           " for Gold Image Deploy execution.");
                // Jobs that run as root keep their command and credentials as they are. Only
                // non-root jobs get escaping and may lose their authentication.
                if(!"root".equalsIgnoreCase(jobSettings.getExecutionInfo().getRunAsUserName())) {
                    
                    if(usingExecutionProfile && !commandsEscaped) {
                        final String cmd = jobSettings.getCommand();
                        
                        if(cmd != null && cmd.contains("$")) {
                            // Escape each $ in the command with backslashes, once: a retry processes the same jobs again
                            jobSettings.setCommand(cmd.replaceAll("\\$", "\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\$"));
                        }
                    }
                    
                    // Authentication is cleared only when every node is the local host and the
                    // install user is the pilot user. A single remote node, including a non-local
                    // install node, keeps the credentials.
                    if(!anyRemoteNode && isInstallUserPilotUser) {
                        // When we don't have any remote nodes to connect to and when
                        // installation user is running pilot, we don't need any
                        // authentication to execute steps as this user
                        jobSettings.getExecutionInfo().setAuthenticationType(null);
                        jobSettings.getExecutionInfo().setRunAsUserName(null);
                        jobSettings.getExecutionInfo().setRunAsUserPassword(null);
                    }
                }
                switch (deployJob) {
                case HAIP_STATUS_CHECK:
                    // The -v argument is kept only when IPMP_CONFIGURED was "true".
                    if (!isIPMPConfigured) {
                        PrepareGoldImageDeployHelper.removeArg(jobSettings,
                                                               HAIP_STATUS_CHECK_V_ARG);
                    }
                    break;

                case CREATE_LOCATIONS:
                    jobSettings.getExecutionInfo().setRunOnNodes(allNodes);
                    break;
                case TRANSFER_GOLD_IMAGE:
                    /*
                     * On 11.2.0.4 and 12.1.0.2 the gold image is transferred to all the
                     * remote nodes of the cluster. On other versions only the install
                     * node receives the gold image.
                     */
                    if (version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204 ||
                        version == PrepareGoldImageDeployHelper.GoldImageVersion.v12102) {
                        jobSettings.setExecute(anyRemoteNode);
                        jobSettings.getArgs().get("destinationNodes").setValue(allRemoteNodesStr);
                        jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(allRemoteNodes);
                    } else {
                        jobSettings.setExecute(!installNodeIsLocalNode);
                        jobSettings.getArgs().get("destinationNodes").setValue(installNode);
                        jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(installNodeLst);
                    }
                    break;
                case TRANSFER_PLUGIN_SCRIPTS:
                    jobSettings.setExecute(true);
                    // Plugin scripts always go to every node, including the local one, given as
                    // the comma form from transformList.
                    jobSettings.getArgs().get("destinationNodes").setValue(allNodesStr);
                    jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(allNodes);
                    break;
                case UNZIP_GOLD_IMAGE:
                case SETUP_SOFTWARE:
                    // On the older versions unzip and setup run on every node. Otherwise they run
                    // only on the install node, but their revert jobs still target all nodes.
                    if (version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204 ||
                        version == PrepareGoldImageDeployHelper.GoldImageVersion.v12102) {
                        jobSettings.getExecutionInfo().setRunOnNodes(allNodes);
                    } else {
                        jobSettings.getExecutionInfo().setRunOnNodes(installNodeLst);
                    }
                    jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(allNodes);
                    break;
                case EXECUTE_ROOT_SCRIPTS:
                    if (version == PrepareGoldImageDeployHelper.GoldImageVersion.v11204 ||
                        version == PrepareGoldImageDeployHelper.GoldImageVersion.v12102) {
                        jobSettings.getExecutionInfo().setRunOnNodes(allNodes);
                    } else {
                        jobSettings.setExecute(false);
                    }
                    break;
                case CHECK_ROLLING:
                    // A rolling check needs at least two nodes. For example, a single hub node
                    // gives size 1 and the job is skipped.
                    jobSettings.setExecute(allNodes.size() > 1);
                    break;
                case PREPARE_CONFIG:
                case SETUP_CONFIG:
                case EXECUTE_FIRST_ROOT_SCRIPT:
                case CONFIG_TOOLS:
                    // Configuration steps and the first root script run only on the install node.
                    // The revert job is null-checked here, unlike in the other cases.
                    jobSettings.getExecutionInfo().setRunOnNodes(installNodeLst);
                    if(jobSettings.getRevertJob() != null) {
                        jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(installNodeLst);
                    }
                    break;
                case EXECUTE_REMOTE_ROOT_SCRIPTS:
                    // Runs on the nodes from remoteNodesExceptLast and is skipped when that list
                    // is empty. In the h1..h3 example it targets h1 and l1.
                    jobSettings.setExecute(!remoteNodesExceptLast.isEmpty());
                    jobSettings.getExecutionInfo().setRunOnNodes(remoteNodesExceptLast);
                    jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(remoteNodesExceptLast);
                    break;
                case EXECUTE_LAST_REMOTE_ROOT_SCRIPT:
                    // lastNode is null when there are no remote hub nodes besides the install
                    // node. The job is then disabled, though its node list still holds a single
                    // null entry.
                    jobSettings.setExecute(lastNode != null);
                    jobSettings.getExecutionInfo().setRunOnNodes(Arrays.asList(new String[] 
                                                                 { lastNode }));
                    jobSettings.getRevertJob().getExecutionInfo().setRunOnNodes(Arrays.asList(new String[] 
                                                                                { lastNode }));
                    break;
                case REMOVE_PLUGIN_SCRIPTS:
                    jobSettings.setExecute(true);
                    jobSettings.getExecutionInfo().setRunOnNodes(allNodes);
                    // The revert job targets all the nodes
                    jobSettings.getRevertJob().setExecute(true);
                    // The revert job is enabled and pointed at every node, in the same string form
                    // used by TRANSFER_PLUGIN_SCRIPTS.
                    jobSettings.getRevertJob().getArgs().get("destinationNodes").setValue(allNodesStr);
                    
                    break;
                }
            }
            // Child jobs are handled recursively whether or not the parent id matched a known job.
            if (jobSettings.getType() != null &&
                jobSettings.getType() == JobType.COMPOSITE_JOB) {
                // Process child jobs
                processJobListForGoldImageDeployExecution(jobSettings.getChildJobs());
            }
        }
    }

    /**
     * This method will run the logic of this job.
     * @return - returns true or false depending on job pass or fail
     * @throws Exception - an exception
     */
    @Override
    public Boolean call() throws Exception {
        setStatus(Status.INPROGRESS);
        final ExecutionResult executionResult = getJobStatus()
                                                      .getExecutionResult();

        // Node data must be computed before the jobs are rewritten, because the switch reads the
        // fields filled here.
        processGlobalVariablesForExecution(getJobContext());
        processJobListForGoldImageDeployExecution(getJobContext().getJobs());
        // Set only after the whole job tree has been processed, so every job in this first pass
        // can be escaped.
        commandsEscaped = true;

        StatusMessages<ValidationStatusMessage> validationMessages = new StatusMessages<ValidationStatusMessage>();
        try {
            // A thrown exception is recorded both on the execution result and as a validation
            // message, so it still reaches the result handling below.
            validationMessages.addAll(validate(getJobContext()));
        } catch (Exception e) {
            executionResult.addException(e);
            validationMessages.add(new ValidationStatusMessage(e));
        }

        // The collected messages, together with this job, go to the helper, whose return value
        // becomes the job result.
        return PrepareGoldImageDeployHelper.processValidationMessages(this, 
            validationMessages);
    }

    /**
     * This method will do the upgrade job validation.
     *
     * @return list of validation status messages
     * @throws PilotException
     */
    private StatusMessages<ValidationStatusMessage> validate(final JobContext
                                                             jobContext) throws PilotException {
        StatusMessages<ValidationStatusMessage> messages =
            new StatusMessages<ValidationStatusMessage>();
        // The validator receives whether the install user is the pilot user, as computed from the
        // global variables above.
        messages.addAll(PrepareUpgradeValidator.validate(jobContext, isInstallUserPilotUser));
        return messages;
    }

    /**
     * This method will reset the job and run it again.
     */
    @Override
    public void retry() throws Exception {
        // reset() runs before call(), so node lists are rebuilt and the jobs are rewritten again,
        // while commandsEscaped stays true.
        reset();
        call();
    }

    /**
     * No undo is offered, which matches setRevertEnabled(false) in the constructor.
     */
    @Override
    public boolean revert() throws Exception {
        return false;
    }

    /**
     * Gold Image Deploy Job IDs.
     */
    public enum GoldImageDeployJob {
        /**
         * Constants are matched against uppercased job ids from the job context. Every constant
         * has a case in the switch of processJobForGoldImageDeployExecution.
         */
        HAIP_STATUS_CHECK,
        CREATE_LOCATIONS,
        TRANSFER_PLUGIN_SCRIPTS,
        TRANSFER_GOLD_IMAGE,
        UNZIP_GOLD_IMAGE,
        SETUP_SOFTWARE,
        EXECUTE_ROOT_SCRIPTS,
        PREPARE_CONFIG,
        SETUP_CONFIG,
        CHECK_ROLLING,
        EXECUTE_FIRST_ROOT_SCRIPT,
        EXECUTE_REMOTE_ROOT_SCRIPTS,
        EXECUTE_LAST_REMOTE_ROOT_SCRIPT,
        CONFIG_TOOLS,
        REMOVE_PLUGIN_SCRIPTS
    }

}
