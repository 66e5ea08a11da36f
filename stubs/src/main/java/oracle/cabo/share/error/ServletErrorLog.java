// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// An error log that writes to the servlet context's log.
package oracle.cabo.share.error;

import javax.servlet.ServletContext;

public class ServletErrorLog extends ErrorLog
{
    private final ServletContext m_context;

    public ServletErrorLog(ServletContext context)
    {
        super("servlet");
        m_context = context;
    }

    public void logMessage(String message)
    {
        if (m_context != null)
            m_context.log(message);
        else
            super.logMessage(message);
    }

    public void logError(String message, Throwable t)
    {
        if (m_context != null)
            m_context.log(message == null ? String.valueOf(t) : message, t);
        else
            super.logError(message, t);
    }
}
