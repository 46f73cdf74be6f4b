/*
 * Turns a standalone (non-CDB) database into a pluggable database of a destination CDB. Both
 * databases are reached as SYSDBA through their own SQLPlusEngine. The destination is checked for
 * managed file placement (OMF) and, when it does not use it, a datafile folder is chosen and
 * prepared. The source is made read-only and described into an XML file, and the destination
 * builds the PDB from that file. Any failure ends up as one validation message that decides the
 * job status, and both engines are closed in the finally block.
 */
package oracle.install.commons.pilot.plugins.noncdbtopdb;

import java.io.File;
import java.util.Arrays;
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
import oracle.install.commons.util.StringUtils;
import oracle.install.commons.util.progress.Status;

/*
 * <pre>
 *   1. Connect to non CDB DB in admin role.
 *   2. Check DB connection
 *   3. If source DB open mode is not "READ ONLY", bounce to "OPEN READ ONLY"
 *   4. Generate and exec "EXEC DBMS_PDB.DESCRIBE(pdb_descr_file => '/tmp/hr_db.xml');"
 *   5. Create the PDB in the destination CDB from the generated XML file.
 * </pre>
 */
public class PlugAsPDBJob extends DataDrivenJob<Boolean> {
	private static final Logger logger = Logger.getLogger(PlugAsPDBJob.class.getName());

	/**
	 * Oracle nonquoted identifier: a letter followed by letters, digits, '_', '$' or '#'.
	 */
	private static final Pattern PDB_NAME_PATTERN = Pattern.compile("[A-Za-z][A-Za-z0-9_$#]*");

	/**
	 * Revert is disabled to match revert(), which undoes nothing.
	 */
	public PlugAsPDBJob(final JobContext jobContext, final JobStatus jobStatus, final String description) {
		super(jobContext, jobStatus, description);
		this.setRevertEnabled(false);
	}

	/**
	 * Re try the job execution.
	 */
	@Override
	public void retry() throws Exception {
		// Reruns every step from the start: both connections, the possible source restart,
		// DESCRIBE and CREATE PLUGGABLE DATABASE.
		this.call();
	}

