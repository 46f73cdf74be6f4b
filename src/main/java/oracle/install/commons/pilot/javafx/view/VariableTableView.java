/*
 * Shows a list of VariableSettings entries in an editable JavaFX table and writes cell edits and
 * toggle changes straight back to those entries. The constructor builds every column, cell factory
 * and localized header through initialize, so those fields exist before setVariableSettings or
 * showColumns use them. setVariableSettings copies the map values into variableData and displays a
 * FilteredList over it; showOnlyMandatoryBooleanProperty drives that filter, so addVariable and
 * deleteSelectedVariable change variableData and the view follows. initializeColumns picks which
 * columns are visible, and what fraction of the table width each gets, from the tree item type.
 */
package oracle.install.commons.pilot.javafx.view;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.geometry.Pos;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;

import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.javafx.util.EditingTableCell;
import oracle.install.commons.pilot.javafx.util.PasswordFieldTableCell;
import oracle.install.commons.pilot.javafx.util.PilotTreeItemType;
import oracle.install.commons.pilot.javafx.util.ToggleSwitchTableCell;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

public class VariableTableView extends TableView<VariableSettings> {
  /**
   * Unfiltered backing list. The table shows a FilteredList over it, so rows are added and removed
   * here rather than through getItems().
   */
  ObservableList<VariableSettings> variableData = FXCollections.observableArrayList();

  private TableColumn<VariableSettings, String> varNameColumn;
  private TableColumn<VariableSettings, String> varValueColumn;
  private TableColumn<VariableSettings, String> varPwdColumn;
  private TableColumn<VariableSettings, String> varPwdPromptColumn;
  private TableColumn<VariableSettings, Boolean> varValidationProperties;
  private TableColumn<VariableSettings, Boolean> varExpectedColumn;
  private TableColumn<VariableSettings, Boolean> varMandatoryColumn;
  
  /**
   * When true, the filter hides entries whose isOptional() is true. It is created in initialize,
   * before any filter that reads it.
   */
  private BooleanProperty showOnlyMandatoryBooleanProperty;
  
  /**
   * Kept so that setVariableSettings can apply the same editable state again after it replaces the
   * items.
   */
  private boolean canEdit;
  
  /**
   * Stays null until a row is first clicked. It holds the row cell object, whose item is whatever
   * that cell currently displays.
   */
  private TableRow<VariableSettings> currentSelectedRow;

  
  /**
   * Uses grouped validation headers and no context menu.
   */
  public VariableTableView(boolean canEdit) {
   this(canEdit,true);
  }
  
  public VariableTableView(boolean canEdit, boolean groupHeaders) {
    this(canEdit, groupHeaders, null);
  }

  /**
   * Sets editability before initialize builds the columns and their edit-commit handlers.
   */
  public VariableTableView(boolean canEdit, boolean groupHeaders, ContextMenu elementsContextMenu) {
    this.canEdit = canEdit;
    setEditable(canEdit);
    initialize(groupHeaders, elementsContextMenu);
  } 

  public void initialize(boolean groupHeaders, ContextMenu elementsContextMenu) {
    varNameColumn = new TableColumn<>();
    // Starts at half the table width. showColumns rebinds this width later.
    varNameColumn.prefWidthProperty().bind(widthProperty().multiply(0.5));
    varValueColumn = new TableColumn<>();
    varPwdColumn = new TableColumn<>();
    varPwdPromptColumn = new TableColumn<>();
    varValidationProperties = new TableColumn<>();
    varExpectedColumn = new TableColumn<>();
    varMandatoryColumn = new TableColumn<>();

    varNameColumn.setSortable(false);
    varValueColumn.setSortable(false);
    varPwdColumn.setSortable(false);
    varPwdPromptColumn.setSortable(false);
    varValidationProperties.setSortable(false);
    varExpectedColumn.setSortable(false);
    varMandatoryColumn.setSortable(false);
    
    showOnlyMandatoryBooleanProperty =  new SimpleBooleanProperty();
    
    // When grouped, the value-expected and mandatory columns sit under one shared "Validation
    // Properties" header column. When not grouped, all six columns sit at the top level.
    if(groupHeaders){
      varValidationProperties.getColumns().setAll(varExpectedColumn,varMandatoryColumn);
      this.getColumns().setAll(varNameColumn, varValueColumn, varPwdColumn, varPwdPromptColumn, varValidationProperties);
    }else{
      this.getColumns().setAll(varNameColumn, varValueColumn, varPwdColumn, varPwdPromptColumn,varExpectedColumn,varMandatoryColumn);
    }
    // table cell values and related listeners
    initializeTableCells(elementsContextMenu);
    localize();
  }

