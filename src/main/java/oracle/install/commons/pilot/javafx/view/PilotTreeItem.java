package oracle.install.commons.pilot.javafx.view;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.Pane;
import javafx.util.Duration;

import oracle.install.commons.pilot.PilotApplicationConstants;
import oracle.install.commons.pilot.javafx.util.PilotTreeItemDisplayProvider;
import oracle.install.commons.pilot.javafx.util.PilotTreeItemType;

/**
 * <p>
 * PilotTreeItem is the value held by each TreeItem of the plugin tree. It
 * keeps the model object of the item (the plugin's JobContext or a job's
 * JobSettings), the type of the item and the pane that displays it.
 * </p>
 * <p>
 * The pane is created on first use, through PilotTreeItemPaneProvider, and
 * the same instance is kept for the life of the item: it holds the edits the
 * user has made until they are written back into the model.
 * </p>
 *
 * @param <T> type of the model object held by the item.
 */
public class PilotTreeItem<T> {
    private static final Logger logger = Logger.getLogger(PilotTreeItem.class.getName());

    /**
     * Duration of the slide animations of the pane.
     */
    private static final Duration SLIDE_DURATION = Duration.millis(200);

    private final T itemValue;
    private final PilotTreeItemType itemType;

    private Node pane;
    private Timeline timelineUp;
    private Timeline timelineDown;

    /**
     * Creates a tree item.
     *
     * @param itemValue model object displayed by the item.
     * @param itemType type of the item; it decides which pane displays it.
     */
    public PilotTreeItem(T itemValue, PilotTreeItemType itemType) {
        this.itemValue = itemValue;
        this.itemType = itemType != null ? itemType : PilotTreeItemType.UNKNOWN;
    }

    /**
     * @return the model object displayed by the item.
     */
    public T getItemValue() {
        return itemValue;
    }

    /**
     * @return the type of the item.
     */
    public PilotTreeItemType getItemType() {
        return itemType;
    }

    /**
     * Returns the pane displaying this item. The pane is created the first
     * time it is asked for and the same instance is returned afterwards.
     *
     * @return the pane of the item, or null if the item type has no pane.
     */
    public Node getPane() {
        if (pane == null) {
            pane = PilotTreeItemPaneProvider.getPane(this);
            if (pane != null) {
                logger.log(Level.FINE, "Created pane " + pane.getClass().getSimpleName() + " for tree item " + itemType);
            }
        }
        return pane;
    }

    /**
     * @return true if the pane of this item has already been created.
     */
    boolean isPaneCreated() {
        return pane != null;
    }

    /**
     * Returns the timeline that slides the pane out, upwards. When it
     * finishes the pane is removed from its parent.
     *
     * @return the timeline hiding the pane.
     */
    public Timeline getTimelineUp() {
        createTimelines();
        return timelineUp;
    }

    /**
     * Returns the timeline that slides the pane in, from above.
     *
     * @return the timeline showing the pane.
     */
    public Timeline getTimelineDown() {
        createTimelines();
        return timelineDown;
    }

    /**
     * Creates the slide timelines of the pane once.
     */
    private void createTimelines() {
        if (timelineUp != null && timelineDown != null) {
            return;
        }
        timelineUp = new Timeline();
        timelineDown = new Timeline();

        final Node node = getPane();
        if (node == null) {
            return;
        }

        final double slideDistance = PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getHeight();

        /*
         * Slide in: the pane comes down from above its place.
         */
        timelineDown.setCycleCount(1);
        timelineDown.getKeyFrames().addAll(
            new KeyFrame(Duration.ZERO, new KeyValue(node.translateYProperty(), -slideDistance)),
            new KeyFrame(SLIDE_DURATION, new KeyValue(node.translateYProperty(), 0)));

        /*
         * Slide out: the pane goes up from where it is, then leaves its parent.
         */
        timelineUp.setCycleCount(1);
        timelineUp.getKeyFrames().add(
            new KeyFrame(SLIDE_DURATION, new KeyValue(node.translateYProperty(), -slideDistance)));
        timelineUp.setOnFinished((event) -> {
            Parent parent = node.getParent();
            if (parent instanceof Pane) {
                ((Pane) parent).getChildren().remove(node);
            } else if (parent != null) {
                logger.log(Level.WARNING, "Cannot remove the pane of tree item " + itemType + " from its parent " + parent);
            }
        });
    }

    /**
     * Returns the text displayed for this item in the tree. It is computed at
     * each call, since the model object (a job id, for instance) can change.
     */
    @Override
    public String toString() {
        return PilotTreeItemDisplayProvider.getPilotTreeItemDisplayValue(this);
    }
}
