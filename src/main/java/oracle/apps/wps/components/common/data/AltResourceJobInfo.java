/*
 * Serializable record of public job, operation, resource, group and sequence numbers, plus a
 * resource code and the resource and department IDs.
 */
package oracle.apps.wps.components.common.data;

import java.io.Serializable;


public class AltResourceJobInfo implements Serializable
{
  static final public String RCS_ID = "$Header: AltResourceJobInfo.java 120.0 2005/05/24 17:40:31 builder noship $";

  public long wipEntityID;
  public long operationSeqNum;
  public long resourceSeqNum;
  public long replacementGroupNum;
  public long substituteGroupNum;
  public long scheduledSeqNum;
  public String resourceCode;
  public long resourceID;
  public long departmentID;
    
  public String toString()
  {
    // Formats as resourceID, a colon, departmentID, then " - " and the code; for example 12, 7 and
    // "DRILL" give "12:7 - DRILL".
    return resourceID + ":" + departmentID + " - " + resourceCode;
  }  
}
