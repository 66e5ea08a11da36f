/*
 * Builds a layered chunk cache and the order provider that wraps it, then hands both to the
 * CacheManager it creates for itself. The layers, from the inside out, are a local random-access
 * cache, a marking cache, a delegating locking cache and an inner byte-counting wrapper. That
 * wrapper keeps a running byte total and notifies an optional write listener around write
 * checkouts and checkins. The constructor builds the order provider over the locked stack, and
 * getCache returns the provider's wrapped view, so callers reach the layers through that view.
 */
package oracle.apps.wps.resgantt.client.cache;

import java.util.Hashtable;

import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.Chunk;
import oracle.apps.fnd.promise.cache.LocalRandomAccessCache;
import oracle.apps.fnd.promise.cache.LocallyCached;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.MarkingRandomAccessCache;
import oracle.apps.fnd.promise.cache.OrderProvider;
import oracle.apps.fnd.promise.cache.OrderingChunkOrderProvider;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;

/**
 * Initializes and makes available a LockingRandomlyAccessable and an OrderProvider. The
 * CacheSupport class hides away details of how these two are initialized and how they
 * interact.
 *
 */

public class CacheSupport
{
    public final static String RCS_ID = "$Header: CacheSupport.java 120.0 2005/05/24 18:03:20 appldev noship $";

    /**
     * When non-null, called by the byte-counting layer before each write checkout and after each
     * write checkin.
     */
    private ChunkWriteListener chunkWriteListener;

    /**
     * Notified just before a chunk is checked out for write and just after
     * it is checked back in.
     */
    public interface ChunkWriteListener
    {
        public void chunkPreWrite(User user,
                                  PrimaryKey key,
                                  Object chunkKey)
        throws DataAccessException, DeadlockDetectedException;

        public void chunkPostWrite(User user,
                                   PrimaryKey key,
                                   Object chunkKey)
        throws DataAccessException;
    }

    /**
     * Created during field initialization, before the constructor body runs; the manager only
     * stores the reference.
     */
    private CacheManager manager = new CacheManager(this);
    private ResourceWorkbench workbench;

    /**
     * Tracks the size of the cache as chunks are put and removed.
     */
    private volatile int chunkBytes;

    /**
     * The innermost store; getCacheBytes reads its byte count directly.
     */
    LocalRandomAccessCache _internalCache = new LocalRandomAccessCache();
    /**
     * The byte-counting wrapper is outermost, so every put, remove and write passing through this
     * stack updates chunkBytes or notifies the listener.
     */
    LockingRandomlyAccessable _lockProtectedCache =
            new ByteCheckingRandomlyAccessable(
                    new LockingRandomlyAccessable.DelegateLockingRandomlyAccessable(
                            new MarkingRandomAccessCache(_internalCache)));

    OrderingChunkOrderProvider _internalProvider;
    LockingRandomlyAccessable wrappedCache;

    /**
     * This counts gross number of bytes in the cache and notifies the
     * chunk write listener around writes.
     */

    private class ByteCheckingRandomlyAccessable implements LockingRandomlyAccessable
    {
        // cache != outer cache
        private LockingRandomlyAccessable cache;

        /**
         * Every call is forwarded to the given cache, and this wrapper's own work happens around
         * the forwarding.
         */
        public ByteCheckingRandomlyAccessable(LockingRandomlyAccessable cache)
        {
            this.cache = cache;
        }

        /**
         * True only when the wrapped cache is LocallyCached and itself reports that it never
         * blocks.
         */
        public boolean isGuaranteedNotToBlock()
        {
            return (cache instanceof LocallyCached) &&
                   ((LocallyCached)cache).isGuaranteedNotToBlock();
        }

        public Chunk checkoutChunkForRead(User user,
                                          PrimaryKey key,
                                          Object chunkKey)
        throws DataAccessException, DeadlockDetectedException
        {
            return cache.checkoutChunkForRead(user,key,chunkKey);
        }

        public void checkinChunkForRead(User user, Chunk chunk)
        throws DataAccessException
        {
            cache.checkinChunkForRead(user,chunk);
        }

