package oracle.install.commons.pilot.engine;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.util.PlatformInfo;
import oracle.install.commons.util.Version;

/**
 * This class runs SQL*Plus commands by executing them
 * in a shell environent.
 */
public class SQLPlusEngine extends SQLEngine {

    private static final String DEFAULT_SQL_PROMPT = "SQL>";
    private static final int    DEFAULT_SQL_PROMPT_LEN = DEFAULT_SQL_PROMPT.length();
    private static final String BEGIN_OF_QUERY_RESULT_MARKER = "BEGIN_OF_RESULT";
    /**
     * The prompt is set to the marker and shown, so the marker lands in the output ahead of the
     * query result. Then "SQL>" is restored.
     */
    private static final String[] BEGIN_OF_QUERY_RESULT_SETTINGS = {
        "set sqlprompt '" + BEGIN_OF_QUERY_RESULT_MARKER + "'",
        "show sqlprompt",
        "set sqlprompt '" + DEFAULT_SQL_PROMPT + "'"
    };
    private static final Logger logger = Logger.getLogger(SQLPlusEngine.class.getName());


    /**
     * Silent mode turns off headings and feedback so the first result line is data, not column
     * names. Showing the sentinel prompt prints SQL_ENGINE_END_OF_SQL once these settings have
     * run. The last entry restores "SQL>", which removePrompt and catchPrompt rely on.
     */
    private static final String[] SILENT_DEFAULT_SETTINGS = {
        "set heading off",
        "set timing off",
        "set pagesize 0",
        "set feedback off",
        "set linesize 4000",
        "set sqlprompt 'SQL_ENGINE_END_OF_SQL'",
        "show sqlprompt",
        "set sqlprompt '" + DEFAULT_SQL_PROMPT + "'"        
    };

    private static final String[] NON_SILENT_DEFAULT_SETTINGS = {
        "set heading on",
        "set timing off",
        "set pagesize 0",
        "set feedback on",
        "set linesize 4000",
        "set sqlprompt 'SQL_ENGINE_END_OF_SQL'",
        "show sqlprompt",
        "set sqlprompt '" + DEFAULT_SQL_PROMPT + "'"        
    };

    /**
     * This flag is static, so all engines in the JVM share it. getCmmdParams and
     * getDefaultSettings both read it, and executeScript toggles it.
     */
    private static boolean m_silentMode = true;
    
	/**
	 * Constructor for SQLPlusEngine
	 * 
	 * @param oracleHome
	 *            the oracle home path
	 * @param connStrOrSID
	 *            the connect string or just the ORACLE_SID
	 */
	public SQLPlusEngine(String oracleHome, String connStrOrSID) throws IOException {
		// A string containing ':' is taken as a remote connect string. A null value or a bare SID
		// means a local connection.
		this(oracleHome, connStrOrSID,
				((null != connStrOrSID) && (connStrOrSID.contains(":"))));
	}
	
	/**
	 * Constructor for SQLPlusEngine
	 * 
	 * @param oracleHome
	 *            the oracle home path
	 * @param host
	 *            the host of the remote machine
	 * @param port
	 *            the port number for the remote database
	 * @param service
	 *            the service name for the remote database
	 */
	public SQLPlusEngine(String oracleHome, String host, String port,
			String service) throws IOException {
		// Builds an easy-connect string. For example, host "dbhost", port "1521" and service
		// "orcl" give "dbhost:1521/orcl".
		this(oracleHome, host + ":" + port
				+ "/" + service, true);
	}

	/**
	 * Constructor for SQLPlusEngine
	 * 
	 * @param oracleHome
	 *            the oracle home path
	 * @param sidOrconnStr
	 *            either the connect string for remote database or just the
	 *            ORACLE_SID for local database
	 * @param remoteConnect
	 *            a boolean set to true if a remote connect is being made
	 */
	public SQLPlusEngine(String oracleHome, String sidOrconnStr,
			boolean remoteConnect) throws IOException {
		super(oracleHome, sidOrconnStr, remoteConnect);
	}
    
    /**
     * Returns an array of strings describing the query
     * settings that will cause the query transcripts to be preceded
     * by a marker - BEGIN_OF_QUERY_RESULT_MARKER. 
     *
     * @see BEGIN_OF_QUERY_RESULT_MARKER
     * @return Array of SQL statements as a string array
     */
    protected String[] getBeginQuerySettings() {
        return BEGIN_OF_QUERY_RESULT_SETTINGS;
    } // End getBeginQuerySettings
    
