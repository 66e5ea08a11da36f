/*
 * Returns the outcome of a schedule: an int solution type plus an optimal start and end. toString
 * prints the start and end both raw and as Date values, and loading the class records its header
 * with VersionInfo.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;

public class FSScheduleReply
  implements Serializable
{
  public static final String RCS_ID = "$Header: FSScheduleReply.java 120.0 2005/05/24 17:37:45 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FSScheduleReply.java 120.0 2005/05/24 17:37:45 rcsuser noship $", "oracle.apps.wps.components.common.service");

  public int solutionType;
  /**
   * toString reads optimalStart and optimalEnd as epoch milliseconds. Both default to 0 if never
   * set.
   */
  public long optimalStart;
  public long optimalEnd;

  public String toString()
  {
    return "[<FSScheduleReply>\n   solutionType = " + this.solutionType + "\n   optimalStart = " + this.optimalStart + " (" + new Date(this.optimalStart) + ")" + "\n   optimalEnd = " + this.optimalEnd + " (" + new Date(this.optimalEnd) + ")" + " ]";
  }
}
