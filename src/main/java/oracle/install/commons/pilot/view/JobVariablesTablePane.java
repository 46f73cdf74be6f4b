/*
 * Shows an editable table of VariableSettings rows inside a panel that can have a titled border.
 * The constructor stores the title, the edit flag and a ShowingContext, then builds the table
 * right away. Every column is created from JobVariablesTableModel and given its renderer, editor
 * and width. The columns that the context does not use are then hidden, and localize sets the
 * headers. Callers load and read rows through setVariables, getVariables and addVariables, which
 * pass straight through to the table model.
 */
package oracle.install.commons.pilot.view;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.swing.HidableTableColumnModel;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/**
 * Panel showing a table of job variables; the visible columns depend on
 * the context in which the panel is shown.
 */
public class JobVariablesTablePane extends JPanel {
  
  /**
   * These three are created together in buildUI. The JTable reads from the table model and lays
   * out through the hidable column model.
   */
  private JTable tblVariables;
  private JobVariablesTableModel variablesTableModel;
  private HidableTableColumnModel columnModel;
  
  public enum ShowingContext {
    GLOBAL_VARS, ARGUMENTS, PASSWORDS, PROPERTIES, ENV_VARIABLES
  }
  
  /**
   * Used only as a border title. With null or an empty string, no border is drawn.
   */
  private String paneName = ""; 

  /**
   * Passed to the table model and also used to enable or disable every component in the panel.
   */
  private boolean canEdit;
  
  /**
   * Chooses which columns are hidden and which header names apply. When it is null, every column
   * stays visible.
   */
  private ShowingContext context;

  /**
   * buildUI runs inside the constructor, so every field it reads must be set before that call.
   */
  public JobVariablesTablePane(String paneName, boolean canEdit, ShowingContext showingContext) {
    this.paneName = paneName;
    this.canEdit = canEdit;
    this.context = showingContext;
    buildUI();
  }

