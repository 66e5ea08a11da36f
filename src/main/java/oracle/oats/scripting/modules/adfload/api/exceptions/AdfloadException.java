/*
 * Recoverable script exception raised while solving ADF variables, tagged with the adfload
 * component id unless the five-argument constructor supplies another. Its static factories format
 * a localized message from the module's message bundle, inserting the XPath and, where given, the
 * variable name or segment path, and set the SOLVE_ERROR code. getErrorRecoveryId returns the same
 * solve-error id for every instance, so recovery handling sees one id for all of these cases.
 */
package oracle.oats.scripting.modules.adfload.api.exceptions;

import oracle.oats.scripting.modules.adfload.api.internal.bundles.AdfLoadApiInternalMessages;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;

public class AdfloadException extends AbstractScriptException implements
    IRecoverableException {

  private static final long serialVersionUID = 1L;

  private static final String COMPONENT_ID = "adfload";

  private static final String SOLVE_ERROR = "SOLVE_ERROR";

  /**
   * Recovery id built from the component id and SOLVE_ERROR, and returned by getErrorRecoveryId
   * for every instance.
   */
  public static final ErrorRecoveryId ERR_SOLVE_ERROR = new ErrorRecoveryId(
      COMPONENT_ID, SOLVE_ERROR);

  /**
   * Wraps a cause with no message and no error code, as when a matcher or the lexer fails.
   */
  public AdfloadException(Throwable cause) {
    super(null, cause, COMPONENT_ID, null);
  }

  public AdfloadException(String localizedMessage, String errorCode) {
    super(localizedMessage, null, COMPONENT_ID, errorCode);
  }

  public AdfloadException(String localizedMessage) {
    super(localizedMessage, null, COMPONENT_ID, null);
  }

  public AdfloadException(String localizedMessage, Throwable cause,
      String errorCode) {
    super(localizedMessage, cause, COMPONENT_ID, errorCode);
  }

  public AdfloadException(String localizedMessage, Throwable cause,
      String componentId, String errorCode) {
    super(localizedMessage, cause, componentId, errorCode);
  }

  public static AdfloadException createInvalidXPathError(String xpath) {
    return new AdfloadException(
        AdfLoadApiInternalMessages
            .getLocalizedMessage(
                AdfLoadApiInternalMessages.AdfLoad_InvalidXPath_Error,
                xpath), SOLVE_ERROR);
  }

  public static AdfloadException solveDomXPathError(String xpath, String name) {
    return new AdfloadException(
        AdfLoadApiInternalMessages.getLocalizedMessage(
            AdfLoadApiInternalMessages.AdfLoad_SolveDomXPath_Error, xpath,
            name), SOLVE_ERROR);
  }
  
  public static AdfloadException createParseXPathSegmentError(String xpath, String segmentPath) {
    return new AdfloadException(
        AdfLoadApiInternalMessages.getLocalizedMessage(
            AdfLoadApiInternalMessages.AdfLoad_ParseXPathSegment_Error, xpath,
            segmentPath), SOLVE_ERROR);
  }
  
  /**
   * Used when a rich-component XPath fails, and its message carries both the XPath and the name of
   * the variable it was meant to fill.
   */
  public static AdfloadException SolveXPathErrorWithName(String xpath, String name) {
    return new AdfloadException(
        AdfLoadApiInternalMessages.getLocalizedMessage(
            AdfLoadApiInternalMessages.AdfLoad_SolveXPath_Error, xpath,
            name), SOLVE_ERROR);
  }

  @Override
  public ErrorRecoveryId getErrorRecoveryId() {
    return ERR_SOLVE_ERROR;
  }
}
