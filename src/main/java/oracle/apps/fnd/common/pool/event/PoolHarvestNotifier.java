package oracle.apps.fnd.common.pool.event;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Implemented by a connection pool to provide support for harvesting
 * of unused connections.
 */
public interface PoolHarvestNotifier extends PoolNotifier
{
  //---------------------------------------------------------------------------
  // C O N S T A N T S
  //---------------------------------------------------------------------------

  public static final String RCS_ID = "$Header: PoolHarvestNotifier.java 115.1 2002/04/30 13:41:28 devuser ship    $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");

  public int getReleaseLevel();

  public void setReleaseLevel( int level );

  public long getLastAccessMillis();
}    // PoolHarvestNotifier
