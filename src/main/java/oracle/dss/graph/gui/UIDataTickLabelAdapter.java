package oracle.dss.graph.gui;

import oracle.dss.graph.UIDataTickLabel;

/**
  * The UIDataTickLabel is an event holder for that user 
  * specified changes to the X, Y, O1 or O2 tick labels. 
  * Graph components access and 
  * query changes made to the length through UIDataTickLabel 
  * accessor methods. GUI client components create an 
  * instance of the UIDataTickLabelAdapter to collect length change 
  * events to be sent to the graph when updates are required.
  * Users should always use a brand new UIDataTickLabelAdapter for 
  * each set of changes.  If UIDataTickLabelAdapter is used by 
  * multiple graph instances, the results are undefined.
  */
public class UIDataTickLabelAdapter extends UIGraphFontAttributeAdapter implements UIDataTickLabel
{

  /**
    * Create an instance of the UIDataTickLabelAdapter.
    */
  public UIDataTickLabelAdapter()
  {
    // The font handling and its changed flag come from the parent class.
    super();
  }

  /**
    * Query the text rotation.
    * @return the text orientation (rotation 0 degrees to 360 degrees).
    */
  @Override
  public int getTextRotation()
  {
    return textRotation;
  }

  /**
    * Set the text orientation (rotation 0 degrees to 360 degrees).
    * @param orient the text orientation.
    */
  @Override
  public void setTextRotation(int orient)
  {
    // The value is not reduced into 0 to 360; a caller passing 400 gets 400 back.
    setTextRotationChanged(true);
    // Default rotation is 0 until set.
    textRotation = orient;
  }

  /**
    * Query the text rotation changed flag.
    * @return a flag that indicates if the text rotation has changed.
    */
  public boolean isTextRotationChanged()
  {
    return textRotationChanged;
  }

  /**
    * Sets the text rotation changed flag.
    * @param changed a flag that indicates the text rotation has changed.
    */
  public void setTextRotationChanged(boolean changed)
  {
    textRotationChanged = changed;
  }

  /*
    Fields
  */
  private int textRotation;

  // Changed flags
  private boolean textRotationChanged = false;

}
