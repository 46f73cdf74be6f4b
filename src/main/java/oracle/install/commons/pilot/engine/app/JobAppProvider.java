/*
 * Finds job applications on disk by scanning up to three directories from PilotApplicationHelper
 * in priority order: base job app dir, home job app dir, then home predefined job app dir. Each
 * subdirectory that holds an XML file with its own name is parsed by JobBuilder into an
 * AppSettings of type JOB_APP. A name found in an earlier directory is not loaded again from a
 * later one, and only entries from the predefined directory are flagged as predefined.
 */
package oracle.install.commons.pilot.engine.app;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.AppType;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.JobBuilder;

/**
 * Utility to detect available jobs 
 *
 */
public class JobAppProvider implements AppProvider{

  private static final Logger logger = Logger.getLogger(JobAppProvider.class.getName());
  /**
   * The result comes from HashMap values, so its order follows the map and not the directory scan
   * order.
   */
  @Override
  public List<AppSettings> getAvailableApps() {
    
    File defaultJobAppPath=PilotApplicationHelper.getInstance().getHomeJobAppDir();
    File jobAppPath=PilotApplicationHelper.getInstance().getBaseJobAppDir();
    File predefinedJobAppPath=PilotApplicationHelper.getInstance().getHomePredefinedJobAppDir();
    
    Map<String,AppSettings> taskMap=new HashMap<String,AppSettings>();
   
    if(jobAppPath!=null && jobAppPath.exists()){
      logger.log(Level.INFO, "Detecting job apps from dir:"+jobAppPath.getPath());
      for(File file : jobAppPath.listFiles()){
        if(file.isDirectory()){
          // The check uses the folder name, but the put uses the name read from the XML. For
          // example, folder "a" whose XML names "b" is stored under "b", so a later folder "b" is
          // skipped.
          if(!taskMap.containsKey(file.getName())){
            AppSettings task=constructAppSettings(file);

            if(task!=null){
              taskMap.put(task.getName(),task);
              logger.log(Level.INFO, "Detected job app:"+task.getName()+ " from dir:"+jobAppPath.getPath());
            }
          }else{
            logger.log(Level.INFO, "Job app:"+file.getName()+" already loaded");
          }
        }
      }
    }

    // Skipped when it is the same path as the base directory so that one folder is not scanned
    // twice.
    if(defaultJobAppPath!=null && defaultJobAppPath.exists() && !defaultJobAppPath.equals(jobAppPath)){
      logger.log(Level.INFO, "Detecting job apps from dir:"+defaultJobAppPath.getPath());
      for(File file : defaultJobAppPath.listFiles()){
        if(file.isDirectory()){
          if(!taskMap.containsKey(file.getName())){
            AppSettings task=constructAppSettings(file);

            if(task!=null){
              taskMap.put(task.getName(),task);
              logger.log(Level.INFO, "Detected job app:"+task.getName()+ " from dir:"+defaultJobAppPath.getPath());
            }
          }
        }
      }
    }
    
    // Skipped when it equals either directory already scanned.
    if(predefinedJobAppPath!=null && predefinedJobAppPath.exists() && !predefinedJobAppPath.equals(jobAppPath) && !predefinedJobAppPath.equals(defaultJobAppPath)){
      logger.log(Level.INFO, "Detecting job apps from dir:"+predefinedJobAppPath.getPath());
      for(File file : predefinedJobAppPath.listFiles()){
        if(file.isDirectory() && !taskMap.containsKey(file.getName())){
            AppSettings task=constructAppSettings(file);
            if(task!=null){
              // The predefined flag is set only for apps that first appear in this last directory.
              task.setPredefined(true);
              taskMap.put(task.getName(),task);
              logger.log(Level.INFO, "Detected job app:"+task.getName()+ " from dir:"+predefinedJobAppPath.getPath());
            }
        }
      }
    }

    if (!taskMap.isEmpty()) 
    {
        // Returns a new list built from the map values.
        return new ArrayList<AppSettings>(taskMap.values());
    }
    
    // Returns null rather than an empty list when no app was found, so callers must check for
    // null.
    return null;
  }
  
  /**
   * Expects the layout <dir>/<dirname>.xml, for example apps/cleanup/cleanup.xml. Returns null
   * when that file is missing, its URL cannot be built or JobBuilder throws PilotException.
   */
  private AppSettings constructAppSettings(File jobAppDir){
    AppSettings app=null;
    if(jobAppDir!=null && jobAppDir.isDirectory()){
      if(new File(jobAppDir.getPath(),jobAppDir.getName()+".xml").exists()){
        File appFile=new File(jobAppDir.getPath(),jobAppDir.getName()+".xml");
        URL appURL;
        try {
          appURL = appFile.toURI().toURL();
        } catch (MalformedURLException e) {
          logger.log(Level.WARNING, "Unable to construct the plugin path URL for:"+appFile.getPath(), e);
          return null;
        }
        try{
          if(appURL==null)
            return null;
          app=JobBuilder.buildAppSettings(appURL);
          if(app!=null){
            // The path records the XML file itself, not its folder.
            app.setPath(appFile.getPath());
            // The type is forced to JOB_APP whatever the XML contains.
            app.setType(AppType.JOB_APP);
            logger.log(Level.INFO, "Detected job app:"+app.getName()+" from dir:"+jobAppDir.getPath());
          }
        }catch(PilotException e){
          logger.log(Level.WARNING, "Unable to construct the plugin path URL for:"+appFile.getPath(), e);
          return null;
        }
      }
      
    }
    return app;
  }
}
