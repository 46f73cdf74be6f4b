package oracle.install.commons.pilot.javafx.util;

import javafx.scene.control.PasswordField;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.util.Callback;

/**
 * <p>
 * PasswordFieldTableCell is a table cell for secure text values: it shows the
 * value masked and edits it in a PasswordField. Editing works as in
 * EditingTableCell.
 * </p>
 *
 * @param <S> type of the table items.
 */
public class PasswordFieldTableCell<S> extends EditingTableCell<S, String> {

    /**
     * Character shown for each character of the value.
     */
    private static final char MASK_CHARACTER = '\u2022';

    /**
     * Returns a cell factory creating PasswordFieldTableCell instances, for
     * use with TableColumn.setCellFactory.
     *
     * @param <S> type of the table items.
     * @return the cell factory.
     */
    public static <S> Callback<TableColumn<S, String>, TableCell<S, String>> forTableColumn() {
        return (column) -> new PasswordFieldTableCell<S>();
    }

    public PasswordFieldTableCell() {
        super();
    }

    @Override
    protected TextField createEditor() {
        return new PasswordField();
    }

    @Override
    protected String getDisplayText(String item) {
        if (item == null || item.isEmpty()) {
            return "";
        }
        StringBuilder maskedText = new StringBuilder(item.length());
        for (int i = 0; i < item.length(); i++) {
            maskedText.append(MASK_CHARACTER);
        }
        return maskedText.toString();
    }
}
