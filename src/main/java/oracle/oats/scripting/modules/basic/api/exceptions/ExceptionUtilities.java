/*
 * Turns exceptions into display text, error codes and components. Script exceptions are read
 * through the IScriptException root lookup, and everything else goes to the jagent
 * ExceptionUtilities.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class ExceptionUtilities
{
  /**
   * When prependErrorCode is set and a code is present, the result is the code, a space, then the
   * message, such as NUMBER_PARSE_ERRORCODE followed by the text; otherwise it is the plain
   * message.
   */
  public static String getErrorMessage(Exception e, boolean prependErrorCode)
  {
    if (!prependErrorCode)
    {
      return getErrorMessage(e);
    }
    String errorCode = getErrorCode(e);
    if (errorCode == null)
    {
      return getErrorMessage(e);
    }

    return new StringBuilder(String.valueOf(errorCode)).append(" ").append(getErrorMessage(e)).toString();
  }

  public static String getErrorMessage(Exception e)
  {
    if (e == null)
    {
      return null;
    }
    if ((e instanceof IScriptException))
    {
      IScriptException rootScriptException = ((IScriptException)e).getRootScriptException();
      StringBuffer errorMessage = new StringBuffer();
      
      // The description comes from e itself, while the message and component come from the deepest
      // script exception in the chain.
      String errorDescription = ((IScriptException) e).getErrorDescription();
      String localizedMessage = rootScriptException.getException().getLocalizedMessage();
      String errorComponent = rootScriptException.getErrorComponent();
      
      if (errorDescription != null) {
        errorMessage.append(errorDescription);
      } else if (localizedMessage != null){
        errorMessage.append(localizedMessage);
      }

      // With neither a description nor a message, the component is shown, and failing that e's
      // class name, so the text is never empty.
      if (errorMessage.length() == 0)
      {
        if (errorComponent != null)
        {
          errorMessage.append(errorComponent);
        }
        else
        {
          errorMessage.append(e.getClass().getName());
        }

      }

      Throwable rootCause = rootScriptException.getRootCause();
      if (rootCause == null)
      {
        return errorMessage.toString();
      }
      if ((rootCause instanceof Exception))
      {
        // The root cause comes from a walk to the chain's end. If it is itself a script exception,
        // it has no root cause of its own, so the recursion stops there.
        String rootErrorMessage = getErrorMessage((Exception)rootCause);
        if ((rootErrorMessage != null) && (rootErrorMessage.length() > 0))
        {
          errorMessage.append(' ');
          errorMessage.append(MainResources.getLocalizedMessage("ExceptionUtilities_CausedBy", rootErrorMessage));
        }
        return errorMessage.toString();
      }
    }

    // Reached for exceptions that are not script exceptions, and when the root cause is a
    // Throwable that is not an Exception.
    return oracle.oats.jagent.exception.ExceptionUtilities.getErrorDescription(e);
  }

  public static String getErrorCode(Exception e)
  {
    if (e == null)
    {
      return null;
    }
    if ((e instanceof IScriptException))
    {
      IScriptException rootScriptException = ((IScriptException)e).getRootScriptException();
      return rootScriptException.getErrorCode();
    }
    return null;
  }

  public static String getErrorComponent(Exception e)
  {
    if (e == null)
    {
      return null;
    }
    if ((e instanceof IScriptException))
    {
      IScriptException rootScriptException = ((IScriptException)e).getRootScriptException();
      return rootScriptException.getErrorComponent();
    }
    return null;
  }
}
