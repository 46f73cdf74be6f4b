/*
 * Supplies the English text for the PILOT tool's Swing and JavaFX-style panes, dialogs, menus,
 * table columns, command-line help and job-execution messages as one Java resource bundle. Each
 * pair in the static table maps a lookup key to the displayed string, and the bundle hands the
 * whole table to the ListResourceBundle machinery through getContents. That base class reads the
 * table once, on the first lookup, and answers every later getString or getObject call from its
 * own map. Values are returned exactly as written, so any '&' letter markers and {n} placeholders
 * are left for the calling code to interpret.
 */
package oracle.install.commons.pilot.resource;

import java.util.ListResourceBundle;

import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.util.ResourceKey;

/**
 * Being a class with no locale suffix in its name, this is the base bundle that
 * ResourceBundle.getBundle falls back to when no locale-specific variant of the same name is
 * found, so every key looked up by the UI should exist here. A variant for another language would
 * be a sibling class named with a locale suffix that overrides only the keys it translates; keys
 * it omits are resolved from this class through the parent chain.
 */
public class PilotDialogResID extends ListResourceBundle {

    /**
     * Each inner array must hold exactly a key at index 0 and a value at index 1;
     * ListResourceBundle casts the key to String and throws NullPointerException if either element
     * is null, so the entries built with ResourceKey.value for the JobType constants must yield
     * non-null Strings. When a key repeats, the later pair replaces the earlier one in the lookup
     * map. For example, ExecutionJob.exception.details appears first with "Exception Details:" and
     * later with "Exception details", so a lookup returns "Exception details".
     * JobDetailsPane.jobTable.text also appears twice, with the same value both times. Strings
     * containing {0} or {1} are patterns for java.text.MessageFormat: formatting "Successfully
     * executed plugin {0}." with "backup" gives "Successfully executed plugin backup.", and the
     * doubled quotes in ''{0}'' come out as one apostrophe each, so "setup" renders as 'setup'.
     * Order in the table has no effect on lookup apart from this overwriting of duplicates.
     */
    private static final Object[][] mesgKey =
    { 
    /* Application Banner text */
      {"JobApplicationFrame.bannerText.name", "PILOT"}, 
      {"JobApplicationFrame.btnClose.text", "Close"}, 
      {"JobApplicationFrame.btnCancel.text", "Cancel"},
      {"JobApplicationFrame.btnSubmit.text", "&Submit"}, 
      {"JobApplicationFrame.btnSave.text", "S&ave"}, 
      {"JobCellRenderer.unknownJob.description", "Unknown"}, 

    {"JobsTableModel.viewdetails", "View Detail"}, 
/*
 * JobApplicationDetailsPane
 */
      {"JobApplicationDetailsPane.lblDescription.text", "&Plugin name:"}, 
      {"JobApplicationDetailsPane.btnLoadApp.text", "Se&lect plugin"}, 
      {
          "JobApplicationDetailsPane.btnMoveUp.text", "Move &up"}, 
      {
          "JobApplicationDetailsPane.btnMoveDown.text", "Move &down"},
      {"JobApplicationDetailsPane.btnAdd.text", "&Add..."},
      {"JobApplicationDetailsPane.btnEdit.text", "&Edit..."}, 
      {"JobApplicationDetailsPane.btnRemove.text", "&Remove"},
      {
          "JobApplicationDetailsPane.rdbExecuteJobs.text", "E&xecute plugin"},
      {
          "JobApplicationDetailsPane.rdbGenerateXML.text", "&Create plugin"},
      {
          "JobApplicationDetailsPane.lblXMLLocation.text", "&Location:"}, 
      {"JobApplicationDetailsPane.btnXLMLocBrowse.text", "&Browse..."},
      {"JobApplicationDetailsPane.btlJobs.column.jobName", "Job ID"},
      {"JobApplicationDetailsPane.btlJobs.column.type", "Type"},
      {"JobApplicationDetailsPane.btlJobs.column.details", "Details"},
      {"JobApplicationDetailsPane.fileChooser.text", "Select location"},
      {
          "JobApplicationDetailsPane.globalvars.name", "Global variables"},
      {
          "JobApplicationDetailsPane.jobTable.text", "Jobs"}, 
      {"JobDetailsPane.jobTable.text", "Child jobs"},
      /*
       * Variable table pane
       */
      {"JobVariablesTablePane.tblVariables.column.Name", "Name"},
      {"JobVariablesTablePane.tblVariables.column.value", "Value"},
      {"JobVariablesTablePane.tblVariables.column.password", "Password"},
      {"JobVariablesTablePane.tblVariables.column.promptString", "Prompt String"},
      {"JobVariablesTablePane.tblVariables.column.valueExpected", "Value expected"},
      {"JobVariablesTablePane.tblVariables.column.optional", "Optional"},
      {
          "JobVariablesTablePane.variablesContextMenu.addDescription", "Add/Edit description..."},
      {
          "JobVariablesTablePane.descriptionInputDialog.dialogTitle", "Specify the description for {0}."},
      {
          "JobVariablesTablePane.descriptionInputDialog.dialogInputLabel", "New description:"},
      /*
       * Job details dialog
       */
      {"JobDetailsDialog.title", "Job details"}, 
      {"jobInfoPane.title.text", "Job &info"},
      {"jobArgsPane.title.text", "&Arguments"},
      {"JobPropertiesPane.title.text", "&Properties"},
      {"jobSecreteArgsPane.title.text", "Secret arguments"},
      {"jobEnvVarsPane.title.text", "Environment variables"},
      {"JobRevertOptionPane.title.text", "&Revert options"},
      {"JobDetailsPane.jobTable.text", "Child jobs"},
      {"JobDetailsPane.lblJobId.text", "&Job ID:"},
      {"JobDetailsPane.lblWeightage.text", "&Weightage:"},
      {"JobDetailsPane.cbxRetriable.text", "&Retriable"},
      {"JobDetailsPane.lblType.text", "Job &type:"},
      {"JobDetailsPane.lblCommandOrPath.text", "Command or &Path:"},
      {"JobDetailsPane.lblIgnorableErrors.text", "&Ignorable error codes:"},
      {"JobDetailsPane.cbxExecute.text", "Execute:"},
      {
          "JobDetailsPane.lblRunAsMethod.text", "Method of execution:"}, 
      {"JobDetailsPane.lblSudoPath.text", "Sudo path:"},
      {
          "JobDetailsPane.lblRunAsUserName.text", "Execution user name:"},
      {"JobDetailsPane.lblRunAsUserPassword.text", "Password:"}, 
      {"JobDetailsPane.lblRunOnNodes.text", "Execution nodes:"},
      {
          "RevertOptionPane.cbxRevertPossible.text", "Revert &possible"},
      {
          "RevertOptionPane.txaRevertCommand.text", "Revert &command:"},
      {
          "RevertOptionPane.cbxUseSameArgsAsJob.text", "Pass &same arguments as job execution arguments"},
      {"JobDetailsDialog.btnSave", "&Save"},
      {"JobDetailsDialog.btnClose", "&Close"},
      {"JobArgsPane.args.name", "Arguments"},
      {"JobArgsPane.secreteargs.name", "Secret args"},
      {"JobArgsPane.peroperties.name", "Properties"},
      {"JobArgsPane.envvars.name", "Environment variables"},
       /*
       * Job App Messages
       */
      { "JobApplication.xmlgeneration.success.message",
        "Successfully created job xml at location:{0}" },
      { "JobApplication.xmlgeneration.failure.message",
        "Failed to create job xml at location:{0}. Refer log file: {1} for more information." },
      { "JobApplication.jobexecution.success.message",
        "Successfully executed plugin {0}."},

      {
          "EXEC_ERROR", "There is an error in creating the following process:\n{0}\nThe error is:\n{1}"}, 
          {"application.commandline.cmdhelp.silent", "- Specify this flag to run this application in silent mode."},
      { "application.commandline.cmdhelp.showPilotVersion", "- Use this flag to get version infomation of PILOT." },      
      { "application.commandline.cmdhelp.plugin", "- <Plugin name to execute or load>" },
      { "application.commandline.cmdhelp.logDir", "- Specify directory to be used for placing log files." },
      { "application.commandline.cmdhelp.resume", "- To resume execution of last session." },
      { "application.commandline.cmdhelp.variablesFile", "- Complete path of the file which contians plugin variables and their values." },
      { "application.commandline.cmdhelp.revert", "- To revert execution of last session." },
      { "application.commandline.cmdhelp.revertLastFailedJob", "- To revert only the last failed job." },
      { "application.commandline.cmdhelp.develop", "- To extract PILOT for development purpose." },
      { "application.commandline.cmdhelp.pilotHome", "- Specify directory to extract PILOT." },
      { "application.commandline.cmdhelp.extractPluginRspFile", "- Specify file path to extract response file for the given plugin." },
      { "application.commandline.cmdhelp.showPlugins", "- To display the list of all the available plugins." },
      { "application.commandline.cmdhelp.showPluginRspFile", "- To display the response file for the given plugin." },
      { "application.commandline.cmdhelp.importPlugin", "- To import plugin to PILOT." },
      { "application.commandline.cmdhelp.pluginArchive", "- Specify plugin archive path to import." },
      { "application.commandline.cmdhelp.exportPlugin", "- To export the given plugin." },
      { "application.commandline.cmdhelp.exportPilot", "- To export PILOT (builds executable PILOT)." },
      { "application.commandline.cmdhelp.exportLocation", "- Specify location to export." },
      { "application.commandline.cmdhelp.showPluginHistory", "- To display the history of the given plugin." },
      { "application.commandline.cmdhelp.pluginRspFile", "- Specify location of plugin response file."},
      { "application.commandline.cmdhelp.executionProfileFile", "- Specify location of file which defines execution profile."},
      { "application.commandline.cmdhelp.deletePlugin", "- To delete the given plugin." },
      { "application.commandline.cmdhelp.sessionID", "- Specify execution session id to load." },
      { "application.commandline.cmdhelp.runAsRESTMode", "- Specify this flag to run this application in REST mode." },
      { "application.commandline.cmdhelp.statusBackURI", "- Specify URI to report the status back." },
      { ResourceKey.value(JobType.COMPOSITE_JOB), "Composite job (Container job)"},
      { ResourceKey.value(JobType.JAVA_CLASS), "Native Job (Java implementation)"},
      { ResourceKey.value(JobType.PERL_SCRIPT), "Perl script"},
      { ResourceKey.value(JobType.PLAIN_COMMAND), "OS script"},
      { ResourceKey.value(JobType.SQL_COMMAND), "SQL script"},
      { ResourceKey.value(JobType.REMOTE_JOB), "Remote nodes OS script"},
      { "ExecutionJob.successful.nodes.message", "Execution of {0} script is successful on nodes : {1}"},
      { "ExecutionJob.failed.nodes.message", "Execution of {0} script is failed on nodes : {1}"},
      { "ExecutionJob.exception.details", "Exception Details:"},
      { "ExecutionJob.failed.node.execution.status", "Execution status of failed node:"},
      { "ExecutionJob.succeeded.node.execution.status", "Execution status of succeeded node:"},
      { "ExecutionJob.errors.text", "Errors"},
      { "ExecutionJob.standard.output.text", "Standard output"},
      { "ExecutionJob.exception.details", "Exception details"},
      { "ExecutionJob.beforeExecution.pause.message", "PILOT is about to execute the job ''{0}''."},
      { "ExecutionJob.afterExecution.pause.message", "PILOT has executed the job ''{0}''."},
      { "ExecutionJob.execution.pause.uiConfirmationMessage", "Click on 'Continue' button to proceed."},
      { "ExecutionJob.execution.pause.silentConfirmationMessage", "Press Enter to proceed."},
      {"JobVariableLoader.passworddialog.title", "Specify password"},
      {"JobVariableLoader.passwordnotmatching.warning", "Either password is not specified or specified passwords are not matching."},
      {"JobAppsDialog.table.appName.column.value", "Plugin name"},
      {"JobAppsDialog.btnSelect.text", "&Select"},
      {"JobAppsDialog.btnClose.text", "&Close"},
      
      /* UI Related Strings */
      {"PluginDialog.pluginListTitle.text", "Available plugins"},
      {"PluginOperationOptionPane.lblWelcom.text", "Programmable Interface and Libraries for Orchestration Tool (PILOT)"},
      {"PluginOperationOptionPane.newPluginBtn.text", "&Create new plugin"},
      {"PluginOperationOptionPane.loadPluginBtn.text", "&Load existing plugin"},
      {"PluginOperationOptionPane.deletePluginBtn.text", "&Delete plugin"},
      {"PluginOperationOptionPane.pluginNameDialogLbl.text", 
              "Specify name for the plugin which would like to define."},
      {"PluginOperationOptionPane.pluginNameLbl.text", "&Plugin name:"},
      {"PluginOperationOptionPane.pluginDescriptionLbl.text", "&Description:"},
      {"PluginOperationOptionPane.pluginStartBtn.text", "&Start defining jobs"},
      {"PluginOperationOptionPane.pluginStartCancelBtn.text", "&Cancel"},
      {"PluginOperationOptionPane.lblOperationModeNote.definationDisabled.note", "To create a new plugin or to update an existing plugin, extract the PILOT using -develop argument and run it from the extracted location."},
      {"PilotMainPane.pluginMenu.text", "&Plugin"},
      {"PilotMainPane.helpMenu.text", "&Help"},
      {"PilotMainPane.savePluginMenuItem.text", "&Save"},
      {"PilotMainPane.saveAsPluginMenuItem.text", "Save &As..."},
      {"PilotMainPane.deletePluginMenuItem.text", "&Delete"},
      {"PilotMainPane.executePluginMenuItem.text", "&Execute"},
      {"PilotMainPane.backToMainPageMenuItem.text", "&Back to main page"},
      {"PilotMainPane.closePluginMenuItem.text", "&Close"},
      {"PilotMainPane.aboutPluginMenuItem.text", "&About"},
      {"PilotMainPane.saveBtn.text", "&Save"},
      {"PilotMainPane.deleteBtn.text", "&Delete"},
      {"PilotMainPane.submitBtn.text", "&Execute"},
      {"PilotMainPane.closeBtn.text", "Close"},
      {"PilotMainPane.pluginNameLbl.text", "&Plugin name:"},
      {"PilotMainPane.pluginSaveBtn.text", "&Save"},
      {"PilotMainPane.pluginSaveAsCancelBtn.text", "&Cancel"},
      {"PilotMainPane.pluginNameDialogLbl.text", "Specify new name for the plugin."},
      {"PilotTreePane.linkEditorBtn", "&Refresh jobs tree"},
      {"PluginOverViewPane.pluginTableHeader", "Overview of plugin : {0}"},
      {"JobAdvanceConfigPane.executionNodesLabel.text","Execution Nodes:"},
      {"JobAdvanceConfigPane.isRootOperationlabel.text", "This is a root job:"},
      {"JobAdvanceConfigPane.rootExecutionMethodLabel.text", "Root login method:"},
      {"JobAdvanceConfigPane.sudoPathLabel.text", "Sudo path:"},
      {"JobAdvanceConfigPane.pbrunPathLabel.text", "PBrun path:"},
      {"JobAdvanceConfigPane.executionUserLabel.text", "Execution user:"},
      {"JobAdvanceConfigPane.loginModeLabel.text", "Authentication type:"},
      {"JobAdvanceConfigPane.passwordLabel.text", "Password:"},
      {"JobAdvanceConfigPane.showPasswordCheckBox.text", "Show password"},
      {"JobAdvanceConfigPane.sshKeyLabel.text", "SSH key file:"},
      {"JobAdvanceConfigPane.browseSSHKeyButton.text", "Browse..."},
      {"JobAdvanceConfigPane.sshKeyPassphraseLabel.text", "SSH key passphrase:"},
      {"JobAdvanceConfigPane.lblCustomAuthScript.text", "Custom auth script:"},
      {"JobAdvanceConfigPane.pauseTypeLabel.text", "Add execution pause:"},
      {"JobDetailsPane.jobIDLabel.text", "&Job ID:"},
      {"JobDetailsPane.jobTypeLabel.text", "J&ob type:"},
      {"JobDetailsPane.jobCmdPathLabel.text", "Co&mmand / path:"},
      {"JobDetailsPane.jobListLabel.text", "Child job list"},
      {"JobDetailsPane.jobRetriableLabel.text", "This job is reexecutable:"},
      {"JobDetailsPane.jobDoNotExecuteLabel.text", "Do not execute this job:"},
      {"JobDetailsPane.jobDescriptionLabel.text", "Jo&b description:"},
      {"JobSecureArgumentsPane.pwdInputHandlingLabel.text", "This job prompts for secure password in a new line:"},
      {"PluginDialog.selectPluginBtn.text", "&Select"},
      {"PluginDialog.closeBtn.text", "Close"},
      {"PluginDialog.pluginNameColumn.text", "Plugin Name"},
      {"PluginDialog.pluginDescColumn.text", "Description"},
      {"VariableTablePane.addVariableBtn.text", "&Add"},
      {"VariableTablePane.deleteVariableBtn.text", "&Delete"},
      {"VariableTableView.varNameColumn.text", "Name"},
      {"VariableTableView.varValueColumn.text", "Value"},
      {"VariableTableView.varPwdColumn.text", "Secure value"},
      {"VariableTableView.varPwdPromptColumn.text", "Password prompt"},
      {"VariableTableView.varValidationProperties.text", "Validation properties"},
      {"VariableTableView.varExpectedColumn.text", "Value expected"},
      {"VariableTableView.varMandatoryColumn.text", "Mandatory"},
      {"VariableTableView.toolTip.NoDesc.text", "No description available"},
      {"PluginRootPane.pluginLoadOverviewMessage.text", 
          "Plugin is loaded.\n\nUse left hand side tree and its contextual controls to perform any updation on plugin."},
      {"PluginRootPane.pluginCreateOverviewMessage.text", 
          "Plugin creation initiated.\n\nUse left hand side tree and its contextual controls to define jobs."},
      {"PluginRootPane.pluginDeleteOverviewWithDepFilesMessage.text", 
          "Plugin is loaded for deletion.\n\nFollowing files will be removed along with plugin definition.\n{0}"},
      {"PluginRootPane.pluginDeleteOverviewMessage.text", 
          "Plugin is loaded for deletion."},
      {"PluginRootPane.pluginDeleteOverviewDepFilesLoadFailedMessage.text", 
          "Plugin is loaded for deletion.\n\nThere was a problem loading dependent files."},
      {"PlitTreeCellImpl.jobListMenuAddJobItem.text", "Add job"},
      {"PlitTreeCellImpl.compositeJobMenuAddChildJobItem.text", "Add child job"},
      {"PlitTreeCellImpl.compositeJobMenuMoveUpItem.text", "Move up"},
      {"PlitTreeCellImpl.compositeJobMenuMoveDownItem.text", "Move down"},
      {"PlitTreeCellImpl.compositeJobMenuDeleteCompositeJob.text", "Delete"},
      {"PlitTreeCellImpl.singleJobMenuMoveUpItem.text", "Move up"},
      {"PlitTreeCellImpl.singleJobMenuMoveDownItem.text", "Move down"},
      {"PlitTreeCellImpl.singleJobMenuDeleteJob.text", "Delete"},
      {"PlitTreeCellImpl.menuArguments.text", "Arguments"},
      {"PlitTreeCellImpl.menuSecretArgs.text", "Secret args"},
      {"PlitTreeCellImpl.menuProperties.text", "Properties"},
      {"PlitTreeCellImpl.menuEnvs.text", "Environment variables"},
      {"PlitTreeCellImpl.menuExecutionInfo.text", "Execution rule"},
      {"PilotTreeItemType.JOB_LIST_WRAPPER.text", "Jobs"},
      {"PilotTreeItemType.JOB_ARGS.text", "Arguments"},
      {"PilotTreeItemType.JOB_SECURE_ARGS.text", "Secure arguments"},
      {"PilotTreeItemType.JOB_ARG_PROPERTIES.text", "Properties arguments"},
      {"PilotTreeItemType.JOB_ENV_VARS.text", "Environment variables"},
      {"PilotTreeItemType.JOB_EXECUITON_INFO.text", "Execution rule"},
      {"PilotTreeItemType.GLOBAL_VAR_WRAPPER.text", "Global variables"},
      {"PilotTreeItemType.REVERT_JOB.text", "Revert rule"},
      {"GlobalVarUI.cbxShowAll.text", "Show all"}
                            
      

    };

    /**
     * ResourceBundle calls this method the first time any key is requested and copies the pairs
     * into its own hash map. It does not read the array again for that bundle instance, so the
     * table is consulted only on that first lookup.
     */
    @Override
    public Object[][] getContents() {
        // The static array itself is returned, not a copy, so every bundle instance built from
        // this class reads the same table. Any key added here becomes visible through getString
        // once the bundle is next loaded. A missing key makes getString throw
        // MissingResourceException, after any parent bundle has also been searched.
        return mesgKey;
    };

}