  public void buildUI() {
    columnModel = new HidableTableColumnModel();
    variablesTableModel = new JobVariablesTableModel(canEdit);
    tblVariables = new JTable(variablesTableModel, columnModel);
    // A JTable given its own column model does not create columns automatically, so the columns
    // are built from the table model here.
    tblVariables.createDefaultColumnsFromModel();
    // Makes the table stop editing when focus leaves it, so a value typed but not confirmed is
    // committed rather than lost.
    tblVariables.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

    JScrollPane jobsTableScrollPane = new JScrollPane(tblVariables);
    // Gives the empty area below the last row the same color as the table.
    jobsTableScrollPane.getViewport().setBackground(tblVariables.getBackground());
    if(paneName != null && !paneName.isEmpty()) 
      setBorder(BorderFactory.createTitledBorder(paneName));
    
    setLayout(new GridBagLayout());
    LayoutUtils.addComponent(jobsTableScrollPane, this, 0, 0, 1, 1, GridBagConstraints.BOTH,
                             GridBagConstraints.NORTHWEST, 1.0, 1.0, LayoutUtils.STANDARD_INSETS);

    /** Initialize columns widths, cell rendering, etc. **/
    tblVariables.setName("JobVariablesTablePane.tblJobs");
    // Column reordering is turned off, so the positions of the visible columns stay in model
    // order.
    tblVariables.getTableHeader().setReorderingAllowed(false);

    // The columns are configured before any are hidden. At this point each view position still
    // equals its model index, so the model constants can be passed to getColumn.
    TableColumn col = columnModel.getColumn(JobVariablesTableModel.VARIABLE_PASSWORD_COLUMN);
    col.setCellRenderer(new JobVariablesTablePane.PasswordCellRendererModel());
    col.setCellEditor(new JobVariablesTablePane.PasswordCellEditorModel());
    col.setPreferredWidth(100);

    col = columnModel.getColumn(JobVariablesTableModel.VARIABLE_NAME_COLUMN);
    col.setPreferredWidth(100);

    col = columnModel.getColumn(JobVariablesTableModel.VARIABLE_VALUE_COLUMN);
    col.setPreferredWidth(200);
    
    col = columnModel.getColumn(JobVariablesTableModel.VARIABLE_PROMPT_STRING_COLUMN);
    col.setPreferredWidth(200);
    
    col = columnModel.getColumn(JobVariablesTableModel.VARIABLE_VALUE_EXPECTED_COLUMN);
    col.setCellRenderer(new JobVariablesTablePane.CheckboxCellRenderer());
    // A check-box editor toggles the Boolean value in place. CheckboxCellRenderer draws it when
    // the cell is not being edited.
    col.setCellEditor(new DefaultCellEditor(new JCheckBox()));
    col.setPreferredWidth(30);
    
    col = columnModel.getColumn(JobVariablesTableModel.VARIABLE_OPTIONAL_COLUMN);
    col.setCellRenderer(new JobVariablesTablePane.CheckboxCellRenderer());
    col.setCellEditor(new DefaultCellEditor(new JCheckBox()));
    col.setPreferredWidth(30);

    // Hiding is done through the hidable column model, so a hidden column still exists and its
    // data stays in the model. GLOBAL_VARS, PROPERTIES and ENV_VARIABLES leave only the name and
    // value columns. ARGUMENTS hides the password and prompt columns, and PASSWORDS hides the
    // value and value-expected columns.
    if(context != null) {
      switch(context) {
        case GLOBAL_VARS:
        case PROPERTIES:
        case ENV_VARIABLES: {
          columnModel.setColumnVisible(columnModel.getColumnByModelIndex(JobVariablesTableModel.VARIABLE_PASSWORD_COLUMN), false);
          columnModel.setColumnVisible(columnModel.getColumnByModelIndex(JobVariablesTableModel.VARIABLE_PROMPT_STRING_COLUMN), false);
          columnModel.setColumnVisible(columnModel.getColumnByModelIndex(JobVariablesTableModel.VARIABLE_VALUE_EXPECTED_COLUMN), false);
          columnModel.setColumnVisible(columnModel.getColumnByModelIndex(JobVariablesTableModel.VARIABLE_OPTIONAL_COLUMN), false);
          break;
        }
        case ARGUMENTS: {
          columnModel.setColumnVisible(columnModel.getColumnByModelIndex(JobVariablesTableModel.VARIABLE_PASSWORD_COLUMN), false);
          columnModel.setColumnVisible(columnModel.getColumnByModelIndex(JobVariablesTableModel.VARIABLE_PROMPT_STRING_COLUMN), false);
          break;
        }
        case PASSWORDS: {
          columnModel.setColumnVisible(columnModel.getColumnByModelIndex(JobVariablesTableModel.VARIABLE_VALUE_COLUMN), false);
          columnModel.setColumnVisible(columnModel.getColumnByModelIndex(JobVariablesTableModel.VARIABLE_VALUE_EXPECTED_COLUMN), false);
          break;
        }
      }
    }
    
    // Runs after hiding, so the headers are assigned over the columns the context leaves in view.
    localize(context);
    
    // Applied last, after every child component exists, so the enabled state reaches all of them.
    SwingUtils.setComponentEnabled(this, canEdit);
  }
  
  /**
   * Sets the variables to be displayed in the table.
   * @param variables the variables to display
   */
  public void setVariables(List<VariableSettings> variables) {
    // Replaces the table's whole row set through the model.
    variablesTableModel.setVariables(variables);
  }
  
  /**
   * Gets the set of variables in the variables table.
   * @return the variables of the table
   */
  public List<VariableSettings> getVariables() {
    // Returns the rows as the model holds them, including edits the user has committed.
    return variablesTableModel.getVariables();
  }
  
  /**
   * Appends a set of variables, by name, to the variables table.
   * @param variables the names of the variables to add
   */
  public void addVariables(Set<String> variables) {
    // A null or empty set is ignored, so the model is never asked to add nothing.
    if(variables != null && !variables.isEmpty())
      variablesTableModel.addVariables(variables);
  }
  
