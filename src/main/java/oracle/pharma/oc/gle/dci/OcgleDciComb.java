/*
 * Represents a comb field on the layout canvas: a row of cells described by a format string. In
 * the format, each 'c' or 'C' is an empty cell, each space is a gap of spaceWidthPercent of a
 * cell, and any other character is a printed cell one cell wide. paintItemImpl and getInksXML walk
 * the format the same way. The first draws lines and characters in device pixels; the second
 * writes the same lines as ink and text XML in layout units, plus one field position per C cell.
 * getXML wraps that output with the comb's attributes and geometry. A hit is reported only on a
 * band around the border, and only in canvas mode 0.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleUtils;

public class OcgleDciComb extends OcgleDciBaseItem {
    boolean m_isNew;
    public String format = null;
    public int cellHeight = 0;
    public double cellWidth = 0;
    public int spaceWidth = 0;
    public double endHeight = 0;

    public boolean isCreated = true;

    /**
     * Height of the interior ticks between cells, as a fraction of the full height. At 0.5 on a
     * 40-unit comb, a tick rises 20 units from the bottom line.
     */
    public double innerHeightPercent = 0.5;
    /**
     * Width of a space as a fraction of a cell width. It is added to the cell count, so "CC CC" at
     * 0.5 counts as 4.5 cells.
     */
    public double spaceWidthPercent = 0.5;
    /**
     * Written as the DisplayInFields attribute by both getXML overloads.
     */
    public String displayInFields = "N";
    /**
     * Font whose XML opens the ParsedField element in getInksXML.
     */
    public OcgleFont combFieldFont = null;

    public java.util.Vector fieldPositionVector = new java.util.Vector();

    public OcgleDciComb(){
      rotation="0";
    }

    public OcgleDciComb(String _format){
      rotation="0";
      this.format = _format;
    }

    /**
     * Unlike the other two constructors, this one sets neither rotation nor format, leaving both
     * as the superclass and field initializers give them.
     */
    public OcgleDciComb(int type){
        super(type);
    }

    public Object clone() throws CloneNotSupportedException {
      OcgleDciComb newItem = (OcgleDciComb) super.clone();
      // The copy is given id 0; everything else is as the superclass clone leaves it.
      newItem.setId(0);
      return newItem;
    }

    public String getGroupLabel() {
        return "COMB";
    }

    /**
     * Rectangles are anchored at 0,0, so x and y are relative to the item's corner. A point hits
     * only if it lies inside the bounds grown by 6 on each side but outside the bounds shrunk by
     * 6. For a 100x40 item, (3, 20) returns this item, while (50, 20) falls inside the inner
     * rectangle 6..94 by 6..34 and returns null.
     */
    public LayoutItem getHitItem(double x, double y) {
        double dummyHitMarginWidth = 6;
        double dummyHitMarginHeight = 6;

        Rectangle2D shape = getItemBounds();

        Rectangle2D dummyOuterSnapShape = new Rectangle2D.Double(0 - dummyHitMarginWidth, 0 - dummyHitMarginHeight,
                                                                 (shape.getWidth() + 2 * dummyHitMarginWidth),
                                                                 (shape.getHeight() + 2 * dummyHitMarginHeight));

        // Outside canvas mode 0 the item never reports a hit.
        if (ocgleParent.m_ocgleCanvas.m_mode == 0) {

            if (dummyOuterSnapShape.contains(x, y)) {
                // When the width or height is 12 or less, no inner rectangle is carved out and the
                // whole grown area counts as a hit.
                if (((shape.getWidth() - 2 * dummyHitMarginWidth) > 0) &&
                    ((shape.getHeight() - 2 * dummyHitMarginHeight) > 0)) {
                    Rectangle2D dummyInnerSnapShape = new
                        Rectangle2D.Double(dummyHitMarginWidth,
                                           dummyHitMarginHeight,
                                           (shape.getWidth() -
                                            2 * dummyHitMarginWidth),
                                           (shape.getHeight() -
                                            2 * dummyHitMarginHeight));
                    if (dummyInnerSnapShape.contains(x, y))
                        return null;
                }

                return this;
            }

        }
        return null;
    }

    /**
     * The int casts truncate the coordinates, so (12.9, 40.2) shows as (12,40).
     */
    public String getNameAndPosition() {
	  return getName() + " (" + (int)getItemLocation().getX() + "," + (int)getItemLocation().getY() +")";
    }

    public boolean isFocusTraversable() {
        return true;
    }

    /**
     * Comb items never report an overlap with a rectangle item.
     */
    public boolean isOverlapWithRectangle(OcgleDciRectangle r) {
        return false;
    }

    /**
     * The format is first summed into a width in cell units (chanelNum), and the device width less
     * one is divided by it to give cellWidth. Then each character advances ch by one cell, or by
     * spaceWidthPercent of a cell for a space. Example: a width of 91 and "CC CC" at 0.5 give 4.5
     * cells of 20 pixels. The ticks fall at x+20, x+40, x+50 and x+70, and the full-height end is
     * at x+90.
     */
    public void paintItemImpl(Graphics g, AffineTransform xform) {
        Rectangle rect = getDeviceRect(xform);
        int x = rect.x;
        int y = rect.y;
        double ch = 0;
        // One less than the device height, so the bottom line falls on the last pixel row inside
        // the rectangle.
        endHeight = rect.height - 1;
        double chanelNum = 0;
        // C cells and literal characters each count as one cell, and spaces count as
        // spaceWidthPercent. A null or empty format leaves the count at 0.
        if ((format != null) && (format.length() != 0)) {
          for (int i=0; i<format.length(); i++){
            if (format.charAt(i) == 'c' || format.charAt(i)=='C'){
              chanelNum = chanelNum + 1;
            }
            else if (format.charAt(i) == ' ') {
              chanelNum = chanelNum + spaceWidthPercent;
            }
            else {
              chanelNum = chanelNum + 1;
            }
          }
        }
        // The caller's colour is saved here and restored at the end, so painting this item does
        // not change it for later drawing.
        Color c = g.getColor();
        g.setColor(Color.black);
        {
          // Frozen items are drawn blue, or red while selected; others are drawn black.
          if(frozen.equalsIgnoreCase("Y")){
            if(isSelected()){
              g.setColor(Color.red);
            }
            else{
              g.setColor(Color.blue);
            }
          }
          ch=x;
          if ( chanelNum != 0 ){
            cellWidth = (rect.width - 1) / chanelNum;
            for (int i=0; i<format.length(); i++){
                if (format.charAt(i) == 'C' || format.charAt(i)=='c') {
                    // Only a C at position 0 draws a left edge. A later C relies on the tick or
                    // edge that the previous step drew at its left.
                    if (i==0) {
                      g.drawLine((int)ch,y,(int)ch,(int)(y+endHeight));
                    }
                    g.drawLine((int)ch,(int)(y+endHeight),(int)(ch+cellWidth),(int)(y+endHeight));
                    // Interior cells end with a short tick; a C that ends the format closes the
                    // comb with a full-height edge up to y.
                    if (i!=format.length() - 1){
                      g.drawLine((int)(ch+cellWidth),(int)(y+endHeight),(int)(ch+cellWidth),(int)(y+endHeight*(1 - innerHeightPercent)));
                    }
                    else {
                      g.drawLine((int)(ch+cellWidth),(int)(y+endHeight),(int)(ch+cellWidth),y);
                    }
                    // The x position is kept as a double, so rounding error does not build up
                    // across many cells.
                    ch = ch+cellWidth;
                }
                else if (format.charAt(i) == ' ') {
                    // A space draws a tick at its right end only when a C follows it. A space that
                    // is the whole format draws one full-height line.
                    if (i!=format.length() - 1){
                      if ((i+1 <= format.length() - 1) && (format.charAt(i+1) == 'C' || format.charAt(i+1) == 'c')) {
                      g.drawLine((int)(ch+cellWidth*spaceWidthPercent),(int)(y+endHeight),(int)(ch+cellWidth*spaceWidthPercent),(int)(y+endHeight*(1 - innerHeightPercent)));
                    }
                    }
                    else {
                      if (i==0) {
                         g.drawLine((int)(ch+cellWidth *spaceWidthPercent),(int)(y+endHeight),(int)(ch+cellWidth*spaceWidthPercent),y);
                      }
                    }
                    ch = ch+cellWidth*spaceWidthPercent;
                }
                else {
                    // A literal character follows the same rule: a tick at its right edge only
                    // before a C, and a full-height line only when it is the whole format.
                    if (i!=format.length() - 1){
                      if ((i+1 <= format.length() - 1)&&(format.charAt(i+1) == 'C' || format.charAt(i+1) == 'c')) {
                      g.drawLine((int)(ch+cellWidth),(int)(y+endHeight),(int)(ch+cellWidth),(int)(y+endHeight*(1 - innerHeightPercent)));
                    }
                    }
                    else {
                      if (i==0) {
                         g.drawLine((int)(ch+cellWidth),(int)(y+endHeight),(int)(ch+cellWidth),y);
                      }
                    }
                    // Every branch takes the single character at i, so a literal is drawn as
                    // itself.
                    String text1 = "";
                    if (i==0) {
                      text1 = format.substring(0,1);
                    }
                    else if (i==format.length()-1){
                      text1 = format.substring(i,i+1);
                    }
                    else {
                      text1 = format.substring(i,i+1);
                    }
                    // The text's left end sits at the cell's horizontal midpoint, with its
                    // baseline at three quarters of the height.
                    g.drawString(text1,(int)(ch+cellWidth/2 ),(int)(y+endHeight*3/4));
                    ch = ch + cellWidth;
                }
            }
          }
          else {
             // With a zero cell count, only the outline rectangle is drawn.
             g.drawRect(x,y,rect.width - 1, rect.height - 1);
          }
        }
        g.setColor(c);

        // After painting, both fields are overwritten from getItemSize in item units rather than
        // device pixels. Here cellWidth divides the full width, not the width less one.
        endHeight = getItemSize().getHeight() - 1;
        cellWidth = getItemSize().getWidth() / chanelNum;
    }

	public String toString(){
		return getName();
	}

    /**
     * Writes the Comb element with DisplayInFields, Format, SpaceWidthPercentage and
     * InnerHeightPercentage attributes, then Inks, ParsedField, geometry and the closing tag.
     * Position is the item's own location, with y passed through ocgleParent.calculateRelativeY.
     */
    public String getXML(){
        StringBuffer buf = new StringBuffer();
        buf.append("<").append("Comb").append(" ");
        buf.append("DisplayInFields").append("=\"").append(displayInFields).append("\" ");
        // A null format appears as the text null, because StringBuffer.append of a null String
        // appends that word.
        buf.append("Format").append("=\"").append(format == null ? null : OcgleUtils.transformString(format)).append("\" ");
        buf.append("SpaceWidthPercentage").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(spaceWidthPercent)).append("\" ");
        buf.append("InnerHeightPercentage").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(innerHeightPercent)).append("\">");
        // When isDisappear() is true, the inks and geometry are written with zero width and
        // height, which getInksXML raises to 0.1 units for the inks and field boxes.
        if (isDisappear()) {
            buf.append("<").append("Inks").append(">");
            StringBuffer buf1 = new StringBuffer();
            buf1.append("<");
            // getInksXML fills buf1 (seeded with "<") with the ParsedField opening, font and field
            // positions, and returns the inks. So buf1 can be read only after this call, and
            // ParsedField ends up after the Inks element.
            buf.append(getInksXML(buf1, getItemLocation().getX(),ocgleParent.calculateRelativeY(getItemLocation().getY()),0,0));
            buf.append("</").append("Inks").append(">");

            buf.append(buf1.toString());
            buf.append("</").append("ParsedField").append(">");
            buf.append(OcgleDciLoader.getGeometryXML(getItemLocation().getX(),ocgleParent.calculateRelativeY(getItemLocation().getY()),0,0, frozen, rotation));
            buf.append("</").append("Comb").append(">");
            buf1 = null;
        }
        else{
            buf.append("<").append("Inks").append(">");
            StringBuffer buf1 = new StringBuffer();
            buf1.append("<");
            buf.append(getInksXML(buf1, getItemLocation().getX(),ocgleParent.calculateRelativeY(getItemLocation().getY()),getItemSize().getWidth(),getItemSize().getHeight()));
            buf.append("</").append("Inks").append(">");

            buf.append(buf1.toString());
            buf.append("</").append("ParsedField").append(">");
            buf.append(OcgleDciLoader.getGeometryXML(getItemLocation().getX(),ocgleParent.calculateRelativeY(getItemLocation().getY()),getItemSize().getWidth(),getItemSize().getHeight(), frozen, rotation));
            buf.append("</").append("Comb").append(">");
            buf1 = null;
        }
        return buf.toString();
    }

    /**
     * Same output as getXML(), but positioned at m_x and m_y exactly as given, without the
     * relative-y conversion.
     */
    public String getXML(double m_x,double m_y){
        StringBuffer buf = new StringBuffer();
        buf.append("<").append("Comb").append(" ");
        buf.append("DisplayInFields").append("=\"").append(displayInFields).append("\" ");
        buf.append("Format").append("=\"").append(format == null ? null : OcgleUtils.transformString(format)).append("\" ");
        buf.append("SpaceWidthPercentage").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(spaceWidthPercent)).append("\" ");
        buf.append("InnerHeightPercentage").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(innerHeightPercent)).append("\">");
        if (isDisappear()) {
            buf.append("<").append("Inks").append(">");
            StringBuffer buf1 = new StringBuffer();
            buf1.append("<");
            buf.append(getInksXML(buf1, m_x,m_y,0,0));
            buf.append("</").append("Inks").append(">");

            buf.append(buf1.toString());
            buf.append("</").append("ParsedField").append(">");
            buf.append(OcgleDciLoader.getGeometryXML(m_x,m_y, 0,0, frozen, rotation));
            buf.append("</").append("Comb").append(">");
            buf1 = null;
        }
        else{
            buf.append("<").append("Inks").append(">");
            StringBuffer buf1 = new StringBuffer();
            buf1.append("<");
            buf.append(getInksXML(buf1, m_x,m_y,getItemSize().getWidth(),getItemSize().getHeight()));
            buf.append("</").append("Inks").append(">");

            buf.append(buf1.toString());
            buf.append("</").append("ParsedField").append(">");
            buf.append(OcgleDciLoader.getGeometryXML(m_x,m_y,getItemSize().getWidth(),getItemSize().getHeight(), frozen, rotation));
            buf.append("</").append("Comb").append(">");
            buf1 = null;
        }
        return buf.toString();
    }

  // Field positions are appended to buf; the ink and text elements are returned.
  public String getInksXML(StringBuffer buf,double m_x,double m_y,double m_width,double m_height){
        // Walks the format as paintItemImpl does, but in layout units from m_x, m_y, m_width and
        // m_height, with no one-unit reduction. Each C adds a FieldPosition numbered in order from
        // 1; spaces and literal characters add none, so "CC-CC" yields fields 1 to 4.
        buf.append("ParsedField").append(">");
        buf.append(OcgleDciLoader.getFontXML(combFieldFont));
        buf.append("<").append("FieldPositions").append(">");

        StringBuffer buf1 = new StringBuffer();

        double startX = m_x;
        double startY = m_y;
        double subHeight = m_height;
        // Height here, and width below, are raised to 0.1 when 0.1 or less, so zero-size input
        // still yields non-zero lines and field boxes.
        if((subHeight-0.1)<=0){
          subHeight = 0.1;
        }

        double ch = 0;
        int fieldNum = 1;
        double chanelNum = 0;
        if ((format != null) && (format.length() != 0)) {
          for (int i=0; i<format.length(); i++){
            if (format.charAt(i) == 'c' || format.charAt(i)=='C'){
              chanelNum = chanelNum + 1;
            }
            else if (format.charAt(i) == ' ') {
              chanelNum = chanelNum + spaceWidthPercent;
            }
            else {
              chanelNum = chanelNum + 1;
            }
          }
        }

        {
          ch=startX;
          if ( chanelNum != 0 ){
            // One cell's width in layout units; for example, a width of 90 and "CC CC" at 0.5 give
            // 20.
            double subWidth = m_width/chanelNum;
            if((subWidth-0.1)<=0){
              subWidth = 0.1;
            }
            for (int i=0; i<format.length(); i++){
                if (format.charAt(i) == 'C' || format.charAt(i)=='c') {
                    if (i==0) {
                      buf1.append(OcgleDciLoader.getInkXML(ch,startY,ch,(startY+subHeight)));
                    }
                    buf1.append(OcgleDciLoader.getInkXML(ch,(startY+subHeight),(ch+subWidth),(startY+subHeight)));
                    if (i!=format.length() - 1){
                      buf1.append(OcgleDciLoader.getInkXML((ch+subWidth),(startY+subHeight),(ch+subWidth),(startY+subHeight*(1 - innerHeightPercent))));
                    }
                    else {
                      buf1.append(OcgleDciLoader.getInkXML((ch+subWidth),(startY+subHeight),(ch+subWidth),startY));
                    }
                    // Each field box spans the C cell from its left edge, at the full height.
                    buf.append(OcgleDciLoader.getFieldPositionXML(fieldNum,ch,startY,subWidth,subHeight));
                    ch = ch+subWidth;
                    fieldNum++;
                }
                 else if (format.charAt(i) == ' ') {
                    if (i!=format.length() - 1){
                      if ((i+1 <= format.length() - 1) && (format.charAt(i+1) == 'C' || format.charAt(i+1) == 'c')) {
                        buf1.append(OcgleDciLoader.getInkXML((ch+subWidth*spaceWidthPercent),(startY+subHeight),(ch+subWidth*spaceWidthPercent),(startY+subHeight*(1 - innerHeightPercent))));
                      }
                    }
                    else {
                      if (i==0) {
                         buf1.append(OcgleDciLoader.getInkXML((ch+subWidth *spaceWidthPercent),(startY+subHeight),(ch+subWidth*spaceWidthPercent),startY));
                      }
                    }
                    // Like the other steps, this advance keeps the fractional part, so later
                    // positions stay consistent after a space.
                    ch = ch+subWidth*spaceWidthPercent;
                }
                else {
                    if (i!=format.length() - 1){
                      if ((i+1 <= format.length() - 1)&&(format.charAt(i+1) == 'C' || format.charAt(i+1) == 'c')) {
                        buf1.append(OcgleDciLoader.getInkXML((ch+subWidth),(startY+subHeight),(ch+subWidth),(startY+subHeight*(1 - innerHeightPercent))));
                      }
                    }
                    else {
                      if (i==0) {
                        buf1.append(OcgleDciLoader.getInkXML((ch+subWidth),(startY+subHeight),(ch+subWidth),startY));
                      }
                    }
                    String text1 = "";
                    if (i==0) {
                      text1 = format.substring(0,1);
                    }
                    else if (i==format.length()-1){
                      text1 = format.substring(i,i+1);
                    }
                    else {
                      text1 = format.substring(i,i+1);
                    }
                    // Literal characters are written with their cell's box (left x, top y, width,
                    // height), not the midpoint and baseline used on screen.
                    buf1.append(OcgleDciLoader.getTextStringXML(text1,ch,startY,subWidth,subHeight));
                    ch = ch + subWidth;
                }
            }
          }
        }
        // Only FieldPositions is closed here; the caller appends the ParsedField closing tag after
        // reading buf.
        buf.append("</").append("FieldPositions").append(">");
        return buf1.toString();
  }

}
