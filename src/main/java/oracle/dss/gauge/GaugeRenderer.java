/*
 * Draws a semicircular gauge into a Graphics2D from a property map: background, plot area or
 * coloured threshold bands, an indicator, tick marks, tick labels and the top, bottom and metric
 * labels, then stores tooltip strings back into the map under "Tooltip". All geometry hangs off
 * m_innerBounds, a 2r-by-r box whose bottom edge is the dial's flat side; a value v maps to the
 * angle 180 - 180*(v-min)/(max-min), so min sits at the left end (180°) and max at the right end
 * (0°). calcGaugeSize can run first over several maps to fix a shared required size and
 * inner-rectangle offset, which renderGauge then reuses or centres; reset discards them.
 * determineFormat must run before formatValue, because it sets the scale factor and decimals on
 * m_viewFormat.
 */
package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.dss.dataView.managers.ViewFormat;

/**
 * State for one render lives in instance fields set by renderGauge or calcGaugeSize and read by
 * every private draw method, so one of those two entry methods has to run before any helper.
 */
public class GaugeRenderer implements GaugeAttributes
 {
   public GaugeRenderer()
   { }

   /**
    * Draws the whole gauge in a fixed order: background, plot area and indicator, tick labels,
    * tick marks, then the text labels and tooltip. Tick labels come before the other labels
    * because the metric and threshold tick labels record their boxes in m_topLblRects for overlap
    * checks, and that list is cleared once the render is done.
    */
   public boolean renderGauge(java.awt.Graphics2D g,
                              Map map, ResourceBundle bundle)
   {
      m_graphics = g;
      m_map = map;

      // With no clip set, a 200x150 area at the origin is used as the drawing area.
      Rectangle clip = m_graphics.getClipBounds();
      if (clip == null)
         clip = new Rectangle(0, 0, 200, 150);
      
      // A new ViewFormat is created on each render, so formatting settings from an earlier call do
      // not carry over.
      Locale locale = (Locale)map.get("Locale");
      m_viewFormat = new ViewFormat();
      if (locale != null)
         m_viewFormat.setLocale(locale);

      // drawLabels centres the top and bottom labels within these outer bounds and caps their
      // width to them.
      m_outerBounds = clip;

      // Draw background, if any. Otherwise, leave it transparent.
      drawBackground(clip);

      // Four layouts: no precomputed size, or a clip smaller than it, triggers a fresh autoLayout;
      // an exact fit places the stored inner rectangle at the clip origin; a larger clip centres
      // it. For a required size of 300x200 in a 400x260 clip, the stored offset is shifted by
      // (400-300)/2 = 50 across and (260-200)/2 = 30 down.
      if (m_requiredSize == null) {
         autoLayout(clip, 0);
         // The third MinMaxObj argument is 0 when layout is computed here, and the step count
         // saved by calcGaugeSize when its precomputed rectangle is used.
         m_minMax = new MinMaxObj(map, m_innerBounds, 0);
      } else if (m_requiredSize.width > clip.width || m_requiredSize.height > clip.height) {
         autoLayout(clip, 0);
         m_minMax = new MinMaxObj(map, m_innerBounds, 0);
      } else if (clip.width == m_requiredSize.width && clip.height == m_requiredSize.height) {
         // The stored rectangle is relative to the clip's top-left corner, so only the clip origin
         // is added.
         m_innerBounds.x = clip.x + m_requiredRect.x;
         m_innerBounds.y = clip.y + m_requiredRect.y;
         m_innerBounds.width = m_requiredRect.width;
         m_innerBounds.height = m_requiredRect.height;
         m_minMax = new MinMaxObj(map, m_innerBounds, m_maxNumSteps);
      } else {
         // Center the gauge
         m_innerBounds.x = clip.x + m_requiredRect.x + (clip.width - m_requiredSize.width) / 2;
         m_innerBounds.y = clip.y + m_requiredRect.y + (clip.height - m_requiredSize.height) / 2;
         m_innerBounds.width = m_requiredRect.width;
         m_innerBounds.height = m_requiredRect.height;
         m_minMax = new MinMaxObj(map, m_innerBounds, m_maxNumSteps);
      }

      // Sets the number format from the tick spacing before any tick label is formatted.
      determineFormat(false);

      // The filled-arc indicator (type 1) is drawn between the plot fill and its border, so the
      // border stays on top of it when there are no thresholds.
      if (m_map.get("IndicatorType") != null && ((Integer)m_map.get("IndicatorType")).intValue() == 1) {
         drawPlotArea(FILL_ONLY);
         drawIndicator();
         drawPlotArea(BORDER_ONLY);
      } else {
         drawPlotArea(FILL_AND_BORDER);
         drawIndicator();
      }
      // Metric and threshold tick labels register their boxes here, and later min/max and
      // increment labels that would overlap them are skipped.
      drawTickLabels();
      drawTickMarks();
      drawLabels();

      // Build tooltip text
      buildTooltipText(bundle);

      // Reset the array of rectangles containing threshold labels' positions
      m_topLblRects = null;

      // The method returns true on every path.
      return true;
   }

 /**
  * The plot area is the top half of an ellipse whose box is the inner rectangle doubled in height,
  * so the flat side lies on the bottom edge of m_innerBounds. With thresholds, all drawing happens
  * in the passes that include the fill.
  */
 private void drawPlotArea(int type)
  {
     // Without thresholds, the plot area is a single chord-closed half-ellipse. For inner bounds
     // 200x100 at (10,20), the ellipse box is 200x200 and only its upper half, from 0° to 180°, is
     // drawn.
     if (m_map.get("ThresholdValues") == null) {
        Arc2D arc = new Arc2D.Double();
        arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, 0.0, 180.0, Arc2D.CHORD);

        if (type != BORDER_ONLY) {
           Color c = (Color)m_map.get("PlotAreaColor");
           if (c == null)
              c = DEFAULT_FILL_COLOR;
           PaintObj.fillArc(m_graphics, arc, c);
        }

        if (type != FILL_ONLY)
           PaintObj.drawArc(m_graphics, arc, DEFAULT_BORDER_COLOR);
        return;
     }

     // Because the BORDER_ONLY pass draws nothing when thresholds exist, a filled-arc indicator
     // (type 1) ends up painted over the threshold bands and their borders.
     if (type != BORDER_ONLY)
        drawThresholdGauge();
  }

 /**
  * Paints each threshold band as a ring segment (outer pie minus inner pie) between consecutive
  * values, then fills the hole with the plot-area colour and outlines it. The ring is
  * THRESHOLD_GAUGE_WIDTH of the inner width thick. For an inner width of 200, barWidth is 20 and
  * the hole rectangle r1 is inset 20 on the left, right and top, with its bottom edge shared with
  * the inner bounds.
  */
 private void drawThresholdGauge()
  {
     double [] values = (double [])m_map.get("ThresholdValues");
     double min = m_minMax.getMin();
     double max = m_minMax.getMax();
     Color[] colors = (Color[])m_map.get("ThresholdColors");
     if (colors == null)
        colors = DEFAULT_THRESHOLD_COLORS;

     double lastValue = 0.0;
     double currentValue = 0.0;
     double startAngle, extent;
     double prevAngle = 180.0;

     Rectangle r1 = new Rectangle();
     int barWidth = (int)(THRESHOLD_GAUGE_WIDTH * m_innerBounds.width);
     r1.x = m_innerBounds.x + barWidth;
     r1.y = m_innerBounds.y + barWidth;
     r1.width = m_innerBounds.width - 2*barWidth;
     r1.height = m_innerBounds.height - barWidth;

     Arc2D arc = new Arc2D.Double();
     Arc2D prevArc = new Arc2D.Double();

     prevArc.setArc(r1.x, r1.y, r1.width, 2*r1.height, 0.0, 180.0, Arc2D.CHORD);

     // Do not draw outside plot area
     int startIndex = 0;
     // startIndex becomes the first threshold not below min, and lastIndex one past the last
     // threshold not above max. For values {10,50,90} with min 20 and max 80, startIndex is 1 and
     // lastIndex is 2, giving bands [20,50] and [50,80].
     int lastIndex = values.length;
     while (values[startIndex] < min && ++startIndex < lastIndex);
     while (values[lastIndex-1] > max && --lastIndex > 0);

     // The loop runs lastIndex-startIndex+1 times: the first band starts at min and the last ends
     // at max. Each band takes colors[i], so a band keeps the colour of its original threshold
     // index even when lower thresholds were trimmed off.
     for (int i = startIndex; i <= lastIndex; i++)
      {
        if (i == startIndex)
           lastValue = min;
        else
           lastValue = values[i-1];

        if (i == lastIndex)
           currentValue = max;
        else
           currentValue = values[i];
        // With min 0 and max 100, a value of 25 gives 45, flipped to 135°. The first band then
        // spans from prevAngle 180 down to 135, an extent of 45.
        startAngle =  180 * (currentValue - min) / (max - min);

        startAngle = 180 - startAngle;
        extent = prevAngle - startAngle;

        arc = new Arc2D.Double();

        // Bands wider than 90° are filled as two outer halves, each minus the same full-extent
        // inner pie, so together they still cover the whole band.
        if (extent > 90.0) {
           // Break up arc into two parts
           double steppedExtent = extent / 2;
           arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, startAngle, steppedExtent, Arc2D.PIE);
           prevArc.setArc(r1.x, r1.y, r1.width, 2*r1.height, startAngle, extent, Arc2D.PIE);
           Area outArea = new Area(arc);
           Area inArea = new Area(prevArc);
           outArea.subtract(inArea);
           // A band whose index is past the end of the colour array, or whose colour is null, is
           // not filled.
           if (i < colors.length && colors[i] != null)
              PaintObj.fillArea(m_graphics, outArea, colors[i]);

           double remainingExtent = extent - steppedExtent;
           arc = new Arc2D.Double();
           arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, startAngle + steppedExtent, remainingExtent, Arc2D.PIE);
           prevArc.setArc(r1.x, r1.y, r1.width, 2*r1.height, startAngle, extent, Arc2D.PIE);
           outArea = new Area(arc);
           inArea = new Area(prevArc);
           outArea.subtract(inArea);
           if (i < colors.length && colors[i] != null)
              PaintObj.fillArea(m_graphics, outArea, colors[i]);
        } else {
           arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, startAngle, extent, Arc2D.PIE);
           prevArc.setArc(r1.x, r1.y, r1.width, 2*r1.height, startAngle, extent, Arc2D.PIE);

           Area outArea = new Area(arc);
           Area inArea = new Area(prevArc);
           outArea.subtract(inArea);
           if (i < colors.length && colors[i] != null)
              PaintObj.fillArea(m_graphics, outArea, colors[i]);
        }

        // The same arc object is reset to an OPEN outer edge so the band's outline is stroked
        // without pie spokes.
        arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, startAngle, extent, Arc2D.OPEN);
        PaintObj.drawArc(m_graphics, arc, DEFAULT_BORDER_COLOR);

        // Draw end lines
        PaintObj.drawLine(m_graphics, (int)arc.getEndPoint().getX(), (int)arc.getEndPoint().getY(),
                  (int)prevArc.getEndPoint().getX(), (int)prevArc.getEndPoint().getY(), DEFAULT_BORDER_COLOR);
        if (i == lastIndex)
         {
           PaintObj.drawLine(m_graphics, (int)arc.getStartPoint().getX(), (int)arc.getStartPoint().getY(),
                     (int)prevArc.getStartPoint().getX(), (int)prevArc.getStartPoint().getY(), DEFAULT_BORDER_COLOR);
         }

        // The next band begins where this one ended.
        prevAngle = startAngle;
      }

      Color c = (Color)m_map.get("PlotAreaColor");
      if (c == null)
         c = DEFAULT_FILL_COLOR;

      // Fill the central part with Plot Area color
      prevArc.setArc(r1.x, r1.y, r1.width, 2*r1.height, 0.0, 180.0, Arc2D.PIE);
      PaintObj.fillArc(m_graphics, prevArc, c);
      // The inner arc is switched to OPEN so its outline has no chord along the flat bottom edge.
      prevArc.setArc(r1.x, r1.y, r1.width, 2*r1.height, 0.0, 180.0, Arc2D.OPEN);
      // Filling top part of arc with Plot Area color, so we need to draw the lowest line
      PaintObj.drawLine(m_graphics, r1.x, r1.y + r1.height, r1.x + r1.width, r1.y + r1.height, c);

      // Draw the inner border
      PaintObj.drawArc(m_graphics, prevArc, DEFAULT_BORDER_COLOR);
  }

 /**
  * Fills the whole clip unless BackgroundTrans is Boolean true; an absent colour falls back to
  * white.
  */
 private void drawBackground(Rectangle rect)
  {
     if (m_map.get("BackgroundTrans") == null || !((Boolean)m_map.get("BackgroundTrans")).booleanValue()) {
        Color c = (Color)m_map.get("BackgroundColor");
        if (c == null)
           c = DEFAULT_FILL_COLOR;

        PaintObj.fillRect(m_graphics, rect, c);
     }
  }

 /**
  * Draws the metric indicator, or a "No data" message when there is no metric. The type comes from
  * IndicatorType: 0 is a needle, 1 a filled arc from min to the metric, and any other value a
  * rotated pointer sized to the threshold ring.
  */
 private void drawIndicator()
  {
     double metric;
     double [] values;
     Color[] colors;
     Color indColor;
     int indType;
     int i;

     // If there is no data, display corresponding message
     if (m_minMax.isNullMetric()) {
        Label label = new Label();
        // The message text is loaded from the UtilBundle resource bundle, not from the bundle
        // passed to renderGauge.
        String value = new String(ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle").getString("No data"));
        Font f = (Font)m_map.get("TickLabelFont");
        if (f == null)
           f = Label.DEFAULT_9PT_FONT;

        Dimension dim = label.getLabelDim(m_graphics, f, value);
        // The message must fit inside the plot area minus side gaps and, with thresholds, minus
        // both ring widths. For an inner width of 200 with thresholds, that is 200-10-40 = 150; a
        // wider message is not drawn.
        int width = m_innerBounds.width - 2*HORIZONTAL_GAP;
        if (m_map.get("ThresholdValues") != null)
           width -= 2*(int)(THRESHOLD_GAUGE_WIDTH * m_innerBounds.width);

        if (dim.width > width)
           return;

        Rectangle r = new Rectangle();

        // The message is centred horizontally and sits one gap above the flat bottom edge.
        r.x = m_innerBounds.x + m_innerBounds.width / 2 - (dim.width / 2);
        r.y = m_innerBounds.y + m_innerBounds.height - VERTICAL_GAP - dim.height;
        r.width = dim.width;
        r.height = dim.height;

        label.setFont(f);
        label.setFontColor(DEFAULT_NODATALABEL_COLOR);

        label.drawLabel(m_graphics, value, r);
        return;
     }

     metric = m_minMax.getMetric();

     // Check if indicator type is appropriate for drawing
     if (m_map.get("IndicatorType") == null)
      {
        if (m_map.get("ThresholdValues") == null)
           indType = 0;
        else
           indType = 2;
      }
     else
        indType = ((Integer)m_map.get("IndicatorType")).intValue();

     // Determine color
     indColor = (Color)m_map.get("Indicator Color");
     indColor = (Color)m_map.get("Indicator Color");

     // Use the threshold colors if no indicator color is set
     values = (double [])m_map.get("ThresholdValues");
     // The indicator takes the colour of the first threshold at or above the metric, or
     // colors[values.length] when the metric is above every threshold, which assumes one more
     // colour than thresholds. With the defaults and thresholds {30,70}, a metric of 50 is yellow
     // and 80 is the third colour.
     if (values != null && indColor == null)
      {
        colors = (Color[])m_map.get("ThresholdColors");
        if (colors == null)
           colors = DEFAULT_THRESHOLD_COLORS;

        for (i = 0; i < values.length; i++)
           if (metric <= values[i]) {
           indColor = colors[i];
                break;
     }

        if (indColor == null)
           indColor = colors[values.length];
      }
     else if (indColor == null)
        indColor = DEFAULT_INDICATOR_COLOR;

     // Determine angle of the metric
     double angle = 180 * (metric - m_minMax.getMin()) / (m_minMax.getMax() - m_minMax.getMin());

     angle = 180 - angle;

     // The pie from 0° to the metric angle is built only for its points: the start point is the
     // rim at 0° (right end) and the end point is the rim at the metric's angle.
     Arc2D arc = new Arc2D.Double();
     arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, 0.0, angle, Arc2D.PIE);

     // (x, y) is the centre of the flat bottom edge, which acts as the dial's pivot.
     int x = m_innerBounds.x + m_innerBounds.width / 2;
     int y = m_innerBounds.y + m_innerBounds.height;

     // Draw indicator

     Point2D p1 = arc.getStartPoint();
     Point2D p2 = arc.getEndPoint();

     int x1 = (int)p2.getX();
     int y1 = (int)p2.getY();

     // The needle runs from the pivot to the rim point. The polygon outline plus short horizontal
     // lines form a solid hub, 9 pixels wide when the inner width exceeds 150 and 7 pixels
     // otherwise.
     if (indType == 0) {
        PaintObj.drawLine(m_graphics, x, y, x1, y1, indColor);
        // Draw big line
        if (m_innerBounds.width > 150) {
           Polygon poly = new Polygon();
      poly.addPoint(x - 4, y);
      poly.addPoint(x - 4, y - 1);
      poly.addPoint(x - 3, y - 2);
      poly.addPoint(x - 3, y - 3);
      poly.addPoint(x - 2, y - 3);
      poly.addPoint(x - 1, y - 4);
      poly.addPoint(x, y - 4);
      poly.addPoint(x + 1, y - 4);
      poly.addPoint(x + 2, y - 3);
      poly.addPoint(x + 3, y - 3);
      poly.addPoint(x + 3, y - 2);
      poly.addPoint(x + 4, y - 1);
      poly.addPoint(x + 4, y);
            PaintObj.drawPolygon(m_graphics, poly, indColor);
            PaintObj.drawLine(m_graphics, x - 4, y - 1, x + 4, y - 1, indColor);
            PaintObj.drawLine(m_graphics, x - 3, y - 2, x + 3, y - 2, indColor);
           PaintObj.drawLine(m_graphics, x - 2, y - 3, x + 2, y - 3, indColor);
        } else {
           Polygon poly = new Polygon();
      poly.addPoint(x - 3, y);
      poly.addPoint(x - 2, y - 1);
      poly.addPoint(x - 2, y - 2);
      poly.addPoint(x - 1, y - 2);
      poly.addPoint(x, y - 3);
      poly.addPoint(x + 1, y - 2);
      poly.addPoint(x + 2, y - 2);
      poly.addPoint(x + 2, y - 1);
      poly.addPoint(x + 3, y);
            PaintObj.drawPolygon(m_graphics, poly, indColor);
            PaintObj.drawLine(m_graphics, x - 2, y - 1, x + 2, y - 1, indColor);
           PaintObj.drawLine(m_graphics, x - 1, y - 2, x + 1, y - 2, indColor);
        }
     } else if (indType == 1) {
        // Fills from the metric angle to 180°, i.e. the sector from min up to the metric. A metric
        // at 25% of the range gives angle 135, so 135° to 180° is filled.
        arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, angle, 180 - angle,  Arc2D.PIE);
        PaintObj.fillArc(m_graphics, arc, indColor);
     } else {
        // The pointer width is the ring width, forced odd so the two halves about the axis are
        // equal. triagleHt is the height of an equilateral triangle with that side: barWidth 20
        // becomes 21 and gives round(21*sqrt(3)/2) = 18.
        int barWidth = (int)(THRESHOLD_GAUGE_WIDTH * m_innerBounds.width);    // The same width as background bar
        if (barWidth % 2 == 0)
           barWidth++;        // Make odd

        double d = barWidth;
        double side = Math.sqrt(d * d - 0.25 * d * d);
        int triagleHt = (int)Math.round(side);

        // The pointer is built lying along the 0° axis, from the pivot to the right rim point p1,
        // with its widest part triagleHt from the pivot, and is then rotated onto the metric
        // angle.
        Polygon poly = new Polygon();
        poly.addPoint(x, y);
        poly.addPoint(x + triagleHt, y + barWidth / 2);
        poly.addPoint((int)p1.getX(), (int)p1.getY());
        poly.addPoint(x + triagleHt, y - barWidth / 2);

        // Save old affine transformation
        AffineTransform saveAT, at = new AffineTransform();

        saveAT = m_graphics.getTransform();
        // In Java2D's y-down space, rotating by 360-angle turns the 0° shape counterclockwise on
        // screen by angle, onto the metric's direction.
        at.rotate(Math.toRadians(360 - angle), x, y);
        m_graphics.transform(at);

        PaintObj.fillPolygon(m_graphics, poly, indColor);
        PaintObj.drawLine(m_graphics, x, y, x + triagleHt, y + barWidth / 2, DEFAULT_BORDER_COLOR);
        PaintObj.drawLine(m_graphics, x + triagleHt, y + barWidth / 2, (int)p1.getX(), (int)p1.getY(), DEFAULT_BORDER_COLOR);
        PaintObj.drawLine(m_graphics, (int)p1.getX(), (int)p1.getY(), x + triagleHt, y - barWidth / 2, DEFAULT_BORDER_COLOR);
        PaintObj.drawLine(m_graphics, x + triagleHt, y - barWidth / 2, x, y, DEFAULT_BORDER_COLOR);

        // The saved transform is restored so the tick and label drawing that follows is not
        // rotated.
        m_graphics.setTransform(saveAT);
     }
  }

 /**
  * TickMarksDisplayed is a bit mask: bits 1 or 2 draw both end ticks, 4 draws increment ticks, 8
  * threshold ticks and 16 the metric tick. The default is 7 (ends and increments) without
  * thresholds and 11 (ends and thresholds) with them.
  */
 private void drawTickMarks()
  {
     int tickType = -1;

     if ((Integer)m_map.get("TickMarksDisplayed") == null) {
        if (m_map.get("ThresholdValues") == null)
           tickType = 7;
        else
           tickType = 11;
     } else
        tickType = ((Integer)m_map.get("TickMarksDisplayed")).intValue();

     if ((tickType & 3) != 0)
        drawMinMaxTickMarks();

     if ((tickType & 4) != 0)
        drawIncrementTickMarks();

     if ((tickType & 8) != 0)
        drawThresholdTickMarks();

     // Draw value tick only if there is a metric
     if ((tickType & 0x10) != 0)
        drawMetricTickMark();
  }

 /**
  * The chord arc's start point is the right end (max, 0°) and its end point the left end (min,
  * 180°).
  */
 private void drawMinMaxTickMarks()
  {
     Arc2D arc = new Arc2D.Double();
     arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, 0.0, 180.0, Arc2D.CHORD);

     drawOneTickMark(arc.getStartPoint(), 0.0);
     drawOneTickMark(arc.getEndPoint(), 180.0);
  }

 /**
  * Draws only the interior steps (number of steps minus one) and measures each from min. For min
  * 0, max 100, increment 25 and 4 steps, ticks fall at 25, 50 and 75, that is at 135°, 90° and
  * 45°.
  */
 private void drawIncrementTickMarks()
  {
     Arc2D arc = new Arc2D.Double();

     for (int i = 0; i < m_minMax.getNumberOfSteps() - 1; i++) {
        double angle = 180 * (m_minMax.getIncrement() * (i+1)) / (m_minMax.getMax() - m_minMax.getMin());

        angle = 180 - angle;
        arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, 0.0, angle, Arc2D.CHORD);

        drawOneTickMark(arc.getEndPoint(), angle);
     }
  }

 /**
  * Threshold values outside [min, max] get no tick; a value equal to min or max does.
  */
 private void drawThresholdTickMarks()
  {
     double angle;
     double [] values;

     Arc2D arc = new Arc2D.Double();

     values = (double [])m_map.get("ThresholdValues");

     if (values == null)
        return;

     for (int i = 0; i < values.length; i++)
      {
        // Check if threshold is within min/max
        if (values[i] > m_minMax.getMax() || values[i] < m_minMax.getMin())
           continue;

        angle = 180 * (values[i] - m_minMax.getMin()) / (m_minMax.getMax() - m_minMax.getMin());

        angle = 180 - angle;

        arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, 0.0, angle, Arc2D.CHORD);

        drawOneTickMark(arc.getEndPoint(), angle);
      }
  }

 /**
  * No metric tick is drawn when the metric is null.
  */
 private void drawMetricTickMark()
  {
     if (m_minMax.isNullMetric())
        return;

     double metric = m_minMax.getMetric();

     double angle = 180 * (metric - m_minMax.getMin()) / (m_minMax.getMax() - m_minMax.getMin());

     angle = 180 - angle;

     Arc2D arc = new Arc2D.Double();
     arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, 0.0, angle, Arc2D.PIE);

     drawOneTickMark(arc.getEndPoint(), angle);
  }

 /**
  * Draws a TICK_LENGTH line centred on the rim point along the radial direction; 360-angle
  * converts the dial angle to y-down screen space. At 90°, cos is 0 and sin is -1, so the tick
  * runs vertically from y-2.5 to y+2.5 before rounding.
  */
 private void drawOneTickMark(Point2D p, double angle)
  {
     int x1, y1, x2, y2;
     double x, y, dx1, dy1, dx2, dy2;

     x = p.getX();
     y = p.getY();

     dx1 = x + (double)TICK_LENGTH / 2.0 * Math.cos(Math.toRadians(360 - angle));
     dy1 = y + (double)TICK_LENGTH / 2.0 * Math.sin(Math.toRadians(360 - angle));
     dx2 = x + (double)-TICK_LENGTH / 2.0 * Math.cos(Math.toRadians(360 - angle));
     dy2 = y + (double)-TICK_LENGTH / 2.0 * Math.sin(Math.toRadians(360 - angle));

     x1 = (int)Math.round(dx1);
     y1 = (int)Math.round(dy1);
     x2 = (int)Math.round(dx2);
     y2 = (int)Math.round(dy2);

     // If it is case of 0 or 180 degrees, make the tick a little bit longer
     if (angle == 0.0 || angle == 180.0)
      {
        x = (int)Math.round(x);
        if (x1 > x)
           x1 = (int)x + 3;
        else
           x1 = (int)x - 3;
        if (x2 > x)
           x2 = (int)x + 3;
        else
           x2 = (int)x - 3;
      }
     PaintObj.drawLine(m_graphics, x1, y1, x2, y2, DEFAULT_BORDER_COLOR);
  }

 /**
  * TickLabelContent uses the same bits and defaults as the tick marks. Metric and threshold labels
  * are drawn first so their boxes are recorded before the min/max and increment labels, which are
  * skipped when they would overlap one of those boxes.
  */
 private void drawTickLabels()
  {
     int tickLabelContent;

     if ((Integer)m_map.get("TickLabelContent") == null)
      {
        if (m_map.get("ThresholdValues") == null)
           tickLabelContent = 7;
        else
           tickLabelContent = 11;
      }
     else
        tickLabelContent = ((Integer)m_map.get("TickLabelContent")).intValue();

     // If there is a metric label, draw it first since it has the highest priority
     if ((tickLabelContent & 0x10) != 0)
        drawMetricTickLabel();

     if ((tickLabelContent & 8) != 0)
        drawThresholdTickLabels();

     if ((tickLabelContent & 3) != 0)
        drawMinMaxTickLabels();

     if ((tickLabelContent & 4) != 0)
        drawIncrementTickLabels();
  }

  /**
   * Min is labelled at the left end (180°) and max at the right end (0°).
   */
  private void drawMinMaxTickLabels()
   {
      Arc2D arc = new Arc2D.Double();
      arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, 0.0, 180.0, Arc2D.CHORD);

      drawOneTickLabel(arc.getEndPoint(), m_minMax.getMin(), 180.0, 3);
      drawOneTickLabel(arc.getStartPoint(), m_minMax.getMax(), 0.0, 3);
   }

  /**
   * value holds the offset from min, used for the angle, and min is added back only when the label
   * text is formatted. With min 10, max 110 and increment 25, the first label reads 35 at 135°.
   */
  private void drawIncrementTickLabels()
   {
      Arc2D arc = new Arc2D.Double();
      for (int i = 0; i < m_minMax.getNumberOfSteps() - 1; i++) {
         double value = (m_minMax.getIncrement() * (i+1));
         double angle = 180 * value / (m_minMax.getMax() - m_minMax.getMin());

         angle = 180 - angle;
         arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, 0.0, angle, Arc2D.CHORD);

         drawOneTickLabel(arc.getEndPoint(), value + m_minMax.getMin(), angle, 4);
      }
   }

  /**
   * Each threshold label that is drawn records its trimmed box, so later threshold labels that
   * overlap it are skipped.
   */
  private void drawThresholdTickLabels()
   {
      double angle;
      double [] values = (double [])m_map.get("ThresholdValues");
      Rectangle lblRect;

      Arc2D arc = new Arc2D.Double();

      if (values == null)
         return;

      for (int i = 0; i < values.length; i++)
       {
         if (values[i] > m_minMax.getMax() || values[i] < m_minMax.getMin())
            continue;

         angle = 180 * (values[i] - m_minMax.getMin()) / (m_minMax.getMax() - m_minMax.getMin());

         angle = 180 - angle;

         arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, 0.0, angle, Arc2D.CHORD);

         lblRect = drawOneTickLabel(arc.getEndPoint(), values[i], angle, 8);

         // Save topmost position of threshold label
         if (lblRect != null)
          {
            if (m_topLblRects == null)
               m_topLblRects = new ArrayList<Rectangle>();

            m_topLblRects.add(lblRect);
          }
       }
   }

  /**
   * The metric label is never skipped for overlap, and its box is recorded so threshold and other
   * labels yield to it.
   */
  private void drawMetricTickLabel()
   {
      if (m_minMax.isNullMetric())
         return;

      double metric = m_minMax.getMetric();

      double angle = 180 * (metric - m_minMax.getMin()) / (m_minMax.getMax() - m_minMax.getMin());

      angle = 180 - angle;

      Arc2D arc = new Arc2D.Double();
      arc.setArc(m_innerBounds.x, m_innerBounds.y, m_innerBounds.width, 2*m_innerBounds.height, 0.0, angle, Arc2D.PIE);

      Rectangle lblRect = drawOneTickLabel(arc.getEndPoint(), metric, angle, 16);

      if (lblRect == null)    // Did not draw
         return;

      // Save topmost position of metric label
      if (m_topLblRects == null)
         m_topLblRects = new ArrayList<Rectangle>();

      m_topLblRects.add(lblRect);
   }

  /**
   * Shrinks a label box to the visible glyph body: the baseline is taken as y + height - descent,
   * and the box keeps only ASCENT_TEXT_HEIGHT of the ascent above it, one pixel narrower. With
   * ascent 10, descent 3 and height 15, the baseline is y+12 and the box runs from y+5 with height
   * 7.
   */
  private Rectangle trimRectToText(Font font, int x, int y, int width, int height)
   {
      FontMetrics fm;

      if (font != null)
          fm = m_graphics.getFontMetrics(font);
         else
          fm = m_graphics.getFontMetrics();

      int adjustedY2 = y+(fm.getHeight() - fm.getDescent());
      int newHeight = (int)(fm.getAscent() * ASCENT_TEXT_HEIGHT);
      return new Rectangle(x, adjustedY2-newHeight, width - 1, newHeight);
   }

  /**
   * Places a tick label 5 pixels outward from the rim point along the radial direction, with the
   * box's bottom edge at that point. Left-aligned on the right half, right-aligned on the left
   * half and centred at 90°. Returns null when skipped for overlap, the trimmed box for metric and
   * threshold labels, and the full box otherwise.
   */
  private Rectangle drawOneTickLabel(Point2D p, double value, double angle, int labelType)
   {
      Label label = new Label();
      double x, y;

      x = p.getX();
      y = p.getY();

      Font f = (Font)m_map.get("TickLabelFont");

      if (f == null)
         f = Label.DEFAULT_9PT_FONT;

      // The text depends on the scale factor and decimals that determineFormat last set.
      String str = formatValue(value);

      Dimension dim = label.getLabelDim(m_graphics, f, str);

      Rectangle r = null;

      double x1, y1, x2, y2;
      x1 = x + 5 * Math.cos(Math.toRadians(360 - angle));
      y1 = y + 5 * Math.sin(Math.toRadians(360 - angle));

      if (angle < 90)
         x2 = x1;
      else if (angle > 90)
         x2 = x1 - dim.width;
      else
         x2 = x1 - dim.width / 2;
      y2 = y1 - dim.height;

      label.setFont(f);
      label.setFontColor((Color)m_map.get("TickLabelColor"));

      Rectangle adjustedTextBox = null;
      // Need to trim the label box to the actual text size, since otherwise it might overlap with metric's label
      if (labelType == 16 || labelType == 8)
         adjustedTextBox = trimRectToText(f, (int)x2, (int)y2, dim.width, dim.height);

      // If threshold label is overlapping with metric label or with previously drawn thresholds, skip it
      if (labelType != 16 && m_topLblRects != null)
         {
         adjustedTextBox = trimRectToText(f, (int)x2, (int)y2, dim.width, dim.height);
         if (isLabelColliding(adjustedTextBox))
           return null;
         }

      r = new Rectangle((int)x2, (int)y2, dim.width, dim.height);

      label.drawLabel(m_graphics, str, r);

      // Return rectangle, trimmed to text size if necessary
      if (adjustedTextBox != null)
         return adjustedTextBox;

      return r;
   }

  // Checks metric and threshold labels so they don't overlap
  private boolean isLabelColliding(Rectangle r2)
   {
      Rectangle r1;
      int x2, y2;
      boolean isOverlap = false;
      int size = m_topLblRects.size();

      x2 = r2.x + r2.width;
      y2 = r2.y + r2.height;

      for (int i = 0; i < size; i++) {
         r1 = (Rectangle)m_topLblRects.get(i);
         // Strict inequalities mean boxes that only share an edge do not count as colliding.
         if (x2 > r1.x && r1.x + r1.width > r2.x && y2 > r1.y && r1.y + r1.height > r2.y)
            return true;
      }

      return isOverlap;
   }

 /**
  * Draws the optional top and bottom labels centred on the outer bounds, with width capped to the
  * outer width minus gaps, and then the metric label below the gauge.
  */
 private void drawLabels()
  {
     Label label = new Label();

     if (m_map.get("TopLabel") != null) {
        Font f;
        String str = (String)m_map.get("TopLabel");
        Color c = (Color)m_map.get("TopLabelColor");
        f = (Font)m_map.get("TopLabelFont");
        if (f == null)
           f = Label.DEFAULT_10PT_FONT;

        Dimension dim = label.getLabelDim(m_graphics, f, str);

        if (dim.width > m_outerBounds.width - 2*HORIZONTAL_GAP)
           dim.width = m_outerBounds.width - 2*HORIZONTAL_GAP;

        Rectangle r = new Rectangle();

        r.x = m_outerBounds.x + m_outerBounds.width / 2 - (dim.width / 2);
        // The top label sits one gap above the inner bounds, and is raised further when tick
        // labels appear along the top.
        r.y = m_innerBounds.y - dim.height - VERTICAL_GAP;

        // Reads as null, or (not 3 and not 0): any content other than min/max only or nothing
        // places tick labels above the dial, so the top label moves up by one tick-label line plus
        // a gap, measured on "W".
        if (m_map.get("TickLabelContent") == null || (((Integer)m_map.get("TickLabelContent")).intValue() != 3) &&
                                                 (((Integer)m_map.get("TickLabelContent")).intValue() != 0))
         {
           Font tickFont = (Font)m_map.get("TickLabelFont");
           if (tickFont == null)
              tickFont = Label.DEFAULT_9PT_FONT;
           Dimension tickDim = label.getLabelDim(m_graphics, tickFont, "W");
           r.y -= tickDim.height + VERTICAL_GAP;
         }

        r.width = dim.width;
        r.height = dim.height;

        label.setFont(f);
        label.setFontColor(c);

        label.drawLabel(m_graphics, str, r);
     }

     // Holds the bottom edge of the bottom label so the metric label can go below it; -1 means no
     // bottom label.
     int bottomTickLabelPos = -1;
     if (m_map.get("BottomLabel") != null) {
        Font f;

        // Extra gap below the pushpin indicator of a threshold gauge
        int gap = VERTICAL_GAP;
        // With a pushpin indicator the gap grows to half the ring width when that is larger. An
        // inner width of 200 gives barWidth 20 and diff 10-5 = 5, so the gap becomes 10.
        if (m_map.get("ThresholdValues") != null && (m_map.get("IndicatorType") == null || ((Integer)m_map.get("IndicatorType")).intValue() == 2))
         {
           int barWidth = (int)(THRESHOLD_GAUGE_WIDTH * m_innerBounds.width);
           int diff = barWidth / 2 - gap;
           if (diff > 0)
              gap += diff;
         }

        String str = (String)m_map.get("BottomLabel");
        Color c = (Color)m_map.get("BottomLabelColor");
        f = (Font)m_map.get("BottomLabelFont");
        if (f == null)
           f = Label.DEFAULT_10PT_FONT;

        Dimension dim = label.getLabelDim(m_graphics, f, str);

        if (dim.width > m_outerBounds.width - 2*HORIZONTAL_GAP)
           dim.width = m_outerBounds.width - 2*HORIZONTAL_GAP;

        Rectangle r = new Rectangle();

        r.x = m_outerBounds.x + m_outerBounds.width / 2 - (dim.width / 2);
        r.y = m_innerBounds.y + m_innerBounds.height + gap;

        r.width = dim.width;
        r.height = dim.height;
        // Save the position, so it could be used further while drawing metric label
        bottomTickLabelPos = r.y + r.height;

        label.setFont(f);
        label.setFontColor(c);

        label.drawLabel(m_graphics, str, r);
     }

     // No metric label without a metric
     if (m_minMax.isNullMetric())
        return;

     // Only placement 1, or no placement, draws the metric label here.
     if (m_map.get("MetricLabelPlacement") == null || ((Integer)m_map.get("MetricLabelPlacement")).intValue() == 1) {
        boolean recalculateFormat = true;

        // Keep the current format if the metric is among the tick labels
        if (m_map.get("TickLabelContent") != null) {
           // When the metric is already one of the tick labels, the tick format is kept so both
           // show the same digits. Otherwise the format is recomputed from the metric alone, and
           // that new format also applies to the tooltip built afterwards.
           int tickLabelContent = ((Integer)m_map.get("TickLabelContent")).intValue();
           if ((tickLabelContent & 0x10) != 0)
              recalculateFormat = false;
        }

        if (recalculateFormat)
           determineFormat(true);
        Font f;
        String str = formatValue(m_minMax.getMetric());
        Color c = (Color)m_map.get("MetricLabelColor");
        f = (Font)m_map.get("MetricLabelFont");
        if (f == null)
           f = Label.DEFAULT_10PT_FONT;
        Dimension dim = label.getLabelDim(m_graphics, f, str);

        Rectangle r = new Rectangle();

        // The metric label is centred on the inner bounds, not on the outer bounds like the top
        // and bottom labels.
        r.x = m_innerBounds.x + m_innerBounds.width / 2 - (dim.width / 2);

        if (bottomTickLabelPos == -1)
           r.y = m_innerBounds.y + m_innerBounds.height + VERTICAL_GAP;
        else        // Draw it below the BottomLabel, if any
           r.y = bottomTickLabelPos + VERTICAL_GAP;


        r.width = dim.width;
        r.height = dim.height;

        label.setFont(f);
        label.setFontColor(c);

        label.drawLabel(m_graphics, str, r);
     }
  }

 /**
  * Reserves space for the labels, fits the largest half-circle of radius r = min(width/2, height)
  * into what is left, stores it in m_innerBounds and returns the total size needed.
  * maxTickLabelWidth 0 means the side space is measured on the sample string "2.34M".
  */
 public Dimension autoLayout(Rectangle clip, int maxTickLabelWidth)
  {
     int topSpaceNeeded, bottomSpaceNeeded, leftrightSpaceNeeded, width, height, r;

     Font f;
     Dimension dim;

     leftrightSpaceNeeded = 2*HORIZONTAL_GAP;

     // Find space needed for top label
     if (m_map.get("TopLabel") != null)
      {
        f = (Font)m_map.get("TopLabelFont");
        // The text height is measured on "W" as a sample line.
        dim = Label.getLabelDim(m_graphics, f, "W");
        topSpaceNeeded = dim.height;
        // Need extra space between top label and ticks labels, if any
        topSpaceNeeded += 2 * VERTICAL_GAP;
      }
     else        // No top label
      {
        topSpaceNeeded = VERTICAL_GAP;
      }

     if (m_map.get("BottomLabel") != null)
      {
        f = (Font)m_map.get("BottomLabelFont");
        dim = Label.getLabelDim(m_graphics, f, "W");
        bottomSpaceNeeded = dim.height;
        bottomSpaceNeeded += VERTICAL_GAP;
      }
     else        // No bottom label
      {
        bottomSpaceNeeded = VERTICAL_GAP;
      }

     // Check if there is metric label
     if (m_map.get("Metric") != null && (m_map.get("MetricLabelPlacement") == null || ((Integer)m_map.get("MetricLabelPlacement")).intValue() == 1))
      {
        f = (Font)m_map.get("MetricLabelFont");
        dim = Label.getLabelDim(m_graphics, f, "W");
        bottomSpaceNeeded += dim.height;
        bottomSpaceNeeded += VERTICAL_GAP;
      }

     bottomSpaceNeeded += VERTICAL_GAP;

     // Side space covers one tick label on each side plus gaps. If "2.34M" measures 30 wide, the
     // total is 10 + 60 + 10 = 80.
     if (m_map.get("TickLabelContent") == null || ((Integer)m_map.get("TickLabelContent")).intValue() != 0)
      {
        f = (Font)m_map.get("TickLabelFont");
        dim = Label.getLabelDim(m_graphics, f, "2.34M");
        // We need space for at least two ticks labels on the left and right side of the gauge.
        // If all threshold values and/or increments are drawn, the extra space will be left empty
        if (maxTickLabelWidth == 0)
           leftrightSpaceNeeded += 2 * dim.width;
        else
           leftrightSpaceNeeded += 2 * maxTickLabelWidth;
        leftrightSpaceNeeded += 2*HORIZONTAL_GAP;

        // Add space for ticks labels on top of gauge
        if (m_map.get("TickLabelContent") == null || (((Integer)m_map.get("TickLabelContent")).intValue() != 3) &&
                                                 (((Integer)m_map.get("TickLabelContent")).intValue() != 0))
           topSpaceNeeded += dim.height + VERTICAL_GAP;
      }

     // Find width and height available for the gauge
     height = clip.height - (topSpaceNeeded + bottomSpaceNeeded);
     width = clip.width - leftrightSpaceNeeded;

     // For a 400x300 clip with side space 80, top 30 and bottom 40: width 320, height 230, r =
     // min(160, 230) = 160, so the inner box is 320x160.
     r = Math.min(width/2, height);

     // A pushpin indicator needs half its ring width below the pivot, beyond the usual gap. With r
     // 160, barWidth is 32 and diff is 16-5 = 11, so the bottom space grows by 11 and r is
     // recomputed.
     if (m_map.get("ThresholdValues") != null)
      {
        if (m_map.get("IndicatorType") == null || ((Integer)m_map.get("IndicatorType")).intValue() == 2)
         {
           // Need extra space below for the pushpin indicator
           int barWidth = (int)(THRESHOLD_GAUGE_WIDTH * r * 2);
           int diff = barWidth / 2  - VERTICAL_GAP;
           if (diff > 0)
              bottomSpaceNeeded += diff;
         }

        height = clip.height - (topSpaceNeeded + bottomSpaceNeeded);
        width = clip.width - leftrightSpaceNeeded;

        r = Math.min(width/2, height);

      }

     m_innerBounds = new Rectangle();
     m_innerBounds.x = clip.x + (clip.width - 2 * r) / 2;
     m_innerBounds.y = clip.y + topSpaceNeeded;

     // Any spare height is split evenly above and below the dial. In the example above, 230-160 =
     // 70 moves it down by 35.
     int diffY = height - r;
     m_innerBounds.y += diffY/2;

     m_innerBounds.width = r * 2;
     m_innerBounds.height = r;

     // Check for minimum size (inner rectangle)

     if (m_innerBounds.width < 10)
      {
        m_innerBounds.width = 10;
        m_innerBounds.x = clip.x + (clip.width - m_innerBounds.width) / 2;
      }
     if (m_innerBounds.height < 5)
      {
        m_innerBounds.height = 5;
        m_innerBounds.y = clip.y + (clip.height - m_innerBounds.height) / 2;
      }

     Dimension dRet = new Dimension();

     // The returned size is the dial plus all reserved space; negative results become 10.
     dRet.width = m_innerBounds.width + leftrightSpaceNeeded;
     dRet.height = m_innerBounds.height + (topSpaceNeeded + bottomSpaceNeeded);

     // Check for minimum size (dRet)

     if (dRet.width < 0)
        dRet.width = 10;
     if (dRet.height < 0)
        dRet.height = 10;

     return dRet;
  }

 // Use context number format to format tick labels
 private String formatValue(double dValue)
  {
    // Zero always prints as "0", bypassing scaling, decimals and percent.
    if (dValue == 0)
       return String.valueOf(0);

    // NumberType 1 is percent: 0.256 is passed on as 25.6, and determineFormat turns on the
    // percent flag.
    if (m_map.get("NumberType") != null && ((Integer)m_map.get("NumberType")).intValue() == 1)
      dValue = 100 * dValue;

    return m_viewFormat.DoubleToString(dValue);
  }

 /**
  * Finds the smallest spacing between adjacent values that will be labelled (ends, increments,
  * thresholds, metric), which determineFormat uses to pick decimal places. Each flag is set when
  * the matching label group is shown; their combination at the end picks which spacing is
  * returned.
  */
 private double calcTickStep()
  {
   double low = m_minMax.getMin();
   double high = m_minMax.getMax();
   boolean includeMetric = (!m_minMax.isNullMetric());
   double metric = includeMetric ? m_minMax.getMetric() : 0.0;
   double tickStep = 0.0;
   double currentTick = 0.0;
   double tickDiff = 0.0;
   boolean isMinMaxOnly = false;
   boolean isThresholdOnly = false;
   boolean isIncrementsOnly = false;
   boolean isMetricOnly = false;
   double smallestThreshDiff = 0.0;
   double smallestMinMaxDiff = 0.0;
   double smallestMetricDiff = 0.0;
   double smallestIncrmDiff = m_minMax.getIncrement();

   // Find out what ticks labels should include
   if (m_map.get("TickLabelContent") == null) {
      isMinMaxOnly = true;
      if (m_map.get("ThresholdValues") != null)
         isThresholdOnly = true;
      else // No thresholds
         isIncrementsOnly = true;
   }
   else {
      int content = ((Integer)m_map.get("TickLabelContent")).intValue();

      if ((content & 3) != 0)
         isMinMaxOnly = true;
      if ((content & 4) != 0)
         isIncrementsOnly = true;
      if ((content & 8) != 0)
         isThresholdOnly = true;
      // The metric counts only when it is labelled and not null.
      if ((content & 0x10) != 0 && includeMetric)
         isMetricOnly = true;
   }

   if (isMinMaxOnly)
      smallestMinMaxDiff = high - low;

   // Should not calculate threshold ticks if no thresholds defined
   if (isThresholdOnly && m_map.get("ThresholdValues") == null)
      isThresholdOnly = false;

   if (isThresholdOnly) {
      double [] values = (double [])m_map.get("ThresholdValues");
      double lastValue = 0.0;
      double currentValue = 0.0;

      int startIndex = 0;
      int lastIndex = values.length;

      // Do not draw outside the gauge
      while (values[startIndex] < low && ++startIndex < lastIndex);
      while (values[lastIndex-1] > high && --lastIndex > 0);

      // Walks the same min-to-max bands as drawThresholdGauge. The smallest width starts from the
      // first band when i is 0 and otherwise from the first nonzero width, so zero-width bands are
      // ignored.
      for (int i = startIndex; i <= lastIndex; i++) {
         tickDiff = 0;
         if (i == startIndex)
            lastValue = low;
         else
            lastValue = values[i-1];

         if (i == lastIndex)
            currentValue = high;
         else
            currentValue = values[i];
         tickDiff = currentValue - lastValue;
         if (i == 0)
            smallestThreshDiff = tickDiff; // Initialize by first difference
         if (smallestThreshDiff == 0 && tickDiff != 0)
            smallestThreshDiff = tickDiff;
         // If metric is inside threshold range, use closest tick to the right or to the left of it
         if (isMetricOnly && metric > lastValue && metric < currentValue) {
             if (metric - lastValue < tickDiff)
                tickDiff = metric - lastValue;
             if (currentValue - metric < tickDiff)
                tickDiff = currentValue - metric;
         }
         if (tickDiff < smallestThreshDiff && tickDiff != 0)
            smallestThreshDiff = tickDiff;
      }
   }

   // Finds the smallest nonzero distance from the metric to any increment tick low + i*increment.
   // With low 0, increment 25, 4 steps and metric 60, the distances are 60, 35, 10, 15 and 40, so
   // 10.
   if (isMetricOnly && isIncrementsOnly) {
      int num = m_minMax.getNumberOfSteps();
      currentTick = 0.0;
      tickDiff = 0.0;
      double small = smallestIncrmDiff;

      for (int i = 0; i <= num; i++) {
         currentTick = low + i * smallestIncrmDiff;
         tickDiff = Math.abs(metric - currentTick);
         if (tickDiff == 0)
            continue;
         if (tickDiff < small)
            small = tickDiff;
      }
      smallestIncrmDiff = small;
   }

   // The metric spacing is its distance to the nearer end. A metric at either end uses the full
   // range, so that min and max still print correctly.
   if (isMetricOnly) {
      // Minimum decimal places will be used if metric coincides with min/max in order to display min/max correctly.
      // Otherwise, left and right side of metric will be divided by equal increments.
      if (metric == low || metric == high)
         smallestMetricDiff = smallestMinMaxDiff;
      else {
         smallestMetricDiff = metric - low;
         if (smallestMetricDiff > high - metric)
            smallestMetricDiff = high - metric;
      }
   }

   // With all three groups shown, the step is the smallest of the increment, threshold and metric
   // spacings. Increments 25, threshold spacing 20 and metric spacing 10 give 10.
   if (isThresholdOnly && isIncrementsOnly && isMetricOnly) {
      tickStep = smallestIncrmDiff;
      if (smallestThreshDiff < tickStep)
         tickStep = smallestThreshDiff;
      if (smallestMetricDiff < tickStep)
         tickStep = smallestMetricDiff;
   }
   else if (isThresholdOnly && isIncrementsOnly) {
      tickStep = smallestIncrmDiff;
      if (smallestThreshDiff < tickStep)
         tickStep = smallestThreshDiff;
   }
   else if (isIncrementsOnly && isMinMaxOnly || isIncrementsOnly && isMetricOnly)
      tickStep = smallestIncrmDiff;
   else if (isThresholdOnly && isMinMaxOnly || isThresholdOnly && isMetricOnly)
      tickStep = smallestThreshDiff;
   else if (isMetricOnly)
      tickStep = smallestMetricDiff;
   else if (isMinMaxOnly)
      tickStep = smallestMinMaxDiff;

   return tickStep;
  }

 /**
  * Chooses the scale factor (one unit per three powers of ten) from the larger magnitude of low
  * and high, and the decimal places from the step size, then writes both to m_viewFormat.
  * onlyMetric uses the metric's distance to the nearer end instead of calcTickStep.
  */
 private void determineFormat(boolean onlyMetric)
  {
   double low = m_minMax.getMin();
   double high = m_minMax.getMax();
   double metric = 0.0;
   boolean includeMetric = !m_minMax.isNullMetric();

   if (includeMetric)
      metric = m_minMax.getMetric();
   double smallestDiff = 0.0;

   // Find decimal places for the step
   if (includeMetric && onlyMetric) {
      // Minimum decimal places will be used if metric coincides with min/max in order to display min/max correctly.
      // Otherwise, left and right side of metric will be divided by equal increments.
      if (metric == low || metric == high)
         smallestDiff = high - low;
      else {
         smallestDiff = metric - low;
         if (smallestDiff > high - metric)
            smallestDiff = high - metric;
      }
   }
   else
      smallestDiff = calcTickStep();

   // Scale values for percentage format
   if (m_map.get("NumberType") != null && ((Integer)m_map.get("NumberType")).intValue() == 1) {
      low *= 100;
      high *= 100;
      smallestDiff *= 100;
   }

   boolean bUseDefaultScaleFactor = true;
   boolean bUseDefaultDecimalDigit = true;

   int remainder = 0;
   double maxValue;

   // For low -5000 and high 300, the magnitude used is 5000.
   if (low < 0 && -low > high)
      maxValue = -low;
   else
      maxValue = high;

   // idx is MinMaxObj's power-of-ten index for the largest magnitude. It is rounded down to a
   // multiple of three to pick the scale factor, and remainder keeps idx % 3. For idx 7, newIdx is
   // 6, so the scale factor is 2 with remainder 1; idx 2 gives scale factor 0.
   int idx = m_minMax.getPowerOfTen(maxValue);

   int scaleFactor = m_viewFormat.getScaleFactor();
   int decimalDigit = m_viewFormat.getDecimalDigit();

   if (bUseDefaultScaleFactor) {
      // BEGIN calculate auto scale factor
      if (idx <= 1)
         scaleFactor = 0;
      else if (idx >= 16)
         scaleFactor = 5;
      else {
         int newIdx = idx / 3 * 3;
         remainder = idx % 3;

         switch(newIdx) {
            case 3:
               scaleFactor = 1;
               break;
            case 6:
               scaleFactor = 2;
               break;
            case 9:
               scaleFactor = 3;
               break;
            case 12:
               scaleFactor = 4;
               break;
            case 15:
               scaleFactor = 5;
               break;
            default:
               scaleFactor = 0;
         }
      }
      // END calculate auto scale factor
   }

   if (bUseDefaultDecimalDigit)
    {
       // Decimals start at the scale's power of ten minus the step's power of ten, with 0 as the
       // floor. A scale factor of 2 (power 6) with a step index of 5 gives 1 decimal.
       int scaleFactorIdx = getScaleFactorPowerOfTen(scaleFactor);
       int stepIdx = m_minMax.getPowerOfTen(smallestDiff);

       decimalDigit = scaleFactorIdx - stepIdx;
       // BEGIN Decimal rounding
       if (decimalDigit < 0)
            decimalDigit = 0;

       // Checks whether the start value and the accumulated steps stay on the chosen precision,
       // and adds one digit if not. With 0 decimals, start 0, range 10 and step 2.5: rint gives 2,
       // an error of 0.5; across 4 steps that is 2.0, which is at least 0.1, so one decimal is
       // used.
       double stepToUse = smallestDiff;
       // Use the smaller of min and max as the start value
       double minValueToUse = (low < high) ? low : high;

       // Scale down the start value and step first so that precision is not lost later
       if (scaleFactorIdx > 0) {
          double multiplier = Math.pow(10, -scaleFactorIdx);
          stepToUse *= multiplier;
          minValueToUse *= multiplier;
       }

       double targetLOP = 1;

       if (decimalDigit > 0) {
          targetLOP = Math.pow(10, -decimalDigit);
       }

       double nearestNumAtLOP = Math.rint(stepToUse/targetLOP) * targetLOP;
       double nearestStartAtLOP = Math.rint(minValueToUse/targetLOP) * targetLOP;

       // Delta between the increment and the closest rounded number at the target level of precision
       double deltaIncrFromTgtLop = stepToUse - nearestNumAtLOP;
       // As above, but for the starting value.
       double deltaStartValFromTgtLop = minValueToUse - nearestStartAtLOP;

       if (Math.abs(deltaStartValFromTgtLop) >= 0.1 * targetLOP) {
          decimalDigit++;
       }

       else if (Math.abs(deltaIncrFromTgtLop) >= 0.001 * targetLOP) {
          double valueRange = high - low;
          if (low > high) {
             valueRange = low - high;
          }

          int stepsIn = (int) Math.floor(valueRange/smallestDiff);
          double stepTestTot = (deltaIncrFromTgtLop * stepsIn) + deltaStartValFromTgtLop; // Total in terms of deltas from closest rounded level of precision numbers.
          double finalError = Math.abs(stepTestTot);
          if (finalError >= 0.1 * targetLOP) {
             decimalDigit++;
          }
       }
       // END Decimal rounding

       if (bUseDefaultScaleFactor)
        {
          // Under a scale factor, the leftover power of ten limits decimals: remainder 2 allows
          // none, 1 allows at most one, and 0 allows at most two.
          if (scaleFactor != 0)
           {
             if (remainder == 2)
                decimalDigit = 0;
             if (remainder == 1 && decimalDigit > 1)
                decimalDigit = 1;
             if (remainder == 0 && decimalDigit > 2)
                decimalDigit = 2;
           }
          // Decimals are capped at 3 when the largest magnitude is at most 1 and at 2 otherwise;
          // values below the cap are kept.
          if (maxValue <= 1.0 && decimalDigit >= 3)
             decimalDigit = 3;
          else if (decimalDigit >= 2)
             decimalDigit = 2;

          // Without scaling, steps of ten or more get no decimals, steps in the units range at
          // most one, and any value range reaching the hundreds drops decimals altogether.
          if (scaleFactor == 0)
           {
             if (stepIdx >= 1)
                decimalDigit = 0;
             else if (stepIdx == 0 && decimalDigit > 1)
                decimalDigit = 1;

             if (idx >= 2 && decimalDigit >= 1)
                decimalDigit = 0;
           }
        }
     }

   if (bUseDefaultScaleFactor)
      m_viewFormat.setScaleFactor(scaleFactor);

   if (bUseDefaultDecimalDigit)
    {
       // A negative result is stored as 0 decimals.
       if (decimalDigit >= 0)
          m_viewFormat.setDecimalDigit(decimalDigit);
       else
          m_viewFormat.setDecimalDigit(0);
    }

   if (m_map.get("NumberType") != null && ((Integer)m_map.get("NumberType")).intValue() == 1)
      m_viewFormat.setPercentUsed(true);
  }

 /**
  * Converts a scale factor back to its power of ten (three per step); 0 and any unknown factor
  * give 0.
  */
 private int getScaleFactorPowerOfTen(int scaleFactor)
  {
   switch(scaleFactor)
    {
      case 1:
         return 3;
      case 2:
         return 6;
      case 3:
         return 9;
      case 4:
         return 12;
      case 5:
         return 15;
    }

    return 0;
  }

 /**
  * Builds one to four tooltip lines in a fixed order: value (or the literal "No data"), row from
  * BottomLabel, column from TopLabel, and the threshold band containing the metric. cnt sizes the
  * array to exactly the lines present. Values use whatever format was applied last, which may be
  * the metric-only format from drawLabels.
  */
 private void buildTooltipText(ResourceBundle bundle)
  {
     boolean bMetric = (!m_minMax.isNullMetric());
     StringBuffer stBfMetric = null;
     StringBuffer stBfRow = null;
     StringBuffer stBfCol = null;
     String strThr = null;
     int cnt = 1;
     int i;

     // Build a value tooltip
     stBfMetric = new StringBuffer();
     if (bMetric)
      {
        stBfMetric.append(bundle.getString("Value:"));
        stBfMetric.append(String.valueOf(" ") + formatValue(m_minMax.getMetric()));
      }
     else        // No data
        stBfMetric.append("No data");

     // Build a row tooltip
     if (m_map.get("BottomLabel") != null) {
        cnt = cnt + 1;
        stBfRow = new StringBuffer();
        stBfRow.append(bundle.getString("Row:"));
        stBfRow.append(String.valueOf(" ") + (String)m_map.get("BottomLabel"));
     }

     // Build a column tooltip
     if (m_map.get("TopLabel") != null)
      {
        cnt = cnt + 1;
        stBfCol = new StringBuffer();
        stBfCol.append(bundle.getString("Column:"));
        stBfCol.append(String.valueOf(" ") + (String)m_map.get("TopLabel"));
      }

     // Build a threshold tooltip
     if (bMetric && m_map.get("ThresholdValues") != null)
      {
        cnt = cnt + 1;
        double threshStart = 0.0;
        double threshEnd = 0.0;
        double[] values = (double [])m_map.get("ThresholdValues");
        int thOrd = -1;
        // Uses the same band rule as the indicator colour: the first threshold at or above the
        // metric, with min and max as the outer bounds. With thresholds {30,70}, a metric of 50
        // falls in 30 to 70, and 90 falls in 70 to max.
        for(i = 0; i < values.length; i++)
         {
           if(m_minMax.getMetric() <= values[i])
            {
              thOrd = i;
              break;
            }
         }
        if(thOrd == -1)
           thOrd = values.length;
        if(thOrd == 0)
           threshStart = m_minMax.getMin();
        else
           threshStart = values[thOrd - 1];

        if(thOrd == values.length)
           threshEnd = m_minMax.getMax();
        else
           threshEnd = values[thOrd];

        String valStart = formatValue(threshStart);
        String valEnd = formatValue(threshEnd);
        String[] mArr = {valStart, valEnd};
        // The bundle's "Between threshold" pattern receives the band start as {0} and the band end
        // as {1}.
        strThr = java.text.MessageFormat.format(bundle.getString("Between threshold"), mArr);

      }

     int j = 0;
     String [] tooltip = new String[cnt];
     tooltip[j++] = stBfMetric.toString();

     if (stBfRow != null)
        tooltip[j++] = stBfRow.toString();
     if(stBfCol != null)
        tooltip[j++] = stBfCol.toString();
     if (strThr != null)
        tooltip[j] = strThr;

     // The tooltip lines are written into the caller's map, overwriting any earlier "Tooltip"
     // entry.
     m_map.put("Tooltip", tooltip);
  }

 /**
  * Measures a common size for several gauges on a 1x1 offscreen image. Layout uses the last map
  * with a TopLabel (the first map if none has one), and the side space uses the widest min or max
  * tick label over all maps. It saves the required size, the inner rectangle offset and a step
  * count for renderGauge.
  */
 public Dimension calcGaugeSize(Dimension maxSize, Map[] hashMapArray)
  {
   int maxTickLabelLength = 0;
   Dimension dim;

   java.awt.Image im = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
   java.awt.Graphics2D g = (java.awt.Graphics2D)im.getGraphics();
   m_graphics = g;
   m_map = hashMapArray[0];
   // Left null so the code after the loop can tell whether any MinMaxObj was built.
   m_minMax = null;

   Rectangle rectOuter = new Rectangle(0, 0, maxSize.width, maxSize.height);

   // Get a hash map that contains top label
   for (int j = 0; j < hashMapArray.length; j++) {
      if (hashMapArray[j].get("TopLabel") != null)
         m_map = hashMapArray[j];
   }

   Locale locale = (Locale)hashMapArray[0].get("Locale");
   m_viewFormat = new ViewFormat();
   if (locale != null)
       m_viewFormat.setLocale(locale);

   // This first layout only provides m_innerBounds for the MinMaxObj objects built below; the real
   // layout follows once label widths are known.
   autoLayout(rectOuter, 0);

   if (m_map.get("TickLabelContent") == null || ((Integer)m_map.get("TickLabelContent")).intValue() != 0)
    {
      Font f;
      for (int j = 0; j < hashMapArray.length; j++)
       {
         m_minMax = new MinMaxObj(hashMapArray[j], m_innerBounds, 0);
         // The format is recomputed per map, so each label width is measured with that gauge's own
         // scale and decimals.
         determineFormat(false);

         f = (Font)m_map.get("TickLabelFont");
         if (f == null)
            f = Label.DEFAULT_9PT_FONT;

         String str = formatValue(m_minMax.getMin());
         Label label = new Label();
         dim = label.getLabelDim(g, f, str);

         if (maxTickLabelLength < dim.width)
            maxTickLabelLength = dim.width;

         str = formatValue(m_minMax.getMax());
         dim = label.getLabelDim(g, f, str);

         if (maxTickLabelLength < dim.width)
            maxTickLabelLength = dim.width;
      }
   }

   // When tick labels are off, the loop is skipped and a MinMaxObj is built from the first map
   // only to read the step count.
   if (m_minMax == null)
      m_minMax = new MinMaxObj(hashMapArray[0], m_innerBounds, 0);

   // The step count comes from the last MinMaxObj built.
   m_maxNumSteps = m_minMax.getMaxNumberOfSteps();

   m_requiredSize = autoLayout(rectOuter, maxTickLabelLength);

   m_requiredRect = new Rectangle();

   // Center the gauge
   m_requiredRect.x = m_innerBounds.x - (maxSize.width - m_requiredSize.width) / 2;
   m_requiredRect.y = m_innerBounds.y - (maxSize.height - m_requiredSize.height) / 2;
   m_requiredRect.width = m_innerBounds.width;
   m_requiredRect.height = m_innerBounds.height;
   return m_requiredSize;
  }

 /**
  * After reset, the next renderGauge lays out from its own clip. m_maxNumSteps is left as it is
  * but is only read while a required size is set.
  */
 public void reset()
  {
     m_requiredRect = null;
     m_requiredSize = null;
  }

 // Private data

  private Graphics2D m_graphics;
  private Map m_map;
  private Rectangle m_innerBounds = null;
  private Rectangle m_outerBounds = null;

  private Rectangle m_requiredRect = null;
  private Dimension m_requiredSize = null;

  private MinMaxObj m_minMax;
  private ViewFormat m_viewFormat;
  private int m_maxNumSteps = 0;
  /**
   * Recreated during each render when the first metric or threshold label is drawn, and cleared at
   * the end; null means no boxes have been recorded.
   */
  private ArrayList m_topLblRects;                // To keep track of positions of labels to avoid overlapping

  // Plot area drawing modes
  private static int BORDER_ONLY = 0;
  /**
   * Passed to drawPlotArea, which compares the mode with these values to decide whether to fill,
   * draw the border, or both.
   */
  private static int FILL_ONLY = 1;
  private static int FILL_AND_BORDER = 2;

  // Some constants
  private static int VERTICAL_GAP = 5;
  private static int HORIZONTAL_GAP = 5;
  private static int TICK_LENGTH = 5;
  /**
   * The threshold ring thickness and the pushpin width as a fraction of the inner width.
   */
  private static double THRESHOLD_GAUGE_WIDTH = 0.1;
  private static int LINE_INDICATOR_THICKNESS = 3;

  // Default properties
  private static Color DEFAULT_FILL_COLOR = Color.white;
  private static Color DEFAULT_BORDER_COLOR = Color.black;
  private static Color DEFAULT_INDICATOR_COLOR = Color.blue;
  /**
   * Three default colours cover two thresholds, as the indicator needs one colour more than there
   * are thresholds.
   */
  private static Color [] DEFAULT_THRESHOLD_COLORS = {Color.red, Color.yellow, new Color(0,153,0)};
  private static Color DEFAULT_NODATALABEL_COLOR = new Color(0,102,0);

  /**
   * Fraction of the font ascent kept by trimRectToText for overlap boxes.
   */
  private static double ASCENT_TEXT_HEIGHT = 0.7;
} // GaugeRenderer
