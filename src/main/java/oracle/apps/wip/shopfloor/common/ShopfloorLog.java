package oracle.apps.wip.shopfloor.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
  * Default logging system implementation. Output is left to subclasses,
  * which override logMessage.
  */
public class ShopfloorLog implements Log
{

  static public final String RCS_ID  = "$Header: ShopfloorLog.java 120.0 2005/05/25 07:52:58 appldev noship $";
    /**
      * Log output buffer size
      */
    private final int m_buffer_size = 1024; // default to one page

    public ShopfloorLog()
    {
        // default disabled
        setEnabled(false);
    }

    /**
      * Constructor for Log
      * @param enabled Indicates whether or not these logging services are on
      *                by default
      */
    public ShopfloorLog(boolean enabled)
    {
        // set provided value
        setEnabled(enabled);
    }

    /**
      * Constructor for Log System. Instances can be set to enabled or disabled.
      * If enabled, the supplied boolean flags further define behavior.
      * @param enabled              Determines whether or not logging services
      *                             are on or off by default
      * @param log_time_stamp_flag  Determines whether or not time stamps get
      *                             logged in
      * @param log_outputStyle_flag Determines indenting style of output
      */
    public ShopfloorLog(boolean enabled, boolean log_time_stamp_flag, boolean log_outputStyle_flag)
    {
        // set provided value
        setEnabled(enabled);

        // output modes
        setStampTime(log_time_stamp_flag);
        // When true, output is flat: logEntry adds no indent, so logExit finds nothing to strip.
        setStyleFlat(log_outputStyle_flag);
    }

    /**
      * Sets this instance to enabled or disabled
      * @param enable The boolean flag
      */
    public final void setEnabled(boolean enable)
    {
        m_enabled = enable;
    }

    /**
      * Returns true if logging services are on and flase if logging is turned off.
      * @return True or false
      * @see #setEnabled
      */
    public final boolean isEnabled()
    {
        return m_enabled;
    }

    /**
      * Sets the Log ID of this log
      * @param id An ID
      */
    public void setLogID(String id)
    {
        m_log_id = id;
    }

    /**
      * Gets the Log ID of this log
      * @return log id
      */
    public String getLogID()
    {
        return m_log_id;
    }

    /**
      * Sets log display of time stamps
      * @param enable The boolean flag
      */
    public final void setStampTime(boolean enable)
    {
        m_stamp_time = enable;
    }

    /**
      * Sets log output formatting style
      * @param enable The boolean flag
      */
    public final void setStyleFlat(boolean enable)
    {
        m_style_flat = enable;
    }

    /**
     * Log... basic, simple Logging method
     * @param message The String message to log
     */
    protected void logMessage(String message)
    {
        // default to leave empty for the subclasses to deal with
    }

    /**
     * Log... basic, simple Logging method
     * @param message The StringBuffer message to log
     */
    protected void logMessage(StringBuffer message)
    {
        // default to leave empty for the subclasses to deal with
    }

    /**
     * Log... basic, simple Logging method
     * @param bytes The byte array message to log
     */
    protected void logMessage(byte[] bytes)
    {
        // default to leave empty for the subclasses to deal with
    }


    // formats log record time when fill
    protected String formatLogTime(Date theDate)
    {
      SimpleDateFormat fmt = m_log_date_format;
      synchronized (fmt)
      {
        return fmt.format(theDate);
      }
    }

    /**
     * Each line starts with the log id and a space if an id is set, then the bracketed time if
     * stamping is on. For id A with stamping on, the line starts "A [yy-MM-dd HH:mm:ss.SSS]".
     */
    protected final StringBuffer getBuffer(Date now)
    {
        // get default size
        StringBuffer msg = new StringBuffer(m_buffer_size);

        // check if log id is enabled
        if (m_log_id != null)
        {
          msg.append(m_log_id).append(" ");
        }

        // check if time stamp is enabled
        if (m_stamp_time)
        {
          msg.append("[").append(formatLogTime(now)).append("]");
        }

        // return buffer
        return msg;
    } // getBuffer


