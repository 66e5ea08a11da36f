/*
 * Contract for building a result-model element from a step result, updating an element by id, and
 * naming the bundle it serves.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.modules.basic.api.StepResult;

public interface IResultsCreator
{

	public ResultModelElement createResults(ScriptRunContext context, StepResult result);
	
	public boolean updateResults(ScriptRunContext context, Integer elementCounter, StepResult result);
	
	public String getBundleID();
}
