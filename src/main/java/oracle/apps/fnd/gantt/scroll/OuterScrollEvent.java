package oracle.apps.fnd.gantt.scroll;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.event.EwtEvent;

/**
 * OuterScrollEvent describes a change to the outer scroll position: the type of the change
 * (position change, decrement or increment) and its delta.
 */
public class OuterScrollEvent extends EwtEvent
{
  /**
   * The version is registered when the class is first initialized.
   */
  public static final String RCS_ID = "$Header: OuterScrollEvent.java 115.2 2002/11/24 00:05:33 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  /**
   * These are values for the scroll type, passed separately from the event id given to EwtEvent.
   */
  public static final int POSITION_CHANGED = 2000;
  public static final int DECREMENT        = 2001;
  public static final int INCREMENT        = 2002;

  public double getDelta()
  {
    return _delta;
  }


  public int getType()
  {
    return _type;
  }


  /**
   * id goes to EwtEvent. scrollType is one of the constants above and is returned by getType.
   */
  public OuterScrollEvent(Object source, int id, int scrollType, double delta)
  {
    super(source, id);
    _delta = delta;
    _type  = scrollType;
  }

  private double _delta;
  private int    _type;
}
