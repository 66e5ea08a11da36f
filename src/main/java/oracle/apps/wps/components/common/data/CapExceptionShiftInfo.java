/*
 * Serializable record of a shift number with its from and to times, all set by the constructor.
 */
package oracle.apps.wps.components.common.data;

import java.io.Serializable;

public class CapExceptionShiftInfo implements Serializable
{
  public static final String RCS_ID = "$Header: CapExceptionShiftInfo.java 120.0 2005/05/24 18:09:16 builder noship $";

  public long shiftNum;
  public long fromTime;
  public long toTime;

  public CapExceptionShiftInfo( long shiftNum, long fromTime, long toTime )
  {
    this.shiftNum = shiftNum;
    this.fromTime = fromTime;
    this.toTime = toTime;
  }
}
