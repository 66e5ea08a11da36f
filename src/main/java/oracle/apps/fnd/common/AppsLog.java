package oracle.apps.fnd.common;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Vector;

import oracle.apps.fnd.common.logging.AppsExecutionContext;
import oracle.apps.fnd.common.logging.AttachmentWriter;
import oracle.apps.fnd.common.logging.BinaryAttachmentWriter;
import oracle.apps.fnd.common.logging.DebugEventManager;
import oracle.apps.fnd.common.logging.DebugLogRecord;
import oracle.apps.fnd.common.logging.EventManagerUtil;
import oracle.apps.fnd.common.logging.LogRecord;
import oracle.apps.fnd.common.logging.ThreadLogEventManager;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;

public class AppsLog implements Log, AOLCloneable, DatabaseClass
{
    public static final String RCS_ID = "$Header: AppsLog.java 120.4 2006/05/18 16:24:14 devuser ship $";
    /**
     * The class name is taken from a cached Class object so that the version record below is filed
     * under this class's package name.
     */
    private final static String _self = (AppsLog.appsLogClass == null ?  AppsLog.appsLogClass = loadClass("oracle.apps.fnd.common.AppsLog") : AppsLog.appsLogClass).getName();
    /**
     * The package is everything before the last dot of the class name, so
     * "oracle.apps.fnd.common.AppsLog" becomes "oracle.apps.fnd.common".
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
(RCS_ID, AppsLog._self.substring(0, AppsLog._self.lastIndexOf(".")));

    public static final int SYNCH = 0;
    public static final int ASYNCH = 1;
    public static final int ASYNCH_XTIER_SEQUENCED = 2;

    private DebugEventManager mDebugEventManager;
    
    private static final boolean inferModule;
    static
    {
        boolean strict = false;
        // To support legacy code paths that may be using modules names
        // that do not follow the class naming conventions of package.classname.
        // i.e. 'fnd.wf.webgui.WFNOTIFICATIONS'
        String property = System.getProperty("AFLOG_STRICT");
        // Only the case-insensitive value "TRUE" enables module inference; a missing property or
        // any other value leaves it off.
        if ("TRUE".equalsIgnoreCase(property))
          strict = true;
        inferModule = strict;
    }
    
    private AppsContext mAppsContext;
    private ProfileStore mProfStore;
    private final static DateFormat mDateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
    private static String mLoggingWrapper = null;
    
    private long mAsyncTime = 0;

    public AppsLog()
    {
        this(null);
    }


    public AppsLog(AppsContext ctx)
    {
        // A null context is allowed. Profiles are then unavailable and getUserId reports -1, but
        // the event manager is still built with the null context.
        if (ctx != null)
        {
            this.mAppsContext = ctx;
            this.mProfStore = this.mAppsContext.getProfileStore();
        }
        this.mDebugEventManager = new DebugEventManager(ctx);
    }

    /**
     * Clone constructor: it takes a new context but shares the other log's event manager, so
     * level, module and mode changes made through either log affect both. ctx must not be null
     * here, because getProfileStore is called on it.
     */
    protected AppsLog(AppsContext ctx, AppsLog other)
    {
        this.mAppsContext = ctx;
        this.mProfStore = this.mAppsContext.getProfileStore();
        this.mDebugEventManager = other.mDebugEventManager;
    }
    
    
    private static volatile AppsLog mAnonymousLog = null;
    
    /**
    * Retrieve an AppsLog that can be used when an AppsContext is not available.
    */
    public static AppsLog getAnonymousLog()
    {
      // The anonymous log is created once and then shared. StaticContext is tried first, and a
      // failure there falls back to a plain log with no context.
      if (null != mAnonymousLog)
        return mAnonymousLog;
      else
        synchronized(appsLogClass == null ?  appsLogClass= loadClass("oracle.apps.fnd.common.AppsLog") : appsLogClass)
        {
          if (null != mAnonymousLog)
            return mAnonymousLog;
          AppsLog log = null;
          try
          {
            log = StaticContext.getAppsLog();
          }
          catch(Exception e)
          {
          }
          
          if (null == log)
             log = new AppsLog();
          
          mAnonymousLog = log;
        }
       
        return mAnonymousLog;
    }

    public void reInitialize(AppsContext ctx)
    {
        if (ctx != null)
        {
            this.mAppsContext = ctx;
            this.mProfStore = this.mAppsContext.getProfileStore();
        }
        // The event manager is reinitialized even when ctx is null, while the stored context and
        // profile store keep their previous values.
        this.mDebugEventManager.reInitialize(ctx);
    }

    public synchronized void reInitialize()
    {
        this.mDebugEventManager.reInitialize();
    }

