/*
 * Static validation helpers for deployment variables and target paths; they record problems as
 * ValidationStatusMessage entries carrying a PilotPluginErrorCode rather than throwing.
 * validateVarValueSpecified and getVarStrValue both treat a null and an empty value as absent.
 * genericPathValidations gathers all path findings into a new list, and an empty list means the
 * path passed.
 */
package oracle.install.commons.pilot.plugins.util;

import java.io.File;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.plugins.resource.PilotPluginErrorCode;
import oracle.install.commons.pilot.util.FileSystem;
import oracle.install.commons.util.StatusMessages;

public class DeployValidator {

    private static final Logger logger = Logger.getLogger(DeployValidator.class.getName());

    protected static boolean validateVarValueSpecified(StatusMessages<ValidationStatusMessage>
                                                       messages, String varName, String varValue) {
        // A single space passes here. With a null messages argument the error lands in a new local
        // list the caller cannot see, so only the false return signals the failure.
        if (varValue == null || varValue.isEmpty()) {
            if (messages == null) {
                messages = new StatusMessages();
            }
            messages.add(new ValidationStatusMessage(PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_VARIABLE_ERR, new Object[] { varName }));
            return false;
        } else {
            return true;
        }
    }

    protected static StatusMessages<ValidationStatusMessage> genericPathValidations(String varName, String path, boolean validateEmptiness) {
        // This overload always runs the permission checks.
        final boolean isInstallUserPilotUser = true;
        return genericPathValidations(varName, path, validateEmptiness, isInstallUserPilotUser);
    }

    protected static StatusMessages<ValidationStatusMessage> genericPathValidations(String varName, String path, boolean validateEmptiness,
                                                                                    boolean isInstallUserPilotUser) {
        StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();
        File pathFile = new File(path);

        // Type and emptiness checks apply only to a path that already exists; a missing path goes
        // straight to the permission checks. An existing plain file gets PATH_NOT_DIRECTORY_ERR,
        // and its null listFiles result keeps it from also failing the emptiness test.
        if (pathFile != null && pathFile.exists()) {
            if (!pathFile.isDirectory()) {
                messages.add(new ValidationStatusMessage(PilotPluginErrorCode.PATH_NOT_DIRECTORY_ERR, new Object[] { path }));
            }

            if (validateEmptiness) {
                File[] pathFiles = pathFile.listFiles();
                if (pathFiles != null && pathFiles.length > 0) {
                    messages.add(new ValidationStatusMessage(PilotPluginErrorCode.DIRECTORY_NOT_EMPTY_ERR, new Object[] { path }));
                }
            }
        }
        if (isInstallUserPilotUser) {
            // Permissions are tested on the directory FileSystem.getLastExistingDir returns for
            // the path. The else-if chain reports only the first missing right in read, write,
            // execute order, so a directory lacking all three yields just PATH_NOT_READABLE_ERR.
            File pathLEPFile = FileSystem.getLastExistingDir(pathFile);
            if (pathLEPFile != null) {
                if (!pathLEPFile.canRead()) {
                    messages.add(new ValidationStatusMessage(PilotPluginErrorCode.PATH_NOT_READABLE_ERR, new Object[]
                        { pathLEPFile.getAbsolutePath() }));
                } else if (!pathLEPFile.canWrite()) {
                    messages.add(new ValidationStatusMessage(PilotPluginErrorCode.PATH_NOT_WRITABLE_ERR, new Object[]
                        { pathLEPFile.getAbsolutePath() }));
                } else if (!pathLEPFile.canExecute()) {
                    messages.add(new ValidationStatusMessage(PilotPluginErrorCode.PATH_NOT_EXECUTABLE_ERR, new Object[]
                        { pathLEPFile.getAbsolutePath() }));
                }
            } else {
                messages.add(new ValidationStatusMessage(PilotPluginErrorCode.INVALID_PATH_ERR, new Object[] { path }));
            }
        } else {
            logger.log(Level.INFO, "Install user is not pilot user, not performing permissions validations for: "
                       + pathFile.getAbsolutePath());
        }
        return messages;
    }

    protected static String getVarStrValue(Map<String, VariableSettings> varsMap, String varName) {
        String value = null;
        // Returns null for a missing entry, a null value or an empty string, so callers need one
        // null check.
        VariableSettings var = varsMap.get(varName);
        if (var != null) {
            if (var.getValue() != null && !var.getValue().isEmpty()) {
                value = var.getValue();
            }
        }
        return value;
    }
}
