/*
 * Supplies French text for the driver's error codes as a fixed table that getData hands out. Each
 * row pairs a key with one message: either a DriverErrorCode constant for the main message, or the
 * key that ResourceKey.cause or ResourceKey.action builds from that constant for its cause or
 * suggested action. Not every code has all three texts: UNABLE_TO_CREATE_CHANNEL_ERR has only a
 * cause, FAILED_TO_ACCESS_REMOTE_DIR_ERR only an action, and LOCAL_DIR_EMPTY_ERR and the two
 * permission codes only the main message. The Italian bundle below lists the same keys in the same
 * order.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * French message file for DriverErrorCode.
 */
public class DriverErrorCodeResID_fr extends ApplicationResourceBundle
{
  // MEMBERS

  static final Object[][] contents =
  {
    {DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR,
       "La variable de r\u00e9pertoire de base Oracle est introuvable"
    },
    {ResourceKey.cause(DriverErrorCode.ORACLE_HOME_NOT_FOUND_ERR),
       "La variable ORACLE_HOME doit \u00eatre d\u00e9finie pour l'ex\u00e9cution du script SQL."
    },
    {DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR,
       "La variable de SID Oracle est introuvable"
    },
    {ResourceKey.cause(DriverErrorCode.ORACLE_SID_NOT_FOUND_ERR),
       "La variable ORACLE_SID doit \u00eatre d\u00e9finie pour l'ex\u00e9cution du script SQL."
    },
    {DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR,
       "Une exception est survenue lors de l''ex\u00e9cution du script SQL : {0}"
    },
    {ResourceKey.action(DriverErrorCode.SQL_SCRIPT_EXECUTION_ERR),
       "Pour plus d''informations, reportez-vous au fichier journal {1}"
    },
    {DriverErrorCode.COMMAND_EXECUTION_ERR,
       "Une exception est survenue lors de l''ex\u00e9cution de la commande OS : {0}"
    },
    {ResourceKey.action(DriverErrorCode.COMMAND_EXECUTION_ERR),
       "Pour plus d''informations, reportez-vous au fichier journal {1}"
    },
        {DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR,
          "Echec de la cr\u00e9ation d''un r\u00e9f\u00e9rentiel de cl\u00e9s d''h\u00f4te \u00e0 partir du fichier \"{0}\" pour \u00e9tablir une connexion SSH au noeud \"{1}\""
    },
    {ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR),
       "Echec de la cr\u00e9ation d'un r\u00e9f\u00e9rentiel de cl\u00e9s d'h\u00f4te pour une connexion SSH au noeud indiqu\u00e9."
    },
    {ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR),
       "V\u00e9rifiez que le chemin de fichier indiqu\u00e9 est accessible et que les entr\u00e9es de cl\u00e9s d'h\u00f4te dans le fichier ne sont pas endommag\u00e9es."
    },
    {DriverErrorCode.CHANNEL_FAILED_ERR,
     "Impossible d''\u00e9tablir une connexion SSH au noeud \"{0}\" pour ex\u00e9cuter la commande \"{1}\""
    },
    {ResourceKey.cause(DriverErrorCode.CHANNEL_FAILED_ERR),
     "Echec de la tentative de connexion au noeud indiqu\u00e9 pour ex\u00e9cuter la commande sp\u00e9cifi\u00e9e via SSH."
    },
    {ResourceKey.action(DriverErrorCode.CHANNEL_FAILED_ERR),
     "Assurez-vous que le noeud indiqu\u00e9 est accessible et que le d\u00e9mon SSH sur le noeud indiqu\u00e9 est actif."
    },
    {DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR,
     "Impossible de cr\u00e9er un canal pour l'ex\u00e9cution d'un script"
    },
    {ResourceKey.cause(DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR),
     "Soit l'objet de noeud est NULL, soit il est impossible de d\u00e9terminer un nom de noeud local."
    },
    {DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR,
      "Impossible d''\u00e9tablir la connexion de canal au noeud ''{0}''"
    },
    {ResourceKey.cause(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR),
      "Echec de la connexion du canal JSCH au noeud sp\u00e9cifi\u00e9."
    },
    {ResourceKey.action(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR),
      "Assurez-vous que le d\u00e9mon SSH est en cours d'ex\u00e9cution sur le noeud et que les informations d'identification utilisateur sont correctes."
    },
    {DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR,
     "Impossible d''acc\u00e9der au r\u00e9pertoire distant ({0}) sur le noeud ''{1}''"
    },
    {ResourceKey.action(DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR),
     "Assurez-vous que le r\u00e9pertoire distant existe et qu'il comporte un acc\u00e8s en lecture."
    },
    {DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR,
      "Impossible d''effectuer l''op\u00e9ration de modification de r\u00e9pertoire pour le r\u00e9pertoire ({0}) sur le noeud ''{1}''"
    },
    {ResourceKey.action(DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR),
      "Assurez-vous que le r\u00e9pertoire distant existe et qu'il comporte un acc\u00e8s en lecture."
    },
    {DriverErrorCode.COULD_NOT_SEND_PATH_ERR,
      "Impossible d''envoyer un chemin ({0}) sur le noeud ''{1}''"
    },
    {ResourceKey.action(DriverErrorCode.COULD_NOT_SEND_PATH_ERR),
      "Assurez-vous que le r\u00e9pertoire de destination comporte un acc\u00e8s en \u00e9criture."
    },
    {DriverErrorCode.REMOTE_DIR_EMPTY_ERR,
       "Le r\u00e9pertoire de destination n'est pas indiqu\u00e9"
    },
    {ResourceKey.cause(DriverErrorCode.REMOTE_DIR_EMPTY_ERR),
       "Le r\u00e9pertoire de destination est NULL ou vide."
    },
    {DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR,
       "Les fichiers source ne sont pas indiqu\u00e9s"
    },
    {ResourceKey.cause(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR),
       "Le chemin source pour effectuer l'op\u00e9ration de transfert est NULL ou vide."
    },
    {DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR,
       "Le canal JSCH permettant le transfert de fichier n'est pas \u00e9tabli."
    },
    {ResourceKey.cause(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR),
       "Le d\u00e9mon SSH n''est peut-\u00eatre pas en cours d''ex\u00e9cution sur le noeud ''{0}''."
    },
    {ResourceKey.action(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR),
       "Assurez-vous que le d\u00e9mon SSH est en cours d'ex\u00e9cution sur le noeud et que les informations d'identification utilisateur sont correctes."
    },
    {DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR,
       "Impossible de transf\u00e9rer le chemin {0}"
    },
    {ResourceKey.cause(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR),
       "Le chemin indiqu\u00e9 n'existe pas ou ne dispose pas des droits d'acc\u00e8s en lecture."
    },
    {DriverErrorCode.LOCAL_DIR_EMPTY_ERR,
       "Le chemin de destination pour effectuer l'op\u00e9ration de transfert de fichier n'est pas indiqu\u00e9."
    },
    {DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR,
       "Impossible d''acc\u00e9der au chemin {0}"
    },
    {ResourceKey.cause(DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR),
       "Le chemin sp\u00e9cifi\u00e9 n''existe pas ou ne dispose pas de droits d''acc\u00e8s en lecture sur le noeud ''{1}''."
    },
    {DriverErrorCode.COULD_NOT_GET_PATH_ERR,
       "Impossible de recevoir le chemin {0}"
    },
    {ResourceKey.cause(DriverErrorCode.COULD_NOT_GET_PATH_ERR),
       "Le chemin sp\u00e9cifi\u00e9 n''existe pas ou ne dispose pas de droits d''acc\u00e8s en lecture sur le noeud ''{1}''."
    },
    {DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR,
       "Impossible de transf\u00e9rer le chemin {0} entre les noeuds ''{1}'' et ''{2}''"
    },
    {ResourceKey.cause(DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR),
       "Le chemin sp\u00e9cifi\u00e9 n''existe pas ou ne dispose pas de droits d''acc\u00e8s en lecture sur le noeud ''{1}''."
    },
    {DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR,
       "Impossible de d\u00e9finir le droit d''acc\u00e8s {1} sur le chemin {0}"
    },
    {DriverErrorCode.COULD_NOT_GET_PERMISSION_FROM_PATH_ERR,
       "Impossible d''extraire les d\u00e9tails de droit d''acc\u00e8s pour le chemin {0}"
    }
  };

  // METHODS


  // Returns the messages in this resource bundle.
  //
  public Object[][] getData()
  {
    // Hands back the static contents array itself rather than a copy, so every caller shares the
    // same rows and a change to any row alters the French text for all later lookups. Texts with
    // numbered placeholders double each apostrophe, as java.text.MessageFormat pattern syntax
    // requires, while texts without placeholders keep single apostrophes. Placeholder order need
    // not follow argument order: in the permission-setting message {1} comes before {0}, so
    // MessageFormat with arguments /u01/app and rwx gives "Impossible de définir le droit d'accès
    // rwx sur le chemin /u01/app".
    return contents;
  }

}
