package oracle.install.commons.pilot.javafx.util;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Rectangle2D;
import javafx.geometry.VPos;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

import oracle.install.commons.pilot.PilotApplicationConstants;

/**
 * <p>
 * PilotInputFieldDialog is the inputField dialog used to get user inputs.
 * </p>
 */
public class PilotInputFieldDialog extends VBox {

    /**
     * Enum representing the supported type of input dialog.
     */
    public enum DialogInputType {
        /**
         * Single line text input type.
         */
        TEXT_FIELD_INPUT,
        /**
         * Multi line text input type.
         */
        TEXT_AREA_INPUT
    }
    /**
     * Input Dialog box bounds.
     */
    private Rectangle2D inputDialogBoxBounds = new Rectangle2D(100, 100, 450, 150);

    /**
     * Confirm button for the input dialog.
     */
    private Button confirmInputBtn;
    /**
     * Cancel button for the input dialog.
     */
    private Button cancelInputBtn;


    /**
     * Confirm button text.
     */
    private String confirmInputBtnText;
    /**
     * Cancel button text.
     */
    private String cancelInputBtnText;

    /**
     * Input Dialog box title text.
     */
    private Label inputDialogTitleLbl;

    /**
     * Input dialog text input property.
     */
    private Label inputFieldLbl;

    /**
     * Text Field for input property.
     */
    private TextField inputFieldText;
    /**
     * Text Area for input property.
     */
    private TextArea inputTextArea;

    /**
     * Rectangle used for animations.
     */
    private Rectangle inputDialogAnimationRect;

    /**
     * Hide animation of the dialog box.
     */
    private Timeline inputDialogHideTimeline;

    /**
     * Show animation of the dialog box.
     */
    private Timeline inputDialogShowTimeline;

    /**
     * Parent pane.
     */
    private Pane parentPane;

    /**
     * Represents the currently used input type.
     */
    private DialogInputType currentInputType;

    /**
     * Constructor for PilotInputFieldDialog.
     * @param inputType Dialog field type.
     */
    public PilotInputFieldDialog(DialogInputType inputType) {
        currentInputType = inputType;
        buildDialog(inputType);
        configureAnimations();
    }

    private void buildDialog(DialogInputType inputType) {
        setPrefSize(inputDialogBoxBounds.getWidth(), inputDialogBoxBounds.getHeight());
        setAlignment(Pos.CENTER);
        setPadding(new Insets(10));
        setStyle("-fx-background-color:#333333,#ececec;-fx-opacity:.99;-fx-background-radius:0px 0px 0px 5px;");

        inputDialogTitleLbl = new Label();
        inputDialogTitleLbl.setAlignment(Pos.CENTER);
        if (inputType == DialogInputType.TEXT_FIELD_INPUT) {
            inputDialogTitleLbl.setStyle("-fx-font-size: 18;");
        } else if (inputType == DialogInputType.TEXT_AREA_INPUT) {
            inputDialogTitleLbl.setStyle("-fx-font-size: 12;");
        }

        confirmInputBtn = new Button();
        cancelInputBtn = new Button();



        GridPane pane = new GridPane();
        pane.setPadding(new Insets(5, 5, 5, 15));
        pane.setMaxSize(inputDialogBoxBounds.getWidth(), inputDialogBoxBounds.getHeight());

        LayoutUtil.addComponent(inputDialogTitleLbl, pane, 0, 0, 2, 1, HPos.CENTER, VPos.CENTER, Double.MAX_VALUE, Double.MAX_VALUE, Priority.ALWAYS,
                Priority.ALWAYS, new Insets(0, 0, 10, 0));

        buildInputComponent(inputType, pane);

        LayoutUtil.addComponent(UIUtil.createGlue(), pane, 0, 2, 2, 2, HPos.CENTER, VPos.CENTER, Double.MAX_VALUE, Double.MAX_VALUE, Priority.ALWAYS,
                Priority.ALWAYS);

        ButtonBar btnBar = new ButtonBar();
        ButtonBar.setButtonData(cancelInputBtn, ButtonBar.ButtonData.LEFT);
        btnBar.getButtons().addAll(cancelInputBtn, confirmInputBtn);
        LayoutUtil.addComponent(btnBar, pane, 0, 4, 2, 1, HPos.CENTER, VPos.CENTER, Double.MAX_VALUE, Double.MAX_VALUE, Priority.ALWAYS, Priority.ALWAYS);

        getChildren().add(pane);
    }

