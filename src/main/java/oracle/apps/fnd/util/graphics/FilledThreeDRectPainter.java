/*
 * Paints an opaque raised box. The fill sits inside a highlight on the left and top edges and a
 * shadow on the bottom and right edges, using colors given or derived from the fill.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * Filled rectangle painter
 */
public class FilledThreeDRectPainter extends AbstractPainter
{

 public static final String RCS_ID="$Header: FilledThreeDRectPainter.java 115.6 2002/11/24 03:49:04 devuser ship $";
 public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

 private Color fill;
 private Color hilight;
 private Color shadow;

 /**
  * Derives the highlight by applying ColorUtils hinting twice and the shadow with Color.darker, so
  * fill must not be null here.
  */
 public FilledThreeDRectPainter(Color fill)
 {
   this.fill = fill;
   this.hilight = ColorUtils.getThreeDHighlightColor(fill);
   this.shadow  = fill.darker();
 }

 public FilledThreeDRectPainter(Color fill, Color hilight, Color shadow)
 {
   this.fill    = fill;
   this.hilight = hilight;
   this.shadow  = shadow;
 }

 public boolean isTransparent(PaintContext pc)
 { return false; }

 public void paint(PaintContext paintContext, Graphics g, int x, int y, int w, int h)
 {
   // The fill is inset one pixel per side so the edge lines frame it. The top-right corner gets
   // shadow and the bottom-left gets highlight, and the prior color is restored.
   Color oldColor = g.getColor();
   g.setColor(fill);
   g.fillRect(x+1, y+1, w-2, h-2);

   g.setColor(hilight);
   g.drawLine(x, y, x, y+h-1);
   g.drawLine(x+1, y, x+w-2, y);

   g.setColor(shadow);
   g.drawLine(x+1, y+h-1, x+w-1, y+h-1);
   g.drawLine(x+w-1, y, x+w-1, y+h-2);

   g.setColor(oldColor);
 }

 public Dimension getMinimumSize(PaintContext paintContext)
 {
   return new Dimension(0,0);
 }
}
