/*
 * Carries a boolean power-user answer for a task, printed as flag="true" or flag="false".
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseIsPowerUser
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	/**
	 * A primitive always holds a value, so false here may be either a real answer or the value
	 * passed when nothing else was known.
	 */
	private boolean m_flag;
	
	public ResponseIsPowerUser(String taskId, boolean flag) {
		super(taskId);
		
		m_flag = flag;
	}
	
	public boolean getFlag() {
		
		return m_flag;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseIsPowerUser ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" flag=\"");
		// A boolean append writes the word true or false.
		sbReturn.append(m_flag);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
}
