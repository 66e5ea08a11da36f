package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetLine;
import oracle.dss.graph.pfj.draw.DetPolygon;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;

/**
 * Pie chart that pulls one slice out into a stacked bar at the right edge of the pie frame, one
 * segment per group, joined to the slice by two lines.
 */
public class JChart_2D_PieBar extends JChart_2D_Pie
{
  /**
   * Full riser width in virtual coordinates; the riser width setting is a percent of it.
   */
  public static final int PIEBAR_RISER_WIDTH = 2000;
  /**
   * Misc IDs that tell the top and bottom connecting lines apart, since both share the same base
   * ID.
   */
  public final static int ID_TOPLINE   = 300;
  public final static int ID_BOTTOMLINE= 400;
  protected RelativeAxisObj m_Y1Axis;	     // axis to calculate value coords
  protected String m_DataLabel[];            // optional labels for each group of the bar
  protected Rectangle m_RiserRect[];         // relevant for CONNECTINGLINES and DATAVALUES
  protected Point m_ptTopBar, m_ptBottomBar; // relevant for CONNECTINGLINES and DATAVALUES
  protected double m_groupValues[];          // relevant for CONNECTINGLINES and DATAVALUES
  protected double m_fSliceValue;            // the total of the slice being made into a bar 
  protected int m_nBarThickCoord;            // thickness (horiz) of the riser|bar
  protected boolean m_bPieBarSliceIsOK;      // true if the slice is shown and its total is positive
  protected boolean m_bDataTextDisplay;      // true if data values are to be displayed
  protected int m_nDepthRadius;              // pie depth setting
  protected boolean m_bAutoshading;          // autoshading for bar
  protected Point m_frontOffset;             // depth offset of the bar's front face

