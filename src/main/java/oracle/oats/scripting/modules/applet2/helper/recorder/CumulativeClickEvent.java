/*
 * Keeps a recorded mouse click pending until its release arrives, then commits it as one click; a
 * release on another component discards it. On a JTable, a press at (1,0) released at (3,0)
 * rewrites the stored row to 3 and sets m_Shift.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

import oracle.oats.scripting.modules.applet2.helper.observer.EventId;

/**
 * merges adjant mouse pressed and mouse released events with the same hit tested component into a single click.
 */
public class CumulativeClickEvent extends CumulativeEvent {
	public CumulativeClickEvent(RecQueueItem recItem) throws Exception {
		super(recItem);
		if (!(recItem.event instanceof RecMouseClickEvent)) {
			throw new Exception("cannot instanciate cumulative click event");
		}
	}

	@Override
	protected Decision consider(RecQueueItem recItem) {
		if (recItem == null) {
			return Decision.DONOTCARE;
		}
		// Every other event is ignored without calling the base consider, so window activation
		// does not commit this click.
		if (recItem.eventId == EventId.CUSTOMMOUSERELEASED) {
			Object relSrc = recItem.event.getSource();
			if (relSrc != m_recItem.event.getSource()) {
				m_state = State.DISCARD;
				return Decision.DONOTCARE;
			}
			if (relSrc instanceof JTable) {
				JTable table = (JTable) relSrc;
				MouseEvent mEvent = (MouseEvent) recItem.event;
				int row = table.rowAtPoint(mEvent.getPoint());
				int col = table.columnAtPoint(mEvent.getPoint());
				RecMouseClickEvent thisEvent = (RecMouseClickEvent) m_recItem.event;
				if (row != thisEvent.m_row || col != thisEvent.m_col) {
					thisEvent.m_row = row;
					thisEvent.m_col = col;
					thisEvent.m_Shift = true;
				}
			}
			m_state = State.COMMIT;
			return Decision.CONSUME;

		} else {
			return Decision.DONOTCARE;
		}
	}

}
