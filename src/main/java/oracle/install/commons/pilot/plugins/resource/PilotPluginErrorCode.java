/*
 * Defines the error codes of the PILOT category as enum constants. ErrorCodeDef tags each one with
 * a string id and a severity, and every one here is FATAL. The ErrorCodeCategory annotation ties
 * the whole enum to PilotPluginErrorResID. That table uses these constants as keys for message,
 * cause and action texts, either alone or wrapped by ResourceKey.cause and ResourceKey.action. A
 * constant added here needs matching rows in that table and in its German variant before it has
 * any text.
 */
package oracle.install.commons.pilot.plugins.resource;

import oracle.install.commons.util.exception.ErrorCode;
import oracle.install.commons.util.exception.Severity;
import oracle.install.commons.util.exception.annotation.ErrorCodeCategory;
import oracle.install.commons.util.exception.annotation.ErrorCodeDef;

/**
 * This class is to define the ErrorCodes for Pilot plugin module.
 *
 */
@ErrorCodeCategory(type = "PILOT", resourceBundle = "oracle.install.commons.pilot.plugins.resource.PilotPluginErrorResID")
public enum PilotPluginErrorCode implements ErrorCode 
{
    /**
     * Ids 05001 to 05012 cover missing argument or variable values, path checks, file creation and
     * database login, and their messages take the offending name or path as {0}.
     */
    @ErrorCodeDef(id = "05001", severity = Severity.FATAL)
    VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR,

    @ErrorCodeDef(id = "05002", severity = Severity.FATAL)
    ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR,
    
    @ErrorCodeDef(id = "05003", severity = Severity.FATAL)
    PATH_DOESNOT_EXIST_ERR,
    
    @ErrorCodeDef(id = "05004", severity = Severity.FATAL)
    CANNOT_CREATE_DIR_OR_FILE_ERR,
    
    @ErrorCodeDef(id = "05005", severity = Severity.FATAL)
    UNABLE_TO_CONNECT_TO_DB_ERR,
    
    @ErrorCodeDef(id = "05006", severity = Severity.FATAL)
    VALUE_NOT_SPECIFIED_FOR_VARIABLE_ERR,
    
    @ErrorCodeDef(id = "05007", severity = Severity.FATAL)
    INVALID_PATH_ERR,
    
    @ErrorCodeDef(id = "05008", severity = Severity.FATAL)
    PATH_NOT_READABLE_ERR,
    
    @ErrorCodeDef(id = "05009", severity = Severity.FATAL)
    PATH_NOT_WRITABLE_ERR,
    
    @ErrorCodeDef(id = "05010", severity = Severity.FATAL)
    PATH_NOT_EXECUTABLE_ERR,
    
    @ErrorCodeDef(id = "05011", severity = Severity.FATAL)
    PATH_NOT_DIRECTORY_ERR,
    
    @ErrorCodeDef(id = "05012", severity = Severity.FATAL)
    DIRECTORY_NOT_EMPTY_ERR,

    /**
     * From 05201 the codes cover out-of-place patching choices, gold images, the OS group config
     * file, non-CDB to PDB conversion and deployment settings.
     */
    @ErrorCodeDef(id = "05201", severity = Severity.FATAL)
    NO_OOPP_SELECTED_FOR_EXECUTION_ERR,

    @ErrorCodeDef(id = "05202", severity = Severity.FATAL)
    NO_GI_GOLD_IMAGE_PROVIDED_ERR,

    @ErrorCodeDef(id = "05203", severity = Severity.FATAL)
    NO_DB_GOLD_IMAGE_PROVIDED_ERR,

    @ErrorCodeDef(id = "05204", severity = Severity.FATAL)
    UNABLE_TO_READ_OS_GROUP_CONFIG_FILE,

    @ErrorCodeDef(id = "05205", severity = Severity.FATAL)
    NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR,
    @ErrorCodeDef(id = "05206", severity = Severity.FATAL)
    NON_CDB_TO_PDB_SOURCE_DB_VERSION_NOT_SAME_ERR,
    @ErrorCodeDef(id = "05207", severity = Severity.FATAL)
    NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR,
    @ErrorCodeDef(id = "05208", severity = Severity.FATAL)
    NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR,
    @ErrorCodeDef(id = "05209", severity = Severity.FATAL)
    NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR,
    @ErrorCodeDef(id = "05210", severity = Severity.FATAL)
    NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR,
    @ErrorCodeDef(id = "05211", severity = Severity.FATAL)
    DEPLOY_GI_INVALID_STORAGE_OPTION,

    /**
     * Its message fills {1} with the PDB name and {0} with the CDB, so callers pass the CDB
     * argument first.
     */
    @ErrorCodeDef(id = "0521", severity = Severity.FATAL)
    NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR,
    @ErrorCodeDef(id = "0522", severity = Severity.FATAL)
    NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR,
    @ErrorCodeDef(id = "0523", severity = Severity.FATAL)
    INVALID_GI_VERSION_ERR,
    @ErrorCodeDef(id = "0524", severity = Severity.FATAL)
    INVALID_DB_VERSION_ERR,
    /**
     * Its message takes the local hostname as {0}, which must appear in the comma separated
     * CLUSTER_NODES list.
     */
    @ErrorCodeDef(id = "0525", severity = Severity.FATAL)
    DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE,

}
