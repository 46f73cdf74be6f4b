/*
 * Builds the plugin editing screen: a menu bar on top, a navigation tree on the left, a stack of
 * content views in the centre and Save, Submit and Close buttons at the bottom. loadJobContext is
 * the entry point: it sets which controls are enabled for the current operation type and operation
 * modes, builds the tree from a JobContext, and fires the status message for the operation. User
 * actions do not save, run or delete anything here; they fire named events on the shared
 * PilotPropertyChangeSupport singleton carrying the JobContext read from the tree root. Selecting
 * a tree item arrives as an event too, and swaps the centre view by playing slide animations on
 * the panes stacked in pluginStackPane. A "Save As" overlay slides down over the centre to ask for
 * a new plugin name.
 */
package oracle.install.commons.pilot.javafx.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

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
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

import oracle.install.commons.pilot.PilotApplicationConstants;
import oracle.install.commons.pilot.PilotApplicationHandler;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.OperationMode;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.javafx.util.LayoutUtil;
import oracle.install.commons.pilot.javafx.util.PilotTreeItemType;
import oracle.install.commons.pilot.javafx.util.PilotTreeUtil;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.pilot.util.PilotPropertyChangeSupport;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.exception.ExceptionManager;

public class PluginDefinitionPane extends BorderPane {
    /**
     * Only the width (450) and height (150) are read here. They size the Save As overlay and set
     * how far its slide animations travel.
     */
    private Rectangle2D pluginSaveAsBoxBounds =
        new Rectangle2D(100, 100, 450, 150);

    private static final Logger logger =
        Logger.getLogger(PluginDefinitionPane.class.getName());

    private PilotTreePane pilotTreePane;
    private StackPane pluginStackPane;
    private VBox menuBarVBox;
    private VBox pluginStackPaneVbox;
    private MenuBar pilotMenuBar;
    private Menu pluginMenu;
    private Menu helpMenu;
    private MenuItem savePluginMenuItem;
    private MenuItem saveAsPluginMenuItem;
    private MenuItem deletePluginMenuItem;
    private MenuItem executePluginMenuItem;
    private MenuItem backToMainPageMenuItem;
    private MenuItem closePilotMenuItem;
    private MenuItem aboutMenuItem;
    private ButtonBar buttonBar;
    private Button saveBtn;
    private Button executeBtn;
    private Button closeBtn;
    private VBox pluginSaveAsPane;
    private Label pluginNameLbl;
    private Label pluginNameDialogLbl;
    private Button pluginSaveBtn;
    private Button pluginSaveAsCancelBtn;
    private TextField pluginNameField;
    private Rectangle pluginSaveAsClipRect;
    private Timeline pluginSaveAsTimelineUp;
    private Timeline pluginSaveAsTimelineDown;
    /**
     * Chosen by the caller before loadJobContext. A null value is replaced by PLUGIN_LOAD there.
     * It also decides whether executeBtn submits or deletes.
     */
    private PluginOperationType currentOperationType;
    /**
     * A null value means every mode is allowed. It must be set through setOperationModes before
     * loadJobContext, because initializeControlsForOperation reads it there.
     */
    private EnumSet<OperationMode> currentOperationModes;

    /**
     * An instance initializer, so it runs before the constructor body and is already set when
     * initialize calls localize.
     */
    Resource resource =
        Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");

    public PluginDefinitionPane() {
        initialize();
    }

    /**
     * The order of the steps matters. Menus and buttons must exist before localize sets their
     * text. configurePluginSaveAsPane must run before setAnimationForPluginSaveAs and localize,
     * because both use the overlay's controls. addlisterners comes last because it wires handlers
     * onto every control created above.
     */
    private void initialize() {
        menuBarVBox = new VBox();
        pluginStackPane = new StackPane();
        pluginStackPaneVbox = new VBox();
        pilotTreePane = new PilotTreePane(1);
        pilotMenuBar = new MenuBar();
        configureMenus();
        buttonBar = new ButtonBar();
        configureButtons();

        menuBarVBox.getChildren().addAll(pilotMenuBar);
        pluginStackPaneVbox.getChildren().addAll(pluginStackPane);
        // Binding the stack's preferred width to this pane's width makes the centre views follow
        // the window as it is resized.
        pluginStackPane.prefWidthProperty().bind(widthProperty());

        // The tree stays hidden until initializeTreePane has a JobContext to show.
        setPilotTreeVisible(Boolean.FALSE);
        VBox.setVgrow(pilotTreePane, Priority.ALWAYS);
        VBox.setVgrow(pluginStackPane, Priority.ALWAYS);
        setTop(pilotMenuBar);
        setLeft(pilotTreePane);
        setCenter(pluginStackPaneVbox);
        setBottom(buttonBar);

        configurePluginSaveAsPane();
        setAnimationForPluginSaveAs();

        localize();
        addlisterners();
    }

