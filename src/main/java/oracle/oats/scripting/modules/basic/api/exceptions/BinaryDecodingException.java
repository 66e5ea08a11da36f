/*
 * Recoverable script exception raised when decoding fails; the input text and the character offset
 * are formatted into the localized message under the BINARY_DECODING_EXCEPTION key.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class BinaryDecodingException
  extends AbstractScriptException
  implements IRecoverableException
{
  private static final long serialVersionUID = 1L;
  private static final String COMPONENT_ID = "basic";
  private static final String ERROR_CODE = "BINARY_DECODING_EXCEPTION";
  public static final ErrorRecoveryId ERR_BINARY_DECODE = new ErrorRecoveryId("basic", ERROR_CODE);

  public BinaryDecodingException(String inputString, int characterOffset) {
    super(MainResources.getLocalizedMessage(ERROR_CODE, inputString, Integer.toString(characterOffset)), null, "basic", ERROR_CODE);
  }

  /**
   * Builds a fresh id on each call. Its value, err.basic.BINARY_DECODING_EXCEPTION, matches
   * ERR_BINARY_DECODE, so compare the two with getValue.
   */
  @Override
  public ErrorRecoveryId getErrorRecoveryId()
  {
    return new ErrorRecoveryId("basic", getErrorCode());
  }
}
