/*
 * Implements the sessionname script function. It casts the system.vuser variable to IteratingVUser
 * and returns its session name as bytes in the platform default charset, or an empty array when
 * the name is null. Parameters and options are ignored.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.IScriptVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

public class SessionNameFunction extends CustomFunction
{
	@Override
	public String getId() {
		return "sessionname";
	}

	@Override
	public byte[] compute(Variables variables,
							List<String> parameters,
							SegmentParserOptions options) {
		// read the session name of the current virtual user
		IScriptVUser vu = (IScriptVUser) (variables.getAsObject("system.vuser"));
		IteratingVUser ivu = (IteratingVUser)vu;
		String strName =  ivu.session.getName();
		if(strName == null) {
			return "".getBytes();
		}
		return strName.getBytes();
	}
}
