/*
 * Base component for the graph types: it copies a GraphDataSource into a flat array of doubles,
 * classifies the data as all non-negative, all non-positive or mixed, and paints the title, axis
 * titles, grid, y-axis tick labels and legend around the subclass's data drawing. paintInterior
 * draws nothing until setData has loaded every value. Each paint recomputes the layout from the
 * component size, and the y-axis labelling rounds the tick step to a tidy value and rewrites
 * graphRange, minGraphValue and yZeroValue, which subclasses use to scale their drawing. Rotated
 * vertical labels are rendered once into images and cached until data, font, background or size
 * changes.
 */
package oracle.apps.wip.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Hashtable;

import oracle.ewt.lwAWT.LWComponent;

public abstract class Graph extends LWComponent
{
   public final static String RCS_ID = "$Header: Graph.java 120.0 2005/05/25 08:10:39 devuser noship $";

   // Magic numbers denoting relative sizes of various features
   // Magic numbers for axes spacing -- in percent of total size
   final static double horizGridScale   = 0.75;
   /**
    * Grid height as a share of component height, as horizGridScale is for width.
    */
   final static double vertGridScale    = 0.5;
   final static double vertScaleFactor  = 1.3;
   /**
    * Font size as a share of the smaller component dimension, e.g. 0.04 of 500 pixels gives 20.
    */
   final static double fontScale        = 0.04;

   // Colors of the graphs
   static Color color1 = Color.green;
   static Color color2 = Color.blue;
   // Default number of vertical bars
   private int numVerticalBars = 5;

   // data[i][j] = {jth element in ith series} 
   // Thus, series = "row", elements = "column"
   protected int numRows;
   protected int numColumns;
   /**
    * Source set by setData; titles and labels are read from it again on every paint.
    */
   protected GraphDataSource data;
   // Maximum for this set of data
   protected double maxValue;                // data maximum in range
   protected double minValue;                // data minimum in range
   protected double valueRange;              // Max - Min
   // Territory allocated for graphing
   protected double graphRange;
   /**
    * Value at the grid bottom and the span the grid height stands for; set from the data, then
    * replaced by the rounded y-axis scale when the grid is drawn.
    */
   protected double minGraphValue;
   // Top left values on the screen for graphing
   protected int startX;                     // X position of graph origin
   protected int startY;                     // Y position of graph origin
   // The width of the graph
   protected int gridWidth;                  // Width of graph (../width)
   // The Height of the graph
   protected int gridHeight;                 // Height of graph
   // width, height of enclosing frame
   protected int frameWidth;
   /**
    * Component size at the last layout; sizeHasChanged compares against it to invalidate the
    * cached label images.
    */
   protected int frameHeight;

   /**
    * Values in row-major order: row i, column j is at i * numColumns + j.
    */
   private double[] dataValues;
   private Color[] colors;
   /**
    * True only once setData has converted every value; paintInterior draws nothing otherwise.
    */
   private boolean dataSet = false;
   // Background color
   private Color canvasColor = Color.white;
   // Y1Zero value in pixels
   protected int yZeroValue;
   // Is the Display Legend On?
   private boolean showLegend;
   // Title display on?
   private boolean showTitle;
   // Font that user has requested, if any
   private Font fontUsed;
   // Cached rotated images of the axis labels
   private Hashtable xAxisImages;
   /**
    * Rotated y-axis title, reused while imagesStored is true.
    */
   private Image yAxisTitle;
   /**
    * While true, vertical labels come from the cached images instead of being rendered and rotated
    * again; data, font, background and size changes clear it.
    */
   private boolean imagesStored;
   private boolean firstPaint;

   // Constructor for Graph class
   public Graph()
   {
      setBackground(canvasColor);
      data = null;
      // The legend is shown by default
      showLegend = true;
      // Title is viewed by default
      showTitle = true;
      fontUsed = null;
      // The first paint requires recalculation of
      // legends, antialiasing, dithering, rotation
      imagesStored = false;
      // The first paint always renders and caches the rotated labels.
      firstPaint = true;
      frameWidth = 0;
      frameHeight = 0;
   }
   
