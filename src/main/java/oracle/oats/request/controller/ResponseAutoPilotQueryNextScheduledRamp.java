/*
 * Carries one long value, the next scheduled ramp, back with a task id, and renders it as tag-like
 * text for logs by wrapping the parent's own text.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseAutoPilotQueryNextScheduledRamp
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * Package-private and not final, so any class in this package can read or change it without
	 * the getter.
	 */
	long m_nextScheduledRamp;
	
	
	
	public ResponseAutoPilotQueryNextScheduledRamp(String taskId, long value) {
		super(taskId);
		
		m_nextScheduledRamp = value;
	}
	
	public long queryNextScheduledRamp() {
		
		return m_nextScheduledRamp;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseAutoPilotQueryNextScheduledRamp ");
		
		// The parent's text goes first, and the value follows as a nested element such as
		// nextScheduleRamp="1500".
		sbReturn.append(super.toString());
		
		sbReturn.append("<nextScheduleRamp =\"");
		sbReturn.append(m_nextScheduledRamp);
		sbReturn.append("\"/>");
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
