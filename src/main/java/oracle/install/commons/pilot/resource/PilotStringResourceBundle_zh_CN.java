/*
 * Supplies a fixed table of message keys paired with simplified Chinese text, which the inherited
 * ApplicationResourceBundle code reads through getData. Each key names the component and message
 * it belongs to, such as a job progress status, a plugin command result or an execution session
 * notice, and the value is the localized text for it. Nothing is computed here: the table is built
 * once when the class is initialized, and the single accessor hands that same table back on every
 * call.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;

/**
 * Provides the Chinese (simplified) strings for user interface labels, error messages, and log
 * messages for Pilot.
 *
 */
public class PilotStringResourceBundle_zh_CN extends ApplicationResourceBundle {
  /**
   * Each row is a key followed by its value, and a key must match the lookup string exactly, since
   * a respelled key is just a separate, unused entry. A value containing {0} leaves a slot for one
   * argument supplied when the message is formatted, as in the job status and extract or export
   * results; values without it, like the history column headers, are used as fixed text. The
   * Unicode escapes keep the source file plain ASCII, so the text survives regardless of the
   * encoding used to compile it.
   */
  private static final Object[][] contents =
      {{"JobAppProgressMonitor.jobfailed_status", "\u6267\u884C {0} \u5931\u8D25"},

          {"JobAppProgressMonitor.jobrevertfailed_status",
              "\u4F5C\u4E1A {0} \u7684\u8FD8\u539F\u64CD\u4F5C\u5931\u8D25"},

          {"JobAppProgressMonitor.jobrevertstarted_status",
              "\u6B63\u5728\u8FD8\u539F {0} \u4F5C\u4E1A"},

          {"JobAppProgressMonitor.revertcompleted_status",
              "\u5DF2\u8FD8\u539F {0} \u4F5C\u4E1A"},

          {"JobAppProgressMonitor.jobcompleted_status",
              "\u5DF2\u5B8C\u6210 {0} \u4F5C\u4E1A"},

          {"JobAppProgressMonitor.jobstarted_status",
              "\u6B63\u5728\u8FD0\u884C {0} \u4F5C\u4E1A"},

          {"PilotApplicationHandler.extractResponseFile.inprogress",
              "\u6B63\u5728\u63D0\u53D6\u63D2\u4EF6 {0} \u7684\u54CD\u5E94\u6587\u4EF6"},

          {"PilotApplicationHandler.extractResponseFile.completed",
              "\u5DF2\u5C06\u54CD\u5E94\u6587\u4EF6\u63D0\u53D6\u5230: {0}"},

          {"PilotApplicationHandler.showPlugins.header",
              "\u4EE5\u4E0B\u662F\u53EF\u7528\u7684\u63D2\u4EF6:"},

          {"PilotApplicationHandler.showPlugins.notFoundMesg",
              "\u6CA1\u6709\u53EF\u7528\u7684\u63D2\u4EF6"},
          {"PilotApplicationHandler.showRspFile.header",
              "\u4EE5\u4E0B\u662F\u63D2\u4EF6 {0} \u7684\u54CD\u5E94\u6587\u4EF6\u7684\u5185\u5BB9:"},

          {"PilotApplicationHandler.importPlugin.inprogress",
              "\u6B63\u5728\u5BFC\u5165\u63D2\u4EF6..."},
          {"PilotApplicationHandler.importPlugin.completed",
              "\u5DF2\u5BFC\u5165\u63D2\u4EF6\u3002"},
          {"PilotApplicationHandler.exportPlugin.inprogress",
              "\u6B63\u5728\u5BFC\u51FA\u63D2\u4EF6..."},
          {"PilotApplicationHandler.exportPlugin.completed",
              "\u5DF2\u5C06\u63D2\u4EF6\u5BFC\u51FA\u5230 {0}"},
          {"PilotApplicationHandler.showVersion.version", "\u7248\u672C:"},
          {"PilotApplicationHandler.showVersion.buildDate", "\u5de5\u4f5c\u7248\u672c\u65e5\u671f:"},
          {"PilotApplicationHandler.showVersion.notFoundMesg",
              "\u627e\u4e0d\u5230\u7248\u672c\u4fe1\u606f\u3002"},
          {"PilotApplicationHandler.showPluginVersion.version",
              "\u63D2\u4EF6\u7248\u672C\uFF1A"},
          {"PilotApplicationHandler.showPluginVersion.notFoundMesg",
              "\u627e\u4e0d\u5230\u7248\u672c\u4fe1\u606f\u3002"},
          {"PilotApplicationHandler.showPluginVersion.buildDate",
              "\u4E0A\u6B21\u4FEE\u6539\u65E5\u671F\uFF1A"},
          {"PilotApplicationHandler.showPluginHistory.userNameHeader",
              "\u7528\u6237"},
          {"PilotApplicationHandler.showPluginHistory.dateHeader",
              "\u65e5\u671f"},
          {"PilotApplicationHandler.showPluginHistory.commentHeader",
              "\u6ce8\u91ca"},
          {"PilotApplicationHandler.showPluginHistory.title",
              "\u63D2\u4EF6\u5386\u53F2\u8BB0\u5F55"},
          {"PilotApplicationHandler.showPluginHistory.notFoundMesg",
              "\u672A\u5B9A\u4E49\u63D2\u4EF6\u5386\u53F2\u8BB0\u5F55\u3002"},
          {"PilotApplicationHandler.deletePlugin.inprogress",
              "\u6B63\u5728\u5220\u9664\u63d2\u4ef6..."},
          {"PilotApplicationHandler.deletePlugin.completed",
              "\u5DF2\u5220\u9664\u63D2\u4EF6\u3002"},
          {"PilotApplicationHandler.deletePlugin.failed",
              "\u63D2\u4EF6\u5220\u9664\u5931\u8D25\u3002"},
          {"JobExecutionEngine.executionSessionID.msg",
              "\u5f53\u524d\u6267\u884c\u7684\u4f1a\u8bdd ID \u4e3a\uff1a{0}"}};

  /**
   * Overrides the superclass hook that provides this bundle's entries; it only chooses the data
   * and adds no lookup logic of its own.
   */
  protected Object[][] getData() {
    // Returns the static array itself rather than a copy, so all instances share one table and any
    // change a caller makes to it would be seen by every later lookup.
    return contents;
  }
}
