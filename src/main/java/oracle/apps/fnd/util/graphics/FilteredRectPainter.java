/*
 * Tints a rectangle through a ColorFilter. A graphics that implements FilteringGraphics filters
 * the area itself; otherwise the rectangle is filled with the filter's color for the paint
 * background.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

public class FilteredRectPainter extends AbstractPainter
{

 public static final String RCS_ID="$Header: FilteredRectPainter.java 115.6 2002/11/24 03:49:10 devuser ship $";
 public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

 private ColorFilter filter;

 public FilteredRectPainter(ColorFilter filter)
 {
   this.filter = filter;
 }

 public final Dimension getMinimumSize(PaintContext pc)
 { return new Dimension(); }

 public boolean isTransparent(PaintContext pc)
 { return true; }

 /**
  * A null filter paints nothing. The graphics color is saved and restored around the fallback
  * fill.
  */
 public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
 {
   if (filter == null)
     return;

   if (g instanceof FilteringGraphics)
   {
     ((FilteringGraphics) g).filterRect(x, y, width, height, filter);
     return;
   }

   Color c = g.getColor();
   g.setColor(filter.getColor(pc.getPaintBackground()));
   g.fillRect(x, y, width, height);
   g.setColor(c);
 }

}
