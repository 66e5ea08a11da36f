package oracle.apps.wps.components.client;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.gantt.timeline.Mode;
import oracle.apps.fnd.gantt.timelineManager.WorkdayProvidingGrouping;
import oracle.apps.wps.components.common.service.CalendarReply;
import oracle.bali.share.collection.LRUCache;
import oracle.ewt.painter.Painter;

/**
 * Timeline mode built from server-supplied calendar intervals. Inside the span covered by the
 * intervals, unit boundaries come from them; outside it, every query falls through to the base
 * mode.
 */
public class BomMode implements Mode, WorkdayProvidingGrouping, Serializable, Cloneable {

  public static final String RCS_ID =
    "$Header: BomMode.java 120.0 2005/05/24 17:37:45 appldev noship $";

  protected CalendarReply.CalendarInterval [] intervals;

  protected java.lang.String name;

  // The underlying mode which is used as
  // a basis for creating the BomMode from.
  // It allows us to delegate the localized
  // string calculators over to it.
  protected Mode baseMode;

  protected LRUCache _nextUnitCache, _priorUnitCache, _endingUnitCache;

  // starting and ending times covered by
  // this calendar's units.
  private long _start, _end;

  private Calendar calendar;

  protected Painter _painter; // Holds reference to this timeline's painter

  /**
   * Construct the BOMMode.
   * @param intervals the intervals that make up the bom units. They must be sorted from smallest to largest.
   * @param calendar the calendar to use for weekend calculations for the isNonWorkTime method
   * @param baseModeInst the underlying major mode that is used to provide the localized strings.
   * @param name the name of this mode.
   */
  public BomMode(CalendarReply.CalendarInterval[] intervals, Calendar calendar,
                 Mode baseModeInst, String name) {
    this.intervals = intervals;

    this.calendar = calendar;

    this.baseMode = baseModeInst;

    if (name == null) {
      name =
              "<unnamed @" + Integer.toHexString(super.hashCode()) + ">";
    }
    this.name = name;

    // Widens the first interval back to the base mode's unit start for its representative date, so
    // the covered span starts on a base-unit boundary. This writes into the caller's array.
    _start = baseModeInst.getThisUnitStartingTime(intervals[0].representDate);

    if (_start < intervals[0].start) {
      intervals[0].start = _start;
    }

    // Needs at least one interval; an empty array throws here.
    int len = intervals.length - 1;
    _end =
            baseModeInst.getThisUnitStartingTime(intervals[len].representDate);
    // _end becomes the end of the base unit holding the last interval's representative date, and
    // the last interval is stretched to reach it.
    _end = baseModeInst.getThisUnitEndingTime(_end); 

    if (intervals[len].end < _end) {
      intervals[len].end = _end;
    }

    // Each cache holds up to 200 entries keyed by the queried instant, not by unit start, so
    // distinct instants in one unit take separate entries.
    _nextUnitCache =
            new LRUCache(200);
    _priorUnitCache =
            new LRUCache(200);
    _endingUnitCache =
            new LRUCache(200);
  }

  public void setCalendar(Calendar calendar) {
    this.calendar = calendar;
  }

  public Calendar getCalendar() {
    return calendar;
  }

  public Mode getPreferredMajorMode() {
    return baseMode;
  }

  public void setPreferredMajorMode(Mode baseMode) {
    this.baseMode = baseMode;
  }

  public Painter getPainter() {
    return _painter;
  }

  public void setPainter(Painter painter) {
    _painter = painter;
  }

  // The following localization is delegated over to the base mode.
  public String getMajorLongString(long timeInstant) {
    return baseMode.getMajorLongString(timeInstant);
  }

  public String getMajorTextAbbrevString(long timeInstant) {
    return baseMode.getMajorTextAbbrevString(timeInstant);
  }

  public String getMajorNumAbbrevString(long timeInstant) {
    return baseMode.getMajorNumAbbrevString(timeInstant);
  }

  public String getMinorLongString(long timeInstant) {
    return baseMode.getMinorLongString(timeInstant);
  }

  public String getMinorTextAbbrevString(long timeInstant) {
    return baseMode.getMinorTextAbbrevString(timeInstant);
  }

  public String getMinorNumAbbrevString(long timeInstant) {
    return baseMode.getMinorNumAbbrevString(timeInstant);
  }

  public String getName() {
    return name;
  }

  public long getThisUnitStartingTime(long timeInstant) {

    // Both bounds are inclusive, so an instant equal to _end is still resolved from the intervals.
    if (timeInstant >= _start && _end >= timeInstant) {
      int idx = _binaryIntervalSearch(timeInstant);
      return intervals[idx].start;
    } else {
      return baseMode.getThisUnitStartingTime(timeInstant);
    }
  }

