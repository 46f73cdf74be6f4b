/*
 * Defines the fatal error codes raised by the driver layer, as enum constants whose ids and
 * severity come from ErrorCodeDef annotations. The ErrorCodeCategory annotation files them under
 * the PILOT type and ties them to DriverErrorCodeResID, whose table supplies each constant's
 * message text and any cause or action text. The ids fall in three bands: 00401-00404 for script
 * and command execution, 00451-00454 for SSH channels, and 00500-00512 for file transfer.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.exception.ErrorCode;
import oracle.install.commons.util.exception.Severity;
import oracle.install.commons.util.exception.annotation.ErrorCodeCategory;
import oracle.install.commons.util.exception.annotation.ErrorCodeDef;

/**
 * The resourceBundle value must name the class whose contents table uses these constants as keys.
 * Renaming or moving DriverErrorCodeResID means updating this string.
 */
@ErrorCodeCategory(type = "PILOT", 
                   resourceBundle = "oracle.install.commons.pilot.resource.DriverErrorCodeResID", 
                   helpId = "oracle.install.commons.util.errorCode.support")
public enum DriverErrorCode implements ErrorCode {
    // Driver error codes
    @ErrorCodeDef(id = "00401", severity = Severity.FATAL)
    ORACLE_HOME_NOT_FOUND_ERR, 
    /**
     * Every constant in this enum carries Severity.FATAL.
     */
    @ErrorCodeDef(id = "00402", severity = Severity.FATAL)
    ORACLE_SID_NOT_FOUND_ERR, 
    @ErrorCodeDef(id = "00403", severity = Severity.FATAL)
    SQL_SCRIPT_EXECUTION_ERR, 
    @ErrorCodeDef(id = "00404", severity = Severity.FATAL)
    COMMAND_EXECUTION_ERR, 
    // Channel Error Codes
    @ErrorCodeDef(id = "00451", severity = Severity.FATAL)
    CHANNEL_FAILED_KNOWN_HOSTS_ERR, 
    @ErrorCodeDef(id = "00452", severity = Severity.FATAL)
    CHANNEL_FAILED_ERR,
    /**
     * Ids inside each band run in sequence, so a new channel code would take the next free number
     * after 00454.
     */
    @ErrorCodeDef(id="00453", severity=Severity.FATAL)
    UNABLE_TO_CREATE_CHANNEL_ERR,
    @ErrorCodeDef(id="00454", severity=Severity.FATAL)
    CHANNEL_CONNECTION_FAILED_ERR,
    
    // Transfer Error Codes
    @ErrorCodeDef(id = "00500", severity = Severity.FATAL)
    FAILED_TO_ACCESS_REMOTE_DIR_ERR,    
    @ErrorCodeDef(id = "00501", severity = Severity.FATAL)
    COULD_NOT_CD_TO_DIR_ERR,
    @ErrorCodeDef(id = "00502", severity = Severity.FATAL)
    COULD_NOT_SEND_PATH_ERR,
    @ErrorCodeDef(id="00503", severity=Severity.FATAL)
    REMOTE_DIR_EMPTY_ERR,
    @ErrorCodeDef(id="00504", severity=Severity.FATAL)
    PATHS_TO_TRANSFER_EMPTY_ERR,
    @ErrorCodeDef(id="00505", severity=Severity.FATAL)
    TRANSFER_CHANNEL_EMPTY_ERR,
    @ErrorCodeDef(id="00506", severity=Severity.FATAL)
    PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR,
    
    /**
     * 00507-00510 cover fetching a path and moving it between nodes, as their texts in
     * DriverErrorCodeResID show.
     */
    @ErrorCodeDef(id="00507", severity=Severity.FATAL)
    LOCAL_DIR_EMPTY_ERR,
    @ErrorCodeDef(id="00508", severity=Severity.FATAL)
    REMOTE_PATH_NOT_FOUND_ERR,
    @ErrorCodeDef(id="00509", severity=Severity.FATAL)
    COULD_NOT_GET_PATH_ERR,
    
    @ErrorCodeDef(id="00510", severity=Severity.FATAL)
    COULD_NOT_TRANSFER_PATH_ERR,
    
    @ErrorCodeDef(id="00511", severity=Severity.FATAL)
    COULD_NOT_SET_PERMISSION_TO_PATH_ERR,
    
    /**
     * The last constant ends with the semicolon. A constant added after it needs a comma here and
     * a matching message row in DriverErrorCodeResID.
     */
    @ErrorCodeDef(id="00512", severity=Severity.FATAL)
    COULD_NOT_GET_PERMISSION_FROM_PATH_ERR;
}
