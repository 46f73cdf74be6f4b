/*
 * Supplies the Spanish display text for the tool's frames, dialogs, panes, tree menus,
 * command-line help and job-execution messages as a standard ListResourceBundle. A single static
 * two-column table pairs each lookup key with its translated string, and getContents hands that
 * table to ListResourceBundle, which reads it the first time a lookup needs it and then answers
 * getString and getObject calls from the map it builds. A key absent from this table is looked up
 * in the bundle's parent chain, so this class only has to hold the entries that differ for
 * Spanish.
 */
package oracle.install.commons.pilot.resource;

import java.util.ListResourceBundle;

import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.util.ResourceKey;

/**
 * ResourceBundle.getBundle finds this class by its base name plus the "_es" language suffix when
 * the requested locale's language is Spanish. Callers then fetch strings by the same keys as every
 * other locale variant, so a key renamed here must also be renamed wherever it is looked up.
 */
public class PilotDialogResID_es extends ListResourceBundle
{
  private static final Object[][] mesgKey =
  {
      // JobApplicationFrame
      { "JobApplicationFrame.bannerText.name", "PILOT"}, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationFrame.btnClose.text", "Cerrar" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationFrame.btnCancel.text", "Cancelar" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationFrame.btnSubmit.text", "&Enviar" },//$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationFrame.btnSave.text", "&Guardar" }, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobCellRenderer.unknownJob.description", "Desconocido"}, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobsTableModel.viewdetails", "Ver Detalle" }, //$NON-NLS-1$ //$NON-NLS-2$
      
      // JobApplicationDetailsPane
      { "JobApplicationDetailsPane.lblDescription.text", "Nombre de &plugin:"}, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.btnLoadApp.text", "Se&leccionar plugin" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.btnMoveUp.text", "Mover a&rriba" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.btnMoveDown.text", "Mover a&bajo" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.btnAdd.text", "&Agregar..." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.btnEdit.text", "&Editar..." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.btnRemove.text", "Elimina&r" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.rdbExecuteJobs.text", "E&jecutar plugin" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.rdbGenerateXML.text", "&Crear plugin" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.lblXMLLocation.text", "U&bicación:" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.btnXLMLocBrowse.text", "&Examinar..." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.btlJobs.column.jobName", "ID de trabajo" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.btlJobs.column.type", "Tipo" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.btlJobs.column.details", "Detalles" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.fileChooser.text", "Seleccionar ubicación" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobApplicationDetailsPane.globalvars.name", "Variables globales" }, //$NON-NLS-1$ //$NON-NLS-2$

      //JobVariableTablePane
      { "JobApplicationDetailsPane.jobTable.text", "Trabajos" },
      { "JobDetailsPane.jobTable.text", "Trabajos secundarios" },
      { "JobVariablesTablePane.tblVariables.column.Name", "Nombre" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobVariablesTablePane.tblVariables.column.value", "Valor" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobVariablesTablePane.tblVariables.column.password", "Contraseña" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobVariablesTablePane.tblVariables.column.promptString", "Cadena de petición de datos" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobVariablesTablePane.tblVariables.column.valueExpected", "Se esperaba un valor" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobVariablesTablePane.tblVariables.column.optional", "Opcional" }, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobVariablesTablePane.variablesContextMenu.addDescription", "Agregar/editar descripción..."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobVariablesTablePane.descriptionInputDialog.dialogTitle", "Especifique la descripción para {0}."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobVariablesTablePane.descriptionInputDialog.dialogInputLabel", "Nueva descripción:"}, //$NON-NLS-1$ //$NON-NLS-2$
      
      // JobDetailsDialog
      { "JobDetailsDialog.title", "Detalles del trabajo" }, //$NON-NLS-1$ //$NON-NLS-2$

      // JobDetailsPane
      { "jobInfoPane.title.text", "&Información del trabajo" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "jobArgsPane.title.text", "&Argumentos" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobPropertiesPane.title.text", "&Propiedades" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "jobSecreteArgsPane.title.text", "Argumentos secretos" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "jobEnvVarsPane.title.text", "Variables de Entorno" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobRevertOptionPane.title.text", "&Revertir opciones" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobDetailsPane.jobTable.text", "Trabajos secundarios" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobDetailsPane.lblJobId.text", "&ID de trabajo:" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobDetailsPane.lblWeightage.text", "&Peso :" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobDetailsPane.cbxRetriable.text", "&Recuperable" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobDetailsPane.lblType.text", "&Tipo de trabajo:" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobDetailsPane.lblCommandOrPath.text", "Comando o r&uta:" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobDetailsPane.lblIgnorableErrors.text", "Códigos de error que se pueden &ignorar:" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobDetailsPane.cbxExecute.text", "Ejecutar:" },
      { "JobDetailsPane.lblRunAsMethod.text", "Método de ejecución:" },
      { "JobDetailsPane.lblSudoPath.text", "Ruta de acceso de Sudo:" },
      { "JobDetailsPane.lblRunAsUserName.text", "Nombre de usuario de ejecución:" },
      { "JobDetailsPane.lblRunAsUserPassword.text", "Contraseña:" },
      { "JobDetailsPane.lblRunOnNodes.text", "Nodos de ejecución:" },
      // RevertOptionPane
      { "RevertOptionPane.cbxRevertPossible.text", "Reversión &posible" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RevertOptionPane.txaRevertCommand.text", "&Comando de reversión:" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "RevertOptionPane.cbxUseSameArgsAsJob.text", "Transferir mi&smos argumentos como argumentos de ejecución de trabajo" }, //$NON-NLS-1$ //$NON-NLS-2$

      // JobDetailDialog Buttons
      { "JobDetailsDialog.btnSave", "&Guardar" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobDetailsDialog.btnClose", "&Cerrar" }, //$NON-NLS-1$ //$NON-NLS-2$
      
      //JobArgs tab names
      { "JobArgsPane.args.name", "Argumentos" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobArgsPane.secreteargs.name", "Argumentos secretos" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobArgsPane.peroperties.name", "Propiedades" }, //$NON-NLS-1$ //$NON-NLS-2$
      { "JobArgsPane.envvars.name", "Variables de Entorno" }, //$NON-NLS-1$ //$NON-NLS-2$

      // JobApplication
      {"JobApplication.xmlgeneration.success.message", "XML de trabajos creado correctamente en la ubicación:{0}"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobApplication.xmlgeneration.failure.message", "Fallo al crear el XML de trabajos en la ubicación:{0}. Consulte el archivo log: {1} para obtener más información."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobApplication.jobexecution.success.message", "Plugin ejecutado correctamente {0}."},
      //JobExecExecutor
      { "EXEC_ERROR", "Se ha producido un error al crear el siguiente proceso:\n{0}\nEl error es:\n{1}" }, //$NON-NLS-1$ //$NON-NLS-2$

      //Run Command Line options
      { "application.commandline.cmdhelp.silent", "- Especifique este indicador para ejecutar esta aplicación en modo silencioso." },
      { "application.commandline.cmdhelp.showPilotVersion", "- Utilice este indicador para obtener información de versión de PILOT." },
      { "application.commandline.cmdhelp.plugin", "- <Nombre de plugin que ejecutar o cargar>" },
      { "application.commandline.cmdhelp.logDir", "- Especifique el directorio que se va a usar para colocar archivos log." },
      { "application.commandline.cmdhelp.resume", "- Para reanudar la ejecución de la última sesión." },
      { "application.commandline.cmdhelp.variablesFile", "- Ruta de acceso completa del archivo que contienes variables de plugin y sus valores." },
      { "application.commandline.cmdhelp.revert", "- Para revertir la ejecución de la última sesión." },
      { "application.commandline.cmdhelp.revertLastFailedJob", "- Para revertir solo el último trabajo fallido." },
      { "application.commandline.cmdhelp.develop", "- Para extraer PILOT para el desarrollo." },
      { "application.commandline.cmdhelp.pilotHome", "- Especifique el directorio para extraer PILOT." },
      { "application.commandline.cmdhelp.extractPluginRspFile", "- Especifique la ruta de acceso del archivo para extraer el archivo de respuesta para el plugin determinado." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "application.commandline.cmdhelp.showPlugins", "- Para mostrar la lista de todos los plugins disponibles." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "application.commandline.cmdhelp.showPluginRspFile", "- Para mostrar el archivo de respuesta para el plugin determinado." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "application.commandline.cmdhelp.importPlugin", "- Para importar el plugin a PILOT." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "application.commandline.cmdhelp.pluginArchive", "- Especifique la ruta de acceso del archivo de plugin que desea importar." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "application.commandline.cmdhelp.exportPlugin", "- Exportar el plugin indicado." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "application.commandline.cmdhelp.exportPilot", "- Exportar PILOT (crea PILOT ejecutable)." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "application.commandline.cmdhelp.exportLocation", "- Especificar ubicación de exportación." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "application.commandline.cmdhelp.showPluginHistory", "- Para mostrar el historial del plugin indicado." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "application.commandline.cmdhelp.pluginRspFile", "- Especifique la ubicación del archivo de respuesta del plugin." }, //$NON-NLS-1$ //$NON-NLS-2$
      { "application.commandline.cmdhelp.executionProfileFile", "- Especifique la ubicación del archivo que define el perfil de ejecución." }, //$NON-NLS-1$ //$NON-NLS-2$
      {"application.commandline.cmdhelp.deletePlugin","- Suprimir el plugin indicado."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"application.commandline.cmdhelp.sessionID", "- Especificar el ID de sesión de ejecución para la carga."},
      { "application.commandline.cmdhelp.runAsRESTMode", "- Especifique este indicador para ejecutar esta aplicación en modo REST." },
      {"application.commandline.cmdhelp.statusBackURI", "- Especificar URI para informar acerca del estado."},

      //JobType internal names
      { ResourceKey.value(JobType.COMPOSITE_JOB), "Trabajo compuesto (trabajo contenedor)" }, //$NON-NLS-1$
      { ResourceKey.value(JobType.JAVA_CLASS), "Trabajo nativo (implantación de Java)" }, //$NON-NLS-1$
      { ResourceKey.value(JobType.PERL_SCRIPT), "Script de Perl" }, //$NON-NLS-1$
      { ResourceKey.value(JobType.PLAIN_COMMAND), "Script del Sistema Operativo" }, //$NON-NLS-1$
      { ResourceKey.value(JobType.SQL_COMMAND), "Script SQL" }, //$NON-NLS-1$
      { ResourceKey.value(JobType.REMOTE_JOB), "Script de sistema operativo de nodos remotos" }, //$NON-NLS-1$
      //job execution messages
      { "ExecutionJob.successful.nodes.message", "La ejecución del script {0} es correcta en los nodos: {1}" },
      { "ExecutionJob.failed.nodes.message", "Fallo al ejecutar el script {0} en los nodos: {1}" },
      { "ExecutionJob.exception.details", "Detalles de la Excepción:" },
      { "ExecutionJob.failed.node.execution.status", "Estado de ejecución del nodo con fallos:" },
      { "ExecutionJob.succeeded.node.execution.status", "Estado de ejecución del nodo correcto:" },
      { "ExecutionJob.errors.text", "Errores" },
      { "ExecutionJob.standard.output.text", "Salida Estándar" },
      { "ExecutionJob.exception.details", "Detalles de la Excepción" },
      { "ExecutionJob.beforeExecution.pause.message", "PILOT va a ejecutar el trabajo ''{0}''." },
      { "ExecutionJob.afterExecution.pause.message", "PILOT ha ejecutado el trabajo ''{0}''." },
      { "ExecutionJob.execution.pause.uiConfirmationMessage", "Haga clic en el botón \"Continuar\" para continuar."},
      { "ExecutionJob.execution.pause.silentConfirmationMessage", "Pulse Intro para continuar." },
      // JobVariableLoader
      { "JobVariableLoader.passworddialog.title", "Especificar contraseña" }, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobVariableLoader.passwordnotmatching.warning", "No se ha especificado la contraseña o las contraseñas especificadas no coinciden." }, //$NON-NLS-1$ //$NON-NLS-2$
      
      // JobAppsDialog
      {"JobAppsDialog.table.appName.column.value", "Nombre del plugin"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobAppsDialog.btnSelect.text", "&Seleccionar"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobAppsDialog.btnClose.text", "&Cerrar"}, //$NON-NLS-1$ //$NON-NLS-2$
      
      // PluginDialog 
      {"PluginDialog.pluginListTitle.text", "Plugins disponibles"},
      
      // PluginOperationOptionPane
      {"PluginOperationOptionPane.lblWelcom.text", "Herramienta para orquestación de interfaz y bibliotecas programables (PILOT)"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PluginOperationOptionPane.newPluginBtn.text", "&Crear nuevo plugin"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PluginOperationOptionPane.loadPluginBtn.text", "Cargar p&lugin existente"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PluginOperationOptionPane.deletePluginBtn.text", "S&uprimir plugin"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PluginOperationOptionPane.pluginNameDialogLbl.text", "Especifique el nombre para el plugin que desea definir."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PluginOperationOptionPane.pluginNameLbl.text", "Nombre de &plugin:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PluginOperationOptionPane.pluginDescriptionLbl.text", "&Descripción:"},  //$NON-NLS-1$ //$NON-NLS-2$
      {"PluginOperationOptionPane.pluginStartBtn.text", "Empezar a definir trabajo&s"},  //$NON-NLS-1$ //$NON-NLS-2$
      {"PluginOperationOptionPane.pluginStartCancelBtn.text", "&Cancelar"},  //$NON-NLS-1$ //$NON-NLS-2$
      {"PluginOperationOptionPane.lblOperationModeNote.definationDisabled.note", "Para crear un nuevo plugin o para actualizar un plugin existente, extraiga PILOT con el argumento -develop y ejecútelo desde la ubicación extraída."}, //$NON-NLS-1$ //$NON-NLS-2$
      
      // PilotMainPane
      {"PilotMainPane.pluginMenu.text", "&Plugin"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.helpMenu.text", "A&yuda"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.savePluginMenuItem.text", "&Guardar"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.saveAsPluginMenuItem.text", "Gu&ardar como..."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.deletePluginMenuItem.text", "Su&primir"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.executePluginMenuItem.text", "&Ejecutar"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.backToMainPageMenuItem.text", "&Volver a la página principal"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.closePluginMenuItem.text", "&Cerrar"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.aboutPluginMenuItem.text", "&Acerca de"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.saveBtn.text", "&Guardar"},  //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.deleteBtn.text", "Su&primir"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.submitBtn.text", "&Ejecutar"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.closeBtn.text", "Cerrar"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.pluginNameLbl.text", "Nombre de &plugin:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.pluginSaveBtn.text", "&Guardar"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.pluginSaveAsCancelBtn.text", "&Cancelar"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PilotMainPane.pluginNameDialogLbl.text", "Especifique un nuevo nombre para el plugin."}, //$NON-NLS-1$ //$NON-NLS-2$
      
      // PilotTreePane
      {"PilotTreePane.linkEditorBtn", "&Refrescar árbol de trabajos"}, //$NON-NLS-1$ //$NON-NLS-2$
      
      // PluginOverViewPane
      {"PluginOverViewPane.pluginTableHeader", "Visión general del plugin: {0}"}, //$NON-NLS-1$ //$NON-NLS-2$
      
      // JobAdvanceConfigPane
      {"JobAdvanceConfigPane.executionNodesLabel.text", "Nodos de ejecución:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobAdvanceConfigPane.isRootOperationlabel.text", "Es un trabajo raíz:"},
      {"JobAdvanceConfigPane.rootExecutionMethodLabel.text", "Método de conexión raíz"},
      {"JobAdvanceConfigPane.sudoPathLabel.text", "Ruta de acceso de Sudo:"},
      {"JobAdvanceConfigPane.pbrunPathLabel.text", "Ruta de acceso de PBrun:"},
      {"JobAdvanceConfigPane.executionUserLabel.text", "Usuario de ejecución:"},
      {"JobAdvanceConfigPane.loginModeLabel.text", "Tipo de autenticación:"},
      {"JobAdvanceConfigPane.passwordLabel.text", "Contraseña:"},
      {"JobAdvanceConfigPane.showPasswordCheckBox.text", "Mostrar contraseña"},
      {"JobAdvanceConfigPane.sshKeyLabel.text", "Archivo de claves SSH:"},
      {"JobAdvanceConfigPane.browseSSHKeyButton.text", "Examinar..."},
      {"JobAdvanceConfigPane.sshKeyPassphraseLabel.text", "Contraseña de clave SSH:"},
      {"JobAdvanceConfigPane.lblCustomAuthScript.text", "Script de autenticación personalizado:"},
      {"JobAdvanceConfigPane.pauseTypeLabel.text", "Agregar pausa de ejecución:"},
      
      // JobDetailsPane
      {"JobDetailsPane.jobIDLabel.text", "&ID de trabajo:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobDetailsPane.jobTypeLabel.text", "Tip&o de trabajo:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobDetailsPane.jobCmdPathLabel.text", "Co&mando/ruta de acceso:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobDetailsPane.jobListLabel.text", "Lista de trabajos secundarios"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobDetailsPane.jobRetriableLabel.text", "Este trabajo se puede volver a ejecutar:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobDetailsPane.jobDoNotExecuteLabel.text", "No ejecute este trabajo:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"JobDetailsPane.jobDescriptionLabel.text", "Descripción del tra&bajo:"}, //$NON-NLS-1$ //$NON-NLS-2$
    
      // JobSecureArgumentsPane
      {"JobSecureArgumentsPane.pwdInputHandlingLabel.text", //$NON-NLS-1$
        "Este trabajo solicita una contraseña segura en una nueva línea:"}, //$NON-NLS-1$
       {"PluginDialog.selectPluginBtn.text","&Seleccionar"},
       {"PluginDialog.closeBtn.text","Cerrar"},
       {"PluginDialog.pluginNameColumn.text","Nombre de Plugin"},
       {"PluginDialog.pluginDescColumn.text","Descripción"},
       
       // VariableTablePane
       { "VariableTablePane.addVariableBtn.text", "&Agregar" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "VariableTablePane.deleteVariableBtn.text", "Su&primir" }, //$NON-NLS-1$ //$NON-NLS-2$
       
       // VariableTableView
       { "VariableTableView.varNameColumn.text", "Nombre" },
       { "VariableTableView.varValueColumn.text", "Valor" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "VariableTableView.varPwdColumn.text", "Valor seguro" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "VariableTableView.varPwdPromptColumn.text", "Petición de contraseña" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "VariableTableView.varValidationProperties.text", "Propiedades de validación" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "VariableTableView.varExpectedColumn.text", "Se esperaba un valor" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "VariableTableView.varMandatoryColumn.text", "Obligatorio" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "VariableTableView.toolTip.NoDesc.text", "No hay ninguna descripción disponible" }, //$NON-NLS-1$ //$NON-NLS-2$
       
       // PluginRootPane
       { "PluginRootPane.pluginLoadOverviewMessage.text", "Se ha cargado el plugin\n\nUtilice el árbol de la izquierda y sus controles contextuales para realizar cualquier actualización en el plugin." }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PluginRootPane.pluginCreateOverviewMessage.text", "Se ha iniciado la creación del plugin.\n\nUtilice el árbol izquierdo y sus controles contextuales para definir trabajos." }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PluginRootPane.pluginDeleteOverviewWithDepFilesMessage.text", "Se ha cargado el plugin para la supresión.\n\nLos siguientes archivos se eliminarán junto con la definición del plugin.\n{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PluginRootPane.pluginDeleteOverviewMessage.text", "Se ha cargado el plugin para la supresión." }, //$NON-NLS-1$ //$NON-NLS-2$ 
       { "PluginRootPane.pluginDeleteOverviewDepFilesLoadFailedMessage.text", "Se ha cargado el plugin para la supresión.\n\nSe ha producido un problema al cargar archivos dependientes." }, //$NON-NLS-1$ //$NON-NLS-2$ 


       // PlitTreeCellImpl
       { "PlitTreeCellImpl.jobListMenuAddJobItem.text", "Agregar trabajo" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.compositeJobMenuAddChildJobItem.text", "Agregar trabajo secundario" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.compositeJobMenuMoveUpItem.text", "Mover arriba" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.compositeJobMenuMoveDownItem.text", "Mover abajo" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.compositeJobMenuDeleteCompositeJob.text", "Suprimir " }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.singleJobMenuMoveUpItem.text", "Mover arriba" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.singleJobMenuMoveDownItem.text", "Mover abajo" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.singleJobMenuDeleteJob.text", "Suprimir " }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.menuArguments.text", "Argumentos" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.menuSecretArgs.text", "Argumentos secretos" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.menuProperties.text", "Propiedades" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.menuEnvs.text", "Variables de Entorno" }, //$NON-NLS-1$ //$NON-NLS-2$
       { "PlitTreeCellImpl.menuExecutionInfo.text", "Regla de ejecución" }, //$NON-NLS-1$ //$NON-NLS-2$

       // PilotTreeItemType
       {"PilotTreeItemType.JOB_LIST_WRAPPER.text", "Trabajos" }, //$NON-NLS-1$ //$NON-NLS-2$
       {"PilotTreeItemType.JOB_ARGS.text", "Argumentos" }, //$NON-NLS-1$ //$NON-NLS-2$
       {"PilotTreeItemType.JOB_SECURE_ARGS.text", "Argumentos seguros" }, //$NON-NLS-1$ //$NON-NLS-2$
       {"PilotTreeItemType.JOB_ARG_PROPERTIES.text", "Argumentos de propiedades" }, //$NON-NLS-1$ //$NON-NLS-2$
       {"PilotTreeItemType.JOB_ENV_VARS.text", "Variables de Entorno" }, //$NON-NLS-1$ //$NON-NLS-2$
       {"PilotTreeItemType.JOB_EXECUITON_INFO.text", "Regla de ejecución" }, //$NON-NLS-1$ //$NON-NLS-2$
       {"PilotTreeItemType.GLOBAL_VAR_WRAPPER.text", "Variables globales" }, //$NON-NLS-1$ //$NON-NLS-2$
       {"PilotTreeItemType.REVERT_JOB.text", "Revertir regla" }, //$NON-NLS-1$ //$NON-NLS-2$
       {"GlobalVarUI.cbxShowAll.text", "Mostrar todo"}, //$NON-NLS-1$ //$NON-NLS-2$
  };

  /**
   * ListResourceBundle calls this when a lookup first needs the contents and turns the returned
   * pairs into its internal key-to-value map, so edits to the table only take effect through this
   * method's result.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the static table itself rather than a copy, so every call sees the same array that
    // was built once when the class was initialized.
    return mesgKey;
  }
}
