/*
 * Builds a JavaFX pane with three large buttons for creating, loading and deleting job-app
 * plugins, and stacks two hidden drop-down panels above them: a name and description form, and a
 * table of existing apps. Every button press goes through togglePaneVisibility, which records the
 * open panel in currentShownClip and plays a Timeline that slides the panel and its clip rectangle
 * down or back up. Load and delete fill the table from PilotApplicationHandler, sorted by name.
 * Start and Select report the user's choice as events on the PilotPropertyChangeSupport singleton:
 * Start sends a name and description map, and Select sends the first selected row's AppSettings.
 * Callers can query the last selection through isOkClicked and getSelectedPlugins.
 */
package oracle.install.commons.pilot.javafx.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Rectangle2D;
import javafx.geometry.VPos;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.TextAlignment;
import javafx.util.Callback;
import javafx.util.Duration;

import oracle.install.commons.pilot.PilotApplicationConstants;
import oracle.install.commons.pilot.PilotApplicationHandler;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.AppType;
import oracle.install.commons.pilot.bean.OperationMode;
import oracle.install.commons.pilot.javafx.util.LayoutUtil;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.pilot.util.PilotPropertyChangeSupport;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

public class PluginOperationPane extends StackPane {

  /**
   * Only the width and height of these bounds are read: they size each panel and its clip, and set
   * how far above its resting place the panel starts (200 px for the form, 500 px for the table).
   */
  private Rectangle2D pluginCreationBoxBounds = new Rectangle2D(100, 100, 650, 200);
  private Rectangle2D pluginSelectionBoxBounds = new Rectangle2D(100, 100, 650, 500);

  private Button newPluginBtn;
  private Button loadPluginBtn;
  private Button deletePluginBtn;
  
  private Label lblOperationModeNote;

  private VBox pluginCreationPane;

  private Label pluginNameLbl;
  private Label pluginNameDialogLbl;
  private Label pluginDescriptionLbl;

  private Button pluginStartBtn;
  private Button pluginStartCancelBtn;

  private TextField pluginNameField;
  private TextArea pluginDescriptionTextArea;

  private Rectangle pluginCreationClipRect;
  private Timeline pluginCreationTimelineUp;
  private Timeline pluginCreationTimelineDown;

  private VBox pluginSelectionPane;

  private Button selectPluginBtn;
  private Button closeBtn;
  /**
   * Rows wrap AppSettings in Plugin. The table is editable so that the optional check-box column
   * can commit edits back into Plugin.selected.
   */
  private TableView<PluginOperationPane.Plugin> table;
  private TableColumn<PluginOperationPane.Plugin, String> pluginNameColumn;
  private TableColumn<PluginOperationPane.Plugin, Boolean> selectedColumn;
  private TableColumn<PluginOperationPane.Plugin, String> pluginDescColumn;
  private ButtonBar btnBar;

  private Rectangle pluginSelectionClipRect;
  private Timeline pluginSelectionTimelineUp;
  private Timeline pluginSelectionTimelineDown;

  /**
   * Starts false in configurePluginSelectionPane and becomes true the first time Select runs with
   * a non-null selection list; nothing in this class sets it back.
   */
  private boolean okClicked;
  /**
   * Replaced with a fresh copy of the table selection on every Select press, so callers holding an
   * older list do not see later choices.
   */
  private List<PluginOperationPane.Plugin> selectedPlugins;

  /**
   * Read only while the selection pane is built, to pick MULTIPLE or SINGLE selection and to
   * decide whether the check-box column is added; at that point it holds Java's default false.
   */
  private boolean allowMultipleSelection;

  /**
   * NONE means no panel is dropped down; any other value names the panel that is open.
   * togglePaneVisibility uses it to decide whether a press opens or closes, and Select uses it to
   * pick the load or delete event.
   */
  private PluginOperationType currentShownClip = PluginOperationType.NONE;

  /**
   * The order is required: both panels must exist before the animation setup clips and offsets
   * them, and the listener and localization steps write to controls created by all three configure
   * methods.
   */
  public PluginOperationPane() {

    configureOperationButtons();
    configurePluginNamePane();
    configurePluginSelectionPane();
    setAnimationForPluginCreation();
    setAnimationForPluginSelection();
    addlisterners();
    localize();
    
  }
  
