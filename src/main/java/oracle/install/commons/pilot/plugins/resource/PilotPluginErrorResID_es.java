/*
 * Supplies the Spanish message text for the pilot plugin error codes. getData returns the static
 * contents table, whose rows pair a key with a message pattern. The key is either a bare
 * PilotPluginErrorCode constant for the main message, or that constant wrapped by
 * ResourceKey.cause or ResourceKey.action for the matching cause or suggested action. Lookup,
 * fallback and argument formatting are left to the ApplicationResourceBundle base class; this
 * class defines only the data.
 */
package oracle.install.commons.pilot.plugins.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Holds no instance state, so every instance serves the same table; the key set and row order
 * match the French bundle, and a code added to one locale needs its own row here to get Spanish
 * text.
 */
public class PilotPluginErrorResID_es extends ApplicationResourceBundle {
	
    /** {@inheritDoc} */
    @Override
    protected Object[][] getData() {
        // Returns the static array itself rather than a copy, so a caller that writes into a
        // returned row changes the message seen by every later user of this class.
        return contents;
    }

    /**
     * Each row is a two-element {key, pattern} pair, and only some codes have cause or action
     * rows: UNABLE_TO_READ_OS_GROUP_CONFIG_FILE has a cause only, NO_GI_GOLD_IMAGE_PROVIDED_ERR an
     * action only, and NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR both.
     * Placeholders such as {0} name argument positions, not text order.
     * NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR puts {1} before {0}, so under MessageFormat-style
     * formatting the arguments ("CDB1", "PDB1") give "Ya existe una PDB con el nombre 'PDB1' en la
     * CDB (CDB1).", with each doubled apostrophe printing as one. These Spanish patterns use
     * apostrophes only as those doubled quote marks around placeholders.
     */
    static final Object[][] contents = {
    	  {PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR,"No se ha seleccionado ninguna operación para la ejecución del plugin externa."},
          {ResourceKey.action(PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR),"Seleccione al menos una opción para la aplicación de parches externa."},
          {PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR,"No se ha proporcionado ninguna imagen principal de GI."},
          {ResourceKey.action(PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR),"Proporcione una ubicación de imagen principal de GI."},
          {PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR,"No se ha proporcionado ninguna imagen principal de base de datos."},
          {ResourceKey.action(PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR),"Proporcione una ubicación de imagen principal de base de datos."},
          {PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE,"No se ha podido leer el archivo de configuración del grupo de sistema operativo {0}."},
          {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE),"Se ha producido una excepción de E/S al cargar grupos de sistema operativo de la ubicación especificada."},
          {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR,"No se ha especificado el valor para el argumento ''{0}''."},
          {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_VARIABLE_ERR,"No se ha especificado el valor para la variable ''{0}''."},
          {PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR,"El nombre del argumento u objeto JobContext está vacío."},
          {PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR,"La ruta de acceso ''{0}'' no existe."},
          {PilotPluginErrorCode.INVALID_PATH_ERR,"La ruta ''{0}'' no es válida."},
          {PilotPluginErrorCode.PATH_NOT_READABLE_ERR,"La ruta de acceso ''{0}'' no se puede leer."},
          {PilotPluginErrorCode.PATH_NOT_WRITABLE_ERR,"No se puede escribir en la ruta de acceso ''{0}''."},
          {PilotPluginErrorCode.PATH_NOT_EXECUTABLE_ERR,"La ruta de acceso ''{0}'' no es ejecutable."},
          {PilotPluginErrorCode.PATH_NOT_DIRECTORY_ERR,"La ruta de acceso ''{0}'' no es un directorio."},
          {PilotPluginErrorCode.DIRECTORY_NOT_EMPTY_ERR,"El directorio ''{0}'' no está vacío."},
          {PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR,"No se ha podido crear ''{0}''"},
          {ResourceKey.cause(PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR),"El usuario no tiene permiso de escritura para crear la ruta de acceso especificada."},
          {PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR,"No se ha podido conectar a la base de datos {0}"},
          {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR),"El usuario sys o la contraseña no son correctos."},
          {PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR,"No se ha podido detectar la versión de base de datos {0}."},
          {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR),"Asegúrese de que la base de datos se está ejecutando."},
          {PilotPluginErrorCode.NON_CDB_TO_PDB_SOURCE_DB_VERSION_NOT_SAME_ERR,"La versión detectada ({0}) de la base de datos no CDB no es igual que la versión de la base de datos de CDB ({1})."},
          {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR,"No se ha podido generar el xml para la base de datos no cdb ({0})."},
          {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR),"Se ha producido una excepción al ejecutar el sql en la base de datos no cdb."},
          {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR,"No se ha podido generar el xml para la base de datos no CDB ({0}) en la ubicación ''{1}''."},
          {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR),"La ubicación especificada no es válida o se ha producido un error al ejecutar el sql para describir el xml."},
          {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR,"No se ha podido ejecutar la comprobación de compatibilidad para verificar si no CDB se pueden conectar como PDB."},
          {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR),"Se ha producido una excepción al ejecutar la consulta sql de compatibilidad."},
          {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR,"La base de datos no CDB ({0}) no es compatible para conectarla como PDB en CDB ({1})."},
          {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),"Se han encontrado violaciones de plugin de PDB para no CDB."},
          {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),"Consulte los logs para conocer la lista de violaciones y resolverlas."},
          {PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION,"La opción de almacenamiento especificada ({0}) no es válida para el despliegue de infraestructura de grid de Oracle {1}."},
          {ResourceKey.cause(PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION),"Especifique una opción de almacenamiento válida."},
          {PilotPluginErrorCode.NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR,"Ya existe una PDB con el nombre ''{1}'' en la CDB ({0})."},
          {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR,"No se ha podido conectar la no CDB como PDB en la CDB ({0})."},
          {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR),"Se ha producido una excepción al generar el xml de PDB desde la base de datos no CDB o al conectarla como PDB"},
          {PilotPluginErrorCode.INVALID_GI_VERSION_ERR,"No se ha especificado la versión del directorio raíz de la infraestructura de grid o se ha especificado un valor no válido."},
          {PilotPluginErrorCode.INVALID_DB_VERSION_ERR,"No se ha especificado la versión del directorio raíz de la base de datos o se ha especificado un valor no válido."},
          {PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE, "El nombre del host local ({0}) se debe especificar como parte de la lista separada por comas CLUSTER_NODES."},
          {ResourceKey.action(PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE), "Especifique un valor CLUSTER_NODES válido."},
    };
}
