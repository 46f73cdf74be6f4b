package oracle.install.commons.pilot.engine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.util.PlatformInfo;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/**
 * A Java wrapper around the SQLPLUS/SVRMGR program implementing SQLInterface.
 * 
 * This class executes the SQLPLUS/SVRMGR binary
 * as a child process of this program and stores the
 * reference in variable 'm_sqlEngineProcess'. Commands are written through
 * 'm_sqlEngineWriter' and the output of the process is read through
 * 'm_sqlEngineReader' by a separate reader thread.
 */

public abstract class SQLEngine implements Runnable, SQLInterface {

  private SQLErrorHandler   m_errHdlr;
  private Process           m_sqlEngineProcess;
  private BufferedReader    m_sqlEngineReader;
  private InputStream       m_errStream;
  private Thread            m_readerThread;
  private ErrorStreamReader m_errorReader;
  private PrintWriter       m_sqlEngineWriter;
  private PrintWriter       m_sqlLogWriter;

  private String            m_home;
  private String            m_sid;
  private String            m_twoTask;
  private String            m_scriptsWorkDirectory;
  
  private   boolean m_bPasswordSpool                                 = false;
  
  private static final String USER_PSWD_SEPARATOR                    = "/";
  private static final String PASSWORD_MASK                          = "******";
  /*COMMANDS*/
  private static final String ALTER                                  = "ALTER";
  private static final int    ALTER_LEN                              = ALTER.length();
  private static final String CONNECT                                = "CONNECT";
  private static final int    CONNECT_LEN                            = CONNECT.length();
  private static final String CREATE_PDB                             = "CREATE PLUGGABLE DATABASE";
  private static final int    CREATE_PDB_LEN                         = CREATE_PDB.length();
  private static final String CREATE_USER                            = "CREATE USER";
  private static final int    CREATE_USER_LEN                        = CREATE_USER.length();
  private static final String SCRIPT_EXECUTION_SYMBOL                = "@";
  private final int           FLUSH_LINE_THRESHOLD                   = 20;

  private boolean         m_bInConnect      = false;
  private boolean         m_bDoneCalled      = false;
  private boolean         m_bReaderDone      = false;
  private boolean         m_bInterrupted     = false;
  
  private volatile boolean         m_bReaderStarted      = false;
  private volatile boolean         m_bReadDone      = false;
  private volatile boolean         m_bWriteDone       = false;

  private boolean         m_bFatalErrorOccured  = false;
  private String          m_sErrorString        = "";
 
  private static final String lineSeparator = System.getProperty("line.separator");
  private static final String fileSeparator = System.getProperty("file.separator");

  private java.util.Vector m_lastQueryResult = new java.util.Vector(0);
  private boolean m_bExecQuery = false;
  private String m_bsubStepSkippedStatus="";
  private String m_bsubStepComponent="";

  protected String          m_userName;
  protected String          m_password;
  protected String          m_role;
  protected boolean         m_bEchoOn      = false;
  private PrintWriter       m_spoolWriter;
  private String            m_spoolFile    = null;
  private String            m_connString   = null;
  private Object            CancelMonitor  = new Object();
  
  private boolean           m_bInitialized = false;
  
  private volatile boolean  m_bReaderSuspended = false;
  private boolean           isCollectingErrorDetails = false;

  private ArrayList<String> errorCodesArrayList = new ArrayList<String>();
  
  protected static final String END_OF_SQL = "SQL_ENGINE_END_OF_SQL";

  private final String ENV_PROPERTY_FILE = "oracle/sysman/assistants/util/sqlEngine/sqlEngine.env";

  private boolean m_tagging;
  private String  m_applicationName;
  private boolean m_bUTF8 = false;

  private static final Logger logger = Logger.getLogger(SQLEngine.class.getName());
  private Resource m_resource;

   /**
   * Set the ORACLE_HOME and ORACLE_SID or connect string.
   * The connection is treated as remote if the second argument contains ':'.
   * 
   * @param oracleHome    The ORACLE_HOME directory
   * @param sidOrconnStr  System-Indentifier OR Connect String 
   */
  protected SQLEngine(String oracleHome, String sidOrconnStr) throws IOException {
    // Connect strings contain ':' (host:port/service), so such a value is treated as remote and
    // ORACLE_SID is left empty.
    this(oracleHome, sidOrconnStr, (sidOrconnStr!=null && sidOrconnStr.contains(":")));
  }

   /**
   * Set the ORACLE_HOME and ORACLE_SID or connect string.
   * 
   * @param oracleHome    The ORACLE_HOME directory
   * @param sidOrconnStr  System-Indentifier OR Connect String 
   * @param remoteConnect specifies whether it is remote-connect
   *
   */
  protected SQLEngine(String oracleHome, String sidOrconnStr,boolean remoteConnect) throws IOException {
   
    m_home = oracleHome;
    if(remoteConnect)
      {
      m_connString = sidOrconnStr;
      m_sid = "";
      }
    else
      m_sid = sidOrconnStr;
      
    m_resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
    initialize();
  }


  /**
   * Set TWO_TASK/LOCAL variable(s). If set,
   * this variable is used instead of ORACLE_SID to
   * connect to the database
   * 
   * @param setTwoTask The TNSName used to connect to
   *                   a database
   */
  public void setTWOTask(String setTwoTask) {
      m_twoTask = setTwoTask;
  }
  
  /**
   * specifies the connect-string in the form HOST:PORT/DBSERVICE
   * and enables remote-logon. the specified connect-string 
   * is used for non-local database operations
   * 
   * @param connStr The connection-string
   */
  public void setRemoteConnectString(String connStr) {
      m_connString = connStr;
  }
  

  /**
   * Start an executable that connects to sqlplus/svrmgrl
   * Make sure Oracle bin directory is set to PATH Variable
   * @throws IOException
   */
  private void initialize() throws IOException {
 
    m_bReaderDone = false;
    m_bDoneCalled = false;
    m_bInitialized= false;
    String[] _command = getCmmdParams();
    // getEnvParams sets m_bUTF8 from NLS_LANG. It must therefore run before the output reader is
    // created below.
    String[] _env = getEnvParams();

    try {
        logger.log(Level.INFO,"Execing SQLPLUS/SVRMGR process...");
        // On failure, the message lists the full command line together with the exception text.
        m_sqlEngineProcess = Runtime.getRuntime().exec(_command,_env);
    }
    catch (Exception e) {

        Object [] args =new String[2];
        StringBuffer cmdBuf = new StringBuffer();
        for (int i =0 ; i < _command.length; i++) {
			cmdBuf.append(_command[i] + " ");
        }

        args[0] = cmdBuf.toString();
        args[1] = (e.getMessage() == null) ? "NULL" : e.getMessage();

        throw new IOException (m_resource.getString( "EXEC_ERROR",
                                "There is an error in creating the following process:\n" +
                                "{0}\nThe error is:\n{1}",
                                new Object[] { args[0],args[1]}));

    }

    m_sqlEngineReader = null;
    if(m_bUTF8)
    {
      // NLS_LANG uses a UTF8 character set, so read the output as UTF8
      m_sqlEngineReader = new BufferedReader(new InputStreamReader(m_sqlEngineProcess.getInputStream(),"UTF8"));
    }else
        {
        	m_sqlEngineReader = new BufferedReader(new InputStreamReader(m_sqlEngineProcess.getInputStream()));
        }

    logger.log(Level.INFO,"m_bReaderStarted: " + m_bReaderStarted);
    // A new reader thread is started only when the previous one has ended, as it does in
    // readSqlOutput when the process dies.
    if (!m_bReaderStarted) {
      logger.log(Level.INFO,"Starting Reader Thread... ");
      m_readerThread = new Thread(this);
      m_readerThread.start();
    }
    

    // stderr is drained on its own thread so the child never blocks writing to a full pipe. The
    // text is kept for error messages.
    m_errStream = m_sqlEngineProcess.getErrorStream();
    m_errorReader = new ErrorStreamReader(m_errStream);
    new Thread(m_errorReader).start();

    OutputStream child_out = m_sqlEngineProcess.getOutputStream();
    m_sqlEngineWriter = new PrintWriter(child_out);
    
    // The SQL log file, if requested, is appended to every time
    // a new sqlplus is launched.
    String logFile = System.getProperty(SQL_LOG_FILE_PROPERTY);
    if (logFile != null) {
      try {
        m_sqlLogWriter = new PrintWriter(new FileOutputStream(logFile,true));
      } catch (Exception e) {
        logger.log(Level.WARNING,e.getMessage(),e);
        logger.log(Level.INFO,"****Could not create the sql log writer for file: " + logFile);
        m_sqlLogWriter = null;
      }

      if (m_sqlLogWriter != null) {
        Calendar calndr = Calendar.getInstance();
        m_sqlLogWriter.println(lineSeparator+lineSeparator+ "New SqlEngine ----- "+calndr.getTime().toString()+lineSeparator);
        m_sqlLogWriter.flush();
      }
    }

    // Now wait for the reader thread to be started.
    synchronized (this) {
      // The default settings are sent only after run() has marked the reader as started. Otherwise
      // no thread would answer the handshake. An interrupt here is remembered and makes the first
      // executeImpl throw.
      while(m_bReaderStarted == false) {
        logger.log(Level.INFO,"Waiting for m_bReaderStarted to be true ");
        try { wait(10); }
        catch( InterruptedException e) { m_bInterrupted = true; }
      }
    }
    // Now apply the default engine settings
    setDefaultEngineSettings();
    // This is set only after the default settings succeed. An exception from them leaves the
    // engine uninitialized.
    m_bInitialized=true;
    // Output lines starting with ORA-15056 make hasError collect every line after them into the
    // same trace.
    errorCodesArrayList.add("ORA-15056");
  }

