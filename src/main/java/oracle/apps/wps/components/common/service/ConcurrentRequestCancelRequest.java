/*
 * Request carrying one request ID string and naming a fixed cancel service; toString returns only
 * the class name.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;


public class ConcurrentRequestCancelRequest implements Request {

  static final public String RCS_ID = "$Header: ConcurrentRequestCancelRequest.java 120.0 2005/05/24 17:29:06 builder noship $";

  public String request_id;
  

  public ConcurrentRequestCancelRequest(String req) {
      request_id = req;

  }

  public String getServiceClassName() {
        return "oracle.apps.wps.components.server.service.ConcurrentRequestCancelService";
  }

  public String toString()
  {
    return "ConcurrentRequestCancelRequest";
  }
}
