/*
 * Carries the Point supplied for a menu selection, with the event type fixed to SELECTED_MENU so
 * listeners can cast to this class after checking getEventType.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import java.awt.Point;

import oracle.apps.fnd.common.VersionInfo;

public class SelectedMenuEvent extends SchedulingChartEvent
{
	public static final String RCS_ID = "$Header: SelectedMenuEvent.java 115.1 2004/08/26 01:55:33 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.events" );
	
	private Point m_point;
	
	public SelectedMenuEvent(Object source, Point point)
	{
		super(source,SELECTED_MENU);
		m_point = point;
	}
	
	public Point getSelectedPoint()
	{
		return m_point;
	}
}
