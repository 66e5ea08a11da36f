package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetLine;
import oracle.dss.graph.pfj.draw.DetPolygon;
import oracle.dss.graph.pfj.draw.Detectiv;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.Polyline;
import oracle.dss.graph.pfj.draw.SimpleBlackBoxObj;
import oracle.dss.graph.pfj.draw.TextStyleObj;
import oracle.dss.graph.pfj.math.CurveFitIF;
import oracle.dss.graph.pfj.math.SVD;

/**
    Base class for 2D charts with ordinal and numeric axes.
*/

public abstract class JChart_2D_Standard extends JChart_2D {

  public void calc() {
    super.calc();

    /*
       Reset the flags recording positive, negative, zero and null values
       on each axis.
     */

    m_positiveValY1 = false;
    m_negativeValY1 = false;
    m_zeroValY1 = false;
    m_nullValY1 = false;
    m_positiveValY2 = false;
    m_negativeValY2 = false;
    m_zeroValY2 = false;
    m_nullValY2 = false;
    m_positiveValX1 = false;
    m_negativeValX1 = false;
    m_zeroValX1 = false;
    m_nullValX1 = false;

    m_dualY = false;
    m_XY  = false;
    m_dualYX = false;

    // The axes must exist before the frame borders, the axis bodies and the data coordinates. The
    // data methods below convert values through these axes.
    createAxes();

    int nBorderWidth = m_Perspective.getLineWidth(m_Perspective.getFrame());
    if (m_Frame != null && m_Perspective.getFrameDisplay()) {
      m_Frame.drawFrameBorders(nBorderWidth);
    }

    drawAxisBody();

    // Only one data layout is calculated. Absolute wins over stacked, then percent, then
    // waterfall. If none applies, the coordinate arrays stay as they were.
    if (m_bAbsolute) {
      calcDataAbsolute();
    }
    else if (m_bStacked) {
      calcDataStacked();
    }
    else if (m_gt.isScalingPercent()) {
      calcDataPercent();
    }
    else if (m_gt.isScalingWaterfall()) {
      calcDataWaterfall();
    }

    // Inappropriate-data events are not fired for graph type 102.
    if( m_Perspective.getGraphType() != 102 )
    {
        fireInapropriateDataEvent();
    }
  }

  /**
     Calculate the position of each bar/riser in ordinal term
   */
  protected void calcBarOrdinalCoords() {
    SeriesEnumerator sEnum = m_sEnumForward;
    GroupsEnumerator gEnum = m_gEnumForward;

    int s, g, axis;

    // Table of X-coord for each series/group
    int axisOffset = 0;
    m_ordCoords = new int[m_nTotalSeries][m_nTotalGroups];
    // The riser thickness is the width of the first ordinal slot. All slots are assumed to be the
    // same width.
    m_barThickCoord = (int) (m_O1Axis.getHighCoord(0, 0) - m_O1Axis.getLowCoord(0, 0));

    // Check the width of riser, turn small marker on if necessary
    if (m_Perspective.m_VC.virtToDestWidth(m_barThickCoord) <= 3) {
      m_smallMarker = true;
    }
    else {
      m_smallMarker = false;
    }

    // series
    for (int sRel=0; sRel < m_nSeries; sRel++) {

      s = sEnum.seriesAt(sRel);
      PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

      axis = getAxisAssignment(s);
      axisOffset = 0;

      // Adjust offset for the series associated second axis
      if (m_gt.isDualY() && m_bStacked && axis == 1) {
        axisOffset = 1;
      }

      // group
      for (int gRel=0; gRel < m_nGroups; gRel++) {

        g = gEnum.groupAt(gRel);
        PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

        if (m_bAbsolute) {
          m_ordCoords[s][g] = (int) m_O1Axis.getLowCoord(sRel, gRel);
        }
        // stacked/percent, axisOffset is used to switch to second axis
        else {
          // With several series, stacked charts put every series of an axis in the same slot. A
          // single series uses its own relative index, which is 0.
          if (m_nTotalSeries > 1) {
            m_ordCoords[s][g] = (int)m_O1Axis.getLowCoord(axisOffset, gRel);
          }
          else {
            // simple chart
            m_ordCoords[s][g] = (int)m_O1Axis.getLowCoord(sRel, gRel);
          }
        }
      }
    }
  }

