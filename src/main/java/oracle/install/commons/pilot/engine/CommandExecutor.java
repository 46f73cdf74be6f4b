package oracle.install.commons.pilot.engine;

import java.util.Map;

import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.exception.PilotException;

/**
 * Interface to define an executor.
 */
public interface CommandExecutor {
  /**
   * Executes a command
   * @param jobContext 
   * @param jobSettings 
   * @param executionResult 
   * @return 
   * @throws PilotException
   */
  public Map<String, ExecutionResult> execute(final JobContext jobContext, final JobSettings jobSettings, final ExecutionResult executionResult) throws PilotException;
}
