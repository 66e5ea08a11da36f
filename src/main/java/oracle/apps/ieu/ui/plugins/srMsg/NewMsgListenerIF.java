/*
 * Callback interface for objects told about changes to a message list; implementers receive a
 * MessageListChangeEvent through notifyListChange.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import oracle.apps.fnd.common.VersionInfo;

public interface NewMsgListenerIF
{
  public static final String RCS_ID = "$Header: NewMsgListenerIF.java 115.6.11510.2 2004/11/24 19:26:40 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");

  void notifyListChange( final MessageListChangeEvent evt );
}
