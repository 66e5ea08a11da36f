package oracle.apps.jtf.base.resources;

/**
 * A failure of the application framework (for example a bad cache key).
 */
public class FrameworkException extends Exception
{
  public FrameworkException(String message)
  {
    super(message);
  }
}
