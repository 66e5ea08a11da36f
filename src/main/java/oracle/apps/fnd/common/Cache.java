package oracle.apps.fnd.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Baseclass for Cache-classes
 * Implements a Cache that removes entries after some time
 * based on a timestamp that is stored with every entry
 */
public abstract class Cache  {
    public static final String RCS_ID = "$Header: Cache.java 120.1 2005/10/26 20:55:28 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    /**
     * Maps each key to its CacheEntry; the two lists below only record keys, in insertion order,
     * for time-out and eviction scans.
     */
    Hashtable mHashTable;
    /**
     * Keys of normal entries in insertion order, so index 0 is the oldest put and the first
     * evicted by removeLRU.
     */
    private Vector mList;
    /**
     * Keys of HIGH_PRIORITY entries; they time out like others but are never passed to removeLRU.
     */
    private Vector mHighPriorityList;

    static final int DEFAULT_MAX_SIZE = 10000;
    static final int DEFAULT_EXPIRATION = 10000;
    static final int DEFAULT_CLEANUP_FREQUENCY = 10000;
    static final short HIGH_PRIORITY = 1;
    static final int DEFAULT_PRIORITY = 0;

    private int mMaxSize = DEFAULT_MAX_SIZE; // max memory allowed to Cache
    /**
     * A value of -1 makes the two-argument put fail whenever memory tracking is on, so a positive
     * average must be set first.
     */
    private int mAverageSize = -1; // average size of objects in size
    private int mInitSize; // initialize Hashtable with this value
    private int mExpiration = DEFAULT_EXPIRATION; //after this time an entry is removed
                         // in seconds
    private int mFreq = DEFAULT_CLEANUP_FREQUENCY; // cleanup with this freq.
                          // in seconds
    private int mMemoryUsed; // total memory used by cache

    private boolean mTrackMemUsage = false; // by default memory sizes
                    // are not tracked
    private CleanupThread mCleanupThread;

    AppsContext mCtx;
    ErrorStack mES;

    /**
     * Create a Cache-object with default initialization values
     */
    public Cache(AppsContext ctx) {
        mCtx = ctx;
        mES = mCtx.getErrorStack();
        mHashTable = new Hashtable();
        mList = new Vector();
        mHighPriorityList = new Vector();
    } // end of cache

    /**
     * The hashtable and normal list are presized to initSize; maxSize -1 switches off size-based
     * eviction in cleanUp.
     */
    public Cache(AppsContext ctx, int initSize, int maxSize, int exp, int freq) {
        mCtx = ctx;
        mES = mCtx.getErrorStack();
        mHashTable = new Hashtable(initSize);
        mList = new Vector(initSize);
        mHighPriorityList = new Vector();
        mInitSize = initSize;
        mMaxSize = maxSize;
        mExpiration = exp;
        mFreq = freq;
    } // end of cache

    /**
     * Create a copy of another cache for the given context.
     */
    protected Cache(AppsContext ctx, Cache c) {
        mCtx = ctx;
        // The tables and lists are cloned, so later puts on either cache do not show in the other;
        // the entry objects themselves are shared.
        mHashTable = (Hashtable) c.mHashTable.clone();
        mList = (Vector) c.mList.clone();
        mHighPriorityList = (Vector) c.mHighPriorityList.clone();
        mMaxSize = c.mMaxSize;
        mAverageSize = c.mAverageSize;
        mInitSize = c.mInitSize;
        mExpiration = c.mExpiration;
        mFreq = c.mFreq;
        mMemoryUsed = c.mMemoryUsed;
        mTrackMemUsage = c.mTrackMemUsage;
        // The cleanup thread is shared, and it keeps cleaning the source cache, not this copy.
        mCleanupThread = c.mCleanupThread;
        mES = mCtx.getErrorStack();
    }