    private void configureButtons() {
        saveBtn = new Button();
        executeBtn = new Button();
        closeBtn = new Button();
        // Tagging Save as LEFT makes the ButtonBar place it apart at the left edge. Submit and
        // Close keep their default placement.
        ButtonBar.setButtonData(saveBtn, ButtonBar.ButtonData.LEFT);
        buttonBar.setPadding(UIUtil.DEFAULT_INSETS);
        buttonBar.getButtons().addAll(saveBtn, executeBtn, closeBtn);
    }

    private void configureMenus() {
        pluginMenu = new Menu();
        helpMenu = new Menu();
        savePluginMenuItem = new MenuItem();
        saveAsPluginMenuItem = new MenuItem();
        deletePluginMenuItem = new MenuItem();
        executePluginMenuItem = new MenuItem();
        backToMainPageMenuItem = new MenuItem();
        closePilotMenuItem = new MenuItem();
        aboutMenuItem = new MenuItem();
        // The separator splits the plugin actions from the navigation actions Back and Close.
        // setAll replaces any existing items, so calling this again would not duplicate entries.
        pluginMenu.getItems().setAll(savePluginMenuItem, saveAsPluginMenuItem,
                                executePluginMenuItem, deletePluginMenuItem, new SeparatorMenuItem(),
                                backToMainPageMenuItem, closePilotMenuItem);
        helpMenu.getItems().setAll(aboutMenuItem);
        pilotMenuBar.getMenus().setAll(pluginMenu, helpMenu);
    }

    /**
     * Each label comes from the resource bundle by key. The second argument is used when the key
     * is missing. The ampersand in the text marks the mnemonic character handled by
     * UIUtil.setText.
     */
    private void localize() {
        UIUtil.setText(pluginMenu, resource.getString("PilotMainPane.pluginMenu.text", "&Plugin"));
        UIUtil.setText(helpMenu, resource.getString("PilotMainPane.helpMenu.text", "&Help"));
        UIUtil.setText(savePluginMenuItem, resource.getString("PilotMainPane.savePluginMenuItem.text",
                                                "&Save"));
        UIUtil.setText(saveAsPluginMenuItem, resource.getString("PilotMainPane.saveAsPluginMenuItem.text",
                                               "Save &As..."));
        UIUtil.setText(deletePluginMenuItem, resource.getString("PilotMainPane.deletePluginMenuItem.text",
                                               "&Delete"));
        UIUtil.setText(executePluginMenuItem, resource.getString("PilotMainPane.executePluginMenuItem.text",
                                             "&Execute"));
        UIUtil.setText(backToMainPageMenuItem, resource.getString("PilotMainPane.backToMainPageMenuItem.text",
                                               "&Back to main page"));
        UIUtil.setText(closePilotMenuItem, resource.getString("PilotMainPane.closePluginMenuItem.text",
                                                "&Close*"));
        UIUtil.setText(aboutMenuItem, resource.getString("PilotMainPane.aboutPluginMenuItem.text",
                                                "&About*"));
        UIUtil.setText(saveBtn, resource.getString("PilotMainPane.saveBtn.text",
                                                                  "&Save*"));
        UIUtil.setText(executeBtn, resource.getString("PilotMainPane.submitBtn.text",
                                                                    "&Submit*"));
        UIUtil.setText(closeBtn, resource.getString("PilotMainPane.closeBtn.text",
                                                   "Close*"));
        UIUtil.setText(pluginNameLbl, resource.getString("PilotMainPane.pluginNameLbl.text",
                                             "&Plugin name:*"));
        UIUtil.setText(pluginSaveBtn, resource.getString("PilotMainPane.pluginSaveBtn.text",
                                                         "&Save"));
        UIUtil.setText(pluginSaveAsCancelBtn, resource.getString("PilotMainPane.pluginSaveAsCancelBtn.text",
                                              "&Cancel*"));
        UIUtil.setText(pluginNameDialogLbl,
                       resource.getString("PilotMainPane.pluginNameDialogLbl.text", "Specify new name for the plugin."));
    }

