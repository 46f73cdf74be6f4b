package oracle.install.commons.pilot.javafx.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.util.Callback;

import oracle.install.commons.pilot.bean.VariableSettings;

/**
 * <p>
 * ToggleSwitchTableCell is a table cell showing a boolean state as a
 * ToggleSwitch, in the manner of CheckBoxTableCell. The state of the row is
 * given by a callback taking the row index; the switch is bound to it, both
 * ways when the callback returns a property.
 * </p>
 * <p>
 * The switch is disabled when the table or the column is not editable, and
 * on the rows of read-only variables.
 * </p>
 *
 * @param <S> type of the table items.
 * @param <T> type of the cell value.
 */
public class ToggleSwitchTableCell<S, T> extends TableCell<S, T> {
    private static final Logger logger = Logger.getLogger(ToggleSwitchTableCell.class.getName());

    private final ToggleSwitch toggleSwitch;

    private final Callback<Integer, ObservableValue<Boolean>> selectedStateCallback;

    /**
     * State the switch is bound to. It is kept here: a bidirectional binding
     * only holds weak references to its properties.
     */
    private ObservableValue<Boolean> boundState;

    /**
     * Creates a cell whose switch shows the state returned by the callback
     * for the index of its row.
     *
     * @param getSelectedProperty callback returning the state of a row, given its index.
     */
    public ToggleSwitchTableCell(Callback<Integer, ObservableValue<Boolean>> getSelectedProperty) {
        this.selectedStateCallback = getSelectedProperty;
        this.toggleSwitch = new ToggleSwitch();
        setText(null);
        setGraphic(null);
    }

    @Override
    protected void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
        unbindState();

        if (empty || !isRowIndexValid()) {
            setText(null);
            setGraphic(null);
            return;
        }

        setText(null);
        setGraphic(toggleSwitch);
        toggleSwitch.setDisable(!isSwitchEditable());
        bindState();
    }

    @SuppressWarnings("unchecked")
    private void bindState() {
        if (selectedStateCallback == null) {
            return;
        }
        ObservableValue<Boolean> state = null;
        try {
            state = selectedStateCallback.call(getIndex());
        } catch (RuntimeException e) {
            logger.log(Level.WARNING, "Unable to get the state of row " + getIndex(), e);
        }
        if (state == null) {
            return;
        }
        boundState = state;
        BooleanProperty switchedOn = toggleSwitch.switchedOnProperty();
        if (state instanceof Property) {
            switchedOn.bindBidirectional((Property<Boolean>) state);
        } else {
            switchedOn.bind(state);
        }
    }

    @SuppressWarnings("unchecked")
    private void unbindState() {
        if (boundState != null) {
            BooleanProperty switchedOn = toggleSwitch.switchedOnProperty();
            if (boundState instanceof Property) {
                switchedOn.unbindBidirectional((Property<Boolean>) boundState);
            } else {
                switchedOn.unbind();
            }
            boundState = null;
        }
    }

    private boolean isRowIndexValid() {
        TableView<S> table = getTableView();
        return table != null && getIndex() >= 0 && getIndex() < table.getItems().size();
    }

    private boolean isSwitchEditable() {
        TableView<S> table = getTableView();
        TableColumn<S, T> column = getTableColumn();
        if (table == null || !table.isEditable() || (column != null && !column.isEditable()) || !isEditable()) {
            return false;
        }
        Object rowItem = table.getItems().get(getIndex());
        return !(rowItem instanceof VariableSettings && ((VariableSettings) rowItem).isReadOnly());
    }
}
