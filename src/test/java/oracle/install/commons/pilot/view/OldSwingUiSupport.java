package oracle.install.commons.pilot.view;

import static oracle.install.commons.pilot.view.SwingDriver.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import oracle.install.commons.pilot.PilotApplication;
import oracle.install.commons.pilot.PilotApplicationHandler;
import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.TestHomes;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.ProgressPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * The old Swing UI set up as PilotApplication sets it up, and the steps a user takes in it.
 */
abstract class OldSwingUiSupport {

    static TestHomes homes;
    JobApplicationFrame frame;

    /** What PilotApplication does before it opens the frame, on a fresh home copied from the test resources. */
    static void startPilot(String name, String resourceHome) throws IOException, PilotException {
        // The handler is initialized below with this property already set.
        System.setProperty("oracle.install.pilot.disablePromptForPasswords", "true");
        PilotApplication.getInstance();   // registers the command-line arguments the handler reads
        // One home for the whole test class, kept in a static field, so every test of a subclass
        // runs in the same home and sees what earlier tests saved there.
        homes = TestHomes.create(name, resourceHome);
        PilotApplicationHandler.getInstance().initialize(homes.properties(),
            PilotApplicationHelper.PilotApplicationUIType.DESKTOP_GRAPHICAL, null);
    }

    @BeforeEach
    void openFrame() throws Exception {
        // The frame is built and shown on the event dispatch thread, as Swing components must be.
        frame = onEdt(() -> {
            JobApplicationFrame opened = new JobApplicationFrame("PILOT");
            opened.setVisible(true);
            opened.setLocationRelativeTo(null);
            opened.getJobAppListeners();
            return opened;
        });
    }

    @AfterEach
    void disposeFrame() throws Exception {
        // A new frame is opened for each test, so a frame left showing would give window() and
        // find() more than one match to pick from.
        run(frame::dispose);
    }

    AbstractButton frameButton(String text) throws Exception {
        return button(frame.getContentPane(), text);
    }

    /** "Select plugin", the plugin's radio in the dialog, "Select"; waits until the frame shows the plugin. */
    void pick(String plugin) throws Exception {
        // The dialog is modal: a blocking click would not return until the dialog closed, so the
        // click is queued instead.
        clickLater(frameButton("Select plugin"));
        JobAppsDialog dialog = window(JobAppsDialog.class);
        JTable apps = table(dialog, "JobAppsPane.table");
        // Column 1 holds the plugin name. The radio in column 0 is the cell's editor, so the cell
        // is edited first to put the radio up before it is clicked.
        int row = row(apps, 1, plugin);
        run(() -> {
            apps.editCellAt(row, 0);
            ((AbstractButton) apps.getEditorComponent()).doClick();
        });
        click(button(dialog, "Select"));
        closed(JobAppsDialog.class);
        // Nothing else may read the frame's tables before the plugin name shows.
        waitUntil("plugin " + plugin + " shown", () -> plugin.equals(pluginName().getText()));
    }

    JTextField pluginName() throws Exception {
        return find(frame.getContentPane(), JTextField.class,
            t -> "JobApplicationDetailsPane.txtApplicationName".equals(t.getName()));
    }

    JTable jobs() throws Exception {
        return table(frame.getContentPane(), "JobApplicationDetailsPane.tblJobs");
    }

    JTable globals() throws Exception {
        return table(frame.getContentPane(), "JobVariablesTablePane.tblJobs");
    }

    /** The job ids the jobs table shows, children after their parent. */
    List<String> jobIds() throws Exception {
        JTable jobs = jobs();
        return onEdt(() -> {
            List<String> ids = new ArrayList<>();
            for (int row = 0; row < jobs.getRowCount(); row++) {
                // Column 0 holds the JobSettings object itself, not its id. The rows are read in
                // view order, the same order select() uses.
                ids.add(((JobSettings) jobs.getValueAt(row, 0)).getId());
            }
            return ids;
        });
    }

    void selectJob(String id) throws Exception {
        select(jobs(), jobIds().indexOf(id));
    }

