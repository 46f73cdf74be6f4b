/*
 * Turns a job's settings into a concrete command run, runs it on one or more nodes and gathers an
 * exit code per node. The interface entry point substitutes variables into the command. invoke
 * then resolves environment variables, the run-as identity (root, pbrun or sudo), the node list,
 * the argument list, a prompt-to-reply stdin map and the parallel flag into a
 * CommandExecutionSettings. The settings-based execute submits one task per node to an executor;
 * each task opens a Channel from ChannelFactory and runs the command, and the caller waits on
 * every future to copy exit codes into a node-to-result map. Command, argument, node and
 * credential values pass through JobVariableLoader.replaceVariables with the global map, the job
 * args and the job env variables, while secret values resolve against the secret args map instead.
 */
package oracle.install.commons.pilot.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.PilotApplicationLogHandler;
import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.InputStreamHandlingType;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobVariableLoader;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.DriverErrorCode;
import oracle.install.commons.util.StringUtils;

/**
 * Executor to execute a command/tool.
 *
 */
public class CommandExecutionEngine implements CommandExecutor{
  private static final Logger logger = Logger.getLogger(CommandExecutionEngine.class.getName());
  
  
  /**
   * Holds no instance state, so one engine can serve many jobs; all per-run data lives in
   * CommandExecutionSettings.
   */
  public CommandExecutionEngine() {
  }
  
  /**
   * Initializes the command and variables provided for the command and then invokes execution.
   * @param jobContext 
   * @param jobSettings 
   * @param executionResult 
   * @return 
   * @throws PilotException
   */
  @Override
  public Map<String, ExecutionResult> execute(final JobContext jobContext, final JobSettings jobSettings, final ExecutionResult executionResult) throws PilotException {
    String command = jobSettings.getCommand();
    command =
        JobVariableLoader.getInstance().replaceVariables(command, jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());

    // Any Throwable from invoke, including a PilotException or an Error, is wrapped in a new
    // PilotException carrying COMMAND_EXECUTION_ERR, the substituted command and the log file
    // path; the substitution above sits outside this try, so its PilotException reaches the caller
    // as is.
    try {
      return invoke(command, jobContext, jobSettings, executionResult);
    }catch (Throwable e) {
      throw new PilotException(e, DriverErrorCode.COMMAND_EXECUTION_ERR, command, PilotApplicationLogHandler.getLogFile());
    }
  }

