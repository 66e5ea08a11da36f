/*
 * An observable time interval on a TimelineManager, used by FlatTickPainter to shade ticks. Start,
 * end and visibility are synchronized bean properties that fire PropertyChangeEvents through a
 * replaceable PropertyChangeSupport, and only when the value really changes. The range color is
 * derived from a tick color. It is offered directly, as a ColorFilter and as an RGBImageFilter,
 * and each filter is created on first request and cached.
 */
package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.util.graphics.ColorFilter;

public class Range implements Serializable
{
  // variables for RCS ID string:
  public static final String RCS_ID ="$Header: Range.java 115.6 2002/11/24 00:16:35 ajones ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

    public Range(TimelineManager manager)
    {
      this.manager = manager;
    }

    public TimelineManager getManager()
    {
      return manager;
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
     * Property change notification
     */
    protected void firePropertyChange(String property, Object oldvalue,
                                                       Object newvalue)
    {
      // oldvalue must be non-null. The setters here always pass boxed values, so this holds for
      // them.
      if(!oldvalue.equals(newvalue))
      {
        _support.firePropertyChange(property,
                                    oldvalue,
                                    newvalue);
      }
    }


    /**
     * Listeners registered on the previous support stop receiving events once it is replaced.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport support)
    {
      _support = support;
    }

    private PropertyChangeSupport _support = new PropertyChangeSupport(this);

    public static final String PROPERTY_STARTING_TIME = "Starting Time";

    public synchronized long getStartingTime()
    {
      return startingTime;
    }

    public synchronized void setStartingTime(long time)
    {
      // The old value is boxed before the overwrite so the event can carry both values. The event
      // fires while this Range is still locked.
      Long oldTime = new Long(startingTime);
      startingTime = time;
      firePropertyChange(PROPERTY_STARTING_TIME, oldTime, new Long(time));
    }

    private long startingTime;

    public static final String PROPERTY_ENDING_TIME = "Ending Time";

    /**
     * Like the other accessors, this read is synchronized.
     */
    public synchronized long getEndingTime()
    {
      return endingTime;
    }

    public synchronized void setEndingTime(long time)
    {
      Long oldTime = new Long(endingTime);
      endingTime = time;
      firePropertyChange(PROPERTY_ENDING_TIME, oldTime, new Long(time));
    }

    private long endingTime;

    public static final String PROPERTY_VISIBLE = "Visible";

    public synchronized boolean isVisible()
    {
      return visible;
    }

    public synchronized void setVisible(boolean v)
    {
      Boolean oldVisible = new Boolean(visible);
      visible = v;
      firePropertyChange(PROPERTY_VISIBLE, oldVisible, new Boolean(v));
    }

    /**
     * False by default, so FlatTickPainter ignores a new range until setVisible(true).
     */
    private boolean visible = false;

    /**
     * Color.darker scales each RGB component by 0.7; for example, (100, 200, 50) becomes (70, 140,
     * 35). Both filters call this method, so an override changes them too.
     */
    public Color getRangeColor(Color tickColor)
    {
      // the range color is the tick color, darkened
      return tickColor.darker();
    }

    private static class RangeFilter extends RGBImageFilter
    {
      private Range range;

      public RangeFilter(Range range)
      {
        this.range = range;
        this.range = range;
        // Lets the filter recolor a palette's entries instead of every pixel, which is valid
        // because filterRGB ignores x and y.
        canFilterIndexColorModel = true;
      }

      public int filterRGB(int x, int y, int rgb)
      {
        // The alpha of rgb is kept on the filtered pixel.
        Color temp = new Color(rgb);
        // new Color(rgb) ignores alpha, so alpha is masked back in. For example, 0x80646432
        // darkens to 0x464623 and returns 0x80464623.
        return (rgb & 0xff000000) | (range.getRangeColor(temp).getRGB() & 0x00ffffff);
      }
    }

    private ColorFilter _colorFilter;
    private RangeFilter rangeFilter;

    /**
     * Built on first call; later calls return the same filter.
     */
    public ColorFilter getRangeColorFilter()
    {
      if(_colorFilter == null)
      {
        _colorFilter = new ColorFilter()
        {
          public Color getColor(Color tickColor)
          {
            return getRangeColor(tickColor);
          }
        };
      }
      return _colorFilter;
    }

    public ImageFilter getRangeFilter()
    {
      if(rangeFilter == null)
      {
        rangeFilter = new RangeFilter(this);
      }
      return rangeFilter;
    }


    public String toString()
    {
      // super.hashCode is Object's identity hash, so two ranges with equal times still print
      // differently.
      return "[Range @" + Integer.toHexString(super.hashCode()) + "]";
    }

    private TimelineManager manager;
}
