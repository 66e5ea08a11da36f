/*
 * Recoverable script exception for errors raised inside or around script functions, created only
 * through static factories. The inner and outer factories map onto four private constructors that
 * differ in message key, in whether a cause is kept and in whether a prefix is prepended. All of
 * them share component basic and error code FUNCTION_EXCEPTION.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class FunctionException
  extends AbstractScriptException
  implements IRecoverableException
{
  private static final long serialVersionUID = 1L;
  private static final String COMPONENT_ID = "basic";
  private static final String ERROR_CODE = "FUNCTION_EXCEPTION";
  public static final ErrorRecoveryId ERR_FUNCTION_EXCEPTION = new ErrorRecoveryId("basic", "FUNCTION_EXCEPTION");

  public static FunctionException createInnerFunctionException(String reason)
  {
    return new FunctionException(reason);
  }

  public static FunctionException createInnerFunctionException(String parentName, String functionName, String reason, Throwable cause)
  {
    // A null parent becomes empty text. The two names are joined with no separator, so Main and
    // login give Mainlogin.
    String scriptName = parentName == null ? "" : parentName;
    return new FunctionException(new StringBuilder(String.valueOf(scriptName)).append(functionName).toString(), reason, cause);
  }

  public static FunctionException createOuterFunctionException(String reason)
  {
    return new FunctionException(reason);
  }

  public static FunctionException createOuterFunctionException(String reason, Throwable cause)
  {
    return new FunctionException(reason, cause);
  }

  public static FunctionException createOuterFunctionException(String prefix, String funcName, String reason)
  {
    return new FunctionException(prefix, funcName, reason);
  }

  private FunctionException(String reason) {
    super(MainResources.getLocalizedMessage("FUNCTION_EXCEPTION", reason), null, "basic", "FUNCTION_EXCEPTION");
  }

  private FunctionException(String reason, Throwable cause) {
    super(MainResources.getLocalizedMessage("FUNCTION_EXCEPTION", reason), cause, "basic", "FUNCTION_EXCEPTION");
  }

  /**
   * This constructor and the next both take three arguments and differ only in the type of the
   * third, Throwable or String, so a literal null there would not compile.
   */
  private FunctionException(String funcName, String reason, Throwable cause)
  {
    super(MainResources.getLocalizedMessage("FUNCTION_EXCEPTION_WITH_CAUSE", funcName, reason), cause, "basic", "FUNCTION_EXCEPTION");
  }

  private FunctionException(String prefix, String funcName, String reason)
  {
    // The prefix is prepended to the localized text as it is, with no separator added.
    super(new StringBuilder(String.valueOf(prefix)).append(MainResources.getLocalizedMessage("FUNCTION_EXCEPTION", funcName, reason)).toString(), null, "basic", "FUNCTION_EXCEPTION");
  }

  public ErrorRecoveryId getErrorRecoveryId()
  {
    return new ErrorRecoveryId("basic", getErrorCode());
  }
}
