package oracle.apps.fnd.gantt.timelineManager;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.ImmutableArray;
import oracle.bali.share.collection.LRUCache;

/**
 * An instance of a <code>TimelineManager</code> provides the functionality
 * to map points in time to points on the plane, allows a plane coordinate
 * to be mapped to a time, and provides the ability to obtain the
 * {@link Grouping}s in a time range.
 */
public class TimelineManager
  implements Serializable, Cloneable
{
	public final static String RCS_ID = "$Header: TimelineManager.java 115.10 2005/08/09 03:26:32 akim ship $";
	public final static boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");

  /**
   * Construct a <code>TimelineManager</code> with the following
   * default starting attributes.
   * The <code>TimelineManager</code> instance initially generates
   * information about a a range that starts at 1970 and is 
   * 100 pixels wide.
   */
  public TimelineManager()
  {
    _groupingCache = new Hashtable(15);
    _nonOccludedCache = new LRUCache(20);
    _baseOccludedCache = new LRUCache(20);
  }


  /**
   * Call this method if an instance is no longer needed
   * so that the timelineManager can dispose itself of all
   * resources used by its cache.
   */
  public void destroy()
  {
    if (_groupingCache != null)
    {
      _groupingCache.clear();
      _groupingCache = null;
    }
    if (_nonOccludedCache != null)
    {
      _nonOccludedCache.clear();
      _nonOccludedCache = null;
    }
    if (_baseOccludedCache != null)
    {
      _baseOccludedCache.clear();
      _baseOccludedCache = null;
    }
  }


  /**
   * Clears out the caches maintained by the <code>TimelineManager</code>.
   * There is no need to call this method unless the cache
   * has become corrupt.  Use this method instead of {@link #destroy}
   * if the intention is to have a clean cache.
   */
  public void clearCache()
  {
    if (_groupingCache != null)
    {
      _groupingCache.clear();
      // The cache is rebuilt only if it exists, so after destroy this leaves it null and later
      // generation calls fail.
      _groupingCache = new Hashtable(15);
    }
    if (_nonOccludedCache != null)
    {
      _nonOccludedCache.clear();
      _nonOccludedCache = new LRUCache(20);
    }
    if (_baseOccludedCache != null)
    {
      _baseOccludedCache.clear();
      _baseOccludedCache = new LRUCache(20);
    }
  }

  /**
   * Sets the width attribute of this <code>TimelineManager</code>.
   * Note that when this happens, the ending time is recalculated
   * from the width and the scale.
   * In practice, the width should be set by the draw-area of the
   * JPanel that is displaying the timeline.
   *
   * @param width The width of a plane (or viewable area), in pixels.
   */
  public synchronized void setWidth(double width)
  {
    // The early return skips notification and cache reset for an unchanged value.
    if (width == this.width)
    {
      return;
    }
    Double oldWidth = new Double(this.width);
    Double newWidth = new Double(width);
    this.width = width;
    updateDependantWindowInformation(PROPERTY_WIDTH,oldWidth,newWidth);
  }

  /**
   * Returns the timelineManager's width - see side-effects as
   * described for the {@link #setWidth} method.  Measured
   * in pixels.
   * @return The width (in pixels) of this timer manager.
   */
  public double getWidth()
  {
    return width;
  }

  //---- Cached instance-level fields, accessor methods, and setters.
  private double width = 100.0d;

  /**
   * This property corresponds to the window's width described in pixels.
   */
  public static final String PROPERTY_WIDTH = "Width";
  /**
   * This property corresponds to the time of the beginning of the viewport.
   *   Note that ending time is a derived property and the drive for it is
   *   the scale.  To understand the implications on ending time take
   *   a look at setScale.
   */
  public static final String PROPERTY_STARTING_TIME = "Starting Time";

  private long startingTime;

  /**
   * Sets the beginning time of this <code>TimelineManager</code>.
   * A change in the beginning time will affect the timer-manager's
   * ending time (this is because the width - the length of the
   * viewable-space - was defined, and things must adapt
   * accordingly).  With the internal scale dependant on the width
   * a change to the starting-time must modify the internally derived
   * ending time.
   *
   * @param startingTime The time, in milliseconds, marking the beginning
   *   (or time at origin) of this timer manager.
   */
  public synchronized void setStartingTime(long startingTime)
  {
    if (this.startingTime == startingTime)
    {
      return;
    }
    Long oldStarting = new Long(this.startingTime);
    Long newStarting = new Long(startingTime);
    this.startingTime = startingTime;
    updateDependantWindowInformation(PROPERTY_STARTING_TIME,oldStarting,newStarting);
  }

    /**
   * Sets the beginning time and ending time of this <code>TimelineManager</code>.
   * A change in the beginning time will affect the timer-manager's
   * ending time (this is because the width - the length of the
   * viewable-space - was defined, and things must adapt
   * accordingly).  With the internal scale dependant on the width
   * a change to the starting-time must modify the internally derived
   * ending time.
   *
   * @param startingTime The time, in milliseconds, marking the beginning
   *   (or time at origin) of this timer manager.
   */
  public synchronized void setStartEndTime(long startingTime,long endingTime)
  {
    // The short-circuit returns when neither the starting nor the ending time changes.
    if ((this.startingTime == startingTime) &&
	(this.endingTime == endingTime))
    {
      return;
    }
    Long oldStarting = new Long(this.startingTime);
    Long newStarting = new Long(startingTime);
    this.startingTime = startingTime;
    updateDependantWindowInformation1(PROPERTY_STARTING_TIME,oldStarting,newStarting,endingTime);
  }

  protected synchronized void updateDependantWindowInformation1(String fieldName,
                                                                  Object oldObject,
                                                                  Object newObject
																  ,long endingTime)
  {
    // We minimize transactions by updating the ending-time field directly.
    // We must fire all our notifications in the following order.
    Double oldEnding = new Double(this.endingTime);
    // Use the given ending time and derive the scale from it.
    this.endingTime = endingTime;
    Double oldScale = new Double(this.scale);
    this.scale = width / ((double)(endingTime - this.startingTime));

    Double newEnding = new Double(this.endingTime);
    // CLear the groupingCache.
    _groupingCache = new Hashtable(15);
    _nonOccludedCache = new LRUCache(20);
    _baseOccludedCache = new LRUCache(20);
    firePropertyChange(fieldName,oldObject, newObject);
    firePropertyChange(PROPERTY_SCALE,oldScale,new Double(this.scale));
    firePropertyChange(PROPERTY_ENDING_TIME,oldEnding,newEnding);
  }

  /**
   * Get the beginning time of this <code>TimelineManager</code>.
   * @return The time, in milliseconds, marking the beginning
   *   (or time at origin) of this timer manager.
   */
  public long getStartingTime()
  {
    return startingTime;
  }

  /** 
   * This property corresponds to the scale factor of the timeline.  The
   *   scale factor is expressed in pixels per millisecond.  Note that the time
   *   displayed is based on the width of the viewport.  To understand the
   *   implications for ending time take a look at setScale().
   */
  public static final String PROPERTY_SCALE = "Scale";

  /**
   * Sets the scale-value of this <code>TimelineManager</code>.
   * Note that when this happens, the ending-time is changed so
   * as to adhere to the time-to-pixels best fit.  The scale of a
   * <code>TimelineManager</code> is defined to be the number of
   * pixels equivalent to a single millisecond (pixels/millisecond).
   *
   * @param scale The number of pixels that a single millisecond
   *   represents.  Keep in mind that as the scale increases (for a given
   *   width), then more pixels represent the same interval of time.
   */
  public synchronized void setScale(double scale)
  {
    if (this.scale == scale)
    {
      return;
    }
    Double oldScale = new Double(this.scale);
    Double newScale = new Double(scale);
    this.scale = scale;
    updateDependantWindowInformation(PROPERTY_SCALE,oldScale,newScale);
  }

  /**
   * Get the scale-value of this <code>TimelineManager</code>.
   * @return The number of pixels to correspond to one
   *   millisecond.
   */
  public double getScale()
  {
    return scale;
  }

  //---- Cached instance-level fields, accessor methods, and setters.
  private double scale = (1.0d) / (60*60.0*1000.0*1.2);

  /**
   * This property corresponds to the time of end of the viewport.
   *   Note that ending time is a derived property and that the drive for it is
   *   the viewport width (see setWidth())and scale (see setScale()).  Also
   *   take note of the side effects mentioned for starting time and width.
   *   Note that this property is set as transient for serialization purposes.
   */
  public static final String PROPERTY_ENDING_TIME = "ending time";

  /**
   * Transient, so it reads 0 after deserialization until a setter recalculates it.
   */
  private transient long endingTime;

  // Building a generic mechanism to be utilized by all cache elements.
  Hashtable _groupingCache;
  LRUCache _nonOccludedCache;
  LRUCache _baseOccludedCache;

  /**
   * Sets the ending-time of this <code>TimelineManager</code>.
   * The ending-time defines the maximum extent that a 
   * <code>TimelineManager</code> understands interms of time (milliseconds).
   *Note that the ending time is derived based on the scale and width.
   *To set ending time accurately scale is set.
   * @param endingTime The time that is the maximum extent when
   * calculating mappings to points on the plane.
   */

  public void setEndingTime(long endingTime)
  {
  	// Derives scale as width over duration; for example, 100 pixels over 3,600,000 ms gives
  	// roughly 2.78e-5. An endingTime equal to startingTime divides by zero, giving an infinite
  	// scale.
  	setScale((width)/((double)(endingTime - this.startingTime)));
  }





  /**
   * Get the ending extent of this <code>TimelineManager</code>.
   * @return The maximum extent based on the scale and the width.
   */
  public long getEndingTime()
  {
    return endingTime;
  }

  /**
   * Gets the point on the plane (the pixel) which corresponds
   * to the queried time.  If the time is less than the starting time
   * of this <code>TimelineManager</code>, then a negative number
   * is returned.
   *
   * @param time The time (in milliseconds) that is to be queried.
   * @return The point on the plane that represents the time being queried.
   *   the time gets converted to a representation on the timeline.
   */
  public synchronized double getPosition(long time)
  {
    // This is linear in scale and uses no bounds checks, so times outside the window give
    // positions below 0 or above width.
    return (((double)time)-getStartingTime()) * getScale();
  }

  /**
   * Returns the time in millisecond component that corresponds to
   * the queried plane coordinate.
   * If the queried position is negative, then the time
   * returned approaches Long.MIN_VALUE.  If
   * the queried position is positive (and passes outside of the plane),
   * then the value Long.MAX_VALUE is returned.
   *
   * <p>Side Effects:</p>
   * <p>The query results are based on the scale of
   * the <code>TimelineManager</code> and the values of the beginning time. 
   * If the query is negative,
   * then the time is less than the beginning time.
   * If the query is positive, then
   * the time is greater than the ending time.</p>
   *
   * @param pos The plane point (or pixel) that corresponds to the time
   *   to query.
   * @return The equivalent time in the internal time representation
   *   which can be based on the underlying clock measurements.
   */
  public synchronized long getTime(double pos)
  {
    // performing checks to ensure overflow does not occur.
    double tmp = pos / getScale();
    // Checking in double precision lets out-of-range results be caught before the long cast.
    if ((tmp + getStartingTime()) > Long.MAX_VALUE)   // Overflow !!!
      return Long.MAX_VALUE;
    else if ((tmp + getStartingTime()) < Long.MIN_VALUE)   // Underflow !!!
      return Long.MIN_VALUE;
    return (long) tmp + getStartingTime();
  }

  /**
   * Meant to return the {@link Interval}s of the given ordered set of
   * groupings with the heavier-grained groupings fully occluded by the
   * subsequent ones.
   *
   * @param groupings The groupings to use for mapping positions
   *   on the timeline.
   * @return Always <code>null</code>; full occlusion is not implemented.
   */
  public synchronized Enumeration generateFullyOccludedGroupings(Grouping[] groupings)
  {
    return null;
  }

  /**
   * Based on a set of groupings defined by an ordered set, this method
   * returns an {@link Enumeration} of the {@link Interval}s of the last
   * (finest) grouping.  Where such an <code>Interval</code> starts or ends
   * at the same time as a division of one of the prior groupings, the
   * starting or ending {@link Grouping} of that division is used instead.
   *
   * <p>Note:  The size of the result
   * depends on the width (and, thus, the scale at which the
   * <code>TimelineManager</code> is configured) and the most and least significant
   * {@link Grouping}s used.</p>
   *
   * @param groupings The groupings to use for mapping positions
   *   on the timeline.
   * @return An <code>Enumeration</code> of {@link Interval}s, or
   *   <code>null</code> if no groupings are given.
   */
  public synchronized Enumeration generateBaseOccludedGroupings(Grouping[] groupings)
  {
    if ((groupings == null) || (groupings.length == 0))
      return null;

    // The array is wrapped so that it can serve as a cache key; a hit depends on the same
    // groupings in the same order.
    ImmutableArray _groupings = new ImmutableArray(groupings);
    Hashtable baseOccluded = (Hashtable) _baseOccludedCache.get(_groupings);

    if (baseOccluded != null)
      return baseOccluded.elements();

    baseOccluded = new Hashtable(30);

    Hashtable grouping = _getGroupingIntervals(groupings[groupings.length - 1]);
    // With a single grouping, the raw table is returned and nothing is cached here.
    if (groupings.length == 1)
      return grouping.elements();

    Grouping[] priorGroups = new Grouping[groupings.length - 1];
    System.arraycopy(groupings, 0, priorGroups, 0, priorGroups.length);
    Hashtable priorResults = _generateNonOccludedGroupings(new ImmutableArray(priorGroups));
    // For each interval of the finest grouping, take the starting and
    // ending groupings from any prior division beginning at the same time.
    Enumeration mainList = grouping.elements();
    while (mainList.hasMoreElements())
    {
      Interval theInterval = (Interval) mainList.nextElement();
      Long startT = new Long(theInterval.getStartingTime());
      Long endT = new Long(theInterval.getEndingTime());
      Division duplicateStart = (Division) priorResults.get(startT);
      Division duplicateEnd = (Division) priorResults.get(endT);
      Grouping stGrouping = theInterval.getStartingGrouping();
      Grouping enGrouping = theInterval.getEndingGrouping();
      // A division starting at the interval's end time still supplies its starting grouping as the
      // ending grouping.
      if (duplicateStart != null)
        stGrouping = duplicateStart.getStartingGrouping();
      if (duplicateEnd != null)
        enGrouping = duplicateEnd.getStartingGrouping();
      baseOccluded.put(startT,
		       new Interval(theInterval.getStartingTime(),theInterval.getEndingTime(),
				    theInterval.getStartingPosition(),theInterval.getEndingPosition(),
				    stGrouping,enGrouping));
    }
    _baseOccludedCache.put(_groupings,baseOccluded);
    return baseOccluded.elements();
  }

  /**
   * This method returns an {@link Enumeration} of {@link Interval}s describing
   * groupings in the timer manager with no occlusion determined.
   * Two possible uses of the non-occluded groupings is the use
   * to label these boxes, and to visually show the beginning and ending
   * properties of these groups.
   *
   * @param groupings The groupings to use for mapping each
   *   logical period to a visual canvas.
   * @return An <code>Enumeration</code> of {@link Interval}s
   *   each of which correspond to a defined period of time,
   *   specified by the beginning and ending points, and the
   *   {@link Grouping}.
   */
  public synchronized Enumeration generateNonOccludedGroupings(Grouping[] groupings)
  {
    return _generateNonOccludedGroupings(new ImmutableArray(groupings)).elements();
  }

  /**
   * Private method to support caching and recursion
   */
  private synchronized Hashtable _generateNonOccludedGroupings(ImmutableArray groupings)
  {
    // An empty list returns null, and the recursion below relies on size 1 stopping first.
    if ((groupings == null) || (groupings.size() == 0))
      return null;

    Hashtable nonOccluded = (Hashtable) _nonOccludedCache.get(groupings);

    if (nonOccluded != null)
      return nonOccluded;

    Hashtable grouping = _getGroupingIntervals((Grouping) groupings.get(groupings.size() - 1));

    if (groupings.size() == 1)
      return grouping;

    Grouping[] priorArray = new Grouping[groupings.size() - 1];
    for (int z = 0; z < priorArray.length; z++)
      priorArray[z] = (Grouping) groupings.get(z);
    // The result is cloned because the returned table is itself a cache entry and is modified
    // below.
    Hashtable priorResults = (Hashtable) _generateNonOccludedGroupings(new ImmutableArray(priorArray)).clone();

    // Add each division of the last grouping whose starting time is not
    // already taken by a prior grouping.
    Enumeration vals = grouping.elements();
    while (vals.hasMoreElements())
    {
      Division divider = (Division) vals.nextElement();
      Long startPos = new Long(divider.getStartingTime());
      // Coarser groupings come first and win when start times collide; the key is start time in
      // ms.
      if (!priorResults.containsKey(startPos))
        priorResults.put(startPos,divider);
    }
    _nonOccludedCache.put(groupings,priorResults);
    return priorResults;
  }

  // ---- Private and protected type-specific instance methods.

  /**
   * Recalculates the ending time from the width and the scale, resets
   * the caches and notifies the listeners.
   *
   * @param fieldName The property name to propagate.
   * @param oldObject The previous value of the property.
   * @param newObject The new value of the property.
   */

  protected synchronized void updateDependantWindowInformation(String fieldName,Object oldObject, Object newObject)
  {
    Double oldEnding = new Double(endingTime);
    // The next line calculates new ending time based on the scaling.
    endingTime = (long)(width/scale) + startingTime;
    Double newEnding = new Double(endingTime);
    // CLear the groupingCache.
    _groupingCache = new Hashtable(15);
    _nonOccludedCache = new LRUCache(20);
    _baseOccludedCache = new LRUCache(20);
    firePropertyChange(fieldName, oldObject, newObject);
    firePropertyChange(PROPERTY_ENDING_TIME, oldEnding, newEnding);
  }


  /**
   * Obtains all the groupings for this timer manager to display.
   *
   * @param grouping The grouping that is used in conjunction with
   * the base-time-line to generate a View Point.
   * @return A hashtable containing the necessary position-width objects
   * necessary to fill in all given intervals.
   */
  protected synchronized Hashtable _getGroupingIntervals(Grouping grouping)
  {
    Hashtable origResult = (Hashtable)_groupingCache.get(grouping);
    if (origResult != null)
      return origResult;
    Hashtable groupingIntervals = new Hashtable(20);

    // Starts at the unit containing startingTime, so the first interval can have a negative
    // position.
    long interval = grouping.getThisUnitStartingTime(getStartingTime());
    double viewTime = (double)(interval - getStartingTime())*getScale();
    // Each step relies on getNextUnitStartingTime moving forward; a scale of 0 or a grouping that
    // does not advance never ends the loop.
    while (viewTime < getWidth())
    {
      long nextUnit = grouping.getNextUnitStartingTime(interval);
      long endingUnit = grouping.getThisUnitEndingTime(interval);
      double nextPosition = (double) (endingUnit - getStartingTime())*getScale();
      Interval newInterval = new Interval(interval,endingUnit,viewTime,nextPosition,grouping,grouping);
      // Keyed by start time, so units that share a start overwrite one another.
      groupingIntervals.put(new Long(interval),newInterval);
      interval = nextUnit;
      viewTime = (double)(interval - getStartingTime()) * getScale();
    }
    _groupingCache.put(grouping,groupingIntervals);
    return groupingIntervals;
  }


  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    _support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    _support.removePropertyChangeListener(listener);
  }

  /**
   * Notifies the listeners of a property change when the value
   * actually changed.
   *
   * @param pname The property name to propagate.
   */
  protected void firePropertyChange(String pname, Object oObject, Object nObject)
  {
    // A null oldObject throws here; the setters always pass boxed values.
    if (!oObject.equals(nObject))
      _support.firePropertyChange(pname, oObject, nObject);
  }

  public void setPropertyChangeSupport(PropertyChangeSupport wsupport)
  {
    _support = wsupport;
  }

  /**
   * Listeners receive this manager as the source unless setPropertyChangeSupport replaces it.
   */
  private PropertyChangeSupport _support = new PropertyChangeSupport(this);

  // ---- Interface-type-specific methods.  
  public String toString()
  {
    return "TimelineManager@" + Integer.toHexString(super.hashCode());
  }
  public Object clone()
  {
    try
    {
      // Shallow copy: the caches are shared with the original until a setter replaces them;
      // the copy gets its own listener support with itself as the source.
      TimelineManager copy = (TimelineManager) super.clone();
      copy._support = new PropertyChangeSupport(copy);
      return copy;
    }
    catch (Exception e)
    {
    }
    // Returns null only if super.clone throws, which cannot happen because the class implements
    // Cloneable.
    return null;
  }
}
