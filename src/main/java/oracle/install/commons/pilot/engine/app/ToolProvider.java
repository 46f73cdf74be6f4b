package oracle.install.commons.pilot.engine.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.AppType;
import oracle.install.commons.pilot.driver.JobExecutionEngine;

/**
 * A {@link AppProvider} implementation for
 * Tool.
 */
public class ToolProvider implements AppProvider{
  
  private final static Logger logger=Logger.getLogger(JobExecutionEngine.class.getName());

  /**
   * Get all available oracle tools
   */
  @Override
  public List<AppSettings> getAvailableApps() {
    
    // Get the ORACLE_HOME
    String oracleHome=PilotApplicationHelper.getInstance().getProperty("ORACLE_HOME");
    
    String toolHome=  PilotApplicationHelper.getInstance().getHomeToolDir().getPath();
    
    File ohToolsDir=new File(toolHome);
    List<AppSettings> tasks=new ArrayList<AppSettings>();
    
    if(ohToolsDir.exists() && ohToolsDir.isDirectory()){
      // Read all tools
      for(File toolDir : ohToolsDir.listFiles()){
        if(toolDir!=null && toolDir.exists() && toolDir.isDirectory()){
          // Tool info should be there, parse the xml file to get
          // AppSettings object.
          File toolInfoFile=new File(toolDir,toolDir.getName()+".xml");
          if(toolInfoFile.exists()){
            try {
              JAXBContext context = JAXBContext.newInstance(AppSettings.class);
              Unmarshaller um = context.createUnmarshaller();
              // Parse without DTDs or external entities
              XMLInputFactory inputFactory = XMLInputFactory.newFactory();
              inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
              inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
              AppSettings task;
              try (InputStreamReader reader = new InputStreamReader(new FileInputStream(toolInfoFile))) {
                task = (AppSettings) um.unmarshal(inputFactory.createXMLStreamReader(reader));
              }
              // Make sure to set the path
              if(task!=null){
                // Setting full path
                task.setPath(new File(oracleHome,task.getPath()).getPath());
                task.setType(AppType.TOOL);
                
                // Setting the command argument xml path, this is done to have full
                // path after modification of path for every tool.
                if(task.getCmdArgsXML()!=null){
                  File cmdArgsFile=new File(toolDir,task.getCmdArgsXML());
                  task.setCmdArgsXML(cmdArgsFile.getPath());
                  CommandLineArgumentHandler.registerSupportedCommandtArgsXML(task.getName(), task.getCmdArgsXML());
                }
                
                //Set secret args from secret arg to prompt string map.
                if (task.getSecretArgToPromptStrMap() != null) {
                  List<String> secretArgNames = new ArrayList<String>();
                  secretArgNames.addAll(task.getSecretArgToPromptStrMap().keySet());
                  task.setSecretArgs(secretArgNames);
                }
                
                tasks.add(task);
              }
              
            } catch (Exception e) {
                logger.log(Level.WARNING, "Exception occurred while loading tool info from file"+toolInfoFile.getPath(), e);
            }
          }else{
            logger.log(Level.WARNING, "Unable to find tool info file:"+toolInfoFile.getPath());
          }
        }
      }
    }
  
    return tasks;
  
  }
}
