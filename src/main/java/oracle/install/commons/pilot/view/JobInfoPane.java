/*
 * Builds a Swing form for viewing or editing one job's settings: its id, type, command, child
 * jobs, ignorable error codes, and the user, method and nodes it runs as. setJobInfo copies a
 * JobSettings bean into the widgets, and saveJobInfo copies the widgets back, building a fresh
 * ExecutionInfo each time. Listeners on the type, run-as method, user name and node fields turn
 * dependent widgets on or off, and updateRunAsUserPasswordField holds the shared rule for the
 * password field. The nested RunAsMethodUIEnum folds the bean's two run-as settings into one combo
 * choice and splits it back. The canEdit flag is fixed at construction and caps every enable
 * decision.
 */
package oracle.install.commons.pilot.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.StringUtils;

public class JobInfoPane extends JPanel {

    private JLabel lblJobId;
    private JTextField txtJobId;

    private JLabel lblWeightage;
    private JTextField txtWeightage;

    private JCheckBox cbxRetriable;
    private JCheckBox cbxExecute;

    private JLabel lblType;
    private JComboBox<JobTypeUIEnum> cmbType;

    private JLabel lblCommandOrPath;
    private JTextArea txaCommand;

    private JobTablePane childJobsPane;

    private JLabel lblRunAsMethod;
    private JComboBox<RunAsMethodUIEnum> cmbRunAsMethod;

    private JLabel lblSudoPath;
    private JTextField txtSudoPath;

    private JLabel lblRunAsUserName;
    private JComboBox<String> cmbRunAsUserName;

    private JLabel lblRunAsUserPassword;
    private JPasswordField pwdRunAsUserPassword;

    private JLabel lblRunOnNodes;
    private JTextField txtRunOnNodes;

    private JLabel lblIgnorableErrors;
    private JTextField txtIgnorableErrors;

    /**
     * When false, every enable rule in this pane yields false, so the form is read-only; it is
     * only set in the constructor and is read by the listeners.
     */
    private boolean canEdit;

    private Resource resource;

    /**
     * Name of the OS user running this JVM. The password field is turned off for this user, and
     * saveJobInfo leaves the run-as user unset for it when no nodes are given.
     */
    private String pilotUserName = System.getProperty("user.name");

    /**
     * Starting items of the editable user combo, matched case-insensitively in updatePane; names
     * not found here are appended to the combo, not to this array, so both share indexes 0 and 1.
     */
    private String[] userList = new String[]{pilotUserName,"root"};


    /**
     * The resource is loaded before buildUI because both buildUI and localize read texts from it.
     */
    public JobInfoPane(boolean canEdit) {
        this.canEdit = canEdit;
        this.resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
        buildUI();
    }

