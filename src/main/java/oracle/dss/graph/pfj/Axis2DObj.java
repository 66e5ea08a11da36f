/*
 * Computes the geometry of a straight two-dimensional graph axis in virtual coordinates: its body
 * lines, grid lines, tick marks, zero and non-zero baseline lines, and the rectangles for its tick
 * labels and title. The constructors capture the frame rectangle, depth offset and stagger flag,
 * but leave origin and length at 0. calc runs initAxis first to set them from the frame, and every
 * later conversion maps a relative position r to origin + r * length. Lines become DetLine objects
 * whose misc IDs are offset per wall, so back-wall, side-wall and tick pieces stay distinct. Label
 * layout measures the title, finds free space beside the frame, then fills caller-supplied vectors
 * with label rectangles and alignments.
 */
package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLine;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.graph.pfj.math.FP;

/**
 * Adds to RelativeAxisObj the frame-based virtual-coordinate mapping and the drawing and layout
 * steps that need a rectangular frame with an optional depth wall.
 */
public class Axis2DObj extends RelativeAxisObj
{
  private static final int TITLE_HEIGHT = 3;
  private static final int TITLE_HEIGHT_STAGGER = TITLE_HEIGHT+1;
  protected static final int kAUTOSKIP   = 1;
  protected static final int kMANUALSKIP = 2;
  protected static final int MAX_TITLE_SIZE = 1300;
  protected static final int TITLE_AXISLABEL_DISTANCE  = 50;
  /**
   * Tick length in virtual units for ticks drawn on a wall without depth; the label margins below
   * are derived from it.
   */
  private static final int TICKSIZE = 250;
  /**
   * Used both ways in calcLineOnFrame: a depth tick reaching out to 1.15 times the depth offset,
   * and an inner tick starting at the offset divided by 1.15. For an offset of 460 the second
   * gives 400.
   */
  private static final double TICK_DEPTH_FACTOR = 1.15; //ratio of tick depth to TICKSIZE
  public static final int LABEL_BOUNDS_MARGIN = 300;
  /**
   * With TICKSIZE 250 these give 5, 10 and 5. They are converted with destToVirtWidth or
   * destToVirtHeight before use, so they are device-unit amounts.
   */
  public static final int LABEL_MARGIN_INSIDE = TICKSIZE / 50;
  public static final int LABEL_MARGIN_OUTSIDE = TICKSIZE / 25;
  public static final int VERTICAL_LABEL_GAP = TICKSIZE / 50;
  private static final int DEFAULT_LABEL_VERT_MARGIN = 100;
  private static final int DEFAULT_LABEL_HORZ_MARGIN = 100;
  // Vertical positions in axis body:
  static final int BACK_WALL   = 0;
  /**
   * Each constant is added to an element's misc ID so lines for the same element get a distinct ID
   * per wall. Back 0, left 700, right 800, bottom 900, and ticks add a further 10000, so a
   * left-wall tick for misc ID 3 becomes 10703.
   */
  static final int LEFT_WALL   = BACK_WALL+100*7;
  static final int RIGHT_WALL  = BACK_WALL+100*8;
  static final int BOTTOM_WALL = BACK_WALL+100*9;
  static final int GRID_OFFSET = 100 * (0);         // always behind data
  static final int TICK_OFFSET = 100 * (100);


  // Prevent lines from straddling the border:
  static final int RIGHT_EDGE   =  16000;
  /**
   * Each EDGE is the limit a title may not cross, and the matching MARGIN, 100 units inside it, is
   * where a clamped title is put. The virtual space is treated as running from -16000 to 16000 on
   * both axes.
   */
  static final int RIGHT_MARGIN =  RIGHT_EDGE - 100;
  static final int LEFT_EDGE    = -RIGHT_EDGE;
  static final int LEFT_MARGIN  = -RIGHT_MARGIN;
  static final int BOTTOM_EDGE  = -RIGHT_EDGE;
  static final int BOTTOM_MARGIN= -RIGHT_MARGIN;
  static final int TOP_EDGE     =  RIGHT_EDGE;
  static final int TOP_MARGIN   =  RIGHT_MARGIN;

  /**
   * True when the axis runs vertically: positions are then y values, and the axis length comes
   * from the frame height.
   */
  protected boolean   m_bVertScale;
  /**
   * When false, calcAxisBody and calcLineOnFrame produce no lines.
   */
  protected boolean   m_bDisplayOnCalc;
  /**
   * Read from the label settings; getLabelAndTitlePos and adjustLabelPos only stagger when there
   * is more than one label.
   */
  protected boolean   m_bLabelStagger;

  // rectangles used for label positioning computations.

  Rectangle m_rLegend;
  /**
   * Captured once in initVariables. getSpaceAvailable asks the perspective for current rectangles
   * instead of reading these fields.
   */
  Rectangle m_rTitle;
  Rectangle m_rSubTitle;
  Rectangle m_rFootnote;

  /**
   * Set by initAxis from the frame height or width. A length of 0, as left by initVariables, makes
   * every relative position map to the origin.
   */
  protected int     m_axisLengthVC;
  protected int     m_axisOrgVC;
  /**
   * The sign of x picks the depth wall: x >= 0 means a left depth wall, negative means a right
   * one. The offset is subtracted to reach the back of the frame.
   */
  protected Point   m_frameDepthOffset;
  /**
   * Frame rectangle from the perspective, trimmed in initVariables when a group scroller is
   * present; initAxis and every line and space computation start from it.
   */
  protected Rectangle m_rFrame;

  /**
   * Shows lines on calc; the two-boolean form of initVariables is always called with true here.
   */
  public Axis2DObj (Perspective perspective, Access access, AxisTemplate id, int nAxisType, boolean bVertical, boolean bAscending)
  {
    super(perspective, access, id, nAxisType, bAscending);
    initVariables(bVertical, true);
  }

  public Axis2DObj (Perspective perspective, Access access, AxisTemplate id, int nAxisType, boolean bVertical, boolean bAscending, int nAxisOffset, int nAxisSize)
  {
    super(perspective, access, id, nAxisType, bAscending, nAxisOffset, nAxisSize);
    initVariables(bVertical, true);
  }

  /**
   * Only this constructor lets the caller turn off drawing during calc; the others pass true.
   */
  public Axis2DObj (Perspective perspective, Access access, AxisTemplate id, MinMaxObj minMax, boolean bVertical, boolean bAscending, int nAxisOffset, int nAxisSize, boolean bDrawOnCalc)
  {
    super(perspective, access, id, minMax, bAscending, nAxisOffset, nAxisSize);
    initVariables(bVertical, bDrawOnCalc);
  }

  public Axis2DObj (Perspective perspective, Access access, AxisTemplate id, MinMaxObj minMax, boolean bVertical, boolean bAscending, int nAxisOffset, int nAxisSize)
  {
    this(perspective, access, id, minMax, bVertical, bAscending, nAxisOffset, nAxisSize, true);
  }

  /**
   * Routes the title toward the labels' outer edge. Vertical axes use the left side for side 0 and
   * the right side for sides 1 and 2, and pie-bar types always use the right side. Horizontal axes
   * go below for side 0 and above otherwise. Any other side value leaves rTitle unchanged.
   */
  protected void adjustTitlePosPass1(int nSide, Vector rVectLabels, Rectangle rTitle)
  {
    if (m_bVertScale)
    {
      if (m_gt.isPieBarType())
            adjustTitleRightmost(rVectLabels, rTitle);
      else switch(nSide)
      {
        case 0: adjustTitleLeftmost(rVectLabels, rTitle); break;
        case 1:
        case 2: adjustTitleRightmost(rVectLabels, rTitle); break;
      }
    }
    else switch(nSide)
    {
      case 0: adjustTitleLowest(rVectLabels, rTitle); break;
      case 1:
      case 2: adjustTitleHighest(rVectLabels, rTitle); break;
    }
  }

  /**
   * Smaller y is treated as lower. Starting from TOP_EDGE means an empty label vector places the
   * title just under 16000 before clamping.
   */
  protected void adjustTitleLowest (Vector rVectLabels, Rectangle rTitle)
  {
    int i, nYLowest = TOP_EDGE;

    for (i=0; i<rVectLabels.size(); ++i)
    {
      Rectangle rLabel = (Rectangle) rVectLabels.elementAt(i);

      // Example: labels at y -3000 and -3200 give -3200; with title height 400 and a 10
      // device-unit gap of 50 virtual units the title y becomes -3650.
      nYLowest = Math.min(nYLowest, rLabel.y);
    }

    // subtract height to get origin.
    rTitle.y = nYLowest - rTitle.height - m_Perspective.m_VC.destToVirtHeight(10);
    // A title that would start below -16000 is pinned at -15900 instead; its height is kept.
    if (rTitle.y < BOTTOM_EDGE)
      rTitle.y = BOTTOM_MARGIN;
  }

  /**
   * Mirror of adjustTitleLowest: the title starts 10 device units above the highest label top,
   * then is pulled down so its top stays at or below TOP_MARGIN.
   */
  protected void adjustTitleHighest (Vector rVectLabels, Rectangle rTitle)
  {
    int i, nYHighest = BOTTOM_EDGE;

    for (i=0; i<rVectLabels.size(); ++i)
    {
      Rectangle rLabel = (Rectangle) rVectLabels.elementAt(i);

      // A label's top is y + height, so taller labels push the title higher even if their origin
      // is lower.
      nYHighest = Math.max(nYHighest, rLabel.y + rLabel.height);
    }

    rTitle.y = nYHighest + m_Perspective.m_VC.destToVirtHeight(10);

    if (rTitle.y + rTitle.height > TOP_EDGE)
      rTitle.y = TOP_MARGIN - rTitle.height;
  }


