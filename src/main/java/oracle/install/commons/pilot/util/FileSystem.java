package oracle.install.commons.pilot.util;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.DriverErrorCode;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.system.filemgmt.FileSystemException;

/**
 * File system operations of PILOT: copy, move and delete of local paths, zip archives of
 * plugins, and file permissions for local and SFTP transfers.
 */
public final class FileSystem {

    private static final Logger logger = Logger.getLogger(FileSystem.class.getName());

    /**
     * Read once when the class loads. When the default file system has no POSIX view, every
     * permission step below does nothing, and a preserve request is not an error.
     */
    private static final boolean POSIX_SUPPORTED =
            FileSystems.getDefault().supportedFileAttributeViews().contains("posix");

    /** How a file is written when it already exists at the destination. */
    public enum FileTransferMode {
        /**
         * As applied by copyFile: OVERWRITE replaces the target, APPEND adds the whole source at
         * the end, RESUME adds only the source bytes past the target's length, and SKIP_EXISTING
         * leaves an existing target untouched.
         */
        OVERWRITE, APPEND, RESUME, SKIP_EXISTING
    }

    private FileSystem() {
    }

    /**
     * Copies a file or a directory: a directory's contents go into dest, a file goes to dest/name
     * when dest is a directory. filter picks the entries under a directory (null for all);
     * fileTransferMode says what to do with existing files (null is OVERWRITE).
     *
     * @throws FileSystemException if the source is missing or the copy fails
     */
    public static void copy(File src, File dest, FileFilter filter, boolean preservePermission,
                            FileTransferMode fileTransferMode) {
        // A null source is reported as "null". dest must not be null; it is dereferenced below.
        if (src == null || !src.exists()) {
            throw new FileSystemException(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR,
                    String.valueOf(src));
        }
        FileTransferMode mode = (fileTransferMode != null) ? fileTransferMode : FileTransferMode.OVERWRITE;
        logger.log(Level.INFO, "Copying " + src.getPath() + " to " + dest.getPath() + " (" + mode + ")");
        if (src.isDirectory()) {
            // The absolute dest is passed down so that copying a directory into one of its own
            // subdirectories skips that subdirectory. Copying /a to /a/b never descends into /a/b,
            // which would otherwise keep growing while being copied.
            copyDirectory(src, dest, filter, preservePermission, mode, dest.getAbsoluteFile());
        } else {
            // A file copied onto an existing directory lands inside it under its own name; any
            // other dest is taken as the target file path.
            copyFile(src, dest.isDirectory() ? new File(dest, src.getName()) : dest, preservePermission, mode);
        }
    }

    /** Copies without changing permissions, see {@link #copy(File, File, FileFilter, boolean, FileTransferMode)}. */
    public static void copy(File src, File dest, FileFilter filter, FileTransferMode fileTransferMode) {
        copy(src, dest, filter, false, fileTransferMode);
    }

    /** Copies a file into a directory (or a directory's contents into another one). */
    public static void copy(File src, File destDir, FileTransferMode fileTransferMode) {
        copy(src, destDir, null, false, fileTransferMode);
    }

    /** Copies a file to a file path, creating the missing parent directories. */
    public static void copy(boolean preservePermission, File src, File dest, FileTransferMode fileTransferMode) {
        copy(src, dest, null, preservePermission, fileTransferMode);
    }

