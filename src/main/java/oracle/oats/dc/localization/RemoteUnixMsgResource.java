/*
 * Defines message ids for the remote Unix command agent and a table that pairs each id's decimal
 * string with text from the RemoteUnixCommandAgent bundle, loaded when the class initializes.
 * getContents exposes the whole table, while getValue searches it directly by numeric id.
 */
package oracle.oats.dc.localization;

public class RemoteUnixMsgResource extends Messages {
  /**
   * The Resource Bundle
   */
  static CommonResourceBundle rb = new CommonResourceBundle("RemoteUnixCommandAgent");

  /**
   * The Bounds
   */
  static int lowerBound = 70601;

  static int upperBound = 101000;

  /**
   * String value of the Classes name
   */
  static String className = "oracle.oats.dc.agents.Remote.RemoteUnixMsgResource";

  /**
   * Message ids for errors, warnings, infos and debug messages
   */
  public static final int
          E_GENERIC = 0 + lowerBound + 0,
          E_NOSAMPLE = 0 + lowerBound + 1,
          E_NONNUMERIC = 0 + lowerBound + 2,
          E_INSTANCEFAIL = 0 + lowerBound + 3,
          E_NOINSTANCE = 0 + lowerBound + 4,
          E_EMPTY_COMMAND = 0 + lowerBound + 5,
          E_ACQUIRE_SAMPLE = 0 + lowerBound + 6,
          E_PARSE_METRIC = 0 + lowerBound + 7,
          E_URL_OPEN = 0 + lowerBound + 8,
          E_CONNECT = 0 + lowerBound + 9,
          E_IO = 0 + lowerBound + 10,
          E_CREATE_PROCESS = 0 + lowerBound + 11,


          W_PROCESSING = 1000000 + lowerBound + 0,

          I_PASSTEST = 2000000 + lowerBound + 0,
          I_LASTOUTPUT = 2000000 + lowerBound + 1,


          D_CONNECTING = 3000000 + lowerBound + 0,
          D_ACQUIRED = 3000000 + lowerBound + 1;

  /**
   * The table of the strings
   */
  static final Object[][] contents = {{"" + E_GENERIC, "{0}"},
          {"" + E_NOSAMPLE, rb.getString("ERROR_NOSAMPLE")},
          {"" + E_NONNUMERIC, rb.getString("ERROR_NONNUMERIC")},
          {"" + E_INSTANCEFAIL, rb.getString("ERROR_INSTANCEFAIL")},
          {"" + E_NOINSTANCE, rb.getString("ERROR_NOINSTANCE")},
          {"" + E_EMPTY_COMMAND, rb.getString("ERROR_EMPTY_COMMAND")},
          {"" + E_ACQUIRE_SAMPLE, rb.getString("ERROR_ACQUIRE_SAMPLE")},
          {"" + E_PARSE_METRIC, rb.getString("ERROR_PARSE_METRIC")},
          {"" + E_URL_OPEN, rb.getString("ERROR_URL_OPEN")},
          {"" + E_CONNECT, rb.getString("ERROR_CONNECT")},
          {"" + E_IO, rb.getString("ERROR_IO")},
          {"" + E_CREATE_PROCESS, rb.getString("ERROR_CREATE_PROCESS")},
          {"" + W_PROCESSING, rb.getString("WARN_PROCESSING")},

          {"" + I_PASSTEST, rb.getString("INFO_PASSTEST")},
          {"" + I_LASTOUTPUT, rb.getString("LAST_OUTPUT")},


          {"" + D_CONNECTING, rb.getString("DEBUG_CONNECTING")},
          {"" + D_ACQUIRED, rb.getString("DEBUG_ACQUIRED")},
  };

  /**
   * Returns the static table itself rather than a copy.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Does a linear scan of contents, comparing the stringified code with each key. For example,
   * getValue(70603) builds "70603", matches E_NONNUMERIC and returns the ERROR_NONNUMERIC text,
   * while getValue(E_GENERIC) returns the bare "{0}" pattern.
   */
  public static String getValue(int code)
  {
      String find = "" + code;

      for(int i = 0; i < contents.length; ++i)
          if(contents[i][0].equals(find))
              return (String)contents[i][1];

      // Null rather than an exception signals a code with no row, including ids belonging to other
      // resource classes, so callers must check for it.
      return null;
  }
}
