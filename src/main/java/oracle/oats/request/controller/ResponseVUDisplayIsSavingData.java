/*
 * Carries a boolean telling whether a display is saving data, read back with getData.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUDisplayIsSavingData
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * A primitive set once in the constructor, so it is never null and never changes.
	 */
	private boolean m_flag;
	
	public ResponseVUDisplayIsSavingData(String taskId, boolean flag) {
		super(taskId);
		
		m_flag = flag;
	}
	
	public boolean getData() {
		
		return m_flag;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUDisplayIsSavingData ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" flag=\"");
		// Printed as flag="true" or flag="false".
		sbReturn.append(m_flag);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
