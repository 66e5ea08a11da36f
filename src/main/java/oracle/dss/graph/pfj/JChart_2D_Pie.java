package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetLine;
import oracle.dss.graph.pfj.draw.DetPolygon;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.SimpleBlackBoxObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.graph.pfj.event.TDGErrorManager;

/**
 * The JChart_2D_Pie class draws the pie chart to the screen.  It extends the
 * JChart_2D class.
 */
public class JChart_2D_Pie extends JChart_2D
{
  // .................................................... 
  // ................. 2D Pie Chart State ............... 
  // .................................................... 
  double m_fRingPct;
  double m_fPieTilt;
  double m_fThickness;
  double m_maxStrLength;
  /**
   * PPR_AUTOMATIC lets calcMultiplePies choose the number of columns.
   */
  int m_nPiesPerRow;
  int m_bPieLabelDisplay;
  int m_nFeelerTextFormat;
  String m_strFeelerTextFormatPattern;
  int m_nPieFeelerTextDisplay;
  boolean m_bGTHasRing;
  boolean m_bGTProportional;
  boolean m_bGTMultiple;
  boolean m_bShowPieTotal;
  boolean m_bReverseGroups;
  int m_nKissingFeelers;
  int m_nThickOffset;
  int m_nRadius;
  /**
   * Radius before proportional scaling; drawPie scales each pie from this value, not from the
   * previous pie's m_nRadius.
   */
  int m_nSaveRadius;
  int m_temp;
  double m_fPieTotal;
  double m_fHighestGroupTotal;
  Rectangle m_rPieFrame;
  PieSliceObj[] m_slices;
  int m_nSliceCount;
  int m_nLabelHeight;
  int m_nPieLabelHeight;
  int m_nXCenter;
  int m_nYCenter;
  int m_sliceLabelLeftEdge;
  int m_sliceLabelRightEdge;
  /**
   * Label pixel widths indexed by slice index, like m_vectStrLabels and m_fullSliceLabels.
   */
  int[] m_stringWidths;
  String[] m_fullSliceLabels;
  int m_maxLabelWidthDest;
  Vector m_vectStrLabels;
  Vector m_leftSliceLabels;
  Vector m_rightSliceLabels;
  FontMetrics m_sliceLabelFM;
  Dimension m_labelDimVC;
  int m_nLineWidthFeeler;
  /**
   * Dest fields are device pixels; Virt fields hold the same length in virtual units.
   */
  int m_pivotLineVirt;
  int m_pivotLineDest;
  int m_feelerTextGapVirt;
  int m_feelerTextGapDest;
  Rectangle m_rOPI_PieFrame;
  int m_nPieBarSlice;
  Point m_ptTopSlice;
  Point m_ptBottomSlice;
  TextStyleObj m_textStyleFeelers;
  /**
   * Indexed [series][group]; null unless Other grouping is on.
   */
  boolean[][] m_bSeriesPartOfOther;
  boolean[][] m_bSeriesDrawn;
  boolean m_bOtherPercentage;
  boolean m_bLabelsAtTopOrBottom;
  boolean m_sliceLabelTruncated;
  boolean m_DetachPresent;
  /**
   * Set as side effects of createCrustPoly, createTopPoly and createSliceObj, and read by the draw
   * calls that follow them.
   */
  Area m_area;
  Arc2D m_arc2D;
  double m_xRadius;
  double m_yRadius;
  Rectangle m_drillLabelRect;
  IdentObj m_drillLabel;
  IdentObj m_drillLabelBox;
  TextStyleObj m_pieLabelTextStyleObj;
  VC m_VC;
  /**
   * Pie extents in virtual x, reset for each pie in drawPie.
   */
  int m_leftMostPointOfPie;
  int m_rightMostPointOfPie;
  int m_sliceLabelFontHeight;
  int m_virtMarginHeight;
  int m_virtMarginWidth;
  int m_sliceLabelGap;

  // .................................................... 
  // ................. 2D Pie Chart Constants ............. 
  // .................................................... 
  public static final boolean DEBUG_2D_PIE = false;
  /**
   * Device pixels between the drill label and the pie frame.
   */
  public static final int DRILL_LABEL_MARGIN = 10;
  /**
   * The SLIGHTLY_SHADED is a color contrast constant.
   */
  public static final double SLIGHTLY_SHADED = 0.8D;
  /**
   * The MORE_SHADED is a color contrast constant.
   */
  public static final double MORE_SHADED = 0.6D;
  /**
   * The MOST_SHADED is a color contrast constant.
   */
  public static final double MOST_SHADED = 0.4D;
  /**
   * The UNKNOWN_ANGLE is a default angle constant.
   */
  public static final double UNKNOWN_ANGLE = -7.D;
  /**
   * The TYPE_TOP is the Top type pie slice.
   */
  public static final int TYPE_TOP = 1000;
  /**
   * The TYPE_LEFT is the Left type pie slice.
   */
  public static final int TYPE_LEFT = 2000;
  /**
   * The TYPE_RIGHT is the Right type pie slice.
   */
  public static final int TYPE_RIGHT = 3000;
  /**
   * The TYPE_CRUST is the Crust type pie slice.
   */
  public static final int TYPE_CRUST = 4000;
  /**
   * The TYPE_RING is the Ring type pie slice.
   */
  public static final int TYPE_RING = 5000;
  /**
   * The RADIAL_FEELER is the Radial Feeler type pie slice.
   */
  public static final int RADIAL_FEELER = 100;
  /**
   * The PIVOT_FEELER is the Pivot Feeler type pie slice.
   */
  public static final int PIVOT_FEELER = 200;
  /**
   * The PPR_AUTOMATIC is the default PiesPerRow display.
   */
  public static final int PPR_AUTOMATIC = 0;
  public static final int MAX_PIELABELHEIGHT = 2500;
  public static final int LABEL_COMPENSATION = 2;
  public static final int AVG_PIELABEL_SIZE = 4;
  
  /**
   * In device pixels; converted to virtual units where used in virtual coordinates.
   */
  public static final int MARGIN = 5;
  
  /**
   * Pivot line length bounds in device pixels, applied by calcPivotLineAndGap.
   */
  public static final int MAX_PIVOT_LINE = 5;
  public static final int MIN_PIVOT_LINE = 2;
  
  /**
   * Bounds in device pixels for the gap between a feeler and its label text.
   */
  public static final int MAX_FEELER_TEXT_GAP = 3;
  public static final int MIN_FEELER_TEXT_GAP = 1;
  
  public static final int MIN_CHARS_FOR_TRUNCATION = 0;
  
  /**
   * Results of checkForCollisions: whether labels overlap or leave the frame at the top, the
   * bottom or both.
   */
  public static final int COLLISION_NONE = 0;
  public static final int COLLISION_BOTH = 1;
  public static final int COLLISION_TOP = 2;
  public static final int COLLISION_BOTTOM = 3;
  
  /**
   * Gap between slice labels as a fraction of the font height.
   */
  public static final double FONT_GAP = 0.33;
  
  /**
   * Smallest pie radius as a fraction of the available width.
   */
  public static final double MIN_RADIUS = 0.25;
 
  // .................................................... 
  // ......................... calc .......................
  // .................................................... 
  /**
   * This method overrides Base class to set up data needed to plot pie.
   *
   */	  
  public void calc()
  {
    super.calc();

    // Must run before any pie is laid out, because proportional pies divide by
    // m_fHighestGroupTotal. For other types it stays 0.
    calcHighestGroupTotal( );

    boolean bOtherSeries = m_Perspective.getOtherSeries();

    // The tables are only made when Other grouping is on. When they are null, the set calls in
    // createSliceObjects do nothing.
    if (bOtherSeries)
    {
      createSeriesPartOfOther(m_nTotalSeries, m_nTotalGroups);
      createSeriesDrawn(m_nTotalSeries, m_nTotalGroups);
    }

    m_bOtherPercentage = false;
    m_VC = m_Perspective.getVC();
	m_vectStrLabels = null;
	m_sliceLabelTruncated = false; 
	m_fullSliceLabels = null;
	m_nPieLabelHeight = 0;
	m_DetachPresent = false;
	// Clearing the cached metrics makes getSliceLabelFontMetrics rebuild them from this pass's
	// feeler style.
	m_sliceLabelFM = null;
	m_virtMarginHeight = m_VC.destToVirtHeight( MARGIN );
	m_virtMarginWidth  = m_VC.destToVirtWidth( MARGIN );  
	// The group label height is reserved before any radius is computed, since both radius routines
	// subtract it.
	if ( m_Perspective.getDisplay( 296 ) )
    	m_nPieLabelHeight = calcPieLabelHeight();
    // The feeler style must exist before the gap below reads font metrics from it.
    createFeelerTextStyle();
	
   // Calculate the slice label gap as a fixed fraction of the font height
	m_sliceLabelGap = (int)(m_VC.destToVirtHeight(TextStyleObj.getFontHeight(getSliceLabelFontMetrics()))*FONT_GAP);

    if ( m_bGTMultiple )  
      calcMultiplePies();  
    else 
      calcSinglePie();    

    calcDrillLabel( );

    // The truncation flag is set while labels are laid out in drawPie, so it is only final after
    // all pies are computed.
    if ( m_sliceLabelTruncated )
      m_Perspective.setSliceLabelsTruncated( m_sliceLabelTruncated, new IdentObj( 295 ) );
    else
      m_Perspective.setSliceLabelsTruncated( m_sliceLabelTruncated, null );
    
    fireInapropriateDataEvent();
  }
  
  /**
   * This method overrides Base class to set up data needed for scrollers.
   *
   */
  public void calcDataScrollers()
  {
    // do nothing for Pie charts
  }
  // .................................................... 
  // .................. calcHighestGroupTotal ............. 
  // .................................................... 
  /**
   * This method calculates the highest group total.
   */	
  public void calcHighestGroupTotal( )
  {
    GroupsEnumerator gEnum = new GroupsEnumerator( m_Perspective, m_Access, true );

    m_fHighestGroupTotal = 0.0;
    if ( m_bGTProportional  )
    {
      while ( gEnum.hasMoreElements() )
      {
        int g = gEnum.nextGroup();
        PfjAssert.pfjAssert( g >= 0 && g < m_nTotalGroups );

        double fThisTotal = getGroupTotal( g );
        if ( fThisTotal > m_fHighestGroupTotal )
        {
          m_fHighestGroupTotal = fThisTotal;
        }
      }
    }
  }

  // .................................................... 
  // .................. calcMultiplePies .................. 
  // .................................................... 
  /**
   * This method calculates the multiple pie graph on the pie frame.
   * 
   */	  
  public void calcMultiplePies( )
  {
    double fSumTotal = 0.0;
    
    // Determine proper row-column distribution for pies.
    //
    int nNumColsX = m_nPiesPerRow;

    if ( nNumColsX == PPR_AUTOMATIC )
    {
      // Automatic layout starts from a square grid using the truncated square root of the group
      // count, e.g. 10 groups give 3 columns.
      nNumColsX = (int)Math.sqrt( m_nGroups );

      int destPieFrameHeight = m_VC.virtToDestHeight( m_rOPI_PieFrame.height );
      int destPieFrameWidth = m_VC.virtToDestWidth( m_rOPI_PieFrame.width );

      // Tall, narrow frames drop up to two columns. Each step keeps at least one column.
      if ( destPieFrameWidth < (int)(destPieFrameHeight*0.2) && nNumColsX > 1 )
        nNumColsX--;

      if ( destPieFrameWidth < (int)(destPieFrameHeight*0.4) && nNumColsX > 1 )
        nNumColsX--;

      // Wide frames try one more column, and one more again past 2.3 times the height, but keep it
      // only if it removes a row. E.g. 10 groups need 4 rows in 3 columns and 3 rows in 4, so 4 is
      // kept; 9 groups stay at 3 columns.
      if ( destPieFrameWidth > (int)(destPieFrameHeight*1.30) )
      {
        int numRowsBefore = (m_nGroups-1)/nNumColsX+1;

        nNumColsX++;

        int numRowsAfter = (m_nGroups-1)/nNumColsX+1;

        if ( numRowsBefore == numRowsAfter )
        {
          nNumColsX--;
        }
      }

      if ( destPieFrameWidth > (int)(destPieFrameHeight*2.3) )
      {
        int numRowsBefore = (m_nGroups-1)/nNumColsX+1;

        nNumColsX++;

        int numRowsAfter = (m_nGroups-1)/nNumColsX+1;

        if ( numRowsBefore == numRowsAfter )
        {
          nNumColsX--;
        }
      }

      if ( nNumColsX < 1 )
      {
        nNumColsX = 1;
      }
    }

    int nNumRowsY;		// assigned below
    int nNumPiesLeftOver;	// assigned below

    // Asking for more columns than groups gives a single row holding every group, plus a warning.
    if ( nNumColsX > m_nGroups )
    {
      TDGErrorManager errMgr = m_Perspective.getErrorManager();
      errMgr.notifyErrorListener( this, 3973, "WARNING: Attempted using PiesPerRow greater than number of groups.", null );

      nNumRowsY = 1;
      nNumColsX = m_nGroups;
      nNumPiesLeftOver = 0;
    }
    else
    {
      // E.g. 10 groups in 4 columns give 3 rows, with 2 pies in the leftover row.
      nNumRowsY = ((m_nGroups-1)/nNumColsX)+1;    // Ceiling, with integers.
      nNumPiesLeftOver = m_nGroups % nNumColsX;
    }

    // Every pie gets the same cell size. This Rectangle is reused and moved for each pie below.
    Rectangle rectSubPie = new Rectangle( m_rOPI_PieFrame.x, m_rOPI_PieFrame.y, m_rOPI_PieFrame.width / nNumColsX, m_rOPI_PieFrame.height / nNumRowsY);
    m_nRadius = calcSinglePieRadius(rectSubPie);
    if ( m_nRadius <= 0 )
      return;
    // Modes 0 and 3 put no labels outside the pie, so the radius is recomputed to fill up to 90%
    // of the cell.
    if ( m_nPieFeelerTextDisplay == 0 || m_nPieFeelerTextDisplay == 3 )
	{
	  int rectSubPieDestHt = m_VC.virtToDestHeight(rectSubPie.height-m_nPieLabelHeight);
	  int rectSubPieDestWd = m_VC.virtToDestWidth(rectSubPie.width);
	
 	  Rectangle destRect = m_VC.getDestCoords();
	  // The squash ratios keep the ellipse round on screen: the axis along the longer device side
	  // gets a ratio below 1. E.g. an 800x400 device area gives x 0.5 and y 1.
	  double fYSquashRatio = Math.abs( (double)destRect.width ) / destRect.height;
      double fXSquashRatio = 1D;
      if ( fYSquashRatio > 1.0D )
      {
        fXSquashRatio = 1 / fYSquashRatio;
        fYSquashRatio = 1D;
      }
	  
	  int radiusDest = (int)m_VC.virtToDestWidth(m_nRadius*fXSquashRatio);
	  // E.g. a 300x200 pixel cell caps the diameter at 180 and the radius at 90.
	  if (radiusDest*2 > (int)(rectSubPieDestWd*0.90))
		 radiusDest = (int)(rectSubPieDestWd*0.90/2);
	  if (radiusDest*2 > (int)(rectSubPieDestHt*0.90))
		 radiusDest = (int)(rectSubPieDestHt*0.90/2);
      
      m_nRadius = calcVirtRadius(radiusDest,destRect);
	}

    m_nSaveRadius = m_nRadius;

    int nTopX = m_rOPI_PieFrame.x;
    // Row 0 is placed at the highest y, i.e. the top row, and later rows move down.
    int nTopY = m_rOPI_PieFrame.y + m_rOPI_PieFrame.height - rectSubPie.height;

	// Pivot line and gap are sized from the cell, not from the whole frame.
	calcPivotLineAndGap(rectSubPie.width,rectSubPie.height);

    // Allow for arbitrary data assignment, so keep running sequence number.
    int nCurrentGroup = 0;

    for (int nRowY = 0; nRowY < nNumRowsY; nRowY++)
    {
      // Calculate offset to center leftover pie row, if necessary.
      int nCenterLeftOverPieXOffset;

      // Only the last row can be short, and its pies are centred. E.g. frame width 1200, cells of
      // 300 and 2 leftovers give an offset of 600 - 300 = 300.
      if (m_nGroups < nCurrentGroup + nNumColsX)
      {
        // This is a leftover pie row.
        nCenterLeftOverPieXOffset = m_rOPI_PieFrame.width/2
             - nNumPiesLeftOver*rectSubPie.width/2;
      }
      else
      {
        // This is NOT a leftover pie row.
        nCenterLeftOverPieXOffset = 0;
      }

      for (int nColX = 0; nColX < nNumColsX; nColX++)
      {
        if (nCurrentGroup < m_nGroups)
        {
          // Add in the X-offset for centering leftover pie row.
          rectSubPie.x = nTopX + nColX*rectSubPie.width
            + nCenterLeftOverPieXOffset;
          rectSubPie.y = nTopY - nRowY*rectSubPie.height;

          // drawPie and its helpers read the frame through m_rPieFrame, which refers to this same
          // moving rectangle.
          m_rPieFrame = rectSubPie;
          double total = drawPie( rectSubPie, nCurrentGroup++ );
          fSumTotal += total;
        } 
      }
    }
  }


  // .................................................... 
  // .................. calcSinglePie ..................... 
  // .................................................... 	
  /**
   * This method calculates the single pie graph on the pie frame.
   * 
   */	  
  public void calcSinglePie()
  {
    m_rPieFrame = m_rOPI_PieFrame;

    // Label area is capped at a fixed size
    m_nLabelHeight = Math.min( 2000, m_rOPI_PieFrame.height/4 );
	
	m_nRadius = calcSinglePieRadius(m_rPieFrame);
	// A non-positive radius means the frame was too small or the group total was not positive.
	// Nothing is drawn, and m_nSaveRadius keeps its earlier value.
	if ( m_nRadius <= 0 )  
	  return;
	
    m_nSaveRadius = m_nRadius;
    drawPie( m_rOPI_PieFrame, 0 );
  }
  
