/*
 * Supplies the default-language text for pilot job progress, plugin management and
 * execution-session messages as key and value rows held in one private static array. The
 * constructor only defers to ApplicationResourceBundle, and getData returns that array, which is
 * the only way the rows leave this class. The German and Spanish variants in this package repeat
 * the same thirty keys in the same order with translated values, so this table is the reference
 * for which keys exist. Values containing {0} are patterns with one argument slot, written in
 * java.text.MessageFormat syntax.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;

/**
 * A resource bundle for pilot error message and common formatting strings, as
 * well as everything else.
 */
public class PilotStringResourceBundle extends ApplicationResourceBundle {

    // Start of resources.
    // Note to translator - only the string fields should be translated.
    private static final Object[][] contents = {

            // LOCALIZE THIS

            // Strings used in pilot progress messages
            { "JobAppProgressMonitor.jobfailed_status",
                    "Execution of {0} failed" },
            { "JobAppProgressMonitor.jobrevertfailed_status",
                    "Revert operation of job {0} failed" },
            { "JobAppProgressMonitor.jobrevertstarted_status",
                    "Reverting {0} job" },
            { "JobAppProgressMonitor.revertcompleted_status",
                    "Reverted {0} job" },
            { "JobAppProgressMonitor.jobcompleted_status",
                    "Completed {0} job" },
            { "JobAppProgressMonitor.jobstarted_status",
                    "Running {0} job" },

            // strings common used in all application providers
            { "PilotApplicationHandler.extractResponseFile.inprogress",
                    "Extracting response file for plugin {0}" },
            { "PilotApplicationHandler.extractResponseFile.completed",
                    "Extracted response file to : {0}" },
            { "PilotApplicationHandler.showPlugins.header",
                    "Following are the available plugins :" },
            { "PilotApplicationHandler.showPlugins.notFoundMesg",
                    "There are no available plugins" },
            { "PilotApplicationHandler.showRspFile.header",
                    "Following is the content of response file for the plugin {0} :" },
            { "PilotApplicationHandler.importPlugin.inprogress",
                    "Importing plugin..." },
            { "PilotApplicationHandler.importPlugin.completed",
                    "Imported plugin." },
            { "PilotApplicationHandler.exportPlugin.inprogress",
                    "Exporting plugin..." },
            { "PilotApplicationHandler.exportPlugin.completed",
                    "Exported plugin to {0}" },
            { "PilotApplicationHandler.showVersion.version",
                    "Version:" } ,                       
            { "PilotApplicationHandler.showVersion.buildDate",
                    "Build-Date:" },             
            { "PilotApplicationHandler.showVersion.notFoundMesg",
                    "Version information not found." },           
            { "PilotApplicationHandler.showPluginVersion.version",
                    "Plugin version:" },           
            { "PilotApplicationHandler.showPluginVersion.notFoundMesg",
                    "Version information not found." },             
            { "PilotApplicationHandler.showPluginVersion.buildDate",
                    "Last modified date:" },  
            { "PilotApplicationHandler.showPluginHistory.userNameHeader",
                    "User" },
            { "PilotApplicationHandler.showPluginHistory.dateHeader",
                    "Date" },
            { "PilotApplicationHandler.showPluginHistory.commentHeader",
                    "Comment" },        
            { "PilotApplicationHandler.showPluginHistory.title",
                    "Plugin history" },  
            { "PilotApplicationHandler.showPluginHistory.notFoundMesg",
                    "Plugin history is not defined." },  
            { "PilotApplicationHandler.deletePlugin.inprogress",
                    "Deleting plugin..." },  
            { "PilotApplicationHandler.deletePlugin.completed",
                    "Plugin deleted." },    
            { "PilotApplicationHandler.deletePlugin.failed",
                    "Plugin deletion failed." },                                              
            { "JobExecutionEngine.executionSessionID.msg", "Seession id of the current execution is: {0}"}                                              
    };

    /**
     * Default constructor. Data provided in <code>contents</code> variable is
     * used by getData method.
     * 
     * {@inheritDoc} <b>Note to Developers:</b> Add resource strings as per the
     * class signature i.e. <code> final Object [][] contents = ...</code>
     */
    public PilotStringResourceBundle() {

        // Runs the no-argument ApplicationResourceBundle constructor and sets nothing up itself.
        // The rows live in the static contents array, which Java initializes when the class loads,
        // before any instance exists, so every instance sees the full table from the moment it is
        // constructed.
        super();
    }


    /**
     * Hands back the table as an array of two-element rows, key first and display text second, and
     * every row in contents keeps that shape. All thirty keys are distinct. The two notFoundMesg
     * keys, under showVersion and showPluginVersion, carry identical English text but stay
     * separate entries, so each can be translated on its own.
     */
    protected Object[][] getData() {

        // Returns the same static array on every call rather than a copy. A change made to a
        // returned row is therefore seen by every instance and every later call.
        return contents;
    }
}
