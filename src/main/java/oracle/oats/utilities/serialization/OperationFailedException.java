/*
 * Carries a failure message and an optional cause. Each printStackTrace variant prints that cause
 * after its own trace, prefixed by "Linked exception: ", to the same destination.
 */
package oracle.oats.utilities.serialization;

import java.io.PrintStream;
import java.io.PrintWriter;

public class OperationFailedException
  extends oracle.oats.exception.OperationFailedException
{
  private static final long serialVersionUID = 1L;
  
  public String toString()
  {
    // The cause is appended even when absent. For example, a message-only instance gives
    // "OperationFailedException: bad id null".
    return "OperationFailedException: " + getMessage() + " " + getCause();
  }
  
  public OperationFailedException(Throwable e)
  {
    super(e);
  }
  
  public OperationFailedException(String s)
  {
    super(s);
  }
  
  public OperationFailedException(String s, Throwable e)
  {
    super(s, e);
  }
  
  public void printStackTrace()
  {
    super.printStackTrace();
    // When there is no cause, only the trace from the superclass is printed.
    Throwable e = getCause();
    if (e != null)
    {
      System.err.print("Linked exception: ");
      e.printStackTrace();
    }
  }
  
  public void printStackTrace(PrintStream s)
  {
    super.printStackTrace(s);
    Throwable e = getCause();
    if (e != null)
    {
      s.print("Linked exception: ");
      e.printStackTrace(s);
    }
  }
  
  public void printStackTrace(PrintWriter s)
  {
    super.printStackTrace(s);
    Throwable e = getCause();
    if (e != null)
    {
      s.print("Linked exception: ");
      e.printStackTrace(s);
    }
  }
  
  /**
   * Returns the same value as getCause.
   */
  public Throwable getLinkedException()
  {
    return getCause();
  }
}
