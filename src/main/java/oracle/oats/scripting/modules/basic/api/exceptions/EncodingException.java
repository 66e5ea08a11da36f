/*
 * Script exception for a failed encoding of the given input; it keeps the underlying exception as
 * the cause so ExceptionUtilities can add it as the caused-by text.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class EncodingException
  extends AbstractScriptException
{
  private static final long serialVersionUID = 1L;
  private static final String COMPONENT_ID = "basic";
  private static final String ERROR_CODE = "ENCODING_EXCEPTION";
  public static final ErrorRecoveryId ERR_ENCODING_EXCEPTION = new ErrorRecoveryId("basic", ERROR_CODE);

  public EncodingException(String inputString, Exception cause)
  {
    super(MainResources.getLocalizedMessage(ERROR_CODE, inputString), cause, "basic", ERROR_CODE);
  }

  /**
   * Lets callers set their own message, component and error code instead of the basic defaults.
   */
  public EncodingException(String localizedMessage, Throwable cause, String component, String errorCode)
  {
    super(localizedMessage, cause, component, errorCode);
  }
}
