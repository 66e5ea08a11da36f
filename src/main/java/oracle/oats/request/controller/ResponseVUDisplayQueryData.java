/*
 * Carries a raw List of queried display data for a task. toString prints "..." in its place, so
 * the list size does not affect the text.
 */
package oracle.oats.request.controller;

import java.util.List;

import oracle.oats.ejb.BaseMessage;

public class ResponseVUDisplayQueryData
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	
	/**
	 * Untyped, so callers must cast each element. The list is shared with whoever built the
	 * message, not copied.
	 */
	private List m_list;
	
	public ResponseVUDisplayQueryData(String taskId, List list) {
		super(taskId);
		
		m_list = list;
	}
	
	/**
	 * Returns the same list object given to the constructor, null included.
	 */
	public List getList() {
		
		return m_list;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseVUDisplayQueryData ");
		
		sbReturn.append("taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" list=\"");
		sbReturn.append("...");
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
