/*
 * Passes each received message to every registered MessageCache, handing itself over as the
 * sender. Caches are added and removed through a ListenerManager.
 */
package oracle.apps.wip.util;

import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;

public class MessageManager
{
    public MessageManager()
    {}

    public void addMessageCache(MessageCache cache)
    { this.listenerManager.addListener(cache); }

    public void removeMessageCache(MessageCache cache)
    { this.listenerManager.removeListener(cache); }

    public void receiveMessage(Object message)
    {
        Enumeration listeners = this.listenerManager.getListeners();

        // A null enumeration is treated as no listeners, and the message is dropped.
        if (listeners != null)
        {
            while (listeners.hasMoreElements())
            {
                ((MessageCache)listeners.nextElement()).receiveMessage(
                    this, message);
            }
        }
    }

    private ListenerManager listenerManager = new ListenerManager();

    public static final String RCS_ID = "$Header: MessageManager.java 120.0 2005/05/25 08:12:32 appldev noship $";
}
