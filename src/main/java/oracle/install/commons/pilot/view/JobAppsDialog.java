/*
 * Shows a modal dialog listing application settings in a two-column table (a selection column and
 * a name column) and hands the chosen entry back to the caller. The constructor builds and centres
 * the UI. The caller then fills the rows through setApps, shows the dialog, and reads
 * getSelectedApp once it closes. Select copies the model's current selection into selectedApp
 * before disposing, while Close sets it to null. Header text and button labels come from a
 * resource bundle with built-in defaults.
 */
package oracle.install.commons.pilot.view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import oracle.install.commons.pilot.PilotApplicationConstants;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.RadioTableCellEditor;
import oracle.install.commons.swing.RadioTableCellRenderer;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

public class JobAppsDialog extends JDialog {
    private JTable table;
    private JobAppTableModel tableModel;

    private JButton btnSelect;
    private JButton btnClose;
    /**
     * Result read by getSelectedApp: null until Select is pressed, and reset to null by Close.
     */
    private AppSettings selectedApp;

    public JobAppsDialog(Frame parent) {
        super(parent);
        buildUI(parent);
    }

    public void buildUI(Window parent) {
        // Being modal, setVisible(true) blocks the caller until a button disposes the dialog, so
        // getSelectedApp can be read right after it returns.
        setModal(true);
        setSize(PilotApplicationConstants.JOB_APPS_DAILOG_SIZE);

        if (parent != null) {
            Point location = parent.getLocation();
            Dimension parentSize = parent.getSize();
            Dimension size = getSize();
            // Centres the dialog over the parent using the size set above, so setSize must come
            // first. Example: parent x=100 and width 800, dialog width 400, gives x = 100 + 400 -
            // 200 = 300.
            location.x += (parentSize.width/2) - (size.width/2);
            location.y += (parentSize.height/2) - (size.height/2);
            setLocation(location);
        }

        btnSelect = new JButton();
        btnClose = new JButton();
        tableModel = new JobAppTableModel();
        table = new JTable(tableModel);
        // The columns must exist before the setup below looks them up by the model's column index
        // constants.
        table.createDefaultColumnsFromModel();

        JScrollPane jobsTableScrollPane = new JScrollPane(table);
        // Paints the empty viewport area below the last row in the table's own background colour.
        jobsTableScrollPane.getViewport().setBackground(table.getBackground());

        setLayout(new GridBagLayout());
        // The table spans all three grid columns of row 0 and takes all spare space. In row 1 the
        // glue in column 0 absorbs the extra width, pushing both buttons to the right.
        LayoutUtils.addComponent(jobsTableScrollPane, this, 0, 0, 3, 1,
                                 GridBagConstraints.BOTH,
                                 GridBagConstraints.NORTHWEST, 1.0, 1.0,
                                 LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(Box.createGlue(), this, 0, 1, 1, 1,
                                 GridBagConstraints.HORIZONTAL,
                                 GridBagConstraints.NORTHWEST,
                                 1.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(btnSelect, this, 1, 1, 1, 1,
                                 GridBagConstraints.HORIZONTAL,
                                 GridBagConstraints.NORTHWEST,
                                 0.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(btnClose, this, 2, 1, 1, 1,
                                 GridBagConstraints.HORIZONTAL,
                                 GridBagConstraints.NORTHWEST,
                                 0.0, 0.0, LayoutUtils.STANDARD_INSETS);

        table.setName("JobAppsPane.table");
        // The column indices used for editors, widths and localized headers assume view order
        // equals model order, which reordering would break.
        table.getTableHeader().setReorderingAllowed(false);
        TableColumnModel columnModel = table.getColumnModel();
        TableColumn col = columnModel.getColumn(JobAppTableModel.SELECT_CHECKBOX_COLUMN);
        col.setCellEditor(new RadioTableCellEditor());
        col.setCellRenderer(new RadioTableCellRenderer());
        col.setPreferredWidth(30);
        col = columnModel.getColumn(JobAppTableModel.APP_NAME_COLUMN);
        col.setPreferredWidth(600);

        btnClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Clearing the result makes Close report no choice, even after an earlier Select
                // on the same dialog.
                selectedApp = null;
                JobAppsDialog.this.dispose();
            }
        });

        btnSelect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Takes whatever the model reports as selected at the moment of the click.
                selectedApp = tableModel.getSelectedApp();
                JobAppsDialog.this.dispose();
            }
        });

        // Runs last because it sets header values on the columns created above.
        localize();
    }

    public void setApps(List<AppSettings> apps) {
        tableModel.setApps(apps);
    }

    public AppSettings getSelectedApp(){
      return selectedApp;
  }

    private void localize() {
        Resource resource =
            Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
        // Entries follow the model's column order, and the loop below indexes this array by view
        // column, so it needs at least as many entries as the column model has columns.
        String[] tableColumnNames = new String[] {
            " ",//selection
            resource.getString("JobAppsDialog.table.appName.column.value","Plugin name")};

        tableModel.setColumnNames(tableColumnNames);
        TableColumnModel tcm = table.getColumnModel();
        for (int iLoop = 0; iLoop < tcm.getColumnCount(); iLoop++) {
            tcm.getColumn(iLoop).setHeaderValue(tableColumnNames[iLoop]);
        }

        String text =
            resource.getString("JobAppsDialog.btnSelect.text", "Select*");
        SwingUtils.setText(btnSelect, text);
        text = resource.getString("JobAppsDialog.btnClose.text", "Close*");
        SwingUtils.setText(btnClose, text);
    }

    /**
     * Reuses one JCheckBox for every cell, resetting its checked state, enabled state and colours
     * on each call.
     */
    private class CheckboxCellRenderer implements TableCellRenderer {
        private JCheckBox chkBxNodeSelection = new JCheckBox();
        public CheckboxCellRenderer() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int rowIndex,
                                                       int vColIndex) {
            if (table != null && value != null) {
                // The cell value must be a Boolean, otherwise the cast throws ClassCastException.
                chkBxNodeSelection.setSelected(((Boolean)value).booleanValue());
                // Disabled when the model reports the cell as not editable, so read-only rows look
                // inactive.
                chkBxNodeSelection.setEnabled(table.getModel().isCellEditable(rowIndex, vColIndex));
                if (isSelected) {
                    chkBxNodeSelection.setForeground(table.getSelectionForeground());
                    chkBxNodeSelection.setBackground(table.getSelectionBackground());
                } else {
                    chkBxNodeSelection.setForeground(table.getForeground());
                    chkBxNodeSelection.setBackground(table.getBackground());
                }
                return chkBxNodeSelection;
            }
            // A null table or value yields no component.
            return null;
        }
    }
}
