/*
 * Formats the current time with a caller-supplied SimpleDateFormat pattern and returns the text as
 * bytes. An optional leading type parameter adds a prefix holding the length of the formatted
 * text.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * The function <code>@today</code> retrieves the current date/time in the specified format. The date format is defined by
 * java.text.SimpleDateFormat.
 * 
 * 
 */
public class TodayFunction extends CustomFunction {

	@Override
	public String getId() {
		return "today";
	}

	@Override
	public String getUsage() {
		return "@today(MM/dd/yyyy)";
	}

	@Override
	public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options)
			throws AbstractScriptException {
		String type = null;
		String format = null;

		// With two parameters, the first is the type and the second is the pattern. With one
		// parameter, it is the pattern. Any other count leaves the pattern null, which is rejected
		// below.
		if (parameters != null && parameters.size() == 2) {
			type = parameters.get(0);
			format = parameters.get(1);
		}

		if (parameters != null && parameters.size() == 1) {
			format = parameters.get(0);
		}

		if (format == null) {
			throw SegmentParserException.createParameterNotFound("format");
		}

		SimpleDateFormat formatter = new SimpleDateFormat(format);
		String sDate = formatter.format(new Date());

		String sPrefix = "";
		// For a pattern such as MM/dd/yyyy the output has 10 characters. Type "x" then gives the
		// prefix "a_", and type "n" gives "10*". Any other type, or none, gives no prefix.
		if ("x".equals(type)) { // Hexadecimal length of field
			sPrefix = Integer.toHexString(sDate.length()) + "_";
		} else if ("n".equals(type)) {
			sPrefix = Integer.toString(sDate.length()) + "*";
		}

		// getBytes() without a charset encodes with the platform default charset.
		return (sPrefix + sDate).getBytes();
	}

}
