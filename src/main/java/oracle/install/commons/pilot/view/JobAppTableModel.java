/*
 * Lists applications by name with a checkbox column where at most one row is checked at a time.
 * The checked row is kept as a single selectedApp reference, so setValueAt just moves it and
 * getValueAt compares each row against it by identity; getSelectedApp hands the choice to callers.
 */
package oracle.install.commons.pilot.view;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

import oracle.install.commons.pilot.bean.AppSettings;

public class JobAppTableModel extends AbstractTableModel {
	public static final int SELECT_CHECKBOX_COLUMN = 0;
	public static final int APP_NAME_COLUMN = 1;
	
	private List<AppSettings> apps = new ArrayList<AppSettings>();
	private AppSettings selectedApp; 
	private String[] columnNames;
	
	private static final Logger logger = Logger.getLogger(JobAppTableModel.class.getName());
	
	public JobAppTableModel() {
		this.columnNames = new String[2];
	}
	
	@Override
	public int getRowCount() {
		if(apps != null)
			return apps.size();
		return 0;
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}
	
	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex == SELECT_CHECKBOX_COLUMN;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {				
		// The new value and column are ignored: any edit, which isCellEditable limits to the
		// checkbox column, selects this row. Repainting every checkbox cell makes the previously
		// checked row show unchecked; e.g. with rows A, B, C and A checked, clicking C repaints
		// rows 0 to 2, leaving only C true.
		this.selectedApp = apps.get(rowIndex);
		for(int i = 0; i < getRowCount(); i++)
		{
			fireTableCellUpdated(i, SELECT_CHECKBOX_COLUMN);
		}
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		if (apps != null && apps.size() > rowIndex) 
		{
			switch (columnIndex) 
			{
			case SELECT_CHECKBOX_COLUMN:
				value = (selectedApp != null && apps.get(rowIndex) == selectedApp) ? true : false;
				break;
			case APP_NAME_COLUMN:
				value = apps.get(rowIndex).getName();
				break;
			}
		}
		return value;
	}
	
	public void setApps(List<AppSettings> apps) {
		// A null or empty list is only logged, keeping the previous rows and selection; otherwise
		// the caller's list itself is kept and its first app becomes checked.
		if(apps != null && !apps.isEmpty())
		{
			this.apps =  apps;
			this.selectedApp = apps.get(0);
			fireTableDataChanged();
		}
		else
			logger.log(Level.INFO, "Job applicatoin list is empty");
	}
	
	public AppSettings getSelectedApp(){
		return this.selectedApp;
	}
}
