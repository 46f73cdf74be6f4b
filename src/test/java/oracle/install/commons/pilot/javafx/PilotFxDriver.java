package oracle.install.commons.pilot.javafx;

import static oracle.install.commons.pilot.javafx.FxUi.button;
import static oracle.install.commons.pilot.javafx.FxUi.click;
import static oracle.install.commons.pilot.javafx.FxUi.contextMenu;
import static oracle.install.commons.pilot.javafx.FxUi.fx;
import static oracle.install.commons.pilot.javafx.FxUi.item;
import static oracle.install.commons.pilot.javafx.FxUi.menu;
import static oracle.install.commons.pilot.javafx.FxUi.one;
import static oracle.install.commons.pilot.javafx.FxUi.page;
import static oracle.install.commons.pilot.javafx.FxUi.settle;
import static oracle.install.commons.pilot.javafx.FxUi.snapshot;
import static oracle.install.commons.pilot.javafx.FxUi.stage;
import static oracle.install.commons.pilot.javafx.FxUi.tree;
import static oracle.install.commons.pilot.javafx.FxUi.type;
import static oracle.install.commons.pilot.javafx.FxUi.waitFor;
import static oracle.install.commons.pilot.javafx.FxUi.waitHere;

import java.io.File;
import java.util.Arrays;

import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import oracle.install.commons.pilot.PilotApplication;
import oracle.install.commons.pilot.javafx.view.JobDetailsPane;
import oracle.install.commons.pilot.javafx.view.PilotTreeItem;
import oracle.install.commons.pilot.javafx.view.PluginDefinitionPane;
import oracle.install.commons.pilot.javafx.view.PluginOperationPane;

/**
 * Child-JVM driver of the GUI checks that go through PilotApplication.main (no -silent), which ends the program when
 * the window closes. It starts PilotApplication.main with the given arguments, waits for the window, works in it
 * through the window's own controls, prints "RESULT key=value" lines, then closes the window the application's way.
 *
 * Arguments: the scenario, its own arguments, then PilotApplication's arguments.
 * <ul>
 * <li>{@code create <plugin> <job id> <command>}: on the welcome page, creates a plugin with one command job, saves
 * it, goes back to the welcome page and loads the saved plugin; ends with a close request on the window.</li>
 * <li>{@code open}: for a start with -plugin: reports what the editor shows, then presses the editor's Close.</li>
 * </ul>
 */
public final class PilotFxDriver {

