/*
 * Copies files from one remote node to another over SFTP, with this process opening a session to
 * each node. The constructor builds two JSChChannel objects, one per node, from ChannelFactory
 * when possible. Each transfer asks them for fresh sessions, opens an sftp channel on both and
 * hands the pair to FileTransferHelper.transferPaths. The superclass is given the source node, so
 * getNode() and the inherited settings refer to the source. Command execution is not offered here
 * and always reports failure.
 */
package oracle.install.commons.pilot.engine;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.InputStreamHandlingType;
import oracle.install.commons.pilot.resource.DriverErrorCode;
import oracle.install.commons.pilot.util.FileSystem;
import oracle.install.commons.util.Application;

public class RemoteFileTransferChannel extends Channel{
    private static final Logger logger = Logger.getLogger(RemoteFileTransferChannel.class.getName());
    /**
     * Per-node channels used only to create the sessions for a transfer; this class never runs
     * commands through them.
     */
    private JSChChannel sourceChannel;
    private JSChChannel destChannel;
    /**
     * Kept for log messages and passed to transferPaths to name each end.
     */
    private String sourceNode;
    private String destNode;

    /**
     * Builds each node's channel from the factory. If the factory throws ChannelException, a
     * JSChChannel is built directly with the same settings plus the timeout and tty flag, which
     * the factory call does not take. The cast expects the factory to return a JSChChannel; any
     * other type raises ClassCastException.
     */
    RemoteFileTransferChannel(String sourceNode, String destNode, String user, String password, ChannelMode cm,
                 String sudoPbrunLocation, int timeout, boolean requireTty, ExecutionInfo.AuthenticationType loginMode, String keyFile, String passphrase,
                 String customAuthScript){
        super(sourceNode, user, password, cm, sudoPbrunLocation, timeout, requireTty, loginMode, keyFile, passphrase);

        this.sourceNode = sourceNode;
        this.destNode = destNode;

        try {
            sourceChannel = (JSChChannel)ChannelFactory.getInstance().createChannel(sourceNode, cm, sudoPbrunLocation,
                                                                                    user, password, loginMode, keyFile,
                                                                                    passphrase, customAuthScript);
        } catch (ChannelException e) {
            logger.log(Level.WARNING, "Exceptin occurred while creating channel for source node. So using contructor", e);
            sourceChannel = new JSChChannel(sourceNode, user, password, cm, sudoPbrunLocation, timeout, requireTty, loginMode,
                                            keyFile, passphrase);
        }

        //create channel for destnode
        try {
            destChannel = (JSChChannel)ChannelFactory.getInstance().createChannel(destNode, cm, sudoPbrunLocation,
                                                                                  user, password, loginMode, keyFile,
                                                                                  passphrase, customAuthScript);
        } catch (ChannelException e) {
            logger.log(Level.WARNING, "Exceptin occurred while creating channel for dest node. So using contructor", e);
            destChannel = new JSChChannel(destNode, user, password, cm, sudoPbrunLocation, timeout, requireTty, loginMode,
                                          keyFile, passphrase);
        }

    }

    /**
     * Works like the first constructor, but the factory is given asUser in place of user, while
     * the fallback keeps user and passes asUser separately.
     */
    RemoteFileTransferChannel(String sourceNode, String destNode, String user, String password, ChannelMode cm, String sudoPbrunLocation, int timeout, boolean requireTty, String asUser, ExecutionInfo.AuthenticationType loginMode, String keyFile, String passphrase, String customAuthScript) {
        super(sourceNode, user, password, cm, sudoPbrunLocation, timeout, requireTty, asUser, loginMode, keyFile, passphrase);

        this.sourceNode = sourceNode;
        this.destNode = destNode;

        try {
            sourceChannel = (JSChChannel)ChannelFactory.getInstance().createChannel(sourceNode, cm, sudoPbrunLocation,
                                                                                    asUser, password, loginMode, keyFile,
                                                                                    passphrase, customAuthScript);
        } catch (ChannelException e) {
            logger.log(Level.WARNING, "Exceptin occurred while creating channel for source node. So using contructor", e);
            sourceChannel = new JSChChannel(sourceNode, user, password, cm, sudoPbrunLocation, timeout, requireTty, asUser, loginMode,
                                            keyFile, passphrase);
        }

        //create channel for destnode
        try {
            destChannel = (JSChChannel)ChannelFactory.getInstance().createChannel(destNode, cm, sudoPbrunLocation,
                                                                                  asUser, password, loginMode, keyFile,
                                                                                  passphrase, customAuthScript);
        } catch (ChannelException e) {
            logger.log(Level.WARNING, "Exceptin occurred while creating channel for dest node. So using contructor", e);
            destChannel = new JSChChannel(destNode, user, password, cm, sudoPbrunLocation, timeout, requireTty, asUser, loginMode,
                                          keyFile, passphrase);
        }

    }

