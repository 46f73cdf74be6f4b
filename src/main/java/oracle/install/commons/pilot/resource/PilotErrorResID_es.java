/*
 * Supplies the Spanish text for the pilot error codes as one static table of key and message
 * pairs. The class hands that table out through getData, and its inherited
 * ApplicationResourceBundle code is what reads it. Each error code maps to a main message and may
 * also have a cause row, an action row or both, whose keys come from ResourceKey.cause and
 * ResourceKey.action. Some main messages are keyed by the bare PilotErrorCode constant and others
 * by ResourceKey.value of that constant. Messages hold numbered placeholders such as {0}, {1} and
 * {2}, which the caller's arguments fill by position.
 */
package oracle.install.commons.pilot.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * Spanish-language bundle whose whole content is the static contents table; it defines no other
 * lookup logic of its own, so adding or changing a message only means editing rows in that table.
 */
public class PilotErrorResID_es extends ApplicationResourceBundle {

  /**
   * Returns the table itself rather than a copy, so the caller gets the same array object on every
   * call and shares it with every other caller. Any element written through this reference changes
   * the text for all later lookups in this JVM.
   */
  public Object[][] getData() {
    // Hands back the static field directly; nothing is built, sorted or checked here, so the row
    // order and the key forms are whatever the initializer below declares.
    return contents;
  }

