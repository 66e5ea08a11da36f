package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutNodePromise;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * A link sentry has four edges, numbered 0 to 3, which is why DEGREE is 4.
 */
public interface TimeBrowserLinkSentryTopology extends LayoutNodePromise
{
    public static final String RCS_ID = "$Header: TimeBrowserLinkSentryTopology.java 115.8 2002/11/24 00:10:28 jdoe ship $";

    // flag which indicates the recording of the rcs id
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    // The degree of nodes in this interface
    public static final int DEGREE = 4;
    
    //The moveToEdge should go from link to previous link sentry object
    public static final int PREVIOUS_LINK_SENTRY_EDGE = 0;
    
    //The moveToEdge should go from link to next link sentry object
    public static final int NEXT_LINK_SENTRY_EDGE = 1;
    
    //The moveToEdge should go from a link sentry to its parent
    public static final int PARENT_EDGE = 2;
    
    //The moveToEdge should go from a link sentry to its link
    public static final int LINK_EDGE = 3;

    /**
     * Moves from this link sentry to its parent browser object.
     */
    TimeBrowserObject moveToParent() throws ReferenceException;

    /**
     * Check isPreviousLinkSentryPresent before moving.
     */
    TimeBrowserLinkSentry moveToPreviousLinkSentry() throws ReferenceException;

    boolean isPreviousLinkSentryPresent() throws ReferenceException;

    /**
     * Check isNextLinkSentryPresent before moving.
     */
    TimeBrowserLinkSentry moveToNextLinkSentry() throws ReferenceException;

    boolean isNextLinkSentryPresent() throws ReferenceException;

    TimeBrowserLinkObject moveToLink() throws ReferenceException;
    

}