    public synchronized void setEnabled(boolean bool)
    {
        this.mDebugEventManager.setEnabled(bool);
    }

    public boolean isEnabled()
    {
        return isEnabled(STATEMENT);
    }

    public final boolean isEnabled(int level)
    {
        // A level is enabled when either the shared manager or this thread's buffer accepts it, so
        // a thread that buffers at STATEMENT sees true even while the file or database level is
        // higher.
        return (this.mDebugEventManager.isLoggable(level) ||
                ThreadLogEventManager.isLoggable(level));

    }

    public final boolean isEnabled(String module, int level)
    {
        return (this.mDebugEventManager.isLoggable(module, level) ||
                ThreadLogEventManager.isLoggable(module, level));

    }

    public synchronized void setLevel(int level)
    {
        this.mDebugEventManager.setLevel(level);
    }

    public synchronized void setLevel(String levelString)
    {
        this.mDebugEventManager.setLevel(levelString);
    }

    public int getLevel()
    {
        return this.mDebugEventManager.getLevel();
    }

    public String getLevelString()
    {
        return EventManagerUtil.stringValue(this.mDebugEventManager.getLevel());
    }

    /** @return the name of the Debug Level corresponding to the int value
     * passed in, 'OFF' for 0, or 'UNKNOWN' for any other value.
     */
    public static String getLevelString( int level )
    {
        if( level == STATEMENT )
            return "STATEMENT";
        else if( level == PROCEDURE )
            return "PROCEDURE";
        else if( level == EVENT )
            return "EVENT";
        else if( level == EXCEPTION )
            return "EXCEPTION";
        else if( level == ERROR )
            return "ERROR";
        else if( level == UNEXPECTED )
            return "UNEXPECTED";
        else if( level == 0 )
            return "OFF";
        else
            return "UNKNOWN";
    }

    public static int getLevelInt( String levelStr )
    {
        // Null, "OFF" and any unrecognized or lower-case name all map to 0. Matching is
        // case-sensitive, so "statement" gives 0.
        if( levelStr == null ) return 0;
        if(levelStr.equals( "STATEMENT" ) )
            return STATEMENT;
        else if( levelStr.equals( "PROCEDURE" ))
            return PROCEDURE;
        else if( levelStr.equals( "EVENT" ) )
            return EVENT;
        else if( levelStr.equals( "EXCEPTION" ) )
            return EXCEPTION;
        else if( levelStr.equals( "ERROR" ) )
            return ERROR;
        else if( levelStr.equals( "UNEXPECTED" ) )
            return UNEXPECTED;
        else if( levelStr.equals( "OFF" ) )
            return 0;
        else
            return 0;
    }

    public synchronized void setModule(String module)
    {
        this.mDebugEventManager.setModule(module);
    }

    public boolean setAsyncDBMode()
    {
        // The start time is saved so that resetAsyncDBMode can report the elapsed time. Calling
        // this again before a reset overwrites the saved start.
        mAsyncTime = System.currentTimeMillis();
        return this.mDebugEventManager.setMode(ASYNCH);
    }

    public boolean resetAsyncDBMode()
    {
        long endTime = System.currentTimeMillis();
        // The timing message is written before the mode is reset, so it travels through the mode
        // that was in effect between set and reset.
        if(isEnabled(Log.EVENT))
        {
            StringBuffer messageBuffer = new
                StringBuffer("Time(resetAsyncDBMode - setAsyncDBMode) =");
            // For example, a start time of 1000 ms and an end time of 1250 ms gives
            // "Time(resetAsyncDBMode - setAsyncDBMode) =250".
            messageBuffer.append(endTime - mAsyncTime);

            write("fnd.common.AppsLog.resetAsyncDBMode", messageBuffer.toString(), Log.EVENT);
        }
        return (this.mDebugEventManager.resetMode());
    }

    /**
     * Returns the Module established for this Log.
     * @return Module String.
     */
    public String getModule()
    {
        String module = this.mDebugEventManager.getModule();
        return(module);
    }

    /* Returns the name of the file this log writes to. */
    public String getFilename()
    {
      return this.mDebugEventManager.getFileName();
    }

    public boolean isLoggingToDatabase()
    {

        return(this.mDebugEventManager.isLoggingToDatabase());
    }

    public AttachmentWriter getAttachmentWriter(String module, Message msg,int level)
        throws SQLException, IOException
    {
        AttachmentWriter attachmentWriter = null;
        int attachmentId = -1;

        attachmentId = writeMessageForAttachment(module,msg,level);

        // Only a positive id produces a writer. Otherwise, including when the level is disabled or
        // msg is null, null is returned.
        if (attachmentId > 0)
          attachmentWriter = new AttachmentWriter(attachmentId, this.mDebugEventManager);

        return attachmentWriter;
    }

