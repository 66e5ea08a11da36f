/*
 * Declares what a connection pool provides to register, remove, count and notify PoolListener
 * objects; PoolHarvestNotifier extends it with release-level and last-access queries for
 * harvesting.
 */
package oracle.apps.fnd.common.pool.event;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Base notification for connection pools.
 *
 */
public interface PoolNotifier
{
  //---------------------------------------------------------------------------
  // C O N S T A N T S
  //---------------------------------------------------------------------------

  public static final String RCS_ID = "$Header: PoolNotifier.java 115.3 2004/03/12 17:24:23 builduser ship $";
  /**
   * Initializing this field calls VersionInfo.recordClassVersion, which records RCS_ID under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");


  public PoolListener addListener( AppsContext ctx, PoolListener listener );

  public PoolListener removeListener( PoolListener listener );

  public int notifyListeners();

  public int notifyListeners( int priority );

  public int listenerCount();


}    // PoolNotifier