    /**
     * Prepares the overlay in its hidden state and builds three timelines. The overlay starts
     * shifted up by 150, under a clip rectangle of height 0 that is itself pushed down by 150, so
     * nothing shows. Down grows the clip to 150 and moves both back to 0 in 200 ms. Up reverses
     * this.
     */
    private void setAnimationForPluginSaveAs() {
        pluginSaveAsClipRect = new Rectangle();
        pluginSaveAsClipRect.setWidth(pluginSaveAsBoxBounds.getWidth());
        pluginSaveAsClipRect.translateYProperty().set(pluginSaveAsBoxBounds.getHeight());
        pluginSaveAsPane.setClip(pluginSaveAsClipRect);
        pluginSaveAsPane.translateYProperty().set((-pluginSaveAsBoxBounds.getHeight()));

        // A short settle effect played when Down finishes. In 100 ms the clip shrinks to 135 and
        // the pane rises by 15. Auto-reverse over two cycles then brings both back to where Down
        // left them.
        final Timeline pluginSaveAsTimelineBounce = new Timeline();
        pluginSaveAsTimelineBounce.setCycleCount(2);
        pluginSaveAsTimelineBounce.setAutoReverse(true);
        final KeyValue kv1 = new KeyValue(pluginSaveAsClipRect.heightProperty(), pluginSaveAsBoxBounds.getHeight() - 15);
        final KeyValue kv2 = new KeyValue(pluginSaveAsClipRect.translateYProperty(), 15);
        final KeyValue kv3 = new KeyValue(pluginSaveAsPane.translateYProperty(), -15);
        // Places the clip so the 450-wide box is centred in the view size constant. For a width of
        // 800 this gives x = 400 − 225 = 175. kv5 does the same with the height and the box height
        // of 150.
        final KeyValue kv4 =
            new KeyValue(pluginSaveAsClipRect.xProperty(),
                (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getWidth() / 2 -
                 pluginSaveAsBoxBounds.getWidth() / 2));
        final KeyValue kv5 =
            new KeyValue(pluginSaveAsClipRect.yProperty(),
                (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getHeight() / 2 -
                 pluginSaveAsBoxBounds.getHeight() / 2));

        final KeyFrame kf1 = new KeyFrame(Duration.millis(100), kv1, kv2, kv3, kv4, kv5);
        pluginSaveAsTimelineBounce.getKeyFrames().add(kf1);

        // Chains the bounce to the end of the Down slide through the key frame's finish handler
        // below.
        EventHandler<ActionEvent> onFinished = new EventHandler<ActionEvent>() {
                public void handle(ActionEvent event) {
                    pluginSaveAsTimelineBounce.play();
                }
            };

        pluginSaveAsTimelineDown = new Timeline();
        pluginSaveAsTimelineUp = new Timeline();

        pluginSaveAsTimelineDown.setCycleCount(1);
        pluginSaveAsTimelineDown.setAutoReverse(true);

        final KeyValue kvDwn1 = new KeyValue(pluginSaveAsClipRect.heightProperty(), pluginSaveAsBoxBounds.getHeight());
        final KeyValue kvDwn2 = new KeyValue(pluginSaveAsClipRect.translateYProperty(), 0);
        final KeyValue kvDwn3 = new KeyValue(pluginSaveAsPane.translateYProperty(), 0);
        final KeyValue kvDwn4 =
            new KeyValue(pluginSaveAsClipRect.xProperty(),
                (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getWidth() / 2 -
                 pluginSaveAsBoxBounds.getWidth() / 2));
        final KeyValue kvDwn5 =
            new KeyValue(pluginSaveAsClipRect.yProperty(),
                (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getHeight() / 2 -
                 pluginSaveAsBoxBounds.getHeight() / 2));

        // The onFinished handler sits on this key frame, so the bounce starts only after the 200
        // ms slide down has reached its end values.
        final KeyFrame kfDwn = new KeyFrame(Duration.millis(200), onFinished, kvDwn1, kvDwn2, kvDwn3, kvDwn4, kvDwn5);
        pluginSaveAsTimelineDown.getKeyFrames().add(kfDwn);

        pluginSaveAsTimelineUp.setCycleCount(1);
        pluginSaveAsTimelineUp.setAutoReverse(true);

        // The Up key values match the hidden start state set above, so Down can be played again
        // from the same place after Up.
        final KeyValue kvUp1 = new KeyValue(pluginSaveAsClipRect.heightProperty(), 0);
        final KeyValue kvUp2 = new KeyValue(pluginSaveAsClipRect.translateYProperty(), pluginSaveAsBoxBounds.getHeight());
        final KeyValue kvUp3 = new KeyValue(pluginSaveAsPane.translateYProperty(), -pluginSaveAsBoxBounds.getHeight());
        final KeyValue kvUp4 =
            new KeyValue(pluginSaveAsClipRect.xProperty(),
                (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getWidth() / 2 -
                 pluginSaveAsBoxBounds.getWidth() / 2));
        final KeyValue kvUp5 =
            new KeyValue(pluginSaveAsClipRect.yProperty(),
                (PilotApplicationConstants.JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE.getHeight() / 2 -
                 pluginSaveAsBoxBounds.getHeight() / 2));

        final KeyFrame kfUp = new KeyFrame(Duration.millis(200), kvUp1, kvUp2, kvUp3, kvUp4, kvUp5);
        pluginSaveAsTimelineUp.getKeyFrames().add(kfUp);
    }

