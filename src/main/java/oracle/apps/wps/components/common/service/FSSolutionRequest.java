/*
 * Asks FSSolutionService for a solution of a given type for one job, operation, resource, instance
 * and serial number. Every id and the type start at -1 and the serial number starts at null.
 * toString lists each field on its own line, and loading the class records its header with
 * VersionInfo.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.wip.tcf.common.Request;

public class FSSolutionRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FSSolutionRequest.java 120.0 2005/05/24 17:40:31 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FSSolutionRequest.java 120.0 2005/05/24 17:40:31 rcsuser noship $", "oracle.apps.wps.components.common.service");

  public long wipEntityId = -1L;
  public long operationSeqNum = -1L;
  public long resourceSeqNum = -1L;
  public long instanceId = -1L;
  public String serialNumber = null;
  public int solutionType = -1;

  public String getServiceClassName()
  {
    return "oracle.apps.wps.components.server.service.FSSolutionService";
  }

  public String toString() {
    return "[<FSSolutionRequest>\n   wipEntityId = " + this.wipEntityId + "\n   operationSeqNum = " + this.operationSeqNum + "\n   resourceSeqNum = " + this.resourceSeqNum + "\n   instanceId = " + this.instanceId + "\n   serialNumber = " + this.serialNumber + "\n   solutionType = " + this.solutionType + " ]";
  }
}
