package oracle.xdo.util;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Use this to trace the parser for debugging.
 * The following properties may be used to change the levels / debug events
 * 1. oracle.xdo.debug.level - This is the debug level - trace messages at or above this level are written
 * 2. oracle.xdo.debug.events - This is a space separated list of events that need to be written.
 * 3. oracle.xdo.debug.stream - This is a filename to print the data to. If filename is not given, we print to the stderr
 */
public class XMLTrace
{
  /**
   * Compile-time constant, so callers can guard trace calls with it.
   */
  public static final boolean DEBUG = false;

  static Hashtable  events   = new Hashtable ();
  static boolean    allEvents= true;
  static int        level    = 0;
  static PrintStream errps   = System.err;

  static
  {
    String str = System.getProperty ("oracle.xdo.debug.level", "0");
    // A non-numeric level property makes new Integer throw NumberFormatException during class
    // initialization.
    level        = new Integer (str).intValue();

    String strs  = System.getProperty ("oracle.xdo.debug.events", "");
    StringTokenizer st = new StringTokenizer (strs);
    int n = st.countTokens();

    for (int i = 0; i < n; i++)
      setEvent (st.nextToken(), true);

    // The key "all" is always present, so trace calls that use the "all" name pass the event
    // filter.
    events.put ("all", "all");

    str        = System.getProperty ("oracle.xdo.debug.stream", "");

    // A reference comparison: it tests identity with the literal default, not equal content.
    if (str != "")
    {
      try
      {
        FileOutputStream tempstream = new FileOutputStream (str);
        errps= new PrintStream (tempstream);
      }
      catch (Exception e)
      {
      }
    }
  }

  static public void setEvent (String name, boolean trace)
  {
    // Naming any specific event turns allEvents off, so from then on only listed events print.
    if (name.equalsIgnoreCase ("all"))
      allEvents     = trace;
    else if  (trace)
    {
      events.put (name, name);
      allEvents = false;
    }
    else
      events.remove (name);
  }

  static public void trace (String str, String name, int lev)
  {
    // Messages print when lev is at or above the configured level. With the default level 0, every
    // non-negative level prints.
    if (lev >= level && (allEvents || events.get (name) != null))
      if (name.equals ("all"))
        errps.println(str);
      else
        errps.println(name + ":" + str);
  }

  static public void trace (String str, String name)
  {
    trace (str, name, 0);
  }

  static public void trace(String str, int lev)
  {
    trace (str, "all", lev);
  }

  static public void trace(String str)
  {
    trace (str, "all", 0);
  }
}
