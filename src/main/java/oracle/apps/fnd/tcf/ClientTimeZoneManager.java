/*
 * Gives client code the client time zone, the server time zone and whether the time zone feature
 * is on. Each is fetched from a server peer through a synchronous request on the shared
 * ClientDispatcher, then cached in a field after the first non-null answer. The constructor
 * registers the proxy and can preset the enabled flag, which is then sent in the connect string.
 * Each getter sends a short command item and reads the reply with Item's typed getters.
 */
package oracle.apps.fnd.tcf;

import java.io.IOException;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

// Wrapper Client Time Zone implementation.

public class ClientTimeZoneManager implements SynchronousProxy {

  // --------------------------------------------------------
  public static final String RCS_ID = "$Header: ClientTimeZoneManager.java 115.5 2005/10/18 11:17:29 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");
  // --------------------------------------------------------

  private ClientDispatcher m_disp;
  /**
   * Null until first fetched; while it stays null, the next getter call asks the server again.
   */
  private TimeZone        m_clientTimeZone;
  private TimeZone        m_serverTimeZone;
  /**
   * Boxed so that null can mean not yet known; set by the constructor or by the first non-null ITZ
   * reply.
   */
  private Boolean         m_isTimeZoneEnabled;

  /**
   *  Client Time Zone Constructor.
   *  @param  disp         Dispatcher
   */
  public ClientTimeZoneManager(ClientDispatcher disp) {
    this(disp, null);
  }

  /**
   *  Client Time Zone Constructor.
   *  @param  disp         Dispatcher
   *  @param  isTimeZoneEnabled preset enabled flag, or null to ask the server
   */
  public ClientTimeZoneManager(ClientDispatcher disp, String isTimeZoneEnabled) {

    m_disp = disp;
    Item item = new Item();

    if (isTimeZoneEnabled != null) {
      // Boolean.valueOf gives true only for "true" in any letter case, so a preset of "Y" or "yes"
      // sets the flag to false.
      m_isTimeZoneEnabled = Boolean.valueOf(isTimeZoneEnabled);
      item.addBoolean(m_isTimeZoneEnabled.booleanValue());
    }

    // With no preset flag the item stays empty, so the connect string is empty too.
    m_disp.connectProxy(this,item.toString());
    m_disp.send();
  }

  /**
   * Return the client time zone object.
   */
  public TimeZone getClientTimeZone() {

      if (m_clientTimeZone == null) {

          m_clientTimeZone = getTimeZone("CTZ"); // get time zone info from server
          if (m_clientTimeZone == null) {
              // Falls back to the JVM default zone when the reply is missing or cannot be
              // deserialized, so this getter does not return null.
              m_clientTimeZone = TimeZone.getDefault();
          }
      }
      return m_clientTimeZone;
  }

  /**
   * Return the server time zone object.
   */
  public TimeZone getServerTimeZone() {

      if (m_serverTimeZone == null) {
          // There is no fallback here: a failed fetch returns null and leaves the field null, so
          // each later call retries.
          m_serverTimeZone = getTimeZone("STZ"); // get time zone info from server
      }
      return m_serverTimeZone;
  }

  /**
   * Return whether time zone feature is enabled.
   */
  public boolean isTimeZoneEnabled() {

      if (m_isTimeZoneEnabled == null) {

        Item item = new Item();
        item.addString("ITZ");

        Item itemResult = m_disp.writeSynch(item, this);

        // A missing reply answers false without caching it, so the question is asked again on the
        // next call.
        if (itemResult == null) {
          return false;
        }
        else {
          m_isTimeZoneEnabled = new Boolean(itemResult.getNextBoolean());
        }
      }
      return m_isTimeZoneEnabled;
  }

  private TimeZone getTimeZone(String delimeter) {

      Item item = new Item();
      item.addString(delimeter);

      Item itemResult = m_disp.writeSynch(item, this);

      try {
        TimeZone timeZone = null;

        // getNextObject reads a byte sub-item and deserializes it; an IOException or
        // ClassNotFoundException ends in the null return below.
        if (itemResult != null) {
            // deserialize the TimeZone object sent by the server
            timeZone = (TimeZone)(itemResult.getNextObject());
        }
        return timeZone;
      }
      catch (IOException ioe) {
      }
      catch (ClassNotFoundException cnfe) {
      }

      return null;
  }

  private TimeZone getTimeZone2(String delimeter) {

      Item item = new Item();
      // The command is the delimiter with "2" appended, e.g. "STZ" becomes "STZ2"; the reply
      // carries the zone rule as plain values rather than as a serialized object.
      item.addString(delimeter+"2");

      Item itemResult = m_disp.writeSynch(item, this);

      if (itemResult != null) {
          // create the SimpleTimeZone object from the rule values sent by the server

          String _ID         = itemResult.getNextString();
          // Values must be read in this fixed order: ID, DST flag, raw offset, then five start
          // fields and five end fields.
          boolean DST        = itemResult.getNextBoolean();
          int rawOffset      = itemResult.getNextInt();
          int startMonth     = itemResult.getNextInt();
          int startDay       = itemResult.getNextInt();
          int startDayOfWeek = itemResult.getNextInt();
          int startDayFallback = itemResult.getNextInt();
          int startTime      = itemResult.getNextInt();
          int endMonth       = itemResult.getNextInt();
          int endDay         = itemResult.getNextInt();
          int endDayOfWeek   = itemResult.getNextInt();
          int endDayFallback = itemResult.getNextInt();
          int endTime        = itemResult.getNextInt();

          SimpleTimeZone timeZone = new SimpleTimeZone(rawOffset, _ID);

          // Rules are set only when DST is on and startMonth is not -1; otherwise the zone keeps a
          // fixed offset.
          if (startMonth != -1 && DST) {     // DST + start date: enabled
            
            // A day of 0 is replaced by its fallback before the rule is set, e.g. startDay 0 with
            // fallback 8 uses 8.
            if (startDay == 0)
              startDay = startDayFallback;
            
            timeZone.setStartRule(startMonth,startDay,startDayOfWeek,startTime);
            
            if (endDay == 0) 
              endDay = endDayFallback;
            
            timeZone.setEndRule(endMonth, endDay, endDayOfWeek, endTime );
          }
 
          return timeZone;
      }
      else {
          // No reply gives the JVM default zone rather than null.
          return TimeZone.getDefault();
      }
  }

    /**
     * Incoming synchronous items get a null reply; this class receives its data only as writeSynch
     * return values.
     */
    public Item readSynch(Item item, Dispatcher disp) {
        return null;
    }

    public void init(String id, Dispatcher disp) {
    }

    public void readItem(Item item, Dispatcher disp) {
    }

    public String getPeerType() {
        return "oracle.apps.fnd.tcf.ServerTimeZoneManager";
    }
}
