package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * This interface serves as a layout interface
 *  for browsers that wish to rearrange their objects 
 *  according to a given set of algorithms.
 * 
 */
public interface TimeBrowserLayoutEngine{

	/**
	 * Implementations decide the placement algorithm; the browser only supplies the region and the
	 * objects already shown.
	 */
	public static final String	RCS_ID = 
		"$Header: TimeBrowserLayoutEngine.java 115.7 2002/11/24 00:09:33 bjones ship $";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");


	/**
	 * The object-layout-definition routine
	 *
	 * @param object the object to layout
	 * @param browser the browser to use it with
	 * @param minY, maxY, leftTimeOverhang, rightTimeOverhang, startTime, endTime the boundaries
	 * of the region in which the object is laid out.
	 * @param displayObjects the collection of objects that have already been displayed.
	 *
	 * @return the new container that represents the object's place in the (new) layout,
	 * or <CODE>null</CODE>.
	 */
	public TimeBrowserContainer layoutObject (TimeBrowserObject object,
														  TimeBrowser browser,
														  double minY, double maxY,
														  double leftTimeOverhang, double rightTimeOverhang,
														  long startTime, long endTime,
														  Hashtable displayObjects)                                    throws ReferenceException;

	/**
	 * Performs a mass-scale layout of the objects in 'browser'.
	 *
	 * @param browser the browser that contains the graph to rearrange
	 * in geometric space.
	 * @param minY, maxY, startTime, endTime the boundaries of the region in which the objects
	 * are laid out.
	 * @param displayObjects the collection of objects that have already been displayed.
	 *
	 * @return the root container of the new layout.
	 */
	public TimeBrowserRootContainer layoutGraph (TimeBrowser browser ,
																double minY, double maxY,
																long startTime, long endTime,
																Hashtable displayObjects)                             throws ReferenceException;


 /**
  * Storage returned here is the spatial structure that laid-out elements are inserted into and
  * deleted from by bounds.
  */
 public BrowserSpatialAccessMethod createStorage();
 /**
  * Same as above, with a name passed on to the storage.
  */
 public BrowserSpatialAccessMethod createStorage(String name);

}
