/*
 * Drives the old Swing frame end to end, as a user would, through the helpers of OldSwingUiSupport
 * and SwingDriver. The static home is set up once for the class, while each test gets a new frame,
 * so plugins, response files and output files written by one test stay in place for the tests
 * after it. Each run test submits, waits for the finish pane, and then checks the files the jobs
 * wrote under homes.base. Ending the program is tested in child JVMs that run OldSwingUiUser, on a
 * home of their own.
 */
package oracle.install.commons.pilot.view;

import static oracle.install.commons.pilot.view.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import oracle.install.commons.pilot.TestHomes;
import oracle.install.commons.pilot.TestHomes.Result;
import oracle.install.commons.pilot.bean.JobSettings;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The old Swing UI (-Doracle.install.pilot.useOldUI=true) used as a user uses it, under Xvfb: pick a plugin and
 * run it; make a plugin, save it and load it back; edit, remove and move jobs and edit variables of a plugin;
 * Close and Cancel (in a child JVM: they end the program). Retry, Skip and Revert are in
 * OldSwingUiRunOptionsTest.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)   // the edit test changes plugin hello: it runs last
class OldSwingUiTest extends OldSwingUiSupport {

    @BeforeAll
    static void start() throws Exception {
        // Runs once for the class, so every test in it shares this one home and base.
        startPilot("swing-ui", "pilot_home");
    }

    @Test
    @Order(1)
    void pluginPickedThroughTheDialogRunsToTheFinishPane() throws Exception {
        // The dialog is modal, so the click is queued with clickLater; a blocking click would not
        // return until the dialog closed.
        clickLater(frameButton("Select plugin"));
        click(button(window(JobAppsDialog.class), "Close"));
        closed(JobAppsDialog.class);
        // Each test has a fresh frame, so the name field starts empty and must still be empty
        // after Close.
        assertEquals("", onEdt(pluginName()::getText), "closing the dialog loads nothing");

        pick("hello");
        assertEquals(List.of("greet", "emit", "both", "use", "record"), jobIds());
        assertEquals("world", globalValues().get("NAME"), "the value of the plugin's response file");

        submit();
        waitUntil("the finish pane", finish()::isShowing);
        assertEquals("Successfully executed plugin hello.", onEdt(() -> find(finish(), JTextArea.class, t -> true).getText()));
        // Of Save, Submit, Cancel and Close, only Close may still show on the frame once the run
        // has ended.
        assertEquals(List.of("Close"), frameButtonsShown());
        assertEquals("SUCCEEDED", statuses().get("record"));
        assertTrue(new File(homes.base, "hello.done").exists());
    }

