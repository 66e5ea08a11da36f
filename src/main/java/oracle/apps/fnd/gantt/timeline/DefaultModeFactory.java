package oracle.apps.fnd.gantt.timeline;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.Details;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;

/**
* Factory for creating timeline mode objects.
*/
public class DefaultModeFactory
{
  public static final String RCS_ID = 
                  "$Header: DefaultModeFactory.java 115.8 2005/07/10 00:42:19 devuser noship $";

  public static final boolean RCS_ID_RECORDED = 
                  VersionInfo.recordClassVersion(RCS_ID,
                                                 "oracle.apps.fnd.gantt.timeline");

  /**
   * Day mode whose unit boundaries skip Saturdays and Sundays.
   */
  private static class WeekdayMode extends SpanningMaker
  {
    public WeekdayMode(DefaultModeFactory factory, String name)
    {
      super(name);
      this.factory = factory;
    }

    public long getThisUnitStartingTime(long date)
    {
      // Starts from the plain day boundary, then pulls a weekend result back to Friday. For
      // example, a Sunday boundary minus 2 days gives Friday, and a Saturday boundary minus 1 day
      // gives Friday. The time of day from the super result is kept.
      long startingTime = super.getThisUnitStartingTime(date);
      // This reads the calendar returned by getCalendar() and mutates it. Its day-of-week values
      // come from that calendar's time zone.
      Calendar calendar = getCalendar();
      calendar.setTime(new Date(startingTime));
      int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
      if (dayOfWeek == Calendar.SATURDAY)
      {
        calendar.add(Calendar.DAY_OF_MONTH, -1);
      }
      else if (dayOfWeek == Calendar.SUNDAY)
      {
        calendar.add(Calendar.DAY_OF_MONTH, -2);
      }
      return calendar.getTime().getTime();
    }

    public long getNextUnitStartingTime(long date)
    {
      // A next boundary on a weekend is pushed forward to Monday. Saturday plus 2 is Monday, and
      // Sunday plus 1 is Monday. So stepping forward from Friday skips straight to Monday.
      long startingTime = super.getNextUnitStartingTime(date);
      Calendar calendar = getCalendar();
      calendar.setTime(new Date(startingTime));
      int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
      if (dayOfWeek == Calendar.SATURDAY)
      {
        calendar.add(Calendar.DAY_OF_MONTH, 2);
      }
      else if (dayOfWeek == Calendar.SUNDAY)
      {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
      }
      return calendar.getTime().getTime();
    }

    private DefaultModeFactory factory;
  }

  /**
   * Create the default set of modes--with localization based on the default
   * Locale.  To change the localization, call setLocalization().
   *
   * @param manager The owning TimelineManager
   */
  public DefaultModeFactory(TimelineManager manager)
  {
    this.manager = manager;
    // PERIODS must exist before setLocalization runs, because setModeDetails calls setDetails on
    // it. It is created once here, not in setModeDetails, and destroyModeDetails does not destroy
    // it. So it outlives changes of localization and is torn down only by destroy().
    PERIODS = new SpanningMaker("Periods");
    // Passing all nulls picks the default locale, that locale's calendar, and that calendar's time
    // zone. This also builds every other mode.
    setLocalization(null, null, null);
  }

  /**
   * Return the owning TimelineManager.
   *
   * @return The TimelineManager.
   */
  public TimelineManager getManager()
  {
    return manager;
  }

  /**
   * This clears the per-localization modes and settings. PERIODS and manager are left to
   * destroy().
   */
  private void destroyLocalization()
  {
    destroyModeDetails();

    locale = null;
    calendar = null;
    timeZone = null;
  }

  /**
   * Destroy this object.
   */
  public void destroy()
  {
    // This must run before manager is cleared. Call destroy() only once: a second call would cast
    // and dereference fields that are already null.
    destroyLocalization();
    ((SpanningMaker) PERIODS).destroy();
    PERIODS = null;
    manager = null;
  }