  /**
   * Mirror of adjustTitleLowest on the x axis: the title's right edge sits 10 device units left of
   * the leftmost label.
   */
  protected void adjustTitleLeftmost (Vector rVectLabels, Rectangle rTitle)
  {
    int i, nXLeftMost = RIGHT_EDGE;

    for (i=0; i<rVectLabels.size(); ++i)
    {
      Rectangle rLabel = (Rectangle) rVectLabels.elementAt(i);

      nXLeftMost = Math.min(nXLeftMost, rLabel.x);
    }

    // subtract width to get origin.
    rTitle.x = nXLeftMost - rTitle.width - m_Perspective.m_VC.destToVirtWidth(10);

    // Clamp only the origin; a title still wider than the space stays wider.
    if (rTitle.x < LEFT_EDGE)
      rTitle.x = LEFT_MARGIN;
  }

  /**
   * The title's left edge goes 10 device units right of the rightmost label edge. Example: labels
   * ending at 12000 and 12500 with a 50-unit gap give x 12550.
   */
  protected void adjustTitleRightmost (Vector rVectLabels, Rectangle rTitle)
  {
    int i, nXRightMost = LEFT_EDGE;

    for (i=0; i<rVectLabels.size(); ++i)
    {
      Rectangle rLabel = (Rectangle) rVectLabels.elementAt(i);

      // add width to titles x-origin.
      nXRightMost = Math.max(nXRightMost, rLabel.x + rLabel.width);
    }

    rTitle.x = nXRightMost + m_Perspective.m_VC.destToVirtWidth(10);

    // Shift the title left so its right edge is at RIGHT_MARGIN when it would pass RIGHT_EDGE.
    if (rTitle.x + rTitle.width > RIGHT_EDGE)
      rTitle.x = RIGHT_MARGIN - rTitle.width;
  }

  /**
   * Second title pass; it does nothing here, so overriding classes decide whether anything moves.
   */
  protected void adjustTitlePosPass2(IdentObj id, int nSide, Rectangle rTitle, Dimension dimTitle)
  {
    // do nothing by default.
  }

  /**
   * Order matters: initAxis refreshes origin and length from the frame before the superclass calc
   * and before any line position is converted. Preview mode stops right after the superclass step.
   */
  public void calc ()
  {
    boolean bNonZeroBaseline;
    double  fBaseline = 0.0;
    initAxis();

    super.calc();

    if (m_Perspective.getAxesPreviewMode())
      return;

    // The zero line needs a numeric axis, its display flag, 0 inside the value range and a linear
    // scale.
    if (m_bNumericAxis && m_Perspective.getDisplay(m_template.getZeroLine()) && isZeroInRange() && !isLogScale())
        calcZeroLine();

    IdentObj id = getAxisIdentObj();
    bNonZeroBaseline = m_Perspective.getNonZeroBaseline(id);

    // Not for bubble, scatter, stock or pareto graphs
    if ( bNonZeroBaseline &&  m_gt.isScalingAbs()  && !m_gt.isBubble() && !m_gt.isScatter() &&
         !m_gt.isStockType() && !m_gt.isParetoType())
    {
      // Under a log scale a negative baseline cannot be placed, so the flag is dropped and no
      // baseline line is drawn.
      fBaseline = m_Perspective.getNonZeroBaselineValue(id);
      if ( isLogScale() && fBaseline < 0 ) // can draw only when value is positive in log scale.
         bNonZeroBaseline = false;
      if ( bNonZeroBaseline && m_bNumericAxis)
        calcNonZeroLine(id);
    }
  }

  /**
   * Draws the axis spine on one or both frame edges. Side 0 uses the left or bottom edge, pushed
   * back by the depth offset. Side 1 uses the right or top edge, not shifted. Side 2 draws both.
   * Example, vertical with frame x -10000, depth offset (300, 200), origin -8000 and length 16000:
   * the left line runs from (-10300, -8200) to (-10300, 7800).
   */
  public void calcAxisBody ()
  {
    int        nSide;
    int        nWidth;

    if (!m_bDisplayOnCalc) return;
    if (!m_Perspective.getDisplay(m_template.getBody())) return;

    nSide = getAxisSide();

    // A copy, so nothing drawn here can alter m_rFrame.
    Rectangle rFrame = new Rectangle(m_rFrame.x, m_rFrame.y, m_rFrame.width, m_rFrame.height);
    BlackBoxObj blackBox = new BlackBoxObj(m_Perspective, m_template.getBody());

    nWidth = m_Perspective.getLineWidth (m_template.getBody());

    if (m_bVertScale)
    {
      // Show left Axis?
      if (nSide == 0 || nSide == 2)
        new DetLine(m_Perspective.getDetectiv(), m_template.getBody(),
                 rFrame.x - m_frameDepthOffset.x, m_axisOrgVC - m_frameDepthOffset.y,
                 rFrame.x - m_frameDepthOffset.x, m_axisOrgVC+m_axisLengthVC - m_frameDepthOffset.y,
                 blackBox, null, nWidth);

      // Show right Axis?
      if (nSide == 1 || nSide == 2)
        new DetLine(m_Perspective.getDetectiv(), m_template.getBody(),
                 rFrame.x+rFrame.width, m_axisOrgVC,
                 rFrame.x+rFrame.width, m_axisOrgVC+m_axisLengthVC,
                 blackBox, null, nWidth);
    }
    else
    {
      // Show left Axis?
      if (nSide == 0 || nSide == 2)
        new DetLine(m_Perspective.getDetectiv(), m_template.getBody(),
                 m_axisOrgVC - m_frameDepthOffset.x, rFrame.y - m_frameDepthOffset.y,
                 m_axisOrgVC+m_axisLengthVC - m_frameDepthOffset.x, rFrame.y - m_frameDepthOffset.y,
                 blackBox, null, nWidth);

      // Show right Axis?
      if (nSide == 1 || nSide == 2)
        new DetLine(m_Perspective.getDetectiv(), m_template.getBody(),
                 m_axisOrgVC, rFrame.y+rFrame.height,
                 m_axisOrgVC+m_axisLengthVC, rFrame.y+rFrame.height,
                 blackBox, null, nWidth);
    }
  }

  /**
   * The grid style picks which pieces calcLineOnFrame draws (0 line only, 1 line plus outer ticks,
   * 2 inner ticks, 3 outer ticks, 4 crossing ticks). For graph type 102 the Y2 axis is forced to
   * style 3 whatever its own setting.
   */
  protected void calcMajorGridLine (IdentObj id, double fRelPos, BlackBoxIF blackBox)
  {
    int gridStyle = m_Perspective.getGridStyle(m_template.getMajor());
    if ( m_Perspective.getGraphType() == 102 )
    {
      boolean bY2Axis = m_template.getAxis().getObjectID() == m_Perspective.getY2Axis().getObjectID();
      if ( bY2Axis )
        gridStyle = 3;
    }

    calcLineOnFrame (gridStyle, fRelPos, id, blackBox, m_Perspective.getLineWidth(m_template.getMajor()), m_Perspective.getLineStyle(m_template.getMajor()));
  }

  /**
   * Minor positions that FP.between does not report as lying between 0.0 and 1.0 draw nothing, so
   * minor lines outside the axis range are dropped.
   */
  protected void calcMinorGridLine(IdentObj id, double fRelPos, BlackBoxIF blackBox)
  {
    if (FP.between(fRelPos, 0.0, 1.0))
    {
      calcLineOnFrame(m_Perspective.getGridStyle(m_template.getMinor()), fRelPos, id, blackBox, m_Perspective.getLineWidth(m_template.getMinor()), m_Perspective.getLineStyle(m_template.getMinor()));
    }
  }

  protected void calcZeroLine()
  {
    if(m_bNumericAxis){
      // Style 0 draws a line across the frame, plus the depth-wall segment when there is one, at
      // the relative position of value 0.
      calcLineOnFrame(0, getValueRelCoord(0.0), m_template.getZeroLine(), new BlackBoxObj(m_Perspective, m_template.getZeroLine()), m_Perspective.getLineWidth(m_template.getZeroLine()), m_Perspective.getLineStyle(m_template.getZeroLine()));
    }else{
      throw new AssertionException("Numerical method called by ordinal axis");
    }
  }

  /**
   * Maps the axis object ID to its axis-line ident and builds an ident with object ID 253, which
   * calcLineOnFrame recognises to shift thick lines by 100. The line is drawn only when the
   * baseline item is displayed and the graph is not a riser-line graph. Its border colour is taken
   * from that item's fill colour.
   */
  public void calcNonZeroLine(IdentObj axisID)
  {
    if(m_bNumericAxis){                        // verify that axis is numeric
      IdentObj idl = null;
      switch ( axisID.getObjectID() )
      {
        case 2003: idl = m_Perspective.getX1AxisLine(); break;
        case 2004: idl = m_Perspective.getY1AxisLine(); break;
        case 2005: idl = m_Perspective.getY2AxisLine(); break;
      }
      IdentObj id  = new IdentObj(253, idl.getObjectID(), axisID.getObjectID());
      IdentObj idObj = m_Perspective.getNonZeroBaseLineZeroLine(axisID);
      if ( m_Perspective.getDisplay(idObj) && !m_gt.isRiserLine() )
      {
      double fBaseline = m_Perspective.getNonZeroBaselineValue(axisID);
      BlackBoxObj bbo = new BlackBoxObj(m_Perspective, idObj);
        bbo.setBorderColor( m_Perspective.getFillColor( m_Perspective.getNonZeroBaseLineZeroLine(axisID)) );
      calcLineOnFrame(0, getValueRelCoord(fBaseline), id, bbo, m_Perspective.getLineWidth(idObj), m_Perspective.getLineStyle(idObj));
      }
    }else{
      throw new AssertionException("Numerical method called by ordinal axis");
    }
  }

