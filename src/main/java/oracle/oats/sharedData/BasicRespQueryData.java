package oracle.oats.sharedData;

import java.io.Serializable;

/** The reply to a request: the data asked for, or a BasicRespAddData.Result that says why there is none. */
public class BasicRespQueryData implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_key;
	private final Object m_data;

	public BasicRespQueryData(String key, Object data) {
		m_key = key;
		m_data = data;
	}

	/** The key of the request this answers. */
	public String getKey() {
		return m_key;
	}

	public Object getData() {
		return m_data;
	}
}
