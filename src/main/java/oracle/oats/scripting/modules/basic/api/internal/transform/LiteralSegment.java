/*
 * A constant piece of parsed text that ignores the variables passed to it. It keeps each value
 * twice: the form as given, which may hold masked characters, and that form after
 * SegmentParser.unmaskUnsafeChars. Every evaluate and display method uses the unmasked form, and
 * only getCurrentValue returns the form as given. The setters and append keep both builders in
 * step. After the empty constructor, the string getters answer null until one of them is called.
 */
package oracle.oats.scripting.modules.basic.api.internal.transform;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;

public class LiteralSegment extends Segment {

	/**
	 * Text exactly as passed in, returned by getCurrentValue.
	 */
	private StringBuilder m_parsableLiteralValue;
	/**
	 * Unmasked counterpart, used for evaluation and display.
	 */
	private StringBuilder m_unsafeLiteralValue;
	
	public LiteralSegment() {
	}

	public LiteralSegment(String parsable_literalValue) {
		m_parsableLiteralValue = new StringBuilder(parsable_literalValue);
		m_unsafeLiteralValue = new StringBuilder(SegmentParser.unmaskUnsafeChars(parsable_literalValue));
	}

	
	public void setLiteralValue(String parsable_literalValue) {
		// Both builders are rebuilt from the same input so the pair stays consistent.
		if (m_parsableLiteralValue != null) {
			m_parsableLiteralValue.delete(0, m_parsableLiteralValue.length());
			m_parsableLiteralValue.append(parsable_literalValue);
		} else {
			m_parsableLiteralValue = new StringBuilder(parsable_literalValue);
		}
		
		if (m_unsafeLiteralValue != null) {
			m_unsafeLiteralValue.delete(0, m_unsafeLiteralValue.length());
			m_unsafeLiteralValue.append(SegmentParser.unmaskUnsafeChars(parsable_literalValue));
		} else {
			m_unsafeLiteralValue = new StringBuilder(SegmentParser.unmaskUnsafeChars(parsable_literalValue));
		}
	}

	@Override
	public byte[] evaluateBytes(Variables variables, SegmentParserOptions segmentParserOptions) throws AbstractScriptException {
		// The unmasked text is decoded as a hex string, so a literal read as bytes must hold hex
		// digits.
		return BinaryUtil.hexString2Binary(evaluateString(variables, segmentParserOptions));
	}

	@Override
	public InputStream evaluateStream(Variables variables, SegmentParserOptions segmentParserOptions, String charset) throws AbstractScriptException {
		InputStream in = null;
		// A null charset, or a charset name the JVM does not support, falls back to the platform
		// default encoding.
		if (charset != null) {
			try {
				in = new ByteArrayInputStream(m_unsafeLiteralValue.toString().getBytes(charset));
			} catch(UnsupportedEncodingException e) {
				in = new ByteArrayInputStream(m_unsafeLiteralValue.toString().getBytes());
			}
		} else {
			in = new ByteArrayInputStream(m_unsafeLiteralValue.toString().getBytes());
		}
		return in;
	}

	@Override
	public String evaluateString(Variables variables, SegmentParserOptions segmentParserOptions) throws AbstractScriptException {
		if (m_unsafeLiteralValue != null) {
			return m_unsafeLiteralValue.toString();
		}
		return null;
	}

	/**
	 * Literals are leaves, so any sub-segment is dropped.
	 */
	@Override
	public void addSubSegment(Segment subSegment) {
		/* do nothing. */
	}

	@Override
	public String getRecordedValue() {
		if (m_unsafeLiteralValue != null) {
			return m_unsafeLiteralValue.toString();
		}
		return null;
	}

	@Override
	public String getDisplayValue() {
		if (m_unsafeLiteralValue != null) {
			return m_unsafeLiteralValue.toString();
		}
		return null;
	}

	@Override
	public String getCurrentValue() {
		if (m_parsableLiteralValue != null) {
			return m_parsableLiteralValue.toString();
		}
		return null;
	}

	public String getLiteralValue() {
		if (m_unsafeLiteralValue != null) {
			return m_unsafeLiteralValue.toString();
		}
		return null;
	}

	/**
	 * The raw chunk goes to the parsable builder, and the same chunk, unmasked on its own, goes to
	 * the unmasked builder.
	 */
	public void append(String appendString) {
		if (m_parsableLiteralValue != null) {
			m_parsableLiteralValue.append(appendString);
		} else {
			m_parsableLiteralValue = new StringBuilder(appendString);
		}
		
		if (m_unsafeLiteralValue != null) {
			m_unsafeLiteralValue.append(SegmentParser.unmaskUnsafeChars(appendString));
		} else {
			m_unsafeLiteralValue = new StringBuilder(SegmentParser.unmaskUnsafeChars(appendString));
		}
	}
}
