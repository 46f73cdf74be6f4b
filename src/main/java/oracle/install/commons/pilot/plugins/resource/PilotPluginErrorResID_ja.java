/*
 * Supplies Japanese text for the pilot plugin's error codes as a table of key-and-message rows
 * that the ApplicationResourceBundle base class reads through getData. A bare PilotPluginErrorCode
 * constant keys the main message, while ResourceKey.cause(code) and ResourceKey.action(code)
 * derive separate keys for the cause and action texts of the same error. Some codes carry only a
 * message, some add a cause, some add an action, and
 * NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR carries all three. Placeholders such
 * as {0} and {1} are filled from arguments supplied at lookup time by code outside this class.
 */
package oracle.install.commons.pilot.plugins.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Japanese Locale Specific resource bundle file for messages to be shown for an
 * error condition in displayed in UI.
 */
public class PilotPluginErrorResID_ja extends ApplicationResourceBundle {

    /**
     * Hook through which the ApplicationResourceBundle base class obtains this locale's rows.
     * Adding a translation means adding a row to contents, not changing this method. A code with
     * no row here has no Japanese text in this bundle. Any fallback to another locale's bundle
     * depends on the base class and on standard ResourceBundle parent lookup, not on this method.
     */
    @Override
    protected Object[][] getData() {
        // Returns the one static table built at class initialization, so every call hands back the
        // same array instance rather than building a new one.
        return contents;
    }

