package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.exceptions.VariableNotFoundException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * <p>Function <code>@getAndIncrement</code> returns the current value of a named variable and then increments its
 * integer value by the given delta (1 by default). The update is not atomic.</p>
 * 
 *
 */
public class VariableIncrementerFunction extends CustomFunction {

	@Override
	public String getId() {
		return "getAndIncrement";
	}
	
	@Override
	public String getUsage() {
		return "@getAndIncrement(myVariable,delta)";
	}

	@Override
	public byte[] compute(Variables variables, List<String> customArguments, SegmentParserOptions options) throws AbstractScriptException {
		String varName = null;
		int incrementBy = 1;
		// The first argument names the variable; an optional second one is the delta, defaulting
		// to 1.
		if (customArguments != null && customArguments.size() >= 1) {
			varName = customArguments.get(0);
			if(customArguments.size() >= 2) {
				// A non-numeric delta throws NumberFormatException from the Integer constructor.
				incrementBy = new Integer(customArguments.get(1));
			} 
		}
		if (varName == null) {
			SegmentParserException ex = SegmentParserException.createParameterNotFound("varName");
			throw ex;
		}
		
		// Check if the variable is defined
		String value = variables.get(varName);
		if (value == null){
			VariableNotFoundException ex = VariableNotFoundException.createVariableNotFoundException(varName);
			throw ex;
		}
		
		// A value that does not parse as an int counts as 0, so "abc" with delta 1 becomes "1".
		int iValue = 0;
		try {
			iValue = Integer.parseInt(value);
		}catch(NumberFormatException nfe) {
			// Just eat it if we are not an int
		}
		
		// Set the new value
		variables.set(varName, (""+(iValue + incrementBy)));
		
		// Returns the value read before the update, not the incremented one.
		return value.getBytes();
	}
}