  /**
  * This method is used for the calculation of the various parameters
  * associated with the bars on a 2D PieBar graph.
  */
  public void calcBar() 
  {
    GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
    m_groupValues = new double[m_nTotalGroups];
    double fPartialSums[] = new double[m_nTotalGroups];
    int nNumYCoords[] = new int[m_nTotalGroups];
    int g=-1, gPrev;

    Point frontOffset = new Point(m_frontOffset.x, m_frontOffset.y);

    PfjAssert.pfjAssert(m_nPieBarSlice>=0 && m_nPieBarSlice < m_nTotalSeries);
    PfjAssert.pfjAssert(m_nGroups>0);
    PfjAssert.pfjAssert(m_fPieTotal>0);
    PfjAssert.pfjAssert(m_Y1Axis);

    // calculate the partial sums for the pie bar
    int gFirst = gEnum.getFirstGroup(), gLast = gEnum.getLastGroup();
    while(gEnum.hasMoreElements())
    {
      g = gEnum.nextGroup();
      PfjAssert.pfjAssert(g >=0 && g < m_nTotalGroups);
      gPrev = gEnum.peekAtGroupBefore(g);
      if(g != gFirst)
      {
        PfjAssert.pfjAssert(gPrev >=0 && gPrev < m_nTotalGroups);
      }

      // Negative values count as zero, so partial sums never decrease and no segment has negative
      // height.
      m_groupValues[g] = Math.max(getDataValue(m_nPieBarSlice, g).m_fValue, 0.0);

      // Sums run in enumeration order: each group adds onto the group enumerated before it, not
      // onto index g-1.
      if(g == gFirst)
        fPartialSums[g] = m_groupValues[g];
      else
        fPartialSums[g] = fPartialSums[gPrev] + m_groupValues[g];
    }

    double fSliceTotal;
    // g stays -1 only when no group was enumerated; otherwise the last partial sum is the slice
    // total.
    if(g == -1) fSliceTotal = 0.0;
    else fSliceTotal = fPartialSums[g];

    // populate the datalabel array, relevant only if datatextdisplay is "checked"
    if(m_bDataTextDisplay)
    {
      m_DataLabel = new String[m_nTotalGroups];
      m_RiserRect = new Rectangle[m_nTotalGroups];

      String szDataFormatPattern = m_Perspective.getDataTextFormatPattern();
      int nDataFormat = m_Perspective.getDataTextFormat();

      gEnum.reset();
      while(gEnum.hasMoreElements())
      {
        g = gEnum.nextGroup();
        PfjAssert.pfjAssert(g >=0 && g < m_nTotalGroups);

        double fDataTextValue;
        if(TDGNumberFormat.isPercentFormat(nDataFormat))
        {
          fDataTextValue = fPartialSums[g]/ fSliceTotal;
        }
        else
        {
          fDataTextValue = fPartialSums[g];
        }

        if(m_Perspective.isNumberFormatCallBack())
        {
          m_Perspective.getNumberFormatCallBack().setState(3, m_nPieBarSlice, g, -1, -3);
          m_DataLabel[g] = m_Perspective.getNumberFormatCallBack().toString(fDataTextValue);
        }
	else
        {
          m_DataLabel[g] = 
             TDGNumberFormat.toString(m_Perspective, nDataFormat, fDataTextValue, szDataFormatPattern);
        }
      }
    }

    // Virtual coordinates grow upward here: rVirt.y is a segment's bottom and y+height its top.
    int nZeroCoord = (int)m_Y1Axis.getValueCoord(0.0);
    int nHeight = (int)m_Y1Axis.getValueCoord(fSliceTotal)-nZeroCoord;
    // Centers the bar vertically in the pie frame, e.g. frame height 10000 and bar height 6000
    // give an offset of 2000.
    int nOffsetY = (m_rPieFrame.height - nHeight) / 2;

    // let's begin laying out the bar (Riser)
    gEnum.reset();
    while(gEnum.hasMoreElements())
    {
      g = gEnum.nextGroup();
      PfjAssert.pfjAssert(g >=0 && g < m_nTotalGroups);
      gPrev = gEnum.peekAtGroupBefore(g);
      if(g != gFirst)
      {
        PfjAssert.pfjAssert(gPrev >=0 && gPrev < m_nTotalGroups);
      }

      nNumYCoords[g] = (int)m_Y1Axis.getValueCoord(fPartialSums[g]);

      // The bar is flush with the right edge of the pie frame.
      int left = m_rPieFrame.x + m_rPieFrame.width - m_nBarThickCoord;
      int right = left + m_nBarThickCoord;

      int bottom, top;
      // The first segment starts at zero; each later one starts where the previous group's segment
      // ended.
      if(g == gFirst)
        bottom = nZeroCoord + nOffsetY;
      else
        bottom = nNumYCoords[gPrev] + nOffsetY;

      top = nNumYCoords[g] + nOffsetY;

      Rectangle rVirt = new Rectangle(left, bottom, right-left, top-bottom);

      if(m_bDataTextDisplay)
        m_RiserRect[g] = rVirt;

      // if g is last group, set the top point and bottom point, used
      // by connecting lines and data value 
      if(g == gLast)
      {
        m_ptTopBar = new Point(left, top);
        m_ptBottomBar = new Point(left, nZeroCoord + nOffsetY);
      }

      // Segment colors repeat every m_nSeriesLooping groups.
      int gColor = g % (m_nSeriesLooping);
      IdentObj idFront = new IdentObj(331, m_nPieBarSlice, gColor);
      IdentObj idSeries = new IdentObj(-3, -3, gColor);
      BlackBoxIF blackBox = assignSeriesColor(idSeries);

      if(m_nDepthRadius > 0 && m_Frame != null)
      {
        // when the depth goes to the left, shift the bar and its connecting points
        if(m_nDepthAngle > 90)
        {
          rVirt.x += frontOffset.x;
          if(g == gLast)
          {
            m_ptTopBar = new Point(rVirt.x, top);
            m_ptBottomBar = new Point(rVirt.x, nZeroCoord + nOffsetY);
          }
        }

        // Kept at zero, so side and top faces reach the full front offset from the front face.
        Point backOffset = new Point(0,0);
        rVirt.x -= frontOffset.x;
        rVirt.y -= frontOffset.y;

        if(m_bAutoshading)  // is autoshade true?
        {
          // the actual color of the front is derived
          // at draw time from the request (blackboxIF)
          // create the Front Virtual Coords of the riser
          Polygon polyVC;
          double fIntensity = 1.0;

          // calculate front face of bar Virt Coords ( and rectangle )
          polyVC = new Polygon();
          polyVC.addPoint(rVirt.x, rVirt.y);
          polyVC.addPoint(rVirt.x + rVirt.width, rVirt.y);
          polyVC.addPoint(rVirt.x + rVirt.width, rVirt.y + rVirt.height);
          polyVC.addPoint(rVirt.x, rVirt.y + rVirt.height);
          polyVC.addPoint(rVirt.x, rVirt.y); // close the polygon
          new DetPolygon(m_Detectiv, idFront, polyVC, blackBox, fIntensity);
        }
        else
        {
          new DetRect(m_Detectiv, idFront, rVirt, blackBox, null);
        }

        Polygon polyVC;

        // draw the side 
        if(m_nDepthAngle != 90)
        {
          int xFrame;

          if(m_nDepthAngle > 90)
           xFrame = rVirt.x;
          else
           xFrame = rVirt.x + rVirt.width;

          // calculate side face of bar Virt Coords ( and rectangle )
          polyVC = new Polygon();
          polyVC.addPoint(xFrame, rVirt.y);
          polyVC.addPoint(xFrame, rVirt.y+rVirt.height);
          polyVC.addPoint(xFrame+(frontOffset.x - backOffset.x), rVirt.y+rVirt.height+(frontOffset.y - backOffset.y));
          polyVC.addPoint(xFrame+(frontOffset.x - backOffset.x), rVirt.y+(frontOffset.y - backOffset.y));
          polyVC.addPoint(xFrame, rVirt.y); // close the polygon

          double fIntensity;
          if(m_bAutoshading)
          {
            // With autoshading the side is darker than the top (0.8) and the front (1.0).
            fIntensity = 0.6;
          }
          else
          {
            fIntensity = 1.0;
          }

          IdentObj idSide = new IdentObj(334, m_nPieBarSlice, gColor);
          new DetPolygon(m_Detectiv, idSide, polyVC, blackBox, fIntensity);
        }

        // draw the top
        if((m_nDepthAngle != 0) && (m_nDepthAngle != 180))
        {
          // calculate upside face of bar Virt Coords ( and rectangle )
          polyVC = new Polygon();
          // The top face hangs off the segment's upper edge, y+height.
          polyVC.addPoint(rVirt.x, rVirt.y+rVirt.height);
          polyVC.addPoint(rVirt.x + rVirt.width, rVirt.y+rVirt.height);
          polyVC.addPoint(rVirt.x + rVirt.width + (frontOffset.x - backOffset.x), 
	                  rVirt.y+rVirt.height+(frontOffset.y - backOffset.y));
          polyVC.addPoint(rVirt.x + (frontOffset.x - backOffset.x), 
	                  rVirt.y+rVirt.height+(frontOffset.y - backOffset.y));
          polyVC.addPoint(rVirt.x, rVirt.y+rVirt.height); // close the polygon

          // create the upside face of the bar
          double fIntensity = 0.8;

          IdentObj idTop = new IdentObj(335, m_nPieBarSlice, gColor);
          new DetPolygon(m_Detectiv, idTop, polyVC, blackBox, fIntensity);
        }
      } // end if(m_nDepthRadius > 0 && m_Frame != null)
      else
      {
        // Without depth, or without a frame, only the flat front rectangle is made.
        new DetRect(m_Detectiv, idFront, rVirt, blackBox, null);
      }
    }

  }

