package oracle.apps.fnd.promise.cache;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.fnd.promise.PrimaryKeyUnavailableException;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.Duplicable;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.fnd.util.lock.LockManager;
import oracle.apps.fnd.util.lock.SharedLock;

/**
 * This is the core implementation of cache functionality in Promise.
 * If you create a <STRONG>PrimaryKeyPolicy</STRONG> or
 * <STRONG>ChunkPolicy</STRONG>, you may want to gain access to the
 * cache for which they are running.  If that is so, then when your policy
 * is asked to process a chunk, it will be given a <STRONG>PolicyAttache</STRONG>.
 * In general, policies are limited to the functions of the attache
 * provided to them.<p>
 *
 * The two basic categories of data that we store in the cache are
 * <STRONG>Chunk</STRONG>s and <STRONG>PrimaryKey</STRONG>s.
 * A PrimaryKey names a collection of chunks; each chunk inside it is
 * found by its chunk key.  Every call to the cache has a user as its
 * first argument, and chunks are indexed by primary key, user and
 * chunk key together.<p>
 *
 * Most cache use involves one of the calls for retrieving or updating
 * chunks: <STRONG>getChunkForRead(...)</STRONG>, <STRONG>
 * releaseChunkForRead(...)</STRONG>, <STRONG>getChunkForWrite(...)</STRONG>,
 * or <STRONG>updateChunk(...)</STRONG>.  See their sections for more
 * information.<p>
 *
 * Thread Safety:<br>
 * A ChunkWrapper is the cache's handle on a Chunk and its associated
 * meta-data.  Each ChunkWrapper has its own lock, returned from
 * <STRONG>ChunkWrapper.getLock()</STRONG>.  When a policy is given a
 * ChunkWrapper while a chunk is read, the calling thread holds that lock
 * shared; while a chunk is written, it holds it exclusively.
 * To work on the whole cache at once, take the cache off-line; see
 * <STRONG>takeOffLine(...)</STRONG>.
 * @see Chunk
 * @see PrimaryKey
 * @see PrimaryKeyPolicy
 * @see ChunkPolicy
 * @see ChunkWrapper
 * @see PolicyAttache
 */
public class BaseCache implements ByteSized {

  public static final String RCS_ID = "$Header: BaseCache.java 115.6 1999/12/06 10:57:52 pkm ship      $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * How many times <CODE>assuredlyFetchChunkWrapper(...)</CODE> asks the
   * chunk policy to fetch a missing chunk before giving up with a
   * <CODE>DataNotFoundException</CODE>.  Defaults to one.
   * <br>Subclasses that need longer chains of fetches must raise this value.
   */
  protected int MAXIMUM_CHUNK_RECURSION_DEPTH =
    1;

  /**
   * <CODE>PolicyAttache</CODE> gives a reference to this cache to all
   * <CODE>PrimaryKeyPolicy</CODE>s and <CODE>ChunkPolicy</CODE>s
   * working in the cache.  The cache hands its attache to policies when
   * they are asked to process chunks.
   * @see BaseCache
   */
  protected class OurPolicyAttache implements PolicyAttache {

    public BaseCache getCache() { return BaseCache.this; }

    public ChunkWrapper getChunkWrapperShared(User user, PrimaryKey key, Object chunkKey)
      throws DeadlockDetectedException {

      return BaseCache.this.getChunkWrapperShared(user, key, chunkKey);

    }

    public ChunkWrapper getChunkWrapperExclusive(User user, PrimaryKey key, Object chunkKey)
      throws DeadlockDetectedException {

      return BaseCache.this.getChunkWrapperExclusive(user, key, chunkKey);

    }

    public boolean containsChunkWrapper(User user, PrimaryKey key, Object chunkKey) {

      // The lookup takes no lock, so the answer can change before the caller acts on it.
      if (getChunkWrapper(user, key, chunkKey) == null)
        return false;
      else
        return true;

    }

    public ChunkWrapper putChunkWrapper(User user, PrimaryKey key, Object chunkKey,
                                        ChunkWrapper wrapper) {

      return BaseCache.this.putChunkWrapper(user, key, chunkKey, wrapper);

    }

    public ChunkWrapper removeChunkWrapper(User user, PrimaryKey key, Object chunkKey) {

      return BaseCache.this.removeChunkWrapper(user, key, chunkKey);

    }

    public void removeChunkWrapperFully(ChunkWrapper wrapper) {

      BaseCache.this.removeChunkWrapperFully(wrapper);

    }

    public Enumeration getAllChunkWrappers() {

      return BaseCache.this.getAllChunkWrappers();

    }

    public PrimaryKeyPolicy getPrimaryKeyPolicy(PrimaryKeyType type) {

      return BaseCache.this._getPolicy(type);

    }

  }

  /**
   * Allocates a cache with the indicated storage capacities and the given
   * safety settings, and starts its sweeper thread.
   * @param indexCapacity The initial capacity of the chunk index and of the
   * primary key table.
   * @param sortCapacity How many removal candidates a sweep ranks by priority.
   * @param modificationSafe Whether or not to return copies of the chunks.<br>
   * 'true' indicates that it is safe to modify any returned chunks.
   * 'false' indicates that it is not safe to modify returned chunks.
   */
  public BaseCache(int indexCapacity, int sortCapacity, boolean modificationSafe) {
    // The index and the primary key table start with the same capacity.
    _index = new MemoryReportingHashtable(indexCapacity);
    _primaryKeys = new MemoryReportingHashtable(indexCapacity);
    this.modificationSafe = modificationSafe;
    sortArea = new SortArea(sortCapacity);
    // The sweeper starts at construction. With the default interval, its first sweep waits about
    // 24.8 days unless setSweepInterval(...) is called.
    _sweeper.start();
  }

  // ***** POLICIES ***** //

  /**
   * Whether this cache will return copies of all chunks instead of
   * the chunks themselves.
   */
  private boolean modificationSafe = false;
  private Dictionary _policies;

  /**
   * Sets the dictionary from which we extract our PrimaryKeyPolicy
   * instances.
   * @param policies A Dictionary mapping PrimaryKeyTypes to PrimaryKeyPolicies.
   * The cache must be able to map every type of PrimaryKey to a PrimaryKeyPolicy.
   * @see PrimaryKeyType
   * @see PrimaryKeyPolicy
   */
  public void setPolicies(Dictionary policies) {
    _policies = policies;
  }

  /**
   * Returns the dictionary that is used to store our PrimaryKeyPolicy instances.
   */
  public Dictionary getPolicies() {
    return _policies;
  }

  /**
   * Returns the policy for the given type if there is one, null otherwise.
   * @param type A type for which you want the policy which governs it.
   * @see PrimaryKeyPolicy
   */
  protected PrimaryKeyPolicy _getPolicy(PrimaryKeyType type) {
    return (PrimaryKeyPolicy) _policies.get(type);
  }

  // ***** LOCKS ***** //

  /**
   * Returns the LockManager of this cache.  Each sweep asks it to
   * detect deadlocks before it starts.
   */
  public LockManager getManager() {
    return manager;
  }
  private LockManager manager = new LockManager();

  /**
   * Held shared while an operation runs and exclusively while the cache
   * is off-line.  In this class its lock and release methods are
   * overridden to do nothing.
   */
  protected SharedLock onLineLock = new SharedLock(manager) {
    public String toString() { return "Cache--onLineLock[" + getModeString() + "]"; }
    public void lockShared() throws DeadlockDetectedException { };
    public void releaseShared() { };
    public void lockExclusive() throws DeadlockDetectedException { };
    public void releaseExclusive() { };
  };

  protected void startOnLineBlock() {

    try {
      // Every operation runs inside a shared hold on the on-line lock, so takeOffLine() can wait
      // for operations in progress.
      onLineLock.lockShared();
    } catch (DeadlockDetectedException de) {
      // DeadlockDetectedException here means the thread already holds a chunk lock, which the
      // message reports as an IllegalStateException.
      throw new IllegalStateException("The current thread must not own any deadlockable locks to do this.");
    }

  }

