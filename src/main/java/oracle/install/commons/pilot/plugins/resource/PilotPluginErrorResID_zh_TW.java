/*
 * Supplies Traditional Chinese message text for plugin error codes as a two-column table that the
 * inherited bundle logic reads through getData. Each row pairs a key with a pattern string. The
 * key is either a PilotPluginErrorCode constant for the main message, or a key derived from that
 * constant by ResourceKey.cause or ResourceKey.action for the cause and suggested action. Only
 * some codes carry cause or action rows, so looking up those derived keys depends on how the base
 * class handles absent entries. The _zh_TW suffix follows the Java resource bundle locale-naming
 * pattern.
 */
package oracle.install.commons.pilot.plugins.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Holds no state of its own; the only class-specific data is the contents table handed back by the
 * getData override.
 */
public class PilotPluginErrorResID_zh_TW extends ApplicationResourceBundle
{
	/**
	 * Overrides the ApplicationResourceBundle hook through which the base class obtains its
	 * key/value rows.
	 */
	@Override
	protected Object[][] getData()
	{
		// Returns the shared static array itself rather than a copy, so a caller that writes into
		// it changes the messages seen by every later lookup.
		return contents;
	}

	/**
	 * Each row is a {key, pattern} pair, and placeholders such as {0} and {1} are filled by
	 * position. For example, NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR expects the CDB as
	 * argument 0 and the PDB name as argument 1, the reverse of the order in which its text
	 * mentions them. Under java.text.MessageFormat rules a doubled apostrophe prints as one, so
	 * ''{0}'' with argument /u01 renders as '/u01'. Each code appears once plain and at most once
	 * each under cause and action.
	 */
	static final Object[][] contents =
	{
		{ PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR, "未針對異位 Plugin 執行選取任何作業." },
		{ ResourceKey.action(PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR), "請至少選取一個異位修正選項." },
		
		{ PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR, "未提供任何 GI 黃金映像檔." },
		{ ResourceKey.action(PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR), "請提供 GI 黃金映像檔位置." },
		{ PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR, "未提供任何資料庫黃金映像檔." },
		{ ResourceKey.action(PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR), "請提供資料庫黃金映像檔位置." },
		{ PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE, "無法讀取作業系統群組組態檔 {0}." },				
		{ ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE), "從指定位置載入作業系統群組時發生 IO 異常狀況." },
		{ PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR, "未指定引數 ''{0}'' 的值." },
		{ PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_VARIABLE_ERR, "未指定變數 ''{0}'' 的值." },
		{ PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR, "引數名稱或 JobContext 物件空白." },
		
		{ PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR, "路徑 ''{0}'' 不存在." },
		{ PilotPluginErrorCode.INVALID_PATH_ERR, "路徑 ''{0}'' 無效." },
		{ PilotPluginErrorCode.PATH_NOT_READABLE_ERR, "路徑 ''{0}'' 無法讀取." },
		{ PilotPluginErrorCode.PATH_NOT_WRITABLE_ERR, "路徑 ''{0}'' 無法寫入." },
		{ PilotPluginErrorCode.PATH_NOT_EXECUTABLE_ERR, "路徑 ''{0}'' 無法執行." },
		{ PilotPluginErrorCode.PATH_NOT_DIRECTORY_ERR, "路徑 ''{0}'' 不是一個目錄." },
		{ PilotPluginErrorCode.DIRECTORY_NOT_EMPTY_ERR, "目錄 ''{0}'' 不是空的." },
		
		{ PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR, "無法建立 ''{0}''" },
		{ ResourceKey.cause(PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR), "使用者沒有寫入權限, 無法建立指定的路徑." },

		{ PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR, "無法連線至資料庫 {0}" },
		{ ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR), "sys 使用者或密碼不正確." },

		{ PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR, "無法偵測資料庫 {0} 的版本." },
		{ ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR), "請確定資料庫正在執行中." },
		{ PilotPluginErrorCode.NON_CDB_TO_PDB_SOURCE_DB_VERSION_NOT_SAME_ERR, "偵測的非 CDB 資料庫版本 ({0}) 和 CDB 資料庫版本 ({1}) 不相同." },
		
		{ PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR, "無法產生非 cdb 資料庫 ({0}) 的 xml." },
		{ ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR), "在非 cdb 資料庫上執行 sql 時發生異常狀況." },
		{ PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR, "無法在位置 ''{1}'' 中產生非 CDB 資料庫 ({0}) 的 xml." },
		{ ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR), "指定的位置無效, 或執行描述 xml 的 sql 時發生錯誤." },
		{ PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR, "無法執行相容性檢查來驗證非 CDB 是否可以作為 PDB 插入." },
		{ ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR), "執行相容性 sql 查詢時發生異常狀況." },
		{ PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR, "非 CDB 資料庫 ({0}) 不相容, 無法作為 PDB 插入 CDB ({1}) 中." },
		{ ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR), "非 CDB 發現 PDB 插入違規." },
		{ ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR), "請參閱日誌以瞭解違規清單並解決這些違規." },
		{ PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION, "指定的儲存體選項 ({0}) 不是 Oracle Grid Infrastructure {1} 部署的有效選項." },
		{ ResourceKey.cause(PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION), "請指定有效的儲存體選項." },
		{ PilotPluginErrorCode.NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR, "名稱為 ''{1}'' 的 PDB 已經存在於 CDB ({0}) 中." },
		{ PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR, "無法將非 CDB 作為 PDB 插入 CDB ({0}) 中." },
		{ ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR), "從非 CDB 資料庫產生 PDB xml 時, 或將它作為 PDB 插入時, 發生異常狀況" },
    { PilotPluginErrorCode.INVALID_GI_VERSION_ERR, "未指定 Grid Infrastructure 本位目錄版本, 或是指定的值無效." },
    { PilotPluginErrorCode.INVALID_DB_VERSION_ERR, "未指定資料庫本位目錄版本, 或指定的值無效." },
    { PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE, "必須在 CLUSTER_NODES 清單 (使用逗號區隔) 中指定本機主機名稱 ({0})." },
    { ResourceKey.action(PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE), "指定有效的 CLUSTER_NODES 值." }
	};
}