	/**
	 * Processes the pilot back end steps.
	 *
	 * @return true if job executed successfully, otherwise false
	 */
	@Override
	public Boolean call() throws Exception {

		// Argument lookups sit inside the try below, so a missing argument is caught and reported
		// like any SQL failure.
		setStatus(Status.INPROGRESS);
		final JobContext jobContext = getJobContext();
		final JobSettings jobSettings = getJobStatus().getJobSettings();
		final ExecutionResult executionResult = getJobStatus().getExecutionResult();
		// Stays empty on success; each caught exception adds exactly one message.
		StatusMessages<StatusMessage> validationMessages = new StatusMessages<>();
		SQLPlusEngine nonCDBSQLEngine = null;
		SQLPlusEngine destCDBSQLEngine = null;
		try {
			final String nonCDBOracleSID = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings,
					"nonCDBOracleSID");
			final String nonCDBSysDBAUserName = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings,
					"nonCDBSysDBAUserName");
			final String nonCDBOracleHome = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings,
					"nonCDBOracleHome");
			final String nonCDBSysDBAUserPassword = VariablesHelper.checkAndGetSecretArgValue(jobContext, jobSettings,
					"nonCDBSysDBAUserPassword");
			final String destCDBOracleSID = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings,
					"destCDBOracleSID");
			final String destCDBSysDBAUserName = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings,
					"destCDBSysDBAUserName");
			final String destCDBOracleHome = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings,
					"destCDBOracleHome");
			final String destCDBSysDBAUserPassword = VariablesHelper.checkAndGetSecretArgValue(jobContext, jobSettings,
					"destCDBSysDBAUserPassword");
			final String nonCDBxml = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings, "nonCDBXmlFile");
			final String pdbName = VariablesHelper.checkAndGetArgValue(jobContext, jobSettings, "pdbName");
			// Optional, unlike the other arguments, so it may be null or blank; that case picks a
			// folder next to the CDB's own datafiles.
			String pdbDatafileLocation = VariablesHelper.getArgValue(jobContext, jobSettings, "pdbDatafilesLocation");

			try {
				// pdbName is joined unquoted into several SQL statements, so only a plain
				// identifier is allowed: "HR_PDB" passes, while "1HR" or "HR PDB" throws and is
				// wrapped at 220.
				if (!PDB_NAME_PATTERN.matcher(pdbName).matches()) {
					throw new IllegalArgumentException("Invalid PDB name: " + pdbName);
				}
				nonCDBSQLEngine = new SQLPlusEngine(nonCDBOracleHome, nonCDBOracleSID);
				try {
					nonCDBSQLEngine.connect(nonCDBSysDBAUserName, nonCDBSysDBAUserPassword, "SYSDBA");
				} catch (Exception e) {
					// Names the SID so the message shows which of the two databases refused the
					// login.
					throw new PilotException(e, PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR, nonCDBOracleSID);
				}

				destCDBSQLEngine = new SQLPlusEngine(destCDBOracleHome, destCDBOracleSID);
				try {
					destCDBSQLEngine.connect(destCDBSysDBAUserName, destCDBSysDBAUserPassword, "SYSDBA");
				} catch (Exception e) {
					throw new PilotException(e, PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR, destCDBOracleSID);
				}

				// first check if dest cdb is using OMF, if yes, then omit the FILE_NAME_CONVERT clause otherwise copy files to pdbDatafilesLocation
				boolean isDestCDBUsingOMF = false;
				// Any returned row means db_create_file_dest was set explicitly, which is taken as
				// the destination using OMF.
				String omfSqlQuery = "select name from v$parameter where name='db_create_file_dest' and isdefault='FALSE'";
				String[] omfResult = destCDBSQLEngine.executeQuery(omfSqlQuery);
				if(omfResult != null && omfResult.length > 0 && omfResult[0] != null) {
					isDestCDBUsingOMF = true;
				}

				if(!isDestCDBUsingOMF) {
					if (pdbDatafileLocation != null && !pdbDatafileLocation.trim().isEmpty()) {
						// java.io.File normalises the path, for example "/u02/pdbs/" becomes
						// "/u02/pdbs".
						pdbDatafileLocation = new File(pdbDatafileLocation).getPath();
					} else {
						//Get location of datafiles of CDB
						String[] cdbDatafilesSQLResults = destCDBSQLEngine.executeQuery(NonCDBToPDBConstants.DATAFILES_QUERY);
						if (cdbDatafilesSQLResults != null && cdbDatafilesSQLResults.length > 0) {
							// Only the first returned datafile path is used as the reference for
							// where the CDB keeps its files.
							File referenceDatafile = new File(cdbDatafilesSQLResults[0]);

							String[] existingPDBs = destCDBSQLEngine.executeQuery("SELECT NAME FROM V$PDBS ORDER BY NAME");
							File referenceDatafileFolder = referenceDatafile.getParentFile();

							/*
							 * referenceDatafile -> /u01/db/oradata/cdb/pdb/sysaux.dbf
							 * referenceDatafileFolder -> /u01/db/oradata/cdb/pdb
							 */
							if (referenceDatafileFolder != null) {
								/*
								 * If the folder is named after an existing pdb, go one level up
								 */
								if (existingPDBs != null &&
									StringUtils.containsIgnoreCase(Arrays.asList(existingPDBs), referenceDatafileFolder.getName())) {
									// Example: for /u01/db/oradata/cdb/HRPDB/sysaux.dbf, if HRPDB
									// is listed in V$PDBS, the base becomes /u01/db/oradata/cdb
									// rather than a sibling PDB's folder.
									referenceDatafileFolder = referenceDatafileFolder.getParentFile();
								}

								/*
								 * referenceDatafileFolder -> /u01/db/oradata/cdb
								 */
								if (referenceDatafileFolder != null) {
									// Example: base /u01/db/oradata/cdb with pdbName SALES gives
									// /u01/db/oradata/cdb/SALES.
									pdbDatafileLocation = referenceDatafileFolder.getPath() + File.separator + pdbName;
								}
							}
						}
					}

					// A leading "+" marks an ASM disk group. "+DATA/cdb/x" is cut to "+DATA" at
					// the first separator and no local directory is created.
					if (pdbDatafileLocation.startsWith("+")) {
						// keep only the ASM disk group
						int separatorIndex = pdbDatafileLocation.indexOf(File.separator);
						if (separatorIndex >= 0) {
							pdbDatafileLocation = pdbDatafileLocation
								.substring(0, separatorIndex);
						}
					} else {
						File datafileLoc = new File(pdbDatafileLocation);
						if (!datafileLoc.exists()) {
							// mkdirs also creates missing parents. A false result means nothing
							// could be created, and the job fails with the path in the message.
							boolean created = new File(pdbDatafileLocation).mkdirs();
							if (!created) {
								throw new PilotException(PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR,
									pdbDatafileLocation);
							}
						}
					}
				}

				// The source is shut down and restarted read-only unless it already reports READ
				// ONLY. An empty or null result also triggers the restart.
				String[] openMode = nonCDBSQLEngine.executeQuery("select OPEN_MODE from v$database");
				if (openMode == null || openMode.length == 0 || openMode[0] == null || !openMode[0]
					.equalsIgnoreCase("READ ONLY")) {
					nonCDBSQLEngine.shutdown(SQLPlusEngine.SHUTDOWN_MODE_IMMEDIATE);
					nonCDBSQLEngine.executeSql("startup open read only;");
				}

				// quotes doubled for use inside an SQL string literal
				String escapedNonCDBxml = nonCDBxml.replace("'", "''");
				// The source writes the XML at this path and the destination reads the same string
				// at 183, so both instances must be able to reach that file.
				nonCDBSQLEngine.executeQuery("exec DBMS_PDB.DESCRIBE(pdb_descr_file => '" + escapedNonCDBxml + "')");

				StringBuffer createPDBStmt = new StringBuffer();
				// pdbName is safe to embed only because of the check at 92.
				createPDBStmt.append("CREATE PLUGGABLE DATABASE " + pdbName + " AS CLONE USING '" + escapedNonCDBxml + "'");
				if(!isDestCDBUsingOMF) {
					// The source's datafile paths become the left side of each FILE_NAME_CONVERT
					// pair.
					String[] nonCDBDatafilesSQLResults = nonCDBSQLEngine.executeQuery(NonCDBToPDBConstants.DATAFILES_QUERY);
					if (nonCDBDatafilesSQLResults != null && nonCDBDatafilesSQLResults.length > 0) {
						if (pdbDatafileLocation != null && !pdbDatafileLocation.isEmpty()) {
							createPDBStmt.append(" COPY FILE_NAME_CONVERT = (");
							if (pdbDatafileLocation.startsWith("+")) {
								int separatorIndex = pdbDatafileLocation.indexOf(File.separator);
								if (separatorIndex >= 0) {
									pdbDatafileLocation = pdbDatafileLocation.substring(0, separatorIndex);
								}
							}

							for (int i = 0; i < nonCDBDatafilesSQLResults.length; i++) {
								File datafile = new File(nonCDBDatafilesSQLResults[i]);
								// Each pair maps a full source path to the target folder plus its
								// file name, for example
								// '/u01/orcl/users01.dbf','/u01/db/oradata/cdb/SALES/users01.dbf',
								// with quotes doubled for the SQL literal.
								createPDBStmt.append(
									"'" + datafile.toString().replace("'", "''") + "'," + "'"
										+ (pdbDatafileLocation + File.separator + datafile.getName()).replace("'", "''")
										+ "'");

								// A comma goes between pairs but not after the last one, so the
								// list stays valid SQL.
								if (i < nonCDBDatafilesSQLResults.length - 1) {
									createPDBStmt.append(",");
								}
							}

							createPDBStmt.append(")");
						} else {
							// With no target folder the statement uses NOCOPY, so the PDB uses the
							// source datafiles where they are.
							createPDBStmt.append(" NOCOPY ");
						}
					}
				} else{
					// Under OMF a bare COPY lets the destination choose the file names and places.
					createPDBStmt.append(" COPY ");
				}

				// Runs on the destination only after the source has been described, since it reads
				// the XML written at 180.
				destCDBSQLEngine.executeSql(createPDBStmt.toString());

			} catch (Exception e) {
				// Every inner failure is rewrapped here, including the connect errors from 99 and
				// 106, which survive only as the cause.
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
			// An engine is closed only if it was created. A failure before 102 leaves the
			// destination engine null.
			if (nonCDBSQLEngine != null) {
				nonCDBSQLEngine.done();
			}

			if (destCDBSQLEngine != null) {
				destCDBSQLEngine.done();
			}
		}

		// An empty list means no exception was caught, so the job reports SUCCEEDED with exit code
		// 0.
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
		// Nothing is undone. A created PDB or a source left read-only stays that way.
		return false;
	}
}
