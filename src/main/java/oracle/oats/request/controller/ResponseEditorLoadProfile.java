/*
 * Carries a DynamicProfile for a task, and toString prints the profile's name, or "(none)" when
 * there is no profile.
 */
package oracle.oats.request.controller;

import oracle.oats.client.controller.DynamicProfile;
import oracle.oats.ejb.BaseMessage;

public class ResponseEditorLoadProfile
	extends
		BaseMessage {
	
	static final long serialVersionUID = 1;
	/**
	 * Held by reference; getProfile returns the same object the constructor received, or null.
	 */
	private DynamicProfile m_profile;
	
	
	public ResponseEditorLoadProfile(String taskID, DynamicProfile profile) {
		super(taskID);
		m_profile = profile;
	}
	
	public DynamicProfile getProfile() {
		
		return m_profile;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sbReturn = new StringBuilder();
		sbReturn.append("<ResponseEditorLoadProfile");
		
		sbReturn.append(" taskId=\"");
		sbReturn.append(m_taskID);
		sbReturn.append("\"");
		
		sbReturn.append(" profile=\"");
		// The null check keeps getName from being called on a missing profile. A null profile
		// gives profile="(none)".
		sbReturn.append((m_profile != null ? m_profile.getName() : "(none)"));
		sbReturn.append("\"");
		
		sbReturn.append("/>");
		
		return sbReturn.toString();
	}
	
}