  /**
   * Hides the form by moving the pane up by its full height (-200) and the clip down by the same
   * amount. The clip rectangle starts with height 0, so nothing shows. The down timeline brings
   * the height to 200 and both offsets to 0 over 200 ms, revealing the form from the top as it
   * slides in; the up timeline returns the same three values to their starting state.
   */
  private void setAnimationForPluginCreation() {

    // Create a Rectangle for the Clip and set initial size properties
    pluginCreationClipRect = new Rectangle();
    pluginCreationClipRect.setWidth(pluginCreationBoxBounds.getWidth());
    pluginCreationClipRect.translateYProperty().set(pluginCreationBoxBounds.getHeight());
    // Set the Clip on the VBox and the TranslateY on the VBox and Rectangle to
    // just offscreen
    pluginCreationPane.setClip(pluginCreationClipRect);
    pluginCreationPane.translateYProperty().set(-pluginCreationBoxBounds.getHeight());

    // Start of Timeline
    // Short bounce played once the drop-down animation has finished
    Timeline timelineDown1 = new Timeline();
    // With two cycles and auto-reverse the bounce plays forward and then backward, so it ends on
    // the values it started from, which are the resting values left by the down timeline.
    timelineDown1.setCycleCount(2);
    timelineDown1.setAutoReverse(true);
    // During the bounce the clip shrinks by 15 px and shifts down 15 px while the pane moves up 15
    // px, so the visible box briefly rises and settles back.
    KeyValue kv1 = new KeyValue(pluginCreationClipRect.heightProperty(),
        pluginCreationBoxBounds.getHeight() - 15);
    KeyValue kv2 = new KeyValue(pluginCreationClipRect.translateYProperty(), 15);
    KeyValue kv3 = new KeyValue(pluginCreationPane.translateYProperty(), -15);
    // Centres the 650 px clip in the dialog area: x = dialogWidth / 2 - 325, with y found the same
    // way from the height and 200. The clip x and y start at 0, so the first down animation also
    // moves them to this spot.
    KeyValue kv4 =
        new KeyValue(pluginCreationClipRect.xProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getWidth() / 2
                - pluginCreationBoxBounds.getWidth() / 2);
    KeyValue kv5 =
        new KeyValue(pluginCreationClipRect.yProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getHeight() / 2
                - pluginCreationBoxBounds.getHeight() / 2);
    KeyFrame kf1 = new KeyFrame(Duration.millis(100), kv1, kv2, kv3, kv4, kv5);
    timelineDown1.getKeyFrames().add(kf1);
    // End of Timeline

    EventHandler<ActionEvent> onFinished = new EventHandler<ActionEvent>() {
      public void handle(ActionEvent t) {
        timelineDown1.play();
      }
    };

    pluginCreationTimelineDown = new Timeline();
    pluginCreationTimelineUp = new Timeline();

    pluginCreationTimelineDown.setCycleCount(1);
    pluginCreationTimelineDown.setAutoReverse(true);
    KeyValue kvDwn1 = new KeyValue(pluginCreationClipRect.heightProperty(),
        pluginCreationBoxBounds.getHeight());
    KeyValue kvDwn2 = new KeyValue(pluginCreationClipRect.translateYProperty(), 0);
    KeyValue kvDwn3 = new KeyValue(pluginCreationPane.translateYProperty(), 0);
    KeyValue kvDwn4 =
        new KeyValue(pluginCreationClipRect.xProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getWidth() / 2
                - pluginCreationBoxBounds.getWidth() / 2);
    KeyValue kvDwn5 =
        new KeyValue(pluginCreationClipRect.yProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getHeight() / 2
                - pluginCreationBoxBounds.getHeight() / 2);
    // The key frame at 200 ms carries the finish handler, so the handler runs once per down
    // animation.
    KeyFrame kfDwn = new KeyFrame(Duration.millis(200), onFinished, kvDwn1, kvDwn2, kvDwn3,
        kvDwn4, kvDwn5);
    pluginCreationTimelineDown.getKeyFrames().add(kfDwn);

    pluginCreationTimelineUp.setCycleCount(1);
    pluginCreationTimelineUp.setAutoReverse(true);
    // Returns the clip height, clip offset and pane offset to their initial hidden values, so the
    // next down animation starts from the same state as the first one.
    KeyValue kvUp1 = new KeyValue(pluginCreationClipRect.heightProperty(), 0);
    KeyValue kvUp2 =
        new KeyValue(pluginCreationClipRect.translateYProperty(),
            pluginCreationBoxBounds.getHeight());
    KeyValue kvUp3 =
        new KeyValue(pluginCreationPane.translateYProperty(), -pluginCreationBoxBounds.getHeight());
    KeyValue kvUp4 =
        new KeyValue(pluginCreationClipRect.xProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getWidth() / 2
                - pluginCreationBoxBounds.getWidth() / 2);
    KeyValue kvUp5 =
        new KeyValue(pluginCreationClipRect.yProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getHeight() / 2
                - pluginCreationBoxBounds.getHeight() / 2);
    KeyFrame kfUp = new KeyFrame(Duration.millis(200), kvUp1, kvUp2, kvUp3, kvUp4, kvUp5);
    pluginCreationTimelineUp.getKeyFrames().add(kfUp);
  }

