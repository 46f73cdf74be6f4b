/*
 * Edits one job's settings in a form built on this component's own grid: an ID field, a job type
 * combo box, a command area or child job list, two switches and a description area. Values go from
 * the tree item's JobSettings into the controls through loadInfoToPane, and back into that same
 * JobSettings through processInput, which also fires job type change events on the shared
 * PilotPropertyChangeSupport. The command area and the child job list occupy the same grid cell,
 * and showJobList keeps only one of them visible, driven by the combo box listener. The add,
 * delete and move methods hand non-null jobs straight to the child job list view.
 */
package oracle.install.commons.pilot.javafx.view;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

import oracle.install.commons.pilot.PilotApplicationConstants;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.pilot.javafx.util.AbstractJobDisplayComponent;
import oracle.install.commons.pilot.javafx.util.LayoutUtil;
import oracle.install.commons.pilot.javafx.util.PilotTreeItemType;
import oracle.install.commons.pilot.javafx.util.ToggleSwitch;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.pilot.util.PilotPropertyChangeSupport;
import oracle.install.commons.pilot.view.JobTypeUIEnum;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/**
 * Displays the job details.
 */
public class JobDetailsPane extends AbstractJobDisplayComponent implements PilotTreeItemDisplayInterface<JobSettings>
{
  /**
	 * Creates the pane for the given tree item.
	 */
	public JobDetailsPane (PilotTreeItem<JobSettings> pilotTreeItem)
	{
		// All setup, including loading the item's values, happens in initialize; a null item still
		// produces an empty form whose ID field is enabled.
		initialize(pilotTreeItem);
	}

