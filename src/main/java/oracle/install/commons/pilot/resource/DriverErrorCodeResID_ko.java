/*
 * Supplies Korean message texts for the driver error codes: the SQL-script, OS-command,
 * SSH-channel, file-transfer and permission failures. Each error is keyed by its DriverErrorCode
 * constant. Some also have a cause or action text, keyed by the ids that ResourceKey.cause and
 * ResourceKey.action build from that constant. The table is a static array of key/text pairs, and
 * getData hands it to the ApplicationResourceBundle base class for lookup.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Only the table and its accessor are declared here; any lookup or formatting of the texts comes
 * from ApplicationResourceBundle, not from this class.
 */
public class DriverErrorCodeResID_ko extends ApplicationResourceBundle {
	/**
	 * Returns the static contents array itself rather than a copy, so any change made through the
	 * returned array is seen by every later call and by every other holder of that array.
	 */
	public Object[][] getData() {
	    return contents;
	  }
	  
	  
	  /**
	   * Each row is a two-element array, with the key first and the Korean text second. Not every
	   * error has all three entries: the last two codes have only a main text, and several others
	   * lack either a cause or an action row, so adding an error means writing only the rows it
	   * needs. Placeholders such as {0}, {1} and {2} are positional arguments supplied by whoever
	   * formats the text. Some texts use a higher index without the lower one. For example, the
	   * action texts for SQL_SCRIPT_EXECUTION_ERR and COMMAND_EXECUTION_ERR refer only to {1}, so
	   * their arguments must keep the main message's numbering, with the log file at index 1.
	   * Likewise, the cause of TRANSFER_CHANNEL_EMPTY_ERR uses {0}, although its main text takes
	   * no argument.
	   */
	  static final Object[][] contents = {
	    // -----------------------------------------------------------------
	    // PLEASE add new messages at end.
	    // When adding a new message, ALWAYS add all prefixes as well, like:
	    // 0. yourErrorID - SHORT DESCRIPTION
	    //          Short text here
	    // 1. ResourceKey.cause(yourErrorID) - Free text for the cause
	    //          text here, use ResourceKey.cause() to build the id
	    // 2. ResourceKey.action(yourErrorID) - Free text for the action
	    //          text here, use ResourceKey.action() to build the id
	    // -----------------------------------------------------------------
	    new Object[] {DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR, 
	        "Oracle 홈 변수를 찾을 수 없습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR), 
	        "sql 스크립트를 실행하려면 ORACLE_HOME 변수가 정의되어야 합니다."},
	    
	    new Object[] {DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR, 
	        "Oracle SID 변수를 찾을 수 없습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR), 
	        "sql 스크립트를 실행하려면 ORACLE_SID 변수가 정의되어야 합니다."},
	     
	    new Object[] {DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR, 
	        "sql 스크립트를 실행하는 중 예외사항 발생: {0}"},
	    new Object[] {ResourceKey.action(DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR), 
	        "자세한 내용은 로그 파일 {1}을(를) 참조하십시오."},
	    
	    new Object[] {DriverErrorCode.COMMAND_EXECUTION_ERR, 
	        "OS 명령을 실행하는 중 예외사항 발생: {0}"},
	    new Object[] {ResourceKey.action(DriverErrorCode.COMMAND_EXECUTION_ERR), 
	        "자세한 내용은 로그 파일 {1}을(를) 참조하십시오."},
	    
	    new Object[] {DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR, 
	        "\"{1}\" 노드에 대한 SSH 접속을 설정하기 위해 \"{0}\" 파일에서 호스트 키 저장소 생성을 실패했습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR), 
	        "지정된 노드에 대한 SSH 접속을 위한 호스트 키 저장소 생성을 실패했습니다."},
	    new Object[] {ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR), 
	        "지정된 파일 경로에 액세스할 수 있고 파일의 호스트 키 항목이 손상되지 않았는지 확인하십시오."},
	    
