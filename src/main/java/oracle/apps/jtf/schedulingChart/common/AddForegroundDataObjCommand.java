package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;
import oracle.apps.jtf.schedulingChart.util.Util;

////////////////////////////////////////////////////////////////////////////////
// This class is used for adding a Foreground Data Object in the server.
////////////////////////////////////////////////////////////////////////////////


public class AddForegroundDataObjCommand extends ClientCommand
{
	public static final String RCS_ID =
		"$Header: AddForegroundDataObjCommand.java 115.17 2005/03/14 21:19:10 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	////////////////////////////////////////////////////////////////////////////////
	// Member Variables
	////////////////////////////////////////////////////////////////////////////////

	private ForegroundDataObject m_foregroundDataObject;
	//  The dataClient, so as to provide a reference to the AddForegroundDataObjectCommand
	private SchedulingDataClient m_dataClient;

	////////////////////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////////////////////

	public AddForegroundDataObjCommand(ForegroundDataObject foregroundDataObject)
	{
		// Rejects null early, since writeTo and toString dereference the object with no check.
		if(foregroundDataObject == null)
			throw new DeveloperNullParamException("AddForegroundDataObjCommand", "foregroundDataObject");
		m_foregroundDataObject = foregroundDataObject;
	}

	// Package wide access
	AddForegroundDataObjCommand(SchedulingDataClient dataClient)
	{
		m_dataClient = dataClient;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Methods
	////////////////////////////////////////////////////////////////////////////////

	/**
	 *  Returns the foreground data object
	 *  @return <code> ForegroundDataObject </code> It returns the foreground data object
	 */
	public ForegroundDataObject getForegroundDataObject()
	{
		return m_foregroundDataObject;
	}

	public void setForegroundDataObject(ForegroundDataObject fdo)
	{
		m_foregroundDataObject = fdo;
	}

	////////////////////////////////////////////////////////////////////////////////
	// Overriden Methods
	////////////////////////////////////////////////////////////////////////////////

	// Returns the type of the Command
	public int getType()
	{
		// 3 is this command's type number; keep it distinct from the other commands.
		return 3;
	}

	// Returns the name of the Command
	public String getName()
	{
		return "AddForegroundDataObjCommand";
	}

	// Executes the Command
	public void execute()
	{
		// Needs m_dataClient, so this runs only on instances built with the package constructor.
		DateRangeController drc = m_dataClient.getDateRangeController();
		ForegroundDataObject fdo = getForegroundDataObject();
		// If the ForegroundDataObject start date and end date are equal or if the ForegroundDataObject
		// does not lie within the viewing range, we need not add this ForegroundDataObject
		if((fdo.getEndTime().getTime() - fdo.getStartTime().getTime()) > 0 && drc.isWithinRange(fdo))
		{
			m_dataClient.addForegroundDataObject(fdo);
		}

		// Records a timing element when the timing mode is 2 or higher
		if ( Util.isTimingStatRequested() && m_dataClient.getTimingStats().getTimingMode() >= 2)
			m_dataClient.getTimingStats().addTimingElement(11);
	}

	// Writes the Command
	public void writeTo(PersistableWriter writer) throws IOException
	{
		m_foregroundDataObject.writeTo(writer);
	}

	// Reads the Class
	public void readFrom(PersistableReader reader) throws IOException, ClassNotFoundException
	{
		m_foregroundDataObject = new ForegroundDataObject();
		// The formatter is set before readFrom so dates in the stream can be parsed.
		m_foregroundDataObject.setDateFormatter(m_dataClient.getDateFormatter());
		m_foregroundDataObject.readFrom(reader);
	}

	// Returns a String representation of the Class
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getCommandArrivalString());
		sb.append(m_foregroundDataObject.toString());

		return sb.toString();
	}

	// Cleanup method
	public void destroy()
	{
		m_foregroundDataObject = null;
		m_dataClient = null;
	}
}
