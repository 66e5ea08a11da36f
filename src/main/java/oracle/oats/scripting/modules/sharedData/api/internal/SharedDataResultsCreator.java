/*
 * Supplies a results creator, tied to the given bundle id, that contributes nothing: it never
 * creates or updates a result for any step.
 */
package oracle.oats.scripting.modules.sharedData.api.internal;

import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.result.AbstractResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;

public class SharedDataResultsCreator extends AbstractResultsCreator {

    public SharedDataResultsCreator(String bundleID) {
        super(bundleID);
    }

    @Override
    public ResultModelElement createResults(ScriptRunContext context, StepResult result) {
        // Returning null means no result model element is produced for any step passed in.
        return null;
    }

    @Override
    public boolean updateResults(ScriptRunContext context, Integer modelElementId, StepResult stepResult) {        
        // Always reports that nothing was updated, whatever element id or step result is given.
        return false;
    }
}