   // Sets the the appropriate variable for graph to generate, draw
   public void setData(GraphDataSource dataParameter)
   {
      // A null source is ignored and the previous data stays in place.
      if(dataParameter != null)
      {
         data = dataParameter;
         // Store all the appropriate fields
         numRows = data.getRows();
         numColumns = data.getColumns();
      
         try{
            // Exceptions are swallowed; a source with unsupported value types leaves the graph
            // not ready, so partly filled data is never drawn.
            setDataValues();
            dataSet = true;
         }catch(Exception e){
            dataSet = false;
         }
         // New data means new labels, so the image cache is emptied and replaced.
         imagesStored = false;
         xAxisImages = new Hashtable();
         repaint();
      }
   }
   
   /**
    * Accepts only BigDecimal or Double values and tracks the extremes; because max and min start
    * at zero, zero always lies in the range, e.g. values 3 and 7 give minValue 0 and maxValue 7.
    */
   private void setDataValues() throws Exception
   {
      maxValue = 0.0;
      minValue = 0.0;
      double tempDouble = 0.0;
      dataValues = new double [numRows * numColumns];
      colors = new Color[numRows];
      for(int i = 0; i < numRows; i++)
      {
         // Default row colours come from a packed RGB integer stepping by 100 per row; setRowColor
         // can replace them.
         colors[i] = new Color(250 + (i * 100));
         for(int j = 0; j < numColumns; j++)
         {
            if(data.getValue(i,j) instanceof BigDecimal)
            {
               tempDouble = ((BigDecimal)data.getValue(i, j)).doubleValue();
            }
            else if(data.getValue(i, j) instanceof Double)
            {
               tempDouble = ((Double)data.getValue(i, j)).doubleValue();
            }
            else
            {
               throw new RuntimeException("GraphDataSource returned object that was not Double or BigDecimal");
            }
            dataValues[i * numColumns + j] = tempDouble;
            if(tempDouble > maxValue)
               maxValue = tempDouble;
            if(tempDouble < minValue)
               minValue = tempDouble;
         }
      }
      // Variation between the highest and lowest value
      valueRange = maxValue - minValue;
      // POSITIVE mode
      if(minValue >= 0 && maxValue >= 0)
      {
         // The positive axis starts at zero; all-zero data gets a range of one so height scaling
         // never divides by zero.
         minGraphValue = 0;
         if(minValue == 0 && maxValue == 0)
            graphRange = 1;
         else
            graphRange = maxValue;
      }
      // NEGATIVE mode
      else if(minValue <= 0 && maxValue <= 0)
      {
         // The negative axis spans from minValue up to zero.
         minGraphValue = minValue;
         graphRange = Math.abs(minGraphValue);
      }
      // MIXED mode
      else
      {
         double max = Math.max(Math.abs(minValue), Math.abs(maxValue));
         // Mixed data spans both signs; six lines is the default until the mixed labelling
         // recomputes the count.
         graphRange = maxValue - minValue;
         minGraphValue = minValue;
         numVerticalBars = 6;
      }
   }
   public void setBackgroundColor(Color bkgroundColor)
   {
      setBackground(bkgroundColor);
      canvasColor = bkgroundColor;
      imagesStored = false;
      repaint();
   }
   public void setFont(Font f)
   {
      fontUsed = f;
      imagesStored = false;
      repaint();
   }
   // Sets the colors of a particular row, as requested
   public void setRowColor(int row, Color c)
   throws IllegalArgumentException
   {
      // Must follow setData, which rebuilds the colour array and so discards colours set earlier.
      if(row >= 0 && row < data.getRows())
         colors[row] = c;
      else
         throw new IllegalArgumentException("Row out of range");
   }

