package oracle.dss.gantt;

import java.util.Date;

import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.dss.gantt.data.MarkerMap;
import oracle.dss.gantt.data.TaskTypeMap;
import oracle.dss.gantt.format.GanttDateFormatter;

/**
 * The base Gantt object.
 */
public class BaseGanttBean extends BaseWebBean implements GanttConstants
{
  // Constructor
  BaseGanttBean( String namespace, String name )
  {
    // A null is passed as the third argument to the base bean, so only the namespace and name
    // identify this bean.
    super( namespace, name, null);
  }

  //Property Setters and Getters
  /**
    * Sets the scale to be used for the major bars on the Gantt chart.
    */
  public void setMajorScale(String val)
  {
    setAttributeValue( MAJORSCALE_ATTR, val );
  }

  /**
    * Returns the scale of the major bars on the Gantt chart.
    */
  public String getMajorScale() {
    return (String)getAttributeValue( MAJORSCALE_ATTR );
  }

  /**
    * Sets the scale to be used for the minor bars on the Gantt chart.
    */
  public void setMinorScale(String val) {
    setAttributeValue( MINORSCALE_ATTR, val );
  }

  /**
    * Returns the scale of the minor bars on the Gantt chart.
    */
  public String getMinorScale() {
    return (String)getAttributeValue( MINORSCALE_ATTR );
  }

  /**
    * Sets the date at which the Gantt chart should start.
    */
  public void setStartTime(Date val) {
    setAttributeValue( STARTTIME_ATTR, val );
  }

  /**
    * Returns the date at which the Gantt chart starts.
    */
  public Date getStartTime() {
    return (Date)getAttributeValue( STARTTIME_ATTR );
  }

  /**
    * Sets the date at which the Gantt chart should end.
    */
  public void setEndTime(Date val) {
    setAttributeValue( ENDTIME_ATTR, val );
  }

  /**
    * Gets the date at which the Gantt chart ends.
    */
  public Date getEndTime() {
    return (Date)getAttributeValue( ENDTIME_ATTR );
  }

  /**
   * Sets whether the Gantt chart attempts to automatically scale
   * its content to fit the image width, provided by the imageWidth property.
   */
  public void setAutoscale(boolean is)
  {
    // Booleans are stored as Boolean objects, and the is-getters resolve them with a default that
    // applies when no value was ever set.
    setAttributeValue( AUTOSCALE_ATTR, BooleanUtils.getBoolean( is ) );
  }

  /**
    * If true scale the chart to fit image width. Defaults to false.
    */
  public boolean isAutoscale() {
    // If autoscale was never set, this returns false.
    return BaseWebBean.resolveBoolean(getAttributeValue( AUTOSCALE_ATTR ), false );
  }

  /**
   * Sets the width of the image for the Gantt chart.
   * The image width is also used as the maximum width when autoscaling.
   */
  public void setImageWidth(int val)
  {
    // The int is boxed so it can be stored as an attribute. getAutoscaleMaxWidth reads it back.
    setAttributeValue( IMAGEWIDTH_ATTR, new Integer( val ) );
  }

  /**
    * The image width is used in determining the maximum size to
    * use when autoscaling the Gantt chart. Returns 0 if not set.
    */
  public int getAutoscaleMaxWidth() {
    // An unset image width gives 0 rather than null. Callers cannot tell a stored 0 apart from a
    // missing value.
    int ret = 0;
    Integer val = (Integer)getAttributeValue( IMAGEWIDTH_ATTR );
    if ( val != null )
      ret = val.intValue();
    return ret;
  }

  /**
    * Sets the maximum size of the Gantt chart image. The default value is 2500000.
    */
  public void setMaxImageSize( int size ) {
    setAttributeValue( MAX_IMAGE_SIZE_ATTR, new Integer( size ) );
  }

  /**
    * Returns the maximum size of the image, or 2500000 if not set.
    */
  public int getMaxImageSize() {
    // This is the default when no maximum was set. Any stored value, including 0 or a negative
    // number, replaces it unchanged.
    int ret = 2500000;
    Integer val = (Integer)getAttributeValue( MAX_IMAGE_SIZE_ATTR );
    if ( val != null )
      ret = val.intValue();
    return ret;
  }

  /**
    * Sets the GanttDateFormatter used to format dates.
    */
  public void setDateFormatter(GanttDateFormatter formatter) {
    setAttributeValue( DATEFORMATTER_ATTR, formatter );
  }

  /**
   * Returns the GanttDateFormatter used to format dates.
   */
  public GanttDateFormatter getDateFormatter() {
    return (GanttDateFormatter)getAttributeValue( DATEFORMATTER_ATTR );
  }

  /**
    * Sets the marker map that contains the Marker definitions used in this Gantt chart.
    */
  public void setMarkerMap(MarkerMap map) {
    setAttributeValue( MARKERMAP_ATTR, map );
  }

  /**
    * Gets the marker map containing the custom markers used in this Gantt chart.
    */
  public MarkerMap getMarkerMap() {
    return (MarkerMap)getAttributeValue( MARKERMAP_ATTR );
  }