  protected void endOnLineBlock() {

    onLineLock.releaseShared();

  }

  // ***** ACCESS-RELATED ***** //

  /**
   * Returns the Chunk at the given PrimaryKey and chunkKey in the cache, using the given policies.
   * The user given is passed along to the PrimaryKey and Chunk policies.
   * A thread may have only one chunk checked out at a time; otherwise an
   * <CODE>IllegalStateException</CODE> is thrown.<p>
   *
   * The chunk's wrapper is locked shared, fetching the element and the chunk
   * through the policies if they are missing, and the chunk policy's
   * <CODE>processUsingChunk(...)</CODE> is run on it.
   *
   * @param user The user for whom to retrieve the chunk.
   * @param key The PrimaryKey of the chunk that you want to see.
   * @param chunkKey The key of the chunk that is inside the PrimaryKey that you want.
   * @return The Chunk which is locked for read in the cache.
   * When you are done with this chunk, you <STRONG>must</STRONG>
   * call releaseChunkForRead(...) to free the cache.
   *
   * @see #releaseChunkForRead(User, PrimaryKey, Chunk)
   * @see #getChunkForWrite(User, PrimaryKey, Object)
   * @see #updateChunk(User, PrimaryKey, Chunk)
   */
  public Chunk getChunkForRead(User user, PrimaryKey key, Object chunkKey)
    throws ReferenceException {

    return _getChunkHelper(user, key, chunkKey, true);

  }

  /**
   * This does the opposite of getChunkForRead(...).
   * @param user The user who originally checked out the chunk.
   * @param key The PrimaryKey of the Chunk.
   * @param chunk The chunk that you previously checked out.
   * You must at least set the chunkKey in this Chunk correctly.
   */
  public void releaseChunkForRead(User user, PrimaryKey key, Chunk chunk)
    throws ReferenceException {

      ChunkWrapper wrapper = getChunkWrapper(user, key, chunk.getChunkKey());
      // The caller must hold the wrapper's shared lock from getChunkForRead(...). Otherwise an
      // IllegalMonitorStateException is thrown before any policy runs.
      _checkAccess(wrapper.getLock(), 1);
      PrimaryKeyPolicy primaryKeyPolicy;
      ChunkPolicy chunkPolicy;
      // Policy lookups are done under the cache monitor, so they do not interleave with other
      // synchronized book keeping.
      synchronized (this) {
        primaryKeyPolicy = _getPolicy(key.getType());
        _checkPolicy(key.getType(), primaryKeyPolicy);
        chunkPolicy = primaryKeyPolicy.getChunkPolicy(chunk.getChunkKey());
        _checkChunkPolicy(chunk.getChunkKey(), primaryKeyPolicy, chunkPolicy);
      }
      wrapper.use(user);
      try {
        chunkPolicy.processUsedChunk(_attache, user, key, wrapper);
      } finally {
        // The chunk lock and the on-line block from checkout are released even if the policy
        // throws.
        wrapper.getLock().releaseShared();
        endOnLineBlock();
      }

  }

  /**
   * Like getChunkForRead(...), but returns a chunk you can write to and
   * update.
   * @param user The user who is requesting this chunk.
   * @param key The PrimaryKey of the Chunk.
   * @param chunkKey The key on which you wish to specify the returned chunk.
   * @see #getChunkForRead(User, PrimaryKey, Object)
   * @see #updateChunk(User, PrimaryKey, Chunk)
   */
  public Chunk getChunkForWrite(User user, PrimaryKey key, Object chunkKey)
    throws ReferenceException {

    return _getChunkHelper(user, key, chunkKey, false);

  }

  /**
   * The method you use when you want to write a chunk.
   * @param user The user who gave you the chunk.
   * @param key The PrimaryKey of the Chunk.
   * @param chunk The chunk which you want to place in.
   * You must at least set the chunkKey in this Chunk correctly.
   * @see #getChunkForWrite(User, PrimaryKey, Object)
   */
  public void updateChunk(User user, PrimaryKey key, Chunk chunk)
    throws ReferenceException {

    ChunkWrapper wrapper = getChunkWrapper(user, key, chunk.getChunkKey());
    // Only a thread holding the exclusive lock from getChunkForWrite(...) may update.
    _checkAccess(wrapper.getLock(), 0);
    PrimaryKeyPolicy primaryKeyPolicy;
    ChunkPolicy chunkPolicy;
    synchronized (this) {
      primaryKeyPolicy = _getPolicy(key.getType());
      _checkPolicy(key.getType(), primaryKeyPolicy);
      chunkPolicy = primaryKeyPolicy.getChunkPolicy(chunk.getChunkKey());
      _checkChunkPolicy(chunk.getChunkKey(), primaryKeyPolicy, chunkPolicy);
    }
    // The chunk is stored and marked modified before the policy runs, so processDirtiedChunk(...)
    // sees the new contents.
    wrapper.setChunk(chunk);
    wrapper.modify(user);
    try {
      chunkPolicy.processDirtiedChunk(_attache, user, key, wrapper);
    } finally {
      wrapper.getLock().releaseExclusive();
      endOnLineBlock();
    }

  }

  /**
   * Shared implementation of getChunkForRead(...) and getChunkForWrite(...).
   * On success the on-line block and the chunk's lock (shared when
   * <CODE>forRead</CODE>, exclusive otherwise) stay held.
   * When the chunk policy's <CODE>processUsingChunk(...)</CODE> or
   * <CODE>processDirtyingChunk(...)</CODE> returns <CODE>true</CODE>,
   * the wrapper is released and fetched again.
   */
  private Chunk _getChunkHelper(User user, PrimaryKey key,
                                Object chunkKey, boolean forRead) throws ReferenceException {

    // The on-line block stays held after a successful return. releaseChunkForRead(...) or
    // updateChunk(...) ends it.
    startOnLineBlock();
    ChunkWrapper wrapper;
    try {
      wrapper = assuredlyFetchChunkWrapper(user, key, chunkKey, forRead);
    } catch (DeadlockDetectedException ex) {
      endOnLineBlock();
      throw new IllegalStateException("The current thread may not check out more than one chunk at a time.");
    } catch (ReferenceException rex) {
      endOnLineBlock();
      throw rex;
    }
    PrimaryKeyPolicy primaryKeyPolicy;
    ChunkPolicy chunkPolicy;
    synchronized (this) {
      primaryKeyPolicy = _getPolicy(key.getType());
      _checkPolicy(key.getType(), primaryKeyPolicy);
      chunkPolicy = primaryKeyPolicy.getChunkPolicy(chunkKey);
      _checkChunkPolicy(chunkKey, primaryKeyPolicy, chunkPolicy);
    }

    if (wrapper == null) {
      // When no wrapper is found, the chunk policy fetches the chunk. The on-line block is
      // released, and the whole checkout starts again.
      chunkPolicy.fetchChunk(_attache, user, key, chunkKey);
      endOnLineBlock();
      return _getChunkHelper(user, key, chunkKey, forRead);
    }

    boolean shouldUnlock;
    try {
      if (forRead)
        shouldUnlock = chunkPolicy.processUsingChunk(_attache, user, key, wrapper);
      else
        shouldUnlock = chunkPolicy.processDirtyingChunk(_attache, user, key, wrapper);
    } catch (ReferenceException e) {
      // On a policy failure, both the chunk lock and the on-line block are given up before
      // rethrowing, so a failed checkout holds nothing.
      if (forRead)
        wrapper.getLock().releaseShared();
      else
        wrapper.getLock().releaseExclusive();
      endOnLineBlock();
      throw e;
    }
    // When the policy returns true, the lock is released and the wrapper is looked up again, so
    // the caller gets whatever the policy placed in the cache.
    if (shouldUnlock) {
      if (forRead)
        wrapper.getLock().releaseShared();
      else
        wrapper.getLock().releaseExclusive();
      try {
        wrapper = assuredlyFetchChunkWrapper(user, key, chunkKey, forRead);
      } catch (DeadlockDetectedException e) {
        throw new IllegalStateException("The current thread may not check out more than one chunk at a time.");
      }
    }
    // With modification safety on, the caller gets a clone, so changes do not reach the cached
    // chunk until updateChunk(...). The chunk must implement Duplicable.
    if (modificationSafe)
      return (Chunk) ((Duplicable) wrapper.getChunk()).clone();
    else
      return wrapper.getChunk();

  }

