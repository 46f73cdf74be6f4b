package oracle.install.commons.pilot.plugins.dbdeploy;

import java.io.File;
import java.util.Map;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.net.NetworkUtility;
import oracle.install.commons.net.NetworkUtilityException;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.plugins.resource.PilotPluginErrorCode;
import oracle.install.commons.pilot.plugins.util.DeployValidator;
import oracle.install.commons.util.StatusMessages;

/**
 * Validates the global variables of a database gold image deployment.
 */
public class PrepareGoldImageDeployValidator extends DeployValidator {

	private static final String VERSION            = "VERSION";
	private static final String ORACLE_HOME        = "ORACLE_HOME";
	private static final String ORACLE_BASE        = "ORACLE_BASE";
	private static final String GOLD_IMAGE_PATH    = "GOLD_IMAGE_PATH";

	/**
	 * @param executeConfigJobs whether configuration jobs run after the deployment (no database check depends on it)
	 * @param isInstallNodeLocalNode whether the install node is this machine: a database is deployed from it
	 * @param isInstallUserPilotUser whether the paths are checked for the permissions of the PILOT user
	 */
	public static StatusMessages<ValidationStatusMessage> validate(JobContext jobContext, boolean executeConfigJobs,
			boolean isInstallNodeLocalNode, boolean isInstallUserPilotUser) throws PilotException {

		StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();

		Map<String, VariableSettings> globalVarsMap = jobContext.getGlobalVariableMap();

		String version        = getVarStrValue(globalVarsMap, VERSION);
		String oracleHome     = getVarStrValue(globalVarsMap, ORACLE_HOME);
		String oracleBase     = getVarStrValue(globalVarsMap, ORACLE_BASE);
		String goldImagePath  = getVarStrValue(globalVarsMap, GOLD_IMAGE_PATH);

		if (!isInstallNodeLocalNode) {
			String localNode = null;
			try {
				localNode = NetworkUtility.getInstance().getLocalHostName();
			} catch (NetworkUtilityException e) {
				localNode = "localhost";
			}
			messages.add(new ValidationStatusMessage(
					PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE, new Object[] { localNode }));
		}

		validateVarValueSpecified(messages, VERSION, version);

		if (validateVarValueSpecified(messages, ORACLE_HOME, oracleHome)) {
			boolean validateEmptiness = true;
			messages.addAll(genericPathValidations(ORACLE_HOME, oracleHome, validateEmptiness, isInstallUserPilotUser));
		}

		if (validateVarValueSpecified(messages, ORACLE_BASE, oracleBase)) {
			boolean validateEmptiness = false;
			messages.addAll(genericPathValidations(ORACLE_BASE, oracleBase, validateEmptiness, isInstallUserPilotUser));
		}

		if (validateVarValueSpecified(messages, GOLD_IMAGE_PATH, goldImagePath)) {
			File goldImageFile = new File(goldImagePath);
			if (goldImageFile.exists()) {
				if (!goldImageFile.canRead()) {
					messages.add(new ValidationStatusMessage(
							PilotPluginErrorCode.PATH_NOT_READABLE_ERR, new Object[] { goldImagePath }));
				}
			} else {
				messages.add(new ValidationStatusMessage(
						PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR, new Object[] { goldImagePath }));
			}
		}

		return messages;
	}
}