  // .................................................... 
  // .................. calcSinglePieRadius .................... 
  // .................................................... 	
  /**
   * This method calculates the radius of all the pies on the pie frame.
   * <P>	
   * @param pieFrame - pie frame rectangle 
   * @return int - radius
   */	
  protected int calcSinglePieRadius(Rectangle pieFrame)
  {
    int radiusDest = 0;
    
    int availWidth = pieFrame.width;
    int availHeight = pieFrame.height;

    m_maxLabelWidthDest = 0;
    m_bLabelsAtTopOrBottom = false;

    GroupsEnumerator gEnum = getResetGroupsEnumerator();
    getResetGroupsEnumerator( false );
    int group = 0;
    // The radius is sized from the first group only.
    int g = gEnum.getAbsoluteGroup( group );

	if ( m_gt.isPieBarType() && isPieBarSliceOK() )
	{
	  // Leaves 90% of the width for the pie, e.g. 1000 becomes 900. isPieBarSliceOK returns false
	  // in this class.
	  availWidth -= availWidth - availWidth*9/10;
      // Needs adjustment here for pie bar, since room is needed for the pie bar
	}

    // Adjust the available X/Y bounds for the label areas.
	availHeight -= m_nPieLabelHeight;
    // Do not draw if the resulting pie area is unreasonably small.
    //
    if ( availHeight < 2 * 100 || availWidth < 2 * 100 )
    {
      return -1;
    }

	calcPivotLineAndGap(availWidth,availHeight);

    Rectangle rect = m_VC.getDestCoords();
	
    // Look through all series and find the largest slice detachment so that
    // the pie keeps the same size whatever slice is detached.
    //
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    // Detachment is a percent of 1500 virtual units, e.g. 20 becomes 300. Only positive values in
    // small data sets count.
    int maxDetach=0;

    while ( sEnum.hasMoreElements() )
    {
    	int s = sEnum.nextSeries();
    	PfjAssert.pfjAssert( s >= 0 && s < m_nTotalSeries );

    	double fValue;
    	if ( m_gt.isPieBarType() ) // For piebar series
			fValue = getSeriesTotal( s );
		else
		    fValue = getDataValue( s, g ).m_fValue;
    	if ( fValue > 0 && m_bSmallDataSet)
		{
		  double fDetach = m_Perspective.getPieSliceDetach( s, g ) / 100.0;
		  int nDetach = (int)(fDetach * 1500D);
		  if (nDetach > maxDetach)
			maxDetach = nDetach;
		}
    }

    // Calc starting ctr x position based on potential detachment
    //
    int nTipX=0;// largest detach
    int nTipY=0;
    if ( maxDetach > 0 )
    {
      double fXSquashRatio = 1D;
      double fYSquashRatio = Math.abs( (double)rect.width ) / (double)rect.height;

      if ( fYSquashRatio > 1.0D )
      {
        fXSquashRatio = 1 / fYSquashRatio;
        fYSquashRatio = 1D;
      }

      // Now take the tilt into account
      //
      fYSquashRatio -= fYSquashRatio * m_fPieTilt;

      // Determine the respective x and y pixel offset for the detachment
      //
      double f12OClock = -Math.PI/2;
      // The offsets point left and down. Only their magnitudes are used below, twice each, to
      // shrink the available box. E.g. maxDetach 300 with an x ratio of 0.5 reduces the width by
      // 300.
      double fAngle = f12OClock + Math.PI*1.5;
      nTipX += (int)(Math.cos( fAngle ) * fXSquashRatio * (double)maxDetach);

      fAngle = f12OClock + 0D*Math.PI*2;
      nTipY -= (int)(Math.sin( fAngle ) * fYSquashRatio * (double)maxDetach);
    }
    
    // Determine total pie values
    if( m_gt.isPieBarType() ) //  For PIEBAR
	{
	  m_fPieTotal = getSumTotal();
	  m_fHighestGroupTotal = m_fPieTotal;	  
	}
	else
	  m_fPieTotal = getGroupTotal( g );
    
    // A group with no positive values gets no pie; calcSinglePie treats -1 as "do not draw".
    if ( m_fPieTotal <= 0 )
		return -1;
	  
    FontMetrics fm = getSliceLabelFontMetrics();
    int fontHeight = TextStyleObj.getFontHeight(fm);
    // Must run before the checks below. It fills the left and right label lists,
    // m_maxLabelWidthDest and m_bLabelsAtTopOrBottom.
    getSliceLabels( g, fm );    	  
	  
	int availWidthDest = m_VC.virtToDestWidth(availWidth-Math.abs(nTipX)*2);  // Max Width of pie
    int availHeightDest= m_VC.virtToDestHeight(availHeight-Math.abs(nTipY)*2);// Max height of avail area 
	
	// Without outside labels, the radius is half the smaller available side less MARGIN pixels,
	// e.g. 600x400 gives 195.
	if ( (m_nPieFeelerTextDisplay == 0) || (m_nPieFeelerTextDisplay == 3) )
	{
   	  if (availWidthDest < availHeightDest)
	    radiusDest = availWidthDest/2 - MARGIN;
 	  else
	    radiusDest = availHeightDest/2 - MARGIN;
	    
      return calcVirtRadius(radiusDest,rect);
		
	}
	
	// From here on the radius is balanced against label room. The height bound leaves a full line
	// for labels at the top or bottom, otherwise half a line, and then about 11% or 6% more.
	int radiusByHt = availHeight/2;
        if (m_bLabelsAtTopOrBottom)
          radiusByHt-= m_VC.destToVirtHeight(fontHeight);     // Compensate for top/bottom label
        else 
          radiusByHt-= m_VC.destToVirtHeight(fontHeight/2);   // Compensate for one-line label
			
    // Max. radius based on pie ellipse 
    if (m_bLabelsAtTopOrBottom)
      radiusByHt = (int)(radiusByHt/1.125); // Leave room for a label at top or bottom
    else 
      radiusByHt = (int)(radiusByHt/1.0625);

	int radiusByHtDest = m_VC.virtToDestHeight(radiusByHt);
	
	// The smallest pie is a quarter of the available width, e.g. 250 for 1000.
	int minRadiusByWd = (int)(availWidth*MIN_RADIUS);  // Minimum radius
	int minRadiusByWdDest = m_VC.virtToDestWidth(minRadiusByWd);
	
    int minRadiusDest = 0,minRadius;
	// When even the height bound is below that minimum, height wins and is returned at once.
	if (radiusByHtDest < minRadiusByWdDest) { // Choose minRadius
	  minRadius = calcVirtRadius(radiusByHtDest,rect);// Return it as the minimum radius
	  return minRadius;
	}
	else {
	  minRadius = calcVirtRadius(minRadiusByWdDest,rect);
      minRadiusDest = minRadiusByWdDest;
	}
	
    // The largest pie is limited by half the width or by the height bound, whichever is smaller.
    int maxRadiusByWd = availWidth/2;  // Maximum radius
    int maxRadiusByWdDest = m_VC.virtToDestWidth(maxRadiusByWd);
    
    int maxRadius;
	int maxRadiusDest;
    if (radiusByHtDest < maxRadiusByWdDest) {
	  maxRadius = calcVirtRadius(radiusByHtDest,rect);
	  maxRadiusDest = radiusByHtDest;
	}
	else {
	  maxRadius = calcVirtRadius(maxRadiusByWdDest,rect);
	  maxRadiusDest = maxRadiusByWdDest;
	}

	// Calculate the delta of the space on the left/right side that is free from a pie slice can be used for the label.
	int maxSliceLabelWidthDest = (availWidthDest - minRadiusDest*2)/2; // Calculate for min pie
	int minSliceLabelWidthDest = (availWidthDest - maxRadiusDest*2)/2; // Calculate for max pie
    maxSliceLabelWidthDest -= m_feelerTextGapDest;
	minSliceLabelWidthDest -= m_feelerTextGapDest;
	if (m_nPieFeelerTextDisplay == 1) {
	  maxSliceLabelWidthDest -= m_pivotLineDest;
	  minSliceLabelWidthDest -= m_pivotLineDest;
	}
	
    maxSliceLabelWidthDest -= MARGIN;  
    minSliceLabelWidthDest -= MARGIN;
	
	// If the widest label fits beside the largest pie, the largest pie is used.
	if (m_maxLabelWidthDest < minSliceLabelWidthDest)  // If biggest label fits in maximum avail space return maximum radius
      return calcVirtRadius( maxRadiusDest,rect);
	else 
	{  // This means that label is to big no matter what pie size is
      // Mode 2 does not wrap labels. The pie grows by whatever label room is left beyond the
      // smallest pie, capped at the largest.
      if (m_nPieFeelerTextDisplay == 2)
	  {
        if (m_maxLabelWidthDest < maxSliceLabelWidthDest) { // Label still to big, but pie needs less space
       	  int newRadius = minRadiusDest + (maxSliceLabelWidthDest - m_maxLabelWidthDest);//Increase radius size
       	  if (newRadius > maxRadiusDest) // If more than max radius...assign max radius
				newRadius = maxRadiusDest;
		  return calcVirtRadius(newRadius,rect);
		}
		  return calcVirtRadius(minRadiusDest,rect);  // Otherwise use min radius
	  }
  	  // Each side needs at least two lines per label plus FONT_GAP of a line around each label.
  	  // E.g. 10 labels need 20 + 11 * 0.33 = 23.63 lines.
  	  double maxNumLines = (double)availHeightDest/fontHeight;
  	  int numLabelsOnLeft = m_leftSliceLabels.size();
	  double minNumWrapLinesReqOnLeft = numLabelsOnLeft*2 + (numLabelsOnLeft+1)*FONT_GAP; // 2 lines per label plus the gaps
	  int numLabelsOnRight = m_rightSliceLabels.size();
	  double minNumWrapLinesReqOnRight = numLabelsOnRight*2 + (numLabelsOnRight+1)*FONT_GAP; // 2 lines per label plus the gaps
  	  if ((minNumWrapLinesReqOnLeft > maxNumLines)||(minNumWrapLinesReqOnRight > maxNumLines))
	  {
		if (m_maxLabelWidthDest < maxSliceLabelWidthDest) { // Label still to big, but pie needs less space
       	  int newRadius = minRadiusDest + (maxSliceLabelWidthDest - m_maxLabelWidthDest);//Increase radius size
       	  if (newRadius > maxRadiusDest) // If more than max radius...assign max radius
				newRadius = maxRadiusDest;
		  return calcVirtRadius(newRadius,rect);
		} else
          return calcVirtRadius( minRadiusDest,rect);  // Otherwise use min radius
	  }
  
      // Wrapping cannot split a word, so the longest word plus 20% for spacing bounds how narrow a
      // line can be. It is raised to a sixth of the width when smaller, e.g. 900 wide with a
      // 60-pixel word gives 150.
      int widthOfLongestWord = getLongestStringWidth(fm);
	  widthOfLongestWord += widthOfLongestWord*0.2; // Width of gap between words in final chart version
	  if (availWidthDest/widthOfLongestWord > 6)
		widthOfLongestWord = availWidthDest/6;  // Approximate 6 words per line
	  // Reaching here means each side with labels fits two lines per label, so its count is at
	  // least 2. A side with no labels divides by zero in floating point; with a positive
	  // numerator the cast gives Integer.MAX_VALUE, so that side does not limit the minimum.
	  int numLinesPerLabelOnLeft = (int)(Math.floor(maxNumLines - (numLabelsOnLeft+1)*FONT_GAP)/numLabelsOnLeft);
	  int numLinesPerLabelOnRight = (int)(Math.floor(maxNumLines - (numLabelsOnRight+1)*FONT_GAP)/numLabelsOnRight);
	  int numLinesPerLabel = (numLinesPerLabelOnLeft < numLinesPerLabelOnRight)?numLinesPerLabelOnLeft:numLinesPerLabelOnRight;
  	  // If the widest label spread over its lines is still narrower than the longest word, the
  	  // word sets the line width. When that word fits beside the smallest pie, the pie grows into
  	  // the spare room.
  	  if (((m_maxLabelWidthDest/numLinesPerLabel) < widthOfLongestWord) && (widthOfLongestWord < maxSliceLabelWidthDest)) // Width per line still to big, but pie needs less space
	  {
       	  int newRadius = minRadiusDest + (maxSliceLabelWidthDest - widthOfLongestWord);//Increase radius size
       	  if (newRadius > maxRadiusDest) // If more than max radius...assign max radius
				newRadius = maxRadiusDest;
		  return calcVirtRadius(newRadius,rect);
	  }
      return calcVirtRadius( minRadiusDest,rect);  // Otherwise use min radius
    }
  }
    
  /**
   * This method returns the width of the longest word amongst all slice labels based on the font used.
   */
  private int getLongestStringWidth(FontMetrics fm)
  {
	// Pick the 2 words with the most characters and return the larger of their widths.
	
	String firstLongestWord="",secondLongestWord = "";
	// Character count only picks the candidates. The pixel widths of the top two decide, since in
	// a proportional font a shorter word can be wider. Null labels are skipped, and with no words
	// the result is 0.
	int firstLongestChars = 0,secondLongestChars= 0;
    for(int i=0; i<m_vectStrLabels.size();i++)
	{
	  String label = (String)m_vectStrLabels.elementAt(i);
	  if ( label != null)
	  {
	    int count=0;
	    StringTokenizer tokens = new StringTokenizer(label," "); 
		while(tokens.hasMoreTokens())
		{
		  String word = tokens.nextToken();
		  int length = word.length();
		  if (length > firstLongestChars) 
		  {
		    secondLongestChars = firstLongestChars;
		    secondLongestWord = firstLongestWord;
		    firstLongestChars = length;
			firstLongestWord = word;
		  } else if (length > secondLongestChars) 
  	      {
		    secondLongestChars = length;
			secondLongestWord = word;
		  }
	    }
      }
	}
	int widthOfFirstLongestWord = fm.stringWidth(firstLongestWord);
  	int widthOfSecondLongestWord = fm.stringWidth(secondLongestWord);
  	return (widthOfFirstLongestWord > widthOfSecondLongestWord)?widthOfFirstLongestWord:widthOfSecondLongestWord;
  }

  /**
   * This method is a helper method for determine the pie radius
   */
  private int calcVirtRadius(int radiusDest,Rectangle rect)
  {
    // Converts along the shorter device side, which is the axis whose squash ratio is 1, so the
    // radius matches the unsquashed axis of the ellipse.
    if (rect.width < rect.height)
	   return m_VC.destToVirtWidth(radiusDest);
	else
	   return m_VC.destToVirtHeight(radiusDest);
  }

  /**
   * This method gets the font metrics for the slice label.
   * @return FontMetrics - the slice label font metrics
   */
  private FontMetrics getSliceLabelFontMetrics()
  {
   // Cached until calc clears it. It needs m_textStyleFeelers, so createFeelerTextStyle must have
   // run first.
   if (m_sliceLabelFM == null)
   {
   	 Graphics graphics = m_Perspective.getGraphicsContext();
   	 Font font = m_textStyleFeelers.getFont(m_VC);
     m_sliceLabelFM = graphics.getFontMetrics(font);
     return m_sliceLabelFM;
   } else
   	return m_sliceLabelFM;
		
  }
  
  /**
   * This method calculates the size of the pivot line and gap for a given 
   * width and height.
   * @param width -	the width
   * @param height - the height
   */
  private void calcPivotLineAndGap(int width, int height)
  {
    int availWidthDest = m_VC.virtToDestWidth(width);
    int availHeightDest= m_VC.virtToDestHeight(height);

	int minDiameter = 0;
	// Half the width is compared because the labels share the width with the pie. The pivot line
	// is 4% and the gap 2% of the result, clamped to 2-5 and 1-3 pixels. E.g. 300 gives 12 and 6,
	// clamped to 5 and 3; 60 gives 2 and 1.
	if (availWidthDest/2 < availHeightDest)
	  minDiameter = availWidthDest/2;
	else 
	  minDiameter = availHeightDest;

    m_pivotLineDest = (int)(minDiameter*0.04); //Need a minimum of 2 and maximum of 5
    if (m_pivotLineDest > MAX_PIVOT_LINE)
	  m_pivotLineDest = MAX_PIVOT_LINE;
	else if (m_pivotLineDest < MIN_PIVOT_LINE)
      m_pivotLineDest = MIN_PIVOT_LINE;
    m_pivotLineVirt = m_VC.destToVirtWidth(m_pivotLineDest);

	m_feelerTextGapDest = (int)(minDiameter*0.02);  //Need a minimum of 1 and maximum of 3
	if (m_feelerTextGapDest > MAX_FEELER_TEXT_GAP)
	  m_feelerTextGapDest = MAX_FEELER_TEXT_GAP;
	else if (m_feelerTextGapDest < MIN_FEELER_TEXT_GAP)
      m_feelerTextGapDest = MIN_FEELER_TEXT_GAP;
    m_feelerTextGapVirt = m_VC.destToVirtWidth(m_feelerTextGapDest);
  }

  /**
   * This method builds up data structures needed to determine slice label positions.  It
   * Splits up the labels into two buckets for the left and right of the pie.
   * @param g - the group
   * @param fm - the font metrics
   */
  private void getSliceLabels( int g, FontMetrics fm )
  {
    // Mirrors createSliceObjects, so label positions line up with slice indices.
    double fOtherPct = 0D;
    double firstAngle = -1.0D;
    int leftInsertPos = 0;
    int rightInsertPos = 0;
    int nSeriesCount = 0;

    boolean bOtherSeries = m_Perspective.getOtherSeries();
    boolean sliceDeleted = false;

    m_leftSliceLabels = new Vector();
    m_rightSliceLabels = new Vector();
    m_vectStrLabels = new Vector();
	m_stringWidths = new int[25];
	m_sliceLabelFontHeight =  TextStyleObj.getFontHeight(fm);
    double fOtherPercentage = m_Perspective.getOtherPercentage() / 100.0;

    // Calculate rotation.
    //
    double fCurrAngle = getPieRotation();
	m_maxLabelWidthDest = 0;
	
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    while ( sEnum.hasMoreElements() )
    {
      int s = sEnum.nextSeries();
      PfjAssert.pfjAssert( s >= 0 && s < m_nTotalSeries );

      double fValue;
      if ( m_gt.isPieBarType() ) // For piebar series
	      fValue = getSeriesTotal( s );
      else
		  fValue = getDataValue( s, g ).m_fValue;

      if (fValue > 0 )
      {
      	// Determine the slice percentage.
      	//
      	double fSlicePct = fValue / m_fPieTotal;

      	// Slices below the Other percentage are merged and labelled once after the loop, as series
      	// -1.
      	if (bOtherSeries && fSlicePct < fOtherPercentage )
      	{
      	  fOtherPct += fSlicePct;
      	}
      	else
      	{
      	  double fSliceEnd = fCurrAngle + fSlicePct;

          // Note: check to see if the start angle equals 1/8, 3/8, 5/8 or 7/8.
          // If that is the situation, slightly adjust it (i.e. by an epsilon amount)
          // so that the computation comes out as desired.

          double epsilon = 1e-12;
          if (fCurrAngle == (1.0D/8.0D))
            fCurrAngle += epsilon;   // add, so get last derived value
          if (fCurrAngle == (3.0D/8.0D))
            fCurrAngle -= epsilon;
          if (fCurrAngle == (5.0D/8.0D))
            fCurrAngle -= epsilon;
          if (fCurrAngle == (7.0D/8.0D))
            fCurrAngle -= epsilon;

          double fDist = fSliceEnd - fCurrAngle;

          double fAngleStart = fCurrAngle-Math.floor(fCurrAngle);
          double fAngleEnd = fSliceEnd-Math.floor(fSliceEnd);
          double fAngleAvg = fAngleStart+(fDist/2.0D);
          fAngleAvg -= Math.floor( fAngleAvg );

		  String slabel = getLabel(s, g, fValue, fSlicePct);
		  // Every slice with its own wedge gets an entry, deleted ones included, so the vector
		  // index is the slice index.
		  m_vectStrLabels.addElement(slabel);

		  int labelWidth = fm.stringWidth(slabel);
		  if (labelWidth > m_maxLabelWidthDest)
		    m_maxLabelWidthDest = labelWidth;
		  if (slabel.length() > m_maxStrLength)
		    m_maxStrLength = slabel.length();

		  // nSeriesCount counts only slices that get their own wedge, so it equals the m_nSliceIdx
		  // that createSliceObjects assigns later. Deleted slices still take a slot, which keeps
		  // the indices aligned. The array starts at 25 and doubles, e.g. the 26th slice grows it
		  // to 50.
		  if (m_stringWidths.length <= nSeriesCount)
		  {
			int[] newArray = new int[m_stringWidths.length * 2];
			System.arraycopy( m_stringWidths, 0, newArray, 0, m_stringWidths.length);
			m_stringWidths = newArray;
		  }

		  m_stringWidths[nSeriesCount] = labelWidth;
		  // A label centred within 0.08 turn of the top or bottom needs a full line of vertical
		  // room, which calcSinglePieRadius reserves. The flag is only reset in
		  // calcSinglePieRadius.
		  if ((fAngleAvg < .08) || (fAngleAvg > .92) || (fAngleAvg > .42 && fAngleAvg < .58))
			m_bLabelsAtTopOrBottom = true;
		  if (firstAngle < 0)
		    firstAngle = fAngleAvg;

          // Deleted slices get no label.
          //
          if ( m_bSmallDataSet )
		    sliceDeleted = m_Perspective.getPieSliceDelete( s ) || m_Perspective.getPieSliceDelete( s, g );
		  else
			sliceDeleted = false;

          if (!sliceDeleted)
          {
		    // The right list holds middle angles in (0, 0.5] and the left list the rest. Slices
		    // whose middle comes before the first slice's middle (the rotation wrapped past 0) are
		    // inserted at the front in order, so each list ends up in increasing angle order.
		    if (fAngleAvg > 0.0D && fAngleAvg <= .5D)
			{
		      if (fAngleAvg < firstAngle)
				m_rightSliceLabels.insertElementAt(slabel, rightInsertPos++);
		      else
		        m_rightSliceLabels.addElement(slabel);
		    }
		    else
		    {
			  if (fAngleAvg < firstAngle && fAngleAvg != 0.0D)
				m_leftSliceLabels.insertElementAt(slabel, leftInsertPos++);
			  else
    	        m_leftSliceLabels.addElement(slabel);
   	        }
          }
      
      	  // Reset the current angle to end of current slice.
      	  //
      	  fCurrAngle = fSliceEnd;
		  nSeriesCount++;
		}
      }
    }

    // Check to see if there is an other series already calculated, and if so, add one more slice to the pie
    //
    if (fOtherPct > 0)
    {
      int s = -1;
      double fValue = fOtherPct * m_fPieTotal;

      double fSlicePct = fOtherPct;
      double fSliceEnd = fCurrAngle + fSlicePct;

      // Note: check to see if the start angle equals 1/8, 3/8, 5/8 or 7/8.
      // If that is the situation, slightly adjust it (i.e. by an epsilon amount)
      // so that the computation comes out as desired.

      double epsilon = 1e-12;
      if (fCurrAngle == (1.0D/8.0D))
        fCurrAngle += epsilon;   // add, so get last derived value
      if (fCurrAngle == (3.0D/8.0D))
        fCurrAngle -= epsilon;
      if (fCurrAngle == (5.0D/8.0D))
        fCurrAngle -= epsilon;
      if (fCurrAngle == (7.0D/8.0D))
        fCurrAngle -= epsilon;

      double fDist = fSliceEnd - fCurrAngle;

      double fAngleStart = fCurrAngle-Math.floor(fCurrAngle);
      double fAngleEnd = fSliceEnd-Math.floor(fSliceEnd);
      double fAngleAvg = fAngleStart+(fDist/2.0D);
      fAngleAvg -= Math.floor( fAngleAvg );

	  String slabel = getLabel(s, g, fValue, fSlicePct);
	  m_vectStrLabels.addElement(slabel);

	  int labelWidth = fm.stringWidth(slabel);
	  if (labelWidth > m_maxLabelWidthDest)
	    m_maxLabelWidthDest = labelWidth;
	  if (slabel.length() > m_maxStrLength)
		m_maxStrLength = slabel.length();
	  
  	  if (m_stringWidths.length <= nSeriesCount)
	  {
	  	int[] newArray = new int[m_stringWidths.length * 2];
	    System.arraycopy( m_stringWidths, 0, newArray, 0, m_stringWidths.length);
	    m_stringWidths = newArray;
	  }

	  m_stringWidths[nSeriesCount] = labelWidth;
	  if ((fAngleAvg < .08) || (fAngleAvg > .92) || (fAngleAvg > .42 && fAngleAvg < .58))
		m_bLabelsAtTopOrBottom = true;
	  if (firstAngle < 0)
	    firstAngle = fAngleAvg;

      // Deleted slices get no label.
      //
      if ( m_bSmallDataSet )
	     sliceDeleted = m_Perspective.getPieSliceDelete( s ) || m_Perspective.getPieSliceDelete( s, g );
	  else
		 sliceDeleted = false;

      if (!sliceDeleted)
      {
	    if (fAngleAvg > 0 && fAngleAvg <= .5D)
		{
		  if (fAngleAvg < firstAngle)
			m_rightSliceLabels.insertElementAt(slabel, rightInsertPos++);
		  else
		    m_rightSliceLabels.addElement(slabel);
		}
		else
		{
		  if (fAngleAvg < firstAngle)
			m_leftSliceLabels.insertElementAt(slabel, leftInsertPos++);
		  else
   	        m_leftSliceLabels.addElement(slabel);
   	    }
	  }
    }
	// Entries stay null unless a label is truncated; they then hold the full text.
	m_fullSliceLabels = new String[m_vectStrLabels.size()];
  }

  /**
   * This method returns the correct label string depending on the slice type specified.
   * @param s - the series
   * @param g - the group
   * @param fValue - the slice value
   * @param fSlicePct - the slice percentage
   * @return String -the slice label
   */
  public String getLabel( int s, int g, double fValue, double fSlicePct )
  {
	String str;
	// Mode 0 shows the value, 1 the slice fraction, 2 the series label and 3 the label plus
	// fraction; any other mode shows "!". An installed number format callback replaces
	// TDGNumberFormat.
	switch ( m_bPieLabelDisplay )
	{
      case 0   : // values
	    {
		  if (m_Perspective.isNumberFormatCallBack())
		  {
		    m_Perspective.getNumberFormatCallBack().setState(1, s, g, -1, -3);
			str = m_Perspective.getNumberFormatCallBack().toString(fValue);
		  }
		  else
		    str = TDGNumberFormat.toString( m_Perspective, m_nFeelerTextFormat, fValue, m_strFeelerTextFormatPattern );
		}
	    break;
	            
	  case 1  : // percent
	    {
		  if (m_Perspective.isNumberFormatCallBack())
		  {
		    m_Perspective.getNumberFormatCallBack().setState(1, s, g, -1, -3);
			str = m_Perspective.getNumberFormatCallBack().toString(fSlicePct);
		  }
		  else
		    str = TDGNumberFormat.toString( m_Perspective, m_nFeelerTextFormat, fSlicePct, m_strFeelerTextFormatPattern );
		}
	    break;

	  case 2   : // labels
		// The bundle is loaded once and kept on the perspective.
		if ( s == -1 )      // Other series?
		{
	      // setup resources if they are not already setup
          if( m_Perspective.PFJRes == null )  
		  {
            m_Perspective.PFJRes = ResourceBundle.getBundle("oracle.dss.graph.pfj.TDGResources",
												  m_Perspective.getLocale());
          }

		  str = m_Perspective.PFJRes.getString( "OTHER" );
		}
	  	else
	  	  str =  m_Perspective.getSeriesLabel( s );
	  	break;
	            
	  case 3: // labels and percent
		if ( s == -1 )      // Other series?
		{
	      // setup resources if they are not already setup
          if( m_Perspective.PFJRes == null )  
		  {
            m_Perspective.PFJRes = ResourceBundle.getBundle("oracle.dss.graph.pfj.TDGResources",
												  m_Perspective.getLocale());
          }

		  str = m_Perspective.PFJRes.getString( "OTHER" );
		} else
	  	  str =  m_Perspective.getSeriesLabel( s );
		// The callback form joins with a comma; the default form puts the fraction in parentheses.
		if (m_Perspective.isNumberFormatCallBack())
		{
		  m_Perspective.getNumberFormatCallBack().setState(1, s, g, -1, -3);
		  str = str + ", " + m_Perspective.getNumberFormatCallBack().toString(fSlicePct);
		}
		else
		{
          str = str + " (" + TDGNumberFormat.toString( m_Perspective, m_nFeelerTextFormat, fSlicePct, m_strFeelerTextFormatPattern ) + ")";
		}
	  	break;

	  default: // Just in case
		str = "!";
		break;
	}      
	return str;
  }

