package oracle.apps.fnd.common;

/**
 * Thrown by a Pool; it may wrap the exception that caused it.
 */
public class PoolException extends WrappedException
{
  public PoolException(String message)
  {
    super(message, null);
  }

  public PoolException(String message, Throwable wrapped)
  {
    super(message, wrapped);
  }
}
