package oracle.apps.jtf.schedulingChart.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientTimeZoneManager;
import oracle.apps.fnd.util.dateFormat.BadOracleDateFormatException;
import oracle.apps.fnd.util.dateFormat.OracleDateFormat;
import oracle.apps.jtf.schedulingChart.common.Destroyable;

public class SchedulingChartDateFormat implements Destroyable
{
  public static final String RCS_ID =
    "$Header: SchedulingChartDateFormat.java 115.10 2005/01/18 20:10:48 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.jtf.schedulingChart.util");

  public SchedulingChartDateFormat(ClientTimeZoneManager clientTimeZoneManager,
                                   String sDtMask, String sDateMask,
                                   String sTimeMask, String sTimeMaskLong,
                                   Locale userLocale)
  {
    // Takes all time zone settings from the manager; a null manager fails here.
    this(clientTimeZoneManager.getClientTimeZone(),
         clientTimeZoneManager.getServerTimeZone(),
         clientTimeZoneManager.isTimeZoneEnabled(), sDtMask, sDateMask,
         sTimeMask, sTimeMaskLong, userLocale);
  }

  public SchedulingChartDateFormat(TimeZone clientTimeZone,
                                   TimeZone serverTimeZone,
                                   boolean timeZoneEnabled, String sDtMask,
                                   String sDateMask, String sTimeMask,
                                   String sTimeMaskLong, Locale userLocale)
  {
    m_userLocale = userLocale;

    m_sUserDtMask = sDtMask;
    m_sUserDateMask = sDateMask;
    m_sDefDtMask = sTimeMask;
    m_sDefDateMask = sTimeMaskLong;
    m_bIsTimeZoneEnabled = timeZoneEnabled;

    try
    {

      if(m_bIsTimeZoneEnabled)

      {
        // If either zone is null, the field defaults (EST for the server, PST for the client) stay
        // in place.
        if(clientTimeZone == null || serverTimeZone == null)
        {
          // use the defaults.
        }
        else
        {
          m_serverTimeZone = serverTimeZone;
          m_clientTimeZone = clientTimeZone;
        }

        m_serverCalendar = new GregorianCalendar(m_serverTimeZone,
                                                 m_userLocale);
        m_clientCalendar = new GregorianCalendar(m_clientTimeZone,
                                                 m_userLocale);
      }

      // The user formatter gets the client calendar, so displayed times are in the client zone
      // when time zones are enabled. When they are not, the formatter keeps its own calendar.
      m_userDtFormatter
        = new OracleDateFormat(m_sUserDtMask, m_userLocale);
      if(m_clientCalendar != null)
        m_userDtFormatter.setCalendar(m_clientCalendar);

      m_userDateFormatter
        = new OracleDateFormat(m_sUserDateMask, m_userLocale);

      // Unlike the other formatters, this one is built without the user locale.
      m_defDtFormatter = new OracleDateFormat(m_sDefDtMask);
      m_defDateFormatter
        = new OracleDateFormat(m_sDefDateMask, m_userLocale);

    }
    catch(BadOracleDateFormatException e)
    {
      // A bad mask is only printed; the formatters from that mask on stay null, and later format
      // calls on them fail.
      e.printStackTrace();
    }
  }

  /**
   * Checks to see is the time zone is enabled.
   */
  public boolean isTimeZoneEnabled()
  {
    return m_bIsTimeZoneEnabled;
  }

  /**
   * Converts a Date in UTC to the date in the user locale format.
   * The date being passed in is the date in the server time zone.
   *
   *
   */
  public String convDateTimeToDisplay(Date dateTime)
  {
    // Reads the wall-clock fields of the date in the JVM default zone and sets them again in the
    // server zone, which shifts the instant by the difference between the two zones.
    Calendar displayCal = new GregorianCalendar(m_serverTimeZone,
                                                m_userLocale);

    displayCal.set(dateTime.getYear() + 1900, dateTime.getMonth(),
                   dateTime.getDate(), dateTime.getHours(),
                   dateTime.getMinutes(), dateTime.getSeconds());

    Date displayDate = displayCal.getTime();

    return m_userDtFormatter.format(displayDate);
  }

  /**
   * Converts a Date in UTC to the date in the user locale format.
   *
   *
   */
  public String convDateTimeToDisplay(long iDateTime)
  {
    Date dTime = new Date(iDateTime);
    return convDateTimeToDisplay(dTime);
  }

  /**
   * Converts a date in to the user locale format.
   * This is typically a day on the scheduling chart
   *
   *
   */
  public String convDateToDisplay(Date date)
  {
    return m_userDateFormatter.format(date);
  }

  /**
   * Adds the server-minus-client raw offset. Example: server at UTC-5 and client at UTC-8 gives
   * -18000000 - (-28800000) = 10800000 ms, so three hours are added.
   */
  public Date adjustToServerTz(Date dateToAdjust)
  {
    if(isTimeZoneEnabled())
    {
      long timeMs
        = dateToAdjust.getTime()
          + getTzOffset();

      return new Date(timeMs);
    }
    else
    {
      return dateToAdjust;
    }
  }

  /**
   * The inverse of adjustToServerTz: subtracts the same offset, so applying both gives back the
   * original time.
   */
  public Date adjustToClientTz(Date dateToAdjust)
  {
    if(isTimeZoneEnabled())
    {
      long timeMs
        = dateToAdjust.getTime()
          - getTzOffset();

      return new Date(timeMs);
    }
    else
    {
      return dateToAdjust;
    }

  }

  /*
   * Converts the date to a String in the format as specified
   * be the default computing format
   */
  public String convDateTimeToString(Date date)
  {
    return m_defDtFormatter.format(date);
  }

  /*
   * Converts the date to a String in the format as specified
   * be the default computing format
   */
  public String convDateTimeToString(long iDate)
  {
    return convDateTimeToString(new Date(iDate));
  }

  public String convDateToString(Date date)
  {
    return m_defDateFormatter.format(date);
  }

  public String convDateToString(long iDate)
  {
    return convDateToString(new Date(iDate));
  }

  public Date parseStringToDateTime(String sDate) throws ParseException
  {
    return m_defDtFormatter.parse(sDate);
  }

  /**
   * Parses with the default mask, then moves the result from server to client time.
   */
  public Date parseStringToClientTz(String sExistindTime)
    throws ParseException
  {
    return adjustToClientTz(parseStringToDateTime(sExistindTime));
  }

  /**
   * Uses raw offsets only, so daylight saving time is never taken into account.
   */
  private long getTzOffset()
  {
    if(isTimeZoneEnabled())
    {
      int iClientTzOffset = m_clientTimeZone.getRawOffset();
      int iServerTzOffset = m_serverTimeZone.getRawOffset();
      // in ms
      long lServerOffsetFromClient = (iServerTzOffset - iClientTzOffset);
      return lServerOffsetFromClient;
    }
    else
    {
      // returning 0 offset
      return 0;
    }
  }

  /**
   * Releases the resources that are held by this Destroyable object.
   */
  public void destroy()
  {
    m_userDtFormatter = null;
    m_userDateFormatter = null;
    m_defDtFormatter = null;
    m_defDateFormatter = null;
    m_serverCalendar = null;
    m_clientCalendar = null;

    m_sUserDtMask = null;
    m_sUserDateMask = null;
    m_sDefDtMask = null;
    m_sDefDateMask = null;

    m_serverTimeZone = null;
    m_clientTimeZone = null;
    m_userLocale = null;
  }

  /**
   * Server TimeZone
   */
  private TimeZone m_serverTimeZone = TimeZone.getTimeZone("EST");
    /**
     * Client TimeZone
     */
  private TimeZone m_clientTimeZone = TimeZone.getTimeZone("PST");

  private long m_lTzOffset; // in ms

  private DateFormat m_userDtFormatter;
  private DateFormat m_userDateFormatter;

  /**
   * Internal Database DateFormatters usually used for communicating with the Server
   */
  private OracleDateFormat m_defDtFormatter;
  private OracleDateFormat m_defDateFormatter;

  private Calendar m_serverCalendar;
  private Calendar m_clientCalendar;
  private boolean m_bIsTimeZoneEnabled = false;

  private String m_sUserDtMask;
  private String m_sUserDateMask;
  private String m_sDefDtMask;
  private String m_sDefDateMask;

  private Locale m_userLocale;

}
