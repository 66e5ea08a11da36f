package oracle.oats.sharedData;

/** A request on a shared map: the value of a key, removing a key, or all keys. */
public class BasicReqMapData extends BasicReqDataMessage {

	private static final long serialVersionUID = 1L;

	public enum MapRequestType {
		GET_BY_KEY, REMOVE_BY_KEY, GET_KEYS
	}

	private final String m_mapKey;
	private final MapRequestType m_type;

	public BasicReqMapData(String key, String name, String mapKey, MapRequestType type, long timeout) {
		super(key, name, timeout);
		m_mapKey = mapKey;
		m_type = type;
	}

	public BasicReqMapData(String key, String name, MapRequestType type) {
		this(key, name, null, type, 0);
	}

	public String getMapKey() {
		return m_mapKey;
	}

	public MapRequestType getType() {
		return m_type;
	}
}
