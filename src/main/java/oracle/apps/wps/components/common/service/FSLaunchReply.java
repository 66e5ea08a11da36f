/*
 * Returns the long request id from a launch and shows it in toString. The field is final, so the
 * reply cannot change once built.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

public class FSLaunchReply
  implements Serializable
{
  public static final String RCS_ID = "$Header: FSLaunchReply.java 120.0 2005/05/24 17:51:41 rcsuser noship $";
  public final long requestId;

  public FSLaunchReply(long requestId)
  {
    this.requestId = requestId;
  }

  public String toString()
  {
    return "[<FSLaunchReply> requestId = " + this.requestId + "]";
  }
}
