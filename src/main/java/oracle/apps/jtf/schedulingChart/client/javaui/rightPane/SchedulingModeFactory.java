package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.BetterSimpleDateFormat;
import oracle.apps.fnd.gantt.timeline.Mode;
import oracle.apps.fnd.gantt.timeline.PreciseMaker;
import oracle.apps.fnd.gantt.timeline.SpanningMaker;
import oracle.apps.fnd.gantt.timelineManager.Details;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;

/**
 * <p>Creates and configures the timeline Modes used by the
 * Java UI scheduling chart.</p>
 */
public class SchedulingModeFactory
{
  public static final String RCS_ID="$Header: SchedulingModeFactory.java 115.5 2005/01/12 23:33:10 devuser noship $";
  /**
   * This is evaluated once, when the class loads, so the version string is recorded even if no
   * factory is ever built.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

  /**
   * <p>A {@link SpanningMaker} whose units never start on a weekend.</p>
   */
  private static class WeekdayMode extends SpanningMaker
  {
    public WeekdayMode(SchedulingModeFactory factory, String name)
    {
      super(name);
      this.factory = factory;
    }

    public long getThisUnitStartingTime(long time)
    {
      // -------------------------------------------------------------------------
      // Obtain the standard computations
      // -------------------------------------------------------------------------
      time = super.getThisUnitStartingTime(time);

      // -------------------------------------------------------------------------
      // Adjust for weekends
      // -------------------------------------------------------------------------
      Calendar cal = getCalendar();
      // setTime overwrites the current time of the Calendar returned by getCalendar(). Any other
      // code holding that same Calendar sees the change, so this method and
      // getNextUnitStartingTime are not safe to run at the same time on one Calendar.
      cal.setTime(new Date(time));

      // -------------------------------------------------------------------------
      // Compute the starting time that is always during a weekday.  Recall
      // that SUNDAY=1 and SATURDAY=7.
      // -------------------------------------------------------------------------
      switch(cal.get(Calendar.DAY_OF_WEEK))
      {
        // A start falling on a weekend is moved back to the Friday before it, so the result is
        // never later than the unit start the base class computed. Saturday goes back 1 day and
        // Sunday goes back 2. For example, Sunday the 9th becomes Friday the 7th.
        case Calendar.SATURDAY:
          cal.add(cal.DATE, -1);
          break;
        case Calendar.SUNDAY:
          cal.add(cal.DATE, -2);
          break;
      }

      // -------------------------------------------------------------------------
      // Return the computations with weekend adjustments.
      // -------------------------------------------------------------------------
      return cal.getTime().getTime();
    }

    /**
     * This mirrors getThisUnitStartingTime but moves forward instead. The next unit after a
     * weekend start is the following Monday, so the timeline never gains a unit that begins on a
     * Saturday or Sunday.
     */
    public long getNextUnitStartingTime(long time)
    {
      // -------------------------------------------------------------------------
      // Obtain the standard computations
      // -------------------------------------------------------------------------
      time = super.getNextUnitStartingTime(time);

      // -------------------------------------------------------------------------
      // Adjust for weekends
      // -------------------------------------------------------------------------
      Calendar cal = getCalendar();
      // This uses the same Calendar as getThisUnitStartingTime, so its time is overwritten here
      // too.
      cal.setTime(new Date(time));

      // -------------------------------------------------------------------------
      // Compute the next starting time that is always during a weekday.  Recall
      // that SUNDAY=1 and SATURDAY=7.
      // -------------------------------------------------------------------------
      switch(cal.get(Calendar.DAY_OF_WEEK))
      {
        // Saturday goes forward 2 days and Sunday goes forward 1, so both land on Monday. For
        // example, Saturday the 8th becomes Monday the 10th. Weekday results pass through
        // unchanged.
        case Calendar.SATURDAY:
          cal.add(cal.DATE, 2);
          break;
        case Calendar.SUNDAY:
          cal.add(cal.DATE, 1);
          break;
      }

      // -------------------------------------------------------------------------
      // Return the computations with weekend adjustments.
      // -------------------------------------------------------------------------
      return cal.getTime().getTime();
    }