  /**
   * This method calculates the height of the pie label.
   * @return int - the pie label height
   */
  private int calcPieLabelHeight( )
  {
    GroupsEnumerator gEnum = getResetGroupsEnumerator();
    GroupsEnumerator gEnumRev = getResetGroupsEnumerator( false );

    int group = 0;
    // The height is measured with the first group's label style, or the reversed group's when
    // groups are reversed.
    int g =  gEnum.getAbsoluteGroup( group );
    int gReverse;
    if (m_bReverseGroups)
	  gReverse = gEnumRev.getAbsoluteGroup( group );
	else 
	  gReverse = g;

    Dimension dimTitleVC = new Dimension( 0, 0 );
    String szPieLabel=null;
    if(m_gt.isPieBarType())
    {
     if (m_Perspective.getPieBarLabelDisplay())
       szPieLabel = m_Perspective.getPieBarLabelString(); 
     else	
       szPieLabel = "";
    }
    else      
      szPieLabel = m_Perspective.getGroupLabel(gReverse);

    // A single pie with no label text reserves no room. Multiple pies reserve a line even for
    // empty labels.
    if ( !m_bGTMultiple && (szPieLabel == null || szPieLabel.length() <=0 )  )
      return 0;
    
	IdentObj id;
	if(m_gt.isPieBarType())
    {
	  id = new IdentObj( 296 );
	  id.setMiscID(gReverse);
    }
	else		
	  id = new IdentObj( 296, -3, gReverse );

	boolean bPieGroupLabelFontSizeAbsolute = m_Perspective.getFontSizeAbsolute( id );
	
	m_pieLabelTextStyleObj = new TextStyleObj( m_Perspective.m_fontCache, m_Perspective.getFontName( id ),
	                                          m_Perspective.getFontStyle( id ), bPieGroupLabelFontSizeAbsolute, 
 											  m_Perspective.getFontSize( id ), m_Perspective.getFontSizeVC( id ),
	                                                                          m_Perspective.getTextRotation( id ),
	                                          m_Perspective.getTextJustHoriz( id ), m_Perspective.getTextJustVert( id ),
	                                          m_Perspective.getAutofit( id ), false, 
	                                          m_Perspective.getTextWrap( id ) );
	
    Graphics graphics = m_Perspective.getGraphicsContext();
    Font font = m_pieLabelTextStyleObj.getFont( m_VC );
    FontMetrics fm = graphics.getFontMetrics( font );
	// One line of the label font plus MARGIN pixels, in virtual units.
	dimTitleVC.height = m_VC.destToVirtHeight(TextStyleObj.getFontHeight(fm) + MARGIN);

	return dimTitleVC.height;
   }

  // .................................................... 
  // ................... createFrame ................... 
  // ....................................................    
  /**
   * Creates and assigns a frame object.
   */	
  public void createFrame()
  {
    m_Frame = new PieFrameObj(m_Perspective);	
  }
  
  /**
   * The calcFeelerLabels calculates label positions.
   * @param group - the group
   */  
  protected void calcFeelerLabels(int group)
  {
	double fMaxStrLength = 1.0D;

	// For multiple pies the label lists are rebuilt per group, since calcSinglePieRadius only
	// built them for the first group.
	if ( m_bGTMultiple )
	{
      FontMetrics fm = getSliceLabelFontMetrics();
	  getSliceLabels(group, fm);
	}
   	// m_labelDimVC below is one line high and as wide as the widest label.
   	FontMetrics fm = getSliceLabelFontMetrics();
    int fontHeight = TextStyleObj.getFontHeight(fm);
	// Convert width and height to virtual coordinates
	m_labelDimVC = new Dimension(m_VC.destToVirtWidth(m_maxLabelWidthDest),m_VC.destToVirtHeight(fontHeight));
  }

  /**
   * This method intializes shared fonts and colors.
   */ 
  protected void createFeelerTextStyle()
  {
    // Prepare text formatting
    IdentObj idFeeler = m_Perspective.getPieSliceLabel();
	// Rotation and autofit are off and the horizontal justification is fixed. drawSliceLabel
	// changes the alignment per side afterwards.
	m_textStyleFeelers = new TextStyleObj( m_Perspective.m_fontCache, m_Perspective.getFontName(idFeeler),
		                     		 	   m_Perspective.getFontStyle( idFeeler ), m_Perspective.getFontSizeAbsolute( idFeeler ),
										   m_Perspective.getFontSize(idFeeler), m_Perspective.getFontSizeVC(idFeeler),
		                                   0, 1, m_Perspective.getTextJustVert(idFeeler),
		                                   false, false, m_Perspective.getTextWrap( idFeeler ) );
  }


  // .................................................... 
  // ................. copyParams .................... 
  // .................................................... 	  
  /**
   * This method overrides the base class to obtain the pie charts
   * specific parameters.
   */
  protected void copyParams()
  {
    super.copyParams();

    // Type flags come from the graph type's name.
    m_bGTHasRing      = m_gt.toString().equals("PIE_RING") ||
                        m_gt.toString().equals("PIE_RINGMULT") ||
                        m_gt.toString().equals("PIE_RINGMULTPROP") ||
						m_gt.toString().equals("PIE_BAR_RING");
    // Proportional types also count as multiple. Single pies with fewer than 899 series count as
    // small data sets, which enables detachment, deletion and side faces.
    m_bGTProportional = m_gt.toString().equals("PIE_MULTPROP") ||
                        m_gt.toString().equals("PIE_RINGMULTPROP");
    //also set m_bGTMultiple to true if m_bGTProportional is true
    m_bGTMultiple     = m_bGTProportional || 
                        m_gt.toString().equals("PIE_MULT") ||
						m_gt.toString().equals("PIE_RINGMULT");
	
	// Adjust small dataset parm if necessary
	if ( !m_bSmallDataSet && !m_bGTMultiple )
	  m_bSmallDataSet = m_nSeries < 899;
		  
    // Always 1 here, so calcFeelerPoints starts every feeler on the slice rim.
    m_nKissingFeelers = 1;  // default is kissing feelers

    // Depth, tilt and ring size arrive as percents and are kept as fractions, e.g. tilt 40 becomes
    // 0.4.
    m_fThickness = m_Perspective.getPieDepth() / 100.0D; 
    m_bShowPieTotal  = m_Perspective.getPieRingTotalDisplay();

    m_nPiesPerRow    = m_Perspective.getPiesPerRow();
    m_fPieTilt       = m_Perspective.getPieTilt() / 100.0D;

    m_nPieFeelerTextDisplay = m_Perspective.getPieFeelerTextDisplay();
    m_bPieLabelDisplay      = m_Perspective.getPieLabelDisplay();
	m_bReverseGroups		= m_Perspective.getReverseGroups();
    m_nFeelerTextFormat = m_Perspective.getPieFeelerTextFormat();
    m_strFeelerTextFormatPattern = m_Perspective.getPieFeelerTextFormatPattern();

    if ( m_bGTHasRing )
    {
      m_fRingPct     = m_Perspective.getPieRingSize() / 100.0D;
    }
    else
    {
      m_fRingPct = 0D;    // default ring percentage
    }

    m_nLineWidthFeeler  = m_Perspective.getLineWidth( m_Perspective.getPieFeelerLine() );

	m_rOPI_PieFrame  = m_Perspective.getRect( new IdentObj( 302 ) ) ;
    
	// Piebar chart specific parameters
	m_nPieBarSlice  = m_Perspective.getPieBarSeries(); 
	PfjAssert.pfjAssert( m_nPieBarSlice >= 0 );
	// An out-of-range pie bar series falls back to the first shown series, and the choice is
	// written back.
	if ( m_nPieBarSlice >= m_nTotalSeries )
	{
	  SeriesEnumerator sEnum = getResetSeriesEnumerator();
      m_nPieBarSlice = sEnum.getFirstSeries();
      m_Perspective.setPieBarSeries(m_nPieBarSlice);
	} 
  }

  // .................................................... 
  // ....................... createTopPoly ............... 
  // .................................................... 	
  /**
   * This method creates a single slice polygon from the top. (e.g. top of rectangle)
   * <P>	
   * @param theSlice -	the slice object
   * @return Polygon - the pie slice polygon
   */	
  protected Polygon createTopPoly( PieSliceObj theSlice )
  {
    Polygon poly = new Polygon( );

    int nPoints = theSlice.m_polyCrust.npoints;

	// Outline order: inner left point, crust arc, inner right point, then the ring arc backwards.
	// The ring has as many points as the crust and its last point is ring-right, so the reverse
	// walk starts one before it to avoid a duplicate.
	poly.addPoint( theSlice.m_ptRingLeft.x, theSlice.m_ptRingLeft.y );
		
    int i;
    for ( i=0; i<nPoints; i++ )
      poly.addPoint( theSlice.m_polyCrust.xpoints[i], theSlice.m_polyCrust.ypoints[i] );

	if ( theSlice.m_nSeriesID == m_nPieBarSlice )
    {
	  m_ptTopSlice = new Point( theSlice.m_polyCrust.xpoints[0], theSlice.m_polyCrust.ypoints[0] );
	  m_ptBottomSlice = new Point( theSlice.m_polyCrust.xpoints[nPoints-1], theSlice.m_polyCrust.ypoints[nPoints-1] );
    }  
    
	poly.addPoint( theSlice.m_ptRingRight.x, theSlice.m_ptRingRight.y );
	
    if ( theSlice.m_polyRing != null )
    {
      for ( i=nPoints-2; i>=0; i-- )
        poly.addPoint( theSlice.m_polyRing.xpoints[i], theSlice.m_polyRing.ypoints[i] );
      return poly;
    }

	Point pt = m_VC.virtToDest( theSlice.m_ptTip );
	
	Arc2D arc = new Arc2D.Double( );
	
	// Arc2D measures degrees counter-clockwise from 3 o'clock on a y-down screen, so the arc
	// starts at the slice's end and sweeps back to its start. E.g. a slice from 0 to 0.25 gives
	// start 360 (the same as 0) and extent 90.
	double startAngle = 360 - (theSlice.m_fAngleEnd * 360) + 90;
	 
	if( startAngle > 360 )
		startAngle -= 360;
	if( theSlice.m_fAngleEnd == 0.0 )
	{
		double fStartFromBegin = 360 - (theSlice.m_fAngleStart * 360);
	}
	// Extent in degrees. A full pie, whose start equals its end, gives 360; a slice wrapping from
	// 0.9 to 0.1 gives 360 - 324 + 36 = 72.
	double diff = (theSlice.m_fPiePct == 1.0) ? (360 - (theSlice.m_fAngleStart * 360) + (theSlice.m_fAngleEnd * 360)) : ((theSlice.m_fAngleEnd > theSlice.m_fAngleStart) ? ((theSlice.m_fAngleEnd *360) - (theSlice.m_fAngleStart * 360)) : (360 - (theSlice.m_fAngleStart * 360) + (theSlice.m_fAngleEnd * 360)) );
	// The ellipse is centred on the slice tip in pixels and uses the radii from createSliceObj,
	// which all slices of one pie share.
	double cornerX = pt.x - m_xRadius;
	double cornerY = pt.y - m_yRadius;
	double width = m_xRadius*2;
	double height = m_yRadius*2;

	arc.setArc( cornerX, cornerY, 
		       width, height,
		       startAngle, diff, Arc2D.PIE );
	m_arc2D = arc;
    return poly;
  }

  // .................................................... 
  // ..................... createCrustPoly ............. 
  // .................................................... 	  
  /**
   * This method creates a single slice polygon from outside edge.
   * <P>	
   * @param theSlice -	the slice object
   * @return Polygon - the pie slice polygon
   */	
  protected Polygon createCrustPoly( PieSliceObj theSlice )
  {
    Polygon poly = new Polygon( );

    int nPoints = theSlice.m_polyCrust.npoints;

	int i;
    for ( i=0; i<nPoints; i++ )
	{
	  if ( theSlice.m_bSliceSplit )
	  {
	    if ( theSlice.m_ptCenter.y < theSlice.m_ptTip.y )
          poly.addPoint( theSlice.m_polyCrust.xpoints[i],
		    	       theSlice.m_polyCrust.ypoints[i] );
	    else
          poly.addPoint( theSlice.m_polyCrust.xpoints[i],
		    	       theSlice.m_polyCrust.ypoints[i] );
	  }
	  else
        poly.addPoint( theSlice.m_polyCrust.xpoints[i],
				  	   theSlice.m_polyCrust.ypoints[i] );
	}

    // The crust runs along the arc and back along a copy m_nThickOffset lower, then closes on the
    // first point.
    for ( i=nPoints-1; i>=0; i-- )
      poly.addPoint( theSlice.m_polyCrust.xpoints[i], theSlice.m_polyCrust.ypoints[i]-m_nThickOffset );

	poly.addPoint( theSlice.m_polyCrust.xpoints[0], theSlice.m_polyCrust.ypoints[0] );

    if ( theSlice.m_polyRing != null )
      return poly;
    
	Point pt = m_VC.virtToDest( theSlice.m_ptTip );
    
	Arc2D arc = new Arc2D.Double( );
	
	double startAngle = 360 - (theSlice.m_fAngleEnd * 360) + 90;
	 
	if( startAngle > 360 )
		startAngle -= 360;
	if( theSlice.m_fAngleEnd == 0.0 )
	{
		double fStartFromBegin = 360 - (theSlice.m_fAngleStart * 360);
	}
	double diff = (theSlice.m_fPiePct == 1.0) ? (360 - (theSlice.m_fAngleStart * 360) + (theSlice.m_fAngleEnd * 360)) : ((theSlice.m_fAngleEnd > theSlice.m_fAngleStart) ? ((theSlice.m_fAngleEnd *360) - (theSlice.m_fAngleStart * 360)) : (360 - (theSlice.m_fAngleStart * 360) + (theSlice.m_fAngleEnd * 360)) );
		
	double cornerX = pt.x - m_xRadius;
	double cornerY = pt.y - m_yRadius;
	double width = m_xRadius*2;
	double height = m_yRadius*2;

	arc.setArc( cornerX, cornerY, 
		       width, height,
		       startAngle, diff, Arc2D.PIE );

	Arc2D arc3D = new Arc2D.Double( );
	// The same arc lowered by the depth in pixels. Screen y grows downward, so the offset is added
	// here.
	arc3D.setArc( cornerX, cornerY + m_VC.virtToDestHeight(m_nThickOffset), 
		       width, height,
		       startAngle, diff, Arc2D.PIE );
	
	GeneralPath path = new GeneralPath( );
	Point2D startOrig = arc.getStartPoint( );
	Point2D endOrig = arc.getEndPoint( );
	Point2D start3D = arc3D.getStartPoint( );
	Point2D end3D = arc3D.getEndPoint( );

	path.moveTo( (float) startOrig.getX( ), (float) startOrig.getY( ) );
	path.lineTo( (float) endOrig.getX( ), (float) endOrig.getY( ) );
	path.lineTo( (float) end3D.getX( ), (float) end3D.getY( ) );
	path.lineTo( (float) start3D.getX( ), (float) start3D.getY( ) );
	path.lineTo( (float) startOrig.getX( ), (float) startOrig.getY( ) );

	Area area = new Area( arc );
	Area area3D = new Area( arc3D );
	area3D.add( new Area( path ) );

	// XOR followed by intersect with the lowered shape keeps only what lies in the lowered arc or
	// its joining band but outside the top face: the visible wall.
	area.exclusiveOr( area3D );
	area.intersect( area3D );
	
	// A full pie has no cut edges, so the band is used as is.
	if( theSlice.m_fPiePct == 1.0 )
	{
				
		m_area = area;
		return poly;
	}
							
	// Where a cut edge faces the viewer, the triangle from the centre down to that edge's lowered
	// copy is removed from the crust area and left to the side face. The arc's start point lies at
	// the slice's end angle.
	if( startAngle > 270 && startAngle < 360 )
	{
		GeneralPath leftSideBot = new GeneralPath( );
		leftSideBot.moveTo( pt.x, pt.y );
		leftSideBot.lineTo( pt.x, (float) pt.y + m_VC.virtToDestHeight(m_nThickOffset) );
		leftSideBot.lineTo( (float) start3D.getX( ), (float) start3D.getY( ) );
		leftSideBot.lineTo( (float) startOrig.getX( ), (float) startOrig.getY( ) );
		leftSideBot.lineTo( pt.x, pt.y );
		area.subtract( new Area( leftSideBot ) ); 
	}

	if( (startAngle + diff) < 270 && (startAngle + diff) > 180 )
	{
		GeneralPath rightSideBot = new GeneralPath( );
		rightSideBot.moveTo( pt.x, pt.y );
		rightSideBot.lineTo( pt.x, (float) pt.y + m_VC.virtToDestHeight(m_nThickOffset) );
		rightSideBot.lineTo( (float) end3D.getX( ), (float) end3D.getY( ) );
		rightSideBot.lineTo( (float) endOrig.getX( ), (float) endOrig.getY( ) );
		rightSideBot.lineTo( pt.x, pt.y );
		area.subtract( new Area( rightSideBot ) ); 
	}

    if( startAngle > 0 && startAngle < 90 )
	{
		GeneralPath rightSideTop = new GeneralPath( );
		rightSideTop.moveTo( pt.x, pt.y );
		rightSideTop.lineTo( pt.x, (float) pt.y + m_VC.virtToDestHeight(m_nThickOffset) );
		rightSideTop.lineTo( (float) start3D.getX( ), (float) start3D.getY( ) );
		rightSideTop.lineTo( (float) startOrig.getX( ), (float) startOrig.getY( ) );
		rightSideTop.lineTo( pt.x, pt.y );
		area.subtract( new Area( rightSideTop ) );
	}
	
	if( (startAngle + diff) > 90 && (startAngle + diff) < 180 )
	{
		GeneralPath leftSideTop = new GeneralPath( );
		leftSideTop.moveTo( pt.x, pt.y );
		leftSideTop.lineTo( pt.x, (float) pt.y + m_VC.virtToDestHeight(m_nThickOffset) );
		leftSideTop.lineTo( (float) end3D.getX( ), (float) end3D.getY( ) );
		leftSideTop.lineTo( (float) endOrig.getX( ), (float) endOrig.getY( ) );
		leftSideTop.lineTo( pt.x, pt.y );
		area.subtract( new Area( leftSideTop ) );
	}
	
	m_area = area;
	
	return poly;
  }
  
  // .................................................... 
  // ....................... createLeftPoly ............. 
  // .................................................... 	  
  /**
   * Returns a polygon of the left edge of the slice.
   * <P>	
   * @param theSlice -	the slice object
   * @return Polygon - the pie slice polygon
   */	
  protected Polygon createLeftPoly( PieSliceObj theSlice )
  {
    Polygon poly = new Polygon( );

    // A quad from the rim to the inner point (the tip when there is no ring), extended down by the
    // depth.
    poly.addPoint( theSlice.m_ptCrustLeft.x, theSlice.m_ptCrustLeft.y );
    poly.addPoint( theSlice.m_ptRingLeft.x, theSlice.m_ptRingLeft.y );
    poly.addPoint( theSlice.m_ptRingLeft.x, theSlice.m_ptRingLeft.y-m_nThickOffset );
    poly.addPoint( theSlice.m_ptCrustLeft.x, theSlice.m_ptCrustLeft.y-m_nThickOffset );
    poly.addPoint( theSlice.m_ptCrustLeft.x, theSlice.m_ptCrustLeft.y );

    return poly;
  }

  // .................................................... 
  // ....................... createRightPoly ............ 
  // .................................................... 	  
  /**
   * This method returns a polygon of the right edge of the slice.
   * <P>	
   * @param theSlice -	the slice object
   * @return Polygon - the pie slice polygon
   */	
  protected Polygon createRightPoly( PieSliceObj theSlice )
  {
    Polygon poly = new Polygon( );

    poly.addPoint( theSlice.m_ptRingRight.x, theSlice.m_ptRingRight.y );
    poly.addPoint( theSlice.m_ptCrustRight.x, theSlice.m_ptCrustRight.y );
    poly.addPoint( theSlice.m_ptCrustRight.x, theSlice.m_ptCrustRight.y-m_nThickOffset );
    poly.addPoint( theSlice.m_ptRingRight.x, theSlice.m_ptRingRight.y-m_nThickOffset );

    return poly;
  }
  
  // .................................................... 
  // ......................... createRingPoly .......... 
  // .................................................... 	  
  /**
   * This method creates a polygon for the center ring of the slice.
   * <P>	
   * @param theSlice -	the slice object
   * @return Polygon - the pie slice polygon
   */	
  protected Polygon createRingPoly( PieSliceObj theSlice )
  {
    Polygon poly = new Polygon( );

    int nPoints = theSlice.m_polyRing.npoints;

	int i;
    for ( i=0; i<nPoints; i++ )
	{
	  if ( theSlice.m_bSliceSplit )
	  {
		if ( theSlice.m_ptCenter.y < theSlice.m_ptTip.y )
          poly.addPoint( theSlice.m_polyRing.xpoints[i],
		    	       theSlice.m_polyRing.ypoints[i]-100 );
		else
          poly.addPoint( theSlice.m_polyRing.xpoints[i],
		    	       theSlice.m_polyRing.ypoints[i]+100 );
	  }
	  else
        poly.addPoint( theSlice.m_polyRing.xpoints[i],
				       theSlice.m_polyRing.ypoints[i] );
	}

    for ( i=nPoints-1; i>=0; i-- )
      poly.addPoint( theSlice.m_polyRing.xpoints[i], theSlice.m_polyRing.ypoints[i]-m_nThickOffset );

	poly.addPoint( theSlice.m_polyRing.xpoints[0], theSlice.m_polyRing.ypoints[0] );

    return poly;
  }
  
