package oracle.oats.scripting.modules.applet2.common.api.communication;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;

/**
 * This is an interface class to listen to socket event.
 *
 */
public interface ISocketEventListener
{

    /**
     * When a message is received, the message handler calls this method and passes
     * the message through argument, and the event listener can handle the
     * message in this method.
     *
     * @param   event    received message
     */
    public void onClientMessageReceived(IEventMessage event);
}
