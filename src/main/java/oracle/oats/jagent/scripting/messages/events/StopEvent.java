/*
 * Serializable event message with no data, identified only by its class and the fixed label Stop
 * Event.
 */
package oracle.oats.jagent.scripting.messages.events;

import oracle.oats.jagent.scripting.messages.IEventMessage;

public class StopEvent implements IEventMessage
{

   private static final long  serialVersionUID = 1L;

   public StopEvent()
   {
   }

   @Override
   public String toString()
   {
      return "Stop Event";
   }

}
