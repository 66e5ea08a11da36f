/*
 * Carries a boolean saying whether a display is historical, printed in an IsHistorical attribute.
 */
package oracle.oats.request.controller;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUDisplayGetIsHistorical
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * Fixed at construction; the class never changes it afterward.
	 */
	private boolean m_bHistorical;
	
	public ResponseVUDisplayGetIsHistorical(String taskId, boolean bHistorical) {
		super(taskId);
		
		m_bHistorical = bHistorical;
	}
	
	
	/**
	 * Returns the flag exactly as passed to the constructor.
	 */
	public boolean getIsHistorical() {
		
		return m_bHistorical;
	}
	
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUDisplayGetIsHistorical ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" IsHistorical=\"");
		// A boolean append writes true or false, for example IsHistorical="true".
		sbReturn.append(m_bHistorical);
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
