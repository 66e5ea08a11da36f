package oracle.dss.graph.gui;

import java.awt.Color;

import oracle.dss.graph.BaseDataAxis;
import oracle.dss.graph.DataEndPoints;
import oracle.dss.graph.UIDataAxis;
import oracle.dss.graph.UIGraph;

/**
  * The UIDataAxis is an event holder for the user 
  * specified changes to the all data axis of the graph 
  * ( X, Y, O2 ). Graph components access and 
  * query changes made to the axis through UIDataAxis 
  * accessor methods. GUI client components create an 
  * instance of the UIDataAxisAdapter to collect axis change 
  * events to be sent to the graph when updates are required.
  * Users should always use a brand new UIDataAxisAdapter for 
  * each set of changes.  If UIDataAxisAdapter is used by 
  * multiple graph instances, the results are undefined.
  */
public class UIDataAxisAdapter implements UIDataAxis
{
  /**
    * Construct the notification container.
    * @param graph graph component
    * @param id identifier X_DATA_AXIS, Y_DATA_axis or O2_DATA_axis
    * The valid objectIds for this method are :
    * <br>AbstractGraph.X_DATA_AXIS
    * <br>AbstractGraph.Y_DATA_AXIS
    * <br>AbstractGraph.O2_DATA_AXIS
    */
  public UIDataAxisAdapter(UIGraph graph, int id) 
  {
    // The graph and axis id are kept as given; they are only used by getDataEndPoints and must
    // belong to the same graph.
    m_graph = graph;
    // Stays -1 only if never set; the constructor always overwrites it with the caller's id.
    m_id = id;
  }

  /**
    * Set the minimum value on the axis.
    * @param axisMinValue the minimum value on the axis.
    */
  @Override
  public void setAxisMinValue(double axisMinValue) 
  {
    // Each setter raises its changed flag before storing the value, so the graph applies only the
    // properties the user actually touched.
    setAxisMinValueChanged(true);
    // Stored as given; no check that it is below the max value.
    minValue = axisMinValue;
  }
  /**
    * Query the minimum axis value.
    * 
    * @return the minimum axis value.
    */

  @Override
  public double getAxisMinValue() 
  {
    return minValue;
  }

  /**
    * Query to see if axis value is changed.
    */
  public boolean isAxisMinValueChanged() 
  {
    return axisMinValueChanged;
  }

  /**
    * Set the axis min value changed flag.
    * @param changed a flag to set whether the axis min value has changed.
    */
  public void setAxisMinValueChanged(boolean changed) 
  {
    axisMinValueChanged = changed;
  }

  /**
    * Specifies whether or not minimum value of the axis is calculated auto-matically.
    * @param axisMinAutoScaled automatically scaled y/n.
    */
  @Override
  public void setAxisMinAutoScaled(boolean axisMinAutoScaled) 
  {
    // Setting auto scaling to false still marks it changed, because the flag records that the user
    // touched it, not its new value.
    setAxisMinAutoScaledChanged(true);
    minAuto = axisMinAutoScaled;
  }
  /**
    * Query to determine whether or not minimum value of the axis is set auto-matically.
    * @return true if automatically scaled, false otherwise
    */
  @Override
  public boolean isAxisMinAutoScaled() 
  {
    return minAuto;
  }
  
  /**
    * Query if minimum value of the axis is set auto-matically.
    */
  public boolean isAxisMinAutoScaledChanged() 
  {
    return axisMinAutoScaledChanged;
  }

  /**
    * Set the axis min auto scale standard flag.
    * @param changed boolean indicating the state of the auto scale
    * axis standard min attribute. If true, the min auto scale standard
    * <br> has changed.
    */
  public void setAxisMinAutoScaledChanged(boolean changed) 
  {
    axisMinAutoScaledChanged = changed;
  }

  /**
    * Set the maximum axis value.
    */
  @Override
  public void setAxisMaxValue(double axisMaxValue) 
  {
    // The max value is not compared to the min value here; the graph decides how to treat an
    // inverted range.
    setAxisMaxValueChanged(true);
    maxValue = axisMaxValue;
  }
  /**
    * Query the axis maximum value.
    */
  @Override
  public double getAxisMaxValue() 
  {
    return maxValue;
  }
  
  /**
    * Query if axis maximum value has changed.
    */
  public boolean isAxisMaxValueChanged() 
  {
    return axisMaxValueChanged;
  }

  /**
    * Set the axis max value standard flag.
    * @param changed a flag that indicates the max value of the axis has changed.
    */
  public void setAxisMaxValueChanged(boolean changed) 
  {
    axisMaxValueChanged = changed;
  }


