package oracle.install.commons.pilot.engine;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Map;

import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.InputStreamHandlingType;
import oracle.install.commons.pilot.util.FileSystem;

/**
 * Abstract class for allowing executing additional running command or copying
 * files to remote context.
 */
public abstract class Channel {
  public static enum ChannelMode {
    SUDO,
    ROOT,
    PBRUN,
    SHELL;
  }

  public static final String SH = "/bin/sh";
  public static final String SHELL_COMMAND_FLAG = "-c";
  public static final String SHELL_CMD_BEGIN = " '(";
  public static final String SHELL_CMD_END = " )'";
  public static final String USER_PASSWORD_PROMPT_UNIX = ".*Password:.*";
  public static final String USER_PASSWORD_PROMPT_WIN = ".*Enter the password for.*";

  public static final int SCRIPT_EXEC_TIMEOUT = Integer.MAX_VALUE;

  public static final String SUDO_LIST_COMMAND = " -l";
  public static final String CHANNEL_TIMEOUT_VALUE_PROPERTY = "oracle.jobapplication.commandExecutionTimeoutValue";
  public final static String SU_ARGS_C = "-c";
  public static final String SUDO_INVALIDATE_CACHE_COMMAND = " -k";
  public final static String SU_CMD = "/bin/su";
  public final static String SUDO_S = " -S ";
  public final static String QUOTE = "\"";
  public final static String SINGLE_QUOTE = "'";
  public static final String LINE_SEPARATOR = System
      .getProperty("line.separator");
  public static final String ROOT_USER = "root";
  public static final int DEFAULT_TIMEOUT_VALUE = 3600;
  public static final String FILE_TRANSFER_CHANNEL_TYPE = "sftp";
  public static final String DEFAULT_PROMPT_STRING = "Password:";

  private String node;

  private String user;

  private String pwd;

  private int timeout = Integer.MAX_VALUE;

  private ChannelMode channelMode;

  private String sudoPbrunLocation;

  private boolean requireTty = false;

  private String asUser = null;

  private ExecutionInfo.AuthenticationType authenticationType;

  /**
   * Location where SSH private key located.
   */
  private String keyFile;

  /**
   * Passphrase used for decrypting SSH private key.
   */
  private String passphrase;

  /**
   * Constructor of the abstract class. Irrespective of how file copy or command
   * execution is actually done they need to have following details.
   * 
   * @param node
   *          Name of the node where copying or execution is done
   * @param user
   *          User as which copying or execution has to be done
   * @param pwd
   *          Password of the user
   */
  Channel(String node, String user, String pwd, ChannelMode cm,
      String sudoPbrunLocation, int timeout, boolean requireTty,
      ExecutionInfo.AuthenticationType loginMode, String keyFile, String passphrase) {
    this.node = node;
    this.user = user;
    this.pwd = pwd;
    this.channelMode = cm;
    this.timeout = timeout;
    this.sudoPbrunLocation = sudoPbrunLocation;
    this.requireTty = requireTty;
    this.authenticationType = loginMode;
    this.keyFile = keyFile;
    this.passphrase = passphrase;
  }

  /**
   * Constructor of the abstract class. Irrespective of how file copy or command
   * execution is actually done they need to have following details.
   * 
   * @param node
   *          Name of the node where copying or execution is done
   * @param user
   *          User as which copying or execution has to be done
   * @param pwd
   *          Password of the user
   * @param cm
   *          Mode of the channel. Can be sudo or pbrun or shell or root
   * @param asUser
   *          The user the command is run as in sudo or pbrun mode.
   */
  Channel(String node, String user, String pwd, ChannelMode cm,
      String sudoPbrunLocation, int timeout, boolean requireTty,
      String asUser, ExecutionInfo.AuthenticationType loginMode, String keyFile,
      String passPhrase) {
    this(node, user, pwd, cm, sudoPbrunLocation, timeout, requireTty,
        loginMode, keyFile, passPhrase);
    this.asUser = asUser;
  }

  /**
   * Actual command execution implementation of the channel
   * 
   * @param command
   *          Command to be executed on remote node
   * @param args
   *          Arguments for triggering script/executable
   * @param envs
   *          List of environment variables that have to set before running the
   *          command/script
   * @param executionResult
   *          ExecutionResult which stores the result and output
   * 
   * @return the execution result
   */
  public ExecutionResult execCommand(String command, List<String> args,
      Map<String, String> envs, ExecutionResult executionResult) {

    return execCommand(command, args, envs, null, executionResult,
        InputStreamHandlingType.NONE);
  }

