/*
 * Chooses and builds the Channel used to run commands or copy files on a node: a DirectChannel
 * when the work stays local, runs as the current user in plain shell mode or uses custom
 * authentication, and otherwise a JSChChannel or RemoteFileTransferChannel. Both factory methods
 * first ask needJSCHChannel which kind is needed. For sudo or other-user logins, the factory
 * probes each node once with the sudo list command through a JSChChannel and caches in a shared
 * map whether that node requires a tty. The cached flag is passed to every channel it builds for
 * that node afterwards, and one shared instance comes from getInstance.
 */
package oracle.install.commons.pilot.engine;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.InputStreamHandlingType;
import oracle.install.commons.pilot.engine.node.NodeService;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.DriverErrorCode;

public class ChannelFactory {

  private static final Logger logger = Logger.getLogger(ChannelFactory.class
      .getName());

  /**
   * Substrings searched for in the sudo list output; any match marks the node as requiring a tty.
   */
  private final String[] reqttyPatternArr = { "requiretty" };

  /**
   * Per-node cache of the tty probe, keyed by lower-cased node name so "NodeA" and "nodea" share
   * one entry; it is filled lazily by populateRequireTtyMap and no shown code removes entries.
   */
  private Map<String, Boolean> requireTtyMap = new HashMap<String, Boolean>();

  private static ChannelFactory instance;

  /**
   * Lazily creates the single instance; the second null check inside the class lock keeps two
   * threads that both saw null from each building a factory.
   */
  public static ChannelFactory getInstance() {
    if (instance == null) {
      synchronized (ChannelFactory.class) {
        if (instance == null) {
          instance = new ChannelFactory();
        }
      }
    }
    return instance;
  }

  public Channel createChannel(String node, Channel.ChannelMode channelMode,
      String channelModePath, String asUser, String password,
      ExecutionInfo.AuthenticationType authenticationType, String keyFile, String passPhrase,
      String customAuthScript) throws ChannelException {

    // The timeout defaults to Channel.DEFAULT_TIMEOUT_VALUE and is overridden when the system
    // property is set; a non-numeric value makes Integer.valueOf throw NumberFormatException.
    int timeout = Channel.DEFAULT_TIMEOUT_VALUE;
    if (System.getProperty(Channel.CHANNEL_TIMEOUT_VALUE_PROPERTY) != null) {
      timeout = Integer.valueOf(System
          .getProperty(Channel.CHANNEL_TIMEOUT_VALUE_PROPERTY));
    }
    String user = System.getProperty("user.name");
    // A missing, empty or "localnode" node name (case ignored) is resolved to the real local node
    // name before any decision, and a lookup failure is rewrapped with
    // UNABLE_TO_CREATE_CHANNEL_ERR.
    if (node == null || node.isEmpty() || node.equalsIgnoreCase("localnode")) {
      try {
        node = NodeService.getInstance().getlocalNodeName();
      } catch (PilotException e) {
        throw new ChannelException(e, DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR);
      }
    }

    // The DirectChannel runs as the current OS user with requireTty false; keyFile and passPhrase
    // are not passed to it.
    if (!needJSCHChannel(node, channelMode, asUser, authenticationType)) {
    	return new DirectChannel(node, user, password, channelMode,
    	          channelModePath, timeout, false, asUser, authenticationType, customAuthScript);
    }

    // Login user for the SSH channel: root in ROOT mode, else asUser when given, else the current
    // OS user.
    if (channelMode == Channel.ChannelMode.ROOT) {
      user = ChannelHelper.getRootUserName();
    } else if (!(asUser == null || asUser.isEmpty())) {
      user = asUser;
    }

    // If the resolved node name is still null or empty, the else branch throws
    // UNABLE_TO_CREATE_CHANNEL_ERR.
    if (!(node == null || node.isEmpty())) {
      boolean requireTty = false;
      // The tty probe runs only in SUDO mode or when the login user differs from the current one;
      // ROOT mode and same-user non-sudo modes, PBRUN included, keep requireTty false.
      if (channelMode == Channel.ChannelMode.ROOT) {
        user = ChannelHelper.getRootUserName();
      } else if (channelMode != Channel.ChannelMode.SUDO
          && user.equalsIgnoreCase(System.getProperty("user.name"))) {
        if (channelMode == Channel.ChannelMode.PBRUN) {
          // pbrun as the current user: no requiretty check is done
        }
      } else {
        // Probes at most once per node; later calls reuse the cached result.
        if (requireTtyMap.get(node.toLowerCase()) == null) {
          // check if the sudo has requiretty option
          // requiretty option can be validated only using jsch
          // channel. so creating the channel and try to execute sudo
          // command
          populateRequireTtyMap(node, channelModePath, user, password, timeout,
              authenticationType, keyFile, passPhrase);
        }
        // If the probe left no entry, as when no output list came back, requireTty defaults to
        // false.
        requireTty = requireTtyMap.get(node.toLowerCase()) == null ? false
            : new Boolean(requireTtyMap.get(node.toLowerCase()));
      }

      // keyFile and passPhrase are used here for key-based login; customAuthScript is not passed
      // to JSChChannel.
      return new JSChChannel(node, user, password, channelMode, channelModePath,
          timeout, requireTty, asUser, authenticationType, keyFile, passPhrase);
    } else {
      throw new ChannelException(DriverErrorCode.UNABLE_TO_CREATE_CHANNEL_ERR);
    }
  }

