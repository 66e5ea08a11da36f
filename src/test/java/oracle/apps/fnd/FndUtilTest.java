package oracle.apps.fnd;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.apps.fnd.util.CommutativeArray;
import oracle.apps.fnd.util.IntervalNode;
import oracle.apps.fnd.util.IntervalTree;
import oracle.apps.fnd.util.RedBlackNode;
import oracle.apps.fnd.util.RedBlackTree;
import oracle.apps.fnd.util.graphics.CachingGraphics;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.fnd.util.lock.LockManager;
import oracle.apps.fnd.util.lock.MutexLock;
import oracle.apps.fnd.util.lock.SharedLock;
import org.junit.jupiter.api.Test;

/** Ordered and interval trees, named locks with deadlock detection. */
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
  void redBlackTreeFloorIsTheGreatestKeyNotAbove()
  {
    RedBlackTree t = new RedBlackTree();
    for (int k : new int[] { 50, 30, 70, 20 })
      t.insert(new RedBlackNode(new Key(k), null));
    // 30 has a left child but no right one; 60 ends below 70 with only the root smaller
    assertEquals(30, ((Key) t.searchLessThanOrEqualTo(new Key(35)).key).v);
    assertEquals(50, ((Key) t.searchLessThanOrEqualTo(new Key(60)).key).v);

    // a node taken out of a tree may go into one again
    RedBlackNode leaf = t.search(new Key(70));
    t.delete(leaf);
    assertNull(leaf.getTree());
    t.insert(leaf);
    assertSame(leaf, t.search(new Key(70)));
  }

  @Test
  void intervalTreeFindsEveryIntervalLeftAfterInsertsAndDeletes()
  {
    IntervalTree t = new IntervalTree();
    Random r = new Random(37);
    Set<List<Integer>> held = new HashSet<>();
    while (held.size() < 300)
    {
      int low = r.nextInt(1000), high = low + r.nextInt(held.size() % 10 == 0 ? 500 : 20);
      if (held.add(List.of(low, high)))
        t.insert(interval(low, high));
    }
    assertOverlaps(t, held);
    List<List<Integer>> order = new ArrayList<>(held);
    for (List<Integer> s : order.subList(0, 150))
    {
      IntervalNode n = t.find(new Key(s.get(0)), new Key(s.get(1)));
      assertNotNull(n, s.toString());
      t.delete(n);
      held.remove(s);
    }
    for (List<Integer> s : held)
      assertEquals(s, t.find(new Key(s.get(0)), new Key(s.get(1))).data);
    assertOverlaps(t, held);

    // a node taken out of a tree may go into one again
    IntervalTree other = new IntervalTree();
    IntervalNode lone = interval(1, 2);
    other.insert(lone);
    other.delete(lone);
    t.insert(lone);
    assertSame(lone, t.find(new Key(1), new Key(2)));
  }

  private static void assertOverlaps(IntervalTree t, Set<List<Integer>> held)
  {
    for (int q = 0; q < 1500; q += 37)
    {
      Set<Object> expected = new HashSet<>();
      for (List<Integer> s : held)
        if (s.get(0) <= q + 30 && q <= s.get(1))
          expected.add(s);
      Set<Object> found = new HashSet<>();
      for (Object o : t.findAllOverlaps(new Key(q), new Key(q + 30)))
        found.add(((IntervalNode) o).data);
      assertEquals(expected, found, "overlaps of " + q);
    }
  }

  private static IntervalNode interval(int low, int high)
  {
    IntervalNode n = new IntervalNode();
    n.low = new Key(low);
    n.high = new Key(high);
    n.data = List.of(low, high);
    return n;
  }

  @Test
  void commutativeArrayCountsRepeats()
  {
    assertTrue(new CommutativeArray(new Object[] { "a", "b", "a" })
               .equals(new CommutativeArray(new Object[] { "a", "a", "b" })));
    assertFalse(new CommutativeArray(new Object[] { "a", "a", "b" })
                .equals(new CommutativeArray(new Object[] { "a", "b", "b" })));
  }

  @Test
  void cachingGraphicsReplaysTextWithItsOwnState()
  {
    Rectangle area = new Rectangle(0, 0, 120, 40);
    Font font = new Font(Font.SANS_SERIF, Font.BOLD, 24);
    CachingGraphics cache = new CachingGraphics(Color.black, area, font);
    cache.drawString("WWW", 5, 30);
    assertTrue(inked(cache, true), "text replayed into a clipped target");

    cache.resetCache(Color.black, area, font);
    cache.drawString("WWW", 5, 30);
    // a target with no clip, whose colour is the background's
    assertTrue(inked(cache, false), "text replayed after a reset to the same state");
  }

  /** Replays the cache onto a white image whose graphics paint white; true if any pixel is not white. */
  private static boolean inked(CachingGraphics cache, boolean clipped)
  {
    BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 120, 40);
    if (clipped)
      g.setClip(0, 0, 120, 40);
    cache.drawCache(g);
    g.dispose();
    for (int x = 0; x < 120; x++)
      for (int y = 0; y < 40; y++)
        if ((image.getRGB(x, y) & 0xffffff) != 0xffffff)
          return true;
    return false;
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
