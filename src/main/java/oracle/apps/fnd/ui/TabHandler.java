package oracle.apps.fnd.ui;

import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A component handling tab events must implement this interface.
 */
public interface TabHandler
{
    public static final String RCS_ID =
                "$Header: TabHandler.java 115.0 99/07/17 00:42:39 porting ship  $";
    public static final boolean RCS_ID_RECORDED =
                    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    /** Key event that corresponds to some sort of Tab. */
    public void handleTabEvent(KeyEvent ke);
}
