/*
 * Turns an AppSettings of type TOOL into a JobSettings for a plain command that runs directly,
 * wraps it in a JobContext, and answers validation, help and location queries for such tools.
 * loadApp and getHelp both build the settings with buildJobSettingsForTool and then the inherited
 * buildJobContext. validate later reads the settings back out of the JobContext it is given
 * through retrieveJobSettings, so argument checks only happen when that context's first run-time
 * job is a DataDrivenJob. Help text comes from a CommandLineArgumentHandler when a command-line
 * XML is set; otherwise the tool is actually run with a help flag through the CommandExecutor.
 */
package oracle.install.commons.pilot.engine.app;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.base.util.cli.CommandLineArgumentHandler;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.AppType;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobExecutionEngine;
import oracle.install.commons.pilot.engine.CommandExecutor;
import oracle.install.commons.pilot.engine.ExecutionEngineFactory;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.StringUtils;
import oracle.install.commons.util.exception.ErrorMessage;
import oracle.install.commons.util.message.ContentType;
import oracle.install.commons.util.message.PlainContent;
import oracle.install.commons.util.progress.Job;

public class ToolServiceProvider extends AbstractAppServiceProvider {
    private static final Logger logger =
        Logger.getLogger(ToolServiceProvider.class.getName());

    public ToolServiceProvider() {
        super();
    }
    
    @Override
    public JobContext loadApp(URL appPath, AppSettings appSettings) throws PilotException {
    	// Rejects a missing AppSettings and any type other than TOOL before anything is built. The
    	// exception carries the application name, or the literal "null" when there are no
    	// settings.
    	if (appSettings == null || appSettings.getType() != AppType.TOOL) {
    	    logger.log(Level.WARNING, "Either appPath is null or appSettings is null.");
    	    throw new PilotException(PilotErrorCode.UNABLE_TO_LOAD_APP_ERR, (appSettings != null) ? appSettings.getName() : "null");
    	}
    
    	// Create job settings object with values specified in the passed in appSettings
    	JobSettings jobSettings = buildJobSettingsForTool(appSettings);
    	
    	// build job context
    	JobContext jobContext = buildJobContext(appSettings, jobSettings);
    	
        return jobContext;
    }

    /**
     * Adds argument checks to the generic checks from the superclass. Its result is never null,
     * even when super.validate returns null.
     */
    @SuppressWarnings("unchecked")
	@Override
	public StatusMessages<? extends ErrorMessage> validate(JobContext jobContext, AppSettings appSettings, 
			                                               boolean checkOnlyMode) throws PilotException {
		// First call super.validate to do generic validation. 
		StatusMessages<ErrorMessage> messages = 
			(StatusMessages<ErrorMessage>) super.validate(jobContext, appSettings, checkOnlyMode);
		
		// Then validate the final command line arguments against the tool's command line argument handler.
		if (messages == null) {
			messages = new StatusMessages<ErrorMessage>();
		}
		
		if (appSettings != null) {
	        String cmdArgsXML = appSettings.getCmdArgsXML();
	        // Argument validation applies only to tools that declare a non-empty command-line XML;
	        // otherwise only the superclass messages come back.
	        if (cmdArgsXML != null && !cmdArgsXML.isEmpty()) {
	            // first retrieve job settings from job context
	            JobSettings jobSettings = retrieveJobSettings(jobContext);
	            // If the settings can't be found in the context or carry no final arguments,
	            // validation is skipped with a warning and no error message is added.
	            if (jobSettings != null && jobSettings.getFinalArgs() != null) {
	                List<String> args = jobSettings.getFinalArgs();
	                if (args != null) {
	                	
	                	CommandLineArgumentHandler cmdArgHandler =
        	                CommandLineArgumentHandler.getInstance(appSettings.getName());
	                	
	                	if (cmdArgHandler != null) {
		                	// The handler reports bad arguments by throwing
		                	// IllegalArgumentException, which becomes a validation message rather
		                	// than ending validation.
		                	try {
		                		cmdArgHandler.processCommandLineArguments(args);
		                	} catch (IllegalArgumentException e) {
	        					messages.add(new ValidationStatusMessage(e));
		                	}
	                	} else {
	                		logger.log(Level.WARNING, "Unable to get command line argument handler");
	                	}
	                } else {
	                    messages.add(new ValidationStatusMessage(PilotErrorCode.TOOL_ARGS_NOT_SPECIFIED_ERR,
	                    		new Object[] { appSettings.getName() }));
	                }
	            } else {
	            	// Just log warning as we can't do cmd args xml validation.
	                logger.log(Level.WARNING, "Unable to retrieve job settings from job context. So not performing validation.");
	            }
	        }
		}
		
        return messages;
	}

