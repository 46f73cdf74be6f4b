/*
 * Lists jobs in a table and edits that list when one of the JOB_*_PROPERTY change events is fired
 * on the pane. Each handler finds the selected row's job, changes the shared jobs list or the
 * child list of the job's parent, then calls setJobs to push the same list into both table models.
 * getParentJob searches the job tree by identity to find whose child list holds the selection. A
 * ViewMode of CHILD_JOBS shows the child-job model; any other mode, including null, shows the full
 * model with type and details columns.
 */
package oracle.install.commons.pilot.view;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.swing.HtmlPaneCellEditorRenderer;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/**
 * A table that shows jobs and allows to add, edit, remove and reorder them.
 */
public class JobTablePane extends JPanel {

  /**
   * Picks which table model is shown. The two-argument constructor passes null, which every check
   * treats like COMPLETE_LIST.
   */
  public enum ViewMode {
    CHILD_JOBS,
    COMPLETE_LIST
  }

  /**
   * pane name
   */
  private String paneName = "Jobs";

  /**
   * allow editing, set at construction
   */
  private boolean canEdit;

  /**
   * view mode
   */
  private ViewMode viewMode;

  private JTable tblJobs;
  private JobsTableModel jobsTableModel;
  private ChildJobsTableModel childJobsTableModel;
  /**
   * One list reference shared by both table models and changed in place by the handlers; it stays
   * null until setJobs or a first add.
   */
  private List<JobSettings> jobs;
  private Resource resource;

  /**
   * Property names the pane listens for on itself. Firing one of them, with any values, runs the
   * matching handler in buildUI.
   */
  public static final String JOB_VIEW_DETAILS_PROPERTY =
    "JobTablePane.job.viewDetails.selected";

  public static final String JOB_ADD_PROPERTY = "JobTablePane.job.add.selected";

  public static final String JOB_REMOVE_PROPERTY =
    "JobTablePane.job.remove.selected";

  public static final String JOB_EDIT_PROPERTY =
    "JobTablePane.job.edit.selected";

  public static final String JOB_MOVE_UP_PROPERTY =
    "JobTablePane.job.moveup.selected";

  public static final String JOB_MOVE_DOWN_PROPERTY =
    "JobTablePane.job.movedown.selected";

  /**
   * Fired after the add and edit handlers. The old value is null, so the event is sent even when
   * the new value is an unchanged job.
   */
  public static final String JOB_DETAILS_DIALOG_RETURN_EVENT =
    "JobTablePane.jobDetailsDialog.return";

  public JobTablePane(String paneName, boolean canEdit) {
    this(paneName, canEdit, null);
  }

  public JobTablePane(String paneName, boolean canEdit, ViewMode viewMode) {
    this.paneName = paneName;
    this.canEdit = canEdit;
    this.viewMode = viewMode;
    resource =
        Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
    // resource must be set before buildUI, which reads it for the details link text and, through
    // localize, for the headers.
    buildUI();
  }