  /**
    * Specifies whether or not maximum value of the axis is calculated 
    * automatically.
    * @param axisMaxAutoScaled automatically scaled y/n
    */
  @Override
  public void setAxisMaxAutoScaled(boolean axisMaxAutoScaled) 
  {
    // Like the min setter, the flag is raised whatever value is passed.
    setAxisMaxAutoScaledChanged(true);
    maxAuto = axisMaxAutoScaled;
  }
  /**
    * Query to determine whether or not maximum value of the axis is set auto-matically.
    * @return true if automatically scaled, false otherwise
    */
  @Override
  public boolean isAxisMaxAutoScaled() 
  {
    return maxAuto;
  }

  /**
    * Query if maximum value of the axis is set auto-matically.
    */
  public boolean isAxisMaxAutoScaledChanged() 
  {
    return axisMaxAutoScaledChanged;
  }

  /**
    * Sets the axis max auto scale standard flag.
    * @param changed a flag that indicates the max auto
    * scale standard value of the axis has changed.
    */
  public void setAxisMaxAutoScaledChanged(boolean changed) 
  {
    axisMaxAutoScaledChanged = changed;
  }

  /**
    * Set the major tick step value.
    * @param majorTickStep value 
    */
  @Override
  public void setMajorTickStep(double majorTickStep) 
  {
    // A zero or negative step is stored unchecked.
    setMajorTickStepChanged(true);
    tickStep = majorTickStep;
  }

  /**
    * Query the major tick step.
    * @return the major tick step
    */
  @Override
  public double getMajorTickStep() 
  {
    return tickStep;
  }

  /**
    * Query to see if major tick step value is changed.
    * @return a flag that indicates if the tick step value has changed.
    */
  public boolean isMajorTickStepChanged()
  {
    return majorTickStepChanged;
  }

  /**
    * Sets the major tick step changed flag.
    * @param changed  a flag that indicates if the tick step value has changed.
    */
  public void setMajorTickStepChanged(boolean changed) 
  {
    majorTickStepChanged = changed;
  }

  /**
    * Specifies whether the axis is logged.
    * @param yesNo argument true/false.
    */
  @Override
  public void setScaledLogarithmic(boolean yesNo) 
  {
    // The changed flag goes up even when the new value equals the old one.
    setScaledLogarithmicChanged(true);
    scaledLogarithmic = yesNo;
  }

  /**
    * Query whether the axis is logged.
    * @return true/false.
    */
  @Override
  public boolean isScaledLogarithmic() 
  {
    return scaledLogarithmic;
  }

  /**
    * Query to see if whether tha axis is logged value is changed. 
    */
  public boolean isScaledLogarithmicChanged() 
  {
    return scaledLogarithmicChanged;
  }

  /**
    * Sets the axis scaled logarithmic standard flag.
    * @param changed a flag that indicates if the axis scaled logarithmic standard value of the axis has changed.
    */
  public void setScaledLogarithmicChanged(boolean changed) 
  {
    scaledLogarithmicChanged = changed;
  }

  /**
    * Set the logarithmic base value.
    * @param logarithmicBase the logarithmic base value.
    */
  @Override
  public void setLogarithmicBase(double logarithmicBase) 
  {
    // The base is stored without validation; 0, 1 or negative values are passed on as given.
    setLogarithmicBaseChanged(true);
    logBase = logarithmicBase;
  }
  /**
    * Query the logarithmic base.
    * @return the logarithmic base value.
    */
  @Override
  public double getLogarithmicBase() 
  {
    return logBase;
  }

  /**
    * Query to see if logarithmic base value is changed.
    */
  public boolean isLogarithmicBaseChanged() 
  {
    return logarithmicBaseChanged;
  }

  /**
    * Set the logarithmic base changed flag.
    * @param changed a flag that indicates if the value of the logarithmic base for the axis has changed.
    */
  public void setLogarithmicBaseChanged(boolean changed) 
  {
    logarithmicBaseChanged = changed;
  }

  /**
    * Specifies whether or not the major tick step of the axis is calculated auto-matically.
    * @param bValue automatically scaled y/n.
    */
  @Override
  public void setMajorTickStepAutomatic(boolean bValue) 
  {
    // Marks the automatic choice as changed independently of the tick step value itself.
    setMajorTickStepAutomaticChanged(true);
    tickAuto = bValue;
  }

  /**
    * Query to determine whether or not the major step tick value of the axis is set auto-matically.
    * @return true if automatically scaled, false otherwise
    */
  @Override
  public boolean isMajorTickStepAutomatic() 
  {
    return tickAuto;
  }

  /**
    * Query if the major steo tick value of the axis auto scaling value is changed.
    * @return a flag that indicates if the axis auto scaling value has changed.
    */
  public boolean isMajorTickStepAutomaticChanged() 
  {
    return majorTickStepAutomaticChanged;
  }

  /**
    * Set the major tick step automatic state changed flag.
    * @param changed a flag that indicates if the major tick step automatic state has changed.
    */
  public void setMajorTickStepAutomaticChanged(boolean changed) 
  {
    majorTickStepAutomaticChanged = changed;
  }

