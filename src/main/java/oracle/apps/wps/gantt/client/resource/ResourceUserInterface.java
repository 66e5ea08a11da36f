/*
 * Defines no interface elements, only a revision header string and the boolean returned when that
 * header is registered with VersionInfo under this package.
 */
package oracle.apps.wps.gantt.client.resource;

import oracle.apps.fnd.common.VersionInfo;

/****************************************************************************
 * <PRE>
 *
 * File:      ResourceUserInterface.java
 *
 * </PRE>
 ****************************************************************************/


public class ResourceUserInterface  {
  static final public String RCS_ID =
    "$Header: ResourceUserInterface.java 120.0 2005/05/24 18:11:36 appldev noship $";
  /**
   * The static initializer evaluates this once, passing the header above and this package name to
   * VersionInfo.recordClassVersion.
   */
  static final public boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client.resource");  
}
