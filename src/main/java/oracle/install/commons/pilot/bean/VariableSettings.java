package oracle.install.commons.pilot.bean;

import oracle.install.commons.bean.annotation.BeanDef;
import oracle.install.commons.bean.annotation.PropertyDef;

/**
 * Bean for one job variable. Identity is the variable name plus its parent job id, both compared
 * ignoring case.
 */
@BeanDef ("VariableSettings")
public class VariableSettings {
    /**
     * Name of the variable.
     */
    private String name;
    /**
     * Parent Job Id.
     */
    private String jobId;
    /**
     * value of the variable.
     */
    private String value;
    /**
     * True if the arguement is secure.
     */
    private boolean secure;
    /**
     * Prompt string which will actually displayed to the user for entering 
     * input of the arguement.
     */
    private String promptString;
    /**
     * If true the arguemnt can have a empty value
     */
    private boolean optional;
    /**
     * If true a value is expected for the arguement. Always set for secure
     * arguements.
     */
    private boolean valueExpected;
    /**
     * If true the value of the arguement cannot be changed.
     */
    private boolean readOnly;
    /**
     * Argument discription.
     */
    private String description;

    /**
     * Method to get variable name.
     * @return String
     */
    @PropertyDef ("oracle_install_jobapplication_job_variable_name")
    public String getName() {
        return name;
    }

    /**
     * Method to set the variable name.
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the jobId
     */
    @PropertyDef ("oracle_install_jobapplication_job_variable_jobId")
    public String getJobId() {
        return jobId;
    }

    /**
     * @param jobId
     *            the jobId to set
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Method to get value.
     * @return String
     */
    @PropertyDef ("oracle_install_jobapplication_job_variable_value")
    public String getValue() {
        return value;
    }

    /**
     * Method to set value.
     * @param value
     */
    public void setValue(String value) {
        // A read-only variable silently ignores new values, so any value must be set before
        // setReadOnly(true) is called.
        if (!isReadOnly()) {
            this.value = value;
        }
    }

    /**
     * Method to check secure type of variable.
     * @return boolean
     */
    @PropertyDef ("oracle_install_jobapplication_job_variable_secure")
    public boolean isSecure() {
        return secure;
    }

    /**
     * Method to set secure type.
     * @param secure
     */
    public void setSecure(boolean secure) {
        this.secure = secure;
        // Turning secure on forces valueExpected to true, but turning it off leaves valueExpected
        // unchanged. A later setValueExpected(false) still overrides it.
        if (secure) {
            valueExpected = true;
        }
    }

    /**
     * Method to get prompt string
     * @return String
     */
    @PropertyDef ("oracle_install_jobapplication_job_variable_promptString")
    public String getPromptString() {
        return promptString;
    }

    /**
     * Method to set prompt string.
     * @param promptString
     */
    public void setPromptString(String promptString) {
        this.promptString = promptString;
    }

    /**
     * Method to check whether variable optional.
     * @return boolean
     */
    @PropertyDef ("oracle_install_jobapplication_job_variable_isOptional")
    public boolean isOptional() {
        return optional;
    }

    /**
     * Method to set variable optional.
     * @param optional
     */
    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    /**
     * Method to get value expected.
     * @return boolean
     */
    @PropertyDef ("oracle_install_jobapplication_job_variable_isValueExpected")
    public boolean isValueExpected() {
        return valueExpected;
    }

    /**
     * Method to set value expected.
     * @param valueExpected
     */
    public void setValueExpected(boolean valueExpected) {
        this.valueExpected = valueExpected;
    }

    /**
     * Method to check read only type.
     * @return boolean
     */
    @PropertyDef ("oracle_install_jobapplication_job_variable_isReadOnly")
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Method to set read only.
     * @param readOnly
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Method to get description.
     * @return String
     */
    @PropertyDef ("oracle_install_jobapplication_job_variable_description")
    public String getDescription() {
        return description;
    }

    /**
     * Method to set description.
     * @param newDescription
     */
    public void setDescription(String newDescription) {
        description = newDescription;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0. The job id is left out, so the same name under different jobs
        // gives equal hashes even though equals keeps them apart.
        int hash = 0;
        if (name != null) {
            for (char c : name.toCharArray()) {
                // Folding each char to upper then lower case matches the per-char rule of
                // equalsIgnoreCase, so names equal ignoring case hash alike. For example, "Ab" and
                // "AB" both give 31*97+98 = 3105.
                hash = 31 * hash
                        + Character.toLowerCase(Character.toUpperCase(c));
            }
        }
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Subclass instances can compare equal to this class.
        if (obj != null
                && VariableSettings.class.isAssignableFrom(obj.getClass())) {
            VariableSettings variable = (VariableSettings) obj;
            // A null name on the other object never matches.
            if (this.getName().equalsIgnoreCase(variable.getName())) {
                // Job ids match if they are equal ignoring case, or if both are null. If only one
                // is null, the variables are not equal.
                if (this.getJobId() != null && variable.getJobId() != null
                        && this.getJobId().equalsIgnoreCase(variable.getJobId())) {
                    return true;
                } else if (this.getJobId() == null
                        && variable.getJobId() == null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
