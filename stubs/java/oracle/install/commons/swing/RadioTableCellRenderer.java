/* Stand-in for Oracle installer commons: RadioTableCellRenderer, shows a Boolean table cell as a radio button. */
package oracle.install.commons.swing;

import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/** Renders Boolean.TRUE as a selected radio button, anything else as an unselected one. */
public class RadioTableCellRenderer implements TableCellRenderer {
    private final JRadioButton radio = new JRadioButton();

    public RadioTableCellRenderer() {
        radio.setHorizontalAlignment(SwingConstants.CENTER);
        radio.setBorderPainted(false);
        radio.setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        radio.setSelected(Boolean.TRUE.equals(value));
        if (table != null) {
            radio.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            radio.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            radio.setEnabled(table.isEnabled() && table.isCellEditable(row, column));
        }
        return radio;
    }
}
