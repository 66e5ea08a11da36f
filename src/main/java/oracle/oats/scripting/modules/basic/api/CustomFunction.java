package oracle.oats.scripting.modules.basic.api;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * A function that a script value calls as {{@id(arguments)}}. Subclasses give the id, a usage
 * text and compute the value as bytes; the string and stream forms derive from it unless
 * overridden. Functions are registered with SegmentParser.addCustomTransformFunction.
 */
public abstract class CustomFunction {

	/** @return the name the function is called by, without the leading '@' */
	public abstract String getId();

	/** @return how the function is written, e.g. "@len({{myVariable}})" */
	public String getUsage() {
		return "@" + getId() + "()";
	}

	public abstract byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options)
			throws AbstractScriptException;

	public String computeString(Variables variables, List<String> parameters, SegmentParserOptions options)
			throws AbstractScriptException {
		byte[] value = compute(variables, parameters, options);
		if (value == null) {
			return null;
		}
		String charset = options != null ? options.getCharset() : null;
		if (charset != null) {
			try {
				return new String(value, charset);
			} catch (UnsupportedEncodingException e) {
				// fall back to the platform encoding
			}
		}
		return new String(value);
	}

	public InputStream computeStream(Variables variables, List<String> parameters, SegmentParserOptions options)
			throws AbstractScriptException {
		byte[] value = compute(variables, parameters, options);
		return new ByteArrayInputStream(value == null ? new byte[0] : value);
	}
}
