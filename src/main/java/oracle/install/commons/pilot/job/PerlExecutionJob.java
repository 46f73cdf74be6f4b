package oracle.install.commons.pilot.job;

import java.util.List;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobStatus;

public class PerlExecutionJob extends DataDrivenJob<Boolean>
{
	public PerlExecutionJob(JobContext jobContext, JobStatus jobStatus,
			String description)
	{
		super(jobContext, jobStatus, description);
		setRevertEnabled(false);
	}
	
	@Override
	public Boolean call() throws Exception
	{
		return null;
	}
	
	@Override
	public List<DataDrivenJob> getRetriableJobs()
	{
		return null;
	}
	
	@Override
	public void retry() throws Exception
	{
	}
	
	@Override
	public boolean revert() throws Exception
	{
		return false;
	}
}
