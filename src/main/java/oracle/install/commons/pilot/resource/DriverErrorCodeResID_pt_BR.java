/*
 * Supplies the Brazilian Portuguese texts for the driver error codes as a table of key and text
 * pairs. Each DriverErrorCode constant is the key of a short message. ResourceKey.cause and
 * ResourceKey.action derive two more keys from the same constant, for an optional cause text and
 * an optional corrective action text. The messages cover missing ORACLE_HOME and ORACLE_SID
 * variables, failed SQL script and operating system command runs, SSH channel creation and
 * connection, and copying paths between nodes or setting their permissions. getData overrides a
 * method of ApplicationResourceBundle and returns this table.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Class representing the NLS texts of DriverErrorCodeResID.
 */
public class DriverErrorCodeResID_pt_BR extends ApplicationResourceBundle
{
    /**
     * Method returning the Object data array needed by the resource bundle.
     * 
     * @return the data array
     */
    @Override
    public Object[][] getData()
    {
        // Returns the static contents array itself, not a copy, so every instance and every caller
        // share the same rows. Each row pairs a key with its text. A code need not have all three
        // entries: SQL_SCRIPT_EXECUTION_ERR has a message and an action but no cause, and
        // COULD_NOT_SET_PERMISSION_TO_PATH_ERR has only its message. Texts take positional
        // arguments. The action for SQL_SCRIPT_EXECUTION_ERR names the log file as {1}, the second
        // argument, while its message uses {0}. Accented letters are written as Unicode escapes,
        // so the source stays plain ASCII.
        return contents;
    }

