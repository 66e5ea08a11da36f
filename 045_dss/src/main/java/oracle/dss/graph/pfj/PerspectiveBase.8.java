package oracle.dss.graph.pfj;

import java.util.Iterator;

import javax.swing.JPanel;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Base panel that exposes chart look settings as typed properties and hands out IdentObj keys for
 * the parts of a chart. Getters read with getFromLook and setters write with putToLookAndRepaint,
 * always keyed by an IdentObj and an Attr. Every id method builds a new IdentObj, so a caller may
 * change the result (for example with setMiscID) without affecting what later calls return.
 */
public class PerspectiveBase extends JPanel
{

  /**
   * Backing store for the look properties. getPropertyIterator walks its keys, so it must be
   * non-null by the time that method is called.
   */
  protected TDGProperties m_look;

  /**
   * Determines whether grid skipping is ignored
   * @return gridskipping ignore flag
   * @see PerspectiveBase#setIgnoreGridSkip
   */
  public boolean getIgnoreGridSkip()
  {
    // The id 2000 here is the same one getGlobal returns, so these graph-wide flags live on the
    // global look. The cast and unboxing assume a Boolean is stored under this attribute. A null
    // result throws NullPointerException, and a value of any other type throws ClassCastException.
    Boolean m_Obj = (Boolean)getFromLook(new IdentObj( 2000 ),Attr.IgnoreGridSkip);
    return m_Obj.booleanValue();
  }

  /**
   * Sets whether grid skipping is ignored
   * @param newValue gridskipping ignore flag
   * @see PerspectiveBase#getIgnoreGridSkip
   */
  public void setIgnoreGridSkip(boolean newValue)
  {
    // Written under the same global id 2000 and attribute that getIgnoreGridSkip reads, so the
    // next get sees this value.
    putToLookAndRepaint(new IdentObj( 2000 ), Attr.IgnoreGridSkip,new Boolean(newValue));
  }

  /* TOOLTIP ATTRIBUTES */

  /**
   * Determines whether a timeout will occur for the tool tip
   * @return the state of the property
   * @see #setToolTipTimeOutEnabled
   */
  public boolean getToolTipTimeOutEnabled() 
  {
    // Uses the same global id and has the same Boolean precondition as getIgnoreGridSkip, so an
    // unset value throws on unboxing.
    Boolean m_Obj = (Boolean)getFromLook(new IdentObj( 2000 ), Attr.ToolTipTimeOutEnabled);
    return m_Obj.booleanValue();
  }

  /**
   * Sets whether a timeout will occur for the tool tip
   * @param newValue indicates new state of property
   * @see #getToolTipTimeOutEnabled
   */
  public void setToolTipTimeOutEnabled(boolean newValue) 
  {
    // Written under the same id and attribute that getToolTipTimeOutEnabled reads.
    putToLookAndRepaint(new IdentObj( 2000 ), Attr.ToolTipTimeOutEnabled, new Boolean(newValue));
  }

  /**
   * Determines whether the tool tip will be displayed before a time out
   * @return the state of the property
   * @see #setToolTipDisplayTimeOut
   */
  public boolean getToolTipDisplayTimeOut() 
  {
    // Same global id and Boolean precondition as the other flag getters.
    Boolean m_Obj = (Boolean)getFromLook(new IdentObj( 2000 ), Attr.ToolTipDisplayTimeOut);
    return m_Obj.booleanValue();
  }

  /**
   * Sets whether the tool tip will be displayed before a time out
   * @param newValue indicates new state of property
   * @see #getToolTipDisplayTimeOut
   */
  public void setToolTipDisplayTimeOut(boolean newValue) 
  {
    putToLookAndRepaint(new IdentObj( 2000 ), Attr.ToolTipDisplayTimeOut, new Boolean(newValue));
  }