    /**
     * Prints at the current indent, then pushes the entry time and indents by four spaces. Only
     * 100 levels are tracked; deeper entries are printed but not pushed.
     */
    public final void logEntry(String msg)
    {
        // exit quickly if disabled
        if (!m_enabled) return;

        // stamp with time
        Date now = new Date();

        // output message
        logMessage((getBuffer(now)).append(m_log_string).append("--> ").append(msg));

        // increment stack pos
        if (m_log_level < 0)
        {
          // A negative level is brought back to 0 so the push below writes a valid slot.
          m_log_level = 0;
        }

        // avoid obvious overrun
        if (m_log_level < 100)
        {
          // logExit reads this slot back for the matching exit to compute the duration.
          m_log_entry_time[m_log_level]=now.getTime();
          m_log_level++;

          if(!m_style_flat)
          {
            m_log_string+="    ";
          }
        }
    } // logEntry

    /**
     * Pops one level before printing, so the exit line aligns with its entry. The duration is in
     * seconds since the matching entry; 1500 ms prints <--{+1.5}.
     */
    public final void logExit(String msg)
    {
        // exit quickly if disabled
        if (!m_enabled) return;

        // stamp with time
        Date now = new Date();

        // decrement stack pos
        m_log_level--;

        // avoid obvious underrun
        if (m_log_level < 0)
        {
          // An unmatched exit stays at level 0 and reads slot 0, so it never indexes below the
          // array.
          m_log_level = 0;
        }

        // update spaces
        if ((m_log_string != null) && (m_log_string.length() > 4))
        {
          // Removes the four spaces that each logEntry added. A shorter indent is cleared
          // entirely.
          m_log_string = m_log_string.substring(4);
        }
        else
        {
          m_log_string = "";
        }

        // set duration
        double duration = ((double)(now.getTime() - m_log_entry_time[m_log_level])) / 1000.0;

        logMessage((getBuffer(now)).append(m_log_string).append("<--{+").append(duration).append("} ").append(msg));

    } // logExit

    /**
     * fromStart is in milliseconds on the same clock as Date.getTime. The elapsed seconds print
     * before the indent; 250 ms prints *{0.25}.
     */
    public final void logDuration(long fromStart, String msg)
    {
        // exit quickly if disabled
        if (!m_enabled) return;

        // stamp with time
        Date now = new Date();

        logMessage((getBuffer(now)).append(" *{").append(((double)(now.getTime() - fromStart)) / 1000.0).append("}").append(m_log_string).append(msg));

    } // logDuration

    /**
     * Prints at the current indent and leaves the level unchanged.
     */
    public final void log(String msg)
    {
        // exit quickly if disabled
        if (!m_enabled) return;

        // output
        logMessage((getBuffer(new Date())).append(m_log_string).append(msg));

    } // log

    /**
      * Date format used by Log to interpret time to the millisecond
      * @see SimpleDateFormat
      */
    static protected SimpleDateFormat m_log_date_format = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS");

    /**
      * Monitors the level of a log message
      */
    protected          int    m_log_level     = 0;

    /**
      * String of spaces to monitor the level of a log message
      */
    protected          String m_log_string    = "";

    /**
      * Array that keeps track of the entry times of messages
      */
    protected          long[] m_log_entry_time= new long[100];

    /**
      * Flag determining whether or not logging takes place
      */
    protected  boolean        m_enabled       = false;

    /**
      * Flag determining log output style
      */
    protected  boolean        m_style_flat    = false;

    /**
      * Flag determining whether or not a timestamp is added to log entries
      */
    protected  boolean        m_stamp_time    = false;

    /**
      * String ID assisting in Log's identification for display purposes
      */
    protected  String         m_log_id        = null;

}
