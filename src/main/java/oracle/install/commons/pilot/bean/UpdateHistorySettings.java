package oracle.install.commons.pilot.bean;

import oracle.install.commons.bean.annotation.BeanDef;
import oracle.install.commons.bean.annotation.PropertyDef;
import oracle.install.commons.util.Bean;

@BeanDef ("UpdateHistorySettings")
public class UpdateHistorySettings extends Bean {

    private String userName;
    private String date;
    private String comment;

    /**
     * @return the userName
     */
    @PropertyDef ("oracle_install_jobapplication_updateHistorySettgins_userName")
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName
     *            the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the date
     */
    @PropertyDef ("oracle_install_jobapplication_updateHistorySettgins_date")
    public String getDate() {
        return date;
    }

    /**
     * @param date
     *            the date to set
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return the comment
     */
    @PropertyDef ("oracle_install_jobapplication_updateHistorySettgins_comment")
    public String getComment() {
        return comment;
    }

    /**
     * @param comment
     *            the comment to set
     */
    public void setComment(String comment) {
        this.comment = comment;
    }
}