   public void paintInterior(Graphics graphics)
   {
      // Draw graph only when a source is specified
      if(dataSet == true)
      {
         // Resize affects the size, so calculations need to be redone
         if(firstPaint || sizeHasChanged())
            imagesStored = false;
         freezeRepaints();
         // Order matters: layout and font size come first, drawGrid sets the column spacing and
         // y-axis scale that drawData uses, and imagesStored is set only after every rotated label
         // has been rendered and cached.
         setDimensions();
         setCorrectFontSize(graphics);
         drawGrid(graphics);
         drawLabels(graphics);
         drawData(graphics);
         unfreezeRepaints();
         imagesStored = true;
         if(firstPaint)
            firstPaint = false;
      }
   }
   private boolean sizeHasChanged()
   {
      Dimension dim = getSize();
      if(frameWidth != dim.width || frameHeight != dim.height)
         return true;
      else
         return false;
   }
   private void setDimensions()
   {
      Dimension dim = getSize();
      frameWidth = dim.width;
      frameHeight = dim.height;
      // Example: a 400 x 300 component gives a 300 x 150 grid at x 83, y 30, leaving more room
      // left of the grid than right for the y-axis labels, and room below for column labels and
      // legend.
      gridWidth = (int)(dim.width * horizGridScale);
      gridHeight = (int)(dim.height * vertGridScale);
      startX = (int)((dim.width - gridWidth) / 1.2);
      startY = ((dim.height - gridHeight) / 5);
   }
   protected abstract void  drawData(Graphics g);
   
   private void drawRowLabels(Graphics g)
   {
      // The legend shares the space below the grid, after one tick step's gap, equally among rows;
      // e.g. frame 300, startY 30, grid 150 and 5 lines leave 90, or 30 per label for 3 rows.
      int spaceAvailable = frameHeight - (startY + gridHeight + (gridHeight / numVerticalBars));
      int heightPerLabel = spaceAvailable / numRows;
      for(int i = 0; i < numRows; i++)
      {
         drawOneRowLabel(g, i, heightPerLabel);
      }
   }
   private void drawOneRowLabel(Graphics g, int rowLabel, int heightPerLabel)
   {
      // The swatch side is a fifth of the label height, and the row name starts a quarter of that
      // height right of the swatch's left edge.
      int diameter = (heightPerLabel / 5);
      int xPos = startX / 10;
      int yPos = startY + gridHeight + (rowLabel * heightPerLabel) + (gridHeight / numVerticalBars);
      g.setColor(Color.black);
      g.drawRect(xPos, yPos - diameter, diameter, diameter);
      g.setColor(getRowColor(rowLabel));
      g.fillRect(xPos + 1, yPos - diameter + 1, diameter - 1, diameter - 1);
      g.setColor(Color.black);
      g.drawString(data.rowLabel(rowLabel), xPos + (heightPerLabel / 4), yPos);
   }
   private void setCorrectFontSize(Graphics g)
   {
      int fontSize;
      // Font size follows the smaller dimension, so resizing also rescales text; face and style
      // come from setFont's choice or the current Graphics font.
      if(frameWidth > frameHeight)
      {
         fontSize = (int)(frameHeight * fontScale);
      }
      else
      {
         fontSize = (int)(frameWidth * fontScale);
      }
      Font f;
      if(fontUsed == null)
         f = g.getFont();
      else
         f = fontUsed;
      g.setFont(new Font(f.getName(), f.getStyle(), fontSize));
   }   
   protected Color getRowColor(int row)
   {
      return colors[row];
   }
   private void drawLabels(Graphics g)
   {
      Font oldFont = g.getFont();

      if(showTitle == true)
      {
         // The title is four points larger than the scaled font, which is restored before the
         // legend is drawn.
         g.setFont(new Font(oldFont.getName(), oldFont.getStyle(), oldFont.getSize() + 4));
         drawHorizontallyCenteredString(g, frameWidth / 2, startY / 2, data.getTitle());
      }
      
      drawAxisLabels(g);
      g.setFont(oldFont);
      
      if(showLegend)
         drawRowLabels(g);
   }
   private void drawAxisLabels(Graphics g)
   {
      int downOffset = frameHeight - (frameHeight / 14);
      // The x-axis title sits near the bottom edge; the y-axis title is drawn rotated at a quarter
      // of startX, centred on the grid height, and is cached in yAxisTitle rather than by index.
      drawHorizontallyCenteredString(g, frameWidth / 2, frameHeight - (frameHeight / 15), data.getO1AxisTitle());
      drawVerticalCenteredString(g, startX / 4, startY + (gridHeight / 2),data.getY1AxisTitle(), false, 0);
   }