  protected String getOracleHome() {
      return m_home;
  }

  /**
   * Create a SQLEngine for SQLPLUS that connects to host:port/service
   * @param oracleHome ORACLE_HOME of the instance
   * @param host             hostname
   * @param port             port
   * @param service          Oracle Database Instance service Name
   */
  public static SQLEngine getSQLEngine(String oracleHome,String host,String port,String service) throws IOException

  {
    SQLEngine engine = null;
    String connString = host + ":"+ port + "/" + service;

    engine = new SQLPlusEngine(oracleHome,connString,true);
    return engine;

  }

 /**
   * Create a SQLEngine for SQLPLUS
   *
   * @param oracleHome  ORACLE_HOME
   * @param connStr     Connect String. Could be System-Identifier also.
   *
   * @return Returns an implementation of SQLEngine
   */
  public static SQLEngine getSQLEngine(String oracleHome,String connStr) throws IOException
  {
    SQLEngine engine = null;
    engine  = new SQLPlusEngine(oracleHome,connStr);
    return engine;
  }

  protected abstract String catchPrompt(String value);
  protected abstract String removePrompt(String value,String prompt);
  protected abstract String[] getCmmdParams();

  /**
   * Create a String Array of Environment Variables
   * needed for running the SQLPLUS program
   *
   * @return  String Array of Environment Variables
   */
  private String[] getEnvParams() {
    java.util.Vector envVec      = new java.util.Vector(7);

    String os = System.getProperty("os.name");

    // Keeps track of the variables set in this method so they are not overridden below
    ArrayList addedProperties = new ArrayList();

    // ORACLE_SID is set on all platforms.
    envVec.addElement("ORACLE_SID="+m_sid);
    addedProperties.add("ORACLE_SID");
    
    // TWO_TASK (LOCAL on Windows)
    if ( m_twoTask != null)
    {
      // TWO_TASK is used on Unix and LOCAL on Windows. When either is set, getConnectCommand
      // leaves out the remote connect string.
      if(!PlatformInfo.isWindows())
      {
        envVec.addElement("TWO_TASK="+m_twoTask);
        addedProperties.add("TWO_TASK");
	  }
      else
      {
        envVec.addElement("LOCAL="+m_twoTask);
        addedProperties.add("LOCAL");
	  } 
    }
            
    envVec.addElement("ORACLE_HOME="+m_home);
    addedProperties.add("ORACLE_HOME");

  // NLS_LANG is taken from the system properties, then from the environment,
  // and finally derived from the default locale.
  String nlsLangValue = System.getProperty("NLS_LANG");

  if (nlsLangValue == null || nlsLangValue.trim().equals("")) {
    nlsLangValue = PlatformInfo.getEnv("NLS_LANG");
  }

  if (nlsLangValue == null || nlsLangValue.trim().equals("")) {
      try {
          //check NLS_LANG from LocaleMapper
          Class[] paramTypes = new Class[1];
          paramTypes[0] = Locale.class;

          Object[] paramVals = new Object[1];
          paramVals[0] = java.util.Locale.getDefault();

          // LocaleMapper is loaded by reflection. If it is missing or fails, NLS_LANG is left
          // unset and the child uses its own default.
          Class mapperClass = Class.forName("oracle.i18n.util.LocaleMapper");
          Method oraLocaleMethod = mapperClass.getMethod("getOraLocale",paramTypes);

          // The derived value always ends in .AL32UTF8, so the output is then read as UTF8.
          nlsLangValue = (String)oraLocaleMethod.invoke(null,paramVals) + ".AL32UTF8";
          logger.log(Level.INFO,"Default NLS_LANG: " + nlsLangValue);
      } catch (Throwable e) {
          logger.log(Level.WARNING,"Unable to get NLS_LANG from LocaleMapper: " + e.getMessage());
      }
  }

  if (nlsLangValue !=null && !nlsLangValue.trim().equals("")) {
      logger.log(Level.INFO,"NLS_LANG: " + nlsLangValue);
      envVec.addElement("NLS_LANG="+nlsLangValue);
      addedProperties.add("NLS_LANG");

    // Any NLS_LANG ending in UTF8, including AL32UTF8, makes the output be decoded as UTF8. With
    // no NLS_LANG, m_bUTF8 keeps its earlier value.
    if ( nlsLangValue.endsWith("UTF8")) {
        m_bUTF8 = true;
    }else {
      m_bUTF8 = false;
    }

  }


  // Add PATH and library path environment variables for the process.
  // The ORA_NLS variables and the TKUM library path are only used
  // when TKUM_VARIABLES_SET is not set.
  if(!PlatformInfo.isWindows()) {
    String tkum = System.getProperty(TKUM_PROPERTY);
    String nlsPath = PlatformInfo.getEnv("TKUM_NLS");

    // The ORA_NLS variables are set only when TKUM_NLS is present and the TKUM property is unset.
    if((nlsPath != null && !nlsPath.trim().equals("")) && (tkum == null || tkum.trim().equals(""))) {
      logger.log(Level.INFO,"Setting the ORA_NLS Env Variables...");
      envVec.addElement("ORA_NLS="+nlsPath);
      envVec.addElement("ORA_NLS32="+nlsPath);
      envVec.addElement("ORA_NLS33="+nlsPath);
      addedProperties.add("ORA_NLS");
      addedProperties.add("ORA_NLS32");
      addedProperties.add("ORA_NLS33");
    }

    // ORACLE_HOME/bin is put first so that the sqlplus of this home is found before any other on
    // PATH.
    envVec.addElement("PATH="+m_home+File.separator+"bin"+ File.pathSeparator + PlatformInfo.getEnv("PATH"));
    addedProperties.add("PATH");
    if (os.equals("HP-UX") ) {
      envVec.addElement("SHLIB_PATH="+m_home+File.separator+"lib");
      addedProperties.add("SHLIB_PATH");

      String ldLibraryPath = m_home+File.separator+"lib";
      envVec.addElement("LD_LIBRARY_PATH="+ ldLibraryPath);
      addedProperties.add("LD_LIBRARY_PATH");
      envVec.addElement("LD_LIBRARY_PATH_64="+ ldLibraryPath);
      addedProperties.add("LD_LIBRARY_PATH_64");
    }
    if ( os.equals("AIX") || os.equals("z/OS")) {
      envVec.addElement("LIBPATH="+m_home+File.separator+"lib" + File.pathSeparator + PlatformInfo.getEnv("LIBPATH") );
      addedProperties.add("LIBPATH");
    }

    if (os.equals("Solaris") || os.equals("SunOS") || os.equals("Compaq's Digital UNIX") || os.equals("OSF1")||
        os.equals("SEQUENT") || os.equals("Linux")) {
      String newldPath = PlatformInfo.getEnv("TKUM_LIBRARY_PATH");

      if(newldPath != null && !newldPath.trim().equals("") && (tkum == null || tkum.trim().equals(""))) {
        logger.log(Level.INFO,"Setting the OLD LD_LIBRARY_PATH Env Variables...");
        String ldLibraryPath = newldPath + File.pathSeparator + PlatformInfo.getEnv("LD_LIBRARY_PATH");
        envVec.addElement("LD_LIBRARY_PATH="+ ldLibraryPath);
        envVec.addElement("LD_LIBRARY_PATH_64="+ldLibraryPath);
      }else {

      String ldLibraryPath = m_home+File.separator+"lib"
      + File.pathSeparator + PlatformInfo.getEnv("LD_LIBRARY_PATH");
      envVec.addElement("LD_LIBRARY_PATH="+ ldLibraryPath);
      envVec.addElement("LD_LIBRARY_PATH_64="+ ldLibraryPath);
      }
      addedProperties.add("LD_LIBRARY_PATH");
      addedProperties.add("LD_LIBRARY_PATH_64");
    }
  }
  else {
	envVec.addElement("PATH="+m_home+File.separator+ "bin" + File.pathSeparator + PlatformInfo.getEnv("PATH"));
	addedProperties.add("PATH");
	envVec.addElement("SystemRoot=" + PlatformInfo.getEnv("SystemRoot"));
	addedProperties.add("SystemRoot");
  }

  // Pass on the rest of the current environment, except SQLPATH
  Map envVars = System.getenv(); 
  // Variables set above are never replaced by the inherited environment. SQLPATH is never passed
  // on.
  for (Iterator it = envVars.keySet().iterator(); it.hasNext();) {
    String name = (String)it.next();
    //do this only if the property is not already set. We don't want to reset the property.
    if (!addedProperties.contains(name) && !"SQLPATH".equalsIgnoreCase(name)) {
      String value = (String)envVars.get(name); 
      // Variables whose value is empty, even after asking PlatformInfo, are left out.
      if (value == null || value.trim().equals("")) {
        value = PlatformInfo.getEnv(name);
      }
      if (value != null && !value.trim().equals("")) {
        envVec.addElement(name+"="+value);
      }
    }
  }

  // Convert to a String array
  String[] _env = new String[envVec.size()];
  envVec.copyInto(_env);
  return _env;
  }

