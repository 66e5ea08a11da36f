/*
 * Holds only a header string and records it through VersionInfo.recordClassVersion under a package
 * name when the class initializes.
 */
package oracle.apps.wps.gantt.client.properties;

import oracle.apps.fnd.common.VersionInfo;

public class ResourcePropertyUserInterface
{
   public final static String RCS_ID =
   "$Header: ResourcePropertyUserInterface.java 120.0 2005/05/24 17:33:30 appldev noship $";
   public final static boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.wps.gantt.server.service");

}
