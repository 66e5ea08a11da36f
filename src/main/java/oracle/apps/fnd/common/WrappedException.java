package oracle.apps.fnd.common;

/**
 * An unchecked exception that may carry the Throwable that caused it.
 */
public class WrappedException extends RuntimeException
{
  public WrappedException(Throwable cause)
  {
    super(cause == null ? null : cause.toString(), cause);
  }

  public WrappedException(String message, Throwable cause)
  {
    super(message, cause);
  }

  /** The exception that caused this one, or null. */
  public Throwable getWrappedException()
  {
    return getCause();
  }
}
