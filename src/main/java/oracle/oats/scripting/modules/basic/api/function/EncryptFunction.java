/*
 * Passes the first parameter to the encrypt method of the script owned by the current virtual
 * user. It returns the resulting string as bytes in the platform default charset.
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
 * defines a custom function encrypt. Takes one string parameter which is encrypted and returned,
 */
public class EncryptFunction extends CustomFunction
{
	@Override
	public String getId()
	{
		return "encrypt";
	}

	@Override
	public String getUsage() {
		return "@encrypt({{myVariable}})";
	}

	@Override
	public byte[] compute(Variables variables, List<String> parameters,
			SegmentParserOptions options) throws AbstractScriptException
	{
		// A null list, an empty list or a null first element raise parameter-not-found keyed
		// "EncryptString". Only the first parameter is used.
		String param = null;
		if (parameters != null && parameters.size() != 0)
		{
			param = parameters.get(0);
		}

		if (param == null)
		{
			throw SegmentParserException.createParameterNotFound("EncryptString");
		}

		// The object stored under "system.vuser" must be an IteratingVUser, or the cast throws
		// ClassCastException.
		IteratingVUser vu = (IteratingVUser) variables.getAsObject("system.vuser");
        String result = vu.getScript().encrypt(param);
        return result.getBytes();
	}
}