    /**
     * Builds the input dialog depending on the specified type.
     * @param inputType Dialog field type.
     * @param containerPane Parent pane of the input component.
     */
    private void buildInputComponent(DialogInputType inputType, GridPane containerPane) {

        if (inputType == DialogInputType.TEXT_FIELD_INPUT) {
            inputFieldLbl = new Label();
            inputFieldText = new TextField();
            LayoutUtil.addComponent(inputFieldLbl, containerPane, 0, 1, 1, 1, HPos.LEFT, VPos.CENTER, Control.USE_COMPUTED_SIZE, Control.USE_COMPUTED_SIZE,
                    Priority.NEVER, Priority.NEVER);
            LayoutUtil.addComponent(inputFieldText, containerPane, 1, 1, 1, 1, HPos.LEFT, VPos.CENTER, Double.MAX_VALUE, Double.MAX_VALUE, Priority.ALWAYS,
                    Priority.ALWAYS);
        } else if (inputType == DialogInputType.TEXT_AREA_INPUT) {
            inputTextArea = new TextArea();
            inputTextArea.setWrapText(true);
            LayoutUtil.addComponent(inputTextArea, containerPane, 0, 1, 1, 2, HPos.LEFT, VPos.CENTER, Double.MAX_VALUE, Double.MAX_VALUE, Priority.ALWAYS,
                    Priority.ALWAYS);
        }

    }

    private void configureAnimations() {

        /**
         * The inputDialogAnimationRect Rectangle is used in conjunction with Dialog's clip property to demonstrate
         * the animated ‘drawing’ of the dialog box.
         *
         */
        inputDialogAnimationRect = new Rectangle();
        inputDialogAnimationRect.setWidth(inputDialogBoxBounds.getWidth());
        inputDialogAnimationRect.translateYProperty().set(inputDialogBoxBounds.getHeight());

        setClip(inputDialogAnimationRect);


        translateYProperty().set(-inputDialogBoxBounds.getHeight());

        final Timeline timelineDown1 = new Timeline();
        timelineDown1.setCycleCount(2);
        timelineDown1.setAutoReverse(true);

        final KeyValue kv1 = new KeyValue(inputDialogAnimationRect.heightProperty(), inputDialogBoxBounds.getHeight() - 15);
        final KeyValue kv2 = new KeyValue(inputDialogAnimationRect.translateYProperty(), 15);
        final KeyValue kv3 = new KeyValue(translateYProperty(), -15);
        final KeyValue kv4 = new KeyValue(inputDialogAnimationRect.xProperty(), (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getWidth() /2) - (inputDialogBoxBounds.getWidth() /2));
        final KeyValue kv5 = new KeyValue(inputDialogAnimationRect.yProperty(), (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getHeight() /2) - (inputDialogBoxBounds.getHeight()/2));

        final KeyFrame kf1 = new KeyFrame(Duration.millis(100), kv1, kv2, kv3, kv4, kv5);


        timelineDown1.getKeyFrames().add(kf1);

        final EventHandler<ActionEvent> onFinished = new EventHandler<ActionEvent>() {

            @Override
            public void handle(ActionEvent t) {
               timelineDown1.play();
            }

        } ;

        inputDialogShowTimeline = new Timeline();

        inputDialogHideTimeline = new Timeline();

        /**
         * kvDwn1 - dialog box height goes from 0 to full height.
         * kvDwn2 - dialogRect translate Y is set to 0.
         * kvDwn3 - dialog translate Y is set to 0, so it moves to the parent’s back background.
         */
        inputDialogShowTimeline.setCycleCount(1);
        inputDialogShowTimeline.setAutoReverse(true);

        final KeyValue kvDwn1 = new KeyValue(inputDialogAnimationRect.heightProperty(), inputDialogBoxBounds.getHeight());
        final KeyValue kvDwn2 = new KeyValue(inputDialogAnimationRect.translateYProperty(), 0);
        final KeyValue kvDwn3 = new KeyValue(translateYProperty(), 0);
        final KeyValue kvDwn4 = new KeyValue(inputDialogAnimationRect.xProperty(), (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getWidth() /2) - (inputDialogBoxBounds.getWidth() /2));
        final KeyValue kvDwn5 = new KeyValue(inputDialogAnimationRect.yProperty(), (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getHeight() /2) - (inputDialogBoxBounds.getHeight()/2));

        final KeyFrame kfDwn = new KeyFrame(Duration.millis(200), onFinished, kvDwn1, kvDwn2, kvDwn3, kvDwn4, kvDwn5);
        inputDialogShowTimeline.getKeyFrames().add(kfDwn);

        inputDialogHideTimeline.setCycleCount(1);
        inputDialogHideTimeline.setAutoReverse(true);

        final KeyValue kvUp1 = new KeyValue(inputDialogAnimationRect.heightProperty(), 0);
        final KeyValue kvUp2 = new KeyValue(inputDialogAnimationRect.translateYProperty(), inputDialogBoxBounds.getHeight());
        final KeyValue kvUp3 = new KeyValue(translateYProperty(), -inputDialogBoxBounds.getHeight());
        final KeyValue kvUp4 = new KeyValue(inputDialogAnimationRect.xProperty(), (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getWidth() /2) - (inputDialogBoxBounds.getWidth() /2));
        final KeyValue kvUp5 = new KeyValue(inputDialogAnimationRect.yProperty(), (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getHeight() /2) - (inputDialogBoxBounds.getHeight()/2));
        final KeyFrame kfUp = new KeyFrame(Duration.millis(200), kvUp1, kvUp2, kvUp3, kvUp4, kvUp5);
        inputDialogHideTimeline.getKeyFrames().add(kfUp);

    }


