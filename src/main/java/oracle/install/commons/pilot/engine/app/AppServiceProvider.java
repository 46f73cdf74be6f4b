package oracle.install.commons.pilot.engine.app;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.Properties;

import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.ErrorMessage;

/**
 * Interface for all the service providers
 * 
 * 
 */
public interface AppServiceProvider {
	
    /**
     * Loads JobContext for the supplied jobFile and AppSettings object.
     * 
     * @param jobDefFile
     * @param appSettings
     * @return corresponding job context object
     */
    public JobContext loadApp(URL jobDefFile, AppSettings appSettings) throws PilotException;

    public void loadVariables(JobContext jobContext, AppSettings appSettings, Properties properties) throws PilotException;
    
    /**
     * Load this object's execution profile
     */
    public void loadExecutionProfile(JobContext jobContext) throws PilotException;

    /**
     * Returns help string for this object.
     * 
     * @param appSettings
     * @return help string
     * @throws PilotException 
     */
    public String getHelp(AppSettings appSettings) throws PilotException;
    
    /**
     * Validates this JobContext object.
     * 
     * @param jobContext
     * @param appSettings
     * @param fullScan - boolean param to perform full validation
     * @return validation messages
     */
    public StatusMessages<? extends ErrorMessage> validate(JobContext jobContext, 
            AppSettings appSettings, boolean fullScan) throws PilotException;
    
    /**
     * Prepare this JobContext object for execution.
     * 
     * @param jobContext
     * @param appSettings
     * @return updated JobContext
     */
    public JobContext prepareForExecution(JobContext jobContext, AppSettings appSettings) throws PilotException;
    
    /**
     * Returns the folder where the App's files are maintained.
     * @param appSettings
     */
    public File getAppHome(AppSettings appSettings);
    
    /**
     * Returns the path of the App.
     */
    public File getAppPath(AppSettings appSettings);
    
    /**
     * Returns a list of files that are dependent for this component.
     * 
     * @param appSettings
     * @return list of app dependent files
     * @throws PilotException
     */
    public List<File> getAppDependentFiles(AppSettings appSettings) throws PilotException;
    
    /**
     * interface method to delete JobDef file
     * 
     * @param appSettings
     * @return true if deletion is success. else, false.
     */
    public boolean deleteApp(AppSettings appSettings) throws PilotException;
    
    
    /**
     * Preloads the predefined values for the variables
     * @param jobContext
     * @param appSettings
     */
    public void loadPredefinedVars(JobContext jobContext, AppSettings appSettings) throws PilotException;
    
    /**
     * Return the Path to save the App
     * @param appSettings
     * @return path where app needs to be saved.
     */
    public File getPathToSave(AppSettings appSettings) throws PilotException;
    
}
