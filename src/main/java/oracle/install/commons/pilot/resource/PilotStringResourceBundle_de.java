/*
 * Supplies German display text for the same thirty keys, in the same order, that the default
 * PilotStringResourceBundle defines, so each key in the default table has an entry here too. The
 * _de suffix follows the language-suffix naming that java.util.ResourceBundle lookup uses to
 * choose a variant by locale. No constructor is declared, so the implicit one calls the
 * ApplicationResourceBundle no-argument constructor, as the default bundle's explicit one does.
 * getData is the only way the private static contents array leaves the class. Accented letters are
 * written as Unicode escapes so the source stays plain ASCII.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;

/**
 * The German resource string bundle for classes in this package and all its
 * sub-packages.
 */
public class PilotStringResourceBundle_de extends ApplicationResourceBundle {

    // Start of resources.
    // Note to translator - only the string fields should be translated.
    private static final Object[][] contents = {

            // LOCALIZE THIS

            // Strings used in pilot progress messages
            { "JobAppProgressMonitor.jobfailed_status",
                    "Ausf\u00fchrung von {0} nicht erfolgreich" },
            { "JobAppProgressMonitor.jobrevertfailed_status",
                    "Job {0} konnte nicht wiederhergestellt werden" },
            { "JobAppProgressMonitor.jobrevertstarted_status",
                    "Job {0} wird wiederhergestellt" },
            { "JobAppProgressMonitor.revertcompleted_status",
                    "Job {0} wurde wiederhergestellt" },
            { "JobAppProgressMonitor.jobcompleted_status",
                    "Job {0} wurde abgeschlossen" },
            { "JobAppProgressMonitor.jobstarted_status",
                    "Job {0} wird ausgef\u00fchrt" },

            // strings common used in all application providers
            { "PilotApplicationHandler.extractResponseFile.inprogress",
                    "Antwortdatei f\u00fcr Plug-in {0} wird extrahiert" },
            { "PilotApplicationHandler.extractResponseFile.completed",
                    "Antwortdatei wurde extrahiert in: {0}" },
            { "PilotApplicationHandler.showPlugins.header",
                    "Die folgenden Plug-ins sind verf\u00fcgbar:" },
            { "PilotApplicationHandler.showPlugins.notFoundMesg",
                    "Es sind keine Plug-ins verf\u00fcgbar" },
            { "PilotApplicationHandler.showRspFile.header",
                    "Inhalt der Antwortdatei f\u00fcr das Plug-in {0}:" },
            { "PilotApplicationHandler.importPlugin.inprogress",
                    "Plug-in wird importiert..." },
            { "PilotApplicationHandler.importPlugin.completed",
                    "Plug-in wurde importiert." },
            { "PilotApplicationHandler.exportPlugin.inprogress",
                    "Plug-in wird exportiert..." },
            { "PilotApplicationHandler.exportPlugin.completed",
                    "Plug-in wurde in {0} exportiert" },
            { "PilotApplicationHandler.showVersion.version",
                    "Version:" } ,                       
            { "PilotApplicationHandler.showVersion.buildDate",
                    "Build-Datum:" },             
            { "PilotApplicationHandler.showVersion.notFoundMesg",
                    "Versionsinformationen nicht gefunden." },           
            { "PilotApplicationHandler.showPluginVersion.version",
                    "Plug-in-Version:" },           
            { "PilotApplicationHandler.showPluginVersion.notFoundMesg",
                    "Versionsinformationen nicht gefunden." },             
            { "PilotApplicationHandler.showPluginVersion.buildDate",
                    "Datum der letzten \u00c4nderung:" },  
            { "PilotApplicationHandler.showPluginHistory.userNameHeader",
                  "Benutzer" },
            { "PilotApplicationHandler.showPluginHistory.dateHeader",
                    "Datum" },
            { "PilotApplicationHandler.showPluginHistory.commentHeader",
                    "Kommentar" },                     
            { "PilotApplicationHandler.showPluginHistory.title",
                    "Plug-in-Historie" },  
            { "PilotApplicationHandler.showPluginHistory.notFoundMesg",
                    "Plug-in-Historie ist nicht definiert." },  
            { "PilotApplicationHandler.deletePlugin.inprogress",
                    "Plug-in wird gel\u00f6scht..." },  
            { "PilotApplicationHandler.deletePlugin.completed",
                    "Plug-in gel\u00f6scht." },    
            { "PilotApplicationHandler.deletePlugin.failed",
             "Plug-in konnte nicht gel\u00f6scht werden." }, 
            { "JobExecutionEngine.executionSessionID.msg",
                    "Session-ID der aktuellen Ausf\u00fchrung: {0}" }   
    };

    /*
     * (non-Javadoc)
     * 
     * @see oracle.install.commons.util.ApplicationResourceBundle #getData()
     */
    @Override
    protected Object[][] getData() {

        // Returns the shared static array itself, so a change to any row is seen by all callers.
        // Keys must match the default bundle character for character, including
        // revertcompleted_status, which lacks the job prefix its neighbours carry. Each {0} must
        // survive translation even where German word order moves it. In Job {0} wurde
        // abgeschlossen the slot sits mid-sentence, while the English Completed {0} job places it
        // just before the last word, and both still take the same single argument.
        return contents;
    }
}
