package oracle.xdo.async;

import java.util.EventObject;

/** The failure of a builder, with the exception that caused it. */
public class DOMBuilderErrorEvent extends EventObject
{
  private Exception exception;

  public DOMBuilderErrorEvent(Object source, Exception e)
  {
    super(source);
    exception = e;
  }

  public Exception getException()
  {
    return exception;
  }
}