   protected void drawHorizontallyCenteredString(Graphics g, int xParam, int yParam, String tempStr)
   {
      FontMetrics fontMetrics = g.getFontMetrics();
      int stringWidth = fontMetrics.stringWidth(tempStr);
      int ascent = fontMetrics.getAscent();
      // Adding half the ascent to the baseline centres the text vertically on yParam.
      g.drawString(tempStr, xParam - (stringWidth / 2), yParam + ascent / 2);
   }
   
   protected void drawVerticalCenteredString(Graphics g, int x, int y, String tempStr, boolean dataLabel, int colNumber)
   {
      // Stored images are used only after a full paint has cached them; otherwise the string is
      // rendered, rotated and cached here.
      if(imagesStored == true)
         drawStoredImageOfString(g, x, y, tempStr, dataLabel, colNumber);
      else
         rotateAndDrawString(g, x, y, tempStr, dataLabel, colNumber);
   }
   private void drawStoredImageOfString(Graphics g, int x, int y, String tempStr, boolean dataLabel, int colNumber)
   {
      FontMetrics fontMetrics = g.getFontMetrics();
      int stringWidth = fontMetrics.stringWidth(tempStr);
      int ascent = fontMetrics.getMaxAscent();
      if(dataLabel == true)
         g.drawImage((Image)(xAxisImages.get(new Integer(colNumber))), x - (ascent / 2), y - (stringWidth / 2), this);
      else
         g.drawImage(yAxisTitle, x - (ascent / 2), y - (stringWidth / 2), this);
   }
   /**
    * Renders the string in black on the background colour into an off-screen image, grabs its
    * pixels, reorders them with rot90Pixels, keeps a strip one and a half ascents wide, then
    * caches and draws that strip.
    */
   private void rotateAndDrawString(Graphics theG, int x, int y, String tempStr,
         boolean dataLabel, int colNumber)
   {
      FontMetrics fontMetrics = theG.getFontMetrics();
      int stringWidth = fontMetrics.stringWidth(tempStr);
      int imageHeight = stringWidth;
      int ascent = fontMetrics.getMaxAscent();
      // Strings narrower than the ascent are widened to a square of side ascent so the image holds
      // the glyph height.
      if(ascent > stringWidth)
      {
          stringWidth = ascent;
          imageHeight = ascent;
      }
      Image stringImage = createImage(stringWidth, imageHeight);
      Graphics g = stringImage.getGraphics();
      g.setFont(new Font(fontMetrics.getFont().getName(), 
            fontMetrics.getFont().getStyle(), 
            fontMetrics.getFont().getSize()));
      g.setColor(canvasColor);
      g.fillRect(0, 0, stringWidth, imageHeight);
      g.setColor(Color.black);
      // A baseline at the ascent keeps the glyphs inside the image top.
      g.drawString(tempStr, 0, ascent);
      g.dispose();
      int[] pixels = new int[stringWidth * imageHeight];
      PixelGrabber pg = new PixelGrabber(stringImage, 0, 0, stringWidth, imageHeight, pixels, 0, stringWidth);
      try
      {
         if(pg.grabPixels() == true)
         {
            int [] byte_array = rot90Pixels(pixels, stringWidth, imageHeight, theG);
            // The rotated image swaps dimensions: imageHeight wide and stringWidth tall.
            Image rotatedImage = createImage(new MemoryImageSource(imageHeight, stringWidth, byte_array, 0, imageHeight));
            
            // Only a strip 1.5 ascents wide is kept, e.g. 18 pixels for ascent 12.
            int[] leftHalfOfRotation = new int[stringWidth * ((ascent + (ascent / 2)))];
            PixelGrabber pg2 = new PixelGrabber(rotatedImage, 0, 0, ascent + (ascent / 2), imageHeight, leftHalfOfRotation, 0,
                                                ascent + (ascent / 2));
            
            if(pg2.grabPixels() == true)
            {
               rotatedImage =createImage(new MemoryImageSource(ascent + (ascent / 2), imageHeight, leftHalfOfRotation, 0, ascent + (ascent / 2)));
               if(dataLabel == true)
                   xAxisImages.put(new Integer(colNumber), rotatedImage);
               else
                  yAxisTitle = rotatedImage;
               theG.drawImage(rotatedImage, x - (ascent / 2), y - (imageHeight / 2), this);
            }
         }   
      }
      catch(InterruptedException e)
      {
          // If grabbing is interrupted, nothing is drawn or cached for this label.
          e.printStackTrace();
      }

   }
   /**
    * Returns null unless the array holds exactly width * height pixels; otherwise the output is
    * filled in order, with x descending in the outer loop and y ascending in the inner.
    */
   private int[] rot90Pixels(int[] bArray, int width, int height, Graphics g)
   {
      int[] new_array = null;
      if(width * height == bArray.length)
      {
         // Imposed rotation puts byte values in wrong order
         // therefore, x = width - i, y = j in
         // bArray[i][j] = small_array[i][j].green    
         new_array = new int[width * height];
         int index = 0;
         for(int x = width - 1; x >= 0; x--)
         {
            for(int y = 0; y < height; y++)
            {
               new_array[index] = bArray[y * height + x];
               index++;
            }
         }
      }    
      return new_array;
   }
   protected void drawGrid(Graphics g)
   {
      // The border is drawn first; drawVerticalBars sets the column spacing and drawHorizontalBars
      // the y-axis scale, both of which drawData needs.
      g.drawRect(startX, startY, gridWidth, gridHeight);
      drawVerticalBars(g);
      drawHorizontalBars(g);   
   }
   protected abstract void  drawVerticalBars(Graphics g);
   
