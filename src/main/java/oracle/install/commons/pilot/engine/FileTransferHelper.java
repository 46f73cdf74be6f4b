/*
 * Copies files and directory trees between the local file system and SFTP servers: local-to-local
 * copies, uploads, downloads, and server-to-server transfers relayed through two JSch channels.
 * Each SFTP entry point validates its arguments, connects its channels, positions the remote
 * working directory, then walks each requested path through a recursive helper that descends with
 * cd(name) and climbs back with cd(".."), so file names are resolved against the channel's current
 * directory. Single files pass through one method per direction that honours skip-existing mode,
 * maps the transfer mode for JSch, applies permissions through FileSystem and reports timing to
 * the ExecutionResult. Files above 100 MiB get a progress monitor, cached in a field, that appends
 * markers to the result's output. Channels are disconnected in finally blocks, and SFTP and I/O
 * failures are rethrown as ChannelException with a DriverErrorCode.
 */
package oracle.install.commons.pilot.engine;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.ChannelSftp.LsEntry;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SftpProgressMonitor;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.resource.DriverErrorCode;
import oracle.install.commons.pilot.util.FileSystem;
import oracle.install.commons.pilot.util.FileSystem.FileTransferMode;
import oracle.install.commons.system.filemgmt.FileSystemException;

public class FileTransferHelper {
   /**
    * Size threshold of 104,857,600 bytes; only files strictly larger than this get a progress
    * monitor.
    */
   public static final int HUNDRED_MEGABYTES = 100 * 1024 * 1024;
   /**
    * Divisor that logStats applies to an elapsed time in milliseconds; with 100, an elapsed 2500
    * ms becomes a duration of 25.
    */
   public static final int ONE_SECOND = 100;
   
   private static final Logger logger =
      Logger.getLogger(FileTransferHelper.class.getName());

   /**
    * Copies local paths into a local destination directory through FileSystem.copy, with no SFTP
    * channel involved. Every path must exist and be readable unless the filter rejects it; the
    * first path that fails that check ends the loop with an exception, so paths after it are not
    * copied. The result argument is not used here.
    */
   public void copyPaths(File destDir, List<File> pathsToCopy,
                         FileFilter filter, boolean preservePermission, 
                         String customPerm,
                         FileTransferMode fileTransferMode,
                         ExecutionResult result) 
      throws ChannelException {
      if(destDir == null)
         throw new ChannelException(DriverErrorCode.REMOTE_DIR_EMPTY_ERR);
      if((pathsToCopy == null) || pathsToCopy.isEmpty())
         throw new ChannelException(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR);
      // Each path that passes the checks ends with continue, so the throw after the if block is
      // reached only for a path that is missing or unreadable.
      for(File path : pathsToCopy) {
         if(path.exists() && path.canRead()) {
            if((filter != null) && (!filter.accept(path))) {
               logger.log(Level.INFO, "Path excluded as per the filer:"+path.getPath());
               continue;
            }
            logger.log(Level.INFO, "Sending path "+path.getPath());
            try {
               // A directory is copied into a same-named subdirectory of destDir; for /src/conf
               // and destDir /dst the target is /dst/conf.
               if(path.isDirectory()) {
                  String srcDirName = path.getName();
                  File destPath = new File(destDir, srcDirName);
                  // Permissions are applied right after creation with the last flag false, and
                  // again after the copy with it true; an existing target directory only gets the
                  // second call.
                  if(!destPath.exists()) {
                     destPath.mkdirs();
                     FileSystem.setPermission(path, destPath, preservePermission, customPerm, false);
                  }
                  FileSystem.copy(path, destPath, filter, preservePermission,
                                  fileTransferMode);
                  FileSystem.setPermission(path, destPath, preservePermission, customPerm, true);
               }
               else {
                  // A file is handed to FileSystem.copy with destDir itself as the target.
                  FileSystem.copy(path, destDir, filter, preservePermission,
                                  fileTransferMode);
                  File dest = destDir;
                  // When destDir is a directory, permissions go to destDir/name; otherwise destDir
                  // is treated as the copied file and gets them directly.
                  if(destDir.isDirectory()) {
                     dest = new File(destDir, path.getName());
                  }
                  FileSystem.setPermission(path, dest, preservePermission, customPerm, false);
               }
            }
            catch(FileSystemException e) {
               // FileSystem errors keep their error code and message arguments but are rethrown as
               // ChannelException.
               throw new ChannelException(e.getErrorCode(), e.getErrorInfo().getMessageArgs());
            }
            continue;
         }
         throw new ChannelException(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR, 
                                    path.getPath());
      }
   }
   