    /**
     * Starts a daemon thread that cleans up cache
     * The thread gets started -after- all values are set correctly
     * (e.g. expiration-time )
     */
    public void setupCleanupThread() {
        // Call only once settings are final, since the thread reads the frequency once at
        // construction.
        mCleanupThread = new CleanupThread(this);
        try {
            // The daemon flag keeps this endless loop from holding the JVM open; the flag must be
            // set before start.
            if (!mCleanupThread.isDaemon())
                mCleanupThread.setDaemon(true);
        } catch(java.lang.IllegalThreadStateException ie) {
            // ignored
        }
        mCleanupThread.start();
    }

    /**
     * Define in subclass how an object that is not in the cache gets
     * retrieved...
     */
    public abstract boolean load(Object key);


    /**
     * A miss calls load, which is expected to put the value into this cache; if it returns true
     * but puts nothing, null is returned.
     */
    public Object get(Object key) {
        CacheEntry hte = null;

        hte = (CacheEntry) mHashTable.get(key);

        if (hte == null) {
            if (load(key) == true) {
                // if object is now in cache, retrieve it
                hte = (CacheEntry) mHashTable.get(key);
            }
        }

        if (hte == null)
            return null;

        // Reading refreshes the timestamp, so entries in steady use never time out.
        hte.updateTimestamp();
        return hte.getObject();
    }


    /**
     * Get object from cache without loading it if it is missing
     */
    public Object peek(Object key) {
        Object o;

        if ((o = mHashTable.get(key)) == null)
            return null;
        else {
            CacheEntry hte = (CacheEntry) o;
            hte.updateTimestamp();
            return hte.getObject();
        }
    }


    /**
     * This allows an object to be put into the cache
     * For this method the size of an object is determined
     * by an average-object size setting
     */
    public boolean put(Object key, Object value) {
        return put(key, value, getAverageSize());
    }

    public boolean put(Object key, Object value, int objectSize) {
        // With tracking on, a size of zero or less would corrupt the memory total, so the put is
        // refused with a message.
        if (objectSize <= 0 && mTrackMemUsage) {
            mCtx.getErrorStack().addMessage("FND",
                                "size information of object not available");
            return false;
        }

        CacheEntry hte = new CacheEntry(value, objectSize);

        synchronized (this) {
            // Putting an existing key again replaces its entry and moves the key to the end of
            // the list.
            CacheEntry old = (CacheEntry) mHashTable.put(key, hte);
            if (old != null) {
                mList.removeElement(key);
                mHighPriorityList.removeElement(key);
                if (mTrackMemUsage)
                    mMemoryUsed -= old.size();
            }
            mList.addElement(key);
            if (mTrackMemUsage)
                mMemoryUsed += objectSize;
        }
        return true;
    }

    /**
    * Put object with given priority to the cache.
    * Average size of the cache is used.
    */
    public boolean put(Object key, Object value, short priority) {
           return put(key, value, priority, getAverageSize());
    }

    /**
    * Put object with given priority to the cache.
    * Objects with HIGH_PRIORITY are tracked in a separate list.
    */
    public boolean put(Object key, Object value, short priority,
               int objSize) {

        // Any priority other than HIGH_PRIORITY is stored as a normal entry.
        if (priority != HIGH_PRIORITY)
            return put(key, value, objSize);

        CacheEntry hte = new CacheEntry(value, HIGH_PRIORITY, objSize);
        synchronized (this) {
            CacheEntry old = (CacheEntry) mHashTable.put(key, hte);
            if (old != null) {
                mList.removeElement(key);
                mHighPriorityList.removeElement(key);
                if (mTrackMemUsage)
                    mMemoryUsed -= old.size();
            }
            mHighPriorityList.addElement(key);
            if (mTrackMemUsage)
                mMemoryUsed += objSize;
        }
        return true;
    }
    /**
     * Stores an object in the cache, same as put(key, element).
     */
    public boolean save(Object key, Object element) {
        return put(key, element);
    }

    public synchronized void clear() {
        mHashTable.clear();
        mList.removeAllElements();
        mHighPriorityList.removeAllElements();
        mMemoryUsed = 0;
    }

