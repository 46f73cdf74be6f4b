/*
 * Holds the German counterparts of the PilotPluginErrorResID rows and hands them to the
 * ApplicationResourceBundle base class through getData. The rows are keyed by the same
 * PilotPluginErrorCode constants and the same ResourceKey.cause and ResourceKey.action wrappers.
 * The _de suffix follows the Java naming for a German locale variant of a bundle. Each row mirrors
 * an English row, in the same order and with the same placeholder indexes, so a message formats
 * with the same arguments in either language.
 */
package oracle.install.commons.pilot.plugins.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * This class is for defining ErrorResource Bundle entries for
 * Pilot plugin module.
 * */
public class PilotPluginErrorResID_de extends
                                   ApplicationResourceBundle  {

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object[][] getData() {
        // As in the English bundle, returns the one static array on every call, not a copy.
        return contents;
    }

    static final Object[][] contents =
    {
        {PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR,
        "Kein Vorgang f\u00fcr Out-of-Place-Plug-in-Ausf\u00fchrung ausgew\u00e4hlt."},

        {ResourceKey.action(PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR),
        "W\u00e4hlen Sie mindestens eine Option f\u00fcr das Out-of-Place-Patching aus."},

        {PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR,
        "Kein GI-Gold Image wurde angegeben."},

        {ResourceKey.action(PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR),
        "Geben Sie einen GI-Gold Image-Speicherort an."},

        {PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR,
        "Kein DB-Gold Image wurde angegeben."},

        {ResourceKey.action(PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR),
        "Geben Sie einen DB-Gold Image-Speicherort an."},

        {PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE,
        "BS-Gruppenkonfigurationsdatei {0} kann nicht gelesen werden."},

        {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE),
        "Beim Laden der BS-Gruppen aus dem angegebenen Speicherort ist eine IO-Exception aufgetreten."},

        {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR,
        "F\u00fcr das Argument \"{0}\" wurde kein Wert angegeben."},

        {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_VARIABLE_ERR,
        "F\u00fcr die Variable \"{0}\" wurde kein Wert angegeben."},

        {PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR,
        "Entweder Argumentname oder JobContext-Objekt ist leer."},

        {PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR,
        "Der Pfad \"{0}\" ist nicht vorhanden."},

        {PilotPluginErrorCode.INVALID_PATH_ERR,
        "Der Pfad \"{0}\" ist ung\u00fcltig."},

        {PilotPluginErrorCode.PATH_NOT_READABLE_ERR,
        "Der Pfad \"{0}\" ist nicht lesbar."},

        {PilotPluginErrorCode.PATH_NOT_WRITABLE_ERR,
        "Der Pfad \"{0}\" ist schreibgesch\u00fctzt."},

        {PilotPluginErrorCode.PATH_NOT_EXECUTABLE_ERR,
        "Der Pfad \"{0}\" ist nicht ausf\u00fchrbar."},

        {PilotPluginErrorCode.PATH_NOT_DIRECTORY_ERR,
        "Der Pfad \"{0}\" ist kein Verzeichnis."},

        {PilotPluginErrorCode.DIRECTORY_NOT_EMPTY_ERR,
        "Das Verzeichnis \"{0}\" ist nicht leer."},

        {PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR,
        "\"{0}\" kann nicht erstellt werden"},

        {ResourceKey.cause(PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR),
        "Der Benutzer hat keine Schreibberechtigung zum Erstellen des angegebenen Pfades."},

        {PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR,
        "Anmeldung bei Datenbank {0} nicht m\u00f6glich"},

        {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR),
        "SYS-Benutzer oder Kennwort ist falsch."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR,
        "Version der Datenbank {0} kann nicht erkannt werden."},

        {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR),
        "Stellen Sie sicher, dass die Datenbank ausgef\u00fchrt wird."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_SOURCE_DB_VERSION_NOT_SAME_ERR,
        "Die erkannte Version ({0}) der Nicht-CDB-Datenbank ist nicht mit der CDB-Datenbankversion ({1}) identisch."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR,
        "XML f\u00fcr Nicht-CDB-Datenbank ({0}) kann nicht generiert werden."},

        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR),
        "Beim Ausf\u00fchren von SQL in einer Nicht-CDB-Datenbank ist eine Exception aufgetreten."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR,
        "XML f\u00fcr Nicht-CDB-Datenbank ({0}) im Speicherort \"{1}\" kann nicht generiert werden."},

        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR),
        "Der angegebene Speicherort ist ung\u00fcltig, oder beim Ausf\u00fchren der SQL zum Beschreiben der XML ist ein Fehler aufgetreten."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR,
        "Kompatibilit\u00e4tspr\u00fcfung kann nicht ausgef\u00fchrt werden, um zu pr\u00fcfen, ob eine Nicht-CDB als PDB integriert werden kann."},

        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR),
        "Beim Ausf\u00fchren der Kompatibilit\u00e4ts-SQL-Abfrage ist eine Exception aufgetreten."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR,
        "Nicht-CDB-Datenbank ({0}) kann nicht als PDB in der CDB ({1}) integriert werden."},

        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
        "PDB-Plug-in-Verletzungen f\u00fcr die Nicht-CDB gefunden."},

        {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
        "Pr\u00fcfen Sie die Liste der Verletzungen in den Logs, und beheben Sie diese."},

        {PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION,
        "Die angegebene Speicheroption ({0}) ist nicht f\u00fcr Oracle Grid Infrastructure {1}-Deployments g\u00fcltig."},

        {ResourceKey.cause(PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION),
        "Geben Sie eine g\u00fcltige Speicheroption an."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR,
        "Es ist bereits eine PDB mit dem Namen \"{1}\" in der CDB ({0}) vorhanden."},

        {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR,
        "Nicht-CDB kann nicht als PDB in die CDB ({0}) integriert werden." },

        {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR),
        "Beim Generieren der PDB-XML aus der Nicht-CDB-Datenbank oder beim Integrieren als PDB ist eine Exception aufgetreten" },

        {PilotPluginErrorCode.INVALID_GI_VERSION_ERR,
        "Die Grid Infrastructure Home-Version fehlt, oder ein ung\u00fcltiger Wert wurde angegeben."},

        {PilotPluginErrorCode.INVALID_DB_VERSION_ERR,
        "Die Datenbank-Home-Version fehlt, oder ein ung\u00fcltiger Wert wurde angegeben."},

        {PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE,
        "Der lokale Hostname ({0}) muss als Teil der durch Komma getrennten Liste CLUSTER_NODES angegeben werden."},

        {ResourceKey.action(PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE),
        "Geben Sie einen g\u00fcltigen Wert f\u00fcr CLUSTER_NODES an."}
	};
}
