/*
 * Empty serializable reply to a reload, holding no data beyond a fixed toString tag.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

public class FSReloadReply
  implements Serializable
{
  public static final String RCS_ID = "$Header: FSReloadReply.java 120.0 2005/05/24 17:32:32 rcsuser noship $";

  public String toString()
  {
    return "[<FSReloadReply>]";
  }
}
