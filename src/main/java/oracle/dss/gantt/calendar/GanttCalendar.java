package oracle.dss.gantt.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import oracle.cabo.share.nls.LocaleContext;
import oracle.dss.gantt.GanttConstants;
import oracle.dss.gantt.InvalidScaleException;

/**
 * The <code>GanttCalendar</code> class provides some Calendar adjustments
 * to support Gantt requirements.  
 * <p>
 * A Calendar instance is created only during construction time and
 * is then reused.
 */
public class GanttCalendar implements GanttConstants
{
  /**
   * Construct GanttCalendar instance with LocaleContext and Thai Gregorian flag
   * and creates underlying Calendar instance based on those parameters.
   */
  public GanttCalendar(LocaleContext lc, boolean isThaiGregorian)
  {
    // Only the LocaleContext reference is stored; the locale and time zone are read from it once,
    // here.
    m_localeContext = lc;
    Locale locale = lc.getLocale();
    TimeZone tz = lc.getTimeZone();

    String country;
    String lang;
    if (locale == null)
    {
      country = Locale.getDefault().getCountry();
      lang = Locale.getDefault().getLanguage();
    }
    else
    {
      country = locale.getCountry();
      lang = locale.getLanguage();
    }

    // For Thai language in Thailand, Calendar.getInstance returns a Buddhist calendar; with the
    // flag set, a GregorianCalendar is forced instead. Country and language are compared ignoring
    // case.
    if (isThaiGregorian && 
        country.equalsIgnoreCase("TH") 
        && lang.equalsIgnoreCase("th"))
    {
      // A null locale or time zone is left out of the constructor call so that the JVM default is
      // used for it.
      if (locale == null && tz == null)
        m_calendar = new GregorianCalendar();
      else if (tz == null)
        m_calendar = new GregorianCalendar(locale);
      else if (locale == null)
        m_calendar = new GregorianCalendar(tz);
      else
        m_calendar = new GregorianCalendar(tz, locale);
    }
    else
    {
      if (locale == null && tz == null)
        m_calendar = Calendar.getInstance();
      else if (tz == null)
        m_calendar = Calendar.getInstance(locale);
      else if (locale == null)
        m_calendar = Calendar.getInstance(tz);
      else
        m_calendar = Calendar.getInstance(tz, locale);
    }

    // The first day of the week is copied once; changing it later with setFirstDayOfWeek does not
    // change m_calendar itself.
    m_firstDay = m_calendar.getFirstDayOfWeek();
  }
  
  
  public void setFirstMonthOfYear( int m)
  { 
    // Uses Calendar month numbers, 0 to 11. No range check is done, and adjustDate and getCount
    // assume a value in this range.
    m_fisrtMonth = m;
  }
  
  public int getFirstMonthOfYear()
  {
    return m_fisrtMonth;
  }
  

  public void setFirstDayOfWeek( int day)
  {
      // Uses Calendar.SUNDAY through Calendar.SATURDAY, 1 to 7. Only the W scale in adjustDate and
      // the D scale in getCount read this value.
      m_firstDay = day;
  }
  
  public int getFirstDayOfWeek()
  {
    return m_firstDay;
  }
  
