/*
 * Holds the single event currently being trailed, such as an assignee popup or a bar tooltip, so
 * that callers on different threads read its owner, point, type and id under one lock.
 * startTrailing records them, stopTrailing clears them, and a separate flag tracks whether a popup
 * is showing.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import java.awt.Point;

import oracle.apps.fnd.common.VersionInfo;

public class EventTrailer 
    implements EventMomento
{
  public static final String RCS_ID="$Header: EventTrailer.java 115.0 2004/10/20 00:31:19 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.client.javaui.events");
  
  private Object m_owner;
  private Point m_point;
  private boolean m_isPopupVisible = false;
  private int m_iEventType;
  private int m_iEventId;

  // Possible event types
  public static final int UNDEFINED = 0;
  public static final int ASSIGNEE_POPUP_EVENT = 1;
  public static final int FG_BAR_POPUP_EVENT   = 2;
  public static final int FG_BAR_TOOLTIP_EVENT   = 3;

  /**
   * Overwrites any previous trail and builds a fresh Point from x and y; eventType takes the
   * constants above, for example FG_BAR_TOOLTIP_EVENT (3).
   */
  public synchronized void startTrailing(Object       owner, 
                                         int   eventId, 
                                         int  x, 
                                         int  y,
                                         int eventType)
  {
    this.m_owner = owner;
    m_point = new Point(x,y);
    this.m_iEventType = eventType;
    this.m_iEventId = eventId;
  }

  public synchronized Object getOwner()
  {
    return m_owner;
  }

  public synchronized Point getPoint()
  {
    return m_point;
  }

  public synchronized int getId()
  {
    return m_iEventId;
  }

  public synchronized void setPopupVisible(boolean isVisible)
  {
    m_isPopupVisible = isVisible;
  }

  public synchronized boolean isPopupVisible()
  {
    return m_isPopupVisible;
  }

  public synchronized int getType()
  {
    return m_iEventType;
  }

  public synchronized void stopTrailing()
  {
    reset();
  }

  /**
   * Sets the type back to UNDEFINED and drops the owner; the point and popup flag keep their last
   * values.
   */
  public void reset()
  {
    m_owner = null;
    m_iEventId = 0;
    m_iEventType = 0;
  }

  public void finalize()
  {
    m_owner = null;
    m_point = null;
  }
}
