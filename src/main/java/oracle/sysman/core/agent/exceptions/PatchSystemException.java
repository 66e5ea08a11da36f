/*
 * Checked throwable raised when creating a provider or listing applied patches; it can carry a
 * message, a cause, or both.
 */
package oracle.sysman.core.agent.exceptions;

public class PatchSystemException extends Throwable
{
  public PatchSystemException()
  {
    super();
  }

  public PatchSystemException(String message)
  {
    super(message);
  }

  public PatchSystemException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public PatchSystemException(Throwable cause)
  {
    super(cause);
  }
}
