package oracle.dss.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.StringTokenizer;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.dataView.LocalDataSource;
import oracle.dss.util.SeriesOutOfRangeException;

/**
 * Graph view built on a Dataview.
 */
public class Graph extends Dataview implements UIGraph, DataviewAttributes, ExportableGraph
{

  // This object manages the graph data. Among other things it holds
  //    1. Positioning and layout information
  //    2. Graph type information
  //    3. Graph component information (fill colors, text justification, etc).
  protected PFJ m_pfj;

  // Callback for managing the Data obtained from the Graph's DataSource object.
  protected DataCallback m_dataCallback;

  // The Graph's Model
  protected GraphModel m_graphModel;

  // The Graph's Controller
  protected GraphController m_graphController;

  // Number format callback handed to the PFJ object
  protected GraphNumberFormatCallback m_numberFormatCallback;

  // Callback for Tooltip text
  protected ToolTipTextCallback m_tooltipCallback = null;

  // Current data director type; restored from d_dataDirectorType on reset.
  protected int m_dataDirectorType;

  // Whether a recalculation may be fired off at the end of a reset
  protected boolean m_invokeCWD = true;

  // Bad dog callback handed to the PFJ object
  protected GraphBadDogCallback m_badDogCallback = null;

  // Reference to the Graph's legend area
  protected LegendArea m_LegendArea;

  // Reference to the Graph's X1 Reference Line
  protected X1ReferenceLine m_X1ReferenceLine;

  // Reference to the Graph's Y1 Reference Line
  protected Y1ReferenceLine m_Y1ReferenceLine;

  // Reference to the Graph's Y2 Reference Line
  protected Y2ReferenceLine m_Y2ReferenceLine;

  // Initial series tooltip label type, restored on reset.
  protected int seriesTooltipLabelType;

  // Initial group tooltip label type, restored on reset.
  protected int groupTooltipLabelType;

  // Initial marker tooltip type, restored on reset.
  protected int markerTooltipType;

  /**
   * Default data director type; copied into m_dataDirectorType on every reset.
   */
  protected int d_dataDirectorType;

  // Initial fit-to-container setting, restored on reset.
  protected boolean fitToContainer;

  // Initial setting for whether the inside frame size is fixed or automatic,
  // restored on reset.
  protected boolean frameSizeAutomatic;

  // Default image size, restored on reset
  protected int d_imageHeight;
  /**
   * Default image width, paired with d_imageHeight.
   */
  protected int d_imageWidth;

  // Default Auto Layout variable
  protected int d_autoLayout;

  // The original value of scatter data model.  This is used to reset the graph to
  // its initial state.
  protected int scatterDataModel;

  // When the graph is reset to default, this object does the XML defaulting,
  // while the Graph class just calls into it.
  private GraphXML _graphXML;