  /**
   * Mirrors the form animation for the 650 x 500 table panel: the pane starts 500 px up with a
   * zero-height clip shifted 500 px down. The down timeline reveals it over 200 ms and then plays
   * a 15 px bounce.
   */
  private void setAnimationForPluginSelection() {

    // Create a Rectangle for the Clip and set initial size properties
    pluginSelectionClipRect = new Rectangle();
    pluginSelectionClipRect.setWidth(pluginSelectionBoxBounds.getWidth());
    pluginSelectionClipRect.translateYProperty().set(pluginSelectionBoxBounds.getHeight());
    // Set the Clip on the VBox and the TranslateY on the VBox and Rectangle to
    // just offscreen
    pluginSelectionPane.setClip(pluginSelectionClipRect);
    pluginSelectionPane.translateYProperty().set(-pluginSelectionBoxBounds.getHeight());

    // Start of Timeline
    // Short bounce played once the drop-down animation has finished
    Timeline timelineDown1 = new Timeline();
    timelineDown1.setCycleCount(2);
    timelineDown1.setAutoReverse(true);
    KeyValue kv1 = new KeyValue(pluginSelectionClipRect.heightProperty(),
        pluginSelectionBoxBounds.getHeight() - 15);
    KeyValue kv2 = new KeyValue(pluginSelectionClipRect.translateYProperty(), 15);
    KeyValue kv3 = new KeyValue(pluginSelectionPane.translateYProperty(), -15);
    KeyValue kv4 =
        new KeyValue(pluginSelectionClipRect.xProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getWidth() / 2
                - pluginSelectionBoxBounds.getWidth() / 2);
    KeyValue kv5 =
        new KeyValue(pluginSelectionClipRect.yProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getHeight() / 2
                - pluginSelectionBoxBounds.getHeight() / 2);
    KeyFrame kf1 = new KeyFrame(Duration.millis(100), kv1, kv2, kv3, kv4, kv5);
    timelineDown1.getKeyFrames().add(kf1);
    // End of Timeline

    EventHandler<ActionEvent> onFinished = new EventHandler<ActionEvent>() {
      public void handle(ActionEvent t) {
        timelineDown1.play();
      }
    };

    pluginSelectionTimelineDown = new Timeline();
    pluginSelectionTimelineUp = new Timeline();

    pluginSelectionTimelineDown.setCycleCount(1);
    pluginSelectionTimelineDown.setAutoReverse(true);
    KeyValue kvDwn1 = new KeyValue(pluginSelectionClipRect.heightProperty(),
        pluginSelectionBoxBounds.getHeight());
    KeyValue kvDwn2 = new KeyValue(pluginSelectionClipRect.translateYProperty(), 0);
    KeyValue kvDwn3 = new KeyValue(pluginSelectionPane.translateYProperty(), 0);
    KeyValue kvDwn4 =
        new KeyValue(pluginSelectionClipRect.xProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getWidth() / 2
                - pluginSelectionBoxBounds.getWidth() / 2);
    // The down target sets the clip y 20 px above the bounce and up targets. The bounce therefore
    // also moves the clip's top edge from centre - 20 to centre and back, and closing slides the
    // clip y back to centre.
    KeyValue kvDwn5 =
        new KeyValue(pluginSelectionClipRect.yProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getHeight() / 2
                - pluginSelectionBoxBounds.getHeight() / 2 - 20);
    KeyFrame kfDwn = new KeyFrame(Duration.millis(200), onFinished, kvDwn1, kvDwn2, kvDwn3,
        kvDwn4, kvDwn5);
    pluginSelectionTimelineDown.getKeyFrames().add(kfDwn);

    pluginSelectionTimelineUp.setCycleCount(1);
    pluginSelectionTimelineUp.setAutoReverse(true);
    KeyValue kvUp1 = new KeyValue(pluginSelectionClipRect.heightProperty(), 0);
    KeyValue kvUp2 =
        new KeyValue(pluginSelectionClipRect.translateYProperty(),
            pluginSelectionBoxBounds.getHeight());
    KeyValue kvUp3 =
        new KeyValue(pluginSelectionPane.translateYProperty(), -pluginSelectionBoxBounds.getHeight());
    KeyValue kvUp4 =
        new KeyValue(pluginSelectionClipRect.xProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getWidth() / 2
                - pluginSelectionBoxBounds.getWidth() / 2);
    KeyValue kvUp5 =
        new KeyValue(pluginSelectionClipRect.yProperty(),
            PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getHeight() / 2
                - pluginSelectionBoxBounds.getHeight() / 2);
    KeyFrame kfUp = new KeyFrame(Duration.millis(200), kvUp1, kvUp2, kvUp3, kvUp4, kvUp5);
    pluginSelectionTimelineUp.getKeyFrames().add(kfUp);
  }

