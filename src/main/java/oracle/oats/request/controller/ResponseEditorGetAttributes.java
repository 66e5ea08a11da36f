/*
 * Wraps a Map of attributes in a task reply, and toString shows the fixed text {map} instead of
 * the map's entries.
 */
package oracle.oats.request.controller;

import java.util.Map;

import oracle.oats.ejb.BaseMessage;

public class ResponseEditorGetAttributes
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * Raw type, so keys and values are untyped and callers must cast what they read. The map
	 * passed in is stored and returned by reference.
	 */
	private Map m_attributes;
	
	public ResponseEditorGetAttributes(String taskId, Map attributes) {
		super(taskId);
		
		m_attributes = attributes;
	}
	
	public Map getAttributes() {
		
		return m_attributes;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseEditorGetAttributes ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		// The map's contents never reach the text, so its size does not affect toString.
		sbReturn.append(" attributes=\"{map}\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