  /**
   * Determines whether the default marker for a bubble chart can be used.
   * @return true if the default marker for a bubble chart is to be used rather than passing along the marker indicated in the marker property; false otherwise
   * @see #setUseDefaultBubbleMarker
   */
    public boolean getUseDefaultBubbleMarker()
    {
        // Same global id and Boolean precondition as the other flag getters. A missing entry
        // throws rather than defaulting to false.
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj( 2000 ),Attr.UseDefaultBubbleMarker);
        return m_Obj.booleanValue();
    }

  /**
   * Sets or unsets the flag to use the default marker for a bubble chart
   * @param newValue indicates whether to use the default marker for a bubble chart
   * @see #getUseDefaultBubbleMarker
   */
    public void setUseDefaultBubbleMarker(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj( 2000 ), Attr.UseDefaultBubbleMarker,new Boolean(newValue));
    }

  /**
   * Gets the flag that determines whether to fit the chart to the container
   */
    public boolean getSizeToContainer()
    {
        // Same global id and Boolean precondition as the other flag getters.
        Boolean m_Obj = (Boolean)getFromLook(new IdentObj( 2000 ), Attr.SizeToContainer);
        return m_Obj.booleanValue();
    }

    /**
     * Sets the flag that determines whether to fit the chart to the container
     *
     * @param newValue whether to fit the chart to the container or not.
     */
    public void setSizeToContainer(boolean newValue)
    {
        putToLookAndRepaint(new IdentObj( 2000 ), Attr.SizeToContainer,new Boolean(newValue));
    }

  /**
   * returns the identifier for the chart background
   */
  public IdentObj getChartBackground()
  {
    // Each getter hard-codes its number, and the values are not in declaration order (see the box
    // and axis ids). No id should be derived from a neighbouring one.
    return new IdentObj( 1 );
  }

  /**
   * returns the identifier for the frame
   */
  public IdentObj getFrame()
  {
    return new IdentObj( 2 );
  }

  /**
   * returns the identifier for the footnote
   */
  public IdentObj getFootnote()
  {
    return new IdentObj( 3 );
  }

  /**
   * returns the identifier for the subtitle
   */
  public IdentObj getSubtitle()
  {
    return new IdentObj( 4 );
  }

  /**
   * retuns the identifier for the title
   */
  public IdentObj getTitle()
  {
    return new IdentObj( 5 );
  }

  /**
   * returns the identifier for the left y axis label
   */
  public IdentObj getY1Title()
  {
    return new IdentObj( 6 );
  }

  /**
   * returns the identifier for the right y axis label
   */
  public IdentObj getY2Title()
  {
    return new IdentObj( 7 );
  }

  /**
   * returns the identifier for the 3rd y axis label
   */
  public IdentObj getY3Title()
  {
    // The extra y titles use odd numbers only: Y3 is 67, Y4 is 69 and Y5 is 71. The legend
    // scroller takes 65 and 66.
    return new IdentObj( 67 );
  }

  /**
   * returns the identifier for the 4th y axis label
   */
  public IdentObj getY4Title()
  {
    return new IdentObj( 69 );
  }

  /**
   * returns the identifier for the 5th y axis label
   */
  public IdentObj getY5Title()
  {
    return new IdentObj( 71 );
  }

  /**
   * returns the identifier for the o1 axis title
   */
  public IdentObj getO1Title()
  {
    return new IdentObj( 8 );
  }

  /**
   * returns the identitfier for the o2 axis title
   */
  public IdentObj getO2Title()
  {
    return new IdentObj( 9 );
  }

  /**
   * returns the identifier for the x axis label
   */
  public IdentObj getX1Title()
  {
    return new IdentObj( 10 );
  }

  /**
   * @return the <code>IdentObj</code> for the overall look of the o1 drill label.
   */
  public IdentObj getO1DrillLabel()
  {
    return new IdentObj( 232 );
  }

  /**
   * @return the <code>IdentObj</code> for the overall look of the o2 drill label.
   */
  public IdentObj getO2DrillLabel()
  {
    return new IdentObj( 233 );
  }

  /**
   * @return the <code>IdentObj</code> for the overall look of the drill marker.
   */
  public IdentObj getDrillMarker()
  {
    return new IdentObj( 234 );
  }

  /**
   * @return the <code>IdentObj</code> that will return the drill marker text
   * look
   */
  public IdentObj getDrillText()
  {
    return new IdentObj( 235 );
  }

  /**
   * returns the identifier for the legend area
   */
  public IdentObj getLegendArea()
  {
    return new IdentObj( 12 );
  }

  /**
   * returns the identifier for the legend marker
   */
  public IdentObj getLegendMarker()
  {
    return new IdentObj( 13 );
  }

  /**
   * returns the identifier for the legend text
   */
  public IdentObj getLegendText()
  {
    return new IdentObj( 14 );
  }

  /**
   * returns the identitfier for the right and left frame sides of a 3D
   * chart
   */
  public IdentObj getFrameSide()
  {
    return new IdentObj( 15 );
  }

  /**
   * returns the identitfier for the bottom frame side of a 3D chart
   */
  public IdentObj getFrameBottom()
  {
    return new IdentObj( 16 );
  }

  /**
   * returns the identitfier for the horizontal and vertical lines on
   * the frame sides of a 3D chart that delineate the categories
   */
  public IdentObj getFrameSeparator()
  {
    return new IdentObj( 17 );
  }

  /**
   * returns the identitfier for the spectral legend's markers
   */
  public IdentObj getSpectralLegendMarker()
  {
    return new IdentObj( 18 );
  }

    /**
     * This scroller is used for groups, and for series when multiple
     * groups are present.
     */
    public IdentObj getGroupScroller()
    {
        // Group scroller parts use 19 to 24 and series scroller parts use 25 to 30, in the same
        // order: scroller, thumb, edit box, edit left, edit thumb, edit right.
        return new IdentObj( 19 );
    }

    /**
     * This scroller thumb is used for groups, and for series when multiple
     * groups are present.
     */
    public IdentObj getGroupScrollerThumb()
    {
        return new IdentObj( 20 );
    }

    /**
     * The is the editbox for the scroller
     */
    public IdentObj getGroupScrollerEditBox()
    {
        return new IdentObj( 21 );
    }

    /**
     * The is the left part of the scroller editbox
     */
    public IdentObj getGroupScrollerEditLeft()
    {
        return new IdentObj( 22 );
    }

    /**
     * The is the thumb of the scroller editbox
     */
    public IdentObj getGroupScrollerEditThumb()
    {
        return new IdentObj( 23 );
    }

    /**
     * The is the right part of the scroller editbox
     */
    public IdentObj getGroupScrollerEditRight()
    {
        return new IdentObj( 24 );
    }

    /**
     * This scroller is used only when multiple series exist for
     * a single group
     */
    public IdentObj getSeriesScroller()
    {
        return new IdentObj( 25 );
    }

    /**
     * This scroller thumb is used only when multiple series exist for
     * a single group
     */
    public IdentObj getSeriesScrollerThumb()
    {
        return new IdentObj( 26 );
    }

    /**
     * The is the editbox for the scroller
     */
    public IdentObj getSeriesScrollerEditBox()
    {
        return new IdentObj( 27 );
    }

    /**
     * The is the left part of the scroller editbox
     */
    public IdentObj getSeriesScrollerEditLeft()
    {
        return new IdentObj( 28 );
    }

    /**
     * The is the thumb of the scroller editbox
     */
    public IdentObj getSeriesScrollerEditThumb()
    {
        return new IdentObj( 29 );
    }

    /**
     * The is the right part of the scroller editbox
     */
    public IdentObj getSeriesScrollerEditRight()
    {
        return new IdentObj( 30 );
    }


  /********* Nested label identifiers ********/
  /**
   * @return the identifier for the level 0 nested o1 axis label.
   */
  public IdentObj getNestedO1Label0()
  {
    // Nested O1 label ids are contiguous: level n is 31 + n, so level 0 is 31 and level 8 is 39.
    // The label line id 40 follows right after.
    return new IdentObj( 31 );
  }

  /**
   * @return the identifier for the level 1 nested o1 axis label.
   */
  public IdentObj getNestedO1Label1()
  {
    return new IdentObj( 32 );
  }

  /**
   * @return the identifier for the level 2 nested o1 axis label.
   */
  public IdentObj getNestedO1Label2()
  {
    return new IdentObj( 33 );
  }

  /**
   * @return the identifier for the level 3 nested o1 axis label.
   */
  public IdentObj getNestedO1Label3()
  {
    return new IdentObj( 34 );
  }

  /**
   * @return the identifier for the level 4 nested o1 axis label.
   */
  public IdentObj getNestedO1Label4()
  {
    return new IdentObj( 35 );
  }

  /**
   * @return the identifier for the level 5 nested o1 axis label.
   */
  public IdentObj getNestedO1Label5()
  {
    return new IdentObj( 36 );
  }

  /**
   * @return the identifier for the level 6 nested o1 axis label.
   */
  public IdentObj getNestedO1Label6()
  {
    return new IdentObj( 37 );
  }

  /**
   * @return the identifier for the level 7 nested o1 axis label.
   */
  public IdentObj getNestedO1Label7()
  {
    return new IdentObj( 38 );
  }

  /**
   * @return the identifier for the level 8 nested o1 axis label.
   */
  public IdentObj getNestedO1Label8()
  {
    return new IdentObj( 39 );
  }

  /**
   * @return the identifier for the nested o1 axis label line.
   */
  public IdentObj getNestedO1LabelLine()
  {
    return new IdentObj( 40 );
  }

  /**
   * returns the identifier for the curve fit line riser
   */
  public IdentObj getCurveFitLineRiser()
  {
    return new IdentObj( 41 );
  }

  /**
   * returns the identifier for the curve fit equation text
   */
  public IdentObj getCurveFitEquationText()
  {
    return new IdentObj( 42 );
  }

  /**
   * returns the identifier for the curve fit correlation text
   */
  public IdentObj getCurveFitCorrelationText()
  {
    return new IdentObj( 43 );
  }

  /********** Label box identifiers ***********/

  /**
   * @return the identifier for the Footnote Label Box
   */
  public IdentObj getFootnoteBox()
  {
    return new IdentObj( 44 );
  }

 /**
  * @return the identifier for the Subtitle Label Box
  */
 public IdentObj getSubtitleBox()
 {
   return new IdentObj( 45 );
 }

 /**
  * @return the identifier for the Title Label Box
  */
 public IdentObj getTitleBox()
 {
   return new IdentObj( 46 );
 }

 /**
  * @return the identifier for the O1 Title box
  */
 public IdentObj getO1TitleBox()
 {
   // Box ids do not follow getter order. The Y1 and Y2 boxes take 47 and 48, and the O1, O2 and X1
   // boxes take 49 to 51, so a box id cannot be worked out from its neighbours.
   return new IdentObj( 49 );
 }

 /**
  * @return the identifier for the O2 Title box
  */
 public IdentObj getO2TitleBox()
 {
   return new IdentObj( 50 );
 }

 /**
  * @return the identifier for the X1 Title Box
  */
 public IdentObj getX1TitleBox()
 {
   return new IdentObj( 51 );
 }

 /**
  * @return the identifier for the Y1Title Box
  */
 public IdentObj getY1TitleBox()
 {
   return new IdentObj( 47 );
 }

 /**
  * @return the identifier for the Y2Title Box
  */
 public IdentObj getY2TitleBox()
 {
   return new IdentObj( 48 );
 }

 /**
  * @return the identifier for the Z1Title Box
  */
 public IdentObj getZ1TitleBox()
 {
   return new IdentObj( 52 );
 }

 /**
  * @return the identifier for the O1 Drill Label Box
  */
 public IdentObj getO1DrillLabelBox()
 {
   return new IdentObj( 230 );
 }

 /**
  * @return the identifier for the O2 Drill Label Box
  */
 public IdentObj getO2DrillLabelBox()
 {
   return new IdentObj( 231 );
 }

 /**
  * @return the identifier for the Legend Text Box
  */
 public IdentObj getLegendTextBox()
 {
   return new IdentObj( 53 );
 }

 /********* nested label boxes *********/
 /**
  * @return the identifier for the level 0 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label0Box()
 {
   // Nested label box ids are also contiguous: level n is 54 + n, so the level 8 box is 62.
   return new IdentObj( 54 );
 }

 /**
  * @return the identifier for the level 1 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label1Box()
 {
   return new IdentObj( 55 );
 }

 /**
  * @return the identifier for the level 2 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label2Box()
 {
   return new IdentObj( 56 );
 }

 /**
  * @return the identifier for the level 3 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label3Box()
 {
   return new IdentObj( 57 );
 }

 /**
  * @return the identifier for the level 4 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label4Box()
 {
   return new IdentObj( 58 );
 }

 /**
  * @return the identifier for the level 5 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label5Box()
 {
   return new IdentObj( 59 );
 }

 /**
  * @return the identifier for the level 6 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label6Box()
 {
   return new IdentObj( 60 );
 }

 /**
  * @return the identifier for the level 7 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label7Box()
 {
   return new IdentObj( 61 );
 }

 /**
  * @return the identifier for the level 8 nested o1 axis label box.
  */
 public IdentObj getNestedO1Label8Box()
 {
   return new IdentObj( 62 );
 }

 /**
  * @returns the identifier for the curve-fit equation text bounding box.
  */
 public IdentObj getCurveFitEquationTextBox()
 {
   return new IdentObj( 63 );
 }

 /**
  * @returns the identifier for the curve-fit correlation text bounding box.
  */
 public IdentObj getCurveFitCorrelationTextBox()
 {
   return new IdentObj( 64 );
 }

 /**
  * @return the identifier for the area riser.
  */
 public IdentObj getAreaRiser()
 {
   return new IdentObj( 256 );
 }

 /**
  * @return the identifier for the line riser.
  */
 public IdentObj getLineRiser()
 {
   return new IdentObj( 258 );
 }


 /**
  * @return the identifier for the line marker.
  */
 public IdentObj getLineMarker()
 {
   return new IdentObj( 259 );
 }

 /**
  * @return the identifier for the data text.
  */
 public IdentObj getDataText()
 {
   return new IdentObj( 260 );
 }

  /**
   * @return the overall look for the o1 axis line
   */
  public IdentObj getO1AxisLine()
  {
    return new IdentObj( 269 );
  }

  /**
   * @return the overall look for the o1 axis label
   */
  public IdentObj getO1Label()
  {
    // Fills the group slot with 0 and leaves the series slot at -3. getO1Label(int) builds the
    // same shape, so this equals getO1Label(0).
    return new IdentObj( 270, -3, 0 );
  }

  /**
   * @return the overall look for the o1 axis major gridlines.
   */
  public IdentObj getO1MajorGrid()
  {
    return new IdentObj( 271, true );
  }

  /**
   * @return the overall look for the o1 axis minor gridlines.
   */
  public IdentObj getO1MinorGrid()
  {
    return new IdentObj( 272, true );
  }

  /**
   * @return the overall look for the o2 axis line
   */
  public IdentObj getO2AxisLine()
  {
    return new IdentObj( 273 );
  }

  /**
   * @return the overall look for the o2 axis label
   */
  public IdentObj getO2Label()
  {
    // The reverse of getO1Label: here the series slot is 0 and the group slot is -3.
    return new IdentObj( 274, 0, -3 );
  }

  /**
   * @return the overall look for the o2 axis major gridlines.
   */
  public IdentObj getO2MajorGrid()
  {
    return new IdentObj( 275, true );
  }

  /**
   * @return the overall look for the o2 axis minor gridlines.
   */
  public IdentObj getO2MinorGrid()
  {
    return new IdentObj( 276, true );
  }

  /**
   * This id is used to get/set the look for a bar riser.
   * @return the identifier for a bar riser
   */
  public IdentObj getBarRiser()
  {
    return new IdentObj( 277);
  }

  /**
   * @return the overall look for the x1 axis line
   */
  public IdentObj getX1AxisLine()
  {
    return new IdentObj( 279 );
  }

  /**
   * @return the overall look for the x1 axis label
   */
  public IdentObj getX1Label()
  {
    return new IdentObj( 280);
  }

  /**
   * @return the overall look for the x1 axis major gridlines.
   */
  public IdentObj getX1MajorGrid()
  {
    return new IdentObj( 281, true );
  }

  /**
   * @return the overall look for the x1 axis minor gridlines.
   */
  public IdentObj getX1MinorGrid()
  {
    return new IdentObj( 282, true );
  }

  /**
   * @return the overall look for the y1 axis line
   */
  public IdentObj getY1AxisLine()
  {
    return new IdentObj( 283 );
  }

  /**
   * @return the overall look for the y1 axis label
   */
  public IdentObj getY1Label()
  {
    return new IdentObj( 284 );
  }

  /**
   * @return the overall look for the y1 axis major gridlines.
   */
  public IdentObj getY1MajorGrid()
  {
    return new IdentObj( 285, true );
  }

  /**
   * @return the overall look for the y1 axis minor gridlines.
   */
  public IdentObj getY1MinorGrid()
  {
    return new IdentObj( 286, true );
  }

  /**
   * @return the overall look for the y2 axis line
   */
  public IdentObj getY2AxisLine()
  {
    return new IdentObj( 287 );
  }

  /**
   * @return the overall look for the y2 axis label
   */
  public IdentObj getY2Label()
  {
    return new IdentObj( 288 );
  }

  /**
   * @return the overall look for the y2 axis major gridlines.
   */
  public IdentObj getY2MajorGrid()
  {
    return new IdentObj( 289, true );
  }

  /**
   * @return the overall look for the y2 axis minor gridlines.
   */
  public IdentObj getY2MinorGrid()
  {
    return new IdentObj( 290, true );
  }

  /**
   * @return the overall look for the x1 axis zero line.
   */
  public IdentObj getX1ZeroLine()
  {
    return new IdentObj( 291 );
  }

  /**
   * @return the overall look for the y1 axis zero line.
   */
  public IdentObj getY1ZeroLine()
  {
    return new IdentObj( 292);
  }

  /**
   * @return the overall look for the y2 axis zero line.
   */
  public IdentObj getY2ZeroLine()
  {
    return new IdentObj( 293 );
  }

  /**
   * @return the overall look for the pie feeler line.
   */
  public IdentObj getPieFeelerLine()
  {
    return new IdentObj( 294 );
  }

  /**
   * @return the overall look for the pie slice label.
   */
  public IdentObj getPieSliceLabel()
  {
    return new IdentObj( 295 );
  }

  /**
   * @return the overall look for the pie label.
   */
  public IdentObj getPieLabel()
  {
    return new IdentObj( 296 );
  }

  /**
   * @return the overall look for the pie ring label.
   */
  public IdentObj getPieRingLabel()
  {
    return new IdentObj( 297 );
  }

  /**
   * @return the overall look for the pie slice.
   */
  public IdentObj getSlice()
  {
    return new IdentObj( 298 );
  }

  /**
   * @return the overall look for the bar in a pie bar relationship.
   */
  public IdentObj getPieBarSlice()
  {
    // The pie-bar slice sits at 332, outside the 294 to 302 pie block, and its crust is at 333.
    return new IdentObj( 332 );
  }

  /**
   * @return the overall look for the slice crust in a pie chart
   */
  public IdentObj getSliceCrust()
  {
    return new IdentObj( 299 );
  }

  /**
   * @return the overall look for the bar crust in a pie-bar chart.
   */
  public IdentObj getPieBarSliceCrust()
  {
    return new IdentObj( 333 );
  }

  /**
   * @return the overall look for the slice ring in a pie ring chart
   */
  public IdentObj getSliceRing()
  {
    return new IdentObj( 300 );
  }

  /**
   * Connecting lines between bars for a pie bar relationship
   * @return the identifier for connecting lines in a pie bar relationship
   */
  public IdentObj getPieBarConnectLines()
  {
    // getPieBarConnectLineBottom and getPieBarConnectLineTop reuse this base id 301 and tell the
    // lines apart by misc id.
    return new IdentObj( 301);
  }

  /**
   * @return the overall look for the pie frame.
   */
  public IdentObj getPieFrame()
  {
    return new IdentObj( 302 );
  }

  /**
   * @return the overall look for the stock riser.
   */
  public IdentObj getStockRiser()
  {
    return new IdentObj( 303 );
  }

  /**
   * @return the overall look for the stock 52 week high line
   */
  public IdentObj getStock52WeekHighLine()
  {
    return new IdentObj( 304 );
  }

  /**
   * @return the overall look for the stock 52 week low line
   */
  public IdentObj getStock52WeekLowLine()
  {
    return new IdentObj( 305);
  }

  /**
   * @return the overall look for the stock lower riser
   */
  public IdentObj getStockLowerRiser()
  {
    return new IdentObj( 306);
  }

  /**
   * @return the overall look for the stock close tick
   */
  public IdentObj getStockCloseTick()
  {
    return new IdentObj( 307 );
  }

  /**
   * @return the overall look for the stock open tick
   */
  public IdentObj getStockOpenTick()
  {
    return new IdentObj( 308 );
  }

  /**
   * @return the overall look for the stock moving average line
   */
  public IdentObj getStockMALine()
  {
    return new IdentObj( 309 );
  }

  /**
   * @return the overall look for the stock volume riser
   */
  public IdentObj getStockVolumeRiser()
  {
    return new IdentObj( 310 );
  }

  /**
   * @return the overall look for the stock rising riser
   */
  public IdentObj getStockRisingRiser()
  {
    // The rising and falling risers and the high and low lines take 319 to 322, after the bar,
    // area and line parts at 311 to 318. The stock ids are not one contiguous block.
    return new IdentObj( 319 );
  }

  /**
   * @return the overall look for the stock falling riser
   */
  public IdentObj getStockFallingRiser()
  {
    return new IdentObj( 320 );
  }

  /**
   * @return the overall look for the stock high line
   */
  public IdentObj getStockHighLine()
  {
    return new IdentObj( 321 );
  }

  /**
   * @return the overall look for the stock low line
   */
  public IdentObj getStockLowLine()
  {
    return new IdentObj( 322);
  }

  /**
   * @return the overall look for the histogram riser
   */
  public IdentObj getHistogramRiser()
  {
    return new IdentObj( 311 );
  }

  /**
   * @return the overall look for the side of a bar riser
   */
  public IdentObj getBarRiserSide()
  {
    return new IdentObj( 312 );
  }

  /**
   * @return the overall look for the bottom of a bar riser
   */
  public IdentObj getBarRiserBottom()
  {
    return new IdentObj( 313 );
  }

  /**
   * @return the overall look for the top of an area riser
   */
  public IdentObj getAreaRiserTop()
  {
    return new IdentObj( 314 );
  }

  /**
   * @return the overall look for the bottom of an area riser
   */
  public IdentObj getAreaRiserBottom()
  {
    return new IdentObj( 316 );
  }

  /**
   * @return the overall look for the side of a line riser
   */
  public IdentObj getLineRiserSide()
  {
    return new IdentObj( 317 );
  }

  /**
   * @return the overall look for the top of a line riser
   */
  public IdentObj getLineRiserTop()
  {
    return new IdentObj( 318 );
  }

  /**
   * @return the overall look for the quadrant line
   */
  public IdentObj getQuadrantLine()
  {
    return new IdentObj( 328 );
  }

  /**
   * @return the overall look for the scatter quadrant line
   */
  public IdentObj getScatterQuadrantLine()
  {
    return new IdentObj( 329 );
  }

  /**
   * @return the overall look for the spectral marker
   */
  public IdentObj getSpectralMarker()
  {
    return new IdentObj( 330 );
  }

  /**
   * @return the overall look for the front of the bar in a pie-bar relationship.
   */
  public IdentObj getPieBarRiser()
  {
    return new IdentObj( 331 );
  }

  /**
   * @return the overall look for the side of the bar in a pie-bar relationship.
   */
  public IdentObj getPieBarRiserSide()
  {
    return new IdentObj( 334 );
  }

  /**
   * @return the overall look for the top of the bar in a pie-bar relationship.
   */
  public IdentObj getPieBarRiserTop()
  {
    return new IdentObj( 335 );
  }


  /**
   * @return the overall look for the label of a bar in a pie-bar relationship.
   */
  public IdentObj getPieBarLabel()
  {
    return new IdentObj( 355 );
  }

  /**
   * @return the overall look for the waterfall line.
   */
  public IdentObj getWaterfallLine()
  {
    return new IdentObj( 439);
  }

  /**
   * @return the overall look for the y3 axis line
   */
  public IdentObj getY3AxisLine()
  {
    // The Y3 axis parts run from 440 to 444 in this order: line, label, major grid, minor grid,
    // zero line. Y4 uses 445 to 449 and Y5 uses 450 to 454 in the same order.
    return new IdentObj( 440 );
  }


  /**
   * @return the overall look for the y3 axis label
   */
  public IdentObj getY3Label()
  {
    return new IdentObj( 441 );
  }


  /**
   * @return the overall look for the y3 axis major gridlines.
   */
  public IdentObj getY3MajorGrid()
  {
    return new IdentObj( 442 );
  }


  /**
   * @return the overall look for the y3 axis minor gridlines.
   */
  public IdentObj getY3MinorGrid()
  {
    return new IdentObj( 443 );
  }


  /**
   * @return the overall look for the y3 axis zero line.
   */
  public IdentObj getY3ZeroLine()
  {
    return new IdentObj( 444);
  }



  /**
   * @return the overall look for the y4 axis line
   */
  public IdentObj getY4AxisLine()
  {
    return new IdentObj( 445 );
  }


  /**
   * @return the overall look for the y4 axis label
   */
  public IdentObj getY4Label()
  {
    return new IdentObj( 446 );
  }


  /**
   * @return the overall look for the y4 axis major gridlines.
   */
  public IdentObj getY4MajorGrid()
  {
    return new IdentObj( 447 );
  }


  /**
   * @return the overall look for the y4 axis minor gridlines.
   */
  public IdentObj getY4MinorGrid()
  {
    return new IdentObj( 448 );
  }


  /**
   * @return the overall look for the y4 axis zero line.
   */
  public IdentObj getY4ZeroLine()
  {
    return new IdentObj( 449);
  }



  /**
   * @return the overall look for the y5 axis line
   */
  public IdentObj getY5AxisLine()
  {
    return new IdentObj( 450 );
  }


  /**
   * @return the overall look for the y5 axis label
   */
  public IdentObj getY5Label()
  {
    return new IdentObj( 451 );
  }


  /**
   * @return the overall look for the y5 axis major gridlines.
   */
  public IdentObj getY5MajorGrid()
  {
    return new IdentObj( 452 );
  }


  /**
   * @return the overall look for the y5 axis minor gridlines.
   */
  public IdentObj getY5MinorGrid()
  {
    return new IdentObj( 453 );
  }


  /**
   * @return the overall look for the y5 axis zero line.
   */
  public IdentObj getY5ZeroLine()
  {
    return new IdentObj( 454);
  }

  /*
   * Breakeven look
   */
  /**
   * @return the overall look for the area below the breakeven line
   */
  public IdentObj getBreakevenLossArea()
  {
    // Breakeven parts run from 367 to 371 in this order: loss area, profit area, loss label,
    // profit label, summary label.
    return new IdentObj( 367 );
  }

  /**
   * @return the overall look for the area above the breakeven line
   */
  public IdentObj getBreakevenProfitArea()
  {
    return new IdentObj( 368 );
  }

  /**
   * @return the overall look for the label below the breakeven
   */
  public IdentObj getBreakevenLossLabel()
  {
    return new IdentObj( 369 );
  }

  /**
   * @return the overall look for the label above the breakeven
   * line
   */
  public IdentObj getBreakevenProfitLabel()
  {
    return new IdentObj( 370 );
  }

  /**
   * @return the overall look for the profit/loss label
   */
  public IdentObj getBreakevenSummaryLabel()
  {
    return new IdentObj( 371 );
  }

  /**
   * @return the identifier for the floor of a cube.
   */
  public IdentObj getCubeFloor()
  {
    // Cube ids 514 to 520 cover the floor, walls, riser face and riser grids. No getter here uses
    // 521 to 524, and the floor and wall grids resume at 525.
    return new IdentObj( 514 );
  }

  /**
   * @return the identifier for the left wall of a cube.
   */
  public IdentObj getCubeLeftWall()
  {
    return new IdentObj( 515 );
  }

  /**
   * @return the identifier for the right wall of a cube.
   */
  public IdentObj getCubeRightWall()
  {
    return new IdentObj( 516 );
  }

  /**
   * @return the identifier for the riser face of a cube.
   */
  public IdentObj getCubeRiserFace()
  {
    return new IdentObj( 517 );
  }

  /**
   * @return the identifier for the x riser grid of a cube.
   */
  public IdentObj getCubeRiserGridX()
  {
    return new IdentObj( 518 );
  }

  /**
   * @return the identifier for the y riser grid of a cube.
   */
  public IdentObj getCubeRiserGridY()
  {
    return new IdentObj( 519 );
  }

  /**
   * @return the identifier for the z riser grid of a cube.
   */
  public IdentObj getCubeRiserGridZ()
  {
    return new IdentObj( 520 );
  }


  /**
   * @return the identifier for the x floor grid of a cube.
   */
  public IdentObj getCubeFloorGridX()
  {
    return new IdentObj( 525 );
  }

  /**
   * @return the identifier for the z floor grid of a cube.
   */
  public IdentObj getCubeFloorGridZ()
  {
    return new IdentObj( 526 );
  }

  /**
   * @return the identifier for the y grid on the left wall of a cube.
   */
  public IdentObj getCubeLeftWallGridY()
  {
    return new IdentObj( 527 );
  }

  /**
   * @return the identifier for the z grid on the left wall of a cube.
   */
  public IdentObj getCubeLeftWallGridZ()
  {
    return new IdentObj( 528 );
  }

  /**
   * @return the identifier for the x grid on the right wall of a cube.
   */
  public IdentObj getCubeRightWallGridX()
  {
    return new IdentObj( 529 );
  }

  /**
   * @return the identifier for the y grid on the right wall of a cube.
   */
  public IdentObj getCubeRightWallGridY()
  {
    return new IdentObj( 530 );
  }

  /**
   * @return the identifier for the O1AXIS
   */
  public IdentObj getO1Axis()
  {
    // Axis ids sit above the global id 2000. O1, O2, X1, Y1 and Y2 take 2001 to 2005.
    return new IdentObj(2001);
  }

  /**
   * @return the identifier for the O2AXIS
   */
  public IdentObj getO2Axis()
  {
    return new IdentObj(2002);
  }

  /**
   * @return the identifier for the X1AXIS
   */
  public IdentObj getX1Axis()
  {
    return new IdentObj(2003);
  }

  /**
   * @return the identifier for the Y1AXIS
   * @see #getStockHighLine
   * @see #getStockLowLine
   * @see #getStockOpenTick
   * @see #getStockCloseTick
   * @see #getStockRiser
   * @see #getHistogramRiser
   * @see #getStockLowerRiser
   */
  public IdentObj getY1Axis()
  {
    return new IdentObj(2004);
  }

  /**
   * @return the identifier for the Y2AXIS
   */
  public IdentObj getY2Axis()
  {
    return new IdentObj(2005);
  }

  /**
   * @return the identifier for the Y3AXIS
   */
  public IdentObj getY3Axis()
  {
    // The Y3 to Y5 axes are 2012 to 2014, not 2006 onward, and 2007 is color by height. An axis id
    // therefore cannot be computed by offset from getY1Axis.
    return new IdentObj(2012);
  }

  /**
   * @return the identifier for the Y4AXIS
   */
  public IdentObj getY4Axis()
  {
    return new IdentObj(2013);
  }

  /**
   * @return the identifier for the Y5AXIS
   */
  public IdentObj getY5Axis()
  {
    return new IdentObj(2014);
  }


  /**
   * @return the identifier for color by height
   */
  public IdentObj getColorByHeight()
  {
    return new IdentObj(2007);
  }


  /**
   * This will return a global look for a series (ie the parent of all series)
   */
  public IdentObj getSeries(int nSeries)
  {
    // The two-argument form passes only the object slot and the series index, with no group slot,
    // unlike getSeriesGroup.
    return new IdentObj( -3, nSeries );
  }

  /**
   * This will return a global look for a group (ie the parent of all groups)
   */
  public IdentObj getGroup( int nGroup)
  {
    // The slot order is (object, series, group), as getSeriesGroup and the per-element getters
    // such as getAreaRiser(s, g) show. Both leading slots are -3 here, so only the group index
    // selects.
    return new IdentObj( -3, -3,nGroup ); // -3's are ignored
  }


  /**
   * This will return a global look for a series/group element
   */
  public IdentObj getSeriesGroup(int nSeries, int nGroup)
  {
    // Uses the same (object, series, group) order as the per-element getters below, with the
    // object slot left at -3.
    return new IdentObj( -3, nSeries,nGroup ); // -3's are ignored
  }

  /**
   * This will return a global look that is the parent for all series/group
   */
  public IdentObj getGlobal()
  {
    // This is the same id the Boolean flag getters and setters at the top use for their graph-wide
    // settings.
    return new IdentObj(2000);
  }

  /**
   * Same base id 256 as getAreaRiser(), with the series and group slots filled.
   */
  public IdentObj getAreaRiser( int s, int g)
  {
    return new IdentObj( 256,s,g );
  }

  public IdentObj getBarRiser( int s, int g)
  {
    return new IdentObj( 277,s,g );
  }

  /**
   * Curve fit ids are keyed per series only, and no group slot is passed.
   */
  public IdentObj getCurveFitEquationText( int s)
  {
    return new IdentObj( 42,s );
  }

  public IdentObj getCurveFitLineRiser( int s)
  {
    return new IdentObj( 41,s );
  }

  public IdentObj getDataText( int s, int g)
  {
    return new IdentObj( 260,s,g );
  }

  /**
   * Legend entries are keyed per series only, so the group slot is not passed. getLegendText(int)
   * does the same.
   */
  public IdentObj getLegendMarker( int s)
  {
    return new IdentObj( 13,s );
  }

  public IdentObj getLegendText( int s)
  {
    return new IdentObj( 14,s );
  }

  public IdentObj getLineMarker( int s, int g)
  {
    return new IdentObj( 259,s,g );
  }

  public IdentObj getLineRiser( int s, int g)
  {
    return new IdentObj( 258,s,g );
  }

  public IdentObj getO1Label( int g)
  {
    // Same base id 270 as getO1Label(). The series slot is -3 and the group selects the label.
    return new IdentObj( 270,-3,g );
  }

  public IdentObj getPieBarConnectLineBottom()
  {
    // The bottom and top connect lines share base id 301 with getPieBarConnectLines. Only the misc
    // id tells them apart: 400 here and 300 for the top.
    IdentObj id = new IdentObj( 301 );
    id.setMiscID( 400 );
    return id;
  }


  public IdentObj getPieBarConnectLineTop()
  {
    // Must stay different from the 400 that getPieBarConnectLineBottom uses, since both share base
    // id 301.
    IdentObj id = new IdentObj( 301 );
    id.setMiscID( 300 );
    return id;
  }

  public IdentObj getPieBarSlice( int s, int g)
  {
    // Unlike the no-argument getPieBarSlice, this form also sets misc id 1000, the same value
    // getSlice(int, int) uses.
    IdentObj id = new IdentObj( 332 ,s,g );
    id.setMiscID( 1000 );
    return id;
  }

  public IdentObj getPieFeelerLine( int s, int g)
  {
    // Only this per-element form sets a misc id (200). The no-argument getPieFeelerLine does not
    // call setMiscID.
    IdentObj id = new IdentObj( 294,s,g );
    id.setMiscID( 200 );
    return id;
  }

  public IdentObj getPieSliceLabel( int s, int g)
  {
    return new IdentObj( 295,s,g );
  }


  public IdentObj getPieLabel( int g)
  {
    // Pie labels are per group only, so the series slot is -3. getPieRingLabel(int) follows the
    // same shape.
    return new IdentObj( 296,-3,g );
  }

  public IdentObj getPieRingLabel( int g )
  {
    return new IdentObj( 297, -3, g );
  }


  public IdentObj getSlice( int s, int g )
  {
    // Sets misc id 1000, as getPieBarSlice(int, int) does. The no-argument getSlice does not call
    // setMiscID.
    IdentObj id = new IdentObj( 298, s, g );
    id.setMiscID( 1000 );
    return id;
  }

  /**
   * @return the identifier for the spectral legend's markers
   */
  public IdentObj getSpectralLegendMarker(int i)
  {
    // Shares base id 18 with the no-argument form. The marker index is carried in the misc id, not
    // in a series or group slot.
    IdentObj id = new IdentObj( 18 );
    id.setMiscID( i );
    return id;
  }

  public IdentObj getStockMALine( int s, int g)
  {
    return new IdentObj( 309,s,g );
  }

  public IdentObj getStockVolumeRiser( int g)
  {
    // The series slot is fixed at 1, so each group's volume riser is addressed under series 1
    // whatever series the chart holds.
    return new IdentObj( 310,1,g );
  }


  public IdentObj getStockCloseTick( int s, int g)
  {
    return new IdentObj( 307, s, g );
  }

  public IdentObj getStockOpenTick( int s, int g)
  {
    return new IdentObj( 308,s,g );
  }

  public IdentObj getStockRisingRiser( int s, int g)
  {
    return new IdentObj( 319,s,g );
  }


  public IdentObj getStockFallingRiser( int s, int g )
  {
    return new IdentObj( 320, s, g );
  }


  public IdentObj getLegendScroller()
  {
    return new IdentObj( 65);
  }

  public IdentObj getLegendScrollerThumb()
  {
    return new IdentObj( 66 );
  }


  /**
   *
   * @return the <code>IdentObj</code> for the text associated with the reference lines etc.
   */
  public IdentObj getReferenceLineLegendText()
  {
    return new IdentObj( 248 );
  }

  /**
   * Returns the label to be used in graph alerting. The series name will be replaced by the <code>alertLabel</code>
   * in the legend, and any values used in the graph will be replaced by the <code>alertLabel</code>.
   * This value is ignored if empty.
   * @return the <code>alertLabel</code> in use.
   */
  public String getAlertLabel()
  {
    // The graph-level form uses a different getFromLook overload: the attribute comes first, then
    // 1, and no IdentObj is passed. If that call yields null, null is returned, because casting
    // null to String does not throw.
    String m_Obj = (String)(getFromLook(Attr.AlertLabel,1));
    return m_Obj;
  }

  /**
   * Returns the label to be used for an object in graph alerting.
   * The series name will be replaced by the <code>alertLabel</code>
   * in the legend, and any values used in the graph will be replaced by the <code>alertLabel</code>.
   * This value is ignored if empty.
   * @param id the object ID for this 'look'
   * @return the <code>alertLabel</code> in use.
   */
  public String getAlertLabel(IdentObj id)
  {
    // Unlike the Boolean getters, a null from getFromLook comes back as is, because casting null
    // to String succeeds.
    String m_Obj = (String)(getFromLook(id,Attr.AlertLabel));
    return m_Obj;
  }

  /**
   * returns the series level alert label.
   * The series name will be replaced by the <code>alertLabel</code>
   * in the legend if this value is not empty.
   * The alert label for any values used in a series will be determined in the following manner:
   * - if there is an element level alert label, that will be used and if empty,
   * - if there is a series level alert label, it will be used and if empty
   * - if there is a graph level label, it will be used, and if empty
   * the actual value will be displayed.
   * @param seriesID the series whose <code>alertLabel</code> is returned.
   */
  public String getAlertLabel(int seriesID)
  {
    // The object and group slots are -3, so this id names the whole series. setAlertLabel(int,
    // String) builds the identical id, so the pair reads and writes one entry.
    IdentObj id = new IdentObj( -3, seriesID,  -3 );

    return getAlertLabel(id);
  }

  /**
   * Defines the label to be used in graph alerting. The series name will be replaced by the <code>alertLabel</code>
   * in the legend, and any values used in the graph will be replaced by the <code>alertLabel</code>.
   * @param newValue the <code>alertLabel</code> to use.
   */
  public void setAlertLabel(String newValue)
  {
    // Uses the same overload shape and trailing 1 as getAlertLabel(), so the two address one
    // graph-level value.
    putToLookAndRepaint(Attr.AlertLabel,newValue, 1);
  }

  /**
   * Defines the label to be used for an object in graph alerting.
   * The series name will be replaced by the <code>alertLabel</code>
   * in the legend, and any values used in the graph will be replaced by the <code>alertLabel</code>.
   * @param id the object ID for this 'look'
   * @param newValue the <code>alertLabel</code> to use.
   */
  public void setAlertLabel(IdentObj id, String newValue)
  {
    putToLookAndRepaint(id,Attr.AlertLabel,newValue);
  }

  /**
   * Defines the series level alert label.
   * The series name will be replaced by the <code>alertLabel</code>
   * in the legend if this value is not empty.
   * The alert label for any values used in a series will be determined in the following manner:
   * - if there is an element level alert label, that will be used and if empty,
   * - if there is a series level alert label, it will be used and if empty
   * - if there is a graph level label, it will be used, and if empty
   * the actual value will be displayed.
   * @param seriesID the series for this <code>alertLabel</code>
   * @param newValue the <code>alertLabel</code> to use.
   */
  public void setAlertLabel(int seriesID, String newValue)
  {
    IdentObj id = new IdentObj( -3, seriesID,   -3 );
    // Delegates so that series-level labels take the same storage path as setAlertLabel(IdentObj,
    // String).
    setAlertLabel(id, newValue);
  }

  /**
   * Sets whether log scale is enabled on the y3 axis
   *
   * @param newValue log scale enabled flag
   */
  public void setY3LogScale(boolean newValue)
  {
    // The setter and getY3LogScale both key on getY3Axis (id 2012), so they address one entry. The
    // Y4 and Y5 pairs below do the same with 2013 and 2014.
    setLogScale( getY3Axis() ,newValue);
  }

  public boolean getY3LogScale()
  {
    return getLogScale(getY3Axis());
  }

  public void setY4LogScale(boolean newValue)
  {
    setLogScale( getY4Axis() ,newValue);
  }

  public boolean getY4LogScale()
  {
    return getLogScale(getY4Axis());
  }

  public void setY5LogScale(boolean newValue)
  {
    setLogScale( getY5Axis() ,newValue);
  }

  public boolean getY5LogScale()
  {
    return getLogScale(getY5Axis());
  }


  public boolean getY3AxisDescending()
  {
    // Reads the same axis id that setY3AxisDescending writes, so a set is visible to the next get.
    return getAxisDescending(getY3Axis() );
  }

  public void setY3AxisDescending(boolean newValue)
  {
    setAxisDescending( getY3Axis() ,newValue);
  }

  public boolean getY4AxisDescending()
  {
    return getAxisDescending(getY4Axis() );
  }

  public void setY4AxisDescending(boolean newValue)
  {
    setAxisDescending( getY4Axis() ,newValue);
  }

    public boolean getY5AxisDescending()
  {
    return getAxisDescending(getY5Axis() );
  }

  public void setY5AxisDescending(boolean newValue)
  {
    setAxisDescending( getY5Axis() ,newValue);
  }


    /**
     * Returns an iterator over the keys of the look properties.
     */
    public Iterator getPropertyIterator()
    {
        // Throws NullPointerException if m_look is null. The iterator is raw, so callers must cast
        // each key themselves.
        return m_look.keySet().iterator();
    }
}
