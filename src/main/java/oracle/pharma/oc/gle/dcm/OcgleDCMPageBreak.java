/*
 * Represents a page break in the DCM layout, drawn as a horizontal or vertical line whose look
 * depends on state set from outside. It is dashed when it spans pages, red and dashed when
 * suppressedBySrcQns is non-empty, and otherwise solid in lineColor or light gray. It also carries
 * conditional-branch data (flag, block id, source question) through plain accessors, and for
 * horizontal breaks setItemLocation_x pins x to 0. Hit testing accepts points near the edges of
 * its bounds.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleConstant;

public class OcgleDCMPageBreak
    extends OcgleDcmBaseItem {

  boolean m_isNew;
  private boolean isCondBranch;
  private String condBlockId = "";
  private String sourceQuestionForCB = "";
  /**
   * When null, painting falls back to light gray.
   */
  private Color lineColor;

  protected String m_condBranchMinY = "";
  protected String m_condBranchMaxY = "";

  protected String m_suppressBranchId;
  protected String suppressedBySrcQns;

  /**
   * When true, paintItemImpl draws an extra dashed pass before the final line.
   */
  protected boolean isSpanningPages;
  
  /**
   * Decides which axis paintItemImpl draws along and whether setItemLocation_x keeps the given x.
   */
  int orientation = OcgleConstant.HORIZONTAL;

  /**
   * Constructor
   */
  public OcgleDCMPageBreak() {
	  entityId = "DCMPageBreak";
  }

  /**
   * Constructor
   */
  public OcgleDCMPageBreak(Color lineColor) {
    this.lineColor = lineColor;
    entityId = "DCMPageBreak";
  }

  /**
   * Unlike the other two constructors, this one sets neither entityId nor lineColor.
   */
  public OcgleDCMPageBreak(int id) {
      super(id);
  }

  public Object clone() throws CloneNotSupportedException {
      OcgleDCMPageBreak od = (OcgleDCMPageBreak)super.clone();
      // The copy keeps every field but the id, which is reset to 0.
      od.setId(0);
      return od;
  }

  public String getGroupLabel() {
    return "DCMPAGEBREAK";
  }

  /**
   * <p>Get Hit Item </p>
   *
   * @param x X
   * @param y Y
   * @return LayoutItem
   */
  public LayoutItem getHitItem(double x, double y) {
    // Same band test as the vertical line item, but without the canvas mode check. Points up to 6
    // units outside the bounds hit, and when the bounds exceed 12 on both sides, the interior more
    // than 6 units from every edge is excluded. A 200 by 2 break has no hole, so its hit band is
    // 212 by 14.
    double border = 6;
    double border2 = 6 * 2;

    Rectangle2D hitRect = getItemBounds();
    Rectangle2D hitRect2 = new Rectangle2D.Double( -border, -border,
        hitRect.getWidth() + border2,
        hitRect.getHeight() + border2);

    if (hitRect2.contains(x, y)) {

      if ( (hitRect.getWidth() - (border2) > 0.0) &&
          (hitRect.getHeight() - (border2) > 0.0)) {
        Rectangle2D hitRect3 = null;
        hitRect3 = new Rectangle2D.Double(border, border,
            hitRect.getWidth() - border2,
            hitRect.getHeight() - border2);

        if (hitRect3.contains(x, y)) {
          return null;
        }

      }

      return this;
    }
    return null;
  }

  /**
   * <p>getNameAndPosition </p>
   *
   * @return String
   */
  public String getNameAndPosition() {
    return (getName() + " (" + (int) getItemLocation().getX() +
            "," + (int) getItemLocation().getY() + ")");
  }

  /**
   * <p>isFocusTraversable </p>
   *
   * @return boolean
   */
  public boolean isFocusTraversable() {
    return true;
  }

  /**
   * <p>isOverlapWithRectangle </p>
   *
   * @param rect OcgleDcmRectangle
   * @return boolean
   */
  public boolean isOverlapWithRectangle(OcgleDcmRectangle rect) {
    return false;
  }

  /**
   * <p>paintItemImpl </p>
   *
   * @param graphics Graphics
   * @param affineTransform AffineTransform
   */
  public void paintItemImpl(Graphics graphics, AffineTransform affineTransform) {
    Rectangle deviceRect = getDeviceRect(affineTransform);

    int x = deviceRect.x;
    int y = deviceRect.y;
    int w = deviceRect.width;
    int h = deviceRect.height;

    graphics.getColor();
    graphics.setColor(lineColor != null ? lineColor : Color.lightGray);

    // if this page break spans across pages then draw dotted line.
    // Rendering for suppressed questions
    if (isSpanningPages){
		Graphics2D g2d = (Graphics2D)graphics;
		if(suppressedBySrcQns != null && suppressedBySrcQns.length() > 0){
			g2d.setColor(Color.red);
		}
		
		// The dash array {2} gives 2-unit dashes with 2-unit gaps at width 1 and round caps. The
		// stroke is set on the caller's Graphics and is not reset.
		g2d.setStroke(new BasicStroke(	1, 
										BasicStroke.CAP_ROUND, 
										BasicStroke.JOIN_ROUND, 1, 
										new float[] {2},
										0 ));
		
		// The horizontal line ends at x+w-1, but the vertical one runs to y+h, so a height of 10
		// spans 11 pixel rows where a width of 10 spans 10 columns.
		if (orientation == OcgleConstant.HORIZONTAL){
			g2d.drawLine(x, y, x+(w-1), y);
		}else{
			g2d.drawLine(x, y, x, h+y);
		}
	}
	
	// A non-empty suppressedBySrcQns takes precedence and draws red and dashed; otherwise a plain
	// line in the line color (light gray if none is set) is drawn, even on top of the spanning dashes.
	if (suppressedBySrcQns != null  && suppressedBySrcQns.length()>0 ){
		Graphics2D g2d = (Graphics2D)graphics;
		g2d.setColor(Color.red);
		g2d.setStroke(new BasicStroke(	1, 
										BasicStroke.CAP_ROUND, 
										BasicStroke.JOIN_ROUND, 1, 
										new float[] {2},
										0 ));
		
		if (orientation == OcgleConstant.HORIZONTAL){
			g2d.drawLine(x, y, x+(w-1), y);
		}else{
			g2d.drawLine(x, y, x, h+y);
		}
	}
	else{
		
		// If the spanning branch ran, its dashed stroke is still set on graphics, so this line is
		// dashed as well, in lineColor or light gray.
		if (orientation == OcgleConstant.HORIZONTAL){
			graphics.drawLine(x, y, x + (w - 1), y);
		}else{
			graphics.drawLine(x, y, x, h+y);
		}
	}
  }

  /**
   * <p>toString </p>
   *
   * @return String
   */
  public String toString() {
    return getName();
  }

  public void setItemLocation_x(double x, double y) {
    // Horizontal breaks always sit at x 0 whatever x is passed, so (35, 120) becomes (0, 120);
    // vertical breaks take both values.
    if (orientation == OcgleConstant.HORIZONTAL){
		super.setItemLocation(0, y);
	}else{
		super.setItemLocation(x, y);
	}
	
  }

  public void setIsCondBranch(boolean isCondBranch) {
    // Conditional-branch state is only stored here; painting and hit testing in this class never
    // read it.
    this.isCondBranch = isCondBranch;
  }

  public boolean isIsCondBranch() {
    return isCondBranch;
  }

  public void setCondBlockId(String condBlockId) {
    // Defaults to an empty string rather than null.
    this.condBlockId = condBlockId;
  }

  public String getCondBlockId() {
    return condBlockId;
  }

  public void setLineColor(Color lineColor) {
    this.lineColor = lineColor;
  }

  public Color getLineColor() {
    return lineColor;
  }

  public void setSourceQuestionForCB(String sourceQuestionForCB) {
    this.sourceQuestionForCB = sourceQuestionForCB;
  }

  public String getSourceQuestionForCB() {
    return sourceQuestionForCB;
  }
}
