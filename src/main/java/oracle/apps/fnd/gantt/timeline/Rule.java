/*
 * An observable marker at one time on a TimelineManager's timeline, with a width (default 1), a
 * color (default blue) and visibility. Time, width and color are synchronized properties that fire
 * change events only when the value changes, and color may be null. Visibility is neither
 * synchronized nor announced.
 */
package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;

public class Rule implements Serializable
{
  // variables for RCS ID string:
  public static final String RCS_ID ="$Header: Rule.java 115.7 2005/07/10 00:42:53 bsmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");


  public Rule(TimelineManager manager)
  {
    this.manager = manager;
  }


  public TimelineManager getManager()
  {
    return manager;
  }

  /**
   * After this, listener methods and any setter that changes a value need setPropertyChangeSupport
   * first, since they dereference _support.
   */
  public void destroy()
  {
    color = null;
    manager = null;
    _support = null;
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
   * property changed
   */
  protected void firePropertyChange(String property, Object oldvalue,
                                                     Object newvalue)
  {
    // Equal values fire no event; oldvalue may be null.
    if(oldvalue == null ? newvalue != null : !oldvalue.equals(newvalue))
    {
      _support.firePropertyChange(property,
                                  oldvalue,
                                  newvalue);
    }
  }


  public void setPropertyChangeSupport(PropertyChangeSupport support)
  {
    _support = support;
  }

  private PropertyChangeSupport _support = new PropertyChangeSupport(this);


  public static final String PROPERTY_TIME = "Time";

  public synchronized long getTime()
  {
    return time;
  }

  public synchronized void setTime(long time)
  {
    Long oldTime = new Long(this.time);
    this.time = time;
    // Fires while this Rule is still locked, so listeners run on the setting thread.
    firePropertyChange(PROPERTY_TIME, oldTime, new Long(time));
  }

  private long time;


  public static final String PROPERTY_WIDTH = "Width";

  public synchronized int getWidth()
  {
    return width;
  }

  public synchronized void setWidth(int width)
  {
    Integer oldWidth = new Integer(this.width);
    this.width = width;
    firePropertyChange(PROPERTY_WIDTH, oldWidth, new Integer(width));
  }

  /**
   * Not checked, so zero or negative widths are stored as given.
   */
  private int width = 1;


  public static final String PROPERTY_COLOR = "Color";

  public synchronized Color getColor()
  {
    return color;
  }

  public synchronized void setColor(Color color)
  {
    // A null current color is allowed; the color can be set again after it becomes null.
    Color oldColor = this.color;
    this.color = color;
    firePropertyChange(PROPERTY_COLOR, oldColor, color);
  }

  private Color color = Color.blue;


  public static final String PROPERTY_VISIBLE = "Visible";

  public boolean isVisible()
  {
    return visible;
  }

  /**
   * Fires no property change event, so listeners are not told about visibility.
   */
  public void setVisible(boolean v)
  {
    this.visible = v;
  }


  private boolean visible = true;

  public String toString()
  {
    // Uses the identity hash, as Range does.
    return "[Rule @" + Integer.toHexString(super.hashCode()) + "]";
  }

  private TimelineManager manager;
}
