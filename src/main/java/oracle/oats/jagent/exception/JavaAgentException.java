/*
 * Checked base exception for the agent; its constructors forward reason and cause to Exception
 * unchanged.
 */
package oracle.oats.jagent.exception;

public class JavaAgentException
  extends Exception
{
  public static final long serialVersionUID = 1;

  public JavaAgentException(Throwable t)
  {
    super(t);
  }

  public JavaAgentException(String reason)
  {
    super(reason);
  }

  public JavaAgentException(String reason, Throwable error)
  {
    super(reason, error);
  }
}
