package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQEvent;

/**
 * Implemented by anything that must react when the agent comes off break.
 */
public interface OffBreakListenerIF 
{
    public static final String RCS_ID = "$Header: OffBreakListenerIF.java 115.2.11510.2 2004/11/24 19:26:25 fliu ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

    /**
     * Notification to indicate the Off Break for the Agent
     * @param evt UWQEvent which contains information needed by the handler 
     */
    void notifyOffBreak(UWQEvent evt);
}