	    new Object[] {DriverErrorCode.CHANNEL_FAILED_ERR, 
	        "\"{1}\" 명령을 실행하기 위해 \"{0}\" 노드에 대한 SSH 접속을 설정할 수 없습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_ERR), 
	        "SSH를 사용하여 지정된 명령을 실행하기 위해 지정된 노드에 접속하려는 시도를 실패했습니다."},
	    new Object[] {ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_ERR), 
	        "지정된 노드에 접근할 수 있고 지정된 노드에서 SSH 데몬이 작동 중인지 확인하십시오."},
	    
	    new Object[] {DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR, 
	        "스크립트 실행을 위한 채널을 생성할 수 없습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR), 
	        "노드 객체가 널이거나 로컬 노드 이름을 확인할 수 없습니다."},
	    
	    new Object[] {DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR, 
	        "''{0}'' 노드에 대한 채널 접속을 설정할 수 없습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR), 
	        "지정된 노드에 대한 Jsch 채널 접속을 실패했습니다."},
	    new Object[] {ResourceKey.action(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR), 
	        "ssh 데몬이 노드에서 실행 중이고 사용자 인증서가 올바른지 확인하십시오."},
	    
	    new Object[] {DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR, 
	        "''{1}'' 노드의 원격 디렉토리({0})에 액세스할 수 없습니다."},
	    new Object[] {ResourceKey.action(DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR), 
	        "원격 디렉토리가 존재하고 읽기 액세스 권한이 있는지 확인하십시오."},
	    
	    new Object[] {DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR, 
	        "''{1}'' 노드의 디렉토리({0})에 대해 디렉토리 변경 작업을 수행할 수 없습니다."},
	    new Object[] {ResourceKey.action(DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR), 
	        "원격 디렉토리가 존재하고 읽기 액세스 권한이 있는지 확인하십시오."},
	    
	    new Object[] {DriverErrorCode.COULD_NOT_SEND_PATH_ERR, 
	        "''{1}'' 노드에 경로({0})를 송신할 수 없습니다."},
	    new Object[] {ResourceKey.action(DriverErrorCode.COULD_NOT_SEND_PATH_ERR), 
	        "대상 디렉토리에 쓰기 권한이 있는지 확인하십시오."},
	  
	    new Object[] {DriverErrorCode.REMOTE_DIR_EMPTY_ERR, 
	    	"대상 디렉토리가 지정되지 않았습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.REMOTE_DIR_EMPTY_ERR), 
	    	"대상 디렉토리가 널이거나 비어 있습니다."},
	    
	    new Object[] {DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR, 
	    	"소스 파일이 지정되지 않았습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR), 
	    	"전송 작업을 수행할 소스 경로가 널이거나 비어 있습니다."},

	    new Object[] {DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR, 
	        "파일 전송을 수행할 Jsch 채널이 설정되지 않았습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR), 
	        "SSH 데몬이 ''{0}'' 노드에서 실행 중이 아닐 수 있습니다."},
	    new Object[] {ResourceKey.action(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR), 
	        "SSH 데몬이 노드에서 실행 중이고 사용자 인증서가 올바른지 확인하십시오."},
	    
	    new Object[] {DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR, 
	        "{0} 경로를 전송할 수 없습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR), 
            "지정된 경로가 존재하지 않거나 읽기 권한이 없습니다."},
	    
	    new Object[] {DriverErrorCode.LOCAL_DIR_EMPTY_ERR, 
            "파일 전송 작업을 수행할 대상 경로가 지정되지 않았습니다."},
	    
	    new Object[] {DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR, 
            "{0} 경로에 액세스할 수 없습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR), 
            "지정된 경로가 존재하지 않거나 ''{1}'' 노드에 대한 읽기 권한이 없습니다."},
	    
	    new Object[] {DriverErrorCode.COULD_NOT_GET_PATH_ERR, 
            "{0} 경로를 수신할 수 없습니다."},
	    new Object[] {ResourceKey.cause(DriverErrorCode.COULD_NOT_GET_PATH_ERR), 
            "지정된 경로가 존재하지 않거나 ''{1}'' 노드에 대한 읽기 권한이 없습니다."},

        new Object[] {DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR, 
            "''{1}'' 노드와 ''{2}'' 노드 간에 {0} 경로를 전송할 수 없습니다."},
        new Object[] {ResourceKey.cause(DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR), 
            "지정된 경로가 존재하지 않거나 ''{1}'' 노드에 대한 읽기 권한이 없습니다."},
 	    
	    new Object[] {DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR, 
	        "{0} 경로에 {1} 권한을 설정할 수 없습니다."},
	    
	    new Object[] {DriverErrorCode.COULD_NOT_GET_PERMISSION_FROM_PATH_ERR, 
	        "{0} 경로에 대한 권한 세부정보를 검색할 수 없습니다."},
	    
	};
}
