package oracle.apps.fnd.common.logging;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Publishes a queue of records on its own thread by handing the whole Vector to the Handler's
 * batch publish.
 */
class AsyncWriterThread extends Thread {

	// VersionInfo
	public final static String     RCS_ID = "$Header: AsyncWriterThread.java 120.0 2005/05/07 09:29:58 appldev noship $";
    private static final String    className = AsyncWriterThread.class.getName();
    public static final boolean    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                       className.substring(0, className.lastIndexOf(".")));

    //// Instance Members
    private EventManager mEventManager = null;
    private Handler      mHandler      = null;
    private Vector       mRecs         = null;

    // Wait interval between flushes
    private static long                flushInterval = 10;
    // Signals the thread to stop flushing the args list and terminate
    private static boolean             kill = false;

    private static Object              syncObj = new Object();


    /**
     * @Constructor class AsyncWriterThread is a thread that executes the
     *        publish method of the passed-in Handler for the passed-in records.
     */
     AsyncWriterThread(Handler pHandler, Vector pRecs) {
        mHandler = pHandler;
        mRecs = pRecs;
    }

     /**
      * Sets the kill flag and notifies waiters on the sync object.
      */
    static void kill() {
        // Signal thread to shutdown
        try {
            // Sets the static kill flag, shared by every instance of this thread, and wakes
            // threads waiting on syncObj.
            kill = true;

            synchronized (syncObj) {
                // notifyAll is called on syncObj while its monitor is held.
                syncObj.notifyAll();
            }
        } catch (Exception _e) {}
    }

    public void run() {
        if (mHandler != null) {
            mHandler.publish(mRecs);
        }

        // Drops the references once publishing ends, so the handler and queue can be collected
        // while the Thread object is still reachable.
        mHandler = null;
        mRecs = null;
    }
}
