/*
 * Carries the bytes of the currently displayed contents for a task, read back with getContents.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUDisplayGetCurrentlyDisplayedContents
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	/**
	 * Shared by reference with the constructor's caller; changes to the array show through
	 * getContents.
	 */
	private byte[] m_contents;
	
	public ResponseVUDisplayGetCurrentlyDisplayedContents(String taskId, byte[] contents) {
		super(taskId);
		
		m_contents = contents;
	}
	
	
	public byte[] getContents() {
		
		return m_contents;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUDisplayGetCurrentlyDisplayedContents ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" contents=\"");
		// A byte array is appended through Object.toString, so the text shows the array's type and
		// an identity hash, such as [B@ followed by hex digits, not the bytes.
		sbReturn.append(m_contents);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
}
