/*
 * Shows a job's arguments in a VariableTablePane loaded from the tree item. On processInput it
 * writes the table rows back into that job's settings as a map keyed by name.
 */
package oracle.install.commons.pilot.javafx.view;

import java.util.LinkedHashMap;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.BorderPane;

import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;

public class JobArgumentsUI extends BorderPane implements PilotTreeItemDisplayInterface<JobSettings> {
	
	private VariableTablePane argPane;
	
	public JobArgumentsUI(PilotTreeItem<JobSettings> pilotTreeItem) {
		argPane = new VariableTablePane(true);
		init(pilotTreeItem);
	}
	
	private void init(PilotTreeItem<JobSettings> pilotTreeItem) {

		// With no usable item the table is still placed in the pane, just empty.
		if (pilotTreeItem != null && pilotTreeItem.getItemValue() != null && pilotTreeItem.getItemValue() instanceof JobSettings) {
			JobSettings jobSettings = pilotTreeItem.getItemValue();
			
			loadInfoToPane(jobSettings);
			
			argPane.configureColumns(pilotTreeItem.getItemType());
		}
		
		setTop(argPane);
	}
	
	private void loadInfoToPane(JobSettings jobSettings) {	
		if (jobSettings != null) {
			argPane.setVariableSettings(jobSettings.getArgs());
		}
	}

	@Override
	public JobSettings processInput(TreeItem<PilotTreeItem<JobSettings>> treeNode) {		
		if(treeNode == null || treeNode.getValue() == null){
			return null;
		}
		
		PilotTreeItem<JobSettings> pilotTreeItem = treeNode.getValue();
		if (pilotTreeItem != null && pilotTreeItem.getItemValue() != null) {
			JobSettings jobSettings = pilotTreeItem.getItemValue();
			
			// LinkedHashMap keeps table order; a repeated name replaces the earlier row's value
			// but keeps its position, so rows a, b, a give {a: third row, b}.
			Map<String, VariableSettings> varMap = new LinkedHashMap<>();
			
			ObservableList<VariableSettings> varList = argPane.getVarItems();
			if (varList != null && !varList.isEmpty()) {
				for(VariableSettings varSettings : varList){
					if(varSettings != null){
						// Each row is stamped with the owning job's id before it is stored.
						varSettings.setJobId(jobSettings.getId());
						varMap.put(varSettings.getName(),varSettings);
					}
				}
			}
			
			// An empty table replaces the arguments with an empty map; the same JobSettings object
			// is changed and returned.
			jobSettings.setArgs(varMap);
			return jobSettings;
		} else {
			return null;
		}

	}
	
}