  /**
   * Replaces the displayed data. Entries are added in the map's key iteration order, so a
   * LinkedHashMap keeps insertion order, while a HashMap gives no fixed order.
   */
  public void setVariableSettings(Map<String,VariableSettings> varMap) {
    variableData.clear();

    if (varMap != null && !varMap.isEmpty()) {
      Set<?> variableKeys = varMap.keySet();

      for(Object variableKey : variableKeys){
        // Null values fail this instanceof test, so they are skipped.
        if(varMap.get(variableKey) instanceof VariableSettings){
          variableData.add(varMap.get(variableKey));
        }
      }
    }

    // The first predicate reads the property's current value, so a mandatory-only setting that is
    // already on applies at once. With the property true, an entry with isOptional() true is
    // hidden.
    FilteredList<VariableSettings> filteredData = new FilteredList<>(variableData, p -> !showOnlyMandatoryBooleanProperty.get() || !p.isOptional());
    // The listener swaps in a predicate built from the new value. With true, only non-optional
    // entries are kept. With false, every entry is kept.
    showOnlyMandatoryBooleanProperty.addListener(new ChangeListener<Boolean>(){

      @Override
      public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        filteredData.setPredicate(variableSettings -> {
          if(newValue)
            return !variableSettings.isOptional();
          else
            return true;
        });
      }
    });

