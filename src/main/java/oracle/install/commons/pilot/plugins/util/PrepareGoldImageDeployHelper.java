/*
 * Reads and normalizes a gold image version from a map of global variables, edits or removes named
 * entries in a job's argument maps, turns validation messages into a job status, and joins strings
 * with commas. The nested enum lists the accepted versions oldest to newest, and getVersion relies
 * on that order to fall back to the newest one. All methods are static and share no state beyond
 * the logger.
 */
package oracle.install.commons.pilot.plugins.util;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.Severity;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.Status;

public class PrepareGoldImageDeployHelper {

    private static final Logger logger = Logger.getLogger(PrepareGoldImageDeployHelper.class.getName());
    private static final String VERSION = "VERSION";
    
    public static GoldImageVersion getVersion(Map<String, VariableSettings> globalVarsMap) {
        return getVersion(globalVarsMap, VERSION);
    }

    public static GoldImageVersion getVersion(Map<String, VariableSettings> globalVarsMap, String versionVarName) {
        GoldImageVersion version = null;
        VariableSettings versionVar = globalVarsMap.get(versionVarName);
        if (versionVar != null) {
            if (versionVar.getValue() != null && !versionVar.getValue().isEmpty()) {
                String versionStr = versionVar.getValue();
                version = GoldImageVersion.parse(versionStr);
                if (version == null) {
                    logger.log(Level.INFO, "Using latest version as default.");
                    //Derive the latest version from the Enum
                    GoldImageVersion[] goldImageVersion = GoldImageVersion.values();
                    // Works only because the constants are declared oldest to newest; with the
                    // current list this picks v18100.
                    version = goldImageVersion[goldImageVersion.length - 1];
                }
                versionVar.setValue(version.getValue());
            }
        }
        return version;
    }

    public static void removeArg(JobSettings jobSettings, String arg) {
        if (jobSettings != null && arg != null) {
            Map<String, VariableSettings> args = jobSettings.getArgs();
            if (args != null) {
                args.remove(arg);
            }
        }
    }

    /**
     * Only updates an argument that already exists; an unknown name is ignored rather than added.
     */
    public static void setArgValue(JobSettings jobSettings, String arg, String value) {
        if (jobSettings != null && arg != null) {
            Map<String, VariableSettings> args = jobSettings.getArgs();
            if (args != null) {
                VariableSettings var = args.get(arg);
                if (var != null) {
                    var.setValue(value);
                }
            }
        }
    }
    
    public static void removeSecretArg(JobSettings jobSettings, String arg) {
        if (jobSettings != null && arg != null) {
            Map<String, VariableSettings> secretArgs = jobSettings.getSecreteArgs();
            if (secretArgs != null) {
                secretArgs.remove(arg);
            }
        }
    }

    /**
     * Adds messages to the job in order, up to and including the first FATAL or
     * FATAL_NOT_IGNORABLE one; later messages are not added. The status becomes FAILED on a fatal
     * message, SUCCEEDED_PARTIALLY for a non-empty list without one (even if every entry is null),
     * and SUCCEEDED for a null or empty list, so job is needed in every case. Returns true only
     * when FAILED is set.
     */
    public static boolean processValidationMessages(Job job, StatusMessages<ValidationStatusMessage> validationMessages) {
        boolean fatalErrorsFound = false;
        if (validationMessages != null && !validationMessages.isEmpty()) {
            for (ValidationStatusMessage valMessage : validationMessages) {
                if (valMessage != null) {
                    Severity severity = valMessage.getSeverity();
                    job.addStatusMessage(valMessage);
                    if (severity == Severity.FATAL || severity == Severity.FATAL_NOT_IGNORABLE) {
                        fatalErrorsFound = true;
                        break;
                    }
                }
            }
            if (fatalErrorsFound) {
                job.setStatus(Status.FAILED);
                return true;
            } else {
                job.setStatus(Status.SUCCEEDED_PARTIALLY);
            }
        } else {
            job.setStatus(Status.SUCCEEDED);
        }
        return fatalErrorsFound;
    }
    
    /**
     * Prefixes each element with a comma and then drops the first character, so ["a","b"] gives
     * ",a,b" and then "a,b"; a null or empty list gives an empty string, and a null element shows
     * up as the text null.
     */
    public static String transformList(List<String> list){
        String str="";
        if(list != null && !list.isEmpty()){
            for(String element:list){
                str +="," + element;
            }
        }
        if(!str.isEmpty()){
            str = str.substring(1);
        }
        return str;
    }
    

    public static enum GoldImageVersion {
        v11204("11.2.0.4"), v12102("12.1.0.2"), v12201("12.2.0.1"), v18100("18.1.0.0");
        String strValue;
        
        GoldImageVersion(String str) {
            this.strValue = str;
        }

        /**
         * Splits on dots and brings three- or five-part strings to four parts before an exact
         * lookup: "12.2.0.1.0" loses its last part and "12.1.0" gains ".0". Any other part count,
         * or a string that matches no constant, yields null because the lookup's exception is
         * caught here.
         */
        public static GoldImageVersion parse(String str) {
            GoldImageVersion version = null;
            if (str != null && !str.isEmpty()) {
                String token[] = str.split("\\.");
                try {
                    switch (token.length) {
                    case 3:
                        version = fromString(str+".0"); //default to bug patch level 0
                        logger.log(Level.INFO, "3 digit version specified: "+str+". Converted to 4 digits: "+version.getValue());
                        break;
                    case 4:
                        version = fromString(str);
                        break;
                    case 5:
                        version = fromString(str.substring(0, str.lastIndexOf("."))); //remove the last number
                        logger.log(Level.INFO, "5 digit version specified: "+str+". Converted to 4 digits: "+version.getValue());
                        break;
                    }
                }
                catch (IllegalArgumentException e) {
                    logger.log(Level.INFO, "Could not parse the specified version: " + str);
                }
            }
            return version;
        }

        private static GoldImageVersion fromString(String str) {
            for ( GoldImageVersion version : GoldImageVersion.values() ) {
                if ( version.getValue().equals( str ) ) {
                    return version;
                }
            }
            throw new IllegalArgumentException( "Unrecognized version: " + str );
        }
        
        public String getValue(){
            return strValue;
        }
    }
}