	/**
	 * Initialize the job details pane.	
	 */
	private void initialize(PilotTreeItem<JobSettings> pilotTreeItem)
	{
		// Instantiate new components
		jobIDLabel = new Label();
		jobIDTextField = new TextField();		
		// The filter acts on KEY_TYPED events, so the characters in PLUGIN_ID_INVALID_CHARACTERS
		// are blocked only as they are typed; text placed by setJobID does not pass through it.
		jobIDTextField.addEventFilter(
		    KeyEvent.KEY_TYPED,
		    UIUtil.handleInvalidChars(
		        PilotApplicationConstants.PLUGIN_ID_INVALID_CHARACTERS));
		jobTypeLabel = new Label();
		jobTypeCombobox = new ComboBox<JobTypeUIEnum>();		
		jobCmdPathLabel = new Label();		
		jobListLabel = new Label();
		jobCmdTextArea = new TextArea();
		jobCmdTextArea.setWrapText(true);
		jobListView = new JobListView(false);
		// The command area and the list view share row 2, so giving them the same preferred height
		// keeps that row's size the same whichever one is visible.
		jobCmdTextArea.setPrefHeight(150);
		jobListView.setPrefHeight(150);
		jobRetriableLabel = new Label();
		jobRetriableToggleSwitch = new ToggleSwitch();
		jobDoNotExecuteLabel = new Label();	
		jobDoNotExecuteToggleSwitch = new ToggleSwitch();
		jobDescriptionLabel = new Label();	
		jobDescriptionTextArea = new TextArea();	
		jobDescriptionTextArea.setWrapText(true);	
		jobDescriptionTextArea.setPrefRowCount(3);

		GridPane jobDetailsPane = new GridPane();
		jobDetailsPane.setGridLinesVisible(true);
		jobDetailsPane.setPadding(UIUtil.DEFAULT_INSETS);
    
    // Invisible glue cells in row 0, columns 0 to 3, set up four columns; column 0 is pinned to
    // Priority.NEVER, while columns 1 to 3 are added without priority arguments.
    LayoutUtil.addComponent(
      UIUtil.createGlue(), this, 
      0, 0, 1, 1,
      HPos.CENTER, VPos.CENTER, 
      Double.MAX_VALUE, Double.MAX_VALUE,
      Priority.NEVER, Priority.NEVER);

    LayoutUtil.addComponent(
      UIUtil.createGlue(), this, 
      1, 0, 1, 1,
      HPos.CENTER, VPos.CENTER, 
      Double.MAX_VALUE, Double.MAX_VALUE);
    
    LayoutUtil.addComponent(
      UIUtil.createGlue(), this, 
      2, 0, 1, 1,
      HPos.CENTER, VPos.CENTER, 
      Double.MAX_VALUE, Double.MAX_VALUE);
    
    LayoutUtil.addComponent(
      UIUtil.createGlue(), this, 
      3, 0, 1, 1,
      HPos.CENTER, VPos.CENTER, 
      Double.MAX_VALUE, Double.MAX_VALUE);

		LayoutUtil.addComponent(
		  jobIDLabel, this, 
		  0, 0, 1, 1,
		  HPos.LEFT, VPos.CENTER, 
		  Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE,
		  Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(
      jobIDTextField, this, 
      1, 0, 2, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE);

		LayoutUtil.addComponent(
      jobTypeLabel, this, 
      0, 1, 1, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE,
      Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(
      jobTypeCombobox, this, 
      1, 1, 1, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE);

		LayoutUtil.addComponent(
      jobCmdPathLabel, this, 
      0, 2, 1, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE,
      Priority.NEVER, Priority.NEVER);
		
		// The command area and the child job list are both placed at column 1, row 2, spanning
		// three columns, and their labels both sit at column 0, row 2; visibility alone decides
		// which pair is shown.
		LayoutUtil.addComponent(
      jobCmdTextArea, this, 
      1, 2, 3, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE);

    LayoutUtil.addComponent(
      jobListLabel, this, 
      0, 2, 1, 1, 
      HPos.LEFT, VPos.TOP, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE,
      Priority.NEVER, Priority.NEVER);

    LayoutUtil.addComponent(
      jobListView, this, 
      1, 2, 3, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE);
		
		LayoutUtil.addComponent(
      jobRetriableLabel, this, 
      0, 3, 1, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE,
      Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(
      jobRetriableToggleSwitch, this, 
      1, 3, 3, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE);
		
		LayoutUtil.addComponent(
		  jobDoNotExecuteLabel, this, 
		  0, 4, 1, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE,
      Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(
      jobDoNotExecuteToggleSwitch, this, 
      1, 4, 3, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE);

		LayoutUtil.addComponent(
      jobDescriptionLabel, this, 
      0, 5, 1, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE,
      Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(
      jobDescriptionTextArea, this, 
      1, 5, 3, 1,
      HPos.LEFT, VPos.CENTER, 
      Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE);

		// This glue spans all four columns in row 6 and is the only cell given Priority.ALWAYS, so
		// it takes up any extra space and keeps the form rows packed at the top.
		LayoutUtil.addComponent(
      UIUtil.createGlue(), this, 
      0, 6, 4, 1,
      HPos.CENTER, VPos.CENTER, 
      Double.MAX_VALUE, Double.MAX_VALUE,
      Priority.ALWAYS, Priority.ALWAYS);

		// The items are filled before loadInfoToPane runs, so the setJobType call there selects a
		// value that is already among the choices.
		jobTypeCombobox.getItems().setAll(JobTypeUIEnum.values());

		// Initialize from the PilotTreeItem
		if (pilotTreeItem != null && 
		        pilotTreeItem.getItemValue() != null &&
		        pilotTreeItem.getItemValue() instanceof JobSettings)
		{
			JobSettings jobSettings = pilotTreeItem.getItemValue();			
			loadInfoToPane(jobSettings);
		}
		
		// For a REVERT_JOB_SETTINGS item the job ID is shown but cannot be edited; every other
		// item type, and a null item, leaves it editable.
		if(pilotTreeItem != null && pilotTreeItem.getItemType() == PilotTreeItemType.REVERT_JOB_SETTINGS)
		{
			jobIDTextField.setDisable(true);
		}
		else
		{
			jobIDTextField.setDisable(false);	
		}
		
		localize();
		
		// The listeners are registered after the values are loaded, so the initial setJobType call
		// does not fire the combo box listener; loadInfoToPane calls showJobList itself for that
		// reason.
		addListener();
	}
	
	private void localize()
	{
		Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");

		UIUtil.setText(jobIDLabel, resource.getString("JobDetailsPane.jobIDLabel.text", "&Job ID:*"));
		UIUtil.setText(jobTypeLabel, resource.getString("JobDetailsPane.jobTypeLabel.text", "J&ob Type:*"));
		UIUtil.setText(jobCmdPathLabel, resource.getString("JobDetailsPane.jobCmdPathLabel.text", "Co&mmand / Path:*"));
		UIUtil.setText(jobListLabel, resource.getString("JobDetailsPane.jobListLabel.text", "Child Job List*"));
		UIUtil.setText(jobRetriableLabel, resource.getString("JobDetailsPane.jobRetriableLabel.text", "Job is retriable:*"));
		UIUtil.setText(jobDoNotExecuteLabel, resource.getString("JobDetailsPane.jobDoNotExecuteLabel.text", "Do not execute:*"));
		UIUtil.setText(jobDescriptionLabel, resource.getString("JobDetailsPane.jobDescriptionLabel.text", "Jo&b description:"));
		
		// Load the job types
		Map<JobType, String> jobTypeNames = new HashMap<JobType, String>();
		
		// Display names are collected for six job types, each read from the same resource bundle
		// as the labels.
		jobTypeNames.put(JobType.COMPOSITE_JOB, resource.getString(JobType.COMPOSITE_JOB));
		jobTypeNames.put(JobType.JAVA_CLASS, resource.getString(JobType.JAVA_CLASS));
		jobTypeNames.put(JobType.PLAIN_COMMAND, resource.getString(JobType.PLAIN_COMMAND));
		jobTypeNames.put(JobType.PERL_SCRIPT, resource.getString(JobType.PERL_SCRIPT));
		jobTypeNames.put(JobType.SQL_COMMAND, resource.getString(JobType.SQL_COMMAND));
		jobTypeNames.put(JobType.REMOTE_JOB, resource.getString(JobType.REMOTE_JOB));
		
		// The method is called on the enum type rather than on an instance, so whatever names it
		// records are not kept per pane.
		JobTypeUIEnum.setNames(jobTypeNames);		
	}
	
	/**
	 * Show Job List for a composite job only.
	 * 
	 * @param showJobList Boolean flag indicating whether to show Job List or Job Command / Path
	 */
  public void showJobList(boolean showJobList)
  {
    // The flag is applied inverted to the command pair and directly to the list pair, so exactly
    // one of the two pairs is visible after each call.
    jobCmdPathLabel.setVisible(!showJobList);
    jobCmdTextArea.setVisible(!showJobList);
    
    jobListLabel.setVisible(showJobList);
    jobListView.setVisible(showJobList);
  }

	/**
	 * Set the job ID for input.
	 */
	public void setJobID(String jobID)
	{
		jobIDTextField.setText(jobID);
	}

	/**
	 * Set the job type for input.
	 */
	public void setJobType(JobTypeUIEnum jobType)
	{
		jobTypeCombobox.setValue(jobType);
	}
	
	/**
	 * Set the job command for input.
	 */
	public void setJobCmd(String jobCmd)
	{
		jobCmdTextArea.setText(jobCmd);
	}
	
	/**
	 * Set whether the job is retriable.
	 */
	public void setRetriable(boolean isRetriable)
	{
		jobRetriableToggleSwitch.setSelected(isRetriable);
	}

	/**
	 * The argument sets the "Do not execute" switch, despite its name. loadInfoToPane passes
	 * !isExecute, so a job with isExecute true turns the switch off, and processInput later stores
	 * !false, which is true again.
	 */
	public void setDoNotExecuteJob(boolean isExecute)
	{
	  jobDoNotExecuteToggleSwitch.setSelected(isExecute);
	}	
	
	public void setJobList(List<JobSettings> jobList)
	{
		// A null list is ignored, so the list view keeps whatever jobs it already showed.
		if(jobList != null)
		{
			jobListView.setJobList(jobList);
		}
	}
	
	/**
	 * Set the job description for input.
	 */
	public void setJobDescription(String jobDescription)
	{
		jobDescriptionTextArea.setText(jobDescription);
	}

	/**
	 * The getters return raw control values; processInput trims only the command text.
	 */
	public String getJobID() 
	{
		return this.jobIDTextField.getText();
	}

	public JobTypeUIEnum getJobType() 
	{
		return this.jobTypeCombobox.getValue();
	}

	public String getJobCmd() 
	{
		return this.jobCmdTextArea.getText();
	}

	public boolean isJobRetriable() 
	{
		return this.jobRetriableToggleSwitch.isSelected();
	}

  public boolean isDoNotExecute() 
  {
    return this.jobDoNotExecuteToggleSwitch.isSelected();
  }

	public String getJobDescription() 
	{
		return this.jobDescriptionTextArea.getText();
	}
	
	@Override
	public void addJob(JobSettings jobSettings)
	{
		// Null jobs are ignored here and in the delete and move methods below, so the list view
		// never receives null.
		if(jobSettings != null)
		{
			this.jobListView.addJob(jobSettings);
		}
	}

	@Override
	public void deleteJob(JobSettings jobSettings) 
	{
		if(jobSettings != null)
		{
			this.jobListView.deleteJob(jobSettings);
		}
	}

	@Override
	public void moveJobUp(JobSettings jobSettings) 
	{
		if(jobSettings != null)
		{
			this.jobListView.moveJobUp(jobSettings);
		}
	}

	@Override
	public void moveJobDown(JobSettings jobSettings) 
	{
		if(jobSettings != null)
		{
			this.jobListView.moveJobDown(jobSettings);
		}
	}

	/**
	 * Add listener to job type.
	 */
	private void addListener()
	{
		// Job type listener
		jobTypeCombobox.valueProperty().addListener((observable, oldValue, newValue) -> 
		{
		  // A null selection changes nothing, so the pane keeps the command or list visibility it
		  // already had.
		  if(newValue != null)
		  {
  		  // Composite job check
  		  if(newValue == JobTypeUIEnum.COMPOSITE_JOB)
        {
          this.showJobList(true);
        }
  		  else
  		  {
  		    this.showJobList(false);
  		  }
		  }
	  });
		
		// When the named event arrives, the list view is only redrawn; its items are left
		// unchanged.
		PilotPropertyChangeSupport.getInstance().addPropertyChangeListener(
		  "PilotPropertyChangeSupport.pilotTreeItemsProcessedFinishedJobTypeUpdateEvent", 
		  evt -> 
		  {
		    this.refreshJobList();
		  });
	}
	
	public void clearJobs()
	{
	   // Only the list view's items are removed here; clearing them does not change the job type
	   // or any other control.
	   this.jobListView.getItems().clear();
	}
	
	public void refreshJobList()
	{
	   this.jobListView.refresh();
	}
	
	public void init(PilotTreeItem<JobSettings> pilotTreeItem)
	{
		// Unlike initialize, this reloads values without running localize or changing whether the
		// ID field is enabled.
		if (pilotTreeItem != null && 
		        pilotTreeItem.getItemValue() != null &&
		        pilotTreeItem.getItemValue() instanceof JobSettings)
		{
			JobSettings jobSettings = pilotTreeItem.getItemValue();			
			loadInfoToPane(jobSettings);
		}
		this.addListener();
	}
	
	/**
	 * Load the values to pane.
	 * @param jobSettings
	 */
	private void loadInfoToPane(JobSettings jobSettings)
	{
		if(jobSettings != null)
		{
			setJobID(jobSettings.getId());
			setJobType(
			    JobTypeUIEnum.getJobTypeUI(jobSettings.getType()));
			setJobCmd(jobSettings.getCommand());
			setJobList(jobSettings.getChildJobs());
			setRetriable(jobSettings.isRetriable());
			// The stored flag means "execute", but the switch means "do not execute", so the value
			// is negated on the way in and again in processInput.
			setDoNotExecuteJob(!jobSettings.isExecute());
			setJobDescription(jobSettings.getDescription());
			// Visibility is set directly from the stored type, because the combo box listener may
			// not be registered yet or may not fire when the value is unchanged.
			showJobList(jobSettings.getType() == JobType.COMPOSITE_JOB);
		}
	}

	@Override
	public JobSettings processInput(
	    TreeItem<PilotTreeItem<JobSettings>> rootItem) 
	{
    if (rootItem != null && rootItem.getValue() != null)
    {
      PilotTreeItem<JobSettings> pilotTreeItem = rootItem.getValue();
      
      if (pilotTreeItem != null) 
      {
        JobSettings jobSettings = pilotTreeItem.getItemValue();

        // JobType before updated
        JobType currentJobType 			   = jobSettings.getType();
        // All control values and the old type are read before any setter runs, so the later type
        // comparison sees the type as it was before this call.
        String currentJobID    			   = this.getJobID();
        // If no combo box choice is made, the stored type is kept; the two types then match, so no
        // change event fires.
        JobType currentJobSelectedType   = this.getJobType() != null ? this.getJobType().getJobType() : currentJobType;
        boolean currentJobRetriable      = this.isJobRetriable();
        // This holds the "Do not execute" switch state, which is negated when it is stored as the
        // execute flag.
        boolean isExecute                = this.isDoNotExecute();
        String currentJobDescription     = this.getJobDescription();
        
        // Set the job ID
        if(currentJobID != null)
        {
          // A null ID leaves the stored ID unchanged, while an empty string replaces it.
          jobSettings.setId(currentJobID);
        }
        
        // Set the job type
        if(currentJobSelectedType != null)
        {
          jobSettings.setType(currentJobSelectedType);
        }
        
        jobSettings.setRetriable(currentJobRetriable);
        // The value is inverted
        jobSettings.setExecute(!isExecute);
        
        // A non-composite job stores the trimmed command, so "  run.sh  " is saved as "run.sh". A
        // composite job, or a null command, sets the command to null.
        if(currentJobSelectedType != JobType.COMPOSITE_JOB && this.getJobCmd() != null)
        {
          jobSettings.setCommand(this.getJobCmd().trim());
        }
        else
        {
          jobSettings.setCommand(null);
        }
        
        // Fire ChangePropertyEvents
        if(currentJobType != currentJobSelectedType)
        {
          // Changing from composite to any other type fires the non-composite event and empties
          // the child list view. Changing from any type to composite fires the composite event.
          // Changing between two non-composite types fires nothing.
          if(currentJobType == JobType.COMPOSITE_JOB && 
                currentJobSelectedType != JobType.COMPOSITE_JOB)
          {
            PilotPropertyChangeSupport.getInstance().firePropertyChange(
                "PilotPropertyChangeSupport.jobTypeUpdateNonCompositeEvent", 
                null, rootItem);

            // The list is cleared after the event is fired, so listeners receive rootItem while
            // the list view still shows the old child jobs.
            clearJobs();
          }
          else if(currentJobSelectedType == JobType.COMPOSITE_JOB)
          {
            PilotPropertyChangeSupport.getInstance().firePropertyChange(
                "PilotPropertyChangeSupport.jobTypeUpdateCompositeEvent", 
                null, rootItem);
          }
        }
        
        // Set description
        if(currentJobDescription != null && !currentJobDescription.isEmpty())
        {
          // An empty description is not written, so clearing the text area keeps the previously
          // stored description.
          jobSettings.setDescription(currentJobDescription);
        }
        return jobSettings;
      }
    }
    // Null is returned when rootItem or its value is null; no settings are touched in that case.
    return null;
	}
 
	// Layouts
  private Label jobIDLabel;
	private TextField jobIDTextField;
	private Label jobTypeLabel;
	private ComboBox<JobTypeUIEnum> jobTypeCombobox;
	private Label jobCmdPathLabel;
	private Label jobListLabel;
	/**
	 * The command area and jobListView are created once and only have their visibility switched,
	 * so text typed into the command area stays there while the list is shown.
	 */
	private TextArea jobCmdTextArea;
	private JobListView jobListView;
	private Label jobRetriableLabel;
	private ToggleSwitch jobRetriableToggleSwitch;
	private Label jobDoNotExecuteLabel;
	private ToggleSwitch jobDoNotExecuteToggleSwitch;
	private Label jobDescriptionLabel;
	private TextArea jobDescriptionTextArea;
}