  /**
   * Sets the locale specific strings.
   * @param showingContext The context in which the panel needs to be localized
   */
  public void localize(ShowingContext showingContext) {
    // localize
    Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
    // The header names are picked by the context field chosen at construction. Each array has six
    // entries, and the unused trailing entries are blank strings.
    String[] tableColumnNames = null;
    if(context != null) {
      switch(context) {
        case GLOBAL_VARS:
        case PROPERTIES:
        case ENV_VARIABLES: {
          tableColumnNames = new String[] {
              resource.getString("JobVariablesTablePane.tblVariables.column.Name", "Variable name*"),
              resource.getString("JobVariablesTablePane.tblVariables.column.value", "Value*"),
              "", "", "", "" };
          break;
        }
        case ARGUMENTS: {
          tableColumnNames = new String[] {
              resource.getString("JobVariablesTablePane.tblVariables.column.Name", "Variable name*"),
              resource.getString("JobVariablesTablePane.tblVariables.column.value", "Value*"),
              resource.getString("JobVariablesTablePane.tblVariables.column.valueExpected", "Value expected*"),
              resource.getString("JobVariablesTablePane.tblVariables.column.optional", "Optional*"),
              "", "" };
          break;
        }
        case PASSWORDS: {
          tableColumnNames = new String[] {
              resource.getString("JobVariablesTablePane.tblVariables.column.Name", "Variable name*"),
              resource.getString("JobVariablesTablePane.tblVariables.column.password", "Password*"),
              resource.getString("JobVariablesTablePane.tblVariables.column.promptString", "PromptString*"),
              resource.getString("JobVariablesTablePane.tblVariables.column.optional", "Optional*"),
              "", "" };
          break;
        }
      }
    }
    // The model receives the same names, so anything that asks the model for a column name sees
    // the localized text.
    variablesTableModel.setColumnNames(tableColumnNames);
    TableColumnModel tcm = tblVariables.getColumnModel();
    // Header i takes name i, walking the columns as the column model currently counts them.
    for(int iLoop = 0; iLoop < tcm.getColumnCount(); iLoop++) {
      tcm.getColumn(iLoop).setHeaderValue(tableColumnNames[iLoop]);
    }
  }
  
  /**
   * Shows a password cell as a masked field. One JPasswordField is reused for every cell, so each
   * call must reset its text, enabled state, colors and border.
   */
  private static class PasswordCellRendererModel implements TableCellRenderer {
    private JPasswordField pwdField = new JPasswordField();
    
    public PasswordCellRendererModel() {
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int rowIndex, int vColIndex) {
      // A null value produces no component for that cell.
      if(table == null || value == null) {
        return null;
      } else {
        pwdField.setText(value.toString());
        // A greyed-out field marks a cell that the model does not let the user edit.
        pwdField.setEnabled(table.getModel().isCellEditable(rowIndex, vColIndex)); 
        if (isSelected) {
          pwdField.setForeground(table.getSelectionForeground());
          pwdField.setBackground(table.getSelectionBackground());
        } else {
          pwdField.setForeground(table.getForeground());
          pwdField.setBackground(table.getBackground());
        }
        // The border is removed so the field blends into the grid like a plain cell.
        pwdField.setBorder(new EmptyBorder(0, 0, 0, 0));
        return pwdField;
      }
    }
  }

  /**
   * Edits a password cell with a masked field. When editing stops, the table stores the String
   * that getCellEditorValue builds from the field's characters.
   */
  private static class PasswordCellEditorModel extends AbstractCellEditor
      implements TableCellEditor {
    private JPasswordField pwdField = new JPasswordField();
    
    public PasswordCellEditorModel() {
    }
    
    /**
     * Converts the field's char[] into a String, the form in which the table model receives the
     * value.
     */
    public Object getCellEditorValue() {
      return String.valueOf(pwdField.getPassword());
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column) {
      if(value != null)
        pwdField.setText(value.toString());
      return pwdField;
    }
  }

  /**
   * Draws Boolean cells as check boxes. One JCheckBox is shared across cells and reset on each
   * call, like the password renderer.
   */
  private class CheckboxCellRenderer implements TableCellRenderer {
    private JCheckBox chkBxNodeSelection = new JCheckBox();
    
    public CheckboxCellRenderer() {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int rowIndex, int vColIndex) {
      if(table == null || value == null) {
        return null;
      } else {  
        // The cell value must be a Boolean. Any other non-null type fails this cast.
        chkBxNodeSelection.setSelected((Boolean)value);
        chkBxNodeSelection.setEnabled(table.getModel().isCellEditable(rowIndex, vColIndex));
        if (isSelected) {
          chkBxNodeSelection.setForeground(table.getSelectionForeground());
          chkBxNodeSelection.setBackground(table.getSelectionBackground());
        } else {
          chkBxNodeSelection.setForeground(table.getForeground());
          chkBxNodeSelection.setBackground(table.getBackground());
        }
        return chkBxNodeSelection;
      }
    }
  }
  
}