  /**
   * Lays the three buttons out in grid column 0, rows 2 to 4. Glue rows 0, 1 and 5 can grow to any
   * height, which pushes the buttons toward the vertical middle, and the note label sits in row 6
   * aligned to the bottom. The VBox wrapper lets the grid take all vertical space.
   */
  private void configureOperationButtons() {
    final VBox vb = new VBox();
    final GridPane pane = new GridPane();
    pane.setPadding(new Insets(0, 0, 0, 0));
    lblOperationModeNote = new Label();
    lblOperationModeNote.setWrapText(true);
    lblOperationModeNote.setStyle("-fx-font-size: 10;");
    lblOperationModeNote.setTextFill(Color.BLUE);
    lblOperationModeNote.setTextAlignment(TextAlignment.JUSTIFY);
    newPluginBtn = new Button();
    loadPluginBtn = new Button();
    deletePluginBtn = new Button();
    newPluginBtn.setStyle("-fx-font-size: 18;");
    loadPluginBtn.setStyle("-fx-font-size: 18;");
    deletePluginBtn.setStyle("-fx-font-size: 18;");
    newPluginBtn.setPrefSize(450, 130);
    loadPluginBtn.setPrefSize(450, 130);
    deletePluginBtn.setPrefSize(450, 130);
    LayoutUtil.addComponent(UIUtil.createGlue(), pane, 0, 0, 1, 1, HPos.CENTER, VPos.CENTER,
        Double.NEGATIVE_INFINITY, Double.MAX_VALUE);
    LayoutUtil.addComponent(UIUtil.createGlue(), pane, 0, 1, 1, 1, HPos.CENTER, VPos.CENTER,
        Double.NEGATIVE_INFINITY, Double.MAX_VALUE);
    LayoutUtil.addComponent(newPluginBtn, pane, 0, 2, 1, 1, HPos.CENTER, VPos.CENTER,
        Double.NEGATIVE_INFINITY, Double.MAX_VALUE, UIUtil.DEFAULT_INSETS);
    LayoutUtil.addComponent(loadPluginBtn, pane, 0, 3, 1, 1, HPos.CENTER, VPos.CENTER,
        Double.NEGATIVE_INFINITY, Double.MAX_VALUE, UIUtil.DEFAULT_INSETS);
    LayoutUtil.addComponent(deletePluginBtn, pane, 0, 4, 1, 1, HPos.CENTER, VPos.CENTER,
        Double.NEGATIVE_INFINITY, Double.MAX_VALUE, UIUtil.DEFAULT_INSETS);
    LayoutUtil.addComponent(UIUtil.createGlue(), pane, 0, 5, 1, 1, HPos.CENTER, VPos.CENTER,
    	Double.NEGATIVE_INFINITY, Double.MAX_VALUE, UIUtil.DEFAULT_INSETS);
    // The label is created here with blue 10 pt justified wrapping text; this method gives it no
    // text.
    LayoutUtil.addComponent(lblOperationModeNote, pane, 0, 6, 1, 1, HPos.CENTER, VPos.BOTTOM, -1,
    	-1, UIUtil.DEFAULT_INSETS);
    // The grid is added first to the StackPane, so it lies beneath both drop-down panels that are
    // added later.
    vb.getChildren().addAll(pane);
    VBox.setVgrow(pane, Priority.ALWAYS);
    this.getChildren().add(vb);
  }

  /**
   * Each lookup passes a fallback string that is used when the resource bundle lacks the key. The
   * texts go through UIUtil.setText exactly as returned, including their leading marker
   * characters.
   */
  private void localize() {
    Resource resource =
        Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
    UIUtil.setText(newPluginBtn, resource.getString("PluginOperationOptionPane.newPluginBtn.text",
        "&Create new plugin*"));
    UIUtil.setText(loadPluginBtn, resource.getString("PluginOperationOptionPane.loadPluginBtn.text",
        "&Load existing plugin*"));
    UIUtil.setText(deletePluginBtn, resource.getString(
        "PluginOperationOptionPane.deletePluginBtn.text", "&Delete plugin*"));
    UIUtil.setText(pluginNameLbl,
        resource.getString("PluginOperationOptionPane.pluginNameLbl.text", "&Plugin name:*"));
    UIUtil.setText(pluginDescriptionLbl, resource.getString(
        "PluginOperationOptionPane.pluginDescriptionLbl.text", "&Description:*"));
    UIUtil.setText(pluginStartBtn,
        resource.getString("PluginOperationOptionPane.pluginStartBtn.text", "&Start*"));
    UIUtil.setText(pluginStartCancelBtn, resource.getString(
        "PluginOperationOptionPane.pluginStartCancelBtn.text", "&Cancel*"));
    UIUtil.setText(pluginNameDialogLbl, resource.getString(
        "PluginOperationOptionPane.pluginNameDialogLbl.text",
        "Specify name of the plugin which would like to define."));
    UIUtil.setText(selectPluginBtn, resource.getString("PluginDialog.selectPluginBtn.text", "Select*"));
    UIUtil.setText(closeBtn, resource.getString("PluginDialog.closeBtn.text", "Close*"));
    UIUtil.setText(pluginNameColumn,
        resource.getString("PluginDialog.pluginNameColumn.text", "List of avaiable plugins*"));
    UIUtil.setText(pluginDescColumn,
        resource.getString("PluginDialog.pluginDescColumn.text", "Description*"));
  }

