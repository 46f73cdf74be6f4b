/*
 * Saves a job's context as versioned XML checkpoint files and later finds the newest checkpoint
 * for a user. Files go under a "checkpoints" folder of the log directory, in a tree of user,
 * application name and job ID. createCheckpoint(SubmittedJobInfo, JobContext) builds the target
 * path through getNewCheckPointFile and getCheckPointDir, fires started and completed events
 * around the write, and hands off to createCheckpoint(File, JobContext). The single instance keeps
 * one version counter for every job it writes. The lookup methods choose the largest numeric job
 * directory, then the largest file version inside it; loadCheckpoint loads nothing.
 */
package oracle.install.commons.pilot;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.bean.BeanStoreException;
import oracle.install.commons.bean.BeanStoreFactory;
import oracle.install.commons.bean.xml.XmlBeanStore;
import oracle.install.commons.bean.xml.XmlBeanStoreFactory;
import oracle.install.commons.bean.xml.XmlBeanStoreFormat;
import oracle.install.commons.bean.xml.XmlBeanStoreSource;
import oracle.install.commons.bean.xml.XmlBeanStoreWriter;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.SubmittedJobInfo;
import oracle.install.commons.pilot.bean.UserInfo;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;

public class PilotCheckPointer implements Checkpointable {
    /**
     * Classpath location of the XSL given to XmlBeanStoreFormat as its transformer for every
     * checkpoint written.
     */
    private static String raw2ext = "/oracle/install/commons/pilot/resource/jobs_raw2_ext_transformer.xsl";
    private final static Logger logger = Logger.getLogger(PilotCheckPointer.class.getName());
    private static PilotCheckPointer instance = null;
    /**
     * Root of the checkpoint tree; when null, getNewCheckPointFile returns null and
     * createCheckpoint writes nothing but still returns true.
     */
    private String checkPointWorkDir = null;
    /**
     * Number put into the next file name, starting at 1; the first write goes to
     * job_checkpoint_v_1.xml and the next to job_checkpoint_v_2.xml, even when the two writes
     * belong to different jobs.
     */
    private int currentCheckpointFileVersion = 1;
    
    /**
     * Lazily creates the shared instance, taking the class lock only while no instance exists yet.
     */
    public static PilotCheckPointer getInstance(){
        if(instance == null){
            synchronized(PilotCheckPointer.class){
                if(instance == null){
                    instance = new PilotCheckPointer();
                }
            }
        }
        
        return instance;
    }
    
    private PilotCheckPointer(){
        // For a logDir of /var/log/app on a Unix system, this gives /var/log/app/checkpoints.
        this.checkPointWorkDir = 
            PilotApplicationHelper.getInstance().getProperty("logDir") + 
            File.separator + 
            "checkpoints";
    }

    public String getCheckPointWorkDir() {
        return checkPointWorkDir;
    }

    /**
     * Only affects paths built after the call; setting null turns checkpointing off.
     */
    public void setCheckPointWorkDir(String checkPointWorkDir) {
        this.checkPointWorkDir = checkPointWorkDir;
    }
    
