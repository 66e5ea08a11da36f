package oracle.oats.scripting.modules.basic.api.internal.transform;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.EncodingException;
import oracle.oats.scripting.modules.basic.api.exceptions.VariableNotFoundException;

/**
 * A variable reference {{name}} or {{name,recordedValue}}. The name may itself hold segments, as
 * in {{row[{{index}}]}}. The recorded value stands in when the options say so and the variable is
 * missing, or for databank variables when databanks are not used.
 */
public class VariableSegment extends Segment {

	static final String DATABANK_PREFIX = "db.";

	private final SegmentList m_name = new SegmentList();
	private SegmentList m_recordedValue;

	public VariableSegment() {
	}

	/** Sub-segments added after this go to the recorded value. */
	void startRecordedValue() {
		m_recordedValue = new SegmentList();
	}

	/** The name as written between the braces. */
	public String getVariableName() {
		return m_name.getRecordedValue();
	}

	public Segment getName() {
		return m_name;
	}

	public Segment getRecordedSegment() {
		return m_recordedValue;
	}

	@Override
	public void addSubSegment(Segment subSegment) {
		if (m_recordedValue != null) {
			m_recordedValue.addSubSegment(subSegment);
		} else {
			m_name.addSubSegment(subSegment);
		}
	}

	@Override
	public String evaluateString(Variables variables, SegmentParserOptions options) throws AbstractScriptException {
		if (options == null) {
			options = new SegmentParserOptions();
		}
		String name = m_name.evaluateString(variables, options);
		String value = null;
		boolean skipDatabank = !options.isUseDatabank() && m_recordedValue != null
				&& name.toLowerCase().startsWith(DATABANK_PREFIX);
		if (variables != null && !skipDatabank) {
			value = variables.get(name);
		}
		if (value == null) {
			if (m_recordedValue != null && (options.getUseRecordedValue() || skipDatabank)) {
				return m_recordedValue.evaluateString(variables, options);
			}
			if (options.isUseBlankForMissingVariable()) {
				return "";
			}
			throw VariableNotFoundException.createVariableNotFoundException(name, options.getUseRecordedValue());
		}
		if (options.getUseUrlEncode()) {
			String charset = options.getCharset() != null ? options.getCharset() : "UTF-8";
			try {
				value = URLEncoder.encode(value, charset);
			} catch (UnsupportedEncodingException e) {
				throw new EncodingException(value, e);
			}
		}
		return value;
	}

	@Override
	public byte[] evaluateBytes(Variables variables, SegmentParserOptions options) throws AbstractScriptException {
		String value = evaluateString(variables, options);
		String charset = options != null ? options.getCharset() : null;
		return toBytes(value, charset);
	}

	@Override
	public InputStream evaluateStream(Variables variables, SegmentParserOptions options, String charset) throws AbstractScriptException {
		return new ByteArrayInputStream(toBytes(evaluateString(variables, options), charset));
	}

	static byte[] toBytes(String value, String charset) {
		if (charset != null) {
			try {
				return value.getBytes(charset);
			} catch (UnsupportedEncodingException e) {
				// fall back to the platform encoding
			}
		}
		return value.getBytes();
	}

	@Override
	public String getRecordedValue() {
		if (m_recordedValue != null) {
			return m_recordedValue.getRecordedValue();
		}
		return getDisplayValue();
	}

	@Override
	public String getDisplayValue() {
		return "{{" + m_name.getDisplayValue() + (m_recordedValue != null ? "," + m_recordedValue.getDisplayValue() : "") + "}}";
	}

	@Override
	public String getCurrentValue() {
		return "{{" + m_name.getCurrentValue() + (m_recordedValue != null ? "," + m_recordedValue.getCurrentValue() : "") + "}}";
	}
}
