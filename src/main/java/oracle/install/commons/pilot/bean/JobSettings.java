package oracle.install.commons.pilot.bean;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

import oracle.install.commons.bean.annotation.BeanDef;
import oracle.install.commons.bean.annotation.PropertyDef;
import oracle.install.commons.util.Bean;
import oracle.install.commons.util.progress.JobIndex;
import oracle.install.commons.util.progress.Status;

@BeanDef ("JobSettings")
public class JobSettings extends Bean {

    private String                       id;
    private JobType                      type;
    private String                       command;
    private String                       description;
    private Map<String, VariableSettings> args;
    private Map<String, VariableSettings> secretArgs;
    private Map<String, VariableSettings> cmdProperties;
    private Map<String, VariableSettings> envVariables;
    private ExecutionInfo                executionInfo;
    private boolean                      isCurrentJobRevertJob;
    private boolean                      retriable         = true;
    private List<String>                 ignorableErrors;
    private boolean                      execute           = true;
    private float                        weightage         = 1;
    private List<JobSettings>            childJobs;
    private Status                       status            = Status.PENDING;
    @XmlTransient
    private JobIndex                     jobIndex;
    @XmlTransient
    private boolean                      directExecution;
    @XmlTransient
    private List<String>                 finalArgs;
    private InputStreamHandlingType      inputStreamHandlingType               = InputStreamHandlingType.MATCH_PROMPT_FLUSH;
    private boolean                      revertible;
    private JobSettings                  revertJob;

    
    /**
     * @return the id
     */
    @PropertyDef ("oracle_install_jobapplication_job_id")
    public String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the type
     */
    @PropertyDef ("oracle_install_jobapplication_job_type")
    public JobType getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(JobType type) {
        this.type = type;
    }

    /**
     * @return the command
     */
    @PropertyDef ("oracle_install_jobapplication_job_command")
    public String getCommand() {
        return command;
    }

    /**
     * @param command
     *            the command to set
     */
    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * @return the description
     */
    @PropertyDef ("oracle_install_jobapplication_job_description")
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the args
     */
    @PropertyDef("oracle_install_jobapplication_job_args")
    public Map<String, VariableSettings> getArgs() {
        return args;
    }

    /**
     * @param args
     *            the args to set
     */
    public void setArgs(Map<String, VariableSettings> args) {
        this.args = args;
    }

    /**
     * Method to get arg properties.
     * @return Map<String, VariableSettings>
     */
    @PropertyDef("oracle_install_jobapplication_job_properties")
    public Map<String, VariableSettings> getCmdProperties() {
        return cmdProperties;
    }

    /**
     * Method to set arg properties.
     * @param argProperties
     */
    public void setCmdProperties(
            Map<String, VariableSettings> argProperties) {
        this.cmdProperties = argProperties;
    }

    /**
     * @return the secreteArgs
     */
    @PropertyDef ("oracle_install_jobapplication_job_secretArgs")
    public Map<String, VariableSettings> getSecreteArgs() {
        return secretArgs;
    }

    /**
     * @param secreteArgs
     *            the secreteArgs to set
     */
    public void setSecreteArgs(Map<String, VariableSettings> secreteArgs) {
        this.secretArgs = secreteArgs;
    }

    /**
     * @return the retriable
     */
    @PropertyDef ("oracle_install_jobapplication_job_retriable")
    public boolean isRetriable() {
        return retriable;
    }

    /**
     * @param retriable
     *            the retriable to set
     */
    public void setRetriable(boolean retriable) {
        this.retriable = retriable;
    }

    /**
     * @return the ignorableErrors
     */
    @PropertyDef ("oracle_install_jobapplication_job_ignorableErrors")
    public List<String> getIgnorableErrors() {
        return ignorableErrors;
    }

    /**
     * @param ignorableErrors
     *            the ignorableErrors to set
     */
    public void setIgnorableErrors(List<String> ignorableErrors) {
        this.ignorableErrors = ignorableErrors;
    }

    /**
     * @return the envVariables
     */
    @PropertyDef ("oracle_install_jobapplication_job_envVariables")
    public Map<String, VariableSettings> getEnvVariables() {
        return envVariables;
    }

    /**
     * @param envVariables
     *            the envVariables to set
     */
    public void setEnvVariables(Map<String, VariableSettings> envVariables) {
        this.envVariables = envVariables;
    }