    /**
     * Returns the default SQL*Plus settings for the Query engine. In
     * silent mode the default settings are <br> 
     * heading off <br>
     * timing off <br>
     * pagesize 0 <br>
     * feedback off <br>
     * linesize 4000 <br>
     * sqlprompt "SQL_ENGINE_END_OF_SQL" <br>
     * and finally sets the sqlprompt back to "SQL>" <br>
     *
     * to turn headers off so the first row of the
     * result is not the column names. Otherwise heading and
     * feedback are turned on.
     */
    protected String[] getDefaultSettings() {
        if (m_silentMode) {
            return SILENT_DEFAULT_SETTINGS;
        }
        return NON_SILENT_DEFAULT_SETTINGS;
    } // End getDefaultSettings
    
    /**
     * Removes the default headers and feedback respones from the SQL
     * transaction history.
     *
     * @param stripHeader Vector containing the SQL transaction history
     * @return Vector containing the stripped response
     */    
    protected Vector removeHeaderFeedback(Vector stripHeader) {
        // Drops lines from the front until one contains the begin-of-result marker after some
        // leading text, such as the echo of "show sqlprompt". The marker line is dropped too. A
        // line that starts with the marker does not end the scan. With no marker, every line is
        // removed while inQuery() holds.
        while (inQuery() && stripHeader.size() > 0) { 
            String line = (String)stripHeader.elementAt(0);
            stripHeader.removeElementAt(0);
            if (line.length() > 0 &&
                (line.indexOf(BEGIN_OF_QUERY_RESULT_MARKER) > 0)) { 
                break;
            }
        }
        return stripHeader;
    } // End removeHeaderFeedback

    /**
     * Returns the command parameters that need to be given to the shell
     * engine to get SQL*Plus without any login information.
     *
     * @return String array of SQL*Plus command parameters
     */
    protected String[] getCmmdParams()
	{
		String[] cmmdLocation = null;
		boolean isVersionGreaterThan112 = false;

		Version oracleHomeVersion = Version.parseVersion("12.2.0.1.0");
		isVersionGreaterThan112 = (oracleHomeVersion.compareTo(Version.parseVersion("11.2.0.0.0")) >= 0);
		
		// Silent mode adds "-S", and "-N" is added only when the version flag is set. "/NOLOG" is
		// always last, so login is done later through connect.
		if(m_silentMode)
		{
			logger.log(Level.INFO,"m_home: " + getOracleHome() + " version:" + oracleHomeVersion);
			logger.log(Level.INFO,"version > 112 " + isVersionGreaterThan112);
	        
			if( isVersionGreaterThan112 )
			{
				cmmdLocation = new String[4];
				cmmdLocation[0] = getSQLPlus();
				cmmdLocation[1] = "-S";
				cmmdLocation[2] = "-N";
				cmmdLocation[3] = "/NOLOG";
			}
			else
			{
				cmmdLocation = new String[3];
				cmmdLocation[0] = getSQLPlus();
				cmmdLocation[1] = "-S";
				cmmdLocation[2] = "/NOLOG";
			}
		}
		else
		{
			if( isVersionGreaterThan112 )
			{
				cmmdLocation = new String[3];
				cmmdLocation[0] = getSQLPlus();
				cmmdLocation[1] = "-N";
				cmmdLocation[2] = "/NOLOG";
			}
			else
			{
				cmmdLocation = new String[2];
				cmmdLocation[0] = getSQLPlus();
				cmmdLocation[1] = "/NOLOG";		
			}
		}
		return cmmdLocation;
	}
    
    /**
     * The executable is under the bin directory of the Oracle home, with ".exe" on Windows.
     */
    public String getSQLPlus() {
        if (PlatformInfo.isWindows()) {
            return getOracleHome() + File.separator + "bin" + File.separator + "sqlplus.exe";
        }
        else {
            return getOracleHome() + File.separator + "bin" + File.separator + "sqlplus";
        }
    } // End getSQLPlus()
       
