package oracle.dss.graph.gui;

import java.awt.Color;
import java.awt.Rectangle;

import oracle.dss.graph.GraphDefaultValues;
import oracle.dss.graph.UILegendArea;

/**
  * The UILegendArea is an event holder for the user 
  * specified changes to the legend area of the graph. 
  * Graph components access and 
  * query changes made to the legend area through 
  * UILegendArea accessor methods. GUI client components create an 
  * instance of the UILegendAreaAdapter to collect graph 
  * legend area change events to be sent to the graph when 
  * updates are required. Users should always use a brand new UILegendAreaAdapter for 
  * each set of changes.  If UILegendAreaAdapter is used by 
  * multiple graph instances, the results are undefined.
  */
public class UILegendAreaAdapter implements UILegendArea
{

  /**
    * Constructor
    */
  public UILegendAreaAdapter()
  {
    // Every property starts at the graph's default legend value with its changed flag false, so
    // unchanged fields still read back sensibly.
    m_placement = GraphDefaultValues.getLegendAutomaticPlacement();
    m_position = GraphDefaultValues.getLegendPosition();
    // Default colors are supplied as ints and wrapped in new Color objects.
    fillColor = new Color( GraphDefaultValues.getLegendFillColor() );
    fillTransparent = GraphDefaultValues.isLegendFillTransparent();
    borderColor = new Color( GraphDefaultValues.getLegendBorderColor());
    borderTransparent = GraphDefaultValues.isLegendBorderTransparent();
    visible = GraphDefaultValues.isLegendVisible();
  }

  /**
    * Set the legend position.
    * @param position position of the legend.
    */
  @Override
  public void setPosition( int position )
  {
    setPositionChanged( true );
    m_position = position;
  }

  /**
    * Get the legend position.
    * @return the legend position.
    */
  @Override
  public int getPosition()
  {
    return m_position;
  }

  /**
    * Set the legend area position changed flag.
    * @param changed boolean that indicates if the position of the legend area has changed.
    */
  public void setPositionChanged (boolean changed)
  {
    m_positionChanged = changed;
  }

  /**
    * Query the legend area position changed flag.
    * @return  boolean that indicates if the position of the legend area has changed.
    */
  public boolean isPositionChanged()
  {
    return m_positionChanged;
  }

  /**
    * Gets the rectangle information
    * @return always null
    */
  @Override
  public java.awt.Rectangle getRect()
  {
    // This holder has no rectangle; callers must handle null.
    return null;
  }

  /**
    * Gets the legend area border color.
    * @return the legend area border color.
    */
  @Override
  public Color getBorderColor()
  {
    return borderColor;
  }

  /**
    * Sets the legend area border color.
    * @param newColor the new border color.
    */
  @Override
  public void setBorderColor(Color newColor)
  {
    setBorderColorChanged(true);
    // A null color is accepted and marks the border color as changed.
    borderColor = newColor;
  }

  /**
    * Query legend border color changed.
    */
  public boolean isBorderColorChanged()
  {
    return m_borderColorChanged;
  }

  /**
    * Set the legend border color changed flag.
    * @param changed a flag that indicates if the border color of the legend has changed.
    */
  public void setBorderColorChanged(boolean changed)
  {
    m_borderColorChanged = changed;
  }


  /**
    * Gets the border transparency.
    * @return transparent
    */
  @Override
  public boolean isBorderTransparent()
  {
    return borderTransparent;
  }

  /**
    * Set the legend area border transparent state.
    * @param yesNo legend area border transparent/visible y/n.
    */
  @Override
  public void setBorderTransparent(boolean yesNo)
  {
    setBorderTransparentChanged(true);
    borderTransparent = yesNo;
  }

  /**
    * Query the legend area border transparent changed flag.
    * @return a flag that indicates if the legend border transparency has changed.
    */
  public boolean isBorderTransparentChanged()
  {
    return m_borderTransparentChanged;
  }

  /**
    * Set the legend area border transparent changed flag.
    * @param changed a flag that indicates if the legend border transparency has changed.
    */
  public void setBorderTransparentChanged(boolean changed)
  {
    m_borderTransparentChanged = changed;
  }

