/*
 * Shows a job's command properties and environment variables in two stacked table panes, and
 * copies what the user entered back into a JobSettings. setJobPropsInfo fills each pane from the
 * job's maps. saveJobDetails rebuilds both maps from the panes' current rows. Both panes take the
 * edit flag given to the constructor, which buildUI reads.
 */
package oracle.install.commons.pilot.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

public class JobPropertiesPane extends JPanel {

  /**
   * Pane for the job properties
   */
  private JobVariablesTablePane jobPropertiesPane;

  /**
   * Pane for the job environment variables
   */
  private JobVariablesTablePane jobEnvVarsPane;

  /**
   * Can edit
   */
  private boolean canEdit;

  /**
   * Logger
   */
  private static final Logger logger =
    Logger.getLogger(JobPropertiesPane.class.getName());

  /**
   * Resource
   */
  Resource resource =
    Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");

  /**
   * Constructor
   * @param canEdit
   */
  public JobPropertiesPane(boolean canEdit) {
    this.canEdit = canEdit;
    // canEdit has to be assigned before buildUI runs, because buildUI passes it to both table
    // panes.
    buildUI();
  }

  /**
   * Build UI
   */
  private void buildUI() {
    /*
     * Initialize the properties and environment variables panes
     */
    jobPropertiesPane =
        new JobVariablesTablePane(resource.getString("JobArgsPane.peroperties.name",
                                                               "Properties"),
                                  canEdit,
                                  JobVariablesTablePane.ShowingContext.PROPERTIES);
    // The same table pane class serves both lists; the ShowingContext value tells it which kind of
    // variable it holds.
    jobEnvVarsPane =
        new JobVariablesTablePane(resource.getString("JobArgsPane.envvars.name",
                                                     "Environment variables"),
                                  canEdit,
                                  JobVariablesTablePane.ShowingContext.ENV_VARIABLES);

    setLayout(new GridBagLayout());
    // The panes sit at column 0, rows 0 and 1, both with weights 1.0, so they fill both directions
    // and split extra height evenly.
    LayoutUtils.addComponent(jobPropertiesPane, this, 0, 0, 1, 1,
                             GridBagConstraints.BOTH,
                             GridBagConstraints.NORTHWEST,
                             1.0, 1.0, LayoutUtils.STANDARD_INSETS);
    LayoutUtils.addComponent(jobEnvVarsPane, this, 0, 1, 1, 1,
                             GridBagConstraints.BOTH,
                             GridBagConstraints.NORTHWEST,
                             1.0, 1.0, LayoutUtils.STANDARD_INSETS);
  }

  /**
   * Set Job properties and Environment variables
   * @param jobSettings
   */
  public void setJobPropsInfo(JobSettings jobSettings) {
    if (jobSettings.getCmdProperties() != null) {
      // The map's values become the rows in the map's iteration order. The list is new, but its
      // VariableSettings elements are the same objects the job holds.
      jobPropertiesPane.setVariables(new ArrayList<VariableSettings>(jobSettings.getCmdProperties().values()));
    } else {
      // A null map loads an empty list, so the pane does not keep rows from an earlier job.
      jobPropertiesPane.setVariables(new ArrayList<VariableSettings>());
    }
    if (jobSettings.getEnvVariables() != null) {
      jobEnvVarsPane.setVariables(new ArrayList<VariableSettings>(jobSettings.getEnvVariables().values()));
    } else {
      jobEnvVarsPane.setVariables(new ArrayList<VariableSettings>());
    }
  }

  /**
   * Save Job properties and environment variables
   * @param jobSettings
   */
  protected void saveJobDetails(JobSettings jobSettings) {
    // With a null job nothing is read from the panes and nothing is saved.
    if (jobSettings != null) {
      List<VariableSettings> properties = jobPropertiesPane.getVariables();
      // The LinkedHashMap keeps the table's row order. Because it is keyed by name, a repeated
      // name keeps the first row's position but the last row's object: rows A, B, A give two
      // entries, with A holding the third row.
      Map<String, VariableSettings> propertiesMap =
        new LinkedHashMap<String, VariableSettings>();
      if (properties != null) {
        for (VariableSettings variable : properties) {
          // Rows without a usable name are logged and dropped rather than stored.
          if (variable.getName() == null || variable.getName().isEmpty()) {
            logger.log(Level.WARNING,
                       "Variable name is null. So not adding the variable to the job object");
            continue;
          }
          // Each kept row object is changed in place: it is marked as expecting a value and
          // stamped with the owning job's id.
          variable.setValueExpected(true);
          variable.setJobId(jobSettings.getId());
          propertiesMap.put(variable.getName(), variable);
        }
      }
      // The job's map is replaced outright, so rows deleted in the pane vanish from the job. No
      // rows leaves an empty map, not null.
      jobSettings.setCmdProperties(propertiesMap);

      // Environment variables go through the same filter, stamping and ordering as the properties
      // above.
      List<VariableSettings> envVars = jobEnvVarsPane.getVariables();
      Map<String, VariableSettings> envVarsMap = new LinkedHashMap<String, VariableSettings>();
      if (envVars != null) {
        for (VariableSettings variable : envVars) {
          if (variable.getName() == null || variable.getName().isEmpty()) {
            logger.log(Level.WARNING,
                       "Environment Variable name is null. So not adding the variable to the job object");
            continue;
          }
          variable.setValueExpected(true);
          variable.setJobId(jobSettings.getId());
          envVarsMap.put(variable.getName(), variable);
        }
      }
      jobSettings.setEnvVariables(envVarsMap);
    }
  }
}
