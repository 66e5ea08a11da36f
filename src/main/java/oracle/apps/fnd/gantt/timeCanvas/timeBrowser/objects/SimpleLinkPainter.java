/*
 * Draws a link as a straight line with a filled arrowhead at its destination. layout wraps its
 * arguments in a DefaultLinkLayout, and paint needs a layout of that type, whose source and
 * destination points it scales by sx and sy. The line color comes from the paint context, or from
 * the graphics' current color when the context has none. Red marks a missing source and yellow a
 * missing destination, and the graphics color is restored afterwards. Link properties come from
 * the context's paint data and supply the arrowhead.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkLayout;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkRoot;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkableRegion;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.ewt.painter.PaintContext;

public class SimpleLinkPainter implements TimeBrowserLinkPainter
{
  public static final String RCS_ID = "$Header: SimpleLinkPainter.java 115.9 2002/11/24 00:14:08 dev2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: SimpleLinkPainter.java 115.9 2002/11/24 00:14:08 dev2 ship $","oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
  /* Interface TimeBrowserLinkPainter */
  public TimeBrowserLinkLayout layout(
      TimeBrowserLinkObject link,
      TimeBrowserLinkRoot directed,
      TimeBrowserLinkableRegion src,
      TimeBrowserLinkableRegion dst,
      double src_x,
      int src_hint,
      double src_y,
      int src_hinty,
      double dst_x,
      int dst_hint,
      double dst_y,
      int dst_hinty
  ) throws ReferenceException
  {
    return new DefaultLinkLayout(
        link,
        src,
        dst,
        directed,
        src_x,
        src_hint,
        src_y,
        src_hinty,
        dst_x,
        dst_hint,
        dst_y,
        dst_hinty
    );
  }

  /**
   * Always reports a miss, so links drawn by this painter never respond to hit testing.
   */
  public boolean hitTest(TimeBrowserLinkLayout layout, double x, double y)
  {
    return false;
  }

  public void paint(
      PaintContext context,
      java.awt.Graphics g,
      TimeBrowserLinkLayout layout,
      double sx,
      double sy
  )
  {
    Color savedColor = g.getColor();
    // Throws ClassCastException for any layout not built by layout() above.
    DefaultLinkLayout dfLayout = (DefaultLinkLayout)layout;
    Color color = context.getPaintForeground();
    if (color == null)
      color = savedColor;
    /* read states */
    int state = context.getPaintState();
    /* read tile-specific properties */
    SimpleLinkProperties props = (SimpleLinkProperties)context.getPaintData("Painter Properties");
    boolean isHintable = false;
    if (props != null)
    {
      isHintable = props.isHintable();
    }
    // fall back to the default arrowhead when no properties are set
    Polygon arrowhead = (props == null) ? SimpleLinkProperties.DEFAULT_ARROWHEAD : props.getArrowhead();

    /* get layout details */
    Rectangle2D rect = ((TimeBrowserLinkLayout)dfLayout).getBounds();
    rect = new Rectangle2D.Double(
        rect.getX() * sx,
        rect.getY() * sy,
        rect.getWidth() * sx,
        rect.getHeight() * sy
    );

    Rectangle rect2 = new Rectangle(
        (int)rect.getX(),
        (int)rect.getY(),
        (int)rect.getWidth(),
        (int)rect.getHeight()
    );

    Point2D src = dfLayout.getLayoutSource();
    Point2D dst = dfLayout.getLayoutDestination();
    // Scaled coordinates are truncated to int, so a point at 10.7 with scale 1 draws at 10.
    int srcx = (int)(src.getX() * sx);
    int srcy = (int)(src.getY() * sy);
    int dstx = (int)(dst.getX() * sx);
    int dsty = (int)(dst.getY() * sy);

    /* display something */
    if (((TimeBrowserLinkLayout)dfLayout).getSource() == null)
    {
      g.setColor(Color.red);
    }
    else if (((TimeBrowserLinkLayout)dfLayout).getDestination() == null)
    {
      g.setColor(Color.yellow);
    }
    else
    {
      g.setColor(color);
    }
    drawLine(g,props,srcx, srcy, dstx, dsty);

    if(arrowhead != null)
    {
      Polygon arrowhead2 = new Polygon();
      double a ;
      int i;
      // The arrowhead shape is taken as pointing along +x with its tip at the origin; each point
      // is rotated by the line's angle and then moved to the destination. With the default shape
      // and a line running straight down the screen, a is pi/2 and (-6,-3) becomes (3,-6), so the
      // base sits 6 pixels above the tip.
      a = Math.atan2( (dsty-srcy) ,  (dstx-srcx) );

      for(i = 0 ; i < arrowhead.npoints ; i++)
      {
        arrowhead2.addPoint((int)(arrowhead.xpoints[i] * Math.cos(a) - arrowhead.ypoints[i] * Math.sin(a)),
                            (int)(arrowhead.xpoints[i] * Math.sin(a) + arrowhead.ypoints[i] * Math.cos(a)));
      }

      arrowhead2.translate(dstx,dsty);
      g.fillPolygon(arrowhead2);
    }
    g.setColor(savedColor);

  }

  /**
   * Hook for subclasses to change how the line is drawn; this default ignores the properties
   * argument.
   */
  protected void drawLine(Graphics g, SimpleLinkProperties painterProperties, 
                          int startX, int startY, int endX, int endY)
  {
    g.drawLine(startX, startY, endX, endY);
  }

  /**
   * Creates the painter on the first call and returns the stored one afterwards.
   */
  public static TimeBrowserLinkPainter getInstance()
  {
    if (_instance == null)
      _instance = new SimpleLinkPainter();
    return _instance;
  }

  /**
   * Protected constructor
   */
  protected SimpleLinkPainter()
  {
    super();
  }

  // private data
  private static TimeBrowserLinkPainter _instance;

}  /* class */
