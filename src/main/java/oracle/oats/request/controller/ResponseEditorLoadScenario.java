/*
 * Carries a Scenario for a task. toString nests the text from XmlSerializer.save between an
 * opening and a closing ResponseEditorLoadScenario tag, with CRLF between the pieces.
 */
package oracle.oats.request.controller;

import oracle.oats.client.controller.Scenario;
import oracle.oats.ejb.BaseMessage;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

public class ResponseEditorLoadScenario
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	private Scenario m_scenario;
	
	
	
	public ResponseEditorLoadScenario(String taskID, Scenario scenario) {
		super(taskID);
		
		m_scenario = scenario;
	}
	
	public Scenario getScenario() {
		
		return m_scenario;
	}
	
	@Override
	public String toString() {
		
		String strReturn = "<ResponseEditorLoadScenario taskId=\"" + m_taskID + "\">";
		
		try {
			// With no scenario, the result is just the opening tag and the closing tag.
			if (m_scenario != null) {
				strReturn += "\r\n" + XmlSerializer.save(m_scenario, null);
			}
		} catch (XmlSerializationException e) {
			
			// A serialization failure is caught here: a fixed placeholder element takes the
			// scenario's place, the closing tag is still added, and toString does not throw that
			// exception.
			strReturn += "\r\n\t<Profile serializable=\"False\"/>";
		}
		
		strReturn += "\r\n</ResponseEditorLoadScenario>";
		return strReturn;
	}
	
}
