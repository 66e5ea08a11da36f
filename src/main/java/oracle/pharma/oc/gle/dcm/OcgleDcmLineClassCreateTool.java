/*
 * Creates line items from a mouse drag and picks each line's diagonal from the drag's direction. A
 * press records the start point, and the superclass's processCreate result is kept in m_created.
 * On release the end point is compared with the start: a drag down-right or up-left gives
 * direction 1, and any other drag gives 2. m_created is cleared after each handled release, so a
 * release with no created item does nothing.
 */
package oracle.pharma.oc.gle.dcm;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.tool.ClassCreateTool;

public class OcgleDcmLineClassCreateTool extends ClassCreateTool {
  protected LayoutItem m_created;
  double startx;
  double starty;
  double endx;
  double endy;


  public OcgleDcmLineClassCreateTool(Class ItemClass) {
    super(ItemClass);
  }

  public LayoutItem processCreate(LayoutItem container, Point2D point, Dimension2D size) {
    // Keeps the item the superclass created so the release handler can set its direction.
    m_created = super.processCreate(container, point, size);
    if (m_created instanceof OcgleDcmLine)
      System.out.println("a line item created process create.... direction=" + ((OcgleDcmLine)m_created).direction);
    return m_created;
  }

  public void processMousePressed(JLEEvent je) {
    System.out.println("ProcesMouseProcessed: =====================================================================");
    super.processMousePressed(je);
    startx = je.getX();
    starty = je.getY();
  }

  public void processMouseReleased(JLEEvent je) {
    System.out.println("Process Mouse Released....");
    int direction = 1;
    super.processMouseReleased(je);
    // m_created is read only after the superclass handler returns; null means no item exists for
    // this gesture, so nothing is set.
    if (m_created == null) {
      return;
    }
    endx = je.getX();
    endy = je.getY();
    // Example: a press at (10,10) and release at (5,20) moves left and down, giving direction 2;
    // release at (20,30) gives 1.
    if ((endx >= startx && endy >= starty) || (endx <= startx && endy <= starty))
      direction = 1;
    else direction = 2;

    double yMoved;
    double initialStart;
    if (endy >= starty) {
      yMoved = endy - starty;
      initialStart = starty;
    }
    else {
      yMoved = starty - endy;
      initialStart = endy;
    }
    if (m_created instanceof OcgleDcmLine) {
      ((OcgleDcmLine)m_created).direction = direction;
    }
    System.out.println("OcgleDcmLineClassCreateTool: processMouseReleased: x=" + je.getX() + " y=" + je.getY() + " direction=" + ((OcgleDcmLine)m_created).direction);
    // Cleared so the next gesture cannot change the direction of this line.
    m_created = null;
  }
}