  public Channel createFileTransferChannel(String sourceNode,
      String destinationNode, Channel.ChannelMode channelMode, String channelModePath,
      String sourceUsername, String asUser, String password,
      ExecutionInfo.AuthenticationType loginMode, String keyFile, String passphrase,
      String customAuthScript) throws ChannelException {
    // Each end is checked separately: the source against sourceUsername and the destination
    // against asUser, both with the same mode and login type.
    boolean isSourceNodeNeedJsch = needJSCHChannel(sourceNode, channelMode,
        sourceUsername, loginMode);
    boolean isDestNodeNeedJsch = needJSCHChannel(destinationNode, channelMode,
        asUser, loginMode);
    // When both ends need SSH, one RemoteFileTransferChannel spans them, and the tty probe and its
    // cache entry use only the source node.
    if (isSourceNodeNeedJsch && isDestNodeNeedJsch) {

      int timeout = Channel.DEFAULT_TIMEOUT_VALUE;
      if (System.getProperty(Channel.CHANNEL_TIMEOUT_VALUE_PROPERTY) != null) {
        timeout = Integer.valueOf(System
            .getProperty(Channel.CHANNEL_TIMEOUT_VALUE_PROPERTY));
      }
      String user = System.getProperty("user.name");
      if (channelMode == Channel.ChannelMode.ROOT) {
        user = ChannelHelper.getRootUserName();
      } else if (!(asUser == null || asUser.isEmpty())) {
        user = asUser;
      }

      boolean requireTty = false;
      // Same tty rule as createChannel, written as one condition: SUDO mode or a login user other
      // than the current one triggers the probe, while ROOT skips it.
      if (channelMode == Channel.ChannelMode.ROOT) {
        user = ChannelHelper.getRootUserName();
      } else if (channelMode == Channel.ChannelMode.SUDO
          || !user.equalsIgnoreCase(System.getProperty("user.name"))) {
        if (requireTtyMap.get(sourceNode.toLowerCase()) == null) {
          // check if the sudo has requiretty option
          // requiretty option can be validated only using jsch
          // channel. so creating the channel and try to execute sudo
          // command
          populateRequireTtyMap(sourceNode, channelModePath, user, password,
              timeout, loginMode, keyFile, passphrase);
        }
        requireTty = requireTtyMap.get(sourceNode.toLowerCase()) == null ? false
            : new Boolean(requireTtyMap.get(sourceNode.toLowerCase()));
      }
      return new RemoteFileTransferChannel(sourceNode, destinationNode, user,
          password, channelMode, channelModePath, timeout, requireTty, asUser,
          loginMode, keyFile, passphrase, customAuthScript);
    } else if (isSourceNodeNeedJsch) {
      // With only one side needing SSH, createChannel builds a channel to that node alone, with
      // asUser as the user argument in both branches.
      return createChannel(sourceNode, channelMode, channelModePath, asUser,
          password, loginMode, keyFile, passphrase, customAuthScript);
    } else if (isDestNodeNeedJsch) {
      return createChannel(destinationNode, channelMode, channelModePath,
          asUser, password, loginMode, keyFile, passphrase, customAuthScript);
    } else {
      // Neither end needs SSH, so a null node lets createChannel resolve the local node name
      // itself.
      return createChannel(null, channelMode, channelModePath, asUser,
          password, loginMode, keyFile, passphrase, customAuthScript);
    }
  }

