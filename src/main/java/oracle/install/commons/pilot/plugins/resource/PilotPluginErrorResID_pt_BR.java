/*
 * Supplies Brazilian Portuguese message text for the pilot plugin error codes. A single static
 * table pairs each error code, or a cause or action key built from that code, with a translated
 * sentence. The overridden data method hands that table to the ApplicationResourceBundle base
 * class. No lookup, validation or formatting happens here: the class holds data only, and callers
 * reach the strings through whatever resolution the base class applies to the returned rows.
 */
package oracle.install.commons.pilot.plugins.resource;

import oracle.install.commons.util.ApplicationResourceBundle;
import oracle.install.commons.util.ResourceKey;

/**
 * The class declares no fields or constructors of its own, so every instance serves the same
 * static rows. Three kinds of key are used. A plain PilotPluginErrorCode constant carries the main
 * message. ResourceKey.cause(code) and ResourceKey.action(code) each give a separate key, built
 * from the same code, for an explanation and for a suggested remedy. A code may have neither, one
 * or both of these. UNABLE_TO_CONNECT_TO_DB_ERR has only a cause, NO_GI_GOLD_IMAGE_PROVIDED_ERR
 * has only an action, and NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR has both.
 */
public class PilotPluginErrorResID_pt_BR extends ApplicationResourceBundle {
    /**
     * This is the only method in the class. It overrides the base class's protected data hook, and
     * the shown code neither builds nor caches any map itself.
     */
    @Override
    protected Object[][] getData() {
        // Returns the static array itself rather than a fresh copy, so all instances and all
        // callers get the same row objects.
        return contents;
    }

