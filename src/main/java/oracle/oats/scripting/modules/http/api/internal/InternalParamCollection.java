/*
 * Holds request parameters either as raw text or as an array of params. isText is true whenever
 * the array is null, even when it comes from the array constructor, and getText returns "" for
 * null text.
 */
package oracle.oats.scripting.modules.http.api.internal;

/**
 * This class represents a collection of InternalParams to be sent with HTTPService requests.
 */
public class InternalParamCollection {

	private InternalParam[] m_params;
	private String m_text;
	
	public InternalParamCollection(String text) {
		m_text = text;
	}
	
	public InternalParamCollection(InternalParam[] params) {
		m_params = params;
	}
	
	public boolean isText() {
		if (m_params == null) {
			return true;
		}
		return false;
	}
	
	public InternalParam[] getParams() {
		return m_params;
	}
	
	public String getText() {
		return m_text == null ? "" : m_text;
	}
}
