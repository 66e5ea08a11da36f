package oracle.apps.jtf.schedulingChart.common;

import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartQuickSorter;
import oracle.apps.jtf.schedulingChart.util.TimeCalcUtil;

/**
 * This class is responsible for storing the
 * time ranges. This also helps controlling the
 * application memory usage.
 */
class DateRangeRetainer implements Destroyable
{
	public static final String RCS_ID="$Header: DateRangeRetainer.java 115.3 2004/08/27 02:23:07 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	public DateRangeRetainer(int iRefreshDuration, int maxRangesRetained)
	{
		// Total days allowed per view; for example, a duration of 14 with 3 ranges gives 42.
		NO_DAYS_TO_RETAIN = iRefreshDuration * maxRangesRetained;
		m_retainedRanges = new Vector[2];
		m_retainedRanges[DateRangeController.FOREGROUND_RANGE] = new Vector();
		m_retainedRanges[DateRangeController.BACKGROUND_RANGE] = new Vector();
	}

	/**
	 * Remove the oversized ranges
	 */
	public void limitMemoryUsage(SchedulingChartDataSource dataSource, DateRange inMemoryRange, int type, int iTypeRefresh)
	{
		DateRange tmpRange;
		int remainingDays = 0, noDays = 0;
		int iRemovedRangeCount = 0, indexPos = 0;
		int iOffset = 0;

		// iOffset is how many days over the limit the view is; nothing is trimmed unless it is
		// positive.
		noDays = TimeCalcUtil.getTotalNoDays(m_retainedRanges[type]);
		iOffset = noDays - NO_DAYS_TO_RETAIN;
		iRemovedRangeCount = m_retainedRanges[type].size();

		if(iTypeRefresh == DateRangeController.REFRESH_PARTIAL)
		{
			// Partial refresh always removes all unwanted objects
			removeAllExcept(type, inMemoryRange);
			dataSource.removeDataObjects(type, inMemoryRange, DateRangeController.OPERATOR_OUTSIDE);
		}
		else
		{
			if(noDays > NO_DAYS_TO_RETAIN)
			{
				switch(iTypeRefresh)
				{
					// Moving forward trims the oldest days, starting from the first range in the
					// sorted list.
					case DateRangeController.REFRESH_NEXT :
						// NEXT REFRESH
						// Go to each of the retained date rages and remove the extra time range
						remainingDays = iOffset;
						indexPos = 0;
						while(remainingDays > 0)
						{
							tmpRange = (DateRange) m_retainedRanges[type].elementAt(indexPos);
							// The range is only partly over the limit; with 3 days over, its start
							// moves 3 days later.
							if(remainingDays < tmpRange.getNoDays())
							{
								Date origEndDate = new Date(tmpRange.getStart());
								Date newEndDate = TimeCalcUtil.addDays(origEndDate, remainingDays);
								tmpRange.setStart(newEndDate);
								// Update UI
								DateRange removeRange = new DateRange(origEndDate, newEndDate);
								if(removeRange.isOverlappingWith(inMemoryRange))
								{
									// since start is changed, set the inMemoryRange's start
									inMemoryRange.setStart(new Date(removeRange.getEnd()));
								}
								dataSource.removeDataObjects(type, removeRange, DateRangeController.OPERATOR_LESS_THAN);
								break;
							}
							else
							{
								// This entire range is now outside the in-mem range, so remove it
								remove(type, indexPos);
								// Update UI
								if(tmpRange.isOverlappingWith(inMemoryRange))
								{
									// since start is changed, set the inMemoryRange's start
									inMemoryRange.setStart(new Date(tmpRange.getEnd()));
								}
								dataSource.removeDataObjects(type, inMemoryRange, DateRangeController.OPERATOR_LESS_THAN);
								remainingDays -= tmpRange.getNoDays();
								// the following range has shifted into indexPos
							}
						}
						break;
					// Moving backward trims the newest days, starting from the last range.
					case DateRangeController.REFRESH_PREV:
						// PREVIOUS REFRESH
						// Go to each of the retained date rages and remove the extra time range
						remainingDays = iOffset;
						indexPos = iRemovedRangeCount - 1;
						while(remainingDays > 0)
						{
							tmpRange = (DateRange) m_retainedRanges[type].elementAt(indexPos);
							if(remainingDays < tmpRange.getNoDays())
							{
								Date origStartDate = new Date(tmpRange.getEnd());
								Date newStartDate = TimeCalcUtil.addDays(origStartDate, (remainingDays * -1));
								tmpRange.setEnd(newStartDate);
								// Update UI
								DateRange removeRange = new DateRange(newStartDate, origStartDate);
								if(removeRange.isOverlappingWith(inMemoryRange))
								{
									// since end is changed, set the inMemoryRange's end
									inMemoryRange.setEnd(new Date(removeRange.getStart()));
								}
								dataSource.removeDataObjects(type, removeRange, DateRangeController.OPERATOR_GREATER_THAN);
								break;
							}
							else
							{
								// This entire range is now outside the in-mem range, so remove it
								remove(type, indexPos);
								// Update UI
								if(tmpRange.isOverlappingWith(inMemoryRange))
								{
									// since end is changed, set the inMemoryRange's end
									inMemoryRange.setEnd(new Date(tmpRange.getStart()));
								}
								dataSource.removeDataObjects(type, inMemoryRange, DateRangeController.OPERATOR_GREATER_THAN);
								remainingDays -= tmpRange.getNoDays();
								// Removing the last element does not shift earlier ones, so the
								// index steps down.
								indexPos--;
							}
						}
						break;
				}
			}
		}
	}

