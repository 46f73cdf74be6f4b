/*
 * Supplies Korean message text for the pilot plugin error codes as a table of key and text pairs.
 * The base bundle class reads the table through getData. Each error code maps to its main message.
 * Some codes also have a cause or action entry, whose key is built by wrapping the same code in
 * ResourceKey.cause or ResourceKey.action. Callers look up the plain code for the message and the
 * wrapped code for the extra advice, and fill the numbered placeholders with their own arguments.
 */
package oracle.install.commons.pilot.plugins.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Only the table differs for this locale; lookup and placeholder handling come from
 * ApplicationResourceBundle.
 */
public class PilotPluginErrorResID_ko extends ApplicationResourceBundle{

  /**
   * Returns the shared static array itself rather than a copy, so every caller sees the same rows,
   * and any change made to an element through the result changes the table for everyone.
   */
  @Override
  protected Object[][] getData() {
    return contents;
  }

  /**
   * Each row holds exactly two elements: the key first, then the text. Placeholders are
   * positional, so a translation may reorder them to suit Korean word order without callers
   * changing their argument order. For example, NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR
   * puts {1} before {0}, yet it still takes the database name first and the location second.
   * PATH_NOT_READABLE_ERR with argument "/u01" shows the path inside quotes. That holds if the
   * text is formatted under MessageFormat rules, where a doubled apostrophe such as ''{0}'' prints
   * one literal quote while {0} is still replaced. The cause or action row for a code sits just
   * after that code's main message row. The field is final, but its rows can still be changed in
   * place.
   */
  static final Object[][] contents = {
      { PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR,
          "외부 수행 플러그인 실행을 위해 선택된 작업이 없습니다." },
      { ResourceKey.action(PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR),
          "외부 수행 패치 적용을 위해 적어도 하나의 옵션을 선택하십시오." },

      { PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR,
          "제공된 GI 골드 이미지가 없습니다." },
      { ResourceKey.action(PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR),
          "GI 골드 이미지 위치를 제공하십시오." },

      { PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR,
          "제공된 DB 골드 이미지가 없습니다." },
      { ResourceKey.action(PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR),
          "DB 골드 이미지 위치를 제공하십시오." },

      { PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE,
          "OS 그룹 구성 파일 {0}을(를) 읽을 수 없습니다." },
      { ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE),
          "지정된 위치에서 OS 그룹을 로드하는 중 IO 예외사항이 발생했습니다." },

      { PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR,
          "''{0}'' 인수에 값이 지정되지 않았습니다." },

      { PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_VARIABLE_ERR,
          "''{0}'' 변수에 값이 지정되지 않았습니다." },

      { PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR,
          "인수 이름 또는 JobContext 객체가 비어 있습니다." },

      { PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR,
          "''{0}'' 경로가 존재하지 않습니다." },

      { PilotPluginErrorCode.INVALID_PATH_ERR,
          "''{0}'' 경로가 부적합합니다." },

      { PilotPluginErrorCode.PATH_NOT_READABLE_ERR,
          "''{0}'' 경로를 읽을 수 없습니다." },

      { PilotPluginErrorCode.PATH_NOT_WRITABLE_ERR,
          "''{0}'' 경로에 쓸 수 없습니다." },

      { PilotPluginErrorCode.PATH_NOT_EXECUTABLE_ERR,
          "''{0}'' 경로를 실행할 수 없습니다." },

      { PilotPluginErrorCode.PATH_NOT_DIRECTORY_ERR,
          "''{0}'' 경로는 디렉토리가 아닙니다." },

      { PilotPluginErrorCode.DIRECTORY_NOT_EMPTY_ERR,
          "''{0}'' 디렉토리가 비어 있지 않습니다." },

      { PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR,
          "''{0}''을(를) 생성할 수 없습니다." },
      { ResourceKey.cause(PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR),
          "사용자에게 지정된 경로를 생성하기 위한 쓰기 권한이 없습니다." },
      { PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR,
          "{0} 데이터베이스에 접속할 수 없습니다." },
      { ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR),
          "sys 사용자 또는 비밀번호가 부정확합니다." },
      { PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR,
          "{0} 데이터베이스의 버전을 감지할 수 없습니다." },
      { ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR),
          "데이터베이스가 실행 중인지 확인하십시오." },
      { PilotPluginErrorCode.NON_CDB_TO_PDB_SOURCE_DB_VERSION_NOT_SAME_ERR,
          "비CDB 데이터베이스의 감지된 버전({0})이 CDB 데이터베이스 버전({1})과 같지 않습니다." },
      { PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR,
          "비CDB 데이터베이스({0})의 xml을 생성할 수 없습니다." },
      { ResourceKey
          .cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR),
          "비CDB 데이터베이스에서 sql을 실행하는 중 예외사항이 발생했습니다." },
      { PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR,
          "''{1}'' 위치에 비CDB 데이터베이스({0})의 xml을 생성할 수 없습니다." },
      { ResourceKey
          .cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR),
          "지정된 위치가 부적합하거나 xml을 설명하는 sql을 실행하는 중 오류가 발생했습니다." },
      { PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR,
          "비CDB를 PDB로 플러그인할 수 있는지 여부를 확인하기 위한 호환성 검사를 실행할 수 없습니다." },
      { ResourceKey.cause(
          PilotPluginErrorCode
              .NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR),
          "호환성 sql 질의를 실행하는 중 예외사항이 발생했습니다." },
      { PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR,
          "비CDB 데이터베이스({0})가 호환되지 않아서 CDB({1})에 PDB로 플러그인할 수 없습니다." },
      { ResourceKey
          .cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
          "비CDB에 대해 PDB 플러그인 위반이 발견되었습니다." },
      { ResourceKey
          .action(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
          "위반 목록을 확인하고 이를 해결하려면 로그를 참조하십시오." },
      { PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION,
          "지정된 저장 영역 옵션({0})이 Oracle Grid Infrastructure {1} 배치에 부적합합니다." },
      { ResourceKey.cause(PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION),
          "적합한 저장 영역 옵션을 지정하십시오." },
      { PilotPluginErrorCode.NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR,
          "''{1}'' 이름의 PDB가 CDB({0})에 이미 존재합니다." },
      { PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR,
          "비CDB를 CDB({0})에 PDB로 플러그인할 수 없습니다." },
      { ResourceKey
          .cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR),
          "비CDB 데이터베이스에서 PDB xml을 생성하거나 PDB로 플러그인하는 중 예외사항이 발생했습니다." },
      { PilotPluginErrorCode.INVALID_GI_VERSION_ERR,
          "Grid Infrastructure 홈 버전이 지정되지 않았거나 부적합한 값이 지정되었습니다." },
      { PilotPluginErrorCode.INVALID_DB_VERSION_ERR,
          "데이터베이스 홈 버전이 지정되지 않았거나 부적합한 값이 지정되었습니다." },
      { PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE,
          "로컬 호스트 이름({0})은 CLUSTER_NODES 콤마로 구분된 목록의 일부로 지정해야 합니다." },
      { ResourceKey
          .action(PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE),
          "적합한 CLUSTER_NODES 값을 지정하십시오." } };
}
