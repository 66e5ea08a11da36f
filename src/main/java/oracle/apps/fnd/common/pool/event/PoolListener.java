package oracle.apps.fnd.common.pool.event;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Root listener for connection pool operations.
 *
 */
public interface PoolListener extends EventListener
{
  //---------------------------------------------------------------------------
  // C O N S T A N T S
  //---------------------------------------------------------------------------

  public static final String RCS_ID = "$Header: PoolListener.java 115.1 2002/04/30 13:41:32 devuser ship    $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");

}    // PoolListener
