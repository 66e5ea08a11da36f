package oracle.dss.util;

/**
 * The error handler views use when none is given: errors and problems go to System.err with the
 * class and method they come from; traces only in debug mode.
 */
public class DefaultErrorHandler implements ErrorHandler
{
    private int m_debugMode;

    public void error(Throwable t, String className, String method)
    {
        System.err.println("ERROR: In " + className + "::" + method + " - " + t);
        if (m_debugMode != 0 && t != null)
            t.printStackTrace();
    }

    public void log(String text, String className, String method)
    {
        System.err.println("PROBLEM: In " + className + "::" + method + " - " + text);
    }

    public void trace(String text, String className, String method)
    {
        if (m_debugMode != 0)
            System.err.println("TRACE: In " + className + "::" + method + " - " + text);
    }

    /** 0 writes errors and problems only; any other value adds traces and stacks. */
    public void setDebugMode(int mode)
    {
        m_debugMode = mode;
    }

    public int getDebugMode()
    {
        return m_debugMode;
    }
}