    /**
     * Returns the same result object it received; JSch and channel errors are recorded in it with
     * a FAILURE exit code rather than thrown.
     */
    @Override
    protected ExecutionResult transferFilesImpl(List<File> sourceFiles, boolean isSourceRemote, File destDir,
                                                FileFilter filter, boolean preservePermission, String customPerm,
                                                FileSystem.FileTransferMode fileTransferMode, ExecutionResult executionResult) {
        try {
            logger.log(Level.INFO, "Entered transfer files");
            logger.log(Level.INFO,
                       "Files are being transferred are " + sourceFiles.toString() + " from node:" + sourceNode + " to node:" + destNode);

            // The source session and its sftp channel are set up before the destination's. Both
            // ends use this object's tty setting, not that of the per-node channels.
            Session sorceSession = sourceChannel.createSession("sftp");
            ChannelSftp sourceCh = (ChannelSftp)sorceSession.openChannel("sftp");

            if(isRequireTty()) {
                sourceCh.setPty(true);
            }

            Session destSession = destChannel.createSession("sftp");
            ChannelSftp destCh = (ChannelSftp)destSession.openChannel("sftp");

            if(isRequireTty()) {
                destCh.setPty(true);
            }
            boolean filesTransferred = false;
            try {
                FileTransferHelper transferHelper = new FileTransferHelper();

                // One helper call handles both ends; the exit code and success are set only if it
                // returns without throwing.
                transferHelper.transferPaths(sourceCh, destCh, destDir, sourceFiles, filter, preservePermission, customPerm,
                                             fileTransferMode, executionResult, sourceNode, destNode);
                executionResult.setExitCode(Application.CommonExitStatus.SUCCESS.getIntValue());
                filesTransferred = true;

            } finally {
                // Each channel is closed before its session, source end first; success is copied
                // into the result on every exit path from this block.
                sourceCh.disconnect();
                sorceSession.disconnect();

                destCh.disconnect();
                destSession.disconnect();

                executionResult.setSuccess(filesTransferred);
            }
        } catch (JSchException e) {
            executionResult.setExitCode(Application.CommonExitStatus.FAILURE.getIntValue());
            logger.log(Level.INFO,
                       "jsch exception while executing command sftp on node " +
                       getNode() + " message " + e.getMessage());
            ChannelException ce = new ChannelException(e, DriverErrorCode.CHANNEL_FAILED_ERR, getNode(),
                                                       "sftp");
            executionResult.addException(ce);
        } catch (ChannelException e) {
            executionResult.setExitCode(Application.CommonExitStatus.FAILURE.getIntValue());
            logger.log(Level.INFO,
                       "channel exception whie executing command sftp on node " +
                       getNode() + " message " + e.getMessage());
            executionResult.addException(e);
        }

        return executionResult;
    }

    @Override
    protected ExecutionResult execCommandImpl(String command, List<String> args, Map<String, String> envVars,
                                              Map<String, String> stdin, ExecutionResult executionResult,
                                              InputStreamHandlingType inputStreamHandlingType) {
        // Running commands is not offered on this channel; the result comes back with success set
        // to false and no exception added.
        executionResult.setSuccess(false);
        return executionResult;
    }
}
