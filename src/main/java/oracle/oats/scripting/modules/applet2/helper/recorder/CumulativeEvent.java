package oracle.oats.scripting.modules.applet2.helper.recorder;

import oracle.oats.scripting.modules.applet2.helper.observer.EventId;

/**
 *  Base class for the handlers of suspense events.
 * The standard cumulative events are:
 * 	CumulativeClickEvent - aggregates two adjant mouse pressed and released
 * 	CumulativeKeyTypedEvent - cumulative key typed events
 * 	CumulativeKeyPressedEvent - cumulative key pressed events
 *  Cumulative events are chained as linked list.
 *  The cumulative event gets notifyied about every recorded event hit.
 *  The registered event handler must decide weither the recorded event must be
 *  committed to the recorder queue, instead substituted by this event or discarded.
 *  In addition, the concrete event handler can absorb this and potentialy subsequent events or adjust recorded
 *  event data by keeping state between notifications.
 */
public class CumulativeEvent {
	/**
	 * PENDING events still accumulate; COMMIT events are queued for the recorder on the next
	 * commit pass; DISCARD events are dropped by freeDiscarded.
	 */
	public enum State {
		COMMIT, DISCARD, PENDING;
	}

	/**
	 * Declaration order is significant: the cache keeps the decision with the highest ordinal, so
	 * SUBSTITUTE outranks CONSUME, which outranks DONOTCARE.
	 */
	public enum Decision {
		/**
		 * the event handler just collects information and resignes to participate in the decision
		 */
		DONOTCARE,
		/**
		 * the event handler completely consumes this event. No other action on this event should be done
		 */
		CONSUME,
		/**
		 * the event handler tells the chain to discard the recorded event and log something else
		 */
		SUBSTITUTE;
	}

	RecQueueItem m_recItem;
	/**
	 * a chain going from oldest to youngest objects
	 */
	CumulativeEvent next;
	State m_state = State.PENDING;

	/**
	 * to construct call always with a fully initialized recItem
	 * 
	 * @param recItem
	 *            - the recorded item this event accumulates.
	 */
	public CumulativeEvent(RecQueueItem recItem) throws Exception {
		if (recItem == null) {
			throw new Exception("Error constracting cumulative event");
		}
		m_recItem = recItem;
	}

	/**
	 * notifies this event about a newly recorded item; the base implementation commits on window activation
	 * 
	 * @return the decision of this handler about the recorded item
	 */
	protected Decision consider(RecQueueItem recItem) {
		// Activation of another window ends accumulation so a pending event is not lost when focus
		// leaves.
		if (recItem != null && recItem.eventId == EventId.CUSTOMACTIVEWINDOW) {
			m_state = State.COMMIT;// causes the out of focus safe exit
		}
		return Decision.DONOTCARE;
	}

	/**
	 * just puts this event into the recorder queue. May be overwritten by subclasses trying to postprocess the recItem
	 */
	protected void commit() {
		m_state = State.COMMIT;
	}

	public RecQueueItem getRecItem() {
		return m_recItem;
	}
}
