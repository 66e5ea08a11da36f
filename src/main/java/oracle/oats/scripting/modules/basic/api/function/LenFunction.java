/*
 * Returns the length of the first parameter as decimal text bytes. String.length counts UTF-16
 * units, so "abc" yields "3" and a character outside the Basic Multilingual Plane counts as two.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * returns the number of characters in an input string
 */
public class LenFunction extends CustomFunction
{
	@Override
	public String getId()
	{
		return "len";
	}

	@Override
	public String getUsage() {
		return "@len({{myVariable}})";
	}

	@Override
	public byte[] compute(Variables variables, List<String> parameters,
			SegmentParserOptions options) throws AbstractScriptException
	{
		// A null list, an empty list or a null first element raise parameter-not-found keyed
		// "LenFunction". An empty string is valid and yields "0".
		String param = null;
		if (parameters != null && parameters.size() != 0)
		{
			param = parameters.get(0);
		}

		if (param == null)
		{
			throw SegmentParserException.createParameterNotFound("LenFunction");
		}

		return String.valueOf(param.length()).getBytes();
	}
}
