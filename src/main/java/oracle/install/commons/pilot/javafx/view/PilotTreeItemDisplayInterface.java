package oracle.install.commons.pilot.javafx.view;

import javafx.scene.control.TreeItem;

/**
 * <p>
 * PilotTreeItemDisplayInterface is implemented by the panes shown for the
 * items of the plugin tree. It lets the tree write the edits done in a pane
 * back into the model object of its item.
 * </p>
 *
 * @param <T> type of the model object held by the tree item.
 */
public interface PilotTreeItemDisplayInterface<T> {

    /**
     * Copies the edits done in the pane into the model object of the given
     * tree item.
     *
     * @param treeItem tree item whose pane this is.
     * @return the updated model object, or null if nothing could be processed.
     */
    T processInput(TreeItem<PilotTreeItem<T>> treeItem);
}
