package oracle.apps.fnd.security;

/**
 * Thrown when data does not pass its check (for example a decoder finds it altered).
 */
public class DataVerificationException extends Exception
{
  public DataVerificationException()
  {
  }

  public DataVerificationException(String message)
  {
    super(message);
  }
}
