/*
 * Wraps one int connection status and prints it in toString. The field is final, so the value is
 * fixed at construction, and the code gives the int no named meanings.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

public class FSConnectionStatusReply
  implements Serializable
{
  public static final String RCS_ID = "$Header: FSConnectionStatusReply.java 120.0 2005/05/24 17:55:16 rcsuser noship $";
  public final int connectionStatus;

  public FSConnectionStatusReply(int connectionStatus)
  {
    this.connectionStatus = connectionStatus;
  }

  public String toString() {
    return "[<FSConnectionStatusReply> connectionStatus = " + this.connectionStatus + "]";
  }
}