  /**
   * Returns the locked chunk wrapper for the given user, key and chunk key.
   * If no chunks are known for the key, the primary key policy fetches the
   * element first.  If the wrapper is missing, the chunk policy fetches the
   * chunk and the lookup is retried, up to MAXIMUM_CHUNK_RECURSION_DEPTH times.
   * @param chunkKey This may not be null.
   * @throws ReferenceException If I can't find the chunk when I want to give it to you.
   */
  protected ChunkWrapper assuredlyFetchChunkWrapper(User user, PrimaryKey key,
                                                    Object chunkKey, boolean forRead)
    throws ReferenceException, DeadlockDetectedException {

    return _assuredlyFetchChunkWrapper(user, key, chunkKey, forRead, 0);

  }

  private ChunkWrapper _assuredlyFetchChunkWrapper(User user, PrimaryKey key,
                                                   Object chunkKey, boolean forRead,
                                                   int recursionDepth)
    throws ReferenceException, DeadlockDetectedException {

    PrimaryKeyPolicy primaryKeyPolicy;
    synchronized (this) {
      primaryKeyPolicy = _getPolicy(key.getType());
      _checkPolicy(key.getType(), primaryKeyPolicy);
    }
    // When nothing is known for the primary key, the whole element is fetched before any of its
    // chunks is looked up.
    if (getChunksWithPrimaryKey(key) == null)
      primaryKeyPolicy.fetchElement(_attache, user, key);
    ChunkWrapper wrapper;
    if (forRead)
      wrapper = getChunkWrapperShared(user, key, chunkKey);
    else
      wrapper = getChunkWrapperExclusive(user, key, chunkKey);
    // if forRead is true, then wrapper is returned with shared lock.  If it is
    // false, then it is returned with exclusive lock.  But both cases will
    // be null if there was no wrapper returned.
    ChunkPolicy chunkPolicy;
    synchronized (this) {
      chunkPolicy = primaryKeyPolicy.getChunkPolicy(chunkKey);
      _checkChunkPolicy(chunkKey, primaryKeyPolicy, chunkPolicy);
    }
    if (wrapper == null) {
      // With the default depth of 1, a missing chunk gets one fetch and one more lookup. A second
      // miss throws DataNotFoundException.
      if (recursionDepth >= MAXIMUM_CHUNK_RECURSION_DEPTH)
        throw new DataNotFoundException(key,
                                        "BaseCache gave up trying to find key" +
                                        "--policies won't bring it in");
      chunkPolicy.fetchChunk(_attache, user, key, chunkKey);
      return _assuredlyFetchChunkWrapper(user, key, chunkKey, forRead, recursionDepth + 1);
    }
    return wrapper;
  }

  /**
   * Changes the primary key of an element.  This is not supported.
   * @param user The user who is committing the modification.
   * @param currentKey The key that currently references the information.
   * @param futureKey The future key that we want to re-label the information with.
   * @throws ReferenceException Always a PrimaryKeyUnavailableException for
   * <CODE>futureKey</CODE>.
   */
  public void modifyPrimaryKey(User user, PrimaryKey currentKey, PrimaryKey futureKey)
    throws ReferenceException {

    // Every call throws, so no key is ever changed.
    throw new PrimaryKeyUnavailableException(futureKey,
                                             "Modification of PK not supported right now.");

  }

  /**
   * Inserts an element for a user through the PrimaryKeyPolicy of the
   * key's type.
   * @param user The user who wants to insert.
   * @param key The key which you wish to insert.
   * @return The key returned by the policy's <CODE>insertElement(...)</CODE>.
   * @see PrimaryKeyPolicy
   */
  public PrimaryKey insert(User user, PrimaryKey key)
    throws ReferenceException {

    try {
      // The on-line block is taken inside the try, and the finally block ends it whether or not
      // the policy succeeds.
      startOnLineBlock();
      try {
        PrimaryKeyPolicy primaryKeyPolicy;
        synchronized (this) {
          primaryKeyPolicy = _getPolicy(key.getType());
          _checkPolicy(key.getType(), primaryKeyPolicy);
        }
        return primaryKeyPolicy.insertElement(_attache, user, key);
      } finally {
        endOnLineBlock();
      }
    } catch (ReferenceException ex) {
      throw ex;
    }

  }

  /**
   * Deletes the element with the given primary key for a user through the
   * PrimaryKeyPolicy of the key's type.
   * @param user The user who wants to delete.
   * @param key The key of the element to delete.
   * @throws ReferenceException If the policy refuses the deletion.
   * @see PrimaryKeyPolicy
   */
  public void delete(User user, PrimaryKey key)
    throws ReferenceException {

    // The on-line block is held across the policy's deletion and released in the finally block.
    startOnLineBlock();
    try {
      PrimaryKeyPolicy primaryKeyPolicy;
      synchronized (this) {
        primaryKeyPolicy = _getPolicy(key.getType());
        _checkPolicy(key.getType(), primaryKeyPolicy);
      }
      primaryKeyPolicy.deleteElement(_attache, user, key);
    } finally {
      endOnLineBlock();
    }

  }

  /**
   * Removes all chunks from the cache without running any
   * of the callback policies.<p>
   *
   * First, takes the cache off-line.  Then the cache issues an
   * <CODE>IllegalStateException</CODE> when it finds any chunk that is locked.
   * Every other chunk is locked exclusively and removed fully.
   * Finally the cache is brought back on-line.<p>
   *
   * <STRONG>Makes a function call to</STRONG> {@link #removeChunkWrapperFully}.
   *
   * @see #flush()
   * @see #removeChunkWrapperFully(ChunkWrapper)
   */
  public void dumpAllChunks() {

    // A wrapper that another thread still holds aborts the dump; the cache is brought back on-line
    // first.
    takeOffLine();
    synchronized (this) {
      Enumeration e = getAllChunkWrappers();
      while (e.hasMoreElements()) {
        ChunkWrapper wrapper = (ChunkWrapper) e.nextElement();
        if (wrapper.getLock().getMode() != -1) {
          bringOnLine();
          throw new IllegalStateException("No chunk may be locked when the cache is off-line.");
        }
        try {
          // The wrapper is known to be unlocked, so the exclusive lock is granted at once. The
          // removal below requires that lock.
          wrapper.getLock().lockExclusive();
        } catch (DeadlockDetectedException ex) {
          throw new InternalError("An unlocked lock may not deadlock on acquisition.");
        }
        removeChunkWrapperFully(wrapper);
        wrapper.getLock().releaseExclusive();
      }
    }
    bringOnLine();

  }

