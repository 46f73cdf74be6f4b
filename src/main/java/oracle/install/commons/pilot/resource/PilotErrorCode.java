package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.exception.ErrorCode;
import oracle.install.commons.util.exception.Severity;
import oracle.install.commons.util.exception.annotation.ErrorCodeCategory;
import oracle.install.commons.util.exception.annotation.ErrorCodeDef;

/**
 * Enumerates error codes used by Pilot.
 */

@ErrorCodeCategory ( type="PILOT", resourceBundle="oracle.install.commons.pilot.resource.PilotErrorResID",
helpId = "oracle.install.commons.util.errorCode.support" )
public enum PilotErrorCode implements ErrorCode {

    // Errors for job definition xml file
    @ErrorCodeDef ( id="00801", severity=Severity.FATAL )
    INVALID_JOB_DEFINITION_XML,
    @ErrorCodeDef ( id="00802", severity=Severity.FATAL )
    UNABLE_TO_CREATE_JOB_ERR,
    @ErrorCodeDef ( id="00804", severity=Severity.FATAL )
    UNABLE_TO_LOAD_JOB_XML_ERR,
    @ErrorCodeDef ( id="00805", severity=Severity.FATAL )
    EXPECTED_CONSTRUCTORS_NOT_DEFINED_FOR_JOB_ERR,
    @ErrorCodeDef ( id="00806", severity=Severity.FATAL )
    JOB_DEFINITION_XML_NOT_SPECIFIED_ERR,
    @ErrorCodeDef ( id="00807", severity=Severity.FATAL )
    JOB_APPLICATION_CONFIG_XML_LOAD_ERR,
    @ErrorCodeDef ( id="00808", severity=Severity.FATAL )
    FILE_NOT_FOUND_ERR,
    @ErrorCodeDef ( id="00809", severity=Severity.FATAL )
    UNABLE_TO_READ_FILE_ERR,
    @ErrorCodeDef ( id="00810", severity=Severity.FATAL )
    JOBXT_HOME_NOT_SPECIFIED_ERR,
    @ErrorCodeDef ( id="00811", severity=Severity.FATAL )
    JOB_APP_INIT_PROPERTIES_FILE_ERR,
    @ErrorCodeDef ( id="00812", severity=Severity.FATAL )
    JOB_APP_INIT_MANDATORY_PROPERTIES_NOT_SPECIFIED_ERR,
    @ErrorCodeDef ( id="00813", severity=Severity.FATAL )
    JOB_APP_NOT_INITIALIZED_ERR,
    @ErrorCodeDef ( id="00814", severity=Severity.FATAL )
    UNABLE_TO_DELETE_PLUGIN_ERR,
    @ErrorCodeDef ( id="00815", severity=Severity.FATAL )
    PLUGIN_NOT_COMPATIBLE_TO_LOAD_ERR,
    @ErrorCodeDef ( id="00816", severity=Severity.FATAL )
    PLUGIN_GENERATED_WITH_NEWER_VERSION_OF_PILOT_ERR,
    @ErrorCodeDef ( id="00817", severity=Severity.FATAL )
    PLUGIN_ALREADY_EXIST_ERR,
    @ErrorCodeDef ( id="00818", severity=Severity.FATAL )
    OPERATION_NOT_SUPPORTED_ON_CURRENT_ENV_ERR,
    @ErrorCodeDef ( id="00819", severity=Severity.FATAL )
    DELETE_PLUGIN_OPERATION_NOT_SUPPORTED_IN_EXTRACTED_MODE_ERR,
    @ErrorCodeDef ( id="00820", severity=Severity.FATAL )
    PREDEFINED_PLUGIN_CAN_NOT_BE_DELETED_ERR,

