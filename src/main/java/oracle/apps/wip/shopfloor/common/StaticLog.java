package oracle.apps.wip.shopfloor.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
  * Static logging system implementation. Output is left to the logMessage
  * methods, which do nothing by default.
  */
public class StaticLog
{

  static public final String RCS_ID  = "$Header: StaticLog.java 120.0 2005/05/25 08:06:13 appldev noship $";
    /**
      * Log output buffer size
      */
    private final static int m_buffer_size = 1024; // default to one page


    /**
      * Sets logging to enabled or disabled
      * @param enable The boolean flag
      */
    public static void setEnabled(boolean enable)
    {
        m_enabled = enable;
    }


    /**
      * Sets log display of time stamps
      * @param enable The boolean flag
      */
    public static void setStampTime(boolean enable)
    {
        m_stamp_time = enable;
    }



    /**
     * State is static and shared by every caller in the JVM. setEnabled and setStampTime change
     * output everywhere at once.
     */
    public static final void log(String msg)
    {
        // exit quickly if disabled
        if (!m_enabled) return;

        // output
        logMessage((getBuffer(new Date())).append(msg));

    } // log


    /**
     * Entry and exit only add arrows. This class tracks no indent, level or duration.
     */
    public static final void logEntry(String msg)
    {
      log("--> " +msg);
    }


    public static final void logExit(String msg)
    {
      log("<-- " +msg);
    }



    public static final void logDuration(long fromStart, String msg)
    {
        // exit quickly if disabled
        if (!m_enabled) return;

        // stamp with time
        Date now = new Date();

        logMessage((getBuffer(now)).append(" *{").append(((double)(now.getTime() - fromStart)) / 1000.0).append("}").append(msg));

    } // logDuration

    /**
     * Log... basic, simple Logging method
     * @param message The String message to log
     */
    protected static void logMessage(String message)
    {
        // default to leave empty
    }

    /**
     * Log... basic, simple Logging method
     * @param message The StringBuffer message to log
     */
    protected static void logMessage(StringBuffer message)
    {
        // default to leave empty
    }

    /**
     * Log... basic, simple Logging method
     * @param bytes The byte array message to log
     */
    protected static void logMessage(byte[] bytes)
    {
        // default to leave empty
    }


    // formats log record time when fill
    protected static String formatLogTime(Date theDate)
    {
      SimpleDateFormat fmt = m_log_date_format;
      synchronized (fmt)
      {
        return fmt.format(theDate);
      }
    }

    /**
     * When stamping is on, the buffer starts with the bracketed time; otherwise it is empty.
     */
    public static final StringBuffer getBuffer(Date now)
    {
        // get default size
        StringBuffer msg = new StringBuffer(m_buffer_size);

        // check if time stamp is enabled
        if (m_stamp_time)
        {
          msg.append("[").append(formatLogTime(now)).append("]");
        }

        // return buffer
        return msg;
    } // getBuffer



    public static final void logAsBytes(String theLine)
    {
        // exit quickly if disabled
        if (!m_enabled) return;

        // Null or empty input logs nothing.
        if ((theLine == null) || (theLine.length() == 0))
        {
          return;
        }

        // output characters using bytes as literal ASCII
        byte[] bytes = new byte[theLine.length()];
        for (int i=0;i<theLine.length();i++)
        {
          bytes[i] = (byte)(theLine.charAt(i));
        }
        logMessage(bytes);

    } // logAsBytes

    /**
      * Date format used by Log to interpret time to the millisecond
      * @see SimpleDateFormat
      */
    static protected SimpleDateFormat m_log_date_format = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS");


    /**
      * Flag determining whether or not a timestamp is added to log entries
      */
    protected static boolean        m_stamp_time    = false;

    /**
      * Flag determining whether or not logging takes place
      */
    protected static  boolean        m_enabled       = false;

}
