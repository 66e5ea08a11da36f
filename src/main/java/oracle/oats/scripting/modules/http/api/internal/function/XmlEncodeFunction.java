/*
 * Script function "xmlEncode" that encodes its first parameter with XmlEncoder and returns the
 * text as bytes in the platform default charset.
 */
package oracle.oats.scripting.modules.http.api.internal.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;
import oracle.oats.utilities.XmlEncoder;

public class XmlEncodeFunction extends CustomFunction{

	public String getId() {
		return "xmlEncode";
	}

	public String getUsage() {
		return "@xmlEncode({{myVariable}})";
	}

	public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options) throws AbstractScriptException{
		String param = null;
		// A null list, an empty list or a null first element all end in the same
		// parameter-not-found exception naming "valueToEncode"; extra parameters are ignored.
		if (parameters != null && parameters.size() != 0) {
			param = parameters.get(0);
		}		
		if (param ==  null){
			SegmentParserException ex = SegmentParserException.createParameterNotFound("valueToEncode");
			throw ex;
		}
		String value = XmlEncoder.xmlEncode(param);
		return value.getBytes();
	}

}
