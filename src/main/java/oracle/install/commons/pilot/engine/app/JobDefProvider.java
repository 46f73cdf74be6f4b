/*
 * Finds job definitions by scanning the home job def directory and then the base job def directory
 * from PilotApplicationHelper. Each subdirectory with a matching <name>/<name>.xml file is parsed
 * by JobBuilder into an AppSettings of type JOB_DEF. Home entries take precedence: base entries
 * are loaded only for folder names not already in the map. The result is null when nothing is
 * found.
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
 *  Utility to detect available job definitions 
 *
 */
public class JobDefProvider implements AppProvider {

  private static final Logger logger = Logger.getLogger(JobDefProvider.class.getName());

  /**
   * Home entries take precedence over base entries, which is the reverse of JobAppProvider, where
   * the base directory wins.
   */
  @Override
  public List<AppSettings> getAvailableApps() {
    
    File defaultJobDefPath = PilotApplicationHelper.getInstance().getHomeJobDefDir();
    File jobDefPath = PilotApplicationHelper.getInstance().getBaseJobDefDir();
    Map<String, AppSettings> taskMap = new HashMap<String, AppSettings>();
   
    // The home scan has no containsKey check, so if two home folders yield the same XML name, the
    // one listed later replaces the earlier one.
    if (defaultJobDefPath != null && defaultJobDefPath.exists()) {
      logger.log(Level.INFO, "Detecting job defs from dir:" + defaultJobDefPath.getPath());
      for (File file : defaultJobDefPath.listFiles()) {
        if (file.isDirectory()) {
          AppSettings task = constructAppSettings(file);
          if (task != null) 
          {
            taskMap.put(task.getName(), task);
            logger.log(Level.INFO, "Detected job def:" + task.getName() + " from dir:" + defaultJobDefPath.getPath());
          }
        }
      }
    }

     // File.equals compares path names, not resolved locations, so two different path strings for
     // the same directory both get scanned.
     if (jobDefPath != null  && !jobDefPath.equals(defaultJobDefPath) && jobDefPath.exists()) {
       logger.log(Level.INFO, "Detecting job defs from dir:" + jobDefPath.getPath());
       for (File file : jobDefPath.listFiles()) {
        if (file.isDirectory()) {
          // The check uses the folder name, while the map key is the name read from the XML.
          if (!taskMap.containsKey(file.getName())) 
          {
            AppSettings task = constructAppSettings(file);
            if (task != null) {
              taskMap.put(task.getName(), task);
              logger.log(Level.INFO,"Detected job def:" + task.getName() + " from dir:" + jobDefPath.getPath());
            }
          } else {
            logger.log(Level.INFO, "Job def:" + file.getName() + " already loaded");
          }
        }
      }
    }

    if (!taskMap.isEmpty()) 
    {
        return new ArrayList<AppSettings>(taskMap.values());
    }
    
    // Returns null rather than an empty list when nothing was found.
    return null;
  }

  /**
   * Reads <dir>/<dirname>.xml through JobBuilder and marks the result as JOB_DEF with its path set
   * to that XML file. It returns null when the file is missing or when the URL or the parse fails.
   */
  private AppSettings constructAppSettings(File jobDefDir) {
    
    AppSettings app = null;
    if (jobDefDir != null && jobDefDir.isDirectory()) {
      if (new File(jobDefDir.getPath(), jobDefDir.getName() + ".xml").exists()) {
        File appFile = new File(jobDefDir.getPath(), jobDefDir
            .getName()+ ".xml");
        URL appURL;
        try {
          appURL = appFile.toURI().toURL();
          if (appURL == null) {
            return null;
          }
          app = JobBuilder.buildAppSettings(appURL);
          if (app != null) 
          {
            app.setPath(appFile.getPath());
            app.setType(AppType.JOB_DEF);
            logger.log(Level.INFO, "Detected job app:" + app.getName() + " from dir:" + app.getPath());
          }
        } catch (MalformedURLException e) {
          logger.log(Level.WARNING, "Unable to construct the job def path URL for:" + appFile.getPath(), e);
          return null;
        } catch (PilotException e) {
          logger.log(Level.WARNING, "Unable to construct the job def path URL for:" + appFile.getPath(), e);
          return null;
        }
      }
    }
    return app;
  }
}
