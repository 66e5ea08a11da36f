/*
 * Serializable reply bundling Vectors of resource exceptions, shift information and reasons,
 * together with assigned units, instance, department code and department ID; all fields start null
 * or zero.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;
import java.util.Vector;


public class CapExceptionFetchReply implements Serializable
{

  static final public String RCS_ID = "$Header: CapExceptionFetchReply.java 120.0 2005/05/24 17:41:21 builder noship $";

  public Vector ResourceExceptionList;
  public Vector shiftInfoList;
  public Vector reasonList;
  public long assignedUnits;
  public long scheduledToInstance;
  public String deptCode;
  public long deptId;
}
