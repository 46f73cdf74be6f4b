package oracle.install.commons.pilot.engine.app;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.AppOperationEvent;
import oracle.install.commons.pilot.AppOperationListener;
import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.PilotCheckPointer;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.AppType;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.driver.ResponseFileHelper;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.JobBuilder;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.pilot.util.FileSystem;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.ErrorMessage;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.progress.Status;

/*
 * Class that acts as central application for all changes done on application level.
 * 
 * Each operation looks up the service provider for the given app and
 * delegates the corresponding piece of work to it.
 * 
 */
public class AppService {

    private static AppService instance;

    private static final Logger logger = Logger.getLogger(AppService.class.getName());

    /**
     * Map of all app name to object
     */
    private Map<String, AppSettings> appsMap;

    /**
     * Map of app type to app object list
     */
    private Map<AppType, List<AppSettings>> appTypeToAppMap;

    /**
     * Map of temporary app name to object
     */
    private Map<String, AppSettings> temporaryApps;

    /**
     * Map of app type to service provider object
     */
    private Map<AppType, AppProvider> appProviderMap;

    /*
     * Lock to make this thread-safe.
     */
    final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * Return singleton instance for this class
     * @return singleton instance for this class
     */
    public static AppService getInstance() {
        // The second check inside the synchronized block stops two threads that both saw null from
        // creating two instances.
        if (instance == null) {
            synchronized (AppService.class) {
                if (instance == null) {
                    instance = new AppService();
                }
            }
        }
        return instance;
    }

    /**
     * Providers are fixed here. Tool apps are registered only in self-extracted mode, so in other
     * modes no app of type TOOL is ever loaded by initialize.
     */
    private AppService() {
        appProviderMap = new HashMap<AppType, AppProvider>();
        appProviderMap.put(AppType.JOB_APP, new JobAppProvider());
        appProviderMap.put(AppType.JOB_DEF, new JobDefProvider());

        //load tooling apps only when installer is run as self extracted
        if (PilotApplicationHelper.getInstance().getPilotRunMode()
                == PilotApplicationHelper.PilotRunMode.ORACLE_HOME_SELF_EXTRACTED) {
            appProviderMap.put(AppType.TOOL, new ToolProvider());
        }
    }

    /**
     * Initialize AppService with the apps of all registered providers.
     * 
     * @throws PilotException
     */
    public void initialize() throws PilotException {
        try {
            readWriteLock.writeLock().lock();
            // All three maps are rebuilt from scratch, so temporary apps and apps added through
            // addApp since the last call are dropped.
            appTypeToAppMap = new HashMap<AppType, List<AppSettings>>();
            appsMap = new HashMap<String, AppSettings>();
            temporaryApps = new HashMap<String, AppSettings>();

            for (Map.Entry<AppType, AppProvider> taskProvider : appProviderMap.entrySet()) {
                List<AppSettings> tasks = taskProvider.getValue().getAvailableApps();
                // A provider that returns null gets no entry in appTypeToAppMap, so getApps for
                // its type returns an empty list.
                if (tasks != null) {
                    for (AppSettings app : tasks) {
                        // App names must be unique across all providers. On a clash the exception
                        // reports the path already stored and the new one. Which path comes first
                        // depends on HashMap iteration order. The maps stay partly filled.
                        if (appsMap.containsKey(app.getName())) {
                            throw new PilotException(PilotErrorCode.DUPLICATE_JOB_APPS_FOUND_ERR, appsMap
                                    .get(app.getName()).getPath(), app.getPath());
                        }
                        appsMap.put(app.getName(), app);
                    }
                    appTypeToAppMap.put(taskProvider.getKey(), tasks);
                }
            }

        } finally {
            readWriteLock.writeLock().unlock();
        }

    }

    /**
     * Get list of available apps with details
     * 
     * @return  list of available apps with details
     */
    public List<AppSettings> getApps() {
        List<AppSettings> tasks = new ArrayList<AppSettings>();

        try {
            readWriteLock.readLock().lock();

            // initialize must have run first, because appTypeToAppMap is null until then. The
            // result holds clones of regular apps only.
            for (List<AppSettings> taskList : appTypeToAppMap.values()) {
                tasks.addAll(cloneAppList(taskList));
            }

        } finally {
            readWriteLock.readLock().unlock();
        }
        return tasks;
    }

