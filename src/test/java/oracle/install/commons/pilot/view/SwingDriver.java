package oracle.install.commons.pilot.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Drives Swing windows the way a user does, through their own components: finds them in the component tree
 * by type and text, and clicks and types on the event dispatch thread. Modal dialogs are opened with
 * {@link #clickLater} and found through {@link Window#getWindows()}.
 */
public final class SwingDriver {

    /**
     * Each wait gets this much time, and OldSwingUiUser sleeps this long before it gives up.
     */
    static final long TIMEOUT_MS = 60_000;

    private SwingDriver() {
    }

    /** Runs the task on the event dispatch thread and returns its result. */
    public static <T> T onEdt(Callable<T> task) throws Exception {
        // invokeAndWait throws an Error when called on the event dispatch thread, so a task
        // already on it runs directly.
        if (SwingUtilities.isEventDispatchThread()) {
            return task.call();
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        // Checked and runtime exceptions are carried back and rethrown as they are. An Error
        // thrown by the task reaches the caller wrapped in an InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    static void run(Runnable task) throws Exception {
        onEdt(() -> {
            task.run();
            return null;
        });
    }

    /** Clicks a button and waits for what it does on the event dispatch thread to end. */
    public static void click(AbstractButton button) throws Exception {
        run(() -> {
            // A hidden or disabled button is one a user could not click, so it fails the test
            // instead.
            if (!button.isShowing() || !button.isEnabled()) {
                throw new IllegalStateException("'" + button.getText() + "' can't be clicked now");
            }
            // doClick runs the listeners in this call, so a modal dialog they open would block
            // here until it closed.
            button.doClick();
        });
    }

    /** Clicks a button that opens a modal dialog: the click is queued and this returns at once. */
    static void clickLater(AbstractButton button) throws Exception {
        run(() -> {
            if (!button.isShowing() || !button.isEnabled()) {
                throw new IllegalStateException("'" + button.getText() + "' can't be clicked now");
            }
        });
        // The click runs after run() returns, so the modal loop it starts holds the event dispatch
        // thread, not the test thread.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Waits until the condition, checked on the event dispatch thread, holds. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        // The condition is checked every 50 ms. Anything but TRUE, null included, keeps waiting,
        // and an exception from the condition ends the wait at once.
        while (!Boolean.TRUE.equals(onEdt(condition))) {
            if (System.currentTimeMillis() > end) {
                StringBuilder windows = new StringBuilder();
                // The classes of all windows are listed to show what was on screen instead.
                for (Window window : Window.getWindows()) {
                    windows.append(' ').append(window.getClass().getSimpleName()).append(window.isShowing() ? "(showing)" : "");
                }
                throw new AssertionError("timed out waiting for: " + what + "; windows:" + windows);
            }
            Thread.sleep(50);
        }
    }

    /** Waits for a showing window of the type and returns it. */
    public static <T extends Window> T window(Class<T> type) throws Exception {
        AtomicReference<T> found = new AtomicReference<>();
        waitUntil("a " + type.getSimpleName() + " showing", () -> {
            for (Window window : Window.getWindows()) {
                // When several windows of the type show, the first in Window.getWindows() order is
                // taken.
                if (type.isInstance(window) && window.isShowing()) {
                    found.set(type.cast(window));
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** Waits until no window of the type shows. */
    static void closed(Class<? extends Window> type) throws Exception {
        waitUntil("no " + type.getSimpleName() + " showing", () -> {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** All the components of the type under the root, in tree order. */
    static <T extends Component> List<T> all(Container root, Class<T> type) throws Exception {
        return onEdt(() -> {
            List<T> found = new ArrayList<>();
            collect(root, type, found);
            return found;
        });
    }

    private static <T extends Component> void collect(Component component, Class<T> type, List<T> found) {
        if (type.isInstance(component)) {
            found.add(type.cast(component));
        }
        if (component instanceof Container) {
            // Only child components are searched; owned windows such as dialogs are not children,
            // so dialogs are searched from the dialog itself.
            for (Component child : ((Container) component).getComponents()) {
                collect(child, type, found);
            }
        }
    }

    /** The only component of the type under the root that matches. */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) throws Exception {
        List<T> matches = new ArrayList<>();
        for (T component : all(root, type)) {
            if (test.test(component)) {
                matches.add(component);
            }
        }
        // Both none and more than one fail, so a match is never picked at random.
        if (matches.size() != 1) {
            // root.getName() may be null here.
            throw new AssertionError(matches.size() + " " + type.getSimpleName() + " found under " + root.getName());
        }
        return matches.get(0);
    }

    /** The button showing this text under the root. */
    static AbstractButton button(Container root, String text) throws Exception {
        // Only showing buttons count, so a hidden button with the same text does not make the
        // match ambiguous.
        return find(root, AbstractButton.class, b -> text.equals(b.getText()) && b.isShowing());
    }

    /** The table with this name (JTable.getName()) under the root; the first one when several have it. */
    static JTable table(Container root, String name) throws Exception {
        // Searched in tree order.
        for (JTable table : all(root, JTable.class)) {
            if (name.equals(table.getName())) {
                return table;
            }
        }
        throw new AssertionError("no table " + name);
    }

    /** The values of a column of a table, as the model gives them, as strings. */
    static List<String> column(JTable table, int column) throws Exception {
        return onEdt(() -> {
            List<String> values = new ArrayList<>();
            // Rows are read in model order; a null cell gives "null".
            for (int row = 0; row < table.getModel().getRowCount(); row++) {
                values.add(String.valueOf(table.getModel().getValueAt(row, column)));
            }
            return values;
        });
    }

    /** The row of the table whose column shows this value; -1 if none. */
    static int row(JTable table, int column, String value) throws Exception {
        // This is a model row index, which equals the view row only while the table is not sorted
        // or filtered.
        return column(table, column).indexOf(value);
    }

    /**
     * Clicks with the mouse near the left of a cell: the press and the release are queued to the table as the
     * window system sends them (the table starts its cell editor and hands the events on to it). Returns at once.
     */
    static void clickCellLater(JTable table, int row, int column) throws Exception {
        Rectangle cell = onEdt(() -> table.getCellRect(row, column, false));
        // The click lands 8 px in from the cell's left edge, at its middle. For example, a cell at
        // x=0, y=40 and 20 high gets (8, 50).
        int x = cell.x + 8;
        int y = cell.y + cell.height / 2;
        EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        long now = System.currentTimeMillis();
        // Posted to the system queue so the table dispatches them as real input. The release
        // follows 1 ms after the press, with a click count of 1.
        queue.postEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, x, y, 1,
                                       false, MouseEvent.BUTTON1));
        queue.postEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, now + 1, 0, x, y, 1, false,
                                       MouseEvent.BUTTON1));
    }

    /** Selects a row, as a click on it does. */
    static void select(JTable table, int row) throws Exception {
        // With toggle and extend both false, only this row is selected.
        run(() -> table.changeSelection(row, 0, false, false));
    }

    /**
     * Types a value into a cell through the table's editor, as double-click, typing and Enter do: the editor's
     * component gets the text, then the edit is stopped.
     */
    static void edit(JTable table, int row, int viewColumn, String value) throws Exception {
        run(() -> {
            // editCellAt gives false for a cell the model does not let be edited.
            if (!table.editCellAt(row, viewColumn)) {
                throw new IllegalStateException("cell " + row + "," + viewColumn + " is not editable");
            }
            Component editor = table.getEditorComponent();
            // Only text editors can be typed into here.
            if (editor instanceof javax.swing.text.JTextComponent) {
                ((javax.swing.text.JTextComponent) editor).setText(value);
            } else {
                throw new IllegalStateException("editor " + editor);
            }
            // Stopping the edit is what hands the text to the model.
            table.getCellEditor().stopCellEditing();
        });
    }
}