  protected boolean doDisplayOnCalc ()
  {
    return m_bDisplayOnCalc;
  }

  protected boolean isVertical ()
  {
    return m_bVertScale;
  }

  /**
   * The side code as used throughout this class: 0 is the left or bottom side, 1 the right or top
   * side, and 2 both.
   */
  protected int getAxisSide()
  {
    return m_Perspective.getAxisSide(m_template.getAxis());
  }

  /**
   * Returns true for every side, so an overriding class decides when labels hide.
   */
  protected boolean isAxisLabelVisible(int nSide)
  {
    return true;
  }

  /**
   * Maps the base relative coordinate onto the axis. Example: origin -8000, length 16000 and base
   * 0.25 give -4000.
   */
  public double getBaseCoord()
  {
    if (m_bNumericAxis) {                                     // verify that axis is numeric
      return m_axisOrgVC + getBaseRelCoord() * m_axisLengthVC;
    } else {
      throw new AssertionException("Numerical method called by ordinal axis");
    }
  }

  /**
   * Same origin + relative * length mapping as getBaseCoord, using the centre of group g; it
   * throws for numeric axes.
   */
  public double getCenterCoord(int g)
  {
    if (!m_bNumericAxis) {                                    // verify that axis is ordinal
      return m_axisOrgVC + getCenterRelCoord(g) * m_axisLengthVC;
    } else {
      throw new AssertionException("Numerical method called by ordinal axis");
    }
  }

  public double getCenterCoord(double g)
  {
    if (!m_bNumericAxis) {                                    // verify that axis is ordinal
      return m_axisOrgVC + getCenterRelCoord(g) * m_axisLengthVC;
    } else {
      throw new AssertionException("Numerical method called by ordinal axis");
    }
  }

  public double getHighCoord (int s, int g)
  {
    if (!m_bNumericAxis) {                                        // verify that axis is ordinal
      return m_axisOrgVC + getHighRelCoord(s, g) * m_axisLengthVC;
    } else {
      throw new AssertionException("Numerical method called by ordinal axis");
    }
  }

  /**
   * Runs the label layout steps in order. It finds label space, measures the title, re-narrows the
   * space for nested O1 labels once the title height is known, then sets alignments, label
   * rectangles and finally the title box. Results go into rVectLabels, nVectAlign and rTitle.
   */
  protected void getLabelAndTitlePos(int nSide, int nNumLabels, Vector rVectLabels, Vector fVectRelLabelPos, Vector nVectAlign, Rectangle rTitle, boolean bLabelRotate, int nAutoSkip, int nLabelBegin, int nSkipFactor, TextStyleObj textStyle)
  {
    Dimension dimTitle;
    Rectangle rSpace;

    rSpace = getSpaceAvailableForLabel(nSide, m_Perspective.m_VC, null);

    // Staggering a single label would only halve its space, so it needs two or more.
    boolean bStaggerLabels = m_bLabelStagger && nNumLabels > 1;

    // A zero x offset also counts as a left depth wall here.
    boolean bLeftDepthWall  = m_frameDepthOffset.x >= 0;

    // For vertical axes calcTitleSpace swaps dimensions, so dimTitle.height is the title's
    // thickness across the axis in either orientation.
    dimTitle = calcTitleSpace(nSide, bStaggerLabels, rSpace, rTitle); // in vc

    if( isO1WithNestedLabels() && dimTitle.height != 0 )
      rSpace = getSpaceAvailableForLabel(nSide, m_Perspective.m_VC, dimTitle);

    getTitleRotation(m_template, nSide);

    // 'rSpace' will be adjusted so that it contains only the space available for labels.
    int nTitleSpace = dimTitle.height;

    // A title adds a 10 device-unit gap, measured across the axis: horizontal units for a vertical
    // axis, vertical units otherwise. With no title the labels get the whole depth of the space.
    if(nTitleSpace > 0){
      if (isVertical())
        nTitleSpace += m_Perspective.m_VC.destToVirtWidth(10);  // 10 dcd is title axis label distance
      else
        nTitleSpace += m_Perspective.m_VC.destToVirtHeight(10);     // 10 dcd is title axis label distance
    }

    // Alignments must be filled before positions because both vectors are indexed per label.
    calcLabelAlignments(nSide, nNumLabels, nVectAlign);

    calcLabelPositions(nSide, nNumLabels, fVectRelLabelPos, rSpace, nTitleSpace, bStaggerLabels, rVectLabels);

    calcTitleBox(nSide, rSpace, dimTitle, bLeftDepthWall, rTitle);
  }

  /**
   * Converts each relative label position to virtual coordinates, then builds one rectangle per
   * label centred on its position. Its size along the axis is the label spacing less a gap, and
   * across the axis it is the space depth less the title space. Staggered labels alternate between
   * the half nearer the frame (even indexes) and the outer half (odd indexes).
   */
  protected void calcLabelPositions(int nSide, int nNumLabels, Vector fVectRelLabelPos, Rectangle rSpace, int nTitleSpace, boolean bStaggerLabels, Vector rVectLabels)
  {
    boolean bLeftDepthWall = m_frameDepthOffset.x >= 0;
    boolean bRightDepthWall = m_frameDepthOffset.x < 0;
    IdentObj idLabel       = m_template.getLabel();

    int nMaxLabelDim;
    int nLabelPos[] = new int[nNumLabels];
    for(int i = 0; i < nNumLabels; i++){
      // Each element must be a Double, and there must be at least nNumLabels of them, or the cast
      // or the elementAt call throws.
      double d = ((Double) fVectRelLabelPos.elementAt(i)).doubleValue();
      nLabelPos[i] = (int) scaleToVC(d);
      if(m_bVertScale){
        // Labels on the side carrying the depth wall move by the depth offset, so they line up
        // with the wall's front edge rather than the back frame.
        if(nSide == 0 && bLeftDepthWall || nSide == 1 && bRightDepthWall)
          nLabelPos[i] -= m_frameDepthOffset.y;
      }else{
        if((bLeftDepthWall || bRightDepthWall) && nSide == 0)
          nLabelPos[i] -= m_frameDepthOffset.x;
      }
    }

    int fontSize;
    // Font size is needed in device units; relative sizes are stored in virtual height and
    // converted.
    if (!m_Perspective.getFontSizeAbsolute(idLabel))
      fontSize = m_Perspective.getVC().virtToDestHeight(m_Perspective.getFontSizeVC(idLabel));
    else
      fontSize = m_Perspective.getFontSize(idLabel);

    int rotation = m_Perspective.getTextRotation(idLabel);
    // Rotation codes 1 and 2 both count as rotated; any other code counts as unrotated.
    boolean rotated = (rotation == 2) || (rotation == 1);
    // The gap is actually needed only after rotation is taken into consideration.
    // axis label rotated in VT ==> distance needed in HZ.
    // So, if vertical and not rotated OR horizontal and rotated,
    //      only a small fixed gap is kept between the label bounds for each tick label.
    // Otherwise the gap depends on the font size.
    int gap;
    if ((m_bVertScale && !rotated) ||
        (!m_bVertScale && rotated)) {
      gap = VERTICAL_LABEL_GAP;
    } else {
      gap = TextStyleObj.calcAxisLabelGap(fontSize);
    }

    // The gap is converted along the axis direction: heights for a vertical axis, widths for a
    // horizontal one.
    if (m_bVertScale)
      gap = m_Perspective.getVC().destToVirtHeight(gap);
    else
      gap = m_Perspective.getVC().destToVirtWidth(gap);


    // Spacing comes from the first two labels only, so uneven spacing is not considered. Example:
    // positions -8000 and -6000 with gap 20 give 1980, or 3960 when staggered, because neighbours
    // sit in different rows.
    if(nNumLabels > 1){
      nMaxLabelDim = Math.abs(nLabelPos[1] - nLabelPos[0]) - gap;
      if(bStaggerLabels)
        nMaxLabelDim *= 2;
    }else{
      // With zero or one label the whole space extent along the axis is allowed.
      if(m_bVertScale)
          nMaxLabelDim = rSpace.height;
      else
          nMaxLabelDim = rSpace.width;
    }

    boolean bFlip = false;
    // Cleared first so the vector holds exactly nNumLabels rectangles afterwards.
    rVectLabels.removeAllElements();
    for(int i = 0; i < nNumLabels; i++){
      Rectangle rLabel = new Rectangle(0, 0, 0, 0);

      if (m_bVertScale){
        rLabel.y = nLabelPos[i] - nMaxLabelDim / 2;
        rLabel.height = nMaxLabelDim;
        rLabel.width = rSpace.width-nTitleSpace;
        if (bStaggerLabels){
          rLabel.width /= 2;
          rLabel.x = rSpace.x;
          // Side 0 space lies outside the frame on the low side, so adding the half width puts
          // even labels next to the frame there. On side 1 the same is done for odd labels,
          // putting them in the outer half.
          if ( (!bFlip && nSide == 0) || (bFlip && nSide == 1) )
            rLabel.x += rLabel.width;

        }
        else
          rLabel.x = rSpace.x;

        // On side 0 the title takes the outer strip of the space, so labels start past it.
        if(nSide == 0)
          rLabel.x += nTitleSpace;
      }
      else{
          // No need to adjust the starting point for label area if nested O1 label is displayed.
        if (m_nNestingLevel == 1)
          rLabel.x = nLabelPos[i];
        else
          rLabel.x = nLabelPos[i] - nMaxLabelDim / 2;
        // At nesting level 1 the label's left edge is at its position instead of being centred on
        // it.
        rLabel.width = nMaxLabelDim;

        rLabel.height = rSpace.height-nTitleSpace;
        if (bStaggerLabels){
          rLabel.height /= 2;
          rLabel.y = rSpace.y;
          if ( (!bFlip && nSide == 0) || (bFlip && nSide == 1) )
            rLabel.y += rLabel.height;

        }
        else
          rLabel.y = rSpace.y;

        if(nSide == 0)
          rLabel.y += nTitleSpace;
      }


      rVectLabels.addElement(rLabel);
      bFlip = !bFlip;
    }
  }

