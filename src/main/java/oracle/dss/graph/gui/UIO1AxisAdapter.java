package oracle.dss.graph.gui;

import java.awt.Color;

import oracle.dss.graph.GraphDefaultValues;
import oracle.dss.graph.UIO1Axis;

/**
  * The UIO1AxisAdapter is an event holder for the user 
  * specified changes to the O1 axis of the graph. 
  * Graph components access and 
  * query changes made to the O1 axis through 
  * UIO1AxisAdapter accessor methods. GUI client components create an 
  * instance of the UIO1AxisAdapter to collect graph 
  * O1 axis change events to be sent to the graph when 
  * updates are required.  Users should always use a brand new UIO1AxisAdapter for 
  * each set of changes.  If UIO1AxisAdapter is used by 
  * multiple graph instances, the results are undefined.
  */
public class UIO1AxisAdapter implements UIO1Axis
{

  /**
    * Constructor
    */
  public UIO1AxisAdapter()
  {
    // Starts at the graph's O1 defaults with all changed flags false.
    lineColor = GraphDefaultValues.getO1LineColor();
    lineWidth = GraphDefaultValues.getO1LineWidth();
    visible = GraphDefaultValues.isO1AxisVisible();
  }

  /**
    * Get the line color for the axis line.
    * @return the line color value.
    */
  public Color getLineColor()
  {
    return lineColor;
  }
  /**
    * Set the line color for the axis.
    * @param newColor the color for the axis line.
    */
  public void setLineColor(Color newColor)
  {
    // A null color is accepted and marks the color as changed.
    setLineColorChanged(true);
    lineColor = newColor;
  }

  /**
    * Query the line color changed flag.
    * @return a flag that indicates if the line color for the axis has changed.
    */
  public boolean isLineColorChanged()
  {
    return lineColorChanged;
  }

  /**
    * Set the line color changed flag.
    * @param changed a flag that indicates if the line color for the axis has changed.
    */
  public void setLineColorChanged(boolean changed)
  {
    lineColorChanged = changed;
  }

  /**
    * Query the line width value.
    * @return the width of the axis line.
    */
  public int getLineWidth()
  {
    return lineWidth;
  }

  /**
    * Set the line width value.
    * @param newValue the width of the line.
    */
  public void setLineWidth(int newValue)
  {
    // Width is stored unchecked; zero or negative values pass through.
    setLineWidthChanged(true);
    lineWidth = newValue;
  }

  /**
    * Query whether the line width has changed.
    * @return a flag that indicates if the line width for the axis has changed.
    */
  public boolean isLineWidthChanged()
  {
    return lineWidthChanged;
  }

  /**
    * Sets the line width changed flag.
    * @param changed a flag that indicates the line width for the axis has changed.
    */
  public void setLineWidthChanged(boolean changed)
  {
    lineWidthChanged = changed;
  }

  /**
    * Query whether the axis is visible.
    * @return a flag that indicates if the axis is visible.
    */
  @Override
  public boolean isVisible()
  {
    return visible;
  }

  /**
    * Set whether the axis is visible
    * @param yesNo a flag that indicates whether the axis is visible.
    */
  @Override
  public void setVisible(boolean yesNo)
  {
    // The flag is raised even if visibility does not actually change.
    setVisibleChanged(true);
    visible = yesNo;
  }

  /**
    * Query whether axis visibility has changed.
    * @return a flag that indicates whether the axis visibility has changed.
    */
  public boolean isVisibleChanged()
  {
    return visibleChanged;
  }

  /**
    * Set whether axis visibility has changed.
    * @param changed a flag that indicates if axis visibility has changed
    */
  public void setVisibleChanged(boolean changed)
  {
    visibleChanged = changed;
  }

  /**
   * Drops only the color reference; width, visibility and flags remain readable.
   */
  protected void cleanUp()
  {
    lineColor = null;
  }

  /**
    * fields
    */
  protected int lineWidth;
  /**
   * Fields are protected, so subclasses may set them directly without raising the changed flags.
   */
  protected Color lineColor;
  protected boolean visible;

  // changed flags
  protected boolean lineWidthChanged = false;
  protected boolean visibleChanged = false;
  protected boolean lineColorChanged = false;

}
