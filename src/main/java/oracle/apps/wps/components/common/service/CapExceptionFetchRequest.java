/*
 * Request that identifies a resource by ID, department code, instance ID and serial number, along
 * with a simulation set; its service name comes from a private field.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;


public class CapExceptionFetchRequest implements Request
{

  static final public String RCS_ID = "$Header: CapExceptionFetchRequest.java 120.0 2005/05/24 17:30:58 builder noship $";

  public long resourceId;
  public String departmentCode;
  public long instanceId;
  public String serialNum;
  private String serviceClassName = "oracle.apps.wps.components.server.service.CapExceptionFetchService";
  public String simSet;

  public String getServiceClassName()
  {
    return serviceClassName;
  }
}