  /**
   * One alignment code fits all labels on a side: side 0 gives 5 when vertical and 3 when
   * horizontal, any other side 1 or 7. insertElementAt places the codes at indexes 0..n-1, ahead
   * of anything already in the vector.
   */
  private void calcLabelAlignments(int nSide, int nNumLabels, Vector nVectAlign)
  {
    Integer nAlign = new Integer(3);
                    // determine the initial text alignment of axis labels:
                    // These alignments are designed to put 0 degree axis label
                    // at the nearest point with respect to the corresponding tick.
    if(nSide == 0)
      if(m_bVertScale)
        nAlign = new Integer(5);
      else
        nAlign = new Integer(3);
    else
      if(m_bVertScale)
        nAlign = new Integer(1);
      else
        nAlign = new Integer(7);

    for(int i = 0; i < nNumLabels; i++){
      nVectAlign.insertElementAt(nAlign,i);
    }
  }

  private Dimension calcTitleSpace(int nSide, boolean bStaggerLabels, Rectangle rSpace, Rectangle rTitle)
  {
    IdentObj title = getTitle();
    String strTitle = m_Perspective.getTextString(title);

    Dimension dimTitleVC = new Dimension(0,0);

    // A hidden title or an empty title string takes no space, so later steps see a 0 by 0 title.
    if (!m_Perspective.getDisplay (title) ||
         strTitle.length() == 0)
     return dimTitleVC;

    TextStyleObj titleTextStyle = getTitleTextStyle(nSide);

    int nTitleFontSizeVC = getTitleFontSizeVC();
    int nDestTitleFontSize = m_Perspective.m_VC.virtToDestHeight(nTitleFontSizeVC);

    Graphics gx = m_Perspective.getGraphicsContext();
    // The limit is the full 16000 by 16000 virtual extent, converted to device units to match what
    // getTextSizeDC measures against.
    Dimension dimMax = new Dimension(16000, 16000);
    dimMax = m_Perspective.m_VC.virtToDest(dimMax); // convert the space available to DC so it can be compared to what getTextSizeDC returns

    Dimension dimTitleDC = titleTextStyle.getTextSizeDC(gx, strTitle, nDestTitleFontSize, m_Perspective.m_VC, dimMax, null);
    //swap dimensions in vertical labels for alignment computations
    if(isVertical()){
      dimTitleVC.width = m_Perspective.m_VC.destToVirtHeight(dimTitleDC.width);
      dimTitleVC.height = m_Perspective.m_VC.destToVirtWidth(dimTitleDC.height);
    }
    else {
      dimTitleVC.width = m_Perspective.m_VC.destToVirtWidth(dimTitleDC.width);
      dimTitleVC.height = m_Perspective.m_VC.destToVirtHeight(dimTitleDC.height);
    }

    return dimTitleVC;
  }

  /**
   * Does nothing when rTitle is null. Otherwise the title spans the axis extent: the min to max
   * value coordinates for numeric axes, or origin to origin + length for ordinal ones. It sits at
   * the outer edge of the label space with the measured thickness. Example: min -8000 and max 8000
   * give a span starting at -8000 with size 16000.
   */
  private void calcTitleBox(int nSide, Rectangle rSpace, Dimension dimTitle, boolean bLeftDepthWall, Rectangle rTitle)
  {
    if (rTitle != null)
    {
      if(m_bVertScale){
        if(isNumericAxis()){
          rTitle.y = (int) Math.min(getMinCoord(), getMaxCoord());
          rTitle.height = (int) java.lang.Math.abs(getMaxCoord() - getMinCoord());
        }else{
          rTitle.y = java.lang.Math.min(m_axisOrgVC, m_axisOrgVC + m_axisLengthVC);
          rTitle.height = java.lang.Math.abs(m_axisLengthVC);
        }
        // The title follows the labels onto the depth wall front when both are on side 0.
        if(nSide == 0 && bLeftDepthWall)
          rTitle.y -= m_frameDepthOffset.y;
        rTitle.width = dimTitle.height;
        if(nSide == 0)
          rTitle.x = rSpace.x;
        else
          rTitle.x = rSpace.x + rSpace.width - dimTitle.height;
      }else{
        if(isNumericAxis()){
          rTitle.x = (int) Math.min(getMinCoord(), getMaxCoord());
          rTitle.width = (int) java.lang.Math.abs(getMaxCoord() - getMinCoord());
        }else{
          rTitle.x = java.lang.Math.min(m_axisOrgVC, m_axisOrgVC + m_axisLengthVC);
          rTitle.width = java.lang.Math.abs(m_axisLengthVC);
        }

        // Unlike the vertical case, a horizontal side-0 title shifts by the depth x offset
        // whichever wall is present; with zero offset nothing moves.
        if (nSide == 0)
          rTitle.x -= m_frameDepthOffset.x;

        rTitle.height = dimTitle.height;
        if(nSide == 0)
          rTitle.y = rSpace.y;
        else
          rTitle.y = rSpace.y + rSpace.height - dimTitle.height;
      }
    }

  }

  /**
   * Numeric axes delegate to getNumericLabels. Ordinal axes return, in order of preference, series
   * labels, the nested O1 labels for this nesting level, or group labels, each in enumerator
   * order.
   */
  protected Vector getLabels ()
  {
    if(m_bNumericAxis){
      return getNumericLabels();
    }else{
      int nNumLabels = getNumLabels();
      Vector sVectLabels = new Vector(nNumLabels);

      if (useSeriesLabels()) {
        SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
        while (sEnum.hasMoreElements())
        {
          int s = sEnum.nextSeries();
          // Each enumerated index must lie inside the data's total series count before it is used.
          PfjAssert.pfjAssert(s >= 0 && s < m_Access.getNumTotalSeries());
          sVectLabels.addElement(m_Perspective.getSeriesLabel(s));
        }
      }
      else if (isO1WithNestedLabels()) {
        sVectLabels = m_cbO1Labels.getAllLabels( m_nNestingLevel );
      }
      else {
        GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
        while (gEnum.hasMoreElements())
        {
          int g = gEnum.nextGroup();
          PfjAssert.pfjAssert(g >= 0 && g < m_Access.getNumTotalGroups());
          sVectLabels.addElement(m_Perspective.getGroupLabel(g));
        }
      }

      return sVectLabels;
    }
  }

  /**
   * Returns null for numeric axes. Ordinal axes get one ident per series or per group, in the same
   * enumeration order as getLabels. Nested O1 axes take the group branch here.
   */
  protected Vector getLabelIdents()
  {
    Vector  idents = null;

    if (!m_bNumericAxis) // verify that axis is ordinal
    {
      int nNumLabels = getNumLabels();
      idents = new Vector(nNumLabels);

      if (useSeriesLabels()) {
        SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
        while (sEnum.hasMoreElements())
        {
          int s = sEnum.nextSeries();
          PfjAssert.pfjAssert(s >= 0 && s < m_Access.getNumTotalSeries());
          idents.addElement (new IdentObj(-3, s));
        }
      }
      else {
        GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
        while (gEnum.hasMoreElements())
        {
          int g = gEnum.nextGroup();
          PfjAssert.pfjAssert(g >= 0 && g < m_Access.getNumTotalGroups());
          idents.addElement (new IdentObj(-3, -3, g));
        }
      }
    }

    return idents;
  }

  /**
   * Low end of the slot for series s in group g; the same mapping as the other ordinal coordinate
   * methods.
   */
  public double getLowCoord(double s, double g)
  {
    if (!m_bNumericAxis) {               // verify that axis is ordinal
      return m_axisOrgVC + getLowRelCoord(s, g) * m_axisLengthVC;
    } else {
      throw new AssertionException("Numerical method called by ordinal axis");
    }
  }

  public double getLowCoord(int s, int g)
  {
    if (!m_bNumericAxis) {               // verify that axis is ordinal
      return m_axisOrgVC + getLowRelCoord(s, g) * m_axisLengthVC;
    } else {
      throw new AssertionException("Numerical method called by ordinal axis");
    }

  }

  protected boolean getMajorGridDisplay(AxisTemplate axisID)
  {
    return m_Perspective.getDisplay(axisID.getMajor());
  }

  protected boolean getMinorGridDisplay(AxisTemplate axisID)
  {
    return m_Perspective.getDisplay(axisID.getMinor());
  }

  /**
   * Works on a copy of the total space so the nested O1 narrowing cannot change the rectangle
   * getSpaceAvailable built.
   */
  public Rectangle getSpaceAvailableForLabel(int nSide, VC vc, Dimension dimTitle)
  {
    Rectangle rTotalSpace = getSpaceAvailable(nSide, vc);
    Rectangle rLabelSpace = new Rectangle(rTotalSpace.x, rTotalSpace.y, rTotalSpace.width, rTotalSpace.height);

    if ( isO1WithNestedLabels() )
      rLabelSpace = getNestedO1SpaceAvailableForLabel( rLabelSpace, dimTitle );

    return rLabelSpace;
  }

