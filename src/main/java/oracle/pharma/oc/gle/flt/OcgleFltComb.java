/*
 * Models a comb field on a form layout: a row of boxes laid out from the format string. Each 'c'
 * or 'C' becomes an empty cell, a space becomes a narrower gap, and any other character becomes a
 * cell that shows that character. paintItemImpl draws this row on screen from the device
 * rectangle, then leaves cellWidth and endHeight set in item units. getXML writes the comb as XML,
 * and it calls getInksXML to produce the same layout as ink lines, text strings and numbered field
 * positions. Both paths weight the characters the same way, so the picture on screen and the saved
 * XML match.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.pharma.oc.gle.OcgleFont;
import oracle.pharma.oc.gle.OcgleUtils;

public class OcgleFltComb extends OcgleFltBaseItem {
    boolean m_isNew;
    public String format=null;

    public int cellHeight=0;
    /**
     * Width of one full cell; after painting it holds the item width divided by the weighted cell
     * count.
     */
    public double cellWidth=0.0;
    public int spaceWidth=0;
    /**
     * During painting this is the device height minus 2; after painting it is the item height.
     */
    public double endHeight=0.0;
    public boolean isCreated=true;
    /**
     * Fraction of the comb height that the tick marks between cells rise from the baseline: 0.5
     * gives half-height ticks.
     */
    public double innerHeightPercent=0.5;
    /**
     * Width of a space as a fraction of a cell; it is also the space's weight when the cells are
     * counted.
     */
    public double spaceWidthPercent=0.5;
    public String displayInFields="N";
    /**
     * Written out through OcgleFltLoader.getFontXML as the font of the parsed field.
     */
    public OcgleFont  combFieldFont = null;

    public Vector fieldPositionVector = new Vector();
    // default constructor
    public OcgleFltComb()
    {
        rotation = "0";
    }

    public OcgleFltComb(String f)
    {
      rotation = "0";
      format = f;
    }

    public OcgleFltComb(int id)
    {
        super(id);
    }

    /**
     * Uses the base clone and then sets the id to 0, so the copy does not keep the original's id.
     */
    public Object clone() throws CloneNotSupportedException {
        OcgleFltComb comb;
        comb =(OcgleFltComb)super.clone();
        comb.setId(0);
        return comb;
    }

    // interface LayoutItem  Start
    public String getGroupLabel()
    {
        return "COMB";
    }

    /**
     * Coordinates are relative to the item origin. Only a band 6 units wide on each side of the
     * border counts as a hit. Example: for bounds 100x30, a point inside -6..106 by -6..36 but
     * outside 6..94 by 6..24 returns this; (50,15) returns null.
     */
    public LayoutItem getHitItem(double hitX, double hitY) {
        final double BORDER_MARGIN = 6.0;
        Rectangle2D bounds = getItemBounds();
        Rectangle2D mR = new Rectangle2D.Double(-BORDER_MARGIN,
                                                -BORDER_MARGIN,
                                                bounds.getWidth() +
                                                2.0 * BORDER_MARGIN,
                                                bounds.getHeight() +
                                                2.0 * BORDER_MARGIN);

        // Hits are only reported when the canvas is in mode 0; in any other mode the result is
        // null.
        if ( ocgleParent.m_ocgleCanvas.m_mode == 0) {
            if ( mR.contains(hitX,hitY) == false)
                return null;
            // If the item is 12 units or less in either dimension there is no inner hole, so the
            // whole padded area hits.
            if ( ((bounds.getWidth() - 2.0 * BORDER_MARGIN) > 0.0) &&
                 ((bounds.getHeight() - 2.0 * BORDER_MARGIN) > 0.0) )
            {
                Rectangle2D iR = new Rectangle2D.Double(BORDER_MARGIN,
                                                        BORDER_MARGIN,
                                                        bounds.getWidth() -
                                                        2.0 *
                                                        BORDER_MARGIN,
                                                        bounds.getHeight() -
                                                        2.0 * BORDER_MARGIN);
                if ( iR.contains(hitX,hitY))
                {
                    return null;
                }
                else
                {
                    return this;
                }

            }
            else {
                    return this;
            }

        }

        return null;
    }

    public String getNameAndPosition()
    {
        return getName()+" ("+((int)getItemLocation().getX())+","+
               ((int)getItemLocation().getY())+")";
    }

    // interface LayoutItem  end

    public boolean isFocusTraversable() {
        return true;
    }

    /**
     * A comb never reports an overlap with a rectangle.
     * @param rectangle  OcgleFltRectangle
     * @return boolean always false
     */
    public boolean isOverlapWithRectangle(OcgleFltRectangle rectangle)
    {
        return false;
    }

    /**
     * Draws the comb in black, or in red or blue when frozen. An empty or null format draws a
     * plain rectangle instead. The canvas colour is restored at the end.
     */
    public void paintItemImpl(Graphics g,AffineTransform at) {

      Rectangle rect = this.getDeviceRect(at);

      int x = rect.x;
      int y = rect.y;
      this.endHeight = (rect.height - 2);
      double amountComb =0;

      // Weighs the format: 'c', 'C' and literal characters count 1 each, and a space counts
      // spaceWidthPercent. With 0.5, "cc c" weighs 3.5.
      if(format != null && format.length() != 0)
      {
        for(int i=0;i<format.length();i++)
        {
          if( format.charAt(i)=='c'||format.charAt(i)=='C')
            amountComb++;
          else  if( format.charAt(i)==' ')
            amountComb+= (this.spaceWidthPercent);
          else
            amountComb++;
        }
      }

      Color oldColor = g.getColor();
      g.setColor(Color.black);

      // A frozen comb draws red when it is selected and blue otherwise.
      if(frozen.equalsIgnoreCase("Y") )
      {
         if ( this.isSelected())
             g.setColor(Color.red);
         else
             g.setColor(Color.blue);

      }

      double currentPos=x;
      if(amountComb != 0)
      {
       // Example: a device width of 71 with weight 3.5 gives (71-1)/3.5 = 20 pixels per cell.
       this.cellWidth = (rect.width-1)/amountComb;

       for(int i=0;i<format.length();i++)
       {
          if( format.charAt(i)=='C'||format.charAt(i)=='c')
          {
            // Only a cell at index 0 draws the full-height left edge; after that, each cell draws
            // its baseline.
            if(i==0)
              g.drawLine((int)currentPos,y,(int)currentPos,(int)(y+ endHeight));
            g.drawLine((int)currentPos,(int)(y+ endHeight),(int)(currentPos+ cellWidth),(int)(y+ endHeight));
            // A cell that is not last gets an inner tick at its right end. The last cell gets a
            // full-height right edge that closes the comb.
            if(i!=format.length()-1)
            {
              g.drawLine((int)(currentPos+ cellWidth),(int)(y+ endHeight),(int)(currentPos+ cellWidth),(int)(y+ endHeight*(1.0-innerHeightPercent)));

            }

            else
            {
             g.drawLine((int)(currentPos+ cellWidth),(int)(y+ endHeight),(int)(currentPos+ cellWidth),y);
            }

            // Position is kept as a double, so rounding error does not build up across many
            // cells.
            currentPos = currentPos +cellWidth;
          }

         else  if( format.charAt(i)==' ')
         {
           // A space that is not last draws a tick at its right end only when a 'c' cell follows
           // it.
           if(i!=format.length()-1)
           {
             if(i+1<=format.length()-1)
             {
               if(format.charAt(i+1) =='C'||format.charAt(i+1)=='c')
               {
                  g.drawLine((int)(currentPos +cellWidth* this.spaceWidthPercent),(int)(y+ endHeight),(int)(currentPos+ cellWidth* this.spaceWidthPercent),(int)(y+ endHeight*(1.0-innerHeightPercent)));
                } 
             }
           } 
           else
           {
              // A trailing space draws a full-height edge only when it is also the first
              // character, that is, when the format is a single space.
              if(i==0)
              {
                g.drawLine((int)(currentPos +cellWidth* this.spaceWidthPercent),(int)(y+ endHeight),(int)(currentPos+ cellWidth* this.spaceWidthPercent),y);
              }
           }
           currentPos = currentPos +cellWidth* this.spaceWidthPercent;
         }

        else
        {
          // A literal character draws a tick at its right end only when a 'c' cell follows it.
          if(i!=format.length()-1)
          {
          if(i+1<=format.length()-1)
          {
           if( format.charAt(i+1) =='C'||format.charAt(i+1)=='c')
           {

              g.drawLine((int)(currentPos + cellWidth),(int)(y+ endHeight),(int)(currentPos + cellWidth),(int)(y+ endHeight*(1.0-innerHeightPercent)));
            
            }
          }
          }
          else
          {
            if(i==0)
            { 
             g.drawLine((int)(currentPos + cellWidth),(int)(y+ endHeight),(int)(currentPos + cellWidth),y);

            }
          }
          // Each of the three branches picks the single character at index i.
          String showString ="";
          if(i==0) showString = format.substring(0,1);
          else if(i==format.length()-1) showString = format.substring(i);
          else {
            showString = format.substring(i,i+1);
          }
          // The text starts at the middle of the cell, three quarters of the way down.
          g.drawString(showString,(int)( currentPos + cellWidth/2),(int)( y+endHeight*3/4));
          currentPos = currentPos +cellWidth;
        }
       }


     }
     else
     {
      g.drawRect(x,y,rect.width-1,rect.height-1);
     }
      
     g.setColor(oldColor);
     // Resets both fields to item units, so callers read sizes that do not depend on zoom.
     this.endHeight= this.getItemSize().getHeight();
     this.cellWidth= this.getItemSize().getWidth()/amountComb;
  }
  public String  toString()
   {
     return getName();
   }

  /**
   * Builds a Comb element. Its attributes are DisplayInFields, Format, SpaceWidthPercentage and
   * InnerHeightPercentage, with the two percentages formatted through the parent's point
   * formatter. Inside come Inks, then ParsedField, then the geometry from OcgleFltLoader. h and v
   * offset every coordinate.
   */
  public String getXML(double h,double v)
  {
   StringBuffer sb = new StringBuffer();
   sb.append("<"+"Comb");
   sb.append(" ");
   sb.append("DisplayInFields");
   sb.append("=\"").append(displayInFields).append("\"");
   sb.append(" ");
   sb.append("Format");
   sb.append("=\"").append(format == null ? "" : OcgleUtils.transformString(format)).append("\"");
   sb.append(" ");
   sb.append("SpaceWidthPercentage");
   sb.append("=\"").append(ocgleParent.m_ocglePointFormatter.format(spaceWidthPercent)).append("\"");
   sb.append(" ");
   sb.append("InnerHeightPercentage");
   sb.append("=\"").append(ocgleParent.m_ocglePointFormatter.format(innerHeightPercent)).append("\">");
   
   sb.append("<"+"Inks"+">");
   // Holds only "<" at first; getInksXML completes it into the ParsedField start tag and fills in
   // the field positions.
   StringBuffer otherSB =  new StringBuffer("<");

   // A comb that has disappeared is written with zero width and height, both in its inks and in
   // its geometry.
   if(this.isDisappear())
   {
      sb.append(getInksXML(otherSB,h,v,0,0));
   }
   else{
      sb.append(getInksXML(otherSB,h,v,this.getItemSize().getWidth(),this.getItemSize().getHeight()));
   }

   sb.append("</"+"Inks"+">");
   // The parsed field text can only be appended after getInksXML has run, because that call fills
   // it in.
   sb.append(otherSB.toString());
   sb.append("</"+"ParsedField"+">");
   if(this.isDisappear())
   {
      sb.append(OcgleFltLoader.getGeometryXML(h,v,0,0,frozen,rotation));
   }else
   {
     sb.append(OcgleFltLoader.getGeometryXML(h,v,this.getItemSize().getWidth(),this.getItemSize().getHeight(),frozen,rotation));
   }  
   sb.append("</"+"Comb"+">");
   otherSB  = null;
   return sb.toString();
}

