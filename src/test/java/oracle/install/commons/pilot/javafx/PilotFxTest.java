package oracle.install.commons.pilot.javafx;

import static oracle.install.commons.pilot.javafx.FxUi.button;
import static oracle.install.commons.pilot.javafx.FxUi.click;
import static oracle.install.commons.pilot.javafx.FxUi.contextMenu;
import static oracle.install.commons.pilot.javafx.FxUi.editCell;
import static oracle.install.commons.pilot.javafx.FxUi.fx;
import static oracle.install.commons.pilot.javafx.FxUi.item;
import static oracle.install.commons.pilot.javafx.FxUi.menu;
import static oracle.install.commons.pilot.javafx.FxUi.one;
import static oracle.install.commons.pilot.javafx.FxUi.outline;
import static oracle.install.commons.pilot.javafx.FxUi.page;
import static oracle.install.commons.pilot.javafx.FxUi.select;
import static oracle.install.commons.pilot.javafx.FxUi.settle;
import static oracle.install.commons.pilot.javafx.FxUi.stage;
import static oracle.install.commons.pilot.javafx.FxUi.tree;
import static oracle.install.commons.pilot.javafx.FxUi.type;
import static oracle.install.commons.pilot.javafx.FxUi.waitFor;
import static oracle.install.commons.pilot.view.SwingDriver.find;
import static oracle.install.commons.pilot.view.SwingDriver.onEdt;
import static oracle.install.commons.pilot.view.SwingDriver.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import javafx.embed.swing.SwingNode;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.VBox;

import oracle.install.commons.pilot.PilotApplication;
import oracle.install.commons.pilot.TestHomes;
import oracle.install.commons.pilot.TestHomes.Result;
import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.javafx.util.ToggleSwitch;
import oracle.install.commons.pilot.javafx.view.GlobalVarUI;
import oracle.install.commons.pilot.javafx.view.JFXProgressPane;
import oracle.install.commons.pilot.javafx.view.JobArgumentsUI;
import oracle.install.commons.pilot.javafx.view.JobDetailsPane;
import oracle.install.commons.pilot.javafx.view.JobExecutionInfoUI;
import oracle.install.commons.pilot.javafx.view.OperationCompletionPane;
import oracle.install.commons.pilot.javafx.view.PilotTreeItem;
import oracle.install.commons.pilot.javafx.view.PluginDefinitionPane;
import oracle.install.commons.pilot.javafx.view.PluginOperationPane;
import oracle.install.commons.pilot.util.PilotPropertyChangeSupport;
import oracle.install.commons.pilot.view.JobTypeUIEnum;
import oracle.install.commons.pilot.view.SwingDriver;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.Status;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The JavaFX UI used as a user uses it, under a display (xvfb-run): the window's own buttons, menus, context menus
 * and table cells are fired on the FX thread, the progress pane's Swing buttons on the event dispatch thread.
 *
 * The checks of the start (on the welcome page, and with -plugin) run PilotApplication in a child JVM
 * (PilotFxDriver), which ends the program the application's way: closing the window, or its Close button. The other
 * tests share one window, opened by PilotApplication.main in this JVM (closing it would end the JVM), over a
 * PILOT_HOME copied from src/test/resources/gui_home.
 */
class PilotFxTest {

    /**
     * Shared by every test that uses the window of this JVM, so files written by one test stay for
     * the others.
     */
    private static TestHomes homes;

    @BeforeAll
    static void openWindow() throws Exception {
        homes = TestHomes.create("fx-gui", "gui_home");
        String[] args = { "-PILOT_HOME", homes.home.getPath(), "-PILOT_BASE", homes.base.getPath() };
        Thread main = new Thread(() -> PilotApplication.main(args), "PilotApplication.main");
        // A daemon thread, because the window is never closed here: closing it would end the test
        // JVM.
        main.setDaemon(true);
        main.start();
        waitUntil("the PILOT window", () -> stage() != null);
        waitFor("the welcome page", () -> stage().isShowing() && page() instanceof PluginOperationPane);
    }

