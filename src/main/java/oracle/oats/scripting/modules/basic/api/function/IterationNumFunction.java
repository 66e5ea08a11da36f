/*
 * Reports the virtual user's current iteration as a one-based number, the count of completed
 * iterations plus one, and returns it as decimal text bytes. Parameters are ignored.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.IScriptVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * returns the current iteration number (completed iterations plus one)
 */
public class IterationNumFunction extends CustomFunction
{
	@Override
	public String getId()
	{
		return "iterationnum";
	}
	
	@Override
	public byte[] compute(Variables variables, List<String> parameters,
			SegmentParserOptions options) {
		// The object under "system.vuser" must be an IteratingVUser, or the cast on the next line
		// throws ClassCastException.
		IScriptVUser vu = (IScriptVUser) variables.getAsObject("system.vuser");
		IteratingVUser ivu = (IteratingVUser) vu;
		// With no iterations completed this returns "1"; after two completed it returns "3".
		return String.valueOf(ivu.iteration.getTotalIterationsCompleted() + 1).getBytes();
	}
}
