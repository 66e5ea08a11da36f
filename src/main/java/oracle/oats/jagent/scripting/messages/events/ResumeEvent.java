/*
 * Serializable event message with no data; only its class and the fixed label Resume Event
 * identify it.
 */
package oracle.oats.jagent.scripting.messages.events;

import oracle.oats.jagent.scripting.messages.IEventMessage;

public class ResumeEvent implements IEventMessage
{

   private static final long  serialVersionUID = 1L;

   public ResumeEvent()
   {
   }

   @Override
   public String toString()
   {
      return "Resume Event";
   }

}
