package oracle.apps.fnd.gantt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import oracle.apps.fnd.gantt.timeline.DefaultModeFactory;
import oracle.apps.fnd.gantt.timelineManager.Grouping;
import oracle.apps.fnd.gantt.timelineManager.Interval;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import org.junit.jupiter.api.Test;

/** The time axis behind the timeline: times to positions, zoom, and day divisions of the window. */
class GanttTimelineTest
{
  private static final long DAY = 24L * 3600 * 1000;

  private static long midnight()
  {
    Calendar c = Calendar.getInstance();
    c.set(2026, Calendar.JUNE, 1, 0, 0, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTimeInMillis();
  }

  @Test
  void windowMapsTimesToPositionsAndZoomScalesThem()
  {
    long t0 = midnight();
    TimelineManager tm = new TimelineManager();
    tm.setStartingTime(t0);
    tm.setWidth(700);
    tm.setEndingTime(t0 + 7 * DAY);
    assertEquals(100.0, tm.getPosition(t0 + DAY), 1e-6);
    assertEquals(t0 + 5 * DAY / 2, tm.getTime(250));

    tm.setScale(tm.getScale() * 2);
    assertEquals(200.0, tm.getPosition(t0 + DAY), 1e-6);
    assertEquals(t0 + DAY / 2, tm.getTime(100));
  }

  @Test
  void daysModeDividesTheWindowIntoWholeDays()
  {
    long t0 = midnight();
    TimelineManager tm = new TimelineManager();
    tm.setStartingTime(t0);
    tm.setWidth(700);
    tm.setEndingTime(t0 + 7 * DAY);
    DefaultModeFactory modes = new DefaultModeFactory(tm);
    Grouping[] days = new Grouping[] { modes.getDaysMode() };

    int count = 0;
    for (Enumeration e = tm.generateNonOccludedGroupings(days); e.hasMoreElements(); count++)
    {
      Interval i = (Interval) e.nextElement();
      assertEquals(DAY, i.getEndingTime() - i.getStartingTime(), "one day, no DST in this week");
      assertEquals(tm.getPosition(i.getStartingTime()), i.getStartingPosition(), 1e-6);
    }
    assertTrue(count >= 7, "every day of the window has its division: " + count);
    assertTrue(tm.generateNonOccludedGroupings(days).hasMoreElements(), "asked again (from the cache)");
  }

  @Test
  void aPeriodStartTimeIsTheStartOfItsOwnPeriod()
  {
    long t0 = midnight();
    DefaultModeFactory modes = new DefaultModeFactory(new TimelineManager());
    modes.setPeriodStartDates(new Date[] { new Date(t0), new Date(t0 + 10 * DAY), new Date(t0 + 20 * DAY) });
    Grouping periods = modes.getPeriodsMode();

    assertEquals(t0 + 10 * DAY, periods.getThisUnitStartingTime(t0 + 10 * DAY));
    assertEquals(t0 + 10 * DAY, periods.getPriorUnitStartingTime(t0 + 20 * DAY), "one period back");
  }
}
