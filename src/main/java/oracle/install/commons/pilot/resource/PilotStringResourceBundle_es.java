/*
 * Supplies Spanish display text for the thirty keys the default PilotStringResourceBundle defines,
 * listed in the same order so a row-by-row comparison lines up. The _es suffix matches the
 * language-suffix naming that java.util.ResourceBundle lookup uses to choose a variant by locale.
 * With no constructor declared, the implicit one calls the ApplicationResourceBundle no-argument
 * constructor. getData is the only way the private static contents array is exposed. Accented
 * letters such as those in the version and history labels are written as Unicode escapes so the
 * file remains plain ASCII.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;

/**
 * The Spanish resource string bundle for classes in this package and all its
 * sub-packages.
 */
public class PilotStringResourceBundle_es extends ApplicationResourceBundle {

    // Start of resources.
    // Note to translator - only the string fields should be translated.
    private static final Object[][] contents = {

            // LOCALIZE THIS

            // Strings used in pilot progress messages
            { "JobAppProgressMonitor.jobfailed_status",
                    "Fallo al ejecutar {0}" },
            { "JobAppProgressMonitor.jobrevertfailed_status",
                    "Fallo de la operaci\u00f3n de reversi\u00f3n del trabajo {0}" },
            { "JobAppProgressMonitor.jobrevertstarted_status",
                    "Revertiendo trabajo {0}" },
            { "JobAppProgressMonitor.revertcompleted_status",
                    "Trabajo {0} revertido" },
            { "JobAppProgressMonitor.jobcompleted_status",
                    "Trabajo {0} terminado" },
            { "JobAppProgressMonitor.jobstarted_status",
                    "Ejecutando trabajo {0}" },

            // strings common used in all application providers
            { "PilotApplicationHandler.extractResponseFile.inprogress",
                    "Extrayendo archivo de respuesta para el plugin {0}" },
            { "PilotApplicationHandler.extractResponseFile.completed",
                    "Archivo de respuesta extra\u00eddo en: {0}" },
            { "PilotApplicationHandler.showPlugins.header",
                    "Estos son los plugins disponibles:" },
            { "PilotApplicationHandler.showPlugins.notFoundMesg",
                    "No hay ning\u00fan plugin disponible" },
            { "PilotApplicationHandler.showRspFile.header",
                    "A continuaci\u00f3n se muestra el contenido del archivo de respuesta para el plugin {0}:" },
            { "PilotApplicationHandler.importPlugin.inprogress",
                    "Importando plugin..." },
            { "PilotApplicationHandler.importPlugin.completed",
                    "Plugin importado." },
            { "PilotApplicationHandler.exportPlugin.inprogress",
                    "Exportando plugin..." },
            { "PilotApplicationHandler.exportPlugin.completed",
                    "Plugin exportado a {0}" },
            { "PilotApplicationHandler.showVersion.version",
                    "Versi\u00f3n:" } ,                       
            { "PilotApplicationHandler.showVersion.buildDate",
                    "Fecha de creaci\u00f3n:" },             
            { "PilotApplicationHandler.showVersion.notFoundMesg",
                    "No se ha encontrado la informaci\u00f3n de versi\u00f3n." },           
            { "PilotApplicationHandler.showPluginVersion.version",
                    "Versi\u00f3n de plugin:" },           
            { "PilotApplicationHandler.showPluginVersion.notFoundMesg",
                    "No se ha encontrado la informaci\u00f3n de versi\u00f3n." },             
            { "PilotApplicationHandler.showPluginVersion.buildDate",
                    "Fecha de \u00faltima modificaci\u00f3n:" },  
            { "PilotApplicationHandler.showPluginHistory.userNameHeader",
                    "Usuario" },
            { "PilotApplicationHandler.showPluginHistory.dateHeader",
                    "Fecha" },
            { "PilotApplicationHandler.showPluginHistory.commentHeader",
                    "Comentario" },                
            { "PilotApplicationHandler.showPluginHistory.title",
                    "Historial de plugins" },  
            { "PilotApplicationHandler.showPluginHistory.notFoundMesg",
                    "El historial de plugins no est\u00e1 definido." },  
            { "PilotApplicationHandler.deletePlugin.inprogress",
                    "Suprimiendo plugin..." },  
            { "PilotApplicationHandler.deletePlugin.completed",
                    "Plugin suprimido." },    
            { "PilotApplicationHandler.deletePlugin.failed",
                    "Fallo al suprimir el plugin." },        
            { "JobExecutionEngine.executionSessionID.msg", "El ID de sesi\u00f3n de la ejecuci\u00f3n actual es: {0}" }  
    };

    /*
     * (non-Javadoc)
     * 
     * @see oracle.install.commons.util.ApplicationResourceBundle #getData()
     */
    @Override
    protected Object[][] getData() {

        // Returns the static array itself rather than a copy, so every instance and every caller
        // shares the same rows. Each row holds two elements, key then text, and the keys must stay
        // exactly as the default bundle spells them. The {0} slot may move within a sentence but
        // must appear once wherever the English value has it. In Trabajo {0} terminado the slot
        // comes second, while Completed {0} job places it just before the last word, yet both take
        // the single job-name argument.
        return contents;
    }
}
