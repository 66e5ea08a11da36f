package oracle.oats.scripting.modules.basic.api;

import java.io.InputStream;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.VariableNotFoundException;
import oracle.oats.scripting.modules.basic.api.internal.transform.Segment;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserHelper;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * Substitutes the {{variables}} and {{@functions()}} of a script value with their values.
 */
public class Transforms {

	public static String transform(String input, Variables variables) throws AbstractScriptException {
		return transform(input, variables, false, true);
	}

	public static String transform(String input, Variables variables, boolean useRecordedValue) throws AbstractScriptException {
		return transform(input, variables, useRecordedValue, true);
	}

	public static String transform(String input, Variables variables, boolean useRecordedValue, boolean useDatabank)
			throws AbstractScriptException {
		return transform(input, variables, useRecordedValue, useDatabank, false, null);
	}

	/**
	 * @param input the value to transform; null gives null
	 * @param variables where variable values are looked up
	 * @param useRecordedValue use the recorded value of a missing variable
	 * @param useDatabank false keeps the recorded values of databank variables
	 * @param urlEncode URL-encode each variable value
	 * @param encoding charset of the URL encoding and of function results
	 * @throws VariableNotFoundException when a variable is missing and no recorded value may stand in
	 */
	public static String transform(String input, Variables variables, boolean useRecordedValue, boolean useDatabank,
			boolean urlEncode, String encoding) throws AbstractScriptException {
		if (input == null || input.indexOf("{{") < 0) {
			return input;
		}
		Segment segment = SegmentParserHelper.getInstance().parse(input);
		return segment.evaluateString(variables, new SegmentParserOptions(useRecordedValue, useDatabank, urlEncode, encoding));
	}

	public static InputStream transformStream(String input, Variables variables, boolean useRecordedValue, boolean useDatabank,
			String charset) throws AbstractScriptException {
		Segment segment = SegmentParserHelper.getInstance().parse(input == null ? "" : input);
		return segment.evaluateStream(variables, new SegmentParserOptions(useRecordedValue, useDatabank, false, charset), charset);
	}

	/** The bytes of the value, for values such as {{@resourceFile(..)}} that name binary data. */
	public static byte[] transformBytes(String input, Variables variables) throws AbstractScriptException {
		Segment segment = SegmentParserHelper.getInstance().parse(input == null ? "" : input);
		return segment.evaluateBytes(variables, new SegmentParserOptions(false, true, false, null));
	}
}
