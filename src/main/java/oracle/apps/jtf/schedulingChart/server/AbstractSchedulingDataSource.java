/*
 * Holds the settings one scheduling query runs with: the dispatcher and queue given by init, the
 * parameter table, two date ranges, the assignee list and the query flags. Subclasses supply the
 * UI metadata through doCreateUiMetaData, which getUiMetaData calls and caches. A shared
 * StateDataObject is set to 0 by setParameters and to 1 by the base run, each time while holding
 * that object's lock. Timing statistics exist only between startTimingStat and removeTimingStat,
 * and endTimingStat records into them if present.
 */
package oracle.apps.jtf.schedulingChart.server;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ServerDispatcher;
import oracle.apps.jtf.schedulingChart.common.DateRange;
import oracle.apps.jtf.schedulingChart.common.StateDataObject;
import oracle.apps.jtf.schedulingChart.common.TimingStats;
import oracle.apps.jtf.schedulingChart.common.UiMetaData;

/**
 * This is an abstract class which will provide a
 * convenient minimal implementation of an SchedulingDataSource.<br><b>Users
 * are encouraged to subclass from this class, rather than 
 * directly implementing the SchedulingDataSource interface.</b>
 *  It is normally fine to just implement the abstract
 *  <code>doCreateUiMetaData()</code> method
 *  in order to create a new AbstractSchedulingDataSource.
 * To perform tasks at run time, the <code>run()</code> method must
 *  be overridden.
 */
