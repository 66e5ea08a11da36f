package oracle.apps.fnd.gantt.timelineManager;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.LRUCache;

/**
 * A Grouping object describes the relationship between Dates and Groupings.
 * A unit like year is a Grouping.
 * A unit like 'per day' is a Grouping
 * A unit like '2 weeks' is a Grouping.
 */
public abstract class GroupingMaker
  implements Grouping, Serializable, Cloneable
{
  public final static String RCS_ID = "$Header: GroupingMaker.java 115.10 2005/07/10 00:42:27 akim ship $";
  public final static boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");

  private String name;

  // ---- Constructors, destructors, copiers, create instance methods.
  /**
   * Constructs a GroupingImpl object.
   */
  public GroupingMaker()
  {
    this(null);
  }
  
  public GroupingMaker(String s)
  {
	// holidayCache is static, so every construction replaces the one cache shared by all
	// instances.
	holidayCache = new LRUCache(100);  
	if (s == null)
	{
		// Uses the identity hash so that unnamed instances still get distinct, stable names.
		s = "<unnamed @" + Integer.toHexString(super.hashCode()) + ">";
	}
	name = s;
	// Caches map an input time to a result and are never invalidated by setDetails or
	// setPeriodStartDates; changing details after use returns stale answers.
	_nextUnitCache = new LRUCache(200);
	_priorUnitCache = new LRUCache(200);
	_endingUnitCache = new LRUCache(200);
	_nextPeriodCache = new LRUCache(200);
	_priorPeriodCache = new LRUCache(200);
	_currentPeriodCache = new LRUCache(200);	
  }

  // This method destroys the memory attached to the instance variables
  // associated with the determination of groupings (Grouping details).
  public void destroyDetails()
  {
    // Leaves the caches intact; any call after this that misses a cache fails on the null calendar
    // or arrays.
    setCalendar(null);
    startingTimes = null;
    endingTimes = null;
  }
  
  /**
   * After this, every lookup fails on the nulled caches and getThisUnitStartingTime fails on the
   * null name; the instance is unusable.
   */
  public void destroy()
  {
	// reset this caching
    name = null;
    if (holidayCache != null)
	{
		holidayCache.clear();
		holidayCache = null;
	}
	if (_nextUnitCache != null)
	{
		_nextUnitCache.clear();
		_nextUnitCache = null;
    }
	if (_priorUnitCache != null)
	{
		_priorUnitCache.clear();
		_priorUnitCache = null;
		
	}
	if (_endingUnitCache != null)
	{
		_endingUnitCache.clear();
		_endingUnitCache = null;

    }
	if (_nextPeriodCache != null)
	{
		_nextPeriodCache.clear();
		_nextPeriodCache = null;

    }
	if (_priorPeriodCache != null)
	{
		_priorPeriodCache.clear();
		_priorPeriodCache = null;
    }
	if (_currentPeriodCache != null)
	{
		_currentPeriodCache.clear();
		_currentPeriodCache = null;
    }
  }
  
  public String getName()
  {
	return name;
  }

  // ---- Instance methods.
  /**
   * This method sets all the details about a given grouping.
   * @param the items that determine each part of the grouping.
   */
  public void setDetails(Calendar calendar,
			 Details[] startingTimes,
			 int startingGroupSize,
			 Details[] endingTimes,
			 int endingGroupSize)
  {
    // Arrays are stored by reference, so later changes by the caller alter this grouping. Element
    // 0 is the coarsest field that is stepped by group size; the rest are aligned from index 1 on.
    setCalendar(calendar);
    this.startingTimes = startingTimes;
    this.endingTimes = endingTimes;
    this.startingGroupSize = startingGroupSize ;
    this.endingGroupSize = endingGroupSize;
  }

  /**
   * This method copies all the details from one grouping to another.
   * @param input the gorouping being used as the base.
   */
  public void setDetails(GroupingMaker input)
  {
    // Shares the same Calendar and arrays with input, so setTime calls on one move the other.
    setCalendar(input.getCalendar());
    startingTimes = input.startingTimes;
    endingTimes = input.endingTimes;
    startingGroupSize = input.startingGroupSize;
    endingGroupSize = input.endingGroupSize;
  }

  /**
   * Set the calendar to be used when determining the start and stop
   * of a unit.
   */
  public void setCalendar(Calendar calendar)
  {
    this.calendar = calendar;
  }
  /**
   * Gets the calendar to be used when determining the start and stop
   * of a unit.
   */
  public Calendar getCalendar()
  {
    return calendar;
  }

  /**
   * getThisUnitStartingTime returns the starting date of the grouping
   * with this grouping.
   */
  public long getThisUnitStartingTime(long input)
  {
    // Mutates the shared calendar, so concurrent use of one instance gives mixed results.
    calendar.setTime(new Date(input));
	
	// The name "Periods" switches to the explicit period table from setPeriodStartDates; any other
	// name uses Details rounding.
	if(name.equals("Periods"))
	{
		return getPeriodStartingTime(input);
	}
	else
	{
		_roundToStartOfThisUnit(startingTimes,startingGroupSize,calendar);
		return calendar.getTime().getTime();
	}

  }

  /**
   * getThisUnitEndingTime returns the ending date of the grouping
   * with this grouping.  This is assumed to be the beginning
   * of the next grouping.  This is a default method and might
   * not be accurate.
   */
  public long getThisUnitEndingTime(long input)
  {
	long output;
	// The cache is checked before the Periods branch, and Periods results are never stored here.
	Long temp = (Long) _endingUnitCache.get(new Long(input));
	if(temp != null)
	{
	  return temp.longValue();
	}
    calendar.setTime(new Date(input));
	if(name.equals("Periods"))
	{
		return getNextPeriodStartingTime(input);
	}
	// Round down to start of unit.
	_roundToStartOfThisUnit(endingTimes,endingGroupSize,calendar);	
	// Add grouping size number of units.
	_rollToStartOfNextUnit(endingTimes,endingGroupSize,calendar);
	output = calendar.getTime().getTime();
	temp = new Long(output);
	_endingUnitCache.put(new Long(input),temp);
	return temp.longValue();
  }

  /**
   * getNextUnitStartingTime
   */
  public long getNextUnitStartingTime(long input)
  {
	Long temp = (Long) _nextUnitCache.get(new Long(input));
	long output;
	if(temp != null)
	{
	  return temp.longValue();
	}
	getCalendar().setTime(new Date(input));
	if(name.equals("Periods"))
	{
		return getNextPeriodStartingTime(input);
	}
	_rollToStartOfNextUnit(startingTimes,startingGroupSize,calendar);
	output = calendar.getTime().getTime();
	temp = new Long(output);
	_nextUnitCache.put(new Long(input),temp);
	return temp.longValue();
  }

  public long getPriorUnitStartingTime(long input)
  {
    long output; 
	Long temp =  (Long) _priorUnitCache.get(new Long(input));
	if(temp != null)
	{
	  return temp.longValue();
	}
    getCalendar().setTime(new Date(input));
	if(name.equals("Periods"))
	{
		return getPriorPeriodStartingTime(input);
	}
	// Only steps back by group size from input without rounding, so the result is a unit start
	// only when input already is one.
	getCalendar().add(startingTimes[0].unit,-startingGroupSize);
	output = calendar.getTime().getTime();
	temp = new Long(output);
	_priorUnitCache.put(new Long(input),temp);
	return temp.longValue();
  }
  
  /**
   * Moves the calendar forward by the given number of units of the
   * first detail's field.
   * @param group The number of units to move forward.
   */
  protected void _rollToStartOfNextUnit(Details[] starting,
                                      int group,Calendar C)
  {
	// Sub-day fields add fixed milliseconds instead of Calendar.add, so a daylight-saving shift
	// does not skew hour steps. For example, group 2 with HOUR adds 7,200,000 ms.
	switch(starting[0].unit)
	{
		case Calendar.HOUR:
		case Calendar.HOUR_OF_DAY:
			C.setTime(new Date(C.getTime().getTime() +group*60L*60L*1000L));
			break;
		case Calendar.MINUTE:
			C.setTime(new Date(C.getTime().getTime() +group*60L*1000L));
			break;
		case Calendar.SECOND:
			C.setTime(new Date(C.getTime().getTime() +group*1000L));
			break;		
		case Calendar.MILLISECOND:
			C.setTime(new Date(C.getTime().getTime() +group));
			break;			
		default:
			// Uses getCalendar() and not C, so it moves this instance's calendar whichever
			// calendar was passed in.
			getCalendar().add(starting[0].unit,group);
			break;
	}
  }

  /**
   * Walks details from index 1 so that each finer field is set to its base; if the current value
   * is below the base and no earlier field was lowered, it first borrows one from the coarsest field.
   */
  protected void _roundToStartOfThisUnit(Details[] details,int group,Calendar C)
  {
    // Round things down to the nearest match.
    boolean lowered = false;
    for (int i = 1; i < details.length; i++)
    {
		if (C.get(details[i].unit) < details[i].base && !lowered)
		{
			C.add(details[0].unit, -1);
		}
		lowered = lowered || C.get(details[i].unit) != details[i].base;
		C.add(details[i].unit,
		    details[i].base-C.get(details[i].unit));
    }
    // What amount do we need to subtract to round down so we hit the starting time.
    int deltaUnits = (C.get(details[0].unit) -
			 details[0].base)%group;
    // Java % keeps the dividend's sign, so a value below base would otherwise move forward.
    if (deltaUnits < 0)
	deltaUnits += group;
    C.add(details[0].unit, -deltaUnits);
  }
  /**
   * @return java.lang.String
   */

  public String toString()
  {
    return "GroupingMaker[" + _toString() + "]";
  }

  /**
   * @return java.lang.String
   */

  protected String _toString()
  {
    // Reports no base field if setDetails has not supplied a non-empty startingTimes.
    return getName()+ ", base field: " + ((startingTimes == null || startingTimes.length == 0) ? "none" : String.valueOf(startingTimes[0].unit));
  }

  /**
   * If both the starting position and the ending position of this grouping
   * is the same, then only this would be true.
   * @param input The starting point in milliseconds
   */
  public boolean isInUnit(long input)
  {
	// True when the next unit starts exactly where this unit ends.
	long delta = getThisUnitStartingTime(input);
	// Compares next start with this end from the unit start; if the two disagree, the units leave
	// a gap or overlap.
	if (getNextUnitStartingTime(delta)!=getThisUnitEndingTime(delta))
	    return false;
    return true;
  }
  
  //Method for setting the period starting dates.
  public void setPeriodStartDates(Date dates[])
  {
	// Dates must be in ascending order because the searches below stop at the first larger entry;
	// an empty array makes the lookups throw.
	noOfPeriods = dates.length;
	periodStartTimes = new long[noOfPeriods];
	for(int i=0;i<noOfPeriods;i++)
	{
		periodStartTimes[i] = dates[i].getTime();
	}
  }
  
   /* Return the nearest period corresponding to or prior to the 
     current date in milliseconds. Uses a linear search.*/
  protected long getPeriodStartingTime(long input)
	{
		int position;
		Long temp = (Long) _currentPeriodCache.get(new Long(input));
		if(temp != null)
		{
	  		return temp.longValue();
		}		
		// Stops at the first start after input. Stepping back one gives the period holding input,
		// and inputs before all periods get period 0.
		for (position = 0; (position < noOfPeriods) && (input >= periodStartTimes[position]); position++)
		{
		}
		if(position != 0)
		{
			position--;
		}
		temp = new Long(periodStartTimes[position]);
		_currentPeriodCache.put(new Long(input),temp);
		return temp.longValue();
	}
	
  //Return the first period starting after the 
  //date in milliseconds. Uses a linear search.
  public long getNextPeriodStartingTime(long input)
  {
	Long temp = (Long) _nextPeriodCache.get(new Long(input));
	if(temp != null)
	{
	  return temp.longValue();
	}  
    for(int i=0; i<noOfPeriods; i++)
	{
		if(input < periodStartTimes[i])
		{
			temp = new Long(periodStartTimes[i]);
			_nextPeriodCache.put(new Long(input),temp);
			return temp.longValue();
		}
	}
	// Past the last period: fall back to 280 days ahead.
	temp = new Long(input + 280L*24L*60L*60L*1000L);
	_nextPeriodCache.put(new Long(input),temp);
	return temp.longValue();
  }
  
  //Return the nearest period prior to the date specified
  //  in milliseconds. Uses a linear search.
  public long getPriorPeriodStartingTime(long input)
  { 
	int position;
	Long temp = (Long) _priorPeriodCache.get(new Long(input));
	if(temp != null)
	{
	  return temp.longValue();
	}
	for (position = 0; (position < noOfPeriods) && (input >= periodStartTimes[position]); position++)
	{
	}
	// Steps back two positions so it lands one period before the period holding input; near the
	// start it clamps at index 0.
	if (position-2 >=0)
	{  
	  position = position-2;
	}
	else if(position-1 >=0)
	{
	  position = position-1;
	}
	temp= new Long(periodStartTimes[position]);
	_priorPeriodCache.put(new Long(input),temp);		
	return temp.longValue();
  }

  private Calendar calendar;
  protected Details[] startingTimes;
  protected Details[] endingTimes;
  protected int startingGroupSize;
  protected int endingGroupSize;
  
  protected LRUCache _nextUnitCache;
  protected LRUCache _priorUnitCache;
  protected LRUCache _endingUnitCache;
  
  protected LRUCache _nextPeriodCache;
  protected LRUCache _priorPeriodCache;
  protected LRUCache _currentPeriodCache;
  protected static LRUCache holidayCache;

  // Period starting dates, held in milliseconds and in sequential order.
  private long periodStartTimes[];
  private int  noOfPeriods;  
  private long nonWorkingDays[];
}
