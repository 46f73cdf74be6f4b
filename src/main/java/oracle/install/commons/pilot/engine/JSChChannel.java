/*
 * Runs commands and transfers files on one remote node over SSH using the JSch library. Each call
 * to execCommandImpl or transferFilesImpl builds its own authenticated session through
 * createSession, opens an exec or sftp channel on it, and hands the work to
 * ExecutionProcessHandler or FileTransferHelper. It disconnects both the channel and the session
 * before returning. JSch and channel failures are recorded in the passed ExecutionResult as
 * ChannelException entries rather than thrown. createSession reads and may change the inherited
 * channel mode and tty flag, so those changes carry into the calling method and into later calls
 * on the same object.
 */
package oracle.install.commons.pilot.engine;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.InputStreamHandlingType;
import oracle.install.commons.pilot.driver.ExecutionProcessHandler;
import oracle.install.commons.pilot.resource.DriverErrorCode;
import oracle.install.commons.pilot.util.FileSystem;
import oracle.install.commons.util.Application;

/**
 *
 * JSchChannel - channel engine implementation that uses JSch libraries to
 * execute a command or transfer a file Contains the logic to run a command using
 * various execution channels like root, sudo and normal and logic on multiple
 * file transfer
 *
 *
 */
public class JSChChannel extends Channel {
	/**
	 * Logger of this channel, also used for the messages forwarded by JSch
	 */
	private static final Logger logger = Logger.getLogger(JSChChannel.class.getName());

        /**
         * Multiplier that turns the timeout, held in seconds, into the milliseconds
         * Session.connect expects; a timeout of 30 becomes 30000.
         */
        private static final int MILLISECONDCONVERTER = 1000;
	/**
	 * Constructor
	 * 
	 * @param node
	 *            -- node where command will be executed
	 * @param user
	 *            -- useranme to be used for the connection
	 * @param password
	 *            -- password to be used for the connection
	 * @param cm
	 *            -- channel mode. For more details on channel mode please
	 *            check Channel mode enumeration
	 * @param sudoPbrunLocation
	 *            -- if this is a sudo/pbrun channel where is pbrun?
	 * @param timeout
                 *            -- connection timeout in seconds
	 * @param requireTty
	 *            -- if the command require tty
	 * @param loginMode
	 *            -- shared or key authentication
	 * @param keyFile
	 *            -- key file for key authentication
	 * @param passphrase
	 *            -- passphrase for key authentication
	 */
	JSChChannel(String node, String user, String password, ChannelMode cm, String sudoPbrunLocation, int timeout,
			boolean requireTty, ExecutionInfo.AuthenticationType loginMode, String keyFile, String passphrase) {
		super(node, user, password, cm, sudoPbrunLocation, timeout, requireTty, loginMode, keyFile, passphrase);

	}

    /**
     * Variant that also passes asUser to the superclass; every other argument is handled as in the
     * first constructor.
     */
    JSChChannel(String node, String user, String password, ChannelMode cm, String sudoPbrunLocation, int timeout,
                boolean requireTty, String asUser, ExecutionInfo.AuthenticationType loginMode, String keyFile, String passphrase) {
        super(node, user, password, cm, sudoPbrunLocation, timeout, requireTty, asUser, loginMode, keyFile, passphrase);
    }

