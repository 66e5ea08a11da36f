/*
 * Implements StateIdInc, a post-increment on the state id counter that StateIdCount and StateIdSet
 * also use. It returns the stored counter (0 if unset) and stores it changed by the delta given in
 * the first parameter. For example, with 4 stored, "+3" returns 4 and stores 7.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

public class StateIdInc extends CustomFunction
{
	@Override
	public String getId() {
		return "StateIdInc";
	}
	
	@Override
	public String getUsage() {
		return "@StateIdInc(delta)";
	}
	
	@Override
	public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options)
			throws SegmentParserException, AbstractScriptException {
		int stateId =0;
		if (variables.get(StateIdCount.StateIdCount_Function_Variable_ID) != null) {
			stateId= Integer.parseInt(variables.get(StateIdCount.StateIdCount_Function_Variable_ID));
		}
		int stateIdNext = stateId;
		String sPlusMinus=null;
		int inc=0;

		String param=null;
		if(parameters.size() > 0) { 
			param=parameters.get(0);
		}
		
		// "-n" subtracts, "+n" adds, and any other text of two or more characters is parsed whole
		// and added. A one-character parameter must be a digit, so "+" alone throws
		// NumberFormatException. With no parameter, the value is stored unchanged.
		if(param!=null && param.trim().length()>=2){
			sPlusMinus = param.substring(0,1);
			if("-".equals(sPlusMinus)){
				inc = Integer.parseInt(param.substring(1, param.length()));
				stateIdNext = stateId-inc;
			} else if("+".equals(sPlusMinus)){
				inc = Integer.parseInt(param.substring(1, param.length()));
				stateIdNext = stateId+inc;
			} else {
				inc = Integer.parseInt(param);
				stateIdNext = stateId+inc;
			}
		} else if(param!=null && param.trim().length()==1){
			stateIdNext = stateId+Integer.parseInt(param);
		} 

		// A negative stored value, such as one left by StateIdCount or StateIdSet, is returned and
		// stored as 0, and the delta is discarded.
		if(stateId<0) {
			stateId = 0;
			stateIdNext = 0;
		} 
		variables.set(StateIdCount.StateIdCount_Function_Variable_ID, String.valueOf(stateIdNext));
		
		return (String.valueOf(stateId)).getBytes();
	}
}
