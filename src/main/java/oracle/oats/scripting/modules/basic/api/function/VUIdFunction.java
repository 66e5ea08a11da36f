/*
 * Returns the id of the virtual user stored in the script variables under "system.vuser", as
 * bytes.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.IScriptVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * <p>The function <code>@vuid</code> retrieves the Virtual User ID.
 * 
 * 
 */
public class VUIdFunction extends CustomFunction {

	@Override
	public String getId() {
		return "vuid";
	}

	
	@Override
	public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options) {
		IScriptVUser vu = (IScriptVUser) variables.getAsObject("system.vuser");
		// The stored object must be an IteratingVUser; any other type makes this cast throw
		// ClassCastException.
		IteratingVUser ivu = (IteratingVUser) vu;
		// No parameters are read, and getBytes() uses the platform default charset.
		return ivu.getId().getBytes();
	}

}
