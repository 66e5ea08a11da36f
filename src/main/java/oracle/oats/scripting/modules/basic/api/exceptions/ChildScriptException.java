/*
 * Recoverable exception reporting that a child script failed, with the script name and a reason in
 * the message.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class ChildScriptException
  extends AbstractScriptException
  implements IRecoverableException
{
  private static final long serialVersionUID = 1L;
  private boolean m_circularRun = false;
  private static final String COMPONENT_ID = "basic";
  private static final String ERROR_CODE = "CHILD_SCRIPT_EXCEPTION";
  public static final ErrorRecoveryId ERR_CHILD_SCRIPT_EXCEPTION = new ErrorRecoveryId("basic", ERROR_CODE);

  public ChildScriptException(String scriptName, String reason) {
    super(MainResources.getLocalizedMessage("CHILD_SCRIPT_EXCEPTION", scriptName, reason), null, "basic", "CHILD_SCRIPT_EXCEPTION");
  }

  /**
   * Only the failure's message is copied. e is not stored as the cause, so getRootCause returns
   * null, and whether e was a CircularRunScriptException survives only as the isCircularRun flag.
   * A null e throws NullPointerException.
   */
  public ChildScriptException(String scriptName, Exception e) {
    super(MainResources.getLocalizedMessage("CHILD_SCRIPT_EXCEPTION", scriptName, e.getLocalizedMessage()), null, "basic", "CHILD_SCRIPT_EXCEPTION");

    if ((e instanceof CircularRunScriptException))
      this.m_circularRun = true;
  }

  public ErrorRecoveryId getErrorRecoveryId()
  {
    return new ErrorRecoveryId("basic", getErrorCode());
  }

  public boolean isCircularRun() {
    return this.m_circularRun;
  }
}
