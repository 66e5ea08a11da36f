/*
 * Reply that carries the JBossStatus given at construction. toString puts the status text between
 * the opening tag and the closing marker.
 */
package oracle.oats.request.admin;

import oracle.oats.admin.JBossStatus;
import oracle.oats.ejb.BaseMessage;

public class ResponseGetJBossStatus extends BaseMessage 
{
	static final long serialVersionUID = 1L;
	
	private JBossStatus m_status;

	public ResponseGetJBossStatus(String taskID, JBossStatus status) 
	{
		super(taskID);
		m_status = status;
	}

	/**
	 * Returns the status passed to the constructor, which may be null.
	 */
	public JBossStatus getJMSEntries()
	{
		return m_status;
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("<ResponseGetJBossStatus taskId=\"" + m_taskID + "\">");

		// A null status is left out, giving just the opening tag followed by the closing marker.
		if ( m_status != null ) {
			buffer.append(m_status);
		}

		buffer.append("/>");

		return buffer.toString();
	}
}
