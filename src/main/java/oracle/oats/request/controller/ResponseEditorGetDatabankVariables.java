/*
 * Carries an array of DatabankVariable objects for a task, sharing the caller's array rather than
 * copying it, and prints only the task id.
 */
package oracle.oats.request.controller;

import oracle.oats.client.databank.DatabankVariable;
import oracle.oats.ejb.BaseMessage;

public class ResponseEditorGetDatabankVariables
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * The class does not check for null, so getData hands back whatever was passed in, null
	 * included.
	 */
	private DatabankVariable[] m_data;
	
	public ResponseEditorGetDatabankVariables(String taskId, DatabankVariable[] data) {
		super(taskId);
		
		m_data = data;
	}
	
	public DatabankVariable[] getData() {
		
		return m_data;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseEditorGetDatabankVariables ");
		
		// The variables are left out of the text, so toString does not depend on
		// DatabankVariable's own formatting.
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
