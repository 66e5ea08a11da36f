/*
 * Carries an int running count for a task, printed under a count attribute by toString.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUReporterGetRunningCount
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * Set once in the constructor; there is no setter, so the value stays fixed for the message's
	 * life.
	 */
	private int m_count;
	
	public ResponseVUReporterGetRunningCount(String taskId, int count) {
		super(taskId);
		
		m_count = count;
	}
	
	public int getCount() {
		
		return m_count;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUReporterGetRunningCount ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" count=\"");
		// Written as decimal digits, for example count="8".
		sbReturn.append(m_count);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
