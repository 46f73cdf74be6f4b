/*
 * Builds a grid with a labelled toggle switch over a table of secure variables. The toggle records
 * whether the job prompts for a secure password on a new line. Callers push values in with
 * setInputHandling and setSecureArguments, and read them back with getPwdInputHandlingNewLine and
 * getVarItems. initialize creates the controls, so it must run before any other method; the
 * constructor calls it.
 */
package oracle.install.commons.pilot.javafx.view;

import java.util.Map;

import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.javafx.util.LayoutUtil;
import oracle.install.commons.pilot.javafx.util.PilotTreeItemType;
import oracle.install.commons.pilot.javafx.util.ToggleSwitch;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

public class JobSecureArgumentsPane extends GridPane {

    private Label pwdInputHandlingLabel;
    private ToggleSwitch pwdInputHandlingCheckbox;

    /**
     * Package-private table of secure variables, placed in row 3.
     */
    VariableTablePane passwordVariablePane;

    public JobSecureArgumentsPane() {
        initialize();
    }

    /**
     * Each call creates new controls and assigns them to the fields, so values set before a second
     * call are held by the earlier instances.
     */
    public void initialize() {
        pwdInputHandlingLabel = new Label();
        pwdInputHandlingCheckbox = new ToggleSwitch();

        passwordVariablePane = new VariableTablePane(true);

        setPadding(new Insets(0, 0, 0, 0));

        // The glue nodes share cells (0,0) and (1,0) with the label and the switch. The glue in
        // row 2 separates the toggle row from the table in row 3, which spans both columns.
        LayoutUtil.addComponent(UIUtil.createGlue(),
                                        this, 0, 0, 1, 1,
                                        HPos.CENTER, VPos.CENTER,
                                        Double.MAX_VALUE, Double.MAX_VALUE, Priority.NEVER, Priority.NEVER);

        LayoutUtil.addComponent(UIUtil.createGlue(),
                                        this, 1, 0, 1, 1,
                                        HPos.CENTER, VPos.CENTER,
                                        Double.MAX_VALUE, Double.MAX_VALUE);

        LayoutUtil.addComponent(pwdInputHandlingLabel,
                                this, 0, 0, 1, 1,
                                HPos.LEFT, VPos.CENTER, -1, -1, Priority.NEVER, Priority.NEVER);

        LayoutUtil.addComponent(pwdInputHandlingCheckbox,
                                this, 1, 0, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1, Priority.NEVER, Priority.NEVER);

        LayoutUtil.addComponent(UIUtil.createGlue(),
                                        this, 0, 2, 1, 1,
                                        HPos.CENTER, VPos.CENTER, Double.MAX_VALUE, Double.MAX_VALUE, Priority.NEVER, Priority.NEVER);

        LayoutUtil.addComponent(passwordVariablePane, this, 0, 3, 2, 1, HPos.LEFT, VPos.CENTER, -1, -1, Priority.NEVER, Priority.NEVER);

        localize();
    }

    private void localize() {
        // The label text is looked up under its key, with English default text passed in the same
        // call.
        Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
        UIUtil.setText(pwdInputHandlingLabel, resource.getString("JobSecureArgumentsPane.pwdInputHandlingLabel.text", "This job prompts for secure password on newline:*"));
    }

    public void configureColumns(PilotTreeItemType treeItemType) {
        passwordVariablePane.configureColumns(treeItemType);
    }

    public void setInputHandling(boolean newLinePrompt) {
        pwdInputHandlingCheckbox.setSelected(newLinePrompt);
    }

    /**
     * A null map leaves the table's current variables as they are.
     */
    public void setSecureArguments(Map<String, VariableSettings> secureVarMap) {
        if (secureVarMap != null) {
            passwordVariablePane.setVariableSettings(secureVarMap);
        }
    }

    public boolean getPwdInputHandlingNewLine() {
        return pwdInputHandlingCheckbox.isSelected();
    }

    /**
     * Gives the caller the table's variable entries to store back into the job.
     */
    public ObservableList<VariableSettings> getVarItems() {
        return passwordVariablePane.getVarItems();
    }
}
