/*
 * Payload-free message whose meaning lies only in its class. It can only be created through the
 * no-argument constructor.
 */
package oracle.oats.scripting.modules.applet2.common.api.event;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;

public class CommunicationLayerQuitEvent implements IEventMessage {
	private static final long serialVersionUID = 1L;

	public CommunicationLayerQuitEvent() {
	}
}
