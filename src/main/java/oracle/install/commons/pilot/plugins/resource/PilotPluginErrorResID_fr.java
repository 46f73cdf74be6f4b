/*
 * Supplies the French message text for the same pilot plugin error codes, keyed exactly as in the
 * Spanish bundle. getData returns the static contents table of {key, pattern} rows. A key is a
 * bare PilotPluginErrorCode constant for the main message, or that constant passed through
 * ResourceKey.cause or ResourceKey.action for the cause and the corrective action. How rows are
 * looked up and how placeholders are filled is left to the ApplicationResourceBundle base class.
 */
package oracle.install.commons.pilot.plugins.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Declares only the overridden data hook and the table, with no constructor or fields beyond it,
 * so all instances expose identical content.
 */
public class PilotPluginErrorResID_fr extends ApplicationResourceBundle {

    /** {@inheritDoc} */
    @Override
    protected Object[][] getData() {
        // Hands back the shared static array on every call rather than a copy, so writes into a
        // returned row would change the text for every later caller.
        return contents;
    }

    /**
     * Rows with a placeholder double their French apostrophes (d''exploitation, n''existe,
     * l''argument), while rows with no placeholder keep single ones (l'exécution, d'argument).
     * Under MessageFormat-style formatting, a lone apostrophe opens a quoted section. A single
     * apostrophe in "d'exploitation {0}" would therefore print "{0}" literally instead of the OS
     * group file name, whereas the doubled form prints one apostrophe and still substitutes the
     * argument. Keep that split when editing a row or adding one. As in Spanish,
     * NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR expects the CDB as argument 0 and the PDB name as
     * argument 1, even though {1} appears first in the text. Codes with neither a cause nor an
     * action row, such as INVALID_PATH_ERR, have a single main message only.
     */
    static final Object[][] contents = {
        {PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR, "Aucune opération sélectionnée pour l'exécution de module d'extension sans réutilisation de la mémoire."},
        {ResourceKey.action(PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR), "Sélectionnez au moins une option pour l'application de patches sans réutilisation de la mémoire."},
        {PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR, "Aucune image gold GI n'a été fournie."},
        {ResourceKey.action(PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR), "Indiquez un emplacement d'image gold GI."},
        {PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR, "Aucune image gold DB n'a été fournie."},
        {ResourceKey.action(PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR), "Indiquez un emplacement d'image gold DB."},
        {PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE, "Impossible de lire le fichier de configuration du groupe du système d''exploitation {0}."},
        {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE), "Une exception d'E/S s'est produite lors du chargement des groupes du système d'exploitation à partir de l'emplacement spécifié."},
        {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR, "Valeur non indiquée pour l''argument ''{0}''."},
        {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_VARIABLE_ERR, "Valeur non spécifiée pour la variable ''{0}''."},
        {PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR, "Le nom d'argument ou l'objet JobContext est vide."},
        {PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR, "Le chemin ''{0}'' n''existe pas."},
        {PilotPluginErrorCode.INVALID_PATH_ERR, "Le chemin ''{0}'' n''est pas valide."},
        {PilotPluginErrorCode.PATH_NOT_READABLE_ERR, "Le chemin ''{0}'' n''est pas accessible en lecture."},
        {PilotPluginErrorCode.PATH_NOT_WRITABLE_ERR, "Le chemin ''{0}'' n''est pas accessible en écriture."},
        {PilotPluginErrorCode.PATH_NOT_EXECUTABLE_ERR, "Le chemin ''{0}'' n''est pas exécutable."},
        {PilotPluginErrorCode.PATH_NOT_DIRECTORY_ERR, "Le chemin ''{0}'' n''est pas un répertoire."},
        {PilotPluginErrorCode.DIRECTORY_NOT_EMPTY_ERR, "Le répertoire ''{0}'' n''est pas vide."},
        {PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR, "Impossible de créer l''élément ''{0}''"},
        {ResourceKey.cause(PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR), "L'utilisateur ne dispose d'aucun droit d'accès en écriture pour créer le chemin spécifié."},
        {PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR, "Connexion à la base de données {0} impossible"},
        {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR), "L'utilisateur Sys ou le mot de passe est incorrect."},
        {PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR, "Impossible de détecter la version de la base de données {0}."},
        {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR), "Assurez-vous que la base de données est en cours d'exécution."},
        {PilotPluginErrorCode.NON_CDB_TO_PDB_SOURCE_DB_VERSION_NOT_SAME_ERR, "La version détectée ({0}) de la base de données non Conteneur n''est pas la même que celle de la base de données Conteneur ({1})."},
        {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR, "Impossible de générer le XML pour la base de données non Conteneur ({0})."},
        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR), "Une exception s'est produite lors de l'exécution de SQL sur la base de données non Conteneur."},
        {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR, "Impossible de générer le XML pour la base de données non Conteneur ({0}) à l''emplacement ''{1}''."},
        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR), "L'emplacement spécifié n'est pas valide ou une erreur est survenue lors de l'exécution du SQL pour décrire le XML."},
        {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR, "Impossible d'exécuter la vérification de compatibilité afin de contrôler si une base de données non Conteneur peut être connectée en tant que base de données pluggable."},
        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR), "Une exception s'est produite lors de l'exécution de la requête SQL de compatibilité."},
        {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR, "La base de données non Conteneur ({0}) n''est pas compatible pour la connexion en tant que base de données pluggable dans la base de données Conteneur ({1})."},
        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR), "Des violations de connexion à la base de données pluggable ont été détectées pour la base de données non Conteneur."},
        {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR), "Consultez les journaux pour obtenir la liste des violations et les résoudre."},
        {PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION, "L''option de stockage spécifiée ({0}) n''est pas valide pour le déploiement d''Oracle Grid Infrastructure {1}."},
        {ResourceKey.cause(PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION), "Indiquez une option de stockage valide."},
        {PilotPluginErrorCode.NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR, "Une base de données pluggable nommée ''{1}'' existe déjà dans la base de données Conteneur ({0})."},
        {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR, "Impossible de connecter la base de données non Conteneur en tant que base de données pluggable dans la base de données Conteneur ({0})."},
        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR), "Une exception s'est produite lors de la génération du XML de base de données pluggable à partir d'une base de données non Conteneur ou lors de sa connexion en tant que base de données pluggable"},
        {PilotPluginErrorCode.INVALID_GI_VERSION_ERR, "La version de répertoire de base Grid Infrastructure n'est pas spécifiée ou une valeur non valide est indiquée."},
        {PilotPluginErrorCode.INVALID_DB_VERSION_ERR, "La version du répertoire de base de base de données n'est pas spécifiée ou une valeur non valide est indiquée."},
        {PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE, "Le nom d''hôte local ({0}) doit être indiqué dans la liste d''éléments séparés par des virgules CLUSTER_NODES."},
        {ResourceKey.action(PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE), "Indiquez une valeur CLUSTER_NODES valide."},
    };
}
