/*
 * Returns the run settings for a task id; getRunSettings hands back the same ArrayList reference
 * the constructor received.
 */
package oracle.oats.request.controller;

import java.util.ArrayList;

import oracle.oats.agent.messages.ivus.RunSettings;
import oracle.oats.ejb.BaseMessage;

/**
 * Response carrying the run settings.
 * 
 */
public class ResponseVURunControllerQueryRunSettings extends BaseMessage {
	
	
	static final long serialVersionUID = 1L;
	
	// Data
	private ArrayList<RunSettings> m_runSettings;
	
	
	/**
	 * The parameter is a concrete ArrayList rather than List, so a caller holding another List
	 * implementation must convert it first.
	 */
	public ResponseVURunControllerQueryRunSettings(String taskId, ArrayList<RunSettings> runSettings){
		super(taskId);
		m_runSettings = runSettings;
	}
	
	
	//API's
	public ArrayList<RunSettings> getRunSettings(){
		return m_runSettings;
	}
	
	
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		
			sb.append("<ResponseVURunControllerQueryRunSettings");
			sb.append(" taskId=\"").append(m_taskID).append("\"");
			// Settings are not rendered; only the task id carries real data in this string.
			sb.append(" runSettings=\"").append("...").append("\"");
			sb.append("/>");
		
		return sb.toString();
	}
}
