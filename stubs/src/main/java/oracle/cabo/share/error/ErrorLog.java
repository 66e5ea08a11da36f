// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Where rendering problems are logged.
package oracle.cabo.share.error;

public class ErrorLog
{
    private final String m_name;

    public ErrorLog(String name)
    {
        m_name = name;
    }

    public void logMessage(String message)
    {
        System.err.println(m_name + ": " + message);
    }

    public static final int INFO = 0;
    public static final int WARNING = 1;
    public static final int ERROR = 2;

    /** Logs the message and the throwable's stack, at the given level. */
    public void log(String message, Throwable t, int level)
    {
        logError(message, t);
    }

    public void logError(Throwable t)
    {
        logError(null, t);
    }

    public void logError(String message, Throwable t)
    {
        if (message != null)
            logMessage(message);
        if (t != null)
            t.printStackTrace();
    }

    public void logError(String message)
    {
        logMessage(message);
    }
}