    @Test
    @Order(2)
    void newPluginIsSavedFromTheFrameAndLoadsBack() throws Exception {
        JTextField name = pluginName();
        // Typing a name into the empty frame starts a new plugin; no plugin is picked first.
        run(() -> name.setText("made"));

        JobDetailsDialog dialog = openDetails("Add...");
        fillJob(dialog, "dropped", "true");
        click(button(dialog, "Close"));
        closed(JobDetailsDialog.class);
        assertEquals(List.of(), jobIds(), "a closed dialog adds no job");

        dialog = openDetails("Add...");
        // {WHAT} comes from the job argument set below; {WHO} is defined nowhere yet, which is why
        // it must later show up among the globals.
        fillJob(dialog, "write", "sh -c \"echo {WHAT} {WHO} > {PILOT_BASE}/made.out\"");
        // Index 0 of the JobArgsPane tables is the plain arguments table, not the secret one.
        JTable args = tabTable(dialog, JobArgsPane.class, 0);
        edit(args, 0, 0, "WHAT");
        edit(args, 0, 1, "made by");
        saveDetails(dialog);

        dialog = openDetails("Add...");
        fillJob(dialog, "group", "");
        JComboBox<?> type = (JComboBox<?>) labelled(dialog, "Job type:");
        run(() -> type.setSelectedItem(JobTypeUIEnum.COMPOSITE_JOB));
        // The composite job's child table has the same name as the frame's jobs table, but table
        // searches only under the dialog, so it finds the child table.
        edit(table(dialog, "JobApplicationDetailsPane.tblJobs"), 0, 0, "inner");   // the child jobs table
        saveDetails(dialog);
        assertEquals(List.of("write", "group", "inner"), jobIds());

        selectJob("inner");
        dialog = openDetails("Edit...");
        JTextArea command = commandArea(dialog);
        run(() -> command.setText("touch {PILOT_BASE}/inner.done"));
        saveDetails(dialog);

        assertTrue(globalValues().containsKey("WHO"), "a variable the jobs use is added to the global ones");
        setGlobal("WHO", "swing");

        // The response file is polled until it exists and holds WHO=swing, rather than checked
        // once after the click.
        click(frameButton("Save"));
        File plugin = new File(homes.base, "libraries/plugins/made");
        waitUntil("made.rsp written", () -> new File(plugin, "made.rsp").exists()
            && Files.readAllLines(new File(plugin, "made.rsp").toPath()).contains("WHO=swing"));
        assertTrue(new File(plugin, "made.xml").exists());

        // pick waits until the name field equals the plugin name; it already reads "made", so
        // clearing it first makes the wait prove that the plugin was really loaded back.
        run(() -> name.setText(""));
        pick("made");
        assertEquals(List.of("write", "group", "inner"), jobIds());
        assertEquals("swing", globalValues().get("WHO"));
        selectJob("write");
        dialog = openDetails("Edit...");
        assertEquals(List.of("WHAT", "made by"), List.of(column(tabTable(dialog, JobArgsPane.class, 0), 0).get(0),
                                                           column(tabTable(dialog, JobArgsPane.class, 0), 1).get(0)));
        click(button(dialog, "Close"));
        closed(JobDetailsDialog.class);

        submit();
        waitUntil("the finish pane", finish()::isShowing);
        // WHAT="made by" and WHO="swing" turn echo {WHAT} {WHO} into "made by swing".
        assertEquals("made by swing", Files.readString(new File(homes.base, "made.out").toPath()).trim());
        assertTrue(new File(homes.base, "inner.done").exists());
    }

