/*
 * Supplies the Simplified Chinese texts for the same driver error codes, in the same order and
 * with the same message, cause and action keys as the Portuguese table. getData overrides a method
 * of ApplicationResourceBundle and returns this table. Unlike the Portuguese table, the Chinese
 * characters are written directly rather than as Unicode escapes. The file must therefore be
 * compiled with a source encoding that matches the one it is saved in, such as UTF-8.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Class representing the NLS texts of DriverErrorCodeResID.
 */
public class DriverErrorCodeResID_zh_CN extends ApplicationResourceBundle
{
    /**
     * Method returning the Object data array needed by the resource bundle.
     * 
     * @return the data array
     */
    @Override
    public Object[][] getData()
    {
        // Returns the shared static contents array, not a copy. Placeholder numbers stand for
        // argument positions, so a translation keeps each number even where word order moves it.
        // COULD_NOT_TRANSFER_PATH_ERR reads path {0} between nodes {1} and {2}, yet the Chinese
        // text places the nodes before the path. The cause text of TRANSFER_CHANNEL_EMPTY_ERR
        // expects the node name as {0}. The doubled single quotes around node placeholders, as in
        // ''{0}'', take the same form as in the Portuguese table.
        return contents;
    }

    /**
     * Object data array holding the keys and texts of the resource bundle.
     */
    static final Object[][] contents =
    { 
        { DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR, "找不到 Oracle 主目录变量"},
        
        { ResourceKey.cause(DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR), "要执行 SQL 脚本, 需要定义 ORACLE_HOME 变量。"},
        { DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR, "找不到 Oracle SID 变量"},
        
        { ResourceKey.cause(DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR), "要执行 SQL 脚本, 需要定义 ORACLE_SID 变量。"},
        { DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR, "执行 SQL 脚本时出现异常错误: {0}"},
        
        { ResourceKey.action(DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR), "有关详细信息, 请参阅日志文件 {1}"},
        { DriverErrorCode.COMMAND_EXECUTION_ERR, "执行操作系统命令时出现异常错误: {0}"},
        
        { ResourceKey.action(DriverErrorCode.COMMAND_EXECUTION_ERR), "有关详细信息, 请参阅日志文件 {1}"},
        { DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR, "无法从文件 \"{0}\" 创建主机密钥资料档案库以建立与节点 \"{1}\" 的 SSH 连接"},
        
        { ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR), "创建主机密钥资料档案库以建立与所指示节点的 SSH 连接时失败。"},
        { ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR), "确保指定的文件路径可访问并且文件中的主机密钥条目未损坏。"},
        { DriverErrorCode.CHANNEL_FAILED_ERR, "无法建立与节点 \"{0}\" 的 SSH 连接以执行命令 \"{1}\""},
        
        { ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_ERR), "尝试使用 SSH 连接到指定节点以执行指定的命令时失败。"},
        { ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_ERR), "确保指定节点可访问并且指定节点上的 SSH 守护程序处于活动状态。"},
        { DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR, "无法创建通道以执行脚本"},
        
        { ResourceKey.cause(DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR), "节点对象为空值, 或者无法确定本地节点名。"},
        { DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR, "无法建立与节点 ''{0}'' 的通道连接"},
        
        { ResourceKey.cause(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR), "与指定节点的 Jsch 通道连接失败。"},
        { ResourceKey.action(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR), "确保 ssh 守护程序正在节点上运行并且用户身份证明正确。"},
        { DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR, "无法访问节点 ''{1}'' 上的远程目录 ({0})"},
        
        { ResourceKey.action(DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR), "确保远程目录存在并且具有读取访问权限。"},
        { DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR, "无法在节点 ''{1}'' 上为目录 ({0}) 执行更改目录操作"},
        
        { ResourceKey.action(DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR), "确保远程目录存在并且具有读取访问权限。"},
        { DriverErrorCode.COULD_NOT_SEND_PATH_ERR, "无法将路径 ({0}) 发送到节点 ''{1}''"},
        
        { ResourceKey.action(DriverErrorCode.COULD_NOT_SEND_PATH_ERR), "确保目标目录具有写权限。"},
        { DriverErrorCode.REMOTE_DIR_EMPTY_ERR, "未指定目标目录"},
        
        { ResourceKey.cause(DriverErrorCode.REMOTE_DIR_EMPTY_ERR), "目标目录为空值或为空。"},
        { DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR, "未指定源文件"},
        
        { ResourceKey.cause(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR), "执行传输操作的源路径为空值或为空。"},
        { DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR, "未建立用于执行文件传输的 Jsch 通道。"},
        
        { ResourceKey.cause(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR), "SSH 守护程序可能未在节点 ''{0}'' 上运行。"},
        { ResourceKey.action(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR), "确保 ssh 守护程序正在节点上运行并且用户身份证明正确。"},
        { DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR, "无法传输路径 {0}"},
        
        { ResourceKey.cause(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR), "指定的路径不存在或者没有读取权限。"},
        { DriverErrorCode.LOCAL_DIR_EMPTY_ERR, "未指定用于执行文件传输操作的目标路径。"},
        { DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR, "无法访问路径 {0}"},
        
        { ResourceKey.cause(DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR), "节点 ''{1}'' 上不存在指定的路径或者该路径没有读取权限。"},
        { DriverErrorCode.COULD_NOT_GET_PATH_ERR, "无法接收路径 {0}"},
        
        { ResourceKey.cause(DriverErrorCode.COULD_NOT_GET_PATH_ERR), "节点 ''{1}'' 上不存在指定的路径或者该路径没有读取权限。"},
        { DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR, "无法在节点 ''{1}'' 与 ''{2}'' 之间传输路径 {0}"},
        
        { ResourceKey.cause(DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR), "节点 ''{1}'' 上不存在指定的路径或者该路径没有读取权限。"},
        { DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR, "无法在路径 {0} 上设置权限 {1}"},
        { DriverErrorCode.COULD_NOT_GET_PERMISSION_FROM_PATH_ERR, "无法检索路径 {0} 的权限详细信息"}
        
    };
}
