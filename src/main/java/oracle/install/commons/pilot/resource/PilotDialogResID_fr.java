/*
 * Supplies French text for the PILOT job and plugin tool, mapping string keys to localized labels,
 * dialog titles, messages and command-line help. The standard ResourceBundle lookup selects this
 * class for a French locale when the base name is
 * oracle.install.commons.pilot.resource.PilotDialogResID, because of the _fr suffix. Through the
 * ListResourceBundle contract, the lookup calls getContents, which hands back the static key/value
 * table declared at the bottom of the class. Keys follow a Component.element.property pattern, and
 * six are built at class initialization from JobType constants through ResourceKey.value. Any key
 * missing here is looked up in the parent bundle.
 */
package oracle.install.commons.pilot.resource;

import java.util.ListResourceBundle;

import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.util.ResourceKey;

/**
 * Each lookup made through this bundle resolves against the two-column table returned by
 * getContents. A key absent from the table falls through to the parent bundle chain, which
 * ResourceBundle.getBundle builds from the base name without the locale suffix. A sibling bundle
 * for another language must therefore use the same key strings to be found the same way. The
 * values are returned exactly as stored, so characters such as & and MessageFormat placeholders
 * reach the caller untouched.
 */
public class PilotDialogResID_fr extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this method on the first key lookup and copies every row into an
    * internal map. Each row must hold exactly a key at index 0 and a value at index 1. A null key
    * or value makes that loading step throw NullPointerException, so ResourceKey.value must never
    * yield null for any of the JobType entries. Callers that use getString cast each value to
    * String, and every value in this table is a String literal.
    */
   @Override
    public Object[][] getContents()
    {
      // The method returns the static array itself, so every call yields the same object, and the
      // table is filled only once, when the class is initialized. Strings in rows that contain {0}
      // or {1} are meant for java.text.MessageFormat. In those strings a literal apostrophe must
      // be written as two apostrophes. For example, the pattern "Module d''extension {0} exécuté."
      // with argument "X" formats as "Module d'extension X exécuté.". Rows without placeholders
      // keep a single apostrophe. A single apostrophe in a formatted pattern would open a quoted
      // section and suppress the placeholder that follows it.
      return mesgKey;
    }
    private static final Object[][] mesgKey = { 
    //JobApplicationFrame 
    {"JobApplicationFrame.bannerText.name","PILOT"},
    {"JobApplicationFrame.btnClose.text","Fermer"},
    {"JobApplicationFrame.btnCancel.text","Annuler"},
    {"JobApplicationFrame.btnSubmit.text","&Soumettre"},
    {"JobApplicationFrame.btnSave.text","&Enregistrer"},

    //JobDetailsTree
    {"JobCellRenderer.unknownJob.description","Inconnu"}, 
    {"JobsTableModel.viewdetails","Visualiser les d\u00e9tails"}, 

    //JobApplicationDetailsPanel    
    {"JobApplicationDetailsPane.lblDescription.text","&Nom du module d'extension :"},
    {"JobApplicationDetailsPane.btnLoadApp.text","S\u00e9&lectionner un module d'extension"},
    {"JobApplicationDetailsPane.btnMoveUp.text","D\u00e9placer vers le ha&ut"},
    {"JobApplicationDetailsPane.btnMoveDown.text","D\u00e9placer vers le &bas"},
    {"JobApplicationDetailsPane.btnAdd.text","&Ajouter..."},
    {"JobApplicationDetailsPane.btnEdit.text","Modifi&er..."},
    {"JobApplicationDetailsPane.btnRemove.text","Enleve&r"},
    {"JobApplicationDetailsPane.rdbExecuteJobs.text","E&x\u00e9cuter le module d'extension"},
    {"JobApplicationDetailsPane.rdbGenerateXML.text","&Cr\u00e9er un module d'extension"},
    {"JobApplicationDetailsPane.lblXMLLocation.text","Emp&lacement :"},
    {"JobApplicationDetailsPane.btnXLMLocBrowse.text","&Parcourir..."},
    {"JobApplicationDetailsPane.btlJobs.column.jobName","ID de travail"},
    {"JobApplicationDetailsPane.btlJobs.column.type","Type"},
    {"JobApplicationDetailsPane.btlJobs.column.details","D\u00e9tails"},
    {"JobApplicationDetailsPane.fileChooser.text","S\u00e9lectionner un emplacement"},
    {"JobApplicationDetailsPane.globalvars.name","Variables globales"},
      {"JobApplicationDetailsPane.jobTable.text","Travaux"},   
      {"JobDetailsPane.jobTable.text","Travaux enfant"},   
     
    //JobVariablesTablePane
    {"JobVariablesTablePane.tblVariables.column.Name","Nom"},
    {"JobVariablesTablePane.tblVariables.column.value","Valeur"},
    {"JobVariablesTablePane.tblVariables.column.password","Mot de passe"},
    {"JobVariablesTablePane.tblVariables.column.promptString","Cha\u00eene d'invite"},
    {"JobVariablesTablePane.tblVariables.column.valueExpected","Valeur attendue"},
    {"JobVariablesTablePane.tblVariables.column.optional","En option"},
    {"JobVariablesTablePane.variablesContextMenu.addDescription","Ajouter/Modifier une description..."},
      
    {"JobVariablesTablePane.descriptionInputDialog.dialogTitle","Sp\u00e9cifiez la description de {0}."},
    {"JobVariablesTablePane.descriptionInputDialog.dialogInputLabel","Nouvelle description :"},

    //JobDetailsDialog
    {"JobDetailsDialog.title","D\u00e9tails du travail"},
    {"jobInfoPane.title.text","&Informations du travail"},
    {"jobArgsPane.title.text","&Arguments"},
    {"JobPropertiesPane.title.text","&Propri\u00e9t\u00e9s"},
    {"jobSecreteArgsPane.title.text","Arguments secrets"},
    {"jobEnvVarsPane.title.text","Variables d'environnement"},
    {"JobRevertOptionPane.title.text","&R\u00e9tablir les options"},
    {"JobDetailsPane.jobTable.text","Travaux enfant"},
    {"JobDetailsPane.lblJobId.text","&ID de travail :"},
    {"JobDetailsPane.lblWeightage.text","&Pond\u00e9ration :"},
    {"JobDetailsPane.cbxRetriable.text","&Nouvelle tentative possible"},
    {"JobDetailsPane.lblType.text","&Type de travail :"},
    {"JobDetailsPane.lblCommandOrPath.text","Commande ou c&hemin :"},
    {"JobDetailsPane.lblIgnorableErrors.text","C&odes d'erreur pouvant \u00eatre ignor\u00e9s :"},
    {"JobDetailsPane.cbxExecute.text","Ex\u00e9cuter :"},
    {"JobDetailsPane.lblRunAsMethod.text","M\u00e9thode d'ex\u00e9cution :"},
    {"JobDetailsPane.lblSudoPath.text","Chemin Sudo :"},
    {"JobDetailsPane.lblRunAsUserName.text","Nom utilisateur d'ex\u00e9cution :"},
    {"JobDetailsPane.lblRunAsUserPassword.text","Mot de passe :"},
    {"JobDetailsPane.lblRunOnNodes.text","Noeuds d'ex\u00e9cution :"},

    {"RevertOptionPane.cbxRevertPossible.text","R\u00e9ta&blissement possible"},
    {"RevertOptionPane.txaRevertCommand.text","&Commande de r\u00e9tablissement :"},
    {"RevertOptionPane.cbxUseSameArgsAsJob.text","Trans&mettre les m\u00eames arguments en tant qu'arguments d'ex\u00e9cution de travail"},
   
    {"JobDetailsDialog.btnSave","&Enregistrer"},
    {"JobDetailsDialog.btnClose","&Fermer"},

    {"JobArgsPane.args.name","Arguments"},
    {"JobArgsPane.secreteargs.name","Arguments secrets"},
    {"JobArgsPane.peroperties.name","Propri\u00e9t\u00e9s"},
    {"JobArgsPane.envvars.name","Variables d'environnement"},

    {"JobApplication.xmlgeneration.success.message","Fichier XML de travail cr\u00e9\u00e9 \u00e0 l''emplacement : {0}"},
    {"JobApplication.xmlgeneration.failure.message","Echec de la cr\u00e9ation d''un fichier XML de travail \u00e0 l''emplacement : {0}. Pour plus d''informations, reportez-vous au fichier journal : {1}."},
    {"JobApplication.jobexecution.success.message","Module d''extension {0} ex\u00e9cut\u00e9."},
   
    {"EXEC_ERROR","Une erreur s''est produite lors de la cr\u00e9ation du processus suivant :\n{0}\nErreur :\n{1}"},
    //command line help messages
    {"application.commandline.cmdhelp.silent","- Sp\u00e9cifiez cet indicateur pour ex\u00e9cuter cette application en mode automatique."},
    {"application.commandline.cmdhelp.showPilotVersion","- Utiliser cet indicateur pour obtenir les informations de version de PILOT."},
    {"application.commandline.cmdhelp.plugin","- <Nom du module d'extension \u00e0 ex\u00e9cuter ou \u00e0 charger>"},
    {"application.commandline.cmdhelp.logDir","- Indiquez le r\u00e9pertoire dans lequel placer les fichiers journaux."},
    {"application.commandline.cmdhelp.resume","- Pour reprendre l'ex\u00e9cution de la derni\u00e8re session."},
    {"application.commandline.cmdhelp.variablesFile","- Compl\u00e9tez le chemin du fichier qui contient les variables de module d'extension et leurs valeurs."},
    {"application.commandline.cmdhelp.revert","- Pour r\u00e9tablir l'ex\u00e9cution de la derni\u00e8re session."},
    {"application.commandline.cmdhelp.revertLastFailedJob","- Pour r\u00e9tablir uniquement le dernier travail en \u00e9chec."},
    {"application.commandline.cmdhelp.develop","- Pour extraire PILOT \u00e0 des fins de d\u00e9veloppement."},  
    {"application.commandline.cmdhelp.pilotHome","- Sp\u00e9cifier le r\u00e9pertoire pour l'extraction de PILOT."},
    {"application.commandline.cmdhelp.extractPluginRspFile","- Sp\u00e9cifier le chemin de fichier pour l'extraction du fichier de r\u00e9ponses pour le module d'extension indiqu\u00e9."},
    {"application.commandline.cmdhelp.showPlugins","- Pour afficher la liste de tous les modules d'extension disponibles."},
    {"application.commandline.cmdhelp.showPluginRspFile","- Pour afficher le fichier de r\u00e9ponses du module d'extension indiqu\u00e9."},
    {"application.commandline.cmdhelp.importPlugin","- Pour importer le module d'extension vers PILOT."},
    {"application.commandline.cmdhelp.pluginArchive","- Sp\u00e9cifier le chemin d'archive de module d'extension \u00e0 importer."},
    {"application.commandline.cmdhelp.exportPlugin","- Pour exporter le module d'extension indiqu\u00e9."},
    {"application.commandline.cmdhelp.exportPilot","- Pour exporter PILOT (cr\u00e9e un fichier ex\u00e9cutable de PILOT)."},
    {"application.commandline.cmdhelp.exportLocation","- Indiquez l'emplacement pour l'export."},
    {"application.commandline.cmdhelp.showPluginHistory","- Pour afficher l'historique du module d'extension indiqu\u00e9."},
    {"application.commandline.cmdhelp.pluginRspFile","- Sp\u00e9cifier l'emplacement du fichier de r\u00e9ponses de module d'extension."},
    {"application.commandline.cmdhelp.executionProfileFile","- Sp\u00e9cifier l'emplacement du fichier qui d\u00e9finit le profil d'ex\u00e9cution."},
    {"application.commandline.cmdhelp.deletePlugin","- Pour supprimer le module d'extension indiqu\u00e9."},   
    {"application.commandline.cmdhelp.sessionID","- Indiquez l'ID de session d'ex\u00e9cution \u00e0 charger."},
    {"application.commandline.cmdhelp.runAsRESTMode","- Sp\u00e9cifiez cet indicateur pour ex\u00e9cuter cette application en mode REST."},
    {"application.commandline.cmdhelp.statusBackURI","- Indiquez l'URI pour renvoyer l'\u00e9tat."},
    //job type
    {ResourceKey.value(JobType.COMPOSITE_JOB),"Travail composite (travail Conteneur)"},
    {ResourceKey.value(JobType.JAVA_CLASS),"Travail natif (impl\u00e9mentation Java)"},
    {ResourceKey.value(JobType.PERL_SCRIPT),"Script Perl"},
    {ResourceKey.value(JobType.PLAIN_COMMAND),"Script OS"},
    {ResourceKey.value(JobType.SQL_COMMAND),"Script SQL"}, 
    {ResourceKey.value(JobType.REMOTE_JOB),"Script OS de noeuds distants"}, 
 
    //Remote job 
    {"ExecutionJob.successful.nodes.message","Script {0} ex\u00e9cut\u00e9 sur les noeuds : {1}"},    
    {"ExecutionJob.failed.nodes.message","Echec de l''ex\u00e9cution du script {0} sur les noeuds : {1}"},
    {"ExecutionJob.exception.details","D\u00e9tails de l'exception :"},
    {"ExecutionJob.failed.node.execution.status","Statut d'ex\u00e9cution du noeud en \u00e9chec :"},
    {"ExecutionJob.succeeded.node.execution.status","Statut d'ex\u00e9cution du noeud termin\u00e9 :"},
    {"ExecutionJob.errors.text","Erreurs"},
    {"ExecutionJob.standard.output.text","Sortie standard"},
    {"ExecutionJob.exception.details","D\u00e9tails de l'exception"},
	//ExecutionJob Pause Messages   
	{"ExecutionJob.beforeExecution.pause.message","PILOT est sur le point d''ex\u00e9cuter le travail ''{0}''."},
    {"ExecutionJob.afterExecution.pause.message","PILOT a ex\u00e9cut\u00e9 le travail ''{0}''."},
	{"ExecutionJob.execution.pause.uiConfirmationMessage","Cliquez sur le bouton Continuer pour poursuivre."},
	{"ExecutionJob.execution.pause.silentConfirmationMessage","Appuyez sur Entr\u00e9e pour continuer."},
	
	//JobVariable
	{"JobVariableLoader.passworddialog.title","Indiquer un mot de passe"},
	{"JobVariableLoader.passwordnotmatching.warning","Le mot de passe n'est pas indiqu\u00e9 ou les mots de passe indiqu\u00e9s ne correspondent pas."},
	
	// "PILOT Programmable Interface and Libraries for Orchestration Tool" 
	{"JobAppsDialog.table.appName.column.value","Nom du module d'extension"},
	{"JobAppsDialog.btnSelect.text","S\u00e9&lectionner"},
	{"JobAppsDialog.btnClose.text","&Fermer"},
		
	// Plugin operation
	{"PluginDialog.pluginListTitle.text","Modules d'extension disponibles"},
    {"PluginOperationOptionPane.lblWelcom.text","Programmable Interface and Libraries for Orchestration Tool (PILOT)"},
	{"PluginOperationOptionPane.newPluginBtn.text","&Cr\u00e9er un module d'extension"},
	{"PluginOperationOptionPane.loadPluginBtn.text","Charger un modu&le d'extension existant"},
	{"PluginOperationOptionPane.deletePluginBtn.text","S&upprimer le module d'extension"},
	{"PluginOperationOptionPane.pluginNameDialogLbl.text","Indiquez un nom pour le module d'extension \u00e0 d\u00e9finir."},
	{"PluginOperationOptionPane.pluginNameLbl.text","&Nom du module d'extension :"},
	{"PluginOperationOptionPane.pluginDescriptionLbl.text","&Description :"},
	{"PluginOperationOptionPane.pluginStartBtn.text","&D\u00e9marrer la d\u00e9finition des travaux"},
	{"PluginOperationOptionPane.pluginStartCancelBtn.text","&Annuler"},
	{"PluginOperationOptionPane.lblOperationModeNote.definationDisabled.note","Pour cr\u00e9er un module d'extension ou mettre \u00e0 jour un module d'extension existant, extrayez PILOT \u00e0 l'aide de l'argument -develop et ex\u00e9cutez-le \u00e0 partir de l'emplacement d'extraction."},
	
	
	{"PilotMainPane.pluginMenu.text","Module d'e&xtension"},
	{"PilotMainPane.helpMenu.text","A&ide"},
	{"PilotMainPane.savePluginMenuItem.text","&Enregistrer"},
	{"PilotMainPane.saveAsPluginMenuItem.text","Enregistrer s&ous..."},
	{"PilotMainPane.deletePluginMenuItem.text","S&upprimer"},
	{"PilotMainPane.executePluginMenuItem.text","&Ex\u00e9cuter"},
	{"PilotMainPane.backToMainPageMenuItem.text","&Retour \u00e0 la page principale"},
	{"PilotMainPane.closePluginMenuItem.text","&Fermer"},
	{"PilotMainPane.aboutPluginMenuItem.text","&A propos de"},
	{"PilotMainPane.saveBtn.text","&Enregistrer"},
	{"PilotMainPane.deleteBtn.text","S&upprimer"},
	{"PilotMainPane.submitBtn.text","&Ex\u00e9cuter"},
    {"PilotMainPane.closeBtn.text","Fermer"},
	{"PilotMainPane.pluginNameLbl.text","&Nom du module d'extension :"},
	{"PilotMainPane.pluginSaveBtn.text","&Enregistrer"},
	{"PilotMainPane.pluginSaveAsCancelBtn.text","&Annuler"},
	{"PilotMainPane.pluginNameDialogLbl.text","Indiquez un nouveau nom pour le module d'extension."},
	
	{"PilotTreePane.linkEditorBtn","Actualise&r l'arborescence des travaux"},
	
	{"PluginOverViewPane.pluginTableHeader", "Pr\u00e9sentation du module d''extension : {0}"},
	
	{"JobAdvanceConfigPane.executionNodesLabel.text","Noeuds d'ex\u00e9cution :"},
	{"JobAdvanceConfigPane.isRootOperationlabel.text","Travail racine :"},
	{"JobAdvanceConfigPane.rootExecutionMethodLabel.text","M\u00e9thode de connexion root :"},
	{"JobAdvanceConfigPane.sudoPathLabel.text","Chemin Sudo :"},
	{"JobAdvanceConfigPane.pbrunPathLabel.text","Chemin PBrun :"},
    {"JobAdvanceConfigPane.executionUserLabel.text","Utilisateur d'ex\u00e9cution :"},
    {"JobAdvanceConfigPane.loginModeLabel.text","Type d'authentification:"},
    {"JobAdvanceConfigPane.passwordLabel.text","Mot de passe :"},
    {"JobAdvanceConfigPane.showPasswordCheckBox.text","Afficher le mot de passe"},
    {"JobAdvanceConfigPane.sshKeyLabel.text","Fichier de cl\u00e9s SSH :"},
    {"JobAdvanceConfigPane.browseSSHKeyButton.text","Parcourir..."},
    {"JobAdvanceConfigPane.sshKeyPassphraseLabel.text","Phrase de passe de cl\u00e9 SSH :"},
	{"JobAdvanceConfigPane.lblCustomAuthScript.text","Script d'authentification personnalis\u00e9 :"},
    {"JobAdvanceConfigPane.pauseTypeLabel.text","Ajouter une pause d'ex\u00e9cution :"},
    
	{"JobDetailsPane.jobIDLabel.text","&ID de travail :"},
	{"JobDetailsPane.jobTypeLabel.text","Type de tra&vail :"},
	
	{"JobDetailsPane.jobCmdPathLabel.text","Co&mmandeChemin :"},
	{"JobDetailsPane.jobListLabel.text","Liste des travaux enfant"},
    {"JobDetailsPane.jobRetriableLabel.text","Ce travail est r\u00e9ex\u00e9cutable :"},
    {"JobDetailsPane.jobDoNotExecuteLabel.text","Ne pas ex\u00e9cuter ce travail :"},
	{"JobDetailsPane.jobDescriptionLabel.text","Description du t&ravail :"},
	
	{"JobSecureArgumentsPane.pwdInputHandlingLabel.text","Ce travail demande un mot de passe s\u00e9curis\u00e9 dans une nouvelle ligne :"},	
	{"PluginDialog.selectPluginBtn.text","S\u00e9&lectionner"},
	{"PluginDialog.closeBtn.text","Fermer"},
	{"PluginDialog.pluginNameColumn.text","Nom du module d'extension"},
	{"PluginDialog.pluginDescColumn.text","Description"},
	
	{"VariableTablePane.addVariableBtn.text","&Ajouter"},
	{"VariableTablePane.deleteVariableBtn.text","S&upprimer"},
	{"VariableTableView.varNameColumn.text","Nom"},
	{"VariableTableView.varValueColumn.text","Valeur"},
	{"VariableTableView.varPwdColumn.text","Valeur s\u00e9curis\u00e9e"},
	{"VariableTableView.varPwdPromptColumn.text","Invite de mot de passe"},
	{"VariableTableView.varValidationProperties.text","Propri\u00e9t\u00e9s de validation"},
	{"VariableTableView.varExpectedColumn.text","Valeur attendue"},
	{"VariableTableView.varMandatoryColumn.text","Obligatoire"},
	{"VariableTableView.toolTip.NoDesc.text","Aucune description disponible"},
		
	//PluginOverviewPane 
	{"PluginRootPane.pluginLoadOverviewMessage.text","Le module d'extension est charg\u00e9.\n\nUtilisez l'arborescence situ\u00e9e \u00e0 gauche et ses contr\u00f4les contextuels pour mettre \u00e0 jour le module d'extension."},
	{"PluginRootPane.pluginCreateOverviewMessage.text","La cr\u00e9ation du module d'extension a \u00e9t\u00e9 lanc\u00e9e\n\nUtilisez l'arborescence situ\u00e9e \u00e0 gauche et ses contr\u00f4les contextuels pour d\u00e9finir des travaux."},
	{"PluginRootPane.pluginDeleteOverviewWithDepFilesMessage.text","Le module d''extension est charg\u00e9 pour suppression.\n\nLes fichiers suivants seront enlev\u00e9s, ainsi que la d\u00e9finition du module d''extension.\n{0}"},
   {"PluginRootPane.pluginDeleteOverviewMessage.text","Le module d'extension est charg\u00e9 pour suppression."},
   {"PluginRootPane.pluginDeleteOverviewDepFilesLoadFailedMessage.text","Le module d'extension est charg\u00e9 pour suppression.\n\nUn probl\u00e8me est survenu lors du chargement des fichiers d\u00e9pendants."},

   
    {"PlitTreeCellImpl.jobListMenuAddJobItem.text","Ajouter un travail"},
	{"PlitTreeCellImpl.compositeJobMenuAddChildJobItem.text","Ajouter un travail enfant"},
	{"PlitTreeCellImpl.compositeJobMenuMoveUpItem.text","D\u00e9placer vers le haut"},
	{"PlitTreeCellImpl.compositeJobMenuMoveDownItem.text","D\u00e9placer vers le bas"},
	{"PlitTreeCellImpl.compositeJobMenuDeleteCompositeJob.text","Supprimer"},
	{"PlitTreeCellImpl.singleJobMenuMoveUpItem.text","D\u00e9placer vers le haut"},
	{"PlitTreeCellImpl.singleJobMenuMoveDownItem.text","D\u00e9placer vers le bas"},
	{"PlitTreeCellImpl.singleJobMenuDeleteJob.text","Supprimer"},
	
	{"PlitTreeCellImpl.menuArguments.text","Arguments"},
    {"PlitTreeCellImpl.menuSecretArgs.text","Arguments secrets"},
    {"PlitTreeCellImpl.menuProperties.text","Propri\u00e9t\u00e9s"},
    {"PlitTreeCellImpl.menuEnvs.text","Variables d'environnement"},    
    {"PlitTreeCellImpl.menuExecutionInfo.text","R\u00e8gle d'ex\u00e9cution"},   
    
    {"PilotTreeItemType.JOB_LIST_WRAPPER.text","Travaux"},   
    {"PilotTreeItemType.JOB_ARGS.text","Arguments"},  
	{"PilotTreeItemType.JOB_SECURE_ARGS.text","Arguments s\u00e9curis\u00e9s"},  
	{"PilotTreeItemType.JOB_ARG_PROPERTIES.text","Arguments de propri\u00e9t\u00e9s"},  
	{"PilotTreeItemType.JOB_ENV_VARS.text","Variables d'environnement"},
	{"PilotTreeItemType.JOB_EXECUITON_INFO.text","R\u00e8gle d'ex\u00e9cution"}, 	
	{"PilotTreeItemType.GLOBAL_VAR_WRAPPER.text","Variables globales"}, 
	{"PilotTreeItemType.REVERT_JOB.text","R\u00e9tablir la r\u00e8gle"},
	
	{"GlobalVarUI.cbxShowAll.text","Tout afficher"}
        
    }; 
}
