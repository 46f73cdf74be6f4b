package oracle.install.commons.pilot.driver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.bean.ExecutionPauseType;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.swing.StandardDialog;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.DefaultStatusMessage;
import oracle.install.commons.util.MessageOption;
import oracle.install.commons.util.Resource;

/**
 * Helper class to execute a job successfully.
 * 
 * <p>
 * 
 * Any setup work for job execution, including validation checks, should be
 * centralized in this class.
 * 
 */
public class JobExecutionHelper {

  private static JobExecutionHelper instance;
  private static final Logger logger = Logger.getLogger(JobExecutionHelper.class.getName());

  /**
   * Returns the singleton instance of this class.
   * 
   */
  public static JobExecutionHelper getInstance() {
    // Lazy creation with a second check inside the lock, so the lock is taken only while the
    // instance is still null.
    if (instance == null) {
      synchronized (JobExecutionHelper.class) {
        if (instance == null) {
          instance = new JobExecutionHelper();
        }
      }
    }
    return instance;
  }
  
  /**
   * Constructor of this class.
   * 
   */
  private JobExecutionHelper() {
  }
  
  /**
   * Loads the Job's variable property file as Java Properties.
   * 
   * @param jobHome
   * @param properties
   * 
   */
  public Properties loadVariablesFile(File jobHome, Properties properties) throws PilotException {

    // STEP 1: Read varibles.properties File
    File jobRspfile = PilotApplicationHelper.getInstance().getVariablesFile(jobHome, properties);
    
    // A missing variables file gives empty Properties instead of an error.
    Properties resultingPropObject =  new Properties();
    if(jobRspfile != null && jobRspfile.exists())
      resultingPropObject = loadVariablesFile(jobRspfile); 

    // STEP 2: Override Properties from the file with command-line Properties

    // At this point the resultingPropObject is merged with the passed
    // in cmdline properties (for override).
    if (properties != null && !properties.isEmpty()) {
      // Command-line values replace file values that have the same key; keys found only in the
      // file are kept.
      resultingPropObject.putAll(properties);
    }

    return resultingPropObject;
  }

  /**
   * Private helper method to load PROPERTY FILE
   * 
   * 
   * @param variablesFile
   * @return the key/value pairs read from the file
   */
  private Properties loadVariablesFile(File variablesFile) throws PilotException {

    // Parses the file by hand rather than with Properties.load, so escapes and line continuations
    // are not processed.
    BufferedReader reader;
    try {
      // Use BufferedReader
      reader = new BufferedReader(new FileReader(variablesFile));
      Properties properties = new Properties();
      String line = null;
      if (reader != null) {
        while ((line = reader.readLine()) != null) {
          // Blank lines and lines starting with "#" after trimming are skipped. A later duplicate
          // key overwrites an earlier one.
          if(line != null && line.trim().length() > 0 && !line.trim().startsWith("#")){
            // Splits at the first "=" only, so "a = b=c" gives key "a" and value "b=c".
            String [] keyValuePair = line.split("=", 2);
            if(keyValuePair.length == 2){
              properties.put(keyValuePair[0].trim(), keyValuePair[1].trim());
            }else{
              // A line without "=" becomes a key with an empty value.
              properties.put(keyValuePair[0].trim(), "");
            }
          }
        }
      }
      
      reader.close();
      return properties;

    } catch (FileNotFoundException fnfe) {
      // FileReader also throws this exception when the path cannot be opened for reading, for
      // example when it is a directory.
      throw new PilotException(PilotErrorCode.FILE_NOT_FOUND_ERR, variablesFile.getPath());
    } catch (IOException ioe) {
      throw new PilotException(PilotErrorCode.UNABLE_TO_READ_FILE_ERR, variablesFile.getPath());
    }
  }
  
    /**
     * Waits for User confirmation and returns true if user confirmation is required.
     * 
     * @param jobSettings
     * @param currentPauseType
     * @return true if the execution was paused for confirmation
     */

    public boolean waitForConfirmation(final JobSettings jobSettings,
                                       final ExecutionPauseType currentPauseType) {

        // Without a configured pause type the job goes on without pausing.
        if (jobSettings == null ||
            jobSettings.getExecutionInfo() == null ||
            jobSettings.getExecutionInfo().getPauseType() == null) {
            return false;
        }
        //Determine the application mode
        PilotApplicationHelper.PilotApplicationUIType jobApplicationMode =
            PilotApplicationHelper.getInstance().getJobApplicationUIType();
        //At this point retrieve the resource bundle
        Resource resource =
            Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
        String message = null;
        // Any other currentPauseType, including null, gets the after-execution message.
        if(currentPauseType == ExecutionPauseType.BEFORE_EXECUTION){
            message = resource.getString("ExecutionJob.beforeExecution.pause.message",
                    "PILOT is about to execute the job : {0}.", new Object[] { jobSettings.getId() });
        }else{
            message = resource.getString("ExecutionJob.afterExecution.pause.message",
                    "PILOT has executed the job : {0}.", new Object[] { jobSettings.getId() });
        }
        
        //Execution is to be paused. So check the application type and take action accordingly
        if (jobApplicationMode == PilotApplicationHelper.PilotApplicationUIType.DESKTOP_GRAPHICAL) {
            //Show the message and wait for the user action
            message +=
                    " " +
                    resource.getString("ExecutionJob.execution.pause.uiConfirmationMessage",
                                       "Click on 'Continue' button to proceed.", new Object[] {  });
            StandardDialog.showMessage(null,
                                       resource.getString("JobApplicationFrame.bannerText.name",
                                                          "PILOT", new Object[] {}),
                                       new DefaultStatusMessage(Level.INFO, message), MessageOption.CONTINUE,
                                       new MessageOption[] { MessageOption.CONTINUE });
        } else {
            //Its Silent Mode. Print the message and wait for Enter key
            BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
            message += " " + resource.getString("ExecutionJob.execution.pause.silentConfirmationMessage",
                                       "Press Enter to proceed.", new Object[] { });
            System.out.println(message);
            try {
                // Blocks until a line is entered. End of input returns null and execution simply
                // continues.
                br.readLine();
            } catch (IOException e) {
                //Nothing much to do. A standard exception message is being printed to help identify the prob
                //in the log
                logger.log(Level.WARNING,"Exception occurred while waiting for user confirmation on job (" + jobSettings.getId() + ") execution.", e);
            }
        }        
        // True means a pause took place, even when the wait ended with an IOException.
        return true;
    }
}
