/*
 * Describes one scheduling call sent to FSScheduleService. It names the job, operation and
 * resource it targets, a requested window, direction and mode, a duration cap, an instance and
 * serial number, and a list of manual changes. Numeric fields start at -1 or a fixed time value
 * and references start at null, so any field left untouched keeps a known value.
 */
package oracle.apps.wps.components.common.service;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.wip.tcf.common.Request;

public class FSScheduleRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FSScheduleRequest.java 120.0 2005/05/24 17:28:41 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FSScheduleRequest.java 120.0 2005/05/24 17:28:41 rcsuser noship $", "oracle.apps.wps.components.common.service");

  public long wipEntityId = -1L;
  public long operationSeqNum = -1L;
  public long resourceSeqNum = -1L;
  /**
   * requestedStart and requestedEnd share this default, and toString turns each one into a Date as
   * epoch milliseconds.
   */
  public long requestedStart = -210866803200000L;

  public long requestedEnd = -210866803200000L;

  public short direction = -1;
  public short mode = -1;
  public long maxDuration = -1L;
  public long instanceId = -1L;
  public String serialNumber = null;
  /**
   * toString prints this array by string concatenation, which shows the array's type and hash code
   * rather than its PrimaryKey elements; a null array prints as "null".
   */
  public PrimaryKey[] manualDeltaList = null;

  public String getServiceClassName()
  {
    return "oracle.apps.wps.components.server.service.FSScheduleService";
  }

  public String toString() {
    return "[<FSScheduleRequest>\n   wipEntityId = " + this.wipEntityId + "\n   operationSeqNum = " + this.operationSeqNum + "\n   resourceSeqNum = " + this.resourceSeqNum + "\n   requestedStart = " + this.requestedStart + " (" + new Date(this.requestedStart) + ")" + "\n   requestedEnd  = " + this.requestedEnd + " (" + new Date(this.requestedEnd) + ")" + "\n   direction = " + this.direction + "\n   mode = " + this.mode + "\n   maxDuration = " + this.maxDuration + "\n   instanceId = " + this.instanceId + "\n   serialNumber = " + this.serialNumber + "\n   manualDeltaList = " + this.manualDeltaList + " ]";
  }
}