    /** Each test starts on the welcome page with no drop-down box open. */
    @BeforeEach
    void welcomePage() {
        // The progress and result pages have no control back to the welcome page, so the
        // application's own restart event is fired instead.
        if (!fx(() -> page() instanceof PluginOperationPane)) {
            // the event the editor's "Back to main page" fires; the progress page has no control for it
            fx(() -> PilotPropertyChangeSupport.getInstance().firePropertyChange(
                "PilotPropertyChangeSupport.restartApplicationEvent", null, null));
            waitFor("the welcome page", () -> page() instanceof PluginOperationPane);
        }
        closeDropDownBoxes();
    }

    /**
     * The window opens from PilotApplication on the welcome page; closing it ends the program. Started with a plugin
     * that does not exist, the error window reports it and the window stays; closing it then ends with the failure.
     */
    @Test
    void windowOpensFromPilotApplicationAndClosingItEndsTheProgram() throws Exception {
        // A normal start and a window close end with status 0.
        String out = drive(0, TestHomes.create("fx-driver-welcome", "gui_home"), "welcome");
        assertTrue(out.contains("RESULT window=PILOT\n"), out);

        // A start whose operation fails still ends through the window's close, but with status 1.
        out = drive(1, TestHomes.create("fx-driver-error", "gui_home"), "error", "-plugin", "nosuchtree");
        assertTrue(out.contains("RESULT error=[PILOT-00853] Unable to find the specified plugin: nosuchtree"), out);
        assertTrue(out.contains("RESULT window=PILOT\n"), out);
    }

    /** Started with -plugin, the window opens on the plugin in the editor; its Close ends the program. */
    @Test
    void startWithAPluginOpensItInTheEditorAndCloseEndsTheProgram() throws Exception {
        TestHomes child = TestHomes.create("fx-driver-open", "gui_home");
        String out = drive(0, child, "open", "-plugin", "failing");

        assertTrue(out.contains("RESULT root=Plugin: failing\n"), out);
        // Two spaces per tree level, with '|' standing for each line break, as the driver writes
        // it.
        assertTrue(out.contains("RESULT tree=Jobs|  first|  second|    undo_second|  third|Global variables\n"), out);
        // The expected message is read from the same resource as the editor's, with line breaks
        // made spaces as the driver does.
        String loaded = Application.getInstance()
            .getResource("oracle.install.commons.pilot.resource.PilotDialogResID")
            .getString("PluginRootPane.pluginLoadOverviewMessage.text", "").replace('\n', ' ');
        assertTrue(out.contains("RESULT message=" + loaded + "\n"), "the editor tells the plugin is loaded: " + out);
        assertTrue(out.contains("RESULT execute=Execute\n"), out);
    }