  // Get the rect on the graph
  protected Rectangle getFrameRect(int plotType, int plotSubType)
  {
    // Returns null for any plot type not listed. Grouped types also return null for sub types
    // outside 0 to 3, except type 88, whose default case covers sub type 2 and any other value.
    // Types 70, 71 and 102 ignore the sub type.
    Rectangle rect = null;
    switch (plotType)
    {
      case 17:
      case 18:
      case 23:
      case 61:
      case 76:
      case 89:
        switch (plotSubType)
        {
          // Sub types 0 and 1 differ only in y. Sub types 2 and 3 share a narrower width and a
          // taller height.
          case 0:
            rect = new Rectangle(-11360, 9460, 26540, 19912);
            break;

          case 1:
            rect = new Rectangle(-11360, 11807, 26540, 19912);
            break;

          case 2:
            rect = new Rectangle(-11360, 11807, 20811, 22814);
            break;

          case 3:
            rect = new Rectangle(-5459, 11778, 20811, 22814);
            break;
        }
        break;

      case 19:
      case 20:
      case 21:
      case 22:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 41:
      case 42:
      case 43:
      case 44:
      case 45:
      case 46:
      case 47:
      case 62:
      case 91:
        switch (plotSubType)
        {
          case 0:
            rect = new Rectangle(-11360, 9460, 23567, 19912);
            break;

          case 1:
            rect = new Rectangle(-11360, 11807, 23567, 19912);
            break;

          case 2:
            rect = new Rectangle(-11360, 11807, 17190, 22814);
            break;

          case 3:
            rect = new Rectangle(-5459, 11778, 17190, 22814);
            break;
        }
        break;

      case 24:
      case 25:
      case 30:
        switch (plotSubType)
        {
          case 0:
            rect = new Rectangle(-10604, 9460, 25729, 19854);
            break;

          case 1:
            rect = new Rectangle(-10604, 11807, 25729, 19854);
            break;

          case 2:
            rect = new Rectangle(-10604, 11807, 20054, 22814);
            break;

          case 3:
            rect = new Rectangle(-4648, 11807, 20054, 22814);
            break;
        }
        break;

      case 26:
      case 27:
      case 28:
      case 29:
        switch (plotSubType)
        {
          case 0:
            rect = new Rectangle(-10604, 7708, 25729, 18277);
            break;

          case 1:
            rect = new Rectangle(-10604, 10006, 25729, 18277);
            break;

          case 2:
            rect = new Rectangle(-10604, 10006, 20054, 21013);
            break;

          case 3:
            rect = new Rectangle(-4648, 10006, 20054, 21013);
            break;
        }
        break;

      case 65:
      case 67:
        switch (plotSubType)
        {
          case 0:
            rect = new Rectangle(-13677, 9577, 28108, 21781);
            break;

          case 1:
            rect = new Rectangle(-13677, 11735, 28108, 21781);
            break;

          case 2:
            rect = new Rectangle(-13677, 11735, 21837, 23824);
            break;

          case 3:
            rect = new Rectangle(-7945, 11735, 21837, 23824);
            break;
        }
        break;

      case 70:
        rect = new Rectangle(-11792, 11807, 26972, 22814);
        break;

      case 71:
        rect = new Rectangle(-11792, 11807, 23567, 22814);
        break;

      // Sub type 2 has no case of its own and falls to the default rectangle along with any
      // unlisted sub type.
      case 88:
        switch (plotSubType)
        {
          case 0:
            rect = new Rectangle(-11360, 9518, 22540, 20496);
            break;

          case 1:
            rect = new Rectangle(-11360, 11807, 22540, 20496);
            break;

          case 3:
            rect = new Rectangle(-5459, 11778, 17190, 23474);
            break;

          default:
            rect = new Rectangle(-11360, 11807, 17190, 23474);
            break;
        }
        break;

      case 102:
        rect = new Rectangle(-11360, 11807, 23567, 22814);
        break;

      default:
        break;
    }
    return rect;
  }

  // Resets the title, subtitle and footnote rectangles, making room for a
  // legend along the given edge
  void adjustTitlesForLegendAlongEdge( int position, boolean alongEdge )
  {
      // Set the title to default
      Rectangle newTitleRect = new Rectangle(GraphDefaultValues.getTitleRectX(),
                                             GraphDefaultValues.getTitleRectY(),
                                             GraphDefaultValues.getTitleRectWidth(),
                                             GraphDefaultValues.getTitleRectHeight());

      Rectangle newSubtitleRect = new Rectangle(GraphDefaultValues.getSubtitleRectX(),
                                                GraphDefaultValues.getSubtitleRectY(),
                                                GraphDefaultValues.getSubtitleRectWidth(),
                                                GraphDefaultValues.getSubtitleRectHeight());

      Rectangle newFootnoteRect = new Rectangle(GraphDefaultValues.getFootnoteRectX(),
                                                GraphDefaultValues.getFootnoteRectY(),
                                                GraphDefaultValues.getFootnoteRectWidth(),
                                                GraphDefaultValues.getFootnoteRectHeight());

      // The legend rectangle is read only when alongEdge is true. Otherwise the defaults are
      // applied unchanged.
      if ( alongEdge == true )
      {
          Rectangle legendRect = getLegendArea().getRect();
          // Positions 0 and 1 only shift y, by the legend height. Positions 2 and 3 narrow the
          // rectangles and re-centre them in the 32000-wide span starting at -16000. Any other
          // position keeps the defaults.
          if ( position == 0 )
          {
              newTitleRect.y -= legendRect.height;
              newSubtitleRect.y -= legendRect.height;
          }
          else
          if ( position == 1 )
          {
              newFootnoteRect.y += legendRect.height;
          }
          else
          if ( position == 3 )
          {
              newTitleRect.width -= legendRect.width;
              newSubtitleRect.width -= legendRect.width;
              newFootnoteRect.width -= legendRect.width;

              // newX = offset + (Width - legend.Width - newTitle.Width)/2
              newTitleRect.x = -16000 + legendRect.width + (32000-legendRect.width-newTitleRect.width)/2;
              newSubtitleRect.x = -16000 + legendRect.width + (32000-legendRect.width-newSubtitleRect.width)/2;
              newFootnoteRect.x = -16000 + legendRect.width + (32000-legendRect.width-newFootnoteRect.width)/2;
          }
          else
          if ( position == 2 )
          {
              newTitleRect.width -= legendRect.width;
              newSubtitleRect.width -= legendRect.width;
              newFootnoteRect.width -= legendRect.width;

              // newX = offset + (Width - legend.Width - newTitle.Width)/2
              newTitleRect.x = -16000 + (32000-legendRect.width-newTitleRect.width)/2;
              newSubtitleRect.x = -16000 + (32000-legendRect.width-newSubtitleRect.width)/2;
              newFootnoteRect.x = -16000 + (32000-legendRect.width-newFootnoteRect.width)/2;
          }
      }

      ((GraphTitle)getTitle()).setRect(newTitleRect);
      ((GraphSubtitle)getSubtitle()).setRect(newSubtitleRect);
      ((GraphFootnote)getFootnote()).setRect(newFootnoteRect);

      // mark the rectangles as default
      ((GraphTitle)getTitle()).setRectDefault( true );
      ((GraphSubtitle)getSubtitle()).setRectDefault( true );
      ((GraphFootnote)getFootnote()).setRectDefault( true );
  }

