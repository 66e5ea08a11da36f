package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Lays out browser objects along with their links. The parent map and the link root are filled in
 * while the layout runs.
 */
public interface TimeBrowserLinkableLayoutEngine
{
	/**
	 * Standard Revision string id.
	 */
	public static final String RCS_ID = "$Header: TimeBrowserLinkableLayoutEngine.java 115.7 2002/11/24 00:10:33 jdoe ship $";

	/**
	 * Flag whether the rcs id has been recorded.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
			"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

	/**
	 * Lays out a single browser object and its links.
	 * 
	 * @param start
	 *            the layout start time
	 * @param end
	 *            the layout end time
	 * @param context
	 *            a TimeBrowserContext into which to layout the object.
	 * @return a new TimeBrowserContainer
	 */
	public TimeBrowserContainer layoutObject(TimeBrowserObject browserObject, TimeBrowser timeBrowser, double horizontal, double vertical, double startPhysTime,
			double endPhysTime, long start, long end, Hashtable parentMap, TimeBrowserContext context, TimeBrowserLinkRoot linkContext) throws ReferenceException;

	/**
	 * Lays out the whole graph of the browser and its links.
	 * 
	 * @param start
	 *            the layout start time
	 * @param end
	 *            the layout end time
	 * @param layoutContext
	 *            a TimeBrowserContext into which to layout the graph.
	 * @return a new TimeBrowserRootContainer
	 */
	public TimeBrowserRootContainer layoutGraph(TimeBrowser browser, double startPhysTime, double endPhysTime, long start, long end, Hashtable mapLayoutsByObject,
			TimeBrowserContext layoutContext, TimeBrowserLinkRoot contextToLinks) throws ReferenceException;

	public BrowserSpatialAccessMethod createStorage();
	
	/**
	 * The label names the store. TimeBrowserLinkRoot uses "Link Storage".
	 */
	public BrowserSpatialAccessMethod createStorage(String p_label);
}
