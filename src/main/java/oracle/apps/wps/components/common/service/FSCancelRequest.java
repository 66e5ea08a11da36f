/*
 * Requests a cancel of the single WIP entity named by wipEntityId. getServiceClassName routes the
 * request to the FSCancelService class, and toString echoes the id for logs.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.wip.tcf.common.Request;

public class FSCancelRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FSCancelRequest.java 120.0 2005/05/24 17:32:30 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FSCancelRequest.java 120.0 2005/05/24 17:32:30 rcsuser noship $", "oracle.apps.wps.components.common.service");
  /**
   * Public and not set by any constructor, so it stays 0 unless the caller assigns it before
   * sending.
   */
  public long wipEntityId;

  public String getServiceClassName()
  {
    return "oracle.apps.wps.components.server.service.FSCancelService";
  }

  public String toString() {
    return "[<FSCancelRequest> WipEntityId: " + this.wipEntityId + "]";
  }
}
