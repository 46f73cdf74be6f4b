/*
 * Command-line entry point that parses the arguments, starts the application framework, picks a UI
 * mode, turns the parsed flags into a PILOTSettings bean with a set of operations, and hands that
 * bean to PilotApplicationHandler. main copies the arguments into a mutable list and passes them
 * to startup. startup answers help or version requests at once; otherwise it adds -silent when
 * needed, parses the arguments, sets up the framework, builds a Properties map and initializes the
 * handler. It then calls execute, which builds the settings through populateBean. In silent mode
 * execute runs the operations and shuts down; otherwise it opens a UI and runs them with that UI's
 * listeners.
 */
package oracle.install.commons.pilot;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.base.util.InputReader;
import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.pilot.bean.OperationType;
import oracle.install.commons.pilot.bean.PILOTSettings;
import oracle.install.commons.pilot.bean.UserInfo;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.javafx.view.PilotJFXLauncher;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.pilot.view.JobApplicationFrame;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.ApplicationEvent;
import oracle.install.commons.util.ApplicationListener;
import oracle.install.commons.util.ProgressReportType;
import oracle.install.commons.util.StringUtils;
import oracle.install.commons.util.UIType;
import oracle.install.commons.util.exception.ExceptionManager;

/**
 * Singleton whose constructor registers the pilot argument definitions, so parsing and help output
 * in startup recognise pilot flags.
 */
public class PilotApplication {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PilotApplication instance;

    private static final Logger logger = Logger.getLogger(PilotApplication.class.getName());

    /**
     * Taken once in the constructor; the shutdown listener and both performOperation calls in
     * execute use it.
     */
    private PilotApplicationHandler jobApplicationHandler;

    public static PilotApplication getInstance() {
        if (instance == null) {
            instance = new PilotApplication();
        }
        return instance;
    }

    private PilotApplication() {
        jobApplicationHandler = PilotApplicationHandler.getInstance();
        CommandLineArgumentHandler
                .registerSupportedCommandtArgsXML("/oracle/install/commons/pilot/resource/pilot_commandline_arguments.xml");
        // Sets this as a system property, so any framework code that reads
        // application.commandline.showCompleteHelpByDefault sees true.
        System.setProperty("application.commandline.showCompleteHelpByDefault", "true");
    }

    /**
     * Starts the job application with the command line args
     * 
     * @param args
     */
    protected void startup(List<String> args) {
        try {
            if (args != null) {
                // Help and version are checked on the raw tokens before parsing, and the method
                // returns without starting the framework, so these requests never reach the
                // argument validation in processArgs.
                if (args.contains("-help") || args.contains("-h")) {
                    showUsage(args);
                    return;
                } else if (args.contains("-showPilotVersion")) {
                    printVersion();
                    return;
                }

                // Add in silent if any of the arg applicable for silent case
                if (!StringUtils.containsIgnoreCase(args, "-silent")) {
                    for (final String silentOperationFlag : PilotApplicationConstants.SILENT_OPERATION_ARGS) {
                        if (StringUtils.containsIgnoreCase(args, "-" + silentOperationFlag)) {
                            args.add("-silent");
                            break;
                        }
                    }
                }
                // On invalid arguments processArgs exits the JVM, so nothing below runs.
                processArgs(args);
            }

            // Startup framework
            setupApplicationProperties();

            // The parsed arguments become the Properties that initialize and execute receive;
            // populateBean later reads the "plugin" key from them.
            Properties cmdProperties = new Properties();
            cmdProperties.putAll(CommandLineArgumentHandler.getInstance().getPassedArgumentsAsMap());

            // Mode rule: silent with runAsRESTMode gives WEB_APP, silent alone gives DESKTOP_NONE,
            // and anything else gives DESKTOP_GRAPHICAL.
            PilotApplicationHelper.PilotApplicationUIType jobApplicationMode = null;

            /* check if silent operation or not */
            if (CommandLineArgumentHandler.getInstance()
                    .isArgumentPassed("silent")) {
                if (CommandLineArgumentHandler.getInstance().isArgumentPassed("runAsRESTMode")) {
                    jobApplicationMode = PilotApplicationHelper.PilotApplicationUIType.WEB_APP;
                    Properties secretArgs = readSecretArgsForREST();
                    // putAll overwrites, so a name read from input replaces the same key passed on
                    // the command line.
                    cmdProperties.putAll(secretArgs);
                } else {
                    jobApplicationMode = PilotApplicationHelper.PilotApplicationUIType.DESKTOP_NONE;
                }
            } else {
                jobApplicationMode = PilotApplicationHelper.PilotApplicationUIType.DESKTOP_GRAPHICAL;
            }

            // The handler gets the merged properties and the mode before execute starts any
            // operation.
            PilotApplicationHandler.getInstance().initialize(cmdProperties, jobApplicationMode, null);
            execute(cmdProperties);

        } catch (PilotException e) {
            ExceptionManager.handle(e);
            Application.getInstance().shutdown();
        } catch (MalformedURLException e) {
            ExceptionManager.handle(e);
            Application.getInstance().shutdown();
        }
    }

