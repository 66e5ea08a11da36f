/*
 * A painter that draws nothing and reports a zero minimum size, so whatever cell or area it is
 * assigned to stays blank and asks for no room of its own.
 */
package oracle.apps.wps.components.client.loadGraph;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

public class NullPainter extends AbstractPainter
{
   static public final String RCS_ID = "$Header: NullPainter.java 120.0 2005/05/24 18:02:51 appldev noship $";

   public NullPainter()
   {
   
   }
      
   public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
   {
      
   }
   
   public Dimension getMinimumSize(PaintContext context)
   {
      return new Dimension(0,0);
   }
   
}
