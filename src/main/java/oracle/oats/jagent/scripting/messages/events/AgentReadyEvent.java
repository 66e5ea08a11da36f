/*
 * Serializable event message with no data; receivers can tell it apart only by its class.
 */
package oracle.oats.jagent.scripting.messages.events;

import oracle.oats.jagent.scripting.messages.IEventMessage;

public class AgentReadyEvent implements IEventMessage
{

    private static final long    serialVersionUID = 1L;

    public AgentReadyEvent()
    {
    }

}
