/*
 * Runs a job's SQL command through a SQLEngine and reports 0 on success. ORACLE_HOME and
 * ORACLE_SID come from the job's environment variables, or else from the job context's global
 * variables. The connection string, user name and role come from a copy of the job args, and the
 * password comes from the secret args. Every value goes through JobVariableLoader.replaceVariables
 * before use. The args still left in the copy and the command properties are appended to the
 * command text, and that text is run after connecting; I/O, fatal SQL and interrupt failures are
 * rethrown as PilotException.
 */
package oracle.install.commons.pilot.engine;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.install.commons.pilot.PilotApplicationLogHandler;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobVariableLoader;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.DriverErrorCode;

public class SQLExecutionEngine implements SQLExecutor {

	public int execute(JobContext jobContext, JobSettings jobSettings)
			throws PilotException {
		return run(jobContext, jobSettings);
	}

	private int run(JobContext jobContext, JobSettings jobsettings)
			throws PilotException {
		// Stays -1 when jobsettings is null and only becomes 0 after executeScript returns.
		int result = -1;
		if (jobsettings != null) {
			JobVariableLoader variableLoader = JobVariableLoader.getInstance();

			// The insertion-ordered copy lets consumed keys be removed below without changing the
			// map held by jobsettings.
			Map<String, VariableSettings> args = new LinkedHashMap<String, VariableSettings>(
					jobsettings.getArgs());
			Map<String, VariableSettings> genericArgs = jobContext
					.getGlobalVariableMap();
			Map<String, VariableSettings> secreteArgs = jobsettings
					.getSecreteArgs();
			Map<String, VariableSettings> environmentVars = jobsettings
					.getEnvVariables();
			Map<String, VariableSettings> properties = jobsettings
					.getCmdProperties();

			// Get required parameters
			VariableSettings oracleHomeVariable = null;
			VariableSettings oracleSIDVariable = null;
			VariableSettings connStringVar = null;
			VariableSettings userNameVar = null;
			VariableSettings userPasswordVar = null;
			VariableSettings userRoleVar = null;

			// An environment value takes precedence over a global variable of the same name.
			if (environmentVars != null
					&& environmentVars.get("ORACLE_HOME") != null) {
				oracleHomeVariable = environmentVars
						.get("ORACLE_HOME");
			} else if (genericArgs != null
					&& genericArgs.get("ORACLE_HOME") != null) {
				oracleHomeVariable = genericArgs.get("ORACLE_HOME");
			}

			if (environmentVars != null
					&& environmentVars.get("ORACLE_SID") != null) {
				oracleSIDVariable = environmentVars.get("ORACLE_SID");
			} else if (genericArgs != null
					&& genericArgs.get("ORACLE_SID") != null) {
				oracleSIDVariable = genericArgs.get("ORACLE_SID");
			}

			// Consumed keys are removed from the copy so they are not appended to the script as
			// arguments later.
			if (args != null && args.get("connectionString") != null) {
				connStringVar = args.get("connectionString");
				// remove the variables as they has been taken into account
				args.remove("connectionString");

			}

			if (args != null && args.get("userName") != null) {
				userNameVar = args.get("userName");
				args.remove("userName");
			}

			if (args != null && args.get("userRole") != null) {
				userRoleVar = args.get("userRole");
				// remove the variables as they has been taken into account
				args.remove("userRole");
			}

			// The password is read from the secret map, so it is never part of the args appended
			// to the script.
			if (secreteArgs != null
					&& secreteArgs.get("userPassword") != null) {
				userPasswordVar = secreteArgs.get("userPassword");
			}

			String connString = "";
			if (connStringVar != null) {
				connString = variableLoader.replaceVariables(
						connStringVar.getValue(), genericArgs, // replace with
																// step args
						args, // replace with arg variables
						environmentVars);// replace with env variables

			}

			String oracleSid = "";
			if (oracleSIDVariable != null) {
				oracleSid = variableLoader.replaceVariables(
						oracleSIDVariable.getValue(), genericArgs, // replace with
																// step args
						args, // replace with arg variables
						environmentVars);// replace with env variables

			}

			String oracleHome = "";
			if (oracleHomeVariable != null) {
				oracleHome = variableLoader.replaceVariables(
						oracleHomeVariable.getValue(), genericArgs, // replace
																	// with
																	// step args
						args, // replace with arg variables
						environmentVars);// replace with env variables
			}

			// Fails when there is neither a resolved connection string nor a non-empty raw SID
			// value; for example, an empty connString with SID "" raises ORACLE_SID_NOT_FOUND_ERR.
			// ORACLE_HOME is checked only after substitution.
			if ((connString == null || connString.isEmpty())
					&& (oracleSIDVariable == null
							|| oracleSIDVariable.getValue() == null || oracleSIDVariable
							.getValue().isEmpty())) {
				throw new PilotException(DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR);
			} else if (oracleHome == null || oracleHome.isEmpty()) {
				throw new PilotException(
						DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR);
			} else {

				String userName = "";
				if (userNameVar != null) {
					userName = variableLoader.replaceVariables(
							userNameVar.getValue(), genericArgs, // replace
																	// with
																	// step args
							args, // replace with arg variables
							environmentVars);// replace with env variables

				}

				String userPassword = "";
				if (userPasswordVar != null) {
					// The secret args stand in for the plain args when substituting into the
					// password.
					userPassword = variableLoader.replaceVariables(
							userPasswordVar.getValue(), genericArgs, // replace
																		// with
																		// step
																		// args
							secreteArgs, // replace with arg variables
							environmentVars);// replace with env variables
				}
				String userRole = "";
				if (userRoleVar != null) {
					userRole = variableLoader.replaceVariables(
							userRoleVar.getValue(), genericArgs, // replace with
																	// step args
							args, // replace with arg variables
							environmentVars);// replace with env variables
				} else {
					// With no explicit role, a SYS user in any case, such as "sys", gets the
					// SYSDBA role.
					if (userName != null && !userName.isEmpty()
							&& userName.equalsIgnoreCase("SYS")) {
						userRole = "SYSDBA";
					}
				}

				String script = null;

				script = variableLoader.replaceVariables(
						jobsettings.getCommand(), genericArgs, // replace with
																// step args
						args, // replace with arg variables
						environmentVars);// replace with env variables

				// build the whole command
				try {
					// A non-empty connection string wins over the SID as the connect target.
					String connStringOrSID = oracleSid;
					if (connString != null && !connString.isEmpty()) {
						connStringOrSID = connString;
					}

					SQLEngine engine = SQLEngine.getSQLEngine(oracleHome,
							connStringOrSID);
					if (userName != null && !userName.isEmpty()) {
						engine.connect(userName, userPassword, userRole);
					} else {
						// Without a user name, the connection is made with null credentials, but
						// the role is still passed.
						engine.connect(null, null, userRole);
					}

					StringBuffer buffer = new StringBuffer();
					if (args != null && !args.isEmpty()) {
						for (VariableSettings arg : args.values()) {
							if (arg != null) {
								String name = arg.getName();

								// Names and values are resolved against the original job args, so
								// keys removed from the copy can still be substituted here.
								name = variableLoader.replaceVariables(name,
										jobContext.getGlobalVariableMap(),
										jobsettings.getArgs(),
										environmentVars);

								String value = arg.getValue();
								value = variableLoader.replaceVariables(value,
										jobContext.getGlobalVariableMap(),
										jobsettings.getArgs(),
										environmentVars);
								// An arg that expects a value is skipped when the value is blank,
								// and a flag-style arg contributes only its name; for example,
								// name "-v" with value "x" appends " -v x".
								if (arg.isValueExpected()) {
									if (value != null && !value.trim().isEmpty()) {
										buffer.append(" " + name);
										buffer.append(" " + value);
									}
								} else {
									buffer.append(" " + name);
								}
							}
						}
					}

					// Properties 
					if (properties != null && !properties.isEmpty()) {

						for (VariableSettings property : properties
								.values()) {
							if (property != null) {

								String value = property.getValue();
								value = variableLoader.replaceVariables(value,
										jobContext.getGlobalVariableMap(),
										jobsettings.getArgs(),
										environmentVars);
								// Properties with empty resolved values are skipped, and property
								// names are not substituted, giving " name=value" tokens.
								if (value != null && !value.isEmpty()) {
									buffer.append(" " + property.getName() + "=" + value);
								}
							}
						}
					}
					
					// Each appended token starts with a space, so the script is the resolved
					// command followed by the args and then the properties.
					script += buffer.toString();

					engine.executeScript(script);
					result = 0;

				}

				catch (IOException e) {
					// All three failure types are wrapped with the same error code, the script
					// text and the application log file.
					throw new PilotException(e,
							DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR, script,
							PilotApplicationLogHandler.getLogFile());

				} catch (SQLFatalErrorException e) {
					throw new PilotException(e,
							DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR, script,
							PilotApplicationLogHandler.getLogFile());
				} catch (InterruptedException e) {
					throw new PilotException(e,
							DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR, script,
							PilotApplicationLogHandler.getLogFile());
				}

			}
		}

		return result;
	}

}
