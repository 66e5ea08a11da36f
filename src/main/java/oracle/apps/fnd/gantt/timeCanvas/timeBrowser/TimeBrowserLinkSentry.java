package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutNodePromise;

/**
 * A sentry combines a layout node with the sentry topology, so it can be walked to its parent, to
 * neighbouring sentries and to its link.
 */
public interface TimeBrowserLinkSentry extends LayoutNodePromise,
    TimeBrowserLinkSentryTopology
{

    // rcs id of this interface
    public static final String RCS_ID =
        "$Header: TimeBrowserLinkSentry.java 115.7 2002/11/24 00:10:23 jdoe ship $";

    // Flag whether the rcs id has been logged
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

}
