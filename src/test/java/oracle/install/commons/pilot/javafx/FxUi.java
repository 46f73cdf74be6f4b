package oracle.install.commons.pilot.javafx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;


import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import oracle.install.commons.pilot.javafx.view.PilotApplicationPane;
import oracle.install.commons.pilot.javafx.view.PilotJFXLauncher;
import oracle.install.commons.pilot.javafx.view.PluginOperationPane;

/**
 * Drives the PILOT window the way a user does: finds its controls by class and text, and fires them on the FX
 * thread. Used by the in-JVM GUI tests and by the child-JVM driver.
 */
public final class FxUi {

    private static final long TIMEOUT_MS = 30_000;

    private FxUi() {
    }

    /** Runs the task on the FX thread and returns its result; rethrows what it throws. */
    public static <T> T fx(Callable<T> task) {
        if (Platform.isFxApplicationThread()) {
            try {
                return task.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        Platform.runLater(() -> {
            try {
                result.set(task.call());
            } catch (Throwable e) {
                error.set(e);
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                throw new IllegalStateException("FX thread did not run the task in time");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (error.get() instanceof RuntimeException) {
            throw (RuntimeException) error.get();
        } else if (error.get() instanceof Error) {
            throw (Error) error.get();
        } else if (error.get() != null) {
            throw new IllegalStateException(error.get());
        }
        return result.get();
    }

    public static void fx(Runnable task) {
        fx(() -> {
            task.run();
            return null;
        });
    }

    /** Waits until the condition, checked on the FX thread, holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, TIMEOUT_MS);
    }

    public static void waitFor(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!fx(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for: " + what);
            }
            sleep(50);
        }
    }

    /** Lets the pending FX events and the pane animations (200 ms) end. */
    public static void settle() {
        sleep(400);
        fx(() -> null);
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The primary window, once it shows. */
    public static Stage stage() {
        PilotJFXLauncher launcher = PilotJFXLauncher.getInstance();
        return launcher != null ? launcher.getAppPrimaryFrame() : null;
    }

    /** The application pane that fills the window. */
    public static PilotApplicationPane appPane() {
        return (PilotApplicationPane) stage().getScene().getRoot();
    }

    /** The page the application pane shows (welcome, editor, progress or result). */
    public static Node page() {
        List<Node> children = appPane().getChildrenUnmodifiable();
        return children.isEmpty() ? null : children.get(0);
    }

    /** Text as shown, without the mnemonic marker. */
    public static String plain(String text) {
        return text == null ? "" : text.replace("_", "");
    }

    /** Every node under root (root first) of the given class. */
    public static <T> List<T> all(Node root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T> void collect(Node node, Class<T> type, List<T> found) {
        if (type.isInstance(node)) {
            found.add(type.cast(node));
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                collect(child, type, found);
            }
        }
    }

    public static <T> T one(Node root, Class<T> type) {
        return one(root, type, x -> true, type.getSimpleName());
    }

    public static <T> T one(Node root, Class<T> type, Predicate<T> filter, String what) {
        for (T node : all(root, type)) {
            if (filter.test(node)) {
                return node;
            }
        }
        throw new AssertionError("No " + what + " found under " + root);
    }

    /** The button under root whose shown text is the given one. */
    public static Button button(Node root, String text) {
        return one(root, Button.class, b -> plain(b.getText()).equals(text), "button '" + text + "'");
    }

    /** Fires the button as a click does, if it is shown and enabled. */
    public static void click(Button button) {
        if (button.isDisabled() || !button.isVisible()) {
            throw new AssertionError("Button '" + button.getText() + "' cannot be clicked");
        }
        button.fire();
    }

    /** Fires the menu item of the menu bar under root. */
    public static void menu(Node root, String menuText, String itemText) {
        MenuBar bar = one(root, MenuBar.class);
        for (Menu menu : bar.getMenus()) {
            if (plain(menu.getText()).equals(menuText)) {
                for (MenuItem item : menu.getItems()) {
                    if (plain(item.getText()).equals(itemText)) {
                        if (item.isDisable()) {
                            throw new AssertionError("Menu item '" + itemText + "' is disabled");
                        }
                        item.fire();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("No menu item " + menuText + " > " + itemText);
    }

    /** Types the text into the field key by key, as the keyboard does (the key filters see each character). */
    public static void type(TextField field, String text) {
        field.requestFocus();
        for (char c : text.toCharArray()) {
            String s = String.valueOf(c);
            field.fireEvent(new KeyEvent(KeyEvent.KEY_TYPED, s, "", KeyCode.UNDEFINED, false, false, false, false));
        }
    }

    /** The tree view of the editor. */
    @SuppressWarnings("unchecked")
    public static <T> TreeView<T> tree(Node root) {
        return one(root, TreeView.class);
    }

    /** The tree item reached by the shown texts, starting below the root. */
    public static <T> TreeItem<T> item(TreeView<T> tree, String... path) {
        TreeItem<T> current = tree.getRoot();
        for (String text : path) {
            TreeItem<T> next = null;
            for (TreeItem<T> child : current.getChildren()) {
                if (String.valueOf(child.getValue()).equals(text)) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                throw new AssertionError("No tree item '" + text + "' under " + current.getValue() + ": "
                    + texts(current));
            }
            current = next;
        }
        return current;
    }

    /** The shown texts of the children of the item. */
    public static <T> List<String> texts(TreeItem<T> item) {
        List<String> texts = new ArrayList<>();
        for (TreeItem<T> child : item.getChildren()) {
            texts.add(String.valueOf(child.getValue()));
        }
        return texts;
    }

    /** The tree below the root as indented lines of shown texts. */
    public static <T> String outline(TreeItem<T> item) {
        StringBuilder out = new StringBuilder();
        outline(item, "", out);
        return out.toString();
    }

    private static <T> void outline(TreeItem<T> item, String indent, StringBuilder out) {
        for (TreeItem<T> child : item.getChildren()) {
            out.append(indent).append(child.getValue()).append('\n');
            outline(child, indent + "  ", out);
        }
    }

    /** Selects the item as a click on it does: the editor then shows its pane. */
    public static <T> void select(TreeView<T> tree, TreeItem<T> item) {
        for (TreeItem<T> parent = item.getParent(); parent != null; parent = parent.getParent()) {
            parent.setExpanded(true);
        }
        tree.getSelectionModel().select(item);
    }

    /** Fires the item of the context menu that the tree shows on the given tree item. */
    public static <T> void contextMenu(TreeView<T> tree, TreeItem<T> item, String itemText) {
        select(tree, item);
        tree.scrollTo(tree.getRow(item));
        tree.layout();
        for (TreeCell<?> cell : all(tree, TreeCell.class)) {
            if (cell.getTreeItem() == item && cell.getContextMenu() != null) {
                for (MenuItem menuItem : cell.getContextMenu().getItems()) {
                    if (plain(menuItem.getText()).equals(itemText)) {
                        if (menuItem.isDisable()) {
                            throw new AssertionError("Context menu item '" + itemText + "' is disabled");
                        }
                        menuItem.fire();
                        return;
                    }
                }
                throw new AssertionError("No context menu item '" + itemText + "' on " + item.getValue());
            }
        }
        throw new AssertionError("No tree cell with a context menu shows " + item.getValue());
    }

    /** Edits a cell of the table as a user does: starts the edit, types in the cell's field and presses Enter. */
    public static <S> void editCell(TableView<S> table, int row, int visibleColumn, String text) {
        TableColumn<S, ?> column = table.getVisibleLeafColumn(visibleColumn);
        table.layout();
        table.edit(row, column);
        TextField field = null;
        for (TableCell<?, ?> cell : all(table, TableCell.class)) {
            if (cell.isEditing() && cell.getGraphic() instanceof TextField) {
                field = (TextField) cell.getGraphic();
            }
        }
        if (field == null) {
            throw new AssertionError("The cell " + row + "/" + column.getText() + " shows no editor");
        }
        field.setText(text);
        field.fireEvent(new ActionEvent());
    }

    /** Selects the plugin in the load or delete box of the welcome page and presses Select. */
    static void selectPlugin(String pluginName) {
        fx(() -> {
            @SuppressWarnings("unchecked")
            TableView<PluginOperationPane.Plugin> table = one(page(), TableView.class);
            PluginOperationPane.Plugin row = table.getItems().stream()
                .filter(p -> p.getName().equals(pluginName)).findFirst()
                .orElseThrow(() -> new AssertionError(pluginName + " is not listed"));
            table.getSelectionModel().select(row);
            click(button(page(), "Select"));
        });
    }
}
