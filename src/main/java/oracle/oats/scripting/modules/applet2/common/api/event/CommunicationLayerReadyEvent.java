/*
 * Carries one browser ID. SocketMessageHandler.run passes messages of this class to
 * serverSideOnHelperReady rather than to the registered listeners.
 */
package oracle.oats.scripting.modules.applet2.common.api.event;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;

public class CommunicationLayerReadyEvent implements IEventMessage {
	private static final long serialVersionUID = 1L;

	private String m_browserID;

	public CommunicationLayerReadyEvent(String browserID) {
		m_browserID = browserID;
	}

	public String getBrowserID() {
		return m_browserID;
	}

	public void setBrowserID(String browserID) {
		this.m_browserID = browserID;
	}
}
