package oracle.install.commons.pilot.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.util.PlatformInfo;

public class ChannelHelper {

  private static final Logger logger = Logger.getLogger(ChannelHelper.class
      .getName());

  public static enum CommandContext {
    BASIC, JSCH;
  }

  /**
   * The utility method which constructs the command based on the channel mode
   * and command execution context. On Windows the command is run through
   * cmd.exe; elsewhere it is run through /bin/sh -c, prefixed with the sudo
   * path and its prompt options in sudo mode. For the JSch context the command
   * is quoted and joined into a single string.
   * 
   * @param command
   *          Command to be executed
   * @param args
   *          Argument list of the command.
   * @param envs
   *          Environment variables set before the command
   * @param channelMode
   *          Mode of the channel like sudo, shell etc., if specified
   * @param channelModePath
   *          Path of the channel.
   * @param cmdContext
   *          Command execution context i.e. BASIC or JSCH
   * @return argument list for the command
   */
  public static List<String> constructCommand(String command,
      List<String> args, Map<String, String> envs, Channel.ChannelMode channelMode,
      String channelModePath, CommandContext cmdContext) {

    List<String> commandList = new ArrayList<String>();
    StringBuffer commandBuf = new StringBuffer();

    if (PlatformInfo.isWindows()) {
      String windowsCommandLinePrefix = null;
      String systemDir = PlatformInfo.getWindowsSystem32Dir();
      windowsCommandLinePrefix = systemDir + "\\cmd.exe";

      commandList.add(windowsCommandLinePrefix);
      commandList.add("/c");
      commandList.add("call");
      // Each space splits off a new cmd.exe argument, so repeated spaces give empty tokens and
      // quoted arguments containing spaces are broken apart. On Windows, envs, channelMode and
      // channelModePath are not used.
      String[] splittedCmd = command.split(" ");
      if (splittedCmd != null) {
        for (String token : splittedCmd) {
          commandList.add(token);
        }
      }
      if (args != null && !args.isEmpty()) {
        for (String arg : args) {
          String[] splittedArg = arg.split(" ");
          if (splittedArg != null) {
            for (String token : splittedArg) {
              commandList.add(token);
            }
          }
        }
      }
    } else {
      if (args != null && !args.isEmpty()) {
        for (String arg : args) {
          // Arguments are joined into the command string before quoting, so in the JSch context
          // their single quotes are escaped along with the command's.
          command += " " + arg;
        }
      }
      // The sudo prefix is added only when the mode is SUDO and a path is given; otherwise the
      // shell is the first element.
      if (channelMode == Channel.ChannelMode.SUDO && (channelModePath != null)) {
        commandList.add(channelModePath);
        commandList.add("-p");
        commandList.add(Channel.DEFAULT_PROMPT_STRING);
        commandList.add(Channel.SUDO_S);
      }
      commandList.add(Channel.SH);
      commandList.add(Channel.SHELL_COMMAND_FLAG);
      if (cmdContext == CommandContext.JSCH) {
        commandBuf.append(Channel.SHELL_CMD_BEGIN);
      }

      if (envs != null && !envs.isEmpty()) {
        for (String envName : envs.keySet()) {
          // Entries with null values are skipped, and the rest are trimmed. Each assignment ends
          // in "; " so it runs before the command in the same shell string.
          if (envs.get(envName) == null) {
            continue;
          }
          logger.log(Level.INFO, "Setting the environment variable:"
              + envName + " value:" + envs.get(envName));
          String envValue = envs.get(envName).trim();
          if (cmdContext == CommandContext.JSCH) {
            // escape the quotes of the value like those of the command
            envValue = envValue.replace(Channel.SINGLE_QUOTE, "'\\''");
          }
          commandBuf.append(envName + "=" + envValue + "; ");
        }
      }
      // inside the quotes of SHELL_CMD_BEGIN/END each quote of the command is closed, escaped and reopened
      commandBuf.append(cmdContext == CommandContext.JSCH
          ? command.replace(Channel.SINGLE_QUOTE, "'\\''") : command);
      if (cmdContext == CommandContext.JSCH) {
        commandBuf.append(Channel.SHELL_CMD_END);
      }
      // The assignments and the command form one element, the single argument after the shell
      // flag.
      commandList.add(commandBuf.toString());
    }

    List<String> finalCommandList = new ArrayList<String>();
    // JSch takes one command line, so the elements are space-joined and the trailing space is
    // trimmed. BASIC keeps them as separate arguments.
    if (cmdContext == CommandContext.JSCH) {
      commandBuf = new StringBuffer();
      for (String cmd : commandList) {
        commandBuf.append(cmd + " ");
      }
      finalCommandList.add(commandBuf.toString().trim());
    } else {
      finalCommandList.addAll(commandList);
    }
    return finalCommandList;
  }

  public static String getUserPasswordPrompt() {
    return (PlatformInfo.isWindows() ? Channel.USER_PASSWORD_PROMPT_WIN
        : Channel.USER_PASSWORD_PROMPT_UNIX);
  }

  public static String getRootUserName() {
    return Channel.ROOT_USER;
  }
}