  /**
    * Resets the Graph to its defaults, using reset type 2.
    */
  public void resetToDefault()
  {
    resetToDefault(2);
  }
  /**
   * Does nothing in this class.
   */
  public void placeComponents(){};
  /**
    * Resets the Graph to its defaults.
    * Reset type 0 performs no defaulting and is only logged;
    * values outside 0 to 4 are logged as invalid.
    *
    * @param reset the reset type, from 0 to 4
    */
  public void resetToDefault(int reset)
  {
    // Out-of-range values and 0 are logged and return before any state changes.
    if (reset < 0 || reset > 4)
    {
      getErrorHandler().log("invalid reset argument", this.getClass().getName(),
                        "resetToDefault(int reset)");
      return;
    }

    if (reset == 0)
    {
      getErrorHandler().log("attempt to reset to default with argument of RESET_NONE",
                        this.getClass().getName(), "resetToDefault(int reset)");
      return;
    }
    // Passes the same version string that getVersion returns.
    resetToDefault(reset, "3.2.0.22");
  }

  protected void resetToDefault(int reset, String version)
  {
    // Turn user and style overriding off while the components are reset;
    // both are turned on again at the end.
    setUserOverrideMode(false);
    // Everything from here until override mode is turned back on is applied with user and style
    // overriding off. The version steps below run after it is back on.
    setStyleOverrideMode(false);

    // Determine whether CWD will be needed
    boolean invokeCWD = true;
    // The outermost reset clears m_invokeCWD, so any reset entered while this one runs sees false
    // and skips the recalculation. Only the call that cleared the flag sets it back and calls
    // needRecalc at the end.
    if (! m_invokeCWD)
    {
      invokeCWD = false;
    }
    else
    {
      m_invokeCWD = false;
    }

    // Reset the XML class
    _graphXML.resetGraphXML(reset);

    // Go up the inheritance chain and execute the reset
    super.resetToDefault(reset, version);

    // Clear the selection and remove any style bundles
    if ( reset == 3 || reset == 1 )
    {
      // Get rid of the selected object
      getGraphController().setSelectedObject(null);

      // Remove any style bundles
      getGraphStyleManager().setUIBundle(this, null);
      // Reset types 1 and 3 drop the selection and all style and format bundles, then mark the
      // graph dirty. setVersion uses type 1.
      getGraphStyleManager().setBundles(this, null);
      getGraphFormatManager().setUIBundle(this, null);
      getGraphFormatManager().setBundles(this, null);
      setDirty ( true );
    }

    // Reset the controller, model and data source
    if ( reset == 4 || reset == 2 )
    {
      // Set data callback and graph model
      setDataErrorTextCallback(null);
      // The model is built first because the new controller and the new DataCallback are both
      // constructed from it. The old controller is cleaned up before it is replaced.
      m_graphModel= new GraphModelAdapter(this);

      // Remove the old error handler
      removeErrorHandler();

      m_graphController.cleanUp();
      m_graphController = new GraphControllerAdapter(this, m_graphModel);
      setModel(m_graphModel);
      setController(m_graphController);

      m_dataCallback = new DataCallback(m_graphModel);

      // Reset the data source to its default
      setDataSource(new LocalDataSource());
    }

    // Remove exceptional risers and restore the initial layout settings
    destroyAllExceptionalRisers();
    // Restores the settings kept in the fields for this purpose.
    setFitToContainer(fitToContainer);
    setFrameSizeAutomatic(frameSizeAutomatic);
    setAutoLayout(d_autoLayout);
    setScatterDataModel(scatterDataModel);

    // Restore the PFJ defaults
    m_pfj.restoreDefaults();
    // Callbacks are handed to the PFJ object only after restoreDefaults, here and below.
    m_pfj.setNumberFormatCallBack(m_numberFormatCallback);

    // Reset the legend and the reference lines
    m_LegendArea.resetToDefault();
    m_X1ReferenceLine.resetToDefault();
    m_Y1ReferenceLine.resetToDefault();
    m_Y2ReferenceLine.resetToDefault();

    m_dataDirectorType = d_dataDirectorType;
    // For reset types 1 and 3 the DataCallback is not rebuilt, so the existing one is handed to
    // the PFJ object again.
    m_pfj.setDataFromCallBack(m_dataCallback);

    m_pfj.setToolTipDelay(100);
    m_pfj.setToolTipCallBack(m_tooltipCallback);
    // m_tooltipCallback starts as null and is used here without a check, so it has to be assigned
    // before the first reset. m_pfj, _graphXML, m_LegendArea, the reference lines and
    // m_graphController are likewise used unchecked.
    m_tooltipCallback.setGraphType(m_pfj.getGraphType());
    m_tooltipCallback.setDataRowShownAsASeries(isDataRowShownAsASeries());
    // Both the current and the default image size get the stored defaults, width first.
    setImageSize(new Dimension(d_imageWidth, d_imageHeight));
    setDefaultImageSize(new Dimension(d_imageWidth, d_imageHeight));

    // Set up the bad dog callback
    m_pfj.setBadDogCallback(m_badDogCallback);

    // Allow other callbacks to know how data will be retrieved
    m_dataCallback.setDataRowShownAsASeries(isDataRowShownAsASeries());

    setDataErrorFont(_createDefaultDataErrorFont());
    // Group and series display limits are both reset to 50.
    setDisplayGroupsLimit(50);
    setDisplaySeriesLimit(50);

    getMarkerText().resetToDefault();
    getSliceLabel().resetToDefault();

    getX1Axis().resetToDefault();
    getY1Axis().resetToDefault();
    getY2Axis().resetToDefault();

    ((GraphTitle)getTitle()).resetToDefault();
    ((GraphSubtitle)getSubtitle()).resetToDefault();
    ((GraphFootnote)getFootnote()).resetToDefault();

    getO1Title().resetToDefault();
    getY1Title().resetToDefault();
    getY2Title().resetToDefault();
    getX1Title().resetToDefault();
    getZTitle().resetToDefault();

    pagingControl.setVisible(false);
    setSwapAllowed(true);
    setSeriesTooltipLabelType(seriesTooltipLabelType);
    setGroupTooltipLabelType(groupTooltipLabelType);
    setMarkerTooltipType(markerTooltipType);
    ((GraphTitle)getTitle()).setRectDefault(true);
    ((GraphSubtitle)getSubtitle()).setRectDefault(true);
    ((GraphFootnote)getFootnote()).setRectDefault(true);

    // After everything has been reset to default override flags should be cleared
    // within all the components.
    clearOverrideFlags();

    // Indicate that full user overriding can occur now.
    setUserOverrideMode(true);
    setStyleOverrideMode(true);

    // determine correct stylesheet version for default overriding
    String correctVersion = _determineXMLVersion(version);

    // perform the defaulting in reverse chronological order by passing the
    // version parameter through until the right version is reached
    if (correctVersion.equals("3.1.0.3"))
      resetDefaultsFrom_3_2_0_22_To_3_1_0_3();

    if (correctVersion.equals("2.6.0.23")) {
      resetDefaultsFrom_3_2_0_22_To_3_1_0_3();
      resetDefaultsFrom_3_1_0_3_To_2_6_0_23();
    }

    if (correctVersion.equals("2.5.0.5")) {
      resetDefaultsFrom_3_2_0_22_To_3_1_0_3();
      resetDefaultsFrom_3_1_0_3_To_2_6_0_23();
      resetDefaultsFrom_2_6_0_23_To_2_5_0_5();
    }

    if (correctVersion.equals("1.5.0.5")) {
      resetDefaultsFrom_3_2_0_22_To_3_1_0_3();
      resetDefaultsFrom_3_1_0_3_To_2_6_0_23();
      resetDefaultsFrom_2_6_0_23_To_2_5_0_5();
      resetDefaultsFrom_2_5_0_5_To_1_5_0_5();
    }

    // Fire off a calculate (if we're allowed to...)
    if (invokeCWD == true)
    {
      m_invokeCWD = true;
      m_pfj.needRecalc();
    }
  }