  /**
   * Each row is a two-element array of key then message text. A key is either a PilotErrorCode
   * constant or a ResourceKey.value, ResourceKey.cause or ResourceKey.action wrapper of one. A new
   * error code needs at least its main message row, with cause and action rows added only when
   * that text exists. Placeholder numbers refer to argument positions, not to their order in the
   * sentence, so a row may use {1} without {0}, as the action for UNABLE_TO_CREATE_JOB_ERR does.
   * Messages split with + are joined at compile time into one constant string. The final modifier
   * fixes only the array reference; the rows and their elements can still be replaced.
   */
  static final Object[][] contents = {

      { PilotErrorCode.INVALID_JOB_DEFINITION_XML,
        "El XML de trabajos especificado {0} no es correcto sintácticamente." },
      { ResourceKey.action(PilotErrorCode.INVALID_JOB_DEFINITION_XML),
        "Verifique la sintaxis del XML de trabajos " },

      { PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
        "No se ha podido crear el objeto de trabajo para el id de trabajo:{0}" },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR),
        "Verifique si el comando o la ruta son correctos: {1} " },

      { PilotErrorCode.UNABLE_TO_LOAD_JOB_XML_ERR,
        "No se ha podido cargar el XML de trabajos {0}." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_LOAD_JOB_XML_ERR),
        "Verifique la sintaxis del XML de trabajos." },

      { PilotErrorCode.EXPECTED_CONSTRUCTORS_NOT_DEFINED_FOR_JOB_ERR,
        "No se ha podido crear el objeto de trabajo para el trabajo {0}." },
      { ResourceKey.cause(PilotErrorCode.EXPECTED_CONSTRUCTORS_NOT_DEFINED_FOR_JOB_ERR),
        "Los constructores obligatorios no están definidos en la clase: {1}" },

      { PilotErrorCode.JOB_DEFINITION_XML_NOT_SPECIFIED_ERR,
        "No se ha especificado el XML de definición de trabajos." },
      { ResourceKey.cause(PilotErrorCode.JOB_DEFINITION_XML_NOT_SPECIFIED_ERR),
        "Especifique un archivo que contenga la definición de los trabajos para realizar la operación. " },

      { PilotErrorCode.JOB_APPLICATION_CONFIG_XML_LOAD_ERR,
        "No se ha podido inicializar la aplicación" },
      { ResourceKey.cause(PilotErrorCode.JOB_APPLICATION_CONFIG_XML_LOAD_ERR),
        "Se ha producido una excepción al cargar el XML de configuración de la aplicación." },

      { PilotErrorCode.UNABLE_TO_FIND_JOB_XML_ERR,
        "No se ha encontrado el XML de trabajos especificado: {0}" },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_FIND_JOB_XML_ERR),
        "Verifique si la ruta y sus permisos son correctos." },

      { PilotErrorCode.UNABLE_RETRIEVE_LAST_CHECKPOINT_FILE_ERR,
        "No se ha podido reanudar la sesión anterior." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_RETRIEVE_LAST_CHECKPOINT_FILE_ERR),
        "No se ha encontrado el archivo de punto de control de la última sesión." },

      { PilotErrorCode.UNABLE_TO_CREATE_CHECKPOINT_FILE_ERR,
        "No se ha podido crear el archivo de punto de control ({0}) para almacenar información sobre la sesión actual." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_CHECKPOINT_FILE_ERR),
        "Verifique los permisos de escritura para crear el archivo especificado anteriormente." },

      { PilotErrorCode.UNABLE_TO_SAVE_APPLICAITON_ERR,
        "No se ha podido guardar la aplicación en la ubicación {0}." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_SAVE_APPLICAITON_ERR),
        "Verifique los permisos de escritura para crear el archivo especificado anteriormente." },

      { PilotErrorCode.FILE_WITH_CHECKPOINT_DIR_NAME_EXIST_ERR,
        "No se ha podido crear el archivo de punto de control en el directorio ({0}) para almacenar información sobre la sesión actual." },
      { ResourceKey.cause(PilotErrorCode.FILE_WITH_CHECKPOINT_DIR_NAME_EXIST_ERR),
        "Ya existe un archivo con el mismo nombre." },

      { PilotErrorCode.VARIABLE_DEFINITION_NOT_FOUND_ERR,
        "No se ha encontrado la definición de la variable: {0}" },
      { ResourceKey.action(PilotErrorCode.VARIABLE_DEFINITION_NOT_FOUND_ERR),
        "Es necesario definir la variable especificada." },

      { PilotErrorCode.INCORRECT_VARIABLE_FORMAT_FOUND_ERR,
        "Se ha especificado un valor incorrecto ({0}) para la variable." },
      { ResourceKey.cause(PilotErrorCode.INCORRECT_VARIABLE_FORMAT_FOUND_ERR),
        "El valor del marcador de posición de la variable especificada no es sintácticamente correcto." },

      { PilotErrorCode.UNKNOWN_VARIABLE_FOUND_ERR,
        "No se ha encontrado la definición de la variable: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNKNOWN_VARIABLE_FOUND_ERR),
        "La variable especificada se utiliza como marcador de posición para un valor. Pero no se ha encontrado la definición de la variable." },

      { PilotErrorCode.RETRIABLE_OBJECT_NOT_SET_ERR,
        "El trabajo ''{0}'' se ha definido como recuperable. Pero el objeto recuperable del trabajo no está definido." },

      { PilotErrorCode.UNABLE_TO_CREATE_SQL_EXECUTOR_OBJ_ERR,
        "No se ha podido crear el ejecutor SQL para ejecutar el script SQL." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_SQL_EXECUTOR_OBJ_ERR),
        "Consulte el log para obtener más información." },

      { PilotErrorCode.UNABLE_TO_CREATE_COMMAND_EXECUTOR_OBJ_ERR,
        "No se ha podido crear el ejecutor de comando del sistema operativo para ejecutar el comando especificado." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_COMMAND_EXECUTOR_OBJ_ERR),
        "Consulte el log para obtener más información." },

      { PilotErrorCode.UNABLE_TO_CREATE_PERL_EXECUTOR_OBJ_ERR,
        "No se ha podido crear el ejecutor de Perl para ejecutar el script de Perl." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_PERL_EXECUTOR_OBJ_ERR),
        "Consulte el log para obtener más información." },

      { PilotErrorCode.JOB_EXECUTION_FAILED_ERR,
        "Fallo al ejecutar el trabajo ''{0}''." },
      { ResourceKey.action(PilotErrorCode.JOB_EXECUTION_FAILED_ERR),
        "Consulte el log para obtener más información." },

      { PilotErrorCode.JOB_REVERT_FAILED_ERR,
        "Fallo al revertir el trabajo ''{0}''." },
      { ResourceKey.action(PilotErrorCode.JOB_REVERT_FAILED_ERR),
        "Consulte el log para obtener más información." },

      {
        PilotErrorCode.JOB_COMPLETED_WITH_NON_ZERO_EXIT_CODE_WARN,
        "Se ha ejecutado el trabajo ''{0}'' en su totalidad con un código de salida distinto "
          + "de cero ''{1}''. Consulte el log ''{2}'' para obtener más información." },

      { ResourceKey.value(PilotErrorCode.FILE_NOT_FOUND_ERR),
        "No se ha encontrado el archivo ''{0}''." },
      { ResourceKey.cause(PilotErrorCode.FILE_NOT_FOUND_ERR),
        "El archivo ''{0}'' no es accesible o no existe." },
      { ResourceKey.action(PilotErrorCode.FILE_NOT_FOUND_ERR),
        "Proporcione una ubicación de archivo correcta. " + "(Nota: La ruta relativa no está soportada)" },

      { ResourceKey.value(PilotErrorCode.UNABLE_TO_READ_FILE_ERR), "No se ha podido leer el archivo ''{0}''." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_READ_FILE_ERR),
        "Se ha producido una excepción de E/S de archivo al leer el archivo." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_READ_FILE_ERR),
        "Actualice los permisos de archivo para poder leer el archivo." },

      { PilotErrorCode.JOBXT_HOME_NOT_SPECIFIED_ERR, "No se ha podido cargar la aplicación." },
      { ResourceKey.cause(PilotErrorCode.JOBXT_HOME_NOT_SPECIFIED_ERR),
        "No se ha especificado el directorio raíz de la herramienta de ejecución de trabajo ''{0}''." },

      { PilotErrorCode.JOB_APP_INIT_PROPERTIES_FILE_ERR,
        "No se ha podido inicializar la aplicación." },
      { ResourceKey.cause(PilotErrorCode.JOB_APP_INIT_PROPERTIES_FILE_ERR),
        "El archivo de propiedades especificado ({0}) es nulo o no se puede leer." },

      {
        PilotErrorCode.JOB_APP_INIT_MANDATORY_PROPERTIES_NOT_SPECIFIED_ERR,
        "No se ha podido inicializar la aplicación." },
      {
        ResourceKey.cause(PilotErrorCode.JOB_APP_INIT_MANDATORY_PROPERTIES_NOT_SPECIFIED_ERR),
        "Ha especificado propiedades ({0}). Pero en una o más propiedades obligatorias ({1}) no se han especificado. " },

      { PilotErrorCode.JOB_APP_NOT_INITIALIZED_ERR,
        "No se ha inicializado la aplicación." },
      { ResourceKey.cause(PilotErrorCode.JOB_APP_NOT_INITIALIZED_ERR),
        "Inicialice la aplicación con las propiedades necesarias antes de utilizar la aplicación." },

      { PilotErrorCode.UNABLE_TO_DELETE_PLUGIN_ERR, "No se ha podido suprimir {0}." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_DELETE_PLUGIN_ERR),
        "Compruebe la existencia del plugin en la ubicación {1} y los permisos que suprimir." },

      { PilotErrorCode.UNABLE_TO_FIND_JOB_APP_ERR,
        "No se ha encontrado el plugin especificado: {0}" },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_FIND_JOB_APP_ERR),
        "Verifique la corrección del nombre del plugin y su existencia." },

      { PilotErrorCode.JOB_APP_NAME_EMPTY_ERR, "No se ha especificado el nombre del plugin." },
      { ResourceKey.cause(PilotErrorCode.JOB_APP_NAME_EMPTY_ERR),
        "El nombre del plugin es nulo o está vacío." },

      { PilotErrorCode.DUPLICATE_JOB_APPS_FOUND_ERR,
        "No se ha podido inicializar la aplicación." },
      { ResourceKey.cause(PilotErrorCode.DUPLICATE_JOB_APPS_FOUND_ERR),
        "Se han encontrado plugins duplicados en las ubicaciones ({0}) y ({1}). "
          + "Cada plugin debe tener un nombre único." },

      { PilotErrorCode.UNABLE_TO_GET_HELP_FOR_APP_ERR,
        "No se ha podido construir la ayuda para una aplicación: {0}." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_GET_HELP_FOR_APP_ERR),
        "Se ha producido un error al construir la ayuda para la aplicación especificada. "
          + "Consulte la sección de detalles adicionales para obtener más información sobre el fallo." },

      { PilotErrorCode.TOOL_ARGS_NOT_SPECIFIED_ERR,
        "No se han especificado argumentos para la ejecución de una aplicación: {0}." },
      { ResourceKey.cause(PilotErrorCode.TOOL_ARGS_NOT_SPECIFIED_ERR),
        "Se deben especificar uno o más argumentos para realizar la operación de la aplicación especificada." },

      { PilotErrorCode.UNABLE_TO_LOAD_APP_ERR, "No se ha podido cargar una aplicación ''{0}''." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_LOAD_APP_ERR),
        "Puede que los detalles de la aplicación o el tipo de aplicación no se hayan especificado." },

      {
        PilotErrorCode.UNABLE_TO_CREATE_SERVICE_PROVIDER_INST_ERR,
        "No se ha podido crear una instancia de proveedor de servicios de la aplicación para la aplicación: ''{0}''." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_CREATE_SERVICE_PROVIDER_INST_ERR),
        "Se ha producido una excepción al cargar la clase ({1}) o no se ha podido crear una instancia de esta clase." },

      { PilotErrorCode.UNABLE_TO_EXECUTE_APP_ERR,
        "No se ha podido ejecutar una aplicación." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_EXECUTE_APP_ERR),
        "No se han encontrado los detalles de la aplicación. "
          + "El objeto de plugin es nulo o está vacío." },

      { PilotErrorCode.UNABLE_TO_LOAD_REGISTERED_NODES_ERR,
        "No se ha podido cargar los nodos registrados." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_LOAD_REGISTERED_NODES_ERR),
        "Se ha producido una excepción al cargar los nodos registrados del archivo: {0}" },

      { PilotErrorCode.UNABLE_TO_REGISTER_NODE_ERR,
        "No se ha podido eliminar el nodo: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_REGISTER_NODE_ERR),
        "Se ha producido una excepción al almacenar la información de nodo en el archivo: {1}" },

      { PilotErrorCode.UNABLE_TO_UNREGISTER_NODE_ERR,
        "No se ha podido anular el registro del nodo: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_UNREGISTER_NODE_ERR),
        "Se ha producido una excepción al eliminar la información de nodo del archivo: {1}" },

      { PilotErrorCode.UNABLE_TO_FIND_NODE_TO_UNREGISTER_ERR,
        "No se ha podido anular el registro del nodo: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_FIND_NODE_TO_UNREGISTER_ERR),
        "No se ha encontrado el nodo especificado en la lista registrada de nodos." },

      { PilotErrorCode.UNABLE_TO_LOAD_REGISTERED_HOMES_ERR,
        "No se han podido cargar los directorios raíz registrados." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_LOAD_REGISTERED_HOMES_ERR),
        "Se ha producido una excepción al cargar los directorios raíz registrados del archivo: {0}" },

      { PilotErrorCode.UNABLE_TO_REGISTER_HOME_ERR,
        "No se ha podido registrar el directorio raíz: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_REGISTER_HOME_ERR),
        "Se ha producido una excepción al almacenar la información de directorio raíz en el archivo: {1}" },

      { PilotErrorCode.UNABLE_TO_UNREGISTER_HOME_ERR,
        "No se ha podido anular el registro del directorio raíz: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_UNREGISTER_HOME_ERR),
        "Se ha producido una excepción al eliminar la información del directorio raíz del archivo: {1}" },

      { PilotErrorCode.UNABLE_TO_FIND_HOME_TO_UNREGISTER_ERR,
        "No se ha podido anular el registro del directorio raíz: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_FIND_HOME_TO_UNREGISTER_ERR),
        "No se ha encontrado el directorio raíz especificado en la lista registrada de nodos." },

      { PilotErrorCode.UNABLE_TO_STORE_PASSWORD_IN_WALLET_ERR,
        "No se ha podido almacenar la contraseña en la ubicación de cartera: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_STORE_PASSWORD_IN_WALLET_ERR),
        "Se ha producido una excepción al almacenar la contraseña en la cartera." },

      { PilotErrorCode.WALLET_DOESNOT_EXIST_ERR,
        "No se ha podido leer la contraseña de la cartera: {0}" },
      { ResourceKey.cause(PilotErrorCode.WALLET_DOESNOT_EXIST_ERR),
        "La carpeta de la cartera no existe o está vacía. Esto puede ocurrir cuando no hay ninguna entrada agregada que almacenar en la cartera." },

      { PilotErrorCode.UNABLE_TO_READ_PASSWORD_IN_WALLET_ERR,
        "No se ha podido leer la contraseña de la cartera: {0}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_READ_PASSWORD_IN_WALLET_ERR),
        "Se ha producido una excepción al abrir la cartera. Esto puede ocurrir cuando la cartera no tiene permiso de lectura o cuando se ha especificado una contraseña incorrecta para abrirla." },

      { PilotErrorCode.HOME_WITH_LOCATION_DOES_NOT_EXIST_ON_NODE_ERR,
        "El directorio raíz de Oracle con la ubicación ({0}) no existe en el nodo: {1}" },

      { PilotErrorCode.CONFLICTING_NODES_INFO_FOR_RUN_ON_NODES_ERR,
        "Se ha especificado información de nodos que está en conflicto con la ejecución del trabajo: {0}" },
      { ResourceKey.cause(PilotErrorCode.CONFLICTING_NODES_INFO_FOR_RUN_ON_NODES_ERR),
        "Los nodos ({1}) especificados para ejecutar el trabajo no están incluidos en el subjuego de nodos ({2}) "
          + "especificado para su trabajo principal." },
      { ResourceKey.action(PilotErrorCode.CONFLICTING_NODES_INFO_FOR_RUN_ON_NODES_ERR),
        "Asegúrese de que los nodos definidos para ejecutar el trabajo están incluidos en el subjuego de nodos "
          + "definido para ejecutar su trabajo principal." },

      { PilotErrorCode.APPLICATION_NAME_NULL_OR_EMPTY_ERR,
        "No se ha especificado el nombre de la aplicación." },
      { ResourceKey.cause(PilotErrorCode.APPLICATION_NAME_NULL_OR_EMPTY_ERR),
        "El nombre de la aplicación es nulo o está vacío." },
      { ResourceKey.action(PilotErrorCode.APPLICATION_NAME_NULL_OR_EMPTY_ERR),
        "Especifique un nombre de aplicación único." },

      { PilotErrorCode.APPLICATION_TYPE_NULL_ERR,
        "No se ha especificado el tipo de aplicación." },
      { ResourceKey.cause(PilotErrorCode.APPLICATION_TYPE_NULL_ERR),
        "El tipo de aplicación es nulo o está vacío." },
      { ResourceKey.action(PilotErrorCode.APPLICATION_TYPE_NULL_ERR),
        "Especifique uno de los tipos de aplicación de la lista {0}." },

      { PilotErrorCode.APPLICATION_WITH_NO_JOBS_DEF_ERR,
        "Se ha especificado una aplicación no válida ({0})." },
      { ResourceKey.cause(PilotErrorCode.APPLICATION_WITH_NO_JOBS_DEF_ERR),
        "La aplicación especificada no tiene ningún trabajo definido." },
      { ResourceKey.action(PilotErrorCode.APPLICATION_WITH_NO_JOBS_DEF_ERR),
        "Defina un plugin que tenga uno o más trabajos definidos." },

      { PilotErrorCode.JOB_ID_NULL_OR_EMPTY_ERR,
        "No se ha especificado ningún ID de trabajo." },
      { ResourceKey.cause(PilotErrorCode.JOB_ID_NULL_OR_EMPTY_ERR),
        "El ID de trabajo es nulo o está vacío." },
      { ResourceKey.action(PilotErrorCode.JOB_ID_NULL_OR_EMPTY_ERR),
        "Especifique un ID de trabajo único." },

      { PilotErrorCode.JOB_TYPE_NOT_SPECIFIED_ERR,
        "No se ha especificado el tipo de trabajo para el trabajo: {0}." },
      { ResourceKey.cause(PilotErrorCode.JOB_TYPE_NOT_SPECIFIED_ERR),
        "El tipo de trabajo es nulo o está vacío." },
      { ResourceKey.action(PilotErrorCode.JOB_TYPE_NOT_SPECIFIED_ERR),
        "Especifique un tipo de trabajo válido." },

      { PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_COMMAND_SPECIFIED_ERR,
        "Se ha especificado el comando ({1}) para el trabajo compuesto ({0})" },
      { ResourceKey.cause(PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_COMMAND_SPECIFIED_ERR),
        "El trabajo compuesto solo puede tener una definición de trabajos secundarios." },
      { ResourceKey.action(PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_COMMAND_SPECIFIED_ERR),
        "Asegúrese de que el tipo de trabajo se ha definido correctamente con respecto a la funcionalidad del trabajo." },

      { PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_NO_CHILD_JOBS_ERR,
        "No se ha definido ningún trabajo secundario para el trabajo compuesto ({0})" },
      { ResourceKey.cause(PilotErrorCode.JOB_TYPE_COMPOSITE_BUT_NO_CHILD_JOBS_ERR),
        "El trabajo compuesto debe tener una o más definiciones de trabajo." },

      {
        PilotErrorCode.JOB_TYPE_JAVA_CLASS_BUT_CLASS_NAME_EMPTY_ERR,
        "El nombre de la clase java no está definido para el trabajo nativo ({0})" },
      {
        ResourceKey.cause(PilotErrorCode.JOB_TYPE_JAVA_CLASS_BUT_CLASS_NAME_EMPTY_ERR),
        "El trabajo nativo debe tener una ruta de acceso completa de la clase java (incluida la información de paquete)."
          },

      { PilotErrorCode.JOB_COMMAND_EMPTY_ERR,
        "No se ha especificado el valor de comando para el trabajo ({0})" },
      { ResourceKey.cause(PilotErrorCode.JOB_COMMAND_EMPTY_ERR),
        "Se tiene que especificar el comando (también denominado ruta de acceso) para una ejecución de trabajo." },

      { PilotErrorCode.JOB_EXECUTION_INFO_NOT_SPECIFIED_ERR,
        "No se ha especificado información de ejecución para el trabajo ({0})" },
      { ResourceKey.cause(PilotErrorCode.JOB_EXECUTION_INFO_NOT_SPECIFIED_ERR),
        "El objeto de información de ejecución del trabajo es nulo o el método de ejecución es nulo." },

      { PilotErrorCode.RUN_AS_USER_NAME_NOT_SPECIFIED_ERR,
        "No se ha especificado Ejecutar como usuario para el trabajo ({0})" },
      { ResourceKey.cause(PilotErrorCode.RUN_AS_USER_NAME_NOT_SPECIFIED_ERR),
        "Se debe especificar el nombre del usuario para la ejecución del trabajo." },

      {
        PilotErrorCode.RUN_AS_ROOT_BUT_USER_NAME_IS_NOT_ROOT_ERR,
        "Ejecutar como usuario no es el método ''root'' para el trabajo ({0})" },
      {
        ResourceKey.cause(PilotErrorCode.RUN_AS_ROOT_BUT_USER_NAME_IS_NOT_ROOT_ERR),
        "El método de ejecución se ha especificado como ''ROOT'' para el trabajo pero se ha especificado Ejecutar como usuario como {1}." },

      { PilotErrorCode.SUDO_PATH_NOT_SPECIFIED_ERR,
        "No se ha especificado la ruta de acceso del programa de ejecución Sudo para el trabajo ({0})" },
      { ResourceKey.cause(PilotErrorCode.SUDO_PATH_NOT_SPECIFIED_ERR),
        "El método de ejecución se ha especificado como 'SUDO' para el trabajo pero la ruta de acceso del programa sudo no se ha especificado." },

      { PilotErrorCode.PLUGIN_GENERATION_PATH_EMPTY_ERR,
        "No se ha podido generar el plugin para la aplicación ({0})" },
      { ResourceKey.cause(PilotErrorCode.PLUGIN_GENERATION_PATH_EMPTY_ERR),
        "La ruta de acceso de generación de plugin es nula o está vacía." },

      { PilotErrorCode.UNABLE_TO_FIND_APP_PROVIDER_ERR,
        "No se ha encontrado el proveedor para la aplicación ({0})" },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_FIND_APP_PROVIDER_ERR),
        "Asegúrese de que el tipo de aplicación se ha especificado correctamente." },
        
      { PilotErrorCode.UNABLE_TO_LOCAL_NODE_NAME_ERR,
            "No se ha podido recuperar el nombre del nodo local." },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_LOCAL_NODE_NAME_ERR),
            "Se ha producido una excepción al buscar el nombre de nodo local." },

      { PilotErrorCode.UNABLE_TO_DELETE_FILE_OR_DIR_ERR,
            "No se ha podido suprimir {0}." },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_DELETE_FILE_OR_DIR_ERR),
            "Verifique los permisos para suprimir el archivo o directorio especificado." },

      { PilotErrorCode.JOB_COMMAND_EMPTY_ERR,
        "No se ha especificado el valor de comando para el trabajo ({0})" },
      { ResourceKey.cause(PilotErrorCode.JOB_COMMAND_EMPTY_ERR),
        "Se tiene que especificar el comando (también denominado ruta de acceso) para una ejecución de trabajo." },
      { PilotErrorCode.DEST_RESPONSES_FILE_PATH_NOT_SPECIFIED_TO_EXTRACT_ERR,
        "No se ha especificado la ubicación para extraer el archivo de respuestas" },
      { ResourceKey.action(PilotErrorCode.DEST_RESPONSES_FILE_PATH_NOT_SPECIFIED_TO_EXTRACT_ERR),
        "Especifique una ruta de acceso válida para extraer el archivo de respuestas." },

      { PilotErrorCode.NO_RESPONSES_FILE_FOUND_FOR_PLUGIN_TO_EXTRACT_WARN,
        "El archivo de respuestas no está disponible para el plugin especificado: {0}" },
      { ResourceKey.cause(PilotErrorCode.NO_RESPONSES_FILE_FOUND_FOR_PLUGIN_TO_EXTRACT_WARN),
        "No hay ningún archivo de respuestas definido para este plugin" },

      { PilotErrorCode.SSH_KEY_FILE_NOT_SPECIFIED_ERR,
        "No se ha especificado el archivo de claves SSH para el trabajo ({0})" },
      { ResourceKey.cause(PilotErrorCode.SSH_KEY_FILE_NOT_SPECIFIED_ERR),
        "El tipo de autenticación se ha seleccionado como SSH_KEY pero no se ha especificado el archivo de claves." },

      {
        PilotErrorCode.CUSTOM_AUTH_SCRIPT_NOT_SPECIFIED_ERR,
        "No se ha especificado el script de autenticación personalizada para el trabajo ({0})" },
      {
        ResourceKey.cause(PilotErrorCode.CUSTOM_AUTH_SCRIPT_NOT_SPECIFIED_ERR),
        "El tipo de autenticación se ha seleccionado como CUSTOM pero no se ha especificado el script de autenticación."
          },

      { PilotErrorCode.PBRUN_PATH_NOT_SPECIFIED_ERR,
        "No se ha especificado la ruta de acceso del programa de ejecución Power Broker para el trabajo ({0})" },
      { ResourceKey.cause(PilotErrorCode.PBRUN_PATH_NOT_SPECIFIED_ERR),
        "El método de ejecución se ha especificado como 'Power broker' para el trabajo pero la ruta de acceso del programa Power Broker no se ha especificado." },

      { PilotErrorCode.UNABLE_TO_READ_RESPONSES_FILE,
        "No se ha podido leer el archivo de respuestas para el plugin: ({0})" },
      { ResourceKey.action(PilotErrorCode.UNABLE_TO_READ_RESPONSES_FILE),
        "Se ha producido una excepción al leer el archivo de respuestas." },

      { PilotErrorCode.UNABLE_TO_CREATE_FILE_OR_DIR_ERR,
        "No se ha podido crear {0}." },
      {
        ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_FILE_OR_DIR_ERR),
        "Verifique los permisos para crear el archivo o directorio especificados." },

      {
        PilotErrorCode.PLUGIN_ARCHIVE_FILE_DOESNOT_EXIST_OR_NOT_READABLE_ERR,
        "El archivo de almacenamiento de plugin ({0}) no existe o no se puede leer." },

      { PilotErrorCode.INVALID_EXTRACT_LOCATION_SPECIFIED_ERR,
        "La ubicación de exportación especificada no es válida : ({0})" },
      { ResourceKey.cause(PilotErrorCode.INVALID_EXTRACT_LOCATION_SPECIFIED_ERR),
        "La ubicación especificada no es un directorio válido." },

      { PilotErrorCode.UNABLE_TO_EXTRACT_ARCHIVE_ERR,
        "No se ha podido extraer el archivo {0} a la carpeta {1}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_EXTRACT_ARCHIVE_ERR),
        "Se ha producido una excepción al extraer el archivo. Consulte el archivo log para obtener más información." },
      { PilotErrorCode.UNABLE_TO_CREATE_ARCHIVE_FILE_ERR,
        "No se ha podido crear el archivo {0} para la carpeta {1}" },
      { ResourceKey.cause(PilotErrorCode.UNABLE_TO_CREATE_ARCHIVE_FILE_ERR),
        "Se ha producido una excepción al crear el archivo. Consulte el archivo log para obtener más información." },

      {
        PilotErrorCode.INCORRECT_SYNTAX_IN_USER_EXECUTION_PROFILE_FILE_ERR,
        "Se ha encontrado un error de sintaxis en el archivo de perfil ejecución ({0})." },
      {
        PilotErrorCode.PLUGIN_NOT_COMPATIBLE_TO_LOAD_ERR,
        "El plugin seleccionado no es compatible para la carga."},
      {
        ResourceKey.cause(PilotErrorCode.PLUGIN_NOT_COMPATIBLE_TO_LOAD_ERR),
        "El plugin se genera mediante PILOT de la versión ''{0}'' que no es compatible para cargar "
        + "en el PILOT actual (versión: ''{1}'')." },
      {
        ResourceKey.action(PilotErrorCode.PLUGIN_NOT_COMPATIBLE_TO_LOAD_ERR),
        "Solo los plugins generados mediante PILOT de la versión ''{2}'' o posterior están "
        + "soportados para cargar en el PILOT actual." },
      {
        PilotErrorCode.PLUGIN_GENERATED_WITH_NEWER_VERSION_OF_PILOT_ERR,
        "El plugin seleccionado no es compatible para la carga." },
      {
        ResourceKey.cause(PilotErrorCode.PLUGIN_GENERATED_WITH_NEWER_VERSION_OF_PILOT_ERR),
        "El plugin se genera mediante el PILOT de la versión ''{0}'' que no es compatible para "
        + "cargar en la versión de PILOT actual: ''{1}''." },
      { PilotErrorCode.PLUGIN_ALREADY_EXIST_ERR,
        "No se puede cargar el archivo de plugin ({0}). Ya existe un plugin con el mismo nombre en la ruta de acceso ({1})." },
      { PilotErrorCode.OPERATION_NOT_SUPPORTED_ON_CURRENT_ENV_ERR,
        "La operación especificada ''{0}'' no está soportada en este entorno." },
      {
        PilotErrorCode.PILOT_EXECUTABLE_BUILD_FAILED_ERR,
        "No se ha podido crear el ejecutable de PILOT. Consulte el archivo log para obtener más información." },
      
      { PilotErrorCode.EXPORT_LOCATION_NOT_SPECIFIED_ERR,
        "No se ha especificado la ubicación de exportación."},
      {
        PilotErrorCode.PILOT_ALREADY_EXIST_IN_THE_EXPORT_LOCATION_ERR,
        "PILOT ya existe en la ubicación de exportación especificada ({0}). Especifique otra ubicación de exportación."},
      {PilotErrorCode.UNABLE_TO_CREATE_TEMP_DIRECTORY_ERR,
        "No se ha podido crear el directorio temporal. Compruebe que dispone de los permisos necesarios para crear un directorio en una ubicación temporal." },
      { PilotErrorCode.FILE_WITH_RESPONSE_FILE_DIR_NAME_EXIST_ERR,
            "No se ha podido crear el archivo de respuesta del plugin en el directorio ({0})." },
            { ResourceKey.cause(PilotErrorCode.FILE_WITH_RESPONSE_FILE_DIR_NAME_EXIST_ERR),
                    "Ya existe un archivo con el mismo nombre." },
      { PilotErrorCode.UNABLE_TO_CREATE_RSP_FILE,
                    "No se ha podido crear el archivo de respuesta del plugin en la ruta de acceso {0}." },
      {
                    ResourceKey.action(PilotErrorCode.UNABLE_TO_CREATE_RSP_FILE),
                    "Compruebe que existen permisos de escritura." },

      {PilotErrorCode.DELETE_PLUGIN_OPERATION_NOT_SUPPORTED_IN_EXTRACTED_MODE_ERR,
       "La operación de supresión de plugins no está soportada en el modo actual de ejecución de PILOT." },
      { ResourceKey.action(PilotErrorCode.DELETE_PLUGIN_OPERATION_NOT_SUPPORTED_IN_EXTRACTED_MODE_ERR),
        "Ejecute PILOT en modo de desarrollo para suprimir un plugin." },

     { PilotErrorCode.PREDEFINED_PLUGIN_CAN_NOT_BE_DELETED_ERR,
       "El plugin ''{0}'' no se puede suprimir." },
     { ResourceKey.cause(PilotErrorCode.PREDEFINED_PLUGIN_CAN_NOT_BE_DELETED_ERR),
       "El plugin especificado es un plugin predefinido que no se puede suprimir." },
     {PilotErrorCode.UNABLE_TO_READ_PASSWORD_FOR_REST_ERR,
       "No se han podido leer los argumentos secretos del flujo de entrada."},
     { ResourceKey.cause(PilotErrorCode.UNABLE_TO_READ_PASSWORD_FOR_REST_ERR),
       "Se ha producido una excepción al leer el flujo de entrada." }};
}