    /**
     * Create a plugin (the name field refuses invalid characters), add jobs with their arguments, execution
     * rule and revert rule, a composite job with a child job, and a global variable; Save writes what the tree shows,
     * and loading the saved plugin shows the same tree and values.
     */
    @Test
    void createEditSaveAndReload() throws Exception {
        fx(() -> click(button(page(), "Create new plugin")));
        settle();
        String typedName = fx(() -> {
            TextField name = one(page(), TextField.class);
            type(name, "my plugin/1");
            one(page(), TextArea.class).setText("Made in the editor");
            String shown = name.getText();
            click(button(page(), "Start defining jobs"));
            return shown;
        });
        // The space and the slash of "my plugin/1" are refused as they are typed, leaving
        // "myplugin1".
        assertEquals("myplugin1", typedName, "the invalid characters are refused");
        waitFor("the editor", () -> page() instanceof PluginDefinitionPane);
        settle();
        assertEquals("PILOT - myplugin1", fx(() -> stage().getTitle()));
        assertEquals("Jobs\nGlobal variables\n", fx(() -> outline(tree(page()).getRoot())));

        // a job, from the context menu of "Jobs"; "Refresh jobs tree" writes the pane into the tree
        addJob("greet", "echo {GREETING} {count}");
        // its arguments, execution rule and revert rule, from the job's context menu
        fx(() -> contextMenu(tree(page()), item(tree(page()), "Jobs", "greet"), "Arguments"));
        settle();
        fx(() -> {
            JobArgumentsUI arguments = (JobArgumentsUI) selectedPane();
            click(button(arguments, "Add"));
            TableView<VariableSettings> table = one(arguments, TableView.class);
            // Column 0 holds the variable's name and column 1 its value; variables() reads them
            // back as "count=3".
            editCell(table, 0, 0, "count");
            editCell(table, 0, 1, "3");
        });
        fx(() -> contextMenu(tree(page()), item(tree(page()), "Jobs", "greet"), "Execution rule"));
        settle();
        fx(() -> setExecutionRule((JobExecutionInfoUI) selectedPane(), "localhost", "/opt/pbrun"));
        fx(() -> contextMenu(tree(page()), item(tree(page()), "Jobs", "greet"), "Revert rule"));
        settle();
        fx(() -> one((JobDetailsPane) selectedPane(), TextArea.class).setText("echo undo"));

        // a job first typed as a command, then made a composite job with a child job
        addJob("group", "echo not a composite");
        fx(() -> {
            select(tree(page()), item(tree(page()), "Jobs", "group"));
            // The type is changed to composite while the command is still filled in; the save must
            // drop that command.
            one((JobDetailsPane) selectedPane(), ComboBox.class).getSelectionModel().select(JobTypeUIEnum.COMPOSITE_JOB);
            click(button(tree(page()).getParent(), "Refresh jobs tree"));
        });
        settle();
        fx(() -> contextMenu(tree(page()), item(tree(page()), "Jobs", "group"), "Add child job"));
        settle();
        fx(() -> {
            JobDetailsPane details = (JobDetailsPane) selectedPane();
            one(details, TextField.class).setText("inner");
            one(details, TextArea.class).setText("echo inner");
        });

        // a global variable
        fx(() -> select(tree(page()), item(tree(page()), "Global variables")));
        settle();
        fx(() -> {
            GlobalVarUI globals = (GlobalVarUI) selectedPane();
            click(button(globals, "Add"));
            TableView<VariableSettings> table = one(globals, TableView.class);
            editCell(table, 0, 0, "GREETING");
            editCell(table, 0, 1, "hi");
        });

        fx(() -> click(button(editorButtons(), "Save")));
        // The editor saves under PILOT_BASE, not PILOT_HOME, for example
        // base/libraries/plugins/myplugin1/myplugin1.xml.
        File xmlFile = new File(homes.base, "libraries/plugins/myplugin1/myplugin1.xml");
        waitUntil("the saved plugin", xmlFile::isFile);
        settle();
        String shown = fx(() -> outline(tree(page()).getRoot()));
        // The revert rule appears in the tree as "Revert_:" followed by the job id.
        assertEquals("Jobs\n  greet\n    Arguments\n    Execution rule\n    Revert_:greet\n  group\n    inner\n"
                     + "Global variables\n", shown);
        String xml = Files.readString(xmlFile.toPath());
        for (String expected : new String[] {
            "<oracle_install_jobapplication_description>Made in the editor<",
            "<oracle_install_jobapplication_job_id>greet<",
            "<oracle_install_jobapplication_job_command>echo {GREETING} {count}<",
            "<entry key=\"count\">",
            "<oracle_install_jobapplication_job_runAsPbrunPath>/opt/pbrun<",
            "<oracle_install_jobapplication_job_revertible>true<",
            "<oracle_install_jobapplication_job_command>echo undo<",
            "<oracle_install_jobapplication_job_type>COMPOSITE_JOB<",
            "<oracle_install_jobapplication_job_command>echo inner<",
            "<entry key=\"GREETING\">" }) {
            assertTrue(xml.contains(expected), expected + " in " + xml);
        }
        assertFalse(xml.contains("echo not a composite"), "a composite job has no command: " + xml);

        // back to the welcome page, load the saved plugin: the same tree and values
        fx(() -> menu(page(), "Plugin", "Back to main page"));
        waitFor("the welcome page", () -> page() instanceof PluginOperationPane);
        closeDropDownBoxes();
        openPlugin("Load existing plugin", "myplugin1");
        assertEquals(shown, fx(() -> outline(tree(page()).getRoot())));
        // The freshly loaded plugin's tree must not bring along the Global variables pane opened
        // while it was being created.
        assertTrue(fx(() -> FxUi.all(page(), GlobalVarUI.class).isEmpty()),
                   "the editor shows no pane of the plugin shown before");
        assertEquals("echo {GREETING} {count}", fx(() -> {
            select(tree(page()), item(tree(page()), "Jobs", "greet"));
            return ((JobDetailsPane) selectedPane()).getJobCmd();
        }));
        assertEquals("count=3", fx(() -> {
            select(tree(page()), item(tree(page()), "Jobs", "greet", "Arguments"));
            return variables(one((JobArgumentsUI) selectedPane(), TableView.class));
        }));
        assertEquals(List.of("localhost", "/opt/pbrun"), fx(() -> {
            select(tree(page()), item(tree(page()), "Jobs", "greet", "Execution rule"));
            List<String> texts = new ArrayList<>();
            // The first two text fields are the nodes and the PBRUN path, in the order
            // setExecutionRule fills them.
            for (TextField field : FxUi.all(selectedPane(), TextField.class).subList(0, 2)) {
                texts.add(field.getText());
            }
            return texts;
        }));
        assertTrue(fx(() -> {
            select(tree(page()), item(tree(page()), "Global variables"));
            return variables(one((GlobalVarUI) selectedPane(), TableView.class));
        }).contains("GREETING=hi"));

        // the loaded plugin edited and saved again: the composite job made a command job
        long saved = xmlFile.lastModified();
        fx(() -> {
            select(tree(page()), item(tree(page()), "Jobs", "group"));
            JobDetailsPane details = (JobDetailsPane) selectedPane();
            one(details, ComboBox.class).getSelectionModel().select(JobTypeUIEnum.PLAIN_COMMAND);
            one(details, TextArea.class).setText("echo now a command");
            click(button(editorButtons(), "Save"));
        });
        waitUntil("the plugin saved again", () -> xmlFile.lastModified() != saved);
        settle();
        assertEquals("Jobs\n  greet\n    Arguments\n    Execution rule\n    Revert_:greet\n  group\n"
                     + "Global variables\n", fx(() -> outline(tree(page()).getRoot())));
        xml = Files.readString(xmlFile.toPath());
        assertTrue(xml.contains("<oracle_install_jobapplication_job_command>echo now a command<"), xml);
        // Turning the composite job into a command job removes its child job from the saved file.
        assertFalse(xml.contains("inner"), xml);
    }

