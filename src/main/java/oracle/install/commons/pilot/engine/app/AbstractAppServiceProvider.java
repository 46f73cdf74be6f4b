/*
 * Gives a base implementation of the app service provider, with defaults that subclasses can
 * override. Validation is handed to JobValidationHelper, help text is absent and execution
 * preparation passes the context through unchanged. Job contexts are built from job settings and
 * then seeded with read-only global variables for the app home, PILOT_HOME and PILOT_BASE.
 * Variables and execution profiles are loaded into an existing context. Deleting an app removes,
 * in order, the home's other contents, its response file, its definition file and finally the home
 * itself, stopping at the first failure.
 */
package oracle.install.commons.pilot.engine.app;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.ExecutionProfile;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobExecutionHelper;
import oracle.install.commons.pilot.driver.JobValidationHelper;
import oracle.install.commons.pilot.driver.JobVariableLoader;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.JobBuilder;
import oracle.install.commons.pilot.util.FileSystem;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.ErrorMessage;

public abstract class AbstractAppServiceProvider implements AppServiceProvider {
    private static final Logger logger = Logger.getLogger(AbstractAppServiceProvider.class.getName());

    public AbstractAppServiceProvider() {
    }

    /**
     * The result depends only on the job context; appSettings and checkOnlyMode are ignored.
     */
    public StatusMessages<? extends ErrorMessage> validate(JobContext jobContext, AppSettings appSettings, boolean checkOnlyMode) throws PilotException {
        return JobValidationHelper.validate(jobContext);
    }

    public String getHelp(AppSettings appSettings) throws PilotException {
        return null;
    }

    /**
     * Returns the same context unchanged.
     */
    public JobContext prepareForExecution(JobContext jobContext,
                                          AppSettings appSettings)
        throws PilotException {
        return jobContext;
    }

    public void loadVariables(JobContext jobContext, AppSettings appSettings,
                              Properties variables) throws PilotException {
        // A null context makes this a no-op, so the variables file is not read at all.
        if (jobContext != null) {
            //Load the variables file from the app home
            variables =
                    JobExecutionHelper.getInstance().loadVariablesFile(getAppHome(appSettings),
                                                                       variables);
            
            // The parameter now refers to whatever loadVariablesFile returned, and that object is
            // what gets applied to the job; the caller's own reference is not replaced.
            JobVariableLoader.getInstance().loadJobVariables(jobContext, variables);
        }
    }

    public void loadExecutionProfile(JobContext jobContext) throws PilotException {
        if (jobContext != null) {
            List<ExecutionProfile> userExecutionProfiles =
                PilotApplicationHelper.getInstance().getExecutionProfiles();
            
            // Execution profiles come from the application helper, not from the job or app
            // settings.
            JobVariableLoader.getInstance().loadExecutionProfile(jobContext, userExecutionProfiles);
        }
    }

    public void loadPredefinedVars(JobContext jobContext,
                                 AppSettings appSettings) {

        // jobContext must be non-null here, otherwise this dereference throws.
        Map<String, VariableSettings> globalVars =
            jobContext.getGlobalVariableMap();

        //Set Application Home
        String varName = "PLUGIN_HOME";
        File appHome = getAppHome(appSettings);
        // A null home leaves any existing entry for this variable untouched.
        if (appHome != null) {
            // A new entry is read-only, optional and expects a value.
            if (!globalVars.containsKey(varName)) {
                VariableSettings var = new VariableSettings();
                var.setName(varName);
                var.setValueExpected(true);
                var.setValue(appHome.getPath());
                var.setReadOnly(true);
                var.setOptional(true);
                globalVars.put(varName, var);
            } else {
                VariableSettings appHomeVariable =
                    globalVars.get(varName);

                // An existing entry keeps its own flags and only gets the new value, so an entry
                // that was writable stays writable.
                appHomeVariable.setValue(appHome.getPath());
                
            }
        }
      
      //Set PILOT_HOME
      varName = "PILOT_HOME";
      // The value is read from the application properties under the same key as the variable name.
      String pilotHome = PilotApplicationHelper.getInstance().getProperty(varName);
      if (pilotHome != null) {
        if (!globalVars.containsKey(varName)) {
          VariableSettings var = new VariableSettings();
          var.setName(varName);
          var.setValueExpected(true);
          var.setValue(pilotHome);
          var.setReadOnly(true);
          var.setOptional(true);
          globalVars.put(varName, var);
        } else {
          VariableSettings pilotHomeVariable =
              globalVars.get(varName);

          pilotHomeVariable.setValue(pilotHome);
          
        }
      }

      //Set PILOT_BASE
      varName = "PILOT_BASE";
      String pilotBase = PilotApplicationHelper.getInstance().getProperty(varName);
      // Same create-or-overwrite rule as above; a missing property leaves the map unchanged.
      if (pilotBase != null) {
        if (!globalVars.containsKey(varName)) {
          VariableSettings var = new VariableSettings();
          var.setName(varName);
          var.setValueExpected(true);
          var.setValue(pilotBase);
          var.setReadOnly(true);
          var.setOptional(true);
          globalVars.put(varName, var);
        } else {
          VariableSettings appBaseVariable =
              globalVars.get(varName);

          appBaseVariable.setValue(pilotBase);
          
        }
      }
        
    }

