/* Stand-in for Oracle installer commons: ExceptionManager, which reports errors to the user: on the console, in a
   message window when the UI is graphical, and to the status-back URI in REST mode. */
package oracle.install.commons.util.exception;

import java.awt.GraphicsEnvironment;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.util.Application;
import oracle.install.commons.util.ProgressReportType;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.UIType;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class ExceptionManager {
    private static final Logger logger = Logger.getLogger(ExceptionManager.class.getName());

    private ExceptionManager() {
    }

    /** Reports the error, marks the run failed, and returns. */
    public static void handle(Throwable throwable) {
        logger.log(Level.SEVERE, String.valueOf(throwable.getMessage()), throwable);
        Application.addExitStatus(Application.CommonExitStatus.FAILURE);
        advise(new DefaultErrorMessage(throwable));
    }

    /** Shows one message. */
    public static void advise(ErrorMessage message) {
        StatusMessages<ErrorMessage> messages = new StatusMessages<ErrorMessage>();
        messages.add(message);
        advise(messages);
    }

    public static void advise(StatusMessages<? extends ErrorMessage> messages) {
        final StringBuilder text = new StringBuilder();
        for (ErrorMessage message : messages) {
            System.out.println(message.getSeverity() == Severity.WARNING ? "[WARNING] " + message : "[FATAL] " + message);
            text.append(message).append(System.lineSeparator());
        }
        if (Application.getInstance().getUIType() == UIType.GRAPHICAL && !GraphicsEnvironment.isHeadless()) {
            SwingUtilities.invokeLater(() -> {
                JDialog dialog = new JOptionPane(text.toString(), JOptionPane.ERROR_MESSAGE).createDialog("PILOT");
                dialog.setModal(false);
                dialog.setVisible(true);
            });
        }
        if (Application.getInstance().getProgressReportType() == ProgressReportType.REST) {
            new RESTErrMsgAdvisor().reportStatus(messages);
        }
    }

    /** Adds the message of each throwable in the cause chain. */
    public static void enumCauses(Throwable throwable, List<String> causes) {
        for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
            String message = cause.getLocalizedMessage();
            if (message != null && !causes.contains(message)) {
                causes.add(message);
            }
            if (cause.getCause() == cause) {
                break;
            }
        }
    }
}
