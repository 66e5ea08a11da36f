package oracle.apps.fnd.gantt.timeline;

import oracle.apps.fnd.common.VersionInfo;

/**

 Listener for autoscroll events.

 */

public interface AutoscrollListener
{

/**
 * Recorded when the interface is first initialised.
 */
public static final String RCS_ID = "$Header: AutoscrollListener.java 115.6 2002/11/24 00:15:46 devuser ship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

/**
 * Called when the target autoscrolls.
 *
 * @param target the target of the scrolling wave
 * @param x the delta x of the autoscroll
 * @param y the delta y of the autoscroll
 */
public void autoscrolled(Object target, double x, double y);

}
