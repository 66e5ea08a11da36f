package oracle.apps.fnd.security;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.PoolableExample;
import oracle.apps.fnd.common.pool.GenericPool;
import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import org.junit.jupiter.api.Test;

/** Generic and connection pools with harvest events. */
class FndPoolTest
{
  @Test
  void genericPoolLendsCreatesAndReuses()
  {
    GenericPool pool = new GenericPool(PoolableExample.class) { };
    Hashtable square = new Hashtable();
    square.put("SHAPE", "square");
    Poolable first = pool.borrowObject(square);
    assertEquals("square", ((PoolableExample) first).getShape());
    assertEquals(1, pool.numberOfLockedObjects());

    pool.returnObject(first);
    assertEquals(0, pool.numberOfLockedObjects());
    // the pool's own thread may add spare objects meanwhile
    assertTrue(pool.numberOfAvailableObjects() >= 1);
    assertSame(first, pool.borrowObject(square), "a returned object is lent out again");

    Hashtable circle = new Hashtable();
    circle.put("SHAPE", "circle");
    Poolable other = pool.borrowObject(circle);
    assertNotSame(first, other);
    assertEquals(2, pool.numberOfLockedObjects());
  }

  @Test
  void genericPoolLendsAMemberForTheShapeInOtherLetterCase()
  {
    GenericPool pool = new GenericPool(PoolableExample.class) { };
    Hashtable circle = new Hashtable();
    circle.put("SHAPE", "circle");
    Poolable first = pool.borrowObject(circle);
    pool.returnObject(first);
    Hashtable upper = new Hashtable();
    upper.put("SHAPE", "CIRCLE");
    assertSame(first, pool.borrowObject(upper));
  }

  @Test
  void connectionPoolAsksHoldersToReleaseOnHarvest() throws Exception
  {
    System.setProperty("derby.stream.error.file",
      new java.io.File(System.getProperty("java.io.tmpdir"), "fnd-derby.log").getPath());
    Connection conn = DriverManager.getConnection("jdbc:derby:memory:fndpool;create=true");
    DBConnObjPool pool = DBConnObjPool.getInstance();
    Hashtable attrs = new Hashtable();
    attrs.put(Const.CONNECTION, conn);
    attrs.put(Const.USER_PWD, "APPS/APPS");
    attrs.put(Const.DB_ID, "FNDTEST");
    DBConnectionObj obj = (DBConnectionObj) pool.borrowObject(attrs);
    assertSame(conn, obj.getConnection());
    assertTrue(obj.needAppInit());

    List<PoolHarvestEvent> events = new ArrayList<>();
    PoolHarvestListener listener = events::add;
    assertSame(listener, DBConnObjPool.addListener(listener, null, conn));

    assertEquals(0, pool.harvestObjects(), "a locked connection is not harvested");
    pool.setReleaseLevel(conn, PoolHarvestListener.RELEASE_PRIORITY_HIGH);
    assertEquals(1, pool.harvestObjects());
    assertSame(conn, events.get(0).getConnection());
    assertEquals(PoolHarvestListener.RELEASE_PRIORITY_HIGH, events.get(0).getReleasePriority());

    assertSame(listener, DBConnObjPool.removeListener(listener, conn));
    pool.returnObject(obj);
    assertNull(DBConnObjPool.addListener(listener, null, conn), "a returned connection takes no listeners");
    conn.close();
  }
}
