/*
 * Reports a change to the inner scroll bar as an AWTEvent. It carries the AWT event id, a scroll
 * type and the resulting double value. The type is one of VALUE_CHANGED, UNIT_INCREMENT,
 * UNIT_DECREMENT, BLOCK_DECREMENT, BLOCK_INCREMENT or TRACK.
 */
package oracle.apps.fnd.gantt.scroll;

import java.awt.AWTEvent;

import oracle.apps.fnd.common.VersionInfo;

public class InnerScrollEvent extends AWTEvent
{
  public static final  String RCS_ID           = "$Header: InnerScrollEvent.java 115.3 2002/11/24 00:05:23 devuser noship $";
  public static final  boolean  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");
  public  static final int VALUE_CHANGED       = 2000;
  public  static final int UNIT_INCREMENT      = 2001;
  public  static final int UNIT_DECREMENT      = 2002;
  public  static final int BLOCK_DECREMENT     = 2003;
  public  static final int BLOCK_INCREMENT     = 2004;
  public  static final int TRACK               = 2005;

  public int    getType(){ return _type; }

  public double getValue(){ return _value; }

  /**
   * id goes to AWTEvent, scrollType is what getType returns, and value is what getValue returns.
   */
  public InnerScrollEvent(Object source, int id, int scrollType, double value)
  {
    super(source, id);
    _type  = scrollType;
    _value = value;
  }

  private int _type;
  private double _value;
}