  /**
   * Adjust the specified date (down if upper=false or up if upper=true) according to the
   * given scale.
   * 
   * @param date
   * @param scale
   * @param upper
   * @return Date
   */
  public Date adjustDate( Date date, int scale, boolean upper )
  {
    // Every method shares one Calendar and overwrites its time, so an instance can serve only one
    // call at a time.
    m_calendar.setTime(date);

    if ( upper )
    {
      // Sets the time to the last millisecond of the day, so the upper bound includes the whole
      // final day.
      m_calendar.set(Calendar.MILLISECOND, m_calendar.getMaximum(Calendar.MILLISECOND));
      m_calendar.set(Calendar.SECOND, m_calendar.getMaximum(Calendar.SECOND));
      m_calendar.set(Calendar.MINUTE, m_calendar.getMaximum(Calendar.MINUTE));
      m_calendar.set(Calendar.HOUR_OF_DAY, m_calendar.getMaximum(Calendar.HOUR_OF_DAY));

      switch ( scale )
      {
        case Y: // set to last month of current year
          m_calendar.set(Calendar.DAY_OF_MONTH, m_calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
          // Months already past the fiscal year start. Example: with a first month of 3 (April)
          // and a July date (6), (6-3+12)%12 is 3, so move is 8 and the date becomes 31 March of
          // the next year.
          int move = 11 - (m_calendar.get(Calendar.MONTH) - getFirstMonthOfYear()+12)%12;
          if ( move > 0 )
             m_calendar.add(Calendar.MONTH, move);
          m_calendar.set(Calendar.DAY_OF_MONTH, m_calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
          break;

        case HY: // set to last month of current half year
          m_calendar.set(Calendar.DAY_OF_MONTH, m_calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
          // Example: with a first month of 3 and a July date, (6-3+12)%6 is 3, so move is 2 and
          // the date moves to September.
          move = 5 - (m_calendar.get(Calendar.MONTH) - getFirstMonthOfYear()+12)%6;
          if ( move > 0 )
            m_calendar.add(Calendar.MONTH, move);
          m_calendar.set(Calendar.DAY_OF_MONTH, m_calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
          break;

        case Q: // set to last month of current quarter
          m_calendar.set(Calendar.DAY_OF_MONTH, m_calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
          // Example: with a first month of 3 and a July date, (6-3+12)%3 is 0, so move is 2 and
          // the date moves to September.
          move = 2 - (m_calendar.get(Calendar.MONTH) - getFirstMonthOfYear()+12) % 3;
          if ( move > 0 )
            m_calendar.add(Calendar.MONTH, move);
          m_calendar.set(Calendar.DAY_OF_MONTH, m_calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
          break;

        case M: // set to last day of current month
          m_calendar.set(Calendar.DAY_OF_MONTH, m_calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
          break;
        
        case W: // set to last day of current week
          // The +7 keeps the modulo from going negative. Example: with a first day of 2 (Monday)
          // and a Wednesday (4), move is 4, which lands on Sunday.
          move = 6 - (m_calendar.get(Calendar.DAY_OF_WEEK) - getFirstDayOfWeek()+7)%7;
          if ( move > 0 )
            m_calendar.add(Calendar.DAY_OF_WEEK, move);
          break;
      }
    }
    else
    {
      // Sets the time to the first instant of the day.
      m_calendar.set(Calendar.MILLISECOND, m_calendar.getMinimum(Calendar.MILLISECOND));
      m_calendar.set(Calendar.SECOND, m_calendar.getMinimum(Calendar.SECOND));
      m_calendar.set(Calendar.MINUTE, m_calendar.getMinimum(Calendar.MINUTE));
      m_calendar.set(Calendar.HOUR_OF_DAY, m_calendar.getMinimum(Calendar.HOUR_OF_DAY));

      switch ( scale )
      {
        case Y: // set to first month of current year
          m_calendar.set(Calendar.DAY_OF_MONTH, m_calendar.getMinimum(Calendar.DAY_OF_MONTH));
          // Example: with a first month of 3 and a July date, move is 3, so the date goes back to
          // 1 April of the same year.
          int move = (m_calendar.get(Calendar.MONTH) - getFirstMonthOfYear()+12)%12;
          if ( move > 0 )
             m_calendar.add(Calendar.MONTH, -move);
          break;

        case HY: // set to first month of current half year
          m_calendar.set(Calendar.DAY_OF_MONTH, m_calendar.getMinimum(Calendar.DAY_OF_MONTH));
          move = (m_calendar.get(Calendar.MONTH) - getFirstMonthOfYear()+12)%6;
          if ( move > 0 )
            m_calendar.add(Calendar.MONTH, -move);
          break;

        case Q: // set to first month of current quarter
          m_calendar.set(Calendar.DAY_OF_MONTH, m_calendar.getMinimum(Calendar.DAY_OF_MONTH));
          move = (m_calendar.get(Calendar.MONTH) - getFirstMonthOfYear()+12)%3;
          if ( move > 0 )
            m_calendar.add(Calendar.MONTH, -move);
          break;

        case M: // set to first day of current month
          m_calendar.set(Calendar.DAY_OF_MONTH, m_calendar.getMinimum(Calendar.DAY_OF_MONTH));
          break;

        case W: // set to first day of current week
          // Example: with a first day of 2 and a Wednesday (4), move is 2, which goes back to
          // Monday.
          move = (m_calendar.get(Calendar.DAY_OF_WEEK) - getFirstDayOfWeek() + 7)%7;
          if ( move > 0 )
            m_calendar.add(Calendar.DAY_OF_WEEK, -move);
          break;
      }
    }
    
    // Any other scale, such as D, only moves the time to the start or end of the day.
    return m_calendar.getTime();
  }


  /**
   * Get next up or less date according to the given scale.
   * 
   * @param date
   * @param scale
   * @param upper
   * @return Date
   */
  public Date getNextDate( Date date, int scale, boolean upper )
  {
    m_calendar.setTime(date);

    int coef = 1;
    // The scale is applied forward when upper is true and backward when it is false.
    if (!upper)
      coef = -1;

    switch ( scale )
    {
      case Y: // next year
        m_calendar.add(Calendar.YEAR, coef*1);
        break;

      case HY: // next half year
        m_calendar.add(Calendar.MONTH, coef*6);
        break;

      case Q: // next quarter
        m_calendar.add(Calendar.MONTH, coef*3);
        break;

      case M: // next month
        m_calendar.add(Calendar.MONTH, coef*1);
        break;

      case W: // next week
        // Steps exactly seven days; unlike adjustDate, the first day of the week is not used here.
        m_calendar.add(Calendar.WEEK_OF_YEAR, coef*1);
        break;

      case D: // next day
        m_calendar.add(Calendar.DAY_OF_YEAR, coef*1);
        break;
    }
    
    // An unknown scale returns the same instant unchanged.
    return m_calendar.getTime();
    
  }

  public Date getNextDayOfWeek( Date date, int dayOfWeek )
  {
    Date dateOfWeek = null;
    // Outside 1 to 7 the method returns null rather than looping forever.
    if ( dayOfWeek < Calendar.SUNDAY || dayOfWeek > Calendar.SATURDAY )
    {
      //invalid day of the week -- just keep dateOfWeek null
    }
    else
    {
      m_calendar.setTime(date);
      // Runs at most seven times. If the date already falls on that weekday, it is returned as is,
      // with its time of day kept.
      do
      {
        if ( m_calendar.get(Calendar.DAY_OF_WEEK) == dayOfWeek )
        {
          dateOfWeek = m_calendar.getTime();
        }
        else
        {
          m_calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
      } while (dateOfWeek==null);
    }
    return dateOfWeek;
  }

  public int getCount(Date date, int scale)
  {
    int count = 0;

    switch ( scale )
    {
      case M: // months, quarters and half years counted from the first month
      case Q:
      case HY:
        m_calendar.setTime(date);
        int month = m_calendar.get(Calendar.MONTH);
        int firstMonth = getFirstMonthOfYear();
        int increment = 3;
        if ( scale == HY )
          increment = 6;
        else if ( scale == M )
          increment = 1;

        // Gives the 0-based index of the period within the fiscal year. Example: with a first
        // month of 3, February (1) gives (1-3+12)/3 = 3, which is the fourth quarter.
        if ( month >= firstMonth )
          count = (month - firstMonth)/increment;
        else
          count = (month - firstMonth + 12)/increment;
        break;

      case D: // days counted from the first day of the week
        m_calendar.setTime(date);
        int dayOfTheWeek = m_calendar.get(Calendar.DAY_OF_WEEK);
        int firstDayOfTheWeek = getFirstDayOfWeek();

        // Gives the 0-based position within the week, counted from the set first day.
        if ( dayOfTheWeek >= firstDayOfTheWeek )
          count = (dayOfTheWeek - firstDayOfTheWeek);
        else
          count = (dayOfTheWeek - firstDayOfTheWeek + 7);
        break;

      case W:
        m_calendar.setTime(date);
        // Uses the calendar's own week-of-month rules, not the value from setFirstDayOfWeek.
        count = (m_calendar.get(Calendar.WEEK_OF_MONTH) - 
          m_calendar.getMinimum(Calendar.WEEK_OF_MONTH));
        break;
    }

    // Y and any unknown scale return 0.
    return count;
  }


  public LocaleContext getLocaleContext()
  {
    return m_localeContext;
  }

  /**
   * Returns the index into SCALE_CONVERSION. The match is exact and case-sensitive, and null or
   * empty input is rejected with an exception.
   */
  public static int convertScale(String scale) throws InvalidScaleException
  {
    if(scale != null && scale.length() > 0){
      for(int i=0; i<SCALE_CONVERSION.length; i++)
        if(scale.equals(SCALE_CONVERSION[i]))
          return i;
    }

    throw new InvalidScaleException("Invalid scale parameter: "+scale);
  }

  /**
   * This is the inverse of the String overload; the index order of SCALE_CONVERSION must match the
   * scale constants that adjustDate switches on.
   */
  public static String convertScale(int scale) throws InvalidScaleException
  {
    if(scale >=0 && scale < SCALE_CONVERSION.length) {
      return SCALE_CONVERSION[scale];
    }

    throw new InvalidScaleException("Invalid scale parameter: "+scale);
  }

  /**
   * Matches only lowercase English month names and returns the Calendar month number. An unknown
   * name gives 0, and a null name throws NullPointerException.
   */
  public static int convertMonth(String month)
  {
    int int_m = 0; //default to January

    for(int i=0; i<STRING_MONTHS.length; i++)
    {
      if(month.equals(STRING_MONTHS[i]))
      {
        int_m = INT_MONTHS[i];
        break;
      }
    }
    return int_m;
  }

  /**
   * Matches only lowercase English day names and returns the Calendar day number. An unknown name
   * gives 1, and a null name throws NullPointerException.
   */
  public static int convertDay(String day)
  {
    int int_d = 1; //default to Sunday

    for(int i=0; i<STRING_DAYS.length; i++)
    {
      if(day.equals(STRING_DAYS[i]))
      {
        int_d = INT_DAYS[i];
        break;
      }
    }
    return int_d;
  }

  private static final String STRING_MONTHS[] =
  {
    "january", "february", "march", "april", "may", "june", "july",
    "august", "september", "october", "november", "december"
  };

  /**
   * Must line up index for index with STRING_MONTHS.
   */
  private static final int INT_MONTHS[] =
  {
     0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11
  };

  private static final String STRING_DAYS[] =
  {
    "sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"
  };

  /**
   * Must line up index for index with STRING_DAYS; the values are Calendar.SUNDAY through
   * SATURDAY.
   */
  private static final int INT_DAYS[] =
  {
     1, 2, 3, 4, 5, 6, 7
  };

  private static final String SCALE_CONVERSION[] =
  {
    "years", "halfyears", "quarters", "months", "weeks", "days"
  };

  private LocaleContext m_localeContext;
  private Calendar       m_calendar;
  private int            m_firstDay;
  /**
   * The default of 0 starts the year in January, as Calendar does.
   */
  private int            m_fisrtMonth = 0;
}