    /**
     * Each row is a two-element pair, with the key first and the message second. The placeholders
     * and doubled apostrophes follow java.text.MessageFormat pattern syntax, where '' prints one
     * apostrophe. Formatted that way, ''{0}'' with the argument /u01 reads '/u01'. In the PDB-name
     * entry, {1} appears before {0}. The index, not its place in the sentence, picks the argument,
     * so a caller passing the CDB first and the PDB name second gets both in the right slots.
     * Translations can therefore reorder the text while callers keep one fixed argument order.
     */
    static final Object[][] contents = new Object[][]{
            {PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR,
                    "Nenhuma operação selecionada para a execução do plug-in em outro local."
            },
            {ResourceKey.action(PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR),
                    "Selecione pelo menos uma opção de aplicação de patch em outro local."
            },
            {PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR,
                    "Nenhuma Gold Image do GI foi informada."
            },
            {ResourceKey.action(PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR),
                    "Informe um local para a Gold Image do GI."
            },
            {PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR,
                    "Nenhuma Gold Image do BD foi informada."
            },
            {ResourceKey.action(PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR),
                    "Informe um local para a Gold Image do BD."
            },
            {PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE,
                    "Não é possível ler o arquivo de configuração {0} do grupo de Os."
            },
            {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE),
                    "Exceção de E/S ao carregar grupos de os do local especificado."
            },
            {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR,
                    "Valor não especificado para o argumento ''{0}''."
            },
            {PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_VARIABLE_ERR,
                    "Valor não especificado para a variável ''{0}''."
            },
            {PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR,
                    "O nome do argumento ou o objeto JobContext está vazio."
            },
            {PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR,
                    "O caminho ''{0}'' não existe."
            },
            {PilotPluginErrorCode.INVALID_PATH_ERR,
                    "O caminho ''{0}'' é inválido."
            },
            {PilotPluginErrorCode.PATH_NOT_READABLE_ERR,
                    "O caminho ''{0}'' não é legível."
            },
            {PilotPluginErrorCode.PATH_NOT_WRITABLE_ERR,
                    "O caminho ''{0}'' não é gravável."
            },
            {PilotPluginErrorCode.PATH_NOT_EXECUTABLE_ERR,
                    "O caminho ''{0}'' não é executável."
            },
            {PilotPluginErrorCode.PATH_NOT_DIRECTORY_ERR,
                    "O caminho ''{0}'' não é um diretório."
            },
            {PilotPluginErrorCode.DIRECTORY_NOT_EMPTY_ERR,
                    "O diretório ''{0}'' não está vazio."
            },
            {PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR,
                    "Não é possível criar ''{0}''"
            },
            {ResourceKey.cause(PilotPluginErrorCode.CANNOT_CREATE_DIR_OR_FILE_ERR),
                    "O usuário não tem permissão de gravação para criar o caminho especificado."
            },
            {PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR,
                    "Não é possível estabelecer conexão ao banco de dados {0}"
            },
            {ResourceKey.cause(PilotPluginErrorCode.UNABLE_TO_CONNECT_TO_DB_ERR),
                    "A senha ou o usuário sys está incorreto."
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR,
                    "Não é possível detectar a versão do banco de dados {0}."
            },
            {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_UNABLE_TO_DETECT_VERSON_OF_DB_ERR),
                    "Certifique-se de que o banco de dados esteja em execução."
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_SOURCE_DB_VERSION_NOT_SAME_ERR,
                    "A versão detectada ({0}) do banco de dados não CDB não é a mesma do banco de dados CDB ({1})."
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR,
                    "Não é possível gerar xml para banco de dados não cdb ({0})."
            },
            {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_GENERATING_XML_ERR),
                    "Exceção ao executar sql em banco de dados não cdb."
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR,
                    "Não é possível gerar xml para o banco de dados não cdb ({0}) no local ''{1}''."
            },
            {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_XML_GENERATION_FAILED_ERR),
                    "O local especificado não é válido ou ocorreu erro ao executar sql para descrever o xml."
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR,
                    "Não é possível executar a verificação de compatibilidade para confirmar se o não CDB pode ser plugado como PDB."
            },
            {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CHICKING_COMPATIBILITY_ERR),
                    "Exceção ao executar consulta sql de compatibilidade."
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR,
                    "O banco de dados não CDB ({0}) não é compatível para plugá-lo como PDB no CDB ({1})."
            },
            {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
                    "Violações de plug-in do PDB encontradas para o não CDB."
            },
            {ResourceKey.action(PilotPluginErrorCode.NON_CDB_TO_PDB_NON_CDB_IS_NOT_COMPATIBLE_TO_PLUG_AS_PDB_ERR),
                    "Consulte os logs para saber a lista de violações e resolvê-las."
            },
            {PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION,
                    "A opção de armazenamento especificada ({0}) não é válida para a implantação do Oracle Grid Infrastructure {1}."
            },
            {ResourceKey.cause(PilotPluginErrorCode.DEPLOY_GI_INVALID_STORAGE_OPTION),
                    "Especifique uma opção de armazenamento válida."
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_PDB_NAME_ALERADY_EXISTS_ERR,
                    "O PDB com o nome ''{1}'' já existe no CDB ({0})."
            },
            {PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR,
                    "Não é possível plugar não CDB como PDB no CDB ({0})."
            },
            {ResourceKey.cause(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR),
                    "Exceção ocorrida ao gerar xml do PDB do banco de dados não CDB ou ao plugá-lo como PDB"
            },
            {PilotPluginErrorCode.INVALID_GI_VERSION_ERR,
                    "A versão do home do Grid Infrastructure não foi especificada ou um valor inválido foi especificado."
            },
            {PilotPluginErrorCode.INVALID_DB_VERSION_ERR,
                    "A versão do home do banco de dados não foi especificada ou um valor inválido foi especificado."
            },
            {PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE,
                    "O nome do host local ({0}) deve ser especificado como parte da lista separada por vírgulas de CLUSTER_NODES."
            },
            {ResourceKey.action(PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE),
                    "Especifique um valor válido de CLUSTER_NODES."
            }
    };
}