	/**
	 * Runs one command over an exec channel and returns the same result object it was given,
	 * filled with the command list, the handler's output and the success flag. JSch and channel
	 * errors are caught here and added to the result, so callers must inspect the result instead
	 * of expecting an exception.
	 */
	@Override
	protected ExecutionResult execCommandImpl(String command, List<String> args, Map<String, String> envVars,
			Map<String, String> stdin, ExecutionResult result, InputStreamHandlingType inputStreamHandlingType) {
		try {
			logger.log(Level.INFO, "Entered execCommand");
                        logger.log(Level.INFO, "Command is being run in " + getChannelMode() + " mode.");
                        
                      
			// The session is created before the command is built because createSession may switch
			// the channel mode to SHELL or turn on tty. Both the pty check below and
			// constructCommand read those settings, so reversing the order would use the old ones.
			Session session = createSession(command);
                        logger.log(Level.INFO, "command = " + command);
			ChannelExec channel = (ChannelExec) session.openChannel("exec");

			if (isRequireTty()) {
				channel.setPty(true);
			}

			// constructCommand receives the env vars as well; they are also sent separately
			// through setEnv below.
			List<String> commandList = ChannelHelper.constructCommand(command, args, envVars, getChannelMode(),
					getSudoPbrunLocation(), ChannelHelper.CommandContext.JSCH);

			// setup output and error stream buffers for the command
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// Output and error bytes collect in memory while the channel runs, so the whole output
			// of the command is held at once.
			channel.setOutputStream(os);
			ByteArrayOutputStream es = new ByteArrayOutputStream();
			channel.setErrStream(es);

			// set environment variables, if any
			if (envVars != null && !envVars.isEmpty()) {
				for (String envVarName : envVars.keySet()) {
					logger.log(Level.INFO, "setting env variable " + envVarName + "=" + envVars.get(envVarName));
					channel.setEnv(envVarName, envVars.get(envVarName));
				}
			}

			// Only the first element of the constructed list is sent as the exec command, so
			// constructCommand must return at least one entry; the full list is still stored on
			// the result.
			logger.log(Level.INFO, "Command constructed is = " + commandList.get(0));
			result.setCommands(commandList);
			channel.setCommand(commandList.get(0));

			// An empty map replaces missing stdin so the handler never receives null.
			if (stdin == null || stdin.isEmpty()) {
				stdin = new HashMap<String, String>();
			}

			// Set only after handleChannel returns normally; the finally block copies it into the
			// result, so any exception, including an unchecked one, leaves success false.
			boolean channelHandled = false;
			try {
				new ExecutionProcessHandler().handleChannel(channel, result, stdin, inputStreamHandlingType);
				channelHandled = true;
			} catch (InterruptedException e) {
				logger.log(Level.WARNING, "IOE executing " + command + " on node " + getNode());
				// The ChannelException thrown here leaves the inner try, passes through the
				// finally cleanup, and is then caught by the outer catch below, which adds it to
				// the result.
				throw new ChannelException(e, DriverErrorCode.CHANNEL_FAILED_ERR, getNode(), command);
			} catch (ExecutionException | IOException e) {
				logger.log(Level.WARNING, "IOE executing " + command + " on node " + getNode());
				throw new ChannelException(e, DriverErrorCode.CHANNEL_FAILED_ERR, getNode(), command);
			} finally {
				logger.log(Level.INFO, "end of command execution");
				// The channel is closed before its session; once the channel is opened, both are
				// closed on every exit path.
				channel.disconnect();
				session.disconnect();
				result.setSuccess(channelHandled);
			}
		} catch (JSchException e) {
			logger.log(Level.INFO, "jsch exception while executing command " + command + " on node " + getNode()
					+ " message " + e.getMessage());
			ChannelException ce = new ChannelException(e, DriverErrorCode.CHANNEL_FAILED_ERR, getNode(), command);
			result.addException(ce);
		} catch (ChannelException e) {
			logger.log(Level.INFO, "channel exception whie executing command " + command + " on node " + getNode()
					+ " message " + e.getMessage());
			result.addException(e);
		}

		return result;
	}