  /**
  * Calculates the position for a bar data value to be written.
  * The label is centered on the end of the riser rectangle and then
  * moved according to the data text position; its size is the given
  * label dimension.
  * @return A Rectangle that represents the label's bounding box.
  */
  protected Rectangle calcDataValuePosition(int g, Dimension labelDim)
  {
    // we start by figuring out the top middle of the riser rectangle...
    Point centerTop = new Point(m_RiserRect[g].x + (m_RiserRect[g].width/2),
                                m_RiserRect[g].y + m_RiserRect[g].height);
    // Starts centered on the segment's upper edge. A position not listed in the switch leaves it
    // there.
    Rectangle r = new Rectangle(centerTop.x - (labelDim.width/2), 
                                centerTop.y - (labelDim.height/2), 
                                labelDim.width, labelDim.height);

    switch(m_Perspective.getDataTextPosition())
    {
      case 0:        // -----------------------------------------------
      {
        double nAngle = m_Perspective.getDataTextAngle(m_nPieBarSlice, g);
        double nDist = m_Perspective.getDataTextRadius(m_nPieBarSlice, g);

        // angle in degrees converted to radians
        r.x += (int)(Math.cos(nAngle*0.017453292519943295) * nDist * 40);
        // Offset is the data text radius times 40 virtual units along the given angle, e.g. angle
        // 0 and radius 2 moves the label 80 to the right.
        r.y += (int)(Math.sin(nAngle*0.017453292519943295) * nDist * 40);

        break;
      }
      case 1:    // -----------------------------------------------
      {
        r.y += labelDim.height/2;
        break;
      }
      case 3:   // -----------------------------------------------
      {
        r.y -= labelDim.height/2;
        break;
      }
      case 4:     // -----------------------------------------------
      {
        // Centers the label vertically on its own segment.
        r.y = m_RiserRect[g].y + (m_RiserRect[g].height/2) - labelDim.height/2;
        break;
      }
      case 5:    // -----------------------------------------------
      {
        // Uses the bar's bottom edge, including the vertical centering offset that calcBar adds.
        r.y = m_ptBottomBar.y - m_frontOffset.y;
        break;
      }
    }

    return r;
  }

