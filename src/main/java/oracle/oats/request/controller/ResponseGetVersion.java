/*
 * Carries a VersionInfo object for a task, and toString embeds it as the version attribute.
 */
package oracle.oats.request.controller;

import oracle.oats.client.controller.VersionInfo;
import oracle.oats.ejb.BaseMessage;

public class ResponseGetVersion
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * Held by reference; getVersion returns the same object the constructor received, or null.
	 */
	private VersionInfo m_version;
	
	
	public ResponseGetVersion(String taskId, VersionInfo version) {
		super(taskId);
		
		m_version = version;
	}
	
	public VersionInfo getVersion() {
		
		return m_version;
	}
	
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseGetVersion ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" version=\"");
		// append(Object) uses VersionInfo's own toString, and writes the text null when no version
		// was given.
		sbReturn.append(m_version);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
