/*
 * Request holding a Vector of records to save, a simulation set and an instance ID, with a fixed
 * service class name.
 */
package oracle.apps.wps.components.common.service;

import java.util.Vector;

import oracle.apps.wip.tcf.common.Request;


public class CapExceptionSaveRequest implements Request
{

  static final public String RCS_ID = "$Header: CapExceptionSaveRequest.java 120.0 2005/05/24 17:35:10 builder noship $";

  public Vector ResourceExceptionList;
  public String simulationSet;
  public long scheduledToInstance;

  /**
   * Starts with an empty Vector, so callers can add records immediately; simulationSet starts null
   * and scheduledToInstance starts at 0.
   */
  public CapExceptionSaveRequest()
  {
    this.ResourceExceptionList = new Vector();
    simulationSet = null;
    scheduledToInstance = 0;
  }

  private String serviceClassName = "oracle.apps.wps.components.server.service.CapExceptionSaveService";

  public String getServiceClassName()
  {
    return serviceClassName;
  }
}
