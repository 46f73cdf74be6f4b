/*
 * Edits a job's secure arguments and the way its password input is flushed. The constructor places
 * the pane, fills it from the tree item's JobSettings and configures its columns by item type.
 * processInput rebuilds the secure-argument map from the table rows, marking each row as secure,
 * value-expected and tied to the job id. It also maps the pane's input-handling flag back to a
 * handling type. The flag holds two states, while the handling type may hold others, so loading
 * and then saving can change the type.
 */
package oracle.install.commons.pilot.javafx.view;

import java.util.LinkedHashMap;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.BorderPane;

import oracle.install.commons.pilot.bean.InputStreamHandlingType;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;

public class JobSecureArgumentsUI extends BorderPane
        implements PilotTreeItemDisplayInterface<JobSettings> {

    private JobSecureArgumentsPane jobSecureArgumentsPane = new JobSecureArgumentsPane();

    public JobSecureArgumentsUI(PilotTreeItem<JobSettings> pilotTreeItem) {
        // The pane is placed before init, so it is shown even when init loads nothing.
        setTop(jobSecureArgumentsPane);
        init(pilotTreeItem);
    }

    private void init(PilotTreeItem<JobSettings> pilotTreeItem) {
        if(pilotTreeItem != null && pilotTreeItem.getItemValue() != null
                && pilotTreeItem.getItemValue() instanceof JobSettings) {
            JobSettings jobSettings = pilotTreeItem.getItemValue();
            loadInfoToPane(jobSettings);
            configureColumns(pilotTreeItem);
        }
    }

    private void loadInfoToPane(JobSettings jobSettings) {
        if (jobSettings != null) {
            // Only MATCH_PROMPT_FLUSH turns the option on. Any other type, including null, shows
            // it as off.
            jobSecureArgumentsPane.setInputHandling(jobSettings.getInputStreamHandlingType() == InputStreamHandlingType.MATCH_PROMPT_FLUSH);
            jobSecureArgumentsPane.setSecureArguments(jobSettings.getSecreteArgs());
        }
    }

    private void configureColumns(PilotTreeItem<JobSettings> treeItem) {
        jobSecureArgumentsPane.configureColumns(treeItem.getItemType());
    }

    @Override
    public JobSettings processInput(TreeItem<PilotTreeItem<JobSettings>> treeItem) {
        if(treeItem != null && treeItem.getValue() != null) {
            PilotTreeItem<JobSettings> pilotTreeItem = treeItem.getValue();
            if(pilotTreeItem.getItemValue() instanceof JobSettings) {
                JobSettings jobSettings = pilotTreeItem.getItemValue();
                Map<String, VariableSettings> varMap = new LinkedHashMap<>();
                ObservableList<VariableSettings> varList = jobSecureArgumentsPane.getVarItems();


                if (varList!= null && !varList.isEmpty()) {
                    for (VariableSettings varSettings:varList) {
                        if (varSettings != null) {
                            // Unlike command properties, setOptional is left alone, so each row
                            // keeps its own optional flag.
                            varSettings.setValueExpected(true);
                            varSettings.setSecure(true);
                            varSettings.setJobId(jobSettings.getId());
                            // Rows with a duplicate name collapse, and the later row's value wins.
                            varMap.put(varSettings.getName(), varSettings);
                        }
                    }
                }

                // A null or empty row list stores an empty map and clears all secure arguments.
                jobSettings.setSecreteArgs(varMap);

                // The option on gives MATCH_PROMPT_FLUSH, and off gives DIRECT_FLUSH. For example,
                // a job loaded with any third type and left unchanged is saved as DIRECT_FLUSH.
                InputStreamHandlingType jobInputStreamHandlingType = jobSecureArgumentsPane.getPwdInputHandlingNewLine() ?
                        InputStreamHandlingType.MATCH_PROMPT_FLUSH : InputStreamHandlingType.DIRECT_FLUSH;
                jobSettings.setInputStreamHandlingType(jobInputStreamHandlingType);

                return jobSettings;
            }
        }
        // Returned when the tree item, its PilotTreeItem or its value is null. In that case the
        // job is left unchanged.
        return null;
    }
}
