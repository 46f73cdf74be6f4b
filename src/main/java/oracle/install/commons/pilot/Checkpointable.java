package oracle.install.commons.pilot;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.SubmittedJobInfo;
import oracle.install.commons.pilot.exception.PilotException;

public interface Checkpointable {

    /**
     * Create checkpoint info
     * 
     * @param submittedJobInfo
     * @param jobContext
     */
    public boolean createCheckpoint(SubmittedJobInfo submittedJobInfo, JobContext jobContext) throws PilotException;

    /**
     * Load checkpoint info
     * 
     * @param jobContext
     */
    public boolean loadCheckpoint(JobContext jobContext);

}
