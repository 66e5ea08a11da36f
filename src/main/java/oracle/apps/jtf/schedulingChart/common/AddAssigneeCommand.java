package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;
import oracle.apps.jtf.schedulingChart.util.Util;

////////////////////////////////////////////////////////////////////////////////
// This class is used for adding an assignee data object in the server.
////////////////////////////////////////////////////////////////////////////////

public class AddAssigneeCommand extends ClientCommand
{
	public static final String RCS_ID =
	   "$Header: AddAssigneeCommand.java 115.14 2005/03/14 21:19:06 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
	   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	////////////////////////////////////////////////////////////////////////////////
	// Member Variables
	////////////////////////////////////////////////////////////////////////////////

	// The Assignee Data Object from which we depend
	private AssigneeDataObject m_assigneeDataObject;
	//  The dataClient, so as to provide a reference to the AddAssigneeCommand
	private SchedulingDataClient m_dataClient;

	////////////////////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////////////////////

	public AddAssigneeCommand(AssigneeDataObject assigneeDataObject)
	{
		// Rejects null early, since writeTo and toString dereference the object with no check.
		if(assigneeDataObject == null)
                    throw new DeveloperNullParamException( "AddAssigneeCommand","assigneeDataObject");

		m_assigneeDataObject = assigneeDataObject;
	}

	// Package wide access
	AddAssigneeCommand(SchedulingDataClient dataClient)
	{
		// Used before readFrom: readFrom needs m_dataClient for the date formatter, and execute
		// needs it too.
		m_dataClient = dataClient;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Overriden Methods
	////////////////////////////////////////////////////////////////////////////////

	/**
	 *  Returns the type of the Command 
	 *  @return <code> int </code> It returns the type of the Command.
	 */
	public int getType()
	{
		// The type number is expected to be unique per command class; 2 belongs to this command.
		return 2;
	}

	// Returns the name of the Command
	public String getName()
	{
		return "AddAssigneeCommand";
	}

	// Executes the Command
	public void execute()
	{
		// Needs both the data client and the assignee object, so the instance must come from the
		// package constructor and then readFrom.
		m_dataClient.addAssignee(m_assigneeDataObject);

		if(Util.isDebugOn())
			m_dataClient.showDebugMessage(toString());

		// Records a timing element when the timing mode is 2 or higher
		if ( Util.isTimingStatRequested() && m_dataClient.getTimingStats().getTimingMode() >= 2)
			m_dataClient.getTimingStats().addTimingElement(10);

		// Dropped after running, so a second execute, toString or writeTo on this instance fails
		// on null.
		m_assigneeDataObject = null;
	}

	// Writes the Command
	public void writeTo(PersistableWriter writer) throws IOException
	{
		m_assigneeDataObject.writeTo(writer);
	}

	// Reads the Class
	public void readFrom(PersistableReader reader) throws IOException, ClassNotFoundException
	{
		// The formatter has to be given before reading so that dates in the stream can be parsed.
		m_assigneeDataObject = new AssigneeDataObject(m_dataClient.getDateFormatter());
		m_assigneeDataObject.readFrom(reader);
	}

	// Returns a String representation of the Class
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getCommandArrivalString());
		sb.append(m_assigneeDataObject.toString());

		return sb.toString();
	}

	// Cleanup method
	public void destroy()
	{
		m_assigneeDataObject = null;
		m_dataClient = null;
	}
}
