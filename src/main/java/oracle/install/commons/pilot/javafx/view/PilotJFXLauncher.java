package oracle.install.commons.pilot.javafx.view;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import oracle.install.commons.pilot.AppOperationListener;
import oracle.install.commons.pilot.PilotApplicationConstants;
import oracle.install.commons.util.Resource;

/**
 * <p>
 * PilotJFXLauncher starts the JavaFX user interface of PILOT: a primary
 * stage holding a PilotApplicationPane.
 * </p>
 */
public class PilotJFXLauncher extends Application {
    private static final Logger logger = Logger.getLogger(PilotJFXLauncher.class.getName());

    private static final AtomicBoolean launched = new AtomicBoolean(false);
    private static final CountDownLatch startedLatch = new CountDownLatch(1);

    private static volatile PilotJFXLauncher instance;
    private static volatile PilotApplicationPane applicationPane;
    private static volatile Throwable startupError;

    private Stage appPrimaryFrame;

    /**
     * Shows the PILOT window. The JavaFX runtime is started on its own
     * thread; the method returns once the window shows its pane, so that the
     * pane listens to the application events from then on.
     *
     * @throws IllegalStateException if the JavaFX user interface could not be
     *             started.
     */
    public static void showUI() {
        if (launched.compareAndSet(false, true)) {
            Thread launcherThread = new Thread(() -> {
                try {
                    Application.launch(PilotJFXLauncher.class);
                } catch (Throwable e) {
                    logger.log(Level.SEVERE, "Unable to start the JavaFX user interface", e);
                    if (startupError == null) {
                        startupError = e;
                    }
                } finally {
                    startedLatch.countDown();
                }
            }, "PILOT JavaFX launcher");
            launcherThread.start();
        }

        try {
            startedLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while starting the JavaFX user interface", e);
        }

        if (instance == null || applicationPane == null) {
            throw new IllegalStateException("Unable to start the JavaFX user interface", startupError);
        }
    }

    /**
     * @return the listeners of the application operations that update the
     *         user interface; empty if the user interface is not shown.
     */
    public static List<AppOperationListener> getListeners() {
        PilotApplicationPane pane = applicationPane;
        if (pane == null) {
            logger.log(Level.WARNING, "The JavaFX user interface is not started, no listener available");
            return new ArrayList<AppOperationListener>();
        }
        return pane.getJobAppListeners();
    }

    /**
     * @return the running launcher, or null if the user interface is not started.
     */
    public static PilotJFXLauncher getInstance() {
        return instance;
    }

    /**
     * @return the primary stage of the user interface.
     */
    public Stage getAppPrimaryFrame() {
        return appPrimaryFrame;
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        try {
            // The runtime must outlive hidden windows; closing the window ends the application.
            Platform.setImplicitExit(false);

            appPrimaryFrame = primaryStage;
            instance = this;

            Resource resource = oracle.install.commons.util.Application.getInstance()
                .getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
            primaryStage.setTitle(resource.getString("JobApplicationFrame.bannerText.name", "PILOT"));

            PilotApplicationPane pane = new PilotApplicationPane();
            Scene scene = new Scene(pane,
                PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getWidth(),
                PilotApplicationConstants.JFX_PILOT_APPLICATION_DIALOG_SIZE.getHeight());
            primaryStage.setScene(scene);

            primaryStage.setOnCloseRequest((event) -> {
                logger.log(Level.INFO, "PILOT window closed, shutting down");
                oracle.install.commons.util.Application.getInstance().shutdown();
            });

            primaryStage.show();
            applicationPane = pane;
        } catch (Throwable e) {
            startupError = e;
            throw e;
        } finally {
            startedLatch.countDown();
        }
    }
}
