package oracle.install.commons.pilot.view;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.EventListener;
import oracle.install.commons.util.EventSupport;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.progress.JobIndex;
import oracle.install.commons.util.progress.ProgressModelEvent;
import oracle.install.commons.util.progress.ProgressModelListener;

/**
 * TableModel which holds a flat list of jobs together with their child jobs
 */
public class JobsTableModel extends AbstractTableModel {
  
  /**
   * Looked up once, when the model is created, from the application instance.
   */
  private Resource resource = 
      Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");

  private List<JobSettings> jobList = new ArrayList<JobSettings>();
  private boolean canEdit;
  /**
   * Column 0 has no constant; it holds the JobSettings object itself. Names stay null until
   * setColumnNames is called.
   */
  String[] columnNames;
  
  private EventSupport<ProgressModelEvent> eventSupport = new EventSupport<ProgressModelEvent>();
  
  public static final int JOBS_TYPE_COLUMN = 1;
  public static final int JOBS_VIEW_DETAILS_COLUMN = 2;
  
  public JobsTableModel(boolean canEdit) {
    columnNames = new String[3];
    this.canEdit = canEdit;
  }
  
  public void setColumnNames(String[] columnNames) {
    this.columnNames = columnNames;
  }

  /**
   * Adds the specified ProgressModelListener.
   */
  public void addProgressModelListener(ProgressModelListener listener) {
    // The listener must also implement EventListener, or this cast throws ClassCastException.
    eventSupport.addEventListener((EventListener) listener);
  }

  /**
   * Removes the specified ProgressModelListener.
   */
  public void removeProgressModelListener(ProgressModelListener listener) {
    eventSupport.removeEventListener((EventListener) listener);
  }
  
  /**
   * Gets the job settings object given the index of the job.
   * @param index the row index of the job
   * @return the job, or null if the index is out of range
   */
  public JobSettings getJob(int index) {
    JobSettings job = null;
    if(jobList != null && index >= 0 && index < jobList.size())
      job = jobList.get(index);
    return job;
  }

  /**
   * Sets the Jobs in the table model.
   * @param jobsList the top level jobs
   */
  public void setJobs(List<JobSettings> jobsList) {
    if(jobsList != null) {
      // A null list leaves the rows unchanged and fires nothing; an empty list clears the table.
      jobList.clear();
      // Each top-level job gets the next sequential index, which replaces any index it already
      // had.
      JobIndex jobIndex = new JobIndex();
      for (JobSettings job : jobsList) {
        job.setJobIndex(jobIndex);
        jobIndex = JobIndex.nextJobIndex(jobIndex);
        // Appending depth first lists every parent row directly before the rows of its child jobs.
        addJob(job, false, null);
      }
      fireTableDataChanged();
    }
  }
  
  protected void addJob(JobSettings job, boolean order, JobSettings parent) {
      if(job.getChildJobs()==null||job.getChildJobs().isEmpty()) {
          addJobDirectly(job, order, parent);
      }else {
        addJobDirectly(job, order,parent);
        List<JobSettings> tasks = job.getChildJobs();
        if (tasks != null) {
          JobIndex jobIndex = null;
          // Children are numbered from 1 under the parent's index, overwriting their current
          // indexes.
          jobIndex = JobIndex.newSubJobIndex(job.getJobIndex(), 1);
          if(tasks.size()>0){
            for (JobSettings j : tasks) {
              j.setJobIndex(jobIndex);
              jobIndex = JobIndex.nextJobIndex(jobIndex);
              addJob(j, order, job);
            }
          }
        }
      }
    // This fires once for every job added, child jobs included.
    fireTableDataChanged();
  }

