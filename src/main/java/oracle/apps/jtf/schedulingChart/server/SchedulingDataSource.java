package oracle.apps.jtf.schedulingChart.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ServerDispatcher;
import oracle.apps.jtf.schedulingChart.common.DateRange;
import oracle.apps.jtf.schedulingChart.common.StateDataObject;
import oracle.apps.jtf.schedulingChart.common.UiMetaData;

/**
 * Interface to all objects intended to provide data to a SchedulingChart object.
 * <p>
 * Objects implementing this interface will usually be
 * parameterized by text strings and will generate
 * a UiMetaData and suitable data for the UiMetaData instance on demand.
 * <p>
 * A helper class called AbstractSchedulingDataSource is provided
 * to provide a simple mechanism for implementing SchedulingDataSource.  
 * Users are encouraged to subclass AbstractSchedulingDataSource.
 */
public interface SchedulingDataSource extends Runnable {
	
	/**
	 * Interface fields are implicitly public, static and final even where not declared.
	 */
	public String RCS_ID        = "$Header: SchedulingDataSource.java 115.4 2004/08/05 19:33:59 pseo noship $";
	public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(SchedulingDataSource.RCS_ID, "oracle.apps.jtf.schedulingChart.server" );
	
	/**
	 * Initialize the data source.
	 * @param dispatcher a ServerDispatcher Instance.
	 * @param queue queue receiving client commands.
	 */
	public void init(ServerDispatcher dispatcher, SchedulingDataQueue queue);	
	
	/**
	 * Set parameters for data source to parse.
	 * @param paramList parameter table.
	 */	
	public void setParameters(Hashtable paramList);

	/**
	 * Sets query time window span.  Start time of primary and secondary
	 * time windows.
	 * @param primaryRange  	Primary or task bar column time window.
	 * @param secondaryRange  	Secondary or status bar column time window.
	 */
	public void setTimeSpan(DateRange primaryRange, DateRange secondaryRange);	
	
	/**
	 * Selects which parts of the data the next run fetches: assignees, foreground bars and
	 * background bars, along with the request type.
	 */
	public void prepareForExec(boolean bQueryAssignee, boolean bQueryFgBars, boolean bQueryBgBars, int iCommandRequestType);
	
	/**
	 * Retrieve a handle to the shared state data object.
	 * @return StateDataObject reference to shared data object.
	 */
	public StateDataObject getStateDataObject();
	
	/**
	 * Set list of ids of assignees to query for data.
	 * @param assigneeIdArray assignee ids.
	 */
	public void setAssigneeList(String[] assigneeIdArray);
		
	/**
	 * Returns the UiMetaData for this source.
	 * @return uiMetaData associated with this data source.
	 */
	public UiMetaData getUiMetaData();
	
	/**
	 * A request only; an implementation must poll for it while running, since nothing here stops
	 * the thread.
	 */
	public void setCancelQueryRequested();
	
	/**
	 * Cleanup.
	 */
	public void destroy();
}
