/*
 * Carries a two-dimensional string array of fetched databank data for a task, and prints only the
 * task id.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseEditorDatabankFetch
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;

	/**
	 * Kept by reference, so getData returns the very array given to the constructor and changes
	 * made by either side are shared.
	 */
	private String[][] m_data;
	
	public ResponseEditorDatabankFetch(String taskId, String[][] data) {
		super(taskId);
		
		m_data = data;
	}
	
	public String[][] getData() {
		
		return m_data;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		// The array is left out of the text, so the string's length does not depend on how much
		// data was fetched.
		sbReturn.append("<ResponseEditorDatabankFetch ");

		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
