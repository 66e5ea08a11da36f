/*
 * Acknowledgment message that holds the agent's mode and a Hashtable of named settings, which
 * starts out empty.
 */
package oracle.oats.scripting.modules.applet2.common.api.event;

import java.io.Serializable;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;

public class AgentAcknowledgeEvent implements IEventMessage {
	private static final long serialVersionUID = 1L;
	public enum AgentMode {RECORDER, AGENT_CONTROLLER};

	//
	//hashtable for settings
	//
	private java.util.Hashtable<String, Serializable> m_settings;
	private AgentMode m_mode;


	public AgentAcknowledgeEvent(AgentMode mode) {
		m_mode = mode;
		m_settings = new java.util.Hashtable<String, Serializable>();
	}

	public void setMode(AgentMode mode) {
		m_mode = mode;
	}

	public AgentMode getMode() {
		return m_mode;
	}

	/**
	 * Null or empty names are silently ignored. Hashtable refuses null values, so passing a null
	 * array to setStringArraySetting throws NullPointerException.
	 */
	void setSetting(String name, Serializable value) {
		if (name != null && name.length() != 0) {
			m_settings.put(name, value);
		}
	}

	public void setBooleanSetting(String name, boolean value) {
		setSetting(name, new Boolean(value));
	}

	public void setIntegerSetting(String name, int value) {
		setSetting(name, new Integer(value));
	}

	public void setStringArraySetting(String name, String[] value) {
		setSetting(name, value);
	}

	/**
	 * Returns the live table, so any changes made through it alter this event's settings.
	 */
	public java.util.Hashtable<String, Serializable> getSettings() {
		return m_settings;
	}
}
