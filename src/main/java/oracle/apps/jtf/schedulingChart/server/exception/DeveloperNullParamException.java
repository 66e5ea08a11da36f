package oracle.apps.jtf.schedulingChart.server.exception;

/**
 * Unchecked: a developer passed null for a parameter that must be set.
 */
public class DeveloperNullParamException extends RuntimeException
{
  public DeveloperNullParamException(String sClassName, String sParamName)
  {
    super(sClassName + ": parameter " + sParamName + " is null");
  }
}
