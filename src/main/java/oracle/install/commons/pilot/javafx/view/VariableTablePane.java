/*
 * Builds a grid with a variable table in row 0 and a right-aligned Delete/Add button footer in row
 * 1, and sends button clicks to the table's add and delete operations. A context-menu item shared
 * with the table opens a text-area dialog preloaded with the selected variable's description.
 * Confirming the dialog writes the text back to that variable and replaces the selected row's
 * tooltip, using a localized fallback when the input is blank. The constructor builds every
 * control and the dialog before localize and addListeners run, because both use those fields. The
 * remaining public methods hand their work to the table, and those taking an object argument
 * ignore null.
 */
package oracle.install.commons.pilot.javafx.view;

import java.text.MessageFormat;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.javafx.util.LayoutUtil;
import oracle.install.commons.pilot.javafx.util.PilotInputFieldDialog;
import oracle.install.commons.pilot.javafx.util.PilotTreeItemType;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/**
 * <code>VariableTablePane</code> is a composite node that consists of a <code>VariableTableView</code>
 * and 2 buttons to add/delete variables. It also wires the button actions and a context menu
 * for editing variable descriptions.
 */
public class VariableTablePane extends GridPane {

	private VariableTableView variableTableView;

	private Button addVariableBtn;
	private Button deleteVariableBtn;

	private HBox btnHbox;

	/**
	 * Holds only the add-description item and is handed to the table at construction, so this
	 * pane's handler runs when the item is chosen on a table row.
	 */
	private ContextMenu contextMenu = new ContextMenu();

	/**
	 * One dialog instance is reused for every description edit, and its title and default text are
	 * reset on each opening.
	 */
	private PilotInputFieldDialog variableFieldDialog;
	private MenuItem addDescriptionMenuItem = new MenuItem();

	/**
	 * Creates a new instance of <code>VariableTablePane</code>
	 *
	 * @param canEditTable  passed on to the underlying <code>VariableTableView</code> to control
	 *                      whether its columns are editable.
	 * */
	public VariableTablePane(boolean canEditTable) {
		this(canEditTable, true);
	}

	/**
	 * Creates a new instance of <code>VariableTablePane</code>
	 *
	 * @param canEditTable          passed on to the underlying <code>VariableTableView</code> to control
	 *                              whether its columns are editable.
	 * @param groupHeaderEnabled    passed on to the underlying <code>VariableTableView</code> to control
	 *                              whether group headers are shown
	 * */
	public VariableTablePane(boolean canEditTable, boolean groupHeaderEnabled) {
		super();

		// The item is added before the menu is given to the table, so the table receives a menu
		// that is already populated.
		contextMenu.getItems().add(this.addDescriptionMenuItem);

		this.variableTableView = new VariableTableView(
				canEditTable, groupHeaderEnabled, this.contextMenu
		);

		this.addVariableBtn = new Button();
		this.deleteVariableBtn = new Button();

		this.btnHbox = new HBox(15.0D); // right aligned footer
		// Delete comes first, so with right alignment Add ends up at the far right edge.
		this.btnHbox.getChildren().setAll(this.deleteVariableBtn, this.addVariableBtn);
		this.btnHbox.setAlignment(Pos.BASELINE_RIGHT);

		this.setPadding(new Insets(0.0D,0.0D,0.0D,0.0D));

		// layout
		LayoutUtil.addComponent(this.variableTableView, this, 0,0,1,1, HPos.LEFT, VPos.CENTER,-1.0,-1.0);
		LayoutUtil.addComponent(this.btnHbox, this, 0,1,1,1, HPos.RIGHT, VPos.CENTER,-1.0,-1.0);

		this.variableFieldDialog = new PilotInputFieldDialog(
				PilotInputFieldDialog.DialogInputType.TEXT_AREA_INPUT
		);

		// localize must run after the dialog is created above, since it sets the dialog's labels.
		localize();
		addListeners();
	}

