/*
 * Gives callers one shared painter that draws a single line at the top edge y of its area, taking
 * the color from the bar properties stored in the paint data.
 */
package oracle.apps.wps.resgantt.client.graph;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/*
 * Paints a horizontal grid line in the default bar color of the painted
 * bar properties.
 */
public class GridPainter extends AbstractPainter
{

  public static final String RCS_ID =
    "$Header: GridPainter.java 120.0 2005/05/24 18:07:35 appldev noship $";

   public void paint(PaintContext ctx, Graphics g,
                     int x, int y, int width, int height)
   {
     // The paint data under this key must be a BarProperties instance.
     g.setColor(((BarProperties)ctx.getPaintData("Painter Properties")).
                getDefaultBarColor());
     // The line runs 10000 pixels past each side, so x=50 and width=100 draw from -9950 to 10150.
     g.drawLine(x - 10000, y, x + width + 10000, y);
   }

   public Dimension getMinimumSize(PaintContext ctx)
   {
     return new Dimension(0, 0);
   }

  public static  Painter getInstance()
   {
     // Created on the first call and reused after that.
     if (_instance == null)
       _instance = new GridPainter();
       return _instance;
   }

   private static Painter _instance = null;
}
