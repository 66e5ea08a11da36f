/*
 * Carries a List<String> of historical sessions for a task, printed only as "..." in toString.
 */
package oracle.oats.request.controller;

import java.util.List;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUDisplayQueryHistoricalSessions
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * The type parameter lets callers read strings without casts. The reference is shared, not
	 * copied, so later changes to the list show through getList.
	 */
	private List<String> m_list;
	
	public ResponseVUDisplayQueryHistoricalSessions(String taskId,
			List<String> list) {
		super(taskId);
		
		m_list = list;
	}
	
	public List<String> getList() {
		
		return m_list;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUDisplayQueryHistoricalSessions ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" list=\"");
		// The placeholder keeps the text short however many sessions the list holds.
		sbReturn.append("...");
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
