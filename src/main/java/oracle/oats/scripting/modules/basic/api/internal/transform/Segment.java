package oracle.oats.scripting.modules.basic.api.internal.transform;

import java.io.InputStream;

import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * One part of a parsed script value: literal text, a {{variable}}, a {{@function(...)}} or a list
 * of such parts (see SegmentParser).
 */
public abstract class Segment {

	public abstract String evaluateString(Variables variables, SegmentParserOptions segmentParserOptions) throws AbstractScriptException;

	public abstract byte[] evaluateBytes(Variables variables, SegmentParserOptions segmentParserOptions) throws AbstractScriptException;

	public abstract InputStream evaluateStream(Variables variables, SegmentParserOptions segmentParserOptions, String charset) throws AbstractScriptException;

	public abstract void addSubSegment(Segment subSegment);

	/** @return the value as it was recorded (the recorded part of a variable, else its text) */
	public abstract String getRecordedValue();

	/** @return the value as shown to a user, with masked characters unmasked */
	public abstract String getDisplayValue();

	/** @return the parsable text of the value; parsing it again gives an equal segment */
	public abstract String getCurrentValue();

	@Override
	public String toString() {
		return getCurrentValue();
	}
}
