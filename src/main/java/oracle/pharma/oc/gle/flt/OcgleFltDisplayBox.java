/*
 * Models a row of character boxes on a layout canvas, laid out from a format string in which each
 * 'C' or 'c' is an input cell, each space is a gap whose width is spacePercentage of a cell, and
 * any other character is a printed literal taking one cell. paintItemImpl and getInksXML walk that
 * string the same way. They first total its width in cell units, divide the item width by that
 * total, and then advance a running x across cells, gaps and literals. getXML wraps the ink lines
 * and per-cell field positions from getInksXML in a DisplayBoxGroup element along with the
 * geometry. Hit testing and painting depend on the parent canvas mode and the frozen flag held by
 * the base item.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleUtils;

/**
 * This is class is subclass of BaseItem,represent the DisplayBox field in our application.
 */
public class OcgleFltDisplayBox extends OcgleFltBaseItem{
	public String numberOfBoxes = "1";
	public String displayInFields = "Y";
	public OcgleFont displayFieldFont = null;
	/**
	 * Width of one space in the format as a fraction of a cell; with 0.5 the format "CC CC" spans
	 * 4.5 cell units.
	 */
	public double spacePercentage = 0.5;
	public String format = null;
	/**
	 * Recomputed on each paint as the item width divided by the cell-unit total, and left at its
	 * last value when the format gives no units.
	 */
	public double cellWidth = 0;
	public double cellHeight = 0;
	public double spaceWidth = 0;  

	boolean m_isNew;

	/**
	 * default constructor of DisplayBox
	 */
	public OcgleFltDisplayBox() {
		super();
	}

	public OcgleFltDisplayBox(int id) {
		super(id);
	}

	public Object clone() throws CloneNotSupportedException {
		OcgleFltDisplayBox clonedItem = (OcgleFltDisplayBox) super.clone();
		// The copy gets id 0 instead of keeping the source item's id.
		clonedItem.setId(0);
		return clonedItem;
	}

	/**
	 * describe the type of the item
	 */
	public String getGroupLabel() {
		return "DISPLAYBOXSET";
	}
	
  /**
   * Hits only on the border band around the box, not in its inner area.
   */
  public LayoutItem getHitItem(double x, double y) {
    // Coordinates are item-local, so the contour runs from -6 to width+6; for a 100 by 40 box it
    // spans -6..106 by -6..46 and the inner area 6..94 by 6..34, so (2,20) hits and (50,20)
    // returns null.
    double indent = 6;
    Rectangle2D itemBounds = getItemBounds();
    Rectangle2D.Double contour = new Rectangle2D.Double(
      -indent,
      -indent,
      itemBounds.getWidth() + indent * 2,
      itemBounds.getHeight() + indent * 2);

    // Outside canvas mode 0 the box is never hit.
    if (ocgleParent.m_ocgleCanvas.m_mode == 0) {

      if (contour.contains(x, y)) {

        // When either side is 12 units or less there is no inner area, so the whole contour counts
        // as a hit.
        if ((itemBounds.getWidth() - indent * 2)  > 0.
            && (itemBounds.getHeight() - indent * 2) > 0.) {
          Rectangle2D.Double center = new Rectangle2D.Double(
            indent,
            indent,
            itemBounds.getWidth() - indent * 2,
            itemBounds.getHeight() - indent * 2);

          if (center.contains(x, y))
            return null;
          else
            return this;
        }
 				else
          return this;        
      }
    }
		
    return null;
  }
  
	/**
	 * Show the item name and the location
	 */
	public String getNameAndPosition(){
		return getName() 
						+ " (" + (int)getItemLocation().getX()
						+ "," + (int)getItemLocation().getY() + ")";
	}
	
	/**
	 * judge if this item is focus traversable
	 */
  public boolean isFocusTraversable() {
    return true;
  }

	/**
	 * Overrides the isOverlapWithRectangle() of OcgleFltBaseItem;
	 * a DisplayBox never counts as overlapping a Rectangle.
	 */
	public boolean isOverlapWithRectangle(OcgleFltRectangle r) {
		return false;
	}
	
