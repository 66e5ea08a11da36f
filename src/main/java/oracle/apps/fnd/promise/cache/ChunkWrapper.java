/*
 * Wraps one Chunk inside a BaseCache, holding the primary key, a SharedLock built from the cache's
 * manager, and the chunk, and linking itself into the cache's doubly linked list through next and
 * previous. setChunk and getChunk check lock access through the cache, and setChunk keeps the
 * cache's index size in step with chunk byte counts before calling the _processSetChunk hook.
 * setCache must run before getLock returns anything, since it creates the lock. The referrers
 * vector tracks who refers to the wrapper, and an empty vector counts as deleted.
 */
package oracle.apps.fnd.promise.cache;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.lock.Lock;
import oracle.apps.fnd.util.lock.SharedLock;

/**
 * A <code>ChunkWrapper</code> encapsulates a {@link Chunk}, adding a lock for access control and
 * its arrangement within the cache's list of wrappers.
 */
public class ChunkWrapper implements ByteSized
{
public static final String RCS_ID="$Header: ChunkWrapper.java 115.5 1999/11/10 11:49:23 rjones ship   $";
public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );

  /**
   * @see #getLastConfirmationTime
   */
  public static final long UNSET = Long.MIN_VALUE;
  /**
   * @see #setLastConfirmationTime
   */
  public static final long ALWAYS_CONFIRMED = Long.MAX_VALUE;

  //--------------------------------------------------------------------------
  // Persistent state
  //--------------------------------------------------------------------------

    private BaseCache _cache;
    /**
     * Held on the wrapper itself, so getPrimaryKey still answers while _chunk is null.
     */
    private PrimaryKey _key;
    /**
     * The lock guarding this wrapper's chunk within its cache.
     */
    private SharedLock      _lock;
    /**
     * The wrapped chunk; set through {@link #setChunk}.
     */
    volatile Chunk  _chunk;

    //--------------------------------------------------------------------------

    protected void setCache(BaseCache cache_)
    {
      _cache = cache_;
      // Each call builds a fresh lock, so calling setCache again replaces the previous lock
      // object.
      _lock = new SharedLock(cache_.getManager())
      {
        // Reads the volatile _chunk once into a local so the null test and getChunkKey see the
        // same chunk even if setChunk runs meanwhile.
        public String getName()
        { Chunk c = _chunk; return new StringBuffer("Chunk lock[").append(getPrimaryKey()).append(",").append(c == null ? "no chunk" : (Object)c.getChunkKey()).append("]").toString(); }
      };
    }

    public BaseCache getCache() { return _cache; }

    public PrimaryKey getPrimaryKey() { return _key; }
    void setPrimaryKey(PrimaryKey primaryKey_) { _key = primaryKey_; }

    public final SharedLock getLock() { return _lock; }

    public final void setChunk(Chunk chunk_)
    {
      // To set the chunk requires exclusive access (mode 0)
      if (getCache() != null)
        getCache()._checkAccess(getLock(), 0);

      // Captured before the write so both the size accounting and the hook see the chunk being
      // replaced.
      Chunk oldChunk = _chunk;
      _chunk = chunk_;
      if (getCache() != null)
      {
        if (oldChunk != null) // subtract ONLY if there was one already!
          getCache()._modifyIndexSize(-(oldChunk.bytes()));
        // The net index change is new minus old: replacing a 100-byte chunk with a 150-byte one
        // subtracts 100 and adds 150, for +50.
        if (chunk_ != null)
          getCache()._modifyIndexSize(_chunk.bytes());
      }

      // Runs even without a cache; the ComparableChunkWrapper override returns at once in that
      // case.
      _processSetChunk(chunk_, oldChunk);
    }

    protected void _processSetChunk(Chunk newChunk, Chunk oldChunk) { }

    /**
     * Returns the chunk; requires shared access (mode 1) to the lock.
     */
    public final Chunk getChunk()
    {
      // With no cache there is no access check at all.
      if (getCache() != null)
        getCache()._checkAccess(getLock(), 1);
      return _chunk;
    }

    public final Object getChunkKey()
    {
      // No access check, unlike getChunk; the volatile field is read once so a concurrent setChunk
      // cannot turn it null between the test and the call.
      Chunk chunk = _chunk;
      if (chunk == null) return null;
      else return chunk.getChunkKey();
    }

    //--------------------------------------------------------------------------
    // HERE follows a convenient, but optional, implementation of Markable.
    // Same as BaseChunk, but duplicated because there's no multiple inheritance.
    //--------------------------------------------------------------------------
    public boolean isUsed() { return (lastUseTime == Long.MIN_VALUE) ? false : true; }
    public User getLastUser() { return lastUser; }
    public long getLastUseTime() { return lastUseTime; }
    public void use(User usedBy) { lastUseTime = System.currentTimeMillis(); lastUser = usedBy; }
    private long lastUseTime = Long.MIN_VALUE;
    /**
     * Unlike in BaseChunk, the user fields here are not transient.
     */
    private User lastUser;

    public boolean isModified() { return (lastModificationTime == Long.MIN_VALUE) ? false : true; }
    public User getLastModifier() { return lastModifier; }
    public long getLastModificationTime() { return lastModificationTime; }
    /**
     * Both times get one clock reading, so a modification also counts as a use.
     */
    public void modify(User modifiedBy) { lastUseTime = lastModificationTime = System.currentTimeMillis(); lastModifier = modifiedBy; lastUser = modifiedBy;}
    private long lastModificationTime = Long.MIN_VALUE;
    private User lastModifier;

    /**
     * The time of the last confirmation, or {@link #UNSET} if never confirmed.
     */
    public long getLastConfirmationTime() { return lastConfirmationTime; }

    /**
     * Accepts any value, so UNSET resets the wrapper to never confirmed and ALWAYS_CONFIRMED is
     * later than any time confirmNow can record.
     */
    public void setLastConfirmationTime(long lastConfirmationTime_) { lastConfirmationTime = lastConfirmationTime_; }
    public void confirmNow() { setLastConfirmationTime(System.currentTimeMillis()); }
    private long lastConfirmationTime = UNSET;
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // Transients
    //--------------------------------------------------------------------------
    private ChunkWrapper next, previous;
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // static data
    //--------------------------------------------------------------------------
    private static int LOCAL_SIZE = 0;
    /**
     * Nine references and three longs: 9*8 + 3*8 = 96 bytes.
     */
    static
    {
      LOCAL_SIZE += REFERENCE; // _cache
      LOCAL_SIZE += REFERENCE; // _lock
      LOCAL_SIZE += REFERENCE; // _key
      LOCAL_SIZE += REFERENCE; // _chunk
      LOCAL_SIZE += REFERENCE; // next
      LOCAL_SIZE += REFERENCE; // previous
      LOCAL_SIZE += REFERENCE; // lastUser
      LOCAL_SIZE += LONG; // lastUseTime
      LOCAL_SIZE += REFERENCE; // lastModifier
      LOCAL_SIZE += LONG; // lastModificationTime
      LOCAL_SIZE += LONG; // lastConfirmationTime
      LOCAL_SIZE += REFERENCE; // referrers
    }

    public static int localBytes() { return LOCAL_SIZE; }

    public int bytes()
    {
      // For a wrapper with no chunk and referrers at its initial capacity of five: 96 + 0 + 5*8 +
      // 8 = 144; growth of the vector's capacity raises the figure.
      return LOCAL_SIZE // size of local variables
             + (_chunk == null ? 0 : _chunk.bytes()) // in-chunk
             + referrers.capacity() * REFERENCE // size of the vector
             + REFERENCE;
    }

    public String toString() { return new StringBuffer("ChunkWrapper[").append(getContentString()).append("]").toString(); }
    public String getContentString()
    {
      // Reads _chunk directly, without the access check getChunk makes.
      return new StringBuffer("chunk: ").append(_chunk)
                                        .append(", lock: ").append(_lock == null ? (Object)"no lock" : ((Lock)_lock).getModeString())
                                        .append(", bytes: ").append(bytes())
                 .toString();
    }

    ChunkWrapper getNext() { return next; }
    ChunkWrapper getPrevious() { return previous; }

    void removeChunkWrapper()
    {
      // Exclusive access to this wrapper's lock is checked before the cache's monitor is taken;
      // the neighbours are then captured before processRemovingWrapper runs.
      getCache()._checkAccess(getLock(), 0);
      // Unlink this wrapper from the cache's doubly-linked list
      synchronized (getCache())
      {
        ChunkWrapper oldPrevious = previous,
                     oldNext = next;
        _cache.processRemovingWrapper(this);
        if (oldPrevious != null)
          oldPrevious.next = oldNext;
        else
          _cache.chunkHead = next;
        if (oldNext != null)
          oldNext.previous = oldPrevious;
        else
          _cache.chunkTail = previous;
      }
    }

    void addChunkWrapper()
    {
      getCache()._checkAccess(getLock(), 0);
      synchronized (getCache())
      {
        // Appends at the tail: with list A, B the new wrapper C gets previous B, B.next becomes C
        // and the tail becomes C.
        if (_cache.chunkTail != null)
        {
          previous = _cache.chunkTail;
          next = null;
          _cache.chunkTail.next = this;
          _cache.chunkTail = this;
        }
        else
        {
          // Head and tail must be both null or both set, so an empty tail with a head present is
          // reported as an internal error.
          if (_cache.chunkHead != null) throw new InternalError("Cache tail is null, but not head.");
          _cache.chunkTail = _cache.chunkHead = this;
          previous = next = null;
        }
      }
    }
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // Reference counting used by BaseCache
    //--------------------------------------------------------------------------
    Vector referrers = new Vector(5);
    /**
     * The vector starts empty with capacity 5, so a new wrapper counts as deleted until a referrer
     * is added.
     */
    public boolean isDeleted() { return referrers.size() == 0; }
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // Error Checking
    //--------------------------------------------------------------------------
    protected void finalize()
    {
      try
      {
        super.finalize();
        // Any throwable, including this InternalError, is caught and printed, because an exception
        // escaping finalize is ignored by the JVM.
        if (!(isDeleted()))
          throw new InternalError("Chunk finalized with non-zero ref count: " + referrers.size());
      }
      catch (Throwable th)
      { System.err.println("Throwable caught in finalization of chunk: " + th.getMessage()); th.printStackTrace(); }
    }
    //--------------------------------------------------------------------------
}
