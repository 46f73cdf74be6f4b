package oracle.install.commons.pilot.engine.app;

import java.util.List;

import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.StringUtils;

/**
 * A tool service provider to perform db specific task. 
 */
public class DBCAServiceProvider extends ToolServiceProvider {

  private static final String OUI_INTERNAL_ARG = "ouiInternal";

  @Override
  public JobContext prepareForExecution(JobContext jobContext, AppSettings appSettings) throws PilotException {
    super.prepareForExecution(jobContext, appSettings);
    JobSettings jobSettings = retrieveJobSettings(jobContext);
    if (jobSettings != null) {
      List<String> args = jobSettings.getFinalArgs();
      if (args == null || args.isEmpty()) {
        throw new PilotException(PilotErrorCode.TOOL_ARGS_NOT_SPECIFIED_ERR, appSettings.getName());
      }
      char argStartChar = appSettings.getArgStartChar() != '\u0000' ? appSettings.getArgStartChar() : '-';
      String silentFlag = argStartChar + "silent";
      if (!StringUtils.containsIgnoreCase(args, silentFlag)) {
        args.add(silentFlag);
      }
      String ouiInternalFlag = argStartChar + OUI_INTERNAL_ARG;
      if (!StringUtils.containsIgnoreCase(args, ouiInternalFlag)) {
        args.add(ouiInternalFlag);
      }
      jobSettings.setFinalArgs(args);
    }
    return jobContext;
  }
}
