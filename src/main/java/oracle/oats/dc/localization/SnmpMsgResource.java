/*
 * Assigns numeric ids to SNMP monitor messages and pairs the decimal string of each id with text
 * read from the SNMPMonitor bundle when the class initializes. Each id is a severity offset plus
 * lowerBound plus an index, e.g. E_SNMP_TIMED_OUT is 0 + 31001 + 9 = 31010; error index 8 is not
 * assigned. I_SNMP_GENERIC maps to a bare {0} pattern instead of bundle text, so its message is
 * whatever first argument it is formatted with. getContents returns the table to callers that use
 * the Messages type.
 */
package oracle.oats.dc.localization;

/**
 * W_QUEUE_FULL and D_SNMP_NOT_RUNNING are built with the 2000000 offset, so their numbers fall in
 * the same block as the I_ ids: W_QUEUE_FULL is 2031004 and D_SNMP_NOT_RUNNING is 2031007. The
 * other D_ ids use 3000000 and start at index 1, so D_SNMP_ADD_REQUEST is 3031002.
 */
public class SnmpMsgResource extends Messages {
  /**
   * The Resource Bundle
   */
  static CommonResourceBundle rb = new CommonResourceBundle("SNMPMonitor");

  /**
   * The Bounds
   */
  static int lowerBound = 31001;

  static int upperBound = 101000;

  /**
   * String value of the Classes name
   */
  static String className = "oracle.oats.dc.agents.SnmpMonitor.SnmpMsgResource";

  /**
   * Message ids for errors, warnings, infos and debug messages
   */
  public static final int
          E_BADTIMESERIESTYPE = 0 + lowerBound + 0,
          E_BADACTION = 0 + lowerBound + 1,
          E_SNMPTRAP_FAIL = 0 + lowerBound + 2,
          E_DISCOVERY_TIMEOUT = 0 + lowerBound + 3,
          E_SNMP_ERR_NOSUCHNAME = 0 + lowerBound + 4,
          E_SNMP_ERR_OTHER = 0 + lowerBound + 5,
          E_STRING_NOT_FOUND = 0 + lowerBound + 6,
          E_TABLE_GET_FAILURE = 0 + lowerBound + 7,
          E_SNMP_TIMED_OUT = 0 + lowerBound + 9,
          E_TABLE_GET_TIMEOUT = 0 + lowerBound + 10,
          I_SNMPTRAP_OK = 2000000 + lowerBound + 0,
          I_SNMP_WALK_LEVELS = 2000000 + lowerBound + 1,
          I_SNMP_GENERIC = 2000000 + lowerBound + 2,
          W_QUEUE_FULL = 2000000 + lowerBound + 3,
          D_SNMP_ADD_REQUEST = 3000000 + lowerBound + 1,
          D_SNMP_TIMED_OUT = 3000000 + lowerBound + 2,
          D_SNMP_TABLE_SEARCH = 3000000 + lowerBound + 3,
          D_SNMP_TABLE_GET = 3000000 + lowerBound + 4,
          D_SNMP_STILL_WALKING = 3000000 + lowerBound + 5,
          D_SNMP_NOT_RUNNING = 2000000 + lowerBound + 6;

  /**
   * The table of the strings
   */
  static final Object[][] contents = {{"" + E_BADTIMESERIESTYPE, rb.getString("ERROR_BAD_TIMESERIES_TYPE")},
          {"" + E_BADACTION, rb.getString("ERROR_BAD_ACTION")},
          {"" + E_SNMPTRAP_FAIL, rb.getString("ERROR_SNMPTRAP_FAIL")},
          {"" + E_DISCOVERY_TIMEOUT, rb.getString("ERROR_DISCOVERY_TIMEOUT")},
          {"" + E_SNMP_ERR_NOSUCHNAME, rb.getString("ERROR_SNMP_ERR_NO_SUCH_NAME")},
          {"" + E_SNMP_ERR_OTHER, rb.getString("ERROR_SNMP_ERR_OTHER")},
          {"" + E_STRING_NOT_FOUND, rb.getString("ERROR_STRING_NOT_FOUND")},
          {"" + E_TABLE_GET_FAILURE, rb.getString("ERROR_TABLE_GET_FAILURE")},
          {"" + E_SNMP_TIMED_OUT, rb.getString("ERROR_SNMP_TIMED_OUT")},
          {"" + E_TABLE_GET_TIMEOUT, rb.getString("ERROR_TABLE_GET_TIMEOUT")},
          {"" + I_SNMPTRAP_OK, rb.getString("INFO_SNMPTRAP_OK")},
          {"" + I_SNMP_WALK_LEVELS, rb.getString("INFO_SNMP_WALK_LEVELS")},
          {"" + I_SNMP_GENERIC, "{0}"},
          {"" + W_QUEUE_FULL, rb.getString("WARNING_QUEUE_FULL")},
          {"" + D_SNMP_ADD_REQUEST, rb.getString("DEBUG_SNMP_ADD_REQUEST")},
          {"" + D_SNMP_TIMED_OUT, rb.getString("DEBUG_SNMP_TIMED_OUT")},
          {"" + D_SNMP_TABLE_SEARCH, rb.getString("DEBUG_SNMP_TABLE_SEARCH")},
          {"" + D_SNMP_TABLE_GET, rb.getString("DEBUG_SNMP_TABLE_GET")},
          {"" + D_SNMP_STILL_WALKING, rb.getString("DEBUG_SNMP_STILL_WALKING")},
          {"" + D_SNMP_NOT_RUNNING, rb.getString("DEBUG_SNMP_NOT_RUNNING")},
  };

  /**
   * Hands out the shared static array, not a copy, so edits made through it affect every user of
   * this class.
   */
  public Object[][] getContents() {
    return contents;
  }
}
