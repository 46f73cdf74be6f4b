/*
 * Supplies the Italian text for the message keys used in job progress states, plugin command
 * output, version and history labels, and the execution session ID. The text lives in one static
 * array of key and text pairs, and getData hands that array to the ApplicationResourceBundle base
 * class. A text containing {0} takes one argument that the caller supplies when the message is
 * formatted.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;

public class PilotStringResourceBundle_it extends ApplicationResourceBundle
{
  /**
   * Each row is {key, text}, and the thirty keys appear in the same order as in the other locale
   * tables, so a key added or renamed here must be changed in each of them too. The session ID
   * text doubles its apostrophes: under java.text.MessageFormat quoting a single apostrophe starts
   * a quoted run and would leave {0} unreplaced, while '' prints as one apostrophe. The comma
   * after the last row is legal in a Java array initializer and adds no empty row.
   */
  private static final Object[][] contents = {
     {"JobAppProgressMonitor.jobfailed_status","Esecuzione di {0} non riuscita"},
     {"JobAppProgressMonitor.jobrevertfailed_status","Operazione di ripristino del job {0} non riuscita"},
     {"JobAppProgressMonitor.jobrevertstarted_status", "Ripristino del job {0}"},
     {"JobAppProgressMonitor.revertcompleted_status","Job {0} ripristinato"} ,
     {"JobAppProgressMonitor.jobcompleted_status","Job {0} completato"},
     {"JobAppProgressMonitor.jobstarted_status","Esecuzione del job {0}"},
     {"PilotApplicationHandler.extractResponseFile.inprogress","Estrazione del file di risposta per il plugin {0}"},
     {"PilotApplicationHandler.extractResponseFile.completed","File di risposta estratto in: {0}"},
     {"PilotApplicationHandler.showPlugins.header","Di seguito sono elencati i plugin disponibili:"},
     {"PilotApplicationHandler.showPlugins.notFoundMesg","Nessun plugin disponibile"},
     {"PilotApplicationHandler.showRspFile.header","Di seguito è riportato il contenuto del file di risposta per il plugin {0}:"},
     {"PilotApplicationHandler.importPlugin.inprogress","Importazione del plugin in corso..."},
     {"PilotApplicationHandler.importPlugin.completed","Plugin importato."},
     {"PilotApplicationHandler.exportPlugin.inprogress","Esportazione del plugin in corso..."},
     {"PilotApplicationHandler.exportPlugin.completed","Plugin esportato in {0}"},
     {"PilotApplicationHandler.showVersion.version","Versione:"},
     {"PilotApplicationHandler.showVersion.buildDate","Data di creazione:"},
     {"PilotApplicationHandler.showVersion.notFoundMesg","Informazioni sulla versione non trovate."},
     {"PilotApplicationHandler.showPluginVersion.version","Versione plugin:"},
     {"PilotApplicationHandler.showPluginVersion.notFoundMesg","Informazioni sulla versione non trovate."},
     {"PilotApplicationHandler.showPluginVersion.buildDate","Data ultima modifica:"},
     {"PilotApplicationHandler.showPluginHistory.userNameHeader","Utente"},
     {"PilotApplicationHandler.showPluginHistory.dateHeader","Data"},
     {"PilotApplicationHandler.showPluginHistory.commentHeader","Commento"},
     {"PilotApplicationHandler.showPluginHistory.title","Cronologia plugin"},
     {"PilotApplicationHandler.showPluginHistory.notFoundMesg","La cronologia plugin non è definita."},
     {"PilotApplicationHandler.deletePlugin.inprogress","Eliminazione del plugin in corso..."},
     {"PilotApplicationHandler.deletePlugin.completed","Plugin eliminato."},
     {"PilotApplicationHandler.deletePlugin.failed","Eliminazione del plugin non riuscita."},
     {"JobExecutionEngine.executionSessionID.msg","L''ID sessione dell''esecuzione corrente è: {0}"},

  };

  /**
   * Returns the static array itself rather than a copy, so every lookup shares it and callers must
   * not write into its rows.
   */
  protected Object[][] getData()
  {
    return contents;
  }
}
