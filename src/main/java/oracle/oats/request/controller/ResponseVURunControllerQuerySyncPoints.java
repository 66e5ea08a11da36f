package oracle.oats.request.controller;

import java.util.List;

import oracle.oats.ejb.BaseMessage;

/**
 * Response to a request to get the sync points in place in the system.
 * 
 */
public class ResponseVURunControllerQuerySyncPoints extends BaseMessage 
{

	// Class Information
	static final long serialVersionUID = 1L;
	
	
	// Data
	private List m_list;
	
	
	// Ctors
	public ResponseVURunControllerQuerySyncPoints(String taskId, List list) 
	{
		super(taskId);
		// The list is held by reference and may be null.
		m_list = list;
		return;
	}
	
	
	//API's
	public List getList()
	{
		return m_list;
	}
	
	
	@Override
	public String toString()
	{
		// The sync point list is never expanded here; it prints as "..." even when null or empty.
		StringBuilder sb = new StringBuilder();
		
			sb.append("<ResponseVURunControllerQuerySyncPoints");
			sb.append(" taskId=\"").append(m_taskID).append("\"");
			sb.append(" list=\"").append("...").append("\"");
			sb.append("/>");
		
		return sb.toString();
	}
}
