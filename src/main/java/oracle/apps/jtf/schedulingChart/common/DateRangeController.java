package oracle.apps.jtf.schedulingChart.common;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource;
import oracle.apps.jtf.schedulingChart.util.TimeCalcUtil;

/**
 * This class tracks the in-memory date ranges
 * of the foreground and background views.
 */
public class DateRangeController implements Destroyable
{
	public static final String RCS_ID="$Header: DateRangeController.java 115.16 2004/12/10 00:57:52 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	/**
	 * Both views start with the same span, m_iRefreshDuration days from startDate.
	 */
	public DateRangeController(SchedulingChartDataSource dataSource, Date startDate, Date clientTime)
	{
		m_dataSource = dataSource;
		reset(startDate, clientTime);
	}

	public void reset(Date startDate, Date clientTime)
	{
		// Passing 0 ranges retained makes the retainer's day limit zero.
		reset(startDate, clientTime, m_iRefreshDuration, 0, m_dataSource);
	}

	public void reset(Date startDate, Date clientTime, int refreshDuration, int maxRangesRetained, SchedulingChartDataSource dataSource)
	{

		m_dataSource = dataSource;
		m_dateRangeRetainer = new DateRangeRetainer(refreshDuration, maxRangesRetained);
		m_clientTime = clientTime;
		m_iRefreshDuration = refreshDuration;
		// Each view gets its own DateRange so moving one does not move the other.
		m_inMemoryRange[FOREGROUND_RANGE] = new DateRange(startDate, TimeCalcUtil.addDays(startDate, m_iRefreshDuration));
		m_inMemoryRange[BACKGROUND_RANGE] = new DateRange(startDate, TimeCalcUtil.addDays(startDate, m_iRefreshDuration));
		m_dateRangeRetainer.removeAll();
		// The retainer gets separate copies, so trimming retained ranges cannot change the
		// in-memory views directly.
		DateRange fgRange = new DateRange(m_inMemoryRange[FOREGROUND_RANGE].getStart(), m_inMemoryRange[FOREGROUND_RANGE].getEnd());
		DateRange bgRange = new DateRange(m_inMemoryRange[BACKGROUND_RANGE].getStart(), m_inMemoryRange[BACKGROUND_RANGE].getEnd());
		m_dateRangeRetainer.add(FOREGROUND_RANGE, fgRange);
		m_dateRangeRetainer.add(BACKGROUND_RANGE, bgRange);
	}

	public void setRefreshIncrement(int iDuration)
	{
		m_iRefreshDuration = iDuration;
	}

	public int getRefreshIncrement()
	{
		return(m_iRefreshDuration);
	}

	/**
	 * Returns the in-memory range of the Foreground view.
	 */
	public DateRange getInMemoryRange()
	{
		return(getInMemoryRange(FOREGROUND_RANGE));
	}

	/**
	 * This returns the in-memory range for either
	 * the Foreground or Background view.
	 */
	public DateRange getInMemoryRange(int type)
	{
		// type must be FOREGROUND_RANGE or BACKGROUND_RANGE; any other index throws.
		return(m_inMemoryRange[type]);
	}

	/**
	 * Return the next range and change the current in-memory view
	 */
	public DateRange getRangeNext()
	{
		return(getRangeNext(FOREGROUND_RANGE));
	}

	/**
	 * Return the next range and change the current in-memory view
	 */
	public DateRange getRangeNext(int type)
	{
		DateRange userRange, queryRange;

		// Extends forward: with end Jan 10 and a duration of 14, the new span is Jan 10 to Jan 24
		// and the view end moves to Jan 24.
		Date startDate = new Date(m_inMemoryRange[type].getEnd());
		Date endDate = TimeCalcUtil.addDays(startDate, m_iRefreshDuration);
		m_inMemoryRange[type].setEnd(endDate);

		setUiAdjustmentNeeded();

		userRange = new DateRange(startDate, endDate);
		// Only the part not already retained is returned; a zero-length range means no query is
		// needed.
		queryRange = m_dateRangeRetainer.getRangeToQuery(type, userRange);
		// Update the memory usage
		m_dateRangeRetainer.limitMemoryUsage(m_dataSource, m_inMemoryRange[type], type, REFRESH_NEXT);

		return(queryRange);
	}

	/**
	 * Return the previous range and change the current in-memory view
	 */
	public DateRange getRangePrevious()
	{
		return(getRangePrevious(FOREGROUND_RANGE));
	}

	/**
	 * Return the previous range and change the current in-memory view
	 */
	public DateRange getRangePrevious(int type)
	{
		DateRange userRange, queryRange;

		// Extends backward by the same amount: with start Jan 10 and a duration of 14, the view
		// now starts Dec 27.
		Date endDate = new Date(m_inMemoryRange[type].getStart());
		Date startDate = TimeCalcUtil.addDays(endDate, (m_iRefreshDuration*(-1)));
		m_inMemoryRange[type].setStart(startDate);

		setUiAdjustmentNeeded();

		userRange = new DateRange(startDate, endDate);
		queryRange = m_dateRangeRetainer.getRangeToQuery(type, userRange);
		// Update the memory usage
		m_dateRangeRetainer.limitMemoryUsage(m_dataSource, m_inMemoryRange[type], type, REFRESH_PREV);

		return(queryRange);
	}