/**
 * Appends the parsed field part (font and field positions) to fieldSB and
 * returns the ink lines and text strings of the comb.
 */
public String getInksXML(StringBuffer fieldSB,double h,double v,double width, double height)
 {

   // Completes the "<" that the caller left in fieldSB.
   fieldSB.append("ParsedField"+">");

   fieldSB.append(OcgleFltLoader.getFontXML(this.combFieldFont));

   fieldSB.append("<"+"FieldPositions"+">");
   StringBuffer inkSB= new StringBuffer();

   double currentX =h;
   double currentY =v;
 
   // The height is kept at no less than 0.1, so the ink lines and field positions are never flat
   // or negative.
   double curHeight = height;
    if(curHeight - 0.1 > 0.0) {
    } else {
        curHeight = 0.1;
    }


   double cellHeight = 0;
   // Field positions are numbered from 1 and counted only for 'c' cells; spaces and literal
   // characters take no number.
   int curPosition  = 1;

   double amountComb =0;

   if(format != null && format.length() != 0)
   {
     for(int i=0;i<format.length();i++)
     {
       if( format.charAt(i)=='c'||format.charAt(i)=='C')
          amountComb++;
       else  if( format.charAt(i)==' ')
          amountComb+= (this.spaceWidthPercent);
       else
          amountComb++;
     }
   }

   // Example: width 70 and "cc c" (weight 3.5) give cells 20 wide and a gap 10 wide. The cell
   // width is then kept at no less than 0.1.
   double cellWidth= width/amountComb;
    if(cellWidth - 0.1 > 0.0) {
    } else {
           cellWidth = 0.1;
    }
 
   if(amountComb != 0)
   {
     for(int i=0;i<format.length();i++)
     {
       if( format.charAt(i)=='C'||format.charAt(i)=='c')
       {
         if(i==0)
         {

           inkSB.append(OcgleFltLoader.getInkXML(currentX,currentY,currentX,currentY+ curHeight));
         }
         inkSB.append(OcgleFltLoader.getInkXML(currentX, currentY+curHeight,currentX+cellWidth, currentY+curHeight));

         if(i!=format.length()-1)
         {
           inkSB.append(OcgleFltLoader.getInkXML(currentX+cellWidth, currentY+curHeight,currentX+cellWidth, currentY+curHeight*(1.0-innerHeightPercent)));
         }
         else
         {
           inkSB.append(OcgleFltLoader.getInkXML(currentX+cellWidth, currentY+curHeight,currentX+cellWidth,currentY));
         }
       // Each 'c' cell records its box (position number, x, y, width, height) as a field position
       // that an entry can go in.
       fieldSB.append(OcgleFltLoader.getFieldPositionXML(curPosition, currentX, currentY, cellWidth, curHeight));
       currentX = currentX+ cellWidth;
       curPosition++;
       }

       else  if( format.charAt(i)==' ')
       {
         if(i!=format.length()-1)
         {
           if(i+1<=format.length()-1)
           {
          
             if(format.charAt(i+1) =='C'||format.charAt(i+1)=='c')
             {
               inkSB.append(OcgleFltLoader.getInkXML(currentX +cellWidth* this.spaceWidthPercent,currentY+curHeight,currentX+ cellWidth* this.spaceWidthPercent,currentY+ curHeight*(1.0-innerHeightPercent)));
             }
           }
         } 
         else
         {
            if(i==0)
            {
               inkSB.append(OcgleFltLoader.getInkXML(currentX +cellWidth* this.spaceWidthPercent,currentY+curHeight,currentX+ cellWidth* this.spaceWidthPercent,currentY));
            }

         }
       // A gap advances currentX by a fraction of a cell, like the cell steps.
       currentX= currentX +cellWidth* this.spaceWidthPercent;
       }
       else
       {
         if(i!=format.length()-1)
         {
           if(i+1<=format.length()-1)
           {
              if( format.charAt(i+1) =='C'||format.charAt(i+1)=='c')
              {
                inkSB.append(OcgleFltLoader.getInkXML((currentX +cellWidth),(currentY+curHeight),(currentX + cellWidth),(currentY+ curHeight*(1.0-innerHeightPercent))));
                
               }

           }
         }
         else
         {
           if(i==0)
           {
             inkSB.append(OcgleFltLoader.getInkXML((currentX +cellWidth),(currentY+curHeight),(currentX + cellWidth),currentY));
           }
         }

         String showString ="";
         if(i==0) showString = format.substring(0,1);
         else if(i==format.length()-1) showString = format.substring(i);
         else
         {
           showString = format.substring(i,i+1);
         }
         // A literal character becomes a text string sized to its cell and is not given a field
         // position.
         inkSB.append(OcgleFltLoader.getTextStringXML(showString,currentX,currentY,cellWidth,curHeight));

         currentX =currentX +cellWidth;
      }
    }
   }

  fieldSB.append("</"+"FieldPositions"+">");

  return inkSB.toString();
}
}