    /**
     * Removes the prompt from the SQL transaction history.
     *
     * @param parseString String containing SQL and transaction history
     * @param stripPrompt String containing the SQL prompt to use
     * @return String containing the stripped response
     */
    protected String removePrompt(String parseString, String stripPrompt) {
        // When the prompt ends with "SQL>" and the text starts with it, only that leading prompt
        // is cut. For example, "SQL> a SQL> b" gives "a SQL> b". Otherwise everything after the
        // last prompt is kept. A null prompt or one not found leaves the text unchanged.
        int lastOccurence;
        if (stripPrompt != null && 
            (lastOccurence = parseString.lastIndexOf(stripPrompt)) != -1) {
            if (stripPrompt.endsWith(DEFAULT_SQL_PROMPT)) {
                int begin;
                if ((begin = parseString.indexOf(stripPrompt)) == 0) {
                    return parseString.substring(begin + stripPrompt.length()).trim();
                }
            }
            return parseString.substring(lastOccurence + stripPrompt.length()).trim();
        }
        else {
            return parseString;
        }
    } // End removePrompt

    // Returns the default prompt if the given text contains it, otherwise null
    protected String catchPrompt(String parseString) {
        if (parseString.indexOf(DEFAULT_SQL_PROMPT) != -1) {
            return DEFAULT_SQL_PROMPT;
        }
        else {
            return null;
        }
    } // End catchPrompt
       
    /**
     * Executes a given SQL script.
     *
     * @param script SQL Script to execute
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     */    
    public void executeScript(String script)
        throws SQLFatalErrorException, InterruptedException {
        try {
            // With DETAILED_SCRIPT_LOG set, the engine is stopped and the flag is turned off so
            // the script runs without silent mode. The spool name is read before done() and
            // reapplied in append mode, so the log continues instead of being overwritten.
            if (System.getProperty(SQLInterface.DETAILED_SCRIPT_LOG) != null) {
                String spool = getSpoolFileName();
                logger.log(Level.INFO, "Spool before script run = " + spool);
                done();
                if (spool != null) {
                    setSpool(spool, true);
                }
                m_silentMode = false;                
            }
            super.executeScript(script);
            // After the script the engine is stopped again. The spool is reattached in append
            // mode, silent mode is restored and the default settings are reapplied.
            if (System.getProperty(SQLInterface.DETAILED_SCRIPT_LOG) != null) {
                String spool = getSpoolFileName();
                logger.log(Level.INFO, "Spool after script run = " + spool);
                done();
                if (spool != null) {
                    setSpool(spool, true);
                }
                m_silentMode = true;
                setDefaultEngineSettings();
            }            
        }
        catch (IOException e) {
            // Only the message of the IOException is kept.
            throw new SQLFatalErrorException(e.getMessage());            
        } finally {
            // Silent mode is restored even when the script or the restart throws.
            m_silentMode = true;
        }
    }

    /**
     * Executes a given SQL script.
     *
     * @param script SQL Script to execute
     * @param sqlLog sql file to log transactions.
     * @throws IOException IO error while executing script
     * @throws SQLFatalErrorException ORA errors
     * @throws InterruptedException Internal Thread error
     */    
    public void executeScript(String script, String sqlLog)
        throws SQLFatalErrorException, IOException, InterruptedException {
        // The spool is set before the run so the script's transcript goes to sqlLog.
        setSpool(sqlLog);
        executeScript(script);
    }
    
    /**
     * Executes a SQL query on the SQL*Plus engine
     * on the unix shell
     *
     * @param sqlStmt SQL statement to execute
     * @param numcols number of result columns
     * @return rows of the query result, split into columns
     * @throws SQLFatalErrorException ORA Errors
     * @throws InterruptedException Internal Thread Error 
     */    
    public String[][] getResultFromQuery(String sqlStmt, int numcols)
        throws SQLFatalErrorException, InterruptedException {
        // These settings let each row come back as one line with columns split by "|||". They are
        // not reset afterwards, so later queries on this engine keep them.
        executeQuery("set colsep '|||'");
        executeQuery("set wrap OFF");
        executeQuery("set linesize 4000");  
        String[] result = executeQuery(sqlStmt);
        String[][] rowsColResult = new String[result.length][];
        for (int i=0; i<result.length; i++) {
            // The split limit keeps at most numcols pieces, so extra separators stay in the last
            // column. For example, "a ||| b ||| c" with numcols 2 gives "a" and "b ||| c". A
            // numcols of 0 lifts the limit but then yields empty rows.
            String[] tokens = result[i].split("\\|\\|\\|", numcols);
            int nColumns = Math.min(tokens.length, numcols);
            rowsColResult[i] = new String[numcols];
            for (int j=0; j<nColumns; j++) {
                rowsColResult[i][j] = tokens[j].trim();
            } 
            // Rows with fewer columns than numcols are padded with empty strings, so every row has
            // exactly numcols entries.
            if (nColumns < numcols) {
                for (int j=nColumns; j<numcols; j++) {
                    rowsColResult[i][j] = "";
                } 
            }
        }
        Vector rvec = new Vector();
        for(int i=0;i<result.length;i++)
        {
            if(rowsColResult[i] != null)
            {
                rvec.addElement(rowsColResult[i]);
            }
        }

	// Copy the Vector to String array
	String [][] ret = new String [rvec.size()][];
	rvec.copyInto(ret);
        
        return ret;
    }
    

