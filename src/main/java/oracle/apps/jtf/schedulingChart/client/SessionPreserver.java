package oracle.apps.jtf.schedulingChart.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.common.Destroyable;
import oracle.ewt.timer.Timer;

/**
 * 
 * This class polls the server 
 * periodically to keep the
 * session alive. Poll interval is set 
 * to 2 minutes.
 * 
 */
public class SessionPreserver 
  implements Destroyable 
{

    /** 
     * Version info/RCS id variables. 
     */
    public static final String  RCS_ID          = "$Header: SessionPreserver.java 115.2 2004/11/09 22:14:01 devuser noship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
                                                                   RCS_ID, 
                                                                   "oracle.apps.jtf.schedulingChart.javaui.events"
                                                            );

    /*
     * poll the server every 2 minutes.
     */
    private static long POLL_INTERVAL = 2 * 60 * 1000;      

    private Poller   m_poller;
    private volatile Timer    m_pollScheduler;   

    private volatile TcfConnectionManager m_tcfMgr;


    /**
     * 
     * The constructor. Sets the timer 
     * to wake up after 2 minutes 
     * and poll the server.
     * 
     */
    public SessionPreserver( TcfConnectionManager connectionManager ) {
      m_tcfMgr = connectionManager;
      m_poller = new Poller();
      // Starts polling straight away, with the first poll after one interval.
      m_pollScheduler = new Timer( m_poller, POLL_INTERVAL );
    }





    // //////////////////////////////////////
    /**
     * 
     * Timer event. Keeps the session alive 
     * through TcfConnectionManager.
     * 
     */
    // //////////////////////////////////////
    private void pollServer() {
        TcfConnectionManager mgr = m_tcfMgr;
        if( mgr != null ) {
            mgr.handleSessionAlive();
        }
    }





  public void destroy() {

    m_tcfMgr = null;

    // kill stops future polls. The null check lets destroy be called more than once.
    if( m_pollScheduler != null ) {
        m_pollScheduler.kill();
        m_pollScheduler = null;
    }
  }




    // //////////////////////////////////////
    /**
     * 
     * reschedules the timer.
     * 
     */
    // //////////////////////////////////////
    public void reschedule() {     
        // Fails with a NullPointerException after destroy, because the timer reference is nulled
        // there.
        m_pollScheduler.schedule( POLL_INTERVAL );
    }



  // /////////////////////////////////
  /**
    A private inner class that does the actual  
    work after the Scheduler ( Timer )
    is out of sleep and Resumes to a ready-state.
  */
  // /////////////////////////////////
  private class Poller implements Runnable {
              public void run() {

                // The poll reschedules itself each time, so polling continues until destroy kills
                // the timer. If a poll runs after destroy it does nothing, because the fields are
                // null by then.
                pollServer();
                Timer scheduler = m_pollScheduler;
                if( scheduler != null ) {
                    scheduler.schedule( POLL_INTERVAL );
                }
              }
  }// inline poller

}// SessionPreserver
