package oracle.install.commons.pilot.util;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;

import java.io.EOFException;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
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

    private static final boolean POSIX_SUPPORTED =
            FileSystems.getDefault().supportedFileAttributeViews().contains("posix");

    private static final int PERMISSION_BITS = 0777;
    private static final int MODE_BITS = 07777;
    private static final int EXECUTE_BITS = 0111;
    private static final int UNIX_DIR_TYPE = 040000;
    private static final int UNIX_FILE_TYPE = 0100000;
    private static final int UNIX_HOST = 3;
    private static final int MSDOS_DIR_ATTRIBUTE = 0x10;

    private static final int ZIP_END_SIGNATURE = 0x06054b50;
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x07064b50;
    private static final int ZIP_CENTRAL_SIGNATURE = 0x02014b50;
    private static final int ZIP_END_SIZE = 22;
    private static final int ZIP_CENTRAL_HEADER_SIZE = 46;

    /**
     * How a file is written when it already exists at the destination.
     */
    public enum FileTransferMode {
        OVERWRITE, APPEND, RESUME, SKIP_EXISTING
    }

    private FileSystem() {
    }

    /**
     * Copies a file or a directory. A directory copied to a directory copies its contents, a file
     * copied to an existing directory goes to dir/name. The filter is applied to every entry under
     * a source directory (null accepts all).
     *
     * @param src file or directory to copy
     * @param dest destination directory or file
     * @param filter entries to copy, or null for all
     * @param preservePermission give the copies the permissions of their sources
     * @param fileTransferMode what to do with files that already exist (null is OVERWRITE)
     * @throws FileSystemException if the source is missing or the copy fails
     */
    public static void copy(File src, File dest, FileFilter filter, boolean preservePermission,
                            FileTransferMode fileTransferMode) {
        if (src == null || !src.exists()) {
            throw new FileSystemException(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR,
                    String.valueOf(src));
        }
        FileTransferMode mode = (fileTransferMode != null) ? fileTransferMode : FileTransferMode.OVERWRITE;
        logger.log(Level.INFO, "Copying " + src.getPath() + " to " + dest.getPath() + " (" + mode + ")");

        if (src.isDirectory()) {
            copyDirectory(src, dest, filter, preservePermission, mode, dest.getAbsoluteFile());
        } else {
            File target = dest.isDirectory() ? new File(dest, src.getName()) : dest;
            copyFile(src, target, preservePermission, mode);
        }
    }

    /**
     * Copies a file or a directory without changing permissions, see
     * {@link #copy(File, File, FileFilter, boolean, FileTransferMode)}.
     */
    public static void copy(File src, File dest, FileFilter filter, FileTransferMode fileTransferMode) {
        copy(src, dest, filter, false, fileTransferMode);
    }

    /**
     * Copies a file into a directory (or a directory's contents into another one).
     */
    public static void copy(File src, File destDir, FileTransferMode fileTransferMode) {
        copy(src, destDir, null, false, fileTransferMode);
    }

    /**
     * Copies a file to a file path, creating the missing parent directories.
     *
     * @param preservePermission give the copy the permissions of the source
     */
    public static void copy(boolean preservePermission, File src, File dest, FileTransferMode fileTransferMode) {
        copy(src, dest, null, preservePermission, fileTransferMode);
    }

    /**
     * Moves a file or a directory. A file moved to an existing directory goes to dir/name. A plain
     * rename keeps the permissions; otherwise the source is copied (see
     * {@link #copy(File, File, FileFilter, boolean, FileTransferMode)}) and then deleted.
     *
     * @param preservePermission give the moved files the permissions of their sources
     * @throws FileSystemException if the source is missing or the move fails
     */
    public static void move(boolean preservePermission, File src, File dest, FileTransferMode fileTransferMode) {
        if (src == null || !src.exists()) {
            throw new FileSystemException(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR,
                    String.valueOf(src));
        }
        FileTransferMode mode = (fileTransferMode != null) ? fileTransferMode : FileTransferMode.OVERWRITE;
        File target = (src.isFile() && dest.isDirectory()) ? new File(dest, src.getName()) : dest;
        logger.log(Level.INFO, "Moving " + src.getPath() + " to " + target.getPath() + " (" + mode + ")");

        if (!target.exists() || (src.isFile() && mode == FileTransferMode.OVERWRITE)) {
            try {
                Path parent = target.getAbsoluteFile().toPath().getParent();
                if (parent != null) {
                    Files.createDirectories(parent);
                }
                Files.move(src.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return;
            } catch (IOException e) {
                logger.log(Level.INFO, "Unable to rename " + src.getPath() + ", copying it instead: " + e);
            }
        }
        copy(src, dest, null, preservePermission, mode);
        if (!deleteFile(src)) {
            logger.log(Level.WARNING, "Unable to remove " + src.getPath() + " after moving it to " + target.getPath());
        }
    }

    /**
     * Deletes a file or a directory with all its contents; failures are logged.
     */
    public static void delete(File file) {
        deleteFile(file);
    }

    /**
     * Deletes a file or a directory with all its contents. Symbolic links are removed, not followed.
     *
     * @return true if the path no longer exists
     */
    public static boolean deleteFile(File file) {
        if (file == null || !Files.exists(file.toPath(), LinkOption.NOFOLLOW_LINKS)) {
            return true;
        }
        try {
            Files.walkFileTree(file.toPath(), new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
                    if (!Files.isWritable(dir)) {
                        dir.toFile().setWritable(true);
                    }
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFile(Path path, BasicFileAttributes attrs) throws IOException {
                    Files.delete(path);
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
                    if (exc != null) {
                        throw exc;
                    }
                    Files.delete(dir);
                    return FileVisitResult.CONTINUE;
                }
            });
            return true;
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to delete " + file.getPath() + ": " + e);
            return false;
        }
    }

    /**
     * Extracts a zip archive into a directory, creating it. Files whose unix mode in the archive
     * is executable, and *.sh / *.pl scripts, are made executable.
     *
     * @throws PilotException UNABLE_TO_EXTRACT_ARCHIVE_ERR if the archive cannot be extracted
     */
    public static void extract(File archive, File destDir) throws PilotException {
        logger.log(Level.INFO, "Extracting archive " + archive.getPath() + " to " + destDir.getPath());
        Path destPath = destDir.toPath().toAbsolutePath().normalize();
        try {
            Files.createDirectories(destPath);
            Map<String, Integer> unixModes = readUnixModes(archive);
            try (ZipFile zipFile = new ZipFile(archive)) {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    Path target = destPath.resolve(entry.getName()).normalize();
                    if (!target.startsWith(destPath)) {
                        logger.log(Level.WARNING, "Archive entry " + entry.getName() + " is outside of "
                                + destPath);
                        throw new PilotException(PilotErrorCode.UNABLE_TO_EXTRACT_ARCHIVE_ERR, archive.getPath(),
                                destDir.getPath());
                    }
                    if (entry.isDirectory()) {
                        Files.createDirectories(target);
                        continue;
                    }
                    Files.createDirectories(target.getParent());
                    try (InputStream in = zipFile.getInputStream(entry)) {
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                    Integer unixMode = unixModes.get(entry.getName());
                    if ((unixMode != null && (unixMode & EXECUTE_BITS) != 0) || isScript(entry.getName())) {
                        setExecutable(target, unixMode);
                    }
                }
            }
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to extract archive " + archive.getPath() + ": " + e);
            throw new PilotException(e, PilotErrorCode.UNABLE_TO_EXTRACT_ARCHIVE_ERR, archive.getPath(),
                    destDir.getPath());
        }
    }

    /**
     * Zips a folder with the folder itself as the root of the archive, so that the entries are
     * folder/... and extract back into destDir/folder. File modes are kept in the archive.
     *
     * @throws PilotException UNABLE_TO_CREATE_ARCHIVE_FILE_ERR if the archive cannot be created
     */
    public static void archiveFolder(File folder, File archive) throws PilotException {
        logger.log(Level.INFO, "Archiving folder " + folder.getPath() + " to " + archive.getPath());
        final Path base = folder.toPath().toAbsolutePath().normalize();
        final Path archivePath = archive.toPath().toAbsolutePath().normalize();
        if (!Files.isDirectory(base) || base.getFileName() == null) {
            logger.log(Level.WARNING, "Not a directory that can be archived: " + folder.getPath());
            throw new PilotException(PilotErrorCode.UNABLE_TO_CREATE_ARCHIVE_FILE_ERR, archive.getPath(),
                    folder.getPath());
        }
        final String rootName = base.getFileName().toString();
        final Map<String, Integer> unixModes = new HashMap<String, Integer>();
        try {
            if (archivePath.getParent() != null) {
                Files.createDirectories(archivePath.getParent());
            }
            try (final ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(archivePath))) {
                Files.walkFileTree(base, new SimpleFileVisitor<Path>() {
                    @Override
                    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                        String name = entryName(rootName, base, dir) + "/";
                        zos.putNextEntry(new ZipEntry(name));
                        zos.closeEntry();
                        if (POSIX_SUPPORTED) {
                            unixModes.put(name, UNIX_DIR_TYPE | toMode(Files.getPosixFilePermissions(dir)));
                        }
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                        if (file.equals(archivePath)) {
                            return FileVisitResult.CONTINUE;
                        }
                        if (!Files.isRegularFile(file)) {
                            logger.log(Level.WARNING, "Skipping " + file + " from the archive, not a regular file");
                            return FileVisitResult.CONTINUE;
                        }
                        String name = entryName(rootName, base, file);
                        ZipEntry entry = new ZipEntry(name);
                        entry.setTime(attrs.lastModifiedTime().toMillis());
                        zos.putNextEntry(entry);
                        Files.copy(file, zos);
                        zos.closeEntry();
                        if (POSIX_SUPPORTED) {
                            unixModes.put(name, UNIX_FILE_TYPE | toMode(Files.getPosixFilePermissions(file)));
                        }
                        return FileVisitResult.CONTINUE;
                    }
                });
            }
            if (!unixModes.isEmpty()) {
                writeUnixModes(archivePath, unixModes);
            }
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to archive " + folder.getPath() + ": " + e);
            try {
                Files.deleteIfExists(archivePath);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "Unable to remove incomplete archive " + archivePath + ": " + ex);
            }
            throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_ARCHIVE_FILE_ERR, archive.getPath(),
                    folder.getPath());
        }
    }

    /**
     * Returns the extension of a file name without the dot, or an empty string if it has none.
     */
    public static String getFileExtension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot <= 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1);
    }

    /**
     * Returns the path itself if it exists, otherwise its nearest existing ancestor directory, or
     * null if there is none.
     */
    public static File getLastExistingDir(File path) {
        if (path == null) {
            return null;
        }
        File current = path;
        while (current != null && !current.exists()) {
            current = current.getParentFile();
        }
        if (current == null && !path.isAbsolute()) {
            current = path.getAbsoluteFile();
            while (current != null && !current.exists()) {
                current = current.getParentFile();
            }
        }
        return current;
    }

    /**
     * Sets the permissions of a local copy: the source's permissions if preservePermission,
     * otherwise the octal customPerm (such as "755") if given. With recursive, the entries under a
     * destination directory are changed too (each one from its own source entry when preserving).
     *
     * @throws FileSystemException if the permissions cannot be read or set
     */
    public static void setPermission(File src, File dest, boolean preservePermission, String customPerm,
                                     boolean recursive) {
        if (!preservePermission && isEmpty(customPerm)) {
            return;
        }
        if (!POSIX_SUPPORTED) {
            logger.log(Level.INFO, "POSIX permissions are not supported, not changing " + dest.getPath());
            return;
        }
        Path destPath = dest.toPath();
        List<Path> targets = recursive ? listTree(destPath) : List.of(destPath);
        if (preservePermission) {
            logger.log(Level.INFO, "Copying permissions of " + src.getPath() + " to " + dest.getPath());
            Path srcPath = src.toPath();
            for (Path target : targets) {
                Path source = srcPath.resolve(destPath.relativize(target).toString());
                if (Files.exists(source)) {
                    setPosixPermissions(target, readPosixPermissions(source));
                }
            }
        } else {
            int mode = parseMode(customPerm);
            if (mode < 0) {
                throw new FileSystemException(DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR, dest.getPath(),
                        customPerm);
            }
            logger.log(Level.INFO, "Setting permission " + customPerm + " on " + dest.getPath());
            Set<PosixFilePermission> perms = toPermissions(mode);
            for (Path target : targets) {
                setPosixPermissions(target, perms);
            }
        }
    }

    /**
     * Sets the permissions of a remote copy of a remote path: the source's permissions if
     * preservePermission, otherwise the octal customPerm if given.
     *
     * @param destAttrs current attributes of the destination, or null
     */
    public static void setPermission(SftpATTRS srcAttrs, ChannelSftp destChannel, File remoteDest,
                                     SftpATTRS destAttrs, boolean preservePermission, String customPerm)
            throws IOException, SftpException {
        int mode = -1;
        if (preservePermission) {
            mode = getRemoteMode(srcAttrs, remoteDest);
        } else if (!isEmpty(customPerm)) {
            mode = getCustomMode(customPerm, remoteDest);
        }
        if (mode >= 0) {
            chmodRemote(destChannel, remoteDest, destAttrs, mode);
        }
    }

    /**
     * Sets the permissions of a remote copy of a local path: the local source's permissions if
     * preservePermission, otherwise the octal customPerm if given.
     *
     * @param destAttrs current attributes of the destination, or null
     */
    public static void setPermission(File localSrc, ChannelSftp destChannel, File remoteDest,
                                     SftpATTRS destAttrs, boolean preservePermission, String customPerm)
            throws IOException, SftpException {
        int mode = -1;
        if (preservePermission) {
            if (!POSIX_SUPPORTED) {
                logger.log(Level.INFO, "POSIX permissions are not supported, not preserving permissions of "
                        + localSrc.getPath());
                return;
            }
            mode = toMode(Files.getPosixFilePermissions(localSrc.toPath()));
        } else if (!isEmpty(customPerm)) {
            mode = getCustomMode(customPerm, remoteDest);
        }
        if (mode >= 0) {
            chmodRemote(destChannel, remoteDest, destAttrs, mode);
        }
    }

    /**
     * Sets the permissions of a local copy of a remote path: the remote source's permissions if
     * preservePermission, otherwise the octal customPerm if given.
     */
    public static void setPermission(SftpATTRS srcAttrs, File localDest, boolean preservePermission,
                                     String customPerm) throws IOException {
        int mode = -1;
        if (preservePermission) {
            mode = getRemoteMode(srcAttrs, localDest);
        } else if (!isEmpty(customPerm)) {
            mode = getCustomMode(customPerm, localDest);
        }
        if (mode < 0) {
            return;
        }
        if (!POSIX_SUPPORTED) {
            logger.log(Level.INFO, "POSIX permissions are not supported, not changing " + localDest.getPath());
            return;
        }
        Files.setPosixFilePermissions(localDest.toPath(), toPermissions(mode));
    }

    /**
     * Sets the permissions of a local file.
     *
     * @throws FileSystemException if the permissions cannot be set
     */
    public static void setPermission(File file, Set<PosixFilePermission> permissions) {
        if (!POSIX_SUPPORTED) {
            logger.log(Level.INFO, "POSIX permissions are not supported, not changing " + file.getPath());
            return;
        }
        setPosixPermissions(file.toPath(), permissions);
    }

    private static void copyDirectory(File srcDir, File destDir, FileFilter filter, boolean preservePermission,
                                      FileTransferMode mode, File destRoot) {
        if (destDir.isFile() || (!destDir.isDirectory() && !destDir.mkdirs())) {
            throw new FileSystemException(PilotErrorCode.UNABLE_TO_CREATE_FILE_OR_DIR_ERR, destDir.getPath());
        }
        File[] children = srcDir.listFiles();
        if (children == null) {
            throw new FileSystemException(DriverErrorCode.PATH_DOES_NOT_EXIST_OR_NOT_READABLE_ERR, srcDir.getPath());
        }
        for (File child : children) {
            if (filter != null && !filter.accept(child)) {
                logger.log(Level.INFO, "Path excluded as per the filter:" + child.getPath());
                continue;
            }
            if (child.getAbsoluteFile().equals(destRoot)) {
                continue;
            }
            File target = new File(destDir, child.getName());
            if (child.isDirectory()) {
                copyDirectory(child, target, filter, preservePermission, mode, destRoot);
            } else {
                copyFile(child, target, preservePermission, mode);
            }
        }
        if (preservePermission && POSIX_SUPPORTED) {
            setPosixPermissions(destDir.toPath(), readPosixPermissions(srcDir.toPath()));
        }
    }

    private static void copyFile(File src, File target, boolean preservePermission, FileTransferMode mode) {
        Path srcPath = src.toPath();
        Path targetPath = target.toPath();
        try {
            Path parent = targetPath.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            boolean exists = Files.exists(targetPath);
            if (exists && Files.isDirectory(targetPath)) {
                throw new FileSystemException(PilotErrorCode.UNABLE_TO_CREATE_FILE_OR_DIR_ERR, target.getPath());
            }
            switch (exists ? mode : FileTransferMode.OVERWRITE) {
                case SKIP_EXISTING:
                    logger.log(Level.INFO, "File exists. So skipping copy:" + target.getPath());
                    return;
                case APPEND:
                    appendFile(srcPath, targetPath, 0);
                    break;
                case RESUME:
                    long done = Files.size(targetPath);
                    long total = Files.size(srcPath);
                    if (done == total) {
                        logger.log(Level.INFO, "File already complete:" + target.getPath());
                    } else if (done > total) {
                        logger.log(Level.WARNING, "File " + target.getPath() + " is larger than "
                                + src.getPath() + ", copying it again");
                        Files.copy(srcPath, targetPath, StandardCopyOption.REPLACE_EXISTING);
                    } else {
                        appendFile(srcPath, targetPath, done);
                    }
                    break;
                default:
                    Files.copy(srcPath, targetPath, StandardCopyOption.REPLACE_EXISTING);
                    break;
            }
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to copy " + src.getPath() + " to " + target.getPath() + ": " + e);
            throw new FileSystemException(e, PilotErrorCode.UNABLE_TO_CREATE_FILE_OR_DIR_ERR, target.getPath());
        }
        if (preservePermission && POSIX_SUPPORTED) {
            setPosixPermissions(targetPath, readPosixPermissions(srcPath));
        }
    }

    private static void appendFile(Path src, Path target, long offset) throws IOException {
        try (InputStream in = Files.newInputStream(src);
             OutputStream out = Files.newOutputStream(target, StandardOpenOption.CREATE,
                     StandardOpenOption.WRITE, StandardOpenOption.APPEND)) {
            in.skipNBytes(offset);
            in.transferTo(out);
        }
    }

    private static List<Path> listTree(Path root) {
        if (!Files.isDirectory(root, LinkOption.NOFOLLOW_LINKS)) {
            return List.of(root);
        }
        // children before their directory, so that a restrictive mode does not block the walk
        try (Stream<Path> paths = Files.walk(root)) {
            return paths.filter(p -> !Files.isSymbolicLink(p))
                    .sorted((a, b) -> b.getNameCount() - a.getNameCount())
                    .collect(Collectors.toList());
        } catch (IOException | RuntimeException e) {
            throw new FileSystemException(e, DriverErrorCode.COULD_NOT_GET_PERMISSION_FROM_PATH_ERR,
                    root.toString());
        }
    }

    private static Set<PosixFilePermission> readPosixPermissions(Path path) {
        try {
            return Files.getPosixFilePermissions(path);
        } catch (IOException e) {
            throw new FileSystemException(e, DriverErrorCode.COULD_NOT_GET_PERMISSION_FROM_PATH_ERR,
                    path.toString());
        }
    }

    private static void setPosixPermissions(Path path, Set<PosixFilePermission> permissions) {
        try {
            Files.setPosixFilePermissions(path, permissions);
        } catch (IOException e) {
            logger.log(Level.WARNING, "Unable to set permissions on " + path + ": " + e);
            throw new FileSystemException(e, DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR,
                    path.toString(), PosixFilePermissions.toString(permissions));
        }
    }

    private static int getRemoteMode(SftpATTRS attrs, File path) {
        if (attrs == null || (attrs.getFlags() & SftpATTRS.SSH_FILEXFER_ATTR_PERMISSIONS) == 0) {
            logger.log(Level.WARNING, "No source permissions available, not preserving them for "
                    + path.getPath());
            return -1;
        }
        return attrs.getPermissions() & MODE_BITS;
    }

    private static int getCustomMode(String customPerm, File path) throws IOException {
        int mode = parseMode(customPerm);
        if (mode < 0) {
            throw new IOException("Invalid permission " + customPerm + " for " + path.getPath(),
                    new FileSystemException(DriverErrorCode.COULD_NOT_SET_PERMISSION_TO_PATH_ERR,
                            path.getPath(), customPerm));
        }
        return mode;
    }

    private static void chmodRemote(ChannelSftp channel, File remoteDest, SftpATTRS destAttrs, int mode)
            throws SftpException {
        String remotePath = remoteDest.getPath().replace(File.separatorChar, '/');
        if (destAttrs != null && (destAttrs.getFlags() & SftpATTRS.SSH_FILEXFER_ATTR_PERMISSIONS) != 0
                && (destAttrs.getPermissions() & MODE_BITS) == mode) {
            return;
        }
        logger.log(Level.INFO, "Setting permission " + Integer.toOctalString(mode) + " on remote path "
                + remotePath);
        channel.chmod(mode, remotePath);
    }

    private static int parseMode(String perm) {
        if (perm == null || !perm.trim().matches("[0-7]{3,4}")) {
            return -1;
        }
        return Integer.parseInt(perm.trim(), 8);
    }

    private static int toMode(Set<PosixFilePermission> permissions) {
        int mode = 0;
        for (PosixFilePermission permission : permissions) {
            mode |= 1 << (8 - permission.ordinal());
        }
        return mode;
    }

    private static Set<PosixFilePermission> toPermissions(int mode) {
        Set<PosixFilePermission> permissions = EnumSet.noneOf(PosixFilePermission.class);
        for (PosixFilePermission permission : PosixFilePermission.values()) {
            if ((mode & (1 << (8 - permission.ordinal()))) != 0) {
                permissions.add(permission);
            }
        }
        return permissions;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static boolean isScript(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".sh") || lower.endsWith(".pl");
    }

    private static void setExecutable(Path file, Integer unixMode) throws IOException {
        if (!POSIX_SUPPORTED) {
            file.toFile().setExecutable(true, false);
            return;
        }
        Set<PosixFilePermission> permissions = Files.getPosixFilePermissions(file);
        int executeBits;
        if (unixMode != null && (unixMode & EXECUTE_BITS) != 0) {
            executeBits = unixMode & EXECUTE_BITS;
        } else {
            // executable for whoever may read it
            executeBits = (toMode(permissions) >> 2) & EXECUTE_BITS;
        }
        permissions.addAll(toPermissions(executeBits));
        Files.setPosixFilePermissions(file, permissions);
    }

    private static String entryName(String rootName, Path base, Path path) {
        String relative = base.relativize(path).toString().replace(File.separatorChar, '/');
        return relative.isEmpty() ? rootName : rootName + "/" + relative;
    }

    /**
     * Unix modes of the archive's entries, from the external attributes of the central directory.
     */
    private static Map<String, Integer> readUnixModes(File archive) throws IOException {
        Map<String, Integer> modes = new HashMap<String, Integer>();
        try (FileChannel channel = FileChannel.open(archive.toPath(), StandardOpenOption.READ)) {
            long[] location = locateCentralDirectory(channel);
            if (location == null) {
                return modes;
            }
            ByteBuffer cd = readBuffer(channel, location[0], (int) location[1]);
            int pos = 0;
            int size;
            while ((size = centralEntrySize(cd, pos)) > 0) {
                int madeBy = cd.getShort(pos + 4) & 0xFFFF;
                int mode = (cd.getInt(pos + 38) >>> 16) & 0xFFFF;
                if ((madeBy >> 8) == UNIX_HOST && mode != 0) {
                    modes.put(centralEntryName(cd, pos), mode);
                }
                pos += size;
            }
        }
        return modes;
    }

    /**
     * Records unix modes in the central directory of an archive written by ZipOutputStream.
     */
    private static void writeUnixModes(Path archive, Map<String, Integer> modes) throws IOException {
        try (FileChannel channel = FileChannel.open(archive, StandardOpenOption.READ, StandardOpenOption.WRITE)) {
            long[] location = locateCentralDirectory(channel);
            if (location == null) {
                logger.log(Level.INFO, "File modes not recorded in " + archive);
                return;
            }
            ByteBuffer cd = readBuffer(channel, location[0], (int) location[1]);
            int pos = 0;
            int size;
            while ((size = centralEntrySize(cd, pos)) > 0) {
                String name = centralEntryName(cd, pos);
                Integer mode = modes.get(name);
                if (mode != null) {
                    int madeBy = cd.getShort(pos + 4) & 0xFF;
                    cd.putShort(pos + 4, (short) ((UNIX_HOST << 8) | madeBy));
                    cd.putInt(pos + 38, (mode << 16) | (name.endsWith("/") ? MSDOS_DIR_ATTRIBUTE : 0));
                }
                pos += size;
            }
            cd.rewind();
            while (cd.hasRemaining()) {
                channel.write(cd, location[0] + cd.position());
            }
        }
    }

    /**
     * Start and size of the central directory, or null if it cannot be located (e.g. zip64).
     */
    private static long[] locateCentralDirectory(FileChannel channel) throws IOException {
        long fileSize = channel.size();
        if (fileSize < ZIP_END_SIZE) {
            return null;
        }
        int tailSize = (int) Math.min(fileSize, ZIP_END_SIZE + 0xFFFF);
        long tailStart = fileSize - tailSize;
        ByteBuffer tail = readBuffer(channel, tailStart, tailSize);
        for (int i = tailSize - ZIP_END_SIZE; i >= 0; i--) {
            if (tail.getInt(i) != ZIP_END_SIGNATURE) {
                continue;
            }
            int entries = tail.getShort(i + 10) & 0xFFFF;
            long cdSize = tail.getInt(i + 12) & 0xFFFFFFFFL;
            long cdOffset = tail.getInt(i + 16) & 0xFFFFFFFFL;
            if (entries == 0xFFFF || cdSize == 0xFFFFFFFFL || cdOffset == 0xFFFFFFFFL
                    || (i >= 20 && tail.getInt(i - 20) == ZIP64_LOCATOR_SIGNATURE)) {
                return null;
            }
            long cdStart = tailStart + i - cdSize;
            return (cdStart < 0 || cdSize > Integer.MAX_VALUE) ? null : new long[] { cdStart, cdSize };
        }
        return null;
    }

    private static int centralEntrySize(ByteBuffer cd, int pos) {
        if (pos + ZIP_CENTRAL_HEADER_SIZE > cd.limit() || cd.getInt(pos) != ZIP_CENTRAL_SIGNATURE) {
            return -1;
        }
        int size = ZIP_CENTRAL_HEADER_SIZE + (cd.getShort(pos + 28) & 0xFFFF) + (cd.getShort(pos + 30) & 0xFFFF)
                + (cd.getShort(pos + 32) & 0xFFFF);
        return (pos + size > cd.limit()) ? -1 : size;
    }

    private static String centralEntryName(ByteBuffer cd, int pos) {
        byte[] name = new byte[cd.getShort(pos + 28) & 0xFFFF];
        for (int i = 0; i < name.length; i++) {
            name[i] = cd.get(pos + ZIP_CENTRAL_HEADER_SIZE + i);
        }
        return new String(name, StandardCharsets.UTF_8);
    }

    private static ByteBuffer readBuffer(FileChannel channel, long position, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new EOFException("Unexpected end of " + channel);
            }
        }
        buffer.flip();
        return buffer;
    }
}