    private SchedulingModeFactory factory;
  }

  /**
   * <p>Constructs from a given Manager.
   * See also {@link TimelineManager}.
   */
  public SchedulingModeFactory(TimelineManager m_timelineManager, Locale locale)
  {
    // -----------------------------------------------------------------------
    // Records the Manager for eventual return with
    // {@link #getManager}.  Initializes a special Mode called Periods.
    // -----------------------------------------------------------------------
    this.m_timelineManager = m_timelineManager;
    // PERIODS is built here, once, and not in setModeDetails with the other Modes. setModeDetails
    // casts it to SpanningMaker and calls setDetails on it, so it must exist before
    // setLocalization runs below. Because this object is never replaced, start dates given to
    // setPeriodStartDates stay on the same object across later setLocalization calls.
    PERIODS = new SpanningMaker("Periods");

    // -----------------------------------------------------------------------
    // Set the localized values.
    // -----------------------------------------------------------------------
    setLocalization(locale, null, null);
  }

  /**
   * <p>Returns the manager that was
   * passed in with the constructor.
   */
  public TimelineManager getManager()
  {
    // -------------------------------------
    // Return the Timeline Manager object
    // only.
    // -------------------------------------
    return m_timelineManager;
  }

  /**
   * <p>Used to return a Mode determined by
   * a code:
   * <p><CODE>
   * <li> 0: fifteen minutes
   * <li> 1: thirty minutes
   * <li> 2: hours
   * <li> 3: three hours
   * <li> 4: six hours
   * <li> 5: days
   * </CODE></p>
   * <p>Any other code returns <CODE>null</CODE>.</p>
   */
  public Mode getMode(int which)
  {
    // The codes are 0 through 5 and run from the finest Mode to the coarsest. Years, quarters,
    // weeks, weekdays, periods and the 10, 5 and 1 minute Modes have no code, so they can be
    // reached only through their own getters. The value returned is whatever the field holds now,
    // which changes after setLocalization.
    switch(which)
    {
      case 5:
        return getDaysMode();
      case 4:
        return getSixHoursMode();
      case 3:
        return getThreeHoursMode();
      case 2:
        return getHoursMode();
      case 1:
        return getThirtyMinutesMode();
      case 0:
        return getFifteenMinutesMode();
      default:
        return null;
    }
  }

