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

/**
 * This class is a painter for a bar graph
 *
 */

public class BarGraphPainter extends AbstractPainter
{
  public static final String RCS_ID = "$Header: BarGraphPainter.java 120.0 2005/05/24 18:10:56 devuser noship $";

//---------------------------------------------------------------------------------
  /**
   * Constructor
   */
	public BarGraphPainter()
	{
	}

//---------------------------------------------------------------------------------
  /**
   * paint method to handle painting of graph
   *
   * @param pc The context of the paint
   * @param g The graphic object to draw with
   * @param x x values are offset into image to draw
   * @param y y values are offset into image to draw
   * @param width The width of the image to draw
   * @param height The height of the image to draw
   */
	public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
	{  
    // Bit 1 of the paint state marks the disabled state
   	boolean disabled = (pc.getPaintState() & 1)!=0; 

    String sValue;
    // The label font grows with the logarithm of the height, e.g. height 100 gives size 12.
    Font f = new Font("SansSerif", Font.BOLD, 8+(int) Math.log(height));
    g.setFont(f);

    FontMetrics fm = g.getFontMetrics(g.getFont());
    // One pixel less than the descent keeps the label just above the bar top.
    int descent = fm.getDescent()-1;

    // Colors used to draw
    Color back = UIManager.getColor( LookAndFeel.WINDOW );
    
    Color c1 = LoadGraphContext.COLOR_AVAILABLE;
    Color c2 = LoadGraphContext.COLOR_ASSIGNED;
    Color c3 = LoadGraphContext.COLOR_XOR; //indicate that some of the values overload
    Color cS = LoadGraphContext.COLOR_AVAILABLE_SHARED;
    
    if (disabled)
    {
      c1 = ColorUtils.getDisabledColor( c1 );
      c2 = ColorUtils.getDisabledColor( c2 );
      c3 = ColorUtils.getDisabledColor( c3 );
      cS = ColorUtils.getDisabledColor( cS );
    }
  
    g.setColor(back);
    // The clear starts one pixel above y and runs one pixel past width and height so the previous
    // frame's edges are also erased.
    g.fillRect(x, y - 1, width + 1, height + 1);
    // From here on all drawing is relative to the painter's origin; the translate at the end must
    // stay paired with this one.
    g.translate(x, y);

    LoadGraphContext context = (LoadGraphContext)getData(pc);

    Grouping bucketGrouping = context.getBucketGrouping();
    TimelineManager timelineManager = context.getTimelineManager();
    double baseLine = 1.1;
    double loadGraphVertScale = 0.875;
    // Bars fill at most 0.875/1.1, about 80%, of the height, leaving headroom for the value
    // labels; e.g. height 110 and maximum 10 gives vs 8.75, so a full bar is 87 pixels. A maximum
    // of zero makes vs infinite or NaN.
    double vs = loadGraphVertScale * ((double)height/(context.getMaximumBucketQty()*baseLine));
    int y1;
    int barWidth;
    double availableQty = 0.0;
    double assignedQty = 0.0;
    double aggrAssignedQty = 0.0;
    // Start the loop
    long currentDate = bucketGrouping.getThisUnitStartingTime(timelineManager.getStartingTime());
    // This is the starting position to draw
    int startingPosition = (int)timelineManager.getPosition(currentDate);
    int counter = 0;
    int startingBucketPosition = 0;
    int endingBucketPosition = 0;
    // The loop stops at whichever runs out first, the bucket data or the visible timeline.
    while (counter < context.getAvailableBucketLength() && 
           currentDate <= timelineManager.getEndingTime())
    {
      // Both bucket edges are shifted 5 pixels left; the grid lines below use the same offset so
      // bars stay between them.
      startingBucketPosition = ((int)timelineManager.getPosition(currentDate)) - 5;
      long nextDate = bucketGrouping.getNextUnitStartingTime(currentDate);
      endingBucketPosition = ((int)timelineManager.getPosition(nextDate)) - 5;
      currentDate = nextDate;
      // The width of the bar is based on the number of pixels between 
      // the bar and kept to 45% of that distance.
      barWidth = ((endingBucketPosition - startingBucketPosition)*9)/20;

      // The left side starts after the 1/8 of the width
      int leftsideStart = barWidth/8;
      // Values for the available hours
      availableQty = context.getAvailableBucketQty(counter);
      // Unshared buckets use the plain assigned quantity for both the bar and the overload test;
      // shared ones always test against the aggregated quantity.
      if(context.getShareCapacityFlag() != 1 && context.getShareFromDeptID() == -1 )
      {
        assignedQty = context.getAssignedBucketQty(counter);
        aggrAssignedQty = assignedQty;
      }
      else
      {
          // Showing shared draws the bucket's own assignment, otherwise the aggregate, but the
          // overload color still follows the aggregate.
          if(context.getShowShared())
          {
              assignedQty = context.getAssignedBucketQty(counter);
          }
          else
          {
              assignedQty = context.getAggrAssignedBucketQty(counter);
          }
          aggrAssignedQty = context.getAggrAssignedBucketQty(counter);
      }
      // Draw the assigned based on the type
      y1 = height - ((int)(assignedQty*vs)) + 1;

      // Overload is judged on the aggregate, so a bar can be drawn in the overload color while its
      // own height is below the available bar.
      if ( aggrAssignedQty > availableQty)
      {
        g.setColor(c3);
      }
      else
      {
        g.setColor(c2);
      }
      g.fillRect(startingBucketPosition + leftsideStart, y1, barWidth, (int)(assignedQty * vs)); 
      // The raised frame is skipped for zero quantities so an empty bucket leaves no outline.
      if (assignedQty != 0.0)
      {
        GraphicUtils.drawRaisedFrame(g, startingBucketPosition + leftsideStart, y1, 
        barWidth, (int)(assignedQty * vs), 2);
      }
      // Put the number for the top of the assingBuckets rectangle
      DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
      df.setMaximumFractionDigits(1);
      df.applyPattern("0.#");
      sValue = "" + df.format(assignedQty);
      // Center the label over the bar
      int leftIdx = (barWidth - fm.stringWidth(sValue))/2 + leftsideStart;
      // Number indicating the values on rectangle based on the type of bucket
      if ( aggrAssignedQty > availableQty)
      {
        g.setColor(c3);
      }
      else
      {
        g.setColor(Color.black);
      }

      if(!disabled)
      {
        g.drawString(sValue,startingBucketPosition + leftIdx, y1 - descent);
      }
      else
      {
        g.setColor(Color.black);
        GraphicUtils.drawDisabledString(g, sValue, startingBucketPosition + leftIdx, y1 - descent);
      }
      
      // The available bar sits one bar width to the right of the assigned bar, so each pair fills
      // about 90% of the bucket.
      int leftAvail = startingBucketPosition + barWidth;
      y1 = height - ((int)(availableQty*vs)) + 1;

      if(context.getShareCapacityFlag() != 1 && context.getShareFromDeptID() == -1 )
      {
        g.setColor(c1);
      }
      else
      {
        g.setColor(cS);
      }
      g.fillRect(leftAvail + leftsideStart, y1, barWidth, (int)(availableQty * vs)); 
      if (availableQty != 0.0)
      {
        GraphicUtils.drawRaisedFrame(g, leftAvail + leftsideStart, y1, 
        barWidth, (int)(availableQty * vs), 2);
      }
      // Put the number for the top of the availBuckets rectangle
      sValue = "" + df.format(availableQty);
      leftIdx = (barWidth - fm.stringWidth(sValue))/2 + leftsideStart;
      // Number indicating the available value of the bucket
      g.setColor(Color.black);
      if(!disabled)
        g.drawString(sValue,leftAvail + leftIdx, y1 - descent);
      else
      {
        g.setColor(Color.black);
        GraphicUtils.drawDisabledString(g, sValue, leftAvail + leftIdx, y1 - descent);
      }

      counter++;

    }

// Draw the vertical lines
     g.setColor(Color.black);
    long startDate = bucketGrouping.getThisUnitStartingTime(timelineManager.getStartingTime());
    // Grid lines are drawn for every visible bucket start, even where no bucket data remains.
    while (startDate < timelineManager.getEndingTime())
    {
      startingBucketPosition = ((int)timelineManager.getPosition(startDate)) - 5;
      g.drawLine(startingBucketPosition, 0, startingBucketPosition, height);
      startDate = bucketGrouping.getNextUnitStartingTime(startDate);
    } 

// Draw the horizontal line 
    g.drawLine(0, height, width, height);

    g.translate(-x, -y);
  }

//---------------------------------------------------------------------------------
/**
 * Return the minumum size of this paint object
 */
  public Dimension getMinimumSize(PaintContext pc)
  {
      // No minimum size is required; the graph scales to whatever height it is given.
      return new Dimension(0, 0);
  }
}
