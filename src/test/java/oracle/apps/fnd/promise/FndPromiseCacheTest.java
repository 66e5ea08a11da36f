package oracle.apps.fnd.promise;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.fnd.promise.cache.LocalRandomAccessCache;
import oracle.apps.fnd.promise.cache.LockableChunk;
import oracle.apps.fnd.promise.cache.LockingRandomAccessCache;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.lock.Lock;
import oracle.apps.fnd.util.lock.LockManager;
import oracle.apps.fnd.util.lock.SharedLock;
import org.junit.jupiter.api.Test;

/** Chunks cached by key, read and written under the locking cache. */
class FndPromiseCacheTest
{
  static final class Key implements PrimaryKey
  {
    final String id;
    Key(String id) { this.id = id; }
    public PrimaryKeyType getType() { return null; }
    public boolean equals(Object o) { return o instanceof Key && ((Key) o).id.equals(id); }
    public int hashCode() { return id.hashCode(); }
    public Object clone() { return new Key(id); }
    public int bytes() { return 16 + 2 * id.length(); }
  }

  static final LockManager MANAGER = new LockManager();

  static final class Order extends BaseChunk implements LockableChunk
  {
    final SharedLock lock = new SharedLock(MANAGER);
    String status = "NEW";
    Order(PrimaryKey k) { super(k); }
    protected int _bytes() { return 32; }
    public Object getChunkKey() { return "ORDER"; }
    public boolean isModifiable() { return true; }
    public SharedLock getLock() { return lock; }
    public Lock getRestrictingLock() { return lock; }
  }

  static final User CLERK = new User() { public String toString() { return "clerk"; } };

  @Test
  void lockingCacheLetsOneWriterInAfterTheReaders() throws Exception
  {
    LocalRandomAccessCache local = new LocalRandomAccessCache();
    Order order = new Order(new Key("42"));
    local.putChunk(order);
    assertSame(order, local.getChunk(new Key("42"), "ORDER"));
    assertNull(local.getChunk(new Key("43"), "ORDER"));

    LockingRandomAccessCache cache = new LockingRandomAccessCache(local);
    Order read = (Order) cache.checkoutChunkForRead(CLERK, new Key("42"), "ORDER");
    assertSame(order, read);
    assertTrue(order.isUsed());
    assertSame(CLERK, order.getLastUser());
    assertThrows(IllegalStateException.class, () -> cache.checkoutChunkForRead(CLERK, new Key("42"), "ORDER"));

    CountDownLatch started = new CountDownLatch(1);
    AtomicBoolean wrote = new AtomicBoolean();
    Thread writer = new Thread(() -> {
      try
      {
        started.countDown();
        Order w = (Order) cache.checkoutChunkForWrite(CLERK, new Key("42"), "ORDER");
        w.status = "SHIPPED";
        w.modify(CLERK);
        cache.checkinChunkForWrite(CLERK, w);
        wrote.set(true);
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
    });
    writer.start();
    started.await();
    writer.join(200);
    assertFalse(wrote.get(), "the writer waits for the reader");
    cache.checkinChunkForRead(CLERK, read);
    writer.join(5000);
    assertTrue(wrote.get());
    assertEquals("SHIPPED", order.status);
    assertTrue(order.isModified());

    assertSame(order, local.removeChunk(new Key("42"), "ORDER"));
    assertFalse(local.containsChunk(new Key("42"), "ORDER"));
  }

  @Test
  void checkinOfAChunkNoLongerInTheCacheStillReleasesItsLock() throws Exception
  {
    LocalRandomAccessCache local = new LocalRandomAccessCache();
    Order order = new Order(new Key("42"));
    local.putChunk(order);
    LockingRandomAccessCache cache = new LockingRandomAccessCache(local);

    Order read = (Order) cache.checkoutChunkForRead(CLERK, new Key("42"), "ORDER");
    local.removeChunk(new Key("42"), "ORDER");
    assertThrows(IllegalStateException.class, () -> cache.checkinChunkForRead(CLERK, read));
    local.putChunk(order);
    Order written = (Order) cache.checkoutChunkForWrite(CLERK, new Key("42"), "ORDER");
    local.removeChunk(new Key("42"), "ORDER");
    assertThrows(IllegalStateException.class, () -> cache.checkinChunkForWrite(CLERK, written));
    local.putChunk(order);
    assertSame(order, cache.checkoutChunkForRead(CLERK, new Key("42"), "ORDER"), "no lock was left behind");
    cache.checkinChunkForRead(CLERK, order);
  }

  @Test
  void lockingCacheNeverBlocksOnlyWhenTheCacheItWrapsNeverBlocks()
  {
    assertTrue(new LockingRandomAccessCache(new LocalRandomAccessCache()).isGuaranteedNotToBlock());
    LocalRandomAccessCache blocking = new LocalRandomAccessCache()
    {
      public boolean isGuaranteedNotToBlock() { return false; }
    };
    assertFalse(new LockingRandomAccessCache(blocking).isGuaranteedNotToBlock());
  }

  @Test
  void localCacheEnumerationsFollowRemovalsAndEndOnClear()
  {
    LocalRandomAccessCache local = new LocalRandomAccessCache();
    Order a = new Order(new Key("1")), b = new Order(new Key("2")), c = new Order(new Key("3"));
    local.putChunk(a);
    local.putChunk(b);
    local.putChunk(c);

    // two enumerations on neighbouring chunks both move on when their chunks go
    ClosableEnumeration onA = local.chunks(), onB = local.chunks();
    assertSame(a, onB.nextElement());
    local.removeChunk(new Key("1"), "ORDER");
    local.removeChunk(new Key("2"), "ORDER");
    assertSame(c, onA.nextElement());
    assertSame(c, onB.nextElement());

    // an enumeration on the last chunk ends when it goes
    ClosableEnumeration onC = local.chunks();
    assertSame(c, local.removeChunk(new Key("3"), "ORDER"));
    assertFalse(onC.hasMoreElements());
    assertFalse(local.containsChunk(new Key("3"), "ORDER"));

    // clear ends the open enumerations
    local.putChunk(a);
    ClosableEnumeration open = local.chunks();
    local.clear();
    assertFalse(open.hasMoreElements());
    assertNull(local.getChunk(new Key("1"), "ORDER"));
  }
}