  /**
   * Removes all chunks from the cache like dumpAllChunks(), but also runs
   * each chunk policy's <CODE>processRemovedChunk(...)</CODE> on every
   * removed chunk.
   * Throws an <CODE>InternalError</CODE> if a removed wrapper is not
   * marked deleted.
   *
   * @see #dumpAllChunks()
   * @see PrimaryKeyPolicy
   * @see ChunkPolicy
   * @see #removeChunkWrapperFully(ChunkWrapper)
   */
  public void flush() {

    takeOffLine();
    synchronized (this) {
      Enumeration e = getAllChunkWrappers();
      while (e.hasMoreElements()) {
        ChunkWrapper wrapper = (ChunkWrapper) e.nextElement();
        if (wrapper.getLock().getMode() != -1) {
          bringOnLine();
          throw new IllegalStateException("No chunk may be locked when the cache is off-line.");
        }
        try {
          wrapper.getLock().lockExclusive();
        } catch (DeadlockDetectedException ex) {
          throw new InternalError("An unlocked lock may not deadlock on acquisition.");
        }
        removeChunkWrapperFully(wrapper);
        // removeChunkWrapperFully(...) must leave the wrapper marked deleted before its policy is
        // told of the removal.
        if (wrapper.isDeleted() == false)
          throw new InternalError("Remove fully didn't fully delete chunk");
        PrimaryKeyPolicy primaryKeyPolicy = _getPolicy(wrapper.getPrimaryKey().getType());
        _checkPolicy(wrapper.getPrimaryKey().getType(), primaryKeyPolicy);
        ChunkPolicy chunkPolicy = primaryKeyPolicy.getChunkPolicy(wrapper.getChunkKey());
        _checkChunkPolicy(wrapper.getChunkKey(), primaryKeyPolicy, chunkPolicy);
        // processRemovedChunk(...) runs while the wrapper is still held exclusively.
        chunkPolicy.processRemovedChunk(_attache, wrapper.getPrimaryKey(), wrapper);
        wrapper.getLock().releaseExclusive();
      }
    }
    bringOnLine();

  }

  // ***** OFFLINE ***** //

  /**
   * Takes the cache off-line.  Pauses the sweeper, locks the on-line lock
   * exclusively and makes every outstanding enumeration of chunk wrappers
   * throw <CODE>NoSuchElementException</CODE> from then on.<br>
   * The calling thread must not have any outstanding chunks; otherwise an
   * IllegalStateException is thrown.
   */
  public void takeOffLine() {

    // The sweeper is paused before the exclusive lock is taken, so it does not start new work on
    // chunks while the cache goes off-line.
    _sweeper.pause();
    try {
      // This waits for on-line operations holding the lock shared. A thread that holds a chunk
      // lock would deadlock here, which is reported as an IllegalStateException.
      onLineLock.lockExclusive();
    } catch (DeadlockDetectedException e) {
      throw new IllegalStateException("The calling thread may not have any outstanding chunks.");
    }
    // Every enumeration handed out so far is marked off-line, and a fresh table replaces the old
    // one. Removals made while off-line therefore never roll back the old enumerations.
    Enumeration e = _enumerations.elements();
    while (e.hasMoreElements())
      ((SafeEnumeration) e.nextElement()).wentOffLine = true;
    _enumerations = new MemoryReportingHashtable(11);

  }

  /**
   * Brings the cache back on-line: unpauses the sweeper and releases the
   * exclusive on-line lock.
   * See takeOffLine's documentation.
   */
  public void bringOnLine() {

    // The sweeper restarts its wait from a full interval, because a wake during a pause resets the
    // interval.
    _sweeper.unpause();
    onLineLock.releaseExclusive();

  }

  /**
   * Returns whether the cache is on-line.
   */
  public boolean isOnLine() {

    // mode 0 is the exclusive hold taken by takeOffLine()
    if (onLineLock.getMode() == 0)
      return false;
    else
      return true;

  }

  // ***** LOCK AND WRAPPER ACCESS ***** //

  /**
   * Returns the specified chunk wrapper, if it exists, locked shared.
   * After locking, checks that the wrapper is still the one indexed at
   * that place; if not, releases it and tries the new one.
   */
  protected ChunkWrapper getChunkWrapperShared(User user, PrimaryKey key, Object chunkKey)
    throws DeadlockDetectedException {

    // Between the lookup and the lock, another thread may replace the indexed wrapper. The lookup
    // is therefore repeated after locking, and the lock is kept only if the same wrapper is still
    // indexed. Otherwise the lock is dropped and the new wrapper is tried.
    ChunkWrapper wrapper = getChunkWrapper(user, key, chunkKey);
    while (wrapper != null) {
      // This blocks until the shared lock is granted. DeadlockDetectedException passes to the
      // caller, and no lock is held when it does.
      wrapper.getLock().lockShared();
      ChunkWrapper wrapper2 = getChunkWrapper(user, key, chunkKey);
      if (wrapper2 == wrapper)
        return wrapper;
      else
        wrapper.getLock().releaseShared();
      wrapper = wrapper2;
    }

    return null;

  }

  /**
   * Like <CODE>getChunkWrapperShared</CODE>, but locks exclusively.
   */
  protected ChunkWrapper getChunkWrapperExclusive(User user, PrimaryKey key, Object chunkKey)
    throws DeadlockDetectedException {

    ChunkWrapper wrapper = getChunkWrapper(user, key, chunkKey);
    while (wrapper != null) {
      // The same re-check as in getChunkWrapperShared(...), with an exclusive lock.
      wrapper.getLock().lockExclusive();
      ChunkWrapper wrapper2 = getChunkWrapper(user, key, chunkKey);
      if (wrapper2 == wrapper)
        return wrapper;
      else
        wrapper.getLock().releaseExclusive();
      wrapper = wrapper2;
    }

    return null;

  }

  /**
   * Asserts that the current thread owns the given lock in the given mode:
   * 0 for exclusive, 1 for shared.
   */
  protected final void _checkAccess(SharedLock lock, int mode) {

    switch (mode) {

      case 0:
        if (lock.isOwnedByCurrentThread(0) == false)
          throw new IllegalMonitorStateException("May not access without owning the exclusive lock: " + lock);
        break;

      case 1:
        if (lock.isOwnedByCurrentThread() == false)
          throw new IllegalMonitorStateException("May not access without owning the shared lock: " + lock);
        break;

    }

  }

  /**
   * Asserts that the given primary key policy is non-null, reporting
   * the type in the error that is thrown.
   */
  protected void _checkPolicy(PrimaryKeyType type, PrimaryKeyPolicy policy) {

    if (policy == null)
      throw new NullPointerException("Some primary key policy is missing from your policy Dictionary: " + type);

  }

  /**
   * Asserts that the given chunk policy is non-null, reporting the
   * primary key policy and the chunk key in the error that is thrown.
   */
  protected void _checkChunkPolicy(Object chunkKey, PrimaryKeyPolicy primaryKeyPolicy,
                                   ChunkPolicy policy) {

    if (policy == null)
      throw new NullPointerException("Some chunk policy is missing from your primary key policy's mapping: " + primaryKeyPolicy + ":" + chunkKey);

  }

  // ***** ATTACHE ACCESS ***** //


  /**
   * Gives the given receiver a reference to <STRONG>our</STRONG> attache.
   */
  public void issueAttacheTo(PolicyAttacheReceiver receiver)
    throws ReferenceException {

    receiver.receiveAttache(_attache);

  }

  protected OurPolicyAttache _attache = new OurPolicyAttache();

  // ***** CHUNK ENUMERATION ***** //

  ChunkWrapper chunkHead;
  ChunkWrapper chunkTail;

  /**
   * Returns an enumeration of the wrappers that
   * currently exist in this cache which are marked as modified.
   * @see #getAllChunkWrappers()
   */
  protected Enumeration getDirtyChunkWrappers() {

    final Enumeration wrappers = getAllChunkWrappers();
    return new Enumeration() {

        private ChunkWrapper nextWrapper;

        public boolean hasMoreElements() {
          // Each call moves past the current wrapper. Calling hasMoreElements() twice without
          // nextElement() skips a modified wrapper.
          do {
            if (wrappers.hasMoreElements() == false)
              return false;
            nextWrapper = (ChunkWrapper) wrappers.nextElement();
          } while (nextWrapper.isModified() == false);
          return true;
        }

        public Object nextElement() {
          return nextWrapper;
        }

      };

  }

  /**
   * Returns an enumeration of all ChunkWrappers in the cache that stays
   * usable while wrappers are removed from the cache.<br>
   * Once the cache goes off-line, the enumeration throws
   * <CODE>NoSuchElementException</CODE>.
   */
  protected Enumeration getAllChunkWrappers() {

    return new SafeEnumeration();

  }

