/*
 * Turns a finished step into a browser result element for the script's result model. Only steps of
 * type StepResult that are also BrowserResult instances produce an element. Every other case, and
 * any exception while building the element, yields null. updateResults never changes anything and
 * always reports false.
 */
package oracle.oats.scripting.modules.browser.api.internal.result;

import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.result.AbstractResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.BasicResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;
import oracle.oats.scripting.modules.browser.api.result.BrowserResult;
import oracle.oats.scripting.modules.browser.modelElements.result.ResultBrowserElement;

import org.apache.log4j.Logger;

public class BrowserResultsCreator extends AbstractResultsCreator {

	private static final Logger m_logger = Logger
			.getLogger(BrowserResultsCreator.class.getName());
	
	public BrowserResultsCreator(String bundleID) {
		super(bundleID);
	}

	@Override
	public ResultModelElement createResults(ScriptRunContext context,
			StepResult result) {
		
		ResultModelElement ret = null;
		ResultModel resultModel = context.getResultModel();
		
		try {
			switch (result.getResultType()) {
			case StepResult:
				if (result instanceof BrowserResult) {
					ResultBrowserElement resultAction = new ResultBrowserElement(resultModel);
					// Copies the common result attributes from the step and the run context onto
					// the new element before it is returned.
					BasicResultsCreator.setBasicResultAttributes(resultAction, result, context);						
					ret = resultAction;
				}
				break;

			default:
				break;
			}
		}catch (Exception e) {
			// Failures are logged rather than thrown, so callers get the same null as for an
			// unsupported result.
			m_logger.error("Create Browser playback result failed.", e);
		}
		
		return ret;

	}

	@Override
	public boolean updateResults(ScriptRunContext context,
			Integer modelElementId, StepResult stepResult) {
		return false;
	}

}