  // .................................................... 
  // ........................ createSliceObj ............ 
  // .................................................... 	  
  /**
   * Create a slice object for a standard pie, doughnut, or ring chart.
   * <P>	
   * @param nCenterX -	the x coordinate for the slice center
   * @param nCenterY - the y coordinate for the slice center
   * @param nRadius - the radius of the slice
   * @param fStart - the start angle
   * @param fEnd - the end angle
   * @param nDetatch - the detachment
   * @param fAngleDet - the angle detachment
   * @param fTilt - the tilt angle
   * @param fRing - the ring radius
   * @return PieSliceObj - the pie slice object
   */	
  protected PieSliceObj createSliceObj( int nCenterX, int nCenterY, int nRadius, double fStart, double fEnd, int nDetatch, double fAngleDet, double fTilt, double fRing )
  {
    PieSliceObj theSlice = new PieSliceObj( );

    double fXSquashRatio = 1D;

    MinMaxObj m_minmax_y = new MinMaxObj( );

    Rectangle destRect = m_VC.getDestCoords();

    double fYSquashRatio = Math.abs( (double)destRect.width ) / (double)destRect.height;

    if ( fYSquashRatio > 1.0D )
    {
      fXSquashRatio = 1 / fYSquashRatio;
      fYSquashRatio = 1D;
    }

    // Now take the tilt into account
    //
    fYSquashRatio -= fYSquashRatio * fTilt;
	// Tilt flattens the ellipse vertically, e.g. a y ratio of 1 with tilt 0.4 becomes 0.6. These
	// pixel radii are fields read by createTopPoly and createCrustPoly, so those must run after
	// the pie's slices are created.
	m_xRadius = m_VC.virtToDestWidth(nRadius*fXSquashRatio );
    m_yRadius = m_VC.virtToDestHeight(nRadius*fYSquashRatio );

    // Note: check to see if the start angle equals 1/8, 3/8, 5/8 or 7/8.
    // If that is the situation, slightly adjust it (i.e. by an epsilon amount)
    // so that the computation comes out as desired.

    double epsilon = 1e-12;
    if (fStart == (1.0D/8.0D))
      fStart += epsilon;   // add, so get last derived value
    if (fStart == (3.0D/8.0D))
      fStart -= epsilon;
    if (fStart == (5.0D/8.0D))
      fStart -= epsilon;
    if (fStart == (7.0D/8.0D))
      fStart -= epsilon;

    int nTipX = nCenterX;
    int nTipY = nCenterY;

    // Determine the respective x and y pixel offset for the detachment,
    // moving the slice along its middle angle unless a detach angle is given.
    //
    double fDist = fEnd - fStart;

    double f12OClock = -Math.PI/2;

    theSlice.m_bSliceSplit = false;

    // Angles are fractions of a turn, measured clockwise from 12 o'clock: 0 is the top, 0.25 the
    // right, 0.5 the bottom and 0.75 the left. Larger virtual y is higher on the chart. Start and
    // end are reduced into [0,1), so a slice from 0.9 to 1.1 stores start 0.9 and end 0.1.
    theSlice.m_fAngleStart = fStart-Math.floor(fStart);
    theSlice.m_fAngleEnd = fEnd-Math.floor(fEnd);
    theSlice.m_fAngleAvg = fStart+(fDist/2.0D);
    theSlice.m_fAngleAvg -= Math.floor( theSlice.m_fAngleAvg );

    calcSlicePositionAndOrient( theSlice );

    theSlice.m_nDetatch = nDetatch;

    // Detached slices move along their middle angle. Split pieces pass the parent's angle so all
    // pieces move together.
    if ( nDetatch > 0 )
    {
      double fAngle;
      if ( fAngleDet == UNKNOWN_ANGLE )
      {
        fAngle = f12OClock + ((fStart+fDist/2.0D) * 2.0D * Math.PI);
      }
      else
      {
        fAngle = fAngleDet;
      }

      theSlice.m_fAngleDet = fAngle;
      nTipX += (int)(Math.cos( fAngle ) * fXSquashRatio * (double)nDetatch);

      nTipY -= (int)(Math.sin( fAngle ) * fYSquashRatio * (double)nDetatch);
    }

    theSlice.m_polyCrust = new Polygon( );

    if ( fRing > 0D )
      theSlice.m_polyRing = new Polygon();
    else
      theSlice.m_polyRing = null;

    theSlice.m_ptTip = new Point( nTipX, nTipY );

    // The y range covers tip, arc, ring and feeler joint; sortSlicesBackToFront orders the slices
    // by it.
    m_minmax_y.testRawValue( nTipY );

    double fAngle = f12OClock + theSlice.m_fAngleAvg * 2.0D * Math.PI;

    calcFeelerPoints( theSlice, m_minmax_y,
                      nTipX, nTipY,
                      nRadius,
                      fAngle,
                      fRing,
                      fXSquashRatio,
                      fYSquashRatio );
	
	// The extents assume the detachment could point straight left or right, so label positions
	// clear any detached slice.
	calcLeftAndRightMostPoints( nCenterX, nCenterY, nRadius, f12OClock, nDetatch, fXSquashRatio, fYSquashRatio );

    calcArcPoints( theSlice, m_minmax_y,
                   nTipX, nTipY,
                   f12OClock,
                   fStart,
                   fEnd,
                   nRadius,
                   fRing,
                   fXSquashRatio,
                   fYSquashRatio );
	
	theSlice.m_fHighestY = m_minmax_y.getRawMax();
    theSlice.m_fLowestY = m_minmax_y.getRawMin();
    return theSlice;
  }
  
  // .................................................... 
  // ...................... calcArcPointsForTestPolygon .  
  // .................................................... 	  
  /**
   * This method calculates the arc points of a test polygon.  It is used to determine
   * if a label can fit inside the pie slice.
   * <P>	
   * @return Point[] - an array of points for the test polygon.
   */
  protected Point[] calcArcPointsForTestPolygon()
  {
	Point[] points = new Point[100];
	double fPos = 0D;

	double      fXSquashRatio = 1D;
	double fTilt = m_fPieTilt;

	Rectangle destRect = m_VC.getDestCoords();

	double fYSquashRatio = Math.abs( (double)destRect.width ) / (double)destRect.height;

	if ( fYSquashRatio > 1.0D )
	{
	  fXSquashRatio = 1 / fYSquashRatio;
	  fYSquashRatio = 1D;
	}

	// Now take the tilt into account
	//
	fYSquashRatio -= fYSquashRatio * fTilt;
 
	double f12OClock = -Math.PI/2;

    // 100 points at 0.01-turn steps around the undetached pie, so index i sits at angle i/100.
    // Points in the lower half (0.25 to 0.75) are lowered by the depth to include the crust.
    for ( int i=0; i<100; i++ )
    {
      double fAngle = f12OClock + (fPos * 2.0D * Math.PI);
      int nPosX = m_nXCenter + (int)Math.rint( Math.cos( fAngle ) * fXSquashRatio * (double)m_nRadius );

      int nPosY = m_nYCenter - (int)(Math.sin( fAngle ) * fYSquashRatio * (double)m_nRadius);

      if ( m_nThickOffset > 0 && fPos > .25 && fPos < .75 )
		nPosY = nPosY - m_nThickOffset;
            
	  points[i] = new Point( nPosX, nPosY );

      fPos += .01;
    }
	
	return points;
  }

  // .................................................... 
  // ......................calcArcPoints ................ 
  // .................................................... 
  /**
   * Calculate the pie slice arc boundary.
   * <P>
   * @param theSlice -	the slice object
   * @param m_minmax_y -	the min/max values
   * @param nCenterX -	the x coordinate for the slice center
   * @param nCenterY - the y coordinate for the slice center
   * @param f12OClock - the 12 o'clock angle
   * @param fStart - the start angle
   * @param fEnd - the end angle
   * @param fRadius - the radius of the slice
   * @param fRing - the ring radius
   * @param fXSquashRatio - x squash ratio
   * @param fYSquashRatio - y squash ratio
   */
  protected void calcArcPoints( PieSliceObj theSlice, MinMaxObj m_minmax_y, int nCenterX, int nCenterY, double f12OClock, double fStart, double fEnd, double fRadius, double fRing, double fXSquashRatio, double fYSquashRatio )
  {
    // Calculate the number of segments to draw based on the distance
    // between angles.
    
    double fArcLength = fEnd - fStart;
	
    double fNumPixelsInArc = getNumPixelsInArc( nCenterX,
                      nCenterY,
                      f12OClock,
                      fStart,
                      fEnd,
                      fRadius );

	// The step in turns is pixels per segment divided by the arc's pixel length, times the arc
	// length. E.g. a 0.25-turn arc 200 pixels long at 0.5 segments per pixel steps 2 pixels, i.e.
	// 0.0025 turns, giving about 100 points.
	double fNumPixelsPerArcSegment = (double)1 / m_Perspective.getNumPieArcSegmentsPerPixel();
	double fSegmentArcInc = fNumPixelsPerArcSegment / fNumPixelsInArc * fArcLength;

	// Start at first angle.
    for ( double fPos = fStart; fPos < fEnd; fPos += fSegmentArcInc )
    {
      double fAngle = f12OClock + (fPos * 2.0D * Math.PI);
      int nPosX = nCenterX + (int)Math.rint( Math.cos( fAngle ) * fXSquashRatio * fRadius );

      int nPosY = nCenterY - (int)(Math.sin( fAngle ) * fYSquashRatio * fRadius);
	  theSlice.m_polyCrust.addPoint( nPosX, nPosY );
      m_minmax_y.testRawValue( nPosY );

      // Ring points are added in step with crust points, so both polygons have the same count;
      // createTopPoly and the ring-left and ring-right points rely on this.
      if ( fRing > 0D )
      {
        nPosX = nCenterX + (int)Math.rint( Math.cos( fAngle ) * fXSquashRatio * (fRadius * fRing) );

        nPosY = nCenterY - (int)(Math.sin( fAngle ) * fYSquashRatio * (fRadius * fRing));
	    theSlice.m_polyRing.addPoint( nPosX, nPosY );
        m_minmax_y.testRawValue( nPosY );
      }
    }

    // Add in angle ending point for polygon.
    //
    double fAngle = f12OClock + (fEnd * 2.0D * Math.PI);
    // Needed because the loop stops before fEnd.
    int nPosX = nCenterX + (int)(Math.cos( fAngle ) * fXSquashRatio * fRadius);

    int nPosY = nCenterY - (int)(Math.sin( fAngle ) * fYSquashRatio * fRadius);
	theSlice.m_polyCrust.addPoint( nPosX, nPosY );
    m_minmax_y.testRawValue( nPosY );

    if ( fRing > 0D )
    {
      nPosX = nCenterX + (int)(Math.cos( fAngle ) * fXSquashRatio * (fRadius * fRing));

      nPosY = nCenterY - (int)(Math.sin( fAngle ) * fYSquashRatio * (fRadius * fRing));
	  theSlice.m_polyRing.addPoint( nPosX, nPosY );
      m_minmax_y.testRawValue( nPosY );
    }
	
	int nLastPoint = theSlice.m_polyCrust.npoints - 1;
	theSlice.m_ptCrustLeft = new Point( theSlice.m_polyCrust.xpoints[0], 
					                    theSlice.m_polyCrust.ypoints[0] );
    theSlice.m_ptCrustRight = new Point( theSlice.m_polyCrust.xpoints[nLastPoint], 
										 theSlice.m_polyCrust.ypoints[nLastPoint] );

	if ( fRing > 0D )
	{
      theSlice.m_ptRingLeft = new Point( theSlice.m_polyRing.xpoints[0],
											 theSlice.m_polyRing.ypoints[0] );
      theSlice.m_ptRingRight = new Point( theSlice.m_polyRing.xpoints[nLastPoint],
											 theSlice.m_polyRing.ypoints[nLastPoint] );
	}
	else
	{
	  // Without a ring the inner points are the tip, which makes the top a wedge from the centre.
	  theSlice.m_ptRingLeft = new Point( nCenterX, nCenterY );
	  theSlice.m_ptRingRight = new Point( nCenterX, nCenterY );
	}
  }

  /**
   * This method returns the number of pixels in the arc of a pie slice.
   * <P>
   * @param nCenterX -	the x coordinate for the slice center
   * @param nCenterY - the y coordinate for the slice center
   * @param f12OClock - the 12 o'clock angle
   * @param fStart - the start angle
   * @param fEnd - the end angle
   * @param fRadius - the radius of the slice
   * @return double - the number of pixels in the arc of the pie slice
   */
  public double getNumPixelsInArc( int nCenterX, int nCenterY,
                      double f12OClock, 
                      double fStart, 
                      double fEnd, 
                      double fRadius )
  {
    // compute angle start and angle stop 
    double fAngleStart = f12OClock + (fStart * 2.0D * Math.PI);
    double fAngleEnd   = f12OClock + (fEnd * 2.0D * Math.PI);
    double fRadianPieSliceAngle = fAngleEnd - fAngleStart;

    // compute width and height 
    double fXSquashRatio = 1D;
    Rectangle destRect = m_VC.getDestCoords();
    double fYSquashRatio = Math.abs( (double)destRect.width ) / (double)destRect.height;

    if ( fYSquashRatio > 1.0D )
    {
      fXSquashRatio = 1 / fYSquashRatio;
      fYSquashRatio = 1D;
    }

    // compute start point 
    double fAngle    = f12OClock + (fStart * 2.0D * Math.PI);
    int nStartArcPosX = nCenterX + (int)Math.rint( Math.cos( fAngle ) * fXSquashRatio * fRadius );
    int nStartArcPosY = nCenterY - (int)(Math.sin( fAngle ) * fYSquashRatio * fRadius);

    // convert to screen points 
    int nDestCenterX = m_VC.virtToDestX(nCenterX);
    int nDestCenterY = m_VC.virtToDestY(nCenterY);
    int nDestStartArcPosX = m_VC.virtToDestX(nStartArcPosX);
    int nDestStartArcPosY = m_VC.virtToDestY(nStartArcPosY);
    
    // Compute start point to center point radius 
    double fXSquared = Math.pow( (nDestStartArcPosX - nDestCenterX), 2 );
    double fYSquared = Math.pow( (nDestStartArcPosY - nDestCenterY), 2 );
    double fDestRadius = Math.sqrt( fXSquared + fYSquared );

    // compute the number of segments within the arc 
    double fNumPixelsInArc = fDestRadius * fRadianPieSliceAngle;

    // Radius times angle in radians, e.g. 100 pixels over a quarter turn is about 157.
    return fNumPixelsInArc;
  }


  // .................................................... 
  // ...................calcFeelerPoints ............ 
  // .................................................... 
  /**
   * This method returns the location of the feeler points given a certain
   * radius and angle.
   * <P>
   * @param theSlice -	the slice object
   * @param m_minmax_y -	the min/max values
   * @param nTipX -	the x coordinate for the slice center
   * @param nTipY - the y coordinate for the slice center
   * @param fRadius - the radius of the slice
   * @param fAngle - the start angle
   * @param fRing - the ring radius
   * @param fXSquashRatio - x squash ratio
   * @param fYSquashRatio - y squash ratio
   */
  protected void calcFeelerPoints( PieSliceObj theSlice, MinMaxObj m_minmax_y, int nTipX, int nTipY, double fRadius, double fAngle, double fRing, double fXSquashRatio, double fYSquashRatio )
  {

    int nPosX;
    int nPosY;
    
	// m_nKissingFeelers is always 1 after copyParams, so the anchor lies on the rim.
	if( m_nKissingFeelers == 1 ) 
	{
    // ptCenter is the point on the slice edge where the feeler starts.
    nPosX = nTipX + (int)Math.rint( Math.cos( fAngle ) * fXSquashRatio * fRadius );
    nPosY = nTipY - (int)(Math.sin( fAngle ) * fYSquashRatio * fRadius);
    theSlice.m_ptCenter = new Point( nPosX, nPosY );

	}
    else
    {

      // ptCenter lies inside the slice, accounting for fRing.

      double fAttach = fRadius * (fRing + (1.0D-fRing)/1.5);
      nPosX = nTipX + (int)(Math.cos( fAngle ) * fXSquashRatio * fAttach);

      nPosY = nTipY - (int)(Math.sin( fAngle ) * fYSquashRatio * fAttach);
      theSlice.m_ptCenter = new Point( nPosX, nPosY );
      m_minmax_y.testRawValue( nPosY );
    }
    //
    // ptFeelerJoint is needed to compute maximum changes in min,max y
    //
    // nBloom causes feelers to bloom from the center.
    //
    double fBloom = .25-Math.abs( 0.5 - theSlice.m_fAngleAvg );
    // Bloom is 1 at the bottom (0.5) and falls to 0 a quarter turn away, e.g. angle 0.4 gives 0.6.
    if ( fBloom < 0D ) fBloom = 0D;
    fBloom *= 4D;
    
    // nExtend causes feelers to extend away from horizontal line.
    //
    double fExtend = .125;
    
    // Extend is 0.125 except within 0.125 turn of 3 or 9 o'clock, where it falls linearly to 0 at
    // the horizontal.
    if ( theSlice.m_fAngleAvg > .125 && theSlice.m_fAngleAvg < .375 )
    {
      fExtend *= Math.abs( 0.25 - theSlice.m_fAngleAvg ) / 0.125;
    }
    else if ( theSlice.m_fAngleAvg > .625 && theSlice.m_fAngleAvg < .875 )
    {
      fExtend *= Math.abs( 0.75 - theSlice.m_fAngleAvg ) / 0.125;
    }
    
    // Joint distance as a multiple of the radius. At the bottom, with extend 0.125, depth 0.2 and
    // tilt 0.4, it is 1 + 0.125 + 0.06 + 0.2 = 1.385.
    double fAttach = fRadius + fRadius * (fExtend + fBloom * (.3 * m_fThickness + .5 * m_fPieTilt));
    nPosX = nTipX + (int)(Math.cos( fAngle ) * fXSquashRatio * fAttach);

    nPosY = nTipY - (int)(Math.sin( fAngle ) * fYSquashRatio * fAttach);
    theSlice.m_ptFeelerJoint = new Point( nPosX, nPosY );
    m_minmax_y.testRawValue( nPosY );
  }
  // .................................................... 
  // ....... calcLeftAndRightMostPoints .................. 
  // .................................................... 
  /**
   * This method updates the leftmost and rightmost x coordinates of the pie.
   * <P>
   * @param nCenterX -	the x coordinate for the pie center
   * @param nCenterY - the y coordinate for the pie center
   * @param fRadius - the radius of the slice
   * @param f12OClock - the 12 o'clock angle
   * @param nDetatch - the detachment
   * @param fXSquashRatio - x squash ratio
   * @param fYSquashRatio - y squash ratio
   */
  protected void calcLeftAndRightMostPoints( int nCenterX, int nCenterY, double fRadius, double f12OClock, int nDetatch, double fXSquashRatio, double fYSquashRatio )
  {
	  if(nDetatch > 0)
		  m_DetachPresent = true;
      // The two angles are 3 o'clock and 9 o'clock.
      double fAngle = f12OClock + Math.PI*0.5;
      int nTipX = nCenterX + (int)(Math.cos( fAngle ) * fXSquashRatio * nDetatch);
	  int rightMostPointOfPie = nTipX + (int)(Math.rint( Math.cos( fAngle ) * fXSquashRatio * fRadius));
	  if (rightMostPointOfPie > m_rightMostPointOfPie)
	    m_rightMostPointOfPie = rightMostPointOfPie;
	 
 	  fAngle = f12OClock + Math.PI*1.5;
      nTipX = nCenterX + (int)(Math.cos( fAngle ) * fXSquashRatio * nDetatch);
	  int leftMostPointOfPie = nTipX + (int)(Math.rint( Math.cos( fAngle ) * fXSquashRatio * fRadius));
	  if (leftMostPointOfPie < m_leftMostPointOfPie)
	    m_leftMostPointOfPie = leftMostPointOfPie;
  }
  // .................................................... 
  // ........................ calcSlicePositionAndOrient .
  // .................................................... 	
  /**
   * This function classifies a pie slice by the area of the pie it lies in,
   * which sets the order in which its faces are drawn, and determines the side
   * of the pie it is on.
   * <P>	
   * @param theSlice -	the slice object
   */	
  protected void calcSlicePositionAndOrient( PieSliceObj theSlice )
  {
    // The type selects the drawing pass: 10 back, 20 front, 21 threshold, 22 front-most. Types 1,
    // 2 and 3 span areas; they are split later and set to 4. Back means both ends lie within a
    // quarter turn of 12 o'clock.
    if ( (theSlice.m_fAngleStart == 0) || (theSlice.m_fAngleEnd == 0) )
    {
      // This slice starts or ends exactly at angle 0.
      //
      theSlice.m_nSliceType = 21;
    }
    else if ( (theSlice.m_fAngleStart >= .75 || theSlice.m_fAngleStart <= .25) &&
         (theSlice.m_fAngleEnd >= .75 || theSlice.m_fAngleEnd <= .25) )
    {
      // This slice is in the back facing area.
      //
      theSlice.m_nSliceType = 10;
    }
    else if ( theSlice.m_fAngleStart >= .25 && theSlice.m_fAngleStart <= .75
         && theSlice.m_fAngleEnd >= .25 && theSlice.m_fAngleEnd <= .75 )
    {
      // This slice is in the front facing area.
      //
      theSlice.m_nSliceType = 20;

      if (theSlice.m_fAngleStart == .25 || theSlice.m_fAngleEnd == .75)
        theSlice.m_nSliceType = 21;
    }
    else
    {
      // This slice spans the line between the back and front areas.

      if ( theSlice.m_fAngleStart < .5 )
        theSlice.m_nSliceType = 1;
      else
        theSlice.m_nSliceType = 2;
    }


    // A slice spans both areas if it wraps past 0 while starting before 0.75, or if it covers more
    // than half a turn.
    if ( theSlice.m_fAngleEnd < theSlice.m_fAngleStart &&
        theSlice.m_fAngleStart < .75 )
    {
      theSlice.m_nSliceType = 3;
    }
    if ( theSlice.m_fAngleEnd > theSlice.m_fAngleStart &&
         theSlice.m_fAngleEnd - theSlice.m_fAngleStart > 0.5D )
        theSlice.m_nSliceType = 3;

    // Slices that span the half way point pop to the very front.
    if ( theSlice.m_nSliceType != 1 && theSlice.m_nSliceType != 2 &&
         theSlice.m_nSliceType != 3 &&
         theSlice.m_fAngleStart < 0.5 && theSlice.m_fAngleEnd >= 0.5 )
    {
      theSlice.m_nSliceType = 22;
    }

    // Side 1 is the right half, (0, 0.5]. Everything else is side 0, including exactly 0.
    if ( theSlice.m_fAngleAvg > 0.0D && theSlice.m_fAngleAvg <= 0.5D )
      theSlice.m_nSliceSide = 1;
    else
      theSlice.m_nSliceSide = 0;
  }

  // .................................................... 
  // ....................... drawPie ...................... 
  // .................................................... 	  
  /**
   * This method draws the pie slice.
   * <P>	
   * @param rcPieFrame - rectangle dimensions health and width of pie frame
   * @param nPieGroupRel - the relative position of the pie group
   * @return double - returns the pie total
   */	
  protected double drawPie( Rectangle rcPieFrame, int nPieGroupRel )
  {

	// Sentinels, so the first calcLeftAndRightMostPoints call replaces both. They are reset for
	// each pie because multiple pies share these fields.
	m_leftMostPointOfPie = 50000;	
	m_rightMostPointOfPie = -50000;

    GroupsEnumerator gEnum = getResetGroupsEnumerator();
    GroupsEnumerator gEnumRev = getResetGroupsEnumerator( false );

    int g = gEnum.getAbsoluteGroup( nPieGroupRel );

    int gReverse;

	// The centre sits in the part of the frame above the group label band, which takes the lowest
	// m_nPieLabelHeight units. For a pie bar the centre moves to 45% of the width.
	m_nXCenter = m_rPieFrame.x+m_rPieFrame.width/2;
    m_nYCenter = m_rPieFrame.y+m_nPieLabelHeight+(m_rPieFrame.height-m_nPieLabelHeight)/2;
	if ( m_gt.isPieBarType() && isPieBarSliceOK() )
      m_nXCenter = m_rPieFrame.x+m_rPieFrame.width*9/20;
   
   // Calculate the min and max beginning and ending x coords for calculating the size of a pie label so that
   // it can be truncated/wrapped to fit.	
	m_sliceLabelLeftEdge = m_rPieFrame.x + m_virtMarginWidth;
	// The right edge mirrors the left margin about the pie centre, so labels get equal room on
	// both sides even when the centre is off-middle. E.g. x 0, centre 450 and margin 20 give 880.
	m_sliceLabelRightEdge = m_rPieFrame.x + (m_nXCenter - m_rPieFrame.x) *2 - m_virtMarginWidth;

	// Calculate thickness
    m_nThickOffset = (int)(m_fThickness * (double)(m_rPieFrame.height / 10));

    // One slot per series plus five. The Other slice and the pieces made by splitSpanningSlices
    // are appended after the regular slices.
    m_slices = new PieSliceObj[m_nTotalSeries+5];

    if ( m_gt.isPieBarType() )  // For piebar series
    {
        m_fPieTotal = getSumTotal();
        m_fHighestGroupTotal = m_fPieTotal;
    }
    else
      m_fPieTotal = getGroupTotal( g );

    if ( m_fPieTotal > 0 )
    {
      
	  // Proportional pies scale the radius linearly with the group total. E.g. a total of 50
	  // against a highest total of 200, on a saved radius of 1000, gives 250. Scaling from the
	  // saved radius stops one pie's scaling from carrying into the next.
	  if ( m_bGTProportional && m_fHighestGroupTotal > 0 )
      {
      	double fPct = m_fPieTotal / m_fHighestGroupTotal;
      	m_nRadius = (int)((fPct * m_nSaveRadius));
      }

      // Create all the slice objects
      //
      
      createSliceObjects( g );

	  // Label sizes must exist before drawAllSliceLabels below. The pie's left- and rightmost
	  // points were filled in while the slices were created.
	  if ( m_nPieFeelerTextDisplay > 0 )
        calcFeelerLabels( g );

      // We do not draw objects exactly, we draw the component
      // faces of objects in a predefined order so as to get the
      // maximum likelihood of the slices being in the correct order.
      //
      // Some slices may have to be split so that drawing the slice
      // tops for all slices will be correct.
      //
      splitSpanningSlices();

      // Sort the slices from back to front so that we can look through
      // them in this order as we put them in getting the most likelihood
      // that the slices will be correct.
      //
      sortSlicesBackToFront();


      // With depth 0 the offset is 0 and only tops are drawn. The passes below depend on later
      // faces painting over earlier ones, so their order matters.
      if ( m_nThickOffset == 0 )
      {
        // Just draw the tops since there is no depth.
        //
        drawAllSliceTops();
      }
      else
      {
        drawBackFacingSlices();
        drawThresholdSlices();
        drawFrontFacingSlices();

        // The front most slice is tricky because it sits right on the key point where visibilty
        // changes.  We draw it's ring first.  We then draw all the slice tops.  Since the front
        // most slice can sometimes spill inexplicably into the rear, we draw it from the side
        // and crust up.  It will be obscured by everything that has happened earlier.
        //
        drawFrontMostSlice();

        // Draw all the slice tops no matter what because most slices in high
        // contrast view show their crust, but the smaller ones may have
        // only have side and tops so we must be able to always find a slice
        // front in all cases.
        //
        drawAllSliceTops();
      }

      // Draw the labels
      //
      drawAllSliceLabels();

	  // Group labels use the reversed group number when groups are reversed, while the slices used
	  // g.
	  if ( m_bReverseGroups )
        gReverse = gEnumRev.getAbsoluteGroup( nPieGroupRel );
	  else 
  	  	gReverse = g;

	  if ( m_bShowPieTotal && m_bGTHasRing )
        drawRingLabel( gReverse );

	  if ( m_Perspective.getDisplay( 296 ) )
      	drawPieGroupLabel( gReverse );			
    }

    return m_fPieTotal;
  }


