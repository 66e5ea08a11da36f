/*
 * Reports a boolean outcome for a task id: the constructor passes the id to BaseMessage and stores
 * the flag, which getFlag returns.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseValidateRequestUrl extends BaseMessage
{
	
	static final long serialVersionUID = 1L;
	
	// Data
	private boolean m_flag;
	
	
	public ResponseValidateRequestUrl(String taskId, boolean flag)
	{
		super(taskId);
		
		m_flag = flag;
	}
	
	
	// API's
	public boolean getFlag()
	{
		return m_flag;
	}
	
	
	/**
	 * @return XML formatted information about this object
	 */
	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("<ResponseValidateRequestUrl");
		sb.append(" taskId=\"").append(m_taskID).append("\"");
		// Unlike the list-carrying responses, the real value is printed here, e.g. flag="true".
		sb.append(" flag=\"").append(m_flag).append("\"");
		sb.append("/>");
		
		return sb.toString();
	}
}