    public AttachmentWriter getAttachmentWriter(String module, Message msg,int level,
                          String moduleName,String recordKey,String timeStamp,String orgId,
                          String recordQualifier1,String recordQualifier2,
                          String recordQualifier3) throws SQLException, IOException
    {
        AttachmentWriter attachmentWriter = null;
        int attachmentId = -1;

        attachmentId = writeMessageForAttachment(module,msg, level);

        // recordQualifier3 is accepted but not passed to the writer.
        if (attachmentId > 0)
          attachmentWriter =
            new AttachmentWriter(attachmentId, this.mDebugEventManager,
                                 moduleName, recordKey,
                                 timeStamp, orgId,
                                 recordQualifier1,recordQualifier2);

        return attachmentWriter;
    }

    //Uploading BLOB Attachment.
    public BinaryAttachmentWriter getBinaryAttachmentWriter(String module, Message msg,
                                int level, String moduleName,String recordKey,
                                String timeStamp,String orgId,
                                String recordQualifier1, String recordQualifier2,
                                String recordQualifier3) throws SQLException, IOException
    {
        BinaryAttachmentWriter binaryAttachmentWriter = null;
        int attachmentId = -1;

        attachmentId = writeMessageForAttachment(module,msg,level);

        if (attachmentId > 0)
          binaryAttachmentWriter =
            new BinaryAttachmentWriter(attachmentId, this.mDebugEventManager,
                                       moduleName, recordKey, timeStamp, orgId,
                                       recordQualifier1, recordQualifier2);

        return binaryAttachmentWriter;
    }

    private int writeMessageForAttachment(String moduleName, Message msg, int level)
    {
        int attachmentId = -1;
        CallableStatement callStmt = null;
        LogRecord rec = null;
        Connection conn = null;

        // A null message gives -1 without touching either backend.
        if (msg == null)
          return(attachmentId);

        // This is a cheap level-only check done before building the encoded text and mapping the
        // module.
        if (this.mDebugEventManager.isLoggable(level) || ThreadLogEventManager.isLoggable(level))
        {
            String encText = msg.getEncodedText();
            String module = EventManagerUtil.mapClassToModule(moduleName);

            // Log message to database if enabled.
            if (this.mDebugEventManager.isLoggable(module, level) && this.mDebugEventManager.isWriteable())
            {
                // Create LogRecord instance

                rec = new DebugLogRecord();

                rec.setLevel(level);
                // write the module
                rec.setModule(module);
                // write the message
                rec.setMessage(encText);
                // write the thread name
                rec.setThreadId(Thread.currentThread().toString());
                // write the millis
                rec.setMillis(System.currentTimeMillis());
                // Session id
                rec.setSessionId(this.mDebugEventManager.getSessionId());
                // User Id
                rec.setUserId(getUserId());
                // Is Encoded.
                rec.setEncoded(true);
                //Set ECID
                if(AppsExecutionContext.getExecutionContextFlag()) {
                  rec.setECID(AppsExecutionContext.getECID());
                  rec.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
                }

                // When the manager is not already logging to the database, the record goes to its
                // usual backend here as well; in either case it is then inserted directly below so
                // that the returned attachment id can be read.
                if(!this.mDebugEventManager.isLoggingToDatabase())
                this.mDebugEventManager.log(rec);

                // Insert the record directly so the attachment sequence id can be returned.
                
                conn = getLogConnection();
 
                if (conn != null)
                {
                  try
                  {
                      // The statement comes from the manager's SQL string and is bound by the
                      // manager, so the parameter layout here must match what setJDBCWriteParams
                      // fills in.
                      callStmt = conn.prepareCall(this.mDebugEventManager.getSQLString());
                      // set the parameters for the prepared statement
                      callStmt = this.mDebugEventManager.setJDBCWriteParams(callStmt, rec);
                      callStmt.execute();
                      // The first parameter of the manager's SQL string is read back as the new
                      // attachment id. It stays -1 if the call fails, and a caller treats anything
                      // not above zero as "no attachment".
                      attachmentId = callStmt.getInt(1);
                    }
                    catch (SQLException e)
                    {
                      // A failed insert is logged at UNEXPECTED rather than thrown, so the caller
                      // only sees a null writer.
                      write("fnd.common.AppsLog.getAttachmentWriter", e, Log.UNEXPECTED);
                    }
                    finally
                    {
                      try
                      {
                        if(callStmt != null) callStmt.close();
                      } catch(SQLException ignored) {}
                      // The connection is handed back to the manager in every case, including
                      // after a failed execute; the statement is closed first and any close
                      // failure is ignored.
                      releaseLogConnection(conn);
                    }
                }
            }

            // Log message to in-memory queue, if it is enabled.
            if (ThreadLogEventManager.isLoggable(module, level))
            {
                // if record is already initialized then don't re-initialize,
                // use the same instance.
                if (rec == null)
                {
                    rec = new DebugLogRecord();

                    rec.setLevel(level);
                    // write the module
                    rec.setModule( module );
                    // write the message
                    rec.setMessage( encText );
                    // write the thread name
                    rec.setThreadId( Thread.currentThread().toString() );
                    // write the millis
                    rec.setMillis( System.currentTimeMillis() );
                    // Session id
                    rec.setSessionId(this.mDebugEventManager.getSessionId());
                    // User Id
                    rec.setUserId(getUserId());
                    //Is Encoded
                    rec.setEncoded(true);
                    //Set ECID
                    if(AppsExecutionContext.getExecutionContextFlag()) {
                       rec.setECID(AppsExecutionContext.getECID());
                       rec.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
                    }

                } //rec==null

                //Add rec to in memory queue.
                ThreadLogEventManager.log(rec);
            }
        }// end if for isLoggable
        return(attachmentId);
    }