  /**
   * Wires every control. Each operation button passes its type to togglePaneVisibility, but while
   * any panel is open that method ignores the requested type and closes the open panel. For
   * example, pressing Delete while the load table is down simply raises the load table.
   */
  private void addlisterners() {

    this.newPluginBtn.setOnAction(e -> togglePaneVisibility(PluginOperationType.PLUGIN_CREATION));
    this.loadPluginBtn.setOnAction(e -> togglePaneVisibility(PluginOperationType.PLUGIN_LOAD));
    this.deletePluginBtn.setOnAction(e -> togglePaneVisibility(PluginOperationType.PLUGIN_DELETE));
    this.pluginStartBtn.setOnAction(new EventHandler<ActionEvent>() {
      @Override
      public void handle(ActionEvent paramT) {
        // An empty or null name makes Start do nothing and leaves the form open. The description
        // may be empty. The form also stays down after a successful fire, until Cancel or another
        // toggle closes it.
        String pluginName = pluginNameField.getText();
        String pluginDesc = pluginDescriptionTextArea.getText();
        if (pluginName == null || pluginName.isEmpty()) {
          return;
        }
        HashMap<String, String> pluginCreationMetadata = new HashMap<String, String>();
        pluginCreationMetadata
            .put("oracle_install_jobapplication_name", pluginName);
        pluginCreationMetadata.put(
            "oracle_install_jobapplication_description", pluginDesc);
        // Fired with a null old value and the map as the new value, so listeners on the singleton
        // receive the name and description under the two keys above.
        PilotPropertyChangeSupport.getInstance().firePropertyChange(
            "PilotPropertyChangeSupport.createNewPluginEvent", null, pluginCreationMetadata);
      }
    });
    this.pluginStartCancelBtn
        .setOnAction(e -> togglePaneVisibility(PluginOperationType.NONE));
    this.closeBtn.setOnAction(e -> togglePaneVisibility(PluginOperationType.NONE));
    this.selectPluginBtn.setOnAction(e -> {
      // For each selected row, the list is copied so that later clicks in the table do not change
      // selectedPlugins.
      final ObservableList<PluginOperationPane.Plugin> selectedItems =
          table.getSelectionModel().getSelectedItems();
      if (selectedItems != null) {
        selectedPlugins = selectedItems.stream().collect(Collectors.toList());
        okClicked = true;
        // fire events for selected plugin to be loaded or deleted
        if (selectedPlugins != null && selectedPlugins.size() > 0) {
          if (currentShownClip == PluginOperationType.PLUGIN_LOAD) {
            PilotPropertyChangeSupport.getInstance().firePropertyChange(
                "PilotPropertyChangeSupport.loadExistingPluginEvent", null,
                selectedPlugins.get(0).getAppSettings());
          } else {
            PilotPropertyChangeSupport.getInstance().firePropertyChange(
                "PilotPropertyChangeSupport.deleteExistingPluginEvent", null,
                selectedPlugins.get(0).getAppSettings());
          }

        }
      }
    });
    // Used only when the check-box column is present. Each check box gets a new BooleanProperty
    // seeded from its row's Plugin.selected. Ticking or unticking it selects or clears that row
    // index in the table's selection model; this listener does not write back to Plugin.
    selectedColumn.setCellFactory(column -> {
      CheckBoxTableCell<PluginOperationPane.Plugin, Boolean> cell = null;
      cell = new CheckBoxTableCell<>();
      cell.setSelectedStateCallback(new Callback<Integer, ObservableValue<Boolean>>() {
        @Override
        public ObservableValue<Boolean> call(final Integer index) {
          final BooleanProperty valueExpected =
              new SimpleBooleanProperty(table.getItems().get(index.intValue()).isSelected());
          valueExpected.addListener(new ChangeListener<Boolean>() {
            public void changed(ObservableValue<? extends Boolean> observable, Boolean wasSelected,
                Boolean isSelected) {
              if (isSelected) {
                table.getSelectionModel().select(index.intValue());
              } else {
                table.getSelectionModel().clearSelection(index.intValue());
              }
            }
          });
          return (ObservableValue<Boolean>) valueExpected;
        }
      });
      return cell;
    });
    // Copies a committed check-box edit into the row's Plugin, using the row number of the table
    // position to find the item.
    selectedColumn.setOnEditCommit(t -> {
      final PluginOperationPane.Plugin plugin = t.getTableView().getItems().get(t.getTablePosition().getRow());
      plugin.setSelected(new Boolean(t.getNewValue().booleanValue()));
    });
    // Keeps Select disabled while nothing is selected. For example, when toggling selects the
    // first row after a load, this listener enables the button; replacing the items with an empty
    // list leaves it disabled.
    table.getSelectionModel().selectedItemProperty().addListener((obs, oldSelection, newSelection) -> {
      this.selectPluginBtn.setDisable(table.getSelectionModel().getSelectedItems().size() < 1);
    });
  }