    @Test
    @Order(3)
    void jobsAreEditedRemovedAndMovedAndTheSavedPluginLoadsTheSame() throws Exception {
        pick("hello");

        // the "View Detail" link shows the job read-only
        clickCellLater(jobs(), jobIds().indexOf("greet"), JobsTableModel.JOBS_VIEW_DETAILS_COLUMN);
        // clickCellLater returns at once, and the dialog opened by the link is then waited for as
        // a window.
        JobDetailsDialog dialog = window(JobDetailsDialog.class);
        JTextArea shown = commandArea(dialog);
        assertEquals("echo hello {NAME}", onEdt(shown::getText));
        // Read-only shows as a disabled command area and no visible Save button.
        assertFalse(onEdt(shown::isEnabled));
        assertFalse(all(dialog, AbstractButton.class).stream().anyMatch(b -> "Save".equals(b.getText()) && b.isVisible()));
        click(button(dialog, "Close"));
        closed(JobDetailsDialog.class);

        // Close drops what was typed, Save keeps it
        selectJob("greet");
        dialog = openDetails("Edit...");
        JTextArea command = commandArea(dialog);
        run(() -> command.setText("false"));
        click(button(dialog, "Close"));
        closed(JobDetailsDialog.class);
        // job reads the JobSettings from the jobs table, so this checks the model, not the dialog
        // text.
        assertEquals("echo hello {NAME}", job("greet").getCommand());

        // SPARE is added and then removed, so the reload below can check that a removed global is
        // not saved.
        addGlobal("MOOD", "calm");
        addGlobal("SPARE", "x");
        removeGlobal("SPARE");
        setGlobal("NAME", "swing");

        selectJob("greet");
        dialog = openDetails("Edit...");
        JTextArea edited = commandArea(dialog);
        run(() -> edited.setText("sh -c \"echo hello {NAME} {MOOD} $COLOUR > {PILOT_BASE}/greet.out\""));
        // Index 1 of the JobPropertiesPane tables is the environment table; COLOUR reaches the
        // command as the shell variable $COLOUR.
        JTable env = tabTable(dialog, JobPropertiesPane.class, 1);
        edit(env, 0, 0, "COLOUR");
        edit(env, 0, 1, "blue");
        saveDetails(dialog);
        // MOOD was already a global before the job used it, so saving the job must not add a
        // second row for it.
        assertEquals(1, column(globals(), 0).stream().filter("MOOD"::equals).count(), "a defined variable is not added again");

        selectJob("emit");
        click(frameButton("Remove"));
        assertEquals(List.of("greet", "both", "use", "record"), jobIds());
        selectJob("record");
        click(frameButton("Move up"));
        assertEquals(List.of("greet", "both", "record", "use"), jobIds(), "a child job moves among its siblings");
        selectJob("greet");
        click(frameButton("Move down"));
        // greet moves below both and the two rows after it, so the rows listed after both stay
        // with it.
        assertEquals(List.of("both", "record", "use", "greet"), jobIds());

        click(frameButton("Save"));
        // Unlike the new plugin, which is saved under base, the existing plugin is saved back
        // under homes.home.
        File rsp = new File(homes.home, "libraries/plugins/hello/hello.rsp");
        waitUntil("hello.rsp saved", () -> Files.readAllLines(rsp.toPath()).containsAll(List.of("NAME=swing", "MOOD=calm")));

        JTextField name = pluginName();
        // Cleared for the same reason as before the earlier reload: so that pick really waits for
        // the load.
        run(() -> name.setText(""));
        pick("hello");
        assertEquals(List.of("both", "record", "use", "greet"), jobIds());
        assertEquals("swing", globalValues().get("NAME"));
        assertEquals("calm", globalValues().get("MOOD"));
        assertFalse(globalValues().containsKey("SPARE"));
        assertEquals("blue", job("greet").getEnvVariables().get("COLOUR").getValue());

        submit();
        waitUntil("the finish pane", finish()::isShowing);
        // NAME=swing, MOOD=calm and COLOUR=blue give "hello swing calm blue".
        assertEquals("hello swing calm blue", Files.readString(new File(homes.base, "greet.out").toPath()).trim());
        // The progress tree lists only jobs that were run, so emit must be missing from it.
        assertFalse(statuses().containsKey("emit"), "the removed job is not run");
    }

    /** A new plugin runs before it is saved with PILOT_BASE; the typed revert command is its revert job. */
    @Test
    void newPluginRunsUnsavedAndKeepsTheTypedRevertCommand() throws Exception {
        JTextField name = pluginName();
        run(() -> name.setText("unsaved"));
        JobDetailsDialog dialog = openDetails("Add...");
        fillJob(dialog, "write", "sh -c \"echo x > {PILOT_BASE}/unsaved.out\"");
        JobRevertOptionPane revert = find(dialog, JobRevertOptionPane.class, p -> true);
        // The revert command is only kept as the revert job once "Revert possible" is checked.
        JCheckBox possible = find(revert, JCheckBox.class, c -> "Revert possible".equals(c.getText()));
        JTextArea revertCommand = find(revert, JTextArea.class, t -> true);
        run(() -> {
            possible.setSelected(true);
            revertCommand.setText("rm {PILOT_BASE}/unsaved.out");
        });
        saveDetails(dialog);
        // The placeholder is stored as typed; it is not replaced when the job is saved.
        assertEquals("rm {PILOT_BASE}/unsaved.out", job("write").getRevertJob().getCommand());

        selectJob("write");
        dialog = openDetails("Edit...");
        JTextArea shown = find(find(dialog, JobRevertOptionPane.class, p -> true), JTextArea.class, t -> true);
        assertEquals("rm {PILOT_BASE}/unsaved.out", onEdt(shown::getText));
        click(button(dialog, "Close"));
        closed(JobDetailsDialog.class);

        submit();
        waitUntil("the finish pane", finish()::isShowing);
        assertEquals("x", Files.readString(new File(homes.base, "unsaved.out").toPath()).trim());
    }

