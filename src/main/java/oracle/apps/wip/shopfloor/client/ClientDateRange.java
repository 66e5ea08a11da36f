package oracle.apps.wip.shopfloor.client;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.logging.client.AppletLog;

/*
** Class to store a date range.  Can be just a from date, just a to date or both.
*/
public class ClientDateRange
{
   public static final String RCS_ID = "$Header: ClientDateRange.java 120.0 2005/05/25 08:15:27 builder noship $";

  private ControlBoard cb;

  /**
   * Construct an empty date range. 
   */ 
  public ClientDateRange(ControlBoard cb)
  {
    this.cb = cb;
  }

  /**
   * Construct a date range with the given date offsets. 
   * @param from an <code>int</code> offset
   * @param to An <code>int</code> offset
   */
  public ClientDateRange(ControlBoard cb, int from, int to)
  {
    this(cb);
    _setDateRange(from, to);
  }

  /**
   * Construct a date range with the given from date and number of days. 
   * @param from a <code>String</code> value
   * @param days An <code>int</code> value
   */
  public ClientDateRange(ControlBoard cb, String from, int days)
  {
    this(cb);
    _setDateRange(from, days);
  }

  /**
   * Construct a date range with the given from date and to date.
   * @param from a <code>String</code> value
   * @param to A <code>String</code> value
   */
  public ClientDateRange(ControlBoard cb, String from, String to)
  {
    this(cb);
    _setDateRange(from, to);
  }

  public void setDateRange(int from, int to)
  {
    _setDateRange(from, to);
  }

  public void setDateRange(String from, int days)
  {
    _setDateRange(from, days);
  }

  public void setDateRange(String from, String to)
  {
    _setDateRange(from, to);
  }

  /**
   * Set the time fields with parameters to calculate them. 
   *
   * @param fromOffset the from offset
   * @param toOffset the to offset
   */
  private void _setDateRange(int fromOffset, int toOffset)
  {
    /* Call server to do database work */
    Hashtable parms = new Hashtable();
    parms.put("INPUT_TYPE", "OFFSET");
    parms.put("INPUTS", new int[] { fromOffset, toOffset });

    Hashtable out = (Hashtable)cb.requestService("oracle.apps.wip.shopfloor.server.TimeZoneFetchDatesService", parms);

    String[] datesDisplay = (String[])out.get("DATES_DISPLAY");

    Date[] dates = (Date[])out.get("DATES");

    for(int i=0; i < 2; ++i)
    {
       // Copies both slots from the server arrays; this assumes the service returns at least two
       // entries in DATES and DATES_DISPLAY, so a shorter reply throws here.
       m_dates[i] = datesDisplay[i];
       m_timestamps[i] = dates[i];
    }
  }

  /**
   * Set the time fields with parameters to calculate them. 
   *
   * @param fromDate the from date
   * @param days the offset in days
   */
  private void _setDateRange(String fromDate, int days)
  {
    /* Call server to do database work */
    Hashtable parms = new Hashtable();
    parms.put("INPUT_TYPE", "DATE_DISPLAY_AND_OFFSET");
    parms.put("DATE_DISPLAY", fromDate);
    parms.put("OFFSET", new Integer(days));

    Hashtable out = (Hashtable)cb.requestService("oracle.apps.wip.shopfloor.server.TimeZoneFetchDatesService", parms);

    Date[] dates = (Date[])out.get("DATES");
    String[] datesDisplay = (String[])out.get("DATES_DISPLAY");

    for(int i=0; i < 2; ++i)
    {
       m_dates[i] = datesDisplay[i];
       m_timestamps[i] = dates[i];
    }
    /* Keep the unparsed from date */
    m_dates[0] = fromDate;
  }

  /**
   * Update the calculated time fields with parameters to calculate them.
   * @param fromDate a <code>String</code> value
   * @param toDate A <code>String</code> value
   */
  private void _setDateRange(String fromDate, String toDate)
  {
    /* Call server to do database work */
    Hashtable parms = new Hashtable();
    parms.put("INPUT_TYPE", "DATE_DISPLAY");
    parms.put("INPUTS", new String[] { fromDate, toDate });

    Hashtable out = (Hashtable)cb.requestService("oracle.apps.wip.shopfloor.server.TimeZoneFetchDatesService", parms);

    Date[] dates = (Date[])out.get("DATES");
    for(int i=0; i < 2; ++i)
    {
      m_timestamps[i] = dates[i];
    }

    // No display strings are read back for this input type, so both dates keep the caller's text
    // exactly as given.
    m_dates[0] = fromDate;
    m_dates[1] = toDate;
  }

  /**
   * Set the from maximum and minimum dates.  A null value clears that date; if both are null nothing changes.
   * @param days_max a <code>Integer</code> value
   * @param days_min A <code>Integer</code> value
   */
  public void setFromMaxMin(Integer days_max, Integer days_min)
  {
    _setMaxMin(0, days_max, days_min);
  }

  /**
   * Set the to maximum and minimum dates.  A null value clears that date; if both are null nothing changes.
   * @param days_max a <code>Integer</code> value
   * @param days_min A <code>Integer</code> value
   */
  public void setToMaxMin(Integer days_max, Integer days_min)
  {
    _setMaxMin(1, days_max, days_min);
  }

