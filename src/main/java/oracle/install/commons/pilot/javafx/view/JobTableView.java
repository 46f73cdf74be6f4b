/*
 * Shows jobs as a tree in a single-column TreeTableView, where each row shows the job id and child
 * jobs nest under their parent. Every edit first finds the job's TreeItem with a depth-first
 * identity search from the root. It then adds, removes or reorders within that item's parent's
 * children. A root item must be set before any add, delete or move, because those methods use
 * getRoot() without a null check.
 */
package oracle.install.commons.pilot.javafx.view;

import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;

import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.javafx.util.UIUtil;

public class JobTableView extends TreeTableView<JobSettings> {

    private TreeTableColumn<JobSettings, String> jobTreeTableColumn;

    public JobTableView(boolean canEdit) {
        setEditable(canEdit);
        initialize();
    }
    
    public void initialize() {
        jobTreeTableColumn = new TreeTableColumn<JobSettings, String>();
        // cellData.getValue() is the row's TreeItem and its value is the JobSettings, so every
        // displayed TreeItem must hold a non-null job.
        jobTreeTableColumn.setCellValueFactory(cellData -> new ReadOnlyStringWrapper(cellData.getValue().getValue().getId()));
        // Binding to the table width times one makes the only column fill the table.
        jobTreeTableColumn.prefWidthProperty().bind(this.widthProperty().multiply(1));
        jobTreeTableColumn.setSortable(false);
        getColumns().setAll(jobTreeTableColumn);
        // The heading stays empty until a caller passes text to localize.
        localize("");
    }

    public void localize(String tableHeading) {
        UIUtil.setText(jobTreeTableColumn, tableHeading);
    }

    public void addJob(JobSettings jobSettings) {
        if (jobSettings != null) {
            // Top-level jobs go straight under the root and start expanded, so children added
            // later are visible at once.
            TreeItem<JobSettings> treeItem = new TreeItem<JobSettings>(jobSettings);

            treeItem.setExpanded(true);
            getRoot().getChildren().add(treeItem);
        }
    }

    /**
     * If the parent job is not in the tree, the child is not added. Child items start collapsed.
     */
    public void addJob(JobSettings parentJob, JobSettings childJobSettings) {
        if (parentJob != null && childJobSettings != null) {
            TreeItem<JobSettings> parentTreeItem = getJobSettingsTreeItem(getRoot(), parentJob);
            if (parentTreeItem != null) {
                parentTreeItem.getChildren().add(new TreeItem(childJobSettings));
            }
        }
    }
    
    /**
     * Removing the TreeItem takes its whole subtree of child jobs with it. The root has no parent,
     * so it is never removed.
     */
    public void deleteJob(JobSettings jobSettings) {
        if (jobSettings != null) {
            TreeItem<JobSettings> rootTreeItemToDelete = getJobSettingsTreeItem(getRoot(), jobSettings);
            if (rootTreeItemToDelete != null && rootTreeItemToDelete.getParent() != null
               && rootTreeItemToDelete.getParent().getChildren() != null) {
                rootTreeItemToDelete.getParent().getChildren().remove(rootTreeItemToDelete);
            }
            
        }
    }
    
    public void moveJobUp(JobSettings jobSettings) {
        if (jobSettings != null) {
            TreeItem<JobSettings> treeItemToMoveUp = getJobSettingsTreeItem(getRoot(), jobSettings);
            if (treeItemToMoveUp != null && treeItemToMoveUp.getValue() != null) {
                TreeItem<JobSettings> parentTreeItem = treeItemToMoveUp.getParent();
                if (parentTreeItem != null && parentTreeItem.getChildren() != null) {
                    // Moves only among siblings. For example, with children [A, B, C], moving B
                    // finds index 1 and reinserts it at 0, giving [B, A, C]. The first sibling
                    // stays where it is.
                    int treeItemIndex = parentTreeItem.getChildren().indexOf(treeItemToMoveUp);
                    if (treeItemIndex > 0) {
                        parentTreeItem.getChildren().remove(treeItemIndex);
                        parentTreeItem.getChildren().add(treeItemIndex-1, treeItemToMoveUp);
                    }
                }
            }
        }
    }
    
    public void moveJobDown(JobSettings jobSettings) {
        if (jobSettings != null) {
            TreeItem<JobSettings> treeItemToMoveDown = getJobSettingsTreeItem(getRoot(), jobSettings);
            if (treeItemToMoveDown != null && treeItemToMoveDown.getValue() != null) {
                TreeItem<JobSettings> parentTreeItem = treeItemToMoveDown.getParent();
                if (parentTreeItem != null && parentTreeItem.getChildren() != null) {
                    int treeItemIndex = parentTreeItem.getChildren().indexOf(treeItemToMoveDown);
                    int childrenSize = parentTreeItem.getChildren().size();
                    // The index is always found here because the item came from this parent, so
                    // only the last sibling is left in place.
                    if (treeItemIndex < childrenSize - 1) {
                        parentTreeItem.getChildren().remove(treeItemIndex);
                        parentTreeItem.getChildren().add(treeItemIndex+1, treeItemToMoveDown);
                    }
                }
            }
        }
    }
    
    /**
     * Pre-order depth-first search that returns the first TreeItem whose value is the same
     * instance as jobSettings. It returns null when jobSettings is null or the job is not found.
     * rootTreeItem must be non-null.
     */
    private TreeItem<JobSettings> getJobSettingsTreeItem(TreeItem<JobSettings> rootTreeItem, JobSettings jobSettings) {
        if (jobSettings != null) {
            if (rootTreeItem.getValue() != null && rootTreeItem.getValue() == jobSettings) {
                return rootTreeItem;
            } else if (rootTreeItem.getChildren() != null) {
                for (TreeItem<JobSettings> treeItem: rootTreeItem.getChildren()) {
                    TreeItem<JobSettings> found = getJobSettingsTreeItem(treeItem, jobSettings);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }
    public void expandAllItems() {
        expandItem(getRoot());
    }

    /**
     * Recursion only descends into non-leaf items, which are the only ones expanded. The method is
     * static, so it can expand any JobSettings tree, not just this table's.
     */
    public static void expandItem(TreeItem<JobSettings> treeItem) {
        if (treeItem != null && !treeItem.isLeaf()) {
            treeItem.setExpanded(true);
            for (TreeItem<JobSettings> child:treeItem.getChildren()) {
                expandItem(child);
            }
        }
    }
}
