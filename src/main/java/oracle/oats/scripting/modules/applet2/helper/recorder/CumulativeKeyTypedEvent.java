/*
 * Collects characters typed on one component into a RecTextEvent that replaces the recorded event;
 * the component's starting text is stored in the item's action. Further typed characters on the
 * same source are appended and consumed. A key press on that source, a function-key event, or the
 * focus and release cases of CumulativeTextEvent end the run.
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
 *         aggregates series of key typed events into a single RecTextEvent
 */
class CumulativeKeyTypedEvent extends CumulativeTextEvent {
	public CumulativeKeyTypedEvent(RecQueueItem recItem) throws Exception {
		super(recItem);
		if (recItem.eventId != EventId.CUSTOMKEYTYPED) {
			throw new Exception("cannot instanciate cumulative keyTyped event");
		}
		// Sixteen slots to start; append grows the buffer when it is full.
		m_buffer = new int[16];
		{
			Component src = (Component) recItem.event.getSource();
			m_recItem.action = Context.getCurrent().getTextCompInvoker().getText(src);
			RecTextEvent recEvent = new RecTextEvent((KeyEvent) recItem.event, EventId.CUSTOMKEYTYPED);
			m_recItem.event = recEvent;
			m_buffer[0] = recEvent.m_keyChar;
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
				int keyChar = ((RecTextEvent) recItem.event).m_keyChar;
				append(keyChar);
				return Decision.CONSUME;
			} else if (recItem.eventId == EventId.CUSTOMKEYPRESSED) {
				// An editing key in a single-line text field discards the typed run, leaving only
				// the key press; any other key press commits the typed characters first. Both
				// cases return SUBSTITUTE, so the cache still appends the press.
				if (Context.getCurrent().getTextCompInvoker().isTextField(src)
						&& ((RecTextEvent) recItem.event).isSingleLineEditKey()) {
					m_state = State.DISCARD;
					return Decision.SUBSTITUTE;// put this KeyPressed event as substitution
				} else {
					commit();
					return Decision.SUBSTITUTE;// put this KeyPressed event as substitution
				}
			}
		}
		return super.consider(recItem);
	}

}
