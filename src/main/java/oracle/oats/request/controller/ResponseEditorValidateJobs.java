/*
 * Carries the list of jobs reported as bad for a task. toString serializes that list with
 * XmlSerializer between an opening and a closing tag.
 */
package oracle.oats.request.controller;

import java.util.ArrayList;

import oracle.oats.ejb.BaseMessage;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

public class ResponseEditorValidateJobs
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	/**
	 * Raw ArrayList, so the element type is not fixed here, and the list is shared with the caller
	 * by reference.
	 */
	private ArrayList m_alBadJobs;
	
	
	public ResponseEditorValidateJobs(String taskId, ArrayList alBadJobs) {
		super(taskId);
		
		m_alBadJobs = alBadJobs;
	}
	
	public ArrayList getBadJobs() {
		
		return m_alBadJobs;
	}
	
	@Override
	public String toString() {
		
		String strReturn = "<ResponseEditorValidateJobs taskId=\"" + m_taskID + "\">";
		
		try {
			// A null list skips serialization, leaving only the two tags.
			if (m_alBadJobs != null) {
				strReturn += "\r\n" + XmlSerializer.save(m_alBadJobs, null);
			}
		} catch (XmlSerializationException e) {
			// On XmlSerializationException, a fixed element replaces the list text, so toString
			// itself does not throw that exception.
			strReturn += "\r\n\t<Profile serializable=\"False\"/>";
		}
		
		strReturn += "\r\n</ResponseEditorValidateJobs>";
		
		return strReturn;
	}
	
}
