/*
 * Carries an int power user count for a task, and toString writes that count under an attribute
 * labelled flag.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseGetPowerUserCount
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	/**
	 * Any int is kept as given, negatives included; nothing here checks its range.
	 */
	private int m_iCount;
	
	
	public ResponseGetPowerUserCount(String taskId, int iCount) {
		super(taskId);
		
		m_iCount = iCount;
	}
	
	public int getCount() {
		
		return m_iCount;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseGetPowerUserCount ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" flag=\"");
		// Prints the count's decimal digits, for example flag="3".
		sbReturn.append(m_iCount);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
}