    /**
     * Builds the overlay content on a grid. Row 0 holds the headline across both columns, row 1
     * the name label and field, rows 2 and 3 a stretching glue spacer, and row 4 the Cancel and
     * Save buttons.
     */
    private void configurePluginSaveAsPane() {
        pluginSaveAsPane = new VBox();
        pluginSaveAsPane.setPrefSize(pluginSaveAsBoxBounds.getWidth(), pluginSaveAsBoxBounds.getHeight());
        pluginSaveAsPane.setAlignment(Pos.CENTER);
        pluginSaveAsPane.setPadding(new Insets(10));
        // Two layered background colours. The corner radius rounds only the bottom-left corner.
        pluginSaveAsPane.setStyle("-fx-background-color:#333333,#ececec;-fx-opacity:.99;" +
                                  "-fx-background-radius:0px 0px 0px 5px;");
        pluginNameDialogLbl = new Label();
        pluginNameDialogLbl.setAlignment(Pos.CENTER);
        pluginNameDialogLbl.setStyle("-fx-font-size: 18;");
        pluginNameLbl = new Label();
        pluginNameField = new TextField();
        pluginSaveBtn = new Button();
        pluginSaveAsCancelBtn = new Button();
        GridPane pane = new GridPane();
        pane.setPadding(new Insets(5.0, 5.0, 5.0, 15.0));
        pane.setMaxSize(pluginSaveAsBoxBounds.getWidth(), pluginSaveAsBoxBounds.getHeight());
        
        LayoutUtil.addComponent(pluginNameDialogLbl, pane, 0, 0, 2, 1, HPos.CENTER, VPos.CENTER,
                                Double.MAX_VALUE, Double.MAX_VALUE, Priority.ALWAYS, Priority.ALWAYS,
                                new Insets(0, 0, 10, 0));

        LayoutUtil.addComponent(pluginNameLbl, pane, 0, 1, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1, Priority.NEVER, Priority.NEVER);
        LayoutUtil.addComponent(pluginNameField, pane, 1, 1, 1, 1, HPos.LEFT, VPos.CENTER, Double.MAX_VALUE,
                                Double.MAX_VALUE, Priority.ALWAYS, Priority.ALWAYS);
        // The glue spans two rows and grows in both directions, so it takes up spare height and
        // pushes the buttons to the bottom of the box.
        LayoutUtil.addComponent(UIUtil.createGlue(), pane, 0, 2, 2, 2, HPos.CENTER, VPos.CENTER,
                                Double.MAX_VALUE, Double.MAX_VALUE, Priority.ALWAYS, Priority.ALWAYS);
        ButtonBar btnBar = new ButtonBar();
        // Cancel is tagged LEFT so it sits apart from Save inside the overlay's own button bar.
        ButtonBar.setButtonData(pluginSaveAsCancelBtn, ButtonBar.ButtonData.LEFT);
        btnBar.getButtons().addAll(pluginSaveAsCancelBtn, pluginSaveBtn);
        LayoutUtil.addComponent(btnBar, pane, 0, 4, 2, 1, HPos.CENTER, VPos.CENTER,
                                Double.MAX_VALUE, Double.MAX_VALUE, Priority.ALWAYS, Priority.ALWAYS);
        pluginSaveAsPane.getChildren().add(pane);
    }

    public void setCurrentOperationType(PluginOperationType currentOperation) {
        this.currentOperationType = currentOperation;
    }

    /**
     * A null root is ignored, so the tree keeps whatever root it already had.
     */
    public void setTreeRootNode(TreeItem<PilotTreeItem> rootNode) {
        if (rootNode != null) {
            this.pilotTreePane.setTreeRootNode(rootNode);
        }
    }

    public void showTreeRootNode(boolean showRootNode) {
        this.pilotTreePane.showTreeRootNode(showRootNode);
    }

    public void expandTree(int level) {
        this.pilotTreePane.expandTree(level);
    }

    /**
     * Replaces everything in the stack, including any tree-item views and the Save As overlay,
     * with the one given node. A null node leaves the stack unchanged.
     */
    public void setScreenInStackPane(Node nodeToSet) {
        if (nodeToSet != null) {
            pluginStackPane.getChildren().clear();
            pluginStackPane.getChildren().addAll(nodeToSet);
        }
    }

