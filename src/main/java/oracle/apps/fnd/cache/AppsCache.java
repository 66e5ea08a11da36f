package oracle.apps.fnd.cache;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;

/**
 * A named cache of values by key. A value missing from the cache is fetched from the database
 * by the cache's loader, over a connection of the context, and kept.
 */
public class AppsCache
{
  private final String mName;
  private final KeyConverterHelper mLoader;
  private final Hashtable mValues = new Hashtable();

  public AppsCache(String name, KeyConverterHelper loader)
  {
    mName = name;
    mLoader = loader;
  }

  public String getName()
  {
    return mName;
  }

  /** The kept value of the key, or null. */
  public Object get(Object key)
  {
    return (key == null) ? null : mValues.get(key);
  }

  /** The value of the key, fetched and kept when it is not kept yet; null if none is found. */
  public Object get(Object key, AppsContext ctx)
  {
    Object v = get(key);
    if (v != null || ctx == null || mLoader == null)
      return v;
    Connection conn = ctx.getJDBCConnection();
    if (conn == null)
      return null;
    try
    {
      v = mLoader.fetch(key, conn);
    }
    catch (Exception e)
    {
      ctx.getErrorStack().addMessage("FND", "SQL_PLSQL_ERROR");
      ctx.getErrorStack().addToken("REASON", e.toString());
      ctx.getErrorStack().addToken("ROUTINE", "AppsCache.get(" + mName + ")");
      return null;
    }
    if (v != null)
      mValues.put(key, v);
    return v;
  }

  public Object remove(Object key)
  {
    return (key == null) ? null : mValues.remove(key);
  }
}
