/*
 * Keeps two splitters at the same position. It listens for property changes on both, and whenever
 * one fires, it copies that splitter's position onto the other.
 */
package oracle.apps.wps.components.client.loadGraph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.ewt.splitter.Splitter;

public class TwinSplitter implements PropertyChangeListener
{
   public static final String RCS_ID = "$Header: TwinSplitter.java 120.0 2005/05/24 17:31:28 appldev noship $";
   Splitter firstSplitter, secondSplitter;

   public TwinSplitter(Splitter c1, Splitter c2)
   {
      firstSplitter = c1;
      firstSplitter.addPropertyChangeListener(this);
      secondSplitter = c2;
      secondSplitter.addPropertyChangeListener(this);
   }

   public void propertyChange(PropertyChangeEvent evt)
   {
      // Any event that does not come from the first splitter is treated as coming from the second
      // one.
      if (evt.getSource() == firstSplitter)
      {
         secondSplitter.setSplitterPosition(firstSplitter.
               getSplitterPosition());
      } else
      {
         firstSplitter.setSplitterPosition(secondSplitter.
               getSplitterPosition());
      }
   }
}
