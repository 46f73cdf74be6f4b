/*
 * Supplies SQL, command and Perl executor objects through a single shared factory. Each getter
 * first asks ProxyFactory for a proxy of the executor interface. Only when that yields null does
 * it load a fixed engine class by name and create it reflectively. Any load or creation failure is
 * wrapped in a PilotException whose error code names the executor kind. The getters store nothing
 * between calls.
 */
package oracle.install.commons.pilot.engine;

import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.ProxyFactory;

/**
 * Factory class used to instantiate the instances
 * of different execution engines.
 */
public class ExecutionEngineFactory
{
  /**
   * Shared factory, left null until the first getInstance call creates it.
   */
  private static ExecutionEngineFactory instance;
  
  public static ExecutionEngineFactory getInstance()
  {
    // Lazy creation: the first call builds the factory and later calls return that same object.
    if(instance == null)
    {
      instance = new ExecutionEngineFactory();
    }
    
    return instance;
  }
  
  /**
   * Get the instance of the SQL script executor.
   * @return
   * @throws PilotException
   */
  public SQLExecutor getSQLScriptExecutor() throws PilotException
  {
    SQLExecutor instance = null;
    
    ProxyFactory proxyFactory = ProxyFactory.getInstance();
    
    // A null result here is the only case that triggers the reflective fallback below; a non-null
    // proxy is returned as is.
    instance = (SQLExecutor) proxyFactory.createProxy(SQLExecutor.class);
    
    if(instance == null)
    {
      try
      {
        // Loaded by name at run time, so the engine class must be on the class path and must
        // implement SQLExecutor, or the cast below throws an uncaught ClassCastException.
        Class sqlExecutorClass = Class.forName("oracle.install.commons.pilot.engine.SQLExecutionEngine");
        
        // newInstance needs an accessible no-argument constructor; an inaccessible one raises
        // IllegalAccessException and a failed construction raises InstantiationException.
        instance = (SQLExecutor)sqlExecutorClass.newInstance();
      }
      catch(ClassNotFoundException e)
      {
        // All three reflective failures map to the same error code, with the original exception
        // kept as the cause.
        throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_SQL_EXECUTOR_OBJ_ERR);
      }
      catch(InstantiationException e)
      {
        throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_SQL_EXECUTOR_OBJ_ERR);
      }
      catch(IllegalAccessException e)
      {
        throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_SQL_EXECUTOR_OBJ_ERR);
      }
    
    }
    return instance;
  }

  /**
   * Get the instance of the command executor.
   * @return
   * @throws PilotException
   */
  public CommandExecutor getCommandExecutor() throws PilotException
  {
    CommandExecutor instance = null;

    ProxyFactory proxyFactory = ProxyFactory.getInstance();

    // Same proxy-first, reflection-second order as the SQL getter, but for CommandExecutor.
    instance = (CommandExecutor) proxyFactory.createProxy(CommandExecutor.class);

    if (instance == null)
    {
      try
      {
        Class sqlExecutorClass =
          Class.forName("oracle.install.commons.pilot.engine.CommandExecutionEngine");

        instance = (CommandExecutor) sqlExecutorClass.newInstance();
      }
      catch (ClassNotFoundException e)
      {
        // Command-specific error code, so callers can tell which executor failed to build.
        throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_COMMAND_EXECUTOR_OBJ_ERR);
      }
      catch (InstantiationException e)
      {
        throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_COMMAND_EXECUTOR_OBJ_ERR);
      }
      catch (IllegalAccessException e)
      {
        throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_COMMAND_EXECUTOR_OBJ_ERR);
      }

    }
    return instance;
  }
  
  /**
   * Get the instance of the Perl script executor.
   * @return
   * @throws PilotException
   */
  public PerlExecutor getPerlScriptExecutor() throws PilotException
  {
    PerlExecutor instance = null;
    
    ProxyFactory proxyFactory = ProxyFactory.getInstance();
    
    // A null proxy again selects the reflective creation of the Perl engine.
    instance = (PerlExecutor) proxyFactory.createProxy(PerlExecutor.class);
    
    if(instance == null)
    {
      try
      {
        Class sqlExecutorClass =
          Class.forName("oracle.install.commons.pilot.engine.PerlExecutionEngine");
        
        instance = (PerlExecutor)sqlExecutorClass.newInstance();
      }
      catch (ClassNotFoundException e)
      {
        throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_PERL_EXECUTOR_OBJ_ERR);
      }
      catch (InstantiationException e)
      {
        throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_PERL_EXECUTOR_OBJ_ERR);
      }
      catch (IllegalAccessException e)
      {
        throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_PERL_EXECUTOR_OBJ_ERR);
      }
    
    }
    // Either the proxy or the reflectively created engine; this point is never reached with null.
    return instance;
  }
}
