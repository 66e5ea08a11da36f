/*
 * Marks a JavaAgentException as fatal; its three constructors only pass reason and cause to the
 * parent.
 */
package oracle.oats.jagent.exception;

public class FatalJavaAgentException extends JavaAgentException
{
  private static final long serialVersionUID = 1;

  public FatalJavaAgentException(Throwable t)
  {
    super(t);
  }

  public FatalJavaAgentException(String reason)
  {
    super(reason);
  }

  public FatalJavaAgentException(String reason, Throwable error)
  {
    super(reason, error);
  }

}