    /** A run with a failing job: retry, revert and skip act on it; a run that succeeds ends on the result. */
    @Test
    void executeWithAFailingJobRetrySkipAndRevert() throws Exception {
        // The jobs of the "failing" plugin write their logs here, one line per run, for example
        // second.log.
        File base = homes.base;
        openPlugin("Load existing plugin", "failing");
        fx(() -> click(button(editorButtons(), "Execute")));
        waitFor("the progress page", () -> page() instanceof JFXProgressPane);
        waitForStatus("second", Status.FAILED);
        assertEquals(Status.SUCCEEDED, status(progressPane(), "first"));
        assertEquals(Status.PENDING, status(progressPane(), "third"));
        assertEquals(1, lines(base, "second.log"));

        clickProgressOption("Retry");
        // A retry runs the job again, so its log grows to two lines.
        waitUntil("the retried job to run again", () -> lines(base, "second.log") == 2);
        waitForStatus("second", Status.FAILED);

        clickProgressOption("Revert");
        waitForStatus("second", Status.REVERTED);
        assertEquals(1, lines(base, "reverted.log"));
        // After a revert, the job that follows the failed one does not run.
        assertEquals(0, lines(base, "third.log"));

        // a second run: skip the failed job, the next one runs
        welcomePage();
        openPlugin("Load existing plugin", "failing");
        fx(() -> click(button(editorButtons(), "Execute")));
        waitFor("the progress page", () -> page() instanceof JFXProgressPane);
        waitForStatus("second", Status.FAILED);
        clickProgressOption("Skip");
        waitForStatus("third", Status.SUCCEEDED);
        assertEquals(Status.IGNORED, status(progressPane(), "second"));
        assertEquals(1, lines(base, "third.log"));

        // a third run, once the job is fixed, ends on the result page
        new File(base, "fixed").createNewFile();
        welcomePage();
        openPlugin("Load existing plugin", "failing");
        fx(() -> click(button(editorButtons(), "Execute")));
        // This wait covers the whole run, so it is longer than the default.
        waitFor("the result page", () -> page() instanceof OperationCompletionPane, 60_000);
        assertEquals("Successfully executed plugin failing.",
                     fx(() -> one(page(), Label.class).getText()));
        // The log counts runs across this test: one from the skip run and one now; the revert run
        // wrote none.
        assertEquals(2, lines(base, "third.log"));
    }