    //errors for job execution
    @ErrorCodeDef ( id="00831", severity=Severity.FATAL )
    JOB_EXECUTION_FAILED_ERR,
    @ErrorCodeDef ( id="00832", severity=Severity.WARNING )
    JOB_COMPLETED_WITH_NON_ZERO_EXIT_CODE_WARN,
    @ErrorCodeDef ( id="00833", severity=Severity.FATAL )
    CONFLICTING_NODES_INFO_FOR_RUN_ON_NODES_ERR,
    @ErrorCodeDef ( id="00834", severity=Severity.FATAL )
    JOB_REVERT_FAILED_ERR,

    //missing checkpoint files
    @ErrorCodeDef ( id="00851", severity=Severity.FATAL )
    UNABLE_TO_FIND_JOB_XML_ERR,
    @ErrorCodeDef ( id="00852", severity=Severity.FATAL )
    UNABLE_RETRIEVE_LAST_CHECKPOINT_FILE_ERR,
    @ErrorCodeDef ( id ="00853", severity=Severity.FATAL )
    UNABLE_TO_FIND_JOB_APP_ERR,
    @ErrorCodeDef ( id ="00854", severity=Severity.FATAL )
    JOB_APP_NAME_EMPTY_ERR,

    //errors for user profile
    @ErrorCodeDef ( id="00855", severity=Severity.FATAL )
    INCORRECT_SYNTAX_IN_USER_EXECUTION_PROFILE_FILE_ERR,

    //checkpoint messages
    @ErrorCodeDef ( id="00901", severity=Severity.FATAL )
    UNABLE_TO_CREATE_CHECKPOINT_FILE_ERR,
    @ErrorCodeDef ( id="00902", severity=Severity.FATAL )
    FILE_WITH_CHECKPOINT_DIR_NAME_EXIST_ERR,
    @ErrorCodeDef ( id="00903", severity=Severity.FATAL )
    UNABLE_TO_SAVE_APPLICAITON_ERR,

    //error for property file
    @ErrorCodeDef ( id="00951", severity=Severity.FATAL )
    VARIABLE_DEFINITION_NOT_FOUND_ERR,
    @ErrorCodeDef ( id="00952", severity=Severity.FATAL )
    INCORRECT_VARIABLE_FORMAT_FOUND_ERR,
    @ErrorCodeDef ( id="00953", severity=Severity.FATAL )
    UNKNOWN_VARIABLE_FOUND_ERR,

    //errors for instantiating job object
    @ErrorCodeDef ( id="00981", severity=Severity.FATAL )
    RETRIABLE_OBJECT_NOT_SET_ERR,
    @ErrorCodeDef ( id="00982", severity=Severity.FATAL )
    UNABLE_TO_CREATE_SQL_EXECUTOR_OBJ_ERR,
    @ErrorCodeDef ( id="00983", severity=Severity.FATAL )
    UNABLE_TO_CREATE_COMMAND_EXECUTOR_OBJ_ERR,
    @ErrorCodeDef ( id="00984", severity=Severity.FATAL )
    UNABLE_TO_CREATE_PERL_EXECUTOR_OBJ_ERR,

    @ErrorCodeDef ( id="01001", severity=Severity.FATAL )
    DUPLICATE_JOB_APPS_FOUND_ERR,

    //error for errors in get help option
    @ErrorCodeDef ( id="01101", severity=Severity.FATAL )
    UNABLE_TO_GET_HELP_FOR_APP_ERR,
    @ErrorCodeDef ( id="01101", severity=Severity.FATAL )
    TOOL_ARGS_NOT_SPECIFIED_ERR,

    // error for service provider specific messages
    @ErrorCodeDef ( id="01201", severity=Severity.FATAL )
    UNABLE_TO_LOAD_APP_ERR,
    @ErrorCodeDef ( id="01202", severity=Severity.FATAL )
    UNABLE_TO_CREATE_SERVICE_PROVIDER_INST_ERR,
    @ErrorCodeDef ( id="01202", severity=Severity.FATAL )
    UNABLE_TO_FIND_APP_PROVIDER_ERR,

