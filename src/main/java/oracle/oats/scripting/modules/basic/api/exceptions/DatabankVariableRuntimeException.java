/*
 * Unchecked wrapper that carries a DatabankException or a StopScriptRuntimeException as its cause.
 * The constructors accept only those two cause types, and as a RuntimeException it needs no throws
 * clause.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.common.databank.DatabankException;

public final class DatabankVariableRuntimeException
  extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public DatabankVariableRuntimeException(DatabankException cause)
  {
    super(cause);
  }

  public DatabankVariableRuntimeException(StopScriptRuntimeException cause) {
    super(cause);
  }

  public DatabankVariableRuntimeException(String message, DatabankException cause) {
    super(message, cause);
  }

  public DatabankVariableRuntimeException(String message, StopScriptRuntimeException cause) {
    super(message, cause);
  }
}
