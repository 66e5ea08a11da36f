package oracle.apps.fnd.common.logging;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.AppsLogHelper;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Base for the event managers that buffer log records and pass them to a destination Handler.
 */
abstract public class EventManager
{
  public static final String RCS_ID=
    "$Header: EventManager.java 120.0 2005/05/07 09:30:19 builduser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  protected Handler mDestHandler;   // The Handler to which this event handler will emit
  protected long    mFlushInterval; // Amount of time to flush the vector
  protected int     mBufferQueueThreshold;
  protected Vector  mBufferQueue;   // buffered log records
  protected AppsContext  mAppsContext;  // How to access configuration parameters
  protected ProfileStore mProfileStore; // How to access configuration parameters
  protected boolean mConfigured;
  protected AppsLog mAppsLog;

  /* Logging mode and queue size limit.
     mMode      - The mode of logging; 0 means normal logging.
     mModeQSize - The max. no of entries allowed in a table.
                  A value <= 1 falls back to the default.
      By Default:
      mMode = 0, which is performs the normal logging. 
      mModeQSize = 1000.
  */
  protected int mMode = 0; // normal logging
  private  static final int DEFAULT_MAX_MODE_QSIZE = 1000;
  protected int mModeQSize = DEFAULT_MAX_MODE_QSIZE;

  /**
   * A null context leaves the context, profile store and log unset, so the connection methods
   * below then return null and do nothing on release.
   */
  EventManager(AppsContext appsContext)
  {
    if (appsContext!=null)
    {
      mAppsContext = appsContext;
      mProfileStore = mAppsContext.getProfileStore();
      mAppsLog = (AppsLog) mAppsContext.getLog();
    }
    // The buffer queue always exists, even without a context.
    mBufferQueue = new Vector(EventManagerUtil.INITIAL_BUFFER_SIZE);
  }

  AppsContext getAppsContext()
  {
    return mAppsContext;
  }

  void setFlushInterval(long flushInterval)
  {
    mFlushInterval = flushInterval;
  }

  /**
   * Sets the threshold number of messages to buffer; values <= 0 are ignored.
   * @param bufQThreshold
   */
  void setBufferQueueThreshold(int bufQThreshold)
  {
    // Non-positive values leave the previous threshold in place, which is 0 until a positive value
    // has been set.
    if (bufQThreshold>0) mBufferQueueThreshold = bufQThreshold;
  }

  int getBufferQueueThreshold()
  {
    return mBufferQueueThreshold;
  }

  abstract CallableStatement setJDBCWriteParams(CallableStatement s, LogRecord r)
    throws SQLException;



  abstract boolean isLoggingEnabled();

  abstract boolean isLoggable(int logRecordType);

  abstract void log(LogRecord r);

  abstract void flush();

  abstract void reInitialize(AppsContext appsContext);

  abstract String getSQLString();

  /**
   * Returns null when there is no context; callers must check before use.
   */
  public Connection getLogConnection()
  {
    Connection conn = null;
    if (mAppsContext!=null)
    {
      conn = AppsLogHelper.getConnection(this, mAppsContext);
    }
    return conn;
  }

  Connection getExtraLogConnection()
  {
    Connection conn = null;
    if (mAppsContext!=null)
    {
      conn = AppsLogHelper.getExtraConnection(this, mAppsContext);
    }
    return conn;
  }

  public void releaseLogConnection(Connection conn)
  {
    if (mAppsContext!=null)
    {
      AppsLogHelper.releaseConnection(mAppsContext, conn);
    }
  }

  /**
   * Connections from getExtraLogConnection should be returned here, not through
   * releaseLogConnection.
   */
  void releaseExtraLogConnection(Connection conn)
  {
    if (mAppsContext!=null)
    {
      AppsLogHelper.releaseExtraConnection(mAppsContext, conn);
    }
  }

  /**
   * This is called by the handler to report exceptions encountered
   * while logging, together with the affected log records.
   */

  abstract void handlerException(Vector Vlogrecs, Exception e);

  /*
    Method to set the logging mode for the instance.
    mode - The mode of the logging for the instance. 
    Returns    - The status of the operation.
  */

  public boolean setMode( int mode )
  {
     // Any value is accepted and the call always returns true.
     mMode = mode;
     return true;
  }	

  /*
  Method to set the mode to the default mode, which is the normal mode (0).
  mModeQSize is set to the default value.
  Returns    - The status of the operation.
   */

  public boolean resetMode()
  {
     // Mode and queue size go back to their defaults before the destination handler is flushed.
     mMode = 0;
     mModeQSize = DEFAULT_MAX_MODE_QSIZE;

    if(mDestHandler!=null){
         mDestHandler.flush();
    }

     return true;
  }	

  /*
    Method to set the Qsize, the max. no of entries allowed in a table.
    A value <= 1 sets the default size.
   */
  public boolean setQSize( int qSize )
  {
     // Both 1 and 0 fall back to 1000, so a size of 1 can never be set.
     if( qSize > 1 ){
          mModeQSize = qSize;
     }
     else{
          mModeQSize = DEFAULT_MAX_MODE_QSIZE;	
     }
     return true;
  }

  public int getMode()
  {
     return mMode;
  }

  public int getQSize()
  {
     return mModeQSize;
  }

}