  // .................................................... 
  // .................. createSliceObjects ..............
  // .................................................... 	
  /**
   * This method creates all the slice objects at the beginning of
   * the program.  It allows us to do thing such as eliminate zero
   * slices as well as cut down on repeated access of the series
   * and group objects.
   * <P>	
   * @param g - the group
   */	
  protected void createSliceObjects( int g )
  {
    double fOtherPct = 0D;

    boolean bOtherSeries = m_Perspective.getOtherSeries();

    int nTotalSeriesCount = 0;

    double fOtherPercentage = m_Perspective.getOtherPercentage() / 100.0;

    // Calculate rotation and detachment.
    //
    double fCurrAngle = getPieRotation();

    m_nSliceCount = 0;

    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    while ( sEnum.hasMoreElements() )
    {
      int s = sEnum.nextSeries();
      PfjAssert.pfjAssert( s >= 0 && s < m_nTotalSeries );

      double fValue;

      if ( m_gt.isPieBarType() ) // For piebar series
	      fValue = getSeriesTotal( s );
      else
		  fValue = getDataValue( s, g ).m_fValue;

      // Zero and negative values get no slice and are recorded as not drawn.
      if (fValue > 0 )
      {
      	// Determine the detachment (only for small data sets) and the slice percentage.
      	//
      	double fDetach = m_bSmallDataSet ? m_Perspective.getPieSliceDetach( s, g )/100.0 : 0D;
        // Same 1500-unit scale as calcSinglePieRadius, so the room reserved there matches this
        // offset.
        int nDetach = (int)(fDetach * 1500D);
      	double fSlicePct = fValue / m_fPieTotal;

      	if (bOtherSeries && (fSlicePct < fOtherPercentage) )
      	{
      	  fOtherPct += fSlicePct;
          setSeriesPartOfOther(s, g, true);
      	}
      	else
      	{
      	  double fSliceEnd = fCurrAngle + fSlicePct;

		  // The slice index set here must equal the position of this slice's label in
		  // m_vectStrLabels and m_stringWidths. getSliceLabels walks the series in the same order,
		  // with the same positive-value test and the same Other grouping, so both counters
		  // advance together.
		  m_slices[m_nSliceCount] = createSliceObj( m_nXCenter, m_nYCenter, m_nRadius,
            									    fCurrAngle, fSliceEnd,
                                        		    nDetach, UNKNOWN_ANGLE, m_fPieTilt, m_fRingPct );
		  m_slices[m_nSliceCount].m_nSeriesID = s;
		  m_slices[m_nSliceCount].m_nSliceIdx = m_nSliceCount;
		  m_slices[m_nSliceCount].m_nGroupID = g;
          m_slices[m_nSliceCount].m_fPiePct = fSlicePct;
          m_slices[m_nSliceCount].m_fSliceValue = fValue;
          if ( m_bSmallDataSet )
	        m_slices[m_nSliceCount].m_bSliceDeleted = m_Perspective.getPieSliceDelete( s ) || m_Perspective.getPieSliceDelete( s, g );
		  else
		    m_slices[m_nSliceCount].m_bSliceDeleted = false;

      	  // Reset the current angle to end of current slice.
      	  //
      	  fCurrAngle = fSliceEnd;
		  m_nSliceCount++;
      	  
          if (bOtherSeries)
      	    setSeriesDrawn(s, g, true);
      	}
      }
      else
        if ( fValue == 0 )
        {
      	  if (bOtherSeries)
        	  setSeriesDrawn(s, g, false);
        }
        else
        {
          if (bOtherSeries) 
            setSeriesDrawn(s, g, false);// for values less than zero
        }
    }

    // Check to see if there is an other series already calculated, and if so, add one more slice to the pie
    //
    if (fOtherPct > 0)
    {
      int s = -1;  // set to special series id -1 for the 'other' series
      double fValue = fOtherPct * m_fPieTotal;
      double fDetach = m_bSmallDataSet ? m_Perspective.getPieSliceDetach( s, g )/100.0 : 0D;
      int nDetach = (int)(fDetach * 1500D);
      double fSlicePct = fOtherPct;
      double fSliceEnd = fCurrAngle + fSlicePct;

	  m_slices[m_nSliceCount] = createSliceObj( m_nXCenter, m_nYCenter, m_nRadius,
        									    fCurrAngle, fSliceEnd,
                                    		    nDetach, UNKNOWN_ANGLE, m_fPieTilt, m_fRingPct );
	  m_slices[m_nSliceCount].m_nSeriesID = s;
	  m_slices[m_nSliceCount].m_nSliceIdx = m_nSliceCount;
	  m_slices[m_nSliceCount].m_nGroupID = g;
      m_slices[m_nSliceCount].m_fPiePct = fSlicePct;
      m_slices[m_nSliceCount].m_fSliceValue = fValue;
      if ( m_bSmallDataSet )
        m_slices[m_nSliceCount].m_bSliceDeleted = m_Perspective.getPieSliceDelete( s ) || m_Perspective.getPieSliceDelete( s, g );
      else
	    m_slices[m_nSliceCount].m_bSliceDeleted = false;

      // Reset the current angle to end of current slice.
      //
      fCurrAngle = fSliceEnd;
	  m_nSliceCount++;
    } 
  }

  /**
   * This method splits spanning slices so they can be drawn from back to front.
   * <P>	
   */  
  protected void splitSpanningSlices()
  {
    int sRel = 0;

    // m_nSliceCount grows as pieces are appended, so this loop also visits the pieces. Each piece
    // lies between two boundaries and is not split again.
    while ( sRel < m_nSliceCount )
    {
      double fStart = m_slices[sRel].m_fAngleStart;
      double fEnd   = m_slices[sRel].m_fAngleEnd;
      double fCurr = fStart;
      double fNext = 2.25D;

      // The boundaries are 0.25 and 0.75, repeated one turn later. A wrapping slice such as 0.9 to
      // 0.1 is therefore handled as 0.9 to 1.1.
      if ( fEnd < fStart )
        fEnd += 1D;

      if ( m_slices[sRel].m_nSliceType == 1 || m_slices[sRel].m_nSliceType == 2 || m_slices[sRel].m_nSliceType == 3 )
      {
        while ( fCurr < fEnd )
        {
		  // Figure out where we are 
		  //
          if ( fCurr < 1.75 )
            fNext = 1.75;
          if ( fCurr < 1.25 )
            fNext = 1.25;
          if ( fCurr < .75 )
            fNext = .75;
          if ( fCurr < .25 )
            fNext = .25;

          if ( fNext > fEnd )
            fNext = fEnd;

          // A remaining piece that is nearly zero in size is not drawn.
          //
          if ( Math.abs( fNext - fCurr ) < .00001 )
          {
            fCurr = fEnd;
          }
          else
          {
	        m_slices[m_nSliceCount] = createSliceObj( m_nXCenter, m_nYCenter, m_nRadius,
								                      fCurr, fNext, 
                                                      m_slices[sRel].m_nDetatch, 
													  m_slices[sRel].m_fAngleDet, m_fPieTilt, m_fRingPct );

		    m_slices[m_nSliceCount].m_nSliceIdx = m_nSliceCount;
		    m_slices[m_nSliceCount].m_nSeriesID  = m_slices[sRel].m_nSeriesID;
		    m_slices[m_nSliceCount].m_nGroupID = m_slices[sRel].m_nGroupID;
            m_slices[m_nSliceCount].m_fPiePct    = m_slices[sRel].m_fPiePct;
            m_slices[m_nSliceCount].m_fSliceValue = m_slices[sRel].m_fSliceValue;
            m_slices[m_nSliceCount].m_bSliceDeleted = m_slices[sRel].m_bSliceDeleted;

            m_slices[m_nSliceCount].m_bSliceSplit = true;

			m_nSliceCount++;

            fCurr = fNext;
          }
        }

        // Type 4 matches none of the face drawing passes. The original therefore contributes only
        // its top and label, and the appended pieces supply crust, ring and sides. E.g. 0.2-0.4
        // becomes pieces 0.2-0.25 and 0.25-0.4.
        m_slices[sRel].m_nSliceType = 4;
      }
      sRel++;
    }
  }

  /**
   * This method sorts the pie slices back to front.
   *
   */
  protected void sortSlicesBackToFront()
  {
    int nStartElement = 0;
	int nEndElement = nStartElement + m_nSliceCount - 1;

    int i, j;
    for ( i=nStartElement; i<nEndElement; i++ )
    {
      for ( j=i+1; j<=nEndElement; j++ )
      {
        boolean nResult;
        // Slices are ordered by falling y, so higher slices come first. Slices anchored above the
        // centre compare their highest y, and those below compare their lowest.
        if ( m_slices[j].m_ptCenter.y > m_nYCenter )
          nResult =  m_slices[i].m_fHighestY < m_slices[j].m_fHighestY;
        else
          nResult =  m_slices[i].m_fLowestY < m_slices[j].m_fLowestY;

        if ( nResult )
        {
          PieSliceObj tempObj = m_slices[i];
          m_slices[i] = m_slices[j];
          m_slices[j] = tempObj;
        }
      }
    }
  }

  /**
   * This method draws the slice tops.
   */
  protected void drawAllSliceTops()
  {
    int sRel = 0;
    while ( sRel < m_nSliceCount )
    {
      // Only whole slices get a top; split pieces exist only for the side faces.
      if ( !m_slices[sRel].m_bSliceDeleted )
        if ( !m_slices[sRel].m_bSliceSplit )
          drawSliceTop( m_slices[sRel] );
      sRel++;
    }
  }

  /**
   * This method draws the back facing pie slices.
   */
  protected void drawBackFacingSlices()
  {
    int sRel = 0;
    while ( sRel < m_nSliceCount )
    {
      // Back slices are drawn only when detached or when the pie has a ring. The edge order
      // depends on the side.
      if ( !m_slices[sRel].m_bSliceDeleted )
        if ( m_slices[sRel].m_nDetatch != 0 || (m_fRingPct > 0D) )
          if ( m_slices[sRel].m_nSliceType == 10 )
          {
            drawSliceCrust( m_slices[sRel] );

            if ( m_bSmallDataSet )
            {
              if ( m_slices[sRel].m_nSliceSide == 1 )
              {
                drawSliceLeftEdge( m_slices[sRel] );
                drawSliceRightEdge( m_slices[sRel] );
              }
              else
              {
                drawSliceRightEdge( m_slices[sRel] );
                drawSliceLeftEdge( m_slices[sRel] );
              }
            }

            drawSliceRing( m_slices[sRel] );
          }
      sRel++;
    }
  }

  /**
   * This method draws the threshhold slices.
   */
  protected void drawThresholdSlices()
  {
    int sRel = 0;
    while ( sRel < m_nSliceCount )
    {
      // A full pie matches here and again in drawFrontFacingSlices.
      if ( !m_slices[sRel].m_bSliceDeleted )
        if ( m_slices[sRel].m_nSliceType == 21 || m_slices[sRel].m_fPiePct == 1D)
        {
          drawSliceRing( m_slices[sRel] );

          if ( m_bSmallDataSet )
          {
            if ( m_slices[sRel].m_nSliceSide == 1 )
            {
              drawSliceLeftEdge( m_slices[sRel] );
              drawSliceRightEdge( m_slices[sRel] );
            }
            else
            {
              drawSliceRightEdge( m_slices[sRel] );
              drawSliceLeftEdge( m_slices[sRel] );
            }
          }

          drawSliceCrust( m_slices[sRel] );
        }
      sRel++;
    }
  }

  /**
   * This method draws the front facing slices.
   */
  protected void drawFrontFacingSlices()
  {
    int sRel = 0;
    while ( sRel < m_nSliceCount )
    {
      if ( !m_slices[sRel].m_bSliceDeleted )
        if ( m_slices[sRel].m_nSliceType == 20 || m_slices[sRel].m_fPiePct == 1D)
        {
          drawSliceRing( m_slices[sRel] );

          if ( m_bSmallDataSet )
          {
            if ( m_slices[sRel].m_nSliceSide == 1 )
            {
              drawSliceLeftEdge( m_slices[sRel] );
              drawSliceRightEdge( m_slices[sRel] );
            }
            else
            {
              drawSliceRightEdge( m_slices[sRel] );
              drawSliceLeftEdge( m_slices[sRel] );
            }
          }

          drawSliceCrust( m_slices[sRel] );
        }
      sRel++;
    }

  }

  /**
   * This method draws the front most slice.
   */
  protected void drawFrontMostSlice()
  {
    int sRel = 0;
    while ( sRel < m_nSliceCount )
    {
      if ( !m_slices[sRel].m_bSliceDeleted )
        if ( m_slices[sRel].m_nSliceType == 22 )
        {
          drawSliceRing( m_slices[sRel] );

          if ( m_bSmallDataSet )
          {
            drawSliceLeftEdge( m_slices[sRel] );
            drawSliceRightEdge( m_slices[sRel] );

          }

          drawSliceCrust( m_slices[sRel] );
        }
      sRel++;
    }

  }

  /**
   * This method draws the pie group label.
   * <P>	
   * @param nPieGroup - current group of pie
   */	
  protected void drawPieGroupLabel( int nPieGroup )
  {

    DataRange drViewSG = m_Perspective.getViewableDataRangeSG();
    drViewSG.getColStart();
    drViewSG.getColStop();

	String szPieLabel;
	if( m_gt.isPieBarType() )
    {
	if ( m_Perspective.getPieBarLabelDisplay() )
		szPieLabel = m_Perspective.getPieBarLabelString(); 
	else	
	    szPieLabel = "";
    }
   else  
	  szPieLabel = m_Perspective.getGroupLabel( nPieGroup );
    
	if ( szPieLabel != null && szPieLabel.length() > 0 )
    {
    int nLowestY;
	
	Rectangle rGroupLabel;
	  nLowestY = m_rPieFrame.y;
      // The label spans 1/1.2 of the frame width, centred on the pie, inside the band reserved at
      // the bottom of the frame.
      int nLabelSize = (int)(m_rPieFrame.width/1.2);
      rGroupLabel = new Rectangle( m_nXCenter - nLabelSize/2, nLowestY, nLabelSize, m_nPieLabelHeight );
	  
	  IdentObj id;
	  if ( m_gt.isPieBarType() )
	  {
	    id = new IdentObj( 296 );
	    id.setMiscID(nPieGroup);
	  }
	  else
        id = new IdentObj( 296, -3, nPieGroup );
	
      BlackBoxObj blackBoxLabel = new BlackBoxObj( m_Perspective, id );
	 
	// Check to see if drilling is enabled for this plot
    if( m_Perspective.getDrillCallback().isDrillingEnabled() )
      {
	       // The perspective's underline bit is copied onto the cached style, leaving its other
	       // bits unchanged.
	       int underline = m_Perspective.getFontStyle(id) & 4; // Save underline style

           // Preserve underline style in text style object
           m_pieLabelTextStyleObj.setFontStyle((m_pieLabelTextStyleObj.getFontStyle() & ~4)  | (underline));
	  }  
	
      new DetLabel( m_Detectiv, id, szPieLabel, rGroupLabel, m_pieLabelTextStyleObj, blackBoxLabel, false );
    }
  }

  // .................................................... 
  // ........................ drawRingLabel ............. 
  // .................................................... 	
  /**
   * This method draws the ring label.
   * <P>	
   * @param nPieGroup - current group of pie
   */	  
  protected void drawRingLabel( int nPieGroup )
  {
    // Draw total value inside ring.
    //

    String szFormatPattern = m_Perspective.getPieRingTotalFormatPattern();
    int nFormat = m_Perspective.getPieRingTotalFormat();

    // The text box is 1.5 radii square and centred on the pie. Percent formats show 1, i.e. the
    // whole.
    double fLabelSize = m_nRadius * 1.5D;
    int nLabelSize = (int)fLabelSize;
    Dimension labelDim = new Dimension( nLabelSize, nLabelSize );

    double fDataTextValue;
	boolean isPercentFormat = TDGNumberFormat.isPercentFormat( nFormat );
	String str;

	if ( isPercentFormat )
    {
      fDataTextValue = 1D;
	}
    else
    {
      fDataTextValue = m_fPieTotal;
	}

	if (m_Perspective.isNumberFormatCallBack())
	{
	  // Use FCB if installed.
	  m_Perspective.getNumberFormatCallBack().setState(2, -3, -3, -1, -3);
	    
	  str = m_Perspective.getNumberFormatCallBack().toString(fDataTextValue);
	}
	else
	  str = TDGNumberFormat.toString( m_Perspective, nFormat, fDataTextValue, szFormatPattern );

	IdentObj id 		= m_Perspective.getPieRingLabel();
	BlackBoxObj blackBoxLabel = new BlackBoxObj( m_Perspective, id );
    boolean bPieRingLabelFontSizeAbsolute = m_Perspective.getFontSizeAbsolute( id );
    TextStyleObj textStyleObj =
                       new TextStyleObj( m_Perspective.m_fontCache,
                                            m_Perspective.getFontName(id),
                                            m_Perspective.getFontStyle(id),
                                            bPieRingLabelFontSizeAbsolute,
											m_Perspective.getFontSize(id),
                                            m_Perspective.getFontSizeVC(id),
                                            m_Perspective.getTextRotation(id),
                                            1, 1,
                                            false, false,
                                            m_Perspective.getTextWrap(id) );

    Graphics gx = m_Perspective.getGraphicsContext();
	
	Vector vStrRingLabels = new Vector();
	vStrRingLabels.addElement(str);

    int nFontSizeVC;
    if ( bPieRingLabelFontSizeAbsolute )
      nFontSizeVC = m_VC.destToVirtHeight( m_Perspective.getFontSize( id ) );
    else
      nFontSizeVC = m_Perspective.getFontSizeVC( id );

	// Must set up strs array for formatAndAutofit because this method does extract lines and autofit
    textStyleObj.formatAndAutofit( gx, m_Perspective,
	                                       m_Perspective.getAutofit( id ),
	                                       m_Perspective.getTextAutofitMin(),
	                                       m_Perspective.getTextAutofitMax(),
	                                       nFontSizeVC, vStrRingLabels,
	                                       labelDim, m_VC );

    Rectangle rRingLabel = new Rectangle( m_nXCenter - labelDim.width/2,
                                          m_nYCenter - labelDim.height/2,
                                          labelDim.width, labelDim.height );

	// The id carries this pie's group.
	id = new IdentObj( id.getObjectID(), -3, nPieGroup );

    new DetLabel( m_Detectiv, id, str, rRingLabel, textStyleObj, blackBoxLabel, false );
  }
  
  /**
   * This method controls the packing of labels on the bottom of the pie chart
   * <P>	
   * @param pieSliceObjects - the pie slice objects
   */	
  protected void packLabelsOnBottom(PieSliceObj[] pieSliceObjects)
  {
  	if (pieSliceObjects == null)
  		return;
		
  	int topY = m_rPieFrame.y + m_rPieFrame.height;
  	int bottomY = m_rPieFrame.y + m_nPieLabelHeight;
	int count = 0;
    int prevRectY = bottomY;
	// Walks from the lowest label upward. Below the centre each label stacks a gap above the
	// previous one. Above the centre a label may rise to its feeler height, provided it and the
	// labels still to come fit above it.
	for (int i = pieSliceObjects.length-1; i >= 0; i--)
	{
	  if (prevRectY+m_sliceLabelGap > m_nYCenter)
	  {  
	    int packedY = prevRectY+m_sliceLabelGap;
		int idealY = pieSliceObjects[i].m_ptFeelerJoint.y - pieSliceObjects[i].m_LabelRect.height/2;
		if (idealY > packedY)
		{
		  // We have room to move up the label, but before we do, we have to check and see if we can fit it
		  // height wise because the label could be wrapping and we might not have room
		  int requiredSpace = 0;
		  for (int j = 0; j <= i; j++)
 	        requiredSpace += pieSliceObjects[j].m_LabelRect.height + m_sliceLabelGap; 

          // Compute distance from the label to the top of the chart
		  int availableSpace = topY - idealY;
		  
		  // Otherwise the label is pushed down just enough to leave that room.
		  if (availableSpace >= requiredSpace)
		    pieSliceObjects[i].m_LabelRect.y = idealY;
		  else
  	        pieSliceObjects[i].m_LabelRect.y = topY-requiredSpace; 
		}
		else 
	      pieSliceObjects[i].m_LabelRect.y = packedY;
	  }
      else
	    pieSliceObjects[i].m_LabelRect.y = prevRectY+m_sliceLabelGap;  
	  prevRectY = pieSliceObjects[i].m_LabelRect.y + pieSliceObjects[i].m_LabelRect.height;
	}
  }
  
  /**
   * This method controls the packing of labels as high as possible on the pie chart
   * <P>	
   * @param pieSliceObjects - the pie slice objects
   */	
  protected void packLabelsOnTop(PieSliceObj[] pieSliceObjects)
  {
  	if (pieSliceObjects == null)
  		return;
		
  	int topY = m_rPieFrame.y + m_rPieFrame.height;
  	int bottomY = m_rPieFrame.y + m_nPieLabelHeight;
	int count = 0;
    int prevRectY = topY;
	// Mirror of packLabelsOnBottom: walks down from the top of the frame.
	for (int i = 0; i < pieSliceObjects.length; i++)
	{
	  if (prevRectY-m_sliceLabelGap < m_nYCenter)
	  {  
	    int packedY = prevRectY-m_sliceLabelGap-pieSliceObjects[i].m_LabelRect.height;
		int idealY = pieSliceObjects[i].m_ptFeelerJoint.y - pieSliceObjects[i].m_LabelRect.height/2;
		if (idealY < packedY)
		{
		  // We have room to move down the label, but before we do, we have to check and see if we can fit it
		  // height wise because the label could be wrapping and we might not have room
		  int requiredSpace = 0;
 		  for (int j = i+1; j < pieSliceObjects.length; j++)
		  {
 	        requiredSpace += pieSliceObjects[j].m_LabelRect.height + m_sliceLabelGap;
		    if (j == pieSliceObjects.length-1)
  		      requiredSpace += m_sliceLabelGap; 
		  }

          // Compute distance from the label to the bottom of the chart
		  int availableSpace = idealY - bottomY;
		  
		  if (availableSpace >= requiredSpace)
		    pieSliceObjects[i].m_LabelRect.y = idealY;
		  else
  	        pieSliceObjects[i].m_LabelRect.y = bottomY+requiredSpace; 
		}
		else 
	      pieSliceObjects[i].m_LabelRect.y = packedY;
	  }
      else
	    pieSliceObjects[i].m_LabelRect.y = prevRectY-m_sliceLabelGap-pieSliceObjects[i].m_LabelRect.height;  
	  prevRectY = pieSliceObjects[i].m_LabelRect.y;
	}
  }

