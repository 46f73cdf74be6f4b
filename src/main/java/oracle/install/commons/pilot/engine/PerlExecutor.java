/*
 * Contract for running a Perl script job and reporting one integer status.
 */
package oracle.install.commons.pilot.engine;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;

public interface PerlExecutor {
    public int execute(JobContext jobContext, JobSettings jobSettings);
}
