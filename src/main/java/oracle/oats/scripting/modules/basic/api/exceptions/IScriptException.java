/*
 * Contract shared by script exceptions, so that ExceptionUtilities can read the component, code
 * and description as well as the chain's deepest script exception and root cause.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

public interface IScriptException {
  
  public abstract String getErrorComponent();

  public abstract String getErrorCode();

  public abstract IScriptException getRootScriptException();

  public abstract Throwable getRootCause();

  public abstract Exception getException();

  /**
   * Error description for additional information on the exception.
   */
  public abstract String getErrorDescription();

}
