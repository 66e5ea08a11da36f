/*
 * Recoverable script exception thrown when encryption fails; it takes no arguments and exposes a
 * recovery id built from component basic and its error code.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

/**
 * Exception associated with encryption.
 */
public class EncryptionFailedException
  extends AbstractScriptException 
  implements IRecoverableException {
  private static final long serialVersionUID = 3588073498994529597L;
  private static final String COMPONENT_ID = "basic";
  private static final String ERROR_CODE = "ENCRYPTION_FAILED";
  public static final ErrorRecoveryId ERR_ENCRYPTION_FAILED = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);


  /**
   * The message key ENCRYPTION_FAILED_EXCEPTION differs from the error code ENCRYPTION_FAILED.
   * Only the code feeds the recovery id, which becomes err.basic.ENCRYPTION_FAILED.
   */
  public EncryptionFailedException() {
    super(MainResources.getLocalizedMessage("ENCRYPTION_FAILED_EXCEPTION"), null, COMPONENT_ID, ERROR_CODE);
  }


  @Override
  public ErrorRecoveryId getErrorRecoveryId() {
    return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
  }

}
