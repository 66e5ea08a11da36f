package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

/**
 * <p>
 * This is a sub-interface of {@link Cache} that represents a cache that is
 * locked to prevent multi-threaded problems.
 * The way that clients use chunk caches of this nature is as follows:
 * </p>
 * <ol>
 * <li>call one of the {@link #checkoutChunkForRead},
 *     {@link #checkoutChunkForWrite}, or {@link #putChunk} method</li>
 * <li>depending upon the need of the program, do one or more of the three
 *     following functions:
 *     <ol type="a">
 *     <li>{@linkplain #promoteChunkToWrite upgrade} a read lock to a write lock</li>
 *     <li>{@linkplain #demoteChunkToRead downgrade} a write lock to a read lock</li>
 *     <li>perform any combination of the previous two steps</li>
 *     </ol>
 * <li><i>WARNING: If you change the return value in any way (alter field
 *     values or replace old chunks with newer ones), then this may invalidate
 *     foreign keys to this chunk. The behavior of the cache at this point is
 *     undefined. Essentially, this means that if you use this along with the
 *     {@link LockingRandomAccessCache} implementation, then if another
 *     thread has already checked out the chunk with the old
 *     {@linkplain Chunk#getPrimaryKey primary key} and in a separate
 *     thread you replace the chunk with a newer one with the same primary
 *     key, then nondeterministic behavior can result. This should
 *     <u>never</u> happen as long as the general rule of all
 *     caches--<b>chunks should never participate in foreign keys back to
 *     their own primary key</b>.</i></li>
 * <li>call one of the {@link #checkinChunkForWrite} or
 *     {@link #checkinChunkForRead} method</li>
 * </ol>
 * <p>
 * The client can check to see if the event that the chunk has changed is
 * important by comparing the chunk they get back from
 * <code>checkoutChunk</code> with the chunk that the previous call returned.
 * If they differ, then some other thread (most likely) has seen fit to swap
 * out the chunk and perhaps now while the old one was being read, it is also
 * locked and waiting for the other thread to finish with the new one in the
 * cache. Essentially, the best method for using the
 * <code>checkin/out/promote/demote</code> methods require checking the
 * resulting chunk against the previous chunk for equality, because this can
 * represent different semantics based on the data that is being cached.
 * </p>
 * <p>
 * Clients should be able to call these methods repeatedly in a loop until a
 * chunk with a correct value is retrieved, or the situation reverts.
 * </p>
 */

