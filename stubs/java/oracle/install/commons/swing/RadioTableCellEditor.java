/* Stand-in for Oracle installer commons: RadioTableCellEditor, edits a Boolean table cell as a radio button. */
package oracle.install.commons.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/** Clicking the radio button selects it and ends the edit with Boolean.TRUE, as radio buttons do. */
public class RadioTableCellEditor extends AbstractCellEditor implements TableCellEditor {
    private static final long serialVersionUID = 1L;

    private final JRadioButton radio = new JRadioButton();

    public RadioTableCellEditor() {
        radio.setHorizontalAlignment(SwingConstants.CENTER);
        radio.setBorderPainted(false);
        radio.setOpaque(true);
        radio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                radio.setSelected(true);
                stopCellEditing();
            }
        });
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                                                 int column) {
        radio.setSelected(Boolean.TRUE.equals(value));
        if (table != null) {
            radio.setForeground(table.getSelectionForeground());
            radio.setBackground(table.getSelectionBackground());
        }
        return radio;
    }

    @Override
    public Object getCellEditorValue() {
        return Boolean.valueOf(radio.isSelected());
    }
}
