/*
 * Checks a parsed application context, its jobs and their execution settings for missing required
 * values and for variable references that cannot be resolved, and collects each problem as a
 * ValidationStatusMessage instead of stopping at the first. The context-level validate checks the
 * name, type and job list, then hands each job to the JobSettings overload. That overload recurses
 * into child jobs and revert jobs, passing the same global variable map down. References are
 * checked by asking the JobVariableLoader singleton to substitute them, and any PilotException it
 * raises becomes a message. Each validate call builds and returns its own message list.
 */
package oracle.install.commons.pilot.driver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.bean.AppType;
import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.StatusMessages;

/**
 * 
 * The class has only utility methods. The class provides validation functions to
 * validate the given JobContext, JobSettings or VariableSettings. The validation checks will include checks for 
 * specification of the mandatory parameters and checks for undefined variables that are used in the meta data file.
 */
public class JobValidationHelper {

    /**
     * Returns an empty list when jobContext is null. Otherwise every failure found is accumulated,
     * so one call reports all the problems in the context.
     */
    public static StatusMessages<ValidationStatusMessage> validate(JobContext jobContext) throws PilotException {
        StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();

        if (jobContext != null) {
            String appId = jobContext.getName();
            if (appId == null || appId.isEmpty()) {
                messages.add(new ValidationStatusMessage(PilotErrorCode.APPLICATION_NAME_NULL_OR_EMPTY_ERR));
            }

            if (jobContext.getType() == null) {
                messages.add(new ValidationStatusMessage(PilotErrorCode.APPLICATION_TYPE_NULL_ERR, AppType
                        .values().toString()));
            }

            Map<String, VariableSettings> globalVars = jobContext.getGlobalVariableMap();
            List<String> availableGlobalVars = new ArrayList<String>();
            ValidationStatusMessage message;

            if (globalVars != null) {
                availableGlobalVars.addAll(globalVars.keySet());
                // Each global variable's value is resolved with only the global map supplied to
                // the loader. Both job-specific maps are passed as null, because no job is in
                // scope at this level.
                for (VariableSettings variable : globalVars.values()) {
                    message = validateForVariables(variable, globalVars, null, null);
                    if (message != null) {
                        messages.add(message);
                    }
                }
            }

            // A null job list is reported as an error, but an empty list passes here without any
            // message.
            if (jobContext.getJobs() != null) {
                for (JobSettings jobSettings : jobContext.getJobs()) {
                    // The same globalVars map, possibly null, is handed to every job so that all
                    // nested jobs resolve against the same globals.
                    messages.addAll(validate(jobSettings, globalVars));
                }
            } else {
                messages.add(new ValidationStatusMessage(PilotErrorCode.APPLICATION_WITH_NO_JOBS_DEF_ERR,
                        jobContext.getName()));
            }
        }
        return messages;
    }

