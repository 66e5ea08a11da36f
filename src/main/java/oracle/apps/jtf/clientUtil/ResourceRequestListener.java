package oracle.apps.jtf.clientUtil;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Listener notified when resources are requested from a resource store.
 */

public interface ResourceRequestListener extends EventListener
{
  public final static String RCS_ID = "$Header: ResourceRequestListener.java 115.0 2000/01/05 13:45:12 pkm ship      $";

  // Version.
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");
  /**
   * Called with names that have no value yet; the listener is expected to supply them through
   * setResource.
   */
  void requestResourceNames(ResourceRequestEvent resourceRequestEvent);
}
