/*
 * Serializable reply carrying a request ID, phase, status, dev_phase, dev_status and message as
 * strings; toString returns only the class name.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;


public class ConcurrentRequestStatusReply implements Serializable {

  static final public String RCS_ID = "$Header: ConcurrentRequestStatusReply.java 120.0 2005/05/24 17:36:56 builder noship $";

  public String request_id;
  public String phase;
  public String status;
  public String dev_phase;
  public String dev_status;
  public String message;

  public String toString()
  {
    return "ConcurrentRequestStatusReply";
  }
}