    /**
     * Sets the title for dialog.
     *
     * @param localizedString Encoded string containing information of resource bundle
     *                              and message-id.
     */
    public void setTitleText(String localizedString) {
        UIUtil.setText(inputDialogTitleLbl, localizedString);
    }

    /**
     * Sets the input field title for dialog.
     *
     * @param localizedString Encoded string containing information of resource bundle
     *                              and message-id.
     */
    public void setInputFieldTitle(String localizedString) {
        if (currentInputType == DialogInputType.TEXT_FIELD_INPUT) {
            UIUtil.setText(inputFieldLbl, localizedString);
        }
    }

    /**
     * Sets the confirm button text that is displayed with input dialogs.
     *
     * @param localizedString Encoded string containing information of resource bundle
     *                              and message-id.
     */
    public void setConfirmButtonText(String localizedString) {
        UIUtil.setText(confirmInputBtn, localizedString);
    }

    /**
     * Sets the cancel button text that is displayed with input dialogs.
     *
     * @param localizedString Encoded string containing information of resource bundle
     *                              and message-id.
     */
    public void setCancelButtonText(String localizedString) {
        UIUtil.setText(cancelInputBtn, localizedString);
    }

    /**
     * Shows the dialog.
     */
    public void show() {
        parentPane.getChildren().add(this);
        inputDialogShowTimeline.play();

        if (currentInputType == DialogInputType.TEXT_AREA_INPUT) {
            inputTextArea.requestFocus();
        } else if (currentInputType == DialogInputType.TEXT_FIELD_INPUT) {
            inputFieldText.requestFocus();
        }
    }

    /**
     * Hides the dialog.
     */
    public void hide() {
        inputDialogHideTimeline.play();
        parentPane.getChildren().remove(this);

    }

    /**
     * Sets the listener for confirm button in input dialog.
     * @param confirmListener listener for confirm button
     */
    public void setConfirmActionListener(EventHandler<ActionEvent> confirmListener) {
        confirmInputBtn.setOnAction(confirmListener);
    }

    /**
     * Sets the listener for cancel button in input dialog.
     * @param cancelListener listener for cancel button
     */
    public void setCancelActionListener(EventHandler<ActionEvent> cancelListener) {
        cancelInputBtn.setOnAction(cancelListener);
    }

    /**
     * Specifies the default value set on the input dialog.
     * @param defaultValue Default value to be set on the dialog.
     */
    public void setDefaultInputTextValue(String defaultValue) {
        if (currentInputType == DialogInputType.TEXT_FIELD_INPUT) {
            inputFieldText.setText(defaultValue);

        } else if (currentInputType == DialogInputType.TEXT_AREA_INPUT) {
            inputTextArea.setText(defaultValue);
        }
    }

    /**
     * Returns the value set on the input dialog.
     * @return Value set on the dialog.
     */
    public String getInputTextValue() {
        String resultText = null;
        if (currentInputType == DialogInputType.TEXT_FIELD_INPUT) {
            resultText = inputFieldText.getText();

        } else if (currentInputType == DialogInputType.TEXT_AREA_INPUT) {
            resultText = inputTextArea.getText();
        }
        return resultText;
    }
    
    /**
     * Sets the parent pane for this dialog.
     * @param newParent Parent pane
     */
    public void setParentPane(Pane newParent) {
        this.parentPane = newParent;
    }
}
