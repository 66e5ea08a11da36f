package oracle.apps.jtf.schedulingChart.client.exception;

/**
 * Thrown when the TCF session check answers anything but VALID; the message is that status.
 */
public class InvalidSessionException extends Exception
{
  public InvalidSessionException(String sSessionStatus)
  {
    super(sSessionStatus);
  }
}
