package oracle.apps.fnd.cache;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

/**
 * The loader of an AppsCache: the SQL that fetches the value of a key, its binds, and how the
 * rows become the value. It also turns the key text of a cache event back into cache keys.
 */
public abstract class KeyConverterHelper
{
  /** Returned by stringToKey for an event that does not concern this cache. */
  public static final Object[] DONOTCARE = new Object[0];

  protected abstract String getLoadSql(Object key) throws FrameworkException;

  public abstract void setLoadBinds(Object key, OraclePreparedStatement ps)
    throws SQLException, FrameworkException;

  /** Builds the value from the result set, which stands on its first row. */
  protected abstract Object load(Object key, ResultSet rs) throws SQLException, FrameworkException;

  public abstract Object[] stringToKey(String realKey, FWKCacheEvent event);

  /** The parts of an event's key text, separated by ':'. */
  protected String[] stringToKeyHelper(String realKey)
  {
    StringTokenizer st = new StringTokenizer(realKey, ":");
    String[] parts = new String[st.countTokens()];
    for (int i = 0; i < parts.length; i++)
      parts[i] = st.nextToken();
    return parts;
  }

  /** Runs the load SQL for the key; null when it finds no row. */
  Object fetch(Object key, java.sql.Connection conn) throws SQLException, FrameworkException
  {
    OraclePreparedStatement ps =
      (OraclePreparedStatement) conn.prepareStatement(getLoadSql(key));
    try
    {
      setLoadBinds(key, ps);
      ResultSet rs = ps.executeQuery();
      try
      {
        return rs.next() ? load(key, rs) : null;
      }
      finally
      {
        rs.close();
      }
    }
    finally
    {
      ps.close();
    }
  }
}
