package oracle.pharm.oc.jle;

import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.geom.Rectangle2D;

/**
 * Class OcjleRectangle
 */
public class OcjleRectangle extends OcjleBaseItem implements OcjleSaveItem
{
   boolean m_isNew;
/**
 * The default constructor creates an empty OcjleRectangle object
 * An OcjleRectangle is a rectangle item in viewer
 */
   public OcjleRectangle()
   {
   }
   
   /**
    * Creates an OcjleRectangle with the given id
    */
   public OcjleRectangle(int id)
   {
      super(id);
   }

   /**
    * Override the Object Clone function
    * @returns Object shallow copy of the object with its id reset
    * @exception if the Object is not cloneable
    */
   public Object clone() throws CloneNotSupportedException
   {
      OcjleRectangle newOcjleRectangle =(OcjleRectangle)super.clone();
      /**
       * m_id is a save/load field, and during the paste operation
       * a unique m_id will be assigned
       */
      newOcjleRectangle.setId(0);
      return newOcjleRectangle;
   }

   /**
    * getGroupLabel
    * @returns String
    */
   public String getGroupLabel()
   {
      return "RECTANGLE";
   }
   
   /**
    * getHitItem
    */
   public LayoutItem getHitItem(double x, double y)
   {
      // Hit margin in item units. Only a band 0.2 wide on each side of the border is selectable.
      double hitTargetWidth  = .2;
      double hitTargetHeight = .2;
      Rectangle2D b = getItemBounds();
      Rectangle2D R = new Rectangle2D.Double( -hitTargetWidth, -hitTargetHeight,
                                  ((b.getWidth())+2*hitTargetWidth), 
                                  ((b.getHeight())+2*hitTargetHeight));
      if(R.contains(x, y))
      {
         Rectangle2D r = new Rectangle2D.Double(hitTargetWidth, hitTargetHeight,
         		(b.getWidth()-2*hitTargetWidth), 
                (b.getHeight()-2*hitTargetHeight));
         // When the rectangle is thinner than twice the margin, the inner area is empty and the
         // whole rectangle counts as a hit.
         if((b.getWidth()-2*hitTargetWidth > 0) &&
            (b.getHeight()-2*hitTargetHeight > 0) &&
         	   r.contains(x,y))
         {
            // point is inside, only the border counts as a hit
            return null;
         }
         return this;
      }
      return null;
   }
   
   /**
    * getNameAndPosition
    * @returns String
    */
   public String getNameAndPosition()
   {
      StringBuffer sb = new StringBuffer();
      sb.append(getName()).append(" ");
      sb.append("(").append((int)getItemLocation().getX());
      sb.append(",").append((int)getItemLocation().getY());
      sb.append(")");
      return sb.toString();
   }
   
   /**
    * getSaveString
    * @returns String
    */
   public String getSaveString()
   {
      // a rectangle without an id is registered with the parent Ocjle
      // so an id can be assigned to it
      int rectangleNeedIdIndex = -1;
      // Registering the rectangle gives its position in the parent's list of rectangles that need
      // an id; this position is written as field 1. The item must sit on an OcjlePage that has a
      // parent Ocjle set.
      if (m_id <= 0)
      {
         Ocjle parentOcjle = ((OcjlePage)this.getItemParent()).getParentOcjle();
         parentOcjle.addRectangleNeedingId(this);
         rectangleNeedIdIndex = parentOcjle.getRectangleNeedingIdCount() -1;   
      }
      StringBuffer saveStr = new StringBuffer();
      String sep = Ocjle.m_fieldSeparator;
      // m_id              field 0
      saveStr.append(Integer.toString(m_id)).append(sep);
      // rectangleNeedIdIndex  field 1
      saveStr.append(Integer.toString(rectangleNeedIdIndex)).append(sep);
      // pageNum           field 2
      saveStr.append(Integer.toString(getPageNum())).append(sep);
      // x                 field 3
      saveStr.append(Integer.toString(((int)getItemLocation().getX()))).append(sep);
      // y                 field 4
      saveStr.append(Integer.toString(((int)getItemLocation().getY()))).append(sep);
      // width             field 5
      saveStr.append(Integer.toString(((int)getItemSize().getWidth()))).append(sep);
      // height            field 6
      saveStr.append(Integer.toString(((int)getItemSize().getHeight())));
      return saveStr.toString();
   }
   
   public boolean isFocusTraversable()
   {
      return true;
   }
   
   public boolean isOverlapWithRectangle(OcjleRectangle rectangle)
   {
      Rectangle2D r1 = getItemBounds();
      Rectangle2D r2 = rectangle.getItemBounds();

      double x2 = r2.getLeft();
      double y2 = r2.getTop();
      double w2 = r2.getRight();
      double h2 = r2.getBottom();

      // Rectangles that do not intersect are skipped; otherwise corner tests decide whether there
      // is overlap.
      if(r1.intersects(r2))  // for performance. If the rectangles are far away from each other
                             // they can not be contained.
      {
          if( r1.contains(x2, y2) || r1.contains(x2, h2) ||
   	   	 	  r1.contains(w2, y2) || r1.contains(w2, h2) )
          {
                 // r1 contains one of r2's corners
                 // proceed
          }
          else
          {
                 // r2 may contain one of r1's corners.
                 r1 = r2;
                 x2 = getItemBounds().getLeft();
                 y2 = getItemBounds().getTop();
                 w2 = getItemBounds().getRight();
                 h2 = getItemBounds().getBottom();

          }

          int x, y, w, h; 
          int insert = 0;  // number of point inside another Rectangle.

          // Point (x2, y2)
          if( r1.contains(x2, y2) )
              insert++;

          // Point(x2, h2)
          if( r1.contains(x2, h2) )
              insert++;
          // Exactly one corner of an edge being inside means the edge crosses the border, so the
          // rectangles overlap. When both or neither corner is inside, this test does not count
          // it. Full containment and a plain cross shape both return false.
          if( insert == 1 )
          {
            return true;
          }

          insert = 0;  // number of point inside another Rectangle.
          // Point(w2, y2)
          if( r1.contains(w2, y2) )
              insert++;

          // Point(w2, h2)
          if( r1.contains(w2, h2) )
              insert++;
          if( insert == 1 )
          {
            return true;
          }

          insert = 0;  // number of point inside another Rectangle.
          // Point (x2, y2)&(w2, y2)
          if( r1.contains(x2, y2) )
              insert++;
          if( r1.contains(w2, y2) )
              insert++;
          if( insert == 1 )
          {
            return true;
          }

          insert = 0;  // number of point inside another Rectangle.
          // Point (x2, h2)&(w2, h2)
          if( r1.contains(x2, h2) )
              insert++;
          if( r1.contains(w2, h2) )
              insert++;
          if( insert == 1 )
          {
            return true;
          }
      }
      else           // Rectangle is far away from each other, can not overlap
             return false;
      return false;
   }

   /**
    * paintItemImpl
    */
   public void paintItemImpl(Graphics g, AffineTransform dt)
   {
      Rectangle IR = getDeviceRect(dt);
      // draw the outline of the rectangle
      g.drawRect(IR.x, IR.y, IR.width-1, IR.height-1);
   }

   /**
    * Override toString
    * @returns String
    */
   public String toString()
   {
      return getName();
   }
 }