public interface LockingRandomlyAccessable extends Cache {
    //--- Public Class Constants --------------------------------------------//
    /** the source code version */
    public static final String RCS_ID =
      "$Header: LockingRandomlyAccessable.java 115.1 2002/11/25 17:12:44 devuser noship $";
    /**
     * Recording happens once, when the interface is initialised.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.promise.cache");
    //--- Public Class Methods & Types --------------------------------------//
    //--- Public Instance Methods -------------------------------------------//
    // read and write checkout methods
    /**
     * checks out the specified chunk for read, locking it for sharing with
     * other threads reading the same chunk, but not for writing.
     * <p>
     * You <u>MUST</u> call the corresponding {@link #checkinChunkForRead}
     * method when finished with the chunk or it cannot be used by anything
     * else.
     * </p>
     * <p>
     * The {@link #promoteChunkToWrite} method allows you to promote a chunk
     * that is locked for reading to a chunk that is exclusively locked and
     * allows for write. You must still checkin the chunk as if the chunk was
     * a read chunk. The return value will be the chunk that is exclusively
     * locked.
     * </p>
     *
     * @param user the user requesting the chunk
     * @param primary the {@link PrimaryKey} for the chunk
     * @param chunk the object that specifies which chunk within the chunk is
     * the requested one.
     * @exception DataAccessException if there is a problem accessing the
     * chunk, such as not being able to provide the object, the object being
     * destroyed, etc.
     * @exception DeadlockDetectedException if a deadlock with this user was
     * detected
     */
    public Chunk checkoutChunkForRead (User user,
                                       PrimaryKey primary,
                                       Object chunk)
      throws DataAccessException, DeadlockDetectedException;
    /**
     * checks in the specified chunk that has been locked for reading.
     * <p>
     * This call <u>MUST</u> take place when finished using the chunk where
     * the chunk was opened with a read-only lock.
     * </p>
     * <p>
     * The {@link #promoteChunkToWrite} method allows you to promote a chunk
     * that is locked for reading to a chunk that is exclusively locked and
     * allows for write.
     * </p>
     * <p>
     * If you have called that method, then you <u>must</u> use the re-get
     * the return value and use that chunk even if it is the same one so you
     * can be garanteed the chunk you are using is in the cache in case
     * another thread has swapped it out.
     * </p>
     *
     * @param user the user releasing the chunk
     * @param chunk the object returned by checkoutChunkForRead
     */
    public void checkinChunkForRead (User user, Chunk chunk)
      throws DataAccessException;
    /**
     * checks out the specified chunk for write, locking it exclusively
     * against all other threads that may even try to read the same chunk.
     * <p>
     * You <u>MUST</u> call the corresponding {@link #checkinChunkForWrite}
     * method when finished with the chunk or it cannot be used by anything
     * else.
     * </p>
     * <p>
     * The {@link #demoteChunkToRead} method allows you to downgrade a chunk
     * that is exclusively locked and allows for write to a chunk that is
     * locked for reading to chunk. You must still checkin the chunk as if
     * the chunk was a chunk that is exclusively locked and allows for
     * write..
     * </p>
     *
     * @param user the user requesting the chunk
     * @param primary the {@link PrimaryKey} for the chunk
     * @param chunk the object that specifies which chunk within the chunk is
     * the requested one.
     * @exception DataAccessException if there is a problem accessing the
     * chunk, such as not being able to provide the object, the object being
     * destroyed, etc.
     * @exception DeadlockDetectedException if a deadlock with this user was
     * detected
     */
    public Chunk checkoutChunkForWrite (User user,
                                        PrimaryKey primary,
                                        Object chunk)
      throws DataAccessException, DeadlockDetectedException;
    /**
     * checks in the specified chunk that has been locked for writing.
     * <p>
     * This call <u>MUST</u> take place when finished using the chunk where
     * the chunk was opened with a write-only lock.
     * </p>
     * <p>
     * The {@link #promoteChunkToWrite} method allows you to promote a chunk
     * that is locked for reading to a chunk that is exclusively locked and
     * allows for write.
     * </p>
     * <p>
     * If you have called that method, then you <u>must</u> use the re-get
     * the return value and use that chunk even if it is the same one so you
     * can be garanteed the chunk you are using is in the cache in case
     * another thread has swapped it out.
     * </p>
     *
     * @param user the user releasing the chunk
     * @param chunk the object returned by checkoutChunkForWrite
     */
    public void checkinChunkForWrite (User user, Chunk chunk)
      throws DataAccessException;
    // lock management methods
    /**
     * changes the specified chunk to an exclusive lock on the chunk that
     * allows for write access.
     *
     * @throws IllegalArgumentException if the specified chunk is not
     * currently locked with a read lock
     */
    public Chunk promoteChunkToWrite (User user, Chunk chunk)
      throws DataAccessException, DeadlockDetectedException;
    /**
     * changes the specified chunk to a shared read lock on the chunk that is
     * used only for reading.
     * <p>
     * If you have called that method, then you <u>must</u> use the re-get
     * the return value and use that chunk even if it is the same one so you
     * can be garanteed the chunk you are using is in the cache in case
     * another thread has swapped it out.
     * </p>
     *
     * @throws IllegalArgumentException if the specified chunk is not
     * currently locked with a write lock.
     */
    public Chunk demoteChunkToRead (User user, Chunk chunk)
      throws DataAccessException;
    // direct put / remove / contains calls
    /**
     * Saves the specified chunk in the cache by requesting that the
     * underlying {@linkplain #containsChunk a chunk with the same primary
     * and chunk key}'s {@link Lock} is
     * {@linkplain Lock#lockExclusive locked exclusively} and then asking
     * the underlying {@link MarkableChunk} to {@linkplain
     * MarkableChunk#modify modify} the specified user.
     */
    public Chunk putChunk
      (User user, Chunk chunk) throws DataAccessException,
                                      DeadlockDetectedException;
    /**
     * removes the specified chunk by removing that chunk from the cache
     * under the assumption it is removable when locked for write.
     */
    public Chunk removeChunk (User user, PrimaryKey primary, Object chunk) 
	throws DataAccessException, DeadlockDetectedException;

