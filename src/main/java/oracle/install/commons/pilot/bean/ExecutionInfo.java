/*
 * Holds the settings that say how a job is executed: whether it runs as root or as a normal user,
 * how root access is obtained, the run-as user's credentials, which nodes it runs on, and when
 * execution pauses. Each getter carries a PropertyDef key, so every setting is exposed under a
 * named property of the Bean. The SSH key path, passphrase and custom script are separate settings
 * chosen among by AuthenticationType. Apart from runAsMethod, every field starts as null, and no
 * member checks that the settings agree with each other.
 */
package oracle.install.commons.pilot.bean;

import java.util.List;

import oracle.install.commons.bean.annotation.BeanDef;
import oracle.install.commons.bean.annotation.PropertyDef;
import oracle.install.commons.util.Bean;

@BeanDef("ExecutionInfo")
public class ExecutionInfo extends Bean {

    public enum RunAsMethod {
        ROOT,
        NORMAL
    }

    public enum RootExecutionMethod {
        ROOT,
        SUDO,
        PBRUN
    }

    public enum AuthenticationType {
        PASSWORD,
        SSH_KEY,
        CUSTOM
    }

    /**
     * Defaults to NORMAL from the constructor; every other field stays null until its setter is
     * called.
     */
    private RunAsMethod runAsMethod;
    private RootExecutionMethod rootExecutionMethod;
    private String runAsUserName;
    private String runAsUserPassword;
    private List<String> runOnNodes;
    private String sudoPath;
    private String pbrunPath;
    private AuthenticationType authenticationType;
    private String sshKeyFilePath;
    private String sshKeyPassphrase;
    private String customAuthScript;
    private ExecutionPauseType pauseType;

    /**
     * Sets the one default so that a fresh instance reports NORMAL rather than null; passing null
     * to setRunAsMethod can still clear it.
     */
    public ExecutionInfo() {
        this.runAsMethod = RunAsMethod.NORMAL;
    }

    @PropertyDef("oracle_install_jobapplication_job_runAsMethod")
    public RunAsMethod getRunAsMethod() {
        return this.runAsMethod;
    }

    public void setRunAsMethod(RunAsMethod runAsMethod) {
        this.runAsMethod = runAsMethod;
    }

    @PropertyDef("oracle_install_jobapplication_job_rootExecutionMethod")
    public RootExecutionMethod getRootExecutionMethod() {
        return this.rootExecutionMethod;
    }

    public void setRootExecutionMethod(RootExecutionMethod rootExecutionMethod) {
        this.rootExecutionMethod = rootExecutionMethod;
    }

    @PropertyDef("oracle_install_jobapplication_job_runAsUserName")
    public String getRunAsUserName() {
        return this.runAsUserName;
    }

    public void setRunAsUserName(String runAsUserName) {
        this.runAsUserName = runAsUserName;
    }

    /**
     * The property key is declared with the secure flag set.
     */
    @PropertyDef(value = "oracle_install_jobapplication_job_runAsUserPassword", secure=true)
    public String getRunAsUserPassword() {
        return this.runAsUserPassword;
    }

    public void setRunAsUserPassword(String runAsUserPassword) {
        this.runAsUserPassword = runAsUserPassword;
    }

    /**
     * Returns the stored list itself rather than a view or a copy, so a caller's changes reach
     * this bean; it is null until set.
     */
    @PropertyDef("oracle_install_jobapplication_job_runOnNodes")
    public List<String> getRunOnNodes() {
        return this.runOnNodes;
    }

    public void setRunOnNodes(List<String> runOnNodes) {
        this.runOnNodes = runOnNodes;
    }

    /**
     * Nothing in this class checks this path against rootExecutionMethod; it is kept whichever
     * method is chosen, and the same holds for pbrunPath.
     */
    @PropertyDef("oracle_install_jobapplication_job_runAsSudoPath")
    public String getSudoPath() {
        return this.sudoPath;
    }

    public void setSudoPath(String sudoPath) {
        this.sudoPath = sudoPath;
    }

    @PropertyDef("oracle_install_jobapplication_job_runAsPbrunPath")
    public String getPbrunPath() {
        return this.pbrunPath;
    }

    public void setPbrunPath(String pbrunPath) {
        this.pbrunPath = pbrunPath;
    }

    @PropertyDef("oracle_install_jobapplication_job_authenticationType")
    public AuthenticationType getAuthenticationType() {
        return this.authenticationType;
    }

    public void setAuthenticationType(AuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    @PropertyDef("oracle_install_jobapplication_job_sshKeyFilePath")
    public String getSSHKeyFilePath() {
        return this.sshKeyFilePath;
    }

    public void setSSHKeyFilePath(String sshKeyFilePath) {
        this.sshKeyFilePath = sshKeyFilePath;
    }

    @PropertyDef("oracle_install_jobapplication_job_sshKeyPassphrase")
    public String getSSHKeyPassphrase() {
        return this.sshKeyPassphrase;
    }

    public void setSSHKeyPassphrase(String sshKeyPassphrase) {
        this.sshKeyPassphrase = sshKeyPassphrase;
    }

    @PropertyDef("oracle_install_jobapplication_job_customAuthScript")
    public String getCustomAuthScript() {
        return this.customAuthScript;
    }

    public void setCustomAuthScript(String customAuthScript) {
        this.customAuthScript = customAuthScript;
    }

    /**
     * Null until set rather than NOT_REQUIRED, so callers must handle a missing pause type.
     */
    @PropertyDef("oracle_install_jobapplication_job_executionPauseType")
    public ExecutionPauseType getPauseType() {
        return this.pauseType;
    }

    public void setPauseType(ExecutionPauseType pauseType) {
        this.pauseType = pauseType;
    }


}
