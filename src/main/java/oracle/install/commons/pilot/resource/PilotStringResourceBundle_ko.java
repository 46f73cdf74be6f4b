/*
 * Supplies the Korean text for the same keys, in the same order, as the other locale tables: job
 * progress states, plugin command messages, version and history labels, and the execution session
 * ID. getData passes the static array of key and text pairs to the ApplicationResourceBundle base
 * class.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;

public class PilotStringResourceBundle_ko extends ApplicationResourceBundle
{
  /**
   * Rows pair a key with Korean text. The argument {0} sits at the front of most job and plugin
   * texts, so the placeholder, not the caller, decides where the argument appears. In the export
   * message, (으)로 writes both forms of the Korean particle because the path filled into {0} may or
   * may not end in a consonant.
   */
  private static final Object[][] contents = {
     {"JobAppProgressMonitor.jobfailed_status","{0} 실행 실패"},
     {"JobAppProgressMonitor.jobrevertfailed_status","{0} 작업의 복원 작업을 실패했습니다."},
     {"JobAppProgressMonitor.jobrevertstarted_status", "{0} 작업 복원 중"},
     {"JobAppProgressMonitor.revertcompleted_status","{0} 작업이 복원됨"} ,
     {"JobAppProgressMonitor.jobcompleted_status","{0} 작업이 완료됨"},
     {"JobAppProgressMonitor.jobstarted_status","{0} 작업 실행 중"},
     {"PilotApplicationHandler.extractResponseFile.inprogress","{0} 플러그인에 대한 응답 파일을 추출하는 중"},
     {"PilotApplicationHandler.extractResponseFile.completed","다음 위치에 응답 파일을 추출함: {0}"},
     {"PilotApplicationHandler.showPlugins.header","다음은 사용 가능한 플러그인입니다."},
     {"PilotApplicationHandler.showPlugins.notFoundMesg","사용 가능한 플러그인이 없습니다."},
     {"PilotApplicationHandler.showRspFile.header","다음은 {0} 플러그인에 대한 응답 파일의 내용입니다."},
     {"PilotApplicationHandler.importPlugin.inprogress","플러그인 임포트 중..."},
     {"PilotApplicationHandler.importPlugin.completed","플러그인이 임포트됨"},
     {"PilotApplicationHandler.exportPlugin.inprogress","플러그인 익스포트 중..."},
     {"PilotApplicationHandler.exportPlugin.completed","{0}(으)로 플러그인이 익스포트됨"},
     {"PilotApplicationHandler.showVersion.version","버전:"},
     {"PilotApplicationHandler.showVersion.buildDate","빌드 날짜:"},
     {"PilotApplicationHandler.showVersion.notFoundMesg","버전 정보를 찾을 수 없습니다."},
     {"PilotApplicationHandler.showPluginVersion.version","플러그인 버전:"},
     {"PilotApplicationHandler.showPluginVersion.notFoundMesg","버전 정보를 찾을 수 없습니다."},
     {"PilotApplicationHandler.showPluginVersion.buildDate","최종 수정 날짜:"},
     {"PilotApplicationHandler.showPluginHistory.userNameHeader","사용자"},
     {"PilotApplicationHandler.showPluginHistory.dateHeader","날짜"},
     {"PilotApplicationHandler.showPluginHistory.commentHeader","설명"},
     {"PilotApplicationHandler.showPluginHistory.title","플러그인 내역"},
     {"PilotApplicationHandler.showPluginHistory.notFoundMesg","플러그인 내역이 정의되지 않았습니다."},
     {"PilotApplicationHandler.deletePlugin.inprogress","플러그인 삭제 중..."},
     {"PilotApplicationHandler.deletePlugin.completed","플러그인이 삭제되었습니다."},
     {"PilotApplicationHandler.deletePlugin.failed","플러그인 삭제를 실패했습니다."},
     {"JobExecutionEngine.executionSessionID.msg","현재 실행의 세션 ID는 {0}입니다."}
  };

  /**
   * Returns the one static array that all lookups share. It is not copied, so writing into it
   * would alter every later result.
   */
  protected Object[][] getData()
  {
    return contents;
  }
}