	private void addListeners() {
		final Resource resource = Application.getInstance()
				.getResource("oracle.install.commons.pilot.resource.PilotDialogResID");

		if (this.addVariableBtn != null) {
			this.addVariableBtn.setOnAction((ActionEvent event) -> {
				this.variableTableView.addVariable();
			});
		}

		if (this.deleteVariableBtn != null) {
			this.deleteVariableBtn.setOnAction((ActionEvent event) -> {
				this.variableTableView.deleteSelectedVariable();
			});
		}

		if (this.variableFieldDialog != null) {
			// The handler reads the selection when Save is clicked, not when the dialog opened,
			// and it expects a row to still be selected.
			this.variableFieldDialog.setConfirmActionListener((ActionEvent event) -> {
				final VariableSettings targetVariable =
						this.variableTableView.getSelectionModel().getSelectedItem();

				final String inputText = this.variableFieldDialog.getInputTextValue();
				final Tooltip newToolTip = new Tooltip();

				// The raw input is stored even when it is only whitespace, such as "  ", so only
				// the tooltip treats it as empty.
				targetVariable.setDescription(inputText);

				if (inputText != null && !inputText.trim().isEmpty()) {
					newToolTip.setText(targetVariable.getDescription());
				} else {
					newToolTip.setText(resource.getString("VariableTableView.toolTip.NoDesc.text",
							"No description available", new Object[0]));
				}

				// Only the tooltip of the selected row is replaced, so the new description is
				// visible on hover right away.
				this.variableTableView.getSelectedRow().setTooltip(newToolTip);

				// Hide the dialog box
				this.variableFieldDialog.hide();
			});
		}

		if (this.variableFieldDialog != null) {
			this.variableFieldDialog.setCancelActionListener((ActionEvent event) -> {
				this.variableFieldDialog.hide();
			});
		}

		if (this.addDescriptionMenuItem != null) {
			this.addDescriptionMenuItem.setOnAction((ActionEvent event) -> {
				// An empty table does nothing here, so with zero variables no dialog is shown and
				// no selection is read.
				if (this.variableTableView.getVariables() != null &&
						this.variableTableView.getVariables().size() > 0) {

					final VariableSettings targetVariable =
							this.variableTableView.getSelectionModel().getSelectedItem();

					// The dialog attaches to this pane's grandparent, which must be a Pane when
					// the menu is used or the cast fails.
					this.variableFieldDialog.setParentPane((Pane) this.getParent().getParent());
					// MessageFormat fills {0} with the variable name, so a variable named PATH
					// gives "Specify the description for PATH.".
					this.variableFieldDialog.setTitleText(
							MessageFormat.format(
									resource.getString("JobVariablesTablePane.descriptionInputDialog.dialogTitle",
											"Specify the description for {0}.", new Object[0]),
									targetVariable.getName()));

					// The current description is preloaded, so saving without edits keeps the same
					// value.
					this.variableFieldDialog.setDefaultInputTextValue(targetVariable.getDescription());
					this.variableFieldDialog.show();
				}
			});
		}
	}

	private void localize() {
		final Resource resource = Application.getInstance()
				.getResource("oracle.install.commons.pilot.resource.PilotDialogResID");

		UIUtil.setText(this.addVariableBtn,
				resource.getString("VariableTablePane.addVariableBtn.text", "Add*", new Object[0]));

		UIUtil.setText(this.deleteVariableBtn,
				resource.getString("VariableTablePane.deleteVariableBtn.text", "Delete*", new Object[0]));

		UIUtil.setText(this.addDescriptionMenuItem,
				resource.getString("JobVariablesTablePane.variablesContextMenu.addDescription",
						"Add description...", new Object[0]));

		this.variableFieldDialog.setInputFieldTitle(
				resource.getString("JobVariablesTablePane.descriptionInputDialog.dialogInputLabel",
						"New description:", new Object[0]));

		this.variableFieldDialog.setConfirmButtonText(
				resource.getString("JobApplicationFrame.btnSave.text", "S&ave", new Object[0]));

		this.variableFieldDialog.setCancelButtonText(
				resource.getString("JobApplicationFrame.btnCancel.text", "Cancel", new Object[0]));
	}

	public void setVariableSettings(Map<String, VariableSettings> varMap)
	{
		// A null map is ignored, which leaves the table's current rows in place.
		if(varMap!=null)
			this.variableTableView.setVariableSettings(varMap);
	}

	/**
	 * Configures <code>VariableTableView</code> to show specified columns in the underlying table
	 *
	 * @param pilotTreeItemType   the tree item type the user has selected. This method will determine
	 *                            the correct columns to show in the underlying <code>VariableTableView</code>
	 */
	public void configureColumns(PilotTreeItemType pilotTreeItemType) {
		// A null type leaves the columns as they were.
		if (pilotTreeItemType != null) {
			this.variableTableView.initializeColumns(pilotTreeItemType);
		}
	}

	public void showColumns(Map<VariableTableView.VariableColumnType, Double> columnPrefWidthMap) {
		// Each map entry pairs a column type with its preferred width, and a null map changes
		// nothing.
		if (columnPrefWidthMap != null) {
			this.variableTableView.showColumns(columnPrefWidthMap);
		}
	}

	public ObservableList<VariableSettings> getVarItems() {
		return this.variableTableView.getVariables();
	}

	public void setShowOnlyMandatoryArgs(boolean showMandtory) {
		this.variableTableView.setShowOnlyMandatoryArgs(showMandtory);
    }
}
