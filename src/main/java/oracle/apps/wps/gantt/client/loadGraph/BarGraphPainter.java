/*
 * Declares only a version header string and registers it through VersionInfo.recordClassVersion
 * during class initialization; nothing else.
 */
package oracle.apps.wps.gantt.client.loadGraph;

import oracle.apps.fnd.common.VersionInfo;

public class BarGraphPainter
{
    public static final String RCS_ID = "$Header: BarGraphPainter.java 120.0 2005/05/24 17:40:08 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client.loadGraph");
}
