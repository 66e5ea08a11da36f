package oracle.oats.sharedData;

import java.io.Serializable;

/**
 * A request that changes the shared data: creates, fills, clears or destroys a queue or a map.
 * The service answers it with BasicRespAddData.Result.OK once done.
 */
public class BasicReqAddData extends BasicReqDataMessage {

	private static final long serialVersionUID = 1L;

	public enum AddOperationType {
		CREATE_QUEUE, OFFER_HEAD, OFFER_TAIL, CLEAR_QUEUE, DESTROY_QUEUE, CREATE_MAP, PUT_TO_MAP, CLEAR_MAP, DESTROY_MAP
	}

	private final AddOperationType m_type;
	private final String m_mapKey;
	private final Serializable m_value;
	private final int m_lifeTime;

	public BasicReqAddData(String key, String name, AddOperationType type, String mapKey, Serializable value, int lifeTime,
			long timeout) {
		super(key, name, timeout);
		m_type = type;
		m_mapKey = mapKey;
		m_value = value;
		m_lifeTime = lifeTime;
	}

	public AddOperationType getType() {
		return m_type;
	}

	/** The key to put the value under (PUT_TO_MAP). */
	public String getMapKey() {
		return m_mapKey;
	}

	/** The value to offer or put. */
	public Serializable getValue() {
		return m_value;
	}

	/** How many minutes a created queue or map lives. */
	public int getLifeTime() {
		return m_lifeTime;
	}
}
