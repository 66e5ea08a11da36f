/*
 * Wraps one Chunk held in a BaseCache, pairing it with a shared lock, the last use, modification
 * and confirmation times and users, and links in the cache's doubly linked list of wrappers.
 * setCache alone creates the lock, and it must run before addChunkWrapper and removeChunkWrapper,
 * which dereference the cache without a null test. setChunk keeps the cache's index size in step
 * with the chunk's bytes and then calls an overridable hook. The referrers vector decides
 * isDeleted.
 */
package oracle.apps.fnd.promise.cache.deprecated;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.lock.Lock;
import oracle.apps.fnd.util.lock.SharedLock;

public class ChunkWrapper implements ByteSized {
  public static final String RCS_ID="$Header: ChunkWrapper.java 115.0 2000/06/29 13:14:48 pkm ship        $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");
  
  /** value for last*Time variables that indicates this field isn't
    * yet set */
  public static final long UNSET = Long.MIN_VALUE;
  
  /** value used for confirmation field of chunks that need no
    * correctness check; this field is equivalent to no-checking.
    */
  public static final long ALWAYS_CONFIRMED = Long.MAX_VALUE;
  
  /**
   * A fixed per-wrapper size estimate, built by the static block from twelve REFERENCE sizes: 12 ×
   * 8 = 96 bytes.
   */
  private static int LOCAL_SIZE;

  private BaseCache _cache;
  public BaseCache getCache() { return _cache; }
  protected void setCache(BaseCache cache) {
    _cache = cache;
    
    // A new lock bound to the cache's manager is made on every call, so calling setCache again
    // replaces the lock instead of reusing it.
    _lock = (SharedLock)
      new SharedLock(cache.getManager()) 
        {
          // The name reads the volatile chunk into a local once, so a concurrent setChunk cannot
          // change it between the null test and getChunkKey. This path does no access check.
          public String getName() { Chunk c = _chunk; return new StringBuffer("Chunk lock[").append(getPrimaryKey()).append(",").append(c == null ? "no chunk" : (Object)c.getChunkKey()).append("]").toString(); }
        };
  }

  private PrimaryKey _key;
  public PrimaryKey getPrimaryKey() { return _key; }
  void setPrimaryKey(PrimaryKey key) { _key = key; }

  private SharedLock _lock;
  public final SharedLock getLock() { return _lock; }

  volatile Chunk _chunk;
  
  /**
   * Access is checked on the lock in mode 0 before the swap. With no cache there is neither a
   * check nor any size accounting.
   */
  public final void setChunk(Chunk chunk) {
    if (getCache() != null)
      getCache()._checkAccess(getLock(), 0);
    
    Chunk old = _chunk;
    _chunk = chunk;

    // The index size moves by the difference. Replacing a 40-byte chunk with a 100-byte one calls
    // _modifyIndexSize(-40) and then (+100), a net +60. Setting null only subtracts.
    if (getCache() != null) {
      if (old != null)
        getCache()._modifyIndexSize(-old.bytes());
      if (chunk != null)
        getCache()._modifyIndexSize(_chunk.bytes());
    }
    
    // The hook runs after the field already holds the new chunk, and it runs even without a cache.
    // Subclasses receive both the new and the old chunk.
    _processSetChunk(chunk, old);
  }
  
  protected void _processSetChunk(Chunk _new, Chunk _old) {}

  /**
   * Unlike getChunkKey, reading the chunk here checks mode 1 access whenever a cache is set.
   */
  public final Chunk getChunk() { 
    if (getCache() != null)
      getCache()._checkAccess(getLock(), 1);
    
    return _chunk;
  }

  public final Object getChunkKey() {
    Chunk c = _chunk;
    if (c == null)
      return null;
    return c.getChunkKey();
  }

  /**
   * Stays UNSET until use or modify is first called. isUsed tests only this field.
   */
  private long lastUseTime = UNSET;

  /** return true if this chunk wrapper has been used
   */
  public boolean isUsed() {
    if (lastUseTime == UNSET)
      return false;
    return true;
  }
  
  private User lastUser;

  /** return the last user of the chunk
    */
  public User getLastUser() {
    return lastUser; 
  }

  public long getLastUseTime() { 
    return lastUseTime; 
  }

  public void use(User user) {
    lastUseTime = System.currentTimeMillis();
    lastUser = user;
  }


  /** modifications are always recorded as use times as well.
    */

  private long lastModificationTime = UNSET;

  /** return true if this chunk wrapper has been modified
    */
  public boolean isModified() {
    if (lastModificationTime == UNSET)
      return false;
    return true;
  } 

  private User lastModifier;

  /** return the last modifier of the chunk
    */
  public User getLastModifier() { 
    return lastModifier; 
  }

  public long getLastModificationTime() { 
    return lastModificationTime;
  }

  /**
   * Both times take a single clock reading, so right after modify they are equal.
   */
  public void modify(User user){

    lastUseTime = lastModificationTime = System.currentTimeMillis();
    
    lastModifier = user;
    lastUser = user;
  }

  /** the last time at which the chunk was confirmed to be correct
    */
  private long lastConfirmationTime = UNSET;

  public long getLastConfirmationTime() {return lastConfirmationTime; }
  public void setLastConfirmationTime(long l) { lastConfirmationTime = l; }
  public void confirmNow() { setLastConfirmationTime(System.currentTimeMillis()); }


  private ChunkWrapper next;
  private ChunkWrapper previous;
  
  public static int localBytes() { return LOCAL_SIZE; }

  /**
   * The estimate adds the fixed fields, the chunk's own bytes, one reference per Vector slot of
   * capacity, and one more for the Vector object. With no chunk and the initial capacity of 5,
   * this is 96 + 0 + 40 + 8 = 144.
   */
  public int bytes() { 
    return 
        LOCAL_SIZE + 
        (_chunk == null ? 0 : _chunk.bytes()) +
        REFERENCE*referrers.capacity() + 
        REFERENCE; // roundoff approx for Vector object is implementation specific
  }

  public String toString() {
    return new StringBuffer("ChunkWrapper[").append(getContentString()).append("]").toString();
  }

  public String getContentString() {
    return new StringBuffer("chunk: ").append(_chunk).append(", lock: ").append(_lock == null ? (Object)"no lock" : ((Lock)_lock).getModeString()).append(", bytes: ").append(bytes()).toString();
  }

  ChunkWrapper getNext() { return next; }
  ChunkWrapper getPrevious() { return previous; }
 
  /**
   * Runs under the cache monitor. The neighbours are read before processRemovingWrapper, and when
   * a neighbour is missing this wrapper was the head or tail, so the cache's end pointer moves to
   * the other neighbour instead.
   */
  void removeChunkWrapper() {
    getCache()._checkAccess(getLock(), 0);
    
    synchronized( getCache() ) {
      ChunkWrapper p = previous;
      ChunkWrapper n= next;

      _cache.processRemovingWrapper(this);
      
      if (p != null)        p.next = n;
      else                  _cache.chunkHead = next;
      if (n != null)        n.previous = p;
      else                  _cache.chunkTail = previous;
    }
  }

  /**
   * Appends at the tail, so the list runs in the order wrappers were added, from chunkHead to
   * chunkTail. Head and tail must be both null or both set, otherwise InternalError is thrown.
   */
  void addChunkWrapper() {
    getCache()._checkAccess(getLock(), 0);
    
    synchronized( getCache() ) {
      if (_cache.chunkTail != null) {
        previous = _cache.chunkTail;
        next     = null;
      
        _cache.chunkTail.next  = this;
        _cache.chunkTail       = this;
      } else if (_cache.chunkHead != null)
        throw new InternalError("Cache tail is null, but not head.");
      else {
        _cache.chunkTail       = this;
        _cache.chunkHead       = this;
        previous               = null;
        next                   = null;
      }
    }
  }

  /**
   * Each entry is one referrer. An empty vector means deleted, which finalize expects.
   */
  Vector referrers = new Vector(5);
  public boolean isDeleted() { 
    if (referrers.size() != 0) return false;
    return true;
  }

  /**
   * Any Throwable, including the InternalError raised here for a wrapper that is still referenced,
   * is printed to standard error instead of escaping finalize.
   */
  protected void finalize() {
    try {
    super.finalize();

    if (!isDeleted())
      throw new InternalError("Chunk finalized with non-zero ref count: "+referrers.size());
    } catch (Throwable t) {
      System.err.println("Throwable caught in finalization of chunk: "+t.getMessage());
      t.printStackTrace();
    }
  }

  static {
    LOCAL_SIZE += REFERENCE;
    LOCAL_SIZE += REFERENCE;
    LOCAL_SIZE += REFERENCE;
    LOCAL_SIZE += REFERENCE;
    LOCAL_SIZE += REFERENCE;
    LOCAL_SIZE += REFERENCE;
    LOCAL_SIZE += REFERENCE;
    LOCAL_SIZE += REFERENCE;
    LOCAL_SIZE += REFERENCE;
    LOCAL_SIZE += REFERENCE;
    LOCAL_SIZE += REFERENCE;
    LOCAL_SIZE += REFERENCE;
  }
}