  protected void resetDefaultsFrom_3_2_0_22_To_3_1_0_3() {
    // Restores the defaults of version 3.1.0.3, starting with the
    // old default series colors.

    int oldDefaultColor[] = {-16737895, -6684673, -16724992, -103, -3381556,
                             -16750951, -26215, -6684775, -16737844, -3355495,
                             -6711040, -6736999, -26317, -3342337, -16724788,
                             -13421671, -16738048, -154, -26113, -16751002,
                             -16724737, -10066432, -10092442, -3381658, -13108,
                             -10092544, -3381709, -16751104, -6710785, -16777114};

    try
      {
	// Colours repeat every 30 series, so i = 30 takes oldDefaultColor[0]. A
	// SeriesOutOfRangeException ends the loop, and the remaining series keep their current
	// colours.
	for (int i=0; i< getSeriesObjectCount(); i++)
	  {
	    // Color(int) takes red, green and blue from the low 24 bits and ignores the high byte. The
	    // values are negative because that byte is set.
	    getSeries().setColor(new Color(oldDefaultColor[i % 30]), i);
	  }
      }
    catch (SeriesOutOfRangeException e)
      {
      }

    // make the legend border color = black by default  
    getLegendArea().setBorderColor(Color.black);
    // make the legend border's default to be transparent 
    getLegendArea().setBorderTransparent(true);
    
    // make the o1major tick line black by default
    getO1MajorTick().setLineColor(Color.black);

    // Ensure that the O1 major tick is shown
    getO1MajorTick().setVisible(true);

    // make the x1major tick line black by default
    getX1MajorTick().setLineColor(Color.black);
    
    // make the y1major tick line black by default
    getY1MajorTick().setLineColor(Color.black);
    
    // make the y2major tick line black by default
    getY2MajorTick().setLineColor(Color.black);

    // make the plotarea border color = black by default
    getPlotArea().setBorderColor(Color.black);
    
    // make the quadrant line color = blue by default
    getQuadrantLine().setLineColor(new Color(0,100,255));

    // make the graph title font default to be 18 and black
    ((GraphTitle)getTitle()).getGraphFont().setGraphFontSize(18);
    ((GraphTitle)getTitle()).getGraphFont().setGraphFontColor(Color.black);
    
    // make the subtitle font color default to be black
    ((GraphSubtitle)getSubtitle()).getGraphFont().setGraphFontColor(Color.black);

    // make the subtitle font size default to be 15
    ((GraphSubtitle)getSubtitle()).getGraphFont().setGraphFontSize(15);
    
    // restore the old default marker shape
    getSeries().setDefaultMarkerShape(-1);
  }

