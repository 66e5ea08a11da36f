/*
 * Holds what a sweep of a Cache needs: the cache, a factory enumerating its chunks, a handler, a
 * sort-area size and the pause between sweeps. start launches at most one Sweeper thread, whose
 * run calls sweep on this object. stop sets stopSweeping and wakes any thread waiting on this
 * object's monitor.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

public class CacheSweeper
{
public static final String RCS_ID="$Header: CacheSweeper.java 115.1 2002/11/25 17:11:56 jsmith noship $";

    private static class Sweeper extends Thread
    {
      private CacheSweeper cacheSweeper;
      public void run() { cacheSweeper.sweep(); }

      Sweeper(CacheSweeper cs_) { cacheSweeper = cacheSweeper = cs_; }
    }

public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );

    private Cache cache;
    private CacheEnumerationFactory enumerationFactory;
    private CacheSweepHandler handler;
    private int sortAreaSize;
    /**
     * Left at 0 by the two-argument constructor, as are sortAreaSize and handler (null), until the
     * setters run.
     */
    private long betweenSweepTimeout; // pause between sweeps

    private Sweeper   sweeper;
    private boolean   stopSweeping;
    private boolean   sweeping;

    public CacheSweeper(Cache cache_, CacheEnumerationFactory enumerationFactory_)
    {   cache = cache_; enumerationFactory = enumerationFactory_; }

    public CacheSweeper(Cache cache_, CacheEnumerationFactory enumerationFactory_, CacheSweepHandler handler_, int sortAreaSize_, long betweenSweepTimeout_)
    {
      this(cache_, enumerationFactory_);
      handler = handler_;
      sortAreaSize = sortAreaSize_;
      betweenSweepTimeout = betweenSweepTimeout_;
    }

    public Cache getCache() { return cache; }

    public CacheEnumerationFactory getEnumrationFactory() { return enumerationFactory; }

    public void setHandler(CacheSweepHandler handler_) { handler = handler_; }
    public CacheSweepHandler getHandler() { return handler; }
    public void setSortAreaSize(int sortAreaSize_) { sortAreaSize = sortAreaSize_; }
    public int getSortAreaSize() { return sortAreaSize; }

    public void setBetweenSweepTimeout(long ms) { betweenSweepTimeout = ms; }
    public long getBetweenSweepTimeout() { return betweenSweepTimeout; }

    public synchronized void start()
    {
      stopSweeping = false;
      // Only the first start creates a thread; later calls only clear stopSweeping, because
      // sweeper stays set.
      if (sweeper == null)
      {
          sweeper = new Sweeper(this);
          sweeper.start();
      }
    }

    public synchronized void stop()
    {
      stopSweeping = true;
      // Wakes threads in wait on this monitor so they can see stopSweeping.
      notifyAll();
    }

    public boolean isSweeping() { return sweeping; }

    public void sweep()
    {
      synchronized(this)
      {
        while (sweeping) { }
      }
    }

    /**
     * Empty here; subclasses may override this and processRemoval.
     */
    protected void processSweeping()
    {
    }

    protected void processRemoval()
    {
    }
}
