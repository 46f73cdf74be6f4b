/*
 * Editor panel for a job application: a name field that rejects typed spaces, a jobs table with
 * move, add, edit and remove buttons, a global-variables table, and a choice between executing the
 * jobs and generating an app plugin. The buttons only fire property changes on jobsPane, whose
 * listeners do the work; when jobsPane reports a finished job dialog, variables that job needs but
 * nobody defines are appended to the global table and tracked. updateJobApplicationDetails pushes
 * a JobContext into the widgets, and getJobContext writes the widget state back into that same
 * context, pruning unused auto-added variables.
 */
package oracle.install.commons.pilot.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import oracle.install.commons.pilot.bean.AppType;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.PilotOperationType;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobVariableLoader;
import oracle.install.commons.pilot.job.JobBuilder;
import oracle.install.commons.swing.FileChooserDialog;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/*
 * This class is responsible for handling job application details
 * 
 */
public class JobApplicationDetailsPane extends JPanel {
	
	private JLabel lblApplicationName;
	private JTextField txtApplicationName;
	
	private JButton btnLoadApp;
	private JButton btnAdd;
	private JButton btnEdit;
	private JButton btnRemove;
	private JButton btnMoveUp;
	private JButton btnMoveDown;
	
	private JobTablePane jobsPane;
	private JobVariablesTablePane globalVarsPane;
	
	private JRadioButton rdbExecuteJobs;
	private JRadioButton rdbGenerateXML;
	
	private JLabel lblXMLLocation;
	private JTextField txtXMLLocation;
	private JButton btnXLMLocBrowse;
	
	/**
	 * Names this pane put into the global table on its own, in insertion order; getJobContext uses
	 * them to drop ones no job still needs.
	 */
	private Set<String> autoAddedGlobalVars = new LinkedHashSet<String>();
	/**
	 * Starts as an empty JOB_APP context; updateJobApplicationDetails swaps in the caller's
	 * object, and getJobContext fills and returns whichever one is held.
	 */
	private JobContext jobContext;
	private Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
	
	private static final Logger logger = Logger.getLogger(JobApplicationDetailsPane.class.getName());
	
	/**
	 * Fired with old false and new true on every Browse App click; the values always differ, so
	 * listeners are notified each time and must do the loading themselves.
	 */
	public static final String LOAD_APP_PROPERTY = "JobApplicationDetailsPane.loadApp";

	public JobApplicationDetailsPane(){
		jobContext = new JobContext();
		jobContext.setType(AppType.JOB_APP);
		buildPane();
	}