  protected String[] getBeginQuerySettings() {
    return new String[0];
  }

  protected abstract String[] getDefaultSettings();
  protected abstract Vector removeHeaderFeedback(Vector v);

  /**
   * Re-initialize the engine. This is needed when SQLPLUS/SVRMGR binary
   * dies, if abort is run, if shutdown is run etc..
   *
   */
  private void reInitialize() throws IOException, InterruptedException, SQLFatalErrorException {
    logger.log(Level.INFO,"Reinitializing SQLEngine...");
    if (m_spoolWriter !=null) {
      m_spoolWriter.flush();
      m_spoolWriter.close();
      m_spoolWriter = null;
    }

    closeResources();

    m_bInterrupted = false;
    m_bReadDone  = false;
    m_bWriteDone = false;
    m_bFatalErrorOccured = false;
    m_sErrorString = "";
    m_bReaderSuspended = false;

    // Save m_bExecQuery while initializing and restore it afterwards.
    boolean bOldm_bExecQuery = m_bExecQuery;
    m_bExecQuery = false;
 
    initialize();

    // Make sure that we do not overwrite the spool file and append to the
    // spool file instead.
    if (m_spoolFile != null) {
      // The restarted process appends to the spool file and does not overwrite it.
      OutputStream spool_out = new FileOutputStream(m_spoolFile,true);
      try { m_spoolWriter = new PrintWriter(spool_out); }
      catch (Exception e) {
        logger.log(Level.INFO,e.getMessage(),e);
        logger.log(Level.INFO,"****Could not create the spool writer for Spool file: " + m_spoolFile);
        m_spoolWriter = null;
      }
    }

    m_bExecQuery = bOldm_bExecQuery;

  }

  // Get database SID
  public String getSID() {
      return m_sid;
  }

  // If a query is being executed
  protected boolean inQuery() {
    return m_bExecQuery;
  }

  /**
   * This method executes a SQL Query.
   * 
   * @param sql The query to be run
   * @return   Returns an array of strings each element of which is a row in the result_set
   *
   */
  public String[] executeQuery(String sql) throws InterruptedException,SQLFatalErrorException {
    m_bExecQuery = true;
    try {
        // Tagging appends the application name as a comment before the terminating ';'.
        sql = getTaggedSQL(sql);
        executeImpl(sql);
        String []res  = new String[m_lastQueryResult.size()];

        // Each row is trimmed. Rows are returned in the order they were read.
        for (int i = 0; i < m_lastQueryResult.size(); i++) {
          res[i] = (String)m_lastQueryResult.elementAt(i);
          res[i] = res[i].trim();
        }
        return res;
    } finally {
        // The collected rows and the query flag are always reset, even when the command throws.
        m_lastQueryResult.removeAllElements();
        // Free memory
        m_lastQueryResult.trimToSize();
        m_bExecQuery = false;
    }
  }

   /**
   * Gets the array of String arrays from a query. The number of columns
   * is ignored and computed from the result.
   * 
   * @param sql The query to be run
   *
   * @return   Returns a two-dimensional array of String. Each element in
   *           the array holds the column values of one row.
   *
   */
  public String[][] getResultFromQuery(String sql,int numcols) throws SQLFatalErrorException,InterruptedException {
     // numcols is ignored. The column count comes from each row.
     return getResultFromQuery(sql);
  }

    /**
   * Same as the one defined above but does not require the number of columns to be provided.
   * The number of columns are computed by looking to the number of tokens that are returned.
   * We assume that <b>any</b> white space serves as a token delimitter.
   *
   */
  public String[][] getResultFromQuery(String sql) throws SQLFatalErrorException,InterruptedException {
    // Each row is split into columns on white space.
    String[] result        = executeQuery(sql);
    // An empty result gives null, not an empty array.
    if (result.length == 0) return (String[][])null;
    String[][] rowsColResult = new String[result.length][];
    for (int i = 0 ; i < result.length; i++) {
      // Any white space splits columns. A value containing spaces becomes several columns, and
      // rows may differ in length.
      StringTokenizer entries = new StringTokenizer(result[i]);
      int nColumns = entries.countTokens();
      rowsColResult[i] = new String[nColumns];
      for (int j =0 ; j < nColumns; j++) {
        rowsColResult[i][j] = entries.nextToken().trim();
      }
    }
    return rowsColResult;
  }



  /**
   * Connects to the database using SQLPLUS's connect syntax.
   *
   * @param  user    UserName for the Connection
   * @param password Password for the Connection
   *
   */
  public void connect(String user,String password) throws SQLFatalErrorException,InterruptedException  {
    connect(user,password,null);
  }

    /**
   * Connects to the database using SQLPLUS's connect syntax.
   *
   * @param  userName UserName for the Connection
   * @param password  Password for the Connection
   * @param role      Role for the Connection
   *
   */
  public void connect(String userName, String password, String role) throws SQLFatalErrorException,InterruptedException  {
      try { 
          // While the flag is set, a restart in executeImpl does not replay the stored connection.
          m_bInConnect = true;
          executeImpl(getConnectCommand(userName, password, role));
          // The credentials are kept only when the connect did not throw. They are used to
          // reconnect after a restart.
          m_userName = userName;
          m_password = password;
          m_role = role;
      } finally {
          m_bInConnect = false;
      }
  }

  private String getConnectCommand(String userName, String password, String role) {
      String cmd = null;
      String user = userName;
      // The user name is sent quoted, and quoted identifiers are case sensitive. SYS and SYSTEM
      // are therefore uppercased.
      if ("SYS".equalsIgnoreCase(user) || 
          "SYSTEM".equalsIgnoreCase(user)) {
          user = user.toUpperCase();
      }
      
      if (role != null && !role.isEmpty()) {
           // With a role but an empty user or password, the command becomes connect / as <role>,
           // which is OS authentication.
           if (user != null && password != null && !user.equals("") && !password.equals("")) {
             // The remote connect string is used only when no TWO_TASK/LOCAL is set.
             if(m_connString != null && m_twoTask == null)
               {
               // specify the remote connect string
               logger.log(Level.INFO,"Connecting using conn string: " + m_connString);
               cmd = "connect \"" + user + "\"/\"" + password + "\"@" + m_connString+" as "+role;      
               }
             else       
               cmd ="connect \"" + user + "\"/\"" + password + "\" as " + role;
           } else {
               // Assume OS Authentication
               cmd = "connect / as " + role;
           }
      }
      else {
           if(m_connString != null && m_twoTask == null)
             {
      		    // specify the remote connect string
      			logger.log(Level.INFO,"Connecting using conn string: " + m_connString);
      			cmd = "connect \"" + user + "\"/\"" + password + "\"@" + m_connString;
      		 }
           else
             cmd ="connect \"" + user + "\"/\"" + password + "\"";
           }
		return cmd;
     }