  protected void resetDefaultsFrom_3_1_0_3_To_2_6_0_23() {
    // Restores the defaults of version 2.6.0.23:
    // the ScrollbarPresence properties are set
    setScrollbarPresenceSeries(1);
    setScrollbarPresenceGroups(1);
  }


  protected void resetDefaultsFrom_2_6_0_23_To_2_5_0_5() {
    // Restores the defaults of version 2.5.0.5.
    // Set the Legend automatic placement
    getLegendArea().setAutomaticPlacement( 0 );

    // Set the pie depth and tilt
    setPieDepth( 30 );
    setPieTilt( 10 );
    setMouseMovingEnabled( true );

    // Set the base color to default
    Color base = new Color( 204, 204, 204 );
    // Each wall's override flags are cleared right after its fill is set.
    m_pfj.setFillColor(m_pfj.getCubeFloor(), base);
    get3DFloor().setPropertyOverrideFlags(0);
    m_pfj.setFillColor(m_pfj.getCubeLeftWall(), base);
    get3DLeftWall().setPropertyOverrideFlags(0);
    m_pfj.setFillColor(m_pfj.getCubeRightWall(), base);
    get3DRightWall().setPropertyOverrideFlags(0);

    // Restore the old footnote alignment
    getFootnote().setHorizontalAlignment(4);

    // ensure default footnote rectangle is assigned
    int footnoteWidth  = 14709;
    int footnoteHeight = 1574;
    int footnoteX      = 860;
    int footnoteY      = -14271;

    // Rectangle y is the bottom edge: -14271 - 1574 = -15845. Unlike the main reset, this marks
    // the footnote rectangle as not default.
    m_pfj.setRect(m_pfj.getFootnote(),
                new Rectangle(footnoteX, footnoteY-footnoteHeight,
                              footnoteWidth, footnoteHeight));
    ((GraphFootnote)getFootnote()).setRectDefault( false );

    // Restore the old automatic layout
    setAutoLayout( 1 );

    // Marker displayed should be set to true
    setMarkerDisplayed(true);

    // Make the pie frame fill transparent
    m_pfj.setTransparentFillColor(m_pfj.getPieFrame(), true);
    getPieFrame().setPropertyOverrideFlags( 1 );
  }

