/*
 * A JavaFX grid panel that shows a job context's global variables in two tables, one for
 * non-secure and one for secure variables, and writes edits back to the same context. The
 * constructor builds the layout, splits the context's variable map between the two tables, and
 * sets the "show all" checkbox from the run mode. processInput later rebuilds the context's
 * variable map from the rows of both tables. The checkbox switches the first table between
 * name/value columns with only mandatory arguments and name/value/mandatory columns with all
 * arguments.
 */
package oracle.install.commons.pilot.javafx.view;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.javafx.util.LayoutUtil;
import oracle.install.commons.pilot.javafx.util.PilotTreeItemType;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.pilot.javafx.view.VariableTableView.VariableColumnType;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

public class GlobalVarUI extends GridPane implements PilotTreeItemDisplayInterface<JobContext>{
	
	private VariableTablePane globalVarPane;
	private VariableTablePane globalSecretVarsPane;
	private CheckBox cbxShowAll;

	public GlobalVarUI(PilotTreeItem<JobContext> pilotTreeItem) {
		init(pilotTreeItem);
	}
	
	private void init(PilotTreeItem<JobContext> pilotTreeItem){
		
		cbxShowAll = new CheckBox();
		globalVarPane = new VariableTablePane(true, false);
		globalSecretVarsPane = new VariableTablePane(true, false);
		globalSecretVarsPane.setPrefHeight(300);
		setPadding(new Insets(0,0,0,0));
		// The glue in column 0 takes all spare width, so the checkbox in column 1 sits at the
		// right edge of the first row.
		LayoutUtil.addComponent(UIUtil.createGlue(),
				this, 
				0, 0, 1, 1, 
				HPos.LEFT, 
				VPos.CENTER, 
				Double.MAX_VALUE, 
				-1, 
				Priority.ALWAYS, 
				Priority.NEVER, 
				new Insets(UIUtil.DEFAULT_SPACE,UIUtil.DEFAULT_SPACE,0,UIUtil.DEFAULT_SPACE));
		LayoutUtil.addComponent(cbxShowAll,
				this, 
				1, 0, 1, 1, 
				HPos.RIGHT, 
				VPos.CENTER,
				-1,
				-1,
				Priority.NEVER,
				Priority.NEVER,
				new Insets(UIUtil.DEFAULT_SPACE,UIUtil.DEFAULT_SPACE,0,UIUtil.DEFAULT_SPACE));
		// Both tables span the two columns, in rows 1 and 2.
		LayoutUtil.addComponent(globalVarPane,
				this, 
				0, 1, 2, 1, 
				HPos.CENTER, 
				VPos.CENTER, 
				Double.MAX_VALUE, 
				-1, 
				Priority.ALWAYS, 
				Priority.NEVER,
				new Insets(0,UIUtil.DEFAULT_SPACE,0,UIUtil.DEFAULT_SPACE));
		LayoutUtil.addComponent(globalSecretVarsPane,
				this, 
				0, 2, 2, 1, 
				HPos.CENTER, 
				VPos.CENTER, 
				Double.MAX_VALUE, 
				-1, 
				Priority.ALWAYS, 
				Priority.NEVER,
				new Insets(0,UIUtil.DEFAULT_SPACE,0,UIUtil.DEFAULT_SPACE));
		// Must run after cbxShowAll is created, because it sets that checkbox's text.
		localize();

		// Without an item value, both tables stay empty.
		if (pilotTreeItem != null && pilotTreeItem.getItemValue()!=null) {
			
			// set up the columns for secure arguments
			globalSecretVarsPane.configureColumns(PilotTreeItemType.JOB_SECURE_ARGS);
			
			// populate
			if(pilotTreeItem.getItemValue() instanceof JobContext){
				JobContext jobContext = pilotTreeItem.getItemValue();
				if (jobContext != null) {
					Map<String, VariableSettings> varMap = jobContext.getGlobalVariableMap();
					loadInfoToPane(varMap);
				}
			}
		}
		
		// Layout specific settings
		Map<VariableColumnType,Double> onlyMandatoryArgsMap = new HashMap<>();
		// Column width fractions; each map sums to 1.0, e.g. 0.4 + 0.4 + 0.2 for all columns.
		onlyMandatoryArgsMap.put(VariableColumnType.NAME,0.5);
		onlyMandatoryArgsMap.put(VariableColumnType.VALUE, 0.5);
		
		Map<VariableColumnType,Double> allArgsMap = new HashMap<>();
		allArgsMap.put(VariableColumnType.NAME,0.4);
		allArgsMap.put(VariableColumnType.VALUE,0.4);
		allArgsMap.put(VariableColumnType.MANDATORY,0.2);

		// Runs whether or not an item value was given, so the secure table gets its columns either
		// way.
		globalSecretVarsPane.configureColumns(PilotTreeItemType.JOB_SECURE_ARGS);
		
		// Calling setSelected below does not fire this action handler, so each branch there
		// applies the columns and the mandatory filter itself.
		cbxShowAll.setOnAction(event-> {
			if(cbxShowAll.isSelected()){
				globalVarPane.showColumns(allArgsMap);
				globalVarPane.setShowOnlyMandatoryArgs(false);
				
			}else{
				globalVarPane.showColumns(onlyMandatoryArgsMap);
				globalVarPane.setShowOnlyMandatoryArgs(true);
			}
		});
		
		PilotApplicationHelper.PilotRunMode runMode = PilotApplicationHelper.getInstance().getPilotRunMode();
		
		// Only the two self-extracted run modes start with mandatory arguments alone; any other
		// mode, including null, starts with all arguments and the extra column.
		if (runMode != null && (runMode == PilotApplicationHelper.PilotRunMode.ORACLE_HOME_SELF_EXTRACTED
				|| runMode == PilotApplicationHelper.PilotRunMode.STAND_ALONE_SELF_EXTRACTED)) {
			cbxShowAll.setSelected(false);
			globalVarPane.showColumns(onlyMandatoryArgsMap);
			globalVarPane.setShowOnlyMandatoryArgs(true);
		}else{
			cbxShowAll.setSelected(true);
			globalVarPane.showColumns(allArgsMap);
			globalVarPane.setShowOnlyMandatoryArgs(false);
		}
		
	}
	
