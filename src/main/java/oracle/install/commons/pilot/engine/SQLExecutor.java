/*
 * Contract for running a job's SQL work: it returns a status code or throws PilotException.
 */
package oracle.install.commons.pilot.engine;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.exception.PilotException;

public interface SQLExecutor {

	public int execute(JobContext jobContext,JobSettings jobsettings) throws PilotException;
	
}
