/* Stand-in for Oracle installer commons: FileSystem, local file copies. */
package oracle.install.commons.system.filemgmt;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileSystem {
    private FileSystem() {
    }

    /** Copies a file, replacing the destination if asked and keeping the source's attributes if asked. */
    public static void copy(File source, File destination, boolean overwrite, boolean preserveAttributes)
        throws IOException {
        if (destination.exists() && !overwrite) {
            return;
        }
        if (destination.getParentFile() != null) {
            destination.getParentFile().mkdirs();
        }
        CopyOption[] options = preserveAttributes
            ? new CopyOption[] {StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES}
            : new CopyOption[] {StandardCopyOption.REPLACE_EXISTING};
        Files.copy(source.toPath(), destination.toPath(), options);
    }
}
