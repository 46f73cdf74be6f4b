/*
 * Shows and edits the revert settings of a JobSettings bean: a "revert possible" checkbox, a
 * two-row word-wrapped command area inside a scroll pane, and a checkbox for reusing the job's own
 * arguments. The constructor loads the resource bundle and then builds the UI, which lays out the
 * grid, applies localized texts and enables or disables the panel by canEdit. setRevertInfo copies
 * a bean into the controls, and saveRevertInfo writes them back, creating a revert job on the bean
 * when it has none.
 */
package oracle.install.commons.pilot.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/**
 * The JobRevertOptionPane allows the user to specify the revert option and the
 * revert command.
 */
public class JobRevertOptionPane extends JPanel {
  private JCheckBox cbxRevertPossible;
  private JCheckBox cbxUseSameArgsAsJob;
  private JLabel lblRevertCommand;
  private JTextArea txaRevertCommand;
  private boolean canEdit;
  private Resource resource;

  public JobRevertOptionPane(boolean canEdit) {
    this.canEdit = canEdit;
    // The resource must be loaded before buildUI, because buildUI ends by calling localize, which
    // reads from it.
    resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
    buildUI();
  }

  public void buildUI() {
    cbxRevertPossible = new JCheckBox();
    cbxUseSameArgsAsJob = new JCheckBox();
    lblRevertCommand = new JLabel();
    txaRevertCommand = new JTextArea();
    txaRevertCommand.setRows(2);
    txaRevertCommand.setWrapStyleWord(true);
    txaRevertCommand.setLineWrap(true);
    lblRevertCommand.setLabelFor(txaRevertCommand);
    setLayout(new GridBagLayout());
    LayoutUtils.addComponent(cbxRevertPossible, this, 
                             0, 0,
                             2, 1, 
                             GridBagConstraints.HORIZONTAL,
                             GridBagConstraints.NORTHWEST, 
                             0.0, 0.0,
                             new Insets(15, 5, 5, 5)); 
    // The label sits in column 0 and spans rows 1 and 2, beside the scroll pane, which takes
    // column 1 over the same two rows and receives the horizontal and part of the vertical extra
    // space.
    LayoutUtils.addComponent(lblRevertCommand, this, 0, 1, 1, 2,
                             GridBagConstraints.HORIZONTAL,
                             GridBagConstraints.NORTHWEST, 0.0, 0.0,
                             LayoutUtils.STANDARD_INSETS);
    JScrollPane scrollPane = new JScrollPane(txaRevertCommand);
    LayoutUtils.addComponent(scrollPane, this, 1, 1, 1, 2,
                             GridBagConstraints.BOTH,
                             GridBagConstraints.NORTHWEST, 1.0, 0.3,
                             LayoutUtils.STANDARD_INSETS);
    // The empty glue in column 0 of row 3 keeps the "same arguments" checkbox aligned in column 1,
    // under the command area.
    LayoutUtils.addComponent(Box.createGlue(), this, 0, 3, 1, 1,
                             GridBagConstraints.HORIZONTAL,
                             GridBagConstraints.NORTHWEST, 0.0, 0.0,
                             LayoutUtils.STANDARD_INSETS);
    LayoutUtils.addComponent(cbxUseSameArgsAsJob, this, 1, 3, 1, 1,
                             GridBagConstraints.HORIZONTAL,
                             GridBagConstraints.NORTHWEST, 0.0, 0.0,
                             LayoutUtils.STANDARD_INSETS);
    // This last glue spans both columns with weights 1.0/1.0, so it absorbs the leftover space and
    // keeps the controls pinned to the top.
    LayoutUtils.addComponent(Box.createGlue(), this, 0, 4,  
                             2, 1, GridBagConstraints.HORIZONTAL,
                             GridBagConstraints.NORTHWEST, 1.0, 1.0,
                             LayoutUtils.STANDARD_INSETS);
    localize();
    // This runs after localize, so every text is in place before canEdit decides whether the user
    // may change anything.
    SwingUtils.setComponentEnabled(this, canEdit);
  }

  public void setRevertInfo(JobSettings jobSettings) {
    updatePane(jobSettings);
  }

  private void updatePane(JobSettings jobSettings) {
    cbxRevertPossible.setSelected(jobSettings.isRevertible());
    JobSettings revertJob = jobSettings.getRevertJob();
    // With no revert job, the text area and the args checkbox keep whatever they showed before.
    if (revertJob != null) {
      txaRevertCommand.setText(revertJob.getCommand());
      // The checkbox is ticked only when the revert args are non-null and equal the job's args, so
      // when both are null it stays unticked.
      cbxUseSameArgsAsJob.setSelected(revertJob.getArgs() != null && revertJob.getArgs().equals(jobSettings.getArgs()));
    }
  }

  public void saveRevertInfo(JobSettings jobSettings) {
    if (jobSettings != null) {
      // The flag is always written, but unticking it leaves an existing revert job on the bean
      // unchanged.
      jobSettings.setRevertible(cbxRevertPossible.isSelected());
      if (cbxRevertPossible.isSelected()) {
        // the revert job, as the revert rule of the JavaFX editor makes it
        if (jobSettings.getRevertJob() == null) {
          JobSettings revertJob = new JobSettings();
          // A composite job gets a plain-command revert job, and any other type reuses its own
          // type.
          revertJob.setType(jobSettings.getType() == JobType.COMPOSITE_JOB ? JobType.PLAIN_COMMAND : jobSettings.getType());
          // For a job id of "Install", the revert id becomes "Revert_:Install".
          revertJob.setId(String.format("Revert_:%s", jobSettings.getId()));
          revertJob.setCurrentJobRevertJob(true);
          jobSettings.setRevertJob(revertJob);
        }
        // The command is overwritten on every save, even when the text area is empty.
        jobSettings.getRevertJob().setCommand(txaRevertCommand.getText());
        if (cbxUseSameArgsAsJob.isSelected()) {
          // When the checkbox is unticked, the revert job keeps whatever args it already had.
          jobSettings.getRevertJob().setArgs(jobSettings.getArgs());
        }
      }
    }
  }

  /**
   * Each control takes the string stored under its key, and the literal passed alongside it is the
   * default text.
   */
  public void localize() {
    String text;
    text =
        resource.getString("RevertOptionPane.cbxRevertPossible.text", "Revert possible*");
    SwingUtils.setText(cbxRevertPossible, text);

    text =
        resource.getString("RevertOptionPane.txaRevertCommand.text", "Revert command:*");
    SwingUtils.setText(lblRevertCommand, text);

    text =
        resource.getString("RevertOptionPane.cbxUseSameArgsAsJob.text", "Pass same arguments as job execution args*");
    SwingUtils.setText(cbxUseSameArgsAsJob, text);
  }
}
