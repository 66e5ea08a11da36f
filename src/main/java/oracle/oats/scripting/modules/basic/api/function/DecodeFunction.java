/*
 * Turns the first parameter, read as hex text, into raw bytes via BinaryUtil.hexString2Binary and
 * returns them as the function value.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;

public class DecodeFunction extends CustomFunction
{
    @Override
    public String getId()
    {
        return "decode";
    }

    @Override
    public String getUsage() {
        return "@decode({{myVariable}})";
    }

    @Override
    public byte[] compute(Variables variables, List<String> parameters,
            SegmentParserOptions options) throws AbstractScriptException
    {
        // A null list, an empty list or a null first element all end in the same
        // parameter-not-found error keyed "valueToDecode". Parameters after the first are ignored.
        String param = null;
        if (parameters != null && parameters.size() != 0)
        {
            param = parameters.get(0);
        }

        if (param == null)
        {
            SegmentParserException ex = SegmentParserException.createParameterNotFound("valueToDecode");
            throw ex;
        }

        // The decoded bytes are returned as produced, with no charset step.
        return BinaryUtil.hexString2Binary(param);
    }
}