   /**
    * Uploads local paths to remoteDir over one SFTP channel, which this method connects and always
    * disconnects. The remote directory is positioned first so that sendPath can resolve every
    * upload relative to the channel's working directory.
    */
   public void putPaths(ChannelSftp channel, File remoteDir,
                        List<File> pathsToTransfer, FileFilter filter,
                        boolean preservePermission, String customPerm,
                        FileTransferMode fileTransferMode,
                        ExecutionResult result, String node) 
      throws ChannelException {
      if(remoteDir == null)
         throw new ChannelException(DriverErrorCode.REMOTE_DIR_EMPTY_ERR);
      
      if((pathsToTransfer == null) || pathsToTransfer.isEmpty())
         throw new ChannelException(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR);
      if(channel == null)
         throw new ChannelException(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR, 
                                    node);
      
      // connect throws JSchException, which the outer catch turns into a connection failure for
      // node.
      try {
         channel.connect();
         File currentPath = null;
         try {
            // If remoteDir exists but is not a directory, the channel moves to its parent instead,
            // so uploads land next to that entry.
            String pathToCD = remoteDir.getPath();
            try {
               SftpATTRS attrs = channel.stat(remoteDir.getPath());
               if(!attrs.isDir())
                    pathToCD = remoteDir.getParent();
            } 
            catch(SftpException e) {
                // Status 2 is the SFTP no-such-file code; only that case leads to creating
                // remoteDir, while any other stat failure is reported as inaccessible.
                if(e.id != 2) {
                   throw new ChannelException(e, DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR, 
                                              remoteDir, node);
                }
              // mkdir creates a single level, so the parent of remoteDir must already exist for
              // the cd below to succeed.
              channel.mkdir(remoteDir.getPath());
            }
              
            channel.cd(pathToCD);
         }
         catch(SftpException e) {
            throw new ChannelException(e, DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR, 
                                       remoteDir, node);
         }
         try {
            for(File path : pathsToTransfer) {
                if(path.exists() && path.canRead()) {
                    if((filter != null) && (!filter.accept(path))) {
                        logger.log(Level.INFO, "Path excluded as per the filer:"+path);
                        continue;
                    }
                    // currentPath records the path in progress so the error messages below can
                    // name it; it stays null only if the failure happens before any path is
                    // accepted.
                    currentPath = path;
                    logger.log(Level.INFO, "Sending path "+currentPath.getPath());
                    sendPath(channel, currentPath, filter, preservePermission, 
                             customPerm,fileTransferMode, result);
                }
                else {
                    // A missing or unreadable local path stops the whole upload; earlier paths
                    // remain on the server.
                    throw new ChannelException(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR, 
                                             path.getPath());
                }
            }
         }
         catch(SftpException e) {
             logger.log(Level.WARNING, "Excepiton", e);
             throw new ChannelException(e, DriverErrorCode.COULD_NOT_SEND_PATH_ERR, 
                                       (currentPath != null)?
                                       currentPath.getPath():"unknown", node);
         }
         catch(IOException e) {
            throw new ChannelException(e, DriverErrorCode.COULD_NOT_SEND_PATH_ERR,
                                       (currentPath != null)?
                                       currentPath.getPath():"unknown", node);
         }
      }
      catch(JSchException jschEx){
         throw new ChannelException(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR,
                                    node);
      }
      finally {
         if(channel != null)
            channel.disconnect();
      }
   }
   