        /**
         * The pre-write notice comes first; if the listener throws, no checkout takes place.
         */
        public Chunk checkoutChunkForWrite(User user,
                                           PrimaryKey key,
                                           Object chunkKey)
        throws DataAccessException, DeadlockDetectedException
        {
            if (chunkWriteListener != null)
            {
                chunkWriteListener.chunkPreWrite(user,key,chunkKey);
            }
            return cache.checkoutChunkForWrite(user,key,chunkKey);
        }

        public void checkinChunkForWrite(User user, Chunk chunk)
        throws DataAccessException
        {
            // The identifiers are read before the chunk is handed back, so the post-write notice
            // does not touch the chunk after checkin.
            PrimaryKey key = chunk.getPrimaryKey();
            Object chunkKey = chunk.getChunkKey();

            cache.checkinChunkForWrite(user,chunk);

            if (chunkWriteListener != null)
            {
                chunkWriteListener.chunkPostWrite(user,key,chunkKey);
            }
        }

        public Chunk promoteChunkToWrite(User user, Chunk chunk)
        throws DataAccessException, DeadlockDetectedException
        {
            return cache.promoteChunkToWrite(user,chunk);
        }

        public Chunk demoteChunkToRead(User user, Chunk chunk)
        throws DataAccessException
        {
            return cache.demoteChunkToRead(user,chunk);
        }

        public Chunk putChunk(User user, Chunk chunk)
        throws DataAccessException, DeadlockDetectedException
        {
            // The new chunk's size is added first, then the size of any chunk it displaced is
            // removed. Putting a 100-byte chunk over an 80-byte one leaves a net gain of 20.
            chunkBytes += chunk.bytes();
            Chunk ret = cache.putChunk(user,chunk);
            if (ret != null)
            {
                chunkBytes -= ret.bytes();
            }
            return ret;
        }

        public Chunk removeChunk(User user,
                                 PrimaryKey key,
                                 Object chunkKey)
        throws DataAccessException, DeadlockDetectedException
        {
            // An absent chunk returns null without calling removeChunk, so the byte total is left
            // unchanged.
            if (!cache.containsChunk(user,key,chunkKey))
            {
                return null;
            }
            Chunk ret = cache.removeChunk(user,key,chunkKey);
            if (ret != null)
            {
                chunkBytes -= ret.bytes();
            }
            return ret;
        }

        public boolean containsChunk(User user,
                                     PrimaryKey key,
                                     Object chunkKey)
        {
            return cache.containsChunk(user,key,chunkKey);
        }

        /**
         * The counter is zeroed together with the wrapped cache, so the two stay in step.
         */
        public void clear()
        {
            chunkBytes = 0;
            cache.clear();
        }

        public ClosableEnumeration chunks()
        {
            return cache.chunks();
        }
    }

    /**
     * The order provider must be built over the locked cache before its wrapped view is requested.
     */
    public CacheSupport(User user, ResourceWorkbench wgt)
    {
        _internalProvider = new OrderingChunkOrderProvider(_lockProtectedCache,user);

        wrappedCache = _internalProvider.createWrappedRandomAccessable();

        this.chunkWriteListener = chunkWriteListener;
        workbench = wgt;
    }

    public ResourceWorkbench getWorkbench()
    {
        return workbench;
    }

    public CacheManager getCacheManager()
    {
        return manager;
    }

    public int getChunkBytes()
    {
        return chunkBytes;
    }

    /**
     * Adds three separate counts: bytes tracked by the wrapper, the order provider's bytes and the
     * innermost cache's bytes.
     */
    public int getCacheBytes()
    {
        return chunkBytes +
                _internalProvider.bytes() +
                _internalCache.bytes();
    }

    /**
     * Provides the view over the cache wrapped by the order provider.
     */

    public LockingRandomlyAccessable getCache()
    {
        // Returns the provider's view, not the inner stack, so access goes through the order
        // provider's wrapping.
        return wrappedCache;
    }

    public User getUser()
    {
        return _internalProvider.getUser();
    }

    /**
     * Never assigned in this class, so getExceptions returns whatever package code has stored
     * here, or null.
     */
    Hashtable capExceptions;

    public OrderProvider getOrderProvider()
    {
        return _internalProvider;
    }

    public Hashtable getExceptions()
    {
        return capExceptions;
    }

}
