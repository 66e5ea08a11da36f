package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;
import oracle.apps.jtf.schedulingChart.util.Util;

////////////////////////////////////////////////////////////////////////////////
// This class is used for adding a Background Data Object in the server.
////////////////////////////////////////////////////////////////////////////////

public class AddBackgroundDataObjCommand extends ClientCommand
{
	public static final String RCS_ID =
	   "$Header: AddBackgroundDataObjCommand.java 115.12 2005/03/14 21:18:31 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	////////////////////////////////////////////////////////////////////////////////
	// Member Variables
	////////////////////////////////////////////////////////////////////////////////

	private BackgroundDataObject m_backgroundDataObject;
	//  The dataClient, so as to provide a reference to the AddBackgroundDataObjectCommand
	private SchedulingDataClient m_dataClient;

	////////////////////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////////////////////

	public AddBackgroundDataObjCommand(BackgroundDataObject backgroundDataObject)
	{
		// Rejects null early, since writeTo and toString dereference the object with no check.
		if(backgroundDataObject == null)
			throw new DeveloperNullParamException("AddBackgroundDataObjectCommand", "BackgroundDataObject");
		m_backgroundDataObject = backgroundDataObject;
	}

	// Package wide access
	AddBackgroundDataObjCommand(SchedulingDataClient dataClient)
	{
		m_dataClient = dataClient;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Methods
	////////////////////////////////////////////////////////////////////////////////

	public BackgroundDataObject getBackgroundDataObject()
	{
		return m_backgroundDataObject;
	}

	void setBackgroundDataObject(BackgroundDataObject bdo)
	{
		m_backgroundDataObject = bdo;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Overriden Methods
	////////////////////////////////////////////////////////////////////////////////

	/**
	 *  Returns the type of the Command 
	 *  @return <code> int </code> It returns the type of the Command
         */
	public int getType()
	{
		// 4 is this command's type number; keep it distinct from the other commands.
		return 4;
	}

	// Returns the name of the Command
	public String getName()
	{
		return "AddBackgroundDataObjCommand";
	}

	// Executes the Command
	public void execute()
	{
		// Needs m_dataClient, so this runs only on instances built with the package constructor.
		DateRangeController drc = m_dataClient.getDateRangeController();
		BackgroundDataObject bdo = getBackgroundDataObject();
		// If the BackgroundDataObject start date and end date are equal or if the BackgroundDataObject
		// does not lie within the viewing range, we need not add this BackgroundDataObject
		if((bdo.getEndTime().getTime() - bdo.getStartTime().getTime())> 0 && drc.isWithinRange(bdo))
		{
			m_dataClient.addBackgroundDataObject(bdo);
			if(Util.isDebugOn())
				m_dataClient.showDebugMessage(toString());
		}

		// Records a timing element when the timing mode is 2 or higher
		if ( Util.isTimingStatRequested() && m_dataClient.getTimingStats().getTimingMode() >= 2)
			m_dataClient.getTimingStats().addTimingElement(12);
	}

	// Writes the Command
	public void writeTo(PersistableWriter writer) throws IOException
	{
		m_backgroundDataObject.writeTo(writer);
	}

	// Reads the Class
	public void readFrom(PersistableReader reader) throws IOException, ClassNotFoundException
	{
		m_backgroundDataObject = new BackgroundDataObject();
		// The formatter is set before readFrom so dates in the stream can be parsed.
		m_backgroundDataObject.setDateFormatter(m_dataClient.getDateFormatter());
		m_backgroundDataObject.readFrom(reader);
	}

	// Returns a String representation of the Class
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getCommandArrivalString());
		sb.append(m_backgroundDataObject.toString());

		return sb.toString();
	}

	// Cleanup method
	public void destroy()
	{
		m_backgroundDataObject = null;
		m_dataClient = null;
	}
}