  /**
  * Calculates the pie wedges and, if the selected slice is usable,
  * the bar, its connecting lines and its data values.
  */
  public void calcSinglePie()
  {
    // first calculate the pie wedge for the selected series
    super.calcSinglePie();
    // Wedges are still drawn when the slice is empty or hidden; only the bar part is skipped.
    if(!m_bPieBarSliceIsOK) return;

    // Next, since pies in 2D PieBars are immune to the entire 
    // pie's total, we must make the slice's total master...
    m_Y1Axis = null;
    createY1Axis();

    // Calculate the pie-bar rectangles for outlining, etc.
    calcBar();

    // Calculate the pie-bar flying lines...
    drawConnectingLines();

    // Finally, the pie-bar labels
    if(m_bDataTextDisplay)
    {
      drawDataValues();
    }
  }

  /**
  * Put any copying of parameters in this method.  This way, unknown object IDs
  * will be in one place and easily changeable.
  */
  protected void copyParams()
  {
    super.copyParams();

    m_fSliceValue = getSeriesTotal(m_nPieBarSlice);

    // Clamped like group values in calcBar; a zero total marks the slice as unusable just below.
    if(m_fSliceValue < 0) m_fSliceValue = 0;

    m_bPieBarSliceIsOK = (m_fSliceValue > 0); 

    SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
    // if this is -1, the slice's series is not shown
    if(sEnum.getRelativeSeries(m_nPieBarSlice) == -1)
      m_bPieBarSliceIsOK = false;

    m_bDataTextDisplay = m_Perspective.getDataTextDisplay();

    m_DataLabel = null;
    m_RiserRect = null;

    // E.g. riser width 50 gives 1000; a frame 4000 wide caps it at 800.
    m_nBarThickCoord = (PIEBAR_RISER_WIDTH * m_Perspective.getRiserWidth()) / 100;

    // make sure bar thickness does not exceed 1/5 the width of the pie frame
    Rectangle rFrame = m_Perspective.getRect(m_Perspective.getPieFrame());
    if(m_nBarThickCoord > rFrame.width/5) m_nBarThickCoord = rFrame.width/5;
 
    // Cache the depth values for they will be used often...
    m_nDepthRadius = m_Perspective.getPieDepth();
    m_bAutoshading = m_Perspective.getAutoshading();

    // Calculate the depth offset {x,y} of the bar (angle in degrees converted to radians)...
    double rMax = m_nBarThickCoord;
    // Depth is a percent of bar thickness, e.g. thickness 1000, depth 50 and angle 45 give r=500
    // and an offset of (353,353). The int casts truncate toward zero.
    double r = (rMax * m_nDepthRadius) / 100;
    double dx = r * Math.cos((double)m_nDepthAngle * 0.017453292519943295);
    double dy = r * Math.sin((double)m_nDepthAngle * 0.017453292519943295);
    m_frontOffset = new Point((int)dx, (int)dy);
  }

