package oracle.oats.scripting.modules.basic.api.internal.transform;

/**
 * How segments are evaluated: fall back to recorded values, use databank variables, URL-encode
 * variable values, blank for missing variables, and the charset of the result.
 */
public class SegmentParserOptions {

	private boolean m_useRecordedValue;
	private boolean m_useDatabank = true;
	private boolean m_useUrlEncode;
	private boolean m_useBlankForMissingVariable;
	private String m_charset;

	public SegmentParserOptions() {
	}

	public SegmentParserOptions(boolean useRecordedValue, boolean useDatabank, boolean useUrlEncode, String charset) {
		m_useRecordedValue = useRecordedValue;
		m_useDatabank = useDatabank;
		m_useUrlEncode = useUrlEncode;
		m_charset = charset;
	}

	public boolean getUseRecordedValue() {
		return m_useRecordedValue;
	}

	public void setUseRecordedValue(boolean useRecordedValue) {
		m_useRecordedValue = useRecordedValue;
	}

	public boolean isUseDatabank() {
		return m_useDatabank;
	}

	public void setUseDatabank(boolean useDatabank) {
		m_useDatabank = useDatabank;
	}

	public boolean getUseUrlEncode() {
		return m_useUrlEncode;
	}

	public void setUseUrlEncode(boolean useUrlEncode) {
		m_useUrlEncode = useUrlEncode;
	}

	public boolean isUseBlankForMissingVariable() {
		return m_useBlankForMissingVariable;
	}

	public void setUseBlankForMissingVariable(boolean useBlank) {
		m_useBlankForMissingVariable = useBlank;
	}

	public String getCharset() {
		return m_charset;
	}

	public void setCharset(String charset) {
		m_charset = charset;
	}
}
