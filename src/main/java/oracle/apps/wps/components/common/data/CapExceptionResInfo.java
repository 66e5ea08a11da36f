/*
 * Serializable, mutable record of one capacity change for a resource and department, covering a
 * date and time range, with shift entries and flags for deletion, update and newness.
 */
package oracle.apps.wps.components.common.data;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

public class CapExceptionResInfo implements Serializable
{

  static final public String RCS_ID = "$Header: CapExceptionResInfo.java 120.0 2005/05/24 17:59:30 builder noship $";

  public long resourceId;
  public long departmentId;
  public String departmentCode;
  public long shiftNum;
  public Date fromDate;
  public Date toDate;
  public long fromTime;
  public long toTime;
  public long capacityChange;
  public String simulationSet;
  public long actionType;
  public String convertedFromTime;
  public String convertedToTime;
  public String actionName;
  public String rowId;
  public long instanceId;
  public String serialNum;
  public String reasonCode;
  public long downtimeGroupID;
  /**
   * All three flags start false, and nothing here keeps them mutually exclusive, so whoever edits
   * the record sets them.
   */
  public boolean deleted = false;
  public boolean updated = false;
  public boolean newrecord = false;

  /**
   * Each instance gets its own empty Vector, so shifts is non-null unless reassigned.
   */
  public Vector shifts = new Vector();
}