  /**
   * Maps a script to the same file name inside the scripts work directory,
   * keeping any parameters that follow it.
   *
   */
  private String transferScriptLocation(String script)
  {
    logger.log(Level.INFO,"Script at Original Install Location:=" + script);
    
    // Everything from the first space on is kept as parameters and added again after the file
    // name.
    int index=0;
    String params=null;
    if((index=script.indexOf(" "))!=-1)
    {
       params= script.substring(index);
       script=script.substring(0,index+1);
    }
    File fileObj = new File(script);
    String scriptName= fileObj.getName();
    if(params!=null)
      scriptName += params;
    script = m_scriptsWorkDirectory+fileSeparator+scriptName;
    logger.log(Level.INFO,"Script linked from WorkDir Location:="+script);
    return script;
   
   
  }
   
  /**
   * Execute a script.
   *
   * Note that the '@' character in the file-name is important.
   * It indicates the SQLPLUS that this is a script execution request.
   * This is different from specifying the filename without the '@'Chracter.
   *
   * @param script - Script to be run
   */
  public void executeScript(String script) throws SQLFatalErrorException,InterruptedException {
   
       if(m_scriptsWorkDirectory!=null)
  	{
  		script = transferScriptLocation(script);
  	}
       // The leading '@' makes sqlplus run the file as a script. The trailing ';' keeps
       // executeImpl from adding one.
       executeImpl(SCRIPT_EXECUTION_SYMBOL+script+";");
   
  }

  /**
   * Execute a script located anywhere in the filesystem. Note that
   * this method will switch spool off and turn on spooling for the
   * file specified (overwriting it) and run the script.
   *
   * Note that the '@' character in the file-name is important.
   * It indicates the SQLPLUS that this is a script execution request.
   * This is different from specifying the filename without the '@'Chracter.
   *
   * @param script    Script to be run
   * @param spoolFile Spoolfile
   */
  public void executeScript(String script, String spoolFile) throws SQLFatalErrorException,IOException,InterruptedException {
      // The spool file is overwritten, not appended.
      setSpool(spoolFile,false);
      if(m_scriptsWorkDirectory!=null)
      	script = transferScriptLocation(script);
     
      executeImpl(SCRIPT_EXECUTION_SYMBOL+script+";");
  }

  //Reader Thread. This thread runs the readSqlOutput method
  public void run() {
    String parseString = null;
    synchronized( this ) {
      // Set under the lock because initialize() polls this flag while holding it.
      m_bReaderStarted = true;
      parseString = null;
    }

    // The thread handles one command per call. It stops when the stream ends, on a fatal error, on
    // an interrupt or once the reader is marked done.
    try { do { parseString = readSqlOutput(); }
          while (!m_bInterrupted && parseString != null && !m_bReaderDone);
    } catch (IOException e) {
      logger.log(Level.WARNING,e.getMessage(),e);
      m_bInterrupted = true;
    }
  }


  /**
   * Read Output of SQLPLus. This method is run by the reader thread
   * for each command submitted by executeImpl.
   */
  public synchronized String readSqlOutput() throws IOException {

    Vector errorTrace        = new Vector(5);
    String parseString       = null;
    String prompt            = null;

    // This is the reader half of the handshake. The reader sleeps until executeImpl has written a
    // command and set m_bWriteDone. An interrupt here ends the command as interrupted and returns
    // null.
    try { while(m_bWriteDone != true) { wait(); } }
    catch( InterruptedException e) { m_bInterrupted = true; return parseString; };

    // Reset any error state left from an earlier command.
    checkReaderSuspended();
    m_bFatalErrorOccured = false;
    m_sErrorString = "";
    Vector spoolTextList     = new Vector();
    boolean bNotify             = false;
    boolean bHeaderRemoved      = false;
    isCollectingErrorDetails = false;
   

    // Once done() has set m_bDoneCalled, no more output is read. The loop ends at once with a null
    // line.
    while (!m_bInterrupted && !m_bDoneCalled && (parseString = m_sqlEngineReader.readLine()) != null) {

      // The prompt is assumed not to change during a run:
      // once a prompt is caught, it is used to remove the prompt
      // from every following line.
      if (prompt == null)
        prompt = catchPrompt(parseString);

      parseString = removePrompt(parseString,prompt);

      // interruptEngine() interrupts this thread. The check makes the current command end as
      // interrupted.
      if (m_readerThread.isInterrupted()) {
        m_bInterrupted = true; break;
      }
      // Checked again for every line, so a suspend takes effect within the current command.
      checkReaderSuspended();

      if (m_spoolWriter != null) {
          spoolTextList.addElement(parseString);
      }

      // The reader only gives control back on a line containing END_OF_SQL, at end of stream, on a
      // fatal error or on an interrupt. Unless something written after the command makes the child
      // print that marker, the caller stays blocked until the process ends.
      if (parseString.trim().indexOf(END_OF_SQL) != -1) {
        // SQL is done, return to execute statement.
        bNotify = true;
        // Remove the END_OF_SQL line from the spool
        if (spoolTextList.size() > 0) {
          spoolTextList.setSize(spoolTextList.size()-1);
        }
      }

      // Collect error lines, skipping a line that repeats the previous one.
      if (!bNotify && (hasError(parseString)|| isCollectingErrorDetails) && !(errorTrace.size() > 0 && parseString.equals((String)errorTrace.lastElement()))) {
        // Prepend the spool file name to the error when requested
        if(showLogName && errorTrace.size() == 0 ){
            String spool = getSpoolFileName();
            if(spool != null && ! spool.isEmpty()){
            	String splName = new File(spool).getName();
            	errorTrace.addElement("[" + splName + "] ");
			}
		}
        // Consecutive error lines are grouped into one trace. It is handed to the error handler at
        // the first line that is not collected. A line equal to the previous one is not collected,
        // so it ends the group as well. After a code from errorCodesArrayList, every line is
        // collected until END_OF_SQL arrives.
        errorTrace.addElement(parseString);
        continue;
      }
      else {
          // A DBUA_TIMESTAMP line is passed to the handler as a finished sub-step before the spool
          // flush.
          if(isStepComplete (parseString) && m_errHdlr!=null)
          {
          
        	  m_errHdlr.handleSubStep(getSubstepComponent() , getSubstepSkippedStatus());
        	
      	   }
        // Flush the spooled lines once an error was collected or
        // enough lines are pending.
        if (m_spoolWriter != null && (errorTrace.size() > 0 || spoolTextList.size() > FLUSH_LINE_THRESHOLD)) {
          // Header and feedback lines are removed only once per command, on the first flush. Later
          // batches are written as they are.
          if (bHeaderRemoved == false) {
            bHeaderRemoved = true;
            spoolTextList = removeHeaderFeedback(spoolTextList);
          }
          // Spooled lines are written after an error or once more than FLUSH_LINE_THRESHOLD lines
          // are pending. Only the lines written are removed from the front of the list.
          int size = spoolTextList.size();
          for (int i = 0; i < size; i++ ) {
        	//mask the password(s) so that user/password does not appear as clear text
        	if(m_bPasswordSpool)
        		m_spoolWriter.println(getLogCommand((String)spoolTextList.elementAt(i)));
        	else	
        		m_spoolWriter.println(spoolTextList.elementAt(i));
          }
          
          m_spoolWriter.flush();
          
          for(int i=0; i<size; i++)
            spoolTextList.removeElementAt(0);
        }

        // Handle the error
        if (errorTrace.size() > 0) {
          // The whole collected trace goes to the handler in a single call. The trace is then
          // emptied, and collection mode ends.
          boolean bFatalError = false;
          String[] errors     = new String[errorTrace.size()];

          errorTrace.copyInto(errors);
          errorTrace.removeAllElements();
          isCollectingErrorDetails = false;
          // A false return from the handler makes the error fatal. With no handler set, every
          // error is fatal.
          if (m_errHdlr != null) {
            // send an array of the entire error
            if (!m_errHdlr.handleError(errors)) bFatalError = true;
            else {
              // After an ignored error, the rows gathered so far are discarded. Collection stops,
              // so the rest of this command's output is not returned as query rows.
              m_lastQueryResult.removeAllElements();
              m_bExecQuery = false;
            }
          }
          else {
            bFatalError = true;
          }

          if (bFatalError) {
            m_bFatalErrorOccured = true;
            // A null result plus m_bFatalErrorOccured ends this reader. executeImpl then throws
            // SQLFatalErrorException carrying m_sErrorString.
            parseString = null;
            // Keep the error text for the SQLFatalErrorException thrown by executeImpl
            StringBuffer strBuf = new StringBuffer();
            for (int j = 0 ; j < errors.length ; j++) { strBuf.append(errors[j] + "\n"); }
            m_sErrorString = strBuf.toString();
            break;
          }
        }
      }

      if (bNotify) break;
      
      if(m_bExecQuery)
        m_lastQueryResult.addElement(parseString.trim());
    }//end of while


    // Query rows are first gathered with the header and feedback lines still in place. They are
    // removed once at the end of the command.
    if(m_bExecQuery){
      m_lastQueryResult = removeHeaderFeedback(m_lastQueryResult, true);
    }

    if (m_spoolWriter != null) {
      // Write the remaining spooled lines
      if (bHeaderRemoved == false) {
        spoolTextList = removeHeaderFeedback(spoolTextList);
      }
      for (int i = 0; i < spoolTextList.size(); i++ ) {
    	//mask the password(s) so that user/password does not appear as clear text
        if(m_bPasswordSpool)
      	  m_spoolWriter.println(getLogCommand((String)spoolTextList.elementAt(i)));
      	else  
          m_spoolWriter.println(spoolTextList.elementAt(i));
      }
      m_spoolWriter.flush();
    
    }

    // If parse string is null most probably the sql engine has hanged/died
    // reinitialize it but set m_bReaderDone to true. If we dont do this, then
    // we will keep looping forever in this function!!
    if (parseString == null || m_bFatalErrorOccured) {
      // Ending the reader here stops run() from looping on a dead stream. It also makes the next
      // executeImpl restart the process.
      m_bReaderDone = true;
      m_bReaderStarted = false;
    }

    // Return in case there was a break-loop caused
    // by Interrupt etc..
    if (m_bReaderDone || m_bInterrupted || bNotify || m_bFatalErrorOccured) {
      // Every exit path sets m_bReadDone and wakes the writer waiting in executeImpl.
      m_bReadDone = true;
      m_bWriteDone = false;
      notify();
    }

    return parseString;
  }//end of method

