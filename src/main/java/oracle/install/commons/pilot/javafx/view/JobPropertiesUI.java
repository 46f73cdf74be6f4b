/*
 * Shows a job's command properties in an editable variable table and writes the edited rows back
 * into the job. The constructor fills the table from the tree item's JobSettings and sets its
 * columns by item type. Later, processInput reads the table rows, marks each as required with a
 * value expected and tagged with the job id, and replaces the job's command properties with them.
 * processInput changes and returns the JobSettings held by the tree item it is given, not the one
 * used at construction.
 */
package oracle.install.commons.pilot.javafx.view;

import java.util.LinkedHashMap;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.BorderPane;

import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;

public class JobPropertiesUI extends BorderPane
                             implements PilotTreeItemDisplayInterface<JobSettings> {
    /**
     * One table serves both init and processInput, so the rows read back are the ones loaded here
     * after any user edits.
     */
    private VariableTablePane propertiesPane = new VariableTablePane(true);
    
    public JobPropertiesUI(PilotTreeItem<JobSettings> pilotTreeItem) {
        init(pilotTreeItem);
    }
    
    private void init(PilotTreeItem<JobSettings> pilotTreeItem) {
        // getItemValue is typed as JobSettings, so the instanceof check only adds a null test.
        if(pilotTreeItem != null && pilotTreeItem.getItemValue() != null
           && pilotTreeItem.getItemValue() instanceof JobSettings) {
            JobSettings jobSettings = pilotTreeItem.getItemValue();
            loadInfoToPane(jobSettings);
            propertiesPane.configureColumns(pilotTreeItem.getItemType());
        }
        
        // This sits outside the check, so an empty table is still shown when the item or its value
        // is null.
        setTop(propertiesPane);
    }
    
    private void loadInfoToPane(JobSettings jobSettings) {
        if(jobSettings != null) {
            propertiesPane.setVariableSettings(jobSettings.getCmdProperties());
        }
    }

    @Override
    public JobSettings processInput(TreeItem<PilotTreeItem<JobSettings>> treeItem) {
        if(treeItem != null && treeItem.getValue() != null) {
            PilotTreeItem<JobSettings> pilotTreeItem = treeItem.getValue();
            if(pilotTreeItem.getItemValue() instanceof JobSettings) {

                JobSettings jobSettings = pilotTreeItem.getItemValue();
                // LinkedHashMap keeps table row order, and rows with the same name collapse into
                // one entry: the later row's value wins at the first row's position.
                Map<String, VariableSettings> varMap = new LinkedHashMap<String, VariableSettings>();
                ObservableList<VariableSettings> varList = propertiesPane.getVarItems();
                if (varList!= null && !varList.isEmpty()) {
                    for (VariableSettings varSettings:varList) {
                        if (varSettings != null) {
                            varSettings.setOptional(false);
                            varSettings.setValueExpected(true);
                            varSettings.setJobId(jobSettings.getId());
                            varMap.put(varSettings.getName(), varSettings);
                        }
                    }
                }
                // A null or empty row list stores an empty map, which clears every earlier
                // property.
                jobSettings.setCmdProperties(varMap);
                return jobSettings;
            }
        }
        // Returned when the tree item, its PilotTreeItem or its value is null.
        return null;
    }
}