  /**
    * Get the legend visible flag.
    * @return a flag that indicates if the legend area is visible.
    */
  @Override
  public boolean isVisible()
  {
    return visible;
  }

  /**
    * Set the visibility state of the legend area.
    * @param yesNo visibility true/false.
    */
  @Override
  public void setVisible(boolean yesNo)
  {
    setVisibleChanged(true);
    visible = yesNo;
  }

  /**
    * Query the legend visible changed flag.
    * @return a flag that indicates if the legend visibility has been changed.
    */
  public boolean isVisibleChanged()
  {
    return m_visibleChanged;
  }

  /**
    * Set the legend area visible changed flag.
    * @param changed a flag that indicates if the legend visibility has been changed.
    */
  public void setVisibleChanged(boolean changed)
  {
    m_visibleChanged = changed;
  }

  /**
    * Gets the legend area fill color.
    * @return the fill color.
    */
  @Override
  public Color getFillColor()
  {
    return fillColor;
  }

  /**
    * Sets the legend area fill color.
    * @param newColor the fill color of the legend area.
    */
  @Override
  public void setFillColor(Color newColor)
  {
    setFillColorChanged(true);
    fillColor = newColor;
  }

  /**
    * Query the legend area fill color changed flag.
    * @return a flag that indicates if the legend area fill color has changed.
    */
  public boolean isFillColorChanged()
  {
    return m_fillColorChanged;
  }

  /**
    * Set the legend area fill color changed flag.
    * @param changed a flag that indicates if the legend area fill color has changed.
    */
  public void setFillColorChanged(boolean changed)
  {
    m_fillColorChanged = changed;
  }

  /**
    * Get the legend area fill color transparent state.
    * @return a flag that indicates if the legend area fill color is transparent.
    */
  @Override
  public boolean isFillTransparent()
  {
    return fillTransparent;
  }

  /**
    * Set the legend area fill color transparent state.
    * @param yesNo legend area fill color transparency y/n.
    */
  @Override
  public void setFillTransparent(boolean yesNo)
  {
    setFillTransparentChanged(true);
    fillTransparent = yesNo;
  }

  /**
    * Query if the legend area fill changed flag.
    * @return boolean indicating if the legend area fill transparency has changed.
    */
  public boolean isFillTransparentChanged()
  {
    return m_fillTransparentChanged;
  }

  /**
    * Set the legend area fill changed flag.
    * @param changed a flag that indicates if the legend area fill has changed.
    */
  public void setFillTransparentChanged(boolean changed)
  {
    m_fillTransparentChanged = changed;
  }

  /**
    * Query the legend area automatic placement state.
    * @return the legend area automatic placement.
    */
  @Override
  public int getAutomaticPlacement()
  {
    return m_placement;
  }

  /**
    * Set the legend area automatic placement changed flag.
    * @param changed flag that indicates if the legend automatic placement has changed.
    */
  public void setAutomaticPlacementChanged(boolean changed)
  {
    m_placementChanged = changed;
  }

  /**
    * Query if the legend automatic placement changed flag.
    * @return  a flag that indicates if the legend automatic placement has changed.
    */
  public boolean isAutomaticPlacementChanged()
  {
    return m_placementChanged;
  }

  /**
    * Set the legend automatic placement state.
    * @param placement the automatic placement of the legend.
    */
  @Override
  public void setAutomaticPlacement(int placement)
  {
    // Unlike the other setters, the value is stored before the flag is raised; the order doesn't
    // matter here since both are plain assignments.
    m_placement = placement;
    setAutomaticPlacementChanged( true);
  }

  /**
    * Free the data cached by the object.
    */
  protected void cleanUp()
  {
    // Flags and plain values are left as they are; only color references are dropped.
    borderColor = null;
    fillColor = null;
  }

  /**
    * fields
    */
  private int m_position;
  private int m_placement;
  private boolean borderTransparent;
  private boolean fillTransparent;
  private Color borderColor;
  private Color fillColor;
  private boolean visible;

  // changed flags
  private boolean m_positionChanged = false;
  private boolean m_placementChanged = false;
  private boolean m_borderTransparentChanged = false;
  private boolean m_borderColorChanged = false;
  private boolean m_fillTransparentChanged = false;
  private boolean m_fillColorChanged = false;
  private boolean m_visibleChanged = false;

}