  /**
   * With a title dimension present, it first removes the title height plus a 10 device-unit margin
   * from the low edge of y. When there is more than one level it then gives this nesting level one
   * slot of the remaining extent. Null label data or a single level leaves the space as it is.
   */
  private Rectangle getNestedO1SpaceAvailableForLabel(Rectangle rLabelSpace, Dimension dimTitle)
  {
    double fBracketFactor = 0.0;
    int margin = 0;
    if ( dimTitle != null )
    {
      margin = m_Perspective.m_VC.destToVirtHeight(10);
      rLabelSpace.height -= ( dimTitle.height + margin );
      rLabelSpace.y += ( dimTitle.height + margin );
    }

    if ( m_cbO1Labels != null )
    {
      int nLevels = m_cbO1Labels.getNumLevels();
      if ( nLevels > 1 )
      {
        // Brackets take up additional space
        if ( m_bNestedLabelBrackets )  fBracketFactor = 0.5;
        // Brackets, when enabled, take half a level between neighbours. Example: 3 levels with
        // brackets give 3 + 2 * 0.5 = 4, so a width of 4000 yields slots of 1000 with 500-unit
        // brackets. Level 0 is offset by (1000 + 500) * 2 = 3000.
        double fFactor = nLevels + (nLevels-1)*fBracketFactor;

        if ( m_bVertScale )
        {
          double fWidth = rLabelSpace.width/fFactor;
          int nBracket = (int)(fWidth*fBracketFactor);
          rLabelSpace.width = (int)fWidth;
          rLabelSpace.x += (rLabelSpace.width+nBracket) * (nLevels-1-m_nNestingLevel);
        }
        else
        {
          double fHeight = rLabelSpace.height/fFactor;
          int nBracket = (int)(fHeight*fBracketFactor);
          rLabelSpace.height = (int)fHeight;
          rLabelSpace.y += (rLabelSpace.height+nBracket ) * (nLevels-1-m_nNestingLevel);
        }
      }
    }

    return rLabelSpace;
  }


  /**
   * Builds the rectangle beside the frame that labels and title may use on one side, reaching out
   * to half the virtual size. It is then cut back by a displayed legend, and on the horizontal
   * axis also by footnote, title or subtitle. Inside and outside margins come off last. Any side
   * other than 0 takes the second branch.
   */
  private Rectangle getSpaceAvailable(int nSide, VC vc)
  {
    Rectangle  rSpace;
    int        newX, newY, newWidth;
    Rectangle  rFrame = new Rectangle(m_rFrame.x, m_rFrame.y, m_rFrame.width, m_rFrame.height);
    Dimension  dimVirtBounds = vc.getVirtDimension();// VC

    boolean  bLeftDepthWall  = m_frameDepthOffset.x >= 0;
    boolean  bRightDepthWall = m_frameDepthOffset.x <  0;

    Rectangle  rLegend = null;
    Rectangle  rTitle = null;
  Rectangle rSubtitle = null;
    Rectangle  rFootnote = null;

  // Order: legend, title, subtitle, footnote

  IdentObj idLegend = m_Perspective.getLegendArea();

  // Each rectangle stays null unless its item is displayed, so hidden items never limit the space.
  if (m_Perspective.getDisplay(idLegend))
        rLegend = m_Perspective.getRect(idLegend);

  IdentObj idTitle = m_Perspective.getTitle();

  if (m_Perspective.getDisplay(idTitle))
        rTitle = m_Perspective.getRect(idTitle);

  IdentObj idSubtitle = m_Perspective.getSubtitle();

  if (m_Perspective.getDisplay(idSubtitle))
        rSubtitle = m_Perspective.getRect(idSubtitle);

  IdentObj idFootnote = m_Perspective.getFootnote();

  if (m_Perspective.getDisplay(idFootnote))
        rFootnote = m_Perspective.getRect(idFootnote);

    if (nSide == 0) {
      if (m_bVertScale) {
        // Widens the frame left into the depth wall and drops it by the depth y, so labels clear
        // the wall.
        if (bLeftDepthWall) {
          rFrame.x -= m_frameDepthOffset.x;
          rFrame.width += m_frameDepthOffset.x;
          rFrame.y -= m_frameDepthOffset.y;
        }

        // Spans from the left edge of the virtual area to the frame's left edge, 100 beyond the
        // frame at each end. Example: virtual width 32000 and frame x -12000 give x -16000 and
        // width 4000.
        rSpace = new Rectangle(-dimVirtBounds.width/2,
                               rFrame.y-100,
                               rFrame.x + dimVirtBounds.width/2 ,
                               rFrame.height+200);

      // The space is cut only by a legend that ends left of the space's right edge and overlaps it
      // vertically; the space then starts at the legend's right edge.
      if ( rLegend != null && rLegend.x+rLegend.width < rSpace.x+rSpace.width && (rLegend.y+rLegend.height) > rSpace.y && rLegend.y < (rSpace.y+rSpace.height) )
      {
            newX = rLegend.x+rLegend.width;
            newWidth = rSpace.x+rSpace.width-newX;

            rSpace.x = newX; rSpace.width = newWidth;
          }

     int inside = m_Perspective.m_VC.destToVirtWidth(LABEL_MARGIN_INSIDE);
     int outside = m_Perspective.m_VC.destToVirtWidth(LABEL_MARGIN_OUTSIDE);
     // The outside margin moves the far edge in, and the inside margin keeps labels off the frame.
     rSpace.x += outside;
     rSpace.width -= (inside + outside);
      }
      else {
        // Any depth offset, left or right, widens and lowers the frame here.
        if( bLeftDepthWall || bRightDepthWall ) {
          rFrame.x -= m_frameDepthOffset.x;
          rFrame.width += m_frameDepthOffset.x;
          rFrame.y -= m_frameDepthOffset.y;
        }

        rSpace = new Rectangle(rFrame.x-100,
                               -dimVirtBounds.height/2,
                               rFrame.width+200,
                               dimVirtBounds.height/2+rFrame.y);

        newY = rSpace.y;
        // A legend or footnote whose top lies inside the space raises its bottom, and the higher
        // of the two wins.
        if ( rLegend != null && (rLegend.y+rLegend.height) < rSpace.y+rSpace.height && rLegend.x+rLegend.width > rSpace.x && rLegend.x < rSpace.x+rSpace.width )
              newY = rLegend.y+rLegend.height;

        // Check footnote
        if ( rFootnote != null && (rFootnote.y+rFootnote.height) < rSpace.y+rSpace.height )
      {
            int top = rFootnote.y+rFootnote.height;
            if ( top > newY ) newY = top;
        }

        rSpace.height -= newY-rSpace.y; rSpace.y = newY;

        int inside = m_Perspective.m_VC.destToVirtHeight(LABEL_MARGIN_INSIDE);
        int outside = m_Perspective.m_VC.destToVirtHeight(LABEL_MARGIN_OUTSIDE);

        // add the extra bottom axis margin to the LABEL_MARGIN_INSIDE. This will
        // artificially increase the inside MARGIN which is already being inflated.
        // By doing this, the space available for axis labels will be correctly
        // reduced, while the needed margins will be maintained.

        int extra = m_Perspective.getAdditionalBottomAxisMargin();
        // Added to the inside margin so the extra strip comes out of the label space and sits next
        // to the frame.
        if (extra > 0)
          inside += extra;

        rSpace.y += outside;
        rSpace.height -= (inside + outside);
      }
    } else {
      if (m_bVertScale) {
        // The right wall offset is negative, so subtracting it widens the frame to the right by
        // its size.
        if (bRightDepthWall) {
          rFrame.width -= m_frameDepthOffset.x;
          rFrame.y -= m_frameDepthOffset.y;
        }

        rSpace = new Rectangle(rFrame.x+rFrame.width,
                               rFrame.y-100,
                               dimVirtBounds.width/2-rFrame.x-rFrame.width,
                               rFrame.height+200);

        // A legend that starts right of the space's left edge and overlaps vertically caps the
        // width at the legend's left edge.
        if ( rLegend != null && rLegend.x > rSpace.x && (rLegend.y+rLegend.height) > rSpace.y && rLegend.y < (rSpace.y+rSpace.height) )
              rSpace.width = rLegend.x-rSpace.x;

     int inside = m_Perspective.m_VC.destToVirtWidth(LABEL_MARGIN_INSIDE);
     int outside = m_Perspective.m_VC.destToVirtWidth(LABEL_MARGIN_OUTSIDE);
     rSpace.x += inside;
     rSpace.width -= (inside + outside);
      }
      else {
        rSpace = new Rectangle(rFrame.x-100,
                               rFrame.y+rFrame.height,
                               rFrame.width+200,
                               dimVirtBounds.width/2-(rFrame.y+rFrame.height));

        // The space top is lowered to the lowest bottom edge among a legend, title or subtitle
        // lying above its start.
        newY = rSpace.y+rSpace.height;
        if ( rLegend != null && rLegend.y > rSpace.y && (rLegend.x+rLegend.width) > rSpace.x && rLegend.x < rSpace.x+rSpace.width )
              newY = rLegend.y;

        // Check title
        if ( rTitle != null && rTitle.y > rSpace.y && rTitle.y < newY )
          newY = rTitle.y;

        // Check subtitle
        if ( rSubtitle != null && rSubtitle.y > rSpace.y && rSubtitle.y < newY )
          newY = rSubtitle.y;

        // no check for footnote

        rSpace.height = newY-rSpace.y;

        int inside = m_Perspective.m_VC.destToVirtHeight(LABEL_MARGIN_INSIDE);
        int outside = m_Perspective.m_VC.destToVirtHeight(LABEL_MARGIN_OUTSIDE);
        rSpace.y += inside;
        rSpace.height -= inside + outside;
      }
    }

    return rSpace;
  }

  /**
   * Returns the configured rotation when axis titles may be moved. Otherwise a vertical side-0
   * title keeps code 2 and any other value becomes 1. A vertical side-1 title keeps 1 and any
   * other value becomes 2. All remaining cases, including vertical side 2, get 0.
   */
  protected int getTitleRotation(AxisTemplate template, int nSide)
  {
    IdentObj title = getTitle();
    int nRotation = m_Perspective.getTextRotation(title);
    if (!m_Perspective.getMoveAxisTitles())
    {

      // Titles of vertical axes are rotated or stacked; all others are horizontal.
      if (nSide == 0 && m_bVertScale) // vertical axis on side 0
      {
        if(m_Perspective.getTextRotation(title) == 2)
          nRotation = 2;
        else
          nRotation = 1;
      }
      else if(nSide == 1 && m_bVertScale) // vertical axis on side 1
      {
        if(m_Perspective.getTextRotation(title) == 1)
        {
          nRotation = 1;
        }
        else
          nRotation = 2;
      }
      else nRotation = 0;
    }

    return nRotation;
  }

