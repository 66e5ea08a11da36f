package oracle.oats.scripting.modules.applet2.common.api.event;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.IEventMessage;

public class RecordModeChangeEvent implements IEventMessage {
	private static final long serialVersionUID = 1L;

	/**
	 * The modes here are meant to be a 3-state switch (on/pause/off)
	 * PAUSE means "pause or turn off"
	 * RESUME covers resuming from the paused state
	 * CAPTURE allows only explicitly interesting events to be captured
	 */
	public enum RecordMode { PAUSE, RESUME, CAPTURE };
	
	private RecordMode m_requestedMode;

	public RecordModeChangeEvent(RecordMode requestedMode) {
		m_requestedMode = requestedMode;
	}

	public RecordMode getRequestedMode() {
		return m_requestedMode;
	}
}
