/*
 * Carries a session name string for a task, and toString prints it.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUDisplayGetSessionName
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	/**
	 * Stored as given; null is accepted and prints as the text null.
	 */
	private String m_sName;
	
	public ResponseVUDisplayGetSessionName(String taskId, String sName) {
		super(taskId);
		
		m_sName = sName;
	}
	
	public String getName() {
		
		return m_sName;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUDisplayGetSessionName ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		// The label is written with a space in it, giving for example session name="Run1".
		sbReturn.append(" session name=\"");
		sbReturn.append(m_sName);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