    /**
     * @return the execute
     */
    @PropertyDef ("oracle_install_jobapplication_job_execute")
    public boolean isExecute() {
        return execute;
    }

    /**
     * @param execute
     *            the execute to set
     */
    public void setExecute(boolean execute) {
        this.execute = execute;
    }

    /**
     * @return the weightage
     */
    @PropertyDef ("oracle_install_jobapplication_job_weightage")
    public float getWeightage() {
        return weightage;
    }

    /**
     * @param weightage
     *            the weightage to set
     */
    public void setWeightage(float weightage) {
        this.weightage = weightage;
    }
    
    /**
     * @return the isCurrentJobRevertJob
     */
    public boolean isCurrentJobRevertJob() {
        return isCurrentJobRevertJob;
    }

    /**
     * @param isRevertJob
     *            the isCurrentJobRevertJob to set
     */
    public void setCurrentJobRevertJob(boolean isRevertJob) {
        this.isCurrentJobRevertJob = isRevertJob;
    }

    /**
     * @return the childJobs
     */
    @PropertyDef ("oracle_install_jobapplication_job_childJobs")
    public List<JobSettings> getChildJobs() {
        return childJobs;
    }

    /**
     * @param childJobs
     *            the childJobs to set
     */
    public void setChildJobs(List<JobSettings> childJobs) {
        this.childJobs = childJobs;
    }

    /**
     * @return the currentStatus
     */
    @PropertyDef ("oracle_install_jobapplication_job_status")
    public Status getStatus() {
        return status;
    }

    /**
     * @param currentStatus
     *            the currentStatus to set
     */
    public void setStatus(Status currentStatus) {
        this.status = currentStatus;
    }

    /**
     * @return the executionInfo
     */
    @PropertyDef ("oracle_install_jobapplication_job_executionInfo")
    public ExecutionInfo getExecutionInfo() {
        return executionInfo;
    }

    /**
     * @param executionInfo
     *            the executionInfo to set
     */
    public void setExecutionInfo(ExecutionInfo executionInfo) {
        this.executionInfo = executionInfo;
    }

    /**
     * Method to get input stream handling type.
     * @return InputStreamHandlingType
     */
    @PropertyDef("oracle_install_jobapplication_job_inputStreamHandlingType")
    public InputStreamHandlingType getInputStreamHandlingType() {
        return inputStreamHandlingType;
    }

    /**
     * Method to set input stream handling Type.
     * @param inputStreamHandlingType
     */
    public void setInputStreamHandlingType(
            InputStreamHandlingType inputStreamHandlingType) {
        this.inputStreamHandlingType = inputStreamHandlingType;
    }

    /**
     * @return the jobIndex
     */
    public JobIndex getJobIndex() {
        return jobIndex;
    }

    /**
     * @param jobIndex
     *            the jobIndex to set
     */
    public void setJobIndex(JobIndex jobIndex) {
        this.jobIndex = jobIndex;
    }

    /**
     * @return the directExecution
     */
    public boolean isDirectExecution() {
        return directExecution;
    }

    /**
     * @param directExecution
     *            the directExecution to set
     */
    public void setDirectExecution(boolean directExecution) {
        this.directExecution = directExecution;
    }

    public List<String> getFinalArgs() {
        return finalArgs;
    }

    public void setFinalArgs(List<String> finalArgs) {
        this.finalArgs = finalArgs;
    }

    /**
     * @return the revertible
     */
    @PropertyDef ("oracle_install_jobapplication_job_revertible")
    public boolean isRevertible() {
        return revertible;
    }

    /**
     * @param revertible
     *            the revertible to set
     */
    public void setRevertible(boolean revertible) {
        this.revertible = revertible;
    }

    /**
     * @return the revertJob
     */
    @PropertyDef ("oracle_install_jobapplication_job_revertJob")
    public JobSettings getRevertJob() {
        return revertJob;
    }

    /**
     * @param revertJob
     *            the revertJob to set
     */
    public void setRevertJob(JobSettings revertJob) {
        this.revertJob = revertJob;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && JobSettings.class.isAssignableFrom(obj.getClass())) {
            JobSettings job = (JobSettings) obj;
            return this.getId().equalsIgnoreCase(job.getId());
        } else {
            return false;
        }
    }
}
