/*
 * Writes formatted log lines to standard output for messages whose level is at or above a
 * threshold. The constructor sets that threshold from the AFLOG_ENABLED and AFLOG_LEVEL system
 * properties. Each write call maps the module object to a name, builds one line with timestamp,
 * thread, host name, IP address, JVM id, level name, module and message, and prints it. A shared
 * instance is returned by getAnonymousLog, and host name and IP address are filled once by the
 * static initializer when the class loads.
 */
package oracle.apps.fnd.common.logging.client;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Date;

public class AppletLog
{
    public static final String RCS_ID = "$Header: AppletLog.java 120.1 2005/10/14 11:42:42 kkapur noship $";

    /**
     * The highest real level is 6, so 9999 rejects every message until setLevel stores a valid
     * level. If AFLOG_ENABLED is set to anything other than TRUE, or reading properties throws,
     * nothing is ever written.
     */
    private int mLogLevel = 9999;
    /**
     * The default threshold is UNEXPECTED, so only the most severe messages pass unless
     * AFLOG_LEVEL lowers it.
     */
    private int mDefaultLevel = 6;

    private static final DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                                                                                 DateFormat.LONG);
    private static String NODE = null;
    private static String NODE_IP_ADDRESS = null;
    private static String JVM_ID = "-1:-1";
    private static AppletLog mAnonymous = new AppletLog();

    public AppletLog()
    {
        try
        {
            String enabled = System.getProperty("AFLOG_ENABLED");
            String level = System.getProperty("AFLOG_LEVEL");
            // A missing AFLOG_ENABLED counts as enabled, and the comparison ignores case.
            if (enabled == null)
                enabled = "TRUE";
            if ("TRUE".equalsIgnoreCase(enabled))
            {
                // The default is stored first so that a bad AFLOG_LEVEL still leaves a working
                // threshold. For example, "9" is ignored by setLevel(int) and leaves 6, while a
                // missing property makes parseInt(null) throw, and setLevel(null) then also gives
                // 6.
                setLevel(mDefaultLevel);
                try
                {
                    setLevel(Integer.parseInt(level));
                }
                catch (NumberFormatException nfe)
                {
                    // Non-numeric values are matched as names, so "event" gives a threshold of 3.
                    setLevel(level );
                }
            }
        }
        catch (Exception e)
        {
            //Ignored; reading system properties may not be permitted.
        }
    }

    public static AppletLog getAnonymousLog()
    {
        return mAnonymous;
    }

    /**
     * A message passes when its level is at least the threshold. With a threshold of 4, EXCEPTION,
     * ERROR and UNEXPECTED (4, 5 and 6) are written, and EVENT (3) is not.
     */
    public boolean isEnabled(int aLevel)
    {
        return (aLevel >= mLogLevel)? true : false;
    }

    public void write(Object aModule, String aMessage, int aLevel)
    {
        if(isEnabled(aLevel))
        {
            // print is enough here because formatMessage already ends the line with a newline.
            System.out.print(formatMessage(mapClassToModule(aModule), aMessage,  aLevel));
        }
    }

    public void write(Object aModule, Throwable aThrowable, int aLevel)
    {
        if(isEnabled(aLevel))
        {
            // The throwable is turned into its stack trace text and logged through the String
            // overload.
            write(aModule, getStackTrace(aThrowable), aLevel);
        }
    }

    private static String formatMessage(String aModule, String aMessage, int aLevel)
    {
        //Message format the way server code would see it like this one:
        //[13-JUL-04 5:45:20 PM]:1089720320743:Thread[JtfPlsqlXmlGenApp.main(),5,main]:-1:-1:host1.example:203.0.113.25:215605:EVENT:[fnd.Debug]:Test Message

        StringBuffer message = new StringBuffer();

        //Getting the current time
        long current = System.currentTimeMillis();

        //Getting the current thread name.
        String thread = Thread.currentThread().toString();

        //Appending the timestamp and current millis.
        message.append("[");
        // DateFormat instances are not synchronized, and this one is shared by all threads, so
        // access to it is locked.
        synchronized (DATE_FORMAT)
        {
            message.append(DATE_FORMAT.format(new Date(current))).append("]");
        }
        message.append(":").append(String.valueOf(current));

        //Appending the callees info to the buffer.
        message.append(":").append(thread).append(":");

        // Two fixed -1 fields keep the field positions of the sample line shown above.
        message.append("-1").append(":");
        message.append("-1");
        // NODE and NODE_IP_ADDRESS print as "null" if the local host lookup in the static block
        // failed.
        message.append(":").append(NODE);
        message.append(":").append(NODE_IP_ADDRESS);
        // JVM_ID is never reassigned in this class, so this field always reads -1:-1.
        message.append(":").append(JVM_ID).append(":");

        //Appending the message level.
        message.append(stringValue(aLevel));

        //Appending message.
        message.append(":").append("[").append(aModule).append("]");
        message.append(":").append(aMessage).append("\n");

        return message.toString();
    }

    /**
     * A Class gives its name, a String is used as is, any other object gives its runtime class
     * name, and null falls through to MODULE_UNKNOWN.
     */
    private static String mapClassToModule(Object aModule)
    {
        //Getting the class name and returning module representation of the instance.
        String className = null;
        if(aModule != null)
        {
            if(aModule instanceof Class)
            {
                className = ((Class)aModule).getName();
            }
            else if(aModule instanceof String)
            {
                className = (String)aModule;
            }
            else
            {
                className = aModule.getClass().getName();
            }
        }

        return mapClassToModule(className);
    }

    private static final String MODULE_UNKNOWN = "MODULE_UNKNOWN";

    private static final String APPS_MODULE = "oracle.apps.";

    /**
     * Strips the "oracle.apps." prefix, so "oracle.apps.fnd.Debug" becomes "fnd.Debug". Names
     * outside that package are returned unchanged.
     */
    private static String mapClassToModule(String aModule)
    {
        //If unknown just return MODULE_UNKNOWN.
        if(aModule == null)
        {
            return MODULE_UNKNOWN;
        }

        //Checking to see if it is in the oracle.apps. package.
        if (aModule.startsWith(APPS_MODULE))
        {
            try
            {
                return aModule.substring(APPS_MODULE.length());
            }
            catch (IndexOutOfBoundsException ioobe)
            {
                return aModule;
            }
        }

        return aModule;
    }

    //------------
    //-----Level String Names---
    //------------

    private static final String STR_UNEXPECTED = "UNEXPECTED";
    private static final String STR_ERROR = "ERROR";
    private static final String STR_EXCEPTION = "EXCEPTION";
    private static final String STR_EVENT = "EVENT";
    private static final String STR_PROCEDURE = "PROCEDURE";
    private static final String STR_STATEMENT = "STATEMENT";
    private static final String STR_OFF = "OFF";
    private static final String STR_UNKNOWN = "UNKNOWN";

    /**
     * Levels rise with severity from STATEMENT (1) to UNEXPECTED (6). isEnabled depends on this
     * order.
     */
    public static final int UNEXPECTED = 6;
    public static final int ERROR = 5;
    public static final int EXCEPTION = 4;
    public static final int EVENT = 3;
    public static final int PROCEDURE = 2;
    public static final int STATEMENT = 1;
    public static final int OFF = 0;

    /**
     * Names are matched regardless of case. null restores the default, and an unrecognized name
     * leaves the current threshold unchanged.
     */
    private void setLevel(String aEventLevel)
    {
        if(aEventLevel == null)
        {
            setLevel(mDefaultLevel);
        }
        else if(aEventLevel.equalsIgnoreCase(STR_OFF))
        {
            setLevel(OFF);
        }
        else if(aEventLevel.equalsIgnoreCase(STR_STATEMENT))
        {
            setLevel(STATEMENT);
        }
        else if(aEventLevel.equalsIgnoreCase(STR_PROCEDURE))
        {
            setLevel(PROCEDURE);
        }
        else if(aEventLevel.equalsIgnoreCase(STR_EVENT))
        {
            setLevel(EVENT);
        }
        else if(aEventLevel.equalsIgnoreCase(STR_UNEXPECTED))
        {
            setLevel(UNEXPECTED);
        }
        else if(aEventLevel.equalsIgnoreCase(STR_EXCEPTION))
        {
            setLevel(EXCEPTION);
        }
        else if(aEventLevel.equalsIgnoreCase(STR_ERROR))
        {
            setLevel(ERROR);
        }
    }

    /**
     * Only the values 1 to 6 are stored. Any other value keeps the previous threshold.
     */
    private void setLevel(int aEventLevel)
    {
        if(aEventLevel == UNEXPECTED
                ||aEventLevel == ERROR
                ||aEventLevel == EXCEPTION
                ||aEventLevel == EVENT
                ||aEventLevel == PROCEDURE
                ||aEventLevel == STATEMENT)
        {
            mLogLevel = aEventLevel;
        }
    }

    /**
     * Converts a level number back to the name used in the output line. A value outside 0 to 6,
     * such as 7, prints as UNKNOWN.
     */
    private static String stringValue(final int aEventLevel)
    {
        String level = STR_UNKNOWN;
        switch(aEventLevel)
        {
            case UNEXPECTED:
                level = STR_UNEXPECTED;
                break;
            case ERROR:
                level = STR_ERROR;
                break;
            case EXCEPTION:
                level = STR_EXCEPTION;
                break;
            case EVENT:
                level = STR_EVENT;
                break;
            case PROCEDURE:
                level = STR_PROCEDURE;
                break;
            case STATEMENT:
                level = STR_STATEMENT;
                break;
            case OFF:
                level = STR_OFF;
                break;
            default:
                level = STR_UNKNOWN;
        }
        return level;
    }

    //-------------
    //-----General Utils---
    //-------------

    private static String getStackTrace(Throwable aThrowable)
    {
        //Returns the stack trace of of the exception as a string.
        if (aThrowable == null)
        {
            // A null throwable is logged as the text "null" through string concatenation.
            return "" + aThrowable;
        }

        //Generating the stacktrace.
        StringWriter sw = new StringWriter();
        PrintWriter pw = null;
        try
        {
            pw = new PrintWriter(sw);
            aThrowable.printStackTrace(pw);
        }
        catch (Exception e)
        {
            //do nothing
        }
        finally
        {
            if (pw != null)
            {
                try
                {
                    pw.close();
                }
                catch (Exception e2)
                {
                    //ignored
                }
            }
        }

        // The StringWriter can still be read after the PrintWriter closes it.
        return sw.toString();
    }

    /**
     * Runs after mAnonymous is constructed, since static initializers run in the order they appear
     * in the source. The constructor does not read NODE, so that order is harmless. If the lookup
     * throws, both fields stay null.
     */
    static
    {
        InetAddress address = null;

        try
        {
            address = InetAddress.getLocalHost();
            NODE = address.getHostName();
            NODE_IP_ADDRESS = address.getHostAddress();
        }
        catch (UnknownHostException uhe) {  }
    }
}