  /**
   * Example: origin -8000, length 16000 and relative 0.5 give 0.
   */
  public double getValueCoord (double fValue)
  {
    if (m_bNumericAxis) {                         // verify that axis is numeric
      return m_axisOrgVC + getValueRelCoord(fValue) * m_axisLengthVC;
    } else {
      throw new AssertionException("Numerical method called by ordinal axis");
    }
  }

  /**
   * Inverse of getValueCoord: coordinate 0 with origin -8000 and length 16000 gives relative 0.5.
   * With length 0, as before calc, the double division yields an infinite or NaN relative value.
   */
  public double getValueFromCoord(int nCoord)
  {
    if (m_bNumericAxis) {// verify that axis is numeric
      return getValueFromRelCoord(((double)nCoord - m_axisOrgVC) / (double)m_axisLengthVC);
    } else {
      throw new AssertionException("Numerical method called by ordinal axis");
    }
  }

  /**
   * Converts the coordinate to a relative position the same way as getValueFromCoord, then asks
   * for the group above it.
   */
  public int getGroupAboveCoord(int nCoord)
  {

    if (!m_bNumericAxis)
    {
      // verify that axis is ordinal
      return getGroupAboveRelCoord(((double)nCoord - m_axisOrgVC) / m_axisLengthVC);
    }
    else
    {
      throw new AssertionException("Ordinal Axis method call on numerical axis");
    }
  }

  public int getGroupBelowCoord(int nCoord)
  {
    if (!m_bNumericAxis)
    {
      // verify that axis is ordinal
      return getGroupBelowRelCoord(((double)nCoord - m_axisOrgVC) / m_axisLengthVC);
    }
    else
    {
      throw new AssertionException("Ordinal Axis method call on numerical axis");
    }
  }

  /**
   * Called at the start of calc so origin and length follow m_rFrame as it stands then.
   */
  private void initAxis()
  {
    if(m_bVertScale){
      m_axisLengthVC = m_rFrame.height;
      m_axisOrgVC    = m_rFrame.y;
    }else{
      m_axisLengthVC = m_rFrame.width;
      m_axisOrgVC    = m_rFrame.x;
    }
  }

  /**
   * Reads everything from the perspective at construction, so the depth offset, stagger flag and
   * frame are not refreshed until a new object is made. Origin and length start at 0 until calc.
   */
  private void initVariables(boolean bVertical, boolean bDisplayOnCalc)
  {
    boolean bY1Axis = (m_template.getAxis().getObjectID() == m_Perspective.getY1Axis().getObjectID());
    boolean bY2Axis = (m_template.getAxis().getObjectID() == m_Perspective.getY2Axis().getObjectID());

    m_bVertScale = bVertical;
    m_axisLengthVC = 0;
    m_axisOrgVC = 0;
    m_frameDepthOffset = m_Perspective.getFrameDepthOffset();
    m_bLabelStagger = m_Perspective.getLabelStagger(m_template.getLabel());

    m_rLegend = m_Perspective.getRect(new IdentObj(12));
    m_rTitle = m_Perspective.getRect(new IdentObj(5));
    m_rSubTitle = m_Perspective.getRect(new IdentObj(4));
    m_rFootnote = m_Perspective.getRect(new IdentObj(3));

    m_bDisplayOnCalc = bDisplayOnCalc;
    // For Y1 or Y2 axes with a group scroller, 8 device units come off the bottom of a vertical
    // axis frame, or 12 off the left of a horizontal one, leaving room for the buttons.
    m_rFrame = m_Perspective.getFrameRect(false);
    // Reduce frame width if scroller buttons are present
    if ( (bY1Axis || bY2Axis) && m_Perspective.isGroupScrollerPresent() )
    {
      if(m_bVertScale){
        int nHeight = m_Perspective.m_VC.destToVirtHeight(8);
        m_rFrame.y += nHeight;
        m_rFrame.height -= nHeight;
      }else{
        int nWidth = m_Perspective.m_VC.destToVirtWidth(12);
        m_rFrame.x += nWidth;
        m_rFrame.width -= nWidth;
      }
    }
  }

  /**
   * Returns the field itself, so a caller that changes the rectangle changes this axis's frame.
   */
  Rectangle getFrameRect()
  {
    return m_rFrame;
  }

  protected boolean isPolarAxis()
  {
    return false;
  }

  /**
   * The same origin + relative * length mapping as getValueCoord, without the numeric check, so
   * ordinal positions can use it.
   */
  protected double scaleToVC(double fRelPos)
  {
    double fPosVC;

    fPosVC = m_axisOrgVC + fRelPos * m_axisLengthVC;

    return fPosVC;
  }

  private boolean hasDepth()
  {
    return m_Perspective.getDepthRadius() > 0;
  }

  /**
   * Uses a solid line style.
   */
  protected void calcLineOnFrame(int nStyle, double fRelPos, IdentObj id,
               BlackBoxIF blackBox, int nLineWidth)
  {
    calcLineOnFrame (nStyle, fRelPos, id, blackBox, nLineWidth, Perspective.SOLID);
  }

