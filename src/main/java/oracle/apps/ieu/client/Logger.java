package oracle.apps.ieu.client;

import oracle.apps.ieu.util.Trace;

/** The work queue client's log, on the client trace: errors at level 1, log lines 7, details 15. */
public class Logger
{
  private static Trace s_trace = Trace.getInstance(System.getProperty("ieu.client.trace"), "client");

  public static Trace getTrace()
  {
    return s_trace;
  }

  public static void writeError(String where, String message)
  {
    s_trace.write(1, where + ": " + message);
  }

  public static void writeInfo(String where, String message)
  {
    s_trace.write(3, where + ": " + message);
  }

  public static void writeLog(String where, String message)
  {
    s_trace.write(7, where + ": " + message);
  }

  /** A line of the data access layer's own trace. */
  public static void dalTrace(String where, String message)
  {
    s_trace.write(15, "DAL " + where + ": " + message);
  }

  public static void printStackTrace(Throwable t)
  {
    s_trace.printStackTrace(t);
  }
}
