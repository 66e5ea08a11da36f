/*
 * Declares only a version header string and registers it through VersionInfo.recordClassVersion
 * during class initialization; nothing else.
 */
package oracle.apps.wps.gantt.client.loadGraph;

import oracle.apps.fnd.common.VersionInfo;

public class TablePainter
{
    public static final String RCS_ID = "$Header: TablePainter.java 120.0 2005/05/24 18:06:10 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client.loadGraph");
}