    //error for errors during execution of apps
    @ErrorCodeDef ( id="01301", severity=Severity.FATAL )
    UNABLE_TO_EXECUTE_APP_ERR,
    @ErrorCodeDef ( id="01302", severity=Severity.FATAL )
    PLUGIN_GENERATION_PATH_EMPTY_ERR,

    // error for registering nodes errors
    @ErrorCodeDef ( id="01401", severity=Severity.FATAL )
    UNABLE_TO_LOAD_REGISTERED_NODES_ERR,
    @ErrorCodeDef ( id="01402", severity=Severity.FATAL )
    UNABLE_TO_REGISTER_NODE_ERR,
    @ErrorCodeDef ( id="01403", severity=Severity.FATAL )
    UNABLE_TO_UNREGISTER_NODE_ERR,
    @ErrorCodeDef ( id="01404", severity=Severity.FATAL )
    UNABLE_TO_FIND_NODE_TO_UNREGISTER_ERR,
    @ErrorCodeDef ( id="01405", severity=Severity.FATAL )
    UNABLE_TO_LOCAL_NODE_NAME_ERR,

    // error for registering homes errors
    @ErrorCodeDef ( id="01501", severity=Severity.FATAL )
    UNABLE_TO_LOAD_REGISTERED_HOMES_ERR,
    @ErrorCodeDef ( id="01502", severity=Severity.FATAL )
    UNABLE_TO_REGISTER_HOME_ERR,
    @ErrorCodeDef ( id="01503", severity=Severity.FATAL )
    UNABLE_TO_UNREGISTER_HOME_ERR,
    @ErrorCodeDef ( id="01504", severity=Severity.FATAL )
    UNABLE_TO_FIND_HOME_TO_UNREGISTER_ERR,
    @ErrorCodeDef ( id="01505", severity=Severity.FATAL )
    HOME_WITH_LOCATION_DOES_NOT_EXIST_ON_NODE_ERR,

    // error for storing password
    @ErrorCodeDef ( id="01601", severity=Severity.FATAL )
    UNABLE_TO_STORE_PASSWORD_IN_WALLET_ERR,
    @ErrorCodeDef ( id="01602", severity=Severity.FATAL )
    WALLET_DOESNOT_EXIST_ERR,
    @ErrorCodeDef ( id="01603", severity=Severity.FATAL )
    UNABLE_TO_READ_PASSWORD_IN_WALLET_ERR,

    // erorrs for Application and Job definition xml validation
    @ErrorCodeDef ( id="01701", severity=Severity.FATAL )
    APPLICATION_NAME_NULL_OR_EMPTY_ERR,
    @ErrorCodeDef ( id="01702", severity=Severity.FATAL )
    APPLICATION_TYPE_NULL_ERR,
    @ErrorCodeDef ( id="01703", severity=Severity.FATAL )
    APPLICATION_WITH_NO_JOBS_DEF_ERR,
    @ErrorCodeDef ( id="01704", severity=Severity.FATAL )
    JOB_ID_NULL_OR_EMPTY_ERR,
    @ErrorCodeDef ( id="01705", severity=Severity.FATAL )
    JOB_TYPE_NOT_SPECIFIED_ERR,
    @ErrorCodeDef ( id="01706", severity=Severity.FATAL )
    JOB_TYPE_COMPOSITE_BUT_COMMAND_SPECIFIED_ERR,
    @ErrorCodeDef ( id="01707", severity=Severity.FATAL )
    JOB_TYPE_COMPOSITE_BUT_NO_CHILD_JOBS_ERR,
    @ErrorCodeDef ( id="01708", severity=Severity.FATAL )
    JOB_TYPE_JAVA_CLASS_BUT_CLASS_NAME_EMPTY_ERR,
    @ErrorCodeDef ( id="01709", severity=Severity.FATAL )
    JOB_COMMAND_EMPTY_ERR,
    @ErrorCodeDef ( id="01710", severity=Severity.FATAL )
    JOB_EXECUTION_INFO_NOT_SPECIFIED_ERR,
    @ErrorCodeDef ( id="01711", severity=Severity.FATAL )
    RUN_AS_USER_NAME_NOT_SPECIFIED_ERR,
    @ErrorCodeDef ( id="01712", severity=Severity.FATAL )
    RUN_AS_ROOT_BUT_USER_NAME_IS_NOT_ROOT_ERR,
    @ErrorCodeDef ( id="01713", severity=Severity.FATAL )
    SUDO_PATH_NOT_SPECIFIED_ERR,

