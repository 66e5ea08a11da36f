/*
 * Records this class's version header with VersionInfo under this package's name when the class
 * loads; the class has no behavior beyond that.
 */
package oracle.apps.wps.gantt.client.scheduleShopfloor;

import oracle.apps.fnd.common.VersionInfo;

/** 
 *  Build client's ScheduleParameterDialog version
 */
public class ScheduleParameterDialog
{
  /**
     * $Header: ScheduleParameterDialog.java 120.0 2005/05/24 17:33:35 appldev noship $
     */
    public static final String RCS_ID = "$Header: ScheduleParameterDialog.java 120.0 2005/05/24 17:33:35 appldev noship $";
    /**
     * Evaluated once, when the class is initialized, because it is a static field initializer.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client.scheduleShopfloor");

}