	public void buildPane() {
		lblApplicationName = new JLabel();
		txtApplicationName = new JTextField();
		btnLoadApp = new JButton();
		
		btnMoveUp = new JButton();
	    btnMoveDown = new JButton();
	    
		btnAdd = new JButton();
		btnEdit = new JButton();
		btnRemove = new JButton();
		
		rdbExecuteJobs = new JRadioButton();
		rdbGenerateXML = new JRadioButton();
		lblXMLLocation = new JLabel();
		txtXMLLocation = new JTextField();
		btnXLMLocBrowse = new JButton();

		// Row 0 holds the name label, the name field, Browse App and glue; rows 1 to 3 hold the
		// jobs table, the button strip and the globals table, each spanning all four columns.
		this.setLayout(new GridBagLayout());

		LayoutUtils.addComponent(lblApplicationName, this, 
				0, 0, 1, 1, 
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.0, 0.0, 
				new Insets(5,5,5,5));

		LayoutUtils.addComponent(txtApplicationName, this, 
				1, 0, 1, 1, 
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 
				new Insets(5,5,5,5));

		LayoutUtils.addComponent(btnLoadApp, this, 
				2, 0, 1, 1, 
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.0, 0.0, 
				new Insets(5,5,5,5));
		
		LayoutUtils.addComponent(Box.createGlue(),this, 
				3, 0, 1, 1, 
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0, 
				new Insets(5,5,5,5));

		jobsPane = new JobTablePane(resource.getString("JobApplicationDetailsPane.jobTable.text", "Jobs"), false);
		LayoutUtils.addComponent(jobsPane, this, 
				0, 1, 4, 1, 
				GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 
				new Insets(5,5,5,5));

		JPanel controlPane = new JPanel();
		controlPane.setLayout(new GridBagLayout());
		
		// Glue holding all the horizontal weight in column 0 pushes the five buttons to the right
		// edge of the strip.
		LayoutUtils.addComponent(Box.createGlue(), controlPane, 
				0, 0, 1, 1, 
				GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 0.0, 
				LayoutUtils.STANDARD_INSETS);
		
		LayoutUtils.addComponent(btnMoveUp, controlPane, 
				1, 0, 1, 1, 
				GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.0, 0.0, 
				LayoutUtils.STANDARD_INSETS);

		LayoutUtils.addComponent(btnMoveDown, controlPane, 
				2, 0, 1, 1, 
				GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.0, 0.0, 
				LayoutUtils.STANDARD_INSETS);
		
		LayoutUtils.addComponent(btnAdd, controlPane, 
				3, 0, 1, 1, 
				GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.0, 0.0, 
				LayoutUtils.STANDARD_INSETS);

		LayoutUtils.addComponent(btnEdit, controlPane, 
				4, 0, 1, 1, 
				GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.0, 0.0, 
				LayoutUtils.STANDARD_INSETS);

		LayoutUtils.addComponent(btnRemove, controlPane, 
				5, 0, 1, 1, 
				GridBagConstraints.NONE, GridBagConstraints.CENTER, 0.0, 0.0, 
				LayoutUtils.STANDARD_INSETS);

		LayoutUtils.addComponent(controlPane, this, 
				0, 2, 4, 1, 
				GridBagConstraints.BOTH, GridBagConstraints.EAST, 1.0, 0.0, 
				new Insets(0,5,0,5));
		
		globalVarsPane = new JobVariablesTablePane(resource.getString("JobApplicationDetailsPane.globalvars.name", "Global variables"), true,
				JobVariablesTablePane.ShowingContext.GLOBAL_VARS);
		// Weight 0.5 against the jobs table's 1.0 gives the jobs table two thirds of any spare
		// height and this table one third.
		LayoutUtils.addComponent(globalVarsPane, this, 
				0, 3, 4, 1, 
				GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.5, 
				new Insets(5,5,5,5));
		
		//The buttons group is to show mutual exclusion
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(rdbExecuteJobs);
		buttonGroup.add(rdbGenerateXML);
		
		JPanel operationPane = new JPanel();
		operationPane.setLayout(new GridBagLayout());
		
		LayoutUtils.addComponent(rdbGenerateXML, operationPane, 
				0, 0, 1, 1, 
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.0, 0.0, 
				new Insets(5,5,5,5));
		
		LayoutUtils.addComponent(rdbExecuteJobs, operationPane, 
				1, 0, 1, 1, 
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.0, 0.0, 
				new Insets(5,5,5,5));
		
		LayoutUtils.addComponent(Box.createGlue(),operationPane, 
				2, 0, 1, 1, 
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 
				new Insets(5,5,5,5));

		// Fixed component names, independent of the localized text, identify each control.
		lblApplicationName.setName("JobApplicationDetailsPane.lblApplicationName");
		txtApplicationName.setName("JobApplicationDetailsPane.txtApplicationName");
		btnMoveUp.setName("JobApplicationDetailsPane.btnMoveUp");
		btnMoveDown.setName("JobApplicationDetailsPane.btnMoveDown");
		btnAdd.setName("JobApplicationDetailsPane.btnAdd");
		btnEdit.setName("JobApplicationDetailsPane.btnEdit");
		btnRemove.setName("JobApplicationDetailsPane.btnRemove");
		rdbExecuteJobs.setName("JobApplicationDetailsPane.rdbExecuteJobs");
		rdbGenerateXML.setName("JobApplicationDetailsPane.rdbGenerateXML");
		lblXMLLocation.setName("JobApplicationDetailsPane.lblXMLLocation");
		txtXMLLocation.setName("JobApplicationDetailsPane.txtXMLLocation");
		btnXLMLocBrowse.setName("JobApplicationDetailsPane.btnXLMLocBrowse");

		lblApplicationName.setLabelFor(txtApplicationName);
		lblXMLLocation.setLabelFor(txtXMLLocation);

		// Both must follow component creation: localize also calls into jobsPane and
		// globalVarsPane, and the listeners must exist before the selections below so they see the
		// item events.
		localize();
		addListners();
		
		// With the two buttons grouped, selecting Generate and then Execute deselects Generate
		// again; the item listener sees that change and disables the XML location controls,
		// leaving Execute as the default.
		rdbGenerateXML.setSelected(true);
		rdbExecuteJobs.setSelected(true);
	}
	
