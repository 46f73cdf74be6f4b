/*
 * Holds the English text for the PilotPluginErrorCode constants as key-value rows, which the
 * ApplicationResourceBundle base class obtains through getData. A bare constant keys the main
 * message. ResourceKey.cause and ResourceKey.action wrap the same constant to key an explanation
 * of the failure and a suggested remedy. This class is the bundle named by the enum's
 * ErrorCodeCategory annotation, and PilotPluginErrorResID_de carries the German rows for the same
 * keys. Placeholders such as {0} and {1} are filled by position from the arguments supplied with
 * the error.
 */
package oracle.install.commons.pilot.plugins.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * This class is for defining ErrorResource Bundle entries for
 * Pilot plugin module.
 * */
public class PilotPluginErrorResID extends 
                                   ApplicationResourceBundle  {

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object[][] getData() {
        // Returns the same static array on every call rather than a copy, so every caller of this
        // bundle reads one shared set of rows.
        return contents;
    }

    /**
     * Every enum constant has a main row here, but only some also have a cause or an action row,
     * and the row order does not follow the enum. Doubled single quotes follow MessageFormat
     * quoting, so PATH_DOESNOT_EXIST_ERR with the argument /tmp/x reads The path '/tmp/x' doesn't
     * exist. Arguments bind by index, not by where they appear in the text. For example,
     * NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR with (CDB1, PDB1) reads PDB with the name 'PDB1'
     * already exist in the CDB (CDB1). A key added here also needs a row in the _de table.
     */
    static final Object[][] contents =
    {
        {PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR,
        "No operation selected for out of place plugin execution."},

        {ResourceKey.action(PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR),
        "Select at least one option for out of place patching."},

        {PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR,
        "No GI Gold Image was provided."},

        {ResourceKey.action(PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR),
        "Provide a GI Gold Image location."},

        {PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR,
        "No DB Gold Image was provided."},

        {ResourceKey.action(PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR),
        "Provide a DB Gold Image location."},

        {PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE,
        "Unable to read Os group config file {0}."},

        {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE),
        "IO exception occurred while loading os groups from the specified location."},

        {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR,
        "Value not specified for the argument ''{0}''."},
        
        {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_VARIABLE_ERR,
        "Value not specified for the variable ''{0}''."},
        
        {PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR,
        "Either argument name or JobContext object is empty."},

        {PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR,
        "The path ''{0}'' doesn't exist."},

        {PilotPluginErrorCode.INVALID_PATH_ERR,
        "The path ''{0}'' is invalid."},

        {PilotPluginErrorCode.PATH_NOT_READABLE_ERR,
        "The path ''{0}'' is not readable."},

        {PilotPluginErrorCode.PATH_NOT_WRITABLE_ERR,
        "The path ''{0}'' is not writable."},

        {PilotPluginErrorCode.PATH_NOT_EXECUTABLE_ERR,
        "The path ''{0}'' is not executable."},

        {PilotPluginErrorCode.PATH_NOT_DIRECTORY_ERR,
        "The path ''{0}'' is not a directory."},

        {PilotPluginErrorCode.DIRECTORY_NOT_EMPTY_ERR,
        "The directory ''{0}'' is not empty."},

        {PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR,
        "Unable to create ''{0}''"},

        {ResourceKey.cause(PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR),
        "User doesn't have write permission to create specified path."},

        {PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR,
        "Unable to connect to database {0}"},

        {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR),
        "Either sys user or password is incorrect."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR,
        "Unable to detect version of database {0}."},

        {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR),
        "Make sure that database is running."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_SOURCE_DB_VERSION_NOT_SAME_ERR,
        "Detected version ({0}) of non CDB database is not same as CDB database version ({1})."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR,
        "Unable to generate xml for non cdb database ({0})."},

        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR),
        "Exception occurred while runing sql on non cdb database."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR,
        "Unable to generate xml for non CDB database ({0}) in the location ''{1}''."},

        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR),
        "Either specified location is not valid or error occurred while executing sql to describe xml."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR,
        "Unable to run compatibility check to verify whether non CDB can be plugged as PDB."},

        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR),
        "Exception occurred while running compatibility sql query."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR,
        "Non CDB database ({0}) is not compatible to plug it as PDB in the CDB ({1})."},

        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
        "PDB plug in violations found for the non CDB."},

        {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
        "Refer logs to know the list of violations and resolve those."},

        {PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION,
        "The specified storage option ({0}) is not valid for Oracle Grid Infrastructure {1} deploy."},

        {ResourceKey.cause(PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION),
        "Specify a valid storage option."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR,
        "PDB with the name ''{1}'' already exist in the CDB ({0})."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR,
        "Unable to plug non CDB as a PDB in the CDB ({0})." },

        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR),
        "Exception occurred either while generating PDB xml from non CDB database or while pluging it as PDB" },

        {PilotPluginErrorCode.INVALID_GI_VERSION_ERR,
        "Either Grid Infrastructure home version is not specified or invalid value specified."},

        {PilotPluginErrorCode.INVALID_DB_VERSION_ERR,
        "Either database home version is not specified or invalid value specified."},

        {PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE,
        "The local hostname ({0}) must be specified as part of the CLUSTER_NODES comma separated list."},

        {ResourceKey.action(PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE),
        "Specify a valid CLUSTER_NODES value."},

    };
    
}