  /**
     This function determines the values of m_numXCoords, m_numYCoords and
     m_dataOK, using the appropriate axis-objs to convert raw data values
     to coordinates.
  */
  protected void calcDataAbsolute() {
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = getResetGroupsEnumerator();

    // Get the axes to work with
    AxisDescriptor axisDescriptor = m_gt.getAxisDescriptor();
    RelativeAxisObj axisObj = null;
    double fValue = 0.0;

    boolean bUseXAxis = axisDescriptor.hasX1();

    DataFormat df = m_Access.getDataFormat();
    int nItems = df.getNumDataItems();

    boolean bScatter = m_gt.isScatter();
    boolean bBubble = m_gt.isBubble();
    boolean bScatterLabels = m_gt.isScatterWithLabel();

    /*
       In case number formatting callback function is defined in the source,
       we call the callback function automatically for all appropriate number
       to string formatting
    */
    int s, g;
    int nDataFormat = m_Perspective.getDataTextFormat();
    String szFormatPattern = m_Perspective.getDataTextFormatPattern();
    String sDataTextTemplate="";
    String[] dataItemStringArray = new String[nItems];
    boolean bDataLabelDecided;
    boolean bNumberFormatCallBackActive = m_Perspective.isNumberFormatCallBack();

    m_numYCoords = new int[m_nTotalSeries][m_nTotalGroups];
    if (bUseXAxis) {
      m_numXCoords = new int[m_nTotalSeries][m_nTotalGroups];
    }
    m_dataOK = new boolean[m_nTotalSeries][m_nTotalGroups];
    if (bScatterLabels || m_bDataTextDisplay) {
      m_DataLabel = new String[m_nTotalSeries][m_nTotalGroups];
    }

   /*
      Scatter and bubble data text is built from a template that combines
      all data items of a point.
   */
    if ( (bScatter || bBubble) && !bScatterLabels && m_bDataTextDisplay) {
      if (bBubble) {
          sDataTextTemplate = m_Perspective.getDataTextTemplateBubble();
      }
      else {
          sDataTextTemplate = m_Perspective.getDataTextTemplateScatter();
      }
    }

    for (sEnum.reset(); sEnum.hasMoreElements(); ) {
      s = sEnum.nextSeries();
      PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);
      gEnum.reset();
      while (gEnum.hasMoreElements()) {
        g = gEnum.nextGroup();
        // A cell starts as OK. Any failing data item turns it off, and nothing turns it back on
        // for this cell.
        m_dataOK[s][g] = true;// init to true until we know otherwise
        bDataLabelDecided = false;

        /*
           First pass to pick the scatter labels
         */

        if ( (bScatter || bBubble) && !bScatterLabels && m_bDataTextDisplay) {
          for (int i = 0;  i < nItems; i++) {
              DataItem item = df.getDataItem(i);
              DatumObj dObj = getDataValue(s, g, item);
              fValue = dObj.m_fValue;
              if (bNumberFormatCallBackActive)
              {
                  int nAxisID = axisAssignedToSeries(s, item);
                  // The callback needs to know the cell and axis before formatting. -3 marks a
                  // data series, as in the other calls.
                  m_Perspective.getNumberFormatCallBack().setState(3, s, g, nAxisID, -3);  // dataSeries = -3
                  dataItemStringArray[i] = m_Perspective.getNumberFormatCallBack().toString(fValue);
              }
              else
              {
                  dataItemStringArray[i] = TDGNumberFormat.toString(m_Perspective, nDataFormat, fValue, szFormatPattern);
              }
          }
          m_DataLabel[s][g] = processDataTextTemplate(dataItemStringArray, sDataTextTemplate);
          bDataLabelDecided = true;
        }

        /*
           Second pass to fill in the coordinate arrays
         */

        for (int i = 0; i < nItems; i++) {
          DataItem item = df.getDataItem(i);

          try {
            // Label items set the cell's text instead of a coordinate. A numeric label is
            // formatted like a data value.
            if (item.isLabel()) {
              if (m_Access.isCellNumeric(s, g, item)) {
                fValue = getDataValue(s, g, item).m_fValue;
                if (bNumberFormatCallBackActive)
                {
                    int nAxisID = axisAssignedToSeries(s, item);
                    m_Perspective.getNumberFormatCallBack().setState(3, s, g, nAxisID, -3);  // dataSeries = -3
                    m_DataLabel[s][g] = m_Perspective.getNumberFormatCallBack().toString(fValue);
                }
                else
                {
                    m_DataLabel[s][g] = TDGNumberFormat.toString(m_Perspective, nDataFormat, fValue, szFormatPattern);
                }
              }
              else {
                m_DataLabel[s][g] = m_Access.getDataAsString(s, g, item);
              }
            }
            else {
                axisObj = whichAxisForSeries(s, item);

                if ( axisObj != null){

                  DatumObj dObj = getDataValue(s, g, item);
                  fValue = dObj.m_fValue;
                  if (!dObj.m_bOK) {
                    m_dataOK[s][g] = dObj.m_bOK;
                  }

                  /*
                     Check for trying to take log of 0 or negative number.
                  */
                  if (fValue <= 0 && isBadValueInLogscale(axisObj, fValue)) {
                    m_dataOK[s][g] = false;
                    fValue = 0.0;
                  }

                  /*
                     Check for off scale values
                  */
                  if (isIgnoredOffScale(axisObj, fValue)) {
                    m_dataOK[s][g] = false;
                    fValue = 0.0;
                  }

                }
            }
          }
          catch (AssertionException ae) {

            // A failed lookup only invalidates the cell if the item is required. Optional items
            // keep the last value.
            if (item.isRequired()) {
              m_dataOK[s][g] = false;
              fValue = 0.0;
            }
          }

          // axisObj still holds the value from an earlier item if this item threw before it was
          // reassigned.
          if (!item.isLabel() && axisObj != null) {
            // Assoc axis 0 fills the Y coordinates and 7 fills the X coordinates. Other kinds,
            // such as Z1, only take part in labels.
            if (item.getAssocAxis() == 0) {
              m_numYCoords[s][g] = (int) axisObj.getValueCoord(fValue);
            }
            else if (item.getAssocAxis() == 7) {
              m_numXCoords[s][g] = (int) axisObj.getValueCoord(fValue);
            }
            if (m_bDataTextDisplay && !bDataLabelDecided) // This includes the scatter case, except if data label is specified by user
            {
                if (bNumberFormatCallBackActive)
                {
                    int nAxisID = axisAssignedToSeries(s, item);
                    m_Perspective.getNumberFormatCallBack().setState(3, s, g, nAxisID, -3);  // dataSeries = -3
                    m_DataLabel[s][g] = m_Perspective.getNumberFormatCallBack().toString(fValue);
                }
                else
                {
                    m_DataLabel[s][g] = TDGNumberFormat.toString(m_Perspective, nDataFormat, fValue, szFormatPattern);

                }
            }
          }
        }
      }
    }
  }

  /**
     Calculate datum coordinates as percent
   */
  protected void calcDataPercent() {
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = getResetGroupsEnumerator();

    // Axis
    RelativeAxisObj yAxisObj = null;
    // Percent labels always use format 2 and an empty pattern, so the user's data text format is
    // ignored here.
    int nDataFormat = 2; // percent format
    boolean bNumberFormatCallBackActive = m_Perspective.isNumberFormatCallBack();

    m_numYCoords = new int[m_nTotalSeries][m_nTotalGroups];
    m_dataOK = new boolean[m_nTotalSeries][m_nTotalGroups];
    m_fPercentCumulativeValues = new double[m_nTotalSeries][m_nTotalGroups];
    if (m_bDataTextDisplay) {
      m_DataLabel = new String[m_nTotalSeries][m_nTotalGroups];
    }

    int s,g;
    // Each group is read twice. The first pass finds the totals, and the second pass places each
    // series on the percent axis.
    while (gEnum.hasMoreElements()) {

      g = gEnum.nextGroup();
      PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

      // Find total for this group
      double fPosTotal = 0.0;
      double fNegTotal = 0.0;

      for (sEnum.reset(); sEnum.hasMoreElements(); ) {

        s = sEnum.nextSeries();
        PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

        DatumObj dObj = getDataValue(s, g);
        double fValue = dObj.m_fValue;
        // The OK flag is taken from the datum before any percent checks. Only the not-OK branch
        // below can change it afterwards.
        m_dataOK[s][g] = dObj.m_bOK;

        if (fValue >= 0) {
          fPosTotal += fValue;
        }
        else {// negative
          fNegTotal += fValue;
        }
      }
      // Convert to positive
      fNegTotal = -fNegTotal;

      // Percent allocation
      double fTotTotal = fPosTotal + fNegTotal;
      // Each sign gets a share of the axis in proportion to its total. Example: values 30, 10 and
      // -20 give totals 40 and 20, so the positive share is 2/3 and the negative share is 1/3.
      double fPosRatio = fPosTotal / fTotTotal;
      double fNegRatio = fNegTotal / fTotTotal;

      // Cumulative percent value for this group
      double fPosSum = 0.0;
      double fNegSum = 0.0;

      for (sEnum.reset(); sEnum.hasMoreElements(); ) {
        s = sEnum.nextSeries();
        PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);
        yAxisObj = whichAxisForSeries(s, DataItem.DI_GENERAL);

        if( yAxisObj != null )
        {
            double fValue = getDataValue(s, g).m_fValue;

            // Zero values count as positive. If the positive total is 0, the cell falls through to
            // the not-OK branch.
            if( fValue >=0 && fPosTotal > 0 )
            {
                fPosSum += fValue;
                // The cumulative positive fraction of the group, scaled by the positive share.
                // Example: with 30 then 10 and a share of 2/3, the points fall at 0.5 and 0.667.
                m_fPercentCumulativeValues[s][g] = fPosRatio * fPosSum/fPosTotal;
                m_numYCoords[s][g] = (int) yAxisObj.getValueCoord(fPosRatio * fPosSum/fPosTotal);
                if (m_bDataTextDisplay) {
                    if (bNumberFormatCallBackActive)
                    {
                        int nAxisID = axisAssignedToSeries(s, DataItem.DI_GENERAL);
                        m_Perspective.getNumberFormatCallBack().setState(3, s, g, nAxisID, -3);  // dataSeries = -3
                        m_DataLabel[s][g] = m_Perspective.getNumberFormatCallBack().toString(fPosRatio * fValue/fPosTotal);
                    }
                    else
                    {
                        m_DataLabel[s][g] = TDGNumberFormat.toString(m_Perspective, nDataFormat, fPosRatio * fValue/fPosTotal, "");
                    }
                }
            }
            else if ( fValue < 0 && fNegTotal < 0 )
            {
                fNegSum += fValue;
                m_fPercentCumulativeValues[s][g] = fNegRatio * fNegSum/fNegTotal;
                m_numYCoords[s][g] = (int) yAxisObj.getValueCoord(fNegRatio * fNegSum/fNegTotal);
                if (m_bDataTextDisplay) {
                    if (bNumberFormatCallBackActive)
                    {
                        int nAxisID = axisAssignedToSeries(s, DataItem.DI_GENERAL);
                        m_Perspective.getNumberFormatCallBack().setState(3, s, g, nAxisID, -3);  // dataSeries = -3
                        m_DataLabel[s][g] = m_Perspective.getNumberFormatCallBack().toString(fNegRatio * fValue/fNegTotal);
                    }
                    else
                    {
                        m_DataLabel[s][g] = TDGNumberFormat.toString(m_Perspective, nDataFormat, fNegRatio * fValue/fNegTotal, "");
                    }
                }
            }
            else {
              // Illegal condition
              m_dataOK[s][g] = false;
            }
        }
      }
    }
  }

  static final CategoryIF LOG = Perspective.getInstance("ENGINE.JChart.2D_Standard");

  /**
    The following function calculates the values associated with pareto graph
   */
  protected void calcParetoData() {
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = getResetGroupsEnumerator();

    double fAccum = 0.0;
    double fValue = 0.0;
    int nTotalZeroCount = 0;
    m_nParetoYCoordsVC = new int[m_nTotalSeries][m_nTotalGroups];
    m_nParetoCoordsVC = new int[m_nTotalSeries][m_nTotalGroups];
    m_nMaxParetoYCoords = new int[m_nTotalSeries];
    m_fParetoYCoords = new double[m_nTotalSeries][m_nTotalGroups];

    sEnum.reset();
    while (sEnum.hasMoreElements() ) {
      int s = sEnum.nextSeries();
      PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);
      m_nMaxParetoYCoords[s] = 0;

      fAccum = 0.0;
      gEnum.reset();
      while ( gEnum.hasMoreElements() ) {
        int g = gEnum.nextGroup();

        RelativeAxisObj axisObj = whichAxisForSeries(s, null);

        if ( axisObj != null) {
          PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);
          DatumObj dObj = getDataValue(s, g, DataItem.DI_GENERAL);
          fValue = dObj.m_fValue;

          // The pareto sum adds absolute values, so negative data still raises the curve. Example:
          // 5, -3 and 2 accumulate to 5, 8 and 10.
          fAccum += Math.abs(fValue);

          // The zeroed value is not used afterwards. Only the count of non-positive values records
          // it.
          if ( fValue <= 0 ) {
            nTotalZeroCount ++;
            fValue = 0.0;

          }
          m_nParetoYCoordsVC[s][g] = (int)axisObj.getValueCoord(fAccum);
          m_fParetoYCoords[s][g] = fAccum;

          // The ordinal position is looked up with absolute indexes s and g, not relative ones.
          m_nParetoCoordsVC[s][g] = (int) m_O1Axis.getLowCoord(s, g);

          m_nMaxParetoYCoords[s] += m_nParetoYCoordsVC[s][g];
        }
      }
    }
  }

  /**
    Retrieve the accumulated pareto value at a specified series and group
   */
  public double getParetoValue(int nSeries, int nGroup){
    return m_fParetoYCoords[nSeries][nGroup];
  }

  /**
   Retrieve the percent of total sum for percent scaled graphs
   */
  public double getPercentCumulativeValue(int nSeries, int nGroup) {
      double fValue = 0.0;
      if (m_fPercentCumulativeValues != null) {
        fValue = m_fPercentCumulativeValues[nSeries][nGroup];
      }
      return fValue;
  }

  /**
     This method calculates the scaled Y position (both positive and negative) of stacked riser chart
   */

  protected void calcDataStacked() {

    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = getResetGroupsEnumerator();
    int s,g;

    // Prepare for the given riser chart
    m_numYCoords = new int[m_nTotalSeries][m_nTotalGroups];
    m_dataOK = new boolean [m_nTotalSeries][m_nTotalGroups];
    // Store the cumulative value for the riser
    m_fStackedCumulativeValues = new double[m_nTotalSeries][m_nTotalGroups];
    if (m_bDataTextDisplay) {
      m_DataLabel = new String[m_nTotalSeries][m_nTotalGroups];
    }

    while (gEnum.hasMoreElements()) {
      g = gEnum.nextGroup();
      PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

      // Cumulative total for a group
      SumObj sumObj = new SumObj();
      // Group totals, used for percent data labels
      SumObj totalObj = getGroupTotals(g);

      sEnum.reset();
      while (sEnum.hasMoreElements()) {

        s = sEnum.nextSeries();
        PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

        // Fetch axisObj and data value
        RelativeAxisObj yAxisObj = whichAxisForSeries(s, DataItem.DI_GENERAL);

        if (yAxisObj != null)
        {

            DatumObj dObj = getDataValue(s, g);
            double fValue = dObj.m_fValue;

            m_dataOK[s][g] = dObj.m_bOK;

            /*
               Check for trying to take log of 0 or negative number. If
               we do have this situation, then just set to true value to zero
               and flag it to draw nothing.
            */
            if (fValue <= 0 && isBadValueInLogscale(yAxisObj, fValue))
            {
                fValue = 0.0;
                m_dataOK[s][g] = false;
            }

            processOneStackedValue(s, g, yAxisObj, fValue, sumObj);

            int nAxis = getAxisAssignment(s);
            boolean bY2 = (nAxis == 1);
            boolean bPos = (fValue >= 0);
            int nRiser = m_seriesTypes[s];

            // store the cumulative value
            m_fStackedCumulativeValues[s][g] = sumObj.getSum(bPos, bY2, nRiser);

            if(m_bDataTextDisplay) {
              calcDataLabel(bPos, bY2, s, g, nRiser, fValue, sumObj, totalObj);
            }
        }
      }
    }
  }

  /**
     Calculate stacked waterfall chart going up or going down
   */
  protected void calcDataWaterfall() {

    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = getResetGroupsEnumerator();
    int s,g;

    int gFirst = gEnum.getFirstGroup();

    m_numYCoords = new int[m_nTotalSeries][m_nTotalGroups];
    m_dataOK = new boolean [m_nTotalSeries][m_nTotalGroups];
    m_fStackedCumulativeValues = new double[m_nTotalSeries][m_nTotalGroups];
    if (m_bDataTextDisplay) {
      m_DataLabel = new String [m_nTotalSeries][m_nTotalGroups];
    }

    while (gEnum.hasMoreElements()) {
      g = gEnum.nextGroup();
      PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

      // Cumulative total for a group
      SumObj sumObj = new SumObj();
      SumObj totalObj = getGroupTotals(g);

      sEnum.reset();
      while (sEnum.hasMoreElements()) {

        s = sEnum.nextSeries();
        PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

        // Fetch axisObj & data value
        RelativeAxisObj yAxisObj = whichAxisForSeries(s, DataItem.DI_GENERAL);

        if (yAxisObj != null)
        {
            DatumObj dObj = getDataValue(s, g);
            double fValue = dObj.m_fValue;
            m_dataOK[s][g] = dObj.m_bOK;

            // Once the group's first value has fixed a direction, a waterfall value with the
            // opposite sign is negated so the stack keeps moving the same way. Example: the first
            // value is +10 and the next is -4. The -4 becomes +4 and the stack reaches 14. This
            // rule must stay the same as in getGroupTotals and in the waterfall branch of
            // findLimits, or the totals and axis limits will not match the drawn stack.
            if (m_gt.isWaterfall() && !sumObj.m_bFirstTime && (sumObj.m_bFirstSetIsPositive == (fValue < 0))) {
               fValue = -fValue;

           }

           /*
              Check for trying to take log of 0 or negative number. If
              we do have this situation, then just set to true value to zero
              and flag it to draw nothing.
           */
           if (fValue <= 0 && isBadValueInLogscale(yAxisObj, fValue))
           {
               fValue = 0.0;
               m_dataOK[s][g] = false;
           }

           // The returned sum is local to this group. The waterfall offset from the previous group
           // is added next.
           double fNewSum = processOneStackedValue(s, g, yAxisObj, fValue, sumObj);

           // End of the previous group's stack
           double fPrevious = 0.0;
           if( m_gt.isWaterfall()){
              // Convert to waterfall

              if(g!=gFirst) {// Not first group
                // The end of the previous group's stack is read from the last series of that
                // group. This only works because groups are visited in enumerator order, so the
                // earlier group has already stored its values. Example: the previous group ended
                // at 120 and this stack sums to 15, so the point is drawn at 135.
                int gPrev = gEnum.peekAtGroupBefore(g);
                PfjAssert.pfjAssert (gPrev != -1);
                int sLast = sEnum.getLastSeries();
                fPrevious = m_fStackedCumulativeValues[sLast][gPrev];
                fNewSum = fNewSum + fPrevious;
                // This overwrites the coordinate that processOneStackedValue set. The offset sum
                // is not checked against the axis scale again.
                m_numYCoords[s][g] = (int) yAxisObj.getValueCoord(fNewSum);
             }
            }

            int nAxis = getAxisAssignment(s);
            boolean bY2 = (nAxis == 1);
            boolean bPos = (fValue >= 0);
            int nRiser = m_seriesTypes[s];

            // store the cumulative value
            m_fStackedCumulativeValues[s][g] = sumObj.getSum(bPos, bY2, nRiser) + fPrevious;
            if (m_bDataTextDisplay) {
              calcDataLabel(bPos, bY2, s, g, nRiser, fValue, sumObj, totalObj);
            }
       }
      }
    }
  }


  /**
     Sum up total for all values in a group.  For waterfall charts the
     sign of non-first values is flipped the same way as in
     calcDataWaterfall, so the same bookkeeping of processOneStackedValue
     is done here on a temporary SumObj.
   */

  protected SumObj getGroupTotals(int g)
  {
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    RelativeAxisObj yAxisObj;
    SumObj totalObj;
    int s;

    totalObj = new SumObj();

    sEnum.reset();
    while (sEnum.hasMoreElements()) {

      s = sEnum.nextSeries();
      PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

      // Fetch axisObj & data value
      yAxisObj = whichAxisForSeries(s, DataItem.DI_GENERAL);

      if (yAxisObj != null)
      {
          DatumObj dObj = getDataValue(s, g);
          double fValue = dObj.m_fValue;
          // This writes m_dataOK for the whole group before the caller sets it. The array must
          // already be allocated for the current pass, so callers allocate it first.
          m_dataOK[s][g] = dObj.m_bOK;

          // This must mirror the sign flip in calcDataWaterfall, so the totals follow the same
          // stacking rules as the drawn stack.
          if (m_gt.isWaterfall() && !totalObj.m_bFirstTime && (totalObj.m_bFirstSetIsPositive == (fValue < 0))) {
             fValue = -fValue;

          }
          /*
             Check for trying to take log of 0 or negative number.
          */
          if (fValue <= 0 && isBadValueInLogscale(yAxisObj, fValue))
          {
              fValue = 0.0;
              m_dataOK[s][g] = false;
          }

          processOneStackedValue(s, g, yAxisObj, fValue, totalObj);
      }
    }  // end while series hasMoreElements
    return totalObj;
  }


  /*
     Generate appropriate data label for stacked riser bars
  */
  private void calcDataLabel(boolean bPos, boolean bY2, int s, int g, int nRiser,
                             double fValue, SumObj sumObj, SumObj totalObj)
  {
        double fNewSum;
        String szDataFormatPattern = m_Perspective.getDataTextFormatPattern();
        int nDataFormat = m_Perspective.getDataTextFormat();
        boolean bNumberFormatCallBackActive = m_Perspective.isNumberFormatCallBack();

        fNewSum = sumObj.getSum(bPos, bY2, nRiser);
        //Verify scaling method
        if (m_Perspective.getStackedDataValueSum())
        {
            // Check for percent format
            if (TDGNumberFormat.isPercentFormat(nDataFormat))
            {
                // Get group total and set to fractional total
                double fTotal = totalObj.getSum(bPos, bY2, nRiser);
                // Example: a running sum of 30 against a group total of 120 gives 0.25, which the
                // percent format then displays.
                fNewSum = fNewSum / fTotal;
            }

            // For waterfalls the sum is replaced by the stored cumulative value, which already
            // includes the previous groups. This discards any percent division done just above.
            if( m_gt.isWaterfall()){
              //because getGroupTotals can alternatively
              //add and subtract values based on waterfall rules
              //it will not yield the correct sum, so we set fNewSum
              //to our stored cumulative value
              fNewSum = m_fStackedCumulativeValues[s][g];
            }
        }
        else // datum value only
        {
            fNewSum = fValue;
        }

        if (bNumberFormatCallBackActive)
        {
            int nAxisID = axisAssignedToSeries(s, DataItem.DI_GENERAL);
            m_Perspective.getNumberFormatCallBack().setState(3, s, g, nAxisID, -3);  // dataSeries = -3
            m_DataLabel[s][g] = m_Perspective.getNumberFormatCallBack().toString(fNewSum);
        }
        else
        {
            m_DataLabel[s][g] = TDGNumberFormat.toString(m_Perspective, nDataFormat, fNewSum, szDataFormatPattern);
        }
    }



  // This method returns the cumulative sum of value for a series/group

  public double getStackedCumulativeValue(int nSeries, int nGroup) {
      double fValue = 0.0;
      if (m_fStackedCumulativeValues != null) {
        fValue = m_fStackedCumulativeValues[nSeries][nGroup];
      }
      return fValue;
  }


  /**
     This function calculates the o-coords for non-bar graph types
   */
  protected void calcOrdinalCoords() {

    //coord value for ordinal axis, coordinate element for linear axis
    PfjAssert.pfjAssert(m_O1Axis != null);
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = m_gEnumForward;
    int gRel, g, nOrdCoord, s;

    // Ordinal coordinate for each series and group
    m_ordCoords = new int[m_nTotalSeries][m_nTotalGroups];
    // Thickness of riser
    m_barThickCoord = (int) (m_O1Axis.getHighCoord(0, 0) - m_O1Axis.getLowCoord(0, 0));

    /*
       The following code allocates the ordinal value for each series/group
     */
    for (gRel=0; gRel < m_nGroups; gRel++){

      g = gEnum.groupAt(gRel);
      PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

      // Every series in a group shares the centre of its ordinal slot, unlike bars, which take
      // separate slots.
      nOrdCoord = (int) m_O1Axis.getCenterCoord(gRel);

      // Coordinates are the same for each group
      for (sEnum.reset();sEnum.hasMoreElements(); ) {
        s = sEnum.nextSeries();
        PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);
        m_ordCoords[s][g] = nOrdCoord;
      }
    }
  }


  /**
     This function returns the number of risers per horizontal pixel.
   */
  protected int calcRisersPerPixel() {

    int nPixels;
    int nRisersPerPixel;

    // Only graph types 17 and 24 can pack several risers into one pixel. Combos with non-bar
    // series and charts without a frame always use 1.
    if (m_gt.getIntegerGraphType() == 17 ||
        m_gt.getIntegerGraphType() == 24) {

      if(isComboWithNonBar()||m_Frame==null){
        return 1;
      }
      // Get the bounding rectangle of the chart
      Rectangle rFrame = m_Frame.getBackWallBounds();

      /*
        Calculate the risers-per-pixel
      */
      if (m_bHorz) {
          nPixels = m_Perspective.m_VC.virtToDestHeight(rFrame.height);
      }
      else {
          nPixels = m_Perspective.m_VC.virtToDestWidth(rFrame.width);
      }
      if (nPixels == 0) {
        nRisersPerPixel = 1;
      }
      else {
        // Example: 10 series times 100 groups over 250 pixels gives 4 risers per pixel. The result
        // is never below 1, and a zero pixel width also gives 1.
        nRisersPerPixel = m_nSeries*m_nGroups/nPixels;
        if (nRisersPerPixel < 1) {
          nRisersPerPixel = 1;
        }
      }
      return nRisersPerPixel;
    }
    else {
      return 1;
    }
  }

  /**
     Copy data from Perspective into local data members for easy access
   */
  protected void copyParams()  {

    super.copyParams();

    m_bHorz = m_gt.isOrientHorz();
    m_bDataTextDisplay = m_Perspective.getDataTextDisplay();
    // The following creates a "reverse" order enumerator
    m_sEnumReverseForPrev = new SeriesEnumerator(m_Perspective, m_Access,false);

    // Pareto charts never extend to the frame edge, whatever the setting.
    if (m_gt.isParetoType()) {
      m_bExtendToFrameEdge = false;
    }
    else {
      m_bExtendToFrameEdge = m_Perspective.getExtendToFrameEdge();
    }
    m_bIsThisAComboWithBar = isComboWithBar();
    m_bSquareMarkers = m_Perspective.getSquareMarkers();
    m_bMarkerDisplay = m_Perspective.getMarkerDisplay();
    m_nMarkerSizeDefault = m_Perspective.getMarkerSizeDefault();
  }

  /**
   * Build the axis objects used by the XY graph types.
   * <br> side-effect: sets up the ordinal, X1, Y1..Y5 and Z1 axes.
   */
  protected void createAxes() {

    // Get the axes to work with
    AxisDescriptor axisDescriptor = m_gt.getAxisDescriptor();

    AxisSplits axisSplits = new AxisSplits(m_Perspective);
    axisSplits.calc();
    int[] offsetArray = axisSplits.getAxisOffsets();
    int[] sizeArray = axisSplits.getAxisSizes();
    axisSplits.releaseReferences();
    axisSplits = null;

    m_scaling = m_gt.getScalingMethod();

    int ordType = whichOrdType();

    // calculation of created axes pass
    m_Perspective.setMinimumAxisTextSizeVC(16000);


    /*
       Set TestLabelCalc to true when we are computing the font size
       autofit, and force the AxisTextAutofitMode off for this pass.
   */

   int nSaveMode = m_Perspective.getAxisTextAutofitMode();
   // Autofit is switched off during the first pass. The pass only measures label sizes, flagged
   // through TestLabelCalc when the saved mode was on.
   m_Perspective.setAxisTextAutofitMode(0);
   if (nSaveMode != 0) {
     m_Perspective.setTestLabelCalc(true);
   }
   else {
     m_Perspective.setTestLabelCalc(false);
   }

    boolean bVerticalChart = (m_gt.getOrientation() == 2);

    /*
     * Z1 Axis (only for 3D bubble), created ahead of Y1 and Y2.
     */
    if ( axisDescriptor.hasZ1() ) {
      createZ1Axis(!bVerticalChart, true);
      calcAxis(m_Z1Axis);
    }

    if (axisDescriptor.hasO1()) {
      createOrdinalAxis(ordType, !bVerticalChart, bVerticalChart);
      calcAxis(m_O1Axis);
    }
    else if (axisDescriptor.hasX1()) {
      createX1Axis(!bVerticalChart, !m_Perspective.getX1AxisDescending());
      calcAxis(m_X1Axis);
    }

    if (axisDescriptor.hasY2()) {
      /*
       * Determine which axis has more auto-defined parameters - use this
       * one as the driving axis. Pareto, stock and bipolar charts
       * always let Y1 drive.
       */
      int y1Auto = 0;
      if ( m_Perspective.getScaleMaxAuto(AxisTemplate.Y1_AXIS.getAxis()) ) {
          y1Auto += 1;
      }
      if ( m_Perspective.getScaleMinAuto(AxisTemplate.Y1_AXIS.getAxis()) ) {
          y1Auto += 1;
      }
      // An automatic grid step only counts when the axis is linear. Log axes do not use that step.
      if (!m_Perspective.getLogScale(AxisTemplate.Y1_AXIS.getAxis()) && m_Perspective.getGridStepAuto(AxisTemplate.Y1_AXIS.getMajor())) {
          y1Auto += 1;
      }
      int y2Auto = 0;
      if ( m_Perspective.getScaleMaxAuto(AxisTemplate.Y2_AXIS.getAxis()) ) {
          y2Auto += 1;
      }
      if ( m_Perspective.getScaleMinAuto(AxisTemplate.Y2_AXIS.getAxis()) ) {
          y2Auto += 1;
      }
      if (!m_Perspective.getLogScale(AxisTemplate.Y2_AXIS.getAxis()) && m_Perspective.getGridStepAuto(AxisTemplate.Y2_AXIS.getMajor())) {
          y2Auto += 1;
      }

      // The Y axis with fewer automatic settings is calculated first. The other axis then copies
      // its step count, so both axes show the same number of ticks. Pareto, stock and bipolar
      // charts always calculate Y1 first.
      if ( (y1Auto > y2Auto) && !m_gt.isParetoType() && !m_gt.isStockType() && !m_gt.isBipolar()) {
        /*
         * Calculate Y2Axis first, then Y1Axis is defined based on Y2Axis' steps.
         */
        createY2Axis(bVerticalChart, !m_Perspective.getY2AxisDescending(), offsetArray[1], sizeArray[1]);
        calcAxis(m_Y2Axis);

        createY1Axis(bVerticalChart, !m_Perspective.getY1AxisDescending(), offsetArray[0], sizeArray[0]);
        if( m_Y1Axis != null )
        {
            // This must be set before calcAxis, because the step count is used when the axis is
            // calculated.
            m_Y1Axis.m_requiredSteps = m_Y2Axis.m_numberOfSteps;  // set Y ticks to same as Y2 axis
            calcAxis(m_Y1Axis);
        }

      }
      else {
        createY1Axis(bVerticalChart, !m_Perspective.getY1AxisDescending(), offsetArray[0], sizeArray[0]);
        if (m_Y1Axis != null) {
            calcAxis(m_Y1Axis);
        }
        createY2Axis(bVerticalChart, !m_Perspective.getY2AxisDescending(), offsetArray[1], sizeArray[1]);
        // This reads m_Y1Axis unconditionally. Y1 must therefore exist whenever Y2 does.
        m_Y2Axis.m_requiredSteps = m_Y1Axis.m_numberOfSteps;  // set Y ticks to same as Y1 axis
        calcAxis(m_Y2Axis);
      }
    }
    else {
      createY1Axis(bVerticalChart, !m_Perspective.getY1AxisDescending(), offsetArray[0], sizeArray[0]);
      if (m_Y1Axis != null) {
        calcAxis(m_Y1Axis);
      }
    }

    if (axisDescriptor.hasY3()) {
      createY3Axis(bVerticalChart, !m_Perspective.getY3AxisDescending(), offsetArray[2], sizeArray[2]);
      calcAxis(m_Y3Axis);
    }

    if (axisDescriptor.hasY4()) {
      createY4Axis(bVerticalChart, !m_Perspective.getY4AxisDescending(), offsetArray[3], sizeArray[3]);
      calcAxis(m_Y4Axis);
    }

    if (axisDescriptor.hasY5()) {
      createY5Axis(bVerticalChart, !m_Perspective.getY5AxisDescending(), offsetArray[4], sizeArray[4]);
      calcAxis(m_Y5Axis);
    }

    /*
       Restore the autofit mode and stop computing the font size autofit.
    */
    m_Perspective.setAxisTextAutofitMode(nSaveMode);
    m_Perspective.setTestLabelCalc(false);


    /*
       The axes have already been calculated, so when autofit is on they
       are calculated again with the autofit font size found above.
    */

    if( m_Perspective.getAxisTextAutofitMode() != 0 )
    {
        if (axisDescriptor.hasO1()) {
          if( m_O1Axis != null )
              m_O1Axis.calc();
        }
        else if (axisDescriptor.hasX1()) {
          if( m_X1Axis != null )
              m_X1Axis.calc();
        }
        if ( m_Y1Axis != null )
            m_Y1Axis.calc();

        if ( axisDescriptor.hasY2() ) {
          if( m_Y2Axis != null )
              m_Y2Axis.calc();
        }
        if ( axisDescriptor.hasZ1() ) {
          if (m_Z1Axis != null) {
            m_Z1Axis.calc();
          }
        }
    }

  }

  /**
   * Calculates the axis and lowers the shared minimum label size if this axis has smaller labels.
   * A null axis is ignored.
   */
  protected void calcAxis(RelativeAxisObj relAxis) {
    if (relAxis != null) {
      relAxis.calc();
      if (relAxis.getAxisTextLabelSizeVC() < m_Perspective.getMinimumAxisTextSizeVC()) {
        m_Perspective.setMinimumAxisTextSizeVC(relAxis.getAxisTextLabelSizeVC());
      }
    }
  }

  // This method creates the minmax object for zooming.

  protected MinMaxObj createMinMaxZoom(RelativeAxisObj axis) {
    MinMaxObj minMaxZoom = null;

    if (axis == null) {
      return null;
    }
    // Callers must only use this while zooming is armed and with a numeric axis. Returns null when
    // there is no zoom state or it is not zoomed.
    PfjAssert.pfjAssert(isZoomingArmed());
    PfjAssert.pfjAssert(axis.isNumericAxis());
    ZoomState z = m_Perspective.getZoomList().getZoomState();
    if (z != null && z.isZoomed()) {
      if (axis.isNumericAxis()) {
        minMaxZoom = z.getScaleMinMax(axis.getAxisObjID());
      }
    }
    else {
      return null;
    }
    return minMaxZoom;

  }

  /**
     This function creates the ordinal axis based on its type.
  */

  protected void createOrdinalAxis(int ordType, boolean bVerticalAxis, boolean bAscending) {

    m_O1Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.O1_AXIS, ordType,
                             bVerticalAxis, bAscending);

  }

  /**
     This function creates the x1 axis based on the orientation and scaling
     specified, using Perspective reporters where necessary.
   */

  protected void createX1Axis(boolean bVerticalAxis, boolean bAscending) {

    boolean bMustIncludeZero = m_Perspective.getX1MustIncludeZero() && !m_Perspective.getX1LogScale();

    MinMaxObj x1MinMaxObj = findLimits(7, m_scaling, bMustIncludeZero, null);

    m_X1Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.X1_AXIS,
                             x1MinMaxObj, bVerticalAxis,
                             bAscending, 0, 100);

    // When zoomed, the axis is rebuilt from the stored zoom range. If no range is stored for this
    // axis, the unzoomed axis is kept.
    if (isZoomingArmed()) {
      MinMaxObj x1MinMaxZoom = createMinMaxZoom(m_X1Axis);
      if (x1MinMaxZoom != null) {
            m_X1Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.X1_AXIS,
                                     x1MinMaxZoom, bVerticalAxis,
                                     bAscending, 0, 100);
      }
    }
  }

  /**
   * This function creates the y1 axis based on the orientation and scaling
   * specified, using Perspective reporters where necessary.
   */

  protected void createY1Axis(boolean bVerticalAxis, boolean bAscending, int nOffset, int nSize) {

    // Y-axis defaults
    boolean bMustIncludeZero = m_Perspective.getY1MustIncludeZero() && !m_Perspective.getY1LogScale();

    MinMaxObj y1MinMaxObj = findLimits(0, m_scaling, bMustIncludeZero, null);

    m_Y1Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.Y1_AXIS,
                             y1MinMaxObj, bVerticalAxis,
                             bAscending, nOffset, nSize);

    if (isZoomingArmed()) {
      // Replace the axis by one using the zoomed range
      MinMaxObj y1MinMaxZoom = createMinMaxZoom(m_Y1Axis);
      if (y1MinMaxZoom != null) {
            m_Y1Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.Y1_AXIS,
                                     y1MinMaxZoom, bVerticalAxis,
                                     bAscending, nOffset, nSize);
      }
    }
  }

  /*
    This function creates the y2 axis based on the orientation and scaling
    specified, using Perspective reporters where necessary.
  */

  protected void createY2Axis(boolean bVerticalAxis, boolean bAscending, int nOffset, int nSize) {

    // Y-axis defaults
    boolean bMustIncludeZero = m_Perspective.getY2MustIncludeZero() && !m_Perspective.getY2LogScale();

    MinMaxObj y2MinMaxObj = findLimits(1, m_scaling, bMustIncludeZero, null);

    // With depth turned past 90 degrees, a horizontal Y2 axis runs the other way
    if ( m_nDepthRadius > 0 && m_nDepthAngle > 90 && !bVerticalAxis) {
      bAscending = !bAscending;
    }

    m_Y2Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.Y2_AXIS,
                             y2MinMaxObj, bVerticalAxis,
                             bAscending, nOffset, nSize);

    if (isZoomingArmed()) {
      // Replace the axis by one using the zoomed range
      MinMaxObj y2MinMaxZoom = createMinMaxZoom(m_Y2Axis);
      if (y2MinMaxZoom != null) {
            m_Y2Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.Y2_AXIS,
                                     y2MinMaxZoom, bVerticalAxis,
                                     bAscending, nOffset, nSize);
      }
    }
  }

  /*
     This function creates the z1 axis. It is not configurable yet.
   */

  protected void createZ1Axis(boolean bVerticalAxis, boolean bAscending) {

    // Z1-axis defaults
    boolean bZ1LogScale = false;
    boolean bZ1MustIncludeZero = false;
    boolean bDisplayOnCalc = false;

    // Always false for Z1, because both settings are fixed off above.
    boolean bMustIncludeZero = bZ1MustIncludeZero && !bZ1LogScale;

    MinMaxObj z1MinMaxObj = findLimits(8, m_scaling, bMustIncludeZero, null);

    m_Z1Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.Z1_AXIS,
                             z1MinMaxObj, bVerticalAxis,
                             bAscending, 0, 100, bDisplayOnCalc);

  }

  /**
   * This function creates the y3 axis based on the orientation and scaling
   * specified, using Perspective reporters where necessary.
   */
  protected void createY3Axis(boolean bVerticalAxis, boolean bAscending, int nOffset,
                              int nSize) {
    AxisTemplate template = AxisTemplate.Y3_AXIS;
    IdentObj id = template.getAxis();
    // Y-axis defaults
    boolean bMustIncludeZero = m_Perspective.getScaleMustIncludeZero(id) &&
        !m_Perspective.getLogScale(id);

    MinMaxObj y1MinMaxObj = findLimits(template.getAxisObjID(), m_scaling, bMustIncludeZero, null);

    m_Y3Axis = new Axis2DObj(m_Perspective, m_Access, template,
                             y1MinMaxObj, bVerticalAxis,
                             bAscending, nOffset, nSize);

    if (isZoomingArmed()) {
      // Replace the axis by one using the zoomed range
      MinMaxObj y3MinMaxZoom = createMinMaxZoom(m_Y3Axis);
      if (y3MinMaxZoom != null) {
        m_Y3Axis = new Axis2DObj(m_Perspective, m_Access, template,
                                 y3MinMaxZoom, bVerticalAxis,
                                 bAscending, nOffset, nSize);
      }
    }
  }

  /**
   * This function creates the y4 axis based on the orientation and scaling
   * specified, using Perspective reporters where necessary.
   */
  protected void createY4Axis(boolean bVerticalAxis, boolean bAscending, int nOffset,
                              int nSize) {
    AxisTemplate template = AxisTemplate.Y4_AXIS;
    IdentObj id = template.getAxis();

    // Y-axis defaults
    boolean bMustIncludeZero = m_Perspective.getScaleMustIncludeZero(id) &&
        !m_Perspective.getLogScale(id);

    MinMaxObj y1MinMaxObj = findLimits(template.getAxisObjID(), m_scaling, bMustIncludeZero, null);

    m_Y4Axis = new Axis2DObj(m_Perspective, m_Access, template,
                             y1MinMaxObj, bVerticalAxis,
                             bAscending, nOffset, nSize);

    if (isZoomingArmed()) {
      // Replace the axis by one using the zoomed range
      MinMaxObj y4MinMaxZoom = createMinMaxZoom(m_Y4Axis);
      if (y4MinMaxZoom != null) {
        m_Y4Axis = new Axis2DObj(m_Perspective, m_Access, template,
                                 y4MinMaxZoom, bVerticalAxis,
                                 bAscending, nOffset, nSize);
      }
    }
  }

  /**
   * This function creates the y5 axis based on the orientation and scaling
   * specified, using Perspective reporters where necessary.
   */
  protected void createY5Axis(boolean bVerticalAxis, boolean bAscending, int nOffset,
                              int nSize) {
    AxisTemplate template = AxisTemplate.Y5_AXIS;
    IdentObj id = template.getAxis();

    // Y-axis defaults
    boolean bMustIncludeZero = m_Perspective.getScaleMustIncludeZero(id) &&
        !m_Perspective.getLogScale(id);

    MinMaxObj y1MinMaxObj = findLimits(template.getAxisObjID(), m_scaling, bMustIncludeZero, null);

    m_Y5Axis = new Axis2DObj(m_Perspective, m_Access, template,
                             y1MinMaxObj, bVerticalAxis,
                             bAscending, nOffset, nSize);

    if (isZoomingArmed()) {
      // Replace the axis by one using the zoomed range
      MinMaxObj y1MinMaxZoom = createMinMaxZoom(m_Y5Axis);
      if (y1MinMaxZoom != null) {
        m_Y5Axis = new Axis2DObj(m_Perspective, m_Access, template,
                                 y1MinMaxZoom, bVerticalAxis,
                                 bAscending, nOffset, nSize);
      }
    }
  }

  private void drawAxisBody() {

    if (m_O1Axis != null) {
      m_O1Axis.calcAxisBody();
    }

    if (m_X1Axis != null) {
      m_X1Axis.calcAxisBody();
    }

    if (m_Y1Axis != null) {
      m_Y1Axis.calcAxisBody();
    }

    if (m_Y2Axis != null) {
      m_Y2Axis.calcAxisBody();
    }

    if (m_Y3Axis !=null) {
      m_Y3Axis.calcAxisBody();
    }

    if (m_Y4Axis !=null) {
      m_Y4Axis.calcAxisBody();
    }

    if (m_Y5Axis !=null) {
      m_Y5Axis.calcAxisBody();
    }
  }

  /*
     Draws the data text of each data value (on riser bars, and
     above/below markers).
  */
  protected void drawDataValues() {

    // Init series and group enumerators
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = getResetGroupsEnumerator();

    Graphics gx = m_Perspective.getGraphicsContext();
    IdentObj id = m_Perspective.getDataText();

    int s,g;
    int nFontSizeVC;

    // Every label is collected first so one text style can be fitted to all of them before any is
    // drawn.
    Vector szLabels = new Vector(m_nSeries*m_nGroups);
    Dimension labelDim = new Dimension (5000, 1600);

    // Fonts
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
                                              m_Perspective.getTextWrap(id) );

    // Collect all labels to fit the text style to
    for (gEnum.reset(); gEnum.hasMoreElements();) {
      g = gEnum.nextGroup();
      PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);
      for (sEnum.reset(); sEnum.hasMoreElements();) {
        s = sEnum.nextSeries();
        PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);
        // Null entries are added too, for cells that have no label.
        szLabels.addElement(m_DataLabel[s][g]);
      }
    }

    if (bDataValueFontSizeAbsolute) {
      nFontSizeVC = m_Perspective.m_VC.destToVirtHeight(m_Perspective.getFontSize(id));

    }
    else {
      nFontSizeVC = m_Perspective.getFontSizeVC(id);
    }

    textStyle.formatAndAutofit(gx, m_Perspective, m_Perspective.getAutofit(id), m_Perspective.getTextAutofitMin(),
                               m_Perspective.getTextAutofitMax(),nFontSizeVC,
                               szLabels, labelDim, m_Perspective.m_VC);

    BlackBoxObj blackBox = new BlackBoxObj(m_Perspective, id);

    // For data value on each series/group
    for (sEnum.reset(); sEnum.hasMoreElements();) {

      s = sEnum.nextSeries();
      PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

      for (gEnum.reset(); gEnum.hasMoreElements();) {

        g = gEnum.nextGroup();
        PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

        /*
           This method does all of the positioning, regardless of the
           graph type. A null rectangle tells us not to draw anything.
        */

        if (m_dataOK [s][g] && m_DataLabel [s][g] != null) {
          Rectangle rLabel = calcDataValuePosition(s, g, labelDim);
          if (rLabel != null ) {

            // draw the detective label
            IdentObj newID = new IdentObj(id.getObjectID(), s, g);
            new DetLabel(m_Detectiv, newID, m_DataLabel[s][g], rLabel, textStyle,
                         blackBox, false, null);
          }
        }
      }
    }
  }

  // Returns the rectangle of the data text for a series/group, or null if
  // it should not be drawn.

  Rectangle calcDataValuePosition(int s, int g, Dimension dimLabel)
  {
    Rectangle rDataTextPos = null;

    // Axis info
    Axis2DObj yAxisObj = null;
    int nZeroCoord;
    int nPrevCoord;
    boolean bPrevCoordValid;
    double fBaseLine;
    int baseLineYCoord;
    boolean bDescending;
    boolean nonZeroBaseline, bIsCombo, stacked;
    boolean bNegValue;
    Point ptCenterTop, ptTwoHalfDOffset;

    //value coord for axis,coordinate element for linear axis
    int nValueCoord = m_numYCoords[s][g];
    int sPrev;
    stacked = false;
    yAxisObj = (Axis2DObj)whichAxisForSeries(s, null);
    if ( yAxisObj != null) {

        nZeroCoord = (int) yAxisObj.getValueCoord(0.0);
        bDescending = yAxisObj.isDescending();
        if(bDescending) {
          // On a descending axis coordinates grow toward smaller values. The test for a negative
          // value therefore flips.
          bNegValue = nValueCoord > nZeroCoord;
        }
        else {
          bNegValue = nValueCoord < nZeroCoord;
        }

        //Get the previous coord for use in the stacked case

        nPrevCoord = 0;
        bPrevCoordValid = false;
        // The previous series is the nearest earlier series on the same axis, with valid data, the
        // same sign and the same riser type. Its coordinate is the base of this label's stack
        // segment.
        sPrev = prevSeriesForAxis (s, g, yAxisObj, bNegValue);
        if ( sPrev != NO_PREVIOUS_SERIES ) {
            bPrevCoordValid = true;
            nPrevCoord = m_numYCoords[sPrev][g];
        }
        /*
           Get the non-zero baseline setting for our label
           placement code
         */
        nonZeroBaseline = m_Perspective.getNonZeroBaseline(yAxisObj.getAxisIdentObj());
        fBaseLine = m_Perspective.getNonZeroBaselineValue(yAxisObj.getAxisIdentObj());
        //A baseline less than or equal to zero can't be used on a log scale
        if (nonZeroBaseline && m_bAbsolute && !m_gt.isStockType() && !m_gt.isParetoType()){
          if (yAxisObj.isLogScale() && fBaseLine <= 0){
            nonZeroBaseline = false;
          }
        }
        baseLineYCoord = 0;
        if (nonZeroBaseline) {
          // A baseline above the axis maximum is drawn at the axis base maximum instead.
          if (fBaseLine <= yAxisObj.getMaxValue()) {
            baseLineYCoord = (int) yAxisObj.getValueCoord(fBaseLine);
          }
          else {
            baseLineYCoord = (int) yAxisObj.getValueCoord(yAxisObj.getBaseMax());
          }
        }

        int nDataTextPosition = m_Perspective.getDataTextPosition();
       // Graph type
        int nGraphType = m_Perspective.getGraphType();
        ptCenterTop =  getCoords (s,g);

       // this adjusts for depth.

         double fFrontOffset = 1.0;
         if (m_nDepthRadius > 0) {
           if (m_gt.wantDepthEffect()) {
             fFrontOffset = calcFrontOffset(m_seriesPlanes[s], m_nDepthPlanes);  //1 = no offset
           }
         }
           // This is computed even without depth. With fFrontOffset 1 no shift is expected, but
           // m_Frame must not be null.
           ptTwoHalfDOffset = m_Frame.getDepthOffset(fFrontOffset);

           // For 2.5D lines, move the label off the line by half of its thickness

           if (m_nDepthRadius > 0 && m_gt.wantDepthEffect() && m_gt.isBLAType() && m_seriesTypes[s] == 2) {

               // The line thickness is a percentage of one twelfth of the back wall. Example: a
               // back wall 2400 high with a thickness of 50 gives an offset of 100. The label
               // moves 50 units toward the value side.
               Rectangle rFrame = m_Frame.getBackWallBounds();
               if (rFrame == null) {
                   String expStr = "Can't draw data labels for 2.5D lines when m_Frame has no bounding rect";
                   throw new AssertionException(expStr);
               }
               final double DEPTH_FACTOR = 12.0;
               int m_nLineThick = m_Perspective.getDataLineThickness();
               double fThickMax = (m_bHorz)? (rFrame.width / DEPTH_FACTOR) : (rFrame.height / DEPTH_FACTOR);
               int nOffset = (int)( fThickMax * m_nLineThick / 100 );
               if( m_bHorz)
               {
                  if( bNegValue )
                      ptCenterTop.x = ptCenterTop.x - (nOffset/2);
                  else
                      ptCenterTop.x = ptCenterTop.x + (nOffset/2);
               }
               else // is vertical
               {
                  if( bNegValue)
                      ptCenterTop.y = ptCenterTop.y - (nOffset/2);
                  else
                      ptCenterTop.y = ptCenterTop.y + (nOffset/2);
              }
        } //end 2.5d lines

        double fDataValue = getDataValue(s, g).m_fValue;

        double fStackedCumVal;
        fStackedCumVal = getStackedCumulativeValue(s, g);

        //Adjust our baseCoord so we don't draw weirdly stacked labels off-bounds
        int nBaseCoord = getBaseCoord(s);
        int centerTop;
        double maxVal = yAxisObj.getMaxValue();
        double minVal = yAxisObj.getMinValue();

        if (m_bHorz){
          centerTop = ptCenterTop.x;
        }
        else{
          centerTop = ptCenterTop.y;
        }
        //handle cases where the value is off-range
        int maxCoord;
        // maxCoord is the coordinate of the axis end the value points to: the minimum for negative
        // values and the maximum otherwise.
        if (bNegValue) {
          maxCoord = (int) yAxisObj.getValueCoord(minVal);
        }
        else {
          maxCoord = (int) yAxisObj.getValueCoord(maxVal);
        }
       //If this is an LA type with an origin above the axis max or min
       //We should test for it, and not draw the label, if so...
        if (m_gt.isLAType()) {
          if (bNegValue){
            if (ptCenterTop.y < maxCoord) {
              return null;
            }
          }
          else {
            if (ptCenterTop.y > maxCoord) {
              return null;
            }
          }
        }

        // stacked, percent and waterfall riser and area types
        if ((nGraphType == 25) ||
            (nGraphType == 27) ||
            (nGraphType == 29) ||
            (nGraphType == 37) ||
            (nGraphType == 18) ||
            (nGraphType == 20) ||
            (nGraphType == 22) ||
            (nGraphType == 32)) {
            stacked = true;
        }

        if (bNegValue) {

          // The value runs past the axis minimum. Line and marker series lose their label. A stack
          // starting beyond the axis also has no label. Otherwise the label is moved onto the axis
          // end.
          if (centerTop < maxCoord) {
            if (m_gt.isBLAType()) {
              //don't draw side-labels for these series types
              if ((m_seriesTypes[s] == 2) ||
                  (m_seriesTypes[s] == 3)){
                return null;
              }
              if (stacked) {

                if (sPrev != NO_PREVIOUS_SERIES &&
                    nPrevCoord <= maxCoord) {
                  return null;
                }
                // The whole axis is below zero. The visible length is measured from the axis
                // maximum, not from zero. Example: an axis from -100 to -20, a cumulative value of
                // -150 and a segment of -60. The segment starts at -90, which is below -20, so
                // only -10 of the label value remains.
                if (maxVal < 0){
                  //Case where negative stack...
                  if (maxVal < fStackedCumVal - fDataValue) {
                    fDataValue = minVal - maxVal;
                  }
                  else {
                    fDataValue = fDataValue -(fStackedCumVal - minVal);
                  }
                  fStackedCumVal = minVal - maxVal;
                }
                else {
                  // Only the part of the segment above the axis minimum is shown. Example: minimum
                  // -50, cumulative -80 and segment -40 leave -10 shown, and the cumulative value
                  // becomes -50.
                  fDataValue = fDataValue - (fStackedCumVal - minVal);
                  fStackedCumVal = minVal;
                }
              }
            }
            // If the axis minimum is not below zero there is nowhere to show a negative label.
            if (minVal >= 0) {
              return null;
            }
            else {
              //Relocate the label onto the axis minimum
              if (m_bHorz){
                ptCenterTop.x = maxCoord;
              }
              else {
                ptCenterTop.y = maxCoord;
              }
            }
          }
          else {
            //The data is within the lower bound; a stack may still
            //start beyond the axis
            if (stacked) {
              // The stack lies inside the axis, but on an all-negative axis the value is still
              // measured from the axis maximum. It is capped there.
              if (maxVal < 0) {
                if (fDataValue < fStackedCumVal - maxVal) {
                  fDataValue = fStackedCumVal - maxVal;
                }
                fStackedCumVal = fStackedCumVal - maxVal;
              }
            }
          }
        }
        else {
          if (centerTop > maxCoord) {
            if (m_gt.isBLAType()){
              if ((m_seriesTypes[s] == 2) ||
                  (m_seriesTypes[s] == 3)){
                return null;
              }
              if (stacked) {
                if (sPrev != NO_PREVIOUS_SERIES &&
                    nPrevCoord >= maxCoord) {
                  return null;
                }
                // This mirrors the negative case for an axis that is entirely above zero. The
                // visible length is measured from the axis minimum.
                if (minVal > 0){
                  //Case where positive stack...
                  if (minVal > fStackedCumVal - fDataValue) {
                    fDataValue = maxVal - minVal;
                  }
                  else {
                    fDataValue = fDataValue - (fStackedCumVal - maxVal);
                  }
                  fStackedCumVal = maxVal - minVal;
                }
                else {
                 fDataValue = fDataValue - (fStackedCumVal - maxVal);
                 fStackedCumVal = maxVal;
                }

              }
            }
            // An axis whose maximum is not above zero cannot show a positive label.
            if (maxVal <= 0) {
              return null;
            }
            else {
              //Relocate the label onto the axis maximum
              if (m_bHorz){
                ptCenterTop.x = maxCoord;
              }
              else {
                ptCenterTop.y = maxCoord;
              }
            }

          }
          else {
            if (stacked) {
              if (minVal > 0) {
                // Example: an axis from 50 to 200 and a stack of 20 then 60. The 60-long segment
                // ends at 80 but only 30 of it is above 50, so 30 is shown and the cumulative
                // value becomes 30.
                if (fDataValue > fStackedCumVal - minVal){
                  fDataValue = fStackedCumVal - minVal;
                }
                fStackedCumVal = fStackedCumVal - minVal;
              }
            }
          }
        }
        //Keep the base coord within the axis range
        int adjustedBaseCoord;
        // The base coordinate is clamped to the axis end opposite the value. Labels then never
        // start outside the plot.
        if (bNegValue) {
          adjustedBaseCoord = (int) yAxisObj.getValueCoord(maxVal);
          if (nBaseCoord > adjustedBaseCoord) {
            nBaseCoord = adjustedBaseCoord;
          }
        }
        else {
          adjustedBaseCoord = (int) yAxisObj.getValueCoord(minVal);

          if (nBaseCoord < adjustedBaseCoord) {
           nBaseCoord = adjustedBaseCoord;
          }
        }
        //If this is an LA type with an origin beyond the axis range,
        //don't draw the label
        if (m_gt.isLAType() && 
            (nBaseCoord == adjustedBaseCoord)) {
          if (bNegValue){
            if (ptCenterTop.y > nBaseCoord) {
               return null;
            }
          }
          else {
            if (ptCenterTop.y < nBaseCoord) {
               return null;
            }
          }
        }

        // The value sits on the wrong side of the base. For a bar riser this means zero length, so
        // the label is skipped. Lines and markers are only skipped when they are strictly past the
        // base.
        if (bNegValue) {
          if ((centerTop >= nBaseCoord) && m_gt.isBLAType()) {
            if ( (m_seriesTypes[s] != 2) &&
                 (m_seriesTypes[s] != 3) ) {
              return null;
            }
            else {
             if (centerTop > nBaseCoord){
               return null;
              }
            }
          }
        }
        else {
          if ((centerTop <= nBaseCoord) && m_gt.isBLAType()) {
            if ( (m_seriesTypes[s] != 2) &&
                 (m_seriesTypes[s] != 3) ) {
              return null;
            }
            else {
              if (centerTop < nBaseCoord){
               return null;
              }
            }
          }
        }

        double fPercentCumVal = getPercentCumulativeValue(s, g);

        double fAngle = m_Perspective.getDataTextAngle(s, g);
        double fDist = m_Perspective.getDataTextRadius(s, g);

        bIsCombo = isComboWithNonBar();

	        DataTextPosition dataTextPos = 
            new DataTextPosition(nDataTextPosition, nGraphType, ptTwoHalfDOffset, nBaseCoord, ptCenterTop,
                                 dimLabel, fDataValue, fStackedCumVal, fPercentCumVal, m_bHorz,
                                 isAxisAscending (s), fAngle, fDist,
                                 bIsCombo, nPrevCoord, bPrevCoordValid,
                                 nonZeroBaseline, baseLineYCoord, fBaseLine,
								 m_Perspective);

        rDataTextPos = dataTextPos.calcPosition();
    }
    return rDataTextPos;
  }




  protected void drawEquationText(CurveFitIF curve, double[] coeffs, int s, double dCorr) {
    Graphics gx = m_Perspective.getGraphicsContext();
    IdentObj id = m_Perspective.getCurveFitEquationText();
    IdentObj idSeries = m_Perspective.getCurveFitEquationText(s);

    int nFontSizeVC;

    Dimension labelDim = new Dimension (5000, 1600);

    int nCoeffs = curve.numCoeffs();

    String[] strCoeffs = new String[nCoeffs+1];

    // For number formatting callback
    boolean bNumberFormatCallBackActive = m_Perspective.isNumberFormatCallBack();
    int nDataTextFormat = m_Perspective.getDataTextFormat();
    String sDataTextFormatPattern = m_Perspective.getDataTextFormatPattern();
    // Fixed at false, so the correlation text below is never appended.
    boolean bDrawCorrelation = false;  // correlation text is currently disabled

    // Coefficient strings are 1-based, like the coefficients from the fit. Slot 0 stays null.
    for (int i=1; i<= nCoeffs; i++) {
      //
      // In case number formatting callback function is defined in the source,
      // we call the callback function automatically for all appropriate number
      // to string formatting
      //
      if (bNumberFormatCallBackActive)
      {
          m_Perspective.getNumberFormatCallBack().setState(3, s, -3, -1, -3);  // dataSeries = -3
          strCoeffs[i] = m_Perspective.getNumberFormatCallBack().toString(coeffs[i]);
      }
      else
          strCoeffs[i] = TDGNumberFormat.toString(m_Perspective, nDataTextFormat, coeffs[i], sDataTextFormatPattern);
    }

    TextStyleObj tsEquation = new TextStyleObj(m_Perspective.m_fontCache,
                                              m_Perspective.getFontName(id),
                                              m_Perspective.getFontStyle(id),
                                              m_Perspective.getFontSizeAbsolute(),
                                              m_Perspective.getFontSize(id),
                                              m_Perspective.getFontSizeVC(id),
                                              m_Perspective.getTextRotation(id),
                                              m_Perspective.getTextJustHoriz(id),
                                              m_Perspective.getTextJustVert(id),
                                              false,
                                              false,
                                              m_Perspective.getTextWrap(id) );
    if (m_Perspective.getFontSizeAbsolute()) {
      nFontSizeVC = m_Perspective.m_VC.destToVirtHeight(m_Perspective.getFontSize(id));
    } else {
      nFontSizeVC = m_Perspective.getFontSizeVC(id);
    }

    BlackBoxObj bbEquation = new BlackBoxObj(m_Perspective, idSeries);

    Rectangle rEquation = m_Perspective.getRect(idSeries);

    IdentObj newID = new IdentObj (idSeries);

    String strEquation = curve.createEquation(strCoeffs, m_Perspective.getCurveFitHighOrderFirst());
    if (bDrawCorrelation) { // Add correlation coefficient
    String strCorr;
    if (bNumberFormatCallBackActive)
    {
      m_Perspective.getNumberFormatCallBack().setState(3, s, -3, -1, -3);  // dataSeries = -3
      strCorr = m_Perspective.getNumberFormatCallBack().toString(dCorr);
    }
    else
      strCorr = TDGNumberFormat.toString(m_Perspective, nDataTextFormat, dCorr, sDataTextFormatPattern);
      strEquation = new StringBuffer(String.valueOf(strEquation)).append((Object) ", ").append((Object) strCorr).toString();
    }
    // draw the detective label
    new DetLabel(m_Detectiv, newID, strEquation, rEquation, tsEquation,
                 bbEquation, true, null);

  }

  protected void drawFitLines() {
  // For every series, if a curve fit type is turned on, we do a least square
  // curve fit and draw the fit line.
    // Curve fitting is not done for horizontal charts.
    if (m_bHorz) {
      return;
    }

    SeriesEnumerator sEnum =  getResetSeriesEnumerator();

    while(sEnum.hasMoreElements()) {
      // For each series, we do the curve fitting and draw the fit line:

      int s = sEnum.nextSeries();
      PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);
      CurveFitIF curveObj = m_Perspective.getCurveObj(s);
      if (curveObj != null) {
        drawOneFitLine(s, curveObj);
      }
    }
  }

  /**
   * Fits one series with least squares and draws the curve sampled across the x range of its
   * points. It stops quietly when there are too few points or the fit throws.
   */
  protected void drawOneFitLine(int s, CurveFitIF curveObj) {

      GroupsEnumerator gEnum = getResetGroupsEnumerator();

      int nCoeffs;
      int i=0,nPoints=0;
      int nPixelWidth;
      int nWidth, nPlottedPoints;
      int gFirst = gEnum.getFirstGroup();
      double x=0,y=0;
      // Holds the fit residual from SVD.fit. It is passed on as the correlation value for the
      // equation text.
      double[] chisq = new double[1];
      //Set up positions into which we can shove our data values;
      //the arrays are 1-based
      double[] xPoints = new double[m_nTotalGroups + 1];
      double[] yPoints = new double[m_nTotalGroups + 1];
      nCoeffs = curveObj.numCoeffs();

      //Our x and y array entries are offset by 1, since SVD.fit
      //works offset by 1 too...
      for(int g=0;g<m_nTotalGroups;g++){
        try{
          Point2D  ptData = getDataValuesXY(s,g);
          nPoints++;
          xPoints[nPoints] = ptData.getX();
          yPoints[nPoints] = ptData.getY();
        }//end try
        catch(Exception e){
            //disregard it, since the point will be suppressed
        }
      }//end for
      //Not enough points to define the curve, bail out
      if (nPoints < nCoeffs) {
        return;
      }
      /*************************************************************
      Fit the curve. Note: the coefficients are 1-based, not 0-based.
      **************************************************************/
      double[] coeffs = new double[nCoeffs+1];
      try{
        SVD.fit(curveObj, xPoints, yPoints, null, nPoints, coeffs, chisq);
      }//end catch
      catch(Exception SVDe){
        return;
      }
      IdentObj	id = m_Perspective.getCurveFitLineRiser(s);


      nPixelWidth = m_Perspective.getLineWidth(id);
      if(nPixelWidth<1) {
        nPixelWidth = 1;
      }
      nWidth = m_Perspective.m_VC.destToVirtHeight(nPixelWidth);

      nPlottedPoints = m_Perspective.getCurveFitNumSegments();

      // The number of segments is capped at the number of groups. Fit types 4, 5 and 9 get one
      // extra point.
      if (nPlottedPoints > m_nTotalGroups){
        switch (m_Perspective.getCurveFitType(s)) {

          case 4:
          case 5:
          case 9:
            nPlottedPoints = m_nTotalGroups +1;
            break;
          default:
            nPlottedPoints = m_nTotalGroups;
            break;
        }
      }
      /***************************************************************
      Now find the interval
      ***************************************************************/

      //Initialize
      double xMin = Double.MAX_VALUE;
      double xMax = -Double.MAX_VALUE;
      int     nViewablePoints = 0;

      while (gEnum.hasMoreElements()) {
        int g = gEnum.nextGroup();
        PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

        try{
          Point2D ptData = getDataValuesXY(s,g);

          if( ptData.getX() < xMin )
              xMin = ptData.getX();
          if( ptData.getX() > xMax )
              xMax = ptData.getX();
          nViewablePoints++;
        }
        catch(Exception e){
            //disregard it, since the point will be suppressed
        }
      }
      //Confirm that we have at least two points to actually draw the
      //line between
      if( nViewablePoints < 2 )
          return;
      /**************************************************************
      Calc the x interval, and setup the blackbox
      **************************************************************/

      double xIncr = (xMax - xMin)/(nPlottedPoints -1);
      BlackBoxIF blackBox = new BlackBoxObj(m_Perspective, id);

      /*************************************************************
      Set up our polygon, which we will shove the connecting lines into
      **************************************************************/

      Polygon plottedPoly = new Polygon();
      for (i=0;i<nPlottedPoints;i++) {
        try{
            x = xMin + ((double) i * xIncr);
            y = curveObj.compute(x,coeffs);

            // Fit x values are shifted by the first group, so the curve lines up with the group
            // positions.
            Point pt0 = getVCPositionsXY(s, x - gFirst, y);
         if( pt0 != null )
              plottedPoly.addPoint( pt0.x, pt0.y );
        }
        catch(Exception e){
            //disregard it, since the point will be suppressed
        }
      }

      if( plottedPoly.npoints >= 2 ){

          Polyline polyline = new Polyline( plottedPoly.xpoints, plottedPoly.ypoints, plottedPoly.npoints, nWidth );
          new DetPolygon( m_Detectiv, id, polyline.m_polygon, blackBox, null);

            //draw the equation, on top of everything else
            if (m_Perspective.getCurveFitEquationDisplay()) {
              drawEquationText(curveObj, coeffs, s, chisq[0]);
            }
      }

  }


  /**
      Sets up for drawing connecting lines between markers
   */
  protected void drawLines( boolean bCircular ) {

    // Init series and group enumerators
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = getResetGroupsEnumerator();

    int s = 0;
    int g = 0;
    Point pt1 = null;
    Point pt2 = null;
    BlackBoxIF blackBox = null;
    int nWidth = 0;
    int nStyle = Perspective.SOLID;
    boolean bCloseCircularLines = false;

    Vector vectPoints = new Vector();  // collect all the pts for line fill on them.

    Point lpt1 = null, lpt2 = null, finalp = null;
    boolean bAutoMax = false, bAutoMin = false;

    while (sEnum.hasMoreElements()) {

      s = sEnum.nextSeries();
      PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);
      if (m_seriesTypes[s] != 2) {
        continue;
      }

      IdentObj idSeries = new IdentObj(-3, s);

      gEnum.reset ();

      // Only close circular lines if the series has at least one group
      if (gEnum.hasMoreElements()) {
        bCloseCircularLines = true;
      }
      // g loop
      while (gEnum.hasMoreElements ()) {
        g = gEnum.nextGroup ();
        PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

        // The last point has nothing to connect to
        if (!gEnum.hasMoreElements ()) {
          continue;
        }

        int gNext = gEnum.peekAtNextGroup ();

        //For monthly time axes, skip ahead over groups with bad data

        if(m_Perspective.isTimeAxis()){
          // For monthly time axes the next point jumps over bad groups, so the line bridges gaps
          // in the data.
          if(m_Perspective.getDateFrequency() == 3){

            if(!m_dataOK[s][gNext]){

              while(gEnum.hasMoreElements() &&
                !m_dataOK [s][gNext]){
                gEnum.nextGroup ();
                gNext = gEnum.peekAtNextGroup();
              }
            }//end if suppressed
          }
        }

        PfjAssert.pfjAssert(gNext>=0 && gNext<m_nTotalGroups);

        // connect lines if necessary
        if (!m_dataOK[s][g] || !m_dataOK[s][gNext]) {  // not both points OK
          continue;
        }
        blackBox = assignSeriesColor(s, g);

        // The line color is the same as the fill color unless the user changes it

        blackBox.setTransparentBorderColor(false);
        if (blackBox.getFillColor () != null) {
            blackBox.setBorderColor (blackBox.getFillColor ());
        }

        pt1 = getCoords(s, g);
        pt2 = getCoords(s, gNext);

        nStyle = m_Perspective.getLineStyle (idSeries);

        finalp = new Point(pt2);

        RelativeAxisObj axisObj = whichAxisForSeries (s,null);
        IdentObj AxisId = axisObj.getAxisIdentObj();
        bAutoMax = m_Perspective.getScaleMaxAuto(AxisId);
        bAutoMin = m_Perspective.getScaleMinAuto(AxisId);
        double fValue = getDataValue (s,g,DataItem.DI_GENERAL).m_fValue;
        double fValue1 = getDataValue (s,gNext,DataItem.DI_GENERAL).m_fValue;
        double max = axisObj.getMaxValue ();
        double min = axisObj.getMinValue();
        int maxCoord = (int) axisObj.getValueCoord (max);
        int minCoord = (int) axisObj.getValueCoord (min);

        // With a fixed axis maximum, segments are clipped at the maximum coordinate. A segment
        // with both ends beyond it is dropped.
        if (!bAutoMax){
          //Clip the line at the axis maximum
          if ( (m_numYCoords[s][g] > maxCoord) &&
               (m_numYCoords[s][gNext] > maxCoord) ) {
            continue;
          }
          else if (m_numYCoords[s][g] > maxCoord) {

             if (m_bHorz){
               // For horizontal charts the value axis is x, so the crossing is solved for y.
               double newy = calcyPosition(pt1,pt2,maxCoord);
               pt1.x = maxCoord;
               pt1.y = (int)newy;
             }
             else{
               double newx = calcxPosition(pt1,pt2,maxCoord);
               pt1.y = maxCoord;
               pt1.x = (int)newx;
             }
          }
          else if (m_numYCoords[s][gNext] > maxCoord) {
             if (m_bHorz){
               double newy = calcyPosition(pt1,pt2,maxCoord);
               pt2.x = maxCoord;
               pt2.y = (int)newy;
             }
             else{
               double newx = calcxPosition(pt1,pt2,maxCoord);
               pt2.y = maxCoord;
               pt2.x = (int)newx;
             }
          }
        }
        if (!bAutoMin){
          //Clip the line at the axis minimum
          if ( (m_numYCoords[s][g] < minCoord) &&
               (m_numYCoords[s][gNext] < minCoord) ) {
            continue;
          }
          else if (m_numYCoords[s][g] < minCoord) {

             if (m_bHorz){
               double newy = calcyPosition(pt1,pt2,minCoord);
               pt1.x = minCoord;
               pt1.y = (int)newy;
             }
             else{
               double newx = calcxPosition(pt1,pt2,minCoord);
               pt1.y = minCoord;
               pt1.x = (int)newx;
             }
          }
          else if (m_numYCoords[s][gNext] < minCoord) {
             if (m_bHorz){
               double newy = calcyPosition(pt1,pt2,minCoord);
               pt2.x = minCoord;
               pt2.y = (int)newy;
             }
             else{
               double newx = calcxPosition(pt1,pt2,minCoord);
               pt2.y = minCoord;
               pt2.x = (int)newx;
             }
          }
        }

        nWidth = m_Perspective.getLineWidth (idSeries);

        // Filled-in missing data is drawn as a broken line
        boolean	bDrawNormal = true;
        // A gap filled with made-up data is drawn as dashes between the points instead of a solid
        // line.
        if (m_nFillMissingData != 0) {

            boolean	bFilledMissingData = m_Access.m_DataStorage.isMissingDataFilledIn(s, g);
             int        nNumSegments = m_Perspective.getNumMissingDataSegments();

            if (bFilledMissingData && (nNumSegments != 0)) {

                drawMissingLineData(nNumSegments, pt1, pt2, s, g, blackBox, nWidth, nStyle);
                bDrawNormal = false;
            }
        }

        if (bDrawNormal)
        {
            LineDesc ld = new LineDesc();
            ld.setLineDesc (pt1,s,g);
            vectPoints.addElement(ld);
            LineDesc ld2 = new LineDesc();
            ld2.setLineDesc (pt2,s,g);
            vectPoints.addElement(ld2);

            finalp.y = pt2.y;
            if (!blackBox.getTransparentFillColor ()) {
                new DetLine(m_Detectiv, new IdentObj(258, s, g), pt1.x, pt1.y, pt2.x, pt2.y, blackBox, null, nWidth, nStyle);
            }

        }     // if (bDrawNormal)
      } //gend

    // now, if we're doing a circular chart, we'd better
    // close up our lines...
    if (bCircular &&
        m_dataOK [s][0] &&
        m_dataOK [s][g] &&
        bCloseCircularLines
    ) {
      //connect last data item to first...
      pt1 = getCoords (s,g);
      pt2 = getCoords (s,0);

     blackBox = assignSeriesColor(s, g);
        if (blackBox.getFillColor () != null) {
            blackBox.setBorderColor (blackBox.getFillColor ());
        }

      nWidth = m_Perspective.getLineWidth (idSeries);
      nStyle = m_Perspective.getLineStyle (idSeries);

    // draw line with the color
    if (!blackBox.getTransparentFillColor ()) {
      new DetLine(m_Detectiv, new IdentObj(258, s, g), pt1.x, pt1.y, pt2.x, pt2.y, blackBox, null, nWidth, nStyle);
    }
    }
      // gend
    }
    //end series

  }   //end method

  /**
     Draws a line with filled-in missing data as a series of short
     segments between the two points.
  */
  protected void drawMissingLineData(int nNumMissingSegments, Point ptIn1, Point ptIn2, int nSeries,
                                      int nGroup, BlackBoxIF blackBox, int nLineWidth, int nLineStyle) {

       Line	theLine = new Line(ptIn1, ptIn2);
       // The line is cut into 2n+1 equal parts, and every other part is drawn. Example: n=2 gives
       // fifths, drawing parts 1-2 and 3-4 with gaps at both ends and in the middle.
       int	nDenominator = (nNumMissingSegments * 2) + 1;

       // nIdx goes up by 2 per pass, so only odd starting fractions are drawn.
       for (int nIdx = 1; nIdx < nDenominator; ++nIdx, ++nIdx) {
            Point    ptOne = theLine.fractionalPoint(nIdx, nDenominator);
            Point    ptTwo = theLine.fractionalPoint((nIdx + 1), nDenominator);

            IdentObj        idObj = new IdentObj(258, nSeries, nGroup);
            new DetLine (m_Detectiv, idObj, ptOne.x, ptOne.y, ptTwo.x, ptTwo.y, blackBox, null, nLineWidth, nLineStyle);
        }
  }
     //end method

  protected void drawMarkers () {

    // Init series and group enumerators
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = getResetGroupsEnumerator();

    int s = 0, g = 0;

    // Don't bother if these are turned off
    if (!m_bMarkerDisplay && !m_gt.isPolar() && !m_gt.isScatter() && !m_gt.isBubble()) {
      return;
    }

    while (sEnum.hasMoreElements()) {

        s = sEnum.nextSeries();
        PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);
        if (m_seriesTypes[s] != 2) {
            continue;
        }

        //get marker properties
        IdentObj	 idSeries = new IdentObj(-3, s);

        // Marker shapes repeat every m_nSeriesLooping series.
        int nMarkerSeriesID = s % m_nSeriesLooping;
        IdentObj idMarkerSeries = new IdentObj(-3, nMarkerSeriesID);

        MarkerTemplate markerTemplate;
        markerTemplate = getMarkerShape(idMarkerSeries);

        RelativeAxisObj	axisObj = whichAxisForSeries(s, null);
        int maxCoord = (int)axisObj.getValueCoord(axisObj.getMaxValue());
        int minCoord = (int)axisObj.getValueCoord(axisObj.getMinValue());

        //bubble chart - preset bubble marker unless the default is wanted
        if (m_gt.isBubble() && !m_Perspective.getUseDefaultBubbleMarker()) {
            markerTemplate = MarkerTemplateArray.PRESET_BUBBLE;
        }

      // g loop
        for (gEnum.reset (); gEnum.hasMoreElements(); ) {
            g = gEnum.nextGroup();
            PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

            if (!m_dataOK [s][g]) {
                continue;
            }

            // don't draw markers greater than the maximum or smaller than minimum.
            if (m_gt.isBLAType()) {
                if (m_numYCoords[s][g] > maxCoord || m_numYCoords[s][g] < minCoord) {
                    continue;
                }
            }
            int markerSizeX;
            int markerSizeY;
            Point center = getCoords (s, g);
            markerSizeX = markerSizeY = getMarkerSize(s, g);

            // Square markers are scaled down along the longer device side, so they look square on
            // screen. Example: 10 by 20 pixels becomes 10 by 10.
            if (m_bSquareMarkers) {
                double destX = m_Perspective.m_VC.virtToDestWidth((double)markerSizeX);
                double destY = m_Perspective.m_VC.virtToDestHeight((double)markerSizeY);
                if (destX > destY) {
                    markerSizeX = (int)(markerSizeX * destY/destX);
                }
                else {
                    markerSizeY = (int)(markerSizeY * destX/destY);
                }
            }

            //Small markers with autogradient on are drawn as small markers
            if (m_autoGradient && m_Perspective.m_VC.virtToDestWidth(markerSizeX) <=8
            ) {
                m_smallMarker = true;
            } else {
                m_smallMarker = false;
            }
            // Get the color of this data point
            BlackBoxIF blackBox = assignSeriesColor (s,g);

            // Bubbles are collected instead of drawn, so they can be sorted by size first.
            if (m_gt.isBubble()) {
              _addBubbleMarker (m_Detectiv, new IdentObj(259, s, g),
                  markerTemplate, center, markerSizeX, markerSizeY, blackBox,
                  m_rClip, true);
            }
            else {
              new MarkerObj(m_Detectiv, new IdentObj(259, s, g),
                markerTemplate, center, markerSizeX, markerSizeY, blackBox, null, true);
            }

        }   // gend
    }   //send

    // sort and create bubble for bubble chart
    if( m_gt.isBubble() ) {
      _createBubbleMarkerObjs();
    }
  }

  private void _addBubbleMarker (Detectiv a_Detectiv, IdentObj id, MarkerTemplate template, Point center,
      int markerSizeX, int markerSizeY, BlackBoxIF blackBox, Rectangle rClip, boolean bLimitSize)
  {
    if( m_bubbleMarkerInfo == null ) {
      m_bubbleMarkerInfo = new ArrayList(m_nTotalGroups * m_nTotalSeries);
    }
    // The slot order here must match the reads in _createBubbleMarkerObjs and the size slots 4 and
    // 5 used by the comparator.
    Object[] bubbleInfo = new Object[9];
    bubbleInfo[0] = a_Detectiv;
    bubbleInfo[1] = id;
    bubbleInfo[2] = template;
    bubbleInfo[3] = center;
    bubbleInfo[4] = new Integer(markerSizeX);
    bubbleInfo[5] = new Integer(markerSizeY);
    bubbleInfo[6] = blackBox;
    bubbleInfo[7] = rClip;
    bubbleInfo[8] = new Boolean(bLimitSize);

    m_bubbleMarkerInfo.add(bubbleInfo);
  }

  private void _createBubbleMarkerObjs()
  {
    if( m_bubbleMarkerInfo != null ) {
      // largest bubbles first
      Collections.sort( m_bubbleMarkerInfo, m_bubbleComparator);
      for( Iterator iterator = m_bubbleMarkerInfo.iterator(); iterator.hasNext(); ) {
        Object[] bubbleInfo = (Object[])iterator.next();
        Detectiv detectiv = (Detectiv)bubbleInfo[0];
        IdentObj id = (IdentObj)bubbleInfo[1];
        MarkerTemplate template = (MarkerTemplate)bubbleInfo[2];
        Point center = (Point)bubbleInfo[3];
        int markerSizeX = ((Integer)bubbleInfo[4]).intValue();
        int markerSizeY = ((Integer)bubbleInfo[5]).intValue();
        BlackBoxIF blackBox = (BlackBoxIF)bubbleInfo[6];
        Rectangle rClip = (Rectangle)bubbleInfo[7];
        boolean bLimitSize = ((Boolean)bubbleInfo[8]).booleanValue();

        new MarkerObj(detectiv, id, template, center, markerSizeX, markerSizeY, blackBox, rClip, bLimitSize);
      }
      // The list is cleared so the next draw starts empty.
      m_bubbleMarkerInfo = null;
    }
  }

  protected void drawTransparentMarkers(int nSeriesType)  {
   // Draws transparent square markers at the data points of the series
   // of the given type.

   // Init series and group enumerators
    SeriesEnumerator sEnum = getResetSeriesEnumerator();
    GroupsEnumerator gEnum = getResetGroupsEnumerator();

    MarkerTemplate markerTemplate = MarkerTemplateArray.PRESET_SQUARE;

    Dimension dimMarker = getTransparentMarkerDimension();

    while (sEnum.hasMoreElements()) {

         int s = sEnum.nextSeries();
         PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

         if (m_seriesTypes[s] != nSeriesType) {
             continue;
         }

         // g loop
         gEnum.reset ();

         RelativeAxisObj  axisObj = whichAxisForSeries (s,null);
         int maxCoord = (int) axisObj.getValueCoord (axisObj.getMaxValue ());
         int minCoord = (int) axisObj.getValueCoord (axisObj.getMinValue ());
         while (gEnum.hasMoreElements()) {
            int g = gEnum.nextGroup();
            PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

            if (!m_dataOK[s][g]) {
                continue;
            }

           // Outside polar and radar charts, don't draw markers greater
           // than the maximum or smaller than minimum.
             if( m_gt.isPolar() ||  m_gt.isRadarType() )
               ;
             else {
             if (m_numYCoords [s][g] > maxCoord || m_numYCoords [s][g] < minCoord) {
               continue;
             }
           }
                 IdentObj identObjLineMarker = new IdentObj(259, s, g);
            SimpleBlackBoxObj blackBoxTransparent = new SimpleBlackBoxObj(m_Perspective, identObjLineMarker, false);

           blackBoxTransparent.setTransparentFillColor (true);

           Point ptCenter = getCoords(s,g);

            new MarkerObj(m_Detectiv, identObjLineMarker,
                markerTemplate, ptCenter, dimMarker.width,dimMarker.height,
                blackBoxTransparent, null, true, false, 0, 0,
                0, false);
        }   // gend
    }   //send

  }   //end method

  protected Dimension getTransparentMarkerDimension() {

    int nMarkerDim = m_Perspective.getTransparentMarkerSize();
    int nMarkerHeight,nMarkerWidth;

    // A transparent marker size of 0 means the default marker size is used.
    if (nMarkerDim==0) {
        nMarkerHeight = m_Perspective.getMarkerSizeDefault();
        nMarkerWidth = nMarkerHeight; // marker should be square
    } else {
      nMarkerHeight = nMarkerDim;
      nMarkerWidth = nMarkerDim;
    }
    double destX = m_Perspective.m_VC.virtToDestWidth((double)nMarkerWidth);
    double destY = m_Perspective.m_VC.virtToDestHeight((double)nMarkerHeight);
    if (destX > destY) {
        nMarkerWidth = (int)(nMarkerWidth * destY/destX);
    }
    else {
        nMarkerHeight = (int)(nMarkerHeight * destX/destY);
    }


     Dimension dimMarker = new Dimension(nMarkerWidth,nMarkerHeight);
     return dimMarker;
    }

  protected void drawAllMarkersWithDepth(boolean faceOnly) {

    SeriesEnumerator sEnum = getResetSeriesEnumerator();

    // Don't bother if these are turned off
    if (!m_bMarkerDisplay && !m_gt.isPolar() && !m_gt.isRadarType() && !m_gt.isScatter() && !m_gt.isBubble()) {
      return;
    }

    // Depth markers need a positive depth and a frame. Both are checked before any series is
    // drawn.
    if( m_nDepthRadius <= 0) {
         throw new AssertionException("Can't draw 2.5D markers without positive DepthRadius");
    }
    if(m_Frame == null){
         throw new AssertionException("Can't draw 2.5D markers without m_Frame");
    }

    while (sEnum.hasMoreElements()) {
        int s = sEnum.nextSeries();
        drawMarkersWithDepth(s, faceOnly);
    }
    if (m_gt.isBubble()) {
      _createBubbleMarkerObjsWithDepth();
    }
  }

  protected void drawMarkersWithDepth(int s, boolean faceOnly) {

     // Init group enumerator
    GroupsEnumerator gEnum = getResetGroupsEnumerator();
    int g;

    boolean bAutoMin = false;
    boolean bAutoMax = false;

    boolean bThreeD = !faceOnly;
    RelativeAxisObj	axisObj;
    IdentObj AxisId;
    // Don't bother if these are turned off
    if (!m_bMarkerDisplay && !m_gt.isPolar() && !m_gt.isRadarType() && !m_gt.isScatter() && !m_gt.isBubble()) {
      return;
    }

    axisObj = whichAxisForSeries (s,null);
    AxisId = axisObj.getAxisIdentObj ();

    // not 3D, we should do nothing
    if( m_nDepthRadius <= 0) {
         throw new AssertionException("Can't draw 2.5D markers without positive DepthRadius");
    }
    if(m_Frame == null){
         throw new AssertionException("Can't draw 2.5D markers without m_Frame");
    }

    PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);
    if (m_seriesTypes[s] != 2) {
        return;
    }

    // For multi-series marker, marker type depends on series index
    int nMarkerSeriesID = s % m_nSeriesLooping;
    IdentObj idMarkerSeries = m_Perspective.getSeries(nMarkerSeriesID);

    MarkerTemplate markerTemplate;
    markerTemplate = getMarkerShape(idMarkerSeries);
    // Marker type 2 is replaced by its depth version.
    if(markerTemplate.m_markerType == 2){
      markerTemplate = MarkerTemplateArray.PRESET_DEPTHCIRCLE;
    }
    //bubble chart - preset bubble marker unless the default is wanted
    if (m_gt.isBubble() && !m_Perspective.getUseDefaultBubbleMarker()) {
      markerTemplate = MarkerTemplateArray.PRESET_BUBBLE;
    }

    /* calculate how to shift the marker to get it into the right place */
    double fFrontOffset = 1.0;
    double fBackOffset = 0.0;

    Point ptFrontOffset, ptBackOffset;
    int nXDepth, nYDepth;

    if ((m_nDepthRadius > 0) && (m_nDepthPlanes > 0)) {
        fFrontOffset = calcFrontOffset(m_seriesPlanes[s], m_nDepthPlanes);  //1 = no offset
        ptFrontOffset = m_Frame.getDepthOffset(fFrontOffset);
        fBackOffset = calcBackOffset(m_seriesPlanes[s], m_nDepthPlanes);
        ptBackOffset = m_Frame.getDepthOffset(fBackOffset);

        // The depth extrusion is three times the spacing between the series' front and back
        // planes.
        nXDepth = ptFrontOffset.x - ptBackOffset.x;
        nYDepth = ptFrontOffset.y - ptBackOffset.y;
        nXDepth = 3 * nXDepth;
        nYDepth = 3 * nYDepth;
    } else {
        ptFrontOffset = new Point();
        ptBackOffset = new Point();
        nXDepth = 0;
        nYDepth = 0;
    }

    // g loop
    gEnum.reset ();

    int maxCoord =  (int) axisObj.getValueCoord (axisObj.getMaxValue ());
    int minCoord =  (int) axisObj.getValueCoord (axisObj.getMinValue ());

    while (gEnum.hasMoreElements ()) {
      g = gEnum.nextGroup();
      PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

      if (!m_dataOK[s][g] ){
        continue;
      }
      // don't draw markers greater than the maximum or smaller than minimum.
      if( !m_gt.isBLAType())
        ;
      else {
      if (m_numYCoords[s][g] > maxCoord || m_numYCoords[s][g] < minCoord) {
          continue;
      }
    }

      Point ptCenter, ptFront;
      // Get the center point of the marker
      ptCenter = getCoords (s,g);

      // Markers are moved onto the series' front plane.
      ptFront = new Point(ptCenter.x - ptFrontOffset.x, ptCenter.y - ptFrontOffset.y);
      int markerSizeX;
      int markerSizeY;
      markerSizeX = markerSizeY = getMarkerSize(s, g);
      if (m_bSquareMarkers) {
          double destX = m_Perspective.m_VC.virtToDestWidth((double)markerSizeX);
          double destY = m_Perspective.m_VC.virtToDestHeight((double)markerSizeY);
          if (destX > destY) {
              markerSizeX = (int)(markerSizeX * destY/destX);
          }
          else {
              markerSizeY = (int)(markerSizeY * destX/destY);
          }
      }

      // Get the colored box for this data point
      BlackBoxIF blackBox = assignSeriesColor (s,g);

       IdentObj identObjLineMarker = new IdentObj(259, s, g);
      identObjLineMarker.setMiscID(0);

      if (m_gt.isBubble()) {
          // offset marker position
          _addBubbleMarkerWithDepth(m_Detectiv, identObjLineMarker,markerTemplate,ptFront,
                                    markerSizeX,markerSizeY,blackBox, m_rClip, true,  true,
                                    nXDepth,nYDepth, m_nDepthAngle);
      }

      else {
        // offset marker position
        new MarkerObj(m_Detectiv, identObjLineMarker,
                    markerTemplate, ptFront, markerSizeX, markerSizeY,
                    blackBox, null, true, bThreeD, nXDepth, nYDepth, m_nDepthAngle);
      }
    } // end of for group index
  }

  private void _addBubbleMarkerWithDepth (Detectiv a_Detectiv, IdentObj id, MarkerTemplate template, Point center,
      int markerSizeX, int markerSizeY, BlackBoxIF blackBox, Rectangle rClip, boolean bLimitSize, boolean threed,
      int nXDepth,int nYDepth,int nDepthAngle)
  {
    if( m_bubbleMarkerInfo == null ) {
      m_bubbleMarkerInfo = new ArrayList(m_nTotalGroups * m_nTotalSeries);
    }
    // Slots 0 to 8 match the 2D layout, so the shared comparator can still read the sizes from
    // slots 4 and 5.
    Object[] bubbleInfo = new Object[13];
    bubbleInfo[0] = a_Detectiv;
    bubbleInfo[1] = id;
    bubbleInfo[2] = template;
    bubbleInfo[3] = center;
    bubbleInfo[4] = new Integer(markerSizeX);
    bubbleInfo[5] = new Integer(markerSizeY);
    bubbleInfo[6] = blackBox;
    bubbleInfo[7] = rClip;
    bubbleInfo[8] = new Boolean(bLimitSize);
    bubbleInfo[9] = new Boolean(threed);
    bubbleInfo[10] = new Integer(nXDepth);
    bubbleInfo[11] = new Integer(nYDepth);
    bubbleInfo[12] = new Integer(nDepthAngle);

    m_bubbleMarkerInfo.add(bubbleInfo);
  }

  private void _createBubbleMarkerObjsWithDepth()
  {
    if( m_bubbleMarkerInfo != null ) {
      // largest bubbles first
      Collections.sort( m_bubbleMarkerInfo, m_bubbleComparator);
      for( Iterator iterator = m_bubbleMarkerInfo.iterator(); iterator.hasNext(); ) {
        Object[] bubbleInfo = (Object[])iterator.next();
        Detectiv detectiv = (Detectiv)bubbleInfo[0];
        IdentObj id = (IdentObj)bubbleInfo[1];
        MarkerTemplate template = (MarkerTemplate)bubbleInfo[2];
        Point center = (Point)bubbleInfo[3];
        int markerSizeX = ((Integer)bubbleInfo[4]).intValue();
        int markerSizeY = ((Integer)bubbleInfo[5]).intValue();
        BlackBoxIF blackBox = (BlackBoxIF)bubbleInfo[6];
        Rectangle rClip = (Rectangle)bubbleInfo[7];
        boolean bLimitSize = ((Boolean)bubbleInfo[8]).booleanValue();
        boolean threed = ((Boolean)bubbleInfo[9]).booleanValue();
        int nXDepth = ((Integer)bubbleInfo[10]).intValue();
        int nYDepth = ((Integer)bubbleInfo[11]).intValue();
        int nDepthAngle = ((Integer)bubbleInfo[12]).intValue();

        new MarkerObj(detectiv, id, template, center, markerSizeX, markerSizeY, blackBox, rClip, bLimitSize,
            threed, nXDepth, nYDepth, nDepthAngle);
      }
      m_bubbleMarkerInfo = null;
    }
  }

 protected void drawTransparentMarkersWithDepth(int s, int nSeriesType)  {
   // Draws transparent square markers, shifted for depth, at the data
   // points of the series if it is of the given type.

   // Init group enumerator
    GroupsEnumerator gEnum = getResetGroupsEnumerator();

    MarkerTemplate markerTemplate = MarkerTemplateArray.PRESET_SQUARE;

    Dimension dimMarker = getTransparentMarkerDimension();

    Point ptFront = new Point();

    // not 3D, we should do nothing
    if( m_nDepthRadius <= 0) {
         throw new AssertionException("Can't draw 2.5D markers without positive DepthRadius");
    }
    if(m_Frame == null){
         throw new AssertionException("Can't draw 2.5D markers without m_Frame");
    }

    PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

    /* calculate how to shift the marker to get it into the right place */
    Point ptFrontOffset, ptBackOffset;
    int nXDepth, nYDepth;

    if (m_seriesTypes[s] == nSeriesType) {
        double fFrontOffset = 1.0;
        double fBackOffset = 0.0;

        if ((m_nDepthRadius > 0) && (m_nDepthPlanes > 0)) {
            fFrontOffset = calcFrontOffset(m_seriesPlanes[s], m_nDepthPlanes);  //1 = no offset
            ptFrontOffset = m_Frame.getDepthOffset(fFrontOffset);
            fBackOffset = calcBackOffset(m_seriesPlanes[s], m_nDepthPlanes);
            ptBackOffset = m_Frame.getDepthOffset(fBackOffset);

            nXDepth = ptFrontOffset.x - ptBackOffset.x;
            nYDepth = ptFrontOffset.y - ptBackOffset.y;
            nXDepth = 3 * nXDepth;
            nYDepth = 3 * nYDepth;
        } else {
            ptFrontOffset = new Point();
            ptBackOffset = new Point();
            nXDepth = 0;
            nYDepth = 0;
        }
        // transparent markers are drawn without depth
        ptBackOffset = new Point();
        nXDepth = 0;
        nYDepth = 0;

        gEnum.reset ();

        RelativeAxisObj axisObj = whichAxisForSeries (s,null);
        int maxCoord = (int) axisObj.getValueCoord (axisObj.getMaxValue ());
        int minCoord = (int) axisObj.getValueCoord (axisObj.getMinValue ());
        while (gEnum.hasMoreElements ()) {
            int g = gEnum.nextGroup();
            PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);
            if (!m_dataOK[s][g]) {
                continue;
            }
            // Outside polar and radar charts, don't draw markers greater
            // than the maximum or smaller than minimum.
             if( m_gt.isPolar() ||  m_gt.isRadarType() )
               ;
             else {
               if (m_numYCoords [s][g] > maxCoord || m_numYCoords [s][g] < minCoord) {
                 continue;
               }
             }

                 // Get the center point of the marker
                 Point ptCenter = getCoords (s,g);
                 ptFront.x = ptCenter.x - ptFrontOffset.x;
                 ptFront.y = ptCenter.y - ptFrontOffset.y;

                IdentObj identObjLineMarker = new IdentObj(259, s, g);
                identObjLineMarker.setMiscID(0);
                SimpleBlackBoxObj blackBoxTransparent = new SimpleBlackBoxObj(m_Perspective, identObjLineMarker, false);
                blackBoxTransparent.setTransparentFillColor (true);

                new MarkerObj(m_Detectiv, identObjLineMarker,
                        markerTemplate, ptFront, dimMarker.width,dimMarker.height,
                        blackBoxTransparent, null,true, true,
                        nXDepth, nYDepth,  m_nDepthAngle, false);

       }   // gend
    }
  }




  /**
     This driver function retrieves the limits needed for an axis.
  */
  protected MinMaxObj findLimits(int axis, int scaling,
                                      boolean bMustIncludeZero,
                                      MinMaxObj mmZoom) {
    double fEndOfPreviousStack = 0.0;
    int nZeroValue = 0;
    // Charts with their own pre-scaled limits return early, so none of the flags below are set for
    // them.
    MinMaxObj minMaxObj = findPreScaledLimits(axis, scaling, bMustIncludeZero);

    if(minMaxObj != null){
      return minMaxObj;
    }

    minMaxObj = new MinMaxObj(bMustIncludeZero);

    DataFormat df = m_Access.getDataFormat();
    int nItems = df.getNumDataItems();
    int[] axisAssignments = new int[m_nTotalSeries];
    for(int s=0;s<m_nTotalSeries;s++){
      axisAssignments[s] = getAxisAssignment(s);
    }

    setNonDataLimits (minMaxObj);

    // Y axes (0..4) only take the series assigned to them; other axes take all series.
    if (scaling == 1) { // standard
      for(int s=0;s<m_nTotalSeries;s++){
        if(
            (axis != 0 &&
             axis != 1 &&
             axis != 2 &&
             axis != 3 &&
             axis != 4)
         ||
            axisAssignments[s] == axis){
          if (axis == 1) {
            m_dualY = true;
          }
          if (axis == 7) {
            m_XY = true;
          }
          // Once a series has counted for both Y2 and X1, the chart is recorded as dual-Y-with-X,
          // and the separate flags are cleared.
          if (m_dualY && m_XY) {
            m_dualYX = true;
            m_dualY = false;
            m_XY = false;
          }

          for(int g=0;g<m_nTotalGroups;g++){
            for(int i=0;i<nItems;i++) {
              DataItem item;
              double fValue;
              item = df.getDataItem(i);
              // Only data items of the same axis kind count. For example, bubble size items do not
              // widen a Y axis.
              if (!AxisTemplate.isSameType(item.getAssocAxis(), axis)) {
                continue;
              }
              if (item.ignoreInScaling()) {
                continue;
              }
              DatumObj dObj = getDataValue(s, g, item);
              fValue = dObj.m_fValue;

              // A null cell reads as value 0 with OK false. It is recorded as a null for the axis
              // before the OK test skips it.
              if (fValue == 0 && dObj.m_bOK == false) {
                if (axis == 0) {
                  m_nullValY1 = true;
                }
                else if (axis == 1) {
                  m_nullValY2 = true;
                }
                else if (axis == 7) {
                  m_nullValX1 = true;
                }
              }
              if (dObj.m_bOK != false) {
                // Values that a log scale cannot show are recorded as zero or negative and kept
                // out of the limits. The zero-and-not-OK branch cannot be reached here, because
                // not-OK values were filtered out above.
                if (fValue <= 0 && isBadValueInLogscale(axis,fValue)) {
                  if (axis == 0) {
                    if (fValue == 0 && dObj.m_bOK == true) {
                      m_zeroValY1 = true;
                    }
                    else if (fValue == 0.0 && dObj.m_bOK == false) {
                      m_nullValY1 = true;
                    }
                    else {
                      m_negativeValY1 = true;
                    }
                    continue;
                  }
                  else if (axis == 1) {
                    if (fValue == 0 && dObj.m_bOK == true) {
                      m_zeroValY2 = true;
                    }
                    else if (fValue == 0.0 &&
                             dObj.m_bOK == false) {
                      m_nullValY2 = true;
                    }
                    else {
                      m_negativeValY2 = true;
                    }
                    continue;
                  }
                  else if (axis == 7) {
                    if (fValue == 0 && dObj.m_bOK == true) {
                      m_zeroValX1 = true;
                    }
                    else if (fValue == 0 && dObj.m_bOK == false) {
                      m_nullValX1 = true;
                    }
                    else {
                      m_negativeValX1 = true;
                    }
                    continue;
                  }
                }
                else {
                  if (axis == 0) {
                    m_positiveValY1 = true;
                  }
                  else if (axis == 1) {
                    m_positiveValY2 = true;
                  }
                  else if (axis == 7) {
                    m_positiveValX1 = true;
                  }
                }
                // When zooming, only values inside the zoomed range feed the limits.
                if (mmZoom == null) {
                  minMaxObj.testRawValue(fValue);
                }
                else if (!(fValue < mmZoom.getAdjMin()) &&
                         !(fValue > mmZoom.getAdjMax())) {
                  minMaxObj.testRawValue(fValue);
                }
              }
            }
          }
        }
      }
    } // standard scaling
    else if (scaling == 2) { // stacked
      SeriesEnumerator sEnum = getResetSeriesEnumerator();
      GroupsEnumerator gEnum = getResetGroupsEnumerator();
      int s, g;

      // For each group, tally total value
      while (gEnum.hasMoreElements ()) {
        g = gEnum.nextGroup();
        PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

        SumObj sumObj = new SumObj();

        for(sEnum.reset(); sEnum.hasMoreElements(); ){
          s = sEnum.nextSeries();
          PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

          if(
             (axis != 0 &&
              axis != 1 &&
              axis != 2 &&
              axis != 3 &&
              axis != 4)
           ||
             axisAssignments[s] == axis){
             if (axis == 1) {
               m_dualY = true;
             }
             if (axis == 7) {
               m_XY = true;
             }
             if (m_dualY && m_XY) {
               m_dualYX = true;
               m_dualY = false;
               m_XY = false;
            }

             for(int i=0;i<nItems;i++) {
                DataItem item;
                double fValue;
                item = df.getDataItem(i);
                if (!AxisTemplate.isSameType(item.getAssocAxis(), axis)) {
                  continue;
                }

                if (item.ignoreInScaling()) {
                  continue;
                }

                DatumObj dObj = getDataValue(s, g, item);
                fValue = dObj.m_fValue;

                if (fValue == 0 && dObj.m_bOK == false) {
                  if (axis == 0) {
                    m_nullValY1 = true;
                  }
                  else if (axis == 1){
                    m_nullValY2 = true;
                  }
                  else if(axis == 7){
                    m_nullValX1 = true;
                  }
                }

                if (dObj.m_bOK != false) {
                  if (fValue <= 0 && isBadValueInLogscale(axis, fValue)) {
                    if (axis == 0) {
                      if (fValue == 0 && dObj.m_bOK == true) {
                        m_zeroValY1 = true;
                      } else if (fValue == 0.0 && dObj.m_bOK == false) {
                        m_nullValY1 = true;
                      } else {
                        m_negativeValY1 = true;
                      }
                      continue;
                    } else if (axis == 1) {
                      if (fValue == 0 && dObj.m_bOK == true) {
                        m_zeroValY2 = true;
                      } else if(fValue == 0.0 && dObj.m_bOK == false){
                        m_nullValY2 = true;
                      } else{
                        m_negativeValY2 = true;
                      }
                      continue;
                    } else if (axis == 7) {
                      if (fValue == 0 && dObj.m_bOK == true) {
                        m_zeroValX1 = true;
                      } else if (fValue==0 && dObj.m_bOK == false) {
                        m_nullValX1 = true;
                      } else {
                        m_negativeValX1 = true;
                      }
                      continue;
                    }
                  } else {
                    if (axis == 0) {
                      m_positiveValY1 = true;
                    }
                    else if (axis == 1){
                      m_positiveValY2 = true;
                    }
                    else if(axis == 7){
                      m_positiveValX1 = true;
                    }
                  }

                  boolean bPos = (fValue >= 0);
                  boolean bY2 = (axis == 1);
                  int nRiser = m_seriesTypes[s];
                  // In stacked scaling the limits are tested against each running sum, not against
                  // single values. Example: 40 then 30 tests 40 and 70, so the axis reaches at
                  // least 70.
                  double fSum = sumObj.getSum(bPos, bY2, nRiser) + fValue;
                  sumObj.setSum(bPos, bY2, nRiser, fSum);
                  minMaxObj.testRawValue(fSum);
                }
             }
          }
        }
      }
    }
    else if (scaling == 5) { // waterfall
      SeriesEnumerator sEnum = getResetSeriesEnumerator();
      GroupsEnumerator gEnum = getResetGroupsEnumerator();
      int s,g;

      // For each group, tally total value
      while (gEnum.hasMoreElements ()) {
        g = gEnum.nextGroup();
        PfjAssert.pfjAssert(g>=0 && g<m_nTotalGroups);

        SumObj sumObj = new SumObj();

        for (sEnum.reset();sEnum.hasMoreElements();){
          s = sEnum.nextSeries();
          PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

          if ( (axis != 0 &&
                axis != 1 &&
                axis != 2 &&
                axis != 3 &&
                axis != 4)
               || axisAssignments[s] == axis) {


            for (int i=0;i < nItems; i++) {

              DataItem item;
              double fValue;
              item = df.getDataItem(i);

              if (!AxisTemplate.isSameType(item.getAssocAxis(), axis)) {
                continue;
              }

              if (item.ignoreInScaling()) {
                continue;
              }

              DatumObj dObj = getDataValue(s, g, item);
              fValue = dObj.m_fValue;

              if (dObj.m_bOK != false) {
                // The same direction flip as in calcDataWaterfall keeps the limits in line with
                // the drawn stack.
                if( !sumObj.m_bFirstTime && (sumObj.m_bFirstSetIsPositive == (fValue < 0))) {
                  fValue = -fValue;
                }

                if (!(fValue <= 0 && isBadValueInLogscale(axis,fValue))) {
                 boolean bPos = (fValue >= 0);
                 boolean bY2 = (axis == 1);
                 int nRiser = m_seriesTypes[s];
                 double fSum = sumObj.getSum(bPos, bY2, nRiser)+ fValue;
                 sumObj.setSum(bPos, bY2, nRiser, fSum);
                 // Each group's sums are shifted by the end of the previous group, because
                 // waterfall groups continue one another. The end value is only updated when the
                 // last series is reached. If that series is skipped, the old offset carries on.
                 fSum += fEndOfPreviousStack;
                 minMaxObj.testRawValue(fSum);
                 if( s == sEnum.getLastSeries()) {
                   fEndOfPreviousStack = fSum;
                 }
               }
           }
        }
      }
    }
    }
    } //end waterfall scaling
    else if (scaling == 4) { // linear

      for (int s=0; s<m_nTotalSeries; s++){

        for (int g=0; g<m_nTotalGroups; g++){

          // Linear scaling is only meaningful for X1. Calling it for any other axis throws.
          if (axis == 7) {

            for (int i=0; i<nItems; i++) {

                DataItem item;
                item = df.getDataItem(i);

                if (item.ignoreInScaling()) {
                  continue;
                }

                DatumObj dObj = getDataValue(s, g, item);
                double fValue = dObj.m_fValue;
                if(dObj.m_bOK != false) {
                  if (!(fValue <= 0 && isBadValueInLogscale(axis,fValue))) {
                    minMaxObj.testRawValue(fValue);
                  }
                }
            }
          }
          else {
            throw new AssertionException("FindLimit should not be called for Y1 axis");
          }
        }
      }
    }
    else if (scaling == 3) {  // percent

      int s;
      for (s=0; s<m_nTotalSeries; s++){

        for (int g=0; g<m_nTotalGroups; g++){

          if ((axis != 0 && axis != 1
               && axis != 2 && axis != 3
               && axis != 4) || axisAssignments[s] == axis) {
            for (int i = 0; i < nItems; i++) {
                DataItem item;
                item = df.getDataItem(i);

                if (item.ignoreInScaling()) {
                  continue;
                }

                if (!AxisTemplate.isSameType(item.getAssocAxis(), axis)) {
                  continue;
                }

                DatumObj dObj = getDataValue(s, g, item);
                double fValue = dObj.m_fValue;
                if(dObj.m_bOK != false){
                  // Any negative value makes the percent axis cover 0 to 1 and return immediately.
                  // The flags for the remaining cells are then not gathered.
                  if (fValue < 0) {
                    m_negativeVal = true;
                    minMaxObj.testRawValue(1.0);
                    minMaxObj.testRawValue(0.0);
                    return minMaxObj;
                  }
                  else{
                    if (fValue == 0 && dObj.m_bOK == true) {
                      m_zeroVal = true;
                      nZeroValue++;
                    }
                    if (fValue > 0) {
                      m_positiveVal = true;
                    }
                  }
                }
            }
          }
        }
      }

      // Outside min & max set here are start and end of a chart
      minMaxObj.testRawValue(1.0);
      minMaxObj.testRawValue(0.0);
      return minMaxObj;

    }
    else {
      // Any scaling code other than 1 to 5 is rejected.
      throw new AssertionException (1, 5, scaling);
    }
    return minMaxObj;
  }

  public int getBaseCoord(int s)
  {
      int baseCoord;
      RelativeAxisObj yAxisObj = whichAxisForSeries (s,null);
      // Stacked and percent charts with negative data measure from zero. Otherwise the axis base
      // is used unless scaling from zero is on.
      boolean bFromZero = m_Perspective.getScaleFromZero() || (yAxisObj.hasNegData() && !m_bAbsolute);

      if (bFromZero) {
        baseCoord = (int) yAxisObj.getValueCoord(0.0);
      }
      else {
              // default from axis
        baseCoord =  (int) yAxisObj.getBaseCoord();
      }

      return baseCoord;
  }

  /**
     This function returns the coordinate at which a data value will
     be drawn.

     @param  s, g index into coordinate arrays.
     @return the vc coordinate (x for horizontal charts, y for vertical)
     at which the data value will appear.
  */
  public int getDataCoord(int s, int g)
  {
    return getDataCoord(s, g, DataItem.DI_GENERAL, false);
  }

  public int getDataCoord(int s, int g, DataItem item, boolean bCumulative)
  {
    RelativeAxisObj axisObj = whichAxisForSeries(s, item);
    double val = getDataValue(s, g, item).m_fValue;

    if (bCumulative) {
      // The cumulative coordinate comes from the stored arrays, which calc must have filled.
      return getDataCoordCum(s, g, item);
    }
    else {
      return (int) axisObj.getValueCoord(val);
    }
  }

  public int getDataCoordCum(int s, int g, DataItem item)
  {
    return m_numYCoords[s][g];
  }

  public double getDataFromCoord(int s, int g, int nCoord)
  {
    RelativeAxisObj	yAxisObj = whichAxisForSeries (s, DataItem.DI_GENERAL);

    return yAxisObj.getValueFromCoord (nCoord);
  }

  public double getDataFromCoord(int s, int g, DataItem item, int nCoord) {
    RelativeAxisObj axisObj = whichAxisForSeries(s, item);
    return axisObj.getValueFromCoord(nCoord);
  }

  /**
       Returns the data value; negative values of non-absolute riser
       area charts are returned as positive.
  */
  public DatumObj getDataValue(int s, int g, DataItem item) {
    DatumObj dObj = super.getDataValue(s, g, item);
    double fValue = dObj.m_fValue;
    boolean bOK = dObj.m_bOK;
    // For non-absolute riser areas, negative values are used as positive, so stacked areas only
    // grow.
    if (m_gt.isRiserArea() && !m_bAbsolute && (fValue < 0)) {
       dObj = new DatumObj(-fValue, bOK);
    }
    return dObj;
  }
  public DatumObj getDataValue(int s, int g) {
    DatumObj dObj = super.getDataValue(s, g);
    double fValue = dObj.m_fValue;
    boolean bOK = dObj.m_bOK;
    if (m_gt.isRiserArea() && !m_bAbsolute && (fValue < 0)) {
       dObj = new DatumObj(-fValue, bOK);
    }
    return dObj;
  }

  public double getAutoLowerSplitValue(IdentObj id) {
    if (id == null) {
      return Double.NaN;
    }
    if (m_X1Axis != null && id.equals(m_X1Axis.getAxisIdentObj())) {
      return m_X1Axis.getAutoLowerSplitValue();
    }
    else if (m_Y1Axis != null &&
             id.equals(m_Y1Axis.getAxisIdentObj())) {
      return m_Y1Axis.getAutoLowerSplitValue();
    }
    else if (m_Y2Axis != null &&
             id.equals(m_Y2Axis.getAxisIdentObj())) {
      return m_Y2Axis.getAutoLowerSplitValue();
    }
    else {
      return Double.NaN;
    }
  }

  public double getAutoHigherSplitValue(IdentObj id) {
    if (id == null) {
      return Double.NaN;
    }
    if (m_X1Axis != null && id.equals(m_X1Axis.getAxisIdentObj())) {
      return m_X1Axis.getAutoHigherSplitValue();
    }
    else if (m_Y1Axis != null &&
             id.equals(m_Y1Axis.getAxisIdentObj())) {
      return m_Y1Axis.getAutoHigherSplitValue();
    }
    else if (m_Y2Axis != null &&
             id.equals(m_Y2Axis.getAxisIdentObj())) {
      return m_Y2Axis.getAutoHigherSplitValue();
    }
    else {
      return Double.NaN;
    }
  }

  public int getMarkerSize(int s, int g) {
    return m_Perspective.getMarkerSize(s, g);
  }

  public MarkerTemplate getMarkerShape(IdentObj idMarkerSeries)
  {
    MarkerTemplate markerTemplate = m_Perspective.getMarkerTemplate(idMarkerSeries);
    return markerTemplate;
  }


  public double getQuantizedDataValue(int nSeries, int nGroup, DataItem item) {

    double fValue = getDataValue(nSeries, nGroup, item).m_fValue;

    /*
       Unless exact coloring is wanted, snap the value to the nearest
       Y1 axis label
    */
    boolean bExact = m_Perspective.getExactColorByHeight();

    // Unless exact colouring is wanted, the value snaps to the nearest Y1 label. Example: labels
    // 0, 10 and 20 with value 14 give 10. Values at or above the last midpoint give the last
    // label. At least two labels are needed.
    if( !bExact ) {
        Vector dLabels = m_Y1Axis.getNumericLabelsAsDouble();
        int nLabels = dLabels.size();
        PfjAssert.pfjAssert(nLabels>1);


        boolean bFound = false;
        for(int i = 1; i < nLabels &&!bFound; i++ ) {
            double fPrev = ((Double)dLabels.elementAt(i-1)).doubleValue();
            double fCurr = ((Double)dLabels.elementAt(i)).doubleValue();
            double fMid = (fPrev + fCurr)/2;
            if( fValue < fMid ) {
                fValue = fPrev;
                bFound = true;
            }
        }

       /*
           Fall through case.  Data value is higher than label axis
           max, use the last value.
        */
       if( !bFound ){
            fValue = ((Double)dLabels.elementAt(nLabels-1)).doubleValue();
       }

    }
    return fValue;
  }

  public RelativeAxisObj getX1Axis() {
    return m_X1Axis;
  }

  public RelativeAxisObj getY1Axis() {
    return m_Y1Axis;
  }

  public RelativeAxisObj getY2Axis() {
    return m_Y2Axis;
  }

  public RelativeAxisObj getO1Axis() {
    return m_O1Axis;
  }


  /**
     This function sets (or resets) the members of the object to default
     values.

     @param perspective A copy of perspective is saved for later use.
  */
  public void init(Perspective perspective) {
    super.init(perspective);
    m_O1Axis = null;
    m_X1Axis = null;
    m_Y1Axis = null;
    m_Y2Axis = null;
    m_Z1Axis = null;
    m_Y3Axis = null;
    m_Y4Axis = null;
    m_Y5Axis = null;
  }

  protected boolean isAxisAscending(int nSeries)
  {
    RelativeAxisObj axis = whichAxisForSeries (nSeries, DataItem.DI_GENERAL);
    return axis.isAscending ();
  }

  /**
   * Identifies whether any series is drawn as a bar riser.
   *
   * @return true if at least one series is a bar
   */
  public boolean isComboWithBar(){
    int s = 0;
    boolean bIsCombo = false;

    for(SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
         sEnum.hasMoreElements() && !bIsCombo;){

         s = sEnum.nextSeries();
         PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

         if(m_seriesTypes[s]==1){
           bIsCombo=true;
         }
    }
    return bIsCombo;
  }



  /**
   * Identifies whether any series is drawn as something other than
   * a bar riser.
   *
   * @return true if at least one series is not a bar
   */
  public boolean isComboWithNonBar()
  {
    int s = 0;
    boolean bIsCombo = false;

    // Graph type 102 never counts as a combo with non-bar series.
    if(m_Perspective.getGraphType() == 102){
       return false;
    }
    for(SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
         sEnum.hasMoreElements() && !bIsCombo;){

         s = sEnum.nextSeries();
         PfjAssert.pfjAssert(s>=0 && s<m_nTotalSeries);

         if(m_seriesTypes[s] != 1){
           bIsCombo=true;
         }
    }
    return bIsCombo;
  }

   /**
     returns true if the chart is currently zoomed
   */
     public boolean isZoomingArmed() {
       boolean bEnabled;
       bEnabled = m_Perspective.getZoomList().isCurrentlyZoomed();
       return bEnabled;
   }

   /**
      Return the nearest series before this one that is assigned to
      the same axis, or NO_PREVIOUS_SERIES if there is none.
   */

   protected int prevSeriesForAxis(int sCurrent, int axisCurrent) {
     SeriesEnumerator sEnum = m_sEnumReverseForPrev;

     int nPrevSeries = NO_PREVIOUS_SERIES;

     for(sEnum.reset();sEnum.hasMoreElements();){

        int s = sEnum.nextSeries();
        // The enumerator runs in reverse, so the first earlier series on the same axis is the
        // nearest one.
        if (s < sCurrent ){
          int axis = getAxisAssignment(s);
          if (axis == axisCurrent ) {
            nPrevSeries = s;
            break;   // Connect this only with prev. series for same axis
          }
       }
     }
     return nPrevSeries;
   }


   /**
      Return the nearest series before this one that is assigned to
      the same axis, has valid data in the group, has the same sign and
      the same riser type, or NO_PREVIOUS_SERIES if there is none.
   */

   protected int prevSeriesForAxis(int sCurrent, int gCurrent, int axisCurrent, boolean bNegCurrent) {
     SeriesEnumerator sEnum = m_sEnumReverseForPrev;
     RelativeAxisObj axisObjPrev;

     int nPrevSeries = NO_PREVIOUS_SERIES;
     int nRiserCurrent = m_seriesTypes[sCurrent];

     for(sEnum.reset();sEnum.hasMoreElements();){

        int s = sEnum.nextSeries();
        if (s < sCurrent ){
          int axis = getAxisAssignment(s);
          if (axis == axisCurrent && m_dataOK [s][gCurrent]) {
              switch (axis)
              {
                case 0:
                  axisObjPrev = m_Y1Axis;
                  break;
                case 1:
                  axisObjPrev = m_Y2Axis;
                  break;
                case 2:
                  axisObjPrev = m_Y3Axis;
                  break;
                case 3:
                  axisObjPrev = m_Y4Axis;
                  break;
                case 4:
                  axisObjPrev = m_Y5Axis;
                  break;
                case 7:
                  axisObjPrev = m_X1Axis;
                  break;
                case 8:
                  axisObjPrev = m_Z1Axis;
                  break;
                default:
                  throw new AssertionException ("Invalid axis = " + axis);
              }
              int zeroCoord = (int) axisObjPrev.getValueCoord (0.0);
              // A previous point counts as negative when it lies below zero on screen or its raw
              // value is below zero.
              boolean bNegPrev = (m_numYCoords[s][gCurrent] < zeroCoord);
              if (!bNegPrev) {
                bNegPrev = (getDataValue (s,gCurrent,DataItem.DI_GENERAL).m_fValue < 0);
              }
              if (bNegPrev != bNegCurrent ) {
                continue;
              }
              // Only series of the same riser type count
              int nRiserType = m_seriesTypes[s];
              if( (nRiserType == nRiserCurrent) ){
                nPrevSeries = s;
                break;   // Connect this only with prev. series for same axis
              }
          }
       }
     }
     return nPrevSeries;
   }

   //Helpful overloaded method to push axisCurrent data into method
   protected int prevSeriesForAxis (int sCurrent,int gCurrent,RelativeAxisObj axisObjDesired,boolean bNegValue)
   {
      return prevSeriesForAxis(sCurrent, gCurrent,axisObjDesired.getAxisObjID(),bNegValue);
   }

   //Helpful overloaded method to push axisCurrent data into method
   protected int prevSeriesForAxis (int sCurrent,RelativeAxisObj axisObjDesired)
   {
      return prevSeriesForAxis(sCurrent,axisObjDesired.getAxisObjID());
   }

   /**
    * Adds one value to the running stack sum for its sign, axis and riser type, and returns the
    * new sum. A sum that falls off the axis scale marks the cell as not OK. In that case neither
    * the stored sum nor the cell's Y coordinate is updated, so later values in the group stack on
    * the last sum that fitted. Example: sums of 40 then 30 on a positive Y1 bar give 70. The
    * coordinate is then taken at 70.
    */
   protected double processOneStackedValue(int s, int g, RelativeAxisObj yAxisObj,
                                            double fValue, SumObj sumObj) {
      // Which region to use?
       boolean bPos = (fValue >= 0);
      // The Y2 test is by identity with m_Y2Axis, so only that axis object gets its own sums. A
      // series on Y3 to Y5 shares the Y1 buckets of the SumObj.
      boolean bY2 = (yAxisObj == m_Y2Axis);
      int nRiser = m_seriesTypes[s];

      // Positive and negative values keep separate sums. A negative value therefore stacks down
      // from the previous negative total, not from the combined total. Example: +50, -20, +30
      // gives positive sums 50 and 80 and a negative sum of -20.
      double fNewSum = sumObj.getSum(bPos, bY2, nRiser) + fValue;

      //Verify scaling method
      if( isIgnoredOffScale(yAxisObj, fNewSum))
      {
         m_dataOK [s][g] = false;
      }
      else
      {
          // Update sum
          sumObj.setSum(bPos, bY2, nRiser, fNewSum);
          m_numYCoords [s][g] = (int) yAxisObj.getValueCoord (fNewSum);
      }

      return fNewSum;
   }


  public void releaseReferences() {
         // Release axis objects
         if (m_O1Axis != null) {
           m_O1Axis.releaseReferences();
         }
         if (m_X1Axis != null) {
           m_X1Axis.releaseReferences();
         }

         if (m_Y1Axis != null) {
           m_Y1Axis.releaseReferences();
         }

         if (m_Y2Axis != null) {
           m_Y2Axis.releaseReferences();
         }
         if (m_Z1Axis != null) {
           m_Z1Axis.releaseReferences();
         }
         super.releaseReferences();
  }

  /**
     returns true if any series are to be assigned to Y1 and
     also any to another axis.
  */
  public boolean seriesAssignedToBothAxes() {

    int s;
    int assignedAxis;
    boolean bAssignedToY1 = false;
    boolean bAssignedToOtherY = false;

    for (SeriesEnumerator sEnum = getResetSeriesEnumerator();
        sEnum.hasMoreElements();) {

      s = sEnum.nextSeries();
      PfjAssert.pfjAssert(s >= 0 && s < m_nTotalSeries);

      assignedAxis = getAxisAssignment(s);
      bAssignedToY1 |= (assignedAxis == 0);
      bAssignedToOtherY |= (assignedAxis != 0);

      if (bAssignedToY1 && bAssignedToOtherY) {
        break;
      }

    }
    return bAssignedToY1 && bAssignedToOtherY;
  }

  public void setNonDataLimits (MinMaxObj mm) {
      // This is a no op, let chart typing handle it
  }

  /**
      return the axis object that the series is drawn against
   */
  protected RelativeAxisObj whichAxisForSeries(int s, DataItem item) {
    // Multi-Y charts use the series assignment. Otherwise the item's axis is used, and only items
    // on axis 0 or null items fall back to the series assignment.
    int axis = axisAssignedToSeries(s, item);
    RelativeAxisObj axisObj;
    switch (axis) {
      case 0:
        axisObj = m_Y1Axis;
        break;
      case 1:
        axisObj = m_Y2Axis;
        break;
      case 2:
        axisObj = m_Y3Axis;
        break;
      case 3:
        axisObj = m_Y4Axis;
        break;
      case 4:
        axisObj = m_Y5Axis;
        break;
      case 7:
        axisObj = m_X1Axis;
        break;
      case 8:
        axisObj = m_Z1Axis;
        break;
      // Returns null for series without an axis. Callers that skip null axes leave those cells
      // unset.
      default:
        //the case for series without an axis
        axisObj = null;
        break;
    }
    return axisObj;
  }

  public int axisAssignedToSeries(int s, DataItem item) {
    int nAxis;
    if(m_gt.isMultiY()){
      nAxis = getAxisAssignment(s);
    }
    else{
      /* We may get a call with a null item */
      if (item == null) {
        nAxis = 0;
      }
      else {
        nAxis = item.getAssocAxis();
      }
      if (nAxis == 0) {
        nAxis = getAxisAssignment(s);
      }
    }
    return nAxis;
  }

  /**
   * Picks the ordinal axis type from the graph type. It reads flags that copyParams sets, so it
   * must run after copyParams.
   */
  protected int whichOrdType() {
    int nOrdType = 1;
    // Create axis for the ordinal number

    // If we extend riser/line bars to edge of the frame, we only need one grid line
    if (m_bExtendToFrameEdge && !m_bIsThisAComboWithBar) {
      // Ordinal type 6 is used when risers extend to the frame edge and no series is a bar.
      nOrdType = 6;
    }
    else if (m_gt.isRiserBar()) {
      if (m_bAbsolute) {
        nOrdType = 0;
      }
      // stacked bars on two Y axes are drawn side by side
      else if( m_bStacked && m_gt.isDualY() && !m_gt.isBipolar()
              && seriesAssignedToBothAxes() ){
        nOrdType = 3;
      }
    }
    else if (m_gt.isRiserArea() || m_gt.isRiserMarker()) {
      nOrdType = 2;
    }
    else if (m_gt.isParetoType()) {
      nOrdType = 10;
    }
    return nOrdType;
  }

  /**
     Replace all instances of a "macro" with a string in SourceString

     @param SourceString Source string
     @param aMacro  String to be replaced
     @param Replacement String for replacement

     @return Processed string
  */
  String ReplaceMacro(String SourceString, String aMacro, String Replacement) {

      String aProcessedString = "";
      int aPosition;             // offset into processedstring
      String  testString;        // temporary for building string

      aProcessedString = SourceString;

      // Every occurrence is replaced. A replacement that contains the macro would be found again
      // and loop forever. An empty macro would also never end.
      while ( (aPosition = aProcessedString.indexOf(aMacro)) != -1) {

       testString = aProcessedString.substring(0, aPosition);
       testString += Replacement;
       aPosition += aMacro.length();
       testString += aProcessedString.substring(aPosition, aProcessedString.length());

       // Retrieve back to source
       aProcessedString = testString;

      }

    return aProcessedString;
  }



  protected abstract Point getCoords (int nSeries,int nGroup);
  protected abstract String processDataTextTemplate(String[] dataItemStrings, String sTemplate);


  public static final int NO_PREVIOUS_SERIES = -2;   // -1 is used elsewhere, so use something else

  static final int   TWOD_MARKER_FIXUP = 3;

  RelativeAxisObj m_O1Axis;
  RelativeAxisObj m_X1Axis;
  RelativeAxisObj m_Y1Axis;
  RelativeAxisObj m_Y2Axis;
  RelativeAxisObj m_Z1Axis;
  RelativeAxisObj m_Y3Axis;
  RelativeAxisObj m_Y4Axis;
  RelativeAxisObj m_Y5Axis;

  int     m_scaling; //standard, percent, stacked, waterfall or linear
  int     m_ordCoords [][]; //vc x (or y for horz) positions of series/group

  int     m_barThickCoord;  // thickness of riser in ground (in VC unit)

  int     m_numXCoords [][];  //vc x positions of series/group
  int     m_numYCoords [][];  //vc y positions of series/group

  boolean       m_dataOK [][];
  String    m_DataLabel [][];  // Data value labelling text on chart

  // These are not set until someone calls calc
  boolean  m_bDataTextDisplay, m_bHorz,  m_bExtendToFrameEdge, m_bIsThisAComboWithBar, m_bSquareMarkers;
  boolean         m_bMarkerDisplay;
  boolean m_bAllMarkersSameSize;
  int     m_nMarkerSizeDefault;

  // For a stacked chart, we want to show running sum for each group
  double  m_fStackedCumulativeValues [][] ;  // Cumulative sum of values per axis

  // For percent stacked chart
  double    m_fPercentCumulativeValues [][] ; // Cumulative percent of values
  SeriesEnumerator m_sEnumReverseForPrev;

  int     m_nParetoYCoordsVC [][];  // Y coordinates of every bar on pareto graph
  int     m_nParetoCoordsVC [][];  // Position of every bar on pareto graph
  int [] m_nMaxParetoYCoords;     // sum of Y coordinates per series
  int[]  m_nPercentParetoValues;
  double[] m_fMaxParetoActuals, m_fMinParetoActuals;  //Max, Min for Pareto value axis
  double [][] m_fParetoYCoords;   // accumulated Y value

  // Helper class to sum up values before grouping them into sub-groups
  class SumObj
  {
      double [] m_sumPosY1 ;   // the index is riser type
      double [] m_sumPosY2 ;   //
      double [] m_sumNegY1 ;
      double [] m_sumNegY2 ;

      // Whether the first value set in a group was positive
      boolean m_bFirstSetIsPositive;
      boolean m_bFirstTime ;

      public SumObj()
      {
          m_sumPosY1 = new double[3];
          m_sumPosY2 = new double[3];
          m_sumNegY1 = new double[3];
          m_sumNegY2 = new double[3];
          m_bFirstTime = true;
      }

      public double getSum(boolean bPositive, boolean bY2, int nRiserType)
      {
          // riser type 2 uses index 1, type 3 index 2, all others index 0
          int i;
          switch( nRiserType ) {
            case 2:
                i = 1;
                break;
            case 3:
                i = 2;
                break;
            default:
                i = 0;
                break;
          }

          if( bPositive ) {
            if( bY2 ) {
                return m_sumPosY2[i];
            } else {
                return m_sumPosY1[i];
            }
          } else {
            if( bY2 ) {
                return m_sumNegY2[i];
            } else {
                return m_sumNegY1[i];
            }
           }
      }

      public void setSum(boolean bPositive, boolean bY2, int nRiserType, double newValue)
      {
          int i;
          switch( nRiserType )
          {
            case 2:
                i = 1;
                break;
            case 3:
                i = 2;
                break;
            default:
                i = 0;
                break;
          }

          if( bPositive ) {
            if( bY2 ) {
                m_sumPosY2[i] = newValue;
            } else {
                m_sumPosY1[i] = newValue;
            }
          } else {
            if( bY2 ) {
                m_sumNegY2[i] = newValue;
            } else {
                m_sumNegY1[i] = newValue;
            }
          }

          // Records only the sign of the first setSum call in the group. The waterfall code
          // compares later values against it to decide whether to flip their sign.
          if( m_bFirstTime ) {
              m_bFirstSetIsPositive = bPositive;
              m_bFirstTime = false;
          }
      }


  }


  ArrayList m_bubbleMarkerInfo;
  // Orders bubbles by descending area
  private static Comparator m_bubbleComparator = new Comparator() {
    public int compare(Object o1, Object o2) {
      Object[] obj1 = (Object[])o1;
      Object[] obj2 = (Object[])o2;

      int xSize1 = ((Integer)(obj1[4])).intValue();
      int ySize1 = ((Integer)(obj1[5])).intValue();
      int xSize2 = ((Integer)(obj2[4])).intValue();
      int ySize2 = ((Integer)(obj2[5])).intValue();
      int area1 = xSize1 * ySize1;
      int area2 = xSize2 * ySize2;

      // Sorts in descending area. Ties count as equal, so equal bubbles keep their order.
      if( area1 > area2 ) {
        return -1;
      }
      if( area1 == area2 ) {
        return 0;
      }

      return 1;
    }

    public boolean equals(Object o) {
      return false;
    }
  };

  protected double calcxPosition (Point startPt, Point endPt, double currentY)
  {
    double dx2, dy2, dx1, dy1;
    dx2 = (double) endPt.x;
    dx1 = (double) startPt.x;
    dy1 = (double) startPt.y;
    dy2 = (double) endPt.y;
    // Uses the line through both points. Equal x values give an infinite slope, and equal y values
    // give a zero slope, which makes the division return infinity.
    double a1 = (dy1 - dy2) / (dx1 - dx2);
    double a0 = dy1 - (dx1 * a1);
    return (currentY - a0) / a1;  // solved for x1
  }

  protected double calcyPosition (Point startPt, Point endPt, double currentX)
  {
    double dx2, dy2, dx1, dy1;
    dx2 = (double) endPt.x;
    dx1 = (double) startPt.x;
    dy1 = (double) startPt.y;
    dy2 = (double) endPt.y;
    double a1 = (dy1 - dy2) / (dx1 - dx2);
    double a0 = dy1 - (dx1 * a1);
    return (a1 * currentX + a0);
  }

  /**
      Returns a new end point with the x of p and the y of cPt if their
      x locations differ, otherwise cPt.
   */
  protected Point checkEndPointVertical(Point p, int s, int g, Point cPt)
  {
    Point pt2 = new Point();
    if (p.x != cPt.x) {
     pt2.y = cPt.y;
     pt2.x = p.x;
    }
    else {
      return cPt;
    }
    return pt2;
  }

  protected void checkEndPointVert(Vector vt, Point p, int s, int g, Point cPt)
  {
  Point pt2 = new Point();
  // Works on the last point already in the vector. The vector must not be empty.
  LineDesc lDesc =  (LineDesc) vt.lastElement ();  // we work with last ones in vt
  Point plast = lDesc.getPt ();

  lDesc = new LineDesc();
  if (p.x != plast.x) {
     pt2.y = plast.y;
     pt2.x = p.x;
     lDesc.setLineDesc(pt2,s,g);
  }
  else {
    lDesc.setLineDesc(plast,s,g);
  }
  vt.add(lDesc);
  return;
  }
  /**
      Adds a start point with the y of p and the x of cPt if their
      y locations differ.
   */
  protected void checkStartPointHoriz(Vector vt, Point p, int s, int g, Point cPt)
  {
  Point pt2 = new Point();
  LineDesc lDesc = new LineDesc();

  if (p.y != cPt.y) {
     lDesc = new LineDesc();
     pt2.y = p.y;
     pt2.x = cPt.x;
     lDesc.setLineDesc(pt2,s,g);
     vt.add(lDesc);
  }

  return ;
  }

  protected Point checkStartPointHorizontal(Point p, int s, int g, Point cPt)
  {
    Point pt2 = new Point();
   //return a new point as start point if the y location is changed
    if (p.y != cPt.y) {
     pt2.y = p.y;
     pt2.x = cPt.x;
    }
    else {
      return cPt;
    }
    return pt2;
  }

  /**
      Returns a new start point with the x of p and the y of cPt if their
      x locations differ, otherwise cPt.
   */
  protected Point checkStartPointVertical(Point p, int s, int g, Point cPt)
  {
    Point pt2 = new Point();
    if (p.x != cPt.x) {
     pt2.y = cPt.y;
     pt2.x = p.x;
    }
    else {
      return cPt;
    }
    return pt2;

  }

  protected Point checkEndPointHorizontal(Point p, int s, int g, Point cPt)
  {
    Point pt2 = new Point();
   //return a new point as end point if the y location is changed
    if (p.y != cPt.y) {
     pt2.y = p.y;
     pt2.x = cPt.x;
    }
    else {
      return cPt;
    }
    return pt2;
  }

  protected void checkStartPointVert(Vector vt, Point p, int s, int g, Point cPt)
  {
  Point pt2 = new Point();
  LineDesc lDesc = new LineDesc();

  if (p.x != cPt.x) {
     pt2.y = cPt.y;
     pt2.x = p.x;
     lDesc.setLineDesc(pt2,s,g);
  }
  else {
    lDesc.setLineDesc(cPt,s,g);
  }
  vt.add(lDesc);
  return;
  }

  protected void checkEndPointHoriz(Vector vt, Point p, int s, int g, Point cPt)
  {
  Point pt2 = new Point();
  LineDesc lDesc =  (LineDesc) vt.lastElement ();  // we work with last ones in vt
  Point plast = lDesc.getPt ();

  if (p.y != plast.y) {
     lDesc = new LineDesc();
     pt2.y = p.y;
     pt2.x = plast.x;
     lDesc.setLineDesc(pt2,s,g);
     vt.add(lDesc);
  }
  return ;
  }

  /**
      A point of a line together with its series and group.
   */
 class LineDesc{

  protected Point m_pt;
  protected int m_nSeries = 0;
  protected int m_nGroup = 0;

  public void LineDesc(){
    m_pt = null;
    m_nSeries = 0;
    m_nGroup = 0;
  }

  public void LineDesc(Point pt, int s, int g){
    m_pt = pt;
    m_nSeries = s;
    m_nGroup = g;
  }
   public void setLineDesc(Point pt, int s, int g){
    m_pt = pt;
    m_nSeries = s;
    m_nGroup = g;
  }
   public int getGroup(){
    return m_nGroup ;
  }

  public int getSeries(){
    return m_nSeries;
  }

  public Point getPt(){
    return m_pt;
  }
  }
}
