package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.event.KeyEvent;

import oracle.oats.scripting.modules.applet2.helper.observer.EventId;

public class CumulativeTextEvent extends CumulativeEvent {
	/**
	 * a stretchy buffer collecting the concrete cumulative event data
	 */
	int[] m_buffer;
	int count;

	/**
	 * to construct call always with a fully initialized recItem
	 * 
	 * @param recItem
	 *            - the recorded item holding a key event.
	 * @throws Exception
	 */
	public CumulativeTextEvent(RecQueueItem recItem) throws Exception {
		super(recItem);
		if (!(recItem.event instanceof KeyEvent)) {
			throw new Exception("Cannot instanciate CumulativeTextEvent");
		}
	}

	/**
	 * appends a key to the buffer, growing it when full
	 */
	protected void append(int keyCode) {
		int newCount = count + 1;
		if (newCount > m_buffer.length) {
			expandBuffer(newCount);
		}
		m_buffer[count++] = keyCode;
	}

	protected void append(char ch) {
		append((int) ch);
	}

	private void expandBuffer(int minSize) {
		// Example: a full buffer of 4 grows to (4+1)*2 = 10. A negative result means int overflow
		// and is clamped to Integer.MAX_VALUE.
		int newCapacity = (m_buffer.length + 1) * 2;
		if (newCapacity < 0) {
			newCapacity = Integer.MAX_VALUE;
		} else if (minSize > newCapacity) {
			newCapacity = minSize;
		}
		int[] newBuffer = new int[newCapacity];
		System.arraycopy(m_buffer, 0, newBuffer, 0, count);
		m_buffer = newBuffer;
	}

	/**
	 * commits data collected to supply m_recItem with m_buffer of nonzero length;
	 */
	@Override
	protected void commit() {
		// Commits nothing and stays pending unless the event was already wrapped as RecTextEvent.
		if (!(m_recItem.event instanceof RecTextEvent)) {
			return;
		}
		RecTextEvent rtEvent = (RecTextEvent) m_recItem.event;
		// The item receives an exact-length copy, so later appends do not change committed data.
		rtEvent.m_buffer = new int[count];
		System.arraycopy(m_buffer, 0, rtEvent.m_buffer, 0, count);
		m_state = State.COMMIT;
	}

	@Override
	protected Decision consider(RecQueueItem recItem) {
		// Focus moving to, or a mouse release on, another component ends typing here, and that
		// item is consumed.
		if (recItem.eventId == EventId.CUSTOMCOMPWITHFOCUS
				&& recItem.event.getSource() != m_recItem.event.getSource()) {
			commit();
			return Decision.CONSUME;
		} else if (recItem.eventId == EventId.CUSTOMMOUSERELEASED
				&& recItem.event.getSource() != m_recItem.event.getSource()) {
			commit();
			return Decision.CONSUME;
		}
		return super.consider(recItem);
	}

}