   /**
    * Downloads remote paths into localPath over one SFTP channel. Unlike uploads, the paths in
    * pathsToGet are not checked locally; each is stat'ed on the server to choose between a
    * recursive directory download and a single-file download.
    */
   public void getPaths(ChannelSftp channel, File localPath,
                        List<File> pathsToGet, FileFilter filter,
                        boolean preservePermission, String customPerm,
                        FileTransferMode fileTransferMode,
                        ExecutionResult result, String node) 
      throws ChannelException {
      if(localPath == null)
         throw new ChannelException(DriverErrorCode.LOCAL_DIR_EMPTY_ERR);
      if((pathsToGet == null) || pathsToGet.isEmpty())
         throw new ChannelException(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR);
      if(channel == null)
         throw new ChannelException(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR, 
                                    node);
      try {
         channel.connect();
         File currentPath = null;
         try {
            for(File path : pathsToGet) {
               if((filter != null) && (!filter.accept(path))) {
                  logger.log(Level.INFO, "Path excluded as per the filer:"+path);
                  continue;
               }
               currentPath = path;
               String remotePath = path.getPath();
               try {
                  // Any SftpException from stat, ls, cd or the helpers below is reported as
                  // failing to access this remote path.
                  SftpATTRS attrs = channel.stat(remotePath);
                  // A trailing slash is added to directory paths before getDir; new File still
                  // yields the last name from it, so /opt/app/ lands in localPath/app.
                  if(attrs.isDir() && (!remotePath.endsWith("/"))) {
                     remotePath += "/";
                  }
                  if(attrs.isDir()) {
                     getDir(channel, remotePath, localPath, filter, preservePermission,
                            customPerm, fileTransferMode, result);
                  }
                  else {
                      // For a file, ls returns one entry whose attributes carry the size and mode
                      // used by getFile.
                      Vector files = channel.ls(remotePath);
                      if((files != null) && !files.isEmpty()) {
                         String pwd = remotePath;
                         // The channel moves to the file's parent because getFile fetches by bare
                         // file name; /opt/app/conf.xml gives /opt/app.
                         if((remotePath.lastIndexOf('/') != -1) && (remotePath.length() > 1)) {
                            pwd = remotePath.substring(0, remotePath.lastIndexOf('/'));
                         }
                         channel.cd(pwd);
                         getFile(channel, (LsEntry)files.get(0), localPath, filter, preservePermission, 
                                 customPerm, fileTransferMode, result);
                      } 
                     else {
                       // An empty listing means the stat'ed path vanished or cannot be listed, and
                       // the whole download stops.
                       throw new ChannelException(DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR, 
                                                  remotePath, node);
                     }
                  }
               }
               catch(SftpException ex) {
                   throw new ChannelException(ex, DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR,
                                                  remotePath, node);
               }
            }
         }
         catch(IOException e) {
            throw new ChannelException(e, DriverErrorCode.COULD_NOT_GET_PATH_ERR,
                                       (currentPath != null)?
                                       currentPath.getPath():"unknown", node);
         }
      }
      catch(JSchException jschEx){
         throw new ChannelException(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR, 
                                    node);
      }
      finally {
         if(channel != null)
            channel.disconnect();
      }
   }

