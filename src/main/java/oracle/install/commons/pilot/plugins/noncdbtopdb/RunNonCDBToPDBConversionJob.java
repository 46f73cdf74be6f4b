package oracle.install.commons.pilot.plugins.noncdbtopdb;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.engine.SQLPlusEngine;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.pilot.plugins.resource.PilotPluginErrorCode;
import oracle.install.commons.pilot.plugins.util.ValidationHelper;
import oracle.install.commons.pilot.plugins.util.VariablesHelper;
import oracle.install.commons.util.StatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.progress.Status;

/*
 * <pre>
 *   1. Connect to the destination CDB in admin role.
 *   2. Switch to the plugged PDB and open it.
 *   3. Run noncdb_to_pdb.sql.
 *   4. Close and reopen the PDB on all instances.
 * </pre>
 */
public class RunNonCDBToPDBConversionJob extends DataDrivenJob<Boolean> {
	private static final Logger logger = Logger.getLogger(RunNonCDBToPDBConversionJob.class.getName());

	/**
	 * Oracle nonquoted identifier: a letter followed by letters, digits, '_', '$' or '#'.
	 */
	private static final Pattern PDB_NAME_PATTERN = Pattern.compile("[A-Za-z][A-Za-z0-9_$#]*");

	public RunNonCDBToPDBConversionJob(final JobContext jobContext, final JobStatus jobStatus, final String description) {
		super(jobContext, jobStatus, description);
		this.setRevertEnabled(false);
	}

	/**
	 * Re try the job execution.
	 */
	@Override
	public void retry() throws Exception {
		this.call();
	}

	/**
	 * Processes the pilot back end steps.
	 *
	 * @return true if job executed successfully, otherwise false
	 */
	@Override
	public Boolean call() throws Exception {

		setStatus(Status.INPROGRESS);
		final JobContext jobContext = getJobContext();
		final JobSettings jobSettings = getJobStatus().getJobSettings();
		final ExecutionResult executionResult = getJobStatus().getExecutionResult();
		StatusMessages<StatusMessage> validationMessages = new StatusMessages<>();
		SQLPlusEngine destCDBSQLEngine = null;
		try {
			final String destCDBOracleSID = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings,
					"destCDBOracleSID");
			final String destCDBSysDBAUserName = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings,
					"destCDBSysDBAUserName");
			final String destCDBOracleHome = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings,
					"destCDBOracleHome");
			final String destCDBSysDBAUserPassword = VariablesHelper.checkAndGetSecretArgValue(jobContext, jobSettings,
					"destCDBSysDBAUserPassword");
			final String pdbName = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings, "pdbName");

			try {
				if (!PDB_NAME_PATTERN.matcher(pdbName).matches()) {
					throw new IllegalArgumentException("Invalid PDB name: " + pdbName);
				}
				destCDBSQLEngine = new SQLPlusEngine(destCDBOracleHome, destCDBOracleSID);
				try {
					destCDBSQLEngine.connect(destCDBSysDBAUserName, destCDBSysDBAUserPassword, "SYSDBA");
				} catch (Exception e) {
					throw new PilotException(e, PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR, destCDBOracleSID);
				}
				logger.log(Level.INFO, "Changing container to pdb");
				destCDBSQLEngine.executeSql("ALTER SESSION SET CONTAINER=" + pdbName);
				logger.log(Level.INFO, "Opening pdb for conversion");
				destCDBSQLEngine.executeSql("ALTER PLUGGABLE DATABASE " + pdbName + " OPEN");
				logger.log(Level.INFO, "Running non cdb to pdb conversion sql");
				destCDBSQLEngine.executeScript(destCDBOracleHome + "/rdbms/admin/noncdb_to_pdb.sql");
				logger.log(Level.INFO, "Bouncing pdb after conversion");
				destCDBSQLEngine.executeSql("ALTER PLUGGABLE DATABASE " + pdbName + " CLOSE IMMEDIATE instances=all");
				logger.log(Level.INFO, "Opening pdb after bounce");
				destCDBSQLEngine.executeSql("ALTER PLUGGABLE DATABASE " + pdbName + " OPEN instances=all");
			} catch (Exception e) {
				throw new PilotException(e,
						PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR,
						destCDBOracleSID, pdbName);
			}
		} catch (Exception e) {
			/*
			 * Set the job execution result.
			 */
			executionResult.addException(e);

			/*
			 * Set the validation messages.
			 */
			validationMessages.add(new ValidationStatusMessage(e));
		} finally {
			if (destCDBSQLEngine != null) {
				destCDBSQLEngine.done();
			}
		}

		if (validationMessages.isEmpty()) {
			/*
			 * Set the job status to SUCCEEDED.
			 */
			this.setStatus(Status.SUCCEEDED);

			/*
			 * Set execution result.
			 */
			executionResult.setExitCode(0);

			/*
			 * Job execution success. Return true.
			 */
			return true;
		}

		/*
		 * Set the execution result.
		 */
		executionResult.addStatusMessages(validationMessages);

		/*
		 * Set the error messages.
		 */
		this.setStatusMessages(validationMessages);

		/*
		 * Process the validation messages.
		 */
		Status status = ValidationHelper.processValidationMessages(validationMessages);

		/*
		 * Set the job status.
		 */
		this.setStatus(status);

		/*
		 * Return the job status.
		 */
		return status == Status.SUCCEEDED || status == Status.SUCCEEDED_PARTIALLY;
	}

	/**
	 * Performs any cleanup / revert operations requested by this job. Currently not handled.
	 * @return false
	 */
	@Override
	public boolean revert() throws Exception {
		return false;
	}
}