	/**
	 * Re-sorts after every insert; getStart, getEnd and getRangeToQuery depend on that order.
	 */
	public void add(int type, DateRange dateRange)
	{
		m_retainedRanges[type].addElement(dateRange);
		SchedulingChartQuickSorter.sort(m_retainedRanges[type]);
	}

	/**
	 * Throws if no range is retained for type.
	 */
	public long getStart(int type)
	{
		return(((DateRange)m_retainedRanges[type].elementAt(0)).getStart());
	}

	public long getEnd(int type)
	{
		int size = m_retainedRanges[type].size();
		return(((DateRange)m_retainedRanges[type].elementAt(size-1)).getEnd());
	}

	public void removeAll()
	{
		for(int i=0; i<m_retainedRanges.length; i++)
		{
			removeAll(i);
		}
	}

	private void removeAllExcept(int type, DateRange dateRange)
	{
		DateRange tmpDR;
		// Walk backwards so removals don't shift elements not yet visited
		for(int j = m_retainedRanges[type].size() - 1; j >= 0; j--)
		{
			tmpDR = (DateRange)m_retainedRanges[type].elementAt(j);
			// A range is kept if it shares either its start or its end with dateRange.
			if((tmpDR.getStart() != dateRange.getStart()) && (tmpDR.getEnd() != dateRange.getEnd()))
			{
				m_retainedRanges[type].removeElementAt(j);
			}
		}
	}

	public void removeAll(int type)
	{
		m_retainedRanges[type].removeAllElements();
	}

	public void remove(int type, int elementNo)
	{
		m_retainedRanges[type].removeElementAt(elementNo);
	}

	public int size(int type)
	{
		return(m_retainedRanges[type].size());
	}

	/**
	 * Returns the part of inMemoryRange that still has to be fetched and records it as retained.
	 */
	public DateRange getRangeToQuery(int type, DateRange inMemoryRange)
	{
		int matchingRangePos = SchedulingChartQuickSorter.search(m_retainedRanges[type], inMemoryRange);
		if(matchingRangePos < 0)
		{
			// No match found, so add user's range to retained range and return it
			add(type, inMemoryRange);
			return(inMemoryRange);
		}
		else
		{
			// Something is matched but we need to get the matching range
			DateRange tmpRange;
			tmpRange = (DateRange) m_retainedRanges[type].elementAt(matchingRangePos);
			// The request begins before the matched range, so only the earlier part is missing.
			if((inMemoryRange.getStart() < tmpRange.getStart()) && (inMemoryRange.getEnd() > tmpRange.getStart()))
			{
				// We have some data between start/end and retained range's start
				// but its possible it may already have been retained in prev range
				// so check for overlap between the new and this retained range
				DateRange prevRange;
				// retrieve the previous retained range
				prevRange = (matchingRangePos > 0)?(DateRange) m_retainedRanges[type].elementAt(matchingRangePos-1):null;
				// The gap between the two retained ranges is all that has to be fetched.
				if((prevRange != null) && (prevRange.isOverlappingWith(inMemoryRange) == true))
				{
					// Return only the portion between prev range's end & tmp range's start
					Date queryStartTime = new Date(prevRange.getEnd());
					Date queryEndTime = new Date(tmpRange.getStart());
					DateRange queryRange = new DateRange(queryStartTime, queryEndTime);
					add(type, queryRange);
					return(queryRange);
				}
				else
				{
					// No overlap between prev/new range, so return new range only
					Date queryStartTime = new Date(inMemoryRange.getStart());
					Date queryEndTime = new Date(tmpRange.getStart());
					DateRange queryRange = new DateRange(queryStartTime, queryEndTime);
					add(type, queryRange);
					return(queryRange);
				}
			}
			else if((inMemoryRange.getStart() >= tmpRange.getStart()) && (inMemoryRange.getEnd() <= tmpRange.getEnd()))
			{
				// We have found the matching range and so don't need to repeat
				// the trip to the app. server
				return(new DateRange(inMemoryRange.getStart(), inMemoryRange.getStart()));
			}
			else if((inMemoryRange.getStart() < tmpRange.getEnd()) && (inMemoryRange.getEnd() > tmpRange.getEnd()))
			{
				// We have some data between start (greater than retained range's start) and end
				// but its possible it may already have been retained in next range
				// so check for overlap between the new and this retained range
				DateRange nextRange;
				// retrieve the next retained range
				int size = m_retainedRanges[type].size();
				nextRange = ((matchingRangePos+1)<size)?(DateRange) m_retainedRanges[type].elementAt(matchingRangePos+1):null;
				if((nextRange != null) && (nextRange.isOverlappingWith(inMemoryRange) == true))
				{
					// Return only the portion between tmp range's end & next range's start
					Date queryStartTime = new Date(tmpRange.getEnd());
					Date queryEndTime = new Date(nextRange.getStart());
					DateRange queryRange = new DateRange(queryStartTime, queryEndTime);
					add(type, queryRange);
					return(queryRange);
				}
				else
				{
					// No overlap between next/new range, so return new range only
					Date queryStartTime = new Date(tmpRange.getEnd());
					Date queryEndTime = new Date(inMemoryRange.getEnd());
					DateRange queryRange = new DateRange(queryStartTime, queryEndTime);
					add(type, queryRange);
					return(queryRange);
				}
			}
		}
		// Reached when the match fits none of the cases above; callers get null.
		return(null);
	}

	public void destroy()
	{
		for(int i=0; i<m_retainedRanges.length; i++)
		{
			m_retainedRanges[i].removeAllElements();
		}
		m_retainedRanges = null;
	}

	private Vector m_retainedRanges[];
	private int NO_DAYS_TO_RETAIN;
}
