package oracle.install.commons.pilot.engine;

import java.io.IOException;

/**
 * Provides an interface to interact with some kind of SQL engine
 * to execute SQL scripts and queries.
 */
public interface SQLInterface {
    /**
     * Constant that represents shutdown mode immediate
     */
    public final static int SHUTDOWN_MODE_IMMEDIATE = 0;
    /**
     * Constant that represents shutdown mode abort
     */
    public final static int SHUTDOWN_MODE_ABORT = 1;
    /**
     * Constant that represents shutdown mode normal
     */
    public final static int SHUTDOWN_MODE_NORMAL = 2;
    /**
     * Constant that represents the property key to
     * set debugging options.
     */
    public final static String DETAILED_SCRIPT_LOG = "DETAILED_SCRIPT_LOG";

    /**
     * Constant that represents the property key that
     * should be used to get SQL Log file.
     */
    public final static String SQL_LOG_FILE_PROPERTY = "SQL_LOG_FILE";

    /**
     * Constant that represents the property key that
     * should be used for if the TKUM variables are set
     */
    public final static String TKUM_PROPERTY = "TKUM_VARIABLES_SET";


    /**
     * Connects to the database as some other user
     *
     * @param username Username to connect as
     * @param password Password to use for login
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     */    
    public void connect(String username,
                        String password)
        throws SQLFatalErrorException, InterruptedException;

    /**
     * Connects to the database as some other user
     *
     * @param username Username to connect as
     * @param password Password to use for login
     * @param mode Role like SYSDBA / SYSOPER to use for login
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     */    
    public void connect(String username,
                        String password,
                        String mode)
        throws SQLFatalErrorException, InterruptedException;

    /**
     * Executes a given SQL script.
     *
     * @param script SQL Script to execute
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     */    
    public void executeScript(String script)
        throws SQLFatalErrorException, InterruptedException;

    /**
     * Executes a given SQL script and saves results in spool file.
     *
     * @param script SQL Script to execute
     * @param outputFile output file to save results
     * @throws IOException IO error while executing script
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     */    
    public void executeScript(String script, String outputFile)
        throws SQLFatalErrorException, IOException, InterruptedException;

    /**
     * Executes a given SQL statement.
     *
     * @param sqlStmt SQL statement to execute
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     * @throws SQLFatalErrorException Fatal Error executing SQL
     */    
    public void executeSql(String sqlStmt)
        throws SQLFatalErrorException, InterruptedException, SQLFatalErrorException;
    
    /**
     * Executes a given list of SQL statement.
     *
     * @param sqlStmt SQL statum to execute
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     */    
    public void executeSql(String[] sqlStmt)
        throws SQLFatalErrorException, InterruptedException;
    
    /**
     * Turns spool on and saves all future SQL transcripts
     * in an output file.
     *
     * @param fileName File name to use to collect SQL transcripts
     * @throws IOException IO error while setting up spool
     */    
    public void setSpool(String fileName)
        throws IOException;

    /**
     * Turns spool on and saves all future SQL transcripts
     * in an output file.
     *
     * @param fileName File name to use to collect SQL transcripts
     * @param append if true, append to the file, otherwise overwrite
     * @throws IOException IO error while setting up spool
     */    
    public void setSpool(String fileName, boolean append)
        throws IOException;

    /**
     * Returns the name of the spool file, if set earlier
     *
     * @return FileName 
     */
    public String getSpoolFileName();

    /**
     * Turns spool off.
     *
     * @throws IOException IO error while setting off spool
     */    
    public void spoolOff()
        throws IOException;

    /**
     * Starts the database in normal mode
     *
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread Error 
     */    
    public void startup()
        throws SQLFatalErrorException, InterruptedException;

    /**
     * Starts the database in normal mode with the options specified
     *
     * @param options Additional options to be given during startup
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     */    
    public void startup(String options)
        throws SQLFatalErrorException, InterruptedException;

    /**
     * Shuts down the database in normal mode
     *
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread Error 
     */    
    public void shutdown()
        throws SQLFatalErrorException, InterruptedException;
    
    /**
     * Shuts down the database in the specified mode
     *
     * @param mode Shutdown mode (normal, immediate or abort)
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     */    
    public void shutdown(int mode)
        throws SQLFatalErrorException, InterruptedException ;

    /**
     * Shuts down the database in the specified mode
     *
     * @param mode Shutdown mode (normal, immediate or abort)
     * @throws SQLFatalErrorException ORA Errors
     * @throws InterruptedException Internal Thread Error 
     */    
    public void shutdown(String mode)
        throws SQLFatalErrorException, InterruptedException;

    /**
     * Causes all transactions captured by the engine to be displayed. 
     *
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread Error 
     */    
    public void setEchoOn()
        throws SQLFatalErrorException, InterruptedException;
    
    /**
     * Causes all transactions captured by the engine to be suppressed
     *
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     */    
    public void setEchoOff()
        throws SQLFatalErrorException, InterruptedException;

    /**
     * Specifies an SQL error handler for use by the engine.
     *
     * @param handler SQLErrorHandler to use while executing SQL
     */    
    public void setSQLErrorHandler(SQLErrorHandler handler);
    
    /**
     * Terminates the SQL Engine. This method explicitly disconnects
     * the engine from the database and stops the engine.
     *
     * @throws IOException IO error during termination
     */    
    public void done()
        throws IOException;

    /**
     * Executes a given query with SELECT statement and returns
     * result of the query.
     *
     * @param sqlStmt SQL statement to execute
     * @return result of the SQL query
     * @throws SQLFatalErrorException ORA Errors
     * @throws InterruptedException Internal Thread Error 
     */    
    public String[][] getResultFromQuery(String sqlStmt)
        throws SQLFatalErrorException, InterruptedException;

    /**
     * Executes a given query with SELECT statement and returns
     * result of the query.
     *
     * @param sqlStmt SQL statement to execute
     * @param numCols number of result columns
     * @return result of the SQL query
     * @throws SQLFatalErrorException ORA Errors
     * @throws InterruptedException Internal Thread Error 
     */    
    public String[][] getResultFromQuery(String sqlStmt, int numCols)
        throws SQLFatalErrorException, InterruptedException;

    /**
     * Executes a given list of SQL statements.
     *
     * @param sqlStmt Statements(s) to execute
     * @return result lines of the SQL statements
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     */    
    public String[] executeQuery(String sqlStmt)
        throws SQLFatalErrorException, InterruptedException;

	/**
	 * set the location to find all unix shell scripts to run
	 *
	 * @param path: the location where all unix shell scripts to be run can be found
	 *
	 */
	public void setScriptsWorkDirectory(String path);
	
	/**
	 * set the remote connection string for this database
	 *
	 * @param connString: the remote connection string for this database
	 *
	 */
	public void setRemoteConnectString(String connString);
    
}// End SQLInterface
