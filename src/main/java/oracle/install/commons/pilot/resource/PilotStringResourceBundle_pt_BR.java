/*
 * Supplies the Brazilian Portuguese text for the message keys used in job progress states, plugin
 * command output, version and history labels, and the execution session ID. getData returns the
 * static array of key and text pairs to the ApplicationResourceBundle base class, and any {0} in a
 * text is filled with the caller's argument when the message is formatted.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;

public class PilotStringResourceBundle_pt_BR extends ApplicationResourceBundle
{
  /**
   * Rows pair each key with Brazilian Portuguese text, with keys named and ordered as in the other
   * locale tables. The two notFoundMesg keys for version information carry identical text but are
   * separate entries, so editing one leaves the other unchanged. The comma after the last row is
   * allowed by Java array initializers and creates no extra element.
   */
  private static final Object[][] contents = {
     {"JobAppProgressMonitor.jobfailed_status","Falha ao executar {0}"},
     {"JobAppProgressMonitor.jobrevertfailed_status","A operação de reversão do job {0} falhou"},
     {"JobAppProgressMonitor.jobrevertstarted_status", "Revertendo o job {0}"},
     {"JobAppProgressMonitor.revertcompleted_status","Job {0} revertido"} ,
     {"JobAppProgressMonitor.jobcompleted_status","Job {0} concluído"},
     {"JobAppProgressMonitor.jobstarted_status","Executando o job {0}"},
     {"PilotApplicationHandler.extractResponseFile.inprogress","Extraindo o arquivo de resposta do plug-in {0}"},
     {"PilotApplicationHandler.extractResponseFile.completed","Arquivo de resposta extraído para: {0}"},
     {"PilotApplicationHandler.showPlugins.header","Estes são os plug-ins disponíveis:"},
     {"PilotApplicationHandler.showPlugins.notFoundMesg","Não há plug-ins disponíveis."},
     {"PilotApplicationHandler.showRspFile.header","Este é o conteúdo do arquivo de resposta do plug-in {0}:"},
     {"PilotApplicationHandler.importPlugin.inprogress","Importando o plug-in..."},
     {"PilotApplicationHandler.importPlugin.completed","Plug-in importado."},
     {"PilotApplicationHandler.exportPlugin.inprogress","Exportando o plug-in..."},
     {"PilotApplicationHandler.exportPlugin.completed","Plug-in exportado para {0}"},
     {"PilotApplicationHandler.showVersion.version","Versão:"},
     {"PilotApplicationHandler.showVersion.buildDate","Data do Build:"},
     {"PilotApplicationHandler.showVersion.notFoundMesg","Informações de versão não encontradas."},
     {"PilotApplicationHandler.showPluginVersion.version","Versão do plug-in:"},
     {"PilotApplicationHandler.showPluginVersion.notFoundMesg","Informações de versão não encontradas."},
     {"PilotApplicationHandler.showPluginVersion.buildDate","Data da última modificação:"},
     {"PilotApplicationHandler.showPluginHistory.userNameHeader","Usuário"},
     {"PilotApplicationHandler.showPluginHistory.dateHeader","Data"},
     {"PilotApplicationHandler.showPluginHistory.commentHeader","Comentário"},
     {"PilotApplicationHandler.showPluginHistory.title","Histórico do plug-in"},
     {"PilotApplicationHandler.showPluginHistory.notFoundMesg","O histórico do plug-in não está definido."},
     {"PilotApplicationHandler.deletePlugin.inprogress","Excluindo o plug-in..."},
     {"PilotApplicationHandler.deletePlugin.completed","Plug-in excluído."},
     {"PilotApplicationHandler.deletePlugin.failed","Falha na exclusão do plug-in."},
     {"JobExecutionEngine.executionSessionID.msg","O id de sessão da execução atual é: {0}"},

  };

  /**
   * Gives the base class the static array directly; since no copy is made, its contents must be
   * treated as read-only.
   */
  protected Object[][] getData()
  {
    return contents;
  }
}
