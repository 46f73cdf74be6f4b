/*
 * Supplies a fixed table of message keys paired with traditional Chinese text, handed to the
 * inherited ApplicationResourceBundle code through getData. Keys are grouped by the component that
 * uses them, covering job progress, plugin listing, import, export, version, history and deletion
 * messages, and the session ID notice. The table is built once at class initialization and
 * returned unchanged by the single accessor, so adding or changing a message means editing a row
 * here and nowhere else in this class.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;

/**
 * Provides the Chinese (traditional) strings for user interface labels, error messages, and log
 * messages for Pilot.
 *
 */
public class PilotStringResourceBundle_zh_TW extends ApplicationResourceBundle {
  /**
   * Rows are key then value pairs, and each key has to be spelled exactly as callers look it up or
   * the entry is never found. Several values keep the word Plugin in Latin letters beside the
   * escaped characters, so those strings mix scripts. A {0} in a value marks where one argument is
   * placed when the message is formatted, for example in the job status lines and the export
   * result. Values without a placeholder, such as the history column headers, are shown as they
   * stand.
   */
  private static final Object[][] contents =
      {{"JobAppProgressMonitor.jobfailed_status", "\u57F7\u884C {0} \u5931\u6557"},

          {"JobAppProgressMonitor.jobrevertfailed_status",
              "\u56DE\u5FA9\u5DE5\u4F5C {0} \u7684\u4F5C\u696D\u5931\u6557."},

          {"JobAppProgressMonitor.jobrevertstarted_status",
              "\u6B63\u5728\u56DE\u5FA9 {0} \u5DE5\u4F5C"},

          {"JobAppProgressMonitor.revertcompleted_status",
              "\u5DF2\u56DE\u5FA9 {0} \u5DE5\u4F5C"},

          {"JobAppProgressMonitor.jobcompleted_status",
              "\u5DF2\u5B8C\u6210 {0} \u5DE5\u4F5C"},

          {"JobAppProgressMonitor.jobstarted_status",
              "\u6B63\u5728\u57F7\u884C {0} \u5DE5\u4F5C"},

          {"PilotApplicationHandler.extractResponseFile.inprogress",
              "\u6B63\u5728\u64F7\u53D6 Plugin {0} \u7684\u56DE\u61C9\u6A94"},

          {"PilotApplicationHandler.extractResponseFile.completed",
              "\u5DF2\u5C07\u56DE\u61C9\u6A94\u64F7\u53D6\u81F3 : {0}"},

          {"PilotApplicationHandler.showPlugins.header",
              "\u4EE5\u4E0B\u662F\u53EF\u7528\u7684 Plugin :"},
          {"PilotApplicationHandler.showPlugins.notFoundMesg",
              "\u6C92\u6709\u53EF\u7528\u7684 Plugin"},
          {"PilotApplicationHandler.showRspFile.header",
              "\u4EE5\u4E0B\u662F Plugin {0} \u7684\u56DE\u61C9\u6A94\u5167\u5BB9 :"},

          {"PilotApplicationHandler.importPlugin.inprogress",
              "\u6B63\u5728\u532F\u5165 Plugin..."},
          {"PilotApplicationHandler.importPlugin.completed",
              "\u5DF2\u532F\u5165 Plugin."},
          {"PilotApplicationHandler.exportPlugin.inprogress",
              "\u6B63\u5728\u532F\u51FA Plugin..."},
          {"PilotApplicationHandler.exportPlugin.completed",
              "\u5DF2\u5C07 Plugin \u532F\u51FA\u81F3 {0}"},
          {"PilotApplicationHandler.showVersion.version", "\u7248\u672C:"},
          {"PilotApplicationHandler.showVersion.buildDate", "\u7D44\u5EFA\u65E5\u671F:"},
          {"PilotApplicationHandler.showVersion.notFoundMesg",
              "\u627E\u4E0D\u5230\u7248\u672C\u8CC7\u8A0A."},
          {"PilotApplicationHandler.showPluginVersion.version",
              "Plugin \u7248\u672C:"},
          {"PilotApplicationHandler.showPluginVersion.notFoundMesg",
              "\u627E\u4E0D\u5230\u7248\u672C\u8CC7\u8A0A."},
          {"PilotApplicationHandler.showPluginVersion.buildDate",
              "\u4E0A\u6B21\u4FEE\u6539\u65E5\u671F:"},
          {"PilotApplicationHandler.showPluginHistory.userNameHeader",
              "\u4F7F\u7528\u8005"},
          {"PilotApplicationHandler.showPluginHistory.dateHeader",
              "\u65e5\u671f"},
          {"PilotApplicationHandler.showPluginHistory.commentHeader",
              "\u8a3b\u89e3"},
          {"PilotApplicationHandler.showPluginHistory.title",
              "Plugin \u6b77\u53f2\u8a18\u9304"},
          {"PilotApplicationHandler.showPluginHistory.notFoundMesg",
              "\u672a\u5b9a\u7fa9 Plugin \u6b77\u53f2\u8a18\u9304."},
          {"PilotApplicationHandler.deletePlugin.inprogress",
              "\u6b63\u5728\u522a\u9664 Plugin..."},
          {"PilotApplicationHandler.deletePlugin.completed",
              "Plugin \u5df2\u522a\u9664."},
          {"PilotApplicationHandler.deletePlugin.failed",
              "Plugin \u522a\u9664\u5931\u6557."},
          {"JobExecutionEngine.executionSessionID.msg",
              "\u76ee\u524d\u57f7\u884c\u7684\u968e\u6bb5\u4f5c\u696d ID \u70ba: {0}"}};

  /**
   * Overrides the superclass method that supplies this bundle's data and does nothing besides
   * returning the table.
   */
  protected Object[][] getData() {
    // Hands out the shared static array directly, not a copy, so every instance sees the same
    // table and a caller altering it would change the text all later lookups get.
    return contents;
  }
}
