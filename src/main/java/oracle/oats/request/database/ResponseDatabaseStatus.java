package oracle.oats.request.database;

import oracle.oats.db.DBValidation;
import oracle.oats.ejb.BaseMessage;

/**
 * Returns the status of the database.  Assumes that the task identifier can be
 * used to correlate this back to the original request.
 */
public class ResponseDatabaseStatus extends BaseMessage
{
	static final long serialVersionUID = 1L;

	/** the status */
	private DBValidation m_validation;
	
	/**
	 * Create the response.
	 * 
	 * @param taskId the task identifier
	 */
	public ResponseDatabaseStatus(String taskId)
	{
		super(taskId);
		// The status starts as UNKNOWN so that toString and getValidation have a value before
		// setValidation is called.
		m_validation = new DBValidation(DBValidation.State.UNKNOWN);
	}
	
	/**
	 * Set the validation.
	 * 
	 * @param validation the validation, not null
	 */
	public void setValidation(DBValidation validation)
	{
		// The value is stored as given, so a null here would break the not-null promise of
		// getValidation and toString.
		m_validation = validation;
	}
	
	/**
	 * Get the validation.
	 * 
	 * @return the validation, not null
	 */
	public DBValidation getValidation()
	{
		return m_validation;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "<ResponseDatabaseStatus taskId=\"" +
			m_taskID + "\" status=\"" +
			m_validation.toString() + "\"/>";
	}

}