    /**
     * Creates the widgets, places them on a four-column grid and wires their listeners, then
     * applies defaults. The defaults come after the listeners so that the listeners run on them
     * and set the dependent fields.
     */
    public void buildUI() {
        this.lblJobId = new JLabel();
        this.txtJobId = new JTextField();

        this.lblWeightage = new JLabel();
        this.txtWeightage = new JTextField();

        this.cbxRetriable = new JCheckBox();
        this.cbxExecute = new JCheckBox();

        this.lblType = new JLabel();
        this.cmbType = new JComboBox<JobTypeUIEnum>(JobTypeUIEnum.values());

        this.lblCommandOrPath = new JLabel();
        this.txaCommand = new JTextArea();
        this.txaCommand.setRows(2);
        this.txaCommand.setWrapStyleWord(true);
        this.txaCommand.setLineWrap(true);

        // The child-job table gets the same edit flag; its title comes from the resource, with an
        // English default.
        this.childJobsPane = new JobTablePane(resource.getString("JobDetailsPane.jobTable.text", "Child jobs"), canEdit, JobTablePane.ViewMode.CHILD_JOBS);

        this.lblRunAsMethod = new JLabel();
        this.cmbRunAsMethod = new JComboBox<RunAsMethodUIEnum>(RunAsMethodUIEnum.values());

        this.lblSudoPath = new JLabel();
        this.txtSudoPath = new JTextField();

        this.lblRunAsUserName = new JLabel();
        cmbRunAsUserName = new JComboBox<String>(userList);
        // The combo is editable so that names beyond the list can be typed; a document listener
        // below watches the editor's text as it changes.
        cmbRunAsUserName.setEditable(true);

        this.lblRunAsUserPassword = new JLabel();
        this.pwdRunAsUserPassword = new JPasswordField();

        this.lblRunOnNodes = new JLabel();
        this.txtRunOnNodes = new JTextField();


        this.lblJobId.setLabelFor(this.txtJobId);
        this.lblType.setLabelFor(this.cmbType);
        this.lblRunAsMethod.setLabelFor(this.cmbRunAsMethod);
        this.lblSudoPath.setLabelFor(this.txtSudoPath);
        this.lblRunAsUserName.setLabelFor(this.cmbRunAsUserName);
        this.lblRunAsUserPassword.setLabelFor(this.pwdRunAsUserPassword);
        this.lblRunOnNodes.setLabelFor(this.txtRunOnNodes);

        this.lblIgnorableErrors = new JLabel();
        this.txtIgnorableErrors = new JTextField();

        // set layout
        setLayout(new GridBagLayout());

        // add components
        LayoutUtils.addComponent(lblJobId, this, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		0.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(txtJobId, this, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		1.0, 0.0, LayoutUtils.STANDARD_INSETS);
        // Glue fills columns 2 and 3 of the id row, so the id field stays in column 1.
        LayoutUtils.addComponent(Box.createGlue(), this, 2, 0, 2, 1, 
        		GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(lblType, this, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		0.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(cmbType, this, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		1.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(cbxRetriable, this, 2, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		0.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(cbxExecute, this, 3, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		1.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(lblCommandOrPath, this, 0, 2, 1, 2, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		0.0, 0.0, LayoutUtils.STANDARD_INSETS);
        JScrollPane scrollPane = new JScrollPane(this.txaCommand);
        // The command area spans columns 1 to 3 over rows 2 and 3, with a small vertical weight of
        // 0.3, so the child table gets most of the extra height.
        LayoutUtils.addComponent(scrollPane, this, 1, 2, 3, 2, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
        		1.0, 0.3, LayoutUtils.STANDARD_INSETS);
        // The child table spans all four columns on row 4 and takes full vertical weight.
        LayoutUtils.addComponent(childJobsPane, this, 0, 4, 4, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
        		1.0, 1.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(lblRunAsMethod, this, 0, 5, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		0.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(cmbRunAsMethod, this, 1, 5, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		1.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(lblSudoPath, this, 2, 5, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		0.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(txtSudoPath, this, 3, 5, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		1.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(lblRunAsUserName, this, 0, 6, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		0.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(cmbRunAsUserName, this, 1, 6, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		1.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(lblRunAsUserPassword, this, 2, 6, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		0.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(pwdRunAsUserPassword, this, 3, 6, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		1.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(lblRunOnNodes, this, 0, 7, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		0.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(txtRunOnNodes, this, 1, 7, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		1.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(lblIgnorableErrors, this, 0, 8, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		0.0, 0.0, LayoutUtils.STANDARD_INSETS);
        LayoutUtils.addComponent(txtIgnorableErrors, this, 1, 8, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
        		1.0, 0.0, LayoutUtils.STANDARD_INSETS);

        // Add interactions between UI components
        this.txtJobId.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                // Swallows typed spaces so a job id cannot be typed with one; saveJobInfo still
                // turns any pasted spaces into underscores.
                char c = e.getKeyChar();
                if (c == ' ') {
                    e.consume();
                }
            }
        });
        this.cmbType.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Composite jobs take no command, so the label and text area are turned off for
                // them and on for every other type when the pane is editable.
                lblCommandOrPath.setEnabled(canEdit && cmbType.getSelectedItem() != JobTypeUIEnum.COMPOSITE_JOB);
                txaCommand.setEnabled(canEdit && cmbType.getSelectedItem() != JobTypeUIEnum.COMPOSITE_JOB);
                // When an editable pane switches to a composite job, the child table is enabled
                // and gets a new empty list if its list is null or empty.
                if (canEdit && cmbType.getSelectedItem() == JobTypeUIEnum.COMPOSITE_JOB) {
                    SwingUtils.setComponentEnabled(childJobsPane,
                            canEdit && cmbType.getSelectedItem() == JobTypeUIEnum.COMPOSITE_JOB);
                    if (childJobsPane.getJobs() == null || childJobsPane.getJobs().isEmpty()) {
                        childJobsPane.setJobs(new ArrayList<JobSettings>());
                    }
                }
            }
        });

        // Document listener for the runAsUserName combo box editor
        ((JTextField)cmbRunAsUserName.getEditor().getEditorComponent()).getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void removeUpdate(DocumentEvent e) {
                // Deletions take the same path as insertions, so the password rule sees every
                // edit.
                insertUpdate(e);
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                String user = "";
                try {
                    // Reads the whole editor text, so the rule sees a name while it is still being
                    // typed; on BadLocationException the name stays empty.
                    user = e.getDocument().getText(0,e.getDocument().getLength());
                } catch (BadLocationException e1) { }

                updateRunAsUserPasswordField(user);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                // Plain text components do not fire these events
            }
        });

        // Document listener for execution node text field
        this.txtRunOnNodes.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void removeUpdate(DocumentEvent e) {
                insertUpdate(e);
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                // Adding or clearing nodes changes whether the current user needs a password, so
                // the rule reruns for the selected user.
                updateRunAsUserPasswordField((String)cmbRunAsUserName.getSelectedItem());
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                // Plain text components do not fire these events
            }
        });

        this.cmbRunAsMethod.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent e) {
                lblSudoPath.setEnabled(canEdit && cmbRunAsMethod.getSelectedItem() == RunAsMethodUIEnum.SUDO);
                txtSudoPath.setEnabled(canEdit && cmbRunAsMethod.getSelectedItem() == RunAsMethodUIEnum.SUDO);

                // ROOT selects root as the user, while NORMAL and SUDO clear it; the password rule
                // reruns afterwards because both the user and the method feed it.
                switch ((RunAsMethodUIEnum) cmbRunAsMethod.getSelectedItem()) {
                    case ROOT:
                        cmbRunAsUserName.setSelectedItem("root");
                        break;
                    case NORMAL:
                    case SUDO:
                        cmbRunAsUserName.setSelectedItem("");
                        break;
                }
                updateRunAsUserPasswordField((String)cmbRunAsUserName.getSelectedItem());
            }
        });

        // set default values
        this.cmbRunAsUserName.setSelectedItem("");
        // The combo starts on its first value, ROOT, so selecting NORMAL is a change that fires
        // the listener; this clears the user and turns the sudo fields off.
        this.cmbRunAsMethod.setSelectedItem(RunAsMethodUIEnum.NORMAL);
        this.cmbType.setSelectedItem(JobTypeUIEnum.PLAIN_COMMAND);

        // localize labels
        localize();

        // set component enabled
        SwingUtils.setComponentEnabled(this, canEdit);

        // Recomputed after the blanket setComponentEnabled call so that the sudo fields and the
        // password follow the current method and user, whatever that call set.
        this.lblSudoPath.setEnabled(canEdit && this.cmbRunAsMethod.getSelectedItem() == RunAsMethodUIEnum.SUDO);
        this.txtSudoPath.setEnabled(canEdit && this.cmbRunAsMethod.getSelectedItem() == RunAsMethodUIEnum.SUDO);

        updateRunAsUserPasswordField((String)this.cmbRunAsUserName.getSelectedItem());
    }

    /**
     * Turns the password off only when the name equals pilotUserName ignoring case, no nodes are
     * typed and the method is not SUDO; in every other case it follows canEdit. Example: with
     * pilotUserName "dbuser", the user "DBUSER", empty nodes and NORMAL give disabled, and typing
     * "n1" into the nodes turns it on.
     */
    private void updateRunAsUserPasswordField(String userName) {
        boolean enable = canEdit;
        if(userName.equalsIgnoreCase(pilotUserName) && txtRunOnNodes.getText().isEmpty()
                && cmbRunAsMethod.getSelectedItem() != RunAsMethodUIEnum.SUDO) {
            enable = false;
        }
        this.pwdRunAsUserPassword.setEnabled(enable);
    }

    /**
     * Loads a bean into the form; jobSettings must not be null, since updatePane reads it at once.
     */
    public void setJobInfo(JobSettings jobSettings) {
        updatePane(jobSettings);
    }

    /**
     * Overwrites a field only where the bean has a value. A null password, sudo path, node list,
     * child list, error list or ExecutionInfo leaves what the widgets already hold. Setting the
     * type fires its listener, which may install an empty child list before the real children are
     * loaded.
     */
    private void updatePane(JobSettings jobSettings) {
        // To update GUI components
        this.txtJobId.setText(jobSettings.getId());
        // Shown in Float.toString form, so 2.5f appears as "2.5".
        this.txtWeightage.setText(Float.toString(jobSettings.getWeightage()));
        this.cbxRetriable.setSelected(jobSettings.isRetriable());
        this.cbxExecute.setSelected(jobSettings.isExecute());
        // A null type falls back to PLAIN_COMMAND, the same default that buildUI applies.
        if (jobSettings.getType() != null) {
            cmbType.setSelectedItem(JobTypeUIEnum.getJobTypeUI(jobSettings.getType()));
        } else {
            cmbType.setSelectedItem(JobTypeUIEnum.PLAIN_COMMAND);
        }
        this.txaCommand.setText(jobSettings.getCommand());

        if (jobSettings.getChildJobs() != null) {
            // Passes a new list so the table does not hold the bean's own list object; the
            // JobSettings elements inside are still the same objects.
            childJobsPane.setJobs(new ArrayList<JobSettings>(jobSettings.getChildJobs()));
        }
        if (jobSettings.getIgnorableErrors() != null && jobSettings.getIgnorableErrors().size() > 0) {
            // Strips the brackets from the collection's toString, so [12, 40] becomes "12, 40";
            // saveJobInfo splits this on commas and trims it back to 12 and 40.
            String errors = jobSettings.getIgnorableErrors().toString().substring(1);
            errors = errors.substring(0, errors.length() - 1);
            this.txtIgnorableErrors.setText(errors);
        }

        if(jobSettings.getExecutionInfo() != null) {
            ExecutionInfo executionInfo = jobSettings.getExecutionInfo();
            // Update the run as method field
            if(executionInfo.getRunAsMethod()!= null) {
                // The method must be set before the user name, because its listener resets the
                // user to root or to empty and would overwrite the saved name if the order were
                // reversed.
                this.cmbRunAsMethod.setSelectedItem(RunAsMethodUIEnum.
                        getRunAsMethodUIEnum(executionInfo.getRunAsMethod(),
                                executionInfo.getRootExecutionMethod()));
            }
            else {
                this.cmbRunAsMethod.setSelectedItem(RunAsMethodUIEnum.NORMAL);
            }

            if(executionInfo.getRunAsUserName()!=null) {
                int index = -1;
                // Looks up the trimmed name in the starting list ignoring case; index stays -1
                // when it is absent.
                if(StringUtils.containsIgnoreCase(Arrays.asList(userList), executionInfo.getRunAsUserName().trim())){
                    index = StringUtils.indexOfIgnoreCase(Arrays.asList(userList), executionInfo.getRunAsUserName().trim());
                }
                // Unknown names are appended and selected, so "dbuser" becomes a third item; a
                // known name in another case, such as "ROOT", selects the existing "root" item.
                if(index < 0) {
                    this.cmbRunAsUserName.addItem(executionInfo.getRunAsUserName().trim());
                    this.cmbRunAsUserName.setSelectedItem(executionInfo.getRunAsUserName().trim());
                }
                else {
                    this.cmbRunAsUserName.setSelectedIndex(index);
                }
            }
            if(executionInfo.getRunAsUserPassword()!= null) {
                this.pwdRunAsUserPassword.setText(executionInfo.getRunAsUserPassword());
            }

            if(executionInfo.getSudoPath() != null) {
                this.txtSudoPath.setText(executionInfo.getSudoPath());
            }

            if(executionInfo.getRunOnNodes()!= null && executionInfo.getRunOnNodes().size() > 0) {
                String nodes = "";
                for (String node : executionInfo.getRunOnNodes()) {
                    // Prefixes each trimmed node with a comma, giving ",n1,n2", then drops the
                    // first comma to get "n1,n2", the form that saveJobInfo splits.
                    nodes = nodes + "," + node.trim();
                }
                nodes = nodes.substring(1);
                this.txtRunOnNodes.setText(nodes);
            }
        } // End update runAs settings

    }

    /**
     * Saves the GUI values to the given jobSettings
     * @param jobSettings
     */
    public void saveJobInfo(JobSettings jobSettings) {
        if (jobSettings != null) {
            // The id is trimmed and inner spaces become underscores, so " my job " is saved as
            // "my_job".
            jobSettings.setId(txtJobId.getText().trim().replace(" ", "_"));
            jobSettings.setRetriable(cbxRetriable.isSelected());
            jobSettings.setExecute(cbxExecute.isSelected());
            jobSettings.setType(((JobTypeUIEnum) cmbType.getSelectedItem()).getJobType());
            jobSettings.setCommand(txaCommand.getText().trim());
            jobSettings.setChildJobs(childJobsPane.getJobs());

            // Empty text saves an empty list rather than null; "12, 40" saves ["12", "40"].
            List<String> errors = new ArrayList<String>();
            if (!this.txtIgnorableErrors.getText().trim().isEmpty()) {
                String[] ignorableErrors = txtIgnorableErrors.getText().trim().split(",");
                for (String error : ignorableErrors) {
                    errors.add(error.trim());
                }
            }
            jobSettings.setIgnorableErrors(errors);
        }

        // Update the runAs settings
        ExecutionInfo executionInfo = new ExecutionInfo();
        // A new ExecutionInfo replaces the bean's old one. SUDO is saved as method ROOT with root
        // method SUDO, and NORMAL as method NORMAL with no root method.
        executionInfo.setRunAsMethod(((RunAsMethodUIEnum) cmbRunAsMethod.getSelectedItem()).getRunAsMethod());
        executionInfo.setRootExecutionMethod(((RunAsMethodUIEnum) cmbRunAsMethod.getSelectedItem()).getRootExecutionMethod());
        executionInfo.setSudoPath(this.txtSudoPath.getText().trim());

        // Reads as (name not empty and not the current OS user) or nodes given. So "root" with no
        // nodes is kept, the current user with no nodes becomes null, and any name, even an empty
        // one, is kept once nodes are listed.
        if (!((String) this.cmbRunAsUserName.getSelectedItem()).trim().isEmpty()
                && !((String) this.cmbRunAsUserName.getSelectedItem()).trim().equalsIgnoreCase(pilotUserName)
                || !this.txtRunOnNodes.getText().trim().isEmpty()) {
            executionInfo.setRunAsUserName(((String) this.cmbRunAsUserName.getSelectedItem()).trim());
        }
        else {
            executionInfo.setRunAsUserName(null);
        }
        // set the password
        executionInfo.setRunAsUserPassword(this.pwdRunAsUserPassword.getText().trim());

        // set the execution nodes
        List<String> nodes = new ArrayList<String>();
        // With no nodes typed, setRunOnNodes is not called, and the fresh ExecutionInfo keeps its
        // own default.
        if(!this.txtRunOnNodes.getText().trim().isEmpty()) {
            String[] nodesArray = this.txtRunOnNodes.getText().trim().split(",");
            for(String node : nodesArray) {
                nodes.add(node.trim());
            }
            executionInfo.setRunOnNodes(nodes);
        }
        jobSettings.setExecutionInfo(executionInfo);
    }


    /**
     * Sets each label text from the resource with an English default and passes localized job type
     * names to JobTypeUIEnum; buildUI calls it once, and calling it again refreshes the texts.
     */
    public void localize() {
        // Localize java swing componets
        String text = resource.getString("JobDetailsPane.lblJobId.text", "Job ID:*");
        SwingUtils.setText(lblJobId, text);

        text = resource.getString("JobDetailsPane.lblWeightage.text", "Weightage:*");
        SwingUtils.setText(lblWeightage, text);

        text = resource.getString("JobDetailsPane.cbxRetriable.text", "Retriable*");
        SwingUtils.setText(cbxRetriable, text);

        text = resource.getString("JobDetailsPane.lblType.text", "Job type:*");
        SwingUtils.setText(lblType, text);

        text = resource.getString("JobDetailsPane.lblCommandOrPath.text", "Command or Path:*");
        SwingUtils.setText(lblCommandOrPath, text);

        text = resource.getString("JobDetailsPane.lblIgnorableErrors.text", "Ignorable error codes:*");
        SwingUtils.setText(lblIgnorableErrors, text);

        text = resource.getString("JobDetailsPane.cbxExecute.text", "Execute:*");
        SwingUtils.setText(cbxExecute, text);

        // Localize the values of the job types
        Map<JobType, String> jobTypeNames = new HashMap<JobType, String>();
        // Names are looked up by the JobType value itself rather than by a string key; only the
        // six types listed here get a name.
        jobTypeNames.put(JobType.COMPOSITE_JOB, resource.getString(JobType.COMPOSITE_JOB));
        jobTypeNames.put(JobType.JAVA_CLASS, resource.getString(JobType.JAVA_CLASS));
        jobTypeNames.put(JobType.PLAIN_COMMAND, resource.getString(JobType.PLAIN_COMMAND));
        jobTypeNames.put(JobType.PERL_SCRIPT, resource.getString(JobType.PERL_SCRIPT));
        jobTypeNames.put(JobType.SQL_COMMAND, resource.getString(JobType.SQL_COMMAND));
        jobTypeNames.put(JobType.REMOTE_JOB, resource.getString(JobType.REMOTE_JOB));
        JobTypeUIEnum.setNames(jobTypeNames);

        //Localize labels for executionInfo
        text = resource.getString("JobDetailsPane.lblRunAsMethod.text", "Method of execution*");
        SwingUtils.setText(lblRunAsMethod,text);

        text = resource.getString("JobDetailsPane.lblSudoPath.text", "Sudo path*");
        SwingUtils.setText(lblSudoPath,text);

        text = resource.getString("JobDetailsPane.lblRunAsUserName.text", "Execution user name*");
        SwingUtils.setText(lblRunAsUserName,text);

        text = resource.getString("JobDetailsPane.lblRunAsUserPassword.text", "Password*");
        SwingUtils.setText(lblRunAsUserPassword, text);

        text = resource.getString("JobDetailsPane.lblRunOnNodes.text", "Execution nodes*");
        SwingUtils.setText(lblRunOnNodes, text);
    }

    /**
     * Folds ExecutionInfo's run-as method and root execution method into one combo choice;
     * getRunAsMethod and getRootExecutionMethod split it back into the two values.
     */
    protected enum RunAsMethodUIEnum {
        ROOT,
        SUDO,
        NORMAL;

        /**
         * Maps (ROOT, ROOT) to ROOT, (ROOT, SUDO) to SUDO, (ROOT, null) to ROOT, and NORMAL or a
         * null method to NORMAL. A ROOT method with any other root method value falls through into
         * the NORMAL case.
         */
        public static RunAsMethodUIEnum getRunAsMethodUIEnum(ExecutionInfo.RunAsMethod runAsMethod,
                                                             oracle.install.commons.pilot.bean.ExecutionInfo.RootExecutionMethod rootExecutionMethod) {
            if(runAsMethod != null) {
                switch(runAsMethod) {
                    case ROOT:
                        if(rootExecutionMethod != null) {
                            switch(rootExecutionMethod) {
                                case ROOT:
                                    return RunAsMethodUIEnum.ROOT;
                                case SUDO:
                                    return RunAsMethodUIEnum.SUDO;
                            }
                        }
                        else {
                            return ROOT;
                        }
                    case NORMAL:
                        return RunAsMethodUIEnum.NORMAL;
                }
            }
            return RunAsMethodUIEnum.NORMAL;
        }

        /**
         * SUDO yields ROOT here because sudo is stored as a root execution method rather than as
         * its own run-as method.
         */
        public ExecutionInfo.RunAsMethod getRunAsMethod() {
            switch(this) {
                case ROOT:
                    return ExecutionInfo.RunAsMethod.ROOT;
                case SUDO:
                    return ExecutionInfo.RunAsMethod.ROOT;
                case NORMAL:
                    return ExecutionInfo.RunAsMethod.NORMAL;
            }
            return ExecutionInfo.RunAsMethod.NORMAL;
        }

        /**
         * NORMAL has no root method, so it yields null; getRunAsMethodUIEnum reads that back as
         * NORMAL through the NORMAL run-as method.
         */
        public ExecutionInfo.RootExecutionMethod getRootExecutionMethod() {
            switch(this) {
                case ROOT:
                    return ExecutionInfo.RootExecutionMethod.ROOT;
                case SUDO:
                    return ExecutionInfo.RootExecutionMethod.SUDO;
                case NORMAL:
                    return null;
            }
            return null;
        }
    }

}
