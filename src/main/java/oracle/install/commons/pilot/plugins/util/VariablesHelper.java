/*
 * Resolves a named job argument to its final string. It looks up a VariableSettings entry and
 * expands its raw value through JobVariableLoader.replaceVariables. Plain and secret arguments
 * come from the JobSettings maps and are expanded against the context's global variables, that map
 * and the settings' environment variables. Global arguments come from the JobContext map and are
 * expanded against that map alone. The checkAndGet methods throw PilotException when the result is
 * null or blank, and the get methods return it unchecked.
 */
package oracle.install.commons.pilot.plugins.util;

import java.util.Map;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobVariableLoader;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.plugins.resource.PilotPluginErrorCode;

public class VariablesHelper {
  /**
   * Returns the expanded value of argName from jobSettings.getArgs(). An absent key and a value
   * that expands to nothing both end in VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR with argName as its
   * argument.
   */
  public static String checkAndGetArgValue(JobContext jobContext, 
                                          JobSettings jobSettings,
                                          String argName) throws PilotException {
    if(jobContext==null || argName == null || argName.isEmpty())
           throw new PilotException(PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR);
    // Starting empty lets a missing key fall through to the blank check below, so it fails the
    // same way as an empty value instead of returning null.
    String argValue = "";
    
    Map<String,VariableSettings> platformArgs = jobSettings.getArgs(); 
    
    if (platformArgs.get(argName)!=null) {
      // The raw value is passed with three substitution sources: the global variable map, the same
      // args map the value came from, and the job's environment variables.
      argValue = 
          JobVariableLoader.getInstance().replaceVariables(platformArgs.get(argName).
                                                             getValue(),
                                                             jobContext.
                                                             getGlobalVariableMap(),
                                                           platformArgs, 
                                                           jobSettings.getEnvVariables());
     }
     // The null test covers replaceVariables returning null. Trimming means a value of only
     // spaces, such as "   ", also counts as not specified.
     if (argValue == null || argValue.trim().isEmpty())
        throw new PilotException(PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR, argName);
    
    return argValue;
  }
  
  /**
   * Same flow as checkAndGetArgValue, but reads jobSettings.getSecreteArgs() and passes that
   * secret map where the plain args map would go.
   */
  public static String checkAndGetSecretArgValue(JobContext jobContext, JobSettings jobSettings,
                                          String secretArgName) throws PilotException {
    if(jobContext==null || secretArgName == null || secretArgName.isEmpty())
           throw new PilotException(PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR);
    String secretArgValue = "";
    Map<String,VariableSettings> platformSecreteArgs = jobSettings.getSecreteArgs(); 
    if (platformSecreteArgs.get(secretArgName)!=null) {
      secretArgValue = 
          JobVariableLoader.getInstance().replaceVariables(platformSecreteArgs.get(secretArgName).getValue(),
              jobContext.getGlobalVariableMap(),
              platformSecreteArgs,
              jobSettings.getEnvVariables());    }
      // The error carries only the argument name, never the resolved value.
      if (secretArgValue == null || secretArgValue.trim().isEmpty())
        throw new PilotException(PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR, 
                                 secretArgName);
    
    return secretArgValue;
  }
  
  
  /**
   * Reads from jobContext.getGlobalVariableMap() only. That map is both the value source and the
   * sole substitution map, with null for the args and environment sources.
   */
  public static String checkAndGetGlobalArgValue(JobContext jobContext,String argName) throws PilotException {
    if(jobContext==null || argName == null || argName.isEmpty())
           throw new PilotException(PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR);
    String argValue = "";
    
    Map<String,VariableSettings> globalArgs = jobContext.getGlobalVariableMap();
    
    // A null global map is tolerated here and leads to the not-specified error below.
    if (globalArgs != null && globalArgs.get(argName)!=null) {
      argValue = 
          JobVariableLoader.getInstance().replaceVariables(globalArgs.get(argName).
                                                             getValue(), 
                                                           globalArgs,
                                                           null,
                                                           null);
    }
    if (argValue == null || argValue.trim().isEmpty())
      throw new PilotException(PilotPluginErrorCode.VALUE_NOT_SPECIFIED_FOR_ARGUMENT_ERR, argName);
    
    return argValue;
  }
  /**
   * Lenient form of checkAndGetArgValue with the same lookup and expansion. A missing key gives
   * "", and whatever replaceVariables returns, null or blank included, is passed back. Only a null
   * context or an empty name throws.
   */
  public static String getArgValue(JobContext jobContext, 
                                          JobSettings jobSettings,
                                          String argName) throws PilotException {
    if(jobContext==null || argName == null || argName.isEmpty())
           throw new PilotException(PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR);
    String argValue = "";
    
    Map<String,VariableSettings> platformArgs = jobSettings.getArgs(); 
    
    if (platformArgs.get(argName)!=null)
        argValue = JobVariableLoader.getInstance().replaceVariables(platformArgs.get(argName).getValue(),
                                                                  jobContext.getGlobalVariableMap(),
                                                                  platformArgs,
                                                                  jobSettings.getEnvVariables());
    return argValue;
  }
  /**
   * Lenient form of checkAndGetGlobalArgValue. A null map or a missing key gives "", and the
   * expanded value is returned without a blank check.
   */
  public static String getGlobalArgValue(JobContext jobContext,String argName) throws PilotException {
    if(jobContext==null || argName == null || argName.isEmpty())
           throw new PilotException(PilotPluginErrorCode.ARG_NAME_OR_JOBCONTEXT_EMPTY_ERR);

    String argValue = "";
    
    Map<String,VariableSettings> globalArgs = jobContext.getGlobalVariableMap();
    
    if (globalArgs != null && globalArgs.get(argName)!=null) { 
      argValue = JobVariableLoader.getInstance().replaceVariables(globalArgs.get(argName).getValue(), 
                                                                  globalArgs,
                                                                  null,
                                                                  null);
    }
    
    return argValue;
  }
}
