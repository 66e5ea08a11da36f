package oracle.apps.ieu.util.dbAccess;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * A pool of database connections. initialize() opens them; getDBConnection lends a free one,
 * waiting for one to be released; resetConnection() reopens them all (after the database went
 * away); flush() closes them.
 */
public abstract class DBAccess
{
  private final int m_size;
  private final Vector m_pool = new Vector();

  protected DBAccess(int size)
  {
    m_size = Math.max(1, size);
  }

  /** A new connection to the database. */
  protected abstract Connection openConnection() throws SQLException;

  public synchronized void initialize() throws SQLException
  {
    while (m_pool.size() < m_size)
      m_pool.addElement(new DBConnection(this, openConnection()));
  }

  /** A free connection; waits for one without limit. */
  public DBConnection getDBConnection()
  {
    return getDBConnection(0);
  }

  /** A free connection, waiting at most the given seconds (0: no limit); null if none came free. */
  public synchronized DBConnection getDBConnection(int waitSeconds)
  {
    long end = System.currentTimeMillis() + waitSeconds * 1000L;
    while (true)
    {
      for (int i = 0; i < m_pool.size(); i++)
      {
        DBConnection c = (DBConnection)m_pool.elementAt(i);
        if (c.take())
          return c;
      }
      long left = end - System.currentTimeMillis();
      if (waitSeconds > 0 && left <= 0)
        return null;
      try
      {
        wait(waitSeconds > 0 ? left : 0);
      }
      catch (InterruptedException e)
      {
        return null;
      }
    }
  }

  /** The connection already held, when it is still in the pool and lent; else a free one. */
  public synchronized DBConnection getDBConnection(int waitSeconds, DBConnection held)
  {
    if (held != null && m_pool.contains(held) && held.isInUse())
      return held;
    return getDBConnection(waitSeconds);
  }

  synchronized void released(DBConnection c)
  {
    notifyAll();
  }

  /** Closes every connection and opens the pool again. */
  public synchronized void resetConnection()
  {
    flush();
    try
    {
      initialize();
    }
    catch (SQLException e)
    {
      // the pool stays empty until the next reset
    }
  }

  public synchronized void flush()
  {
    for (int i = 0; i < m_pool.size(); i++)
      ((DBConnection)m_pool.elementAt(i)).close();
    m_pool.removeAllElements();
    notifyAll();
  }
}
