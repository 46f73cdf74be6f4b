/*
 * Provides the Simplified Chinese text for the same pilot plugin error messages. It uses the same
 * PilotPluginErrorCode constants and ResourceKey cause and action keys, in the same order, as the
 * pt_BR table. One static table is exposed through the inherited data hook, and the class itself
 * performs no lookup, validation or formatting.
 */
package oracle.install.commons.pilot.plugins.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * With no fields or constructors of its own, the class's behaviour comes from the inherited base
 * class plus the table below.
 */
public class PilotPluginErrorResID_zh_CN extends ApplicationResourceBundle {
    /**
     * This override only supplies rows. Indexing the keys and choosing among the bundles are left
     * to code outside this class.
     */
    @Override
    protected Object[][] getData() {
        // Hands back the shared static array without copying it, so every call returns the same
        // rows.
        return contents;
    }

    /**
     * As with every row here, the key comes first and the translated pattern second. Several
     * codes, such as the path checks, carry only a main message with no cause or action row. In
     * the XML-generation message, the translated sentence puts the location {1} before the
     * database {0}. A caller passing (orcl, /tmp/x) still gets database orcl and location /tmp/x
     * in their proper places, because the index selects the argument. When a message here is
     * edited, it must keep the same indices and the paired '' quoting. Under MessageFormat rules,
     * a lone apostrophe starts a quoted section, and {0} would then print literally instead of
     * being replaced.
     */
    static final Object[][] contents = new Object[][]{
            {PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR,
                    "没有为异地插件执行选择任何操作。"
            },
            {ResourceKey.action(PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR),
                    "为异地打补丁至少选择一个选项。"
            },
            {PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR,
                    "未提供 GI Gold Image。"
            },
            {ResourceKey.action(PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR),
                    "提供 GI Gold Image 位置。"
            },
            {PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR,
                    "未提供数据库 Gold Image。"
            },
            {ResourceKey.action(PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR),
                    "提供数据库 Gold Image 位置。"
            },
            {PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE,
                    "无法读取操作系统组配置文件 {0}。"
            },
            {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE),
                    "从指定的位置加载操作系统组时出现 IO 异常错误。"
            },
            {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR,
                    "没有为参数 ''{0}'' 指定值。"
            },
            {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_VARIABLE_ERR,
                    "没有为变量 ''{0}'' 指定值。"
            },
            {PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR,
                    "参数名或 JobContext 对象为空。"
            },
            {PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR,
                    "路径 ''{0}'' 不存在。"
            },
            {PilotPluginErrorCode.INVALID_PATH_ERR,
                    "路径 ''{0}'' 无效。"
            },
            {PilotPluginErrorCode.PATH_NOT_READABLE_ERR,
                    "路径 ''{0}'' 不可读。"
            },
            {PilotPluginErrorCode.PATH_NOT_WRITABLE_ERR,
                    "路径 ''{0}'' 不可写。"
            },
            {PilotPluginErrorCode.PATH_NOT_EXECUTABLE_ERR,
                    "路径 ''{0}'' 不可执行。"
            },
            {PilotPluginErrorCode.PATH_NOT_DIRECTORY_ERR,
                    "路径 ''{0}'' 不是目录。"
            },
            {PilotPluginErrorCode.DIRECTORY_NOT_EMPTY_ERR,
                    "目录 ''{0}'' 不为空。"
            },
            {PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR,
                    "无法创建 ''{0}''"
            },
            {ResourceKey.cause(PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR),
                    "用户没有写入权限, 无法创建指定的路径。"
            },
            {PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR,
                    "无法连接到数据库 {0}"
            },
            {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR),
                    "sys 用户或口令不正确。"
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR,
                    "无法检测数据库 {0} 的版本。"
            },
            {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR),
                    "确保数据库正在运行。"
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_SOURCE_DB_VERSION_NOT_SAME_ERR,
                    "为非 CDB 数据库检测到的版本 ({0}) 与 CDB 数据库版本 ({1}) 不同。"
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR,
                    "无法为非 cdb 数据库 ({0}) 生成 xml。"
            },
            {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR),
                    "在非 cdb 数据库上运行 sql 时出现异常错误。"
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR,
                    "无法为位置 ''{1}'' 中的非 CDB 数据库 ({0}) 生成 xml。"
            },
            {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR),
                    "指定的位置无效, 或者在执行 sql 以描述 xml 时出错。"
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR,
                    "无法运行兼容性检查以验证非 CDB 是否可作为 PDB 插入。"
            },
            {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR),
                    "运行兼容性 sql 查询时出现异常错误。"
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR,
                    "非 CDB 数据库 ({0}) 不兼容, 无法在 CDB ({1}) 中将它作为 PDB 插入。"
            },
            {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
                    "发现非 CDB 的 PDB 插入违规。"
            },
            {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
                    "请参阅日志, 查看违规列表并解决这些违规。"
            },
            {PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION,
                    "指定的存储选项 ({0}) 对于 Oracle Grid Infrastructure {1} 部署无效。"
            },
            {ResourceKey.cause(PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION),
                    "指定有效的存储选项。"
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR,
                    "CDB ({0}) 中已存在名为 ''{1}'' 的 PDB。"
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR,
                    "无法在 CDB ({0}) 中将非 CDB 作为 PDB 插入。"
            },
            {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR),
                    "在从非 CDB 数据库生成 PDB xml 或者将其作为 PDB 插入时出现异常错误"
            },
            {PilotPluginErrorCode.INVALID_GI_VERSION_ERR,
                    "未指定网格基础结构主目录版本, 或者指定的值无效。"
            },
            {PilotPluginErrorCode.INVALID_DB_VERSION_ERR,
                    "未指定数据库主目录版本, 或者指定的值无效。"
            },
            {PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE,
                    "必须在 CLUSTER_NODES 逗号分隔的列表中指定本地主机名 ({0})。"
            },
            {ResourceKey.action(PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE),
                    "指定有效的 CLUSTER_NODES 值。"
            }
    };
}
