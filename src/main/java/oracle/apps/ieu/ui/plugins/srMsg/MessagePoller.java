/*
 * Runs a background thread that keeps a message controller in step with the database. Each time
 * run wakes, it first saves the status changes the controller has queued through a
 * stored-procedure call. When a forced or timed refresh is due, it then reloads messages for the
 * configured resource, status and time window and pushes them into the controller. The constructor
 * must finish setting fields before init starts the thread, and refresh and dispose reach the
 * thread by notifying on this object while m_doingRefresh tells them whether a pass is under way.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBStrings;
import oracle.apps.ieu.client.UWQClientExHandler;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.servlet.dbAccess.DALArray;
import oracle.apps.ieu.servlet.dbAccess.DALArrayDescriptor;
import oracle.apps.ieu.servlet.dbAccess.DALCallableStatementImpl;
import oracle.apps.ieu.servlet.dbAccess.DALDriverManager;
import oracle.apps.ieu.servlet.dbAccess.DALException;
import oracle.apps.ieu.servlet.dbAccess.DALStruct;
import oracle.apps.ieu.servlet.dbAccess.DALStructDescriptor;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.msgFramework.MessageControllerIF;
import oracle.apps.ieu.ui.msgFramework.MessageIF;
import oracle.apps.ieu.util.Trace;

public class MessagePoller implements Runnable, ClientDBStrings
{
  /*=================================================================+
  +===================================================================+
  |                            Constants                              |
  |                                                                   |
  +===================================================================+
  +=================================================================*/

  public static final String RCS_ID = "$Header: MessagePoller.java 115.33.11510.1 2004/11/09 16:35:26 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");

  /**
   * Lowest refresh rate accepted, in seconds; the constructor raises smaller values to it.
   */
  public static final long    MIN_REFRESH_RATE =  60;


  /*=================================================================+
  +===================================================================+
  |                            Private Variables                      |
  |                                                                   |
  +===================================================================+
  +=================================================================*/

  private Trace m_trace;
  /**
   * Seconds between automatic reloads; multiplied by 1000 wherever it is compared with millisecond
   * times.
   */
  private long              m_refreshRate;
  private Thread            m_thread;
  private boolean           m_isRunning = false;
  /**
   * True while doRefresh runs; refresh and dispose read it so they do not start work alongside a
   * pass.
   */
  private boolean           m_doingRefresh = false;
  private Connection        m_connection;
  private DALCallableStatementImpl updateStatement;
  private MessageControllerIF   m_controller;
  private long                  m_beginTimeFilter;
  private long                  m_endTimeFilter;
  private int                   m_status;
  private int                   m_resourceID;
  /**
   * Set by refresh to make the next wake-up reload the list; cleared only after getMessages has
   * handed the messages to the controller.
   */
  private boolean               m_forcedRefresh = false;
  private boolean               m_enableAutoRefresh = true;
  /**
   * Milliseconds run waits between passes; run shortens it to meet the next auto-refresh deadline
   * and restores it from m_origUpdateInterval.
   */
  private long                  m_updateInterval = 3 * 60 * 1000;
  private long                  m_origUpdateInterval = 3 * 60 * 1000;
  private long                  m_lastAutoRefreshTime;
  private boolean               m_threadStarted = false;
  /**
   * Lock the constructing thread waits on until run signals that the poller thread has started.
   */
  private Object                m_threadStartSync = new Object();


  /**
   * When true, the next reload that would clear the list keeps it instead and adds only ids it
   * does not already hold.
   */
  private boolean m_retainList = false;

  private static final String CLASS = "MessagePoller: ";

  /*=================================================================+
  +===================================================================+
  |                           Public Methods                          |
  |                                                                   |
  +===================================================================+
  +=================================================================*/



  public MessagePoller( long refreshRate,
                        long beginTimeFilter,
                        int status,
                        int resourceID,
                        MessageControllerIF controller,
                        boolean enableAutoRefresh )
  {
    UWQClientController cont = UWQClientController.getInstance();
    m_trace = cont.getTrace();
    m_controller = controller;

    // Rates are in seconds; anything under MIN_REFRESH_RATE is raised to it.
    if ( refreshRate < MIN_REFRESH_RATE )
    {
      m_refreshRate = MIN_REFRESH_RATE;
    }
    else
    {
      m_refreshRate = refreshRate;
    }

    // Example: a rate of 30 becomes 60 seconds, and 60000 ms is below the default 180000 ms, so
    // both intervals drop to 60000 and no wait outlasts one refresh period.
    if ((m_refreshRate * 1000) < m_updateInterval)
    {
      m_updateInterval = m_refreshRate * 1000;
      m_origUpdateInterval = m_updateInterval;
    }

    m_beginTimeFilter = beginTimeFilter;
    // setStatus stores a status of 1 as 2 before it is used as a filter.
    setStatus( status );
    m_resourceID = resourceID;
    m_enableAutoRefresh = enableAutoRefresh;
    // init starts the poller thread, so it must stay last, because run reads the fields assigned
    // above.
    init();
  }


  /**
   * Asks the poller thread for an immediate reload. Returns without effect while a pass is
   * running; otherwise it sets m_forcedRefresh and wakes the wait in run, which waits on this
   * object's monitor.
   */
  void refresh()
  {
    if ( m_doingRefresh )
    {
      return;
    }
    synchronized ( this )
    {
      m_forcedRefresh = true;
      notify();
    }
  }


  private void init()
  {
    m_thread = new Thread( this, "SRMsg_Poller" );
    m_isRunning = true;
    m_thread.start();
    // Blocks the caller for at most 5000 ms until run notifies m_threadStartSync; an exception
    // from the wait is ignored and construction continues.
    if ( !m_threadStarted )
    {
      synchronized( m_threadStartSync )
      {
        try
        {
          m_threadStartSync.wait( 5000 );
        }
        catch ( Exception e )
        {}
      }
    }
  }



 /**
  * Opens a connection and prepares the save statement into updateStatement, returning false and
  * logging the stack trace if either step throws; m_connection keeps whatever getConnection
  * returned even if preparing the statement fails.
  */
 private boolean resetConnection()
  {
    boolean result = false;
    try
    {
      m_connection = DALDriverManager.getConnection();

      updateStatement =
        (DALCallableStatementImpl) m_connection.prepareCall(
          "BEGIN IEU_CTRL_PVT.SAVE_CTRL_MESSAGES( :1 ); END;"
        );
      updateStatement.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings",
                                        "IEU_CLI_SAVE_CTRL_MESSAGES",
                                        false );
      result = true;
    }
    catch ( Exception e )
    {
      m_trace.printStackTrace( e );
    }
    return result;
  }


  /**
   * Runs one pass: it saves queued status changes, then reloads the list only when forceRefresh is
   * true. Exceptions are logged rather than thrown, so the poller loop keeps going.
   */
  private void doRefresh( boolean forceRefresh )
  {
    m_trace.write(15,
              CLASS + "doRefresh: Refreshing messages "  );
    synchronized ( this )
    {
      // Set under this object's lock so refresh and dispose can see that a pass is running; the
      // finally block clears it even when a step throws.
      m_doingRefresh = true;
    }

    // A connection is fetched only once; on failure pending updates are kept for a later pass,
    // and the reload below is still attempted and its exception is logged.
    if ( m_connection == null )
    {
      if ( ! resetConnection() )
      {
        m_trace.write(2,
                  CLASS + "doRefresh: Unable to refresh messages, can't get db connection "  );
      }
    }
    try
    {
      // Saving comes before reloading so status changes made in the client reach the database
      // before the list is rebuilt from it.
      updateMessages();
      if ( forceRefresh )
      {
        getMessages();
      }
    }
    catch ( Exception e )
    {
      m_trace.write(2, CLASS + "doRefresh: Exception while refreshing messages!"  );
      m_trace.printStackTrace( e );
    }
    finally
    {
      synchronized ( this )
      {
        m_doingRefresh = false;
      }
    }
  }


  /**
   * Calls GET_CTRL_MESSAGES_T with the resource id, status and time filters and turns each
   * returned struct into an SRMessage for the controller. A DALException goes to the client error
   * handler when one is set; other exceptions reach doRefresh.
   */
  private void getMessages()
    throws Exception
  {
/*
    arg 1 - resource id
    arg 2 - status
    arg 3 - end time filter
    arg 4 - begin time filter
    arg 5 (out) - array of messages
*/

    DALCallableStatementImpl stmt = null;
    try
    {
      stmt = (DALCallableStatementImpl)
            m_connection.prepareCall( "BEGIN IEU_CTRL_PVT.GET_CTRL_MESSAGES_T( :1, :2, :3, :4, :5 ); END;" );

        stmt.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_GET_CTRL_MESSAGES", false );

        m_trace.write( 3,
                      "ResourceID: " + m_resourceID + "\n" +
                      "Status: " + m_status + "\n" +
                      "EndTimeFilter: " + m_endTimeFilter + "\n" +
                      "BeginTimeFilter: " + m_beginTimeFilter );

        stmt.setLong( 1, m_resourceID );
        stmt.setLong( 2, m_status );
        stmt.setLong( 3, m_endTimeFilter );
        stmt.setLong( 4, m_beginTimeFilter );
        stmt.registerOutParameter( 5,
                                  Types.ARRAY,
                                  "SYSTEM.IEU_CTRL_MESSAGES_NST" );

        stmt.execute();

        DALArray array = stmt.getARRAY( 5 );
        Object[] objs  = (Object[]) array.getArray();

        int numMsgs = objs.length;

        m_trace.write(15, CLASS + "Retrieved " + numMsgs + " messages" );
        // Holding the controller's lock keeps the clear, the duplicate checks and addMessages
        // together as one step against other users of the controller.
        synchronized ( m_controller )
        {

        boolean countCleared = false; //did we clear the list?

        // The list is cleared on a forced reload or when the controller allows it, unless
        // setRetainList(true) asked to keep it; either way the retain flag is reset here.
        if ( m_forcedRefresh || ((SRMsgController)m_controller).isOkToClear()  )
        {
          if ( ! m_retainList )
          {
            ((SRMsgController)m_controller).removeAllMessages();
            countCleared = true;
          }
          m_retainList = false; //a full refresh, we can reset the retain flag
        }

        // Sized to all returned rows; rows skipped as duplicates, and every row after one with too
        // few attributes, leave null slots in the array passed to addMessages.
        MessageIF[] messages = new MessageIF[ numMsgs ];
        for ( int i = 0; objs != null && i < numMsgs; i++ )
        {
          DALStruct msg = (DALStruct) objs[i];
          Object[] attrs = msg.getAttributes();
          // Attribute positions used below are 0 id, 1 creation timestamp, 6 status, 7 title, 8
          // text, 9 work item code and 10 work item id, so at least 11 entries are needed.
          if ( attrs == null || attrs.length < 11 )
          {
            m_trace.write(2, CLASS + "getMessages: Missing expected message attributes!!!" );
            break;

          }

        //If we didn't clear the list, check if the message exists already
          if ( !countCleared &&
               m_controller.containsMessage( ((BigDecimal)attrs[0]).longValue() ))
          {
           continue; //skip this one
          }

          Long wId = null;
          String wCode = null;

          // Work item id and code are optional and stay null when the database returns none.
          if ( attrs[10] != null )
          {
            wId = new Long( ((BigDecimal)attrs[10]).longValue() );
          }

          if ( attrs[9] != null )
          {
            wCode = (String)attrs[9];
          }


          // Every loaded message gets priority P3.
          messages[i] = new SRMessage( ((BigDecimal)attrs[0]).longValue(),
                                       (String)attrs[7],
                                       (String)attrs[8],
                                       SRMessage.P3,
                                       ((BigDecimal)attrs[6]).intValue(),
                                        ((Timestamp)attrs[1]).getTime(),
                                        System.currentTimeMillis(),
                                        m_controller,
                                        wId,
                                        wCode );
        }

        // Closed and nulled here so the finally block does not close the statement again.
        stmt.close();
        stmt = null;

        m_trace.write(15,
                      CLASS + "getMessages: Now pumping messages into the SRMessageController..." );
        m_controller.addMessages( messages );
        // Cleared only on success, so a failed reload leaves the forced flag set and the next
        // wake-up tries again.
        m_forcedRefresh = false;
        } //synchronized
    }
    catch ( DALException e )
    {
      UWQClientIF uwqCallback = UWQClientController.getInstance().getUWQCallback();
      if ( uwqCallback != null )
      {
        UWQClientExHandler exHandler = uwqCallback.getErrorHandler();
        if ( exHandler != null )
        {
          exHandler.handleDALException( e );
        }
      }
    }
    finally
    {
      if ( stmt != null )
      {
        stmt.close();
      }
    }
  }


  /**
   * Sends the controller's updated messages to SAVE_CTRL_MESSAGES as one array of
   * SYSTEM.IEU_CTRL_MESSAGE_OBJ structs. Does nothing when there is no connection or when
   * getUpdatedMessages returns null.
   */
  private void updateMessages()
    throws  Exception
  {
    if ( m_connection == null )
    {
      return;
    }
    MessageIF[] messages = m_controller.getUpdatedMessages();
    if ( messages == null )
    {
      return;
    }
    m_trace.write(15,
                  CLASS + "updateMessages: Sending Messages to DB for Update, count = " + messages.length );

    DALCallableStatementImpl stmt = null;
    try
    {
      stmt = (DALCallableStatementImpl)
              m_connection.prepareCall( "BEGIN IEU_CTRL_PVT.SAVE_CTRL_MESSAGES( :1 ); END;" );
              stmt.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_SAVE_CTRL_MESSAGES", false );

      DALArrayDescriptor arrayDesc =
        DALArrayDescriptor.createDescriptor( "SYSTEM.IEU_CTRL_MESSAGES_NST",
                                                 m_connection );

      DALStructDescriptor definition =
        DALStructDescriptor.createDescriptor( "SYSTEM.IEU_CTRL_MESSAGE_OBJ",
                           m_connection );

      DALStruct msg = null;
      Vector msgVector = new Vector();
      for ( int i = 0; i < messages.length; i++ )
      {
        // Each struct has 11 slots to match the object type; the slots not set below stay null.
        Object[] attrs = new Object[11];
        SRMessage srmsg = (SRMessage)messages[i];

        // only the message id and status are saved
        attrs[0] = new Long( srmsg.getID() );
        attrs[6] = new Long( srmsg.getStatus() );

        msg = new DALStruct( definition, m_connection, attrs );
        msgVector.addElement( msg );
      }
      DALStruct[] msgs = new DALStruct[ msgVector.size() ];
      msgVector.copyInto( msgs );

      stmt.setARRAY( 1, new DALArray( arrayDesc, m_connection, msgs ) );
      stmt.executeUpdate();
      stmt.close();
      stmt = null;
    }
    catch ( DALException e )
    {
      // The batch is handed back to the controller so the next pass can send it again, and then
      // the error is reported.
      m_controller.addUpdatedMessages( messages );
      //report to UWQClient
      UWQClientIF uwqCallback = UWQClientController.getInstance().getUWQCallback();
      if ( uwqCallback != null )
      {
        UWQClientExHandler exHandler = uwqCallback.getErrorHandler();
        if ( exHandler != null )
        {
          exHandler.handleDALException( e );
        }
      }
    }
    finally
    {
      if ( stmt != null )
      {
        stmt.close();
      }
    }
  }


  /*=================================================================+
  +===================================================================+
  |                           Thread Methods                          |
  |                                                                   |
  +===================================================================+
  +=================================================================*/
  public void run()
  {
    // The auto-refresh clock starts with the thread, so the first timed reload comes one full
    // refresh period later.
    m_lastAutoRefreshTime = System.currentTimeMillis();
    while ( m_isRunning )
    {
      try
      {
        // Waiting on this object lets refresh and dispose wake the loop early; the start signal is
        // sent on every iteration, but only the first one has a waiter.
        synchronized ( this )
        {
          //Let the constructing thread continue now that this thread is running
          synchronized( m_threadStartSync )
          {
            m_threadStartSync.notify();
          }

          m_threadStarted = true;
          wait( m_updateInterval );
        }
      }
      catch ( InterruptedException ie )
      {
        // An interrupt ends the loop and the thread.
        break; //drop out of loop and exit
      }
      long now = System.currentTimeMillis();
      boolean forceRefresh = false;
      // A forced request wins; otherwise a timed reload runs when auto refresh is on and more than
      // m_refreshRate seconds have passed since the last one.
      if ( m_forcedRefresh )
      {
        forceRefresh = true;
        m_trace.write(7, CLASS + "Doing Forced refresh ..." );
      }
      else if ( m_enableAutoRefresh && (now - m_lastAutoRefreshTime ) > ( m_refreshRate * 1000 ) )
      {
        m_lastAutoRefreshTime = now;
        forceRefresh = true;
        m_trace.write(7, CLASS + "Doing Auto refresh ..." );
      }
      // Rechecked after waking so a dispose call stops the loop without a further pass.
      if ( ! m_isRunning )
      {
        break;
      }

      if ( !forceRefresh )
      {
       m_trace.write(7, CLASS + "Doing only updates" );
      }

      doRefresh( forceRefresh );
      // Shortens the next wait to reach the auto-refresh deadline. Example: with a rate of 300 s
      // and an interval of 180000 ms, the first wake gives t = 120000, so the next wait is 120000
      // ms; when t is not positive or not below the interval, the original interval returns.
      long t = m_lastAutoRefreshTime + (m_refreshRate * 1000) - now;
      if ( t > 0 && m_updateInterval > t )
      {
        m_updateInterval = t;
      }
      else
      {
        m_updateInterval = m_origUpdateInterval;
      }

    }
    m_trace.write(7, CLASS + "Thread exiting." );
  }


  /*=================================================================+
  +===================================================================+
  |                           Setters                                 |
  |                                                                   |
  +===================================================================+
  +=================================================================*/

  public synchronized void setTimeFilter( long beginTime, long endTime )
  {
    // Both bounds are set under this object's lock; getMessages binds the end time as its third
    // argument and the begin time as its fourth.
    m_beginTimeFilter = beginTime;
    m_endTimeFilter = endTime;
  }


  public void setStatus( int status )
  {
    // A status of 1 is stored as 2; every other value is kept as given.
    if ( status == 1 )
      status = 2;

    m_status = status;
  }


  public void setRetainList( boolean b )
  {
    m_retainList = b;
  }


  /*=================================================================+
  +===================================================================+
  |                           Shutdown                                |
  |                                                                   |
  +===================================================================+
  +=================================================================*/

  void dispose()
    throws Exception
  {
    // Flushes pending updates unless a pass is running, then stops the poller. The finally block
    // clears m_isRunning and wakes the thread even when the flush throws; that exception then
    // propagates before updateStatement is closed.
    m_trace.write( 7, CLASS + "Shutting down Poller....." );
    synchronized ( this )
    {
      try
      {
        if ( ! m_doingRefresh )
        {
          updateMessages();
        }
      }
      finally
      {
        m_isRunning = false;
        notify();
      }
    }
    if ( updateStatement != null )
    {
      updateStatement.close();
    }
    m_trace.write( 7, CLASS + "Poller shut down complete." );
  }

}