    /**
     * Validates one job and then, recursively, its child jobs and its revert job. A null
     * jobSettings yields an empty list. Messages from nested jobs are appended after the parent
     * job's own messages.
     */
    public static StatusMessages<ValidationStatusMessage> validate(JobSettings jobSettings,
            Map<String, VariableSettings> globalVars) {
        StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();

        if (jobSettings != null) {
            ValidationStatusMessage message;

            // A missing ID is recorded, but validation continues, so later messages for this job
            // carry a null or empty ID as their argument.
            if (jobSettings.getId() == null || jobSettings.getId().isEmpty()) {
                messages.add(new ValidationStatusMessage(PilotErrorCode.JOB_ID_NULL_OR_EMPTY_ERR));
            }

            if (jobSettings.getType() == null) {
                messages.add(new ValidationStatusMessage(PilotErrorCode.JOB_TYPE_NOT_SPECIFIED_ERR, jobSettings
                        .getId()));
            } else {
                // Only the job types named below get type-specific checks. A type with no case
                // here passes this switch without any message.
                switch (jobSettings.getType()) {
                case COMPOSITE_JOB:
                    // A composite job must not carry a command and must list at least one child
                    // job. Both conditions are checked, so one composite job can produce two
                    // messages.
                    if (jobSettings.getCommand() != null && !jobSettings.getCommand().isEmpty()) {
                        messages.add(new ValidationStatusMessage(
                                PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_COMMAND_SPECIFIED_ERR, jobSettings.getId(),
                                jobSettings.getCommand()));
                    }

                    if (jobSettings.getChildJobs() == null || jobSettings.getChildJobs().isEmpty()) {
                        messages.add(new ValidationStatusMessage(
                                PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_NO_CHILD_JOBS_ERR, jobSettings.getId()));
                    }
                    break;
                // These four types share one check through fall-through. The command is required,
                // and its references are resolved against the globals, the job arguments and the
                // job environment variables.
                case PLAIN_COMMAND:
                case PERL_SCRIPT:
                case SQL_COMMAND:
                case REMOTE_JOB:
                    if (jobSettings.getCommand() == null || jobSettings.getCommand().isEmpty()) {
                        messages.add(new ValidationStatusMessage(PilotErrorCode.JOB_COMMAND_EMPTY_ERR,
                                jobSettings.getId()));
                    } else {
                        message = validateForVariables(jobSettings.getCommand(), globalVars, jobSettings.getArgs(),
                                jobSettings.getEnvVariables());
                        if (message != null) {
                            messages.add(message);
                        }
                    }
                    break;
                // For a Java class job the command holds the class name. It is only checked for
                // presence; its variable references are not resolved.
                case JAVA_CLASS:
                    if (jobSettings.getCommand() == null || jobSettings.getCommand().isEmpty()) {
                        messages.add(new ValidationStatusMessage(
                                PilotErrorCode.JOB_TYPE_JAVA_CLASS_BUT_CLASS_NAME_EMPTY_ERR, jobSettings.getId()));
                    }
                    break;
                }
            }

            // Each argument value is resolved against the globals, the argument map itself and the
            // environment variables, so arguments can refer to one another.
            if (jobSettings.getArgs() != null && !jobSettings.getArgs().isEmpty()) {
                for (VariableSettings variable : jobSettings.getArgs().values()) {
                    message = validateForVariables(variable, globalVars, jobSettings.getArgs(), jobSettings
                            .getEnvVariables());
                    if (message != null) {
                        messages.add(message);
                    }
                }
            }

            // Secret arguments are resolved against their own map and the globals only. No
            // environment map is supplied for them.
            if (jobSettings.getSecreteArgs() != null && !jobSettings.getSecreteArgs().isEmpty()) {
                for (VariableSettings variable : jobSettings.getSecreteArgs().values()) {
                    message = validateForVariables(variable, globalVars, jobSettings.getSecreteArgs(), null);
                    if (message != null) {
                        messages.add(message);
                    }
                }
            }

            // Command properties are resolved against their own map plus the environment
            // variables.
            if (jobSettings.getCmdProperties() != null && !jobSettings.getCmdProperties().isEmpty()) {
                for (VariableSettings variable : jobSettings.getCmdProperties().values()) {
                    message = validateForVariables(variable, globalVars, jobSettings.getCmdProperties(), jobSettings
                            .getEnvVariables());
                    if (message != null) {
                        messages.add(message);
                    }
                }
            }

            if (jobSettings.getEnvVariables() != null && !jobSettings.getEnvVariables().isEmpty()) {
                for (VariableSettings variable : jobSettings.getEnvVariables().values()) {
                    // The environment map fills both job-specific positions, so environment values
                    // can refer only to each other and to globals.
                    message = validateForVariables(variable, globalVars, jobSettings.getEnvVariables(), jobSettings
                            .getEnvVariables());
                    if (message != null) {
                        messages.add(message);
                    }
                }
            }

            //validate execution info
            if (jobSettings.getExecutionInfo() != null) {
                // value starts as the run-as user name and is reused below for the SSH key path,
                // the passphrase and the custom script.
                String value; //run-as user name
                ExecutionInfo executionInfo = jobSettings.getExecutionInfo();
                value = executionInfo.getRunAsUserName();
                message = null;

                //validate nodes
                if (executionInfo.getRunOnNodes() != null && !executionInfo.getRunOnNodes().isEmpty()) {
                    // Each node name is resolved with the environment map in both job-specific
                    // slots; the job arguments are not supplied to the loader.
                    for (String node : executionInfo.getRunOnNodes()) {
                        message = validateForVariables(node, globalVars, jobSettings.getEnvVariables(),
                                jobSettings.getEnvVariables());
                        if (message != null) {
                            messages.add(message);
                        }
                    }
                }

                switch (executionInfo.getRunAsMethod()) {
                case ROOT:
                    ExecutionInfo.RootExecutionMethod rootExecutionMethod = executionInfo.getRootExecutionMethod();
                    // A null root execution method is handled the same as direct ROOT, and the
                    // run-as user name must then resolve to root.
                    if (rootExecutionMethod == null || rootExecutionMethod == ExecutionInfo.RootExecutionMethod.ROOT) {
                        message = validateForVariables(value, globalVars, jobSettings.getEnvVariables(), jobSettings
                                .getEnvVariables());
                        if (message != null) {
                            messages.add(message);
                        }

                        try {
                            // Here the job arguments are supplied to the substitution so the user
                            // name can be resolved and compared. The earlier check on this value
                            // supplies the environment map in both slots instead.
                            value = JobVariableLoader.getInstance().replaceVariables(value, globalVars,
                                    jobSettings.getArgs(), jobSettings.getEnvVariables());
                            // The comparison ignores case, so "ROOT" or "Root" passes. A null
                            // result or any other name adds the not-root message.
                            if (value == null || !value.equalsIgnoreCase("root")) { //$NON-NLS-1$
                                messages.add(new ValidationStatusMessage(
                                        PilotErrorCode.RUN_AS_ROOT_BUT_USER_NAME_IS_NOT_ROOT_ERR, jobSettings
                                                .getId()));
                            }
                        } catch (PilotException e) {
                            // Converts the loader's exception into a message with the same error
                            // code and arguments, the same conversion validateForVariables makes.
                            messages.add(new ValidationStatusMessage(e.getErrorCode(), e.getErrorInfo()
                                    .getMessageArgs()));
                        }
                    } else if (rootExecutionMethod == ExecutionInfo.RootExecutionMethod.SUDO) {
                        // With sudo, a non-empty sudo path is required, and its variable
                        // references are checked.
                        if (executionInfo.getSudoPath() == null || executionInfo.getSudoPath().isEmpty()) {
                            messages.add(new ValidationStatusMessage(PilotErrorCode.SUDO_PATH_NOT_SPECIFIED_ERR,
                                    jobSettings.getId()));
                        } else {
                            message = validateForVariables(executionInfo.getSudoPath(), globalVars, jobSettings
                                    .getEnvVariables(), jobSettings.getEnvVariables());
                            if (message != null) {
                                messages.add(message);
                            }
                        }
                    } else if (rootExecutionMethod == ExecutionInfo.RootExecutionMethod.PBRUN) {
                        // With pbrun, a non-empty pbrun path is required, and its variable
                        // references are checked.
                        if (executionInfo.getPbrunPath() == null || executionInfo.getPbrunPath().isEmpty()) {
                            messages.add(new ValidationStatusMessage(PilotErrorCode.PBRUN_PATH_NOT_SPECIFIED_ERR,
                                    jobSettings.getId()));
                        } else {
                            message = validateForVariables(executionInfo.getPbrunPath(), globalVars, jobSettings
                                    .getEnvVariables(), jobSettings.getEnvVariables());
                            if (message != null) {
                                messages.add(message);
                            }
                        }

                    }
                    break;
                case NORMAL: //run as normal user
                    // A normal-user job may omit the user name. Its references are checked only
                    // when a name is given.
                    if (value != null && !value.isEmpty()) {
                        message = validateForVariables(value, globalVars, jobSettings.getEnvVariables(), jobSettings
                                .getEnvVariables());
                        if (message != null) {
                            messages.add(message);
                        }
                    }
                }

                // The authentication type is optional. Only SSH_KEY and CUSTOM add checks; any
                // other type adds nothing.
                if (executionInfo.getAuthenticationType() != null) {
                    switch (executionInfo.getAuthenticationType()) {
                    case SSH_KEY:
                        value = executionInfo.getSSHKeyFilePath(); //ssh key file name
                        // For SSH_KEY, the key file path is required, while the passphrase checked
                        // below is optional and is only resolved when present.
                        if (value == null || value.isEmpty()) {
                            messages.add(new ValidationStatusMessage(
                                    PilotErrorCode.SSH_KEY_FILE_NOT_SPECIFIED_ERR, jobSettings.getId()));
                        } else {
                            message = validateForVariables(value, globalVars, jobSettings.getEnvVariables(),
                                    jobSettings.getEnvVariables());
                            if (message != null) {
                                messages.add(message);
                            }
                        }

                        value = executionInfo.getSSHKeyPassphrase();
                        if (value != null && !value.isEmpty()) {
                            message = validateForVariables(value, globalVars, jobSettings.getEnvVariables(),
                                    jobSettings.getEnvVariables());
                            if (message != null) {
                                messages.add(message);
                            }
                        }
                        break;
                    case CUSTOM:
                        value = executionInfo.getCustomAuthScript(); //custom auth script
                        // For CUSTOM, a non-empty authentication script is required, and its
                        // references are checked.
                        if (value == null || value.isEmpty()) {
                            messages.add(new ValidationStatusMessage(
                                    PilotErrorCode.CUSTOM_AUTH_SCRIPT_NOT_SPECIFIED_ERR, jobSettings.getId()));
                        } else {
                            message = validateForVariables(value, globalVars, jobSettings.getEnvVariables(),
                                    jobSettings.getEnvVariables());
                            if (message != null) {
                                messages.add(message);
                            }
                        }
                        break;
                    }
                }
            }

            //sub jobs
            if (jobSettings.getType() == JobType.COMPOSITE_JOB && jobSettings.getChildJobs() != null) {
                // Child jobs are validated only when the job type is COMPOSITE_JOB. Children
                // attached to any other job type are not visited.
                for (JobSettings childJobSettings : jobSettings.getChildJobs()) {
                    messages.addAll(validate(childJobSettings, globalVars));
                }
            }

            //revert job
            if (jobSettings.isRevertible() && jobSettings.getRevertJob() != null) {
                // A revert job is validated only when the job is marked revertible. A revert job
                // on a non-revertible job is not checked.
                messages.addAll(validate(jobSettings.getRevertJob(), globalVars));
            }

        }
        return messages;
    }

