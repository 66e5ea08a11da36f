package oracle.apps.fnd.security;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.common.pool.event.PoolHarvestNotifier;
import oracle.apps.fnd.common.pool.event.PoolListener;

/**
 * A pooled application database connection. Besides the connection it remembers whether the
 * session still has to be initialized for its user (needAppInit) and whether it still needs its
 * alternate-session settings (needAltSession). Contexts that hold it register harvest listeners;
 * when the pool runs short it asks them, through a PoolHarvestEvent, to give it back.
 */
public class DBConnectionObj extends GenericConnObj implements PoolHarvestNotifier
{
  private boolean mNeedAppInit = true;
  private boolean mNeedAltSession = true;
  private int mReleaseLevel = PoolHarvestListener.RELEASE_PRIORITY_LOCKED;
  private long mLastAccess = System.currentTimeMillis();
  private final Vector mListeners = new Vector();   // of Object[] {AppsContext, PoolListener}

  public DBConnectionObj(Hashtable attrs) throws PoolException
  {
    super(appsConnection(attrs));
  }

  /**
   * A request that names neither a connection nor a user/password gets the APPS connection of
   * its application connection manager (the guest login through the gateway user).
   */
  private static Hashtable appsConnection(Hashtable attrs) throws PoolException
  {
    if (attrs.get(Const.CONNECTION) == null && attrs.get(Const.USER_PWD) == null
        && attrs.get(Const.CONNECTION_MANAGER) instanceof AppsConnectionManager)
    {
      Connection conn =
        ((AppsConnectionManager) attrs.get(Const.CONNECTION_MANAGER)).makeGuestConnection();
      if (conn == null)
        throw new PoolException("No database connection for the application");
      attrs.put(Const.CONNECTION, conn);
    }
    return attrs;
  }

  /**
   * A connection made without a user/password serves any such request for the same database;
   * otherwise the user/password and the database must match.
   */
  public int initializationCost(Hashtable attrs)
  {
    if (getAttributes().get(Const.USER_PWD) == null && attrs.get(Const.USER_PWD) == null)
    {
      Object mine = getAttributes().get(Const.DB_ID);
      Object wanted = attrs.get(Const.DB_ID);
      return (mine == null ? wanted == null : mine.equals(wanted)) ? 0 : -1;
    }
    return super.initializationCost(attrs);
  }

  public boolean needAppInit() { return mNeedAppInit; }

  public void setNeedAppInit(boolean b) { mNeedAppInit = b; }

  public boolean needAltSession() { return mNeedAltSession; }

  public void setNeedAltSession(boolean b) { mNeedAltSession = b; }

  public void setBorrowingThread(Thread t)
  {
    super.setBorrowingThread(t);
    mLastAccess = System.currentTimeMillis();
  }

  public int getReleaseLevel() { return mReleaseLevel; }

  public void setReleaseLevel(int level) { mReleaseLevel = level; }

  public long getLastAccessMillis() { return mLastAccess; }

  public synchronized PoolListener addListener(AppsContext ctx, PoolListener listener)
  {
    if (listener == null)
      return null;
    mListeners.addElement(new Object[] { ctx, listener });
    return listener;
  }

  public synchronized PoolListener removeListener(PoolListener listener)
  {
    for (int i = 0; i < mListeners.size(); i++)
    {
      if (((Object[]) mListeners.elementAt(i))[1] == listener)
      {
        mListeners.removeElementAt(i);
        return listener;
      }
    }
    return null;
  }

  public int notifyListeners()
  {
    return notifyListeners(mReleaseLevel);
  }

  /** Asks each harvest listener to release the connection; returns how many were asked. */
  public int notifyListeners(int priority)
  {
    Vector copy;
    synchronized (this)
    {
      copy = (Vector) mListeners.clone();
    }
    int n = 0;
    for (Enumeration e = copy.elements(); e.hasMoreElements(); )
    {
      Object[] entry = (Object[]) e.nextElement();
      if (entry[1] instanceof PoolHarvestListener)
      {
        ((PoolHarvestListener) entry[1]).releaseConnection(
          new PoolHarvestEvent((AppsContext) entry[0], getConnection(), priority));
        n++;
      }
    }
    return n;
  }

  public synchronized int listenerCount()
  {
    return mListeners.size();
  }

  public void dispose()
  {
    synchronized (this)
    {
      mListeners.removeAllElements();
    }
    super.dispose();
  }
}
