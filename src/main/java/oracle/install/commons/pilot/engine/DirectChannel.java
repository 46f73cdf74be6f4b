/*
 * Runs commands and copies files on the local machine as a Channel. execCommandImpl builds a
 * ProcessBuilder environment from the caller's overrides and has ChannelHelper wrap the command
 * for the channel mode. When the authentication type is CUSTOM, it rewrites the command so that it
 * runs through an instantiated copy of the custom script. It then starts the process, hands it to
 * ExecutionProcessHandler, and records the outcome on the caller's ExecutionResult.
 * transferFilesImpl delegates copying to FileTransferHelper. execCommandImpl may set the channel's
 * asUser, which updateCustomScriptInCommandList later reads, so that order of steps matters.
 */
package oracle.install.commons.pilot.engine;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.PilotCheckPointer;
import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.InputStreamHandlingType;
import oracle.install.commons.pilot.driver.ExecutionProcessHandler;
import oracle.install.commons.pilot.util.FileSystem;
import oracle.install.commons.pilot.util.InstantiateFiles;
import oracle.install.commons.util.Application;

/**
 * Channel implementation that runs commands directly as local processes.
 */
public class DirectChannel extends Channel
{
  private static final Logger logger = Logger.getLogger(DirectChannel.class.getName());
  
  /**
   * Holds the most recently started process; each execCommandImpl call overwrites it.
   */
  private Process process;
  
  /**
   * Path of the template script; it is read only when the authentication type is CUSTOM.
   */
  private String customAuthScript;
  /**
   * Constructor
   * @param node
   * @param user
   * @param password
   * @param cm
   * @param sudoPbrunLocation
   * @param timeout
   * @param requireTty
   * @param asUser
   */
  DirectChannel(final String node,
                final String user,
                final String password,
                final ChannelMode cm,
                final String sudoPbrunLocation,
                final int timeout,
                final boolean requireTty,
                final String asUser,
                ExecutionInfo.AuthenticationType authenticationType,
                String customAuthScript)
  {
    // The authentication type goes to the superclass and is read back through
    // getAuthenticationType in execCommandImpl.
    super(node, user, password, cm, sudoPbrunLocation, timeout, requireTty, asUser, 
          authenticationType, null, null);
    this.customAuthScript = customAuthScript;
  }

