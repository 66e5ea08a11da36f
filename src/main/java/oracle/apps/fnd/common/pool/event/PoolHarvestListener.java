package oracle.apps.fnd.common.pool.event;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Receives notifications from a connection pool when a connection should
 * be released.
 *
 */
public interface PoolHarvestListener extends PoolListener
{
  //---------------------------------------------------------------------------
  // C O N S T A N T S
  //---------------------------------------------------------------------------

  public static final String RCS_ID = "$Header: PoolHarvestListener.java 115.1 2002/04/30 13:41:25 devuser ship    $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");

  public static final int RELEASE_PRIORITY_LOCKED = 0;
  public static final int RELEASE_PRIORITY_LOW    = 1;
  public static final int RELEASE_PRIORITY_HIGH   = 2;


  /**
   * Release resources for the connection according to the specified
   * priority.
   */
  public void releaseConnection( PoolHarvestEvent event );

}    // PoolHarvestListener