  public void buildUI() {
    jobsTableModel = new JobsTableModel(canEdit);
    childJobsTableModel = new ChildJobsTableModel(canEdit);
    tblJobs = new JTable();
    // Both models are always built and kept current, but only the one chosen here is shown.
    if (viewMode == ViewMode.CHILD_JOBS) {
      tblJobs.setModel(childJobsTableModel);
    } else {
      tblJobs.setModel(jobsTableModel);
    }
    // This JTable client property stops any open cell edit when the table loses focus, so the
    // typed value is committed rather than left open.
    tblJobs.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    JScrollPane jobsTableScrollPane = new JScrollPane(tblJobs);
    // The viewport gets the table's background colour, so the empty area below the last row
    // matches the rows.
    jobsTableScrollPane.getViewport().setBackground(tblJobs.getBackground());
    setBorder(BorderFactory.createTitledBorder(paneName));
    setLayout(new GridBagLayout());
    LayoutUtils.addComponent(jobsTableScrollPane, this, 
                             0, 0, 
                             1, 1, 
                             GridBagConstraints.BOTH,
                             GridBagConstraints.NORTHWEST,
                             1.0, 1.0,           // xweight, yweight
                             LayoutUtils.STANDARD_INSETS);
    tblJobs.setName("JobApplicationDetailsPane.tblJobs");
    tblJobs.getTableHeader().setReorderingAllowed(false);
    // Column widths and renderers are only set for the full model; the child model's columns keep
    // their defaults.
    if (viewMode != ViewMode.CHILD_JOBS) {
      TableColumnModel columnModel = tblJobs.getColumnModel();
      TableColumn column;
      column = columnModel.getColumn(0); // Name
      column.setPreferredWidth(600);
      // Icon spacer
      JobSettingsCellRenderer jobCellRenderer =
        new JobSettingsCellRenderer();
      column.setCellRenderer(jobCellRenderer);

      column = columnModel.getColumn(JobsTableModel.JOBS_TYPE_COLUMN); // Type
      column.setPreferredWidth(180);

      // The details column uses HtmlPaneCellEditorRenderer as both editor and renderer, each built
      // with the same text and the same listener instance.
      column = columnModel.getColumn(JobsTableModel.JOBS_VIEW_DETAILS_COLUMN);
      column.setPreferredWidth(130);
      
      String showDetailsText = resource.getString("JobsTableModel.viewdetails",
                                                  "Details*");
      
      HyperlinkListener listener = new ViewDetailsHyperLinkListener();
      column.setCellEditor(new HtmlPaneCellEditorRenderer(showDetailsText, "",
                                                          new HyperlinkListener[] {listener}));
      column.setCellRenderer(new HtmlPaneCellEditorRenderer(showDetailsText, "",
                                                            new HyperlinkListener[] { listener }));
    }

    InputMap inputMap = tblJobs.getInputMap();
    // The final true binds the action to the release of the space bar, not the press. It is bound
    // in the table's default focused input map.
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, true),
                 "showMoreDetails");
    ActionMap actionMap = tblJobs.getActionMap();
    actionMap.put("showMoreDetails", new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
          JobSettings job = getSelectedJob();
          if (job != null) {
            // Opens a read-only dialog, then resets the same list so both models show any change.
            showDetailsDialog(job, false);
            setJobs(jobs);
          }
        }
    });

    addPropertyChangeListener(JOB_ADD_PROPERTY, new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        // The dialog returns the job to add; a null result means nothing is added.
        JobSettings newJobToAdd = new JobSettings();
        JobSettings selectedJob = getSelectedJob();
        newJobToAdd = showDetailsDialog(newJobToAdd, true);
        if (newJobToAdd != null) {
          // The new job becomes a sibling of the selection. If the selected job has a parent, the
          // new job is appended to that parent's child list; if the job is top level or nothing is
          // selected, it goes at the end of the top-level list.
          JobSettings parentJob = getParentJob(selectedJob, jobs, null);
          if (parentJob != null && parentJob.getChildJobs() != null) {
            parentJob.getChildJobs().add(newJobToAdd);
          } else {
            // An add on a pane that never received a list creates one here.
            if (jobs == null) {
              jobs = new ArrayList<JobSettings>();
            }
            jobs.add(newJobToAdd);
          }
          setJobs(jobs);
          firePropertyChange(JOB_DETAILS_DIALOG_RETURN_EVENT, null,
                             newJobToAdd);
        }
      }
    });

    addPropertyChangeListener(JOB_EDIT_PROPERTY, new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
          JobSettings selectedJob = getSelectedJob();
          if (selectedJob !=null) {
            // Edits the selected object in place, so its position in the tree does not change.
            showDetailsDialog(selectedJob, true);
            setJobs(jobs);
            firePropertyChange(JOB_DETAILS_DIALOG_RETURN_EVENT, null,
                               selectedJob);
          }
        }
    });

    addPropertyChangeListener(JOB_REMOVE_PROPERTY, new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        JobSettings selectedJob = getSelectedJob();
        if (selectedJob != null) {
          JobSettings parentJob = getParentJob(selectedJob, jobs, null);
          // A non-null parent was found inside its own child list, so that list cannot be null
          // here.
          if (parentJob != null) {
            parentJob.getChildJobs().remove(selectedJob);
          } else {
            jobs.remove(selectedJob);
          }
          setJobs(jobs);
        }
      }
    });

    addPropertyChangeListener(JOB_MOVE_UP_PROPERTY, new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        JobSettings selectedJob = getSelectedJob();
        if (selectedJob !=null) {
          JobSettings parentJob = getParentJob(selectedJob, jobs, null);
          if (parentJob != null) {
            int index = parentJob.getChildJobs().indexOf(selectedJob);
            // Index 0 is already first, so nothing moves. Example: children X, Y, Z with Y at 1
            // removes Y and reinserts it at 0, giving Y, X, Z.
            if (index > 0) {
              parentJob.getChildJobs().remove(index);
              parentJob.getChildJobs().add(index - 1, selectedJob);
            }
          } else {
            int index = jobs.indexOf(selectedJob);
            if (index > 0) {
              jobs.remove(index);
              jobs.add(index - 1, selectedJob);
            }
          }
          setJobs(jobs);
        }
      }
    });

    addPropertyChangeListener(JOB_MOVE_DOWN_PROPERTY, new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        JobSettings selectedJob = getSelectedJob();
        if (selectedJob !=null) {
          JobSettings parentJob = getParentJob(selectedJob, jobs, null);
          if (parentJob != null) {
            int index = parentJob.getChildJobs().indexOf(selectedJob);
            // The upper bound leaves the last entry in place. Example: in X, Y, Z, Y at 1 moves to
            // 2, giving X, Z, Y.
            if (index >= 0 && index < parentJob.getChildJobs().size() - 1) {
              parentJob.getChildJobs().remove(index);
              parentJob.getChildJobs().add(index + 1, selectedJob);
            }
          } else {
            int index = jobs.indexOf(selectedJob);
            if (index >= 0 && index < jobs.size() - 1) {
              jobs.remove(index);
              jobs.add(index + 1, selectedJob);
            }
          }
          setJobs(jobs);
        }
      }
    });

    localize();
  }

  /**
   * return the parent job of the given job, or null for a top-level job.
   * @param jobSeetings
   * @param jobs
   * @param parentJob
   * @return
   */
  private JobSettings getParentJob(JobSettings jobSeetings,
                                   List<JobSettings> jobs,
                                   JobSettings parentJob) {
    // Searches depth first and compares by reference, not equals. It returns the parentJob
    // argument of the level where the job is found. For jobs A(B, C) with C selected, A does not
    // match, the recursion into A's children with parent A finds C, and A is returned. A top-level
    // match returns the null passed by callers, the same result as no match.
    if (jobSeetings != null && jobs != null) {
      for (JobSettings job : jobs) {
        if (jobSeetings == job) {
          return parentJob;
        }
        if (job.getChildJobs() != null) {
          JobSettings resultingJob = getParentJob(jobSeetings, job.getChildJobs(), job);
          if (resultingJob != null) {
            return resultingJob;
          }
        }
      }
    }
    return null;
  }

  /**
   * get the selected job
   * @return
   */
  private JobSettings getSelectedJob() {
    // The row index always goes to the full-list model, whichever model the table shows.
    int selectedRow = tblJobs.getSelectedRow();
    return jobsTableModel.getJob(selectedRow);
  }

  private JobSettings showDetailsDialog(JobSettings jobToShow, boolean canEdit) {
    JobDetailsDialog jobDetailsDialog =
      new JobDetailsDialog((Frame) SwingUtilities.windowForComponent(this),
                           jobToShow,
                           resource.getString("JobDetailsDialog.title",
                                              "Job details"),
                           canEdit);
    // The result is read after setVisible returns, so it depends on the dialog blocking until
    // closed.
    jobDetailsDialog.setVisible(true);
    return jobDetailsDialog.getJob();
  }


  /**
   * The field and both models get the same reference; later changes to this list by the handlers
   * show after the next setJobs.
   */
  public void setJobs(List<JobSettings> jobs) {
    this.jobs = jobs;
    jobsTableModel.setJobs(this.jobs);
    childJobsTableModel.setChildJobs(jobs);
  }

  public List<JobSettings> getJobs() {
    // In CHILD_JOBS mode the list comes from the child model rather than from the field.
    if (viewMode == ViewMode.CHILD_JOBS) {
        return childJobsTableModel.getChildJobs();
    } else {
        return jobs;
    }
  }

  public void localize() {
    String[] tableColumnNames =
      {
        resource.getString("JobApplicationDetailsPane.btlJobs.column.jobName",
                           "Job ID"),
        resource.getString("JobApplicationDetailsPane.btlJobs.column.type",
                           "Type"),
        resource.getString("JobApplicationDetailsPane.btlJobs.column.details",
                           "Details")
      };
    jobsTableModel.setColumnNames(tableColumnNames);

    String[] childJobColumnNames =
      {
        resource.getString("JobApplicationDetailsPane.btlJobs.column.jobName",
                           "Job ID")
      };
    childJobsTableModel.setColumnNames(childJobColumnNames);

    TableColumnModel tcm = tblJobs.getColumnModel();
    // Headers are set by position from the three-name array, so the shown model must have no more
    // than three columns.
    for (int iLoop = 0; iLoop < tcm.getColumnCount(); iLoop++) {
      tcm.getColumn(iLoop).setHeaderValue(tableColumnNames[iLoop]);
    }

    // Display names for the six job types listed are read from the resource and handed to
    // JobTypeUIEnum through a static call, not one scoped to this pane.
    Map<JobType, String> jobTypeNames = new HashMap<JobType, String>();
    jobTypeNames.put(JobType.COMPOSITE_JOB,
                     resource.getString(JobType.COMPOSITE_JOB));
    jobTypeNames.put(JobType.JAVA_CLASS,
                     resource.getString(JobType.JAVA_CLASS));
    jobTypeNames.put(JobType.PLAIN_COMMAND,
                     resource.getString(JobType.PLAIN_COMMAND));
    jobTypeNames.put(JobType.PERL_SCRIPT,
                     resource.getString(JobType.PERL_SCRIPT));
    jobTypeNames.put(JobType.SQL_COMMAND,
                     resource.getString(JobType.SQL_COMMAND));
    jobTypeNames.put(JobType.REMOTE_JOB,
                     resource.getString(JobType.REMOTE_JOB));

    JobTypeUIEnum.setNames(jobTypeNames);
  }

  /**
   * Opens the details dialog of the selected job when the details link is
   * activated.
   */
  private class ViewDetailsHyperLinkListener implements HyperlinkListener {

    /**
     * Constructor
     */
    public ViewDetailsHyperLinkListener() {
    }

    /**
     * Hyperlink update method
     * @param e
     */
    public void hyperlinkUpdate(HyperlinkEvent e) {
      HyperlinkEvent.EventType eventType = e.getEventType();

      // Only ACTIVATED events open the dialog; entered and exited events are ignored.
      if (eventType == HyperlinkEvent.EventType.ACTIVATED) {
        if (e.getSource() != null) {
          // The job comes from the table's selected row, not from the link itself. The dialog is
          // read-only, and the list is then reset into both models.
          JobSettings job = getSelectedJob();
          if (job != null) {
            showDetailsDialog(job, false);
            setJobs(jobs);
          }
        }
      }
    }
  }
}
