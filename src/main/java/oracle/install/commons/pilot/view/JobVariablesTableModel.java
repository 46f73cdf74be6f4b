package oracle.install.commons.pilot.view;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

import oracle.install.commons.pilot.bean.VariableSettings;

/**
 * TableModel which holds the various variables associated with a particular job
 */
public class JobVariablesTableModel extends AbstractTableModel {

  /**
   * Column indexes as used by getValueAt and setValueAt; the column names array must follow the
   * same order.
   */
  public static final int VARIABLE_NAME_COLUMN = 0;
  public static final int VARIABLE_VALUE_COLUMN = 1;
  public static final int VARIABLE_PASSWORD_COLUMN = 2;
  public static final int VARIABLE_PROMPT_STRING_COLUMN = 3;
  public static final int VARIABLE_VALUE_EXPECTED_COLUMN = 4;
  public static final int VARIABLE_OPTIONAL_COLUMN = 5;
  
  private List<VariableSettings> variables = new ArrayList<VariableSettings>();
  private String[] columnNames;
  
  private boolean canEdit;
  
  private static final Logger logger = Logger.getLogger(JobVariablesTableModel.class.getName());

  /**
   * Creates the table model; an editable model starts with one empty row
   * @param canEdit true to allow the cells to be editable; false
   * otherwise
   */
  public JobVariablesTableModel(boolean canEdit) {
    this.canEdit = canEdit;
    // Six null names until setColumnNames is called; the column count comes from whatever array is
    // set later.
    columnNames = new String[6];
    // This blank row is the entry row: typing a name into it adds a variable, and cellEditing then
    // appends a fresh blank row.
    if(this.canEdit)
      variables.add(new VariableSettings());
  }

  /**
   * Return the number of rows in the model.
   * 
   * @return the number of rows in the model
   */
  public int getRowCount() {
    return variables.size();
  }

  /**
   * Return the number of columns in the model.
   * 
   * @return the number of columns in the model
   */
  public int getColumnCount() {
    return columnNames.length;
  }
  /**
   * Returns the name of the column at columnIndex. This is used to initialize
   * the table's column header name. Note: this name does not need to be unique;
   * two columns in a table can have the same name.
   * 
   * @param column the index of the column
   * @return the name of the column
   */
  public String getColumnName(int column) {
    return columnNames[column];
  }

  public void setColumnNames(String[] columnNames) {
    this.columnNames = columnNames;
  }

  /**
   * Returns true if the cell at rowIndex and columnIndex is editable.
   * 
   * @param rowIndex the row whose value is to be queried
   * @param columnIndex the column whose value is to be queried
   * @return true if the cell is editable
   */
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // Rows past the end of the list fall back to the model-wide canEdit flag.
    if(variables != null && variables.size() > rowIndex) {
      VariableSettings var = variables.get(rowIndex);
      if(var != null)
        return (this.canEdit && !var.isReadOnly());
    }
    