    /*Public method to write message to Log*/
    public void write(Object clazz, String mesg, int level)
    {
        // A null message is dropped silently; an empty message is still logged.
        if (mesg == null)
          return;

        if (this.mDebugEventManager.isLoggable(level) ||
          ThreadLogEventManager.isLoggable(level))
          write(EventManagerUtil.mapClassToModule(clazz), mesg ,level);
    }


    public void write(Object clazz, String subcomponent, String module,
     String mesg, int level)
    {
        if (mesg == null)
          return;

        if (this.mDebugEventManager.isLoggable(level) ||
          ThreadLogEventManager.isLoggable(level))
          write(toExtendedClassName(EventManagerUtil.mapClassToModule(clazz),
                 subcomponent, module), mesg, level);
    }

    public void write(String className, String mesg, int level)
    {
        // Only log if message exists
        if (mesg == null)
          return;

        // Only log if the log level is high enough
        if (this.mDebugEventManager.isLoggable(level) ||
          ThreadLogEventManager.isLoggable(level))
          writeCanonical(className, mesg, level, false);
    }

    public void write(String className, String subcomponent, String module,
     String mesg, int level)
    {
        // Only log if message exists
        if (mesg == null)
          return;

        // Only log if the log level is high enough
        if (this.mDebugEventManager.isLoggable(level) ||
          ThreadLogEventManager.isLoggable(level))
          write(toExtendedClassName(className, subcomponent, module), mesg, level);
    }

    public void write(String mesg, int level)
    {
      // Only log if message exists
      if (mesg == null)
        return;

      // Only log if the log level is high enough
      if (this.mDebugEventManager.isLoggable(level) ||
        ThreadLogEventManager.isLoggable(level))
          write("MODULE_UNKNOWN", mesg, level);
    }

    public void write(Object clazz, Throwable t, int level)
    {
    // Only log if the log level is high enough
    if (this.mDebugEventManager.isLoggable(level) ||
      ThreadLogEventManager.isLoggable(level))
      write(EventManagerUtil.mapClassToModule(clazz), t, level);
    }

    public void write(String className, Throwable t, int level)
    {
        // Only log if throwable exists
        if (t == null)
          return;

        // Only log if the log level is high enough
        if (this.mDebugEventManager.isLoggable(level) ||
          ThreadLogEventManager.isLoggable(level))
        {
            // The message starts empty so that SQLException stack traces can be appended in turn.
            String mesg = "";

            // If it's an SQLException then use stack traces of chained exceptions
            if (t instanceof SQLException)
            {
                SQLException sqle = (SQLException)t;

                // SQLExceptions can chain further exceptions through getNextException, so every
                // stack trace in the chain is joined into one message rather than only the first.
                while (sqle != null)
                {
                    // Each pass appends to the string with +, so a long chain builds a new string
                    // per link.
                    mesg = mesg + StackTrace.getStackTrace(sqle);

                    sqle = sqle.getNextException();
                }
            }
            // for all other exceptions just use a single stack trace
            else
            {
                mesg = StackTrace.getStackTrace(t);
            }

            write(className, mesg, level);
        }
    }

    public void write(String className, Throwable t)
    {
        // Only log if throwable exists
        if (t == null)
          return;

        // Only log if the log is enabled at EXCEPTION level, which is default
        // for this version of the API.
        if (this.mDebugEventManager.isLoggable(EXCEPTION) ||
          ThreadLogEventManager.isLoggable(EXCEPTION))
            write(className, t, EXCEPTION);
    }