    protected JobContext buildJobContext(AppSettings appSettings,
                                         JobSettings jobSettings) {
        JobContext jobContext = null;
        
        JobBuilder jobBuilder = new JobBuilder();
        
        // Predefined variables are seeded only after the build, so they overwrite any values the
        // job settings gave for those names.
        jobContext = jobBuilder.buildJobContext(jobSettings);

        jobContext.setType(appSettings.getType());

        loadPredefinedVars(jobContext, appSettings);

        return jobContext;
    }

    /**
     * Every entry in the app home except the app's definition and response files counts as
     * dependent. For an app named "demo", the filter excludes both "demo.xml" and "DEMO.RSP",
     * since the match ignores case, but keeps a "scripts" directory. Returns null when the
     * settings are null, the home is absent or does not exist, or the listing fails.
     */
    public List<File> getAppDependentFiles(final AppSettings appSettings) throws PilotException {
      if (appSettings != null) {
          File appHome = getAppHome(appSettings);
          if (appHome != null && appHome.exists()) {
            File[] files = appHome.listFiles(new FilenameFilter() {
           
            @Override
            public boolean accept(File dir, String name) {
              if (name.equalsIgnoreCase(appSettings.getName() + ".xml")) {
                return false;
              }
              if (name.equalsIgnoreCase(appSettings.getName() + ".rsp")) {
                return false;
              }
              return true;
            }
          });
          // listFiles gives null when the path is not a directory or an I/O error occurs.
          if (files != null) {
            return Arrays.asList(files);
          }
        }
      }
      return null;
    }

    /**
     * Returns true when there is nothing to delete, meaning null settings or a missing home.
     */
    public boolean deleteApp(AppSettings appSettings) throws PilotException {
      if (appSettings != null) {
          File appHome = getAppHome(appSettings);
          if (appHome != null && appHome.exists()) {
          
            logger.log(Level.INFO,
                       "Deleting app:" + appSettings.getName() + " with AppHome:" + appHome.getPath());
            
            List<File> dependentFilesAndDir =
              getAppDependentFiles(appSettings);
            boolean deleteSuccess = true;
              // With no dependent files, deleteSuccess stays true and deletion goes on to the
              // response file.
              if (dependentFilesAndDir != null &&
                  !dependentFilesAndDir.isEmpty()) {
                for (Iterator iterator =
                    dependentFilesAndDir.iterator();
                    iterator.hasNext();) {
                    File depFile =
                        (File)iterator.next();
                    logger.log(Level.INFO,
                               "Deleting file/direcotry:" + depFile.getPath());
                    deleteSuccess =
                            FileSystem.deleteFile(depFile);
                    // The loop stops at the first failed deletion, and the remaining files, the
                    // response and definition files and the home are all left in place.
                    if (!deleteSuccess) {
                        break;
                    }
                }
              }
          if (deleteSuccess) {
            //delete response file
            File rspFile =
                new File(appHome, appSettings.getName() + ".rsp");
              // A missing response file is not an error, so deleteSuccess keeps its value.
              if (rspFile.exists()) {
                  logger.log(Level.INFO,
                             "Deleting response file:" + rspFile.getPath());
                  deleteSuccess = FileSystem.deleteFile(rspFile);
              }
              //delete app def file if exists
              File appDefFile =
                  new File(appHome, appSettings.getName() + ".xml");
              // The deleteSuccess check stops the definition file from being removed after the
              // response file failed to delete.
              if (deleteSuccess && appDefFile.exists()) {
                  logger.log(Level.INFO,
                             "Deleting definition file:" + appDefFile.getPath());
                  deleteSuccess = FileSystem.deleteFile(appDefFile);
              }
              //delete AppHome
              if (deleteSuccess) {
                // The home is removed last, once its known contents are gone.
                deleteSuccess = FileSystem.deleteFile(appHome);
              }
          }
          return deleteSuccess;
        }
      }
      return true;
    }

    @Override
    public File getPathToSave(AppSettings appSettings) throws PilotException {
      // An explicit path in the settings takes precedence over the path from getAppPath.
      if (appSettings.getPath() != null) {
        return new File(appSettings.getPath());
      }
      return getAppPath(appSettings);
    }
}
