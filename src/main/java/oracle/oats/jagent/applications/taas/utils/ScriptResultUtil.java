/*
 * Classifies script step results: a ScriptMarkerResult counts as a root step, and an
 * IterationResult whose section is Unspecified counts as an end step.
 */
package oracle.oats.jagent.applications.taas.utils;

import oracle.oats.scripting.modules.basic.api.IterationResult;
import oracle.oats.scripting.modules.basic.api.ScriptMarkerResult;
import oracle.oats.scripting.modules.basic.api.ScriptSection;
import oracle.oats.scripting.modules.basic.api.StepResult;

public class ScriptResultUtil
{
    public static boolean isRootStepResult(StepResult result)
    {
        return (result instanceof ScriptMarkerResult);
    }
    
    public static boolean isEndStepResult(StepResult result)
    {
        if (result instanceof IterationResult)
        {
            IterationResult ir = (IterationResult)result;
            // Any other section, or a result that is not an IterationResult, returns false; null
            // also returns false, because instanceof fails on null.
            if (ScriptSection.Unspecified.equal(ir.getSection()))
            {
                return true;
            }
        }
        
        return false;
    }
}
