package oracle.oats.scripting.modules.basic.api.function;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.IScriptVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IterationResult;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * <p><code>@topLevelStepName</code> retrieves the top level step name for the current section being executed. It returns the empty string,  
 * when there is none. This function can be used in a script when using the junit assertion to let you know which 
 * step of the script failed on assertion.
 * 
 *
 */
public class TopLevelStepNameFunction extends CustomFunction {

	private static final String EMPTY_STEPNAME = "";
	
	@Override
	public String getId() {
		return "topLevelStepName";
	}


	@Override
	public byte[] compute(Variables variables, List<String> customArguments, SegmentParserOptions options) throws AbstractScriptException {
		// Casting to IteratingVUser assumes "system.vuser" holds one; any other type throws
		// ClassCastException.
		IScriptVUser vu = (IScriptVUser) variables.getAsObject("system.vuser");
		IteratingVUser ivu = (IteratingVUser) vu;
		// A null step, or one that is itself an iteration, yields the empty name.
		if ( ivu.stepResult != null &&  !(ivu.stepResult instanceof IterationResult)) {
			
			StepResult currentStepResult = ivu.stepResult;
			// Walks up until the parent is an iteration, so the returned step is the outermost
			// step below the iteration.
			while(! ( currentStepResult.getParent() instanceof IterationResult )){
				currentStepResult = currentStepResult.getParent();
				// Reaching a root with no iteration ancestor ends the walk with null, which falls
				// through to the empty name.
				if ( currentStepResult == null) break;
			}
			
			if ( currentStepResult != null &&  !(currentStepResult instanceof IterationResult)) {
				return currentStepResult.getStepName().getBytes();
			}
		}
		return EMPTY_STEPNAME.getBytes();
	}

}
