/*
 * Shows a job's execution settings in a JobExecutionInfoPane and writes the edited values back
 * into the job. The constructor takes the JobSettings held by the tree item, offers "root" and the
 * current OS user as execution users, and copies each ExecutionInfo field into the pane.
 * processInput goes the other way: it reads the pane and stores its values in the ExecutionInfo of
 * the JobSettings reached through the given tree item, creating one if there is none. The pane
 * field is the only state the two directions share.
 */
package oracle.install.commons.pilot.javafx.view;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.scene.control.TreeItem;
import javafx.scene.layout.BorderPane;

import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionInfo.AuthenticationType;
import oracle.install.commons.pilot.bean.ExecutionInfo.RootExecutionMethod;
import oracle.install.commons.pilot.bean.ExecutionInfo.RunAsMethod;
import oracle.install.commons.pilot.bean.ExecutionPauseType;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.util.StringUtils;

public class JobExecutionInfoUI extends BorderPane
                                implements PilotTreeItemDisplayInterface<JobSettings> {
    /**
     * First entry in the execution-user choices built in init; the second is the JVM's current
     * user.
     */
    private static final String ROOT_USER = "root";

    private JobExecutionInfoPane executionInfoPane = new JobExecutionInfoPane();

    public JobExecutionInfoUI(PilotTreeItem<JobSettings> pilotTreeItem) {
        init(pilotTreeItem);
        setTop(executionInfoPane);
    }

    /**
     * When the tree item or its value is null, nothing is loaded, and the pane keeps its own
     * defaults, including its execution-user list. A missing ExecutionInfo is replaced by a new
     * one, so the pane shows that object's default values.
     */
    private void init(PilotTreeItem<JobSettings> pilotTreeItem) {
        if(pilotTreeItem != null && pilotTreeItem.getItemValue() != null) {
            JobSettings jobSettings = pilotTreeItem.getItemValue();
            ExecutionInfo execInfo = jobSettings.getExecutionInfo();
            if (execInfo == null) {
                execInfo = new ExecutionInfo();
            }
            executionInfoPane.setExecutionUsers(Arrays.asList(new String[] {ROOT_USER, System.getProperty("user.name")}));
            loadInfoToPane(execInfo);
        }

    }

    private void loadInfoToPane(final ExecutionInfo execInfo) {
        if (execInfo != null) {
            if (execInfo.getRunOnNodes() != null) {
                // The node field is only set when there is a node list, so a null list leaves
                // whatever the pane already shows.
                executionInfoPane.setExecuteOnNodesValue(StringUtils.getCommaSeparatedString(execInfo.getRunOnNodes().toArray()));
            }
            executionInfoPane.setIsRootOperationValue(execInfo.getRunAsMethod() == ExecutionInfo.RunAsMethod.ROOT);
            executionInfoPane.setRootLoginMethodValue(execInfo.getRootExecutionMethod());
            executionInfoPane.setExecutionUserValue(execInfo.getRunAsUserName());
            // The pane has one path field for both privilege tools. It shows the pbrun path only
            // for PBRUN and the sudo path for every other method, null included. processInput
            // splits that field back out the same way.
            executionInfoPane.setSudoPathValue(execInfo.getRootExecutionMethod() == RootExecutionMethod.PBRUN
                ? execInfo.getPbrunPath() : execInfo.getSudoPath());
            executionInfoPane.setPasswordValue(execInfo.getRunAsUserPassword());
            executionInfoPane.setAuthenticationType(execInfo.getAuthenticationType());
            executionInfoPane.setSSHKeyLocationValue(execInfo.getSSHKeyFilePath());
            executionInfoPane.setSSHKeyPassphrase(execInfo.getSSHKeyPassphrase());
            executionInfoPane.setCustomAuthScript(execInfo.getCustomAuthScript());

            // A job with no pause type is shown as NOT_REQUIRED, so the pane always has a
            // selection.
            if (execInfo.getPauseType() != null) {
                executionInfoPane.setExecutionPauseType(execInfo.getPauseType());
            } else {
                executionInfoPane.setExecutionPauseType(ExecutionPauseType.NOT_REQUIRED);
            }
        }
    }
    /**
     * Returns the same JobSettings instance after attaching the updated ExecutionInfo. It returns
     * null when the tree item, its PilotTreeItem or the item value is missing, because instanceof
     * is false for null.
     */
    @Override
    public JobSettings processInput(TreeItem<PilotTreeItem<JobSettings>> treeItem) {
        if(treeItem != null && treeItem.getValue() != null) {
            PilotTreeItem<JobSettings> pilotTreeItem = treeItem.getValue();
            if(pilotTreeItem.getItemValue() instanceof JobSettings) {
                JobSettings jobSettings = pilotTreeItem.getItemValue();
                ExecutionInfo executionInfo = jobSettings.getExecutionInfo();
                if (executionInfo == null) {
                    executionInfo = new ExecutionInfo();
                }
                String commaSeparatedListOfNodes = executionInfoPane.getExecutionNodes();
                RunAsMethod runAsMethod = executionInfoPane.isRootOperation() ? RunAsMethod.ROOT : RunAsMethod.NORMAL;
                RootExecutionMethod rootExecutionMethod = executionInfoPane.getRootExecutionMethod();
                String executionUser = executionInfoPane.getExecutionUser();
                AuthenticationType authenticationType = executionInfoPane.getAuthenticationType();
                String sudoPath = executionInfoPane.getSudoPath();
                String password = executionInfoPane.getPassword();



                // Blank or null text gives an empty list. Otherwise the text is split on commas
                // with no trimming, so "n1, n2" gives "n1" and " n2", and "a,b," gives only "a"
                // and "b". The list from Arrays.asList has a fixed size.
                List<String> nodeList = new ArrayList<String>();
                if(commaSeparatedListOfNodes != null && !commaSeparatedListOfNodes.isEmpty()) {
                    nodeList = Arrays.asList(commaSeparatedListOfNodes.split(","));
                }
                executionInfo.setRunOnNodes(nodeList);
                executionInfo.setRunAsMethod(runAsMethod);
                // The root method and tool paths are only written for ROOT runs. For NORMAL runs
                // they keep their earlier values. The single path field goes to sudoPath or
                // pbrunPath according to the method, and any other method stores neither.
                if (runAsMethod == RunAsMethod.ROOT) {
                    executionInfo.setRootExecutionMethod(rootExecutionMethod);
                    if (rootExecutionMethod == RootExecutionMethod.SUDO) {
                        executionInfo.setSudoPath(sudoPath);
                    }
                    else if (rootExecutionMethod == RootExecutionMethod.PBRUN) {
                        executionInfo.setPbrunPath(sudoPath);
                    }
                }
                executionInfo.setAuthenticationType(authenticationType);

                executionInfo.setRunAsUserName(executionUser);
                // Only the credential that matches the authentication type is written, and the
                // others keep their earlier values. Any type other than CUSTOM or SSH_KEY, null
                // included, stores the password.
                if (authenticationType == ExecutionInfo.AuthenticationType.CUSTOM) {
                    executionInfo.setCustomAuthScript(executionInfoPane.getCustomAuthScript());
                }
                else if (authenticationType == ExecutionInfo.AuthenticationType.SSH_KEY) {
                    executionInfo.setSSHKeyFilePath(executionInfoPane.getSSHKeyFile());
                    executionInfo.setSSHKeyPassphrase(executionInfoPane.getSSHKeyPassphrase());
                }
                else {
                    executionInfo.setRunAsUserPassword(password);
                }

                executionInfo.setPauseType(executionInfoPane.getExecutionPauseType());


                // Needed when the ExecutionInfo was newly created above; otherwise it reattaches
                // the same object.
                jobSettings.setExecutionInfo(executionInfo);
                return jobSettings;
            }
        }
        return null;
    }
}
