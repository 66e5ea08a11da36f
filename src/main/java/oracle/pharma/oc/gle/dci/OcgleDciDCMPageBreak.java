package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleConstant;

public class OcgleDciDCMPageBreak extends OcgleDciBaseItem
{
  boolean m_isNew;
  int orientation = OcgleConstant.HORIZONTAL;

  public OcgleDciDCMPageBreak()
  { }

  public OcgleDciDCMPageBreak( int id )
  {
    super( id );
  }

  /**
   * The copy gets id 0 rather than the source id.
   */
  public Object clone() throws CloneNotSupportedException
  {
    OcgleDciDCMPageBreak bli = (OcgleDciDCMPageBreak)super.clone();
    bli.setId(0);
    return(bli);
  }

  public String getGroupLabel()
  {
    return("DCMPAGEBREAK");
  }

  /**
   * Determines if the mouse click is on the item.
   * We only constitute a hit when the click is in a
   * a zone around the item, but excluding its center.
   */

  public LayoutItem getHitItem( double x, double y )
  {
    // relax hitspace for vertical or horizontal breaks
    double stretch = 6;
    // Hit band reaches 6 units outside the bounds on each side.
    double space = 6;
    Rectangle2D bounds = getItemBounds();
    Rectangle2D rr = (new Rectangle2D.Double(-stretch, -space,
                                     bounds.getWidth() + 2 * stretch,
                                     bounds.getHeight() + 2 * space));
    if( rr.contains(x, y) )
    {
      // The inner hollow is cut out only when the item is wider and taller than 12; a thin break
      // is hit anywhere in the outer band.
      if( bounds.getWidth() - 2 * stretch > 0 &&
           ( bounds.getHeight() - 2 * space ) > 0 )
      {
        rr = (new Rectangle2D.Double(stretch, space,
                           bounds.getWidth() - 2 * stretch,
                           bounds.getHeight() - 2 * space));
        if( rr.contains(x, y) )
        {
          return(null);
        }
      }

      return(this);
    }

    return(null);
  }

  public String getNameAndPosition()
  {
    return(getName() +
           " (" + (int)getItemLocation().getX() + "," +
           (int)getItemLocation().getY() + ")");
  }

  /**
   * This item can have focus.
   */

  public boolean isFocusTraversable()
  {
    return(true);
  }


  public boolean isOverlapWithRectangle( OcgleDciRectangle box )
  {
    return( false );
  }

  public void paintItemImpl( Graphics g, AffineTransform trans )
  {
    // Horizontal breaks draw along the top edge; vertical ones along the left edge.
    final Rectangle rArg = getDeviceRect(trans);
    int x = rArg.x;
    int y = rArg.y;
    int w = rArg.width;
    int h = rArg.height;
    Color save = g.getColor();
    g.setColor(Color.lightGray);
    if( orientation == OcgleConstant.HORIZONTAL )
      g.drawLine(x, y, x + w - 1, y);
    else
      g.drawLine(x, y, x, h + y);
    g.setColor(save);
  }

  public String toString()
  {
    return(getName());
  }

  /**
   * Horizontal breaks always stay at x = 0; vertical ones keep the given x.
   */

  public void setItemLocation_x( double x, double y )
  {
    // Horizontal breaks always span from x = 0, whatever x is passed.
    if( orientation == OcgleConstant.HORIZONTAL )
      super.setItemLocation(0, y);
    else
      super.setItemLocation(x, y);
  }
}
