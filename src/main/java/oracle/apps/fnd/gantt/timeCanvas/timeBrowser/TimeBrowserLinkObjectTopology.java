package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutNodePromise;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * A link object has two edges: SOURCE_EDGE leads to the source region and DESTINATION_EDGE to the
 * destination region, which is why DEGREE is 2.
 */
public interface TimeBrowserLinkObjectTopology extends LayoutNodePromise
{

	// rcs id of this interface
	public static final String RCS_ID = "$Header: TimeBrowserLinkObjectTopology.java 115.7 2002/11/24 00:10:06 jdoe ship $";

	// flag showing that the rcs id has been recorded
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
			"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

	// The degree of nodes in this class
	public static final int DEGREE = 2;

	// The moveToEdge should go from link to source
	public static final int SOURCE_EDGE = 0;

	// The moveToEdge should go from link to destination
	public static final int DESTINATION_EDGE = 1;

	/**
	 * Move from a link object to a source region in a browser.
	 * 
	 * @exception ReferenceException
	 *                if the move fails
	 */
	TimeBrowserObject moveToSource() throws ReferenceException;

	/**
	 * Move from a link object to a destination region in a browser.
	 * 
	 * @exception ReferenceException
	 *                if the move fails
	 */
	TimeBrowserObject moveToDestination() throws ReferenceException;
}