  /**
   * Copies paths from the server behind srcChannel to the server behind destChannel without a
   * local copy, streaming each file from one channel into the other. The destination is connected
   * and positioned in remoteDir before the source is connected, and both channels are disconnected
   * at the end whether or not the transfer succeeds.
   */
  public void transferPaths(ChannelSftp srcChannel, ChannelSftp destChannel, 
                            File remoteDir, List<File> pathsToTransfer,
                            FileFilter filter, boolean preservePermission, 
                            String customPerm,
                            FileTransferMode fileTransferMode,
                            ExecutionResult result, String srcNode, 
                            String destNode)
     throws ChannelException {
     if(remoteDir == null)
        throw new ChannelException(DriverErrorCode.REMOTE_DIR_EMPTY_ERR);
     
     if((pathsToTransfer == null) || pathsToTransfer.isEmpty())
         throw new ChannelException(DriverErrorCode.PATHS_TO_TRANSFER_EMPTY_ERR);
     if(destChannel == null)
        throw new ChannelException(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR, 
                                   destNode);
     if(srcChannel == null)
        throw new ChannelException(DriverErrorCode.TRANSFER_CHANNEL_EMPTY_ERR, 
                                   srcNode);
     try {
        destChannel.connect();
        try {
           // Same positioning as in putPaths: a non-directory remoteDir sends the channel to its
           // parent, and a missing one is created with mkdir.
           String pathToCD = remoteDir.getPath();
           try {
              SftpATTRS attrs = destChannel.stat(remoteDir.getPath());
              if(!attrs.isDir())
                pathToCD = remoteDir.getParent();

            } 
            catch(SftpException e) {
               if(e.id != 2) {
                  throw new ChannelException(e, DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR, 
                                             remoteDir, destNode);
               }
              destChannel.mkdir(remoteDir.getPath());
            }
              
            destChannel.cd(pathToCD);
         } 
         catch(SftpException e) {
            throw new ChannelException(e, DriverErrorCode.COULD_NOT_CD_TO_DIR_ERR, 
                                       remoteDir, destNode);
         }
         // Source paths are treated as paths on the source server and are not checked locally.
         srcChannel.connect();
         File currentPath = null;
         try {
            for(File path : pathsToTransfer) {
               if((filter != null) && (!filter.accept(path))) {
                  logger.log(Level.INFO, 
                             "Path excluded as per the filer:"+path);
                  continue;
               }
               currentPath = path;
               String srcPath = path.getPath();
               try {
                  SftpATTRS attrs = srcChannel.stat(srcPath);
                  // The trailing slash marks directories in the same way as getPaths does for
                  // downloads.
                  if(attrs.isDir() && (!srcPath.endsWith("/"))) {
                     srcPath += "/";
                  }
                  if(attrs.isDir()) {
                     try{
                        // A source directory gets a same-named directory under the destination's
                        // working directory; it is created and given the source permissions only
                        // when stat reports status 2, while other stat failures fall through to
                        // the cd below.
                        destChannel.stat(path.getName());
                      }
                      catch(SftpException e){
                        if(e.id == 2) {
                           destChannel.mkdir(path.getName());
                           SftpATTRS destAttrs = destChannel.stat(path.getName());
                           FileSystem.setPermission(attrs, destChannel, 
                                                    new File(destChannel.pwd(), 
                                                             path.getName()), 
                                                    destAttrs, 
                                                    preservePermission, 
                                                    customPerm);
                        }
                      }
                     // Both channels move into the matching directories so transferDir can work
                     // with bare names on each side.
                     destChannel.cd(path.getName());
                     srcChannel.cd(srcPath);
                     transferDir(srcChannel, destChannel, srcPath, filter,
                                 preservePermission, customPerm,
                                 fileTransferMode, result);
                     // Only the destination steps back up, since the next path is resolved on the
                     // source by its own full path.
                     destChannel.cd("..");
                  }
                  else {
                      Vector files = srcChannel.ls(srcPath);
                      if((files != null) && !files.isEmpty()) {
                         // As in getPaths, the source channel moves to the file's parent so
                         // transferFile can fetch it by bare name.
                         String pwd = srcPath;
                         if((srcPath.lastIndexOf('/') != -1) && 
                            (srcPath.length() > 1)) {
                            pwd = srcPath.substring(0, 
                                                    srcPath.lastIndexOf('/'));
                         }
                          srcChannel.cd(pwd);
                          transferFile(srcChannel, destChannel, 
                                       (LsEntry)files.get(0), filter, 
                                       preservePermission, customPerm,
                                       fileTransferMode, result);
                      }
                      else {
                          throw new ChannelException(DriverErrorCode.REMOTE_PATH_NOT_FOUND_ERR, 
                                                     srcPath, srcNode);
                      }
                  }
              }
              catch(SftpException ex) {
                 throw new ChannelException(ex, DriverErrorCode.FAILED_TO_ACCESS_REMOTE_DIR_ERR,
                                                  srcPath, srcNode);
              }
           }
        }
        catch(IOException e) {
           throw new ChannelException(e, DriverErrorCode.COULD_NOT_TRANSFER_PATH_ERR,
                                      (currentPath != null)?
                                      currentPath.getPath():
                                      "unknown", srcNode, destNode);
        }
     }
     catch(JSchException jschEx){
        throw new ChannelException(DriverErrorCode.CHANNEL_CONNECTION_FAILED_ERR, 
                                   srcNode);
     }
     finally {
        if(srcChannel != null)
           srcChannel.disconnect();
        if(destChannel != null)
           destChannel.disconnect();
     }
  }
   
  /**
   * Recursively copies the contents of the source directory remoteDir into the destination
   * channel's current directory. It expects both channels to already be inside the matching
   * directories and leaves them there on return, since each descent is paired with a cd("..") on
   * both sides.
   */
  private void transferDir(ChannelSftp srcChannel, ChannelSftp destChannel, 
                           String remoteDir, FileFilter filter,
                           boolean preservePermission, String customPerm,
                           FileTransferMode fileTransferMode, 
                           ExecutionResult result)
      throws IOException, SftpException, ChannelException {
       Vector files = srcChannel.ls(remoteDir);
       int size = files.size();

       for(int i = 0; i < size; i++) {
           LsEntry entry = (LsEntry) files.elementAt(i);

           String name = entry.getFilename();
           if((filter == null) || 
              filter.accept(new File(srcChannel.pwd(),name))) {
              if(entry.getAttrs().isDir()) {
                  // ls lists the . and .. entries too; descending into them would loop forever or
                  // climb out of the tree.
                  if(!name.equals(".") && !name.equals("..")) {
                     try{
                         destChannel.stat(name);
                      }
                      catch(SftpException e){
                        // Only a missing directory (status 2) is created on the destination and
                        // given the source entry's permissions; an existing one is reused as is.
                        if(e.id == 2) {
                           destChannel.mkdir(name);
                           SftpATTRS destAttrs = destChannel.stat(name);
                           FileSystem.setPermission(entry.getAttrs(), 
                                                    destChannel, 
                                                    new File(destChannel.pwd(), 
                                                             name), 
                                                    destAttrs, 
                                                    preservePermission, 
                                                    customPerm);
                        }
                      }
                    destChannel.cd(name);
                    srcChannel.cd(name);
                    // After cd(name), pwd gives the absolute source path for the nested listing.
                    transferDir(srcChannel, destChannel, srcChannel.pwd(), 
                                filter, preservePermission, customPerm,
                                fileTransferMode, result);
                    destChannel.cd("..");
                    srcChannel.cd("..");
                  }
              }
              else {
                  transferFile(srcChannel, destChannel, entry, filter,
                               preservePermission, customPerm, 
                               fileTransferMode,result);
              } 
           }
           else {
              logger.log(Level.INFO, "Path excluded as per the filer:"+
                         new File(srcChannel.pwd(), name).getPath());
           }
       }
     }
   
