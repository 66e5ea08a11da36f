/*
 * Carries to a ResourceRequestListener the resource names that a ResourceStore holds no value for.
 * BeanAreaResourceStore raises it only for names that are neither stored nor already requested,
 * and it is the event source.
 */
package oracle.apps.jtf.clientUtil;

import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Event asking a listener to supply values for the named resources.
 */

public class ResourceRequestEvent extends EventObject
{
  public final static String RCS_ID = "$Header: ResourceRequestEvent.java 115.0 2000/01/05 13:45:05 pkm ship      $";

  // Version.
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");
  String[] m_resourceNames;

  public ResourceRequestEvent(ResourceStore resourceStore, String[] unknownResources)
  {
    super(resourceStore);
    // The array is kept by reference, so the listener sees the same array the store built.
    m_resourceNames = unknownResources;
  }

  public String[] getResourceNames()
  {
    return m_resourceNames;
  }
}
