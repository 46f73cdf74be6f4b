/*
 * Supplies Italian text for the same driver error codes, as a fixed table of key and message rows
 * that getData hands out. Main messages are keyed by DriverErrorCode constants, and causes and
 * suggested actions by the keys ResourceKey.cause and ResourceKey.action build from those
 * constants. The rows match the French bundle above key for key and in the same order, including
 * which codes lack a cause or an action. Only the message wording differs, and with it where each
 * numbered placeholder falls in the sentence.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Italian message file for DriverErrorCode.
 */
public class DriverErrorCodeResID_it extends ApplicationResourceBundle
{
  // MEMBERS

  static final Object[][] contents =
  {
    {DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR,
       "Variabile Oracle home non trovata"
    },
    {ResourceKey.cause(DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR),
       "Per eseguire lo script SQL \u00e8 necessario definire la variabile ORACLE_HOME."
    },
    {DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR,
       "Variabile Oracle SID non trovata"
    },
    {ResourceKey.cause(DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR),
       "Per eseguire lo script SQL \u00e8 necessario definire la variabile ORACLE_SID."
    },
    {DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR,
       "Si \u00e8 verificata un''eccezione durante l''esecuzione dello script SQL: {0}"
    },
    {ResourceKey.action(DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR),
       "Vedere il file di log {1} per ulteriori informazioni."
    },
    {DriverErrorCode.COMMAND_EXECUTION_ERR,
       "Si \u00e8 verificata un''eccezione durante l''esecuzione del comando del sistema operativo: {0}"
    },
    {ResourceKey.action(DriverErrorCode.COMMAND_EXECUTION_ERR),
       "Vedere il file di log {1} per ulteriori informazioni."
    },
    {DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR,
          "Creazione del repository delle chiavi host dal file \"{0}\" per stabilire la connessione SSH al nodo \"{1}\" non riuscita"
    },
    {ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR),
       "La creazione di un repository delle chiavi host per una connessione SSH al nodo indicato non \u00e8 riuscita."
    },
    {ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR),
       "Assicurarsi che il percorso file specificato sia accessibile e che le voci delle chiavi host nel file non siano danneggiate."
    },
    {DriverErrorCode.CHANNEL_FAILED_ERR,
     "Impossibile stabilire la connessione SSH al nodo \"{0}\" per eseguire il comando \"{1}\""
    },
    {ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_ERR),
     "Il tentativo di connessione al nodo specificato per eseguire il comando specificato utilizzando SSH non \u00e8 riuscito."
    },
    {ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_ERR),
     "Assicurarsi che il nodo specificato sia raggiungibile e che il daemon SSH del nodo specificato sia attivo."
    },
    {DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR,
     "Impossibile creare il canale per l'esecuzione di uno script"
    },
    {ResourceKey.cause(DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR),
     "L'oggetto nodo \u00e8 nullo oppure non \u00e8 stato possibile determinare il nome del nodo locale."
    },
    {DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR,
      "Impossibile stabilire la connessione canale al nodo ''{0}''"
    },
    {ResourceKey.cause(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR),
      "Connessione canale jsch non riuscita sul nodo specificato."
    },
    {ResourceKey.action(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR),
      "Assicurarsi che il daemon SSH sia in esecuzione sul nodo e che le credenziali utente siano corrette."
    },
    {DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR,
      "Impossibile accedere alla directory remota ({0}) sul nodo ''{1}''"
    },
    {ResourceKey.action(DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR),
      "Assicurarsi che la directory remota esista e disponga dell'accesso in lettura."
    },
    {DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR,
      "Impossibile eseguire l''operazione di modifica directory per la directory ({0}) sul nodo ''{1}''"
    },
    {ResourceKey.action(DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR),
      "Assicurarsi che la directory remota esista e disponga dell'accesso in lettura."
    },
    {DriverErrorCode.COULD_NOT_SEND_PATH_ERR,
      "Impossibile inviare un percorso ({0}) al nodo ''{1}''"
    },
    {ResourceKey.action(DriverErrorCode.COULD_NOT_SEND_PATH_ERR),
      "Assicurarsi che la directory di destinazione disponga dell'autorizzazione di scrittura."
    },
    {DriverErrorCode.REMOTE_DIR_EMPTY_ERR,
        "Directory di destinazione non specificata"
    },
    {ResourceKey.cause(DriverErrorCode.REMOTE_DIR_EMPTY_ERR),
        "La directory di destinazione \u00e8 nulla o vuota."
    },
    {DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR,
        "File di origine non specificati"
    },
    {ResourceKey.cause(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR),
        "Il percorso di origine per eseguire l'operazione di trasferimento \u00e8 nullo o vuoto."
    },
    {DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR,
        "Il canale jsch per l'esecuzione del trasferimento di file non \u00e8 stato stabilito."
    },
    {ResourceKey.cause(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR),
        "Il daemon SSH potrebbe non essere in esecuzione sul nodo ''{0}''."
    },
    {ResourceKey.action(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR),
        "Assicurarsi che il daemon SSH sia in esecuzione sul nodo e che le credenziali utente siano corrette."
    },
    {DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR,
        "Impossibile trasferire il percorso {0}"
    },
    {ResourceKey.cause(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR),
        "Il percorso specificato non esiste o non dispone dell'autorizzazione di lettura."
    },
    {DriverErrorCode.LOCAL_DIR_EMPTY_ERR,
        "Il percorso di destinazione per eseguire l'operazione di trasferimento file non \u00e8 stato specificato."
    },
    {DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR,
        "Impossibile accedere al percorso {0}"
    },
    {ResourceKey.cause(DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR),
        "Il percorso specificato non esiste o non dispone dell''autorizzazione di lettura sul nodo ''{1}''."
    },
    {DriverErrorCode.COULD_NOT_GET_PATH_ERR,
        "Impossibile ricevere il percorso {0}"
    },
    {ResourceKey.cause(DriverErrorCode.COULD_NOT_GET_PATH_ERR),
        "Il percorso specificato non esiste o non dispone dell''autorizzazione di lettura sul nodo ''{1}''."
    },
    {DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR,
        "Impossibile trasferire il percorso {0} tra i nodi ''{1}'' e ''{2}''"
    },
    {ResourceKey.cause(DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR),
        "Il percorso specificato non esiste o non dispone dell''autorizzazione di lettura sul nodo ''{1}''."
    },
    {DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR,
        "Impossibile impostare l''autorizzazione {1} per il percorso {0}"
    },
    {DriverErrorCode.COULD_NOT_GET_PERMISSION_FROM_PATH_ERR,
        "Impossibile recuperare i dettagli dell''autorizzazione per il percorso {0}"
    }
  };

  // METHODS


  // Returns the messages in this resource bundle.
  //
  public Object[][] getData()
  {
    // Returns the shared static array, not a copy, so edits by any caller show up in every later
    // lookup of Italian text. A placeholder wrapped in doubled apostrophes, as in ''{0}'', comes
    // out in quotes under MessageFormat: node name node1 gives "Impossibile stabilire la
    // connessione canale al nodo 'node1'". Some cause texts name only {1}, as for
    // REMOTE_PATH_NOT_FOUND_ERR, so under MessageFormat an argument list with fewer than two
    // entries leaves that placeholder unfilled.
    return contents;
  }

}