   /**
    * Streams one source file into the destination's current directory under the same name. The
    * caller must have moved both channels to the matching directories, because both sides use the
    * bare file name.
    */
   private void transferFile(ChannelSftp srcChannel, ChannelSftp destChannel,
                             LsEntry entry, FileFilter filter,
                             boolean preservePermission,  String customPerm,
                             FileTransferMode fileTransferMode, 
                             ExecutionResult result)
      throws IOException, SftpException, ChannelException {
       String remoteFile = entry.getFilename(); 
       File remoteFileObj = new File(srcChannel.pwd(), remoteFile);

       if((filter != null) && (!filter.accept(remoteFileObj))) {
          return;
       }
       long startTime = System.currentTimeMillis();
       long totalLength = entry.getAttrs().getSize();
       SftpProgressMonitor monitor = null;
       // 100 MiB or less transfers with a null monitor and report only the final statistics.
       boolean trackProgress = (totalLength > HUNDRED_MEGABYTES);
       if(trackProgress) {
          monitor = getProgressMonitor(result);
       }

      try {
         boolean needTransfer = true;
         // In skip-existing mode a successful stat on the destination means the file is left as
         // is; a failed stat of any kind leaves needTransfer true.
         if(fileTransferMode == FileTransferMode.SKIP_EXISTING) {
            try {
               destChannel.stat(remoteFile);
               logger.log(Level.INFO, "Remote file exist. So skipping transfer:"+
                          new File(destChannel.pwd(), remoteFile).getPath());
               needTransfer = false;
            }
            catch(SftpException e) {
                // ignore
            }
            
         }
         if(needTransfer) {
             result.addOutput("Transferring: "+remoteFile + " : " + 
                                                entry.getAttrs().getSize());
             // The InputStream from the source is passed straight to put on the destination, so
             // the data passes through this process without touching the local disk.
             InputStream stream = srcChannel.get(remoteFile);
             int mode = getChannelSftpTransferMode(fileTransferMode);
             destChannel.put(stream, remoteFile, monitor, mode);
             // Permissions are derived from the source attributes and applied after the file is
             // stored, using a fresh stat of the new destination file.
             SftpATTRS destAttrs = destChannel.stat(remoteFile);
             FileSystem.setPermission(entry.getAttrs(), destChannel, 
                                      new File(destChannel.pwd(), remoteFile), 
                                      destAttrs, preservePermission, 
                                      customPerm);
         }
      }
      finally {
         // Statistics are logged in finally, so skipped and failed transfers also add a timing
         // line to the result.
         long endTime = System.currentTimeMillis();
         logStats(startTime, endTime, (int)totalLength, result);
      }
     }

   /**
    * Maps the module's transfer mode to a ChannelSftp constant; null and any mode without a case,
    * such as SKIP_EXISTING, fall back to OVERWRITE.
    */
   private int getChannelSftpTransferMode(FileTransferMode mode) {
      int sftpMode = ChannelSftp.OVERWRITE;
      if(mode != null) {
         switch(mode) {
            case APPEND:
               sftpMode = ChannelSftp.APPEND;
               break;
            case OVERWRITE:
               sftpMode = ChannelSftp.OVERWRITE;
               break;
            case RESUME:
               sftpMode = ChannelSftp.RESUME;
               break;
         }
      }
      return sftpMode;
   }

