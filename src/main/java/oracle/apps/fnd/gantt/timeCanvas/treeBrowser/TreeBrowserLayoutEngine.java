package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.IntegerBrowserSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.ewt.painter.PaintContext;

/**
 * This interface is for browsers that layout <code>Promise</code>
 * graphs.
 */
public interface TreeBrowserLayoutEngine {

	/** The source code control revision number */ 
    public final static String RCS_ID =
        "$Header: TreeBrowserLayoutEngine.java 115.7 2002/11/24 00:14:51 builder ship $";


	/**
	 * Evaluated once when the interface is initialised, so the revision string is registered with
	 * VersionInfo as a side effect of loading the type.
	 */
	static final boolean RCS_ID_RECORDED =
	  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

	
	/**
	 * Lays out the graph <b>Synchronously</b>.
	 * @exception ReferenceException thrown when a promise reference fails
	 */
	public void layoutGraph(PaintContext context,
							IntegerBrowserSpatialAccessMethod objects,
							IntegerBrowserSpatialAccessMethod labels,
							double minimumY,
							double maximumY) throws ReferenceException;

	/**
	 * Creates storage for the line layout.
	 */
	public IntegerBrowserSpatialAccessMethod createStorage();

	/**
	 * Creates named storage for the line layout.
	 */
	public IntegerBrowserSpatialAccessMethod createStorage(String name);
}
