/*
 * Immutable recovery key built once as err.<component>.<code>; for example, basic and
 * FUNCTION_EXCEPTION give err.basic.FUNCTION_EXCEPTION. Equality must be checked through getValue.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

public class ErrorRecoveryId
{
  public static final String ERROR_RECOVERY_PREFIX = "err.";
  private String m_id;

  public ErrorRecoveryId(String componentId, String errorCode)
  {
    this.m_id = new StringBuilder("err.").append(componentId).append(".").append(errorCode).toString();
  }

  public String getValue()
  {
    return this.m_id;
  }
}
