/*
 * Supplies the Italian text for the PILOT tool's windows, dialogs, job tree menus, command-line
 * help, job-type labels and execution messages, as a fixed table of key and value pairs. The table
 * is built once, when the class is initialized, and getContents hands it to the ListResourceBundle
 * machinery, which looks up each key on request. Because the class name ends in _it, a
 * ResourceBundle.getBundle lookup with this base name and an Italian locale resolves to it. Keys
 * absent here are looked for in the parent bundle, if one is set.
 */
package oracle.install.commons.pilot.resource;

import java.util.ListResourceBundle;

import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.util.ResourceKey;

/**
 * Each row of the table must hold exactly a String key and its value, since ListResourceBundle
 * reads the first element of each row as a String key and the second as the value. The job-type
 * rows get their keys from ResourceKey.value at class initialization, so they follow whatever
 * string that call yields for each JobType constant. When a key appears in more than one row, the
 * row nearer the end of the table supplies the value that lookups return. Values with {0} or {1}
 * use java.text.MessageFormat placeholder syntax, in which a doubled '' stands for one apostrophe.
 */
public class PilotDialogResID_it extends ListResourceBundle {

	/**
	 * Declares the keys & its corresponding messages
	 */

	private static final Object[][] mesgKey = {

		{"JobApplicationFrame.bannerText.name","PILOT"},

		{"JobApplicationFrame.btnClose.text","Chiudi"},
		{"JobApplicationFrame.btnCancel.text","Annulla"},
		{"JobApplicationFrame.btnSubmit.text","&Sottometti"},
		{"JobApplicationFrame.btnSave.text","S&alva"},

		{"JobCellRenderer.unknownJob.description","Sconosciuto"},
		{"JobsTableModel.viewdetails","Visualizza dettagli"},

		{"JobApplicationDetailsPane.lblDescription.text","Nome &plugin:"},
		{"JobApplicationDetailsPane.btnLoadApp.text","Se&leziona plugin"},
		{"JobApplicationDetailsPane.btnMoveUp.text","Sposta in &alto"},
		{"JobApplicationDetailsPane.btnMoveDown.text","Sposta in &basso"},
		{"JobApplicationDetailsPane.btnAdd.text","&Aggiungi..."},
		{"JobApplicationDetailsPane.btnEdit.text","&Modifica..."},
		{"JobApplicationDetailsPane.btnRemove.text","&Rimuovi"},

		{"JobApplicationDetailsPane.rdbExecuteJobs.text","E&segui plugin"},
		{"JobApplicationDetailsPane.rdbGenerateXML.text","&Crea plugin"},
		{"JobApplicationDetailsPane.lblXMLLocation.text","&Posizione:"},
		{"JobApplicationDetailsPane.btnXLMLocBrowse.text","&Sfoglia..."},

		{"JobApplicationDetailsPane.btlJobs.column.jobName","ID job"},
		{"JobApplicationDetailsPane.btlJobs.column.type","Tipo"},
		{"JobApplicationDetailsPane.btlJobs.column.details","Dettagli"},

		{"JobApplicationDetailsPane.fileChooser.text","Seleziona posizione"},
		{"JobApplicationDetailsPane.globalvars.name","Variabili globali"},
		{"JobApplicationDetailsPane.jobTable.text","Job"},
		{"JobDetailsPane.jobTable.text","Job figlio"},

		{"JobVariablesTablePane.tblVariables.column.Name","Nome"},
		{"JobVariablesTablePane.tblVariables.column.value","Valore"},
		{"JobVariablesTablePane.tblVariables.column.password","Password"},
		{"JobVariablesTablePane.tblVariables.column.promptString","Stringa di richiesta"},
		{"JobVariablesTablePane.tblVariables.column.valueExpected","Valore previsto"},
		{"JobVariablesTablePane.tblVariables.column.optional","Facoltativo"},
		{"JobVariablesTablePane.variablesContextMenu.addDescription","Aggiungi/modifica descrizione..."},  
		{"JobVariablesTablePane.descriptionInputDialog.dialogTitle","Specificare la descrizione per {0}."}, 
		{"JobVariablesTablePane.descriptionInputDialog.dialogInputLabel","Nuova descrizione:"},

		{"JobDetailsDialog.title","Dettagli job"},

		{"jobInfoPane.title.text","&Informazioni job"},
		{"jobArgsPane.title.text","&Argomenti"},
		{"JobPropertiesPane.title.text","&Proprietà"},
		{"jobSecreteArgsPane.title.text","Argomenti segreti"},
		{"jobEnvVarsPane.title.text","Variabili di ambiente"},
		{"JobRevertOptionPane.title.text","Opzioni di &ripristino"},

		{"JobDetailsPane.jobTable.text","Job figlio"},
		{"JobDetailsPane.lblJobId.text","ID &job:"},
		{"JobDetailsPane.lblWeightage.text","&Ponderazione:"},
		{"JobDetailsPane.cbxRetriable.text","&Ripetibile"},
		{"JobDetailsPane.lblType.text","&Tipo di job:"},
		{"JobDetailsPane.lblCommandOrPath.text","Coman&do o percorso:"},
		{"JobDetailsPane.lblIgnorableErrors.text","Codici di errore &ignorabili:"},
		{"JobDetailsPane.cbxExecute.text","Esegui:"},
		{"JobDetailsPane.lblRunAsMethod.text","Metodo di esecuzione:"},
		{"JobDetailsPane.lblSudoPath.text","Percorso Sudo:"},
		{"JobDetailsPane.lblRunAsUserName.text","Nome utente di esecuzione:"},
		{"JobDetailsPane.lblRunAsUserPassword.text","Password:"},
		{"JobDetailsPane.lblRunOnNodes.text","Nodi di esecuzione:"},
		
		{"RevertOptionPane.cbxRevertPossible.text","&Possibilità di ripristino"},
		{"RevertOptionPane.txaRevertCommand.text","&Comando di ripristino:"},
		{"RevertOptionPane.cbxUseSameArgsAsJob.text","Passa gli &stessi argomenti come argomenti di esecuzione del job"},

		{"JobDetailsDialog.btnSave","&Salva"},
		{"JobDetailsDialog.btnClose","&Chiudi"},

		/**
		 * Text for each job attribute, for display purpose
		 */

		{"JobArgsPane.args.name","Argomenti"},
		{"JobArgsPane.secreteargs.name","Argomenti segreti"},
		{"JobArgsPane.peroperties.name","Proprietà"},
		{"JobArgsPane.envvars.name","Variabili di ambiente"},

		{"JobApplication.xmlgeneration.success.message","Creazione del file XML dei job riuscita nella posizione:{0}"},

		{"JobApplication.xmlgeneration.failure.message","Creazione del file XML dei job non riuscita nella posizione:{0}. Per ulteriori informazioni, vedere il file di log: {1}."},

		{"JobApplication.jobexecution.success.message","Esecuzione del plugin {0} riuscita."},

		{"EXEC_ERROR","Errore durante la creazione del seguente processo:\n{0}\nL''errore è:\n{1}"},

		{"application.commandline.cmdhelp.silent","- Specificare questo flag per eseguire l'applicazione con la modalità in background."},
		{"application.commandline.cmdhelp.showPilotVersion","- Usare questo flag per recuperare le informazioni sulla versione di PILOT."},
		{"application.commandline.cmdhelp.plugin","- <Nome plugin da eseguire o caricare>"},
		{"application.commandline.cmdhelp.logDir","- Specificare la directory da usare per il posizionamento dei file di log."},
		{"application.commandline.cmdhelp.resume","- Per riprendere l'esecuzione dell'ultima sessione."},
		{"application.commandline.cmdhelp.variablesFile","- Percorso completo del file che contiene le variabili del plugin e i relativi valori."},
		{"application.commandline.cmdhelp.revert","- Per ripristinare l'esecuzione dell'ultima sessione."},
		{"application.commandline.cmdhelp.revertLastFailedJob","- Per ripristinare solo l'ultimo job non riuscito."},
		{"application.commandline.cmdhelp.develop","- Per estrarre PILOT a scopo di sviluppo."},
		{"application.commandline.cmdhelp.pilotHome","- Specificare la directory in cui estrarre PILOT."},
		{"application.commandline.cmdhelp.extractPluginRspFile","- Specificare il percorso file in cui estrarre il file di risposta per il plugin indicato."},
		{"application.commandline.cmdhelp.showPlugins","- Per visualizzare la lista di tutti i plugin disponibili."},
		{"application.commandline.cmdhelp.showPluginRspFile","- Per visualizzare il file di risposta per il plugin specificato."},
		{"application.commandline.cmdhelp.importPlugin","- Per importare il plugin in PILOT."},
		{"application.commandline.cmdhelp.pluginArchive","- Specificare il percorso dell'archivio di plugin da importare."},
		{"application.commandline.cmdhelp.exportPlugin","- Per esportare il plugin specificato."},
		{"application.commandline.cmdhelp.exportPilot","- Per esportare PILOT (genera il file eseguibile PILOT)."},
		{"application.commandline.cmdhelp.exportLocation","- Specificare la posizione di esportazione."},
		{"application.commandline.cmdhelp.showPluginHistory","- Per visualizzare la cronologia del plugin specificato."},
		{"application.commandline.cmdhelp.pluginRspFile","- Specificare la posizione del file di risposta del plugin."},
		{"application.commandline.cmdhelp.executionProfileFile","- Specificare la posizione del file che definisce il profilo di esecuzione."},
		{"application.commandline.cmdhelp.deletePlugin","- Per eliminare il plugin specificato."},
		{"application.commandline.cmdhelp.sessionID","- Specificare l'ID della sessione di esecuzione da caricare."},
		{"application.commandline.cmdhelp.runAsRESTMode","- Specificare questo flag per eseguire l'applicazione in modalità REST."},
		{"application.commandline.cmdhelp.statusBackURI","- Specificare l'URI per la segnalazione dello stato in risposta."},

		{ResourceKey.value(JobType.COMPOSITE_JOB),"Job composto (job contenitore)"},
		{ResourceKey.value(JobType.JAVA_CLASS),"Job nativo (implementazione Java)"},
		{ResourceKey.value(JobType.PERL_SCRIPT),"Script Perl"},
		{ResourceKey.value(JobType.PLAIN_COMMAND),"Script del sistema operativo"},
		{ResourceKey.value(JobType.SQL_COMMAND),"Script SQL"},
		{ResourceKey.value(JobType.REMOTE_JOB),"Script del sistema operativo dei nodi remoti"},

		{"ExecutionJob.successful.nodes.message","Esecuzione dello script {0} riuscita sui nodi: {1}"},
		{"ExecutionJob.failed.nodes.message","Esecuzione dello script {0} non riuscita sui nodi: {1}"},
		{"ExecutionJob.exception.details","Dettagli eccezione:"},
		{"ExecutionJob.failed.node.execution.status","Stato di esecuzione del nodo con operazione non riuscita:"},
		{"ExecutionJob.succeeded.node.execution.status","Stato di esecuzione del nodo con operazione riuscita:"},
		{"ExecutionJob.errors.text","Errori"},
		{"ExecutionJob.standard.output.text","Output standard"},
		{"ExecutionJob.exception.details","Dettagli eccezione"},
		{"ExecutionJob.beforeExecution.pause.message","PILOT sta per eseguire il job ''{0}''."},
		{"ExecutionJob.afterExecution.pause.message","PILOT ha eseguito il job ''{0}''."},
		{"ExecutionJob.execution.pause.uiConfirmationMessage","Fare clic sul pulsante 'Continua' per continuare."},
		{"ExecutionJob.execution.pause.silentConfirmationMessage","Premere Invio per continuare."},

		{"JobVariableLoader.passworddialog.title","Specificare le password"}, 
		{"JobVariableLoader.passwordnotmatching.warning","La password non è stata specificata oppure le password specificate non corrispondono."}, 

		{"JobAppsDialog.table.appName.column.value","Nome plugin"},

		{"JobAppsDialog.btnSelect.text","&Seleziona"},
		{"JobAppsDialog.btnClose.text","&Chiudi"},

		/**
		 * Pilot Messages
		 */

		{"PluginDialog.pluginListTitle.text","Plugin disponibili"},

		/* Main view Operation Panel */
		{"PluginOperationOptionPane.lblWelcom.text","PILOT (Programmable Interface and Libraries for Orchestration Tool)"},
		{"PluginOperationOptionPane.newPluginBtn.text","&Crea nuovo plugin"},
		{"PluginOperationOptionPane.loadPluginBtn.text","Carica p&lugin esistente"},
		{"PluginOperationOptionPane.deletePluginBtn.text","&Elimina plugin"},

		{"PluginOperationOptionPane.pluginNameDialogLbl.text","Specificare il nome per il plugin che si desidera definire."},
		{"PluginOperationOptionPane.pluginNameLbl.text","Nome &plugin:"},
		{"PluginOperationOptionPane.pluginDescriptionLbl.text","&Descrizione:"},
		{"PluginOperationOptionPane.pluginStartBtn.text","&Avvia la definizione dei job"},
		{"PluginOperationOptionPane.pluginStartCancelBtn.text","&Annulla"},

		{"PluginOperationOptionPane.lblOperationModeNote.definationDisabled.note","Per creare un nuovo plugin o per aggiornare un plugin esistente, estrarre PILOT utilizzando l'argomento -develop ed eseguirlo dalla posizione di estrazione."},

		{"PilotMainPane.pluginMenu.text","&Plugin"},
		{"PilotMainPane.helpMenu.text","&?"},
		{"PilotMainPane.savePluginMenuItem.text","&Salva"},
		{"PilotMainPane.saveAsPluginMenuItem.text","Sal&va con nome..."},
		{"PilotMainPane.deletePluginMenuItem.text","E&limina"},
		{"PilotMainPane.executePluginMenuItem.text","&Esegui"},
		{"PilotMainPane.backToMainPageMenuItem.text","&Torna alla pagina principale"},
		{"PilotMainPane.closePluginMenuItem.text","&Chiudi"},
		{"PilotMainPane.aboutPluginMenuItem.text","&Informazioni"},

		{"PilotMainPane.saveBtn.text","&Salva"},
		{"PilotMainPane.deleteBtn.text","E&limina"},
		{"PilotMainPane.submitBtn.text","&Esegui"},
		{"PilotMainPane.closeBtn.text","Chiudi"},

		{"PilotMainPane.pluginNameLbl.text","Nome &plugin:"},
		{"PilotMainPane.pluginSaveBtn.text","&Salva"},
		{"PilotMainPane.pluginSaveAsCancelBtn.text","&Annulla"},
		{"PilotMainPane.pluginNameDialogLbl.text","Specificare il nuovo nome per il plugin."},

		{"PilotTreePane.linkEditorBtn","&Aggiorna struttura dei processi"},

		{"PluginOverViewPane.pluginTableHeader","Panoramica del plugin: {0}"},

		{"JobAdvanceConfigPane.executionNodesLabel.text","Nodi di esecuzione:"},
		{"JobAdvanceConfigPane.isRootOperationlabel.text","Questo è un job root:"},
		{"JobAdvanceConfigPane.rootExecutionMethodLabel.text","Metodo di login root:"},
		{"JobAdvanceConfigPane.sudoPathLabel.text","Percorso Sudo:"},
		{"JobAdvanceConfigPane.pbrunPathLabel.text","Percorso PBrun:"},
		{"JobAdvanceConfigPane.executionUserLabel.text","Utente di esecuzione:"},
		{"JobAdvanceConfigPane.loginModeLabel.text","Tipo di autenticazione:"},
		{"JobAdvanceConfigPane.passwordLabel.text","Password:"},
		{"JobAdvanceConfigPane.showPasswordCheckBox.text","Mostra password"},
		{"JobAdvanceConfigPane.sshKeyLabel.text","File di chiave SSH:"},
		{"JobAdvanceConfigPane.browseSSHKeyButton.text","Sfoglia..."},
		{"JobAdvanceConfigPane.sshKeyPassphraseLabel.text","Passphrase chiave SSH:"},
		{"JobAdvanceConfigPane.lblCustomAuthScript.text","Script di autenticazione personalizzata:"},
		{"JobAdvanceConfigPane.pauseTypeLabel.text","Aggiungere una pausa di esecuzione:"},

		{"JobDetailsPane.jobIDLabel.text","ID &job:"},
		{"JobDetailsPane.jobTypeLabel.text","Tipo di j&ob:"},
		{"JobDetailsPane.jobCmdPathLabel.text","Co&mando/percorso:"},
		{"JobDetailsPane.jobListLabel.text","Lista di job figlio"},
		{"JobDetailsPane.jobRetriableLabel.text","Questo job è eseguibile di nuovo:"},
		{"JobDetailsPane.jobDoNotExecuteLabel.text","Non eseguire questo job:"},
		{"JobDetailsPane.jobDescriptionLabel.text","Descrizione jo&b:"},

		{"JobSecureArgumentsPane.pwdInputHandlingLabel.text","Questo job richiede l'immissione di una password sicura in una nuova riga:"},

		{"PluginDialog.selectPluginBtn.text","&Seleziona"},
		{"PluginDialog.closeBtn.text","Chiudi"},
		{"PluginDialog.pluginNameColumn.text","Nome plugin"},
		{"PluginDialog.pluginDescColumn.text","Descrizione"},

		/* Variable Manipulation Pane*/
		{"VariableTablePane.addVariableBtn.text","&Aggiungi"},
		{"VariableTablePane.deleteVariableBtn.text","E&limina"},

		{"VariableTableView.varNameColumn.text","Nome"},
		{"VariableTableView.varValueColumn.text","Valore"},
		{"VariableTableView.varPwdColumn.text","Valore sicuro"},
		{"VariableTableView.varPwdPromptColumn.text","Prompt della password"},
		{"VariableTableView.varValidationProperties.text","Proprietà di convalida"},
		{"VariableTableView.varExpectedColumn.text","Valore previsto"},
		{"VariableTableView.varMandatoryColumn.text","Obbligatorio"},
		{"VariableTableView.toolTip.NoDesc.text","Nessuna descrizione disponibile"},

		{"PluginRootPane.pluginLoadOverviewMessage.text","Plugin caricato.\n\nUsare la struttura a sinistra e i relativi controlli contestuali per eseguire tutti gli aggiornamenti sul plugin."},
		{"PluginRootPane.pluginCreateOverviewMessage.text","Creazione del plugin avviata.\n\nUsare la struttura a sinistra e i relativi controlli contestuali per definire i job."},
		{"PluginRootPane.pluginDeleteOverviewWithDepFilesMessage.text","Plugin caricato per l''eliminazione.\n\nI file riportati di seguito verranno rimossi insieme alla definizione del plugin.\n{0}"},
		{"PluginRootPane.pluginDeleteOverviewMessage.text","Plugin caricato per l'eliminazione."},
		{"PluginRootPane.pluginDeleteOverviewDepFilesLoadFailedMessage.text","Plugin caricato per l'eliminazione.\n\nSi è verificato un problema durante il caricamento dei file dipendenti."},

		{"PlitTreeCellImpl.jobListMenuAddJobItem.text","Aggiungi job"},
		{"PlitTreeCellImpl.compositeJobMenuAddChildJobItem.text","Aggiungi job figlio"},
		{"PlitTreeCellImpl.compositeJobMenuMoveUpItem.text","Sposta in alto"},
		{"PlitTreeCellImpl.compositeJobMenuMoveDownItem.text","Sposta in basso"},
		{"PlitTreeCellImpl.compositeJobMenuDeleteCompositeJob.text","Elimina"},
		{"PlitTreeCellImpl.singleJobMenuMoveUpItem.text","Sposta in alto"},
		{"PlitTreeCellImpl.singleJobMenuMoveDownItem.text","Sposta in basso"},
		{"PlitTreeCellImpl.singleJobMenuDeleteJob.text","Elimina"},

		{"PlitTreeCellImpl.menuArguments.text","Argomenti"},
		{"PlitTreeCellImpl.menuSecretArgs.text","Argomenti segreti"},
		{"PlitTreeCellImpl.menuProperties.text","Proprietà"},
		{"PlitTreeCellImpl.menuEnvs.text","Variabili di ambiente"},
		{"PlitTreeCellImpl.menuExecutionInfo.text","Regola di esecuzione"},

		{"PilotTreeItemType.JOB_LIST_WRAPPER.text","Job"},
		{"PilotTreeItemType.JOB_ARGS.text","Argomenti"},
		{"PilotTreeItemType.JOB_SECURE_ARGS.text","Argomenti sicuri"},
		{"PilotTreeItemType.JOB_ARG_PROPERTIES.text","Argomenti delle proprietà"},
		{"PilotTreeItemType.JOB_ENV_VARS.text","Variabili di ambiente"},
		{"PilotTreeItemType.JOB_EXECUITON_INFO.text","Regola di esecuzione"},
		{"PilotTreeItemType.GLOBAL_VAR_WRAPPER.text","Variabili globali"},
		{"PilotTreeItemType.REVERT_JOB.text","Regola di ripristino"},

		{"GlobalVarUI.cbxShowAll.text","Mostra tutto"}
	};

	/**
	 * Returns the Key Value pair of application resources.
	 */

	@Override
	public Object[][] getContents() {
		// ListResourceBundle calls this the first time a key is looked up and copies the pairs
		// into its own lookup map, so later calls see no change unless that map is rebuilt. The
		// shared static array itself is returned, not a copy, so any caller that writes into it
		// changes the table for every later reader of this class.
		return mesgKey;
	}
}