  /**
   * Creates the value axis of the bar, scaled from zero to the slice total.
   */
  protected void createY1Axis()
  {
    MinMaxObj y1MinMaxObj = new MinMaxObj(0.0, m_fSliceValue);
    int nOffset = 0;
    int nSize = 100;
    boolean bMustIncludeZero = false;
    boolean bVerticalAxis = true;
    boolean bAscending = true;

    m_Y1Axis = new AxisPieBarObj(m_Perspective, m_Access, AxisTemplate.Y1_AXIS, y1MinMaxObj, 
                                 bVerticalAxis, bAscending, nOffset, nSize);
    m_Y1Axis.calc();
  }

  /**
  * Draw the flying connecting lines, that connect the end of the pie slice to the
  * bottom and top of the riser, respectively.
  */
  public void drawConnectingLines()
  {
    IdentObj id = m_Perspective.getPieBarConnectLines();
    BlackBoxObj bb = new BlackBoxObj(m_Perspective, id);
    int nWidth = m_Perspective.getLineWidth(id);
    int x1, y1, x2, y2;
    IdentObj newID;

    // first top line
    x1 = m_ptTopSlice.x; y1 = m_ptTopSlice.y;
    // Subtracting the front offset lands the line on the front face's top-left corner.
    x2 = m_ptTopBar.x - m_frontOffset.x; y2 = m_ptTopBar.y - m_frontOffset.y;

    newID = new IdentObj(id);
    newID.setMiscID(ID_TOPLINE);
    new DetLine(m_Detectiv, newID, x1, y1, x2, y2, bb, null, nWidth);

    // now bottom line
    x1 = m_ptBottomSlice.x; y1 = m_ptBottomSlice.y;
    x2 = m_ptBottomBar.x - m_frontOffset.x; y2 = m_ptBottomBar.y - m_frontOffset.y;

    newID = new IdentObj(id);
    newID.setMiscID(ID_BOTTOMLINE);
    new DetLine(m_Detectiv, newID, x1, y1, x2, y2, bb, null, nWidth);
  }


