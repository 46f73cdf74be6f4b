/*
 * Creates one AppServiceProvider per application name and caches it for later calls.
 * getAppServiceProvider is static and does not need getInstance; it first builds the shared map
 * under the class lock, then returns a cached entry if one exists. On a miss it loads the class
 * named by AppSettings.getServiceProviderClass by reflection, or picks a default provider class by
 * AppType, instantiates it with its no-arg constructor and stores it under AppSettings.getName.
 */
package oracle.install.commons.pilot.engine.app;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.exception.PilotAppException;
import oracle.install.commons.pilot.resource.PilotErrorCode;

/**
 * A factory class to create app service provider instances.
 *
 */
public class AppServiceProviderFactory {

  private static final Logger logger = Logger.getLogger(AppServiceProviderFactory.class.getName());

  /**
   * Keyed by AppSettings.getName; it stays null until the first getAppServiceProvider call with
   * non-null settings creates it.
   */
  private static Map<String, AppServiceProvider> serviceProviderMap;

  /** A private static instance of this class To have this class as singleton.*/
  private static AppServiceProviderFactory instance;

  /**
   * Get the instance of {@link AppServiceProviderFactory}.
   * @return {@link AppServiceProviderFactory}
   */
  public static AppServiceProviderFactory getInstance() {
    // Ensure only one instance
    if (instance == null) {
      // Locks on AppService.class, which is a different monitor from the
      // AppServiceProviderFactory.class lock used by getAppServiceProvider, so the two paths do
      // not block each other.
      synchronized (AppService.class) {
        // Checked again inside the lock so that a thread that waited while another created the
        // instance does not create a second one.
        if (instance == null) {
          instance = new AppServiceProviderFactory();
        }
      }
    }
    return instance;
  }
  
  /**
   * Get the app service provider instance for the given application, creating
   * and caching it on first use.
   */
  public static AppServiceProvider getAppServiceProvider(AppSettings appSettings){
    // Null settings skip all lookup and creation and fall through to return null.
    if (appSettings != null) {
      if (serviceProviderMap == null) {
        synchronized (AppServiceProviderFactory.class) {
          if (serviceProviderMap == null) {
            serviceProviderMap = new HashMap<String, AppServiceProvider>();
          }
        }
      }
      
      // Fast path without locking: a name seen before returns its cached provider.
      if (serviceProviderMap.containsKey(appSettings.getName())) {
        return serviceProviderMap.get(appSettings.getName());
      }
      
      synchronized (AppServiceProviderFactory.class) {

        String appServiceClassName = appSettings.getServiceProviderClass();
        try {
            Class<?> appService = null;
            // A null or empty class name leaves appService null, so the type default below is
            // used.
            if (appServiceClassName != null && !appServiceClassName.isEmpty()) {
              appService = Class.forName(appServiceClassName);
            }
            
            // Set the default service provider.
            if (appService == null || !AppServiceProvider.class.isAssignableFrom(appService)) {
              logger.log(
                  Level.INFO,
                  "App service provider class is either null or not an instance of AppServiceProvider for an application:"
                      + appSettings.getName());
              logger.log(Level.INFO, "App name:" + appSettings.getName() + " class name:"
                  + appServiceClassName);
              switch (appSettings.getType()) {
              case JOB_APP:
                  appService = JobAppServiceProvider.class;
                break;
              case JOB_DEF:
                appService = JobDefServiceProvider.class;
                break;
              case TOOL:
                appService = ToolServiceProvider.class;
                break;  
               // For any other type appService stays as resolved: null caches nothing and the
               // method returns null, while a loaded non-provider class fails the cast below and
               // goes to the catch.
               default:
                  break;
              }
            }
            if (appService != null) {
              // Errors from forName, newInstance or the cast all reach the catch below and are
              // rethrown as PilotAppException with the app name and class name.
              serviceProviderMap.put(appSettings.getName(),(AppServiceProvider) appService.newInstance());
            }
        } catch (Exception e) {
          logger
              .log(Level.WARNING, "Unable to initialize Job app porovider for app name:" + appSettings.getName(), e);
          throw new PilotAppException(e,PilotErrorCode.UNABLE_TO_CREATE_SERVICE_PROVIDER_INST_ERR,appSettings.getName(),appServiceClassName);
        }
       
      }
      
      // Returns null when nothing was cached for this name.
      return serviceProviderMap.get(appSettings.getName());
    }
    return null;
  }
}
