package oracle.install.commons.pilot.plugins.patch;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobVariableLoader;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.plugins.resource.PilotPluginErrorCode;
import oracle.install.commons.pilot.plugins.util.VariablesHelper;
import oracle.install.commons.pilot.plugins.validator.GenericValidator;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.StatusMessages;

/**
 * This class is the place for validating the input provided for PATCH plugin.
 * Various input validation methods should be declared in this class.
 */
public class PatchPluginValidator {

  private static Logger logger = Logger.getLogger(PatchPluginValidator.class.getName());

  /**
   * An entry point for PATCH plugin validation.
   * 
   * @param jobContext is the object for current running job.
   * @param prepareHomes is the flag for preparing homes
   * @param switchHomes is the flag for switching homes
   * @param executeGIOOPP is the flag for patching Oracle GI
   * @param executeDBOOPP is the flag for patching Oracle DB
   * @return StatusMessages is List of validation error messages. If no errors the list will be
   *         empty.
   * @throws PilotException
   */
  public static StatusMessages<ValidationStatusMessage> validate(JobContext jobContext,
      boolean prepareHomes, boolean switchHomes, boolean executeGIOOPP, boolean executeDBOOPP)
        throws PilotException {

    StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();

    if ( ((!prepareHomes && !switchHomes) || (!executeGIOOPP && !executeDBOOPP))) {
      messages.add(new ValidationStatusMessage(
        PilotPluginErrorCode.NO_OOPP_SELECTED_FOR_EXECUTION_ERR));
      return messages;
    }

    VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.WORK_DIR_VAR);
    VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.CLUSTER_NODES_VAR);

    if (executeGIOOPP) {
      messages.addAll(validateGIPatchingInputs(jobContext, prepareHomes, switchHomes));
    }

    if (executeDBOOPP) {
      messages.addAll(validateDBPatchingInputs(jobContext, prepareHomes, switchHomes));
    }

    return messages;
  }

  /**
   * This method is for validating the user inputs for patching Oracle GI.
   * This method internally validates which type of patching workflow to currently validate:
   * 1. patching two local GI homes.
   * 2. creating new GI home and patching it with GI goldimage.
   * 
   * @param jobContext is the object containing the values of Patch plugin variables.
   * @param prepareHomes is the flag for prepare GI homes
   * @param switchHomes is the flag for switch GI homes
   * @return StatusMessages is List of validation error messages. If no errors the list will be empty.
   * @throws PilotException
   */
  public static StatusMessages<ValidationStatusMessage> validateGIPatchingInputs(
      JobContext jobContext, boolean prepareHomes, boolean switchHomes) throws PilotException {

    StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();

    if ( (jobContext != null) && (!jobContext.getGlobalVariableMap().isEmpty())) {
      if (prepareHomes) {
        messages.addAll(validateGIGoldImage(jobContext));
      }
      VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.GI_VERSION_VAR);
      VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.GI_HOME_VAR);
      VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.GI_BASE_VAR);
      String patchType = VariablesHelper.getGlobalArgValue(jobContext, PatchConstants.PATCH_TYPE_VAR);

      if (patchType != null && patchType.equalsIgnoreCase(PatchConstants.IN_PLACE_PATCH)) {
        VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.GI_TEMP_HOME_VAR);
        VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.GI_BACKUP_HOME_VAR);
      } else {
        VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.NEW_GI_HOME_VAR);
      }
      
      Map<String, VariableSettings> globalVarMap = jobContext.getGlobalVariableMap();
      VariableSettings giVesionVar = globalVarMap.get(PatchConstants.GI_VERSION_VAR);
      // global value need to parsed again as refered var may be defined later.
      if ( (giVesionVar != null) && (giVesionVar.getValue() != null)
          && !giVesionVar.getValue().isEmpty()) {

        String giVersion = JobVariableLoader.getInstance().replaceVariables(giVesionVar.getValue(),
          globalVarMap, null, null);

        if ( (giVersion == null) || giVersion.trim().isEmpty()
            || (giVersion.split("\\.").length < 4)) {
          messages.add(new ValidationStatusMessage(PilotPluginErrorCode.INVALID_GI_VERSION_ERR));
        }
      } else {
        messages.add(new ValidationStatusMessage(PilotPluginErrorCode.INVALID_GI_VERSION_ERR));
      }
    }

    return messages;
  }

  /**
   * This method is for validating the user inputs for patching Oracle DB.
   * This method internally validates which type of patching workflow to currently validate:
   * 1. patching two local DB homes.
   * 2. creating new DB home and patching it with DB goldimage.
   * 
   * @param jobContext is the object containing the values of Patch plugin variables.
   * @param prepareHomes is the flag for prepare DB homes
   * @param switchHomes is the flag for switch DB homes
   * @return StatusMessages is List of validation error messages. If no errors the list will be empty.
   * @throws PilotException
   */
  public static StatusMessages<ValidationStatusMessage> validateDBPatchingInputs(
      JobContext jobContext, boolean prepareHomes, boolean switchHomes) throws PilotException {

    StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();

    if ( (jobContext != null) && (!jobContext.getGlobalVariableMap().isEmpty())) {
      if (prepareHomes) {
        messages.addAll(validateDBGoldImage(jobContext));
      }
      VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.DB_VERSION_VAR);
      VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.DB_HOME_VAR);
      VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.DB_BASE_VAR);
      String patchType = VariablesHelper.getGlobalArgValue(jobContext, PatchConstants.PATCH_TYPE_VAR);

      if (patchType != null && patchType.equalsIgnoreCase(PatchConstants.IN_PLACE_PATCH)) {
        VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.DB_TEMP_HOME_VAR);
        VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.DB_BACKUP_HOME_VAR);
      } else {
        VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.NEW_DB_HOME_VAR);
      }

      String racDBsExist = VariablesHelper.getGlobalArgValue(jobContext,
        PatchConstants.RAC_DATABASES_EXIST_VAR);
      if (racDBsExist != null && racDBsExist.equalsIgnoreCase("true")) {
        VariablesHelper.checkAndGetGlobalArgValue(jobContext, PatchConstants.RAC_DATABASES_VAR);
      }
      
      Map<String, VariableSettings> globalVarMap = jobContext.getGlobalVariableMap();
      VariableSettings dbVesionVar = globalVarMap.get(PatchConstants.DB_VERSION_VAR);
      // global value need to parsed again as refered var may be defined later.
      if ( (dbVesionVar != null) && (dbVesionVar.getValue() != null)
          && !dbVesionVar.getValue().isEmpty()) {

        String dbVersion = JobVariableLoader.getInstance().replaceVariables(dbVesionVar.getValue(),
          globalVarMap, null, null);

        if ( (dbVersion == null) || dbVersion.trim().isEmpty()
            || (dbVersion.split("\\.").length < 4)) {
          messages.add(new ValidationStatusMessage(PilotPluginErrorCode.INVALID_DB_VERSION_ERR));
        }
      } else {
        messages.add(new ValidationStatusMessage(PilotPluginErrorCode.INVALID_DB_VERSION_ERR));
      }
    }

    return messages;
  }

  /**
   * Validate the availability of GI goldimage.
   * 
   * @param jobContext is the object containing the values of Patch plugin variables.
   * @return StatusMessages is List of validation error messages. If no errors the list will be empty.
   * @throws PilotException
   */
  public static StatusMessages<ValidationStatusMessage> validateGIGoldImage(JobContext jobContext)
      throws PilotException {

    StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();

    if ( (jobContext != null) && (!jobContext.getGlobalVariableMap().isEmpty())) {

      Map<String, VariableSettings> globalVarMap = jobContext.getGlobalVariableMap();
      VariableSettings giGoldImagePath = globalVarMap.get(PatchConstants.GI_GOLD_IMAGE_PATH_VAR);

      if (giGoldImagePath != null) {
        String goldImageDirString = giGoldImagePath.getValue();
        if (goldImageDirString != null && !goldImageDirString.isEmpty()) {
          // global value need to parsed again as refered var may be defined later.
          goldImageDirString = JobVariableLoader.getInstance().replaceVariables(
            goldImageDirString, globalVarMap, null, null);
          File goldImage = new File(goldImageDirString);
          messages.addAll(GenericValidator.fileExists(goldImage));
        } else {
          messages.add(new ValidationStatusMessage(
            PilotPluginErrorCode.NO_GI_GOLD_IMAGE_PROVIDED_ERR));
        }
      } else {
        messages.add(new ValidationStatusMessage(PilotErrorCode.VARIABLE_DEFINITION_NOT_FOUND_ERR,
          new Object[] {PatchConstants.GI_GOLD_IMAGE_PATH_VAR}));
      }
    }

    return messages;
  }

  /**
   * Validates for existence of DB goldimage.
   * 
   * @param jobContext is the object containing the values of Patch plugin variables.
   * @return StatusMessages is List of validation error messages. If no errors the list will be empty.
   * @throws PilotException
   */
  public static StatusMessages<ValidationStatusMessage> validateDBGoldImage(JobContext jobContext)
      throws PilotException {

    StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();

    if ( (jobContext != null) && (!jobContext.getGlobalVariableMap().isEmpty())) {

      Map<String, VariableSettings> globalVarMap = jobContext.getGlobalVariableMap();
      VariableSettings giGoldImageDir = globalVarMap.get(PatchConstants.DB_GOLD_IMAGE_PATH_VAR);

      if (giGoldImageDir != null) {
        String dbGoldImagePath = giGoldImageDir.getValue();
        if (dbGoldImagePath != null && !dbGoldImagePath.isEmpty()) {
          // global value need to parsed again as refered var may be defined later.
          dbGoldImagePath = JobVariableLoader.getInstance().replaceVariables(dbGoldImagePath,
            globalVarMap, null, null);
          File goldImage = new File(dbGoldImagePath);
          messages.addAll(GenericValidator.fileExists(goldImage));
        } else {
          messages.add(new ValidationStatusMessage(
            PilotPluginErrorCode.NO_DB_GOLD_IMAGE_PROVIDED_ERR));
        }
      } else {
        messages.add(new ValidationStatusMessage(PilotErrorCode.VARIABLE_DEFINITION_NOT_FOUND_ERR,
          new Object[] {PatchConstants.DB_GOLD_IMAGE_PATH_VAR}));
      }
    }

    return messages;
  }
}
