/*
 * Carries the URL string currently displayed for a task, and prints it in a url attribute.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUDisplayGetCurrentlyDisplayedUrl
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	/**
	 * Stored as given; getUrl returns it unchanged, and a null value makes toString write
	 * url="null".
	 */
	private String m_sUrl;
	
	public ResponseVUDisplayGetCurrentlyDisplayedUrl(String taskId, String sUrl) {
		super(taskId);
		
		m_sUrl = sUrl;
	}
	
	
	public String getUrl() {
		
		return m_sUrl;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUDisplayGetCurrentlyDisplayedUrl ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" url=\"");
		// Appended without escaping, so the URL text appears exactly as stored between the quotes.
		sbReturn.append(m_sUrl);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
}
