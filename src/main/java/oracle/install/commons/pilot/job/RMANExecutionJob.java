/*
 * A job whose call runs nothing and returns null; it has no retriable jobs, retry does nothing and
 * revert returns false.
 */
package oracle.install.commons.pilot.job;

import java.util.List;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobStatus;

public class RMANExecutionJob extends DataDrivenJob
{
	public RMANExecutionJob(JobContext jobContext, JobStatus jobStatus,
			String description)
	{
		super(jobContext, jobStatus, description);
		// Revert is switched off, in line with revert() returning false.
		setRevertEnabled(false);
	}
	
	@Override
	public Object call() throws Exception
	{
		return null;
	}
	
	public List getRetriableJobs()
	{
		return null;
	}
	
	public void retry() throws Exception
	{
	}
	
	public boolean revert() throws Exception
	{
		return false;
	}
}