	@Override
	public String getHelp(AppSettings appSettings) throws PilotException {
		// Returns null when appSettings is null, when the argument handler can't be obtained, or
		// when no command executor is available.
		if (appSettings != null) {
	        List<String> args = appSettings.getArgs();
	        // if args null, create new one
	        if (args == null) {
	        	args = new ArrayList<String>();
	        }
	        
	        // add help argument to args
	        char argStartChar = (appSettings.getArgStartChar() != '\0') ? appSettings.getArgStartChar() : '-';
			String helpFlag = argStartChar + "help";
			if (args != null && !StringUtils.containsIgnoreCase(args, helpFlag)) {
				args.add(helpFlag);
			}
			// now again set back in app settings
			appSettings.setArgs(args);
			
	        String cmdArgsXML = appSettings.getCmdArgsXML();
	        if (cmdArgsXML != null && !cmdArgsXML.isEmpty()) {
		        logger.log(Level.INFO, "Using cmdXML (" + cmdArgsXML + ") for constructing help for tool:" +
	        		appSettings.getName());
		        
	        	// The handler is looked up by application name, so it must have been registered
	        	// under that same name.
	        	CommandLineArgumentHandler cmdArgHandler =
	                CommandLineArgumentHandler.getInstance(appSettings.getName());
	        	
	        	if (cmdArgHandler != null) {
	        		return cmdArgHandler.getHelp(appSettings.getArgs());
    	        } else {
    	    		logger.log(Level.WARNING, "Unable to get command line argument handler");
    	        }
        } else {
			// Create job settings object with values specified in the passed in appSettings
	    	JobSettings jobSettings = buildJobSettingsForTool(appSettings);
	    	
	    	// build job context
	    	JobContext jobContext = buildJobContext(appSettings, jobSettings);
	        
	        // Execute and get the help
	        CommandExecutor executor = ExecutionEngineFactory.getInstance().getCommandExecutor();
	        ExecutionResult executionResult = new ExecutionResult();
	        if (executor != null) {
		        Map<String, ExecutionResult> result =
		                executor.execute(jobContext, jobSettings, executionResult);
		        
		        // Get the output of the execution of command from result
		        if (result == null || result.isEmpty()) {
		            throw new PilotException(PilotErrorCode.UNABLE_TO_GET_HELP_FOR_APP_ERR,
		                                     appSettings.getName());
		        }
		        if (result != null) {
		        	// Only the "localnode" entry is read; if it is absent, the ExecutionResult
		        	// that was passed into execute is used instead.
		        	executionResult = (result.get("localnode") != null) ? result.get("localnode") : executionResult;
		        	if (executionResult != null && executionResult.isSuccess() &&
		        			                     executionResult.getOutput() != null) {
		                StringBuffer stringBuffer = new StringBuffer();
	    	        	// Output lines are joined with no separator between them.
	    	        	for (String output : executionResult.getOutput()) {
	    	        		stringBuffer.append(output);
	    	        	}
	    	        	return stringBuffer.toString();
		        	} else {
		                PilotException exception =   
		                    new PilotException(PilotErrorCode.UNABLE_TO_GET_HELP_FOR_APP_ERR,
		                                       appSettings.getName());
		                // On failure the exception gets HTML extra details built from the command
		                // and the whole result map, so the caller can see what each node returned.
		                PlainContent content =
		                    new PlainContent(JobExecutionEngine.getInstance().getExtraDetailsString(jobSettings.getCommand(), result, 
		                    		                                                                null, true));
		                content.setContentType(ContentType.HTML);
		                exception.getErrorInfo().setExtraDetails(content);
		                throw exception;
		        	}
		        }
	        }
        }
		}
        return null;
	}

