/*
 * Displays a plugin's editable description next to a tree table of its jobs, both taken from the
 * JobContext carried by the given tree item. The constructor lays out the controls, fills in the
 * localized labels, and builds the table from the job list. It then subscribes to events on the
 * shared PilotPropertyChangeSupport instance, so that deletions, child additions, moves and
 * processing in the navigation tree are mirrored into the table. processInput copies the edited
 * description back into the same JobContext and returns it.
 */
package oracle.install.commons.pilot.javafx.view;

import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.pilot.javafx.util.AbstractJobDisplayComponent;
import oracle.install.commons.pilot.javafx.util.LayoutUtil;
import oracle.install.commons.pilot.javafx.util.PilotTreeItemType;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.pilot.util.PilotPropertyChangeSupport;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/**
 * This class shows the overview of a plugin: its description and its jobs.
 *
 */
public class PluginOverViewPane extends AbstractJobDisplayComponent implements PilotTreeItemDisplayInterface<JobContext>{
    /**
     * Holds the job hierarchy for display; it is created in initialize, so every method that uses
     * it depends on the constructor having run initialize first.
     */
    private JobTableView jobTableView;
    
    /**
     * Stays null when the tree item is missing or carries no JobContext; localize and
     * loadInfoToPane then do nothing, and the pane shows empty, unlabeled controls.
     */
    private JobContext jobContext;
    
    private Label pluginDescLabel;
    
    private TextArea pluginDescTextArea;
    
    public PluginOverViewPane(PilotTreeItem<JobContext> pilotTreeItem) {
        if (pilotTreeItem != null && pilotTreeItem.getItemValue() != null && pilotTreeItem.getItemValue() instanceof JobContext) {
            jobContext = pilotTreeItem.getItemValue();
        }
        
        // The order matters: initialize creates jobTableView and the text area, which
        // loadInfoToPane then fills, and listeners are added last so events only reach a fully
        // built table.
        initialize(jobContext);
        
        loadInfoToPane(jobContext);
        
        addListeners();
    }
    
