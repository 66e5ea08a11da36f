/*
 * Collects key codes pressed on one component into a RecTextEvent. It replaces the recorded event,
 * and the component's starting text is stored in the item's action. Later presses on the same
 * source are appended and consumed. Enter or Tab, a key typed on that source, a function-key
 * event, a click on a non-text-field, or the CumulativeTextEvent cases end the run by commit.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Component;
import java.awt.event.KeyEvent;

import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;

/**
 * 
 * @see CumulativeEvent
 *         <p>
 *         aggregates series of key pressed events with an optional adjacent final key typed event into a single RecTextEvent
 */
class CumulativeKeyPressedEvent extends CumulativeTextEvent {
	public CumulativeKeyPressedEvent(RecQueueItem recItem) throws Exception {
		super(recItem);
		if (recItem.eventId != EventId.CUSTOMKEYPRESSED) {
			throw new Exception("cannot instanciate cumulative key pressed event");
		}
		// Four slots to start; CumulativeTextEvent.append grows the buffer when it is full.
		m_buffer = new int[4];
		{
			Component src = (Component) recItem.event.getSource();
			m_recItem.action = Context.getCurrent().getTextCompInvoker().getText(src);
			RecTextEvent recEvent = new RecTextEvent((KeyEvent) recItem.event, EventId.CUSTOMKEYPRESSED);
			m_recItem.event = recEvent;
			m_buffer[0] = recEvent.m_keyCode;
			count = 1;
		}
	}

	@Override
	protected Decision consider(RecQueueItem recItem) {
		if (recItem == null) {
			return Decision.DONOTCARE;
		}

		if (recItem.eventId == EventId.CUSTOMFUNCKEYEVENT)
		{
			commit();
			return Decision.DONOTCARE;
		}

		Object src = recItem.event.getSource();
		if (m_recItem.event.getSource() == src) {
			if (recItem.eventId == EventId.CUSTOMKEYTYPED) {
				// substitute with this KeyTyped event.
				commit();
				// SUBSTITUTE ranks above CONSUME in CumulativeEventCache, so the typed event is
				// still queued after this one.
				return Decision.SUBSTITUTE;
			} else if (recItem.eventId == EventId.CUSTOMKEYPRESSED) {
				int keyCode = ((RecTextEvent) recItem.event).m_keyCode;
				append(keyCode);
				// The Enter or Tab code is appended before the commit, so it is the last entry in
				// the recorded buffer.
				if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB) {
					// stop accumulation
					commit();
				}
				return Decision.CONSUME;
			} else if (recItem.eventId == EventId.CUSTOMMOUSECLICK) {
				if (!Context.getCurrent().getTextCompInvoker().isTextField(src)) {
					commit();
					return Decision.DONOTCARE;
				}
			}
		}

		return super.consider(recItem);
	}

}
