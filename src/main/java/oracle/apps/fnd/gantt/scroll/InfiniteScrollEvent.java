/*
 * Wraps a change of an infinite scrollbar in an AWTEvent. The AWT event id and a separate change
 * kind (SCROLL_CHANGED, DECREMENT or INCREMENT) are kept apart, and the kind is returned with a
 * double delta through getType and getDelta.
 */
package oracle.apps.fnd.gantt.scroll;

import java.awt.AWTEvent;

import oracle.apps.fnd.common.VersionInfo;

public class InfiniteScrollEvent extends AWTEvent
{
  public static final String RCS_ID = "$Header: InfiniteScrollEvent.java 115.2 2002/11/24 00:04:52 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  public static final int SCROLL_CHANGED = 2000;
  public static final int DECREMENT      = 2001;
  public static final int INCREMENT      = 2002;

  public double getDelta() { return _delta; }
  public int    getType()  { return _type;  }

  /**
   * typeOfChange becomes the AWTEvent id, while scrollEvent is the value that getType returns.
   */
  public InfiniteScrollEvent(Object source, int typeOfChange, int scrollEvent, double delta)
  {
    super(source, typeOfChange);
    _delta = delta;
    _type  = scrollEvent;
  }

  private double _delta;
  private int    _type;
}
