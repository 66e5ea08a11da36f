package oracle.apps.wip.graph;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class LineGraph extends Graph
{
  public final static String RCS_ID = "$Header: LineGraph.java 120.0 2005/05/25 07:34:43 appldev noship $";

  // Retrieves the location of the point correlating to the date at the relative position of the x axis
  private Point getPointLocation(int rowNumber, int columnNumber)
  {
    // Stays null if any step below throws, because the catch is empty; callers then receive null.
    Point p = null;

    try
    {
      int x = 0;
      int y = 0;

      //Determine the distance of the x coordinate from startX
      int horizontalPartitions = gridWidth / (numColumns + 1);
      x = startX + horizontalPartitions * (columnNumber + 1);

      //Determine the distance of the y coordinate from startY
      if(valueRange != 0)
      {
        if(minValue >= 0 && maxValue >= 0)
        {
          double value =  (getValue(rowNumber, columnNumber) - minGraphValue) / graphRange;

          int valueYLocation = (int)((value) * gridHeight);

          y = startY + gridHeight - valueYLocation;
        }
        else if(minValue <= 0 && maxValue <= 0)
        {
          double maxValueUsed = Math.abs(getValue(rowNumber, columnNumber));
          
          double value =  (maxValueUsed) / graphRange;

          int valueYLocation = (int)((value) * gridHeight);

          y = startY + valueYLocation;
        }
        else
        {
          double value = getValue(rowNumber, columnNumber);
          
          if(value >= 0)
          {
            value = Math.abs(value) / graphRange;
            
            y = yZeroValue - (int)(value * gridHeight);
          }
          else
          {
            value = Math.abs(value) / graphRange;
            
            y = yZeroValue + (int)(value * gridHeight);
          }
        }
      }
      else
      {
        // With no range, every point is placed on the bottom edge of the grid.
        y = startY + gridHeight;
      }

      p = new Point(x, y);
    }
    catch(Exception exception)
    {
    
    }

    return p;
  }

  // Draws in the graph (lines)
  protected void drawData(Graphics g)
  {      
    // One line series is drawn for each row.
    for(int rowCounter = 0; rowCounter < numRows; rowCounter++)
    {
      drawDataForRow(g, rowCounter);
    }  
  }

  /**
   * Joins the points of one row with thick segments in that row's color. The first segment runs
   * from column 0 to itself.
   */
  private void drawDataForRow(Graphics g, int rowCounter)
  {  

    //Set the color for this data series
    g.setColor(getRowColor(rowCounter));

    // Cache the initial point.
    Point prevPoint = getPointLocation(rowCounter,0);
    Point currPoint = new Point(0,0);

    //Draw the data lines
    for(int columnCounter = 0; columnCounter < numColumns; columnCounter++)
    {

    currPoint = getPointLocation(rowCounter,columnCounter);
    
    //Set the thickness of the lines drawn
    int lineThickness;
    if(frameWidth > frameHeight)
    lineThickness = (int) (frameHeight * 0.01);
    else
    lineThickness = (int) (frameWidth * 0.01);
    
    if(lineThickness == 0)
    lineThickness = 1;
    
    drawThickLine(g,prevPoint.x, prevPoint.y, currPoint.x, currPoint.y, lineThickness);
    
    prevPoint = currPoint;
  }
  
}

/**
 * Draws numColumns+1 vertical grid lines. Every line except the first gets the label of the column
 * before it.
 */
protected void drawVerticalBars(Graphics g)
{
  //Draw the vertical axes
  for(int xCount = 0; xCount < numColumns + 1; xCount++)
  {
    g.drawLine(startX + xCount*(gridWidth / (numColumns + 1)), startY, startX + xCount*(gridWidth / (numColumns + 1)), startY + gridHeight);
    
    if(xCount > 0 && xCount <= numColumns)
    {
      String previousBarSeries = data.columnLabel(xCount - 1);
      
      FontMetrics fm = g.getFontMetrics();
      int textWidth = fm.stringWidth(previousBarSeries);
      
      // Adds a 20% pad to the text width, and half of the result moves the rotated label below the
      // grid.
      int textHeightOffset =  textWidth + (textWidth / 5);
      drawVerticalCenteredString(g, (startX + xCount*(gridWidth / (numColumns + 1))), startY + gridHeight + (textHeightOffset / 2), previousBarSeries, true, xCount);
    }
  }

}

    //Draws thick lines
    private void drawThickLine(Graphics g, int x1, int y1, int x2, int y2, int thickness)
    {  
      // Each pass redraws the segment. Even passes are offset downwards and odd passes upwards,
      // one pixel further each time, so the stroke is about thickness pixels tall.
      for(int tCount = 0; tCount < thickness; tCount++)
      {
        if(tCount % 2 == 0)
        {
          g.drawLine(x1, y1 + tCount / 2, x2, y2 + tCount / 2);
        }
        else
        {
          g.drawLine(x1, y1 - (tCount + 1) / 2, x2, y2 - (tCount + 1) / 2);
        }
      }
    }

}