    /**
     * Get list of available apps of the given type with details
     * 
     * @param type app type
     * @return  list of available apps of the given type with details
     */
    public List<AppSettings> getApps(AppType type) {
        return getApps(type, false);
    }

    /**
     * Get list of available apps of the given type with details
     * 
     * @param type app type
     * @param reload
     * @return  list of available apps of the given type with details
     */
    public List<AppSettings> getApps(AppType type, boolean reload) {
        // initialize runs before the read lock is taken, since it needs the write lock. If it
        // fails, the error goes to ExceptionManager and the read continues on whatever maps
        // initialize left behind.
        if (reload) {
            try {
                initialize();
            } catch (PilotException e) {
                ExceptionManager.handle(e);
            }
        }
        List<AppSettings> tasks = new ArrayList<AppSettings>();

        try {
            readWriteLock.readLock().lock();
            if (appTypeToAppMap.get(type) != null)
                tasks.addAll(cloneAppList(appTypeToAppMap.get(type)));

        } finally {
            readWriteLock.readLock().unlock();
        }

        return tasks;
    }

    /*
     * Method to copy source apps object with destApp
     * @param sourceApp source apps object
     * @param destApp destination apps object
     * @return destApp app settings object
     */
    public AppSettings updateAppSettings(AppSettings sourceApp, AppSettings destApp) {

        // Values are copied only when both objects exist and the names match ignoring case. Name,
        // path, description and plugin version are never copied. destApp is returned unchanged
        // otherwise, including null.
        if (sourceApp != null && destApp != null && destApp.getName().equalsIgnoreCase(sourceApp.getName())) {
            destApp.setType(sourceApp.getType());
            destApp.setCmdArgsXML(sourceApp.getCmdArgsXML());
            destApp.setSecretArgToPromptStrMap(sourceApp.getSecretArgToPromptStrMap());
            destApp.setServiceProviderClass(sourceApp.getServiceProviderClass());
            destApp.setTemporary(sourceApp.isTemporary());
            destApp.setPredefined(sourceApp.isPredefined());
            destApp.setArgStartChar(sourceApp.getArgStartChar());
        }

        return destApp;
    }

    /*
     * Method to fill details for the given app. This method will retrieve 
     * the corresponding app object from the app cache
     * @param app app object
     * @return app settings object with details.
     */
    public AppSettings fillAppDetails(AppSettings app) {
        AppSettings sourceApp = null;
        if (app != null) {
            // getApp may treat the name as a directory and build and cache a temporary app from
            // its definition file. When nothing is found, app is returned unchanged.
            sourceApp = getApp(app.getName());
            updateAppSettings(sourceApp, app);
        }
        return app;
    }

    private List<AppSettings> cloneAppList(List<AppSettings> sourceList) {
        List<AppSettings> apps = null;
        // A null list gives null. Elements whose clone fails become null entries.
        if (sourceList != null) {
            apps = new ArrayList<AppSettings>();
            for (AppSettings app : sourceList) {
                apps.add(cloneAppSettings(app));
            }
            return apps;
        }
        return null;
    }

    private AppSettings cloneAppSettings(AppSettings source) {
        if (source != null) {
            try {
                return (AppSettings) source.clone();
            } catch (CloneNotSupportedException e) {
                logger.log(Level.WARNING, "Exception occurred while cloning plugin", e);
            }
        }
        return null;
    }

    /**
     * Get corresponding app object for the given app name.
     * Refer {@link #getApp(String, boolean)}
     * 
     * @param appName application name/location
     * @return corresponding app object for the given app name.
     */
    public AppSettings getApp(String appName) {
        return getApp(appName, true);
    }

