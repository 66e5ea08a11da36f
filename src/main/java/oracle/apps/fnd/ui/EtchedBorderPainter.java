/*
 * Paints a two-pixel etched frame around a component using a darker and a brighter shade of the
 * paint context's background. It reports insets equal to the line width, so content sits inside
 * the frame.
 */
package oracle.apps.fnd.ui;

import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

public class EtchedBorderPainter extends AbstractBorderPainter 
{
  public static final String RCS_ID = "$Header: EtchedBorderPainter.java 115.0 99/08/08 21:37:22 porting s $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    private static int LINE_WIDTH = 2;

    public EtchedBorderPainter() 
    {
      super();
      // Insets of LINE_WIDTH on all four sides reserve exactly the two pixels the frame draws.
      mInsets = new ImmInsets
                        (LINE_WIDTH,LINE_WIDTH,LINE_WIDTH, LINE_WIDTH);
    }

    protected void paintBorder(PaintContext context, Graphics g,
                                 int x, int y, int width, int height) 
    {
        // The width and height of the rectangle.
        int w = width;
        int h = height;

        // Translate the graphics object origin to (x,y).
        g.translate(x, y);

        // Paint the lines around the edge.
        g.setColor(context.getPaintBackground().darker());
        // Two dark rectangles, the second one row lower, form the groove's shadow edge.
        g.drawRect(0, 0, w - 2, h - 2);
        g.drawRect(0, 1, w - 2, h - 3);
        g.setColor(context.getPaintBackground().brighter());
        // Bright lines on the inner top and left edges and on the outer bottom and right edges
        // complete the etched look.
        g.drawLine( 1, h - 3, 1, 1);
        g.drawLine( 1, 1, w - 3, 1);
        g.drawLine( 0, h - 1, w - 1, h - 1);
        g.drawLine( w - 1, h - 1, w - 1, 0);

        // Translate the graphics object origin back.
        g.translate(-x, -y);
    }

    protected ImmInsets getOwnInsets(PaintContext context)
    {
        return mInsets;
    }

    protected boolean isBorderTransparent(PaintContext context) 
    {
        // The border draws only lines and leaves the rest of its inset area unpainted.
        return true;
    }

    private ImmInsets mInsets;
}