  /**
   * Adjust the label positions based upon the type of collision and the 
   * overall height the pie slice labels will occupy.
   * @param pieSliceObjects -	the slice objects
   * @param collision - the type of potential collision
   */
  protected void repositionSliceLabels(PieSliceObj[] pieSliceObjects, int collision)
  {
  
    int topY = m_rPieFrame.y + m_rPieFrame.height;
    int bottomY = m_nYCenter;
	int halfFrameSpace = topY - bottomY;
	int topLabelSpace = 0;
	int bottomLabelSpace = 0;
	for (int i = 0; i < pieSliceObjects.length; i++)
	{
	  // Labels in the lower half of their side (left at or below 0.75, right from 0.25) count as
	  // bottom; the rest count as top.
	  if ( ((pieSliceObjects[i].m_nSliceSide == 0) && (pieSliceObjects[i].m_fAngleAvg <= .75)) ||
	  	   ((pieSliceObjects[i].m_nSliceSide == 1) && (pieSliceObjects[i].m_fAngleAvg >= .25)) )
        bottomLabelSpace += pieSliceObjects[i].m_LabelRect.height + m_sliceLabelGap; 
      else if ( ((pieSliceObjects[i].m_nSliceSide == 0) && (pieSliceObjects[i].m_fAngleAvg > .75)) ||
	            ((pieSliceObjects[i].m_nSliceSide == 1) && (pieSliceObjects[i].m_fAngleAvg < .25)) )		
		topLabelSpace += pieSliceObjects[i].m_LabelRect.height + m_sliceLabelGap;
	}
	
	// Add one half of the slice label gap at each end of the chart so that chart is not packed upto the axis
	bottomLabelSpace += m_sliceLabelGap/2; 
	topLabelSpace += m_sliceLabelGap/2;
	
	// If either half needs more than the height from the centre to the top, the whole side is
	// packed from that end instead.
	if (bottomLabelSpace > halfFrameSpace)
	  packLabelsOnBottom(pieSliceObjects);
	else if (topLabelSpace > halfFrameSpace)
	  packLabelsOnTop(pieSliceObjects);
	else if (collision == COLLISION_BOTH)
	{
	  repositionSliceLabelsTop(pieSliceObjects);
      repositionSliceLabelsBottom(pieSliceObjects);
	}
	else if (collision == COLLISION_TOP)
      repositionSliceLabelsTop(pieSliceObjects);
	else
      repositionSliceLabelsBottom(pieSliceObjects);
  }
  
  /**
   * This method controls the repositioning of pie slice labels based on a collision in the
   * top half of the pie.
   * <P>
   * @param pieSliceObjects - the pie slice objects
   */
  protected void repositionSliceLabelsTop(PieSliceObj[] pieSliceObjects)
  {
   	if (pieSliceObjects == null)
  		return;
		
  	int topY = m_rPieFrame.y + m_rPieFrame.height;
	int count = 0;
	// Counts the leading labels in the top half; since the array runs top to bottom, they come
	// first.
	for (int i = 0; i < pieSliceObjects.length; i++)
	{
	  if ( ((pieSliceObjects[i].m_nSliceSide == 0) && (pieSliceObjects[i].m_fAngleAvg <= .75)) ||
	  	   ((pieSliceObjects[i].m_nSliceSide == 1) && (pieSliceObjects[i].m_fAngleAvg >= .25)) )
	  break;
	  else
        count++;
	}

    int prevRectY = m_nYCenter;
	// Stacks upward from the centre, half a gap above it for the first label and full gaps after
	// that.
	for (int i = count-1; i >= 0; i--)
	{
	  int packedY = 0;
	  if (i == count-1)
	    packedY = prevRectY+m_sliceLabelGap/2;
      else
		packedY = prevRectY+m_sliceLabelGap;
	  int idealY = pieSliceObjects[i].m_ptFeelerJoint.y - pieSliceObjects[i].m_LabelRect.height/2;
	  // A label moves to its ideal height only if it stays half a gap above the centre.
	  if ((idealY > packedY) && ((idealY-(m_sliceLabelGap/2)) >= m_nYCenter))
      {
		// We have room to move up the label, but before we do, we have to check and see if we can fit it
		// height wise because the label could be wrapping and we might not have room
		int requiredSpace = 0;
		for (int j = 0; j <= i; j++)
		  requiredSpace += pieSliceObjects[j].m_LabelRect.height + m_sliceLabelGap; 
        // Compute distance from the label to the top of the chart
		int availableSpace = topY - idealY;  
        if (availableSpace >= requiredSpace)
		  pieSliceObjects[i].m_LabelRect.y = idealY;
	  	else  // Write it as low as possible
 	        pieSliceObjects[i].m_LabelRect.y = topY-requiredSpace; 
	  }
	  else 
        pieSliceObjects[i].m_LabelRect.y = packedY;
	  
	  prevRectY = pieSliceObjects[i].m_LabelRect.y + pieSliceObjects[i].m_LabelRect.height;
	}
  }
  
  /**
   * This method controls the repositioning of pie slice labels based on a collision in the
   * bottom half of the pie.
   * <P>
   * @param pieSliceObjects - the pie slice objects
   */
  protected void repositionSliceLabelsBottom(PieSliceObj[] pieSliceObjects)
  {
   	if (pieSliceObjects == null)
  		return;
		
  	int bottomY = m_rPieFrame.y + m_nPieLabelHeight;
    int count = 0;
	// Counts the trailing labels in the bottom half.
	for (int i = pieSliceObjects.length-1; i >= 0; i--)
	{
	  if ( ((pieSliceObjects[i].m_nSliceSide == 0) && (pieSliceObjects[i].m_fAngleAvg > .75)) ||
	       ((pieSliceObjects[i].m_nSliceSide == 1) && (pieSliceObjects[i].m_fAngleAvg < .25)) )		
	    break;
 	  else
	    count++;
	}
	
    int prevRectY = m_nYCenter;
	int topMostBottomLabel = pieSliceObjects.length-count;
	for (int i = topMostBottomLabel; i < pieSliceObjects.length; i++)
	{
   	  int packedY = 0;
	  if (i == topMostBottomLabel)
	    packedY = prevRectY- m_sliceLabelGap/2 - pieSliceObjects[i].m_LabelRect.height;
	  else
  	    packedY = prevRectY- m_sliceLabelGap - pieSliceObjects[i].m_LabelRect.height;

	  int idealY = pieSliceObjects[i].m_ptFeelerJoint.y - pieSliceObjects[i].m_LabelRect.height/2; 
	  if ((idealY < packedY) && ((idealY + pieSliceObjects[i].m_LabelRect.height + (m_sliceLabelGap/2)) <= m_nYCenter))
      {
		// We have room to move down the label, but before we do, we have to check and see if we can fit it
		// height wise because the label could be wrapping and we might not have room
		int requiredSpace = 0;
 		for (int j = i+1; j < pieSliceObjects.length; j++)
		{
 	      requiredSpace += pieSliceObjects[j].m_LabelRect.height + m_sliceLabelGap;
		  if (j == pieSliceObjects.length-1)
  		    requiredSpace += m_sliceLabelGap; 
		}
        // Compute distance from the label to the bottom of the chart
		int availableSpace = idealY - bottomY;  
        if (availableSpace >= requiredSpace)
		  pieSliceObjects[i].m_LabelRect.y = idealY;
	  	else // Write it as low as possible
 	        pieSliceObjects[i].m_LabelRect.y = bottomY+requiredSpace; 
	  }
	  else 
        pieSliceObjects[i].m_LabelRect.y = packedY;
	  	  
	  prevRectY = pieSliceObjects[i].m_LabelRect.y;
	}
  }
  
  /**
   * This method checks the rectangles of the pie slice labels for collisions.
   * <P>
   * @param pieSliceObjects - the pie slice objects
   * @return int - the type of potential collision
   */
  protected int checkForCollisions(PieSliceObj[] pieSliceObjects)
  {
  	if (pieSliceObjects == null)
  		return 0;
		
    boolean top = false;  
    boolean bottom = false;
    int collisions = 0;
	int topY = m_rPieFrame.y + m_rPieFrame.height;  // Top of chart (Chart rect.y + height)
    int bottomY = m_rPieFrame.y + m_nPieLabelHeight; // Bottom of chart 

    // Label arrays run top to bottom, so index 0 is the highest label. y grows upward, so a
    // label's top edge is y + height.
    if ((pieSliceObjects[0].m_LabelRect.y + pieSliceObjects[0].m_LabelRect.height) > topY) 
      top = true; // Top label extends above topY
    if (pieSliceObjects[pieSliceObjects.length-1].m_LabelRect.y < bottomY) // Bottom label extends below bottomY
      bottom = true;
	
	// A single label can only collide with the frame edges.
	if (pieSliceObjects.length == 1)
	{  
      if (top && bottom) 
        collisions = COLLISION_BOTH;
      else if (top)
        collisions = COLLISION_TOP;
      else if (bottom)
        collisions = COLLISION_BOTTOM;	
	  else
  	    collisions = COLLISION_NONE;	
	  return collisions;
	}
	
	boolean left = true;  
	if (pieSliceObjects[0].m_nSliceSide == 1)
      left = false;
  	PieSliceObj theSlice;
	PieSliceObj nextSlice;
    for (int i = 0; i < pieSliceObjects.length-1; i++)
    {
	  theSlice = pieSliceObjects[i];
	  nextSlice = pieSliceObjects[i+1];
      Rectangle rLabel = theSlice.m_LabelRect;
      Rectangle rNextLabel = nextSlice.m_LabelRect;
	  // The upper label must start at least one gap above the lower label's top. An overlap is
	  // classed as top or bottom by which half both labels lie in.
	  if (rLabel.y < (rNextLabel.y + rNextLabel.height + m_sliceLabelGap))  // Make sure at least one gap height between top and bottom of two labels
	  {
		if (left)
		{	
	      if ((theSlice.m_fAngleAvg > 0.75) && (nextSlice.m_fAngleAvg > 0.75))
		    top = true;
	      else if ((theSlice.m_fAngleAvg <= 0.75) && (nextSlice.m_fAngleAvg <= 0.75))
		    bottom = true;
		  else
		  {
		    top = true;
		    bottom = true;
  	      }
		}
		else
		{
	      if ((theSlice.m_fAngleAvg < 0.25) && (nextSlice.m_fAngleAvg < 0.25))
		    top = true;
	      else if ((theSlice.m_fAngleAvg >= 0.25) && (nextSlice.m_fAngleAvg >= 0.25))
		    bottom = true;
		  else
		  {
		    top = true;
		    bottom = true;
  	      }
	    }
	  }
    }
	if (top && bottom)
      collisions = COLLISION_BOTH;
    else if (top)
      collisions = COLLISION_TOP;
    else if (bottom)
      collisions = COLLISION_BOTTOM;
	else
  	  collisions = COLLISION_NONE;
	return collisions;
  }

  /**
   * This method calculates and draws the normal pie slice labels.
   * <P>
   * @param pieSliceObjects - the pie slice objects
   * @param labelWidth - the slice label width
   */
  protected void calcNormalSliceLabelRects(PieSliceObj[] pieSliceObjects, int labelWidth)
  {
   	if (pieSliceObjects == null)
  	  return;
	
 	for (int i = 0; i < pieSliceObjects.length; i++)
    {
      PieSliceObj theSlice = pieSliceObjects[i];
	  // Left labels end at the pie's leftmost point less the pivot line and gap; right labels
	  // start the same distance past the rightmost point.
	  int x = m_leftMostPointOfPie - m_pivotLineVirt - m_feelerTextGapVirt - labelWidth;
      if (theSlice.m_nSliceSide == 1)
	 	x = m_rightMostPointOfPie + m_pivotLineVirt + m_feelerTextGapVirt;
   		theSlice.m_LabelRect = new Rectangle(x, theSlice.m_ptFeelerJoint.y - (m_labelDimVC.height/2), labelWidth, m_labelDimVC.height);
	}
	int collision = checkForCollisions(pieSliceObjects);
	if (collision != COLLISION_NONE)
      repositionSliceLabels(pieSliceObjects, collision);
  }
  
  /**
   * This method attempts to draw the pie slice labels as circular labels.
   * <P>
   * @param pieSliceObjAllLeft - the labels for the left side of the pie
   * @param pieSliceObjAllRight - the labels for the right side of the pie
   * @return boolean - true if success in drawing labels around the pie
   */
  protected boolean calcCircularSliceLabelRects(PieSliceObj[] pieSliceObjAllLeft,
                                                PieSliceObj[] pieSliceObjAllRight)
  {
   	if ((pieSliceObjAllLeft == null) || (pieSliceObjAllRight == null))
  	  return false;
	
    PieSliceObj theSlice;
 	for (int i = 0; i < pieSliceObjAllLeft.length; i++)
	{
	  theSlice = pieSliceObjAllLeft[i];
      // Each label runs from the frame edge to its own feeler joint, so the labels follow the
      // pie's curve.
      theSlice.m_LabelRect = new Rectangle(m_sliceLabelLeftEdge, theSlice.m_ptFeelerJoint.y - (m_labelDimVC.height/2), 
	                                       theSlice.m_ptFeelerJoint.x-m_sliceLabelLeftEdge-m_pivotLineVirt-m_feelerTextGapVirt, m_labelDimVC.height);
	}

 	for (int i = 0; i < pieSliceObjAllRight.length; i++)
    {
	  theSlice = pieSliceObjAllRight[i];
	  int x = theSlice.m_ptFeelerJoint.x+m_pivotLineVirt+m_feelerTextGapVirt;
   	  theSlice.m_LabelRect = new Rectangle(x, theSlice.m_ptFeelerJoint.y - (m_labelDimVC.height/2), 
										  m_sliceLabelRightEdge-x, m_labelDimVC.height);
	}

    // Any overlap fails the circular layout, and the caller falls back to wrapping.
    if ((checkForCollisions(pieSliceObjAllLeft) != 0) || 
	    (checkForCollisions(pieSliceObjAllRight) != 0))
		return false;

	boolean needsWrappingOnLeft = false;
 	for (int i = 0; i < pieSliceObjAllLeft.length; i++)
    {
	  theSlice = pieSliceObjAllLeft[i];
      int stringWidthVirt = m_VC.destToVirtWidth(m_stringWidths[theSlice.m_nSliceIdx]);
	  if (stringWidthVirt > theSlice.m_LabelRect.width)
  	    needsWrappingOnLeft = true;
 	}

	boolean needsWrappingOnRight = false;
 	for (int i = 0; i < pieSliceObjAllRight.length; i++)
    {
	  theSlice = pieSliceObjAllRight[i];
      int stringWidthVirt = m_VC.destToVirtWidth(m_stringWidths[theSlice.m_nSliceIdx]);
	  if (stringWidthVirt > theSlice.m_LabelRect.width)
  	    needsWrappingOnRight = true;
 	}
	
	if (!needsWrappingOnLeft && !needsWrappingOnRight)
      return true;
	
	if (needsWrappingOnLeft && needsWrappingOnRight)
	{
	  boolean result = wrapCircularSliceLabels(pieSliceObjAllLeft);
	  if (!result)
        return false;
      return wrapCircularSliceLabels(pieSliceObjAllRight);
	} 

	if (needsWrappingOnLeft)
	  return wrapCircularSliceLabels(pieSliceObjAllLeft);
		
   	return wrapCircularSliceLabels(pieSliceObjAllRight);
  }

  /**
   * This method attempts to draw circular pie slice labels.
   * <P>
   * @param pieSliceObjects - the pie slice objects
   * @return boolean - true if success in drawing circular pie slice labels
   */
  protected boolean wrapCircularSliceLabels(PieSliceObj[] pieSliceObjects)
  {
    Point[] points = calcArcPointsForTestPolygon();

	PieSliceObj theSlice;
	String label;
	
	int topY = m_rPieFrame.y + m_rPieFrame.height;  // Top of chart (Chart rect.y + height)
    int bottomY = m_rPieFrame.y + m_nPieLabelHeight;// Bottom of chart
	int fontHeightVC = m_VC.destToVirtHeight(m_sliceLabelFontHeight);

	boolean success = true;
 	for (int i = 0; i < pieSliceObjects.length; i++)
    {
	  theSlice = pieSliceObjects[i];
      int stringWidthVirt = m_VC.destToVirtWidth(m_stringWidths[theSlice.m_nSliceIdx]);
      if (stringWidthVirt > theSlice.m_LabelRect.width)
      {
	  	double fAngleAvg = theSlice.m_fAngleAvg;
		int maxTopY=0;
		int maxBotY=0;
		// The label may use the vertical room between its neighbours, or up to the frame edges for
		// the first and last labels.
		if (i == 0)
		  maxTopY = topY;
		else
		  maxTopY = pieSliceObjects[i-1].m_LabelRect.y;
		if (i == pieSliceObjects.length-1)
		  maxBotY = bottomY;
		else
		  maxBotY = pieSliceObjects[i+1].m_LabelRect.y+pieSliceObjects[i+1].m_LabelRect.height;

		int pointIndex;
		// Near 3 or 9 o'clock the pie's widest point is used and the room is not narrowed.
		// Elsewhere the pie outline 0.05 turn toward the nearer horizontal limits the room, so the
		// wrapped label stays off the pie.
		if ((fAngleAvg > 0.67) && (fAngleAvg < 0.83))
          pointIndex = 75;
        else if ((fAngleAvg > 0.17) && (fAngleAvg < 0.33))
          pointIndex = 25;
        else if ((fAngleAvg > 0.75) || (fAngleAvg == 0.0D))
		{
	      // Angle 0 is treated as 0.99, which gives index 94.
	      if (fAngleAvg == 0.0D)
		  	fAngleAvg = .99D;
          pointIndex = (int)(fAngleAvg*100)-5;
		  if (points[pointIndex].y > maxBotY)
            maxBotY = points[pointIndex].y;
		}
		else 
		{
		  if (fAngleAvg > 0.5)
		  {
            pointIndex = (int)(fAngleAvg*100)+5;
  		    if (points[pointIndex].y < maxTopY)
              maxTopY = points[pointIndex].y;
		  }
		  else if (fAngleAvg > 0.25)
		  {
            pointIndex = (int)(fAngleAvg*100)-5;
  		    if (points[pointIndex].y < maxTopY)
              maxTopY = points[pointIndex].y;
		  }
		  else 
		  {
            pointIndex = (int)(fAngleAvg*100)+5;
  		    if (points[pointIndex].y > maxBotY)
              maxBotY = points[pointIndex].y;
		  }
		  
		}
  	    
	    maxTopY = maxTopY - m_sliceLabelGap; // Add some space from axis and slice labels
	    maxBotY = maxBotY + m_sliceLabelGap; 
	    // At least two label heights of room are required; otherwise the layout fails.
	    if ((maxTopY - maxBotY) < (theSlice.m_LabelRect.height*2))
		{
		  success = false;
	      break;
		}
	  
      label = (String)m_vectStrLabels.elementAt(theSlice.m_nSliceIdx);
      int leftEdgeOfLabel = 0;
	  int labelWidth = 0;
	  if (theSlice.m_nSliceSide == 0)
	  {
        leftEdgeOfLabel = theSlice.m_LabelRect.x;
	    int rightEdgeOfLabel = points[pointIndex].x;
        labelWidth = points[pointIndex].x - m_pivotLineVirt - m_feelerTextGapVirt - theSlice.m_LabelRect.x;
      }
	  else
	  {
        leftEdgeOfLabel = points[pointIndex].x + m_pivotLineVirt + m_feelerTextGapVirt;
        labelWidth = m_sliceLabelRightEdge - leftEdgeOfLabel;
	  }
	  	  
	  // Truncation is switched on before splitting, so any truncation fails the layout.
	  m_textStyleFeelers.setTextTruncate( true, -1, MIN_CHARS_FOR_TRUNCATION);
	  m_textStyleFeelers.setTextTruncated( false );

	  Vector strs = new Vector();
      int numLinesReqd = m_textStyleFeelers.extractLinesWordWrap( label, strs, m_VC.virtToDestWidth(labelWidth), this.getSliceLabelFontMetrics() );

      // Word wrap stays on after success and is switched off again only on failure.
      m_textStyleFeelers.setWordWrap( true );

  	  if (m_textStyleFeelers.isTextTruncated())
	  {
	    success = false;
	    break; 
	  }
	  int rectHeight = fontHeightVC*numLinesReqd;
	  if (rectHeight > (maxTopY - maxBotY))
	  {
        success = false;
	    break; 
	  }
	  
	  int ypos = 0;
	  // The label is centred on the joint when it fits; otherwise it is pushed against the bottom
	  // or top of its room.
	  if (((theSlice.m_ptFeelerJoint.y+(rectHeight/2)) <= maxTopY) && ((theSlice.m_ptFeelerJoint.y-(rectHeight/2)) >= maxBotY))
        ypos = theSlice.m_ptFeelerJoint.y - (rectHeight/2);
      // 	else move it up or down
      else if ((theSlice.m_ptFeelerJoint.y+(rectHeight/2)) <= maxTopY)
  	    ypos = maxBotY;
	  else		
	    ypos = maxTopY - rectHeight;
	  theSlice.m_LabelRect = new Rectangle(leftEdgeOfLabel, ypos, labelWidth, rectHeight);
	  }
	}
 
    if (!success)
	{	 
	  m_textStyleFeelers.setWordWrap( false );
	  m_textStyleFeelers.setTextTruncate( false, -1, MIN_CHARS_FOR_TRUNCATION);
      return false;
	}

	return true;
  }

