/*
 * Wraps a client-side exception in an event of type UNEXPECTED_ERROR. It exposes the exception
 * through the ExceptionSerializable accessors as a class name and as the text built by
 * Util.readStackTrace.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.util.Util;

public class UnexpectedErrorEvent extends SchedulingChartEvent implements ExceptionSerializable
{
	public static final String RCS_ID = "$Header: UnexpectedErrorEvent.java 115.1 2004/09/29 01:19:52 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.jtf.schedulingChart.javaui.events" );
	
	private Exception m_exception;
	
	public UnexpectedErrorEvent(SchedulingDataClient source, Exception e)
	{
		super(source, UNEXPECTED_ERROR);
		this.m_exception   = e;
	}
	
	
	 public String getExceptionName()
	{
		// Reports the exception's fully qualified class name, not its message, as the exception
		// name.
		return m_exception.getClass().getName();
	}
	
	public String getExceptionMessage()
	{
		return Util.readStackTrace(m_exception);
	}
	
}
