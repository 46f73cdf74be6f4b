/*
 * Describes a job application: its name, versions, description, type, the JobSettings it runs,
 * global variables, update history and custom properties, most of them exposed as named Bean
 * properties through PropertyDef getters. A second group of fields, marked XmlTransient, carries
 * runtime state: the composite job being run, the submission time, the current Job, and the
 * listener registry for AppOperationEvent. Listeners register and unregister through this context,
 * and fireAppOperationEvent passes events to them through the shared EventSupport. Collections and
 * maps are stored and returned by reference.
 */
package oracle.install.commons.pilot.bean;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.annotation.XmlTransient;

import oracle.install.commons.bean.annotation.BeanDef;
import oracle.install.commons.bean.annotation.PropertyDef;
import oracle.install.commons.pilot.AppOperationEvent;
import oracle.install.commons.pilot.AppOperationListener;
import oracle.install.commons.pilot.job.CompositeDataDrivenJob;
import oracle.install.commons.util.Bean;
import oracle.install.commons.util.EventSupport;
import oracle.install.commons.util.progress.Job;

@BeanDef("JobContext")
public class JobContext extends Bean {
    
    private String name;

    private String pluginVersion;

    private String generatedPilotVersion;

    private Date pluginBuiltDate;
    
    /**
     * Reported through isPredefined and false unless set.
     */
    private boolean predefined;

    private String description;
    
    /**
     * Stored and returned as the same list, and null until set.
     */
    private List<UpdateHistorySettings> updateHistoryList;

    private AppType type;

    private List<JobSettings> jobs;

    private Map<String, VariableSettings> globalVariableMap;

    /**
     * Unlike the other persisted settings, its getter carries no PropertyDef key.
     */
    private Properties customProperties;
    
    //Fields used only at runtime; not serialized.

    @XmlTransient 
    private CompositeDataDrivenJob runTimeCompositeJob;
    
    @XmlTransient
    private Date jobSubmissionTimeStamp;
    
    @XmlTransient
    private Job currentJob;
    
    /**
     * Created once in the constructor and never replaced, because there is no setter; listeners
     * therefore stay in memory on this instance only.
     */
    @XmlTransient
    private EventSupport<AppOperationEvent> eventSupport;
    

    /**
     * Creates the listener registry and stamps the submission time with the moment of
     * construction; setJobSubmissionTimeStamp can overwrite that time later.
     */
    public JobContext() {
        this.eventSupport = new EventSupport<AppOperationEvent>();
        this.jobSubmissionTimeStamp = new Date();

    }

    /**
     * Stored and returned as the same list, so a caller's changes to it reach this context.
     */
    @PropertyDef("oracle_install_jobapplication_jobs")
    public List<JobSettings> getJobs() {
        return jobs;
    }


    public void setJobs(List<JobSettings> jobs) {
        this.jobs = jobs;
    }
  
    @PropertyDef("oracle_install_jobapplication_generatedPilotVersion")
    public String getGeneratedPilotVersion() {
        return generatedPilotVersion;
    }

    public void setGeneratedPilotVersion(String generatedPilotVersion) {
        this.generatedPilotVersion = generatedPilotVersion;
    }

    /**
     * Still carries a PropertyDef key, so the property remains exposed even though it is
     * deprecated.
     */
    @Deprecated
    @PropertyDef("oracle_install_jobapplication_pluginBuiltDate")
    public Date getPluginBuiltDate() {
        return pluginBuiltDate;
    }

    public void setPluginBuiltDate(Date pluginBuiltDate) {
        this.pluginBuiltDate = pluginBuiltDate;
    }

    
    @PropertyDef("oracle_install_jobapplication_predefined")
    public boolean isPredefined() {
        return predefined;
    }

    public void setPredefined(boolean predefined) {
        this.predefined = predefined;
    }

    @PropertyDef("oracle_install_jobapplication_description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    @PropertyDef("oracle_install_jobapplication_pluginVersion")
    public String getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    @PropertyDef("oracle_install_jobapplication_updateHistoryList")
    public List<UpdateHistorySettings> getUpdateHistoryList() {
        return this.updateHistoryList;
    }

    public void setUpdateHistoryList(List<UpdateHistorySettings> updateHistoryList) {
        this.updateHistoryList = updateHistoryList;
    }

    /**
     * Keys are plain strings; the map is stored and returned as the same object.
     */
    @PropertyDef("oracle_install_jobapplication_globalVariableMap")
    public Map<String, VariableSettings> getGlobalVariableMap() {
        return globalVariableMap;
    }

    public void setGlobalVariableMap(Map<String, VariableSettings> globalVariableMap) {
        this.globalVariableMap = globalVariableMap;
    }

    @PropertyDef("oracle_install_jobapplication_name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @PropertyDef("oracle_install_jobapplication_type")
    public AppType getType() {
        return type;
    }

    public void setType(AppType type) {
        this.type = type;
    }
    
    public Properties getCustomProperties() {
        return customProperties;
    }

    public void setCustomProperties(Properties customProperties) {
        this.customProperties = customProperties;
    }

    /**
     * Runtime-only; nothing in this class sets it, so it stays null until a caller assigns it.
     */
    public CompositeDataDrivenJob getRunTimeCompositeJob() {
        return runTimeCompositeJob;
    }

    public void setRunTimeCompositeJob(
            CompositeDataDrivenJob runTimeCompositeJob) {
        this.runTimeCompositeJob = runTimeCompositeJob;
    }
    
    public Date getJobSubmissionTimeStamp() {
        return jobSubmissionTimeStamp;
    }
    
    public void setJobSubmissionTimeStamp(Date jobSubmissionTimeStamp) {
        this.jobSubmissionTimeStamp = jobSubmissionTimeStamp;
    }

    /**
     * Holds whichever Job a caller last set; this class never updates it by itself.
     */
    public Job getCurrentJob() {
        return currentJob;
    }

    public void setCurrentJob(Job currentJob) {
        this.currentJob = currentJob;
    }

    /**
     * Delegates to the shared EventSupport.
     */
    public void addAppOperationListener(AppOperationListener listener) {
        this.eventSupport.addEventListener(listener);
    }

    public void removeAppOperationListener(AppOperationListener listener) {
        this.eventSupport.removeEventListener(listener);
    }

    /**
     * Hands the event to eventSupport.fireEvent.
     */
    public void fireAppOperationEvent(AppOperationEvent e) {
        eventSupport.fireEvent(e);
    }
    
}
