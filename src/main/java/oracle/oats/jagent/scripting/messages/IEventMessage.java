package oracle.oats.jagent.scripting.messages;

import java.io.Serializable;

/**
 * Marker interface to indicate this object is one of the event objects.
 *
 */
public interface IEventMessage extends Serializable
{
}