    public static void main(String[] args) throws Exception {
        String scenario = args[0];
        int own = "create".equals(scenario) ? 4 : 1;
        String[] pilotArgs = Arrays.copyOfRange(args, own, args.length);
        File base = new File(pilotArgs[Arrays.asList(pilotArgs).indexOf("-PILOT_BASE") + 1]);
        try {
            Thread main = new Thread(() -> PilotApplication.main(pilotArgs), "PilotApplication.main");
            main.start();
            waitHere("the PILOT window", () -> FxUi.stage() != null, 60_000);
            if ("create".equals(scenario)) {
                create(args[1], args[2], args[3], base);
            } else {
                open();
            }
        } catch (Throwable e) {
            System.out.println("ERROR " + e);
            e.printStackTrace(System.out);
        }
        if (FxUi.stage() == null) {
            System.exit(2);
        }
        System.out.flush();
        if ("create".equals(scenario)) {
            // Close the window: its close request shuts the application down.
            fx(() -> {
                Stage stage = stage();
                stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST));
            });
        } else {
            // The editor's Close button ends the program.
            fx(() -> click(button(((PluginDefinitionPane) page()).getBottom(), "Close")));
        }
        Thread.sleep(30_000);
        System.out.println("ERROR the application did not end after the window closed");
        System.exit(3);
    }

    /** Started with -plugin: the window opens on the editor with the plugin. */
    private static void open() {
        waitFor("the plugin editor", () -> stage().isShowing() && page() instanceof PluginDefinitionPane
            && tree(page()).getRoot() != null);
        settle();
        snapshot("driver-open");
        result("root", fx(() -> tree(page()).getRoot().getValue()));
        result("tree", fx(() -> FxUi.outline(tree(page()).getRoot()).trim().replace('\n', '|')));
        result("message", fx(() -> {
            TreeView<PilotTreeItem> tree = tree(page());
            javafx.scene.Node pane = tree.getRoot().getValue().getPane();
            return one(pane, javafx.scene.control.Label.class).getText().replace('\n', ' ');
        }));
        result("execute", fx(() -> FxUi.plain(button(((PluginDefinitionPane) page()).getBottom(), "Execute").getText())));
    }

    /** On the welcome page: create, save and load back a plugin with one command job. */
    private static void create(String pluginName, String jobId, String command, File base) {
        waitFor("the welcome page", () -> stage().isShowing() && page() instanceof PluginOperationPane);
        result("window", fx(() -> stage().getTitle()));
        snapshot("driver-welcome");

        // Welcome page: create a new plugin.
        fx(() -> click(button(page(), "Create new plugin")));
        settle();
        fx(() -> {
            PluginOperationPane welcome = (PluginOperationPane) page();
            type(one(welcome, TextField.class), pluginName);
            one(welcome, TextArea.class).setText("Made by the GUI driver");
            click(button(welcome, "Start defining jobs"));
        });
        waitFor("the plugin editor", () -> page() instanceof PluginDefinitionPane);
        settle();

        // Editor: add one job through the context menu of "Jobs", and fill its pane.
        fx(() -> {
            TreeView<PilotTreeItem> tree = tree(page());
            contextMenu(tree, item(tree, "Jobs"), "Add job");
        });
        settle();
        fx(() -> {
            TreeView<PilotTreeItem> tree = tree(page());
            JobDetailsPane details = (JobDetailsPane) tree.getSelectionModel().getSelectedItem().getValue().getPane();
            TextField id = one(details, TextField.class);
            id.setText("");
            type(id, jobId);
            one(details, TextArea.class).setText(command);
        });
        snapshot("driver-job");
        fx(() -> click(button(page(), "Save")));
        File xml = new File(base, "libraries/plugins/" + pluginName + "/" + pluginName + ".xml");
        waitHere("the saved plugin " + xml, xml::isFile, 30_000);
        settle();
        result("saved", xml.getPath());
        result("tree", fx(() -> FxUi.outline(tree(page()).getRoot()).trim().replace('\n', '|')));

        // Back to the welcome page, load the saved plugin.
        fx(() -> menu(page(), "Plugin", "Back to main page"));
        waitFor("the welcome page", () -> page() instanceof PluginOperationPane);
        // The welcome page comes back as it was left: the creation box is still down; close it first.
        fx(() -> click(button(page(), "Cancel")));
        settle();
        fx(() -> click(button(page(), "Load existing plugin")));
        settle();
        FxUi.selectPlugin(pluginName);
        waitFor("the loaded plugin", () -> page() instanceof PluginDefinitionPane
            && tree(page()).getRoot() != null && !tree(page()).getRoot().getChildren().isEmpty()
            && String.valueOf(tree(page()).getRoot().getValue()).equals("Plugin: " + pluginName));
        settle();
        snapshot("driver-loaded");
        result("loadedTree", fx(() -> FxUi.outline(tree(page()).getRoot()).trim().replace('\n', '|')));
        result("loadedCommand", fx(() -> {
            TreeView<PilotTreeItem> tree = tree(page());
            TreeItem<PilotTreeItem> job = item(tree, "Jobs", jobId);
            FxUi.select(tree, job);
            JobDetailsPane details = (JobDetailsPane) job.getValue().getPane();
            return details.getJobCmd();
        }));
        result("title", fx(() -> stage().getTitle()));
    }

    private static void result(String key, Object value) {
        System.out.println("RESULT " + key + "=" + value);
        System.out.flush();
    }
}
