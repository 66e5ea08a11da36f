/*
 * Hands the first parameter to the string transform of the same name on the current virtual user's
 * script. It returns the result as bytes in the platform default charset.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * defines the syntax: <b>@obfuscate(String)</b><br/>
 * This function takes a string and returns the obfuscated string
 */
public class ObfuscateFunction extends CustomFunction
{
	@Override
	public String getId()
	{
		return "obfuscate";
	}

	@Override
	public String getUsage() {
		return "@obfuscate({{myVariable}})";
	}

	@Override
	public byte[] compute(Variables variables, List<String> parameters,
			SegmentParserOptions options) throws AbstractScriptException
	{
		String param = null;
		if (parameters != null && parameters.size() != 0)
		{
			param = parameters.get(0);
		}

		if (param == null)
		{
			throw SegmentParserException.createParameterNotFound("ObfuscateString");
		}
		
		// The object stored under "system.vuser" must be an IteratingVUser, or this cast throws
		// ClassCastException.
		IteratingVUser vu = (IteratingVUser) variables.getAsObject("system.vuser");
        String result = vu.getScript().obfuscate(param);
        return result.getBytes();
	}
}