  /**
   * Each mode is destroyed through the maker class it was created as in setModeDetails. If a mode
   * changes between SpanningMaker and PreciseMaker, change the cast here too.
   */
  private void destroyModeDetails()
  {
    ((SpanningMaker) YEARS).destroy();
    YEARS = null;
    ((SpanningMaker) CALENDAR_QUARTERS).destroy();
    CALENDAR_QUARTERS = null;
    ((SpanningMaker) TEST_TRIMESTERS).destroy();
    TEST_TRIMESTERS = null;
    ((SpanningMaker) MONTHS).destroy();
    MONTHS = null;
    ((SpanningMaker) WEEKS).destroy();
    WEEKS = null;
    ((SpanningMaker) DAYS).destroy();
    DAYS = null;
    ((SpanningMaker) WEEKDAYS).destroy();
    WEEKDAYS = null;
    ((PreciseMaker) SIXHOURS).destroy();
    SIXHOURS = null;
    ((PreciseMaker) THREEHOURS).destroy();
    THREEHOURS = null;
    ((PreciseMaker) HOURS).destroy();
    HOURS = null;
    ((PreciseMaker) THIRTYMINUTES).destroy();
    THIRTYMINUTES = null;
    ((PreciseMaker) FIFTEENMINUTES).destroy();
    FIFTEENMINUTES = null;
    ((PreciseMaker) TENMINUTES).destroy();
    TENMINUTES = null;
    ((PreciseMaker) FIVEMINUTES).destroy();
    FIVEMINUTES = null;
    ((PreciseMaker) MINUTES).destroy();
    MINUTES = null;
  }

