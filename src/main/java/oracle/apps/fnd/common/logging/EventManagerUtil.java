package oracle.apps.fnd.common.logging;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.JVMInfo;
import oracle.apps.fnd.common.VersionInfo;

public class EventManagerUtil
{
  public static final String RCS_ID=
    "$Header: EventManagerUtil.java 120.1 2006/02/17 11:26:49 devuser1 noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  public static String NODE;
  public static String NODE_IP_ADDRESS;
  public static String JVM_ID;

  /**
   * Host lookup failure leaves NODE and NODE_IP_ADDRESS null; callers must tolerate that.
   */
  static
  {
    JVM_ID = JVMInfo.getJVMID();
    InetAddress addr = null;
    try {
      addr = InetAddress.getLocalHost();
      NODE = addr.getHostName();
      NODE_IP_ADDRESS = addr.getHostAddress();
    } catch (UnknownHostException e) { }
  }

  /**
   * The type of log record queueing/transmission mechanism
   */
  // Flushing of the data to a storage media is done asynchronously.
  static final int ASYNCHRONOUS = 0;
  // Flushing of the data to a storage media is done synchronously.
  static final int SYNCHRONOUS = 1;

  /**
   * The debug levels below run from OFF at 0 up to UNEXPECTED at 6, so a larger number means a
   * more severe message.
   */
  static final int MAX_QUEUE_SIZE = 300;
  static final long DEFAULT_FLUSH_INTERVAL = 10;

  // MODULE_UNKNOWN                  - used when no module was associated with a message.
  public    static final String MODULE_UNKNOWN = "MODULE_UNKNOWN";

  // APPS_MODULE                     - package name for all classes reserved for Apps usage.
  static final String APPS_MODULE = "oracle.apps.";

  // Possible log mechanisms.
  static final int JDBC = 10;
  static final int FILE = 11;
  static final int CONSOLE = 12;

  // Initial size of the buffer vector
  static final int INITIAL_BUFFER_SIZE = 200;

  // Filter wildcard character
  static final String FILTER_WILD_CARD = "%";

