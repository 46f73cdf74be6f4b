package oracle.install.commons.pilot.driver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.pilot.util.StringUtils;

/**
 * ResponseFileHelper provides API to record response file for the given job
 * context.
 * 
 */

public class ResponseFileHelper {

  private static final Logger logger = Logger
      .getLogger(ResponseFileHelper.class.getName());
  public static final String RSP_FILE_TITLE_FORMAT = "###############################################################################";
  public static final String RSP_FILE_PLUGIN_NAME_TITLE = "## Response file for plugin : %s";
  public static final String RSP_FILE_PLUGIN_VERSION_TITLE = "## Plugin version : %s";
  public static final String RSP_FILE_PLUGIN_UPDATED_DATE_TITLE = "## Plugin modified date : %s";
  public static final String RSP_FILE_PLUGIN_GENERATED_PILOT_VERSION_TITLE = "## Plugin generated PILOT version : %s";
  public static final String RSP_VARIABLE_COMMENT_FORMAT = "#------------------------------------------------------------------------------";
  public static final int LINE_MAX_CHARACTERS_LENGTH = 80;

  /**
   * Creates the plugin response file
   * 
   * @param rspFile
   * @param jobContext
   */

  public static void createPluginRspFile(File rspFile, JobContext jobContext)
      throws PilotException {
    if (rspFile != null && jobContext != null && jobContext.getName() != null) {
      File parent = rspFile.getParentFile();
      if (!parent.exists()) {
        logger
            .log(Level.INFO,
                "Parent directory doesn't exist. "
                    + "So creating response file directory:"
                    + parent.getPath());
        parent.mkdirs();

      } else if (parent.isFile()) {
        throw new PilotException(
            PilotErrorCode.FILE_WITH_RESPONSE_FILE_DIR_NAME_EXIST_ERR,
            parent.getPath());
      }
      if (rspFile.exists()) {
        logger.log(Level.INFO,
            "Plugin response file already present. " + "So creating backup file",
            rspFile.getPath());
        File backupFile = new File(rspFile.getPath() + "_pilotbak");
        if (backupFile.exists()) {
          logger.log(Level.INFO, "Plugin response file backup already "
              + "present. So deleting it before taking backup",
              backupFile.getPath());
          backupFile.delete();
        }
        rspFile.renameTo(backupFile);
      }
      recordRspFile(rspFile, jobContext);
    }
  }

  private static String fillGap(String text, String endsWith) {
    if (text != null) {
      StringBuffer textBuffer = new StringBuffer(text);
      int existingStrLength = text.length();
      int suffixLength = 0;

      if (endsWith != null) {
        suffixLength = endsWith.length();
      } else {
        endsWith = "";
      }
      int spacesToFill = (LINE_MAX_CHARACTERS_LENGTH)
          - (existingStrLength + suffixLength);
      for (int i = 1; i < spacesToFill; i++) {
        textBuffer.append(" ");
      }
      textBuffer.append(endsWith);
      return textBuffer.toString();
    }
    return null;
  }

  private static void recordRspFile(File rspFile, JobContext jobContext)
      throws PilotException {
    Map<String, VariableSettings> globalVars = jobContext
        .getGlobalVariableMap();

    PrintWriter rspFileStream = null;

    try {
      rspFileStream = new PrintWriter(new FileOutputStream(rspFile));

      rspFileStream.println(RSP_FILE_TITLE_FORMAT);
      String pluginName = String.format(RSP_FILE_PLUGIN_NAME_TITLE,
          jobContext.getName());
      rspFileStream.println(fillGap(pluginName, "##"));

      String pluginVersion = String.format(RSP_FILE_PLUGIN_VERSION_TITLE,
          jobContext.getPluginVersion());
      rspFileStream.println(fillGap(pluginVersion, "##"));

      String pilotVersion = String.format(
          RSP_FILE_PLUGIN_GENERATED_PILOT_VERSION_TITLE,
          jobContext.getGeneratedPilotVersion());

      rspFileStream.println(fillGap(pilotVersion, "##"));

      rspFileStream.println(RSP_FILE_TITLE_FORMAT);
      rspFileStream.println();
      if (globalVars != null) {
        for (VariableSettings globalVar : globalVars.values()) {

          if (globalVar.isOptional() || globalVar.isSecure()) {
            // don't include optional and secure variables
            continue;
          }

          String description = globalVar.getDescription();
          if (description != null && !description.trim().isEmpty()) {
            description = '#' + description.trim();
            description = StringUtils.wordwrap(description,
                LINE_MAX_CHARACTERS_LENGTH - 1);
            description = description.replaceAll("\n", "\n#");
            rspFileStream.println(RSP_VARIABLE_COMMENT_FORMAT);
            rspFileStream.println(description);
            rspFileStream.println(RSP_VARIABLE_COMMENT_FORMAT);
          }

          // Write the variable as name=value
          String variableEntry = globalVar.getName().trim() + "=";
          if ((globalVar.getValue() != null)
              && (!globalVar.getValue().isEmpty())) {
            variableEntry += globalVar.getValue();
          }
          rspFileStream.println(variableEntry);
          //Add a empty line between variables 
          rspFileStream.println();
        }
      }
    } catch (FileNotFoundException e) {
      throw new PilotException(PilotErrorCode.UNABLE_TO_CREATE_RSP_FILE,
          rspFile.getPath());
    } finally {
      if (rspFileStream != null) {
        rspFileStream.close();
      }
    }
  }
}
