package oracle.dss.util;

/**
 * Receives the errors, problems and traces that beans report.
 */
public interface ErrorHandler
{
    public void error(Throwable t, String className, String method);
    public void log(String text, String className, String method);
    public void trace(String text, String className, String method);
}