    /*
     * Get corresponding app object for the given app name.
     * 1. Check if the appName is a path. If its a path, check if this path 
     *     contains app definition file. If yes, build app object for this definition file
     *     and return it.
     * 2. If its not a path, check the app cache for app object. If found, 
     *     return a copy of it, or the cached object itself when getCloneObj is false.
     *     
     * @param appName
     * @param getCloneObj
     * @return
     */
    private AppSettings getApp(String appName, boolean getCloneObj) {

        /*
         * Handling of search in  list shall be across all different type of Apps.
         */

        if (appName != null && !appName.isEmpty()) {
            File appPath = new File(appName);

            // This path check runs before the read lock is taken because buildApp takes the write
            // lock, and a ReentrantReadWriteLock cannot move from a held read lock to the write
            // lock.
            if (appPath.exists()) {
                // Try to read an App definition file from the given appPath/appName.xml
                String pluginName = appPath.getName();
                // The definition file must be named after its directory, e.g. "/work/myapp" is
                // read from "/work/myapp/myapp.xml"; a directory without it falls through to the
                // name lookup below.
                File pluginFile = new File(appPath, pluginName + ".xml");
                if (pluginFile.exists()) {
                    try {

                        return buildApp(pluginFile.toURL());
                    } catch (MalformedURLException e) {
                        logger.log(Level.SEVERE, "Unable to build plugin object from plugin file:"
                                + pluginFile.getPath(), e);
                        return null;
                    }

                }
            }

            // Otherwise, search on configured comp list
            try {
                readWriteLock.readLock().lock();

                AppSettings app = null;
                // Temporary apps are looked up before regular ones, so a temporary app shadows a
                // regular app of the same name. Map keys are trimmed and compared
                // case-sensitively.
                if (app == null && temporaryApps != null && temporaryApps.get(appName.trim()) != null) {
                    app = temporaryApps.get(appName.trim());
                }

                if (app == null && appsMap != null && appsMap.get(appName.trim()) != null) {
                    app = appsMap.get(appName.trim());
                }

                // With getCloneObj false the cached object itself is returned, and any change the
                // caller makes is seen by every later lookup; saveApp relies on this to update the
                // cache in place.
                if (getCloneObj) {
                    app = cloneAppSettings(app);
                }

                return app;
            } finally {
                readWriteLock.readLock().unlock();
            }
        }

        return null;

    }

    /**
     * Get corresponding app object for the given job context.
     * It calls {@link #getApp(String)} with job context name.
     * If app object is not not found for job context name,
     *      it checks for creating new app based on boolean param 
     *      and adds object to the app cache
     * 
     * @param jobContext job context object
     * @param create boolean param to create app, if one is not found already
     * @return app object for job context.
     */
    public AppSettings getApp(JobContext jobContext, boolean create) {
        AppSettings appSettings = null;
        if (jobContext != null) {
            appSettings = getApp(jobContext.getName());
            if (appSettings == null && create) {
                try {
                    // The write lock is held across addApp, which locks again. This works because
                    // the lock is reentrant.
                    readWriteLock.writeLock().lock();
                    appSettings = new AppSettings();
                    appSettings.setName(jobContext.getName());
                    appSettings.setType(jobContext.getType());
                    appSettings.setTemporary(true);
                    // Without a provider the path stays unset.
                    AppServiceProvider provider = AppServiceProviderFactory.getAppServiceProvider(appSettings);
                    if (provider != null)
                        appSettings.setPath(provider.getAppPath(appSettings).getPath());

                    addApp(appSettings);
                    // The caller gets a clone, not the cached entry.
                    appSettings = cloneAppSettings(appSettings);

                } finally {
                    readWriteLock.writeLock().unlock();
                }

            }
        }
        return appSettings;
    }

    /***
     * Build App settings for the given URL pointing to plugin definition file.
     *  Keep the app object in cache.
     * 
     * @param appFile
     * @return
     */
    public AppSettings buildApp(URL appFile) {

        if (appFile != null) {
            File file = new File(appFile.getPath());
            try {
                readWriteLock.writeLock().lock();
                AppSettings app = new AppSettings();
                // The name is the file name with a trailing ".xml" removed, e.g. "myapp.xml" gives
                // "myapp". The path is the URL path as given.
                app.setName(file.getName().replaceFirst("\\.xml$", ""));
                app.setPath(appFile.getPath());
                app.setType(AppType.JOB_APP);
                app.setTemporary(true);

                addApp(app);
                // The freshly built object is cloned and returned even when addApp kept an older
                // entry with the same name and path.
                app = cloneAppSettings(app);
                return app;

            } finally {
                readWriteLock.writeLock().unlock();
            }
        }
        return null;
    }