  /**
   * <p>Creates all Modes and sets their details for the given
   * locale, calendar and time zone.</p>
   * <p>Set the Period Start Dates with
   * {@link #setPeriodStartDates}.
   * @param locale a Java <code>Locale</code> object
   * @param calendar a Java <code>Calendar</code> object
   * @param timeZone a Java <code>TimeZone</code> object
   * @see #setPeriodStartDates
   */
  protected void setModeDetails(Locale locale,
                                Calendar calendar, TimeZone timeZone)
  {
    // -----------------------------------------------------
    // Creates the Mode objects.
    // -----------------------------------------------------
    YEARS = new SpanningMaker("Years");
    // Every call to setModeDetails creates new Mode objects. A Mode obtained earlier from a getter
    // is no longer the one held here after setLocalization. All Modes are created before any
    // setDetails call, because several details refer to a parent Mode, such as PERIODS pointing to
    // DAYS before DAYS has its own details set.
    CALENDAR_QUARTERS = new SpanningMaker("Calendar Quarters");
    // This Mode fixes its details at month FEBRUARY and day 15 with a count of 4, rather than
    // using the calendar minimum as the other spanning Modes do.
    TEST_TRIMESTERS = new SpanningMaker("Test Trimesters");
    MONTHS = new SpanningMaker("Months");
    WEEKS = new SpanningMaker("Weeks");
    DAYS = new SpanningMaker("Days");
    // WEEKDAYS gets its details later from the primaryDetails array still held from the DAYS
    // block. That block must stay directly before the WEEKDAYS block, or WEEKDAYS picks up another
    // Mode's details.
    WEEKDAYS = new WeekdayMode(this, "Weekdays");
    // The hour and minute Modes are PreciseMaker, while the coarser ones are SpanningMaker. Each
    // Mode is cast to the matching type in its setDetails call, so changing the type here requires
    // changing that cast too.
    SIXHOURS = new PreciseMaker("Six Hours");
    THREEHOURS = new PreciseMaker("Three Hours");
    HOURS = new PreciseMaker("Hours");
    THIRTYMINUTES = new PreciseMaker("Thirty Minutes");
    FIFTEENMINUTES = new PreciseMaker("Fifteen Minutes");
    TENMINUTES = new PreciseMaker("Ten Minutes");
    FIVEMINUTES = new PreciseMaker("Five Minutes");
    MINUTES = new PreciseMaker("Minutes");

    // -----------------------------------------------------
    // [YEARS]
    // -----------------------------------------------------
    Details[] primaryDetails,secondaryDetails;
    ((SpanningMaker)YEARS).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.YEAR, calendar.getMinimum(Calendar.YEAR)),
        new Details(Calendar.DAY_OF_YEAR, calendar.getMinimum(Calendar.DAY_OF_YEAR)),
        new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      1,
      secondaryDetails = primaryDetails,
      1,
      new BetterSimpleDateFormat("yyyy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("yyyy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("yy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("yyyy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("yyyy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("yy",locale, calendar, timeZone),
      (Mode)null);

    // -----------------------------------------------------
    // [CALENDAR_QUARTERS]
    // -----------------------------------------------------
    ((SpanningMaker)CALENDAR_QUARTERS).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.MONTH, calendar.getMinimum(Calendar.MONTH)),
        new Details(Calendar.DAY_OF_MONTH, calendar.getMinimum(Calendar.DAY_OF_MONTH)),
        new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      3,
      secondaryDetails = primaryDetails,
      3,
      new BetterSimpleDateFormat("MMMM yyyy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("MMM yyyy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("M-yy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("MMMM yyyy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("MMM yyyy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("M-yy",locale, calendar, timeZone),
      YEARS);

    // -------------------------------------
    // [TEST_TRIMESTERS]
    // -------------------------------------
    ((SpanningMaker)TEST_TRIMESTERS).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.MONTH, Calendar.FEBRUARY),
        new Details(Calendar.DAY_OF_MONTH, 15),
        new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      4,
      secondaryDetails = primaryDetails,
      4,
      DateFormat.getDateInstance(DateFormat.LONG, locale),
      DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
      DateFormat.getDateInstance(DateFormat.SHORT, locale),
      DateFormat.getDateInstance(DateFormat.LONG, locale),
      DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
      DateFormat.getDateInstance(DateFormat.SHORT, locale),
      YEARS);

    // -----------------------------------------------------
    // [MONTHS]
    // -----------------------------------------------------
    ((SpanningMaker)MONTHS).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.MONTH, calendar.getMinimum(Calendar.MONTH)),
        new Details(Calendar.DAY_OF_MONTH, calendar.getMinimum(Calendar.DAY_OF_MONTH)),
        new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      1,
      secondaryDetails = primaryDetails,
      1,
      new BetterSimpleDateFormat("MMMM yyyy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("MMM yyyy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("M-yy",locale, calendar, timeZone),
      new BetterSimpleDateFormat("MMMM",locale, calendar, timeZone),
      new BetterSimpleDateFormat("MMM",locale, calendar, timeZone),
      new BetterSimpleDateFormat("M",locale, calendar, timeZone),
      YEARS);

