/*
 * Wraps a log4j Logger so each message is echoed to standard output with a level tag and, when a
 * logger was given, also forwarded to it. Debug output is switched by one static flag shared by
 * all instances, so enableDebug or disableDebug affects every TaasLogger at once. Info and error
 * messages are printed regardless of that flag.
 */
package oracle.oats.jagent.applications.taas.log;

import org.apache.log4j.Logger;

public class TaasLogger {

    private static boolean debugEnabled = false;
    
    private Logger internalLogger;

    public TaasLogger(Logger logger) {
        internalLogger = logger;
    }

    public static void enableDebug() {
        debugEnabled = true;
    }

    public static void disableDebug() {
        debugEnabled = false;
    }

    public void debug(String msg) {
        // Nothing is printed or logged unless enableDebug was called; the wrapped logger's own
        // debug level is not consulted before the console line.
        if (debugEnabled) {
            // add debug mode , out put the messages to console and log file.
            System.out.println("[DEBUG] - " + msg);
            if (null != internalLogger) {
                internalLogger.debug(msg);
            }
        }
    }

    /**
     * Always reports true, independent of the wrapped logger's settings.
     */
    public boolean isInfoEnabled() {
        return true;
    }

    public void info() {
        System.out.println("[INFO]");
        // The console line is printed even when the wrapped logger has info disabled; only the
        // forwarding depends on it.
        if ((null != internalLogger) && internalLogger.isInfoEnabled()) {
            internalLogger.info("");
        }

    }

    public void info(String msg) {
        System.out.println("[INFO] - " + msg);
        if ((null != internalLogger) && internalLogger.isInfoEnabled()) {
            internalLogger.info(msg);
        }
    }

    public void error(String msg) {
        System.out.println("[ERROR] - " + msg);
        if (null != internalLogger) {
            internalLogger.error(msg);
        }
    }

    public void error(String msg, Throwable t) {
        System.out.println("[ERROR] - " + msg);
        if (t != null) {
            t.printStackTrace();
        }
        if (null != internalLogger) {
            internalLogger.error(msg, t);
        }

    }

    public void error(Throwable t) {
        // A null throwable prints a bare tag and logs nothing; otherwise its message, which may be
        // null, goes with the throwable to the two-argument overload, which also prints the stack
        // trace.
        if (t == null) {
            System.out.println("[ERROR]");
            return;
        }
        error(t.getMessage(), t);
    }

}
