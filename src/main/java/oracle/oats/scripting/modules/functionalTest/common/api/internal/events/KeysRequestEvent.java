/*
 * Request to send keystrokes, given either as a key string or as an array of key codes, together
 * with an event type and a mode.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.events;

public class KeysRequestEvent extends AbstractRequestEvent {

	private static final long serialVersionUID = 1L;

	private String m_keys;

	private int[] m_keyCode;

	private EventType m_type;

	private EventMode m_mode;

	public static enum EventMode {
		CHARACTER_MODE, KEYCODE_MODE, ORIGINAL_MODE
	};

	public static enum EventType {
		EVENT_TYPE_KEY_DOWN, EVENT_TYPE_KEY_UP, EVENT_TYPE_KEY_PRESS
	};

	/**
	 * Defaults to a key press in ORIGINAL_MODE.
	 */
	public KeysRequestEvent(long timeout, String keys) {
		super(timeout);
		m_keys = keys;
		m_type = EventType.EVENT_TYPE_KEY_PRESS;
		m_mode = EventMode.ORIGINAL_MODE;
	}

	public KeysRequestEvent(long timeout, String keys, EventType type,
			EventMode mode) {
		super(timeout);
		m_keys = keys;
		m_type = type;
		m_mode = mode;
	}

	/**
	 * The key-code form leaves the key string null and always uses KEYCODE_MODE.
	 */
	public KeysRequestEvent(long timeout, int[] keyCode, EventType type) {
		super(timeout);
		m_keyCode = keyCode;
		m_type = type;
		m_mode = EventMode.KEYCODE_MODE;
	}

	/**
	 * Replaces a null key string with "" and stores it. toString reads the field directly, so it
	 * prints null until this getter has run.
	 */
	public String getKeys() {
		if (m_keys == null) {
			m_keys = "";
		}
		return m_keys;
	}

	public int[] getKeyCode() {
		return m_keyCode;
	}

	public EventType getType() {
		return m_type;
	}

	public EventMode getMode() {
		return m_mode;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("type keys (").append(m_keys).append(')');
		return sb.toString();
	}
}
