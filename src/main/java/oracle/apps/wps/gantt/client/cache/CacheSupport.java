/*
 * Builds the client's chunk cache as a chain of layers: a LocalRandomAccessCache inside a
 * MarkingRandomAccessCache, then a delegating lock layer, then the inner
 * ByteCheckingRandomlyAccessable, with an OrderingChunkOrderProvider on top that supplies the
 * wrapped cache callers use. The byte layer keeps a running count of the chunk bytes put and
 * removed, and calls an optional ChunkWriteListener before each write checkout and after each
 * write checkin. getCacheBytes adds that count to the sizes reported by the order provider and the
 * local cache.
 */
package oracle.apps.wps.gantt.client.cache;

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
import oracle.apps.wps.gantt.client.SchedulerWorkbench;

public class CacheSupport
{
  public static final String RCS_ID="$Header: CacheSupport.java 120.0 2005/05/24 17:40:01 builder noship $";

  // 'chunkBytes' is maintained by the putChunk(), removeChunk()
  // and clear() methods of the byte-checking cache layer.
  private volatile int chunkBytes;

  private SchedulerWorkbench workbench;

  // Receives notifications any time a chunk is checked out
  // or checked in for writing.
  public interface ChunkWriteListener
  {
    public void chunkPreWrite(User user, PrimaryKey chunkPrimaryKey, Object chunkRole)
      throws DataAccessException, DeadlockDetectedException;
    public void chunkPostWrite(User user, PrimaryKey chunkPrimaryKey, Object chunkRole)
      throws DataAccessException;
  }

  /**
   * Passes every call through to the wrapped layer, adding only byte accounting in putChunk,
   * removeChunk and clear, and the listener calls around write checkout and checkin.
   */
  private class ByteCheckingRandomlyAccessable implements LockingRandomlyAccessable
  {

    public boolean isGuaranteedNotToBlock()
  {
      // True only when the wrapped layer is LocallyCached and itself reports that it will not
      // block.
      return (cache instanceof LocallyCached) && ((LocallyCached) cache).isGuaranteedNotToBlock();
  }

  private LockingRandomlyAccessable cache;

  public ByteCheckingRandomlyAccessable(LockingRandomlyAccessable d)
  {
    cache = d;
  }

  public Chunk checkoutChunkForRead(User user, PrimaryKey pk, Object chunkAcquisitionRole) throws DataAccessException, DeadlockDetectedException
  {
    return cache.checkoutChunkForRead(user, pk, chunkAcquisitionRole);
  }

  public void checkinChunkForRead(User user, Chunk chunk) throws DataAccessException
  {
    cache.checkinChunkForRead(user,chunk);
  }

  public Chunk checkoutChunkForWrite(User user, PrimaryKey pk, Object chunkAcquisitionRole) throws DataAccessException, DeadlockDetectedException
  {
    // The listener is told before the write lock is requested, so a DeadlockDetectedException or
    // DataAccessException from it stops the checkout.
    if(chunkWriteListener!=null)
      chunkWriteListener.chunkPreWrite(user,pk,chunkAcquisitionRole);
    return cache.checkoutChunkForWrite(user, pk, chunkAcquisitionRole);
  }

  public void checkinChunkForWrite(User user, Chunk chunk) throws DataAccessException
  {
    // The key and role are read before the chunk is handed back, so the post-write notice uses
    // values taken while the caller still holds the chunk.
    PrimaryKey pk=chunk.getPrimaryKey();
    Object chunkRole=chunk.getChunkKey();
    cache.checkinChunkForWrite(user,chunk);
    if(chunkWriteListener!=null)
      chunkWriteListener.chunkPostWrite(user,pk,chunkRole);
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

  public Chunk putChunk(User user, Chunk chunk) throws DataAccessException, DeadlockDetectedException
  {
    // Counts the new chunk first and subtracts any chunk the put displaced; a 100-byte chunk
    // replacing a 60-byte one raises chunkBytes by 40.
    chunkBytes+=chunk.bytes();
    Chunk ret= cache.putChunk(user,chunk);
    if (ret!=null)
    {
      chunkBytes-=ret.bytes();
    }
    return ret;
  }

  public Chunk removeChunk(User user, PrimaryKey pk, Object chunkAcquisitionRole)
      throws DataAccessException, DeadlockDetectedException
  {
    // An absent chunk returns null without calling removeChunk, and only a chunk that was actually
    // removed is subtracted.
    if (!cache.containsChunk(user, pk, chunkAcquisitionRole)) return null;
    Chunk ret=cache.removeChunk(user,pk,chunkAcquisitionRole);
    if (ret!=null) chunkBytes -= ret.bytes();
    return ret;
  }

  public boolean containsChunk(User user, PrimaryKey pk, Object chunkAcquisitionRole)
  {
    return cache.containsChunk(user, pk, chunkAcquisitionRole);
  }

  public void clear()
  {
    chunkBytes=0;
    cache.clear();
  }
  public ClosableEnumeration chunks()
  {
     return cache.chunks();
  }
}

private ChunkWriteListener chunkWriteListener;

private CacheManager manager=new CacheManager(this);

LocalRandomAccessCache _internalCache = new LocalRandomAccessCache();
LockingRandomlyAccessable _lockProtectedCache = new ByteCheckingRandomlyAccessable(
  new LockingRandomlyAccessable.DelegateLockingRandomlyAccessable(
  new MarkingRandomAccessCache(_internalCache)));
OrderingChunkOrderProvider _internalProvider;
LockingRandomlyAccessable wrappedCache;

public CacheSupport(User u, SchedulerWorkbench workbench)
{
  // Field initializers have already built _lockProtectedCache by this point, and the provider must
  // exist before it can create the wrapped cache that getCache returns.
  _internalProvider = new OrderingChunkOrderProvider(_lockProtectedCache, u);
  wrappedCache = _internalProvider.createWrappedRandomAccessable();
  this.chunkWriteListener = chunkWriteListener;
  this.workbench=workbench;
}

public SchedulerWorkbench getWorkbench()
{
  return workbench;
}

public CacheManager getCacheManager()
{
  return manager;
}

public int getChunkBytes()
{ return chunkBytes; }

/**
 * Total footprint: the tracked chunk bytes plus what the order provider and the local cache report
 * for themselves.
 */
public int getCacheBytes()
{  return chunkBytes + _internalProvider.bytes() + _internalCache.bytes(); }

/**
 * Returns the wrapped cache layer.
 */
public LockingRandomlyAccessable getCache()
 { return wrappedCache; }

/**
 * Returns the user of the order provider.
 */
public User getUser()
{ return _internalProvider.getUser(); }

/**
 * Returns the order provider.
 */
public OrderProvider getOrderProvider()
 { return _internalProvider; }
}
