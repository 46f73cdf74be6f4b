/*
 * Supplies the French texts for a fixed set of message keys, as a table of key and text pairs that
 * getData hands to the ApplicationResourceBundle base class. Keys take a dotted form, a prefix
 * then a message name, and the same thirty keys appear in the same order in the Italian, Japanese,
 * Korean and Brazilian Portuguese tables beside it. Texts holding {0} are templates whose first
 * argument is filled in when they are formatted.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;

/**
 * Only getData is overridden here; any lookup or loading behaviour comes from the inherited base
 * class.
 */
public class PilotStringResourceBundle_fr extends ApplicationResourceBundle
{
  /**
   * Each row is a pair: index 0 is the key and index 1 the French text. Rows with {0} write
   * apostrophes as '', which java.text.MessageFormat reads as one literal apostrophe; rows without
   * an argument write \', which in a Java string literal is just one apostrophe. The comma after
   * the last row is legal in a Java array initializer and adds no empty row.
   */
  private static final Object[][] contents = {
     {"JobAppProgressMonitor.jobfailed_status","L''exécution de {0} a échoué"},
     {"JobAppProgressMonitor.jobrevertfailed_status","Echec de l''opération de rétablissement du travail {0}"},
     {"JobAppProgressMonitor.jobrevertstarted_status", "Rétablissement du travail {0}"},
     {"JobAppProgressMonitor.revertcompleted_status","Travail {0} rétabli"} ,
     {"JobAppProgressMonitor.jobcompleted_status","Travail {0} terminé"},
     {"JobAppProgressMonitor.jobstarted_status","Travail {0} en cours d''exécution"},
     {"PilotApplicationHandler.extractResponseFile.inprogress","Extraction du fichier de réponses pour le module d''extension {0}"},
     {"PilotApplicationHandler.extractResponseFile.completed","Fichier de réponses extrait vers : {0}"},
     {"PilotApplicationHandler.showPlugins.header","Les modules d\'extension suivants sont disponibles :"},
     {"PilotApplicationHandler.showPlugins.notFoundMesg","Aucun module d\'extension disponible"},
     {"PilotApplicationHandler.showRspFile.header","Le contenu du fichier de réponses pour le module d''extension {0} est le suivant :"},
     {"PilotApplicationHandler.importPlugin.inprogress","Import du module d\'extension..."},
     {"PilotApplicationHandler.importPlugin.completed","Module d\'extension importé."},
     {"PilotApplicationHandler.exportPlugin.inprogress","Export du module d\'extension..."},
     {"PilotApplicationHandler.exportPlugin.completed","Module d''extension exporté vers {0}"},
     {"PilotApplicationHandler.showVersion.version","Version :"},
     {"PilotApplicationHandler.showVersion.buildDate","Date de build :"},
     {"PilotApplicationHandler.showVersion.notFoundMesg","Informations de version introuvables."},
     {"PilotApplicationHandler.showPluginVersion.version","Version de module d\'extension :"},
     {"PilotApplicationHandler.showPluginVersion.notFoundMesg","Informations de version introuvables."},
     {"PilotApplicationHandler.showPluginVersion.buildDate","Date de dernière modification :"},
     {"PilotApplicationHandler.showPluginHistory.userNameHeader","Utilisateur"},
     {"PilotApplicationHandler.showPluginHistory.dateHeader","Date"},
     {"PilotApplicationHandler.showPluginHistory.commentHeader","Commentaire"},
     {"PilotApplicationHandler.showPluginHistory.title","Historique de module d\'extension"},
     {"PilotApplicationHandler.showPluginHistory.notFoundMesg","L\'historique de module d\'extension n\'est pas défini."},
     {"PilotApplicationHandler.deletePlugin.inprogress","Suppression du module d\'extension..."},
     {"PilotApplicationHandler.deletePlugin.completed","Module d\'extension supprimé."},
     {"PilotApplicationHandler.deletePlugin.failed","Echec de la suppression du module d\'extension."},
     {"JobExecutionEngine.executionSessionID.msg","ID de session de l''exécution en cours : {0}"},

  };

  /**
   * Returns the static table itself rather than a copy, so every call and every instance share one
   * array. For example, jobcompleted_status with the argument "backup" fills in to "Travail backup
   * terminé".
   */
  protected Object[][] getData()
  {
    return contents;
  }
}