  /**
   * To process the removal of a wrapper in the cache by
   * the cache itself, call this.
   * This rolls back any enumeration that currently stands on the wrapper
   * so that it keeps working after the removal.
   */
  void processRemovingWrapper(ChunkWrapper wrapper) {

    if (_enumerations == null)
      return;
    SafeEnumeration enumeration = (SafeEnumeration) _enumerations.get(wrapper);
    if (enumeration == null)
      return;
    enumeration.rollEnumerationBack();

  }

  private class SafeEnumeration implements Enumeration {

    private volatile ChunkWrapper element;
    private volatile boolean valid = true;
    private volatile boolean done = false;
    private volatile boolean wentOffLine = false;

    // Steps back to the previous wrapper, re-registering this enumeration
    // under it, so that hasMoreElements() continues after the removed one.
    void rollEnumerationBack() {

      if (done == true)
        return;

      synchronized (_enumerations) {
        ChunkWrapper wrapper = element;
	// Stepping back to the previous wrapper means the next hasMoreElements() call, which moves to
	// getNext(), lands on the successor of the removed wrapper. A null previous element restarts
	// from chunkHead.
	element = element.getPrevious();
        _enumerations.remove(wrapper);
        if (element != null)
          _enumerations.put(element, this);
        // While invalid, nextElement() returns null, so the removed wrapper is not handed out.
        valid = false;
      }

    }

    public boolean hasMoreElements() {

      if (done == true)
        return false;
      if (wentOffLine == true)
        throw new NoSuchElementException("No more chunks to return.  The cache has gone off-line.");

      // The registration table is keyed by the element the enumeration stands on. An enumeration
      // moves its registration to each element it takes and drops it when it runs off the end.
      synchronized (_enumerations) {
        ChunkWrapper wrapper = element;
        if (element == null)
          element = chunkHead;
        else
          element = element.getNext();
        if (wrapper != null)
          _enumerations.remove(wrapper);
        if (element != null)
          _enumerations.put(element, this);
        valid = true;
        // Once done, the enumeration stays finished. hasMoreElements() returns false from then on.
        done = element == null;
        return element != null;
      }

    }

    public Object nextElement() {

      if (done == true)
        throw new NoSuchElementException("End of enumeration.");
      if (wentOffLine == true)
        throw new NoSuchElementException("No more chunks to return.  The cache has gone off-line.");

      // Returns null after a rollback until hasMoreElements() is called again.
      if (valid)
        return element;
      else
        return null;

    }

    protected void finalize()
      throws Throwable {

      super.finalize();
      // A discarded enumeration unregisters itself so that the table does not keep it under its
      // last element.
      if (element != null && _enumerations != null)
        _enumerations.remove(element);

    }

  }

  private MemoryReportingHashtable _enumerations = new MemoryReportingHashtable(11);

  // ***** SWEEPER AND SWEEPER PARAMETERS ***** //

  /**
   * Sets the number of milliseconds between attempts by the daemon thread
   * to remove elements from the cache, and wakes the sweeper.
   * @param sweepInterval The number of milliseconds between consecutive executions of the
   * daemon.  Defaults to Integer.MAX_VALUE.
   */
  public void setSweepInterval(int sweepInterval) {

    this.sweepInterval = sweepInterval;
    // Waking the sweeper makes it recompute its remaining wait against the new interval.
    synchronized (_sweeper) { _sweeper.notifyAll(); }

  }

  /**
   * Returns the number of milliseconds between executions of the daemon sweeper
   * process.
   * @see #setSweepInterval(int)
   */
  public int getSweepInterval() { return sweepInterval; }
  private int sweepInterval = Integer.MAX_VALUE;

  /**
   * Sets the rough maximum size for the cache.<p>
   *
   * During sweeps, <CODE>bytes()</CODE> is checked against
   * <CODE>roughMaximumSize</CODE>.  If the cache is larger, chunks are
   * removed in order of their policy-produced priority until the cache
   * falls below <CODE>roughMaximumSize * safeLine</CODE>.
   *
   * @param roughMaximumSize A rough estimate of raw bytes.
   */
  public void setRoughMaximumSize(int roughMaximumSize) {

    this.roughMaximumSize = roughMaximumSize;

  }

  /**
   * Returns the rough maximum size, which defaults to
   * Integer.MAX_VALUE.
   */
  public int getRoughMaximumSize() {

    return roughMaximumSize;

  }
  private int roughMaximumSize = Integer.MAX_VALUE;

  /**
   * Sets the fraction of the rough maximum size down to which a sweep
   * prunes the cache once it has grown too large.  Defaults to 0.75.
   *
   * @param safeLine A fraction between zero and one.
   */
  public void setSafeLine(float safeLine) {

    // Both bounds are allowed. A safe line of 0 makes a sweep remove every candidate it can, and a
    // safe line of 1 stops just under the maximum.
    if (safeLine > 1f || safeLine < 0f)
      throw new IllegalArgumentException("The fraction must be between zero and one: " + safeLine);
    this.safeLine = safeLine;

  }

  /**
   * Returns the safeLine.
   */
  public float getSafeLine() { return safeLine; }
  private float safeLine = 0.75f;

  /**
   * The removal candidates collected during a sweep, ordered by
   * the priority their chunk policies produce.
   */
  private SortArea sortArea;

  /**
   * Keeps the lowest-priority chunk wrappers seen so far, sorted by
   * ascending priority, up to a fixed capacity.
   */
  private class SortArea {

    public SortArea(int capacity) {

      priorities = new long[capacity];
      chunkWrappers = new ChunkWrapper[capacity];

    }

    public synchronized void check(long priority, ChunkWrapper wrapper) {

      // When the area is full, a priority above the largest one kept (the last entry) is ignored.
      // Equal priorities still go through the insertion loop below.
      if (size >= priorities.length && priority > priorities[size - 1])
        return;

      // If there are left-over spaces, set to high priority and increment size.
      if (size < priorities.length) {
        size++;
        // A newly opened slot is filled with Long.MAX_VALUE so that the insertion loop always
        // finds a place before the end. When the area is already full, the last entry is pushed
        // off the end instead.
        priorities[size - 1] = Long.MAX_VALUE;
      }

      // Insert into the sorted arrays, shifting the later entries down by one.
      long storedPriority = 0L;
      ChunkWrapper storedWrapper = null;
      // The loop keeps both arrays sorted in ascending order. Suppose the capacity is 3, the kept
      // priorities are [2, 5, 9] and the new priority is 7. Then 7 takes index 2 and the 9 is
      // carried past the end and dropped, giving [2, 5, 7].
      for (int i = 0; i < size; i++) {
        // cascade
        if (storedWrapper != null) {
          ChunkWrapper tempWrapper;
          long tempPriority;
          tempWrapper = chunkWrappers[i];
          tempPriority = priorities[i];
          chunkWrappers[i] = storedWrapper;
          priorities[i] = storedPriority;
          storedWrapper = tempWrapper;
          storedPriority = tempPriority;
        }
        // place the new entry and start carrying the displaced one
        else if (storedWrapper == null && priority < priorities[i]) {
          storedWrapper = chunkWrappers[i];
          storedPriority = priorities[i];
          chunkWrappers[i] = wrapper;
          priorities[i] = priority;
        }
      }

    }

    public ChunkWrapper getSortedWrapper(int index) {

      // The check allows index == size, which reads a slot past the sorted entries. Callers here
      // stay below getSize().
      if (index > size)
        throw new ArrayIndexOutOfBoundsException();
      return chunkWrappers[index];

    }

    public long getSortedPriority(int index) {

      if (index > size)
        throw new ArrayIndexOutOfBoundsException();
      return priorities[index];

    }

    public int getSize() {

      return size;

    }

    public void reset() {

      size = 0;

    }

