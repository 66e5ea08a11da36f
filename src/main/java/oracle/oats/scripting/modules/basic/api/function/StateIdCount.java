/*
 * Implements the StateIdCount script function over a counter kept as text in the variable named by
 * StateIdCount_Function_Variable_ID, which StateIdInc and StateIdSet also read and write. Each
 * call reads the counter (0 if unset), adjusts it according to the first parameter, stores the
 * result and returns a value as bytes.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.HashMap;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

public class StateIdCount extends CustomFunction
{
	public static HashMap<Thread,Integer> stateIDcount_map = new HashMap<Thread,Integer>();
	
	public static final String StateIdCount_Function_Variable_ID  = "StateIdCount_Function_Variable_ID";
	@Override
	public String getId() {
		return "StateIdCount";
	}
	
	@Override
	public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options)
			throws SegmentParserException, AbstractScriptException {
		String param=null;
		if(parameters.size() > 0) { 
			param=parameters.get(0);
		}
		int stateId = 0;
		if (variables.get(StateIdCount_Function_Variable_ID) != null) {
			stateId= Integer.parseInt(variables.get(StateIdCount_Function_Variable_ID));
		}

		int postIncrement = 0;

		// "+n" and "-n" adjust the value before it is returned; "n+" and "n-" return the current
		// value and store it adjusted; a plain "n" replaces it. A blank parameter makes substring
		// throw, and non-numeric text throws NumberFormatException.
		if(param!=null){
			String firstChar = param.trim().substring(0, 1);
			String lastChar = param.trim().substring(param.trim().length() -1);
			if("+".equals(firstChar)|"-".equals(firstChar)){
				String sPlusMinus = firstChar;
				String sValue = param.trim().substring(1);
				int increment = Integer.parseInt(sValue);
				if("+".equals(sPlusMinus)){
					stateId +=increment;
				} else if("-".equals(sPlusMinus)){
					stateId -=increment;
				}
			} else if("+".equals(lastChar)|"-".equals(lastChar)){
				String sPlusMinus = lastChar;
				String sValue = param.trim().substring(0,param.trim().length() -1);
				int value = Integer.parseInt(sValue);
				if("+".equals(sPlusMinus)){
					postIncrement = value;
				} else if("-".equals(sPlusMinus)){
					postIncrement = -value;
				}
			} else {
				String sValue = param.trim();
				int increment = Integer.parseInt(sValue);
				stateId = increment;
			}
		}

		// Clamping happens before the post-increment is added. With 1 stored, "3-" returns 1 but
		// stores -2; with 5 stored, "-9" returns and stores 0.
		if(stateId<0) {
			stateId = 0;
		} 
		variables.set(StateIdCount_Function_Variable_ID, String.valueOf(stateId + postIncrement));
		
		return (String.valueOf(stateId)).getBytes();
	}
}
