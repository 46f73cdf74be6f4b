/*
 * Supplies the Simplified Chinese (zh_CN) text for the PILOT plugin tool's windows, panes,
 * dialogs, tree menus, job-type names, execution status messages and command-line help. The texts
 * are held as key/value pairs in one static table, and getContents hands that table to
 * ListResourceBundle. The standard ResourceBundle.getBundle lookup picks this class for the zh_CN
 * locale by its name suffix. Any key not found here is looked up in the parent bundles of the same
 * base name. Some values carry {0}/{1} placeholders that a caller fills in through
 * java.text.MessageFormat.
 */
package oracle.install.commons.pilot.resource;

import java.util.ListResourceBundle;

import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.util.ResourceKey;

public class PilotDialogResID_zh_CN extends ListResourceBundle {

    /*
     * Below is the convention followed for key used to associate it with respective string in the resource bundles.
     * For Main Java frame JobApplicationFrame: JobApplicationFrame."name"
     * For Job application details pane JobApplicationDetailsPane: JobApplicationDetailsPane."name"
     * For variable specification table JobVariablesTablePane: JobVariablesTablePane."name"
     * For Job details dialog JobDetailsDialog: JobDetailsDialog."name"
     * For Job application dialog JobAppsDialog: JobAppsDialog."name"
     */
    private static final Object[][] mesgKey = { { "JobApplicationFrame.bannerText.name", "PILOT" },
            { "JobApplicationFrame.btnClose.text", "关闭" },
            { "JobApplicationFrame.btnCancel.text", "取消" },
            { "JobApplicationFrame.btnSubmit.text", "提交(&S)" },
            { "JobApplicationFrame.btnSave.text", "保存(&A)" },
            { "JobCellRenderer.unknownJob.description", "未知" },
            { "JobsTableModel.viewdetails", "查看详细信息" },
            { "JobApplicationDetailsPane.lblDescription.text", "插件名称(&P):" },
            { "JobApplicationDetailsPane.btnLoadApp.text", "选择插件(&L)" },
            { "JobApplicationDetailsPane.btnMoveUp.text", "上移(&U)" },
            { "JobApplicationDetailsPane.btnMoveDown.text", "下移(&D)" },
            { "JobApplicationDetailsPane.btnAdd.text", "添加(&A)..." },
            { "JobApplicationDetailsPane.btnEdit.text", "编辑(&E)..." },
            { "JobApplicationDetailsPane.btnRemove.text", "删除(&R)" },
            { "JobApplicationDetailsPane.rdbExecuteJobs.text", "执行插件(&X)" },
            { "JobApplicationDetailsPane.rdbGenerateXML.text", "创建插件(&C)" },
            { "JobApplicationDetailsPane.lblXMLLocation.text", "位置(&L):" },
            { "JobApplicationDetailsPane.btnXLMLocBrowse.text", "浏览(&B)..." },
            { "JobApplicationDetailsPane.btlJobs.column.jobName", "作业 ID" },
            { "JobApplicationDetailsPane.btlJobs.column.type", "类型" },
            { "JobApplicationDetailsPane.btlJobs.column.details", "详细资料" },
            { "JobApplicationDetailsPane.fileChooser.text", "选择位置" },
            { "JobApplicationDetailsPane.globalvars.name", "全局变量" },
            { "JobApplicationDetailsPane.jobTable.text", "作业" },
            { "JobDetailsPane.jobTable.text", "子作业" },
            { "JobVariablesTablePane.tblVariables.column.Name", "名称" },
            { "JobVariablesTablePane.tblVariables.column.value", "值" },
            { "JobVariablesTablePane.tblVariables.column.password", "口令" },
            { "JobVariablesTablePane.tblVariables.column.promptString", "提示字符串" },
            { "JobVariablesTablePane.tblVariables.column.valueExpected", "需要值" },
            { "JobVariablesTablePane.tblVariables.column.optional", "可选" },
            { "JobVariablesTablePane.variablesContextMenu.addDescription", "添加/编辑说明..." },
            { "JobVariablesTablePane.descriptionInputDialog.dialogTitle", "为 {0} 指定说明。" },
            { "JobVariablesTablePane.descriptionInputDialog.dialogInputLabel", "新说明:" },
            { "JobDetailsDialog.title", "作业详细信息" },
            { "jobInfoPane.title.text", "作业信息(&I)" },
            { "jobArgsPane.title.text", "参数(&A)" },
            { "JobPropertiesPane.title.text", "属性(&P)" },
            { "jobSecreteArgsPane.title.text", "密钥参数" },
            { "jobEnvVarsPane.title.text", "环境变量" },
            { "JobRevertOptionPane.title.text", "还原选项(&R)" },
            { "JobDetailsPane.jobTable.text", "子作业" },
            { "JobDetailsPane.lblJobId.text", "作业 ID(&J):" },
            { "JobDetailsPane.lblWeightage.text", "权重(&W):" },
            { "JobDetailsPane.cbxRetriable.text", "可重试(&R)" },
            { "JobDetailsPane.lblType.text", "作业类型(&T):" },
            { "JobDetailsPane.lblCommandOrPath.text", "命令或路径(&P):" },
            { "JobDetailsPane.lblIgnorableErrors.text", "可忽略的错误代码(&I):" },
            { "JobDetailsPane.cbxExecute.text", "执行:" },
            { "JobDetailsPane.lblRunAsMethod.text", "执行方法:" },
            { "JobDetailsPane.lblSudoPath.text", "Sudo 路径:" },
            { "JobDetailsPane.lblRunAsUserName.text", "执行用户名:" },
            { "JobDetailsPane.lblRunAsUserPassword.text", "口令:" },
            { "JobDetailsPane.lblRunOnNodes.text", "执行节点:" },
            { "RevertOptionPane.cbxRevertPossible.text", "可以还原(&P)" },
            { "RevertOptionPane.txaRevertCommand.text", "还原命令(&C):" },
            { "RevertOptionPane.cbxUseSameArgsAsJob.text", "传递与作业执行参数相同的参数(&S)" },
            { "JobDetailsDialog.btnSave", "保存(&S)" },
            { "JobDetailsDialog.btnClose", "关闭(&C)" },
            { "JobArgsPane.args.name", "参数" },
            { "JobArgsPane.secreteargs.name", "密钥参数" },
            { "JobArgsPane.peroperties.name", "属性" },
            { "JobArgsPane.envvars.name", "环境变量" },
            { "JobApplication.xmlgeneration.success.message", "已成功在位置 {0} 创建作业 XML" },
            { "JobApplication.xmlgeneration.failure.message",
                    "无法在位置 {0} 创建作业 XML。有关详细信息, 请参阅日志文件 {1}。" },
            { "JobApplication.jobexecution.success.message", "已成功执行插件 {0}。" },
            { "EXEC_ERROR", "创建下列进程时出错:\n{0}\n错误为:\n{1}" },

/* Start of keys for commandline help for PILOT GUI */
            { "application.commandline.cmdhelp.silent", "- 指定此标记可在无提示模式下运行此应用程序。" },
            { "application.commandline.cmdhelp.showPilotVersion", "- 使用此标记获取 PILOT 的版本信息。" },
            { "application.commandline.cmdhelp.plugin", "- <要执行或加载的插件名称>" },
            { "application.commandline.cmdhelp.logDir", "- 指定要用于放置日志文件的目录。" },
            { "application.commandline.cmdhelp.resume", "- 恢复执行上一个会话。" },
            { "application.commandline.cmdhelp.variablesFile", "- 包含插件变量及其值的文件的完整路径。" },
            { "application.commandline.cmdhelp.revert", "- 还原上一个会话的执行。" },
            { "application.commandline.cmdhelp.revertLastFailedJob", "- 只还原最后一个失败的作业。" },
            { "application.commandline.cmdhelp.develop", "- 提取 PILOT 以用于开发。" },
            { "application.commandline.cmdhelp.pilotHome", "- 指定目录以提取 PILOT。" },
            { "application.commandline.cmdhelp.extractPluginRspFile", "- 指定文件路径以便为给定插件提取响应文件。" },
            { "application.commandline.cmdhelp.showPlugins", "- 显示所有可用插件的列表。" },
            { "application.commandline.cmdhelp.showPluginRspFile", "- 显示给定插件的响应文件。" },
            { "application.commandline.cmdhelp.importPlugin", "- 将插件导入到 PILOT。" },
            { "application.commandline.cmdhelp.pluginArchive", "- 指定要导入的插件档案路径。" },
            { "application.commandline.cmdhelp.exportPlugin", "- 导出指定插件。" },
            { "application.commandline.cmdhelp.exportPilot", "- 导出 PILOT（构建可执行 PILOT）。" },
            { "application.commandline.cmdhelp.exportLocation", "- 指定用于导出操作的位置。" },
            { "application.commandline.cmdhelp.showPluginHistory", "- 显示指定插件的历史记录。" },
            { "application.commandline.cmdhelp.pluginRspFile", "- 指定插件响应文件的位置。" },
            { "application.commandline.cmdhelp.executionProfileFile", "- 指定定义执行概要信息的文件的位置。" },
            { "application.commandline.cmdhelp.deletePlugin", "- 删除指定插件。" },
            { "application.commandline.cmdhelp.sessionID", "- 指定要加载的执行会话 ID。" },
            { "application.commandline.cmdhelp.runAsRESTMode", "- 指定此标记可在 REST 模式下运行该应用程序。" },
            { "application.commandline.cmdhelp.statusBackURI", "- 指定将状态报告回的 URI。" },
/* End of keys for commandline help */

/* JobType to description values. */
            { ResourceKey.value(JobType.COMPOSITE_JOB), "组合作业 (容器作业)" },
            { ResourceKey.value(JobType.JAVA_CLASS), "本机作业 (Java 实施)" },
            { ResourceKey.value(JobType.PERL_SCRIPT), "Perl 脚本" },
            { ResourceKey.value(JobType.PLAIN_COMMAND), "操作系统脚本" },
            { ResourceKey.value(JobType.SQL_COMMAND), "SQL 脚本" },
            { ResourceKey.value(JobType.REMOTE_JOB), "远程节点操作系统脚本" },
/* End of Keys regarding JobType to description. */

            { "ExecutionJob.successful.nodes.message", "已成功在以下节点上执行{0}脚本: {1}" },
            { "ExecutionJob.failed.nodes.message", "未能在节点上执行{0}脚本: {1}" },
            { "ExecutionJob.exception.details", "异常错误详细资料:" },
            { "ExecutionJob.failed.node.execution.status", "失败节点的执行状态:" },
            { "ExecutionJob.succeeded.node.execution.status", "成功节点的执行状态:" },
            { "ExecutionJob.errors.text", "错误" },
            { "ExecutionJob.standard.output.text", "标准输出" },
            { "ExecutionJob.exception.details", "异常错误详细信息" },
            { "ExecutionJob.beforeExecution.pause.message", "PILOT 将要执行作业 ''{0}''。" },
            { "ExecutionJob.afterExecution.pause.message", "PILOT 已执行作业 ''{0}''。" },
            {
                    "ExecutionJob.execution.pause.uiConfirmationMessage",
                    "单击“继续”按钮以继续。" },
            { "ExecutionJob.execution.pause.silentConfirmationMessage", "按 Enter 以继续。" },
            { "JobVariableLoader.passworddialog.title", "指定口令" },
            { "JobVariableLoader.passwordnotmatching.warning", "未指定口令, 或指定的口令不匹配。" },
            /* start of keys for the JobAppsDialog class */
            { "JobAppsDialog.table.appName.column.value", "插件名称" },
            { "JobAppsDialog.btnSelect.text", "选择(&S)" },
            { "JobAppsDialog.btnClose.text", "关闭(&C)" },
            /* end of keys for the JobAppsDialog class */
            /* All keys for the PluginDialog */
            { "PluginDialog.pluginListTitle.text", "可用插件" },
            /* end of keys for the PluginDialog */
            /* All keys for the PluginOperationOptionPane */
            { "PluginOperationOptionPane.lblWelcom.text", "用于编排工具的可编程接口和库 (PILOT)" },
            { "PluginOperationOptionPane.newPluginBtn.text", "创建新插件(&C)" },
            { "PluginOperationOptionPane.loadPluginBtn.text", "加载现有插件(&L)" },
            { "PluginOperationOptionPane.deletePluginBtn.text", "删除插件(&D)" },
            { "PluginOperationOptionPane.pluginNameDialogLbl.text", "指定要定义的插件的名称。" },
            { "PluginOperationOptionPane.pluginNameLbl.text", "插件名称(&P):" },
            { "PluginOperationOptionPane.pluginDescriptionLbl.text", "说明(&D):" },
            { "PluginOperationOptionPane.pluginStartBtn.text", "开始定义作业(&S)" },
            { "PluginOperationOptionPane.pluginStartCancelBtn.text", "取消(&C)" },
            {
                    "PluginOperationOptionPane.lblOperationModeNote.definationDisabled.note",
                    "要创建一个新插件或者更新现有插件, 请使用 -develop 参数提取 PILOT, 并从提取的位置运行。" },
            /* end of keys for the PluginOperationOptionPane */
            /* All keys for the PilotMainPane */
            { "PilotMainPane.pluginMenu.text", "插件(&P)" },
            { "PilotMainPane.helpMenu.text", "帮助(&H)" },
            { "PilotMainPane.savePluginMenuItem.text", "保存(&S)" },
            { "PilotMainPane.saveAsPluginMenuItem.text", "另存为(&A)..." },
            { "PilotMainPane.deletePluginMenuItem.text", "删除(&D)" },
            { "PilotMainPane.executePluginMenuItem.text", "执行(&E)" },
            { "PilotMainPane.backToMainPageMenuItem.text", "返回主页(&B)" },
            { "PilotMainPane.closePluginMenuItem.text", "关闭(&C)" },
            { "PilotMainPane.aboutPluginMenuItem.text", "关于(&A)" },
            { "PilotMainPane.saveBtn.text", "保存(&S)" },
            { "PilotMainPane.deleteBtn.text", "删除(&D)" },
            { "PilotMainPane.submitBtn.text", "执行(&E)" },
            { "PilotMainPane.closeBtn.text", "关闭" },
            { "PilotMainPane.pluginNameLbl.text", "插件名称(&P):" },
            { "PilotMainPane.pluginSaveBtn.text", "保存(&S)" },
            { "PilotMainPane.pluginSaveAsCancelBtn.text", "取消(&C)" },
            { "PilotMainPane.pluginNameDialogLbl.text", "为插件指定新名称。" },
            /* end of keys for the PilotMainPane*/
            /* All keys for the PilotTreePane*/
            { "PilotTreePane.linkEditorBtn", "刷新作业树(&R)" },
            /* end of keys for the PilotTreePane*/
            /* All keys for the PluginOverViewPane*/
            { "PluginOverViewPane.pluginTableHeader", "插件概览: {0}" },
            /* end of keys for the PluginOverViewPane*/
            /* All keys for the JobAdvanceConfigPane*/
            { "JobAdvanceConfigPane.executionNodesLabel.text", "执行节点:" },
            { "JobAdvanceConfigPane.isRootOperationlabel.text", "这是根作业:" },
            { "JobAdvanceConfigPane.rootExecutionMethodLabel.text", "根登录方法:" },
            { "JobAdvanceConfigPane.sudoPathLabel.text", "Sudo 路径:" },
            { "JobAdvanceConfigPane.pbrunPathLabel.text", "PBrun 路径:" },
            { "JobAdvanceConfigPane.executionUserLabel.text", "执行用户:" },
            { "JobAdvanceConfigPane.loginModeLabel.text", "验证类型:" },
            { "JobAdvanceConfigPane.passwordLabel.text", "口令:" },
            { "JobAdvanceConfigPane.showPasswordCheckBox.text", "显示口令" },
            { "JobAdvanceConfigPane.sshKeyLabel.text", "SSH 密钥文件:" },
            { "JobAdvanceConfigPane.browseSSHKeyButton.text", "浏览..." },
            { "JobAdvanceConfigPane.sshKeyPassphraseLabel.text", "SSH 密码短语:" },
            { "JobAdvanceConfigPane.lblCustomAuthScript.text", "定制验证脚本:" },
            { "JobAdvanceConfigPane.pauseTypeLabel.text", "添加执行暂停：" },
            /* end of keys for the JobAdvanceConfigPane*/
            /* All keys for the JobDetailsPane*/
            { "JobDetailsPane.jobIDLabel.text", "作业 ID(&J):" },
            { "JobDetailsPane.jobTypeLabel.text", "作业类型(&O):" },
            { "JobDetailsPane.jobCmdPathLabel.text", "命令/路径(&M):" },
            { "JobDetailsPane.jobListLabel.text", "子作业列表" },
            { "JobDetailsPane.jobRetriableLabel.text", "此作业可重新执行:" },
            { "JobDetailsPane.jobDoNotExecuteLabel.text", "不执行此作业:" },
            { "JobDetailsPane.jobDescriptionLabel.text", "作业说明(&B)：" },
            /* end of keys for the JobDetailsPane*/
            /* All keys for the JobSecureArgumentsPane*/
            { "JobSecureArgumentsPane.pwdInputHandlingLabel.text",
                    "此作业会提示在新行中输入安全口令:" },
            /* start of keys for the PluginDialog */
            { "PluginDialog.selectPluginBtn.text", "选择(&S)" },
            { "PluginDialog.closeBtn.text", "关闭" },
            { "PluginDialog.pluginNameColumn.text", "插件名称" },
            { "PluginDialog.pluginDescColumn.text", "说明" },
            /* end of keys for the PluginDialog */
            /* start of keys for VariableTablePane */
            { "VariableTablePane.addVariableBtn.text", "添加(&A)" },
            { "VariableTablePane.deleteVariableBtn.text", "删除(&D)" },
            /* end of keys for VariableTablePane */
            /* start of keys for VariableTableView */
            { "VariableTableView.varNameColumn.text", "名称" },
            { "VariableTableView.varValueColumn.text", "值" },
            { "VariableTableView.varPwdColumn.text", "安全值" },
            { "VariableTableView.varPwdPromptColumn.text", "口令提示" },
            { "VariableTableView.varValidationProperties.text", "验证属性" },
            { "VariableTableView.varExpectedColumn.text", "需要值" },
            { "VariableTableView.varMandatoryColumn.text", "必需" },
            { "VariableTableView.toolTip.NoDesc.text", "无可用说明" },
            /* end of keys for VariableTableView */
            /* start of keys for PluginRootPane */
            {
                    "PluginRootPane.pluginLoadOverviewMessage.text",
                    "插件已加载。\n\n使用左侧树及其上下文控件可在插件上执行任何更新。" },
            {
                    "PluginRootPane.pluginCreateOverviewMessage.text",
                    "已启动插件创建。\n\n使用左侧树及其上下文控件可定义作业。" },
            {
                    "PluginRootPane.pluginDeleteOverviewWithDepFilesMessage.text",
                    "已加载插件以便删除。\n\n以下文件将与插件定义一起删除。\n{0}" },
            { "PluginRootPane.pluginDeleteOverviewMessage.text", "已加载插件以便删除。" },
            {
                    "PluginRootPane.pluginDeleteOverviewDepFilesLoadFailedMessage.text",
                    "已加载插件以便删除。\n\n加载从属文件时出现问题。" },
            /* end of keys for PluginRootPane */
            /* start of keys for PilotTreeCellImpl */
            { "PlitTreeCellImpl.jobListMenuAddJobItem.text", "添加作业" },
            { "PlitTreeCellImpl.compositeJobMenuAddChildJobItem.text", "添加子作业" },
            { "PlitTreeCellImpl.compositeJobMenuMoveUpItem.text", "上移" },
            { "PlitTreeCellImpl.compositeJobMenuMoveDownItem.text", "下移" },
            { "PlitTreeCellImpl.compositeJobMenuDeleteCompositeJob.text", "删除" },
            { "PlitTreeCellImpl.singleJobMenuMoveUpItem.text", "上移" },
            { "PlitTreeCellImpl.singleJobMenuMoveDownItem.text", "下移" },
            { "PlitTreeCellImpl.singleJobMenuDeleteJob.text", "删除" },
            { "PlitTreeCellImpl.menuArguments.text", "参数" },
            { "PlitTreeCellImpl.menuSecretArgs.text", "密钥参数" },
            { "PlitTreeCellImpl.menuProperties.text", "属性" },
            { "PlitTreeCellImpl.menuEnvs.text", "环境变量" },
            { "PlitTreeCellImpl.menuExecutionInfo.text", "执行规则" },
            /* end of keys for PilotTreeCellImpl */
            /* start of keys for PilotTreeItemType */
            { "PilotTreeItemType.JOB_LIST_WRAPPER.text", "作业" },
            { "PilotTreeItemType.JOB_ARGS.text", "参数" },
            { "PilotTreeItemType.JOB_SECURE_ARGS.text", "安全参数" },
            { "PilotTreeItemType.JOB_ARG_PROPERTIES.text", "属性参数" },
            { "PilotTreeItemType.JOB_ENV_VARS.text", "环境变量" },
            { "PilotTreeItemType.JOB_EXECUITON_INFO.text", "执行规则" },
            { "PilotTreeItemType.GLOBAL_VAR_WRAPPER.text", "全局变量" },
            { "PilotTreeItemType.REVERT_JOB.text", "还原规则" },
            /* end of keys for PilotTreeItemType */
            /* start of keys for GlobalVarUI*/
            { "GlobalVarUI.cbxShowAll.text", "全部显示" } };

    /**
     * ListResourceBundle calls this method on first lookup and builds its internal key map from
     * the result. Lookups after that use the map rather than calling this method again.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy, so every instance of this bundle
        // sees the same table. The outer array holds one two-element row per entry: key at index 0
        // and text at index 1. Adding a translation means adding a row with a key the callers
        // already request. A row whose key no caller uses is simply never read.
        return mesgKey;
    }
}