    /**
     * Reads input lines through InputReader and turns each one into a property. A line with '=' is
     * split at the first '=', so "pwd=a=b" gives pwd -> "a=b". A line starting with '-' and
     * holding no '=' is split at the first space with the dash dropped, so "-pwd secret" gives pwd
     * -> "secret". A line such as "-pwd=x" takes the first branch and keeps the dash in its key.
     * Any other line is ignored.
     */
    private Properties readSecretArgsForREST() throws PilotException {

        Properties properties = new Properties();
        try {
            List<String> secretArgs = InputReader.readInputs(
                    "REST_SECREAT_ARGS_INPUT_READ_PROMPT",
                    "EOF");
            if (secretArgs != null && !secretArgs.isEmpty()) {
                int index;
                for (String arg : secretArgs) {
                    if (arg.contains("=")) {
                        index = arg.indexOf("=");
                        // An index of 0 means the name would be empty, so a line such as "=x" is
                        // skipped.
                        if (index > 0) {
                            properties.put(arg.substring(0, index), arg.substring(index + 1, arg.length()));
                        }
                    } else if (arg.startsWith("-")) {
                        /* Check for [-name value] like arguments */
                        if (arg.contains(" ")) {
                            index = arg.indexOf(" ");
                            if (index > 0) {
                                properties.put(arg.substring(1, index), arg.substring(index + 1, arg.length()));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Every failure, runtime ones included, becomes a PilotException with the REST read
            // error code, which startup reports before shutting down.
            throw new PilotException(e, PilotErrorCode.UNABLE_TO_READ_PASSWORD_FOR_REST_ERR);
        }

        return properties;
    }

    private void execute(Properties properties) throws PilotException, MalformedURLException {

        PILOTSettings pilotSettings = populateBean(properties);

        // Ties handler shutdown to the framework SHUTDOWN event, so every Application.shutdown
        // call, including the one in startup's catch blocks, also shuts down the handler.
        Application.getInstance().addApplicationListener(new ApplicationListener() {
            @Override
            public void update(ApplicationEvent e) {
                if (e.getType() == ApplicationEvent.Type.SHUTDOWN) {
                    jobApplicationHandler.shutdown();
                }
            }
        });

        String pluginName = pilotSettings.getPluginName();

        CommandLineArgumentHandler cmdHandler = CommandLineArgumentHandler.getInstance();
        boolean isSilent = cmdHandler.isArgumentPassed("silent");
        boolean showPlugins = cmdHandler.isArgumentPassed("showPlugins");
        boolean importPlugin = cmdHandler.isArgumentPassed("importPlugin");
        boolean isShowVersion = cmdHandler.isArgumentPassed("showPilotVersion");
        boolean isExportPilot = cmdHandler.isArgumentPassed("exportPilot");

        if (isSilent) {
            // Only version, showPlugins, importPlugin and exportPilot may run without a plugin
            // name. For example, "-silent -showPlugins" proceeds, while "-silent -deletePlugin"
            // with no -plugin reports JOB_APP_NAME_EMPTY_ERR and runs nothing.
            if (!isShowVersion && !showPlugins && !importPlugin && !isExportPilot
                    && (pluginName == null || pluginName.isEmpty())) {
                ExceptionManager.handle(new PilotException(PilotErrorCode.JOB_APP_NAME_EMPTY_ERR));
            } else {
                List<AppOperationListener> listeners = new ArrayList<AppOperationListener>();
                // In silent mode the progress monitor is the only listener.
                listeners.add(PilotProgressMonitor.getInstance());
                try {
                    jobApplicationHandler.performOperation(pilotSettings, properties, listeners);
                } catch (PilotException e) {
                    ExceptionManager.handle(e);
                }
            }

            // Silent runs always end here, whether the operation succeeded, failed or was refused.
            Application.getInstance().shutdown();
        } else {
            List<AppOperationListener> listeners = null;
            // Boolean.getBoolean reads a system property, so the older frame is used only with
            // -Doracle.install.pilot.useOldUI=true; otherwise the JavaFX launcher provides the UI
            // and its listeners.
            if (Boolean.getBoolean("oracle.install.pilot.useOldUI")) {
                JobApplicationFrame frame = new JobApplicationFrame(Application.getInstance().getResource(
                        "oracle.install.commons.pilot.resource.PilotDialogResID").getString(
                        "JobApplicationFrame.bannerText.name",
                        "Job Application Framework"));
                frame.setVisible(true);
                frame.setLocationRelativeTo(null);

                listeners = frame.getJobAppListeners();
            } else {
                PilotJFXLauncher.showUI();
                listeners = PilotJFXLauncher.getListeners();
            }
            // In graphical mode the set is non-empty only when a plugin name was given, which
            // makes populateBean add LOAD or LOAD_LAST_SESSION. Without a plugin name the UI opens
            // with no operation started, and no shutdown is called on this path.
            if (pilotSettings.getOperationsToPerform() != null && !pilotSettings.getOperationsToPerform().isEmpty()) {
                try {
                    jobApplicationHandler.performOperation(pilotSettings, properties, listeners);
                } catch (PilotException e) {
                    ExceptionManager.handle(e);
                }
            }
        }
    }

    /**
     * Maps the parsed flags to a PILOTSettings bean; the EnumSet it builds holds every operation
     * the handler is asked to perform.
     */
    private PILOTSettings populateBean(Properties properties) {

        PILOTSettings pilotSettings = new PILOTSettings();

        // In REST mode this value may come from the input read by readSecretArgsForREST, since
        // those pairs were merged into properties.
        if (properties.get("plugin") != null)
            pilotSettings.setPluginName(properties.get("plugin").toString());

        EnumSet<OperationType> operationsToPerform = EnumSet.noneOf(OperationType.class);

        CommandLineArgumentHandler cmdHandler = CommandLineArgumentHandler.getInstance();
        boolean revert = cmdHandler.isArgumentPassed("revert");
        boolean resume = cmdHandler.isArgumentPassed("resume");
        boolean isSilent = cmdHandler.isArgumentPassed("silent");

        String pluginName = pilotSettings.getPluginName();

        logger.log(Level.INFO, "Plugin name:" + pluginName + " resume:" + resume + " revert:" + revert);

        // Graphical mode only loads the plugin: resume selects LOAD_LAST_SESSION, and revert is
        // ignored here.
        if (!isSilent) {
            if (pluginName != null && !pluginName.isEmpty()) {
                if (resume) {
                    operationsToPerform.add(OperationType.LOAD_LAST_SESSION);
                } else {
                    operationsToPerform.add(OperationType.LOAD);
                }
            }
        } else {
            // Silent mode checks the flags in this order, and the first match wins. For example,
            // -showPlugins together with -importPlugin yields only SHOW_PLUGINS. With none of
            // these flags, "-silent -plugin X" falls through to LOAD plus EXECUTE.
            if (cmdHandler.isArgumentPassed("showPilotVersion")) {
                operationsToPerform.add(OperationType.SHOW_VERSION);
            } else if (cmdHandler.isArgumentPassed("showPluginRspFile")) {
                operationsToPerform.add(OperationType.SHOW_PLUGIN_RSP_FILE);
            } else if (cmdHandler.isArgumentPassed("showPlugins")) {
                operationsToPerform.add(OperationType.SHOW_PLUGINS);
            } else if (cmdHandler.isArgumentPassed("extractPluginRspFile")) {
                operationsToPerform.add(OperationType.EXTRACT_RSP_FILE);
            } else if (cmdHandler.isArgumentPassed("importPlugin")) {
                operationsToPerform.add(OperationType.IMPORT_PLUGIN);
            } else if (cmdHandler.isArgumentPassed("exportPlugin")) {
                operationsToPerform.add(OperationType.EXPORT_PLUGIN);
            } else if (cmdHandler.isArgumentPassed("deletePlugin")) {
                // Deleting a plugin and showing its history both load the plugin first.
                operationsToPerform.add(OperationType.LOAD);
                operationsToPerform.add(OperationType.DELETE_PLUGIN);
            } else if (cmdHandler.isArgumentPassed("exportPilot")) {
                operationsToPerform.add(OperationType.EXPORT_PILOT);
            } else if (cmdHandler.isArgumentPassed("showPluginHistory")) {
                operationsToPerform.add(OperationType.LOAD);
                operationsToPerform.add(OperationType.SHOW_PLUGIN_HISTORY);
            } else if (resume || revert) {
                // -resume and -revert can be combined, giving LOAD_LAST_SESSION, REVERT and RESUME
                // together. An EnumSet iterates in enum declaration order, not in the order of the
                // add calls.
                operationsToPerform.add(OperationType.LOAD_LAST_SESSION);
                if (revert) {
                    operationsToPerform.add(OperationType.REVERT);
                    // revertLastFailedJob is read only when -revert is present; otherwise the
                    // setting is left untouched.
                    pilotSettings.setRevertOnlyFailedJob(cmdHandler.isArgumentPassed("revertLastFailedJob"));
                }
                if (resume) {
                    operationsToPerform.add(OperationType.RESUME);
                }
            } else {
                operationsToPerform.add(OperationType.LOAD);
                operationsToPerform.add(OperationType.EXECUTE);
            }
        }

        pilotSettings.setOperationsToPerform(operationsToPerform);

        // The user name comes from the JVM's user.name property.
        UserInfo userInfo = new UserInfo();
        userInfo.setName(System.getProperty("user.name"));
        pilotSettings.setUserInfo(userInfo);

        return pilotSettings;
    }

    public Date getSessionTime() {

        // Delegates to the helper singleton, which holds the session time.
        return PilotApplicationHelper.getInstance().getSessionTime();
    }

    /**
     * Show the usage for the PILOT Operation
     */
    private void showUsage(List<String> args) {

        CommandLineArgumentHandler.getInstance().showHelp(args);
    }

    /**
     * Parses the command line arguments
     * 
     * @param args
     */
    private void processArgs(List<String> args) {

        // On an IllegalArgumentException this prints the message and the help text, then ends the
        // JVM with the INVALID_USER_INPUT status, so startup never goes on with bad arguments.
        try {
            CommandLineArgumentHandler.getInstance().processCommandLineArguments(args);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
            CommandLineArgumentHandler.getInstance().showHelp(args);
            System.exit(Application.CommonExitStatus.INVALID_USER_INPUT.getIntValue());
        }

    }

    private void setupApplicationProperties() {

        Application application = Application.getInstance();

        // This setup runs only when the Application instance is exactly the base class. If
        // getInstance returns a subclass, the config XML load, UI type and REST settings here are
        // all skipped.
        if (application.getClass().equals(Application.class)) {

            try {
                application.startup("/oracle/install/commons/pilot/resource/pilot-application-config.xml");

                if (CommandLineArgumentHandler.getInstance().isArgumentPassed(
                        "silent")) {

                    // application specific
                    application.setUIType(UIType.NONE);

                    if (CommandLineArgumentHandler.getInstance().isArgumentPassed("runAsRESTMode")) {
                        application.setProgressReportType(ProgressReportType.REST);

                        if (CommandLineArgumentHandler.getInstance().isArgumentPassed(
                                "statusBackURI")) {
                            System.setProperty("application.commandline.statusbackuri", CommandLineArgumentHandler
                                    .getInstance().getArgumentValue("statusBackURI"));
                        }
                    }
                }
            } catch (Exception e) {
                // A setup failure is reported through ExceptionManager and not rethrown, so
                // startup carries on to initialize the handler.
                ExceptionManager.handle(new PilotException(PilotErrorCode.JOB_APPLICATION_CONFIG_XML_LOAD_ERR));
            }
        }

    }

    /**
     * Print the version from MANIFEST file
     */
    public static void printVersion() {
        // Finds the jar that holds this class from the class's resource URL and reads its
        // manifest. For example, "jar:file:/x/pilot.jar!/oracle/.../PilotApplication.class" is cut
        // at the last '!' plus two characters to "jar:file:/x/pilot.jar!/", which gives
        // "jar:file:/x/pilot.jar!/META-INF/MANIFEST.MF". When the class is not loaded from a jar
        // URL, nothing is printed.
        InputStream is = null;
        try {
            Class<PilotApplication> pilotClass = PilotApplication.class;
            ClassLoader classLoader = pilotClass.getClassLoader();
            String className = pilotClass.getName().replace('.', '/');
            String classUrlStr = className + ".class";
            URL classResUrl = classLoader.getResource(classUrlStr);

            if (classResUrl != null) {
                String resourceUrl = classResUrl.toString();
                if (resourceUrl.startsWith("jar:")) {
                    int lastJarSepIndex = resourceUrl.lastIndexOf('!');
                    if (lastJarSepIndex > 0) {
                        String jarPath = resourceUrl.substring(0, lastJarSepIndex + 2);
                        String classManifestPath = jarPath + "META-INF/MANIFEST.MF";
                        URL classManifestPathUrl = new URL(classManifestPath);
                        is = classManifestPathUrl.openStream();
                        Manifest manifest = new Manifest(is);
                        Attributes mainAttribs = manifest.getMainAttributes();
                        System.out.println("Version:" + mainAttribs.getValue("Version"));
                        System.out.println("Build-Date:" + mainAttribs.getValue("Build-Date"));
                    }
                }
            }
        } catch (Throwable t) {
            // Every error, including Errors, is printed as a message and not rethrown, so the
            // caller always returns normally.
            System.out.println("Unable to query version information");
            System.out.println("Cause:" + t.getLocalizedMessage());
        } finally {
            if (is != null) {
                try {
                    // A failure while closing the stream is ignored.
                    is.close();
                } catch (Throwable t1) {
                }
            }
        }
    }

    /**
     * A null array does nothing. The arguments are copied into an ArrayList because startup may
     * append -silent, and a list from Arrays.asList cannot grow.
     */
    public static void main(String[] args) {

        if (args != null) {
            PilotApplication.getInstance().startup(new ArrayList<String>(Arrays.asList(args)));
        }
    }

}
