/*
 * Captures a key event for recording. The constructor keeps the key char and packs the key code,
 * plus Alt, Ctrl and Shift flags, into one int. It can also keep its own copy of an int buffer.
 * Static helpers decide from a raw KeyEvent whether a press is worth recording or counts as an
 * action key. isSingleLineEditKey strips the flag bits before testing the code.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.event.KeyEvent;
import java.util.EventObject;

import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.utilities.KeyStroke;

/**
 * Wraps a recorded key event.
 */
public class RecTextEvent extends EventObject {

	/**
	 * Covers the upper 16 bits, where the modifier flags go; the low 16 bits hold the plain key
	 * code, which isSingleLineEditKey reads with 0x0000ffff.
	 */
	public static final int MODIFIER = 0xFFFF0000;
	public static final int CTRL = 0x10000;
	public static final int SHIFT = 0x100000;
	public static final int ALT = 0x1000000;

	private static final long serialVersionUID = 1L;

	int[] m_buffer;
	EventId m_id; // event which initiated an entry
	int m_keyChar;
	int m_keyCode;

	RecTextEvent( KeyEvent keyEvent, 
			EventId id, 
			int size, 
			int[] buffer ) 
	{
		this( keyEvent, id );
		// Copies only the first size entries, so size must not exceed buffer.length or arraycopy
		// throws; later changes to the caller's array do not reach m_buffer.
		m_buffer = new int[ size ];
		System.arraycopy( buffer, 0, m_buffer, 0, size );
	}

	RecTextEvent( KeyEvent keyEvent, 
			EventId id ) 
	{
		super( keyEvent.getSource() );
		m_keyChar = keyEvent.getKeyChar();
		m_keyCode = keyEvent.getKeyCode();
		// Example: Ctrl+Shift+A gives VK_A (0x41) | CTRL | SHIFT = 0x110041.
		if ( keyEvent.isAltDown() ) {
			m_keyCode |= ALT; 
		}
		if ( keyEvent.isControlDown() ) {
			m_keyCode |= CTRL; 
		}
		if ( keyEvent.isShiftDown() ) {
			m_keyCode |= SHIFT; 
		}
		m_id = id;
		m_buffer = null;
	}

	/*
	 * @return a String describing a key code.
	 */
	public static String getKeyName(int iKeyCode) {
		return KeyStroke.getKeyName(iKeyCode);		
	}


	public static boolean shouldRecordKeyPressed(KeyEvent event) 
	{
		if (event.isActionKey()) {
			return true;
		}
		int code =  event.getKeyCode();
		switch ( code ) {
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_ESCAPE:
		case KeyEvent.VK_DELETE:
			return true;
		// A lone Alt or Ctrl press is skipped, but any other key held with Alt or Ctrl is
		// recorded.
		default:
			// alt or ctrl + key
			if ( event.isAltDown()
					&& code != KeyEvent.VK_ALT ) {
				return true;
			}
			if ( event.isControlDown() 
					&& code != KeyEvent.VK_CONTROL ) {
				return true;
			}
			// backspace, tab, enter, esc , delete
			code = event.getKeyChar();
			// Falls back to the typed char, whose control-character values (8, 9, 10, 27, 127)
			// equal these VK constants, so these keys are caught even when the key code matched
			// none above.
			switch ( code ) {
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_ESCAPE:
			case KeyEvent.VK_DELETE:
				return true;
			default:
				return false;
			}
		}
	}

	/**
	 * @return boolean
	 * @param e KeyEvent
	 */
	public static boolean isActionKey(KeyEvent e) {
		int iKeyCode = e.getKeyCode();
		// Tab, arrows, navigation keys, F1 to F12 and lock or system keys count; any other code
		// falls through to the char check below.
		switch (iKeyCode) {
		case KeyEvent.VK_TAB:

			// Scrolling
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_KP_DOWN:
		case KeyEvent.VK_KP_UP:
		case KeyEvent.VK_KP_LEFT:
		case KeyEvent.VK_KP_RIGHT:
		case KeyEvent.VK_HOME:
		case KeyEvent.VK_END:
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:
			// Function keys
		case KeyEvent.VK_F1:
		case KeyEvent.VK_F2:
		case KeyEvent.VK_F3:
		case KeyEvent.VK_F4:
		case KeyEvent.VK_F5:
		case KeyEvent.VK_F6:
		case KeyEvent.VK_F7:
		case KeyEvent.VK_F8:
		case KeyEvent.VK_F9:
		case KeyEvent.VK_F10:
		case KeyEvent.VK_F11:
		case KeyEvent.VK_F12:
			// Other Action Keys
		case KeyEvent.VK_CAPS_LOCK:
		case KeyEvent.VK_NUM_LOCK:
		case KeyEvent.VK_SCROLL_LOCK:
		case KeyEvent.VK_PAUSE:
		case KeyEvent.VK_PRINTSCREEN:
		case KeyEvent.VK_INSERT:
			return true;
		// A tab typed as a character counts even when its key code is not VK_TAB.
		default:
			// unicode TAB symbol
			if (e.getKeyChar() == '\t' ) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Whether the key is handled as an edit key in a single-line text component.
	 */
	public boolean isSingleLineEditKey() {
		// Drops the flags set in the constructor, so Shift+Home still matches VK_HOME.
		int minor = m_keyCode & 0X0000ffff;
		switch (minor) {
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_HOME:
			case KeyEvent.VK_END:
			case KeyEvent.VK_INSERT:
			case KeyEvent.VK_KP_LEFT:
			case KeyEvent.VK_KP_RIGHT:
				return true;
			// A backspace reported only through its char (value 8) still counts.
			default:
				if ( m_keyChar == KeyEvent.VK_BACK_SPACE )
					return true;
				return false;  
		}
	}

	public EventId getEventId() {
		return m_id;
	}

	/**
	 * Null when built by the two-argument constructor; the internal array itself is returned, so
	 * callers can change it.
	 */
	public int[] getBuffer() {
		return m_buffer;
	}
} // RecTextEvent
