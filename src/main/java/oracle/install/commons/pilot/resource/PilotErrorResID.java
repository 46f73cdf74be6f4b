/*
 * Supplies the user-facing texts for the PILOT error codes as a table of key and text pairs, which
 * the inherited resource bundle machinery reaches through getData. Each error code normally has a
 * main message keyed by the code itself, and may add a cause or an action text keyed by
 * ResourceKey.cause or ResourceKey.action of the same code. Placeholders such as {0}, {1} and {2}
 * refer to the arguments passed with the error, so one argument array serves all texts of a code.
 * Several codes share the same main wording, such as the text for failing to initialize the
 * application, but stay separate keys.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Holds no instance state: every instance serves the same static table, so adding or changing a
 * message means editing only the contents array.
 */
public class PilotErrorResID extends ApplicationResourceBundle {

  /**
   * Returns the table that the ApplicationResourceBundle base class is handed for its lookups;
   * each row is a two-element array of a key followed by its text.
   */
  public Object[][] getData() {
    // Returns the static array itself rather than a copy, so each call and each instance see the
    // same rows, and a caller that changed an element would change it for all later lookups.
    return contents;
  }

  /**
   * Each row pairs a key with a text, grouped by error code with the main message first and then
   * its cause and action texts. Keys are either a bare PilotErrorCode constant or that constant
   * wrapped by ResourceKey.cause, ResourceKey.action or ResourceKey.value; FILE_NOT_FOUND_ERR and
   * UNABLE_TO_READ_FILE_ERR key their main message through ResourceKey.value where the other codes
   * use the bare constant. Several codes have only a main message, such as
   * RETRIABLE_OBJECT_NOT_SET_ERR and JOB_COMPLETED_WITH_NON_ZERO_EXIT_CODE_WARN. A cause or action
   * may use a later argument than its main message: UNABLE_TO_CREATE_JOB_ERR shows the job id as
   * {0} in the message and the command or path as {1} in the action, so callers must pass both
   * even though the message uses one.
   */
  static final Object[][] contents = {

      { PilotErrorCode.INVALID_JOB_DEFINITION_XML,
        "The specified job XML {0} is not syntactically correct." },
      { ResourceKey.action(PilotErrorCode.INVALID_JOB_DEFINITION_XML),
        "Check the syntax of the job XML." },

      { PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
        "Unable to create the job object for job id: {0}" },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR),
        "Check whether the command or path is correct: {1}" },

      { PilotErrorCode.UNABLE_TO_LOAD_JOB_XML_ERR,
        "Unable to load the job XML {0}." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_LOAD_JOB_XML_ERR),
        "Check the syntax of the job XML." },

      { PilotErrorCode.EXPECTED_CONSTRUCTORS_NOT_DEFINED_FOR_JOB_ERR,
        "Unable to create the job object for job {0}." },
      { ResourceKey.cause(PilotErrorCode.EXPECTED_CONSTRUCTORS_NOT_DEFINED_FOR_JOB_ERR),
        "The required constructors are not defined in the class: {1}" },

      { PilotErrorCode.JOB_DEFINITION_XML_NOT_SPECIFIED_ERR,
        "The job definition XML was not specified." },
      { ResourceKey.cause(PilotErrorCode.JOB_DEFINITION_XML_NOT_SPECIFIED_ERR),
        "Specify a file containing the job definitions to perform the operation." },

      { PilotErrorCode.JOB_APPLICATION_CONFIG_XML_LOAD_ERR,
        "Unable to initialize the application." },
      { ResourceKey.cause(PilotErrorCode.JOB_APPLICATION_CONFIG_XML_LOAD_ERR),
        "An exception occurred while loading the application configuration XML." },

      { PilotErrorCode.UNABLE_TO_FIND_JOB_XML_ERR,
        "Unable to find the specified job XML: {0}" },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_FIND_JOB_XML_ERR),
        "Check that the path and its permissions are correct." },

      { PilotErrorCode.UNABLE_RETRIEVE_LAST_CHECKPOINT_FILE_ERR,
        "Unable to resume the previous session." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_RETRIEVE_LAST_CHECKPOINT_FILE_ERR),
        "The checkpoint file of the last session could not be found." },

      { PilotErrorCode.UNABLE_TO_CREATE_CHECKPOINT_FILE_ERR,
        "Unable to create the checkpoint file ({0}) to store information about the current session." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_CHECKPOINT_FILE_ERR),
        "Check that you have write permission to create the file specified above." },

      { PilotErrorCode.UNABLE_TO_SAVE_APPLICAITON_ERR,
        "Unable to save the application to the location {0}." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_SAVE_APPLICAITON_ERR),
        "Check that you have write permission to create the file specified above." },

      { PilotErrorCode.FILE_WITH_CHECKPOINT_DIR_NAME_EXIST_ERR,
        "Unable to create the checkpoint file in the directory ({0}) to store information about the current session." },
      { ResourceKey.cause(PilotErrorCode.FILE_WITH_CHECKPOINT_DIR_NAME_EXIST_ERR),
        "A file with the same name already exists." },

      { PilotErrorCode.VARIABLE_DEFINITION_NOT_FOUND_ERR,
        "Unable to find the definition of the variable: {0}" },
      { ResourceKey.action(PilotErrorCode.VARIABLE_DEFINITION_NOT_FOUND_ERR),
        "The specified variable must be defined." },

      { PilotErrorCode.INCORRECT_VARIABLE_FORMAT_FOUND_ERR,
        "An incorrect value ({0}) was specified for the variable." },
      { ResourceKey.cause(PilotErrorCode.INCORRECT_VARIABLE_FORMAT_FOUND_ERR),
        "The placeholder value of the specified variable is not syntactically correct." },

      { PilotErrorCode.UNKNOWN_VARIABLE_FOUND_ERR,
        "Unable to find the definition of the variable: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNKNOWN_VARIABLE_FOUND_ERR),
        "The specified variable is used as a placeholder for a value, but no definition of the variable was found." },

      { PilotErrorCode.RETRIABLE_OBJECT_NOT_SET_ERR,
        "The job ''{0}'' is defined as retriable, but the retriable object of the job is not set." },

      { PilotErrorCode.UNABLE_TO_CREATE_SQL_EXECUTOR_OBJ_ERR,
        "Unable to create the SQL executor to run the SQL script." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_SQL_EXECUTOR_OBJ_ERR),
        "Refer to the log for more details." },

      { PilotErrorCode.UNABLE_TO_CREATE_COMMAND_EXECUTOR_OBJ_ERR,
        "Unable to create the operating system command executor to run the specified command." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_COMMAND_EXECUTOR_OBJ_ERR),
        "Refer to the log for more details." },

      { PilotErrorCode.UNABLE_TO_CREATE_PERL_EXECUTOR_OBJ_ERR,
        "Unable to create the Perl executor to run the Perl script." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_PERL_EXECUTOR_OBJ_ERR),
        "Refer to the log for more details." },

      { PilotErrorCode.JOB_EXECUTION_FAILED_ERR,
        "Failed to execute the job ''{0}''." },
      { ResourceKey.action(PilotErrorCode.JOB_EXECUTION_FAILED_ERR),
        "Refer to the log for more details." },

      { PilotErrorCode.JOB_REVERT_FAILED_ERR,
        "Failed to revert the job ''{0}''." },
      { ResourceKey.action(PilotErrorCode.JOB_REVERT_FAILED_ERR),
        "Refer to the log for more details." },

      { PilotErrorCode.JOB_COMPLETED_WITH_NON_ZERO_EXIT_CODE_WARN,
        "The job ''{0}'' ran to completion but returned a non-zero exit code ''{1}''. "
          + "Refer to the log ''{2}'' for more details." },

      { ResourceKey.value(PilotErrorCode.FILE_NOT_FOUND_ERR),
        "The file ''{0}'' was not found." },
      { ResourceKey.cause(PilotErrorCode.FILE_NOT_FOUND_ERR),
        "The file ''{0}'' is not accessible or does not exist." },
      { ResourceKey.action(PilotErrorCode.FILE_NOT_FOUND_ERR),
        "Provide a correct file location. " + "(Note: relative paths are not supported)" },

      { ResourceKey.value(PilotErrorCode.UNABLE_TO_READ_FILE_ERR),
        "Unable to read the file ''{0}''." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_READ_FILE_ERR),
        "A file I/O exception occurred while reading the file." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_READ_FILE_ERR),
        "Update the file permissions so that the file can be read." },

      { PilotErrorCode.JOBXT_HOME_NOT_SPECIFIED_ERR,
        "Unable to load the application." },
      { ResourceKey.cause(PilotErrorCode.JOBXT_HOME_NOT_SPECIFIED_ERR),
        "The home directory of the job execution tool ''{0}'' was not specified." },

      { PilotErrorCode.JOB_APP_INIT_PROPERTIES_FILE_ERR,
        "Unable to initialize the application." },
      { ResourceKey.cause(PilotErrorCode.JOB_APP_INIT_PROPERTIES_FILE_ERR),
        "The specified properties file ({0}) is null or cannot be read." },

      { PilotErrorCode.JOB_APP_INIT_MANDATORY_PROPERTIES_NOT_SPECIFIED_ERR,
        "Unable to initialize the application." },
      { ResourceKey.cause(PilotErrorCode.JOB_APP_INIT_MANDATORY_PROPERTIES_NOT_SPECIFIED_ERR),
        "Properties ({0}) were specified, but one or more mandatory properties ({1}) were not specified." },

      { PilotErrorCode.JOB_APP_NOT_INITIALIZED_ERR,
        "The application has not been initialized." },
      { ResourceKey.cause(PilotErrorCode.JOB_APP_NOT_INITIALIZED_ERR),
        "Initialize the application with the required properties before using it." },

      { PilotErrorCode.UNABLE_TO_DELETE_PLUGIN_ERR,
        "Unable to delete {0}." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_DELETE_PLUGIN_ERR),
        "Check that the plugin exists at the location {1} and that you have permission to delete it." },

      { PilotErrorCode.UNABLE_TO_FIND_JOB_APP_ERR,
        "Unable to find the specified plugin: {0}" },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_FIND_JOB_APP_ERR),
        "Check that the plugin name is correct and that the plugin exists." },

      { PilotErrorCode.JOB_APP_NAME_EMPTY_ERR,
        "The plugin name was not specified." },
      { ResourceKey.cause(PilotErrorCode.JOB_APP_NAME_EMPTY_ERR),
        "The plugin name is null or empty." },

      { PilotErrorCode.DUPLICATE_JOB_APPS_FOUND_ERR,
        "Unable to initialize the application." },
      { ResourceKey.cause(PilotErrorCode.DUPLICATE_JOB_APPS_FOUND_ERR),
        "Duplicate plugins were found at the locations ({0}) and ({1}). "
          + "Each plugin must have a unique name." },

      { PilotErrorCode.UNABLE_TO_GET_HELP_FOR_APP_ERR,
        "Unable to build the help for the application: {0}." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_GET_HELP_FOR_APP_ERR),
        "An error occurred while building the help for the specified application. "
          + "See the additional details section for more information about the failure." },

      { PilotErrorCode.TOOL_ARGS_NOT_SPECIFIED_ERR,
        "No arguments were specified to run the application: {0}." },
      { ResourceKey.cause(PilotErrorCode.TOOL_ARGS_NOT_SPECIFIED_ERR),
        "One or more arguments must be specified to perform the operation of the specified application." },

      { PilotErrorCode.UNABLE_TO_LOAD_APP_ERR,
        "Unable to load the application ''{0}''." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_LOAD_APP_ERR),
        "The application details or the application type may not have been specified." },

      { PilotErrorCode.UNABLE_TO_CREATE_SERVICE_PROVIDER_INST_ERR,
        "Unable to create an instance of the application service provider for the application: ''{0}''." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_CREATE_SERVICE_PROVIDER_INST_ERR),
        "An exception occurred while loading the class ({1}), or an instance of this class could not be created." },

      { PilotErrorCode.UNABLE_TO_EXECUTE_APP_ERR,
        "Unable to execute the application." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_EXECUTE_APP_ERR),
        "The application details were not found. "
          + "The plugin object is null or empty." },

      { PilotErrorCode.UNABLE_TO_LOAD_REGISTERED_NODES_ERR,
        "Unable to load the registered nodes." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_LOAD_REGISTERED_NODES_ERR),
        "An exception occurred while loading the registered nodes from the file: {0}" },

      { PilotErrorCode.UNABLE_TO_REGISTER_NODE_ERR,
        "Unable to register the node: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_REGISTER_NODE_ERR),
        "An exception occurred while storing the node information in the file: {1}" },

      { PilotErrorCode.UNABLE_TO_UNREGISTER_NODE_ERR,
        "Unable to unregister the node: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_UNREGISTER_NODE_ERR),
        "An exception occurred while removing the node information from the file: {1}" },

      { PilotErrorCode.UNABLE_TO_FIND_NODE_TO_UNREGISTER_ERR,
        "Unable to unregister the node: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_FIND_NODE_TO_UNREGISTER_ERR),
        "The specified node was not found in the list of registered nodes." },

      { PilotErrorCode.UNABLE_TO_LOAD_REGISTERED_HOMES_ERR,
        "Unable to load the registered homes." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_LOAD_REGISTERED_HOMES_ERR),
        "An exception occurred while loading the registered homes from the file: {0}" },

      { PilotErrorCode.UNABLE_TO_REGISTER_HOME_ERR,
        "Unable to register the home: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_REGISTER_HOME_ERR),
        "An exception occurred while storing the home information in the file: {1}" },

      { PilotErrorCode.UNABLE_TO_UNREGISTER_HOME_ERR,
        "Unable to unregister the home: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_UNREGISTER_HOME_ERR),
        "An exception occurred while removing the home information from the file: {1}" },

      { PilotErrorCode.UNABLE_TO_FIND_HOME_TO_UNREGISTER_ERR,
        "Unable to unregister the home: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_FIND_HOME_TO_UNREGISTER_ERR),
        "The specified home was not found in the list of registered homes." },

      { PilotErrorCode.UNABLE_TO_STORE_PASSWORD_IN_WALLET_ERR,
        "Unable to store the password in the wallet location: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_STORE_PASSWORD_IN_WALLET_ERR),
        "An exception occurred while storing the password in the wallet." },

      { PilotErrorCode.WALLET_DOESNOT_EXIST_ERR,
        "Unable to read the password from the wallet: {0}" },
      { ResourceKey.cause(PilotErrorCode.WALLET_DOESNOT_EXIST_ERR),
        "The wallet folder does not exist or is empty. This can happen when no entries have been added to be stored in the wallet." },

      { PilotErrorCode.UNABLE_TO_READ_PASSWORD_IN_WALLET_ERR,
        "Unable to read the password from the wallet: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_READ_PASSWORD_IN_WALLET_ERR),
        "An exception occurred while opening the wallet. This can happen when the wallet is not readable or when an incorrect password was given to open it." },

      { PilotErrorCode.HOME_WITH_LOCATION_DOES_NOT_EXIST_ON_NODE_ERR,
        "The Oracle home at the location ({0}) does not exist on the node: {1}" },

      { PilotErrorCode.CONFLICTING_NODES_INFO_FOR_RUN_ON_NODES_ERR,
        "Conflicting node information was specified for running the job: {0}" },
      { ResourceKey.cause(PilotErrorCode.CONFLICTING_NODES_INFO_FOR_RUN_ON_NODES_ERR),
        "The nodes ({1}) specified to run the job are not included in the subset of nodes ({2}) "
          + "specified for its parent job." },
      { ResourceKey.action(PilotErrorCode.CONFLICTING_NODES_INFO_FOR_RUN_ON_NODES_ERR),
        "Make sure that the nodes defined to run the job are included in the subset of nodes "
          + "defined to run its parent job." },

      { PilotErrorCode.APPLICATION_NAME_NULL_OR_EMPTY_ERR,
        "The application name was not specified." },
      { ResourceKey.cause(PilotErrorCode.APPLICATION_NAME_NULL_OR_EMPTY_ERR),
        "The application name is null or empty." },
      { ResourceKey.action(PilotErrorCode.APPLICATION_NAME_NULL_OR_EMPTY_ERR),
        "Specify a unique application name." },

      { PilotErrorCode.APPLICATION_TYPE_NULL_ERR,
        "The application type was not specified." },
      { ResourceKey.cause(PilotErrorCode.APPLICATION_TYPE_NULL_ERR),
        "The application type is null or empty." },
      { ResourceKey.action(PilotErrorCode.APPLICATION_TYPE_NULL_ERR),
        "Specify one of the application types from the list {0}." },

      { PilotErrorCode.APPLICATION_WITH_NO_JOBS_DEF_ERR,
        "An invalid application ({0}) was specified." },
      { ResourceKey.cause(PilotErrorCode.APPLICATION_WITH_NO_JOBS_DEF_ERR),
        "The specified application does not have any jobs defined." },
      { ResourceKey.action(PilotErrorCode.APPLICATION_WITH_NO_JOBS_DEF_ERR),
        "Define a plugin that has one or more jobs defined." },

      { PilotErrorCode.JOB_ID_NULL_OR_EMPTY_ERR,
        "No job ID was specified." },
      { ResourceKey.cause(PilotErrorCode.JOB_ID_NULL_OR_EMPTY_ERR),
        "The job ID is null or empty." },
      { ResourceKey.action(PilotErrorCode.JOB_ID_NULL_OR_EMPTY_ERR),
        "Specify a unique job ID." },

      { PilotErrorCode.JOB_TYPE_NOT_SPECIFIED_ERR,
        "The job type was not specified for the job: {0}." },
      { ResourceKey.cause(PilotErrorCode.JOB_TYPE_NOT_SPECIFIED_ERR),
        "The job type is null or empty." },
      { ResourceKey.action(PilotErrorCode.JOB_TYPE_NOT_SPECIFIED_ERR),
        "Specify a valid job type." },

      { PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_COMMAND_SPECIFIED_ERR,
        "A command ({1}) was specified for the composite job ({0})" },
      { ResourceKey.cause(PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_COMMAND_SPECIFIED_ERR),
        "A composite job can only contain child job definitions." },
      { ResourceKey.action(PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_COMMAND_SPECIFIED_ERR),
        "Make sure that the job type is defined correctly for what the job does." },

      { PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_NO_CHILD_JOBS_ERR,
        "No child jobs are defined for the composite job ({0})" },
      { ResourceKey.cause(PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_NO_CHILD_JOBS_ERR),
        "A composite job must have one or more job definitions." },

      { PilotErrorCode.JOB_TYPE_JAVA_CLASS_BUT_CLASS_NAME_EMPTY_ERR,
        "The Java class name is not defined for the native job ({0})" },
      { ResourceKey.cause(PilotErrorCode.JOB_TYPE_JAVA_CLASS_BUT_CLASS_NAME_EMPTY_ERR),
        "A native job must have the fully qualified name of the Java class (including the package information)." },

      { PilotErrorCode.JOB_COMMAND_EMPTY_ERR,
        "The command value was not specified for the job ({0})" },
      { ResourceKey.cause(PilotErrorCode.JOB_COMMAND_EMPTY_ERR),
        "A command (also called the path) must be specified for a job execution." },

      { PilotErrorCode.JOB_EXECUTION_INFO_NOT_SPECIFIED_ERR,
        "Execution information was not specified for the job ({0})" },
      { ResourceKey.cause(PilotErrorCode.JOB_EXECUTION_INFO_NOT_SPECIFIED_ERR),
        "The job execution information object is null, or its execution method is null." },

      { PilotErrorCode.RUN_AS_USER_NAME_NOT_SPECIFIED_ERR,
        "The run-as user was not specified for the job ({0})" },
      { ResourceKey.cause(PilotErrorCode.RUN_AS_USER_NAME_NOT_SPECIFIED_ERR),
        "The user name must be specified for the job execution." },

      { PilotErrorCode.RUN_AS_ROOT_BUT_USER_NAME_IS_NOT_ROOT_ERR,
        "The run-as user is not ''root'' for the job ({0})" },
      { ResourceKey.cause(PilotErrorCode.RUN_AS_ROOT_BUT_USER_NAME_IS_NOT_ROOT_ERR),
        "The execution method was specified as ''ROOT'' for the job, but the run-as user was specified as {1}." },

      { PilotErrorCode.SUDO_PATH_NOT_SPECIFIED_ERR,
        "The path of the Sudo program was not specified for the job ({0})" },
      { ResourceKey.cause(PilotErrorCode.SUDO_PATH_NOT_SPECIFIED_ERR),
        "The execution method was specified as ''SUDO'' for the job, but the path of the sudo program was not specified." },

      { PilotErrorCode.PLUGIN_GENERATION_PATH_EMPTY_ERR,
        "Unable to generate the plugin for the application ({0})" },
      { ResourceKey.cause(PilotErrorCode.PLUGIN_GENERATION_PATH_EMPTY_ERR),
        "The plugin generation path is null or empty." },

      { PilotErrorCode.UNABLE_TO_FIND_APP_PROVIDER_ERR,
        "Unable to find the provider for the application ({0})" },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_FIND_APP_PROVIDER_ERR),
        "Make sure that the application type is specified correctly." },

      { PilotErrorCode.UNABLE_TO_LOCAL_NODE_NAME_ERR,
        "Unable to retrieve the name of the local node." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_LOCAL_NODE_NAME_ERR),
        "An exception occurred while looking up the local node name." },

      { PilotErrorCode.UNABLE_TO_DELETE_FILE_OR_DIR_ERR,
        "Unable to delete {0}." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_DELETE_FILE_OR_DIR_ERR),
        "Check that you have permission to delete the specified file or directory." },

      { PilotErrorCode.DEST_RESPONSES_FILE_PATH_NOT_SPECIFIED_TO_EXTRACT_ERR,
        "The location to extract the responses file to was not specified." },
      { ResourceKey.action(PilotErrorCode.DEST_RESPONSES_FILE_PATH_NOT_SPECIFIED_TO_EXTRACT_ERR),
        "Specify a valid path to extract the responses file to." },

      { PilotErrorCode.NO_RESPONSES_FILE_FOUND_FOR_PLUGIN_TO_EXTRACT_WARN,
        "No responses file is available for the specified plugin: {0}" },
      { ResourceKey.cause(PilotErrorCode.NO_RESPONSES_FILE_FOUND_FOR_PLUGIN_TO_EXTRACT_WARN),
        "No responses file is defined for this plugin." },

      { PilotErrorCode.SSH_KEY_FILE_NOT_SPECIFIED_ERR,
        "The SSH key file was not specified for the job ({0})" },
      { ResourceKey.cause(PilotErrorCode.SSH_KEY_FILE_NOT_SPECIFIED_ERR),
        "The authentication type was selected as SSH_KEY, but the key file was not specified." },

      { PilotErrorCode.CUSTOM_AUTH_SCRIPT_NOT_SPECIFIED_ERR,
        "The custom authentication script was not specified for the job ({0})" },
      { ResourceKey.cause(PilotErrorCode.CUSTOM_AUTH_SCRIPT_NOT_SPECIFIED_ERR),
        "The authentication type was selected as CUSTOM, but the authentication script was not specified." },

      { PilotErrorCode.PBRUN_PATH_NOT_SPECIFIED_ERR,
        "The path of the Power Broker program was not specified for the job ({0})" },
      { ResourceKey.cause(PilotErrorCode.PBRUN_PATH_NOT_SPECIFIED_ERR),
        "The execution method was specified as ''Power broker'' for the job, but the path of the Power Broker program was not specified." },

      { PilotErrorCode.UNABLE_TO_READ_RESPONSES_FILE,
        "Unable to read the responses file for the plugin: ({0})" },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_READ_RESPONSES_FILE),
        "An exception occurred while reading the responses file." },

      { PilotErrorCode.UNABLE_TO_CREATE_FILE_OR_DIR_ERR,
        "Unable to create {0}." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_FILE_OR_DIR_ERR),
        "Check that you have permission to create the specified file or directory." },

      { PilotErrorCode.PLUGIN_ARCHIVE_FILE_DOESNOT_EXIST_OR_NOT_READABLE_ERR,
        "The plugin archive file ({0}) does not exist or cannot be read." },

      { PilotErrorCode.INVALID_EXTRACT_LOCATION_SPECIFIED_ERR,
        "The specified export location is not valid: ({0})" },
      { ResourceKey.cause(PilotErrorCode.INVALID_EXTRACT_LOCATION_SPECIFIED_ERR),
        "The specified location is not a valid directory." },

      { PilotErrorCode.UNABLE_TO_EXTRACT_ARCHIVE_ERR,
        "Unable to extract the archive {0} to the folder {1}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_EXTRACT_ARCHIVE_ERR),
        "An exception occurred while extracting the archive. Refer to the log file for more details." },

      { PilotErrorCode.UNABLE_TO_CREATE_ARCHIVE_FILE_ERR,
        "Unable to create the archive {0} for the folder {1}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_CREATE_ARCHIVE_FILE_ERR),
        "An exception occurred while creating the archive. Refer to the log file for more details." },

      { PilotErrorCode.INCORRECT_SYNTAX_IN_USER_EXECUTION_PROFILE_FILE_ERR,
        "A syntax error was found in the execution profile file ({0})." },

      { PilotErrorCode.PLUGIN_NOT_COMPATIBLE_TO_LOAD_ERR,
        "The selected plugin is not compatible for loading." },
      { ResourceKey.cause(PilotErrorCode.PLUGIN_NOT_COMPATIBLE_TO_LOAD_ERR),
        "The plugin was generated by PILOT version ''{0}'', which is not compatible for loading "
          + "into the current PILOT (version: ''{1}'')." },
      { ResourceKey.action(PilotErrorCode.PLUGIN_NOT_COMPATIBLE_TO_LOAD_ERR),
        "Only plugins generated by PILOT version ''{2}'' or later are "
          + "supported for loading into the current PILOT." },

      { PilotErrorCode.PLUGIN_GENERATED_WITH_NEWER_VERSION_OF_PILOT_ERR,
        "The selected plugin is not compatible for loading." },
      { ResourceKey.cause(PilotErrorCode.PLUGIN_GENERATED_WITH_NEWER_VERSION_OF_PILOT_ERR),
        "The plugin was generated by PILOT version ''{0}'', which is not compatible for "
          + "loading into the current PILOT version: ''{1}''." },

      { PilotErrorCode.PLUGIN_ALREADY_EXIST_ERR,
        "Unable to load the plugin file ({0}). A plugin with the same name already exists at the path ({1})." },

      { PilotErrorCode.OPERATION_NOT_SUPPORTED_ON_CURRENT_ENV_ERR,
        "The specified operation ''{0}'' is not supported in this environment." },

      { PilotErrorCode.PILOT_EXECUTABLE_BUILD_FAILED_ERR,
        "Unable to build the PILOT executable. Refer to the log file for more details." },

      { PilotErrorCode.EXPORT_LOCATION_NOT_SPECIFIED_ERR,
        "The export location was not specified." },

      { PilotErrorCode.PILOT_ALREADY_EXIST_IN_THE_EXPORT_LOCATION_ERR,
        "PILOT already exists in the specified export location ({0}). Specify a different export location." },

      { PilotErrorCode.UNABLE_TO_CREATE_TEMP_DIRECTORY_ERR,
        "Unable to create the temporary directory. Check that you have the permissions required to create a directory in a temporary location." },

      { PilotErrorCode.FILE_WITH_RESPONSE_FILE_DIR_NAME_EXIST_ERR,
        "Unable to create the plugin response file in the directory ({0})." },
      { ResourceKey.cause(PilotErrorCode.FILE_WITH_RESPONSE_FILE_DIR_NAME_EXIST_ERR),
        "A file with the same name already exists." },

      { PilotErrorCode.UNABLE_TO_CREATE_RSP_FILE,
        "Unable to create the plugin response file at the path {0}." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_RSP_FILE),
        "Check that write permission is granted." },

      { PilotErrorCode.DELETE_PLUGIN_OPERATION_NOT_SUPPORTED_IN_EXTRACTED_MODE_ERR,
        "The delete plugin operation is not supported in the current PILOT execution mode." },
      { ResourceKey.action(PilotErrorCode.DELETE_PLUGIN_OPERATION_NOT_SUPPORTED_IN_EXTRACTED_MODE_ERR),
        "Run PILOT in development mode to delete a plugin." },

      { PilotErrorCode.PREDEFINED_PLUGIN_CAN_NOT_BE_DELETED_ERR,
        "The plugin ''{0}'' cannot be deleted." },
      { ResourceKey.cause(PilotErrorCode.PREDEFINED_PLUGIN_CAN_NOT_BE_DELETED_ERR),
        "The specified plugin is a predefined plugin, which cannot be deleted." },

      { PilotErrorCode.UNABLE_TO_READ_PASSWORD_FOR_REST_ERR,
        "Unable to read the secret arguments from the input stream." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_READ_PASSWORD_FOR_REST_ERR),
        "An exception occurred while reading the input stream." } };
}
