/*
 * Serializable event message with no data; receivers tell it apart by its class, and its text form
 * is a fixed label.
 */
package oracle.oats.jagent.scripting.messages.events;

import oracle.oats.jagent.scripting.messages.IEventMessage;

public class AbortEvent implements IEventMessage
{

    private static final long   serialVersionUID = 1L;

    public AbortEvent()
    {
    }

    @Override
    public String toString()
    {
        return "Abort Event";
    }

}