	public void paintItemImpl(Graphics g, AffineTransform xform) {
	
    Rectangle bounds = getDeviceRect(xform);
    int m_x0 = bounds.x;
    int m_y0 = bounds.y;
    cellHeight = getItemSize().getHeight();
    // Drawing height is two pixels less than the device rectangle.
    int m_dh = bounds.height - 2;

    double ncells = 0;
    int m_dw;

		// Totals the format in cell units: 'C', 'c' and any other non-space character count 1, and
		// a space counts spacePercentage; a null or empty format leaves 0.
		if (format != null && format.length() != 0)
			for (int c = 0; c < format.length(); c++) {
				if (format.charAt(c) == 'C' || format.charAt(c) == 'c')
					ncells++;
				else if(format.charAt(c) == ' ')
					ncells += spacePercentage;
				else 
					ncells++;
			}
    
    // Stored in item units, unlike the device-pixel m_dw used for drawing below.
    if (ncells != 0)
      cellWidth = (getItemSize().getWidth()/ncells);

    Color saveColor = g.getColor();
    g.setColor(Color.black);

	// Frozen boxes draw blue, or red while selected, and all others draw black; the else belongs
	// to the inner if.
	if (frozen.equalsIgnoreCase("Y"))
		if (isSelected())
		 	g.setColor(Color.red);
		else
		 	g.setColor(Color.blue);
					
    int k = m_x0;
    // With no cell units, a plain rectangle of the device bounds is drawn instead.
    if(ncells != 0){
			// Device cell width is truncated to whole pixels; a 91-pixel-wide box with "CC CC"
			// gives (91-1)/4.5 = 20.
			m_dw = (int)((bounds.width - 1)/ncells);
			for (int c = 0; c < format.length(); c++) {
				
				if (format.charAt(c) == 'C' || format.charAt(c) == 'c') {
					// Only a cell at position 0 gets a full rectangle; later cells draw their top,
					// bottom and right edges and use the previous right edge, or the line drawn by
					// a preceding gap or literal, as their left edge.
					if (c == 0)
						g.drawRect(k, m_y0, m_dw, m_dh);
					g.drawLine(k, m_y0, k + m_dw, m_y0);
					g.drawLine(k, m_y0 + m_dh, k + m_dw, m_y0 + m_dh);
					g.drawLine(k + m_dw, m_y0, k + m_dw, m_y0 + m_dh);
					k += m_dw;
				}
				else if(format.charAt(c) == ' ') {
					// A gap draws a vertical line at its end only when a cell follows, giving that
					// cell its left edge; the running x is truncated to int after each gap.
					if (!(c == format.length() - 1) 
						&& c + 1 <= format.length() - 1
						&& (format.charAt(c + 1) == 'C' || format.charAt(c + 1) == 'c'))
						g.drawLine
							((int)(k + m_dw * spacePercentage),
							m_y0 + m_dh, 
							(int)(k + m_dw * spacePercentage),
							m_y0);
					k = (int)(k + m_dw * spacePercentage);
				}
				else{
					if (!(c == format.length() - 1) 
						&& c + 1 <= format.length() - 1
						&& (format.charAt(c + 1) == 'C' || format.charAt(c + 1) == 'c'))
						g.drawLine(k + m_dw, m_y0 + m_dh, k + m_dw, m_y0);
					
					// Every branch yields the single character at c.
					String a = "";
					if (c == 0)
            a = format.substring(0, 1);
					else if (c == format.length() - 1)
						a = format.substring(c);
					else
						a = format.substring(c, c + 1);

					// The literal starts at the cell's midpoint, with its baseline at three
					// quarters of the height.
					g.drawString(a, k + m_dw / 2, m_y0 + m_dh * 3 / 4);
					k += m_dw;
				}
			}
    }
		else	
			g.drawRect(m_x0, m_y0, bounds.width - 1, bounds.height - 1);
    
    // Restores the caller's colour so that later painting is unaffected.
    g.setColor(saveColor);
  
	}

	/**
	 * get the name of the DisplayBox.
	 */
	public String toString() {
		return (getName());
	}