	private void addListners()
	{
		txtApplicationName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				// Consuming typed spaces keeps them out of the name as it is typed.
				char c = e.getKeyChar();
				if (c == ' ') 
				{
					e.consume();  // ignore event
				}
			}
		});
		
		btnLoadApp.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) {
				firePropertyChange(LOAD_APP_PROPERTY, false, true);
			}
		});
		
		// Fires on both selection and deselection, so the XML location controls follow Generate's
		// state either way.
		rdbGenerateXML.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				lblXMLLocation.setEnabled(rdbGenerateXML.isSelected());
				txtXMLLocation.setEnabled(rdbGenerateXML.isSelected());
				btnXLMLocBrowse.setEnabled(rdbGenerateXML.isSelected());
			}
		});
		
		btnXLMLocBrowse.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				showFileChooserForXMLLocation();
			}
		});
		
		// Each of these buttons only fires an event on jobsPane with old false and new true, which
		// always notifies; the listeners on jobsPane for that property name carry out the action.
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				jobsPane.firePropertyChange("JobTablePane.job.add.selected", false, true);
			}
		});

		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				jobsPane.firePropertyChange("JobTablePane.job.edit.selected", false, true);
			}
		});
		
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				jobsPane.firePropertyChange("JobTablePane.job.remove.selected", false, true);
			}
		});

		btnMoveUp.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				jobsPane.firePropertyChange("JobTablePane.job.moveup.selected", false, true);
			}
		});

		btnMoveDown.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				jobsPane.firePropertyChange("JobTablePane.job.movedown.selected", false, true);
			}
		});
		
		// Runs when jobsPane reports a finished job dialog; any value that is not a JobSettings,
		// including null, is ignored.
		jobsPane.addPropertyChangeListener("JobTablePane.jobDetailsDialog.return", new PropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if(JobSettings.class.isInstance(evt.getNewValue()))
				{
					JobSettings jobSettings = (JobSettings)evt.getNewValue();
					List<VariableSettings> tableModelGlobalVars = globalVarsPane.getVariables();
					
					if(jobSettings != null)
					{
						// Getting list of vars which are referenced but not defined in the job
						Set<String> referenceVars = JobBuilder.getReferenceVariables(jobSettings);
						Map<String, VariableSettings> definedVars = JobBuilder.getDefinedVariables(jobSettings);
						Map<String, VariableSettings> globalVarMap = new LinkedHashMap<String, VariableSettings>();

						// For all the reference variables finding out global var are defined by the user
						if(tableModelGlobalVars != null && !tableModelGlobalVars.isEmpty())
						{
							// Global definitions are merged into the job's defined map, replacing
							// same-named entries, so a name defined either in the job or in the
							// global table counts as defined.
							globalVarMap = JobVariableLoader.getInstance().constructVariableMap(tableModelGlobalVars);
							if(globalVarMap != null && !globalVarMap.isEmpty())
							{
								definedVars.putAll(globalVarMap);
							}
						}

						// This variable list has variables which are reference but not defined
						Set<String> undefinedVars = JobBuilder.getUndefinedVariables(referenceVars, definedVars);
						// Updating the global table and updating the autAddedVariable list
						if(undefinedVars != null)
						{
							// The names come only from getUndefinedVariables; if it returns
							// {HOST}, HOST is appended to the global table and remembered, so that
							// getJobContext can later drop it once no job uses it.
							autoAddedGlobalVars.addAll(undefinedVars);
							globalVarsPane.addVariables(undefinedVars);
						}
					}
				}
			}
		});
	}

	/**
	 * Each control's text comes from the pilot dialog resource with the given English text as
	 * default, then the two table panes localize themselves.
	 */
	public void localize() {
		SwingUtils.setText(lblApplicationName, resource.getString("JobApplicationDetailsPane.lblDescription.text", "Job application name:"));
		
		String text = resource.getString("JobApplicationDetailsPane.btnLoadApp.text", "Browse App");
		SwingUtils.setText(btnLoadApp, text);
		
		text = resource.getString("JobApplicationDetailsPane.btnMoveUp.text", "Move up");
	    SwingUtils.setText(btnMoveUp, text);
	    
	    text = resource.getString("JobApplicationDetailsPane.btnMoveDown.text", "Move down");
	    SwingUtils.setText(btnMoveDown, text);
	    
		text = resource.getString("JobApplicationDetailsPane.btnAdd.text", "Add");
		SwingUtils.setText(btnAdd, text);
		
		text = resource.getString("JobApplicationDetailsPane.btnEdit.text", "Edit");
		SwingUtils.setText(btnEdit, text);
		
		text = resource.getString("JobApplicationDetailsPane.btnRemove.text", "Remove");
		SwingUtils.setText(btnRemove, text);
		
		text = resource.getString("JobApplicationDetailsPane.rdbExecuteJobs.text", "Execute App");
		SwingUtils.setText(rdbExecuteJobs, text);

		text = resource.getString("JobApplicationDetailsPane.rdbGenerateXML.text", "Generate App plugin");
		SwingUtils.setText(rdbGenerateXML, text);
		
		jobsPane.localize();    
		globalVarsPane.localize(JobVariablesTablePane.ShowingContext.GLOBAL_VARS);
	}
	
	/**
	 * Opens a directories-only chooser starting at the current field text; a null or empty result
	 * leaves the field unchanged.
	 */
	private void showFileChooserForXMLLocation() {
		FileChooserDialog fileChooserDialog = new FileChooserDialog(resource.getString("JobApplicationDetailsPane.fileChooser.text", "Select location"), 
				null, this, JFileChooser.DIRECTORIES_ONLY);
		String path = fileChooserDialog.showDialog(txtXMLLocation.getText());
		if(path != null && !path.isEmpty())
		{
			txtXMLLocation.setText(path);
		}
	}
	
	/**
	 * Sends removeNotify straight to jobsPane without removing it from this panel.
	 */
	protected void disposeDetailsDialog()
	{
		jobsPane.removeNotify();
	}
	
	/**
	 * A non-null context replaces the held one; jobs are replaced only when it has a job list, so
	 * a null list leaves the previous jobs shown, while the globals table always gets the map's
	 * values in map order, or an empty list.
	 */
	protected void updateJobApplicationDetails(JobContext jobContext)
	{
		if(jobContext != null)
		{
			this.jobContext = jobContext;
			txtApplicationName.setText(this.jobContext.getName());
			if(this.jobContext.getJobs() != null)
			{
				jobsPane.setJobs(this.jobContext.getJobs());
			}
			
			if(this.jobContext.getGlobalVariableMap() != null)
			{
				globalVarsPane.setVariables(new ArrayList<VariableSettings>(this.jobContext.getGlobalVariableMap().values()));
			}
			else
				globalVarsPane.setVariables(new ArrayList<VariableSettings>());
		}
		else
		{
			// A null context clears only the name and the jobs; the held context and the globals
			// table keep their contents.
			logger.log(Level.WARNING, "JobContext is null. So resetting all values");
			txtApplicationName.setText("");
			jobsPane.setJobs(new ArrayList<JobSettings>());
		}
	}

	/**
	 * Writes the widgets into the held context and returns that same object, so callers share it
	 * with this pane.
	 */
	protected JobContext getJobContext() {
		if(jobContext == null)
		{
			logger.log(Level.INFO, "JobContext object is null. so creating new one");
			jobContext = new JobContext();
		}
		
		// The name is trimmed; spaces were already blocked as they were typed.
		jobContext.setName(txtApplicationName.getText().trim());
		jobContext.setJobs(jobsPane.getJobs());
		
		List<VariableSettings> globalVars = globalVarsPane.getVariables();
		Map<String, VariableSettings> globalArgsMap = new LinkedHashMap<String, VariableSettings>();
		Set<String> unusedAutoAddedVars = new LinkedHashSet<String>();
		
		if(globalVars != null)
		{
			// Nameless rows are skipped; every kept variable is marked value-expected and keyed by
			// name, so a later row with the same name overwrites the earlier one while keeping the
			// earlier position in the LinkedHashMap.
			for(VariableSettings var : globalVars)
			{
				if(var.getName() == null || var.getName().isEmpty())
				{
					logger.log(Level.WARNING, "Global variable name is null. So not adding the variable to the job object");
					continue;
				}
				var.setValueExpected(true);
				globalArgsMap.put(var.getName(), var);
			}
		}

		// Pruning needs tracked names and a job list; if getUnusedVariables returns {B} for
		// tracked {A, B}, B leaves the map and the whole set is cleared, so A stays as an ordinary
		// global that is no longer tracked. If it returns nothing, the set is kept for a later
		// call.
		if(autoAddedGlobalVars != null && !autoAddedGlobalVars.isEmpty() && jobContext.getJobs() != null)
		{
			unusedAutoAddedVars = JobBuilder.getUnusedVariables(jobContext, autoAddedGlobalVars);
			if(unusedAutoAddedVars != null && !unusedAutoAddedVars.isEmpty())
			{
				JobBuilder.removeVariables(unusedAutoAddedVars, globalArgsMap);
				autoAddedGlobalVars.clear();
			}
		}
		
		// Replaces the whole map, so globals removed from the table disappear from the context
		// too.
		jobContext.setGlobalVariableMap(globalArgsMap);
		
		return jobContext;
	}

	/**
	 * Anything but Execute being selected, including no selection, yields GENERATE_XML.
	 */
	public PilotOperationType getSelectedOperationType() {
		if(rdbExecuteJobs.isSelected())
			return PilotOperationType.EXECUTE;
		else
			return PilotOperationType.GENERATE_XML;
	}
	
	/**
	 * Returns the trimmed text even when the field is disabled because Execute is chosen.
	 */
	public String geXMLFileLocation() {
		return txtXMLLocation.getText().trim();
	}
}
