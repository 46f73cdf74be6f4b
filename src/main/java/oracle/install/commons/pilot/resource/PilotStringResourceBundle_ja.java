/*
 * Supplies the Japanese text for the same message keys, in the same order, as the other locale
 * tables: job progress states, plugin command messages, version and history labels, and the
 * execution session ID. getData returns the static array of key and text pairs to the
 * ApplicationResourceBundle base class.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;

public class PilotStringResourceBundle_ja extends ApplicationResourceBundle
{
  /**
   * Each row is {key, text}. Where {0} appears, Japanese word order sets its position, for example
   * ahead of the verb in the job status texts. Callers therefore pass the same argument for every
   * locale and never reorder it. Unlike the Italian and Portuguese tables, this array has no
   * trailing comma, which makes no difference to its contents.
   */
  private static final Object[][] contents = {
     {"JobAppProgressMonitor.jobfailed_status","{0}の実行に失敗しました"},
     {"JobAppProgressMonitor.jobrevertfailed_status","ジョブ{0}を元に戻す操作に失敗しました"},
     {"JobAppProgressMonitor.jobrevertstarted_status","{0}ジョブを元に戻しています"},
     {"JobAppProgressMonitor.revertcompleted_status","{0}ジョブを元に戻しました"} ,
     {"JobAppProgressMonitor.jobcompleted_status","{0}ジョブを完了しました"},
     {"JobAppProgressMonitor.jobstarted_status","{0}ジョブを実行しています"},
     {"PilotApplicationHandler.extractResponseFile.inprogress","プラグイン{0}のレスポンス・ファイルを抽出しています"},
     {"PilotApplicationHandler.extractResponseFile.completed","レスポンス・ファイルを次の場所に抽出しました: {0}"},
     {"PilotApplicationHandler.showPlugins.header","使用可能なプラグインは次のとおりです:"},
     {"PilotApplicationHandler.showPlugins.notFoundMesg","使用可能なプラグインはありません"},
     {"PilotApplicationHandler.showRspFile.header","プラグイン{0}のレスポンス・ファイルの内容は次のとおりです:"},
     {"PilotApplicationHandler.importPlugin.inprogress","プラグインをインポートしています..."},
     {"PilotApplicationHandler.importPlugin.completed","プラグインをインポートしました。"},
     {"PilotApplicationHandler.exportPlugin.inprogress","プラグインをエクスポートしています..."},
     {"PilotApplicationHandler.exportPlugin.completed","プラグインを{0}にエクスポートしました"},
     {"PilotApplicationHandler.showVersion.version","バージョン:"},
     {"PilotApplicationHandler.showVersion.buildDate","ビルド日:"},
     {"PilotApplicationHandler.showVersion.notFoundMesg","バージョン情報が見つかりません。"},
     {"PilotApplicationHandler.showPluginVersion.version","プラグイン・バージョン:"},
     {"PilotApplicationHandler.showPluginVersion.notFoundMesg","バージョン情報が見つかりません。"},
     {"PilotApplicationHandler.showPluginVersion.buildDate","最終変更日:"},
     {"PilotApplicationHandler.showPluginHistory.userNameHeader","ユーザー"},
     {"PilotApplicationHandler.showPluginHistory.dateHeader","日付"},
     {"PilotApplicationHandler.showPluginHistory.commentHeader","コメント"},
     {"PilotApplicationHandler.showPluginHistory.title","プラグイン履歴"},
     {"PilotApplicationHandler.showPluginHistory.notFoundMesg","プラグイン履歴が定義されていません。"},
     {"PilotApplicationHandler.deletePlugin.inprogress","プラグインを削除中..."},
     {"PilotApplicationHandler.deletePlugin.completed","プラグインが削除されました。"},
     {"PilotApplicationHandler.deletePlugin.failed","プラグインの削除に失敗しました。"},
     {"JobExecutionEngine.executionSessionID.msg","現在の実行のセッションID: {0}"}
  };

  /**
   * Hands back the shared static array rather than a copy, so its rows must stay unmodified.
   */
  protected Object[][] getData()
  {
    return contents;
  }
}
