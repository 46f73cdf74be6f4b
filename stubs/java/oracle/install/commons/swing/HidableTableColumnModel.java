/* Stand-in for Oracle installer commons: HidableTableColumnModel, a table column model whose columns can be hidden. */
package oracle.install.commons.swing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * A column model that keeps every column added, shown or not. A hidden column is out of the view (getColumn,
 * getColumnCount) but getColumnByModelIndex still finds it, and showing it again puts it back at its place in
 * the order the columns were added.
 */
public class HidableTableColumnModel extends DefaultTableColumnModel {
    private static final long serialVersionUID = 1L;

    private final List<TableColumn> allColumns = new ArrayList<TableColumn>();

    public HidableTableColumnModel() {
    }

    /** Adds a visible column; a hidden column for the same model index is forgotten. */
    @Override
    public void addColumn(TableColumn column) {
        if (column != null && !allColumns.contains(column)) {
            for (int i = allColumns.size() - 1; i >= 0; i--) {
                TableColumn known = allColumns.get(i);
                if (known.getModelIndex() == column.getModelIndex() && !isShown(known)) {
                    allColumns.remove(i);
                }
            }
            allColumns.add(column);
        }
        super.addColumn(column);
    }

    /** Removes the column for good (to hide it, use setColumnVisible). */
    @Override
    public void removeColumn(TableColumn column) {
        allColumns.remove(column);
        super.removeColumn(column);
    }

    /** The column, shown or hidden, that shows the given model column; null if none. */
    public TableColumn getColumnByModelIndex(int modelIndex) {
        for (TableColumn column : allColumns) {
            if (column.getModelIndex() == modelIndex) {
                return column;
            }
        }
        return null;
    }

    /** Hides or shows a column of this model. */
    public void setColumnVisible(TableColumn column, boolean visible) {
        if (column == null || !allColumns.contains(column) || isShown(column) == visible) {
            return;
        }
        if (!visible) {
            super.removeColumn(column);
            return;
        }
        int target = 0;
        for (TableColumn known : allColumns) {
            if (known == column) {
                break;
            }
            if (isShown(known)) {
                target++;
            }
        }
        super.addColumn(column);
        int last = getColumnCount() - 1;
        if (target < last) {
            moveColumn(last, target);
        }
    }

    private boolean isShown(TableColumn column) {
        return tableColumns.contains(column);
    }
}