  /**
   * Set the from or to maximum and minimum dates.  A null value clears that date; if both are null nothing changes.
   * @param which a <code>int</code> value; 0 is from; 1 is to
   * @param days_max a <code>Integer</code> value
   * @param days_min A <code>Integer</code> value
   */
  private void _setMaxMin(int which, Integer days_max, Integer days_min)
  {
    if (days_max == null && days_min == null)
    {
      return;
    }
    /* Call server to do database work */
    Hashtable parms = new Hashtable();
    parms.put("INPUT_TYPE", "OFFSET");
    // A null bound is sent as offset 0 only to fill the pair; its result is discarded below and
    // the slot is set to null.
    parms.put("INPUTS", new int[] { (days_max == null ? 0 : days_max.intValue()),
                                    (days_min == null ? 0 : days_min.intValue()) });

    Hashtable out = (Hashtable)cb.requestService("oracle.apps.wip.shopfloor.server.TimeZoneFetchDatesService", parms);

    String[] datesDisplay = (String[])out.get("DATES_DISPLAY");

    Date [] dates = (Date[])out.get("DATES");

    // Slots 2 and 3 hold the from max and min, and slots 4 and 5 the to max and min. For example,
    // which=1 writes index 4 for max and 5 for min.
    m_dates[2+which*2] = (days_max == null ? null : datesDisplay[0]);
    m_timestamps[2+which*2] = (days_max == null ? null : dates[0]);
    m_dates[2+which*2+1] = (days_min == null ? null : datesDisplay[1]);       
    m_timestamps[2+which*2+1] = (days_min == null ? null : dates[1]);       

  }

  /**
   * Get the from date of the range. 
   * @return A <code>String</code> value
   */

  public String getFromDate()
  {
    return m_dates[0];
  }

  public String getToDate()
  {
    return m_dates[1];
  }

  public Date getFromTimestamp()
  {
    return m_timestamps[0];
  }

  public Date getToTimestamp()
  {
    return m_timestamps[1];
  }

  public String getFromMaxDate()
  {
    return m_dates[2];
  }

  public String getFromMinDate()
  {
    return m_dates[3];
  }

  public String getToMaxDate()
  {
    return m_dates[4];
  }

  public String getToMinDate()
  {
    return m_dates[5];
  }

  public boolean equals(String from, String to)
  {
    if (from != null && to != null)
    {
      return from.equals(m_dates[0]) && to.equals(m_dates[1]);
    }
    return false;
  }

  /**
   *  Tests the usefullness of the stored to and from dates. 
   * @return true if from <= to 
   */
  public boolean testFromTo()
  {
    // Equal display strings count as valid even when timestamps differ. This throws if either from
    // or to was never set.
    return m_dates[0].equals(m_dates[1]) || m_timestamps[0].before(m_timestamps[1]);
  }

  /**
   * True when either slot is unset, when the display strings match, or when first is strictly
   * after second. Equality is judged on the strings, so a null string with non-null timestamps
   * throws.
   */
  private boolean isNotBefore(int first, int second)
  {
    return m_timestamps[first] == null ||
            m_timestamps[second] == null ||
            m_dates[first].equals(m_dates[second]) ||
            m_timestamps[first].after(m_timestamps[second]);
  }

  public boolean testFromMax()
  {
    // The from date must not be after the from max, so the max is passed as first.
    return isNotBefore(2, 0);
  }

  public boolean testFromMin()
  {
    // The from date must not be before the from min.
    return isNotBefore(0, 3);
  }

  public boolean testToMax()
  {
    return isNotBefore(4, 1);
  }

  public boolean testToMin()
  {
    return isNotBefore(1, 5);
  }

  public boolean isFromValid()
  {
     return (m_timestamps[0] != null);
  }

  public boolean isToValid()
  {
     return (m_timestamps[1] != null);
  }

  public boolean isValid()
  {
    return isFromValid() &&
           isToValid() &&
           testFromTo() &&
           testFromMax() &&
           testFromMin() &&
           testToMax() &&
           testToMin();
  }

  private void debug()
  {
    /* Write the range to the log when detailed logging is enabled. */
    AppletLog l = AppletLog.getAnonymousLog();
    if (l.isEnabled(1))
    {
      l.write("WIP-WS", "from=" + m_dates[0] + " max=" + m_dates[2] + " min=" + m_dates[3], 1);
      l.write("WIP-WS", "  to=" + m_dates[1] + " max=" + m_dates[4] + " min=" + m_dates[5], 1);

      l.write("WIP-WS", "from=" + m_timestamps[0] + " max=" + m_timestamps[2] + " min=" + m_timestamps[3], 1);
      l.write("WIP-WS", "  to=" + m_timestamps[1] + " max=" + m_timestamps[4] + " min=" + m_timestamps[5], 1);
    }
  }

  /**
   * Six slots, indexed as 0 from, 1 to, 2 from max, 3 from min, 4 to max, 5 to min.
   */
  private Date[] m_timestamps = new Date[6];
  private String[] m_dates = new String[6];
}