  protected void setReaderDone() {
    m_bReaderDone = true;
    return;
  }

  protected Vector removeHeaderFeedback(Vector stripHeader, boolean bOnQuery){
    return removeHeaderFeedback(stripHeader);
  }


  /**
   * Codes in errorCodesArrayList switch on collection of all the lines that follow. A plain ORA-,
   * MGR-, PLS- or PL/SQL: line switches it off and is collected alone.
   */
  private boolean hasError(String line) {
	  for (Iterator<String> itr = errorCodesArrayList.iterator(); itr.hasNext();) {
		  String errorCode = itr.next();
		  if (line.startsWith(errorCode)) {
			  isCollectingErrorDetails = true;
			  return true;
		  }
	  }
	  if (line.startsWith("ORA-") ||
          line.startsWith("MGR-") ||
          line.startsWith("PLS-") ||
          line.startsWith("PL/SQL:")){
		  isCollectingErrorDetails = false;
		  return true;
	  }
	  return false;
  }


  private boolean isStepComplete(String line) 
  {
	  // The expected format is DBUA_TIMESTAMP <component> <status> <date> <time>. A line with
	  // fewer tokens throws NoSuchElementException from the tokenizer.
	  if(line.startsWith("DBUA_TIMESTAMP"))
	  {
		  m_bsubStepSkippedStatus="";//initializing it for every substep
		  StringTokenizer strTok = new StringTokenizer(line);
		  strTok.nextToken(); //token string DBUA_TIMESTAMP
		  String component=strTok.nextToken();
		  String status=strTok.nextToken();
		  
		  // Statuses starting with "OPTION" or "NO" span two tokens
		  if("OPTION".equals(status.trim()) || "NO".equals(status.trim())){
			  // Example: DBUA_TIMESTAMP COMP OPTION OFF d t gives the component COMP and the
			  // status "OPTION OFF".
			  status = status+" "+strTok.nextToken();
		  }
		  String date=strTok.nextToken();
		  String time=strTok.nextToken();
		  logger.log(Level.INFO,"..Status of Upgraded Component:" + component +" is: "+status+" at "+date+" "+time);
		  setSubstepComponent(component);
		  setSubstepSkippedStatus(status.trim());
		  return true;
	  }

	  return false;

  }
  private void setSubstepSkippedStatus(String status)
  {
      m_bsubStepSkippedStatus=status;
  }
  private void setSubstepComponent(String component)
  {
      m_bsubStepComponent=component;
  }
  private String getSubstepSkippedStatus()
  {
	  return m_bsubStepSkippedStatus;
  }
  private String getSubstepComponent()
  {  
	  return m_bsubStepComponent;
  }
  
 /**
  * Execute series of statements. The
  * series of statements must be submitted with
  * ';' or '/' at the end. If the quit or exit command is
  * present, these will be executed correctly as well.
  *
  * @param commands An array containing the SQL commands to be executed
  *
  */
  private synchronized void executeImpl(String[] commands) throws SQLFatalErrorException,InterruptedException {
    for (int i =0 ; i < commands.length; i++) {
      executeImpl(commands[i]);
    }
  }


  /**
   * Method that actually does the Sql Submission to SVRMGR/SQLPLUS
   * 
   * @param commands SQL Statement to run
   *
   */
  private synchronized void executeImpl(String commands) throws SQLFatalErrorException,InterruptedException {

    // A null command does nothing. It does not even check for an interrupt.
    if (commands == null) return;
    final String[] DEFAULT_SETTINGS = getDefaultSettings();
    if (m_bInterrupted) throw new InterruptedException();
    
    Vector PRE_DEFAULT_SETTINGS     = null;

    // A finished reader means sqlplus has died or a fatal error was raised. The next command
    // therefore starts a new process, replays the connection and echo setting, and only then sends
    // the command.
    if (m_bReaderDone) {
      // The reader is done either because the process could not be
      // launched or because it has terminated.
      if (!m_bInitialized) {
        logger.log(Level.INFO,"Could not launch SQLPLUS. Failed during initialization");
       
        Object [] args =new String[2];
        StringBuffer cmdBuf = new StringBuffer();
        String[] _command = getCmmdParams();
        for (int i =0 ; i < _command.length; i++) {
			cmdBuf.append(_command[i] + " ");
        }

        args[0] = cmdBuf.toString();
        args[1] = m_errorReader.getError();
        
        throw new SQLFatalErrorException (m_resource.getString( "EXEC_ERROR",
                "There is an error in creating the following process:\n" +
                "{0}\nThe error is:\n{1}",
                new Object[] { args[0],args[1]}));

      }

        
      try {
        reInitialize();
        PRE_DEFAULT_SETTINGS = getPreDefaultSettings();
      } catch (IOException e) {
        throw new SQLFatalErrorException(e.toString());
      }
    }
    
    // After a restart, reconnect and restore the echo setting
    // in the new sqlplus instance first.
    if (PRE_DEFAULT_SETTINGS != null) {
      for (int i = 0; i < PRE_DEFAULT_SETTINGS.size(); i++) {
        m_sqlEngineWriter.println(PRE_DEFAULT_SETTINGS.elementAt(i));
      }
    }

    // Begin-query settings are sent ahead of every command run under executeQuery.
    if (m_bExecQuery) {
      String[] BEGIN_QUERY_SETTINGS = getBeginQuerySettings();
      for (int i = 0; i < BEGIN_QUERY_SETTINGS.length; i++) {
        m_sqlEngineWriter.println(BEGIN_QUERY_SETTINGS[i]);
      }
    }
    
    //trim the string to remove the unwanted spaces and if not ends with '/' or ';' add ';'
    commands = commands.trim();
    // Example: "select 1 from dual" is sent as "select 1 from dual;". A command ending in '/' or
    // ';' is sent as it is after trimming.
    if ((!commands.endsWith("/")) && (!commands.endsWith(";"))) commands += ";";
    m_sqlEngineWriter.println(commands);

    for (int i = 0 ; i < DEFAULT_SETTINGS.length; i++)
      m_sqlEngineWriter.println(DEFAULT_SETTINGS[i]);

    m_sqlEngineWriter.flush();

    // Write to the sql log if m_sqlLogWriter is not null,
    // with passwords masked.
    String logCommand =getLogCommand(commands);
    
    if (m_sqlLogWriter != null) {
      m_sqlLogWriter.println(logCommand);

      for (int i = 0 ; i < DEFAULT_SETTINGS.length; i++)
        m_sqlLogWriter.println(DEFAULT_SETTINGS[i]);

      m_sqlLogWriter.flush();
    }

    // Now tell the reader that its turn to read and
    // go to sleep
    m_bReadDone   = false;
    // This is the writer half of a handshake with the reader thread. Both sides synchronize on
    // this engine, and wait() releases the lock so the other side can run. The writer sets
    // m_bWriteDone, wakes the reader, and then sleeps until the reader sets m_bReadDone. If either
    // flag is changed elsewhere, the caller can return before the output of its command has been
    // read.
    m_bWriteDone  = true;
    notify(); try { while(m_bReadDone != true) { wait(); } }
    catch( InterruptedException e) { m_bInterrupted = true; };
    // The password-masking state applies to a single command only.
    m_bPasswordSpool = false;
    try { processPostExec(); }
    catch (IOException e) {
      throw new SQLFatalErrorException(e.getMessage());
    }

    // After an interrupt or a fatal error the whole process is closed. The next executeImpl call
    // sees m_bReaderDone and starts a new one.
    if (m_bInterrupted || m_bFatalErrorOccured) {
      // Shut down the engine but keep the spool file name
      try {
        // spoolOff(), called by done(), clears m_spoolFile. The name is restored afterwards so
        // that reInitialize() can reopen the same file in append mode.
        String spool = m_spoolFile;
        done();

        if (spool != null) {
          m_spoolFile = spool;
        }
      }
      catch (Exception e) {
        m_sErrorString += "\n" + e.getMessage();
      }
      
      if (m_bInterrupted) throw new InterruptedException();

      if (m_bFatalErrorOccured) throw new SQLFatalErrorException(m_sErrorString);
    }
  }

