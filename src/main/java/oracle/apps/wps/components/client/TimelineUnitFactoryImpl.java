/*
 * Supplies the workbench's timeline modes. Years, months, hours and the minute modes come straight
 * from the DefaultModeFactory, while weeks and days are BomMode instances built from calendar
 * intervals. The constructor sets the factory's localization from the user's calendar and then
 * calls createUnits. createUnits either requests week and day intervals from the service or, with
 * fake data, generates them locally. It then wraps each list in a BomMode that uses the factory's
 * own weeks or days mode for instants outside the intervals.
 */
package oracle.apps.wps.components.client;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.gantt.timeline.DefaultModeFactory;
import oracle.apps.fnd.gantt.timeline.Mode;
import oracle.apps.fnd.gantt.timeline.SpanningPainter;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.CalendarReply;
import oracle.apps.wps.components.common.service.CalendarRequest;
import oracle.apps.wps.components.common.service.ErrorReply;

public class TimelineUnitFactoryImpl implements TimelineUnitFactory {

  public static final String RCS_ID =
    "$Header: TimelineUnitFactoryImpl.java 120.0 2005/05/24 17:54:53 appldev noship $";

  private Workbench workbench;

  protected DefaultModeFactory defaultModeFactory;
  public TimelineUnitFactoryImpl(Workbench workbench,
                             DefaultModeFactory defModeFactory)
  {
    defaultModeFactory = defModeFactory;
    // The localization takes the user's calendar and that calendar's own time zone, while the
    // locale stays the factory's current one.
    defaultModeFactory.setLocalization(defaultModeFactory.getLocale(),
                                       workbench.getUserContext().getCalendar(),
                                       workbench.getUserContext().getCalendar().getTimeZone());

    // Both fields are set before createUnits, which reads them; the false initializer of _fakeData
    // runs before this body, so the value assigned here is the one createUnits sees.
    _fakeData = workbench.isFakeData();
    this.workbench = workbench;

    createUnits(workbench.getUserContext().getCalendar(),
                defModeFactory.getLocale(),
                defModeFactory.getTimeZone());
  }

  private boolean _fakeData = false;

  public Mode getYears() {
    return  defaultModeFactory.getYearsMode();
  }

  public Mode getMonths() {
    return  defaultModeFactory.getMonthsMode();
  }

  public Mode getWeeks() {
    // Weeks and days are the BomMode instances from the last createUnits call, while the other
    // getters ask the mode factory on every call.
    return  weeks;
  }

  public Mode getDays() {
    return days;
  }

  public Mode getHours() {
    return defaultModeFactory.getHoursMode();
  }
  
  public Mode getThirtyMinutes() {
    return  defaultModeFactory.getThirtyMinutesMode();
  }
  

  public Mode getFifteenMinutes() {
    return  defaultModeFactory.getFifteenMinutesMode();
  }
  

  public Mode getFiveMinutes() {
    return  defaultModeFactory.getFiveMinutesMode();
  }
  

