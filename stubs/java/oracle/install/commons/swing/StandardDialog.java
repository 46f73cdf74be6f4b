/* Stand-in for Oracle installer commons: StandardDialog, a modal message dialog offering message options. */
package oracle.install.commons.swing;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import oracle.install.commons.util.MessageOption;
import oracle.install.commons.util.StatusMessage;

/** Modal dialogs showing a status message with one button per message option. */
public final class StandardDialog {
    private static final Logger logger = Logger.getLogger(StandardDialog.class.getName());

    private StandardDialog() {
    }

    /**
     * Shows the message in a modal dialog, built and shown on the event dispatch thread, and blocks the calling
     * thread until the user has chosen an option. Returns the chosen option; the default one when the dialog is
     * closed without a choice, or when there is no display (the message is then only logged).
     */
    public static MessageOption showMessage(final Component parent, final String title, final StatusMessage message,
                                            final MessageOption defaultOption, final MessageOption[] options) {
        final MessageOption[] choices = options != null && options.length > 0
            ? options.clone() : new MessageOption[] { defaultOption != null ? defaultOption : MessageOption.CONTINUE };
        final Level level = message != null && message.getLevel() != null ? message.getLevel() : Level.INFO;
        final String text = message != null && message.getMessage() != null ? message.getMessage() : "";
        if (GraphicsEnvironment.isHeadless()) {
            logger.log(level, "No display to show the message, taking " + defaultOption + ": " + text);
            return defaultOption;
        }
        MessageOption chosen = SwingUtils.invokeTask(() -> show(parent, title, level, text, defaultOption, choices));
        return chosen != null ? chosen : defaultOption;
    }

    private static MessageOption show(Component parent, String title, Level level, String text,
                                      MessageOption defaultOption, MessageOption[] choices) {
        String[] labels = new String[choices.length];
        String initial = null;
        for (int i = 0; i < choices.length; i++) {
            labels[i] = label(choices[i]);
            if (choices[i] == defaultOption) {
                initial = labels[i];
            }
        }
        JOptionPane pane = new JOptionPane(html(text), messageType(level), JOptionPane.DEFAULT_OPTION, null, labels,
                                           initial != null ? initial : labels[0]);
        JDialog dialog = pane.createDialog(parent, title);
        dialog.setModal(true);
        dialog.setResizable(true);
        dialog.setVisible(true);
        dialog.dispose();
        Object value = pane.getValue();
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(value)) {
                return choices[i];
            }
        }
        return defaultOption;
    }

    private static int messageType(Level level) {
        if (level.intValue() >= Level.SEVERE.intValue()) {
            return JOptionPane.ERROR_MESSAGE;
        }
        if (level.intValue() >= Level.WARNING.intValue()) {
            return JOptionPane.WARNING_MESSAGE;
        }
        return JOptionPane.INFORMATION_MESSAGE;
    }

    /** "CONTINUE" becomes "Continue". */
    private static String label(MessageOption option) {
        String name = String.valueOf(option).replace('_', ' ').toLowerCase(Locale.ENGLISH);
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** The text as HTML wrapped at a fixed width, so that long messages do not make a very wide dialog. */
    private static String html(String text) {
        StringBuilder html = new StringBuilder("<html><body style='width: 360px'>");
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': html.append("&amp;"); break;
                case '<': html.append("&lt;"); break;
                case '>': html.append("&gt;"); break;
                case '\n': html.append("<br>"); break;
                default: html.append(c);
            }
        }
        return html.append("</body></html>").toString();
    }
}