   /**
    * Downloads remote directory remoteDir into a same-named subdirectory of localFile, recursing
    * into subdirectories. It moves the channel into remoteDir and steps back with cd(".."), so
    * getFile can fetch children by bare name; a rejected directory is skipped with no listing and
    * no cd.
    */
   private void getDir(ChannelSftp channel, String remoteDir, File localFile,
                       FileFilter filter, boolean preservePermission, 
                       String customPerm, FileTransferMode fileTransferMode, 
                       ExecutionResult result)
     throws IOException, SftpException, ChannelException {
      if((filter == null) || 
         filter.accept(new File(remoteDir))) {
          channel.cd(remoteDir);
          String dirName = new File(remoteDir).getName();
          // The parameter is rebound to the new local subdirectory, which becomes the parent for
          // every child this call downloads.
          localFile = new File(localFile, dirName);
          // Remote permissions are copied only onto a directory this call creates; an existing
          // local directory keeps its own.
          if(!localFile.exists()) {
              localFile.mkdirs();
              SftpATTRS attrs = channel.stat(remoteDir);
              FileSystem.setPermission(attrs, localFile,
                                       preservePermission, customPerm);
          }
          Vector files = channel.ls(remoteDir);
          int size = files.size();

          for(int i = 0; i < size; i++) {
              LsEntry entry = (LsEntry) files.elementAt(i);

              String name = entry.getFilename();
              if((filter == null) || filter.accept(new File(channel.pwd(), 
                                                            name))) {
                 if(entry.getAttrs().isDir()) {
                     if(!name.equals(".") && !name.equals("..")) {
                        // The nested path is built from pwd with a trailing slash; for pwd
                        // /opt/app and entry lib it is /opt/app/lib/.
                        getDir(channel, channel.pwd()+"/"+name+"/", localFile,
                               filter, preservePermission, customPerm,
                               fileTransferMode, result);
                      }
                 } 
                 else {
                     getFile(channel, entry, localFile, filter, 
                             preservePermission, customPerm, fileTransferMode,
                             result);
                 }
              }
              else {
                 logger.log(Level.INFO, "Path excluded as per the filer:"+
                            new File(channel.pwd(), name).getPath());
              }

          }
          channel.cd("..");
      }  
   }
   
   /**
    * Downloads one remote file, named by entry relative to the channel's current directory, into
    * localFile. localFile may be a directory, in which case the file keeps its remote name inside
    * it, or the exact target file path.
    */
   private void getFile(ChannelSftp channel, LsEntry entry, File localFile,
                        FileFilter filter, boolean preservePermission, 
                        String customPerm,  FileTransferMode fileTransferMode, 
                        ExecutionResult result)
      throws IOException, SftpException, ChannelException {
      String remoteFile = entry.getFilename();
      File remoteFileObj = new File(channel.pwd(), remoteFile);
      if((filter == null) || filter.accept(remoteFileObj)) {
         // When the target does not exist, its parent directory is created first and given
         // permissions from the file's attributes; for /tmp/out/a.txt that is /tmp/out.
         if(!localFile.exists()) {
             String path = localFile.getAbsolutePath();
             int i = path.lastIndexOf(File.separator);
             if((i != -1) && 
                (path.length() > File.separator.length())) {
                 File dir = new File(path.substring(0,i));
                 dir.mkdirs();
                 FileSystem.setPermission(entry.getAttrs(), dir, 
                                          preservePermission, customPerm);
             }
         }
         // Checked after the mkdirs above, so a freshly created directory path is also recognised
         // here.
         if(localFile.isDirectory()) {
            localFile = new File(localFile, remoteFile);
         }
         // Skip-existing mode leaves an existing local file untouched and logs no timing line.
         if(fileTransferMode == FileTransferMode.SKIP_EXISTING && localFile.exists()) {
            logger.log(Level.INFO, "Local file exist. So skipping transfer:"+
                       localFile.getPath());
            return;
         }
         long startTime = System.currentTimeMillis();
         long totalLength = entry.getAttrs().getSize();
         SftpProgressMonitor monitor = null;
         boolean trackProgress = (totalLength > HUNDRED_MEGABYTES);
         if(trackProgress) {
             monitor = getProgressMonitor(result);
         }

         try {
             result.addOutput("Receiving: "+remoteFile + " : " + 
                                            entry.getAttrs().getSize());
             int mode = getChannelSftpTransferMode(fileTransferMode);
             // The file is fetched by bare name, which is why callers cd to its parent directory
             // first.
             channel.get(remoteFile, localFile.getAbsolutePath(), monitor,
                          mode);
             FileSystem.setPermission(entry.getAttrs(), localFile,
                                      preservePermission, customPerm);
         }
         finally {
             long endTime = System.currentTimeMillis();
             logStats(startTime, endTime, (int)totalLength, result);
         }
      }
   }

