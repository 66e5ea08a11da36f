/*
 * Serializable reply with an int result and a return status string; toString returns only the
 * class name, not the field values.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;


public class ConcurrentRequestCancelReply implements Serializable {

  static final public String RCS_ID = "$Header: ConcurrentRequestCancelReply.java 120.0 2005/05/24 17:36:19 builder noship $";

  
  public int result;
  public String return_status;
  

  public String toString()
  {
    return "ConcurrentRequestCancelReply";
  }
}
