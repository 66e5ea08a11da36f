/*
 * Static helpers for the scheduling chart: turning Vectors and delimited strings into String
 * arrays, clearing and printing Hashtables, choosing contrasting colors, and writing messages or
 * stack traces to the applet log. It also holds two process-wide flags, debug and timing
 * statistics. Synchronized static methods read and write these flags, so all callers share one
 * value.
 */
package oracle.apps.jtf.schedulingChart.util;

import java.awt.Color;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.ewt.graphics.ColorUtils;

/**
 * This is an expediant class that just provides some helper methods.
 */
public class Util
{
  public static final String RCS_ID =
    "$Header: Util.java 115.12 2005/05/11 01:06:58 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.jtf.schedulingChart.util");

  public static final String NULL = "null";

  private static boolean m_bIsDebugOn = false;

  private static boolean m_bIsTimingStatRequested = false;

  // maps the alignment values 0, 1 and 2 to 1, 2 and 3; anything else to 0
  public static int getAlignment(int iAlign)
  {
    switch(iAlign)
    {
      case 0:
        return 1;

      case 1:
        return 2;

      case 2:
        return 3;

      default:
        return 0;
    }
  }

  /**
   * A null Vector gives null and an empty one a zero-length array. Every element must be a String,
   * or the cast throws ClassCastException. The lock is taken on the Util class, not on the Vector.
   */
  public static synchronized String[] toStringArray(Vector vStrings)
  {
    String[] putStringArray = null;
    int iCount = 0;

    if(vStrings != null)
    {
      putStringArray = new String[vStrings.size()];

      Enumeration enumTreeCols = vStrings.elements();

      while(enumTreeCols.hasMoreElements())
      {
        putStringArray[iCount++] = (String)enumTreeCols.nextElement();
      }
    }

    return putStringArray;
  }

  /**
   * Removes each key the enumeration yields; a null table is ignored.
   */
  public static synchronized void removeFrom(Hashtable hashTableOfMaps)
  {
    if(hashTableOfMaps != null)
    {
      Enumeration enumKeys = hashTableOfMaps.keys();

      while(enumKeys.hasMoreElements())
      {
        hashTableOfMaps.remove(enumKeys.nextElement());
      } // while
    } // if
  }

  public static String hashTableToString(Hashtable hashTableOfMaps)
  {
    // Keys must be Strings. Each entry becomes a tab-indented key and value line after a header
    // giving the entry count, and a null table gives an empty string.
    StringBuffer rowAsString = new StringBuffer(1056);

    if(hashTableOfMaps != null)
    {
      rowAsString.append("\n\tReceived "
                         + hashTableOfMaps.size()
                         + " parameters.\n");

      Enumeration enumKeys = hashTableOfMaps.keys();

      while(enumKeys.hasMoreElements())
      {
        String currentKey = (String)enumKeys.nextElement();
        rowAsString.append("\t"
                           + currentKey);
        rowAsString.append("\t");
        rowAsString.append(hashTableOfMaps.get(currentKey)
                           + "\n");
      } // while
    } // if

    return rowAsString.toString();

  }

  public static void out(Exception e)
  {
    // Both out methods write at level 6, with m_logPlaceHolder as the source object passed to the
    // log.
    AppletLog.getAnonymousLog().write(m_logPlaceHolder, readStackTrace(e),
                                      6);
  }

  public static void out(String sError)
  {
    AppletLog.getAnonymousLog().write(m_logPlaceHolder, sError,
                                      6);
  }

  /**
   * Captures the full stack trace as text by printing it into an in-memory StringWriter.
   */
  public static String readStackTrace(Exception e)
  {
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);

    e.printStackTrace(printWriter);
    return stringWriter.toString();
  }

  public static java.awt.Color getBlinkingColor(Color color)
  {
    // Colors are compared by RGB value, so white turns to black and any other color to white;
    // calling again on the result alternates between the two.
    if(color.getRGB() == Color.white.getRGB())
    {
      return Color.black;
    }
    else
    {
      return Color.white;
    }
  }

  public static java.awt.Color getTextColor(Color background)
  {
    // A background with approximate luminance above 125 gets black text, and one at or below it
    // gets white.
    if(ColorUtils.getApproximateLuminance(background) > 125)
    {
      return Color.black;
    }
    else
    {
      return Color.white;
    }
  }

  public static synchronized String[] parseMenuItemString(
    String menuItemsAsString, String sDelim)
  {
    // StringTokenizer skips empty runs between delimiter characters, and each token is trimmed:
    // "Open, Close,,Save" gives Open, Close and Save. The array is sized from countTokens before
    // any token is read.
    StringTokenizer menuItems = new StringTokenizer(menuItemsAsString,
                                                    sDelim);
    String[] arrMenuItems = new String[menuItems.countTokens()];
    int i = 0;

    while(menuItems.hasMoreTokens())
    {
      arrMenuItems[i++] = menuItems.nextToken().trim();
    }

    return arrMenuItems;
  }

  public static synchronized String[] parseMenuItemString(
    String menuItemsAsString)
  {
    // Uses a comma as the only delimiter.
    return parseMenuItemString(menuItemsAsString, ",");
  }

  public static synchronized void setDebug(boolean bIsDebugOn)
  {
    Util.m_bIsDebugOn = bIsDebugOn;
  }

  public static synchronized boolean isDebugOn()
  {
    return m_bIsDebugOn;
  }

  public static synchronized void setTimingStatRequested(
    SchedulingDataClient dataClient, String sTimingFlag)
  {
    // Concise and Verbose set the flag and ask the data client for timing stats, passing 1 or 2.
    // None clears the flag without calling the client, and any other value, including null,
    // changes nothing.
    if("Concise".equals(sTimingFlag))
    {
      m_bIsTimingStatRequested = true;
      dataClient.doCreateTimingStats(1);
    }
    else if("Verbose".equals(sTimingFlag))
    {
      m_bIsTimingStatRequested = true;
      dataClient.doCreateTimingStats(2);
    }
    else if("None".equals(sTimingFlag))
    {
      m_bIsTimingStatRequested = false;
    }
  }

  public static synchronized boolean isTimingStatRequested()
  {
    return m_bIsTimingStatRequested;
  }

  // this is used just to log a message, not to deal with synchronization
  private static Object m_logPlaceHolder = new Object();
}
