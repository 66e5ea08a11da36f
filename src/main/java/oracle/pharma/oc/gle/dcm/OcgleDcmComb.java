/*
 * Models a comb item on a form layout: a row of handwriting cells described by the format string.
 * Each 'c' or 'C' is an entry cell, each space is a narrower gap, and any other character is
 * printed as fixed text. paintItemImpl draws the comb in device pixels, and getInksXML builds the
 * same geometry in layout units as ink lines, text strings and numbered field positions. The three
 * getXML variants wrap that output with the comb's attributes, font and geometry. Painting
 * overwrites the shared cellWidth and endHeight fields, then resets them to layout-unit values.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleUtils;

public class OcgleDcmComb extends OcgleDcmBaseItem
{
  /**
   * Cell layout string. When it is null or empty, painting falls back to a plain rectangle and
   * getInksXML returns no inks and no field positions.
   */
  public String format = null;
  
  boolean m_isNew;
  
  public int cellHeight = 0;
  /**
   * Set by paintItemImpl: device-pixel cell width while drawing, then item width divided by the
   * column count once drawing ends.
   */
  public double cellWidth = 0;
  public int spaceWidth = 0;
  
  /**
   * Set by paintItemImpl: device height less 2 while drawing, then the item's layout height
   * afterwards.
   */
  public double endHeight = 0;
  public boolean isCreated = true;
  
  /**
   * Fraction of the cell height used by the divider ticks between cells. With 0.5, a tick rises
   * from the baseline to half the height.
   */
  public double innerHeightPercent = 0.5;
  /**
   * Width of a space gap as a fraction of a full cell. The column count adds this fraction for
   * each space.
   */
  public double spaceWidthPercent = 0.5;
  public String displayInFields = "N";
  /**
   * Font written into the ParsedField element by getInksXML.
   */
  public OcgleFont combFieldFont = null;
  
  public Vector fieldPositionVector = new Vector();
  
  public OcgleDcmComb()
  {
    super();
    rotation = "0";
  }
  
  public OcgleDcmComb(String format)
  {
    super();
    rotation = "0";
    this.format = format;
  }
  
  /**
   * Unlike the other constructors, this one does not set rotation to "0".
   */
  public OcgleDcmComb(int width)
  {
    super(width);     
  }
  
  /**
   * The copy gets id 0 instead of the source item's id.
   */
  public Object clone() throws CloneNotSupportedException
  {
    OcgleDcmComb combItem = (OcgleDcmComb)super.clone();
    combItem.setId(0);
    return combItem;
  }
  
  public String getGroupLabel()
  {
    return "COMB";
  }
  
  /**
   * The hit zone is a 6-unit band around the item's border in item-local coordinates. For a 100x20
   * item the outer box is (-6,-6,112,32) and the inner box is (6,6,88,8). A point at (50,10) falls
   * inside the inner box and returns null, while (2,10) returns this item.
   */
  public LayoutItem getHitItem(double x, double y)
  {
    double distanceX = 6.0;
    double distanceY = 6.0;
    
    Rectangle2D bounds = getItemBounds();
    Rectangle2D rect = new Rectangle2D.Double(-distanceX, -distanceY, bounds.getWidth()+2*distanceX, bounds.getHeight()+2*distanceY);
    // Any canvas mode other than 0 returns null, so the comb cannot be hit there.
    if(ocgleParent.m_ocgleCanvas.m_mode == 0)
    {
      if(rect.contains(x,y))
      {
        // If the item is 12 units or less wide or tall, no inner box is left and the whole padded
        // area counts as a hit.
        if(bounds.getWidth()-2*distanceX>0&&bounds.getHeight()-2*distanceY>0)
        {
          rect =  new Rectangle2D.Double(0 + distanceX, 0 + distanceY, bounds.getWidth()-2*distanceX, bounds.getHeight()-2*distanceY);
          if(rect.contains(x,y))
            return null;
          else
            return this;
        }
        else
          return this;
      }
      else
        return null;
    }
    else
      return null;
  }
  
  
  /**
   * Coordinates are truncated to int; for example, location (12.7, 40.2) gives "name (12,40)".
   */
  public String getNameAndPosition()
  {
    return getName()+" ("+(int)(getItemLocation().getX())+","+(int)(getItemLocation().getY())+")";
  }
  
  public boolean isFocusTraversable() { return true; }
  
  /**
   * A comb never reports overlap with a rectangle.
   */
  public boolean isOverlapWithRectangle(OcgleDcmRectangle rect)
  {    
    return false;
  }
  
  public void paintItemImpl(Graphics graphics, AffineTransform transform)
  {
    Rectangle deviceRect = getDeviceRect(transform);
    
    int x = deviceRect.x;
    int y = deviceRect.y;
    
    endHeight = getItemSize().getHeight() - 1 ;
    // Lines are drawn down to y + height - 2, so the baseline stays inside the device rectangle.
    endHeight = deviceRect.height - 2 ;
    
    // Each cell or text character counts as one column and each space counts as spaceWidthPercent.
    // With the default 0.5, "CC CC" gives 4.5.
    double numCol = 0;
    if(format != null && format.length() != 0){      
      for (int i = 0; i < format.length(); i++)
        if(format.charAt(i) == 'c' || format.charAt(i) == 'C' )
          numCol = numCol + 1.0;    
        else if ( format.charAt(i) == ' ')
          numCol = numCol + spaceWidthPercent;
        else
          numCol = numCol + 1.0;      
    }
    
    Color oldColor = graphics.getColor();      
    graphics.setColor(Color.black);
    // Frozen items are drawn red when selected and blue otherwise; all other items are drawn
    // black.
    if(frozen.equalsIgnoreCase("Y")){
      if(isSelected()) {
        graphics.setColor(Color.red);
      }
      else
      {
        graphics.setColor(Color.blue);
      }      
    }
    double tempX = x;
    if (numCol != 0)
    {      
      // One pixel is taken off the width so the final right edge lands on x + width - 1. For
      // example, a 91-pixel comb with "CC CC" gets 90 / 4.5 = 20 pixels per cell and a 10-pixel
      // gap.
      cellWidth = (deviceRect.width-1)  / numCol;          
      for (int i = 0; i < format.length(); i++){
        if (format.charAt(i) == 'C' || format.charAt(i) == 'c' ){
          // Only the first character draws a full-height left edge. A later cell relies on the
          // tick drawn at the end of the element before it.
          if ( i == 0 )
            graphics.drawLine((int)(tempX), y , (int)(tempX), (int)(y + endHeight));
          graphics.drawLine((int)(tempX), (int)(y + endHeight), (int)(tempX + cellWidth), (int)(y + endHeight));
          // Between cells the right edge is a short tick of innerHeightPercent of the height. The
          // last cell closes the comb with a full-height edge.
          if ( i != (format.length() - 1))
            graphics.drawLine((int)(tempX + cellWidth), (int)(y + endHeight), (int)(tempX + cellWidth), (int)(y + endHeight * (1 - innerHeightPercent)));
          else
            graphics.drawLine((int)(tempX + cellWidth), (int)(y + endHeight), (int)(tempX + cellWidth), y);            
          // tempX is kept as a double, so rounding error does not build up across many cells.
          tempX = tempX + cellWidth;
        } 
        else{
          // A space draws nothing itself. It only adds the left tick of a following cell and
          // advances by a fraction of a cell.
          if ( format.charAt(i) == ' ' ){
            if ( i != (format.length() - 1))
            {
              if (i + 1 <= (format.length()-1))
              {
                if(format.charAt(i+1) == 'C' || format.charAt(i+1) == 'c')              
                  graphics.drawLine((int)(tempX + cellWidth * spaceWidthPercent), (int)(y + endHeight), (int)(tempX + cellWidth * spaceWidthPercent), (int)(y + endHeight * (1 - innerHeightPercent)));
              }            
            }
            else
            {
              // A format made of a single space draws one full-height line at the gap's end.
              if ( i == 0 )
                graphics.drawLine((int)(tempX + cellWidth * spaceWidthPercent), (int)(y + endHeight), (int)(tempX + cellWidth * spaceWidthPercent), y);
            }
            tempX = tempX + cellWidth * spaceWidthPercent;
          }
          else {
            if ( i != (format.length() - 1))
            {
              if (i + 1 <= (format.length()-1))
              {
                if(format.charAt(i+1) == 'C' || format.charAt(i+1) == 'c')
                  graphics.drawLine((int)(tempX + cellWidth), (int)(y + endHeight), (int)(tempX + cellWidth), (int)(y + endHeight * (1 - innerHeightPercent)));
              }            
            }
            else
            {
              if ( i == 0 )
                graphics.drawLine((int)(tempX + cellWidth), (int)(y + endHeight), (int)(tempX + cellWidth), y);
            }
            // Every branch picks exactly the one character at index i.
            String stMsg = "";
            if ( i == 0)
            {
              stMsg = format.substring(0,1);
            }
            else if ( i == (format.length() - 1))
              stMsg = format.substring(i);
            else
              stMsg = format.substring(i, (i+1));
            
            // The character is drawn starting at the middle of its column, three quarters of the
            // way down.
            graphics.drawString(stMsg, (int)(tempX + cellWidth / 2), (int)(y + endHeight*3/4));
            tempX = tempX + cellWidth;        
          }
        }
      }    
    }
    else{
      // With no columns, the item is shown as its outline rectangle.
      graphics.drawRect(x, y, deviceRect.width-1,  deviceRect.height-1);
    }
    
    graphics.setColor(oldColor);
    
    // These fields are put back in layout units so later readers do not see pixel values.
    endHeight = getItemSize().getHeight();
    cellWidth = getItemSize().getWidth() / numCol;
  }  
  
  public String toString()
  {
    return getName();
  }
  
  /**
   * Writes the Comb element with its attributes, then Inks, then the ParsedField element built in
   * inksBuffer, then geometry. Y is converted with calculateRelativeY.
   */
  public String getXML()
  {
    StringBuffer xmlBuffer = new StringBuffer("<");
    xmlBuffer.append("Comb").append(" ");
    
    xmlBuffer.append("DisplayInFields").append("=\"").append(displayInFields).append("\" "); 
    // A null format is appended as the text "null".
    xmlBuffer.append("Format").append("=\"").append(format == null ? null : OcgleUtils.transformString(format)).append("\" ");
    xmlBuffer.append("SpaceWidthPercentage").append("=\"").append(ocgleParent.m_ocglePointFormatter.format(spaceWidthPercent)).append("\" ");
    xmlBuffer.append("InnerHeightPercentage").append("=\"").append(ocgleParent.m_ocglePointFormatter.format(innerHeightPercent)).append("\">");
    xmlBuffer.append("<").append("Inks").append(">");  
    
    StringBuffer inksBuffer = new StringBuffer("<");
    // A disappeared item passes zero size here and in the geometry. getInksXML still raises the
    // unit height to 0.1.
    if ( isDisappear())
      xmlBuffer.append(getInksXML(inksBuffer, getItemLocation().getX(), ocgleParent.calculateRelativeY(getItemLocation().getY()), 0, 0));
    else
      xmlBuffer.append(getInksXML(inksBuffer, getItemLocation().getX(), ocgleParent.calculateRelativeY(getItemLocation().getY()), getItemSize().getWidth(), getItemSize().getHeight()));
    xmlBuffer.append("</").append("Inks").append(">");    
    // getInksXML fills inksBuffer as a side effect, so its content can only be appended after that
    // call returns.
    xmlBuffer.append(inksBuffer.toString());    
    
    // Closes the ParsedField element that getInksXML opens in inksBuffer.
    xmlBuffer.append("</").append("ParsedField").append(">");
    if (isDisappear())
      xmlBuffer.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(), 
          ocgleParent.calculateRelativeY(getItemLocation().getY()), 0, 0, frozen, rotation));
    else
      xmlBuffer.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(), 
          ocgleParent.calculateRelativeY(getItemLocation().getY()), getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
    xmlBuffer.append("</").append("Comb").append(">");
    
    inksBuffer = null;
    return xmlBuffer.toString();    
  }
  
  /**
   * Same output as getXML(), but the position comes from the given x and y instead of the item's
   * location.
   */
  public String getXML(double x,double y)
  {
    StringBuffer xmlBuffer = new StringBuffer("<");
    xmlBuffer.append("Comb").append(" ");
    
    xmlBuffer.append("DisplayInFields").append("=\"").append(displayInFields).append("\" "); 
    xmlBuffer.append("Format").append("=\"").append(format == null ? null : OcgleUtils.transformString(format)).append("\" ");
    xmlBuffer.append("SpaceWidthPercentage").append("=\"").append(ocgleParent.m_ocglePointFormatter.format(spaceWidthPercent)).append("\" ");
    xmlBuffer.append("InnerHeightPercentage").append("=\"").append(ocgleParent.m_ocglePointFormatter.format(innerHeightPercent)).append("\">");
    
    xmlBuffer.append("<").append("Inks").append(">");  
    
    StringBuffer inksBuffer = new StringBuffer("<");
    if ( isDisappear())
      xmlBuffer.append(getInksXML(inksBuffer, x, ocgleParent.calculateRelativeY(y), 0, 0));
    else
      xmlBuffer.append(getInksXML(inksBuffer, x, ocgleParent.calculateRelativeY(y), getItemSize().getWidth(), getItemSize().getHeight()));
    xmlBuffer.append("</").append("Inks").append(">");    
    xmlBuffer.append(inksBuffer.toString());    
    
    xmlBuffer.append("</").append("ParsedField").append(">");
    if (isDisappear())
      xmlBuffer.append(OcgleDcmLoader.getGeometryXML(x, 
          ocgleParent.calculateRelativeY(y), 0, 0, frozen, rotation));
    else
      xmlBuffer.append(OcgleDcmLoader.getGeometryXML(x, 
          ocgleParent.calculateRelativeY(y), getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
    xmlBuffer.append("</").append("Comb").append(">");
    
    inksBuffer = null;
    return xmlBuffer.toString();    
  }
  
  // Field positions are written into xmlBuffer; the ink lines and text are returned.
  public String getInksXML(StringBuffer xmlBuffer, double x,double y, double width, double height){
    // The caller seeds the buffer with "<", so this completes the opening ParsedField tag.
    xmlBuffer.append("ParsedField").append(">");
    xmlBuffer.append(OcgleDcmLoader.getFontXML(combFieldFont));
    
    xmlBuffer.append("<").append("FieldPositions").append(">");    
    StringBuffer inkBuffer = new StringBuffer();    
    
    double tempX = x;
    double tempY = y;
    double unitWidth = 0;
    double unitHeight = height;
    
    if ( unitHeight - 0.1 <= 0 )   // keep a minimal positive height
      unitHeight = 0.1;
    
    double unitStepSpace = 0;
    int nextlevel=1;
    
    double numCol = 0;
    if(format != null && format.length() != 0){      
      for (int i = 0; i < format.length(); i++)
        if(format.charAt(i) == 'c' || format.charAt(i) == 'C' )
          numCol = numCol + 1.0;    
        else if ( format.charAt(i) == ' ')
          numCol = numCol + spaceWidthPercent;
        else
          numCol = numCol + 1.0;      
    }
    
    double startX = tempX;
    if (numCol != 0)
    {      
      // For example, width 90 with "CC CC" gives unitWidth 20. Cells start at x, x+20, x+50 and
      // x+70, and the comb ends at x+90.
      unitWidth = width / numCol; 
      
      if (unitWidth - 0.1 <=0)  // keep a minimal positive width
        unitWidth = 0.1;
      
      for (int i = 0; i < format.length(); i++){
        if (format.charAt(i) == 'C' || format.charAt(i) == 'c' ){
          if ( i == 0 )
            inkBuffer.append(OcgleDcmLoader.getInkXML(tempX, y, tempX, y + unitHeight));
          inkBuffer.append(OcgleDcmLoader.getInkXML(tempX, y + unitHeight, tempX + unitWidth, y + unitHeight));
          if ( i != (format.length() - 1))
            inkBuffer.append(OcgleDcmLoader.getInkXML(tempX + unitWidth, y + unitHeight, tempX + unitWidth, y + unitHeight * (1 - innerHeightPercent)));
          else
            inkBuffer.append(OcgleDcmLoader.getInkXML(tempX + unitWidth, y + unitHeight, tempX + unitWidth, y));
          
          // Field positions are numbered from 1 and only for 'c' and 'C' cells. Spaces and text
          // characters get no field position.
          xmlBuffer.append(OcgleDcmLoader.getFieldPositionXML(nextlevel, tempX, tempY, unitWidth , unitHeight));
          nextlevel ++;
          tempX = (tempX + unitWidth);
        } 
        else{
          if ( format.charAt(i) == ' ' ){
            if ( i != (format.length() - 1))
            {
              if (i + 1 <= (format.length()-1))
              {
                if(format.charAt(i+1) == 'C' || format.charAt(i+1) == 'c')              
                  inkBuffer.append(OcgleDcmLoader.getInkXML(tempX + unitWidth * spaceWidthPercent, y + unitHeight
                      , tempX + unitWidth * spaceWidthPercent, y + unitHeight * (1 - innerHeightPercent)));
              }            
            }
            else
            {
              if ( i == 0 )
                inkBuffer.append(OcgleDcmLoader.getInkXML(tempX + unitWidth * spaceWidthPercent, y + unitHeight, tempX + unitWidth * spaceWidthPercent, y));
            }
            tempX = (tempX + unitWidth * spaceWidthPercent);
          }
          else {
            if ( i != (format.length() - 1))
            {
              if (i + 1 <= (format.length()-1))
              {
                if(format.charAt(i+1) == 'C' || format.charAt(i+1) == 'c')
                  inkBuffer.append(OcgleDcmLoader.getInkXML(tempX + unitWidth, y + unitHeight
                      , tempX + unitWidth, y + unitHeight * (1-innerHeightPercent)));
              }            
            }
            else
            {
              if ( i == 0 )
                inkBuffer.append(OcgleDcmLoader.getInkXML(tempX + unitWidth, y + unitHeight, tempX + unitWidth, y));
            }
            String stMsg = "";
            if ( i == 0)
            {
              stMsg = format.substring(0,1);
            }
            else if ( i == (format.length() - 1))
              stMsg = format.substring(i);
            else
              stMsg = format.substring(i, (i+1));
            
            // Each text character becomes a string box one unit wide at the current x and the top
            // y.
            inkBuffer.append(OcgleDcmLoader.getTextStringXML(stMsg, tempX, tempY, unitWidth, unitHeight));
            tempX = (tempX + unitWidth);        
          }
        }
      }    
    }
    // With a null or empty format, only the empty FieldPositions element is written and an empty
    // ink string is returned.
    xmlBuffer.append("</").append("FieldPositions").append(">");
    return inkBuffer.toString();
    
  }
  
  /**
   * Unlike getXML, this variant writes the raw location Y without calculateRelativeY and always
   * uses the full item size, even when the item has disappeared.
   */
  public String getXML_notLaidOut()
  {
    StringBuffer xmlBuffer = new StringBuffer("<");
    xmlBuffer.append("Comb").append(" ");
    
    xmlBuffer.append("DisplayInFields").append("=\"").append(displayInFields).append("\" "); 
    xmlBuffer.append("Format").append("=\"").append(format == null ? null : OcgleUtils.transformString(format)).append("\" ");
    xmlBuffer.append("SpaceWidthPercentage").append("=\"").append(ocgleParent.m_ocglePointFormatter.format(spaceWidthPercent)).append("\" ");
    xmlBuffer.append("InnerHeightPercentage").append("=\"").append(ocgleParent.m_ocglePointFormatter.format(innerHeightPercent)).append("\">");
    
    xmlBuffer.append("<").append("Inks").append(">");  
    
    StringBuffer inksBuffer = new StringBuffer("<");
    
    xmlBuffer.append(getInksXML(inksBuffer, getItemLocation().getX(), getItemLocation().getY(), getItemSize().getWidth(), getItemSize().getHeight()));
    xmlBuffer.append("</").append("Inks").append(">");    
    xmlBuffer.append(inksBuffer.toString());    
    
    xmlBuffer.append("</").append("ParsedField").append(">");
    
    xmlBuffer.append(OcgleDcmLoader.getGeometryXML(getItemLocation().getX(), 
        getItemLocation().getY(), getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
    
    xmlBuffer.append("</").append("Comb").append(">");
    
    inksBuffer = null;
    return xmlBuffer.toString();    
  }
}