  public void createUnits(Calendar calendar,
                     Locale locale,
                     TimeZone tz) {

    CalendarReply calendarReply = null;


    if (!_fakeData) {
      // on the service layer, we only provide week and days level
      // calendar.

      try {
        
        CalendarRequest request =
            new CalendarRequest();
        // The request is keyed by the workbench's organization and carries the user's sysdate as
        // its start date.
        request.organizationID = workbench.getOrganizationID();

        request.startDate =
         workbench.getUserContext().getSysdate(); // User's sysdate
        
        Serializable reply =
            workbench.getServiceProvider().startService(request).receive();
        // An error reply is rethrown, printed, and then passed on to the caller as an
        // unchecked exception carrying the original cause.
        if (reply instanceof ErrorReply) {
          throw(Exception)
          ((ErrorReply)reply).getThrowable();
        }
        calendarReply =
                ((CalendarReply)reply);

        Debug.println("BOM Mode weeks" + calendarReply.weeks.length,
                      2, workbench.getDebugMessageLevel());
        Debug.println("BOM Mode days" + calendarReply.days.length,
                      2, workbench.getDebugMessageLevel());

        // Each day interval is printed only when the debug level is above 2.
        if (workbench.getDebugMessageLevel() > 2) {
          for (int i = 0; i < calendarReply.days.length; i++) {
            Debug.println("start= " + new Date(calendarReply.days[i].start) + " end= " + new Date(
                calendarReply.days[i].end) +
                          " is Wknd=" + calendarReply.days[i].isWeekend);
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        // Any failure, including an error reply, ends here before weeks and days are assigned, so
        // they keep their earlier values.
        throw new IllegalStateException("Calendar service request failed", e);
      }

    }
    else // Fake data
    {
      // Fake data fills 30 day intervals for the first month of a fixed year and 7 week intervals,
      // each ending where the next starts, so both lists are sorted as BomMode requires.
      calendarReply = new CalendarReply();
      calendarReply.days =
              new CalendarReply.CalendarInterval[30];

      int idx = 0;
      for (int mth = 0; mth < 1; mth++) {
        for (int day = 1; day < 31; day++) {
          calendarReply.days[idx] =
                  new CalendarReply.CalendarInterval();
          // Each day starts at midnight, ends at the next midnight, and is represented by 07:00 of
          // that day.
          calendar.set(2003, mth, day, 0, 0, 0);
          calendarReply.days[idx].start =
                  calendar.getTime().getTime();

          calendar.set(2003, mth, day + 1, 0, 0, 0);
          calendarReply.days[idx].end =
                  calendar.getTime().getTime();

          calendar.set(2003, mth, day, 7, 0, 0);
          calendarReply.days[idx].representDate =
                  calendar.getTime().getTime();

          // Weekend status comes from the day of week of the interval's start, so Saturday and
          // Sunday intervals are flagged.
          calendar.setTime(new Date(calendarReply.days[idx].start));
          int dom = (calendar.get(Calendar.DAY_OF_WEEK));

          calendarReply.days[idx].isWeekend =
                  ((dom == Calendar.SATURDAY) || (dom == Calendar.SUNDAY));

          idx++;

        }
      }

      calendarReply.weeks =
              new CalendarReply.CalendarInterval[7];

      for (int i = 0; i < calendarReply.weeks.length; i++) {
        calendarReply.weeks[i] =
                new CalendarReply.CalendarInterval();
      }

      // The passed calendar is used as scratch space and keeps the last value set; with the
      // constructor's call, that is the user context's calendar.
      calendar.set(2003, 0, 1, 0, 0, 0);
      calendarReply.weeks[0].start = calendar.getTime().getTime();

      calendar.set(2003, 0, 8, 0, 0, 0);
      calendarReply.weeks[0].end = calendar.getTime().getTime();
      // A week's represent date is its start, unlike the days, which use 07:00.
      calendarReply.weeks[0].representDate =
              calendarReply.weeks[0].start;


      calendar.set(2003, 0, 8, 0, 0, 0);
      calendarReply.weeks[1].start = calendar.getTime().getTime();

      calendar.set(2003, 0, 15, 0, 0, 0);
      calendarReply.weeks[1].end = calendar.getTime().getTime();
      calendarReply.weeks[1].representDate =
              calendarReply.weeks[1].start;


      calendar.set(2003, 0, 15, 0, 0, 0);
      calendarReply.weeks[2].start = calendar.getTime().getTime();

      calendar.set(2003, 0, 22, 0, 0, 0);
      calendarReply.weeks[2].end = calendar.getTime().getTime();
      calendarReply.weeks[2].representDate =
              calendarReply.weeks[2].start;

      calendar.set(2003, 0, 22, 0, 0, 0);
      calendarReply.weeks[3].start = calendar.getTime().getTime();

      calendar.set(2003, 0, 29, 0, 0, 0);
      calendarReply.weeks[3].end = calendar.getTime().getTime();
      calendarReply.weeks[3].representDate =
              calendarReply.weeks[3].start;


      calendar.set(2003, 0, 29, 0, 0, 0);
      calendarReply.weeks[4].start = calendar.getTime().getTime();

      calendar.set(2003, 1, 5, 0, 0, 0);
      calendarReply.weeks[4].end = calendar.getTime().getTime();
      calendarReply.weeks[4].representDate =
              calendarReply.weeks[4].start;

      calendar.set(2003, 1, 5, 0, 0, 0);
      calendarReply.weeks[5].start = calendar.getTime().getTime();

      calendar.set(2003, 1, 12, 0, 0, 0);
      calendarReply.weeks[5].end = calendar.getTime().getTime();
      calendarReply.weeks[5].representDate =
              calendarReply.weeks[5].start;

      calendar.set(2003, 1, 12, 0, 0, 0);
      calendarReply.weeks[6].start = calendar.getTime().getTime();

      calendar.set(2003, 1, 19, 0, 0, 0);
      calendarReply.weeks[6].end = calendar.getTime().getTime();
      calendarReply.weeks[6].representDate =
              calendarReply.weeks[6].start;

    }



    // An empty list is replaced by a one-slot array, so each list handed to BomMode has length at
    // least one.
    if (calendarReply.weeks.length == 0) {
      calendarReply.weeks =
              new CalendarReply.CalendarInterval[1];
    }

    if (calendarReply.days.length == 0) {
      calendarReply.days =
              new CalendarReply.CalendarInterval[1];
    }

    // Both modes get the user context's calendar for weekend checks outside their intervals, the
    // factory's weeks or days mode as their base, and the shared SpanningPainter instance.
    weeks =
            new BomMode(calendarReply.weeks,
                        workbench.getUserContext().getCalendar(),
                        defaultModeFactory.getWeeksMode(), "Weeks");

    ((BomMode)weeks).setPainter(SpanningPainter.getInstance());


    days =
            new BomMode(calendarReply.days,
                        workbench.getUserContext().getCalendar(),
                        defaultModeFactory.getDaysMode(), "Days");

    ((BomMode)days).setPainter(SpanningPainter.getInstance());

  }

  private Mode weeks;

  private Mode days;
}