    /*
     * Add the app details to the app cache
     */
    public boolean addApp(AppSettings app) {
        if (app != null) {
            try {
                // The cache keeps its own clone, so later changes to the caller's object do not
                // reach the cache.
                app = cloneAppSettings(app);
                readWriteLock.writeLock().lock();

                // Temporary apps go only into temporaryApps. getApps never lists them, and only
                // getApp by name finds them.
                if (app.isTemporary()) {
                    if (temporaryApps.containsKey(app.getName())) {

                        // File.equals compares the abstract paths as written, not canonical ones,
                        // so two spellings of the same directory count as a custom location and
                        // replace the cached entry.
                        if (!new File(app.getPath()).equals(new File(temporaryApps.get(app.getName()).getPath()))) {
                            logger.log(Level.INFO, "Custom location found for the App with the name:" + app.getName()
                                    + ". So loading app from :" + app.getPath());
                            // Same name with a different path: the new location replaces the
                            // cached one. The same path keeps the existing entry.
                            temporaryApps.put(app.getName(), app);
                        } else {
                            logger.log(Level.WARNING, "Job applicaiton with the name:" + app.getName()
                                    + " already exist in the temporary app list. So not adding to the list");
                        }
                    } else {
                        temporaryApps.put(app.getName(), app);
                    }
                } else {
                    if (appsMap.containsKey(app.getName())) {
                        logger.log(Level.WARNING, "Job applicaiton with the name:" + app.getName()
                                + " already exist. So not adding to the list");
                    } else {
                        appsMap.put(app.getName(), app);
                    }

                    if (appTypeToAppMap.get(app.getType()) == null) {
                        appTypeToAppMap.put(app.getType(), new ArrayList<AppSettings>());
                    }
                    appTypeToAppMap.get(app.getType()).add(app);
                }
                // True whenever app is non-null, including when an existing entry was kept instead
                // of the new one.
                return true;
            } finally {
                readWriteLock.writeLock().unlock();
            }
        }

        return false;

    }

    /*
     * Method to delete app object from the temporary or the regular app cache
     * @param app app object
     * @return true if deletion is success. else, false.
     */
    private boolean deleteAppFromList(AppSettings app) {
        if (app != null) {
            try {
                readWriteLock.writeLock().lock();
                if (app.isTemporary()) {
                    if (temporaryApps.containsKey(app.getName())) {
                        temporaryApps.remove(app.getName());
                        return true;
                    } else {
                        logger.log(Level.WARNING, "Job applicaiton with the name:" + app.getName()
                                + " is marked as temporary app. But it doesn't exist in the list");
                    }
                } else {
                    if (appsMap.containsKey(app.getName())) {
                        appsMap.remove(app.getName());

                        // An empty list is created when the type has none, so the remove below
                        // always has a list to work on.
                        if (appTypeToAppMap.get(app.getType()) == null) {
                            appTypeToAppMap.put(app.getType(), new ArrayList<AppSettings>());
                        }
                        appTypeToAppMap.get(app.getType()).remove(app);
                        return true;
                    } else {
                        logger.log(Level.WARNING, "Job applicaiton with the name:" + app.getName()
                                + " doesn't exist in the list.");
                    }

                }
            } finally {
                readWriteLock.writeLock().unlock();
            }
        }
        return false;
    }

    /**
     * It identifies service provider which orchestrated this app object and return help string from this provider.
     * It calls getHelp(AppSettings) from the provider.
     * 
     * @param appSettings app object
     * @return help string.
     */
    public String getHelp(AppSettings appSettings) throws PilotException {
        AppServiceProvider provider = AppServiceProviderFactory.getAppServiceProvider(appSettings);
        if (provider != null)
            return provider.getHelp(appSettings);
        return null;
    }

    public StatusMessages<? extends ErrorMessage> validate(JobContext jobContext, boolean checkOnlyMode)
            throws PilotException {

        if (jobContext != null) {
            // If no app with this name is cached, a temporary one is created. The result is null
            // when no provider is found.
            AppSettings appSettings = getApp(jobContext, true);

            if (appSettings != null) {
                AppServiceProvider provider = AppServiceProviderFactory.getAppServiceProvider(appSettings);
                if (provider != null)
                    return provider.validate(jobContext, appSettings, checkOnlyMode);
            } else {
                logger.log(Level.WARNING, "Unable to get app setting object for name:" + jobContext.getName());
            }

        }

        return null;

    }

