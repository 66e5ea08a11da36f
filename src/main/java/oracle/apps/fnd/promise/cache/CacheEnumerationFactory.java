/*
 * Supplies a ClosableEnumeration over a cache's chunks; CacheSweeper holds one beside its Cache
 * and returns it from getEnumrationFactory.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.ClosableEnumeration;

public interface CacheEnumerationFactory
{
public static final String RCS_ID="$Header: CacheEnumerationFactory.java 115.1 2002/11/25 17:11:43 jsmith noship $";
public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );
  public ClosableEnumeration chunks();
}
