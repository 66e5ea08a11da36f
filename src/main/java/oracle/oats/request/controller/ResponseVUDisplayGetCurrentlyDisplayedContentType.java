/*
 * Carries the content type string of what is currently displayed for a task, and prints it in a
 * contentType attribute.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUDisplayGetCurrentlyDisplayedContentType
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	/**
	 * Plain String stored as given; null is accepted, and getContentType returns it unchanged.
	 */
	private String m_contentType;
	
	public ResponseVUDisplayGetCurrentlyDisplayedContentType(String taskId, String contentType) {
		super(taskId);
		
		m_contentType = contentType;
	}
	
	
	public String getContentType() {
		
		return m_contentType;
	}
	
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUDisplayGetCurrentlyDisplayedContentType ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" contentType=\"");
		// Appended without escaping; a null type prints as the text null, giving
		// contentType="null".
		sbReturn.append(m_contentType);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