  /**
   * All mode objects are created before any setDetails call. This matters because later calls pass
   * earlier modes as the last argument, for example PERIODS uses DAYS before DAYS is configured.
   * Each call gets the same calendar, locale and time zone, so every mode agrees on boundaries and
   * labels.
   */
  protected void setModeDetails(Locale locale,
                                Calendar calendar,
                                TimeZone timeZone)
  {
    // These replace the previous mode objects without destroying them. destroyModeDetails is the
    // place that destroys them.
    YEARS = new SpanningMaker("Years");
    CALENDAR_QUARTERS = new SpanningMaker("Calendar Quarters");
    TEST_TRIMESTERS = new SpanningMaker("Test Trimesters");
    MONTHS = new SpanningMaker("Months");
    WEEKS = new SpanningMaker("Weeks");
    DAYS = new SpanningMaker("Days");
    WEEKDAYS = new WeekdayMode(this, "Weekdays");
    SIXHOURS = new PreciseMaker("Six Hours");
    THREEHOURS = new PreciseMaker("Three Hours");
    HOURS = new PreciseMaker("Hours");
    THIRTYMINUTES = new PreciseMaker("Thirty Minutes");
    FIFTEENMINUTES = new PreciseMaker("Fifteen Minutes");
    TENMINUTES = new PreciseMaker("Ten Minutes");
    FIVEMINUTES = new PreciseMaker("Five Minutes");
    MINUTES = new PreciseMaker("Minutes");

    // This variable is reassigned for each mode. WEEKDAYS relies on it still holding the DAYS
    // array when its setDetails call runs, so nothing may reassign it between those two calls.
    Details[] details;

    ((SpanningMaker) YEARS).setDetails
    (calendar,
     details = new Details[] { new Details(Calendar.YEAR,
                                           calendar.getMinimum(
                                           Calendar.YEAR)),
                               new Details(Calendar.DAY_OF_YEAR,
                                           calendar.getMinimum(
                                           Calendar.DAY_OF_YEAR)),
                               new Details(Calendar.HOUR_OF_DAY,
                                           calendar.getMinimum(
                                           Calendar.HOUR_OF_DAY)),
                               new Details(Calendar.MINUTE,
                                           calendar.getMinimum(
                                           Calendar.MINUTE)),
                               new Details(Calendar.SECOND,
                                           calendar.getMinimum(
                                           Calendar.SECOND)),
                               new Details(Calendar.MILLISECOND,
                                           calendar.getMinimum(
                                           Calendar.MILLISECOND))
                             },
     1,
     details,
     1,
     new BetterSimpleDateFormat("yyyy", locale, calendar, timeZone),
     new BetterSimpleDateFormat("yyyy", locale, calendar, timeZone),
     new BetterSimpleDateFormat("yy",   locale, calendar, timeZone),
     new BetterSimpleDateFormat("yyyy", locale, calendar, timeZone),
     new BetterSimpleDateFormat("yyyy", locale, calendar, timeZone),
     new BetterSimpleDateFormat("yy",   locale, calendar, timeZone),
     null);

    ((SpanningMaker) CALENDAR_QUARTERS).setDetails
    (calendar,
     details = new Details[] { new Details(Calendar.MONTH,
                                           calendar.getMinimum(
                                           Calendar.MONTH)),
                               new Details(Calendar.DAY_OF_MONTH,
                                           calendar.getMinimum(
                                           Calendar.DAY_OF_MONTH)),
                               new Details(Calendar.HOUR_OF_DAY,
                                           calendar.getMinimum(
                                           Calendar.HOUR_OF_DAY)),
                               new Details(Calendar.MINUTE,
                                           calendar.getMinimum(
                                           Calendar.MINUTE)),
                               new Details(Calendar.SECOND,
                                           calendar.getMinimum(
                                           Calendar.SECOND)),
                               new Details(Calendar.MILLISECOND,
                                           calendar.getMinimum(
                                           Calendar.MILLISECOND))
                             },
     3,
     details,
     3,
     new BetterSimpleDateFormat("MMMM yyyy", locale, calendar, timeZone),
     new BetterSimpleDateFormat("MMM yyyy",  locale, calendar, timeZone),
     new BetterSimpleDateFormat("M-yy",      locale, calendar, timeZone),
     new BetterSimpleDateFormat("MMMM yyyy", locale, calendar, timeZone),
     new BetterSimpleDateFormat("MMM yyyy",  locale, calendar, timeZone),
     new BetterSimpleDateFormat("M-yy",      locale, calendar, timeZone),
     YEARS);

    ((SpanningMaker) TEST_TRIMESTERS).setDetails
    (calendar,
     details = new Details[] 
     {
       new Details(Calendar.MONTH, 1),
       new Details(Calendar.DAY_OF_MONTH, 15),
       new Details(Calendar.HOUR_OF_DAY,
                   calendar.getMinimum(Calendar.HOUR_OF_DAY)),
       new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
       new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
       new Details(Calendar.MILLISECOND,
                   calendar.getMinimum(Calendar.MILLISECOND))
     },
     4,
     details,
     4,
     DateFormat.getDateInstance(DateFormat.LONG,   locale),
     DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
     DateFormat.getDateInstance(DateFormat.SHORT,  locale),
     DateFormat.getDateInstance(DateFormat.LONG,   locale),
     DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
     DateFormat.getDateInstance(DateFormat.SHORT,  locale),
     YEARS);

    ((SpanningMaker) MONTHS).setDetails
    (calendar,
     details = new Details[] { new Details(Calendar.MONTH,
                                           calendar.getMinimum(
                                           Calendar.MONTH)),
                               new Details(Calendar.DAY_OF_MONTH,
                                           calendar.getMinimum(
                                           Calendar.DAY_OF_MONTH)),
                               new Details(Calendar.HOUR_OF_DAY,
                                           calendar.getMinimum(
                                           Calendar.HOUR_OF_DAY)),
                               new Details(Calendar.MINUTE,
                                           calendar.getMinimum(
                                           Calendar.MINUTE)),
                               new Details(Calendar.SECOND,
                                           calendar.getMinimum(
                                           Calendar.SECOND)),
                               new Details(Calendar.MILLISECOND,
                                           calendar.getMinimum(
                                           Calendar.MILLISECOND))
                             },
     1,
     details,
     1,
     new BetterSimpleDateFormat("MMMM yyyy", locale, calendar, timeZone),
     new BetterSimpleDateFormat("MMM yyyy",  locale, calendar, timeZone),
     new BetterSimpleDateFormat("M-yy",      locale, calendar, timeZone),
     new BetterSimpleDateFormat("MMMM",      locale, calendar, timeZone),
     new BetterSimpleDateFormat("MMM",       locale, calendar, timeZone),
     new BetterSimpleDateFormat("M",         locale, calendar, timeZone),
     YEARS);

    ((SpanningMaker) PERIODS).setDetails
    (calendar,
     details = new Details[] { new Details(Calendar.DAY_OF_YEAR,
                                           calendar.getMinimum(
                                           Calendar.DAY_OF_YEAR)),
                               new Details(Calendar.HOUR_OF_DAY,
                                           calendar.getMinimum(
                                           Calendar.HOUR_OF_DAY)),
                               new Details(Calendar.MINUTE,
                                           calendar.getMinimum(
                                           Calendar.MINUTE)),
                               new Details(Calendar.SECOND,
                                           calendar.getMinimum(
                                           Calendar.SECOND)),
                               new Details(Calendar.MILLISECOND,
                                           calendar.getMinimum(
                                           Calendar.MILLISECOND))
                             },
     20,
     details,
     20,
     DateFormat.getDateInstance(DateFormat.LONG,   locale),
     DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
     DateFormat.getDateInstance(DateFormat.SHORT,  locale),
     DateFormat.getDateInstance(DateFormat.LONG,   locale),
     DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
     DateFormat.getDateInstance(DateFormat.SHORT,  locale),
     DAYS);

    // These date-only formats are shared by the WEEKS, DAYS and WEEKDAYS modes.
    DateFormat fullDateDateFormat = DateFormat.getDateInstance(DateFormat.FULL,
                                                               locale);
    DateFormat longDateDateFormat = DateFormat.getDateInstance(DateFormat.LONG,
                                                               locale);
    DateFormat mediumDateDateFormat = DateFormat.getDateInstance(DateFormat.
                                                                 MEDIUM,
                                                                 locale);
    DateFormat shortDateDateFormat = DateFormat.getDateInstance(DateFormat.
                                                                SHORT, locale);
    // These formats take the timeZone argument, like the other formats built here.
    fullDateDateFormat.setTimeZone(timeZone);
    longDateDateFormat.setTimeZone(timeZone);
    mediumDateDateFormat.setTimeZone(timeZone);
    shortDateDateFormat.setTimeZone(timeZone);

    ((SpanningMaker) WEEKS).setDetails
    (calendar,
     details = 
     new Details[]
     {
       new Details(Calendar.WEEK_OF_YEAR,
                   calendar.getMinimum(Calendar.WEEK_OF_YEAR)),
       new Details(Calendar.DAY_OF_WEEK, getStartingDay()),
       new Details(Calendar.HOUR_OF_DAY,
                   calendar.getMinimum(Calendar.HOUR_OF_DAY)),
       new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
       new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
       new Details(Calendar.MILLISECOND,
                   calendar.getMinimum(Calendar.MILLISECOND))
    }, 
     1, 
     details, 
     1, 
     longDateDateFormat, mediumDateDateFormat, shortDateDateFormat, 
     longDateDateFormat, mediumDateDateFormat, shortDateDateFormat, 
     MONTHS);

    // The short weekday names are replaced with one-letter names from getDaysToPrint(). Only the
    // "E" formats built from these symbols show the one-letter names.
    DateFormatSymbols symbols = new DateFormatSymbols(locale);
    symbols.setShortWeekdays(getDaysToPrint());
    ((SpanningMaker) DAYS).setDetails
    (calendar,
     details = new Details[] { new Details(Calendar.DAY_OF_YEAR,
                                           calendar.getMinimum(
                                           Calendar.DAY_OF_YEAR)),
                               new Details(Calendar.HOUR_OF_DAY,
                                           calendar.getMinimum(
                                           Calendar.HOUR_OF_DAY)),
                               new Details(Calendar.MINUTE,
                                           calendar.getMinimum(
                                           Calendar.MINUTE)),
                               new Details(Calendar.SECOND,
                                           calendar.getMinimum(
                                           Calendar.SECOND)),
                               new Details(Calendar.MILLISECOND,
                                           calendar.getMinimum(
                                           Calendar.MILLISECOND))
                             },
     1, 
     details, 
     1, 
     fullDateDateFormat, mediumDateDateFormat, shortDateDateFormat,
     shortForm ? 
       new BetterSimpleDateFormat("E", locale,calendar, timeZone) : 
       new BetterSimpleDateFormat("EEEE", locale, calendar, timeZone),
     shortForm ?
       new BetterSimpleDateFormat("E", locale, calendar, timeZone) :
       new BetterSimpleDateFormat("EE", locale, calendar, timeZone),
     new BetterSimpleDateFormat("E", symbols, calendar, timeZone), 
     WEEKS);
   
    ((SpanningMaker) WEEKDAYS).setDetails
    (calendar,
     details,
     1,
     details,
     1,
     fullDateDateFormat, mediumDateDateFormat, shortDateDateFormat,
     new BetterSimpleDateFormat("EEEE", locale, calendar, timeZone),
     new BetterSimpleDateFormat("EE", locale, calendar, timeZone),
     new BetterSimpleDateFormat("E", symbols, calendar, timeZone),
     WEEKS);

    ((PreciseMaker) SIXHOURS).setDetails
    (calendar,
     details = new Details[] { new Details(Calendar.HOUR_OF_DAY,
                                           calendar.getMinimum(
                                           Calendar.HOUR_OF_DAY)),
                               new Details(Calendar.MINUTE,
                                           calendar.getMinimum(
                                           Calendar.MINUTE)),
                               new Details(Calendar.SECOND,
                                           calendar.getMinimum(
                                           Calendar.SECOND)),
                               new Details(Calendar.MILLISECOND,
                                           calendar.getMinimum(
                                           Calendar.MILLISECOND))
                             },
     6,
     details, 
     6, 
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("H",    locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("H",    locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     DAYS);

    ((PreciseMaker) THREEHOURS).setDetails
    (calendar,
     details = new Details[] { new Details(Calendar.HOUR_OF_DAY,
                                           calendar.getMinimum(
                                           Calendar.HOUR_OF_DAY)),
                               new Details(Calendar.MINUTE,
                                           calendar.getMinimum(
                                           Calendar.MINUTE)),
                               new Details(Calendar.SECOND,
                                           calendar.getMinimum(
                                           Calendar.SECOND)),
                               new Details(Calendar.MILLISECOND,
                                           calendar.getMinimum(
                                           Calendar.MILLISECOND))
                             },
     3,
     details, 
     3, 
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("H",    locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("H",    locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     DAYS);
    
    ((PreciseMaker) HOURS).setDetails
    (calendar,
     details = new Details[] { new Details(Calendar.HOUR_OF_DAY,
                                           calendar.getMinimum(
                                           Calendar.HOUR_OF_DAY)),
                               new Details(Calendar.MINUTE,
                                           calendar.getMinimum(
                                           Calendar.MINUTE)),
                               new Details(Calendar.SECOND,
                                           calendar.getMinimum(
                                           Calendar.SECOND)),
                               new Details(Calendar.MILLISECOND,
                                           calendar.getMinimum(
                                           Calendar.MILLISECOND))
                             },
     1,
     details, 
     1,
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("H",    locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("H",    locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     DAYS);
    
    ((PreciseMaker) THIRTYMINUTES).setDetails
    (calendar,
     details =
       new Details[]{new Details(Calendar.MINUTE,
                                 calendar.getMinimum(Calendar.MINUTE)),
                     new Details(Calendar.SECOND,
                                 calendar.getMinimum(Calendar.SECOND)),
                     new Details(Calendar.MILLISECOND,
                                 calendar.getMinimum(Calendar.MILLISECOND))},
     30,
     details, 
     30,
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("mm",   locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("mm",   locale, calendar, timeZone),
     new BetterSimpleDateFormat("m",    locale, calendar, timeZone),
     DAYS);

    ((PreciseMaker) FIFTEENMINUTES).setDetails
    (calendar,
     details =
       new Details[]{new Details(Calendar.MINUTE,
                                 calendar.getMinimum(Calendar.MINUTE)),
                     new Details(Calendar.SECOND,
                                 calendar.getMinimum(Calendar.SECOND)),
                     new Details(Calendar.MILLISECOND,
                                 calendar.getMinimum(Calendar.MILLISECOND))},
     15,
     details, 
     15,
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("mm",   locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("mm",   locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     DAYS);
    
    ((PreciseMaker) TENMINUTES).setDetails
    (calendar,
     details =
       new Details[]{new Details(Calendar.MINUTE,
                                 calendar.getMinimum(Calendar.MINUTE)),
                     new Details(Calendar.SECOND,
                                 calendar.getMinimum(Calendar.SECOND)),
                     new Details(Calendar.MILLISECOND,
                                 calendar.getMinimum(Calendar.MILLISECOND))},
     10,
     details,
     10,
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("mm",   locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("mm",   locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     DAYS);
    
    ((PreciseMaker) FIVEMINUTES).setDetails
    (calendar,
     details =
       new Details[]{new Details(Calendar.MINUTE,
                                 calendar.getMinimum(Calendar.MINUTE)),
                     new Details(Calendar.SECOND,
                                 calendar.getMinimum(Calendar.SECOND)),
                     new Details(Calendar.MILLISECOND,
                                 calendar.getMinimum(Calendar.MILLISECOND))},
     5,
     details, 
     5,
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("mm",   locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("mm",   locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     DAYS);
    
    ((PreciseMaker) MINUTES).setDetails
    (calendar,
     details =
       new Details[]{new Details(Calendar.MINUTE,
                                 calendar.getMinimum(Calendar.MINUTE)),
                     new Details(Calendar.SECOND,
                                 calendar.getMinimum(Calendar.SECOND)),
                     new Details(Calendar.MILLISECOND,
                                 calendar.getMinimum(Calendar.MILLISECOND))},
     1,
     details, 
     1,
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("mm",   locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     new BetterSimpleDateFormat("H:mm", locale, calendar, timeZone),
     new BetterSimpleDateFormat("mm",   locale, calendar, timeZone),
     new BetterSimpleDateFormat("",     locale, calendar, timeZone),
     DAYS);
    
  }

  /**
   * Return years mode.
   *
   * @return years mode.
   */
  public Mode getYearsMode()
  {
    // This returns null after destroy(). It returns a different object after each setLocalization
    // call.
    return YEARS;
  }

  /**
   * Return calendar quarters mode.
   *
   * @return calendar quarters mode.
   */
  public Mode getCalendarQuartersMode()
  {
    return CALENDAR_QUARTERS;
  }

  /**
   * Return test trimesters mode.
   *
   * @return test trimesters mode.
   */
  public Mode getTestTrimestersMode()
  {
    return TEST_TRIMESTERS;
  }

  /**
   * Return months mode.
   *
   * @return months mode.
   */
  public Mode getMonthsMode()
  {
    return MONTHS;
  }

  /**
   * Return weeks mode.
   *
   * @return weeks mode.
   */
  public Mode getWeeksMode()
  {
    return WEEKS;
  }

  /**
   * Return days mode.
   *
   * @return days mode.
   */
  public Mode getDaysMode()
  {
    return DAYS;
  }

  /**
   * Return weekdays mode.
   *
   * @return weekdays mode.
   */
  public Mode getWeekdaysMode()
  {
    return WEEKDAYS;
  }

  /**
   * Return six hours mode.
   *
   * @return six hours mode.
   */
  public Mode getSixHoursMode()
  {
    return SIXHOURS;
  }

  /**
   * Return three hours mode.
   *
   * @return three hours mode.
   */
  public Mode getThreeHoursMode()
  {
    return THREEHOURS;
  }

  /**
   * Return hours mode.
   *
   * @return hours mode.
   */
  public Mode getHoursMode()
  {
    return HOURS;
  }

  /**
   * Return thirty minutes mode.
   *
   * @return thirty minutes mode.
   */
  public Mode getThirtyMinutesMode()
  {
    return THIRTYMINUTES;
  }

  /**
   * Return fifteen minutes mode.
   *
   * @return fifteen minutes mode.
   */
  public Mode getFifteenMinutesMode()
  {
    return FIFTEENMINUTES;
  }

  /**
   * Return ten minutes mode.
   *
   * @return ten minutes mode.
   */
  public Mode getTenMinutesMode()
  {
    return TENMINUTES;
  }

  /**
   * Return five minutes mode.
   *
   * @return five minutes mode.
   */
  public Mode getFiveMinutesMode()
  {
    return FIVEMINUTES;
  }

  /**
   * Return minutes mode.
   *
   * @return minutes mode.
   */
  public Mode getMinutesMode()
  {
    return MINUTES;
  }

  /**
   * Return periods mode.
   *
   * @return periods mode.
   */
  public Mode getPeriodsMode()
  {
    // Unlike the other modes, this is the same object across localization changes.
    return PERIODS;
  }

  /**
   * Specify localization (locale, calendar, and time zone) for all modes.
   *
   * @param locale The locale
   * @param calendar The calendar
   * @param timeZone The time zone
   */
  public void setLocalization(Locale locale,
                              Calendar calendar,
                              TimeZone timeZone)
  {
    /*
     * Default to the default locale if none specified.
     */
    if (locale == null)
      this.locale = Locale.getDefault();
    else
      this.locale = locale;

    /*
     * Default to calendar for specified locale if none specified.
     */
    if (calendar == null)
      this.calendar = Calendar.getInstance(this.locale);
    else
      this.calendar = calendar;

    /*
     * Default to time zone of calendar if none specified.
     */
    if (timeZone == null)
      this.timeZone = this.calendar.getTimeZone();
    else
      this.timeZone = timeZone;

    // Every mode is rebuilt from the resolved values. The rebuild also picks up the current
    // starting day and shortForm, which only take effect here.
    setModeDetails(this.locale, this.calendar, this.timeZone);
  }

  /**
   * Return the locale used by all modes.
   *
   * @return The locale
   */
  public Locale getLocale()
  {
    return locale;
  }

  /**
   * Return the calendar used by all modes.
   *
   * @return The calendar
   */
  public Calendar getCalendar()
  {
    return calendar;
  }

  /**
   * Return the time zone used by all modes.
   *
   * @return The time zone
   */
  public TimeZone getTimeZone()
  {
    return timeZone;
  }

   /**
    * Specify which day should be the first day of week.  Values for
    * this method can be the constants in the java.util.Calendar class used
    * to represent a particular day of week; other values are ignored.
    * Until a day is set, the first day of the week of the calendar in use
    * is taken, e.g. MONDAY in Europe and SUNDAY in US.
    * @param day The day 
    */
  public void setStartingDay(int day)
   {
     // Only the Calendar constants SUNDAY (1) through SATURDAY (7) are accepted. Any other value
     // leaves the setting unchanged.
     if(day == 2 || day == 3 || day == 4 || day == 5 || 
           day == 6 || day == 7 || day == 1)
     {
        // This is stored only. WEEKS and the day labels use it only on the next setLocalization
        // call.
        startingDayOfWeek = day;
     }
}

  /**
   * A stored value of 0 means no day has been chosen. In that case the calendar's own first day of
   * the week is used.
   */
  private int getStartingDay()
  {
    int startingDay = 0;   

    // 0 is the field's default, and setStartingDay never stores it.
    if(startingDayOfWeek == 0)
    {
      startingDay = calendar.getFirstDayOfWeek();
    }
    else
    {
      startingDay = startingDayOfWeek;
    }

    return startingDay;   
  }

  /**
   * This builds one-letter weekday labels from the locale's short weekday names. That array is
   * indexed by the Calendar day constants, so element 0 is not a day. Empty names are copied
   * unchanged, because substring(0,1) would throw on them.
   */
  private String[] getDaysToPrint()
  {
    DateFormatSymbols symbols = new DateFormatSymbols(locale);
    String[] daysOfWeek = symbols.getShortWeekdays();
    // This is the same length as the symbols array, 8 for a Gregorian locale.
    String[] returnDays = new String[daysOfWeek.length];
    
    // Each initial stays at its Calendar index, whatever the starting day. For example, index 2
    // (MONDAY) gets the first letter of Monday.
    for(int i=0; i<daysOfWeek.length; i++)
    {
      returnDays[i] = (daysOfWeek[i].length() > 0) ?
        daysOfWeek[i].substring(0,1) : daysOfWeek[i];
    }

    return returnDays;

  }

  /**
   * Specify a custom period by providing an array of the period start 
   * dates.
   *
   * @param dates An array containing periods start dates.
   */
  public void setPeriodStartDates(Date[] dates)
  {
    ((SpanningMaker)PERIODS).setPeriodStartDates(dates);
  }

  /**
   * When printing out the Days mode for each day it prints out the day of the
   * week too. If this method is called with a true value for the boolean
   * parameter it results in a day of week being printed out in its short form
   * i.e. Mon, Tue, Wed etc, otherwise it is printed out in its longer form.
   * By default, days are printed in full form. The change takes effect the
   * next time the localization is set.
   *
   * @param format The format
   */
  public void printDaysInShortFormat(boolean format)
  {
    // This takes effect only when setLocalization is next called. Until then the existing DAYS
    // mode keeps its format.
    shortForm = format;
  }

  private TimelineManager manager;

  /**
   * These are rebuilt by every setLocalization call and set to null by destroyModeDetails. Callers
   * holding a returned Mode keep the old object across a change of localization.
   */
  private Mode YEARS;
  private Mode CALENDAR_QUARTERS;
  private Mode TEST_TRIMESTERS;
  private Mode MONTHS;
  private Mode WEEKS;
  private Mode DAYS;
  private Mode WEEKDAYS;
  private Mode SIXHOURS;
  private Mode THREEHOURS;
  private Mode HOURS;
  private Mode THIRTYMINUTES;
  private Mode FIFTEENMINUTES;
  private Mode TENMINUTES;
  private Mode FIVEMINUTES;
  private Mode MINUTES;
  /**
   * PERIODS is created once in the constructor and re-configured on each localization. It is set
   * to null only by destroy().
   */
  private Mode PERIODS;
    
  /**
   * These are never null after the constructor. setLocalization replaces each null argument with a
   * default.
   */
  private Locale locale;
  private Calendar calendar;
  private TimeZone timeZone;
 
  /**
   * 0 means no day has been chosen. Values 1 to 7 are Calendar day-of-week constants.
   */
  private int startingDayOfWeek;
  private boolean shortForm = false;

}
