/*
 * Carries an array of TriState values for a display listener query, and toString shows only "..."
 * in their place.
 */
package oracle.oats.request.controller;

import oracle.oats.client.enumerations.TriState;
import oracle.oats.ejb.BaseMessage;

public class ResponseVUDisplayGetListener
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * Held by reference with no copy and no null check, so getData may return null or the caller's
	 * own array.
	 */
	private TriState[] m_data;
	
	public ResponseVUDisplayGetListener(String taskId, TriState[] data) {
		super(taskId);
		
		m_data = data;
	}
	
	public TriState[] getData() {
		
		return m_data;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUDisplayGetListener ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" data=\"");
		// The values are left out of the text, so the string length does not depend on the array
		// size.
		sbReturn.append("...");
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
