package oracle.dss.util.gui.layout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

/**
 * A Painter that renders the corner of a Crosstab. This class is a singleton.
 */
public class CornerPainter extends AbstractPainter
{

  private CornerPainter()
  {
    super();
  }
  
  /**
   * Return the singleton instance of this painter class.
   */
  public static Painter getPainter()
  {
    // The instance is created lazily without synchronization, so it should be first requested on
    // the event thread.
    if (sPainter == null)
      sPainter = new CornerPainter();
    return sPainter;
  }
  
  //
  // Painter methods
  //
  
  /** The corner has no minimum size. */
  @Override public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }
  
  /** Repaint flags for this painter. */
  @Override public int getRepaintFlags(PaintContext context)
  {
    // Fixed repaint flag value passed back to the painter framework.
    return 128;
  }
  
  /** Paints the corner. Paints an edge on the right or bottom of the corner if necessary. */
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Color savedColor = g.getColor();
    UIDefaults defaults = context.getPaintUIDefaults();
    // Right and bottom are inclusive pixel coordinates, so edges land on the last visible row and
    // column.
    int bottom = y + height - 1;
    int right = x + width - 1;

    Color background = defaults.getColor("control");
    Color shadow = defaults.getColor("normalIntensity");
    
    Object h = context.getPaintData(Crosstab.KEY_HORIZONTAL);
    // Missing or non-Boolean paint data counts as false, so no edge is drawn.
    boolean horizontal = Boolean.TRUE.equals(h);
    Object v = context.getPaintData(Crosstab.KEY_VERTICAL);
    boolean vertical = Boolean.TRUE.equals(v);
    
    g.setColor(background);
    g.fillRect(x, y, width, height);
      
    g.setColor(shadow);
    if (vertical)
      g.drawLine(right, y, right, bottom);
    if (horizontal)
      g.drawLine(x, bottom, right, bottom);
    
    // Restores the caller's colour so the corner paint does not leak into later painting on the
    // same Graphics.
    if (savedColor != null)
      g.setColor(savedColor);
  }
  
  
  //
  // variables
  //
  
  private static Painter sPainter;
  
}