  /**
   * Builds the creation form in a two-column grid. Rows 0 to 2 are growable glue that pushes the
   * content down. Row 3 holds the heading across both columns, rows 4 and 5 hold the name and
   * description label and field pairs, and row 6 holds the Cancel and Start bar.
   */
  private void configurePluginNamePane() {
    this.pluginCreationPane = new VBox();
    this.pluginCreationPane.setPrefSize(pluginCreationBoxBounds.getWidth(),
        pluginCreationBoxBounds.getHeight());
    this.pluginCreationPane.setAlignment(Pos.CENTER);
    this.pluginCreationPane.setPadding(new Insets(0, 0, 0, 0));
    this.pluginCreationPane.setStyle(
        "-fx-background-color:#333333,#ececec;-fx-opacity:.99;-fx-background-radius:0px 0px 0px 5px;");
    this.pluginNameDialogLbl = new Label();
    this.pluginNameDialogLbl.setAlignment(Pos.CENTER);
    this.pluginNameDialogLbl.setStyle("-fx-font-size: 18;");
    this.pluginNameLbl = new Label();
    this.pluginNameField = new TextField();
    // Key-typed events on the name field are filtered through UIUtil.handleInvalidChars with the
    // plugin-id invalid character set, so those characters are screened as they are typed.
    this.pluginNameField.addEventFilter(KeyEvent.KEY_TYPED,
        UIUtil.handleInvalidChars(PilotApplicationConstants.PLUGIN_ID_INVALID_CHARACTERS));
    this.pluginDescriptionLbl = new Label();
    this.pluginDescriptionTextArea = new TextArea();
    this.pluginDescriptionTextArea.setWrapText(true);
    this.pluginDescriptionTextArea.setPrefRowCount(3);
    this.pluginStartBtn = new Button();
    this.pluginStartCancelBtn = new Button();
    final GridPane pane = new GridPane();
    pane.setPadding(new Insets(0, 0, 0, 10));
    pane.setMaxSize(pluginCreationBoxBounds.getWidth(), pluginCreationBoxBounds.getHeight());
    LayoutUtil.addComponent(UIUtil.createGlue(), pane, 0, 0, 2, 1, HPos.CENTER, VPos.CENTER,
        Double.NEGATIVE_INFINITY, Double.MAX_VALUE);
    LayoutUtil.addComponent(UIUtil.createGlue(), pane, 0, 1, 2, 1, HPos.CENTER, VPos.CENTER,
        Double.NEGATIVE_INFINITY, Double.MAX_VALUE);
    LayoutUtil.addComponent(UIUtil.createGlue(), pane, 0, 2, 2, 1, HPos.CENTER, VPos.CENTER,
        Double.NEGATIVE_INFINITY, Double.MAX_VALUE);
    LayoutUtil.addComponent(pluginNameDialogLbl, pane, 0, 3, 2, 1, HPos.CENTER, VPos.CENTER,
        Double.MAX_VALUE, Double.MAX_VALUE, Priority.ALWAYS, Priority.ALWAYS,
        new Insets(0, 0, 10, 0));
    LayoutUtil.addComponent(pluginNameLbl, pane, 0, 4, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
        Priority.NEVER, Priority.NEVER);
    LayoutUtil.addComponent(pluginNameField, pane, 1, 4, 1, 1, HPos.LEFT, VPos.CENTER,
        Double.MAX_VALUE, Double.MAX_VALUE, Priority.ALWAYS, Priority.ALWAYS);
    LayoutUtil.addComponent(pluginDescriptionLbl, pane, 0, 5, 1, 1, HPos.LEFT, VPos.CENTER,
        Double.MAX_VALUE, Double.MAX_VALUE, Priority.ALWAYS, Priority.ALWAYS);
    LayoutUtil.addComponent(pluginDescriptionTextArea, pane, 1, 5, 1, 1, HPos.LEFT, VPos.CENTER, -1,
        -1, Priority.ALWAYS, Priority.ALWAYS);
    ButtonBar btnBar = new ButtonBar();
    // Tagging Cancel as LEFT lets the ButtonBar place it by that role rather than by the order
    // added; Start keeps the bar's default handling.
    ButtonBar.setButtonData(pluginStartCancelBtn, ButtonBar.ButtonData.LEFT);
    btnBar.getButtons().addAll(pluginStartCancelBtn, pluginStartBtn);
    LayoutUtil.addComponent(btnBar, pane, 0, 6, 2, 1, HPos.CENTER, VPos.CENTER, Double.MAX_VALUE,
        Double.MAX_VALUE, Priority.ALWAYS, Priority.ALWAYS);
    pluginCreationPane.getChildren().add(pane);
    // Added after the button grid, so the form covers the buttons when dropped down; the selection
    // pane, added later, stacks above this one.
    this.getChildren().add(pluginCreationPane);

  }

