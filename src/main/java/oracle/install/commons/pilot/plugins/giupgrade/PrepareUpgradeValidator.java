/*
 * Checks the upgrade settings held in a job context's global variable map and gathers the problems
 * it finds into one StatusMessages list, rather than stopping at the first. Six named variables
 * are read, and each is passed to validateVarValueSpecified. Only values that call reports as
 * specified go on to deeper checks. NEW_GI_HOME and ORACLE_BASE go through the inherited
 * genericPathValidations, while GOLD_IMAGE_PATH is checked here against the file system for
 * existence and readability.
 */
package oracle.install.commons.pilot.plugins.giupgrade;

import java.io.File;
import java.util.Map;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.plugins.resource.PilotPluginErrorCode;
import oracle.install.commons.pilot.plugins.util.DeployValidator;
import oracle.install.commons.util.StatusMessages;

/**
 *
 * GI Upgrade Validator.
 */
public class PrepareUpgradeValidator extends DeployValidator {

    /**
     * Each string serves both as the key into the global variable map and as the name handed to
     * the checks.
     */
    private static final String OLD_GI_VERSION = "OLD_GI_VERSION";
    private static final String OLD_GI_HOME = "OLD_GI_HOME";
    private static final String NEW_GI_VERSION = "NEW_GI_VERSION";
    private static final String NEW_GI_HOME = "NEW_GI_HOME";
    private static final String ORACLE_BASE = "ORACLE_BASE";
    private static final String GOLD_IMAGE_PATH = "GOLD_IMAGE_PATH";

    /**
     * This method will validate the variables in the context.
     *
     * @param jobContext - job settings context
     * @param isInstallUserPilotUser   - boolean indicating where the install user is pilot user
     * @return - list of status messages
     * @throws PilotException
     */
    public static StatusMessages<ValidationStatusMessage>
    validate(final JobContext jobContext, boolean isInstallUserPilotUser) throws PilotException {

        StatusMessages<ValidationStatusMessage> messages =
            new StatusMessages<ValidationStatusMessage>();

        final Map<String, VariableSettings> globalVarsMap =
            jobContext.getGlobalVariableMap();

        String old_version = getVarStrValue(globalVarsMap, OLD_GI_VERSION);
        String new_version = getVarStrValue(globalVarsMap, NEW_GI_VERSION);
        String old_home = getVarStrValue(globalVarsMap, OLD_GI_HOME);
        String new_home = getVarStrValue(globalVarsMap, NEW_GI_HOME);
        String oracleBase = getVarStrValue(globalVarsMap, ORACLE_BASE);
        String goldImagePath = getVarStrValue(globalVarsMap, GOLD_IMAGE_PATH);

        // The two versions and the old home are only checked for presence, and the boolean results
        // are ignored. The later checks therefore run whether or not these values are set.
        validateVarValueSpecified(messages, OLD_GI_VERSION, old_version);
        validateVarValueSpecified(messages, NEW_GI_VERSION, new_version);
        validateVarValueSpecified(messages, OLD_GI_HOME, old_home);

        if (validateVarValueSpecified(messages, NEW_GI_HOME, new_home)) {
            // The new home is validated with emptiness checking on, unlike ORACLE_BASE below,
            // which passes false.
            boolean validateEmptiness = true;
            messages.addAll(genericPathValidations(NEW_GI_HOME, new_home,
                                                   validateEmptiness, isInstallUserPilotUser));
        }
        if (validateVarValueSpecified(messages, ORACLE_BASE, oracleBase)) {
            boolean validateEmptiness = false;
            messages.addAll(genericPathValidations(ORACLE_BASE, oracleBase, 
                                                   validateEmptiness, isInstallUserPilotUser));
        }
        if (validateVarValueSpecified(messages, GOLD_IMAGE_PATH, goldImagePath)) {
            // This check adds at most one message: PATH_DOESNOT_EXIST_ERR when nothing exists at
            // the path, or PATH_NOT_READABLE_ERR when it exists but cannot be read. For example,
            // an existing image without read permission yields PATH_NOT_READABLE_ERR, with the
            // path as its only argument.
            File goldImageFile = new File(goldImagePath);
            if(goldImageFile != null && goldImageFile.exists()) {
                if (!goldImageFile.canRead()) {
                    messages.add(new ValidationStatusMessage(PilotPluginErrorCode.PATH_NOT_READABLE_ERR,
                                                             new Object[] { 
                                                             goldImagePath }));
                }
            } else {
                messages.add(new ValidationStatusMessage(PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR,
                                                         new Object[] { 
                                                         goldImagePath }));
            }
        }
        // The list combines the messages from every check above and is returned even when empty.
        return messages;
    }
}
