package oracle.install.commons.pilot.bean;

import java.util.EnumSet;

import oracle.install.commons.util.Bean;

public class PILOTSettings extends Bean {
    private EnumSet<OperationType> operationsToPerform;
    private String                 pluginName;
    private boolean                revertOnlyFailedJob;
    private UserInfo               userInfo;

    /**
     * @return the operationsToPerform
     */
    public EnumSet<OperationType> getOperationsToPerform() {
        return operationsToPerform;
    }

    /**
     * @param operationsToPerform
     *            the operationsToPerform to set
     */
    public void setOperationsToPerform(
            EnumSet<OperationType> operationsToPerform) {
        this.operationsToPerform = operationsToPerform;
    }

    /**
     * Method to get Plug in.
     * @return String
     */
    public String getPluginName() {
        return pluginName;
    }

    /**
     * Method to set plug in name.
     * @param pluginName
     */
    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    /**
     * @return the revertOnlyFailedJob
     */
    public boolean isRevertOnlyFailedJob() {
        return revertOnlyFailedJob;
    }

    /**
     * @param revertOnlyFailedJob
     *            the revertOnlyFailedJob to set
     */
    public void setRevertOnlyFailedJob(boolean revertOnlyFailedJob) {
        this.revertOnlyFailedJob = revertOnlyFailedJob;
    }

    /**
     * @return the userInfo
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * @param userInfo
     *            the userInfo to set
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
