/*
 * Recoverable script exception signalling that the encryption service was used before it was
 * initialized; ENCRYPTION_SERVICE_NOT_INITIALIZED serves as both message key and error code.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

/**
 * Exception associated with encryption.
 */
public class EncryptionServiceNotInitializedException
  extends AbstractScriptException 
  implements IRecoverableException {
  private static final long serialVersionUID = 1L;
  private static final String COMPONENT_ID = "basic";
  private static final String ERROR_CODE = "ENCRYPTION_SERVICE_NOT_INITIALIZED";
  public static final ErrorRecoveryId ERR_ENCRYPTION_SERVICE_NOT_INITIALIZED = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);


  public EncryptionServiceNotInitializedException() {
    super(MainResources.getLocalizedMessage("ENCRYPTION_SERVICE_NOT_INITIALIZED"), null, COMPONENT_ID, ERROR_CODE);
  }


  /**
   * Returns a new id equal in value to ERR_ENCRYPTION_SERVICE_NOT_INITIALIZED. ErrorRecoveryId
   * does not override equals, so compare the getValue() results.
   */
  @Override
  public ErrorRecoveryId getErrorRecoveryId() {
    return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
  }

}
