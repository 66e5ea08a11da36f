package oracle.xdo.parser.v2;

/** Error raised while building or running a stylesheet or an XPath expression. */
public class XSLException extends Exception
{
  public XSLException(String msg)
  {
    super(msg);
  }

  /** Takes the message recorded at position pos of the error collection. */
  public XSLException(oracle.xdo.util.XMLError err, int pos)
  {
    super(err.getMessage(pos));
  }

  private Exception exception;

  /** The exception that caused this one, if any. */
  public void setException(Exception e)
  {
    exception = e;
  }

  public Exception getException()
  {
    return exception;
  }
}
