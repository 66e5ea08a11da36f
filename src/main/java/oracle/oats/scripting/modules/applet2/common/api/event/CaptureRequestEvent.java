package oracle.oats.scripting.modules.applet2.common.api.event;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.AbstractRequestEvent;

/**
 * This event class represents a request, while recording, to capture the component at a screen
 * point: either to describe it (GETATPOINT) or to record a verification of it (CAPTURE).
 */
public class CaptureRequestEvent extends AbstractRequestEvent {
	private static final long serialVersionUID = 1L;

	public enum Type { GETATPOINT, CAPTURE }

	private final Type m_type;
	private final int m_x;
	private final int m_y;

	public CaptureRequestEvent(Type type, int x, int y, long timeout) {
		super(timeout);
		m_type = type;
		m_x = x;
		m_y = y;
	}

	public Type getType() {
		return m_type;
	}

	public int getX() {
		return m_x;
	}

	public int getY() {
		return m_y;
	}

	public String toString() {
		return m_type + "(" + m_x + "," + m_y + ")";
	}
}
