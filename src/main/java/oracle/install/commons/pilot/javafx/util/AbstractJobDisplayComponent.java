package oracle.install.commons.pilot.javafx.util;

import javafx.scene.layout.GridPane;

import oracle.install.commons.pilot.bean.JobSettings;

/**
 * <p>
 * AbstractJobDisplayComponent is a base class for all the
 * job display view components.
 * </p>
 */
public abstract class AbstractJobDisplayComponent extends GridPane {

    /**
     * Add work flow job.
     * @param job work flow job.
     */
    public abstract void addJob(JobSettings job);

    /**
     * Delete job.
     * @param selectedJob work flow job.
     */
    public abstract void deleteJob(JobSettings selectedJob);

    /**
     * Move selected job up in work flow manager list
     * @param selectedJob work flow job.
     */
    public abstract void moveJobUp(JobSettings selectedJob);

    /**
     * Move selected job down in work flow manager list
     * @param selectedJob work flow job.
     */
    public abstract void moveJobDown(JobSettings selectedJob);
}
