/*
 * Defines the base event for the scheduling chart client. It is an EventObject tagged with one int
 * type code from the fixed set of constants below. Subclasses pass their type to the constructor,
 * and listeners read it back with getEventType to decide how to handle the event.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;

public class SchedulingChartEvent extends EventObject
{
	public static final String RCS_ID = "$Header: SchedulingChartEvent.java 115.7 2004/10/20 00:38:35 devuser noship $";
	/**
	 * Because it is a static initializer, this runs once when the class loads, passing the header
	 * string and the package name to VersionInfo.recordClassVersion.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.events" );

	/**
	 * Client Side Event Type Constants
	 */
 	public final static int  UNEXPECTED_ERROR             =  -1;
	/**
	 * Type codes run without gaps from -1 for unexpected errors up to 14. Subclasses such as
	 * SelectedMenuEvent and UnexpectedErrorEvent fix one of them in their constructor.
	 */
	public final static int  ASSIGNEE_DOUBLE_CLICKED      =   0;
	public final static int  ASSIGNEE_MENU_ITEM_SELECTED  =   1;
	public final static int  FG_BAR_DOUBLE_CLICKED        =   2;
	public final static int  FG_BAR_MOVED_OR_RESIZED      =   3;
	public final static int  FG_BAR_MENU_ITEM_SELECTED    =   4;
	public final static int  NO_DATA_FOUND                =   5;
	public final static int  DATA_RETRIEVAL_COMPLETED     =   6;
	public final static int  QUERY_CANCELLED              =   7;	
	public final static int  SERVER_EXCEPTION             =   8;
	public final static int  CUSTOM_STATE                 =   9;
	public final static int  SELECTED_MENU                =  10;
	public final static int  FG_BAR_MOUSE_EVENT           =  11;
	public final static int  ASSIGNEE_MOUSE_EVENT         =  12;
	public final static int  INVALID_SESSION_EVENT        =  13;
	public final static int  FG_BAR_TOOLTIP_REQUESTED     =  14;
	
	private String m_sAssigneeId;
	private int m_iEventType;
	
	/**
	 * A null source makes the EventObject constructor throw IllegalArgumentException. The type
	 * code is stored as given, without being checked against the constants.
	 */
	public SchedulingChartEvent(Object source, int iEventType)
	{
	   super(source);
	   m_iEventType = iEventType;
	}	
	
	public int getEventType()
	{
	   return m_iEventType;
	}
}
