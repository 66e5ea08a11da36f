/*
 * Paints a bucketed load row as two bands, assigned (demand) quantities on top and available
 * (supply) quantities below, with one number per time bucket placed through the TimelineManager
 * and the bucket Grouping. Demand is drawn in the overload color when the load exceeds supply.
 * Shared-capacity rows use a separate color for the lower band and judge overload on the
 * aggregated load. Bucket dividers, the middle line and a border are drawn last, and a disabled
 * paint state dims every color.
 */
package oracle.apps.wps.components.client.loadGraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DecimalFormat;

import oracle.apps.fnd.gantt.timelineManager.Grouping;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.util.graphics.ColorUtils;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

public class TablePainter extends AbstractPainter
{
   static public final String RCS_ID = "$Header: TablePainter.java 120.0 2005/05/24 17:35:40 appldev noship $";
   /**
    * Pixels reserved above the bands; they are filled with the background color and taken out of
    * the band height.
    */
   private static final int TOP_MARGIN = 6;
   /**
    * Shown instead of a number that is wider than its bucket.
    */
   private static final String NOT_ENOUGH_ROOM_STR = "...";
    
   public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
   {
      /*
       * Read the paint-states (bit 1 is the disabled flag):
       */
      int paintState = context.getPaintState();
      boolean isDisabled = (((paintState & 1) != 0));

      /*
       * Get the colors, with special attention of the disabled flag:
       */
      Color bkgrnd = UIManager.getColor(LookAndFeel.WINDOW);

      Color availtxt_grn;
      Color assigntxt_blk;
      Color overloadtxt;
      Color shareavailtxt_blu;
      
      availtxt_grn       = LoadGraphContext.COLOR_AVAILABLE;
      assigntxt_blk      = LoadGraphContext.COLOR_ASSIGNED;
      overloadtxt        = LoadGraphContext.COLOR_XOR;
      shareavailtxt_blu  = LoadGraphContext.COLOR_AVAILABLE_SHARED;

      if (isDisabled)
      {
         bkgrnd = ColorUtils.getDisabledColor(bkgrnd);
         availtxt_grn = ColorUtils.getDisabledColor(availtxt_grn);
         assigntxt_blk = ColorUtils.getDisabledColor(assigntxt_blk);
         overloadtxt = ColorUtils.getDisabledColor(overloadtxt);
         shareavailtxt_blu = ColorUtils.getDisabledColor(shareavailtxt_blu);
      }
      LoadGraphContext ri = (LoadGraphContext)getData(context);      
      
      /*
       * Set Font
       */      
      g.setFont(new Font("SansSerif", Font.PLAIN, (int)Math.sqrt(height)*2)); 
      
      /*
       * Draw the extra scale bar room:
       */
      g.setColor(bkgrnd);
      g.fillRect(x, y-1, width+1, TOP_MARGIN);
      // The bands use what is left after the margin; for example, a height of 38 leaves 32, so
      // each band is 16 pixels tall.
      height -= TOP_MARGIN;

      /*
       * Shift y by TOP_MARGIN
       */
      g.translate(x, TOP_MARGIN + y);
      
      /*
       * Now fill the assignment area (first half) with its color:
       */
      g.setColor(assigntxt_blk);
      g.fillRect(0, 0, width, height/2);

      // fill in 2nd half with availability color green if the dept is not shared capacity
      // else use the share color
      if ((ri.getShareCapacityFlag() == 1 ) || (ri.getShareFromDeptID() != -1))
      {
         // Rows that share capacity, or borrow it from another department, fill the lower band
         // with the shared color instead of the available color.
         g.setColor(shareavailtxt_blu);
      }
      else
      {
         g.setColor(availtxt_grn);
      }
      g.fillRect(0, height/2, width, height/2);
   
      /* Parameters ********************************************/
      Grouping grouping = ri.getBucketGrouping();
      TimelineManager t = ri.getTimelineManager();
      double supplyValue;
      double demandValue;
      double loadValue;
      long nextUnitStartingTime;

      // Walking starts at the beginning of the unit that contains the timeline's start, which can
      // lie left of the visible area.
      nextUnitStartingTime = grouping.getThisUnitStartingTime(t.getStartingTime());
      g.setColor(Color.black);
      FontMetrics fm = g.getFontMetrics(g.getFont());
      // The baselines are centered in each band; with a band height of 32 and an ascent of 10,
      // assign_y = 8 + 5 = 13 and avail_y = 13 + 16 = 29.
      int assign_y = height/4 + fm.getAscent()/2;
      int avail_y = assign_y + height/2;
      // The loop stops at whichever runs out first, the bucket data or the timeline, and assumes
      // bucket i matches the i-th unit counted from the starting unit.
      for (int i = 0; i < ri.getAvailableBucketLength() && nextUnitStartingTime <= t.getEndingTime(); i++)
      {
         // The same -5 pixel offset is used here and for the divider lines below, so the text
         // stays aligned with its bucket's borders.
         int nx = (int)t.getPosition(nextUnitStartingTime)-5;  
         nextUnitStartingTime = grouping.getNextUnitStartingTime(nextUnitStartingTime);
         int nexNx = (int)t.getPosition(nextUnitStartingTime)-5;
         int unitwidth = (nexNx - nx);
         
         supplyValue = ri.getAvailableBucketQty(i);
         if ((ri.getShareCapacityFlag() == 1 ) || (ri.getShareFromDeptID() != -1))
         {
            // For shared rows the displayed demand is either the row's own quantity or the
            // aggregated one, depending on getShowShared, while overload is always judged on the
            // aggregate.
            if ( ri.getShowShared() )
               demandValue = ri.getAssignedBucketQty(i);
            else
               demandValue = ri.getAggrAssignedBucketQty(i);             
               
            // overload is judged on the aggregated load
            loadValue = ri.getAggrAssignedBucketQty(i);             
         }                     
         else
         {
            demandValue = ri.getAssignedBucketQty(i);
            loadValue = demandValue;
         }
            
         // The "0.#" pattern keeps at most one decimal; for example, 12.34 prints as "12.3" and
         // 5.0 prints as "5".
         DecimalFormat decFormat = (DecimalFormat)DecimalFormat.getInstance();
         decFormat.setMaximumFractionDigits(1);
         decFormat.applyPattern("0.#");
         
         String demandString = "" + decFormat.format(demandValue);
         int demandLength = fm.stringWidth(demandString);
         // The "..." placeholder is not measured against the bucket, so in a very narrow bucket it
         // can still spill over.
         if (demandLength > unitwidth)
      {
        demandString = NOT_ENOUGH_ROOM_STR;
        demandLength = fm.stringWidth(demandString);
    }
         // Centers the text in its bucket; for example, a unit width of 40, a text length of 10
         // and nx = 100 give col = 115.
         int col = (unitwidth - demandLength)/2 + nx;                           
         
         if ( loadValue > supplyValue  )            
         {
            if ( isDisabled == false )            
            {
               g.setColor(overloadtxt); 
               g.drawString(demandString, col, assign_y);
               // Resets the color to black so that the supply text below is not drawn in the
               // overload color.
               g.setColor(Color.black); 
            }
            else
            {
               g.setColor(Color.black); 
               GraphicUtils.drawDisabledString(g, demandString, col, assign_y);
               g.setColor(Color.black); 
            }
         }
         else        
         {
            if ( isDisabled == false )
            {
               g.drawString(demandString, col, assign_y);
            }
            else
            {
               g.setColor(Color.black); 
               GraphicUtils.drawDisabledString(g, demandString, col, assign_y);
            }
         }
                  
         String supplyString = "" + decFormat.format(supplyValue);
         int supplyLength = fm.stringWidth(supplyString);
         if (supplyLength > unitwidth)
         {
            supplyString = NOT_ENOUGH_ROOM_STR;
            supplyLength = fm.stringWidth(supplyString);
        }
         col = (unitwidth - supplyLength)/2 + nx;                  
         if (isDisabled == false)
            g.drawString(supplyString, col, avail_y);
         else
         {
            g.setColor(Color.black); 
            GraphicUtils.drawDisabledString(g, supplyString, col, avail_y);
         }
            
      }
        
      /*
       * draw lines between buckets
       */   
      nextUnitStartingTime = grouping.getThisUnitStartingTime(t.getStartingTime());
      // Dividers are drawn in a separate walk that goes to the end of the timeline no matter how
      // many buckets hold data.
      while ( nextUnitStartingTime < t.getEndingTime())
      {
         int nx = (int)t.getPosition(nextUnitStartingTime)-5;
         g.drawLine(nx, 0, nx, height);                   
         nextUnitStartingTime = grouping.getNextUnitStartingTime(nextUnitStartingTime);
      }
         
      /*
       * Draw the middle line:
       */
      g.setColor(Color.black);
      g.drawLine(0, height/2, width, height/2);

      /*
       * Finally, draw a border around us:
       */
      g.drawRect(0, 0, width, height);

      /*
       * Restore the translation:
       */
      g.translate(-x, -TOP_MARGIN - y);
   }

	public Dimension getMinimumSize(PaintContext context)
	{
		// Rows ask for at least 32 pixels of height and no minimum width.
		return new Dimension(0, 32);
	}
}