  /**
    * Get the axis end points values. These values cannot be set but are read-only.
    * Returns null when the graph data is unavailable.
    * @return the data end points for the given axis.
    * @see AbstractGraph#getDataXMax
    * @see AbstractGraph#getDataXMin
    * @see AbstractGraph#getDataYMax
    * @see AbstractGraph#getDataYMin
    * @see AbstractGraph#getDataO2Max
    * @see AbstractGraph#getDataO2Min
    */
  @Override
  public DataEndPoints getDataEndPoints() 
  {
    // The cast assumes every graph handed to this adapter is a UIGraphAdapter; any other UIGraph
    // throws ClassCastException here.
    if (((UIGraphAdapter)m_graph).isDataUnavailable())
      return null;
    // Read live from the graph on each call, so the result reflects current data rather than
    // anything set on this holder.
    return BaseDataAxis.getDataEndPoints(m_graph, m_id);
  }

  /**
    * Get the line color for the axis line.
    * @return the line color value.
    */
  @Override
  public Color getLineColor() 
  {
    return lineColor;
  }
  /**
    * Set the line color for the axis.
    * @param newColor the color for the axis line.
    */
  @Override
  public void setLineColor(Color newColor) 
  {
    // A null color is accepted and still marks the color as changed.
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
  @Override
  public int getLineWidth() 
  {
    return lineWidth;
  }

  /**
    * Set the line width value.
    * @param newValue the width of the line.
    */
  @Override
  public void setLineWidth(int newValue) 
  {
    // The width is stored unchecked; zero or negative widths pass through.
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
    // Visibility defaults to false until set, so callers should check isVisibleChanged before
    // applying it.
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
    * Query the axis max auto value.
    * @return the axis max auto value.
    */
  @Override
  public double getAxisMaxAutoValue()
  {
    return maxAutoValue;
  }

  /**
    * Query the axis min auto value.
    * 
    * @return the axis min auto value.
    */
  @Override
  public double getAxisMinAutoValue()
  {
    return minAutoValue;
  }

  /**
    * Query the major step tick auto value.
    * @return the major step tick auto value.
    */
  @Override
  public double getAutoMajorTickStep()
  {
    return autoTickStep;
  }

  /**
    * Sets the axis max auto value.
    * @param value the maximum value of the axis.
    */
  public void setAxisMaxAutoValue(double value)
  {
    // The auto values carry no changed flag; they report what the graph computed rather than a
    // user request.
    maxAutoValue = value;
  }

  /**
    * Sets the axis min auto value.
    * @param value the min value of the axis.
    */
  public void setAxisMinAutoValue(double value)
  {
    minAutoValue = value;
  }

  /**
    * Sets the major tick step auto value.
    * @param value the major tick step auto value.
    */
  public void setAutoMajorTickStep(double value)
  {
    autoTickStep = value;
  }

  /**
   * Drops references so the holder can be discarded; using the object after this may give a null
   * graph in getDataEndPoints.
   */
  protected void cleanUp()
  {
    m_graph = null;
    lineColor = null;
  }

   /*
   * Fields
   */
   private double minAutoValue = 0.0;  // auto min value
   /**
    * The auto range starts at 0 to 60 with a step of 10 until the graph supplies computed values.
    */
   private double maxAutoValue = 60.0; // auto max value
   private double autoTickStep = 10.0; // auto major tick step

  /**
   * Needed by getDataEndPoints; cleared by cleanUp.
   */
  private UIGraph m_graph;

  private int m_id = -1;

  //
  // AxisRange variables
  //
  private double minValue = 0.0;             // axis min value
  /**
   * The explicit range defaults match the auto range, 0 to 60.
   */
  private double maxValue = 60.0;            // axis max value
  private boolean minAuto;
  private boolean maxAuto;
  private boolean tickAuto;
  //
  // AxisScale variables
  //
  private double logBase;
  /**
   * Fields without an initializer start at Java defaults: false, 0, 0.0 or null.
   */
  private boolean scaledLogarithmic;

  //
  // AxisMajorGridAndTickStep variables
  //
  private double tickStep;

  //
  // AxisLineStyle variables
  //
  private int lineWidth;
  private Color lineColor;

  //
  // axis visibility
  //
  private boolean visible;

  // changed flags
  private boolean axisMaxAutoScaledChanged = false;
  /**
   * All changed flags start false so a fresh holder requests no updates.
   */
  private boolean axisMinAutoScaledChanged = false;
  private boolean axisMaxValueChanged = false;
  private boolean axisMinValueChanged = false;
  private boolean lineWidthChanged = false;
  private boolean lineColorChanged = false;
  private boolean visibleChanged = false;
  private boolean logarithmicBaseChanged = false;
  private boolean majorTickStepChanged = false;
  private boolean majorTickStepAutomaticChanged = false;
  private boolean scaledLogarithmicChanged = false;

}
