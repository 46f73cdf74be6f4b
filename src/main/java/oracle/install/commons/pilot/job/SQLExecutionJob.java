package oracle.install.commons.pilot.job;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.engine.ExecutionEngineFactory;
import oracle.install.commons.pilot.engine.SQLExecutor;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.exception.ExceptionManager;
import oracle.install.commons.util.progress.Status;

/**
 * This class represents a data driven job that runs SQL script. 
 * @see DataDrivenJob
 */
public class SQLExecutionJob extends DataDrivenJob<Boolean>
{
	private static final Logger logger =
			Logger.getLogger(CommandExecutionJob.class.getName());

	/** Argument name holding connection to use for running SQL script */
	public static final String CONN_STRING_ARG_NAME = "connectionString"; 
	/** Argument name holding user to use for running SQL script */
	public static final String USER_VARIABLE_NAME = "userName";
	/** Argument name holding user role to use for running SQL script */
	public static final String USER_ROLE_VARIABLE_NAME = "userRole";
	/** Argument name holding user password to use for running SQL script */
	public static final String USER_PASSWORD_VARIABLE_NAME = "userPassword";

	
	
	/**
	 * Creates an instance of this class for a given data driven job
	 * @param jobContext current installer job engine execution context
	 * @param jobStatus status of the job to perform
	 * @param description descriptive information on this job
	 */
	public SQLExecutionJob(JobContext jobContext, JobStatus jobStatus, String description)
	{
		super(jobContext, jobStatus, description);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Callable<?> getWork()
	{
		// the job itself is the unit of work
		return this;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List getRetriableJobs()
	{
		List<SQLExecutionJob> retriableJobs =  new ArrayList<SQLExecutionJob>();
		Status status = this.getStatus();
		
		if(isRetryEnabled() && (status!= null && (status.equals(Status.PENDING) || status.equals(Status.FAILED))))
			retriableJobs.add(this);
		
		return retriableJobs;
	}

	@Override
	public void retry() throws Exception
	{
		call();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Boolean call() throws Exception
	{
		setStatus(Status.INPROGRESS);

		JobSettings jobSettings = getJobStatus().getJobSettings();
		ExecutionResult executionResult = getJobStatus().getExecutionResult();
		
		try
		{
			SQLExecutor sqlExecutor =
					ExecutionEngineFactory.getInstance().getSQLScriptExecutor();

			if(sqlExecutor == null)
			{
				logger.log(Level.WARNING, "SQL executor object is null");

				throw new PilotException(PilotErrorCode.UNABLE_TO_CREATE_SQL_EXECUTOR_OBJ_ERR);
			}

			int exitCode = sqlExecutor.execute(getJobContext(), jobSettings);
			
			executionResult.setExitCode(exitCode);
		}
		catch(Throwable e)
		{
			ExceptionManager.advise(new ValidationStatusMessage(e));
			
			executionResult.setExitCode(-1);
		}
		
		if(executionResult.getExitCode() == 0)
			setStatus(Status.SUCCEEDED);
		else if(executionResult.getExitCode() > 0)
			setStatus(Status.SUCCEEDED_PARTIALLY);
		else
		{
			setStatus(Status.FAILED);
			
			return false;
		}
		
		return true;
	}
}