    private void initialize(JobContext jobContext) {
        jobTableView = new JobTableView(false);
        
        pluginDescLabel = new Label();
        
        pluginDescTextArea = new TextArea();
        pluginDescTextArea.setWrapText(true);
        pluginDescTextArea.setPrefRowCount(4);
        pluginDescTextArea.setPrefColumnCount(39);
        
        // Places the label in column 0 and the description in column 1 of row 0.
        LayoutUtil.addComponent(pluginDescLabel, this, 0, 0, 1, 1, HPos.LEFT, VPos.CENTER, 
            Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Priority.ALWAYS, Priority.NEVER);
        
        LayoutUtil.addComponent(pluginDescTextArea, this, 1, 0, 1, 1, HPos.LEFT, VPos.CENTER, 
            Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
        

        
        // The job table sits in row 1 and spans both columns; its maximum sizes of
        // Double.MAX_VALUE let it grow to fill the pane.
        LayoutUtil.addComponent(jobTableView, this, 0, 
            1, 2, 1, HPos.CENTER, VPos.CENTER, 
            Double.MAX_VALUE, Double.MAX_VALUE);
        // Sets the vertical grow constraint on this pane itself, which only takes effect when a
        // GridPane parent lays it out.
        GridPane.setVgrow(this, Priority.ALWAYS);
        
        localize(jobContext);
    }
    
    private void localize(JobContext jobContext) {
        if (jobContext != null) {
            // The second argument of each getString call is the fallback text used when the key
            // has no entry.
            Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
            UIUtil.setText(pluginDescLabel, 
                resource.getString("PluginOperationOptionPane.pluginDescriptionLbl.text", 
                    "&Description:*"));
            // The plugin name is passed as the argument for the {0} placeholder in the table
            // header, for example "Overview of plugin : MyPlugin".
            jobTableView.localize(resource.getString("PluginOverViewPane.pluginTableHeader", 
                "Overview of plugin : {0}", 
                    jobContext.getName()));
            pluginDescTextArea.setText(jobContext.getDescription());
        }
    }

    @Override
    public void addJob(JobSettings jobSettings) {
        // A null job is ignored rather than passed to the table; the same guard is used by
        // deleteJob, moveJobUp and moveJobDown.
        if (jobSettings != null) {
            jobTableView.addJob(jobSettings);
        }
    }

    @Override
    public void deleteJob(JobSettings jobSettings) {
        if (jobSettings != null) {
            jobTableView.deleteJob(jobSettings);
        }
    }

    @Override
    public void moveJobUp(JobSettings jobSettings) {
        if (jobSettings != null) {
            jobTableView.moveJobUp(jobSettings);
        }
    }

    @Override
    public void moveJobDown(JobSettings jobSettings) {
        if (jobSettings != null) {
            jobTableView.moveJobDown(jobSettings);
        }
    }
    
    public void setRoot(TreeItem<JobSettings> rootNode) {
        if (rootNode != null) {
            jobTableView.setRoot(rootNode);
        }
    }
    
    public void setShowRoot(boolean showRootNode) {
        jobTableView.setShowRoot(showRootNode);
    }
    
    /**
     * Inserts childJobSettings under parentJob in the table, and does nothing if either argument
     * is null.
     */
    public void addJob(JobSettings parentJob, JobSettings childJobSettings) {
        if (parentJob != null && childJobSettings != null) {
            jobTableView.addJob(parentJob, childJobSettings);
        }
    }
    
    public void expandAllTableItems() {
        jobTableView.expandAllItems();
    }
    
    public void refreshTable() {
        jobTableView.refresh();
    }
    
    private void addListeners() {
        // Reacts only when the deleted tree node wraps a JOB_SETTING item whose value is a
        // JobSettings; deleted nodes of any other item type are ignored.
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener("PilotPropertyChangeSupport.jobSettingsTreeItemDeletedEvent", (evt) -> {
            TreeItem<PilotTreeItem> treeItem;
            PilotTreeItem pilotTreeItem;
            if (evt != null && evt.getNewValue() != null && evt.getNewValue() instanceof TreeItem) {
                treeItem = (TreeItem<PilotTreeItem>) evt.getNewValue();
                if (treeItem.getValue() != null && treeItem.getValue().getItemType() == PilotTreeItemType.JOB_SETTING) {
                    pilotTreeItem = treeItem.getValue();
                    if (pilotTreeItem.getItemValue() != null && pilotTreeItem.getItemValue() instanceof JobSettings) {
                        deleteJob((JobSettings) pilotTreeItem.getItemValue());
                    }
                }
            }
        });
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener("PilotPropertyChangeSupport.childJobAddedEvent", (evt) -> {
            TreeItem<PilotTreeItem> treeItem, parentTreeItem;
            PilotTreeItem pilotTreeItem;
            PilotTreeItem parentPilotTreeItem;
            if (evt != null && evt.getNewValue() != null && evt.getNewValue() instanceof TreeItem) {
                treeItem = (TreeItem<PilotTreeItem>) evt.getNewValue();
                parentTreeItem = ((TreeItem<PilotTreeItem>) evt.getNewValue()).getParent();
                // Both the new node and its parent must be JOB_SETTING items, so this listener
                // only handles children added under an existing job, not jobs added directly under
                // another kind of node.
                if (treeItem.getValue() != null && treeItem.getValue().getItemType() == PilotTreeItemType.JOB_SETTING && 
                    parentTreeItem.getValue() != null && parentTreeItem.getValue().getItemType() == PilotTreeItemType.JOB_SETTING) {
                    pilotTreeItem = treeItem.getValue();
                    parentPilotTreeItem = parentTreeItem.getValue();
                    if (pilotTreeItem.getItemValue() instanceof JobSettings && parentPilotTreeItem.getItemValue() instanceof JobSettings) {
                        addJob((JobSettings) parentPilotTreeItem.getItemValue(), (JobSettings) pilotTreeItem.getItemValue());
                    }
                }
            }
        });
        
        // Unlike the delete and add events, the move events carry the JobSettings itself rather
        // than a TreeItem.
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener("PilotPropertyChangeSupport.jobSettingsTreeItemMovedUpEvent", (evt) -> {
            if (evt != null && evt.getNewValue() != null && evt.getNewValue() instanceof JobSettings) {
                JobSettings jobSettingsToBeMovedUp = (JobSettings) evt.getNewValue();
                moveJobUp(jobSettingsToBeMovedUp);
            }
        });
        
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener("PilotPropertyChangeSupport.jobSettingsTreeItemMovedDownEvent", (evt) -> {
            if (evt != null && evt.getNewValue() != null && evt.getNewValue() instanceof JobSettings) {
                JobSettings jobSettingsToBeMovedUp = (JobSettings) evt.getNewValue();
                moveJobDown(jobSettingsToBeMovedUp);
            }
        });

        // Re-renders the rows once the tree has finished processing job type updates, so changed
        // values become visible.
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener("PilotPropertyChangeSupport.pilotTreeItemsProcessedFinishedJobTypeUpdateEvent", (evt) -> {
            /**
             * The tree items have been processed, so refresh the table view now.
             */
            refreshTable();
        });
    }
    
    private void loadInfoToPane(JobContext jobContext) {
        if (jobContext != null) {
            // The root has no value and only groups the top-level jobs; setShowRoot(false) below
            // hides it, so those jobs appear as the first level of the table.
            TreeItem<JobSettings> jobListNode = new TreeItem();
            
            if (jobContext.getJobs() != null) {
                for (JobSettings job : jobContext.getJobs()) {
                    populateTreeTable(jobListNode, job);
                }
            }
            
            setRoot(jobListNode);
            expandAllTableItems();
            setShowRoot(false);
            
            pluginDescTextArea.setText(jobContext.getDescription());
        }
    }
    
    /**
     * Builds the tree recursively, adding one node per job and descending only into composite
     * jobs. For example, a composite job A with children B and C yields root, A, then B and C
     * under A. A job of any other type becomes a leaf even if it has child jobs.
     */
    private void populateTreeTable(TreeItem<JobSettings> treeItem, JobSettings job) {
        if (job != null) {
            if (treeItem == null) {
                treeItem = new TreeItem<>(job);
            } else {
                TreeItem<JobSettings> newJobTreeItem = new TreeItem(job);
                treeItem.getChildren().add(newJobTreeItem);
                
                if (job.getType() == JobType.COMPOSITE_JOB) {
                    for (JobSettings childJob : job.getChildJobs()) {
                        populateTreeTable(newJobTreeItem, childJob);
                    }
                }
            }
        }
    }

    /**
     * Returns the same JobContext that was read at construction, with only its description
     * replaced by the current text of the text area; the treeItem argument is not read.
     */
    @Override
    public JobContext processInput(TreeItem<PilotTreeItem<JobContext>> treeItem) {
        /*
         * Update the plugin description.
         */
        jobContext.setDescription(pluginDescTextArea.getText());
        
        return jobContext;
    }
}
