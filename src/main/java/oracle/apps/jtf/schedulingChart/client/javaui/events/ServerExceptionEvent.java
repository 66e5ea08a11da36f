package oracle.apps.jtf.schedulingChart.client.javaui.events;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.common.StateDataObject;

/**
 * Event carrying the exception information of a server state data object.
 */
public class ServerExceptionEvent extends CustomStateEvent implements ExceptionSerializable
{
	public static final String RCS_ID = "$Header: ServerExceptionEvent.java 115.4 2004/09/29 01:19:18 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.jtf.schedulingChart.javaui.events" );

	private StateDataObject m_sdo;

	/**
	 * The source is a SchedulingDataClient and sdo must be non-null, because its custom state is
	 * read before the super call returns.
	 */
	public ServerExceptionEvent(SchedulingDataClient source, StateDataObject sdo)
	{
		super(source, sdo.getCustomState(), SERVER_EXCEPTION);
		
		this.m_sdo           = sdo;
	}

	/* Returns the exception name reported by the state data object */
	 public String getExceptionName()
	{
		return m_sdo.getExceptionMessage();
	}

	/**
	 * Returns the exception stack trace reported by the state data object
	 */
	public String getExceptionMessage()
	{
		return m_sdo.getExceptionStackTrace();
	}
}