    /**
     * Cache is cleaned up in a background thread
     * Here we remove timed-out-entries
     * then if the cache is still to big we remove
     * LRU entries
     */
    public void cleanUp() {
        // Expired entries go first so that the size check below sees the memory they freed.
        timeOut(mList);
        timeOut(mHighPriorityList);
        // Eviction works only on the normal list; high-priority entries can only leave by time-out
        // or explicit remove.
        if (mMaxSize != -1 && mMemoryUsed >= mMaxSize)
            removeLRU(mList);
    }

    private void timeOut(Vector mList) {
        if (mList.isEmpty())
            return;

        int i = 0;
        CacheEntry hte;

        // One clock reading is used for the whole pass so all entries are judged against the same
        // instant.
        long currentTime = System.currentTimeMillis();

        try {
            // The index advances only when nothing was removed, because remove shifts later
            // elements down into the current slot.
            while (i < mList.size()) {
                Object o = mList.elementAt(i);
                hte = (CacheEntry) mHashTable.get(o);

                // remove object from cache, if expired
                // expiration is in seconds, timestamps in ms
                if (hte != null
                        && (currentTime - hte.getTimestamp()) > mExpiration * 1000L)
                    remove(o);
                else {
                    // otherwise go to next one in the list
                    i++;
                }
            }
        } catch (java.lang.ArrayIndexOutOfBoundsException ae) {
            // this could happen if list is modified while we
            // try to access it
            // no need to handle this though
        }
    }

    /**
     * @return true, if enough objects were removed
     */
    private boolean removeLRU(Vector refList) {
        // Example: 50 keys gives count 5, raised to 15 if memory is over the maximum; below 10
        // keys nothing is evicted.
        int count = refList.size() / 10; // 10% of elements in cache
        if (mMemoryUsed > mMaxSize)
            count = count * 3;

        for (int i = 0; i < count; i++) { // for 10% of Vector elements
            // Index 0 holds the oldest-inserted key, as put only appends.
            remove(refList.elementAt(0));
        }
        return true;
    }

    public boolean remove(Object key) {
        synchronized (this) {
            CacheEntry hte = (CacheEntry) mHashTable.remove(key);
            // Both lists are updated here, also when the key has no table entry any more.
            mList.removeElement(key);
            mHighPriorityList.removeElement(key);
            if (hte == null)
                return true; // object was not in Cache any more
            // The size is subtracted only when tracking is on.
            if (mTrackMemUsage)
                mMemoryUsed -= hte.size();
        }
        return true;
    }

    public long getUsedMemory() {
        return mMemoryUsed;
    }

    public void dump() {
        Enumeration elems = mHashTable.elements();
        CacheEntry hte;

        while (elems.hasMoreElements()) {
            hte = (CacheEntry) elems.nextElement();
            hte.dump();
        }
    }

    public Enumeration getAllEntries() {
        return mHashTable.elements();
    }

    public int getExpiration() {
        return mExpiration;
    }

    public void setExpiration(int exp) {
        mExpiration = exp;
    }

    public int getFreq() {
        return mFreq;
    }

    public void setFreq(int freq) {
        mFreq = freq;
    }

    /**
     * Counts normal-list keys only, not high-priority entries.
     */
    public int getSize() {
        return mList.size();
    }

    public int getInitSize() {
        return mInitSize;
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

    public int getAverageSize() {
        return mAverageSize;
    }

    public void setAverageSize(int averageSize) {
        mAverageSize = averageSize;
    }

    /**
     * @param trackMemUsage If true cache will track memory usage.
     * This allows more precise calculations. However it also means
     * that there have to be some calculations done for every object
     * that is put into cache.
     */
    public void setTrackMemUsage(boolean trackMemUsage) {
        mTrackMemUsage = trackMemUsage;
    }

    public boolean getTrackMemUsage() {
        return mTrackMemUsage;
    }

    public String getSettings() {
        return "Settings " + "of " + this.getClass().toString() + ":"
                + "\nExpiration time: " + mExpiration
                + "\nMaximum size: " + mMaxSize
                + "\nCleanup Frequency: " + mFreq
                + "\nEstimated memory used: " + mMemoryUsed
                + "\nTrackMemoryUsage turned on?: " + mTrackMemUsage;
    }
}
