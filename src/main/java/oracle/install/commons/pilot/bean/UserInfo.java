package oracle.install.commons.pilot.bean;

/**
 * The user who submits a job.
 */
public class UserInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