  private String getLogCommand(String commands) {
    commands = commands.trim();
	  if(commands.regionMatches(true, 0, CONNECT, 0, CONNECT_LEN))
	  {
	    int index=commands.indexOf(USER_PSWD_SEPARATOR); // get the first '/'
	    if(index==-1)
	      return commands;
	    String userStr=commands.substring(0,index);
	    // A command such as connect / as sysdba carries no password and is logged unchanged.
	    if (userStr.trim().equalsIgnoreCase(CONNECT)) {
	      return commands;
	    }

	    StringTokenizer entries = new StringTokenizer(commands,"\n\t /",true);
	    int nTokens             = entries.countTokens();
	  
	    StringBuffer logCommand = new StringBuffer();
	    String token            = "----";
	    boolean bPasswordToken  = false;
	    for (int i = 0; i < nTokens; i++) {
	      token = entries.nextToken();
	      if (bPasswordToken) {
	        if(token.trim().length()>0)
	        {
	          bPasswordToken = false;
	          token = PASSWORD_MASK;
	          m_bPasswordSpool=true; //used to check existence of password in non-error case
	        }
	      }
	      else if (token.equals(USER_PSWD_SEPARATOR)) {//check user/password separator
	        bPasswordToken = true;
	      }
	      logCommand.append(token);
	    }
	    return logCommand.toString();
	  }
	  else if(commands.regionMatches(true, 0, CREATE_PDB, 0, CREATE_PDB_LEN) ||
	       commands.regionMatches(true, 0, CREATE_USER, 0,CREATE_USER_LEN))
	  {
	    // Only the token after IDENTIFIED BY is masked, and runs of white space collapse to single
	    // spaces. Example: CREATE USER u IDENTIFIED BY pw DEFAULT TABLESPACE t is logged as CREATE
	    // USER u IDENTIFIED BY ****** DEFAULT TABLESPACE t.
	    String token            = "----";
	    boolean bPasswordToken  = false;
	    boolean bIdentifiedToken = false;
	    
	    StringBuffer logCommand = new StringBuffer();
	    StringTokenizer entries = new StringTokenizer(commands);
	    int nTokens             = entries.countTokens();
	    
	    for (int i = 0; i < nTokens; i++) {
	      token = entries.nextToken();
	      if (bPasswordToken) {
	        bPasswordToken = false;
	        token = PASSWORD_MASK;
	        m_bPasswordSpool=true; //used to check existence of password in non-error case
	      }
	      else if(token.equalsIgnoreCase("identified")) {
	        bIdentifiedToken = true;
	      }
	      //the password follows "identified by"
	      else if(token.equalsIgnoreCase("by") && bIdentifiedToken) {
	        bPasswordToken = true;
	      }
	      else
	        bIdentifiedToken = false;
	        
	      logCommand.append(token+" ");
	    }
	    if(logCommand.length() == 0)
	      logCommand.append(commands);
	    
	    return logCommand.toString().trim();
	  }
	  else if(commands.regionMatches(true, 0, ALTER, 0, ALTER_LEN)) {
	    // Only ALTER USER statements with more than two tokens are rewritten. Every other ALTER is
	    // logged exactly as given.
	    StringBuffer logCommand = new StringBuffer();
	    StringTokenizer entries = new StringTokenizer(commands);
	    int nTokens             = entries.countTokens();
	    if(nTokens>2) {
	      String alter = entries.nextToken();
	      logCommand.append(alter+" ");
	      
	      String user = entries.nextToken();
	      logCommand.append(user+" ");
	      
	      if(user.equalsIgnoreCase("user")) {
	        String token            = "----";
	        boolean bPasswordToken  = false;
	        boolean bIdentifiedToken = false;
	      
	        for (int i = 2; i < nTokens; i++) {
	          token = entries.nextToken();
	          if (bPasswordToken) {
	            bPasswordToken = false;
	            token = PASSWORD_MASK;
	            m_bPasswordSpool=true; //used to check existence of password in non-error case
	          }
	          else if(token.equalsIgnoreCase("identified")) {
	            bIdentifiedToken = true;
	          }
	          else if(token.equalsIgnoreCase("by") && bIdentifiedToken) {
	            bPasswordToken = true;
	          }
	          else
	            bIdentifiedToken = false;

	          logCommand.append(token+" ");
	        }
	      }
	      else
	        logCommand.setLength(0);
	    }
	    if(logCommand.length() == 0)
	      logCommand.append(commands);
	    
	    return logCommand.toString().trim();
	  }
	  else if(commands.startsWith(SCRIPT_EXECUTION_SYMBOL) && commands.indexOf(" ")>0) {
	    // Script arguments are never logged, only their count. Example: @/x/y.sql a b is logged as
	    // @/x/y.sql << 2 arguments passed >>.
	    StringTokenizer entries = new StringTokenizer(commands);
	    int nTokens             = entries.countTokens();
	    // Script arguments are replaced by the number of arguments passed.
	    int arguments           = nTokens -1;
	    StringBuffer logCommand = new StringBuffer();
	    String ARGUMENT_REPLACEMENT = " << "+arguments+" arguments passed >>";
	    String script = entries.nextToken();
	    logCommand.append(script);
	    logCommand.append(ARGUMENT_REPLACEMENT);
	    return logCommand.toString().trim();
	  }
	  
	  return commands;
  }

  /**
   * The reconnect and echo commands are logged with passwords masked. The unmasked commands are
   * returned for sending.
   */
  protected Vector getPreDefaultSettings() {
    Vector preDefs = new Vector();
    Vector logPreDefs = new Vector();

    // While connect() is running, the command being sent is itself the connect. Replaying the
    // stored credentials here would log in twice, possibly with old credentials.
    if (!m_bInConnect) {
        final String cmd = getConnectCommand(m_userName, m_password, m_role) + "; ";
        preDefs.addElement(cmd);
        logPreDefs.addElement(getLogCommand(cmd));
    }

    if (m_bEchoOn) {
        preDefs.addElement("set echo on;");
        logPreDefs.addElement("set echo on;");
    } else {
        preDefs.addElement("set echo off;");
        logPreDefs.addElement("set echo off;");
    }

    if (m_sqlLogWriter != null) {
        for (int i =0; i < logPreDefs.size(); i++) {
            m_sqlLogWriter.println(logPreDefs.elementAt(i));
        }
    }

        return preDefs;
  }

  protected void processPostExec() throws IOException {}