  /**
   * Executes command.
   * 
   * @param command
   * @param args
   * @param stdin
   * @param executionResult
   */
  @Override
  protected ExecutionResult execCommandImpl(final String command,
                                           final List<String> args,
                                           final Map<String, String> envVars,
                                           Map<String, String> stdin,
                                           ExecutionResult executionResult, 
                                           InputStreamHandlingType inputStreamHandlingType)
  {
    ProcessBuilder processBuilder = new ProcessBuilder();
    
    // This map starts as a copy of the current JVM environment, so changes here affect only the
    // child process.
    Map<String, String> processEnv = processBuilder.environment();
    
    if(envVars != null && !envVars.isEmpty())
    {
      for(String envName : envVars.keySet())
      {
        // An entry with a null value is skipped, so the child inherits that variable unchanged.
        if(envVars.get(envName) != null)
        {
          // A blank or whitespace-only value removes the variable instead of setting it; for
          // example {"FOO":"  "} drops FOO from the child's environment.
          if(envVars.get(envName).trim().isEmpty())
          {
            logger.log(Level.INFO, "Resetting the environment variable:" + envName);
            processEnv.remove(envName);
          }
          else
          {
            logger.log(Level.INFO, "Setting the environment variable:" + envName + 
                                   " value:" + envVars.get(envName));
            processEnv.put(envName, envVars.get(envName));
          }
        }
      }
    }
    
    // In ROOT mode with no asUser, the root user name is stored on the channel. It persists for
    // later calls and becomes RUN_AS_USER in the custom script.
    if((getAsUser() == null || getAsUser().isEmpty()) && getChannelMode() == ChannelMode.ROOT)
    {
      setAsUser(ChannelHelper.getRootUserName());
    }

    // envVars is passed here as well, so ChannelHelper can build them into the command itself.
    List<String> commandList = ChannelHelper.constructCommand(command, args, envVars,
                                                        getChannelMode(),
                                                        getSudoPbrunLocation(),
                                                        ChannelHelper.CommandContext.BASIC);
    
    // The command list is recorded here, before the custom-script step runs.
    executionResult.setCommands(commandList);
    
    logger.log(Level.INFO, "Command {0}", commandList);

    // Both validation failures below return with success false before any process is started.
    if(getAuthenticationType() == ExecutionInfo.AuthenticationType.CUSTOM)
    {
      if(customAuthScript == null || customAuthScript.isEmpty())
      {
        logger.log(Level.WARNING,
                   "Authentication type is specified as CUSTOM. "
                   + "But custom authentication script is not specified");
        executionResult.addError("Authentication type is specified as CUSTOM. "
                   + "But custom authentication script is not specified");
        executionResult.setSuccess(false);
        return executionResult;    
      }
      
      File custScript = new File(customAuthScript);
      
      if(!custScript.exists() || !custScript.canRead())
      {
        logger.log(Level.WARNING,
                   "Authentication type is specified as CUSTOM. "
                   + "But specified custom authentication script (" + customAuthScript + ") "
                   + "doesn't exist or not readable.");
        executionResult.addError("Authentication type is specified as CUSTOM. "
                   + "But specified custom authentication script (" + customAuthScript + ") "
                   + "doesn't exist or not readable.");
        executionResult.setSuccess(false);
        return executionResult;
      }
      try
      {
        // Replaces the wrapped command with the path of an instantiated copy of the custom script,
        // when a checkpoint work directory is available.
        commandList = updateCustomScriptInCommandList(custScript, commandList);
      }
      catch (ChannelException e)
      {
        logger.log(Level.WARNING, "ChannelException occurred while instantiating and updating custom script:" 
                    + e.getLocalizedMessage());
        executionResult.addException(e);
        executionResult.setSuccess(false);
        return executionResult;
      }
    }
    
    // A new ProcessBuilder's command list is empty, so addAll yields exactly commandList.
    processBuilder.command().addAll(commandList);
    
    if(stdin == null || stdin.isEmpty())
    {
      // Substitutes an empty map so that the handler always receives a non-null stdin map.
      stdin = new HashMap<String, String>();
    }
    
    // The finally block copies this flag into success. Success is therefore true only when
    // handleProcess returned normally, and false on every exception path.
    boolean processHandled = false;
    try
    {
      // Stores the started process in the field before the handler consumes its streams and waits
      // on it.
      process = processBuilder.start();

      ExecutionProcessHandler processHandler = new ExecutionProcessHandler();
      
      processHandler.handleProcess(process, executionResult, stdin, inputStreamHandlingType);
      processHandled = true;
    }
    catch(IOException e)
    {
      logger.log(Level.WARNING, "IOException occurred while running process:" 
                  + e.getLocalizedMessage());
      executionResult.addException(e);
      return executionResult;
    }
    catch(InterruptedException e)
    { 
       logger.log(Level.WARNING, "InterruptedException occurred while running process:" 
                   + e.getLocalizedMessage());
       executionResult.addException(e);
       return executionResult;
    }
    catch(ExecutionException e)
    { 
       logger.log(Level.WARNING, "ExecutionException occurred while running process:" 
                   + e.getLocalizedMessage());
       executionResult.addException(e);
       return executionResult;
    }
    finally
    {
      // This runs before any of the catch blocks' returns take effect, so those returned results
      // also carry success false.
      executionResult.setSuccess(processHandled);
    }
    
    return executionResult;
  }


  /**
   * Util method to copy the files and directories to the given Destination directory.
   * @param sourceFiles
   * @param isSourceRemote
   * @param destDir
   * @param filter
   * @param preservePermission
   * @param customPerm
   * @return
   */
  @Override
  protected ExecutionResult transferFilesImpl(final List<File> sourceFiles,
                                           final boolean isSourceRemote,
                                           final File destDir,
                                           final FileFilter filter,
                                           final boolean preservePermission,
                                           final String customPerm,
                                           FileSystem.FileTransferMode fileTransferMode,
                                           ExecutionResult executionResult)
  {
    FileTransferHelper fileTransferHelper = new FileTransferHelper();
    boolean filesTransferred = false;
    
    try
    {
      // copyPaths receives executionResult and can add its own details to it; the exit code below
      // is set only by this method.
      fileTransferHelper.copyPaths(destDir, sourceFiles,filter, preservePermission, customPerm, 
                           fileTransferMode,executionResult);
      
      // The SUCCESS exit code is set only when copyPaths returns without a ChannelException.
      executionResult.setExitCode(Application.CommonExitStatus.SUCCESS.getIntValue());
      filesTransferred = true;
    }
    catch(ChannelException e)
    {
      executionResult.setExitCode(Application.CommonExitStatus.FAILURE.getIntValue());
      logger.log(Level.INFO, "channel exception whie copying files to destination:"+destDir + " message " 
                  + e.getMessage());
      executionResult.addException(e);
      return executionResult;
    }
    finally
    {
      // As in execCommandImpl, the flag makes success false whenever the copy threw.
      executionResult.setSuccess(filesTransferred);
    }
    
    return executionResult;
  }
  
