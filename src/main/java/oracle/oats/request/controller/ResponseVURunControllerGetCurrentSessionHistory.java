/*
 * Wraps one HistoricalSession for a task id: the constructor passes the id to BaseMessage and
 * keeps the session reference, which getHistory returns unchanged.
 */
package oracle.oats.request.controller;

import oracle.oats.core.HistoricalSession;
import oracle.oats.ejb.BaseMessage;

public class ResponseVURunControllerGetCurrentSessionHistory extends BaseMessage {

	
	static final long serialVersionUID = 1L;
	
	// Data
	private HistoricalSession m_history;	
	
	
	public ResponseVURunControllerGetCurrentSessionHistory(String taskId, HistoricalSession history){
		super(taskId);
		m_history = history;
	}


	// API's
	public HistoricalSession getHistory(){
		return m_history;
	}
	
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		
		sb.append("<ResponseVURunControllerGetCurrentSessionHistory");
			sb.append(" taskId=\"").append(m_taskID).append("\"");
			// Only a placeholder is printed for the session, so log output shows the task id but
			// none of the session contents.
			sb.append(" history=\"").append("...").append("\"");
			sb.append("/>");
		
		return sb.toString();
	}
}
