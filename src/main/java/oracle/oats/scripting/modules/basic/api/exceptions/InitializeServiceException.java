/*
 * Script exception for a service that failed to initialize, created only through the static
 * factory. The factory formats the service name into the message and keeps the failure as the
 * cause for the caused-by text.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class InitializeServiceException
  extends AbstractScriptException
{
  private static final long serialVersionUID = 1L;
  private static final String COMPONENT_ID = "basic";
  private static final String ERROR_CODE = "INITIALIZE_SERVICE_EXCEPTION";

  private InitializeServiceException(String msg, Throwable t)
  {
    super(msg, t, "basic", "INITIALIZE_SERVICE_EXCEPTION");
  }

  public static InitializeServiceException createInitializeServiceException(String serviceName, Throwable t) {
    return new InitializeServiceException(MainResources.getLocalizedMessage("INITIALIZE_SERVICE_EXCEPTION", serviceName), t);
  }
}
