/*
 * Reply to a write-log request that carries only the task ID; RequestWriteLogString sets any
 * failure on it as a throwable.
 */
package oracle.oats.request.admin;

import oracle.oats.ejb.BaseMessage;

public class ResponseWriteLogString extends BaseMessage
{
	static final long serialVersionUID = 1L;

	public ResponseWriteLogString(String taskID)
	{
		super(taskID); 
	}
	
	public String toString()
	{
		return "<ResponseWriteLogString taskId=\"" + m_taskID + "\"/>";
	}
}