    /** Delete a plugin from the welcome page. */
    @Test
    void deleteAPluginFromTheWelcomePage() throws Exception {
        // Plugins are deleted from PILOT_HOME, unlike saves, which go under PILOT_BASE.
        File folder = new File(homes.home, "libraries/plugins/doomed");
        assertTrue(folder.isDirectory());
        openPlugin("Delete plugin", "doomed");
        assertFalse(fx(() -> button(editorButtons(), "Save").isVisible()), "no Save when deleting");
        fx(() -> click(button(editorButtons(), "Delete")));
        waitFor("the welcome page", () -> page() instanceof PluginOperationPane);
        waitUntil("the plugin folder to go", () -> !folder.exists());
        // After the delete, the delete box is still open and must list only the plugins that still
        // exist.
        assertFalse(listedPlugins().contains("doomed"), "the delete box left open lists what exists");
        closeDropDownBoxes();
        fx(() -> click(button(page(), "Load existing plugin")));
        settle();
        List<String> listed = listedPlugins();
        assertFalse(listed.contains("doomed"), listed.toString());
        assertTrue(listed.contains("failing"), listed.toString());
    }

    /** A new plugin run before it is saved has PILOT_BASE, PILOT_HOME and PLUGIN_HOME. */
    @Test
    void newPluginRunsBeforeItIsSavedWithThePredefinedVariables() throws Exception {
        fx(() -> click(button(page(), "Create new plugin")));
        settle();
        fx(() -> {
            type(one(page(), TextField.class), "unsaved");
            click(button(page(), "Start defining jobs"));
        });
        waitFor("the editor", () -> page() instanceof PluginDefinitionPane);
        settle();
        addJob("write", "sh -c \"echo {PILOT_HOME} {PLUGIN_HOME} > {PILOT_BASE}/unsaved.out\"");
        // the Global variables pane opened: its table, not the plugin, gives the variables of the run
        fx(() -> select(tree(page()), item(tree(page()), "Global variables")));
        settle();
        fx(() -> click(button(editorButtons(), "Execute")));
        waitFor("the result page", () -> page() instanceof OperationCompletionPane, 60_000);
        // Even before the plugin is saved, PLUGIN_HOME is its folder under PILOT_BASE, for example
        // base/libraries/plugins/unsaved.
        assertEquals(homes.home + " " + new File(homes.base, "libraries/plugins/unsaved"),
                     Files.readString(new File(homes.base, "unsaved.out").toPath()).trim());
    }

