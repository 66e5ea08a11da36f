/*
 * An FSCancelReply carries no data. It is an empty serializable marker whose only behavior is a
 * fixed toString, and loading the class records its header string with VersionInfo.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class FSCancelReply
  implements Serializable
{
  public static final String RCS_ID = "$Header: FSCancelReply.java 120.0 2005/05/24 17:55:06 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FSCancelReply.java 120.0 2005/05/24 17:55:06 rcsuser noship $", "oracle.apps.wps.components.common.service");

  public String toString() {
    return "[<FSCancelReply>]";
  }
}
