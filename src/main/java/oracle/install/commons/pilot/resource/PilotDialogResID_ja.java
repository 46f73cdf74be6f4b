/*
 * Supplies the Japanese display text for PILOT as key/value pairs. The pairs cover dialog and pane
 * labels, menu and button captions, table column headers, command-line help lines, job-type names,
 * and execution and pause messages. The standard ResourceBundle machinery calls getContents,
 * builds its lookup table from the returned array, and answers getString or getObject requests
 * from it. Keys not listed here are looked up in the parent bundle chain that
 * ResourceBundle.getBundle sets up. Nothing here changes after class initialization; the only
 * computed entries are the job-type keys produced through ResourceKey.value.
 */
package oracle.install.commons.pilot.resource;

import java.util.ListResourceBundle;

import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.util.ResourceKey;

/**
 * ResourceBundle.getBundle finds this class by appending the "_ja" locale suffix to the bundle's
 * base name, so the class name and package must stay in step with that base name. A more specific
 * Japanese locale, such as ja_JP, also reaches this class when no class for that exact locale
 * exists. Extending ListResourceBundle means only getContents has to be supplied; key lookup, key
 * enumeration and parent fallback come from the superclass.
 */
public class PilotDialogResID_ja extends ListResourceBundle {
  /**
   * Each inner array is one pair, with the lookup key first and the Japanese value second. Values
   * containing {0} or {1} are MessageFormat-style patterns that callers fill with arguments in
   * index order. For example, the XML generation failure message takes the target location as {0}
   * and the log file path as {1}, and EXEC_ERROR takes the process description as {0} and the
   * error text as {1}. The \n sequences in the plugin root pane messages and in EXEC_ERROR are
   * real line breaks inside the string, so the text is shown on several lines.
   */
  private static final Object[][] mesgKey = {
      /* Common */
      {"JobApplicationFrame.bannerText.name", "PILOT"},
      {"JobApplicationFrame.btnClose.text", "閉じる"},
      {"JobApplicationFrame.btnCancel.text", "取消"},
      {"JobApplicationFrame.btnSubmit.text", "発行(&S)"},
      {"JobApplicationFrame.btnSave.text", "保存(&A)"},

      /* Jobs Table Renderer */
      {"JobCellRenderer.unknownJob.description", "不明"},

      /* Jobs Table Model */
      {"JobsTableModel.viewdetails", "詳細の表示"},
      
      {"JobApplicationDetailsPane.lblDescription.text", "プラグイン名(&P):"},
      {"JobApplicationDetailsPane.btnLoadApp.text", "プラグインの選択(&L)"},
      {"JobApplicationDetailsPane.btnMoveUp.text", "上へ移動(&U)"},
      {"JobApplicationDetailsPane.btnMoveDown.text", "下へ移動(&D)"},
      {"JobApplicationDetailsPane.btnAdd.text", "追加(&A)..."},
      {"JobApplicationDetailsPane.btnEdit.text", "編集(&E)..."},
      {"JobApplicationDetailsPane.btnRemove.text", "削除(&R)"},
      {"JobApplicationDetailsPane.rdbExecuteJobs.text", "プラグインの実行(&X)"},
      {"JobApplicationDetailsPane.rdbGenerateXML.text", "プラグインの作成(&C)"},
      {"JobApplicationDetailsPane.lblXMLLocation.text", "場所(&L):"},
      {"JobApplicationDetailsPane.btnXLMLocBrowse.text", "参照(&B)..."},
      {"JobApplicationDetailsPane.btlJobs.column.jobName", "ジョブID"},
      {"JobApplicationDetailsPane.btlJobs.column.type", "タイプ"},
      {"JobApplicationDetailsPane.btlJobs.column.details", "詳細"},
      {"JobApplicationDetailsPane.fileChooser.text", "場所の選択"},
      {"JobApplicationDetailsPane.globalvars.name", "グローバル変数"},
      {"JobApplicationDetailsPane.jobTable.text", "ジョブ"},

      {"JobDetailsPane.jobTable.text", "子ジョブ"},

      {"JobVariablesTablePane.tblVariables.column.Name", "名前"},
      {"JobVariablesTablePane.tblVariables.column.value", "値"},
      {"JobVariablesTablePane.tblVariables.column.password", "パスワード"},
      {"JobVariablesTablePane.tblVariables.column.promptString", "プロンプト文字列"},
      {"JobVariablesTablePane.tblVariables.column.valueExpected", "値が必要です。"},
      {"JobVariablesTablePane.tblVariables.column.optional", "オプション"},
      
      {"JobVariablesTablePane.variablesContextMenu.addDescription", "説明の追加/編集..."},
      {"JobVariablesTablePane.descriptionInputDialog.dialogTitle", "{0}の説明を指定してください。"},
      {"JobVariablesTablePane.descriptionInputDialog.dialogInputLabel", "新規の説明:"},

      {"JobDetailsDialog.title", "ジョブの詳細"},

      {"jobInfoPane.title.text", "ジョブ情報(&I)"},
      {"jobArgsPane.title.text", "引数(&A)"},
      {"JobPropertiesPane.title.text", "プロパティ(&P)"},
      {"jobSecreteArgsPane.title.text", "シークレット引数"},
      {"jobEnvVarsPane.title.text", "環境変数"},
      {"JobRevertOptionPane.title.text", "元に戻すオプション(&R)"},

      /* Job details pane */
      {"JobDetailsPane.jobTable.text", "子ジョブ"},

      {"JobDetailsPane.lblJobId.text", "ジョブID (&J):"},
      {"JobDetailsPane.lblWeightage.text", "加重(&W):"},
      {"JobDetailsPane.cbxRetriable.text", "再試行可能(&R)"},
      {"JobDetailsPane.lblType.text", "ジョブ・タイプ(&T):"},
      {"JobDetailsPane.lblCommandOrPath.text", "コマンドまたはパス(&P):"},
      {"JobDetailsPane.lblIgnorableErrors.text", "無視可能なエラー・コード(&I):"},
      {"JobDetailsPane.cbxExecute.text", "実行:"},
      {"JobDetailsPane.lblRunAsMethod.text", "実行の方法:"},
      {"JobDetailsPane.lblSudoPath.text", "sudoパス:"},
      {"JobDetailsPane.lblRunAsUserName.text", "実行ユーザー名:"},
      {"JobDetailsPane.lblRunAsUserPassword.text", "パスワード:"},
      {"JobDetailsPane.lblRunOnNodes.text", "実行ノード:"},

      /* Revert option pane */
      {"RevertOptionPane.cbxRevertPossible.text", "元に戻すことが可能(&P)"}, 
      {"RevertOptionPane.txaRevertCommand.text", "元に戻すコマンド(&C):"},
      {"RevertOptionPane.cbxUseSameArgsAsJob.text", "同じ引数をジョブ実行引数として渡す(&S)"},

      {"JobDetailsDialog.btnSave", "保存(&S)"},
      {"JobDetailsDialog.btnClose", "閉じる(&C)"},
      {"JobArgsPane.args.name" , "引数"},
      {"JobArgsPane.secreteargs.name" , "シークレット引数"},
      {"JobArgsPane.peroperties.name" , "プロパティ"},
      {"JobArgsPane.envvars.name" , "環境変数"},

      {"JobApplication.xmlgeneration.success.message", "ジョブXMLは場所:{0}で正常に作成されました"},
      {"JobApplication.xmlgeneration.failure.message", "場所:{0}でのジョブXMLの作成に失敗しました。詳細は、ログ・ファイル: {1}を参照してください。"},
      {"JobApplication.jobexecution.success.message", "プラグイン{0}は正常に実行されました。"},
      {"EXEC_ERROR", "次のプロセスの作成中にエラーが発生しました。:\n{0}\nエラーは次のとおりです。:\n{1}"},

      /* Command Help Options */
      {"application.commandline.cmdhelp.silent" , "- このアプリケーションをサイレント・モードで実行するには、このフラグを指定します。"},
      {"application.commandline.cmdhelp.showPilotVersion" , "- このフラグを使用してPILOTのバージョン情報を取得します。"},
      {"application.commandline.cmdhelp.plugin" , "- <実行またはロードするプラグイン名>"},
      {"application.commandline.cmdhelp.logDir" , "- ログ・ファイルの配置に使用されるディレクトリを指定します。"},
      {"application.commandline.cmdhelp.resume" , "- 最後のセッションの実行を再開します。"},
      {"application.commandline.cmdhelp.variablesFile" , "- プラグイン変数およびその値を含むファイルの完全パス。"},
      {"application.commandline.cmdhelp.revert" , "- 最後のセッションの実行を元に戻します。"},
      {"application.commandline.cmdhelp.revertLastFailedJob" , "- 最後に失敗したジョブのみを元に戻します。"},
      {"application.commandline.cmdhelp.develop" , "- 開発目的でPILOTを抽出します。"},
      {"application.commandline.cmdhelp.pilotHome" , "- PILOTを抽出するディレクトリを指定します。"},
      {"application.commandline.cmdhelp.extractPluginRspFile" , "- 指定したプラグインのレスポンス・ファイルを抽出するファイル・パスを指定します。"},
      {"application.commandline.cmdhelp.showPlugins" , "- 使用可能なすべてのプラグインのリストを表示します。"},
      {"application.commandline.cmdhelp.showPluginRspFile" , "- 指定したプラグインのレスポンス・ファイルを表示します。"},
      {"application.commandline.cmdhelp.importPlugin" , "- プラグインをPILOTにインポートします。"},
      {"application.commandline.cmdhelp.pluginArchive" , "- インポートするプラグイン・アーカイブのパスを指定します。"},
      {"application.commandline.cmdhelp.exportPlugin" , "- 指定したプラグインをエクスポートするには。"},
      {"application.commandline.cmdhelp.exportPilot" , "- PILOTをエクスポートするには(実行可能PILOTの構築)。"},
      {"application.commandline.cmdhelp.exportLocation" , "- エクスポートする場所を指定します。"},
      {"application.commandline.cmdhelp.showPluginHistory" , "- 指定したプラグインの履歴を表示するには。"},
      {"application.commandline.cmdhelp.pluginRspFile" , "- プラグイン・レスポンス・ファイルの場所を指定します。"},
      {"application.commandline.cmdhelp.executionProfileFile" , "- 実行プロファイルが定義されているファイルの場所を指定します。"},
      {"application.commandline.cmdhelp.deletePlugin" , "- 指定したプラグインを削除するには。"},
      {"application.commandline.cmdhelp.sessionID" , "- ロードする実行セッションIDを指定します。"},
      {"application.commandline.cmdhelp.runAsRESTMode" , "- このアプリケーションをRESTモードで実行するには、このフラグを指定します。"},
      {"application.commandline.cmdhelp.statusBackURI", "- ステータスをレポートするためのURIを指定します。"},
                        

      {ResourceKey.value(JobType.COMPOSITE_JOB), "コンポジット・ジョブ(コンテナ・ジョブ)"},
      {ResourceKey.value(JobType.JAVA_CLASS), "ネイティブ・ジョブ(Java実装)"},
      {ResourceKey.value(JobType.PERL_SCRIPT), "Perlスクリプト"},
      {ResourceKey.value(JobType.PLAIN_COMMAND), "OSスクリプト"},
      {ResourceKey.value(JobType.SQL_COMMAND), "SQLスクリプト"},
      {ResourceKey.value(JobType.REMOTE_JOB), "リモート・ノードOSスクリプト"},
      
      {"ExecutionJob.successful.nodes.message", "次のノードで{0}スクリプトの実行に成功しました: {1}"},
      {"ExecutionJob.failed.nodes.message", "次のノードで{0}スクリプトの実行に失敗しました: {1}"},
      {"ExecutionJob.exception.details", "例外の詳細:"},
      {"ExecutionJob.failed.node.execution.status", "失敗したノードの実行ステータス:"},
      {"ExecutionJob.succeeded.node.execution.status", "成功したノードの実行ステータス:"},
      {"ExecutionJob.errors.text", "エラー"},
      {"ExecutionJob.standard.output.text", "標準出力"},
      {"ExecutionJob.exception.details", "例外の詳細"},
      
      {"ExecutionJob.beforeExecution.pause.message", "PILOTがジョブ''{0}''を実行しようとしています。"},
      {"ExecutionJob.afterExecution.pause.message", "PILOTがジョブ''{0}''を実行しました。"},
      {"ExecutionJob.execution.pause.uiConfirmationMessage", "このまま進めるには、「続行」ボタンをクリックします。"},
      {"ExecutionJob.execution.pause.silentConfirmationMessage", "[Enter]を押して進みます。"},

      /* SECURE ARGS */
      {"JobVariableLoader.passworddialog.title", "パスワードを指定してください"},
      {"JobVariableLoader.passwordnotmatching.warning", "パスワードが指定されていないか、指定したパスワードが一致していません。"},
      
      /* JobAppsDialog */
      {"JobAppsDialog.table.appName.column.value", "プラグイン名"},
      {"JobAppsDialog.btnSelect.text", "選択(&S)"},
      {"JobAppsDialog.btnClose.text", "閉じる(&C)"},
                        
      /* PluginDialog */
      {"PluginDialog.pluginListTitle.text", "使用可能なプラグイン"},            
          
      /* Plugin Option Pane */
      {"PluginOperationOptionPane.lblWelcom.text", "オーケストレーション・ツール用のプログラム可能インタフェースおよびライブラリ(PILOT)"},
      {"PluginOperationOptionPane.newPluginBtn.text", "新規プラグインの作成(&C)"},
      {"PluginOperationOptionPane.loadPluginBtn.text", "既存のプラグインのロード(&L)"},
      {"PluginOperationOptionPane.deletePluginBtn.text", "プラグインの削除(&D)"},
      {"PluginOperationOptionPane.pluginNameDialogLbl.text", "定義するプラグインの名前を指定してください。"},
      {"PluginOperationOptionPane.pluginNameLbl.text", "プラグイン名(&P):"},
      {"PluginOperationOptionPane.pluginDescriptionLbl.text", "説明(&D)"},
      {"PluginOperationOptionPane.pluginStartBtn.text", "ジョブの定義を開始(&S)"},
      {"PluginOperationOptionPane.pluginStartCancelBtn.text", "取消(&C)"},
      {"PluginOperationOptionPane.lblOperationModeNote.definationDisabled.note", "新規プラグインを作成する場合、または既存のプラグインを更新する場合は、-develop引数を使用してPILOTを抽出し、抽出された場所からそれを実行します。"},
      
      /* PILOT Main Pane */
      {"PilotMainPane.pluginMenu.text", "プラグイン(&P)"},
      {"PilotMainPane.helpMenu.text", "ヘルプ(&H)"},
      {"PilotMainPane.savePluginMenuItem.text", "保存(&S)"},
      {"PilotMainPane.saveAsPluginMenuItem.text", "別名保存(&A)..."},
      {"PilotMainPane.deletePluginMenuItem.text", "削除(&D)"},
      {"PilotMainPane.executePluginMenuItem.text", "実行(&E)"},
      {"PilotMainPane.backToMainPageMenuItem.text", "メイン・ページに戻る(&B)"},
      {"PilotMainPane.closePluginMenuItem.text", "閉じる(&C)"},
      {"PilotMainPane.aboutPluginMenuItem.text", "バージョン情報(&A)"},
      {"PilotMainPane.saveBtn.text", "保存(&S)"},
      {"PilotMainPane.deleteBtn.text", "削除(&D)"},
      {"PilotMainPane.submitBtn.text", "実行(&E)"},
      {"PilotMainPane.closeBtn.text", "閉じる"},
      {"PilotMainPane.pluginNameLbl.text", "プラグイン名(&P):"},
      {"PilotMainPane.pluginSaveBtn.text", "保存(&S)"},
      {"PilotMainPane.pluginSaveAsCancelBtn.text", "取消(&C)"},
      {"PilotMainPane.pluginNameDialogLbl.text", "プラグインの新しい名前を指定してください。"},
      {"PilotTreePane.linkEditorBtn", "ジョブ・ツリーのリフレッシュ(&R)"},
                        
      /* Plugin Overview Pane */
      {"PluginOverViewPane.pluginTableHeader", "プラグインの概要: {0}"},
      
      /* Job Advance Config Pane */
      {"JobAdvanceConfigPane.executionNodesLabel.text", "実行ノード:"},
      {"JobAdvanceConfigPane.isRootOperationlabel.text", "これはrootジョブです:"},
      {"JobAdvanceConfigPane.rootExecutionMethodLabel.text", "rootログイン方法:"},
      {"JobAdvanceConfigPane.sudoPathLabel.text", "sudoパス:"},
      {"JobAdvanceConfigPane.pbrunPathLabel.text", "PBrunパス:"},
      {"JobAdvanceConfigPane.executionUserLabel.text", "実行ユーザー:"},
      {"JobAdvanceConfigPane.loginModeLabel.text", "認証タイプ:"},
      {"JobAdvanceConfigPane.passwordLabel.text", "パスワード:"},
      {"JobAdvanceConfigPane.showPasswordCheckBox.text", "パスワードを表示"},
      {"JobAdvanceConfigPane.sshKeyLabel.text", "SSH鍵ファイル:"},
      {"JobAdvanceConfigPane.browseSSHKeyButton.text", "参照..."},
      {"JobAdvanceConfigPane.sshKeyPassphraseLabel.text", "SSH鍵のパスフレーズ:"},
      {"JobAdvanceConfigPane.lblCustomAuthScript.text", "カスタム認証スクリプト:"},
      {"JobAdvanceConfigPane.pauseTypeLabel.text", "実行に一時停止を追加:"},
      
      /* Job Details Pane */
      {"JobDetailsPane.jobIDLabel.text", "ジョブID (&J):"},
      {"JobDetailsPane.jobTypeLabel.text", "ジョブ・タイプ(&O):"},
      {"JobDetailsPane.jobCmdPathLabel.text", "コマンド/パス(&M):"},
      {"JobDetailsPane.jobListLabel.text", "子ジョブ・リスト"},
      {"JobDetailsPane.jobRetriableLabel.text", "このジョブは再実行可能です:"},
      {"JobDetailsPane.jobDoNotExecuteLabel.text", "このジョブは実行しません:"},
      {"JobDetailsPane.jobDescriptionLabel.text", "ジョブの説明(&B):"},

      /* Job Secure Arguments Pane */
      {"JobSecureArgumentsPane.pwdInputHandlingLabel.text", "このジョブは、セキュアなパスワードを新しい行に入力するよう要求します:"},
      
      /* Plugin Dialog */
      {"PluginDialog.selectPluginBtn.text", "選択(&S)"},
      {"PluginDialog.closeBtn.text", "閉じる"},
      {"PluginDialog.pluginNameColumn.text", "プラグイン名"},
      {"PluginDialog.pluginDescColumn.text", "説明"},
                        
      /* Common */
      {"VariableTablePane.addVariableBtn.text", "追加(&A)"},
      {"VariableTablePane.deleteVariableBtn.text", "削除(&D)"},
      
      {"VariableTableView.varNameColumn.text", "名前"},
      {"VariableTableView.varValueColumn.text", "値"},
      {"VariableTableView.varPwdColumn.text", "セキュアな値"},
      {"VariableTableView.varPwdPromptColumn.text", "パスワード・プロンプト"},
      {"VariableTableView.varValidationProperties.text", "検証プロパティ"},
      {"VariableTableView.varExpectedColumn.text", "値が必要です。"},
      {"VariableTableView.varMandatoryColumn.text", "必須"},
      
      {"VariableTableView.toolTip.NoDesc.text", "説明はありません"},
                        
      /* Plugin Root Pane */
      {"PluginRootPane.pluginLoadOverviewMessage.text", "プラグインがロードされました。\n\n左側のツリーとコンテキスト・コントロールを使用して、プラグインの更新を実行してください。"},
      {"PluginRootPane.pluginCreateOverviewMessage.text", "プラグインの作成が開始されました。\n\n左側のツリーとコンテキスト・コントロールを使用して、ジョブを定義してください。"},
      {"PluginRootPane.pluginDeleteOverviewWithDepFilesMessage.text", "削除するプラグインがロードされました。\n\n次のファイルがプラグイン定義とともに削除されます。\n{0}"},
      {"PluginRootPane.pluginDeleteOverviewMessage.text", "削除するプラグインがロードされました。"},
      {"PluginRootPane.pluginDeleteOverviewDepFilesLoadFailedMessage.text", "削除するプラグインがロードされました。\n\n依存ファイルのロード中に問題が発生しました。"},
                        
      /* Plugin Tree Pane */                  
      {"PlitTreeCellImpl.jobListMenuAddJobItem.text", "ジョブの追加"},
      {"PlitTreeCellImpl.compositeJobMenuAddChildJobItem.text", "子ジョブの追加"},
      {"PlitTreeCellImpl.compositeJobMenuMoveUpItem.text", "上へ移動"},
      {"PlitTreeCellImpl.compositeJobMenuMoveDownItem.text", "下へ移動"},                        
      {"PlitTreeCellImpl.compositeJobMenuDeleteCompositeJob.text", "削除"},                        
      {"PlitTreeCellImpl.singleJobMenuMoveUpItem.text", "上へ移動"},
      {"PlitTreeCellImpl.singleJobMenuMoveDownItem.text", "下へ移動"},                        
      {"PlitTreeCellImpl.singleJobMenuDeleteJob.text", "削除"},
      {"PlitTreeCellImpl.menuArguments.text", "引数"},
      {"PlitTreeCellImpl.menuSecretArgs.text", "シークレット引数"},
      {"PlitTreeCellImpl.menuProperties.text", "プロパティ"},
      {"PlitTreeCellImpl.menuEnvs.text", "環境変数"},
      {"PlitTreeCellImpl.menuExecutionInfo.text", "実行ルール"},
      
      {"PilotTreeItemType.JOB_LIST_WRAPPER.text", "ジョブ"},
      {"PilotTreeItemType.JOB_ARGS.text", "引数"},
      {"PilotTreeItemType.JOB_SECURE_ARGS.text", "セキュアな引数"},
      {"PilotTreeItemType.JOB_ARG_PROPERTIES.text", "プロパティ引数"},
      {"PilotTreeItemType.JOB_ENV_VARS.text", "環境変数"},
      {"PilotTreeItemType.JOB_EXECUITON_INFO.text", "実行ルール"},
      {"PilotTreeItemType.GLOBAL_VAR_WRAPPER.text", "グローバル変数"},
      {"PilotTreeItemType.REVERT_JOB.text", "元に戻すルール"},
                        
      /* Globalvars */
      {"GlobalVarUI.cbxShowAll.text", "すべて表示"}
     };
  
     /**
      * ListResourceBundle calls this method to build its lookup table. Under its contract, every
      * pair's first element must be a String key and the second is the value returned for it. The
      * six job-type rows do not use literal keys: their keys come from ResourceKey.value applied
      * to JobType constants when the static array is built at class initialization. Code that
      * looks up a job-type label must therefore build the key through that same call, or the
      * lookup will miss these rows and fall back to a parent bundle.
      */
     public Object[][] getContents(){
                // Returns the static array itself rather than a new one, so every call yields the
                // same instance and no per-call allocation happens. In the two pause messages, the
                // doubled apostrophes around {0} matter if the text is run through MessageFormat:
                // each '' is printed as a single apostrophe, so the job name appears between
                // single quotes. A lone apostrophe would instead start a quoted literal, and the
                // placeholder would be printed as-is rather than replaced. Strings with no
                // placeholders, such as button captions, can be used directly without any
                // formatting step.
                return mesgKey;
     }
}