    public void write(LogRecord rec)
    {
        if (rec == null)
          return;

        // Only records whose type is 21 are passed on; any other type is dropped without notice.
        // The module-level check here does not consult the thread buffer.
        if (rec.getType() == 21)
          if (this.mDebugEventManager.isLoggable(rec.getModule(), rec.getLevel()))
            this.mDebugEventManager.log(rec);
    }

    public void write(String moduleName, Message msg, int level)
    {
        String encText;
        if (msg == null)
          return;

        // Only log if the log level is high enough
        if (this.mDebugEventManager.isLoggable(level) ||
          ThreadLogEventManager.isLoggable(level))
        {
            encText = msg.getEncodedText();
            // The module name is mapped here and mapped again inside writeCanonical, so the
            // mapping has to give the same result when applied twice.
            writeCanonical(EventManagerUtil.mapClassToModule(moduleName), encText, level, true);
        }
    }


 /**
  * Builds one record and sends it to the manager's backend and/or this thread's in-memory buffer,
  * each gated by its own module and level check. Callers have already checked the level without a
  * module.
  */
 private void writeCanonical(String moduleName, String encText, int level,
                             boolean encoded)
 {
   LogRecord rec = null;
   String module = EventManagerUtil.mapClassToModule(moduleName);
    
     // Log message to database if enabled.
    if (this.mDebugEventManager.isLoggable(module, level) && this.mDebugEventManager.isWriteable())
    {
        // Create LogRecord instance

        rec = new DebugLogRecord();

        rec.setLevel(level);
        // write the module
        rec.setModule(module);

        // write the message
        rec.setMessage(encText);

        // write the thread name
        rec.setThreadId(Thread.currentThread().toString());

       // write the millis
        rec.setMillis(System.currentTimeMillis());

        // Session id
        rec.setSessionId(this.mDebugEventManager.getSessionId());

        // User Id
        rec.setUserId(getUserId());

        // Is Encoded;
        rec.setEncoded(encoded);

        //Set ECID
        if(AppsExecutionContext.getExecutionContextFlag()) {
           rec.setECID(AppsExecutionContext.getECID());
           rec.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
        }

        // Log record to an appropriate backend
        this.mDebugEventManager.log(rec);
    }

    // Log message to in-memory queue, if it is enabled.
    if (ThreadLogEventManager.isLoggable(module, level))
    {
        // if record is already initialized then don't re-initialize,
        // use the same instance.
        if (rec == null)
        {
            rec = new DebugLogRecord();

            rec.setLevel(level);
            // write the module
            rec.setModule(module);

            // write the message
            rec.setMessage(encText);

            // write the thread name
            rec.setThreadId(Thread.currentThread().toString());

            // write the millis
            rec.setMillis(System.currentTimeMillis());

            //Session id
            rec.setSessionId(this.mDebugEventManager.getSessionId());

            // User Id
            rec.setUserId(getUserId());

            // Is Encoded?
            rec.setEncoded(encoded);

            //Set ECID
            if(AppsExecutionContext.getExecutionContextFlag()) {
              rec.setECID(AppsExecutionContext.getECID());
              rec.setECIDSequenceNumber(AppsExecutionContext.getECIDSequenceNumber());
            }
        } // if(rec == null)

        //Add rec to in memory queue.
        ThreadLogEventManager.log(rec);
    }// end if for isLoggable
 }



    // Method writeEncoded writes a message that is already in encoded form.
    public void writeEncoded(Object clazz, String mesg, int level)
    {
        // Only log if message exists
        if (mesg == null)
          return;

        // Only log if the log level is high enough
        if (this.mDebugEventManager.isLoggable(level) ||
          ThreadLogEventManager.isLoggable(level))
        {
          // Parse for errors
          ErrorStack.parseEncodedMessage(mesg);

          writeCanonical(EventManagerUtil.mapClassToModule(clazz), mesg, level, true);
        }
    }

    public void writeEncoded(Object clazz, String subcomponent,
     String module, String mesg, int level)
    {
        // Only log if message exists
        if (mesg == null)
          return;

        // Only log if the log level is high enough
        if (this.mDebugEventManager.isLoggable(level) ||
          ThreadLogEventManager.isLoggable(level))
        {
          // Parse for errors
          ErrorStack.parseEncodedMessage(mesg);

          writeCanonical(toExtendedClassName(EventManagerUtil.mapClassToModule(clazz),
                          subcomponent, module), mesg, level, true);
        }
    }

