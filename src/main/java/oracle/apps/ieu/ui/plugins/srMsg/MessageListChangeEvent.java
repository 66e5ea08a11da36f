/*
 * Snapshot of message list state: how many messages are new, the total, the current position and
 * the current message. All four values are fixed at construction and held in package-private
 * fields with no accessors.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.msgFramework.MessageIF;

public class MessageListChangeEvent {

  public static final String  RCS_ID = "$Header: MessageListChangeEvent.java 115.3.11510.2 2004/11/24 19:26:38 asmith ship $";

  public static final boolean RCS_ID_RECORDED =
                  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");


    
    int m_newMsgCount;
    int m_totalMsgCount;
    int m_currentIndex;
    MessageIF m_currentMsg;

    public MessageListChangeEvent(int newCount, int totalCount, int currentIndex, MessageIF msg) {
        m_newMsgCount = newCount;
        m_totalMsgCount = totalCount;
        m_currentIndex = currentIndex;
        m_currentMsg = msg;
    }
    
}