    /** A job with no id is reported as such (PILOT-01704). */
    @Test
    void jobWithNoIdIsReportedAsSuch() throws Exception {
        JTextField name = pluginName();
        run(() -> name.setText("noid"));
        JobDetailsDialog dialog = openDetails("Add...");
        // An empty job id with a valid command isolates the missing-id error.
        fillJob(dialog, "", "true");
        saveDetails(dialog);
        submit();
        // window returns the first showing JDialog, which here is the error message raised by
        // Submit.
        JDialog error = window(JDialog.class);
        JOptionPane message = find(error, JOptionPane.class, p -> true);
        String text = String.valueOf(onEdt(message::getMessage));
        // The dialog is disposed before the assertion, so it is gone even when the assertion
        // fails.
        run(error::dispose);
        assertTrue(text.contains("PILOT-01704") && !text.contains("PILOT-01701"), text);
    }

    /**
     * PilotApplication opens the frame with -plugin hello; Submit, then Close ends the program with status 0; Cancel
     * ends it before a run. They call Application.shutdown (System.exit): a child JVM runs them.
     */
    @Test
    void closeAfterARunOrCancelEndTheProgram() throws Exception {
        // A separate home keeps the hello.done check apart from the one in the first test.
        TestHomes childHomes = TestHomes.create("swing-close", "pilot_home");
        Result closed = child(childHomes, "close");
        assertEquals(0, closed.exitCode, closed.output);
        assertTrue(closed.output.contains("finish pane shown"), closed.output);
        assertTrue(new File(childHomes.base, "hello.done").exists());

        // The cancel run reuses the child home that the close run has already used.
        Result cancelled = child(childHomes, "cancel");
        assertEquals(0, cancelled.exitCode, cancelled.output);
        // OldSwingUiUser exits with status 3 if the program is still running after the timeout, so
        // status 0 means Cancel ended it.
        assertTrue(cancelled.output.contains("plugin hello shown"), cancelled.output);
    }

    private List<String> frameButtonsShown() throws Exception {
        List<String> shown = new ArrayList<>();
        for (AbstractButton button : all(frame.getContentPane(), AbstractButton.class)) {
            // Only these four frame buttons are considered, and each is kept only if it shows; the
            // list keeps component tree order.
            if (List.of("Save", "Submit", "Cancel", "Close").contains(button.getText()) && onEdt(button::isShowing)) {
                shown.add(button.getText());
            }
        }
        return shown;
    }

    private JobSettings job(String id) throws Exception {
        JTable jobs = jobs();
        // The row is worked out before moving to the event dispatch thread, since jobIds itself
        // runs there.
        int row = jobIds().indexOf(id);
        return onEdt(() -> (JobSettings) jobs.getValueAt(row, 0));
    }

    private static Result child(TestHomes childHomes, String action) throws Exception {
        List<String> options = List.of("-Doracle.install.pilot.useOldUI=true",
                                       "-Doracle.install.pilot.disablePromptForPasswords=true");
        // The order matches what OldSwingUiUser.main reads: PILOT_HOME, then PILOT_BASE, then the
        // action.
        List<String> args = List.of(childHomes.home.getPath(), childHomes.base.getPath(), action);
        // The child's output goes to close.out or cancel.out under the child base and is returned
        // in the Result.
        return TestHomes.java(options, OldSwingUiUser.class, args, "", new File(childHomes.base, action + ".out"));
    }
}