    public void write(Object clazz, Message msg, int level)
    {
        String encText;
        if (msg == null)
          return;

        // Only log if the log level is high enough
        if (this.mDebugEventManager.isLoggable(level) ||
          ThreadLogEventManager.isLoggable(level))
        {
            encText = msg.getEncodedText();
            writeCanonical(EventManagerUtil.mapClassToModule(clazz), encText, level, true);
        }
    }

    public void write(Object clazz, String subcomponent,
     String module, Message msg, int level)
    {
        String encText;
        if (msg == null)
          return;

        // Only log if the log level is high enough
        if (this.mDebugEventManager.isLoggable(level) ||
          ThreadLogEventManager.isLoggable(level))
        {
            encText = msg.getEncodedText();
            writeCanonical(toExtendedClassName(EventManagerUtil.mapClassToModule(clazz), subcomponent, module),
                           encText, level, true);
        }
    }

    /**
     * A String source is treated as a module name as given, a Class is mapped through its name,
     * and any other object is mapped through its runtime class. Null gives false.
     */
    public boolean test(Object source, int param2)
    {
      // return false on null input
      if ( source == null ) return false;
      // Level-only pre-check, so the module mapping is skipped when nothing would log at this
      // level.
      if ( this.mDebugEventManager.isLoggable(param2) || ThreadLogEventManager.isLoggable(param2))
      {
        if(source instanceof Class)  {
          return test((Class)source, param2);
        }
        else if(source instanceof String) {
          return(isEnabled((String)source, param2));
        }
        else {
          return test(source.getClass(), param2);
        }
      } else
      {
        return false;
      }
    }

  public boolean test(Class clazz, int param2)
  {
    // return false on null input
    if (clazz == null) return false;
    if (this.mDebugEventManager.isLoggable(param2) || ThreadLogEventManager.isLoggable(param2))
    {
      String classToModule = EventManagerUtil.mapClassToModule(clazz.getName());
      // True if either the shared manager or this thread's buffer accepts the mapped module at
      // this level.
      if (this.mDebugEventManager.isLoggable(classToModule, param2)
          || ThreadLogEventManager.isLoggable(classToModule, param2)) {
        return true;
      } else
      {
        return false;
      }
    }
    else
    {
        return false;
    }
  }


    /**
     * Joins the non-null parts with dots in the order class, subcomponent, module. For example
     * ("a.B", "sub", "m") gives "a.B.sub.m", and ("a.B", null, "m") gives "a.B.m".
     */
    private String toExtendedClassName(String className,String subcomponent,
     String module)
    {

        String extendedName;

        if (module == null)
        {
            if(subcomponent == null)
              extendedName = className;
            else
              extendedName = new StringBuffer(className).append(".").
               append(subcomponent).toString();
        }
        else
        {
            if(subcomponent == null)
                extendedName = new StringBuffer(className).append(".").append(module).toString();
            else
                extendedName = new StringBuffer(className).append(".").append(subcomponent).
                 append(".").append(module).toString();
        }
        return(extendedName);
    }

  /*
   * Clones the AppsLog object for the specified AppsContext.  The clone
   * shares the event manager of this AppsLog.
   * @param ctx The AppsContext to clone this AppsLog for
   * @return The cloned AppsLog, or null if ctx is null or already this log's context
   */
  public Object clone(Context ctx)
  {
       // Returns null when ctx is null or is the same context this log already has, so callers
       // must be ready to keep using the original log.
       if( ctx != null && ctx != mAppsContext)
         return new AppsLog((AppsContext)ctx, this);

       return null;
  }

  /*
   * Dumps the state of this AppsLog
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    sb.append(AppsLog.RCS_ID);
    sb.append(" @");
    // The identity hash code tells instances apart in dumps.
    sb.append(hashCode());
    sb.append(" {");

    // Printing the profile store may throw; the exception is dropped so that toString still
    // returns the brackets.
    try
    {
        sb.append(this.mProfStore);
      }
      catch (Exception ex)
      {}

      sb.append('}');
      sb.append(']');

      return sb.toString();
    }

  public String getMessageText(int msgId)
  {
      return getMessageText(msgId, null);
  }

  public String getMessageText( int msgId, String msgAppName)
  {
      return this.mDebugEventManager.getMessageText(msgId, msgAppName);
  }

  /** Sets the name of the logging wrapper used when inferring the module.
   */
  public static void setLoggingWrapper( String wrapper )
  {
      mLoggingWrapper = wrapper;
  }

