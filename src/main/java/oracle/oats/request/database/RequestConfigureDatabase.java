package oracle.oats.request.database;

import javax.jms.Message;

import oracle.oats.core.ISessionsBean;
import oracle.oats.db.DBConfig;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.ejb.IMessageConsumer;

/**
 * This request is used to configure the database.  The configuration parameter
 * specifies how the validation should be satisfied.  Returns the status of the
 * database table.
 */
public class RequestConfigureDatabase extends BaseMessage
{
	static final long serialVersionUID = 1L;
	
	/** initialize the database */
	public static final int INITIALIZE = 1;

	/** uninitialize the database */
	public static final int UNINITIALIZE = 2;

	/** validate the database */
	public static final int VALIDATE = 3;

	/** the name of the configuration, not null */
	private DBConfig m_configName;

	/** the type of operation */
	private int m_requestType;

	/**
	 * Create the object.
	 * 
	 * @param taskId the task identifier
	 * @param configName name of configuration item, not null
	 * @param requestType the type of operation
	 */
	public RequestConfigureDatabase(
		String taskId,
		DBConfig configName,
		int requestType)
	{
		super(taskId);
		// A null config is rejected here so that toString can call m_configName.toString() without
		// a check.
		if (configName == null)
			throw new NullPointerException("must be non-null: configName");
		// Only the three constants are accepted, so any value outside 1 to 3 fails before the
		// object exists.
		if (requestType < INITIALIZE || requestType > VALIDATE)
			throw new IllegalArgumentException(
				"request type is invalid (use constants in request class)");
		
		m_requestType = requestType;
		m_configName = configName;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "<RequestConfigureDatabase taskId=\"" +
			m_taskID + "\" config=\"" +
			m_configName.toString() + "\"/>";
	}
	
	public void invoke(IMessageConsumer mdb, Message msg)
		throws Exception
	{
		// The response is created before the try block so that the catch can always attach the
		// failure to it.
		m_response = new ResponseDatabaseStatus(m_taskID);
		try
		{
			ISessionsBean db = (ISessionsBean) mdb;
			// no request type is handled here, every request ends in the error path
			throw new IllegalStateException(
				"BUGCHECK: unexpected request type: " + m_requestType);
		}
		catch (Throwable d)
		{
			// Every failure is logged and stored on the response rather than rethrown, so the
			// caller learns of it only through the response.
			mdb.getLogger().error("Failed in RequestConfigureDatabase", d);
			m_response.setThrowable(d);
		}
	}

}
