/*
 * Declares only a header string, which VersionInfo records with this package name on class
 * initialization.
 */
package oracle.apps.wps.gantt.client.capException;

import oracle.apps.fnd.common.VersionInfo;

public class CapExceptionWindow
{
    public static final String RCS_ID = "$Header: CapExceptionWindow.java 120.0 2005/05/24 17:29:50 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client.capException");

}
