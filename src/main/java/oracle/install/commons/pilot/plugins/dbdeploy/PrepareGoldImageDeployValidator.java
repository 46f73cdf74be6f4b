package oracle.install.commons.pilot.plugins.dbdeploy;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.net.NetworkUtility;
import oracle.install.commons.net.NetworkUtilityException;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.plugins.resource.PilotPluginErrorCode;
import oracle.install.commons.util.StatusMessages;

/**
 * Validates the global variables of a database gold image deployment: those the grid infrastructure gold image
 * deployment checks, and that the install node is this machine.
 */
public class PrepareGoldImageDeployValidator {

	/**
	 * @param executeConfigJobs whether configuration jobs run after the deployment (no database check depends on it)
	 * @param isInstallNodeLocalNode whether the install node is this machine: a database is deployed from it
	 * @param isInstallUserPilotUser whether the paths are checked for the permissions of the PILOT user
	 */
	public static StatusMessages<ValidationStatusMessage> validate(JobContext jobContext, boolean executeConfigJobs,
			boolean isInstallNodeLocalNode, boolean isInstallUserPilotUser) throws PilotException {

		// All problems found are collected in this list and returned together, so the caller sees
		// every failed check, not just the first.
		StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();

		// A database is deployed only from this machine, so any other install node is reported,
		// and the remaining checks still run.
		if (!isInstallNodeLocalNode) {
			String localNode = null;
			try {
				localNode = NetworkUtility.getInstance().getLocalHostName();
			} catch (NetworkUtilityException e) {
				// The message still needs a host name when the lookup fails, so "localhost" is
				// used in its place.
				localNode = "localhost";
			}
			messages.add(new ValidationStatusMessage(
					PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE, new Object[] { localNode }));
		}

		// This position always gets false, whatever executeConfigJobs is, so the grid
		// infrastructure checks run the same way for every database deployment.
		messages.addAll(oracle.install.commons.pilot.plugins.gideploy.PrepareGoldImageDeployValidator.validate(
				jobContext, false, isInstallUserPilotUser));

		return messages;
	}
}
