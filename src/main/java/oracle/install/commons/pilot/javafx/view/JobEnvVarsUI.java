package oracle.install.commons.pilot.javafx.view;

import java.util.LinkedHashMap;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.BorderPane;

import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;

/**
 * A UI component to display the environment variables
 * defined in a JobSettings configuration.
 *
 */
public class JobEnvVarsUI extends BorderPane implements PilotTreeItemDisplayInterface<JobSettings>
{
  /**
   * Creates the component for the given tree item.
   */
  public JobEnvVarsUI(PilotTreeItem<JobSettings> pilotTreeItem)
  {
    // The same init path loads the variables and sets up the columns for the item type.
    init(pilotTreeItem);
  }
  
  /**
   * Initialize the component using the appropriate PilotTreeItem.
   * This will obtain the env variables settings from the pilotTreeItem
   * and display it in the variables panel.
   * 
   * Note that the pilotTreeItem must be of JobSettings itemvalue
   * otherwise configuration is ignored.
   * 
   */
  private void init(PilotTreeItem<JobSettings> pilotTreeItem)
  {
    if (pilotTreeItem != null && 
          pilotTreeItem.getItemValue() != null &&
          pilotTreeItem.getItemValue() instanceof JobSettings)
    {
      JobSettings jobSettings = pilotTreeItem.getItemValue();
      loadInfoToPane(jobSettings);
      // Configure the columns based on the item type of the tree item.
      envVarPane.configureColumns(
          pilotTreeItem.getItemType());
    }
    // The variable pane is shown even when the tree item is null or holds no JobSettings.
    this.setTop(envVarPane);
  }
  
  /**
   * Load the settings to the environment variables panel
   * using the jobSettings input.
   * @param jobSettings The JobSettings JavaBeans where the 
   * environment variables configuration are being stored.
   */
  private void loadInfoToPane(JobSettings jobSettings)
  {
    if(jobSettings != null)
    {
      envVarPane.setVariableSettings(jobSettings.getEnvVariables());
    }
  }
  
  @Override
  public JobSettings processInput(
      TreeItem<PilotTreeItem<JobSettings>> rootItem) 
  {
    if (rootItem != null && rootItem.getValue() != null)
    {
      PilotTreeItem<JobSettings> pilotTreeItem = rootItem.getValue();
      // A null item value fails this check, and the method returns null.
      if(pilotTreeItem.getItemValue() instanceof JobSettings)
      {
        JobSettings jobSettings = pilotTreeItem.getItemValue();
        
        // Prepare the key-value pair of environment variables
        Map<String, VariableSettings> varMap = new LinkedHashMap<>();
        ObservableList<VariableSettings> varList =
            envVarPane.getVarItems();
        
        // Retrieved the defined variables in list
        if(varList != null && !varList.isEmpty())
        {
          // The table's own VariableSettings objects are changed in place before they are stored.
          for(VariableSettings varSettings : varList)
          {
            if(varSettings != null)
            {
              // Set by default to not optional
              varSettings.setOptional(false);
              // Environment variables expect a value
              varSettings.setValueExpected(true);
              // Link to the holding JobSettings
              varSettings.setJobId(jobSettings.getId());
              varMap.put(varSettings.getName(), varSettings);
            }
          }
        }
        // Set the environment variables for this job setting
        jobSettings.setEnvVariables(varMap);
        return jobSettings;
      }
    }
    
    return null;
  }

  //Layouts
  private VariableTablePane envVarPane = new VariableTablePane(true);
  
}
