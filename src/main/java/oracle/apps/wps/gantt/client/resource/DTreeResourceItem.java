/*
 * Consists solely of a revision header string and the flag from registering it with VersionInfo;
 * there is no behaviour or state beyond these two constants.
 */
package oracle.apps.wps.gantt.client.resource;

import oracle.apps.fnd.common.VersionInfo;

/****************************************************************************
 * <PRE>
 *
 * File:      DTreeResourceItem.java
 *
 * </PRE>
 ****************************************************************************/

public class DTreeResourceItem {
  static final public String RCS_ID =
    "$Header: DTreeResourceItem.java 120.0 2005/05/24 18:03:49 appldev noship $";
  /**
   * Computed once when the class initializes, by handing the header string and this package name
   * to VersionInfo.recordClassVersion.
   */
  static final public boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client.resource");  
}
