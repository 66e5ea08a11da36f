/*
 * A checked exception for the HTTP layer, built from a message or by wrapping another exception.
 * When an exception is wrapped, getCause, getMessage and the printStackTrace methods all hand off
 * to it, so printed traces show where that exception was thrown. The wrapping constructor gives
 * the superclass no message, so without a wrapped exception only the string constructor supplies
 * one.
 */
package oracle.sysman.forms.common.net;

import java.io.PrintStream;
import java.io.PrintWriter;

public class HTTPException extends Exception
{
  private static final long serialVersionUID = 8195605277029685222L;
  private Exception         _e               = null;

  public HTTPException(Exception e)
  {
    _e = e;
  }

  public HTTPException(String s)
  {
    super(s);
  }

  /**
   * Returns null when nothing is wrapped.
   */
  public Exception getCause()
  {
    if (_e != null)
    {
      return _e;
    }
    else
    {
      return null;
    }
  }

  public String getMessage()
  {
    if (_e != null)
    {
      return _e.getMessage();
    }
    else
    {
      return super.getMessage();
    }
  }

  public void printStackTrace()
  {
    if (_e != null)
    {
      _e.printStackTrace();
    }
    else
    {
      super.printStackTrace();
    }
  }

  public void printStackTrace(PrintWriter pw)
  {
    if (_e != null)
    {
      _e.printStackTrace(pw);
    }
    else
    {
      super.printStackTrace(pw);
    }
  }

  public void printStackTrace(PrintStream ps)
  {
    if (_e != null)
    {
      _e.printStackTrace(ps);
    }
    else
    {
      super.printStackTrace(ps);
    }
  }
}