  /**
   * API to check whether a JSch channel is required or not.
   * 
   * @param node
   *          node to be validated
   * @param channelMode
   *          channel mode (SUDO, ROOT, PBRUN, SHELL)
   * @param asUserArg
   *          As-user if specified
   * @param loginMode
   *          authentication type
   * @return true if a JSch channel need to be created.
   */
  public boolean needJSCHChannel(String node, Channel.ChannelMode channelMode,
      String asUserArg, ExecutionInfo.AuthenticationType loginMode) {
    // Custom authentication always yields false, whatever the node, mode or user.
    if (loginMode == ExecutionInfo.AuthenticationType.CUSTOM) {
      return false;
    }
    // A different asUser (compared case-insensitively with the current OS user) or any mode other
    // than SHELL or null forces SSH even for the local host; only after both checks is the node
    // examined. Example: local node, SHELL mode, asUser "oracle" while running as "grid" gives
    // true.
    String user = System.getProperty("user.name");
    if (!(asUserArg == null || asUserArg.isEmpty())
        && !(asUserArg.equalsIgnoreCase(user))) {
      return true;
    }
    if (!(channelMode == null || channelMode == Channel.ChannelMode.SHELL)) {
      return true;
    }

    // A null node counts as local; otherwise NodeService decides whether the name refers to this
    // host.
    if (!(node == null || NodeService.getInstance().isLocalHost(node))) {
      return true;
    }

    return false;
  }

  private void populateRequireTtyMap(String node, String sudoLocation,
      String un, String pwd, int timeout, ExecutionInfo.AuthenticationType loginMode,
      String keyFile, String passphrase) throws ChannelException {

    // Callers already check the cache; this repeat check keeps a direct call from probing a node
    // twice.
    if (requireTtyMap.get(node.toLowerCase()) == null) {
      // check if the sudo has requiretty option
      // requiretty option can be validated only using jsch channel. so
      // creating the channel and try to execute sudo command
      String command = Channel.SUDO_LIST_COMMAND;
      logger.log(Level.INFO, "executing sudo list command");
      // The probe always uses SUDO mode with requireTty false, logging in as the given user with
      // sudo at sudoLocation, whatever mode the caller asked for.
      JSChChannel jschChannel = new JSChChannel(node, un, pwd,
          Channel.ChannelMode.SUDO, sudoLocation, timeout, false, loginMode, keyFile,
          passphrase);
      ExecutionResult execResult = new ExecutionResult();
      // sudo -S reads the password from the input, as for the job's own command
      jschChannel.execCommand(command, null, null, pwd == null ? null
          : Collections.singletonMap(Channel.DEFAULT_PROMPT_STRING, pwd), execResult,
          InputStreamHandlingType.DIRECT_FLUSH);
      if (execResult != null) {
        boolean ttyOptionSet = false;

        // A failed probe or a non-zero exit is cached as requiring a tty, so later channels to
        // this node are built with requireTty true.
        if (execResult.getExitCode() != 0 || execResult.isSuccess() == false) {
          logger.log(Level.INFO, "requiretty set to true for node " + node);
          requireTtyMap.put(node.toLowerCase(), new Boolean(true));
          return;
        }

        List<String> outputList = execResult.getOutput();
        if (outputList != null) {
          // The output lines are flattened by List.toString into one string such as "[line1,
          // line2]", and each pattern is matched as a plain substring anywhere in it.
          String resultStr = outputList.toString();
          logger.log(Level.INFO, "sudo options are " + resultStr);

          if (resultStr != null) {
            for (String reqttyOpt : this.reqttyPatternArr) {
              if (-1 != resultStr.indexOf(reqttyOpt)) {
                logger.log(Level.INFO,
                    "terminal request option found " + reqttyOpt);
                requireTtyMap.put(node.toLowerCase(), new Boolean(true));
                ttyOptionSet = true;
                break;
              }
            }
          }

          // Only a successful run with output and no match caches false; a null output list leaves
          // the node uncached, so the next channel request probes it again.
          if (!ttyOptionSet) {
            requireTtyMap.put(node.toLowerCase(), new Boolean(false));
          }
        }
      }
    }
  }
}