  /**
   * Invokes the script.
   * @param command 
   * @param jobContext 
   * @param jobSettings 
   * @param executionResult 
   * @return 
   * @throws Throwable
   */
  private Map<String, ExecutionResult>  invoke(String command, final JobContext jobContext, final JobSettings jobSettings,
      ExecutionResult executionResult) throws Throwable {

    // LinkedHashMap keeps env vars in the order the job declares them; a later VariableSettings
    // with the same name overwrites the earlier value but keeps the earlier position.
    Map<String, String> envVarsMap = new LinkedHashMap<String, String>();

    Map<String, VariableSettings> envVars = jobSettings.getEnvVariables();
    
    JobVariableLoader variableLoader = JobVariableLoader.getInstance();
    CommandExecutionSettings executionSettings = new CommandExecutionSettings();
    
    executionSettings.setCommand(command);

    String env = null;

    if ((envVars != null) && !envVars.isEmpty()) {
      for (VariableSettings var : envVars.values()) {
        // Variables with a null value are dropped rather than passed as empty; only the value is
        // substituted, the name is used as is.
        if ((var != null) && (var.getValue() != null)) {
          env = var.getValue();
          env =
              variableLoader.replaceVariables(env, jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());

          envVarsMap.put(var.getName(), env);
        }
      }
    }

    executionSettings.setEnvVars(envVarsMap);
    
    //Get the input stream handling type for the job.
    InputStreamHandlingType inputStreamHandlingType = jobSettings.getInputStreamHandlingType();

    String password = null;
    ExecutionInfo executionInfo = jobSettings.getExecutionInfo();
    // Without executionInfo or a run-as method, no config mode, user or nodes are set, so the
    // command runs once as "localnode", and only a prompt-less secret arg below can supply a
    // password.
    if ((executionInfo != null) && executionInfo.getRunAsMethod() != null) {
      
      Channel.ChannelMode configMode = null;
      String runAsUser = null;
      String sudoPath = null;
      String pbrunPath = null;
      
      //Setting executionInfo attributes
      
      switch (executionInfo.getRunAsMethod()) {
        // A ROOT run picks its channel mode from the root method: null or ROOT maps to ROOT with
        // user "root", PBRUN to PBRUN, and any other value falls through to SUDO; pbrun and sudo
        // default the target user to the JVM's user.name when no run-as name is given.
        case ROOT:
          ExecutionInfo.RootExecutionMethod rootExecutionMethod = executionInfo.getRootExecutionMethod();
          if (rootExecutionMethod == null || rootExecutionMethod == ExecutionInfo.RootExecutionMethod.ROOT) {
            configMode = Channel.ChannelMode.ROOT;
            runAsUser = "root";
          } else if (rootExecutionMethod == ExecutionInfo.RootExecutionMethod.PBRUN) {
            configMode = Channel.ChannelMode.PBRUN;

            if ((executionInfo.getRunAsUserName() != null) && !executionInfo.getRunAsUserName().isEmpty()) {
              runAsUser =
                  variableLoader.replaceVariables(executionInfo.getRunAsUserName(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(),
                      jobSettings.getEnvVariables());
            } else {
              runAsUser = System.getProperty("user.name");
            }

            pbrunPath =
                variableLoader.replaceVariables(executionInfo.getPbrunPath(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
            
            logger.log(Level.INFO, "Input stream handling type for the job" + jobSettings.getId() + " is set to:"  + inputStreamHandlingType + " But resetting it to " + InputStreamHandlingType.DIRECT_FLUSH);
            
            // Both privileged wrappers replace the job's stream handling with DIRECT_FLUSH
            // whatever the job configured; the log line above records the value being replaced.
            inputStreamHandlingType = InputStreamHandlingType.DIRECT_FLUSH;
          } else {
            configMode = Channel.ChannelMode.SUDO;
  
            if ((executionInfo.getRunAsUserName() != null) && !executionInfo.getRunAsUserName().isEmpty()) {
              runAsUser =
                  variableLoader.replaceVariables(executionInfo.getRunAsUserName(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(),
                      jobSettings.getEnvVariables());
            } else {
              runAsUser = System.getProperty("user.name");
            }
  
            sudoPath =
                variableLoader.replaceVariables(executionInfo.getSudoPath(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
            
            logger.log(Level.INFO, "Input stream handling type for the job" + jobSettings.getId() + " is set to:"  + inputStreamHandlingType + " But resetting it to " + InputStreamHandlingType.DIRECT_FLUSH);
            
            inputStreamHandlingType = InputStreamHandlingType.DIRECT_FLUSH;
          }
          break;
        // A NORMAL run leaves configMode null and sets runAsUser only when a name is configured,
        // so the channel otherwise gets a null user.
        case NORMAL:
          if ((executionInfo.getRunAsUserName() != null) && !executionInfo.getRunAsUserName().isEmpty()) {
            runAsUser =
                variableLoader.replaceVariables(executionInfo.getRunAsUserName(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(),
                    jobSettings.getEnvVariables());
          }
          break;
      }

      // Only the password lookup is guarded: if its substitution throws a PilotException the raw
      // configured password is used, while failures in the substitutions below propagate and are
      // wrapped by the public execute.
      try {
        password =
            variableLoader.replaceVariables(executionInfo.getRunAsUserPassword(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(),
                jobSettings.getEnvVariables());
      } catch (PilotException e) {
        password = executionInfo.getRunAsUserPassword();
      }

      executionSettings.setConfigMode(configMode);
      executionSettings.setRunAsUser(runAsUser);
      executionSettings.setSudoPath(sudoPath);
      executionSettings.setPbrunPath(pbrunPath);
      executionSettings.setAuthenticationType(executionInfo.getAuthenticationType());
      executionSettings.setSshKeyFile(
          variableLoader.replaceVariables(executionInfo.getSSHKeyFilePath(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables()));
      executionSettings.setSSHKeyPassphrase(
          variableLoader.replaceVariables(executionInfo.getSSHKeyPassphrase(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables()));
      executionSettings.setCustomAuthScript(
          variableLoader.replaceVariables(executionInfo.getCustomAuthScript(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables()));

      //Set the List of nodes for the execution.
      if (executionInfo.getRunOnNodes() != null) {
        // Each node entry is substituted and then split on commas, so entries "a,b" and "c" give
        // [a, b, c]; split does not trim, so "a, b" yields " b", and entries that resolve to null
        // or empty add nothing, which can leave the list empty and send execution to localnode.
        List<String> nodesList = new ArrayList<String>();
        String nodeAfterVarReplace;
        for (String node : executionInfo.getRunOnNodes()) {
          nodeAfterVarReplace =
              variableLoader.replaceVariables(node, jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
          
          if ((nodeAfterVarReplace != null) && !nodeAfterVarReplace.isEmpty()){
            nodesList.addAll(Arrays.asList(nodeAfterVarReplace.split(",")));
          }
        }
        executionSettings.setNodes(nodesList);
      }
    }

    List<String> args = new ArrayList<String>();
    // Direct execution takes finalArgs after substitution with no quoting, no name/value pairing
    // and no skipping of blank values.
    if (jobSettings.isDirectExecution()) {
      logger.log(Level.INFO, "Job is marked as direct execution. So not computing args list.");

      if (jobSettings.getFinalArgs() != null) {
        for (String arg : jobSettings.getFinalArgs()) {
          args.add(variableLoader.replaceVariables(arg, jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables()));
        }
      } else {
        logger.log(Level.INFO, "There are no arguments to add");
      }

    } else {
      Map<String, VariableSettings> toolArgs = jobSettings.getArgs();
      if ((toolArgs != null) && !toolArgs.isEmpty()) {
        String name = null;
        String value = null;
        for (VariableSettings arg : toolArgs.values()) {
          // The name is substituted too. Flag args go in as the bare name; valued args whose value
          // is null or blank are dropped along with their name; otherwise name then quoted value
          // follow, e.g. name "-user" with value "admin" adds "-user" and "'admin'".
          name =
              JobVariableLoader.getInstance().replaceVariables(arg.getName(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(),
                  jobSettings.getEnvVariables());
          value = arg.getValue();
          value =
              variableLoader.replaceVariables(value, jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());

          if (!arg.isValueExpected()) {
            // If the argument doesn't have a value set, then add it directly to
            // the command.
            args.add(name);
            continue;
          }

          // If value is not set, Skip the argument.
          if ((value == null) || value.trim().isEmpty()) {
            continue;
          }

          args.add(name);
          args.add(getQuotedValue(value));
        }
      }

      Map<String, VariableSettings> properties = jobSettings.getCmdProperties();
      if ((properties != null) && !properties.isEmpty()) {
        String value = null;
        for (VariableSettings arg : properties.values()) {

          value = arg.getValue();
          value =
              variableLoader.replaceVariables(value, jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());

          // If value is not set, Skip the argument.
          if ((value == null) || value.trim().isEmpty()) {
            continue;
          }

          // Properties become one "name=value" token each, e.g. name "k" and value "v" gives
          // "k=v"; the name is not substituted, the value is not quoted, and a blank value drops
          // the property.
          args.add(arg.getName() + "=" + value);
        }
      }
    }
    executionSettings.setArgs(args);

    Map<String, VariableSettings> secreteArgs = jobSettings.getSecreteArgs();
    Map<String, String> promptToPasswordMap = new LinkedHashMap<>();
    
    if ((secreteArgs != null) && !secreteArgs.isEmpty()) {
      String value = null;
      String promptString = null;
      // Secret args with an empty value are skipped; the rest are substituted against secreteArgs
      // rather than the job args, so a secret value can refer to other secret args.
      for (VariableSettings arg : secreteArgs.values()) {

        if ((arg.getValue() != null) && !arg.getValue().isEmpty()) {
          promptString = variableLoader.replaceVariables(arg.getPromptString(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
          
          if ((promptString == null) || promptString.isEmpty()){
            //It might be a sudo password. Since SUDO doesn't prompt using any string. Lets set this value this as sudo password and set password to it.
            logger.log(Level.INFO, "Prompt string is not set for argument:" + arg.getName() + ". So checking the possibility of setting it as user password");
            // Once a non-empty password exists, further prompt-less secrets are ignored.
            if ((password == null) || password.isEmpty()){
              password = variableLoader.replaceVariables(arg.getValue(), jobContext.getGlobalVariableMap(), secreteArgs, jobSettings.getEnvVariables());
            }
            continue;
          }
          
          // A later secret with the same resolved prompt replaces the earlier reply.
          promptToPasswordMap.put(promptString, variableLoader.replaceVariables(arg.getValue(), jobContext.getGlobalVariableMap(), secreteArgs, jobSettings.getEnvVariables()));          
        }
      }
    }
    
    // E.g. a password "x" with no prompts gives stdin {"Password:" -> "x"}; if a secret already
    // added a key that StringUtils.containsIgnoreCase matches against "Password:", the password is
    // not added a second time.
    if (password != null && !StringUtils.containsIgnoreCase(promptToPasswordMap.keySet(), "Password:")){
      //Prompt string not specified; Add the sudo password to the stdin.
      promptToPasswordMap.put("Password:", password);
    }
    
    executionSettings.setStdin(promptToPasswordMap);
    executionSettings.setPassword(password);

    
    //Set whether the execution needs to run parallel. By default set it to 'true'.
    //The job's environment variable takes precedence, then the global variable, then the system property.
    boolean runParallel = Boolean.valueOf(System.getProperty(String.format("%s:oracle.install.pilot.enableParallelExecutionOfNodes", jobSettings.getId()), 
        String.valueOf(true)));
    
    if ((envVars != null) && envVars.containsKey("oracle.install.pilot.enableParallelExecutionOfNodes") && (envVars.get("oracle.install.pilot.enableParallelExecutionOfNodes") != null)){
      // An entry that exists but whose getValue() is null gives false, since Boolean.valueOf(null)
      // is false.
      runParallel = Boolean.valueOf(envVars.get("oracle.install.pilot.enableParallelExecutionOfNodes").getValue());
    }else if ((jobContext.getGlobalVariableMap() != null) && jobContext.getGlobalVariableMap().containsKey("oracle.install.pilot.enableParallelExecutionOfNodes") && (jobContext.getGlobalVariableMap().get("oracle.install.pilot.enableParallelExecutionOfNodes") != null)){
      runParallel = Boolean.valueOf(jobContext.getGlobalVariableMap().get("oracle.install.pilot.enableParallelExecutionOfNodes").getValue());
    }
    
    executionSettings.setRunParallel(runParallel);

    executionSettings.setInputStreamHandlingType(inputStreamHandlingType);
    
    return execute(executionSettings, executionResult);
  }

  /**
   * Blocks until every awaited node task completes; the first task failure or an interruption
   * stops the waiting and is rethrown as a PilotException with COMMAND_EXECUTION_ERR and the
   * command.
   */
  public Map<String, ExecutionResult> execute(final CommandExecutionSettings executionSettings, final ExecutionResult executionResult) throws PilotException {
    
    // Concurrent maps are used because the node tasks read nodeStatusMap on pool threads while
    // this thread later writes exit codes into it.
    final Map<String, ExecutionResult> nodeStatusMap = new ConcurrentHashMap<String, ExecutionResult>();
    Map<String, Future<Integer>> nodeFutureMap = new ConcurrentHashMap<String, Future<Integer>>();
    
    ExecutorService service = null;
    try {
      if (executionSettings.isRunParallel()){
        // A cached pool starts a thread for each waiting task, so all nodes run at once; the
        // single-thread executor runs them one after another in list order.
        service = Executors.newCachedThreadPool();
      }else{
        service = Executors.newSingleThreadExecutor();
      }
 
      List<String> nodes = executionSettings.getNodes();
      if (nodes == null){
        nodes = new ArrayList<String>();
      }
      
      if (nodes.isEmpty()) {
        // Actual node on which execution is taking place is set as 'local node'
        nodes.add("localnode");
        // With no nodes the caller's executionResult is itself the "localnode" entry, so its exit
        // code is updated in place; adding "localnode" also changes a non-null list held by
        // executionSettings, since it is the same object.
        nodeStatusMap.put("localnode", executionResult);
      }else{
        // Each listed node gets a fresh result and the caller's result receives the whole map
        // through setNodesResult; duplicate names share one entry, and the second put of a future
        // replaces the first, so only the later task is awaited though both run.
        for(String node : nodes){
          nodeStatusMap.put(node, new ExecutionResult());
        }
        executionResult.setNodesResult(nodeStatusMap);
      }
      
      for (final String node : nodes) {
        Future<Integer> future = service.submit(new Callable<Integer>() {
          @Override
          public Integer call() throws Exception {
            String privilegedExecPath = null;
            
            // Only SUDO uses the sudo path; every other mode, including ROOT and a null mode, gets
            // the pbrun path, which invoke sets only for PBRUN.
            if (executionSettings.getConfigMode() == Channel.ChannelMode.SUDO){
              privilegedExecPath = executionSettings.getSudoPath();
            }else{
              privilegedExecPath = executionSettings.getPbrunPath();
            }
            Channel channel = ChannelFactory.getInstance().createChannel(node, executionSettings.getConfigMode(), privilegedExecPath, executionSettings.getRunAsUser(), 
                executionSettings.getPassword(), executionSettings.getAuthenticationType(), executionSettings.getSshKeyFile(), 
                executionSettings.getSSHKeyPassphrase(), executionSettings.getCustomAuthScript());
            
            // The channel receives this node's entry from nodeStatusMap, so it can write into it;
            // the returned exit code, or -1 when the channel returns null, becomes the future's
            // value.
            ExecutionResult result = channel.execCommand(executionSettings.getCommand(), executionSettings.getArgs(), executionSettings.getEnvVars(), 
                executionSettings.getStdin(), nodeStatusMap.get(node), executionSettings.getInputStreamHandlingType());
            
            if (result != null) {
              return result.getExitCode();
            }
            return -1;
          }
        });
        
        nodeFutureMap.put(node, future);
      }
      
      // Futures are awaited one by one in the map's iteration order, which for a ConcurrentHashMap
      // need not match the node list.
      for (String node : nodeFutureMap.keySet()) {
        logger.log(Level.INFO, "Checking for completion of operation on node:"+ node);
        int exitCode = nodeFutureMap.get(node).get();
        
        if (nodeStatusMap.get(node) == null){
          nodeStatusMap.put(node, new ExecutionResult());
        }
        
        logger.log(Level.INFO, "Updating exit status for node:"+ node+ " old exit code is:" + nodeStatusMap.get(node).getExitCode());
        
        // The future's exit code overwrites whatever the channel stored in the node's result,
        // which the log line above records first.
        nodeStatusMap.get(node).setExitCode(exitCode);
      }
    } catch (InterruptedException e) {
     throw new PilotException(e,DriverErrorCode.COMMAND_EXECUTION_ERR, 
         executionSettings.getCommand(), 
          PilotApplicationLogHandler.getLogFile());
    } catch (ExecutionException e) {
      throw new PilotException(e,DriverErrorCode.COMMAND_EXECUTION_ERR, 
          executionSettings.getCommand(),
           PilotApplicationLogHandler.getLogFile());
    } finally {
      if (service != null){
        // shutdown stops new submissions but does not interrupt running tasks, so after an early
        // failure the remaining nodes still finish in the background.
        service.shutdown();
      }
    }
    return nodeStatusMap;
  }

  /**
   * Utility method to return quoted value if not quoted or if not empty.
   * @param value 
   * @return 
   */
  private String getQuotedValue(String value) {

    // Null, empty, or values already starting with a single or double quote are returned
    // unchanged; anything else is wrapped in single quotes with no escaping, so "it's" becomes
    // "'it's'".
    if ((value == null) || value.isEmpty() || value.startsWith("'") || value.startsWith("\"")) {
      return value;
    } else {
      return "\'" + value + "\'";
    }
  }

  /**
   * Carries everything one run needs, filled by invoke and read by the node tasks; connection
   * fields such as config mode, run-as user, password and SSH settings are set through setters
   * inherited from ExecutionSettings.
   */
  public static class CommandExecutionSettings extends ExecutionSettings{
    
    //Nodes on which execution needs to happen
    private List<String> nodes;
    /**
     * True selects a cached thread pool, false a single-thread executor.
     */
    private boolean runParallel;
    
      private String command;
    private List<String> args;
    
    private Map<String, String> envVars;
    
    /**
     * Maps a prompt text to the reply to send for it, e.g. "Password:" to the run-as password.
     */
    private Map<String, String> stdin;
    
    /**
     * For pbrun and sudo runs invoke sets this to DIRECT_FLUSH regardless of the job's setting.
     */
    private InputStreamHandlingType inputStreamHandlingType;

      /**
       * @return the nodes
       */
      public List<String> getNodes() {
          return nodes;
      }

      /**
       * @param nodes the nodes to set
       */
      public void setNodes(List<String> nodes) {
          // Stores the list itself, so later changes by either side, such as the "localnode"
          // addition in execute, are seen by both.
          this.nodes = nodes;
      }

      /**
       * @return the runParallel
       */
      public boolean isRunParallel() {
          return runParallel;
      }

      /**
       * @param runParallel the runParallel to set
       */
      public void setRunParallel(boolean runParallel) {
          this.runParallel = runParallel;
      }

      /**
       * @return the command
       */
      public String getCommand() {
          return command;
      }

      /**
       * @param command the command to set
       */
      public void setCommand(String command) {
          this.command = command;
      }

      /**
       * @return the args
       */
      public List<String> getArgs() {
          return args;
      }

      /**
       * @param args the args to set
       */
      public void setArgs(List<String> args) {
          // Order matters, since it is the command-line order built by invoke; the list is stored
          // without copying.
          this.args = args;
      }

      /**
       * @return the envVars
       */
      public Map<String, String> getEnvVars() {
          return envVars;
      }

      /**
       * @param envVars the envVars to set
       */
      public void setEnvVars(Map<String, String> envVars) {
          // The map built by invoke is a LinkedHashMap, so declaration order of the job's env vars
          // is kept.
          this.envVars = envVars;
      }

      /**
       * @return the stdin
       */
      public Map<String, String> getStdin() {
          return stdin;
      }

      /**
       * @param stdin the stdin to set
       */
      public void setStdin(Map<String, String> stdin) {
          this.stdin = stdin;
      }

      /**
       * @return the inputStreamHandlingType
       */
      public InputStreamHandlingType getInputStreamHandlingType() {
          return inputStreamHandlingType;
      }

      /**
       * @param inputStreamHandlingType the inputStreamHandlingType to set
       */
      public void setInputStreamHandlingType(InputStreamHandlingType inputStreamHandlingType) {
          this.inputStreamHandlingType = inputStreamHandlingType;
      }

  }
}
