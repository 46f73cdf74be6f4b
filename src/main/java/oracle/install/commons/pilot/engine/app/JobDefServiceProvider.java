/*
 * Loads a job definition into a JobContext and finds its files on disk. The home folder is the
 * parent of the recorded XML path, or the base job def dir joined with the app name; the XML file
 * is that home folder plus <name>.xml.
 */
package oracle.install.commons.pilot.engine.app;

import java.io.File;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.AppType;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.JobBuilder;
import oracle.install.commons.pilot.resource.PilotErrorCode;

/**
 * A provider for job definition
 *
 */
public class JobDefServiceProvider extends AbstractAppServiceProvider {


  private static final Logger logger = Logger.getLogger(JobDefServiceProvider.class.getName());
  
  /**
   * Rejects null arguments and settings not typed JOB_DEF, then loads the definition through
   * JobBuilder. It fixes the context type and adds predefined variables using the inherited
   * loadPredefinedVars.
   */
  @Override
  public JobContext loadApp(URL appPath,AppSettings appSettings) throws PilotException {
    
    //Validate 
    if(appSettings==null || appPath==null || appSettings.getType()!=AppType.JOB_DEF){
      logger.log(Level.WARNING, "Either appPath is null or appSettings is null.");
      // The error carries the app name, or the text "null" when there are no settings.
      throw new PilotException(PilotErrorCode.UNABLE_TO_LOAD_APP_ERR,appSettings!=null?appSettings.getName():"null");
    }
    
    JobContext jobContext=null;
    JobBuilder jobBuilder=new JobBuilder();
    jobContext=jobBuilder.loadJobDef(appPath);
    // Set after loading, so the context is JOB_DEF whatever the builder assigned, and it is set
    // before the predefined vars are added.
    jobContext.setType(AppType.JOB_DEF);
    
    //Load pre-defined vars for the application
    loadPredefinedVars(jobContext,appSettings);
    return jobContext;
  }

  /**
   * For example, path /h/defs/sync/sync.xml gives /h/defs/sync, while no path and name "sync"
   * gives <baseJobDefDir>/sync.
   */
  @Override
  public File getAppHome(AppSettings appSettings) {
    
    File jobAppHome=null;
    if(appSettings.getPath()!=null){
      File appFile=new File(appSettings.getPath());
      jobAppHome=appFile.getParentFile();
    }else{
      jobAppHome=new File(PilotApplicationHelper.getInstance().getBaseJobDefDir(),appSettings.getName());
    }
    return jobAppHome;
  }

  /**
   * Rebuilds the XML location from the home folder and the name, for example
   * /h/defs/sync/sync.xml; this matches the recorded path only when the XML name equals its folder
   * name.
   */
  @Override
  public File getAppPath(AppSettings appSettings) {
    
    return new File(getAppHome(appSettings),appSettings.getName()+".xml");
  }

}
