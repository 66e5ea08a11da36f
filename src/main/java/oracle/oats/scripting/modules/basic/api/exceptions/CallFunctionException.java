/*
 * Script exception for failed function calls, built only through two static factories over private
 * constructors. Both variants share the CALL_FUNCTION_EXCEPTION error code in component basic but
 * use different message keys: one for a missing function, one for an invalid enum argument at a
 * given position.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class CallFunctionException
  extends AbstractScriptException
{
  private static final long serialVersionUID = 1L;
  private static final String COMPONENT_ID = "basic";
  private static final String ERROR_CODE = "CALL_FUNCTION_EXCEPTION";

  public static CallFunctionException createFunctionDoesNotExistException(String funcName)
  {
    return new CallFunctionException(funcName);
  }

  private CallFunctionException(String funcName) {
    super(MainResources.getLocalizedMessage("CALL_FUNCTION_EXCEPTION", funcName), null, "basic", "CALL_FUNCTION_EXCEPTION");
  }

  /**
   * The int argument is what selects this overload, and it is written into the message as text.
   */
  private CallFunctionException(String funcName, int argPosition) {
    super(MainResources.getLocalizedMessage("INVALID_ENUM_ARGUMENT", funcName, String.valueOf(argPosition)), null, "basic", "CALL_FUNCTION_EXCEPTION");
  }

  public static CallFunctionException createEnumArgInvalidValueException(String funcName, int argNumber)
  {
    return new CallFunctionException(funcName, argNumber);
  }
}
