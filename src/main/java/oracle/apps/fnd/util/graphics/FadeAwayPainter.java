/*
 * Paints three parallel bars, 3, 2 and 1 pixels thick, so the stripes thin away from one edge
 * chosen by the direction. paint passes each bar's inset and thickness to fillBar, which places
 * the bar by direction.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * Paints bars that fade away in a given direction
 */
public class FadeAwayPainter extends AbstractPainter
{

 public static final String RCS_ID="$Header: FadeAwayPainter.java 115.6 2002/11/24 03:48:59 devuser ship $";
 public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

 public static final int FADES_AWAY_UP = 0;
 public static final int FADES_AWAY_DOWN = 1;
 public static final int FADES_AWAY_LEFT = 2;
 public static final int FADES_AWAY_RIGHT = 3;

 private int direction;

 public  FadeAwayPainter(int direction)
 {
   this.direction = direction;
 }

 public void paint(PaintContext paintContext, Graphics g, int x, int y, int w, int h)
 {
   // Insets 1, 5 and 8 leave one-pixel gaps: the bars cover offsets 1–3, 5–6 and 8 from the
   // starting edge.
   fillBar(paintContext, g, 1, 3, x, y, w, h);
   fillBar(paintContext, g, 5, 2, x, y, w, h);
   fillBar(paintContext, g, 8, 1, x, y, w, h);
 }

 /**
  * Nine pixels across the fade axis holds the outermost bar, which spans 8 to 9.
  */
 public Dimension getMinimumSize(PaintContext paintContext)
 {
   if ( (direction == FADES_AWAY_LEFT) ||
        (direction == FADES_AWAY_RIGHT) )
     return new Dimension(9,0);
   else
     return new Dimension(0,9);
 }

 /**
  * For UP the offset counts up from the bottom edge, e.g. h=20, inset 1, size 3 fills rows y+16 to
  * y+18. An unknown direction paints nothing.
  */
 protected void fillBar(PaintContext pc, Graphics g, int inset, int size, int x, int y, int w, int h)
 {
   switch (direction)
   {
     case FADES_AWAY_UP:
       g.fillRect(x, y+h-inset-size, w, size);
       break;

     case FADES_AWAY_DOWN:
       g.fillRect(x, y+inset, w, size);
       break;

     case FADES_AWAY_LEFT:
       g.fillRect(x+w-inset-size, y, size, h);
       break;

     case FADES_AWAY_RIGHT:
       g.fillRect(x+inset, y, size, h);
       break;
   }
 }

}
