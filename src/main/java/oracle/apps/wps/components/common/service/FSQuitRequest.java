/*
 * Field-free request whose getServiceClassName routes it to FSQuitService. Its toString returns a
 * fixed tag.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FSQuitRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FSQuitRequest.java 120.0 2005/05/24 17:39:14 rcsuser noship $";

  public String getServiceClassName()
  {
    return "oracle.apps.wps.components.server.service.FSQuitService";
  }

  public String toString()
  {
    return "[<FSQuitRequest>]";
  }
}