    /**
     * @param variable the variable to validate (variable's value will be validated)
     * @param globalVars map of global variables defined in the meta data file
     * @param jobSpecificVars map of job specific variables defined in the meta data file 
     * @param jobSpecificEnvVars map of environment variables specific to the job
     * @return validation status message if varaibles in the variable's value are not defined
     */
    public static ValidationStatusMessage validateForVariables(VariableSettings variable,
            Map<String, VariableSettings> globalVars, Map<String, VariableSettings> jobSpecificVars,
            Map<String, VariableSettings> jobSpecificEnvVars) {
        // A null variable, or one with a null or empty value, yields null, which callers treat as
        // having no problem.
        if (variable != null && variable.getValue() != null && !variable.getValue().isEmpty()) {
            return validateForVariables(variable.getValue(), globalVars, jobSpecificVars, jobSpecificEnvVars);
        }
        return null;
    }

    /**
     * Returns null when the value is null or empty, or when substitution succeeds. The substituted
     * string is discarded; the call is made only to see whether the loader throws.
     */
    public static ValidationStatusMessage validateForVariables(String value,
            Map<String, VariableSettings> globalVars, Map<String, VariableSettings> jobSpecificVars,
            Map<String, VariableSettings> jobSpecificEnvVars) {
        if (value != null && !value.isEmpty()) {
            try {
                JobVariableLoader.getInstance().replaceVariables(value, globalVars,
                        jobSpecificVars, jobSpecificEnvVars);
            } catch (PilotException e) {
                // A single message is built from the thrown exception's error code and message
                // arguments, so a value yields at most one message here.
                return new ValidationStatusMessage(e.getErrorCode(), e.getErrorInfo().getMessageArgs());
            }
        }
        return null;
    }

}
