/*
 * Draws and serializes a row of boxed character cells laid out from a format string. Each 'C' or
 * 'c' is an empty boxed cell, each space is a gap of spacePercentage of a cell width, and any
 * other character is printed as literal text in a cell of its own. paintItemImpl and getInksXML
 * walk the format with the same width rule: the first works in device pixels for the screen, the
 * second in item units for XML ink lines, text and numbered field positions. getXML wraps
 * getInksXML and relies on it filling a second buffer with the ParsedField element as a side
 * effect. Frozen boxes paint blue, or red while selected.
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

public class OcgleDciDisplayBox extends OcgleDciBaseItem
{
  boolean m_isNew;
  public String numberOfBoxes = "1";
  public String displayInFields = "N";
  public  OcgleFont displayFieldFont = null;
  /**
   * Width of one space in the format, as a fraction of one cell width; 0.5 makes a space half a
   * cell wide in both painting and XML.
   */
  public  double spacePercentage = 0.5;
  /**
   * Null or empty means no cells. Painting then draws one plain rectangle, and getInksXML emits no
   * inks and no field positions.
   */
  public String format = null;
  /**
   * Cell width in item units, rewritten by each paintItemImpl call when the format has cells. The
   * int local of the same name inside paintItemImpl is in device pixels.
   */
  public double cellWidth = 0.0;
  /**
   * Set to the item height on every paint.
   */
  public double cellHeight = 0.0;
  public double spaceWidth = 0.0;

  public OcgleDciDisplayBox()
  {
      super();
  }

  public OcgleDciDisplayBox(int id)
  {
      super(id);
  }

  public Object clone() throws CloneNotSupportedException
  {
      OcgleDciDisplayBox ocgleDciDisplayBox = (OcgleDciDisplayBox)super.clone();
      // The copy gets id 0 instead of keeping the source's id.
      ocgleDciDisplayBox.setId(0);
      return ocgleDciDisplayBox;
  }

  public String getGroupLabel()
  {
      return "DISPLAYBOXSET";
  }

  /**
   * The rectangles start at the origin, so x and y are taken relative to the item. Outside canvas
   * mode 0 every point misses and null is returned.
   */
  public LayoutItem getHitItem(double x, double y)
  {
     double shiftH = 6;
     double shiftV = 6;

     Rectangle2D rectI = getItemBounds();
     // Only a band around the border counts as a hit, not the inner area
     Rectangle2D rect = new Rectangle2D.Double(-shiftH, -shiftV, rectI.getWidth() + 2* shiftH, rectI.getHeight() + 2* shiftV);

     if(ocgleParent.m_ocgleCanvas.m_mode == 0)
     {
         if (rect.contains(x, y))
         {
             // If the item is 12 units or less in either dimension, there is no inner area and the
             // whole expanded rectangle counts. Example: in a 100 by 40 box, (50, 20) lies in the
             // inner rectangle from 6 to 94 and 6 to 34 and returns null, while (2, 20) is in the
             // band and returns this.
             if((rectI.getWidth() - 2* shiftH) > 0 && (rectI.getHeight() - 2* shiftV)  > 0)
             {
               rect = new Rectangle2D.Double(shiftH, shiftV, rectI.getWidth() - 2* shiftH,
                                       rectI.getHeight() - 2*shiftV);
               if(!rect.contains(x, y))
               {
                   return this;
               }
               return null;
             }
             else
             {
                 return this;
             }
         }
         else
         {
             return null;
         }
     }
     return null;
  }

  public String getNameAndPosition()
  {
      StringBuffer stringbuffer = new StringBuffer();
      stringbuffer.append(getName());
      stringbuffer.append(" (");
      stringbuffer.append((int)getItemLocation().getX());
      stringbuffer.append(",");
      stringbuffer.append((int)getItemLocation().getY());
      stringbuffer.append(")");
      return stringbuffer.toString();
  }

  public boolean isFocusTraversable()
  {
      return true;
  }

  public boolean isOverlapWithRectangle(OcgleDciRectangle ocgleDciRectangle)
  {
    return false;
  }

  public void paintItemImpl(Graphics g, AffineTransform affinetransform)
  {
     Rectangle rect = getDeviceRect(affinetransform);
     int xI = rect.x;
     int yI = rect.y;
     int xInit = rect.x;
     int widthI = rect.width;
     int heightI = rect.height;
     cellHeight = getItemSize().getHeight() ;
     int i1 = 0;
     // This double local hides the String field of the same name; the sum below, not the field,
     // sizes the cells.
     double numberOfBoxes = 0;
     // Width units: a C cell counts 1, a space counts spacePercentage and any other character
     // counts 1. For "CC CC" with 0.5 that is 4.5 units, so an item 90 wide gets a cellWidth field
     // of 20.
     if(format != null && format.length() != 0)
     {
       for(int y = 0; y < format.length(); y++)
       {
          if ((format.charAt(y) == 'C') || (format.charAt(y) == 'c'))
             numberOfBoxes += 1;
          else if(format.charAt(y) == ' ')
             numberOfBoxes += spacePercentage;
          else
             numberOfBoxes += 1;
        }
     }
     if(numberOfBoxes != 0)
        cellWidth = getItemSize().getWidth() / numberOfBoxes;

     Color color = g.getColor();
     g.setColor(Color.black);

     // Black is the default; frozen items use blue, or red while selected. The caller's color is
     // put back at the end.
     if(frozen.equalsIgnoreCase("Y"))
     {
         if(this.isSelected())
            g.setColor(Color.red);
         else
            g.setColor(Color.blue);
     }
     i1 = xInit;
     // From here cellWidth is an int local in device pixels. One pixel is taken off the width
     // before dividing: a 91-pixel rect with 4.5 units gives 20-pixel cells and 10-pixel spaces.
     int cellWidth = 0;
     if(numberOfBoxes != 0)
     {
       cellWidth = (int)((widthI- 1) / numberOfBoxes);
       for(int i = 0; i < format.length(); i++)
       {
          if ((format.charAt(i) == 'C') || (format.charAt(i) == 'c'))
          {
             // Only a leading C cell draws a full rectangle, which gives the row its left edge.
             // Every C cell then draws its top, bottom and right sides, and one cell's right side
             // serves as the next cell's left side.
             if(i == 0)
                g.drawRect(i1, yI, cellWidth, heightI - 2);

             g.drawLine(i1, yI, i1 + cellWidth, yI);
             g.drawLine(i1, yI + heightI - 2, i1 + cellWidth, yI + heightI - 2);
             g.drawLine(i1 + cellWidth, yI, i1 + cellWidth, yI + heightI - 2);
             i1 += cellWidth;
          }
          else if(format.charAt(i) == ' ')
          {
             // C cells draw no left side of their own, so when the next character is a C cell, a
             // vertical line at the end of the gap supplies that edge. Both conditions reduce to i
             // not being the last index.
             if((i != format.length() - 1) && (i + 1 <= format.length() - 1))
             {
                if((format.charAt(i+1) == 'C') || (format.charAt(i+1) == 'c'))
                {
                  g.drawLine((int)(i1 + cellWidth * spacePercentage), yI + heightI - 2, (int)(i1 + cellWidth * spacePercentage), yI);
                }
             }
             // The cast truncates the new x, so a gap can lose a fraction of a pixel when
             // cellWidth times spacePercentage is not whole.
             i1 = (int)(i1 + cellWidth * spacePercentage);
          }
          else
          {
             // A literal character gives a following C cell its left edge at its own right side.
             if ((i != format.length() - 1) && (i + 1 <= format.length() - 1))
             {
                if((format.charAt(i+1) == 'C') || (format.charAt(i+1) == 'c'))
                {
                    g.drawLine(i1 + cellWidth, yI + heightI - 2, i1 + cellWidth, yI);
                }
             }
             String textString = "";
             // All three branches pick the single character at index i.
             if(i == 0)
                textString = format.substring(0,1);
             else if(i == format.length() - 1)
                textString = format.substring(i);
             else
                textString = format.substring(i,i+1);
             // The text starts at the cell's horizontal middle, with its baseline three quarters
             // of the way down the cell.
             g.drawString(textString, i1 + cellWidth / 2, yI + (heightI - 2) * 3 / 4);
             i1 += cellWidth;
          }
       }
     }
     else
     {
        // No cells to lay out, so the whole item is outlined.
        g.drawRect(xI, yI, widthI - 1, heightI - 1);
     }
     g.setColor(color);
  }

   public String toString()
   {
      return getName();
   }

   /**
    * Emits DisplayBoxGroup with its attributes, then an Inks element holding the line, rectangle
    * and text inks, then the ParsedField element, then the geometry. A disappeared item is written
    * at zero width and height in both the inks and the geometry.
    */
   public String getXML(double xOffset, double yOffset)
   {
      StringBuffer stringbuffer = new StringBuffer();
      stringbuffer.append("<");
      stringbuffer.append("DisplayBoxGroup");
      stringbuffer.append(" ");
      stringbuffer.append("DisplayInFields");
      stringbuffer.append("=\"");
      stringbuffer.append(displayInFields);
      stringbuffer.append("\" ");
      stringbuffer.append("Format");
      stringbuffer.append("=\"");
      stringbuffer.append(format == null ? null : OcgleUtils.transformString(format));
      stringbuffer.append("\" ");
      stringbuffer.append("SpaceWidthPercentage");
      stringbuffer.append("=\"");
      stringbuffer.append(this.ocgleParent.m_ocglePointFormatter.format(spacePercentage));
      stringbuffer.append("\">");

      stringbuffer.append( "<" );
      stringbuffer.append( "Inks");
      stringbuffer.append( ">" );

      StringBuffer stringbuffer1 = new StringBuffer();
      // getInksXML continues this buffer with "ParsedField>", so the opening "<" must already be
      // in place before the call.
      stringbuffer1.append( "<" );
      if(isDisappear())
      {
         stringbuffer.append(getInksXML(stringbuffer1, xOffset, yOffset, 0, 0));
      }
      else
      {
          stringbuffer.append(getInksXML(stringbuffer1, xOffset, yOffset,
                         getItemSize().getWidth(), getItemSize().getHeight()));
      }
      stringbuffer.append( "</" );
      stringbuffer.append( "Inks");
      stringbuffer.append( ">" );

      // The ParsedField content collected by getInksXML goes after Inks and is closed just below.
      stringbuffer.append(stringbuffer1.toString());

      stringbuffer.append( "</" );
      stringbuffer.append( "ParsedField");
      stringbuffer.append( ">" );
      if( isDisappear())
      {
         stringbuffer.append(OcgleDciLoader.getGeometryXML( xOffset, yOffset,
                                 0, 0, frozen, rotation));
      }
      else
      {
         stringbuffer.append(OcgleDciLoader.getGeometryXML( xOffset, yOffset,
                                 getItemSize().getWidth(), getItemSize().getHeight(), frozen, rotation));
      }
      stringbuffer.append( "</" );
      stringbuffer.append( "DisplayBoxGroup");
      stringbuffer.append( ">" );

     return stringbuffer.toString();
  }

  /**
   * Returns the ink XML and, as a side effect, appends to stringbuffer1 the ParsedField opening
   * text, the font, and a FieldPositions element with one numbered position per C cell.
   * Coordinates start at xOffset, yOffset and advance in item units.
   */
  public String getInksXML(StringBuffer stringbuffer1, double xOffset, double yOffset,
                           double width, double height)
  {
      stringbuffer1.append( "ParsedField");
      stringbuffer1.append( ">" );
      stringbuffer1.append(OcgleDciLoader.getFontXML(displayFieldFont));

      stringbuffer1.append( "<" );
      stringbuffer1.append( "FieldPositions");
      stringbuffer1.append( ">" );


      StringBuffer stringbuffer = new StringBuffer();
      double xInit = xOffset;
      double yInit = yOffset;
      double widthI = width;
      double heightI = height - 2;
      // When height - 2 is at most 0.1, the ink height becomes 0.1. A disappeared box passes 0
      // and gets 0.1 rather than -2.
      if(heightI - 0.1 <= 0)
         heightI = 0.1;
      double numberOfBoxes = 0;
      double j = 0;
      // Only C cells take a field number, counting from 1; "CC-C" yields positions 1, 2 and 3,
      // while the '-' becomes text ink.
      int startCount = 1;
      if(format != null)
      {
         if(format.length() != 0)
         {
            for(int y = 0; y < format.length(); y++)
            {
                if ((format.charAt(y) == 'C') || (format.charAt(y) == 'c'))
                   numberOfBoxes += 1;
                else if(format.charAt(y) == ' ')
                   numberOfBoxes += spacePercentage;
                else
                   numberOfBoxes += 1;
            }
         }
      }

      j = xInit;
      if(numberOfBoxes != 0)
      {
       double cellWidth = widthI / numberOfBoxes;
       // A zero width, as for a disappeared item, would make zero-width cells; the floor keeps
       // each cell at least 0.1 wide.
       if(cellWidth - 0.1 <= 0)
          cellWidth = 0.1;
       for(int i = 0; i < format.length(); i++)
       {
          if((format.charAt(i) == 'C') || (format.charAt(i) == 'c'))
          {
             if(i == 0)
             {
                stringbuffer.append(OcgleDciLoader.getRectangleXML_INK( j, yInit,
                                              cellWidth, heightI));
             }
             // Same edge rules as painting: top, bottom and right lines per C cell, with the left
             // edge coming from the leading rectangle, a gap line or a preceding text cell.
             stringbuffer.append(OcgleDciLoader.getInkXML(j, yInit, j + cellWidth, yInit));
             stringbuffer.append(OcgleDciLoader.getInkXML(j, yInit + heightI, j + cellWidth, yInit + heightI));
             stringbuffer.append(OcgleDciLoader.getInkXML(j + cellWidth, yInit, j + cellWidth, yInit + heightI));

             stringbuffer1.append(OcgleDciLoader.getFieldPositionXML(startCount, j, yInit, cellWidth, heightI));
             startCount += 1;
             j += cellWidth;
          }
          else if(format.charAt(i) == ' ')
          {
             if((i != format.length() - 1) && (i + 1 <= format.length() - 1))
             {
                if((format.charAt(i+1) == 'C') || (format.charAt(i+1) == 'c'))
                {
                  stringbuffer.append(OcgleDciLoader.getInkXML((j + cellWidth * spacePercentage), yInit + heightI, (j + cellWidth * spacePercentage), yInit));
                }
             }
             j += cellWidth * spacePercentage;
          }
          else
          {
             if ((i != format.length() - 1) && (i + 1 <= format.length() - 1))
             {
                if((format.charAt(i+1) == 'C') || (format.charAt(i+1) == 'c'))
                {
                    stringbuffer.append(OcgleDciLoader.getInkXML(j + cellWidth, yInit + heightI, j + cellWidth, yInit));
                }
             }
             String textString = "";
             if(i == 0)
                textString = format.substring(0,1);
             else if(i == format.length() - 1)
                textString = format.substring(i);
             else
                textString = format.substring(i,i+1);
             // Literal characters become text ink, not field positions.
             stringbuffer.append(OcgleDciLoader.getTextStringXML(textString, j, yInit, cellWidth, heightI));
             j += cellWidth;
          }
       }
      }
      stringbuffer1.append( "</" );
      stringbuffer1.append( "FieldPositions");
      stringbuffer1.append( ">" );

      return stringbuffer.toString();
  }

}
