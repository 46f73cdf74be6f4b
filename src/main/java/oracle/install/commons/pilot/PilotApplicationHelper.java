/*
 * Holds one process-wide configuration for the pilot application. `initialize` takes a properties
 * set, from a URL or from a caller's `Properties`, and checks that PILOT_HOME is present. It then
 * resolves the run mode, PILOT_BASE and the log location, starts the app service and job
 * management, and registers a shutdown hook. Afterwards the same instance answers property lookups
 * and builds paths under PILOT_HOME and PILOT_BASE. It also finds job application XML and response
 * files, and parses a sectioned execution profile file into `ExecutionProfile` objects. Every
 * lookup reads the shared `properties` field, so `initialize` must run before `getProperty` or any
 * path getter.
 */
package oracle.install.commons.pilot;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.bean.ExecutionProfile;
import oracle.install.commons.pilot.driver.JobExecutionEngine;
import oracle.install.commons.pilot.engine.app.AppService;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.JobBuilder;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.pilot.util.PlatformInfo;
import oracle.install.commons.util.exception.ApplicationException;

/**
 * Helper class to manage the job application.
 */
public class PilotApplicationHelper {
    /**
     * Lazily created by `getInstance`; the constructor is private, so this is the only instance.
     */
    private static PilotApplicationHelper instance;

    /**
     * Enumeration of the external application types
     */
    public enum PilotApplicationUIType {
        DESKTOP_GRAPHICAL, // Desktop-> Graphical UI
        DESKTOP_NONE,
        WEB_APP // Web app ->WEB-UI
    }

    /**
     * Enumerations of pilot run mode
     */
    public enum PilotRunMode {
        /**
         * STAND_ALONE is the field default; both SELF_EXTRACTED modes move a defaulted PILOT_BASE
         * into the user's home directory.
         */
        STAND_ALONE,
        STAND_ALONE_SELF_EXTRACTED,
        ORACLE_HOME_SELF_EXTRACTED
    }

    /**
     * Logger
     */
    private static final Logger logger = Logger.getLogger(PilotApplicationHelper.class.getName());
    /**
     * Pilot version
     */
    private String pilotVersion;
    /**
     * Pilot build date
     */
    private Date pilotBuildDate;
    /**
     * Null until `initialize` runs. `init` writes the resolved PILOT_BASE and logDir back into it.
     * With the `Properties` overload it is the caller's own object, so the caller sees those
     * writes.
     */
    private Properties properties;
    private PilotApplicationUIType jobApplicationUIType;
    /**
     * Default pilot run mode.
     */
    private PilotRunMode pilotRunMode = PilotRunMode.STAND_ALONE;

    /**
     * Current session time.
     */
    private Date sessoinTime;
    /**
     * Only key presence is checked, so PILOT_HOME with an empty value still passes.
     */
    private List<String> mandatoryProperties = Arrays.asList("PILOT_HOME");

    /**
     * Stays null unless an existing executionProfileFile was parsed during `init`.
     */
    private List<ExecutionProfile> executionProfiles;