    /**
    * Creates a check point file
    */
    @Override
    public boolean createCheckpoint(SubmittedJobInfo submittedJobInfo,  JobContext jobContext) 
    throws PilotException {
        File checkPointFile = getNewCheckPointFile(submittedJobInfo, jobContext);
        // The completed event is fired only if the write returns normally; an exception from the
        // write skips it.
        jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.CHECKPOINT_STARTED, jobContext));
        boolean created = createCheckpoint(checkPointFile, jobContext);
        jobContext.fireAppOperationEvent(new AppOperationEvent(AppOperationEvent.Type.CHECKPOINT_COMPLETED, jobContext));
        return created;
    }
    
    /**
    * Returns true on success, throws PilotException on failure
    * @param checkPointFile - the check point file with full path
     */
    public boolean createCheckpoint(File checkPointFile, JobContext jobContext)
    throws PilotException{
    try {
        // A null file means checkpointing is off, so nothing is written and the method still
        // reports success.
        if(checkPointFile != null){
            File parent = checkPointFile.getParentFile();
            if(!parent.exists()){
                logger.log(Level.INFO, 
                           "Parent directory doesn't exist. So creating checkpoint directory:" + 
                           parent.getPath());
                // Creates the whole user/application/job directory chain in one call.
                parent.mkdirs();
            }else if(parent.isFile()){
                throw new PilotException(PilotErrorCode.FILE_WITH_CHECKPOINT_DIR_NAME_EXIST_ERR,
                                         parent.getPath());
            }
        
        
            // Keeps one previous copy: job_checkpoint_v_3.xml becomes
            // job_checkpoint_v_3.xml_pilotbak, and any older backup with that name is deleted
            // first. The backup name no longer ends in ".xml", so getLastCheckPointFile never
            // picks it.
            if(checkPointFile.exists()){
                logger.log(Level.INFO, 
                       "check point file already present. So creating backup file", 
                       checkPointFile.getPath());
                File backupFile = 
                    new File(checkPointFile.getPath() + "_pilotbak");
                if(backupFile.exists()){
                    logger.log(Level.INFO, "Check point backup file already present. So deleting it before taking backup", 
                               backupFile.getPath());
                    backupFile.delete();
                }
                checkPointFile.renameTo(backupFile);
            }
            URL raw2extTransformer = 
            PilotCheckPointer.class.getResource(raw2ext);
            // The job context's name becomes the XML namespace, the same name that is used as the
            // application folder in getCheckPointDir.
            String namespaceURI = jobContext.getName();
            XmlBeanStoreFormat format =  
            new XmlBeanStoreFormat(namespaceURI, raw2extTransformer, null, null);
            XmlBeanStoreFactory beanStoreFactory = 
                (XmlBeanStoreFactory)BeanStoreFactory.getInstance(XmlBeanStoreFactory.class);
        
            XmlBeanStore beanStore =
                (XmlBeanStore)beanStoreFactory.newBeanStore(new XmlBeanStoreSource(format));
            beanStore.setFormat(format);
            XmlBeanStoreWriter writer = (XmlBeanStoreWriter)beanStore.newBeanStoreWriter();
        
            // The writer serializes the context into the in-memory store and is closed before the
            // store is saved to disk.
            writer.write(jobContext);
            writer.close();
            // FileOutputStream creates the file, or truncates it if it exists; if it cannot be
            // opened, FileNotFoundException is raised and wrapped below.
            beanStore.save(new FileOutputStream(checkPointFile));
            beanStore.close();
            // Boolean.getBoolean is true only when that system property equals "true", ignoring
            // case. With versioning off, the counter stays put and each checkpoint replaces the
            // same file after backing it up.
            if(!Boolean.getBoolean("oracle.install.pilot.checkpointer.disableVersioning")){
                currentCheckpointFileVersion++;
            }
        }
        else {
            logger.log(Level.WARNING, "Checkpointing is disabled for this application");    
        }
        return true;

      } catch (BeanStoreException e) {
          throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_CHECKPOINT_FILE_ERR, checkPointFile);
      } catch (FileNotFoundException e) {
          throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_CHECKPOINT_FILE_ERR, checkPointFile);
      } catch (Exception e) {
          // Also catches the PilotException thrown for a file blocking the directory, so callers
          // receive it as the cause of an UNABLE_TO_CREATE_CHECKPOINT_FILE_ERR.
          throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_CHECKPOINT_FILE_ERR, checkPointFile);
      }
    }
    
    /**
     * Returns null only when the work directory is unset; with version 2 the name is
     * job_checkpoint_v_2.xml.
     */
    private File getNewCheckPointFile(SubmittedJobInfo jobInfo, JobContext jobContext){
        File checkpointFile = null;
        if(checkPointWorkDir != null){
            checkpointFile = 
                new File(getCheckPointDir(jobInfo, jobContext), 
                         String.format("job_checkpoint_v_%s.xml", currentCheckpointFileVersion));
        }
        return checkpointFile;
    }
    
    /**
     * Returns <workDir>/<user>/<application>/<jobId>, for example checkpoints/alice/Deploy/17. It
     * returns null when the work directory, the context or the session time is missing. The
     * session time only acts as a gate and does not appear in the path.
     */
    public File getCheckPointDir(SubmittedJobInfo jobInfo, JobContext jobContext){
        File checkpointDir = null;
        if(checkPointWorkDir == null ||
           jobContext == null ||
           PilotApplication.getInstance().getSessionTime() == null){
            logger.log(Level.WARNING, 
               "Either checkpoint work directory is null or session time stamp is not set");
            return checkpointDir;
        }
        checkpointDir = 
                new File(checkPointWorkDir, 
                         jobInfo.getSubmittedUser().getName() + "/" +
                         jobContext.getName() + "/" +
                         jobInfo.getJobId() );
        
        return checkpointDir;
    }
    
    /**
     * Searches every application folder of the user and returns the newest file from the job
     * directory with the highest ID.
     */
    public File getLastCheckPointFile(UserInfo userInfo){
        File latestCheckpointDir = 
            getLastCheckPointDir(userInfo);
        return getLastCheckPointFile(latestCheckpointDir);
    }
    /**
     * Searches only the given application, preferring the job directory whose name equals
     * sessionID.
     */
    public File getLastCheckPointFile(UserInfo userInfo, Long sessionID, String applicationName){
        File latestCheckpointDir = 
            getLastCheckPointDir(userInfo, sessionID, applicationName);
        return getLastCheckPointFile(latestCheckpointDir);
    }
    
    /**
     * Picks the file with the highest numeric version, comparing numbers rather than text. From
     * v_2.xml, v_10.xml and v_10.xml_pilotbak it returns v_10.xml. list() is null when the
     * directory is missing or is not a directory; an empty directory gives null.
     */
    private File getLastCheckPointFile(File latestCheckpointDir){
        File latestCheckPointFile = null;
        int latestCheckPointFileVersion = 0;
        if(latestCheckpointDir != null && latestCheckpointDir.list() != null){
            logger.log(Level.INFO, "latest check point directory retrieved is:" + 
                       latestCheckpointDir.getPath());
            for(File file : latestCheckpointDir.listFiles()){
                String fileName = file.getName();
                if(fileName.startsWith("job_checkpoint_v_")
                   && fileName.endsWith(".xml")){
                    // The text between the prefix and ".xml" must be an integer;
                    // NumberFormatException from parseInt is not caught here.
                    String version = fileName.substring("job_checkpoint_v_".length(), fileName.indexOf(".xml"));

                    // The first match seeds the best version, so the next check only replaces it
                    // with a strictly larger one.
                    if(latestCheckPointFile == null){
                        latestCheckPointFile = file;
                        latestCheckPointFileVersion = Integer.parseInt(version);
                    }
                    if(Integer.parseInt(version) > latestCheckPointFileVersion){
                        latestCheckPointFile = file;
                        latestCheckPointFileVersion = Integer.parseInt(version);
                    }
                }
            }
        }else{
            logger.log(Level.INFO, "Previous check point directory doesn't exist or there are no files in it:" + (latestCheckpointDir != null ? latestCheckpointDir.getPath() : "<empty>"));
        }
        return latestCheckPointFile;
    }
    
    /**
     * Entries with non-numeric names are skipped. An entry equal to sessionID wins at once and
     * stops the loop; otherwise the largest ID wins. For entries 12, 5 and tmp with sessionID 5
     * the result is 5, and with sessionID 9 it is 12.
     */
    private File getLastCheckPointDir(UserInfo userInfo, Long sessionID, String applicationName){
        File latestCheckpointDir = null;
        if(checkPointWorkDir != null &&
           !checkPointWorkDir.isEmpty() &&
           applicationName != null &&
           userInfo != null && 
           userInfo.getName() != null){
            File checkPointDir = new File(checkPointWorkDir, userInfo.getName() + "/" + applicationName);
            if(checkPointDir.exists()){
                // Zero marks "nothing found", so only IDs above zero are ever returned.
                Long lastJobId = 0l;
                Long tempJobId = 0l;
                for(File dir : checkPointDir.listFiles()){
                    try{
                        tempJobId = Long.parseLong(dir.getName());
                        if(tempJobId.equals(sessionID)){
                            lastJobId = tempJobId;
                            break;
                        }else if(lastJobId < tempJobId ){
                            lastJobId = tempJobId;
                        }
                    }catch(NumberFormatException e){
                        logger.log(Level.WARNING,
                                   "Unable to get job id from the directory:" + 
                                   dir.getPath() + " so skipping this directory");
                    }
                }
                if(lastJobId > 0l){
                    latestCheckpointDir = new File(checkPointDir, Long.toString(lastJobId));
                }else{
                    logger.log(Level.WARNING, "Unable to find last job id");
                }
            }
        }
        return latestCheckpointDir;
    }
    
    /**
     * Asks each application folder for its best job directory with session ID 0, then keeps the
     * one with the largest job ID across all applications. On a tie, the application listed first
     * wins.
     */
    private File getLastCheckPointDir(UserInfo userInfo){
        File latestCheckpointDir = null;
        if(checkPointWorkDir != null &&
           !checkPointWorkDir.isEmpty() &&
           userInfo != null && 
           userInfo.getName() != null){
            File userCheckPointDir = new File(checkPointWorkDir, userInfo.getName());
            if(userCheckPointDir.exists()){
                Long lastJobId = 0l;
                Long tempJobId = 0l; 
                File tempFile = null;
                for(File dir : userCheckPointDir.listFiles()){
                    try{
                        File lastCheckpointForApp = getLastCheckPointDir(userInfo, 0l, dir.getName());
                        if(lastCheckpointForApp != null){
                            // The name returned by the per-application lookup is always a parsed
                            // number, so this parse repeats an earlier successful one.
                            tempJobId = Long.parseLong(lastCheckpointForApp.getName());
                            if(lastJobId < tempJobId ){
                                lastJobId = tempJobId;
                                tempFile = lastCheckpointForApp;
                            }
                        }
                    }catch(NumberFormatException e){
                        logger.log(Level.WARNING,
                                   "Unable to get job id from the directory:" + 
                                   dir.getPath() + " so skipping this directory");
                    }
                }
                if(tempFile != null){
                    latestCheckpointDir = tempFile;
                }else{
                    logger.log(Level.WARNING, "Unable to find last job id");
                }
            }
        }
        return latestCheckpointDir;
    }
    
    
    /**
    * Returns false for now
    */
    @Override
    public boolean loadCheckpoint(JobContext jobContext) {
        return false;
    }
}