	/**
	 * get the xml code of the DisplayBox
	 */
	public String getXML(double x0, double y0){
		StringBuffer l = new StringBuffer("<");
		StringBuffer s;
		
		l.append("DisplayBoxGroup" + " ");
    l.append("DisplayInFields" + "=\"" + displayInFields + "\" ");
    // A null format is written as the text null through string concatenation; otherwise it passes
    // through OcgleUtils.transformString.
    l.append("Format" + "=\"" + (format == null ? null : OcgleUtils.transformString(format)) + "\" ");
    l.append("SpaceWidthPercentage" + "=\"" 
					 + ocgleParent.m_ocglePointFormatter.format(spacePercentage) + "\">");
    l.append("<"+"Inks"+">");
    
    // s starts with "<" and is filled by getInksXML with the ParsedField opening, the font and the
    // field positions, while the returned ink lines go inside Inks; s is appended only after that
    // call.
    s = new StringBuffer("<");    
  	// A disappeared item is written with zero size, which getInksXML raises to 0.1.
  	if(isDisappear())
      l.append(getInksXML(s, x0, y0, 0, 0));
    else
      l.append(getInksXML
				(s, x0, y0, getItemSize().getWidth(), getItemSize().getHeight()));
    
    l.append("</"+"Inks"+">");
    l.append(s.toString());
    l.append("</"+"ParsedField"+">");
    if(isDisappear())
      l.append(OcgleFltLoader.getGeometryXML(x0, y0, 0, 0, frozen, rotation));
    else
      l.append(OcgleFltLoader.getGeometryXML
			(x0, y0, getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
    l.append("</DisplayBoxGroup>");

    s = null;
    
    return l.toString();

	}
	
	/**
	 * Appends field positions to l and returns the ink and text XML separately; coordinates stay
	 * doubles, so nothing is truncated as it is in painting.
	 */
	public String getInksXML(StringBuffer l, double x0, double y0, double width, double height) {

		l.append("ParsedField"+">");
		l.append(OcgleFltLoader.getFontXML(displayFieldFont));
		l.append("<"+"FieldPositions"+">");

    StringBuffer s = new StringBuffer("");
    double m_x0 = x0;
    double m_y0 = y0;
    double m_h = height - 2;
    // Height and cell width are kept at 0.1 or more, so zero-size items still produce positive
    // boxes.
    if (m_h - 0.1 <= 0)
      m_h = 0.1;
      
    double m_dw = 0;
		double dw = 0;
		// Field numbers count only the 'C' cells, starting at 1; for "CC-CC" at width 100, dw is
		// 20, and fields 1 to 4 sit at x0, x0+20, x0+60 and x0+80 with the literal '-' at x0+40.
		int fieldsNo = 1;

    double ncells = 0;
    if (format != null && format.length() != 0)	
			for (int c = 0; c < format.length(); c++) {
				if (format.charAt(c) == 'C' || format.charAt(c) == 'c')
					ncells++;
				else if(format.charAt(c) == ' ')
					ncells += spacePercentage;
				else 
					ncells++;
			}
    double k = m_x0;
    if(ncells != 0){
      m_dw = (width)/ncells;
      if(m_dw - 0.1 <= 0)
        m_dw = 0.1;
      for (int c = 0; c < format.length(); c++) {
        dw = m_dw;
				if (format.charAt(c) == 'C' || format.charAt(c) == 'c') {
					if (c == 0)
						s.append(OcgleFltLoader.getRectangleXML_INK(k,m_y0, dw, m_h));
          s.append(OcgleFltLoader.getInkXML(k, m_y0, k + dw, m_y0));
          s.append(OcgleFltLoader.getInkXML(k, m_y0 + m_h, k + dw, m_y0 + m_h));
          s.append(OcgleFltLoader.getInkXML(k + dw, m_y0, k + dw, m_y0 + m_h));
					l.append(OcgleFltLoader.getFieldPositionXML(fieldsNo, k, m_y0, dw, m_h));
					fieldsNo++;
          k += dw;
        } else if(format.charAt(c) == ' ') {
					if (!(c == format.length() - 1) 
						&& c + 1 <= format.length() - 1
						&& (format.charAt(c + 1) == 'C' || format.charAt(c + 1) == 'c'))
						s.append(OcgleFltLoader.getInkXML
              (k + dw * spacePercentage, m_y0 + m_h, k + dw * spacePercentage, m_y0));
					k += dw * spacePercentage;
				}
        else {
					if (!(c == format.length() - 1) 
						&& c + 1 <= format.length() - 1
						&& (format.charAt(c + 1) == 'C' || format.charAt(c + 1) == 'c'))
						s.append(OcgleFltLoader.getInkXML(k + dw, m_y0 + m_h, k + dw, m_y0));

					String a = "";
					if (c == 0)
            a = format.substring(0, 1);
					else if (c == format.length() - 1)
						a = format.substring(c);
					else
						a = format.substring(c, c + 1);
          s.append(OcgleFltLoader.getTextStringXML(a, k, m_y0, dw, m_h));
          k += dw;
        }
      }
    }

		// Closes FieldPositions but not ParsedField, which getXML closes after appending this
		// buffer.
		l.append("</" + "FieldPositions" +">");

		String result = s.toString();
		s = null;
		return result;
	}

}