 /**
   * Execute a SQL  Statement. <br>
   * The SQL statement should be a valid statement acceptable
   * by SQLPLUS. So for e.g. SQL should be terminated by
   * a ';' or '/'
   *
   * @param sqlStmt SQL statement to be executed
   *
   */
  public void executeSql(String sqlStmt) throws SQLFatalErrorException,InterruptedException {
      sqlStmt = getTaggedSQL(sqlStmt);
      executeImpl(sqlStmt);
  }


  /**
   * Execute a list of SQL  Statements.
   * All SQL Statements  must be valid SQL statements and must be
   * acceptable by SQLPLUS. So for e.g. SQL should be terminated by
   * a ';' or '/'
   *
   * @param sqlStmt  SQL statements to be executed
   *
   */
  public void executeSql(String[] sqlStmt) throws SQLFatalErrorException,InterruptedException {
    int size = sqlStmt.length;
    for (int i = 0; i < size; i++) {
        sqlStmt[i] = getTaggedSQL(sqlStmt[i]);
    }
    executeImpl(sqlStmt);
  }

 /**
   * Sets Spooling. If spoolFile is null, spooling is switched off
   * and the method returns.
   * Otherwise it first switches off spooling and then switches it on again
   * for the given file.
   *
   * @param spoolFile  Absolute Path of the spool file
   * @param bAppend    If the file exists, indicates whether to append to
   *                   the file or to overwrite it
   *
   */
  public void setSpool(String spoolFile,boolean bAppend) throws IOException  {

    // First spool off any spooling that is going on
    spoolOff();

    if (spoolFile == null) return;
    
    logger.log(Level.INFO,"old Spool  = " + m_spoolFile);
    logger.log(Level.INFO,"Setting Spool  = " + spoolFile);
    logger.log(Level.INFO,"Is spool appendable? --> " + bAppend);

    if (m_sqlLogWriter != null) {
      m_sqlLogWriter.println("Old Spool to [" + m_spoolFile+"]");
      m_sqlLogWriter.println("New spool to [" + spoolFile +"]" +" appendable? = " + bAppend);
      m_sqlLogWriter.flush();
    }
    m_spoolFile = spoolFile;

    // spoolOff() has already cleared the old name. The new name is stored before the file is
    // opened.
    OutputStream spool_out = new FileOutputStream(spoolFile,bAppend);
    try { m_spoolWriter = new PrintWriter(spool_out); }
    catch (Exception e) {
      logger.log(Level.WARNING,e.getMessage(),e);
      logger.log(Level.WARNING, "****Could not create the spool writer for Spool file: " + m_spoolFile);
      m_spoolWriter = null;
    }
  }

  /**
   * Gets the SpoolFile Name
   */
  public String getSpoolFileName() {
      return m_spoolFile;
  }

  /**
   * Sets Spooling. Any previous spooling is switched off first, then
   * spooling is switched on for the given file. It appends the spool file
   * if it already exists.
   * 
   * @param spoolFile  Absolute Path of the spool file
   *
   */
  public void setSpool(String spoolFile) throws IOException {
    setSpool(spoolFile,true);
  }

  // When set, the spool file name is prepended to reported errors.
  private boolean showLogName;
  public void setReportErrorsWithLogName(boolean showLogName) {
    this.showLogName = showLogName;
  }

 /**
   * Switches Spooling of output off.
   *
   */
  public void spoolOff() throws IOException {

    // The writer is closed even if flush throws. The name and writer are then cleared in every
    // case.
    if (m_spoolWriter != null) {
      try {
        m_spoolWriter.flush();
        m_spoolWriter.close();
      } finally {
        logger.log(Level.INFO,"Setting spool off = " + m_spoolFile);
        if (m_sqlLogWriter != null) {
          m_sqlLogWriter.println("Setting spool off = " + m_spoolFile);
          m_sqlLogWriter.flush();
      }

      m_spoolWriter = null;
      m_spoolFile   = null;
      }
    }
  }

  /**
   * Sets Echoing of the user input on.
   *
   */
  public void setEchoOn() throws SQLFatalErrorException,InterruptedException  {
    m_bEchoOn = true;
    // The echo state is remembered so that it can be restored after a restart.
    executeImpl("set echo on;");
  }

  /**
   * Start up a database
   *
   */
  public void startup() throws SQLFatalErrorException,InterruptedException {
    startup("");
  }

  /**
   * Start up a database with the given option.
   *
   * @param option startup option
   */
  public void startup(String option) throws SQLFatalErrorException,InterruptedException {
    executeImpl("startup "+option+";");
  }

  /**
   * Shut down a database
   *
   */
  public void shutdown() throws SQLFatalErrorException,InterruptedException {
    shutdown("");
  }


  /**
   * Shut down a database depending upon the mode.
   *
   * @param mode 0 = immediate, 1 = abort, 2 = normal, otherwise the default shutdown
   */
  public void shutdown(int mode) throws SQLFatalErrorException,InterruptedException {
    try {
      switch(mode) {
       case SHUTDOWN_MODE_IMMEDIATE :
        shutdown("immediate");
        break;
       case SHUTDOWN_MODE_ABORT :
        shutdown("abort");
        break;
       case SHUTDOWN_MODE_NORMAL :
        shutdown("normal");
        break;
       default:
        shutdown();
        break;
      }
    }
    catch (SQLFatalErrorException e) {
      // ORA-03113 during shutdown is ignored.
      String message = e.getMessage();

      // ORA-03113 reported during shutdown is logged and ignored. Any other fatal error is thrown
      // again.
      if (message != null && message.indexOf("ORA-03113") != -1) {
        logger.log(Level.WARNING,"Ignoring ORA-03113 during shutdown");
        logger.log(Level.WARNING,message);
      } else {
        throw e;
      }
    }
  }



/**
   * Shut down a database with the given option.
   *
   * @param option shutdown option
   */
  public void shutdown(String option) throws SQLFatalErrorException,InterruptedException {
    executeImpl("shutdown "+option+";");
  }

 /**
   * Sets Echoing of the user input off.
   *
   */
  public void setEchoOff() throws SQLFatalErrorException,InterruptedException  {
    m_bEchoOn = false;
    executeImpl("set echo off;");
  }

  /**
   * Set the SQL Error Handler. This function
   * sets the error handler which client classes
   * would want to get errors back with. SQLErrorHandler is an interface that client classes
   * will need to implement in a way that is specific to the program.
   *
   * @param errhdlr Error Handler
   */
  public void setSQLErrorHandler( SQLErrorHandler errhdlr){
     m_errHdlr = errhdlr;
  }
  
  /**
   * This method is used to indicate that its time to shut down the SQLPLUS/SVRMGR Program.
   * It switches spooling off, sends "exit" if the reader is still running and
   * releases the process and its streams. Calling it again has no effect.
   *
   */
  public void done() throws IOException {
    
	if (m_bDoneCalled) return;
    logger.log(Level.INFO,"Done called");
    try {  spoolOff(); }
    catch (IOException e) {}
    // exit is sent only to a live process. m_bDoneCalled is set first, so the reader returns
    // without waiting for output.
    if (!m_bReaderDone) {
      try { m_bDoneCalled = true; executeImpl("exit;"); } catch (Exception e) {}
    }

    closeResources();
  }

  private void closeResources() {
    // Destroying the process first ends any readLine blocked on its output.
    if (m_sqlEngineProcess != null) m_sqlEngineProcess.destroy();
    
    if (m_sqlEngineWriter  != null) m_sqlEngineWriter.close();
    if (m_sqlLogWriter     != null) m_sqlLogWriter.close();

    if (m_sqlEngineReader != null) {
      try { m_sqlEngineReader.close(); }
      catch (IOException e) { }
    }
    if (m_errStream != null) {
      try { m_errStream.close(); } catch (IOException e) {} 
    }
  }

  private void checkReaderSuspended() {
    // The reader holds the engine lock while it waits here. Other synchronized calls on the engine
    // wait until resumeEngine().
    if (m_bReaderSuspended == true) {
      synchronized(CancelMonitor) {
        try { while(m_bReaderSuspended) { CancelMonitor.wait(); } }
        catch(InterruptedException e) { m_bInterrupted = true; }
      }
    }
  }

