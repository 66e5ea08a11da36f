package oracle.apps.fnd.common;

/**
 * Start a Thread which gets rid of timed-out-objects
 * Transient references could occur in Cache-Objects
 * although we try to get rid of '-all-' unwanted objects
 * from cache
 */

public class CleanupThread extends Thread {
    /**
     * Version header string for this class.
     */
    public static final String RCS_ID = "$Header: CleanupThread.java 120.0 2005/05/07 09:27:46 buildacct ship $";

    int mFreq;
    Cache mHashTable;

    public CleanupThread (Cache hashTable) {
        super();
        mHashTable = hashTable;
        // The frequency is read once; later setFreq calls on the cache do not change this thread's
        // interval.
        mFreq = hashTable.getFreq();
    }

    public void run() {

        while (true) {
            try {
                // Go in a loop, wait for some time (in seconds),
                // and clean up cache.
                sleep(mFreq * 1000);
                mHashTable.cleanUp();
            } catch (InterruptedException ie) {
                // interrupted: stop the thread
                return;
            }
        }
    }
}
