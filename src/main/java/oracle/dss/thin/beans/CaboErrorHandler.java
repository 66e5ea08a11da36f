package oracle.dss.thin.beans;

import oracle.cabo.share.error.ErrorLog;
import oracle.dss.util.BIException;
import oracle.dss.util.ErrorHandler;

/**
 * Handle all the errors
 */
public class CaboErrorHandler implements ErrorHandler
{
  // default is that all modes are enabled
  private int m_mode = 255;
  ErrorLog m_log;

  /**
   * Constructor
   */
  public CaboErrorHandler(ErrorLog errorLog)
  {
    m_log = errorLog;
  }

  /**
   * Set the log object
   */
  public void setErrorLog(ErrorLog errorLog)
  {
    m_log = errorLog;
  }

  /**
   * Get the log object
   */
  public ErrorLog getErrorLog()
  {
    return m_log;
  }

  /**
   * Sets the current debug mode
   * All log information is sent to the log channel
   */
  public void setDebugMode(int mode)
  {
    // only allow legal values
    if((mode & 4) > 0 ||
       (mode & 8) > 0 ||
       (mode & 2) > 0 ||
       mode == 0 ||
       mode == 255)
    {
      m_mode = mode;
    }
  }

  /**
   * Returns the current debug mode
   */
  public int getDebugMode()
  {
    return m_mode;
  }

  /**
   * Logs the specified error
   * @param t the Throwable object specifying the error
   * @param className the class where the error occured
   * @param method the method where the error occured
   */
  public void error(Throwable t, String className, String method)
  {
    // log only if the error mode bit is enabled
    // or all logging is enabled
    if ((m_mode & 2) > 0 || m_mode == 255)
    {
      String info = "ERROR : In " + className + "::" + method;
      Throwable rootCause = null;
      if (t instanceof BIException)
      {
        BIException bie = (BIException) t;
        info += bie.toString();
        rootCause = bie.getBIRootCause();
      }
      else
      {
        rootCause = t;
      }

      // Log the root cause computed above.
      m_log.log(info, rootCause, 0);
    }
  }

  /**
   * Logs the specified problem message
   * @param text the text message specifying the problem
   * @param className the class where the problem occured
   * @param routine the method where the problem occured
   */
  public void log(String text, String className, String routine)
  {
    // log only if the problem mode bit is enabled
    // or all logging is enabled
    if ((m_mode & 4) > 0 || m_mode == 255)
    {
      m_log.logMessage("PROBLEM: In " + className + "::" + routine + " - " + text);
    }
  }

  /**
   * Logs the specified trace message
   * @param text the trace message
   * @param className the class where the message originated
   * @param routine the method where the message originated
   */
  public void trace(String text, String className, String routine)
  {
    // log only if the trace mode bit is enabled
    // or all logging is enabled
    if ((m_mode & 8) > 0 || m_mode == 255)
    {
      m_log.logMessage("TRACE: In " + className + "::" + routine + " - " + text);
    }
  }
}