	public void localize() {
		Resource dialogResource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
		
		UIUtil.setText(cbxShowAll, dialogResource.getString("GlobalVarUI.cbxShowAll.text", "Show all*"));
	}
	
	/**
	 * Each variable goes to the secure or the normal table by isSecure and is keyed by name, so a
	 * later variable with the same name replaces an earlier one. LinkedHashMap keeps the input
	 * order. A null map leaves both tables as they are, while an empty map gives both tables an
	 * empty map.
	 */
	private void loadInfoToPane(Map<String, VariableSettings> varMap) {
		if (varMap != null) {
			Map<String, VariableSettings> normalVarsMap = new LinkedHashMap<String, VariableSettings>();
			Map<String, VariableSettings> secreatVarsMap = new LinkedHashMap<String, VariableSettings>();

			if (varMap != null && !varMap.isEmpty()) {
				for (VariableSettings var : varMap.values()) {
					if (var.isSecure()) {
						secreatVarsMap.put(var.getName(), var);
					} else {
						normalVarsMap.put(var.getName(), var);
					}
				}
				
			}
			globalVarPane.setVariableSettings(normalVarsMap);
			globalSecretVarsPane.setVariableSettings(secreatVarsMap);
		}
	}
	
	@Override
	public JobContext processInput(TreeItem<PilotTreeItem<JobContext>> treeNode) {
		
		// Returns null, leaving the context untouched, when there is no node, no item, or a value
		// that is not a JobContext.
		if(treeNode == null || treeNode.getValue() == null){
			return null;
		}
		
		PilotTreeItem<JobContext> pilotTreeItem = treeNode.getValue();
			
		if (pilotTreeItem == null || !(pilotTreeItem.getItemValue() instanceof JobContext)) {
			return null;
		}
		
		JobContext context = pilotTreeItem.getItemValue();
		// The new map holds only the rows now in the tables. Variables in the old map that are not
		// shown in either table are dropped when it replaces the old map.
		Map<String,VariableSettings> varMap = new LinkedHashMap<String, VariableSettings>();
		
		ObservableList<VariableSettings> varList = globalVarPane.getVarItems();
		if (varList != null && !varList.isEmpty()) {
			for(VariableSettings varSettings : varList){
				if(varSettings != null){
					// Every kept row is marked as expecting a value, whatever its earlier setting.
					varSettings.setValueExpected(true);
					varMap.put(varSettings.getName(),varSettings);
				}
			}
		}
		
		// Secure rows are put after the normal ones, so a secure variable replaces a normal
		// variable with the same name.
		varList = globalSecretVarsPane.getVarItems();
		if (varList != null && !varList.isEmpty()) {
			for(VariableSettings varSettings : varList){
				if(varSettings != null){
					varSettings.setValueExpected(true);
					// Rows from the secure table are forced secure, so they land back in that
					// table on the next load.
					varSettings.setSecure(true);
					varMap.put(varSettings.getName(),varSettings);
				}
			}
		}
		
		context.setGlobalVariableMap(varMap);

		return context;
	}

}
