/*
 * Holds a task's total user count as an int, read back with totalUserCount and printed as one
 * self-closing element with taskId and total attributes.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseAutoPilotTotalUserCount
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	private int m_iTotal;
	
	
	
	public ResponseAutoPilotTotalUserCount(String taskId, int iTotal) {
		super(taskId);
		
		m_iTotal = iTotal;
	}
	
	public int totalUserCount() {
		
		return m_iTotal;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseAutoPilotTotalUserCount ");
		
		sbReturn.append("taskId=\"");
		// m_taskID is not declared here; it comes from BaseMessage.
		sbReturn.append(m_taskID);
		sbReturn.append("\" ");
		
		sbReturn.append("total=\"");
		// An int append writes the decimal digits, for example total="25".
		sbReturn.append(m_iTotal);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