   /**
    * Dispatches one local path: regular files go to sendFileToRemote and everything else to
    * sendDirectoryToRemote, both into the channel's current directory. The filter is checked again
    * here because this method is also reached for every child during recursion.
    */
   private void sendPath(ChannelSftp channel, File path, FileFilter filter,
                         boolean preservePermission, String customPerm,
                         FileTransferMode fileTransferMode, 
                         ExecutionResult result) 
      throws IOException, SftpException, ChannelException {
      if(path == null)
         return;
      if(path.isFile()) {
         if((filter != null) && (!filter.accept(path))) {
            logger.log(Level.INFO, "File excluded as per the filer:"+path);
            return;
         }
         logger.log(Level.INFO, "Sending file "+path.getPath());
         // A null remote path makes sendFileToRemote keep the local file name.
         sendFileToRemote(channel, path, null, preservePermission, customPerm, 
                          fileTransferMode, result);
      } 
      else { 
         if((filter != null) && (!filter.accept(path))) {
            logger.log(Level.INFO, "Dir excluded as per the filer:"+path);
            return;
         }
         logger.log(Level.INFO, "Sending dir "+path.getPath());
         sendDirectoryToRemote(channel, path, filter, preservePermission, 
                               customPerm, fileTransferMode, result);
      }
   }
   
   /**
    * Creates or reuses a same-named remote directory in the channel's current directory, uploads
    * every child into it, then steps back with cd("..") so the caller's position is restored.
    */
   private void sendDirectoryToRemote(ChannelSftp channel, File dir, 
                                      FileFilter filter, 
                                      boolean preservePermission, 
                                      String customPerm,
                                      FileTransferMode fileTransferMode, 
                                      ExecutionResult result)
      throws IOException, SftpException, ChannelException {
       String dirName = dir.getName();
       try  {
         channel.stat(dirName);
       } 
       catch(SftpException e) {
         // Only status 2 (no such file) leads to mkdir and permission copying; other stat failures
         // fall through to the cd, which then reports its own error.
         if(e.id == 2) {
           channel.mkdir(dirName);
           SftpATTRS attrs = channel.stat(dirName);
           FileSystem.setPermission(dir, channel, 
                                    new File(channel.pwd(), dirName), 
                                    attrs, preservePermission, customPerm);
         }
       }
       channel.cd(dirName); 
       File[] files = dir.listFiles();
       // Children are visited in the order listFiles returns them, each through sendPath so
       // filtering and recursion apply at every level.
       for(File file : files) {
          sendPath(channel, file, filter, preservePermission, customPerm,
                   fileTransferMode, result);
       }
       channel.cd("..");
  }
  
  /**
   * Uploads one local file to remotePath, relative to the channel's current directory when not
   * absolute. remotePath defaults to the local file name.
   */
  private void sendFileToRemote(ChannelSftp channel, File localFile, 
                                String remotePath, boolean preservePermission,
                                String customPerm, 
                                FileTransferMode fileTransferMode, 
                                ExecutionResult result)
     throws IOException, SftpException, ChannelException {
      long filesize = localFile.length();
      if(remotePath == null) {
          remotePath = localFile.getName();
      }
      long startTime = System.currentTimeMillis();
      long totalLength = filesize;
      boolean trackProgress = (filesize > HUNDRED_MEGABYTES);
      SftpProgressMonitor monitor = null;
      if(trackProgress) {
          monitor = getProgressMonitor(result);
      }
      try {
         boolean needTransfer = true;
         // A successful stat of the remote path in skip-existing mode suppresses the upload; any
         // stat failure leaves needTransfer true.
         if(fileTransferMode == FileTransferMode.SKIP_EXISTING) {
            try {
               channel.stat(remotePath);
               logger.log(Level.INFO, 
                             "Remote file exist. So skipping transfer:"+
                             new File(channel.pwd(), remotePath).getPath());
               needTransfer = false;
            }
            catch(SftpException e) {
                // ignore
            }
            
         }
         if(needTransfer) {
            result.addOutput("Sending: "+localFile.getName() + " : " + 
                                              filesize);
            int mode = getChannelSftpTransferMode(fileTransferMode);
            // ChannelSftp.put API carries out transfer of bytes not characters
            // hence re-encoding is not needed
            channel.put(localFile.getAbsolutePath(), remotePath, monitor, mode);
            // The uploaded file is stat'ed again so FileSystem.setPermission can compare its
            // current attributes with the local file's.
            SftpATTRS attrs = channel.stat(remotePath);
            FileSystem.setPermission(localFile, channel, 
                                     new File(channel.pwd(), 
                                              remotePath), 
                                     attrs, preservePermission, customPerm);
         }
      }
      finally {
         long endTime = System.currentTimeMillis();
         logStats(startTime, endTime, (int) totalLength, result);
      }
  }

