package oracle.install.commons.pilot.javafx.util;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.Event;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import oracle.install.commons.pilot.bean.VariableSettings;

/**
 * <p>
 * EditingTableCell is a table cell showing a text value and editing it in a
 * TextField. The edit is committed when Enter is pressed and when the field
 * loses the focus (or the table moves the edit elsewhere); Escape cancels it.
 * A commit fires the column's edit commit event.
 * </p>
 * <p>
 * The cell edits text: the committed value is the text of the field.
 * The rows of read-only variables are not editable.
 * </p>
 *
 * @param <S> type of the table items.
 * @param <T> type of the cell value, a String.
 */
public class EditingTableCell<S, T> extends TableCell<S, T> {
    private static final Logger logger = Logger.getLogger(EditingTableCell.class.getName());

    private TextField textField;

    /**
     * Item of the row being edited.
     */
    private S editedRowItem;

    /**
     * True while an edit is cancelled on purpose (Escape).
     */
    private boolean cancelRequested;

    public EditingTableCell() {
        super();
    }

    @Override
    public void startEdit() {
        if (isEmpty() || isReadOnlyRow()) {
            return;
        }
        super.startEdit();
        if (isEditing()) {
            cancelRequested = false;
            editedRowItem = getRowItem();
            if (textField == null) {
                createTextField();
            }
            textField.setText(getItemText());
            setText(null);
            setGraphic(textField);
            textField.selectAll();
            textField.requestFocus();
        }
    }

    @Override
    public void commitEdit(T newValue) {
        if (!isEditing()) {
            return;
        }
        editedRowItem = null;
        super.commitEdit(newValue);
    }

    @Override
    public void cancelEdit() {
        if (!isEditing()) {
            return;
        }
        T newValue = textValue();
        boolean keepEdit = !cancelRequested && textField != null && !textEquals(newValue, getItem());
        S rowItem = editedRowItem;
        editedRowItem = null;
        cancelRequested = false;

        super.cancelEdit();

        if (keepEdit && fireCommitEvent(rowItem, newValue)) {
            // The edit ended without Enter (another cell, another control): keep what was typed.
            updateItem(newValue, false);
        } else {
            setText(getDisplayText(getItem()));
            setGraphic(null);
        }
    }

    @Override
    protected void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
        if (empty) {
            setText(null);
            setGraphic(null);
        } else if (isEditing() && textField != null) {
            textField.setText(getItemText());
            setText(null);
            setGraphic(textField);
        } else {
            setText(getDisplayText(item));
            setGraphic(null);
        }
    }

    /**
     * Creates the field the value is edited in.
     *
     * @return a new text field.
     */
    protected TextField createEditor() {
        return new TextField();
    }

    /**
     * Returns the text shown for a value when the cell is not being edited.
     *
     * @param item value of the cell, may be null.
     * @return the text to show.
     */
    protected String getDisplayText(T item) {
        return item == null ? "" : item.toString();
    }

    private void createTextField() {
        textField = createEditor();
        textField.setMinWidth(getWidth() - getGraphicTextGap() * 2);
        textField.setOnAction((event) -> {
            commitEdit(textValue());
            event.consume();
        });
        textField.addEventFilter(KeyEvent.KEY_PRESSED, (event) -> {
            if (event.getCode() == KeyCode.ESCAPE) {
                cancelRequested = true;
                cancelEdit();
                event.consume();
            }
        });
        textField.focusedProperty().addListener((observable, wasFocused, isFocused) -> {
            if (!isFocused && isEditing()) {
                commitEdit(textValue());
            }
        });
    }

    /**
     * @return the text of the field as a cell value.
     */
    @SuppressWarnings("unchecked")
    private T textValue() {
        return (T) textField.getText();
    }

    private String getItemText() {
        return getItem() == null ? "" : getItem().toString();
    }

    private static boolean textEquals(Object newValue, Object oldValue) {
        String newText = newValue == null ? "" : newValue.toString();
        String oldText = oldValue == null ? "" : oldValue.toString();
        return newText.equals(oldText);
    }

    private S getRowItem() {
        TableRow<S> row = getTableRow();
        return row != null ? row.getItem() : null;
    }

    private boolean isReadOnlyRow() {
        S rowItem = getRowItem();
        return rowItem instanceof VariableSettings && ((VariableSettings) rowItem).isReadOnly();
    }

    /**
     * Fires the edit commit event of the column for the row holding the
     * given item, wherever that row is now.
     *
     * @return true if the event was fired.
     */
    private boolean fireCommitEvent(S rowItem, T newValue) {
        TableView<S> table = getTableView();
        TableColumn<S, T> column = getTableColumn();
        if (table == null || column == null || rowItem == null) {
            return false;
        }
        int row = indexOf(table.getItems(), rowItem);
        if (row < 0) {
            logger.log(Level.FINE, "Edited row is no longer in the table, dropping the edit");
            return false;
        }
        TablePosition<S, T> position = new TablePosition<S, T>(table, row, column);
        Event.fireEvent(column, new TableColumn.CellEditEvent<S, T>(table, position, TableColumn.editCommitEvent(), newValue));
        return true;
    }

    /**
     * @return the index of the very item (not an equal one) in the list, or -1.
     */
    private static <E> int indexOf(List<E> items, E item) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) == item) {
                    return i;
                }
            }
        }
        return -1;
    }
}
