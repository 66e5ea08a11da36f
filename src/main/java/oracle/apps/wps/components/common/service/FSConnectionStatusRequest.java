/*
 * Holds no fields. Its only job is to name FSConnectionStatusService, through getServiceClassName,
 * as the class that handles it.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FSConnectionStatusRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FSConnectionStatusRequest.java 120.0 2005/05/24 17:30:43 rcsuser noship $";

  public String getServiceClassName()
  {
    return "oracle.apps.wps.components.server.service.FSConnectionStatusService";
  }

  public String toString()
  {
    return "[<FSConnectionStatusRequest>]";
  }
}
