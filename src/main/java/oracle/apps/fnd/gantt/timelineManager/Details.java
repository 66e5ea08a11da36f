/*
 * Pairs a Calendar field code (unit) with the value (base) that field rounds to; GroupingMaker
 * walks arrays of these, treating the first as the coarsest field.
 */
package oracle.apps.fnd.gantt.timelineManager;

import oracle.apps.fnd.common.VersionInfo;

public class Details
{
  public final static String RCS_ID = "$Header: Details.java 115.6 2002/11/24 00:17:52 jsmith ship $";
  public final static boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");


  public int unit;
  public int base;

  public Details ()
  {
  }

  public Details (int field,
		  int base)
  {
    this.unit = field;
    this.base = base;
  }
}
