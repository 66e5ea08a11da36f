/*
 * Renders the first parameter as hex text. The string becomes bytes in the platform default
 * charset, BinaryUtil.binary2HexString formats those bytes, and the hex string is returned as
 * bytes.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;

public class EncodeFunction extends CustomFunction {

	@Override
	public String getId()
	{
		return "encode";
	}

	@Override
    public String getUsage() {
        return "@encode({{myVariable}})";
    }

	@Override
	public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options) throws AbstractScriptException
	{
		// A null list, an empty list or a null first element raise parameter-not-found keyed
		// "valueToEncode".
		String param = null;
		if (parameters != null && parameters.size() != 0)
		{
			param = parameters.get(0);
		}

		if (param == null)
		{
			SegmentParserException ex = SegmentParserException.createParameterNotFound("valueToEncode");
			throw ex;
		}

		// param.getBytes() uses the default charset, so the same text can give different hex on
		// JVMs with different defaults.
		String value = BinaryUtil.binary2HexString(param.getBytes(), false);
		return value.getBytes();
	}

}