    /**
     * Object data array holding the keys and texts of the resource bundle.
     */
    static final Object[][] contents =
    { 
        { DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR, "A vari\u00e1vel do Oracle home n\u00e3o foi definida"},
        
        { ResourceKey.cause(DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR), "A vari\u00e1vel ORACLE_HOME precisa ser definida para executar o script sql."},
        { DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR, "A vari\u00e1vel do Oracle SID n\u00e3o foi definida"},
        
        { ResourceKey.cause(DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR), "A vari\u00e1vel ORACLE_SID precisa ser definida para executar o script sql."},
        { DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR, "Exce\u00e7\u00e3o ao executar o script sql: {0}"},
        
        { ResourceKey.action(DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR), "Consulte o arquivo de log {1} para obter mais informa\u00e7\u00f5es"},
        { DriverErrorCode.COMMAND_EXECUTION_ERR, "Exce\u00e7\u00e3o ao executar o comando do SO: {0}"},
        
        { ResourceKey.action(DriverErrorCode.COMMAND_EXECUTION_ERR), "Consulte o arquivo de log {1} para obter mais informa\u00e7\u00f5es"},
        { DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR, "Falha ao criar o reposit\u00f3rio de chaves de host usando o arquivo \"{0}\" para estabelecer conex\u00e3o SSH com o n\u00f3 \"{1}\""},
        
        { ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR), "A cria\u00e7\u00e3o de um reposit\u00f3rio de chaves de host para uma conex\u00e3o SSH com o n\u00f3 indicado falhou."},
        { ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR), "Certifique-se de que o caminho do arquivo especificado seja acess\u00edvel e as entradas de chave de host no arquivo n\u00e3o estejam corrompidas."},
        { DriverErrorCode.CHANNEL_FAILED_ERR, "N\u00e3o \u00e9 poss\u00edvel estabelecer conex\u00e3o SSH no n\u00f3 \"{0}\" para executar o comando \"{1}\""},
        
        { ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_ERR), "Falha na tentativa de estabelecer conex\u00e3o com o n\u00f3 especificado para executar o comando especificado usando SSH."},
        { ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_ERR), "Certifique-se de que o n\u00f3 especificado esteja acess\u00edvel e o daemon SSH do n\u00f3 especificado esteja ativo."},
        { DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR, "N\u00e3o \u00e9 poss\u00edvel criar o Canal para executar um script"},
        
        { ResourceKey.cause(DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR), "O objeto de n\u00f3 \u00e9 nulo ou n\u00e3o \u00e9 poss\u00edvel determinar o nome do n\u00f3 local."},
        { DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR, "N\u00e3o \u00e9 poss\u00edvel estabelecer a conex\u00e3o de canal com o n\u00f3 ''{0}''"},
        
        { ResourceKey.cause(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR), "Falha na conex\u00e3o de canal jsch com o n\u00f3 especificado."},
        { ResourceKey.action(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR), "Certifique-se de que o daemon ssh esteja em execu\u00e7\u00e3o no n\u00f3 e de que as credenciais do usu\u00e1rio estejam corretas."},
        { DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR, "N\u00e3o \u00e9 poss\u00edvel acessar o diret\u00f3rio remoto ({0}) no n\u00f3 ''{1}''"},
        
        { ResourceKey.action(DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR), "Certifique-se de que o diret\u00f3rio remoto exista e tenha acesso de leitura."},
        { DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR, "N\u00e3o \u00e9 poss\u00edvel executar a opera\u00e7\u00e3o de altera\u00e7\u00e3o do diret\u00f3rio ({0}) no n\u00f3 ''{1}''"},
        
        { ResourceKey.action(DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR), "Certifique-se de que o diret\u00f3rio remoto exista e tenha acesso de leitura."},
        { DriverErrorCode.COULD_NOT_SEND_PATH_ERR, "N\u00e3o \u00e9 poss\u00edvel enviar um caminho ({0}) para o n\u00f3 ''{1}''"},
        
        { ResourceKey.action(DriverErrorCode.COULD_NOT_SEND_PATH_ERR), "Certifique-se de que o diret\u00f3rio de destino tenha permiss\u00e3o de grava\u00e7\u00e3o."},
        { DriverErrorCode.REMOTE_DIR_EMPTY_ERR, "O diret\u00f3rio de destino n\u00e3o foi especificado."},
        
        { ResourceKey.cause(DriverErrorCode.REMOTE_DIR_EMPTY_ERR), "O diret\u00f3rio de destino \u00e9 nulo ou est\u00e1 vazio."},
        { DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR, "Os arquivos de origem n\u00e3o foram especificados"},
        
        { ResourceKey.cause(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR), "O caminho de origem para executar a opera\u00e7\u00e3o de transfer\u00eancia \u00e9 nulo ou est\u00e1 vazio."},
        { DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR, "O canal jsch para executar a transfer\u00eancia de arquivo n\u00e3o foi estabelecido."},
        
        { ResourceKey.cause(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR), "O daemon SSH pode n\u00e3o estar em execu\u00e7\u00e3o no n\u00f3 ''{0}''."},
        { ResourceKey.action(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR), "Certifique-se de que o daemon ssh esteja em execu\u00e7\u00e3o no n\u00f3 e de que as credenciais do usu\u00e1rio estejam corretas."},
        { DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR, "N\u00e3o \u00e9 poss\u00edvel transferir o caminho {0}"},
        
        { ResourceKey.cause(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR), "O caminho especificado n\u00e3o existe ou n\u00e3o tem permiss\u00e3o de leitura."},
        { DriverErrorCode.LOCAL_DIR_EMPTY_ERR, "O caminho de destino para executar a opera\u00e7\u00e3o de transfer\u00eancia de arquivo n\u00e3o foi especificado."},
        { DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR, "N\u00e3o \u00e9 poss\u00edvel acessar o caminho {0}"},
        
        { ResourceKey.cause(DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR), "O caminho especificado n\u00e3o existe ou n\u00e3o tem permiss\u00e3o de leitura no n\u00f3 ''{1}''."},
        { DriverErrorCode.COULD_NOT_GET_PATH_ERR, "N\u00e3o \u00e9 poss\u00edvel receber o caminho {0}"},
        
        { ResourceKey.cause(DriverErrorCode.COULD_NOT_GET_PATH_ERR), "O caminho especificado n\u00e3o existe ou n\u00e3o tem permiss\u00e3o de leitura no n\u00f3 ''{1}''."},
        { DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR, "N\u00e3o \u00e9 poss\u00edvel transferir o caminho {0} entre os n\u00f3s ''{1}'' e ''{2}''"},
        
        { ResourceKey.cause(DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR), "O caminho especificado n\u00e3o existe ou n\u00e3o tem permiss\u00e3o de leitura no n\u00f3 ''{1}''."},
        { DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR, "N\u00e3o \u00e9 poss\u00edvel definir a permiss\u00e3o {1} no caminho {0}"},
        { DriverErrorCode.COULD_NOT_GET_PERMISSION_FROM_PATH_ERR, "N\u00e3o \u00e9 poss\u00edvel recuperar os detalhes da permiss\u00e3o do caminho {0}"}
        
    };
}
