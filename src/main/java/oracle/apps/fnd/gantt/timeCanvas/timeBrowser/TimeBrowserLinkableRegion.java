package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A region that links can attach to, either as their source or as their destination.
 */
public interface TimeBrowserLinkableRegion extends TimeBrowserRegion
{

    // rcs id of this interface
    public static final String RCS_ID =
        "$Header: TimeBrowserLinkableRegion.java 115.7 2002/11/24 00:10:38 jdoe ship $";

    // Flag whether the rcs id has been logged
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    /**
     * returns a collection of outward hyperlinks from this region NB: a
     * hyperlink is outward if its source is this region
     */
    public Vector getOutwardLinks();

    /**
     * returns a collection of inward hyperlinks from this region NB: a
     * hyperlink is inward if its destination is this region
     */
    public Vector getInwardLinks();
}
