package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;

/**
 * Cache whose checkout and checkin calls name the user and a version key, letting an
 * implementation track read and write locks per chunk and per user.
 */
public interface MarkingRandomlyAccessable extends Cache
{
    /* ====================================================================== */
    /* STATICS						                  */
    /* ====================================================================== */

    public static final String RCS_ID =
	"$Header: MarkingRandomlyAccessable.java 115.1 2002/11/25 17:13:06 sjchen noship $";
    /**
     * Evaluated during class initialization so the version string is registered as soon as the
     * interface is first used.
     */
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /* ====================================================================== */
    /* BEHAVIOR						                  */
    /* ====================================================================== */

    public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object vKey)
			throws DataAccessException;
    /*
     * Requests and returns the chunk identified by <code>key</code> from
     * cache such that the client may read its contents. This method
     * also records the fact that the client is reading the object from cache
     * by maintaining an internal list of read-locks. If the requested chunk is
     * not found in the cache, <code>null</code> is returned. 
     * <br><br>
     * <b>NOTE:</b> subsequent changes to any instance variable of the returned
     * chunk will result in <b>undefined behavior</b>, as the cache is not
     * notified of the client's intention to change the object. In short,
     * a read-lock only prevents the object from being removed from the cache
     * before the client calls {@link #checkinChunkForRead checkinChunkForRead}.
     * 
     * @see #checkoutChunkForWrite checkoutChunkForWrite
     * @see #putChunk putChunk
     * @param key the primary key of the chunk to return
     * @param vKey the version key of the requested chunk
     * @return the requested chunk or <code>null</code> if its associated
     * 	       primary key is not found in cache
     * @throws DataAccessException if a read error occurs.
     */

    public void checkinChunkForRead(User user, Chunk chunk)
				throws DataAccessException;
    /*
     * Returns an on-loan chunk to the cache <i>without</i> marking it dirty, 
     * and removes any read-locks previously acquired via <code>
     * {@link #checkoutChunkForRead checkoutChunkForRead}</code>.
     * <br><br>
     * For each call to checkoutChunkForRead a corresponding call to this method
     * must be made. Failure to do so will result in the read-lock held for the
     * chunk to remain effective until some unknown later time. Additionally,
     * there is no time smaller than "some unknown later time" for the backlog
     * of read-locks to be made void (i.e. cache clearing is guaranteed to fail
     * as long as there is a read-lock out on any object) further resulting in 
     * an increasing constipation of the cache (i.e. filling-up until system
     * resources are exhausted).
     * <br><br>
     * This method expects only <code>Chunk</code> objects that were previously
     * acquired from the caches {@link #checkoutChunkForRead checkoutChunkForRead}
     * or {@link #checkoutChunkForWrite checkoutChunkForWrite} methods. If this 
     * method is provided with an instance of a <code>Chunk</code> that is 
     * represented in cache, or no read-lock is effective for that instance (an 
     * internal error), an 
     * <code>UnrecognizedChunkException will be thrown</code>.
     *
     * @param chunk the chunk to return
     * @throws DataAccessException if a storage error occurs.
     * @throws UnrecognizedChunkException if the chunk no longer exists in cache
     *			or was not first provided by this or <code>
     *			checkoutChunk</code> cache.
     */

    public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object vKey)
			throws DataAccessException;
    /*
     * Requests and returns the chunk identified by <code>key</code> from
     * cache such that the client may read or modify its contents. This method
     * also records the fact that the client is reading the object from cache
     * by maintaining an internal list of write-locks. If the requested chunk is
     * not found in the cache, <code>null</code> is returned. 
     * <br><br>
     * A chunk returned from this method is exempt from all replacement 
     * strategies (i.e. it has an unconditional positive vote*). It is
     * therefore required that an instance of this chunk returned via this
     * this method must also be returned with a single call to this cache's
     * {@link #checkinChunkForWrite checkinChunkForWrite} method.
     * <br><br>
     * *Conditions that would create a corresponding negative vote include the 
     * presence of a write-lock, implying a change to the chunk is being made.
     * This would mean that however a replacement policy voted for this chunk,
     * its true vote will be neutral ("I don't care, just don't destroy the
     * chunk I am modifying").
     *
     * @see #checkoutChunkForRead checkoutChunkForRead
     * @see #checkinChunkForWrite checkinChunkForWrite
     * @see #putChunk putChunk
     * @param key the primary key of the chunk to return
     * @param vKey the version key of the requested chunk
     * @return the requested chunk or <code>null</code> if its associated
     * 	       primary key is not found in cache
     * @throws DataAccessException if a read error occurs.
     */

    public void checkinChunkForWrite(User user, Chunk chunk)
				throws DataAccessException;
    /*
     * Returns an on-loan chunk to the cache <i>marked dirty</i>, 
     * and removes any write-locks previously acquired via <code>
     * {@link #checkoutChunkForWrite checkoutChunkForWrite}</code>.
     * Returning a chunk checked out via 
     * <code>{@link #checkoutChunkForRead checkoutChunkForRead}</code>
     * will cause undefined behavior.
     * <br><br>
     * For each call to checkoutChunkForWrite a corresponding call to this method
     * must be made. Failure to do so will result in the write-lock held for the
     * chunk to remain effective until some unknown later time, permanently
     * preventing the chunk from ever being replaced/decached.
     * Additionally, there is no time smaller than "some unknown later time" for
     * the backlog of write-locks to be made void (i.e. cache clearing is
     * guaranteed to fail as long as there is a write-lock out on any object) 
     * further resulting in an increasing constipation of the cache (i.e. filling-up
     * until system resources are exhausted).
     *
     * @param chunk the chunk to return
     * @throws DataAccessException if a storage error occurs.
     * @throws UnrecognizedChunkException if the chunk no longer exists in cache
     *			or was not first provided by this or <code>
     *			checkoutChunk</code> cache.
     */

    public Chunk putChunk(User user, Chunk c)
		throws DataAccessException;
    /*
     * Places a <code>Chunk</code> in the cache. An instance of a chunk is
     * interpreted to have originated from a data store if <code>
     * chunkCheckedOut(chunk)</code> returns <code>true</code>. The cache
     * may choose to discard this object at any time, but should always 
     * accept it.
     * <br><br>
     * If the chunk is already in the cache, its contents will be replaced by
     * the specified instance and the old instance will be returned.
     *
     * @param chunk the chunk to place in memory
     * @return a reference to the chunk that is being replaced by this <code>
     * 	       chunk</code>, or <code>null</code> if this chunk is not
     *	       already in memory.
     * @throws DataAccessException if a storage error occurs.
     * @throws StateMalformedChunkException if the Chunk's state is
     *		insufficient to support storage operation.
     */

    public Chunk removeChunk(User user, PrimaryKey key, Object vKey)
			throws DataAccessException;
    /*
     * Removes the chunk identified by <code>key</code> from the cache (decaching
     * it). The returned chunk is <i>NOT</i> removed from the supporting store
     * and it is entirely the decision of cache management strategies to decide
     * how to deal with a decached chunk.
     *
     * @param key the primary key identifying the chunk to remove
     * @return the chunk removed from cache
     */

    public boolean containsChunk(User user, PrimaryKey key, Object vKey);
    /*
     * Determines if the cache contains the chunk identified by <code>key</code>
     *
     * @param key the primary key identifying the chunk to determine as cached
     * @return <code>true</code> if this cache contains the chunk, <code>
     *		false</code> otherwise.
     */

    public ClosableEnumeration chunks();
    /*
     * Returns an Enumeration of all chunks contained in this cache.
     *
     * @return an Enumeration containing all the chunks contained in this cache
     */

    /* ====================================================================== */
    /* PRIVATE/PROTECTED							  */
    /* ====================================================================== */

    public static class DelegateMarkingRandomlyAccessable implements MarkingRandomlyAccessable, LocallyCached
    {
	/**
	 * The wrapped cache; every operation forwards to it with the user dropped.
	 */
	protected RandomlyAccessable cache;

	/**
	 * Adapts a plain RandomlyAccessable to this interface without adding any locking.
	 */
	public DelegateMarkingRandomlyAccessable(RandomlyAccessable cache)
	{
	    this.cache = cache;
	}

	/**
	 * Non-blocking only if the wrapped cache is itself LocallyCached and says so; any other cache
	 * gives false.
	 */
	public boolean isGuaranteedNotToBlock()
	{
	    if (cache instanceof LocallyCached &&
		((LocallyCached) cache).isGuaranteedNotToBlock())
	    {
		return true;
	    }
	    else
	    {
		return false;
	    }
	}

	/**
	 * No read lock is recorded here, so a chunk returned from this adapter is not protected from
	 * replacement by the wrapped cache.
	 */
	public Chunk checkoutChunkForRead(User u, PrimaryKey k, Object vk)
		throws DataAccessException
	{
	    return cache.getChunk(k, vk);
	}

	/**
	 * Does nothing, since checkout recorded no lock; a checked-in chunk is not marked dirty
	 * either.
	 */
	public void checkinChunkForRead(User u, Chunk c)
		throws DataAccessException
	{}

	/**
	 * Identical to a read checkout: the wrapped cache gets no write lock and no replacement
	 * exemption.
	 */
	public Chunk checkoutChunkForWrite(User u, PrimaryKey k, Object vk)
		throws DataAccessException
	{
	    return cache.getChunk(k, vk);
	}

	/**
	 * Does nothing, so changes made to the chunk are not flagged dirty through this adapter.
	 */
	public void checkinChunkForWrite(User u, Chunk c)
		throws DataAccessException
	{}

	/**
	 * The user is not passed on; the wrapped cache's putChunk decides the replacement semantics
	 * and return value.
	 */
	public Chunk putChunk(User u, Chunk c)
		throws DataAccessException
	{
	    return cache.putChunk(c);
	}

	/**
	 * The chunk leaves only the wrapped cache; the backing store is not touched here.
	 */
	public Chunk removeChunk(User u, PrimaryKey k, Object vk)
		throws DataAccessException
	{
	    return cache.removeChunk(k, vk);
	}

	public boolean containsChunk(User u, PrimaryKey k, Object vk)
	{
	    return cache.containsChunk(k, vk);
	}

	public void clear()
	{
	    // Empties the wrapped cache directly, with no lock check in this adapter.
	    cache.clear();
	}

	public ClosableEnumeration chunks()
	{
	    // Caller should close the returned enumeration once done with it.
	    return cache.chunks();
	}
    }
}