    /**
     * Moves a file or a directory; a file moved to an existing directory goes to dir/name. When it
     * cannot be renamed, the source is copied and then deleted.
     *
     * @throws FileSystemException if the source is missing or the move fails
     */
    public static void move(boolean preservePermission, File src, File dest, FileTransferMode fileTransferMode) {
        if (src == null || !src.exists()) {
            throw new FileSystemException(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR,
                    String.valueOf(src));
        }
        FileTransferMode mode = (fileTransferMode != null) ? fileTransferMode : FileTransferMode.OVERWRITE;
        // Only a file going into an existing directory is renamed to dir/name; a directory source
        // keeps dest as its target.
        File target = (src.isFile() && dest.isDirectory()) ? new File(dest, src.getName()) : dest;
        logger.log(Level.INFO, "Moving " + src.getPath() + " to " + target.getPath() + " (" + mode + ")");
        // A rename is tried only when nothing is at the target, or when a file replaces a file
        // under OVERWRITE. A directory moved onto an existing one is always merged by copying.
        if (!target.exists() || (src.isFile() && mode == FileTransferMode.OVERWRITE)) {
            try {
                // Parent directories are created first so a move to a new nested path can succeed.
                // A failure here also falls back to copying.
                Files.createDirectories(target.getAbsoluteFile().toPath().getParent());
                Files.move(src.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return;
            } catch (IOException e) {
                // Files.move can fail where a copy works, for example across file systems, so only
                // a log entry is written before copying.
                logger.log(Level.INFO, "Unable to rename " + src.getPath() + ", copying it instead: " + e);
            }
        }
        // With SKIP_EXISTING an existing target file is kept, and so is the source.
        if (src.isFile() && target.exists() && mode == FileTransferMode.SKIP_EXISTING) {
            logger.log(Level.INFO, "File exists. So skipping move:" + target.getPath());
            return;
        }
        // dest, not target, is passed on because copy resolves dir/name itself; APPEND and RESUME
        // onto an existing file are handled by the copy.
        copy(src, dest, null, preservePermission, mode);
        // The source is removed only after the copy succeeded. A failed removal is only logged,
        // leaving the data in both places.
        if (!deleteFile(src)) {
            logger.log(Level.WARNING, "Unable to remove " + src.getPath() + " after moving it to " + target.getPath());
        }
    }

    /** Deletes a file or a directory with all its contents; failures are logged. */
    public static void delete(File file) {
        deleteFile(file);
    }

    /** Deletes a file or a directory with all its contents (links are not followed); true if it is gone. */
    public static boolean deleteFile(File file) {
        // A null or missing path counts as deleted. Because links are not followed, a dangling
        // link still gets deleted.
        if (file == null || !Files.exists(file.toPath(), LinkOption.NOFOLLOW_LINKS)) {
            return true;
        }
        // A link to a directory is not a directory here, so only the link is removed and the
        // directory it points to is left intact.
        if (Files.isDirectory(file.toPath(), LinkOption.NOFOLLOW_LINKS)) {
            // Removing entries needs write permission on the directory itself.
            file.setWritable(true);
            File[] children = file.listFiles();
            // An unreadable directory lists as null and is treated as empty. The delete below then
            // fails on a non-empty directory and returns false. Results of the children are not
            // checked; only the final delete decides the return value.
            for (File child : (children != null) ? children : new File[0]) {
                deleteFile(child);
            }
        }
        try {
            Files.delete(file.toPath());
            return true;
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to delete " + file.getPath() + ": " + e);
            return false;
        }
    }

    /**
     * Extracts a zip archive into a directory, creating it. Scripts (*.sh, *.pl, *.py and files
     * under a bin folder) are made executable.
     *
     * @throws PilotException UNABLE_TO_EXTRACT_ARCHIVE_ERR if the archive cannot be extracted
     */
    public static void extract(File archive, File destDir) throws PilotException {
        logger.log(Level.INFO, "Extracting archive " + archive.getPath() + " to " + destDir.getPath());
        // Absolute and normalized so that the containment check below compares like with like.
        Path destPath = destDir.toPath().toAbsolutePath().normalize();
        try (ZipFile zipFile = new ZipFile(archive)) {
            Files.createDirectories(destPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // An entry name such as ../x normalizes to a path outside destPath. Such an entry
                // stops the whole extraction with an error, and entries already written stay on
                // disk.
                Path target = destPath.resolve(name).normalize();
                if (!target.startsWith(destPath)) {
                    logger.log(Level.WARNING, "Archive entry " + name + " is outside of " + destPath);
                    throw new PilotException(PilotErrorCode.UNABLE_TO_EXTRACT_ARCHIVE_ERR, archive.getPath(),
                            destDir.getPath());
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                    continue;
                }
                // Archives may list files without their directory entries, so the parent is
                // created for each file.
                Files.createDirectories(target.getParent());
                try (InputStream in = zipFile.getInputStream(entry)) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
                // The pattern must match the whole name, case-insensitively, so "run.SH" matches
                // and "run.sh.txt" does not. The leading "/" lets a top-level "bin/x" match.
                // "mybin/x" does not match, while "a/bin/sub/x" does. Files are made executable
                // for all users, not just the owner.
                if (name.matches("(?i).*\\.(sh|pl|py)") || ("/" + name).contains("/bin/")) {
                    target.toFile().setExecutable(true, false);
                }
            }
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to extract archive " + archive.getPath() + ": " + e);
            throw new PilotException(e, PilotErrorCode.UNABLE_TO_EXTRACT_ARCHIVE_ERR, archive.getPath(),
                    destDir.getPath());
        }
    }

    /**
     * Zips a folder with the folder itself as the root of the archive, so that it extracts back
     * into destDir/folder.
     *
     * @throws PilotException UNABLE_TO_CREATE_ARCHIVE_FILE_ERR if the archive cannot be created
     */
    public static void archiveFolder(File folder, File archive) throws PilotException {
        logger.log(Level.INFO, "Archiving folder " + folder.getPath() + " to " + archive.getPath());
        // The folder's parent is the base of the entry names, so a root path with no parent is
        // rejected below.
        Path base = folder.toPath().toAbsolutePath().normalize();
        Path archivePath = archive.toPath().toAbsolutePath().normalize();
        if (!Files.isDirectory(base) || base.getParent() == null) {
            throw new PilotException(PilotErrorCode.UNABLE_TO_CREATE_ARCHIVE_FILE_ERR, archive.getPath(),
                    folder.getPath());
        }
        // Files.walk yields the folder itself first, so the archive starts with a "folder/" entry.
        try (ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(archivePath));
             Stream<Path> paths = Files.walk(base)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // For folder /tmp/plug, the file /tmp/plug/bin/run.sh is stored as
                // "plug/bin/run.sh". Separators become '/', as zip entry names require.
                String name = base.getParent().relativize(path).toString().replace(File.separatorChar, '/');
                // Files.walk does not descend into linked directories. A link to a directory is
                // neither a directory here nor a regular file below, so it is left out. A link to
                // a file is stored with the content of the file it points to.
                if (Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS)) {
                    zos.putNextEntry(new ZipEntry(name + "/"));
                } else if (Files.isRegularFile(path) && !path.equals(archivePath)) {
                    zos.putNextEntry(new ZipEntry(name));
                    Files.copy(path, zos);
                }
            }
        } catch (IOException | UncheckedIOException e) {
            logger.log(Level.WARNING, "Unable to archive " + folder.getPath() + ": " + e);
            // The streams are closed before this block runs, so the partial archive can be
            // deleted.
            archive.delete();
            throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_ARCHIVE_FILE_ERR, archive.getPath(),
                    folder.getPath());
        }
    }

    /** Returns the extension of a file name without the dot, or an empty string if it has none. */
    public static String getFileExtension(File file) {
        // Null gives an empty extension.
        String name = (file != null) ? file.getName() : "";
        int dot = name.lastIndexOf('.');
        // "a.tar.gz" gives "gz". ".bashrc" and "name" give "", and so does "name.", because the
        // substring after the dot is empty.
        return (dot <= 0) ? "" : name.substring(dot + 1);
    }

    /** Returns the path itself if it exists, otherwise its nearest existing ancestor, or null. */
    public static File getLastExistingDir(File path) {
        // A missing relative path is made absolute so that walking up ends at an existing
        // directory rather than at null. For /opt/x/y with only /opt present, the result is /opt.
        // An existing path is returned as is, even when it is a file.
        File current = (path != null && !path.exists()) ? path.getAbsoluteFile() : path;
        while (current != null && !current.exists()) {
            current = current.getParentFile();
        }
        return current;
    }

    /**
     * Sets the permissions of a local copy: the source's if preservePermission, otherwise the octal
     * customPerm (such as "755") if given. With recursive, the entries under dest are set too.
     *
     * @throws FileSystemException if the permissions cannot be read or set
     */
    public static void setPermission(File src, File dest, boolean preservePermission, String customPerm,
                                     boolean recursive) {
        // -1 means taking the source's permissions. An invalid customPerm throws even where POSIX
        // is not supported.
        int mode = preservePermission ? -1 : parseMode(customPerm, dest);
        // Without preservation and without customPerm, nothing is changed.
        if ((preservePermission || mode >= 0) && POSIX_SUPPORTED) {
            logger.log(Level.INFO, "Setting permissions of " + dest.getPath() + " to "
                    + (preservePermission ? "those of " + src.getPath() : customPerm));
            setPermissions(src, dest, mode, recursive);
        }
    }

    /**
     * Sets the permissions of a remote copy: the source's if preservePermission, otherwise the octal
     * customPerm if given. destAttrs are the current attributes of the destination, or null.
     */
    public static void setPermission(SftpATTRS srcAttrs, ChannelSftp destChannel, File remoteDest,
                                     SftpATTRS destAttrs, boolean preservePermission, String customPerm)
            throws IOException, SftpException {
        // A mode of -1 (nothing to preserve or set) leaves the remote file as it is.
        chmodRemote(destChannel, remoteDest, destAttrs, getMode(srcAttrs, remoteDest, preservePermission, customPerm));
    }

    /** Sets the permissions of a remote copy of a local file, as above. */
    public static void setPermission(File localSrc, ChannelSftp destChannel, File remoteDest,
                                     SftpATTRS destAttrs, boolean preservePermission, String customPerm)
            throws IOException, SftpException {
        if (!preservePermission) {
            chmodRemote(destChannel, remoteDest, destAttrs, getMode(null, remoteDest, false, customPerm));
        } else if (POSIX_SUPPORTED) {
            int mode = 0;
            for (PosixFilePermission permission : Files.getPosixFilePermissions(localSrc.toPath())) {
                // Ordinals run OWNER_READ to OTHERS_EXECUTE, so ordinal 0 maps to 0400 and ordinal
                // 8 maps to 01. {OWNER_READ, OWNER_WRITE, GROUP_READ} gives 0640.
                mode |= 0400 >> permission.ordinal();
            }
            chmodRemote(destChannel, remoteDest, destAttrs, mode);
        }
    }

    /** Sets the permissions of a local copy of a remote file, as above. */
    public static void setPermission(SftpATTRS srcAttrs, File localDest, boolean preservePermission,
                                     String customPerm) throws IOException {
        int mode = getMode(srcAttrs, localDest, preservePermission, customPerm);
        if (mode >= 0 && POSIX_SUPPORTED) {
            Files.setPosixFilePermissions(localDest.toPath(), toPermissions(mode));
        }
    }

    /** Sets the permissions of a local file, throwing FileSystemException if that fails. */
    public static void setPermission(File file, Set<PosixFilePermission> permissions) {
        if (!POSIX_SUPPORTED) {
            return;
        }
        try {
            Files.setPosixFilePermissions(file.toPath(), permissions);
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to set permissions on " + file.getPath() + ": " + e);
            throw new FileSystemException(e, DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR,
                    file.getPath(), PosixFilePermissions.toString(permissions));
        }
    }

    private static void copyDirectory(File srcDir, File destDir, FileFilter filter, boolean preservePermission,
                                      FileTransferMode mode, File destRoot) {
        // A file in the way of the target directory, or a directory that cannot be created, fails
        // the copy.
        if (destDir.isFile() || (!destDir.isDirectory() && !destDir.mkdirs())) {
            throw new FileSystemException(PilotErrorCode.UNABLE_TO_CREATE_FILE_OR_DIR_ERR, destDir.getPath());
        }
        File[] children = srcDir.listFiles();
        // listFiles returns null when the directory cannot be read.
        if (children == null) {
            throw new FileSystemException(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR, srcDir.getPath());
        }
        for (File child : children) {
            // The filter sees entries at every level. Rejecting a directory excludes its whole
            // subtree.
            if (filter != null && !filter.accept(child)) {
                logger.log(Level.INFO, "Path excluded as per the filter:" + child.getPath());
            } else if (child.isDirectory() && !child.getAbsoluteFile().equals(destRoot)) {
                copyDirectory(child, new File(destDir, child.getName()), filter, preservePermission, mode, destRoot);
            } else if (!child.isDirectory()) {
                copyFile(child, new File(destDir, child.getName()), preservePermission, mode);
            }
        }
        // Permissions are set after the contents, so a read-only source directory does not block
        // writing its copy's entries.
        if (preservePermission) {
            setPermission(destDir, readPermissions(srcDir.toPath()));
        }
    }

    private static void copyFile(File src, File target, boolean preservePermission, FileTransferMode mode) {
        Path srcPath = src.toPath();
        Path targetPath = target.toPath();
        try {
            // Missing parent directories of the target are created.
            Files.createDirectories(targetPath.toAbsolutePath().getParent());
            boolean exists = Files.exists(targetPath);
            if (exists && mode == FileTransferMode.SKIP_EXISTING) {
                logger.log(Level.INFO, "File exists. So skipping copy:" + target.getPath());
                return;
            }
            // RESUME starts at the target's length. A 10-byte source over a 4-byte target skips 4
            // bytes and appends 6, giving 10 bytes in total.
            long offset = (exists && mode == FileTransferMode.RESUME) ? Files.size(targetPath) : 0;
            // A target longer than the source cannot be a partial copy of it, so it is replaced.
            // APPEND keeps offset 0: a 10-byte source appended to a 4-byte target gives 14 bytes.
            if (!exists || mode == FileTransferMode.OVERWRITE || offset > Files.size(srcPath)) {
                Files.copy(srcPath, targetPath, StandardCopyOption.REPLACE_EXISTING);
            } else {
                // APPEND adds the whole source, RESUME what the target is missing of it
                try (InputStream in = Files.newInputStream(srcPath);
                     OutputStream out = Files.newOutputStream(targetPath, StandardOpenOption.APPEND)) {
                    in.skipNBytes(offset);
                    in.transferTo(out);
                }
            }
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to copy " + src.getPath() + " to " + target.getPath() + ": " + e);
            throw new FileSystemException(e, PilotErrorCode.UNABLE_TO_CREATE_FILE_OR_DIR_ERR, target.getPath());
        }
        // Set after writing, so a read-only source mode cannot block the write.
        if (preservePermission) {
            setPermission(target, readPermissions(srcPath));
        }
    }

    /** Sets mode (or with -1 the permissions of src) on dest, children first so none gets locked out. */
    private static void setPermissions(File src, File dest, int mode, boolean recursive) {
        // Children are handled first, so a mode that removes write or execute on a directory does
        // not cut off access to its entries.
        File[] children = recursive ? dest.listFiles() : null;
        for (File child : (children != null) ? children : new File[0]) {
            // Links are skipped because setting permissions on them would change the file they
            // point to.
            if (!Files.isSymbolicLink(child.toPath())) {
                // src mirrors dest's layout. A dest entry with no source counterpart is left
                // unchanged when permissions are preserved.
                setPermissions(new File(src, child.getName()), child, mode, true);
            }
        }
        if (mode >= 0) {
            setPermission(dest, toPermissions(mode));
        } else if (src.exists()) {
            setPermission(dest, readPermissions(src.toPath()));
        }
    }

    private static Set<PosixFilePermission> readPermissions(Path path) {
        try {
            // Null when POSIX is not supported. setPermission returns before using it in that
            // case.
            return POSIX_SUPPORTED ? Files.getPosixFilePermissions(path) : null;
        } catch (IOException e) {
            throw new FileSystemException(e, DriverErrorCode.COULD_NOT_GET_PERMISSION_FROM_PATH_ERR,
                    path.toString());
        }
    }

    /** Mode for a copy of a remote path: the source's if preserving, else customPerm; -1 for none. */
    private static int getMode(SftpATTRS srcAttrs, File dest, boolean preservePermission, String customPerm)
            throws IOException {
        if (!preservePermission) {
            try {
                return parseMode(customPerm, dest);
            } catch (FileSystemException e) {
                // Wrapped so that callers see the IOException declared by the remote methods.
                throw new IOException("Invalid permission " + customPerm + " for " + dest.getPath(), e);
            }
        }
        // Source permissions are used only when the server sent them.
        if (srcAttrs != null && (srcAttrs.getFlags() & SftpATTRS.SSH_FILEXFER_ATTR_PERMISSIONS) != 0) {
            // The mask keeps the permission bits plus setuid, setgid and sticky, and drops the
            // file type bits of the full mode.
            return srcAttrs.getPermissions() & 07777;
        }
        logger.log(Level.WARNING, "No source permissions available, not preserving them for " + dest.getPath());
        return -1;
    }

    private static void chmodRemote(ChannelSftp channel, File remoteDest, SftpATTRS destAttrs, int mode)
            throws SftpException {
        // The chmod round trip is skipped when there is no mode, or when the destination already
        // has exactly this mode.
        if (mode < 0 || (destAttrs != null && (destAttrs.getFlags() & SftpATTRS.SSH_FILEXFER_ATTR_PERMISSIONS) != 0
                && (destAttrs.getPermissions() & 07777) == mode)) {
            return;
        }
        // Remote paths use '/', while File on Windows would give '\'.
        String remotePath = remoteDest.getPath().replace(File.separatorChar, '/');
        logger.log(Level.INFO, "Setting permission " + Integer.toOctalString(mode) + " on remote path " + remotePath);
        channel.chmod(mode, remotePath);
    }

    /** Octal mode of customPerm, -1 if there is none. */
    private static int parseMode(String customPerm, File dest) {
        String perm = (customPerm != null) ? customPerm.trim() : "";
        // Three or four octal digits, such as "755", "0755" or "4755". "75" or "rwx" throws. Null
        // or blank means no custom mode.
        if (!perm.isEmpty() && !perm.matches("[0-7]{3,4}")) {
            throw new FileSystemException(DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR, dest.getPath(),
                    customPerm);
        }
        return perm.isEmpty() ? -1 : Integer.parseInt(perm, 8);
    }

    private static Set<PosixFilePermission> toPermissions(int mode) {
        Set<PosixFilePermission> permissions = EnumSet.noneOf(PosixFilePermission.class);
        for (PosixFilePermission permission : PosixFilePermission.values()) {
            // Only the nine rwx bits are read. Setuid, setgid and sticky (the 4 in 4755) are
            // dropped locally, though a remote chmod does receive them.
            if ((mode & (0400 >> permission.ordinal())) != 0) {
                permissions.add(permission);
            }
        }
        return permissions;
    }
}
