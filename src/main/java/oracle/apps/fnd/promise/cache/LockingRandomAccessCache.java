package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.fnd.util.lock.Lock;
import oracle.apps.fnd.util.lock.LockManager;

/**
 * <p>
 * This is a {@link LockingRandomlyAccessable} wrapper for a
 * {@link RandomlyAccessable}. Each chunk is locked shared while it is
 * checked out for reading and exclusively while it is checked out for
 * writing.
 * </p>
 */

public class LockingRandomAccessCache
  implements LockingRandomlyAccessable, LocallyCached {
    //--- Public Class Constants --------------------------------------------//
    /** the source code version */
    public static final String RCS_ID =
      "$Header: LockingRandomAccessCache.java 115.1 2002/11/25 17:12:37 devuser noship $";
    /**
     * Recording happens once, when the class is initialised.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.promise.cache");
    //--- Public Class Methods & Types --------------------------------------//
    //--- Protected Static Types, Constants, and Attributes -----------------//
    //--- Public Instance Methods -------------------------------------------//
    /**
     * returns the original {@link RandomlyAccessable} object that is being
     * used to cache objects
     *
     * @return <p>the original {@link RandomlyAccessable} object that is being
     * used to cache objects</p>
     */
    public RandomlyAccessable getOriginalRandomAccessable () {
        return cache;
    }
    /** retrieves the lock manager from this cache object */
    public LockManager getLockManager () {
        return manager;
    }
    //--- Protected Instance Methods ----------------------------------------//
    
    //--- Private Static Types, Constants, and Attributes --------------------//
    //--- Private Instance Attributes ---------------------------------------//
    // the lock manager and the object that this is caching
    private LockManager manager;
    private RandomlyAccessable cache;
    //--- Constructor -------------------------------------------------------//
    public LockingRandomAccessCache (RandomlyAccessable cache) {
        this.cache = cache;
        // Each wrapper creates its own LockManager, so it is not shared with any other cache.
        this.manager = new LockManager ();
    }
    //--- Private Static Methods --------------------------------------------//
    //--- Private Instance Methods ------------------------------------------//
    //--- Implementation of the LocallyCached Interface ---------------------//
    /**
     * we only consider ourselves non-blocking if the cache we are wrapping is
     * a {@link LocallyCached} object that is itself guaranteed not to block.
     *
     * @return <p><code>TRUE</code> if this method detects that its underlying
     * object is a {@link LocallyCached} object that never blocks.
     * </p>
     */
    public boolean isGuaranteedNotToBlock () {
        // This is true only when the wrapped cache is LocallyCached and its own
        // isGuaranteedNotToBlock also returns true.
        return cache instanceof LocallyCached
          && ((LocallyCached)cache).isGuaranteedNotToBlock ();
    }
    //--- Implementation of the LockingRandomlyAccessable interface ------//
    /**
     * Checks out the specified chunk from the cache by requesting that the
     * underlying {@link Lock} is locked and then asking the underlying
     * {@link MarkableChunk} to {@linkplain MarkableChunk#use use} the specified
     * user.
     */
    public Chunk checkoutChunkForRead
      (User user, PrimaryKey primary, Object chunk)
      throws DataAccessException, DeadlockDetectedException {
        // see if the chunk exists
        LockableChunk original = (LockableChunk)(cache.getChunk (primary, chunk));
        // if the lock is already owned by this thread, we alert the user
        if (((Lock)original.getLock ()).isOwnedByCurrentThread ()) {
            // A shared lock cannot be re-entered in the same thread. Failing fast here avoids
            // locking against itself.
            throw new IllegalStateException
              ("The chunk is already locked by the current thread: " + original);
        } else {
            // see if the chunk has changed and retrieve the lock
            original.getLock ().lockShared ();
            // otherwise we can continue, but only if the chunk is the same as the
            // original one we saw!!!
            if (((LockableChunk)(cache.getChunk (primary, chunk))) != original) {
                // just release the lock so the right one can be caught later when
                // they ask again
                original.getLock ().releaseShared ();
                // The chunk was replaced while this thread waited for the lock, so null is
                // returned and the caller is expected to retry.
                return null;
            }
            // otherwise we can continue with the original
            // mark the chunk as used
            ((MarkableChunk)original).use (user);
            // return the lockable chunk as a READ ONLY chunk, but we will interpret our
            // chunk from this one properly
            return original;
        }
    }
    /**
     * Checks in the specified chunk from the cache by releasing the underlying
     * {@link Lock}. It will never try to modify the chunk and it assumes that
     * the caller only will let this object be returned by the
     * {@link #checkoutChunkForRead} method. In addition, it will throw a ClassCastException
     * if the chunk being sent to this object is not a {@link LockableChunk} object.
     */
    public void checkinChunkForRead (User user, Chunk original)
      throws DataAccessException {
        // cast the chunk to the sub-type
        LockableChunk chunk = (LockableChunk)original;
        // make sure the shared lock is owned by the current thread
        if (!(((Lock)chunk.getLock ()).isOwnedByCurrentThread (1))) {
            // The argument 1 is the check used for the shared mode and 0 for the exclusive mode.
            // This follows the read and write pairing of the calls in this class.
            throw new IllegalMonitorStateException
              ("Shared lock not owned by current thread: " + chunk);
        } else {
            // make sure the chunk we're trying to check in is the current chunk
            if (chunk
                != cache.getChunk (chunk.getPrimaryKey (), chunk.getChunkKey ())) {
                // The shared lock is released before this exception is thrown, so a chunk that has
                // been replaced does not stay locked.
                chunk.getLock ().releaseShared ();
                throw new IllegalStateException ("You can not release a chunk that is not in this cache.");
            }
            // chunk is owned by the current thread for shared invocation, so release it
            // for this thread
            chunk.getLock ().releaseShared ();
        }
    }
    /**
     * Checks out the specified chunk from the cache by requesting that the
     * underlying {@link Lock} is locked and then asking the underlying
     * {@link MarkableChunk} to {@linkplain MarkableChunk#modify modify} the specified
     * user.
     */
    public Chunk checkoutChunkForWrite
      (User user, PrimaryKey primary, Object chunk)
      throws DataAccessException, DeadlockDetectedException {
        // see if the chunk exists
        LockableChunk original = (LockableChunk)(cache.getChunk (primary, chunk));
        // if the lock is already owned by this thread, we alert the user
        if (((Lock)original.getLock ()).isOwnedByCurrentThread ()) {
            // An exclusive lock cannot be re-entered in the same thread, so a second checkout
            // fails here instead of waiting on itself.
            throw new IllegalStateException
              ("The chunk is already locked by the current thread: " + original);
        } else {
            // see if the chunk has changed and retrieve the lock
            original.getLock ().lockExclusive ();
            // otherwise we can continue, but only if the chunk is the same as the
            // original one we saw!!!
            if (((LockableChunk)(cache.getChunk (primary, chunk))) != original) {
                // just release the lock so the right one can be caught later when
                // they ask again
                original.getLock ().releaseExclusive ();
                // The chunk was replaced while this thread waited, so the exclusive lock is
                // released and null is returned for the caller to retry.
                return null;
            }
            // otherwise we can continue with the original
            // mark the chunk as modified
            ((MarkableChunk)original).modify (user);
            // return the lockable chunk as a WRITEABLE chunk, but we will interpret our
            // chunk from this one properly
            return original;
        }
    }
    /**
     * Checks in the specified chunk from the cache by releasing the underlying
     * {@link Lock}. It will never try to modify the chunk and it assumes that
     * the caller only will let this object be returned by the
     * {@link #checkoutChunkForWrite} method. In addition, it will throw a ClassCastException
     * if the chunk being sent to this object is not a {@link LockableChunk} object.
     */
    public void checkinChunkForWrite
      (User user, Chunk original) throws DataAccessException {
        // cast the chunk to the sub-type
        LockableChunk chunk = (LockableChunk)original;
        // make sure the exclusive lock is owned by the current thread
        if (!(((Lock)chunk.getLock ()).isOwnedByCurrentThread (0))) {
            // The argument 0 selects the exclusive ownership check, which matches the lock taken
            // by checkoutChunkForWrite.
            throw new IllegalMonitorStateException
              ("Shared lock not owned by current thread: " + chunk);
        } else {
            // make sure the chunk we're trying to check in is the current chunk
            if (original
                != cache.getChunk (chunk.getPrimaryKey (), chunk.getChunkKey ())) {
                chunk.getLock ().releaseExclusive ();
                throw new IllegalStateException ("You can not release a chunk that is not in this cache.");
            }
            // chunk is owned by the current thread for exclusive invocation, so
            // release it for this thread
            chunk.getLock ().releaseExclusive ();
        }
    }
    /**
     * marks the {@link LockableChunk}'s underlying {@link MarkableChunk} as
     * being modified and also acquires an exclusive lock on it.
     */
    public Chunk promoteChunkToWrite (User user, Chunk original)
      throws DataAccessException, DeadlockDetectedException {
        // cast the chunk to the sub-type
        LockableChunk chunk = (LockableChunk)original;
        // make sure the shared lock is owned by the current thread
        if (!(((Lock)chunk.getLock ()).isOwnedByCurrentThread (1))) {
            // Promotion needs a shared lock already held by this thread. The exclusive lock is
            // then taken on top of it.
            throw new IllegalMonitorStateException
              ("You can only promote a shared lock: " + chunk);
        } else {
            // so gain the exclusive lock as well, so we can cover the promotion
            chunk.getLock ().lockExclusive ();
            // make sure the lockable chunk is still the same one in the cache
            if (((LockableChunk)(cache.getChunk (chunk.getPrimaryKey (), chunk.getChunkKey ())))
                != chunk) {
                // if it isn't, release this lock and throw an exception
                chunk.getLock ().releaseExclusive ();
                // Only the exclusive lock is released here. The caller still holds the shared lock
                // and must check the chunk in for read.
                throw new IllegalStateException ("Can not promote a chunk not in the cache: " + chunk);
            }
            
            // set the chunk as modified
            ((MarkableChunk)chunk).modify (user);
            return chunk;
        }
    }
    /**
     * releases the exclusive lock held by the current thread on the
     * {@link LockableChunk}.
     */
    public Chunk demoteChunkToRead (User user, Chunk original)
      throws DataAccessException {
        // cast the chunk to the sub-type
        LockableChunk chunk = (LockableChunk)original;
        // make sure the exclusive lock is owned by the current thread
        if (!(((Lock)chunk.getLock ()).isOwnedByCurrentThread (0))) {
            // The exclusive lock is released and any shared lock underneath it stays, so the
            // caller ends up holding a read lock.
            throw new IllegalMonitorStateException
              ("You can only demote an exclusive lock: " + chunk);
        } else {
            // make sure the lockable chunk is still the same one in the cache
            if (((LockableChunk)(cache.getChunk (chunk.getPrimaryKey (), chunk.getChunkKey ())))
                != chunk) {
                // if it isn't, throw an exception
                throw new IllegalStateException ("Can not demote a chunk not in the cache: " + chunk);
            }
            // chunk is owned by the current thread for exclusive invocation, so
            // release it for this thread
            chunk.getLock ().releaseExclusive ();
            // return the chunk
            return chunk;
        }
    }

	/**
     * not supported; always returns null.
     */
    public Chunk putChunk (User user, Chunk original) 
	throws DataAccessException,
		DeadlockDetectedException {
	// These methods do nothing. putChunk, removeChunk, containsChunk and chunks do not reach the
	// wrapped cache, so only clear and the check-in/out methods affect it.
	return null;
    }
    /**
     * not supported; always returns null.
     */
    public Chunk removeChunk (User user, PrimaryKey primary, Object chunk) 
	throws DataAccessException, DeadlockDetectedException {
	return null;
    }
    /**
     * not supported; always returns false.
     */
    public boolean containsChunk (User user,
				  PrimaryKey primary,
				  Object chunk) { return false; }
    //--- Implementation of the CacheEnumerationFactory interface -----------//
    /**
     * returns null because this is not supported. Call this method on the
     * underlying {@link RandomlyAccessable} object if you want to do this.
     */
    public ClosableEnumeration chunks () {
        return null;
    }
    /** clears all the chunks out of the underlying cache */
    public void clear () {
	// Clearing does not touch the locks of chunks that are still checked out. Later check-ins of
	// those chunks then fail the identity check.
	cache.clear ();
    }
}
