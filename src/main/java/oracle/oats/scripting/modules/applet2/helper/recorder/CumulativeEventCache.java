package oracle.oats.scripting.modules.applet2.helper.recorder;

import oracle.oats.scripting.modules.applet2.helper.recorder.CumulativeEvent.Decision;
import oracle.oats.scripting.modules.applet2.helper.recorder.CumulativeEvent.State;

/**
 * Cumulative event container
 */
public class CumulativeEventCache {

	private CumulativeEvent m_queue = null;

	private int m_commited = 0;// the number of events to be committed to the recorder queue
	Recorder m_recorder;

	CumulativeEventCache(Recorder recorder) {
		m_recorder = recorder;
	}

	public void removeAll() {
		m_queue = null;
		m_commited = 0;
	}

	public boolean isEmpty() {
		return m_queue == null;
	}

	/**
	 * Adds event to the cumulative queue.
	 * 
	 * @param event
	 */
	public void add(CumulativeEvent event) {
		if (event == null) {
			return;
		}
		Decision result = Decision.DONOTCARE;
		CumulativeEvent curEvent = m_queue;
		CumulativeEvent prevEvent = null;
		while (curEvent != null) {
			{
				if (curEvent.m_state == State.PENDING) {
					// Each pending event sees the new item before the new event is linked in, so
					// it is never asked about itself.
					Decision curResult = curEvent.consider(event.m_recItem);
					if (curEvent.m_state == State.COMMIT) {
						m_commited++;
					}
					// Relies on Decision ordinal order to keep the strongest answer.
					if (curResult.compareTo(result) > 0) {
						result = curResult;
					}
				}
				prevEvent = curEvent;
				curEvent = curEvent.next;
			}
		}
		// A consumed item is absorbed by an earlier event and never joins the chain.
		if (result != Decision.CONSUME) {
			event.next = null;
			if (prevEvent == null) {
				m_queue = event;
			} else {
				prevEvent.next = event;
			}
		}
		commit();// handle all events ready to be commited
	}

	/**
	 * commits all events in the Recorder queue in the order of recording.
	 */
	void commit()

	{
		if (m_commited == 0) {
			return;
		}
		// Items go to the recorder in chain order, oldest first, which keeps the recorded order.
		RecQueueItem[] commitedEvents = getCommited();
		for (RecQueueItem commitedEvent : commitedEvents) {
			m_recorder.putQueue(commitedEvent);
		}
	}

	/**
	 * cuts out all event flagged as discarded
	 */
	void freeDiscarded() {
		CumulativeEvent curEvent = m_queue;
		CumulativeEvent prevEvent = null;
		while (curEvent != null)

		{
			{
				if (curEvent.m_state == State.DISCARD) {
					if (prevEvent == null) {
						m_queue = curEvent.next;
					} else {
						prevEvent.next = curEvent.next;
					}
				} else {
					prevEvent = curEvent;
				}
				curEvent = curEvent.next;
			}
		}
	}

	/**
	 * collects all events flagged as COMMIT from the cumulative queue and resets their state and reduces the global
	 * commit counter
	 * 
	 * @return the commited events array
	 */
	private RecQueueItem[] getCommited() {
		// m_commited must equal the number of COMMIT entries in the chain; a count above that
		// leaves null slots that putQueue receives.
		RecQueueItem[] commitedEvents = new RecQueueItem[m_commited];
		int added = 0;
		CumulativeEvent curEvent = m_queue;
		while (curEvent != null && added < m_commited)
		{
			if (curEvent.m_state == State.COMMIT) {
				RecQueueItem item = curEvent.m_recItem;
				commitedEvents[added++] = item;
				// Committed entries are marked DISCARD so they are sent only once; they stay
				// linked until freeDiscarded runs.
				curEvent.m_state = State.DISCARD;
			}
			curEvent = curEvent.next;
		}
		m_commited = 0;
		return commitedEvents;

	}

	/**
	 * Informs all pending cumulative events about this recorded event and collects commit decision
	 * 
	 * @param item
	 * @return whether to keep or discard the event
	 */
	public Decision consider(RecQueueItem item) {

		Decision result = Decision.DONOTCARE;
		CumulativeEvent curEvent = m_queue;
		while (curEvent != null)
		{
			{
				if (curEvent.m_state == State.PENDING) {
					Decision curResult = curEvent.consider(item);
					if (curResult.compareTo(result) > 0) {
						result = curResult;
					}
					if (curEvent.m_state == State.COMMIT) {
						m_commited++;
					}
				}
				curEvent = curEvent.next;
			}
		}
		return result;
	}

	/**
	 * forces all cumulative events to commit.
	 */
	public void flush() {
		CumulativeEvent curEvent = m_queue;
		while (curEvent != null)

		{
			{
				// Pending events are committed without being considered again, so their buffered
				// data is finalised as is.
				if (curEvent.m_state == State.PENDING) {
					curEvent.commit();
					m_commited++;
				}
				curEvent = curEvent.next;
			}
		}
		commit();
	}
}
