/*
 * Shows a job's plain and secret arguments in two stacked editable tables and writes the edited
 * rows back into a JobSettings. A caller first fills both tables with setJobArgsInfo, then calls
 * saveJobDetails to rebuild the settings' argument maps from whatever rows the tables hold at that
 * moment. The secret table differs only in its PASSWORDS display context and in marking every
 * saved variable as secure.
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

public class JobArgsPane extends JPanel {
    /**
     * Table for ordinary arguments, shown in the top grid row.
     */
    private JobVariablesTablePane jobArgsPane;
    /**
     * Table for secret arguments, shown in the bottom grid row.
     */
    private JobVariablesTablePane jobSecreteArgsPane;
    
    /**
     * Passed to both tables when they are built, so it must be set before buildUI runs.
     */
    private boolean canEdit;
    private static final Logger logger;
    
    static {
        logger = Logger.getLogger(JobArgsPane.class.getName());
    }

    Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");


    public JobArgsPane (boolean canEdit) {
        super();
        this.canEdit = canEdit;
        buildUI();
    }

    /**
     * Both tables get weight 1.0 in each direction, so they share the panel's height evenly as it
     * resizes.
     */
    private void buildUI() {
        jobArgsPane = new JobVariablesTablePane(resource.getString("JobArgsPane.args.name","Arguments"), canEdit,
                                              JobVariablesTablePane.ShowingContext.ARGUMENTS);
        jobSecreteArgsPane = new JobVariablesTablePane(resource.getString("JobArgsPane.secreteargs.name","Secrete Args"), canEdit,
                                              JobVariablesTablePane.ShowingContext.PASSWORDS);
        setLayout(new GridBagLayout());
        LayoutUtils.addComponent(jobArgsPane, this, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0,
                                 1.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(jobSecreteArgsPane, this, 0, 1, 1, 1, GridBagConstraints.BOTH,
                GridBagConstraints.NORTHWEST, 1.0, 1.0, LayoutUtils.STANDARD_INSETS);
    }
    
    /**
     * A null map becomes an empty list, so the table is cleared rather than left showing an
     * earlier job's rows; otherwise rows follow the map's iteration order.
     */
    public void setJobArgsInfo(JobSettings jobSettings) {
        if (jobSettings.getArgs() != null) {
            jobArgsPane.setVariables(new ArrayList<>(jobSettings.getArgs().values()));
        } else {
            jobArgsPane.setVariables(new ArrayList<>());
        }

        if (jobSettings.getSecreteArgs() != null) {
            jobSecreteArgsPane.setVariables(new ArrayList<>(jobSettings.getSecreteArgs().values()));
        } else {
            jobSecreteArgsPane.setVariables(new ArrayList<>());
        }
    }
    
    /**
     * A null jobSettings does nothing. Each call replaces both argument maps with new ones, so a
     * row deleted from a table is gone from the settings after saving. Rows with a null or empty
     * name are logged and dropped. If two rows share a name, the later row's variable wins but
     * keeps the first row's position, because LinkedHashMap keeps insertion order when a key is
     * overwritten.
     */
    protected void saveJobDetails(JobSettings jobSettings) {
        
        if(jobSettings != null) {
            List<VariableSettings> args = jobArgsPane.getVariables();
            Map<String, VariableSettings> argsMap = new LinkedHashMap<String, VariableSettings>();
            if (args != null) {
                for (VariableSettings var : args) {
                    if (var.getName() != null && !var.getName().isEmpty()) {
                        // Stamps each kept variable with the owning job's id.
                        var.setJobId(jobSettings.getId());
                        argsMap.put(var.getName(), var);
                    } else {
                        logger.log(Level.WARNING, "Variable name is null. So not adding the variable to the job object");
                    }
                }
            }
            jobSettings.setArgs(argsMap);
            
            args = jobSecreteArgsPane.getVariables();
            argsMap = new LinkedHashMap<String, VariableSettings>();
            if (args != null) {
                for (VariableSettings var : args) {
                    if (var.getName() != null && !var.getName().isEmpty()) {
                        // Every variable from the secret table is flagged secure, whatever flag it
                        // had before.
                        var.setSecure(true);
                        var.setJobId(jobSettings.getId());
                        argsMap.put(var.getName(), var);
                    } else {
                        logger.log(Level.WARNING, "Secret Variable name is null. So not adding the variable to the job object");
                    }
                }
            }
            jobSettings.setSecreteArgs(argsMap);
        }
    }


}