  /**
   * Draws one line or tick set at a relative axis position. nStyle 0 to 4 picks the pieces, the
   * axis side picks which edges get ticks, and the depth offset decides whether ticks run into a
   * side wall or stay flat. Any other style draws nothing. Every piece gets a copy of id with its
   * misc ID raised by a wall and tick offset.
   */
  protected void calcLineOnFrame (int nStyle,
                  double fRelPos,
                  IdentObj id,
                  BlackBoxIF blackBox,
                  int nLineWidth,
                  int nLineStyle)
  {
    // Truncated to int, so fractional positions round toward zero.
    int        nPosVC = (int)scaleToVC (fRelPos);
    Rectangle  rFrame = new Rectangle(m_rFrame.x, m_rFrame.y, m_rFrame.width, m_rFrame.height);    // VC
    int        nSide = getAxisSide();
    boolean    bLeftSide = (nSide == 0 || nSide == 2);
    boolean    bRightSide = (nSide == 1 || nSide == 2);
    // The frame edges across the axis: left and right x for a vertical axis, bottom and top y for
    // a horizontal one.
    int        nLeftBottom = m_bVertScale? rFrame.x : rFrame.y;
    int        nRightTop = nLeftBottom + (m_bVertScale? rFrame.width : rFrame.height);

    // thick zero lines are shifted
    int        nOffset = 0;

    // Only style 0 uses the offset: +100 in y for vertical axes and -100 in x for horizontal ones.
    if ( nLineWidth > 1 && id.getObjectID() == 253 )
      nOffset = 100;

    boolean    bLeftDepthWall;
    boolean    bRightDepthWall;

    // With a non-zero depth radius exactly one wall flag is set, and x = 0 counts as left. With
    // zero radius, an x of 0 sets neither, so flat ticks are drawn.
    if ( m_Perspective.getDepthRadius() != 0 )
  {
      bLeftDepthWall  = m_frameDepthOffset.x >= 0;
      bRightDepthWall = m_frameDepthOffset.x <  0;
    }
    else
  {
    if ( m_frameDepthOffset.x == 0 )
    {
          bLeftDepthWall = false;
          bRightDepthWall = false;
    }
    else
    {
          bLeftDepthWall = m_frameDepthOffset.x > 0;
          bRightDepthWall = m_frameDepthOffset.x < 0;
        }
      }


    // Placed after the setup, so with display turned off the method creates no lines at all.
    if (!m_bDisplayOnCalc)  return;

    if (m_bVertScale)
    { // vert scale
      // The clip is stretched 2000 past each end of the frame along the axis, so a line up to 2000
      // beyond either end is still kept.
      rFrame.y -= 2000;
      rFrame.height += 4000;
      switch (nStyle)
      {
      case 0 :
      {
          IdentObj newID;
          int      nMisc;

          {
            // Each piece gets its own copy of id so changing its misc ID leaves the caller's ident
            // untouched.
            newID = new IdentObj(id);
            nMisc = id.getMiscID();
            newID.setMiscID(BACK_WALL+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID,
                               nLeftBottom, nPosVC+nOffset,
                               nRightTop, nPosVC+nOffset,
                               blackBox, rFrame, nLineWidth, nLineStyle);
          }

          if (bLeftDepthWall)
          {
            // The clip covers just the depth-wall strip left of the frame, as wide as the depth x
            // offset.
            Rectangle rClip = new Rectangle(nLeftBottom-m_frameDepthOffset.x,
                              rFrame.y,
                              m_frameDepthOffset.x,
                              rFrame.height);

           newID = new IdentObj(id);
           nMisc = id.getMiscID();
           newID.setMiscID(LEFT_WALL+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID,
                               nLeftBottom, nPosVC,
                               nLeftBottom-m_frameDepthOffset.x, nPosVC-m_frameDepthOffset.y,
                               blackBox, rClip, nLineWidth, nLineStyle);
          }
          else if (bRightDepthWall)
          {
            Rectangle rClip = new Rectangle(nRightTop,
                              rFrame.y,
                              -m_frameDepthOffset.x,
                              rFrame.height);

           newID = new IdentObj(id);
           nMisc = id.getMiscID();
           newID.setMiscID(RIGHT_WALL+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID,
                               nRightTop, nPosVC,
                               nRightTop-m_frameDepthOffset.x, nPosVC-m_frameDepthOffset.y,
                               blackBox, rClip, nLineWidth, nLineStyle);
          }
      }
      break;


      case 1 :
      {
          IdentObj newID;
          int      nMisc;

          newID = new IdentObj(id);
          nMisc = id.getMiscID();
          newID.setMiscID(BACK_WALL+nMisc);
          new DetLine(m_Perspective.getDetectiv(), newID, nLeftBottom, nPosVC, nRightTop, nPosVC,
                             blackBox, rFrame, nLineWidth, nLineStyle);

          // On the labelled left side a depth wall gives a tick along the depth direction to 1.15
          // times the offset, and otherwise a flat tick TICKSIZE outward. Example: offset (400,
          // 300) gives a tick from (L, p) to (L - 460, p - 345).
          if (bLeftSide)
          {
            if (bLeftDepthWall)
            {
              newID = new IdentObj(id);
              nMisc = id.getMiscID();
              newID.setMiscID(LEFT_WALL+TICK_OFFSET+nMisc);
              new DetLine(m_Perspective.getDetectiv(), newID, nLeftBottom, nPosVC,
                                 (int) (nLeftBottom+(-TICK_DEPTH_FACTOR)*m_frameDepthOffset.x),
                                 (int) ((-TICK_DEPTH_FACTOR)*m_frameDepthOffset.y + nPosVC),
                                 blackBox, null, nLineWidth, nLineStyle);
            }
            else
            {
              newID = new IdentObj(id);
              nMisc = id.getMiscID();
              newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
              new DetLine(m_Perspective.getDetectiv(), newID, nLeftBottom,     nPosVC,
                                 nLeftBottom-TICKSIZE, nPosVC, blackBox, null, nLineWidth, nLineStyle);
            }
          }
          else if (bLeftDepthWall)
          {
            Rectangle rClip = new Rectangle(nLeftBottom-m_frameDepthOffset.x,
                              rFrame.y,
                              m_frameDepthOffset.x,
                              rFrame.height);

            newID = new IdentObj(id);
            nMisc = id.getMiscID();
            newID.setMiscID(LEFT_WALL+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, nLeftBottom, nPosVC,
                               nLeftBottom-m_frameDepthOffset.x, nPosVC-m_frameDepthOffset.y,
                               blackBox, rClip, nLineWidth, nLineStyle);
          }

          if ( bRightSide )
          {
            if ( bRightDepthWall )
            {
              newID = new IdentObj(id);
              nMisc = id.getMiscID();
              newID.setMiscID(RIGHT_WALL+TICK_OFFSET+nMisc);
              new DetLine(m_Perspective.getDetectiv(), newID, nRightTop,   nPosVC,
                                 (int) (nRightTop+(-TICK_DEPTH_FACTOR)*m_frameDepthOffset.x), (int) ((-TICK_DEPTH_FACTOR)*m_frameDepthOffset.y + nPosVC),
                                 blackBox, null, nLineWidth, nLineStyle);
            }
            else
            {
              newID = new IdentObj(id);
              nMisc = id.getMiscID();
              newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
              new DetLine(m_Perspective.getDetectiv(), newID, nRightTop, nPosVC,
                                 nRightTop+TICKSIZE, nPosVC, blackBox, null, nLineWidth, nLineStyle);
            }
          }
          else if (bRightDepthWall)
          {
            Rectangle rClip = new Rectangle(nRightTop,
                              rFrame.y,
                              -m_frameDepthOffset.x,
                              rFrame.height);

            newID = new IdentObj(id);
            nMisc = id.getMiscID();
            newID.setMiscID(RIGHT_WALL+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, nRightTop, nPosVC,
                               nRightTop-m_frameDepthOffset.x, nPosVC-m_frameDepthOffset.y,
                               blackBox, rClip, nLineWidth, nLineStyle);
          }
      }
      break;

      // Inner ticks. On a depth wall the tick covers the back part from offset / 1.15 to the full
      // offset; for an offset of 460 that is from L - 400 to L - 460. Without a wall it runs
      // TICKSIZE into the frame.
      case 2 :
         if (bLeftSide) {
          if (bLeftDepthWall) {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(LEFT_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, (int)(nLeftBottom-(double)m_frameDepthOffset.x/TICK_DEPTH_FACTOR),
                     (int)(nPosVC-(double)m_frameDepthOffset.y/TICK_DEPTH_FACTOR), (nLeftBottom-m_frameDepthOffset.x),
                       (nPosVC-m_frameDepthOffset.y),
                       blackBox, null, nLineWidth, nLineStyle);
           } else {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, nLeftBottom,       nPosVC,
                       (nLeftBottom+TICKSIZE), nPosVC, blackBox, null, nLineWidth, nLineStyle);
           }
        }
        if (bRightSide) {
           if (bRightDepthWall) {
             IdentObj newID = new IdentObj(id);
             int      nMisc = id.getMiscID();
             newID.setMiscID(RIGHT_WALL+TICK_OFFSET+nMisc);
             new DetLine(m_Perspective.getDetectiv(), newID, (nRightTop-m_frameDepthOffset.x), (nPosVC-m_frameDepthOffset.y),
                       (int)(nRightTop-(double)m_frameDepthOffset.x/TICK_DEPTH_FACTOR), (int)(nPosVC-(double)m_frameDepthOffset.y/TICK_DEPTH_FACTOR),
                       blackBox, null, nLineWidth, nLineStyle);
           } else {
             IdentObj newID = new IdentObj(id);
             int      nMisc = id.getMiscID();
             newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
             new DetLine(m_Perspective.getDetectiv(), newID, nRightTop,      nPosVC,
                       (nRightTop-TICKSIZE), nPosVC, blackBox, null, nLineWidth, nLineStyle);
            }
        }
      break;

      // Outer ticks: on a depth wall from 1.15 times the offset back to the offset, beyond the
      // wall's back edge, and otherwise TICKSIZE away from the frame.
      case 3 :
         if (bLeftSide) {
          if (bLeftDepthWall) {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(LEFT_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID,
                       (int)(nLeftBottom+(-TICK_DEPTH_FACTOR)*m_frameDepthOffset.x), (int)((-TICK_DEPTH_FACTOR)*m_frameDepthOffset.y + nPosVC),
                       (nLeftBottom-m_frameDepthOffset.x), (nPosVC-m_frameDepthOffset.y),
                       blackBox, null, nLineWidth, nLineStyle);
           } else {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, nLeftBottom,       nPosVC,
                       (nLeftBottom-TICKSIZE), nPosVC, blackBox, null, nLineWidth, nLineStyle);
           }
        }
        if (bRightSide) {
           if (bRightDepthWall) {
             IdentObj newID = new IdentObj(id);
             int      nMisc = id.getMiscID();
             newID.setMiscID(RIGHT_WALL+TICK_OFFSET+nMisc);
             new DetLine(m_Perspective.getDetectiv(), newID, (nRightTop-m_frameDepthOffset.x), (nPosVC-m_frameDepthOffset.y),
                       (int)(nRightTop+(-TICK_DEPTH_FACTOR)*m_frameDepthOffset.x), (int)((-TICK_DEPTH_FACTOR)*m_frameDepthOffset.y+nPosVC),
                       blackBox, null, nLineWidth, nLineStyle);
           } else {
             IdentObj newID = new IdentObj(id);
             int      nMisc = id.getMiscID();
             newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
             new DetLine(m_Perspective.getDetectiv(), newID, nRightTop,      nPosVC,
                       (nRightTop+TICKSIZE), nPosVC, blackBox, null, nLineWidth, nLineStyle);
            }
        }
      break;

      // Crossing ticks: on a depth wall from 1.15 times the offset to offset / 1.15, and otherwise
      // TICKSIZE either side of the frame edge.
      case 4 :
         if (bLeftSide) {
          if (bLeftDepthWall) {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(LEFT_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, (int)((-TICK_DEPTH_FACTOR)*m_frameDepthOffset.x+nLeftBottom), (int)((-TICK_DEPTH_FACTOR)*m_frameDepthOffset.y+nPosVC),
                       (int)(nLeftBottom-(double)m_frameDepthOffset.x/TICK_DEPTH_FACTOR), (int)(nPosVC-(double)m_frameDepthOffset.y/TICK_DEPTH_FACTOR),
                       blackBox, null, nLineWidth, nLineStyle);
           } else {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, nLeftBottom+TICKSIZE,       nPosVC, nLeftBottom-TICKSIZE, nPosVC, blackBox, null, nLineWidth, nLineStyle);
           }
        }
        if (bRightSide) {
           if (bRightDepthWall) {
             IdentObj newID = new IdentObj(id);
             int      nMisc = id.getMiscID();
             newID.setMiscID(RIGHT_WALL+TICK_OFFSET+nMisc);
             new DetLine(m_Perspective.getDetectiv(), newID,
                           (int)(nRightTop-(double)m_frameDepthOffset.x/TICK_DEPTH_FACTOR), (int)(nPosVC-(double)m_frameDepthOffset.y/TICK_DEPTH_FACTOR),
                           (int)((-TICK_DEPTH_FACTOR)*m_frameDepthOffset.x+nRightTop), (int)((-TICK_DEPTH_FACTOR)*m_frameDepthOffset.y+nPosVC),
                           blackBox, null, nLineWidth, nLineStyle);
           } else {
             IdentObj newID = new IdentObj(id);
             int      nMisc = id.getMiscID();
             newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
             new DetLine(m_Perspective.getDetectiv(), newID, (nRightTop-TICKSIZE), nPosVC, (nRightTop+TICKSIZE), nPosVC, blackBox, null, nLineWidth, nLineStyle);
            }
        }
      break;

      } // end switch
    }
    else
    { // horz scale
      // As in the vertical case, the clip is stretched 2000 past each end of the frame along the
      // axis.
      rFrame.x -= 2000;
      rFrame.width += 4000;
      switch (nStyle)
      {
        case 0 :
        {
          IdentObj newID;
          int      nMisc;
          {

             newID = new IdentObj(id);
             nMisc = id.getMiscID();
             newID.setMiscID(BACK_WALL+nMisc);
             new DetLine(m_Perspective.getDetectiv(), newID,
                                nPosVC-nOffset, nLeftBottom,
                                nPosVC-nOffset, nRightTop,
                                blackBox, rFrame, nLineWidth, nLineStyle);
          }

          // Horizontal axes put their depth segment below the frame for either wall; it is clipped
          // to the strip the depth offset sweeps out.
          if (bLeftDepthWall || bRightDepthWall) {
            Rectangle  rClip = new Rectangle(rFrame.x-m_frameDepthOffset.x,
                                             nLeftBottom-m_frameDepthOffset.y,
                                             rFrame.width+m_frameDepthOffset.x,
                                             m_frameDepthOffset.y);

            newID = new IdentObj(id);
            nMisc = id.getMiscID();
            newID.setMiscID(LEFT_WALL+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, nPosVC, nLeftBottom,
                            nPosVC-m_frameDepthOffset.x,  nLeftBottom-m_frameDepthOffset.y,
                            blackBox, rClip, nLineWidth, nLineStyle);
          }
        } // end case
        break;

        case 1 :
        {
            IdentObj newID;
            int      nMisc;

            newID = new IdentObj(id);
            nMisc = id.getMiscID();
            newID.setMiscID(BACK_WALL+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, nPosVC, nLeftBottom, nPosVC, nRightTop,
                               blackBox, rFrame, nLineWidth, nLineStyle);

            // The bottom side with no depth gets a tick TICKSIZE downward, and with depth a
            // 1.15-times-offset tick along the depth direction. Without bottom ticks, a depth wall
            // still gets an unclipped floor line tagged BOTTOM_WALL.
            if (bLeftSide) {
              if (!bLeftDepthWall && !bRightDepthWall) {
                newID = new IdentObj(id);
                nMisc = id.getMiscID();
                newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
                new DetLine(m_Perspective.getDetectiv(), newID, nPosVC, nLeftBottom,
                                   nPosVC, nLeftBottom-TICKSIZE, blackBox, null, nLineWidth, nLineStyle);
              }
              else  {
                newID = new IdentObj(id);
                nMisc = id.getMiscID();
                newID.setMiscID(LEFT_WALL+TICK_OFFSET+nMisc);

                new DetLine(m_Perspective.getDetectiv(), newID, nPosVC, nLeftBottom,
                                   (int)(nPosVC+(-TICK_DEPTH_FACTOR)*m_frameDepthOffset.x), (int)(nLeftBottom+(-TICK_DEPTH_FACTOR)*m_frameDepthOffset.y),
                                   blackBox, null, nLineWidth, nLineStyle);

               }
            }
            else if ( bLeftDepthWall || bRightDepthWall ) {
              newID = new IdentObj(id);
              nMisc = id.getMiscID();
              newID.setMiscID(BOTTOM_WALL+nMisc);
              new DetLine(m_Perspective.getDetectiv(), newID,
                          nPosVC, nLeftBottom, nPosVC-m_frameDepthOffset.x, nLeftBottom-m_frameDepthOffset.y,
                          blackBox, null, nLineWidth, nLineStyle);
            }

            // The top side always gets a flat tick TICKSIZE upward, whatever the depth wall.
            if ( bRightSide) {
              newID = new IdentObj(id);
              nMisc = id.getMiscID();
              newID.setMiscID(RIGHT_WALL+TICK_OFFSET+nMisc);
              new DetLine(m_Perspective.getDetectiv(), newID, nPosVC, nRightTop, nPosVC, nRightTop+TICKSIZE,
                              blackBox, null, nLineWidth, nLineStyle);
          }
        } // end case
        break;

        case 2 : {
          // Inner bottom ticks: TICKSIZE upward with no depth, otherwise the back segment from
          // offset / 1.15 to the full offset.
          if (bLeftSide) {
            if (!bLeftDepthWall && !bRightDepthWall) {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, nPosVC, nLeftBottom, nPosVC, (nLeftBottom+TICKSIZE),
                             blackBox, null, nLineWidth, nLineStyle);
            }
            else {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(LEFT_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID,
                               (int)(nPosVC-(double)m_frameDepthOffset.x/TICK_DEPTH_FACTOR),
                               (int)(nLeftBottom-(double)m_frameDepthOffset.y/TICK_DEPTH_FACTOR),
                               (nPosVC-m_frameDepthOffset.x), (nLeftBottom-m_frameDepthOffset.y),
                           blackBox, null, nLineWidth, nLineStyle);
             }

           }
           if (bRightSide) {
             IdentObj newID = new IdentObj(id);
             int      nMisc = id.getMiscID();
             newID.setMiscID(RIGHT_WALL+TICK_OFFSET+nMisc);
             new DetLine(m_Perspective.getDetectiv(), newID, nPosVC, nRightTop, nPosVC, (nRightTop-TICKSIZE),
                                blackBox, null, nLineWidth, nLineStyle);
            }
        }
        break;

        // Outer bottom ticks: TICKSIZE downward with no depth, otherwise from the full offset out
        // to 1.15 times it.
        case 3 : {
          if (bLeftSide) {
            if (!bLeftDepthWall && !bRightDepthWall) {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, nPosVC, nLeftBottom, nPosVC, (nLeftBottom-TICKSIZE),
                             blackBox, null, nLineWidth, nLineStyle);
            }
            else {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(LEFT_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, (-m_frameDepthOffset.x+nPosVC),
                               (-m_frameDepthOffset.y+nLeftBottom),
                               (int)(-TICK_DEPTH_FACTOR*m_frameDepthOffset.x+nPosVC), (int)(-TICK_DEPTH_FACTOR*m_frameDepthOffset.y+nLeftBottom),
                           blackBox, null, nLineWidth, nLineStyle);
             }

           }
           if (bRightSide) {
             IdentObj newID = new IdentObj(id);
             int      nMisc = id.getMiscID();
             newID.setMiscID(RIGHT_WALL+TICK_OFFSET+nMisc);
             new DetLine(m_Perspective.getDetectiv(), newID, nPosVC, nRightTop, nPosVC, (nRightTop+TICKSIZE),
                                blackBox, null, nLineWidth, nLineStyle);
            }
        }
        break;

        // Crossing ticks: ±TICKSIZE across the bottom edge with no depth, otherwise 1.15 times the
        // offset to offset / 1.15; the top side gets ±TICKSIZE.
        case 4 : {
          if (bLeftSide) {
            if (!bLeftDepthWall && !bRightDepthWall) {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(BACK_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID, nPosVC, (nLeftBottom+TICKSIZE), nPosVC, (nLeftBottom-TICKSIZE),
                             blackBox, null, nLineWidth, nLineStyle);
            }
            else {
            IdentObj newID = new IdentObj(id);
            int      nMisc = id.getMiscID();
            newID.setMiscID(LEFT_WALL+TICK_OFFSET+nMisc);
            new DetLine(m_Perspective.getDetectiv(), newID,
                               (int)(-(double)m_frameDepthOffset.x/TICK_DEPTH_FACTOR+nPosVC),
                               (int)(-(double)m_frameDepthOffset.y/TICK_DEPTH_FACTOR+nLeftBottom),
                               (int)(-TICK_DEPTH_FACTOR*m_frameDepthOffset.x+nPosVC), (int)(-TICK_DEPTH_FACTOR*m_frameDepthOffset.y+nLeftBottom),
                           blackBox, null, nLineWidth, nLineStyle);
             }

           }
           if (bRightSide) {
             IdentObj newID = new IdentObj(id);
             int      nMisc = id.getMiscID();
             newID.setMiscID(RIGHT_WALL+TICK_OFFSET+nMisc);
             new DetLine(m_Perspective.getDetectiv(), newID, nPosVC, (nRightTop-TICKSIZE), nPosVC, (nRightTop+TICKSIZE),
                                blackBox, null, nLineWidth, nLineStyle);
            }
        }
        break;

      } // end switch
    } // end if
  } // end calcLineOnFrame


  /**
   * Moves every odd-indexed label one label depth beyond the first label: outward (lower x or y)
   * for side 0, otherwise upward or rightward. Even labels are left as they are. Example: r0.x
   * -14000 and width 1500 on vertical side 0 put odd labels at x -15500. rLabels must contain
   * Rectangle elements.
   */
  protected void adjustLabelPos(int nSide,
                                int nNumLabels,
                                Vector rLabels)
  {
    boolean bStaggerLabels =  (m_bLabelStagger &&
                               (nNumLabels > 1));

    if (bStaggerLabels)
    {
      boolean bFlip = false;
      int         i;
      Rectangle r0 = ((Rectangle) rLabels.elementAt(0));

      for (i=0; i<rLabels.size(); ++i)
      {
        Rectangle r = (Rectangle) rLabels.elementAt(i);

        if (bFlip)
        {
          if (m_bVertScale)
          {
            if (nSide == 0)
            {
              r.x = r0.x - r0.width;
            }
            else
            {
              r.x = r0.x + r0.width;
            }
          }
          else
          {
            if (nSide == 0)
            {
              r.y = r0.y - r0.height;
            }
            else
            {
              r.y = r0.y + r0.height;
            }
          }
        }

        bFlip = !bFlip;
      }
    }
  }

  /**
   * Ignores nSide and returns the perspective's justification for id.
   */
  protected int getTitleJustVert(IdentObj id, int nSide)
  {
    return m_Perspective.getTextJustVert(id);
  }

  protected int getTitleJustHoriz(IdentObj id, int nSide)
  {
    return m_Perspective.getTextJustHoriz(id);
  }


}