public abstract class AbstractSchedulingDataSource 
										implements SchedulingDataSource {	

	public AbstractSchedulingDataSource() {
		super();
	}
		
	public void init(ServerDispatcher dispatcher, SchedulingDataQueue queue) {
		m_dispatcher = dispatcher;
		m_queue      = queue;
	}

	/**
	 * Builds the metadata on first call and returns the cached object afterwards; if
	 * doCreateUiMetaData returns null, or destroy has cleared the cache, the next call builds it
	 * again.
	 */
	final public UiMetaData getUiMetaData() {
		if( m_uiMetaData != null )
			return m_uiMetaData;
		
		m_uiMetaData = doCreateUiMetaData(); 		
		return m_uiMetaData;
	}	

	final public ServerDispatcher getDispatcher() {
		return m_dispatcher;
	}
	
	final public SchedulingDataQueue getQueue() {
		return m_queue;
	}

	/**
	 * Stores the caller's table itself and sets the shared state back to 0 while holding the state
	 * object's lock, so threads that read the state under the same lock see the change.
	 */
	public void setParameters(Hashtable paramList) {
		m_params = paramList;
		
		StateDataObject state        = getStateDataObject();
		synchronized (state) {
			state.setState(0);
		}
	}
	
	public Hashtable getParameters() {
		return m_params;
	}
	
	/**
	 * Slot 0 holds the primary range and slot 1 the secondary range, which is how getStartTime and
	 * getEndTime choose by index.
	 */
	public void setTimeSpan( DateRange primaryRange, DateRange secondaryRange)  {
		m_dateRanges[0] = primaryRange;
		m_dateRanges[1] = secondaryRange;
	}
	
	/**
	 * Obtains start time.
	 * @param iSlot Time window index.
	 * @return Start time for chosen time window.
	 */
	public Date getStartTime( int iSlot) {
		// iSlot must be 0 or 1, or an ArrayIndexOutOfBoundsException is thrown; a slot not yet
		// filled by setTimeSpan throws NullPointerException.
		return new Date(m_dateRanges[iSlot].getStart());
	}
	
	/**
	 * Obtains end time.
	 * @param iSlot Time window index.
	 * @return End time for chosen time window.
	 */
	public Date getEndTime( int iSlot) {
		return new Date(m_dateRanges[iSlot].getEnd());
	}	
	
	/**
	 * Nothing in this class clears the flag again; reads go through the synchronized
	 * isCancelQueryRequested so another thread sees the write.
	 */
	public synchronized void setCancelQueryRequested() {
		m_bCancelQueryRequested = true;
	}
	
	public void setAssigneeList(String[] assigneeIdArray) {
		m_assigneeList = assigneeIdArray;
	}
	
	public String[] getAssigneeList() {
		return m_assigneeList;
	}
		
	public void prepareForExec(boolean bQueryAssignee, boolean bQueryFgBars, boolean bQueryBgBars, int iCommandRequestType) {
		m_bQueryAssignee        = bQueryAssignee;
		m_bQueryFgBars          = bQueryFgBars;
		m_bQueryBgBars          = bQueryBgBars;
		m_iCommandRequestType	= iCommandRequestType;
	}	
	
	/**
	 * The base run queries nothing; it only sets the shared state to 1 under the state object's
	 * lock, after the 0 set by setParameters.
	 */
	public void run() {
		StateDataObject state = getStateDataObject();
		synchronized (state) {
			state.setState(1);
		}
	}

	public synchronized StateDataObject getStateDataObject() {
		return m_stateDataObject;
	}
	
	public synchronized boolean isCancelQueryRequested() {
		return m_bCancelQueryRequested;
	}
	
	public synchronized boolean isQueryAssignee() {
		return m_bQueryAssignee;
	}
	
	public synchronized boolean isQueryFgBars() {
		return m_bQueryFgBars;
	}
	
	public synchronized boolean isQueryBgBars() {
		return m_bQueryBgBars;
	}	
	
	public synchronized boolean isDateRangeDefined() {
		return m_isDateRangeDefined;
	}

	public void setDateRangeDefined(boolean isDefined) {
		m_isDateRangeDefined = isDefined;
	}		
	
	/**
	 * True exactly while a TimingStats object exists, that is, after startTimingStat and before
	 * removeTimingStat.
	 */
	public boolean isTimingStatRequested() {
		if (m_timingStats != null)
			return true;
		else
			return false;
	}	
	
	/**
	 * Each call creates a new TimingStats that replaces any earlier one, and records element 0 at
	 * once.
	 */
	public void startTimingStat(int tsColumnCount) {
		m_timingStats = new TimingStats(tsColumnCount); 
		m_timingStats.addTimingElement(0);		
	}

	public void removeTimingStat() {
		if (m_timingStats != null) {
			m_timingStats.destroy();
			m_timingStats = null;
		}			
	}	
	
	/**
	 * Does nothing if timing was never started or has been removed; otherwise records element 2.
	 */
	public void endTimingStat() {
		if (m_timingStats != null) {
			m_timingStats.addTimingElement(2);		
		}		
	}
	
	public TimingStats getTimingStats() {
		return m_timingStats;
	}	
	
	/**
	 * Releases the assignee list, dispatcher, queue and cached metadata; parameters, date ranges,
	 * flags, timing stats and the state object are kept.
	 */
	public void destroy() {
		m_assigneeList = null;
		m_dispatcher   = null;
		m_queue        = null;
		m_uiMetaData   = null;
	}
	
	abstract public UiMetaData doCreateUiMetaData();
	
	public static final String RCS_ID="$Header: AbstractSchedulingDataSource.java 115.9 2004/11/18 18:56:51 pseo noship $";
	public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(AbstractSchedulingDataSource.RCS_ID, "oracle.apps.jtf.schedulingChart.server" );	
	
	private DateRange[]                m_dateRanges = new DateRange[2];
	private int						   m_iCommandRequestType;
	private boolean                    m_bQueryAssignee = false;
	private boolean                    m_bQueryFgBars   = false;	
	private boolean                    m_bQueryBgBars   = false;
	private boolean                    m_bCancelQueryRequested = false;
	/**
	 * Created once per data source and never replaced, so every lock taken on it for the life of
	 * the source is on the same object.
	 */
	private StateDataObject            m_stateDataObject       = new StateDataObject();
	private UiMetaData                 m_uiMetaData;
	private ServerDispatcher           m_dispatcher;
	private SchedulingDataQueue	       m_queue;
	private String[]				   m_assigneeList; 
	private Hashtable				   m_params;	
	private boolean					   m_isDateRangeDefined = false;
	private TimingStats 			   m_timingStats;
}
