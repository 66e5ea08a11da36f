/*
 * Holds only the version-registration constants and a no-argument constructor; it declares no
 * handler methods or state.
 */
package oracle.apps.ieu.ui.plugins.status;

import oracle.apps.fnd.common.VersionInfo;

public class MTableHeaderEventHandler
{
    public static final String RCS_ID =
    "$Header: MTableHeaderEventHandler.java 115.4.11510.2 2004/11/24 19:26:47 devuser ship $";

    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

    public MTableHeaderEventHandler()
    {

    }

}
