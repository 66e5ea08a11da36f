package oracle.apps.fnd.common.logging;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.AppsLogHelper;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;

/**
 * Handles the debug event aspect of logging for AppsLog services.
 *
 */
public class DebugEventManager extends EventManager implements DatabaseClass
{
  /* Constants */
  public static final String RCS_ID = "$Header: DebugEventManager.java 120.5 2006/07/11 17:30:59 jdev noship $";

  private static final String _self = DebugEventManager.class.getName();

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, _self.substring(0,_self.lastIndexOf(".")));

  /* Instance Variables */
  private int mLevel = -1;
  private boolean mEnabled;

  private String mModule;
  private String mFileName;

  private static final int mDefaultLevel = EventManagerUtil.UNEXPECTED;
  private static final boolean mDefaultEnabled = true;

  private static final String mDefaultModule = "%";

  /** Default log file for the Debug Event Manager */
  private static final String mDefaultFileName = "aferror.log";

  private boolean mEchoed;

  private boolean mEnabledInstance;
  private boolean mLoggingToDatabase;
  private boolean mEnabledConfigured;

  private String[] mModuleFilters;


  private ConsoleHandler mConsoleHandler;

  /* Keep in a separate variable for efficiency. */
  /** Default handler for DebugEventManager. */
  private Handler mDefaultHandler = null;


  private static final int MAX_REINIT_SIZE = 500;

  public final static int SYNCH = 0;
  public final static int ASYNCH = 1;
  public final static int ASYNCH_XTIER_SEQUENCED = 2;


  private static final String SQL_DEBUG_LOG =
  "BEGIN "                                                           +
    ":1 := FND_LOG_REPOSITORY.STR_UNCHKED_INT_WITH_CONTEXT"          +
          "(LOG_LEVEL=>:2,"                                          +
          "MODULE=>:3,"                                              +
          "MESSAGE_TEXT=>:4,"                                        +
          "SESSION_ID=>:5,"                                          +
          "USER_ID=>:6,"                                             +
          "NODE=>:7,"                                                +
          "NODE_IP_ADDRESS=>:8,"                                     +
          "JVM_ID=>:9,"                                              +
          "THREAD_ID=>:10,"                                          +
          "ENCODED=>:11); "                                          +
  "END;" ;

  private boolean mSharedConnection;
  private static Hashtable mLogConnection = new Hashtable();

  private static final String SQL_MESSAGE_TEXT =
    "BEGIN :1 := FND_LOG.GET_TEXT(:2,:3);END;";

  /** Table of Threads in the process of writing to log */
  private Hashtable mWriting = new Hashtable();

  Handler mAppsODLHandler = null;
  Object mAppsODLHandlerLock = new Object();

  private static boolean mOdlConfigPropertyFlag = false;

  static {
    mOdlConfigPropertyFlag = AppsODLEventManager.getODLConfigPropertyFlag();
  }

  /**
   * Construct an instance of the debug event manager.
   *
   */
  public DebugEventManager(AppsContext pAppsContext)
  {
    super(pAppsContext);

    init();
  }



  /**
   * Determines if the system is writeable and hasn't entered a recursive loop.
   * If you have set -DAFLOG_INTERNAL_MESSAGES=TRUE from the command line, this
   * will be true.
   *
   * @return  true if writeable
   */
  public boolean isWriteable()
  {
    // With AFLOG_INTERNAL_MESSAGES set, the recursion guard is bypassed entirely, so internal
    // messages raised while writing are still recorded.
    if (EventManagerUtil.LogInternalMsgs)
      return true;

    // A thread marked in mWriting is already inside logging code, such as a profile or connection
    // lookup. Refusing to write here stops a log call made from that code from re-entering the
    // handlers and looping.
    if (Boolean.TRUE.equals(mWriting.get(Thread.currentThread())))
      return false;

    return true;
  }


  /**
   * Determines if this thread is in the process of writing a log message.
   *
   * @return  true if the thread is writing a message
   */
  public boolean isWriting()
  {
    return Boolean.TRUE.equals(mWriting.get(Thread.currentThread()));
  }


  /**
   * Marks the current thread as writing in <code>mWriting</code> if
   * <code>pWriting</code> is true, otherwise removes the mark.
   *
   * @return <code>true</code> if the current thread was not marked as
   * writing before the call
   */
  public boolean ifNotWritingSet(boolean pWriting)
  {
    Thread thread = Thread.currentThread();
    // Captures whether this thread was unmarked before the put or remove below, so a caller can
    // tell if it owns the mark. The mark is keyed by Thread and holds at most one entry per
    // thread, so nested calls do not stack: the first ifNotWritingSet(false) clears it even when
    // an outer caller also set it.
    boolean pNewWriting =  !Boolean.TRUE.equals(mWriting.get(thread));

    if (pWriting)  
      mWriting.put(thread, Boolean.TRUE);
    else 
      mWriting.remove(thread);

    return pNewWriting;

  }

  
 /**
   * Get the logging level that determines which entries will be logged
   * and which entries will be ignored.
   *
   * @return  the level of logging.
   */
  public int getLevel()
  {
    return mLevel;
    
  }

  
  /**
   * Determines if logging has been turned on. Since user preference may
   * not set the level initially, this method will not perform any
   * database lookups. If you wish to do this, please call {@link #setLevel},
   * {@link #setModule}, etc. just as you would with AFLOG.
   *
   * @return  true if logging is enabled.
   */
  public boolean isLoggingEnabled()
  {
    if (!mConfigured)  // configuration has not happened yet.
      return EventManagerUtil.LogInternalMsgs;

    return mEnabled;
  }
  
  
  /**
   * Gets the module filter to be used for logging.
   *
   * @return  the module used for filtering.
   */
  public String getModule()
  {
    return mModule;
    
  }

  
  /**
   * Get the filename to where logging entries will be output.
   * could be null if database logging is being used.
   *
   * @return  the filename.
   */
  public String getFileName()
  {
    return mFileName;
    
  }

  
  /**
   * Determines if log output is going to the database.
   *
   * @return  true if the log will output to a database.
   */
  public boolean isLoggingToDatabase()
  {
    if ( mDestHandler == null )
    return false;

    return (mDestHandler.getType() == 10);
  }


  /**
   * Returns the SQL string that will be used by the JDBC handler to insert
   * into the database.
   *
   * @return  the SQL string used to write to the database via JDBC
   */
  public String getSQLString()
  {
    return SQL_DEBUG_LOG;

  }


  /**
   * Determine if the configuration has been set or set defaults.
   *
   * @return  true if the configuration has been setup.
   */
  private boolean isConfigured()
  {
    return (mEnabledConfigured && (!mEnabled || 
      (mLevel != -1 && mModule != null && mFileName != null ) ));
    
  }

  
  /**
   * Set the Logging level for this session. These levels are based upon
   * AOL/J.
   *
   * @param  level  the level of logging (0 = off, 1 = statement ... 6 = unexpected).
   */
  public synchronized void setLevel(int level)
  {
    // Only levels 0–6 are accepted; any other value leaves the current level unchanged. Level 0
    // also disables logging.
    if (level == EventManagerUtil.UNEXPECTED  ||
        level == EventManagerUtil.ERROR  ||
        level == EventManagerUtil.EXCEPTION  ||
        level == EventManagerUtil.EVENT  ||
        level == EventManagerUtil.PROCEDURE  ||
        level == EventManagerUtil.STATEMENT  ||
        level == EventManagerUtil.OFF )
    {
      mLevel = level;
      setEnabled(getLevel() != EventManagerUtil.OFF);
    }

  }

  
  public synchronized void setLevel(String level)
  {
    // A null name means UNEXPECTED (6). An unrecognized name leaves the level as it was.
    if ( level == null )
      setLevel(EventManagerUtil.UNEXPECTED);
    else if (level.equalsIgnoreCase("OFF"))
      setLevel(EventManagerUtil.OFF);
    else if (level.equalsIgnoreCase("STATEMENT"))
      setLevel(EventManagerUtil.STATEMENT);
    else if (level.equalsIgnoreCase("PROCEDURE"))
      setLevel(EventManagerUtil.PROCEDURE);
    else if (level.equalsIgnoreCase("EVENT"))
      setLevel(EventManagerUtil.EVENT);
    else if (level.equalsIgnoreCase("UNEXPECTED"))
      setLevel(EventManagerUtil.UNEXPECTED);
    else if (level.equalsIgnoreCase("EXCEPTION"))
      setLevel(EventManagerUtil.EXCEPTION);
    else if (level.equalsIgnoreCase("ERROR"))
      setLevel(EventManagerUtil.ERROR);

    setEnabled(getLevel() != EventManagerUtil.OFF);
  }


 /**
  * Set enabled status for the current session.
  *
  * @param  enabled  true if logging events are being recorded.
  */
 public synchronized void setEnabled(boolean enabled)
 {
   // Disabling is always allowed. Enabling takes effect only if the instance was configured
   // enabled and the level is not 0, so it cannot switch on logging that configuration turned off.
   if ( !enabled || mEnabledInstance && getLevel() != EventManagerUtil.OFF )
     mEnabled = enabled;

 }
   
  
  public synchronized void setModule(String module)
  {
    setModule(module, false);
  }
  /**
   * Set the module used for filtering.
   *
   * @param  module  the module to filter for.
   */
  private synchronized void setModule(String module, boolean isInitialize)
  {
    // A null module means "%", which matches every module.
    if (module == null)
      mModule = "%";
    else
      mModule = module;

    setModuleFilters(mModule);

    if (isInitialize)
      setModuleInDatabase(mModule);

  }

  /**
   * Sets the mModuleFilters[] to the string array produced by the given input string.
   */
  private void setModuleFilters(String pModuleString)
  {
    mModuleFilters = EventManagerUtil.parseModule(pModuleString);
  }


  /**
   * Sets the AFLOG_MODULE profile options to the module(s) set in setModule()
   */
  private void setModuleInDatabase(String pModule)
  {
    try
    {
      // The profile store's return value and any NullPointerException are ignored, so failing to
      // persist the module never interrupts logging.
      if (! mAppsContext.getProfileStore().saveSpecificProfile
          ("AFLOG_MODULE", pModule, "USER",
           Integer.toString(mAppsContext.getUserId()), null))
      {
      }
    }
    catch (NullPointerException exception)
    {
    }

  }

  /** Set the file to log to. A null file name is ignored.
   *
   * @param   fileName - the fileName for logging.
   */
  private synchronized void setFileName(String fileName)
  {

    if ( null != fileName )
    {
      // Interning gives equal file names one shared String instance.
      mFileName = fileName.intern();
    }

  }

  private void setEchoed(String echo)
  {
    mEchoed = "TRUE".equalsIgnoreCase(echo);
    
  }


  /**
   * Populate the JDBC parameters for a LogRecord using a JDBC CallableStatement
   *
   * @param pStatement  A {@link CallableStatement}
   * @param pLogRecord  A {@link LogRecord}
   *
   * @return the {@link CallableStatement} with populated params.
   */
  public CallableStatement setJDBCWriteParams(CallableStatement pStatement,
                                              LogRecord pLogRecord)
    throws SQLException
  {
      // Register the output parameter
      pStatement.registerOutParameter(1,Types.INTEGER);

      pStatement.setInt   (2,  pLogRecord.mLevel               );
      pStatement.setString(3,  pLogRecord.mModule              );
      // The message is truncated to 4000 characters to fit the VARCHAR2 limit for the PL/SQL
      // parameter. For example, a 5000-character message keeps its first 4000.
      if (pLogRecord.mMessage.length() > 4000)
        pStatement.setString(4,pLogRecord.mMessage.substring(0, 4000));
      else
        pStatement.setString(4,  pLogRecord.mMessage);

      // Integer.MIN_VALUE marks an unknown session and is written as SQL NULL.
      if (pLogRecord.mSessionId != Integer.MIN_VALUE)
        pStatement.setInt  (5, pLogRecord.mSessionId         );
      else
        pStatement.setNull (5, Types.INTEGER                 );

      pStatement.setInt   (6,  pLogRecord.mUserId              );
      pStatement.setString(7,  EventManagerUtil.NODE           );
      pStatement.setString(8,  EventManagerUtil.NODE_IP_ADDRESS);
      pStatement.setString(9,  EventManagerUtil.JVM_ID         );
      pStatement.setString(10, pLogRecord.mThreadId            );

      if (pLogRecord.mEncoded)
        pStatement.setString(11, "Y");
      else
        pStatement.setString(11, "N");

    return pStatement;

  }

  /**
   * Is this event loggable for this Event Manager.
   *
   * @param  level - the level of the log event
   * @return Boolean value. If conditions are not right - return false.
   */  
  public boolean isLoggable(int level)
  {
	// If ODL accepts the level, the record is loggable regardless of this manager's own settings.
	if (AppsODLEventManager.isLoggable(level))
	  return true;

    // Until configured, loggability depends only on the internal-messages flag, so early records
    // reach the buffer only when that flag is set.
    if (!mConfigured)  // configuration has not happened yet.
      return EventManagerUtil.LogInternalMsgs;

    return (mEnabled &&
            mLevel != -1 &&
            level >= mLevel);

  }

  /**
   * Is this event loggable for this Event Manager.
   *
   * Take the module and level into account.
   *
   * @param  className - the class or module of the log event
   * @param  level - the level of the log event
   * @return Boolean value. If conditions are not right - return false.
   */
  public boolean isLoggable(String className, int level)
  {
	
	if (AppsODLEventManager.isLoggable(level))
	  return true;

    if (!mConfigured)  // configuration has not happened yet.
      return EventManagerUtil.LogInternalMsgs;

    // A null class name is never loggable. Otherwise the class is mapped to a module and accepted
    // if it matches any filter, with "%" as the wildcard.
    if (className == null ||
        !mEnabled         ||
        mLevel == -1      ||
        level < mLevel     )
        return false;

    String module = EventManagerUtil.mapClassToModule(className);

    for (int i=0; i < mModuleFilters.length; i++)
    {
      if (EventManagerUtil.wildcardFilterMatch(module, mModuleFilters[i], "%"))
        return true;
    }

    return false;


  }

  /**
   * Publish the LogRecord to the destination handler.
   */
  public void log(LogRecord pLogRecord)
  {
    if (pLogRecord == null)
      return; 

    if (mAppsContext != null) 
    {
      synchronized (mAppsContext) 
      {
        String anon = "ANONYMOUS";
        // The thread is marked as writing while user name, responsibility and component are read
        // from the context. Any logging those lookups trigger is then dropped by isWriteable
        // instead of recursing. The mark is cleared before internalLog, which would otherwise
        // reject this very record.
        boolean wasNotWriting = ifNotWritingSet(true);
        try
        {
        String user = mAppsContext.getUserName();		
        if(user == null){
        	user = anon;
        } 
        pLogRecord.setUserName(user);
        pLogRecord.setRespId(mAppsContext.getRespId());
        pLogRecord.setAppId(mAppsContext.getRespApplId());
        // compute value for componentName
		String componentName = AppsODLEventManager.getComponentName();
	    pLogRecord.setComponentName(componentName);
		// "-1" from getComponentName means no component. Any other value marks the record as
		// coming from web services.
		if (componentName.compareTo("-1") != 0)
		{
			pLogRecord.setComponentType("WebServices");
		}
		else
		{
			pLogRecord.setComponentType("-1");
		}	

        }
        finally
        {
          if (wasNotWriting)
            ifNotWritingSet(false);
        }

        internalLog(pLogRecord);

      }
    }
    else
    {
      pLogRecord.setUserName("ANONYMOUS");
      pLogRecord.setRespId(-1);
      pLogRecord.setAppId(-1);
      // compute value for componentName
		String componentName = AppsODLEventManager.getComponentName();
	  pLogRecord.setComponentName(componentName);
	  if (componentName.compareTo("-1") != 0)
      {
        pLogRecord.setComponentType("WebServices");
	  }
      else
      {
        pLogRecord.setComponentType("-1");
      }

      internalLog(pLogRecord);
    }



  }



  /**
   * The actual logging occurs in the internalLog() method. It is
   * synchronized to protect the Handlers from multiple threads.
   */
  private synchronized void internalLog(LogRecord pLogRecord)
  {
    if (!isWriteable())
      return;

    // Before configuration completes, records are only buffered, and only when internal messages
    // are on. Without that flag they fall through to whichever handlers happen to be set.
    if ( !mConfigured && EventManagerUtil.LogInternalMsgs )
    {
      // If the log file was not configured yet and there are messages
      // that need to be logged, then buffer them.
      mBufferQueue.addElement(pLogRecord);

      // The buffer is capped at MAX_REINIT_SIZE (500). On the 501st record, logging is forced onto
      // the default file and the buffer is drained, so an unconfigured manager cannot grow the
      // queue without bound.
      if ( mBufferQueue.size() > MAX_REINIT_SIZE )
        handleBufferOverflow();

      return;
    }

    if (mConsoleHandler != null)
      mConsoleHandler.publish(pLogRecord);
    if (mDestHandler != null)
      mDestHandler.publish(pLogRecord);
		
    // The ODL handler receives a record only when ODL itself accepts the level and the handler's
    // ODL flag is still on. This check runs independently of the console and destination handlers.
    synchronized (mAppsODLHandlerLock) {
      if (mAppsODLHandler != null )
      {
		if (AppsODLEventManager.isLoggable(pLogRecord.getLevel()) && ((AppsODLHandler)mAppsODLHandler).getODLFlag()) {
	      mAppsODLHandler.publish(pLogRecord);
		}
      }
    }

  }


  /**
   * This method flushes buffered log messages
   * @param isQueued - If the queued or non queued version of flush should be
   * run.
   */
  private synchronized void flush(boolean isQueued)
  {
    if ( !mConfigured ) // If we don't have our log destination, then cannot log.
      return;

    if (isQueued)
    {
        if ( mBufferQueue.size() > 0 )
        {
          Vector copyQueue = new Vector();
          LogRecord record = null;

          // The loop drains mBufferQueue from the front and keeps only records loggable under the
          // current level and module filters. Records are removed even when not copied, so the
          // queue always ends up empty. The size check breaks out before firstElement() is called
          // on an empty Vector, which would throw.
          while ( (record = (LogRecord)mBufferQueue.firstElement()) != null )
          {
            if ( isLoggable(record.mModule, record.mLevel) )
              copyQueue.addElement(record);

            mBufferQueue.removeElementAt(0);
            if (mBufferQueue.size() == 0)
              break;
          }

          // Push the loggable copy rather than the buffer queue itself.

          if (mConsoleHandler != null)
            mConsoleHandler.publish((Vector)copyQueue.clone());
          if (mDestHandler != null)
            mDestHandler.publish(copyQueue);

        }

    }
    else
    {
      // The unqueued flush passes the whole buffer to the destination without re-checking filters.
      // It does this only when a configuration is already in place.
      if (mDestHandler != null)
        mDestHandler.publish(mBufferQueue);
    }

  }

  void flush() {
    flush(false);
  }

  /**
   * Returns the defaultHandler for DebugEventManager
   */
  private Handler getDefaultHandler()
  {
    if ( mDefaultHandler == null )
      mDefaultHandler = new FileHandler(this, mDefaultFileName);

    return mDefaultHandler;
  }


  /**
   * If there are too many entries in the buffer, stop buffer in order to
   * prevent an overflow. We will write all previous entries out and then
   * stop buffering.
   *
   * In the case of overflow, we must switch over to a default file handler.
   */
  private synchronized void handleBufferOverflow()
  {
   // mConfigured is set to true before flush(true) runs; otherwise flush would return without
   // draining the buffer. The overflow record is inserted at position 0, so it is the first entry
   // written to the default file.
   mDestHandler = getDefaultHandler();
   mConfigured = true;

    // inject log entry to report the buffer overflow
    LogRecord lr = new DebugLogRecord();
    lr.setLevel(EventManagerUtil.UNEXPECTED);
    lr.setModule("fnd.common.logging." +
       "DebugEventManager.handleBufferOverflow");
    lr.setMessage("Internal Buffer limit exceeded. Logging switched to default file. "
      + "AFLOG_INTERNAL_MESSAGES" + "="
      + EventManagerUtil.LogInternalMsgs
      + " Please report to Oracle Support. " +
      StackTrace.getStackTrace(new Exception()));
    lr.setThreadId(Thread.currentThread().toString());
    lr.setMillis(System.currentTimeMillis());
    lr.setSessionId(-1);
    lr.setUserId(-1);
    lr.setEncoded(false);


   mBufferQueue.insertElementAt(lr, 0);

    // Dump the mBufferQueue.
    flush(true);

  }


 /**
  * Error handling routine. Numerous errors can occur when trying to log
  * messages. When an error happens, we are not sure if the system can
  * successfully write the message out, so the destination handler is
  * switched to a fallback: database logging falls back to the default
  * log file, otherwise to the console (or to none if a console handler
  * is already registered).
  *
  * NOTE: You must be careful not to go down a recursive traversal if the
  * system cannot write to neither the database nor the file!
  */
  private synchronized void handleError()
  {
    // Handle error on other logging attempts.

    synchronized (mBufferQueue)
    {
      // mConfigured is false while the destination is switched. Type 10 is database output and
      // falls back to the default file. Type 11 falls back to the console, or to no destination at
      // all if a console handler is already echoing, so output is never sent to the console twice.
      // Any other type keeps its handler.
      mConfigured = false;
      // If logging to the database, then switch over to the default file
      // and log there.
      if ( mDestHandler.getType() == 10 )
          mDestHandler       = getDefaultHandler();
      else if ( mDestHandler.getType() == 11 &&
                mConsoleHandler != null )
          mDestHandler = null;
      else if ( mDestHandler.getType() == 11 &&
                mConsoleHandler == null )
          mDestHandler = new ConsoleHandler(this);

      mConfigured = true;
    }
  }


  public void init()
  {
    try
    {
      setSharedConnection(System.getProperty("AFLOG_SHAREDCONNECTION","FALSE"));
    }
    catch (SecurityException exception)
    {
      setSharedConnection("FALSE");
    }

    configureLogging();

    // When logging is disabled, no handlers are registered. mConfigured is still left true by
    // configureLogging, so isLoggable answers from mEnabled.
    if (!mEnabled)  // logging should not be enabled.
      return;

    // mConfigured is false while handlers are built, so records logged during registration are
    // buffered or filtered rather than published to half-set handlers.
    mConfigured = false;
  
    registerHandlers();

    mConfigured = true;
  }

  private void setSharedConnection(String pShared)
  {
    mSharedConnection = "TRUE".equalsIgnoreCase(pShared);
  }


  public void reInitialize(AppsContext pAppsContext)
  {
    // Reinitialize all private fields.

    if (pAppsContext != null)
    {
      // Locks are always taken in the order context, profile store, this, which is the same order
      // the other methods use, so these paths do not deadlock against each other.
      synchronized (pAppsContext)
      {
        synchronized (this)
        {
          mAppsContext   = pAppsContext;
          mAppsLog       = (AppsLog)mAppsContext.getLog();
          mProfileStore  = mAppsContext.getProfileStore();
        }
      }
    }

    reInitialize();
  }

  public void reInitialize()
  {
    if (mAppsContext != null)
    {
      synchronized (mAppsContext)
      {
        internalReinit();
      }
    }
    else
      internalReinit();
  }

 /**
  * Cleans up the data and reinitializes so that the manager uses the
  * latest set of profile options. After the instance variables are reset,
  * then this will reinitialize the options and then flush the buffer
  * to the new destination. If the system was turned off initially,
  * the mBufferQueue will not contain any entries and no logging will
  * occur.
  */
  private synchronized void internalReinit()
  {
    // Flush buffer here.
    flush(false);

    mConfigured        = false;

    // RESET HANDLERS
    mConsoleHandler             = null;
    mDestHandler                = null;

    // RESET VALUES
    mLevel              = -1;

    mEnabled            = false;
    mModule             = null;
    mFileName           = null;

    // OTHER INSTANCE VARIABLES USED BY THE APPSLOG SYSTEM
    mEnabledConfigured  = false;
    mEnabledInstance    = false;
    mLoggingToDatabase  = false;

    // CLEANING UP OTHER FIELDS
    mModuleFilters      = null;


    // Every setting was reset to its unset marker above (-1 or null, and the configured flags
    // false), so all three configuration sources are consulted again from scratch.
    configureLogging();

    if (!mEnabled)  // logging should not be enabled.
      return;

    registerHandlers();

    mConfigured = true;

    // Needs to flush buffer out after the configuration has been
    // set. This will send the buffer to the appropriate destination
    // if configured.
    flush(true);


  }


  private void configureLogging()
  {
    try
    {
      // Profile reads during configuration may themselves log; the writing mark makes those calls
      // no-ops. The finally block clears the mark even if configuration throws.
      ifNotWritingSet(true);
      // Use System property values first.
      configureUsingSystemPropertyValues();

      // Then use the database.
      if ( !isConfigured() )
        configureUsingDatabaseValues();

      // If not configured after the database look up, then defaults.
      if ( !isConfigured() )
        configureUsingDefaultValues();

      // no need for buffer queue if logging is turned off
      if ( !mEnabled )   // logging is turned off, clear the buffer
        mBufferQueue.removeAllElements();

      mConfigured = true;
    }
    finally
    {
      ifNotWritingSet(false);
    }



  }


  private synchronized void configureUsingSystemPropertyValues()
  {
    String tempSetting = null;
  
    if ( !mEnabledConfigured )
    {
      tempSetting = null;

      try
      {
        tempSetting = System.getProperty("AFLOG_ENABLED");
      }
      catch (SecurityException exception) { }
      

      if (tempSetting != null)
      {
        // Only "FALSE" disables logging. Any other value, including an unrecognized one, enables
        // it.
        if ( "TRUE".equalsIgnoreCase(tempSetting)
          || "Y".equalsIgnoreCase(tempSetting) )
            mEnabled = true;
        else if ( "FALSE".equalsIgnoreCase(tempSetting) )
          mEnabled = false;
        else
          mEnabled = true;

        mEnabledConfigured = true;
        // mEnabledInstance records the configured on/off state. setEnabled(true) works later only
        // if it was true here.
        mEnabledInstance   = mEnabled;
      }
    }

    try
    {
      setEchoed(System.getProperty("AFLOG_ECHO", "FALSE"));
    }
    catch (SecurityException exception)
    {
      setEchoed("FALSE");
    }
    

    // Level, module and file are read from properties unless the properties explicitly disabled
    // logging.
    if ( !mEnabledConfigured || (mEnabledConfigured && mEnabled) )
    {
      if ( mLevel == -1 )
      {
        tempSetting = null;
  
        try
        {
          tempSetting = System.getProperty("AFLOG_LEVEL");
        }
        catch (SecurityException exception)
        {
        }
  
        if (tempSetting != null)
        {
          int debugLevel = 0;
          boolean numericLevel = false;
  
          // A single character is first tried as a numeric level, e.g. "3" gives EVENT. Digits
          // outside 0–6 are ignored by setLevel(int).
          if (tempSetting.length() == 1)
          {
            try
            {
              debugLevel = Integer.parseInt(tempSetting);
              numericLevel = true;
              setLevel(debugLevel);
            }
            catch (NumberFormatException ex){}
          }
  
          if (!numericLevel)
          {
            // For a name, the level is reset to 6 first, so an unrecognized name such as "DEBUG"
            // ends up at UNEXPECTED instead of leaving -1.
            setLevel(EventManagerUtil.UNEXPECTED);
            setLevel(tempSetting);
          }
        }
      }
  
  
      if ( mModule == null )
      {
        tempSetting = null;
  
        try
        {
          tempSetting = System.getProperty("AFLOG_MODULE");
        }
        catch (SecurityException exception)
        {

        }
  
        if (tempSetting != null)
          setModule(tempSetting);
      }
  
  
      if ( mFileName == null )
      {
        tempSetting = null;
  
        try
        {
          tempSetting = System.getProperty("AFLOG_FILENAME");
        }
        catch (SecurityException exception)
        {
        }
  
        if (tempSetting != null)
          setFileName(tempSetting);
      }
  
    }

  }


  private void configureUsingDatabaseValues()
  {
    if ( mProfileStore == null || mAppsContext == null )
      return;
    
    synchronized (mAppsContext)
    {
      synchronized (mProfileStore)
      {
        synchronized (this)
        {
          String force = null;
          if ( !mEnabledConfigured )
          {
            force = mProfileStore.getProfile("AFLOG_ENABLED");

            // In the profile, only "Y" enables logging, and a missing profile disables it. This is
            // stricter than the system property, which enables on any value but "FALSE".
            if ("Y".equals(force))
              mEnabled = true;
            else
              mEnabled = false;

            mEnabledConfigured = true;
            mEnabledInstance   = mEnabled;
          }
        
          if ( mEnabled )
          {
            if ( mLevel == -1 )
            {
              force = mProfileStore.getProfile("AFLOG_LEVEL");
              if ( force != null )
              {
                int forceLevel = -1;
                try{
                  forceLevel = Integer.parseInt(force);
                }
                catch(NumberFormatException nfe){
                  // A non-numeric level profile falls back to 6 (UNEXPECTED). An out-of-range
                  // number is ignored by setLevel, so the level stays -1 and the defaults fill it
                  // later.
                  forceLevel = 6;
                }   
                setLevel(forceLevel);
              }
            }
        
            if ( mModule == null )
            {
              force = mProfileStore.getProfile("AFLOG_MODULE");
		  
              if ( force != null )
                setModule(force);
            }
        
        
            if ( mFileName == null )
            {
              force = mProfileStore.getProfile("AFLOG_FILENAME");

              setFileName(force);

              // No file name profile means database logging, so the filename stays null and
              // registerHandlers picks JDBCHandler. isConfigured still sees a null file, so the
              // default step then sets aferror.log as the filename while database output remains
              // selected.
              if ( null == mFileName )
                mLoggingToDatabase = true;
            }

          }

        }
      }
    }

  }

  /**
   * Sets the values of this instance to the default values specified
   * in this class
   */
  private synchronized void configureUsingDefaultValues()
  {

    if ( !mEnabledConfigured )
    {
      mEnabled           = mDefaultEnabled; /* See top for default */
      mEnabledInstance   = mDefaultEnabled; /* See top for default */
      mEnabledConfigured = true;
    }
    
    if ( mEnabled )
    {
      if ( mLevel == -1 )/* See top for default */
        setLevel(mDefaultLevel);
      
      if ( mModule == null )
        setModule(mDefaultModule);
      
  
      if ( mFileName == null )
        setFileName(mDefaultFileName);

    }


  }

  private synchronized void registerHandlers()
  {
     mConsoleHandler = null;
     mDestHandler    = null;

    if (mEchoed)
      mConsoleHandler = new ConsoleHandler(this);

    if (mLoggingToDatabase)
      mDestHandler = new JDBCHandler(this);
    else
      mDestHandler = new FileHandler(this, mFileName);

    if (mOdlConfigPropertyFlag) {
      mAppsODLHandler = new AppsODLHandler(this, null);
 
      // The ODL handler is kept only if it reports its ODL flag on; otherwise internalLog skips
      // it.
      if (!((AppsODLHandler)mAppsODLHandler).getODLFlag())
        mAppsODLHandler = null;
    }
  }
  

   /** 
   * Fetches message text associated with a message name or message number
   */
   public String getMessageText(int messageNumber, String messageName){
       if (mAppsContext != null) {
            synchronized (mAppsContext) {
                try
                {
                    return internalGetMessageText(messageNumber, messageName);
                }
                finally
                {
                }
            }
        } else {
            return internalGetMessageText(messageNumber, messageName);
        }
    }

    private synchronized String  internalGetMessageText(int messageNumber,
                                                      String messageName){
        Connection mConn   = getLogConnection();
        OracleCallableStatement mCallStmt = null;
        String mMessText   = "";

        if (mConn != null)
        {
            try{
                mCallStmt = (OracleCallableStatement)mConn.prepareCall
                    ("BEGIN :1 := FND_LOG.GET_TEXT(:2,:3);END;");
                mCallStmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
                mCallStmt.setInt(2, messageNumber);
                // An empty name is sent as SQL NULL, the same as null, so that lookup goes by
                // message number alone.
                if (messageName != null && !messageName.equals(""))
                      mCallStmt.setString(3,messageName);
                else
                    mCallStmt.setNull(3,java.sql.Types.VARCHAR);


                mCallStmt.execute();
                return mCallStmt.getString(1);
            }catch (SQLException sqlexp){
            }
            finally{
                try{
                    if(mCallStmt != null)
                        mCallStmt.close();
                }catch(SQLException sqlexp){
                }
                releaseLogConnection(mConn);
            }
        }

        // On a SQL failure or with no connection, the result is an empty string, never null.
        return mMessText;
  }

  public void handlerException(Vector newBufferQueue, Exception exception)
  {
      if (newBufferQueue == null)
          newBufferQueue = new Vector();

      LogRecord lr = new DebugLogRecord();
      lr.setLevel(EventManagerUtil.UNEXPECTED);
      lr.setModule("fnd.common.logging." +
         "DebugEventManager.handlerException");
      lr.setMessage(StackTrace.getStackTrace(exception));
      lr.setThreadId(Thread.currentThread().toString());
      lr.setMillis(System.currentTimeMillis());
      lr.setSessionId(-1);
      lr.setUserId(-1);
      lr.setEncoded(false);

      // The stack-trace record is placed first. The records that failed are followed by those
      // buffered since, and the merged Vector replaces mBufferQueue.
      newBufferQueue.insertElementAt(lr, 0);

      // Sync on this because another thread could be
      // trying to log into the buffer.
      synchronized (this)
      {
          int i = mBufferQueue.size();
          // Merge newBufferQueue and mBufferQueue into a single buffer.
          for (int index=0;index<i;index++)
              newBufferQueue.addElement(mBufferQueue.elementAt(index));
          mBufferQueue     = newBufferQueue;
      }

      if (mAppsContext != null)
      {
        synchronized (mAppsContext)
        {
          synchronized (this)
          {
            // handleError switches to a fallback destination first, and only then is the merged
            // buffer republished.
            handleError();
            // Do not attempt to publish anything if the mDestHandler is
            // null. A null value signifies that an exception has
            // occurred and the mDestHandler cannot be trusted.
            if (mDestHandler != null)
                mDestHandler.publish(mBufferQueue);
          }
        }
      }
      else
      {
          synchronized (this)
          {
            handleError();
            // Do not attempt to publish anything if the mDestHandler is
            // null. A null value signifies that an exception has
            // occurred and the mDestHandler cannot be trusted.
            if (mDestHandler != null)
                mDestHandler.publish(mBufferQueue);
          }
      }
  }

  public boolean setMode(int pMode){
    if (mProfileStore == null)
        return false;

    if (mAppsContext != null && mProfileStore != null)
    {
        synchronized (mAppsContext)
         {
            synchronized (mProfileStore)
            {
                return internalSetMode(pMode);
              }
          }
     }
    
    return internalSetMode(pMode);
  }
  
  private synchronized boolean internalSetMode(int pMode)
  {
    String proMode = mProfileStore.getProfile("AFLOG_BUFFER_MODE");
    String proSize = mProfileStore.getProfile("AFLOG_BUFFER_SIZE");
    
    // The destination is flushed only when AFLOG_BUFFER_MODE actually changes the mode. Unparsable
    // mode or size profiles are ignored, and the method still returns true.
    int oldMode = mMode;

    try
    {     
       if (proMode != null)
        mMode = Integer.parseInt(proMode);
    }
    catch (Exception e){ 
    }

    try
    {
       if (proSize != null)
        setQSize(Integer.parseInt(proSize));        
    }
    catch (Exception e){
    }
    
    if (oldMode != mMode && mDestHandler != null)
        mDestHandler.flush();
        
    return true;
  }

  
  public Connection  getLogConnection()
  {
    boolean wasNotWriting = ifNotWritingSet(true);
    try
    {
      return getLogConnection(getDBIdentifier(), getSessionId());
    }
    finally
    {
      if (wasNotWriting)
        ifNotWritingSet(false);
    }
    
  }

  /**
   * Returns a different connection object if one is not available. Then
   * call releaseExtraLogConnection()
   */
  Connection getExtraLogConnection()
  {
    try
    {
      ifNotWritingSet(true);
      return AppsLogHelper.getExtraConnection(this, mAppsContext);
    }
    finally
    {
      ifNotWritingSet(false);
    }

  }

  public void releaseLogConnection(Connection connection)
  {

    boolean wasNotWriting = ifNotWritingSet(true);
    try
    {
      releaseLogConnection(connection, getSessionId());
    }
    finally
    {
      if (wasNotWriting)
        ifNotWritingSet(false);
    }

  }

  void releaseExtraLogConnection(Connection connection)
  {
    try
    {
      ifNotWritingSet(true);
      AppsLogHelper.releaseConnection(mAppsContext, connection);
    }
    finally
    {
      ifNotWritingSet(false);
    }

  }

  private boolean isSharedConnection()
  {
    return mSharedConnection;
  }


  private Connection getSharedLogConnection(String pDBIdentifier)
  {
    Connection connection = (Connection)mLogConnection.get(pDBIdentifier);
    
    try
    {
      if ( connection == null || connection.isClosed() )
      {
        // This second lookup uses the literal key "pDBIdentifier", not the parameter. A new guest
        // connection is cached under the real identifier in the static table, so every instance
        // with shared connections reuses it.
        connection = (Connection)mLogConnection.get("pDBIdentifier");

        if (connection == null || connection.isClosed() )
        {
            connection = mAppsContext.getSessionManager().makeGuestConnection();
            if (connection != null)
                mLogConnection.put(pDBIdentifier,connection);
        }
      }
    }
    catch (SQLException sqlexception)
    {
      //
      //  Something has killed off this connection.
      //  Create another.
      //
      try     { connection.close(); }
      catch ( SQLException cnsqle ) { }
      
      connection = mAppsContext.getSessionManager().makeGuestConnection();

      if (connection != null)
        mLogConnection.put(pDBIdentifier,connection);
    }

    return connection;

  }

  
  private Connection getLogConnection(String pDBIdentifier, int pSessionId)
  {
    if ( isSharedConnection() )
      return getSharedLogConnection(pDBIdentifier);
    else
    {
      if ( mAppsContext != null )
        return AppsLogHelper.getConnection(this, mAppsContext);
    }
    
    return null;
    
  }
  
  private void releaseLogConnection(Connection pConnection, int pSessionId)
  {
    // Shared connections stay open and cached. Only per-context connections are returned to the
    // helper.
    if ( 
          !isSharedConnection() && 
          mAppsContext != null
       )
    {
      AppsLogHelper.releaseConnection(mAppsContext, pConnection);
    }
    
    
  }


  private String getDBIdentifier()
  {
    if (mAppsContext == null) { return null; }

    return mAppsContext.getSessionManager().getDBIdentifier();
  }

  public int getSessionId()
  {
    return AppsLogHelper.getSessionId(mAppsContext);
  }

 
}
