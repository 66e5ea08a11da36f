package oracle.apps.fnd;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.apps.fnd.util.IntervalNode;
import oracle.apps.fnd.util.IntervalTree;
import oracle.apps.fnd.util.RedBlackNode;
import oracle.apps.fnd.util.RedBlackTree;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.fnd.util.lock.LockManager;
import oracle.apps.fnd.util.lock.MutexLock;
import oracle.apps.fnd.util.lock.SharedLock;
import org.junit.jupiter.api.Test;

/** 037_util: ordered and interval trees, named locks with deadlock detection. */
class FndUtilTest
{
  static final class Key implements oracle.apps.fnd.util.Comparable
  {
    final int v;
    Key(int v) { this.v = v; }
    public int compareTo(Object o) { return Integer.compare(v, ((Key) o).v); }
  }

  @Test
  void redBlackTreeKeepsOrderAndFindsBounds()
  {
    RedBlackTree t = new RedBlackTree();
    int[] keys = { 50, 20, 70, 10, 30, 60, 80, 30 };
    for (int k : keys)
      t.insert(new RedBlackNode(new Key(k), "v" + k));
    assertEquals(keys.length, t.size());

    List<Integer> inOrder = new ArrayList<>();
    for (RedBlackNode n = t.getMinimum(); n != null; n = t.getSuccessor(n))
      inOrder.add(((Key) n.key).v);
    assertEquals(List.of(10, 20, 30, 30, 50, 60, 70, 80), inOrder);

    assertEquals("v60", t.search(new Key(60)).data);
    assertNull(t.search(new Key(65)));
    assertEquals(70, ((Key) t.searchAsLowerBound(new Key(65)).key).v);
    assertEquals(60, ((Key) t.searchLessThanOrEqualTo(new Key(65)).key).v);

    t.delete(t.search(new Key(50)));
    assertNull(t.search(new Key(50)));
    assertEquals(keys.length - 1, t.size());
    RedBlackNode inserted = t.search(new Key(10));
    assertThrows(IllegalStateException.class, () -> t.insert(inserted));
  }

  @Test
  void intervalTreeFindsAllOverlaps()
  {
    IntervalTree t = new IntervalTree();
    int[][] spans = { { 1, 5 }, { 3, 9 }, { 10, 12 }, { 20, 30 } };
    for (int[] s : spans)
    {
      IntervalNode n = new IntervalNode();
      n.low = new Key(s[0]);
      n.high = new Key(s[1]);
      n.data = s[0] + "-" + s[1];
      t.insert(n);
    }
    Vector hits = t.findAllOverlaps(new Key(4), new Key(10));
    List<Object> data = new ArrayList<>();
    for (Object o : hits)
      data.add(((IntervalNode) o).data);
    assertTrue(data.containsAll(List.of("1-5", "3-9", "10-12")), data.toString());
    assertEquals(3, data.size());
    assertNull(t.findOverlap(new Key(13), new Key(19)));
  }

  @Test
  void lockManagerBreaksADeadlock() throws Exception
  {
    LockManager manager = new LockManager();
    MutexLock a = new MutexLock(manager);
    MutexLock b = new MutexLock(manager);
    CountDownLatch bothHold = new CountDownLatch(2);
    AtomicInteger broken = new AtomicInteger();
    Thread t1 = new Thread(() -> cross(a, b, bothHold, broken));
    Thread t2 = new Thread(() -> cross(b, a, bothHold, broken));
    t1.start();
    t2.start();
    bothHold.await();
    // wait until both threads wait on the other's lock, then look for the cycle
    for (int i = 0; i < 200 && broken.get() == 0 && (t1.isAlive() || t2.isAlive()); i++)
    {
      Thread.sleep(20);
      manager.detectDeadlock();
    }
    t1.join(5000);
    t2.join(5000);
    assertFalse(t1.isAlive() || t2.isAlive());
    assertEquals(1, broken.get());
  }

  private static void cross(MutexLock first, MutexLock second, CountDownLatch bothHold,
                            AtomicInteger broken)
  {
    try
    {
      first.lock();
      bothHold.countDown();
      bothHold.await();
      try
      {
        second.lock();
        second.release();
      }
      catch (DeadlockDetectedException e)
      {
        broken.incrementAndGet();
      }
      finally
      {
        first.release();
      }
    }
    catch (DeadlockDetectedException | InterruptedException e)
    {
      broken.incrementAndGet();
    }
  }

  @Test
  void sharedLockLetsReadersInAndKeepsAWriterOut() throws Exception
  {
    LockManager manager = new LockManager();
    SharedLock lock = new SharedLock(manager);
    lock.lockShared();
    assertEquals(SharedLock.SHARED, lock.getMode());
    Thread writer = new Thread(() -> {
      try { lock.lockExclusive(); lock.releaseExclusive(); }
      catch (DeadlockDetectedException e) { throw new RuntimeException(e); }
    });
    writer.start();
    writer.join(200);
    assertTrue(writer.isAlive(), "a writer waits while a reader holds the lock");
    lock.releaseShared();
    writer.join(5000);
    assertFalse(writer.isAlive());
    assertEquals(SharedLock.UNLOCKED, lock.getMode());
    assertThrows(IllegalMonitorStateException.class, lock::releaseShared);
  }
}
