/*
 * Carries no parameters and exists to route a launch to the FSLaunchService class named by
 * getServiceClassName.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FSLaunchRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FSLaunchRequest.java 120.0 2005/05/24 17:32:01 rcsuser noship $";

  public String getServiceClassName()
  {
    return "oracle.apps.wps.components.server.service.FSLaunchService";
  }

  public String toString()
  {
    return "[<FSLaunchRequest>]";
  }
}
