package oracle.apps.fnd.common;

/**
 * Thrown by a Pool; it may wrap the exception that caused it.
 */
public class PoolException extends Exception
{
  private Throwable mWrapped;

  public PoolException(String message)
  {
    super(message);
  }

  public PoolException(String message, Throwable wrapped)
  {
    super(message, wrapped);
    mWrapped = wrapped;
  }

  /** The exception that caused this one, or null. */
  public Throwable getWrappedException()
  {
    return mWrapped;
  }
}
