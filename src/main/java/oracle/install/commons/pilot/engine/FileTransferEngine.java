/*
 * Copies files between nodes for a job: the first transferFile reads run-as, authentication and
 * file-transfer job arguments, with variables replaced, into a FileTransferSettings, then hands it
 * to the second transferFile. That method submits one task per source and destination node pair to
 * an executor, in parallel or one at a time. Each task opens a channel from ChannelFactory and
 * moves the files. Per-pair ExecutionResult objects are shared through a concurrent map that the
 * caller's consolidated result also holds. The {RUN_ON_NODE} variable is escaped during the
 * job-level replacement and filled in later with each source node's name.
 */
package oracle.install.commons.pilot.engine;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

import oracle.install.commons.bean.TypeTranslator;
import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobVariableLoader;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.DriverErrorCode;
import oracle.install.commons.pilot.util.FileSystem;
import oracle.install.commons.system.filemgmt.CompositeFileFilter;
import oracle.install.commons.system.filemgmt.PatternFilter;
import oracle.install.commons.util.Application;

/**
 * {@code FileTransferEngine} class deals with transferring file contents from source node to destination node.
 */
public class FileTransferEngine {

  private final static Logger logger = Logger.getLogger(FileTransferEngine.class.getName());

  /**
   * Transfers files depending on the job variables set in the given job context and job settings.
   * @param jobContext global job variables
   * @param jobSettings job name specific settings
   * @param executionResult consolidated execution result
   * @return per node execution result
   * @throws Throwable
   */
  public Map<String, ExecutionResult> transferFile(final JobContext jobContext, final JobSettings jobSettings, final ExecutionResult executionResult)
      throws Throwable {
    // Stays null unless the execution info supplies a password or the secrete-argument fallback
    // below finds one.
    String password = null;
    final ExecutionInfo executionInfo = jobSettings.getExecutionInfo();
    FileTransferSettings settings = new FileTransferSettings();
    final JobVariableLoader variableLoader = JobVariableLoader.getInstance();
    // Without execution info or a run-as method, this block is skipped, and mode, users, keys and
    // source nodes keep the settings object's initial values.
    if(executionInfo != null && executionInfo.getRunAsMethod() != null) {
      Channel.ChannelMode configMode = null;
      String runAsUser = null;
      String sudoPath = null;
      String pbrunPath = null;
      switch (executionInfo.getRunAsMethod()) {
        case ROOT:
          ExecutionInfo.RootExecutionMethod rootExecutionMethod = executionInfo.getRootExecutionMethod();
          // A missing root method is treated the same as direct root, with the user fixed to
          // "root".
          if(rootExecutionMethod == null || rootExecutionMethod == ExecutionInfo.RootExecutionMethod.ROOT) {
            configMode = Channel.ChannelMode.ROOT;
            runAsUser = "root";
          } else if(rootExecutionMethod == ExecutionInfo.RootExecutionMethod.PBRUN) {
            configMode = Channel.ChannelMode.PBRUN;
            if (executionInfo.getRunAsUserName() != null && ! executionInfo.getRunAsUserName().isEmpty()) {
              //Replace variables
              runAsUser = variableLoader.replaceVariables(executionInfo.getRunAsUserName(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
            } else {
              // Falls back to the JVM's current OS user when no run-as user name is configured.
              runAsUser = System.getProperty("user.name");
            }
            pbrunPath = variableLoader.replaceVariables(executionInfo.getPbrunPath(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
          } else {
            configMode = Channel.ChannelMode.SUDO;
            if (executionInfo.getRunAsUserName() != null && ! executionInfo.getRunAsUserName().isEmpty()) {
              //Replace variables
              runAsUser = variableLoader.replaceVariables(executionInfo.getRunAsUserName(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
            } else {
              runAsUser = System.getProperty("user.name");
            }
            sudoPath = variableLoader.replaceVariables(executionInfo.getSudoPath(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
          }
          break;
        // NORMAL leaves configMode null and only sets a user when a non-empty name is given.
        case NORMAL:
          if(executionInfo.getRunAsUserName() != null && ! executionInfo.getRunAsUserName().isEmpty()) {
            runAsUser = variableLoader.replaceVariables(executionInfo.getRunAsUserName(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
          }
          break;
        default:
          break;
      }
      // These setters run even for null values, so they overwrite anything already on the settings
      // object.
      settings.setConfigMode(configMode);
      settings.setRunAsUser(runAsUser);
      settings.setSudoPath(sudoPath);
      settings.setPbrunPath(pbrunPath);
      try {
        password = variableLoader.replaceVariables(executionInfo.getRunAsUserPassword(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
      } catch (PilotException e) {
        //If the variables cannot be replaced, use the password as it is
        password = executionInfo.getRunAsUserPassword();
      }
      settings.setAuthenticationType(executionInfo.getAuthenticationType());
      // Unlike the password, the key file and passphrase have no fallback, so a replacement
      // failure here aborts the whole transfer.
      settings.setSshKeyFile(variableLoader.replaceVariables(executionInfo.getSSHKeyFilePath(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables()));
      settings.setSSHKeyPassphrase(variableLoader.replaceVariables(executionInfo.getSSHKeyPassphrase(), jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables()));
      // Run-on nodes become the source nodes. Each entry is substituted and split on commas, and
      // entries that come out null or empty are dropped. For example, entries "n1,n2" and "n3"
      // give [n1, n2, n3]. Spaces are not trimmed, so "n1, n2" yields " n2".
      if (executionInfo.getRunOnNodes() != null) {
        List<String> nodesList = new ArrayList<>();
        for (String node : executionInfo.getRunOnNodes()) {
          String nodeAfterVarReplace = variableLoader.replaceVariables(node, jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
          if(nodeAfterVarReplace != null && ! nodeAfterVarReplace.isEmpty()) {
            nodesList.addAll(Arrays.asList(nodeAfterVarReplace.split(",")));
          }
        }
        settings.setSrcNodes(nodesList);
      }
    }
    Map<String, VariableSettings> secreteArgs = jobSettings.getSecreteArgs();
    // Runs only when no password came from the execution info. The pick follows the map's value
    // iteration order.
    if((password == null || password.isEmpty()) && secreteArgs != null && ! secreteArgs.isEmpty()) {
      //Use the first secrete argument without a prompt string as the user password
      for(VariableSettings arg : secreteArgs.values()) {
        if(arg.getPromptString() != null && !arg.getPromptString().isEmpty()) {
          continue;
        }
        logger.log(Level.INFO, "Prompt string is not set for argument:" + arg.getName() + ". So checking the possibility of setting it as user password");
        // Replacement here resolves against the secrete arguments themselves rather than the
        // ordinary job arguments.
        password = variableLoader.replaceVariables(arg.getValue(), jobContext.getGlobalVariableMap(), secreteArgs, jobSettings.getEnvVariables());
        if(password != null && ! password.isEmpty()) {
          break;
        }
      }
    }
    settings.setPassword(password);
    // Default comes from a system property keyed
    // "<jobId>:oracle.install.pilot.enableParallelExecutionOfNodes", and is true when that
    // property is unset. A job env variable of the same name overrides it, and a global variable
    // is consulted only when no env variable exists.
    boolean runParallel = Boolean.valueOf(System.getProperty(String.format("%s:%s", jobSettings.getId(), "oracle.install.pilot.enableParallelExecutionOfNodes"), String.valueOf(true)));
    Map<String, VariableSettings> envVars = jobSettings.getEnvVariables();
    if(envVars != null && envVars.containsKey("oracle.install.pilot.enableParallelExecutionOfNodes") &&  envVars.get("oracle.install.pilot.enableParallelExecutionOfNodes") != null) {
      // Boolean.valueOf yields false for any text other than "true" in any case, including a null
      // value.
      runParallel = Boolean.valueOf(envVars.get("oracle.install.pilot.enableParallelExecutionOfNodes").getValue());
    } else if(jobContext.getGlobalVariableMap() != null && jobContext.getGlobalVariableMap().containsKey("oracle.install.pilot.enableParallelExecutionOfNodes") &&  jobContext.getGlobalVariableMap().get("oracle.install.pilot.enableParallelExecutionOfNodes") != null) {
      runParallel = Boolean.valueOf(jobContext.getGlobalVariableMap().get("oracle.install.pilot.enableParallelExecutionOfNodes").getValue());
    }
    settings.setRunParallel(runParallel);
    // When destinationNodes is absent, the settings keep their initial list. transferFile later
    // turns an empty list into a single localnode entry.
    if(jobSettings.getArgs().get("destinationNodes") != null) {
      VariableSettings destNodesVariable = jobSettings.getArgs().get("destinationNodes");
      String value = destNodesVariable.getValue();
      value = replaceVariablesExceptExecutingNode(value, jobContext, jobSettings);
      if(value == null || value.isEmpty()) {
        //Run on local node as default
        value = "localnode";
      }
      // Comma-separated, so "h1,h2" becomes two destination nodes; the resulting list is
      // fixed-size.
      settings.setDestNodes(Arrays.asList(value.split(",")));
    }
    // A missing or empty value leaves sourceFiles unset, which makes the delegated transferFile
    // throw PATHS_TO_TRANSFER_EMPTY_ERR.
    if(jobSettings.getArgs().get("filesToTransfer") != null) {
      VariableSettings sourceFilesVariable = jobSettings.getArgs().get("filesToTransfer");
      String value = sourceFilesVariable.getValue();
      value = replaceVariablesExceptExecutingNode(value, jobContext, jobSettings);
      if(value != null && !value.isEmpty()) {
        settings.setSourceFiles(Arrays.asList(value.split(",")));
      }
    }
    String sourceUser = settings.getRunAsUser();
    if(jobSettings.getArgs().get("sourceUserName") != null) {
      VariableSettings sourceUserName = jobSettings.getArgs().get("sourceUserName");
      String value = sourceUserName.getValue();
      // There is no emptiness check here, so a present but empty argument replaces the run-as user
      // default.
      sourceUser = replaceVariablesExceptExecutingNode(value, jobContext, jobSettings);
    }
    //Default source user is run as user
    settings.setSourceUser(sourceUser);
    if(jobSettings.getArgs().get("destinationPath") != null) {
      VariableSettings destPathVariable = jobSettings.getArgs().get("destinationPath");
      String value = destPathVariable.getValue();
      value = replaceVariablesExceptExecutingNode(value, jobContext, jobSettings);
      // An empty destination path is ignored, leaving whatever path the settings already had.
      if(value != null && ! value.isEmpty()) {
        settings.setDestPath(value);
      }
    }
    if(jobSettings.getArgs().get("includeFiles") != null) {
      VariableSettings includeFilesVariable = jobSettings.getArgs().get("includeFiles");
      String value = includeFilesVariable.getValue();
      value = replaceVariablesExceptExecutingNode(value, jobContext, jobSettings);
      if(value != null && ! value.isEmpty()) {
        // Include and exclude patterns keep any {RUN_ON_NODE} escaped here and are resolved per
        // source node when the filters are built.
        settings.setIncludeFileList(Arrays.asList(value.split(",")));
      }
    }
    if(jobSettings.getArgs().get("excludeFiles") != null) {
      VariableSettings excludeFilesVariable = jobSettings.getArgs().get("excludeFiles");
      String value = excludeFilesVariable.getValue();
      value = replaceVariablesExceptExecutingNode(value, jobContext, jobSettings);
      if(value != null && ! value.isEmpty()) {
        settings.setExcludeFileList(Arrays.asList(value.split(",")));
      }
    }

    if(jobSettings.getArgs().get("fileTransferMode") != null) {
      VariableSettings fileTransModeVariable = jobSettings.getArgs().get("fileTransferMode");
      String value = fileTransModeVariable.getValue();
      value = replaceVariablesExceptExecutingNode(value, jobContext, jobSettings);
      if(value != null && ! value.isEmpty()) {
        Class<FileSystem.FileTransferMode> typeClass =  FileSystem.FileTransferMode.class;
        // TypeTranslator converts the argument text into a FileTransferMode constant.
        FileSystem.FileTransferMode transMode = (FileSystem.FileTransferMode) TypeTranslator.translate(value, typeClass);
        settings.setFileTransferMode(transMode);
      }
    }
    if(jobSettings.getArgs().get("preservePermission") != null) {
      VariableSettings preservePermissionVariable = jobSettings.getArgs().get("preservePermission");
      String value = preservePermissionVariable.getValue();
      value = replaceVariablesExceptExecutingNode(value, jobContext, jobSettings);
      if(value != null && ! value.isEmpty()) {
        // Same Boolean.valueOf rule as above: any value other than "true" disables permission
        // preservation.
        settings.setPreservePermission(Boolean.valueOf(value));
      }
    }
    if(jobSettings.getArgs().get("customPermission") != null) {
      VariableSettings customPermissionVariable = jobSettings.getArgs().get("customPermission");
      String value = customPermissionVariable.getValue();
      value = replaceVariablesExceptExecutingNode(value, jobContext, jobSettings);
      if(value != null && ! value.isEmpty()) {
        settings.setCustomPerm(value);
      }
    }

    // Hands the assembled settings to the node-pair transfer, which also fills executionResult's
    // node map.
    return transferFile(settings, executionResult);
  }

  /**
   * Transfers the specified files from each source node to each destination node,
   * in parallel or sequential depending on the given settings.
   * @param settings configuration parameters
   * @param executionResult consolidated execution result
   * @return per node execution result
   * @throws PilotException
   */
  public Map<String, ExecutionResult> transferFile(final FileTransferSettings settings, final ExecutionResult executionResult) throws PilotException {
    // Checked before any executor is created, so nothing is started when there is nothing to copy.
    if(settings.getSourceFiles() == null || settings.getSourceFiles().isEmpty()) {
      throw new PilotException(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR);
    }
    ExecutorService service = null;
    final Map<String, ExecutionResult> sourceDestStatusMap = new ConcurrentHashMap<String, ExecutionResult>();
    // Futures are collected after all submissions, so tasks are queued before any waiting begins.
    final Map<String, Future<Integer>> nodeFutureMap = new ConcurrentHashMap<String, Future<Integer>>();
    try {
      if(settings.isRunParallel()) {
        // Parallel mode caps concurrency at five pairs. Sequential mode runs pairs one at a time
        // in submission order.
        service = Executors.newFixedThreadPool(5);
      } else {
        service = Executors.newSingleThreadExecutor();
      }
      // Empty or null node lists default to localnode on that side, so the cross product always
      // has at least one pair.
      if (settings.getSrcNodes() == null || settings.getSrcNodes().isEmpty()) {
        List<String> srcNodes = new ArrayList<>();
        srcNodes.add("localnode");
        settings.setSrcNodes(srcNodes);
      }
      if (settings.getDestNodes() == null || settings.getDestNodes().isEmpty()) {
        List<String> destNodes = new ArrayList<>();
        destNodes.add("localnode");
        settings.setDestNodes(destNodes);
      }
      // The caller's result receives the live map before tasks start, so entries added below are
      // visible through it.
      executionResult.setNodesResult(sourceDestStatusMap);
      for (final String sourceNode : settings.getSrcNodes()) {
        for (final String destNode : settings.getDestNodes()) {
          // With sources [a, b] and destinations [x, y], four tasks run under keys "a:x", "a:y",
          // "b:x" and "b:y". A repeated pair produces the same key, so its later result object and
          // future replace the earlier ones in both maps.
          final String nodeKey = sourceNode + ":" +destNode;
          sourceDestStatusMap.put(nodeKey, new ExecutionResult());
          final List<File> sourcePaths = new ArrayList<>();
          // Source paths are rebuilt for every pair, because {RUN_ON_NODE} takes the source node's
          // name.
          for (String sourceFile : settings.getSourceFiles()) {
            //Replace RUN_ON_NODE with execution node
            sourceFile = replaceExecutingNodeVariable(sourceFile, sourceNode);
            sourcePaths.add(new File(sourceFile));
          }
          // The destination path is also resolved with the source node name, not the destination
          // node.
          final File destFile = new File(replaceExecutingNodeVariable(settings.getDestPath(), sourceNode));
          PatternFilter includeFileFilter = null;
          if(settings.getIncludeFileList() != null && ! settings.getIncludeFileList().isEmpty()) {
            String[] filePatterns = new String[settings.getIncludeFileList().size()];
            for(int i = 0; i < settings.getIncludeFileList().size(); i++) {
              String includeFile = replaceExecutingNodeVariable(settings.getIncludeFileList().get(i), sourceNode);
              filePatterns[i] = includeFile;
            }
            includeFileFilter = new PatternFilter(PatternFilter.Type.INCLUDE, filePatterns);
          }
          PatternFilter excludeFileFilter = null;
          if(settings.getExcludeFileList() != null && ! settings.getExcludeFileList().isEmpty()) {
            String[] filePatterns = new String[settings.getExcludeFileList().size()];
            for(int i = 0; i < settings.getExcludeFileList().size(); i++) {
              String excludeFile = replaceExecutingNodeVariable(settings.getExcludeFileList().get(i), sourceNode);
              filePatterns[i] = excludeFile;
            }
            excludeFileFilter = new PatternFilter(PatternFilter.Type.EXCLUDE, filePatterns);
          }
          // With both filters, they are combined into a CompositeFileFilter. Otherwise whichever
          // one exists is used, and null means no filtering.
          FileFilter filter = null;
          if(includeFileFilter != null && excludeFileFilter != null) {
            CompositeFileFilter compositeFilter = new CompositeFileFilter(new FileFilter[]{includeFileFilter, excludeFileFilter});
            filter = compositeFilter;
          } else if(includeFileFilter != null) {
            filter = includeFileFilter;
          } else {
            filter = excludeFileFilter;
          }
          // Overwritten for every pair, so once the loops end the settings hold the filter built
          // for the last pair.
          settings.setFilter(filter);
          //Each task keeps the filter built for its own source node
          final FileFilter nodeFilter = filter;
          Future<Integer> future = service.submit(new Callable<Integer>() {
            public Integer call() throws Exception {
              // Only SUDO mode uses the sudo path. Every other mode, including ROOT and null,
              // receives the pbrun path, which may be null.
              String privilegedExecPath = settings.getConfigMode() == Channel.ChannelMode.SUDO ? settings.getSudoPath() : settings.getPbrunPath();
              Channel channel = ChannelFactory.getInstance().createFileTransferChannel(sourceNode, destNode, settings.getConfigMode(), privilegedExecPath, settings.getSourceUser(), settings.getRunAsUser(), settings.getPassword(), settings.getAuthenticationType(), settings.getSshKeyFile(), settings.getSSHKeyPassphrase(), settings.getCustomAuthScript());
              // The pre-created result for this pair is passed in, so the channel records into the
              // same object the map returns.
              ExecutionResult result = channel.transferFiles(sourcePaths, ChannelFactory.getInstance().needJSCHChannel(sourceNode, settings.getConfigMode(), settings.getSourceUser(), settings.getAuthenticationType()), destFile, nodeFilter, settings.isPreservePermission(), settings.getCustomPerm(), settings.getFileTransferMode(), sourceDestStatusMap.get(nodeKey));
              if (result != null) {
                return result.getExitCode();
              }
              // A channel that returns no result is reported as exit code -1.
              return -1;
            }
          });
          nodeFutureMap.put(nodeKey, future);
        }
      }
      // ConcurrentHashMap gives no particular key order, but get() waits on each future, so all
      // tasks are complete after this loop.
      for(String sourceDest : nodeFutureMap.keySet()) {
        if(sourceDestStatusMap.get(sourceDest) == null) {
          sourceDestStatusMap.put(sourceDest, new ExecutionResult());
        }
        // Stays at the common failure status when the wait is interrupted or the task threw. The
        // cause is stored on that pair's result.
        int exitCode = Application.CommonExitStatus.FAILURE.getIntValue();

        try {
          exitCode = nodeFutureMap.get(sourceDest).get();
        } catch (InterruptedException e) {
          sourceDestStatusMap.get(sourceDest).addException(e);
        } catch (ExecutionException e) {
          sourceDestStatusMap.get(sourceDest).addException(e);
        }
        logger.log(Level.INFO, "Updating exit status for node:"+sourceDest + " old exit code is:",sourceDestStatusMap.get(sourceDest).getExitCode());
        // The future's value replaces whatever exit code the channel left on the shared result.
        sourceDestStatusMap.get(sourceDest).setExitCode(exitCode);
      }
    } finally {
      if (service != null) {
        // shutdown stops new submissions but does not cancel tasks already queued or running.
        service.shutdown();
      }
    }
    return sourceDestStatusMap;
  }

  /**
   * Applies job-level variables (global, args, env) to an argument value while keeping
   * {RUN_ON_NODE} for later per-node replacement. For example, "/tmp/{RUN_ON_NODE}" is passed to
   * the loader as "/tmp/\{RUN_ON_NODE\}". Null or empty input is returned unchanged without
   * calling the loader.
   */
  private String replaceVariablesExceptExecutingNode(String value, final JobContext jobContext, final JobSettings jobSettings) throws PilotException {
    if(value != null && ! value.isEmpty()) {
      final String executingHostVarWithMarkers = "{RUN_ON_NODE}";
      if (value.contains(executingHostVarWithMarkers)) {
        //Escape the executing node variable so that the variable loader leaves it for the per node replacement
        String executingHostVarWithMarkerWithEscapseChars = "\\{RUN_ON_NODE\\}";
        value = value.replace(executingHostVarWithMarkers, executingHostVarWithMarkerWithEscapseChars);
      }
      value = JobVariableLoader.getInstance().replaceVariables(value, jobContext.getGlobalVariableMap(), jobSettings.getArgs(), jobSettings.getEnvVariables());
    }
    return value;
  }

  /**
   * Substitutes only RUN_ON_NODE, using a one-entry variable map whose value is the given node
   * name. On a PilotException the failure is logged as a warning, and the value comes back
   * unreplaced instead of aborting the transfer.
   */
  private String replaceExecutingNodeVariable(String value, String nodeName) {
    VariableSettings variable = new VariableSettings();
    Map<String, VariableSettings> variablesMap = new HashMap<>();
    variable.setName("RUN_ON_NODE");
    variable.setValue(nodeName);
    variablesMap.put(variable.getName(), variable);
    try {
      value = JobVariableLoader.getInstance().replaceVariables(value, variablesMap, null, null);
    } catch (PilotException e) {
      logger.log(Level.WARNING, "Exception occurred while replacing executing node variable in value" + value, e);
    }
    return value;
  }

  /**
   * Mutable holder for one transfer run, filled by the job-level transferFile or directly by a
   * caller. The node-pair transferFile reads it, replaces empty node lists with localnode, and
   * rewrites the filter for each pair, so one instance should not serve concurrent runs.
   */
  public static class FileTransferSettings extends ExecutionSettings {
     /**
      * Starts empty rather than null, and an empty list is treated as the local node only.
      */
     private List<String> srcNodes = new ArrayList<>();
    private String sourceUser = null;
    /**
     * Defaults to parallel, matching the system-property default used by the job-level method.
     */
    private boolean runParallel = true;
    private List<String> destNodes = new ArrayList<>();
    /**
     * Must be non-empty before the node-pair transferFile runs, or it throws.
     */
    private List<String> sourceFiles;
    private String destPath;
    private List<String> includeFileList;
    private List<String> excludeFileList;
    /**
     * Permissions are preserved unless an argument explicitly sets this to false.
     */
    private boolean preservePermission = true;
    private String customPerm;
    /**
     * Derived state: set by transferFile for each pair from the include and exclude lists, not
     * meant as input.
     */
    private FileFilter filter = null;
    private FileSystem.FileTransferMode fileTransferMode;

    public List<String> getSrcNodes() {
      return srcNodes;
    }

    /**
     * Stores the given list itself, and transferFile iterates it while submitting tasks.
     */
    public void setSrcNodes(List<String> srcNodes) {
      this.srcNodes = srcNodes;
    }

    public String getSourceUser() {
      return sourceUser;
    }

    public void setSourceUser(String sourceUser) {
      this.sourceUser = sourceUser;
    }

    public boolean isRunParallel() {
      return runParallel;
    }

    public void setRunParallel(boolean runParallel) {
      this.runParallel = runParallel;
    }

    public List<String> getDestNodes() {
      return destNodes;
    }

    public void setDestNodes(List<String> destNodes) {
      this.destNodes = destNodes;
    }

    public List<String> getSourceFiles() {
      return sourceFiles;
    }

    public void setSourceFiles(List<String> sourceFiles) {
      this.sourceFiles = sourceFiles;
    }

    public String getDestPath() {
      return destPath;
    }

    public void setDestPath(String destPath) {
      this.destPath = destPath;
    }

    public List<String> getIncludeFileList() {
      return includeFileList;
    }

    public void setIncludeFileList(List<String> includeFileList) {
      this.includeFileList = includeFileList;
    }

    public List<String> getExcludeFileList() {
      return excludeFileList;
    }

    public void setExcludeFileList(List<String> excludeFileList) {
      this.excludeFileList = excludeFileList;
    }

    public boolean isPreservePermission() {
      return preservePermission;
    }

    public void setPreservePermission(boolean preservePermission) {
      this.preservePermission = preservePermission;
    }

    public String getCustomPerm() {
      return customPerm;
    }

    public void setCustomPerm(String customPerm) {
      this.customPerm = customPerm;
    }

    public FileFilter getFilter() {
      return filter;
    }

    public void setFilter(FileFilter filter) {
      this.filter = filter;
    }

    public FileSystem.FileTransferMode getFileTransferMode() {
      return fileTransferMode;
    }

    public void setFileTransferMode(FileSystem.FileTransferMode fileTransferMode) {
      this.fileTransferMode = fileTransferMode;
    }
  }

}
