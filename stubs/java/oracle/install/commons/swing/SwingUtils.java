/* Stand-in for Oracle installer commons: SwingUtils, helpers for texts with mnemonics, enabling and the EDT. */
package oracle.install.commons.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import oracle.bali.share.nls.StringUtils;

/**
 * Static Swing helpers. Texts may hold a '&amp;' before the mnemonic character ("Se&amp;lect" shows "Select" with
 * 'l' as mnemonic); "&amp;&amp;" stands for a literal '&amp;'.
 */
public final class SwingUtils {
    private static final Logger logger = Logger.getLogger(SwingUtils.class.getName());

    private SwingUtils() {
    }

    public static void setText(JLabel label, String text) {
        Mnemonic parsed = Mnemonic.parse(text);
        label.setText(parsed.text);
        label.setDisplayedMnemonic(parsed.keyCode());
        label.setDisplayedMnemonicIndex(parsed.index);
    }

    public static void setText(AbstractButton button, String text) {
        Mnemonic parsed = Mnemonic.parse(text);
        button.setText(parsed.text);
        button.setMnemonic(parsed.keyCode());
        button.setDisplayedMnemonicIndex(parsed.index);
    }

    /** Adds a tab whose title may carry a mnemonic marker. */
    public static void addTab(JTabbedPane tabbedPane, String title, Component component) {
        Mnemonic parsed = Mnemonic.parse(title);
        tabbedPane.addTab(parsed.text, component);
        int tab = tabbedPane.getTabCount() - 1;
        if (parsed.index >= 0) {
            tabbedPane.setMnemonicAt(tab, parsed.keyCode());
            tabbedPane.setDisplayedMnemonicIndexAt(tab, parsed.index);
        }
    }

    /** Enables or disables the component and, if it is a container, everything inside it. */
    public static void setComponentEnabled(Component component, boolean enabled) {
        if (component == null) {
            return;
        }
        component.setEnabled(enabled);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                setComponentEnabled(child, enabled);
            }
        }
    }

    /**
     * Runs the task on the event dispatch thread (at once when called there, else through invokeAndWait) and
     * returns its result. An exception of the task is logged and swallowed; the result is then null.
     */
    public static <T> T invokeTask(final Callable<T> task) {
        final AtomicReference<T> result = new AtomicReference<T>();
        Runnable runner = new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(task.call());
                } catch (Exception e) {
                    logger.log(Level.WARNING, "The task run on the event dispatch thread failed: " + e, e);
                }
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            runner.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(runner);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                logger.log(Level.WARNING, "Interrupted while waiting for a task on the event dispatch thread", e);
            } catch (InvocationTargetException e) {
                logger.log(Level.WARNING, "The task run on the event dispatch thread failed: " + e.getCause(),
                           e.getCause());
            }
        }
        return result.get();
    }

    /** A text with its mnemonic marker taken out. */
    private static final class Mnemonic {
        final String text;
        final int index;

        private Mnemonic(String text, int index) {
            this.text = text;
            this.index = index;
        }

        static Mnemonic parse(String text) {
            int marker = StringUtils.getMnemonicIndex(text);
            if (marker < 0) {
                return new Mnemonic(text != null ? text.replace("&&", "&") : null, -1);
            }
            String before = text.substring(0, marker).replace("&&", "&");
            return new Mnemonic(before + text.substring(marker + 1).replace("&&", "&"), before.length());
        }

        int keyCode() {
            if (index < 0) {
                return KeyEvent.VK_UNDEFINED;
            }
            return KeyEvent.getExtendedKeyCodeForChar(text.charAt(index));
        }
    }
}
