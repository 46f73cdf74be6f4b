/*
 * Checks the global variables of a gold image deploy job and gathers each problem found as a
 * status message instead of stopping at the first one. The public validate reads VERSION,
 * ORACLE_HOME, ORACLE_BASE and GOLD_IMAGE_PATH and requires each to be specified. It runs path
 * checks on the two home directories and confirms that the image file exists and is readable. Only
 * when config jobs will run does it also reject file system storage for versions other than the
 * two the helper lists. Callers receive the combined messages.
 */
package oracle.install.commons.pilot.plugins.gideploy;

import java.io.File;
import java.util.Map;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.plugins.resource.PilotPluginErrorCode;
import oracle.install.commons.pilot.plugins.util.DeployValidator;
import oracle.install.commons.pilot.plugins.util.PrepareGoldImageDeployHelper;
import oracle.install.commons.util.StatusMessages;

public class PrepareGoldImageDeployValidator extends DeployValidator {
	
	private static final String VERSION            = "VERSION";
	private static final String ORACLE_HOME        = "ORACLE_HOME";
	private static final String ORACLE_BASE        = "ORACLE_BASE";
	private static final String GOLD_IMAGE_PATH    = "GOLD_IMAGE_PATH";
	private static final String STORAGE_OPTION     = "STORAGE_OPTION";
	private static final String FILE_SYSTEM_STORAGE= "FILE_SYSTEM_STORAGE";
	
	/**
	 * Overload that passes true for isInstallUserPilotUser.
	 */
	public static StatusMessages<ValidationStatusMessage> validate(JobContext jobContext, boolean executeConfigJobs) throws PilotException {
		return validate(jobContext, executeConfigJobs, true);
	}

	public static StatusMessages<ValidationStatusMessage> validate(JobContext jobContext, boolean executeConfigJobs,
			boolean isInstallUserPilotUser) throws PilotException {
		
		StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();
		
		Map<String, VariableSettings> globalVarsMap = jobContext.getGlobalVariableMap();
		
		String version        = getVarStrValue(globalVarsMap, VERSION);
	    String oracleHome     = getVarStrValue(globalVarsMap, ORACLE_HOME);
		String oracleBase     = getVarStrValue(globalVarsMap, ORACLE_BASE);
		String goldImagePath  = getVarStrValue(globalVarsMap, GOLD_IMAGE_PATH);
		
		validateVarValueSpecified(messages, VERSION, version);
		
		// ORACLE_HOME is path-checked with the emptiness flag set, and ORACLE_BASE below with it
		// cleared; each path check runs only when the specified check returns true.
		if (validateVarValueSpecified(messages, ORACLE_HOME, oracleHome)) {
			boolean validateEmptiness = true;
			messages.addAll(genericPathValidations(ORACLE_HOME, oracleHome, validateEmptiness, isInstallUserPilotUser));
		}
		
		if (validateVarValueSpecified(messages, ORACLE_BASE, oracleBase)) {
			boolean validateEmptiness = false;
			messages.addAll(genericPathValidations(ORACLE_BASE, oracleBase, validateEmptiness, isInstallUserPilotUser));
		}

		// A path that does not exist yields the does-not-exist message, and an existing but
		// unreadable one yields the not-readable message; both carry the path as their argument.
		if (validateVarValueSpecified(messages, GOLD_IMAGE_PATH, goldImagePath)) {
			File goldImageFile = new File(goldImagePath);
			if (goldImageFile != null && goldImageFile.exists()) {
				// Check if Gold Image Path is readable
				if (!goldImageFile.canRead()) {
					messages.add(new ValidationStatusMessage(
							PilotPluginErrorCode.PATH_NOT_READABLE_ERR,
							new Object[] { goldImagePath }));
				}
			} else {
				// File doesn't exist in the specified path
				messages.add(new ValidationStatusMessage(
						PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR,
						new Object[] { goldImagePath }));
			}
		}

		// The storage check is skipped unless config jobs are requested.
		if(executeConfigJobs) {
			
			messages.addAll(validateStorageOption(jobContext, version));

		}
			
		
		return messages;
		
	}
	
	/**
	 * Returns an empty list unless version differs from both the v11204 and v12102 values and
	 * STORAGE_OPTION matches FILE_SYSTEM_STORAGE ignoring case; for example, a version other than
	 * those two with the option "file_system_storage" gives one message holding the option value
	 * and the version.
	 */
	private static StatusMessages<ValidationStatusMessage> validateStorageOption(JobContext jobContext, String version) {
		
		StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();
		
		if(!version.equals(PrepareGoldImageDeployHelper.GoldImageVersion.v11204.getValue()) && !version.equals(PrepareGoldImageDeployHelper.GoldImageVersion.v12102.getValue())) {
			
			VariableSettings storageOption = jobContext.getGlobalVariableMap().get(STORAGE_OPTION);
			
			// A missing variable, a null value or an empty value counts as no storage choice and
			// adds nothing.
			if(storageOption != null && storageOption.getValue() != null && !storageOption.getValue().isEmpty() &&
					storageOption.getValue().equalsIgnoreCase(FILE_SYSTEM_STORAGE)) {
				messages.add(new ValidationStatusMessage(
						PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION, new Object[] {storageOption.getValue(), version}));
			}
			
		}
		
		return messages;
		
	}

}
