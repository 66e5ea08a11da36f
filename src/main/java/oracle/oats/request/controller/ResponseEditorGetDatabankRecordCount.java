/*
 * Carries an int databank record count for a task reply, and prints only the task id.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseEditorGetDatabankRecordCount
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * Set once in the constructor; the class has no setter.
	 */
	private int m_data;
	
	public ResponseEditorGetDatabankRecordCount(String taskId, int data) {
		super(taskId);
		
		m_data = data;
	}
	
	public int getData() {
		
		return m_data;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseEditorGetDatabankRecordCount ");
		
		// The count does not appear in the text, so read it through getData.
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