  /**
   * Opens a panel only from NONE, and any press while a panel is open closes it. For example, from
   * NONE with PLUGIN_LOAD it fetches job apps, refills the table, sets PLUGIN_LOAD, plays the drop
   * and selects the first row. Close then arrives as NONE, hits the PLUGIN_LOAD case, plays the up
   * animation and focuses the Load button. NONE requested while nothing is open falls to the
   * default case and does nothing. The state changes immediately, before the animation finishes.
   */
  private void togglePaneVisibility(final PluginOperationType desiredType) {

    if (currentShownClip == PluginOperationType.NONE) {
      switch (desiredType) {
        case PLUGIN_CREATION:
          currentShownClip = PluginOperationType.PLUGIN_CREATION;
          pluginCreationTimelineDown.play();
          pluginNameField.requestFocus();
          break;
        case PLUGIN_LOAD: {
          // If the handler returns null, loadAvailableApps leaves the table showing whatever rows
          // it held before.
          final List<AppSettings> apps = PilotApplicationHandler.getInstance().getApps(AppType.JOB_APP, true);
          loadAvailableApps(apps);
          currentShownClip = PluginOperationType.PLUGIN_LOAD;
          pluginSelectionTimelineDown.play();
          table.requestFocus();
          // Selecting the first row only when rows exist avoids selecting nothing into an empty
          // table, and it also fires the selection listener that enables Select.
          if (!Bindings.isEmpty(table.getItems()).getValue()) {
            table.getSelectionModel().selectFirst();
          }
          break;
        }
        // Shares the table panel with the load case; only the recorded state differs, and that
        // state later decides which event Select fires and which button regains focus.
        case PLUGIN_DELETE: {
          final List<AppSettings> availableApps =
              PilotApplicationHandler.getInstance().getApps(AppType.JOB_APP, true);
          loadAvailableApps(availableApps);
          currentShownClip = PluginOperationType.PLUGIN_DELETE;
          pluginSelectionTimelineDown.play();
          table.requestFocus();
          if (!Bindings.isEmpty(table.getItems()).getValue()) {
            table.getSelectionModel().selectFirst();
          }
          break;
        }
        default:
          break;
      }
    } else {
      switch (currentShownClip) {
        case PLUGIN_CREATION:
          currentShownClip = PluginOperationType.NONE;
          pluginCreationTimelineUp.play();
          newPluginBtn.requestFocus();
          break;
        case PLUGIN_LOAD:
          currentShownClip = PluginOperationType.NONE;
          pluginSelectionTimelineUp.play();
          loadPluginBtn.requestFocus();
          break;
        case PLUGIN_DELETE:
          currentShownClip = PluginOperationType.NONE;
          pluginSelectionTimelineUp.play();
          deletePluginBtn.requestFocus();
          break;
        default:
          break;
      }
    }

  }

  /**
   * Builds the table panel: a table in grid row 0 and the Select and Close bar in row 4, spanning
   * two columns. The selection mode and column set are fixed here from allowMultipleSelection and
   * are not rebuilt later. Select starts disabled until a row is selected.
   */
  private void configurePluginSelectionPane() {
    final Resource resource =
        Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
    this.okClicked = false;
    this.pluginSelectionPane = new VBox();
    this.pluginSelectionPane.setPrefSize(pluginSelectionBoxBounds.getWidth(),
        pluginSelectionBoxBounds.getHeight());
    this.pluginSelectionPane.setAlignment(Pos.CENTER);
    this.pluginSelectionPane.setStyle(
        "-fx-background-color:#333333,#ececec;-fx-opacity:.99;-fx-background-radius:0px 0px 0px 5px;");
    this.selectPluginBtn = new Button();
    this.closeBtn = new Button();
    this.btnBar = new ButtonBar();
    this.btnBar.getButtons().addAll(selectPluginBtn, closeBtn);
    this.btnBar.setPadding(UIUtil.DEFAULT_INSETS);
    table = new TableView<>();
    table.setEditable(true);
    table.getSelectionModel()
        .setSelectionMode(allowMultipleSelection ? SelectionMode.MULTIPLE : SelectionMode.SINGLE);
    // Row factory to add tooltip for each plugin row
    table.setRowFactory(row -> new TableRow<Plugin>() {
      private Tooltip tooltip = new Tooltip();

      @Override
      public void updateItem(Plugin newPlugin, boolean empty) {
        super.updateItem(newPlugin, empty);
        if (newPlugin == null) {
          setTooltip(null);
        } else {
          final String currentDescription = newPlugin.getDescription();
          if (currentDescription != null && !currentDescription.isEmpty()) {
            tooltip.setText(currentDescription);
          } else {
            tooltip.setText(
                resource.getString("VariableTableView.toolTip.NoDesc.text", "No description available"));
          }
          tooltip.setStyle(
              "-fx-background-color: #90EE90; -fx-text-fill: black;-fx-border-color: gray;-fx-border-radius: 5;-fx-background-radius: 5;");
          tooltip.setPrefWidth(450);
          tooltip.setWrapText(true);
          setTooltip(tooltip);
        }
      }
    });
    pluginNameColumn = new TableColumn();
    pluginNameColumn.setMaxWidth(250);
    pluginNameColumn.setCellValueFactory(new PropertyValueFactory<>("name"));
    pluginNameColumn.setSortType(TableColumn.SortType.ASCENDING);
    pluginDescColumn = new TableColumn();
    pluginDescColumn.setPrefWidth(350);
    pluginDescColumn.setCellValueFactory(new PropertyValueFactory<>("description"));
    selectedColumn = new TableColumn();
    selectedColumn.setPrefWidth(30);
    selectedColumn.setResizable(false);
    selectedColumn.setEditable(true);
    selectedColumn.setCellValueFactory(new PropertyValueFactory<>("selected"));
    if (allowMultipleSelection) {
      // The name column's preferred width is table width - (checkbox width - 2). For a 600 px
      // table with the 30 px check column that gives 572 px, but the 250 px maximum set above caps
      // the actual width.
      pluginNameColumn.prefWidthProperty()
          .bind(table.widthProperty().subtract(selectedColumn.widthProperty().subtract(2)));
      table.getColumns().add(selectedColumn);
    } else {
      pluginNameColumn.prefWidthProperty().bind(table.widthProperty());
    }
    table.getColumns().add(pluginNameColumn);
    table.getColumns().add(pluginDescColumn);
    // Putting the name column in the sort order, ascending, keeps the table sorted by name as the
    // user sees it, on top of the pre-sort done in loadAvailableApps.
    table.getSortOrder().add(pluginNameColumn);
    final GridPane pane = new GridPane();
    pane.setPadding(new Insets(5, 5, 5, 20));
    pane.setMaxSize(pluginSelectionBoxBounds.getWidth(), pluginSelectionBoxBounds.getHeight());
    LayoutUtil.addComponent(table, pane, 0, 0, 1, 1, HPos.CENTER, VPos.CENTER, Double.MAX_VALUE,
        Double.MAX_VALUE, Priority.ALWAYS, Priority.ALWAYS);
    LayoutUtil.addComponent(btnBar, pane, 0, 4, 2, 1, HPos.CENTER, VPos.CENTER, Double.MAX_VALUE, -1,
        Priority.ALWAYS, Priority.ALWAYS);
    selectedPlugins = new ArrayList<PluginOperationPane.Plugin>();
    this.selectPluginBtn.setDisable(true);
    this.pluginSelectionPane.getChildren().add(pane);
    this.getChildren().add(pluginSelectionPane);

  }