    private int size;
    private long[] priorities;
    private ChunkWrapper[] chunkWrappers;

  }

  /**
   * Daemon thread that sweeps the cache every sweep interval.
   */
  protected static class Sweeper extends Thread {

    protected Sweeper(BaseCache cache) {

      this.cache = cache;
      this.cache = cache;
      _running = false;
      _pause = false;
      setDaemon(true);
      setName("Cache sweeper thread");

    }

    public void run() {

      while (true) {

        // Wait out the sweep interval; while paused, the interval starts over.
        synchronized (this) {
          long interval = cache.getSweepInterval();
          long start = System.currentTimeMillis();
          // While waiting, interval holds the time remaining in the current sweep interval. The
          // loop ends when that time runs out, or when the sweep interval is lowered below the
          // time remaining. It never ends while paused. With the default Integer.MAX_VALUE, the
          // sweeper waits about 24.8 days between sweeps.
          while ((interval > 0 && interval <= cache.getSweepInterval())
                 || _pause) {
            try {
              this.wait(interval);
            } catch (InterruptedException iex) { ; }
            // Each wake during a pause restarts the full interval, so a sweep never follows a
            // pause without a full wait.
            if (_pause) {
              start = System.currentTimeMillis();
              interval = cache.getSweepInterval();
              continue;
            }
            // The remaining time is measured from start against the current setting, so a changed
            // interval takes effect within the wait already in progress.
            interval = cache.getSweepInterval() - (System.currentTimeMillis() - start);
          }
          // _running is set and waiters are notified inside the same monitor, so isRunning()
          // callers see the state change together with the notification.
          _running = true;
          this.notifyAll();
        }
        try {
          // The sweep is expected to absorb NoSuchElementException from enumerations that go
          // off-line. One escaping here ends the sweeper with an InternalError.
          cache._sweep(0);
        } catch (NoSuchElementException nex) {
          throw new InternalError("The sweeper didn't catch an off-line cache.");
        }
        synchronized (this) {
          _running = false;
          this.notifyAll();
        }

      }

    }

    /**
     * Pauses the sweeper.
     */
    protected synchronized void pause() {

      _pause = true;

    }

    /**
     * Unpauses the sweeper and interrupts its wait.
     */
    protected synchronized void unpause() {

      _pause = false;
      // Interrupting wakes the sweeper from wait(). The interrupt is then swallowed by the
      // InterruptedException handler in run().
      this.interrupt();

    }

    /**
     * Whether the sweeper is running at the moment.
     */
    protected synchronized boolean isRunning() {

      return _running;

    }

    private boolean _running;
    private boolean _pause;
    private BaseCache cache;

  }

  /**
   * How many times a sweep repeats itself while the cache stays too large
   * before falling back to _sweepAfterMaximum().
   */
  protected int MAXIMUM_SWEEP_LOOP = 5;

  // Runs the sweep policies on every chunk, then removes ranked candidates
  // while the cache is above its safe line; repeats while still too large.
  protected void _sweep(int loop) {

    // This bounds the recursion of _sweep to MAXIMUM_SWEEP_LOOP + 1 ranked passes. With the
    // default of 5, loop values 0 through 5 run ranked sweeps, and loop 6 uses the fallback.
    if (loop > MAXIMUM_SWEEP_LOOP) {
      _sweepAfterMaximum();
      return;
    }
    // Deadlock detection runs before every sweep pass, including repeated ones.
    manager.detectDeadlock();
    Enumeration chunks = getAllChunkWrappers();
    // The ranking from the previous pass is discarded. Candidates are collected again for this
    // pass only.
    sortArea.reset();
    try {
      while (chunks.hasMoreElements())
        _processSweepPolicies((ChunkWrapper) chunks.nextElement());
    } catch (NoSuchElementException nex) {
      // An enumeration throws NoSuchElementException once the cache goes off-line. The pass is
      // abandoned rather than continued on a cache that is off-line.
      return;
    }
    synchronized (sortArea) {
      if (bytes() > roughMaximumSize) {
        // Removal stops as soon as the cache falls below roughMaximumSize * safeLine, not merely
        // below the maximum. With a maximum of 1,000,000 bytes and a safe line of 0.75, chunks are
        // removed until bytes() drops under 750,000. Candidates are taken from index 0, so the
        // lowest priorities go first.
        for (int i = 0; i < sortArea.getSize() && !(bytes() < roughMaximumSize * safeLine); i++) {
          ChunkWrapper wrapper = sortArea.getSortedWrapper(i);
          sortArea.getSortedPriority(i);
          PrimaryKeyPolicy primaryKeyPolicy;
          ChunkPolicy chunkPolicy;
          synchronized (this) {
            primaryKeyPolicy = _getPolicy(wrapper.getPrimaryKey().getType());
            _checkPolicy(wrapper.getPrimaryKey().getType(), primaryKeyPolicy);
            chunkPolicy = primaryKeyPolicy.getChunkPolicy(wrapper.getChunkKey());
            _checkChunkPolicy(wrapper.getChunkKey(), primaryKeyPolicy, chunkPolicy);
          }
          // Priorities can change between ranking and removal. A candidate is removed only if its
          // current priority is still no higher than the largest priority kept in the sort area.
          if (chunkPolicy.getPolicyProducedPriority(wrapper) <= sortArea.getSortedPriority(sortArea.getSize() - 1))
            _processSweepRemovedWrapper(wrapper, chunkPolicy);
        }
      }
    }
    // If the cache is still too large, the whole sweep runs again. After MAXIMUM_SWEEP_LOOP
    // repeats it falls back to _sweepAfterMaximum().
    if (bytes() > roughMaximumSize)
      _sweep(loop + 1);

  }

  /**
   * Used when repeated sweeps could not shrink the cache enough.
   * Removes chunks in enumeration order, without regard to priority,
   * until the cache falls below its safe line.
   */
  private void _sweepAfterMaximum() {

    if (bytes() > roughMaximumSize) {
      Enumeration e = getAllChunkWrappers();
      try {
        // Unlike the ranked sweep, this removes wrappers in list order until the cache falls below
        // the safe line or the list ends.
        while (e.hasMoreElements() && !(bytes() < roughMaximumSize * safeLine)) {
          ChunkWrapper wrapper = (ChunkWrapper) e.nextElement();

          PrimaryKeyPolicy primaryKeyPolicy;
          ChunkPolicy chunkPolicy;
          synchronized (this) {
            primaryKeyPolicy = _getPolicy(wrapper.getPrimaryKey().getType());
            _checkPolicy(wrapper.getPrimaryKey().getType(), primaryKeyPolicy);
            chunkPolicy = primaryKeyPolicy.getChunkPolicy(wrapper.getChunkKey());
            _checkChunkPolicy(wrapper.getChunkKey(), primaryKeyPolicy, chunkPolicy);
          }

          _processSweepRemovedWrapper(wrapper, chunkPolicy);
        }
      } catch (NoSuchElementException nex) {
        return;
      }
    }

  }