    /** The Save As box shows whole, its buttons inside its clip; its Save saves under the new name. */
    @Test
    void saveAsShowsItsButtonsAndSavesUnderTheNewName() throws Exception {
        openPlugin("Load existing plugin", "failing");
        fx(() -> menu(page(), "Plugin", "Save As..."));
        settle();
        fx(() -> {
            // The Save As box is recognized as the clipped VBox that holds a text field.
            VBox box = one(page(), VBox.class,
                b -> b.getClip() != null && !FxUi.all(b, TextField.class).isEmpty(), "the Save As box");
            for (String text : new String[] { "Cancel", "Save" }) {
                Node shown = button(box, text);
                // Each button's bounds, brought into the box's coordinates, must lie inside the
                // box's clip; a button pushed outside the clip would not be visible.
                assertTrue(box.getClip().getBoundsInParent().contains(
                    box.sceneToLocal(shown.localToScene(shown.getLayoutBounds()))), text + " shows");
            }
            one(box, TextField.class).setText("copied");
            click(button(box, "Save"));
        });
        waitUntil("the plugin saved as copied", new File(homes.base, "libraries/plugins/copied/copied.xml")::isFile);
    }

    // ---- helpers ----

    /**
     * Runs PilotFxDriver (which runs PilotApplication.main) in a child JVM with the scenario, then the homes and the
     * further arguments of PilotApplication; checks that the program ended through the application's own close with
     * status 0 and that the driver reported no error; returns the output.
     */
    private static String drive(int exitCode, TestHomes child, String scenario, String... pilotArgs) throws Exception {
        // The scenario comes first, as PilotFxDriver.main expects, then the homes, then the
        // remaining PilotApplication arguments.
        List<String> args = new ArrayList<>(List.of(scenario, "-PILOT_HOME", child.home.getPath(),
                                                    "-PILOT_BASE", child.base.getPath()));
        args.addAll(List.of(pilotArgs));
        Result result = TestHomes.java(List.of(), PilotFxDriver.class, args, "",
                                       new File(child.base.getParentFile(), "driver.out"));
        // The expected status is 0, or 1 after a failed start; 2 or 3 mean the driver itself ended
        // the program, so the test fails.
        assertEquals(exitCode, result.exitCode, result.output);
        // Any ERROR line from the driver fails the test, even when the exit status matches.
        assertFalse(result.output.contains("ERROR"), result.output);
        return result.output;
    }

    /** Opens the load or delete box of the welcome page, selects the plugin and presses Select. */
    private static void openPlugin(String operationButton, String pluginName) {
        fx(() -> click(button(page(), operationButton)));
        settle();
        FxUi.selectPlugin(pluginName);
        // Select loads the plugin on the FX thread and queues the editor's update: the check below runs after it
        waitFor("the editor with " + pluginName, () -> page() instanceof PluginDefinitionPane
            && tree(page()).getRoot() != null
            && String.valueOf(tree(page()).getRoot().getValue()).equals("Plugin: " + pluginName));
        settle();
    }

    /** Closes the create, load or delete box left open on the welcome page (the way a user does: Cancel/Close). */
    private static void closeDropDownBoxes() {
        fx(() -> {
            for (VBox box : FxUi.all(page(), VBox.class)) {
                // Boxes that have a clip and a translateY above -1 are treated as open; the others
                // are left alone.
                if (box.getClip() != null && box.getTranslateY() > -1) {
                    // Every button labelled Cancel or Close in an open box is fired, because the
                    // create, load and delete boxes are closed by different buttons.
                    for (String text : new String[] { "Cancel", "Close" }) {
                        for (Button b : FxUi.all(box, Button.class)) {
                            if (FxUi.plain(b.getText()).equals(text)) {
                                b.fire();
                            }
                        }
                    }
                }
            }
        });
        settle();
    }

    /** Adds a job from the context menu of "Jobs", types its id and command, and refreshes the tree. */
    private static void addJob(String id, String command) {
        fx(() -> contextMenu(tree(page()), item(tree(page()), "Jobs"), "Add job"));
        settle();
        fx(() -> {
            JobDetailsPane details = (JobDetailsPane) selectedPane();
            TextField idField = one(details, TextField.class);
            // The id field may already hold text, so it is cleared first and then holds exactly
            // the typed id.
            idField.setText("");
            type(idField, id);
            one(details, TextArea.class).setText(command);
            // The job appears in the tree only after this refresh.
            click(button(tree(page()).getParent(), "Refresh jobs tree"));
        });
        settle();
    }

