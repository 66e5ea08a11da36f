package oracle.apps.fnd.i18n.common.text;

import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

/*
 * o This class provides functionality for formatting date and time 
 *   objects.
 */
public abstract class CalendarFormatter
{
  /**
   * Registers this header string with VersionInfo once, when the class is loaded.
   */
  public static final String RCS_ID = "$Header: CalendarFormatter.java 120.1 2005/06/03 01:25:02 devuser noship $";
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text");

  //
  // Stylistic patterns for time and date formatting
  //
  public static final int SHORT                        = 10; // For both
  /**
   * SHORT, MEDIUM and LONG apply to dates and times alike; the later values apply to only one
   * kind.
   */
  public static final int MEDIUM                       = 11; // For both 
  public static final int LONG                         = 12; // For both 
  public static final int MONTH_YEAR                   = 13; // For dates
  public static final int DOW_MONTH_DAY                = 14; // For dates 
  public static final int TIME_12                      = 15; // For times  
  public static final int TIME_24                      = 16; // For times 
  /**
   * Unlike the styles above, this one has no marker saying whether it is for dates or times.
   */
  public static final int TIME_DEFAULT                 = 17;


  /*
   * Factory Methods 
   */
  
  public static CalendarFormatter getInstance(Locale locale)
  {
    // Both factories always return a new DefaultCalendarFormatter; nothing is cached or shared.
    return new DefaultCalendarFormatter(locale);
  }
  
  public static CalendarFormatter getInstance(TimeZone tz, Locale locale)
  {
    return new DefaultCalendarFormatter(tz, locale);
  }
  
  /*
   * Format methods for the supported input types
   */
    
  public abstract String format(java.util.Date dateTime, int style);
  
  public abstract String format(java.sql.Timestamp timestamp, int style);
}
