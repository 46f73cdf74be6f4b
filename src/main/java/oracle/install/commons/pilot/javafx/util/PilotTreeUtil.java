/*
 * Builds and edits a JavaFX navigation tree of job settings. populateJobTreeItems adds a node for
 * a job, then either recurses into a composite job's child jobs or calls
 * populateJobSpecificTreeItem to attach detail nodes for arguments, secure arguments, execution
 * info, command properties, environment variables and the revert job. The remove and move methods
 * change the parent node's child list first, then hand the change to the parent's
 * AbstractJobDisplayComponent pane, and moves also fire an event through the
 * PilotPropertyChangeSupport singleton. getTreeItem and getJobChildItem look up nodes by job
 * identity or by item type. Apart from the logger and a constant, the class holds no state.
 */
package oracle.install.commons.pilot.javafx.util;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.pilot.javafx.view.PilotTreeItem;
import oracle.install.commons.pilot.util.PilotPropertyChangeSupport;

/**
 * Class sets up the given TreeItem with the proper child TreeItem for any types
 * of Pilot job settings.
 */
public class PilotTreeUtil {
    /**
     * Used only for INFO messages when a removal is skipped because the item or its parent is
     * unusable.
     */
    private static final Logger logger = Logger.getLogger(PilotTreeUtil.class.getName());

    // Default job type is plain command type.
    public static final JobType DEFAULT_JOB_TYPE = JobType.PLAIN_COMMAND;

    /**
     * Constructs and associates a tree item per each job specific application
     * arguments, secure application arguments, execution info, command
     * properties, environment variables and revert job.
     *
     * @param jobTreeItem - parent, job tree item.
     * @param job - job specific data holder.
     */
    public static void populateJobSpecificTreeItem(TreeItem<PilotTreeItem> jobTreeItem, JobSettings job) {

        if (jobTreeItem != null && job != null) {
            // Null maps and a null execution info are replaced with empty ones on the job itself,
            // so the job model is changed as a side effect, and the size checks below can never
            // meet null.
            if (job.getArgs() == null) {
                job.setArgs(new LinkedHashMap<>());
            }

            if (job.getSecreteArgs() == null) {
                job.setSecreteArgs(new LinkedHashMap<>());
            }

            if (job.getCmdProperties() == null) {
                job.setCmdProperties(new LinkedHashMap<>());
            }

            if (job.getEnvVariables() == null) {
                job.setEnvVariables(new LinkedHashMap<>());
            }

            if (job.getExecutionInfo() == null) {
                job.setExecutionInfo(new ExecutionInfo());
            }

            // A category node is added only when it has at least one entry, so an empty args map
            // gives no JOB_ARGS child. Nodes are appended in this order: args, secure args,
            // execution info, properties, environment variables, revert job.
            if (job.getArgs().size() > 0) {
                TreeItem<PilotTreeItem> jobArgItem = new TreeItem(new PilotTreeItem(job, PilotTreeItemType.JOB_ARGS));
                jobTreeItem.getChildren().add(jobArgItem);
            }

            if (job.getSecreteArgs().size() > 0) {
                TreeItem<PilotTreeItem> jobSecretArgItem = new TreeItem(new PilotTreeItem(job, PilotTreeItemType.JOB_SECURE_ARGS));
                jobTreeItem.getChildren().add(jobSecretArgItem);
            }
            
            // If this job already has an execution info child, that same node is removed and
            // appended again instead of a second one being built. This places it after the
            // argument nodes just added.
            if(hasExecutionInfoDetails(job.getExecutionInfo())) {
                TreeItem<PilotTreeItem> jobExecutionInfoTreeItem = getJobExecutionInfoItem(jobTreeItem);
                if(jobExecutionInfoTreeItem != null) {
                    jobTreeItem.getChildren().remove(jobExecutionInfoTreeItem);
                } else {
                    jobExecutionInfoTreeItem = new TreeItem<>(new PilotTreeItem(job, PilotTreeItemType.JOB_EXECUITON_INFO));
                }
                jobTreeItem.getChildren().add(jobExecutionInfoTreeItem);
            }
            
            if (job.getCmdProperties().size() > 0) {
                TreeItem<PilotTreeItem> jobPropertiesItem = new TreeItem(new PilotTreeItem(job, PilotTreeItemType.JOB_ARG_PROPERTIES));
                jobTreeItem.getChildren().add(jobPropertiesItem);
            }
            if (job.getEnvVariables().size() > 0) {
                TreeItem<PilotTreeItem> jobEnvVarItem = new TreeItem(new PilotTreeItem(job, PilotTreeItemType.JOB_ENV_VARS));
                jobTreeItem.getChildren().add(jobEnvVarItem);
            }
            
            // The revert job is appended (index -1) as a REVERT_JOB_SETTINGS node and gets its own
            // detail nodes, because addJobSpecificTreeItem is passed as true.
            if(job.getRevertJob() != null) {
                populateJobTreeItems(jobTreeItem, job.getRevertJob(), -1, true, PilotTreeItemType.REVERT_JOB_SETTINGS);
            }
        }
    }
    
