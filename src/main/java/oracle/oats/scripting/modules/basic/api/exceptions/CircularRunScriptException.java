/*
 * Script exception signalling a circular script run; the CIRCULAR_RUN_SCRIPT key is used both for
 * the localized message and as the second argument passed to ScriptException.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class CircularRunScriptException
  extends ScriptException
{
  private static final long serialVersionUID = 1L;

  public CircularRunScriptException()
  {
    super(MainResources.getLocalizedMessage("CIRCULAR_RUN_SCRIPT"), "CIRCULAR_RUN_SCRIPT");
  }
}