   /**
    * Labels are drawn before the lines because mixed labelling can change numVerticalBars; the
    * lines start at the grid top and the border supplies the bottom edge.
    */
   private void drawHorizontalBars(Graphics g)
   {
      // Function to make decisions based upon type of graph
      if(minValue >= 0 && maxValue >= 0)
      {
         // POSITIVE mode
         drawYAxisLabelsForPositiveValues(g);
      }
      else if(minValue <= 0 && maxValue <= 0)
      {
         // NEGATIVE mode
         drawYAxisLabelsForNegativeValues(g);
      }
      else
      {
         drawYAxisLabelsForMixedValues(g);
      }      
      int height = gridHeight / numVerticalBars;
      
      for(int i = 0; i < numVerticalBars; i++)
      {
         g.drawLine(startX,  startY + (i * height), startX + gridWidth, startY + (i * height));
      }      
   }
   private void  drawYAxisLabelsForPositiveValues(Graphics g)
   {
      int yPlace = gridHeight / numVerticalBars;
      // The step is the range per line rounded up at its leading digit: graphRange 870 over 5
      // lines gives 174, power 2 and step 200, labelled 1000, 800 and so on down to 0.
      double newCeiling = graphRange / numVerticalBars;
      int power;
      if(Math.abs(newCeiling) >= 1.0)
         power = getPowerOfTen(newCeiling, false, 0);
      else
         power = getPowerOfTen(newCeiling, true, 0);
      double value = getValueBetweenTicks(power, newCeiling);
      // graphRange is overwritten so bars scale to the labelled top, here 1000.
      graphRange = value * numVerticalBars;      
      for(int i = 0; i < numVerticalBars + 1; i++)
      {
         String tickLabel;
         if(i == numVerticalBars)
            tickLabel = "0";
         else
         {
            double topObservedValue = (numVerticalBars - i) * value;
            tickLabel = getCorrectlyFormattedTickValue(topObservedValue, power);
         }
         drawYAxisLabel(g, i, yPlace, tickLabel);      
      }
      // Zero sits at the grid bottom in this mode.
      yZeroValue = startY + gridHeight;
   }
   private void drawYAxisLabelsForNegativeValues(Graphics g)
   {
      int yPlace = gridHeight / numVerticalBars;
      // Rounded as in the positive case, but labels run from 0 at the top down to minus steps
      // times step at the bottom.
      double newFloor = graphRange / numVerticalBars;
      int power;
      if(Math.abs(newFloor) >= 1.0)
         power = getPowerOfTen(newFloor, false, 0);
      else
         power = getPowerOfTen(newFloor, true, 0);
      double value = getValueBetweenTicks(power, newFloor);
      graphRange = value * numVerticalBars;
      
      for(int i = 0; i < numVerticalBars + 1; i++)
      {
         String tickLabel;
         if(i == 0)
            tickLabel = "0";
         else
         {
            double bottomObservedValue = i * value;
            tickLabel = "-" + getCorrectlyFormattedTickValue(bottomObservedValue, power);
         }
         drawYAxisLabel(g, i, yPlace, tickLabel);      
      } 
      yZeroValue = startY;
   }
   private void drawYAxisLabelsForMixedValues(Graphics g)
   {
      double max = Math.max(Math.abs(minValue), Math.abs(maxValue));
      double lowHighLimit = max / 4.0;      
      int power;
      if(Math.abs(lowHighLimit) >= 1.0)
         power = getPowerOfTen(lowHighLimit, false, 0);
      else
         power = getPowerOfTen(lowHighLimit, true, 0);
      double value = getValueBetweenTicks(power, lowHighLimit);

      int positiveBars;
      int negativeBars;      
      positiveBars = (int)Math.ceil(maxValue / value);
      negativeBars = (int)Math.ceil(Math.abs(minValue) / value);
      
      graphRange = (value * (positiveBars + negativeBars));
      minGraphValue = -(value * negativeBars);
      // The new count also drives the line drawing and the legend spacing.
      numVerticalBars = positiveBars + negativeBars;

      int yPlace = gridHeight / numVerticalBars;

      for(int i = 0; i < numVerticalBars + 1; i++)
      {
         String tickLabel;
         if(i < positiveBars)
         {
            double topObservedValue = (numVerticalBars - negativeBars - i) * value;
            tickLabel = getCorrectlyFormattedTickValue(topObservedValue, power);
         }
         else if(i == positiveBars)
         {
            // Pixel row of zero, which subclasses use to anchor mixed-sign bars.
            yZeroValue = startY + (i * yPlace);
            tickLabel = "0";
         }
         else
         {
            double bottomObservedValue = (i - positiveBars) * value;
            tickLabel = "-" + getCorrectlyFormattedTickValue(bottomObservedValue, power);
         }
         drawYAxisLabel(g, i, yPlace, tickLabel);
      }      
   }
   private void drawYAxisLabel(Graphics g, int position, int yPlace, String label)
   {
      FontMetrics fontMetrics = g.getFontMetrics();
      int stringWidth = fontMetrics.stringWidth(label);      
      // Moving the centre half the label width left of startX makes the label end at the grid
      // edge, level with tick line position.
      drawHorizontallyCenteredString(g, startX - (stringWidth / 2), startY + (position * yPlace), label);
   }
   /**
    * Rounds lowLimit up at the given power of ten: 174 at power 2 gives 200, 0.034 at power -2
    * gives 0.04, 7.2 at power 0 gives 8.
    */
   private double getValueBetweenTicks(int power, double lowLimit)
   {
      double newValue;
      if(power > 0)
      {
         double tempResult = lowLimit / power(10, power);   // Reduced to a single leading digit
         newValue = tempResult;
         newValue = Math.ceil(newValue);                    // Round up to the next integer
         newValue = newValue * power(10, power);            // Back into true number form
      }
      else if(power < 0)
      {
         newValue = lowLimit * power(10, Math.abs(power));
         newValue = Math.ceil(newValue);
         newValue = newValue / power(10, Math.abs(power));
      }
      else
      {
         newValue = lowLimit;
         newValue = Math.ceil(newValue);
      }
      return newValue;
   }
   /**
    * Power 1 or more prints a truncated integer, switching to scientific form above power 4;
    * smaller powers keep |power| + 1 fraction digits with the locale's default DecimalFormat
    * pattern, switching to scientific form below power -3.
    */
   private String getCorrectlyFormattedTickValue(double tickValue, int power)
   { 
      if(power >= 1)
      {
         Integer intEquivalent = new Integer((int)tickValue);
         if(power > 4)
            return convertToScientificNotation(intEquivalent.toString(), power);
         else
            return intEquivalent.toString();
      }
      DecimalFormat df = new DecimalFormat();
      df.setMaximumFractionDigits(Math.abs(power) + 1);
      if(power < -3)
      {
         String formattedValue = df.format(tickValue);
         return convertToScientificNotation(formattedValue, power);
      }
      else
         return df.format(tickValue);
   }
   /**
    * Example: "120000" gives 1.2E5 and "0.00003" gives 3.0E-5, the exponent counting places from
    * the decimal point to the first nonzero digit.
    */
   private String convertToScientificNotation(String tickValue, int power)
   {
      StringBuffer buf = new StringBuffer(tickValue);
      // Keeps the first nonzero digit and the digit after it, skipping the point; the exponent
      // comes from the place of the first digit.
      char[] significant = new char[2];
      int sigIndex = 0;
      int point = tickValue.indexOf('.');
      if(point < 0)
         point = buf.length();
      int exponent = power;
      for(int i = 0; i < buf.length(); i++)
      {
         char c = buf.charAt(i);
         if(c != '.' && (sigIndex > 0 || c != '0'))
         {
            if(sigIndex == 0)
               exponent = (i < point) ? point - i - 1 : point - i;
            significant[sigIndex] = c;
            sigIndex++;
            if(sigIndex == 2)
               break;
         }
      }
      if(sigIndex == 1)
         significant[1] = '0';
      return "" + significant[0] + "." + significant[1] + "E" + exponent;
   }
   /**
    * Counts divisions by ten that keep the value at least 1, or for values below 1 the
    * multiplications needed to reach 1, negated: 174 gives 2, 0.034 gives -2.
    */
   private int getPowerOfTen(double topOfRange, boolean downRange, int powerAbs)
   {
      if(downRange)
      {
         double newTop = topOfRange * 10.0;
         if(Math.abs(newTop) < 1.0)
         {
            return getPowerOfTen(newTop, true, powerAbs + 1);
         }
         else
         {
            return -1 * (powerAbs + 1);
         }
      }
      else
      {
         double newTop = topOfRange / 10.0;
         if(Math.abs(newTop) >= 1.0)
         {
            return getPowerOfTen(newTop,  false, powerAbs + 1);
         }
         else
         {
            return powerAbs;
         }
      }
   }
   /**
    * Repeated multiplication; callers pass a power or its absolute value, so the exponent is never
    * negative.
    */
   private double power(int base, int exponent)
   {
      if(exponent == 0)
         return 1.0;
      else
         return base * power(base, exponent - 1);
   }
   protected double getValue(int row, int col)
   throws IllegalArgumentException
   {
      // Reads the converted copy made by setData, not the source.
      if(row >= 0 && row < numRows && col >= 0 && col < numColumns)
         return dataValues[row * numColumns + col];
      else
         throw new IllegalArgumentException("Request for data that is not valid");
   }
   public void setLegendDisplayStatus(boolean legStatus)
   {
      showLegend = legStatus;
      repaint();
   }
   public void setMaxScale(double maxParam)
   {
      // Applies only when maxParam is at least the data maximum; in positive and negative modes
      // the next paint rounds this range up to tidy ticks, while mixed mode computes its own.
      if(maxValue <= maxParam)
      {
         minGraphValue = 0;
         graphRange = maxParam;
      }
   }
   public void setTitleDisplayStatus(boolean tempStatus)
   {
      showTitle = tempStatus;
      repaint();
   }
}