  /**
   * Creates the progress monitor on the first call and returns the same one afterwards, so the
   * ExecutionResult passed on that first call receives progress for every later large transfer
   * made by this helper.
   */
  protected SftpProgressMonitor getProgressMonitor(ExecutionResult result) {
     if(monitor == null) {
        monitor = new ProgressMonitor(result);
     }
     return monitor;
  }

  /**
   * Cached by getProgressMonitor; its counters are reset by init at the start of each JSch
   * transfer.
   */
  private ProgressMonitor monitor = null;

  /**
   * JSch progress callback that accumulates bytes moved and hands them to trackProgress, which
   * writes markers into the result.
   */
  private class ProgressMonitor implements SftpProgressMonitor {
     public ProgressMonitor(ExecutionResult result) {
        this.result = result;
     }

      /**
       * JSch calls init once per transfer with the expected size, so the counters restart for each
       * file even though the monitor is reused.
       */
      public void init(int op, String src, String dest, long max) {
         initFileSize = max;
         totalLength = 0;
         percentTransmitted = 0;
      }
      
      public boolean count(long len) {
         totalLength += len;
         percentTransmitted = trackProgress(initFileSize, totalLength, 
                                            percentTransmitted,  result);
         // Returning true tells JSch to keep transferring; false would cancel.
         return true;
      }
      
      public void end() {
      }
        
      public long getTotalLength() {
         return totalLength;
      }

      private long initFileSize = 0;
      private long totalLength = 0;
      private int percentTransmitted = 0;
      private ExecutionResult result;
  }

  /**
   * Writes one line with the elapsed time and average rate to the result. The division by
   * ONE_SECOND is done in long arithmetic before widening to double, so the fraction is lost: 2550
   * ms gives 25, printed as 25.0 with between one and two fraction digits.
   */
  protected void logStats(long timeStarted, long timeEnded, long totalLength,
                          ExecutionResult result) {
     double duration =(timeEnded - timeStarted)/ONE_SECOND;
     NumberFormat format = NumberFormat.getNumberInstance();
     format.setMaximumFractionDigits(2);
     format.setMinimumFractionDigits(1);
     result.addOutput("File transfer time: "+
                      format.format(duration)+
                      " Average Rate: " + 
                      format.format(totalLength/duration) + " B/s"); 
  }
  
  /**
   * Converts bytes moved into a whole percentage, rounded down, and writes a marker only when it
   * passes the last one reported; the return value becomes the next percentTransmitted. Files
   * under 1 MiB mark each tenth by appending * to the last output line and add 100% as a new line;
   * larger files add 50% and 100% as new lines and append a dot for every other new percentage.
   */
  protected final int trackProgress(long filesize, long totalLength, 
                                    int percentTransmitted, ExecutionResult result) {
      // For filesize 1000 and totalLength 333 this gives floor(33.3) = 33.
      int percent = (int)Math.round(Math.floor(((double)totalLength/filesize) * 100));
      if(percent > percentTransmitted) {
         if(filesize < (1024 * 1024)) {
             if((percent % 10) == 0) {
                 if(percent == 100) {
                     result.addOutput(" "+percent+"%");
                 }
                 else {
                    if(result.getOutput() != null) {
                        // The marker is appended to the last output entry in place, so progress
                        // stays on the line written before the transfer started.
                        String progMessage = result.getOutput().get(result.getOutput().size() - 1) + "*";
                        result.updateOutput(result.getOutput().size() - 1, progMessage);
                    }
                    else {
                        result.addOutput("*");
                    }
                 }
             }
         }
         else {
             if(percent == 50) {
               result.addOutput(" "+percent+"%");
             }
             else if(percent == 100) {
               result.addOutput(" "+percent+"%");
             }
             else {
                 if(result.getOutput() != null) {
                     String progMessage = result.getOutput().get(result.getOutput().size() - 1) + ".";
                     result.updateOutput(result.getOutput().size() - 1, progMessage);
                 }
                 else {
                     result.addOutput(".");
                 }
             } 
         }
      }
      return percent;
  }
}