    /**
     * When inference is on and the module is null or has no dot, the module is taken from the
     * current stack trace. Otherwise the module is returned as given, with null becoming
     * "MODULE_UNKNOWN".
     */
    private String createModule(String module)
    {
        Throwable t = null;
        // Worry about performance only if the special embedded flag is set.
        if (inferModule && (module == null || module.indexOf(".") < 0))
        {

          // ******************************************************************
          // *  This code is to support legacy code paths that may be using
          // *  modules names that do not follow the class naming conventions
          // *  of package.classname.  This will slow down performance, so is
          // *  not being used it at the moment.
          // *  The basic concept:
          // *    1)  get the current stack trace
          // *    2)  extract the first encountered <package>.<classname>
          // *        and use as your key module.
          // *******************************************************************

            // Invoke a stack trace and get the entire stack trace
            t = new Exception();
            String stackTrace = StackTrace.getStackTrace(t);
            String key = null;
            int locationStart = -1;
            // determine the location of the first call into the fnd.log code
            // Order of importance:
            //   1) Logging module specified by user via static API.
            //   2) Any method within AppsLog - if not from user's logging wrapper
            //   3) Fail.  It wasn't from your logging wrapper (if present), and
            //      You didn't call from AppsLog.
            if(mLoggingWrapper != null && mLoggingWrapper.indexOf(".") >= 0)
                locationStart = stackTrace.lastIndexOf(mLoggingWrapper);
            if(locationStart == -1)
                locationStart = stackTrace.lastIndexOf("AppsLog.write");
            if(locationStart != -1)
            {
                // Log statement was properly identified, now move to the
                // end of package.class to begin scanning for the next
                // (hopefully) encountered package.class
                int keyStart = stackTrace.indexOf("at", locationStart);
                if(keyStart > 0)
                {
                    // This skips "at" and the following space to reach the start of the qualified
                    // method name.
                    keyStart = keyStart + 3;
                    // The key ends just before "(", so it has the form package.Class.method.
                    int keyEnd   = stackTrace.indexOf("(", keyStart);
                    if(keyEnd > 0)
                        key = stackTrace.substring(keyStart, keyEnd);
                }
            } // if(locationStart != -1)
            // A key without a dot is not a qualified name, so the supplied module is used instead,
            // with null becoming "MODULE_UNKNOWN".
            if(key == null || key.indexOf(".") < 0)
            {
              // manage it as good as possible for failures
              return(module == null ? "MODULE_UNKNOWN" : module);
            }
            else
                return key;
        } // inferModule
        else // trust the module
        {
            return(module == null ? "MODULE_UNKNOWN" : module);
        } // if(INFER_MODULE)
    }


 /*
  * Begin buffering in-memory, logs specific to this thread.
  * This gives user ability to dynamically change user level & retrieve
  * messages buffered in memory, only for this thread.
  */
  public static boolean startBufferingLog(String log_module,String log_level)
  {
      boolean sts;

      // Buffering is per thread; the returned status comes straight from ThreadLogEventManager.
      sts = ThreadLogEventManager.startThreadLogBuffering(log_module,log_level);

      return(sts) ;            
  }

  /*
   * Returns true if log buffering is enabled for the current thread.
   */

  public static boolean isBufferingLogEnabled()
  {
      boolean bufferLogOn = false;

      bufferLogOn = ThreadLogEventManager.isLoggingEnabled();

      return(bufferLogOn);
  }

  /*
   * Returns true if log buffering is enabled for the passed in thread.
   */

  public static boolean isBufferingLogEnabled(Thread t)
  {
      boolean bufferLogOn = false;

      bufferLogOn = ThreadLogEventManager.isLoggingEnabled(t);

      return(bufferLogOn);
  }

  /* Returns true if buffered logging is enabled at the passed in level;
     the thread argument is not used. */
  public static boolean isBufferingLogEnabled(Thread t,int level)
  {
      boolean isThreadLoggable = false;

      isThreadLoggable = ThreadLogEventManager.isLoggable(level);

      return(isThreadLoggable);
  }

  /*Stop buffering log for this thread.This implicitly results in stop writing
    of log statements to in-memory queue.
   */
  public static boolean stopBufferingLog()
  {
      boolean sts = false;

      sts = ThreadLogEventManager.stopThreadLogBuffering();

      return(sts);
  }

  /* Removes the buffered logs corresponding to this thread.*/
  public static void cleanupBufferedLogs()
  {
      // Call this once buffered logs have been read; stopping buffering alone does not remove
      // them.
      ThreadLogEventManager.cleanUpThreadLogBuffers();
  }

  /*
   * Returns the log records buffered for this thread.
   */
  public static Vector getBufferedLogMessages()
  {
      Vector vMessages = null;
      vMessages = ThreadLogEventManager.getThreadLogRecords();

      return(vMessages);

  }

