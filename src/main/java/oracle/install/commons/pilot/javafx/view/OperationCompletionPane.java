/*
 * Shows a completion screen: a large, centered, wrapping message label sits between two
 * stretchable glue rows, with a Close button at the bottom right. The label text is not set by
 * callers. It arrives as operationStatusMessageAvailableEvent on the shared
 * PilotPropertyChangeSupport bus. The button does not close anything itself; it fires
 * closeApplicationEvent on the same bus. The constructor builds the layout first, then sets
 * localized text, then registers the listeners.
 */
package oracle.install.commons.pilot.javafx.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.text.TextAlignment;

import oracle.install.commons.pilot.javafx.util.LayoutUtil;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.pilot.util.PilotPropertyChangeSupport;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

public class OperationCompletionPane extends GridPane {

    private Label lblCompletionText;
    private Button btnClose;

    public OperationCompletionPane() {
        super();
        initialize();
    }

    private void initialize() {
        Insets defaultInset = new Insets(5, 5, 10, 5);

        lblCompletionText = new Label();
        lblCompletionText.setWrapText(true);
        lblCompletionText.setStyle("-fx-font-family: \"Tahoma\"; -fx-font-size: 24;");
        lblCompletionText.setAlignment(Pos.CENTER);
        lblCompletionText.setTextAlignment(TextAlignment.CENTER);

        btnClose = new Button();

        // Rows 0 and 2 hold glue that may grow to Double.MAX_VALUE, so the label in row 1 stays
        // vertically centered. The button row passes -1.0 for both sizes and no inset, unlike the
        // three rows above it.
        int row = 0;
        LayoutUtil.addComponent(UIUtil.createGlue(), OperationCompletionPane.this, 0, row, 1, 1, HPos.CENTER, VPos.CENTER,
                Double.MAX_VALUE, Double.MAX_VALUE, defaultInset);
        row++;
        LayoutUtil.addComponent(lblCompletionText, OperationCompletionPane.this, 0, row, 1, 1, HPos.CENTER, VPos.CENTER,
                Double.MAX_VALUE, Double.MAX_VALUE, defaultInset);
        row++;
        LayoutUtil.addComponent(UIUtil.createGlue(), OperationCompletionPane.this, 0, row, 1, 1, HPos.CENTER, VPos.CENTER,
                Double.MAX_VALUE, Double.MAX_VALUE, defaultInset);
        row++;
        LayoutUtil.addComponent(btnClose, OperationCompletionPane.this, 0, row, 1, 1, HPos.RIGHT, VPos.BOTTOM, -1.0,
                -1.0);

        // Order matters here: localize and addlisterners both dereference btnClose and
        // lblCompletionText, so they run only after both controls exist.
        localize();
        addlisterners();
    }

    private void localize() {
        Resource resource = Application.getInstance().getResource(
                "oracle.install.commons.pilot.resource.PilotDialogResID");
        UIUtil.setText(btnClose, resource.getString("PilotMainPane.closeBtn.text", "Close*", new Object[0]));
    }

    private void addlisterners() {
        PilotPropertyChangeSupport.getInstance().addPropertyChangeListener(
                "PilotPropertyChangeSupport.operationStatusMessageAvailableEvent", new PropertyChangeListener() {
                    public void propertyChange(final PropertyChangeEvent evt) {
                        // A null new value clears the label rather than leaving the previous
                        // operation's message on screen.
                        if (evt.getNewValue() != null) {
                            lblCompletionText.setText(evt.getNewValue().toString());
                        } else {
                            lblCompletionText.setText("");
                        }
                    }
                });

        // Closing goes through the bus. In PilotApplicationPane, the closeApplicationEvent
        // listener calls Application.getInstance().shutdown().
        btnClose.setOnAction(e -> {
            PilotPropertyChangeSupport.getInstance().firePropertyChange("PilotPropertyChangeSupport.closeApplicationEvent", null,
                    null);
        });
    }
}