    /** The values of the global variables table, name to value, without the empty row for a new one. */
    Map<String, String> globalValues() throws Exception {
        // The names and values are read in model order. A null name comes back as "null", not as
        // "", so it is kept.
        List<String> names = column(globals(), 0);
        List<String> values = column(globals(), 1);
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < names.size(); i++) {
            // Only the empty row for a new variable is skipped.
            if (!names.get(i).isEmpty()) {
                map.put(names.get(i), values.get(i));
            }
        }
        return map;
    }

    void setGlobal(String name, String value) throws Exception {
        // The row is found by the name in model column 0 and edited in view column 1. This holds
        // only while the columns are not moved or sorted.
        edit(globals(), row(globals(), 0, name), 1, value);
    }

    /** Types a new variable into the empty last row of the global variables table. */
    void addGlobal(String name, String value) throws Exception {
        JTable globals = globals();
        // The last row is the empty one for a new variable.
        edit(globals, onEdt(globals::getRowCount) - 1, 0, name);
        // After the name is typed, the row is found again by that name rather than by the old
        // index.
        setGlobal(name, value);
    }

    /** Clears the name of a global variable, which takes its row out. */
    void removeGlobal(String name) throws Exception {
        edit(globals(), row(globals(), 0, name), 0, "");
    }

    /** Opens the job details dialog with a frame button ("Add...", "Edit...") and returns it. */
    JobDetailsDialog openDetails(String buttonText) throws Exception {
        clickLater(frameButton(buttonText));
        return window(JobDetailsDialog.class);
    }

    /** The field a label with this text names, on the job info tab. */
    static java.awt.Component labelled(JobDetailsDialog dialog, String labelText) throws Exception {
        // find() fails unless the dialog holds exactly one JobInfoPane.
        JobInfoPane info = find(dialog, JobInfoPane.class, p -> true);
        // This gives null if the label was never linked to a field; callers cast the result.
        return find(info, JLabel.class, l -> labelText.equals(l.getText())).getLabelFor();
    }

    static JTextField jobIdField(JobDetailsDialog dialog) throws Exception {
        return (JTextField) labelled(dialog, "Job ID:");
    }

    static JTextArea commandArea(JobDetailsDialog dialog) throws Exception {
        // The info tab must hold exactly one JTextArea.
        return find(find(dialog, JobInfoPane.class, p -> true), JTextArea.class, t -> true);
    }

    /** Job id and command on the info tab. */
    static void fillJob(JobDetailsDialog dialog, String id, String command) throws Exception {
        JTextField idField = jobIdField(dialog);
        JTextArea commandArea = commandArea(dialog);
        run(() -> {
            idField.setText(id);
            commandArea.setText(command);
        });
    }

    /** The tables of a tab of the details dialog (JobArgsPane: arguments, secret ones; JobPropertiesPane: properties, environment). */
    static JTable tabTable(JobDetailsDialog dialog, Class<? extends java.awt.Container> tab, int index) throws Exception {
        // The index counts JTables in tree order under the tab.
        return all(find(dialog, tab, p -> true), JTable.class).get(index);
    }

    static void saveDetails(JobDetailsDialog dialog) throws Exception {
        click(button(dialog, "Save"));
        // click() returns once Save's listeners end; the dialog may still be closing, so this
        // waits until it is gone.
        closed(JobDetailsDialog.class);
    }

    ProgressPane progress() throws Exception {
        return find(frame.getContentPane(), ProgressPane.class, p -> true);
    }

    FinishPane finish() throws Exception {
        return find(frame.getContentPane(), FinishPane.class, p -> true);
    }

    /** Submit: the run goes on in the background. */
    void submit() throws Exception {
        // click() returns when the listeners end, while the run goes on; callers wait for the
        // finish pane.
        click(frameButton("Submit"));
    }

    /** Each job the progress tree shows, id to status. */
    Map<String, String> statuses() throws Exception {
        JTree tree = find(progress(), JTree.class, t -> true);
        return onEdt(() -> {
            Map<String, String> map = new LinkedHashMap<>();
            // Preorder puts each parent before its children, and the LinkedHashMap keeps that
            // order. Nodes that hold no Job, such as the root, are skipped, and a repeated id
            // keeps the status of its last node.
            Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration();
            while (nodes.hasMoreElements()) {
                Object value = ((DefaultMutableTreeNode) nodes.nextElement()).getUserObject();
                if (value instanceof Job) {
                    // The status is given as the enum constant's name, as in "SUCCEEDED".
                    map.put(String.valueOf(((Job) value).getId()), ((Job) value).getStatus().name());
                }
            }
            return map;
        });
    }
}
