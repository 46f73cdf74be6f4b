/*
 * Holds the display texts for every DriverErrorCode constant in a key-to-text table that the
 * resource bundle base class reads through getData. DriverErrorCode's category annotation names
 * this class as its bundle. Each code has a message row keyed by the constant itself. Some codes
 * also have cause or action rows, keyed by ResourceKey.cause or ResourceKey.action of the same
 * constant. Numbered placeholders such as {0}, {1} and {2} in these texts are filled from the
 * arguments supplied with the code.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Keeps no instance state, and every lookup goes through the static contents table.
 */
public class DriverErrorCodeResID extends ApplicationResourceBundle {
    /**
     * Returns the static array itself, not a copy, so a change to any row affects every instance
     * of this bundle.
     */
    public Object[][] getData() {
        return contents;
    }

    /**
     * Each row pairs a key with its text, and the rows are grouped by code with the message row
     * first. Coverage differs by code. ORACLE_HOME_NOT_FOUND_ERR and REMOTE_DIR_EMPTY_ERR have a
     * cause only. SQL_SCRIPT_EXECUTION_ERR and COULD_NOT_SEND_PATH_ERR have an action only.
     * CHANNEL_FAILED_ERR has both. LOCAL_DIR_EMPTY_ERR and the two permission codes have a message
     * only. Placeholder indices, not their position in the text, pick the argument.
     * COULD_NOT_SET_PERMISSION_TO_PATH_ERR prints {1} before {0}, so arguments (path "/u01",
     * permission "755") read "Unable to set permission 755 on path /u01".
     */
    static final Object[][] contents = {
        {DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR,"Oracle home variable is not found"},
        {ResourceKey.cause(DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR),"ORACLE_HOME variable needs to be defined to execute sql script."},
        
        {DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR,"Oracle SID variable is not found"},
        {ResourceKey.cause(DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR),"ORACLE_SID variable needs to be defined to execute sql script."},
        
        {DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR,"Exception occurred while executing sql script: {0}"},
        {ResourceKey.action(DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR),"Refer log file {1} for more information"},
        
        {DriverErrorCode.COMMAND_EXECUTION_ERR,"Exception occurred while executing OS command: {0}"},
        {ResourceKey.action(DriverErrorCode.COMMAND_EXECUTION_ERR),"Refer log file {1} for more information"},

        {DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR,"Failed to create host key repository from file \"{0}\" to establish SSH connection to node \"{1}\""},
        {ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR),"Creation of a host key repository for an SSH connection to the indicated node failed."},
        {ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR),"Make sure that the specified file path is accessible and the host key entries in the file are not corrupted."},
  
        {DriverErrorCode.CHANNEL_FAILED_ERR,"Unable to establish SSH connection to node \"{0}\" to execute command \"{1}\""},
        {ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_ERR),"An attempt to connect to specified node to execute specified command using SSH failed."},
        {ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_ERR),"Make sure that the specified node is reachable and the SSH daemon on the specified node is alive."},
        
        {DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR,"Unable to create Channel for executing a script"},
        {ResourceKey.cause(DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR),"Either node object is null or unable to determine local node name."},
        
        {DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR,"Unable to establish channel connection to the node ''{0}''"},
        {ResourceKey.cause(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR),"Jsch channel connection failed to specified node."},
        {ResourceKey.action(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR),"Make sure that the ssh daemon is running on the node and user credentials are correct."},
        
         {DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR,"Unable to access remote directory ({0}) on node ''{1}''"},
         {ResourceKey.action(DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR),"Make sure that the remote directory exist and has read access."},
         
         {DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR,"Unable to perform change directory operation for directory ({0}) on node ''{1}''"},
         {ResourceKey.action(DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR),"Make sure that the remote directory exist and has read access."},
         
         
         {DriverErrorCode.COULD_NOT_SEND_PATH_ERR,"Unable to send a path ({0}) to node ''{1}''"},
         {ResourceKey.action(DriverErrorCode.COULD_NOT_SEND_PATH_ERR),"Make sure that the destination directory has write permission."},
         
         {DriverErrorCode.REMOTE_DIR_EMPTY_ERR,"Destination directory is not specified"},
         {ResourceKey.cause(DriverErrorCode.REMOTE_DIR_EMPTY_ERR),"Destination directory is either null or empty."},
         
         {DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR,"Source files are not specified"},
         {ResourceKey.cause(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR),"Sourch path to perform transfer operation is either null or empty."},
         
         {DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR,"Jsch channel to perform file transfer is not established."},
         {ResourceKey.cause(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR),"SSH deamon might not be running on node ''{0}''."},
         {ResourceKey.action(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR),"Make sure that the ssh deamon is running on the node and user credentials are correct."},
         
         {DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR,"Unable to transfer path {0}"},
         {ResourceKey.cause(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR),"Specified path does not exist or does not have read permission."},
    
         {DriverErrorCode.LOCAL_DIR_EMPTY_ERR,"Destination path to perform file transfer operation is not specified."},
         
         {DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR,"Unable to access path {0}"},
         {ResourceKey.cause(DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR),"Specified path does not exist or does not have read permission on node ''{1}''."},
         
         {DriverErrorCode.COULD_NOT_GET_PATH_ERR,"Unable to receive path {0}"},
         {ResourceKey.cause(DriverErrorCode.COULD_NOT_GET_PATH_ERR),"Specified path does not exist or does not have read permission on node ''{1}''."},
         
         {DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR,"Unable to transfer path {0} between nodes ''{1}'' and ''{2}''"},
         {ResourceKey.cause(DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR),"Specified path does not exist or does not have read permission on node ''{1}''."},
         
         {DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR,"Unable to set permission {1} on path {0}"},
         {DriverErrorCode.COULD_NOT_GET_PERMISSION_FROM_PATH_ERR,"Unable to retrieve permission details for path {0}"},
    };
}
