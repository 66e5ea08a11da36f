package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObject;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * TimeBrowser interface for a layout object to be shown on the browser. Any
 * object to be shown on the browser should implement this interface in order to
 * do the minimum required amount of job in rendering itself.
 */
public interface TimeBrowserObject extends LayoutObject,
    TimeBrowserObjectProperties, TimeBrowserObjectTopology
{
    // rcs id of this interface
    public static final String RCS_ID =
        "$Header: TimeBrowserObject.java 115.15 2002/11/24 00:10:55 jdoe ship $";

    // Flag whether the rcs id has been logged
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    /**
     * Calculates the links of this object within the given container.
     */
    public void calculateLinks(TimeBrowserContainer container) throws ReferenceException;

}