    return canEdit;
  }

  /**
   * Sets the value in the cell at columnIndex and rowIndex to aValue.
   * 
   * @param aValue the new value
   * @param rowIndex the row whose value is to be changed
   * @param columnIndex the column whose value is to be changed
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    // A null value is ignored entirely, with no change event.
    if(aValue != null) {
      // A non-blank name is stored; a blank name removes the row unless it is the last row, which
      // is the entry row.
      if(columnIndex == VARIABLE_NAME_COLUMN && 
         aValue != null && 
         !aValue.toString().trim().equals("")) {
        VariableSettings var = variables.get(rowIndex);
        var.setName(aValue.toString());
        cellEditing(rowIndex, columnIndex);
      } else if((rowIndex != (variables.size() - 1)) &&
                (columnIndex == VARIABLE_NAME_COLUMN) && 
                (aValue == null || aValue.toString().trim().equals("")))
        variables.remove(rowIndex);
      if(columnIndex == VARIABLE_VALUE_COLUMN) { 
        VariableSettings var = variables.get(rowIndex);
        var.setValue(aValue.toString());
      }
      // The password column reads and writes the same value field as the value column, so the two
      // show one value.
      if(columnIndex == VARIABLE_PASSWORD_COLUMN) {
        VariableSettings var = variables.get(rowIndex);
        var.setValue(aValue.toString());
      }
      if(columnIndex == VARIABLE_PROMPT_STRING_COLUMN) {
        VariableSettings var = variables.get(rowIndex);
        var.setPromptString(aValue.toString());
      }
      if(columnIndex == VARIABLE_VALUE_EXPECTED_COLUMN) {
        VariableSettings var = variables.get(rowIndex);
        // Boolean.valueOf gives true only for the text "true" in any case; any other text stores
        // false.
        var.setValueExpected(Boolean.valueOf(aValue.toString()));
      }
      if(columnIndex == VARIABLE_OPTIONAL_COLUMN) {
        VariableSettings var = variables.get(rowIndex);
        var.setOptional(Boolean.valueOf(aValue.toString()));
      }
      fireTableDataChanged();
    }
  }

  /**
   * Returns the value for the cell at columnIndex and rowIndex.
   * 
   * @param rowIndex the row whose value is to be queried
   * @param columnIndex the column whose value is to be queried
   * @return the value Object at the specified cell
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object value = null;
    // Rows past the end, and columns without a case, give null.
    if(variables.size() > rowIndex) {
      switch (columnIndex) {
      case VARIABLE_NAME_COLUMN:
        value = variables.get(rowIndex).getName();
        break;
      case VARIABLE_VALUE_COLUMN:
        value = variables.get(rowIndex).getValue();
        break;
      case VARIABLE_PASSWORD_COLUMN:
        value = variables.get(rowIndex).getValue();
        break;
      case VARIABLE_PROMPT_STRING_COLUMN:
        value = variables.get(rowIndex).getPromptString();
        break;
      case VARIABLE_VALUE_EXPECTED_COLUMN:
        value = variables.get(rowIndex).isValueExpected();
        break;
      case VARIABLE_OPTIONAL_COLUMN:
        value = variables.get(rowIndex).isOptional();
        break;
      }
    }
    return value;
  }

  /**
   * Set the initial set of variables shown in the table
   * 
   * @param vars A list containing all VariableSettings
   */
  public void setVariables(List<VariableSettings> vars) {
    if(vars != null) {
      // The caller's list is kept as the backing list, not copied, so later changes show in both,
      // including the blank row added below.
      this.variables = vars;
      if(canEdit) {
        VariableSettings newVariable = new VariableSettings();
        newVariable.setName("");
        newVariable.setValue("");
        variables.add(newVariable);
      }
      fireTableDataChanged();
    } else
      logger.log(Level.INFO, "Empty paths object is specified");
  }

  /**
   * Appends the set of variables to the variables table, after dropping
   * the rows that have no variable name.
   * 
   * @param variables The set of variables to be added
   */
  public void addVariables(Set<String> variables) {
    if(variables != null) {
      // This drops the blank entry row and any other unnamed rows before appending; setVariables
      // then adds back a single blank row.
      removeEmptyVars();
      // Names already in the table are not checked against the set, so such a name gets a second
      // row.
      for(String varString : variables) {
        VariableSettings newVariable = new VariableSettings();
        newVariable.setName(varString);
        newVariable.setValue("");
        this.variables.add(newVariable);
      }
      setVariables(this.variables);
    } else 
      logger.log(Level.INFO, "Empty variable set object is specified");
  }
  
  public List<VariableSettings> getVariables() {
    return variables;
  }

  /**
   * Make any required adjustments to the table model during cell edits
   * @param row The cell row being edited
   * @param col The cell column being edited
   */
  public void cellEditing(int row, int col) {
    // Rows past the end are ignored and fire no event.
    if(row > variables.size() - 1)
      return;
    if(row == variables.size() - 1) {
      // Naming the entry row turns it into a variable, so a new blank entry row is appended to
      // keep one at the end.
      if(col == 0) {
        VariableSettings variable = new VariableSettings();
        variable.setName("");
        variable.setValue("");
        variables.add(variable);
      }
    } else {
      // On other rows, unnamed variables are removed; the last row is left alone because it is the
      // entry row.
      for(int i = 0; i < variables.size() - 1; i++) {
        VariableSettings var = variables.get(i);
        if(var.getName().equals(""))
          variables.remove(i);
      }
    }
    fireTableDataChanged();
  }

  private void removeEmptyVars() {
    if (variables != null && !variables.isEmpty()) {
      // The iterator's own remove is used so the list can shrink during the loop without a
      // ConcurrentModificationException.
      Iterator<VariableSettings> iterator = variables.iterator();
      while (iterator.hasNext()) {
        VariableSettings varSettings = iterator.next();
        String varKey = varSettings.getName();
        // Both null and empty names count as unnamed.
        if (varKey == null || varKey.isEmpty())
          iterator.remove();
      }
    }
  }

}
