/*
 * Shows a single centered, wrapping label as the display for a plugin root tree node. Construction
 * styles and places the label, subscribes to operation status events on the shared
 * PilotPropertyChangeSupport instance, and then sets localized default text. Any later status
 * string replaces that text. processInput unwraps the JobContext carried by the selected tree
 * item.
 */
package oracle.install.commons.pilot.javafx.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.control.Label;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.GridPane;
import javafx.scene.text.TextAlignment;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.javafx.util.LayoutUtil;
import oracle.install.commons.pilot.util.PilotPropertyChangeSupport;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/**
 * This class represents the pane displayed for the plugin root node.
 * It shows an overview message and any available operation status message.
 *
 */
public class PluginRootPane extends GridPane implements PilotTreeItemDisplayInterface<JobContext>{
    /**
     * Shared by initialize, the status listener and localize, so it must be created before either
     * of the other two runs.
     */
    private Label lblOverviewMessage;
    
    public PluginRootPane(PilotTreeItem<JobContext> pilotTreeItem) {
        initialize();
    }
    
    private void initialize() {
        lblOverviewMessage = new Label();
        lblOverviewMessage.setWrapText(true);
        lblOverviewMessage.setStyle("-fx-font-size: 25px; -fx-text-fill: midnightblue;");
        lblOverviewMessage.setTextAlignment(TextAlignment.CENTER);
        
        LayoutUtil.addComponent(lblOverviewMessage, this, 0, 1, 3, 1, HPos.CENTER, VPos.CENTER, 
            Double.MAX_VALUE, Double.MAX_VALUE, new Insets(5, 5, 10, 5));

        // Each pane constructed adds its own listener, so every live instance updates on the same
        // event.
        addLitener();
        localize();
    }

    private void addLitener() {
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener("PilotPropertyChangeSupport.operationStatusMessageAvailableEvent", new PropertyChangeListener() {
               @Override
               public void propertyChange(PropertyChangeEvent evt) {

                   Object message = evt.getNewValue();
                   // Null or non-String values are ignored, leaving whatever text the label
                   // already shows.
                   if (message != null && message instanceof String) {
                       lblOverviewMessage.setText((String)message);
                       lblOverviewMessage.setTextAlignment(TextAlignment.CENTER);
                   }
               }
           });
    }

    private void localize() {
        Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
        lblOverviewMessage.setText(resource.getString("PluginRootPane.overviewMessage.text", 
            "Plugin is loaded. Use left hand side tree and its contextual controls to perform any updation on plugin."));

    }

    @Override
    public JobContext processInput(TreeItem<PilotTreeItem<JobContext>> treeItem) {
        // The item's value must be a PilotTreeItem whose item value is a JobContext, otherwise the
        // casts throw ClassCastException.
        return (JobContext) ((PilotTreeItem) treeItem.getValue()).getItemValue();
    }
}