    /**
     * It identifies service provider which orchestrated this app object, validates the job context
     * with it and saves the app.
     * 
     * @param appSettings app object
     * @param jobContext job context object
     * @return validation messages
     */
    public StatusMessages<? extends ErrorMessage> saveApp(AppSettings appSettings, JobContext jobContext)
            throws PilotException {
        StatusMessages<ErrorMessage> messages = new StatusMessages<ErrorMessage>();

        if (jobContext != null) {
            if (appSettings != null) {
                AppServiceProvider provider = AppServiceProviderFactory.getAppServiceProvider(appSettings);
                if (provider != null) {
                    // Predefined variables are loaded before validation so the validation sees
                    // them. Validation runs in check-only mode.
                    provider.loadPredefinedVars(jobContext, appSettings);
                    File appFile = provider.getPathToSave(appSettings);

                    messages.addAll(provider.validate(jobContext, appSettings, true));

                    // Nothing is written unless validation returned no messages.
                    if (messages == null || messages.isEmpty()) {
                        jobContext.setPluginBuiltDate(new Date());
                        jobContext.setGeneratedPilotVersion(PilotApplicationHelper.getInstance().getPilotVersion());
                        // The predefined flag comes only from the "internalDevelop" command-line
                        // argument.
                        jobContext.setPredefined(CommandLineArgumentHandler.getInstance().isArgumentPassed("internalDevelop"));
                        // a plugin is saved as a definition: the statuses of a run belong to its checkpoints
                        for (JobSettings jobSettings : JobBuilder.getAllJobs(jobContext.getJobs())) {
                            jobSettings.setStatus(Status.PENDING);
                        }

                        File sourceDir = new File(appSettings.getPath()).getParentFile();
                        // When the save location differs from the app's source directory, the
                        // whole source directory is copied over the target and existing files are
                        // overwritten.
                        if (!appFile.getParentFile().equals(sourceDir)) {

                            if (sourceDir.exists()) {
                                logger.log(Level.INFO, "Copying the plugin dependent files from source location:" + sourceDir.getPath() + " to :" + appFile.getParent());
                                FileSystem.copy(sourceDir, appFile.getParentFile(), null, FileSystem.FileTransferMode.OVERWRITE);
                            }

                        }

                        // The response file is written whether or not the checkpoint succeeded. It
                        // goes next to the app file as "<job name>.rsp".
                        boolean success = PilotCheckPointer.getInstance().createCheckpoint(appFile, jobContext);
                        ResponseFileHelper.createPluginRspFile(new File(appFile.getParentFile(), jobContext.getName() + ".rsp"), jobContext);

                        if (!success)
                            messages.add(new ValidationStatusMessage(PilotErrorCode.UNABLE_TO_SAVE_APPLICAITON_ERR,
                                    new Object[]{appFile.getPath()}));
                        else {
                            appSettings.setPath(appFile.getPath());
                            // getApp(name, false) returns the cached object itself, so these
                            // setters update the cache directly.
                            AppSettings cachedApp = getApp(appSettings.getName(), false);
                            if (cachedApp != null) {
                                cachedApp.setPath(appFile.getPath());
                                cachedApp.setPredefined(CommandLineArgumentHandler.getInstance().isArgumentPassed("internalDevelop"));
                                cachedApp.setPluginVersion(jobContext.getPluginVersion());
                                cachedApp.setDescription(jobContext.getDescription());

                            }
                        }
                    }
                }

            } else {
                logger.log(Level.WARNING, "Unable to get app setting object for name:" + jobContext.getName());
            }

        }
        // An empty list is also returned when jobContext, appSettings or the provider is null.
        // Callers cannot tell that apart from a successful save.
        return messages;
    }

    /**
     * It identifies service provider which orchestrated this app object and return app dependent files from this provider.
     * It calls getAppDependentFiles(AppSettings) from the provider.
     * 
     * @param appSettings app object
     * @return list of app dependent file objects.
     * @throws PilotException
     */
    public List<File> getAppDependentFiles(AppSettings appSettings) throws PilotException {
        if (appSettings != null) {
            AppServiceProvider provider = AppServiceProviderFactory.getAppServiceProvider(appSettings);
            if (provider != null)
                return provider.getAppDependentFiles(appSettings);
        }

        return null;
    }