	/**
	 * transfer files - implementation using JSch
	 * 
	 * @param sourceFiles
	 * @param isSourceRemote
	 * @param destDir
	 * @param filter
	 * @param preservePermission
	 * @param customPerm
	 * @param fileTransferMode
	 * @param executionResult
	 * @return
	 */
	@Override
	protected ExecutionResult transferFilesImpl(List<File> sourceFiles, boolean isSourceRemote, File destDir,
			FileFilter filter, boolean preservePermission, String customPerm, FileSystem.FileTransferMode fileTransferMode,
			ExecutionResult executionResult) {
		try {
			logger.log(Level.INFO, "Entered transfer files");
			logger.log(Level.INFO,
					"Command is being transferred are " + sourceFiles.toString() + " and files are remote?"
							+ isSourceRemote);
			
			// The literal "sftp" is passed as the command so that errors logged or raised by
			// createSession name the operation.
			Session session = createSession("sftp");
			ChannelSftp channel = (ChannelSftp) session.openChannel("sftp");

			if (isRequireTty()) {
				channel.setPty(true);
			}

			boolean filesTransferred = false;
			try {
				FileTransferHelper transferHelper = new FileTransferHelper();
				// Source files on the remote node go through getPaths into destDir; local source
				// files go through putPaths.
				if (isSourceRemote) {
					transferHelper.getPaths(channel, destDir, sourceFiles, filter, preservePermission, customPerm,
							fileTransferMode, executionResult, getNode());
				} else {
					transferHelper.putPaths(channel, destDir, sourceFiles, filter, preservePermission, customPerm,
							fileTransferMode, executionResult, getNode());
				}
				// The exit code and success flag are set only when the helper returns without
				// throwing; the catches below set FAILURE instead.
				executionResult.setExitCode(Application.CommonExitStatus.SUCCESS.getIntValue());
				filesTransferred = true;
			} finally {
				channel.disconnect();
				session.disconnect();
				executionResult.setSuccess(filesTransferred);
			}
		} catch (JSchException e) {
			executionResult.setExitCode(Application.CommonExitStatus.FAILURE.getIntValue());
			logger.log(Level.INFO, "jsch exception while executing command sftp on node " + getNode() + " message "
					+ e.getMessage());
			ChannelException ce = new ChannelException(e, DriverErrorCode.CHANNEL_FAILED_ERR, getNode(),
					"sftp");
			executionResult.addException(ce);
		} catch (ChannelException e) {
			executionResult.setExitCode(Application.CommonExitStatus.FAILURE.getIntValue());
			logger.log(Level.INFO, "channel exception whie executing command sftp on node " + getNode() + " message "
					+ e.getMessage());
			executionResult.addException(e);
		}

		return executionResult;
	}

	/**
	 * createSession - creates a Jsch session object. For session creaion a
	 * number of settings are made like private/public key files,
	 * knownhost files etc
	 * 
	 * @param command
	 *            -- command for which session is being created
	 * @return
	 * @throws ChannelException
	 */
	protected Session createSession(String command) throws ChannelException {
		// Default passphrase handed to addIdentity and PrivUserInfo; it is replaced by the
		// configured passphrase only under SSH_KEY authentication with a non-empty key file.
		String Passphrase = "passphrase";
		try {
			JSch jsch = new JSch();

			// setting known hosts
			String knownHostsPath = JSchHelper.getKnownHostsPath();
			try {
				logger.log(Level.INFO, "setting known hosts path to " + knownHostsPath);
				// A failure to load the known hosts file aborts session creation with its own
				// error code, separate from the generic channel failure.
				jsch.setKnownHosts(knownHostsPath);
			} catch (JSchException je) {
				logger.log(Level.INFO, "jsch exception while creating host key repository from file " + knownHostsPath
						+ " message " + je.getMessage());
				throw new ChannelException(DriverErrorCode.CHANNEL_FAILED_KNOWN_HOSTS_ERR, je, knownHostsPath,
						getNode());
			}

			// setLogger is static, so this logger applies to every JSch session in the process,
			// not only this one.
			JSch.setLogger(new JschLogger());

			// setting public key file path
            String pubkeyPath = null;

            // An explicitly configured key file is used under SSH_KEY authentication; otherwise
            // getRSADSAPath supplies the user's id_rsa, then id_dsa, or null if neither exists.
            if(getAuthenticationType() == ExecutionInfo.AuthenticationType.SSH_KEY
                    && getSSHKeyFile() != null && !getSSHKeyFile().isEmpty()) {
                pubkeyPath = getSSHKeyFile();
                Passphrase = getSSHKeyPassphrase();
            } else{
                pubkeyPath = JSchHelper.getRSADSAPath();
            }

			// With a null path, no identity is added and authentication relies on the password or
			// keyboard-interactive answers. In ROOT mode no identity is added even when a key file
			// exists.
			if(null != pubkeyPath) {
                // no identity is added in root mode
                if(getChannelMode() != ChannelMode.ROOT) {
                    logger.log(Level.INFO, "Using key authentication");
                    jsch.addIdentity(pubkeyPath, Passphrase);
                }
            }

			// setting up session
			Session session = jsch.getSession(getUser(), getNode());

			Properties config = new Properties();
			// Public key is tried first, then password, then keyboard-interactive; the last two
			// are answered from PrivUserInfo.
			config.put("PreferredAuthentications", "publickey,password,keyboard-interactive");
			session.setConfig(config);

			String password = getPwd();
			// Without a non-empty password no UserInfo is set, so password and
			// keyboard-interactive prompts have no answer from this class.
			if (password != null && !password.isEmpty()) {
				logger.log(Level.INFO, "Updating user info object to session");
				UserInfo ui = new PrivUserInfo(password, Passphrase);
				session.setPassword(password);
				session.setUserInfo(ui);
			}

            // A sudo or pbrun "-k" call switches this channel to SHELL mode before connecting.
            // With location /usr/bin/sudo, the command " /usr/bin/sudo -k " trims to a match. The
            // new mode stays for later calls on this object.
            if (command != null && command.trim().equals(getSudoPbrunLocation() + " -k")) {
                setChannelMode(ChannelMode.SHELL);
            }

			if (getChannelMode() == ChannelMode.SUDO) {

                // The match is case-insensitive but exact, including the leading space, so only
                // the command " -l" turns tty on. The flag stays on for this object, and
                // execCommandImpl reads it after this method returns.
                if (command != null && " -l".equalsIgnoreCase(command)) {
                    setRequireTty(true);
                }

				// Both branches connect with the same timeout; the SUDO branch differs only in the
				// tty check above.
				session.connect(getTimeout()  * MILLISECONDCONVERTER);
			} else {

                session.connect(getTimeout()  * MILLISECONDCONVERTER);
			}

			return session;
		} catch (JSchException e) {

			logger.log(Level.INFO, "jsch exception while executing command " + command + " on node " + getNode()
					+ " message " + e.getMessage());
			throw new ChannelException(e, DriverErrorCode.CHANNEL_FAILED_ERR, getNode(), command);
		}
	}

