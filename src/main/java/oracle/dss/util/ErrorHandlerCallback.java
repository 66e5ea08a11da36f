package oracle.dss.util;

/**
 * An object to which an ErrorHandler can be given.
 */
public interface ErrorHandlerCallback
{
    public void addErrorHandler(ErrorHandler eh);
    public void removeErrorHandler();
}