    /**
     * Main method is for testing only.
     */
    static public void main(String[] args) {
    	SQLEngine engine = null;
    	if (args.length < 2) {
    	   System.out.println("Args: <oracle home> <sid> <new oracle home>");
    	   System.exit(0);
    	}
    	try {
    	        
    	    engine = new SQLPlusEngine(args[1], args[0]);
                engine.setSQLErrorHandler(new SQLErrorHandler(){
                    public boolean handleError(String er) {
                        String []err = { er };
                        return handleError(err);
                    }
                    public boolean handleError(String []er) {
                        System.out.println("Ignoring following errors:");
                        for (int i=0; i<er.length; i++) {
                            System.out.println(er[i]);
                        }
                        System.out.println();
                        return true;
                    }
                    public Hashtable getIgnorableErrors() {
                        return null;
                    }
                    public Hashtable getFatalErrors() {
                        return null;
                    }
                    public void handleSubStep(boolean bPassed) {
                    }
                    public void handleSubStep(String step,
                                      String description) {
                    }
                });
    	    engine.setSpool("sql.log", true);
    	    engine.connect("sys", "oracle", "sysdba"); 
    	    engine.done();
    	    String DB_RUNNING="RUNNING";
    	    boolean bDBRunning = false;
    	    try  {
    	      String[] value= engine.executeQuery("select  'DB_RUNNING' from dual;");
    	       // The database counts as running only if the first returned line is exactly
    	       // DB_RUNNING. A fatal SQL error is taken as not running, and startup follows.
    	       if (value!=null && value.length >0 && value[0].equals("DB_RUNNING")) {
    		  bDBRunning = true;
    	       }
    	    }	
    	    catch (SQLFatalErrorException sqle) {
    	    }			
    	    if (!bDBRunning) engine.startup();  
    	    engine.setEchoOn();
    	    if (args.length > 2) {
    	       engine.setSpool("rdbmsup.log");
    	       engine.executeScript(args[2]+File.separator+"rdbms"+File.separator+"admin"+File.separator+"rdbmsup.sql");
    	       engine.setSpool("sql.log", true);
    	    }           
    	    String res[] = engine.executeQuery("select name from v$datafile;"); 
    	    for (int i=0; i<res.length; i++) { 
    	       System.out.println("Datafile ["+ i + "] = " + res[i]); 
            }
    	    res = engine.executeQuery("select * from v$version"); 
    	    for (int i=0; i<res.length; i++) { 
    	       System.out.println("Version ["+ i + "] = " + res[i]); 
            }
    	    res = engine.executeQuery("select name from v$controlfile;"); 
    	    for (int i=0; i<res.length; i++) { 
    	       System.out.println("Controlfile ["+ i + "] = " + res[i]); 
            }
            res = engine.executeQuery("select value from v$parameter where name='control_files1';"); 
    	    for (int i=0; i<res.length; i++) { 
    	       System.out.println("control_files ["+ i + "] = " + res[i]); 
            }
    	    engine.spoolOff();
       }
    	catch (Exception e) {
            System.out.println("ERROR :" + e);
            e.printStackTrace();
        }
   	finally {
   	    try {
   	      System.out.println("Executing done");
   	      if (engine!=null) engine.done();
            }
            catch (Exception e) {
              System.out.println("ERROR in finally:" + e);
              e.printStackTrace();
            }
   	  System.exit(0);
        }    
    }
       
} // End SQLPlusEngine
