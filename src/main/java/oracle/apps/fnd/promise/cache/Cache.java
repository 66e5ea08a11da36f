/*
 * Declares a cache's one required operation, clear; CacheSweeper keeps a reference of this type.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

public interface Cache
{
public static final String RCS_ID="$Header: Cache.java 115.1 2002/11/25 17:11:37 jsmith noship $";
public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );
  public void clear();
}
