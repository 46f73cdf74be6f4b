/*
 * A subclass of CommandExecutionJob whose constructor and call only delegate to the parent,
 * returning the parent's Boolean result unchanged.
 */
package oracle.install.commons.pilot.job;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobStatus;

public class RemoteCommandExecutionJob extends CommandExecutionJob
{
	public RemoteCommandExecutionJob(JobContext jobContext, JobStatus jobStatus,
			String description)
	{
		super(jobContext, jobStatus, description);
	}
	
	@Override
	public Boolean call() throws Exception
	{
		return super.call();
	}
}
