/*
 * Gives each job type a display label for the UI. Each constant wraps one JobType, and its label
 * starts as that type's toString(). setNames can replace the labels, and getJobTypeUI maps a
 * JobType back to its constant.
 */
package oracle.install.commons.pilot.view;

import java.util.Map;

import oracle.install.commons.pilot.bean.JobType;

public enum JobTypeUIEnum {

    COMPOSITE_JOB(JobType.COMPOSITE_JOB), 
    JAVA_CLASS(JobType.JAVA_CLASS), 
    PLAIN_COMMAND(JobType.PLAIN_COMMAND), 
    SQL_COMMAND(JobType.SQL_COMMAND);

    JobType type;
    /**
     * Display label returned by toString(). It is mutable and shared by every user of the
     * constant.
     */
    String name;

    JobTypeUIEnum(JobType type) {
        this.type = type;
        this.name = type.toString();
    }

    public JobType getJobType() {
        return this.type;
    }

    private void setName(String name){
        this.name = name;
    }

    public String toString() {
        return this.name;
    }

    /**
     * REMOTE_JOB has no constant of its own and is shown as PLAIN_COMMAND. Any other unmatched
     * type returns null.
     */
    public static JobTypeUIEnum getJobTypeUI(JobType jobType) {
        for (JobTypeUIEnum type : values()) {
            if (type.getJobType() == jobType) {
                return type;
            }
        }
        if (jobType == JobType.REMOTE_JOB) {
            return PLAIN_COMMAND;
        }

        return null;
    }

    /**
     * Changes the labels of the enum constants for the whole application. A type that is missing
     * from the map, or mapped to null, keeps its current label.
     */
    public static void setNames(Map<JobType, String> names) {
        for (JobTypeUIEnum type : values()) {
            String name = names.get(type.getJobType());
            if(name!=null){
                type.setName(name);
            }
        }
    }
}