    //erorrs for plugin management
    @ErrorCodeDef ( id="01751", severity=Severity.FATAL )
    UNABLE_TO_DELETE_FILE_OR_DIR_ERR,
    @ErrorCodeDef ( id="01752", severity=Severity.FATAL )
    DEST_RESPONSES_FILE_PATH_NOT_SPECIFIED_TO_EXTRACT_ERR,
    @ErrorCodeDef ( id="01753", severity=Severity.FATAL )
    NO_RESPONSES_FILE_FOUND_FOR_PLUGIN_TO_EXTRACT_WARN,

    // errors for authentication configuration file
    @ErrorCodeDef ( id="01754", severity=Severity.FATAL )
    SSH_KEY_FILE_NOT_SPECIFIED_ERR,
    @ErrorCodeDef ( id="01755", severity=Severity.FATAL )
    CUSTOM_AUTH_SCRIPT_NOT_SPECIFIED_ERR,
    @ErrorCodeDef ( id="01756", severity=Severity.FATAL )
    PBRUN_PATH_NOT_SPECIFIED_ERR,
    @ErrorCodeDef ( id="01757", severity=Severity.FATAL )
    UNABLE_TO_READ_RESPONSES_FILE,
    @ErrorCodeDef ( id="01758", severity=Severity.FATAL )
    UNABLE_TO_CREATE_FILE_OR_DIR_ERR,
    @ErrorCodeDef ( id="01759", severity=Severity.FATAL )
    PLUGIN_ARCHIVE_FILE_DOESNOT_EXIST_OR_NOT_READABLE_ERR,
    @ErrorCodeDef ( id="01760", severity=Severity.FATAL )
    INVALID_EXTRACT_LOCATION_SPECIFIED_ERR,
    @ErrorCodeDef ( id="01761", severity=Severity.FATAL )
    UNABLE_TO_EXTRACT_ARCHIVE_ERR,
    @ErrorCodeDef ( id="01762", severity=Severity.FATAL )
    UNABLE_TO_CREATE_ARCHIVE_FILE_ERR,
    @ErrorCodeDef ( id="01763", severity=Severity.FATAL )
    PILOT_EXECUTABLE_BUILD_FAILED_ERR,
    @ErrorCodeDef ( id="01764", severity=Severity.FATAL )
    EXPORT_LOCATION_NOT_SPECIFIED_ERR,
    @ErrorCodeDef ( id="01765", severity=Severity.FATAL )
    PILOT_ALREADY_EXIST_IN_THE_EXPORT_LOCATION_ERR,
    @ErrorCodeDef ( id="01766", severity=Severity.FATAL )
    UNABLE_TO_CREATE_TEMP_DIRECTORY_ERR,
    @ErrorCodeDef ( id="01767", severity=Severity.FATAL )
    FILE_WITH_RESPONSE_FILE_DIR_NAME_EXIST_ERR,
    @ErrorCodeDef ( id="01768", severity=Severity.FATAL )
    UNABLE_TO_CREATE_RSP_FILE,
    
    @ErrorCodeDef ( id="01769", severity=Severity.FATAL )
    UNABLE_TO_READ_PASSWORD_FOR_REST_ERR
}