    // The table is given the filtered view, so row indices in getItems() count only the visible
    // entries.
    setItems(filteredData);
    setEditable(canEdit);
    // Forces the cells to redraw against the new items.
    refresh();
    
  }

  // initialize how table cells are displayed and edited
  private void initializeTableCells(ContextMenu elementsContextMenu) {
    Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
    
    // Each row cell keeps one Tooltip and updates its text whenever the row is given a different
    // entry.
    setRowFactory(table -> new TableRow<VariableSettings>() {
      private Tooltip tooltip = new Tooltip();

      @Override
      public void updateItem(VariableSettings newVariable, boolean empty) {

        super.updateItem(newVariable, empty);
        // Empty or reused rows clear their tooltip and menu so they do not keep those of a
        // previous entry.
        if (newVariable == null) {
          setTooltip(null);
          setContextMenu(null);

        } else {
          String currentDescription = newVariable.getDescription();
          if (currentDescription != null && !currentDescription.isEmpty()) {
            tooltip.setText(currentDescription);
          } else {
            // Falls back to a localized "no description" message when the description is null or
            // empty.
            tooltip.setText(resource.getString("VariableTableView.toolTip.NoDesc.text",  "No description available"));
          }
          tooltip.setStyle(
            "-fx-background-color: #90EE90; -fx-text-fill: black;" +
              "-fx-border-color: gray;" +
              "-fx-border-radius: 5;" +
              "-fx-background-radius: 5;"
          );
          setTooltip(tooltip);

          // The shared context menu goes only on rows whose entry is not read-only, and only when
          // a menu was passed in.
          if (!newVariable.isReadOnly() && elementsContextMenu != null) {
            setContextMenu(elementsContextMenu);
          } else {
            setContextMenu(null);
          }

        }
        // The handler is installed on every update, empty rows included, so clicking any row cell
        // records it as currentSelectedRow.
        setOnMouseClicked(event ->  {
          currentSelectedRow = this; 
        });
      }

   
    });

    // PropertyValueFactory looks up each named property on VariableSettings by reflection.
    varNameColumn.setCellValueFactory(new PropertyValueFactory<>("name"));
    varValueColumn.setCellValueFactory(new PropertyValueFactory<>("value"));
    // The secure-value column reads the same "value" property as the plain value column, so both
    // edit the same field.
    varPwdColumn.setCellValueFactory(new PropertyValueFactory<>("value"));
    varPwdPromptColumn.setCellValueFactory(new PropertyValueFactory<>("promptString"));
    varMandatoryColumn.setCellValueFactory(new PropertyValueFactory<>("optional"));
    varExpectedColumn.setCellValueFactory(new PropertyValueFactory<>("valueExpected"));

    varNameColumn.setCellFactory(column -> {
      EditingTableCell<VariableSettings, String> nameEditingTableCell = new EditingTableCell<VariableSettings, String>();
      return nameEditingTableCell;
    });

    // The row index comes from the filtered items, so the commit updates the entry shown on that
    // row even while some entries are hidden.
    varNameColumn.setOnEditCommit((TableColumn.CellEditEvent<VariableSettings, String> t) -> {
      (t.getTableView().getItems().get(t.getTablePosition().getRow())).setName(t.getNewValue());
    });


    varValueColumn.setCellFactory(column -> {
      EditingTableCell<VariableSettings, String> valueEditingTableCell = new EditingTableCell<VariableSettings, String>();
      
      return valueEditingTableCell;
    });
    varValueColumn.setOnEditCommit((TableColumn.CellEditEvent<VariableSettings, String> t) -> {
      (t.getTableView().getItems().get(t.getTablePosition().getRow())).setValue(t.getNewValue());
    });

    
    // Commits from the masked editor go to setValue, the same target as the plain value column.
    varPwdColumn.setCellFactory(PasswordFieldTableCell.<VariableSettings>forTableColumn());
    varPwdColumn.setOnEditCommit((TableColumn.CellEditEvent<VariableSettings, String> t) -> {
      (t.getTableView().getItems().get(t.getTablePosition().getRow())).setValue(t.getNewValue());
    });

    varPwdPromptColumn.setCellFactory(column -> {
      EditingTableCell<VariableSettings, String> promptTextEditingTableCell = new EditingTableCell<VariableSettings, String>();
      
      return promptTextEditingTableCell;
    });
    varPwdPromptColumn.setOnEditCommit((TableColumn.CellEditEvent<VariableSettings, String> t) -> {
      (t.getTableView().getItems().get(t.getTablePosition().getRow())).setPromptString(t.getNewValue());
    });

    varExpectedColumn.setCellFactory(column -> {
      // For a row index, the cell gets a new BooleanProperty seeded from that entry. The listener
      // pushes each toggle back through setValueExpected.
      ToggleSwitchTableCell<VariableSettings,Boolean> cell = new ToggleSwitchTableCell<VariableSettings, Boolean>(index -> {
        BooleanProperty valueExpected = new SimpleBooleanProperty(getItems().get(index).isValueExpected());
         valueExpected.addListener((obs, oldValue, newValue) -> {
          VariableSettings variableSettings = getItems().get(index);
          variableSettings.setValueExpected(newValue);
        }); 
        return valueExpected;
      });
      cell.setAlignment(Pos.CENTER);
      return cell;
    });

    varMandatoryColumn.setCellFactory(column -> { 
      ToggleSwitchTableCell<VariableSettings,Boolean>  cell = new ToggleSwitchTableCell<VariableSettings, Boolean>(index -> {
        // Mandatory is stored inverted as optional. The switch starts at !isOptional(), and
        // turning it on calls setOptional(false).
        BooleanProperty mandatoryBoolean = new SimpleBooleanProperty(!getItems().get(index).isOptional());
         mandatoryBoolean.addListener((obs, wasActive, isNowActive) -> {
          VariableSettings variableSettings = getItems().get(index);
          variableSettings.setOptional(!isNowActive);
        }); 
        return mandatoryBoolean;
      });
      return cell;
    });

  }

  /**
   * Looks up each header in the pilot dialog resource bundle, with the English default used when a
   * key gives nothing. The asterisk is part of each default string.
   */
  private void localize() {
    Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
    UIUtil.setText(varNameColumn, resource.getString("VariableTableView.varNameColumn.text","Name*"));
    UIUtil.setText(varValueColumn, resource.getString("VariableTableView.varValueColumn.text","Value*"));
    UIUtil.setText(varPwdColumn, resource.getString("VariableTableView.varPwdColumn.text","Secure Value*"));
    UIUtil.setText(varPwdPromptColumn, resource.getString("VariableTableView.varPwdPromptColumn.text","Password Prompt*"));
    UIUtil.setText(varValidationProperties, resource.getString("VariableTableView.varValidationProperties.text","Validation Properties*"));
    UIUtil.setText(varExpectedColumn, resource.getString("VariableTableView.varExpectedColumn.text","Value Expected*"));
    UIUtil.setText(varMandatoryColumn, resource.getString("VariableTableView.varMandatoryColumn.text","Mandatory*"));
  }

  /**
   * A null type, or a type with no case below, leaves column visibility and widths unchanged.
   */
  public void initializeColumns(PilotTreeItemType treeItemType) {
    if (treeItemType != null) {
      switch (treeItemType) {
        case JOB_ARGS:
          // The fractions in each map add up to 1.0, for example 0.35 + 0.35 + 0.15 + 0.15. The
          // map type does not affect column order, because showColumns walks the enum.
          Map<VariableColumnType, Double> varArgsMap = new LinkedHashMap<VariableColumnType,Double>();
          varArgsMap.put(VariableColumnType.NAME, 0.35d);
          varArgsMap.put(VariableColumnType.VALUE, 0.35d);
          varArgsMap.put(VariableColumnType.VALUE_EXPECTED, 0.15d);
          varArgsMap.put(VariableColumnType.MANDATORY, 0.15d);
          showColumns(varArgsMap);
          break;
        case JOB_SECURE_ARGS:
          // 0.27 × 3 + 0.19 gives 1.0, so the four secure-argument columns fill the table width.
          Map<VariableColumnType, Double> varSecretArgsMap = new HashMap<VariableColumnType,Double>();
          varSecretArgsMap.put(VariableColumnType.NAME, 0.27d);
          varSecretArgsMap.put(VariableColumnType.PASSWORD, 0.27d);
          varSecretArgsMap.put(VariableColumnType.PROMPT_STRING, 0.27d);
          varSecretArgsMap.put(VariableColumnType.MANDATORY, 0.19d);
          showColumns(varSecretArgsMap);
          break;
        case JOB_ENV_VARS:
        case JOB_ARG_PROPERTIES:
        case GLOBAL_VAR_WRAPPER:
          Map<VariableColumnType, Double> varsMap = new HashMap<VariableColumnType,Double>();
          varsMap.put(VariableColumnType.NAME, 0.50d);
          varsMap.put(VariableColumnType.VALUE, 0.50d);
          showColumns(varsMap);
          break;
        default:
          break;

      }
    }
  }


  /**
   * Walks every VariableColumnType, not just the map's keys. Listed columns become visible with
   * their width bound to fraction × table width. Unlisted columns are hidden and bound to 0. On an
   * 800px table, {NAME:0.5, VALUE:0.5} gives two 400px columns, and the other four are hidden. A
   * null map changes nothing.
   */
  public void showColumns(Map<VariableColumnType,Double> columnPrefWidthMap){
    if(columnPrefWidthMap != null) {
      Set<VariableColumnType> columnsToShow = columnPrefWidthMap.keySet();
      for(VariableColumnType columnType: VariableColumnType.values()){
        boolean visible = false;
        Double preferredWidth = 0.0d;
        if(columnsToShow.contains(columnType)){
          visible = true;
          preferredWidth = columnPrefWidthMap.get(columnType);
        }

        // The parent validation header is not touched here. Only its two child columns change
        // visibility.
        switch(columnType){
          case NAME:
            varNameColumn.setVisible(visible);
            varNameColumn.prefWidthProperty().bind(widthProperty().multiply(preferredWidth));
            break;
            
          case VALUE:
            varValueColumn.setVisible(visible);
            varValueColumn.prefWidthProperty().bind(widthProperty().multiply(preferredWidth));
            break;
  
          case PASSWORD:
            varPwdColumn.setVisible(visible);
            varPwdColumn.prefWidthProperty().bind(widthProperty().multiply(preferredWidth));
            break;
           
          case PROMPT_STRING:
            varPwdPromptColumn.setVisible(visible);
            varPwdPromptColumn.prefWidthProperty().bind(widthProperty().multiply(preferredWidth));
            break;
           
          case VALUE_EXPECTED:
            varExpectedColumn.setVisible(visible);
            varExpectedColumn.prefWidthProperty().bind(widthProperty().multiply(preferredWidth));
            break;
        
          case MANDATORY:
            varMandatoryColumn.setVisible(visible);
            varMandatoryColumn.prefWidthProperty().bind(widthProperty().multiply(preferredWidth));
            break;
            
          default:
            
        }
        

      }
  
    }
  }

  
  /**
   * Removes the selected entry from the backing list, and the filtered view then drops its row.
   */
  public void deleteSelectedVariable() {
    variableData.remove(getSelectionModel().getSelectedItem());
  }

  /**
   * Adds a new row only when the last entry already has a name, which stops blank rows from
   * stacking up.
   */
  public void addVariable() {
    if (isAddAvailable()) {
      // Reads the focused column before the selection is cleared, so the new row is selected in
      // that same column.
      final TablePosition pos = getFocusModel().getFocusedCell();
      getSelectionModel().clearSelection();
      VariableSettings data = new VariableSettings();
      data.setValueExpected(true);
      // A new entry is mandatory, so it passes the mandatory-only filter and appears as the last
      // visible row.
      data.setOptional(false);
      data.setName("");
      variableData.add(data);
      // This index is counted in the filtered items. Because the new entry is visible and added
      // last, it is that entry's row.
      int row = getItems().size()-1;
      getSelectionModel().select(row, pos.getTableColumn());
      scrollTo(data);
      
    }
  }

  /**
   * True when the list is empty or the last backing entry has a non-empty name. A last entry named
   * "" or null gives false.
   */
  private boolean isAddAvailable() {
    boolean isAddAvailable = false;
    if (variableData.isEmpty()) {
      isAddAvailable = true;
    } else {
      VariableSettings var = variableData.get(variableData.size()-1);
      if(var.getName() != null && !var.getName().isEmpty()) {
        isAddAvailable = true;
      }
    }
    return isAddAvailable;
  } 

  public void setShowOnlyMandatoryArgs(boolean showMandtory){
    // Does nothing when the value is unchanged. Setting a new value fires the listener that swaps
    // the filter predicate.
    if(showOnlyMandatoryBooleanProperty.getValue() != showMandtory){
      showOnlyMandatoryBooleanProperty.setValue(showMandtory);
      this.refresh();
    }

  }

  /**
   * Returns the full backing list, including entries the mandatory filter hides.
   */
  public ObservableList<VariableSettings> getVariables() {
    return variableData;
  }

  public TableRow<VariableSettings> getSelectedRow(){
    return currentSelectedRow;
  }

  /**
   * The declaration order sets the order in which showColumns applies each column's visibility and
   * width.
   */
  public enum VariableColumnType {
    NAME, VALUE, PASSWORD, PROMPT_STRING, VALUE_EXPECTED, MANDATORY;
  }


}