	/**
	 * Move the in-memory view to start at the given time
	 * and return the range that still has to be queried
	 */
	public DateRange getRangePartial(int type, long startDate, boolean refreshRequired)
	{
		DateRange userRange, queryRange;

		long endDate = TimeCalcUtil.addDays(startDate, m_iRefreshDuration);
		userRange = new DateRange(new Date(startDate), new Date(endDate));
		// The view is replaced outright rather than extended.
		m_inMemoryRange[type].set(userRange);

		setUiAdjustmentNeeded();

		if(refreshRequired == false)
		{
			// We don't need to contact the app server, so remove any retained ranges and return
			m_dateRangeRetainer.removeAll(type);
			m_dateRangeRetainer.add(type, userRange);
			return(userRange);
		}
		else
		{
			// We may need to contact the app server, so get only unretained ranges and update
			queryRange = m_dateRangeRetainer.getRangeToQuery(type, userRange);
			// Update the memory usage and remove any out-of-range objects
			m_dateRangeRetainer.limitMemoryUsage(m_dataSource, userRange, type, REFRESH_PARTIAL);
			return(queryRange);
		}
	}

	public void setUiAdjustmentDone()
	{
		m_needsUiAdjustment = false;
	}

	public boolean needsUiAdjustment()
	{
		return(m_needsUiAdjustment);
	}

	public void setAdjustmentType(int iAdjustmentType)
	{
		m_iAdjustmentType = iAdjustmentType;
	}

	public int getAdjustmentType()
	{
		return(m_iAdjustmentType);
	}

	public void setUiAdjustmentNeeded()
	{
		m_needsUiAdjustment = true;
	}

	public void removeAllRetainedDateRanges()
	{
		m_dateRangeRetainer.removeAll(BACKGROUND_RANGE);
		m_dateRangeRetainer.removeAll(FOREGROUND_RANGE);
	}

	public void removeRetainedDateRanges(int type)
	{
		m_dateRangeRetainer.removeAll(type);
	}

	public Date getClientTime()
	{
		return(m_clientTime);
	}

	/**
	 * Inclusive test, so an object that ends exactly at the view start or starts exactly at its
	 * end counts as within range.
	 */
	public boolean isWithinRange(ForegroundDataObject dataObject)
	{
		DateRange fgInMemRange = getInMemoryRange(FOREGROUND_RANGE);
		if((dataObject.getStartTime().getTime() <= fgInMemRange.getEnd())
			&& (dataObject.getEndTime().getTime() >= fgInMemRange.getStart()))
		{
			return(true);
		}
		else
		{
			return(false);
		}
	}

	public boolean isWithinRange(BackgroundDataObject dataObject)
	{
		DateRange bgInMemRange = getInMemoryRange(BACKGROUND_RANGE);
		if((dataObject.getStartTime().getTime() <= bgInMemRange.getEnd())
			&& (dataObject.getEndTime().getTime() >= bgInMemRange.getStart()))
		{
			return(true);
		}
		else
		{
			return(false);
		}
	}

	/**
	 * After this call the controller cannot be used again; every array and reference is null.
	 */
	public void destroy()
	{
		m_dataSource = null;
		m_clientTime = null;
		for(int i=0; i<m_inMemoryRange.length; i++)
		{
			m_inMemoryRange[i].destroy();
			m_inMemoryRange[i] = null;
		}
		m_inMemoryRange = null;

		m_dateRangeRetainer.removeAll();
		m_dateRangeRetainer.destroy();
		m_dateRangeRetainer = null;
	}

	//The invoking control (schedule or scheduler) must request
	//the UI adjustments if needed
	private  DateRange m_inMemoryRange[] = new DateRange[2];
	private	 boolean m_needsUiAdjustment = false;
	private  int m_iAdjustmentType = 0;
	private  DateRangeRetainer m_dateRangeRetainer;
	private  SchedulingChartDataSource m_dataSource;
	/**
	 * Length in days of each next, previous or partial step.
	 */
	private  int m_iRefreshDuration = 14;
	private  Date m_clientTime;

	public static final int FOREGROUND_RANGE = 0;
	public static final int BACKGROUND_RANGE = 1;

	public static final int REFRESH_PREV = -1;
	public static final int REFRESH_PARTIAL = 0;
	public static final int REFRESH_NEXT = 1;

	public static final String OPERATOR_LESS_THAN    = "<";
	public static final String OPERATOR_GREATER_THAN = ">";
	/**
	 * Used to remove objects outside a range on both sides.
	 */
	public static final String OPERATOR_OUTSIDE      = "><";
}