    // -----------------------------------------------------
    // [PERIODS]
    // -----------------------------------------------------
    ((SpanningMaker)PERIODS).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.DAY_OF_YEAR, calendar.getMinimum(Calendar.DAY_OF_YEAR)),
        new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      20,
      secondaryDetails = primaryDetails,
      20,
      DateFormat.getDateInstance(DateFormat.LONG, locale),
      DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
      DateFormat.getDateInstance(DateFormat.SHORT, locale),
      DateFormat.getDateInstance(DateFormat.LONG, locale),
      DateFormat.getDateInstance(DateFormat.MEDIUM, locale),
      DateFormat.getDateInstance(DateFormat.SHORT, locale),
      DAYS);

    // -----------------------------------------------------
    // [WEEKS]
    // -----------------------------------------------------
    DateFormat fullDate,longDate,mediumDate,shortDate;
    fullDate = DateFormat.getDateInstance(DateFormat.FULL, locale);
    longDate = DateFormat.getDateInstance(DateFormat.LONG, locale);
    mediumDate = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
    shortDate = DateFormat.getDateInstance(DateFormat.SHORT, locale);
    // These four shared formats take the timeZone argument, like the other formats built here.
    // WEEKS, DAYS and WEEKDAYS all hold these same instances.
    fullDate.setTimeZone(timeZone);
    longDate.setTimeZone(timeZone);
    mediumDate.setTimeZone(timeZone);
    shortDate.setTimeZone(timeZone);
    ((SpanningMaker)WEEKS).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.DAY_OF_WEEK, getStartingDay()),
        new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      1,
      secondaryDetails = primaryDetails,
      1,
      longDate,
      mediumDate,
      shortDate,
      longDate,
      mediumDate,
      shortDate,
      MONTHS);

    // -----------------------------------------------------
    // [DAYS]
    // -----------------------------------------------------
    DateFormatSymbols symbols = new DateFormatSymbols(locale);
    // The short weekday names in these symbols are replaced with the one-letter labels from
    // getDaysToPrint. Only the formats built with these symbols use them. The DAYS and WEEKDAYS
    // formats that take only the locale keep the locale's normal names.
    symbols.setShortWeekdays(getDaysToPrint());
    ((SpanningMaker)DAYS).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.DAY_OF_YEAR, calendar.getMinimum(Calendar.DAY_OF_YEAR)),
        new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      1,
      secondaryDetails = primaryDetails,
      1,
      fullDate,
      mediumDate,
      shortDate,
      shortForm ? new BetterSimpleDateFormat("E",locale, calendar, timeZone) : new BetterSimpleDateFormat("EEEE",locale, calendar, timeZone),
      shortForm ? new BetterSimpleDateFormat("E",locale, calendar, timeZone) : new BetterSimpleDateFormat("EE",locale, calendar, timeZone),
      new BetterSimpleDateFormat("E",symbols, calendar, timeZone),
      WEEKS);

    // -----------------------------------------------------
    // [WEEKDAYS]
    // -----------------------------------------------------
    ((SpanningMaker)WEEKDAYS).setDetails(calendar,
      primaryDetails,
      1,
      secondaryDetails = primaryDetails,
      1,
      fullDate,
      mediumDate,
      shortDate,
      new BetterSimpleDateFormat("EEEE",locale, calendar, timeZone),
      new BetterSimpleDateFormat("EE",locale, calendar, timeZone),
      new BetterSimpleDateFormat("E",symbols, calendar, timeZone),
      WEEKS);

    // -----------------------------------------------------
    // [SIXHOURS]
    // -----------------------------------------------------
    ((PreciseMaker)SIXHOURS).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      6,
      secondaryDetails = primaryDetails,
      6,
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      DAYS);

    // -----------------------------------------------------
    // [THREEHOURS]
    // -----------------------------------------------------
    ((PreciseMaker)THREEHOURS).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      3,
      secondaryDetails = primaryDetails,
      3,
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      DAYS);

    // -----------------------------------------------------
    // [HOURS]
    // -----------------------------------------------------
    ((PreciseMaker)HOURS).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY)),
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND))
      },
      1,
      secondaryDetails = primaryDetails,
      1,
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      DAYS);

    // -----------------------------------------------------
    // [THIRTYMINUTES]
    // -----------------------------------------------------
    ((PreciseMaker)THIRTYMINUTES).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      30,
      secondaryDetails = primaryDetails,
      30,
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("m",locale, calendar, timeZone),
      DAYS);

    // -----------------------------------------------------
    // [FIFTEENMINUTES]
    // -----------------------------------------------------
    ((PreciseMaker)FIFTEENMINUTES).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      15,
      secondaryDetails = primaryDetails,
      15,
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      DAYS);

    // -----------------------------------------------------
    // [TENMINUTES]
    // -----------------------------------------------------
    ((PreciseMaker)TENMINUTES).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      10,
      secondaryDetails = primaryDetails,
      10,
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      DAYS);

    // -----------------------------------------------------
    // [FIVEMINUTES]
    // -----------------------------------------------------
    ((PreciseMaker)FIVEMINUTES).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      5,
      secondaryDetails = primaryDetails,
      5,
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      DAYS);

    // -----------------------------------------------------
    // [MINUTES]
    // -----------------------------------------------------
    ((PreciseMaker)MINUTES).setDetails(calendar,
      primaryDetails = new Details[]
      {
        new Details(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE)),
        new Details(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND)),
        new Details(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND)),
      },
      1,
      secondaryDetails = primaryDetails,
      1,
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      new BetterSimpleDateFormat("H:mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("mm",locale, calendar, timeZone),
      new BetterSimpleDateFormat("",locale, calendar, timeZone),
      DAYS);    
  }

  /**
   * <p>Returns a 
   *  Mode named <I>YEARS</I>.</p>
   */
  public Mode getYearsMode()
  {
    // -------------------------------------
    // This method will return the
    // YEARS private object.
    // -------------------------------------
    return YEARS;
  }

  /**
   * <p>Returns a 
   *  Mode named <I>CALENDAR_QUARTERS</I>.</p>
   */
  public Mode getCalendarQuartersMode()
  {
    // -------------------------------------
    // This method will return the
    // CALENDAR_QUARTERS private object.
    // -------------------------------------
    return CALENDAR_QUARTERS;
  }

  /**
   * <p>Returns a 
   *  Mode named <I>TEST_TRIMESTERS</I>.</p>
   */
  public Mode getTestTrimestersMode()
  {
    // -------------------------------------
    // This method will return the
    // TEST_TRIMESTERS private object.
    // -------------------------------------
    return TEST_TRIMESTERS;
  }

  /**
   * <p>Returns a 
   *  Mode named <I>MONTHS</I>.</p>
   */
  public Mode getMonthsMode()
  {
    // -------------------------------------
    // This method will return the
    // MONTHS private object.
    // -------------------------------------
    return MONTHS;
  }

  /**
   * <p>Returns a 
   *  Mode named <I>WEEKS</I>.</p>
   */
  public Mode getWeeksMode()
  {
    // -------------------------------------
    // This method will return the
    // WEEKS private object.
    // -------------------------------------
    return WEEKS;
  }

  /**
   * <p>Returns a 
   *  Mode named <I>DAYS</I>.</p>
   */
  public Mode getDaysMode()
  {
    // -------------------------------------
    // This method will return the
    // DAYS private object.
    // -------------------------------------
    return DAYS;
  }

  /**
   * <p>Returns a customized Mode named <I>WEEKDAYS</I>.
   * This Mode is almost exactly like the regular days mode (see {@link #getDaysMode}),
   * however, units never start on a Saturday or Sunday.
   */
  public Mode getWeekdaysMode()
  {
    // -------------------------------------
    // Return the Weekdays as a customized
    // Mode.  The Weekdays Mode is identical
    // to the regular Days Mode except that
    // weekends are suppressed.
    // -------------------------------------
    return WEEKDAYS;
  }

  /**
   * <p>Returns a Mode named <I>SIXHOURS</I>.</p>
   */
  public Mode getSixHoursMode()
  {
    // -------------------------------------
    // This method will return the
    // SIX HOURS object.
    // -------------------------------------
    return SIXHOURS;
  }

  /**
   * <p>Returns a Mode named <I>THREEHOURS</I>.</p>
   */
  public Mode getThreeHoursMode()
  {
    // -------------------------------------
    // This method will return the
    // THREE HOURS object.
    // -------------------------------------
    return THREEHOURS;
  }

  /**
   * <p>Returns a Mode named <I>HOURS</I>.</p>
   */
  public Mode getHoursMode()
  {
    // -------------------------------------
    // This method will return the
    // HOURS object.
    // -------------------------------------
    return HOURS;
  }


  /**
   * <p>Returns a Mode named <I>THIRTYMINUTES</I>.</p>
   */
  public Mode getThirtyMinutesMode()
  {
    // -------------------------------------
    // This method will return the
    // THIRTYMINUTES private object.
    // -------------------------------------
    return THIRTYMINUTES;
  }

  /**
   * <p>Returns a Mode named <I>FIFTEENMINUTES</I>.</p>
   */
  public Mode getFifteenMinutesMode()
  {
    // -------------------------------------
    // This method will return the
    // FIFTEENMINUTES private object.
    // -------------------------------------
    return FIFTEENMINUTES;
  }

  /**
   * <p>Returns a Mode named <I>TENMINUTES</I>.</p>
   */
  public Mode getTenMinutesMode()
  {
    // -------------------------------------
    // This method will return the
    // TENMINUTES private object.
    // -------------------------------------
    return TENMINUTES;
  }

  /**
   * <p>Returns a Mode named <I>FIVEMINUTES</I>.</p>
   */
  public Mode getFiveMinutesMode()
  {
    // -------------------------------------
    // This method will return the
    // FIVEMINUTES private object.
    // -------------------------------------
    return FIVEMINUTES;
  }

  /**
   * <p>Returns a Mode named <I>MINUTES</I>.</p>
   */
  public Mode getMinutesMode()
  {
    // -------------------------------------
    // This method will return the
    // MINUTES private object.
    // -------------------------------------
    return MINUTES;
  }

  /**
   * <p>Returns a Mode called <I>PERIODS</I>, whose units start at the
   * dates given to {@link #setPeriodStartDates}.</p>
   */
  public Mode getPeriodsMode()
  {
    // -------------------------------------
    // This method will return the
    // PERIODS private object.
    // -------------------------------------
    return PERIODS;
  }

  /**
   * <p>Sets the Locale, the TimeZone and the Calendar object used by the
   * Modes and rebuilds the Modes.
   * If no Locale is given, the default Locale is used.  If no Calendar is
   * given, one for the Locale is created.  If no TimeZone is given,
   * the Calendar's value is used.</p>
   * @param locale a Locale object
   * @param calendar a Calendar object
   * @param timeZone a TimeZone object
   * @see #setStartingDay
   * @see #setPeriodStartDates
   */
  public void setLocalization(Locale locale,
                              Calendar calendar, TimeZone timeZone)
  {
    // -----------------------------------------------------
    // Resets the locale, calendar, and time zone.
    // -----------------------------------------------------
    if(locale == null)
      this.locale = Locale.getDefault();
    else
      this.locale = locale;

    // The locale is resolved first, because a missing calendar is created from this.locale rather
    // than from the raw argument.
    if(calendar == null)
      this.calendar = Calendar.getInstance(this.locale);
    else
      this.calendar = calendar;

    // This runs after the calendar is chosen, because a missing time zone is taken from
    // this.calendar.
    if(timeZone == null)
      this.timeZone = this.calendar.getTimeZone();
    else
      this.timeZone = timeZone;

    // -----------------------------------------------------
    // Must also reset the details to guarantee that there
    // is no stale information left over from a previous
    // loading.
    // -----------------------------------------------------
    setModeDetails(this.locale, this.calendar, this.timeZone);
  }

  /**
   * <p>Returns the Locale being used
   * by the Modes.</p>
   */
  public Locale getLocale()
  {
    // -------------
    // Return it.
    // -------------
    return locale;
  }

  /**
   * <p>Returns the Calendar being used
   * by the Modes.</p>
   */
  public Calendar getCalendar()
  {
    // -------------
    // Return it.
    // -------------
    return calendar;
  }

  /**
   * <p>Returns the TimeZone being used
   * by the Modes.</p>
   * <p>The object is returned by reference and not by value, so
   * changing it changes the one held by this factory.</p>
   */
  public TimeZone getTimeZone()
  {
    // ------------------
    // Return it.
    // ------------------
    return timeZone;
  }

  /**
   * Allows the days of the week to start on different days
   * of the week.  Values are JAVA specific, such as
   * <code>Calendar.WEDNESDAY</code>; other values are ignored.
   */
  public void setStartingDay(int startingDayOfWeek)
  {
    // -----------------------------------------
    // Validate and reset.
    // -----------------------------------------
    if(startingDayOfWeek == Calendar.MONDAY ||
       startingDayOfWeek == Calendar.TUESDAY ||
       startingDayOfWeek == Calendar.WEDNESDAY ||
       startingDayOfWeek == Calendar.THURSDAY ||
       startingDayOfWeek == Calendar.FRIDAY ||
       startingDayOfWeek == Calendar.SATURDAY ||
       startingDayOfWeek == Calendar.SUNDAY)
      this.startingDayOfWeek = startingDayOfWeek;
  }

  /**
   * <p>Returns the starting day of the week.</p>
   */
  private int getStartingDay()
  {
    // Zero is the unset marker, because the field defaults to 0 and setStartingDay never stores
    // it. In that case the calendar's own first day of the week is used.
    int startingDay;

    // -------------------------------------------------------------------------------
    // If the setStartingDay was not used in this factory, return the starting
    // day of week according to the Calendar being used.  Otherwise, return
    // what was set with setStartingDay.
    // -------------------------------------------------------------------------------
    if(this.startingDayOfWeek == 0)
    {
      // -----------------------------------------------------------------------------
      // Use the default day, i.e., one based upon the Calendar.
      // -----------------------------------------------------------------------------
      startingDay = calendar.getFirstDayOfWeek();
    }
    else
    {
      // -----------------------------------------------------------------------------
      // Use the setStartingDay.
      // -----------------------------------------------------------------------------
      startingDay = this.startingDayOfWeek;
    }

    // -----------------------------------------------------------------------------
    // Regardless, return the starting day.
    // -----------------------------------------------------------------------------
    return startingDay;
  }

  /**
   * <p>Returns an array of String objects corresponding to the
   * starting day of week.</p>
   */
  private String[] getDaysToPrint()
  {
    // -------------------------------------------------------------------------------
    // Compute the days to print from the DateFormatSymbols.
    // -------------------------------------------------------------------------------
    String[] daysOfWeek = new DateFormatSymbols(locale).getShortWeekdays();
    // getShortWeekdays is indexed by the Calendar day constants, SUNDAY=1 through SATURDAY=7, so
    // slot 0 is not a day. The result array has the same length, so the labels can stand in for
    // the symbols' short weekdays.
    int len = daysOfWeek.length;
    String[] daysToPrint = new String[len];

    // -------------------------------------------------------------------------------
    // Fill the array.
    // -------------------------------------------------------------------------------
    if(startingDayOfWeek == 0)
    {
      // ------------------------------------------------------------------------------
      // Print the days the typical way--starting from Sunday.
      // ------------------------------------------------------------------------------
      for(int i=0; i<daysOfWeek.length; i++)
      {
        // Each label is cut to its first character, for example a short name "Mon" becomes "M". An
        // empty entry, such as slot 0, is copied as is, because substring(0,1) would throw on an
        // empty string.
        daysToPrint[i] = daysOfWeek[i].length()>0 ? daysOfWeek[i].substring(0,1) : daysOfWeek[i];
      }
    }
    else
    {
      // --------------------------------------------------------------------------------
      // Print the days in some other manner.  Start from the day of week that is
      // supposed to start the week.
      // --------------------------------------------------------------------------------
      // The labels run from the chosen starting day up to SATURDAY (7), each at its Calendar index,
      // since the formats look the labels up by day constant.
      for(int i=startingDayOfWeek; i<daysOfWeek.length; i++)
      {
        daysToPrint[i] = daysOfWeek[i].length()>0 ? daysOfWeek[i].substring(0,1) : daysOfWeek[i];
      }

      // -------------------------------------------------------------------------------
      // Finish with the days from SUNDAY up to the starting day.
      // -------------------------------------------------------------------------------
      for(int i=1; i<startingDayOfWeek; i++)
      {
        // The loop then wraps around to SUNDAY (1) and continues up to the day before the starting
        // day; slot 0 stays null.
        daysToPrint[i] = daysOfWeek[i].length()>0 ? daysOfWeek[i].substring(0,1) : daysOfWeek[i];
      }
    }

    return daysToPrint;
  }

  /**
   * <p>The Periods Mode does what its name implies, separates the
   * time line into periods.  However, the beginning of each
   * period must be explicitly set with a call to this method.
   * See also {@link #setLocalization},
   * {@link #setStartingDay}, and {@link SpanningMaker#setDetails}.</p>
   */
  public void setPeriodStartDates(Date[] dates)
  {
    // -----------------------------------------------------
    // Calls the SpanningMaker method of the same name.
    // -----------------------------------------------------
    ((SpanningMaker)PERIODS).setPeriodStartDates(dates);
  }

  /**
   * <p>Sets whether the {@link SchedulingModeFactory} will use short forms
   * of the day of the week names.  The default is <CODE>false</CODE>.
   */
  public void printDaysInShortFormat(boolean printDaysInShortFormat)
  {
    // ----------------------------------------------
    // Records it.  Used by setModeDetails.
    // ----------------------------------------------
    shortForm = printDaysInShortFormat;
  }

  // ---------------------------------------------------------------
  // Fields used by the API.
  // ---------------------------------------------------------------
  private boolean shortForm = false;
  /**
   * These fields are replaced by every setModeDetails call, except PERIODS, which is assigned only
   * in the constructor. The shortForm field above is read only in setModeDetails, so
   * printDaysInShortFormat has no effect until the next setLocalization.
   */
  private Mode YEARS,
               CALENDAR_QUARTERS,
               TEST_TRIMESTERS,
               MONTHS,
               WEEKS,
               DAYS,
               WEEKDAYS,
               SIXHOURS,
               THREEHOURS,
               HOURS,
               THIRTYMINUTES,
               FIFTEENMINUTES,
               TENMINUTES,
               FIVEMINUTES,
               MINUTES,
               PERIODS;

  // ---------------------------------------------------------------
  // Internal fields.
  // ---------------------------------------------------------------
  private Locale locale;
  /**
   * This is the same Calendar object that was passed to setLocalization, or the one created there.
   * It is also the Calendar that setModeDetails passes to every Mode.
   */
  private Calendar calendar;
  private TimeZone timeZone;
  private TimelineManager m_timelineManager;
  /**
   * Zero means setStartingDay was never called with a valid day. setStartingDay only stores values
   * from SUNDAY (1) through SATURDAY (7), so 0 cannot be set through it. The value is read only
   * inside setModeDetails, through getStartingDay and getDaysToPrint, so a change takes effect
   * only at the next setLocalization.
   */
  private int startingDayOfWeek;
}
