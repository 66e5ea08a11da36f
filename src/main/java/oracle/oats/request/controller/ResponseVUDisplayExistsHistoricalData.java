/*
 * Carries a boolean telling whether historical data exists for a task, read back with getExists.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUDisplayExistsHistoricalData
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * A primitive, so it is never null; false is also the default value of a boolean field.
	 */
	private boolean m_exists;
	
	public ResponseVUDisplayExistsHistoricalData(String taskId, boolean exists) {
		super(taskId);
		
		m_exists = exists;
	}
	
	public boolean getExists() {
		
		return m_exists;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUDisplayExistsHistoricalData ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		// toString prints the fixed text "..." in a list attribute; the boolean itself is
		// available only through getExists.
		sbReturn.append(" list=\"");
		sbReturn.append("...");
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
