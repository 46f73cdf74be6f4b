/*
 * Pairs an ExecutionInfo with a map of identifying values whose keys are ProfileKeyType constants.
 * Each constant has a string form, and getProfileKeyType turns that string back into the constant.
 */
package oracle.install.commons.pilot.bean;

import java.util.Map;

public class ExecutionProfile {

    public enum ProfileKeyType {
        JOB_ID("jobId"),
        RUN_AS_METHOD("runAsMethod"),
        RUN_AS_USER("runAsUserName");

        private String keyStr;

        ProfileKeyType(String keyStr) {
            this.keyStr = keyStr;
        }

        public String getKeyString() {
            return keyStr;
        }

        /**
         * Compares against keyStr, not the enum name, and ignores case: "RUNASUSERNAME" returns
         * RUN_AS_USER, but "RUN_AS_USER" matches nothing. A null or unmatched key returns null.
         */
        public static ProfileKeyType getProfileKeyType(String key) {
            if (key != null) {
                for (ProfileKeyType type : values()) {
                    if (type.getKeyString().equalsIgnoreCase(key))
                        return type;
                }
            }
            return null;
        }
    }

    /**
     * Stored as passed in, and null until setProfileKeys is called.
     */
    private Map<ProfileKeyType, String> profileKeys;

    private ExecutionInfo executionInfo;

    public ExecutionProfile() {
    }

    public Map<ProfileKeyType, String> getProfileKeys() {
        return profileKeys;
    }

    public void setProfileKeys(Map<ProfileKeyType, String> profileKeys) {
        this.profileKeys = profileKeys;
    }

    public ExecutionInfo getExecutionInfo() {
        return executionInfo;
    }

    public void setExecutionInfo(ExecutionInfo executionInfo) {
        this.executionInfo = executionInfo;
    }
}
