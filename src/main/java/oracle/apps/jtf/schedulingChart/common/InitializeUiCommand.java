package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.client.javaui.SchedulingChartPopupMenu;
import oracle.apps.jtf.schedulingChart.util.Util;

/**
 * InitializeUiCommand encapsulates necessary information from the server
 * to the client for the client to initialize the Gantt chart ui.<br>
 * e.g. List of menu items, groups/assignees, columns for groups/assignees, etc
 */
public class InitializeUiCommand extends ClientCommand
{
	/** RCS id and its revision number */
	public final static String RCS_ID = "$Header: InitializeUiCommand.java 115.17 2004/11/18 18:57:30 devuser noship $";
	public final static boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	/**
	 * InitializeUiCommand Constructor
	 * @param uiMetaData UiMetaData envelope that contains the <b>meta data</b> that
	 * will be used by the client to initialize the ui of the gantt chart.
	 */
	public InitializeUiCommand(UiMetaData uiMetaData)
	{
		m_uiMetaData = uiMetaData;
	}

	/**
	 * InitializeUiCommand Constructor.
	 * @param dataClient Instance of a SchedulingDataClient
	 */
	InitializeUiCommand(SchedulingDataClient dataClient)
	{
		m_dataClient = dataClient;
	}

	/**
	 * Gets the Command's Type
	 * @return 0
	 */
	public int getType()
	{
		return 0;
	}

	/**
	 * Gets the Command's Name
	 * @return "InitializeUiCommand"
	 */
	public String getName()
	{
		return "InitializeUiCommand";
	}

	/**
	 * Execute this command by initializing the ui on the client.
	 */
	public void execute()
	{
		// initialize ui on client
		m_dataClient.initializeUi(m_uiMetaData);
	
		// log message to debug file
		if (Util.isDebugOn() && m_dataClient.isUiInitialized() )
		{
			// show debug info
			m_dataClient.showDebugMessage(this.toString());
		}

		if( (Util.isTimingStatRequested()) && (m_dataClient.getTimingStats().getTimingMode() >= 2) )
			m_dataClient.getTimingStats().addTimingElement(14);
	}

	/**
	 * Writes an InitializeUiCommand object using a PersistableWriter object.
	 * @param writer The PersistableWriter object that writes an Object to a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be written to a Stream.
	 */
	public void writeTo(PersistableWriter writer) throws IOException
	{
		m_uiMetaData.writeTo(writer);
	}

	/**
	 * Reads an InitializeUiCommand object as a Stream.
	 * @param reader The PersistableReader object that reads an Object from a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be read from a Stream.
	 * @throws ClassNotFoundException Indicates that a Class cannot be found.
	 */
	public void readFrom(PersistableReader reader) throws IOException, ClassNotFoundException
	{
		m_uiMetaData = new UiMetaData();
		m_uiMetaData.readFrom(reader);
	}

	/**
	 * Retrieves the String representation of an InitializeUiCommand object that is being serialized.
	 * @return The String representation of an InitializeUiCommand object that is being serialized.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		if( Util.isDebugOn() )
		{
			m_dataClient.showDebugMessage( super.getCommandArrivalString() );
		}

		AssigneeColumnDef[] adef = m_uiMetaData.getAssigneeColumnDef();
		int cntr = adef.length;
		sb.append("\tNo of assignee-columns: " + cntr + "\n");
		for (int i = 0; i < cntr; i++)
		{
			sb.append("\t\tPrompt: " + adef[i].getPrompt() + "\n");
			sb.append("\t\tAlias: " + adef[i].getAlias() + "\n");
			sb.append("\t\tWidth: " + adef[i].getWidth() + "\n");
			sb.append("\t\tAlignment: " + adef[i].getAlignment() + "\n");
			sb.append("\t\tDataType: " + adef[i].getDataType() + "\n");
		}

		SchedulingChartPopupMenu[] menuDef = m_uiMetaData.getMenuDef();
		cntr = menuDef.length;
		sb.append("\tNo of menus: " + cntr + "\n");
		for (int i = 0; i < cntr; i++)
		{
			sb.append(menuDef[i].toString() + "\n");
		}

		TimelineDef timelineDef = m_uiMetaData.getTimelineDef();
		ModeDef[] mdef = timelineDef.getModes();
		sb.append("\t\tDuration: " + timelineDef.getDuration() + " days.\n");
		cntr = mdef.length;
		sb.append("\t\tNo of modes = " + cntr + "\n");
		for (int i = 0; i < cntr; i++)
		{
			sb.append("\t\t\tMode: " + mdef[i] + "\n");
		}

		return sb.toString();
	}

	// meta-data of the assignee columns, menu,
	// time-line, etc of the gantt chart to be rendered.
	private UiMetaData m_uiMetaData;

	// SchedulingDataClient object on the client.
	private SchedulingDataClient m_dataClient;
}