  static final DateFormat DATE_FORMAT =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);

  // All supported types of Log Record objects
  public static final int DEBUG_LOGRECORD = 21;
  public static final int PAGEFLOW_LOGRECORD = 22;
  public static final int PERF_LOGRECORD = 23;

  // Debugging levels
  static final int UNEXPECTED = 6;
  static final int ERROR = 5;
  static final int EXCEPTION = 4;
  static final int EVENT = 3;
  static final int PROCEDURE = 2;
  static final int STATEMENT = 1;
  static final int OFF = 0;

  /**
   * Values outside 0 to 6 give "UNKNOWN" rather than failing.
   */
  static public String stringValue(int debugLevel)
  {
    switch(debugLevel)
    {
      case STATEMENT:
        return "STATEMENT";
      case PROCEDURE:
        return "PROCEDURE";
      case EVENT:
        return "EVENT";
      case EXCEPTION:
        return "EXCEPTION";
      case ERROR:
        return "ERROR";
      case UNEXPECTED:
        return "UNEXPECTED";
      case OFF:
        return "OFF";
      default: return "UNKNOWN";
    }
  }

  /**
   * Count of levels 0 through 6.
   */
  static final int DEBUG_LEVELS = 7;

  /**
   * Converts a level name or number into a debug level.
   * A null string gives OFF; an unrecognised string is parsed as a
   * number, and STATEMENT is assumed if that fails.
   */
  static public int intValue(String levelString)
  {
    if(levelString == null) return OFF;

    // Numeric strings are not range-checked, so "42" yields 42, and "abc" yields STATEMENT.
    int level = STATEMENT;
    levelString = levelString.toUpperCase();
    if(levelString.equalsIgnoreCase("UNEXPECTED")) level = UNEXPECTED;
    else if(levelString.equalsIgnoreCase("ERROR")) level = ERROR;
    else if(levelString.equalsIgnoreCase("EXCEPTION")) level = EXCEPTION;
    else if(levelString.equalsIgnoreCase("EVENT")) level = EVENT;
    else if(levelString.equalsIgnoreCase("PROCEDURE")) level = PROCEDURE;
    else if(levelString.equalsIgnoreCase("STATEMENT")) level = STATEMENT;
    else if(levelString.equalsIgnoreCase("OFF")) level = OFF;
    else
    {
      level = STATEMENT;

      // See if we can interpret some number
      try { level = Integer.parseInt(levelString); }
      catch(Exception e) { }
    }

    return level;
  }

  /**
   * Read once when the class loads; changing the property later has no effect.
   */
  static public final boolean LogInternalMsgs =
      "TRUE".equalsIgnoreCase( System.getProperty("AFLOG_INTERNAL_MESSAGES") );

  /**
   * Method will perform wildcard filtering against the input string based
   * on the supplied wildcard patterns. Right now, only '%' filtering.
   * The filter will not repeatedly scan the same portion of the input string,
   * ie. it always moves in a forward-only fashion.
   * result - true if input string does conform to wildcard filter criteria.
   */
  static boolean wildcardFilterMatch(String inputString,
                                     String filterString,
                                     String wildCard)
    throws NullPointerException
  {
    // Only the input is upper-cased, so the filter must already be upper case to match, as
    // parseModule produces it.
    if(inputString == null ||
       filterString == null ||
       wildCard == null) throw new NullPointerException();

    String inputCopy = new String(inputString.toUpperCase());

    int wildCardIndex = filterString.indexOf(wildCard);
    if (wildCardIndex<0)
    {
      // With no wildcard the match is exact, so "FND.A" matches only "FND.A".
      return inputCopy.equals(filterString);
    }
    else
    {
      StringTokenizer st = new StringTokenizer(filterString, wildCard, false);
      int curIndex = 0;
      int tokenSize = 0;

      // set once the first filter token has been checked
      boolean offsetFilterIndex = false;

      // whether the first / last filter token must match the start / end
      // of the input
      boolean matchStart = true;
      boolean matchEnd = true;

      String currentToken = null;

      // A leading or trailing wildcard frees that end. For example, "FND%LOG" requires the input
      // to start with FND and end with LOG, while "%LOG%" only requires LOG somewhere.
      if(filterString.startsWith(wildCard)) matchStart = false;
      if(filterString.endsWith(wildCard)) matchEnd = false;

      while(st.hasMoreTokens())
      {
        currentToken = st.nextToken();
        tokenSize = currentToken.length();

        // for the first token, if need match, then match
        if(offsetFilterIndex == false)
        {
          if(matchStart == true && inputCopy.startsWith(currentToken) == false) return false;
          offsetFilterIndex = true;
        }

        // for the last token, if need match, then match
        if(st.countTokens() == 0 && matchEnd == true)
        {
          // The end check looks at the remaining input after earlier tokens were consumed, so
          // tokens cannot overlap.
          if(inputCopy.endsWith(currentToken) == false) return false;
        }

        // Each search starts after the previous match, so the scan only moves forward.
        curIndex = inputCopy.indexOf(currentToken);
        if(curIndex < 0) return false;
        else
        {
          // continue matching after this token
          inputCopy = inputCopy.substring(curIndex + tokenSize);
        }
      }

      // A filter made only of wildcards yields no tokens and matches any input.
      return true;
    }
  }

  /**
   * Maps a Class, a String or any other object (by its class) to a
   * module name.
   */
  public static String mapClassToModule(Object classObject)
  {
    String className = null;
    if (classObject!=null)
    {
      if (classObject instanceof Class)
      {
        className = ((Class) classObject).getName();
      }
      else if (classObject instanceof String)
      {
        className = (String) classObject;
      }
      else
      {
        className = classObject.getClass().getName();
      }
    }
    return mapClassToModule(className);
  }

  /**
   * Converts a class name into a Module name by trimming off the
   * (probably redundant) java package prefix.
   */
  public static String mapClassToModule(String className)
  {
    // Null maps to MODULE_UNKNOWN. For example, "oracle.apps.fnd.X" becomes "fnd.X", and other
    // names pass through unchanged.
    if (className==null)
    {
      className = MODULE_UNKNOWN;
    }
    else if (className.startsWith(APPS_MODULE))
    {
      try {
        className = className.substring(APPS_MODULE.length());
      } catch (IndexOutOfBoundsException e) {
      }
    }
    return className;
  }

  /**
   * Covert from strings like
   *   "fnd.app.FNDLDRIN_BATCH.%"
   * or strings like
   *   "fnd.app.FNDLDRIN_BATCH.DefaultSessionManager"
   * or comma separated lists like
   *     "fnd.app.FNDLDRIN_BATCH.%, fnd.app.FNDLFGET_BATCH.DefaultSessionManager"
   * or class formats like
   *   "oracle.apps.fnd.app.FNDLDRIN_BATCH.DefaultSessionManager"
   * into an upper-case string array, with the "oracle.apps." prefix trimmed.
   * A '*' is treated as the '%' wildcard.
   */
  static String[] parseModule(String moduleStrings)
  {
    // Validation
    if (moduleStrings==null) return null;
    // Commas separate entries and empty entries are skipped, so "a,,b" gives two names.
    moduleStrings = moduleStrings.replace('*','%');
    String tokenDelimeters = ",";
    StringTokenizer parser =
      new StringTokenizer(moduleStrings, tokenDelimeters, false);

    int countTokens = parser.countTokens();
    String[] moduleNames = new String[countTokens];
    for(int i=0; i<countTokens; i++)
    {
      moduleNames[i] = (mapClassToModule(parser.nextToken().trim())).toUpperCase();
    }
    return moduleNames;
  }

}