  /**
   * This method calculates the wrapped slice label rectangles.
   * <P>
   * @param pieSliceObjects - the pie slice objects
   */
  protected void calcWrappedSliceLabelRects(PieSliceObj[] pieSliceObjects)
  {
   	if (pieSliceObjects == null)
  	  return;
  
    PieSliceObj theSlice;
	String label;
	
	int x = m_sliceLabelLeftEdge;
	// The width is the room on the left side. Right labels use the same width, placed against the
	// mirrored right edge.
	int labelWidth = m_leftMostPointOfPie - m_pivotLineVirt - m_feelerTextGapVirt - x;
   	FontMetrics fm = this.getSliceLabelFontMetrics( );
	int fontHeightVC = m_VC.destToVirtHeight(m_sliceLabelFontHeight);

	int numLabels = 0;
   	
	theSlice = pieSliceObjects[0];
    if (theSlice.m_nSliceSide == 1)
  	{
	  numLabels = m_rightSliceLabels.size();
      x = m_sliceLabelRightEdge - labelWidth;
	} 
	else 
	  numLabels = m_leftSliceLabels.size();

	// first allocate number of lines per label
    int availHeightDest = m_VC.virtToDestHeight(m_rPieFrame.height-m_nPieLabelHeight);
    double maxNumLines = (double)availHeightDest/m_sliceLabelFontHeight;
    
	// Lines are shared out evenly after reserving half a line per gap, and the remainder goes into
	// a pool. E.g. 40 lines and 10 labels: floor(40 - 5.5) = 34, which gives 3 each and 4 spare.
	int numLinesPerLabel = (int)(Math.floor(maxNumLines - (numLabels+1)*0.5)/numLabels);
    int extraLines = (int)(Math.floor(maxNumLines - (numLabels+1)*0.5)%numLabels);
 
    int topLabels = 0;
 	for (int i = 0; i < pieSliceObjects.length; i++)
	{
	  theSlice = pieSliceObjects[i];
      if ((theSlice.m_fAngleAvg > 0.75) || (theSlice.m_fAngleAvg < 0.25))
        topLabels++;
	}
	
	// When most labels sit in the top half, the array is processed bottom first. Labels that fit
	// on one line then add their spare lines to the pool before the crowded top labels draw on it.
	// The array is reversed back afterwards because checkForCollisions expects top-to-bottom
	// order. The caller's array is never reordered.
	boolean topCrowded = topLabels > pieSliceObjects.length-topLabels;
	if (topCrowded)
	{
	  PieSliceObj[] newPieSliceArray = new PieSliceObj[pieSliceObjects.length];
	  int j = 0;
 	  for (int i = pieSliceObjects.length-1; i >= 0; i--)
	  {
	    newPieSliceArray[j] = pieSliceObjects[i];
		j++;
	  }
      pieSliceObjects = newPieSliceArray;
	}
	  
 	for (int i = 0; i < pieSliceObjects.length; i++)
    {
	  theSlice = pieSliceObjects[i];

      int	stringWidthVirt = m_VC.destToVirtWidth(m_stringWidths[theSlice.m_nSliceIdx]);
	  int numLinesAvail = 0;
	  int numLinesUsed = 0;
	  if (stringWidthVirt <= labelWidth)
	  {	
  	    numLinesUsed = 1;
	    // A one-line label gives its unused lines to the pool.
	    extraLines += numLinesPerLabel-numLinesUsed;
 	  }
      else
      {  // string doesn't fit
	    int stringWidth = m_stringWidths[theSlice.m_nSliceIdx];
	    label = (String)m_vectStrLabels.elementAt(theSlice.m_nSliceIdx);
		// A label that must wrap takes one pool line when one is available, and returns any lines
		// it does not use.
		if (extraLines > 0)
		{
		  extraLines--;
 		  numLinesAvail = numLinesPerLabel + 1;
		}
		else
		  numLinesAvail = numLinesPerLabel;
	    m_textStyleFeelers.setTextTruncate( true, numLinesAvail, MIN_CHARS_FOR_TRUNCATION);
	    m_textStyleFeelers.setTextTruncated( false );
		m_textStyleFeelers.setWordWrap( true );
		
		Vector strs = new Vector();
		numLinesUsed = m_textStyleFeelers.extractLinesWordWrap( label, strs, m_VC.virtToDestWidth(labelWidth), fm );
        if (numLinesUsed < numLinesAvail)
  		  extraLines += numLinesAvail - numLinesUsed;
		
		// The full text is kept in m_fullSliceLabels for the DetLabel. The shown label becomes the
		// wrapped lines joined by spaces.
		if (m_textStyleFeelers.isTextTruncated())
	    {
		  m_sliceLabelTruncated = true;
          m_fullSliceLabels[theSlice.m_nSliceIdx] = label;
		  label = "";
          for (int j = 0; j < strs.size(); j++)
          {
		    String strWord = (String)strs.elementAt(j);
		    label = label + strWord;
		    if (j < strs.size()-1)
			  label = label + " ";
		  }
		  m_vectStrLabels.setElementAt(label,theSlice.m_nSliceIdx);
		}
	  }
	  int rectHeight = fontHeightVC*numLinesUsed;
	  theSlice.m_LabelRect = new Rectangle(x, theSlice.m_ptFeelerJoint.y - (rectHeight/2), labelWidth, rectHeight);
	}

	if (topCrowded)
	{
	  PieSliceObj[] newPieSliceArray = new PieSliceObj[pieSliceObjects.length];
	  int j = 0;
 	  for (int i = pieSliceObjects.length-1; i >= 0; i--)
	  {
	    newPieSliceArray[j] = pieSliceObjects[i];
		j++;
	  }
      pieSliceObjects = newPieSliceArray;
	}
  	  
	// Turn off truncation
	m_textStyleFeelers.setTextTruncate( false, -1, MIN_CHARS_FOR_TRUNCATION);
	int collision = checkForCollisions(pieSliceObjects);
	if (collision != COLLISION_NONE)
	  repositionSliceLabels(pieSliceObjects, collision);

  }

  /**
   * Draw pie slice labels out at the 'axis' area of the pie chart.
   * @param pieSliceObjects - the pie slice objects
   */
  protected void calcOutOfPlotAreaSliceLabels(PieSliceObj[] pieSliceObjects)
  {
   	if (pieSliceObjects == null)
  	  return;
  
   	FontMetrics fm = this.getSliceLabelFontMetrics( );
	m_VC.destToVirtHeight(m_sliceLabelFontHeight);

    // Labels form one column centred on the pie: the middle label at the centre, later ones below
    // and earlier ones above. Each is one line high and truncated to fit.
    int middleSliceIndex = pieSliceObjects.length/2;

	int x = m_sliceLabelLeftEdge;
	int labelWidth = m_leftMostPointOfPie - m_pivotLineVirt - m_feelerTextGapVirt - x;

	// The column is at least 100 virtual units wide, even when less room is left.
	if (labelWidth < 100)  // Minimum label area width
	  labelWidth = 100;

	if (pieSliceObjects[0].m_nSliceSide == 1)
      x = m_rightMostPointOfPie + m_pivotLineVirt + m_feelerTextGapVirt;
  
	int middleRectY = m_nYCenter - m_labelDimVC.height/2;
	int yPos = middleRectY;
   	PieSliceObj theSlice;
 	for (int i = middleSliceIndex; i < pieSliceObjects.length; i++)
    {
	  theSlice = pieSliceObjects[i];
      theSlice.m_LabelRect = new Rectangle(x, yPos, labelWidth, m_labelDimVC.height);
	  yPos -= (m_labelDimVC.height+m_sliceLabelGap);
	  truncateLabelAsNeeded(theSlice,labelWidth,fm);
	}
 	yPos = middleRectY + (m_labelDimVC.height+m_sliceLabelGap);
 	for (int i = middleSliceIndex-1; i >= 0; i--)
    {
	  theSlice = pieSliceObjects[i];
      theSlice.m_LabelRect = new Rectangle(x, yPos, labelWidth, m_labelDimVC.height);
	  yPos += (m_labelDimVC.height+m_sliceLabelGap);
	  truncateLabelAsNeeded(theSlice, labelWidth, fm);
	}
  }
  
  /**
   * Truncates the slice label when it is wider than the given width and
   * keeps the full label for later display.
   */
  protected void truncateLabelAsNeeded(PieSliceObj theSlice, int labelWidth, FontMetrics fm)
  {
    // Widths are compared in pixels, and the full text is saved before the shown label is cut.
    if (m_stringWidths[theSlice.m_nSliceIdx] > m_VC.virtToDestWidth(labelWidth))
	{
 	  String label = (String)m_vectStrLabels.elementAt(theSlice.m_nSliceIdx);
      m_fullSliceLabels[theSlice.m_nSliceIdx] = label;
      label = TextStyleObj.truncateText(label, fm, 0, m_VC.virtToDestWidth(labelWidth));
      m_vectStrLabels.setElementAt(label,theSlice.m_nSliceIdx);
      m_sliceLabelTruncated = true;
	}
  }
  
  /**
   * This method manages the drawing of pie feelers.
   * <P>
   * @param theSlice - the pie slice object
   * @param blackBox - the black box colors
   */
  protected void drawFeelers(PieSliceObj theSlice, BlackBoxObj blackBox)
  {
    Rectangle rLabel = null;

    rLabel = theSlice.m_LabelRect;

    Point[] ptPolyline = new Point[4];
	   
	IdentObj idFeeler;
	if( m_gt.isPieBarType() )
    {
	   idFeeler = new IdentObj( 294, theSlice.m_nSeriesID );
	   idFeeler.setMiscID( theSlice.m_nGroupID );
    }
	else
      idFeeler = new IdentObj( 294, theSlice.m_nSeriesID, theSlice.m_nGroupID );

    ptPolyline[0] = new Point( theSlice.m_ptCenter.x, theSlice.m_ptCenter.y );

	if( theSlice.m_nSliceSide == 0 ) // left side
    {
      // The radial line runs from the rim to the label's middle height at the joint's x, since
      // repositioning may have moved the label. The pivot line then runs across to the label edge
      // less the gap.
      ptPolyline[1] = new Point( theSlice.m_ptFeelerJoint.x, rLabel.y + rLabel.height/2 );
      ptPolyline[2] = new Point( rLabel.x + rLabel.width + m_feelerTextGapVirt, rLabel.y + rLabel.height/2 );
    }
    else // right side
    {
      ptPolyline[1] = new Point( theSlice.m_ptFeelerJoint.x, rLabel.y + rLabel.height/2 );
      ptPolyline[2] = new Point( rLabel.x - m_feelerTextGapVirt, rLabel.y + rLabel.height/2 );
    }

	IdentObj newID = new IdentObj( idFeeler );
    newID.setMiscID( RADIAL_FEELER );
	
 	// Draw radial feeler
	theSlice.setRadialLine(new DetLine( m_Detectiv, newID,
											ptPolyline[0].x, ptPolyline[0].y,
											ptPolyline[1].x, ptPolyline[1].y,
											blackBox, null, m_nLineWidthFeeler ));
	
	newID = new IdentObj( idFeeler );
    newID.setMiscID( PIVOT_FEELER );
									
    // Draw pivot feeler
	theSlice.setPivotLine(new DetLine( m_Detectiv, newID,
											ptPolyline[1].x, ptPolyline[1].y,
											ptPolyline[2].x, ptPolyline[2].y,
											blackBox, null, m_nLineWidthFeeler ));
  }

  /**
   * This method draws all the pie slice labels.
   */
  protected void drawAllSliceLabels()
  {
  	// Only mode 1 needs laid-out rectangles; the other modes place their labels in drawSliceLabel.
  	if (m_nPieFeelerTextDisplay == 1)
  	{
      Vector pieSliceObjAllLeftV = new Vector();
      Vector pieSliceObjAllRightV = new Vector();

	  PieSliceObj atZero = null;

      int s = 0;
      while ( s < m_nSliceCount )
      {
	    if ( !m_slices[s].m_bSliceDeleted )
          if ( !m_slices[s].m_bSliceSplit )
		  {
			// A slice centred exactly at 0 goes to the top of the left list.
			if (m_slices[s].m_fAngleAvg == 0)
			  atZero = m_slices[s];
		    else if ( m_slices[s].m_nSliceSide == 0 )
		    {
			  // The left list keeps falling angle and the right list rising angle. Both therefore
			  // run from the top of the pie to the bottom, which is the order checkForCollisions
			  // and the packing code expect.
			  if (pieSliceObjAllLeftV.size() > 0)
  			  {
			    PieSliceObj prevSlice = (PieSliceObj)pieSliceObjAllLeftV.elementAt(pieSliceObjAllLeftV.size()-1);
			    if (prevSlice.m_fAngleAvg > m_slices[s].m_fAngleAvg)
				  pieSliceObjAllLeftV.add(m_slices[s]);
			    else
                {
			      for (int i = 0; i < pieSliceObjAllLeftV.size(); i++)
 		          {
			        prevSlice = (PieSliceObj)pieSliceObjAllLeftV.elementAt(i);
                  	if (prevSlice.m_fAngleAvg < m_slices[s].m_fAngleAvg)
		    		{
			          pieSliceObjAllLeftV.insertElementAt(m_slices[s], i);
			          break;
			   		}
			      }
				}
			  }
			  else 
  			    pieSliceObjAllLeftV.add(m_slices[s]);
			}
			else
            {
			  if (pieSliceObjAllRightV.size() > 0)
  			  {
			    PieSliceObj prevSlice = (PieSliceObj)pieSliceObjAllRightV.elementAt(pieSliceObjAllRightV.size()-1);
			    if (prevSlice.m_fAngleAvg < m_slices[s].m_fAngleAvg)
				  pieSliceObjAllRightV.add(m_slices[s]);
			    else
                {
			      for (int i = 0; i < pieSliceObjAllRightV.size(); i++)
 		          {
			        prevSlice = (PieSliceObj)pieSliceObjAllRightV.elementAt(i);
                  	if (prevSlice.m_fAngleAvg > m_slices[s].m_fAngleAvg)
		    		{
			          pieSliceObjAllRightV.insertElementAt(m_slices[s], i);
			          break;
			   		}
			      }
				}
			  }
			  else 
  			    pieSliceObjAllRightV.add(m_slices[s]);
			    
			}
           }
        s++;
      }
	  
	  if (atZero != null)
		pieSliceObjAllLeftV.insertElementAt(atZero, 0);
		
  	  PieSliceObj[] pieSliceObjAllLeft=null, pieSliceObjAllRight=null;
  	  if (pieSliceObjAllLeftV.size() > 0)
  	  {  
        pieSliceObjAllLeft = new  PieSliceObj[pieSliceObjAllLeftV.size()];
 		for (int i = 0; i < pieSliceObjAllLeft.length; i++)
          pieSliceObjAllLeft[i] = (PieSliceObj)pieSliceObjAllLeftV.elementAt(i);
  	  }
  
  	  if (pieSliceObjAllRightV.size() > 0)
  	  {
  		 pieSliceObjAllRight = new  PieSliceObj[pieSliceObjAllRightV.size()];
 		 for (int i = 0; i < pieSliceObjAllRight.length; i++)
           pieSliceObjAllRight[i] = (PieSliceObj)pieSliceObjAllRightV.elementAt(i);
 	  }

      boolean leftSideDone = false;
      boolean rightSideDone = false;
      int fontHeightVC = m_VC.destToVirtHeight(m_sliceLabelFontHeight);

  	  // A side whose one-line labels and gaps overflow the frame height uses the stacked column.
  	  int reqHeightOnLeft = m_leftSliceLabels.size()*fontHeightVC + (m_leftSliceLabels.size()+1)*m_sliceLabelGap;
	  if (reqHeightOnLeft > (m_rPieFrame.height - m_nPieLabelHeight))
	  {
	    leftSideDone = true;  
        calcOutOfPlotAreaSliceLabels(pieSliceObjAllLeft);
  	  }
  	  int reqHeightOnRight = m_rightSliceLabels.size()*fontHeightVC + (m_rightSliceLabels.size()+1)*m_sliceLabelGap;
	  if (reqHeightOnRight > (m_rPieFrame.height - m_nPieLabelHeight))
	  {
	    rightSideDone = true;
        calcOutOfPlotAreaSliceLabels(pieSliceObjAllRight);
	  }
		
	  // The left-side room decides for both sides; the right edge mirrors it.
	  int labelWidthAvailable = m_leftMostPointOfPie - m_pivotLineVirt - m_feelerTextGapVirt - m_sliceLabelLeftEdge;
	  int maxlabelWidthVirt = m_VC.destToVirtWidth(m_maxLabelWidthDest);
	  if ((rightSideDone) && (!leftSideDone))
	  {	
 	    if (labelWidthAvailable >= maxlabelWidthVirt)
		  calcNormalSliceLabelRects(pieSliceObjAllLeft, maxlabelWidthVirt);
        else 
		  calcWrappedSliceLabelRects(pieSliceObjAllLeft);
	  }
	  if ((!rightSideDone) && (leftSideDone))
	  {	
  	    if (labelWidthAvailable >= maxlabelWidthVirt)
		  calcNormalSliceLabelRects(pieSliceObjAllRight, maxlabelWidthVirt);
  	    else 
		  calcWrappedSliceLabelRects(pieSliceObjAllRight);
	  }
	  if ((!rightSideDone) && (!leftSideDone))
	  {	
  	    if (labelWidthAvailable >= maxlabelWidthVirt)
		{
		  calcNormalSliceLabelRects(pieSliceObjAllLeft, maxlabelWidthVirt);
		  calcNormalSliceLabelRects(pieSliceObjAllRight, maxlabelWidthVirt);
		}
	    else if (m_DetachPresent)  // if detach is present turn off circular wrapping
	  	{
		  // When any slice is detached, the circular layout is not tried.
		  calcWrappedSliceLabelRects(pieSliceObjAllLeft);
		  calcWrappedSliceLabelRects(pieSliceObjAllRight);
		}
		else
		{
		  // If the circular layout fails, wrapping is used.
		  boolean result = calcCircularSliceLabelRects(pieSliceObjAllLeft,pieSliceObjAllRight);
		  if (!result)
		  {		  
 		    calcWrappedSliceLabelRects(pieSliceObjAllLeft);
		    calcWrappedSliceLabelRects(pieSliceObjAllRight);
		  }
		}
	  }
    }  	

	int s = 0;
	while ( s < m_nSliceCount )
    {
 	  if ( !m_slices[s].m_bSliceDeleted )
        if ( !m_slices[s].m_bSliceSplit )
          if ( m_nPieFeelerTextDisplay > 0 )
			drawSliceLabel( m_slices[s] );
      s++;
    }
			
  }

  /**
   * This method locates the next pie slice on the same side of the chart.
   * <P>
   * @param SeriesOrdinal - the relative position of the series
   * @return PieSliceObj - the pie slice object
   */
  PieSliceObj nextSliceOnSide( int SeriesOrdinal )
  {
    PieSliceObj anotherSliceObj = null; 
    int aSide = m_slices[SeriesOrdinal].m_nSliceSide; // Get side this one is on
 	int sRel = SeriesOrdinal+1;
    while ( sRel < m_nSliceCount )
    {
      // Skip deleted slices and split slices; only the 'root' slice of a
      // split slice has a label.
      //
      if ( !m_slices[sRel].m_bSliceDeleted && !m_slices[sRel].m_bSliceSplit )
	  {	  	
	    if ( m_slices[sRel].m_nSliceSide == aSide ) // is on same side and not deleted
		{
		  anotherSliceObj = m_slices[sRel];
		  break;
		}
      }
  	  sRel++;
  	}
  	return anotherSliceObj;
  }

  /**
   * This method draws the label for each pie slice.
   * <P>
   * @param theSlice - the pie slice object
   */
  protected void drawSliceLabel( PieSliceObj theSlice )
  {
    Point[] ptPolyline = new Point[4];
    Rectangle rLabel = null;

    Graphics gx = m_Perspective.getGraphicsContext();

	IdentObj id;
	if( m_gt.isPieBarType() )
    {
	   id = new IdentObj( 295, theSlice.m_nSeriesID );
	   id.setMiscID( theSlice.m_nGroupID );
    }
	else
      id = new IdentObj( 295, theSlice.m_nSeriesID, theSlice.m_nGroupID );

	BlackBoxObj rBlackBoxLabel = new BlackBoxObj( m_Perspective, id );
    rBlackBoxLabel.setTransparentFillColor( true );
    rBlackBoxLabel.setTransparentBorderColor( true );

	IdentObj idColor = new IdentObj( 294 );

    // Mode 0 returns before anything is drawn.
    switch( m_nPieFeelerTextDisplay )
    {
    case 0   : // no labels
      return;
      
    case 1: // labels with feelers

      BlackBoxObj blackBox = new BlackBoxObj( m_Perspective, idColor );

	  rLabel = theSlice.m_LabelRect;

      // Alignment is set on the shared feeler style, so it has to be set again for every label.
      if ( theSlice.m_nSliceSide == 0 )
        m_textStyleFeelers.setHorizAlign( 2 );
      else
        m_textStyleFeelers.setHorizAlign( 0 );

      drawFeelers(theSlice, blackBox);
      
      break;

    case 2 : // labels without feelers

	  if ( theSlice.m_nSliceSide == 0 )
	  {
		rLabel = new Rectangle(m_sliceLabelLeftEdge, theSlice.m_ptFeelerJoint.y - (m_labelDimVC.height/2), 
							 theSlice.m_ptFeelerJoint.x-m_sliceLabelLeftEdge-m_feelerTextGapVirt, m_labelDimVC.height);
        m_textStyleFeelers.setHorizAlign( 2 );
	  }
	  else
	  { 
 	    rLabel = new Rectangle(theSlice.m_ptFeelerJoint.x+m_feelerTextGapVirt, theSlice.m_ptFeelerJoint.y - (m_labelDimVC.height/2), 
     						   m_sliceLabelRightEdge-theSlice.m_ptFeelerJoint.x, m_labelDimVC.height);
		m_textStyleFeelers.setHorizAlign( 0 );
	  }  
	  // If label is truncated set fullStr and set truncated to true
      truncateLabelAsNeeded(theSlice,rLabel.width,getSliceLabelFontMetrics());
      break;
    
   default         : // labels inside the slice
   

        // Inside labels are centred 66% of the way from the inner point (the ring middle or the
        // tip) to the rim anchor.
        double position = 0.66;
     	IdentObj idFeeler = m_Perspective.getPieSliceLabel();
        int nFontSizeVC;
		if ( m_Perspective.getFontSizeAbsolute( idFeeler ) )
		{
		  nFontSizeVC = m_VC.destToVirtHeight( m_Perspective.getFontSize( idFeeler ) );
		}
		else
		{
		  nFontSizeVC = m_Perspective.getFontSizeVC( idFeeler );
		}

		int centerX = 0;
		int centerY = 0;
      
		int tipX = 0;
		int tipY = 0;
		int diffX = 0;
		int diffY = 0;
		
		// With fewer than 20 slices the label box is tested against the slice outline, first at
		// 66% and then at 50%. If neither fits, the 66% position is kept.
		if( m_nSliceCount < 20 )//for small data set
		{
			int nPoints = theSlice.m_polyCrust.npoints;
		 	
		 	Polygon poly = new Polygon( );
		 	
		 	poly.addPoint( theSlice.m_ptRingLeft.x, theSlice.m_ptRingLeft.y );

    		for ( int i=0; i<nPoints; i++ )
      			poly.addPoint( theSlice.m_polyCrust.xpoints[i], theSlice.m_polyCrust.ypoints[i] );

    		poly.addPoint( theSlice.m_ptRingRight.x, theSlice.m_ptRingRight.y );
	
    		if ( theSlice.m_polyRing != null )
    		{
      			for ( int i=nPoints-2; i>=0; i-- )
        			poly.addPoint( theSlice.m_polyRing.xpoints[i], theSlice.m_polyRing.ypoints[i] );
      		}
		 	
		 	if( theSlice.m_polyRing != null )
			{
				tipX = theSlice.m_polyRing.xpoints[theSlice.m_polyRing.npoints/2];
				tipY = theSlice.m_polyRing.ypoints[theSlice.m_polyRing.npoints/2];
		 	}
		 	else
		 	{
		 		tipX = theSlice.m_ptRingRight.x;
		 		tipY = theSlice.m_ptRingRight.y;
		 	}
		 	
	 		for( int i = 0; i < 2; i++ )//try at most twice to find a fit
			{
				diffX = (int)(Math.abs(theSlice.m_ptCenter.x - tipX)*position);
				diffY = (int)(Math.abs(theSlice.m_ptCenter.y - tipY)*position);
				
				centerX = (theSlice.m_ptCenter.x > tipX) ? tipX + diffX : tipX - diffX;
				centerY = (theSlice.m_ptCenter.y > tipY) ? tipY + diffY : tipY - diffY;
				
				Dimension dim = new Dimension( 32000, 32000 ); //will be set for us
				Vector vector = new Vector();
			    vector.add( m_vectStrLabels.elementAt( theSlice.m_nSliceIdx ) );
                    
                m_textStyleFeelers.formatAndAutofit( gx, m_Perspective,
	                                     m_Perspective.getAutofit( idFeeler ),
	                                     m_Perspective.getTextAutofitMin(),
	                                     m_Perspective.getTextAutofitMax(),
	                                     nFontSizeVC, vector, dim, m_VC );

                int x = centerX - (dim.width/2);
				int y = centerY - (dim.height/2);
				int x2 = x+dim.width;
				int y2 = y+dim.height;
				
				if( poly.contains( x, y ) && poly.contains( x2, y ) && poly.contains( x, y2 ) && poly.contains( x2, y2 ) )//find if it is within the pie slice
				{
					break;
				}
				else if( position == .66 )
				{
					position = .5;
				}
				else if( position == .5 )
				{
					position = .66;
					diffX = (int)(Math.abs(theSlice.m_ptCenter.x - tipX)*position);
					diffY = (int)(Math.abs(theSlice.m_ptCenter.y - tipY)*position);
						
					centerX = (theSlice.m_ptCenter.x > tipX) ? tipX + diffX : tipX - diffX;
					centerY = (theSlice.m_ptCenter.y > tipY) ? tipY + diffY : tipY - diffY;
				}
			}
		}
		else //for larger data sets skip the fit test
		{
			if( theSlice.m_polyRing != null )
			{
				tipX = theSlice.m_polyRing.xpoints[theSlice.m_polyRing.npoints/2];
				tipY = theSlice.m_polyRing.ypoints[theSlice.m_polyRing.npoints/2];
		 	}
		 	else
		 	{
		 		tipX = theSlice.m_ptRingRight.x;
		 		tipY = theSlice.m_ptRingRight.y;
		 	}
		 	
	 		diffX = (int)(Math.abs(theSlice.m_ptCenter.x - tipX)*position);
			diffY = (int)(Math.abs(theSlice.m_ptCenter.y - tipY)*position);
				
			centerX = (theSlice.m_ptCenter.x > tipX) ? tipX + diffX : tipX - diffX;
			centerY = (theSlice.m_ptCenter.y > tipY) ? tipY + diffY : tipY - diffY;
		}
		
        int x = centerX - (m_labelDimVC.width/2);
        // The final box has the common label size, not the size used in the fit test.
        rLabel = new Rectangle(x, centerY - (m_labelDimVC.height/2), m_labelDimVC.width, m_labelDimVC.height);
        break;
    }
    
	IdentObj idBackground;
	if( m_gt.isPieBarType() )
    {
	   idBackground = new IdentObj( 388, theSlice.m_nSeriesID );
	   idBackground.setMiscID( theSlice.m_nGroupID );
    }
	else
      idBackground = new IdentObj( 388, theSlice.m_nSeriesID, theSlice.m_nGroupID );

	theSlice.setLabelBackground(new DetRect( m_Detectiv, idBackground,
	                            rLabel.x, rLabel.y,
	                            rLabel.width, rLabel.height,
	                            rBlackBoxLabel, false, false ));
	
	BlackBoxObj blackBoxLabel = new BlackBoxObj( m_Perspective, id );
	// The full text is null unless the label was truncated.
	theSlice.setLabel(new DetLabel( m_Detectiv, id, (String)m_vectStrLabels.elementAt(theSlice.m_nSliceIdx),
                    m_fullSliceLabels[theSlice.m_nSliceIdx], rLabel,
	                m_textStyleFeelers, blackBoxLabel, false ));
  }
  