  /**
   * Collects the command part of commandList, which is everything after a leading "/bin/sh -c", or
   * the whole list. It joins those elements with spaces and fills the template script with them as
   * COMMAND_TO_RUN, plus the node and user. The filled copy is written into the checkpoint work
   * directory, and its path is appended in place of the removed elements. The list is modified in
   * place and the same list is returned; a null script or an empty list returns it untouched.
   */
  private List<String> updateCustomScriptInCommandList(File customScript, List<String> commandList) 
                        throws ChannelException
  {
    if(customScript != null && commandList != null && !commandList.isEmpty())
    {
      int commandStartIndex = 0;
      // For example, ["/bin/sh","-c","ls -l"] gives a start index of 2, so the prefix is kept and
      // the script path becomes the argument to -c.
      if(commandList.size() >= 3 && commandList.get(0).equalsIgnoreCase("/bin/sh") 
        && commandList.get(1).equalsIgnoreCase("-c"))
      {
        commandStartIndex = 2;
      }
      
      StringBuffer commandStringBuff = new StringBuffer();
      List<String> addedCmds = new ArrayList<String>();
      for(int i = commandStartIndex; i < commandList.size(); i++)
      {
        commandStringBuff.append(commandList.get(i) + " ");
        addedCmds.add(commandList.get(i));
      }
      // This leaves only the kept prefix, or nothing, ready for the script path to be appended.
      commandList.removeAll(addedCmds);
      
      String commandToInstantiate = commandStringBuff.toString().trim();
      
      Map<String, String> variablesMap = new HashMap<String, String>();
      
      if(commandToInstantiate != null && !commandToInstantiate.isEmpty())
      {
        // Each key is added only when its value is non-empty, so a placeholder with no value is
        // left for InstantiateFiles to handle.
        variablesMap.put("COMMAND_TO_RUN", commandToInstantiate);
      }
      
      if(getNode() != null && !getNode().isEmpty())
      {
        variablesMap.put("RUN_ON_NODE", getNode());
      }
      
      if(getAsUser() != null && !getAsUser().isEmpty())
      {
        variablesMap.put("RUN_AS_USER", getAsUser());
      }
      
      String checkpointHomeDir = PilotCheckPointer.getInstance().getCheckPointWorkDir();
      
      if(checkpointHomeDir != null && !checkpointHomeDir.isEmpty())
      {
        String fileName = customScript.getName();
        // The node name is inserted before the first dot, so each node gets its own file:
        // "auth.sh" on node "host1" becomes "auth_host1.sh", and "a.b.sh" becomes "a_host1.b.sh".
        // A name without a dot is left unchanged.
        if(getNode() != null && fileName.indexOf(".") != -1)
        {
          fileName = fileName.substring(0, fileName.indexOf("."))
            + "_" + getNode() + "." + fileName.substring(fileName.indexOf(".") + 1);
        }
        File resultingScriptFile = new File(checkpointHomeDir, fileName);
        
        // Creates the checkpoint directory when it does not exist yet, so that the instantiated
        // file can be written.
        resultingScriptFile.getParentFile().mkdirs();
        InstantiateFiles.instantiateFile(variablesMap, customScript, resultingScriptFile, "\\{", "\\}");
        // Read, write and execute for the owner only, so the generated script can be run directly
        // as the command.
        Set<PosixFilePermission> perms = new HashSet<PosixFilePermission>();
        perms.add(PosixFilePermission.OWNER_WRITE);
        perms.add(PosixFilePermission.OWNER_READ);
        perms.add(PosixFilePermission.OWNER_EXECUTE);
        FileSystem.setPermission(resultingScriptFile, perms);
        commandList.add(resultingScriptFile.getPath());
      }
      else
      {
        // Without a checkpoint directory, the removed elements are appended back and the command
        // runs without the custom script.
        commandList.addAll(addedCmds);
      }
    }
    return commandList;
  }
}
