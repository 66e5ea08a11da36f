package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataServer;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataSource;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataSourceFactory;

/**
 * The ReconnectCommand is similar to a ConnectCommand in a sense that it will
 * attempt to connect to a data source specified.<br>
 * A ReconnectCommand will be sent to the server upon chart load-up of the
 * Scheduling Chart. This is to ensure that data source variables will be initialized.<br>
 * See ConnectCommand to see the difference of these two commands.
 * @see ConnectCommand
 */
public class ReconnectCommand extends ServerCommand
{
	/** RCS id and its revision number */
	public final static String RCS_ID =
		"$Header: ReconnectCommand.java 115.5 2004/08/05 19:33:43 devuser noship $";
	
	public final static boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	/**
	 * Instrantiate a Reconnect Command.
	 * @param dsClassName The class that implements the SchedulingDataSource
	 * interface that handles the connection and retrieval of Scheduling Data
	 * from an Asynchronous DataSource.
	 * @param assigneeList the list of the assitional assignee list to be awaited or the fetch to continue.
	 */
	public ReconnectCommand(String dsClassName, String[] assigneeList)
	{
		m_sDSClassName = dsClassName;
		m_assigneeList = assigneeList;
	}
	
	/**
	 * ReconnectCommand Constructor.
	 * @param schedulingDataServer Instance of a SchedulingDataServer.
	 */
	ReconnectCommand(SchedulingDataServer schedulingDataServer)
	{
		m_schedulingDataServer = schedulingDataServer;
	}

	/**
	 * Gets the Command's Type
	 * @return 1001
	 */
	public int getType()
	{
		return 1001;
	}

	/**
	 * Gets the Command's Name
	 * @return "ReconnectCommand"
	 */
	public String getName()
	{
		return "ReconnectCommand";
	}
	
	/**
	 * Connects to the data source and hands it the assignee list.
	 */
	public void execute()
	{
		// log message
		if ( m_schedulingDataServer.isDebugEnabled() )
		{
			m_schedulingDataServer.writeMessage(this.toString());
		}

		// make a connection to a data source
		// make sure that the dsClassName instanciates a class that
		// implements the SchedulingDataSource interface
		SchedulingDataSource ds = null;
		
		try
		{
			// create a data source server
			ds = SchedulingDataSourceFactory.createDataSource(m_sDSClassName);

			if( ds == null )
			{
				return;
			}
                
			ds.init(m_schedulingDataServer.getDispatcher(), m_schedulingDataServer.getDataQueue());
			
			m_schedulingDataServer.setDataSource(ds);
			
			ds.setAssigneeList(m_assigneeList);
		}
		catch ( Exception e )
		{
			// catch exceptions here
			if( ds != null )
			{
				StateDataObject sdo = ds.getStateDataObject();
				sdo.setState(4);
				sdo.setException(e);
			}

			e.printStackTrace();
		}
	}

	/**
	 * Writes a ReconnectCommand object, through a PersistableWriter object, to
	 * the Stream.
	 * @param writer The PersistableWriter that is used to write this ReconnectCommand
	 * object to the Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be
	 * written to a Stream.
	 */
	public void writeTo( PersistableWriter writer ) throws IOException
	{
		writer.writeString( m_sDSClassName );
		writer.writeStringArray(m_assigneeList);
	}

	/**
	 * Reads a ReconnectCommand object as a Stream.
	 * @param reader The PersistableReader object that reads an Object from a Stream.
	 * @throws IOException Indicates that a serialized Object is unable to be read from a Stream.
	 * @throws ClassNotFoundException Indicates that a Class cannot be found.
	 */
	public void readFrom( PersistableReader reader ) throws IOException, ClassNotFoundException
	{
		m_sDSClassName = reader.readString();
		m_assigneeList = reader.readStringArray();
	}
	
	/**
	 * Constructs a String representation of a ReconnectCommand object.
	 * @return A String representation of a ReconnectCommand object.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append(super.getCommandArrivalString());
		sb.append("\tDSClassName: " + m_sDSClassName + "\n");
		if( m_assigneeList != null)
		{
			sb.append("\tAssigneeList: \n");
			for(int i=0; i<m_assigneeList.length; i++)
			{
				sb.append("\t\t" + m_assigneeList[i] + "\n");
			}
		}
		else
		{
			sb.append("\tAssigneeList is empty\n");
		}
		
		return sb.toString();
	}

	// String representation of the class that handles the connection
	// and retrieval of data from an asynchronous data source.
	private String m_sDSClassName;
	
	private String[] m_assigneeList;

	// SchedulingDataServer object that interprets and executes the commands
	// received by this server.
	private SchedulingDataServer m_schedulingDataServer;
}
