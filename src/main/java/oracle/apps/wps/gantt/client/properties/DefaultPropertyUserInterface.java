/*
 * Declares only a revision header string and records it with VersionInfo under the full class name
 * when the class initializes.
 */
package oracle.apps.wps.gantt.client.properties;

import oracle.apps.fnd.common.VersionInfo;

public class DefaultPropertyUserInterface
{
  public static final String RCS_ID="$Header: DefaultPropertyUserInterface.java 120.0 2005/05/24 17:43:47 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.wps.gantt.client.properties.DefaultPropertyUserInterface");
}
