/*
 * Serializable event message that wraps one serializable results object and hands it back as a
 * plain Object.
 */
package oracle.oats.jagent.scripting.messages.events;

import java.io.Serializable;

import oracle.oats.jagent.scripting.messages.IEventMessage;

public class ResultsEvent implements IEventMessage
{

   private static final long     serialVersionUID = 1L;
   private final Serializable    m_results;

   public ResultsEvent(Serializable results)
   {
      m_results = results;
   }

   public Object getResults()
   {
      return m_results;
   }

   @Override
   public String toString()
   {
      // The results are appended through String.valueOf, so a null value prints as
      // ResultsEvent(null).
      return new StringBuilder("ResultsEvent(")
                 .append(m_results)
                 .append(")")
                 .toString();
   }
}
