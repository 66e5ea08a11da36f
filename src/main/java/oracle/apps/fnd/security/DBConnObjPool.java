package oracle.apps.fnd.security;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.common.pool.event.PoolListener;

/**
 * The pool of application database connections (DBConnectionObj). Besides the generic
 * connection pool settings it keeps the gateway-user connection of each database, the
 * "check the context on return" and "reset PL/SQL state" switches, and the idle thresholds.
 * Harvesting asks the holders of connections that they allow to be released to give them back.
 */
public class DBConnObjPool extends GenericConnPool
{
  private static DBConnObjPool sInstance;

  private boolean mContextCheck = true;
  private boolean mPlsqlReset = true;
  private final int[] mIdleThreshold = new int[2];   // low, high
  private final Hashtable mGwyuidConns = new Hashtable();

  protected DBConnObjPool()
  {
    super(DBConnectionObj.class);
  }

  public static synchronized DBConnObjPool getInstance()
  {
    if (sInstance == null)
      sInstance = new DBConnObjPool();
    return sInstance;
  }

  public void setContextCheck(boolean b) { mContextCheck = b; }

  public boolean getContextCheck() { return mContextCheck; }

  public void setPlsqlReset(boolean b) { mPlsqlReset = b; }

  public boolean getPlsqlReset() { return mPlsqlReset; }

  /** @param which 1 for the low idle threshold, 2 for the high one */
  public void setIdleThreshold(int which, int value)
  {
    mIdleThreshold[which - 1] = value;
  }

  /** @param which 1 for the low idle threshold, 2 for the high one */
  public int getIdleThreshold(int which)
  {
    return mIdleThreshold[which - 1];
  }

  public void setGwyuidConn(Connection conn, String dbId)
  {
    if (conn == null || dbId == null)
      return;
    mGwyuidConns.put(dbId, conn);
  }

  public Connection getGwyuidConn(String dbId)
  {
    return (dbId == null) ? null : (Connection) mGwyuidConns.get(dbId);
  }

  /** The lent-out connection object that holds the connection, or null. */
  protected synchronized DBConnectionObj find(Connection conn)
  {
    Vector locked = getLockedObjects();
    if (conn == null || locked == null)
      return null;
    for (Enumeration e = locked.elements(); e.hasMoreElements(); )
    {
      Object o = e.nextElement();
      if (o instanceof DBConnectionObj && ((DBConnectionObj) o).getConnection() == conn)
        return (DBConnectionObj) o;
    }
    return null;
  }

  /**
   * Records which thread holds the connection (null: none, the connection is dedicated).
   * With pCheck, an unknown connection is an error.
   */
  public void setBorrowingThread(Connection conn, Thread t, boolean pCheck)
  {
    DBConnectionObj obj = find(conn);
    if (obj != null)
      obj.setBorrowingThread(t);
    else if (pCheck)
      throw new IllegalArgumentException("Connection is not lent out by this pool");
  }

  public void setReleaseLevel(Connection conn, int level)
  {
    DBConnectionObj obj = find(conn);
    if (obj != null)
      obj.setReleaseLevel(level);
  }

  public static PoolListener addListener(PoolListener listener, AppsContext ctx, Connection conn)
  {
    DBConnectionObj obj = getInstance().find(conn);
    return (obj == null) ? null : obj.addListener(ctx, listener);
  }

  public static PoolListener removeListener(PoolListener listener, Connection conn)
  {
    DBConnectionObj obj = getInstance().find(conn);
    return (obj == null) ? null : obj.removeListener(listener);
  }

  /**
   * Asks the holders of lent-out connections whose release level allows it to give them back.
   * @return the number of listeners asked
   */
  protected int harvestObjects()
  {
    Vector locked;
    synchronized (this)
    {
      locked = (Vector) getLockedObjects().clone();
    }
    int n = 0;
    for (Enumeration e = locked.elements(); e.hasMoreElements(); )
    {
      Object o = e.nextElement();
      if (o instanceof DBConnectionObj)
      {
        DBConnectionObj obj = (DBConnectionObj) o;
        if (obj.getReleaseLevel() > PoolHarvestListener.RELEASE_PRIORITY_LOCKED)
          n += obj.notifyListeners();
      }
    }
    return n;
  }
}
