package oracle.apps.jtf.schedulingChart.beanArea;

import java.io.IOException;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.common.AbstractCommand;

/**
 * The BeanAreaCommand class is the basis for all classes that implement
 * the Persistable interface and are also Commands.
 * It defines all of the constants used for all commands
 *
 * SEE: Command
 * SEE: AbstractCommand
 * SEE: Persistable
 * SEE: BeanAreaEventManager
 *
 */
public abstract class BeanAreaCommand extends AbstractCommand implements Persistable
{

	/**
	 * Version string recorded with VersionInfo when the class loads; the result is kept only so
	 * the call runs in a static initializer.
	 */
	public static final String RCS_ID="$Header: BeanAreaCommand.java 115.5 2004/10/20 00:38:41 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.beanArea");

	//Class Constants ...
	public static final int INIT = 0;
	/**
	 * Command type codes shared by every command subclass. Each value must stay distinct and
	 * unchanged, because other classes compare against these numbers.
	 */
	public static final int FULL_REFRESH = 1;
	public static final int PARTIAL_REFRESH = 2;
	public static final int UPDATE_FG_BAR = 3;
	public static final int LOCATE_ASSIGNEE = 4;
	public static final int LOCATE_FG_BAR = 5;
	public static final int SHOW_FG_BAR_POPUP = 6;
	public static final int SHOW_ASSIGNEE_POPUP = 7;
	public static final int UPDATE_BG_BAR = 8;
	public static final int SHOW_FG_BAR_TOOLTIP = 9;

	/**
	 * Shared with subclasses so they can reach the client after reading their own parameters.
	 */
	protected SchedulingDataClient m_dataClient;

	/**
	 * Constructor
	 * @param dataClient 
	 * 
	 */
	public BeanAreaCommand(SchedulingDataClient dataClient)
	{
		// Stored as given; any later call made through m_dataClient fails if this is null.
		m_dataClient = dataClient;
	}//Constructor

	/**
	 * Reads the parameters from the persistable reader/stream.
	 * They are written in the format supplied by PersistableWriter
	 * It is called by the subclasses overriding the abstract readFrom
	 * method declared in Persistable
	 * @param reader 
	 * @return Hashtable 
	 * @throws IOException
	 * 
	 * @see oracle.apps.jtf.clientUtil.Persistable#readFrom(PersistableReader)
	 * @see oracle.apps.jtf.clientUtil.PersistableReader
	 * @see oracle.apps.jtf.clientUtil.PersistableWriter
	 */
	protected Hashtable readParameter(PersistableReader reader) throws IOException
	{
		// A new table on every call, so parameters from an earlier command are never merged into
		// this one.
		Hashtable paramTbl = new Hashtable();
		// The stream starts with the pair count as text, for example "2". Text that is not a
		// number throws NumberFormatException rather than IOException. A count of 0 or less reads
		// nothing and still installs an empty table on the client.
		int countParams = Integer.valueOf(reader.readString()).intValue();

		//Initialise a parameter table and set it in the data client
		for (int i = 0; i < countParams; i++)
		{
			// Java evaluates arguments left to right, so the first read is the key and the second
			// is its value. A repeated key keeps the last value read.
			paramTbl.put(reader.readString(), reader.readString());
		}
		// Installed on the client before returning, so other classes reading the client see the
		// same table this method returns.
		m_dataClient.setParameter(paramTbl);//for other classes to read
		return paramTbl;
	}//readParameter

	/**
	 * Subclasses must override this method to read objects from the passed in
	 * PersistableReader object.
	 *
	 * @param reader -The reader from which this command should be populated.
	 * @exception IOException
	 * @exception ClassNotFoundException
	 *
	 * @see oracle.apps.jtf.clientUtil.Persistable#readFrom(PersistableReader)
	 * @see oracle.apps.jtf.clientUtil.PersistableReader
	 * @see oracle.apps.jtf.clientUtil.PersistableWriter
	 */
	public abstract void readFrom(PersistableReader reader) throws IOException, ClassNotFoundException;

	/**
	 * Subclasses must override this method to write objects to the passed in
	 * PersistableWriter object.
	 *
	 * @param writer -The writer to which this command should be output to.
	 * @exception IOException
	 *
	 * @see oracle.apps.jtf.clientUtil.Persistable#writeTo(PersistableWriter)
	 * @see oracle.apps.jtf.clientUtil.PersistableReader
	 * @see oracle.apps.jtf.clientUtil.PersistableWriter
	 */
	public abstract void writeTo(PersistableWriter writer) throws IOException;

}//BeanAreaCommand