  /* Returns the buffered log messages as a string. */
  public static String getBufferedLogMessagesForJSP()
  {
      String sMessages = null;
      sMessages = ThreadLogEventManager.getThreadLogMessages();

      return(sMessages);
  }


private int getUserId()
{
     // -1 means no context is available.
     int userId = -1;

     if(this.mAppsContext != null)
       userId = this.mAppsContext.getUserId();

     return userId;
}


    /**
     * Get a database Connection (for Log Writing)
     */
    private Connection getLogConnection() {
        return mDebugEventManager.getLogConnection();
    }

    /**
     * Release a Log database connection
     */
    private void releaseLogConnection(Connection conn) {
        mDebugEventManager.releaseLogConnection(conn);
    }


  /* Methods for embedding metrics in product logs. */
  public void workMetric(String module,String metricsCode,int metricValue)
  {
    // The int is boxed so that metricInternal can select the number bind from the value's type.
    metricInternal(module, metricsCode, new Integer(metricValue));
  }

  public void workMetric(String module,String metricsCode,java.sql.Date metricValue)
  {
    metricInternal(module, metricsCode, metricValue);
  }

  /**
   * Exactly one of the string, number and date binds (3, 4 and 5) gets a value and the other two
   * are bound as NULL. Any other value type returns before execute, with the connection still
   * released in finally.
   */
  private void metricInternal(String module,String metricsCode,Object metricValue)
  {
    Connection conn = getLogConnection();
    // With no log connection, the metric is skipped without any notice.
    if (conn != null)
    {
      String sql =
        "BEGIN FND_LOG_REPOSITORY.METRIC_INTERNAL_WITH_CONTEXT(" +
        "MODULE=>:1," +
        "METRIC_CODE=>:2," +
        "METRIC_VALUE_STRING=>:3,"+
        "METRIC_VALUE_NUMBER=>:4,"+
        "METRIC_VALUE_DATE=>:5,"+
        "JVM_ID=>:6,"+
        "THREAD_ID=>:7);END;";
      OracleCallableStatement stmt = null;
      try
      {
        stmt = (OracleCallableStatement)conn.prepareCall(sql);
        stmt.setString(1,module);
        stmt.setString(2,metricsCode);
        stmt.setString(6,EventManagerUtil.JVM_ID);
        stmt.setString(7,Thread.currentThread().toString());
        if(metricValue instanceof String)
        {
          stmt.setString(3,(String)metricValue);
          stmt.setNull(4,java.sql.Types.INTEGER);
          stmt.setNull(5,java.sql.Types.DATE);
        }
        else if(metricValue instanceof Integer)
        {
          stmt.setInt(4,((Integer)metricValue).intValue());
          stmt.setNull(3,java.sql.Types.VARCHAR);
          stmt.setNull(5,java.sql.Types.DATE);
        }
        else if(metricValue instanceof java.sql.Date)
        {
          stmt.setDate(5,(java.sql.Date)metricValue);
          stmt.setNull(3,java.sql.Types.VARCHAR);
          stmt.setNull(4,java.sql.Types.INTEGER);
        }
        else
          return;
        stmt.execute();
      }
      catch(SQLException e)
      {
        // Metric failures are ignored.
      }
      finally
      {
        try { if(stmt != null) stmt.close(); } catch(SQLException ignored) {}
        releaseLogConnection(conn);
      }
    } // end if conn
  }

  public void workMetricsEvent()
  {
    Connection conn = getLogConnection();
    if (conn != null)
    {
      // Takes no parameters; any context comes from the database procedure.
      String sql = "BEGIN FND_LOG_REPOSITORY.METRICS_EVENT_INT_WITH_CONTEXT;END;";
      CallableStatement stmt = null;
      try
      {
        stmt = conn.prepareCall(sql);
        stmt.execute();
      }
      catch(SQLException e)
      {
        // Metric failures are ignored.
      }
      finally
      {
        try { if(stmt != null) stmt.close(); } catch(SQLException ignored) {}
        releaseLogConnection(conn);
      }
    } // end if conn
  }

   /**
    * A missing class is rethrown as NoClassDefFoundError with the original exception as its cause,
    * so a failure during static initialization surfaces as an Error.
    */
   static Class loadClass(String s)
    {
      try
      {
          return Class.forName(s);
      }
      catch(ClassNotFoundException ce)
      {
          NoClassDefFoundError ce2 = new NoClassDefFoundError();
          ce2.initCause(ce);
          throw ce2;
      }
    }
   /**
    * Cached Class object, filled on first use by the static initializer and by getAnonymousLog; it
    * is also the lock used when creating the anonymous log.
    */
   static Class appsLogClass;
    
}