  /**
   * This method draws each individual crust of each slice.
   * <P>
   * @param theSlice - the pie slice object
   */
  protected void drawSliceCrust( PieSliceObj theSlice )
  {

    int nObjectID = getSliceObjectID( 299 );

	int s = theSlice.m_nSeriesID;

	IdentObj id;
	if( m_gt.isPieBarType() )
    {
	   id = new IdentObj( nObjectID, s );
	   id.setMiscID( theSlice.m_nGroupID );
    }
	else
      id = new IdentObj( nObjectID, s, theSlice.m_nGroupID );

    // m_area from createCrustPoly clips the crust, so createCrustPoly must run first.
    BlackBoxIF blackBox = new SimpleBlackBoxObj( m_Perspective, assignSeriesIdent(s, theSlice.m_nGroupID), m_bWantRiserBorder );

    Polygon polygon = createCrustPoly( theSlice );

    id.setMiscID( TYPE_CRUST + theSlice.m_nSliceIdx );

	double fIntensity = MORE_SHADED;

    if ( polygon != null )
      new DetPolygon( m_Detectiv, id, polygon, blackBox, fIntensity, false, m_area );
  }

    
  /**
   * This method draws the edge of each slice.
   * <P>
   * @param theSlice - the pie slice object
   */  
  protected void drawSliceLeftEdge( PieSliceObj theSlice )
  {
    // Side faces exist only for detached slices. Left faces use SLIGHTLY_SHADED and right faces
    // MOST_SHADED.
    if (theSlice.m_nDetatch == 0)
	  return;
	
	double fIntensity = SLIGHTLY_SHADED;
	int nObjectID = getSliceObjectID( 299 );
	int s = theSlice.m_nSeriesID;
	
	IdentObj id;
	if( m_gt.isPieBarType() )
    {
	   id = new IdentObj( nObjectID, s );
	   id.setMiscID( theSlice.m_nGroupID );
    }
	else
      id = new IdentObj( nObjectID, s, theSlice.m_nGroupID );

	BlackBoxIF blackBox = assignSeriesColor(s, theSlice.m_nGroupID);
	
	Polygon polygon = createLeftPoly( theSlice );
	id.setMiscID( TYPE_LEFT + theSlice.m_nSliceIdx );
	
	if ( polygon != null )
      new DetPolygon( m_Detectiv, id, polygon, blackBox, fIntensity, false );
  }
  
  /**
   * This method Draws the right edge of the pie slice object.
   * <P>
   * @param theSlice - the pie slice object
   */  
  protected void drawSliceRightEdge( PieSliceObj theSlice )
  {
  	if (theSlice.m_nDetatch == 0)
	  return;
	  
	double fIntensity = MOST_SHADED;
	int nObjectID = getSliceObjectID( 299 );
	int s = theSlice.m_nSeriesID;

	IdentObj id;
	if( m_gt.isPieBarType() )
    {
	   id = new IdentObj( nObjectID, s );
	   id.setMiscID( theSlice.m_nGroupID );
    }
	else
      id = new IdentObj( nObjectID, s, theSlice.m_nGroupID );
	BlackBoxIF blackBox = assignSeriesColor(s, theSlice.m_nGroupID);

	Polygon polygon = createRightPoly( theSlice );
	id.setMiscID( TYPE_RIGHT + theSlice.m_nSliceIdx );
	
	if ( polygon != null )
      new DetPolygon( m_Detectiv, id, polygon, blackBox, fIntensity, false );
   	
  }

  /**
   * This method draws the given slice ring.
   * <P>
   * @param theSlice - the pie slice object
   */  
  protected void drawSliceRing( PieSliceObj theSlice )
  {
    if ( m_fRingPct <= 0D )
      return;

    double fIntensity = MORE_SHADED;
    int nObjectID = getSliceObjectID( 299 );

	int s = theSlice.m_nSeriesID;

	IdentObj id;
	if( m_gt.isPieBarType() )
    {
	   id = new IdentObj( nObjectID, s );
	   id.setMiscID( theSlice.m_nGroupID );
    }
	else
      id = new IdentObj( nObjectID, s, theSlice.m_nGroupID );

	BlackBoxIF blackBox = assignSeriesColor(s, theSlice.m_nGroupID);

    Polygon polygon = createRingPoly( theSlice );
	id.setMiscID( TYPE_RING + theSlice.m_nSliceIdx );
	if ( polygon != null )
      new DetPolygon( m_Detectiv, id, polygon, blackBox, fIntensity, false );
  }

  /**
   * This method draws the top of the pie slice.
   * <P>
   * @param theSlice - the pie slice object
   */  
  protected void drawSliceTop( PieSliceObj theSlice )
  {
    // Get object ID, series ID, and record position
    // within master list.
    //
    int nObjectID = getSliceObjectID( 298 );
    int s = theSlice.m_nSeriesID;

	IdentObj id;
	if( m_gt.isPieBarType() )
    {
	   id = new IdentObj( nObjectID, s );
	   id.setMiscID( theSlice.m_nGroupID );
    }
	else
      id = new IdentObj( nObjectID, s, theSlice.m_nGroupID );

    Polygon polygon = createTopPoly( theSlice );

	// createTopPoly must run first because it sets m_arc2D. An arc no more than 10 pixels across
	// in either direction flags a small marker.
	if( m_arc2D != null )
	{	
		Rectangle2D b = m_arc2D.getBounds2D( );
		
		if( b != null && ( b.getHeight( ) <= 10 || b.getWidth( ) <= 10 ) )
			m_smallMarker = true;
		else
			m_smallMarker = false;
	}	
	
    BlackBoxIF blackBox = assignSeriesColor(s, theSlice.m_nGroupID);

	id.setMiscID( TYPE_TOP );
    if ( polygon != null )
      new DetPolygon( m_Detectiv, id, polygon, blackBox, 1.0, true, m_arc2D );
  }

  // .................................................... 
  // ............................ getGroupTotal .......... 
  // .................................................... 	
  /**
   * This method returns the total of the positive values of a group.
   * <P>	
   * @param g - group we are calculating the total for
   * @return double - the value of the group total 
   */	  
  public double getGroupTotal( int g )
  {
    // Only positive values count. As a side effect the positive, zero and negative flags are set;
    // a zero counts only when the datum is marked OK.
    double fPosSum = 0D;

    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    while ( sEnum.hasMoreElements() )
    {
      int s = sEnum.nextSeries();
      PfjAssert.pfjAssert( s >= 0 && s < m_nTotalSeries );

      DatumObj dobj = getDataValue( s, g );
	  double fValue = dobj.m_fValue;
      if (fValue > 0 )
      {
      	fPosSum += fValue;
        m_positiveVal = true;
  	  }
	  else if ( fValue == 0D )
	  {
	    if ( dobj.m_bOK  )
	    {
          m_zeroVal = true;
	    }
      }
      else if ( fValue < 0 )
        m_negativeVal = true; // There is a negative value
	}
    return fPosSum;
  }
/**
 * Calculates the total of the positive values for a series
 * @param   s	the series being calculated
 * @return  double	the total for series s
 */
  public double getSeriesTotal( int s )
  {
    GroupsEnumerator gEnum = new GroupsEnumerator( m_Perspective, m_Access, true );

    double fPosSum = 0D;
    while ( gEnum.hasMoreElements() )
    {
      int g = gEnum.nextGroup();
      PfjAssert.pfjAssert( g >= 0 && g < m_nTotalGroups );

      DatumObj dobj = getDataValue( s, g );
	  double fValue = dobj.m_fValue;
      if (fValue > 0 )
      {
      	fPosSum += fValue;
        m_positiveVal = true;
  	  }
	  else if ( fValue == 0D )
	  {
	    if ( dobj.m_bOK  )
	    {
          m_zeroVal = true;
	    }
      }
      else if ( fValue < 0 )
        m_negativeVal = true; // There is a negative value
	}
    return fPosSum;
  }

/**
 * Calculates the total of the positive values for all data items
 * @return  double	the total for all data items
 */
  public double getSumTotal()
  {
	// Sums the positive values over all shown series and groups, without setting the flags.
	SeriesEnumerator sEnum = getResetSeriesEnumerator();
	GroupsEnumerator gEnum = new GroupsEnumerator( m_Perspective, m_Access, true );

    double fPosSum = 0D;
    while ( sEnum.hasMoreElements() )
    {
      int s = sEnum.nextSeries();
      PfjAssert.pfjAssert( s >= 0 && s < m_nTotalSeries );
	  gEnum.reset();

	  // Loop for series within the group
    	while ( gEnum.hasMoreElements() )
    	{
      		int g = gEnum.nextGroup();
      		PfjAssert.pfjAssert( g >= 0 && g < m_nTotalGroups );

      		double fValue = getDataValue( s, g ).m_fValue;
      		if ( fValue > 0 )
      		    fPosSum += fValue;
		}
    }	
    return fPosSum;
  }

/**
 * Creates the table recording which data has been clumped in "other"
 */
  private void createSeriesPartOfOther(int nNumSeries, int nNumGroups)
  {
    m_bSeriesPartOfOther = new boolean[nNumSeries][nNumGroups];

    for (int nSeries = 0; nSeries < nNumSeries; nSeries++)
    {
      for (int nGroup = 0; nGroup < nNumGroups; nGroup++)
      {
        m_bSeriesPartOfOther[nSeries][nGroup] = false;
      }
    }
  }

  /**
   * Creates the table recording which data has been drawn as its own slice
   */
  private void createSeriesDrawn(int nNumSeries, int nNumGroups)
  {

    m_bSeriesDrawn = new boolean[nNumSeries][nNumGroups];

    for (int nSeries = 0; nSeries < nNumSeries; nSeries++)
    {
      for (int nGroup = 0; nGroup < nNumGroups; nGroup++)
      {
        m_bSeriesDrawn[nSeries][nGroup] = false;
      }
    }
  }

  private void setSeriesPartOfOther(int nSeries, int nGroup, boolean bValue)
  {
    if (m_bSeriesPartOfOther != null)
    {
      m_bSeriesPartOfOther[nSeries][nGroup] = bValue;
    }

    if (bValue)
    {
      m_bOtherPercentage = true;  // once true, stays true until the next calc
    }
  }

  /**
   * Ignored when the tables were not created.
   */
  private void setSeriesDrawn(int nSeries, int nGroup, boolean bValue)
  {
    if (m_bSeriesDrawn != null)
    {
      m_bSeriesDrawn[nSeries][nGroup] = bValue;
    }
  }

  protected boolean isSeriesPartOfOther(int nSeries )
  {
    boolean bSeriesIsPartOfOther = false;
    // Without Other grouping, or without both tables, the result is false.
    if (m_Perspective.getOtherSeries())
    {
      if (m_bSeriesDrawn!= null && m_bSeriesPartOfOther != null)
      {
        int nGraphType = m_Perspective.getGraphType();
        int nNumSeriesAssignedToOther;
        switch (nGraphType)
        {
          case 55:	// These graph types keep it in group 0
          case 56:
          case 93:
          case 94:
		  {
			bSeriesIsPartOfOther = m_bSeriesPartOfOther[nSeries][0];
		  } break;

          case 57:        // These graph types look in all groups
          case 58:
          case 59:
          case 60:
          {
            // Series is part of other if it is part of other in ALL groups.
            //
            nNumSeriesAssignedToOther = getNumSeriesAssignedToOther(nSeries);
            if (nNumSeriesAssignedToOther == (m_nTotalGroups))
            {
              bSeriesIsPartOfOther = true;
            }
		  } break;
          default: return bSeriesIsPartOfOther;
        }
        int nNumSeriesDrawn = getNumSeriesDrawn(nSeries);
		if (nNumSeriesDrawn > 0)
          bSeriesIsPartOfOther = false;
		else
		  bSeriesIsPartOfOther = true;
      }
    }
    return bSeriesIsPartOfOther;
  }

  private int getNumSeriesAssignedToOther(int nSeries)
  {
    int nNumSeriesAssignedToOther = 0;
    for (int nGroup = 0; nGroup < m_nTotalGroups; nGroup++)
    {
      boolean bOther = m_bSeriesPartOfOther[nSeries][nGroup];
      if (bOther)
      {
        nNumSeriesAssignedToOther++;
      }
    }
    return nNumSeriesAssignedToOther;
  }

  private int getNumSeriesDrawn(int nSeries)
  {
    int nNumSeriesDrawn = 0;
    for (int nGroup = 0; nGroup < m_nTotalGroups; nGroup++)
    {
      boolean bDrawn = m_bSeriesDrawn[nSeries][nGroup];
      if (bDrawn)
      {
        nNumSeriesDrawn++;
      }
    }
    return nNumSeriesDrawn;
  }

  protected boolean getOtherPercentageFlag()
  {
    return m_bOtherPercentage;
  }

  public int getBarThickness()
  {
  	return 0;
  }
  
  /**
   * This method obtains the pie rotation as a fraction of a full turn.
   *
   * @return the pie rotation
   */
  protected double getPieRotation()
  {
    // Degrees become a fraction of a turn, e.g. 90 becomes 0.25, so the first slice starts at 3
    // o'clock.
    double fPieRotAngle = (double)m_Perspective.getPieRotate()/ 360;

    return fPieRotAngle;
  }

  /**
   * This method returns the slice's object ID.
   * <p>
   * @param nDefaultID - dummy object ID
   * @return int - the slice's object ID
   */
  protected int getSliceObjectID( int nDefaultID )
  {
    // Returns the given id unchanged in this class.
    return nDefaultID;
  }
  /**
   * Protected For PieBar Series
   */
  protected boolean isPieBarSliceOK()
  {
    // Always false here, so the pie bar narrowing and centre shift only apply when this is
    // overridden.
    return false;
  }

  /*****************************************************************************************************
   ******************************************* Drill Support *******************************************
   *****************************************************************************************************/

  /**
   * This method adds the drill label to the pie chart title.
   *
   */
  protected void calcDrillLabel()
  {
    m_drillLabel = new IdentObj( 232 );
    m_drillLabelBox = new IdentObj( 230 );

	// No label unless drilling is enabled and the drill label text is displayed.
	IdentObj title = getTitle();

	if ( title == null )
	{
	  return;
	}
    Dimension dimTitleVC = new Dimension( 0, 0 );
	IdentObj box = getTitleBox();

    String strTitle = m_Perspective.getTextString( title );
    if ( m_Perspective.getDisplay( title ) && strTitle.length() != 0 )
	{
        TextStyleObj titleTextStyle = getTitleTextStyle();

		int nTitleFontSizeVC = getTitleFontSizeVC();

		int nDestTitleFontSize = m_VC.virtToDestHeight(nTitleFontSizeVC);
		int fontSize;
		if( !m_Perspective.getFontSizeAbsolute( title ) )
      		fontSize = m_VC.virtToDestHeight( m_Perspective.getFontSizeVC( title ) );
		else
			fontSize = m_Perspective.getFontSize( title );
		int fontStyle = TextStyleObj.getJavaFontStyle( m_Perspective.getFontStyle(title) );
		String fontName = m_Perspective.getFontName(title);
	    Graphics g = m_Perspective.getGraphicsContext();
	    Font font =new Font(fontName, fontStyle ,fontSize);
	    FontMetrics fm = g.getFontMetrics( font );
        Dimension dimMax = new Dimension( 16000, 16000 );
        dimMax = m_VC.virtToDest( dimMax );
		Dimension dimTitleDC = titleTextStyle.getTextSizeDC( g, strTitle, nDestTitleFontSize, m_VC, dimMax, null );

		dimTitleVC.width = m_VC.destToVirtWidth( dimTitleDC.width );
        dimTitleVC.height = m_VC.destToVirtHeight( dimTitleDC.height );

		Rectangle pieFrame = m_Perspective.getRect( m_Perspective.getPieFrame() );
    	m_drillLabelRect = new Rectangle();
	    // The label spans the pie frame's width and sits DRILL_LABEL_MARGIN pixels beyond its y
	    // edge.
	    m_drillLabelRect.y = pieFrame.y - m_VC.destToVirtHeight(DRILL_LABEL_MARGIN) - dimTitleVC.height;
    	m_drillLabelRect.width = pieFrame.width;
	    m_drillLabelRect.height = dimTitleVC.height;
    	m_drillLabelRect.x = pieFrame.x;

	    int rectLength = m_VC.virtToDestWidth(m_drillLabelRect.width);

	    // Without wrapping, an over-wide title is truncated to the rectangle width and flagged on
	    // the perspective.
	    if ( !m_Perspective.getTextWrap(title) && rectLength < fm.stringWidth(strTitle) )
      	{
        	strTitle = TextStyleObj.truncateText( strTitle, fm, 2, rectLength );
        	m_Perspective.setAxisTitleTruncated( true, 0, title );
	    }

        if ( m_Perspective.getDisplay( box ) )
        {
          BlackBoxIF bbBox = new BlackBoxObj( m_Perspective, box );
          new DetRect( m_Perspective.getDetectiv(), box,
                       m_drillLabelRect.x, m_drillLabelRect.y,
                       m_drillLabelRect.width, m_drillLabelRect.height,
                       bbBox, null, false, true, true );
        }
  		BlackBoxIF titleBox = new BlackBoxObj( m_Perspective, title );
    	new DetLabel( m_Perspective.getDetectiv(), title,
        	              strTitle, m_drillLabelRect, titleTextStyle, titleBox, m_Perspective.getMoveAxisTitles() );
	}
  }


  protected TextStyleObj getTitleTextStyle()
  {
	IdentObj title = getTitle();

    boolean bAutofit = m_Perspective.getAutofit( title );

    int nTitleFontSizeVC = getTitleFontSizeVC();

    boolean bTitleFontSizeAbsolute = m_Perspective.getFontSizeAbsolute( title );
    TextStyleObj titleTextStyle = new TextStyleObj( m_Perspective.m_fontCache,
                                        m_Perspective.getFontName( title ),
                                        m_Perspective.getFontStyle( title ), bTitleFontSizeAbsolute,
                                        m_Perspective.getFontSize( title ), nTitleFontSizeVC,
                                        0, m_Perspective.getTextJustHoriz( title ),
                                        m_Perspective.getTextJustVert( title ),
                                        bAutofit, false, m_Perspective.getTextWrap( title ) );
	titleTextStyle.setDisplayDrillIcon( true ); 

   	// Load the drill icon images...
	int fontSize = m_VC.virtToDestHeight( nTitleFontSizeVC );

    // Small icons below 18pt, large icons otherwise.
    if ((fontSize < 18) && (TextStyleObj.SMALL_DRILL_IMAGE == null))
    {
        // Loaded once into a shared static field: small icons below 18 pixels, large ones from 18
        // up.
        TextStyleObj.SMALL_DRILL_IMAGE = TextStyleObj.getImageResource(
           TextStyleObj.class,
           "images/graph_drill_up.gif" );
    }

    else if ((fontSize >= 18) && (TextStyleObj.LARGE_DRILL_IMAGE == null))
    {
        TextStyleObj.LARGE_DRILL_IMAGE = TextStyleObj.getImageResource(
            TextStyleObj.class,
            "images/large_drill_up.gif" );
    }

    return titleTextStyle;
  }

  protected int getTitleFontSizeVC()
  {
   	IdentObj title = getTitle();

    boolean bTitleFontSizeAbsolute = m_Perspective.getFontSizeAbsolute( title );
    int nTitleFontSizeVC;
	if ( bTitleFontSizeAbsolute )
	{
	  nTitleFontSizeVC = m_VC.destToVirtHeight( m_Perspective.getFontSize( title ) );
	}
	else
    {
      nTitleFontSizeVC = m_Perspective.getFontSizeVC( title );
    }

	return nTitleFontSizeVC;
  }

  /**
   * getTitle
   * This function returns the drill label or null as appropriate.
   *
   */
  protected IdentObj getTitle()
  {
   	if ( m_Perspective.getDrillCallback().isDrillingEnabled() )
    {
      if ( m_Perspective.getTextString( m_drillLabel ) != null && m_Perspective.getDisplay( m_drillLabel ) )
        return m_drillLabel;
    }

	return null;
  }

  /**
   * getTitleBox
   * This function returns the drill box or null as appropriate.
   *
   */
  protected IdentObj getTitleBox()
  {
   	if ( m_Perspective.getDrillCallback().isDrillingEnabled() )
    {
      if ( m_Perspective.getTextString( m_drillLabel ) != null && m_Perspective.getDisplay( m_drillLabel ) )
        return m_drillLabelBox;
    }

	return null;
  }
}
