package oracle.install.commons.pilot.view;

import static oracle.install.commons.pilot.view.SwingDriver.*;

import javax.swing.JTextField;

import oracle.install.commons.pilot.PilotApplication;

/**
 * A user session of the old Swing UI in a JVM of its own (run with -Doracle.install.pilot.useOldUI=true):
 * PilotApplication opens the frame with plugin hello, then the user either clicks Cancel, or Submit and, on the
 * finish pane, Close. Each ends the program through Application.shutdown; reaching the end of main is a failure.
 * Arguments: PILOT_HOME, PILOT_BASE, "close" or "cancel".
 */
public final class OldSwingUiUser {

    private OldSwingUiUser() {
    }

    public static void main(String[] args) throws Exception {
        // The frame is found by waiting below, since it may not show yet when main returns.
        PilotApplication.main(new String[] {"-PILOT_HOME", args[0], "-PILOT_BASE", args[1], "-plugin", "hello"});
        JobApplicationFrame frame = window(JobApplicationFrame.class);
        JTextField name = find(frame.getContentPane(), JTextField.class,
            t -> "JobApplicationDetailsPane.txtApplicationName".equals(t.getName()));
        waitUntil("plugin hello shown", () -> "hello".equals(name.getText()));
        // The parent test looks for this line in the child's output.
        System.out.println("plugin hello shown");

        if ("cancel".equals(args[2])) {
            // The click is queued, so this thread goes on to sleep while the shutdown ends the
            // JVM.
            clickLater(button(frame.getContentPane(), "Cancel"));
        } else {
            click(button(frame.getContentPane(), "Submit"));
            FinishPane finish = find(frame.getContentPane(), FinishPane.class, p -> true);
            waitUntil("the finish pane", finish::isShowing);
            System.out.println("finish pane shown");
            clickLater(button(frame.getContentPane(), "Close"));
        }
        // If the program is still running after a full timeout, it exits with 3, which the parent
        // test reports.
        Thread.sleep(SwingDriver.TIMEOUT_MS);
        System.out.println("the program did not end");
        System.exit(3);
    }
}
