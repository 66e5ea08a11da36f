/*
 * Marks exceptions that expose an ErrorRecoveryId key for error recovery.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

public abstract interface IRecoverableException
{
  public abstract ErrorRecoveryId getErrorRecoveryId();
}
