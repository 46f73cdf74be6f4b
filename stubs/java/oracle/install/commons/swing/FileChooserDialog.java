/* Stand-in for Oracle installer commons: FileChooserDialog, a JFileChooser dialog that returns the chosen path. */
package oracle.install.commons.swing;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/** Lets the user pick a file or folder, starting from a given path. */
public class FileChooserDialog {
    private final String title;
    private final FileFilter filter;
    private final Component parent;
    private final int fileSelectionMode;

    /**
     * @param title the dialog title
     * @param filter the files to offer; null for all
     * @param parent the component the dialog is centred on; may be null
     * @param fileSelectionMode JFileChooser.FILES_ONLY, DIRECTORIES_ONLY or FILES_AND_DIRECTORIES
     */
    public FileChooserDialog(String title, FileFilter filter, Component parent, int fileSelectionMode) {
        this.title = title;
        this.filter = filter;
        this.parent = parent;
        this.fileSelectionMode = fileSelectionMode;
    }

    /** Shows the modal dialog; returns the absolute path chosen, or null when cancelled. */
    public String showDialog(String initialPath) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(title);
        chooser.setFileSelectionMode(fileSelectionMode);
        if (filter != null) {
            chooser.setFileFilter(filter);
        }
        if (initialPath != null && !initialPath.trim().isEmpty()) {
            File initial = new File(initialPath.trim()).getAbsoluteFile();
            if (initial.exists()) {
                chooser.setCurrentDirectory(initial.getParentFile() != null ? initial.getParentFile() : initial);
                chooser.setSelectedFile(initial);
            } else if (initial.getParentFile() != null && initial.getParentFile().isDirectory()) {
                chooser.setCurrentDirectory(initial.getParentFile());
            }
        }
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
            return null;
        }
        return chooser.getSelectedFile().getAbsolutePath();
    }
}