    protected JobSettings buildJobSettingsForTool(AppSettings taskSettings) {
    	JobSettings jobSettings = new JobSettings();
    	
    	// Any type other than TOOL yields an empty JobSettings with no id, command or secret
    	// arguments.
    	if (taskSettings.getType() == AppType.TOOL) {
    		jobSettings.setId(taskSettings.getName());
    		jobSettings.setType(JobType.PLAIN_COMMAND);
    		jobSettings.setCommand(taskSettings.getPath());
    		jobSettings.setDirectExecution(true);
    	    // Final args same as passed in args.
    		jobSettings.setFinalArgs(taskSettings.getArgs());
    		
    		// Add passed in secrete args to job settings secrete args variable values map
    		Map<String, VariableSettings> secreteArgs = new LinkedHashMap<String, VariableSettings>();
    		// If user specified prompt strings for secret arguments, then populate them using the prompt as Name/Value pair.
    		if (taskSettings.getSecretArgToPromptStrMap() != null) {
    			// Each prompt-string entry becomes a secure variable with a prompt but no value
    			// yet; the value pairs below may fill it in.
    			for (Map.Entry<String, String> entry: taskSettings.getSecretArgToPromptStrMap().entrySet()) {
        			VariableSettings variableSettings = new VariableSettings();
        			variableSettings.setName(entry.getKey());
        			variableSettings.setJobId(jobSettings.getId());
        			variableSettings.setSecure(true);
        			variableSettings.setPromptString(entry.getValue()); 
        			secreteArgs.put(variableSettings.getName(), variableSettings);
    			}
    		} 
    		// Now other secrete args can be specified in values format (i.e. <secureArgName> <secureArgValue> pair). 
    		// So populate these values as well.
    		if (taskSettings.getSecretArgs() != null) {
    			List<String> secreteArgsList = taskSettings.getSecretArgs();
    			// Reads the list as name/value pairs by advancing i a second time inside the body.
    			// For [a, 1, b, 2] it takes (a,1) and then (b,2). With an odd length the last
    			// element is ignored.
    			for (int i = 0; i < secreteArgsList.size()-1; i++) {
    				String argName = secreteArgsList.get(i++);
    				String value = secreteArgsList.get(i);
    				// A pair is skipped when its name or value is null or empty.
    				if (argName != null && !argName.isEmpty() &&
    					value != null && !value.isEmpty()) {
    					// If arg name is already populated with value, then use it else create a new variable settings 
    					// and add to var values
    					if (secreteArgs.containsKey(argName)) {
    						VariableSettings variableSettings = secreteArgs.get(argName);
    						variableSettings.setValue(value);
    					} else {
    			    		logger.log(Level.INFO, "Secrete arg not found in ap store. So creating new arg:" + argName);
    						VariableSettings variableSettings = new VariableSettings();
    	        			variableSettings.setName(argName);
    	        			variableSettings.setJobId(jobSettings.getId());
    	        			variableSettings.setSecure(true);
    	        			// Populate secure args as ".*<argName>.*" to support any prefix like '-' or '--'
    	        			variableSettings.setPromptString(".*" + argName + ".*");
    	        			variableSettings.setValue(value);
    	        			secreteArgs.put(variableSettings.getName(), variableSettings);
    					}
    				}
    			}
    		} 
    		jobSettings.setSecreteArgs(secreteArgs);
    	}
    	
		return jobSettings;
	}

	@SuppressWarnings("unused")
	@Override
	public File getAppHome(AppSettings appSettings) {
		// The tool's home is a directory named after the application inside the home tool
		// directory.
		return new File(PilotApplicationHelper.getInstance().getHomeToolDir().getPath(), 
                        appSettings.getName());
	}

	@SuppressWarnings("unused")
	@Override
	public File getAppPath(AppSettings appSettings) {
		// The executable sits inside that home with the same name again, so a tool "foo" resolves
		// to <toolDir>/foo/foo.
		return new File(getAppHome(appSettings), appSettings.getName());
	}

	@Override
	public List<File> getAppDependentFiles(AppSettings appSettings)
			throws PilotException {
		// Returns null rather than an empty list, so callers must handle null.
		return null;
	}

	@SuppressWarnings("unused")
	@Override
	public boolean deleteApp(AppSettings appSettings) throws PilotException {
		// TODO: implementation needed
		return false;
	}
	
	/**
	 * Retrieve job settings from the passed in job context.
	 *       
	 * @param jobContext
	 * @return the retrieved job settings
	 */
	@SuppressWarnings("rawtypes")
	protected JobSettings retrieveJobSettings(JobContext jobContext) {
        // Every step of the chain is null-checked; a missing context, composite job or job list,
        // or an empty list, gives null.
        if (jobContext != null && jobContext.getRunTimeCompositeJob() != null &&
            jobContext.getRunTimeCompositeJob().getJobs() != null && 
            !jobContext.getRunTimeCompositeJob().getJobs().isEmpty()) 
        {
        	Job job = jobContext.getRunTimeCompositeJob().getJobs().get(0);
        	
        	// Only the first job is examined. If it isn't a DataDrivenJob, null is returned even
        	// when later jobs are.
        	if (DataDrivenJob.class.isAssignableFrom(job.getClass())) {
                return ((DataDrivenJob)job).getJobStatus().getJobSettings();
            }
        }
        return null;
	}
}
