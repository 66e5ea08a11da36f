/*
 * Routes log messages either to the applet log or to an AppsLog, depending on a static client
 * flag. The flag and the logger are both static, so setting them through the shared instance from
 * getAnonymousDebug affects every static println and printException call; every printException
 * overload ends in println.
 */
package oracle.apps.wps.components.common;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.logging.client.AppletLog;

public class Debug
{
    public Debug()
    {
    }

    public static final String RCS_ID= "$Header: Debug.java 120.1 2005/06/23 15:20:47 appldev ship $";

    private static AppsLog logger = null;

    private static Debug mDebug = new Debug();
    private static boolean mClientFlag = false;
    public static Debug getAnonymousDebug()
    {
        return mDebug;
    }

    public void setClientFlag(boolean newFlag)
    {
        mClientFlag = newFlag;
    }

    /**
     * Only the first non-null logger is kept; later calls are ignored once one is set.
     */
    public void setLogger(AppsLog l)
    {
        if (logger == null)
            logger = l;
    }

    public static void println(String msg, int priority, int selection)
    {
        if (mClientFlag) {
            AppletLog.getAnonymousLog().write("WIP-WB", msg, priority);
        } else {
            // Converts the caller's priority to a log level: priority 0 gives 6, 1 gives 4, 2
            // gives 2; the client branch above passes priority unconverted.
            int level = 6 - priority*2;
            // Failures while logging on this path are caught and their stack trace printed rather
            // than thrown to the caller.
            try {
                AppsLog _logger;
                if (logger != null) {
                    _logger = logger; 
                    if (_logger.isEnabled(level))
                        _logger.write("WIP-WB", msg, level);
                } else {
                    _logger = AppsLog.getAnonymousLog();
                    if (_logger.isEnabled(level))
                        _logger.write("WIP-WB", msg, level);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void println(String msg) {
        println(msg, 1, 0);
    }

    public static void printException(Exception e)
    {
        printException(e, null, 0, 0);
    }

    public static void printException(Exception e, int priority, int selection)
    {
        printException(e, null, priority, selection);
    }

    public static void printException(Exception e, String msg)
    {
        printException(e, msg, 0, 0);
    }

    public static void printException(Exception e, String msg, int priority, int selection)
    {
        // The message follows e.getMessage() with no separator, and a null exception message shows
        // as the text "null".
        if (msg != null) {
            println(e.getMessage() + msg);
        } else {
            println(e.getMessage());
        }
    }
}