  protected void resetDefaultsFrom_2_5_0_5_To_1_5_0_5() {
    // Restores the defaults of version 1.5.0.5.
    resetToDefaultColorPalette();

    // Restore the old legend position
    getLegendArea().setPosition(1);

    // Set the Legend rect
    m_pfj.setLegendRect( new Rectangle(-14180, -13600, 25072, 2063) );

    m_pfj.setRect(m_pfj.getPieFrame(),
                new Rectangle(PieFrame.rect_X, PieFrame.rect_Y-PieFrame.rect_Height,
                              PieFrame.rect_Width, PieFrame.rect_Height));
    getPieFrame().setPropertyOverrideFlags( 4 );

    m_pfj.setRect(m_pfj.getFrame(),
                new Rectangle(PlotArea.rect_X, PlotArea.rect_Y-PlotArea.rect_Height,
                              PlotArea.rect_Width, PlotArea.rect_Height));
    getPlotArea().setPropertyOverrideFlags( 4 );

    setDepthRadius( 15 );

    m_pfj.setO1LabelAutoSkip(0);
    getO1TickLabel().setPropertyOverrideFlags( 6 );

    m_pfj.setO2LabelAutoSkip(0);
    getZTickLabel().setPropertyOverrideFlags( 3 );

    // Set the tooltip marker type
    setMarkerTooltipType( 1 );

    // Override the max bar width to -1
    setMaxBarWidth(-1);

    // Set the auto-rotate back off
    getO1TickLabel().setAutomaticRotation( 0 );

    // Set the frame size automatic back to false
    setFrameSizeAutomatic( false );

    // Marks the legend rectangle as not default.
    getLegendArea().setRectDefault( false );

    // Set the viewerY to 53.
    get3DViewMatrix().setViewerY(53.0);

    // set default values for AxisTextAutofitMin/Max
    m_pfj.setAxisTextAutofitMax(2000);
    m_pfj.setAxisTextAutofitMin(500);

    getLegendText().setMaxAutoFontSize(1600);
    getLegendText().setMinAutoFontSize(50);

    getX1Title().getGraphFont().setGraphProportionalFontSize(500);

    // ensure default footnote rectangle is assigned
    int footnoteWidth  = 14709;
    int footnoteHeight = 1574;
    int footnoteX      = 860;
    int footnoteY      = -13852;

    m_pfj.setRect(m_pfj.getFootnote(),
                new Rectangle(footnoteX, footnoteY-footnoteHeight,
                              footnoteWidth, footnoteHeight));
    ((GraphFootnote)getFootnote()).setRectDefault( false );

    m_pfj.setLegendSeriesCount(0);

    // The O1 label justification is changed only for horizontal graphs.
    if ( isHorizontal() )
    {
      m_pfj.setTextJustHoriz(m_pfj.getO1Label(), 2);
      getO1TickLabel().setPropertyOverrideFlags(2);
    }

    // View formats 0 to 4 of the marker text all get two decimal digits, with the digit setting
    // marked as not used.
    getMarkerText().getViewFormat(0).setDecimalDigit(2);
    getMarkerText().getViewFormat(0).setDecimalDigitUsed(false);
    getMarkerText().getViewFormat(1).setDecimalDigit(2);
    getMarkerText().getViewFormat(1).setDecimalDigitUsed(false);
    getMarkerText().getViewFormat(2).setDecimalDigit(2);
    getMarkerText().getViewFormat(2).setDecimalDigitUsed(false);
    getMarkerText().getViewFormat(3).setDecimalDigit(2);
    getMarkerText().getViewFormat(3).setDecimalDigitUsed(false);
    getMarkerText().getViewFormat(4).setDecimalDigit(2);
    getMarkerText().getViewFormat(4).setDecimalDigitUsed(false);

    getSliceLabel().getViewFormat().setDecimalDigit(2);
    getSliceLabel().getViewFormat().setDecimalDigitUsed(false);

    getX1Axis().getViewFormat().setDecimalDigit(2);
    getX1Axis().getViewFormat().setDecimalDigitUsed(false);

    getY1Axis().getViewFormat().setDecimalDigit(2);
    getY1Axis().getViewFormat().setDecimalDigitUsed(false);

    getY2Axis().getViewFormat().setDecimalDigit(2);
    getY2Axis().getViewFormat().setDecimalDigitUsed(false);

    getO1TickLabel().getGraphFont().setGraphFontSize(12);
    getX1TickLabel().getGraphFont().setGraphFontSize(12);
    getY1TickLabel().getGraphFont().setGraphFontSize(12);
    getY2TickLabel().getGraphFont().setGraphFontSize(12);
    getZTickLabel().getGraphFont().setGraphFontSize(12);
    getO1Title().getGraphFont().setGraphFontSize(12);
    getX1Title().getGraphFont().setGraphFontSize(12);
    getY1Title().getGraphFont().setGraphFontSize(12);
    getY2Title().getGraphFont().setGraphFontSize(12);
    getZTitle().getGraphFont().setGraphFontSize(12);
    getLegendText().getGraphFont().setGraphFontSize(12);
    getMarkerText().getGraphFont().setGraphFontSize(12);
    getPieLabel().getGraphFont().setGraphFontSize(12);
    getRingTotalLabel().getGraphFont().setGraphFontSize(12);
    getSliceLabel().getGraphFont().setGraphFontSize(12);

    ((GraphFootnote)getFootnote()).getGraphFont().setGraphFontSize(12);

    // Set the base color to default
    Color base = new Color( 192, 192, 192 );
    m_pfj.setFillColor(m_pfj.getCubeFloor(), base);
    get3DFloor().setPropertyOverrideFlags(0);
    m_pfj.setFillColor(m_pfj.getCubeLeftWall(), base);
    get3DLeftWall().setPropertyOverrideFlags(0);
    m_pfj.setFillColor(m_pfj.getCubeRightWall(), base);
    get3DRightWall().setPropertyOverrideFlags(0);

    setSwapAllowed(false);
    m_pfj.setTextJustVert(m_pfj.getO1Label(), 1);
    m_pfj.setExtendToFrameEdge( false );
  }

  /**
    * This is the method which calls resetToDefault, but is used
    * in instances where we are setting the version and we want to
    * enforce defaulting to that version.
    */
  public boolean setVersion(String version)
  {
    // If it isn't a number then we will return false
    StringTokenizer st = new StringTokenizer(version, ".", false);
    // Every dot-separated token must parse as an int. Tokens that are not numbers, or that are
    // beyond the int range, return false without resetting. Empty tokens, as in "3..2", are
    // skipped. An empty string has no tokens and passes. Signed tokens such as "-1" also pass.
    while (st.hasMoreTokens())
    {
      try
      {
        Integer.parseInt(st.nextToken());
      }
      catch (NumberFormatException nfe)
      {
        return false;
      }
    }

    // Now do the defaulting
    resetToDefault(1, version);
    return true;
  }

  public String getVersion() {
    // Must match the version string passed in resetToDefault(int).
    return "3.2.0.22";
  }

}