  /**
    * Sets the custom tasktype map containing the custom tasktypes used in this Gantt chart.
    */
  public void setTaskTypeMap(TaskTypeMap map) {
    setAttributeValue( TASKTYPEMAP_ATTR, map );
  }

  /**
    * The task type map contains the custom tasktypes used in this Gantt chart.
    */
  public TaskTypeMap getTaskTypeMap() {
    return (TaskTypeMap)getAttributeValue( TASKTYPEMAP_ATTR );
  }

  /**
    * Sets the days of the week that are nonworking days.
    */
  public void setNonworkingDaysOfWeek(int[] val) {
    // The array reference is stored as given, and getNonworkingDaysOfWeek returns that same
    // reference.
    setAttributeValue( NONWORK_DAYS_OF_WEEK_ATTR, val );
  }

  /**
    * Gets the days of the week that are nonworking days.
    */
  public int[] getNonworkingDaysOfWeek() {
    // Returns null when no value was set. The same applies to every object getter here that has no
    // default.
    return (int[])getAttributeValue( NONWORK_DAYS_OF_WEEK_ATTR );
  }

  /**
    * Sets the dates that are nonworking days, such as holidays.
    */
  public void setNonworkingDays(Date[] val) {
    // The Date array reference is stored as given, with no copy made.
    setAttributeValue( NONWORK_DAYS_ATTR, val );
  }

  /**
    * Gets the dates that are nonworking days.
    */
  public Date[] getNonworkingDays() {
    return (Date[])getAttributeValue( NONWORK_DAYS_ATTR );
  }

  /**
    * Stores the first month of the year.
    */
  public void setFirstMonthOfYear(String val) {
    setAttributeValue( FIRST_MONTH_ATTR, val );
  }

  /**
    * Gets the first month of the year.
    */
  public String getFirstMonthOfYear() {
    return (String)getAttributeValue( FIRST_MONTH_ATTR );
  }

  /**
    * Stores the first day of the week.
    */
  public void setFirstDayOfWeek(String val) {
    setAttributeValue( FIRST_DAY_OF_WEEK_ATTR, val );
  }

  /**
    * Returns the first day of the week.
    */
  public String getFirstDayOfWeek() {
    return (String)getAttributeValue( FIRST_DAY_OF_WEEK_ATTR );
  }

  /**
    * Sets the path where the generated Gantt chart image is placed.
    */
  public void setImagePath(String path) {
    setAttributeValue( GANTT_IMAGE_PATH_ATTR, path );
  }

  /**
    * Returns the path to the location of the image.
    */
  public String getImagePath() {
    return (String)getAttributeValue( GANTT_IMAGE_PATH_ATTR );
  }

  /**
    * Sets the URI of the generated Gantt chart image.
    */
  public void setImageUri(String uri) {
    setAttributeValue( GANTT_IMAGE_URI_ATTR, uri );
  }

  /**
    * Gets the URI of the generated Gantt chart image.
    */
  public String getImageUri() {
    return (String)getAttributeValue( GANTT_IMAGE_URI_ATTR );
  }

  /**
    * Set if the dependency lines are visible.
    */
  public void setDependencyLinesVisible(boolean visible)
  {
    setAttributeValue(GanttConstants.SHOW_DEPENDENCIES_ATTR, BooleanUtils.getBoolean(visible));
  }

  /**
    * Query if the dependency lines are visible. Defaults to true.
    */
  public boolean isDependencyLinesVisible()
  {
    // Dependency lines are shown by default unless they were explicitly turned off.
    return BaseWebBean.resolveBoolean(getAttributeValue(GanttConstants.SHOW_DEPENDENCIES_ATTR), true);
  }

  /**
    * show/hide current date in gantt chart
    * @param isCurrentdateShown boolean
    */
  public void setCurrentDateShown(boolean isCurrentdateShown)
  {
    setAttributeValue(GanttConstants.SHOW_CURRENT_DATE_ATTR, BooleanUtils.getBoolean(isCurrentdateShown));
  }

  /**
    * @return true if current date is shown in gantt chart
    */
  public boolean isCurrentDateShown()
  {
    // The current date is hidden by default when it was never set.
    return BaseWebBean.resolveBoolean(getAttributeValue(GanttConstants.SHOW_CURRENT_DATE_ATTR), false);
  }

  /**
    * set the calendar to be used for rendering Thai dates
    * @param isGregorian boolean
    */
  public void setThaiCalendarGregorian(boolean isGregorian)
  {
    setAttributeValue(GanttConstants.THAI_CALENDAR_GREGORIAN, BooleanUtils.getBoolean(isGregorian));
  }

  /**
    * @return true if the Gregorian calendar is used for rendering Thai dates
    */
  public boolean isThaiCalendarGregorian()
  {
    // Thai dates use the Gregorian calendar by default when this was never set.
    return BaseWebBean.resolveBoolean(getAttributeValue(GanttConstants.THAI_CALENDAR_GREGORIAN), true);
  }


}