  /**
   * Runs the expiration and rare-use policies on the given wrapper and,
   * when the cache is too large, records it as a removal candidate.
   * Does nothing while the cache is off-line.
   */
  private void _processSweepPolicies(ChunkWrapper wrapper) {

    PrimaryKeyPolicy primaryKeyPolicy;
    ChunkPolicy chunkPolicy;
    synchronized (this) {
      primaryKeyPolicy = _getPolicy(wrapper.getPrimaryKey().getType());
      _checkPolicy(wrapper.getPrimaryKey().getType(), primaryKeyPolicy);
      chunkPolicy = primaryKeyPolicy.getChunkPolicy(wrapper.getChunkKey());
      _checkChunkPolicy(wrapper.getChunkKey(), primaryKeyPolicy, chunkPolicy);
    }

    try {
      // The off-line check and the shared lock are taken under the onLineLock monitor together, so
      // the sweeper cannot begin work on a chunk in between. While the cache is off-line (mode 0)
      // the wrapper is skipped.
      synchronized (onLineLock) {
        if (onLineLock.getMode() == 0)
          return;
        onLineLock.lockShared();
      }
      // The wrapper is held exclusively while the expiration and rare-use policies run, so no
      // reader or writer sees it in the middle of a change.
      wrapper.getLock().lockExclusive();
    } catch (DeadlockDetectedException dex) {
      throw new InternalError("Found deadlock when the thread should not be able to deadlock.");
    }

    long priority = chunkPolicy.getPolicyProducedPriority(wrapper);
    long currentTime = System.currentTimeMillis();
    // A chunk whose last confirmation is older than the policy's expiration time is passed to
    // expireOutOfDateChunk(...).
    if (currentTime - wrapper.getLastConfirmationTime() > chunkPolicy.getExpirationTime()) {
      try {
        chunkPolicy.expireOutOfDateChunk(_attache, wrapper.getPrimaryKey(), wrapper);
      } catch (ReferenceException rex) {
        // A policy failure is reported and the sweep goes on, so one bad chunk does not stop the
        // sweep of the rest.
        processSweepReferenceException(wrapper, rex);
      }
    }
    // A chunk unused for longer than the policy's rare-use time is passed to
    // pruneRarelyUsedChunk(...).
    if (currentTime - wrapper.getLastUseTime() > chunkPolicy.getRareUseTime()) {
      try {
        chunkPolicy.pruneRarelyUsedChunk(_attache, wrapper.getPrimaryKey(), wrapper);
      } catch (ReferenceException rex) {
        processSweepReferenceException(wrapper, rex);
      }
    }
    // The wrapper is ranked only while the cache is at or above its maximum. This comparison uses
    // >=, while the removal step in _sweep uses >.
    if (bytes() >= roughMaximumSize)
      sortArea.check(priority, wrapper);

    // The wrapper lock is released before the on-line block ends, the reverse order of
    // acquisition.
    wrapper.getLock().releaseExclusive();
    endOnLineBlock();

  }

  private void _processSweepRemovedWrapper(ChunkWrapper wrapper, ChunkPolicy chunkPolicy) {

    try {
      synchronized (onLineLock) {
        if (onLineLock.getMode() == 0)
          return;
        onLineLock.lockShared();
      }
      wrapper.getLock().lockExclusive();
    } catch (DeadlockDetectedException dex) {
      throw new InternalError("Found deadlock when the thread should not be able to deadlock.");
    }

    // The wrapper is taken out of the index before its policy hears of the removal, so the policy
    // sees a wrapper that is already detached.
    removeChunkWrapperFully(wrapper);
    chunkPolicy.processRemovedChunk(_attache, wrapper.getPrimaryKey(), wrapper);

    wrapper.getLock().releaseExclusive();
    endOnLineBlock();

  }

  /**
   * Called when a policy throws a <CODE>ReferenceException</CODE> during a
   * sweep; the wrapper is locked exclusively at that time.
   * Prints the exception; subclasses may handle it otherwise.
   */
  protected void processSweepReferenceException(ChunkWrapper wrapper,
                                                ReferenceException rex) {

    System.out.println("Reference exception caught in cache sweep:");
    rex.printStackTrace();

  }

  protected Sweeper _sweeper = new Sweeper(this);
  
  // ***** INTERNAL BOOK FUNCTIONS ***** //

  /**
   * Returns the chunk wrapper that is situated at the given primary key and chunk key,
   * or null if there is no wrapper at all.
   * <EM>Does not remove any wrappers which have been marked for deletion when they are found in the
   * indexing system.</EM>
   */
  protected synchronized ChunkWrapper getChunkWrapper(User user, PrimaryKey key, Object chunkKey) {

    // This shared lookup key is safe only because every method that fills it is synchronized on
    // the cache.
    _spareKey.user = user;
    _spareKey.key = key;
    _spareKey.chunkKey = chunkKey;
    ChunkWrapper wrapper = (ChunkWrapper) _index.get(_spareKey);
    return wrapper;

  }

  /**
   * Places a ChunkWrapper into the cache for the given user, primary key and
   * chunk key, interning the primary key.  A wrapper new to this cache (or
   * deleted) must be unlocked; it is then locked exclusively and counted.
   * A wrapper already in this cache must be locked exclusively by the caller.
   * Returns the wrapper that was replaced, or null.  If that wrapper is marked
   * deleted, it is removed from the book keeping tables.
   */
  protected synchronized ChunkWrapper putChunkWrapper(User user, PrimaryKey key,
                                                      Object chunkKey, ChunkWrapper wrapper) {

    // The key is set first so that registration can intern it. After registration, the wrapper
    // carries the interned copy rather than the caller's key.
    wrapper.setPrimaryKey(key);
    registerAddedChunkForPrimaryKey(user, wrapper);

    PrimaryKey interned = wrapper.getPrimaryKey();
    wrapper.referrers.addElement(user);
    // The index key is built from the interned primary key, so all entries for equal keys share
    // one PrimaryKey instance.
    CacheKey cacheKey = new CacheKey(interned, user, chunkKey);
    // A wrapper still live in this cache may only be re-filed under another user or chunk key by a
    // thread holding it exclusively.
    if (wrapper.getCache() == this && wrapper.isDeleted() == false)
      // Already in this cache: the caller must hold its exclusive lock.
      _checkAccess(wrapper.getLock(), 0);
    else {
      wrapper.setCache(this);
      // A new or deleted wrapper must arrive unlocked. It is then locked exclusively and left
      // locked for the caller.
      if (wrapper.getLock().getMode() != -1)
        throw new IllegalStateException("The wrapper given to us to add has no cache or is deleted, but is not unlocked.");
      try {
        wrapper.getLock().lockExclusive();
      } catch (DeadlockDetectedException ex) {
        throw new IllegalStateException("Got deadlock for a chunk that was just added into the cache--this makes no sense.");
      }
      wrapper.addChunkWrapper();
      // The wrapper's size is counted only once, when it enters the cache, not for each additional
      // key under which it is filed.
      _modifyIndexSize(wrapper.bytes());
    }

    // When this key was mapped before, the old wrapper loses this user as a referrer. A deleted
    // old wrapper also leaves the book keeping, and its size is subtracted.
    ChunkWrapper old = (ChunkWrapper) _index.put(cacheKey, wrapper);
    if (old != null)
      old.referrers.removeElement(user);
    if (old != null && old.isDeleted()) {
      registerRemovedChunkForPrimaryKey(user, old);
      old.removeChunkWrapper();
      _modifyIndexSize(-old.bytes());
    }
    return old;

  }

  /**
   * Takes the mapping for the given user, primary key and chunk key out of the cache.
   * Returns the chunk wrapper that used to be there, or null.
   * If that wrapper is marked deleted, it is also removed from the
   * book keeping tables.
   */
  protected synchronized ChunkWrapper removeChunkWrapper(User user, PrimaryKey key,
							 Object chunkKey) {

    _spareKey.user = user;
    _spareKey.key = key;
    _spareKey.chunkKey = chunkKey;
    // Removing the mapping alone does not uncount the wrapper. Its size and registration go only
    // once it is marked deleted.
    ChunkWrapper old = (ChunkWrapper) _index.remove(_spareKey);
    if (old != null)
      old.referrers.removeElement(user);
    if (old != null && old.isDeleted()) {
      registerRemovedChunkForPrimaryKey(user, old);
      old.removeChunkWrapper();
      _modifyIndexSize(-old.bytes());
    }
    return old;

  }

  /**
   * Removes the given ChunkWrapper from the index for every user that
   * refers to it.  The current thread must hold the wrapper's exclusive lock.
   */
  protected synchronized void removeChunkWrapperFully(ChunkWrapper wrapper) {

    // Requires the exclusive lock, so no reader holds the wrapper while its mappings disappear.
    _checkAccess(wrapper.getLock(), 0);
    // backwards, since each removal takes the user out of the referrers
    for (int i = wrapper.referrers.size() - 1; i >= 0; i--)
      removeChunkWrapper((User) wrapper.referrers.elementAt(i),
                         wrapper.getPrimaryKey(),
                         wrapper.getChunkKey());

  }