  /**
   * Interrupt the SQLEngine.
   * The reader thread is interrupted and the stream it
   * reads from is closed so that it does not block on
   * read() forever.
   */
  public void interruptEngine() {
    // Closing the stream wakes a reader blocked in readLine. The IOException that follows marks
    // the engine interrupted in run().
    m_readerThread.interrupt();
    // Now close the input stream on which the reader thread
    // is blocked.
    try { m_sqlEngineProcess.getInputStream().close(); }
    catch (IOException e) {
      logger.log(Level.INFO,e.getMessage(),e);
    }
    m_bInterrupted = true;
  }

  /**
   * Only sets the flag; the reader thread waits in readSqlOutput()
   * while the flag is set.
   *
   */
  public void suspendEngine() {
    // The reader stops at its next check, at the start of a command or before the next line.
    m_bReaderSuspended = true;
  }


  /**
   * Resume the reader thread
   *
   */
  public void resumeEngine() {
    synchronized (CancelMonitor) {
      m_bReaderSuspended = false;
      CancelMonitor.notify();
    }
  }

  /**
   * Returns whether the engine was interrupted.
   */
  public boolean isEngineInterrupted() {
      return m_bInterrupted;
  }


  /**
   * Sets the default engine settings.
   *
   */
  protected void setDefaultEngineSettings() throws IOException {
    // Any failure, including an interrupt, is reported as an IOException from initialize().
    try { executeImpl(getDefaultSettings()); }
    catch (Exception e) {
      throw new IOException(e.getMessage());
    }
  }
  
  /**
   * Set the directory from which scripts are executed.
   * 
   */
  public void setScriptsWorkDirectory(String location)
  {
  	m_scriptsWorkDirectory = location;
  }

/**
* This method can be used for doing the substitution of parameters in a sql statement
* the substitution will be according to the position of the already provided parameters.
* You can use this method instead of prepared statement.
* @param sqlStatement is a statement to be executed
* @param bindings substituted parameter that will be used in the sql statement.
* @return modified sql statement.
**/
  public static String doSQLSubstitution(String sqlStatement,String [] bindings)
  {
    return doSQLSubstitution(sqlStatement,bindings, true);
  }


/**
* This method can be used for doing the substitution of parameters in a sql statement
* the substitution will be according to the position of the already provided parameters.
* You can use this method instead of prepared statement.
* @param sqlStatement is a statement to be executed
* @param bindings substituted parameter that will be used in the sql statement.
* @param logSQL if true the substituted sql statement will be logged otherwise it is not.
* @return modified sql statement.
**/
  public static String doSQLSubstitution(String sqlStatement,String [] bindings, boolean logSQL)
  {

    if(bindings != null)
      {
      StringBuffer newStr = new StringBuffer();
      int startPos = 0;
      // Each %s takes the next binding in order. Extra bindings are ignored, and a missing one
      // becomes empty. Example: "select %s from %s" with {"a"} gives "select a from ". Values are
      // inserted as text without quoting or escaping. A null bindings array leaves the statement
      // unchanged.
      int subPos = sqlStatement.indexOf("%s",startPos);
      int i = 0;
      while (subPos != -1)
        {
        newStr.append(sqlStatement.substring(startPos,subPos));
        if (i < bindings.length)
          {
          newStr.append(bindings[i]);
          }
        startPos = subPos + 2;
        subPos = sqlStatement.indexOf("%s",startPos);
        i++;
        }
      newStr.append(sqlStatement.substring(startPos));
      sqlStatement = newStr.toString();
      }
    if (logSQL) { logger.log(Level.INFO,"The substituted sql statement:=" + sqlStatement);  }
    return sqlStatement;
  }

  public static void main( String[] args ) {
    SQLEngine engine = null;
    try {

    args = new String[2];

    args[0] = "/private1/oracle/ora10i";
    args[1] = "jdk1415";

    engine = getSQLEngine(args[1],args[0]);

    // Set an errhandler that does pretty printing
    // just to test the functionality
    engine.setSQLErrorHandler(new SQLErrorHandler() {
        public boolean handleError( String errorStr) {
          String[] err = new String[1];
          err[0] = errorStr;

          return handleError(err);
        }

        public boolean handleError(String[] errorStr){

          System.out.println("Ignoring following errors:");

          for (int i =0; i < errorStr.length; i++) {
            System.out.println(errorStr[i]);
          }
          System.out.println();
          // Returning true marks every error as non-fatal, so the run goes on after each failure.
          return true;
        }

        public Hashtable getIgnorableErrors() {
          return null;
        }
        public Hashtable getFatalErrors() {
          return null;
        }

        public void handleSubStep(boolean status)
        {
      	  
        }
        public void handleSubStep(String component, String status)
        {
      	  
        }
      });


    engine.setEchoOn();
    engine.setEchoOff();
    engine.connect("sys","oracle","sysdba");

    System.out.println("Spooling ot sql.log........");
    engine.setSpool("sqlCatalog.log");

    engine.executeScript("/private1/oracle/ora10i/rdbms/admin/rdbmsup.sql");

    engine.connect("sys","oracle","sysdba");

    String DB_RUNNING = "RUNNING";
    boolean bDBRunning = false;
    try {
      String[] value = engine.executeQuery("select  'DB_RUNNING' from dual;");
      if (value != null && value.length > 0 && value[0].equals("DB_RUNNING")) {
        bDBRunning = true;
        System.out.println("** DB is Running .....");
      }
    }
    catch (SQLFatalErrorException e) {
    }

   engine.setEchoOn();
   engine.executeSql("create or replace library dr$libx as 'd:\\oracle\\ora90\\bin\\oractxx9.dll';\n/");

      String[] cmds = {
        " alter user appuser identified by appuser",
        " ALTER USER oe IDENTIFIED BY lion DEFAULT TABLESPACE tbs_1; ",
        " ALTER USER hr IDENTIFIED GLOBALLY AS 'CN=sample,O=oracle,C=US';",
        " ALTER database hr by PASSWORD EXPIRE;"
      };
      engine.setEchoOn();
      for (int i =0 ; i < cmds.length; i++) {
        engine.executeSql(cmds[i]);
      }

    engine.executeSql("alter rollback segment RB16 online;");
    engine.executeQuery("select name from v$datafile;");

    System.out.println("** Running the Catalog Scipt ..");
    System.out.println("** Running the Catalog - Oracle Cryptographic toolkit ..");
    System.out.println("** Running the Catalog - Oracle Workspace Manager Toolkit ..");

  } catch (Exception e) { e.printStackTrace();}
      finally {
    try { if (engine != null) engine.done(); } catch (Exception e1) {}
    }
    System.exit(0);
  }


  /**
   * This collects all stderr text for error messages. When spooling is on, each line is also
   * copied into the spool file.
   */
  class ErrorStreamReader implements Runnable {
    private BufferedReader m_reader;
    private StringBuffer m_error;

    ErrorStreamReader(InputStream in) {
      m_reader = new BufferedReader(new InputStreamReader(in));
      m_error = new StringBuffer();
    }

    public String getError() {
      return m_error.toString();
    }

    public void run() {
      String err = null;
      try {
        while(true) {
          err = m_reader.readLine();
          if (err == null) {
            break;
          }
          m_error.append(err + "\n");
          if (m_spoolWriter != null) {
            m_spoolWriter.println(err);
          }
        }
        m_reader.close();
      } catch (Exception e) {
        try {
          if (m_reader != null) {
            m_reader.close();
          }
        } catch (IOException ie) {
        }

        m_reader = null;
      } finally {
        try {
          if (m_reader != null) {
            m_reader.close();
          }
        } catch (IOException ie) {
        }

        m_reader = null;
      }

    }
  }

  private String getTaggedSQL(String sql) {
    // Without tagging or a non-blank application name, the statement is returned unchanged.
    if (!m_tagging || m_applicationName == null || m_applicationName.trim().length() == 0) {
        return sql;
    }
    sql = sql.trim();
    if (sql.endsWith(";")) {
        // Remove the terminating ;
        sql = sql.substring(0, sql.length()-1);
    }
    StringBuffer buffer = new StringBuffer(sql);
    buffer.append(" ");
    buffer.append("/* ");
    buffer.append(m_applicationName.trim());
    buffer.append(" */");
    // Add ;
    buffer.append(";");
    sql = buffer.toString();
    return sql;
  }

  public boolean isTagging() {
    return m_tagging;
  }

  public void setTagging(boolean tagging) {
    m_tagging = tagging;
  }

  public String getApplicationName() {
    return m_applicationName;
  }

  public void setApplicationName(String name) {
    m_applicationName = name;
  }

}// end of class