  /**
   * Calculates the ending time of the unit, caching the result.
   */
  public long getThisUnitEndingTime(long timeInstant) {
    long returnTime;

    Long cachedTime =
    (Long)_endingUnitCache.get(new Long(timeInstant));

    if (cachedTime != null) {
      return cachedTime.longValue();
    }

    // Only instants before the last interval's start are answered from the intervals, because the
    // end is read from the next interval's start. The last interval falls to the base mode.
    if (timeInstant >= _start &&
      intervals[intervals.length -1].start > timeInstant) {
      // Finds the interval holding timeInstant. The guard keeps it before the last interval, so
      // idx + 1 is in range.
      int idx = _binaryIntervalSearch(timeInstant);
      returnTime = intervals[idx + 1].start;
    } else {
      returnTime =
              baseMode.getThisUnitEndingTime(baseMode.getThisUnitStartingTime(timeInstant));
    }

    _endingUnitCache.put(new Long(timeInstant),
                         new Long(returnTime));

    return returnTime;
  }

  public long getNextUnitStartingTime(long timeInstant) {
    long returnTime;

    Long cachedTime =
    (Long)_nextUnitCache.get(new Long(timeInstant));

    if (cachedTime != null) {
      return cachedTime.longValue();
    }

    if (timeInstant >= _start &&
      intervals[intervals.length -1].start > timeInstant) {

      // Finds the interval holding timeInstant, as above. Since the guard excludes the last
      // interval, idx + 1 is in range.
      int idx = _binaryIntervalSearch(timeInstant);

      if (idx < intervals.length - 1) {
        returnTime = intervals[idx + 1].start;
      } else {
        returnTime = intervals[idx].end;
      }
    }
    else {
      returnTime =
              baseMode.getNextUnitStartingTime(baseMode.getThisUnitStartingTime(timeInstant));
    }

    _nextUnitCache.put(new Long(timeInstant), new Long(returnTime));

    return returnTime;
  }

  public long getPriorUnitStartingTime(long timeInstant) {
    long returnTime;

    Long cachedTime =
    (Long)_priorUnitCache.get(new Long(timeInstant));

    if (cachedTime != null) {
      return cachedTime.longValue();
    }

    // Reads intervals[1], so this assumes at least two intervals. Instants before the second
    // start go to the base mode, so idx - 1 is never below zero.
    if (timeInstant >= intervals[1].start &&
      _end >= timeInstant) {
      int idx = _binaryIntervalSearch(timeInstant);
      returnTime = intervals[idx - 1].start;
    } else {
      returnTime =
              baseMode.getPriorUnitStartingTime(baseMode.getThisUnitStartingTime(timeInstant));
    }

    _priorUnitCache.put(new Long(timeInstant), new Long(returnTime));

    return returnTime;
  }


  /**
   * True when the next unit starts exactly where this unit ends, that is, with no gap between
   * consecutive units.
   */
  public boolean isInUnit(long timeInstant) {
    long startingBomTime = getThisUnitStartingTime(timeInstant);
    return getNextUnitStartingTime(startingBomTime) == getThisUnitEndingTime(startingBomTime);

  }

  public boolean isNonWorkTime(long timeInstant) {

    if (timeInstant >= _start &&
      _end >= timeInstant) {
      int idx = _binaryIntervalSearch(timeInstant);
      return intervals[idx].isWeekend;
    } else {
      // Outside the interval span, Saturday and Sunday count as non-work. This mutates the shared
      // calendar's time.
      Calendar calendar = getCalendar();
      calendar.setTime(new Date(timeInstant));
      int dom = (calendar.get(Calendar.DAY_OF_WEEK));
      return ((dom == Calendar.SATURDAY) || (dom == Calendar.SUNDAY));
    }
  }

  /**
   * Finds the interval whose start is at or before timeInstant and whose next start is after it.
   * An instant before the first start maps to index 0.
   */
  private int _binaryIntervalSearch(long timeInstant) {
    int lo = 0;
    int hi = intervals.length - 1;
    int mid = (lo + hi) / 2;
    while (lo <= hi) {
      if (intervals[mid].start <= timeInstant) {
        if (mid == intervals.length - 1 ||
            (intervals[mid + 1].start > timeInstant)) {
          return mid;
        }
        else
        {
          lo = mid + 1;
        }
      } else if (intervals[mid].start > timeInstant) {
        if (mid == 0) {
          return mid;
        } else {
          hi = mid - 1;
        }
      }

      mid = (lo + hi) / 2;
    }

    return -1;
  }
}
