package oracle.oats.scripting.modules.formsFT.api.internal.result;

import java.util.Iterator;

import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.ScreenShotUtil;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.INameValueData;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.internal.result.AbstractResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.BasicResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;
import oracle.oats.scripting.modules.formsFT.common.api.internal.results.FormsResultData;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultActionElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultScreenShotElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultVerifyElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.result.ResultVerifySubTestElement;

/**
 * An implementation of ResultsCreator to create ModelElements from
 * oracle.oats.scripting.modules.basic.api.StepResult
 *
 */
public class FormsResultsCreator extends AbstractResultsCreator
{


	/**
	 * Constructs an instance used to create result elements out of StepResults
	 *
	 * @param bundleID - the bundle ID for this module
	 */
	public FormsResultsCreator(String bundleID)
	{
		super(bundleID);

	}

	/**
	 * Create a ModelElement from a StepResult
	 *
	 * @param context -
	 *            the ScriptRunContext for creating the element
	 * @param result -
	 *            the StepResult with which to create the element
	 * @return the created ModelElement, or null for an unhandled result type
	 */
	@Override
	public ResultModelElement createResults(ScriptRunContext context, StepResult result)
	{
		
		ResultModel resultModel = context.getResultModel();
		IAttachedData data = result.getAttachedData();
		StepResult.ResultType resultType = result.getResultType();
		
		
		//-- If we have a screenshot, lets create a ResultElement that holds it, and return it
		if (data != null && "FormsScreenshotAttachedData".equals(data.getType()))
		{
			ResultScreenShotElement resultElement = generateResultElement(resultModel, result, context);
			// When the type string matches but the data is not FormsResultData, a screenshot
			// element is still returned without an image or a settings update.
			if(data instanceof FormsResultData){
				// The raw image bytes are read separately here because the attribute copy above
				// stores only string forms of each value.
				byte[] imgBuf =  (byte[]) ((FormsResultData)data).get("ScreenShotImg");
				resultElement.setScreenShot(imgBuf);
				//-- Place the screenshot ID in the VUserSettings
				if(((FormsResultData)data).containsKey("VUserForScreen")){
					// The settings key gets the element ID plus a file extension chosen from the
					// image bytes, so later steps can locate the last screenshot file.
					IteratingVUser vuser = (IteratingVUser)((FormsResultData)data).get("VUserForScreen");
					((VUserSettings) (Object) vuser.getSettings()).set("OATS_LAST_SCREENSHOT", resultElement.getId() + ScreenShotUtil.getFileExtByContents(imgBuf));
				}
			}
			return resultElement;
		}
		
		if (resultType == StepResult.ResultType.StepResult)
		{
			ResultActionElement resultAction = new ResultActionElement(resultModel);
			BasicResultsCreator.setBasicResultAttributes(resultAction, result, context);
			return resultAction;
		}
		
		if (resultType == StepResult.ResultType.TestResult)
		{
			ResultVerifyElement testElement = new ResultVerifyElement(resultModel);
			BasicResultsCreator.setBasicResultAttributes(testElement, result, context);
			return testElement;
		}
		

		if (resultType == StepResult.ResultType.SubTestResult)
		{
			ResultVerifySubTestElement subTestElement = new ResultVerifySubTestElement(resultModel);
			BasicResultsCreator.setBasicResultAttributes(subTestElement, result, context);
			return subTestElement;
		}
			
		// Result types other than the three handled here yield null, and the caller must handle
		// that.
		return null;

	}
	
	/**
	 * Builds a screenshot element with the basic attributes and every attached name/value pair
	 * copied as a byte attribute.
	 */
	private ResultScreenShotElement generateResultElement(ResultModel resultModel, StepResult result, ScriptRunContext context) {
		ResultScreenShotElement resultElement = new ResultScreenShotElement(resultModel);
        BasicResultsCreator.setBasicResultAttributes(resultElement, result, context);

        // The cast assumes the attached data also implements INameValueData; the only caller
        // reaches here when the data type string is "FormsScreenshotAttachedData", and a different
        // implementation would throw ClassCastException.
        INameValueData attachedData = (INameValueData) result.getAttachedData();
        
        // Copy every attached name/value pair onto the element as a byte attribute
        Iterator nvdIterator = attachedData.keySet().iterator();
        while (nvdIterator.hasNext())
        {
        	final String key = String.valueOf(nvdIterator.next());
        	final String value = String.valueOf(attachedData.get(key));
        	// Values pass through String.valueOf, so a null value is stored as the text "null",
        	// and a byte[] such as the screenshot becomes its array identity string, not the image
        	// bytes. getBytes uses the platform default charset.
        	resultElement.setAttribute(key, new ByteArrayExpression(value.getBytes()));
        }
        return resultElement;
	}
	


	/**
	 * Updating existing ModelElements is not supported; this always returns false.
	 * 
	 * @param context
	 *            - an instance of ScriptRunContext which created the
	 *            ModelElement
	 * @param modelElementId -
	 *            the ID of the previously created ModelElement
	 * @param stepResult -
	 *            the StepResult to use for updating the ModelElement
	 * @return false
	 */
	@Override
	public boolean updateResults(ScriptRunContext context, Integer modelElementId, StepResult stepResult)
	{
		return false;
	}
}