  /**
   * Actual command execution implementation of the channel
   * 
   * @param command
   *          Command to be executed on remote node
   * @param args
   *          Arguments for triggering script/executable
   * @param envs
   *          Environment variables for the command
   * @param stdin
   *          Map of response and index to input to standard input
   * @param executionResult
   *          ExecutionResult which stores the result and output
   * @param inputStreamHandlingType
   *          Type of response mechanism.
   * @return the execution result
   */
  public ExecutionResult execCommand(String command, List<String> args,
      Map<String, String> envs, Map<String, String> stdin,
      ExecutionResult executionResult,
      InputStreamHandlingType inputStreamHandlingType) {

    return execCommandImpl(command, args, envs, stdin, executionResult,
        inputStreamHandlingType);
  }

  /**
   * Actual file copy implementation of the channel.
   * 
   * @param files
   *          List of Files/Folders to be copied
   * @param isSourceRemote
   *          true if the source files are on the remote node
   * @param destLocation
   *          Destination location where files/folders needs to be copied.
   * @param preservePermission
   *          true : if permission needs to be preserved.
   * @return executionResult which holds the result of the execution
   */
  public ExecutionResult transferFiles(List<File> files,
      boolean isSourceRemote, File destLocation, FileFilter filter,
      boolean preservePermission, String perm, FileSystem.FileTransferMode fileTransferMode,
      ExecutionResult executionResult) {
    return transferFilesImpl(files, isSourceRemote, destLocation, filter,
        preservePermission, perm, fileTransferMode, executionResult);
  }

  protected abstract ExecutionResult transferFilesImpl(List<File> files,
      boolean isSourceRemote, File destLocation, FileFilter filter,
      boolean preservePermission, String perm, FileSystem.FileTransferMode fileTransferMode,
      ExecutionResult executionResult);

  /**
   * Actual command execution implementation of the channel. This method should
   * not directly invoked and user of Channel should use the method with same
   * method name. This method can be used within the sub class of the channel
   * implementation itself.
   * 
   * @param command
   *          Command to be executed on remote node
   * @param args
   *          Argument list for triggering command
   * @param envs
   *          Environment variables for the command
   * @param stdin
   *          Map of response and index to input to standard input
   * @param executionResult
   *          ExecutionResult which stores the result and output
   * @param inputStreamHandlingType
   *          Type of response mechanism.
   * @return ExecutionResult Execution result of the invoked command
   */
  protected abstract ExecutionResult execCommandImpl(String command,
      List<String> args, Map<String, String> envs, Map<String, String> stdin,
      ExecutionResult executionResult,
      InputStreamHandlingType inputStreamHandlingType);

  public String getNode() {
    return node;
  }

  public void setNode(String node) {
    this.node = node;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getPwd() {
    return pwd;
  }

  public void setPwd(String pwd) {
    this.pwd = pwd;
  }

  public int getTimeout() {
    return timeout;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  public ChannelMode getChannelMode() {
    return channelMode;
  }

  public void setChannelMode(ChannelMode cm) {
    this.channelMode = cm;
  }

  public String getSudoPbrunLocation() {
    return sudoPbrunLocation;
  }

  public void setSudoPbrunLocation(String sudoPbrunLocation) {
    this.sudoPbrunLocation = sudoPbrunLocation;
  }

  public boolean isRequireTty() {
    return requireTty;
  }

  public void setRequireTty(boolean requireTty) {
    this.requireTty = requireTty;
  }

  public String getAsUser() {
    return asUser;
  }

  public void setAsUser(String asUser) {
    this.asUser = asUser;
  }

  public ExecutionInfo.AuthenticationType getAuthenticationType() {
    return this.authenticationType;
  }

  public void setAuthenticationType(ExecutionInfo.AuthenticationType authenticationType) {
    this.authenticationType = authenticationType;
  }

  /**
   * Retrieves the SSH private key file associated with this channel.
   * @return the SSH private key file.
   */
  public String getSSHKeyFile() {
    return keyFile;
  }

  /**
   * Sets the SSH private key file that should be used by this channel.
   * @param keyFile the key file.
   */
  public void setSSHKeyFile(String keyFile) {
    this.keyFile = keyFile;
  }

  /**
   * Retrieves the passphrase for decrypting the SSH private key.
   * @return the passphrase for decrypting SSH private key.
   */
  public String getSSHKeyPassphrase() {
    return passphrase;
  }

  /**
   * Sets the passphrase for decrypting the SSH private key.
   * @param passphrase the passphrase for decrypting the key.
   */
  public void setSSHKeyPassphrase(String passphrase) {
    this.passphrase = passphrase;
  }
}