  // Reused lookup key for the index; only used inside synchronized methods.
  private CacheKey _spareKey = new CacheKey(null, null, null);
  private MemoryReportingHashtable _index;
  private int __indexSize;

  /**
   * Adjusts the recorded size of the indexed chunk wrappers.
   */
  void _modifyIndexSize(int delta) {

    __indexSize += delta;

  }

  /**
   * Index key combining a primary key, a user and a chunk key.
   */
  private static class CacheKey implements ByteSized {

    public CacheKey(PrimaryKey key, User user, Object chunkKey) {

      this.key = key;
    this.user = user;
    this.chunkKey = chunkKey;

    }

    public PrimaryKey key;
    public User user;
    public Object chunkKey;
    public boolean equals(Object object) {

      if (object instanceof CacheKey) {
        CacheKey other = (CacheKey) object;
      // Users are compared with a null-safe test, so a null user matches only another null user.
      if (key.equals(other.key) && (user == other.user || (user != null && user.equals(other.user))) && chunkKey.equals(other.chunkKey))
        return true;
      else
        return false;
      }
      return false;

    }

    public int hashCode() {

      // The hash combines all three parts with XOR. The user may be null, but the primary key and
      // the chunk key must not be null.
      return key.hashCode() ^ (user == null ? 0 : user.hashCode()) ^ chunkKey.hashCode();

    }

    public int bytes() { return LOCAL_SIZE; }
    public static final int LOCAL_SIZE = 24;

    public String toString() {

      return "(pk: " + key + ", user: " + user + ", chunkKey:" + chunkKey + ")";

    }

  }

  /**
   * Records the wrapper and user under the interned copy of the wrapper's
   * primary key, creating the record if needed, and sets the wrapper's
   * primary key to the interned one.
   */
  private synchronized void registerAddedChunkForPrimaryKey(User user, ChunkWrapper wrapper) {

    PrimaryKey key = wrapper.getPrimaryKey();
    PrimaryKeyStorage storage = (PrimaryKeyStorage) _primaryKeys.get(key);
    if (storage == null) {
      // The stored key is a clone, so later changes to the caller's key object cannot change the
      // table's key. The PrimaryKey must implement Duplicable.
      storage = new PrimaryKeyStorage((PrimaryKey) ((Duplicable) key).clone());
      _primaryKeys.put(storage.key, storage);
    }
    wrapper.setPrimaryKey(storage.key);

    storage.addChunk(wrapper);
    storage.addUser(user);
    // Attaching the record to the cache adds its current size to the cache's primary key total.
    storage.setCache(this);

  }

  /**
   * Removes the wrapper and user from the record of the wrapper's primary
   * key, dropping the record when it holds no more chunks.
   */
  private synchronized void registerRemovedChunkForPrimaryKey(User user, ChunkWrapper wrapper) {

    PrimaryKey key = wrapper.getPrimaryKey();
    PrimaryKeyStorage storage = (PrimaryKeyStorage) _primaryKeys.get(key);
    // A record found here must still hold at least one chunk, and it must exist at all.
    if (storage.getNumberOfChunks() < 1)
      throw new InternalError("PK register exists with no chunks.");

    storage.removeChunk(wrapper);
    storage.removeUser(user);
    // The record is dropped with its last chunk, and its size is subtracted from the cache total.
    if (storage.getNumberOfChunks() == 0) {
      _primaryKeys.remove(key);
      storage.setCache(null);
    }

  }

  /**
   * Returns the chunk wrappers recorded for the primary key, or null
   * if the key is not known.
   */
  private synchronized Vector getChunksWithPrimaryKey(PrimaryKey key) {

    PrimaryKeyStorage storage = (PrimaryKeyStorage) _primaryKeys.get(key);
    if (storage == null)
      return null;
    return storage.chunks;

  }

  /**
   * Returns the users recorded for the primary key, or null if the key
   * is not known.
   */
  synchronized Enumeration getUsersWithPrimaryKey(PrimaryKey key) {

    PrimaryKeyStorage storage = (PrimaryKeyStorage) _primaryKeys.get(key);
    if (storage == null)
      return null;
    return storage.getUsers();

  }

  /**
   * Does a keyed lookup to find the interned PrimaryKey which is
   * equivalent to the one given.<br>
   * Returns null when there is no equivalent PrimaryKey.
   */
  protected synchronized PrimaryKey findInternedKey(PrimaryKey key) {

    PrimaryKeyStorage storage = (PrimaryKeyStorage) _primaryKeys.get(key);
    if (storage == null)
      return null;
    return storage.key;

  }

  /**
   * Book keeping for one interned PrimaryKey: the chunk wrappers and users
   * recorded under it.  Reports its size to the cache it belongs to.
   */
  private static class PrimaryKeyStorage implements ByteSized {

    public PrimaryKeyStorage(PrimaryKey key) {

      this.key = key;

    }

    public PrimaryKey key;

    private Vector chunks = new Vector();
    private Vector users = new Vector();

    private BaseCache cache;

    protected void setCache(BaseCache cache) {

      if (this.cache != null) this.cache._modifyPrimaryKeySize(-bytes());
      this.cache = cache;
      if (cache != null) cache._modifyPrimaryKeySize(bytes());

    }

    public void addChunk(ChunkWrapper wrapper) {

      // The old size is subtracted before the change and the new size added after it. This way the
      // total follows any growth in Vector capacity, not only the element count.
      if (cache != null) cache._modifyPrimaryKeySize(-bytes());
      chunks.addElement(wrapper);
      if (cache != null) cache._modifyPrimaryKeySize(bytes());

    }

    public void removeChunk(ChunkWrapper wrapper) {

      if (cache != null) cache._modifyPrimaryKeySize(-bytes());
      chunks.removeElement(wrapper);
      if (cache != null) cache._modifyPrimaryKeySize(bytes());

    }

    public int getNumberOfChunks() { return chunks.size(); }

    public void addUser(User user) {

      if (cache != null) cache._modifyPrimaryKeySize(-bytes());
      users.addElement(user);
      if (cache != null) cache._modifyPrimaryKeySize(bytes());

    }

    public void removeUser(User user) {

      if (cache != null) cache._modifyPrimaryKeySize(-bytes());
      users.removeElement(user);
      if (cache != null) cache._modifyPrimaryKeySize(bytes());

    }

    public Enumeration getUsers() { return users.elements(); }

    public int bytes() {

      // Eight bytes are estimated per Vector slot of capacity. For a key reporting 16 bytes, with
      // both Vectors at capacity 10, this gives 40 + 16 + 20 * 8 = 216.
      return LOCAL_SIZE + ((ByteSized) key).bytes() + (chunks.capacity() + users.capacity()) * 8;

    }

    private static final int LOCAL_SIZE = 40;

  }

  private MemoryReportingHashtable _primaryKeys;
  private int __primaryKeySize;

  /**
   * Adjusts the recorded size of the primary key book keeping.
   */
  void _modifyPrimaryKeySize(int delta) {

    __primaryKeySize += delta;

  }

  // ***** MISCELLANEOUS & MEMORY REPORTING ***** //

  public String toString() {

    return _index.toString();

  }

  /**
   * Returns the estimated number of bytes used by the cache: the primary
   * key book keeping and its table, the indexed chunk wrappers, the index
   * table and the index keys.
   */
  public int bytes() {

    // The total adds up the primary key records and their table, the wrapper sizes and the index
    // table, plus 24 bytes for each index key. With 100 index entries, the keys alone account for
    // 2,400 bytes.
    return __primaryKeySize + _primaryKeys.bytes() +
           __indexSize + _index.bytes() +
           _index.size() * CacheKey.LOCAL_SIZE;

  }

}