    /**
     * checks to see if the cache contains a chunk that is specified by the
     * primary and chunk keys.
     */
    public boolean containsChunk (User user, PrimaryKey primary, Object chunk);
    /**
     * Enumerates the chunks in the cache. Note, this operation my take a
     * snapshot of the cache which may be garbage collected at an unspecified
     * time.
     */
    public ClosableEnumeration chunks ();

    /**
     * <p>
     * This is a class that will delegate all its method calls to the
     * embedded object, but will return itself as a LockingRandomlyAccessable.
     * This way subclasses can implement the minimal amount of work on the
     * important methods, such as its construction, the relationship between
     * the chunk and its primary key, etc.
     * </p>
     */
    class DelegateLockingRandomlyAccessable
      implements LockingRandomlyAccessable, LocallyCached {
        /**
         * This class wraps a MarkingRandomlyAccessable. Every call is passed straight through
         * except promote and demote.
         */
        public DelegateLockingRandomlyAccessable
          (MarkingRandomlyAccessable cache) { this.cache = cache; }

        /**
         * This is true only when the wrapped cache is LocallyCached and also reports that it never
         * blocks.
         */
        public boolean isGuaranteedNotToBlock () {
            if (cache instanceof LocallyCached) {
                if (((LocallyCached)cache).isGuaranteedNotToBlock ()) {
                    return true;
                }
            }
            return false;
        }

        public Chunk checkoutChunkForRead (User user,
                                           PrimaryKey primary,
                                           Object chunk)
          throws DataAccessException, DeadlockDetectedException {
            return cache.checkoutChunkForRead (user, primary, chunk);
        }

        public void checkinChunkForRead (User user, Chunk chunk)
          throws DataAccessException {
            cache.checkinChunkForRead (user, chunk);
        }

        public Chunk checkoutChunkForWrite (User user,
                                            PrimaryKey primary,
                                            Object chunk)
          throws DataAccessException, DeadlockDetectedException {
            return cache.checkoutChunkForWrite (user,
                                                  primary,
                                                  chunk);
        }

        public void checkinChunkForWrite (User user, Chunk chunk)
          throws DataAccessException {
            cache.checkinChunkForWrite (user, chunk);
        }

        /**
         * Promotion is done as a check-in followed by a new checkout, so the lock is released in
         * between. Another thread may replace the chunk during that gap, so the returned chunk can
         * differ from the argument.
         */
        public Chunk promoteChunkToWrite (User user, Chunk chunk)
          throws DataAccessException, DeadlockDetectedException {
            // remember the primary and chunk key
            PrimaryKey primary = chunk.getPrimaryKey ();
            // Both keys are read before the check-in, because after it the chunk may no longer be
            // the one held in the cache.
            Object chunkKey = chunk.getChunkKey ();
            // we first check in the current read chunk
            cache.checkinChunkForRead (user, chunk);
            // check out the chunk for write
            return cache.checkoutChunkForWrite (user, primary, chunkKey);
        }

        /**
         * Demotion is done as a check-in followed by a read checkout. The chunk can change during
         * the unlocked gap, so callers must use the returned chunk.
         */
        public Chunk demoteChunkToRead (User user, Chunk chunk)
          throws DataAccessException {
            // remember the primary and chunk key
            PrimaryKey primary = chunk.getPrimaryKey ();
            Object chunkKey = chunk.getChunkKey ();
            // we first check in the current write chunk
            cache.checkinChunkForWrite (user, chunk);
            // check out the chunk for read
            return cache.checkoutChunkForRead (user, primary, chunkKey);
        }

        public Chunk putChunk (User user, Chunk chunk) 
	    throws DataAccessException, DeadlockDetectedException { 
	    return cache.putChunk (user, chunk);
	}
        public Chunk removeChunk (User user, PrimaryKey primary, Object chunk) 
	    throws DataAccessException, DeadlockDetectedException {
	    return cache.removeChunk (user, primary, chunk);
	}
        public boolean containsChunk (User user,
				      PrimaryKey primary,
				      Object chunk) { return
	    cache.containsChunk (user, primary, chunk);
	}
        public void clear () { cache.clear (); }
        public ClosableEnumeration chunks () { return cache.chunks (); }

        /**
         * This field is protected, so subclasses can reach the wrapped cache directly.
         */
        protected MarkingRandomlyAccessable cache;
    }

}