    /** In the execution rule pane: the nodes, "This is a root job" on, the PBRUN method and its path. */
    @SuppressWarnings("unchecked")
    private static void setExecutionRule(JobExecutionInfoUI rule, String nodes, String pbrunPath) {
        List<TextField> fields = FxUi.all(rule, TextField.class);
        // Field 0 takes the nodes and field 1 the PBRUN path; field 1 can only be filled once the
        // root switch is on and PBRUN is chosen.
        fields.get(0).setText(nodes);
        one(rule, ToggleSwitch.class).setSelected(true);
        ComboBox<ExecutionInfo.RootExecutionMethod> method = one(rule, ComboBox.class);
        method.setValue(ExecutionInfo.RootExecutionMethod.PBRUN);
        assertFalse(fields.get(1).isDisabled(), "the PBRUN path can be typed");
        fields.get(1).setText(pbrunPath);
    }

    /** The button bar of the editor (Save, Execute or Delete, Close). */
    private static Node editorButtons() {
        return ((PluginDefinitionPane) page()).getBottom();
    }

    /** The pane the editor shows for the selected tree item. */
    private static Node selectedPane() {
        TreeView<PilotTreeItem> tree = tree(page());
        TreeItem<PilotTreeItem> selected = tree.getSelectionModel().getSelectedItem();
        // Something must be selected in the tree; with no selection this line fails.
        return selected.getValue().getPane();
    }

    /** The plugins the load or delete box of the welcome page lists. */
    private static List<String> listedPlugins() {
        return fx(() -> {
            List<String> names = new ArrayList<>();
            for (Object row : one(page(), TableView.class).getItems()) {
                names.add(((PluginOperationPane.Plugin) row).getName());
            }
            return names;
        });
    }

    private static String variables(TableView<?> table) {
        StringBuilder text = new StringBuilder();
        for (Object row : table.getItems()) {
            VariableSettings variable = (VariableSettings) row;
            // Rows are joined as name=value pairs, for example "count=3,GREETING=hi".
            text.append(text.length() > 0 ? "," : "").append(variable.getName()).append('=').append(variable.getValue());
        }
        return text.toString();
    }

    private static int lines(File base, String name) {
        try {
            File file = new File(base, name);
            // A log that was never written counts as zero lines.
            return file.exists() ? Files.readAllLines(file.toPath()).size() : 0;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Swing progress pane shown in the progress page, once the page has set it. */
    private static JComponent progressPane() throws Exception {
        SwingNode node = fx(() -> one(page(), SwingNode.class));
        // The progress page sets the SwingNode's content after the page shows, so the content is
        // waited for.
        waitUntil("the progress pane", () -> node.getContent() != null);
        return node.getContent();
    }

    /** The status the progress pane's tree shows for the job. */
    private static Status status(JComponent pane, String jobId) throws Exception {
        JTree tree = find(pane, JTree.class, t -> true);
        return onEdt(() -> {
            // Walks the whole tree in preorder and returns the status of the first job with this
            // id, or null when there is no such job.
            Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration();
            while (nodes.hasMoreElements()) {
                Object value = ((DefaultMutableTreeNode) nodes.nextElement()).getUserObject();
                if (value instanceof Job && jobId.equals(((Job) value).getId())) {
                    return ((Job) value).getStatus();
                }
            }
            return null;
        });
    }

    private static void waitForStatus(String jobId, Status expected) throws Exception {
        JComponent pane = progressPane();
        waitUntil("job " + jobId + " " + expected, () -> status(pane, jobId) == expected);
    }

    /** Clicks Retry, Skip, Revert or Revert All of the progress pane, once it is enabled. */
    private static void clickProgressOption(String text) throws Exception {
        JComponent pane = progressPane();
        // The buttons start disabled, so the button is waited for until enabled, then looked up
        // again and clicked on the event dispatch thread.
        waitUntil(text + " enabled", () -> find(pane, AbstractButton.class, b -> text.equals(b.getText())).isEnabled());
        SwingDriver.click(find(pane, AbstractButton.class, b -> text.equals(b.getText())));
    }
}
