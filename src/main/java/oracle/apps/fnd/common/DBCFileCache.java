package oracle.apps.fnd.common;

/**
 * <code>Cache</code> whose <code>load</code> method loads nothing.
 *
 * @see Cache#load
 */

public class DBCFileCache extends Cache

{
  public final static String RCS_ID =
   "$Header: DBCFileCache.java 120.0 2005/05/07 09:27:56 appldev ship $";

  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


  /**
   * This constructor is package private.
   *
   * @see Cache#Cache
   */

  DBCFileCache(AppsContext ctx)
  {
    // Only classes in this package can create the cache.
    super(ctx);
  }


  /**
   * Loads nothing.
   *
   * @param object the key of the data to load
   * @return always false
   */

  public boolean load(Object object)
  {
    // Always reports that nothing was loaded, whatever the key.
    return(false);
  }
}
