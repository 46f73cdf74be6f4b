/*
 * Runs a Perl script through the executor from ExecutionEngineFactory, passing the job context and
 * the job status's settings, and stores the exit code in the status's ExecutionResult. The job is
 * marked in progress first, then succeeded or failed from that code. It offers no retriable jobs,
 * retry does nothing, and revert returns false.
 */
package oracle.install.commons.pilot.job;

import java.util.List;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.engine.ExecutionEngineFactory;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.progress.Status;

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
		setStatus(Status.INPROGRESS);
		ExecutionResult executionResult = getJobStatus().getExecutionResult();
		try
		{
			executionResult.setExitCode(ExecutionEngineFactory.getInstance().getPerlScriptExecutor()
					.execute(getJobContext(), getJobStatus().getJobSettings()));
		}
		catch(Throwable e)
		{
			ExceptionManager.advise(new ValidationStatusMessage(e));
			// An exception has no exit code, so -1 is stored to make the check below treat it as a
			// failure.
			executionResult.setExitCode(-1);
		}
		// Only exit code 0 gives SUCCEEDED and true; any other code, including the -1 set above,
		// gives FAILED and false.
		setStatus(executionResult.getExitCode() == 0 ? Status.SUCCEEDED : Status.FAILED);
		return executionResult.getExitCode() == 0;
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
