/*
 * Carries one int result of a databank index lookup for a task, and toString prints both taskId
 * and that value.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseEditorFindIndexInDatabank
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;

	/**
	 * Any int is kept as given, negatives included; no range check is made here.
	 */
	private int m_data;
	
	public ResponseEditorFindIndexInDatabank(String taskId, int data) {
		super(taskId);
		
		m_data = data;
	}
	
	public int getData() {
		
		return m_data;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseEditorFindIndexInDatabank ");

		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		// The leading space separates this attribute from the closing quote of taskId, giving for
		// example taskId="7" data="3".
		sbReturn.append(" data=\"");
		sbReturn.append(m_data);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
