package oracle.dss.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.dss.graph.pfj.Attr;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class LegendArea extends BaseGraphComponent implements UILegendArea, Rect
{
  // style attribute indices
  protected static final int ATTR_FILLCOLOR = 0;
  protected static final int ATTR_FILLTRANSPARENT = 1;
  protected static final int ATTR_BORDERCOLOR = 2;
  protected static final int ATTR_BORDERTRANSPARENT = 3;
  protected static final int ATTR_VISIBLE = 4;
  protected static final int ATTR_ALONGGRAPHEDGE = 5;
  protected static final int ATTR_AUTOMATICPLACEMENT = 6;
  protected static final int ATTR_POSITION = 7;
  protected static final int ATTR_THREEDSURFACEPOSITION = 8;
  protected static final int ATTR_MARKERSPERROWAUTOMATIC = 9;
  protected static final int ATTR_LEGENDMARKERSPERROW = 10;
  protected static final int ATTR_LEGENDTEXTPOSITION = 11;
  protected static final int ATTR_LEGENDORIENTATION = 12;
  /**
   * This is the count of the style indices above, returned by getStylePropertyCount. A new index
   * must stay below it.
   */
  protected static final int ATTR_STYLE_MAXID = 13;

  protected SFX m_sfx;

  public LegendArea(Graph graph)
  {
    super(graph);
    m_identObj = m_pfj.getLegendArea();
    initDefaultValues();
  }

  private void initDefaultValues()
  {
    visible = GraphDefaultValues.isLegendVisible();
    position = GraphDefaultValues.getLegendPosition();
    d_alongGraphEdge = GraphDefaultValues.isLegendAlongGraphEdge();
    d_automaticPlacement = GraphDefaultValues.getLegendAutomaticPlacement();
    borderColor = GraphDefaultValues.getLegendBorderColor();
    fillColor = GraphDefaultValues.getLegendFillColor();
    borderTransparent = GraphDefaultValues.isLegendBorderTransparent();
    fillTransparent = GraphDefaultValues.isLegendFillTransparent();
    d_threeDSurfacePosition = GraphDefaultValues.getLegendThreeDSurfacePosition();
    markersPerRowAutomatic = GraphDefaultValues.isLegendMarkersPerRowAutomatic();
    legendMarkersPerRow = GraphDefaultValues.getLegendMarkersPerRow();
    legendTextPosition = GraphDefaultValues.getLegendTextPosition();
    legendOrientation = GraphDefaultValues.getLegendOrientation();
  }

  /**
   * Returns the SFX object associated with this graph component.
   * @return The SFX object associated with this graph component.
   */
  public SFX getSFX()
  {
    if (m_sfx == null)
      m_sfx = new SFX(m_graph, m_identObj);
    return m_sfx;
  }

  /**
   * Selects one component in the graph object set.
   * @return  true if the component was selected.  false, otherwise.
   * @param series  If the LegendArea belongs to a graph object set, then the series parameter
   * specifies the series axis index of the graph object to be selected.
   * The LegendArea is an object set.  For this object set, there is only
   * a single series associated with it.  Therefore, a value of 0 should be used.
   * @param group  If the LegendArea belongs to a graph object set, then the group parameter
   * specifies the group axis index of the graph object to be selected.
   * The LegendArea is an object set.  For this object set, there is only
   * a single group associated with it.  Therefore, a value of 0 should be used.
   */
  public boolean selectObject(int series, int group)
  {
    m_pfj.setSelection(m_identObj);
    if (m_identObj.equals(m_pfj.getSelectionID()))
      return true;
    else
      return false;
  }

  /**
   * Gets the border color of the legend.
   * @return border color of the legend
   */
  public Color getBorderColor()
  {
    return m_pfj.getBorderColor(m_identObj);
  }

  /**
   * Sets the border color of the legend.
   * @param newColor color of the border
   */
  public void setBorderColor(Color newColor)
  {
    if (newColor == null)
    {
      m_graph.getErrorHandler().log(
        "invalid Color value", this.getClass().toString(),
        "setBorderColor( Color newColor)");
      return;
    }
    m_pfj.setBorderColor(m_identObj, newColor);
    setPropertyOverrideFlags(ATTR_BORDERCOLOR);
  }

  /**
   * Returns whether the border color of the legend is transparent.
   * @return whether the border color of the legend is transparent.
   */
  public boolean isBorderTransparent()
  {
    return m_pfj.getTransparentBorderColor(m_identObj);
  }

  /**
   * Sets whether the border color of the legend is transparent.
   * @param yesNo whether the border color of the legend is transparent.
   */
  public void setBorderTransparent(boolean yesNo)
  {
    m_pfj.setTransparentBorderColor(m_identObj, yesNo);
    setPropertyOverrideFlags(ATTR_BORDERTRANSPARENT);
  }

  /**
   * Gets the fill color of the legend.
   * @return fill color of the legend.
   */
  public Color getFillColor()
  {
    return m_pfj.getFillColor(m_identObj);
  }

  /**
   * Sets the fill color of the legend.
   * @param newColor fill color of the legend.
   */
  public void setFillColor(Color newColor)
  {
    // A null color does not clear the fill color. It only sets fill transparent, so only the
    // transparent flag is marked as overridden.
    if (newColor == null)
    {
      // A null fill color makes the legend transparent.
      setFillTransparent(true);
      return;
    }
    m_pfj.setFillColor(m_identObj, newColor);
    setPropertyOverrideFlags(ATTR_FILLCOLOR);
  }

  /**
   * Returns whether the fill color of the legend is transparent.
   * @return whether the fill color of the legend is transparent.
   */
  public boolean isFillTransparent()
  {
    return m_pfj.getTransparentFillColor(m_identObj);
  }

  /**
   * Sets whether the fill color of the legend is transparent.
   * @param yesNo whether the fill color of the legend is transparent.
   */
  public void setFillTransparent(boolean yesNo)
  {
    m_pfj.setTransparentFillColor(m_identObj, yesNo);
    setPropertyOverrideFlags(ATTR_FILLTRANSPARENT);
  }

  /**
   * Returns whether the legend should automatically set the number of markers displayed per row.
   * @return whether the legend should automatically set the number of markers displayed per row.
   */
  public boolean isMarkersPerRowAutomatic()
  {
    return m_pfj.getLegendAutomatic();
  }

  /**
   * Sets whether the legend should automatically set the number of markers displayed per row.
   * @param yesNo  whether the legend should automatically set the number of markers
   *               displayed per row.
   */
  public void setMarkersPerRowAutomatic(boolean yesNo)
  {
    m_pfj.setLegendAutomatic(yesNo);
    setPropertyOverrideFlags(ATTR_MARKERSPERROWAUTOMATIC);
  }

  /**
   * Gets the number of markers displayed per row.
   * @return the number of markers displayed per row.
   */
  public int getLegendMarkersPerRow()
  {
      return m_pfj.getLegendMarkersPerRow();
  }

  /**
   * Sets the number of markers displayed per row.
   * @param count  the number of markers displayed per row
   */
  public void setLegendMarkersPerRow(int count)
  {
    // Counts from 0 to 9999 are accepted. Anything else is logged and dropped, with no override
    // flag set.
    if (count < 0 || count > 9999)
    {
      m_graph.getErrorHandler().log(
        "invalid number of legend markers", this.getClass().getName(),
        "setLegendMarkersPerRow(int count)");
      return;
    }
    m_pfj.setLegendMarkersPerRow(count);
    setPropertyOverrideFlags(ATTR_LEGENDMARKERSPERROW);
  }

  /**
   * Gets the position of the marker legend text.
   * @return position of the marker legend text.
   */
  public int getLegendTextPosition()
  {
    return m_pfj.getLegendMarkerPosition();
  }

  /**
   * Sets the position of the marker legend text.
   * @param mode position of the marker legend text.
   */
  public void setLegendTextPosition(int mode)
  {
    // Valid modes are 0 to 4, matching the five legendTextPosition strings in getXML and setXML.
    if (mode > 4 || mode < 0)
    {
      m_graph.getErrorHandler().log(
        "Invalid parameter", this.getClass().getName(),
        "setLegendTextPosition");
    }
    else {
      m_pfj.setLegendMarkerPosition(mode);
      setPropertyOverrideFlags(ATTR_LEGENDTEXTPOSITION);
    }
  }

  /**
   * Gets the orientation of the legend.
   * @return the orientation of the legend.
   */
  public int getLegendOrientation()
  {
    return m_pfj.getLegendOrient();
  }

  /**
   * Sets the orientation of the legend.
   * @param orient  the orientation of the legend.
   */
  public void setLegendOrientation(int orient)
  {
    // Valid values are 0 to 2: vertical, horizontal and automatic.
    if (orient > 2 || orient < 0)
    {
      m_graph.getErrorHandler().log(
        "Invalid parameter", this.getClass().getName(),
        "setLegendOrientation");
    }
    else {
      m_pfj.setLegendOrient(orient);
      setPropertyOverrideFlags(ATTR_LEGENDORIENTATION);
    }
  }

  /**
   * Returns the topmost edge of the legend area.
   * @return The topmost edge of the legend area.
   * @see UILegendArea
   */
  public int getPosition()
  {
    return m_position;
  }

  /**
   * Sets the topmost edge of the legend area.
   * @param position  The topmost edge of the legend area.
   * @see UILegendArea
   */
  public void setPosition(int position)
  {
    switch (position)
    {
      case 0:
      case 1:
      case 2:
      case 3:     // valid position parameter
        m_position = position;
        setAutomaticPosition(position, true);
        setRectDefault(true);
        m_automaticPlacement = 0;
        // The override flag follows the active kind, because the live position belongs to
        // whichever kind is current.
        if (m_bThreeDSurfaceGraph)
          setPropertyOverrideFlags(ATTR_THREEDSURFACEPOSITION);
        else
          setPropertyOverrideFlags(ATTR_POSITION);
        break;
      default:
        // invalid position parameter
        m_graph.getErrorHandler().log("invalid position",  this.getClass().getName(),
          "setPosition(int position)");
        break;
    }
  }

  /**
   * Whether the legend area should abut the graph edge.
   * @param alongEdge whether the legend area should abut the graph edge.
   * @see UILegendArea
   */
  public void setAlongGraphEdge(boolean alongEdge)
  {
    m_bAlongGraphEdge = alongEdge;
    setAutomaticPosition(getAutomaticPosition(), true);
    setRectDefault(true);
    m_alternatePFJRect = getDefaultPFJRect(m_alternatePosition, m_bAlongGraphEdge);
    _setStandardRectDefault(true);
    _setThreeDSurfaceRectDefault(true);
    // When along-edge is true, titles were already adjusted inside setAutomaticPosition, so this
    // only covers the off case.
    if (m_bAlongGraphEdge == false)
        m_graph.adjustTitlesForLegendAlongEdge(getAutomaticPosition(), alongEdge);

    setPropertyOverrideFlags(ATTR_ALONGGRAPHEDGE);
  }

  /**
   * Returns whether the legend area should abut the graph edge.
   * @return whether the legend area should abut the graph edge.
   * @see UILegendArea
   */
  public boolean isAlongGraphEdge()
  {
    return m_bAlongGraphEdge;
  }

  /**
   * Sets whether the legend area should automatically be placed.
   * @param placement whether the legend area should automatically be placed.
   */
  public void setAutomaticPlacement(int placement)
  {
    if ((placement < 0) || (placement > 1))
    {
      m_graph.getErrorHandler().log(
        "invalid value for AutomaticPlacement",
        this.getClass().getName(), "public void setAutomaticPlacement(int placement)");
      return;
    }
    // The automatic position is reset to the current explicit position, and the graph is marked
    // for recalculation.
    m_automaticPlacement = placement;
    m_automaticPosition = m_position;
    m_pfj.needRecalc(); // mark graph to be recalced
    setPropertyOverrideFlags(ATTR_AUTOMATICPLACEMENT);
  }

  /**
   * Returns whether the legend placement is set to automatic.
   * @return whether the legend placement is set to automatic.
   */
  public int getAutomaticPlacement()
  {
    return m_automaticPlacement;
  }

  /**
   * Gets the rectangle for this rectangular graph component.
   * @return rectangle for this rectangular graph component.
   */
  public Rectangle getRect()
  {
    // The store keeps the rect with a bottom-left origin, and callers get a top-left one, so y
    // moves up by the height. For example, a store rect at y=-16000 with height 2063 comes back
    // with y=-13937. The copy keeps the stored rect unchanged.
    Rectangle rect = new Rectangle(m_pfj.getRect(m_identObj));
    // Flip the rect so that its origin is the top left corner.
    rect.y += rect.height;
    return rect;
  }

  /**
   * Sets the rectangle for this rectangular graph component.
   * @param loc  rectangle for this rectangular graph component.
   */
  public void setRect(Rectangle loc)
  {
    // Flip the top-left-origin rect back to the bottom-left origin.
    Rectangle rect = new Rectangle(loc);
    // This reverses the flip done in getRect. A rect set here and read back through getRect
    // returns the same x, y, width and height.
    rect.y -= rect.height;
    m_pfj.setRect(m_identObj, rect);
    // The position is derived from where the rect now sits, so it must follow the store update.
    // That call also turns placement to 0 and clears along-edge.
    setPositionForRect();
    // An explicit rect means the frame may no longer be sized automatically. The rect is also no
    // longer the default one, so getRectXML will write it out.
    m_graph.setFrameSizeAutomatic(false);
    setRectDefault(false);
  }

  /**
   * Returns whether this graph component should be drawn.
   * @return whether this graph component should be drawn.
   */
  public boolean isVisible()
  {
    return m_pfj.getDisplay(m_identObj);
  }

  /**
   * Sets whether this graph component should be drawn.
   * @param yesNo whether this graph component should be drawn.
   */
  public void setVisible(boolean yesNo)
  {
    m_pfj.setDisplay(m_identObj, yesNo);
    setPropertyOverrideFlags(ATTR_VISIBLE);
  }

  /**
   * This starts from the current rect of the chosen kind, so any of height, width, x or y missing
   * from the node keeps its present value.
   */
  private void setRectXML(ObjectNode node, boolean bThreeDSurfaceRect)
  {
    Rectangle rect = null;
    if (bThreeDSurfaceRect)
      rect = _getThreeDSurfaceRect();
    else
      rect = _getStandardRect();

    PropertyNode pNode = node.getProperty("height");
    if (pNode != null)
      rect.height = pNode.getValueAsInteger();
    pNode = node.getProperty("width");
    if (pNode != null)
      rect.width = pNode.getValueAsInteger();
    pNode = node.getProperty("x");
    if (pNode != null)
      rect.x = pNode.getValueAsInteger();
    pNode = node.getProperty("y");
    if (pNode != null)
      rect.y = pNode.getValueAsInteger();

    if (bThreeDSurfaceRect)
      _setThreeDSurfaceRect(rect);
    else
      _setStandardRect(rect);
  }

  /**
   * Returns null when the rect is still the default and allProperties is false, so untouched rects
   * are left out of the XML.
   */
  private ObjectNode getRectXML(boolean allProperties, boolean bThreeDSurfaceRect)
  {
    boolean nodeExists = false;
    Rectangle rect = null;
    boolean bRectDefault = true;
    ObjectNode node = new ObjectNode("Rect");
    if (bThreeDSurfaceRect)
    {
      rect = _getThreeDSurfaceRect();
      bRectDefault = _isThreeDSurfaceRectDefault();
    }
    else
    {
      rect = _getStandardRect();
      bRectDefault = _isStandardRectDefault();
    }
    if (allProperties || bRectDefault == false)
    {
      node.addProperty("height", rect.height);
      node.addProperty("width", rect.width);
      node.addProperty("x", rect.x);
      node.addProperty("y", rect.y);
      nodeExists = true;
    }

    if (nodeExists)
      return node;
    return null;
  }

  /**
   * When allProperties is set, getRectXML always returns a node, so the add here never gets null.
   */
  private ObjectNode getThreeDSurfaceRectXML(boolean allProperties)
  {
    ObjectNode node = new ObjectNode(NAME_THREEDSURFACERECT);
    boolean nodeExists = false;
    ObjectNode rectNode = getRectXML(allProperties, true);
    if (allProperties || rectNode != null)
    {
      node.addProperty(rectNode);
      nodeExists = true;
    }
    if (nodeExists)
      return node;
    return null;
  }


  /**
   * Convert position flag to XML value; xml value is a string
   *
   */
  protected String convertLegendAreaPositionToString(int value)
  {
    String lAPosition = "LAP_BOTTOM";
    switch (value)
    {
      case 0:
        lAPosition = "LAP_TOP";
        break;
      case 1:
        lAPosition = "LAP_BOTTOM";
        break;
      case 2:
        lAPosition = "LAP_RIGHT";
        break;
      case 3:
        lAPosition = "LAP_LEFT";
        break;
    }
    return lAPosition;
  }


  /**
   * Convert position XML value to graph integer value (attribute)
   *
   */
  protected int convertLegendAreaPositionToInt(String string)
  {
    if (string.equals("LAP_TOP"))
      return 0;
    else if (string.equals("LAP_BOTTOM"))
      return 1;
    else if (string.equals("LAP_RIGHT"))
      return 2;
    else if (string.equals("LAP_LEFT"))
      return 3;
    return -1;
  }

  /**
   * Any value other than 0 writes AP_ALWAYS.
   */
  private String _convertAutomaticPlacementToString(int placement)
  {
    switch (placement)
    {
      case 0:
        return "AP_NEVER";
      case 1:
        return "AP_ALWAYS";
      default:
        return "AP_ALWAYS";
    }
  }

  private int _convertAutomaticPlacementToInt(String placement)
  {
    if (placement.equals("AP_NEVER"))
      return 0;
    else if (placement.equals("AP_ALWAYS"))
      return 1;
    return -1;
  }

  /**
   * This restores placement state and both rect-default flags. It then rebuilds the override
   * flags, so all properties count as not overridden again.
   */
  protected void resetToDefault()
  {
    m_position = position;
    m_automaticPosition = position;
    m_bAlongGraphEdge = GraphDefaultValues.isLegendAlongGraphEdge();
    m_automaticPlacement = GraphDefaultValues.getLegendAutomaticPlacement();
    m_alternatePosition = d_threeDSurfacePosition;
    // The alternate rect is rebuilt from the surface default position. The live graph kind is
    // reset to standard to match.
    m_alternatePFJRect = getDefaultPFJRect(d_threeDSurfacePosition, isAlongGraphEdge());
    m_bThreeDSurfaceGraph = false;
    m_bStandardRectDefault = true;
    m_bThreeDSurfaceRectDefault = true;
    createPropertyOverrideFlags();
  }

  /**
   * This swaps state only when the graph crosses between the surface types (12 to 14) and the
   * others. The live position and rect trade places with the alternate pair, so each kind keeps
   * its own legend layout. Changes inside one kind leave the state untouched.
   */
  protected void graphTypeChanged(int oldType, int newType)
  {
    boolean bOldThreeD = _isThreeDSurfaceGraph(oldType);
    boolean bNewThreeD = _isThreeDSurfaceGraph(newType);
    if ((bOldThreeD && bNewThreeD == false) || (bOldThreeD == false && bNewThreeD))
    {
      int tmpPos = m_alternatePosition;
      m_alternatePosition = getPosition();
      m_position = tmpPos;
      m_automaticPosition = tmpPos;

      // Swap rects
      Rectangle tempRect = new Rectangle(m_pfj.getRect(m_identObj));
      m_pfj.setRect(m_identObj, m_alternatePFJRect);
      m_alternatePFJRect = tempRect;
    }
    // This is updated after the swap. All of the _get/_set helpers use it to decide whether the
    // live or the alternate state is meant.
    m_bThreeDSurfaceGraph = bNewThreeD;
  }

  protected void setRectDefault(boolean bDefault)
  {
    if (m_bThreeDSurfaceGraph)
      _setThreeDSurfaceRectDefault(bDefault);
    else
      _setStandardRectDefault(bDefault);
  }

  /**
   * These are default rects in the store's bottom-left coordinates, spanning -16000 to 16000 on
   * each axis. Along-edge rects touch the border; for example, the top one ends at
   * 13937+2063=16000. Any position outside 0 to 3 is logged and returns null.
   */
  Rectangle getDefaultPFJRect(int position, boolean bAlongGraphEdge)
  {
    switch (position)
    {
      case 0:
        if (bAlongGraphEdge)
          return new Rectangle(-16000, 13937, 32000, 2063);
        else
          return new Rectangle(-12432, 10394, 25072, 2063);
      case 1:
        if (bAlongGraphEdge)
          return new Rectangle(-16000, -16000, 32000, 2063);
        else
          return new Rectangle(-12540, -13966, 25072, 2063);
      case 3:
        if (bAlongGraphEdge)
          return new Rectangle(-16000, -16000, 5535, 32000);
        else
          return new Rectangle(-15405, -13255, 5535, 25051);
      case 2:
        if (bAlongGraphEdge)
          return new Rectangle(10465, -16000, 5535, 32000);
        else
          return new Rectangle(10141, -13239, 5535, 25051);
      default:
        m_graph.getErrorHandler().log("invalid position",
          this.getClass().getName(), "_getDefaultRectForPosition(int position)");
        return null;
    }
  }

  /**
   * This sends the default rect for the edge to the store and switches frame sizing back to
   * automatic. The frame is then resized for the current graph type.
   */
  void setAutomaticPosition(int position, boolean reset)
  {
    switch (position)
    {
      case 0:
      case 1:
      case 2:
      case 3:     // valid position parameter
        m_pfj.putToLookNoCalc(m_pfj.getLegendArea(), Attr.LegendAreaRect,
          getDefaultPFJRect(position, isAlongGraphEdge()), !reset);
        m_automaticPosition = position;

        m_graph.setFrameSizeAutomatic(true);
        m_graph.setFrameSize(m_graph.getGraphType());
        if (isAlongGraphEdge())
          m_graph.adjustTitlesForLegendAlongEdge(getAutomaticPosition(), isAlongGraphEdge());

        break;
      default:
        // invalid position parameter
        m_graph.getErrorHandler().log("invalid position",  this.getClass().getName(),
          "void setAutomaticPosition(int position)");
        break;
    }
  }

  int getAutomaticPosition()
  {
    return m_automaticPosition;
  }

  int calcAutomaticPosition()
  {
    if (_isThreeDSurfaceGraph(m_graph.getGraphType()))
      return d_threeDSurfacePosition;
    return _calcAutomaticPosition();
  }

  /**
   * This picks bottom (1) or right (2) from the space left for the plot. The measure starts from
   * the image size, then subtracts visible title heights and scales for axes and labels.
   */
  private int _calcAutomaticPosition()
  {
    Dimension imageSize = null;
    // The live component size is used only while the graph is shown and fitted to its container.
    // Otherwise the configured image size is used.
    if (m_graph.isShowing() && m_graph.isFitToContainer())
      imageSize = m_pfj.getSize();
    else
      imageSize = m_graph.getImageSize();

    double availableWidth  = imageSize.width;
    double availableHeight = imageSize.height;

    if (m_graph.getTitle().isVisible())
    {
      Rectangle titleRect = null;
      titleRect = m_pfj.getRect(m_pfj.getTitle());
      availableHeight -= m_pfj.getVC().virtToDestHeight(titleRect.height);
    }
    if (m_graph.getSubtitle().isVisible())
    {
      Rectangle subtitleRect = null;
      subtitleRect = m_pfj.getRect(m_pfj.getSubtitle());
      availableHeight -= m_pfj.getVC().virtToDestHeight(subtitleRect.height);
    }
    if (m_graph.getFootnote().isVisible())
    {
      Rectangle footnoteRect = null;
      footnoteRect = m_pfj.getRect(m_pfj.getFootnote());
      availableHeight -= m_pfj.getVC().virtToDestHeight(footnoteRect.height);
    }
    // An O1 axis takes width in horizontal graphs. In vertical graphs it takes height, but only
    // for rotation values 1 or 2.
    if (m_graph.isO1AxisSupported() && m_graph.getO1Axis().isVisible())
    {
      if (m_graph.isHorizontal())
        availableWidth *= 0.8;
      else
      {
        int textRotation = m_graph.getO1TickLabel().getTextRotation();
        if (textRotation == 1 ||
            textRotation == 2)
          availableHeight *= 0.8;
      }
    }

    int graphType = m_graph.getGraphType();
    if (_isDualY(graphType) && m_graph.getY1Axis().isVisible() &&
      m_graph.getY2Axis().isVisible())
    {
      if (m_graph.isHorizontal())
        availableHeight *= 0.9;
      else
        availableWidth *= 0.9;
    }
    if (_isPie(graphType) && m_graph.getSliceLabel().isVisible())
      availableWidth *= 0.9;
    if (graphType == Graph.PIE_BAR || graphType == Graph.RING_BAR)
      availableWidth *= 0.9;
    // Types 67 and 68 need the width to exceed 1.4 times the height before the legend goes right.
    // For example, a 400x300 image with a 30-high title leaves 400 against 270*1.4=378, which
    // gives 2.
    if (graphType == Graph.RADAR_LINE || graphType == Graph.RADAR_AREA)
    {
      if (availableWidth > availableHeight * 1.4)
        return 2;
      else
        return 1;
    }
    else if (graphType == Graph.POLAR || graphType == Graph.POLAR_2Y)
    {
      if (availableWidth > availableHeight * 1.2)
        return 2;
      else
        return 1;
    }
    else
    {
      // Ties between height and width go right (2).
      if (availableHeight > availableWidth)
        return 1; // graph is taller than wider
      else
        return 2; // graph is wider than taller
    }
  }

  /**
   * The listed graph types return false; all others return true.
   */
  boolean isSupported(int graphType)
  {
    switch(graphType)
    {
      case 0:
      case 1:
      case 2:
      case 4:
      case 5:
      case 6:
      case 7:
      case 9:
      case 10:
      case 70:
      case 71:
      case 72:
      case 76:
      case 84:
      case 85:
      case 86:
      case 102:
        return false;
    }
    return true;
  }

  /**
   * This maps the centre of the stored rect to the nearest edge. Y grows upward here, so a
   * positive centre y means the upper half. The result goes to both m_position and
   * m_automaticPosition, and it always clears along-edge and sets placement to 0.
   */
  void setPositionForRect()
  {
     Rectangle rect = m_pfj.getRect(m_identObj);

     m_automaticPlacement = 0;

     // Integer halves are used. For example, the right along-edge rect (10465, -16000, 5535,
     // 32000) has its centre at (13232, 0).
     int centerX = rect.x + rect.width/2;
     int centerY = rect.y + rect.height/2;

     // A centre y of exactly 0 falls into the lower branch. In that branch, a tie between |x| and
     // |y| yields bottom (1). In the upper branch, a tie yields a side (3 or 2). For the example
     // centre (13232, 0), the result is 2.
     if (centerY > 0)
     {
       if (centerX < 0)
       {
         if (Math.abs(centerY) > Math.abs(centerX))
         {
           m_position = 0;
           m_automaticPosition = 0;
         }
         else
         {
           m_position = 3;
           m_automaticPosition = 3;
         }
       } else {
         if (Math.abs(centerY) > Math.abs(centerX))
         {
           m_position = 0;
           m_automaticPosition = 0;
         }
         else
         {
           m_position = 2;
           m_automaticPosition = 2;
         }
       }
     }
     else
     {
       if (centerX < 0)
       {
         if (Math.abs(centerY) < Math.abs(centerX))
         {
           m_position = 3;
           m_automaticPosition = 3;
         }
         else
         {
           m_position = 1;
           m_automaticPosition = 1;
         }
       }
       else {
         if (Math.abs(centerY) < Math.abs(centerX))
         {
           m_position = 2;
           m_automaticPosition = 2;
         }
         else
         {
           m_position = 1;
           m_automaticPosition = 1;
         }
       }
     }
     m_bAlongGraphEdge = false;
  }

  private boolean _isDualY(int graphType)
  {
    switch(graphType)
    {
      case 19:
      case 20:
      case 21:
      case 22:
      case 26:
      case 27:
      case 28:
      case 29:
      case 33:
      case 34:
      case 38:
      case 39:
      case 43:
      case 44:
      case 45:
      case 46:
      case 50:
      case 51:
      case 52:
      case 53:
      case 62:
      case 64:
      case 71:
      case 74:
      case 75:
      case 77:
      case 78:
      case 80:
      case 81:
      case 82:
      case 83:
      case 84:
      case 88:
      case 91:
      case 92:
        return true;
    }
    return false;
  }

  private boolean _isPie(int graphType)
  {
     switch (graphType)
     {
      case 55:
      case 56:
      case 57:
      case 58:
      case 59:
      case 60:
      case 93:
      case 94:
       return true;
     }
     return false;
  }
  
  private boolean _isThreeDSurfaceGraph(int type)
  {
    return (type == 12 || type == 13 || type == 14);
  }

  private Rectangle _getThreeDSurfaceRect()
  {
    return _getLegendRect(true);
  }

  private void _setThreeDSurfaceRect(Rectangle rect)
  {
    _setLegendRect(rect, true);
  }

  private int _getThreeDSurfacePosition()
  {
    return _getLegendPosition(true);
  }

  private void _setThreeDSurfacePosition(int position)
  {
    _setLegendPosition(position, true);
    setPropertyOverrideFlags(ATTR_THREEDSURFACEPOSITION);
  }

  private boolean _isThreeDSurfaceRectDefault()
  {
    return m_bThreeDSurfaceRectDefault;
  }

  private void _setThreeDSurfaceRectDefault(boolean b)
  {
    m_bThreeDSurfaceRectDefault = b;
  }

  private Rectangle _getStandardRect()
  {
    return _getLegendRect(false);
  }

  private void _setStandardRect(Rectangle rect)
  {
    _setLegendRect(rect, false);
  }

  private int _getStandardPosition()
  {
    return _getLegendPosition(false);
  }

  private void _setStandardPosition(int position)
  {
    _setLegendPosition(position, false);
    setPropertyOverrideFlags(ATTR_POSITION);
  }

  private boolean _isStandardRectDefault()
  {
    return m_bStandardRectDefault;
  }

  private void _setStandardRectDefault(boolean b)
  {
    m_bStandardRectDefault = b;
  }

  /**
   * The live rect is returned only when the requested kind matches the current graph kind.
   * Otherwise the stored alternate is returned, flipped the same way as in getRect.
   */
  private Rectangle _getLegendRect(boolean bThreeDSurface)
  {
    if ((bThreeDSurface && m_bThreeDSurfaceGraph) ||
        (bThreeDSurface == false && m_bThreeDSurfaceGraph == false))
    {
      return getRect();
    }

    Rectangle rect = new Rectangle(m_alternatePFJRect);
    // Flip the rect so that its origin is the top left corner.
    rect.y += rect.height;
    return rect;
  }

  private void _setLegendRect(Rectangle rect, boolean bThreeDSurface)
  {
    if ((bThreeDSurface && m_bThreeDSurfaceGraph) ||
         (bThreeDSurface == false && m_bThreeDSurfaceGraph == false))
    {
      setRect(rect);
    }
    else
    {
      // The alternate is written directly and is never sent to the store. Unlike setRect, this
      // does not touch position, frame sizing or the default flags.
      m_alternatePFJRect = new Rectangle(rect);
      // Flip the top-left-origin rect back to the bottom-left origin.
      m_alternatePFJRect.y -= m_alternatePFJRect.height;
    }
  }

  private int _getLegendPosition(boolean bThreeDSurface)
  {
    if ((bThreeDSurface && m_bThreeDSurfaceGraph) ||
        (bThreeDSurface == false && m_bThreeDSurfaceGraph == false))
    {
      return getPosition();
    }
    return m_alternatePosition;
  }

  private void _setLegendPosition(int position, boolean bThreeDSurface)
  {
    if ((bThreeDSurface && m_bThreeDSurfaceGraph) ||
        (bThreeDSurface == false && m_bThreeDSurfaceGraph == false))
    {
      setPosition(position);
    }
    else
    {
      // An inactive-kind position only replaces the alternate rect with the default for that edge.
      // It does not log bad values: a -1 here makes getDefaultPFJRect log an error and return
      // null.
      m_alternatePosition = position;
      m_alternatePFJRect = getDefaultPFJRect(m_alternatePosition, isAlongGraphEdge());
    }
  }

  protected String getComponentName()
  {
    return "LegendArea";
  }

  protected int getStylePropertyCount()
  {
    return ATTR_STYLE_MAXID;
  }

  /**
   * Only values that are all-requested or flagged as overridden by the user are written. The node
   * is returned only if something was added; otherwise the result is null.
   */
  protected ObjectNode getXML(boolean allProperties, boolean allOverriddenProperties)
  {     // if allproperties == true, get all values

      ObjectNode node = new ObjectNode(getComponentName());
      boolean nodeExists = false;
      if (allProperties || isUserOverrideFlag(ATTR_VISIBLE))
      {
          node.addProperty("visible", isVisible());
          nodeExists = true;
      }
      if (allProperties || isUserOverrideFlag(ATTR_ALONGGRAPHEDGE))
      {
          node.addProperty(alongGraphEdgeName, isAlongGraphEdge());
          nodeExists = true;
      }
      if (allProperties || isUserOverrideFlag(ATTR_AUTOMATICPLACEMENT))
      {
          node.addProperty(automaticPlacementName, _convertAutomaticPlacementToString(getAutomaticPlacement()));
          nodeExists = true;
      }
      if (allProperties || isUserOverrideFlag(ATTR_POSITION))
      {
          node.addProperty("position", convertLegendAreaPositionToString(_getStandardPosition()));
          nodeExists = true;
      }
      if (allProperties || isUserOverrideFlag(ATTR_THREEDSURFACEPOSITION))
      {
          node.addProperty(threeDSurfacePositionName, convertLegendAreaPositionToString(_getThreeDSurfacePosition()));
          nodeExists = true;
      }
      
      if (allProperties || this.isUserOverrideFlag(ATTR_BORDERCOLOR))
      {
          // getRGB includes alpha, so the hex string carries all four channels.
          node.addProperty("borderColor",BaseGraphComponent.toHexString(this.getBorderColor().getRGB()));
          nodeExists = true;
      }
      if (allProperties || this.isUserOverrideFlag(ATTR_FILLCOLOR))
      {
          node.addProperty("fillColor",BaseGraphComponent.toHexString(this.getFillColor().getRGB()));
          nodeExists = true;
      }
      
      if (allProperties || isUserOverrideFlag(ATTR_BORDERTRANSPARENT))
      {
          node.addProperty("borderTransparent", isBorderTransparent());
          nodeExists = true;
      }
      if (allProperties || isUserOverrideFlag(ATTR_FILLTRANSPARENT))
      {
          node.addProperty("fillTransparent", isFillTransparent());
          nodeExists = true;
      }
      if (allProperties || isUserOverrideFlag(ATTR_MARKERSPERROWAUTOMATIC))
      {
          node.addProperty("markersPerRowAutomatic", isMarkersPerRowAutomatic());
          nodeExists = true;
      }
      if (allProperties || isUserOverrideFlag(ATTR_LEGENDMARKERSPERROW))
      {
          node.addProperty("legendMarkersPerRow", getLegendMarkersPerRow());
          nodeExists = true;
      }
      if (allProperties || isUserOverrideFlag(ATTR_LEGENDTEXTPOSITION))
      {
          int tmp = getLegendTextPosition();
          if (tmp == 0)
              node.addProperty("legendTextPosition", "LTP_ON_RIGHT");
          else if (tmp == 1)
              node.addProperty("legendTextPosition", "LTP_ON_LEFT");
          else if (tmp == 2)
              node.addProperty("legendTextPosition", "LTP_BELOW");
          else if (tmp == 3)
              node.addProperty("legendTextPosition", "LTP_ABOVE");
          else if (tmp == 4)
              node.addProperty("legendTextPosition", "LTP_ON_MWRKER");
          nodeExists = true;
      }
      if (allProperties || isUserOverrideFlag(ATTR_LEGENDORIENTATION))
      {
          int tmp = getLegendOrientation();
          if (tmp == 2)
              node.addProperty("legendOrientation", "LO_AUTOMATIC");
          else if (tmp == 1)
              node.addProperty("legendOrientation", "LO_HORIZONTAL");
          else if (tmp == 0)
              node.addProperty("legendOrientation", "LO_VERTICAL");
          nodeExists = true;
      }

      // The standard rect is written only when it is not the default or when allProperties is set.
      // The surface rect is nested inside its own node.
      ObjectNode rectXML = getRectXML(allProperties, false);
      if (rectXML != null)
      {
          node.addProperty(rectXML);
          nodeExists = true;
      }

      ObjectNode threeDSurfaceRectXML = getThreeDSurfaceRectXML(allProperties);
      if (threeDSurfaceRectXML != null)
      {
          node.addProperty(threeDSurfaceRectXML);
          nodeExists = true;
      }

      ContainerNode sfxNode = getSFX().getXML(allProperties, allOverriddenProperties);
      if (sfxNode != null)
      {
          node.addContainer(sfxNode);
          nodeExists = true;
      }

      if (nodeExists)
          return node;
      return null;
  }

  /**
   * The order of these steps matters. Positions are applied before alongGraphEdge, because
   * setAlongGraphEdge re-derives the rects and resets both rect-default flags. Saved rects are
   * applied only when the legend is not along the edge.
   */
  protected void setXML(ObjectNode node, boolean allProperties)
  {
      PropertyNode pNode;

      pNode = node.getProperty("visible");
      if (pNode != null)
          setVisible(pNode.getValueAsBoolean());
      pNode = node.getProperty("position");
      if (pNode != null)
          _setStandardPosition(convertLegendAreaPositionToInt(pNode.getValueAsString()));
      pNode = node.getProperty(threeDSurfacePositionName);
      if (pNode != null)
          _setThreeDSurfacePosition(convertLegendAreaPositionToInt(pNode.getValueAsString()));
      pNode = node.getProperty(alongGraphEdgeName);
      if (pNode != null)
          setAlongGraphEdge(pNode.getValueAsBoolean());
      if (isAlongGraphEdge() == false)
      {
          // A rect read from XML goes through setRect for the live kind. That sets placement to 0,
          // so placement is read afterwards and any saved value wins.
          ObjectNode rectXML = node.getPropertyValueAsObjectNode("Rect", true);
          if (rectXML != null)
              setRectXML(rectXML, false);

          ObjectNode threeDSurfaceRectXML = node.getPropertyValueAsObjectNode(NAME_THREEDSURFACERECT, true);
          if (threeDSurfaceRectXML != null)
          {
              ObjectNode rectNode = threeDSurfaceRectXML.getPropertyValueAsObjectNode("Rect", true);
              if (rectNode != null)
                  setRectXML(rectNode, true);
          }
      }
      // An unknown placement string maps to -1. setAutomaticPlacement then logs it and leaves the
      // value unchanged.
      pNode = node.getProperty(automaticPlacementName);
      if (pNode != null)
          setAutomaticPlacement(_convertAutomaticPlacementToInt(pNode.getValueAsString()));

      pNode = node.getProperty("borderColor");
      if (pNode != null)
          setBorderColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())));
      pNode = node.getProperty("fillColor");
      if (pNode != null)
          setFillColor(new Color(BaseGraphComponent.hexStringToInt(pNode.getValueAsString())));

      ContainerNode sfx = node.getContainer("SFX");
      if (sfx != null)
          getSFX().setXML(sfx, allProperties);

      pNode = node.getProperty("borderTransparent");
      if (pNode != null)
          setBorderTransparent(pNode.getValueAsBoolean());
      pNode = node.getProperty("fillTransparent");
      if (pNode != null)
          setFillTransparent(pNode.getValueAsBoolean());
      pNode = node.getProperty("markersPerRowAutomatic");
      if (pNode != null)
          setMarkersPerRowAutomatic(pNode.getValueAsBoolean());
      pNode = node.getProperty("legendMarkersPerRow");
      if (pNode != null)
          setLegendMarkersPerRow(pNode.getValueAsInteger());
      pNode = node.getProperty("legendTextPosition");
      if (pNode != null)
      {
          String tmp = pNode.getValueAsString();
          if (tmp.equals("LTP_ON_RIGHT"))
              setLegendTextPosition(0);
          else if (tmp.equals("LTP_ON_LEFT"))
              setLegendTextPosition(1);
          else if (tmp.equals("LTP_ABOVE"))
              setLegendTextPosition(3);
          else if (tmp.equals("LTP_BELOW"))
              setLegendTextPosition(2);
          else if (tmp.equals("LTP_ON_MWRKER"))
              setLegendTextPosition(4);
      }
      pNode = node.getProperty("legendOrientation");
      if (pNode != null)
      {
          String tmp = pNode.getValueAsString();
          if (tmp.equals("LO_AUTOMATIC"))
              setLegendOrientation(2);
          else if (tmp.equals("LO_HORIZONTAL"))
              setLegendOrientation(1);
          else if (tmp.equals("LO_VERTICAL"))
              setLegendOrientation(0);
      }
  }

  /**
   * Position is restored before automatic placement, because setPosition forces placement to 0.
   * Along-edge comes last because it re-derives the rects from the restored position.
   */
  protected void resetStyle()
  {
    setVisible(visible);
    setBorderColor(new Color(borderColor));
    setBorderTransparent(borderTransparent);
    setFillColor(new Color(fillColor));
    setFillTransparent(fillTransparent);
    setMarkersPerRowAutomatic(markersPerRowAutomatic);
    setLegendMarkersPerRow(legendMarkersPerRow);
    setLegendTextPosition(legendTextPosition);
    setLegendOrientation(legendOrientation);

    // restore the default position for the current kind of graph
    if (m_bThreeDSurfaceGraph)
      setPosition(d_threeDSurfacePosition);
    else
      setPosition(position);
    setAutomaticPlacement(d_automaticPlacement);
    setAlongGraphEdge(d_alongGraphEdge);

    super.resetStyle();
  }

  protected void createPropertyOverrideFlags()
  {
    // The SFX object may not exist yet. When it does, its flags are rebuilt along with this
    // component's.
    if (m_sfx != null)
      m_sfx.createPropertyOverrideFlags();

    super.createPropertyOverrideFlags();
  }

  private int m_position = GraphDefaultValues.getLegendPosition();
  private int m_automaticPosition;
  private boolean m_bAlongGraphEdge = GraphDefaultValues.isLegendAlongGraphEdge();
  private int m_automaticPlacement = GraphDefaultValues.getLegendAutomaticPlacement();

  private int m_alternatePosition = GraphDefaultValues.getLegendThreeDSurfacePosition();
  /**
   * This equals the bottom, off-edge default from getDefaultPFJRect.
   */
  private Rectangle m_alternatePFJRect = new Rectangle(-12540, -13966, 25072, 2063);
  private boolean m_bThreeDSurfaceGraph = false;
  private boolean m_bStandardRectDefault = true;
  private boolean m_bThreeDSurfaceRectDefault = true;

  // style defaults
  protected boolean visible;
  protected int position;
  protected int d_threeDSurfacePosition;
  protected boolean d_alongGraphEdge;
  protected int d_automaticPlacement;

  protected int borderColor;
  protected int fillColor;
  protected boolean borderTransparent;
  protected boolean fillTransparent;
  protected boolean markersPerRowAutomatic;
  protected int legendMarkersPerRow;
  protected int legendTextPosition;
  protected int legendOrientation;

  private static final String threeDSurfacePositionName = "threeDSurfacePosition";
  private static final String alongGraphEdgeName = "alongGraphEdge";
  private static final String automaticPlacementName = "automaticPlacement";

  private static final String NAME_THREEDSURFACERECT = "ThreeDSurfaceRect";

  /**
   * Legend area height.
   */
  protected static final int rect_Height = 2063;
  /**
   * Legend area width.
   */
  protected static final int rect_Width  = 25072;
  /**
   * Legend area x-coordinate.
   */
  protected static final int rect_X      = -14180;
  /**
   * Legend area y-coordinate.
   */
  protected static final int rect_Y      = -11537;
}
