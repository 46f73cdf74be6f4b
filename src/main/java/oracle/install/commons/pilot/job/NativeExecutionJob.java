/*
 * Wraps a job class named by the job settings' command so the data-driven engine can run it as a
 * Boolean task. The constructor instantiates that class reflectively, copies id, description and
 * weightage into it, and then links the inner job back to this wrapper. Listeners mirror the inner
 * job's progress and status onto the wrapper. After that, work, reset, retry, revert and call all
 * delegate to the inner job.
 */
package oracle.install.commons.pilot.job;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.driver.JobExecutionEngine;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.Retriable;
import oracle.install.commons.util.progress.Revertible;

public class NativeExecutionJob extends DataDrivenJob<Boolean>
{
	/**
	 * Records under the execution engine's logger name, so creation failures appear alongside
	 * engine output.
	 */
	private static final Logger logger =
			Logger.getLogger(JobExecutionEngine.class.getName());
	/**
	 * The wrapped job. A successful constructor always leaves it non-null, because every creation
	 * path either assigns it or throws, and the later methods rely on that.
	 */
	private Job job;
    
	public NativeExecutionJob(JobContext jobContext, JobStatus jobStatus, String description) throws PilotException
	{
		super(jobContext, jobStatus, description);
		createJavaClassTypeObj(description);
	}

	/**
	 * Picks the constructor by shape: DataDrivenJob subclasses get the context, status and
	 * description. Other classes try the public constructors in the order reflection returns them,
	 * taking the first match among (Object, String, float), (Object, String) and (Object, float).
	 * If none matches, it falls back to the no-argument constructor plus setters.
	 */
	private Job createJavaClassTypeObj(String description) throws PilotException
	{
		JobSettings jobSettings = getJobStatus().getJobSettings();
		
		try
		{
			Class<? extends Job> classObj =
					(Class<? extends Job>) Class.forName(jobSettings.getCommand());
			
			// A DataDrivenJob subclass must declare a public (JobContext, JobStatus, String)
			// constructor; otherwise NoSuchMethodException ends in a PilotException.
			if(DataDrivenJob.class.isAssignableFrom(classObj))
			{
				job = classObj.getConstructor(JobContext.class, JobStatus.class,
						String.class).newInstance(getJobContext(), getJobStatus(), description);
			}
			else
			{
				Constructor<?>[] constructors = classObj.getConstructors();
				
				if(constructors != null && constructors.length > 0 )
				{
					for(Constructor<?> construct : constructors)
					{
						if(construct.getParameterTypes() != null )
						{	
							Class<?>[] argsType = construct.getParameterTypes();
							
							if(argsType.length == 3)
							{
								if(argsType[0] == Object.class &&
										argsType[1] == String.class && argsType[2] == float.class)
								{	
									job = (Job) construct.newInstance(jobSettings.getId(),
											description, jobSettings.getWeightage());
									
									break;
								}
							}
							else if(argsType.length == 2)
							{
								if(argsType[0] == Object.class &&
										argsType[1] == String.class)
								{	
									job = (Job) construct.newInstance(jobSettings.getId(),
											description);
									// The two-argument shapes cannot take every setting, so the
									// value left out of the constructor is applied by its setter
									// right after.
									job.setWeightage(jobSettings.getWeightage());
									
									break;
								}
								else if(argsType[0] == Object.class &&
										argsType[1] == float.class)
								{	
									job = (Job) construct.newInstance(jobSettings.getId(),
										jobSettings.getWeightage());
									job.setDescription(description);
									
									break;
								}
							}
						}
					}
				}
				
				// Reached when no constructor matched the three accepted shapes, or the class has
				// no public constructors at all.
				if(job == null)
				{					
					job = classObj.newInstance();
					job.setId(jobSettings.getId());
					job.setDescription(description);
					job.setWeightage(jobSettings.getWeightage());
				}
			}
		} 
		catch (ClassNotFoundException e)
		{
			// Each reflective failure is logged and rethrown as a PilotException carrying the job
			// id and class name, so the caller sees one error code for any creation problem.
			logger.log(Level.SEVERE, "Class not found exception occurred while " +
					"creating a job object for jod id:" + 
					jobSettings.getId() + " path:" + jobSettings.getCommand(),e);
			
			throw new PilotException(e, 
					PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
					jobSettings.getId(), jobSettings.getCommand());
		}
		catch (InstantiationException e)
		{									
			logger.log(Level.SEVERE, "InstantiationException occurred while " +
					"creating a job object for jod id:" + 
					jobSettings.getId() + " path:" + jobSettings.getCommand(),e);
			
			throw new PilotException(e, 
					PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
					jobSettings.getId(), jobSettings.getCommand());
		} catch (IllegalAccessException e)
		{									
			logger.log(Level.SEVERE, "IllegalAccessException occurred while " +
					"creating a job object for jod id:" + 
					jobSettings.getId() + " path:" + jobSettings.getCommand(),e);
			
			throw new PilotException(e, 
					PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
					jobSettings.getId(), jobSettings.getCommand());
		} catch (IllegalArgumentException e)
		{									
			logger.log(Level.SEVERE, "IllegalArgumentException occurred while " +
					"creating a job object for jod id:" + 
					jobSettings.getId() + " path:" + jobSettings.getCommand(),e);
			
			throw new PilotException(e, 
					PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
					jobSettings.getId(), jobSettings.getCommand());
		} catch (InvocationTargetException e)
		{									
			logger.log(Level.SEVERE, "InvocationTargetException occurred while " +
					"creating a job object for jod id:" + 
					jobSettings.getId() + " path:" + jobSettings.getCommand(),e);
			
			throw new PilotException(e, 
					PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
					jobSettings.getId(), jobSettings.getCommand());
		} catch (NoSuchMethodException e)
		{									
			logger.log(Level.SEVERE, "NoSuchMethodException occurred while " +
					"creating a job object for jod id:" + 
					jobSettings.getId() + " path:" + jobSettings.getCommand(),e);
			
			throw new PilotException(e, 
					PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
					jobSettings.getId(), jobSettings.getCommand());
		} catch (SecurityException e)
		{									
			logger.log(Level.SEVERE, "SecurityException occurred while " +
					"creating a job object for jod id:" + 
					jobSettings.getId() + " path:" + jobSettings.getCommand(),e);
			
			throw new PilotException(e, 
					PilotErrorCode.UNABLE_TO_CREATE_JOB_ERR,
					jobSettings.getId(), jobSettings.getCommand());
		}
		
		if(job != null)
		{
			job.setRetryEnabled(getJobStatus().getJobSettings().isRetriable());
			// Registers this wrapper as the inner job's retry and revert handler, and copies each
			// enabled flag from the settings.
			job.setRetriable(this);
			job.setRevertEnabled(getJobStatus().getJobSettings().isRevertible());
			job.setRevertible(this);
			// Forwards inner progress changes to the wrapper, so observers of the wrapper see the
			// inner job's progress.
			job.addPropertyChangeListener("Job.progress", 
					new PropertyChangeListener() 
					{	
						public void propertyChange(PropertyChangeEvent evt)
						{
							setProgress(job.getProgress());
						}
					});
			job.addPropertyChangeListener("Job.status", 
					new PropertyChangeListener() 
					{	
						public void propertyChange(PropertyChangeEvent evt)
						{
							// Copies the inner status onto the wrapper each time it changes, so
							// the engine can judge the inner job's outcome from the wrapper.
							setStatus(job.getStatus());
						}
					});
		}
		
		return job;
	}
	
