/*
 * Script function "urlEncode" that URL-encodes its first parameter through HTTPService and returns
 * the result as bytes in the platform default charset; further parameters, the variables and the
 * options are ignored.
 */
package oracle.oats.scripting.modules.http.api.internal.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;
import oracle.oats.scripting.modules.http.api.HTTPService;

public class UrlEncodeFunction extends CustomFunction{

	public String getId() {
		return "urlEncode";
	}

	public String getUsage() {
		return "@urlEncode({{myVariable}})";
	}

	public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options) throws AbstractScriptException {
		return HTTPService.urlEncode(parameters.get(0)).getBytes();
	}

}
