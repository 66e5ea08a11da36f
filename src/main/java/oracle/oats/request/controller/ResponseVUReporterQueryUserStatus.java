/*
 * Returns a raw, untyped list under a task id: the id goes to BaseMessage, and getList hands back
 * the same list reference.
 */
package oracle.oats.request.controller;

import java.util.List;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUReporterQueryUserStatus extends BaseMessage {
	
	static final long serialVersionUID = 1L;
	
	/**
	 * Raw List, so nothing here checks the element type; readers must cast entries themselves.
	 */
	private List m_list;
	
	
	public ResponseVUReporterQueryUserStatus(String taskId, List list){
		super(taskId);
		m_list = list;
	}

	
	
	//API's
	public List getList(){
		return m_list;
	}
	
	@Override
	public String toString(){
		
		StringBuilder sb = new StringBuilder();
		
			sb.append("<ResponseVUReporterQueryUserStatus");
			sb.append(" taskId=\"").append(m_taskID).append("\"");
			sb.append(" list=\"").append("...").append("\"");
			sb.append("/>");
		
		return sb.toString();
	}
	
}
