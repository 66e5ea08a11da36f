/*
 * Paints the header cell at the left of a load graph row. It fills the background, draws an icon
 * with "department:resource" text (plus "instance:serial" for instance rows) and, when the row
 * borrows capacity, the source department in parentheses. It then draws either a vertical scale of
 * tick marks or a single unit label, depending on the bucketed flag fixed at construction. All of
 * the data comes from the LoadGraphContext attached to the paint context.
 */
package oracle.apps.wps.components.client.loadGraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

public class ResourceDetailPainter extends AbstractPainter
{
   static public final String RCS_ID = "$Header: ResourceDetailPainter.java 120.0 2005/05/24 18:12:14 appldev noship $";
   public static Color COLOR_BACKGROUND = new Color(239,239,239);
   protected Image  resImage;
   protected Image  insImage;
   
   private static final int TICK_LENGTH = 5;
   
   private boolean bucketed;

   /**
    * The resource icon is used for rows without an instance code and the instance icon for rows
    * that have one; both are drawn scaled to the font height.
    */
   public ResourceDetailPainter(boolean bucketed, Image resImage, Image insImage)
   {      
      this.bucketed = bucketed;
      this.resImage = resImage;
      this.insImage = insImage;
      initializeStrings();
   }
   
   /**
    * Empty hook called from the constructor; an override runs before any subclass field
    * initializers have run.
    */
   protected void initializeStrings()
   {   
   }
   
   public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
   {
      LoadGraphContext ri = (LoadGraphContext)getData(context);                      
      
      g.setColor(UIManager.getColor(LookAndFeel.WINDOW));
      // The fill starts one pixel above y and is one pixel larger in each direction, so it also
      // covers the cell's edge.
      g.fillRect(x, y-1, width+1, height+1);

      g.setColor(Color.black);      
      // Text is drawn in italics when the row borrows capacity from another department, that is,
      // when the share-from id is not -1.
      if (ri.getShareFromDeptID() != -1 )
      {
           g.setFont(new Font("SansSerif", Font.ITALIC, 10));
      }
      else
      {
           g.setFont(new Font("SansSerif", Font.PLAIN, 10));
      }
      // After this translate, all drawing uses coordinates relative to the cell; the translate at
      // the end of paint undoes it.
      g.translate(x, y);      

      int xImage = 3;
      int yImage = 3;
      g.setColor(Color.black);
      int nxImage, nyImage;
      int h = g.getFontMetrics().getHeight();
      nxImage = xImage;
      // The first text baseline sits one font height below the 3-pixel top margin, and the icon's
      // top edge is placed at that same y, drawn h by h.
      nyImage = yImage + h;
      if( ri.getInstanceCode() != null )
      {
        g.drawImage(insImage, nxImage, nyImage, h, h, null);
        // Instance rows start their text at 25 pixels and plain resource rows at 20.
        int ax = 25;
        g.drawString(ri.getDepartmentCode() +  ":" + ri.getResourceCode(), ax, nyImage);
        nyImage += h;
        g.drawString(ri.getInstanceCode() + ":" + ri.getSerialNum(), ax, nyImage);
        if (ri.getShareFromDeptID() != -1 )
        {
              nyImage += h;
              g.drawString("("+ ri.getShareFromDeptCode()+")", ax, nyImage);
        }       
      }
      else
      {
        g.drawImage(resImage, nxImage, nyImage, h, h, null);
        int ax = 20;
        g.drawString(ri.getDepartmentCode() +  ":" + ri.getResourceCode(), ax, nyImage);
        if (ri.getShareFromDeptID() != -1 )
        {
                nyImage += h;
                g.drawString("("+ ri.getShareFromDeptCode()+")", ax, nyImage);
        }
      }
      
      if (!bucketed)
         displayTickMarks(ri, g, x, y, width, height );
      else
         displayUnits( ri, g, x, y, width, height );
      g.translate(-x, -y);
   }
   
   protected void displayTickMarks( LoadGraphContext ri, Graphics g, 
                                    int x, int y, int width, int height )
   {
      // The tick step is asked of the context using height/20 and is forced up to at least 1,
      // which keeps both the loop step and the ratio divisor from being zero.
      int tickUnit = ri.getTickWidth(height/20);
      if ( tickUnit <= 0 )
         tickUnit = 1;
               
      int numberOfTicks = ri.getNumberOfTicks(tickUnit);
      
      // The font size grows with the natural log of the height; for example, a height of 100 gives
      // 8 + 4 = 12 points.
      g.setFont(new Font("SansSerif", Font.PLAIN, 8+(int)Math.log(height)));

      FontMetrics fm = g.getFontMetrics();
      int tickXHeightOffset = fm.getAscent()/2;
      
      // Maps tick values to pixels. For example, with height 101, a step of 5 and 4 ticks, the
      // ratio is 100/20 = 5, so the value 10 is drawn at y = 101 - 50 = 51.
      double ratio = (double)(height-1)/(tickUnit*numberOfTicks);
      
      g.setColor(Color.black);
      g.drawLine(width-TICK_LENGTH, height, width, height);
      for (int i = tickUnit; i<=tickUnit*numberOfTicks; i+=tickUnit)
      {
         int h = height - (int)(i*ratio);
         // The width is measured with a leading space, so each label is right-aligned with a
         // one-space gap before its tick.
         int sx = fm.stringWidth(" " + i);
         g.drawLine(width-TICK_LENGTH, h, width, h);
         g.drawString(""+i, width-TICK_LENGTH-sx, h+tickXHeightOffset);
      }
   }
   
   protected void displayUnits( LoadGraphContext ri, Graphics g, 
                                int x, int y, int width, int height )
   {   
      String unitsStr = null;
      g.setFont(new Font("SansSerif", Font.PLAIN, 10));
      
      // Only a unit equal to one hour in milliseconds is labelled as hours; every other unit is
      // labelled as minutes.
      if ( ri.getUnit() == 60 * 60 * 1000 )
         unitsStr = LoadGraphUserInterface.HOUR_STRING;
      else
         unitsStr = LoadGraphUserInterface.MINUTE_STRING;
      
      FontMetrics fm = g.getFontMetrics();
      
      int right = 3;
      int top = 3;
      // The label is right-aligned 3 pixels from the cell's right edge, with its baseline one font
      // height below the 3-pixel top margin.
      int xUnit = width - fm.stringWidth(unitsStr)-right;
      int yUnit = top + fm.getHeight();            
      g.drawString(unitsStr, xUnit, yUnit);
   }

    public Dimension getMinimumSize(PaintContext context)
    {
        return new Dimension(5, 5);
    }

}
