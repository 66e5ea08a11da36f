package oracle.dss.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.SeriesOutOfRangeException;

/**
 * A Dataview whose properties are mostly forwarded to m_pfj. Setters check ranges and, on bad
 * input, log through the error handler and return instead of throwing.
 */
public class Graph extends Dataview implements UIGraph, DataviewAttributes
                                             , ExportableGraph
{
  protected DataCallback m_dataCallback;
  /**
   * When false, setImageSize also re-runs the container layout.
   */
  protected boolean m_fitToContainer = true;
  /**
   * Upper bound that setDisplayGroups clamps to.
   */
  protected int m_DisplayGroupsLimit = 50;
  /**
   * Upper bound that setDisplaySeries clamps to.
   */
  protected int m_DisplaySeriesLimit = 50;
  protected PFJ m_pfj;
  protected ToolTipTextCallback m_tooltipCallback = null;
  protected boolean m_fontSizeAbsolute = true;
  protected boolean m_isAuto = true;
  /**
   * Color mode that setGraphType applies for every type except 12 through 14. Those types force
   * mode 0 on m_pfj without touching this field, so switching back to another type restores the
   * stored mode.
   */
  protected int m_colorMode;
  protected JPanel m_pfjContainer;
  /**
   * Last value given to setSeriesEffect, kept so that setGraphType and setSeriesObjectCount can
   * reapply it.
   */
  protected int m_seriesEffect;


  protected boolean m_invokeCWD = true;

  /**
   * Read and written only through getDefaultImageSize and setDefaultImageSize. These values are
   * not pushed to m_pfj here.
   */
  private int imageHeight = 400;
  private int imageWidth = 400;



  //------------------------------------------------------------------------------------
  // public setters and getters
  //------------------------------------------------------------------------------------

  public void setDepthRadius(int depth){
	  // The depth must be 0 to 100 inclusive. Out-of-range values are logged and ignored, and the
	  // override flag is not set.
	  if ((depth < 0) || (depth > 100)) {
		  getErrorHandler().log("invalid depth", getClass().getName(), "setDepthRadius(int depth)");
		  return;
	  }
	  m_pfj.setDepthRadius(depth);
	  setPropertyOverrideFlags(3);  	  
  }
  
  /**
   * Return the number of groups being displayed
   * @return the number of groups being displayed
   */
  public int getDisplayGroups()
  {
    return m_pfj.getViewableGroups();
  }

  /**
   * Set the maximum groups to display. The value must not be negative and
   * is truncated to the value given by {@link #getDisplayGroupsLimit}.
   * @param maxGroup maximum number of groups to display
   */
  public void setDisplayGroups(int maxGroup)
  {
    // Values above the limit are clamped and logged but still applied. Negative values are logged
    // and dropped. For example, with a limit of 50, setDisplayGroups(80) shows 50 groups.
    if (maxGroup > m_DisplayGroupsLimit)
    {
      maxGroup = m_DisplayGroupsLimit;
      getErrorHandler().log("number of groups exceeds DisplayGroupsLimit",
               getClass().getName(), "setDisplayGroups (int maxGroup)");
    }
    else if (maxGroup < 0)
    {
      getErrorHandler().log("invalid maximum number of Groups",
               getClass().getName(), "setDisplayGroups (int maxGroup)");
      return;
    }
    // The general and stock viewable counts receive the same value, so they stay equal.
    m_pfj.setViewableGroups(maxGroup);
    m_pfj.setViewableGroupsStock(maxGroup);
  }

  /**
   * Return the display data groups limit.
   * Used by {@link #setDisplayGroups}
   * @return the display data groups limit
   * @see #setDisplayGroups
   */
  public int getDisplayGroupsLimit()
  {
    return m_DisplayGroupsLimit;
  }

  /**
   * Set the display data groups limit. Must be greater than zero.
   * @param maxDisplayGroups maximum number of groups that may be displayed
   *   with {@link #setDisplayGroups}.
   * @see #setDisplayGroups
   */
  public void setDisplayGroupsLimit(int maxDisplayGroups)
  {
    // Accepts 1 to 10,000,000 inclusive. Anything else is logged and the old limit is kept.
    if (maxDisplayGroups <= 0 || maxDisplayGroups > 10000000)
    {
      getErrorHandler().log("invalid display groups limit",
                getClass().getName(),
                "setDisplayGroupsLimit (int maxDisplayGroups)");
    }
    else
    {
      m_DisplayGroupsLimit = maxDisplayGroups;
    }
  }

  /**
   * Returns the number of series being displayed
   * @return the number of series being displayed
   */
  public int getDisplaySeries()
  {
    return m_pfj.getViewableSeries();
  }

  /**
   * Set the maximum series to display. The value gets truncated to the
   * display series limit (see {@link #setDisplaySeriesLimit}).  If the
   * graph has more series than it is set to show, the graph will not
   * display any indicator that some series are not shown. However, by
   * using the scrolling UI, a user may scroll to the hidden series.
   * If too large a value is given, no error is generated or logged.
   * The display series value is truncated to the display series limit.
   * @param maxSeries maximum number of series to display
   */
  public void setDisplaySeries(int maxSeries)
  {
    // Clamping to the limit is silent here, and only negative values are logged. For example, with
    // a limit of 50, a request for 200 shows 50 series.
    if (maxSeries > m_DisplaySeriesLimit)
    {
      maxSeries = m_DisplaySeriesLimit;
    }
    else if (maxSeries < 0)
    {
      getErrorHandler().log("invalid maximum number of Series",
                getClass().getName(), "setDisplaySeries (int maxSeries)");
      return;
    }

    // The general and stock viewable series counts are kept equal.
    m_pfj.setViewableSeries(maxSeries);
    m_pfj.setViewableSeriesStock(maxSeries);
  }

  /**
   * Return the display series limit.
   * Used by {@link #setDisplaySeries}
   * @return the display series limit
   * @see #setDisplaySeries
   */
  public int getDisplaySeriesLimit()
  {
    return m_DisplaySeriesLimit;
  }

  /**
   * Set the display series limit. Must be greater than zero.
   * @param maxDisplaySeries maximum number of series that may be displayed
   *   with {@link #setDisplaySeries}.
   */
  public void setDisplaySeriesLimit(int maxDisplaySeries)
  {
    if (maxDisplaySeries > 0)
    {
      m_DisplaySeriesLimit = maxDisplaySeries;
    }
    else if (maxDisplaySeries < 0)
    {
      getErrorHandler().log("invalid display series limit",
                getClass().getName(),
                "setDisplaySeriesLimit (int maxDisplaySeries)");
    }
  }

  /**
   * Get the fit to container setting.
   * @return true if set to fit the image to the container; false otherwise
   */
  public boolean isFitToContainer()
  {
    return m_fitToContainer;
  }

  /**
   * (internal)
   */
  public void setFitToContainer(boolean fitToContainer)
  {
    m_fitToContainer = fitToContainer;
    // The container may be null, and layout is redone only when it is present.
    if (m_pfjContainer != null) {
      m_pfjContainer.doLayout();
    }
  }

  /**
   * Gets whether the default frame size is automatically set when there is an
   * appropriate default defined for this graph type
   * @return true if the default frame size is automatically set when there is
   *         an appropriate default defined for this graph type; otherwise
   *         false
   * @see #setFrameSizeAutomatic
   */
  public boolean isFrameSizeAutomatic()
  {
    return m_isAuto;
  }

  /**
   * (internal)
   */
  public void setFrameSizeAutomatic(boolean isAuto)
  {
    m_isAuto = isAuto;
  }

  /**
   * Gets the graph type
   * @return The graph type
   * @see #setGraphType
   */
  public int getGraphType()
  {
    return m_pfj.getGraphType();
  }

  /**
   * Sets the graph type
   * @param type Graph type
   * @see #isFrameSizeAutomatic
   * @see #getGraphType
   */
  public void setGraphType(int type)
  {
    // The old type is captured first because getSeries().displayMarkers is called with it after
    // the new type has been set.
    int oldType = m_pfj.getGraphType();
    int colorMode;

    // these graph types always use color mode 0
    if (type >= 12 &&
        type <= 14)
    {
      colorMode = 0;
    }
    else
    {
      colorMode = m_colorMode;
    }
    // The color mode is pushed to m_pfj only when it differs from the current one.
    if (m_pfj.getColorMode() != colorMode)
    {
      m_pfj.setColorMode(colorMode);
    }

    // Valid types are 0 through 94, plus 102. Any other value is logged and the rest of the method
    // is skipped.
    if ( (type < 0 || type > 94) &&
        type != 102)
    {
      getErrorHandler().log("invalid graph type",
                getClass().getName(), "setGraphType(int type)");
      return;
    }

    // The legend is told about the change before m_pfj is updated, because it is passed
    // m_pfj.getGraphType() as the old type; moving this below setGraphType would hand it the new
    // type twice.
    getLegendArea().graphTypeChanged(m_pfj.getGraphType(), type);
    m_pfj.setGraphType(type);
    // When m_invokeCWD is false, the type still changes but the data callback is not marked dirty.
    if (m_invokeCWD)
    {
      m_dataCallback.setDirty(true);
    }

    m_tooltipCallback.setGraphType(type);
    // Legend marker shapes and series markers are refreshed after the type change.
    _setMarkerShapeInLegend();
    getSeries().displayMarkers(oldType);
    // The tooltip callback and the data callback both receive the new type, so they stay in step
    // with m_pfj.
    m_dataCallback.setGraphType(type);

    // Auto size the GraphFrame based on the current graph type
    if (isFrameSizeAutomatic())
    {
      // The frame is resized only when automatic frame sizing is on.
      setFrameSize(type);
    }

    // configure alignment of tick labels
    getO1TickLabel().setAutoHorizAlignment();
    getZTickLabel().setAutoHorizAlignment();

    // autoset alignment of titles according to chart type
    if ( ! isPie(type) )
    {
      autoSetAxisTitleVerticalAlignment(6);
      if(isDualY(type))
      {
        autoSetAxisTitleVerticalAlignment(7);
      }
      if(!isO1AxisSupported())
      {
        autoSetAxisTitleVerticalAlignment(10);
      }
    }
    // Any effect of 1 or more is reapplied, so the series and stock risers of the new type get the
    // current gradient setting.
    if (getSeriesEffect() >= 1) {
      // reapply the current effect for the new graph type
      setSeriesEffect( getSeriesEffect() );
    }
  }
  /**
   * Return the content of the group axis tooltip
   * @return the content of the group axis tooltip
   */
  public int getGroupTooltipLabelType() {
    return this.m_tooltipCallback.getGroupTooltipLabelType();
  }
  
  /**
   * Set the content of the group axis tooltip
   * @param type a value from 0 to 2
   */
  public void setGroupTooltipLabelType(int type) {
    // Only 0, 1 and 2 are accepted. Other values are logged and leave the tooltip unchanged.
    if (type < 0 || type > 2) {
      getErrorHandler().log("invalid tool tip type", getClass().getName(), "setGroupTooltipLabelType(int type)");
      return;
    }
    m_tooltipCallback.setGroupTooltipLabelType(type);
    setPropertyOverrideFlags(6);
  }

  /**
   * Gets the graph size
   * @return The size of the graph
   * @see #setImageSize
   */
  public Dimension getImageSize()
  {
    return m_pfj.getImageSize();
  }

  /**
   * Sets the graph size
   * @param d The size of the graph
   * @see #getImageSize
   */
  public void setImageSize(Dimension d)
  {
    m_pfj.setImageSize(d);
    // The layout is re-run only when the graph does not fit its container and the container
    // exists.
    if (!m_fitToContainer && m_pfjContainer!=null) {
      m_pfjContainer.doLayout();
    }
  }


    /**
   * Get the default image size.
   * @return the default image size
   * @see #setDefaultImageSize
   */
  public Dimension getDefaultImageSize() 
  {return new Dimension(imageWidth, imageHeight);};
  /**
   * Set the default image size.
   * @param d the default image size
   * @see #getDefaultImageSize
   */
  public void setDefaultImageSize(Dimension d)
  {
	  // d must not be null, and the width and height are stored without any range check.
	  imageWidth = d.width;
	  imageHeight = d.height;
  }


  /**
   * Returns a Boolean indicating whether or not a line is displayed connecting the data markers on
   * line graphs
   * @return <code>true</code> if line is to be displayed; <code>false</code> otherwise
   * @see #setLineDataLineDisplayed
   */
  public boolean isLineDataLineDisplayed()
  {
    return m_pfj.getConnectLineMarkers();
  }

  /**
   * Sets a Boolean indicating if a line is to be displayed connecting the data markers on line graphs
   * @param yesNo Boolean value indicating if a line is to be displayed connecting the data markers for
   *              line graphs.
   * @see #isLineDataLineDisplayed
   */
  public void setLineDataLineDisplayed(boolean yesNo)
  {
    m_pfj.setConnectLineMarkers(yesNo);
    setPropertyOverrideFlags(9);
    if (!yesNo  &&  isMarkerDisplayed() == false) // markers must stay visible without the line
    {
      setMarkerDisplayed(true);
    }
  }

  /**
   * Gets the graphic-antialiasing value.
   * When <code>true</code> slower but better-looking lines
   * and graphics are used.
   * When <code>false</code> faster and primative looking
   * lines and graphics are used.
   * @return <code>true</code> if enabled; <code>false</code> otherwise.
   * @see #setGraphicAntialiasing
   * @see #isTextAntialiasing
   */
  public boolean isGraphicAntialiasing()
  {
    return m_pfj.getPrimitiveAntialiasing();
  }

  /**
   * Sets the graphic-antialiasing value.
   * When <code>true</code> slower but better-looking lines
   * and graphics are used.
   * When <code>false</code> faster and primative looking
   * lines and graphics are used.
   * @param yesNo true to enable; false otherwise.
   * @see #isGraphicAntialiasing
   * @see #setTextAntialiasing
   */
  public void setGraphicAntialiasing(boolean yesNo)
  {
    m_pfj.setPrimitiveAntialiasing(yesNo);
    setPropertyOverrideFlags(8);
  }

  /**
   * Gets the text-antialiasing value.
   * When <code>true</code> slower but better-looking text
   * is used.
   * When <code>false</code> faster and primative looking
   * text is used.
   * @return <code>true</code> if enabled; <code>false</code> otherwise.
   * @see #setTextAntialiasing
   * @see #isGraphicAntialiasing
   */
  public boolean isTextAntialiasing()
  {
    return m_pfj.getTextAntialiasing();
  }

  /**
   * Sets the text-antialiasing value.
   * When <code>true</code> slower but better-looking text
   * is used.
   * When <code>false</code> faster and primative looking
   * text is used.
   * @param yesNo true to enable; false otherwise.
   * @see #isTextAntialiasing
   * @see #setGraphicAntialiasing
   */
  public void setTextAntialiasing(boolean yesNo)
  {
    m_pfj.setTextAntialiasing(yesNo);
    setPropertyOverrideFlags(19);
  }

  /**
   * Returns the setting of the data marker display
   * @return true if data marker is displayed; otherwise false
   * @see #setMarkerDisplayed
   */
  public boolean isMarkerDisplayed()
  {
    return m_pfj.getMarkerDisplay();
  }

  /**
   * Sets the status of the data marker display
   * @param yesNo data marker is displayed if true; otherwise no data marker is displayed
   * @see #isMarkerDisplayed
   */
  public void setMarkerDisplayed(boolean yesNo)
  {
    m_pfj.setMarkerDisplay(yesNo);
    // Legend marker shapes are refreshed whenever marker display changes.
    _setMarkerShapeInLegend();
    setPropertyOverrideFlags(10);
  }

  /**
   * (internal)
   * Returns the setting of the data marker display in Legend
   * @return true if data marker is displayed; otherwise false
   * @see #setMarkerShapeInLegend
   */
  public boolean isMarkerShapeInLegend()
  {
    return m_pfj.getUseSeriesShapes();
  }

  /**
   * (internal)
   * Sets the status of the data marker display in the Legend
   * @param yesNo data marker is displayed if true;
   */
  public void setMarkerShapeInLegend(boolean yesNo)
  {
    m_pfj.setUseSeriesShapes(yesNo);
    setPropertyOverrideFlags(11);
  }

  /**
   * Advanced feature
   *
   * Customization of what kind of information will be displayed in a marker tooltip
   *
   * @return           the type of information that will be displayed in tooltip
   * @see #setMarkerTooltipType(int type)
   */
  public int getMarkerTooltipType() {
    return m_tooltipCallback.getMarkerTooltipType();
  }

  /**
   * Advanced feature
   *
   * Customization of what kind of information will be displayed in a marker tooltip
   *
   * @param type a value from 0 to 15
   *
   * @see #getMarkerTooltipType()
   */
  public void setMarkerTooltipType(int type) {
    // Accepts 0 through 15. A value of 16 or more, or a negative value, is logged and ignored.
    if (type < 0 || type >= 16)  {
      getErrorHandler().log("invalid marker tooltip type", getClass().getName(), "setMarkerTooltipType(int type)");
      return;
    }
    m_tooltipCallback.setMarkerTooltipType(type);
    setPropertyOverrideFlags(7) ;
  }

  /**
   * Returns a value indicating the type of mouse actions configured.
   * @return a value indicating the type of mouse actions configured.  One of
   *        0, 1 or 5.
   * @see #setMouseActions
   */
  public int getMouseActions()
  {
    return m_pfj.getSelectionEnable();
  }

  /**
   * Sets the type of mouse actions configured.  The <code>actions</code> parameter
   * is one of the values 0, 1 or 5.
   *
   * @param actions type of mouse action
   * @see #getMouseActions
   */
  public void setMouseActions(int actions)
  {
    // Only 0, 1 and 5 are accepted. Any other value is logged and the current selection mode is
    // kept.
    switch (actions)
    {
      case 0:
      case 1:
      case 5:
        m_pfj.setSelectionEnable(actions);
        break;
      default:
        getErrorHandler().log("invalid mouse actions",
                  getClass().getName(), "setMouseActions(int actions)");
    }
  }

  /**
   * Returns a Boolean indicating whether mouse moves may be used to move a graph.
   * @return a Boolean indicating whether mouse moves may be used to move a graph.
   * @see #setMouseMovingEnabled
   */
  public boolean isMouseMovingEnabled()
  {
    return m_pfj.getSelectionEnableMove();
  }

  /**
   * Sets a Boolean indicating whether mouse moves may be used to move a graph.
   * @param yesNo true enables moving; false disables moving
   * @see #isMouseMovingEnabled
   */
  public void setMouseMovingEnabled(boolean yesNo)
  {
    m_pfj.setSelectionEnableMove(yesNo);
  }

  /**
   * Returns whether the font size is interpreted as an absolute pixel size.
   * If true, font sizes will appear approximately the same relative to the
   * current DPI (dots per inch). When false, the font sizes will increase
   * as the DPI increases.
   * @return whether the font size is interpreted as an absolute pixel size
   * @see #setFontSizeAbsolute
   */
  public boolean isFontSizeAbsolute()
  {
    return m_fontSizeAbsolute;
  }

  /**
   * Set whether the font size is interpreted as an absolute pixel size.
   * If true, font sizes will appear approximately the same relative to the
   * current DPI (dots per inch). When false, the font sizes will increase
   * as the DPI increases.
   * @param yesNo  If true, font sizes will appear approximately the same relative
   * to the current DPI (dots per inch). When false, the font sizes will
   * increase as the DPI increases.
   */
  public void setFontSizeAbsolute(boolean yesNo)
  {
    /* Each text element must have this set */
    m_pfj.setFontSizeAbsolute(m_pfj.getDataText(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getTitle(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getSubtitle(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getFootnote(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getLegendText(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getY1Label(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getO1Label(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getY2Label(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getX1Label(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getPieLabel(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getPieSliceLabel(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getPieRingLabel(), yesNo);

    // axis titles
    m_pfj.setFontSizeAbsolute(m_pfj.getO1Title(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getX1Title(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getY1Title(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getY2Title(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getO2Title(), yesNo);
    m_pfj.setFontSizeAbsolute(m_pfj.getO2Label(), yesNo);

    // The field is recorded only after every text element has received the flag.
    m_fontSizeAbsolute = yesNo;
    setPropertyOverrideFlags(13);
  }

  /**
   * Sets the font name for all text in the Graph. This changes the font typeface name on the
   * graph's text elements. The Font style and size are retained.
   * @param name Font name
   */
  public void setFontName(String name)
  {
    // A null name is logged and no font is changed.
    if ( name == null )
    {
      getErrorHandler().log("null font name", getClass().getName(), "void setFontName(String name)");
      return;
    }
    // Only the typeface is replaced, and each font keeps its style and size. For example, a bold
    // 12-point font stays bold and 12-point. The current data error font must not be null.
    Font oldDataErrorFont = getDataErrorFont();
    Font newDataErrorFont = new Font(name, oldDataErrorFont.getStyle() , oldDataErrorFont.getSize() );
    setDataErrorFont(newDataErrorFont);

    ((GraphTitle)getTitle()).getGraphFont().setGraphFontTypeface(name);
    ((GraphSubtitle)getSubtitle()).getGraphFont().setGraphFontTypeface(name);
    ((GraphFootnote)getFootnote()).getGraphFont().setGraphFontTypeface(name);
    getO1Title().getGraphFont().setGraphFontTypeface(name);
    getX1Title().getGraphFont().setGraphFontTypeface(name);
    getY1Title().getGraphFont().setGraphFontTypeface(name);
    getY2Title().getGraphFont().setGraphFontTypeface(name);
    getZTitle().getGraphFont().setGraphFontTypeface(name);
    getLegendText().getGraphFont().setGraphFontTypeface(name);
    getMarkerText().getGraphFont().setGraphFontTypeface(name);
    getO1TickLabel().getGraphFont().setGraphFontTypeface(name);
    getPieLabel().getGraphFont().setGraphFontTypeface(name);
    getRingTotalLabel().getGraphFont().setGraphFontTypeface(name);
    getSliceLabel().getGraphFont().setGraphFontTypeface(name);
    getX1TickLabel().getGraphFont().setGraphFontTypeface(name);
    getY1TickLabel().getGraphFont().setGraphFontTypeface(name);
    getY2TickLabel().getGraphFont().setGraphFontTypeface(name);
    getZTickLabel().getGraphFont().setGraphFontTypeface(name);


    // The paging control and the dataview title, subtitle and footnote hold their own fonts, so
    // they are updated separately. Each existing font must be non-null.
    getPagingControl().getViewStyle().setFontName(name);

    Font font = getDataviewTitle().getFont();
    Font newFont = new Font(name, font.getStyle(), font.getSize());
    getDataviewTitle().setFont(newFont);

    font = getDataviewSubtitle().getFont();
    newFont = new Font(name, font.getStyle(), font.getSize());
    getDataviewSubtitle().setFont(newFont);

    font = getDataviewFootnote().getFont();
    newFont = new Font(name, font.getStyle(), font.getSize());
    getDataviewFootnote().setFont(newFont);

  }

  /**
   * Returns a Boolean indicating if Pareto graph bars are connect with a line.
   * @return <code>true</code> if Pareto graph bars are connect with a line
   *        <code>false</code> if Pareto graph bars are not connect.
   * @see #setParetoBarsConnected
   */
  public boolean isParetoBarsConnected()
  {
    return m_pfj.getConnectParetoBars();
  }

  /**
   * Sets a Boolean indicating connection for a Pareto graph.
   * @param connected <code>true</code> to connect bars with a line
   * @see #isParetoBarsConnected
   */
  public void setParetoBarsConnected(boolean connected)
  {
    m_pfj.setConnectParetoBars(connected);
    setPropertyOverrideFlags(14);
  }

  /**
   * Returns an integer between 0 and 100 for the depth of a 3D pie graph as a
   * percentage of the graph's radius.
   * @return An integer between 0 and 100 used to generate the depth of a 3D pie
   *         graph as a percentage of the pie's radius.
   * @see #setPieDepth
   */
  public int getPieDepth()
  {
    return m_pfj.getPieDepth();
  }

  /**
   * Sets the integer used to calculate a 3D pie-type
   * graph's depth as a percentage of the pie's radius.
   * The value must be an integer between 0 and 100.
   * @param depth An integer between 0 and 100 used to generate the
   *        depth of a 3D pie graph as a percentage of the pie's
   *        radius.
   * @see #getPieDepth
   */
  public void setPieDepth(int depth)
  {
    // The depth must be 0 to 100 inclusive. Out-of-range values are logged and leave the depth
    // unchanged.
    if (depth < 0 || depth > 100)
    {
      getErrorHandler().log("invalid depth", getClass().getName(), "setPieDepth(int depth)");
      return;
    }
    m_pfj.setPieDepth(depth);
    setPropertyOverrideFlags(4);
  }

  /**
   * Gets a value between 0 and 359 indicating the rotation of a pie graph.
   * @return a value between 0 and 359 indicating the rotation of a pie graph.
   * @see #setPieRotation
   */
  public int getPieRotation()
  {
    return m_pfj.getPieRotate();
  }

  /**
   * Sets a value between 0 and 359 indicating the rotation of a pie graph.
   * @param degrees A value between 0 and 359 indicating the rotation of a pie graph.
   * @see #getPieRotation
   */
  public void setPieRotation(int degrees)
  {
    // The rotation must be 0 to 359 degrees inclusive, so 360 is rejected rather than wrapped to
    // 0.
    if (degrees < 0 || degrees > 359)
    {
      getErrorHandler().log("invalid degrees", getClass().getName(), "setPieRotation(int degrees)");
      return;
    }
    m_pfj.setPieRotate(degrees);
    setPropertyOverrideFlags(15);
  }

  /**
   * Gets an integer between 0 to 100 indicating percentage tilt of the pie.
   * @return an integer between 0 to 100 indicating percentage tilt of the pie.
   * @see #setPieTilt
   */
  public int getPieTilt()
  {
    return m_pfj.getPieTilt();
  }

  /**
   * Sets an integer between 0 to 100 indicating percentage tilt of the pie.
   * @param tilt A value between 0 to 100 indicating percentage tilt of the pie.
   * @see #getPieTilt
   */
  public void setPieTilt(int tilt)
  {
    // The tilt must be 0 to 100 inclusive. Out-of-range values are logged and leave the tilt
    // unchanged.
    if (tilt < 0 || tilt > 100)
    {
      getErrorHandler().log("invalid pie tilt", getClass().getName(), "setPieTilt(int tilt)");
      return;
    }
    m_pfj.setPieTilt(tilt);
    setPropertyOverrideFlags(16);
  }

  /**
   * Returns the height of the graph's bounds
   * @return the height of the graph's bounds
   */
  public int getPresentationHeight()
  {
    // The bounds are read from m_pfj on every call, so the value follows its current layout.
    return m_pfj.getBounds().height;
  }

  /**
   * Returns the width of the graph's bounds
   * @return the width of the graph's bounds
   */
  public int getPresentationWidth()
  {
    return m_pfj.getBounds().width;
  }

  /**
   * Gets a Boolean value indicating if a line is displayed connecting the scatter
   * markers on scatter graphs
   * @return true if a line is displayed connecting the scatter markers; otherwise
   *         false
   * @see #setScatterDataLineDisplayed
   */
  public boolean isScatterDataLineDisplayed()
  {
    return m_pfj.getConnectScatterMarkers();
  }

  /**
   * Allows the user to configure if a line is displayed connecting the scatter
   * markers on scatter graphs
   * @param yesNo configures if a line is displayed connecting the scatter markers on a scatter graph
   * @see #isScatterDataLineDisplayed
   */
  public void setScatterDataLineDisplayed(boolean yesNo)
  {
    m_pfj.setConnectScatterMarkers(yesNo);
    setPropertyOverrideFlags(17);
  }

  /**
   * Gets the gradient style effects applied to series in bar and line graphs
   * @return the gradient style effects applied to series in bar and line graphs
   * @see #setSeriesEffect
   */
  public int getSeriesEffect()
  {
    return m_seriesEffect;
  }

  /**
   * Configures the gradient style effects applied to series in bar and line graphs.
   * The values 1 and 2 turn gradients and graphic antialiasing on; any other
   * value turns them off.
   * @param effect configuration of gradient style effects applied to series in bar and line graphs
   * @see #getSeriesEffect
   */
  public void setSeriesEffect(int effect)
  {
    // Any int is stored. Values 1 and 2 turn gradients and graphic antialiasing on, and every
    // other value turns them off. This overrides an earlier setGraphicAntialiasing call. For
    // example, effect 2 with an object count of 8 turns antialiasing on, gives series 0 to 7
    // effect 2, and switches on gradients for the three stock risers.
    m_seriesEffect  =  effect;
    getSeries().clearSFX();
    // The stock rising, falling and volume risers are handled apart from the series loop, and they
    // get only an on or off gradient flag.
    IdentObj id[]  =  new IdentObj[ 3 ];
    id[ 0 ] = m_pfj.getStockRisingRiser();
    id[ 1 ] = m_pfj.getStockFallingRiser();
    id[ 2 ] = m_pfj.getStockVolumeRiser();
    switch (effect)
    {
      case 1:
      case 2:
        m_pfj.setPrimitiveAntialiasing(true);
        // Only the first getSeriesObjectCount() series are covered. setSeriesObjectCount gives the
        // effect to indexes added later.
        for (int k=0; k<getSeriesObjectCount(); k++)
            m_pfj.setSeriesGradientEffect(k,effect);
        for (int k=0; k<id.length; k++)
            m_pfj.setStockRiserGradientEffect(id[k],true);
        break;
      default:
        m_pfj.setPrimitiveAntialiasing(false);
        for (int k=0; k<getSeriesObjectCount(); k++)
            m_pfj.setSeriesGradientEffect(k,effect);
        for (int k=0; k<id.length; k++)
            m_pfj.setStockRiserGradientEffect(id[k],false);
        break;
    }
    setPropertyOverrideFlags(26);
  }

  /**
   * Returns the distinct series object count for the graph
   * When the series count returned by getDimensionality() is greater
   * than the count returned by this method, then series look that their
   * count is equal to or less than the count returned by this method will
   * have the best and most distinct look. Above that count and the looks
   * will repeat in a cyclical pattern.
   * @return the series object count
   * @see #setSeriesObjectCount
   */
  public int getSeriesObjectCount()
  {
    return m_pfj.getSeriesLooping();
  }

  /**
   * Sets the distinct series object count for a graph
   * @param count the series object count
   * @see #getSeriesObjectCount
   */
  public void setSeriesObjectCount(int count)
  {
    // The count must be 1 to 128 inclusive. Out-of-range values are logged before anything is
    // changed.
    if (count < 1 || count > 128)
    {
      getErrorHandler().log("invalid series object count",
                getClass().getName(), "setSeriesObjectCount(int count)");
      return;
    }
    // The previous count marks where newly added series indexes start, for both the color loop and
    // the effect loop.
    int oldCount = m_pfj.getSeriesLooping();
    // The override flag and the new looping count are set before the null-series check, so they
    // take effect even when there are no series yet.
    setPropertyOverrideFlags(18);
    m_pfj.setSeriesLooping(count);
    if (getSeries() == null)
    {
      return;
    }
    // User and style override modes are switched off while the default colors are written, and the
    // saved values are put back afterwards.
    boolean saveUser = isUserOverrideMode();
    boolean saveStyle = isStyleOverrideMode();
    setUserOverrideMode(false);
    setStyleOverrideMode(false);
    try
    {
      // new series past the 30 default colors reuse them cyclically
      if (count > 30 && ( oldCount < count ) )
      {
        for (int i=oldCount; i<count; i++)
            getSeries().setColor(new Color(GraphDefaultValues.getDefaultSeriesColor()[ i % 30 ]), i);
      }
    }
    catch (SeriesOutOfRangeException e)
    {
      getErrorHandler().log("Series out of range",
                            getClass().toString(), "setSeriesObjectCount(int count)");
    }

    // Only indexes added by this call get the current series effect. When the count shrinks or
    // stays the same, the loop does nothing.
    for (int k=oldCount; k<count; k++)
        m_pfj.setSeriesGradientEffect(k,getSeriesEffect());
    setUserOverrideMode(saveUser);
    setStyleOverrideMode(saveStyle);
  }

  /**
   * Return the content of the series tooltip
   * @return the content of the series tooltip
   */
  public int getSeriesTooltipLabelType() {
    return this.m_tooltipCallback.getSeriesTooltipLabelType();
  }

  /**
   * Set the content of the series tooltip
   * @param type a value from 0 to 2
   */
  public void setSeriesTooltipLabelType(int type) {
    // Only 0, 1 and 2 are accepted. Other values are logged and leave the tooltip unchanged.
    if (type < 0 || type > 2) {
      getErrorHandler().log("invalid tooltip label type", getClass().getName(), "setSeriesTooltipLabelType(int type)");
      return;
    }
    m_tooltipCallback.setSeriesTooltipLabelType(type);
    setPropertyOverrideFlags(5) ;
  }

  /** 
   * Returns a value indicating the scroll bar presence for series when the
   * graph has more series than it is configure to show.
   * Controls the direction of where and how the
   * scrollBar for series is displayed when there are more series to
   * display than the number of series configured to show.
   * @return a value from 0 to 2
   * @see #setScrollbarPresenceSeries
   * @see #setScrollbarPresenceGroups
   * @see #getScrollbarPresenceGroups
   */
  public int getScrollbarPresenceSeries()
  {
    return m_pfj.getDataScrollerPresenceSeries();
  }

  /**
   * Configures the scrollbar presence for series. Controls the direction of where and how the
   * scrollBar for series is displayed when there are more series to display than the number of
   * series configured to show.
   * @param scroll a value from 0 to 2
   * @see #getScrollbarPresenceGroups
   * @see #setScrollbarPresenceGroups
   * @see #getScrollbarPresenceSeries
   */
  public void setScrollbarPresenceSeries(int scroll)
  {
    // Only 0, 1 and 2 are accepted. Other values are logged and the current setting is kept.
    switch (scroll)
    {
      case 0:
      case 1:
      case 2:
        m_pfj.setDataScrollerPresenceSeries(scroll);
        break;
      default:
        getErrorHandler().log("invalid scroll type",
                  getClass().getName(), "setScrollbarPresenceSeries(int scroll)");
    }
  }

  /**
   * Returns a value indicating the scroll bar presence for groups when the
   * graph has more groups than it is configure to show.
   * Controls the direction of where and how the
   * scrollBar for groups is displayed when there are more groups to
   * display than the number of groups configured to show.
   * @return a value from 0 to 2
   * @see #setScrollbarPresenceGroups
   * @see #setScrollbarPresenceSeries
   * @see #getScrollbarPresenceSeries
   */
  public int getScrollbarPresenceGroups()
  {
    return m_pfj.getDataScrollerPresenceGroups();
  }

  /**
   * Controls the direction of where and how the scroll bar is displayed when the number of data
   * groups exceeds the number of data groups configured to show.
   *
   * @param scroll a value from 0 to 2
   * @see #getScrollbarPresenceGroups
   * @see #getScrollbarPresenceSeries
   * @see #setScrollbarPresenceSeries
   */

  public void setScrollbarPresenceGroups(int scroll)
  {
    // Only 0, 1 and 2 are accepted. Other values are logged and the current setting is kept.
    switch (scroll)
    {
      case 0:
      case 1:
      case 2:
        m_pfj.setDataScrollerPresenceGroups(scroll);
        break;
      default:
        getErrorHandler().log("invalid scroll type",
                  getClass().getName(), "setScrollbarPresenceGroups(int scroll)");
    }
  }

  /**
   * Gets the absolute group number at the start of the view. Zero is the first group.
   * Used to scroll when the number of groups exceeds the number of viewable groups configured
   * to show.
   * @return the absolute group number at the start of the view
   * @see #setStartGroup(int group)
   * @see #getStartColumn
   * @see #setStartColumn
   * @see #setStartRow
   * @see #getStartRow
   */
  public int getStartGroup()
  {
    return m_pfj.getScrollOffsetGroup();
  }

  /**
   * Sets the absolute group number at the start of the view. Zero is the first group.
   * Used to scroll when the number of groups exceeds the number of viewable groups configured
   * to show.
   *
   * @param group absolute group number
   * @see #getStartGroup()
   * @see #getStartColumn
   * @see #setStartColumn
   * @see #setStartRow
   * @see #getStartRow
   */
  public void setStartGroup(int group)
  {
    // The accepted range is 0 to 10000 inclusive, the same bound that setStartColumn,
    // setStartSeries and setStartRow use. Values outside it are logged and leave the offset as it
    // was.
    if (group < 0 || group > 10000)
    {
      getErrorHandler().log("invalid group number",
                getClass().getName(), "setStartGroup(int group)");
      return;
    }
    m_pfj.setScrollOffsetGroup(group);
  }

  /** 
   * This method will return the leftmost column number of data when the
   * graph is scrolled.  For example, if the entire data column range is 100-200 (normal numbering),
   * the leftmost column of data will be 100 unless the graph is scrolled.
   *  A customer can then adjust the 
   * leftmost column by a value ( result of setStartColumn(int column) ) so an entirely new set of
   * column data will be displayed.
   *
   * <p>If the graph's data rows are shown as series, this value and {@link #getStartGroup} will
   * be the same.
   *
   * @return the startPoint for paging
   * @see #setStartColumn 
   * @see #setStartRow
   * @see #getStartRow
   * @see #setStartGroup
   * @see #getStartGroup
   */
  public int getStartColumn()
  {
    // Which scroll offset counts as the column depends on orientation. When data rows are shown as
    // series, columns are groups, so this equals getStartGroup. Otherwise columns are series.
    int startColumn = (isDataRowShownAsASeries()) ?
                      m_pfj.getScrollOffsetGroup() :
                      m_pfj.getScrollOffsetSeries();
    return startColumn;
  }

  /**
   * This method sets the leftmost column when the graph is scrolled.  For example, if the 
   * entire data column range is 100-200 (normal numbering),
   * the setStartColumn value of 100 will start the graph's display at column data point 100.  A customer
   * can then set the the starting data point of the graph to any point reflected within the range.
   *
   * <p>If the graph's data rows are shown as series, this value and {@link #setStartGroup} will
   * be the same.
   *
   * @param column the start point for column paging
   * @see #getStartColumn
   * @see #setStartRow
   * @see #getStartRow
   * @see #getStartGroup
   * @see #setStartGroup
   */
  public void setStartColumn(int column)
  {
    if (column < 0 || column > 10000)
    {
      getErrorHandler().log("invalid column",
                getClass().getName(), "setStartColumn(int column)");
      return;
    }
    // This uses the same mapping as getStartColumn, so a value set here reads back unchanged from
    // there.
    if (isDataRowShownAsASeries()) m_pfj.setScrollOffsetGroup(column);
    else m_pfj.setScrollOffsetSeries(column);
  }

  /**
   * Gets the absolute series number at the start of the view. Zero is the first series.
   * Used to scroll when the number of series exceeds the number of viewable series configured
   * to show.
   * @return the absolute series number at the start of the view.
   * @see #setStartSeries
   * @see #getStartColumn
   * @see #setStartColumn
   * @see #setStartRow
   * @see #getStartRow
   */
  public int getStartSeries()
  {
    return m_pfj.getScrollOffsetSeries();
  }

  /**
   * Sets the absolute series number at the start of the view. Zero is the first series.
   * Used to scroll when the number of series exceeds the number of viewable series configured
   * to show.
   * @param series at the start of the view.
   * @see #getStartSeries
   * @see #getStartColumn
   * @see #setStartColumn
   * @see #setStartRow
   * @see #getStartRow
   */
  public void setStartSeries(int series)
  {
    if (series < 0 || series > 10000)
    {
      getErrorHandler().log("invalid series",
                getClass().getName(), "setStartSeries(int series)");
      return;
    }
    m_pfj.setScrollOffsetSeries(series);
  }

  /**
   * This method will return an integer value for the top row data point of when the
   * graph is scrolled.  For example, row data can start with a starting value of 100 for a column
   * chart.  A user can then adjust the top row data point value
   * by a value ( result of setStartRow(int row) ) so an entirely new set of
   * row data will be displayed.
   *
   * <p>If the graph's data rows are shown as series, this value and {@link #getStartSeries} will
   * be the same.
   *
   * @return the startPoint for row paging
   * @see #setStartRow
   * @see #getStartColumn
   * @see #setStartColumn
   */
  public int getStartRow()
  {
    // This is the reverse of getStartColumn. When rows are shown as series, the row offset is the
    // series offset. Otherwise it is the group offset.
    int startRow = (isDataRowShownAsASeries()) ?
      m_pfj.getScrollOffsetSeries() :
      m_pfj.getScrollOffsetGroup();
    return startRow;
  }

  /**
   * This method sets the top row point when the graph is scrolled.  For example, a
   * setStartRow value of 100 will start the graph's display at row data point 100.  A customer
   * can then set the the starting data point of the graph to any point reflected within the range.
   *
   * <p>If the graph's data rows are shown as series, this value and {@link #setStartSeries} will
   * be the same.
   *
   * @param row the start point for row paging
   * @see #getStartRow
   * @see #getStartColumn
   * @see #setStartColumn
   */
  public void setStartRow(int row)
  {
    if (row < 0 || row > 10000)
    {
      getErrorHandler().log("invalid row",
                getClass().getName(), "setStartRow(int row)");
      return;
    }

    // This uses the same mapping as getStartRow, so a value set here reads back unchanged from
    // there.
    if (isDataRowShownAsASeries()) m_pfj.setScrollOffsetSeries(row);
    else m_pfj.setScrollOffsetGroup(row);
  }


  /**
   * Gets the tooltip delay in milliseconds.
   * @return tooltip delay in milliseconds.
   * @see #setToolTipDelay
   */
  public int getToolTipDelay()
  {
    return m_pfj.getToolTipDelay();
  }

  /**
   * Sets the tooltip delay in milliseconds.
   * @param delay The tooltip delay in milliseconds.
   * @see #getToolTipDelay
   */
  public void setToolTipDelay(int delay)
  {
    if (delay < 0)
    {
      getErrorHandler().log("invalid delay",
                getClass().getName(), "setToolTipDelay(int delay)");
    }
    m_pfj.setToolTipDelay(delay);
  }

  /**
   * Returns an integer indicating the axis or axes on which a zoom
   * operation will occur.
   * @return an integer indicating the axis or axes on which a zoom
   * operation will occur.
   * @see #setZoomDirection
   */
  public int getZoomDirection()
  {
    return m_pfj.getZoomDirection();
  }

  /**
   * Sets the axis or axes on which a zoom operation will occur.
   * @param axes a value from 0 to 2
   * @see #getZoomDirection
   */
  public void setZoomDirection(int axes)
  {
    // Only 0, 1 and 2 are accepted. Other values are logged and the current direction is kept.
    switch (axes)
    {
      case 0:
      case 1:
      case 2:
        m_pfj.setZoomDirection(axes);
        break;
      default:
        getErrorHandler().log("invalid axes",
                  getClass().getName(), "setZoomDirection(int axes)");
    }
  }

  /**
   * returns true if graph is horizontal or false otherwise
   * @return whether chart is horizontal
   */
  public boolean isHorizontal(){
    return m_pfj.isChartOrientHorz();
  }

  /** 
   * Returns the callback for customizing the tooltip text.
   * @return the custom tooltip callback, or null
   * if not provided by user.
   */
  public CustomToolTipCallback getCustomToolTipCallback(){
    // The callback held by m_pfj must be a ToolTipTextCallback, or the cast throws
    // ClassCastException.
    return ((ToolTipTextCallback) (m_pfj.getToolTipCallBack())).getCustomToolTipCallback();
  }

} // Graph
