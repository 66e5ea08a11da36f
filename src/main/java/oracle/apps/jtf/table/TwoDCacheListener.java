package oracle.apps.jtf.table;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The listener interface for receiving Grid cache events.
 *
 * <p>The class that is interested in processing an event must implement
 * this interface.
 *
 * @see TwoDCacheEvent
 */
public interface TwoDCacheListener extends EventListener
{

	public static final String RCS_ID = "$Header: TwoDCacheListener.java 115.1 2000/04/25 14:36:00 rjones ship      $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.table");

	/**
	 * Invoked when rows are requested from the Grid cache.
	 */
public void rowsRequested(TwoDCacheEvent event);

	/**
	 * Invoked when a cell has been changed.
	 */
public void cellChanged(TwoDCacheEvent event);

}
