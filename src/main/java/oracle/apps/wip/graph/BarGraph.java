/*
 * Draws a grouped bar chart on the grid laid out by Graph. During paintInterior, drawGrid calls
 * drawVerticalBars, which stores the column spacing and draws each column's separator line and
 * rotated label, and drawData then draws one bar per row inside every column. getHeight scales
 * each value against graphRange and gridHeight, and each bar is anchored at the grid bottom, the
 * grid top or yZeroValue depending on whether the data is all non-negative, all non-positive or
 * mixed. drawData reads vertLineSpacing and the graphRange and yZeroValue rewritten by the y-axis
 * labelling, so it must run after drawGrid.
 */
package oracle.apps.wip.graph;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class BarGraph extends Graph
{
   public final static String RCS_ID = "$Header: BarGraph.java 120.0 2005/05/24 17:58:15 devuser noship $";

   /**
    * Pixel width of one column, set by drawVerticalBars on every paint before drawData reads it.
    */
   private int vertLineSpacing;                       // Inter-column distance
   /**
    * Share of each column's width given to its bars; the rest is split evenly as a margin on the
    * two sides.
    */
   final static double barGraphPercent =.75;          // 75% usage by default

   protected void drawData(Graphics g)
   {
      for(int col = 0; col < numColumns; col++)
         drawDataForColumn(g, col);
   }

   protected void drawDataForColumn(Graphics g, int col)
   {             
      // This method assumes that both drawVerticalBars and drawHorizontalBars have
      // been called in POSITIVE, NEGATIVE or MIXED mode already.
      int height, bottomLeftX, usableWidth, 
          spaceBetweenBars, placeholder, barWidth;

      // Calculate the usable grid space in x
      // This is dependent on the preset percent
      usableWidth         = (int)(vertLineSpacing * barGraphPercent);
      spaceBetweenBars    = vertLineSpacing - usableWidth;
      placeholder         = spaceBetweenBars / 2;
      // Example: spacing 100 gives usableWidth 75 and margin 25, of which 12 goes on the left, and
      // with 3 rows each bar is 25 wide; integer division drops remainders, so many rows in a
      // narrow column can give zero-width bars.
      barWidth            = usableWidth / numRows;


      for(int j = 0; j < numRows; j++)
      {
         // We must calculate the relative length each time since
         // we must account for colored bar rectangle (hence the +/-1)
         height = getHeight(j, col);
         
         // Calculate the x position of the bottom left corner
         bottomLeftX = startX + (col * vertLineSpacing) + 
                             placeholder + (barWidth * j);
         
         // Each bar is outlined in black and then filled one pixel inside in the row colour, so
         // the outline stays visible.
         g.setColor(Color.black);
         if(minValue >= 0 && maxValue >= 0)         // POSITIVE mode
         {
            // Positive bars stand on the grid bottom and grow upward by height.
            g.drawRect(bottomLeftX, (startY + gridHeight) - height, barWidth, height);
            g.setColor(getRowColor(j));
            g.fillRect(bottomLeftX + 1, (startY + gridHeight) -  height + 1, barWidth - 1, height - 1);

         }
         else if(minValue <= 0 && maxValue <= 0)    // NEGATIVE mode
         {
            // Negative bars hang down from the grid top, where zero sits in this mode.
            g.drawRect(bottomLeftX, startY, barWidth, height);
            g.setColor(getRowColor(j));
            g.fillRect(bottomLeftX + 1, startY + 1, barWidth - 1, height - 1);
         }
         else                                       // MIXED mode
         {
            // In mixed mode the sign of each value decides whether the bar rises from the zero
            // line or hangs below it.
            double value = getValue(j, col);
            if(value >= 0.0)
            {
               g.drawRect(bottomLeftX, (yZeroValue - height), barWidth, height);
               g.setColor(getRowColor(j));
               g.fillRect(bottomLeftX + 1, (yZeroValue - height) + 1, barWidth - 1, height - 1);
            }
            else
            {
               g.drawRect(bottomLeftX, yZeroValue, barWidth, height);
               g.setColor(getRowColor(j));
               g.fillRect(bottomLeftX + 1, yZeroValue + 1, barWidth - 1, height - 1);
            }
         }
      }
   }
   /**
    * Height is the value's fraction of graphRange times gridHeight, e.g. value 500 with graphRange
    * 1000 and gridHeight 200 gives 100; negative and mixed modes use the magnitude because the
    * caller picks the direction. Zero valueRange gives zero height, as does any exception such as
    * an out-of-range getValue.
    */
   private int getHeight(int row, int col)
   {
      int height;
      try
      {
         if(valueRange != 0.0)
         {
            if(minValue >= 0.0 && maxValue >= 0.0)
            {    
               // POSITIVE mode 
               height = (int)((getValue(row, col) - minGraphValue) / graphRange * gridHeight);
            }
            else if(minValue <= 0.0 && maxValue <= 0.0)
            {
               // NEGATIVE mode
               height = (int)(Math.abs(getValue(row, col)) / graphRange * gridHeight);
            }
            else
            {
               // MIXED mode
               height = (int)(Math.abs(getValue(row, col)) / graphRange * gridHeight);
            }
         }
         else
         {
            height = 0;
         }
      }
      catch (Exception e)
      {
         height = 0;
      }
      return height;
   }
   protected void drawVerticalBars(Graphics g)
   {
      // Columns share the grid width evenly, truncated to whole pixels; e.g. width 300 and 4
      // columns give 75.
      vertLineSpacing = (int)((double)gridWidth / numColumns);
   
      for(int i = 0; i < numColumns; i++)
      {
      
         g.drawLine(startX + (i * vertLineSpacing), startY, startX + (i * vertLineSpacing), startY + gridHeight);

         String tempStr = data.columnLabel(i);
         FontMetrics fm = g.getFontMetrics();
         int stringWidth = fm.stringWidth(tempStr);
         // Column labels are drawn rotated, so their width runs downward; the extra fifth leaves a
         // small gap between the grid bottom and the label.
         stringWidth = stringWidth + (stringWidth / 5);
         
         // The label is centred in its column, and the column index lets the rotated image be
         // cached and reused for that column.
         drawVerticalCenteredString(g, startX + (i * vertLineSpacing) +
                                    (vertLineSpacing / 2),
                                    startY + gridHeight + (stringWidth / 2),
                                    tempStr, true, i);
      }
   }
}