  private void addJobDirectly(JobSettings job, boolean order, JobSettings parent) {
    if (order) {
      int index = -1;
      if (parent != null) {
        index = jobList.indexOf(parent);
      }

      // Ordered insertion only applies when the parent is already listed; otherwise the job is
      // appended at the end.
      if (index >= 0) {
        List<JobSettings> jobs = parent.getChildJobs();
        // skip past the siblings and their descendants already listed after the parent
        for (index = index + 1; index < jobList.size() && isDescendant(parent, jobList.get(index));
             index++) {
        }
        JobIndex jobIndex = parent.getJobIndex();
        int offset = jobs.indexOf(job);
        // The sub-index is the 1-based position in the parent's child list, for example 3 for the
        // child at position 2, and 1 if the job is not in that list.
        offset = ((offset == -1) ? 1 : (offset + 1));
        jobIndex = JobIndex.newSubJobIndex(jobIndex, offset);
        job.setJobIndex(jobIndex);
        jobList.add(index, job);
        return;
      }
    }
    jobList.add(job);
  }

  /**
   * Compares with equals and recurses through all levels; the child jobs must form a tree, since a
   * cycle would recurse without end.
   */
  private static boolean isDescendant(JobSettings ancestor, JobSettings job) {
    List<JobSettings> children = ancestor.getChildJobs();
    if (children == null) {
      return false;
    }
    for (JobSettings child : children) {
      if (child.equals(job) || isDescendant(child, job)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Removes the specified job from job model
   * @param job the job to remove
   */
  protected void removeJob(JobSettings job) {
    int index = jobList.indexOf(job);
    if (index != -1) {
      // Only this row is removed; rows of the job's child jobs stay in the list.
      jobList.remove(index);
        fireTableRowsDeleted(index, index);
    }
  }

  /**
   * Returns true if the cell at row and column is editable. The view details
   * column is always editable.
   * 
   * @param row the row whose value is to be queried
   * @param column the column whose value is to be queried
   * @return true if the cell is editable
   */
  public boolean isCellEditable(int row, int column) {
    if(column == JobsTableModel.JOBS_VIEW_DETAILS_COLUMN) 
      return true;
    return this.canEdit;
  }
  
  /**
   * Returns the name of the column at columnIndex. This is used to initialize
   * the table's column header name. Note: this name does not need to be unique;
   * two columns in a table can have the same name.
   * 
   * @param column the index of the column
   * @return the name of the column
   */
  public String getColumnName(int column) {
    return columnNames[column];
  }

  /**
   * Return the number of columns in the model.
   * 
   * @return the number of columns in the model
   */
  public int getColumnCount() {
    return columnNames.length;
  }

  /**
   * Return the number of rows in the model.
   * 
   * @return the number of rows in the model
   */
  public int getRowCount() {
    return (jobList == null)? 0 : jobList.size();
  }

  /**
   * Returns the value for the cell at column and row.
   * 
   * @param row the row whose value is to be queried
   * @param column the column whose value is to be queried
   * @return the value Object at the specified cell
   */
  public Object getValueAt(int row, int column) {
    Object value = null;
    if(row < jobList.size()) {
      JobSettings job = jobList.get(row);
      value = getValueAt(job, column);
    }
    return value;
  }

  protected Object getValueAt(JobSettings task, int column) {
    Object value = null;

    if (task != null) {
      switch (column) {
      case 0:
        value = task;
        break;
      case JOBS_TYPE_COLUMN:
        value = JobTypeUIEnum.getJobTypeUI(task.getType());
        break;
      case JOBS_VIEW_DETAILS_COLUMN: {
        // Every row shows the same label text in this column.
        value = resource.getString("JobsTableModel.viewdetails", "View Detail");
        break;
      }
      default:
        break;
      }
    }
    return value;
  }

  /**
   * Cell values are not changed through the table; does nothing.
   * 
   * @param aValue the new value
   * @param rowIndex the row whose value is to be changed
   * @param columnIndex the column whose value is to be changed
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
  }
  
  
  /**
   * Columns without a case report a null class.
   */
  public Class<?> getColumnClass(int columnIndex) {
    Class<?> type=null;
    switch(columnIndex) {
    case 0:
      type=String.class;
      break;
    case JOBS_TYPE_COLUMN: 
      type=JobTypeUIEnum.class;
      break;
    case JOBS_VIEW_DETAILS_COLUMN:
      type = String.class;
      break;
    }
    return type;
  }
  
  public void clear(){
    jobList.clear();
    fireTableDataChanged();
  }

}
