/*
 * Holds only a version header string, which VersionInfo records under this package when the class
 * loads.
 */
package oracle.apps.wps.gantt.client.events;

import oracle.apps.fnd.common.VersionInfo;

public class RLRightPopupMenu {

   public static final String RCS_ID =
        "$Header: RLRightPopupMenu.java 120.0 2005/05/24 17:32:42 builduser noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client.events");



}
