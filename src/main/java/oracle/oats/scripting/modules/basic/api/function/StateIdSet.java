/*
 * Writes the state id counter shared with StateIdCount and StateIdInc, ignoring its previous
 * value.
 */
package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * Script function "StateIdSet": reads its first parameter. "a-b" returns a and stores a-b; "a+b"
 * returns a and stores a+b; "a" returns and stores a; no parameter stores and returns 0.
 */
public class StateIdSet extends CustomFunction
{
	
	@Override
	public String getId() {
		return "StateIdSet";
	}
	
	@Override
	public String getUsage() {
		return "@StateIdSet(value)";
	}
	@Override
	public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options)
			throws SegmentParserException, AbstractScriptException {
		int stateId = 0;
		int stateIdNext = 0;
		int inc=0;

		String param=null;
		if(parameters.size() > 0) { 
			param=parameters.get(0);
		}
		
		// Integer.parseInt does not trim, so spaces around any number part throw
		// NumberFormatException.
		if(param!=null){
			int index;
			// The first '-' splits the text, so a leading minus leaves an empty left part and
			// parseInt throws. "2-5" returns 2 and stores -3, which StateIdInc later reads as 0.
			if((index = param.indexOf("-"))!=-1){
				stateId=Integer.parseInt(param.substring(0, index));
				inc=Integer.parseInt(param.substring(index+1));
				stateIdNext=stateId-inc;
			}else if((index = param.indexOf("+"))!=-1){
				stateId=Integer.parseInt(param.substring(0, index));
				inc=Integer.parseInt(param.substring(index+1));
				stateIdNext=stateId+inc;
			}else{
				stateId =Integer.parseInt(param);
				stateIdNext=stateId;
			}
		}

		if(stateId<0) {
			stateId = 0;
			stateIdNext = 0;
		} 
		variables.set(StateIdCount.StateIdCount_Function_Variable_ID, String.valueOf(stateIdNext));
		
		return (String.valueOf(stateId)).getBytes();
	}
}
