package oracle.apps.fnd.i18n.common.text;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.Calendar;

public abstract class DateFormatter
{
  public static final String RCS_ID = "$Header: DateFormatter.java 120.4 2006/05/17 20:35:02 devuser noship $";
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text");


  //
  // Formatting styles.
  //
  public static final int FORMAT_ORACLE              = 10;
  /**
   * The formatting styles take values 10 to 12; the resource ids are a separate range of 7 to 9.
   */
  public static final int FORMAT_JAVA                = 11;
  public static final int FORMAT_MS                  = 12;

  //
  // Resources to get format styles from.  These are the sources.
  //
  public static final int RESOURCE_ORACLE_V8         = 8;
  public static final int RESOURCE_ORACLE_V9         = 9;
  public static final int RESOURCE_JAVA              = 7;
  public static final int RESOURCE_ORACLE            = RESOURCE_ORACLE_V9;
  /**
   * With no resource id given, the resources for Java are used.
   */
  private static final int RESOURCE_DEFAULT = RESOURCE_JAVA;


  //
  // Stylistic patterns for time and date formatting
  //
  public static final int SHORT                      = 10; // For both
  public static final int MEDIUM                     = 11; // For both 
  public static final int LONG                       = 12; // For both 
  /**
   * The _TIME styles from 20 to 22 are for times only, and the _TZ styles from 30 to 32 add the
   * zone.
   */
  public static final int SHORT_TIME                 = 20; // For times
  public static final int MEDIUM_TIME                = 21; // For times
  public static final int LONG_TIME                  = 22; // For times


  //
  // Time zone patterns in which all lengths of time zones are the same
  // for short, medium and long styles.
  public static final int SHORT_TIME_TZ              = 30;

  public static final int MEDIUM_TIME_TZ             = 31;
  public static final int LONG_TIME_TZ               = 32;


  protected Calendar     mCalendar;

  
  /**
   * Factory Methods 
   */
  
  public static DateFormatter getInstance(Locale locale)
  {
    return new DefaultDateFormatter(locale);
  }
  
  public static DateFormatter getInstance(TimeZone tz, Locale locale)
  {
    return new DefaultDateFormatter(tz, locale);
  }
  
  /**
   * 
   * Methods to support differing types and input as well as format methods.
   *
   */
  public abstract String format(Date dateTime,
                                int dateFormat,
                                String pattern,
                                int resourceId);

  public String format(Date date,
                       int    formatId)
  {
    // The two-argument format and parse methods always use RESOURCE_DEFAULT.
    return format(date, formatId, RESOURCE_DEFAULT);
  }

  public abstract String format(Date date,
                                int    formatId,
                                int    resourceId);

  
  public abstract String format(Timestamp timestamp, 
                                int dateFormat,
                                String pattern,
                                int resourceId);

  public String format(Timestamp timestamp, 
                       int formatId)
  {
    return format(timestamp, formatId, RESOURCE_DEFAULT);
  }

  public abstract String format(Timestamp timestamp, 
                                int formatId,
                                int resourceId);

  // parse methods
  public abstract Date parse(String string, 
                             int dateFormatId, 
                             String pattern,
                             int resourceId)
                  throws ParseException;

  public Date parse(String string, 
                    int    formatId)
              throws ParseException
  {
    return parse(string, formatId, RESOURCE_DEFAULT);
  }

  public abstract Date parse(String string, 
                             int    formatId,
                             int    resourceId)
                  throws ParseException;

  /**
   * Convenience methods for setting the fields of the calendar used in
   * formatting and parsing.	 
   */
  public void setTimeZone(TimeZone theZone)
       {
	 mCalendar.setTimeZone(theZone);
       }

  public void setTimeZone(String theZoneID)
       {
	   // An unknown zone ID does not fail here; TimeZone.getTimeZone returns GMT for it.
	   setTimeZone(TimeZone.getTimeZone(theZoneID));
       }

  public void setCalendar(Calendar calendar)
       {
         // The calendar is stored as given, not copied, so later changes made through the
         // reference are seen by this formatter, and the other way round.
         mCalendar = calendar;
       }
  
  
  /**
   * Allows you to set the lenient flag used when parsing. 
   */
  public void setLenient(boolean lenient)
       {
         mCalendar.setLenient(lenient);
       }
  
  /**
   * Returns true if, when parsing, dates will not be taken at their word.
   * A date like 12/32/91 will become 1/1/92 if lenient. 
   */
  public boolean isLenient()
       {
         return mCalendar.isLenient();
       }
  
}