    /**
     * It identifies service provider which orchestrated this app object, removes the app from the cache
     * and deletes it through this provider. Predefined apps can not be deleted.
     * 
     * @param appSettings app object
     * @throws PilotException
     */
    public void deleteApp(AppSettings appSettings) throws PilotException {
        if (appSettings != null) {
            AppServiceProvider provider = AppServiceProviderFactory.getAppServiceProvider(appSettings);
            // Predefined apps are rejected before the provider is checked, so this throws even
            // when no provider is registered.
            if (appSettings.isPredefined()) {
                throw new PilotException(PilotErrorCode.PREDEFINED_PLUGIN_CAN_NOT_BE_DELETED_ERR, appSettings.getName());
            }
            if (provider != null) {
                try {
                    // The cache entry is removed before the provider deletes the files. If the
                    // provider then fails, the entry stays removed until initialize reloads the
                    // apps.
                    boolean success = deleteAppFromList(appSettings);
                    if (success) {
                        success = provider.deleteApp(appSettings);
                    }
                    if (!success) {
                        throw new PilotException(PilotErrorCode.UNABLE_TO_DELETE_PLUGIN_ERR, appSettings.getName(),
                                provider.getAppHome(appSettings));

                    }
                } catch (PilotException e) {
                    // The exception thrown above for a failed delete is also caught here. It
                    // reaches the caller wrapped in a second exception with the same code.
                    throw new PilotException(e, PilotErrorCode.UNABLE_TO_DELETE_PLUGIN_ERR, appSettings.getName(),
                            provider.getAppHome(appSettings));

                }
            }
        }
    }

    /**
     * It identifies service provider which orchestrated this app object and invoke prepareForExecution(JobContext, AppSettings) with provider.
     * 
     * @param jobContext job context object
     * @return prepared job context object
     */
    public JobContext prepareForExecution(JobContext jobContext) throws PilotException {

        if (jobContext != null) {

            // As in validate, a temporary app is created if none is cached. Null is returned when
            // the provider is missing.
            AppSettings appSettings = getApp(jobContext, true);

            if (appSettings != null) {
                AppServiceProvider provider = AppServiceProviderFactory.getAppServiceProvider(appSettings);

                if (provider != null) {
                    return provider.prepareForExecution(jobContext, appSettings);
                }
            } else {
                logger.log(Level.WARNING, "Unable to get app setting object for name:" + jobContext.getName());
            }

        }

        return null;
    }

    /**
     * Loads the app definition file of the given app object.
     * It calls {@link #loadApp(URL, AppSettings, Properties, List)}.
     * 
     * @param appSettings app object
     * @param properties
     * @param listeners
     * @return loaded job context object 
     */
    public JobContext loadApp(AppSettings appSettings, Properties properties, List<AppOperationListener> listeners)
            throws PilotException {

        JobContext jobContext = null;
        // appSettings and its path must be non-null. toURI().toURL() gives a URL with characters
        // such as spaces escaped.
        File appDefFile = new File(appSettings.getPath());
        if (appDefFile != null) {
            try {
                URL appURL = appDefFile.toURI().toURL();
                if (appURL == null) {
                    throw new PilotException(PilotErrorCode.UNABLE_TO_FIND_JOB_XML_ERR, appDefFile);
                }
                jobContext = loadApp(appURL, appSettings, properties, listeners);

            } catch (MalformedURLException e) {
                throw new PilotException(e, PilotErrorCode.UNABLE_TO_FIND_JOB_XML_ERR, appDefFile);
            }
        }
        return jobContext;
    }

