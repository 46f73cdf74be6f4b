/*
 * Drives the old Swing UI through SwingDriver helpers against one pilot started once for the
 * class. Before each test the marker files in base are deleted, plugin undo is picked and
 * submitted, and the test waits until job two has failed and Retry is enabled. Each test then
 * clicks one option in the progress pane and checks job statuses and marker files, using the line
 * counts of one.log and two.log to tell how often a job ran.
 */
package oracle.install.commons.pilot.view;

import static oracle.install.commons.pilot.view.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Submit of plugin "undo" (swing_home: one and two can be reverted, two fails until PILOT_BASE/fixed exists, then
 * three) in the old Swing UI, and what the progress pane offers on the failed job: Retry, Skip, Revert, Revert All.
 */
class OldSwingUiRunOptionsTest extends OldSwingUiSupport {

    @BeforeAll
    static void start() throws Exception {
        startPilot("swing-run-options", "swing_home");
    }

    @BeforeEach
    void submitUntilTwoFails() throws Exception {
        // Deleting the markers resets the fixture's state, so two fails again and no job counts as
        // done or undone from an earlier test.
        for (String marker : List.of("fixed", "one.log", "two.log", "three.done", "one.undone", "two.undone")) {
            Files.deleteIfExists(new File(homes.base, marker).toPath());
        }
        pick("undo");
        submit();
        // Waiting for Retry to be enabled as well makes sure the options can be clicked when a
        // test starts.
        waitUntil("job two failed", () -> "FAILED".equals(statuses().get("two")) && option("Retry").isEnabled());
        assertEquals("SUCCEEDED", statuses().get("one"));
        assertEquals("PENDING", statuses().get("three"));
        assertTrue(onEdt(progress()::isShowing), "the progress pane stays");
    }

    @Test
    void retryRunsTheFailedJobAgainUntilItSucceeds() throws Exception {
        click(option("Retry"));
        // two.log gains a line per run: 1 after the submit, 2 after this retry.
        waitUntil("job two failed again", () -> lines("two.log") == 2 && "FAILED".equals(statuses().get("two"))
                                                && option("Retry").isEnabled());

        // With fixed present, two now succeeds, which lets three run.
        new File(homes.base, "fixed").createNewFile();
        click(option("Retry"));
        waitUntil("job three ran", () -> "SUCCEEDED".equals(statuses().get("three")));
        assertEquals("SUCCEEDED", statuses().get("two"));
        assertEquals(1, lines("one.log"), "the job that had succeeded is not run again");
        // Three runs of two: the submit, the failed retry and the successful one.
        assertEquals(3, lines("two.log"));
        assertTrue(new File(homes.base, "three.done").exists());
        waitUntil("the finish pane once the retried run succeeds", finish()::isShowing);
    }

    @Test
    void skipLeavesTheFailedJobAndRunsTheRest() throws Exception {
        click(option("Skip"));
        waitUntil("job three ran", () -> "SUCCEEDED".equals(statuses().get("three")));
        assertEquals("IGNORED", statuses().get("two"));
        assertEquals(1, lines("two.log"));
        assertTrue(new File(homes.base, "three.done").exists());
    }

    @Test
    void revertUndoesTheFailedJobAndRevertAllTheOthers() throws Exception {
        click(option("Revert"));
        waitUntil("job two reverted", () -> "REVERTED".equals(statuses().get("two")));
        assertTrue(new File(homes.base, "two.undone").exists());
        assertFalse(new File(homes.base, "one.undone").exists(), "Revert undoes the failed job only");
        assertEquals("SUCCEEDED", statuses().get("one"));

        click(option("Revert All"));
        waitUntil("job one reverted", () -> "REVERTED".equals(statuses().get("one")));
        assertTrue(new File(homes.base, "one.undone").exists());
        Map<String, String> statuses = statuses();
        // Revert All leaves the pending job three unrun.
        assertEquals("PENDING", statuses.get("three"));
        assertFalse(new File(homes.base, "three.done").exists());
    }

    private AbstractButton option(String text) throws Exception {
        // Looked up by label within the progress pane, so a renamed button makes the lookup fail.
        return find(progress(), AbstractButton.class, b -> text.equals(b.getText()));
    }

    private static int lines(String file) throws Exception {
        File log = new File(homes.base, file);
        // A missing log counts as zero runs.
        return log.exists() ? Files.readAllLines(log.toPath()).size() : 0;
    }
}
