package oracle.install.commons.pilot.javafx;

import static oracle.install.commons.pilot.javafx.FxUi.button;
import static oracle.install.commons.pilot.javafx.FxUi.click;
import static oracle.install.commons.pilot.javafx.FxUi.fx;
import static oracle.install.commons.pilot.javafx.FxUi.one;
import static oracle.install.commons.pilot.javafx.FxUi.page;
import static oracle.install.commons.pilot.javafx.FxUi.settle;
import static oracle.install.commons.pilot.javafx.FxUi.stage;
import static oracle.install.commons.pilot.javafx.FxUi.tree;
import static oracle.install.commons.pilot.javafx.FxUi.waitFor;
import static oracle.install.commons.pilot.view.SwingDriver.find;
import static oracle.install.commons.pilot.view.SwingDriver.onEdt;
import static oracle.install.commons.pilot.view.SwingDriver.waitUntil;
import static oracle.install.commons.pilot.view.SwingDriver.window;

import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import javafx.scene.control.TreeView;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import oracle.install.commons.pilot.PilotApplication;
import oracle.install.commons.pilot.javafx.view.PilotTreeItem;
import oracle.install.commons.pilot.javafx.view.PluginDefinitionPane;
import oracle.install.commons.pilot.javafx.view.PluginOperationPane;

/**
 * Child-JVM driver of the GUI checks that go through PilotApplication.main (no -silent), which ends the program when
 * the window closes. It starts PilotApplication.main with the given arguments, waits for the window, works in it
 * through the window's own controls, prints "RESULT key=value" lines, then closes the window the application's way.
 *
 * Arguments: the scenario, then PilotApplication's arguments.
 * <ul>
 * <li>{@code welcome}: reports the window's title on the welcome page; ends with a close request on the window.</li>
 * <li>{@code error}: for a start whose operation fails: reports the error window's message, then as {@code welcome}.
 * </li>
 * <li>{@code open}: for a start with -plugin: reports what the editor shows, then presses the editor's Close.</li>
 * </ul>
 */
public final class PilotFxDriver {

    /**
     * The scenario comes first and everything after it goes unchanged to PilotApplication.main;
     * for example, "open -PILOT_HOME h -PILOT_BASE b -plugin failing".
     */
    public static void main(String[] args) throws Exception {
        String scenario = args[0];
        String[] pilotArgs = Arrays.copyOfRange(args, 1, args.length);
        try {
            // The application runs on its own non-daemon thread so this thread can drive the
            // window while it runs; the JVM ends when the application ends it.
            Thread main = new Thread(() -> PilotApplication.main(pilotArgs), "PilotApplication.main");
            main.start();
            waitUntil("the PILOT window", () -> FxUi.stage() != null);
            if ("error".equals(scenario)) {
                error();
                welcome();
            } else if ("welcome".equals(scenario)) {
                welcome();
            } else {
                open();
            }
        } catch (Throwable e) {
            // Any failure is printed as an ERROR line, which the test rejects, and the window is
            // still closed below so the child JVM can end.
            System.out.println("ERROR " + e);
            e.printStackTrace(System.out);
        }
        // Without a window there is nothing to close that would end the program, so the driver
        // ends it with status 2.
        if (FxUi.stage() == null) {
            System.exit(2);
        }
        // Closing the window can end the JVM at once, so all RESULT lines must be written out
        // before it.
        System.out.flush();
        if (!"open".equals(scenario)) {
            // Close the window: its close request shuts the application down.
            fx(() -> {
                Stage stage = stage();
                stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST));
            });
        } else {
            // The editor's Close button ends the program.
            fx(() -> click(button(((PluginDefinitionPane) page()).getBottom(), "Close")));
        }
        // The application's close should end the JVM during this wait; only if it does not does
        // the driver report it and exit with 3. Statuses 0 and 1 therefore come from the
        // application itself.
        Thread.sleep(30_000);
        System.out.println("ERROR the application did not end after the window closed");
        System.exit(3);
    }

    /** Started with -plugin: the window opens on the editor with the plugin. */
    private static void open() {
        // The editor shows before its tree has a root, so the wait also requires the root.
        waitFor("the plugin editor", () -> stage().isShowing() && page() instanceof PluginDefinitionPane
            && tree(page()).getRoot() != null);
        settle();
        result("root", fx(() -> tree(page()).getRoot().getValue()));
        // The outline's line breaks become '|' so the whole tree fits on one RESULT line, for
        // example "Jobs|  first|  second|    undo_second|  third|Global variables".
        result("tree", fx(() -> FxUi.outline(tree(page()).getRoot()).trim().replace('\n', '|')));
        result("message", fx(() -> {
            TreeView<PilotTreeItem> tree = tree(page());
            javafx.scene.Node pane = tree.getRoot().getValue().getPane();
            // Line breaks become spaces so the message fits on one RESULT line; the test compares
            // it with the resource text changed the same way.
            return one(pane, javafx.scene.control.Label.class).getText().replace('\n', ' ');
        }));
        result("execute", fx(() -> FxUi.plain(button(((PluginDefinitionPane) page()).getBottom(), "Execute").getText())));
    }

    /** Started without -plugin: the window opens on the welcome page. */
    private static void welcome() {
        waitFor("the welcome page", () -> stage().isShowing() && page() instanceof PluginOperationPane);
        result("window", fx(() -> stage().getTitle()));
    }

    /** The error window that reports the failed operation. */
    private static void error() throws Exception {
        // Takes the first option pane in the dialog, whatever its message.
        JOptionPane error = find(window(JDialog.class), JOptionPane.class, pane -> true);
        result("error", onEdt(error::getMessage));
    }

    /**
     * Each line is flushed at once so it survives an exit that comes without warning.
     */
    private static void result(String key, Object value) {
        System.out.println("RESULT " + key + "=" + value);
        System.out.flush();
    }
}