    /**
     * Each inner array is a pair: element 0 is the lookup key and element 1 is the Japanese text,
     * stored as Unicode escapes in the source. Rows ending in a comma before the closing brace,
     * such as the DIRECTORY_NOT_EMPTY_ERR row, still have two elements, because Java allows a
     * trailing comma in an array initializer. The doubled single quotes around {0} follow
     * java.text.MessageFormat quoting, where a single quote starts a literal and would stop {0}
     * from being replaced. Placeholders are matched by index, not by their order in the text: the
     * NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR text puts {1} first and {0} next to CDB, so
     * callers pass arguments in the same order in every locale.
     */
    static final Object[][] contents = {

            {
                    PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR,
                    "\u30db\u30fc\u30e0\u5916\u30d7\u30e9\u30b0\u30a4\u30f3\u5b9f\u884c\u306e\u64cd\u4f5c\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
            {
                    ResourceKey
                            .action(PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR),
                    "\u30db\u30fc\u30e0\u5916\u30d1\u30c3\u30c1\u9069\u7528\u306e\u30aa\u30d7\u30b7\u30e7\u30f3\u30921\u3064\u4ee5\u4e0a\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

            {
                    PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR,
                    "GI\u30b4\u30fc\u30eb\u30c9\u30fb\u30a4\u30e1\u30fc\u30b8\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
            {
                    ResourceKey
                            .action(PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR),
                    "GI\u30b4\u30fc\u30eb\u30c9\u30fb\u30a4\u30e1\u30fc\u30b8\u306e\u5834\u6240\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

            {
                    PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR,
                    "DB\u30b4\u30fc\u30eb\u30c9\u30fb\u30a4\u30e1\u30fc\u30b8\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
            {
                    ResourceKey
                            .action(PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR),
                    "DB\u30b4\u30fc\u30eb\u30c9\u30fb\u30a4\u30e1\u30fc\u30b8\u306e\u5834\u6240\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
            {
                    PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE,
                    "OS\u30b0\u30eb\u30fc\u30d7\u69cb\u6210\u30d5\u30a1\u30a4\u30eb{0}\u3092\u8aad\u307f\u53d6\u308c\u307e\u305b\u3093\u3002" },
            {
                    ResourceKey
                            .cause(PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE),
                    "\u6307\u5b9a\u3057\u305f\u5834\u6240\u304b\u3089OS\u30b0\u30eb\u30fc\u30d7\u3092\u30ed\u30fc\u30c9\u4e2d\u306bIO\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

            {
                    PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR,
                    "\u5f15\u6570''{0}''\u306b\u5024\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
            {
                    PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_VARIABLE_ERR,
                    "\u5909\u6570''{0}''\u306b\u5024\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },

            {
                    PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR,
                    "\u5f15\u6570\u540d\u307e\u305f\u306fJobContext\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u7a7a\u3067\u3059\u3002" },

            {
                    PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR,
                    "\u30d1\u30b9''{0}''\u306f\u5b58\u5728\u3057\u307e\u305b\u3093\u3002" },

            {
                    PilotPluginErrorCode.INVALID_PATH_ERR,
                    "\u30d1\u30b9''{0}''\u306f\u7121\u52b9\u3067\u3059\u3002" },

            {
                    PilotPluginErrorCode.PATH_NOT_READABLE_ERR,
                    "\u30d1\u30b9''{0}''\u306f\u8aad\u53d6\u308a\u53ef\u80fd\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },

            {
                    PilotPluginErrorCode.PATH_NOT_WRITABLE_ERR,
                    "\u30d1\u30b9''{0}''\u306f\u66f8\u8fbc\u307f\u53ef\u80fd\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },

            {
                    PilotPluginErrorCode.PATH_NOT_EXECUTABLE_ERR,
                    "\u30d1\u30b9''{0}''\u306f\u5b9f\u884c\u53ef\u80fd\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },

            {
                    PilotPluginErrorCode.PATH_NOT_DIRECTORY_ERR,
                    "\u30d1\u30b9''{0}''\u306f\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },

            {
                    PilotPluginErrorCode.DIRECTORY_NOT_EMPTY_ERR,
                    "\u30c7\u30a3\u30ec\u30af\u30c8\u30ea''{0}''\u306f\u7a7a\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002", },

            {
                    PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR,
                    "''{0}''\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093" },

            {
                    ResourceKey
                            .cause(PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR),
                    "\u30e6\u30fc\u30b6\u30fc\u306b\u306f\u3001\u6307\u5b9a\u3057\u305f\u30d1\u30b9\u3092\u4f5c\u6210\u3059\u308b\u305f\u3081\u306e\u66f8\u8fbc\u307f\u6a29\u9650\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },

            {
                    PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR,
                    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9{0}\u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093" },

            {
                    ResourceKey
                            .cause(PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR),
                    "sys\u30e6\u30fc\u30b6\u30fc\u307e\u305f\u306f\u30d1\u30b9\u30ef\u30fc\u30c9\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093\u3002" },

            {
                    PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR,
                    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9{0}\u306e\u30d0\u30fc\u30b8\u30e7\u30f3\u3092\u691c\u51fa\u3067\u304d\u307e\u305b\u3093\u3002" },

            {
                    ResourceKey
                            .action(PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR),
                    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u304c\u5b9f\u884c\u4e2d\u3067\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

            {
                    PilotPluginErrorCode.NON_CDB_TO_PDB_SOURCE_DB_VERSION_NOT_SAME_ERR,
                    "\u975eCDB\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306e\u691c\u51fa\u3055\u308c\u305f\u30d0\u30fc\u30b8\u30e7\u30f3({0})\u304c\u3001CDB\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306e\u30d0\u30fc\u30b8\u30e7\u30f3({1})\u3068\u540c\u3058\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },

            {
                    PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR,
                    "\u975eCDB\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9({0})\u306eXML\u3092\u751f\u6210\u3067\u304d\u307e\u305b\u3093\u3002" },

            {
                    ResourceKey
                            .cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR),
                    "\u975eCDB\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306b\u5bfe\u3057\u3066SQL\u3092\u5b9f\u884c\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002", },

            {
                    PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR,
                    "\u975eCDB\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9({0})\u306eXML\u3092\u5834\u6240''{1}''\u306b\u751f\u6210\u3067\u304d\u307e\u305b\u3093\u3002" },

            {
                    ResourceKey
                            .cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR),
                    "\u6307\u5b9a\u3057\u305f\u5834\u6240\u304c\u6709\u52b9\u3067\u306f\u306a\u3044\u304b\u3001XML\u3092\u8a18\u8ff0\u3059\u308bSQL\u306e\u5b9f\u884c\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

            {
                    PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR,
                    "\u975eCDB\u304cPDB\u3068\u3057\u3066\u63a5\u7d9a\u53ef\u80fd\u304b\u3069\u3046\u304b\u3092\u78ba\u8a8d\u3059\u308b\u305f\u3081\u306e\u4e92\u63db\u6027\u30c1\u30a7\u30c3\u30af\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" },

            {
                    ResourceKey
                            .cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR),
                    "\u4e92\u63db\u6027SQL\u554f\u5408\u305b\u306e\u5b9f\u884c\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

            {
                    PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR,
                    "\u975eCDB\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9({0})\u306f\u4e92\u63db\u6027\u304c\u306a\u3044\u305f\u3081\u3001PDB\u3068\u3057\u3066CDB ({1})\u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3002" },

            {
                    ResourceKey
                            .cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
                    "\u975eCDB\u306ePDB\u30d7\u30e9\u30b0\u30a4\u30f3\u9055\u53cd\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f\u3002" },

            {
                    ResourceKey
                            .action(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
                    "\u30ed\u30b0\u3092\u53c2\u7167\u3057\u3066\u9055\u53cd\u306e\u30ea\u30b9\u30c8\u3092\u78ba\u8a8d\u3057\u3001\u9055\u53cd\u3092\u89e3\u6c7a\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

            {
                    PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION,
                    "\u6307\u5b9a\u3057\u305f\u8a18\u61b6\u57df\u30aa\u30d7\u30b7\u30e7\u30f3({0})\u306f\u3001Oracle Grid Infrastructure {1}\u30c7\u30d7\u30ed\u30a4\u306b\u306f\u6709\u52b9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002", },

            {
                    ResourceKey
                            .cause(PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION),
                    "\u6709\u52b9\u306a\u8a18\u61b6\u57df\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002", },

            {
                    PilotPluginErrorCode.NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR,
                    "''{1}''\u3068\u3044\u3046\u540d\u524d\u306ePDB\u306f\u3001CDB ({0})\u306b\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002" },

            {
                    PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR,
                    "\u975eCDB\u3092PDB\u3068\u3057\u3066CDB ({0})\u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3002" },

            {
                    ResourceKey
                            .cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR),
                    "\u975eCDB\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u304b\u3089PDB XML\u3092\u751f\u6210\u3059\u308b\u969b\u3001\u307e\u305f\u306f\u975eCDB\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092PDB\u3068\u3057\u3066\u63a5\u7d9a\u3059\u308b\u969b\u306b\u3001\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
            {
                    PilotPluginErrorCode.INVALID_GI_VERSION_ERR,
                    "\u30b0\u30ea\u30c3\u30c9\u30fb\u30a4\u30f3\u30d5\u30e9\u30b9\u30c8\u30e9\u30af\u30c1\u30e3\u30fb\u30db\u30fc\u30e0\u306e\u30d0\u30fc\u30b8\u30e7\u30f3\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001\u7121\u52b9\u306a\u5024\u304c\u6307\u5b9a\u3055\u308c\u307e\u3057\u305f\u3002" },
            {
                    PilotPluginErrorCode.INVALID_DB_VERSION_ERR,
                    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30db\u30fc\u30e0\u306e\u30d0\u30fc\u30b8\u30e7\u30f3\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001\u7121\u52b9\u306a\u5024\u304c\u6307\u5b9a\u3055\u308c\u307e\u3057\u305f\u3002" },
            
            {
                PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE,
                "\u30ed\u30fc\u30ab\u30eb\u30fb\u30db\u30b9\u30c8\u540d({0})\u306f\u3001CLUSTER_NODES\u30ab\u30f3\u30de\u533a\u5207\u308a\u30ea\u30b9\u30c8\u306b\u542b\u3081\u3066\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002", },
                
            {
                ResourceKey
                    .action(PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE),
                "\u6709\u52b9\u306aCLUSTER_NODES\u5024\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002", },                
    };

}
