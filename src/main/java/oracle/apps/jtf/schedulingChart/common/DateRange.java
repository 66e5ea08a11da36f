/*
 * Holds one time span as a start and an end Date and reports both as millisecond values through
 * DateRangeable. setStart and setEnd keep the given Date objects as they are, while set(DateRange)
 * builds new Date objects from the other range's times. destroy empties both fields.
 */
package oracle.apps.jtf.schedulingChart.common;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.util.TimeCalcUtil;

/**
 * This class denotes a time period.
 * <br>This includes start and end times.
 *
 * @see		oracle.apps.jtf.schedulingChart.common.DateRangeable
 */

public class DateRange implements DateRangeable, Destroyable
{
	public static final String RCS_ID="$Header: DateRange.java 115.6 2004/10/02 04:01:48 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

/**
 * CONSTRUCTORS
 */
	public DateRange()
	{
		// The field initializer runs before this body, so m_iDefRange is already 7 and the default
		// span runs from now to seven days later.
		m_startDate = new Date(System.currentTimeMillis());
		m_endDate = TimeCalcUtil.addDays(m_startDate, m_iDefRange);
	}

	public DateRange(Date startDate, Date endDate)
	{
		m_startDate = startDate;
		m_endDate = endDate;
	}

	public DateRange(long startDate, long endDate)
	{
		m_startDate = new Date(startDate);
		m_endDate = new Date(endDate);
	}

/**
 * set methods
 */
	public void set(DateRange range)
	{
		// Copying the millisecond values means later setStart or setEnd calls on either range
		// leave the other unchanged.
		setStart(new Date(range.getStart()));
		setEnd(new Date(range.getEnd()));
	}

	public void setStart(Date start)
	{
		m_startDate = start;
	}

	public void setEnd(Date end)
	{
		m_endDate = end;
	}

/**
 * get methods
 */
	public long getStart()
	{
		return(m_startDate.getTime());
	}

	public long getEnd()
	{
		return(m_endDate.getTime());
	}

	public long getNoDays()
	{
		return(TimeCalcUtil.getNoDays(getEnd() - getStart()));
	}

	public boolean isOverlappingWith(DateRangeable dateRange)
	{
		long thisStart = this.getStart();
		long thisEnd = this.getEnd();
		long suppliedStart = dateRange.getStart();
		long suppliedEnd = dateRange.getEnd();

		if(dateRange == this)
		{
			// A range compared with itself counts as not overlapping, and so does any range with
			// equal start and end.
			return(false);
		}
		else if(thisStart == thisEnd || suppliedStart == suppliedEnd)
		{
			//Start and End are equal i.e. not spanning any range
			return(false);
		}
		else if(dateRange.getStart() == dateRange.getEnd())
		{
			return(false);
		}
		else if(this.getStart() == this.getEnd())
		{
			return(false);
		}
		else if(suppliedStart == thisStart && suppliedEnd == thisEnd)
		{
			return(true);
		}
		else if((suppliedStart > thisStart && suppliedStart < thisEnd)
				|| (suppliedEnd > thisStart && suppliedEnd < thisEnd))
		{
			// Endpoints are compared strictly, so ranges that only touch do not overlap: [10,20]
			// and [20,30] fail here and in the next test, because 20 lies inside neither open
			// span.
			return(true);
		}
		else if((thisStart > suppliedStart && thisStart < suppliedEnd)
				||(thisEnd > suppliedStart && thisEnd < suppliedEnd))
		{
			// Catches this range lying inside the supplied one, e.g. this [12,18] within [10,20],
			// which the test above misses.
			return(true);
		}
		else
		{
			return(false);
		}
	}

	public String toString()
	{
		return(new StringBuffer("\nStart: ").append(m_startDate.toString()).append("\t")
						   .append("\nEnd: ").append(m_endDate.toString()).append("\t")
						   .toString());
	}

	public void destroy()
	{
		// After this, getStart, getEnd and toString throw NullPointerException until both dates
		// are set again.
		this.m_startDate = null;
		this.m_endDate = null;
	}

	private Date m_startDate;
	private Date m_endDate;
	private int m_iDefRange = 7;
}
