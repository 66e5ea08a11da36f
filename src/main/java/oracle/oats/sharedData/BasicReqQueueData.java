package oracle.oats.sharedData;

import java.io.Serializable;

/** A request on a shared queue: wait for a value, take or look at either end, or its length. */
public class BasicReqQueueData extends BasicReqDataMessage {

	private static final long serialVersionUID = 1L;

	public enum QueueOperationType {
		WAITING, TAKE_HEAD, PEEK_HEAD, TAKE_TAIL, PEEK_TAIL, GET_LENGTH
	}

	private final Serializable m_value;
	private final QueueOperationType m_type;

	public BasicReqQueueData(String key, String name, Serializable value, QueueOperationType type, long timeout) {
		super(key, name, timeout);
		m_value = value;
		m_type = type;
	}

	public BasicReqQueueData(String key, String name, QueueOperationType type, long timeout) {
		this(key, name, null, type, timeout);
	}

	/** The value to wait for (WAITING). */
	public Serializable getValue() {
		return m_value;
	}

	public QueueOperationType getType() {
		return m_type;
	}
}
