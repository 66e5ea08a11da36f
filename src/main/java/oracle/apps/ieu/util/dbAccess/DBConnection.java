package oracle.apps.ieu.util.dbAccess;

import java.sql.Connection;

/** A pooled database connection lent out by a DBAccess; releaseConnection gives it back. */
public class DBConnection
{
  private final DBAccess m_owner;
  private Connection m_connection;
  private boolean m_inUse;

  DBConnection(DBAccess owner, Connection connection)
  {
    m_owner = owner;
    m_connection = connection;
  }

  public Connection getConnection()
  {
    return m_connection;
  }

  synchronized boolean take()
  {
    if (m_inUse)
      return false;
    m_inUse = true;
    return true;
  }

  synchronized boolean isInUse()
  {
    return m_inUse;
  }

  public void releaseConnection()
  {
    synchronized (this)
    {
      m_inUse = false;
    }
    m_owner.released(this);
  }

  void close()
  {
    try
    {
      if (m_connection != null)
        m_connection.close();
    }
    catch (java.sql.SQLException e)
    {
      // the connection is dropped either way
    }
    m_connection = null;
  }
}
