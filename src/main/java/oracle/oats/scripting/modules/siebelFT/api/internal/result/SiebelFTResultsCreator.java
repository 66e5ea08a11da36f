/*
 * Builds a result-model element for the run's result model from a script step result, choosing the
 * element kind by the result type. FunctionalTestResult step results become action elements, test
 * results become verify elements, and sub-test results become verify sub-test elements. Action and
 * verify elements also take a screenshot held under ScreenShotImg in name-value attached data.
 * BasicResultsCreator then fills each element's common attributes.
 */
package oracle.oats.scripting.modules.siebelFT.api.internal.result;

import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.result.AbstractResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.BasicResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestResult;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultActionElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultVerifyElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultVerifySubTestElement;

import org.apache.log4j.Logger;

public class SiebelFTResultsCreator extends AbstractResultsCreator
{
	public static final String PROPERTIES_EXTENSION = "properties";
	public static final String DIFFERENT_HTML = "Different HTML";
	private final static Logger m_logger = Logger.getLogger(SiebelFTResultsCreator.class.getName());

	public SiebelFTResultsCreator(String bundleID)
	{
		super(bundleID);
	}

	@Override
	public ResultModelElement createResults(ScriptRunContext context, StepResult result)
	{
		// Stays null for other result types, for step results that are not FunctionalTestResult,
		// and when building throws, so callers must handle a null element.
		ResultModelElement ret = null;

		ResultModel resultModel = context.getResultModel();

		try
		{
			switch (result.getResultType())
			{
				case StepResult:
				{
					if (result instanceof FunctionalTestResult)
					{
						ResultActionElement resultAction = new ResultActionElement(resultModel);

						IAttachedData data = result.getAttachedData();
						if (data != null && data instanceof INameValueData)
						{
							INameValueData ndata = (INameValueData) data;
							// The cast expects a byte array; any other stored value throws
							// ClassCastException, which the catch below turns into a null return.
							byte[] imgBuf = (byte[]) ndata
									.get("ScreenShotImg");
							if (imgBuf != null)
							{
								resultAction.setScreenShot(imgBuf);
							}
						}

						// Copies the common fields from the result and run context onto the
						// element.
						BasicResultsCreator.setBasicResultAttributes(resultAction, result, context);
						ret = resultAction;
					}
					break;
				}
				case TestResult:
				{
					ResultVerifyElement testElement = new ResultVerifyElement(resultModel);

					IAttachedData data = result.getAttachedData();
					if (data != null && data instanceof INameValueData)
					{
						INameValueData ndata = (INameValueData) data;
						byte[] imgBuf = (byte[]) ndata
								.get("ScreenShotImg");
						if (imgBuf != null)
						{
							testElement.setScreenShot(imgBuf);
						}
					}

					BasicResultsCreator.setBasicResultAttributes(testElement, result, context);
					ret = testElement;
					break;
				}
				case SubTestResult:
				{
					// Sub-test elements carry no screenshot, only the common attributes.
					ResultVerifySubTestElement subTestElement = new ResultVerifySubTestElement(
							resultModel);
					BasicResultsCreator.setBasicResultAttributes(subTestElement, result, context);
					ret = subTestElement;
					break;
				}
				default:
				{
					break;
				}
			}
		}
		catch (Exception e)
		{
			// The exception is logged, not rethrown, so a failure reaches the caller only as a
			// null return.
			m_logger.error("Create WEBDom playback result failed.", e);
		}
		return ret;
	}

	public boolean updateResults(ScriptRunContext context, Integer modelElementId,
			StepResult stepResult)
	{
		// Always reports false and leaves the model untouched.
		return false;
	}
}
