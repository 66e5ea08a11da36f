/*
 * Empty serializable reply to a quit, with a fixed toString and no data.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

public class FSQuitReply
  implements Serializable
{
  public static final String RCS_ID = "$Header: FSQuitReply.java 120.0 2005/05/24 17:29:25 rcsuser noship $";

  public String toString()
  {
    return "[<FSQuitReply>]";
  }
}
