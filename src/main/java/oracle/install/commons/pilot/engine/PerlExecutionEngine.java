package oracle.install.commons.pilot.engine;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;

public class PerlExecutionEngine implements PerlExecutor {

    public int execute(JobContext jobContext, JobSettings jobSettings){
        int status = 0;
        return status;
    }
}