    /**
     * Shortcut for getJobChildItem with the JOB_EXECUITON_INFO type.
     */
    public static TreeItem<PilotTreeItem> getJobExecutionInfoItem(TreeItem<PilotTreeItem> treeItem) {
        return getJobChildItem(treeItem, PilotTreeItemType.JOB_EXECUITON_INFO);
    }
    
    /**
     * Linear scan of the direct children that returns the first one whose value has the given
     * type. It returns null when the item or type is null, when there are no children, or when
     * nothing matches. Grandchildren are not searched.
     */
    public static TreeItem<PilotTreeItem> getJobChildItem(TreeItem<PilotTreeItem> treeItem, PilotTreeItemType childItemType) {
        if(treeItem != null && childItemType != null && treeItem.getChildren()!= null && !treeItem.getChildren().isEmpty()) {
            TreeItem<PilotTreeItem> item;
            PilotTreeItem pilotTreeItem;
            for(Object childItem : treeItem.getChildren()) {
                if(childItem instanceof TreeItem) {
                    item = (TreeItem<PilotTreeItem>)childItem;
                    pilotTreeItem = item.getValue();
                    if(pilotTreeItem != null && pilotTreeItem.getItemType() == childItemType) {
                        return item;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Appends the node (index -1), adds detail nodes, and uses type JOB_SETTING.
     */
    public static TreeItem<PilotTreeItem> populateJobTreeItems(TreeItem<PilotTreeItem> treeItem, JobSettings job) {
        return populateJobTreeItems(treeItem, job, -1);
    }

    /**
     * Appends the node (index -1) and uses type JOB_SETTING, with the caller deciding whether
     * detail nodes are built.
     */
    public static TreeItem<PilotTreeItem> populateJobTreeItems(TreeItem<PilotTreeItem> treeItem, JobSettings job, boolean addJobSpecificTreeItem) {
        return populateJobTreeItems(treeItem, job, -1, addJobSpecificTreeItem);
    }
    
    /**
     * Inserts at the given index, adds detail nodes, and uses type JOB_SETTING.
     */
    public static TreeItem<PilotTreeItem> populateJobTreeItems(TreeItem<PilotTreeItem> treeItem, JobSettings job, int index) {
        return populateJobTreeItems(treeItem, job, index, true);
    }
    
    /**
     * Uses type JOB_SETTING. The other overloads pass through here to the full version.
     */
    public static TreeItem<PilotTreeItem> populateJobTreeItems(TreeItem<PilotTreeItem> treeItem, JobSettings job, int index, boolean addJobSpecificTreeItem) {
        return populateJobTreeItems(treeItem, job, index, addJobSpecificTreeItem, PilotTreeItemType.JOB_SETTING);
    }

    /**
     * 
     * @param treeItem - parent tree item.
     * @param job - job domain model instance.
     * @param index - index at which the new job should be inserted.
     * @return - new job tree item instance.
     */
    public static TreeItem<PilotTreeItem> populateJobTreeItems(TreeItem<PilotTreeItem> treeItem, JobSettings job, int index, boolean addJobSpecificTreeItem, PilotTreeItemType jobItemType) {
        // With a null parent or null job, nothing is added and null is returned.
        if (treeItem != null && job != null) {
            TreeItem<PilotTreeItem> newNode = new TreeItem<>(new PilotTreeItem(job, jobItemType));
            
            // A non-negative index must be at most the current child count, or the list add throws
            // IndexOutOfBoundsException. A negative index appends.
            if (index >= 0) {
                treeItem.getChildren().add(index, newNode);
            } else {
                treeItem.getChildren().add(newNode);
            }

            // A composite job that has children gets at most one detail node, for execution info
            // and placed first, followed by one JOB_SETTING subtree per child job. Its own args
            // and other maps are not shown. A composite job with a null or empty child list takes
            // the else branch and is treated like a plain job.
            if (job.getType() == JobType.COMPOSITE_JOB && job.getChildJobs() != null && !job.getChildJobs().isEmpty()) {
                if(addJobSpecificTreeItem && hasExecutionInfoDetails(job.getExecutionInfo())) {
                    newNode.getChildren().add(new TreeItem<>(new PilotTreeItem(job, PilotTreeItemType.JOB_EXECUITON_INFO)));
                }
                for (JobSettings childJob : job.getChildJobs()) {
                    populateJobTreeItems(newNode, childJob, -1, addJobSpecificTreeItem, PilotTreeItemType.JOB_SETTING);
                }
            } else if(addJobSpecificTreeItem) {
                populateJobSpecificTreeItem(newNode, job);
            } 
            
            return newNode;
        }
        
        return null;
    }
    
    /**
     * Returns true when the run-on node list is non-empty or the run-as user name is non-empty.
     * For example, no nodes plus a user name of "" gives false, so no execution info node is
     * created.
     */
    private static boolean hasExecutionInfoDetails(ExecutionInfo executionInfo) {
        boolean hasExecutionDetails = false;
        if(executionInfo != null) {
            if(executionInfo.getRunOnNodes() != null && !executionInfo.getRunOnNodes().isEmpty()) {
                hasExecutionDetails = true;
            } else if(executionInfo.getRunAsUserName() != null && !executionInfo.getRunAsUserName().isEmpty()) {
                hasExecutionDetails = true;
            }
        }
        return hasExecutionDetails;
    }
    
    /**
     * Method removes a pilot job tree item and child tree items from the tree
     * view. It will associate with AbstractJobDisplayComponent pane for a given
     * tree item to delete a pilot job from the UI.
     *
     * @param treeItemToRemove - job tree item to be removed along with its
     * children.
     */
    public static void removePilotJobTreeItem(TreeItem<PilotTreeItem> treeItemToRemove) {
        // Only JOB_SETTING and REVERT_JOB_SETTINGS items are removed. Any other type, or a null
        // value, is logged and ignored.
        if (treeItemToRemove != null) {
            PilotTreeItem pilotTreeItem = treeItemToRemove.getValue();
            PilotTreeItemType itemType = pilotTreeItem != null ? pilotTreeItem.getItemType() : null;
            if (pilotTreeItem != null && (itemType == PilotTreeItemType.JOB_SETTING || itemType == PilotTreeItemType.REVERT_JOB_SETTINGS)) {

                JobSettings jobToBeRemoved = null;
                AbstractJobDisplayComponent component = null;

                if (treeItemToRemove.getValue() != null) {
                    TreeItem<PilotTreeItem> parentTreeItem = treeItemToRemove.getParent();
                    // A root item has no parent, so it is never removed.
                    if (parentTreeItem == null || parentTreeItem.getChildren() == null) {
                        logger.log(Level.INFO, "Invalid parent tree item value, skipping removal.");
                        return;
                    }

                    //Retrieve the job which needs to be removed from the UI
                    if (treeItemToRemove.getValue().getItemValue() instanceof JobSettings) {
                        jobToBeRemoved = (JobSettings) treeItemToRemove.getValue().getItemValue();
                    }

                    //Retrieve associated the pane where the job is\was displayed
                    if (parentTreeItem.getValue().getPane() instanceof AbstractJobDisplayComponent) {
                        component = (AbstractJobDisplayComponent) parentTreeItem.getValue().getPane();
                    }

                    //Remove tree item from the navigation tree
                    parentTreeItem.getChildren().remove(treeItemToRemove);
                    
                    // For a revert job, the link on the parent's JobSettings is cleared and the
                    // pane is not called, which requires the parent value to hold a JobSettings.
                    // For a normal job, the pane's deleteJob runs only when both the job and the
                    // pane were found. In both cases the tree node is already gone by this point.
                    if(itemType == PilotTreeItemType.REVERT_JOB_SETTINGS) {
                        ((JobSettings)parentTreeItem.getValue().getItemValue()).setRevertJob(null);
                    } else if (jobToBeRemoved != null && component != null) {
                        //Remove job arguments from the display area.
                        component.deleteJob(jobToBeRemoved);
                    }
                }
            } else {
                logger.log(Level.INFO, "Invalid tree item to remove value, skipping removal.");
            }
        }
    }

    /**
     * Moves a JOB_SETTING node one place up among its siblings. It never moves a node above the
     * first job sibling, so non-job nodes such as execution info stay at the top.
     */
    public static void movePilotJobTreeItemUp(TreeItem<PilotTreeItem> treeItemToMoveUp) {
        if (treeItemToMoveUp != null) {
            PilotTreeItem pilotTreeItem = treeItemToMoveUp.getValue();
            if (pilotTreeItem != null && pilotTreeItem.getItemType() == PilotTreeItemType.JOB_SETTING) {

                JobSettings jobToBeMovedUp = null;
                AbstractJobDisplayComponent component = null;

                if (treeItemToMoveUp.getValue() != null) {
                    TreeItem<PilotTreeItem> parentTreeItem = treeItemToMoveUp.getParent();
                    if (parentTreeItem == null || parentTreeItem.getChildren() == null) {
                        logger.log(Level.INFO, "Invalid parent tree item value, skipping removal.");
                        return;
                    }

                    ObservableList<TreeItem<PilotTreeItem>> childTreeItems = parentTreeItem.getChildren();

                    //Retrieve the job which needs to be moved up in the UI
                    if (treeItemToMoveUp.getValue().getItemValue() instanceof JobSettings) {
                        jobToBeMovedUp = (JobSettings) treeItemToMoveUp.getValue().getItemValue();
                    }

                    //Retrieve associated the pane where the job is\was displayed
                    if (parentTreeItem.getValue().getPane() instanceof AbstractJobDisplayComponent) {
                        component = (AbstractJobDisplayComponent) parentTreeItem.getValue().getPane();
                    }

                    //find the index of the first child job
                    int treeItemIndex = childTreeItems.indexOf(treeItemToMoveUp);
                    // Index of the first JOB_SETTING sibling. If no sibling is a job, it stays 0.
                    int firstChildJobIndex = 0;
                    for (TreeItem<PilotTreeItem> childItem : childTreeItems) {
                        if (childItem.getValue().getItemType() == PilotTreeItemType.JOB_SETTING) {
                            firstChildJobIndex = childTreeItems.indexOf(childItem);
                            break;
                        }
                    }

                    // Example: with children [execInfo, jobA, jobB], the first job index is 1.
                    // Moving jobB from index 2 removes it and reinserts it at 1, giving [execInfo,
                    // jobB, jobA]. Moving jobA at index 1 does nothing, because 1 is not greater
                    // than 1.
                    if (treeItemIndex > 0 && treeItemIndex > firstChildJobIndex) {
                        // The node is removed by index and then inserted at index-1. Because it
                        // was at a higher index, removing it does not shift the target position.
                        parentTreeItem.getChildren().remove(treeItemIndex);
                        
                        parentTreeItem.getChildren().add((treeItemIndex - 1), treeItemToMoveUp);
                        // The event carries null as the old value and the moved job as the new
                        // value. It fires before the pane is updated and fires even when the job
                        // is null.
                        PilotPropertyChangeSupport.getInstance().firePropertyChange("PilotPropertyChangeSupport.jobSettingsTreeItemMovedUpEvent", null, jobToBeMovedUp);

                        if (jobToBeMovedUp != null && component != null) {
                            component.moveJobUp(jobToBeMovedUp);
                        }

                    }
                }
            }
        }
    }

    /**
     * Moves a JOB_SETTING node one place down, but not past the last job sibling, so trailing
     * non-job nodes keep their place.
     */
    public static void movePilotJobTreeItemDown(TreeItem<PilotTreeItem> treeItemToMoveDown, boolean moveToTheBottomAllowed) {
        boolean updatePaneRequired = false;
        if (treeItemToMoveDown != null) {
            PilotTreeItem pilotTreeItem = treeItemToMoveDown.getValue();
            if (pilotTreeItem != null && pilotTreeItem.getItemType() == PilotTreeItemType.JOB_SETTING) {

                JobSettings jobToBeMovedDown = null;
                AbstractJobDisplayComponent component = null;

                if (treeItemToMoveDown.getValue() != null) {
                    TreeItem<PilotTreeItem> parentTreeItem = treeItemToMoveDown.getParent();
                    if (parentTreeItem == null || parentTreeItem.getChildren() == null) {
                        logger.log(Level.INFO, "Invalid parent tree item value, skipping removal.");
                        return;
                    }

                    ObservableList<TreeItem<PilotTreeItem>> childTreeItems = parentTreeItem.getChildren();

                    //Retrieve the job which needs to be moved down in the UI
                    if (treeItemToMoveDown.getValue().getItemValue() instanceof JobSettings) {
                        jobToBeMovedDown = (JobSettings) treeItemToMoveDown.getValue().getItemValue();
                    }

                    //Retrieve associated the pane where the job is\was displayed
                    if (parentTreeItem.getValue().getPane() instanceof AbstractJobDisplayComponent) {
                        component = (AbstractJobDisplayComponent) parentTreeItem.getValue().getPane();
                    }

                    //find the index of the last child job
                    int treeItemIndex = childTreeItems.indexOf(treeItemToMoveDown);
                    // Ends as the highest index of any JOB_SETTING sibling, or 0 if there are
                    // none. indexOf gives the first equal match, so each lookup costs a scan of
                    // the list.
                    int lastChildJobIndex = 0;
                    for (TreeItem<PilotTreeItem> childItem : childTreeItems) {
                        if (childItem.getValue().getItemType() == PilotTreeItemType.JOB_SETTING && childTreeItems.indexOf(childItem) > lastChildJobIndex) {
                            lastChildJobIndex = childTreeItems.indexOf(childItem);
                        }
                    }

                    // Example: with children [execInfo, jobA, jobB], the last job index is 2.
                    // Moving jobA from 1 removes it and inserts it at 2, giving [execInfo, jobB,
                    // jobA]. jobB at index 2 is not moved, and a node that is not found (index -1)
                    // is skipped.
                    if (treeItemIndex >= 0 && treeItemIndex < lastChildJobIndex) {
                        parentTreeItem.getChildren().remove(treeItemIndex);
                        parentTreeItem.getChildren().add((treeItemIndex + 1), treeItemToMoveDown);
                        // Same event pattern as moving up: the old value is null, the new value is
                        // the moved job, and it fires before the pane's moveJobDown.
                        PilotPropertyChangeSupport.getInstance().firePropertyChange("PilotPropertyChangeSupport.jobSettingsTreeItemMovedDownEvent", null, jobToBeMovedDown);

                        if (jobToBeMovedDown != null && component != null) {
                            component.moveJobDown(jobToBeMovedDown);
                        }
                    }
                }
            }
        }
    }

    /**
     * Expands a non-leaf node only when its type is in the set, and recurses only beneath nodes it
     * expanded. A matching node below a non-matching parent is never reached, and leaves are
     * skipped.
     */
    public static void expandAllPilotJobTreeItems(TreeItem<PilotTreeItem> treeItem, EnumSet<PilotTreeItemType> itemsToExpand) {
        if (treeItem != null && itemsToExpand != null) {
            if (!treeItem.isLeaf() && treeItem.getValue() != null && treeItem.getValue().getItemType() != null) {
                PilotTreeItemType itemType = treeItem.getValue().getItemType();

                if (itemsToExpand.contains(itemType)) {
                    treeItem.setExpanded(true);

                    for (TreeItem<PilotTreeItem> child : treeItem.getChildren()) {
                        expandAllPilotJobTreeItems(child, itemsToExpand);
                    }
                }

            }
        }
    }

    /**
     * Depth-first search that returns the first JOB_SETTING node whose value is the same instance
     * (==) as jobSettings, not an equal one. Revert-job nodes therefore never match. rootTreeItem
     * must not be null, and a null jobSettings returns null.
     */
    public static TreeItem<PilotTreeItem> getTreeItem(TreeItem<PilotTreeItem> rootTreeItem, JobSettings jobSettings) {
        if (jobSettings != null) {
            if (rootTreeItem.getValue() != null && rootTreeItem.getValue().getItemType() == PilotTreeItemType.JOB_SETTING
                    && rootTreeItem.getValue().getItemValue() == jobSettings) {
                return rootTreeItem;
            } else if (rootTreeItem.getChildren() != null) {
                for (TreeItem<PilotTreeItem> treeItem : rootTreeItem.getChildren()) {
                    TreeItem<PilotTreeItem> found = getTreeItem(treeItem, jobSettings);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }

        return null;
    }
}
