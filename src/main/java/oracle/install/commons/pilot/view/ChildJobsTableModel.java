/*
 * Swing table model for one column of child job ids, backed by a list of JobSettings. When editing
 * is allowed, setChildJobs appends a blank row for typing a new job. Naming the last row appends
 * another blank row, and clearing another row's name removes it. getChildJobs returns a filtered
 * copy without blank ids, so the trailing placeholder row is left out.
 */
package oracle.install.commons.pilot.view;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

import oracle.install.commons.pilot.bean.JobSettings;

public class ChildJobsTableModel extends AbstractTableModel {
	public static final int JOB_NAME_COLUMN = 0;
	
	/**
	 * setChildJobs assigns the caller's list here without copying it, so edits and the added blank
	 * row change that list too.
	 */
	private List<JobSettings> childJobs = new ArrayList<JobSettings>();
	private String[] columnNames;
	private boolean canEdit;
	
	private static final Logger logger = Logger.getLogger(ChildJobsTableModel.class.getName());
	
	public ChildJobsTableModel(boolean canEdit) {
		this.canEdit = canEdit;
		// There is one unnamed column until setColumnNames supplies an array; the column count
		// then follows that array's length.
		this.columnNames = new String[1];
	}
	

	@Override
	public int getRowCount() {
		return childJobs.size();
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
		return canEdit;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if(aValue != null)
		{
			if (columnIndex == JOB_NAME_COLUMN && aValue != null && !aValue.toString().trim().equals("")) {
	            // User edited a job name
	            JobSettings job = childJobs.get(rowIndex);
	            
	            String jobId = aValue.toString();
	            // Spaces become underscores, so "nightly build" is stored as "nightly_build".
	            jobId = jobId.replace(" ", "_");
	            
	            job.setId(jobId);
	            
	            cellEditing(rowIndex, columnIndex);
	        }
		    else if ((rowIndex != childJobs.size() -1) && (columnIndex == JOB_NAME_COLUMN && (aValue == null ||aValue.toString().trim().equals("")))) {
	            childJobs.remove(rowIndex);
	        }
		    
        	fireTableDataChanged();
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		// A row index past the list end yields null instead of throwing.
		if (childJobs.size() > rowIndex) {
			JobSettings job;
			switch (columnIndex) {
				case JOB_NAME_COLUMN:
					job = childJobs.get(rowIndex);
					value = job.getId();
				break;
			}
		}
		return value;
	}
	
	public void setChildJobs(List<JobSettings> jobs){
		if(jobs == null) {
			logger.log(Level.INFO, "Empty paths object is specified");
			return;
		}
		
		childJobs = jobs;
		
		if(canEdit)
		{
			JobSettings newJob = new JobSettings();
			newJob.setId("");
			childJobs.add(newJob);
		}
		
		fireTableDataChanged();
	}
	
	public List<JobSettings> getChildJobs(){
		List<JobSettings> jobsList = new ArrayList<JobSettings>();
		if(childJobs != null)
		{
			for(JobSettings job : childJobs)
			{
				if(job.getId() == null || job.getId().trim().isEmpty())
				{
					logger.log(Level.WARNING, "Child job id is null or empty. So not adding in to the child jobs list");
					continue;
				}
				
				jobsList.add(job);
			}
		}
		
		return jobsList;
    }
	
	public void cellEditing(int row, int col) {
		if (row > childJobs.size() - 1) {
			return;
		}
		// Naming the last row turns it into a real job, so a new blank row is added after it.
		if (row == childJobs.size() - 1) {
			if (col == JOB_NAME_COLUMN) {
				JobSettings newJob = new JobSettings();
				newJob.setId("");
				childJobs.add(newJob);
			}
		} else {
			// The loop stops before the last element so the trailing placeholder is never removed.
			for(int i = 0; i < childJobs.size() - 1; i++)
			{
				JobSettings job = childJobs.get(i);
				if (job.getId().equals("")) {
					childJobs.remove(i);
				}
			}
		}      
		
		fireTableDataChanged();
	}
}