    /**
     * Gets Pilot Application Helper instance.
     *
     * @return Pilot Application Helper
     */
    public static PilotApplicationHelper getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (PilotApplicationHelper.class) {
                if (instance == null) {
                    instance = new PilotApplicationHelper();
                }
            }
        }
        return instance;
    }

    private PilotApplicationHelper() {
        // Session time defaults to the moment the singleton was built; `init` replaces it only
        // when given a non-null date.
        this.sessoinTime = new Date();
    }

    /**
     * To return the session time
     *
     * @return sessionTime
     */

    public Date getSessionTime() {
        return sessoinTime;
    }


    /**
     * Initialize the application
     *
     * @param propertiesFile
     * @throws PilotException
     */
    public void initialize(URL propertiesFile, PilotApplicationUIType jobApplicationMode, Date sessionTime)
            throws PilotException {
        // A null URL fails with the same error code as a file that cannot be read.
        if (propertiesFile == null) {
            throw new PilotException(PilotErrorCode.JOB_APP_INIT_PROPERTIES_FILE_ERR, propertiesFile);
        }
        this.properties = new Properties();
        try {
            // `init` runs inside this try, so an IOException from opening or reading the URL
            // becomes the properties-file PilotException.
            this.properties.load(propertiesFile.openStream());
            init(jobApplicationMode, sessionTime);
        } catch (IOException e) {
            throw new PilotException(PilotErrorCode.JOB_APP_INIT_PROPERTIES_FILE_ERR, propertiesFile);
        }
    }

    /**
     * Initialize the application
     *
     * @param properties
     * @throws PilotException
     */
    public void initialize(Properties properties, PilotApplicationUIType jobApplicationMode, Date sessionTime)
            throws PilotException {
        // A null argument does nothing: no error, and the helper keeps whatever state it already
        // had.
        if (properties != null) {
            this.properties = properties;
            init(jobApplicationMode, sessionTime);
        }
    }

    /**
     * Initialize the different components of application.
     *
     * @throws PilotException
     */
    private void init(PilotApplicationUIType jobApplicationUIType, Date sessionTime) throws PilotException {
        this.jobApplicationUIType = jobApplicationUIType;

        // Set before `constructLogFileName` runs, because the log file name is stamped from this
        // time.
        if (sessionTime != null)
            this.sessoinTime = sessionTime;

        // Load version
        loadPILOTVersion();

        // `loadPILOTVersion` has already run, so the version is logged even when the mandatory
        // check below fails.
        logger.log(Level.INFO, "Application is initialized with properties:" + properties);
        // `containsAll` over the key set, so each entry of `mandatoryProperties` must be a key;
        // values are not inspected.
        if (properties == null || !properties.keySet().containsAll(mandatoryProperties)) {
            throw new PilotException(PilotErrorCode.JOB_APP_INIT_MANDATORY_PROPERTIES_NOT_SPECIFIED_ERR
                    , properties, mandatoryProperties);
        }
        String toolHome = properties.getProperty("PILOT_HOME");

        // `valueOf` needs the exact constant name, such as STAND_ALONE_SELF_EXTRACTED. Any other
        // text throws IllegalArgumentException unwrapped. When the key is absent the field keeps
        // its current value.
        if (properties.getProperty("PILOT_RUN_MODE") != null)
            pilotRunMode = PilotRunMode.valueOf(properties.getProperty("PILOT_RUN_MODE"));

        // Extractor use case - to change BASE to $user_home/.pilotBase
        if (!properties.containsKey("PILOT_BASE") || properties.get("PILOT_BASE") == null || ((String) properties.get("PILOT_BASE")).isEmpty() || toolHome.equalsIgnoreCase((String) properties.get("PILOT_BASE"))) {
            // Reached when PILOT_BASE is missing, empty, or equal to PILOT_HOME ignoring case. For
            // example, PILOT_HOME=/opt/p with PILOT_BASE unset in STAND_ALONE_SELF_EXTRACTED mode
            // gives user.home plus "/.pilotBase". In STAND_ALONE it becomes /opt/p.
            if (pilotRunMode != null && (pilotRunMode == PilotRunMode.STAND_ALONE_SELF_EXTRACTED || pilotRunMode == PilotRunMode.ORACLE_HOME_SELF_EXTRACTED))
                properties.put("PILOT_BASE", System.getProperty("user.home") + File.separator + ".pilotBase");
            else
                properties.put("PILOT_BASE", toolHome);
        }
        // Never null here, because the block above fills in any missing value.
        String toolBase = properties.getProperty("PILOT_BASE");

        //Initialize the log file.
        File logDir = null;

        // An explicit logDir property wins over the run-mode-based default.
        if (properties.containsKey("logDir")) {
            logDir = new File(properties.get("logDir").toString());
        } else {
            logDir = constructLogDir(toolBase);
        }
        // Written back so later `getProperty("logDir")` returns the resolved path, including the
        // defaulted one.
        properties.put("logDir", logDir.getPath());

        // The log file name is set before the app service and job management are initialized.
        PilotApplicationLogHandler.setLogFileName(constructLogFileName(logDir).getPath());

        // Initialize app service
        AppService.getInstance().initialize();
        // Initialize job management
        JobManagementHelper.getInstance().initialize();

        // The profile is loaded only when executionProfileFile names an existing file; otherwise
        // `executionProfiles` keeps its previous value.
        File userProfileFile = null;
        // User execution profile
        if (properties.containsKey("executionProfileFile")) {
            userProfileFile = new File(properties.get("executionProfileFile").toString());
        }
        if (userProfileFile != null && userProfileFile.exists()) {
            // A syntax or read error propagates out of `init` after both components above are
            // already initialized and before the shutdown hook is added.
            executionProfiles = loadExecutionProfiles(userProfileFile);
        } else {
            logger.log(Level.INFO, "User execution profile not specified.");
        }

        // Registering a shutdown hook
        Runtime.getRuntime().addShutdownHook(new Thread() {
            // Every `init` call adds another hook. Each hook calls `shutdown` and prints any
            // exception to standard error.
            public void run() {
                try {
                    logger.log(Level.INFO, "Shutting down the pilot application.");
                    shutdown();
                } catch (Exception e) {
                    System.err.println(e.getMessage());
                }
            }
        });
    }

    /**
     * To load the version and build date for the pilot jar file
     */
    public void loadPILOTVersion() {
        // Reads Version and Build-Date from the manifest of the jar that contains this class. When
        // the class is loaded from a directory, both fields stay null.
        InputStream inputStream = null;
        try {

            Class myClass = PilotApplicationHelper.class;
            ClassLoader classLoader = myClass.getClassLoader();
            // Resource name of this class, e.g.
            // "oracle/install/commons/pilot/PilotApplicationHelper.class".
            String classFilePath = myClass.getName().replace('.', '/') + ".class";
            URL classUrl = classLoader.getResource(classFilePath);
            if (classUrl != null) {
                String classUri = classUrl.toString();
                if (classUri.startsWith("jar:")) {
                    // The last '!' separates the jar URL from the entry path inside it.
                    int separatorIndex = classUri.lastIndexOf('!');
                    if (separatorIndex > 0) {
                        // From "jar:file:/x/pilot.jar!/oracle/…/PilotApplicationHelper.class",
                        // keeping up to '!' plus one character gives "jar:file:/x/pilot.jar!/",
                        // and then "META-INF/MANIFEST.MF" is appended.
                        String manifestUri = classUri.substring(0, separatorIndex + 2) + "META-INF/MANIFEST.MF";
                        URL url = new URL(manifestUri);
                        inputStream = url.openStream();
                        Manifest manifest = new Manifest(inputStream);
                        Attributes attributes = manifest.getMainAttributes();
                        // Assigned before the date is parsed, so if parsing fails the version
                        // remains set while the build date stays null.
                        pilotVersion = attributes.getValue("Version");
                        pilotBuildDate = PilotApplicationConstants.PILOT_BUILT_FARMATER.parse(attributes.getValue("Build-Date"));
                        logger.log(Level.INFO, "PILOT version:" + pilotVersion);
                        logger.log(Level.INFO, "PILOT build date:" + pilotBuildDate);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including a bad date, is only logged and printed to standard output;
            // initialization continues.
            logger.log(Level.WARNING, "Unable to detect PILOT version and build information.", e);
            System.out.println("Unable to detect PILOT version and build information");
            System.out.println("Cause:" + e.getLocalizedMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable e) {
                    //ignored, no need to worry
                }
            }
        }
    }

    /**
     * To get the pilot version from jar
     */

    public String getPilotVersion() {
        return this.pilotVersion;
    }

    /**
     * To get the pilot build date from the MANIFEST file
     *
     * @return Date
     */
    public Date getPilotBuildDate() {
        return this.pilotBuildDate;
    }

    /**
     * Get the execution profiles from the user execution profile provided.
     *
     * @return
     */
    public List<ExecutionProfile> getExecutionProfiles() {
        // Null when no execution profile file was loaded.
        return executionProfiles;
    }

    /**
     * Gets application mode.
     *
     * @return Application mode
     */
    public PilotApplicationUIType getJobApplicationUIType() {
        return jobApplicationUIType;
    }

    /**
     * Gets pilot run mode.
     *
     * @return pilot run mode
     */
    public PilotRunMode getPilotRunMode() {
        return pilotRunMode;
    }

    /**
     * Gets the property.
     *
     * @param propertyName
     * @return
     * @throws ApplicationException
     */
    public String getProperty(String propertyName) throws ApplicationException {
        // A null or empty name returns null even before initialization; any other name throws
        // until `properties` is set.
        if (propertyName == null || propertyName.isEmpty()) {
            return null;
        }
        if (properties == null) {
            throw new ApplicationException(PilotErrorCode.JOB_APP_NOT_INITIALIZED_ERR);
        } else {
            return properties.getProperty(propertyName);
        }
    }

    /**
     * To know the pilot is initialised or not
     *
     * @return
     */
    public boolean isInitialized() {
        boolean isInitilized = false;
        // Checks only that `properties` exists and is non-empty, not that `init` finished without
        // error.
        if (properties != null && !properties.isEmpty())
            isInitilized = true;
        return isInitilized;
    }

    /**
     * @param jobAppName
     * @return
     */
    protected File getJobDefXML(String jobAppName) {
        // A named job app is looked up as "<name>.xml" under PILOT_HOME/libraries/plugins first.
        // If it is absent there, the PILOT_BASE path is returned whether or not it exists.
        // Example: "deploy" becomes PILOT_BASE/libraries/plugins/deploy.xml when the home copy is
        // missing.
        File jobAppFile = null;
        if (jobAppName != null && !jobAppName.isEmpty()) {
            jobAppFile = new File(getHomeJobAppDir(), jobAppName + ".xml");
            if (!jobAppFile.exists()) {
                jobAppFile = new File(getBaseJobAppDir(), jobAppName + ".xml");
            }
        } else {
            // With no name, the top level of PILOT_HOME is scanned for .xml files.
            File toolHome = new File(getProperty("PILOT_HOME").toString());
            String[] jobAppFiles = toolHome.list(new FilenameFilter() {

                public boolean accept(File dir, String name) {
                    if (name != null) {
                        return name.endsWith(".xml");
                    }
                    return false;
                }
            });
            // Exactly one match is used; zero or several return null.
            if (jobAppFiles != null && jobAppFiles.length == 1) {
                jobAppFile = new File(toolHome, jobAppFiles[0]);
            }
        }
        return jobAppFile;
    }

    /**
     * To get the variable file either specified by the Pilot properties or default one
     *
     * @param jobHome
     * @param propObj
     * @return
     */
    public File getVariablesFile(File jobHome, Properties propObj) {
        File jobRspfile = null;
        // Check for the input response file name
        if (propObj != null && propObj.containsKey("pluginRspFile")) {
            jobRspfile = new File((String) propObj.get("pluginRspFile"));
        } else {
            jobRspfile = getVariablesDefaultFile(jobHome);
        }
        return jobRspfile;
    }

    /**
     * To load the user execution profile.
     *
     * @param profileFile
     * @return
     * @throws PilotException
     */
    private List<ExecutionProfile> loadExecutionProfiles(File profileFile) throws PilotException {
        List<ExecutionProfile> profiles = null;
        // A missing or unreadable file returns null without an error.
        if (profileFile != null && profileFile.exists() && profileFile.canRead()) {
            try {
                BufferedReader input = new BufferedReader(new InputStreamReader(new FileInputStream(profileFile)));
                String line = null;
                String key = null;
                // This initial set is never put in the map, so key/value lines before the first
                // [section] header are dropped.
                Properties prop = new Properties();
                logger.log(Level.INFO, "Loading user execution profile file:" + profileFile.getPath());
                Map<String, Properties> propertiesMap = new HashMap<String, Properties>();
                // File format: "[name]" starts a section, and the following lines are key/value
                // pairs belonging to it.
                while ((line = input.readLine()) != null) {
                    line = line.trim();
                    if (line.length() > 0) {
                        if (line.startsWith("[")) {
                            // Setting up prop property
                            int endIndex = line.indexOf(']');
                            // A header without ']' is rejected. The PilotException is caught below
                            // and rewrapped as UNABLE_TO_READ_FILE_ERR with this one as its cause.
                            if (endIndex == -1) {
                                logger.log(Level.WARNING, "End of profile key indicator not found for the line");
                                throw new PilotException(PilotErrorCode.INCORRECT_SYNTAX_IN_USER_EXECUTION_PROFILE_FILE_ERR, profileFile.getPath());
                            }
                            // Text after ']' is ignored, so "[prod] extra" yields section "prod".
                            key = line.substring(1, endIndex).trim();
                            if (key != null && !key.trim().isEmpty()) {
                                // A repeated section name reuses its earlier set, so both blocks
                                // merge and later keys overwrite earlier ones.
                                prop = propertiesMap.get(key) != null ? propertiesMap.get(key) : new Properties();
                                propertiesMap.put(key, prop);
                            } else {
                                throw new PilotException(PilotErrorCode.INCORRECT_SYNTAX_IN_USER_EXECUTION_PROFILE_FILE_ERR, profileFile.getPath());
                            }
                        } else {
                            prop.putAll(parseLine(line));
                        }
                    }
                }
                // The per-section map is turned into profiles by `JobBuilder`.
                profiles = JobBuilder.constructUserExecutionProfileList(propertiesMap);
            } catch (Exception e) {
                throw new PilotException(e, PilotErrorCode.UNABLE_TO_READ_FILE_ERR, profileFile.getPath());
            }
        }
        return profiles;
    }

    /**
     * To parse the line and capture the key and value of the same.
     *
     * @param line
     * @return propertyMap
     */
    protected Map<String, String> parseLine(String line) {
        // Splits one properties-style line at the first unescaped '=', ':' or whitespace and
        // returns a map of at most one entry. Lines that are blank, start with '#' or start with
        // '[' give an empty map.
        Map<String, String> propertyMap = new HashMap<String, String>();
        int lineLength = line.length();
        int valueStart = 0;
        int keyLen = 0;
        boolean hasSep = false;
        boolean precedingBackslash = false;
        StringBuffer key = new StringBuffer();
        line = line.trim();
        // comment or empty line
        if (line.length() == 0 || line.startsWith("#") || line.startsWith("[")) {
            return propertyMap;
        }
        // Recomputed because the trim above may have shortened the line.
        lineLength = line.length();
        // For "name = value", the space at index 4 ends the key "name" and sets `valueStart` to 5.
        while (keyLen < lineLength) {
            char c = line.charAt(keyLen);
            if ((c == '=' || c == ':') && !precedingBackslash) {
                valueStart = keyLen + 1;
                hasSep = true;
                break;
            } else if ((c == ' ' || c == '\t' || c == '\f') && !precedingBackslash) {
                valueStart = keyLen + 1;
                break;
            } else if (c == '\\') {
                precedingBackslash = !precedingBackslash;
            } else {
                precedingBackslash = false;
            }
            key.append(c);
            keyLen++;
        }
        // Key ended by whitespace: skip further blanks and accept one '=' or ':' after them. In
        // "name = value", index 5 is '=', so the value starts at 7 after its space is skipped.
        if (!hasSep && valueStart > 0) {
            while (valueStart < lineLength && Character.isWhitespace(line.charAt(valueStart))) {
                valueStart++;
            }
            if (valueStart < lineLength && (line.charAt(valueStart) == '=' || line.charAt(valueStart) == ':')) {
                valueStart++;
                hasSep = true;
                while (valueStart < lineLength && Character.isWhitespace(line.charAt(valueStart))) {
                    valueStart++;
                }
            }
        }
        String value = new String();
        // When '=' or ':' directly follows the key, leading blanks are kept: "k= v" gives value "
        // v".
        if (hasSep) {
            if (valueStart > 0) {
                value = line.substring(valueStart);
            }
        } else {
            // A line such as "flag" with no separator still stores key "flag", with an empty
            // value.
            logger.log(Level.WARNING, "Separator for key and value not found for the property:" + key.toString());
        }
        // A line starting with an unescaped separator, such as "=x", produces an empty key and is
        // dropped.
        if (key.length() > 0) {
            propertyMap.put(key.toString(), value);
        }
        return propertyMap;
    }

    /**
     * Gets the properties file which has the same name as the current directory.
     *
     * @param jobHome
     * @return
     */
    public File getVariablesDefaultFile(File jobHome) {
        // Looks for "<directory name>.rsp" inside `jobHome`, ignoring case. Returns null when
        // `jobHome` is null, is not a listable directory, or has no match.
        File jobRspfile = null;
        if (jobHome != null) {
            String[] rspFiles = jobHome.list(new FilenameFilter() {

                public boolean accept(File dir, String name) {
                    if (name != null) {
                        // The filter admits only the directory-named file, so several matches can
                        // only differ in letter case.
                        return name.equalsIgnoreCase(jobHome.getName() + ".rsp");
                    }
                    return false;
                }
            });
            if (rspFiles != null && rspFiles.length > 0) {
                if (rspFiles.length == 1) {
                    jobRspfile = new File(jobHome, rspFiles[0]);
                } else {
                    // Find the one which has the name same as the current directory.
                    for (String file : rspFiles) {
                        if (file.equalsIgnoreCase(jobHome.getName() + ".rsp")) {
                            jobRspfile = new File(jobHome, file);
                            break;
                        }
                    }
                    if (jobRspfile == null) {// Take the first file.
                        jobRspfile = new File(jobHome, rspFiles[0]);
                    }
                }
            }
        }
        return jobRspfile;
    }

    /**
     * Gets Pilot HOME
     *
     * @return
     */
    public File getPilotHome() {
        // This getter and the others below read `properties` directly, so they require a completed
        // `initialize`.
        return new File(properties.get("PILOT_HOME").toString());
    }

    /**
     * Gets location of job applications
     *
     * @return Directory of job application
     */
    public File getHomeJobAppDir() {
        // The home directories sit under PILOT_HOME/libraries; the base variants further down use
        // the same layout under PILOT_BASE.
        return new File(properties.get("PILOT_HOME").toString(), "libraries" + File.separator + "plugins");
    }
    /**
     * Gets location of pre-defined job applications
     *
     * @return Directory of pre-defined job application
     */
    public File getHomePredefinedJobAppDir() {
        return new File(properties.get("PILOT_HOME").toString(), "libraries" + File.separator + "plugins" + File.separator + "predefined");
    }
    /**
     * Gets location of job definitions
     *
     * @return Directory of job definitions
     */
    public File getHomeJobDefDir() {
        return new File(properties.get("PILOT_HOME").toString(), "libraries" + File.separator + "jobs");
    }

    /**
     * Gets location of tools
     *
     * @return Directory of tools
     */
    public File getHomeToolDir() {
        return new File(properties.get("PILOT_HOME").toString(), "libraries" + File.separator + "tools");
    }

    /**
     * Gets location of job applications
     *
     * @return Directory of job application
     */
    public File getBaseJobAppDir() {
        return new File(properties.get("PILOT_BASE").toString(), "libraries" + File.separator + "plugins");
    }

    /**
     * Gets location of job definitions
     *
     * @return Directory of job definitions
     */
    public File getBaseJobDefDir() {
        return new File(properties.get("PILOT_BASE").toString(), "libraries" + File.separator + "jobs");
    }

    /**
     * Gets location of tools
     *
     * @return Directory of tools
     */
    public File getBaseToolDir() {
        return new File(properties.get("PILOT_BASE").toString(), "libraries" + File.separator + "tools");
    }
    /**
     * Gets location of pilot job Configurations
     *
     * @return Directory of pilot job Configurations
     */
    public File getBaseConfJobsDir() {
        // Resolves to PILOT_BASE/conf/jobs.
        return new File(getBaseConfDir(), "jobs");
    }
    /**
     * Gets location of pilot Configurations
     *
     * @return Directory of pilot Configurations
     */
    public File getBaseConfDir() {
        return new File(properties.get("PILOT_BASE").toString(), "conf");
    }

    /**
     * To return the location of the authentication scripts
     *
     * @return
     */
    public List<String> getCustomAuthScripts() {
        // Only .sh files in PILOT_HOME/libraries/customAuthScripts are returned.
        File customAuthScriptsDir = new File(properties.get("PILOT_HOME").toString(), "libraries" + File.separator + "customAuthScripts");
        String[] scriptFiles = customAuthScriptsDir.list(new FilenameFilter() {

            public boolean accept(File dir, String name) {
                if (name != null) {
                    return name.endsWith(".sh");
                }
                return false;
            }
        });

        // A missing directory gives null, while an existing directory with no scripts gives an
        // empty list.
        if (scriptFiles != null) {
            List<String> scripts = new ArrayList<String>();
            for (String script : scriptFiles) {
                // Paths keep the literal "{PILOT_HOME}" prefix instead of the resolved home
                // directory.
                scripts.add("{PILOT_HOME}" + File.separator + "libraries" + File.separator + "customAuthScripts" + File.separator + script);
            }
            return scripts;
        } else {
            return null;
        }
    }

    /**
     * Shuts down the application.
     */
    public void shutdown() {
        // Also invoked from the shutdown hooks registered in `init`.
        JobExecutionEngine.getInstance().shutdown();
    }



    /**
     * To constuct the log Dir
     *
     * @param pilotBase
     * @return File
     */
    private File constructLogDir(String pilotBase) {
        // Only ORACLE_HOME_SELF_EXTRACTED on Unix looks for the inventory pointer file, trying
        // /etc first and then /var/opt/oracle.
        if (getPilotRunMode() == PilotRunMode.ORACLE_HOME_SELF_EXTRACTED && PlatformInfo.isUnix()) {
            File invPtrFile = new File("/etc/oraInst.loc");
            if (!invPtrFile.exists()) {
                invPtrFile = new File("/var/opt/oracle/oraInst.loc");
            }
            if (invPtrFile.exists()) {
                // This local set shadows the `properties` field, so the main configuration is not
                // touched.
                Properties properties = new Properties();
                try {
                    properties.load(new FileInputStream(invPtrFile));
                    // When inventory_loc is present, logs go to its "logs" subdirectory; otherwise
                    // control falls through to the base directory.
                    if (properties.get("inventory_loc") != null) {
                        String inventoryLocation = (String) properties.get("inventory_loc");
                        return new File(inventoryLocation, "logs");
                    }

                } catch (FileNotFoundException e) {
                    // Ignored; falls back to the base logs directory.
                } catch (IOException e) {
                    // Ignored; falls back to the base logs directory.
                }
            }
        }
        // Default log directory: PILOT_BASE/logs.
        return new File(pilotBase, "logs");
    }

    /**
     * To construct the pilot log file
     *
     * @param logDir
     * @return File
     */
    private File constructLogFileName(File logDir) {
        // Both branches append the session time formatted by `TIME_STAMP_FORMATER`; only the
        // prefix depends on the run mode.
        if (getPilotRunMode() == PilotRunMode.ORACLE_HOME_SELF_EXTRACTED) {
            return new File(logDir, "installActions" + PilotApplicationConstants.TIME_STAMP_FORMATER.format(sessoinTime));
        } else {
            return new File(logDir, PilotApplicationConstants.LOG_FILE_NAME_PREFIX + PilotApplicationConstants.TIME_STAMP_FORMATER.format(sessoinTime));
        }
    }
}