  protected void drawDataValues()
  {
    GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
    Graphics gx = m_Perspective.getGraphicsContext();
    Vector szLabels = new Vector(m_nGroups);
    // Starting size for autofit. Every label is then placed with this one size.
    Dimension labelDim   = new Dimension(5000, 1600); // We come up with an arbitrary size
    IdentObj id = m_Perspective.getDataText();

    boolean bDataValueFontSizeAbsolute = m_Perspective.getFontSizeAbsolute(id);

    TextStyleObj textStyle = new TextStyleObj(m_Perspective.m_fontCache,
                                              m_Perspective.getFontName(id),
                                              m_Perspective.getFontStyle(id),
                                              bDataValueFontSizeAbsolute,
                                              m_Perspective.getFontSize(id), 
                                              m_Perspective.getFontSizeVC(id), 
                                              m_Perspective.getTextRotation(id),
                                              m_Perspective.getTextJustHoriz(id), 
                                              m_Perspective.getTextJustVert(id),
                                              false, 
                                              false, 
                                              m_Perspective.getTextWrap(id));

    // Load up a string vector that contains all relevant data values
    while (gEnum.hasMoreElements())
    {
      int g = gEnum.nextGroup();
      PfjAssert.pfjAssert(g >= 0 && g < m_nTotalGroups);

      // m_DataLabel is only filled when data text display is on; calcSinglePie calls this method
      // only then.
      szLabels.addElement(m_DataLabel[g]);
    }

    int nFontSizeVC;
    if(bDataValueFontSizeAbsolute)
      nFontSizeVC = m_Perspective.m_VC.destToVirtHeight(m_Perspective.getFontSize(id));
    else
      nFontSizeVC = m_Perspective.getFontSizeVC(id);

    // calculate the data value size (at this point we just autofit)
    textStyle.formatAndAutofit( gx, m_Perspective,
                                m_Perspective.getAutofit(new IdentObj(260)),
                                m_Perspective.getTextAutofitMin(), m_Perspective.getTextAutofitMax(),
                                nFontSizeVC,
                                szLabels, labelDim, m_Perspective.m_VC );

    // Finally, let's iterate through our groups and write the value
    BlackBoxObj blackBox = new BlackBoxObj(m_Perspective, id);
    gEnum.reset();
    while (gEnum.hasMoreElements())
    {
      int g = gEnum.nextGroup();
      PfjAssert.pfjAssert(g >= 0 && g < m_nTotalGroups);

      // Groups without a label get no text object.
      if (m_DataLabel[g] != null)
      {
        Rectangle r = calcDataValuePosition(g, labelDim);

        IdentObj newID = new IdentObj(id.getObjectID(), m_nPieBarSlice, g);
        new DetLabel( m_Detectiv, newID, m_DataLabel[g], r, textStyle,  
                      blackBox, false, null);
      }
    }
  }

  public int getBarThickness()
  {
    return m_nBarThickCoord;
  }

  protected int getSliceObjectID(int nDefaultID)
  {
    int nPieBarID;
    switch(nDefaultID)
    {
      // Maps two default slice IDs to their pie-bar versions; every other ID passes through
      // unchanged.
      case 298:
      {
        nPieBarID = 332;
        break;
      }
      case 299:
      {
        nPieBarID = 333;
        break;
      }
      default:
      {
        nPieBarID = nDefaultID;
        break;
      }
    } 

    return nPieBarID;
  }

  /**
  * Returns the percent from Y=3-o'clock that a pie will be rotated (+COUNTERCLOCKWISE).
  */
  protected double getPieRotation()
  {
    PfjAssert.pfjAssert(m_nPieBarSlice>=0 && m_nPieBarSlice < m_nTotalSeries);
    PfjAssert.pfjAssert(m_nGroups>0);
    PfjAssert.pfjAssert(m_nSeries>0);
    PfjAssert.pfjAssert(m_fPieTotal>0);

    double fPrevSlicesValue=0; // the value of all the slices prior
    SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
    while(sEnum.hasMoreElements())
    {
      int s = sEnum.nextSeries();
      PfjAssert.pfjAssert(s >=0 && s < m_nTotalSeries);
      // Only series enumerated before the first index at or past the selected slice are summed.
      if(s >= m_nPieBarSlice) break;

      double fValue = getSeriesTotal(s);
      // Non-positive totals are skipped, matching the clamp applied to the selected slice.
      if(fValue > 0)
        fPrevSlicesValue += fValue;
    }

    double fPrevSlicesPct = fPrevSlicesValue/m_fPieTotal;  // between 0 and 1.0
    double fSlicePct = m_fSliceValue / m_fPieTotal;        // between 0 and 1.0

    // rotate past the slices before the selected one and center the selected slice
    double rotation = ((0.250) - fPrevSlicesPct - (fSlicePct/2.0));
    return rotation;
  }

  protected boolean isPieBarSliceOK()
  {
    return m_bPieBarSliceIsOK;
  }
  
  public void releaseReferences()
  {
    // The axis exists only after a usable slice has been calculated.
    if(m_Y1Axis != null)
      m_Y1Axis.releaseReferences();

    super.releaseReferences();
  }
  
  public RelativeAxisObj getY1Axis() { return m_Y1Axis; }
  /**
   * Valid only after calcBar has run; values are never negative.
   */
  public double getGroupValueForBar(int g) { return m_groupValues[g]; }
}
