package oracle.opatchauto.oms.opatchomslogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.opatchauto.oms.OPatchOMSEnv;
import oracle.opatchauto.oms.StringConstants;

/**
 * The session log: messages go to the console (unless switched off) and to the log file under
 * <home>/cfgtoollogs/omspatcher, each by its own level. Texts of "OUI-nnnnn" keys come from
 * OMSRuntimeRes. Warnings are kept and printed together at the end of a session. Starting the log,
 * the warning list and the console switch are reached through OLoggerACL by the sessions.
 */
public class OLogger
{
  public static final Level INFO = Level.INFO;
  public static final Level FINEST = Level.FINEST;

  private static final ResourceBundle messages = ResourceBundle.getBundle("oracle.opatchauto.oms.OMSRuntimeRes");
  private static Level consoleLevel = INFO;
  private static Level fileLevel = INFO;
  private static boolean console = true;
  private static PrintWriter log;
  private static String logFile = "";
  private static final List<String> warnings = new ArrayList<String>();

  /**
   * Opens the session log <home>/cfgtoollogs/omspatcher[/<patch>]/<session>_<time>.log. The
   * levels only ever get finer, so a debug level set before stays.
   */
  static void initJavaLogger(String oracleHome, String consoleLogLevel, String fileLogLevel) throws IOException
  {
    setLogLevel(finer(consoleLevel, Level.parse(consoleLogLevel)));
    setLogFileLevel(finer(fileLevel, Level.parse(fileLogLevel)));
    File dir = new File(OPatchOMSEnv.getLogFileLocation(oracleHome));
    if (OPatchOMSEnv.getOLoggerSubDirectory() != null)
      dir = new File(dir, OPatchOMSEnv.getOLoggerSubDirectory());
    String session = OPatchOMSEnv.getSessionName().replaceAll("^-+", "");
    File file = new File(dir, (session.isEmpty() ? StringConstants.OPATCHAUTO_LOG_FILE_PREFIX : session) + "_"
        + getFormatTimeStamp() + StringConstants.LOG_FILE_EXTENTION);
    if (!dir.isDirectory() && !dir.mkdirs())
      throw new IOException("Cannot make " + dir);
    log = new PrintWriter(new FileWriter(file, true), true);
    logFile = file.getPath();
  }

  private static Level finer(Level a, Level b)
  {
    return a.intValue() < b.intValue() ? a : b;
  }

  static int getWarningListLength()
  {
    return warnings.size();
  }

  static void printWarningList()
  {
    println("");
    for (String warning : warnings)
      printlnOnConsole(warning);
    warnings.clear();
  }

  public static void setLogLevel(Level level)
  {
    consoleLevel = level;
  }

  public static void setLogFileLevel(Level level)
  {
    fileLevel = level;
  }

  public static boolean isDebug()
  {
    return consoleLevel.intValue() <= FINEST.intValue() || fileLevel.intValue() <= FINEST.intValue();
  }

  public static void disableConsoleOutput()
  {
    console = false;
  }

  public static void enableConsoleOutput()
  {
    console = true;
  }

  public static void enableConsoleOutput(boolean on)
  {
    console = on;
  }

  /** Command-line mode prints on the console. */
  public static void setOPatchCmdLineMode(boolean on)
  {
    console = on;
  }

  public static String getLogFileLocation()
  {
    return logFile;
  }

  public static String getFormatTimeStamp()
  {
    return new SimpleDateFormat(StringConstants.DATE_PATTERN).format(new Date());
  }

  /** The text of a key; without arguments it is taken as it stands. */
  public static String getString(String key)
  {
    return getString(key, null);
  }

  public static String getString(String key, Object[] args)
  {
    String text;
    try
    {
      text = messages.getString(key);
    } catch (MissingResourceException e)
    {
      return key;
    }
    return args == null ? text : MessageFormat.format(text, args);
  }

  public static void log(Level level, String message)
  {
    if (console && level.intValue() >= consoleLevel.intValue())
      System.out.println(message);
    if (level.intValue() >= fileLevel.intValue())
      justlog(level, message);
  }

  public static void println(String message)
  {
    if (console)
      System.out.println(message);
    justlog(INFO, message);
  }

  public static void printlnOnConsole(String message)
  {
    System.out.println(message);
  }

  public static void printlnOnLog(String message)
  {
    justlog(INFO, message);
  }

  public static void printlnOnLog(Level level, String message)
  {
    justlog(level, message);
  }

  /** Writes to the log file only. */
  public static void justlog(Level level, String message)
  {
    if (log != null)
      log.println("[" + new Date() + "] " + (level == INFO ? "" : level + " ") + message);
  }

  public static void debug(CharSequence message)
  {
    log(FINEST, message.toString());
  }

  public static void error(String key)
  {
    error(key, null);
  }

  public static void error(String key, Object[] args)
  {
    String text = getString(key, args);
    if (console)
      System.out.println(text);
    justlog(Level.SEVERE, text);
  }

  public static void warn(String key)
  {
    warn(key, null);
  }

  /** Logs a warning and keeps it for the end of the session. */
  public static void warn(String key, Object[] args)
  {
    String text = "Warning: " + getString(key, args);
    warnings.add(text);
    justlog(Level.WARNING, text);
  }

  public static void logTime(StringBuffer message)
  {
    justlog(INFO, message.append(new Date()).toString());
  }

  public static void printStackTrace(Throwable t)
  {
    if (log != null)
      t.printStackTrace(log);
  }

  /** A line of a step that a thread of the execution graph runs. */
  public static void writeLog(Thread thread, int level, String message)
  {
    justlog(Level.parse(String.valueOf(level)), "[" + thread.getName() + "] " + message);
  }
}
