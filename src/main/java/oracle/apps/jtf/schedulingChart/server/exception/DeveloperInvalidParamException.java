package oracle.apps.jtf.schedulingChart.server.exception;

/**
 * Unchecked: a developer passed a value that a parameter does not accept.
 */
public class DeveloperInvalidParamException extends RuntimeException
{
  public DeveloperInvalidParamException(String sClassName, String sParamName)
  {
    super(sClassName + ": parameter " + sParamName + " is invalid");
  }
}