	@SuppressWarnings("unchecked")
	public Callable<?> getWork()
	{
		return job.getWork();
	}

	public void reset()
	{
		job.reset();
	}
	
	@Override
	public List<DataDrivenJob> getRetriableJobs()
	{
		// The inner job itself must implement Retriable here. Null means no retriable jobs when
		// retry is disabled or no handler is set.
		if(job.isRetryEnabled() && job.getRetriable()!=null)
			return ((Retriable)job).getRetriableJobs();
		
		return null;
	}

	@Override
	public void retry() throws Exception
	{
		if(job.isRetryEnabled() && job.getRetriable()!=null)
			((Retriable)job).retry();
	}

    @SuppressWarnings("unchecked")
	@Override
	public Boolean call() throws Exception
	{
		// A Callable inner job maps any non-Boolean result, including null, to true. An inner job
		// that is not Callable makes this return false without doing any work.
		if(job instanceof Callable)
		{
			Object result = ((Callable) job).call();
			
			if(result instanceof Boolean)
				return ((Boolean)result);
			else
				return true;
		}
		
		return false;
	}

	@Override
	public boolean revert() throws Exception
	{
		// Returns false, meaning nothing was reverted, when revert is disabled or no handler is
		// registered. Otherwise the inner job must implement Revertible.
		if(job.isRevertEnabled() && job.getRevertible()!=null)
			return ((Revertible)job).revert();
		
		return false;
	}
}
