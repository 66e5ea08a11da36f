/*
 * Carries a list of VUDebugInfo entries back under a task id, which the constructor hands to
 * BaseMessage. The list reference is stored and returned by getList as is. toString writes the
 * inherited task id as an XML-like element but prints "..." in place of the list contents.
 */
package oracle.oats.request.controller;

import java.util.List;

import oracle.oats.core.VUDebugInfo;
import oracle.oats.ejb.BaseMessage;

/**
 * Response carrying the debug information of the virtual users.
 * 
 */
public class ResponseVUReporterGetVUDebugInfo extends BaseMessage 
{
	
	// Class Information
	private static final long serialVersionUID = -3671763507182703264L;

	
	// Data
	private List<VUDebugInfo> m_list;
	
	
	// Ctors
	public ResponseVUReporterGetVUDebugInfo(String taskId, List<VUDebugInfo> list)
	{
		super(taskId);
		m_list = list;
		return;
	}

	
	// API's
	public List<VUDebugInfo> getList()
	{
		return m_list;
	}

	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<ResponseVUReporterGetVUDebugInfo");
			sb.append(" taskId=\"").append(m_taskID).append("\"");
			sb.append(" list=\"").append("...").append("\"");
		sb.append("/>");
		
		return sb.toString();
	}
	
	
}
