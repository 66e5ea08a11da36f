/*
 * Turns an image playback step result into an ImageActionResultElement for the result model. Only
 * results of type StepResult that are also FunctionalTestResult are converted; every other input
 * yields null. When the attached data is a NameValueData of type "ScreenShot", screenshot and
 * target images, rectangles and similarity scores are copied from fixed keys.
 */
package oracle.oats.scripting.modules.image.api.internal.result;

import java.awt.Rectangle;

import oracle.oats.scripting.models.ResultModel;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.modules.basic.api.IAttachedData;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.internal.result.AbstractResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.BasicResultsCreator;
import oracle.oats.scripting.modules.basic.api.internal.result.ScriptRunContext;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestResult;
import oracle.oats.scripting.modules.image.modelElements.result.ImageActionResultElement;

import org.apache.log4j.Logger;

public class ImageResultsCreator extends AbstractResultsCreator
{
	/** The Logger instance. */
	private static final Logger m_logger = Logger.getLogger(ImageResultsCreator.class.getName());

	public ImageResultsCreator(String bundleID)
	{
		super(bundleID);
	}

	
	@Override
	public ResultModelElement createResults(ScriptRunContext context, StepResult result)
	{
		ResultModelElement ret = null;
		ResultModel resultModel = context.getResultModel();

		try
		{
			switch (result.getResultType())
			{
				case StepResult:
					if(result instanceof FunctionalTestResult)
					{
						IAttachedData data = result.getAttachedData();
						
						ImageActionResultElement resultAction = new ImageActionResultElement(resultModel);
						BasicResultsCreator.setBasicResultAttributes(resultAction, result, context);
						// Data of type "ScreenShot" that is not a NameValueData still yields an
						// element, but with only the basic attributes.
						if (data != null && "ScreenShot".equals(data.getType()))
						{
							if (data instanceof NameValueData)
							{
								// The three image byte arrays are passed to their setters even
								// when the key is absent, so they may be null; rectangles and
								// scores below are set only when present.
								byte[] imgBuf = (byte[])((NameValueData)data).get("ScreenShotImg");
								resultAction.setScreenShot(imgBuf);
								
								imgBuf = (byte[])((NameValueData)data).get("ScreenShotTarget");
								resultAction.setTargetImage(imgBuf);
								
								imgBuf = (byte[])((NameValueData)data).get("ScreenShotTargetDest");
								resultAction.setTargetDestImage(imgBuf);
								
								Rectangle rect = (Rectangle) ((NameValueData)data).get("targetRectangle");
								if (rect != null)
								{
									resultAction.setRectangle(rect);
								}
								Rectangle destRect = (Rectangle) ((NameValueData)data).get("destTargetRectangle");
								if (destRect != null) {
									resultAction.setDestRectangle(destRect);
								}
								// A stored value of the wrong type throws ClassCastException,
								// which the catch below handles; because ret is assigned only
								// after all copying, the whole element is then dropped and null is
								// returned.
								Double similarity = (Double) ((NameValueData)data).get("targetSimilarity");
								if (similarity != null)
								{
									resultAction.setImageSimilarity(similarity);
								}
								Double destSimilarity = (Double) ((NameValueData)data).get("destTargetSimilarity");
								if(destSimilarity != null) {
									resultAction.setDestImageSimilarity(destSimilarity);
								}
							}
						}
						ret = resultAction;
					}
					break;
	
				default:
					break;
			}
		}
		catch(Exception e)
		{
			// Failures are logged rather than rethrown, so the caller sees null.
			m_logger.error("Create Image playback result failed.", e);
		}
		
		return ret;
	}


	@Override
	public boolean updateResults(ScriptRunContext context, Integer modelElementId, StepResult stepResult)
	{
		// Always reports false and leaves existing elements unchanged.
		return false;
	}
}