    public void setPilotTreeVisible(boolean visible) {
        pilotTreePane.setVisible(visible);
    }

    /**
     * Wires every menu item and button. Each action either calls a private helper or fires a named
     * event on the shared change support. It also subscribes to tree selection events so that the
     * centre view follows the tree.
     */
    private void addlisterners() {
        // Close from the menu and from the button fire the same event with no values. Whatever
        // listens for it decides how to close.
        closePilotMenuItem.setOnAction((ActionEvent event) -> {
                                        PilotPropertyChangeSupport.getInstance().
                                        firePropertyChange("PilotPropertyChangeSupport.closeApplicationEvent",
                                                           null, null);
                                        });
        closeBtn.setOnAction((ActionEvent event) -> {
                                         PilotPropertyChangeSupport.getInstance().
                                         firePropertyChange("PilotPropertyChangeSupport.closeApplicationEvent",
                                                            null, null);
                             });
        savePluginMenuItem.setOnAction((ActionEvent event) -> {
                                               savePlugin();
                                       });
        saveBtn.setOnAction((ActionEvent event) -> {
                                            savePlugin();
                                       });
        // Opens the overlay with the current name filled in. The root is read without
        // reprocessing, since only the name is needed. Adding the overlay last puts it on top of
        // the stacked views before the slide-down plays.
        saveAsPluginMenuItem.setOnAction((ActionEvent event) -> {
                                                 JobContext jobContext = getJobContext(Boolean.FALSE);
                                                 pluginNameField.setText(jobContext.getName());
                                                 pluginStackPane.getChildren().add(pluginSaveAsPane);
                                                 pluginSaveAsTimelineDown.play();
                                                 pluginNameField.requestFocus();
                                         });
        executePluginMenuItem.setOnAction((ActionEvent event) -> {
                                               executePlugin();
                                       });
        // One button does two jobs. When the operation is PLUGIN_DELETE it deletes, and
        // initializeControlsForOperation labels it Delete. Otherwise it submits for execution.
        executeBtn.setOnAction((ActionEvent event) -> {
                if (currentOperationType == PluginOperationType.PLUGIN_DELETE) {
                    deletePlugin();
                } else {
                    executePlugin();
                }
        });
        deletePluginMenuItem.setOnAction((ActionEvent event) -> {
                                                 deletePlugin();
                                             });
        backToMainPageMenuItem.setOnAction((ActionEvent event) -> {
                goBackToMainPage();
        });
        // Saves under the typed name, then starts the slide-up and removes the overlay from the
        // stack right away. An empty field keeps the existing name; see savePluginAs.
        pluginSaveBtn.setOnAction(new EventHandler<ActionEvent>() {
                public void handle(ActionEvent event) {
                    String pluginName = pluginNameField.getText();
                    savePluginAs(pluginName);
                    pluginSaveAsTimelineUp.play();
                    pluginStackPane.getChildren().remove(pluginSaveAsPane);
                }
            });

        // Closes the overlay without saving anything.
        pluginSaveAsCancelBtn.setOnAction((ActionEvent event) -> {
                                      pluginSaveAsTimelineUp.play();
                                      pluginStackPane.getChildren().remove(pluginSaveAsPane);
                                  });

        // Every tree selection first dismisses the Save As overlay. Then, when there is a new
        // item, it swaps the centre view. The event's old and new values are cast to tree items
        // without a check. A failed view load is logged and passed to ExceptionManager rather than
        // thrown.
        PilotPropertyChangeSupport.getInstance().
            addPropertyChangeListener("PilotPropertyChangeSupport.treeItemSelectedEvent",
                                      new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                        pluginSaveAsTimelineUp.play();
                        pluginStackPane.getChildren().remove(pluginSaveAsPane);
                        if (evt != null && evt.getNewValue() != null) {
                            try {
                                loadPilotTreeItemRespectiveView((TreeItem<PilotTreeItem>) evt.getOldValue(),
                                                                (TreeItem<PilotTreeItem>) evt.getNewValue());
                            } catch (IOException e) {
                                logger.log(Level.SEVERE,
                                           "Exception thrown while trying to load the selected tree item");
                                ExceptionManager.handle(e);
                            }
                        }
                }
            });
        
    }

    /**
     * Reprocesses the tree, then asks for a restart with the plugin name as the event's new value.
     * The name is null when the root does not hold a JobContext.
     */
    private void goBackToMainPage() {
        TreeItem<PilotTreeItem> treeRootItem = pilotTreePane.processTreeItemNodes();
        Object value = treeRootItem.getValue().getItemValue();
        String pluginName = null;
        if (value instanceof JobContext) {
            pluginName = ((JobContext) value).getName();
        }
        PilotPropertyChangeSupport
                            .getInstance().firePropertyChange("PilotPropertyChangeSupport.restartApplicationEvent",
                                                              null, pluginName);  
    }
    
    /**
     * Reprocesses the tree before saving. If the root is not a JobContext, nothing is fired.
     */
    private void savePlugin() {
        JobContext jobContext = getJobContext(Boolean.TRUE);
        if (jobContext != null) {
            savePlugin(jobContext);
        }
    }

    /**
     * The new name is set on the JobContext taken from the tree root, and only when it is non-null
     * and non-empty. For example, "" keeps the old name and "nightly" renames it before the save
     * event fires.
     */
    private void savePluginAs(String name) {
        JobContext jobContext = getJobContext(Boolean.TRUE);
        if (jobContext != null) {
            if (name != null && !name.isEmpty()) {
                jobContext.setName(name);
            }
            savePlugin(jobContext);
        }
    }

    /**
     * Fires the save event with the JobContext as the new value. The write itself is done by a
     * listener of this event.
     */
    private void savePlugin(JobContext jobContext) {
            PilotPropertyChangeSupport
                               .getInstance().firePropertyChange("PilotPropertyChangeSupport.savePluginEvent",
                                                                 null, jobContext);
    }

    /**
     * Reprocesses the tree and fires the execute event. The value fired may be null if the root is
     * not a JobContext.
     */
    private void executePlugin() {
        PilotPropertyChangeSupport
                           .getInstance().firePropertyChange("PilotPropertyChangeSupport.executePluginEvent",
                                                             null, getJobContext(Boolean.TRUE));
    }

    /**
     * Reads the root without reprocessing, because a delete needs no pending edits gathered from
     * the tree.
     */
    private void deletePlugin() {
        PilotPropertyChangeSupport
                           .getInstance().firePropertyChange("PilotPropertyChangeSupport.deletePluginEvent",
                                                             null, getJobContext(Boolean.FALSE));
    }

    /**
     * Sets up the screen for a plugin. Controls are configured first, so the operation type and
     * modes must already be set. Then the tree is built, which also selects the root view. Last,
     * one status message event is fired, chosen by the operation type.
     */
    public void loadJobContext(JobContext jobContext) {
        if (currentOperationType == null) {
            // loaded by -plugin at the start: no welcome page choice set the operation
            currentOperationType = PluginOperationType.PLUGIN_LOAD;
        }
        // Runs after the null default above, so a plugin loaded without a chosen operation gets
        // the load controls.
        initializeControlsForOperation();
        initializeTreePane(jobContext);
        if (currentOperationType != null) {
            String operationStatusMessage = null;
            switch (currentOperationType) {
                case PLUGIN_CREATION:
                    operationStatusMessage =
                            resource.getString("PluginRootPane.pluginCreateOverviewMessage.text",
                                                 "Plugin creation initiated.\n\nUse left hand side tree and its contextual controls to define jobs.");
                    break;
                case PLUGIN_DELETE:
                        // Three outcomes for a delete. If there are dependent files, the message
                        // lists them, passed as an extra lookup argument. If the list is empty or
                        // null, a short message is used. If the lookup fails, a warning is logged
                        // and a message noting the failure is shown instead.
                        List<File> appDependentFiles;
                    try {
                        appDependentFiles =
                                PilotApplicationHandler.getInstance().getAppDependentFiles(jobContext);
                        if (appDependentFiles != null && !appDependentFiles.isEmpty()) {
                    operationStatusMessage =
                            resource.getString("PluginRootPane.pluginDeleteOverviewWithDepFilesMessage.text",
                                                 "Plugin is loaded for deletion.\n\nFollowing files will ge removed along with plugin definition.", appDependentFiles);
                        } else {
                            operationStatusMessage =
                            resource.getString("PluginRootPane.pluginDeleteOverviewMessage.text",
                                               "Plugin is loaded for deletion.");
                        }
                    } catch (PilotException e) {
                        logger.log(Level.WARNING,
                                   "Unable to get list of dependent files for plugin:" + jobContext.getName(), e);
                        operationStatusMessage =
                            resource.getString("PluginRootPane.pluginDeleteOverviewDepFilesLoadFailedMessage.text",
                                                "Plugin is loaded for deletion.\n\nThere was a problem loading dependent files.");
                    }
                    break;
                case PLUGIN_LOAD:
                    operationStatusMessage =
                            resource.getString("PluginRootPane.pluginLoadOverviewMessage.text",
                                                 "Plugin is loaded.\n\nUse left hand side tree and its contextual controls to perform any updation on plugin.");
                    break;
            }
            // Fired with no old value. The message is whatever the switch chose for this operation
            // type.
            PilotPropertyChangeSupport.getInstance().
                firePropertyChange("PilotPropertyChangeSupport.operationStatusMessageAvailableEvent",
                                   null, operationStatusMessage);
        }
    }

    /**
     * Sets which controls are enabled or shown, by operation type. Creation and load are handled
     * alike. Each mode check enables controls when the modes are null or contain that mode. A set
     * without DEFINATION disables the save controls and hides the tree's link editor button.
     */
    private void initializeControlsForOperation() {
        if (currentOperationType != null) {
            switch (currentOperationType) {
            case PLUGIN_CREATION:
            case PLUGIN_LOAD:
                // Example with modes {EXECUTE}: this block is skipped, execute is enabled below,
                // and the third block disables saving. With null modes, save and execute are both
                // enabled and delete is disabled.
                if (currentOperationModes == null ||
                    currentOperationModes.contains(OperationMode.DEFINATION)) {
                    savePluginMenuItem.setDisable(Boolean.FALSE);
                    saveAsPluginMenuItem.setDisable(Boolean.FALSE);
                    saveBtn.setVisible(Boolean.TRUE);
                    deletePluginMenuItem.setDisable(Boolean.TRUE);
                }
                if (currentOperationModes == null ||
                    currentOperationModes.contains(OperationMode.EXECUTE)) {
                    executePluginMenuItem.setDisable(Boolean.FALSE);
                }
                // An empty set also lands here, because it is non-null and lacks DEFINATION. So an
                // empty set disables saving even though setOperationModes itself disables nothing
                // for it.
                if (currentOperationModes != null &&
                    !currentOperationModes.contains(OperationMode.DEFINATION)) {
                    savePluginMenuItem.setDisable(Boolean.TRUE);
                    saveAsPluginMenuItem.setDisable(Boolean.TRUE);
                    saveBtn.setVisible(Boolean.FALSE);
                    deletePluginMenuItem.setDisable(Boolean.TRUE);
                    pilotTreePane.getLinkEditorBtn().setVisible(false);
                }
                // Sets the label back to Submit, so it is right even if an earlier PLUGIN_DELETE
                // pass on this pane set it to Delete.
                UIUtil.setText(executeBtn, resource.getString("PilotMainPane.submitBtn.text",
                                                                "&Submit*"));
                break;
            // Delete mode allows only deleting. Saving and execution are switched off whatever
            // modes are set, and the shared bottom button is relabelled Delete.
            case PLUGIN_DELETE:
                savePluginMenuItem.setDisable(Boolean.TRUE);
                saveAsPluginMenuItem.setDisable(Boolean.TRUE);
                deletePluginMenuItem.setDisable(Boolean.FALSE);
                executePluginMenuItem.setDisable(Boolean.TRUE);
                saveBtn.setVisible(Boolean.FALSE);
                UIUtil.setText(executeBtn, resource.getString("PilotMainPane.deleteBtn.text",
                                                                "&Delete*"));
                break;
            }
        }
    }

    /**
     * With reloadData true, the tree pane processes its item nodes and the root it returns is
     * used. With false, the current root is taken as it is. The result is the root item's value
     * when that is a JobContext, and null otherwise.
     */
    public JobContext getJobContext(boolean reloadData) {
        TreeItem<PilotTreeItem> treeRootItem = null;
        if (reloadData) {
            treeRootItem = pilotTreePane.processTreeItemNodes();
        } else {
            treeRootItem = pilotTreePane.getRootTreeItem();
        }
        Object value = treeRootItem.getValue().getItemValue();
        if (value instanceof JobContext) {
            return (JobContext) value;
        } else {
            logger.log(Level.WARNING, "Root element is not instance of JobContext: " + value);
            return null;
        }
    }

    /**
     * Builds a three-part tree in which every node wraps the same JobContext. The hidden root has
     * a job list wrapper and a global variables wrapper as children, and each job's items go under
     * the job list. It then shows the tree, expands it four levels deep and selects the root.
     * Returns the job list node, or null when the context is null.
     */
    private TreeItem<PilotTreeItem> initializeTreePane(JobContext jobContext) {
        if (jobContext != null) {
            TreeItem<PilotTreeItem> rootNode =
                new TreeItem<PilotTreeItem>(new PilotTreeItem(jobContext, PilotTreeItemType.PLUGIN_ROOT));
            rootNode.setExpanded(false); // disable autoexpand
            TreeItem<PilotTreeItem> jobListNode =
                new TreeItem<PilotTreeItem>(new PilotTreeItem(jobContext, PilotTreeItemType.JOB_LIST_WRAPPER));
            rootNode.getChildren().add(jobListNode);

            TreeItem<PilotTreeItem> jobGlobalvarsNode =
                new TreeItem<PilotTreeItem>(new PilotTreeItem(jobContext, PilotTreeItemType.GLOBAL_VAR_WRAPPER));
            rootNode.getChildren().add(jobGlobalvarsNode);

            // Jobs are added in the order the context returns them. A null job list leaves the
            // wrapper with no children.
            if (jobContext.getJobs() != null) {
                for (JobSettings job : jobContext.getJobs()) {
                    PilotTreeUtil.populateJobTreeItems(jobListNode, job);
                }
            }

            // The root is hidden, so the two wrapper nodes appear as top-level entries.
            setTreeRootNode(rootNode);
            showTreeRootNode(false);
            setPilotTreeVisible(true);
            expandTree(4);
            // The old value is null. The selection listener therefore takes the no-old-item branch
            // in loadPilotTreeItemRespectiveView and then slides in the root's pane.
            PilotPropertyChangeSupport.getInstance().
                firePropertyChange("PilotPropertyChangeSupport.treeItemSelectedEvent",
                                   null, rootNode);
            return jobListNode;
        } else {
            logger.log(Level.SEVERE, "Invalid value for JobContext, skipping tree construction");
        }
        return null;
    }

    /**
     * Swaps centre views by animation rather than by replacing children. Panes are added to the
     * stack only when they are missing and are never removed here, so they stay stacked. The
     * outgoing pane plays its up timeline and the incoming pane plays its down timeline.
     */
    private void loadPilotTreeItemRespectiveView(TreeItem<PilotTreeItem> oldItem,
                                                 TreeItem<PilotTreeItem> newItem) throws IOException {
        if (newItem != null) {
            // The old item's pane is put back into the stack if it is missing, so its slide-up can
            // play on a pane that is part of the scene.
            if (oldItem != null) {
                PilotTreeItem pilotTreeItem = oldItem.getValue();
                if (pilotTreeItem != null && pilotTreeItem.getPane() != null) {
                    Node pane = pilotTreeItem.getPane();
                    if (!pluginStackPane.getChildren().contains(pane)) {
                        pluginStackPane.getChildren().add(pane);
                    }
                    pilotTreeItem.getTimelineUp().play();
                }
            } else if (pilotTreePane.getRootTreeItem() != null) {
                Node node = pilotTreePane.getRootTreeItem().getValue().getPane();
                if (node != newItem.getValue().getPane()) {
                    if (pluginStackPane.getChildren().contains(node)) {
                        pilotTreePane.getRootTreeItem().getValue().getTimelineUp().play();
                    }
                }
            }
            // The new pane is added if missing, which places it on top of the earlier views, and
            // then slides down into sight.
            PilotTreeItem pilotTreeItem = newItem.getValue();
            Node pane = pilotTreeItem.getPane();
            if (pilotTreeItem != null && pane != null) {
                if (!pluginStackPane.getChildren().contains(pane)) {
                    pluginStackPane.getChildren().add(pane);
                }
                pilotTreeItem.getTimelineDown().play();
            }
        } else {
            logger.log(Level.SEVERE, "Invalid TreeItem or pane value load load");
        }
    }

    /**
     * Stores the modes and disables controls for each mode that is absent. It never re-enables
     * anything. A null or empty set is stored but disables nothing here.
     */
    public void setOperationModes(final EnumSet<OperationMode> operationModes) {
        this.currentOperationModes = operationModes;
        // Example with {DEFINATION}: the save block is skipped, and the Submit button and execute
        // item are disabled because EXECUTE is absent.
        if (operationModes != null &&
                                !operationModes.isEmpty()) {
        if (!operationModes.contains(OperationMode.DEFINATION)) {
            saveBtn.setDisable(Boolean.TRUE);
            saveBtn.setVisible(Boolean.FALSE);
            saveAsPluginMenuItem.setDisable(Boolean.TRUE);
            savePluginMenuItem.setDisable(Boolean.TRUE);
            deletePluginMenuItem.setDisable(Boolean.TRUE);

        }
        // This disables the bottom button as well. initializeControlsForOperation only ever
        // touches the menu item's enabled state.
        if (!operationModes.contains(OperationMode.EXECUTE)) {
            executeBtn.setDisable(Boolean.TRUE);
            executePluginMenuItem.setDisable(Boolean.TRUE);
        }
    }
    }

    /**
     * Empties the centre stack, dropping every tree-item view and the Save As overlay. The tree
     * and the menus are left as they are.
     */
    public void cleanup() {
        pluginStackPane.getChildren().clear();
    }
}
