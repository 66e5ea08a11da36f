package oracle.apps.fnd.common;

/**
 * An unchecked exception that carries the Throwable that caused it.
 */
public class WrappedException extends RuntimeException
{
  public WrappedException(Throwable cause)
  {
    super(cause == null ? null : cause.toString(), cause);
  }

  public Throwable getWrappedException()
  {
    return getCause();
  }
}
