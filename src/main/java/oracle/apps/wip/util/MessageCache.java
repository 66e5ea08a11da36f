package oracle.apps.wip.util;

import java.util.EventListener;

/**
 * Listener notified by MessageManager for each message it receives.
 */
public interface MessageCache extends EventListener
{
    // A point of notification for the receiving of a message.
    void receiveMessage(MessageManager me, Object msg);

    final static String RCS_ID = "$Header: MessageCache.java 120.0 2005/05/25 08:03:22 appldev noship $";
}