	/**
	 * class implementing com.jcraft.jsch.Logger
	 */
	public static class JschLogger implements com.jcraft.jsch.Logger {

		/**
		 * Returning false for every level tells JSch that no level is enabled.
		 */
		@Override
		public boolean isEnabled(int level) {
			return false;
		}

		@Override
		public void log(int level, String message) {
			// Forwards a JSch message to this class's logger at INFO, whatever the JSch level.
			logger.log(Level.INFO, message);
		}

	}

	/**
	 * class implementing JSch UserInfo and UIKeyboardInteractive interfaces
	 */
	class PrivUserInfo implements UserInfo, UIKeyboardInteractive {

		private volatile String m_Password = null;

		private volatile String m_Passphrase = null;

		/**
		 * Holds the password and passphrase given by createSession; the same password answers
		 * every password and keyboard-interactive prompt.
		 */
		PrivUserInfo(String password, String passphrase) {
			m_Password = password;
			m_Passphrase = passphrase;
		}

		@Override
		public String getPassword() {
			logger.log(Level.INFO, "returning password");
			return m_Password;
		}

		public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompt,
				boolean[] echo) {
			// A null prompt array gets a null response. Below, echo[0] is read only when there is
			// at least one prompt, and the code expects echo to have an entry for it.
			if (prompt == null) {
				return null;
			}

			if (prompt.length > 0) {
				logger.log(Level.INFO, "prompting user in keyboard interactive interaction: " + instruction
						+ " : prompt: " + prompt[0] + " : echo: " + echo[0] + " : destination: " + destination);
			} else {
				logger.log(Level.INFO,
						"prompting user in keyboard interactive interaction: " + instruction + " : destination: "
								+ destination);

			}

			// Every prompt is answered with the password, so a two-prompt challenge gets the
			// password twice; an empty prompt array gets an empty response.
			String[] response = new String[prompt.length];
			for (int i = 0; i < response.length; i++) {
				response[i] = m_Password;
			}

			return response;
		}

		@Override
		public boolean promptYesNo(String message) {
			logger.log(Level.INFO, "prompt user for yes/no answer: " + message);
			// Answers no to every yes/no question JSch asks, such as whether to accept an unknown
			// host key.
			return false;
		}

		@Override
		public String getPassphrase() {
			logger.log(Level.INFO, "return user passphrase");
			return m_Passphrase;
		}

		@Override
		public boolean promptPassphrase(String message) {
			logger.log(Level.INFO, "prompting user for passphrase: " + message);
			// Returning true makes JSch go on to call getPassphrase.
			return true;
		}

		@Override
		public boolean promptPassword(String message) {
			logger.log(Level.INFO, "prompting user for password: " + message);
			// Returning true makes JSch go on to call getPassword.
			return true;
		}

		@Override
		public void showMessage(String message) {
			logger.log(Level.INFO, message);
		}

		@SuppressWarnings("unused")
		boolean m_bConfirm = false;
	}
}