    /**
     * It identifies service provider which orchestrated this app object and invoke loadApp(URL, AppSettings) with provider,
     * which load the given app definition file.
     * 
     * @param appDefFile app definition file object
     * @param appSettings app object
     * @param properties
     * @param listeners
     * @return loaded job context object 
     */
    public JobContext loadApp(URL appDefFile, AppSettings appSettings, Properties properties,
            List<AppOperationListener> listeners) throws PilotException {

        JobContext jobContext = null;

        if (appDefFile != null) {
            AppServiceProvider provider = AppServiceProviderFactory.getAppServiceProvider(appSettings);

            if (provider == null) {
                logger.log(Level.WARNING, "There is no service provider registered for this app. Name:"
                        + appSettings.getName() + " Type:" + appSettings.getType());
                throw new PilotException(PilotErrorCode.UNABLE_TO_FIND_APP_PROVIDER_ERR, appDefFile);
            } else {
                logger.log(Level.INFO, "Loading app name:" + appSettings.getName() + " app file:" + appDefFile.getPath()
                        + " app type:" + appSettings.getType());
                jobContext = provider.loadApp(appDefFile, appSettings);

                if (jobContext != null) {
                    // The predefined flag of the app settings is only ever carried up to the job
                    // context; a true value on the context is never cleared here.
                    if (!jobContext.isPredefined() && appSettings.isPredefined()) {
                        jobContext.setPredefined(true);
                    }

                    // A plugin version missing from the definition falls back to the version on
                    // the app settings.
                    if (jobContext.getPluginVersion() == null || jobContext.getPluginVersion().isEmpty()) {
                        jobContext.setPluginVersion(appSettings.getPluginVersion());
                    }

                    // Listeners are attached before JOB_APP_LOADED fires so that they receive it
                    // and the variable-loading events that follow.
                    if (listeners != null && !listeners.isEmpty()) {
                        logger.log(Level.INFO, "Adding listeners to job context");
                        for (AppOperationListener listener : listeners) {
                            jobContext.addAppOperationListener(listener);
                        }
                    }

                    jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.JOB_APP_LOADED,
                            jobContext));
                    // Variables are loaded after the load event, and loadVariables fires its own
                    // started and loaded events around the provider call.
                    loadVariables(jobContext, properties);
                }
            }
        }

        return jobContext;
    }

    /**
     * It identifies service provider which orchestrated this app object and invoke loadExecutionProfile(JobContext) with provider,
     * which load the given job context.
     * 
     * @param jobContext job context object
     */
    public void loadExecutionProfile(JobContext jobContext) throws PilotException {

        if (jobContext != null) {
            AppSettings appSettings = getApp(jobContext, true);
            if (appSettings != null) {
                logger.log(Level.INFO, "Loading execution profile for app name:" + appSettings.getName()
                        + " app type:" + appSettings.getType());
                AppServiceProvider provider = AppServiceProviderFactory.getAppServiceProvider(appSettings);
                provider.loadExecutionProfile(jobContext);
                jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.EXECUTION_PROFIILE_LOADED,
                        jobContext));
            } else {
                logger.log(Level.WARNING, "Unable to get app setting object for name:" + jobContext.getName());
            }

        }

    }

    /**
     * It identifies service provider which orchestrated this app object and invoke loadVariables(JobContext, AppSettings, Properties) with provider,
     * which load the given job context.
     * 
     * @param jobContext job context object
     * @param properties
     */
    private void loadVariables(JobContext jobContext, Properties properties) throws PilotException {

        if (jobContext != null) {
            // This looks the app up again with create set, so it works for contexts whose app is
            // not cached yet.
            AppSettings appSettings = getApp(jobContext, true);
            if (appSettings != null) {
                logger.log(Level.INFO, "Loading variables for app name:" + appSettings.getName() + " app type:"
                        + appSettings.getType());
                jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.VARIABLES_LOAD_STARTED,
                        jobContext));
                AppServiceProvider provider = AppServiceProviderFactory.getAppServiceProvider(appSettings);
                provider.loadVariables(jobContext, appSettings, properties);
                jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.VARIABLES_LOADED,
                        jobContext));
            } else {
                logger.log(Level.WARNING, "Unable to get app setting object for name:" + jobContext.getName());
            }

        }

    }

    /**
     * Null is returned for an app without a name or without a provider.
     */
    public File getVariablesDefaultFile(AppSettings appSettings) {
        if (appSettings != null && appSettings.getName() != null) {
            AppServiceProvider provider = AppServiceProviderFactory.getAppServiceProvider(appSettings);

            if (provider != null) {
                return PilotApplicationHelper.getInstance().getVariablesDefaultFile(provider.getAppHome(appSettings));
            }

        }
        return null;
    }
}
