/*
 * Request that names a concurrent request either by its ID or by an app and program pair, and is
 * routed to a fixed status service.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;


public class ConcurrentRequestStatusRequest implements Request {

  static final public String RCS_ID = "$Header: ConcurrentRequestStatusRequest.java 120.0 2005/05/24 18:13:01 builder noship $";

  public String request_id;

  /**
   * Lookup by ID, with app and program set to empty strings rather than left null.
   */
  public ConcurrentRequestStatusRequest(String req) {
      request_id = req;
      app = "";
      program = "";
  }

  /**
   * Lookup by app and program, with request_id set to an empty string.
   */
  public ConcurrentRequestStatusRequest(String app, String prog)
  {
    request_id = "";
    this.app = app;
    this.program = prog;
  }

  public String app;
  public String program;

  public String getServiceClassName() {
        return "oracle.apps.wps.components.server.service.ConcurrentRequestStatusService";
  }

  public String toString()
  {
    return "ConcurrentRequestStatusRequest";
  }
}
