package oracle.dss.graph.gui;

import oracle.dss.graph.GraphDefaultValues;
import oracle.dss.graph.UIMarkerText;

/**
  * The UIMarkerText is an event holder for the user 
  * specified changes to the marker text of the graph. 
  * Graph components access and 
  * query changes made to the marker text through 
  * UIMarkerText accessor methods. GUI client components create an 
  * instance of the UIMarkerTextAdapter to collect 
  * marker text changes events to be sent to the graph 
  * when updates are required. Users should always use 
  * a brand new UIMarkerTextAdapter for 
  * each set of changes.  If UIMarkerTextAdapter is used by 
  * multiple graph instances, the results are undefined.
  */
public class UIMarkerTextAdapter extends UIGraphFontAttributeAdapter implements  UIMarkerText
{

  /**
    * Constructor
    */
  public UIMarkerTextAdapter()
  {
    // Place and visibility start at the graph defaults; their own changed flags stay false.
    markerPlace = GraphDefaultValues.getMarkerTextPlace();
    visible= GraphDefaultValues.isMarkerVisible();
    // As in the legend text, applying the defaults raises the nested font holder's changed flags,
    // though this object's font changed flag stays false.
    getUIGraphFont().setGraphFontTypeface( GraphDefaultValues.getMarkerFontTypeface());
    getUIGraphFont().setGraphFontStyle( GraphDefaultValues.getMarkerFontStyle());
    getUIGraphFont().setGraphFontColor( GraphDefaultValues.getMarkerFontColor());
    getUIGraphFont().setGraphFontSize( GraphDefaultValues.getMarkerFontSize());
  }

  /**
    * Set the marker text place and set its changed flag. valid values are:
    * <br>MarkerText.PLACE_ABOVE
    * <br>MarkerText.PLACE_NONE
    * <br>MarkerText.PLACE_BELOW
    * <br>MarkerText.PLACE_LEFT
    * <br>MarkerText.PLACE_RIGHT
    * @param markerTextPlace the marker text place.
    * @see MarkerText
    */
  @Override
  public void setMarkerTextPlace(int markerTextPlace)
  {
    // Marks the place as changed whatever value is passed; the listed constants are not enforced.
    setMarkerTextPlaceChanged(true);
    markerPlace = markerTextPlace;
  }

  /**
    * Get the marker text place.
    * @return the marker text place. 
    * <br>valid values are:
    * <br>MarkerText.PLACE_ABOVE
    * <br>MarkerText.PLACE_NONE
    * <br>MarkerText.PLACE_BELOW
    * <br>MarkerText.PLACE_LEFT
    * <br>MarkerText.PLACE_RIGHT
    * @see MarkerText
    */
  @Override
  public int getMarkerTextPlace()
  {
    return markerPlace;
  }

  /**
    * Query the marker text place changed flag.
    * @return a flag that indicates if the marker text place has changed.
    */
  public boolean isMarkerTextPlaceChanged()
  {
    return markerPlaceChanged;
  }

  /**
    * Sets the marker text place changed flag.
    * @param changed a flag that indicates if the marker text place has changed.
    */
  public void setMarkerTextPlaceChanged(boolean changed)
  {
    markerPlaceChanged = changed;
  }


  /**
    * Query the marker text visibility.
    * @return a flag that indicates visibility.
    */
  @Override
  public boolean isVisible()
  {
    // Starts at the graph's default marker visibility, not false.
    return visible;
  }

  /**
    * Set the marker text visibility state.
    * @param yesNo visible y/n.
    */
  @Override
  public void setVisible(boolean yesNo)
  {
    setVisibleChanged(true);
    visible = yesNo;
  }

  /**
    * Query the changed flag for marker text visibility.
    * @return a flag that indicates if the marker text visibility has changed.
    */
  public boolean isVisibleChanged()
  {
    return visibleChanged;
  }

  /**
    * Set the changed flag for the marker text visibility.
    * @param changed a flag that indicates if the marker text visibility has changed.
    */
  public void setVisibleChanged(boolean changed)
  {
    visibleChanged = changed;
  }


  /*
    Field
  */
  private int markerPlace;
  private boolean visible;

  private boolean markerPlaceChanged = false;
  private boolean visibleChanged = false;

}