  /**
   * Sorts the caller's list in place and then replaces the table items with a new list of Plugin
   * wrappers. Replacing the items drops the previous selection. A null list leaves the table
   * unchanged.
   */
  private void loadAvailableApps(final List<AppSettings> apps) {
    if (apps != null) {
      // Null entries sort before non-null ones. Names are compared with String.compareTo, which
      // orders by char code, so "Zeta" sorts before "alpha".
      Collections.sort(apps, new Comparator<AppSettings>() {
        public int compare(AppSettings plugin1, AppSettings plugin2) {
          if (plugin1 == null || plugin2 == null) {
            if (plugin1 == null) {
              return -1;
            } else {
              return 1;
            }
          } else {
            return plugin1.getName().compareTo(plugin2.getName());
          }
        }
      });
      final ObservableList<Plugin> rows = FXCollections.observableArrayList();
      for (AppSettings app : apps) {
        rows.add(new Plugin(app));
      }
      table.setItems(rows);
    }
  }

  /**
   * A null or empty set, or a set containing DEFINATION, leaves all buttons as they are. Any other
   * set disables Create and Delete, and Load stays usable. This method never re-enables buttons it
   * disabled earlier.
   */
  public void setOperationModes(final EnumSet<OperationMode> operationModes) {
    if (operationModes == null || operationModes.isEmpty()
        || operationModes.contains(OperationMode.DEFINATION)) {

    } else {
      newPluginBtn.setDisable(true);
      deletePluginBtn.setDisable(true);
    }
  }

  /**
   * Puts focus back into whichever panel is open. For the table panels it also reloads the apps
   * from the handler, which replaces the rows; unlike togglePaneVisibility it does not select the
   * first row afterward. With no panel open it does nothing.
   */
  public void restorePaneState() {
    switch (currentShownClip) {
      case PLUGIN_CREATION:
        pluginNameField.requestFocus();
        break;
      case PLUGIN_LOAD:
      case PLUGIN_DELETE:
        loadAvailableApps(PilotApplicationHandler.getInstance().getApps(AppType.JOB_APP, true));
        table.requestFocus();
        break;
      default:
        break;
    }
  }

  /**
   * Reports whether Select has been pressed with a selection list since the pane was built.
   */
  public final boolean isOkClicked() {
    return okClicked;
  }

  /**
   * Returns the field itself, not a copy; after the first Select it is the list copied from the
   * table selection at that moment.
   */
  public final List<PluginOperationPane.Plugin> getSelectedPlugins() {
    return selectedPlugins;
  }

  /**
   * Simple class to encapsulate AppSettings and selection 
   * required for Table usage
   * 
   */
  public static class Plugin {

    /**
     * PropertyValueFactory("selected") reads this flag through isSelected. It starts false unless
     * the two-argument constructor is given true, and it changes only through setSelected.
     */
    private boolean selected;
    private AppSettings appSettings;

    /**
     * Delegates with selected = false, so new rows start unticked.
     */
    public Plugin(AppSettings appSettings) {
      this(appSettings, false);
      this.appSettings = appSettings;
    }

    public Plugin(AppSettings appSettings, boolean selected) {
      this.appSettings = appSettings;
      this.selected = selected;
    }

    /**
     * PropertyValueFactory("name") and ("description") on the table columns resolve to these
     * getters. Both read through to the wrapped AppSettings on each call, so the cells show its
     * current values.
     */
    public final String getName() {
      return appSettings.getName();
    }

    public final boolean isSelected() {
      return selected;
    }

    /**
     * Called from the check-box column's edit commit handler with the value the user committed.
     */
    public final void setSelected(boolean selected) {
      this.selected = selected;
    }

    public final String getDescription() {
      return appSettings.getDescription();
    }

    public final AppSettings getAppSettings() {
      return appSettings;
    }

    /**
     * Swapping the AppSettings changes what getName and getDescription return and what Select
     * sends in its event.
     */
    public final void setAppSettings(AppSettings appSettings) {
      this.appSettings = appSettings;
    }

  }

}
